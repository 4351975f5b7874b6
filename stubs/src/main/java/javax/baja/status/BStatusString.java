// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.status;

import javax.baja.sys.*;

/** A status value holding String. */
public class BStatusString extends BStatusValue
{
  public static final Property value = newProperty(0, BString.DEFAULT, null);

  public String getValue() { return ((BString)get(value)).getString(); }
  public void setValue(String v) { set(value, BString.make(v), null); }

  public Property getValueProperty() { return value; }

  public BStatusString() {}
  public BStatusString(String v) { setValue(v); }

  public static final Type TYPE = Sys.loadType(BStatusString.class);
  public Type getType() { return TYPE; }
}
