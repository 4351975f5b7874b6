/*
 * Translates configuration codes to and from named slots of a block component: code 1 maps to the
 * "IgnoreInvalidInput" slot, code 3 to "tailOperation", and code 2 always reads as zero and
 * ignores writes. Nothing is held here; each call looks the slot up by name on the component it is
 * given, so that component must already carry the slots, as BAdd does once createAddProperties has
 * run.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Module Name: AddConfig<BR>
 * 
 */

public class BAddConfig extends BObject implements IFunctionBlockConfig {

	public   BAddConfig() {
    }


    public Type getType() { return TYPE; }


	/***** Function block config property	**********************************/

	public short	getConfig1(BHoneywellComponent integrationBaja)	{	
		short retVal = 0x00;
        try {
        	BStatusNumeric ignoreInvalid =(BStatusNumeric) integrationBaja.get("IgnoreInvalidInput") ;
          // The double is cut to int and then to short, so 1.0 gives 1 and 2.7 gives 2; on any
          // exception the 0 set above is returned.
          retVal= (short)(int) ignoreInvalid.getValue();
         } catch (Exception e) {
           e.printStackTrace();
        }            
		return retVal;			
	}
	public short	getConfig2(BHoneywellComponent integrationBajaComp)	{
		short retVal = 0x00;
        return retVal;
	}
	public void		setConfig1(BHoneywellComponent integrationBajaComp, byte config)	
	{
		// There is no try block here, so a missing or non-numeric slot throws straight to the
		// caller.
		BStatusNumeric ignoreInvalid =
					(BStatusNumeric) integrationBajaComp.get("IgnoreInvalidInput") ;
		ignoreInvalid.setValue((double) config);
	}
	public void 	setConfig2(BHoneywellComponent integrationBaja, byte config2 )	{	}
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
    
    public static final Type TYPE = Sys.loadType(BAddConfig.class);
}
