/*
 * Keeps the same layout of crc, then length, then records, but each record is a
 * FloatingMotorConfigurationCC1. The model's FloatingMotor capacity sets how many records there
 * are. Each record is built from ModelInfo alone, so each starts with the model's DefaultPVID.
 * Only the two-argument constructor builds the list that every accessor here reads.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class FloatingMotorStoresCC1 implements ISpyderDatatype {
	
	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	private ArrayList alFloatingMotorConfigCC1;
	
	private BIMacro objLogic;
	
	private final void addDetails(ISpyderDevice device,ModelInfo info)
	{
		alFloatingMotorConfigCC1 = new ArrayList();
		alFloatingMotorConfigCC1.add(crc);
		alFloatingMotorConfigCC1.add(length);
		
		// For example, a capacity of 3 yields a five-entry list: crc, length and three default
		// records.
		short capacity = info.getFileVariables("FloatingMotor").getCapacity();
		for(int i=0; i<capacity; i++)
		{
			alFloatingMotorConfigCC1.add(new FloatingMotorConfigurationCC1(info));
		}
	}
	
	// entries 0 and 1 hold crc and length
	public void setFloatingMotorConfigurationCC1(int addr, FloatingMotorConfigurationCC1 fmcc1)
	{
		// Offsetting by 2 maps record addr 0 to list index 2. set throws IndexOutOfBoundsException
		// for an addr at or beyond capacity.
		alFloatingMotorConfigCC1.set(addr + 2, fmcc1);
	}
	
	public FloatingMotorStoresCC1()
	{
		initializeFields();
	}
	
	public FloatingMotorStoresCC1(ISpyderDevice device, ModelInfo info)
	{
		initializeFields();
		addDetails(device,info);
	}
	
	/**
	 * Reads the header cell through the list rather than the crc field; both refer to the same
	 * object once addDetails has run.
	 */
	public float getCrc() {
		return ((BFloat)((SpyderDataStruct)alFloatingMotorConfigCC1.get(0)).getValue()).getFloat();
	}

	@Override
	public void setCrc(float crc) {
		((SpyderDataStruct)alFloatingMotorConfigCC1.get(0)).setValue(BFloat.make(crc));
	}

	public float getLength() {
		return ((BFloat)((SpyderDataStruct)alFloatingMotorConfigCC1.get(1)).getValue()).getFloat();
	}

	@Override
	public void setLength(float length) {
		((SpyderDataStruct)alFloatingMotorConfigCC1.get(1)).setValue(BFloat.make(length));
	}

	@Override
	public void clearData() {
		// Drops the whole list, header included, so getCrc, getLength and getDataItem have nothing
		// to read afterwards.
		alFloatingMotorConfigCC1 = null;
	}

	@Override
	public ArrayList getData() {
		return alFloatingMotorConfigCC1;
	}

	@Override
	public Object getDataItem(int addr) {
		return alFloatingMotorConfigCC1.get(addr + 2);
	}
	
	private final void initializeFields()
	{
		crc = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		length = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		objLogic = null;
	}
}
