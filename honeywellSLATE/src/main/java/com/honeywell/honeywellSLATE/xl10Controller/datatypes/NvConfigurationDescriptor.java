/*
 * Holds one NV configuration entry as an ordered list of SpyderDataStruct values, each with a
 * default and a facet that sets its encoded type and bit placement. The device constructor first
 * runs initFields, which builds nine fixed structs. It then runs addDynamicProperties, which
 * copies them into alNvConfigDescriptor in index order and, for three models, appends an NV name
 * string. Every getter and setter reaches its value through that list by the index constants and
 * wraps floats in BFloat, so the add order and the constants must stay in step.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;
import javax.baja.sys.BString;

public class NvConfigurationDescriptor implements ISpyderDatatype
{
  private SpyderDataStruct iDataType; 
  private SpyderDataStruct alarmID;
  private SpyderDataStruct FDEnable;
  private SpyderDataStruct manualModeWrite;
  private SpyderDataStruct toSnapShot;
  private SpyderDataStruct GPUEnable;
  private SpyderDataStruct debugSnapShot;
  private SpyderDataStruct initToInvalid;
  private SpyderDataStruct howManyToOne;

  private String model;
  /**
   * Positions match the index constants below. The list is null until addDynamicProperties runs,
   * so after the no-arg constructor every accessor throws NullPointerException.
   */
  private ArrayList alNvConfigDescriptor;

  protected void addDynamicProperties(String model)
  {        
    this.model = model;
    alNvConfigDescriptor = new ArrayList();
    // The add order fixes each value's position: the struct added nth is what the constant with
    // value n reads. For example, FDEnable is added third, so FD_ENABLE is 2.
    alNvConfigDescriptor.add(iDataType);
    alNvConfigDescriptor.add(alarmID);
    alNvConfigDescriptor.add(FDEnable);
    alNvConfigDescriptor.add(manualModeWrite);
    alNvConfigDescriptor.add(toSnapShot);
    alNvConfigDescriptor.add(GPUEnable);
    alNvConfigDescriptor.add(debugSnapShot);
    alNvConfigDescriptor.add(initToInvalid);
    alNvConfigDescriptor.add(howManyToOne);
  
    // Only Spyder1 models carry the NV name entry
    if(this.isSpyder1Model())
    {
      // Added last, so it lands at position 9 after the nine fixed entries and the list is ten
      // long. Other models stop at nine entries, which is why the NV name accessors check the
      // model first.
      SpyderDataStruct nvName = new SpyderDataStruct(4, BString.DEFAULT,
        CustomeFacetsUtil.makeFacets(BCustomeElementType.st, 16, null), null);
      alNvConfigDescriptor.add(nvName);
    }
  }
  
  public static final int DATATYPE = 0;
  public static final int ALARM_ID = 1;
  public static final int FD_ENABLE = 2;
  public static final int MANUAL_MODE_WRITE = 3;
  public static final int TO_SNAPSHOT = 4;
  public static final int GPU_ENABLE  = 5;
  public static final int DEBUG_SNAPSHOT = 6;
  public static final int INIT_TO_INVALID = 7;
  public static final int HOW_MANY_TO_ONE = 8;
  /**
   * Exists only in the Spyder1 layout; for other models the list has no position 9.
   */
  public static final int NVNAME = 9;
  
  
  /**
   * Matches the model exactly against three names. A null model, as after the no-arg constructor,
   * throws NullPointerException from compareTo.
   */
  private final boolean isSpyder1Model()
  {
    if(model.compareTo("Model1")==0 || model.compareTo("Model2")==0 ||
        model.compareTo("Model3")==0 )
      return true;
    else
      return false;
  }
  /**
   * Each float getter here requires the stored value to be a BFloat and returns its float. Each
   * float setter stores BFloat.make(data) in the same list position.
   */
  public float getIDataType()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(DATATYPE)).getValue()).getFloat();
  }
  
  public void setIDataType(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(DATATYPE)).setValue(BFloat.make(data));
  }
  
  public float getAlarmID()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(ALARM_ID)).getValue()).getFloat();
  }
  
  public void setAlarmID(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(ALARM_ID)).setValue(BFloat.make(data));
  }
  
  public float getFDEnable()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(FD_ENABLE)).getValue()).getFloat();
  }
  
  public void setFDEnable(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(FD_ENABLE)).setValue(BFloat.make(data));
  }
  
  public float getManualModeWrite() 
  { 
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(MANUAL_MODE_WRITE)).getValue()).getFloat();
  }
  
  public void setManualModeWrite(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(MANUAL_MODE_WRITE)).setValue(BFloat.make(data));
  }
  
  public float getToSnapShot()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(TO_SNAPSHOT)).getValue()).getFloat();
  }

  public void setToSnapShot(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(TO_SNAPSHOT)).setValue(BFloat.make(data));
  }

  
  public float getGPUEnable()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(GPU_ENABLE)).getValue()).getFloat();
  }
  
  public void setGPUEnable(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(GPU_ENABLE)).setValue(BFloat.make(data));
  }
  
  public float getDebugSnapShot()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(DEBUG_SNAPSHOT)).getValue()).getFloat();
  }
  
  public void setDebugSnapShot(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(DEBUG_SNAPSHOT)).setValue(BFloat.make(data));
  }
  
  public float getInitToInvalid()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(INIT_TO_INVALID)).getValue()).getFloat();
  }
  
  public void setInitToInvalid(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(INIT_TO_INVALID)).setValue(BFloat.make(data));
  }
  
  public float getHowManyToOne()
  {
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptor.get(HOW_MANY_TO_ONE)).getValue()).getFloat();
  }
  
  public void setHowManyToOne(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptor.get(HOW_MANY_TO_ONE)).setValue(BFloat.make(data));
  }
  
  /**
   * Returns null for non-Spyder1 models instead of reading position 9, which does not exist in
   * their nine-entry list.
   */
  public BString getNVName()
  {
    
    if(!isSpyder1Model())
    {
      return null;
    }
    else
    {
      return (BString) ((SpyderDataStruct)alNvConfigDescriptor.get(NVNAME)).getValue();
    }
  }
  
  /**
   * For non-Spyder1 models the value is dropped without error, since their list has no position 9.
   */
  public void setNVName(BString data)
  {
    if(!isSpyder1Model())
    {
      return;
    }
    else
    {
      ((SpyderDataStruct)alNvConfigDescriptor.get(NVNAME)).setValue(data);
    }
  }
  
  /**
   * Nulls only the nine field references. The list still holds the same structs, so getData and
   * the accessors keep working on them afterwards.
   */
  public void clearData()
  {
    iDataType = null; 
    alarmID = null;
    FDEnable = null;
    manualModeWrite = null;
    toSnapShot = null;
    GPUEnable = null;
    debugSnapShot = null;
    initToInvalid = null;
    howManyToOne = null;
  }
  
  public void setCrc(float data)
  {
    // NvConfigurationDescriptor does not have a crc value
  }
  
  public void setLength(float data)
  {
   // NvConfigurationDescriptor does not have a length value
  }

  public Object getDataItem(int index) {return null;}
  /**
   * Returns the live list, not a copy, so changes made through it reach this descriptor.
   */
  public ArrayList getData(){return alNvConfigDescriptor;}
  
  private final void initFields()
  {
    // Every value starts at 0 except alarmID, which starts at 255. Datatype, alarmID and
    // howManyToOne use the plain u8 facet with no bit placement.
    iDataType = new SpyderDataStruct(0, BFloat.make(0),
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
    alarmID = new SpyderDataStruct(0,BFloat.make(255),
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);

    // The six ub flags share the second facet argument 2 and step the third argument from 0 to 5,
    // each with width 1. This is the same form PublicVariableGroupConfigurationDescriptor uses to
    // place two 4-bit values in one byte, so these read as six packed one-bit flags.
    FDEnable = new SpyderDataStruct(0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 0, 1, null), null);
    
    manualModeWrite = new SpyderDataStruct(0,BFloat.make(0),
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 1, 1, null), null);
    
    toSnapShot = new SpyderDataStruct(0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 2, 1, null), null);

    GPUEnable = new SpyderDataStruct(0,BFloat.make(0),
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 3, 1, null), null);
    
    debugSnapShot = new SpyderDataStruct(0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 4, 1, null), null);
    
    initToInvalid = new SpyderDataStruct(0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 2, 5, 1, null), null);
    
    howManyToOne = new SpyderDataStruct(0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null);
    
    // Left null so that the list and model exist only once addDynamicProperties runs with a
    // device's model.
    alNvConfigDescriptor = null;
    model = null;
  }
  
  public NvConfigurationDescriptor()
  {
    initFields();
  }
  
  
  public NvConfigurationDescriptor(ISpyderDevice spyderDevice)
  {
    initFields();
    // Order matters: initFields must build the structs before addDynamicProperties copies them
    // into the list, or the list would hold nulls.
    addDynamicProperties(spyderDevice.getControllerModel());
  }

}
