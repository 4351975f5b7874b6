// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** An immutable value with a string encoding. */
public abstract class BSimple extends BValue
{
  public BValue newCopy(boolean exact) { return this; }

  public String encodeToString() throws java.io.IOException { return toString(); }

  /**
   * This stub throws IOException for any subclass that does not override it, while in Niagara this
   * method is abstract.
   */
  public BObject decodeFromString(String s) throws java.io.IOException
  {
    throw new java.io.IOException("cannot decode " + getType());
  }

  public void encode(java.io.DataOutput out) throws java.io.IOException { out.writeUTF(encodeToString()); }

  public BObject decode(java.io.DataInput in) throws java.io.IOException { return decodeFromString(in.readUTF()); }

  public int hashCode()
  {
    try { return encodeToString().hashCode(); } catch (Exception e) { return 0; }
  }

  public boolean equals(Object o)
  {
    if (o == this) return true;
    if (o == null || o.getClass() != getClass()) return false;
    try { return encodeToString().equals(((BSimple)o).encodeToString()); } catch (Exception e) { return false; }
  }

  public String toString(Context cx) { return toString(); }

  public static final Type TYPE = Sys.loadType(BSimple.class);
}
