// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import javax.baja.naming.BOrd;

/**
 * A link from a slot of a source component to a slot of the component holding the link. While it
 * is a property of its target it is active: the source holds a knob for it.
 */
public class BLink extends BStruct
{
  public static final Property sourceOrd = newProperty(0, BOrd.NULL, null);
  public static final Property sourceSlotName = newProperty(0, "", null);
  public static final Property targetSlotName = newProperty(0, "", null);
  public static final Property enabled = newProperty(0, true, null);

  public BLink() {}

  public BLink(BOrd sourceOrd, String sourceSlotName, String targetSlotName, boolean enabled)
  {
    setSourceOrd(sourceOrd);
    setSourceSlotName(sourceSlotName);
    setTargetSlotName(targetSlotName);
    setEnabled(enabled);
  }

  public BLink(BComponent source, String sourceSlotName, String targetSlotName, boolean enabled)
  {
    this(source.getHandleOrd(), sourceSlotName, targetSlotName, enabled);
    this.source = source;
  }

  public BOrd getSourceOrd() { return (BOrd)get(sourceOrd); }
  public void setSourceOrd(BOrd v) { set(sourceOrd, v, null); }
  public String getSourceSlotName() { return getString(sourceSlotName); }
  public void setSourceSlotName(String v) { setString(sourceSlotName, v, null); }
  public String getTargetSlotName() { return getString(targetSlotName); }
  public void setTargetSlotName(String v) { setString(targetSlotName, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public BComponent getTargetComponent()
  {
    BComplex p = getParent();
    return p instanceof BComponent ? (BComponent)p : null;
  }

  /** The source, resolved from the given target when the link is not yet in it. */
  BComponent findSource(BComponent target)
  {
    if (source != null && !source.getHandleOrd().equals(getSourceOrd())) source = null;
    if (source != null) return source;
    BOrd o = getSourceOrd();
    if (o == null || o.isNull()) return null;
    try
    {
      BObject x = o.get(target.getComponentSpace() != null ? (BObject)target.getComponentSpace() : target);
      return x instanceof BComponent ? (BComponent)x : null;
    }
    catch (Exception e) { return null; }
  }

  public BComponent getSourceComponent()
  {
    // the source found before holds only while the link's ord still names it
    if (source != null && !source.getHandleOrd().equals(getSourceOrd())) source = null;
    if (source == null)
    {
      BOrd o = getSourceOrd();
      BComponent t = getTargetComponent();
      if (o != null && !o.isNull() && t != null)
      {
        try { BObject x = o.get(t.getComponentSpace() != null ? (BObject)t.getComponentSpace() : t); if (x instanceof BComponent) source = (BComponent)x; }
        catch (Exception e) {}
      }
    }
    return source;
  }

  public Slot getSourceSlot()
  {
    BComponent s = getSourceComponent();
    return s == null ? null : s.getSlot(getSourceSlotName());
  }

  public Slot getTargetSlot()
  {
    BComponent t = getTargetComponent();
    return t == null ? null : t.getSlot(getTargetSlotName());
  }

  public boolean isActive() { return knob != null; }

  /** The source side of the link while it is active. */
  public Knob getKnob() { return knob; }

  public void activate() { activate(null); }

  void activate(Context cx)
  {
    if (knob != null) return;
    BComponent s = getSourceComponent();
    if (s == null || getTargetComponent() == null) return;
    knob = new Knob(this, s);
    s.addKnob(knob, cx);
  }

  public void deactivate()
  {
    deactivate(getTargetComponent(), null);
  }

  void deactivate(BComponent target, Context cx)
  {
    if (knob == null) return;
    Knob k = knob;
    knob = null;
    k.getSourceComponent().removeKnob(this, cx);
  }

  public BValue newCopy(boolean exact)
  {
    BLink l = (BLink)super.newCopy(exact);
    l.source = source;
    return l;
  }

  private BComponent source;
  private Knob knob;

  public static final Type TYPE = Sys.loadType(BLink.class);
}
