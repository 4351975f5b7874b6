// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.collection;

import javax.baja.sys.BInterface;

/** A collection of objects (as a query answers). */
public interface BICollection extends BInterface
{
  BITable toTable();
}
