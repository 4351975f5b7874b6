// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.text.BTextEditor;

/**
 * A one-line text field: a text editor (its controller edits the text from typed keys and the
 * field fires modified when a key changed it) with a width in columns.
 */
public class BTextField extends BTextEditor
{
  public BTextField() {}
  public BTextField(String text) { setText(text); }
  public BTextField(String text, int visibleColumns) { setText(text); this.visibleColumns = visibleColumns; }
  public BTextField(String text, int visibleColumns, boolean editable) { this(text, visibleColumns); setEditable(editable); }

  /** The field is its own editor. */
  public BTextEditor getEditor() { return this; }

  public boolean getEditable() { return isEditable(); }

  public void setVisibleColumns(int visibleColumns) { this.visibleColumns = visibleColumns; }

  public void setExpandHeight(boolean expandHeight) { this.expandHeight = expandHeight; }

  private int visibleColumns = 20;
  private boolean expandHeight;

  public static final Type TYPE = Sys.loadType(BTextField.class);
  public Type getType() { return TYPE; }
}
