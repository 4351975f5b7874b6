// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/** A folder of BACnet devices (and folders) under the BACnet network. */
public class BBacnetDeviceFolder extends BFolder
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDeviceFolder.class);
}
