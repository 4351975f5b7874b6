package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDayScheduleStore used to create rows and also to update 
 * the length of rows.
 */

public class BDayScheduleStore extends BKFStore {
  
//////////////////////////////////////////////////////////////////////////
// BDayScheduleStore
//////////////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /*-
   class BDayScheduleStore "BDayScheduleStore"
   @summary BDayScheduleStore class
   */
  public void addRows(int value){
       for(int i=0; i<value; i++){
           // Rows are named row0 to row(value-1); slots already present are left untouched.
           if(null == this.getProperty("row" + i)) {
                this.add("row"+i, new BDaySchedule());
            }
       }
  }
  public void updateTableLength(int tableLength){
       // Four bytes per row; the remainder is dropped, so 9 gives 2.
       m_nLengthCounter = tableLength/4;
}
  public static final Type TYPE = Sys.loadType(BDayScheduleStore.class);

}
