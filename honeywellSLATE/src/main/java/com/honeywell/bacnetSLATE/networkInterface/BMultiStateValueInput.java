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
* The network interface object which represents the BACnet multi state value input.
*/
public class BMultiStateValueInput extends BNetworkInput 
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
    public static final Type TYPE = Sys.loadType(BMultiStateValueInput.class);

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

        // When the parent is a macro that skips start handling, the method ends here; with nothing
        // after this check, the early return has no effect.
        BComplex parent = getParent();

        if((parent != null) && (parent instanceof BIMacro) && ((BIMacro)parent).getSkipStarted()) {
            return;
        }
    }

    /**
     * The default constructor of the object.
     */
    public BMultiStateValueInput() 
    {
        // Both constructors set the throttling interval to 1, because the boolean constructor
        // chains here through this().
        setNetworkThrottlingInterval(1);
    }

    /**
     * Adds a "freshComp" marker slot when requested.
     * @param addFreshComp whether to add the marker slot.
     */
    public BMultiStateValueInput(boolean addFreshComp)
    {
        this();
        // The slot is added only when requested and absent, so a duplicate "freshComp" is never
        // created; the 4 is passed as the slot flags.
        if(addFreshComp && get("freshComp") == null) {
            add("freshComp", new BComponent(), Flags.HIDDEN);
        }
    }
}
