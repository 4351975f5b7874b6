/*
 * Holds one linearization pair, countsIn and countsOut, each a BFloat-valued SpyderDataStruct with
 * the u16 element type, and exposes them as floats or as a two-entry list.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class AnalogInputLinearizationConfiguration implements ISpyderDatatype  {
	
	private SpyderDataStruct countsIn;
    private SpyderDataStruct countsOut;

    public AnalogInputLinearizationConfiguration(){
    	initFields();
    }

    public float getCountsIn()
    {
        return ((BFloat)countsIn.getValue()).getFloat();
    }

    public void setCountsIn(float value)
    {
    	countsIn.setValue(BFloat.make(value));
    }

    public float getCountsOut()
    {
        return ((BFloat)countsOut.getValue()).getFloat();
    }

    public void setCountsOut(float value)
    {
    	countsOut.setValue(BFloat.make(value));
    }

	/**
	 * After this the getters throw NullPointerException, and getData returns a list of two nulls.
	 */
	public void clearData() {
		this.countsIn = null;
	    this.countsOut = null;
		
	}

	public ArrayList getData() {
        // Builds a new list on each call, countsIn first and then countsOut. It holds the live
        // structs, so edits made through it reach this object.
        ArrayList arrLnearizationConfig = new ArrayList();
        arrLnearizationConfig.add(countsIn);
        arrLnearizationConfig.add(countsOut);
        return arrLnearizationConfig;		
	}
	public Object getDataItem(int index) {
		return null;
	}
	public void setCrc(float value){
	}
	public void setLength(float value){
		
	}
	private final void initFields(){
		countsIn =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
	    countsOut =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
	}
}
