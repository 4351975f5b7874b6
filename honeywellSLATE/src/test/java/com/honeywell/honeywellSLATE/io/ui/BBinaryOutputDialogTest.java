package com.honeywell.honeywellSLATE.io.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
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
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * A binary output of the control program configured from its menu (config): the point dialog
 * holds the binary output dialog built from its layout file, and OK applies the state chosen
 * there; a name longer than 18 characters is refused.
 */
public class BBinaryOutputDialogTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ControlProgramStation st;

  @After
  public void close() { if (st != null) st.stop(); }

  @Test
  public void deEnergizedStateSavedAndTooLongNameRefused() throws Exception
  {
    // Each test gets its own framework home in a temporary folder, which the rule deletes
    // afterwards.
    st = new ControlProgramStation(tmp.newFolder("baja_home"));
    BApplicationLogic logic = st.open();
    BComponent point = (BComponent)BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getIOManager()
      .createIOObject(logic, BXL10NextGenPointType.xl10_do);
    logic.add("BO1", (BValue)point, 0, null, new BasicContext());
    // A new binary output starts with OutputState true.
    assertEquals(BBoolean.TRUE, state(point));
    st.workbench();

    // A null name leaves the name field as it is, so only the state changes.
    configure(point, null, "rb_EnergOff");
    assertEquals(BBoolean.FALSE, state(point));

    // Refused with an error; the point keeps its name and state (the close box ends the dialog).
    configure(point, "BinaryOutputNumber1", "rb_EnergOn");
    assertEquals("BO1", point.getName());
    assertEquals(BBoolean.FALSE, state(point));
    // The last dialog shown is the error raised by the refused name.
    String shown = BDialog.getShown().get(BDialog.getShown().size() - 1);
    assertTrue(shown, shown.startsWith("Dialog text=\"Error\""));
  }

  private static Object state(BComponent point) { return ((BComponent)point.get("IOComp")).get("OutputState"); }

  /** Opens the point's dialog from its menu and answers: a new name (if given), a state, OK. */
  private void configure(BComponent point, final String name, final String state)
  {
    // The answer is registered before the menu press that opens the dialog.
    ControlProgramStation.answer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        // The name field sits in a canvas pane of the same name.
        if (name != null) ((BTextField)ControlProgramStation.find(d, "NameTXT").getChildWidgets()[0]).setText(name);
        ((BAbstractButton)ControlProgramStation.find(d, state)).press();
        // The returned name is the button the dialog closes with.
        return "bb_BinaryOpOk";
      }
    });
    st.press(point, "config");
  }
}
