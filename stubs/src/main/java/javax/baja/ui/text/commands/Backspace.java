// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.text.commands;

import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.text.BTextEditor;

/** Removes the character before the caret (the caret is at the end of the text). */
public class Backspace extends Command
{
  public Backspace(BTextEditor editor)
  {
    super(editor, "Backspace");
    this.editor = editor;
  }

  public CommandArtifact doInvoke()
  {
    String text = editor.getText();
    if (editor.isEditable() && text.length() > 0) editor.setText(text.substring(0, text.length() - 1));
    return null;
  }

  private final BTextEditor editor;
}
