// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.xml;

/** XML parse or content error. */
public class XException extends RuntimeException
{
  public XException(String msg) { super(msg); }
  public XException(String msg, Throwable cause) { super(msg, cause); }
}
