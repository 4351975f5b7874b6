// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/** Up and down arrows: a click fires increment or decrement. */
public class BSpinnerButton extends BWidget
{
  public static final Topic increment = newTopic(0, null);
  public static final Topic decrement = newTopic(0, null);

  public BSpinnerButton() {}

  public static final Type TYPE = Sys.loadType(BSpinnerButton.class);
}
