package com.honeywell.honeywellSLATE.xl10Controller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.event.BKeyEvent;

import org.junit.After;
import org.junit.Test;

/**
 * The controller's dialogs and fields as the user meets them: a help dialog with extra content and
 * an integer field with live limit checking typed key by key.
 */
public class ControllerUiTest
{
  @After
  public void tearDown()
  {
    BDialog.clearAnswers();
  }

  @Test
  public void helpDialogShowsTheContentGiven()
  {
    BDialog.clearAnswers();
    new BHelpDialog(null, new BLabel("See the wiring diagram"), "Feature Help", true, "Help text").open();
    String shown = BDialog.getShown().get(0);
    assertTrue(shown, shown.contains("text=\"See the wiring diagram\""));
    assertTrue(shown, shown.contains("Button ok text=\"OK\""));
  }

  @Test
  public void integerFieldTakesAValueTypedDigitByDigit() throws Exception
  {
    // The user clears the field (it shows 0) and types 50.
    BIntegerTextField field = new BIntegerTextField("");
    field.allowEmptyText(true);
    field.setLimitCheck(10, 99, "Delay");
    field.setbImplicitCheck(true);
    for (char c : "\b50".toCharArray())
      field.fireKeyEvent(new BKeyEvent(BKeyEvent.KEY_TYPED, field, 0, 0, c));
    assertEquals("50", field.getText());
    assertTrue(field.validateRange());

    // A first digit alone still fails the range when the value is taken.
    field.fireKeyEvent(new BKeyEvent(BKeyEvent.KEY_TYPED, field, 0, 0, '\b'));
    try
    {
      field.validateRange();
      fail("5 taken for limits 10..99");
    }
    catch (StepContainerException e) {}
  }
}
