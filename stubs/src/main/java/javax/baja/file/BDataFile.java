// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A plain data file. */
public class BDataFile extends BAbstractFile
{
  public BDataFile(BIFileStore store) { super(store); }

  public BDataFile() {}

  public static final Type TYPE = Sys.loadType(BDataFile.class);
  public Type getType() { return TYPE; }
}
