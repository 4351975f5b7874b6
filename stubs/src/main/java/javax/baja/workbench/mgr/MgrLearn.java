// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.workbench.mgr;

import javax.baja.naming.BOrd;

/** The learn (discovery) part of a manager: the discovery job it shows. */
public class MgrLearn
{
  public BOrd getJob() { return job; }

  public void setJob(BOrd job) { this.job = job; }

  private BOrd job;
}
