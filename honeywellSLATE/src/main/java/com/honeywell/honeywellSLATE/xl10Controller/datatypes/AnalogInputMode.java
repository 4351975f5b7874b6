/*
 * Wraps one analog input mode as a BDynamicEnum with the e8 element type, starting at ordinal 255.
 * The value is offered through typed accessors or as a one-entry list.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BDynamicEnum;

public class AnalogInputMode implements ISpyderDatatype  {
	private SpyderDataStruct aiMode;

    public AnalogInputMode(){
    	initFields();
    }

    public BDynamicEnum getAiMode()
    {
        return (BDynamicEnum) aiMode.getValue();
    }

    public void setAiMode(BDynamicEnum value)
    {
    	aiMode.setValue(value);
    }

    /**
     * getAiMode and setAiMode throw NullPointerException after this, and getData returns a list
     * holding null.
     */
    public void clearData(){
    	aiMode = null;
    }

    public ArrayList getData(){
        ArrayList arrAimode = new ArrayList();
        arrAimode.add(aiMode);
        return arrAimode;
    }

	public Object getDataItem(int index) {
		return null;
	}
	
	public void setCrc(float value){
	}
	public void setLength(float value){
		
	}
	private final void initFields(){
		aiMode =  new SpyderDataStruct(0, BDynamicEnum.make(255), CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, null), null);

	}
}
