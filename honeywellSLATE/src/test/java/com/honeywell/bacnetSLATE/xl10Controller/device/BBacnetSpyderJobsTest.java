/*
 * Runs the device's actions end to end on the BBacnetSpyder of the fixture's started station. Each
 * test invokes an action by name, through run (which waits for the submitted job) or device.invoke
 * (which throws at once). It then checks the job's state and log, the device's status flags and
 * download status text, files under home and deviceDir(), and the in-memory controller's files and
 * values. The fields device and home, and the methods deviceDir, buildFile, controller and run,
 * come from SpyderStationFixture. Tests that edit the control program run loadControlProgram
 * first, so ControlProgram exists before points and blocks are added.
 */
package com.honeywell.bacnetSLATE.xl10Controller.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.util.BBitSet;
import javax.baja.units.BUnit;
import javax.baja.ui.BDialog;
import javax.baja.workbench.BWbShell;

import org.junit.Test;

import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileWriter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.LearnLogic;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidationParameters;
import com.tridium.bacnet.stack.InMemoryBacnetDevice;

/**
 * The device's jobs as the host runs them: an action invoked on the BBacnetSpyder of a started
 * station, the job it submits waited for. The licence manager refuses every feature, so
 * download, learn logic and sync from the field device end at the licence check.
 */
public class BBacnetSpyderJobsTest extends SpyderStationFixture
{
  @Test
  public void compileBuildsTheSystemWithTheExternalTools() throws Exception
  {
    // TRUE is passed as the compile argument; the job log is the assertion message, so a failing
    // run shows why.
    BJob job = run("compile", BBoolean.TRUE);
    assertEquals(job.log().toString(), BJobState.success, job.getJobState());
    // A successful compile leaves the flag at 4, against 3 after the failing compile below.
    assertEquals(4, device.getCompileStatusFlag());
    // The status text moves on with each step: Validation Pending before validate, Compilation
    // Pending after it, and Download Pending after a successful compile.
    assertEquals(BString.make("Download Pending"), device.invoke(device.getAction("getDownloadStatus"), null));
    // A finished compile leaves no DownloadUpload marker that would make later operations look
    // busy.
    assertNull(device.get("DownloadUpload"));
    // The pre-compile files are written for the tools, and StationPacker packs the folder.
    assertTrue(new File(deviceDir(), "SlatePreCompilePvidMap.xml").isFile());
    assertTrue(new File(deviceDir(), "SlateConfigSet.xml").isFile());
    // The zip is closed in finally so the build file is released even when the entry assertion
    // fails.
    ZipFile zip = new ZipFile(buildFile());
    try { assertNotNull(zip.getEntry("BACnetController/SlatePreCompileFBEMap.xml")); }
    finally { zip.close(); }
  }

  @Test
  public void compileFailsAndDropsTheBuildFileWhenAToolReportsErrors() throws Exception
  {
    // The substitute tool prints an error count on standard error, and the compile must treat it
    // as a failed build.
    BJob job = compileWithTextBuild("echo 'SlateTextBuild: Errors: 1 text too long' >&2");
    assertEquals(job.log().toString(), BJobState.failed, job.getJobState());
    // The log names the device that failed, here the fixture's BACnetController.
    assertTrue(job.log().toString(), job.log().toString().contains("Compilation failed on device - BACnetController"));
    assertEquals(3, device.getCompileStatusFlag());
    assertEquals(BString.make("Compilation Pending"), device.invoke(device.getAction("getDownloadStatus"), null));
    // The failed build's file is removed, while SlateCompile.txt stays in the device folder.
    assertFalse(buildFile().exists());
    assertTrue(new File(deviceDir(), "SlateCompile.txt").isFile());
  }

  @Test
  public void compileFinishesWhenAToolWritesMuchToItsStandardOutput() throws Exception
  {
    // A million bytes on standard output is more than a pipe buffer usually holds, so the job
    // finishes only if the tool's output is read while the tool runs.
    BJob job = compileWithTextBuild("head -c 1000000 /dev/zero");
    assertEquals(job.log().toString(), BJobState.success, job.getJobState());
  }

  @Test
  public void compileFailsWhenABuildToolIsMissing() throws Exception
  {
    // Asserting the delete keeps the test from passing when the fixture has no such tool to
    // remove.
    assertTrue(new File(home, "Slate/bin/SlateTextBuild").delete());
    BJob job = run("compile", BBoolean.TRUE);
    assertEquals(job.log().toString(), BJobState.failed, job.getJobState());
  }

