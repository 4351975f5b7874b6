package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;

/**
 * This class is representing the FileZeroStore.
 * <P><B> checksum</B> of File
 * <P><B> length</B> of File
 * <P><B> HardwareInformationTable</B> is the information to the version of sylk device.
 */
public class BSylkFileZeroStore extends BSylkDeviceFileStore
{
  
  /*<---------------CheckSum---------------------------->*/
  public static final javax.baja.sys.Property checksum = newProperty(
    0,
    0xFFFF,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    
    
  /**
   * The checksum is declared u16 with a default of 0xFFFF (65535), but it is handled as a float.
   */
  public float getChecksum() { return getFloat(checksum); }
  public void setChecksum(float v) { setFloat(checksum, v, null); }
  
  /*<---------------Length---------------------------->*/
  public static final javax.baja.sys.Property length = newProperty(
    0,
    10,
    CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
    
    
  public float getLength() { return getFloat(length); }
  public void setLength(float v) { setFloat(length, v, null); }
  
  /*<---------------HardwareInformationTable---------------------------->*/
  public static final javax.baja.sys.Property HardwareInformationTable = newProperty(
    0,
    new BSylkVersionInfo(),
    null);
    
    
  public BVector getHardwareInformationTable() { return (BVector)get(HardwareInformationTable); }
  public void   setHardwareInformationTable(BVector v) { set(HardwareInformationTable, v, null); }
  
  public javax.baja.sys.Type getType() { return TYPE; }
  
  /**
   * Adds 4 bytes to the stored length. With the default length of 10, this returns 14.
   */
  public int getFileLengthInBytes(){
    // The float length is cast to int, so any fractional part is dropped before the 4 is added.
    return (int)(this.getLength() + 4);
  } 
  /**
   * Always returns 14, whatever the bytes, length or littleEnd values are. littleEnd is not read,
   * so the swap happens on every call.
   */
  public int changeEndinessAndUpdateTableLength(byte[] bytes,int length, boolean littleEnd){
    int tableLength = 14; // fixed table length
    // swap the two bytes that follow the first two bytes at the given offset
    BUtilityClass.swapByteArray(bytes, length +2 , 2);
    return tableLength;
  }
  
  public static final javax.baja.sys.Type TYPE;
  static { TYPE = Sys.loadType(BSylkFileZeroStore.class); } 

}
