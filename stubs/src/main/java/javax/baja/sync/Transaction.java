// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.sync;

import javax.baja.sys.BasicContext;

/**
 * A group of changes made with this context. The stand-in applies each change as it is made,
 * so commit has nothing left to do.
 */
public class Transaction extends BasicContext
{
  public Transaction() {}

  public void commit() throws Exception {}
}
