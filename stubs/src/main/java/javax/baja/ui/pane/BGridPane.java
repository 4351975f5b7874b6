// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.gx.BBrush;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

/** A pane that lays its children out in a grid of the given number of columns. */
public class BGridPane extends BPane
{
  public BGridPane() {}
  public BGridPane(int columnCount) { this.columnCount = columnCount; }

  public BGridPane(int columnCount, BWidget[] kids)
  {
    this.columnCount = columnCount;
    for (int i = 0; kids != null && i < kids.length; i++) if (kids[i] != null) add(null, kids[i]);
  }

  public int getColumnCount() { return columnCount; }
  public void setColumnCount(int columnCount) { this.columnCount = columnCount; }

  public void setColumnGap(double columnGap) { this.columnGap = columnGap; }
  public void setRowGap(double rowGap) { this.rowGap = rowGap; }

  public void setColumnAlign(BHalign columnAlign) { this.columnAlign = columnAlign; }
  public void setRowAlign(BValign rowAlign) { this.rowAlign = rowAlign; }
  public void setStretchColumn(int stretchColumn) { this.stretchColumn = stretchColumn; }
  public void setUniformColumnWidth(boolean uniformColumnWidth) { this.uniformColumnWidth = uniformColumnWidth; }
  public void setUniformRowHeight(boolean uniformRowHeight) { this.uniformRowHeight = uniformRowHeight; }
  public void setColorRows(boolean colorRows) { this.colorRows = colorRows; }
  public void setBandBrush(BBrush bandBrush) { this.bandBrush = bandBrush; }

  public void setHalign(BHalign halign) { this.halign = halign; }
  public void setValign(BValign valign) { this.valign = valign; }

  /**
   * These settings are only stored. The stub never reads them and lays nothing out, unlike the
   * framework's grid pane, which places its children in rows of columnCount cells.
   */
  private int columnCount = 1;
  private double columnGap = 4, rowGap = 4;
  private BHalign halign = BHalign.center;
  private BValign valign = BValign.center;
  private BHalign columnAlign = BHalign.fill;
  private BValign rowAlign = BValign.fill;
  private int stretchColumn = -1;
  private boolean uniformColumnWidth, uniformRowHeight, colorRows;
  private BBrush bandBrush = BBrush.NULL;

  public static final Type TYPE = Sys.loadType(BGridPane.class);
}
