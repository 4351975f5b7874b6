// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.agent;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A px view attached to a component: the ord of its px file. */
public class BPxView extends BComponent
{
  public static final Property pxFile = newProperty(0, BOrd.NULL, null);

  public BOrd getPxFile() { return (BOrd)get(pxFile); }
  public void setPxFile(BOrd v) { set(pxFile, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPxView.class);
}
