/*
 * Supplies the enthalpy block's configuration through IFunctionBlockConfig. The getters never read
 * the component passed in, and the setters store nothing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Function block configuration for the Enthalpy block; all config values are 0.
 */
public class BEnthConfig extends BObject  implements IFunctionBlockConfig{

    // ////////////////////////////////////////////////////////////////
    // Framework
    // ////////////////////////////////////////////////////////////////
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEnthConfig.class); 
    

    /**
     * comp is never dereferenced, so a null argument still yields 0.
     */
    public short getConfig1(BHoneywellComponent comp) {        
        return (short)0;
    }

    

    public short getConfig2(BHoneywellComponent comp) {        
        return (short)0;
    }    
    
    public short getConfig3(BHoneywellComponent comp) {        
        return (short)0;
    } 

    
    /**
     * Both arguments are ignored, so getConfig1, getConfig2 and getConfig3 keep returning 0 after
     * any set call.
     */
    public void setConfig1(BHoneywellComponent comp, byte config) { }

    public void setConfig2(BHoneywellComponent comp, byte config) { }
    public void setConfig3(BHoneywellComponent comp, byte config) { }

}
