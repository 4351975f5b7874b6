package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;

/**
 * One alarm-type range: an 8-bit enum type and unsigned 8-bit start and end IDs.
 */
public class AlarmTypeConfiguration implements ISpyderDatatype {

	/**
	 *This Class stores the data of AlarmTypeConfiguration Template.
	 *Members:  alarmType is of type SpyerDataStruct,
	 *          startOfRange is of type SpyderDataStruct,
	 *          endOfRange is of type SpyderDataStruct.
	 *Methods: getAlarmType
	 *         setAlarmType
	 *         getStartOfRange
	 *         setStartOfRange
	 *         getEndOfRange
	 *         setEndOfRange
	 *         clearData
	 *         getData
	 *         getDataItem
	 *         init
	 *
	 */

	private SpyderDataStruct alarmType;
	private SpyderDataStruct startOfRange;
	private SpyderDataStruct endOfRange;

	/**
	 * this method returns the alarmType of the SpyderDataStruct
	 * @return alarmType
	 */
	public BDynamicEnum getAlarmType()
	{
		return (BDynamicEnum)this.alarmType.getValue();
	}

	/**
	 * this method sets the alarm type of the SpyderDataStruct
	 * @param dyn
	 */
	public void setAlarmType(BDynamicEnum dyn)
	{
		alarmType.setValue(dyn);
	}

	/**
	 * this method returns the startofrange value of the SpyderDataStruct 
	 * @return startOfRange 
	 */
	public float getStartOfRange()
	{
		return ((BFloat) this.startOfRange.getValue()).getFloat();
	}

	/**
	 * this method sets the start of value of the SpyderDataStruct.
	 * @param value
	 */
	public void setStartOfRange(float value)
	{
		startOfRange.setValue(BFloat.make(value));
	}
	/**
	 * this method returns the endOfRange value sets it to a float value
	 * @return endOfRange 
	 */
	public float getEndOfRange()
	{
		return ((BFloat) this.endOfRange.getValue()).getFloat();
	}

	/**
	 * this method sets the End of value of the SpyderDataStruct.
	 * @param value
	 */
	public void setEndOfRange(float value)
	{
		endOfRange.setValue(BFloat.make(value));
	}

	/**
	 * this method does nothing, this type has no crc.
	 * @see ISpyderDatatype#setCrc(float)
	 * @param f crc value
	 */
	public void setCrc(float f) {
	}

	/**
	 * this method does nothing, this type has no length.
	 * @see ISpyderDatatype#setLength(float)
	 * @param f length value
	 */
	public void setLength(float f) {	

	}

	/**
	 * this method clears the data of the SpyderDataStruct
	 * @see ISpyderDatatype#clearData()
	 */
	public void clearData()
	{

		// After this, every getter and setter throws a NullPointerException until init runs again.
		alarmType = null;
		startOfRange = null ;
		endOfRange = null ;

	}

	/**
	 * this method returns the data of the SpyderDataStruct
	 * @see ISpyderDatatype#getData()
	 * @return list of alarmType, startOfRange and endOfRange
	 */
	public ArrayList getData()
	{    
		// A new list is built on each call, in the fixed order type, start, end.
		ArrayList temp = new ArrayList();
		temp.add(alarmType);
		temp.add(startOfRange);
		temp.add(endOfRange);
		return temp;
	}

	/**
	 * this method returns the data item as per the index of the SpyderDataStruct
	 * @see ISpyderDatatype#getDataItem(int)
	 * @return always null
	 */
	public Object getDataItem(int index)
	{
		return null; 
	}

	/**
	 * this method initializes the members of the class
	 */
	private final void init()
	{
		// The alarm type starts as the default dynamic enum until setAlarmType gives a concrete
		// type.
		alarmType = new SpyderDataStruct(0, BDynamicEnum.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null), null);
		startOfRange = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
		endOfRange = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
	}

	public AlarmTypeConfiguration()
	{
		init();
	}

}
