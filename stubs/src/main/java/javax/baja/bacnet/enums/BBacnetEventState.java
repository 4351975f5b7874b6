// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetEventState (ASHRAE 135). */
public final class BBacnetEventState extends BFrozenEnum
{
  public static final BBacnetEventState normal = new BBacnetEventState(0);
  public static final BBacnetEventState fault = new BBacnetEventState(1);
  public static final BBacnetEventState offnormal = new BBacnetEventState(2);
  public static final BBacnetEventState highLimit = new BBacnetEventState(3);
  public static final BBacnetEventState lowLimit = new BBacnetEventState(4);
  public static final BBacnetEventState lifeSafetyAlarm = new BBacnetEventState(5);

  public static final BBacnetEventState DEFAULT = normal;

  public static BBacnetEventState make(int ordinal) { return (BBacnetEventState)DEFAULT.getRange().get(ordinal, false); }

  private BBacnetEventState(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetEventState.class);
}
