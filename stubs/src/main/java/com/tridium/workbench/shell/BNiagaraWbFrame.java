// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.shell;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbShell;

/** The workbench's main window. */
public class BNiagaraWbFrame extends BWbShell
{
  public BNiagaraWbFrame() {}

  public static final Type TYPE = Sys.loadType(BNiagaraWbFrame.class);
  public Type getType() { return TYPE; }
}
