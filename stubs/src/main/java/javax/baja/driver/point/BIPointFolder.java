// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.driver.point;

import javax.baja.sys.BInterface;

/** A container of proxy points: a point device extension or a point folder. */
public interface BIPointFolder extends BInterface
{
  BPointDeviceExt getDeviceExt();
}
