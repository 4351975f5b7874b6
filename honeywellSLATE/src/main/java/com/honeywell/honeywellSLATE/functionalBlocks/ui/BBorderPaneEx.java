/*
 * Pane that draws an optional titled border around one content widget, laid out from its margin,
 * padding and border widths. doLayout sizes the content and stores the border rectangle in the
 * background field. paint reuses that rectangle, so it shows whatever the last layout computed.
 * When a label is set, it sits across the top border line and the border is painted with a gap
 * under it. Paint order is fill, content, border, then label, so the border and label draw over
 * the content.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.tridium.ui.theme.Theme;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.gx.RectGeom;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BLabel;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BBorderPaneEx extends BPaneBase
{
  public static final Property label;
  public static final Property content;
  public static final Property margin;
  /**
   * Set in the static block: padding defaults to 10 on every side, margin to 0, border to none,
   * fill to a null brush, and label and content to null widgets.
   */
  public static final Property padding;
  public static final Property border;
  public static final Property fill;

  public BWidget getLabel()
  {
    return (BWidget)get(label);
  }
  public void setLabel(BWidget v) {
    set(label, v, null);
  }
  public BWidget getContent() {
    return (BWidget)get(content);
  }
  public void setContent(BWidget v) {
    set(content, v, null);
  }
  public BInsets getMargin() {
    return (BInsets)get(margin);
  }
  public void setMargin(BInsets v) {
    set(margin, v, null);
  }
  public BInsets getPadding() {
    return (BInsets)get(padding);
  }
  public void setPadding(BInsets v) {
    set(padding, v, null);
  }
  public BBorder getBorder() {
    return (BBorder)get(border);
  }
  public void setBorder(BBorder v) {
    set(border, v, null);
  }
  public BBrush getFill() {
    return (BBrush)get(fill);
  }
  public void setFill(BBrush v) {
    set(fill, v, null);
  }
  public Type getType() {
    return TYPE; } 
  public static final Type TYPE;
  private RectGeom background = new RectGeom();

  public BBorderPaneEx(BWidget component)
  {
    setContent(component);
  }

  public BBorderPaneEx(BWidget component, BInsets padding)
  {
    setContent(component);
    setPadding(padding);
  }
  public BBorderPaneEx(BWidget component, double top, double right, double bottom, double left) {
    setContent(component);
    setPadding(BInsets.make(top, right, bottom, left));
  }

  public BBorderPaneEx(BWidget component, BBorder border, BInsets padding) {
    setContent(component);
    setBorder(border);
    setPadding(padding);
  }
  public BBorderPaneEx(BWidget component, BBorder border) {
    setContent(component);
    setBorder(border);
  }
  /**
   * A plain title becomes a label in the theme's bold widget text, with BBorder.make(1) as the
   * border.
   */
  public BBorderPaneEx(BWidget component, String sTitle) { this(component, new BLabel(sTitle, Theme.widget().getBoldText())); } 
  public BBorderPaneEx(BWidget component, BLabel blblTitle) {
    this(component, blblTitle, BBorder.make(1));
  }
  public BBorderPaneEx(BWidget component, BLabel blblTitle, BBorder border) {
    setContent(component);
    setLabel(blblTitle);
    setBorder(border);
  }

  public void computePreferredSize()
  {
    super.computePreferredSize();
  }
  /**
   * Computes the background and border rectangle and the label position, and applies the content
   * bounds, ix/iy/iw/ih, to the content widget.
   */
  public void doLayout(BWidget[] children) {
    // Worked case: width 200, height 100, label preferred height 16, no margin, padding 10 and
    // border width 1 on each side. top_additional becomes 8 and h drops to 92. The content gets ix
    // 11, iy 19, iw 178 and ih 70. The border rectangle starts at 0, 8, 200, 92, and the per-side
    // trims below make it 1, 9, 198, 90.
    double w = getWidth();
    double h = getHeight();
    double top_additional = 0.0D;
    BWidget wLabel = getLabel();
    if (!wLabel.isNull()) {
      wLabel.computePreferredSize();
      // Half the label height moves the whole box down, so with the label placed at x 5 and y 0,
      // the border's top line runs through the middle of the label.
      h -= wLabel.getPreferredHeight()/2;
      top_additional = wLabel.getPreferredHeight() / 2;
      wLabel.setBounds(5.0D, 0.0D, wLabel.getPreferredWidth(), wLabel.getPreferredHeight()); }
    BInsets margin = getMargin();
    BInsets padding = getPadding();
    BBorder b = getBorder();
    double ix = margin.left + padding.left + b.leftWidth;
    double iy = margin.top + padding.top + b.topWidth + top_additional;
    double iw = w - (margin.left + margin.right) - (padding.left + padding.right) - (b.leftWidth + b.rightWidth);
    double ih = h - (margin.top + margin.bottom) - (padding.top + padding.bottom) - (b.topWidth + b.bottomWidth);
    getContent().setBounds(ix, iy, iw, ih);
    double bx = margin.left;
    double by = margin.top + top_additional;
    double bw = w - (margin.left + margin.right);
    double bh = h - (margin.top + margin.bottom);
    // Each side with a non-zero border width pulls the rectangle in by one unit; left and top also
    // move its origin, while right and bottom only shrink it.
    if (b.leftWidth > 0.0D) {
      bx += 1.0D;
      bw -= 1.0D; }
    if (b.topWidth > 0.0D) {
      by += 1.0D;
      bh -= 1.0D; }
    if (b.rightWidth > 0.0D) {
      bw -= 1.0D; }
    if (b.bottomWidth > 0.0D) {
      bh -= 1.0D;
    }this.background.set(bx, by, bw, bh);
  }

  /**
   * The fill and border use the rectangle from the last doLayout; before any layout that is the
   * default RectGeom.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    BBrush brush = getFill();
    if (!brush.isNull()) {
      g.setBrush(brush);
      g.fill(this.background);
    }
    BWidget content = getContent();
    paintChild(g, content);
    RectGeom r = this.background;
    BWidget label = getLabel();
    if (label.isNull())
      getBorder().paint(g, r.x, r.y, r.width, r.height);
    else {
      // The label's x and width are passed so the border can leave a gap where the label sits;
      // without a label the full rectangle is drawn.
      getBorder().paint(g, r.x, r.y, r.width, r.height, label.getX(), label.getWidth());
    }if (!getLabel().isNull())
      paintChild(g, getLabel());
  }

  public void setBounds(double x, double y, double width, double height)
  {
    super.setBounds(x, y, width, height);
    // Repaints after every bounds change so the new size is drawn.
    repaint();
  }

  public BIcon getIcon() {
    return icon;
  }

  public BBorderPaneEx() { }

  /**
   * Shared by every instance and returned by getIcon.
   */
  private static final BIcon icon;

  static
  {
      label = newProperty(0, new BNullWidget(), null);
      content = newProperty(0, new BNullWidget(), null);
      margin = newProperty(0, BInsets.make(0.0D, 0.0D, 0.0D, 0.0D), null);
      padding = newProperty(0, BInsets.make(10.0D, 10.0D, 10.0D, 10.0D), null);
      border = newProperty(0, BBorder.none, null);
      fill = newProperty(0, BBrush.NULL, null);

    TYPE = Sys.loadType(BBorderPaneEx.class);

      icon = BIcon.std("widgets/borderPane.png");
  }
}
