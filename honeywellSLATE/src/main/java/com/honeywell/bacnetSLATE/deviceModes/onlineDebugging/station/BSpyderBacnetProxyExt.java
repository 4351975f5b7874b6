package com.honeywell.bacnetSLATE.deviceModes.onlineDebugging.station;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;

import javax.baja.bacnet.point.BBacnetNumericProxyExt;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Numeric BACnet proxy extension used for online debugging, with its own readValue and writeValue
 * status properties.
 */
public class BSpyderBacnetProxyExt extends BBacnetNumericProxyExt 
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/

	////////////////////////////////////////////////////////////////
	// Property "readValue"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>readValue</code> property.
	 */
	public static final Property readValue = newProperty(3, new BStatusNumeric(), null);

	////////////////////////////////////////////////////////////////
	// Property "writeValue"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>writeValue</code> property.
	 */
	public static final Property writeValue = newProperty(3, new BStatusNumeric(), null);

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	/** @return the <code>Type</code> for this class. */
	public Type getType() { return TYPE; }
	
	/** <code>Type</code> for this class. */
	public static final Type TYPE = Sys.loadType(BSpyderBacnetProxyExt.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/

    public void started() 
  	{
  		// Exceptions from the parent start are swallowed, so attaching the extension never fails
  		// here, even without a usual BACnet device parent.
  		try
  		{
  			super.started();
  		}
  		catch(Exception e)
  		{}
  	}
    
    public void stopped()
    {
    	try
    	{
    		super.stopped();
    	}
    	catch(Exception e)
    	{
    	}
    }
    /**
     * The extension is declared to live under a BApplicationLogic device instead of a BACnet
     * device.
     */
    public Type getDeviceExtType()
  	{
    	return BApplicationLogic.TYPE;
  	}

}
