// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A folder that takes any child. */
public class BUnrestrictedFolder extends BFolder
{
  public static final Type TYPE = Sys.loadType(BUnrestrictedFolder.class);
  public Type getType() { return TYPE; }
}
