package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstract base for network input objects. Its networkThrottlingInterval default is 15, whereas
 * the binary output's default is 1.
 */
public abstract class BNetworkInput  extends BNetworkObject implements INetworkInput {
	
	//NV specific params
	/**
	 * Slot :: bFailDetect
	 * this takes a boolean. this can be used to switch on 
	 * the fail detect feature on this object. 
	 */
	public static final Property bFailDetect = newProperty(0, true, null); // BOOLEAN

	/**
	 * Gets the {@link #bFailDetect bFailDetect} property.
	 * 
	 * @see #bFailDetect
	 */
	public boolean getBFailDetect() {
		return getBoolean(bFailDetect);
	}

	/**
	 * Sets the {@link #bFailDetect bFailDetect} property.
	 * 
	 * @see #bFailDetect
	 */
	public void setBFailDetect(boolean v) {
		setBoolean(bFailDetect, v, null);
	}

	/**
	 * Slot :: failDetectTime
	 * this takes an int. this field 
	 * corresponds to the time interval for 
	 * fail detect time out.
	 */
	public static final Property failDetectTime = newProperty(0, 60, null); // INT

	/**
	 * Gets the {@link #failDetectTime failDetectTime} property.
	 * 
	 * @see #failDetectTime
	 */
	public int getFailDetectTime() {
		return getInt(failDetectTime);
	}

	/**
	 * Sets the {@link #failDetectTime failDetectTime} property.
	 * 
	 * @see #failDetectTime
	 */
	public void setFailDetectTime(int v) {
		setInt(failDetectTime, v, null);
	}

	/**
	 * Slot :: networkThrottlingInterval
	 * this takes an int and is the time interval 
	 * for which communication is throttled. 
	 */
	public static final Property networkThrottlingInterval = newProperty(0,
			15, null); // INT

	/**
	 * Gets the {@link #networkThrottlingInterval networkThrottlingInterval}
	 * property.
	 * 
	 * @see #networkThrottlingInterval
	 */
	public int getNetworkThrottlingInterval() {
		return getInt(networkThrottlingInterval);
	}

	/**
	 * Sets the {@link #networkThrottlingInterval networkThrottlingInterval}
	 * property.
	 * 
	 * @see #networkThrottlingInterval
	 */
	public void setNetworkThrottlingInterval(int v) {
		setInt(networkThrottlingInterval, v, null);
	}

	/**
	 * Type catalog.
	 */
	public static final Type TYPE = Sys.loadType(BNetworkInput.class);

	public Type getType() {
		return TYPE;
	}
	
	public Property[] getFields() {
		return super.getFields("InputPoint");
	}
	
	/**
	 * Sets the project specific attributes of this object
	 * using the bean that is passed in when creating the object
	 * @param object The bean containing the properties for this object
	 * @see BNetworkObject#setObjectSpecificProperties
	 */
	public void setObjectSpecificProperties(BIOPointInterface object)
	  {
	    // Common attributes come from the base class first.
	    super.setObjectSpecificProperties(object);

	    // The caller must pass a BNetworkInputBean, or this cast throws. Only the fail-detect
	    // settings are copied, so the throttling interval keeps its current value.
	    BNetworkInputBean ip = (BNetworkInputBean)object;
	    
	    setBFailDetect(ip.getBFailDetect());
	    setFailDetectTime(ip.getFailDetectTime());
	}
	
	/**
	 * This function fills the structure that is passed in with the values of the configuration properties of this 
	 * object, before compilation of the device.
	 * @param desc The data structure to be filled with this object's values
	 * @see BNetworkObject#fillNvConfigStructureForCompilation
	 */
	public void fillNvConfigStructureForCompilation(BBacnetNvConfigurationDescriptor desc){
		// The base values are filled first, then these two input-specific entries overwrite
		// whatever the base put in them.
		super.fillNvConfigStructureForCompilation(desc);
		// The descriptor takes float flags, so 1.0 means "set" and 0.0 means "not set". Inputs are
		// initialised to invalid and are never host outputs.
		desc.setInitToInvalid((float)1.0);
		desc.setIsHostOutput((float)0.0);
	}
	
	/**
	 * Unlike the device and binary output objects, inputs run no BACnet restorer on start. Only
	 * the macro check and the default icon step happen here.
	 */
	public void started() throws Exception{
		super.started();
		
		// do nothing if the comp is in a macro whose skip started is set
		Object temp = getParent();
		// Inside a macro with skip-started set, the method returns early and no icon is added.
		if (temp != null) {
			if (temp instanceof BIMacro) {
				BIMacro mac = (BIMacro) temp;
				if (mac.getSkipStarted()) {
					return;
				}
			} 
		}

		/** Set the default Icon */
		if(get("icon") == null) {
			// The icon is added only when missing, which keeps any existing one.
			add("icon",BIcon.make("module://honeywellSLATEtool/icons/nv_inputs_define.png"));
		} 
	}
}
