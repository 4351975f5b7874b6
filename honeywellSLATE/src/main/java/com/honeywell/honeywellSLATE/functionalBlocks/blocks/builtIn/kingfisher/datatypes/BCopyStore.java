/*
 * Holds copy rows named row0, row1 and so on, and sets the row count from a table length.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCopyStore extends BKFStore {

//////////////////////////////////////////////////////////////////////////
// BCopyStore
//////////////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  
  public void updateTableLength(int tableLength)
  {
    // Counts four units per row: a length of 40 gives 10, and since integer division drops the
    // remainder, 42 also gives 10.
    m_nLengthCounter = tableLength/4;
  }
  public void addRows(int value){
       for(int i=0; i<value; i++){
           // Existing rows are kept; a value of 0 or less adds none.
           if(null == this.getProperty("row" + i)) {
                this.add("row"+i,new BCopy());
            }
       }
  }
  /*-
   class BCopyStore "BCopyStore"
   @summary BCopyStore class
   */
  public static final Type TYPE = Sys.loadType(BCopyStore.class);

}
