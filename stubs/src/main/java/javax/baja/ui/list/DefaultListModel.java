// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.list;

import java.util.ArrayList;
import javax.baja.gx.BImage;

/** The items of a BList, each with an optional icon. */
public class DefaultListModel
{
  public DefaultListModel() {}

  /** The list this model is set on, or null. */
  public BList getList() { return list; }

  public int getItemCount() { return items.size(); }

  public Object getItem(int index) { return items.get(index); }

  public BImage getItemIcon(int index) { return (BImage)icons.get(index); }

  public int indexOfItem(Object item) { return items.indexOf(item); }

  public void addItem(Object item) { addItem(null, item); }

  public void addItem(BImage icon, Object item) { insertItem(items.size(), icon, item); }

  public void insertItem(int index, Object item) { insertItem(index, null, item); }

  public void insertItem(int index, BImage icon, Object item)
  {
    if (list != null && !list.isDuplicateEnabled() && items.contains(item)) return;
    items.add(index, item);
    icons.add(index, icon);
    if (list != null) list.itemInserted(index);
    updateList();
  }

  public void setItem(int index, Object item) { setItem(index, getItemIcon(index), item); }

  public void setItem(int index, BImage icon, Object item)
  {
    items.set(index, item);
    icons.set(index, icon);
    updateList();
  }

  public void removeItem(int index)
  {
    items.remove(index);
    icons.remove(index);
    if (list != null) list.itemRemoved(index);
    updateList();
  }

  public void removeItem(Object item)
  {
    int i = items.indexOf(item);
    if (i >= 0) removeItem(i);
  }

  public void removeAllItems()
  {
    items.clear();
    icons.clear();
    if (list != null) list.getSelection().clear();
    updateList();
  }

  /** Tells the list the items changed (nothing is drawn; selections past the end are dropped). */
  public void updateList()
  {
    if (list == null) return;
    list.getSelection().trim(items.size());
    list.selectionChanged();
  }

  BList list;
  private final ArrayList items = new ArrayList();
  private final ArrayList icons = new ArrayList();
}
