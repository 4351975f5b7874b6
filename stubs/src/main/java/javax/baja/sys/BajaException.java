// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sys;

public class BajaException extends Exception
{
  public BajaException(String msg, Throwable cause) { super(msg, cause); }
}
