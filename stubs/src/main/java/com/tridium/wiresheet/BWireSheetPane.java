// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.wiresheet;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** The sheet inside a wire sheet view (nothing is drawn). */
public class BWireSheetPane extends BWidget
{
  public BWireSheetPane() {}

  public static final Type TYPE = Sys.loadType(BWireSheetPane.class);
  public Type getType() { return TYPE; }
}
