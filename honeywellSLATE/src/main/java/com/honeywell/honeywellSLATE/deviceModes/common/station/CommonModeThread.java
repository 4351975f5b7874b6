package com.honeywell.honeywellSLATE.deviceModes.common.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.engineering.station.BEngineeringMode;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.BOnlineDebuggingMode;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellSLATE.deviceModes.simulation.station.BSimulationMode;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.control.ext.BNullProxyExt;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;

/**
 * This class is responsible for activating different modes of BAS operation.
 * 
 *         The different modes of BAS operation are <ul>
 *         <li>Engineering mode
 *         <li>Online Debugging Mode
 *         <li>Monitoring Mode
 *         <li>Simulation Mode </ul> This class is also responsible for
 *         auto-stopping and auto-starting the application logic before and
 *         after the device mode change.
 */
public class CommonModeThread extends java.lang.Thread 
{
	
	private IDeviceMode objDevice;
	/**
	 * This stores the reference of the previously active device mode.
	 */
	private BPiranhaMode objPrevPiranhaMode;
	/**
	 * This stores the reference of the BOnlineDebuggingMode instance to be
	 * activated.
	 */
	private BOnlineDebuggingMode ObjODMode;
	/**
	 * This stores the reference of the BEngineeeringMode instance to be
	 * activated.
	 */
	private BEngineeringMode ObjEnggMode;
	private BSimulationMode ObjSimMode;
	/**
	 * This stores the reference of the previously active mode enum.
	 */
	private BPiranhaModeEnum objPrevModeEnum;
	private IODNetworkHandler objODNetworkHandler;

	private IOnlineNetworkInterfaceHandler ObjOnlineNetHandler;

	/**
	 * Runs one mode change in order: capture the old mode, stop logic unless already stopped,
	 * clean up the old mode, switch, copy simulation settings across, restart. On any exception
	 * the previous mode object, effective mode and requested mode are restored and the busy flag is
	 * cleared.
	 */
	public void run() 
	{
		// this reference is needed to invoke "componentNotInUse()"
		// call as in the 'finally' block
		BApplicationLogic logic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
		try
		{
			if(null != logic)
				logic.componentInUse();

			objPrevPiranhaMode = objDevice.getObjPiranhaMode();
			objPrevModeEnum =  objDevice.getEffectiveMode();
			BSimulationMode BSimMode=null;
			boolean bIsStartTimeSimulationSet=objPrevPiranhaMode.getIsStartTimeSimulationSet();
			boolean bIsDoSimulationASAP=objPrevPiranhaMode.getDoSimulationASAP();
			 

			BAbsTime objSimulationStartTime;
			 
			if(bIsStartTimeSimulationSet)
				objSimulationStartTime=objPrevPiranhaMode.getStartTimeOfSimulation();
			else
				objSimulationStartTime=BAbsTime.now();
			int objSimulationMode=objPrevPiranhaMode.getModeOfSimulation();
			BTime objSimDuration=objPrevPiranhaMode.getDurationOfSimulation();
			int objNoOfSteps=objPrevPiranhaMode.getNoOfSimulationSteps();
			 
			// Ordinal 1 of the effective state is taken as already stopped, so the stop step is
			// skipped only then.
			if (objDevice.getEffectiveState().getOrdinal()!=1)
				AutoStopMode();
			// The old mode is cleaned up before the switch so the new mode initializes against a
			// released controller state.
			objPrevPiranhaMode.CleanUp(false,objDevice);
			SwitchMode(logic);
			
			
			// Re-read after the switch, since SwitchMode replaces the device's mode object.
			BPiranhaMode CurrentMode=objDevice.getObjPiranhaMode();
			
			// Simulation settings were captured from the old mode before cleanup and are copied
			// onto the new one so they survive any mode change.
			CurrentMode.setStartTimeOfSimulation(objSimulationStartTime);
			CurrentMode.setModeOfSimulation(objSimulationMode);
			CurrentMode.setDurationOfSimulation(objSimDuration);
			CurrentMode.setNoOfSimulationSteps(objNoOfSteps);
			CurrentMode.setIsStartTimeSimulationSet(bIsStartTimeSimulationSet);
				CurrentMode.setDoSimulationASAP(bIsDoSimulationASAP);
				
			
				
			
			AutoStartMode();
		}
		catch(Exception e)
		{
			// Clean up whichever mode object is current, which may be the partly initialized new
			// mode, before putting back the previous one.
			objDevice.getObjPiranhaMode().CleanUp(false,objDevice);
			objDevice.setObjPiranhaMode(objPrevPiranhaMode);
			objDevice.setRequestedMode(objPrevModeEnum);
			objDevice.setEffectiveMode(objPrevModeEnum);
			((ISpyderDevice)objDevice).setBusyFlagAction(BBoolean.FALSE);
		}
		finally
		{
			if(null != logic)
				logic.componentNotInUse();

			//release the references to listed
			logic = null;
			// Runs on success and failure alike, but skips the previous mode when it was put back on
			// the device; objPrevPiranhaMode is dereferenced here, so a failure before it is assigned
			// would throw again from finally.
			if(objDevice.getObjPiranhaMode() != objPrevPiranhaMode)
				objPrevPiranhaMode.removeAll();
			// Clears all references so this thread object keeps nothing alive after it finishes.
			resetFields();
		}
	}

