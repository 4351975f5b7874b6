// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.list;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BMouseEvent;

/** A list whose selected items are its checked items: a press on an item checks or unchecks it. */
public class BCheckList extends BList
{
  public BCheckList() { setMultipleSelection(true); }

  public void mousePressed(BMouseEvent event)
  {
    int index = (int)(event.getY() / ITEM_HEIGHT);
    if (event.getY() < 0 || index >= getItemCount()) return;
    if (isSelected(index)) getSelection().deselect(index);
    else getSelection().select(index);
  }

  public static final Type TYPE = Sys.loadType(BCheckList.class);
  public Type getType() { return TYPE; }
}
