/*
 * Maps a block's In1AsDefault slot straight to its first configuration value and back, with no
 * inversion. The second and third values always read as 0, and their setters ignore the byte
 * given.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSelPrtyConfig extends BObject implements IFunctionBlockConfig
{

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSelPrtyConfig.class);

  @Override
public short getConfig1(BHoneywellComponent fnblock) {
    short temp = 0;
    try {
      BStatusNumeric cfg = (BStatusNumeric)fnblock.get("In1AsDefault");
      // The double is truncated to int before narrowing to short, so 1.0 gives 1, and if the slot
      // is missing or of another type the exception is printed and 0 is returned.
      temp = (short)(int)(cfg.getValue());
    } catch (Exception e) { e.printStackTrace(); }

    return temp;
  }

  @Override
public short getConfig2(BHoneywellComponent fnblock) {
    return 0;
  }

  @Override
public void setConfig1(BHoneywellComponent fnblock, byte config) {
    // The byte widens to the stored double unchanged, so writing 1 stores 1.0 and writing 0 stores
    // 0.0.
    try {
      ((BStatusNumeric)fnblock.get("In1AsDefault")).setValue((config));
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
