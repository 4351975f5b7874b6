// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.list;

import java.util.Iterator;
import java.util.TreeSet;

/** The selected items of a BList, by index. */
public class ListSelection
{
  ListSelection(BList list) { this.list = list; }

  public boolean isSelected(int index) { return indices.contains(new Integer(index)); }

  /** Selects one index (a single-selection list keeps only this one). */
  public void select(int index)
  {
    if (!list.isMultipleSelection()) indices.clear();
    indices.add(new Integer(index));
    list.selectionChanged();
  }

  /** Selects the items equal to the given ones. */
  public void select(Object[] items)
  {
    for (int i = 0; i < items.length; ++i)
    {
      int index = list.indexOfItem(items[i]);
      if (index >= 0) indices.add(new Integer(index));
    }
    list.selectionChanged();
  }

  public void deselect(int index)
  {
    indices.remove(new Integer(index));
    list.selectionChanged();
  }

  public void selectAll()
  {
    for (int i = 0; i < list.getItemCount(); ++i) indices.add(new Integer(i));
    list.selectionChanged();
  }

  public void deselectAll()
  {
    clear();
    list.selectionChanged();
  }

  /** The selected indices in ascending order. */
  public int[] getIndices()
  {
    int[] r = new int[indices.size()];
    int i = 0;
    for (Iterator it = indices.iterator(); it.hasNext(); ) r[i++] = ((Integer)it.next()).intValue();
    return r;
  }

  /** The selected items in index order. */
  public Object[] getItems()
  {
    int[] r = getIndices();
    Object[] items = new Object[r.length];
    for (int i = 0; i < r.length; ++i) items[i] = list.getItem(r[i]);
    return items;
  }

  void clear() { indices.clear(); }

  void trim(int count)
  {
    while (!indices.isEmpty() && ((Integer)indices.last()).intValue() >= count) indices.remove(indices.last());
  }

  /** Moves selected indices after an item was inserted (delta 1) or removed (delta -1) at index. */
  void shift(int index, int delta)
  {
    TreeSet n = new TreeSet();
    for (Iterator it = indices.iterator(); it.hasNext(); )
    {
      int i = ((Integer)it.next()).intValue();
      if (i < index) n.add(new Integer(i));
      else if (delta > 0) n.add(new Integer(i + delta));
      else if (i > index) n.add(new Integer(i + delta));
    }
    indices = n;
  }

  private final BList list;
  private TreeSet indices = new TreeSet();
}
