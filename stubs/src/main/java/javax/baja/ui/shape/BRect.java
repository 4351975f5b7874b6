// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.shape;

import javax.baja.gx.BRectGeom;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A rectangle shape. */
public class BRect extends BShape
{
  public BRect() {}

  public BRectGeom getGeom() { return geom; }
  public void setGeom(BRectGeom geom) { this.geom = geom; }

  protected String getDumpValue() { return geom.toString(); }

  private BRectGeom geom = BRectGeom.make(0, 0, 0, 0);

  public static final Type TYPE = Sys.loadType(BRect.class);
  public Type getType() { return TYPE; }
}
