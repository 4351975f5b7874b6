// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BScrollBar;
import javax.baja.ui.enums.BOrientation;
import javax.baja.ui.text.BTextEditor;

/** A scrolling multi-line text editor: its content is a text editor, which holds the text. */
public class BTextEditorPane extends BPane
{
  public BTextEditorPane() { setContent(new BTextEditor()); }
  public BTextEditorPane(int rows, int columns) { this(); this.rows = rows; this.columns = columns; }
  public BTextEditorPane(String text, int rows, int columns, boolean editable) { this(rows, columns); setText(text); setEditable(editable); }

  public BTextEditor getEditor() { return (BTextEditor)getChildWidget("content"); }
  public void setContent(BTextEditor editor) { putChildWidget("content", editor); }

  public BScrollBar getHscrollBar() { return hscrollBar; }
  public BScrollBar getVscrollBar() { return vscrollBar; }

  public void setVisibleRows(int rows) { this.rows = rows; }
  public void setVisibleColumns(int columns) { this.columns = columns; }

  public String getText() { return getEditor().getText(); }
  public void setText(String text) { getEditor().setText(text); }

  public boolean isEditable() { return getEditor().isEditable(); }
  public void setEditable(boolean editable) { getEditor().setEditable(editable); }

  /**
   * These scroll bars are never tied to the editor, so they scroll nothing, unlike the framework's
   * pane, whose bars scroll the text; rows and columns likewise size nothing.
   */
  private final BScrollBar hscrollBar = new BScrollBar(BOrientation.horizontal);
  private final BScrollBar vscrollBar = new BScrollBar(BOrientation.vertical);
  private int rows = 10, columns = 40;

  public static final Type TYPE = Sys.loadType(BTextEditorPane.class);
}
