package com.honeywell.honeywellSLATE.xl10Controller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.acceptLicenceAgreement;

import java.io.File;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.event.BKeyEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.SpyderStationFixture;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;

/**
 * The controller's dialogs and fields as the user meets them: a help dialog with extra content,
 * an integer field with live limit checking typed key by key, and the summary view saving a new
 * device name.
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

  @Test
  public void summaryViewSaveRenamesTheDevice() throws Exception
  {
    File home = tmp.newFolder("baja_home");
    new File(home, "slate").mkdirs();
    station = SpyderStationFixture.shippedStation(home);
    station.startStation();
    BComponent network = (BComponent)BOrd.make("slot:/Drivers/BacnetNetwork").resolve(station).get();
    BBacnetSpyder device = network.getChildren(BBacnetSpyder.class)[0];

    BDialog.clearAnswers();
    acceptLicenceAgreement();
    BControllerSummaryView view = new BControllerSummaryView();
    view.loadValue(device);
    // The view builds no Save button, model choice or name field of its own: the save gets them
    // here, with the model kept and a new name entered.
    view.worker = new SaveWorker();
    new BSpyderProgressDialog(view, "Save", view.worker, null, true);
    view.btnSave = new BButton("Save");
    view.btnCancel = new BButton("Cancel");
    view.ddDeviceModel = new BListDropDown();
    view.ddDeviceModel.getList().addItem(device.getModelInfo().getDisplayName());
    view.ddDeviceModel.setSelectedIndex(0);

    view.strName = "AHU1";
    view.saveDeviceDetails();
    assertNotNull(network.get("AHU1"));
    assertEquals("AHU1", device.getName());
  }
}
