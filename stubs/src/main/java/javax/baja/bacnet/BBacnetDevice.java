// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

import javax.baja.bacnet.config.BBacnetConfigDeviceExt;
import javax.baja.bacnet.config.BBacnetDeviceObject;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetBitString;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.enums.BBacnetSegmentation;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.bacnet.util.PropertyInfo;
import javax.baja.bacnet.virtual.BBacnetVirtualGateway;
import javax.baja.driver.BDevice;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.log.Log;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.stack.transport.TransactionException;

/**
 * A BACnet device under the BACnet network: its address and instance, its configuration (the
 * Device object and other objects), its points, schedules, alarms and trend logs, and the virtual
 * gateway through which its objects can be browsed. Services go through the network's stack.
 */
public class BBacnetDevice extends BDevice
{
  public static final Property address = newProperty(0, new BBacnetAddress(), null);
  public BBacnetAddress getAddress() { return (BBacnetAddress)get(address); }
  public void setAddress(BBacnetAddress v) { set(address, v, null); }

  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT_DEVICE, null);
  public BBacnetObjectIdentifier getObjectId() { return (BBacnetObjectIdentifier)get(objectId); }
  public void setObjectId(BBacnetObjectIdentifier v) { setObjectId(v, null); }
  /** Sets the device's instance, in the Device object of its configuration too. */
  public void setObjectId(BBacnetObjectIdentifier v, Context cx)
  {
    set(objectId, v, cx);
    getConfig().getDeviceObject().setObjectId(v);
  }

  public static final Property config = newProperty(0, new BBacnetConfigDeviceExt(), null);
  public BBacnetConfigDeviceExt getConfig() { return (BBacnetConfigDeviceExt)get(config); }

  public static final Property points = newProperty(0, new BBacnetPointDeviceExt(), null);
  public BBacnetPointDeviceExt getPoints() { return (BBacnetPointDeviceExt)get(points); }
  public void setPoints(BBacnetPointDeviceExt v) { set(points, v, null); }

  public static final Property schedules = newProperty(0, new BComponent(), null);
  public BComponent getSchedules() { return (BComponent)get(schedules); }

  public static final Property alarms = newProperty(0, new BComponent(), null);
  public static final Property trendLogs = newProperty(0, new BComponent(), null);

  public static final Property virtual = newProperty(0, new BBacnetVirtualGateway(), null);
  public BBacnetVirtualGateway getVirtual() { return (BBacnetVirtualGateway)get(virtual); }

  public static final Property enumerationList = newProperty(0, new BBacnetEnumerationList(), null);
  public BBacnetEnumerationList getEnumerationList() { return (BBacnetEnumerationList)get(enumerationList); }

  /** Reads the Device object's properties from the device into the configuration. */
  public static final Action upload = newAction(0, new BUploadParameters(), null);
  public void upload(BUploadParameters p) { invoke(upload, p, null); }

  protected static final Log log = Log.getLog("bacnet");

  public BBacnetDevice() {}

  /** This device (the BACnet device a device-side object answers). */
  public BBacnetDevice device() { return this; }

  public void started()
  {
    try { super.started(); } catch (Exception e) { throw new RuntimeException(e); }
  }

  public void descendantsStarted()
  {
    try { super.descendantsStarted(); } catch (Exception e) { throw new RuntimeException(e); }
  }

  /** Pings the device: reads its System_Status; non-operational (4) or no answer is a failure. */
  public void doPingDevice()
  {
    try
    {
      int st = AsnUtil.fromAsnEnumerated(comm().readProperty(getAddress(), getObjectId(), BBacnetPropertyIdentifier.systemStatus.getOrdinal()));
      if (st == 4) pingFail("non-operational");
      else pingOk();
      if (!getEnumerationList().getDeviceStatusRange().isOrdinal(st)) getEnumerationList().addNewDeviceStatus(st);
      getConfig().getDeviceObject().set(BBacnetDeviceObject.systemStatus,
        BDynamicEnum.make(st, getEnumerationList().getDeviceStatusRange()), BacnetConst.noWrite);
    }
    catch (TransactionException e) { pingFail(e.toString()); }
    catch (BacnetException e) { pingFail(e.toString()); }
  }

  /**
   * Upload: reads each property of the configuration's Device object from the device. A property
   * the device does not have keeps its value; a device that does not answer fails the upload.
   */
  public void doUpload(BUploadParameters p, Context cx) throws Exception
  {
    BBacnetDeviceObject d = getConfig().getDeviceObject();
    Property[] props = d.getPropertiesArray();
    for (int i = 0; i < props.length; i++)
    {
      try { d.readProperty(props[i]); }
      catch (TransactionException e) { throw e; }
      catch (BacnetException e) { log.trace("upload " + getName() + ": " + props[i].getName() + ": " + e.getMessage()); }
    }
  }

  /** Whether the device's Protocol_Services_Supported has the service (by its ASHRAE name). */
  public boolean isServiceSupported(String service)
  {
    BBacnetBitString b = getConfig().getDeviceObject().getProtocolServicesSupported();
    if (b.getBitCount() == 0) return true;
    for (int i = 0; i < SERVICES.length; i++)
      if (SERVICES[i].equals(service)) return b.getBit(i);
    return false;
  }

  public int getMaxAPDULengthAccepted() { return getConfig().getDeviceObject().getMaxAPDULengthAccepted().getInt(); }

  public BBacnetSegmentation getSegmentationSupported() { return getConfig().getDeviceObject().getSegmentationSupported(); }

  /** The properties a standard object of this identifier's type is required to have. */
  public int[] getRequiredProperties(BBacnetObjectIdentifier id)
  {
    return PropertyInfo.requiredProperties(id.getObjectType());
  }

  /** What is known of a property of an object type, or null when that type has no such property. */
  public PropertyInfo getPropertyInfo(int objectType, int propertyId)
  {
    return PropertyInfo.make(objectType, propertyId);
  }

  /** The stack the device is reached through. */
  BBacnetComm comm()
  {
    javax.baja.driver.BDeviceNetwork n = getNetwork();
    return n instanceof BBacnetNetwork ? ((BBacnetNetwork)n).getBacnetComm() : BBacnetNetwork.bacnet().getBacnetComm();
  }

  /** BACnetServicesSupported bit names, in bit order (ASHRAE 135). */
  private static final String[] SERVICES = {
    "acknowledgeAlarm", "confirmedCOVNotification", "confirmedEventNotification", "getAlarmSummary",
    "getEnrollmentSummary", "subscribeCOV", "atomicReadFile", "atomicWriteFile", "addListElement",
    "removeListElement", "createObject", "deleteObject", "readProperty", "readPropertyConditional",
    "readPropertyMultiple", "writeProperty", "writePropertyMultiple", "deviceCommunicationControl",
    "confirmedPrivateTransfer", "confirmedTextMessage", "reinitializeDevice", "vtOpen", "vtClose", "vtData",
    "authenticate", "requestKey", "iAm", "iHave", "unconfirmedCOVNotification", "unconfirmedEventNotification",
    "unconfirmedPrivateTransfer", "unconfirmedTextMessage", "timeSynchronization", "whoHas", "whoIs",
    "readRange", "utcTimeSynchronization", "lifeSafetyOperation", "subscribeCOVProperty", "getEventInformation" };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDevice.class);
}
