// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;

/** A radio button; in a group, a click selects it and deselects the others. */
public class BRadioButton extends BToggleButton
{
  public BRadioButton() {}
  public BRadioButton(String text) { super(text); }
  public BRadioButton(String text, boolean selected) { super(text, selected); }
  public BRadioButton(ToggleCommand command) { super(command); }

  /** A radio button with its own toggle command in the group. */
  public BRadioButton(ToggleCommandGroup group, String text) { this(group, text, false); }

  public BRadioButton(ToggleCommandGroup group, String text, boolean selected)
  {
    ToggleCommand c = new ToggleCommand(this, text);
    c.setSelected(selected);
    group.add(c);
    setCommand(c);
  }

  public void press()
  {
    if (getCommand() == null && isEnabled() && isSelected()) { fireActionPerformed(new BWidgetEvent(ACTION_PERFORMED, this)); return; }
    super.press();
  }

  public static final Type TYPE = Sys.loadType(BRadioButton.class);
}
