// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A component used as an ordered list of (dynamic) properties; the code handles vectors as components. */
public class BVector extends BComponent
{
  public BVector() {}

  public static final Type TYPE = Sys.loadType(BVector.class);
}
