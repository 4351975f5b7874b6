// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.ui.event.BInputEvent;

/** What a hyperlink asks the shell to open: the ord, and the input event that asked. */
public class HyperlinkInfo
{
  public HyperlinkInfo(BOrd ord) { this(ord, null); }

  public HyperlinkInfo(BOrd ord, BInputEvent event)
  {
    this.ord = ord;
    this.event = event;
  }

  public BOrd getOrd() { return ord; }
  public BInputEvent getEvent() { return event; }

  public String toString() { return String.valueOf(ord); }

  private final BOrd ord;
  private final BInputEvent event;
}
