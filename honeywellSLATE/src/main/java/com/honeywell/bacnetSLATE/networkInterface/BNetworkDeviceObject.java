package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.restorer.BBACnetObjectRestorer;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;

/**
 * BACnet Device object in the network interface. It is typed as device, uses the input field set,
 * and has the same start-up restore and icon rules as the other network objects.
 */
public class BNetworkDeviceObject extends BNetworkObject implements ITimeObject {
	
	/**
	 * Slot :: objectType
	 */
	public static final Property objectType = newProperty(0,
			BBacnetObjectType.device, null);  //ENUM

	/**
	 * Gets the {@link #objectType objectType} property.
	 * @see #objectType
	 */
	public BBacnetObjectType getObjectType() { return (BBacnetObjectType)get(objectType); }
	
	/**
	 * Sets the {@link #objectType objectType} property.
	 * @see #objectType
	 */
	public void setObjectType(BBacnetObjectType v) { set(objectType, v, null); }
	
	/////////////////////////////////////////////////////////////////
	// Type 
	/////////////////////////////////////////////////////////////////
	
	/**
	 * Type catalog.
	 */
	public static final Type TYPE = Sys.loadType(BNetworkDeviceObject.class);
	
	/**
	 * @return The type catalog.
	 */
	public Type getType() { return TYPE; }

	/////////////////////////////////////////////////////////////////
	// Fields
	/////////////////////////////////////////////////////////////////
	/**
	 * Constructor.
	 */
	public BNetworkDeviceObject(){}
	/**
	 * Constructor with dynamic flag.
	 */
	public BNetworkDeviceObject(boolean dynamic)
	{
		// "freshComp" is added only for dynamic instances that do not already have it, so a
		// rebuild never duplicates it.
		if ((dynamic) && (get("freshComp") == null))
		{
			add("freshComp", new BComponent(), Flags.HIDDEN);
		}
	}
	
	/**
	 * This method executes only when this component is started.
	 */
	public void started()
    throws Exception
	{
		super.started();
		try {			
			BBACnetObjectRestorer restorer = new BBACnetObjectRestorer();
			restorer.restore(this);
			restorer = null;
		} catch (Exception e) {
			// A failed restore is traced and start-up continues, because a restore failure is not
			// fatal.
			BUtilityClass.LOG.trace("Exception restoring the BACnet object: '" + getName() + "'", e);
			// restoring is not a fatal error
		}
		
		/**
		 * Check if the comp is added to a macro
		 * if the skip started has been called
		 * then do nothing
		 */
		Object temp = getParent();
		// Inside a macro with skip-started set, the method returns before the icon step.
		if(temp != null) {
			if(temp instanceof BIMacro) {
				BIMacro mac = (BIMacro) temp;
				if(mac.getSkipStarted()) {
					return;
				}
			}
		}

		/** Set the default Icon */
		if(get("icon") == null) {
			// The icon is added only if none exists, so an existing icon is never replaced.
			add("icon",BIcon.make("module://honeywellSLATEtool/icons/nv_input_output.png"));
		}
	
	}
	
	public Property[] getFields() {
		// Device objects use the "InputPoint" field set, the same as network inputs.
		return super.getFields("InputPoint");
	}
	
	
}
