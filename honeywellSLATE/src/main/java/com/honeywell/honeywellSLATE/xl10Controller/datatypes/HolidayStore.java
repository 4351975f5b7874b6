/*
 * Gathers the holiday records into one list. Entries 0 and 1 are the crc and length cells, and
 * after them comes one HolidaySchedule per slot of the model's Holiday capacity, each starting
 * with zero month, day and duration. Only the two-argument constructor builds that list; without
 * it, the list-based accessors have no list to read. Record addresses are shifted by 2 past the
 * header.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class HolidayStore implements ISpyderDatatype {
	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	private ArrayList alHolidayStore;
	
	private final void addDetails(ModelInfo info)
	{
		alHolidayStore = new ArrayList();
		alHolidayStore.add(crc);
		alHolidayStore.add(length);
		
		// For example, a Holiday capacity of 10 gives a twelve-entry list; a capacity of 0 leaves
		// just the header.
		short capacity = info.getFileVariables("Holiday").getCapacity();
		for(int i=0; i<capacity; i++)
		{
			alHolidayStore.add(new HolidaySchedule());
		}
	}
	
	// entries 0 and 1 hold crc and length
	public void setHolidaySchedule(int addr, HolidaySchedule hs)
	{
		// Replaces the holiday at addr, so addr 0 is list index 2. An addr at or past capacity
		// throws IndexOutOfBoundsException.
		alHolidayStore.set(addr + 2, hs);
	}
	
	public HolidayStore()
	{
		initializeFields();
	}

	public HolidayStore(ISpyderDevice device, ModelInfo info)
	{
		initializeFields();
		addDetails(info);
	}
	

	/**
	 * Element 0 is the crc cell created in initializeFields, because addDetails adds that exact
	 * object first.
	 */
	public float getCrc() {
		return ((BFloat)((SpyderDataStruct)alHolidayStore.get(0)).getValue()).getFloat();
	}

	@Override
	public void setCrc(float crc) {
		((SpyderDataStruct)alHolidayStore.get(0)).setValue(BFloat.make(crc));
	}

	public float getLength() {
		return ((BFloat)((SpyderDataStruct)alHolidayStore.get(1)).getValue()).getFloat();
	}

	@Override
	public void setLength(float length) {
		((SpyderDataStruct)alHolidayStore.get(1)).setValue(BFloat.make(length));

	}

	@Override
	public void clearData() {
		alHolidayStore = null;
	}

	@Override
	public ArrayList getData() {
		
		// Returns the store's own list, not a copy, so callers see and change the live header and
		// records.
		return alHolidayStore;
	}

	@Override
	public Object getDataItem(int addr) {
		return alHolidayStore.get(addr + 2);
	}
	
	private final void initializeFields()
	{
		crc = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		length = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
	}
}
