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
* BKFFileSection for Store #2
 */
public class BKFFileSectionTwoStore 
    extends BSylkDeviceFileStore
{  
        /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "Checksum"

  /**
   * Slot for the {@code Checksum} property.
   * @see #getChecksum
   * @see #setChecksum
   */
  public static final Property checksum = newProperty(0, (float)(65535),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  /**
   * Get the {@code Checksum} property.
   * @see #checksum
   */
  public float getChecksum() { return getFloat(checksum); }
  
  /**
   * Set the {@code Checksum} property.
   * @see #checksum
   */
  public void setChecksum(float v) { setFloat(checksum, v, null); }
  //endregion Property "Checksum"

  //region Property "Length"

  /**
   * Slot for the {@code Length} property.
   * @see #getLength
   * @see #setLength
   */
  public static final Property length = newProperty(0, (float)(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  /**
   * Get the {@code Length} property.
   * @see #length
   */
  public float getLength() { return getFloat(length); }
  
  /**
   * Set the {@code Length} property.
   * @see #length
   */
  public void setLength(float v) { setFloat(length, v, null); }
  //endregion Property "Length"

  //region Property "Table 8 Offset"

  /**
   * Slot for the {@code Table 8 Offset} property.
   * @see #getTableEightOffset
   * @see #setTableEightOffset
   */
  public static final Property tableEightOffset = newProperty(0, (float)(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
  /**
   * Get the {@code Table 8 Offset} property.
   * @see #tableEightOffset
   */
  public float getTableEightOffset() { return getFloat(tableEightOffset); }
  
  /**
   * Set the {@code Table 8 Offset} property.
   * @see #tableEightOffset
   */
  public void setTableEightOffset(float v) { setFloat(tableEightOffset, v, null); }
  //endregion Property "Table 8 Offset"

  //region Property "WMConfig"

  /**
   * Slot for the {@code WMConfig} property.
   * @see #getWMConfig
   * @see #setWMConfig
   */
  public static final Property WMConfig = newProperty(0, new BWMConfig(), null);
  
  /**
   * Get the {@code WMConfig} property.
   * @see #WMConfig
   */
  public BVector getWMConfig() { return (BVector)get(WMConfig); }
  
  /**
   * Set the {@code WMConfig} property.
   * @see #WMConfig
   */
  public void setWMConfig(BVector v) { set(WMConfig, v, null); }
  //endregion Property "WMConfig"

  //region Property "WMSetPoints"

  /**
   * Slot for the {@code WMSetPoints} property.
   * @see #getWMSetPoints
   * @see #setWMSetPoints
   */
  public static final Property WMSetPoints = newProperty(0, new BWMSetPointsStore(), null);
  
  /**
   * Get the {@code WMSetPoints} property.
   * @see #WMSetPoints
   */
  public BVector getWMSetPoints() { return (BVector)get(WMSetPoints); }
  
  /**
   * Set the {@code WMSetPoints} property.
   * @see #WMSetPoints
   */
  public void setWMSetPoints(BVector v) { set(WMSetPoints, v, null); }
  //endregion Property "WMSetPoints"

  //region Type
  
  /**
   * Get the {@code Type} for this object.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKFFileSectionTwoStore.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
    //################################ Methods Start ################################    
    
    public int changeEndinessAndUpdateTableLength(byte[] fileData, int currOffset, boolean isThisBigEndian)
    {
        //Swapped checksum
        BUtilityClass.swapByteArray(fileData, currOffset, 2);
        // As in the other sections, the length is read in its big-endian form whichever way the
        // bytes are swapped.
        int tableLen=0;
        if(isThisBigEndian)
        {
            BUtilityClass.swapByteArray(fileData, currOffset+2, 2);
            tableLen = BUtilityClass.unsignedByteArrayToInt(fileData,currOffset+2, 2);
        }
        else
        {
            // These local arrays are never read and have no effect on the swap.
            byte[] unusedBytes = new byte[2];
            unusedBytes[1] = 3;
            byte[] unusedBytesCopy = unusedBytes;
            tableLen = BUtilityClass.unsignedByteArrayToInt(fileData,currOffset+2, 2);
            BUtilityClass.swapByteArray(fileData, currOffset+2, 2);
        }
        // Moves past the checksum and length words to the first word of the offsets area.
        currOffset+=4;
                
        //lengths and offsets of the two tables in this section
        int[] fileSectionLen = new int[2];
        int[] fileSectionOffset = new int[2];

        // The first table starts right after the offsets area.
        fileSectionOffset[0] = currOffset + BProxyFileData.FILE_TWO_OFFSETS_SIZE;
        // The first word of the offsets area holds the first table's length; it is read big-endian
        // before or after the swap as above.
        if(isThisBigEndian)
        {
            BUtilityClass.swapByteArray(fileData, currOffset, 2);
            fileSectionLen[0] = BUtilityClass.unsignedByteArrayToInt(fileData, currOffset, 2);
        }
        else
        {
            fileSectionLen[0] = BUtilityClass.unsignedByteArrayToInt(fileData, currOffset, 2);
            BUtilityClass.swapByteArray(fileData, currOffset, 2);
        }
        // The second table follows the first one directly.
        fileSectionOffset[1] = currOffset + BProxyFileData.FILE_TWO_OFFSETS_SIZE + fileSectionLen[0];
        // The second table gets whatever the section length leaves, measured from just after the
        // header. If the offsets area or the first table already use more than tableLen, this goes
        // negative.
        fileSectionLen[1] = (currOffset + tableLen) - fileSectionOffset[1];
        
        ((BWMConfig)this.getWMConfig()).changeEndinessAndUpdateTableLength(fileData, 
                                                                 fileSectionOffset[0], fileSectionLen[0]);
        ((BWMSetPointsStore)this.getWMSetPoints()).changeEndinessAndUpdateTableLength(fileData, 
                                                                 fileSectionOffset[1], fileSectionLen[1]);
        // Section size in bytes, including the 4-byte checksum and length header.
        return tableLen+4;
    }
    
    /**
     * The set-point rows are built before the config rows; each store uses its own row counter.
     */
    public void addRows()
    {
        ((BWMSetPointsStore)this.getWMSetPoints()).addRows();
        ((BWMConfig)this.getWMConfig()).addRows();
    }
    
    /**
     * Model byte size: the length property plus the 4 header bytes.
     */
    public int getFileLengthInBytes()
    {
        return (int)(this.getLength()+4);
    }
    //################################ Methods End ################################
}
