// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.data;

import javax.baja.sys.BInterface;

/** A plain data value (number, text, boolean, ...). */
public interface BIDataValue extends BInterface
{
}
