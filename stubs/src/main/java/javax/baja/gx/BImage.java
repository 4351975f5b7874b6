// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain image value: the ord of its file. Images are not loaded. */
public final class BImage extends BSimple
{
  public static final BImage NULL = new BImage(null);

  public static BImage make(String ord) { return ord == null ? NULL : new BImage(ord); }
  public static BImage make(javax.baja.naming.BOrd ord) { return ord == null || ord.isNull() ? NULL : new BImage(ord.toString()); }
  public static BImage make(javax.baja.sys.BIcon icon) { return icon == null ? NULL : make(icon.getImageOrd()); }

  private BImage(String ord) { this.ord = ord; }

  public boolean isNull() { return ord == null; }
  public double getWidth() { return 0; }
  public double getHeight() { return 0; }

  public boolean equals(Object o) { return o instanceof BImage && (ord == null ? ((BImage)o).ord == null : ord.equals(((BImage)o).ord)); }
  public int hashCode() { return ord == null ? 0 : ord.hashCode(); }
  public String toString() { return ord == null ? "null" : ord; }

  private final String ord;

  public static final Type TYPE = Sys.loadType(BImage.class);
}
