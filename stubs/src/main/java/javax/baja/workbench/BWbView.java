// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;

/**
 * A view: a widget that is loaded with a value (doLoadValue), keeps it as its current value, and
 * saves it back (doSaveValue). The shell activates and deactivates it.
 */
public class BWbView extends BWidget
{
  public BWbView() {}

  /** Loads the value: doLoadValue runs, then the view is not modified (its checked failure comes back unchecked). */
  public void loadValue(BObject value, Context cx)
  {
    currentValue = value;
    try { doLoadValue(value, cx); }
    catch (RuntimeException e) { throw e; }
    catch (Exception e) { throw new javax.baja.sys.BajaRuntimeException(e); }
    modified = false;
  }

  public final void loadValue(BObject value) { loadValue(value, null); }

  protected void doLoadValue(BObject value, Context cx) throws Exception {}

  /** Saves a value (the current one, as a rule): doSaveValue runs, then the view is not modified. */
  public BObject saveValue(BObject value, Context cx) throws Exception
  {
    BObject saved = doSaveValue(value, cx);
    modified = false;
    return saved;
  }

  /** Saves the current value. */
  public BObject saveValue() throws Exception { return saveValue(currentValue, null); }

  protected BObject doSaveValue(BObject value, Context cx) throws CannotSaveException, Exception { return value; }

  public BObject getCurrentValue() { return currentValue; }

  public boolean isModified() { return modified; }
  public void setModified() { modified = true; }
  public void clearModified() { modified = false; }

  /** Called when the shell shows this view. */
  public void activated() {}

  /** Called when the shell stops showing this view. */
  public void deactivated() {}

  /** The tool bar the shell shows for this view (a new, empty one). */
  public BToolBar getViewToolBar() { return new BToolBar(); }

  public BWbShell getWbShell() { return BWbShell.getWbShell(this); }

  /** The widget the view shows (its child "content"), or null. */
  public BWidget getContent()
  {
    Object c = get("content");
    return c instanceof BWidget ? (BWidget)c : null;
  }

  public void setContent(BWidget content)
  {
    if (get("content") != null) remove("content");
    if (content != null) add("content", content);
  }

  private BObject currentValue;
  private boolean modified;

  public static final Type TYPE = Sys.loadType(BWbView.class);
  public Type getType() { return TYPE; }
}
