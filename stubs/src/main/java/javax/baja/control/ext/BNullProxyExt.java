// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.control.ext;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The proxy extension of a point that proxies nothing (its value is the station's own). */
public class BNullProxyExt extends BAbstractProxyExt
{
  public BNullProxyExt() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullProxyExt.class);
}
