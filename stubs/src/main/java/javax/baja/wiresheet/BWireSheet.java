// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.wiresheet;

import com.tridium.wiresheet.BWireSheetPane;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.workbench.view.BWbComponentView;

/** The wire sheet view of a component: its content (child "content") is the sheet pane. */
public class BWireSheet extends BWbComponentView
{
  public BWireSheet() { add("content", new BWireSheetPane()); }

  /** Loading the sheet reports no checked failure (the code's sheets call it without a handler). */
  protected void doLoadValue(javax.baja.sys.BObject value, javax.baja.sys.Context cx) {}

  /** The widget that takes drops on the sheet. */
  public void setTransferWidget(BTransferWidget widget) { transferWidget = widget; }

  /** The popup menu of the sheet's background: the given menu as it is. */
  public BMenu makeBackgroundPopup(BMenu menu) { return menu; }

  private BTransferWidget transferWidget;

  public static final Type TYPE = Sys.loadType(BWireSheet.class);
  public Type getType() { return TYPE; }
}
