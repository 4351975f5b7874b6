package com.honeywell.honeywellSLATE.logicContainers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BasicContext;
import javax.baja.sys.BStation;
import javax.baja.sys.Context;
import javax.baja.ui.BDialog;
import javax.baja.ui.BButton;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.table.BTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStageDriverAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BAlarm;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.control.BStageDriverAddConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFloatTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10NextGenAlarmConfigurationScreen;
import com.honeywell.honeywellSLATE.points.BInputPoint;

/**
 * Blocks dropped on the control program's wire sheet (an add with the workbench's context),
 * linked there, kept in the device's file across a station restart, renamed from their menu and
 * edited in their configuration screen.
 */
public class BApplicationLogicTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;
  private BApplicationLogic logic;
  private final Context wiresheet = new BasicContext();
  private BAdd add;
  private BSubtract sub;

  /** Add1 and Subtract1 dropped on the wire sheet of the loaded program. */
  @Before
  public void open() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    logic = st.open();
    add = new BAdd();
    sub = new BSubtract();
    logic.add("Add1", add, 0, null, wiresheet);
    logic.add("Subtract1", sub, 0, null, wiresheet);
  }

  @After
  public void close() { if (st.station.isRunning()) st.stop(); }

  @Test
  public void blocksAddedAndLinked()
  {
    // Start-up gives each block its id and its dynamic configuration slot; the logic turns modified.
    assertEquals(29, add.getNBlockID());
    assertNotNull(add.get("IgnoreInvalidInput"));
    assertEquals(1, logic.getModifiedFlag());

    BLink link = sub.makeLink(add, add.getSlot("Y"), sub.getSlot("x1"), wiresheet);
    sub.add(null, link, 0, null, wiresheet);
    assertTrue(link.isActive());
    add.set("Y", new BStatusNumeric(7));
    assertEquals(7, ((BStatusNumeric)sub.get("x1")).getValue(), 0);

    // An input is no link source, and a linked input takes no second link.
    refused(sub, add, "x3", "x2");
    refused(sub, add, "Y", "x1");
    assertEquals(1, sub.getLinks().length);
  }

  @Test
  public void blockLinkedToAnActionOfAnInputPoint()
  {
    BInputPoint point = new BInputPoint();
    logic.add("In1", point, 0, null, wiresheet);
    BLink link = point.makeLink(add, add.getSlot("Y"), point.getSlot("set"), wiresheet);
    point.add(null, link, 0, null, wiresheet);
    assertEquals(1, point.getLinks().length);
  }

  @Test
  public void stageDriverAddGetsItsNamedSlotsOnce()
  {
    // The first stage number is the slot that the block's configuration reads and writes.
    BStageDriverAdd stages = new BStageDriverAdd();
    logic.add("StageDriverAdd1", stages, 0, null, wiresheet);
    new BStageDriverAddConfig().setConfig1(stages, (byte)6);
    assertEquals(6, new BStageDriverAddConfig().getConfig1(stages));
    stages.started();
    assertEquals(10, stages.getChildren(BStatusNumeric.class).length);
  }

  @Test
  public void programKeptInItsFileAcrossAStationRestart() throws Exception
  {
    sub.add(null, sub.makeLink(add, add.getSlot("Y"), sub.getSlot("x1"), wiresheet), 0, null, wiresheet);

    // Saving the station writes the loaded program to the device's virtual file; the station file
    // holds the device without it.
    final File file = new File(tmp.getRoot(), "baja_home/stations/station/config.bog");
    file.getParentFile().mkdirs();
    final BStation saved = st.station;
    saved.setSaveHandler(new Runnable() { public void run() { host.Station.save(saved, file); } });
    saved.save();
    st.stop();

    BStation station = host.Station.load(file);
    station.startStation();
    try
    {
      BBacnetSpyder device = (BBacnetSpyder)BOrd.make("slot:/Drivers/BacnetNetwork/Controller").resolve(station).get();
      assertNull(device.get("ControlProgram"));
      assertTrue(((BJob)device.loadControlProgram().get(station)).join(20000));
      BApplicationLogic loaded = (BApplicationLogic)device.get("ControlProgram");
      assertTrue(loaded.get("Add1") instanceof BAdd);
      BLink[] links = ((BComponent)loaded.get("Subtract1")).getLinks();
      assertEquals(1, links.length);
      assertEquals("Y", links[0].getSourceSlotName());
    }
    finally
    {
      station.stopStation();
    }
  }

  @Test
  public void blockRenamedFromItsMenu()
  {
    st.workbench();
    rename(add, "Sum");
    assertEquals("Sum", add.getName());
    // A name that differs from a sibling's only in case is taken: the rename is refused.
    rename(sub, "SUM");
    assertEquals("Subtract1", sub.getName());
  }

  @Test
  public void alarmEditorStaysOnItsRowWhenAMoveIsRefused()
  {
    BAlarm alarm = new BAlarm();
    logic.add("Alarm1", alarm, 0, null, wiresheet);
    alarm.set("PostTime", new BStatusNumeric(7));
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        BTable table = (BTable)first(d, BTable.class);
        BFloatTextField value = (BFloatTextField)first(d, BFloatTextField.class);
        // rows: Value, HighLimit, LowLimit, PresetTime, PostTime, ...
        click(table, 3);
        value.setText("-5");
        // PresetTime's value is out of range: the click on PostTime is refused
        click(table, 4);
        value.setText("5");
        // each Apply writes the editor to PresetTime, the row still selected
        ((BButton)ControlProgramStation.find(d, "Apply")).press();
        ((BButton)ControlProgramStation.find(d, "Apply")).press();
        return "Cancel";
      }
    });
    new BXL10NextGenAlarmConfigurationScreen().initializeClassParameters(alarm, null);
    assertEquals(5, ((BStatusNumeric)alarm.get("PresetTime")).getValue(), 0);
    assertEquals(7, ((BStatusNumeric)alarm.get("PostTime")).getValue(), 0);
  }

  private static void click(BTable table, int row)
  {
    table.getSelection().select(row, true);
    table.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_RELEASED, table, 0, 1, BTable.ROW_HEIGHT * (row + 1) + 1, 1, false));
  }

  private static BWidget first(BWidget w, Class c)
  {
    if (c.isInstance(w)) return w;
    BWidget[] kids = w.getChildWidgets();
    for (int i = 0; i < kids.length; i++)
    {
      BWidget f = first(kids[i], c);
      if (f != null) return f;
    }
    return null;
  }

  private void rename(BComponent block, final String name)
  {
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        ((BTextField)ControlProgramStation.find(d, "textField")).setText(name);
        return "OK";
      }
    });
    st.press(block, "rename");
  }

  private void refused(BSubtract target, BAdd source, String from, String to)
  {
    try
    {
      target.add(null, target.makeLink(source, source.getSlot(from), target.getSlot(to), wiresheet), 0, null, wiresheet);
      fail("link " + from + " -> " + to + " accepted");
    }
    catch (RuntimeException expected) {}
  }
}
