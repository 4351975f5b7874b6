/*
 * Groups nine BWallModuleNavigation entries as fixed slots row0 through row8 and gives each row a
 * screen-named accessor, so callers ask for a screen instead of a row index. Row0 starts from the
 * index-0 constructor, so its leftKey default is 0, while the other eight start from the
 * no-argument constructor with leftKey 15. Every row starts with screenType Tenant. Unlike
 * BWMSetPointsStore, which adds rows on demand and swaps each 4-byte group, this store has a row
 * count fixed by its declared slots, and its byte-order hook leaves the data as it is.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Extends BKFStore, the same base as BWMSetPointsStore, and overrides its
 * changeEndinessAndUpdateTableLength hook. The nine rows are declared as static properties, so
 * each instance always has row0 through row8, and no addRows method is needed.
 */
public class BWallModuleNavigationStore extends BKFStore 
{
	///////////////////////////////////////////////////////////////////////////////////////
	// row0
	///////////////////////////////////////////////////////////////////////////////////////
	
    /**
    * Slot for the <code>row0</code> property.
    */
    public static final Property row0 = newProperty(0, new BWallModuleNavigation(0), null);
    
    /**
    * Get the <code>row0</code> property.
    */
    public BWallModuleNavigation getRow0() { return (BWallModuleNavigation)get(row0); }
    
    /**
    * Set the <code>row0</code> property.
    */
    public void setRow0(BWallModuleNavigation v) { set(row0, v, null); }
    
    
    
    ///////////////////////////////////////////////////////////////////////////////////////
  	// row1
  	///////////////////////////////////////////////////////////////////////////////////////
  	
     /**
     * Slot for the <code>row1</code> property.
     */
     public static final Property row1 = newProperty(0, new BWallModuleNavigation(), null);
     
     /**
     * Get the <code>row1</code> property.
     */
     public BWallModuleNavigation getRow1() { return (BWallModuleNavigation)get(row1); }
     
     /**
     * Set the <code>row1</code> property.
     */
     public void setRow1(BWallModuleNavigation v) { set(row1, v, null); }
     
     
     ///////////////////////////////////////////////////////////////////////////////////////
   	// row2
   	///////////////////////////////////////////////////////////////////////////////////////
   	
      /**
      * Slot for the <code>row2</code> property.
      */
      public static final Property row2 = newProperty(0, new BWallModuleNavigation(), null);
      
      /**
      * Get the <code>row2</code> property.
      */
      public BWallModuleNavigation getRow2() { return (BWallModuleNavigation)get(row2); }
      
      /**
      * Set the <code>row2</code> property.
      */
      public void setRow2(BWallModuleNavigation v) { set(row2, v, null); }
     
      
      ///////////////////////////////////////////////////////////////////////////////////////
      // row3
      ///////////////////////////////////////////////////////////////////////////////////////
      	
       /**
       * Slot for the <code>row3</code> property.
       */
       public static final Property row3 = newProperty(0, new BWallModuleNavigation(), null);
       
       /**
       * Get the <code>row3</code> property.
       */
       public BWallModuleNavigation getRow3() { return (BWallModuleNavigation)get(row3); }
       
       /**
       * Set the <code>row3</code> property.
       */
       public void setRow3(BWallModuleNavigation v) { set(row3, v, null); }
      
       
       ///////////////////////////////////////////////////////////////////////////////////////
       // row4
       ///////////////////////////////////////////////////////////////////////////////////////
       	
        /**
        * Slot for the <code>row4</code> property.
        */
        public static final Property row4 = newProperty(0, new BWallModuleNavigation(), null);
        
        /**
        * Get the <code>row4</code> property.
        */
        public BWallModuleNavigation getRow4() { return (BWallModuleNavigation)get(row4); }
        
        /**
        * Set the <code>row4</code> property.
        */
        public void setRow4(BWallModuleNavigation v) { set(row4, v, null); }
       
        ///////////////////////////////////////////////////////////////////////////////////////
        // row5
        ///////////////////////////////////////////////////////////////////////////////////////
        	
         /**
         * Slot for the <code>row5</code> property.
         */
         public static final Property row5 = newProperty(0, new BWallModuleNavigation(), null);
         
         /**
         * Get the <code>row5</code> property.
         */
         public BWallModuleNavigation getRow5() { return (BWallModuleNavigation)get(row5); }
         
         /**
         * Set the <code>row5</code> property.
         */
         public void setRow5(BWallModuleNavigation v) { set(row5, v, null); }
        
