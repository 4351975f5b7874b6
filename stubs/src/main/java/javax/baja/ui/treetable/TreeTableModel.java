// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.treetable;

import java.util.ArrayList;
import javax.baja.gx.BImage;
import javax.baja.ui.table.TableModel;

/**
 * A table whose rows are the nodes of a tree: the roots, each followed by the rows of its
 * children when it is expanded. Rows are read from the nodes each time.
 */
public abstract class TreeTableModel extends TableModel
{
  public abstract int getRootCount();

  public abstract TreeTableNode getRoot(int index);

  public int getRowCount() { return rows().size(); }

  public TreeTableNode rowToNode(int row) { return (TreeTableNode)rows().get(row); }

  /** The row of a node, or -1 if it is not shown. */
  public int nodeToRow(TreeTableNode node) { return rows().indexOf(node); }

  public Object getValueAt(int row, int col) { return rowToNode(row).getValueAt(col); }

  public Object getSubject(int row) { return rowToNode(row).getSubject(); }

  public BImage getRowIcon(int row) { return rowToNode(row).getIcon(); }

  /** The values of one column for each root, in root order (the rows a sort moves). */
  public Object[] getColumnValues(int column)
  {
    Object[] values = new Object[getRootCount()];
    for (int i = 0; i < values.length; ++i) values[i] = getRoot(i).getValueAt(column);
    return values;
  }

  /** Tells the table that the nodes changed (rows are always read from the nodes). */
  public void updateTreeTable(boolean structureChanged)
  {
    updateTable();
  }

  private ArrayList rows()
  {
    ArrayList r = new ArrayList();
    for (int i = 0; i < getRootCount(); ++i) addRows(r, getRoot(i));
    return r;
  }

  private void addRows(ArrayList r, TreeTableNode node)
  {
    r.add(node);
    if (!node.isExpanded()) return;
    for (int i = 0; i < node.getChildCount(); ++i) addRows(r, node.getChild(i));
  }
}
