/*
 * Runs the station-side simulation of a device and moves it through start, stop, pause, resume and
 * points-changed requests. On start, ChangeState builds a simulation clock and a simulation thread
 * and runs the thread on a new Java thread. Stop, pause and resume wake or signal that thread,
 * then wait a bounded time on their own wait objects for a reply message. After each request
 * except points-changed, the device's effective state is set to its requested state and the busy
 * flag is cleared. cleanUpSimThread breaks the links between this mode and the thread, and CleanUp
 * restores the default simulation settings.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Simulation mode of the device.
 */
public class BSimulationMode extends BPiranhaMode {
	// ------------------------------------------------------------------------
	// Class initialization
	// ------------------------------------------------------------------------

	public static final Type TYPE =

	Sys.loadType(com.honeywell.honeywellSLATE.deviceModes.simulation.station.BSimulationMode.class);

	/**
	 * Get the type.
	 */
	public Type getType() {
		return TYPE;
	}

	// ------------------------------------------------------------------------
	// Member Variables
	// ------------------------------------------------------------------------
	BWaitObject ObjWaitPause;
	/**
	 * ChangeState waits on this for up to 300 ms after a pause request and expects the message
	 * ThreadPaused.
	 */
	BWaitObject ObjWaitResume;
	/**
	 * ChangeState waits on this for up to 3000 ms after a stop request; the reply NoMessage
	 * triggers cleanUpSimThread.
	 */
	BWaitObject ObjWaitStop;
	/**
	 * Created on each start request and set back to null by cleanUpSimThread; other code must
	 * check for null before using it.
	 */
	public BSimulationThread objSimulationThread;
	BSimulationClock objSimClock;
	IDeviceMode objStationDevice;
	BApplicationLogic objStationSideAppLogic;
	/**
	 * The Java thread that executes objSimulationThread; a new one is created and started on every
	 * start request.
	 */
	public Thread objStarterThread;
	BWaitObject ObjWait;

	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------

	public BSimulationMode() {
		initFields();
	}

	/**
	 * The parent is cast to IDeviceMode, so this mode must sit under a component that implements
	 * it or a ClassCastException is thrown.
	 */
	public void Initialize(BApplicationLogic objAppLogic, int currentDeviceState, BPiranhaModeEnum currentPiranhaMode) throws Exception {
		super.Initialize(objAppLogic, currentDeviceState, currentPiranhaMode);
		BUtilityClass.LOG.trace("BSimulationMode------Initialize");
		this.objStationDevice = (IDeviceMode) this.getParent();
		objStationSideAppLogic = objAppLogic;
	}

	/**
	 * this method will be called to initialize Input Blocks
	 */
	protected void initializeInputsBlocks(BComponent[] objBlocks) {
		for (int jindex = 0; jindex < objBlocks.length; jindex++) {
			if (objBlocks[jindex] instanceof BInputPoint) {
				BInputPoint objInput = (BInputPoint) objBlocks[jindex];
				// Only inputs of point type xl10_nvi are set to positive infinity; other input
				// points keep their values.
				if (objInput.getPointType().equals(BXL10NextGenPointType.xl10_nvi)) {
					objInput.set(BDouble.POSITIVE_INFINITY);
				}

			} else if (objBlocks[jindex] instanceof BHoneywellComponent) {
				Property[] list = objBlocks[jindex].getPropertiesArray();
				for (int iindex = 0; iindex < list.length; iindex++) {
					// The type name is compared ignoring case, so only status-numeric slots of
					// Honeywell blocks are reset.
					if (list[iindex].getType().getTypeName().equalsIgnoreCase("StatusNumeric")) {
						BFacets mFacet = list[iindex].getFacets();
						// Defaults to 8 when the slot has no PropType facet; a non-numeric facet
						// makes parseInt throw NumberFormatException. For example, PropType "4"
						// gives NaN with status ok, while a missing facet gives 8 and keeps the
						// value but sets status ok.
						int ipropertyType = 8;
						String propTypeString = mFacet.gets("PropType", null);
						if (propTypeString != null)
							ipropertyType = Integer.parseInt(propTypeString);
						BStatusNumeric statusValue = (BStatusNumeric) objBlocks[jindex].get(list[iindex]);
						if (ipropertyType == 4 || ipropertyType == 5)
							statusValue.setValueValue(BDouble.NaN);
						statusValue.setStatus(BStatus.ok);
						// The modified value is written back through set so the block records the
						// change.
						objBlocks[jindex].set(list[iindex], statusValue);
					}
				}
			}
		}
	}

