// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.io;

import javax.baja.bacnet.BacnetException;

/** An ASN.1 (BACnet application tag) encoding could not be decoded as asked. */
public class AsnException extends BacnetException
{
  public AsnException(String msg) { super(msg); }
}
