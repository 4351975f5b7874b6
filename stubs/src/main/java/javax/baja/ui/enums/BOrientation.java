// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Layout direction. */
public final class BOrientation extends BFrozenEnum
{
  public static final BOrientation horizontal = new BOrientation(0);
  public static final BOrientation vertical = new BOrientation(1);

  private BOrientation(int ordinal) { super(ordinal); }

  public static final Type TYPE = Sys.loadType(BOrientation.class);
}
