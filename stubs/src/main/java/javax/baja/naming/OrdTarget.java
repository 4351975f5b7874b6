// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;

/** The result of resolving an ord: the object it names. */
public class OrdTarget
{
  public OrdTarget(BOrd ord, BObject object)
  {
    this.ord = ord;
    this.object = object;
  }

  public BObject get() { return object; }

  /** The component named, or the component holding the value named. */
  public BComponent getComponent()
  {
    if (object instanceof BComponent) return (BComponent)object;
    if (object instanceof BComplex) return ((BComplex)object).getParentComponent();
    return null;
  }

  /** The file path of the file named (null when the target is no file). */
  public javax.baja.file.FilePath getFilePath()
  {
    if (object instanceof javax.baja.file.BIFile) return ((javax.baja.file.BIFile)object).getFilePath();
    return null;
  }

  public String toString() { return ord + " -> " + object; }

  private final BOrd ord;
  private final BObject object;
}
