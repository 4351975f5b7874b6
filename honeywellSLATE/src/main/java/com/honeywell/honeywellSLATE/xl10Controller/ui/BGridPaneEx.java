package com.honeywell.honeywellSLATE.xl10Controller.ui;

import javax.baja.gx.BSize;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BCanvasPane;
import javax.baja.ui.pane.BGridPane;

/**
 * Provides a grid layout of widgets that allows setting individual column 
 * widths and cell sizes.
 */
public class BGridPaneEx extends BGridPane
{   
  //-- BGridPaneEx
  public BGridPaneEx(int rows, int cols) 
  {
    // The parent grid wraps on the column count, so each run of cols added cells forms one row.
    super(cols);

    // init must run before setupGrid, since init resets cp to null and would discard the cells.
    init();
    setupGrid(rows, cols);
    // Overrides the 50x50 size set in init, so a grid made this way starts with 120x20 cells.
    setDefaultCellSize(120, 20);
  }

  //-- BGridPaneEx
  public BGridPaneEx(int rows, int cols, int cellWidth, int cellHeight)
  {
    this(rows, cols);
    setDefaultCellSize(cellWidth, cellHeight);
  }

  private final void setupGrid(int rows, int cols) 
  {
    // Cells are indexed cp[row][column]; add order below is row by row to match the grid wrapping.
    cp = new BCanvasPane[rows][cols];

    for (int x = 0; x < rows; x++)
    {
      for (int y = 0; y < cols; y++)
      {
        cp[x][y] = new BCanvasPane();
        add(null, cp[x][y]);
      }
    }
  }

  //-- setWidget
  public void setWidget(BWidget bw, int xPos, int yPos) 
  {
    // Each cell holds at most one widget; any earlier widget in this cell is dropped.
    cp[xPos][yPos].removeAll();
    cp[xPos][yPos].add(null, bw);
    cp[xPos][yPos].relayout();
  }

  //-- setRowAlign
  public void setRowAlign(BValign newAlign)
  {
    super.setRowAlign(newAlign);    
    for(int i = 0; i < cp.length; i++)
    {
      for(int j = 0; j < cp[i].length; j++)
      {
        cp[i][j].setValign(newAlign);
      }
    }    
    relayout();    
  }

  //-- setColumnAlign
  public void setColumnAlign(BHalign newAlign)
  {
    super.setColumnAlign(newAlign);    
    for(int i = 0; i < cp.length; i++)
    {
      for(int j = 0; j < cp[i].length; j++)
      {
        cp[i][j].setHalign(newAlign);
      }
    }    
    relayout();    
  }

  //-- setCellSize
  public void setCellSize(int xPos, int yPos, int xSize, int ySize) 
  {
    // An out-of-range row or column throws ArrayIndexOutOfBoundsException, as it does in
    // setWidget.
    cp[xPos][yPos].setViewSize(BSize.make(xSize, ySize));
    relayout();
  }

  /**
   * Sets a default size for all cells in the grid.
   * 
   * @param xSize  the horizontal size
   * @param ySize  the vertical size
   */
  //-- setDefaultCellSize
  public void setDefaultCellSize(int xSize, int ySize) 
  {
    // The stored height is reused by setColumnWidth, so a later column width keeps the default
    // height.
    cellHeight = ySize;
    cellWidth = xSize;

    for (int x = 0; x < cp.length; x++) 
    {
      for (int y = 0; y < cp[x].length; y++)
      {
        cp[x][y].setViewSize(BSize.make(cellWidth, cellHeight));
      }
    }

    relayout();
  }

  /**
   * Returns number of rows in the grid.
   * @return  number of rows
   */
  //-- getRowCount
  public int getRowCount() 
  {
    return cp.length;
  }

  /**
   * Sets the width of a specific column.
   * @param column     the column that will have it's width assigned
   * @param ySize      the width of the column
   */
  //-- setColumnWidth
  public void setColumnWidth(int column, int ySize)
  {
    for(int i = 0; i < cp.length; i++)
    {
      // The second argument is applied as the width despite its name; height falls back to the
      // default cell height, not any per-cell height set earlier.
      cp[i][column].setViewSize(BSize.make(ySize, cellHeight));
    }

    relayout();    
  }

  public static final Type TYPE = Sys.loadType(BGridPaneEx.class);

  BCanvasPane[][] cp;
  int cellWidth, cellHeight;

  public Type getType() { return TYPE; }

  private final void init() 
  {
    cp = null;
    cellWidth = cellHeight = 50;
  }
}
