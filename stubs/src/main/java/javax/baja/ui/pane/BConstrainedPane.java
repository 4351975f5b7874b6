// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A pane holding one content child within size limits. */
public class BConstrainedPane extends BPane
{
  public BConstrainedPane() {}

  public BWidget getContent() { return getChildWidget("content"); }
  public void setContent(BWidget w) { putChildWidget("content", w); }

  public void setMinHeight(double minHeight) { this.minHeight = minHeight; }
  public void setMaxHeight(double maxHeight) { this.maxHeight = maxHeight; }

  private double minHeight, maxHeight = Double.MAX_VALUE;

  public static final Type TYPE = Sys.loadType(BConstrainedPane.class);
}
