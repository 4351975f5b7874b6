// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** How an image is scaled. */
public final class BScaleMode extends BFrozenEnum
{
  public static final BScaleMode none = new BScaleMode(0);
  public static final BScaleMode fit = new BScaleMode(1);
  public static final BScaleMode fitRatio = new BScaleMode(2);

  private BScaleMode(int ordinal) { super(ordinal); }

  public static final Type TYPE = Sys.loadType(BScaleMode.class);
}
