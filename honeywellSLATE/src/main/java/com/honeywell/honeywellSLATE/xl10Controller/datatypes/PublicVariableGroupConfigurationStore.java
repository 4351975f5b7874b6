/*
 * Holds the public variable group table as one list: checkSum at position 0, length at 1, then one
 * PublicVariableGroupConfigurationDescriptor per slot of the model's PublicVariableGroupTable
 * capacity. Descriptor indexes are offset by 2 to skip that header. The descriptors take no
 * device, so the table's shape depends only on ModelInfo.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class PublicVariableGroupConfigurationStore implements ISpyderDatatype
{
  private SpyderDataStruct checkSum;
  private SpyderDataStruct length;

  private ArrayList alPublicVariableGroupConfigStore;
  
  public void addDetails(ModelInfo modelInfo)
  {
    alPublicVariableGroupConfigStore = new ArrayList();
    alPublicVariableGroupConfigStore.add(checkSum);
    alPublicVariableGroupConfigStore.add(length);
    
    // A capacity of 0 gives just the header. Capacity 4 gives six entries, with descriptor index 3
    // at list position 5.
    short capacity = modelInfo.getFileVariables("PublicVariableGroupTable").getCapacity();
    for(int i=0;i<capacity;i++)
    {
      PublicVariableGroupConfigurationDescriptor pvgc = new PublicVariableGroupConfigurationDescriptor();
      alPublicVariableGroupConfigStore.add(pvgc);
    }
  }
  
  public void setPublicVariableGroupConfiguration(int index, PublicVariableGroupConfigurationDescriptor pvgc)
  {
    // Replaces a slot. An index+2 at or past the list size throws IndexOutOfBoundsException.
    alPublicVariableGroupConfigStore.set(index+2, pvgc);
  }
  
  public float getCheckSum()
  {
    return ((BFloat)((SpyderDataStruct)alPublicVariableGroupConfigStore.get(0)).getValue()).getFloat();
  }
  
  public void setCheckSum(float data)
  {
    ((SpyderDataStruct)alPublicVariableGroupConfigStore.get(0)).setValue(BFloat.make(data));
  }
  
  /**
   * Writes the same position 0 as setCheckSum, so a crc set through this method reads back from
   * getCheckSum.
   */
  public void setCrc(float data)
  {
    ((SpyderDataStruct)alPublicVariableGroupConfigStore.get(0)).setValue(BFloat.make(data));
  }

  public float getLength()
  {
    return ((BFloat)((SpyderDataStruct)alPublicVariableGroupConfigStore.get(1)).getValue()).getFloat();
  }

  public void setLength(float data)
  {
    ((SpyderDataStruct)alPublicVariableGroupConfigStore.get(1)).setValue(BFloat.make(data));
  }  
  
  public void clearData()
  {
    // The checkSum and length structs survive this call, so addDetails puts them back at 0 and 1
    // with their values. Until then, accessors throw NullPointerException.
    alPublicVariableGroupConfigStore = null;
  }

  public ArrayList getData() { return alPublicVariableGroupConfigStore;} 
  
  public Object getDataItem(int index){return alPublicVariableGroupConfigStore.get(index+2);} 
  
  private final void initFields()
  {
    checkSum = new SpyderDataStruct(0, BFloat.make(0),
      CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);

    length = new SpyderDataStruct( 0,BFloat.make(0), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    
    alPublicVariableGroupConfigStore = null;
  }
  
  public PublicVariableGroupConfigurationStore()
  {
    initFields();
  }
  
  public PublicVariableGroupConfigurationStore(ISpyderDevice spyderDevice, ModelInfo modelInfo)
  {
    initFields();
    // initFields must run first so that addDetails lists the built header structs rather than
    // nulls.
    addDetails(modelInfo);
  }
}
