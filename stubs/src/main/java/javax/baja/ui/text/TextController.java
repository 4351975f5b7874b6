// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.text;

import javax.baja.ui.event.BKeyEvent;

/**
 * Edits a text editor's text from typed keys: a printable character is added at the end, a
 * backspace removes the last character. A read-only editor ignores them.
 */
public class TextController
{
  public TextController() {}

  public BTextEditor getEditor() { return editor; }

  public void keyTyped(BKeyEvent event)
  {
    if (!editor.isEditable()) return;
    char c = event.getKeyChar();
    String text = editor.getText();
    if (c == '\b') { if (text.length() > 0) editor.userEdit(text.substring(0, text.length() - 1)); }
    else if (c >= ' ' && c != 127) editor.userEdit(text + c);
  }

  public void keyPressed(BKeyEvent event) {}

  public void keyReleased(BKeyEvent event) {}

  BTextEditor editor;
}
