package com.honeywell.bacnetSLATE.xl10Controller.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.acceptLicenceAgreement;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.find;

import java.io.File;
import java.util.Collections;
import java.util.jar.JarFile;

import javax.baja.agent.AgentInfo;
import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.sidebar.BWbSideBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.SpyderStationFixture;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.library.BWbXL10Profile;
import com.honeywell.honeywellSLATE.library.BXL10NextGenLibSideBar;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BWiringDiagram;
import com.tridium.workbench.nav.ComponentMenu;

/**
 * The device of the host example's station as the workbench shows it: the views registered on
 * it, its popup menu (the menu agent BBacnetSpyderMenu) and the library side bar with its Library
 * options menu. Each is behind the licence agreement, which the user accepts in its dialog (Accept,
 * then OK) where a test says.
 */
public class BBacnetSpyderWorkbenchTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  BStation station;
  BBacnetSpyder device;
  BWbShell shell;

  @Before
  public void setUp() throws Exception
  {
    File home = tmp.newFolder("baja_home");
    new File(home, "slate").mkdirs();
    station = SpyderStationFixture.shippedStation(home);
    station.startStation();
    BComponent network = (BComponent)BOrd.make("slot:/Drivers/BacnetNetwork").resolve(station).get();
    device = network.getChildren(BBacnetSpyder.class)[0];

    BDialog.clearAnswers();
    shell = new BWbShell();
    shell.setProfile(new BWbXL10Profile(shell));
    shell.open();
  }

  @After
  public void tearDown()
  {
    shell.close();
    station.stopStation();
    BDialog.clearAnswers();
  }

  /** Loads the device's control program as opening its wire sheet does. */
  void openControlProgram() throws Exception
  {
    assertTrue(((BJob)device.loadControlProgram().get(station)).join(20000));
  }

  @Test
  public void viewsRegisteredOnTheDeviceShowIt() throws Exception
  {
    acceptLicenceAgreement();
    // Going to the device opens its first view: the controller summary.
    shell.hyperlink(device.getNavOrd());
    assertTrue(shell.getActiveView() instanceof BBacnetControllerSummaryView);
    String view = shell.getActiveView().dumpTree();
    assertTrue(view, view.contains("Label Label text=\"BACnetController\""));
    assertTrue(view, view.contains("Button btnModuleSelect text=\"Module Selection\""));
    assertTrue(view, view.contains("Button btnBuildSystem text=\"Build System\""));
    assertTrue(view, view.contains("Software Tool Version 1.0\""));

    // The wiring diagram, from the Views sub menu of the device's menu.
    BMenu menu = ComponentMenu.makePopup(shell, device);
    ((BAbstractButton)find(menu, "WiringDiagram")).press();
    assertTrue(shell.getActiveView() instanceof BWiringDiagram);
    view = shell.getActiveView().dumpTree();
    // One drop-down and label per terminal of the model, then Save and Reset.
    assertTrue(view, view.contains("Label Widget1 text=\"AI1\""));
    assertTrue(view, view.contains("Button Widget56 text=\"Save\" disabled"));

    // The alarms view (offered on the device in engineering mode, where its control program is
    // open): the controller does not answer, so it says the device is down.
    openControlProgram();
    shell.openView(BBacnetAlarmsView.TYPE, device.getNavOrd());
    view = shell.getActiveView().dumpTree();
    assertTrue(view, view.contains("Button btnRefresh text=\"Refresh\""));
    String shown = BDialog.getShown().get(BDialog.getShown().size() - 1);
    assertTrue(shown, shown.contains("text=\"Device down"));
  }

  @Test
  public void menuListsTheCommandsAndRunsTheAction() throws Exception
  {
    acceptLicenceAgreement();
    BMenu menu = ComponentMenu.makePopup(shell, device);
    String tree = menu.dumpTree();
    assertTrue(tree, tree.contains("MenuItem BacnetControllerSummaryView text=\"SLATE Device Summary View\""));
    assertTrue(tree, tree.contains("MenuItem EngineeringMode text=\"Engineering Mode\""));
    assertTrue(tree, tree.contains("MenuItem BuildSystem text=\"Compile\""));

    // A device loaded from a library (with its control program) keeps its actions; outside
    // engineering mode the online ones (matched on their labels) are taken out.
    openControlProgram();
    device.setLoaded(true);
    menu = ComponentMenu.makePopup(shell, device);
    tree = menu.dumpTree();
    assertTrue(tree, tree.contains("MenuItem generateNetworkObjects text=\"Generate Network Objects\""));
    assertFalse(tree, tree.contains("fetchObjectNames"));
    assertFalse(tree, tree.contains("learnLinks"));

    BUtilityClass.setGenerateNetworkObjFlag(device);
    ((BAbstractButton)find(menu, "generateNetworkObjects")).press();
    assertFalse(BUtilityClass.isGenerateNetworkObjFlagSet(device));
  }

  @Test
  public void diagnosticsLeavesTheControllerToTheRunThatHoldsIt() throws Exception
  {
    openControlProgram();
    assertEquals(BPiranhaModeEnum.EngineeringMode, device.getEffectiveMode());
    // Another diagnostics run holds the controller.
    device.setBusyFlagAction(BBoolean.TRUE);
    device.setSErrorStatus(BBacnetSpyderMenu.lx.getText("BXL10NextGenMenu.Diagnostics"));
    BBacnetSpyderMenu.INSTANCE.new CreateDiagCommandClass(shell, device.get("ControlProgram")).invoke();
    assertTrue(device.getBusyFlag());
  }

  @Test
  public void librarySideBarIsRefusedWithoutTheLicenceAgreement()
  {
    AgentInfo[] agents = shell.getAgents(null).list();
    assertEquals(BXL10NextGenLibSideBar.TYPE, agents[0].getAgentType());
    try
    {
      agents[0].getInstance();
      fail("the side bar opened");
    }
    catch (LocalizableRuntimeException e)
    {
      assertEquals("The license agreement has not been accepted", e.getMessage());
    }
    assertEquals(1, BDialog.getShown().size());
    assertTrue(BDialog.getShown().get(0).startsWith("EULADialog text=\"License Agreement\""));
  }

  @Test
  public void libraryOptionsMakeAMacroAndExportIt() throws Exception
  {
    acceptLicenceAgreement();
    // The side bar shown in the shell, as the user's choice of it among the shell's side bars does.
    BWbSideBar bar = (BWbSideBar)shell.getAgents(null).list()[0].getInstance();
    shell.add(null, bar);
    BAbstractButton options = (BAbstractButton)find(bar, "Button");
    assertEquals("Library options", options.getText());

    // Library options drops its menu: New > Macro, named as offered.
    options.press();
    BDialog.queueAnswer("OK");
    item(BMenu.getOpen(), "Macro").press();

    // Library options, Export Applications: the macro checked, to the file offered.
    options.press();
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        BWidget list = find(d, "lt_lib_item");
        list.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, list, 0, 5, 5, 1, false));
        return "bt_ok";
      }
    });
    item(BMenu.getOpen(), "Export Applications").press();
    String shown = BDialog.getShown().get(BDialog.getShown().size() - 1);
    assertTrue(shown, shown.contains("text=\"Export succeeded\""));
    try (JarFile jar = new JarFile(new File(Sys.getStationHome(), "exportedApps.jar")))
    {
      String entries = Collections.list(jar.entries()).toString();
      assertTrue(entries, entries.matches(".*Standard/[-0-9a-f]+/Macro.libbog.*"));
    }
  }

  /** The menu item with this text, in the menu or its sub menus. */
  static BAbstractButton item(BWidget w, String text)
  {
    if (w instanceof BAbstractButton && text.equals(((BAbstractButton)w).getText())) return (BAbstractButton)w;
    if (w instanceof BSubMenuItem) w = ((BSubMenuItem)w).getMenu();
    for (BWidget kid : w.getChildWidgets())
    {
      BAbstractButton b = item(kid, text);
      if (b != null) return b;
    }
    return null;
  }
}
