/*
 * Draws a horizontal 24-hour scale: nine labels from 00:00 to 24:00 at three-hour steps in a
 * nine-column grid, above a polygon of nine tick marks. The constructor builds the labels once.
 * Each time doLayout runs, it recomputes tick positions and label column widths from the current
 * size, which keeps each label lined up with its tick.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.xl10Controller.ui.BGridPaneEx;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BPolygonGeom;
import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.shape.BPolygon;

public class BVerticalTimeBar extends BCanvasPane
{
  public static final Type TYPE = Sys.loadType(BVerticalTimeBar.class);

  double[] x;
  double[] y;

  BPolygon timeScale;
  BLabel[] label;
  BGridPaneEx grid;
////////////////////////////////////////////////////////////////
// Initializers
////////////////////////////////////////////////////////////////

  private final void initFields() {
    // 27 points: three per tick for nine ticks.
    x = new double[27];
    y = new double[27];
    timeScale = new BPolygon();
    label =  new BLabel[9];
    grid = new BGridPaneEx(1, 9);
  }

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  public BVerticalTimeBar() {
    initFields();
    timeScale.setStroke(BBrush.makeSolid(BColor.black));
    int i = 0;
    BHalign align = BHalign.center;
    label[i] = new BLabel("00:00");
    label[i].setHalign(BHalign.left);
    label[i].setValign(BValign.bottom);
    grid.setWidget(label[i], 0, i++);
    for (; i < label.length-1; i++)
    {
      // The middle labels read 3:00 to 21:00, without a leading zero, and are centered in their
      // columns.
      label[i] = new BLabel(String.valueOf(i * 3) + ":00");
      label[i].setHalign(align);
      grid.setWidget(label[i], 0, i);
      label[i].setValign(BValign.bottom);
    }
    label[i] = new BLabel("24:00");
    label[i].setHalign(BHalign.right);
    label[i].setValign(BValign.bottom);
    grid.setWidget(label[i], 0, i);
    grid.setRowAlign(BValign.bottom);
    grid.setColumnAlign(BHalign.left);
    grid.setColumnGap(0.0);
    add("grid", grid);
    add("timeScale", timeScale);
  }

  public void doLayout(BWidget[] kids)
  {
    setViewSize(BSize.make(getWidth(), getHeight()));
    double parentWidth = getWidth();
    double parentHeight = getHeight() / 3;
    double heightAdjust = 5;
    // Tick height is a third of the height, capped at 5 pixels.
    if (parentHeight > heightAdjust) parentHeight = heightAdjust;
    timeScale.setSize(parentWidth, parentHeight);
    double px = parentWidth / 8;
    double py = getHeight() - parentHeight + 2;
    double accum = 0;
    double txHeight = parentHeight * 2;
    int i;
    // Each tick adds three points at one x: on the baseline, at the tick's lower end, and back on
    // the baseline. With width 400, px is 50 and the ticks sit at 0, 50, up to 400.
    for (i = 0; i < x.length; i += 3)
    {
      x[i] = accum;
      y[i] = py;
      x[i + 1] = accum;
      y[i + 1] = py + parentHeight;
      x[i + 2] = accum;
      y[i + 2] = py;
      accum += px;
    }
    // i ends at 27, so this moves x[26], the last tick's final point.
    x[i - 1]-= 1; // pull the last point in so the line stays inside the panel
    // Half-width end columns with full-width middle ones center column j on j*px, right under tick
    // j; with px 50, column 1 spans 25 to 75 and centers on 50.
    grid.setColumnWidth(0, (int) px / 2);
    int j;
    for (j = 1; j < label.length-1; j++)
      grid.setColumnWidth(j, (int) px);
    grid.setColumnWidth(j, (int) px / 2);
    grid.setLocation(0.0, 0.0);
    timeScale.setGeom(BPolygonGeom.make(x, y));
    super.doLayout(kids);
  }
  public Type getType() { return TYPE; }

}
