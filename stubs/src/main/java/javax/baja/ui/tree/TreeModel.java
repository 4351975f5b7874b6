// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.tree;

/** The nodes a BTree shows. */
public abstract class TreeModel
{
  public abstract int getRootCount();

  public abstract TreeNode getRoot(int index);

  /** The tree this model is set on, or null. */
  public BTree getTree() { return tree; }

  /** Tells the tree that nodes changed: selected nodes that are gone are dropped. */
  public void updateTree()
  {
    if (tree == null) return;
    tree.getSelection().retainShown();
    tree.selectionChanged();
  }

  BTree tree;
}
