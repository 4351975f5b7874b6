/*
 * Holds a sylk device's version and hardware details as float properties. Each property carries a
 * CustomeFacetsUtil element-type facet, so every field also records its width. Eight fields are u8
 * and reservedBytes is u16, which makes 8 × 1 + 2 = 10 bytes in all. BSylkFileZeroStore creates
 * one of these as its default HardwareInformationTable.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;

/**
 * Class to describe the sylk version
 */
public class BSylkVersionInfo extends BVector
{
  
  /*<---------------deviceType---------------------------->*/
  public static final javax.baja.sys.Property deviceType = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  /**
   * Every getter and setter pair here reads and writes a float. The u8 facet records a one-byte
   * width, so a value meant for this field should fit 0–255.
   */
  public float getDeviceType() { return getFloat(deviceType); }
  public void setDeviceType(float v) { setFloat(deviceType, v, null); }
  
  /*<---------------osModelNumber---------------------------->*/
  public static final javax.baja.sys.Property osModelNumber = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  public float getOsModelNumber() { return getFloat(osModelNumber); }
  public void setOsModelNumber(float v) { setFloat(osModelNumber, v, null); }
  
  /*<---------------majorRevision---------------------------->*/
  public static final javax.baja.sys.Property majorRevision = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  public float getMajorRevision() { return getFloat(majorRevision); }
  public void setMajorRevision(float v) { setFloat(majorRevision, v, null); }
  
  /*<---------------minorRevision---------------------------->*/
  public static final javax.baja.sys.Property minorRevision = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  public float getMinorRevision() { return getFloat(minorRevision); }
  public void setMinorRevision(float v) { setFloat(minorRevision, v, null); }
  
 /*<---------------bugRevision---------------------------->*/
  public static final javax.baja.sys.Property bugRevision = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  public float getBugRevision() { return getFloat(bugRevision); }
  public void setBugRevision(float v) { setFloat(bugRevision, v, null); }
  
 /*<---------------wmAddress---------------------------->*/
  public static final javax.baja.sys.Property wmAddress = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  /**
   * Stored the same way as the other u8 fields: a float value with a one-byte facet.
   */
  public float getWmAddress() { return getFloat(wmAddress); }
  public void setWmAddress(float v) { setFloat(wmAddress, v, null); }
  /*<---------------deviceTypeMinor---------------------------->*/
  public static final javax.baja.sys.Property deviceTypeMinor = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  /**
   * Separate from the int deviceTypeMinor in BSylkDeviceInfo. This one is a float with a u8 facet.
   */
  public float getDeviceTypeMinor() { return getFloat(deviceTypeMinor); }
  public void setDeviceTypeMinor(float v) { setFloat(deviceTypeMinor, v, null); }  
  
  
  /*<---------------reservedByte---------------------------->*/
  public static final javax.baja.sys.Property reservedByte = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
    
    
  /**
   * Single reserved byte, kept as u8 like the fields above.
   */
  public float getReservedByte() { return getFloat(reservedByte); }
  public void setReservedByte(float v) { setFloat(reservedByte, v, null); } 
   /*<---------------reservedBytes---------------------------->*/
  public static final javax.baja.sys.Property reservedBytes = newProperty(
    0,
    0,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    
    
  /**
   * The only u16 field, so it takes two bytes of the ten-byte total.
   */
  public float getReservedBytes() { return getFloat(reservedBytes); }
  public void setReservedBytes(float v) { setFloat(reservedBytes, v, null); } 
  /**
   * TYPE comes from Sys.loadType in the static initializer; getType returns it.
   */
  public javax.baja.sys.Type getType() { return TYPE; }
  public static final javax.baja.sys.Type TYPE;
  static { TYPE = Sys.loadType(BSylkVersionInfo.class); } 

}
