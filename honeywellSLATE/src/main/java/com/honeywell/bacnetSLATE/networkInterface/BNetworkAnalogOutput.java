package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.restorer.BBACnetObjectRestorer;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BacnetSpyderDataManager;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;

/**
* The network interface object which represents the BACnet analog output.
*/
public class BNetworkAnalogOutput extends BNetworkObject implements INetworkPhysicalOutput,ICovIncrement
{ 
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //////////////////////////////////////////////////////////////////
    // Slots
    //////////////////////////////////////////////////////////////////

    /* Does GPU refresh happen for this point */
    public static final Property bGPURefresh = newProperty(0, true,null);
    public boolean getBGPURefresh() { return getBoolean(bGPURefresh); }
    public void setBGPURefresh(boolean v) { setBoolean(bGPURefresh,v,null); }

    /* GPU refresh time */
    public static final Property gpuRefreshTime = newProperty(0, 0,null);
    public int getGpuRefreshTime() { return getInt(gpuRefreshTime); }
    public void setGpuRefreshTime(int v) { setInt(gpuRefreshTime,v,null); }

    /* This is to represent if failure detection is needed */
    public static final Property bFailDetect = newProperty(0, true,null);
    public boolean getBFailDetect() { return getBoolean(bFailDetect); }
    public void setBFailDetect(boolean v) { setBoolean(bFailDetect,v,null); }

    /* This is to represent the failure detection time */
    public static final Property failDetectTime = newProperty(0, 60,null);
    public int getFailDetectTime() { return getInt(failDetectTime); }
    public void setFailDetectTime(int v) { setInt(failDetectTime,v,null); }

    /* Network throttling interval */
    public static final Property networkThrottlingInterval = newProperty(0, 1,null);
    public int getNetworkThrottlingInterval() { return getInt(networkThrottlingInterval); }
    public void setNetworkThrottlingInterval(int v) { setInt(networkThrottlingInterval,v,null); }

    /* Send delta value */
    public static final Property senDelta = newProperty(0, 0,null);
    public float getSenDelta() { return getFloat(senDelta); }
    public void setSenDelta(float v) { setFloat(senDelta,v,null); }

    /* Relinquish value for this point */
    public static final Property relinquishValue = newProperty(0, 0,null);
    public float getRelinquishValue() { return getFloat(relinquishValue); }
    public void setRelinquishValue(float v) { setFloat(relinquishValue,v,null); }

    /* Logic Command Priority For writing to this point */
    public static final Property logicCommandPriority = newProperty(0, 12,null);
    public int getLogicCommandPriority() { return getInt(logicCommandPriority); }
    public void setLogicCommandPriority(int v) { setInt(logicCommandPriority,v,null); }

    /* Flag to know if the relinquish value changed */
    public static final Property relinquishValueChangedFlag = newProperty(0, true,null);
    public boolean getRelinquishValueChangedFlag() { return getBoolean(relinquishValueChangedFlag); }
    public void setRelinquishValueChangedFlag(boolean v) { setBoolean(relinquishValueChangedFlag,v,null); }

