package com.honeywell.bacnetSLATE.dataSharing.datatypes;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;

/**
 * BSpyderLinkEntry represents a bacnet link in struct.
 */
public class BSpyderLinkEntry
    extends BStruct
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    /**
    * Slot for the $linkStatus$ property.
    * @see #getLinkStatus
    * @see #setLinkStatus
    */
    public static final Property linkStatus = newProperty(0, -1, null);
    
    /**
    * Get the $linkStatus$ property.
    * @see #linkStatus
    */
    public int getLinkStatus() { return getInt(linkStatus); }
 
    /**
    * Set the $linkStatus$ property.
    * @see #linkStatus
    */
    public void setLinkStatus(int v) { setInt(linkStatus, v, null); }

    /**
    * Slot for the $sourceDevice$ property.
    * @see #getSourceDevice
    * @see #setSourceDevice
    */
    public static final Property sourceDevice = newProperty(0, "", null);
    
    /**
    * Get the $sourceDevice$ property.
    * @see #sourceDevice
    */
    public String getSourceDevice() { return getString(sourceDevice); }
    
    /**
    * Set the $sourceDevice$ property.
    * @see #sourceDevice
    */
    public void setSourceDevice(String v) { setString(sourceDevice, v, null); }
    
    
    /**
    * Slot for the $sourceObject$ property.
    * @see #getSourceObject
    * @see #setSourceObject
    */
    public static final Property sourceObject = newProperty(0, "", null);
    
    /**
    * Get the $sourceObject$ property.
    * @see #sourceObject
    */
    public String getSourceObject() { return getString(sourceObject); }
    
    /**
    * Set the $sourceObject$ property.
    * @see #sourceObject
    */
    public void setSourceObject(String v) { setString(sourceObject, v, null); }
    
    
    /**
    * Slot for the $sourceProperty$ property.
    * @see #getSourceProperty
    * @see #setSourceProperty
    */
    public static final Property sourceProperty = newProperty(0, "", null);
    
    /**
    * Get the $sourceProperty$ property.
    * @see #sourceProperty
    */
    public String getSourceProperty() { return getString(sourceProperty); }
    
    /**
    * Set the $sourceProperty$ property.
    * @see #sourceProperty
    */
    public void setSourceProperty(String v) { setString(sourceProperty, v, null); }
    
    
    /**
    * Slot for the $targetDevice$ property.
    * @see #getTargetDevice
    * @see #setTargetDevice
    */
    public static final Property targetDevice = newProperty(0, "", null);
    
    /**
    * Get the $targetDevice$ property.
    * @see #targetDevice
    */
    public String getTargetDevice() { return getString(targetDevice); }
    
    /**
    * Set the $targetDevice$ property.
    * @see #targetDevice
    */
    public void setTargetDevice(String v) { setString(targetDevice, v, null); }
    
    
    /**
    * Slot for the $targetObject$ property.
    * @see #getTargetObject
    * @see #setTargetObject
    */
    public static final Property targetObject = newProperty(0, "", null);
    
    /**
    * Get the $targetObject$ property.
    * @see #targetObject
    */
    public String getTargetObject() { return getString(targetObject); }
    
    /**
    * Set the $targetObject$ property.
    * @see #targetObject
    */
    public void setTargetObject(String v) { setString(targetObject, v, null); }
    
    
    /**
    * Slot for the $targetProperty$ property.
    * @see #getTargetProperty
    * @see #setTargetProperty
    */
    public static final Property targetProperty = newProperty(0, "", null);
    
    /**
    * Get the $targetProperty$ property.
    * @see #targetProperty
    */
    public String getTargetProperty() { return getString(targetProperty); }
    
    /**
    * Set the $targetProperty$ property.
    * @see #targetProperty
    */
    public void setTargetProperty(String v) { setString(targetProperty, v, null); }
    
    
    /**
    * Slot for the $pollPush$ property.
    * @see #getPollPush
    * @see #setPollPush
    */
    public static final Property pollPush = newProperty(0, "", null);
    
    /**
    * Get the $pollPush$ property.
    * @see #pollPush
    */
    public String getPollPush() { return getString(pollPush); }
    
    /**
    * Set the $pollPush$ property.
    * @see #pollPush
    */
    public void setPollPush(String v) { setString(pollPush, v, null); }
    
    /**
    * Slot for the $sourceSlotOrd$ property.
    * @see #getSourceSlotOrd
    * @see #setSourceSlotOrd
    */
    public static final Property sourceSlotOrd = newProperty(0, BOrd.make(""), null);
    
    /**
    * Get the $sourceSlotOrd$ property.
    * @see #sourceSlotOrd
    */
    public BOrd getSourceSlotOrd() { return (BOrd)get(sourceSlotOrd); }
    
    /**
    * Set the $sourceSlotOrd$ property.
    * @see #sourceSlotOrd
    */
    public void setSourceSlotOrd(BOrd v) { set(sourceSlotOrd, v, null); }
    
    
    /**
    * Slot for the $targetSlotOrd$ property.
    * @see #getTargetSlotOrd
    * @see #setTargetSlotOrd
    */
    public static final Property targetSlotOrd = newProperty(0, BOrd.make(""), null);
    
    /**
    * Get the $targetSlotOrd$ property.
    * @see #targetSlotOrd
    */
    public BOrd getTargetSlotOrd() { return (BOrd)get(targetSlotOrd); }
    
    /**
    * Set the $targetSlotOrd$ property.
    * @see #targetSlotOrd
    */
    public void setTargetSlotOrd(BOrd v) { set(targetSlotOrd, v, null); }

    /**
    * Slot for the $deviceStatus$ property.
    * @see #getDeviceStatus
    * @see #setDeviceStatus
    */
    public static final Property deviceStatus = newProperty(0, "", null);
    
    /**
    * Get the $deviceStatus$ property.
    * @see #deviceStatus
    */
    public String getDeviceStatus() { return getString(deviceStatus); }
    
    /**
    * Set the $deviceStatus$ property.
    * @see #deviceStatus
    */
    public void setDeviceStatus(String v) { setString(deviceStatus, v, null); }

    
 
    /**
     * Every text slot above defaults to an empty string, the two ords to an empty ord, and
     * linkStatus to -1.
     */
    public static final javax.baja.sys.Type TYPE = javax.baja.sys.Sys.loadType(BSpyderLinkEntry.class);

    /** Get the type for this object */
    public javax.baja.sys.Type getType() { return TYPE; }
  

    
    // true when either end of the link is the local device
    public boolean isProxy(){
    	boolean result = false;
    	// Comparison is made on this value, so a null getter result would throw here.
    	if(getSourceDevice().equals("LocalDev") || getTargetDevice().equals("LocalDev")){
    		result = true;
    	}
    	return result;
    }
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
