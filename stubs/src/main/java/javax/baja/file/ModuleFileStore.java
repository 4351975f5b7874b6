// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import javax.baja.sys.BObject;

/** A read-only file of a module: module://M/p is the classpath resource p. */
public class ModuleFileStore extends BObject implements BIFileStore
{
  public ModuleFileStore(String module, String path)
  {
    while (path.startsWith("/")) path = path.substring(1);
    this.module = module;
    this.path = path;
  }

  private URL url()
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    // The module name plays no part in this lookup: the path is found on the classpath, context
    // loader first, so one path in two modules gives one resource, unlike the framework, which
    // reads the named module.
    URL u = cl == null ? null : cl.getResource(path);
    if (u == null) u = ModuleFileStore.class.getClassLoader().getResource(path);
    return u;
  }

  public BFileSpace getFileSpace() { return null; }
  public FilePath getFilePath() { return new FilePath("/" + path); }

  public String getFileName() { return path.substring(path.lastIndexOf('/') + 1); }

  public String getExtension()
  {
    String n = getFileName();
    int dot = n.lastIndexOf('.');
    return dot < 0 ? "" : n.substring(dot + 1);
  }

  public boolean exists() { return url() != null; }
  public boolean isDirectory() { return path.length() == 0 || path.endsWith("/"); }

  public InputStream getInputStream() throws IOException
  {
    URL u = url();
    if (u == null) throw new IOException("module file not found: module://" + module + "/" + path);
    return u.openStream();
  }

  public OutputStream getOutputStream() throws IOException { throw new IOException("module files are read-only"); }

  public byte[] read() throws IOException { return BLocalFileStore.readAll(getInputStream()); }

  public void write(byte[] content) throws IOException { throw new IOException("module files are read-only"); }

  public void delete() throws IOException { throw new IOException("module files are read-only"); }

  public String toString() { return "module://" + module + "/" + path; }

  private final String module;
  private final String path;
}
