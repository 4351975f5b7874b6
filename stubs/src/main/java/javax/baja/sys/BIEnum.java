// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

/** A value that reads as an enum. */
public interface BIEnum extends BInterface
{
  BEnum getEnum();

  Type TYPE = Sys.loadType(BIEnum.class);
}
