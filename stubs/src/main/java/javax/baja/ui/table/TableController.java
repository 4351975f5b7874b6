// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.table;

import javax.baja.ui.event.BFocusEvent;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;

/**
 * Turns a table's input events into selection changes. Nothing is drawn, so positions follow a
 * fixed grid: a header row of BTable.ROW_HEIGHT at the top, then one row of that height per
 * model row, columns BTable.COLUMN_WIDTH wide.
 */
public class TableController
{
  public TableController() {}

  public BTable getTable() { return table; }

  /** The column under the last mouse event, or -1. */
  public int getMouseOverColumn() { return overColumn; }

  /**
   * A press on the header is headerPressed; on a row it selects that row (with control held in a
   * multiple-selection table it toggles the row); below the last row it clears the selection.
   */
  public void mousePressed(BMouseEvent event)
  {
    locate(event);
    if (inHeader) { if (overColumn >= 0) headerPressed(event, overColumn); return; }
    TableSelection sel = table.getSelection();
    if (overRow < 0) { sel.deselectAll(); return; }
    if (event.isControlDown() && table.isMultipleSelection()) sel.select(overRow, !sel.isSelected(overRow));
    else
    {
      sel.clear();
      sel.select(overRow, true);
    }
    if (event.getClickCount() == 2) table.fireActionPerformed(new javax.baja.ui.event.BWidgetEvent(0, table));
  }

  public void mouseReleased(BMouseEvent event)
  {
    locate(event);
    if (inHeader) return;
    if (overRow < 0) backgroundReleased(event);
    else cellReleased(event, overRow, overColumn);
  }

  /** Up and down arrows move the selection one row. */
  public void keyPressed(BKeyEvent event)
  {
    int rows = table.getModel().getRowCount();
    int row = table.getSelection().getRow();
    int next = row;
    if (event.getKeyCode() == KEY_UP) next = row <= 0 ? 0 : row - 1;
    else if (event.getKeyCode() == KEY_DOWN) next = row + 1 >= rows ? rows - 1 : row + 1;
    if (next == row || next < 0) return;
    table.getSelection().clear();
    table.getSelection().select(next, true);
  }

  public void focusGained(BFocusEvent event) {}

  /** A press on a column header sorts by that column when the model allows it (repeat: reverse). */
  protected void headerPressed(BMouseEvent event, int col)
  {
    TableModel model = table.getModel();
    if (!model.isColumnSortable(col)) return;
    ascending = sortColumn == col ? !ascending : true;
    sortColumn = col;
    model.sortByColumn(col, ascending);
    model.updateTable();
  }

  protected void cellReleased(BMouseEvent event, int row, int col) {}

  protected void backgroundReleased(BMouseEvent event) {}

  private void locate(BMouseEvent event)
  {
    int cols = table.getModel().getColumnCount();
    int col = (int)(event.getX() / BTable.COLUMN_WIDTH);
    overColumn = event.getX() >= 0 && col < cols ? col : -1;
    inHeader = event.getY() < BTable.ROW_HEIGHT;
    int row = (int)((event.getY() - BTable.ROW_HEIGHT) / BTable.ROW_HEIGHT);
    overRow = !inHeader && row < table.getModel().getRowCount() ? row : -1;
  }

  static final int KEY_UP = 38;
  static final int KEY_DOWN = 40;

  BTable table;
  private int overColumn = -1, overRow = -1;
  private boolean inHeader;
  private int sortColumn = -1;
  private boolean ascending;
}
