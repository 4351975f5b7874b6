package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is used to create rows and to update 
 * the length of the category rows.
 */
    
public class BCategoryStore extends BKFStore {


    
//////////////////////////////////////////////////////////////////////////
// BCategoryStore
////////////////////////////////////////////////////////////////////////// 

  @Override
  public Type getType() { return TYPE; }
  /*-
   class BCategoryStore "BCategoryStore"
   @summary BCategoryStore class
   */

  public void addRows(int value){
       for(int i=0; i<value; i++){
           // Only missing slots are added, so calling again with the same or a smaller count keeps
           // existing rows and their values; a count of zero or less adds nothing.
           if(null == this.getProperty("row" + i)) {
                this.add("row"+i,new BCategory());
            }
       }
  }
      /**
       * The byte array and row index are ignored; the length becomes half the size, for example 10
       * gives 5 and an odd 11 also gives 5.
       */
      @Override
  public void changeEndinessAndUpdateTableLength(byte[] m_data, int rowIndex, int size){
     // Only the length counter is updated; the data is left as it is
     m_nLengthCounter = size/2;
}
  public static final Type TYPE = Sys.loadType(BCategoryStore.class);


}
