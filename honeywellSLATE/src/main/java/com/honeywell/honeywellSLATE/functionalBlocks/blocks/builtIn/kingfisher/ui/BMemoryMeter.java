package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.generic.ui.framework.UIFwController;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BLineGeom;
import javax.baja.gx.BPen;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BLayout;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.shape.BLine;

/**
 * Vertical memory gauge drawn as an open box of four lines, with a label filling up from the
 * bottom line to show the percentage.
 */
public class BMemoryMeter extends BCanvasPane {
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE;

	static {
		// Load the Type information for the BMemoryMeter class.
		TYPE = Sys.loadType(BMemoryMeter.class);
	}

	/**
	 * Percent of memory used, also used directly as pixels: the canvas is 100 high, so 1 percent
	 * is 1 pixel.
	 */
	double mem; // Percent of Memory

	BLine limitLime;
	BLine bottomLine;
	BLine side1;
	BLine side2;
	BLabel label;
	UIFwController cntl;
	String sessionId;

	public void setSessionId(UIFwController auiframeworkcontroller, String asessionid) {
		cntl = auiframeworkcontroller;
		sessionId = asessionid;
	}
	/**
	 * This method does the actual setting of the progress.
	 */
	public void setHeight(double percent) {
		this.mem = percent;
		relayout();
		repaint();
	}


	public void doLayout(BWidget[] kids) {

		//Canvas Width 50 X height 100
		this.setSize(50, 100);
		int y0 = 0;  // y0 in top left; y1 in bottom right
		int y1 = 100;

		// Above 100 the canvas grows to mem pixels and the top line moves down by the excess, e.g.
		// mem 130 gives y0 30 and y1 130, so the box stays 100 tall.
		if (mem > 100) {
			y0 = (int) (mem - 100);
			y1 = (int) mem;
		}
		this.setSize(50, y1);
		this.setViewSize(BSize.make(50, y1));

		bottomLine.setPen(BPen.make(2));
		bottomLine.setStroke(BBrush.makeSolid(BColor.black));
		bottomLine.setGeom(BLineGeom.make(0, y1, 50, y1));

		bottomLine.setPen(BPen.make(2));
		bottomLine.setStroke(BBrush.makeSolid(BColor.black));

		limitLime.setGeom(BLineGeom.make(0, y0, 50, y0));
		limitLime.setPen(BPen.make(2));
		limitLime.setStroke(BBrush.makeSolid(BColor.black));

		side1.setGeom(BLineGeom.make(0, y0, 0, y1));
		side1.setPen(BPen.make(2));
		side1.setStroke(BBrush.makeSolid(BColor.black));

		side2.setGeom(BLineGeom.make(50, y0, 50, y1));
		side2.setPen(BPen.make(2));
		side2.setStroke(BBrush.makeSolid(BColor.black));

		// Colour bands: below 90 blue, 90 to 100 orange-red, above 100 red. Order matters only in
		// that a later matching check wins.
		if (mem >= 90) label.setBackground(BBrush.makeSolid(BColor.orangeRed));
		if (mem > 100) label.setBackground(BBrush.makeSolid(BColor.red));
		if (mem < 90) label.setBackground(BBrush.makeSolid(BColor.blue));
		if (mem > 100) label.setBackground(BBrush.makeSolid(BColor.red));

		// The label is 48 wide, starting 1 pixel in from the left side, and mem high, with its
		// bottom edge 1 pixel above the bottom line so it grows upward as mem rises.
		label.setLayout(BLayout.make(1, 0, bottomLine.getGeom().y1() - mem - 1, 0, 48, 0, mem, 0));
		super.doLayout(kids);

	}

	/**
	 * The child lines must exist before relayout, because doLayout sets geometry on every one of
	 * them.
	 */
	public BMemoryMeter(double mem) {
		// All the created other objects will have the same cntl, sessionId as the initial creator
		initDefaults();
		this.mem = mem;

		limitLime = new BLine();
		bottomLine = new BLine();
		side1 = new BLine();
		side2 = new BLine();
		label = new BLabel();

		add("bottomLine", bottomLine);
		add("side1", side1);
		add("side2", side2);
		add("label", label);
		add("limitLime", limitLime);

		relayout();
		repaint();
	}

	// All the created other objects will have the same cntl, sessionId as the initial creator
	private final void initDefaults() {
		this.cntl = BSBusConfigDialog.c;
		this.sessionId = BSBusConfigDialog.sessionId;
	}

}
