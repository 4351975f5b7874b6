// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;

/** A pane with one content child, a border, margin, padding and fill. */
public class BBorderPane extends BPane
{
  public BBorderPane() {}
  public BBorderPane(BWidget content) { setContent(content); }
  public BBorderPane(BWidget content, BBorder border) { setContent(content); this.border = border; }
  public BBorderPane(BWidget content, BInsets padding) { setContent(content); this.padding = padding; }
  public BBorderPane(BWidget content, BBorder border, BInsets padding) { setContent(content); this.border = border; this.padding = padding; }

  /** Padding given as top, right, bottom, left. */
  public BBorderPane(BWidget content, double top, double right, double bottom, double left)
  {
    setContent(content);
    this.padding = BInsets.make(top, right, bottom, left);
  }

  /** The border in its text form (kept as given). */
  public BBorderPane(BWidget content, String border) { setContent(content); this.borderText = border; }

  public BWidget getContent() { return getChildWidget("content"); }
  public void setContent(BWidget content) { putChildWidget("content", content); }

  public BLabel getLabel() { return (BLabel)getChildWidget("label"); }
  public void setLabel(BLabel label) { putChildWidget("label", label); }

  public void setBorder(BBorder border) { this.border = border; }

  public void setMargin(BInsets margin) { this.margin = margin; }

  public void setPadding(BInsets padding) { this.padding = padding; }

  public void setFill(BBrush fill) { this.fill = fill; }

  private BBorder border = BBorder.none;
  private String borderText;
  private BInsets margin = BInsets.NULL;
  private BInsets padding = BInsets.NULL;
  private BBrush fill = BBrush.NULL;

  public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
