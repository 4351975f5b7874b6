// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.datatypes;

import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** BACnetPriorityValue: the value held in one slot of a priority array. */
public class BBacnetPriorityValue extends BStruct
{
  public static final Property value = newProperty(0, BString.DEFAULT, null);
  public BValue getValue() { return get(value); }
  public void setValue(BValue v) { set(value, v, null); }

  public BBacnetPriorityValue() {}
  public BBacnetPriorityValue(BValue v) { setValue(v.newCopy()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPriorityValue.class);
}
