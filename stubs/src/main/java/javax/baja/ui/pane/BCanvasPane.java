// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BScaleMode;
import javax.baja.ui.enums.BValign;

/** A pane whose children sit at their own bounds on a view of the given size. */
public class BCanvasPane extends BPane
{
  public BCanvasPane() {}

  public void setBackground(BBrush background) { this.background = background; }

  public void setHalign(BHalign halign) { this.halign = halign; }
  public void setValign(BValign valign) { this.valign = valign; }

  public void setScale(BScaleMode scale) { this.scale = scale; }

  public void setViewSize(BSize viewSize) { this.viewSize = viewSize; }

  private BSize viewSize = BSize.NULL;
  private BBrush background = BBrush.NULL;
  private BHalign halign = BHalign.left;
  private BValign valign = BValign.top;
  private BScaleMode scale = BScaleMode.none;

  public static final Type TYPE = Sys.loadType(BCanvasPane.class);
}
