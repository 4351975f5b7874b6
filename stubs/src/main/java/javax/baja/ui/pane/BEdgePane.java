// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A pane with top, right, bottom, left and center children. */
public class BEdgePane extends BPane
{
  public BEdgePane() {}

  public BEdgePane(BWidget top, BWidget right, BWidget bottom, BWidget left, BWidget center)
  {
    setTop(top);
    setRight(right);
    setBottom(bottom);
    setLeft(left);
    setCenter(center);
  }

  public void setTop(BWidget w) { putChildWidget("top", w); }
  public void setRight(BWidget w) { putChildWidget("right", w); }
  public void setBottom(BWidget w) { putChildWidget("bottom", w); }
  public void setLeft(BWidget w) { putChildWidget("left", w); }
  public BWidget getCenter() { return getChildWidget("center"); }
  public void setCenter(BWidget w) { putChildWidget("center", w); }

  public static final Type TYPE = Sys.loadType(BEdgePane.class);
}
