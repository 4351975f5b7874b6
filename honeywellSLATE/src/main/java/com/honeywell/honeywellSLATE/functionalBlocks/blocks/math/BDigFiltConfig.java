/*
 * Translates configuration code 1 to and from the "zeroInit" slot of a digital filter component,
 * which BDigitalFilter adds with a range of 0 to 1. Codes 2 and 3 always read as zero, and their
 * setters do nothing. Each call finds the slot by name on the component passed in, and nothing is
 * held between calls.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Module Name: Digital Filter Config<BR>
 * 
 */

public class BDigFiltConfig extends BObject implements IFunctionBlockConfig {

    public   BDigFiltConfig() {
    }

    public Type getType() { return TYPE; }
    
    /************************* Function block config property ***************************/
    
	public short	getConfig1(BHoneywellComponent integrationBaja)	{ 
		short retVal = 0x00;
        try {
        	BStatusNumeric zeroInit =(BStatusNumeric) integrationBaja.get("zeroInit") ;
          // A stored 1.0 returns 1; if the slot is absent, the exception is printed and 0 is
          // returned.
          retVal= (short)(int) zeroInit.getValue();
         } catch (Exception e) {
           e.printStackTrace();
        }            
		return retVal;	
	}
	
	public void		setConfig1(BHoneywellComponent integrationBajaComp, byte config)	{	
		try{
			BStatusNumeric zeroInit =(BStatusNumeric) integrationBajaComp.get("zeroInit") ;
			 zeroInit.setValue((double)config );
	    } catch (Exception e) {
	        e.printStackTrace();
	    }	
	}	
	
	public short	getConfig2(BHoneywellComponent integrationBajaComp)	{
		short retVal = 0x00;
        return retVal;
	}
	public void 	setConfig2(BHoneywellComponent integrationBaja, byte config2 )	{	}
	
	public short	getConfig3(BHoneywellComponent integrationBaja)	{	 return 0x00;					}
	public void		setConfig3(BHoneywellComponent integrationBajaComp, byte config)	{	}
    
    public static final Type TYPE = Sys.loadType(BDigFiltConfig.class);

}
