// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.gx;

/** Drawing surface handed to paint methods. Nothing is drawn: widgets do not render. */
public class Graphics
{
  public void setBrush(BBrush brush) { this.brush = brush; }
  public BBrush getBrush() { return brush; }
  public void setPen(BPen pen) { this.pen = pen; }
  public void setFont(BFont font) { this.font = font; }
  public void fill(RectGeom r) {}
  public void fillRect(double x, double y, double w, double h) {}
  public void strokeRect(double x, double y, double w, double h) {}
  public void strokeLine(double x1, double y1, double x2, double y2) {}
  public void drawString(String s, double x, double y) {}

  private BBrush brush = BBrush.NULL;
  private BPen pen = BPen.DEFAULT;
  private BFont font = BFont.DEFAULT;
}
