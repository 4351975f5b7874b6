// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** A label: text and/or image with its font, colours and alignment. */
public class BLabel extends BWidget
{
  public BLabel() {}
  public BLabel(String text) { this.text = text; }
  public BLabel(String text, BFont font) { this.text = text; this.font = font; }
  public BLabel(String text, BHalign halign) { this.text = text; this.halign = halign; }
  public BLabel(String text, BFont font, BHalign halign) { this.text = text; this.font = font; this.halign = halign; }
  public BLabel(BImage image) { this.image = image; }
  public BLabel(BImage image, String text) { this.image = image; this.text = text; }
  public BLabel(BImage image, String text, BFont font) { this.image = image; this.text = text; this.font = font; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  public void setImage(BImage image) { this.image = image; }

  public void setFont(BFont font) { this.font = font; }

  public BBrush getForeground() { return foreground; }
  public void setForeground(BBrush foreground) { this.foreground = foreground; }

  public BBrush getBackground() { return background; }
  public void setBackground(BBrush background) { this.background = background; }

  public void setHalign(BHalign halign) { this.halign = halign; }

  public void setValign(BValign valign) { this.valign = valign; }

  public void setPadding(BInsets padding) { this.padding = padding; }

  public void setTextIconGap(double textIconGap) { this.textIconGap = textIconGap; }

  protected String getDumpText() { return text; }

  /**
   * These are plain fields, so the setters only store values and fire no change events; in the
   * framework BLabel they are properties, and setting them fires a change and updates the widget.
   */
  private String text = "";
  private BImage image = BImage.NULL;
  private BFont font = BFont.NULL;
  private BBrush foreground = BBrush.NULL;
  private BBrush background = BBrush.NULL;
  private BHalign halign = BHalign.center;
  private BValign valign = BValign.center;
  private BInsets padding = BInsets.NULL;
  private double textIconGap = 4;

  public static final Type TYPE = Sys.loadType(BLabel.class);
}
