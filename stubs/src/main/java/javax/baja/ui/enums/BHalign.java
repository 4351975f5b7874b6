// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Horizontal alignment. */
public final class BHalign extends BFrozenEnum
{
  public static final BHalign left = new BHalign(0);
  public static final BHalign center = new BHalign(1);
  public static final BHalign right = new BHalign(2);
  public static final BHalign fill = new BHalign(3);

  private static final BHalign[] ALL = { left, center, right, fill };

  public static BHalign make(int ordinal) { return ALL[ordinal]; }

  private BHalign(int ordinal) { super(ordinal); }

  public static final Type TYPE = Sys.loadType(BHalign.class);
}
