// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.shape;

import javax.baja.gx.BBrush;
import javax.baja.gx.BPolygonGeom;
import javax.baja.gx.BPen;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A polygon shape. */
public class BPolygon extends BShape
{
  public BPolygon() {}

  public BPolygon(BPolygonGeom geom, BBrush fill, BBrush stroke, BPen pen)
  {
    super(fill, stroke, pen);
    this.geom = geom;
  }

  public BPolygonGeom getGeom() { return geom; }
  public void setGeom(BPolygonGeom geom) { this.geom = geom; }

  protected String getDumpValue() { return geom.toString(); }

  private BPolygonGeom geom = BPolygonGeom.make(new double[0], new double[0]);

  public static final Type TYPE = Sys.loadType(BPolygon.class);
  public Type getType() { return TYPE; }
}
