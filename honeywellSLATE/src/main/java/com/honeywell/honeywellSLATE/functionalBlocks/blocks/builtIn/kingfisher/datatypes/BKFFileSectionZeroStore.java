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
* BKFFileSection for Store #0
 */
public class BKFFileSectionZeroStore 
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
  public static final Property length = newProperty(0, (float)(10),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));
  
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

  //region Property "Hardware Information Table"

  /**
   * Slot for the {@code Hardware Information Table} property.
   * @see #getHardwareInformationTable
   * @see #setHardwareInformationTable
   */
  public static final Property HardwareInformationTable = newProperty(0, new BVersionInfo(), null);
  
  /**
   * Get the {@code Hardware Information Table} property.
   * @see #HardwareInformationTable
   */
  public BVector getHardwareInformationTable() { return (BVector)get(HardwareInformationTable); }
  
  /**
   * Set the {@code Hardware Information Table} property.
   * @see #HardwareInformationTable
   */
  public void setHardwareInformationTable(BVector v) { set(HardwareInformationTable, v, null); }
  //endregion Property "Hardware Information Table"

  //region Type
  
  /**
   * Get the {@code Type} for this object.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKFFileSectionZeroStore.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
    //################################ Methods Start ################################    
    
    public int changeEndinessAndUpdateTableLength(byte[] fileData, int currOffset, boolean isThisBigEndian)
    {
        //Swapped length
        BUtilityClass.swapByteArray(fileData, currOffset+2, 2);
        
        // The return value is fixed at 14 bytes, which is the default length of 10 plus the 4-byte
        // header. It ignores the incoming offset and the real length value.
        currOffset=14; //fixed size of this section
    
        return currOffset;
    }

    /**
     * Length property plus 4 header bytes, 14 with the default.
     */
    public int getFileLengthInBytes()
    {
        return (int)(this.getLength()+4);
    }
    //################################ Methods End ################################
}
