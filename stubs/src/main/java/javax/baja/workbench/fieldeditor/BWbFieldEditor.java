// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.fieldeditor;

import com.tridium.workbench.fieldeditors.BAbsTimeFE;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.workbench.CannotSaveException;

/**
 * Edits one value: loadValue shows it, saveValue answers the value as edited. Nothing is drawn;
 * setValue is the user's edit (it fires modified).
 */
public class BWbFieldEditor extends BWidget
{
  public BWbFieldEditor() {}

  /** An editor for the value's type (an absolute time editor for BAbsTime), loaded with it. */
  public static BWbFieldEditor makeFor(BObject value)
  {
    BWbFieldEditor fe = value instanceof BAbsTime ? new BAbsTimeFE((BAbsTime)value) : new BWbFieldEditor();
    fe.loadValue(value);
    return fe;
  }

  /**
   * Edits a value in a dialog (the editor is the dialog's message widget) and answers the value
   * as edited on OK, or null on Cancel or the close box.
   */
  public static BObject dialog(BWidget owner, String title, BObject value) throws Exception
  {
    BWbFieldEditor fe = makeFor(value);
    int r = BDialog.open(owner, title, fe, BDialog.OK_CANCEL);
    return r == BDialog.OK ? fe.saveValue() : null;
  }

  public void loadValue(BObject value) { loadValue(value, null); }

  public void loadValue(BObject value, Context cx) { this.value = value; }

  public BObject saveValue() throws CannotSaveException, Exception { return saveValue(value, null); }

  /** The value as edited (the given value is the one loaded or a base to save onto). */
  public BObject saveValue(BObject value, Context cx) throws CannotSaveException, Exception { return this.value; }

  /** The user's edit of the value. */
  public void setValue(BObject value)
  {
    if (readonly) return;
    this.value = value;
    fireModified(new BWidgetEvent(0, this));
  }

  public void setReadonly(boolean readonly) { this.readonly = readonly; }

  protected String getDumpValue() { return String.valueOf(value); }

  private BObject value;
  private boolean readonly;

  public static final Type TYPE = Sys.loadType(BWbFieldEditor.class);
  public Type getType() { return TYPE; }
}
