// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A file store on the local disk. */
public class BLocalFileStore extends BObject implements BIFileStore
{
  public BLocalFileStore(BFileSpace space, FilePath path, File file)
  {
    this.space = space;
    this.path = path;
    this.file = file;
  }

  public File getLocalFile() { return file; }

  public BFileSpace getFileSpace() { return space; }
  public FilePath getFilePath() { return path; }
  public String getFileName() { return file.getName(); }

  public String getExtension()
  {
    String n = file.getName();
    int dot = n.lastIndexOf('.');
    return dot < 0 ? "" : n.substring(dot + 1);
  }

  public boolean exists() { return file.exists(); }
  public boolean isDirectory() { return file.isDirectory(); }

  public InputStream getInputStream() throws IOException { return new FileInputStream(file); }

  public OutputStream getOutputStream() throws IOException
  {
    File p = file.getParentFile();
    if (p != null && !p.exists()) p.mkdirs();
    return new FileOutputStream(file);
  }

  public byte[] read() throws IOException { return readAll(getInputStream()); }

  public void write(byte[] content) throws IOException
  {
    OutputStream out = getOutputStream();
    try { out.write(content); } finally { out.close(); }
  }

  public void delete() throws IOException
  {
    if (file.exists() && !FileUtil.deleteTree(file)) throw new IOException("cannot delete " + file);
  }

  static byte[] readAll(InputStream in) throws IOException
  {
    try
    {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      int n;
      while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
      return b.toByteArray();
    }
    finally { in.close(); }
  }

  public String toString() { return file.toString(); }

  public static final Type TYPE = Sys.loadType(BLocalFileStore.class);

  private final BFileSpace space;
  private final FilePath path;
  private final File file;
}
