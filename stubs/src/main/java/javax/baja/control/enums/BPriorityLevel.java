// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.control.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Which input of a writable point drives its out: none (0), level 1..16, or fallback (17). */
public final class BPriorityLevel extends BFrozenEnum
{
  public static final BPriorityLevel none = new BPriorityLevel(0);
  public static final BPriorityLevel level_1 = new BPriorityLevel(1);
  public static final BPriorityLevel level_2 = new BPriorityLevel(2);
  public static final BPriorityLevel level_3 = new BPriorityLevel(3);
  public static final BPriorityLevel level_4 = new BPriorityLevel(4);
  public static final BPriorityLevel level_5 = new BPriorityLevel(5);
  public static final BPriorityLevel level_6 = new BPriorityLevel(6);
  public static final BPriorityLevel level_7 = new BPriorityLevel(7);
  public static final BPriorityLevel level_8 = new BPriorityLevel(8);
  public static final BPriorityLevel level_9 = new BPriorityLevel(9);
  public static final BPriorityLevel level_10 = new BPriorityLevel(10);
  public static final BPriorityLevel level_11 = new BPriorityLevel(11);
  public static final BPriorityLevel level_12 = new BPriorityLevel(12);
  public static final BPriorityLevel level_13 = new BPriorityLevel(13);
  public static final BPriorityLevel level_14 = new BPriorityLevel(14);
  public static final BPriorityLevel level_15 = new BPriorityLevel(15);
  public static final BPriorityLevel level_16 = new BPriorityLevel(16);
  public static final BPriorityLevel fallback = new BPriorityLevel(17);

  public static final BPriorityLevel DEFAULT = none;

  public static BPriorityLevel make(int ordinal) { return (BPriorityLevel)DEFAULT.getRange().get(ordinal, false); }

  private BPriorityLevel(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPriorityLevel.class);
}
