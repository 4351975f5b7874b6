/*
 * Holds one holiday entry as three u8 cells for month, day and duration. Each cell starts at zero
 * and is read and written as a float through a BFloat wrapper. HolidayStore fills its record slots
 * with these objects.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class HolidaySchedule implements ISpyderDatatype {
	private SpyderDataStruct month;
	private SpyderDataStruct day;
	private SpyderDataStruct duration;
	
	
	public HolidaySchedule()
	{
		initializeFields();
	}

	public float getMonth() {
		return ((BFloat) month.getValue()).getFloat();
	}

	public void setMonth(float month) {
		this.month.setValue(BFloat.make(month));
	}

	public float getDay() {
		return ((BFloat) day.getValue()).getFloat();
	}

	public void setDay(float day) {
		this.day.setValue(BFloat.make(day));
	}

	public float getDuration() {
		return ((BFloat) duration.getValue()).getFloat();
	}

	public void setDuration(float duration) {
		this.duration.setValue(BFloat.make(duration));
	}

	@Override
	public void clearData() {
		// Nulls all three cells. They are created only in the constructor, so afterwards getData
		// returns three nulls and the accessors have no cell to use.
		day = null;
		month = null;
		duration = null;
	}

	@Override
	public ArrayList getData() {
		// A new list on each call, holding the cells themselves in month, day, duration order;
		// changing an element's value changes this holiday.
		ArrayList data = new ArrayList();
		data.add(month);
		data.add(day);
		data.add(duration);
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
	
	private final void initializeFields()
	{
		month = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		day = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		duration = new SpyderDataStruct(0, BFloat.make(0x0000), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
	}
}
