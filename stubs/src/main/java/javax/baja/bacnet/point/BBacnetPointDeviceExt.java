// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.point;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The points extension of a BACnet device. */
public class BBacnetPointDeviceExt extends BPointDeviceExt
{
  public BBacnetPointDeviceExt() {}

  /** The BACnet device this extension belongs to. */
  public BBacnetDevice device() { return (BBacnetDevice)getDevice(); }

  public Type getDeviceType() { return BBacnetDevice.TYPE; }
  public Type getProxyExtType() { return BBacnetProxyExt.TYPE; }
  public Type getPointFolderType() { return BBacnetPointFolder.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPointDeviceExt.class);
}
