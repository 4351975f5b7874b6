package com.honeywell.honeywellSLATE.io.ui;

import static org.junit.Assert.assertEquals;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;

/**
 * Points of the control program configured from their menu (Configure): a binary input (made by
 * the model's IO manager, as the point dialogs make one) gets its input type and contact; a
 * constant gets its value.
 */
public class BIOMenuTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  @After
  public void close() { if (st != null) st.stop(); }

  @Test
  public void binaryInputConfiguredFromItsMenu() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    BIOPointInterface di = BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getIOManager()
      .createIOObject(logic, BXL10NextGenPointType.xl10_di);
    logic.add("DI1", (BValue)di, 0, null, new BasicContext());
    // Starting the point lists it among the device's IO terminals.
    assertEquals(0, ((BInteger)terminal().get("inputType")).getInt());

    st.workbench();
    // The answer is registered before the menu press that opens the dialog.
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        ((BEnumDropDown)ControlProgramStation.find(d, "Input_Type_Drop_Down")).getList().setSelectedIndex(1);
        ((BAbstractButton)ControlProgramStation.find(d, "rb_NorClose")).press();
        // The dialog closes with this button, which applies the choices.
        return "bb_BinaryIpOk";
      }
    });
    st.press((BComponent)di, "config");

    // A momentary, normally closed input, on the point and on its terminal.
    BComponent io = (BComponent)((BComponent)di).get("IOComp");
    // Index 1 of the input type drop-down is stored as InputType 1.
    assertEquals(1, ((BInteger)io.get("InputType")).getInt());
    // Normally closed is stored as InputState false.
    assertEquals(BBoolean.FALSE, io.get("InputState"));
    // The terminal entry follows the point's new input type.
    assertEquals(1, ((BInteger)terminal().get("inputType")).getInt());
    // Applying the dialog marks the program modified (flag 1).
    assertEquals(1, logic.getModifiedFlag());
  }

  @Test
  public void constantValueSetFromItsMenu() throws Exception
  {
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    // The constant is built directly, not by the IO manager. Its internal type is set so its menu
    // opens the constant's dialog.
    BInputPoint constant = new BInputPoint(true);
    constant.setInternalTypeOfObject(BXL10NextGenPointType.xl10_constant);
    logic.add("Const1", constant, 0, null, new BasicContext());

    st.workbench();
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        // The value field sits in a canvas pane of the same name.
        ((BTextField)ControlProgramStation.find(d, "ValueTXT").getChildWidgets()[0]).setText("21.5");
        return "btnOK";
      }
    });
    st.press(constant, "config");

    // 21.5 is exact in binary floating point, so a delta of 0 is enough.
    assertEquals(21.5, constant.getOut().getValue(), 0);
    // The value is also kept as text in the point's facets.
    assertEquals("21.5", constant.getFacets().gets("value", null));
  }

  private BComplex terminal()
  {
    // Terminal entries are keyed by the point's name in the program.
    return (BComplex)((BComponent)st.device.get("terminalDetails")).get("DI1");
  }
}
