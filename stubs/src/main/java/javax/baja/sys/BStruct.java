// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A complex value with frozen properties only. */
public class BStruct extends BComplex
{
  public BStruct() {}

  public static final Type TYPE = Sys.loadType(BStruct.class);
}
