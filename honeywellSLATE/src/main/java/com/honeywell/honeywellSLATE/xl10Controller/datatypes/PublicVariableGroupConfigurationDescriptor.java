/*
 * Holds one public variable group entry made of two bit fields, destination address and send
 * interval, which are read and written as floats through BFloat. Unlike the NV descriptor types,
 * it keeps no stored list and needs no device.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class PublicVariableGroupConfigurationDescriptor implements ISpyderDatatype
{
  
  private SpyderDataStruct destAddr;
  private SpyderDataStruct sendInterval;
  
  public float getDestAddr()
  {
    return ((BFloat)destAddr.getValue()).getFloat();
  } 
  public void setDestAddr(float data) 
  {
     destAddr.setValue(BFloat.make(data));
  }
  
  public float getSendInterval()
  {
    return ((BFloat)sendInterval.getValue()).getFloat();
  }
  
  public void setSendInterval(float data)  
  {
     sendInterval.setValue(BFloat.make(data));
  }
  
  public void clearData()
  {
    destAddr = null;
    sendInterval = null;
  }
  
  public void setCrc(float data)
  {
    // PublicVariableGroupConfigurationDescriptor does not have a crc value
  }
  
  public void setLength(float data)
  {
   // PublicVariableGroupConfigurationDescriptor does not have a length value
  }

  public Object getDataItem(int index){return null;}
  
  /**
   * Builds a new two-element list on each call, so adding or removing items does not affect this
   * entry, while setValue on the returned structs does. After clearData the list holds two nulls.
   */
  public ArrayList getData()
  {
    ArrayList list = new ArrayList();
    list.add(destAddr);
    list.add(sendInterval);
    return list;
  }
  
  private final void initFields()
  {
    // destAddr and sendInterval share one byte: low and high nibble
    destAddr =  new SpyderDataStruct(0, BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 0, 4, null), null);
    
    // Offset 4 with width 4 places this field right after destAddr's four bits, so each value
    // ranges from 0 to 15.
    sendInterval = new SpyderDataStruct(0, BFloat.make(0), 
      CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 0, 4, 4, null), null);
  }
  
  public PublicVariableGroupConfigurationDescriptor()
  {
    initFields();
  }
}
