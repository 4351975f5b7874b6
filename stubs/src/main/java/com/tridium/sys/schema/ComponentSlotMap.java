// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.sys.schema;

import javax.baja.sys.BComplex;

/** The slot table of a complex (reached through BComplex.fw). */
public class ComponentSlotMap
{
  public ComponentSlotMap(BComplex owner) { this.owner = owner; }

  /** A slot name not yet used in the complex: the base, else base1, base2, ... */
  public String generateUniqueSlotName(String base)
  {
    if (owner.getSlot(base) == null) return base;
    for (int i = 1; ; ++i) if (owner.getSlot(base + i) == null) return base + i;
  }

  private final BComplex owner;
}
