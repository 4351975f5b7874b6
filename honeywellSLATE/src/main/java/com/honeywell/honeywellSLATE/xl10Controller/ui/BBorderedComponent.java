package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BAXComponentBase;

import javax.baja.gx.BBrush;
import javax.baja.gx.BInsets;
import javax.baja.gx.Graphics;
import javax.baja.gx.RectGeom;
import javax.baja.sys.BIcon;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

/**
 * Wraps a content widget with margin, border, padding and an optional background fill.
 */
public class BBorderedComponent extends BAXComponentBase {

	//////////////////////////////////////////////////////////////////
	// Properties
	//////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code content} property.
	 * @see BBorderedComponent#getContent
	 * @see BBorderedComponent#setContent
	 */
	public static final Property content = newProperty(0, new BNullWidget(), null);

	/**
	 * Get the {@code content} property.
	 * @see BBorderedComponent#content
	 */
	public BWidget getContent() { return (BWidget)get(content); }

	/**
	 * Set the {@code content} property.
	 * @see BBorderedComponent#content
	 */
	public void setContent(BWidget v) { set(content, v, null); }

	////////////////////////////////////////////////////////////////
	// margin
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code margin} property.
	 * Margin designated by top, right, bottom and left Insets.
	 * @see BBorderedComponent#getMargin
	 * @see BBorderedComponent#setMargin
	 */
	public static final Property margin = newProperty(0, BInsets.make(0, 0, 0, 0), null);

	/**
	 * Get the {@code margin} property.
	 * Margin designated by top, right, bottom and left Insets.
	 * @see BBorderedComponent#margin
	 */
	public BInsets getMargin() { return (BInsets)get(margin); }

	/**
	 * Set the {@code margin} property.
	 * Margin designated by top, right, bottom and left Insets.
	 * @see BBorderedComponent#margin
	 */
	public void setMargin(BInsets v) { set(margin, v, null); }

	////////////////////////////////////////////////////////////////
	// padding
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code padding} property.
	 * @see BBorderedComponent#getPadding
	 * @see BBorderedComponent#setPadding
	 */
	public static final Property padding = newProperty(0, BInsets.make(10, 10, 10, 10), null);

	/**
	 * Get the {@code padding} property.
	 * @see BBorderedComponent#padding
	 */
	public BInsets getPadding() { return (BInsets)get(padding); }

	/**
	 * Set the {@code padding} property.
	 * @see BBorderedComponent#padding
	 */
	public void setPadding(BInsets v) { set(padding, v, null); }

	////////////////////////////////////////////////////////////////
	// border
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code border} property.
	 * @see BBorderedComponent#getBorder
	 * @see BBorderedComponent#setBorder
	 */
	public static final Property border = newProperty(0, BBorder.none, null);

	/**
	 * Get the {@code border} property.
	 * @see BBorderedComponent#border
	 */
	public BBorder getBorder() { return (BBorder)get(border); }

	/**
	 * Set the {@code border} property.
	 * @see BBorderedComponent#border
	 */
	public void setBorder(BBorder v) { set(border, v, null); }

	////////////////////////////////////////////////////////////////
	// fill
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code fill} property.
	 * @see BBorderedComponent#getFill
	 * @see BBorderedComponent#setFill
	 */
	public static final Property fill = newProperty(0, BBrush.NULL, null);

	/**
	 * Get the {@code fill} property.
	 * @see BBorderedComponent#fill
	 */
	public BBrush getFill() { return (BBrush)get(fill); }

	/**
	 * Set the {@code fill} property.
	 * @see BBorderedComponent#fill
	 */
	public void setFill(BBrush v) { set(fill, v, null); }

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BBorderedComponent.class);

	public Type getType() { return TYPE; }

	public void computePreferredSize() {
		super.computePreferredSize();
	}

	/**
	 * Computes the background rectangle and applies the content rect cx/cy/cw/ch to the content
	 * widget.
	 */
	public void doLayout(BWidget[] children) {
		double w = getWidth();
		double h = getHeight();

		double diff=0 ;

		BInsets margin = getMargin();
		BInsets padding = getPadding();
		BBorder border = getBorder();

		//////////////////////////////////////////////////////////////
		// compose layout rects
		//////////////////////////////////////////////////////////////

		// layout rect for final content component dimensions
		double cx = margin.left + padding.left + border.leftWidth;
		// Content is inset by margin, then border, then padding on each side.
		double cy = margin.top  + padding.top  + border.topWidth + diff;
		double cw = w - (margin.left + margin.right) - (padding.left + padding.right) - ( border.leftWidth + border.rightWidth);

		double ch = h - (margin.top + margin.bottom) - (padding.top + padding.bottom)- ( border.topWidth + border.bottomWidth);

		// layout rect for background drawing
		double bx = margin.left;
         
		double by = margin.top+diff;
		// The background covers everything inside the margin, including the border and padding
		// areas.
		double bw = w - (margin.left + margin.right) ;
		double bh = h - (margin.top + margin.bottom) ;

		///////////////////////////////////////////////////////////////
		// layout
		///////////////////////////////////////////////////////////////

		if (border.leftWidth > 0){bx +=1; bw -= 1;}
		if (border.topWidth > 0) {by +=1; bh -= 1;}
		if (border.rightWidth  > 0) bw -= 1;
		if (border.bottomWidth > 0) bh -= 1;

		// content
		getContent().setBounds(cx, cy, cw, ch);

		// background
		background.set(bx, by, bw, bh);
	}

	/**
	 * Paint the contents of the component.
	 */
	public void paint(Graphics g)
	{
		// Paint order is fill, then content, then border, so the border is always drawn on top of
		// the content.
		super.paint(g);

		// paint background
		BBrush f = getFill();
		if (!f.isNull())
		{
			g.setBrush(f);
			g.fill(background);
		}

		paintChild(g, getContent());
		// paint border
		RectGeom r = background;
		// The border is drawn around the background rect computed in doLayout, so doLayout must
		// run before paint.
		getBorder().paint(g, r.x, r.y, r.width, r.height);
	}

	//////////////////////////////////////////////////////////////////
	// Override for auto-repaint
	//////////////////////////////////////////////////////////////////

	/**
	 * Overridden to repaint after the bounds change.
	 */
	public void setBounds(double x, double y, double width, double height)
	{
		// Bounds changes do not repaint by themselves, so a repaint is requested after each
		// change.
		super.setBounds(x, y, width, height);
		repaint();
	}

	public void setBorderDesign(){
		setBorder(BBorder.dotted);
	}

	public void setBorderSelected(){
		setBorder(BBorder.solid);
	}

	public BIcon getIcon() { return icon; }
	private static final BIcon icon = BIcon.std("widgets/borderPane.png");


	private RectGeom background;
	public BWidget ctrl;

	public BBorderedComponent()
	{
		init();
	}

	private final void init()
	{
		// Shared by every constructor because paint and doLayout use background without a null
		// check.
		background = new RectGeom();
	}


	public BBorderedComponent(BWidget ctrl){
		init();
		this.setContent(ctrl);
	}

	public BBorderedComponent(BWidget ctrl,BBorder b){
		init();
		this.setContent(ctrl);
		setBorder(b);
	}

	public BBorderedComponent(BWidget ctrl,double top,double right,double bottom,double left){
		init();
		this.setContent(ctrl);
		this.setPadding(BInsets.make(top, right, bottom, left));
	}

	public BBorderedComponent(BWidget ctrl,BInsets insets){
		init();
		this.setContent(ctrl);
		this.setPadding(insets);
	}

	public BBorderedComponent(BWidget ctrl,BBorder b,BInsets insets){
		init();
		this.setContent(ctrl);
		setBorder(b);
		this.setPadding(insets);
	}
}
