// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A notification fired through the job service to the workbench. */
public class BNotification extends BComponent
{
  public static final Type TYPE = Sys.loadType(BNotification.class);
  public Type getType() { return TYPE; }
}
