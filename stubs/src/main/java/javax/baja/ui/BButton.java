// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A push button. */
public class BButton extends BAbstractButton
{
  public BButton() {}
  public BButton(String text) { super(text); }
  public BButton(BImage image) { super(image); }
  public BButton(BImage image, String text) { super(image, text); }
  public BButton(Command command) { setCommand(command); }
  public BButton(Command command, boolean useIcon, boolean useLabel) { setCommand(command, useIcon, useLabel); }

  public static final Type TYPE = Sys.loadType(BButton.class);
}
