// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A menu entry with a selected state (that of its toggle command, if it has one). */
public class BToggleMenuItem extends BMenuItem
{
  public BToggleMenuItem() {}
  public BToggleMenuItem(ToggleCommand command) { super(command); }

  public boolean isSelected()
  {
    Command c = getCommand();
    return c instanceof ToggleCommand ? ((ToggleCommand)c).isSelected() : selected;
  }

  public void setSelected(boolean selected)
  {
    Command c = getCommand();
    if (c instanceof ToggleCommand) ((ToggleCommand)c).setSelected(selected);
    this.selected = selected;
  }

  protected String getDumpValue() { return String.valueOf(isSelected()); }

  private boolean selected;

  public static final Type TYPE = Sys.loadType(BToggleMenuItem.class);
}
