// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.treetable;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.table.BTable;

/** A table whose model is a tree table model. */
public class BTreeTable extends BTable
{
  public BTreeTable() { setController(new TreeTableController()); }

  /** The model if it is a tree table model, else null. */
  public TreeTableModel getTreeTableModel()
  {
    return getModel() instanceof TreeTableModel ? (TreeTableModel)getModel() : null;
  }

  public static final Type TYPE = Sys.loadType(BTreeTable.class);
  public Type getType() { return TYPE; }
}
