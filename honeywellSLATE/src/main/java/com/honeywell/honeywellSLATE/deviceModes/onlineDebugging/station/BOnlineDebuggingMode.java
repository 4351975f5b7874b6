/*
 * Runs the station side of online debugging for a device: ChangeState, keyed on the state enum's
 * ordinal, either starts a session or waits for the running one to stop. Starting claims the
 * device's in-use flag, keeps it renewed with a periodic task, compiles when needed, then starts a
 * debugging thread and a point-list watcher thread. The watcher polls the base class's
 * points-changed flag, rebuilds the debug component and slot lists through fetchDebugCompList,
 * records dropped entries in the removal lists, and requests the PointsChanged state.
 * cleanUpOdThread ends both threads through the shared volatile flag and releases the in-use flag,
 * and CleanUp also strips input proxies and disqualifies output points.
 */
package com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import javax.baja.control.ext.BNullProxyExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * This is the mode that deals with online debugging operations. Calling 
 * {@link #ChangeState ChangeState} with one of the enumerations in
 * {@link BPiranhaStateEnum BPiranhaStateEnum} will result in this mode
 * performing an operation at the station.
 * 
 * STATE 			DESCRIPTION
 * STARTING			Compiles if required and starts the online debugging thread
 * STOPPING			Waits for the thread to stop and cleans up on timeout
 *
 */
public class BOnlineDebuggingMode extends BPiranhaMode
{

	/**
	 * Current debugging mode; 0 when idle.
	 **/	
	public static final Property ModeOfDebugging = newProperty(0, 1, null);

	/** Gets {@link #ModeOfDebugging ModeOfDebugging}. */
	public int getModeOfDebugging()
	{
		return getInt(ModeOfDebugging);
	}
	/** Sets {@link #ModeOfDebugging ModeOfDebugging}. */
	public void setModeOfDebugging(int id)
	{
		setInt(ModeOfDebugging, id, null);
	}
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Assigned once in the static block at the end of the class.
	 */
	public static final Type TYPE;
	
	
	 /**
	  * Case 1 of ChangeState blocks on this for up to 3000 ms, then reads its last message to tell
	  * a reported stop from a timeout.
	  */
	 BWaitObject ObjWait = new BWaitObject();
	 /**
	  * Created in the starting case and torn down and set to null in cleanUpOdThread; it reads the
	  * debug and removal lists of this mode.
	  */
	 public BOnlineDebuggingThread objOnlineDebugThread = null;
	 /**
	  * Periodic task that renews the device's in-use claim; created after the claim succeeds, then
	  * passed to resetDeviceInUse and set to null in cleanUpOdThread.
	  */
	 private TimerTask objNviInUseTimerTask = null;
	 BUtilityClass objUtilityClass = new BUtilityClass();
	 /**
	  * The plain Thread that runs objOnlineDebugThread; only its reference is dropped on cleanup.
	  */
	 public Thread objStarterThread = null;
	 /**
	  * Taken from the model factory of the control program's controller model when debugging
	  * starts; it caps the debug write window and disqualifies output points in CleanUp.
	  */
	 private IODNetworkHandler objODNetworkHandler = null;
	 /**
	  * The parent device seen as a network handler; reassigned on every ChangeState call.
	  */
	 IOnlineNetworkInterfaceHandler objOnlineNetworkHandler = null;
	 private BComponent[] objOutputProxyPoints = null;
	 /**
	  * The four debug lists form two index-aligned pairs (component, slot name):
	  * fetchDebugCompList appends to both lists of a pair together, and its removal pass reads
	  * both at the same index.
	  */
	 private Array objDebugFbCompNames = new Array(BComponent.class); // Function Block names
	 private Array objDebugFbSlotNames = new Array(String.class); // Function Block Slot names
	 private Array objDebugPointNames = new Array(BComponent.class); // Point names
	 private Array objDebugPointSlotNames = new Array(String.class); // Point Slot names
	 /**
	  * Volatile because PtListThread reads it in its loop while other threads set it: true just
	  * before the watcher starts, false at the top of cleanUpOdThread.
	  */
	 volatile boolean isDebugToContinue = false;
	 /**
	  * Filled by fetchDebugCompList with entries that vanished since the previous fetch, paired by
	  * index with the slot name lists below; this class only appends to them and clears them in
	  * CleanUp.
	  */
	 private Array removalFbList = new Array(BComponent.class);
	 private Array removalFbSlotName = new Array(String.class);
	 private Array removalPointsList = new Array(BComponent.class);
	 private Array removalPointSlotName = new Array(String.class);
	 
	 public void Initialize(BApplicationLogic objApplicationLogic, int nIndex, BPiranhaModeEnum objEnum) throws Exception {
		 super.Initialize(objApplicationLogic, nIndex, objEnum);
	 }
	 /**
	  * Tears a session down: marks debugging idle, stops the threads without releasing the control
	  * program, undoes per-point setup, then empties the device's debug list and watch window.
	  */
	 public void CleanUp(boolean forceCleanUp, IDeviceMode objStationDevice) {
		 super.CleanUp(forceCleanUp, objStationDevice);
         setModeOfDebugging(0);
         // Passing false skips componentNotInUse; only the timeout path in ChangeState passes
         // true.
         cleanUpOdThread((ISpyderDevice)objStationDevice,false);
		 
		// When the device has no ControlProgram child, the point work is skipped and only a trace
		// is logged; the list clearing below still runs.
		BApplicationLogic objStationSideLogic =  (BApplicationLogic)((BComponent)objStationDevice).get("ControlProgram");
		if (objStationSideLogic != null) {
	         Map allComponents = new HashMap();
	         // Gathers every INPUT and OUTPUT child of the control program into a map keyed by
	         // those type names.
	         String[] types = new String[] {BUtilityClass.INPUT,BUtilityClass.OUTPUT};
	         Array[] arrays = objUtilityClass.initailiseArrayOfChildComponents(types.length);
	         Map updatedMap = objUtilityClass.getAllChildComponentOfType(objStationSideLogic, types, arrays, allComponents);
				BComponent[] inBaseComp = (BComponent[])updatedMap.get(BUtilityClass.INPUT);
				if (inBaseComp != null && inBaseComp.length > 0) {
					for (int i = 0; i < inBaseComp.length; i++) {
						BUtilityClass.customLease(inBaseComp[i], 0x05);
						// A point whose proxy extension is a BNullProxyExt has no proxy to remove,
						// so it is skipped.
						if (!(((BInputPoint)inBaseComp[i]).getProxyExt() instanceof BNullProxyExt)) {
							objUtilityClass.RemoveProxyToThePoint(inBaseComp[i]);
						}
					}
				}
				// Only the output points the utility extracts as debuggable are disqualified;
				// other outputs are left as they are.
				BComponent[] outBaseComp = BUtilityClass.extractDebuggableOutputPointsFromComponentsArray((BComponent[])updatedMap.get(BUtilityClass.OUTPUT));
				 if (outBaseComp != null && outBaseComp.length > 0) {
						for (int i = 0; i < outBaseComp.length; i++) {
							BUtilityClass.customLease(outBaseComp[i], 0x05);
							objODNetworkHandler.disqualifyOutputPointForOnlineDebugging(outBaseComp[i]);
						}
				 }
		 }else{
				BUtilityClass.LOG.trace ("Error : BOnlineDebuggingMode - CleanUp = objStationSideLogic === NULL");
			}
	     ((ISpyderDevice)objStationDevice).getDebugList().removeAll();
		 getWatchWindowPoints().removeAll();
		 objDebugFbCompNames = null;
		 objDebugFbSlotNames= null;
		 objDebugPointNames = null;
		 objDebugPointSlotNames = null; 
		 // Clearing before dropping the references also empties these arrays for any holder that
		 // fetched them through the getters.
		 removalFbList.clear();
		 removalFbSlotName.clear();
		 removalPointsList.clear();
		 removalPointSlotName.clear();
		 removalFbList = null;
		 removalFbSlotName = null;
		 removalPointsList = null;
		 removalPointSlotName = null;

	}
	
     /**
      * Synchronized so overlapping cleanups cannot tear the same thread down twice at once; it
      * stops the debugging thread, removes its proxy points and empties its lists.
      */
     public synchronized void cleanUpOdThread(ISpyderDevice objStationDevice,boolean releaseComponent) {
         // Cleared first so the watcher thread leaves its loop at its next check, at most about
         // one second later because of its sleep.
         isDebugToContinue = false;

 		try{
 			if(objOnlineDebugThread != null){
 				objOnlineDebugThread.runOnlineDebugging(false);
 				objOnlineDebugThread.RemoveProxyPoints();
 				objOnlineDebugThread.getOldDebugFbObjects().clear();
 				objOnlineDebugThread.getOldDebugPointComp().clear();
 				objOnlineDebugThread.getSlotNamePointComp().clear();
 				objOnlineDebugThread.getSlotNamesFbObj().clear();
 				objOnlineDebugThread.setOldDebugFbObjects(null);
 				objOnlineDebugThread.setOldDebugPointComp(null);
 				objOnlineDebugThread.setSlotNamesFbObj(null);
 				objOnlineDebugThread.setSlotNamePointComp(null);
 			}
 			// Set to null outside the null check, so a second call finds nothing to tear down and
 			// only repeats the in-use reset.
 			objOnlineDebugThread = null;
 			objStarterThread = null;
 		}catch (Exception e){
 			e.printStackTrace();
 		}finally {
 			// The in-use flag and its periodic task are reset even when no debug thread exists
 			// or its teardown failed. This covers a start that failed after the flag was claimed.
 			try{
 				objUtilityClass.resetDeviceInUse(objOnlineNetworkHandler, objNviInUseTimerTask);
 			}catch (Exception e){
 				e.printStackTrace();
 			}
 			// Dropped so a later reset never cancels a task from an earlier session.
 			objNviInUseTimerTask = null;
 			if (releaseComponent){
 				BApplicationLogic objAppLogic = (BApplicationLogic)((BComponent)objStationDevice).get("ControlProgram");
 				if (objAppLogic != null) {
 					objAppLogic.componentNotInUse();
 				}
 			}
		}
 	}
	 
	/**
	 * Ordinal 0 starts, 1 stops, 2 to 4 only log; the parent must be both an ISpyderDevice and an
	 * IOnlineNetworkInterfaceHandler or the casts throw.
	 */
	public void ChangeState(BPiranhaStateEnum objEnum) throws Exception {

		 super.ChangeState(objEnum);
		 
		 ISpyderDevice objStationDevice = (ISpyderDevice)getParent();
		 
		 objOnlineNetworkHandler = (IOnlineNetworkInterfaceHandler)objStationDevice;
		 
		 switch (objEnum.getOrdinal()) {
		 
		 case 0: // starting
			 BApplicationLogic objStationSideLogic =  (BApplicationLogic)((BComponent)objStationDevice).get("ControlProgram");
			 objODNetworkHandler = BUtilityClass.getModelFactoryReference(objStationSideLogic.getControllerModel()).getIODNetworkHandler();
			 // If the device is already claimed, starting fails here before any task, compile or
			 // thread is created.
			 if (! objOnlineNetworkHandler.checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER)){
				 throw new Exception("BXL10NextGenMenu.nviInUseError");
			 }
			 try{
				 objNviInUseTimerTask = objUtilityClass.checkAndSetDeviceInUsePeriodically(objOnlineNetworkHandler);
			 }catch (Exception e){
				 // Releases the claim just made before rethrowing, so a failed start does not
				 // leave the device marked in use.
				 objOnlineNetworkHandler.resetDeviceInUse();
				 throw e;
			 }
			 BSpyderCompileUtility compileUtil = ( (ISpyderCompile)objStationDevice).getSpyderCompileUtility();
			 // Compile when required or when PVIDs have to be generated for output points.
             
				if (((BComponent)objStationDevice).get("generatePVIDsForOutputPoints")!=null)
				{				
					BUtilityClass.LOG.trace ("[BOnlineDebuggingMode] GENERATE_PVIDS_FOR_OUTPUT_POINTS exists");
				}

			// Compiles when the compile utility reports it is needed or when the
			// generatePVIDsForOutputPoints marker property is present on the device.
			if (compileUtil.checkCompile() || 
						((BComponent)objStationDevice).get("generatePVIDsForOutputPoints")!=null) {
				BUtilityClass.LOG.message("[BOnlineDebuggingMode]Triggering compilation...");
				boolean isSetDownLoadProp= false;
				try{
					BUtilityClass.isDownloadOrUploadInProgress((BComponent)objStationDevice);
					BUtilityClass.addDownloadUploadProperty((BComponent)objStationDevice, "Complilation Started");
					// Set only after the download/upload property was added, so the finally block
					// removes only a property this call added.
					isSetDownLoadProp  = true;
					((ISpyderCompile)objStationDevice).beginCompile(null, objStationDevice.getCompiledFwModel(), true);
				}catch(LocalizableRuntimeException e){
					// A localizable error is rethrown unchanged; any other exception also leaves
					// the method, since it declares Exception.
					throw e;
				}finally{
					if(isSetDownLoadProp){
						BUtilityClass.removeDownloadUploadProperty((BComponent)objStationDevice);
					}
					// The marker is removed whether or not compilation succeeded, so one marker
					// triggers at most one compile.
					if (((BComponent)objStationDevice).get("generatePVIDsForOutputPoints")!=null)
					{						
						BUtilityClass.LOG.trace ("[BOnlineDebuggingMode] GENERATE_PVIDS_FOR_OUTPUT_POINTS deleted");
						((BComponent)objStationDevice).remove("generatePVIDsForOutputPoints");
					}					
				}
			}			
			 objOnlineDebugThread = new BOnlineDebuggingThread(objStationDevice,this,objODNetworkHandler);
			 // The debug points must be loaded before the window below is sized from the thread's
			 // subscription list.
			 objOnlineDebugThread.updateDebugPointsOnStartUp();
			 //Initial setting of the start and Stop Index
			 Array objDebugSubscriptionList =objOnlineDebugThread.getOldDebugFbObjects();
			 objOnlineDebugThread.nStartIndex = 0;
			 // The window covers the whole list unless the handler's write size is smaller; for
			 // example, 40 subscribed blocks with a write size of 25 give start 0 and stop 25.
			 objOnlineDebugThread.nStopIndex = objDebugSubscriptionList.size();
			 if(objODNetworkHandler.getDebugPointWriteSize() < objOnlineDebugThread.nStopIndex){
				 objOnlineDebugThread.nStopIndex = objODNetworkHandler.getDebugPointWriteSize();
			 }
			 // Debug addresses are written to the controller before the thread starts running.
			 objOnlineDebugThread.setDebugAddressInController();
			 objStarterThread = new Thread(objOnlineDebugThread);
			 objStarterThread.start();
			 // The point-list watcher thread starts only when debugging starts. The flag is set
			 // before the watcher starts, so a later cleanup always ends it.
			 isDebugToContinue = true;
			 new PtListThread(((IDeviceMode) objStationDevice)).start();
			 break;
		 case 1: // stopping
			 // Waits up to 3000 ms for the debugging thread to report that it stopped.
			 ObjWait.waitTillNotified(3000);
			 String lastMessage = ObjWait.getWaitMessage();
			 // ThreadStopped means a clean stop and only logs; NoMessage means the wait timed out
			 // and triggers a full cleanup that also releases the control program; any other
			 // message does nothing.
			 if (lastMessage.equalsIgnoreCase("ThreadStopped")){
				 BUtilityClass.LOG.trace("Thread Stopped GraceFully...");
			 } else if (lastMessage.equalsIgnoreCase("NoMessage")){
				 BUtilityClass.LOG.trace("TIMED OUT..doing clean up operations..");
				 cleanUpOdThread(objStationDevice, true);
			 }
			 break;
		 case 2: 
			 BUtilityClass.LOG.trace("PAUSED");
			 break;
		 case 3: 
			 BUtilityClass.LOG.trace("RESUMED");
			 break;
		 case 4: 
			 BUtilityClass.LOG.trace("POINTS_CHANGED");
			 break;
		 }
		 // PointsChanged (ordinal 4) is the state the watcher requests, so it is not copied to the
		 // effective state; every other ordinal makes the requested state effective.
		 if(4 != objEnum.getOrdinal()){
			 ((IDeviceMode)objStationDevice).setEffectiveState(((IDeviceMode)objStationDevice).getRequestedState());
		 }
		
	}
	 
	 /**
	  * Stored for other classes; nothing in this class reads or writes it.
	  */
	 public BComponent[] getOutputProxyPoints() {
			return objOutputProxyPoints;
		}
		public void setOutputProxyPoints(BComponent[] objOutputProxyPoints) {
			this.objOutputProxyPoints = objOutputProxyPoints;
		}
		
        /**
         * Rebuilds the lists of debug FB's, slots and points from the
         * debug list and the watch window, and records the entries that
         * are no longer present in the removal lists.
         */
        public void fetchDebugCompList(IDeviceMode objStationDevice){
        	Array objOldDebugFbName,objOldDebugFbSlotName,objOldDebugPointName,objOldDebugPointSlotName;
        	// Snapshots of the previous lists, taken before clearing, so entries dropped in this
        	// rebuild can be found at the end.
        	objOldDebugFbName = objDebugFbCompNames.copy();
        	objOldDebugFbSlotName = objDebugFbSlotNames.copy();
        	objOldDebugPointName = objDebugPointNames.copy();
        	objOldDebugPointSlotName = objDebugPointSlotNames.copy();
            if (objDebugFbCompNames !=null) objDebugFbCompNames.clear();
            if (objDebugFbSlotNames !=null) objDebugFbSlotNames.clear();
            if (objDebugPointNames !=null) objDebugPointNames.clear();
            if (objDebugPointSlotNames !=null) objDebugPointSlotNames.clear();
        	/** Gets the debug subscription list of the device */
        	BComponent debugSubscriptionCompList = ((ISpyderDevice)objStationDevice).getDebugList();
        	
        	/** Gets the dynamic property in the debugSubscriptionList */
        	Property[]debugDynProperties = debugSubscriptionCompList.getDynamicPropertiesArray();
        	int noOfDebugProperties = debugDynProperties.length;
        	BValue valueProperty = null;
        	for (int i =0;i <noOfDebugProperties;i++){
        		valueProperty = debugSubscriptionCompList.get(debugDynProperties[i]);        		
        		BComponent objSubComp = null;
        		// Only BDebugSubscriptionComp children of the debug list are read; any other
        		// dynamic property is skipped.
        		if (valueProperty instanceof BDebugSubscriptionComp){
        			objSubComp = (BDebugSubscriptionComp)valueProperty;
        	        if (objSubComp != null){
        	        	Property[] commands = objSubComp.getPropertiesArray();  
        	        	int noOfCommands = commands.length;
        	        	for (int j=0;j<noOfCommands;j++){
        	        		// Each property's default display name is used as an ord string and
        	        		// resolved against the device to reach the subscribed component.
        	        		String defaultDisplayName = commands[j].getDefaultDisplayName(null);
        	        		// The utility returns four arrays in the same order as the four debug
        	        		// lists: block components, block slots, point components, point slots.
        	        		Array[] compsListWithPVIDS =  BUtilityClass.getSubscribedCompListWithValidPVIDS((BComponent)BOrd.make(defaultDisplayName).relativizeToSession().resolve((BComponent)objStationDevice).get(),false,true);
        	        		objDebugFbCompNames.addAll(compsListWithPVIDS[0]);
        	        		objDebugFbSlotNames.addAll(compsListWithPVIDS[1]);
        	        		objDebugPointNames.addAll(compsListWithPVIDS[2]);
        	        		objDebugPointSlotNames.addAll(compsListWithPVIDS[3]);
        	        	}
        	        }
        		}
        	}
        	//Components already taken from the debug subscription list are skipped in the watch window.
            /** Read the Watchwindow Points */
        	 BComponent watchWindowPoints = getWatchWindowPoints();
        		 	// Each watch window property names a component by its display name, and that
        		 	// entry's own properties give the slot names to watch.
        		 	Property[] watchProperties = watchWindowPoints.getPropertiesArray();
        		 	int iSizeOfWatchList = watchProperties.length;
        		 	for (int i = 0;i<iSizeOfWatchList;i++){
        		 		String defaultDisplayName = watchProperties[i].getDefaultDisplayName(null);
        		 		BOrd slotPath = BOrd.make(defaultDisplayName);
        				BComponent bSlotPath = (BComponent)slotPath.relativizeToSession().resolve((BComponent)objStationDevice).get();
        				// A component already taken from the debug subscriptions is skipped, so
        				// the watch window cannot add it twice.
        				if ((!(getObjDebugFbCompNames().contains(bSlotPath))) && (!(getObjDebugPointNames().contains(bSlotPath)))){
	        				Property[] watchPropertiesForFb = ((BComponent)watchWindowPoints.get(watchProperties[i])).getPropertiesArray();
		            		int iSizeOfWatchListFbProperties = watchPropertiesForFb.length;
		            		for(int k=0;k<iSizeOfWatchListFbProperties;k++){
		            			// Honeywell blocks go to the block lists and input points to the
		            			// point lists; any other component type is ignored.
		            			if (bSlotPath instanceof BHoneywellComponent){	            				
	            					getObjDebugFbCompNames().add(bSlotPath);
	            					getObjDebugFbSlotNames().add(watchPropertiesForFb[k].getName());
		            			}else if (bSlotPath instanceof BInputPoint){
		            				getObjDebugPointNames().add(bSlotPath);
	            					getObjDebugPointSlotNames().add(watchPropertiesForFb[k].getName());
		            			}
		            		}
        				}
        		 	}
             //Finally checks if any components got deleted from the list and records them for removal
     		 for (int i=0;i<objOldDebugFbName.size();i++){
     			 // Compares by component only: with an old list [A, A, B] and slots [x, y, z], a
     			 // rebuild that keeps only A records B with slot z; A's slots are not recorded
     			 // even if they changed.
     			 BComponent objDebugFbComponent = (BComponent)objOldDebugFbName.get(i);
     			 if (!objDebugFbCompNames.contains(objDebugFbComponent)){
     				 removalFbList.add(objDebugFbComponent);
     				 removalFbSlotName.add(objOldDebugFbSlotName.get(i));
     			 }
     		 }
     		
     		 for (int i=0;i<objOldDebugPointName.size();i++){
     			 BComponent objDebugPointComponent = (BComponent)objOldDebugPointName.get(i);
     			 if (!objDebugPointNames.contains(objDebugPointComponent)){
     				 removalPointsList.add(objDebugPointComponent);
     				 removalPointSlotName.add(objOldDebugPointSlotName.get(i));
     			 }
     		 }
     		 //cleaning up
     		 if (objOldDebugFbName!=null) objOldDebugFbName.clear();
     		 if (objOldDebugFbSlotName!=null) objOldDebugFbSlotName.clear();
     		 if (objOldDebugPointName!=null) objOldDebugPointName.clear();
     		 if (objOldDebugPointSlotName!=null) objOldDebugPointSlotName.clear();
     		 objOldDebugFbName = null;
     		 objOldDebugFbSlotName = null;
     		 objOldDebugPointName = null;
     		 objOldDebugPointSlotName = null;
        }
        
        /**
         * Inner thread that reads the enclosing mode's flags; one is started on each successful
         * start.
         */
        class PtListThread extends Thread{
        	IDeviceMode objStationDevice;
        	public PtListThread(IDeviceMode objStationDevice){
        		this.objStationDevice = objStationDevice;
        	}
        	public  void run() {
        		// Created without a Runnable, so the inherited run does nothing and the loop below
        		// does all the work.
        		super.run();
        		while(isDebugToContinue){
        			if (getBPointsChanged()){
        				// Cleared before the rebuild, so a change that arrives during
        				// fetchDebugCompList is seen by the check right after it.
        				setBPointsChanged(false);
        				fetchDebugCompList(objStationDevice);
        				// Points changed again meanwhile: refetch before signalling
        				if(getBPointsChanged()){
        					Thread.yield();
        					continue;
        				}
        				// Requests the PointsChanged state on the device; ChangeState only logs
        				// that ordinal and leaves the effective state as it was.
        				objStationDevice.setRequestedState(BPiranhaStateEnum.PointsChanged);
        				Thread.yield();
        			}else {
        				try {
        					// Polls the points-changed flag about once per second while it is
        					// idle.
        					Thread.sleep(1000);
        				} catch (InterruptedException e) {
        					// An interrupt is printed and the loop goes on; only the continue flag
        					// ends this thread.
        					e.printStackTrace();
        				}
        			}
        		}
        	}
        }

		/**
		 * Input points are not reset in this mode.
		 */
		public void ResetInputPoints(BComponent[] componentsArray,boolean force){
		}

		/**
		 * The getters and setters share references: callers read and replace the same Array
		 * objects that fetchDebugCompList fills.
		 */
		public Array getObjDebugFbCompNames() {
			return objDebugFbCompNames;
		}
		public void setObjDebugFbCompNames(Array objDebugFbCompNames) {
			this.objDebugFbCompNames = objDebugFbCompNames;
		}
		public Array getObjDebugFbSlotNames() {
			return objDebugFbSlotNames;
		}
		public void setObjDebugFbSlotNames(Array objDebugFbSlotNames) {
			this.objDebugFbSlotNames = objDebugFbSlotNames;
		}
		public Array getObjDebugPointNames() {
			return objDebugPointNames;
		}
		public void setObjDebugPointNames(Array objDebugPointNames) {
			this.objDebugPointNames = objDebugPointNames;
		}
		public Array getObjDebugPointSlotNames() {
			return objDebugPointSlotNames;
		}
		public void setObjDebugPointSlotNames(Array objDebugPointSlotNames) {
			this.objDebugPointSlotNames = objDebugPointSlotNames;
		}
		/**
		 * Returns the live removal list, so a caller sees entries added by later fetches.
		 */
		public Array getRemovalFbList() {
			return removalFbList;
		}
		public void setRemovalFbList(Array removalFbList) {
			this.removalFbList = removalFbList;
		}
		public Array getRemovalFbSlotName() {
			return removalFbSlotName;
		}
		public void setRemovalFbSlotName(Array removalFbSlotName) {
			this.removalFbSlotName = removalFbSlotName;
		}
		public Array getRemovalPointsList() {
			return removalPointsList;
		}
		public void setRemovalPointsList(Array removalPointsList) {
			this.removalPointsList = removalPointsList;
		}
		public Array getRemovalPointSlotName() {
			return removalPointSlotName;
		}
		public void setRemovalPointSlotName(Array removalPointSlotName) {
			this.removalPointSlotName = removalPointSlotName;
		}
		
		static
		{
			TYPE = Sys.loadType(BOnlineDebuggingMode.class);
		} 

		public BOnlineDebuggingMode()
		{
		} 
	}
