/*
 * Holds the whole NV configuration table as one list: a crc struct at position 0, a length struct
 * at 1, then one NvConfigurationDescriptor per slot of the model's NvConfig capacity. Methods that
 * take a descriptor index add 2 to skip that header. Every descriptor is built from the same
 * device, so all share one model layout.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class NvConfigurationDescriptorStore implements ISpyderDatatype
{
  private SpyderDataStruct crc;
  private SpyderDataStruct length;
  
  private ArrayList alNvConfigDescriptorStore;

  public void addDetails(ISpyderDevice spyderDevice, ModelInfo modelInfo)
  {
    alNvConfigDescriptorStore = new ArrayList();
    alNvConfigDescriptorStore.add(crc);
    alNvConfigDescriptorStore.add(length);
    
   
    // The count comes from the model's NvConfig file variables. A capacity of 0 leaves only the
    // two header entries; capacity 3 gives a list of five.
    short capacity = modelInfo.getFileVariables("NvConfig").getCapacity();
    
    for(int i=0;i<capacity;i++)
    {
      NvConfigurationDescriptor ncd = new NvConfigurationDescriptor(spyderDevice);
      alNvConfigDescriptorStore.add(ncd);
    }
  }
  
  public void setNvConfiguratonDesc(int index,NvConfigurationDescriptor ncd)
  {
    // Replaces rather than inserts: index 0 maps to list position 2. An index at or past capacity
    // throws IndexOutOfBoundsException, since ArrayList.set cannot grow the list.
    alNvConfigDescriptorStore.set(index+2, ncd);
  }
  
  public float getCrc()
  { 
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptorStore.get(0)).getValue()).getFloat();
  }
  
  public void setCrc(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptorStore.get(0)).setValue(BFloat.make(data));
  }
  
  public float getLength()
  { 
    return ((BFloat)((SpyderDataStruct)alNvConfigDescriptorStore.get(1)).getValue()).getFloat();
  }
  
  public void setLength(float data)
  {
    ((SpyderDataStruct)alNvConfigDescriptorStore.get(1)).setValue(BFloat.make(data));
  }  
  
  public void clearData()
  {
    // The crc and length fields survive this call, so a later addDetails puts the same header
    // structs, with their values, back at 0 and 1 alongside fresh descriptors.
    alNvConfigDescriptorStore = null;
  }
  
  public ArrayList getData() { return alNvConfigDescriptorStore;} 
  
  public Object getDataItem(int index){return alNvConfigDescriptorStore.get(index+2);} 
    
  private final void initFields()
  {
    crc = new SpyderDataStruct(0, BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);

    length = new SpyderDataStruct( 0,BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    
    alNvConfigDescriptorStore = null;
  }
  
  public NvConfigurationDescriptorStore()
  {
    initFields();
  }
  
  public NvConfigurationDescriptorStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
  {
    initFields();
    addDetails(spyderDevice, modelInfo);
  }
}
