// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.table;

import java.util.TreeSet;
import java.util.Iterator;

/** The selected rows of a table. */
public class TableSelection
{
  TableSelection(BTable table) { this.table = table; }

  /** The first selected row, or -1 if none. */
  public int getRow() { return rows.isEmpty() ? -1 : ((Integer)rows.first()).intValue(); }

  /** The selected rows in ascending order. */
  public int[] getRows()
  {
    int[] r = new int[rows.size()];
    int i = 0;
    for (Iterator it = rows.iterator(); it.hasNext(); ) r[i++] = ((Integer)it.next()).intValue();
    return r;
  }

  /** The number of selected rows. */
  public int getRowCount() { return rows.size(); }

  public boolean isSelected(int row) { return rows.contains(new Integer(row)); }

  /** Adds a row to the selection (a single-selection table keeps only this row). */
  public void select(int row) { select(row, true); }

  /** Selects or deselects one row. */
  public void select(int row, boolean selected)
  {
    if (selected)
    {
      if (table != null && !table.isMultipleSelection()) rows.clear();
      rows.add(new Integer(row));
    }
    else rows.remove(new Integer(row));
    changed();
  }

  public void select(int[] r)
  {
    for (int i = 0; i < r.length; ++i) rows.add(new Integer(r[i]));
    changed();
  }

  public void deselect(int row) { select(row, false); }

  /** Selects every row of the table. */
  public void selectAll()
  {
    if (table == null) return;
    for (int r = 0; r < table.getModel().getRowCount(); ++r) rows.add(new Integer(r));
    changed();
  }

  public void deselectAll()
  {
    rows.clear();
    changed();
  }

  void clear() { rows.clear(); }

  /** Drops rows that no longer exist in a model of the given size. */
  void trim(int rowCount)
  {
    while (!rows.isEmpty() && ((Integer)rows.last()).intValue() >= rowCount) rows.remove(rows.last());
  }

  /** Keeps the selection on the same rows after one row is removed. */
  void rowRemoved(int row)
  {
    TreeSet n = new TreeSet();
    for (Iterator it = rows.iterator(); it.hasNext(); )
    {
      int r = ((Integer)it.next()).intValue();
      if (r < row) n.add(new Integer(r));
      else if (r > row) n.add(new Integer(r - 1));
    }
    rows = n;
  }

  private void changed()
  {
    if (table != null) table.selectionChanged();
  }

  BTable table;
  private TreeSet rows = new TreeSet();
}
