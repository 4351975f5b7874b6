// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Edits the time of day of an absolute time. */
public class BTimeFE extends BAbsTimeFE
{
  public BTimeFE(BAbsTime value) { super(value); }

  public static final Type TYPE = Sys.loadType(BTimeFE.class);
  public Type getType() { return TYPE; }
}
