package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.restorer.BBACnetObjectRestorer;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BacnetSpyderDataManager;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;

/**
 * This class represents the Binary Output object (BACnet) added to the palette
 * in Honeywell - SLATE tool. This object represents network
 * bound-binary-values, which is why it can have
 * 
 * GPU refresh, fail detect and its timeout as well as network communication
 * throttling interval.
 * 
 */

public class BNetworkBinaryOutput extends BNetworkObject implements
		INetworkPhysicalOutput {

	/**
	 * used to indicate if the gpu refresh is to be configured
	 * 
	 * Slot :: bGPURefresh
	 */
	public static final Property bGPURefresh = newProperty(0, true, null); // BOOLEAN

	/**
	 * Gets the {@link #bGPURefresh bGPURefresh} property.
	 * 
	 * @see #bGPURefresh
	 * 
	 */
	public boolean getBGPURefresh() {
		return getBoolean(bGPURefresh);
	}

	/**
	 * Sets the {@link #bGPURefresh bGPURefresh} property.
	 * 
	 * @see #bGPURefresh
	 * 
	 */
	public void setBGPURefresh(boolean v) {
		setBoolean(bGPURefresh, v, null);
	}

	/**
	 * the gpu refresh time. This value is used only if the bGPURefresh is set.
	 * 
	 * Slot :: gpuRefreshTime
	 */
	public static final Property gpuRefreshTime = newProperty(0, 0, null); // INT

	/**
	 * Gets the {@link #gpuRefreshTime gpuRefreshTime} property.
	 * 
	 * @see #gpuRefreshTime
	 * 
	 */
	public int getGpuRefreshTime() {
		return getInt(gpuRefreshTime);
	}

	/**
	 * Sets the {@link #gpuRefreshTime gpuRefreshTime} property.
	 * 
	 * @see #gpuRefreshTime
	 * 
	 */
	public void setGpuRefreshTime(int v) {
		setInt(gpuRefreshTime, v, null);
	}

	/**
	 * used to indicate if the fail detect (time out interval) is to be
	 * configured
	 * 
	 * Slot :: bFailDetect
	 */
	public static final Property bFailDetect = newProperty(0, true, null); // BOOLEAN

	/**
	 * Gets the {@link #bFailDetect bFailDetect} property.
	 * 
	 * @see #bFailDetect
	 * 
	 */
	public boolean getBFailDetect() {
		return getBoolean(bFailDetect);
	}

	/**
	 * Sets the {@link #bFailDetect bFailDetect} property.
	 * 
	 * @see #bFailDetect
	 * 
	 */
	public void setBFailDetect(boolean v) {
		setBoolean(bFailDetect, v, null);
	}

	/**
	 * the fail detect time out interval.
	 * 
	 * Slot :: failDetectTime
	 */
	public static final Property failDetectTime = newProperty(0, 60, null); // INT

	/**
	 * Gets the {@link #failDetectTime failDetectTime} property.
	 * 
	 * @see #failDetectTime
	 * 
	 */
	public int getFailDetectTime() {
		return getInt(failDetectTime);
	}

	/**
	 * Sets the {@link #failDetectTime failDetectTime} property.
	 * 
	 * @see #failDetectTime
	 * 
	 */
	public void setFailDetectTime(int v) {
		setInt(failDetectTime, v, null);
	}

	/**
	 * additional time used for communication throttling.
	 * 
	 * Slot :: networkThrottlingInterval
	 */

	public static final Property networkThrottlingInterval = newProperty(0, 1,
			null); // INT

	/**
	 * Gets the {@link #networkThrottlingInterval networkThrottlingInterval}
	 * property.
	 * 
	 * @see #networkThrottlingInterval
	 * 
	 */
	public int getNetworkThrottlingInterval() {
		return getInt(networkThrottlingInterval);
	}

	/**
	 * Sets the {@link #networkThrottlingInterval networkThrottlingInterval}
	 * property.
	 * 
	 * @see #networkThrottlingInterval
	 * 
	 */
	public void setNetworkThrottlingInterval(int v) {
		setInt(networkThrottlingInterval, v, null);
	}

	/**
	 * the relinquish default value of this object.
	 * 
	 * Slot :: relinquishValue
	 */
	public static final Property relinquishValue = newProperty(0, 0, null);

	/**
	 * Gets the {@link #relinquishValue relinquishValue} property.
	 * 
	 * @see #relinquishValue
	 * 
	 */
	public float getRelinquishValue() {
		return getFloat(relinquishValue);
	}

	/**
	 * Sets the {@link #relinquishValue relinquishValue} property.
	 * 
	 * @see #relinquishValue
	 * 
	 */
	public void setRelinquishValue(float v) {
		setFloat(relinquishValue, v, null);
	}

	/**
	 * This represents the priority assigned to this object by the logic tool.
	 * [1 Manual Life Safety], [2 Automatic Life Safety], [3], [4], [5 Critical
	 * Equipment Control], [6 Minimum On/Off], [7], [8 Manual Operator], [9],
	 * [10], [11], [12 Logic]
	 * 
	 * Slot :: logicCommandPriority
	 */
	public static final Property logicCommandPriority = newProperty(0, 12, null); // INT

	/**
	 * Gets the {@link #logicCommandPriority logicCommandPriority} property.
	 * 
	 * @see #logicCommandPriority
	 * 
	 */
	public int getLogicCommandPriority() {
		return getInt(logicCommandPriority);
	}

	/**
	 * Sets the {@link #logicCommandPriority logicCommandPriority} property.
	 * 
	 * @see #logicCommandPriority
	 * 
	 */
	public void setLogicCommandPriority(int v) {
		setInt(logicCommandPriority, v, null);
	}

	/**
	 * this flag is set if the relinquish default is changed for this object.
	 * 
	 * Slot :: relinquishValueChangedFlag
	 */
	public static final Property relinquishValueChangedFlag = newProperty(0,
			true, null); // BOOLEAN

	/**
	 * Gets the {@link #relinquishValueChangedFlag relinquishValueChangedFlag}
	 * property.
	 * 
	 * @see #relinquishValueChangedFlag
	 * 
	 */
	public boolean getRelinquishValueChangedFlag() {
		return getBoolean(relinquishValueChangedFlag);
	}

	/**
	 * Sets the {@link #relinquishValueChangedFlag relinquishValueChangedFlag}
	 * property.
	 * 
	 * @see #relinquishValueChangedFlag
	 * 
	 */
	public void setRelinquishValueChangedFlag(boolean v) {
		setBoolean(relinquishValueChangedFlag, v, null);
	}

	/**
	 * this field indicates the BACnet object type of this object
	 * 
	 * Slot :: objectType
	 */
	public static final Property objectType = newProperty(0,
			BBacnetObjectType.binaryOutput, null); // ENUM

	/**
	 * Gets the {@link #objectType objectType} property.
	 * 
	 * @see #objectType
	 * 
	 */
	public BBacnetObjectType getObjectType() {
		return (BBacnetObjectType) get(objectType);
	}

	/**
	 * Sets the {@link #objectType objectType} property.
	 * 
	 * @see #objectType
	 * 
	 */
	public void setObjectType(BBacnetObjectType v) {
		set(objectType, v, null);
	}

	// //////////////////////////////////////////////////////////
	// Type
	// //////////////////////////////////////////////////////////

	/**
	 * Type catalog.
	 * 
	 */
	public static final Type TYPE = Sys.loadType(BNetworkBinaryOutput.class);

	/**
	 * @return The type catalog.
	 */
	public Type getType() {
		return TYPE;
	}

	// //////////////////////////////////////////////////////////
	// Fields
	// //////////////////////////////////////////////////////////

	/**
	 * Constructor.
	 */
	public BNetworkBinaryOutput() {
	}

	/**
	 * Constructor with dynamic flag.
	 */
	public BNetworkBinaryOutput(boolean dynamic) {
		// Only a dynamic instance gets the "freshComp" child, and only when it is not already
		// there, so rebuilding an existing object never adds a second one. The flag value 4 is
		// passed to add as it stands.
		if (dynamic && get("freshComp") == null)
			add("freshComp", new BComponent(), Flags.HIDDEN);
	}

	/**
	 * Restores this object and sets the default icon.<br>
	 * This method executes only when this component is started.
	 * <p>
	 */
	public void started() throws Exception {
		super.started();
		try {
			// A fresh restorer is used on every start and restores this object's saved BACnet
			// state before the icon is set.
			BBACnetObjectRestorer restorer = new BBACnetObjectRestorer();
			restorer.restore(this);
			restorer = null;
		} catch (Exception e) {
			// Restore failures are only traced, so a broken restore never stops the component from
			// starting.
			BUtilityClass.LOG.trace("Exception restoring the BACnet object: '" + getName() + "'", e);
			// restoring is not a fatal error
		}
		/**
		 * Check if the comp is added to a macro
		 * if the skip started has been called
		 * then do nothing
		 */
		Object temp = getParent();
		// When the parent is a macro whose skip-started flag is set, the method returns here, so
		// no default icon is added for objects inside such a macro.
		if (temp != null) {
			if (temp instanceof BIMacro) {
				BIMacro mac = (BIMacro) temp;
				if (mac.getSkipStarted()) {
					return;
				}
			}
		}

		/** Set the default Icon */
		if (get("icon") == null) {
			add("icon", BIcon
					.make("module://honeywellSLATEtool/icons/digital_output.png"));
		}

	}

	/**
	 * Sets the Project Specific properties Subclasses can override, calling
	 * super to set the attributes first.
	 * 
	 * @param object
	 */
	public void setObjectSpecificProperties(BIOPointInterface object) {
		
		// The base class sets the common attributes first, and the network-specific values below
		// are laid on top of them.
		super.setObjectSpecificProperties(object);

		// The caller must pass a BNetworkPhysicalOutputBean. Any other bean type fails here with a
		// ClassCastException.
		BNetworkPhysicalOutputBean op = (BNetworkPhysicalOutputBean) object;

		setBFailDetect(op.getBFailDetect());
		setFailDetectTime(op.getFailDetectTime());
		boolean gpuRefresh = op.getBGPURefresh();
		setBGPURefresh(gpuRefresh);
		// The refresh time is copied only when GPU refresh is on. With refresh off, the earlier
		// gpuRefreshTime is kept and is not reset.
		if (gpuRefresh == true)
			setGpuRefreshTime(op.getGpuRefreshTime());
		setRelinquishValue(op.getRelinquishValue());
		setLogicCommandPriority(op.getLogicCommandPriority());
		// The flag is stored even when it is false, so an earlier true value is cleared.
		setRelinquishValueChangedFlag(op.getRelinquishDefaultChanged());
		// if the relinquish default changed, update it in the spyder device
		if (op.getRelinquishDefaultChanged()) {
			// An object with no parent is not yet in a folder, so the device update is skipped.
			// Only the properties set above apply.
			if (getParent() != null) {
				// The grandparent is cast to BIApplication. This assumes the object sits inside a
				// folder that sits inside an application.
				BIApplication parentApp = (BIApplication) getParent().getParent();

				// The application is marked as having a modified relinquish default for the
				// network-interface folder before the device is updated.
				BUtilityClass.setRelinquishDefaultValueModified(parentApp,
						IBacnetConstants.NI_FOLDER_STR);

				BBacnetSpyder parentXL10Device = (BBacnetSpyder) BUtilityClass
						.getSpyderDevice(parentApp);
				// With no Spyder device found, only the application flag above records the change.
				if (parentXL10Device != null) {
					// The "offset" slot is dynamic and may be absent. A missing slot returns null,
					// and then the device update is skipped.
					BInteger offset = (BInteger) this.get("offset");
					//is valid only if the offset property of this object is set otherwise ignore this.
					if (offset != null) {
						//set this in the device 

						BacnetSpyderDataManager dataManager = (BacnetSpyderDataManager) parentXL10Device
								.getSpyderDataManager();
						// The device's data manager is given the offset, object id, object-type
						// ordinal and the relinquish value that was just set.
						dataManager
								.updateRelinquishDefaultValue(offset.getInt(),
										getObjectId(),
										getObjectType().getOrdinal(),
										getRelinquishValue());

					}
				}
			}
		}
	}

	public Property[] getFields() {
		// Uses the "OutputPoint" field set, unlike the input objects, which use "InputPoint".
		return super.getFields("OutputPoint");
	}

	protected String getValue(BIOPointInterface object) {
		// This object's value text is the bean's senDelta, not the relinquish value.
		return String
				.valueOf(((BNetworkPhysicalOutputBean) object)
						.getSenDelta());
	}


}
