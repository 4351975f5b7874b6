/*
 * Supplies configuration values for the Alarm block through the IFunctionBlockConfig interface:
 * each getter returns zero for any calling block, and each setter changes no state, so all three
 * configuration slots always read as zero.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * Function block configuration for the Alarm block.
 */

public class BAlarmConfig extends BObject implements IFunctionBlockConfig
{

    public Type getType() { return TYPE; }
    /**
     * Registered with the Baja type system once, when the class loads; getType returns this same
     * instance.
     */
    public static final Type TYPE = Sys.loadType(BAlarmConfig.class);
    // currently none of these are implemented
    
    public short getConfig1(BHoneywellComponent callingBlock){
    	
    	 return 0;
     }
  
    public short getConfig2(BHoneywellComponent callingBlock){
    return 0;
    }
    
    public void setConfig1(BHoneywellComponent callingBlock,byte config1){

    }
    
    public void setConfig2(BHoneywellComponent callingBlock,byte config2){

    }
    
    public short getConfig3(BHoneywellComponent callingBlock){
    	return 0;
    }
    
    public void setConfig3(BHoneywellComponent callingBlock,byte config3){

    }
}
