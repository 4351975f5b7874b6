// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.driver.point;

import javax.baja.driver.BDevice;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The device extension that holds a device's proxy points (and point folders). A driver names the
 * device type it belongs to, the proxy extension type of its points and its point folder type.
 */
public abstract class BPointDeviceExt extends BComponent implements BIPointFolder
{
  public BPointDeviceExt getDeviceExt() { return this; }

  /** The device this extension belongs to (its parent). */
  public BDevice getDevice()
  {
    for (BComplex p = getParent(); p != null; p = p.getParent())
      if (p instanceof BDevice) return (BDevice)p;
    return null;
  }

  public abstract Type getDeviceType();
  public abstract Type getProxyExtType();
  public abstract Type getPointFolderType();

  /** Only a device of the driver's device type is a legal parent. */
  public boolean isParentLegal(BComponent parent)
  {
    return parent == null || parent.getType().is(getDeviceType());
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPointDeviceExt.class);
}
