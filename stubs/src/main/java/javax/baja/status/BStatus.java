// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.status;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Status bits of a value: disabled, fault, down, alarm, stale, overridden, null, unackedAlarm. */
public final class BStatus extends BSimple
{
  public static final int DISABLED      = 0x0001;
  public static final int FAULT         = 0x0002;
  public static final int DOWN          = 0x0004;
  public static final int ALARM         = 0x0008;
  public static final int STALE         = 0x0010;
  public static final int OVERRIDDEN    = 0x0020;
  /**
   * Bit 0x0080, which toString names "unackedAlarm" from NAMES, has no constant or shared instance
   * in this stub, unlike the framework's BStatus, which defines UNACKED_ALARM for it.
   */
  public static final int NULL          = 0x0040;

  public static BStatus make(int bits)
  {
    switch (bits)
    {
      case 0: return ok;
      case NULL: return nullStatus;
      default: return new BStatus(bits);
    }
  }

  private BStatus(int bits) { this.bits = bits; }

  public int getBits() { return bits; }

  public boolean getBit(int bit) { return (bits & bit) != 0; }

  public boolean isValid() { return (bits & (DISABLED | FAULT | DOWN | STALE | NULL)) == 0; }
  public boolean isDisabled() { return getBit(DISABLED); }
  public boolean isFault() { return getBit(FAULT); }
  public boolean isDown() { return getBit(DOWN); }
  public boolean isNull() { return getBit(NULL); }

  public int hashCode() { return bits; }

  public boolean equals(Object o) { return o instanceof BStatus && ((BStatus)o).bits == bits; }

  public String encodeToString() { return Integer.toHexString(bits); }

  public BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Integer.parseInt(s.trim(), 16)); }
    catch (NumberFormatException e) { throw new java.io.IOException("Invalid status: " + s); }
  }

  public String toString(Context cx) { return toString(); }

  /** The names of the set bits joined by commas, "ok" when none is set. */
  public String toString()
  {
    if (bits == 0) return "ok";
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < NAMES.length; ++i)
      if ((bits & (1 << i)) != 0) { if (b.length() > 0) b.append(','); b.append(NAMES[i]); }
    return b.toString();
  }

  private static final String[] NAMES = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null", "unackedAlarm" };

  public static final BStatus ok = new BStatus(0);
  public static final BStatus nullStatus = new BStatus(NULL);
  public static final BStatus disabled = new BStatus(DISABLED);
  public static final BStatus fault = new BStatus(FAULT);
  public static final BStatus down = new BStatus(DOWN);
  public static final BStatus alarm = new BStatus(ALARM);
  public static final BStatus stale = new BStatus(STALE);
  public static final BStatus overridden = new BStatus(OVERRIDDEN);
  public static final BStatus DEFAULT = ok;

  public static final Type TYPE = Sys.loadType(BStatus.class);
  public Type getType() { return TYPE; }

  private final int bits;
}
