// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetLIST of elements of one type, held as children. */
public class BBacnetListOf extends BComponent
{
  public BBacnetListOf() { this(BValue.TYPE); }
  public BBacnetListOf(Type elementType) { this.elementType = elementType; }

  public Type getElementType() { return elementType; }

  private final Type elementType;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetListOf.class);
}
