/*
 * Extends the framework link with two integer properties, bind type and link status, both
 * defaulting to 0. The constructors copy the source ord, slot names and enabled flag and reset the
 * status to 0. areLinksEqual() compares the live link with a BObsoleteLink record.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetLink
  extends BLink
{
  public Type getType()
  {
    return TYPE;
  }
  
  public static final Type TYPE = Sys.loadType(BBacnetLink.class);
  
  /**
   * areLinksEqual() handles the values 0 and 1.
   */
  public static final Property bindType = newProperty(0, 0, null);
  
  public int getBindType() { return getInt(bindType); }
  public void setBindType(int v) { setInt(bindType, v, null); }
  
  public static final Property linkStatus = newProperty(0, 0, null);
  
  public int getLinkStatus() { return getInt(linkStatus); }
  public void setLinkStatus(int v) { setInt(linkStatus, v, null); }
  
  public BBacnetLink() {}
  
  /**
   * Copies the endpoint data of an existing link but not its bind type, which stays at the default
   * 0.
   */
  public BBacnetLink(BLink link)
  {
    setSourceOrd(link.getSourceOrd());
    setSourceSlotName(link.getSourceSlotName());
    setTargetSlotName(link.getTargetSlotName());
    setEnabled(link.getEnabled());
    setLinkStatus(0);
  }
  
  public BBacnetLink(BOrd sourceOrd, String sourceSlotName, String targetSlotName, boolean isLinkEnabled)
  {
    setSourceOrd(sourceOrd);
    setSourceSlotName(sourceSlotName);
    setTargetSlotName(targetSlotName);
    setEnabled(isLinkEnabled);
    setLinkStatus(0);
  }
  
  /**
   * Needs the target component to be a BBacnetDevice, the source ord to resolve to one in the same
   * component space, and both linked slots to hold BBacnetObjReference values; otherwise the casts
   * throw. Returns true only when the device ID matches and all four reference fields match on
   * both the source and target sides.
   */
  public boolean areLinksEqual(BObsoleteLink obsoleteLink)
  {
    BBacnetDevice trgtDevice = (BBacnetDevice)getTargetComponent();
    
    BBacnetDevice srcDevice = (BBacnetDevice)getSourceOrd().resolve(trgtDevice.getComponentSpace()).get();
    
    // the bind type decides whose instance number identifies the link
    BBacnetDevice deviceComp = null;
    
    if (getBindType() == 0)
    {
      deviceComp = srcDevice;
    }
    else if (getBindType() == 1)
    {
      deviceComp = trgtDevice;
    }
    
    BBacnetObjReference tgtObjRef = (BBacnetObjReference)trgtDevice.get(getTargetSlot().asProperty());
    BBacnetObjReference srcObjRef = (BBacnetObjReference)srcDevice.get(getSourceSlot().asProperty());
    if ((obsoleteLink.getDeviceID() != BBacnetBindingUtil.getInstanceNumber((BComponent)deviceComp)) || (obsoleteLink.getSrcObjRef().getObjectID() != srcObjRef.getObjectID()) || (obsoleteLink.getSrcObjRef().getObjType() != srcObjRef.getObjType()) || (obsoleteLink.getSrcObjRef().getPropID() != srcObjRef.getPropID()) || (obsoleteLink.getSrcObjRef().getPriorityIndex() != srcObjRef.getPriorityIndex()) || (obsoleteLink.getTrgObjRef().getObjectID() != tgtObjRef.getObjectID()) || (obsoleteLink.getTrgObjRef().getObjType() != tgtObjRef.getObjType()) || (obsoleteLink.getTrgObjRef().getPropID() != tgtObjRef.getPropID()) || (obsoleteLink.getTrgObjRef().getPriorityIndex() != tgtObjRef.getPriorityIndex())) {
      return false;
    }
    
    return true;
  }
}
