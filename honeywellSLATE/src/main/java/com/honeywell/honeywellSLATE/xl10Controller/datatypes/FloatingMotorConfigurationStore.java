/*
 * Collects a device's floating-motor configurations into one list. Its first two entries are the
 * crc and length cells, followed by one FloatingMotorConfiguration per slot of the model's
 * FloatingMotor capacity. The list exists only after the two-argument constructor runs addDetails;
 * the no-argument constructor creates the two header cells but leaves the list null. Access by
 * address adds 2 to skip the header entries.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class FloatingMotorConfigurationStore implements ISpyderDatatype {

	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	private ArrayList alFloatingMotorConfigStore;
	
	private BIMacro objLogic;
	
	private final void addDetails(ISpyderDevice device,ModelInfo info)
	{
		alFloatingMotorConfigStore = new ArrayList();
		alFloatingMotorConfigStore.add(crc);
		alFloatingMotorConfigStore.add(length);
		
		// For example, a capacity of 4 gives six entries, while a capacity of 0 leaves only crc
		// and length.
		short capacity = info.getFileVariables("FloatingMotor").getCapacity();
		for(int i=0; i<capacity; i++)
		{
			alFloatingMotorConfigStore.add(new FloatingMotorConfiguration(device, info));
		}
	}
	
	// entries 0 and 1 hold crc and length
	public void setFloatingMotorConfiguration(int addr, FloatingMotorConfiguration fmc)
	{
		// This replaces an entry rather than inserting one, so addr must be below capacity. addr 0
		// lands on index 2, and an addr at or past capacity throws IndexOutOfBoundsException.
		alFloatingMotorConfigStore.set(addr + 2, fmc);
	}
	
	public FloatingMotorConfigurationStore()
	{
		initializeFields();
	}
	
	public FloatingMotorConfigurationStore(ISpyderDevice device, ModelInfo info)
	{
		initializeFields();
		addDetails(device,info);
	}
	
	/**
	 * Element 0 is the same crc cell object built in initializeFields, so the field and the list
	 * entry stay in step.
	 */
	public float getCrc() {
		return ((BFloat)((SpyderDataStruct)alFloatingMotorConfigStore.get(0)).getValue()).getFloat();
	}

	@Override
	public void setCrc(float crc) {
		((SpyderDataStruct)alFloatingMotorConfigStore.get(0)).setValue(BFloat.make(crc));
	}

	public float getLength() {
		return ((BFloat)((SpyderDataStruct)alFloatingMotorConfigStore.get(1)).getValue()).getFloat();
	}

	@Override
	public void setLength(float length) {
		((SpyderDataStruct)alFloatingMotorConfigStore.get(1)).setValue(BFloat.make(length));
	}

	@Override
	public void clearData() {
		alFloatingMotorConfigStore = null;
	}

	@Override
	public ArrayList getData() {
		// Returns the store's own list, not a copy.
		return alFloatingMotorConfigStore;
	}

	@Override
	public Object getDataItem(int addr) {
		return alFloatingMotorConfigStore.get(addr + 2);
	}
	
	private final void initializeFields()
	{
		crc = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		length = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		objLogic = null;
	}
}
