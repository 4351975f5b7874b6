/*
 * Holds one floating-motor configuration record as twelve SpyderDataStruct cells, each built in
 * initializeFields with a default value and an element-type facet. Typed getters and setters
 * unwrap and wrap those cells as BFloat, BBoolean or BDynamicEnum, so each accessor has to match
 * the value type its cell was built with. The ModelInfo constructor then replaces the nPVID
 * default with the model's DefaultPVID start value. getData hands the cells out in a fixed order,
 * and FloatingMotorStoresCC1 fills its record slots with these objects.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import java.util.ArrayList;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;

public class FloatingMotorConfigurationCC1 implements ISpyderDatatype {
	private SpyderDataStruct nPVID;
	private SpyderDataStruct syncPVID;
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
	
	/**
	 * Overwrites only nPVID; syncPVID keeps the default given to it in initializeFields.
	 */
	protected void initializePVID(ModelInfo info)
	{
		setNPVID(info.getStartValues("DefaultPVID"));
	}
	
	public FloatingMotorConfigurationCC1()
	{
		initializeFields();
	}
	
	/**
	 * The order matters: initializeFields must create the nPVID cell first, because initializePVID
	 * writes into it through setNPVID and would hit a null cell otherwise.
	 */
	public FloatingMotorConfigurationCC1(ModelInfo info)
	{
		initializeFields();
		initializePVID(info);
	}
	
	
	/**
	 * The cast relies on initializeFields and setNPVID storing only BFloat values in this cell;
	 * every float accessor below follows the same pattern.
	 */
	public float getNPVID() {
		return ((BFloat)nPVID.getValue()).getFloat();
	}

	public void setNPVID(float nPVID) {
		this.nPVID.setValue(BFloat.make(nPVID));
	}

	public float getSyncPVID() {
		return ((BFloat)syncPVID.getValue()).getFloat();
	}

	public void setSyncPVID(float syncPVID) {
		this.syncPVID.setValue(BFloat.make(syncPVID));
	}

	public float getTravelTime() {
		return ((BFloat)travelTime.getValue()).getFloat();
	}

	public void setTravelTime(float travelTime) {
		this.travelTime.setValue(BFloat.make(travelTime));
	}

	public float getPowerUpDelayTime() {
		return ((BFloat)powerUpDelayTime.getValue()).getFloat();
	}

	public void setPowerUpDelayTime(float powerUpDelayTime) {
		this.powerUpDelayTime.setValue(BFloat.make(powerUpDelayTime));
	}

	public float getCloseOutput() {
		return  ((BFloat)closeOutput.getValue()).getFloat();
	}

	public void setCloseOutput(float closeOutput) {
		this.closeOutput.setValue(BFloat.make(closeOutput));
	}

	public float getOpenOutput() {
		return ((BFloat)openOutput.getValue()).getFloat();
	}

	public void setOpenOutput(float openOutput) {
		this.openOutput.setValue(BFloat.make(openOutput));
	}

	/**
	 * Reverse action is a BBoolean cell, so unlike the other settings it is read and written as a
	 * Java boolean rather than a float.
	 */
	public boolean getReverseAction() {
		return  ((BBoolean)reverseAction.getValue()).getBoolean();
	}

	public void setReverseAction(boolean reverseAction) {
		this.reverseAction.setValue(BBoolean.make(reverseAction));
	}

	/**
	 * The two sync settings are enum cells: the BDynamicEnum is stored and returned as it is, with
	 * no wrapping or unwrapping.
	 */
	public BDynamicEnum getPowerUpSync() {
		return (BDynamicEnum) powerUpSync.getValue();
	}

	public void setPowerUpSync(BDynamicEnum powerUpSync) {
		this.powerUpSync.setValue(powerUpSync);
	}

	public BDynamicEnum getAutoSync() {
		return (BDynamicEnum) autoSync.getValue();
	}

	public void setAutoSync(BDynamicEnum autoSync) {
		this.autoSync.setValue(autoSync);
	}

	public float getAutoSyncInterval() {
		return ((BFloat)autoSyncInterval.getValue()).getFloat();
	}

	public void setAutoSyncInterval(float autoSyncInterval) {
		this.autoSyncInterval.setValue(BFloat.make(autoSyncInterval));
	}

	public float getDriveResolution() {
		return ((BFloat)driveResolution.getValue()).getFloat();
	}

	public void setDriveResolution(float driveResolution) {
		this.driveResolution.setValue(BFloat.make(driveResolution));
	}

	public float getFutureByte() {
		return ((BFloat)futureByte.getValue()).getFloat();
	}

	public void setFutureByte(float futureByte) {
		this.futureByte.setValue(BFloat.make(futureByte));
	}

	/**
	 * Drops all twelve cell references. initializeFields runs only from the constructors, so after
	 * this call getData returns twelve nulls and the accessors have no cell to read or write.
	 */
	@Override
	public void clearData() {
		nPVID = null;
		syncPVID = null;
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

	/**
	 * Builds a new list on each call, but the list holds the cells themselves rather than copies
	 * of their values, so changing an element's value changes this record. The order is fixed from
	 * nPVID through futureByte.
	 */
	@Override
	public ArrayList getData() {
		ArrayList data = new ArrayList();
		data.add(nPVID);
		data.add(syncPVID);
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

	@Override
	public Object getDataItem(int i) {
		
		return null;
	}
	
	@Override
	public void setCrc(float f) {
	}

	@Override
	public void setLength(float f) {
	}
	
	/**
	 * Creates every cell with its default. nPVID and syncPVID start at 0xFFFF; the others start at
	 * zero, false or enum ordinal 0.
	 */
	private final void initializeFields()
	{	
		// The facet type and the wrapper type go together: u16, s16 and u8 cells hold BFloat, the
		// b8 cell holds BBoolean and the e8 cells hold BDynamicEnum, matching the casts in the
		// getters.
		nPVID = new SpyderDataStruct(0, BFloat.make(0xFFFF), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		syncPVID = new SpyderDataStruct(0, BFloat.make(0xFFFF), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		travelTime = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.s16, null),null);
		powerUpDelayTime = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.s16, null),null);
		closeOutput = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		openOutput = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		reverseAction = new SpyderDataStruct(0, BBoolean.make(false), CustomeFacetsUtil.makeFacets(BCustomeElementType.b8, null),null);
		powerUpSync = new SpyderDataStruct(0, BDynamicEnum.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null),null);
		autoSync = new SpyderDataStruct(0, BDynamicEnum.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null),null);
		autoSyncInterval = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		driveResolution = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		futureByte = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
	}
}
