package com.honeywell.honeywellSLATE.deviceModes.common.station;

import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.BOnlineDebuggingMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.sys.BBoolean;

/**
 *  CommonStateThread is responsible for executing the start and stop of the application logic. 
 */
public class CommonStateThread extends java.lang.Thread 
{

	IDeviceMode objDevice;
	BPiranhaMode objPiranhaMode;

	public void run() 
	{
		// On the thread path the busy flag is cleared whether or not the change succeeds.
		try
		{
			ChangeState(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			((ISpyderDevice)objDevice).setBusyFlagAction(BBoolean.make(false));
			// objPiranhaMode is set in ChangeState before the call that can throw, so the type
			// name here is the mode the change was attempted on.
			String c= objPiranhaMode.getType().getTypeName();
			//In online debugging mode, clean up the online debugging thread
			if(c.equalsIgnoreCase("OnlineDebuggingMode"))
				((BOnlineDebuggingMode)objPiranhaMode).cleanUpOdThread((ISpyderDevice)objDevice,true);
		}
	}

	/**
	 * Applies the device's requested state through its current mode object. CommonModeThread calls
	 * this directly, not through start(), so it runs on the caller's thread.
	 */
	public void ChangeState(boolean bShouldClearBusy) throws Exception 
	{
		objPiranhaMode = objDevice.getObjPiranhaMode ();
		objPiranhaMode.ChangeState(objDevice.getRequestedState());
		
		//clear mode related exclusive command operation in progress state
		if(bShouldClearBusy)
			((ISpyderDevice)objDevice).setBusyFlagAction(BBoolean.make(false));
	}
	
	//////////////////////////////////////////////////////////////////
	// Private Implementation
	//////////////////////////////////////////////////////////////////

	private final void resetFields()
	{
		objDevice = null;
		objPiranhaMode = null;
	}
	
	
	//////////////////////////////////////////////////////////////////
	// Constructor Method
	//////////////////////////////////////////////////////////////////
	
	public CommonStateThread(IDeviceMode objDevice)
	{
		// Fields start null; only the device reference is kept.
		resetFields();		
		
		this.objDevice = objDevice;
	}

}
