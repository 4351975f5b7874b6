// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.BModule;
import javax.baja.util.Lexicon;

/**
 * An action the user can invoke from a button or menu. invoke() runs doInvoke(); an exception
 * from it is shown in an error dialog, as the host does.
 */
public class Command
{
  public Command(BWidget owner, String label) { this(owner, label, null, null, null); }

  public Command(BWidget owner, String label, BImage icon) { this(owner, label, icon, null, null); }

  public Command(BWidget owner, String label, BImage icon, BAccelerator accelerator, String description)
  {
    this.owner = owner;
    this.label = label;
    this.icon = icon;
    this.accelerator = accelerator;
    this.description = description;
  }

  /** Reads key.label, key.icon, key.accelerator and key.description from the lexicon. */
  public Command(BWidget owner, Lexicon lex, String key)
  {
    this.owner = owner;
    String l = lex == null ? null : lex.get(key + ".label");
    this.label = l != null ? l : key;
    String i = lex == null ? null : lex.get(key + ".icon");
    this.icon = i == null ? null : BImage.make(i);
    String a = lex == null ? null : lex.get(key + ".accelerator");
    this.accelerator = a == null ? null : BAccelerator.make(a);
    this.description = lex == null ? null : lex.get(key + ".description");
  }

  public Command(BWidget owner, BModule module, String key)
  {
    this(owner, module == null ? null : module.getLexicon(), key);
  }

  public BWidget getOwner() { return owner; }

  public BWidgetShell getShell() { return owner == null ? null : owner.getShell(); }

  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }

  public BImage getIcon() { return icon; }
  public BAccelerator getAccelerator() { return accelerator; }
  public String getDescription() { return description; }

  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  /** Runs the command (doInvoke) if it is enabled. */
  public CommandArtifact invoke()
  {
    if (!enabled) return null;
    try
    {
      return doInvoke();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      BDialog.error(owner, label, e);
      return null;
    }
  }

  public CommandArtifact doInvoke() throws Exception { return null; }

  public String toString() { return label; }

  private final BWidget owner;
  private String label;
  /** The icon; subclasses may set it. */
  protected BImage icon;
  private final BAccelerator accelerator;
  private final String description;
  private boolean enabled = true;
}
