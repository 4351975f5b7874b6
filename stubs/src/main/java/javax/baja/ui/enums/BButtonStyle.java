// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Button look. */
public final class BButtonStyle extends BFrozenEnum
{
  public static final BButtonStyle normal = new BButtonStyle(0);
  public static final BButtonStyle toolBar = new BButtonStyle(1);
  public static final BButtonStyle hyperlink = new BButtonStyle(2);

  private BButtonStyle(int ordinal) { super(ordinal); }

  public static final Type TYPE = Sys.loadType(BButtonStyle.class);
}
