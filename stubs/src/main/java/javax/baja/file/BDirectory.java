// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.baja.nav.BINavNode;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A directory of the file system. */
public class BDirectory extends BAbstractFile
{
  public BDirectory(BIFileStore store) { super(store); }

  /** The files and directories in this directory, by name. */
  public BIFile[] listFiles()
  {
    List<BIFile> l = new ArrayList<BIFile>();
    if (getStore() instanceof BLocalFileStore)
    {
      String[] names = ((BLocalFileStore)getStore()).getLocalFile().list();
      if (names != null)
      {
        Arrays.sort(names);
        for (int i = 0; i < names.length; ++i)
        {
          BIFile f = getFileSpace().findFile(getFilePath().merge(new FilePath(names[i])));
          if (f != null) l.add(f);
        }
      }
    }
    return l.toArray(new BIFile[l.size()]);
  }

  public BINavNode getNavChild(String name)
  {
    return getFileSpace().findFile(getFilePath().merge(new FilePath(name)));
  }

  public BINavNode[] getNavChildren() { return listFiles(); }

  public static final Type TYPE = Sys.loadType(BDirectory.class);
  public Type getType() { return TYPE; }
}
