/*
 * Writes an application logic to its bog file each time the station is saved. It holds the parent
 * device's load lock while writing and uses the virtual file name of the logic's Spyder device.
 * Nothing is written when no Spyder device is set.
 */
package com.honeywell.honeywellSLATE.logicContainers;

import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.tridium.sys.station.Station;

import javax.baja.util.BUuid;

final class BApplicationLogicClosure implements Station.SaveListener
{
    public final void stationSave() throws Exception
    {
        final BApplicationLogic owner = this.owner;
        // The lock is read again from the parent on each save and stored on the owner, so the
        // parent must implement ISpyderDevice or the cast fails.
        owner.loadLock = ((ISpyderDevice) this.owner.getParent()).getDeviceLoadLock();
        synchronized (owner.loadLock)
        {
            if (owner.getSpyder() != null) 
            {
            	final BUuid virtualFileName = owner.getSpyder().getVirtualFileName();
                owner.saveToBogFile(virtualFileName);
            }
        }
    }
    
    final BApplicationLogic owner;
    
    BApplicationLogicClosure(final BApplicationLogic owner) {
        this.owner = owner;
    }
    
    public final void stationSaveOk() throws Exception {
    }
    
    public final void stationSaveFail(final String s) throws Exception {
    }
}
