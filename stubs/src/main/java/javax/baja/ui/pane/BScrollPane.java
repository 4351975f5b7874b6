// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.RectGeom;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BScrollBarPolicy;

/** A pane that scrolls one content child. */
public class BScrollPane extends BPane
{
  public BScrollPane() {}
  public BScrollPane(BWidget content) { setContent(content); }

  public BWidget getContent() { return getChildWidget("content"); }
  public void setContent(BWidget content) { putChildWidget("content", content); }

  public void setHpolicy(BScrollBarPolicy hpolicy) { this.hpolicy = hpolicy; }
  public void setVpolicy(BScrollBarPolicy vpolicy) { this.vpolicy = vpolicy; }

  public void setBorderPolicy(BScrollBarPolicy borderPolicy) { this.borderPolicy = borderPolicy; }
  public void setViewportBackground(BBrush viewportBackground) { this.viewportBackground = viewportBackground; }

  /** Scrolls so the rectangle shows (nothing to do without a view). */
  public void scrollToVisible(RectGeom r) {}

  private BScrollBarPolicy hpolicy = BScrollBarPolicy.asNeeded;
  private BScrollBarPolicy vpolicy = BScrollBarPolicy.asNeeded;
  private BScrollBarPolicy borderPolicy = BScrollBarPolicy.asNeeded;
  private BBrush viewportBackground = BBrush.NULL;

  public static final Type TYPE = Sys.loadType(BScrollPane.class);
}
