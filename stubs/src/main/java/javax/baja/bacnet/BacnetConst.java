// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

import javax.baja.sys.BFacets;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

/** Constants of the BACnet driver. */
public interface BacnetConst
{
  /** Context of a change that came from the device: it is not written back to the device. */
  Context noWrite = new BasicContext(BFacets.make("noWrite", true));

  /** Context asking a value for the form it takes in a name (e.g. analogValue_1). */
  Context nameContext = new BasicContext(BFacets.make("bacnetName", true));

  /** An object instance number that is not configured (also the wildcard device instance). */
  int UNCONFIGURED_INSTANCE = 4194303;
}
