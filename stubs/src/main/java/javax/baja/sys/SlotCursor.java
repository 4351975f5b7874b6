// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

import java.util.List;

/** Walks the slots of a complex: next() moves, get() and slot() answer the current one. */
public class SlotCursor<T extends Slot>
{
  SlotCursor(BComplex owner, List<T> slots)
  {
    this.owner = owner;
    this.slots = slots;
  }

  public boolean next()
  {
    if (index + 1 >= slots.size()) { index = slots.size(); return false; }
    ++index;
    return true;
  }

  /** Moves to the next property whose value is an instance of the class. */
  public boolean next(Class cls)
  {
    while (cls.isArray()) cls = cls.getComponentType();
    while (next())
    {
      Slot s = slot();
      if (s instanceof Property && cls.isInstance(owner.get((Property)s))) return true;
    }
    return false;
  }

  /** Moves to the next property whose value is a component. */
  public boolean nextComponent() { return next(BComponent.class); }

  public T slot() { return slots.get(index); }

  /** The value of the current property. */
  public BValue get() { return owner.get((Property)slots.get(index)); }

  private final BComplex owner;
  private final List<T> slots;
  private int index = -1;
}
