/*
 * Holds a link together with a numeric device ID and source and target object references, each
 * stored as a Baja property. deviceID defaults to -1, and the link and both references default to
 * new empty instances. Each getter and setter reads or writes its slot with no flags and a null
 * context.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public class BObsoleteLink
extends BComponent
{
  
  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public static final Property bacnetLink = newProperty(0, new BBacnetLink(), null);
  
  public BBacnetLink getBacnetLink() { return (BBacnetLink)get(bacnetLink); }
  public void setBacnetLink(BBacnetLink v) { set(bacnetLink, v, null); }
  
  /**
   * Defaults to -1 until a device ID is set.
   */
  public static final Property deviceID = newProperty(0, -1, null);
  
  public int getDeviceID() { return getInt(deviceID); }
  public void setDeviceID(int v) { setInt(deviceID, v, null); }

  
  public static final Property srcObjRef = newProperty(0, new BBacnetObjReference(), null);
  
  public BBacnetObjReference getSrcObjRef() { return (BBacnetObjReference)get(srcObjRef); }
  public void setSrcObjRef(BBacnetObjReference v) { set(srcObjRef, v, null); }
  
  public static final Property trgObjRef = newProperty(0, new BBacnetObjReference(), null);
  
  public BBacnetObjReference getTrgObjRef() { return (BBacnetObjReference)get(trgObjRef); }
  public void setTrgObjRef(BBacnetObjReference v) { set(trgObjRef, v, null); }

  
  public static final javax.baja.sys.Type TYPE = javax.baja.sys.Sys.loadType(BObsoleteLink.class);

  public javax.baja.sys.Type getType() { return TYPE; }

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
}
