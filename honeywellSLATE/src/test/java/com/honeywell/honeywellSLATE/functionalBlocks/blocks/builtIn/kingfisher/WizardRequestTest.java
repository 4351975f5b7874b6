/*
 * Drives the wall-module wizard's requests through a UIFwController and checks which forward each
 * request ends on and what it leaves in the session's configuration or stores. openWizardSession
 * points baja.home at a temporary folder, sets the shared shell and lets a BSBusConfigDialog
 * initialise the controller and load the target block. It then takes the controller and session id
 * from the dialog's static fields and adds a Zone category that every test builds on. The helpers
 * build requests the way the panes fill them; submit returns the forward name; fill loads Zone
 * with enough parameters to reach set file sizes; and reopen loads the block again into the same
 * session to read its resource stores.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.generic.ui.framework.IUIFwResponse;
import com.honeywell.generic.ui.framework.IUIFwSession;
import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.BXL10NextGenFbMenuCommands;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumeration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleType;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;

import java.util.Properties;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.workbench.BWbShell;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wall-module wizard's requests run through the shipped request configuration (cfg.xml), on a
 * session opened and loaded the way the wizard opens on a wall-module block; the requests are
 * filled in as the panes fill them.
 */
public class WizardRequestTest
{
  /**
   * A fresh folder for each test, used as baja.home.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Controller and session id, copied from BSBusConfigDialog's static fields once the dialog has
   * set them up.
   */
  private UIFwController c;
  private String sid;
  /**
   * target is the block the wizard opens on; wm is the session's bean holding the copy being
   * edited.
   */
  private BSBusWallModule target;
  private BSBusWallModule wm;

  @Before
  public void openWizardSession() throws Exception
  {
    // Each test gets its own baja.home, so files written under it do not carry over from one test
    // to the next.
    System.setProperty("baja.home", tmp.newFolder("baja_home").getPath());
    // A static shell, which both this method and reopen hand to their dialogs.
    BXL10NextGenFbMenuCommands.FbShell = new BWbShell();
    target = new BSBusWallModule();
    BSBusConfigDialog dialog = new BSBusConfigDialog();
    dialog.target = target;
    dialog.shell = BXL10NextGenFbMenuCommands.FbShell;
    // initializeControllerInUIFrmwrk sets up the controller and session, which loadStationObject
    // then loads. reopen calls only loadStationObject and reuses both.
    dialog.initializeControllerInUIFrmwrk();
    dialog.loadStationObject();
    c = BSBusConfigDialog.c;
    sid = BSBusConfigDialog.sessionId;
    IUIFwSession session = c.getSession(sid);
    wm = (BSBusWallModule)session.getBean("sBusWallModule");
    // The resource counter must be in the session before any memory-usage checks can run.
    assertNotNull(session.getBean("resourceCounter"));
    // The session edits a copy of the block's configuration, with its library path resolved.
    assertTrue(wm.getKFConfiguration() != target.getKFConfiguration());
    assertNotNull(wm.getKFConfiguration().getGeneralSettingsConfig().get("libraryPath"));
    // Every test starts with a Zone category in the session configuration, added through the
    // addCategory request.
    assertEquals("success", submit(category("Zone", "addCategory")));
  }

  @Test
  public void addParameterLandsInTheSessionConfiguration() throws Exception
  {
    BCategoryDetailsConfig zone = (BCategoryDetailsConfig)categories().get("Zone");
    assertNotNull(zone);
    // The category exists only in the session copy; the target block's configuration does not have
    // it.
    assertNull(target.getKFConfiguration().getCategoryParameterConfig().get("Zone"));

    assertEquals("success", submit(addParameter("SetPt")));
    // The parameter was sent under the slot name tempParam but is stored under its parameter name.
    BParamDetailsConfig saved = (BParamDetailsConfig)zone.get("SetPt");
    assertNotNull(saved);
    assertEquals("SetPt", saved.getParameterName());
    assertEquals(BEnumParameterTypeDrpDown.ValueFromController, saved.getParameterType());
  }

  @Test
  public void refusedParameterNameStopsBeforeTheAction() throws Exception
  {
    // ValidationParamName refuses a leading digit; the action that would add it never runs.
    assertEquals("invalidName", submit(addParameter("1Zone")));
    BComponent zone = (BComponent)categories().get("Zone");
    // No parameter in Zone shows that nothing was added.
    assertEquals(0, zone.getChildren(BParamDetailsConfig.class).length);
  }

