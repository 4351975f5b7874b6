package com.honeywell.honeywellSLATE.xl10Controller.ui;

import static org.junit.Assert.assertTrue;

import javax.baja.sys.BStation;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The controller's dialogs and fields as the user meets them: a help dialog with extra content.
 */
public class ControllerUiTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  BStation station;

  @After
  public void tearDown()
  {
    if (station != null) station.stopStation();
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
}
