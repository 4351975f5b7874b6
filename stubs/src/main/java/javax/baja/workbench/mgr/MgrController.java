// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.mgr;

import javax.baja.ui.BWidget;
import javax.baja.ui.ToggleCommand;
import javax.baja.util.Lexicon;

/** The commands of a manager view. */
public class MgrController
{
  /** A command of a manager. */
  public static interface IMgrCommand {}

  /** A toggle command of a manager. */
  public static class MgrToggleCommand extends ToggleCommand implements IMgrCommand
  {
    public MgrToggleCommand(BWidget owner, String label) { super(owner, label); }
    public MgrToggleCommand(BWidget owner, Lexicon lex, String key) { super(owner, lex, key); }
  }

  public MgrController(BAbstractManager manager)
  {
    this.manager = manager;
    learnMode = new MgrToggleCommand(manager, "Learn Mode");
  }

  public BAbstractManager getManager() { return manager; }

  /** The commands a drop down next to the command offers (none by default). */
  public IMgrCommand[] getDropDownCommands(IMgrCommand cmd) { return null; }

  /** Shows or hides the manager's learn (discovery) pane. */
  public final MgrToggleCommand learnMode;

  private final BAbstractManager manager;
}
