// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.ui.text.BTextEditor;

/**
 * A text field with a drop-down list (child "list") of choices. When the list is actioned (an entry
 * picked), the picked entry becomes the text, before others that listen to the list hear of it.
 */
public class BTextDropDown extends BWidget
{
  public BTextDropDown()
  {
    add("list", new BList());
    new WidgetSubscriber()
    {
      public void actionPerformed(BWidgetEvent event)
      {
        Object item = getList().getSelectedItem();
        if (item != null) setText(item.toString());
      }
    }.subscribe(getList());
  }

  public BList getList() { return (BList)get("list"); }

  public BTextEditor getEditor() { return editor; }

  public String getText() { return editor.getText(); }
  public void setText(String text) { editor.setText(text); }

  protected String getDumpText() { return getText(); }

  private final BTextEditor editor = new BTextEditor();

  public static final Type TYPE = Sys.loadType(BTextDropDown.class);
}
