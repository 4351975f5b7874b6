// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;

/** Shows a raised notification in a workbench shell. */
public class BNotificationHandler extends BObject
{
  public BNotificationHandler() {}

  /**
   * Empty in this stub: shows nothing.
   */
  public void handle(BWbShell shell, BNotification notification, Context cx) {}

  public static final Type TYPE = Sys.loadType(BNotificationHandler.class);
  public Type getType() { return TYPE; }
}
