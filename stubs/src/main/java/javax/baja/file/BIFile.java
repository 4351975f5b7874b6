// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;

/** A file or directory. */
public interface BIFile extends BINavNode
{
  BIFileStore getStore();
  BFileSpace getFileSpace();
  FilePath getFilePath();
  String getFileName();
  boolean isDirectory();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  byte[] read() throws IOException;
  void write(byte[] content) throws IOException;
  void delete() throws IOException;
  BOrd getAbsoluteOrd();
}
