package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BKFStore
 */
public class BKFStore 
    extends BVector
{
   
    /**
     * BKFStore default constructor
     */
    public BKFStore()
    {
        super();
        initLengthCounter();
    }
    
    //################################ Parameters Start ################################
    /**
     * lengthCounter to keep track of how many rows we have added in BKFStore
     */    
    int lengthCounter = 0;
    
    //################################ Parameters End ################################
    
    
    //################################ Methods Start ################################    
        /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type
  
  /**
   * Get the {@code Type} for this object.
   */
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKFStore.class);

  //endregion Type

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
        
        public void addRows(int nRows)
        {
            
        }
        
        /**
         * Rebuilds as many rows as the counter currently records.
         */
        public void addRows()
        {
            this.addRows(this.getLengthCounter());
        }
        public int getLengthCounter() 
        {
            return lengthCounter;
        }
        public void setLengthCounter(int lengthCounter) 
        {
            this.lengthCounter = lengthCounter;
        }
        
        /**
         * Initialise values to zero in lengthCounter
         */
        private void initLengthCounter()
        {
            this.lengthCounter = 0;
        }
    //################################ Methods End ################################
}
