// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A value that reads as a boolean. */
public interface BIBoolean extends BInterface
{
  boolean getBoolean();

  Type TYPE = Sys.loadType(BIBoolean.class);
}
