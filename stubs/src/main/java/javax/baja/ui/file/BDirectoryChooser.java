// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.file;

import javax.baja.naming.BOrd;
import javax.baja.space.BSpace;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;

/**
 * Asks the user for a directory: a dialog with a text field for its ord (the dialog's message widget). OK answers
 * the ord in the field; the close box or Cancel answers null.
 */
public class BDirectoryChooser extends BWidget
{
  public static BDirectoryChooser make(BWidget owner) { return new BDirectoryChooser(owner); }

  protected BDirectoryChooser(BWidget owner) { this.owner = owner; }

  /** The spaces the user may choose in. */
  public void setSpaces(BSpace[] spaces) { this.spaces = spaces; }

  /** Shows the dialog; the ord chosen, or null. */
  public BOrd show()
  {
    BTextField field = new BTextField("");
    int r = BDialog.open(owner, "Choose Directory", field, BDialog.OK_CANCEL);
    String text = field.getText().trim();
    return r == BDialog.OK && text.length() > 0 ? BOrd.make(text) : null;
  }

  private final BWidget owner;
  private BSpace[] spaces;

  public static final Type TYPE = Sys.loadType(BDirectoryChooser.class);
  public Type getType() { return TYPE; }
}
