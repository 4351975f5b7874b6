// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;

/** A pane that flows its children in rows. */
public class BFlowPane extends BPane
{
  public BFlowPane() {}
  public BFlowPane(BHalign halign) { this.halign = halign; }
  public BFlowPane(BHalign halign, double hgap, double vgap) { this.halign = halign; this.hgap = hgap; this.vgap = vgap; }

  public void setHalign(BHalign halign) { this.halign = halign; }
  public void setAlign(BHalign halign) { this.halign = halign; }

  public void setHgap(double hgap) { this.hgap = hgap; }

  private BHalign halign = BHalign.center;
  private double hgap = 4, vgap = 4;

  public static final Type TYPE = Sys.loadType(BFlowPane.class);
}
