/*
 * Holds one digital output's settings as seven SpyderDataStruct values, each created in
 * initializeFields with a default value and an element-type facet. Typed getters and setters wrap
 * and unwrap the Baja values BFloat, BDynamicEnum and BString, and getData returns the seven
 * structs in a fixed order. The two-argument constructor also sets the primary value ID from the
 * model's "DefaultPVID" start value. This type has no header or sub-items, so the crc and length
 * setters do nothing and getDataItem returns null.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BString;

public class DigitalOutputConfiguration implements ISpyderDatatype
{
	private SpyderDataStruct nPVID;                  //Primary Value ID
	private SpyderDataStruct doBehaviour;            //DO Behaviour
	private SpyderDataStruct unused;
	private SpyderDataStruct pwmPeriod;
	private SpyderDataStruct pwmOnTimeZero;
	private SpyderDataStruct pwmOnTimeFull;
	private SpyderDataStruct doName;

	// get/set primary value id data
	public float getNPVID() 
	{
		return ((BFloat)nPVID.getValue()).getFloat();
	}

	public void setNPVID(float npvid) 
	{		
		this.nPVID.setValue(BFloat.make(npvid));
	}

	// get/set digital output behaviour data
	public BDynamicEnum getDoBehaviour() 
	{		
		return ((BDynamicEnum)doBehaviour.getValue());
	}

	public void setDoBehaviour(BDynamicEnum baed) 
	{		
		this.doBehaviour.setValue(baed);
	}

	// get/set digital output unused data
	public float getUnused() 
	{
		return ((BFloat)unused.getValue()).getFloat();
	}

	public void setUnused(float unused) 
	{		
		this.unused.setValue(BFloat.make(unused));
	}

	// get/set digital output PWM period data
	public float getPwmPeriod() 
	{
		return ((BFloat)pwmPeriod.getValue()).getFloat();
	}

	public void setPwmPeriod(float pwmPeriod) 
	{
		this.pwmPeriod.setValue(BFloat.make(pwmPeriod));
	}

	// get/set digital output PWM on time zero data
	public float getPwmOnTimeZero() 
	{
		return ((BFloat)pwmOnTimeZero.getValue()).getFloat();
	}

	public void setPwmOnTimeZero(float pwmOnTimeZero) 
	{
		this.pwmOnTimeZero.setValue(BFloat.make(pwmOnTimeZero));
	}

	// get/set digital output PWM on time full data
	public float getPwmOnTimeFull() 
	{
		return ((BFloat)pwmOnTimeFull.getValue()).getFloat();
	}

	public void setPwmOnTimeFull(float pwmOnTimeFull) 
	{		
		this.pwmOnTimeFull.setValue(BFloat.make(pwmOnTimeFull));
	}

	// get/set digital output name data
	public String getDoName() 
	{		
		return ((BString)doName.getValue()).getString();
	}

	public void setDoName(String doName) 
	{		
		this.doName.setValue(BString.make(doName));
	}
	
	/**
	 * Reads the start value named "DefaultPVID" from ModelInfo and stores it through setNPVID. It
	 * must run after initializeFields has created the nPVID struct.
	 */
	protected void initializePVID(ModelInfo modelInfo)
	{
		setNPVID(modelInfo.getStartValues("DefaultPVID"));
	}

	public void clearData()
	{
		// After this, every getter and setter dereferences a null field and throws
		// NullPointerException, and getData returns a list of seven nulls.
		nPVID = null;
		doBehaviour = null;
		unused = null;
		pwmPeriod = null;
		pwmOnTimeZero = null;
		pwmOnTimeFull = null;
		doName = null;
	}
	
	/**
	 * These have no effect, because a single output configuration keeps no crc or length of its
	 * own.
	 */
	public void setCrc(float crc){}
	public void setLength(float length) {}

	public ArrayList getData()
	{
		// Each call builds a new list that holds the structs themselves, so setting a value on an
		// entry changes this object. Reordering these adds moves each field to a different
		// position in the list.
		ArrayList data = new ArrayList();
		data.add(nPVID);
		data.add(doBehaviour);
		data.add(unused);
		data.add(pwmPeriod);
		data.add(pwmOnTimeZero);
		data.add(pwmOnTimeFull);
		data.add(doName);
		return data;
	}
	
	/**
	 * Returns null for any position; this type exposes its fields only through getData.
	 */
	public Object getDataItem(int pos){
		return null;
	}
	
	private final void initializeFields()
	{
		nPVID = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		// doBehaviour starts as the BDynamicEnum with ordinal 0 and uses the e8 element type,
		// while the numeric fields hold BFloat values.
		doBehaviour = new SpyderDataStruct(0,BDynamicEnum.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null),null);
		unused = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
		pwmPeriod = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		pwmOnTimeZero = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		pwmOnTimeFull = new SpyderDataStruct(0,BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		doName =  new SpyderDataStruct(0, BString.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.st,18, null),null);
	}
	
	public DigitalOutputConfiguration()
	{
		initializeFields();
	}
	
	public DigitalOutputConfiguration(ISpyderDevice iSpyderDevice,ModelInfo modelInfo)
	{
		initializeFields();
		initializePVID(modelInfo);
	}
}
