// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.wiresheet;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BSubMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.wiresheet.BWireSheet;

/**
 * The sheet inside a wire sheet view (nothing is drawn, so every point of it is background). A
 * popup-trigger release pops up the background menu: a "new" sub menu and "composite" (disabled:
 * nothing can be selected on a sheet that draws nothing), passed through the view's
 * makeBackgroundPopup (see getPopup).
 */
public class BWireSheetPane extends BWidget
{
  public BWireSheetPane() {}

  public void mouseReleased(BMouseEvent event)
  {
    if (!event.isPopupTrigger()) return;
    BWidget sheet = getParentWidget();
    while (sheet != null && !(sheet instanceof BWireSheet)) sheet = sheet.getParentWidget();
    if (sheet == null) return;
    BMenu menu = new BMenu();
    menu.add("new", new BSubMenuItem("New", new BMenu("New")));
    menu.add("composite", new Command(this, "Composite")).setEnabled(false);
    popup = ((BWireSheet)sheet).makeBackgroundPopup(menu);
    popup.open(event);
  }

  /** The menu last popped up, or null. */
  public BMenu getPopup() { return popup; }

  private BMenu popup;

  public static final Type TYPE = Sys.loadType(BWireSheetPane.class);
  public Type getType() { return TYPE; }
}
