/*
 * Holds one per-field NV configuration entry whose list layout depends on the controller model.
 * initFields builds the PVID and datatype structs. addDynamicProperties lists them, adds unit type
 * and union bit fields for models that pass isSpyderOrMicroModel, and ends with a 32-bit float sen
 * delta. The accessors rerun the same model test on the stored model to pick their index, so the
 * model used to build the list must equal this.model, as the device constructor ensures.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class NvPerFieldConfigurationDescriptor implements ISpyderDatatype
{

  private SpyderDataStruct nPVID; 
  private SpyderDataStruct iDataType;

  private String model;
  /**
   * The Spyder or micro layout has five entries: PVID, datatype, unit type, union, sen delta.
   * Other models have three: PVID, datatype, sen delta.
   */
  private ArrayList alNvPerFieldConfigDescriptor;

  protected void addDynamicProperties(String model)
  {    
    alNvPerFieldConfigDescriptor = new ArrayList();
    alNvPerFieldConfigDescriptor.add(nPVID);
    alNvPerFieldConfigDescriptor.add(iDataType);
    
    // Spyder and micro models carry unit type and union before the sen delta
    if(isSpyderOrMicroModel(model))
    {
      // Unit type and union share the second facet argument 3. One takes offset 0 with width 7 and
      // the other offset 7 with width 1, so together they fill eight bits.
      SpyderDataStruct unitTypeSpy = new SpyderDataStruct(4 , BFloat.DEFAULT, 
        CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 0,7, null), null);
      alNvPerFieldConfigDescriptor.add(unitTypeSpy);
      
      SpyderDataStruct unionSpy = new SpyderDataStruct(4 , BFloat.DEFAULT, 
        CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 3, 7,1, null), null);
      alNvPerFieldConfigDescriptor.add(unionSpy); 
    }
    // Added after the optional pair, so its index is 4 for Spyder or micro models and 2 otherwise,
    // which is why two constants exist for it.
    SpyderDataStruct senDelta = new SpyderDataStruct(4 , BFloat.DEFAULT, 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null), null);
    alNvPerFieldConfigDescriptor.add(senDelta);  
  
  }
  
  public static final int PVID = 0;
  public static final int DATATYPE = 1;
  public static final int UNIT_TYPE = 2;
  public static final int UNION = 3;
  public static final int SEN_DELTA_SpyderII = 4;
  /**
   * Same value as UNIT_TYPE, so which constant applies depends on the model. For a non-Spyder
   * model, position 2 holds sen delta, not unit type.
   */
  public static final int SEN_DELTA = 2;
  
  
  public float getNPVID()
  {
    return ((BFloat)((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(PVID)).getValue()).getFloat();
  }
  
  public void setNPVID(float data)
  {
    ((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(PVID)).setValue(BFloat.make(data));
  }
  
  public float getIDataType()
  {
    return ((BFloat)((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(DATATYPE)).getValue()).getFloat();
  }
  
  public void setIDataType(float data)
  {
    ((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(DATATYPE)).setValue(BFloat.make(data));
  }
  
  /**
   * Returns null for other models rather than reading position 2, which for them holds sen delta.
   * The result is the stored BFloat, not a float.
   */
  public BFloat getUnitType() 
  { 
    if(isSpyderOrMicroModel(model))
    {
      if(alNvPerFieldConfigDescriptor.get(UNIT_TYPE) == null)
        return null;
      else
        return (BFloat)((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(UNIT_TYPE)).getValue();
     
    }
    else
    {
      return null;
    }
  }
  
  /**
   * For other models the call is ignored, which leaves sen delta at position 2 untouched.
   */
  public void setUnitType(BFloat data)
  {
    if(isSpyderOrMicroModel(model))
    {
      ((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(UNIT_TYPE)).setValue(data);
    }
    else
    {
      return;
    }
  }
  
  public BFloat getUnion()
  {
    if(isSpyderOrMicroModel(model))
    {
      if(alNvPerFieldConfigDescriptor.get(UNION) == null)
        return null;
      else
         return (BFloat)((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(UNION)).getValue();
    }
    else
    {
      return null;
    }
  }
  
  public void setUnion(BFloat data)
  {
    if(isSpyderOrMicroModel(model))
    {
       ((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(UNION)).setValue(data);
    }
    else
    {
      return;
    }
  }
  
  /**
   * Picks the position by model: a Spyder or micro model reads index 4, and any other model reads
   * index 2.
   */
  public BFloat getSENDelta()
  {
    if(isSpyderOrMicroModel(model))
    {
      if(alNvPerFieldConfigDescriptor.get(SEN_DELTA_SpyderII) == null)
        return null;
      else 
        return (BFloat)((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(SEN_DELTA_SpyderII)).getValue();
    }
    else
    {
      if(alNvPerFieldConfigDescriptor.get(SEN_DELTA) == null)
        return null;
      else 
        return (BFloat)((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(SEN_DELTA)).getValue();
    }
  }
  
  public void setSENDelta(BFloat data)
  {
    if(isSpyderOrMicroModel(model))
    {
      ((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(SEN_DELTA_SpyderII)).setValue(data);
    }
    else
    {
      ((SpyderDataStruct)alNvPerFieldConfigDescriptor.get(SEN_DELTA)).setValue(data);
    }
  }
  
  /**
   * Combines three exact name matches with two BUtilityClass checks. A null model, as after the
   * no-arg constructor, throws NullPointerException from compareTo.
   */
  private final boolean isSpyderOrMicroModel(String model)
  {
    if(model.compareTo("Model4") == 0 || model.compareTo("Model5") == 0 ||
       model.compareTo("Model6") == 0 || BUtilityClass.isMicroModel(model) || BUtilityClass.isSpyderRelayModel(model))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Drops the list but keeps model, nPVID and iDataType. Accessors throw NullPointerException
   * until addDynamicProperties rebuilds the list.
   */
  public void clearData()
  {
    alNvPerFieldConfigDescriptor = null;
  }
  
  public void setCrc(float data)
  {
    // NvPerFieldConfigurationDescriptor does not have a crc value
  }
  
  public void setLength(float data)
  {
   // NvPerFieldConfigurationDescriptor does not have a length value
  }

  public Object getDataItem(int index) {return null;}
  public ArrayList getData(){return alNvPerFieldConfigDescriptor;}
  
  private final void initFields()
  {
    nPVID = new SpyderDataStruct(0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);

    iDataType = new SpyderDataStruct(0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
    
    model = null;
    alNvPerFieldConfigDescriptor = null;
  }
  
  public NvPerFieldConfigurationDescriptor()
  {
    initFields();
  }
  
  public NvPerFieldConfigurationDescriptor(ISpyderDevice spyderDevice)
  {
    initFields();
    // model is set before addDynamicProperties so that the accessors test the same model the
    // layout was built from.
    this.model = spyderDevice.getControllerModel();
    addDynamicProperties(this.model);
  }

}
