// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.treetable;

import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.table.TableController;

/** The controller of a tree table: a double click on a row with children expands or collapses it. */
public class TreeTableController extends TableController
{
  public TreeTableController() {}

  public void mousePressed(BMouseEvent event)
  {
    super.mousePressed(event);
    if (event.getClickCount() != 2 || !(getTable() instanceof BTreeTable)) return;
    TreeTableModel model = ((BTreeTable)getTable()).getTreeTableModel();
    int row = getTable().getSelection().getRow();
    if (model == null || row < 0) return;
    TreeTableNode node = model.rowToNode(row);
    if (node.getChildCount() > 0) node.setExpanded(!node.isExpanded());
  }
}
