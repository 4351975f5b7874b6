/*
 * Seven distinct int status codes, 0 through 6, plus the type registered with Baja; no methods are
 * declared, so implementers only inherit the constants.
 */
package com.honeywell.honeywellSLATE.networkInterface;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINVImageStatusTypes
{
  public static final int DEFAULT = 0;
  public static final int NEED_COMPILE = 1;
  public static final int NEED_RECOMPILE = 2;
  public static final int NVS_COMPILED = 3;
  public static final int NV_DATATYPE_CHANGED = 4;
  public static final int NV_FIELDTYPE_CHANGED = 5;
  public static final int NV_PROP_CHANGED = 6;
  public static final Type TYPE = Sys.loadType(BINVImageStatusTypes.class);

}