	public void CleanUp(boolean bCreatePrintMenu, IDeviceMode objDevice) {
		super.CleanUp(bCreatePrintMenu, objDevice);
		BUtilityClass.LOG.trace("BSimulationMode------CleanUp");
		// Restores the default settings: mode value 2, 5 steps and a duration of 0 h 0 min 5 s.
		setModeOfSimulation(2);
		setNoOfSimulationSteps(5);
		setDurationOfSimulation(BTime.make(0, 0, 5));
	}

	/**
	 * Synchronized so that a timed-out stop and other callers do not tear down the thread
	 * concurrently.
	 */
	public synchronized void cleanUpSimThread(IDeviceMode objDeviceMode) {
		BUtilityClass.LOG.trace("BSimulationMode-----cleanUpSimThread");
		if (null != objSimulationThread) {
			objSimulationThread.runSimulation(false);
			objSimulationThread.objFBSimInstancesArray.clear();
			objSimulationThread.objBuitInSimInstancesArray.clear();
		}
		if (null != objSimClock)
			objSimClock.stop();
		// Clears the thread's references to the device, mode, clock, logic and helpers so that
		// none of them stay reachable through a lingering thread object.
		if (objSimulationThread != null) {
			objSimulationThread.NewDebugPoints = null;
			objSimulationThread.OldDebugPoints = null;
			objSimulationThread.ObjDeviceComp = null;
			objSimulationThread.ObjSimMode = null;
			objSimulationThread.ObjSimClock = null;
			objSimulationThread.objStationSideAppLogic = null;
			objSimulationThread.objParser = null;
			objSimulationThread.objUtility = null;
			objSimulationThread.ObjWaitWhile = null;
			objSimulationThread.ObjWait = null;
			objSimulationThread.simStruct = null;
			objSimulationThread.variable = null;
		}
		objSimulationThread = null;
		objStarterThread = null;
		objSimClock = null;
		// Re-reads the ControlProgram child rather than using the cached field, so objDeviceMode
		// must be a BComponent.
		objStationSideAppLogic = (BApplicationLogic) ((BComponent) objDeviceMode).get("ControlProgram");
		if (null != objStationSideAppLogic)
			objStationSideAppLogic.componentNotInUse();

	}

	/**
	 * ChangeState.
	 *
	 * @param State
	 *
	 */

