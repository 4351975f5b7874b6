// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A folder of BACnet devices (and folders) under the BACnet network. */
public class BBacnetDeviceFolder extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetDeviceFolder.class);
}
