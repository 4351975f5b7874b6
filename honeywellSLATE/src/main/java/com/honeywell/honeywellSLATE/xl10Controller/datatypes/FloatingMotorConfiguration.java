/*
 * Holds the eleven settings of one floating motor output as SpyderDataStruct values created in
 * initializeFields, each pairing a default Baja value with an element-type facet. Numeric settings
 * are read and written as floats through BFloat, reverseAction as a boolean through BBoolean, and
 * the two sync settings as BDynamicEnum values passed through unchanged. getData builds a new list
 * of the eleven structs in declaration order, and getDataItem returns null. The two-argument
 * constructor also loads the primary value ID from the model's "DefaultPVID" start value.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;

public class FloatingMotorConfiguration implements ISpyderDatatype
{
	//Primary Value ID
	private SpyderDataStruct nPVID;
	/**
	 * travelTime and powerUpDelayTime are the only fields given the s16 element type; the other
	 * numeric fields use u16 or u8.
	 */
	private SpyderDataStruct travelTime;
	private SpyderDataStruct powerUpDelayTime; 
	private SpyderDataStruct closeOutput;
	private SpyderDataStruct openOutput;
	private SpyderDataStruct reverseAction; 
	private SpyderDataStruct powerUpSync;
	private SpyderDataStruct autoSync; 
	private SpyderDataStruct autoSyncInterval;
	private SpyderDataStruct driveResolution;
	private SpyderDataStruct futureByte;
	// initialize PVID data from the model info start values
	protected void initializePVID(ModelInfo modelInfo)
	{
		// Must run after initializeFields, because setNPVID writes into the existing nPVID struct
		// and would throw NullPointerException while it is still null.
		setNPVID(modelInfo.getStartValues("DefaultPVID"));
	}

	// get/set primary value id data
	public float getNPVID() 
	{
		return ((BFloat)nPVID.getValue()).getFloat();
	}

	public void setNPVID(float npvid) 
	{		
		this.nPVID.setValue(BFloat.make(npvid));
	}

	// get/set travel time data
	public float getTravelTime() 
	{	
		return ((BFloat)travelTime.getValue()).getFloat();
	}

	public void setTravelTime(float travelTime) 
	{		
		this.travelTime.setValue(BFloat.make(travelTime));
	}

	// get/set power up delay time data
	public float getPowerUpDelayTime() 
	{
		return ((BFloat)powerUpDelayTime.getValue()).getFloat();
	}


	public void setPowerUpDelayTime(float powerUpDelayTime) 
	{	
		this.powerUpDelayTime.setValue(BFloat.make(powerUpDelayTime));
	}

	// get/set close output data
	public float getCloseOutput() 
	{		
		return ((BFloat)closeOutput.getValue()).getFloat();
	}

	public void setCloseOutput(float closeOutput) 
	{		
		this.closeOutput.setValue(BFloat.make(closeOutput));
	}

	// get/set open output data
	public float getOpenOutput() 
	{		
		return ((BFloat)openOutput.getValue()).getFloat();
	}

	public void setOpenOutput(float openOutput) 
	{		
		this.openOutput.setValue(BFloat.make(openOutput));
	}

	// get/set reverse action data
	public boolean getReverseAction() 
	{
		// The cast assumes the struct holds a BBoolean, which initializeFields sets and
		// setReverseAction keeps by storing only BBoolean.make results.
		return ((BBoolean)reverseAction.getValue()).getBoolean();
	}

	public void setReverseAction(boolean reverseAction) 
	{		
		this.reverseAction.setValue(BBoolean.make(reverseAction));
	}

	// get/set power up sync data
	public BDynamicEnum getPowerUpSync() {		
		// Returns the stored BDynamicEnum object itself, not an int ordinal.
		return ((BDynamicEnum)powerUpSync.getValue());
	}

	public void setPowerUpSync(BDynamicEnum powerUpSync) {		
		this.powerUpSync.setValue(powerUpSync);
	}

	// get/set auto sync data
	public BDynamicEnum getAutoSync() {	
		return ((BDynamicEnum)autoSync.getValue());
	}

	public void setAutoSync(BDynamicEnum autoSync) {		
		this.autoSync.setValue(autoSync);
	}

	// get/set auto sync interval data
	public float getAutoSyncInterval() {
		return ((BFloat)autoSyncInterval.getValue()).getFloat();
	}

	public void setAutoSyncInterval(float autoSyncInterval) {		
		this.autoSyncInterval.setValue(BFloat.make(autoSyncInterval));
	}

	// get/set drive resolution data
	public float getDriveResolution() {		
		return ((BFloat)driveResolution.getValue()).getFloat();
	}

	public void setDriveResolution(float driveResolution) {		
		this.driveResolution.setValue(BFloat.make(driveResolution));
	}

	// get/set future byte data
	public float getFutureByte() {		
		return ((BFloat)futureByte.getValue()).getFloat();
	}

	public void setFutureByte(float futureByte) {		
		this.futureByte.setValue(BFloat.make(futureByte));
	}
	
	/**
	 * These have no effect, because this type has no crc or length header.
	 */
	public void setCrc(float crc){}
	public void setLength(float length) {}

	public void clearData()
	{
		// Nulls all eleven fields. After this, any getter or setter throws NullPointerException
		// and getData returns eleven null entries.
		nPVID = null;
		travelTime = null;
		powerUpDelayTime = null; 
		closeOutput = null;
		openOutput = null;
		reverseAction = null; 
		powerUpSync = null;
		autoSync = null; 
		autoSyncInterval = null;
		driveResolution = null;
		futureByte = null;
	}
	
	public ArrayList getData()
	{
		// The order matches the field declarations. A new setting must be added here and in
		// clearData and initializeFields, or it will be missing from the list or left uncleared.
		ArrayList data = new ArrayList();
		data.add(nPVID);
		data.add(travelTime);
		data.add(powerUpDelayTime);
		data.add(closeOutput);
		data.add(openOutput);
		data.add(reverseAction);
		data.add(powerUpSync);
		data.add(autoSync);
		data.add(autoSyncInterval);
		data.add(driveResolution);
		data.add(futureByte);
		return data;
	}
	
	public Object getDataItem(int pos){
		return null;
	}
	
	private final void initializeFields()
	{
		nPVID = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		travelTime = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.s16, null),null);
		powerUpDelayTime = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.s16, null),null);
		closeOutput = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		openOutput = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		// reverseAction starts false, and powerUpSync and autoSync start at ordinal 0.
		reverseAction = new SpyderDataStruct(0,BBoolean.make(false),CustomeFacetsUtil.makeFacets(BCustomeElementType.b8, null),null);
		powerUpSync = new SpyderDataStruct(0,BDynamicEnum.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null),null);
		autoSync = new SpyderDataStruct(0,BDynamicEnum.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null),null);
		autoSyncInterval = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		driveResolution = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		futureByte = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
	}
	
	public FloatingMotorConfiguration()
	{
		initializeFields();
	}
	
	public FloatingMotorConfiguration(ISpyderDevice iSpyderDevice,ModelInfo modelInfo)
	{
		initializeFields();
		initializePVID(modelInfo);
	}
}
