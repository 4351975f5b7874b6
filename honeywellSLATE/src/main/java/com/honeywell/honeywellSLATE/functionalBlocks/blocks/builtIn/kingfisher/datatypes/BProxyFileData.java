/*
 * Passes a raw TEC proxy file buffer to each section store, held as the children FileSection0 to
 * FileSection4, along with the endianness flag. The header gives where section zero starts.
 * Sections zero and three have fixed lengths, while sections one and two report their own, so each
 * later offset depends on the earlier section's pass. The model type, set beforehand, decides
 * whether section four is handled, and addRows forwards only to sections one and two.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is used to store the BKF TEC block proxy file data
 * It store objects of BKF file sections
 *
 */

public class BProxyFileData extends BVector
{
  public static final Type TYPE;
  static
  { TYPE = Sys.loadType(BProxyFileData.class);}

  public BProxyFileData()
  {
  }

  @Override
  public Type getType()
  {
    return TYPE;
  }
  
  public static int FILE_ZERO_LENGTH = 14;       //(7*2) file store section
  public static int FILE_THREE_LENGTH = 16;
  public static int FILE_ONE_OFFSETS_SIZE = 22;
  public static int FILE_TWO_OFFSETS_SIZE = 2;
  public static int FILE_THREE_OFFSETS_SIZE = 0;
  public static int ZIO_MOMENTUM = 5;
  public static int ZIO_OLD = 4;
  

  /**
  * set endianess of the TEC file data and update table lengths
  * 
  * @param response - byte array
  * @param isLittleEndian - endianess value
  */ 
  public void changeEndinessAndUpdateTableLength(byte[] response,boolean isLittleEndian){
   
    // The two bytes at index 2 give a value four less than section zero's start: a value of 10
    // puts section zero at 14 and section one at 28.
    int fileSectionZeroOffset = BUtilityClass.unsignedByteArrayToInt(response, 2, 2) + 4;
    int fileSectionOneOffset,fileSectionTwoOffset,fileSectionThreeOffset,fileSectionFourOffset;
    
    BKFFileSectionZeroStore fileData = (BKFFileSectionZeroStore) this.get("FileSection0");
    fileData.changeEndinessAndUpdateTableLength(response, fileSectionZeroOffset,isLittleEndian);
    
    BKFFileSectionOneStore fileSectionOne = (BKFFileSectionOneStore) this.get("FileSection1");
    BKFFileSectionTwoStore fileSectionTwo = (BKFFileSectionTwoStore) this.get("FileSection2");
   
    fileSectionOneOffset = fileSectionZeroOffset + BProxyFileData.FILE_ZERO_LENGTH;
    // Each section's return value is its byte length, so the calls must run in this order, because
    // section two's start is not known until section one's pass returns.
    fileSectionTwoOffset = fileSectionOneOffset + fileSectionOne.changeEndinessAndUpdateTableLength(response, fileSectionOneOffset, isLittleEndian);
    fileSectionThreeOffset = fileSectionTwoOffset + fileSectionTwo.changeEndinessAndUpdateTableLength(response, fileSectionTwoOffset, isLittleEndian);
    
    BKFStore paraStoreObj = (BKFStore)fileSectionOne.getParameterTable();
    int numOfParaTableRow = paraStoreObj.getLengthCounter();
    
    BKFStore wmConfigStoreObj = (BKFStore)fileSectionTwo.getWMConfig();
    // The WM config row count is copied from the parameter table's count only after sections one
    // and two have both been processed.
    wmConfigStoreObj.setLengthCounter(numOfParaTableRow);
    
    BKFFileSectionThreeStore fileSectionThree = (BKFFileSectionThreeStore) this.get("FileSection3");
    fileSectionThree.changeEndinessAndUpdateTableLength(response, fileSectionThreeOffset,isLittleEndian);
    // Section four is only handled for model type 5, and starts 16 bytes after section three. With
    // the default model type of 0 it is skipped.
    if(this.modelType == ZIO_MOMENTUM)
    {
      fileSectionFourOffset = fileSectionThreeOffset + BProxyFileData.FILE_THREE_LENGTH;
      BKFFileSectionFourStore fileSectionFour = (BKFFileSectionFourStore) this.get("FileSection4");
      fileSectionFour.changeEndinessAndUpdateTableLength(response, fileSectionFourOffset);
    }
    
  }
  
  public void addRows()
  {
    // The store must already hold children with these names and types, or the cast or the call
    // below fails.
    BKFFileSectionOneStore fileSectionOne = (BKFFileSectionOneStore) this.get("FileSection1");
    BKFFileSectionTwoStore fileSectionTwo = (BKFFileSectionTwoStore) this.get("FileSection2");
    
    fileSectionOne.addRows();
    fileSectionTwo.addRows();
  }
  
  private int modelType;
  
  public void setModelType(int modelType)
  {
    this.modelType = modelType;
  }
  
  public int getModelType()
  {
    return this.modelType;

  }

}
