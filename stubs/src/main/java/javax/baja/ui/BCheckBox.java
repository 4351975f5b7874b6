// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A check box. */
public class BCheckBox extends BToggleButton
{
  public BCheckBox() {}
  public BCheckBox(String text) { super(text); }
  public BCheckBox(String text, boolean selected) { super(text, selected); }
  public BCheckBox(ToggleCommand command) { super(command); }

  public static final Type TYPE = Sys.loadType(BCheckBox.class);
}
