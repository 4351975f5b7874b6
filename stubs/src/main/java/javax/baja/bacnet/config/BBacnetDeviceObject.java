// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.config;

import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.datatypes.BBacnetArray;
import javax.baja.bacnet.datatypes.BBacnetBitString;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.enums.BBacnetSegmentation;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The station's copy of a device's Device object. */
public class BBacnetDeviceObject extends BBacnetObject
{
  public static final Property objectId = newProperty(0, BBacnetObjectIdentifier.DEFAULT_DEVICE, null);

  public static final Property systemStatus = newProperty(0, BDynamicEnum.make(0, new javax.baja.bacnet.BBacnetEnumerationList().getDeviceStatusRange()), null);
  public BEnum getSystemStatus() { return (BEnum)get(systemStatus); }

  public static final Property vendorName = newProperty(0, "", null);
  public String getVendorName() { return getString(vendorName); }
  public void setVendorName(String v) { setString(vendorName, v, null); }

  public static final Property vendorIdentifier = newProperty(0, BBacnetUnsigned.DEFAULT, null);
  public BBacnetUnsigned getVendorIdentifier() { return (BBacnetUnsigned)get(vendorIdentifier); }
  public void setVendorIdentifier(BBacnetUnsigned v) { set(vendorIdentifier, v, null); }

  public static final Property modelName = newProperty(0, "", null);
  public String getModelName() { return getString(modelName); }
  public void setModelName(String v) { setString(modelName, v, null); }

  public static final Property protocolRevision = newProperty(0, BBacnetUnsigned.DEFAULT, null);
  public BBacnetUnsigned getProtocolRevision() { return (BBacnetUnsigned)get(protocolRevision); }
  public void setProtocolRevision(BBacnetUnsigned v) { set(protocolRevision, v, null); }

  public static final Property protocolServicesSupported = newProperty(0, BBacnetBitString.DEFAULT, null);
  public BBacnetBitString getProtocolServicesSupported() { return (BBacnetBitString)get(protocolServicesSupported); }
  public void setProtocolServicesSupported(BBacnetBitString v) { set(protocolServicesSupported, v, null); }

  public static final Property protocolObjectTypesSupported = newProperty(0, BBacnetBitString.DEFAULT, null);
  public BBacnetBitString getProtocolObjectTypesSupported() { return (BBacnetBitString)get(protocolObjectTypesSupported); }
  public void setProtocolObjectTypesSupported(BBacnetBitString v) { set(protocolObjectTypesSupported, v, null); }

  public static final Property objectList = newProperty(0, new BBacnetArray(BBacnetObjectIdentifier.TYPE), null);
  public BBacnetArray getObjectList() { return (BBacnetArray)get(objectList); }

  public static final Property maxAPDULengthAccepted = newProperty(0, BBacnetUnsigned.make(1476), null);
  public BBacnetUnsigned getMaxAPDULengthAccepted() { return (BBacnetUnsigned)get(maxAPDULengthAccepted); }
  public void setMaxAPDULengthAccepted(BBacnetUnsigned v) { set(maxAPDULengthAccepted, v, null); }

  public static final Property segmentationSupported = newProperty(0, BBacnetSegmentation.noSegmentation, null);
  public BBacnetSegmentation getSegmentationSupported() { return (BBacnetSegmentation)get(segmentationSupported); }
  public void setSegmentationSupported(BBacnetSegmentation v) { set(segmentationSupported, v, null); }

  public static final Property apduTimeout = newProperty(0, BBacnetUnsigned.make(3000), null);
  public BBacnetUnsigned getApduTimeout() { return (BBacnetUnsigned)get(apduTimeout); }
  public void setApduTimeout(BBacnetUnsigned v) { set(apduTimeout, v, null); }

  public static final Property numberOfAPDURetries = newProperty(0, BBacnetUnsigned.make(3), null);
  public BBacnetUnsigned getNumberOfAPDURetries() { return (BBacnetUnsigned)get(numberOfAPDURetries); }
  public void setNumberOfAPDURetries(BBacnetUnsigned v) { set(numberOfAPDURetries, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDeviceObject.class);
}
