package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

/**
 * Holds a crc, a length and one u8 byte per alarm-disable byte, all in one list in that order.
 */
public class AlarmDisableStore implements ISpyderDatatype {

	/**
	 *This Class stores the data of AlarmDisableStore.
	 *Members:  crc is of type SpyderDataStruct,
	 *          length is of type SpderDataStruct
	 *          alAlarmDisableStore is of type ArrayList
	 *Methods: setValue
	 *         getCrc
	 *         setCrc
	 *         getLength
	 *         setLength
	 *         getData
	 *         getDataItem
	 *         clearData
	 *         init
	 *
	 */

	private SpyderDataStruct crc;
	private SpyderDataStruct length;
	private ArrayList alAlarmDisableStore;

	/**
	 *The addDynamicProperties Method is called to make the required properties for the template.
	 *@param ModelInfo object
	 *@see ModelInfo
	 */

	protected void addDynamicProperties(ModelInfo MI)
	{
		alAlarmDisableStore = new ArrayList();
		// The crc and length take list slots 0 and 1, which is why indexed accessors add 2.
		alAlarmDisableStore.add(crc);
		alAlarmDisableStore.add(length);
		short alarmSize = MI.getFileVariables("AlarmDisable").getSize();
		int nvAlarmStartValue  = MI.getStartValues("NVAlarmID");
		int wmAlarmStartValue  = MI.getStartValues("WMFDAlarmID");

		int startLocation = 0;
		int endLocation = 0;
		int startValue = -1;
		int endValue = -1;
		int temp = -1;

		// Alarm IDs map to bits, eight per byte; a start on a byte boundary begins a full byte.
		if(nvAlarmStartValue%8 == 0){
			temp = nvAlarmStartValue/8;
			startLocation = temp;
		}
		else{
			temp = nvAlarmStartValue/8;
			// Sets the bits from the start bit upward, e.g. start 11 gives byte 1 and 255-7 = 248,
			// and full bytes begin at 2.
			startValue=(int) Math.pow(2,8) -1 - (((int) (Math.pow(2, nvAlarmStartValue%8)) -1 ));
			startLocation = temp;
		}

		if(wmAlarmStartValue%8 == 0){
			temp = wmAlarmStartValue/8;
		}
		else{
			temp = wmAlarmStartValue/8;
			// Sets bits below ID%8 in the last byte, e.g. ID 20 gives byte 2 and 2^4-1 = 15.
			endValue = (int) (Math.pow(2,wmAlarmStartValue%8) -1) ; 
		}

		endLocation = temp ;

		int[] array = new int[alarmSize];

		for(int i=0; i< alarmSize; i++){
			// Bytes between the start and end locations, inclusive, are 255; all others are 0.
			if(i >= startLocation && i <=endLocation ){
				if(startValue != -1 && i ==startLocation) 
					array[i] =  startValue;
				else if(endValue != -1 && i ==endLocation)
					array[i] =  endValue;
				else
					array[i] =  255;
			}
			else
			{
				array[i] =  0;		
			}
		}
		for(int i=0;i<array.length ; i++){
			// Each byte becomes an unsigned 8-bit entry, so values must stay within 0..255.
			alAlarmDisableStore.add(new SpyderDataStruct(0,BFloat.make(array[i]),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null));		
		}


	}
	/**
	 * this method returns the crc of the SpyderDataStruct
	 * @return crc
	 */
	public float getCrc()
	{ 
		return ((BFloat)((SpyderDataStruct) alAlarmDisableStore.get(0)).getValue()).getFloat();
	}

	/**
	 * this method sets the crc of the SpyderDataStruct
	 * @see ISpyderDatatype#setCrc(float)
	 * @param f(crc value)
	 */
	public void setCrc(float f)
	{   
		((SpyderDataStruct) alAlarmDisableStore.get(0)).setValue(BFloat.make(f));
	}
	/**
	 * this method returns the length of the SpyderDataStruct
	 * @return length
	 */
	public float getLength()
	{ 
		return ((BFloat)((SpyderDataStruct) alAlarmDisableStore.get(1)).getValue()).getFloat();
	}

	/**
	 * this method sets the length of the SpyderDataStruct
	 * @see ISpyderDatatype#setLength(float)
	 * @param f length value
	 */
	public void setLength(float f)
	{   
		((SpyderDataStruct) alAlarmDisableStore.get(1)).setValue(BFloat.make(f));
	}

	/**
	 * this method sets the value of the SpyderDataStruct
	 * @param index index
	 * @param b value
	 */
	public void setValue(int index, BFloat b){
		((SpyderDataStruct) alAlarmDisableStore.get(index + 2)).setValue(b);
	}
	/**
	 * this method returns the data of the SpyderDataStruct
	 * @see ISpyderDatatype#getData()
	 * @return alAlarmDisableStore(Alarm Disable data)
	 */
	public ArrayList getData()
	{    
		return alAlarmDisableStore;
	}

	/**
	 * this method returns the data item as per the index of the SpyderDataStruct
	 * @see ISpyderDatatype#getDataItem(int)
	 * @return the data item after the crc and length entries
	 */
	public Object getDataItem(int index)
	{
		return alAlarmDisableStore.get(index+2);
	}

	/**
	 * this method clears the data of the SpyderDataStruct
	 * @see ISpyderDatatype#clearData()
	 */
	public void clearData()
	{
		// After this, every accessor throws a NullPointerException until the list is rebuilt.
		alAlarmDisableStore=null;
	}

	/**
	 * this method initializes the members of the SpyderDataStruct
	 */
	private final void init()
	{
		// The crc starts at 65535 and the length at 31, both stored as unsigned 16-bit.
		crc = new SpyderDataStruct(0, BFloat.make(65535), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length = new SpyderDataStruct(0, BFloat.make(31), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		alAlarmDisableStore = null;

	}

	public AlarmDisableStore()
	{ 
		init();
	}

	public AlarmDisableStore(ISpyderDevice slateDevice, ModelInfo MI)
	{ 
		init();
		addDynamicProperties(MI);

	}

}
