/*
 * Builds one station with two in-memory BACnet controllers and drives link management through
 * BBacnetNetMgmt and BBacnetLinkManager. setUp gives each controller one analog value, Output on
 * Dev1 and Input on Dev2, and runs Generate Network Objects so each device holds the REF reference
 * that links are made from. addLink calls addNewLinks directly, while press drives a view button
 * whose dialog is answered through ControlProgramStation. Each job test waits on its BJob, then
 * checks the job state, log text joined by log(), the link children of Dev2 and the files on the
 * in-memory controllers.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation.find;

import java.util.ArrayList;
import java.util.List;

import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.job.BJob;
import javax.baja.job.BJobService;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Subscriber;
import javax.baja.sys.BComponentEvent;
import javax.baja.ui.BAbstractButton;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.table.BTable;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.honeywell.bacnetSLATE.dataSharing.datatypes.BSpyderLinkEntry;
import com.honeywell.bacnetSLATE.dataSharing.datatypes.BSpyderLinkEntryTable;
import com.honeywell.bacnetSLATE.dataSharing.datatypes.LinkStatusInUI;
import com.honeywell.bacnetSLATE.dataSharing.ui.BBacnetLinkManager;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManagerTest;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.ControlProgramStation;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;
import com.tridium.bacnet.stack.InMemoryBacnetDevice;

/**
 * Data sharing between two in-memory controllers: links added in the link manager view's Add
 * Bindings dialog (or as its OK does) and the delete, bind, refresh, clear and learn actions of
 * the network's BacnetNetMgmt. The licence refuses the feature, so the jobs stop there.
 */
public class BBacnetNetMgmtTest
{
  /**
   * Gives each test a new folder that network() points baja.home at.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private BStation station;
  private BBacnetNetwork network;
  /**
   * Dev1 is instance 101 and Dev2 is instance 102; both are rebuilt for every test.
   */
  private BBacnetSpyder dev1, dev2;
  private BBacnetNetMgmt netMgmt;

  @Before
  public void setUp() throws Exception
  {
    station = new BStation();
    network = BBACnetObjectManagerTest.network(station, tmp);
    dev1 = device("Dev1", 101);
    dev2 = device("Dev2", 102);
    // Both devices are added to the network before the station starts.
    station.startStation();
    netMgmt = (BBacnetNetMgmt)network.get("BacnetNetMgmt");
    // Dev1 publishes an analog value and Dev2 takes one in; Generate Network Objects gives
    // each its object reference.
    BBACnetObjectManagerTest.addAnalogValue(BBACnetObjectManagerTest.objectManager(BBACnetObjectManagerTest.load(dev1)), "Output");
    // Dev2's object must be an Input: linkFromInputIsRefusedAndDeleteRemovesLink relies on a link
    // sourced from it being refused.
    BBACnetObjectManagerTest.addAnalogValue(BBACnetObjectManagerTest.objectManager(BBACnetObjectManagerTest.load(dev2)), "Input");
    // The reference of each device's first analog value gets the same name on both devices, REF,
    // which addLink copies.
    dev1.generateNetworkObjects();
    dev2.generateNetworkObjects();
  }

  @After
  public void tearDown()
  {
    // Drops queued dialog answers that a failed test did not use, and removes the in-memory
    // controllers that device() set up through static calls.
    BDialog.clearAnswers();
    station.stopStation();
    InMemoryBacnetDevice.removeAll();
  }

  /**
   * The instance number is used for the MAC byte, the device object id and the in-memory
   * controller, so InMemoryBacnetDevice.get(101) reaches Dev1. For example, instance 101 gives
   * address bytes { 101 } and object id (8, 101).
   */
  private BBacnetSpyder device(String name, int instance)
  {
    BBacnetSpyder d = new BBacnetSpyder();
    network.add(name, d);
    BBacnetAddress a = new BBacnetAddress(0, new byte[] { (byte)instance });
    d.setAddress(a);
    d.setObjectId(BBacnetObjectIdentifier.make(8, instance));
    InMemoryBacnetDevice c = InMemoryBacnetDevice.setUp(instance, a);
    // A Spyder (vendor 17), operational, hardware id 1, brand 0 and firmware model 1.
    c.setUnsigned(8, instance, 120, 17);
    c.setCharacterString(8, instance, 70, "Spyder");
    c.setEnumerated(8, instance, 112, 0);
    c.setReal(2, 0, 85, 1);
    c.setReal(2, 1, 85, 1);
    return d;
  }

