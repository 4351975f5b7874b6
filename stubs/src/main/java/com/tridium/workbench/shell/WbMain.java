// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.shell;

import javax.baja.naming.BOrd;
import javax.baja.workbench.BWbShell;

/** The workbench's entry points that the code calls. */
public class WbMain
{
  /**
   * Opens a help document in the shell's help browser. There is no help browser here: the ord is
   * kept as the last help opened.
   */
  public static void openHelp(BWbShell shell, BOrd ord)
  {
    lastHelp = ord;
  }

  /** The ord of the help document last opened, or null. */
  public static BOrd getLastHelp() { return lastHelp; }

  private static BOrd lastHelp;
}
