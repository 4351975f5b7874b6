// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.BModule;
import javax.baja.util.Lexicon;

/**
 * A command with a selected state. Invoking it selects it if it is in a group (deselecting the
 * others there), toggles it otherwise, then runs doInvoke.
 */
public class ToggleCommand extends Command
{
  public ToggleCommand(BWidget owner, String label) { super(owner, label); }
  public ToggleCommand(BWidget owner, String label, BImage icon) { super(owner, label, icon); }
  public ToggleCommand(BWidget owner, String label, BImage icon, BAccelerator accelerator, String description) { super(owner, label, icon, accelerator, description); }
  public ToggleCommand(BWidget owner, Lexicon lex, String key) { super(owner, lex, key); }
  public ToggleCommand(BWidget owner, BModule module, String key) { super(owner, module, key); }

  public boolean isSelected() { return selected; }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
    if (selected && group != null) group.selected(this);
  }

  void setGroup(ToggleCommandGroup group) { this.group = group; }

  public CommandArtifact invoke()
  {
    if (!isEnabled()) return null;
    setSelected(group != null ? true : !selected);
    return super.invoke();
  }

  private boolean selected;
  private ToggleCommandGroup group;
}