  @Test
  public void compileGivesTheWallModuleOverrideInputThePVIDOfItsTerminal() throws Exception
  {
    // Three binary inputs on the first three digital input terminals; the first feeds a wall
    // module's override, which reads it at the digital input PVID of its terminal (61000 + 0).
    run("loadControlProgram", null);
    // ControlProgram exists only after loadControlProgram has run.
    BApplicationLogic logic = (BApplicationLogic)device.get("ControlProgram");
    Context wiresheet = new BasicContext();
    BInputPoint[] di = new BInputPoint[3];
    for (int i = 0; i < di.length; i++)
    {
      // Points come from the model factory of the program's controller model, so they carry that
      // model's point type.
      di[i] = (BInputPoint)BUtilityClass.getModelFactoryReference(logic.getControllerModel()).createPoint(BXL10NextGenPointType.xl10_di);
      logic.add("DI" + (i + 1), di[i], 0, null, wiresheet);
      // Pin1 assigns the point to its terminal; DI1 is the first digital input.
      di[i].set("Pin1", BString.make("DI" + (i + 1)));
      di[i].setFacets(BFacets.make("units", BUnit.NULL));
    }
    BWallModule wm = new BWallModule();
    logic.add("WallModule1", wm, 0, null, wiresheet);
    // The link is added to the wall module, the link's target, and runs from the first input's out
    // slot to Override.
    wm.add(null, wm.makeLink(di[0], di[0].getSlot("out"), wm.getSlot("Override"), wiresheet), 0, null, wiresheet);

    BJob job = run("compile", BBoolean.TRUE);
    assertEquals(job.log().toString(), BJobState.success, job.getJobState());
    // DI1 is terminal index 0, so its PVID is 61000 + 0 = 61000.
    assertEquals(61000, di[0].getPVID());
  }

  @Test
  public void compileConfiguresAModulatingInput() throws Exception
  {
    run("loadControlProgram", null);
    BApplicationLogic logic = (BApplicationLogic)device.get("ControlProgram");
    BInputPoint ai = (BInputPoint)BUtilityClass.getModelFactoryReference(logic.getControllerModel()).createPoint(BXL10NextGenPointType.xl10_ai);
    logic.add("AI1", ai, 0, null, new BasicContext());
    ai.set("Pin1", BString.make("AI1"));

    BJob job = run("compile", BBoolean.TRUE);
    assertEquals(job.log().toString(), BJobState.success, job.getJobState());
    // Any positive PVID shows that compile assigned one; the message gives the actual value.
    assertTrue(String.valueOf(ai.getPVID()), ai.getPVID() > 0);
  }

  @Test
  public void validateMarksTheProgramValidated() throws Exception
  {
    // validateStatus is 1 before validation and 0 after it.
    assertEquals(1, device.getInt(BBacnetSpyder.validateStatus));
    assertEquals(BString.make("Validation Pending"), device.invoke(device.getAction("getDownloadStatus"), null));
    BJob job = run("validate", new BSpyderValidationParameters());
    assertEquals(job.log().toString(), BJobState.success, job.getJobState());
    assertEquals(0, device.getInt(BBacnetSpyder.validateStatus));
    assertEquals(BString.make("Compilation Pending"), device.invoke(device.getAction("getDownloadStatus"), null));
  }

  @Test
  public void downloadIsRefusedByTheLicenceAndWritesNothing() throws Exception
  {
    // controller() makes the controller answer, so the refusal can only come from the licence
    // check.
    InMemoryBacnetDevice controller = controller();
    try
    {
      // The interactive download checks the licence before any job starts, so the refusal arrives
      // as an exception here.
      device.invoke(device.getAction("spyderDownload"), new BSpyderDownloadParameters());
      fail("download passed the licence check");
    }
    catch (LocalizableRuntimeException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("not licensed"));
    }
    assertNull(device.get("DownloadUpload"));
    // Files 301 and 302 stay empty: nothing reached the controller.
    assertEquals(0, controller.getFile(301).length);
    assertEquals(0, controller.getFile(302).length);