    /* Used to distinguish this object type  */
    public static final Property objectType = newProperty(0, BBacnetObjectType.analogOutput,null);
    public BBacnetObjectType getObjectType() { return (BBacnetObjectType)get(objectType); }
    public void setObjectType(BBacnetObjectType v) { set(objectType,v,null); }

    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BNetworkAnalogOutput.class);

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
        /* Add the modulating output icon if missing */
        if(get("icon") == null)
        {
            // The icon is added only when no "icon" slot exists, so restarting never adds a
            // duplicate icon slot.
            add("icon", BIcon.make("module://honeywellSLATEtool/icons/modulating_output.png"));
        }

    }

    /**
     * Returns all the visible properties of the output point to user.
     * @return All the visible properties of the output point.
     */
    public Property[] getFields() {
        // The visible field list comes from the base class, using the "OutputPoint" field group.
        return super.getFields("OutputPoint");
    }

    /**
     * Returns the specific value to the object.
     * @param operatorInterface Object with the output point data.
     */
    protected String getValue(BIOPointInterface operatorInterface) {
        /* return the send delta */
        return String.valueOf(((BNetworkPhysicalOutputBean)operatorInterface).getSenDelta());
    }

    /**
     * Sets all the properties specific to the analog output object.
     * @param operatorInterface Object with the output point data.
     */
    public void setObjectSpecificProperties(BIOPointInterface operatorInterface) {
        // Common properties are copied first; the rest of this method then overwrites only the
        // analog output values. The cast below needs a BNetworkPhysicalOutputBean, and any other
        // type throws ClassCastException.
        super.setObjectSpecificProperties(operatorInterface);

        /* object specific properties */  
        BNetworkPhysicalOutputBean objectTemp = (BNetworkPhysicalOutputBean)operatorInterface;

        /* Set the output point object specific values */
        setBFailDetect(objectTemp.getBFailDetect());
        // Fail detect time is copied even when fail detect is off, so the stored time is kept for
        // later use.
        setFailDetectTime(objectTemp.getFailDetectTime());

        // The refresh flag is read once into a local and then written to the property.
        boolean bGPURefresh = objectTemp.getBGPURefresh();
        /* Set the gpu refresh feature for the output point object */
        setBGPURefresh(bGPURefresh);

        // The refresh time is copied only when refresh is on; otherwise the previous time stays
        // unchanged.
        if(bGPURefresh) {
            setGpuRefreshTime(objectTemp.getGpuRefreshTime());
        }

        // The send delta is copied as a float with no range check.
        setSenDelta(objectTemp.getSenDelta());

        /* Set the relinquish default value for this point here */
        setRelinquishValue(objectTemp.getRelinquishValue());

        /* Set the logic command priority for this point here */
        setLogicCommandPriority(objectTemp.getLogicCommandPriority());

        /* Set the flag for knowing if the relinquish value changed */
        setRelinquishValueChangedFlag(objectTemp.getRelinquishDefaultChanged());

        // The table is updated only when the bean reports a changed relinquish default and the
        // point has a parent. The grandparent is cast to BIApplication, so any other grandparent
        // type throws ClassCastException.
        if((objectTemp.getRelinquishDefaultChanged()) && (getParent() != null)) {
            /* Get the parent application */
            BIApplication Application = (BIApplication)getParent().getParent();
            /* Mark the relinquish default value as modified */
            BUtilityClass.setRelinquishDefaultValueModified(Application,IBacnetConstants.NI_FOLDER_STR);

            // No spyder device for the application means only the modified mark is set and no
            // table value is written.
            BBacnetSpyder lBacnetSpyder = (BBacnetSpyder)BUtilityClass.getSpyderDevice(Application);
            if(lBacnetSpyder != null) {
                /* Get the offset to Relinquish default table */
                BInteger lRelinquishDefaultTableOffset = (BInteger)get("offset");
                // Without an "offset" slot on this point there is no table row to update, so the
                // write is skipped.
                if(lRelinquishDefaultTableOffset != null) {
                    BacnetSpyderDataManager lSpyderDataManager = (BacnetSpyderDataManager)lBacnetSpyder.getSpyderDataManager();
                    // The relinquish value was already set above, so this call writes the new
                    // value rather than the old one.
                    lSpyderDataManager.updateRelinquishDefaultValue(lRelinquishDefaultTableOffset.getInt(),getObjectId(),
                    getObjectType().getOrdinal(),getRelinquishValue());
                }
            }
        }

    }

    /**
     * The default constructor of the object.
     */
    public BNetworkAnalogOutput()
    {
    }

    /**
     * Adds a "freshComp" marker slot when requested.
     * @param addFreshComp whether to add the marker slot.
     */
    public BNetworkAnalogOutput(boolean addFreshComp)
    {
        // This constructor does not chain to this(), so it sets no throttling interval of its own;
        // the slot is added only when requested and absent.
        if(addFreshComp && get("freshComp") == null) {
            add("freshComp", new BComponent(), Flags.HIDDEN);
        }
    }
}
