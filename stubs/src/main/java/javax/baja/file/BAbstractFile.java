// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A file object over its store. */
public abstract class BAbstractFile extends BObject implements BIFile
{
  public BAbstractFile(BIFileStore store) { this.store = store; }

  public BAbstractFile() {}

  public BIFileStore getStore() { return store; }

  public BFileSpace getFileSpace() { return store.getFileSpace(); }
  public FilePath getFilePath() { return store.getFilePath(); }
  public String getFileName() { return store.getFileName(); }
  public boolean isDirectory() { return store.isDirectory(); }
  public InputStream getInputStream() throws IOException { return store.getInputStream(); }
  public OutputStream getOutputStream() throws IOException { return store.getOutputStream(); }
  public byte[] read() throws IOException { return store.read(); }
  public void write(byte[] content) throws IOException { store.write(content); }
  public void delete() throws IOException { store.delete(); }

  /** local:|file:&lt;path&gt; for local files, local:|module://m/p for module files. */
  public BOrd getAbsoluteOrd()
  {
    if (store instanceof ModuleFileStore) return BOrd.make("local:|" + store);
    return BOrd.make("local:|" + getFilePath());
  }

  public BOrd getNavOrd() { return getAbsoluteOrd(); }

  public String getNavName() { return getFileName(); }
  public String getNavDisplayName(Context cx) { return getFileName(); }

  public BINavNode getNavChild(String name) { return null; }
  public BINavNode[] getNavChildren() { return new BINavNode[0]; }

  public String toString(Context cx) { return getFileName(); }
  public String toString() { return String.valueOf(store); }

  public boolean equals(Object o)
  {
    return o instanceof BAbstractFile && o.getClass() == getClass() && String.valueOf(((BAbstractFile)o).store).equals(String.valueOf(store));
  }

  public int hashCode() { return String.valueOf(store).hashCode(); }

  public static final Type TYPE = Sys.loadType(BAbstractFile.class);

  private BIFileStore store;
}
