// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BAlign;

/** A pane of tabs: each tab is a label pane child (tab label and content); one tab is selected. */
public class BTabbedPane extends BPane
{
  public BTabbedPane() {}
  public BTabbedPane(BAlign tabAlign) { this.tabAlign = tabAlign; }

  /** Adds a tab; the first one added is selected. */
  public BLabelPane addPane(BLabel label, BWidget content)
  {
    BLabelPane p = new BLabelPane(label, content);
    add(null, p);
    if (selected == null) selected = p;
    return p;
  }

  public BLabelPane addPane(String label, BWidget content) { return addPane(new BLabel(label), content); }

  /** Removes the tab that shows the content. */
  public void removePane(BWidget content)
  {
    BLabelPane[] tabs = getChildren(BLabelPane.class);
    for (int i = 0; i < tabs.length; i++)
      if (tabs[i].getContent() == content)
      {
        remove(tabs[i]);
        if (selected == tabs[i]) { BLabelPane[] rest = getChildren(BLabelPane.class); selected = rest.length > 0 ? rest[0] : null; }
      }
  }

  public BLabelPane getSelectedLabelPane() { return selected; }

  public void selectLabelPane(BLabelPane pane) { selected = pane; }

  /** A click on the tab: passes it to selectionModified. */
  public void clickTab(BLabelPane tab) { selectionModified(tab); }

  /** Called when the user picks a tab: selects it. */
  protected void selectionModified(BLabelPane newTab) { selected = newTab; }

  /** Selects the tab that shows the content. */
  public void selectPane(BWidget content)
  {
    BLabelPane[] tabs = getChildren(BLabelPane.class);
    for (int i = 0; i < tabs.length; i++) if (tabs[i].getContent() == content) selected = tabs[i];
  }

  private BAlign tabAlign = BAlign.top;
  private BLabelPane selected;

  public static final Type TYPE = Sys.loadType(BTabbedPane.class);
}
