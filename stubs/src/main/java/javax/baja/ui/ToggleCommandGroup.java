// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import java.util.ArrayList;
import java.util.List;

/** Toggle commands of which at most one is selected. */
public class ToggleCommandGroup
{
  public ToggleCommandGroup() {}

  public void add(ToggleCommand command)
  {
    if (!commands.contains(command)) commands.add(command);
    command.setGroup(this);
    if (command.isSelected()) deselectOthers(command);
  }

  /** The selected command, or null. */
  public ToggleCommand getSelected()
  {
    for (ToggleCommand c : commands) if (c.isSelected()) return c;
    return null;
  }

  /** Called when a command of the group is selected: deselects the others. */
  protected void selected(ToggleCommand command) { deselectOthers(command); }

  private void deselectOthers(ToggleCommand command)
  {
    for (ToggleCommand c : commands) if (c != command && c.isSelected()) c.setSelected(false);
  }

  private final List<ToggleCommand> commands = new ArrayList<ToggleCommand>();
}
