// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** Marker of framework interfaces (their Type is loaded like a class's). */
public interface BInterface
{
  Type getType();

  boolean equivalent(Object o);
}
