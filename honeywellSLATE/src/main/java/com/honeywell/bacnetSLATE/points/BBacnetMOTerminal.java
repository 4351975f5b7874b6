/*
 * Terminal component on the IO terminal base class holding three integer properties: an object id,
 * terminal2 and an output type.
 */
package com.honeywell.bacnetSLATE.points;

import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.IMOTerminal;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetMOTerminal
  extends BIOTerminal
  implements IMOTerminal
{
  public int getObjectId() { return getInt(objectId); }
  public void setObjectId(int v) { setInt(objectId, v, null); }
  public static final Property objectId = newProperty(0, -1, null);
  
  /**
   * Like the other two properties, terminal2 starts at -1 and has its own slot, read with getInt
   * and written with setInt without a context.
   */
  public int getTerminal2() { return getInt(terminal2); }
  public void setTerminal2(int v) { setInt(terminal2, v, null); }
  public static final Property terminal2 = newProperty(0, -1, null);
  
  public int getOutputType() { return getInt(outputType); }
  public void setOutputType(int v) { setInt(outputType, v, null); }
  public static final Property outputType = newProperty(0, -1, null);
  
  public static final Type TYPE = Sys.loadType(BBacnetMOTerminal.class);
  
  public Type getType()
  {
    return TYPE;
  }
}