         ///////////////////////////////////////////////////////////////////////////////////////
         // row6
         ///////////////////////////////////////////////////////////////////////////////////////
         	
          /**
          * Slot for the <code>row6</code> property.
          */
          public static final Property row6 = newProperty(0, new BWallModuleNavigation(), null);
          
          /**
          * Get the <code>row6</code> property.
          */
          public BWallModuleNavigation getRow6() { return (BWallModuleNavigation)get(row6); }
          
          /**
          * Set the <code>row6</code> property.
          */
          public void setRow6(BWallModuleNavigation v) { set(row6, v, null); }
         
          ///////////////////////////////////////////////////////////////////////////////////////
          // row7
          ///////////////////////////////////////////////////////////////////////////////////////
          	
           /**
           * Slot for the <code>row7</code> property.
           */
           public static final Property row7 = newProperty(0, new BWallModuleNavigation(), null);
           
           /**
           * Get the <code>row7</code> property.
           */
           public BWallModuleNavigation getRow7() { return (BWallModuleNavigation)get(row7); }
           
           /**
           * Set the <code>row7</code> property.
           */
           public void setRow7(BWallModuleNavigation v) { set(row7, v, null); }
          
           ///////////////////////////////////////////////////////////////////////////////////////
           // row8
           ///////////////////////////////////////////////////////////////////////////////////////
           	
            /**
            * Slot for the <code>row8</code> property.
            */
            public static final Property row8 = newProperty(0, new BWallModuleNavigation(), null);
            
            /**
            * Get the <code>row8</code> property.
            */
            public BWallModuleNavigation getRow8() { return (BWallModuleNavigation)get(row8); }
            
            /**
            * Set the <code>row8</code> property.
            */
            public void setRow8(BWallModuleNavigation v) { set(row8, v, null); }
           
    
	/**
	 * Does nothing: no bytes in byteValues are reordered and m_nLengthCounter is not assigned
	 * here, so it keeps whatever value it already held. By contrast, BWMSetPointsStore sets it to
	 * tableLen / 4, for example 3 for a tableLen of 12, and swaps each of those three 4-byte
	 * groups in place.
	 */
	@Override
	public void changeEndinessAndUpdateTableLength(byte[] byteValues, int offset,
			int tableLen)
	{
		
	}
    
    
    ///////////////////////////////////////////////////////////////////////////////////////
  	// type
  	///////////////////////////////////////////////////////////////////////////////////////
  	
  	/**
  	* Gets the type of this object.
  	*/
  	public Type getType() { return TYPE; }
  	
  	/**
  	* Type for BWallModuleNavigationStore.
  	*/
  	public static final Type TYPE = Sys.loadType(BWallModuleNavigationStore.class);

  	/**
  	 * The tenant screen is row0, the only row whose leftKey starts at 0 rather than 15.
  	 */
  	public BWallModuleNavigation getTenantScreen()
  	{
  		return getRow0();
  	}
  	/**
  	 * The contractor screen is row1. Each accessor below returns the next row number in order, so
  	 * adding or reordering row slots changes which screen each name returns.
  	 */
  	public BWallModuleNavigation getContractorScreen()
  	{
  		return getRow1();
  	}
  	/**
  	 * The system mode screen is row2, which starts from the default constructor like every row
  	 * after row0.
  	 */
  	public BWallModuleNavigation getSystemModeScreen()
  	{
  		return getRow2();
  	}
  	/**
  	 * The view-more screen is row3, and it returns the live slot value rather than a copy, so
  	 * edits to the result change the stored row.
  	 */
  	public BWallModuleNavigation getViewMoreScreen()
  	{
  		return getRow3();
  	}
  	/**
  	 * The set-home screen is row4.
  	 */
  	public BWallModuleNavigation getSetHomeScreen()
  	{
  		return getRow4();
  	}
  	/**
  	 * The view-more settings screen is row5, which is separate from the view-more screen in row3.
  	 */
  	public BWallModuleNavigation getViewMoreSettingsScreen()
  	{
  		return getRow5();
  	}
  	/**
  	 * The category display screen is row6.
  	 */
  	public BWallModuleNavigation getCategoryDisplayScreen()
  	{
  		return getRow6();
  	}
  	/**
  	 * The parameter display screen is row7.
  	 */
  	public BWallModuleNavigation getParameterDisplayScreen()
  	{
  		return getRow7();
  	}
  	/**
  	 * The override options screen is row8, the last declared row, so the nine accessors cover
  	 * every row slot exactly once.
  	 */
  	public BWallModuleNavigation getOverrideOptionsScreen()
  	{
  		return getRow8();
  	}
    
}
