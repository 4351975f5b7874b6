/*
 * Terminal component on the IO terminal base class holding two integer properties, an object id
 * and an input type, each read and written through its own property slot.
 */
package com.honeywell.bacnetSLATE.points;

import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.IBITerminal;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetBITerminal
  extends BIOTerminal
  implements IBITerminal
{
  public int getObjectId() { return getInt(objectId); }
  public void setObjectId(int v) { setInt(objectId, v, null); }
  /**
   * Reads return the default -1 until a value is set; flags 0 give the slot no special behaviour.
   */
  public static final Property objectId = newProperty(0, -1, null);
  
  public int getInputType() { return getInt(inputType); }
  public void setInputType(int v) { setInt(inputType, v, null); }
  public static final Property inputType = newProperty(0, -1, null);
  
  public static final Type TYPE = Sys.loadType(BBacnetBITerminal.class);
  
  public Type getType()
  {
    return TYPE;
  }
}
