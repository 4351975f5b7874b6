/*
 * Terminal component on the IO terminal base class that stores one integer object id property,
 * which reads as -1 until set; getType returns the type registered through Sys.loadType.
 */
package com.honeywell.bacnetSLATE.points;

import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.IBOTerminal;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetBOTerminal
  extends BIOTerminal
  implements IBOTerminal
{
  public int getObjectId() { return getInt(objectId); }
  public void setObjectId(int v) { setInt(objectId, v, null); }
  public static final Property objectId = newProperty(0, -1, null);
  
  public static final Type TYPE = Sys.loadType(BBacnetBOTerminal.class);
  
  public Type getType()
  {
    return TYPE;
  }
}
