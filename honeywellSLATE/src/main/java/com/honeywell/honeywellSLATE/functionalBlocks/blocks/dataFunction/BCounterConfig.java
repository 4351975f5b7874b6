/*
 * Supplies the counter block's configuration bytes through IFunctionBlockConfig, and there are
 * none. Every getter returns 0 whatever block is passed, and every setter discards its value.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCounterConfig
  extends BObject implements IFunctionBlockConfig
{
  public static final Type TYPE = Sys.loadType(BCounterConfig.class);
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
   * Because nothing is stored, reading config 1 right after writing, say, 5 still yields 0; the
   * same holds for configs 2 and 3.
   */
  @Override
  public void setConfig1(BHoneywellComponent fb, byte newValue) { 
  }
  
  @Override
  public void setConfig2(BHoneywellComponent fb, byte newValue) { 
  }
  
  @Override
  public short getConfig3(BHoneywellComponent fb)
{
    return (short) 0x00 ;
  }
  
  @Override
  public void setConfig3(BHoneywellComponent fb, byte newValue) { 
  }
}
