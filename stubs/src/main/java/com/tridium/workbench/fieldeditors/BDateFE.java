// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Edits the date of an absolute time. */
public class BDateFE extends BAbsTimeFE
{
  public BDateFE(BAbsTime value) { super(value); }

  public static final Type TYPE = Sys.loadType(BDateFE.class);
  public Type getType() { return TYPE; }
}
