// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import javax.baja.naming.BOrd;

/** The source side of a link: held by the source component for each active link out of it. */
public class Knob
{
  Knob(BLink link, BComponent source)
  {
    this.link = link;
    this.source = source;
  }

  public BLink getLink() { return link; }
  public BComponent getSourceComponent() { return source; }
  public String getSourceSlotName() { return link.getSourceSlotName(); }
  public BComponent getTargetComponent() { return link.getTargetComponent(); }
  public String getTargetSlotName() { return link.getTargetSlotName(); }

  public BOrd getTargetOrd()
  {
    BComponent t = getTargetComponent();
    return t == null ? BOrd.NULL : t.getHandleOrd();
  }

  public String toString() { return getSourceSlotName() + " -> " + getTargetOrd() + "/" + getTargetSlotName(); }

  private final BLink link;
  private final BComponent source;
}
