/*
 * Registers a subclass of BBOACConstantsAndStrings that adds no slots of its own and only gets its
 * own Type from Sys.loadType.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BConstantPropVal
  extends BBOACConstantsAndStrings
{
  public BConstantPropVal() {}
  public static final Type TYPE;
  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BConstantPropVal.class);
  }
}