	/**
	 * Effective mode and the in-progress flag are updated only when the matching Perform method
	 * returns without throwing; ordinal 2 always throws, and any other ordinal switches nothing
	 * but is still made effective.
	 */
	private final void SwitchMode(BApplicationLogic logic) throws Exception 
	{
		int modeOrdinal=objDevice.getRequestedMode().getOrdinal();
		switch(modeOrdinal)
		{
			case 0:
				PerformEngineeringOperations(logic);
				break;
			case 1:
				PerformOnlineDebuggingOpertions(logic);
				break;
			case 2:
				throw new Exception("Montioring Mode is not Supported in Phase 2");
			case 3:
				PerformSimulationOpertions(logic);
				break;
		}
		
		objDevice.setEffectiveMode(objDevice.getRequestedMode());
		objDevice.setModeChangeInProgress(false);
	}

	/**
	 * Passing true makes the state change clear the device busy flag once logic is started.
	 */
	private final void AutoStartMode() throws Exception 
	{ //This method is used for starting the application logic after the Device mode has changed.
		objDevice.setSErrorStatus(BDeviceModeActions.lx.getText("BXL10NextGen.StateChangeInAction"));
		objDevice.setRequestedState(BPiranhaStateEnum.Started);;
		CommonStateThread stateT=new CommonStateThread(objDevice);
		stateT.ChangeState(true);
		
	}

	/**
	 * Passing false keeps the busy flag set, because the mode switch still follows.
	 */
	private final void AutoStopMode() throws Exception 
	{ //This method is used for stopping the application logic before the Device mode has changed.
		objDevice.setSErrorStatus(BDeviceModeActions.lx.getText("BXL10NextGen.StateChangeInAction"));
		objDevice.setRequestedState(BPiranhaStateEnum.Stopped);;
		CommonStateThread stateT=new CommonStateThread(objDevice);
		stateT.ChangeState(false);
	}


	public void PerformEngineeringOperations(BApplicationLogic logic) throws Exception 
	{
		ObjEnggMode=new BEngineeringMode();
		((ISpyderDevice)objDevice).setListOfAllComponents(new BUtilityClass().getAllChildComponents(logic));

		// 8 is the value passed to Initialize when the device holds no "RetainPointButton" value.
		int i =8;
		
		// Use the retained point value stored on the device, if any, and remove it afterwards.
		BValue value = ((BComponent)objDevice).get("RetainPointButton");
		// The mode object is set on the device before Initialize in both branches; the retained
		// value is removed only after a successful Initialize, so a failure leaves it for the next
		// attempt.
		if(value == null)
		{
			objDevice.setObjPiranhaMode(ObjEnggMode);
			ObjEnggMode.Initialize(logic, i, objPrevModeEnum);
		}
		else
		{
			i = ((BInteger)value).getInt();
			objDevice.setObjPiranhaMode(ObjEnggMode);
			ObjEnggMode.Initialize(logic, i, objPrevModeEnum);
			((BComponent)objDevice).remove("RetainPointButton");
		}
	}


	public void PerformOnlineDebuggingOpertions(BApplicationLogic logic) throws Exception 
	{
		ObjODMode=new BOnlineDebuggingMode();
		// Same default of 8 as the other modes; -1 from the retained value skips refreshing the
		// component and input point lists below.
		int i = 8;

		BValue value = ((BComponent)objDevice).get("RetainPointButton");
		if(value == null)
		{
			i = 8;
			
		}
		else
		{
			i = ((BInteger)value).getInt();
			((BComponent)objDevice).remove("RetainPointButton");
		}
		
		// Set before Initialize, as in the other modes.
		objDevice.setObjPiranhaMode(ObjODMode);

		// Refresh the device's lists of components and input points.
		if(i!=-1)
		{
			((ISpyderDevice)objDevice).setListOfAllComponents(new BUtilityClass().getAllChildComponents(logic));
			((ISpyderDevice)objDevice).setListOfAllInputPoints(logic.getListOfInputPoints());			
		}
		ObjODMode.Initialize(logic, i,objPrevModeEnum);

		//Qualify all the debuggable output points for online debugging
		BComponent[] connectedOutputPoints = 
						BUtilityClass.extractDebuggableOutputPointsFromApplicationLogic(logic);

		// Output points are qualified only after the mode has been initialized.
		qualifyOutputPointsForOnlineDebugging(connectedOutputPoints, logic);		


	}

	
//////////////////////////////////////////////////////////////////
// Private Methods
//////////////////////////////////////////////////////////////////

