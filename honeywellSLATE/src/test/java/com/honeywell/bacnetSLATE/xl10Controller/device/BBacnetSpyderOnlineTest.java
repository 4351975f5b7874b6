package com.honeywell.bacnetSLATE.xl10Controller.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.find;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.timezone.BTimeZone;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;

import org.junit.Test;

import com.honeywell.bacnetSLATE.points.BBacnetMITerminal;
import com.honeywell.bacnetSLATE.points.BBacnetMOTerminal;
import com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.calibration.BBacnetSensorCalibrationDialog;
import com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.diagnostics.BBacnetDiagnosticsDialog;
import com.honeywell.bacnetSLATE.xl10Controller.ui.BBacnetSpyderMenu;
import com.honeywell.honeywellSLATE.network.jobs.BSpyderBatchOpJob;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.bacnet.asn.AsnOutputStream;
import com.tridium.bacnet.stack.InMemoryBacnetDevice;

/**
 * The device's online actions against the controller: the ping, the time synchronisation, the
 * device instance, the commissioning check and clearing its bindings, the checks in front of data
 * sharing (online, a Spyder, licensed) and setting the outputs back to automatic from the device
 * manager (a batch of jobs, one per device, that relinquish the tool's override on the controllers
 * and notify the workbench session that asked).
 */
public class BBacnetSpyderOnlineTest extends SpyderStationFixture
{
  /**
   * The action is invoked with no argument and returns its result code as a BInteger.
   */
  int code(String action) { return ((BInteger)device.invoke(device.getAction(action), null)).getInt(); }

  static BAbstractButton button(BWidget w, String text)
  {
    // The text is compared exactly, with no trimming. Null is returned when no button matches.
    if (w instanceof BAbstractButton && text.equals(((BAbstractButton)w).getText())) return (BAbstractButton)w;
    for (BWidget kid : w.getChildWidgets())
    {
      BAbstractButton b = button(kid, text);
      if (b != null) return b;
    }
    return null;
  }

  @Test
  public void pingReadsTheSystemStatus() throws Exception
  {
    // No controller is answering yet, so the ping marks the device down.
    device.invoke(device.getAction("pingDevice"), null);
    assertTrue("no answer", device.isDown());

    InMemoryBacnetDevice controller = controller();
    device.invoke(device.getAction("pingDevice"), null);
    assertFalse(device.isDown());

    // 112 is the BACnet system-status property.
    controller.setEnumerated(InMemoryBacnetDevice.DEVICE, INSTANCE, 112, 4);   // non-operational
    device.invoke(device.getAction("pingDevice"), null);
    assertTrue("non-operational", device.isDown());
    // The state check follows the same status as the ping.
    assertEquals(BBoolean.FALSE, device.invoke(device.getAction("checkDeviceState"), null));
  }

  @Test
  public void timeSyncWritesTheZoneOffsetAndSynchronisesTheClock() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    // The default zone means no zone was chosen: nothing is sent.
    device.invoke(device.getAction("timeSync"), BBoolean.TRUE);
    assertEquals(0, controller.getTimeSynchronizationCount());
    assertNull(controller.getProperty(InMemoryBacnetDevice.DEVICE, INSTANCE, InMemoryBacnetDevice.PROP_UTC_OFFSET));

