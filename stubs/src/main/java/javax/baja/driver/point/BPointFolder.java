// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.driver.point;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A folder of proxy points under a point device extension. */
public class BPointFolder extends BComponent implements BIPointFolder
{
  /** The point device extension this folder is (directly or through other folders) under. */
  public BPointDeviceExt getDeviceExt()
  {
    for (javax.baja.sys.BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BPointDeviceExt) return (BPointDeviceExt)p;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointFolder.class);
}
