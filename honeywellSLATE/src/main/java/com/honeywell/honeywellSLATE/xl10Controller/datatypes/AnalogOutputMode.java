/*
 * Wraps one analog output mode as a BDynamicEnum with the e8 element type, starting at ordinal
 * 255. It is readable through the accessors or as a one-entry list.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BDynamicEnum;

public class AnalogOutputMode implements ISpyderDatatype {
	private SpyderDataStruct aoMode;

    public AnalogOutputMode(){
    	initFields();
    }

    public BDynamicEnum getAoMode()
    {
        return (BDynamicEnum)aoMode.getValue();
    }

    public void setAoMode(BDynamicEnum value)
    {
    	aoMode.setValue(value);
    }

    public void clearData()
    {
    	aoMode = null;
    }

    public ArrayList getData()
    {
        // Returns a new list on each call holding the live struct, or null after clearData.
        ArrayList arrAOutputmode = new ArrayList();
        arrAOutputmode.add(aoMode);
        return arrAOutputmode;
    }
	/**
	 * Always returns null; the single value is reached through getAoMode.
	 */
	public Object getDataItem(int index) {
		return null;
	}
	public void setCrc(float value){
	}
	public void setLength(float value){
		
	}
	private final void initFields(){
		aoMode =  new SpyderDataStruct(0, BDynamicEnum.make(255), CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null), null);
		
	}

}
