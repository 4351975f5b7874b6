// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;

/**
 * A button with a selected state. With a toggle command the state is the command's; a click
 * invokes the command (which toggles it), otherwise a click toggles the button.
 */
public class BToggleButton extends BAbstractButton
{
  public BToggleButton() {}
  public BToggleButton(String text) { super(text); }
  public BToggleButton(String text, boolean selected) { super(text); this.selected = selected; }
  public BToggleButton(BImage image) { super(image); }
  public BToggleButton(Command command) { setCommand(command); }
  public BToggleButton(Command command, boolean useIcon, boolean useLabel) { setCommand(command, useIcon, useLabel); }

  public boolean isSelected()
  {
    Command c = getCommand();
    return c instanceof ToggleCommand ? ((ToggleCommand)c).isSelected() : selected;
  }

  public boolean getSelected() { return isSelected(); }

  public void setSelected(boolean selected)
  {
    Command c = getCommand();
    if (c instanceof ToggleCommand) ((ToggleCommand)c).setSelected(selected);
    this.selected = selected;
  }

  protected void click()
  {
    if (!isEnabled()) return;
    if (getCommand() instanceof ToggleCommand) getCommand().invoke();
    else
    {
      setSelected(!isSelected());
      if (getCommand() != null) getCommand().invoke();
    }
    fireActionPerformed(new BWidgetEvent(ACTION_PERFORMED, this));
  }

  protected String getDumpValue() { return String.valueOf(isSelected()); }

  private boolean selected;

  public static final Type TYPE = Sys.loadType(BToggleButton.class);
}
