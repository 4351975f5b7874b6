/*
 * Maps the block's IgnoreInvalidInput slot to the first configuration value and back, storing it
 * inverted, so a slot value of 0 reads as 1 and writing 1 stores 0. The second and third
 * configuration values always read as 0, and their setters do nothing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMinConfig extends BObject implements IFunctionBlockConfig
{

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMinConfig.class);

  @Override
public short getConfig1(BHoneywellComponent fnblock) {
    // Stays 0 if the slot is missing or not a BStatusNumeric, since the exception is only printed.
    short temp = 0;
    try {
      BStatusNumeric cfg = (BStatusNumeric)fnblock.get("IgnoreInvalidInput");
      temp = (short)((int)cfg.getValue() ^ 1);
    } catch (Exception e) { e.printStackTrace(); }

    return temp;
  }

  @Override
public short getConfig2(BHoneywellComponent fnblock) {
    return 0;
  }

  @Override
public void setConfig1(BHoneywellComponent fnblock, byte config) {
    // XOR with 1 undoes the inversion in getConfig1, so setting 0 stores 1, which then reads back
    // as 0.
    try {
      ((BStatusNumeric)fnblock.get("IgnoreInvalidInput")).setValue((byte)(config ^ 1));
    } catch (Exception e) { e.printStackTrace(); }
  }

  @Override
public void setConfig2(BHoneywellComponent fnblock, byte config) {}

  @Override
public short getConfig3(BHoneywellComponent fnblock) {
      return 0;
    }

    @Override
public void setConfig3(BHoneywellComponent fnblock, byte config) {}
}