  @Test
  public void newDefaultHomeScreenGoesOnToSetAsDefault() throws Exception
  {
    // newHomeScreen copies Zone.SetPt, so that parameter has to exist first.
    assertEquals("success", submit(addParameter("SetPt")));
    // A new screen marked as default forwards to actionSetAsDefault, which runs on the same
    // request and clears the default flag of every other screen.
    assertEquals("success", submit(newHomeScreen("Home")));
    assertEquals("success", submit(newHomeScreen("Away")));
    // Screens are keyed HS0 and HS1 in the order they were created.
    BHomeScreenConfig screens = wm.getKFConfiguration().getHomeScreenConfig();
    assertFalse(((BHomeScreenDetailsConfig)screens.get("HS0")).getSetAsDefault());
    BHomeScreenDetailsConfig away = (BHomeScreenDetailsConfig)screens.get("HS1");
    assertEquals("Away", away.getHomescreenName());
    assertTrue(away.getSetAsDefault());
  }

  @Test
  public void enablingTheOccupancyCommandCountsItsOverride() throws Exception
  {
    // file 1 of the TR70 at 885 of its 900 bytes; the occupied override takes 17 more
    fill(16, 17);
    assertEquals("memUsageExceeded", submit(enableOccupancyCommand()));
  }

  @Test
  public void savedOverrideTimesAreCounted() throws Exception
  {
    // file 1 at 879 bytes, 896 with the occupied override held
    fill(14, 20);
    assertEquals("success", submit(enableOccupancyCommand()));
    // timed in hours, the override takes 9 more: over the TR70's 900
    IUIFwRequest request = c.createRequest(sid, "saveOverrideDetailsConfigAction");
    BOverrideDetailsConfig times = (BOverrideDetailsConfig)request.getBean("overrideDetailsConfig");
    times.add("activeOverrideSetting", BString.make("occupied"));
    times.setOverrideType(1);
    times.setMinTimeHours(1);
    times.setMaxTimeHours(2);
    assertEquals("memUsageExceeded", submit(request));
  }

  @Test
  public void showingTheEffectiveOccupancyIsCounted() throws Exception
  {
    // file 1 at 900 bytes while no occupancy status is shown; showing it takes 2 more
    fill(10, 28);
    // Status display is set on the session configuration before the request asks to show the
    // effective occupancy status.
    wm.getKFConfiguration().getOccupancyOverrideConfig().setOccupnacyStatusDisplay(2);
    IUIFwRequest request = c.createRequest(sid, "showEffOccStatusAction");
    ((BOccupancyOverrideConfig)request.getBean("occupancyOverrideConfig")).add("isShowEffOccStatus", BBoolean.TRUE);
    assertEquals("memUsageExceeded", submit(request));
  }

  @Test
  public void classicWallModuleKeptOnItsModelGoesBackToItsOwnScreen() throws Exception
  {
    // With a classic model still selected at finish, and a BWallModule passed in, the wizard
    // forwards to modelChangedToTR23 and returns a wallModule bean of the classic block type.
    wm.getKFConfiguration().getGeneralSettingsConfig().setModelSelected(BEnumWallModuleModel.tr23h);
    IUIFwRequest request = c.createRequest(sid, "actionOnFinish");
    request.addBean("sBusWallModuleInReq", new BWallModule(true));
    IUIFwResponse response = c.submitRequest(request);
    assertEquals("modelChangedToTR23", response.getForwardCfg().getName());
    assertTrue(response.getBean("wallModule") instanceof BWallModule);
  }

  @Test
  public void humidityOffsetTakesTheHumidityOffsetPVID() throws Exception
  {
    // With the module type set to TempHumidity, an offset parameter with Sensor 1 is expected to
    // compile to the humidity offset's PVID.
    wm.getKFConfiguration().getGeneralSettingsConfig().setSelectedWallModuleType(BEnumWallModuleType.TempHumidity);
    IUIFwRequest request = category("Zone", "addParameter");
    BCategoryDetailsConfig cat = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
    // Same flags as addParameter sets for a pane save.
    cat.setValidationNeeded(false);
    cat.setCheckNeeded(false);
    BParamDetailsConfig param = new BParamDetailsConfig();
    param.setParameterName("HumOff");
    param.setOriginalParamName("HumOff");
    param.setParameterType(BEnumParameterTypeDrpDown.SensorOffsetValue);
    BSBusWallModuleCompileTest.limits(param, -5f, 5f, 0f, 0);
    param.add("Sensor", BInteger.make(1));
    // The pane passes the new parameter as tempParam; it is looked up afterwards under its name,
    // HumOff.
    cat.add("tempParam", param);
    assertEquals("success", submit(request));
    // the compiled humidity offset is PVID 16385; CO2's is 16386
    assertEquals(BInteger.make(16385), ((BComponent)((BComponent)categories().get("Zone")).get("HumOff")).get("paramPVID"));
  }

