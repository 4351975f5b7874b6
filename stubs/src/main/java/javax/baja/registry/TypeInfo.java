// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.registry;

import javax.baja.sys.BObject;
import javax.baja.sys.Type;

/** Registry data of a type. */
public class TypeInfo
{
  public TypeInfo(Type type) { this.type = type; }

  public Type getType() { return type; }
  public String getTypeSpec() { return type.getTypeSpec(); }
  public BObject getInstance() { return type.getInstance(); }

  public boolean equals(Object o) { return o instanceof TypeInfo && ((TypeInfo)o).type == type; }
  public int hashCode() { return type.hashCode(); }
  public String toString() { return getTypeSpec(); }

  private final Type type;
}
