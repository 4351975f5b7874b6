/*
 * Point manager controller that adds an online/offline choice under the discover command and uses
 * it to route discovery. The two toggles only call setDiscoveryType, which stores the mode and
 * sets both toggles so that exactly one is selected. doDiscover then either runs the base online
 * discovery or submits an offline discovery job through the manager's device extension. The job's
 * ord is attached to the learn pane only when it is neither null nor BOrd.DEFAULT.
 */
package com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.tridium.bacnet.ui.point.BBacnetPointManager;
import com.tridium.bacnet.ui.point.BacnetPointController;

import javax.baja.naming.BOrd;
import javax.baja.sys.Context;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrController;

public class BacnetSpyderPointController extends BacnetPointController
{
    private static final int ONLINE_DISCOVERY=0;
    private static final int OFFLINE_DISCOVERY=1;

    /**
     * Holds ONLINE_DISCOVERY or OFFLINE_DISCOVERY; it is only read when doDiscover runs.
     */
    private int discoveryType;

    public MgrController.IMgrCommand[] getDropDownCommands(MgrController.IMgrCommand cmd)
    {
        // Only the discover command gets the two-entry menu; every other command gets null.
        if(cmd == discover){

            MgrController.IMgrCommand[] discMenu = {

                    this.onlineToggle,this.offlineToggle
            };
            return discMenu;

        }else{
            return null;
        }

    }

    public CommandArtifact doDiscover(Context context)
        throws Exception
    {
        // Both paths return null, so any artifact from the base discovery is dropped.
        if(this.discoveryType==ONLINE_DISCOVERY)
        {
            super.doDiscover(context);
        }
        else
        {
            // Learn mode is turned on before the job is submitted, so the learn pane is visible to
            // receive it.
            learnMode.setSelected(true);
            // Assumes the manager is a BBacnetSpyderPointManager; any other manager type makes
            // this cast throw.
            BOrd orJob = ((BBacnetSpyderPointManager)this.getManager()).getBacnetSpyderPointDeviceExt().submitOfflineDiscoveryJob();
            
            if(orJob!=null)
            {
	            // A default ord counts as no job, and the learn pane is left unchanged.
	            if(!orJob.equals(BOrd.DEFAULT))
	            {
	            	getManager().getLearn().setJob(orJob);
	            }
            }

        }
        return null;
    }

    public final OnlineToggle onlineToggle;
    public final OfflineToggle offlineToggle;

    class OnlineToggle extends MgrController.MgrToggleCommand {

        OnlineToggle(BWidget b) {
            super(b, cplex(), "ptMgr.onlineDisc");
        }

        /**
         * Deselection is ignored, so clicking the selected entry cannot leave both toggles off.
         * Selection goes through setDiscoveryType, which also clears the other toggle.
         */
        public void setSelected(boolean selected) {
            if(selected)
            {
                owner.setDiscoveryType(ONLINE_DISCOVERY);
            }
        }

        public void doSetSelected(boolean selected)
        {
            // Calls the base setSelected directly; if setDiscoveryType called the overridden
            // setSelected instead, the two would call each other without end.
            super.setSelected(selected);
        }

        final BacnetSpyderPointController owner = BacnetSpyderPointController.this;
    }

    class OfflineToggle extends MgrController.MgrToggleCommand {

        OfflineToggle(BWidget b) {
            super(b, cplex(), "ptMgr.offlineDisc");
        }

        public void setSelected(boolean selected) {
            if(selected)
            {
                owner.setDiscoveryType(OFFLINE_DISCOVERY);
            }
        }

        public void doSetSelected(boolean selected){
            super.setSelected(selected);
        }

        final BacnetSpyderPointController owner = BacnetSpyderPointController.this;
    }

    public void setDiscoveryType(int type)
    {
        this.discoveryType=type;
        // Values other than the two constants are stored, but neither toggle changes.
        switch(this.discoveryType)
        {
            case ONLINE_DISCOVERY:
                onlineToggle.doSetSelected(true);
                offlineToggle.doSetSelected(false);
                break;

            case OFFLINE_DISCOVERY:
                onlineToggle.doSetSelected(false);
                offlineToggle.doSetSelected(true);
                break;
        }

    }

    BacnetSpyderPointController(BBacnetPointManager ptMgr)
    {
        super(ptMgr);
        discoveryType=ONLINE_DISCOVERY;
        // Both toggles must exist before setDiscoveryType runs below, because it calls
        // doSetSelected on each.
        onlineToggle = new OnlineToggle(ptMgr);
        offlineToggle = new OfflineToggle(ptMgr);
        setDiscoveryType(ONLINE_DISCOVERY);
    }
    private Lexicon cplex()
    {
        // The toggle labels "ptMgr.onlineDisc" and "ptMgr.offlineDisc" are looked up in this
        // lexicon.
        return BBacnetSpyder.lx;
    }
    
}
