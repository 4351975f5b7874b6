// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public interface Property extends Slot
{
  BValue getDefaultValue();
  Type getType();
  boolean isEquivalentToDefaultValue(BValue v);
}
