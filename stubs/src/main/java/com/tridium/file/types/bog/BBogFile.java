// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.file.types.bog;

import java.io.InputStream;
import java.io.OutputStream;
import javax.baja.file.BDataFile;
import javax.baja.file.BIFileStore;
import javax.baja.io.BogDecoder;
import javax.baja.io.BogEncoder;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A bog file: opening it decodes its component tree into a BBogSpace; save writes the tree
 * back (BogEncoder's plain XML).
 */
public class BBogFile extends BDataFile
{
  public BBogFile(BIFileStore store) { super(store); }

  public BBogFile() {}

  /** The open space (opening the file first). */
  public synchronized BBogSpace getBogSpace()
  {
    if (space == null)
    {
      try
      {
        InputStream in = getInputStream();
        BogDecoder d = new BogDecoder(in);
        BValue v;
        try { v = d.decodeDocument(); }
        finally { d.close(); }
        if (!(v instanceof BComponent)) throw new BajaRuntimeException("bog root is not a component: " + getFilePath());
        BBogSpace s = new BBogSpace(this);
        s.setRootComponent((BComponent)v);
        space = s;
        saved = encode();
      }
      catch (RuntimeException e) { throw e; }
      catch (Exception e) { throw new BajaRuntimeException("cannot open " + getFilePath(), e); }
    }
    return space;
  }

  public synchronized boolean isOpen() { return space != null; }

  public synchronized boolean isModified() { return space != null && space.isModified(); }

  /** True when the open tree no longer encodes to what was read or last saved. */
  synchronized boolean isTreeModified()
  {
    if (space == null || saved == null) return false;
    try { return !encode().equals(saved); }
    catch (Exception e) { return true; }
  }

  private String encode() throws java.io.IOException
  {
    java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
    BogEncoder e = new BogEncoder(b);
    e.encodeDocument(space.getRootComponent());
    e.close();
    return b.toString("UTF-8");
  }

  /** Writes the open tree back to the file. */
  public synchronized void save() throws Exception
  {
    if (space == null) return;
    String text = encode();
    OutputStream out = getOutputStream();
    try { out.write(text.getBytes("UTF-8")); }
    finally { out.close(); }
    saved = text;
    space.setModified(false);
  }

  public synchronized void close()
  {
    if (space != null) space.setRootComponent(null);
    space = null;
  }

  /** Drops the open tree and reads the file again. */
  public synchronized void reload()
  {
    close();
    getBogSpace();
  }

  /** The components under the root of the open tree. */
  public BINavNode[] getNavChildren() { return getBogSpace().getNavChildren(); }

  public BINavNode getNavChild(String name) { return getBogSpace().getNavChild(name); }

  public static final Type TYPE = Sys.loadType(BBogFile.class);
  public Type getType() { return TYPE; }

  private BBogSpace space;
  private String saved;
}