  /** Adds a link from Dev1's analog value to Dev2's the way the Add Bindings dialog's OK does. */
  private BComponent addLink()
  {
    // The four slot names are the keys addNewLinks reads. The references are copied because the
    // originals stay children of their devices.
    BComponent c = new BComponent();
    c.add("src_device", dev1.getHandleOrd());
    c.add("trg_device", dev2.getHandleOrd());
    c.add("src_object_ref", dev1.get(REF).newCopy());
    c.add("trg_object_ref", dev2.get(REF).newCopy());
    // On success the returned component's ErrorString is empty; on refusal it holds the message.
    return netMgmt.addNewLinks(c);
  }

  /**
   * The reference name generated for the present value of an analog value named analogValue.
   */
  private static final String REF = "analogValue_presentValue";

  /**
   * Presses a button of the view that opens a dialog, which the user answers (after accepting
   * the licence agreement where it is shown first).
   */
  private static void press(BWidget view, String button, BDialog.Answer user)
  {
    // The answer is cleared afterwards, so one the dialog never used cannot answer a later dialog.
    ControlProgramStation.answer(user);
    ((BButton)find(view, button)).press();
    BDialog.clearAnswers();
  }

  /**
   * Resolves the ord to its job and fails unless the job ends within 15000 ms.
   */
  private static BJob run(BOrd ord) throws Exception
  {
    BJob job = (BJob)ord.get();
    assertTrue(job.join(15000));
    return job;
  }

  private static String log(BJob job)
  {
    // Joins every log message with a newline, so contains() searches the whole log and a failed
    // assertion prints it.
    StringBuilder s = new StringBuilder();
    JobLogItem[] items = job.log().getItems();
    for (int i = 0; i < items.length; i++) s.append(items[i].getMessage()).append('\n');
    return s.toString();
  }

  @Test
  public void addBindingsDialogLinksTwoControllersAndBindStopsAtLicence() throws Exception
  {
    BBacnetLinkManager view = new BBacnetLinkManager();
    view.loadValue(network);
    // In the Add Bindings dialog Dev1 is the source by default; Dev2 is chosen as the target.
    press(view, "Add", new BDialog.Answer()
    {
      public Object answer(BDialog dialog)
      {
        // Index 1 of the target list is Dev2. The action event a user's pick fires is sent as
        // well.
        BEnumDropDown target = (BEnumDropDown)find(dialog, "edd_DesDeviceInstance");
        target.getList().setSelectedIndex(1);
        target.getList().fireActionPerformed(new BWidgetEvent(2, target.getList()));
        // The returned name presses that dialog button.
        return "bb_Ok";
      }
    });

    // The link is held by the target and pushes from the source.
    assertEquals(0, dev1.getChildren(BBacnetLink.class).length);
    BBacnetLink link = dev2.getChildren(BBacnetLink.class)[0];
    assertEquals(0, link.getBindType());
    assertEquals(dev1.getHandleOrd(), link.getSourceOrd());
    assertEquals(REF, link.getSourceSlotName());
    assertEquals(REF, link.getTargetSlotName());
    assertTrue(((BButton)find(view, "Bind")).isEnabled());

    // Bind: nothing is written to the source controller and the link stays new.
    ((BButton)find(view, "Bind")).press();
    // The Bind button returns no ord, so the job is taken from the job service. It is the only
    // bind job in this new station.
    BJob job = ((BJobService)((BComponent)station.get("Services")).get("JobService")).getChildren(BBacnetBindJob.class)[0];
    assertTrue(job.join(15000));
    assertEquals("failed", job.getJobState().toString());
    // Each job log line starts with the device name and a space.
    assertTrue(log(job), log(job).contains("Dev1 " + BBacnetSpyder.lx.getText("DataSharing.bindjob.featurecheck")));
    // Controller 101 has no file 263, which shows nothing was written to it.
    assertNull(InMemoryBacnetDevice.get(101).getFile(263));
    assertEquals(0, link.getLinkStatus());
  }

