package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.restorer.BBACnetObjectRestorer;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;

/**
* This object represents the Network Analog Input point.
* It also implements the ICovIncrement interface.
*/
public class BNetworkAnalogInput extends BNetworkPhysicalInput implements ICovIncrement
{ 
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //////////////////////////////////////////////////////////////////
    // Slots
    //////////////////////////////////////////////////////////////////

    /* Send delta value */
    public static final Property senDelta = newProperty(0, 0,null);
    public float getSenDelta() { return getFloat(senDelta); }
    public void setSenDelta(float v) { setFloat(senDelta,v,null); }

    /* Used to distinguish this object type  */
    public static final Property objectType = newProperty(0, BBacnetObjectType.analogInput,null);
    public BBacnetObjectType getObjectType() { return (BBacnetObjectType)get(objectType); }
    public void setObjectType(BBacnetObjectType v) { set(objectType,v,null); }

    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BNetworkAnalogInput.class);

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

        BComplex parent = getParent();

        // Under a macro parent with skip start set, the method returns before the icon step, so no
        // icon slot is added there.
        if((parent != null) && (parent instanceof BIMacro) && ((BIMacro)parent).getSkipStarted()) {
            return;
        }
        // Add the modulating input icon if missing
        if(get("icon") == null) {
            // The icon is added only when no "icon" slot exists, so restarting never adds a
            // duplicate icon slot.
            add("icon",BIcon.make("module://honeywellSLATEtool/icons/modulating_input.png"));
        } 
    }

    /**
     * The default constructor of the object.
     */
    public BNetworkAnalogInput()
    {
    }

    /**
     * Adds a "freshComp" marker slot when requested.
     * @param addFreshComp whether to add the marker slot.
     */
    public BNetworkAnalogInput(boolean addFreshComp)
    {
        // This constructor does not chain to this(), so it sets no throttling interval of its own;
        // the slot is added only when requested and absent.
        if(addFreshComp && get("freshComp") == null) {
            add("freshComp", new BComponent(), Flags.HIDDEN);
        }
    }
}
