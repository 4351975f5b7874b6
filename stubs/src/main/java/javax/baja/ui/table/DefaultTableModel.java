// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import javax.baja.gx.BImage;

/** A table model that holds its rows: one value per column and an optional icon. */
public class DefaultTableModel extends TableModel
{
  public DefaultTableModel(String[] columnNames)
  {
    this.columnNames = columnNames == null ? new String[0] : columnNames;
  }

  public int getRowCount() { return rows.size(); }

  public int getColumnCount() { return columnNames.length; }

  public String getColumnName(int col) { return columnNames[col]; }

  public Object getValueAt(int row, int col)
  {
    Object[] r = (Object[])rows.get(row);
    return col < r.length ? r[col] : null;
  }

  public BImage getRowIcon(int row) { return (BImage)icons.get(row); }

  /** The values of one row (the array the model holds). */
  public Object[] getRowValues(int row) { return (Object[])rows.get(row); }

  public void set(int row, int col, Object value)
  {
    Object[] r = (Object[])rows.get(row);
    if (col >= r.length)
    {
      Object[] n = new Object[col + 1];
      System.arraycopy(r, 0, n, 0, r.length);
      r = n;
      rows.set(row, r);
    }
    r[col] = value;
    updateTable();
  }

  public void addRow(Object[] values) { addRow(null, values); }

  public void addRow(List values) { addRow(null, values.toArray()); }

  public void addRow(BImage icon, Object[] values)
  {
    Object[] r = new Object[Math.max(columnNames.length, values.length)];
    System.arraycopy(values, 0, r, 0, values.length);
    rows.add(r);
    icons.add(icon);
    updateTable();
  }

  public void removeRow(int row)
  {
    rows.remove(row);
    icons.remove(row);
    if (table != null) table.getSelection().rowRemoved(row);
    updateTable();
  }

  public void removeAllRows()
  {
    rows.clear();
    icons.clear();
    updateTable();
  }

  /** Sorts the rows by the values of one column (text order for values that do not compare). */
  public void sortByColumn(final int col, boolean ascending)
  {
    Integer[] order = new Integer[rows.size()];
    for (int i = 0; i < order.length; ++i) order[i] = new Integer(i);
    final int sign = ascending ? 1 : -1;
    Arrays.sort(order, new Comparator()
    {
      public int compare(Object a, Object b)
      {
        Object va = getValueAt(((Integer)a).intValue(), col), vb = getValueAt(((Integer)b).intValue(), col);
        if (va == null || vb == null) return sign * ((va == null ? 0 : 1) - (vb == null ? 0 : 1));
        if (va instanceof Comparable && va.getClass() == vb.getClass()) return sign * ((Comparable)va).compareTo(vb);
        return sign * va.toString().compareTo(vb.toString());
      }
    });
    ArrayList r = new ArrayList(), ic = new ArrayList();
    for (int i = 0; i < order.length; ++i)
    {
      r.add(rows.get(order[i].intValue()));
      ic.add(icons.get(order[i].intValue()));
    }
    rows.clear(); rows.addAll(r);
    icons.clear(); icons.addAll(ic);
  }

  private final String[] columnNames;
  private final ArrayList rows = new ArrayList();
  private final ArrayList icons = new ArrayList();
}