  @Test
  public void linkFromInputIsRefusedAndDeleteRemovesLink() throws Exception
  {
    // Reversed on purpose: the source is Dev2, whose object is an Input.
    BComponent c = new BComponent();
    c.add("src_device", dev2.getHandleOrd());
    c.add("trg_device", dev1.getHandleOrd());
    c.add("src_object_ref", dev2.get(REF).newCopy());
    c.add("trg_object_ref", dev1.get(REF).newCopy());
    // The refusal comes back in ErrorString rather than as an exception.
    assertEquals(BBacnetSpyder.lx.getText("DataSharing.InvalidSourceSlot"), netMgmt.addNewLinks(c).get("ErrorString").toString());
    assertEquals(0, dev2.getChildren(BBacnetLink.class).length);

    // Delete takes the selected rows as "source reference,target reference;".
    assertEquals("", addLink().get("ErrorString").toString());
    assertEquals(1, dev2.getChildren(BBacnetLink.class).length);
    // Handle ords of the two reference components: a comma between source and target, and a
    // semicolon closing the row.
    netMgmt.removeLink(BString.make(((BComponent)dev1.get(REF)).getHandleOrd() + "," + ((BComponent)dev2.get(REF)).getHandleOrd() + ";"));
    assertEquals(0, dev2.getChildren(BBacnetLink.class).length);
  }

  @Test
  public void refreshJobStopsAtLicenceAndShowsLinks() throws Exception
  {
    addLink();
    final List<BValue> tables = new ArrayList<BValue>();
    new Subscriber()
    {
      // Keeps each value fired on the linksUpdated slot, compared by slot identity.
      public void event(BComponentEvent e) { if (e.getSlot() == BBacnetNetMgmt.linksUpdated) tables.add(e.getValue()); }
    }.subscribe(netMgmt);
    BJob job = run(netMgmt.refreshLinkEntry(BString.DEFAULT));
    assertEquals("failed", job.getJobState().toString());
    assertTrue(log(job), log(job).contains("Dev1 " + BBacnetSpyder.lx.getText("DataSharing.refreshjob.featurecheck")));
    // The link table is published once even though the job fails.
    assertEquals(1, tables.size());
    BSpyderLinkEntry[] rows = ((BSpyderLinkEntryTable)tables.get(0)).getLinkEntries();
    assertEquals(1, rows.length);
    assertEquals("Dev1", rows[0].getSourceDevice());
    assertEquals("analogValue", rows[0].getSourceObject());
    assertEquals("Dev2", rows[0].getTargetDevice());
    assertEquals(BBacnetNetMgmt.PUSH, rows[0].getPollPush());
    // Dev1, which pushes, has had nothing downloaded yet.
    assertEquals(LinkStatusInUI.DEVICE_OUT_OF_SYNC, rows[0].getDeviceStatus());
  }

  @Test
  public void clearAllBindingsJobStopsAtLicence() throws Exception
  {
    addLink();
    BBacnetLinkManager view = new BBacnetLinkManager();
    view.loadValue(network);
    // Both devices are chosen in the Select Devices dialog.
    press(view, "ClearAllBindings", new BDialog.Answer()
    {
      public Object answer(BDialog dialog)
      {
        ((BAbstractButton)find(dialog, "bcb_SelectAll")).press();
        return "bb_Ok";
      }
    });
    BJob job = ((BJobService)((BComponent)station.get("Services")).get("JobService")).getChildren(BClearAllBindingsJob.class)[0];
    assertTrue(job.join(15000));
    assertEquals("failed", job.getJobState().toString());
    String log = log(job);
    assertTrue(log, log.contains("Dev1 " + BBacnetSpyder.lx.getText("DataSharing.clearbindingjob.featurecheck")));
    assertTrue(log, log.contains("Dev2 " + BBacnetSpyder.lx.getText("DataSharing.clearbindingjob.featurecheck")));
    // Controller 102 gets no file 263 either.
    assertNull(InMemoryBacnetDevice.get(102).getFile(263));
  }