	/**
	 * Qualify all the given output points for online debugging
	 */
	private final void qualifyOutputPointsForOnlineDebugging(BComponent[] connectedOutputPoints, 
															 BApplicationLogic logic)
	{
		// The handler is looked up from the controller model of the logic each time.
		objODNetworkHandler = BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getIODNetworkHandler();
		if(connectedOutputPoints != null)
		{
			// A null array is tolerated; entries that are not BOutputPoint are skipped.
			for(int iterator=0;iterator<connectedOutputPoints.length;iterator++)
			{
				if(connectedOutputPoints[iterator] instanceof BOutputPoint)
					objODNetworkHandler.qualifyOutputPointForOnlineDebugging((BOutputPoint)connectedOutputPoints[iterator]);
			}
		}
	}

	public void PerformSimulationOpertions(BApplicationLogic logic) throws Exception 
	{

		ObjSimMode=new BSimulationMode();
		
		((ISpyderDevice)objDevice).setListOfAllComponents(new BUtilityClass().getAllChildComponents(logic));

		// Same retained-value handling as engineering mode, with the same default of 8.
		int i=8;
		// Use the retained point value stored on the device, if any, and remove it afterwards.
		BValue value = ((BComponent)objDevice).get("RetainPointButton");
		if(value == null)
		{
			objDevice.setObjPiranhaMode(ObjSimMode);
			ObjSimMode.Initialize(logic, i, objPrevModeEnum);
		}
		else
		{
			i = ((BInteger)value).getInt();
			objDevice.setObjPiranhaMode(ObjSimMode);
			ObjSimMode.Initialize(logic, i, objPrevModeEnum);
			((BComponent)objDevice).remove("RetainPointButton");
		}
		
	}

	private final void attachProxyToInputPoints(BComponent[] allChildComponents, 
												int oldPointMode, 
												BApplicationLogic logic)
	{		
		// Mode 4 of the old point returns before any proxy is attached.
		if(oldPointMode == 4)
			return;
		
		objODNetworkHandler = BUtilityClass.getModelFactoryReference(logic.getControllerModel()).getIODNetworkHandler();

		//Check for avoiding NPE.
		if(allChildComponents != null)
		{
			for(int i=0;i<allChildComponents.length;i++)
			{
				if(allChildComponents[i] instanceof BInputPoint)
				{
					BInputPoint point = (BInputPoint)allChildComponents[i];

					int typeOfMode;
					int typeOfPoint = point.getPointType().getOrdinal();

					//attach proxy objs for input points depending on their active mode and point type
					typeOfMode = point.getActiveMode().getOrdinal();
					// For active modes 1 and 3, point types 1 and 2 qualify; for mode 4 only type
					// 1 does.
					if( (typeOfMode == 1) ||
						(typeOfMode == 3) )
					{
						if(objDevice != null)
						{
							if( (2 == typeOfPoint) ||
							   (1 == typeOfPoint) )
							{
								boolean isNullProxy = false;

								if(point.getProxyExt() instanceof BNullProxyExt)
									isNullProxy = true;

								boolean isNVIBound = BUtilityClass.isManyToOneNVI(point);

								// Only points still on a null proxy and not bound as many-to-one
								// NVIs get a proxy, so points already proxied are not attached
								// twice.
								if((isNullProxy) && 
									( !(isNVIBound))  )
								{
									objODNetworkHandler.attachProxyToInputPoint(point, ObjOnlineNetHandler);
									//care has to taken to first attach the PDND and then, force write
									ObjOnlineNetHandler.forceWrite(point);
								}
							}
						}
					}
					else 
					if( (typeOfMode==4) )
					{
						if(objDevice != null)
						{		
							// Equivalent to typeOfPoint == 1.
							if(2 != typeOfPoint && 1 == typeOfPoint)
							{

								boolean isNullProxy = false;

								if(point.getProxyExt() instanceof BNullProxyExt)
									isNullProxy = true;

								boolean isNVIBound = BUtilityClass.isManyToOneNVI(point);

								if( isNullProxy &&
									(!isNVIBound) )
								{
									objODNetworkHandler.attachProxyToInputPoint(point, ObjOnlineNetHandler);
									//care has to taken to first attach the PDND and then, force write
									ObjOnlineNetHandler.forceWrite(point);
								}
							}
						}
					}
				}

			}
		}
	}

//////////////////////////////////////////////////////////////////
// Private Implementation
//////////////////////////////////////////////////////////////////

	private final void resetFields()
	{
		objDevice = null;
		objPrevPiranhaMode = null;
	 
		ObjODMode = null;
		ObjEnggMode = null;
		ObjSimMode = null;

		objPrevModeEnum = null;
		objODNetworkHandler = null;
		ObjOnlineNetHandler = null;
	}

	/**
	 * resetFields runs before the assignments, so every field starts null apart from the two set
	 * here.
	 */
	public CommonModeThread(IDeviceMode objDevice)
	{
		resetFields();		

		this.objDevice = objDevice;

		//The device also acts as the online network interface handler
		ObjOnlineNetHandler = (IOnlineNetworkInterfaceHandler)objDevice;
	}
}