    // Asia/Kolkata is UTC+5:30 and has no daylight saving, so the offset is -330 at any date.
    device.setTimeZone(BTimeZone.make(TimeZone.getTimeZone("Asia/Kolkata")));
    long before = System.currentTimeMillis();
    device.invoke(device.getAction("timeSync"), BBoolean.TRUE);
    // UTC_Offset is minutes with the sign reversed: UTC+5:30 is -330.
    AsnOutputStream minus330 = new AsnOutputStream();
    minus330.writeSignedInteger(-330);
    assertArrayEquals(minus330.toByteArray(), controller.getProperty(InMemoryBacnetDevice.DEVICE, INSTANCE, InMemoryBacnetDevice.PROP_UTC_OFFSET));
    assertEquals(1, controller.getTimeSynchronizationCount());
    // There is 1 s of slack between the test's clock and the clock stamp of the synchronisation.
    assertTrue(controller.getLastTimeSynchronization() >= before - 1000);
  }

  @Test
  public void setMultipleNetworkObjectsWritesAListLongerThanOneRequest() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    BOrd load = device.loadControlProgram();
    if (load != null) assertTrue(((BJob)load.get()).join(15000));
    // Thirteen analog values: the model takes twelve in one WritePropertyMultiple request.
    int[] types = new int[13], ids = new int[13], props = new int[13];
    String[] values = new String[13];
    for (int i = 0; i < 13; i++)
    {
      // Each object starts at 0 and receives i + 1. A write that was lost, or applied to the wrong
      // object, therefore shows up. Thirteen writes take two requests: 12 and 1.
      controller.setReal(2, 20 + i, 85, 0);
      types[i] = 2; ids[i] = 20 + i; props[i] = 85; values[i] = String.valueOf(i + 1);
    }
    BComponent request = new BComponent();
    // The four arrays are parallel: index i gives the type, instance, property and value of one
    // write.
    request.add(BBacnetSpyder.sObjectTypes, BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectTypes, types));
    request.add(BBacnetSpyder.sObjectIDs, BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectIDs, ids));
    request.add(BBacnetSpyder.sPropIDs, BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sPropIDs, props));
    request.add(BBacnetSpyder.sWriteValues, BUtilityClass.addStringsToComponent(BBacnetSpyder.sWriteValues, values));
    device.setMultipleNetworkObjects(request);
    for (int i = 0; i < 13; i++) assertEquals("AV:" + (20 + i), i + 1, controller.getReal(2, 20 + i, 85), 0f);
  }

  @Test
  public void writeDeviceInstanceRenumbersTheControllerAtTheAddress() throws Exception
  {
    // A fresh controller answers at the device's address with an instance of its own.
    InMemoryBacnetDevice.setUp(77, ADDRESS);
    assertEquals(BInteger.make(77), device.invoke(device.getAction("getOnlineDeviceInstanceNumber"), null));
    // The device's own instance is written to whatever answers at its address. The old instance 77
    // is then gone.
    device.invoke(device.getAction("writeDeviceInstance"), null);
    assertEquals(BInteger.make(INSTANCE), device.invoke(device.getAction("getOnlineDeviceInstanceNumber"), null));
    assertNull(InMemoryBacnetDevice.get(77));
    assertEquals(ADDRESS, InMemoryBacnetDevice.get(INSTANCE).getAddress());
  }

  @Test
  public void commissionedControllerReportsItsVersionAndTakesAnEmptyBindingFile() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    // As after a download: the device compiled and in sync, its application GUID in the
    // controller's ApplVerNew record (file 302: crc, length, 16 GUID bytes, ...).
    String uuid = "0123abcd-4567-89ef-0123-456789abcdef";
    device.setAppUUID(uuid);
    device.setCompileStatusFlag(0);
    byte[] applVer = new byte[35];
    controller.setFile(302, applVer);
    // Another application's GUID: not commissioned, nothing is cleared.
    assertEquals(BInteger.make(2), device.invoke(device.getAction("isCommissioned"), null));
    try
    {
      device.invoke(device.getAction("clearBindings"), null);
      fail("cleared the bindings of a controller not in sync");
    }
    catch (LocalizableRuntimeException e) {}
    assertNull(controller.getFile(263));

    String hex = uuid.replace("-", "");
    // The GUID's hex digits are packed two per byte, from offset 4 after the crc and length.
    // "0123abcd…" gives 0x01, 0x23, 0xab, 0xcd, and so on, through offset 19.
    for (int i = 0; i < 16; i++) applVer[4 + i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    applVer[21] = 7;   // revision number
    applVer[24] = 3;   // major and minor version
    applVer[25] = 2;
    controller.setFile(302, applVer);
    assertEquals(BInteger.make(3), device.invoke(device.getAction("isCommissioned"), null));
    assertEquals(BString.make("3.2.0"), device.invoke(device.getAction("getToolVersionAction"), BString.make("ModelBACnet1")));
    assertEquals(7, device.getRevisionNumber());

    assertEquals(BInteger.make(0), device.invoke(device.getAction("clearBindings"), null));
    assertTrue(controller.getFile(263).length > 0);
    // Program 263 was halted for the write and runs again (BACnetProgramState running).
    AsnOutputStream running = new AsnOutputStream();
    running.writeEnumerated(2);
    assertArrayEquals(running.toByteArray(), controller.getProperty(InMemoryBacnetDevice.PROGRAM, 263, InMemoryBacnetDevice.PROP_PROGRAM_STATE));
    // AV:5 is back at 0 after the clear, so the controller is not left held.
    assertEquals(0f, controller.getReal(2, 5, 85), 0f);
    assertNull(device.get("DownloadUpload"));
  }

  @Test
  public void dataSharingChecksTheControllerAndTheLicence() throws Exception
  {
    // Codes: 3 offline, 5 not a Spyder, 7 not licensed.
    assertEquals(3, code("clearAllBindings"));
    InMemoryBacnetDevice controller = controller();
    // 70 is the BACnet model-name property. Only "Spyder" gets past this check.
    controller.setCharacterString(InMemoryBacnetDevice.DEVICE, INSTANCE, 70, "Other");
    assertEquals(5, code("clearAllBindings"));
    controller.setCharacterString(InMemoryBacnetDevice.DEVICE, INSTANCE, 70, "Spyder");
    assertEquals(7, code("clearAllBindings"));
    assertEquals(7, code("learnAllLinks"));
    // Neither refused action wrote the binding file or took the controller.
    assertNull(controller.getFile(263));
    assertEquals(0f, controller.getReal(2, 5, 85), 0f);
  }

  @Test
  public void setModeToAutoRelinquishesTheOverrideOfAssignedOutputs() throws Exception
  {
    // The job finds a controller nobody set up down and sets nothing.
    BJob refused = run("setModeToAuto", new BComponent());
    assertEquals(BJobState.failed, refused.getJobState());
    assertNull(device.get("DownloadUpload"));

    // Two devices, each with modulating output terminal 1 on AO:3 of its controller, which the
    // tool overrides at priority 8.
    BBacnetSpyder second = new BBacnetSpyder();
    device.getParent().asComponent().add("BACnetController2", second);
    // The second device gets the next instance and its own address, so the two controllers do not
    // collide.
    second.setObjectId(BBacnetObjectIdentifier.make(InMemoryBacnetDevice.DEVICE, INSTANCE + 1));
    second.setAddress(new BBacnetAddress(0, new byte[] { 6 }));
    InMemoryBacnetDevice[] controllers = { controller(), controller(INSTANCE + 1, second.getAddress()) };
    BBacnetSpyder[] devices = { device, second };
    for (int d = 0; d < 2; d++)
    {
      BBacnetMOTerminal mo = new BBacnetMOTerminal();
      mo.setTerminal1(1);
      mo.setObjectId(3);
      devices[d].getTerminalDetails().add("AO1", mo);
      // Relinquish default (104) is 20. Priority 8 of the 16-slot priority array (87) holds 55,
      // and so does the present value (85). Once slot 8 is cleared, no slot holds a value and the
      // present value falls back to 20.
      controllers[d].setReal(1, 3, 104, 20);
      AsnOutputStream pa = new AsnOutputStream();
      for (int i = 1; i <= 16; i++) { if (i == 8) pa.writeReal(55); else pa.writeNull(); }
      controllers[d].setProperty(1, 3, 87, pa.toByteArray());
      controllers[d].setReal(1, 3, 85, 55);
    }

    // Notifications arrive on the job threads, so the list is read and written only under its own
    // lock.
    final List<BNotification> heard = new ArrayList<BNotification>();
    BJobService.NotificationListener l = new BJobService.NotificationListener()
    {
      public void notification(BNotification n) { synchronized (heard) { heard.add(n); } }
    };
    // The listener is removed in the finally block, so later tests do not collect into this list.
    BJobService.addNotificationListener(l);
    BWbShell shell = new BWbShell();
    shell.open();
    try
    {
      // The device manager on the network: Select all, then Set Outputs To Auto; the batch job
      // runs each device's job, which notifies the workbench session that asked.
      shell.hyperlink(device.getParent().asComponent().getNavOrd());
      BWidget view = (BWidget)shell.getActiveView();
      button(view, "Select all").press();
      ((BAbstractButton)find(view, "btn4")).press();
      // The first batch job found is taken, so this test must be the only one that submits a batch
      // job.
      BJob batch = BJobService.getService().getChildren(BSpyderBatchOpJob.class)[0];
      assertTrue(batch.join(30000));
      assertEquals(batch.log().toString(), BJobState.success, batch.getJobState());
      for (int d = 0; d < 2; d++)
      {
        assertEquals(20f, controllers[d].getReal(1, 3, 85), 0f);
        assertNull(devices[d].get("DownloadUpload"));
      }
      synchronized (heard)
      {
        assertEquals(2, heard.size());
        assertNotNull(heard.get(0).get("vmUuid"));
        // Both devices' jobs notify the same session: the one that pressed the button.
        assertEquals(heard.get(0).get("vmUuid"), heard.get(1).get("vmUuid"));
      }
    }
    finally
    {
      shell.close();
      BJobService.removeNotificationListener(l);
    }
  }

  /** A modulating input on terminal, read from AI:objectId (-1: no object, not configured) in unit. */
  void sensor(String name, int terminal, int objectId, String unit)
  {
    BBacnetMITerminal mi = new BBacnetMITerminal();
    mi.setTerminal1(terminal);
    mi.setObjectId(objectId);
    // The calibration offset object is objectId + 10. For AI2 below, AI:4 takes its offset from
    // object 14, which is set to 1.
    mi.setCaloffsetObjectId(objectId + 10);
    mi.setUnitName(unit);
    device.getTerminalDetails().add(name, mi);
  }

  @Test
  public void sensorCalibrationShowsTheUnitOfTheListedSensor() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    // The first input has no object on the controller and is left out of the list.
    sensor("AI1", 1, -1, "percent");
    sensor("AI2", 2, 4, "fahrenheit");
    controller.setReal(0, 4, 85, 70.5f);
    controller.setReal(2, 14, 85, 1);
    BDialog.clearAnswers();
    BBacnetSensorCalibrationDialog d = new BBacnetSensorCalibrationDialog();
    d.InvokeUI(BBacnetSpyderMenu.SENSOR_XML_PATH, device, null);
    // AI2 is selected first because AI1, having no object, is not listed.
    assertEquals("AI2", d.lddModIpName.getSelectedItem());
    assertEquals("\u00b0F", d.lbActualValueUnit.getText());
    assertEquals("70.5", d.tfActualValue.getText());
  }

  @Test
  public void sensorCalibrationWithNoConfiguredInputOnlyShowsTheError() throws Exception
  {
    controller();
    sensor("AI1", 1, -1, "percent");
    BDialog.clearAnswers();
    new BBacnetSensorCalibrationDialog().InvokeUI(BBacnetSpyderMenu.SENSOR_XML_PATH, device, null);
    // Only the error dialog opens, not the calibration dialog.
    assertEquals(BDialog.getShown().toString(), 1, BDialog.getShown().size());
    assertTrue(BDialog.getShown().get(0), BDialog.getShown().get(0).contains("No inputs error for sense calibrate"));
  }

  @Test
  public void closingDiagnosticsByItsCloseBoxOffersToSetTheOutputsToAuto() throws Exception
  {
    // Modulating output terminal 1 on AO:3, which the tool holds manual at priority 8.
    InMemoryBacnetDevice controller = controller();
    BBacnetMOTerminal mo = new BBacnetMOTerminal();
    mo.setTerminal1(1);
    mo.setObjectId(3);
    device.getTerminalDetails().add("AO1", mo);
    controller.setReal(1, 3, 104, 20);
    AsnOutputStream pa = new AsnOutputStream();
    for (int i = 1; i <= 16; i++) { if (i == 8) pa.writeReal(55); else pa.writeNull(); }
    controller.setProperty(1, 3, 87, pa.toByteArray());
    controller.setReal(1, 3, 85, 55);

    // The user closes the diagnostics window by its close box and answers Yes to auto mode.
    BDialog.clearAnswers();
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog dialog)
      {
        // The window is closed through its close box. The Yes answer queued next goes to the
        // auto-mode question that follows.
        dialog.fireWindowEvent(new BWindowEvent(BWindowEvent.WINDOW_CLOSING, dialog));
        return null;
      }
    });
    BDialog.queueAnswer(Integer.valueOf(BDialog.YES));
    new BBacnetDiagnosticsDialog().InvokeUI(device, null);
    assertEquals(0, BDialog.getQueuedAnswerCount());
    // 20 is the relinquish default, so the override at priority 8 was cleared.
    assertEquals(20f, controller.getReal(1, 3, 85), 0f);
  }
}
