/*
 * Text editor whose paste can never be switched on: setPasteEnabled ignores its argument and
 * always passes false to the superclass.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.text.BTextEditor;

/**
 *
 * A BTextEditor which has its paste control disabled.
 *
 */
public class BLimitTextEditor extends BTextEditor
{
  public static final Type TYPE = Sys.loadType(BLimitTextEditor.class);
  public Type getType() { return TYPE; }


  public void setPasteEnabled(boolean enabled) {

    super.setPasteEnabled(false);

  }

}
