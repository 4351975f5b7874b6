// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet;

/** A BACnet service failed: the device answered with an error, a reject or an abort, or not at all. */
public class BacnetException extends Exception
{
  public BacnetException() { super(); }
  public BacnetException(String msg) { super(msg); }
  public BacnetException(String msg, Throwable cause) { super(msg, cause); }
}
