// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;

/**
 * A drop-down of choices: its list (child "list") holds the choices and the selection. When the
 * list is actioned (an entry picked), the drop-down fires actionPerformed.
 */
public class BListDropDown extends BWidget
{
  public BListDropDown()
  {
    add("list", new BList());
    new WidgetSubscriber()
    {
      public void actionPerformed(BWidgetEvent event)
      {
        fireActionPerformed(new BWidgetEvent(BAbstractButton.ACTION_PERFORMED, BListDropDown.this));
      }
    }.subscribe(getList());
  }

  public BList getList() { return (BList)get("list"); }

  public int getSelectedIndex() { return getList().getSelectedIndex(); }
  public void setSelectedIndex(int index) { getList().setSelectedIndex(index); }

  public Object getSelectedItem() { return getList().getSelectedItem(); }
  public void setSelectedItem(Object item) { getList().setSelectedItem(item); }

  protected String getDumpValue() { Object o = getSelectedItem(); return o == null ? null : o.toString(); }

  public static final Type TYPE = Sys.loadType(BListDropDown.class);
}
