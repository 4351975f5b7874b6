/*
 * Holds one analog output's settings as four SpyderDataStructs: nPVID with the u16 element type,
 * nUnitId and asDO with u8, and aoName as a BString with an st facet built with 18. Numeric fields
 * are read and written as floats through BFloat. The two-argument constructor also seeds nPVID
 * from the model's "DefaultPVID" start value.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;
import javax.baja.sys.BString;

public class AnalogOutputConfiguration implements ISpyderDatatype  {

	private SpyderDataStruct nPVID;
    private SpyderDataStruct nUnitId;
    private SpyderDataStruct asDO;
    private SpyderDataStruct aoName;

    public AnalogOutputConfiguration(){
    	initFields();
    }

    public AnalogOutputConfiguration(ISpyderDevice device, ModelInfo modelInfo){
    	initFields();
    	initializePVID(device, modelInfo);
    }
    /**
     * Protected, so a subclass can change how nPVID is seeded; the device argument is not read
     * here. It runs from the constructor after initFields, which must come first because setNPVID
     * writes into the nPVID struct.
     */
    protected void initializePVID(ISpyderDevice device, ModelInfo modelInfo){
		setNPVID(modelInfo.getStartValues("DefaultPVID"));
	}
    public float getNPVID()
    {
        return ((BFloat)nPVID.getValue()).getFloat();
    }

    public void setNPVID(float value)
    {
    	nPVID.setValue(BFloat.make(value));
    }

    public float getNUnitId()
    {
        return ((BFloat)nUnitId.getValue()).getFloat();
    }

    public void setNUnitId(float value)
    {
    	nUnitId.setValue(BFloat.make(value));
    }

    public float getAsDO()
    {
        return ((BFloat)asDO.getValue()).getFloat();
    }

    public void setAsDO(float value)
    {
    	asDO.setValue(BFloat.make(value));
    }

    public BString getAoName()
    {
        return(BString)aoName.getValue();
    }

    public void setAoName(BString value)
    {
    	aoName.setValue(value);
    }

	/**
	 * All getters throw NullPointerException afterwards, and getData returns four nulls.
	 */
	public void clearData() {
		this.nPVID = null;
	    this.nUnitId = null;
	    this.asDO = null;
	    this.aoName = null;
		
	}

	public ArrayList getData() {
        // Builds a new list on each call, in the order nPVID, nUnitId, asDO, aoName.
        ArrayList arrAnalogOutputConfig = new ArrayList();
        arrAnalogOutputConfig.add(nPVID);
        arrAnalogOutputConfig.add(nUnitId);
        arrAnalogOutputConfig.add(asDO);
        arrAnalogOutputConfig.add(aoName);
        return arrAnalogOutputConfig;		
	}

	/**
	 * Always returns null; the fields are reached through getData or the accessors.
	 */
	public Object getDataItem(int index) {
		return null;
	}

	public void setCrc(float value){
	}
	public void setLength(float value){
		
	}
	private final void initFields(){
		nPVID =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		nUnitId =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
		asDO =  new SpyderDataStruct(0, BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
		aoName =  new SpyderDataStruct(0, BString.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.st, 18, null), null);
	}

}
