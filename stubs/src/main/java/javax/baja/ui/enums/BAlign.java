// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Alignment of a label's image against its text. */
public final class BAlign extends BFrozenEnum
{
  public static final BAlign left = new BAlign(0);
  public static final BAlign top = new BAlign(1);
  public static final BAlign right = new BAlign(2);
  public static final BAlign bottom = new BAlign(3);
  public static final BAlign center = new BAlign(4);

  private BAlign(int ordinal) { super(ordinal); }

  public static final Type TYPE = Sys.loadType(BAlign.class);
}
