package com.honeywell.bacnetSLATE.networkInterface.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.find;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.driver.BDriverContainer;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStation;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BListDropDown;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BList;
import javax.baja.ui.table.BTable;
import javax.baja.util.Array;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.BWbView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.resourceManager.BBacnetRM;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.workbench.nav.ComponentMenu;

/**
 * Network objects of a controller's application, added, edited and deleted with the object
 * manager view's buttons (its dialogs answered as the user answers them) or made by a network
 * point added to the logic, and the device's Generate Network Objects action that gives them
 * object references for data sharing.
 */
public class BBACnetObjectManagerTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private BStation station;
  private BBacnetSpyder dev;

  @Before
  public void setUp() throws Exception
  {
    station = new BStation();
    BBacnetNetwork network = network(station, tmp);
    dev = new BBacnetSpyder();
    network.add("Dev1", dev);
    dev.setAddress(new BBacnetAddress(0, new byte[] { 1 }));
    dev.setObjectId(BBacnetObjectIdentifier.make(8, 101));
    station.startStation();
  }

  @After
  public void tearDown()
  {
    BDialog.clearAnswers();
    station.stopStation();
  }

  /** Sets the station up in a framework home of its own in tmp, with the job service and a BACnet network, which it returns. */
  public static BBacnetNetwork network(BStation station, TemporaryFolder tmp) throws Exception
  {
    System.setProperty("baja.home", tmp.newFolder("baja_home").getPath());
    tmp.newFolder("baja_home", "lib");
    BComponent services = new BComponent();
    services.add("JobService", new BJobService());
    station.add("Services", services);
    station.add("Drivers", new BDriverContainer());
    BBacnetNetwork network = new BBacnetNetwork();
    ((BComponent)station.get("Drivers")).add("BacnetNetwork", network);
    return network;
  }

  /** Loads the device's control program, as opening a view on it does. */
  public static BApplicationLogic load(BBacnetSpyder d) throws Exception
  {
    BOrd job = d.loadControlProgram();
    if (job != null) assertTrue(((BJob)job.get()).join(15000));
    return (BApplicationLogic)d.get("ControlProgram");
  }

  /**
   * Opens Views, Object Manager on the control program in a workbench shell. The user accepts the
   * licence agreement where it is asked (only until it is accepted in the framework home).
   */
  public static BWbView objectManager(BApplicationLogic app)
  {
    BWbShell shell = new BWbShell();
    shell.open();
    ControlProgramStation.acceptLicenceAgreement();
    ((BAbstractButton)find(ComponentMenu.makePopup(shell, app), "BacnetObjectManagerView")).press();
    BDialog.clearAnswers();
    return shell.getActiveView();
  }

  /**
   * Adds an analog value through the view's Add Object: the user picks the point type ("Input",
   * "Output" or "Setpoint") and presses OK, then OK in the object's dialog. Returns the object of
   * the row the view's Objects table gains.
   */
  public static IBACnetNwObject addAnalogValue(BWbView view, final String pointType)
  {
    List<Object> before = subjects(view);
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d) { button(d, pointType).press(); return "OK"; }
    });
    BDialog.queueAnswer("OK");
    button(view, "Add Object").press();
    List<Object> after = subjects(view);
    after.removeAll(before);
    assertEquals(1, after.size());
    return (IBACnetNwObject)after.get(0);
  }

  /** The button of a view or dialog with the given text (its padding ignored). */
  static BAbstractButton button(BWidget w, String text)
  {
    if (w instanceof BAbstractButton && text.equals(((BAbstractButton)w).getText().trim())) return (BAbstractButton)w;
    BWidget[] kids = w.getChildWidgets();
    BAbstractButton b = null;
    for (int i = 0; b == null && i < kids.length; i++) b = button(kids[i], text);
    return b;
  }

  /** The view's Objects table (the first table named center; the point table comes after it). */
  static BTable objects(BWbView view) { return (BTable)find(view, "center"); }

  /** The objects in the rows of the view's Objects table. */
  static List<Object> subjects(BWbView view)
  {
    List<Object> l = new ArrayList<Object>();
    for (int r = 0; r < objects(view).getModel().getRowCount(); r++) l.add(objects(view).getModel().getSubject(r));
    return l;
  }

  /** Clicks the row of the Objects table that shows the object. */
  static void select(BWbView view, IBACnetNwObject o)
  {
    BTable t = objects(view);
    int row = subjects(view).indexOf(o);
    t.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, t, 0, 5, BTable.ROW_HEIGHT * (row + 1) + 5, 1, false));
  }

  @Test
  public void addedObjectsGetUniqueIdsAndDeviceReferences() throws Exception
  {
    BWbView view = objectManager(load(dev));
    IBACnetNwObject out = addAnalogValue(view, "Output");
    IBACnetNwObject in = addAnalogValue(view, "Input");
    assertTrue(out instanceof BAnalogValueOutput);
    assertTrue(in instanceof BAnalogValueInput);
    assertEquals("analogValue", out.getObjectName());
    assertTrue(!in.getObjectName().equals(out.getObjectName()));
    assertTrue(in.getObjectId() != out.getObjectId());
    // The object's point carries the facets of its unit from the unit table.
    BFacets f = ((BIOPointInterface)((BComponent)out).get("PresentValue")).getFacets();
    assertEquals("fahrenheit", f.gets("UnitName", null));
    assertEquals(250f, f.getf("max", 0), 0);

    dev.generateNetworkObjects();
    BBacnetObjReference src = (BBacnetObjReference)dev.get(out.getObjectName() + "_presentValue");
    BBacnetObjReference trg = (BBacnetObjReference)dev.get(in.getObjectName() + "_presentValue");
    assertEquals(1, src.getObjType());
    assertEquals(0, trg.getObjType());
    assertEquals(BBacnetObjectIdentifier.make(2, out.getObjectId()).getId(), src.getObjectID());
    assertEquals(BBacnetObjectIdentifier.make(2, in.getObjectId()).getId(), trg.getObjectID());
    assertEquals(85, trg.getPropID());
    assertEquals(2, dev.getChildren(BBacnetObjReference.class).length);

    // Delete Object, confirmed with Delete Point(s), takes the object out of the table and its
    // reference away from the device.
    select(view, in);
    BDialog.queueAnswer("Delete Point(s)");
    button(view, "Delete Object").press();
    assertEquals(Arrays.asList(new Object[] { out }), subjects(view));
    assertNull(dev.get(in.getObjectName() + "_presentValue"));
    assertNotNull(dev.get(out.getObjectName() + "_presentValue"));
  }

  @Test
  public void deleteObjectFreesTheFlashItsAddTook() throws Exception
  {
    BApplicationLogic app = load(dev);
    BBacnetRM rm = (BBacnetRM)app.getResourceManagerObject();
    BWbView view = objectManager(app);
    int before = rm.getUsedBoacFlash();
    IBACnetNwObject in = addAnalogValue(view, "Input");
    assertTrue(rm.getUsedBoacFlash() > before);
    select(view, in);
    BDialog.queueAnswer("Delete Point(s)");
    button(view, "Delete Object").press();
    assertEquals(0, subjects(view).size());
    assertEquals(before, rm.getUsedBoacFlash());
  }

  @Test
  public void addMultiStateValueChecksTheStatesOfItsUnit() throws Exception
  {
    BWbView view = objectManager(load(dev));
    // The user picks Multi-State Value and Output, OK. In the object's dialog (its unit
    // hvac_emerg) the unit's button shows its details, OK; then OK. A multi-state value's states
    // must be 1 to 255, so the message is shown and the dialog stays; the user picks the unit
    // custom instead, enters the states 1 to 3 in the new enumeration's dialog, OK, then OK.
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d) { button(d, "Multi-State Value").press(); button(d, "Output").press(); return "OK"; }
    });
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d) { ((BAbstractButton)find(d, "btnInternalFacet")).press(); return "OK"; }
    });
    BDialog.queueAnswer("OK");
    BDialog.queueAnswer("OK");
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        BList units = ((BListDropDown)find(d, "objUnitsList").get("objUnitsList")).getList();
        units.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, units, 0, 5, BList.ITEM_HEIGHT * units.indexOfItem("custom") + 5, 2, false));
        return "OK";
      }
    });
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d) { ((BTextField)find(d, "entries")).setText("1=low, 2=mid, 3=high"); return "OK"; }
    });
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    System.setErr(new PrintStream(log, true));
    try { button(view, "Add Object").press(); } finally { System.setErr(err); }
    assertEquals("", log.toString());
    List<String> shown = BDialog.getShown();
    assertTrue(shown.get(2).contains("0 -> emergNormal, 1 -> emergPressurize, 2 -> emergDepressurize, 3 -> emergPurge, 4 -> emergShutdown, 5 -> emergFire, -1 -> emergNul"));
    assertTrue(shown.get(3).contains(BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeMSV")));
    assertEquals(0, BDialog.getQueuedAnswerCount());
    assertEquals(1, subjects(view).size());
    BFacets f = ((BIOPointInterface)((BComponent)subjects(view).get(0)).get("PresentValue")).getFacets();
    assertEquals("{low=1,mid=2,high=3}", f.get("range").toString());
  }

  @Test
  public void editObjectChangesItsUnit() throws Exception
  {
    BWbView view = objectManager(load(dev));
    IBACnetNwObject in = addAnalogValue(view, "Input");
    select(view, in);
    // In the object's dialog the user picks the category Unit - less (its first unit is
    // VAL-float), then OK.
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d)
      {
        BList categories = ((BListDropDown)find(d, "objCategoriesList")).getList();
        categories.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, categories, 0, 5, BList.ITEM_HEIGHT * categories.indexOfItem("Unit - less") + 5, 2, false));
        return "OK";
      }
    });
    button(view, "Edit Object").press();
    assertEquals(Arrays.asList(new Object[] { in }), subjects(view));
    BIOPointInterface point = (BIOPointInterface)((BComponent)subjects(view).get(0)).get("PresentValue");
    assertEquals("VAL-float", point.getFacets().gets("UnitName", null));
  }

  @Test
  public void addRefusesASetpointOutOfItsRange() throws Exception
  {
    BWbView view = objectManager(load(dev));
    // The user picks Setpoint, enters 1000 as its value (its unit, fahrenheit, goes up to 250)
    // and presses OK; the error is shown and the dialog stays, so the user cancels it.
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d) { button(d, "Setpoint").press(); return "OK"; }
    });
    BDialog.queueAnswer(new BDialog.Answer()
    {
      public Object answer(BDialog d) { ((BTextField)find(d, "ValueTXT")).setText("1000"); return "OK"; }
    });
    BDialog.queueAnswer("OK");
    BDialog.queueAnswer("Cancel");
    button(view, "Add Object").press();
    assertEquals(0, BDialog.getQueuedAnswerCount());
    List<String> shown = BDialog.getShown();
    assertTrue(shown.get(shown.size() - 1), shown.get(shown.size() - 1).contains("It must be within specified range [-40.0, 250.0]."));
    assertEquals(0, subjects(view).size());
  }

  @Test
  public void generateRefusesDuplicateInstanceNumbers() throws Exception
  {
    BWbView view = objectManager(load(dev));
    IBACnetNwObject a = addAnalogValue(view, "Output");
    IBACnetNwObject b = addAnalogValue(view, "Output");
    b.setObjectId(a.getObjectId());
    try
    {
      dev.generateNetworkObjects();
      fail();
    }
    catch (LocalizableRuntimeException e)
    {
      assertEquals(BBacnetSpyder.lx.getText("DataSharing.DuplicateInstanceNumber"), e.getMessage());
    }
    assertEquals(0, dev.getChildren(BBacnetObjReference.class).length);
  }

  @Test
  public void outputPointAddedToLogicGetsNetworkObject() throws Exception
  {
    BApplicationLogic app = load(dev);
    // A network output dropped on the control program's wire sheet.
    BIOPointInterface point = BUtilityClass.getModelFactoryReference(app.getControllerModel()).createPoint(BXL10NextGenPointType.xl10_nvo);
    app.add("OutTemp", (BComponent)point);
    BComponent obj = (BComponent)app.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getObject("AV_OutTemp");
    assertTrue(obj instanceof BAnalogValueOutput);
    assertEquals(((BComponent)point).getHandleOrd(), obj.get("PresentValue"));
    assertEquals(obj.getHandleOrd(), ((BComponent)point).get(IBacnetConstants.ORD_BO + "0"));
    dev.generateNetworkObjects();
    assertEquals(1, ((BBacnetObjReference)dev.get("AV_OutTemp_presentValue")).getObjType());
  }

  @Test
  public void objectIsNotCreatedWhenOneOfItsPointsCannotBeMapped() throws Exception
  {
    BApplicationLogic app = load(dev);
    // Two inputs for the one field PresentValue: the second point cannot be added to the object.
    BNetworkInputBean a = new BNetworkInputBean(), b = new BNetworkInputBean();
    for (BNetworkInputBean x : new BNetworkInputBean[] { a, b })
    {
      x.setObjectName("AV_Temp");
      x.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
      x.setInternalUnitName("fahrenheit");
    }
    Array reasons = new Array(BInteger.class);
    assertNull(new BBACnetObjectManager().createNetworkObject(app, new BIOPointInterface[] { a, b }, null, reasons));
    assertEquals(Arrays.asList(new Object[] { BInteger.make(99) }), Arrays.asList(reasons.trim()));
    assertNull(app.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getObject("AV_Temp"));
  }
}
