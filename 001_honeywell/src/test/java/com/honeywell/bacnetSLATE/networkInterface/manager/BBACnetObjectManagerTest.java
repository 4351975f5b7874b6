package com.honeywell.bacnetSLATE.networkInterface.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.driver.BDriverContainer;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStation;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.util.Array;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * Network objects of a controller's application, made the way the object manager view's Add
 * Object does or by a network point added to the logic, and the device's Generate Network
 * Objects action that gives them object references for data sharing.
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

  /** Makes an analog value network object the way the Add Object dialog's OK does. */
  public static IBACnetNwObject addAnalogValue(BApplicationLogic app, BXL10NextGenPointType type, Array reasons)
  {
    BBACnetObjectManager mgr = new BBACnetObjectManager();
    BBacnetObjectType av = BBacnetObjectType.make(2);
    String name = BacnetSpyderUtil.generateUniqueNameForObject(app, av, av.getTag());
    int id = BacnetSpyderUtil.generateObjectId(app, av, null, new Array());
    BPointBean bean = (BPointBean)mgr.getObjectConfiguration(app, type, null);
    bean.setProposedObjectType(2);
    bean.setObjectType(av.getOrdinal());
    bean.setObjectName(name);
    bean.setObjectId(id);
    return (IBACnetNwObject)mgr.createNetworkObject(app, new BIOPointInterface[] { bean }, null, reasons);
  }

  @Test
  public void addedObjectsGetUniqueIdsAndDeviceReferences() throws Exception
  {
    BApplicationLogic app = load(dev);
    Array reasons = new Array();
    IBACnetNwObject out = addAnalogValue(app, BXL10NextGenPointType.xl10_nvo, reasons);
    IBACnetNwObject in = addAnalogValue(app, BXL10NextGenPointType.xl10_nvi, reasons);
    assertEquals(0, reasons.size());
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

    // Deleting an object takes its reference away from the device.
    assertTrue(new BBACnetObjectManager().deleteNetworkObject(app, in.getObjectName(), true));
    assertNull(dev.get(in.getObjectName() + "_presentValue"));
    assertNotNull(dev.get(out.getObjectName() + "_presentValue"));
  }

  @Test
  public void generateRefusesDuplicateInstanceNumbers() throws Exception
  {
    BApplicationLogic app = load(dev);
    IBACnetNwObject a = addAnalogValue(app, BXL10NextGenPointType.xl10_nvo, new Array());
    IBACnetNwObject b = addAnalogValue(app, BXL10NextGenPointType.xl10_nvo, new Array());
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
}
