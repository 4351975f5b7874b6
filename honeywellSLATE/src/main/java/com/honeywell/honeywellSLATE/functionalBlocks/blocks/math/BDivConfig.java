/*
 * Translates three configuration codes to and from named slots of a division block component: code
 * 1 maps to "IgnoreInvalidInput", code 2 to "divOperation" and code 3 to "tailOperation". Every
 * getter cuts the slot's double to int and then to short, and every setter widens the byte to
 * double. All six methods catch and print any exception, so a missing slot yields 0 on a read and
 * changes nothing on a write. The component must already carry these slots, since they are found
 * by name on each call.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Module Name: DivConfig<BR>
 * 
 */

public class BDivConfig extends BObject implements IFunctionBlockConfig {

	public   BDivConfig() {
    }
    
    public Type getType() { return TYPE; }
 /***** Function block config property	**********************************/
	
    public short	getConfig1(BHoneywellComponent integrationBaja)	{	
		short retVal = 0x00;
        try {
        	BStatusNumeric ignoreInvalid =(BStatusNumeric) integrationBaja.get("IgnoreInvalidInput") ;
          retVal= (short)(int) ignoreInvalid.getValue();
         } catch (Exception e) {
           e.printStackTrace();
        }            
		return retVal;			
	}
	public void		setConfig1(BHoneywellComponent integrationBajaComp, byte config)	
	{
		try{
			BStatusNumeric ignoreInvalid =(BStatusNumeric) integrationBajaComp.get("IgnoreInvalidInput") ;
			 ignoreInvalid.setValue((double)config );
	    } catch (Exception e) {
	        e.printStackTrace();
	    }	
	}
	public short	getConfig2(BHoneywellComponent integrationBaja)	{
		short retVal = 0x00;        
		try {
        	BStatusNumeric divOperation =(BStatusNumeric) integrationBaja.get("divOperation") ;
        	// A stored 3.0 returns 3, and a fractional value such as 2.9 is truncated to 2.
        	retVal= (short)(int)divOperation.getValue();
         } catch (Exception e) {
           e.printStackTrace();
        }            
		return retVal;			
	}
	public void 	setConfig2(BHoneywellComponent integrationBaja, byte config2 )	{
		try{
			BStatusNumeric divOperation =(BStatusNumeric) integrationBaja.get("divOperation") ;
			 // The byte is signed, so a config of -1 is written as -1.0.
			 divOperation.setValue((double)config2 );
	    } catch (Exception e) {
	        e.printStackTrace();
	    }			
		
	}
	
	public short	getConfig3(BHoneywellComponent integrationBaja)	{
		short retVal = 0x00;        
		try {
        	BStatusNumeric divOperation =(BStatusNumeric) integrationBaja.get("tailOperation") ;
        	retVal= (short)(int)divOperation.getValue();
         } catch (Exception e) {
           e.printStackTrace();
        }            
		return retVal;			
	}
	public void		setConfig3(BHoneywellComponent integrationBajaComp, byte config)	{
		try{
			BStatusNumeric divOperation =(BStatusNumeric) integrationBajaComp.get("tailOperation") ;
			 divOperation.setValue((double)config );
	    } catch (Exception e) {
	        e.printStackTrace();
	    }		
		
	}
	
    public static final Type TYPE = Sys.loadType(BDivConfig.class);

}