	public void ChangeState(BPiranhaStateEnum State) throws Exception {
		// Ordinal of the points-changed request; it leaves the effective state unchanged.
		final int EVAL_POINTS_CHANGED = 4;
		super.ChangeState(State);
		BUtilityClass.LOG.trace("BSimulationMode------ChangeState");
		// The parent is fetched again on each call, so the device reference is current even if
		// Initialize was not run.
		objStationDevice = (IDeviceMode) this.getParent();
		switch (State.getOrdinal()) {
		case 0:
			BUtilityClass.LOG.trace("STARTED");
			objSimClock = new BSimulationClock((ISpyderDevice) objStationDevice, this);
			// The time is calculated before the thread is built, because the thread is handed the
			// clock's variable.
			objSimClock.calculateTime();
			objSimulationThread = new BSimulationThread(objStationDevice, this, objSimClock);
			objSimulationThread.variable = objSimClock.variable;
			objStarterThread = new Thread(objSimulationThread);
			objStarterThread.start();
			break;
		case 1:
			BUtilityClass.LOG.trace("STOPPED");
			// effective state 2 is paused: wake the simulation thread so it can stop
			if (2 == objStationDevice.getEffectiveState().getOrdinal()) {
				if (null != objSimulationThread && null != objSimulationThread.ObjWaitWhile) {
					objSimulationThread.ObjWaitWhile.notifyWaitObject();
				}
				BUtilityClass.LOG.trace("BSimulationMode---wait object in Mode is notified");
			}
			// A timeout returns the message NoMessage, which leads to a forced cleanup instead of
			// a graceful stop.
			ObjWaitStop.waitTillNotified(3000);
			String ss = ObjWaitStop.getWaitMessage();
			if (ss.equalsIgnoreCase("ThreadStopped"))
				BUtilityClass.LOG.trace("Thread Stopped GraceFully...");
			else if (ss.equalsIgnoreCase("NoMessage")) {
				BUtilityClass.LOG.trace("TIMED OUT..doing clean up operations..");
				cleanUpSimThread(objStationDevice);
			}
			break;
		case 2:
			BUtilityClass.LOG.trace("PAUSED");
			// A pause timeout is only logged; no cleanup follows.
			ObjWaitPause.waitTillNotified(300);
			String pauseMessage = ObjWaitPause.getWaitMessage();
			if (pauseMessage.equalsIgnoreCase("ThreadPaused"))
				BUtilityClass.LOG.trace("Thread is Paused");
			else if (pauseMessage.equalsIgnoreCase("NoMessage"))
				BUtilityClass.LOG.trace("TIMED OUT..doing clean up operations..");
			break;
		case 3:
			BUtilityClass.LOG.trace("RESUMED");
			// Waking ObjWaitWhile first lets a paused simulation thread continue before the resume
			// reply is awaited.
			if (null != objSimulationThread && null != objSimulationThread.ObjWaitWhile) {
				objSimulationThread.ObjWaitWhile.notifyWaitObject();
			}
			ObjWaitResume.waitTillNotified(300);
			String resumeMessage = ObjWaitResume.getWaitMessage();
			if (resumeMessage.equalsIgnoreCase("ThreadResumed"))
				BUtilityClass.LOG.trace("Thread is Resumed");
			else if (resumeMessage.equalsIgnoreCase("NoMessage"))
				BUtilityClass.LOG.trace("TIMED OUT..doing clean up operations..");
			break;
		case EVAL_POINTS_CHANGED:
			// Falls through to default, which does nothing more.
			BUtilityClass.LOG.trace("POINTS_CHANGED");
		default:
			break;
		}
		if (EVAL_POINTS_CHANGED != State.getOrdinal()) {
			objStationDevice.setEffectiveState(objStationDevice.getRequestedState());
		}
		/* now set the device Mode copy of BusyFlag */
		((ISpyderDevice) objStationDevice).setBusyFlag(false);
	}

	/**
	 * It will be called when input points are made overridden or removing
	 * overridden on input points
	 */
	public void ResetInputPoint(BInputPoint pnt, int source) {
		super.ResetInputPoint(pnt, source);
		// Source 8 restores the overridden values and slots, source 4 clears them, and any other
		// source gets only the base handling.
		if (source == 8) {
			BUtilityClass.restoreOverriddenValuesAndSlots(pnt);
		} else if (source == 4) {
			BUtilityClass.clearOverriddenValuesAndSlots(pnt);
		}
	}

	private final void initFields() {
		// The wait objects are created once here and reused across every state change of this
		// mode.
		ObjWait = new BWaitObject();
		ObjWaitPause = new BWaitObject();
		ObjWaitResume = new BWaitObject();
		ObjWaitStop = new BWaitObject();
		objSimulationThread = null;
		objSimClock = null;
		objStationDevice = null;
		objStationSideAppLogic = null;
		objStarterThread = null;
	}

}
