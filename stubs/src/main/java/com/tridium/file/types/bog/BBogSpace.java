// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.file.types.bog;

import javax.baja.space.BComponentSpace;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The component space of an open bog file: its root is the file's top component. */
public class BBogSpace extends BComponentSpace
{
  public BBogSpace(BBogFile file)
  {
    super(file.getFileName(), null, file.getAbsoluteOrd());
    this.file = file;
  }

  public BBogFile getBogFile() { return file; }

  /** Modified when marked so or when the tree differs from the file's last read or saved form. */
  public boolean isModified() { return super.isModified() || file.isTreeModified(); }

  public static final Type TYPE = Sys.loadType(BBogSpace.class);
  public Type getType() { return TYPE; }

  private final BBogFile file;
}
