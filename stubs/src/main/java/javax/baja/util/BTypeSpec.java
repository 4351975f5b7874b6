// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A type's "module:Name" spec as a value. */
public final class BTypeSpec extends BSimple
{
  public static BTypeSpec make(String spec) { return new BTypeSpec(spec, null); }

  public static BTypeSpec make(String moduleName, String typeName) { return make(moduleName + ":" + typeName); }

  private BTypeSpec(String spec, Type type) { this.spec = spec; this.type = type; }

  public Type getResolvedType()
  {
    if (type == null) type = Sys.getType(spec);
    return type;
  }

  public BObject getInstance() { return getResolvedType().getInstance(); }

  public String encodeToString() { return spec; }

  public BObject decodeFromString(String s) { return make(s); }

  public String toString() { return spec; }

  public static final BTypeSpec DEFAULT = new BTypeSpec("baja:Object", null);

  public static final Type TYPE = Sys.loadType(BTypeSpec.class);
  public Type getType() { return TYPE; }

  private final String spec;
  private Type type;
}
