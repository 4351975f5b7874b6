// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.text;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BKeyEvent;
import javax.baja.ui.event.BWidgetEvent;

/** A text editor: holds its text; typed keys go to its controller, which edits the text at the end. */
public class BTextEditor extends BWidget
{
  public BTextEditor() { this(""); }

  public BTextEditor(String text)
  {
    this.text = text == null ? "" : text;
    controller = new TextController();
    controller.editor = this;
  }

  public String getText() { return text; }

  public void setText(String text) { this.text = text == null ? "" : text; }

  public boolean isEditable() { return editable; }
  public void setEditable(boolean editable) { this.editable = editable; }

  public boolean isPasteEnabled() { return pasteEnabled; }
  public void setPasteEnabled(boolean enabled) { this.pasteEnabled = enabled; }

  public TextController getController() { return controller; }

  public void setController(TextController controller)
  {
    controller.editor = this;
    this.controller = controller;
  }

  public void keyTyped(BKeyEvent event) { controller.keyTyped(event); }
  public void keyPressed(BKeyEvent event) { controller.keyPressed(event); }
  public void keyReleased(BKeyEvent event) { controller.keyReleased(event); }

  /** Sets the text as the user would: fires modified if it changed. */
  void userEdit(String newText)
  {
    if (newText.equals(getText())) return;
    setText(newText);
    fireModified(new BWidgetEvent(0, this));
  }

  protected String getDumpText() { return getText(); }

  private String text;
  private boolean editable = true;
  private boolean pasteEnabled = true;
  private TextController controller;

  public static final Type TYPE = Sys.loadType(BTextEditor.class);
  public Type getType() { return TYPE; }
}
