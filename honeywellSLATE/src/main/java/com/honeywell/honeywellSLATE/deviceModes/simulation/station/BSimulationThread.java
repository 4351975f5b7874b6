/*
 * Runs a station-side simulation of a device's application logic on its own thread, stepping
 * schedules, wall modules, input points and function blocks until told to stop. run gathers the
 * built-in blocks, the input points and the remaining blocks, then startSimulation tags blocks
 * with a SimulationString slot and polls the device's requested-state ordinal about every 100 ms
 * to run a step, pause, resume or stop. Each step advances a shared angle, drives the built-ins,
 * writes generated values into input points, copies temperature setpoints into the shared
 * BSimulationStruct, and calls each block's simulator class through reflection. Simulator
 * instances are cached by array position so their state carries over between steps. Pause, resume
 * and stop are signalled through wait objects held by the simulation mode.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForceInputEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMonth;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

public class BSimulationThread extends BComponent implements Runnable
{	
	public static final Type TYPE = Sys.loadType(BSimulationThread.class);
	/**
	 * Indices into the six-value array returned by getValuesForTempSetPointCalcObject, in the
	 * order occupied, standby, unoccupied cool, then occupied, standby, unoccupied heat;
	 * runSimulation copies each into the matching simStruct field.
	 */
	public static int TEMPSP_OCC_COOLSETPT = 0;
	public static int TEMPSP_STANDBY_COOLSETPT = 1;
	public static int TEMPSP_UNOCC_COOLSETPT = 2;
	public static int TEMPSP_OCC_HEATSETPT = 3;
	public static int TEMPSP_STANDBY_HEATSETPT = 4;
	public static int TEMPSP_UNOCC_HEATSETPT = 5;

	/**
	 * Device whose requested state drives the loop; it is also cast to BComponent, ISpyderDevice
	 * and IOnlineNetworkInterfaceHandler, so it must implement all of them.
	 */
	IDeviceMode ObjDeviceComp;
	public  BComponent[] OldDebugPoints;
	public  BComponent[] NewDebugPoints;
	BSimulationMode  ObjSimMode;
	BSimulationClock ObjSimClock;
	BApplicationLogic objStationSideAppLogic;
	/**
	 * Assigned in addDynamicSlot and the schedule branch of executeBuiltIns; executeFBs reads it
	 * without assigning, relying on addDynamicSlot having run over a non-empty array first.
	 */
	IControllerSpecificInfo objParser;
	BUtilityClass    objUtility;
    /**
     * The simulation thread blocks on this while paused, in both the paused-state branch and
     * pauseThread.
     */
    BWaitObject ObjWaitWhile;
    /**
     * Waited on with an argument of 100 in pauseThread before the pause is announced.
     */
    BWaitObject ObjWait;
    
    /**
     * Shared state handed to every simulator call; a fresh one is made at each startSimulation,
     * and doInit is cleared after the first step in the ordinal-0 branch.
     */
    BSimulationStruct simStruct;
    /**
     * Simulation mode read once at start: 3 pauses after a set number of steps, 4 pauses after a
     * set duration.
     */
    int nSimMode;
    /**
     * Angle in degrees fed to the sine and cosine input generators; runSimulation advances it by
     * 15 per step and wraps it back to 0.
     */
    int nAngle;
    BStatus objStatus;
    /**
     * Loop condition for startSimulation; cleared through runSimulation(false).
     */
    private boolean flag;
    /**
     * Cached simulator instances, indexed by the block's position in the array passed to
     * executeFBs, so state survives from one step to the next.
     */
    public Array objFBSimInstancesArray;
    /**
     * Same cache for built-ins, indexed by position in the built-in array; schedule and
     * wall-module entries share this one array.
     */
    public Array objBuitInSimInstancesArray;
    /**
     * Time network object found through the NI managers; when several managers exist, the last
     * one's result is kept.
     */
    private INetworkObject nviTimeSet ;
    private static final double ZERO_VALUE = 0.0;
    /**
     * Network object list of the application, fetched once by run and reused by every later run
     * and NI manager lookup.
     */
    BComponent[] variable;
    
    /**
     * Called first by the constructor so every field has a defined value before the constructor
     * fills in the device, mode and clock.
     */
    private final void initFields()
    {
        OldDebugPoints = null;
        NewDebugPoints = null;
        ObjDeviceComp = null;
        ObjSimMode = null;
        ObjSimClock = null;
        objStationSideAppLogic = null;
        objUtility = new BUtilityClass();
        ObjWaitWhile = new BWaitObject();
        ObjWait = new BWaitObject();
        
        simStruct = null;
        nSimMode = -1;
        nAngle = 0;
        objStatus = BStatus.ok;
        flag = true;
        objFBSimInstancesArray = new Array(BComponent.class);
        objBuitInSimInstancesArray = new Array(BComponent.class); 
        nviTimeSet = null;
        variable = null;
    }
	
	/**
	 * Resolves the application logic from the device's "ControlProgram" child at construction; run
	 * checks it for null before doing anything.
	 */
	public BSimulationThread(IDeviceMode objDeviceComp, BSimulationMode ObjSimMode,BSimulationClock ObjSimClock)
	{
          initFields();
          ObjDeviceComp = objDeviceComp;
          objStationSideAppLogic = (BApplicationLogic) ((BComponent) ObjDeviceComp).get("ControlProgram");
          this.ObjSimMode = ObjSimMode;
          this.ObjSimClock = ObjSimClock;
	}
	
	public void run()
	{
		// Restarts the angle so each run's generated waveforms begin from the same point.
		nAngle = 0;
	    if(objStationSideAppLogic != null)
	    {
	    	objStationSideAppLogic.componentInUse();
	    	//getting all Built In fbs from Application
	    	BComponent arrBuiltInFbs[] = getAllBuiltInFbs(objStationSideAppLogic);
	    	//getting all other fbs from Application
	    	BUtilityClass objUtlityClass = new BUtilityClass();
	    	// The two type names select input points and Honeywell components; the returned map is
	    	// keyed by these same names.
	    	String strTypeNames[] = {BUtilityClass.INPUT,BUtilityClass.HoneywellComponent};
	        Array arrayOfArrays[] = objUtlityClass.initailiseArrayOfChildComponents(strTypeNames.length);
	        Map hmTypesToParse = new HashMap();
	        Map mapOfAllocatedComponents = objUtlityClass.getAllChildComponentOfType(objStationSideAppLogic, strTypeNames, arrayOfArrays, hmTypesToParse);
		    BComponent arrInputPoints[] =  (BComponent[])mapOfAllocatedComponents.get(BUtilityClass.INPUT);
		    // The Honeywell component list also contains the built-ins, which getAllFbs filters
		    // out so they are not executed twice.
		    BComponent arrFbs[] = getAllFbs(mapOfAllocatedComponents);
		    // Fetched only when not yet cached, so repeated runs reuse the first list.
		    if(variable == null)
	        {
		    	variable = objStationSideAppLogic.getListOfNetworkObjects(); 
	        }

		    // Blocks until the loop ends; run returns only after stop, an exception or flag being
		    // cleared.
		    startSimulation(arrBuiltInFbs,arrInputPoints,arrFbs);
	    }
	    else
	    {
	    	BUtilityClass.LOG.trace("Error-----------BSimulation Thread--------Station Side Application Logic === NULL ");
	    }
	}
	
	/**
	 * This is the Method where Simulation Starts and Ends
	 * 
	 *
	 */
	public void startSimulation(BComponent arrayBuiltInFbs[], BComponent arrayInputPoints[], BComponent arrayFbs[])
	{
	    // Step counter for mode 3; it counts from 1 and resets to 1 when the pause fires.
	    int noOfSteps = 1;
	    // Slots are added before the loop so each block already carries its simulator class name;
	    // the wall-module path has no fallback lookup if the slot is missing.
	    addDynamicSlot(arrayBuiltInFbs);   //addition of SimulationString Property for BuiltIns
		addDynamicSlot(arrayFbs);		   //addition of SimulationString Property for FBs
	    simStruct = new BSimulationStruct();
	    BUtilityClass.customLease(ObjSimMode);
	    nSimMode = ObjSimMode.getModeOfSimulation();
	    // Elapsed-time accumulator for mode 4; it starts at one second, not zero, and is reset to
	    // one second after each timed pause.
	    BTime timeOfSimulation =BTime.make(0,0,1);
	    try
	    {
		       while(flag) //loop till the flag is cleared or the state is changed to Stop
		       {
		    	  // The simulated clock and its time network variables are refreshed on every
		    	  // pass, whatever the requested state.
		    	  ObjSimClock.updateCurrentTime();
		    	  ObjSimClock.updateNviNvoTime();
			      // Ordinal 4 only converts the request to Started; no step runs in that pass, and
			      // the next pass takes the branch for the new state.
			      if(4 == ObjDeviceComp.getRequestedState().getOrdinal())
				  {
					  ObjDeviceComp.setRequestedState(BPiranhaStateEnum.Started);
			      }
			      else if(ObjDeviceComp.getRequestedState().getOrdinal()==0)
				  {
			    	     long startT = Clock.ticks();
			    	     runSimulation(arrayBuiltInFbs,arrayInputPoints,arrayFbs);
				         long endT = Clock.ticks();
				         // Cleared after the first step so simulators can tell their first call
				         // apart; the resume branch never clears it.
				         simStruct.doInit = false;
				         long timetaken = endT - startT;
				         // Step-count mode: with 5 steps configured, steps 1 to 4 increment the
				         // counter and the fifth pauses and resets it; a configured value below 1
				         // is never matched, so no pause occurs.
				         if(nSimMode == 3)
				         {
				        	 if(noOfSteps == ObjSimMode.getNoOfSimulationSteps())
					         {
							   noOfSteps = 1;
							   pauseThread();
					         }
				        	 else
				        	 {
				        		 noOfSteps++;
				        	 }
				         }
				         // Example: with a 10 s limit and steps of about 1.1 s (work plus the 1000
				         // ms sleep), the check before step k compares 1 + 1.1(k-1) seconds, so
				         // the tenth step pauses; the 100 ms loop sleep is not counted.
				         if(nSimMode == 4)
				         {
				        	 // Duration check compares the total elapsed seconds with the limit.
				        	 if(toSeconds(timeOfSimulation) >= toSeconds(ObjSimMode.getDurationOfSimulation()))
				        	 {
				        		 timeOfSimulation = BTime.make(0,0,1);
				        		 pauseThread();
				        	 }
				        	 else
				        	 {
				        		 timeOfSimulation = timeOfSimulation.add(BRelTime.make(timetaken));
				        	 }
				         }
				      
			      }
			      else if(2 ==ObjDeviceComp.getRequestedState().getOrdinal()) //Paused State
			      {
			    	     // Announces the pause to whoever waits on the mode's pause object, then
			    	     // blocks this thread until ObjWaitWhile is released.
			    	     ObjSimMode.ObjWaitPause.setWaitMessage("ThreadPaused");
			    	     ObjSimMode.ObjWaitPause.notifyWaitObject();
					     try
					     {
					    	    ObjWaitWhile.waitThread();
					     }
					     catch(Exception e)
					     {
					    	    BUtilityClass.LOG.trace("Error----BSimulationThread--------Wait");
					     }
				      
			      } 
			      else if(3 ==ObjDeviceComp.getRequestedState().getOrdinal()) //Resumed
			      {
				    // While the request stays at ordinal 3, every pass re-announces the resume and
				    // runs a step, applying the same step-count and duration rules.
				    ObjSimMode.ObjWaitResume.setWaitMessage("ThreadResumed");
				    ObjSimMode.ObjWaitResume.notifyWaitObject();
		    	    long startT = Clock.ticks();
		    	    runSimulation(arrayBuiltInFbs,arrayInputPoints,arrayFbs);
					long endT = Clock.ticks();
				    long timetaken = endT - startT;
			        if(nSimMode == 3)
			        {
			        	if(noOfSteps == ObjSimMode.getNoOfSimulationSteps())
				        {
				        	noOfSteps = 1;
				        	pauseThread();
				        }
			         else
			         {
			        	 noOfSteps++;
			         }
			         }
				     if(nSimMode == 4)
				     {
				    	 if(toSeconds(timeOfSimulation) >= toSeconds(ObjSimMode.getDurationOfSimulation()))
				    	 {
				    		 timeOfSimulation = BTime.make(0,0,1);
				    		 pauseThread();
				    	 }
				    	 else
				    	 {
				    		 timeOfSimulation = timeOfSimulation.add(BRelTime.make(timetaken));
				    	 }
				     }
			      }
			      else if(1 ==ObjDeviceComp.getRequestedState().getOrdinal())
			      {
					   // Ordinal 1 ends the simulation; the return still passes through the
					   // finally block, which strips the slots and signals stop.
					   ObjSimMode.cleanUpSimThread(ObjDeviceComp);
					   return;
			      }
				  // An interrupt here leaves the loop through the catch below, stopping the device
				  // just like any other failure.
				  Thread.sleep(100); 
			   }
	    }  //end of try  
	   catch(Exception e)
	   {
		   // Any exception escaping a step stops the device and resets all three groups of points
		   // using the mode that was active before simulation.
		   changeState(BPiranhaStateEnum.Stopped);
		   if(ObjSimMode != null)
		   {
			   int mode=ObjSimMode.getPreviousModeEnum().getOrdinal();
			   ObjSimMode.ResetInputPoints(arrayBuiltInFbs, true, mode);
			   ObjSimMode.ResetInputPoints(arrayFbs, true, mode);
			   ObjSimMode.ResetInputPoints(arrayInputPoints, true, mode);
		   }
	   }
		finally  
		{
			   // Runs on every exit path so the SimulationString slots never outlive the
			   // simulation, then releases anyone waiting for the stop.
			   removeDynamicSlot(arrayBuiltInFbs);
			   removeDynamicSlot(arrayFbs);
			   if(ObjSimMode!= null && ObjSimMode.ObjWaitStop != null )
			   {
				   ObjSimMode.ObjWaitStop.setWaitMessage("ThreadStopped");
				   ObjSimMode.ObjWaitStop.notifyWaitObject();
			   }
		}
	}
	
	/**
	 * Collects schedules, then wall modules, then S-Bus wall modules, in that order; this order
	 * fixes each built-in's index in objBuitInSimInstancesArray.
	 */
	public BComponent[] getAllBuiltInFbs(BComponent objComponent)
    {
       BComponent arrayFBs[] = null;
       Array array = new Array(BComponent.class);
       Map hmTypesToParse = new HashMap();
       String strTypeNames[] = {BSchedule.TYPE.getTypeName(),BWallModule.TYPE.getTypeName(),BSBusWallModule.TYPE.getTypeName()};
       Array arrayOfArrays[] = objUtility.initailiseArrayOfChildComponents(strTypeNames.length);
       Map mapOfAllocatedComponents = objUtility.getAllChildComponentOfType(objComponent, strTypeNames, arrayOfArrays, hmTypesToParse);
	   BComponent arraySchedule[] = (BComponent[])mapOfAllocatedComponents.get(strTypeNames[0]);
	   for(int nIndex = 0 ; nIndex < arraySchedule.length ; nIndex++)
	   {
	      BComponent objFb = arraySchedule[nIndex];
	      if(objFb != null)
	         array.add(objFb);
       }
	   BComponent arrayWallModules[] = (BComponent[])mapOfAllocatedComponents.get(strTypeNames[1]);
	   for(int nIndex = 0 ; nIndex < arrayWallModules.length ; nIndex++)
	   {
	      BComponent objFb = arrayWallModules[nIndex];
	      if(objFb != null)
	         array.add(objFb);
       }
	   BComponent arrayWallModules1[] = (BComponent[])mapOfAllocatedComponents.get(strTypeNames[2]);
	   for(int nIndex = 0 ; nIndex < arrayWallModules1.length ; nIndex++)
	   {
	      BComponent objFb = arrayWallModules1[nIndex];
	      if(objFb != null)
	         array.add(objFb);
       }
	         
       // Trimmed to exactly the non-null entries gathered from the three lists.
       arrayFBs = (BComponent[])array.trim();
       array.clear();
       array = null;
       return arrayFBs;
   }
    
    /**
     * Returns null when the map has no Honeywell component entry; executeFBs, addDynamicSlot and
     * removeDynamicSlot all accept a null array.
     */
    public BComponent[] getAllFbs(Map mapOfAllocatedComponents)
    {
       BComponent arrFBs[] = null;
       BComponent arrRC[] = (BComponent[])mapOfAllocatedComponents.get(BUtilityClass.HoneywellComponent);
       if(arrRC != null)
       {
    	   Array array = new Array(BComponent.class);
    	   for(int nIndex = 0; nIndex < arrRC.length ; nIndex++)
    	   {
    		   try
    		   {
    		   // Removes the three built-in types so only ordinary blocks are executed by
    		   // executeFBs.
    		   if(!(arrRC[nIndex] instanceof BSchedule || arrRC[nIndex] instanceof BWallModule || arrRC[nIndex] instanceof BSBusWallModule))
    		      array.add(arrRC[nIndex]);
    		   }
    		   catch(Exception e)
    		   {
    			   BUtilityClass.LOG.trace("Error-----BSimulationThread---getFBs----getSlot of ExecutionOrder");
    		   }
    	   }
    	   arrFBs=(BComponent[])array.trim();     
       }
       return arrFBs;
    }
    
    /**
     * One simulation step; the order is built-ins, input generation, a pause, setpoint copy, then
     * blocks, so blocks see this step's inputs.
     */
    public void runSimulation(BComponent arrayBuiltInFbs[], BComponent arrayInputPoints[],BComponent arrayFbs[])
    {
    	// The angle is advanced before use, so the first step uses 15; 345 becomes 360, which is
    	// kept, and the next step gives 375, which wraps to 0.
    	nAngle = nAngle+15;
    	if(nAngle > 360)
    	{
    		nAngle = 0;
    	}
    	//Executing Built-Ins
    	executeBuiltIns(arrayBuiltInFbs);
    	
    	//Generating Input Values
        generateInputPointValues(arrayInputPoints);
        // Throttles each step to about 1 s, or 100 ms when the device asks for as-fast-as-possible
        // simulation; an interrupt only cuts the sleep short.
        if(!ObjDeviceComp.getObjPiranhaMode().getDoSimulationASAP())
        {
	    		try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					// do nothing
				}
        }
        else
        {try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				// do nothing
			}
        }
      	double tempSetPoints[] = null;
      	// Each NI manager overwrites the result, so the last manager's setpoints win; with no
      	// managers or a null result, simStruct keeps its earlier setpoints.
      	BINIManager arrNiManag[] = objUtility.getModelFactoryReference(objStationSideAppLogic.getControllerModel()).getApplicationManager().getNIManagers(objStationSideAppLogic);
		for(int i=0;i<arrNiManag.length;i++)
		{
			tempSetPoints = arrNiManag[i].getValuesForTempSetPointCalcObject(variable);
		}
		if(tempSetPoints != null)
		{
         	simStruct.TempSpCalc_occCoolSetPt = tempSetPoints[TEMPSP_OCC_COOLSETPT];
        	simStruct.TempSpCalc_standbyCoolSetPt = tempSetPoints[TEMPSP_STANDBY_COOLSETPT];
        	simStruct.TempSpCalc_unoccCoolSetPt =  tempSetPoints[TEMPSP_UNOCC_COOLSETPT];
        	simStruct.TempSpCalc_occHeatSetPt = tempSetPoints[TEMPSP_OCC_HEATSETPT];
        	simStruct.TempSpCalc_standbyHeatSetPt =  tempSetPoints[TEMPSP_STANDBY_HEATSETPT];
        	simStruct.TempSpCalc_unoccHeatSetPt =  tempSetPoints[TEMPSP_UNOCC_HEATSETPT];
		}
    	//Executing Functional Blocks
        executeFBs(arrayFbs);
        
    }
    
    /**
     * Executes each ordinary block through its simulator class; Macro and Application containers
     * are skipped, and their positions in the cache stay empty.
     */
    public void executeFBs(BComponent []arrayFbs) 
    {
    	if( arrayFbs!= null && arrayFbs.length > 0)
	    {
		   for(int counter=0;counter < arrayFbs.length;counter++)
		   {
			   if(!arrayFbs[counter].getType().getTypeName().equalsIgnoreCase("Macro") && !arrayFbs[counter].getType().getTypeName().equalsIgnoreCase("Application"))
			   {	   
				   FunctionalBlockUIUtil.LOG.trace("BSimulationThread---------Simulation will be done on the FB----"+arrayFbs[counter].getName());
              
				   try
				   {
					   // Loading namespace/packagename and class name
					   String strNameSpace = null;
					   String strClassName = null;
					   String strPackageName = null;
					   Class cl[] = new Class[2];
					   Object methodArgs[] = new Object[2];
					   // Normally added by addDynamicSlot; if it is missing, the class details are
					   // looked up now and the slot is added before use.
					   BValue objValue = arrayFbs[counter].get("SimulationString");
					   if(objValue == null)
					   {
				    	   try {
				    			String strFBType = objParser.getFBClassDetails(objStationSideAppLogic.getControllerModel(), arrayFbs[counter].getType().getTypeName(),"simulation");
				    			arrayFbs[counter].add("SimulationString",new BStatusString(strFBType));
							} 
				    	   catch (Exception e) 
				    	   {
				    		   e.printStackTrace();
				    	   }
				    	   objValue = arrayFbs[counter].get("SimulationString");
					   }
					
					   if(objValue != null)
					   {		
					       BStatusString objSS = (BStatusString) objValue;
					       String str = objSS.getValue();
					       // The slot holds a module name and a class name split at the first dot,
					       // e.g. "mod.BSim" gives module "mod" and class "BSim"; a value with no
					       // dot throws and is logged by the catch below.
					       int nIndex = str.indexOf(".");
					       strNameSpace = str.substring(0,nIndex);
					       strClassName = str.substring(nIndex+1,str.length());
					       // Despite its name this holds the struct's class name, loaded from the
					       // same module as the simulator so the reflective signature matches.
					       strPackageName = "com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct";
					       Class simClass= Sys.loadClass(strNameSpace,strClassName);
                		   cl[0] = Class.forName("javax.baja.sys.BComponent");	
                		   cl[1] = Sys.loadClass(strNameSpace,strPackageName);
                		   // The simulator must expose a public execute(BComponent,
                		   // BSimulationStruct).
                		   Method m = simClass.getMethod("execute", cl);
                		   methodArgs[0] = arrayFbs[counter];
                		   methodArgs[1] = simStruct;
          
                		   BObject simInstance;
                    	   // Reuses the cached instance for this position, creating and caching
                    	   // one on first use.
                    	   if(objFBSimInstancesArray.size() > counter && objFBSimInstancesArray.get(counter) != null)
                    	   {
                    		   simInstance = (BObject)objFBSimInstancesArray.get(counter);
                    	   }
                    	   else
                    	   {
                    		   simInstance = (BObject) simClass.newInstance();
                    		   setSimInstance(objFBSimInstancesArray, counter, simInstance);
                    	   }
                    	   BHoneywellComponent objHwCOmponent = (BHoneywellComponent)arrayFbs[counter];
                    	   int nMode =  BForcedInputValueScreen.getForcedMode(objHwCOmponent).getOrdinal();
                    	   // Forced mode ordinal 1 applies the block's override values and swaps
                    	   // in a fresh simulator instance instead of executing, so simulation
                    	   // restarts from a new instance once the override ends.
                    	   if(1 == nMode) //check for Mode Overridden
                    	   {
                    		   objHwCOmponent.setOverriddenValues();
                    		   simInstance = (BObject) simClass.newInstance();
                    		   objFBSimInstancesArray.set(counter,simInstance);
                    	   }
                    	   else
                    	   {
                    		   m.invoke(simInstance, methodArgs);  
                    	   }
                  }
				}
	            catch (Exception e)
	            {
	                BUtilityClass.LOG.trace("Error----BSimulationThread-------execute FBs"+e);
                }
			}
		   }  //for()
	    }
        else
           FunctionalBlockUIUtil.LOG.trace("BSimulationThread----NO FBs to simulate");
    
    }
   
    /**
     * Drives the built-ins: schedules get the input time, wall modules run their main routine plus
     * ten override passes, and S-Bus wall modules only have forced slots cleared.
     */
    public void executeBuiltIns(BComponent []arrayBuiltIns) 
    {
    	if( arrayBuiltIns != null && arrayBuiltIns.length > 0)
 	    {
 		   for(int counter=0;counter < arrayBuiltIns.length;counter++)
 		   {
 			   if(arrayBuiltIns[counter].getType().getTypeName().equalsIgnoreCase("Schedule"))
     		   {
 					   String strNameSpace = null;
 					   String strClassName = null;
 					   String strPackageName = null;
 					   Class cl[] = new Class[3];
 					   Object methodArgs[] = new Object[3];
 					   BValue objValue = arrayBuiltIns[counter].get("SimulationString");
 					   if(objValue == null)
 					   {
 				    	   try {
 				    			// Refreshes objParser here as well, so the lookup below works even
 				    			// if executeFBs has not run.
 				    			objParser = objUtility.getModelFactoryReference(objStationSideAppLogic.getControllerModel()).getControllerSpecificInfo();
 				    			String strFBType = objParser.getFBClassDetails(objStationSideAppLogic.getControllerModel(), arrayBuiltIns[counter].getType().getTypeName(),"simulation");
 				    			arrayBuiltIns[counter].add("SimulationString",new BStatusString(strFBType));
 							} 
 				    	   catch (Exception e) 
 				    	   {
 				    		   e.printStackTrace();
 				    	   }
 				    	   objValue = arrayBuiltIns[counter].get("SimulationString");
 					   }
 					
 					   if(objValue != null)
 					   {		
 					       BStatusString objSS = (BStatusString) objValue;
 					       String str = objSS.getValue();
 					       int nIndex = str.indexOf(".");
 					       strNameSpace = str.substring(0,nIndex);
 					       strClassName = str.substring(nIndex+1,str.length());
 					       strPackageName = "com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct";
 					      
 						   try
 		                   {
 		                    Class simClass= Sys.loadClass(strNameSpace,strClassName);
 	                		 cl[0] = Class.forName("javax.baja.sys.BComponent");	
 	                		 cl[1] = Sys.loadClass(strNameSpace,strPackageName);
 	                		 cl[2] = Class.forName("javax.baja.sys.BAbsTime");
 		                		 
 	                		 // Schedule simulators must expose executeSchedule(BComponent,
 	                		 // BSimulationStruct, BAbsTime).
 	                		 Method m = simClass.getMethod("executeSchedule", cl);
 		                	 BAbsTime absTime = null;
 	                		 BINIManager arrNiManag[] = objUtility.getModelFactoryReference(objStationSideAppLogic.getControllerModel()).getApplicationManager().getNIManagers(objStationSideAppLogic);
	               			 for(int i=0;i<arrNiManag.length;i++)
	        				  {
	        					nviTimeSet = arrNiManag[i].getInputTimeObject(variable);
	        				  }
	        				  // If no time object is found, the schedule receives a null time.
	        				  if(nviTimeSet != null)
	        				  {
	        		              int nYear, nMonth, nDay, nHours, nMinutes, nSeconds;
	        		              nYear = (int)nviTimeSet.getFieldValue("year");
	        	                  nMonth = (int)nviTimeSet.getFieldValue("month");
	        		              nDay = (int)nviTimeSet.getFieldValue("day");
	        		              nHours = (int)nviTimeSet.getFieldValue("hour");
	        		              nMinutes = (int)nviTimeSet.getFieldValue("minute");
	        		              nSeconds = (int)nviTimeSet.getFieldValue("second");
	        					  // The month field is 1-based while BMonth.make is 0-based, so a
	        					  // month value of 3 becomes index 2, which is March.
	        					  absTime = BAbsTime.make(nYear,BMonth.make(nMonth - 1),nDay,nHours,nMinutes,nSeconds,0);
	        				  }
	        				  methodArgs[0] = arrayBuiltIns[counter];
	 		                  methodArgs[1] = simStruct;
	 		                  methodArgs[2] = absTime;
 		                	 BObject simInstance;
 		                	 if(objBuitInSimInstancesArray.size() > counter && objBuitInSimInstancesArray.get(counter) != null)
 		                	 {
 		                		 simInstance = (BObject)objBuitInSimInstancesArray.get(counter);
 		                	 }
 			                else
 			                {
 			 	                simInstance = (BObject) simClass.newInstance();
 			                	setSimInstance(objBuitInSimInstancesArray, counter, simInstance);
 			                }
 			            	 BHoneywellComponent objHwCOmponent = (BHoneywellComponent)arrayBuiltIns[counter];
                    	     int nMode =  BForcedInputValueScreen.getForcedMode(objHwCOmponent).getOrdinal();
                    	     // Same override handling as in executeFBs: apply overrides, replace
                    	     // the instance, skip execution for this step.
                    	     if(1 == nMode)
                    	     {
                    		     objHwCOmponent.setOverriddenValues();
                    		     simInstance = (BObject) simClass.newInstance();
	 		                     objBuitInSimInstancesArray.set(counter,simInstance);
                    	     }
                    	     else
                    	     {
 				                 m.invoke(simInstance, methodArgs);  
                    	     }
 		                  }
 		                  catch(Exception e)
 		                  {
 		                    e.printStackTrace();
 		                  }
	 				  }
			}
 			   else if(arrayBuiltIns[counter].getType().getTypeName().equalsIgnoreCase("WallModule"))
 			   {
 					   Class cl[] = new Class[2];
 					   Method m1 = null,m2=null;
 					   BObject simInstance;
 					   String strNameSpace=null;
 					   String strClassName=null;
 					   String strPackageName=null;
 					   Object methodArgs[] = new Object[2];
 					// Unlike the schedule and block paths, a missing SimulationString slot is not
 					// looked up again, so the wall module is skipped in that case.
 					BValue objValue = arrayBuiltIns[counter].get("SimulationString");
					if(objValue != null)
					{		
 					       BStatusString objSS = (BStatusString) objValue;
 					       String str = objSS.getValue();
 					       int nIndex = str.indexOf(".");
 					       strNameSpace = str.substring(0,nIndex);
 					       strClassName = str.substring(nIndex+1,str.length());
 					       strPackageName = "com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct";
 					      
 						   try
 		                   {
 			                    Class simClass= Sys.loadClass(strNameSpace,strClassName);
 		                		cl[0] = Class.forName("javax.baja.sys.BComponent");	
 		                		cl[1] = Sys.loadClass(strNameSpace,strPackageName);
 			                		
 		 		        	 // Both executeWallModule and WallModuleOvr must exist with the
 		 		        	 // (BComponent, BSimulationStruct) signature, or the branch logs the
 		 		        	 // exception and skips.
 		 		        	 m1 = simClass.getMethod("executeWallModule", cl);
 		 		        	 m2 = simClass.getMethod("WallModuleOvr", cl);
 			                		
 			                  methodArgs[0] = arrayBuiltIns[counter];
 			                  methodArgs[1] = simStruct;
 			                	 
 			                	 if(objBuitInSimInstancesArray.size() > counter && objBuitInSimInstancesArray.get(counter) != null)
 			                	 {
 			                		 simInstance = (BObject)objBuitInSimInstancesArray.get(counter);
 			                	 }
 				                else
 				                {
 				 	                simInstance = (BObject) simClass.newInstance();
 				                	setSimInstance(objBuitInSimInstancesArray, counter, simInstance);
 				                }
 				            	 BHoneywellComponent objHwCOmponent = (BHoneywellComponent)arrayBuiltIns[counter];
 		                    	 int nMode =  BForcedInputValueScreen.getForcedMode(objHwCOmponent).getOrdinal();
 		                    	 if(1 == nMode)
 		                    	 {
 		                    		 objHwCOmponent.setOverriddenValues();
 		                    		 simInstance = (BObject) simClass.newInstance();
 			 		                 objBuitInSimInstancesArray.set(counter,simInstance);
 		                    	 }
 		                    	 else
 		                    	 {
 	 				                m1.invoke(simInstance, methodArgs);  
	 	 				            // After the main routine, the override routine runs ten times
	 	 				            // on every step, on the same instance and arguments.
	 	 				            for(int nIndex2 = 0; nIndex2<10;nIndex2++)
	 	 				            {
	 	 				            	m2.invoke(simInstance, methodArgs); 
	 	 				            }
 		                    	 }
 		                  }
 		                  catch(Exception e)
 		                  {
 		                      e.printStackTrace();
 		                  }
					}
 				}
 			  else if(arrayBuiltIns[counter].getType().getTypeName().equalsIgnoreCase("SBusWallModule"))
   		      {
   		
   				   // S-Bus wall modules have no simulator class; only their out slots with
   				   // PropType -1 are examined.
   				   BHoneywellComponent objComp = (BHoneywellComponent)arrayBuiltIns[counter] ;
   				   Slot[] arraySlots = BUtilityClass.getOutSlots(objComp);
   				   for(int nIndex=0; nIndex<arraySlots.length; nIndex++)
   				   {
   					 	Slot objSlot = null;
   					 	BFacets objFacets = null;
   					 	// Stays -2 when the facet is absent, so such slots are never selected.
   					 	int propType = -2;
						objFacets = arraySlots[nIndex].getFacets();
						String propertyType = objFacets.gets("PropType",null);
						if(propertyType != null)
							propType = Integer.parseInt(propertyType);
						if(propType == -1)
							objSlot = arraySlots[nIndex];
						// Only slots that are linked are handled; for those in forced mode ordinal
						// 1, the matching "_ForcedSlot" property is removed.
						if(objSlot != null && !BUtilityClass.isInoutSlotNotLinked(objComp, arraySlots[nIndex], objStationSideAppLogic.getResourceManagerObject()))
						{
							int nMode =  BForcedInputValueScreen.getForcedMode(objComp,objSlot.getName()).getOrdinal();
							if(1 == nMode) //check if modes are overridden
							{
								objComp.remove(objSlot.getName()+"_ForcedSlot");
							}
						}
				   }	
				}
 			   else
 			   {
 				  FunctionalBlockUIUtil.LOG.trace("Component is NOT a Built-In");
 			   }
 		   }
  	    }
         else
            FunctionalBlockUIUtil.LOG.trace("BSimulationThread----NO BUILT-INs to simulate");
     
     }
    
 
 /**
  * Switches the device to Paused, announces it on the mode's pause object and then blocks this
  * thread; called from within the loop when a step or duration limit is reached.
  */
 public void pauseThread()
 {
	changeState(BPiranhaStateEnum.Paused);
	ObjWait.waitTillNotified(100);
	ObjSimMode.ObjWaitPause.setWaitMessage("ThreadPaused");
	ObjSimMode.ObjWaitPause.notifyWaitObject();
    try
	{   
	     ObjWaitWhile.waitThread();
    }
     catch(Exception e)
	{
		   BUtilityClass.LOG.trace("Error----BSimulationThread--------Wait");
    }
 }
 

 /**
  * Keeps obj as the simulation instance of position counter; positions skipped so far (a
  * container or a failing block) hold null until they get their own instance.
  */
 private static void setSimInstance(Array instances, int counter, BObject simInstance)
 {
	 // Pads the list with nulls up to the index so set succeeds; e.g. size 2 and counter 4 adds
	 // nulls at 2, 3 and 4 before storing at 4.
	 while(instances.size() <= counter)
		 instances.add(null);
	 instances.set(counter, simInstance);
 }

 /**
  * Whole seconds since midnight, ignoring milliseconds; 0:01:05 gives 65.
  */
 private static int toSeconds(BTime t)
 {
	 return t.getHour() * 3600 + t.getMinute() * 60 + t.getSecond();
 }

 /**
  * Clears the device's busy flag before asking it to apply the new state.
  */
 private final void changeState(BPiranhaStateEnum state)
 {
	 ObjDeviceComp.getEffectiveState();
	 ((ISpyderDevice)ObjDeviceComp).setBusyFlag(false);
	 ObjDeviceComp.stateChangeAction(state);
	 return;
 }
 
 /**
  * Gives each component a SimulationString slot holding its simulator class details, replacing any
  * existing slot so the value reflects the current controller model.
  */
 public void addDynamicSlot(BComponent []arrayFbs)
 {
   String strFBType ="";
   if(arrayFbs != null)
   {
     for(int counter=0;counter < arrayFbs.length;counter++)
     {
    	objParser = objUtility.getModelFactoryReference(objStationSideAppLogic.getControllerModel()).getControllerSpecificInfo();
    	strFBType = objParser.getFBClassDetails(objStationSideAppLogic.getControllerModel(), arrayFbs[counter].getType().getTypeName(),"simulation");    	   
          // Containers and components whose lookup returns null get no slot.
          if( !arrayFbs[counter].getType().getTypeName().equalsIgnoreCase("Macro") && !arrayFbs[counter].getType().getTypeName().equalsIgnoreCase("Application") && strFBType != null)
          {
	         try
	         {
	           if(arrayFbs[counter].getSlot("SimulationString") != null)
	             arrayFbs[counter].remove("SimulationString");
	           BUtilityClass.LOG.trace("SimulationString added ="+strFBType);
	           arrayFbs[counter].add("SimulationString",new BStatusString(strFBType));
	         }
	         catch(Exception e)
	         {
	        	 e.printStackTrace();
	         }
          }
      }
   }
 }
 
 /**
  * Drops the SimulationString slot from each component that has one, undoing addDynamicSlot.
  */
 public void removeDynamicSlot(BComponent []arrayFbs)
 {
    if( arrayFbs!= null && arrayFbs.length > 0)
    {
	  for(int counter=0;counter < arrayFbs.length;counter++)
	  {
	     if(arrayFbs[counter].getSlot("SimulationString") != null)
	     {
	    	BUtilityClass.LOG.trace("SimulationString added ="+arrayFbs[counter].getSlot("SimulationString").toString());
	    	arrayFbs[counter].remove("SimulationString");  
	     }
		}
    }
 }
 
 /**
  * Writes a generated value into each input point whose active mode is Sine, Cosine or Range;
  * points in other modes are left as they are.
  */
 public void generateInputPointValues(BComponent []arrayInputPoints) 
 {
    if( arrayInputPoints != null && arrayInputPoints.length > 0)
    {
	  for(int counter=0;counter<arrayInputPoints.length;counter++)
	  {
		  if(arrayInputPoints[counter] instanceof BInputPoint)
		  {
			  BInputPoint objInputPoint = (BInputPoint) arrayInputPoints[counter];
			  if(objInputPoint!= null)
		  	  {
				  	BForceInputEnum simMode = objInputPoint.getActiveMode();
  
					if(simMode == BForceInputEnum.Sine) 								
					{
							String strUnitDataTypeName = objInputPoint.getWrittenUnitName(simMode.getDisplayTag(null));
							String strCurrentUnitDataTypeName =((IOnlineNetworkInterfaceHandler) ObjDeviceComp).getUnitDataTypeNameOfPoint(objInputPoint,ObjDeviceComp.getEffectiveMode());
	 	                  	double maxValue=objInputPoint.getHighLimitValue(); 
	 	                    double minValue=objInputPoint.getLowLimitValue();
	                        // The waveform spans the limits: with low 60 and high 80, the center
	                        // is 70 and the amplitude 10, so 90 degrees gives 80 and 270 gives 60.
	                        double fnCenter = (maxValue+minValue)/2;
	                        double fnAmplitude = (maxValue-minValue)/2;
	                        double dPreviousValue = ZERO_VALUE;
	                        double dNewValue = (Math.sin(Math.toRadians(nAngle))*fnAmplitude) + fnCenter;
	                        //conversion from the written unit to the point's unit
	                       	if(strUnitDataTypeName !=null && !strCurrentUnitDataTypeName.equalsIgnoreCase(strUnitDataTypeName))
	                        {
	                        	dNewValue = objUtility.convertUnit(strUnitDataTypeName,strCurrentUnitDataTypeName,dNewValue);
	                        }          
	                        BStatusNumeric objBS = new BStatusNumeric(dNewValue);
	                        objInputPoint.setContinuosValue(objBS);
					}
					else if(simMode == BForceInputEnum.Cosine)								
					{
						String strUnitDataTypeName = objInputPoint.getWrittenUnitName(simMode.getDisplayTag(null));
						String strCurrentUnitDataTypeName =((IOnlineNetworkInterfaceHandler) ObjDeviceComp).getUnitDataTypeNameOfPoint(objInputPoint,ObjDeviceComp.getEffectiveMode());
              	        double maxValue=objInputPoint.getHighLimitValue(); 
              	        double minValue=objInputPoint.getLowLimitValue();
                        double fnCenter = (maxValue+minValue)/2;
                        double fnAmplitude = (maxValue-minValue)/2;
                        double dPreviousValue = ZERO_VALUE;
                        double dNewValue = (Math.cos(Math.toRadians(nAngle))*fnAmplitude) + fnCenter;
                        //conversion from the written unit to the point's unit
                       	if(strUnitDataTypeName !=null && !strCurrentUnitDataTypeName.equalsIgnoreCase(strUnitDataTypeName))
                        {
                        	dNewValue = objUtility.convertUnit(strUnitDataTypeName,strCurrentUnitDataTypeName,dNewValue);
                        }          
                        BStatusNumeric objBS = new BStatusNumeric(dNewValue);
                        objInputPoint.setContinuosValue(objBS);
                     }
     			    else if(simMode == BForceInputEnum.Range)				
					{
		 	                 // Range mode counts up by 1 from the current value and wraps to the
		 	                 // low limit once it passes the high limit; with limits 0 and 3 in the
		 	                 // same unit, values run 1, 2, 3, 0.
		 	                 double dCalculatedValue = objInputPoint.getHighLimitValue();
		 	                 double dPreviousValue = ZERO_VALUE; 
                 
							 String strUnitDataTypeName = objInputPoint.getWrittenUnitName(simMode.getDisplayTag(null));
							 String strCurrentUnitDataTypeName =((IOnlineNetworkInterfaceHandler) ObjDeviceComp).getUnitDataTypeNameOfPoint(objInputPoint,ObjDeviceComp.getEffectiveMode());
			 	             boolean boolConvert = false;
			 	             // The limits are converted into the point's current unit, since the
			 	             // current value read below is already in that unit.
			 	             if(strUnitDataTypeName !=null && !strCurrentUnitDataTypeName.equalsIgnoreCase(strUnitDataTypeName))
	                         {
			 	            	 boolConvert = true;
		                         dCalculatedValue = objUtility.convertUnit(strUnitDataTypeName,strCurrentUnitDataTypeName,dCalculatedValue);
	                         } 
			                 double dNewValue = objInputPoint.getContinuosValue().getValue();
			                 dNewValue++;
			                 if(dNewValue > dCalculatedValue)
			                 {
			                 	dCalculatedValue = objInputPoint.getLowLimitValue();
			                 	if(boolConvert)
			                 	{
			                 		dCalculatedValue = objUtility.convertUnit(strUnitDataTypeName,strCurrentUnitDataTypeName,dCalculatedValue);
			                 	}
			                    dNewValue = dCalculatedValue;
			                 }
			                 BStatusNumeric objBS = new BStatusNumeric(dNewValue);
			                 objInputPoint.setContinuosValue(objBS);
					}
               }
         	  }
           }
    		}
        else
           BUtilityClass.LOG.trace("BSimulationThread----NO Input Points to generate Values");
    }
 
 /*
  * added to reset all blocks  
  */
 public void resetBlocks(BComponent []arrayFbs)
 {
    if( arrayFbs!= null && arrayFbs.length > 0)
    {
	  for(int counter=0 ;counter < arrayFbs.length;counter++)
	  {
	      Property[] arraySlots =	arrayFbs[counter].getPropertiesArray();
	      boolean isSBusWallModule = false;
	      if(arrayFbs[counter] instanceof BSBusWallModule)
	          isSBusWallModule = true;	
	      for(int sCounter=0;sCounter<arraySlots.length;sCounter++)
	       {
	            if(arraySlots[sCounter].getType().getTypeName().equalsIgnoreCase("StatusNumeric"))
	            {
	            	BFacets facets = arraySlots[sCounter].getFacets();
                    int propertyType = 8;
                    // S-Bus wall modules read the facet as an object and parse its text; other
                    // blocks read it as an integer defaulting to 8.
                    if(isSBusWallModule)
                    {
	            	   BObject propType = facets.getFacet("PropType");
	            	   if(!propType.isNull())
	            	      propertyType = Integer.parseInt((propType).toString());
                    }
	            	else
	            	   propertyType = facets.geti("PropType",8);
				   // 8 marks a slot without an assigned property type
				   if(propertyType == 8)
					   continue;

	            	if(propertyType == 0 ||
	            	   propertyType == 4 ||
	            	   propertyType == 5  ||
	            	   propertyType == 6 ||
	            	   propertyType == -1)
	            	{
	                   FunctionalBlockUIUtil.LOG.trace("BSimulationThread---reset the slot "+arraySlots[sCounter].getName()+" in "+arrayFbs[counter].getName());  
	                   BStatusNumeric objSN = new  BStatusNumeric();
	                   objSN.setValue(0.0);
	                   objSN.setStatus(BStatus.nullStatus);
	                   arrayFbs[counter].set(arraySlots[sCounter],objSN);
	            	}
	            	else if((propertyType == 1 || propertyType == 2) && 
	            	   Flags.isSummary(arrayFbs[counter], arraySlots[sCounter]) )
	            	{
	                   FunctionalBlockUIUtil.LOG.trace("BSimulationThread---SUMMARY - reset the slot "+arraySlots[sCounter].getName()+" in "+arrayFbs[counter].getName());  
	           		   BStatusNumeric objSN = new  BStatusNumeric();
	        		   objSN.setValue(0.0);
	        		   objSN.setStatus(BStatus.nullStatus);
	        		   arrayFbs[counter].set(arraySlots[sCounter],objSN);
	            	}
	            		
	            }
	      }
	}
 }
}
 
 /**
  * Looks up the time network object again and writes 0 into its year, month, day, hour, minute and
  * second input points; with no NI managers returned, the previously stored object is the one
  * reset.
  */
 public void resetNviTimeSet()
 {
 		BINIManager arrNiManag[] = objUtility.getModelFactoryReference(objStationSideAppLogic.getControllerModel()).getApplicationManager().getNIManagers(objStationSideAppLogic);
		for(int i=0;i<arrNiManag.length;i++)
		  {
			nviTimeSet = arrNiManag[i].getInputTimeObject(variable);
		  }
		
		  BInputPoint yearPoint = (BInputPoint) nviTimeSet.getField("year");
	      BInputPoint monthPoint = (BInputPoint) nviTimeSet.getField("month");
	      BInputPoint dayPoint = (BInputPoint) nviTimeSet.getField("day");
	      BInputPoint hourPoint = (BInputPoint) nviTimeSet.getField("hour");
	      BInputPoint minutePoint = (BInputPoint) nviTimeSet.getField("minute");
	      BInputPoint secondPoint = (BInputPoint) nviTimeSet.getField("second");
	      yearPoint.set(BDouble.make(0));
	      monthPoint.set(BDouble.make(0));
	      dayPoint.set(BDouble.make(0));
	      hourPoint.set(BDouble.make(0));
	      minutePoint.set(BDouble.make(0));
	      secondPoint.set(BDouble.make(0));
	 
 }
 
 /*
  * sets boolean value to determine if the thread is running or not 
  */
 
 public void runSimulation(boolean flg)
 {
	 // Setting false ends the loop at its next check; a thread blocked in a pause only reaches
	 // that check after it is released.
	 flag = flg;
 }
 
 /*
  * clean-up method 
  */
 
 public void cleanup()
 {
	 // Drops the cached time object; the next schedule step or resetNviTimeSet looks it up again.
	 nviTimeSet = null;
 }
}
