// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.shape;

import javax.baja.gx.BLineGeom;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A line shape. */
public class BLine extends BShape
{
  public BLine() {}

  public BLineGeom getGeom() { return geom; }
  public void setGeom(BLineGeom geom) { this.geom = geom; }

  protected String getDumpValue() { return geom.toString(); }

  private BLineGeom geom = BLineGeom.make(0, 0, 0, 0);

  public static final Type TYPE = Sys.loadType(BLine.class);
  public Type getType() { return TYPE; }
}
