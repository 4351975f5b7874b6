package com.honeywell.honeywellSLATE.io.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * A modulating input and a modulating output of the control program, made by the model's IO
 * manager, configured from their menu (config): the input gets the custom voltage sensor and a new
 * output range, the output becomes a floating motor with a new travel time. A binary input made a
 * modulating input in its dialog keeps its terminal.
 */
public class BModulatingPointDialogTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  @After
  public void close() { if (st != null) st.stop(); }

  @Test
  public void modulatingInputAndOutputConfiguredFromTheirMenu() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    BComponent ai = point(logic, "AI1", BXL10NextGenPointType.xl10_ai);
    BComponent ao = point(logic, "AO1", BXL10NextGenPointType.xl10_ao);
    // New points are a custom resistive input and an analog output.
    assertEquals(BInteger.make(8), io(ai).get("SensorType"));
    assertEquals(BInteger.make(0), io(ao).get("OutputType"));
    st.workbench();

    // Choosing Custom Voltage sets the sensor and its input range. Only the output high of 50 is
    // typed.
    configure(ai, "edd_ModIpType", "Custom Voltage", "tf_OpHigh", "50", "bb_ModulatingIpOk");
    assertEquals(BInteger.make(9), io(ai).get("SensorType"));
    assertEquals(BString.make("volts"), io(ai).get("InputUnit"));
    // InputHigh 10 comes with the sensor choice, not from the dialog's fields.
    assertEquals(BFloat.make(10), io(ai).get("InputHigh"));
    assertEquals(BFloat.make(50), io(ai).get("OutputHigh"));

    configure(ao, "edd_ModulatingOpType", "Floating", "tf_ModOpTravelTime", "120", "bb_ModulatingOpOk");
    assertEquals(BInteger.make(1), io(ao).get("OutputType"));
    assertEquals(BFloat.make(120), io(ao).get("TravelTime"));
    // MotorAction is not set in the dialog; it comes with the floating type.
    assertEquals(BBoolean.TRUE, io(ao).get("MotorAction"));
  }

  @Test
  public void modulatingInputKeptWhenItsRangeIsNotANumber() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    BComponent ai = point(logic, "AI1", BXL10NextGenPointType.xl10_ai);
    st.workbench();

    // The output high is not a number, so the whole save is dropped, the sensor choice included.
    configure(ai, "edd_ModIpType", "Custom Voltage", "tf_OpHigh", "fifty", "bb_ModulatingIpOk");
    // The save fails: the point keeps its sensor and range.
    assertEquals(BInteger.make(8), io(ai).get("SensorType"));
    // Still the new point's ohms and output high of 100, as before the dialog.
    assertEquals(BString.make("ohms"), io(ai).get("InputUnit"));
    assertEquals(BFloat.make(100), io(ai).get("OutputHigh"));
  }

  @Test
  public void binaryInputMadeModulatingInputFromItsMenu() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    BComponent di = point(logic, "DI2", BXL10NextGenPointType.xl10_di);
    st.workbench();
    // The answer runs inside the dialog, so its readings are carried out through this array.
    final String[] shown = new String[2];
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        // The type drop-down sits inside the first child of the pane named TypeDW. Picking
        // Modulating Input turns the dialog into the modulating input's.
        pick(ControlProgramStation.find(d, "TypeDW").getChildWidgets()[0], "TypeDW", "Modulating Input");
        // The modulating input's dialog shows the sensor's data category and data type.
        shown[0] = (String)((BListDropDown)ControlProgramStation.find(d, "edd_ModIpDataCat")).getSelectedItem();
        shown[1] = (String)((BListDropDown)ControlProgramStation.find(d, "edd_ModIpDataType")).getSelectedItem();
        return "bb_ModulatingIpOk";
      }
    });
    // A failure inside the dialog is looked for on standard error rather than as a thrown
    // exception. The stream autoflushes, so the log is complete when read.
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    PrintStream err = System.err;
    System.setErr(new PrintStream(log, true));
    // The original stream is restored in finally, even when the press throws.
    try { st.press(di, "config"); } finally { System.setErr(err); }

    assertFalse(log.toString(), log.toString().contains("NullPointerException"));
    assertEquals("Unit - less", shown[0]);
    assertEquals("percent", shown[1]);
    // The binary input's internal type is now a modulating input.
    assertEquals(BXL10NextGenPointType.xl10_ai, ((BInputPoint)di).getInternalTypeOfObject());
    // The point keeps its terminal, now the modulating input's, with its unit.
    BComplex t = (BComplex)((BComponent)st.device.get("terminalDetails")).get("DI2");
    // The terminal entry is still keyed DI2 and holds the point's terminal.
    assertEquals(io(di).get("Terminal1"), t.get("terminal1"));
    assertEquals(BString.make("percent"), t.get("unitName"));
  }

  private static BComponent point(BApplicationLogic logic, String name, BXL10NextGenPointType type)
  {
    BValue p = (BValue)BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getIOManager()
      .createIOObject(logic, type);
    logic.add(name, p, 0, null, new BasicContext());
    // The same object is returned, now part of the program.
    return (BComponent)p;
  }

  private static BComponent io(BComponent point) { return (BComponent)point.get("IOComp"); }

  /** Opens the point's dialog from its menu, picks a type, enters a value and presses a button. */
  private void configure(BComponent point, final String list, final String type, final String field,
    final String value, final String button)
  {
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        // The dialog itself is the root searched for the drop-down.
        pick(d, list, type);
        ((BTextField)ControlProgramStation.find(d, field)).setText(value);
        return button;
      }
    });
    st.press(point, "config");
  }

  /** Double-clicks the item of the drop-down's list, as the user picks it. */
  static void pick(BWidget d, String dropDown, String item)
  {
    BList l = ((BListDropDown)ControlProgramStation.find(d, dropDown)).getList();
    // Precondition: the item is in the list; the search starts at index 0.
    int i = 0;
    while (!item.equals(l.getItem(i))) i++;
    // The press lands at x 1, one pixel below the top of row i (for example, y is 2 × ITEM_HEIGHT
    // + 1 for row 2), with a click count of 2.
    l.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, l, 0, 1, i * BList.ITEM_HEIGHT + 1, 2, false));
  }
}
