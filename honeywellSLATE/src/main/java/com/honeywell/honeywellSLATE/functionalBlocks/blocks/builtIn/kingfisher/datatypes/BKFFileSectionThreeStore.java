package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceFileStore;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BKFFileSection for Store #3
 */
public class BKFFileSectionThreeStore 
    extends BSylkDeviceFileStore
{  
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "checksum"

  /**
   * Slot for the {@code checksum} property.
   * @see #getChecksum
   * @see #setChecksum
   */
  public static final Property checksum = newProperty(0, (float)(65535),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  /**
   * Get the {@code checksum} property.
   * @see #checksum
   */
  public float getChecksum() { return getFloat(checksum); }
  
  /**
   * Set the {@code checksum} property.
   * @see #checksum
   */
  public void setChecksum(float v) { setFloat(checksum, v, null); }
  //endregion Property "checksum"

  //region Property "length"

  /**
   * Slot for the {@code length} property.
   * @see #getLength
   * @see #setLength
   */
  public static final Property length = newProperty(0, (float)(12),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  /**
   * Get the {@code length} property.
   * @see #length
   */
  public float getLength() { return getFloat(length); }
  
  /**
   * Set the {@code length} property.
   * @see #length
   */
  public void setLength(float v) { setFloat(length, v, null); }
  //endregion Property "length"

  //region Property "SensorCalibration"

  /**
   * Slot for the {@code SensorCalibration} property.
   * @see #getSensorCalibration
   * @see #setSensorCalibration
   */
  public static final Property SensorCalibration = newProperty(0, new BSensorCalibration(), null);
  
  /**
   * Get the {@code SensorCalibration} property.
   * @see #SensorCalibration
   */
  public BVector getSensorCalibration() { return (BVector)get(SensorCalibration); }
  
  /**
   * Set the {@code SensorCalibration} property.
   * @see #SensorCalibration
   */
  public void setSensorCalibration(BVector v) { set(SensorCalibration, v, null); }
  //endregion Property "SensorCalibration"

  //region Type
  
  /**
   * Get the {@code Type} for this object.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKFFileSectionThreeStore.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
    //################################ Methods Start ################################    
    
    /**
     * This method is used to change the endiness of the file, 
     * swapping the checksum and table length fields.
     * @param fileData
     * @param currOffset
     * @param isThisBigEndian
     * @return - total fileLengthInBytes swapped
     */
    public int changeEndinessAndUpdateTableLength(byte[] fileData, int currOffset, boolean isThisBigEndian)
    {
        //Swapped checksum
        BUtilityClass.swapByteArray(fileData, currOffset, 2);
        // The length word is always read in big-endian order: on a big-endian file it is swapped
        // first and then read, on a little-endian one it is read before the swap. Reversing either
        // pair would read the byte-swapped value.
        int tableLen=0;
        if(isThisBigEndian)
        {
            BUtilityClass.swapByteArray(fileData, currOffset+2, 2);
            tableLen = BUtilityClass.unsignedByteArrayToInt(fileData, currOffset+2, 2);
        }
        else
        {
            tableLen = BUtilityClass.unsignedByteArrayToInt(fileData, currOffset+2, 2);
            BUtilityClass.swapByteArray(fileData, currOffset+2, 2);
        }
        // Skips the two 2-byte header words (checksum and length) so the offset points at the
        // offsets area.
        currOffset+=4;      
        
        //skip the offsets area to reach the sensor calibration table
        int offset = currOffset + BProxyFileData.FILE_THREE_OFFSETS_SIZE;
        ((BSensorCalibration)this.getSensorCalibration()).changeEndinessAndUpdateTableLength(fileData,offset,tableLen);
        // The returned size covers the table plus the 4 header bytes, e.g. a length of 12 gives
        // 16.
        return tableLen+4;
    }
    
    /**
     * Byte size of this section as held in the model: the length property plus the 4-byte header,
     * 16 with the default length of 12.
     */
    public int getFileLengthInBytes()
    {
        return (int)(this.getLength()+4);
    }
    
  //################################ Methods End ################################
}
