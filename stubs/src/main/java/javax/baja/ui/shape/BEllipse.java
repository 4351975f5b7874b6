// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.shape;

import javax.baja.gx.BBrush;
import javax.baja.gx.BEllipseGeom;
import javax.baja.gx.BPen;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An ellipse shape. */
public class BEllipse extends BShape
{
  public BEllipse() {}

  public BEllipse(BEllipseGeom geom, BBrush fill, BBrush stroke, BPen pen)
  {
    super(fill, stroke, pen);
    this.geom = geom;
  }

  public BEllipseGeom getGeom() { return geom; }
  public void setGeom(BEllipseGeom geom) { this.geom = geom; }

  protected String getDumpValue() { return geom.toString(); }

  private BEllipseGeom geom = BEllipseGeom.make(0, 0, 0, 0);

  public static final Type TYPE = Sys.loadType(BEllipse.class);
  public Type getType() { return TYPE; }
}
