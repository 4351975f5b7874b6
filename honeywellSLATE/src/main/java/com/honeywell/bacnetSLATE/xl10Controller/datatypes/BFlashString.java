/*
 * Extends BBOACConstantsAndStrings with one extra slot, a u8 charset that defaults to 0 and is
 * read and written as a float. The slots defined by the parent class come along with it.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFlashString
  extends BBOACConstantsAndStrings
{
  public BFlashString() {}
  
  public static final Property charset = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));
  
  public float getCharset() {
    return getFloat(charset);
  }
  
  public void setCharset(float v) { setFloat(charset, v, null); }
  






  /**
   * TYPE is filled in by the static block, which runs after charset has been created.
   */
  public static final Type TYPE;
  






  public Type getType() { return TYPE; }
  
  static {
    TYPE = Sys.loadType(BFlashString.class);
  }
}
