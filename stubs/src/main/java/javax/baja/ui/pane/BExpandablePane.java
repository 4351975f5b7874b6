// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** A summary child that expands to show an expansion child. */
public class BExpandablePane extends BPane
{
  public BExpandablePane() {}
  public BExpandablePane(BWidget summary, BWidget expansion) { setSummary(summary); setExpansion(expansion); }

  public void setSummary(BWidget w) { putChildWidget("summary", w); }
  public void setExpansion(BWidget w) { putChildWidget("expansion", w); }

  public void setExpanded(boolean expanded) { this.expanded = expanded; }

  public void setExpanderVisible(boolean expanderVisible) { this.expanderVisible = expanderVisible; }
  public void setSummaryBackground(BBrush summaryBackground) { this.summaryBackground = summaryBackground; }

  private boolean expanded;
  private boolean expanderVisible = true;
  private BBrush summaryBackground = BBrush.NULL;

  public static final Type TYPE = Sys.loadType(BExpandablePane.class);
}
