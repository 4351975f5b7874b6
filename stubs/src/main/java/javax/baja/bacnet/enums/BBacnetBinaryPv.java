// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetBinaryPV (ASHRAE 135): inactive (0) or active (1). */
public final class BBacnetBinaryPv extends BFrozenEnum
{
  public static final BBacnetBinaryPv inactive = new BBacnetBinaryPv(0);
  public static final BBacnetBinaryPv active = new BBacnetBinaryPv(1);

  public static final BBacnetBinaryPv DEFAULT = inactive;

  public static BBacnetBinaryPv make(int ordinal)
  {
    if (ordinal == 0) return inactive;
    if (ordinal == 1) return active;
    throw new javax.baja.sys.InvalidEnumException(String.valueOf(ordinal));
  }

  public static BBacnetBinaryPv make(boolean b) { return b ? active : inactive; }

  private BBacnetBinaryPv(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetBinaryPv.class);
}
