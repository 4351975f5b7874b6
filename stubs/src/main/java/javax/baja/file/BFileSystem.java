// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import java.io.File;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The local file system. Paths: "/abs" is the absolute path, "!p" is under the framework home
 * (Sys.getBajaHome()), "^p" under the station home, "~p" under the user home; any other path
 * is under the framework home.
 */
public class BFileSystem extends BFileSpace
{
  public static final BFileSystem INSTANCE = new BFileSystem();

  private BFileSystem() { super("file", BOrd.make("file:")); }

  /** The local file at the path. */
  public File pathToLocalFile(FilePath path)
  {
    String b = path.getBody();
    if (b.startsWith("!")) return new File(Sys.getBajaHome(), b.substring(1));
    if (b.startsWith("^")) return new File(Sys.getStationHome(), b.substring(1));
    if (b.startsWith("~")) return new File(Sys.getUserHome(), b.substring(1));
    if (b.startsWith("/")) return new File(b.length() > 2 && b.charAt(2) == ':' ? b.substring(1) : b);
    return new File(Sys.getBajaHome(), b);
  }

  /** The ord of a local file: local:|file:/absolute/path. */
  public BOrd localFileToOrd(File file)
  {
    String p = file.getAbsolutePath().replace(File.separatorChar, '/');
    if (!p.startsWith("/")) p = "/" + p;
    return BOrd.make("local:|file:" + p);
  }

  public BIFileStore getStore(FilePath path)
  {
    return new BLocalFileStore(this, path, pathToLocalFile(path));
  }

  /** The module file named by the body of a module: query ("//module/path"). */
  public BObject resolveModuleFile(String body)
  {
    String b = body;
    while (b.startsWith("/")) b = b.substring(1);
    int slash = b.indexOf('/');
    String module = slash < 0 ? b : b.substring(0, slash);
    String path = slash < 0 ? "" : b.substring(slash + 1);
    ModuleFileStore s = new ModuleFileStore(module, path);
    if (!s.exists()) throw new UnresolvedException("module file not found: module:" + body);
    return (BObject)makeFile(s);
  }

  public BINavNode[] getNavChildren()
  {
    File[] roots = File.listRoots();
    BINavNode[] r = new BINavNode[roots.length];
    for (int i = 0; i < roots.length; ++i) r[i] = (BINavNode)findFile(new FilePath("/" + roots[i].getPath().replace('\\', '/').replaceAll("^/+", "")));
    return r;
  }

  public static final Type TYPE = Sys.loadType(BFileSystem.class);
  public Type getType() { return TYPE; }
}
