// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/** Edits an absolute time. */
public class BAbsTimeFE extends BWbFieldEditor
{
  public BAbsTimeFE(BAbsTime value) { loadValue(value); }

  public static final Type TYPE = Sys.loadType(BAbsTimeFE.class);
  public Type getType() { return TYPE; }
}
