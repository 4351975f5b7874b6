/*
 * Holds a network variable configuration store: a u16 CRC and a u16 length, followed by dynamic
 * rows of BBacnetNvConfigurationDescriptor. The device constructor fills it with rows named row0
 * through row999. The no-argument constructor leaves only the two header properties.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetNvConfigStore extends BVector
  {
  //****************************************************************************
  // BACnet NV Config Store
  //****************************************************************************

  //****************************************************************************
  // Properties
  //****************************************************************************
  public static final Property crc = newProperty(0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null));
  public float getCrc() {return getFloat(crc); }
  public void setCrc(float v) {   setFloat(crc, v, null);}
  
  public static final Property length = newProperty( 0, 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null));
  public float getLength() {return getFloat(length); }
  public void setLength(float v) {   setFloat(length, v, null);  }
  
  public Type getType() {return TYPE;  }
  
  //****************************************************************************
  // Method for adding dynamic properties in to the vector 
  //****************************************************************************  
  public void addDynamicProperties (ISpyderDevice device, ModelInfo objModelInfo)  {
    // The row count is fixed, so the names run from row0 to row999.
    final int nTotalRows = 1000;
    for (int i = 0; i < nTotalRows; i++)      {
      // Names already present are skipped, so a repeat call, or a call on a store that already
      // holds some rows, adds only the missing ones.
      if (this.getProperty("row" + i) == null)      {  
       this.add( "row" + i, new BBacnetNvConfigurationDescriptor() );
      }
    }
  }  

  public static final Type TYPE = Sys.loadType(BBacnetNvConfigStore.class);
  
  //****************************************************************************
  // Constructor
  //****************************************************************************
  public  BBacnetNvConfigStore()
  {   }
  
  /**
   * Builds a store with all 1000 rows in place.
   */
  public BBacnetNvConfigStore(ISpyderDevice device, ModelInfo objModelInfo)  {
   addDynamicProperties(device, objModelInfo );
  }

  }