  @Test
  public void refusedEnumSaveKeepsTheLibrary() throws Exception
  {
    IUIFwRequest save = c.createRequest(sid, "actionSaveParamEnumLib");
    // Fan with two entries, sent as value and label pairs.
    save.addBean("selectedEnumName", "Fan");
    save.addBean("enumRange", new String[][] { { "0", "Off" }, { "1", "On" } });
    assertEquals("success", submit(save));
    // a save without an enum name is refused before the library file is rewritten
    save = c.createRequest(sid, "actionSaveParamEnumLib");
    save.addBean("enumRange", new String[][] { { "0", "Low" } });
    assertEquals("error", submit(save));
    // The library, loaded again from the session, still maps Fan to the first save's labels,
    // written as value=label pairs separated by a comma and a space.
    IUIFwResponse load = c.submitRequest(c.createRequest(sid, "actionLoadParameterEnum"));
    assertEquals("0=Off, 1=On", ((Properties)load.getBean("zioEnumLibraryProp")).getProperty("Fan"));
  }

  @Test
  public void openingTheWizardStoresEachOverridesLabel() throws Exception
  {
    BOverrideDetailsConfig days = new BOverrideDetailsConfig();
    days.setOverrideType(BOverrideDetailsConfig.TIMIED_DAYS_OVERRIDE_TYPE);
    days.add("minTimeDays", BInteger.make(1));
    days.add("maxTimeDays", BInteger.make(7));
    // The occupied override keeps default details (held) and only the unoccupied one is timed in
    // days. Both go on the target, because labels are stored when the wizard loads the block.
    target.getKFConfiguration().getOccupancyOverrideConfig().add("OccOverrideDetails", new BOverrideDetailsConfig());
    target.getKFConfiguration().getOccupancyOverrideConfig().add("UnOccOverrideDetails", days);
    BKFResourceOptimization stores = reopen();
    // the occupied override is held (HOLD), the unoccupied one timed in days (DAYS, 1..7)
    assertTrue(stores.getLabelIndex(BKFResourceOptimization.m_CONTINUOUS_LABEL) >= 0);
    assertTrue(stores.getLabelIndex(BKFResourceOptimization.m_TIMED_DAYS_LABEL) >= 0);
  }

  @Test
  public void removingEnumsKeepsTheLabelsOfTheOthers() throws Exception
  {
    // The parameters go on the target rather than the session copy, so reopen builds the enum
    // stores from them.
    BCategoryDetailsConfig zone = BSBusWallModuleCompileTest.category(target.getKFConfiguration(), "Zone");
    // Fan's default is the label that Mode added for its own default, ahead of Fan's labels
    String[][] enums = { { "Mode", "0=Off, 1=On|2=Auto" }, { "Fan", "0=Lo, 1=Hi|2=Auto" }, { "Door", "0=Shut, 1=Open|0=Shut" } };
    for (int i = 0; i < enums.length; i++)
    {
      BParamDetailsConfig p = BSBusWallModuleCompileTest.param(zone, enums[i][0], BEnumParameterTypeDrpDown.ValueFromWallModule, 1, -1);
      p.setIsEnumerator(true);
      p.add("enumRange", BString.make(enums[i][1]));
    }
    BKFResourceOptimization stores = reopen();
    // Mode's labels go, its default stays for Fan; then Fan's labels and that default go
    stores.removeEnumFromEnumStore(0, true, true);
    stores.removeEnumFromEnumStore(0, false, true);
    BEnumeration door = (BEnumeration)stores.getEnumStore().get("row0");
    // Door, now in row 0, has start 0, end 1 and default 0 (Shut), and the label store holds just
    // its two labels.
    assertEquals("0.0 1.0 0.0", door.getStartEnumIndex() + " " + door.getEndEnumIndex() + " " + door.getDefaultLabelIndex());
    assertEquals(2, stores.getEnumLabelStore().getLengthCounter());
    assertEquals("Shut", ((BEnumerationLabel)stores.getEnumLabelStore().get("row0")).getLabelName());
    assertEquals("Open", ((BEnumerationLabel)stores.getEnumLabelStore().get("row1")).getLabelName());
  }

