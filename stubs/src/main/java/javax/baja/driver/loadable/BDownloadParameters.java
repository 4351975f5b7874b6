// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.driver.loadable;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Parameters of a download action: whether the children are downloaded too. */
public class BDownloadParameters extends BStruct
{
  public static final Property recursive = newProperty(0, true, null);
  public boolean getRecursive() { return getBoolean(recursive); }
  public void setRecursive(boolean v) { setBoolean(recursive, v, null); }

  public BDownloadParameters() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDownloadParameters.class);
}