    // The device's own licence action refuses alike.
    try
    {
      // The action takes the model name as its argument.
      device.invoke(device.getAction("licenseCheck"), BString.make("ModelBACnet1"));
      fail("licence check passed");
    }
    catch (LocalizableRuntimeException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("not licensed"));
    }

    // The batch download submits its job straight away; the job meets the same check.
    BJob job = run("batchDownload", new BSpyderDownloadParameters());
    assertEquals(BJobState.failed, job.getJobState());
    assertTrue(job.log().toString(), job.log().toString().contains("not licensed"));
    assertEquals(0, controller.getFile(301).length);
  }

  @Test
  public void downloadToAControllerThatDoesNotAnswerFails() throws Exception
  {
    try
    {
      device.invoke(device.getAction("spyderDownload"), new BSpyderDownloadParameters());
      fail("download to a controller nobody set up");
    }
    catch (LocalizableRuntimeException e)
    {
      // Without controller() nothing answers; the message is the device name, " : ", and the
      // localized download error.
      assertEquals("BACnetController : " + BUtilityClass.lx.getText("BacnetSpyder.DownloadError"), e.getMessage());
    }
    assertNull(device.get("DownloadUpload"));
  }

  @Test
  public void learnLogicIsRefusedByTheLicenceAndReleasesTheController() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    BJob job = run("learnLogic", null);
    assertEquals(BJobState.failed, job.getJobState());
    assertTrue(job.log().toString(), job.log().toString().contains("not licensed"));
    // The job took the controller (AV:5 in use) before the check and gives it back after.
    assertEquals(0f, controller.getReal(2, 5, 85), 0f);
    assertNull(device.get("DownloadUpload"));
  }

  @Test
  public void learnLogicFromTheToolReportsTheFailedLearnJob() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    run("loadControlProgram", null);
    // The controller holds an application (its GUID in file 302) and reports no configuration
    // error (AV:24..26).
    byte[] applVer = new byte[35];
    applVer[4] = 1;
    controller.setFile(302, applVer);
    controller.setReal(2, 24, 85, 255);
    controller.setReal(2, 25, 85, 255);
    controller.setReal(2, 26, 85, 0);
    // LearnLogic is a workbench command, so it needs an open shell for its dialogs; finally closes
    // the shell even when the assertion fails.
    BWbShell shell = new BWbShell();
    shell.open();
    try
    {
      // Learn Logic, Yes; the library search is closed unanswered, so the logic is learned from
      // the controller, and the learn job ends at the licence check.
      BDialog.clearAnswers();
      BDialog.queueAnswer(Integer.valueOf(BDialog.YES));
      new LearnLogic(shell, device, null).invoke();
      // Each live progress worker is joined for up to 20 s, so the dialogs it shows are recorded
      // before the last one is read.
      for (Thread t : Thread.getAllStackTraces().keySet()) if (t instanceof BSpyderProgressDialog.Worker) t.join(20000);
      // The last dialog shown is the worker's failure report.
      String shown = BDialog.getShown().get(BDialog.getShown().size() - 1);
      assertTrue(shown, shown.contains("Worker failed") && shown.contains("LEARN LOGIC FAILED!!"));
    }
    finally { shell.close(); }
  }

  @Test
  public void syncFromTheFieldDeviceIsRefusedAndFromTheDatabaseRuns() throws Exception
  {
    controller();
    // Syncing from the field device needs the licence; syncing from the database below does not,
    // and runs to success.
    BJob field = run("syncFromFieldDeviceToWiresheet", null);
    assertEquals(BJobState.failed, field.getJobState());
    assertTrue(field.log().toString(), field.log().toString().contains("not licensed"));

    BJob db = run("syncFromDatabaseDeviceToWiresheet", null);
    assertEquals(db.log().toString(), BJobState.success, db.getJobState());
    assertTrue(db.log().toString(), db.log().toString().contains("Synchronizing NCI values"));
  }

  @Test
  public void eulaAcceptanceIsKeptPerProductInTheHome() throws Exception
  {
    // The product key is matched without regard to case: slate1 is stored under
    // SLATE1_EULA.properties and found again as SLATE1, while slate2 stays unaccepted.
    assertEquals(BBoolean.FALSE, device.invoke(device.getAction("getEULAStatus"), BString.make("slate1")));
    device.invoke(device.getAction("updateEULAStatus"), BString.make("slate1"));
    assertTrue(new File(home, "Spyder_EULA/SLATE1_EULA.properties").isFile());
    assertEquals(BBoolean.TRUE, device.invoke(device.getAction("getEULAStatus"), BString.make("SLATE1")));
    assertEquals(BBoolean.FALSE, device.invoke(device.getAction("getEULAStatus"), BString.make("slate2")));
  }

  @Test
  public void syncStartedDuringAnotherOperationLeavesItsInProgressMarker() throws Exception
  {
    controller();
    // Another operation (a download) is running on the device.
    BUtilityClass.addDownloadUploadProperty(device, "Download in progress");

    // The marker's text is both the reason for the failure and the text the log must contain.
    BJob db = run("syncFromDatabaseDeviceToWiresheet", null);
    assertEquals(BJobState.failed, db.getJobState());
    assertTrue(db.log().toString(), db.log().toString().contains("Download in progress"));
    // A sync that did not set the marker must not remove it, or the running download would look
    // finished.
    assertNotNull(device.get("DownloadUpload"));

    BJob field = run("syncFromFieldDeviceToWiresheet", null);
    assertEquals(BJobState.failed, field.getJobState());
    assertTrue(field.log().toString(), field.log().toString().contains("Download in progress"));
    assertNotNull(device.get("DownloadUpload"));
  }

  @Test
  public void syncFromTheFieldDeviceLeavesTheControllerToTheToolThatHoldsIt() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    // Another tool holds the controller (AV:5 in use).
    controller.setReal(2, 5, 85, 7);
    BJob job = run("syncFromFieldDeviceToWiresheet", null);
    assertEquals(BJobState.failed, job.getJobState());
    assertTrue(job.log().toString(), job.log().toString().contains("Device in use"));
    // The value is still 7 after the failed job, so the job did not take the controller or release
    // it.
    assertEquals(7f, controller.getReal(2, 5, 85), 0f);
  }

  @Test
  public void learnLogicLeavesTheControllerToTheToolThatHoldsIt() throws Exception
  {
    InMemoryBacnetDevice controller = controller();
    controller.setReal(2, 5, 85, 3);   // AV:5 in use: another tool holds the controller
    BJob job = run("learnLogic", null);
    assertEquals(BJobState.failed, job.getJobState());
    // As with the sync, a learn job refused as busy leaves the other tool's value of 3 untouched.
    assertEquals(3f, controller.getReal(2, 5, 85), 0f);
  }

  @Test
  public void validateCountsTheParametersOfAnEncodeBlockWiredFromItsOutput() throws Exception
  {
    // OUTPUT, not the block's last slot, feeds another block; the parameters then take flash.
    run("loadControlProgram", null);
    BApplicationLogic logic = (BApplicationLogic)device.get("ControlProgram");
    Context wiresheet = new BasicContext();
    BEncode encode = new BEncode();
    BSubtract sub = new BSubtract();
    logic.add("Encode1", encode, 0, null, wiresheet);
    logic.add("Subtract1", sub, 0, null, wiresheet);
    // The link starts at the encode block's OUTPUT slot and ends at x1 on the subtract block.
    sub.add(null, sub.makeLink(encode, encode.getSlot("OUTPUT"), sub.getSlot("x1"), wiresheet), 0, null, wiresheet);

    BJob job = run("validate", new BSpyderValidationParameters());
    assertEquals(job.log().toString(), BJobState.success, job.getJobState());
    // Five rows of parameters, all 0, so one constant stored once.
    assertEquals(5, logic.getResourceManagerObject().getMemFlash().getNPotentialUsedMemory());
    assertEquals(1, logic.getResourceManagerObject().getMemFlash().getNActualUsedMemory());
  }

  @Test
  public void fullDownloadFailsAndKeepsTheModifiedBitsWhenTheBindingsCannotBeWritten() throws Exception
  {
    // Past the licence check, the download job hands the compiled files to the device's writer.
    BBlob[] compiled = new BBlob[40];
    for (int i = 0; i < compiled.length; i++) compiled[i] = BBlob.make(new byte[8192]);
    device.getSpyderDataManager().storeCompiledData(compiled);
    // The modified bit set is kept so it can be compared after the failed and the successful
    // download.
    BBitSet modified = BBitSet.make(BBitSet.DEFAULT, 35, true);
    device.setBinaryModified(modified);
    InMemoryBacnetDevice controller = controller();
    // The bindings program (263) does not answer, so the bindings file cannot be written.
    controller.removeObject(InMemoryBacnetDevice.PROGRAM, 263);
    // Called directly with true, the writer returns false instead of failing a job.
    assertFalse(new BBacnetFileWriter(device).download(device, device.getSpyderDataManager().getCompiledData(), true));
    assertEquals(modified, device.getBinaryModified());
    // File 301 was written in full before the bindings failed, so a failure part way leaves
    // earlier files in place.
    assertEquals(8192, controller.getFile(301).length);

    // Once the program answers again, the download succeeds and clears the bits.
    controller.setEnumerated(InMemoryBacnetDevice.PROGRAM, 263, InMemoryBacnetDevice.PROP_PROGRAM_CHANGE, 0);
    controller.setEnumerated(InMemoryBacnetDevice.PROGRAM, 263, InMemoryBacnetDevice.PROP_PROGRAM_STATE, 2);
    assertTrue(new BBacnetFileWriter(device).download(device, device.getSpyderDataManager().getCompiledData(), true));
    // Only a complete download resets the modified bits to the default.
    assertEquals(BBitSet.DEFAULT, device.getBinaryModified());
    assertEquals(8192, controller.getFile(263).length);
  }

  /** Compiles with the text build tool replaced by a shell script of the given line. */
  private BJob compileWithTextBuild(String line) throws Exception
  {
    File tool = new File(home, "Slate/bin/SlateTextBuild");
    // The shebang line makes the system run the script with sh, and the given line becomes its
    // only command.
    Files.write(tool.toPath(), ("#!/bin/sh\n" + line + "\n").getBytes("UTF-8"));
    // Execute permission is set explicitly, since writing the file does not guarantee it.
    tool.setExecutable(true);
    return run("compile", BBoolean.TRUE);
  }
}
