// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** An object that can be held in a property. */
public abstract class BValue extends BObject
{
  /** A copy of this value (simples are immutable and answer themselves). */
  public BValue newCopy() { return newCopy(false); }
  public abstract BValue newCopy(boolean exact);

  public static final Type TYPE = Sys.loadType(BValue.class);
}