  @Test
  public void learnJobStopsAtLicenceAndOfflineDeviceIsReported() throws Exception
  {
    // Only Dev2's controller is taken away, so Dev1 still gets as far as the feature check.
    InMemoryBacnetDevice.remove(102);
    // Both handle ords, each followed by a comma.
    BJob job = run(netMgmt.learnLinkEntry(BString.make(dev1.getHandleOrd() + "," + dev2.getHandleOrd() + ",")));
    assertEquals("failed", job.getJobState().toString());
    String log = log(job);
    assertTrue(log, log.contains("Dev1 " + BBacnetSpyder.lx.getText("DataSharing.learnjob.featurecheck")));
    assertTrue(log, log.contains("Dev2 " + BBacnetSpyder.lx.getText("DataSharing.learnjob.offline")));
  }
  @Test
  public void renamingBoundObjectDropsLinkAndReference() throws Exception
  {
    addLink();
    // Edit Object in the object manager view, as its dialog's OK applies a new name.
    BApplicationLogic app = (BApplicationLogic)dev1.get("ControlProgram");
    BComponent obj = (BComponent)app.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getObject("analogValue");
    BIOPointInterface point = (BIOPointInterface)obj.get("PresentValue");
    BBACnetObjectManager mgr = new BBACnetObjectManager();
    BPointBean bean = (BPointBean)mgr.getObjectConfiguration(app, null, point);
    bean.setObjectName("supplyTemp");
    // editNetworkObject returns 0 here when the rename is applied.
    assertEquals(0, mgr.editNetworkObject(point, bean, point.getInternalTypeOfObject(), false));
    assertEquals("supplyTemp", ((IBACnetNwObject)obj).getObjectName());
    // The rename drops Dev1's old reference and, with it, Dev2's link.
    assertNull(dev1.get(REF));
    assertEquals(0, dev2.getChildren(BBacnetLink.class).length);
    dev1.generateNetworkObjects();
    // Type 1 is what an Output's reference gets in the object manager test, where an Input gets 0.
    assertEquals(1, ((BBacnetObjReference)dev1.get("supplyTemp_presentValue")).getObjType());
  }

  @Test
  public void deleteRemovesTheSelectedRowBehindAHiddenProxyLink() throws Exception
  {
    // Dev1 becomes the local device, whose links the view hides; a third controller also
    // pushes to Dev2.
    network.rename(network.getProperty("Dev1"), "LocalDev");
    // Dev3's first analog value is also named analogValue, so REF applies to it.
    BBacnetSpyder dev3 = device("Dev3", 103);
    BBACnetObjectManagerTest.addAnalogValue(BBACnetObjectManagerTest.objectManager(BBACnetObjectManagerTest.load(dev3)), "Output");
    dev3.generateNetworkObjects();
    // This link is from LocalDev, formerly Dev1, to Dev2, and the view hides it.
    addLink();
    BComponent c = new BComponent();
    c.add("src_device", dev3.getHandleOrd());
    c.add("trg_device", dev2.getHandleOrd());
    c.add("src_object_ref", dev3.get(REF).newCopy());
    c.add("trg_object_ref", dev2.get(REF).newCopy());
    assertEquals("", netMgmt.addNewLinks(c).get("ErrorString").toString());
    BBacnetLinkManager view = new BBacnetLinkManager();
    view.loadValue(network);
    // The table shows only Dev3's link; the user selects it and presses Delete.
    BTable table = (BTable)find(view, "center");
    // Only Dev3's link is listed.
    assertEquals(1, table.getModel().getRowCount());
    // y = ROW_HEIGHT + 5 is the point select() uses for row 0: ROW_HEIGHT * (0 + 1) + 5.
    table.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_PRESSED, table, 0, 5, BTable.ROW_HEIGHT + 5, 1, false));
    table.fireMouseEvent(new BMouseEvent(BMouseEvent.MOUSE_RELEASED, table, 0, 5, BTable.ROW_HEIGHT + 5, 1, false));
    ((BButton)find(view, "Delete")).press();
    BBacnetLink[] left = dev2.getChildren(BBacnetLink.class);
    assertEquals(1, left.length);
    // Only Dev1's hidden link is left, so Delete removed the selected Dev3 row.
    assertEquals(dev1.getHandleOrd(), left[0].getSourceOrd());
  }
}
