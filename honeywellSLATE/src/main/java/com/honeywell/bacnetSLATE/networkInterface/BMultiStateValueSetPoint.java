package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.restorer.BBACnetObjectRestorer;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;

/**
* The network interface object which represents the BACnet multi state value setpoint.
*/
public class BMultiStateValueSetPoint extends BNetworkSetPoint 
{ 
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //////////////////////////////////////////////////////////////////
    // Slots
    //////////////////////////////////////////////////////////////////

    /* Used to distinguish this object type  */
    public static final Property objectType = newProperty(0, BBacnetObjectType.multiStateValue,null);
    public BBacnetObjectType getObjectType() { return (BBacnetObjectType)get(objectType); }
    public void setObjectType(BBacnetObjectType v) { set(objectType,v,null); }

    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BMultiStateValueSetPoint.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * Restores the BACnet object when the component is started.
     * @exception Exception if the parent start fails.
     */
    public void started() throws Exception 
    {
        // The parent start runs first, so the restorer below sees a component whose base class has
        // already started.
        super.started();

        /*
         * Restore the BACnet object.
         */
        try {
            // Restore failures are caught and logged only at trace level, so a failed restore
            // never stops the component from starting.
            BBACnetObjectRestorer BACnetObjectRestorer = new BBACnetObjectRestorer();
            BACnetObjectRestorer.restore(this);
            BACnetObjectRestorer=null;
        } catch(Exception e) {
            BUtilityClass.LOG.trace("Exception restoring the BACnet object: '"+getName()+'\'',e);
        }

        // A macro parent with skip start set ends the method here; nothing follows, so the return
        // currently changes nothing.
        BComplex parent = getParent();

        if((parent != null) && (parent instanceof BIMacro) && ((BIMacro)parent).getSkipStarted()) {
            return;
        }
    }

    /**
     * The default constructor of the object.
     */
    public BMultiStateValueSetPoint()
    {
        // The boolean constructor chains here, so every setpoint instance starts with a throttling
        // interval of 1.
        setNetworkThrottlingInterval(1);
    }

    /**
     * Adds a "freshComp" marker slot when requested.
     * @param addFreshComp whether to add the marker slot.
     */
    public BMultiStateValueSetPoint(boolean addFreshComp)
    {
        this();
        // The slot is added only when requested and absent, so "freshComp" is never duplicated;
        // the 4 is passed as the slot flags.
        if(addFreshComp && get("freshComp") == null) {
            add("freshComp", new BComponent(), Flags.HIDDEN);
        }
    }
}
