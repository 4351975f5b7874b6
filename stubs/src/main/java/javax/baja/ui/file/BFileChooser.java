// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.file;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;

/**
 * Asks the user for a file: a dialog with a text field for its ord (the dialog's message widget), starting at the
 * current directory. OK answers the ord in the field; the close box or Cancel answers null.
 */
public class BFileChooser extends BWidget
{
  public static BFileChooser makeOpen(BWidget owner) { return new BFileChooser(owner, "Open"); }

  public static BFileChooser makeSave(BWidget owner) { return new BFileChooser(owner, "Save"); }

  protected BFileChooser(BWidget owner, String title)
  {
    this.owner = owner;
    this.title = title;
  }

  public void setTitle(String title) { this.title = title; }

  public void setCurrentDirectory(BOrd dir) { this.dir = dir; }

  public void setCreateFileOnSave(boolean create) { this.createFileOnSave = create; }

  public void setConfirmOverwrite(boolean confirm) { this.confirmOverwrite = confirm; }

  /** Shows the dialog; the ord chosen, or null. */
  public BOrd show()
  {
    BTextField field = new BTextField(dir == null ? "" : dir.toString());
    int r = BDialog.open(owner, title, field, BDialog.OK_CANCEL);
    String text = field.getText().trim();
    return r == BDialog.OK && text.length() > 0 ? BOrd.make(text) : null;
  }

  private final BWidget owner;
  private String title;
  private BOrd dir;
  private boolean createFileOnSave = true;
  private boolean confirmOverwrite = true;

  public static final Type TYPE = Sys.loadType(BFileChooser.class);
  public Type getType() { return TYPE; }
}
