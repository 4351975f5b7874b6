/*
 * Reports the override block's configuration bytes through IFunctionBlockConfig as all zero. Each
 * getter returns 0 for any block passed, including null, since the argument is never read, and
 * each setter drops its value.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOverrideConfig
  extends BObject implements IFunctionBlockConfig
{
  public static final Type TYPE = Sys.loadType(BOverrideConfig.class);
  public Type getType() { return TYPE; }

  //////////////////////////////////////////////////////////////////
  // IFunctionBlockConfig Interface
  //////////////////////////////////////////////////////////////////

  @Override
  public short getConfig1(BHoneywellComponent fb)
{
    return 0x00;
  }
  
  @Override
  public short getConfig2(BHoneywellComponent fb)
{
    return 0x00;
  }
  
  /**
   * A written value is not kept, so getConfig1 afterwards still returns 0.
   */
  @Override
  public void setConfig1(BHoneywellComponent fb, byte newValue) { 
  }
  
  @Override
  public void setConfig2(BHoneywellComponent fb, byte newValue) { 
  }
  
  /**
   * Config 3 is cast to short explicitly, yet it reads the same 0 as configs 1 and 2.
   */
  @Override
  public short getConfig3(BHoneywellComponent fb)
{
    return (short) 0x00 ;
  }
  
  @Override
  public void setConfig3(BHoneywellComponent fb, byte newValue) { 
  }
}
