package com.honeywell.honeywellSLATE.deviceModes.simulation.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.table.BTable;
import javax.baja.workbench.BWbShell;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStageDriverAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.tridium.wiresheet.BWireSheetPane;

/**
 * Simulation mode, entered from the tool bar of the control program's wire sheet, computes the
 * outputs of a small logic: Add1 = 2 + 3 feeds Subtract1.x1, Subtract1 = Add1 - 1. The constant
 * inputs are set in each block's configuration screen (its Configure menu item).
 */
public class BSimulationModeTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  @After
  public void close() { if (st != null) st.stop(); }

  @Test
  public void simulationComputesLinkedBlocks() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    // One context for every edit, so they are made as from the wire sheet.
    Context wiresheet = new BasicContext();
    BAdd add = new BAdd();
    BSubtract sub = new BSubtract();
    logic.add("Add1", add, 0, null, wiresheet);
    logic.add("Subtract1", sub, 0, null, wiresheet);
    // Add1.Y feeds Subtract1.x1. configure leaves x1 as it is (null), so only the link sets it.
    sub.add(null, sub.makeLink(add, add.getSlot("Y"), sub.getSlot("x1"), wiresheet), 0, null, wiresheet);
    BWbShell shell = st.workbench();
    // Add1: x1 = 2, x2 = 3, so Y = 5. Subtract1: x2 = 1, so Y = 5 - 1 = 4.
    configure(add, new String[] { "2", "3" });
    configure(sub, new String[] { null, "1" });
    assertEquals(0x30000008, add.getFlags(add.getSlot("x2")));
    assertEquals(3, value(add, "x2"), 0);

    // Engineering mode (the device's menu), then the program's wire sheet (its Views menu): a
    // right-click on the sheet's background offers Simulate, not the sheet's own "new" and
    // "composite"; the shell shows the sheet's tool bar, whose Simulate starts the simulation.
    BBacnetSpyder device = st.device;
    st.press(device, "EngineeringMode");
    // Waits up to 20 s on each progress worker, so the switch to engineering mode is done before
    // the wire sheet opens.
    for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof BSpyderProgressDialog.Worker) t.join(20000);
    st.press(logic, "PiranhaSplitWireSheetView");
    BWireSheetPane sheet = (BWireSheetPane)shell.getActiveView().getContent();
    sheet.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_RELEASED, sheet, 0, 5, 5, 1, true));
    String menu = sheet.getPopup().dumpTree();
    // Matched exactly: any other item on the popup fails.
    assertEquals("Menu\n  SpyderMenuItem Simulate text=\"Simulate\" value=\"false\"\n", menu);
    ((BAbstractButton)ControlProgramStation.find(shell, "SimulationModeButton")).press();
    // The simulation runs on its own thread, so the output is polled for up to 10 s.
    awaitValue(sub, "Y", 4);
    assertEquals(5, value(add, "Y"), 0);
    assertEquals(BPiranhaModeEnum.SimulationMode, device.getEffectiveMode());

    // Stop (the tool bar) goes back to engineering mode, where the simulated outputs are cleared.
    ((BAbstractButton)ControlProgramStation.find(shell, "StopButton")).press();
    long end = System.currentTimeMillis() + 15000;
    // Both the mode and the busy flag must settle within 15 s before the outputs are checked.
    while (device.getEffectiveMode() != BPiranhaModeEnum.EngineeringMode || device.getBusyFlag())
    {
      assertTrue("still switching to engineering mode", System.currentTimeMillis() < end);
      Thread.sleep(50);
    }
    assertTrue(Double.isNaN(value(add, "Y")));
  }

  /**
   * A block that has no simulation of its own (StageDriverAdd) placed before the others does not
   * keep the blocks after it from being simulated.
   */
  @Test
  public void blocksAfterOneWithoutSimulationAreSimulated() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    Context wiresheet = new BasicContext();
    BAdd add = new BAdd();
    BSubtract sub = new BSubtract();
    // Added first, so it comes before Add1 and Subtract1 in the logic.
    logic.add("StageDriverAdd1", new BStageDriverAdd(), 0, null, wiresheet);
    logic.add("Add1", add, 0, null, wiresheet);
    logic.add("Subtract1", sub, 0, null, wiresheet);
    sub.add(null, sub.makeLink(add, add.getSlot("Y"), sub.getSlot("x1"), wiresheet), 0, null, wiresheet);
    BWbShell shell = st.workbench();
    configure(add, new String[] { "2", "3" });
    configure(sub, new String[] { null, "1" });

    BBacnetSpyder device = st.device;
    st.press(device, "EngineeringMode");
    for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof BSpyderProgressDialog.Worker) t.join(20000);
    st.press(logic, "PiranhaSplitWireSheetView");
    ((BAbstractButton)ControlProgramStation.find(shell, "SimulationModeButton")).press();
    // Subtract1 still reaches 4 with the block that has no simulation ahead of it.
    awaitValue(sub, "Y", 4);
    assertEquals(5, value(add, "Y"), 0);
  }

  /** In the block's configuration screen, sets its first inputs (rows) to the constants given (null: left as it is), then OK. */
  private void configure(BComponent block, final String[] constants)
  {
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        BWidget screen = (BWidget)((BWidget)d.get("content")).get("content");
        BWidget split = (BWidget)screen.get("center");
        BTable table = (BTable)path(split, "widget1", "widget2", "center", "content");
        BWidget props = path(split, "widget2", "content");
        for (int row = 0; row < constants.length; row++)
        {
          // null leaves the row as it is, so an input fed by a link keeps its link.
          if (constants[row] == null) continue;
          // Table row y = 20 * row + 30. For example, row 0 is at 30 and row 1 at 50.
          click(table, 20 * row + 30, 1);
          click(((BListDropDown)path(props, "GridPane", "ListDropDown")).getList(), 25, 2);   // CONSTANT
          ((BTextField)path(props, "GridPane1", "FloatTextField")).setText(constants[row]);
        }
        return "Ok";
      }
    });
    // The answer is queued before the press, because the press opens the dialog.
    st.press(block, "config");
  }

  private static BWidget path(BWidget w, String... names)
  {
    for (String n : names) w = (BWidget)w.get(n);
    return w;
  }

  private static void click(BWidget w, double y, int clicks)
  {
    // A press and release at the same point make one click.
    w.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, w, 0, 5, y, clicks, false));
    w.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_RELEASED, w, 0, 5, y, clicks, false));
  }

  private static double value(BComponent block, String slot)
  {
    return ((BStatusNumeric)block.get(slot)).getValue();
  }

  private static void awaitValue(BComponent block, String slot, double v) throws InterruptedException
  {
    long end = System.currentTimeMillis() + 10000;
    while (value(block, slot) != v && System.currentTimeMillis() < end) Thread.sleep(50);
    assertEquals(v, value(block, slot), 0);
  }
}
