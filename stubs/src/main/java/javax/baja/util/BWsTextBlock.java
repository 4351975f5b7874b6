// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A text note on a wire sheet. */
public class BWsTextBlock extends BComponent
{
  public static final Property text = newProperty(0, "", null);

  public static final Type TYPE = Sys.loadType(BWsTextBlock.class);
  public Type getType() { return TYPE; }
}