  /** Opens the wizard again on the block, as it is now; returns the session's stores. */
  private BKFResourceOptimization reopen()
  {
    // Loads the block again without initialising a new controller, so the stores land in the
    // existing session sid.
    BSBusConfigDialog dialog = new BSBusConfigDialog();
    dialog.target = target;
    dialog.shell = BXL10NextGenFbMenuCommands.FbShell;
    dialog.loadStationObject();
    return (BKFResourceOptimization)c.getSession(sid).getBean("resourceOptimization");
  }

  /** A TR70 whose Zone category holds set-points and values from the controller, with the occupancy page loaded. */
  private void fill(int setpoints, int values)
  {
    BCategoryDetailsConfig zone = (BCategoryDetailsConfig)categories().get("Zone");
    for (int i = 0; i < setpoints; i++)
      BSBusWallModuleCompileTest.limits(BSBusWallModuleCompileTest.param(zone, "SP" + i, BEnumParameterTypeDrpDown.ValueFromWallModule, 1, -1), 0f, 100f + i, 50f, 0);
    for (int i = 0; i < values; i++)
      BSBusWallModuleCompileTest.param(zone, "V" + i, BEnumParameterTypeDrpDown.ValueFromController, 1, -1).add("noOfDecimals", BInteger.make(0));
    // The occupancy page's load action must succeed before a test sends occupancy requests.
    assertEquals("success", submit(c.createRequest(sid, "occOverrideOnLoadAction")));
  }

  private IUIFwRequest enableOccupancyCommand()
  {
    IUIFwRequest request = c.createRequest(sid, "occOverrideEnableChkBoxAction");
    ((BOccupancyOverrideConfig)request.getBean("occupancyOverrideConfig")).setEnableOccupancyCommand(true);
    return request;
  }

  private BCategoryParameterConfig categories()
  {
    return wm.getKFConfiguration().getCategoryParameterConfig();
  }

  private String submit(IUIFwRequest request)
  {
    // The forward's name is the outcome each test checks: success, error, or a named refusal such
    // as invalidName or memUsageExceeded.
    return c.submitRequest(request).getForwardCfg().getName();
  }

  private IUIFwRequest category(String name, String requestName)
  {
    // The request's category bean gets the name and the description "<name> settings".
    IUIFwRequest request = c.createRequest(sid, requestName);
    BCategoryDetailsConfig cat = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
    cat.setCategoryName(name);
    cat.setDescription(name + " settings");
    return request;
  }

  /** As the categories pane's save button builds it for a value-from-controller parameter. */
  private IUIFwRequest addParameter(String name)
  {
    // An addParameter request for Zone, with the new parameter carried in the category bean as
    // tempParam.
    IUIFwRequest request = category("Zone", "addParameter");
    BCategoryDetailsConfig cat = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
    cat.setValidationNeeded(false);
    cat.setCheckNeeded(false);
    BParamDetailsConfig param = new BParamDetailsConfig();
    param.setParameterName(name);
    param.setOriginalParamName(name);
    param.setDescription("set point");
    param.setParameterType(BEnumParameterTypeDrpDown.ValueFromController);
    param.setIsEnumerator(false);
    param.add("noOfDecimals", BInteger.make(1));
    cat.add("tempParam", param);
    return request;
  }

  /** As the home-screen pane builds a single-parameter screen showing Zone.SetPt. */
  private IUIFwRequest newHomeScreen(String name)
  {
    // Each screen shows a copy of SetPt under param2, tagged with categoryName Zone. It is marked
    // as default, so the save goes on to set-as-default.
    IUIFwRequest request = c.createRequest(sid, "actionSaveNewHS");
    BHomeScreenDetailsConfig hs = (BHomeScreenDetailsConfig)request.getBean("hsDetailsConfig");
    hs.setHomescreenName(name);
    hs.setDescription(name);
    hs.setSetAsDefault(true);
    hs.setOptionType(1);
    hs.add("param2", ((BComponent)((BComponent)categories().get("Zone")).get("SetPt")).newCopy());
    hs.setFacets(hs.getSlot("param2"), BFacets.make("categoryName", "Zone"));
    return request;
  }
}
