// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.workbench.job;

import javax.baja.job.BJob;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/** Shows the progress of a job (it holds the job; nothing is drawn). */
public class BJobBar extends BWidget
{
  public BJobBar() {}

  public void load(BJob job) { this.job = job; }

  protected String getDumpValue() { return job == null ? null : String.valueOf(job.getJobState()); }

  private BJob job;

  public static final Type TYPE = Sys.loadType(BJobBar.class);
  public Type getType() { return TYPE; }
}
