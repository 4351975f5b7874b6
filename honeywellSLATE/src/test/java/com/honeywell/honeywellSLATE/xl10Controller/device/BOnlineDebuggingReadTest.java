package com.honeywell.honeywellSLATE.xl10Controller.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStation;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.SpyderStationFixture;
import com.honeywell.honeywellSLATE.deviceModes.common.station.CommonModeThread;
import com.honeywell.honeywellSLATE.deviceModes.common.station.CommonStateThread;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.BDebugSubscriptionComp;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.tridium.bacnet.stack.InMemoryBacnetDevice;

/**
 * Online debugging reads the controller: on the station shipped with the host example, with the
 * build tools' stand-ins in its home, the program's wire sheet is in the device's debug list (as
 * its view puts it there); starting online debugging compiles the program, writes the PVID of the
 * linked output to the controller's debug index AV_DebugIndex0 and shows the value the controller
 * reports in AV_Debug0 on that output.
 */
public class BOnlineDebuggingReadTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private BStation station;

  @After
  public void stopStation() throws Exception
  {
    joinThreads(CommonModeThread.class);
    joinThreads(CommonStateThread.class);
    if (station != null) station.stopStation();
    InMemoryBacnetDevice.removeAll();
  }

  @Test
  public void debugIndexWrittenAndValueReadBack() throws Exception
  {
    File home = tmp.newFolder("baja_home");
    station = SpyderStationFixture.shippedStation(home);
    SpyderStationFixture.installTools(home);
    station.startStation();
    BBacnetSpyder device = (BBacnetSpyder)BOrd.make("slot:/Drivers/BacnetNetwork/BACnetController").resolve(station).get();
    InMemoryBacnetDevice controller = InMemoryBacnetDevice.setUp(0, device.getAddress());
    controller.setReal(2, 5, 85, 0);      // AV:5 in use: free
    controller.setReal(2, 40, 85, 42.5);  // AV_Debug0: what the controller reports at the debug index

    BOrd job = device.loadControlProgram();
    assertTrue(((BJob)job.resolve(station).get()).join(20000));
    BApplicationLogic logic = (BApplicationLogic)device.get("ControlProgram");
    Context wiresheet = new BasicContext();
    BAdd add = new BAdd();
    BSubtract sub = new BSubtract();
    logic.add("Add1", add, 0, null, wiresheet);
    logic.add("Subtract1", sub, 0, null, wiresheet);
    sub.add(null, sub.makeLink(add, add.getSlot("Y"), sub.getSlot("x1"), wiresheet), 0, null, wiresheet);

    // The wire sheet's view lists the program under its shell in the debug list.
    BDebugSubscriptionComp shell = new BDebugSubscriptionComp();
    device.getDebugList().add("shell", shell);
    shell.add(SlotPath.escape(logic.getHandleOrd().toString()), BInteger.make(1));

    device.modeChangeAction(BPiranhaModeEnum.OnlineDebuggingMode);
    joinThreads(CommonModeThread.class);
    int pvid = add.getPVID(add.getSlot("Y"));
    assertEquals(3000, pvid);   // the first float PVID compile gives a linked output
    assertEquals(pvid, controller.getReal(2, 30, 85), 0f);

    long end = System.currentTimeMillis() + 15000;
    while (((BStatusNumeric)add.get("Y")).getValue() != 42.5 && System.currentTimeMillis() < end) Thread.sleep(50);
    assertEquals(42.5, ((BStatusNumeric)add.get("Y")).getValue(), 0);

    // Engineering mode ends the debugging thread.
    device.modeChangeAction(BPiranhaModeEnum.EngineeringMode);
  }

  private static void joinThreads(Class<?> type) throws InterruptedException
  {
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (type.isInstance(t)) t.join(20000);
  }
}
