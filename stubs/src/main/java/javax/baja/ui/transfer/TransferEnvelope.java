// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui.transfer;

import java.util.HashMap;
import javax.baja.space.Mark;

/** The data of a drag or a copy, by format. */
public class TransferEnvelope
{
  public static TransferEnvelope make(Mark mark)
  {
    TransferEnvelope env = new TransferEnvelope();
    env.data.put(TransferFormat.mark, mark);
    return env;
  }

  /** The data in the given format, or null if the envelope has none in it. */
  public Object getData(TransferFormat format) { return data.get(format); }

  private final HashMap data = new HashMap();
}
