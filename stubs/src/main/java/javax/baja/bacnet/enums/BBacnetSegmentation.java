// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetSegmentation (ASHRAE 135): which way a device segments its messages. */
public final class BBacnetSegmentation extends BFrozenEnum
{
  public static final BBacnetSegmentation segmentedBoth = new BBacnetSegmentation(0);
  public static final BBacnetSegmentation segmentedTransmit = new BBacnetSegmentation(1);
  public static final BBacnetSegmentation segmentedReceive = new BBacnetSegmentation(2);
  public static final BBacnetSegmentation noSegmentation = new BBacnetSegmentation(3);

  public static final BBacnetSegmentation DEFAULT = noSegmentation;

  public static BBacnetSegmentation make(int ordinal) { return (BBacnetSegmentation)DEFAULT.getRange().get(ordinal, false); }

  /** The device can take segmented requests. */
  public boolean isSegmentedReceive() { return getOrdinal() == 0 || getOrdinal() == 2; }

  /** The device can send segmented answers. */
  public boolean isSegmentedTransmit() { return getOrdinal() == 0 || getOrdinal() == 1; }

  private BBacnetSegmentation(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetSegmentation.class);
}
