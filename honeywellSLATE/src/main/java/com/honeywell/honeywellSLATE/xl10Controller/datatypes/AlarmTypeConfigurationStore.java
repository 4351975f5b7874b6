package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;

/**
 * A checksum, a length and three AlarmTypeConfiguration entries, all kept in one list.
 */
public class AlarmTypeConfigurationStore implements ISpyderDatatype {

	/**
	 *This class stores the data of AlrmTypeConfiguration template.
	 *
	 *Members: checkSum is of type SpderDataStruct,
	 *		   length is of type SpderDataStruct
	 *		   alAlarmTypeConfiguration is of type ArrayList
	 *Methods: addDetails
	 *         setAlarmTypeConfiguraton
	 *         removeData
	 *         setCheckSum
	 *         setLength
	 *         clearData
	 *         getDatatItem
	 *         init.
	 */


	private SpyderDataStruct checkSum;
	private SpyderDataStruct length;
	ArrayList alAlarmTypeConfiguration;

	/**
	 * This method adds the checksum, the length and one entry per alarm type
	 * (network fail detect, control loop, WM fail detect).
	 * @param ModelInfo object
	 */
	public void addDetails(ModelInfo MI)
	{
		// Each call rebuilds the list, dropping any configurations set or removed earlier.
		alAlarmTypeConfiguration=new ArrayList();
		// Checksum and length take slots 0 and 1, so configuration index n sits at slot n+2.
		alAlarmTypeConfiguration.add(checkSum);
		alAlarmTypeConfiguration.add(length);

		AlarmTypeConfiguration nv=new AlarmTypeConfiguration();
		nv.setAlarmType(BDynamicEnum.make(BAlarmTypeEnum.NetworkFailDetect));
		// The end is start plus range, e.g. start 40 with range 10 gives 40 to 50.
		int nvAlarmRange = MI.getStartValues("NVAlarmID") + MI.getStartValueRange("NVAlarmID");
		nv.setStartOfRange(MI.getStartValues("NVAlarmID")) ;
		nv.setEndOfRange(nvAlarmRange);
		alAlarmTypeConfiguration.add(nv);
		// Entry order is network, control loop, WM fail detect, so index 0, 1 and 2 refer to
		// these.
		AlarmTypeConfiguration fb=new AlarmTypeConfiguration();
		fb.setAlarmType(BDynamicEnum.make(BAlarmTypeEnum.ControlLoop));
		int fbAlarmRange = MI.getStartValues("FBAlarmID") + MI.getStartValueRange("FBAlarmID");
		fb.setStartOfRange(MI.getStartValues("FBAlarmID")) ;
		fb.setEndOfRange(fbAlarmRange);
		alAlarmTypeConfiguration.add(fb);
		AlarmTypeConfiguration wmfd=new AlarmTypeConfiguration();
		wmfd.setAlarmType(BDynamicEnum.make(BAlarmTypeEnum.WMFailDetect));
		int wmAlarmRange = MI.getStartValues("WMFDAlarmID") + MI.getStartValueRange("WMFDAlarmID");
		wmfd.setStartOfRange(MI.getStartValues("WMFDAlarmID")) ;
		wmfd.setEndOfRange(wmAlarmRange);
		alAlarmTypeConfiguration.add(wmfd);
	}

	/**
	 * this method sets the alarm type configuration for the SpyderDataStruct tables.
	 * @param alarmTypeConfiguration and index
	 */
	public void setAlarmTypeConfiguraton(int index,AlarmTypeConfiguration value)
	{
		// Replaces in place and throws if index+2 is past the list end.
		alAlarmTypeConfiguration.set(index+2,value);
	}

	/**
	 * this method removes the data from the SpyderDataStruct.
	 * @param alarmTypeConfiguration
	 */
	public  void removeData(AlarmTypeConfiguration atc)
	{
		// Removing shifts later entries down, so their index+2 positions change.
		alAlarmTypeConfiguration.remove(atc);
	}

	/**
	 * this method returns the CheckSum value of the SpyderDataStruct as aprt method occrding to the template
	 * @return float
	 */
	public float getCheckSum()
	{ 
		return ((BFloat)((SpyderDataStruct) alAlarmTypeConfiguration.get(0)).getValue()).getFloat();
	}

	/**
	 * this method sets the checksum value of the SpyderDatastruct as per method accrding to the template.
	 * @param f
	 */
	public void setCheckSum(float f)
	{   
		((SpyderDataStruct) alAlarmTypeConfiguration.get(0)).setValue(BFloat.make(f));
	}

	/**
	 * this method sets the crc value of the SpyderDatastruct as per method accrding to the class.
	 * @see ISpyderDatatype#setCrc(float)
	 * @param f
	 */
	public void setCrc(float f)
	{   
		((SpyderDataStruct) alAlarmTypeConfiguration.get(0)).setValue(BFloat.make(f));
	}

	/**
	 * this method returns the Length value of the SpyderDataStruct.
	 * @return float
	 */
	public float getLength()
	{ 
		return ((BFloat)((SpyderDataStruct) alAlarmTypeConfiguration.get(1)).getValue()).getFloat();
	}

	/**
	 * this method sets the Length value of the SpyderDataStruct.
	 * @see ISpyderDatatype#setLength(float)
	 * @param f
	 */
	public void setLength(float f)
	{   
		((SpyderDataStruct) alAlarmTypeConfiguration.get(1)).setValue(BFloat.make(f));
	}

	/**
	 * this method clears the data object of the class to null.
	 * @see ISpyderDatatype#clearData()
	 */
	public void clearData()
	{
		// After this, every accessor throws a NullPointerException until addDetails runs again.
		alAlarmTypeConfiguration = null;
	}

	/**
	 * this method returns the ArrayList object of the SpyderDataStruct.
	 * @see ISpyderDatatype#getData()
	 * @return alAlarmTypeConfiguration
	 */
	public ArrayList getData()
	{    
		return alAlarmTypeConfiguration;
	}

	/**
	 * this method returns the item at the index, after the checksum and length entries.
	 * @see ISpyderDatatype#getDataItem(int)
	 * @return Object
	 */
	public Object getDataItem(int index)
	{
		return  alAlarmTypeConfiguration.get(index+2); 
	}

	/**
	 * this method initializes the members of the class to a value.
	 */
	private final void init()
	{
		// Checksum and length start at 0 as unsigned 16-bit, unlike the alarm-disable store.
		checkSum = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		length = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);

		alAlarmTypeConfiguration = null ;
	}

	public AlarmTypeConfigurationStore()
	{ 
		init();
	}
	public AlarmTypeConfigurationStore(ISpyderDevice slateDevice, ModelInfo MI)
	{ 
		init();
		this.addDetails(MI);
	}	
}
