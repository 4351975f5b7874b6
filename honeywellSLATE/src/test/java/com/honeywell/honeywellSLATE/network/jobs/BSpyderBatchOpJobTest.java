package com.honeywell.honeywellSLATE.network.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Type;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.SpyderStationFixture;
import com.honeywell.honeywellSLATE.xl10Controller.device.BLearnLogicJob;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BValidationJob;

/**
 * The device manager's batch operations: the batch job the view submits to the job service runs
 * the operation's device action on each selected device in turn, waits for the job the action
 * posts, copies its log and disposes of it, and fails when a device's job fails.
 */
public class BSpyderBatchOpJobTest
{
  /**
   * Each test gets a fresh home, so a station saved by one test is not seen by the next.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private BStation station;
  private BBacnetSpyder device;

  @Before
  public void startStation() throws Exception
  {
    station = SpyderStationFixture.shippedStation(tmp.newFolder("baja_home"));
    station.startStation();
    // The shipped station's controller is named BACnetController; the batch ords below use the
    // same path.
    device = (BBacnetSpyder)BOrd.make("slot:/Drivers/BacnetNetwork/BACnetController").resolve(station).get();
  }

  @After
  public void stopStation()
  {
    station.stopStation();
  }

  @Test
  public void batchValidateValidatesEverySelectedDevice() throws Exception
  {
    BBacnetSpyder second = new BBacnetSpyder();
    ((BComponent)device.getParent()).add("Second", second);
    // The second device has its own object id and address, so the network holds two distinct
    // devices.
    second.setObjectId(BBacnetObjectIdentifier.make(8, 7));
    second.setAddress(new BBacnetAddress(0, new byte[] { 7 }));
    // Both devices start at 1 and must read 0 after the batch, so the action must have run on each
    // one.
    assertEquals(1, device.getValidateStatus());
    assertEquals(1, second.getValidateStatus());

    BJob batch = runBatch(BBatchJobOpEnum.validate, BValidationJob.TYPE, "BACnetController", "Second");
    assertEquals(BJobState.success, batch.getJobState());
    assertEquals(0, device.getValidateStatus());
    assertEquals(0, second.getValidateStatus());
    String log = batch.log().toString();
    assertTrue(log, log.contains("Validation ended on device - BACnetController"));
    assertTrue(log, log.contains("Validation ended on device - Second"));
    // The devices' jobs are disposed of: only the batch job stays in the service.
    assertEquals(1, BJobService.getService().getJobs().length);
  }

  @Test
  public void batchFailsWhenADeviceJobFails() throws Exception
  {
    // No controller answers at the device's address: learning its logic fails.
    BJob batch = runBatch(BBatchJobOpEnum.learnLogic, BLearnLogicJob.TYPE, "BACnetController");
    assertEquals(BJobState.failed, batch.getJobState());
    assertTrue(batch.log().toString(), batch.log().toString().contains("Learn Logic Job Failed"));
    // A failed learn leaves no DownloadUpload child on the device.
    assertNull(device.get("DownloadUpload"));
  }

  @Test
  public void canceledBatchEndsWhileWaitingForADeviceJob() throws Exception
  {
    BBacnetSpyder second = new BBacnetSpyder();
    ((BComponent)device.getParent()).add("Second", second);
    second.setObjectId(BBacnetObjectIdentifier.make(8, 7));
    second.setAddress(new BBacnetAddress(0, new byte[] { 7 }));

    // Validating posts a validation job, never the learn-logic job the batch waits for.
    BJob batch = submitBatch(BBatchJobOpEnum.validate, BLearnLogicJob.TYPE, "BACnetController", "Second");
    // Gives the batch time to start the first device's action before the cancel.
    Thread.sleep(1000);
    batch.cancel();
    // join must return within 10 seconds: a cancel has to end the wait for a device job.
    assertTrue(batch.join(10000));
    assertEquals(BJobState.canceled, batch.getJobState());
    // No action runs on the second device after the cancel: only the batch job and the first
    // device's validation job are in the service.
    assertEquals(2, BJobService.getService().getJobs().length);
  }

  /** Submits the batch job as the device manager's buttons do, for the devices of the network. */
  private BJob runBatch(BBatchJobOpEnum op, Type childType, String... devices) throws Exception
  {
    BJob batch = submitBatch(op, childType, devices);
    // Allows 30 seconds for the whole batch; join returns false while the batch is still running.
    assertTrue(batch.join(30000));
    return batch;
  }

  private BJob submitBatch(BBatchJobOpEnum op, Type childType, String... devices) throws Exception
  {
    ArrayList<BOrd> ords = new ArrayList<BOrd>();
    // Device ords are paths under the BacnetNetwork container, the same container named in make().
    for (String d : devices) ords.add(BOrd.make("station:|slot:/Drivers/BacnetNetwork/" + d));
    BSpyderBatchOpJob job = BSpyderBatchOpJob.make(op, ords, childType, "BacnetNetwork");
    // The job service returns the batch job's ord, which is resolved against the station to get
    // the job.
    return (BJob)BJobService.getService().submitAction(job).resolve(station).get();
  }
}
