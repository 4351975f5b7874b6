// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetARRAY: elements of one type, held as children element1, element2, ... in order. */
public class BBacnetArray extends BComponent
{
  public BBacnetArray() { this(BValue.TYPE); }
  public BBacnetArray(Type elementType) { this(elementType, -1); }

  /** @param size the fixed size, or -1 for a variable size */
  public BBacnetArray(Type elementType, int size)
  {
    this.elementType = elementType;
    this.fixedSize = size;
  }

  public Type getElementType() { return elementType; }
  public int getFixedSize() { return fixedSize; }

  /** The elements, in order. */
  public BValue[] getElements()
  {
    return getChildren(BValue.class);
  }

  public int getSize() { return getElements().length; }

  /** Replaces the elements. */
  public void setElements(BValue[] values)
  {
    removeAll();
    for (int i = 0; i < values.length; i++) add("element" + (i + 1), values[i]);
  }

  private final Type elementType;
  private final int fixedSize;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetArray.class);
}
