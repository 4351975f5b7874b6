// Stand-in for the framework host: written from this project's calls; not the framework's code.
package com.tridium.bacnet.ui.point;

import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.driver.point.BIPointFolder;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.workbench.mgr.MgrController;

import com.tridium.bacnet.job.BBacnetDiscoverPointsJob;

/** The commands of the BACnet point manager; discover runs a point discovery job on the device. */
public class BacnetPointController extends MgrController
{
  public BacnetPointController(BBacnetPointManager manager)
  {
    super(manager);
    discover = new DiscoverCommand(manager);
  }

  /**
   * Discover: submits a point discovery job for the device of the manager's points extension (or
   * folder), shows the learn pane and shows the job there.
   */
  public CommandArtifact doDiscover(Context cx) throws Exception
  {
    BObject v = getManager().getCurrentValue();
    BPointDeviceExt ext = v instanceof BIPointFolder ? ((BIPointFolder)v).getDeviceExt() : null;
    if (!(ext instanceof BBacnetPointDeviceExt)) return null;
    learnMode.setSelected(true);
    BOrd job = new BBacnetDiscoverPointsJob((BBacnetPointDeviceExt)ext).submit(cx);
    if (job != null) getManager().getLearn().setJob(job);
    return null;
  }

  /** The discover command. */
  public final IMgrCommand discover;

  class DiscoverCommand extends Command implements IMgrCommand
  {
    DiscoverCommand(BBacnetPointManager owner) { super(owner, "Discover"); }

    public CommandArtifact doInvoke() throws Exception { return doDiscover(null); }
  }
}
