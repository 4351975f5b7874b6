// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

/** A content child with a label child (a tab of a tabbed pane). */
public class BLabelPane extends BPane
{
  public BLabelPane() {}
  public BLabelPane(BLabel label, BWidget content) { setLabel(label); setContent(content); }

  public BLabel getLabel() { return (BLabel)getChildWidget("label"); }
  public void setLabel(BLabel w) { putChildWidget("label", w); }
  public BWidget getContent() { return getChildWidget("content"); }
  public void setContent(BWidget w) { putChildWidget("content", w); }

  public static final Type TYPE = Sys.loadType(BLabelPane.class);
}
