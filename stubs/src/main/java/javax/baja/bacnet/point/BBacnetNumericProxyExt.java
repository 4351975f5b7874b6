// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.point;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The BACnet proxy extension of a numeric point. */
public class BBacnetNumericProxyExt extends BBacnetProxyExt
{
  public BBacnetNumericProxyExt() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetNumericProxyExt.class);
}
