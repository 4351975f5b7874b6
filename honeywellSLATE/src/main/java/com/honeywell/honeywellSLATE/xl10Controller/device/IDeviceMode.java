package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * DeviceMode capabilities interface.
 */
public interface IDeviceMode extends BInterface
{

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

/**
 * @return the Fox type.
 */
Type TYPE = Sys.loadType(IDeviceMode.class);

	/************************************************************
	 *  Get the current Mode Enum
	 *
	 * @return          Mode Enum
	 */ 
	BPiranhaModeEnum getEffectiveMode();
	
	/************************************************************
	 *  Set the current Mode
	 */ 
	void setEffectiveMode(BPiranhaModeEnum objMode);

	///***************************************************************

	/************************************************************
	 *  Get the current state Enum
	 *
	 * @return          State Enum
	 */ 
	BPiranhaStateEnum getEffectiveState();
	
	/************************************************************
	 *  Set the current state 
	 */ 
	void setEffectiveState(BPiranhaStateEnum objState);
	
	
	///***************************************************************

	/************************************************************
	 *  Get the requested state Enum
	 *
	 * @return          State Enum
	 */ 
	BPiranhaStateEnum getRequestedState();
		
	/************************************************************
	 *  Set the requested state 
	 */ 
	void setRequestedState(BPiranhaStateEnum objState);

	//**************************************************************

	/************************************************************
	 *  Get the requested mode Enum
	 *
	 * @return          Mode Enum
	 */ 
	BPiranhaModeEnum getRequestedMode();
		
	/************************************************************
	 *  Set the requested mode 
	 */ 
	void setRequestedMode(BPiranhaModeEnum objMode);

	/**
	 * get method for errorStatus
	 */
	String getSErrorStatus();	
	
	/**
	 * set method for errorStatus
	 */
	void setSErrorStatus(String objSErrorStatus);	
	
	/**
	 * Get method for objPiranhaMode
	 */
	BPiranhaMode getObjPiranhaMode();
	
	/**
	 * Set method for objPiranhaMode
	 */
	void setObjPiranhaMode(BPiranhaMode objPiranhaMode);
	
	
	/**
	 * Called to switch the device to the given mode.
	 */
	void modeChangeAction(BPiranhaModeEnum objMode);
	
	/**
	 * Called to switch the device to the given state.
	 */
	void stateChangeAction(BPiranhaStateEnum objState);
	
	/**
	 * method to verify if current mode is engineering
	 */
	public boolean isCurrentModeEngineering();
	
	/**
	 * get method to get whether  mode change is in progress.
	 */
	public boolean getModeChangeInProgress();
	
	/**
	 * set method to set whether  mode change is in progress.
	 */
	public void setModeChangeInProgress(boolean modeChangeInProgress );

}
