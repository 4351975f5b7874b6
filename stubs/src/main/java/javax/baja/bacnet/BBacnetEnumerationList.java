// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The enumeration ranges a device uses, which may grow with values the device reports. */
public class BBacnetEnumerationList extends BStruct
{
  public static final Property deviceStatusRange = newProperty(0, BEnumRange.make(new int[] { 0, 1, 2, 3, 4, 5 },
    new String[] { "operational", "operationalReadOnly", "downloadRequired", "downloadInProgress", "nonOperational", "backupInProgress" }), null);
  /** The range of BACnetDeviceStatus (System_Status). */
  public BEnumRange getDeviceStatusRange() { return (BEnumRange)get(deviceStatusRange); }

  /** Adds a (proprietary) device status value to the range, tagged by its number. */
  public void addNewDeviceStatus(int ordinal)
  {
    BEnumRange r = getDeviceStatusRange();
    if (r.isOrdinal(ordinal)) return;
    int[] o = r.getOrdinals();
    int[] no = new int[o.length + 1];
    String[] nt = new String[o.length + 1];
    for (int i = 0; i < o.length; i++) { no[i] = o[i]; nt[i] = r.getTag(o[i]); }
    no[o.length] = ordinal;
    nt[o.length] = "status" + ordinal;
    set(deviceStatusRange, BEnumRange.make(no, nt), null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetEnumerationList.class);
}
