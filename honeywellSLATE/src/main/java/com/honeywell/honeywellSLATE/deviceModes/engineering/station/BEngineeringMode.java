/*
 * Station type for the engineering device mode. Initialize, CleanUp and ChangeState each pass
 * their arguments unchanged to BPiranhaMode, so this mode behaves exactly like the base. It
 * differs only in its own registered Type, which is what getType returns.
 */
package com.honeywell.honeywellSLATE.deviceModes.engineering.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEngineeringMode extends BPiranhaMode
{
    public Type getType() { return TYPE; }
    /**
     * Loading the Type through Sys registers this class with the framework's type system.
     */
    public static final Type TYPE = Sys.loadType(BEngineeringMode.class);
        
    public void Initialize( BApplicationLogic app, int socketNumber, BPiranhaModeEnum mode ) throws Exception
    {
        super.Initialize( app, socketNumber, mode );
    }
    
    public void CleanUp( boolean forSaving , IDeviceMode oldMode )
    {
        super.CleanUp( forSaving , oldMode );
    }
      
    public void ChangeState(BPiranhaStateEnum newState) throws Exception 
    {
    	super.ChangeState(newState);
    }
}
