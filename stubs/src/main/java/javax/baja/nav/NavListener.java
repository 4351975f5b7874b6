// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.nav;

/** Told of changes to the navigation tree. */
public interface NavListener
{
  void navEvent(NavEvent event);
}
