// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A numeric simple. */
public abstract class BNumber extends BSimple implements javax.baja.data.BIDataValue
{
  public abstract double getDouble();
  public int getInt() { return (int)getDouble(); }
  public float getFloat() { return (float)getDouble(); }

  public static final Type TYPE = Sys.loadType(BNumber.class);
}
