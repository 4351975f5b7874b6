// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.table;

import javax.baja.gx.BImage;

/** The rows and columns a BTable shows. */
public abstract class TableModel
{
  public abstract int getRowCount();

  public abstract int getColumnCount();

  public String getColumnName(int col) { return ""; }

  public abstract Object getValueAt(int row, int col);

  public BImage getRowIcon(int row) { return null; }

  /** The object a row stands for (none by default). */
  public Object getSubject(int row) { return null; }

  public boolean isColumnSortable(int col) { return true; }

  public void sortByColumn(int col, boolean ascending) {}

  /** The table this model is set on, or null. */
  public BTable getTable() { return table; }

  /** The selection of the table this model is set on. */
  public TableSelection getSelection() { return table == null ? null : table.getSelection(); }

  /** The values of one column, one per row. */
  public Object[] getColumnValues(int col)
  {
    Object[] values = new Object[getRowCount()];
    for (int r = 0; r < values.length; ++r) values[r] = getValueAt(r, col);
    return values;
  }

  /** Tells the table that rows changed: selected rows past the end are dropped. */
  public void updateTable()
  {
    if (table != null) table.modelChanged();
  }

  public void updateTable(boolean structureChanged) { updateTable(); }

  BTable table;
}
