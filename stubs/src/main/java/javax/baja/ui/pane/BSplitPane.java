// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BOrientation;

/** A pane split in two children along an orientation, at a divider position (percent). */
public class BSplitPane extends BPane
{
  public BSplitPane() {}
  public BSplitPane(BOrientation orientation, double dividerPosition) { this.orientation = orientation; this.dividerPosition = dividerPosition; }
  public BSplitPane(BWidget widget1, BWidget widget2) { setWidget1(widget1); setWidget2(widget2); }

  public void setWidget1(BWidget w) { putChildWidget("widget1", w); }
  public void setWidget2(BWidget w) { putChildWidget("widget2", w); }

  public void setOrientation(BOrientation orientation) { this.orientation = orientation; }

  public void setDividerWidth(double dividerWidth) { this.dividerWidth = dividerWidth; }
  public void setMoveableDivider(boolean moveableDivider) { this.moveableDivider = moveableDivider; }

  public void setDividerPosition(double dividerPosition) { this.dividerPosition = dividerPosition; }

  private BOrientation orientation = BOrientation.horizontal;
  private double dividerPosition = 50;
  private double dividerWidth = 4;
  private boolean moveableDivider = true;

  public static final Type TYPE = Sys.loadType(BSplitPane.class);
}
