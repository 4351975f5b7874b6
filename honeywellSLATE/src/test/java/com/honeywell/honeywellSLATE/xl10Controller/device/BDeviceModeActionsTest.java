package com.honeywell.honeywellSLATE.xl10Controller.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.find;

import java.io.File;

import javax.baja.agent.AgentList;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BList;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.BWbView;
import javax.baja.workbench.view.BWbComponentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.SpyderStationFixture;
import com.honeywell.honeywellSLATE.deviceModes.common.station.CommonModeThread;
import com.honeywell.honeywellSLATE.deviceModes.common.station.CommonStateThread;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.engineering.station.BEngineeringMode;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BAverage;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BAdd;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BSubtract;
import com.honeywell.honeywellSLATE.library.BWbXL10Profile;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;
import com.tridium.bacnet.stack.InMemoryBacnetDevice;
import com.tridium.workbench.nav.ComponentMenu;

/**
 * On the station shipped with the host example: the device's control program is loaded from and
 * unloaded to the station's virtual file through the device actions; online debugging switches
 * through modeChangeAction; and the workbench's Engineering Mode and Normal Mode menu commands and
 * the mode buttons of the program's view open, simulate and let go of the program, the watch window
 * side bar showing the points selected in the view.
 */
public class BDeviceModeActionsTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private BStation station;
  private BBacnetSpyder device;

  @Before
  public void startStation() throws Exception
  {
    File home = tmp.newFolder("baja_home");
    station = SpyderStationFixture.shippedStation(home);
    // Online debugging compiles with the build tools of the framework home.
    SpyderStationFixture.installTools(home);
    station.startStation();
    device = (BBacnetSpyder)BOrd.make("slot:/Drivers/BacnetNetwork/BACnetController").resolve(station).get();
  }

  @After
  public void stopStation() throws Exception
  {
    joinModeThreads();
    station.stopStation();
    InMemoryBacnetDevice.removeAll();
    // The folder of the saved programs is the one of the VM's first station: the program saved
    // here would be loaded by the next test on the shipped station.
    File saved = VirtualSupport.getXL10VirtualFile(device.getVirtualFileName());
    if (saved != null) saved.delete();
  }

  @Test
  public void unloadSavesTheProgramToItsFileAndLoadBringsItBack() throws Exception
  {
    assertNull(device.get("ControlProgram"));
    BApplicationLogic logic = load();
    assertTrue(device.getLogicLoaded());
    assertEquals(Flags.TRANSIENT, device.getFlags(device.getSlot("ControlProgram")) & Flags.TRANSIENT);
    assertNull(device.get("modeSwitch"));
    logic.set("description", BString.make("edited"));

    String file = device.getVirtualFileName().toString();
    device.unloadControlProgram();
    assertNull(device.get("ControlProgram"));
    assertNull(device.get("modeSwitch"));
    assertFalse(device.getLogicLoaded());
    assertEquals(file, device.getVirtualFileName().toString());
    assertTrue(VirtualSupport.getXL10VirtualFile(device.getVirtualFileName()).exists());

    assertEquals("edited", load().get("description").toString());
    assertEquals(1, device.getChildren(BApplicationLogic.class).length);
  }

  @Test
  public void onlineDebuggingHoldsTheControllerInUseUntilEngineeringMode() throws Exception
  {
    InMemoryBacnetDevice controller = InMemoryBacnetDevice.setUp(0, device.getAddress());
    load();
    // Another tool holds the controller: online debugging does not start.
    controller.setReal(2, 5, 85, 7);
    changeMode(BPiranhaModeEnum.OnlineDebuggingMode);
    assertEquals(BPiranhaModeEnum.EngineeringMode, device.getEffectiveMode());
    assertTrue(device.getObjPiranhaMode() instanceof BEngineeringMode);
    assertFalse(device.getBusyFlag());

    controller.setReal(2, 5, 85, 0);
    changeMode(BPiranhaModeEnum.OnlineDebuggingMode);
    assertEquals(BPiranhaModeEnum.OnlineDebuggingMode, device.getEffectiveMode());
    assertEquals(BUtilityClass.PIRANHA_IN_USE_NUMBER, controller.getReal(2, 5, 85), 0f);

    changeMode(BPiranhaModeEnum.EngineeringMode);
    assertEquals(BPiranhaModeEnum.EngineeringMode, device.getEffectiveMode());
    assertEquals(0f, controller.getReal(2, 5, 85), 0f);
  }

  @Test
  public void workbenchCommandsOpenTheProgramSimulateItAndLetItGo() throws Exception
  {
    BWbShell shell = new BWbShell();
    shell.setProfile(new BWbXL10Profile(shell));
    shell.open();
    try
    {
      // The device's menu is behind the licence agreement: the user accepts it.
      ControlProgramStation.acceptLicenceAgreement();
      ((BAbstractButton)find(ComponentMenu.makePopup(shell, device), "EngineeringMode")).press();
      joinThreads(BSpyderProgressDialog.Worker.class);
      BApplicationLogic logic = (BApplicationLogic)device.get("ControlProgram");
      assertTrue(device.getLogicLoaded());
      assertTrue(logic.isSubscribed());
      assertEquals(logic, ((BWbComponentView)shell.getActiveView()).getCurrentValue());

      // Two linked blocks on the sheet; the tool bar's Select Points: Add1's output Y for the
      // watch window.
      Context wiresheet = new BasicContext();
      BAdd add = new BAdd();
      BSubtract sub = new BSubtract();
      logic.add("Add1", add, 0, null, wiresheet);
      logic.add("Subtract1", sub, 0, null, wiresheet);
      sub.add(null, sub.makeLink(add, add.getSlot("Y"), sub.getSlot("x1"), wiresheet), 0, null, wiresheet);
      BDialog.queueAnswer(new BDialog.Answer()
      {
        public Object answer(BDialog d)
        {
          click(find(d, "lb_Blocks"), 1, 1);
          click(find(d, "lb_Outputs"), 0, 1);
          ((BAbstractButton)find(d, "Select")).press();
          return "DiagnosticOk";
        }
      });
      press(shell, "SelectPointButton");

      // The view's tool bar: Simulate. The watch window side bar offers the simulated device;
      // chosen in its drop-down, it lists the selected point with the point's value.
      press(shell, "SimulationModeButton");
      assertEquals(BPiranhaModeEnum.SimulationMode, device.getEffectiveMode());
      AgentList bars = shell.getAgents(null);
      BWidget watch = (BWidget)bars.get(bars.indexOf("Watch Window")).getInstance();
      shell.add(null, watch);
      click(find(watch, "list"), 0, 2);
      long end = System.currentTimeMillis() + 15000;
      while (find(watch, "Val1") == null
             || !String.valueOf(((BStatusNumeric)add.get("Y")).getValue()).equals(((BLabel)find(watch, "Val1")).getText()))
      {
        assertTrue(add.get("Y") + "\n" + watch.dumpTree(), System.currentTimeMillis() < end);
        Thread.sleep(50);
      }
      assertEquals("Add1", ((BLabel)find(watch, "Block1")).getText());
      assertEquals("Y", ((BLabel)find(watch, "Prop1")).getText());

      // Then Pause; the paused simulation still refuses a block the user adds (the edit carries
      // the user's context); Stop goes back to engineering mode.
      press(shell, "PauseButton");
      assertEquals(BPiranhaStateEnum.Paused, device.getEffectiveState());
      try
      {
        logic.add("Average", new BAverage(), 0, null, new BasicContext());
        fail("a block was added in simulation");
      }
      catch (LocalizableRuntimeException e)
      {
        assertEquals(BDeviceModeActions.lx.get("simulation1"), e.getMessage());
      }
      press(shell, "StopButton");
      assertEquals(BPiranhaModeEnum.EngineeringMode, device.getEffectiveMode());
      logic.add("Average", new BAverage(), 0, null, new BasicContext());

      // Normal mode lets go of the program; the device unloads it once nothing holds it.
      ((BAbstractButton)find(ComponentMenu.makePopup(shell, device), "NormalMode")).press();
      joinThreads(BSpyderProgressDialog.Worker.class);
      assertFalse(logic.isSubscribed());
      end = System.currentTimeMillis() + 15000;
      while (device.getLogicLoaded() && System.currentTimeMillis() < end) Thread.sleep(100);
      assertNull(device.get("ControlProgram"));
    }
    finally
    {
      shell.close();
      BDialog.clearAnswers();
    }
  }

  /** Runs the device's loadControlProgram action and waits for the load job it submits. */
  private BApplicationLogic load() throws Exception
  {
    BOrd job = device.loadControlProgram();
    assertNotNull(job);
    assertTrue(((BJob)job.resolve(station).get()).join(20000));
    return (BApplicationLogic)device.get("ControlProgram");
  }

  private void changeMode(BPiranhaModeEnum mode) throws Exception
  {
    device.modeChangeAction(mode);
    joinModeThreads();
  }

  /** The mode and state changes run on their own threads: wait for them to end. */
  private static void joinModeThreads() throws InterruptedException
  {
    joinThreads(CommonModeThread.class);
    joinThreads(CommonStateThread.class);
  }

  private static void joinThreads(Class<?> type) throws InterruptedException
  {
    for (Thread t : Thread.getAllStackTraces().keySet())
      if (type.isInstance(t)) t.join(20000);
  }

  /** Clicks an item of a list (clicks: 1, or 2 to pick it). */
  private static void click(BWidget list, int item, int clicks)
  {
    list.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, list, 0, 5, 5 + BList.ITEM_HEIGHT * item, clicks, false));
  }

  /** Presses a button of the tool bar of the view the shell shows, and waits for the mode change. */
  private static void press(BWbShell shell, String button) throws InterruptedException
  {
    ((BAbstractButton)find(((BWbView)shell.getActiveView()).getViewToolBar(), button)).press();
    joinModeThreads();
  }
}
