// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.enums;

import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BACnetObjectType (ASHRAE 135): the standard object types 0..30; ordinals 128..1023 are
 * proprietary and are made on demand (one shared value per ordinal).
 */
public final class BBacnetObjectType extends BFrozenEnum
{
  public static final int MAX_ASHRAE_OBJECT_TYPE = 127;
  public static final int MAX_OBJECT_TYPE = 1023;

  public static final BBacnetObjectType analogInput = new BBacnetObjectType(0);
  public static final BBacnetObjectType analogOutput = new BBacnetObjectType(1);
  public static final BBacnetObjectType analogValue = new BBacnetObjectType(2);
  public static final BBacnetObjectType binaryInput = new BBacnetObjectType(3);
  public static final BBacnetObjectType binaryOutput = new BBacnetObjectType(4);
  public static final BBacnetObjectType binaryValue = new BBacnetObjectType(5);
  public static final BBacnetObjectType calendar = new BBacnetObjectType(6);
  public static final BBacnetObjectType command = new BBacnetObjectType(7);
  public static final BBacnetObjectType device = new BBacnetObjectType(8);
  public static final BBacnetObjectType eventEnrollment = new BBacnetObjectType(9);
  public static final BBacnetObjectType file = new BBacnetObjectType(10);
  public static final BBacnetObjectType group = new BBacnetObjectType(11);
  public static final BBacnetObjectType loop = new BBacnetObjectType(12);
  public static final BBacnetObjectType multiStateInput = new BBacnetObjectType(13);
  public static final BBacnetObjectType multiStateOutput = new BBacnetObjectType(14);
  public static final BBacnetObjectType notificationClass = new BBacnetObjectType(15);
  public static final BBacnetObjectType program = new BBacnetObjectType(16);
  public static final BBacnetObjectType schedule = new BBacnetObjectType(17);
  public static final BBacnetObjectType averaging = new BBacnetObjectType(18);
  public static final BBacnetObjectType multiStateValue = new BBacnetObjectType(19);
  public static final BBacnetObjectType trendLog = new BBacnetObjectType(20);
  public static final BBacnetObjectType lifeSafetyPoint = new BBacnetObjectType(21);
  public static final BBacnetObjectType lifeSafetyZone = new BBacnetObjectType(22);
  public static final BBacnetObjectType accumulator = new BBacnetObjectType(23);
  public static final BBacnetObjectType pulseConverter = new BBacnetObjectType(24);
  public static final BBacnetObjectType eventLog = new BBacnetObjectType(25);
  public static final BBacnetObjectType globalGroup = new BBacnetObjectType(26);
  public static final BBacnetObjectType trendLogMultiple = new BBacnetObjectType(27);
  public static final BBacnetObjectType loadControl = new BBacnetObjectType(28);
  public static final BBacnetObjectType structuredView = new BBacnetObjectType(29);
  public static final BBacnetObjectType accessDoor = new BBacnetObjectType(30);

  public static final BBacnetObjectType DEFAULT = analogInput;

  /** The value of an ordinal: the shared standard value, or a proprietary one. */
  public static BBacnetObjectType make(int ordinal)
  {
    BEnumRange r = DEFAULT.getRange();
    if (r.isOrdinal(ordinal)) return (BBacnetObjectType)r.get(ordinal);
    if (ordinal < 0 || ordinal > MAX_OBJECT_TYPE) throw new IllegalArgumentException("object type " + ordinal);
    synchronized (others)
    {
      BBacnetObjectType t = (BBacnetObjectType)others.get(new Integer(ordinal));
      if (t == null) { t = new BBacnetObjectType(ordinal); others.put(new Integer(ordinal), t); }
      return t;
    }
  }

  /** The tag of an ordinal; proprietary ordinals answer their number. */
  public static String tag(int ordinal) { return DEFAULT.getRange().getTag(ordinal); }

  /** The short prefix used when naming objects of a type, e.g. AV for analogValue. */
  public static String getShortTag(int ordinal)
  {
    if (ordinal >= 0 && ordinal < SHORT_TAGS.length) return SHORT_TAGS[ordinal];
    return "P" + ordinal;
  }

  private BBacnetObjectType(int ordinal) { super(ordinal); }

  /** A tag, or the number of a value that has none. */
  public javax.baja.sys.BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Integer.parseInt(s.trim())); }
    catch (NumberFormatException e) { return super.decodeFromString(s); }
  }

  private static final Map others = new HashMap();
  private static final String[] SHORT_TAGS = { "AI", "AO", "AV", "BI", "BO", "BV", "CAL", "CMD", "DEV", "EE", "FILE", "GRP", "LOOP", "MSI", "MSO", "NC", "PRG", "SCH", "AVG", "MSV", "TL", "LSP", "LSZ", "ACC", "PC", "EL", "GG", "TLM", "LC", "SV", "AD" };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetObjectType.class);
}
