// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.point;

import javax.baja.driver.point.BPointFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A folder of BACnet proxy points. */
public class BBacnetPointFolder extends BPointFolder
{
  public BBacnetPointFolder() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPointFolder.class);
}
