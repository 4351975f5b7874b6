// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An empty place holder widget. */
public class BNullWidget extends BWidget
{
  public BNullWidget() {}

  public static final Type TYPE = Sys.loadType(BNullWidget.class);
}
