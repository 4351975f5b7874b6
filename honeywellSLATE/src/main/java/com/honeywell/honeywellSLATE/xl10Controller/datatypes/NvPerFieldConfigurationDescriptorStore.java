/*
 * Holds the per-field NV configuration table as one list: crc at position 0, length at 1, then one
 * NvPerFieldConfigurationDescriptor per slot of the model's NvPerFieldConfig capacity. Methods
 * that take a descriptor index add 2 to skip the header; for example, getDataItem(0) returns list
 * position 2.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class NvPerFieldConfigurationDescriptorStore implements ISpyderDatatype
{
  private SpyderDataStruct crc;
  private SpyderDataStruct length;
  
  private ArrayList alNvPerFieldConfigStore;

  public void addDetails(ISpyderDevice spyderDevice, ModelInfo modelInfo)
  {
    alNvPerFieldConfigStore = new ArrayList();
    alNvPerFieldConfigStore.add(crc);
    alNvPerFieldConfigStore.add(length);
    
   
    // A capacity of 0 leaves only the header. Every descriptor is built from the same device, so
    // all entries share one layout of three or five values each.
    short capacity = modelInfo.getFileVariables("NvPerFieldConfig").getCapacity();
    
    for(int i=0;i<capacity;i++)
    {
      NvPerFieldConfigurationDescriptor ncd = new NvPerFieldConfigurationDescriptor(spyderDevice);
      alNvPerFieldConfigStore.add(ncd);
    }
  }
  
  public void setNvPerFieldConfigDesc(int index, NvPerFieldConfigurationDescriptor nvPerFieldConfig)
  {
    // Replaces the existing slot. An index+2 at or past the list size throws
    // IndexOutOfBoundsException.
    alNvPerFieldConfigStore.set(index+2, nvPerFieldConfig);
  }
  
  public float getCrc()
  { 
    return ((BFloat)((SpyderDataStruct)alNvPerFieldConfigStore.get(0)).getValue()).getFloat();
  }
  
  public void setCrc(float data)
  {
    ((SpyderDataStruct)alNvPerFieldConfigStore.get(0)).setValue(BFloat.make(data));
  }
  
  public float getLength()
  { 
    return ((BFloat)((SpyderDataStruct)alNvPerFieldConfigStore.get(1)).getValue()).getFloat();
  }
  
  public void setLength(float data)
  {
    ((SpyderDataStruct)alNvPerFieldConfigStore.get(1)).setValue(BFloat.make(data));
  }  
  
  public void clearData()
  {
    // The crc and length structs outlive this call, so addDetails restores them with their values.
    // Accessors throw NullPointerException until then.
    alNvPerFieldConfigStore = null;
  }
  
  public ArrayList getData() { return alNvPerFieldConfigStore;} 
  
  public Object getDataItem(int index){return alNvPerFieldConfigStore.get(index+2);} 
    
  private final void initFields()
  {
    crc = new SpyderDataStruct(0, BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);

    length = new SpyderDataStruct( 0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    
    alNvPerFieldConfigStore = null;
  }
  
  public NvPerFieldConfigurationDescriptorStore()
  {
    initFields();
  }
  
  public NvPerFieldConfigurationDescriptorStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
  {
    initFields();
    addDetails(spyderDevice, modelInfo);
  }
}
