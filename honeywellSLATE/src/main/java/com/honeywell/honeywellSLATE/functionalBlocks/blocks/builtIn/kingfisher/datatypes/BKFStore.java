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
     * m_nLengthCounter to keep track of how many rows we have added in BKFStore
     */    
    protected int m_nLengthCounter = 0;
    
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
            return m_nLengthCounter;
        }
        public void setLengthCounter(int lengthCounter) 
        {
            this.m_nLengthCounter = lengthCounter;
        }
        
        /**
         * Reads the table of length bytes at offset of buf into this store, swapping the byte
         * order, and sets the row count; each table store does its own, the base store has none.
         */
        public void changeEndinessAndUpdateTableLength(byte[] buf, int offset, int length)
        {
        }
        
        /**
         * Initialise values to zero in m_nLengthCounter
         */
        private void initLengthCounter()
        {
            this.m_nLengthCounter = 0;
        }
    //################################ Methods End ################################
}
