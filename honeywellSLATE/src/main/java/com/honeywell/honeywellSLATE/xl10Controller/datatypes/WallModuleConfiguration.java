/*
 * Holds one wall module's settings. The type and override type are BDynamicEnum values with e8
 * facets, and nine u16 values are exchanged as floats through BFloat. The ModelInfo constructor
 * seeds all nine float values from the model's "DefaultPVID" start value, while the two enum
 * values keep BDynamicEnum.DEFAULT. getData exposes all eleven structs in declaration order, with
 * the enums first.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import java.util.ArrayList;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;

public class WallModuleConfiguration implements ISpyderDatatype
{
	private SpyderDataStruct WMType;		
	private SpyderDataStruct WMOverrideType;
	private SpyderDataStruct bypassTime;
	private SpyderDataStruct spaceTempIn;
	private SpyderDataStruct setpointIn;
	private SpyderDataStruct overrideButton; 
	private SpyderDataStruct effectiveOverrideIn; 
	private SpyderDataStruct spaceTempOut; 
	private SpyderDataStruct setpointOut; 
	private SpyderDataStruct override; 
	private SpyderDataStruct LED; 

	
	public WallModuleConfiguration()
	{
		initFields();
	}
	
	public WallModuleConfiguration(ModelInfo modelInfo)
	{
		initFields();
		initializePVID(modelInfo);
	}
	
	/**
	 * Passes one start value to all nine float setters, widened from int to float, so every one of
	 * them holds the same number; a start value of 5 makes each read back 5.0. The method is
	 * protected and called from the constructor, so an override in a subclass runs before that
	 * subclass's own field initializers.
	 */
	protected  void initializePVID(ModelInfo modelInfo)
	{
		int nIndex = modelInfo.getStartValues("DefaultPVID");
		setBypassTime(nIndex);
		setSpaceTempIn(nIndex);
		setSetpointIn(nIndex);
		setOverrideButton(nIndex);
		setEffectiveOverrideIn(nIndex);
		setSpaceTempOut(nIndex);
		setSetpointOut(nIndex);
		setOverride(nIndex);
		setLED(nIndex);
	}
	
	/**
	 * Returns the stored enum after a cast; setWMType is the only setter in this class for this
	 * struct.
	 */
	public BDynamicEnum getWMType()
	{	
    	return 	(BDynamicEnum)WMType.getValue();	 
	}	

	public void setWMType(BDynamicEnum WMType)
	{
		this.WMType.setValue(WMType);
	}	
	
	public BDynamicEnum getWMOverrideType()
	{	
    	return 	(BDynamicEnum) WMOverrideType.getValue();	 
	}	

	public void setWMOverrideType(BDynamicEnum WMOverrideType)
	{
		this.WMOverrideType.setValue(WMOverrideType);
	}

	/**
	 * Each float getter casts the struct's value back to BFloat and returns its float; all of them
	 * throw NullPointerException after clearData.
	 */
	public float getBypassTime()
	{	
	    	return ((BFloat)bypassTime.getValue()).getFloat();	
	}	

	public void setBypassTime(float bypassTime)
	{
		this.bypassTime.setValue(BFloat.make(bypassTime));
	}
	
	public float getSpaceTempIn()
	{	
	    	return ((BFloat)spaceTempIn.getValue()).getFloat(); 
	}	

	public void setSpaceTempIn(float spaceTempIn)
	{
		this.spaceTempIn.setValue(BFloat.make(spaceTempIn));
	}

	public float getSetpointIn()
	{	
    	return ((BFloat)setpointIn.getValue()).getFloat();
	}	

	public void setSetpointIn(float setpointIn)
	{
		this.setpointIn.setValue(BFloat.make(setpointIn));
	}
	
	public float getOverrideButton()
	{	
	    	return ((BFloat)overrideButton.getValue()).getFloat();
	}	

	public void setOverrideButton(float overrideButton)
	{
		this.overrideButton.setValue(BFloat.make(overrideButton));
	}

	public float getEffectiveOverrideIn()
	{	
	    	return ((BFloat)effectiveOverrideIn.getValue()).getFloat();
	}	

	public void setEffectiveOverrideIn(float effectiveOverrideIn)
	{
		this.effectiveOverrideIn.setValue(BFloat.make(effectiveOverrideIn));
	}
	
	public float getSpaceTempOut()
	{	
	    	return ((BFloat)spaceTempOut.getValue()).getFloat(); 
	}	

	public void setSpaceTempOut(float spaceTempOut)
	{
		this.spaceTempOut.setValue(BFloat.make(spaceTempOut));
	}

	public float getSetpointOut()
	{	
    	return ((BFloat)setpointOut.getValue()).getFloat();
	}	

	public void setSetpointOut(float setpointOut)
	{
		this.setpointOut.setValue(BFloat.make(setpointOut));
	}
	
	public float getOverride()
	{	
	    	return ((BFloat)override.getValue()).getFloat();
	}	

	public void setOverride(float override)
	{
		this.override.setValue(BFloat.make(override));
	}

	public float getLED()
	{	
	    	return ((BFloat)LED.getValue()).getFloat();
	}	

	public void setLED(float LED)
	{
		this.LED.setValue(BFloat.make(LED));
	}
	
	/**
	 * Both setters ignore their value; a configuration has no header of its own, and the store's
	 * slots 0 and 1 hold one.
	 */
	public void setCrc(float a){}
	
	public void setLength(float a){}
	
	/**
	 * Drops all eleven structs. Lists from earlier getData calls still hold them, but later
	 * getters and setters on this object fail.
	 */
	public void clearData()
	{
		WMType = null;
		WMOverrideType = null;
		bypassTime = null;
		spaceTempIn = null;
		setpointIn = null;
		overrideButton = null; 
		effectiveOverrideIn = null; 
		spaceTempOut = null; 
		setpointOut = null; 
		override = null; 
		LED = null; 		
	}
	
	/**
	 * Returns a new list on each call, holding the field structs themselves. Positions 0 and 1 are
	 * the two enums, and 2 to 10 run from bypassTime through LED, so a setValue on an element
	 * changes this configuration.
	 */
	public ArrayList getData()
	{	
		ArrayList tempList = new ArrayList();
		
		tempList.add(WMType);
		tempList.add(WMOverrideType);
		tempList.add(bypassTime);
		tempList.add(spaceTempIn);
		tempList.add(setpointIn);
		tempList.add(overrideButton);
		tempList.add(effectiveOverrideIn);
		tempList.add(spaceTempOut);
		tempList.add(setpointOut);
		tempList.add(override);
		tempList.add(LED);
				
		return tempList;	
	}

	/**
	 * Always returns null; per-item access goes through positions in getData.
	 */
	public Object getDataItem(int itemIndex) 
	{
		return null;
	}
	
	/**
	 * The enums start at BDynamicEnum.DEFAULT and the nine float structs start at 0 until
	 * initializePVID overwrites them.
	 */
	private final void initFields()
	{
		WMType = new SpyderDataStruct(0, BDynamicEnum.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null),null);
		WMOverrideType = new SpyderDataStruct(0, BDynamicEnum.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null),null);
		bypassTime = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		spaceTempIn = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		setpointIn = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		overrideButton =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		effectiveOverrideIn = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		spaceTempOut = new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		setpointOut =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
		override =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);		
		LED =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null),null);
	}
	
}
