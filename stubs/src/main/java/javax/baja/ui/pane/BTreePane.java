// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.tree.BTree;

/** A pane that scrolls a tree (child "tree"). */
public class BTreePane extends BPane
{
  public BTreePane() {}
  public BTreePane(BTree tree) { putChildWidget("tree", tree); }

  public BTree getTree() { return (BTree)getChildWidget("tree"); }

  public static final Type TYPE = Sys.loadType(BTreePane.class);
}
