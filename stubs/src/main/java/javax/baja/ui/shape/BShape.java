// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.shape;

import javax.baja.gx.BBrush;
import javax.baja.gx.BPen;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A shape widget: holds its fill, stroke and pen (nothing is drawn). */
public abstract class BShape extends BWidget
{
  protected BShape() {}

  protected BShape(BBrush fill, BBrush stroke, BPen pen)
  {
    this.fill = fill;
    this.stroke = stroke;
    this.pen = pen;
  }

  public void setFill(BBrush fill) { this.fill = fill; }

  public void setStroke(BBrush stroke) { this.stroke = stroke; }

  public void setPen(BPen pen) { this.pen = pen; }

  private BBrush fill = BBrush.NULL;
  private BBrush stroke = BBrush.NULL;
  private BPen pen = BPen.DEFAULT;

  public static final Type TYPE = Sys.loadType(BShape.class);
  public Type getType() { return TYPE; }
}
