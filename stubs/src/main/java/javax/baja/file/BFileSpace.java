// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import java.io.File;
import java.io.IOException;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.space.BSpace;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A space of files: finds, makes and names its files by path. */
public abstract class BFileSpace extends BSpace
{
  protected BFileSpace(String name, BOrd ordInHost) { super(name, null, ordInHost); }

  /** The store at the path (whether or not a file exists there). */
  public abstract BIFileStore getStore(FilePath path);

  /** The file at the path, or null when there is none. */
  public BIFile findFile(FilePath path)
  {
    BIFileStore s = getStore(path);
    if (s == null || !s.exists()) return null;
    String key = String.valueOf(s);
    synchronized (files)
    {
      BIFile f = files.get(key);
      if (f == null || f.isDirectory() != s.isDirectory())
      {
        f = makeFile(s);
        files.put(key, f);
      }
      return f;
    }
  }

  /** Makes an empty file at the path (and its parent directories), or answers the existing one. */
  public BIFile makeFile(FilePath path) throws IOException
  {
    BIFileStore s = getStore(path);
    if (!s.exists()) s.write(new byte[0]);
    return findFile(path);
  }

  /** Makes the directory at the path (and its parents), or answers the existing one. */
  public BDirectory makeDir(FilePath path) throws IOException
  {
    BIFileStore s = getStore(path);
    if (s instanceof BLocalFileStore)
    {
      File f = ((BLocalFileStore)s).getLocalFile();
      if (!f.isDirectory() && !f.mkdirs()) throw new IOException("cannot make directory " + f);
    }
    return (BDirectory)findFile(path);
  }

  /** The file object for a store: a directory, a bog file (.bog, .libbog, .palette) or a data file. */
  public static BIFile makeFile(BIFileStore s)
  {
    if (s.isDirectory()) return new BDirectory(s);
    String ext = s.getExtension();
    if (ext.equalsIgnoreCase("bog") || ext.equalsIgnoreCase("libbog") || ext.equalsIgnoreCase("palette"))
      return new com.tridium.file.types.bog.BBogFile(s);
    return new BDataFile(s);
  }

  public BINavNode[] getNavChildren() { return new BINavNode[0]; }

  public static final Type TYPE = Sys.loadType(BFileSpace.class);

  /** The file objects made so far, by store (so an open bog stays open across resolves). */
  private final java.util.Map<String, BIFile> files = new java.util.HashMap<String, BIFile>();
}
