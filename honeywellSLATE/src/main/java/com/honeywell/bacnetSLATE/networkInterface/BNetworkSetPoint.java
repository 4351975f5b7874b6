/*
 * Base for network set points. It adds a throttling interval slot, reads the point value from a
 * BNetworkSetPtBean, and when filling the compilation descriptor forces two flags to 0 after the
 * inherited fill. On start it first runs the inherited start. Unless it sits in a macro that asks
 * to skip start handling, it then gives itself a default icon slot.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import javax.baja.sys.BComplex;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is the base class of the set points of BACnet network interface
 *
 * @see   com.honeywell.bacnetSLATE.networkInterface.BNetworkObject
 */
public abstract class BNetworkSetPoint extends BNetworkObject implements INetworkSetPoint
{
    /**
     * Defaults to 15 and is stored unchecked as an int.
     */
    public int getNetworkThrottlingInterval() { return getInt(networkThrottlingInterval); }
    public void setNetworkThrottlingInterval(int v) { setInt(networkThrottlingInterval, v, null); } 
    ////////////////////////////////////////////////////////////////
    // Property "networkThrottlingInterval"
    ////////////////////////////////////////////////////////////////
    public static final Property networkThrottlingInterval = newProperty(0, 15, null);        
    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////
    public Type getType() { return TYPE; } 

    public static final Type TYPE = Sys.loadType(BNetworkSetPoint.class); 
    
    public Property[] getFields()
    {
        // Passes the literal field name "InputPoint" to the inherited overload, so the fields
        // reported are those the parent class builds for that name.
        return super.getFields("InputPoint");
    }
    
    //Returns the point value held by the set point bean.
    protected String getValue(BIOPointInterface ptInterface)
    {
        // The argument must be a BNetworkSetPtBean, otherwise the cast throws ClassCastException.
        // The result is the bean's string pointValue, which is "0" unless changed.
        return ((BNetworkSetPtBean) ptInterface).getPointValue();
    }
        
    /**
       This method updates the parent class's nvConfigDescription for
       compilation. 
     */

    public void fillNvConfigStructureForCompilation(BBacnetNvConfigurationDescriptor descriptor)
    {
        // The inherited fill runs first, so the two zero settings below override whatever it wrote
        // to those descriptor fields.
        super.fillNvConfigStructureForCompilation(descriptor);
        
        descriptor.setInitToInvalid(0);
        descriptor.setIsHostOutput(0);
    }   
    
    public void started() throws Exception
    {
        // The inherited start runs before the macro check, so even a skipped start still gets the
        // parent class's start work.
        super.started();
        BComplex parent = getParent();
        if(parent != null && parent instanceof BIMacro)	
        {
        	BIMacro macro = (BIMacro) parent;
			// A parent macro with getSkipStarted true makes the method return here, leaving the
			// icon slot untouched.
			if(macro.getSkipStarted())
			{
				return;				
			}
        }
        
        // set the icon if not set already.
		if(get("icon")==null)
		{
		 	// The icon is added as a dynamic slot only when no slot named "icon" exists. Repeated
		 	// starts therefore never try to add a second one, and an icon placed there earlier is
		 	// kept.
		 	add("icon", BIcon.make("module://honeywellSLATEtool/icons/nv_config.png"));
		}
    }    
}
