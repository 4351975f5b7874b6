// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.list;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BScrollBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.event.BWidgetEvent;

/**
 * A list: holds its model (the items) and its selection. Nothing is drawn; a mouse press selects
 * the item at ITEM_HEIGHT per item from the top, a double click or Enter fires actionPerformed.
 */
public class BList extends BWidget
{
  /** Height of each item, for locating mouse events. */
  public static final double ITEM_HEIGHT = 20;

  public BList() { setModel(new DefaultListModel()); }

  public DefaultListModel getModel() { return model; }

  public void setModel(DefaultListModel model)
  {
    if (this.model != null) this.model.list = null;
    this.model = model;
    model.list = this;
    selection.clear();
    selectionChanged();
  }

  public ListSelection getSelection() { return selection; }

  public void setSelection(ListSelection selection)
  {
    this.selection = selection;
    selection.trim(getItemCount());
    selectionChanged();
  }

  public boolean isMultipleSelection() { return multipleSelection; }
  public void setMultipleSelection(boolean multipleSelection) { this.multipleSelection = multipleSelection; }

  public boolean isDuplicateEnabled() { return duplicateEnabled; }
  /** With duplicates off, adding an item equal to one in the list does nothing. */
  public void setDuplicateEnabled(boolean duplicateEnabled) { this.duplicateEnabled = duplicateEnabled; }

  // items

  public int getItemCount() { return model.getItemCount(); }
  public Object getItem(int index) { return model.getItem(index); }
  public int indexOfItem(Object item) { return model.indexOfItem(item); }
  public void addItem(Object item) { model.addItem(item); }
  public void addItem(BImage icon, Object item) { model.addItem(icon, item); }
  public void insertItem(int index, Object item) { model.insertItem(index, item); }
  public void insertItem(int index, BImage icon, Object item) { model.insertItem(index, icon, item); }
  public void setItem(int index, Object item) { model.setItem(index, item); }
  public void setItem(int index, BImage icon, Object item) { model.setItem(index, icon, item); }
  public void removeItem(int index) { model.removeItem(index); }
  public void removeItem(Object item) { model.removeItem(item); }
  public void removeAllItems() { model.removeAllItems(); }

  public void removeSelectedItems()
  {
    int[] sel = selection.getIndices();
    for (int i = sel.length - 1; i >= 0; --i) model.removeItem(sel[i]);
  }

  // selection

  /** The first selected index, or -1. */
  public int getSelectedIndex()
  {
    int[] sel = selection.getIndices();
    return sel.length == 0 ? -1 : sel[0];
  }

  /** Selects only this index (-1 clears the selection). */
  public void setSelectedIndex(int index)
  {
    selection.clear();
    if (index >= 0 && index < getItemCount()) selection.select(index);
    else selectionChanged();
  }

  public Object getSelectedItem()
  {
    int i = getSelectedIndex();
    return i < 0 ? null : getItem(i);
  }

  /** Selects only this item (none if it is not in the list). */
  public void setSelectedItem(Object item) { setSelectedIndex(indexOfItem(item)); }

  public int[] getSelectedIndices() { return selection.getIndices(); }

  public Object[] getSelectedItems() { return selection.getItems(); }

  public boolean isSelected(int index) { return selection.isSelected(index); }

  /** The vertical scroll bar (it scrolls nothing: nothing is drawn). */
  public BScrollBar getVscrollBar() { return vscrollBar; }

  // events

  /** Selects the item under the mouse (control toggles it in a multiple selection list). */
  public void mousePressed(BMouseEvent event)
  {
    int index = (int)(event.getY() / ITEM_HEIGHT);
    if (event.getY() < 0 || index >= getItemCount()) return;
    if (event.isControlDown() && multipleSelection)
    {
      if (selection.isSelected(index)) selection.deselect(index);
      else selection.select(index);
    }
    else setSelectedIndex(index);
    if (event.getClickCount() == 2) fireActionPerformed(new BWidgetEvent(0, this));
  }

  /** Up and down move the selection; Enter fires actionPerformed. */
  public void keyPressed(BKeyEvent event)
  {
    int i = getSelectedIndex();
    if (event.getKeyCode() == 38 && i > 0) setSelectedIndex(i - 1);
    else if (event.getKeyCode() == 40 && i + 1 < getItemCount()) setSelectedIndex(i + 1);
    else if (event.getKeyCode() == 10) fireActionPerformed(new BWidgetEvent(0, this));
  }

  void itemInserted(int index) { selection.shift(index, 1); }
  void itemRemoved(int index) { selection.shift(index, -1); }
  /** Fires modified if the selected indices differ from when it last fired. */
  void selectionChanged()
  {
    String now = java.util.Arrays.toString(selection.getIndices());
    if (now.equals(lastFired)) return;
    lastFired = now;
    fireModified(new BWidgetEvent(0, this));
  }

  protected String getDumpValue()
  {
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < getItemCount(); ++i)
      s.append(i == 0 ? "" : ", ").append(isSelected(i) ? "*" : "").append(getItem(i));
    return s.toString();
  }

  private DefaultListModel model;
  private ListSelection selection = new ListSelection(this);
  private boolean multipleSelection;
  private String lastFired = "[]";
  private boolean duplicateEnabled = true;
  private final BScrollBar vscrollBar = new BScrollBar();

  public static final Type TYPE = Sys.loadType(BList.class);
  public Type getType() { return TYPE; }
}
