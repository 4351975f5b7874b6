/*
 * Polls a controller for the live values of a selected set of debug points on a background thread
 * and writes them back into the station components. run() loops on the device's requested state.
 * On the points-changed ordinal it rebuilds the point lists and writes controller addresses. On
 * the started ordinal it optionally rotates the address window, waits one read interval, then
 * reads the values back and copies them into properties. The arrays copied from
 * BOnlineDebuggingMode and the start/stop window indices are shared state between run(),
 * setDebugAddressInController() and getAndSetDebugValues(), and only run() touches them after
 * construction.
 */
package com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.ArrayList;
import java.util.Iterator;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * A component that is also the Runnable for the polling thread; the constructor must run before
 * run() so the handlers and arrays exist.
 */
public class BOnlineDebuggingThread extends BComponent implements Runnable
{

	/**
	 * Read by run() to decide whether the address window rotates; copied from the debugging mode
	 * on every list refresh.
	 */
	public static final Property ModeOfDebugging = newProperty(
			//flags
			0,
			//default value -1 means that debug points are not selected
			-1,
			//facets
			null);

	/**
	 * Get the <code>ModeOfDebugging</code> property.
	 * -1 means that debug points are not selected
	 *  1 means ONLINE_MONITORING
	 * @see #ModeOfDebugging
	 */
	public int getModeOfDebugging()
	{
		return getInt(ModeOfDebugging);
	}

	/**
	 * Set the <code>ModeOfDebugging</code> property.
	 * -1 means that debug points are not selected
	 *  1 means ONLINE_MONITORING
	 * @see #ModeOfDebugging
	 */
	public void setModeOfDebugging(int v)
	{
		setInt(ModeOfDebugging, v, null);
	}
	
	/* Add instance fields */
	public BComponent[] NewDebugPoints;
	public BComponent[] ProxyPoints;
	
	/**
	 * Device being debugged; the constructor also casts it to IOnlineNetworkInterfaceHandler, so
	 * it must implement both interfaces.
	 */
	ISpyderDevice ObjDeviceComp;
	IOnlineNetworkInterfaceHandler ObjOnlineNetHandler;
	BOnlineDebuggingMode ObjOdMode;
	BUtilityClass objUtility;

	/**
	 * Requested-state ordinal handled on the previous pass, -1 before any pass; a value of 4
	 * suppresses one window rotation.
	 */
	int nPrevState;
	int nPrevStartIndex;
	int nPrevStopIndex;
	/**
	 * The window covers list positions from nStartIndex up to but not including nStopIndex and may
	 * wrap past the end of the list back to 0.
	 */
	int nStartIndex;
	int nStopIndex;
	/**
	 * Cleared when a controller call fails; getAndSetDebugValues() revalidates the controller
	 * address before clearing it again.
	 */
	boolean bOnline;

	private boolean running;
	/**
	 * List positions in oldDebugFbObjects for which no controller address was found; those points
	 * get no address written and no value read.
	 */
	private Array objFaultArray;

	private IODNetworkHandler objODNetworkHandler;
	/**
	 * Last successful read, one BDouble for each non-faulted point in window order; kept when a
	 * later read fails.
	 */
	ArrayList alDebugValues;
	/**
	 * Parallel to slotNamesFbObj: the component at position i is read through the slot named at
	 * position i. oldDebugPointComp and slotNamePointComp are paired the same way.
	 */
	Array oldDebugFbObjects;
	Array oldDebugPointComp;
	Array slotNamesFbObj;
	Array slotNamePointComp;	

	/**
	 * Based on the request state and the current state it decides whether to take an action or
	 * return with no actions.
	 * 
	 */
	public void run(){
		// The body ends on the stop ordinal, when runOnlineDebugging(false) clears the flag, or on
		// an uncaught exception; every exit goes through the finally block.
		BUtilityClass.LOG.trace("@@ BOnlineDebuggingThread run() method - start:: "+ BAbsTime.now().toString(BFacets.make("showMilliseconds", true)));
		
		try{
			/** Initializing the variables */
			BWaitObject waitObject = new BWaitObject();
			//Make the thread run while the running flag is true.
			while(running){
				//Put this thread to sleep for 5 milliseconds
				try{
					// The short sleep keeps the loop from spinning while the requested state stays
					// on an ordinal that no branch handles.
					Thread.sleep(5);
				}
				catch(Exception e){
					BUtilityClass.LOG.trace("BOnlineDebuggingThread - run():: sleep call is interrupted");
				}
				BUtilityClass.LOG.trace("BOnlineDebuggingThread - Running state ..."+((IDeviceMode) ObjDeviceComp).getRequestedState().getTag());
				// 4 is the POINTS_CHANGED state
				if( 4 == ((IDeviceMode) ObjDeviceComp).getRequestedState().getOrdinal())
				{
					//Refresh the debug point lists
					updateDebugPoints();
					// A new point list always starts the window at position 0, with the stop at
					// the smaller of the list size and the write size; with 25 points and a write
					// size of 10 this gives 0 to 10.
					nStartIndex = 0;
					nStopIndex = getOldDebugFbObjects().size();
					if( objODNetworkHandler.getDebugPointWriteSize() < nStopIndex )
						nStopIndex = objODNetworkHandler.getDebugPointWriteSize();

					BUtilityClass.LOG.trace("POINTS_CHANGED - setNviDebug");
					// With an empty list the window is 0 to 0 and this call resets the controller
					// addresses instead of writing new ones.
					setDebugAddressInController();
				
					// Recording 4 makes the next started pass skip the rotation, so the window
					// just written is read once before it moves.
					nPrevState=4;
					nPrevStartIndex = nStartIndex;
					nPrevStopIndex = nStopIndex;

					((IDeviceMode) ObjDeviceComp).setRequestedState(BPiranhaStateEnum.Started);
				}//end of if block

				else if( 0 == ((IDeviceMode) ObjDeviceComp).getRequestedState().getOrdinal() )
				{
					BUtilityClass.LOG.trace("getModeOfDebugging() = "+getModeOfDebugging());
					BUtilityClass.LOG.trace("BOnlineDebuggingModeUI.ONLINE_MONITORING = "+1);
					//If mode of Debug equals ONLINE_MONITORING
					if(getModeOfDebugging() == 1)
					{
						// Rotation only happens when more points are selected than one write can
						// carry; otherwise the single window stays fixed.
						int nTotalCount = getOldDebugFbObjects().size();
						BUtilityClass.LOG.trace("nTotalCount ="+ nTotalCount);
						BUtilityClass.LOG.trace("BOnlineDebuggingMode.DEBUG_POINTS_WRITE_SIZE = "+ objODNetworkHandler.getDebugPointWriteSize());
						if(objODNetworkHandler.getDebugPointWriteSize() < nTotalCount)
						{
							BUtilityClass.LOG.trace("nPrevState = "+ nPrevState);
							BUtilityClass.LOG.trace("BPiranhaStateEnum.POINTS_CHANGED = "+ 4);
							BUtilityClass.LOG.trace("bOnline = "+ bOnline);
							if(4 != nPrevState && true == bOnline)
							{
								// The next window starts where the previous one stopped; with 25
								// points and a write size of 10 the windows go 0–10, 10–20, then
								// 20–5 wrapping.
								nStartIndex =  nPrevStopIndex;
								nStopIndex = getStopIndex(nStartIndex, nTotalCount);

								BUtilityClass.LOG.trace("STARTED - setNviDebug");
								setDebugAddressInController();
								BUtilityClass.LOG.trace("out of setNviDebug");
								nPrevStartIndex = nStartIndex;
								nPrevStopIndex = nStopIndex;
							}//end of if block inside if(DEBUG_POINTS_WRITE_SIZE < nToatlCount)
						}//end of if block

					}//end of if block for mode of debug

					// After the first started pass every later pass rotates the window, as long as
					// the mode and the online flag allow it.
					nPrevState = 0;

					/**Wait till next sampling interval to start next Read*/
					BUtilityClass.LOG.trace("waiting to fetch NvoDebug for time="+objODNetworkHandler.getDebugObjectReadTime());
					// Blocks for the handler's read time so that the controller has sampled the
					// addresses just written before they are read.
					waitObject.waitTillNotified( objODNetworkHandler.getDebugObjectReadTime() );
					BUtilityClass.LOG.trace("getting NvoDebug..");
					try	{
						getAndSetDebugValues();
						/* Read force model network config values */
						forceReadNetworkConfigValue();
					} catch (Exception e) {
						// A read failure only marks the link offline; the next pass revalidates
						// the address before reading again.
						BUtilityClass.LOG.trace("Error while reading from device.",e);
						bOnline = false;
					}
				}
				else if( 1 == ((IDeviceMode) ObjDeviceComp).getRequestedState().getOrdinal() )
				{
					// Proxies are removed before the wait object is signalled, so whoever waits
					// for the stop message sees the points already detached.
					RemoveProxyPoints();		
					ObjOdMode.ObjWait.setWaitMessage("ThreadStopped");
					ObjOdMode.ObjWait.notifyWaitObject();
					break;
				}

			}//end of while loop
			
		} catch(Exception e){		
			BUtilityClass.LOG.trace("Catcthing the Exception in BOnlineDebuggingThread - Run Method...",e);
		}
		finally
		{
			BUtilityClass.LOG.trace("@@ BOnlineDebuggingThread run() method - end:: "+ BAbsTime.now().toString(BFacets.make("showMilliseconds", true)));
			// Cleanup runs on every exit path, including exceptions and a cleared running flag.
			ObjOdMode.cleanUpOdThread(ObjDeviceComp,true);
			
			/**
			 * Clear the busy flag only while the device component is running
			 */
			if(((BComponent)ObjDeviceComp).isRunning())
				ObjDeviceComp.setBusyFlagAction(BBoolean.FALSE);			
		}

	}// end of run() method
	

	/**
	 * Computes the exclusive end of the next wrapping window of write-size points starting at
	 * nStartIndex. Callers pass nTotalCount greater than the write size, which keeps the modulo
	 * from dividing by zero.
	 */
	public int getStopIndex(int nStartIndex, int nTotalCount )
	{
		int nStopIndex = -1;
		// When more points than one write remain before the end of the list, the window fits
		// without wrapping: start 0, size 10, total 25 gives stop 10.
		if (objODNetworkHandler.getDebugPointWriteSize() < (nTotalCount - nStartIndex))
		{
			nStopIndex = nStartIndex + objODNetworkHandler.getDebugPointWriteSize();
		}
		else
		{
			// Otherwise the window wraps, and the stop is how far it runs past the end: start 20,
			// size 10, total 25 leaves 5 points before the end, so the stop is 10 − 5 = 5.
			nStopIndex = (objODNetworkHandler.getDebugPointWriteSize() - (nTotalCount - nStartIndex));
		}

		// The modulo maps an exact fit to 0: start 15, size 10, total 25 gives 0, and the
		// increment rule in the callers wraps from 24 onto 0 and ends there.
		return nStopIndex % nTotalCount;
	}

	/**
	 * Walks the current window, collects the controller address of each debug component and sends
	 * them in one call; faulted positions are recorded instead of sent.
	 */
	public void setDebugAddressInController(){
		Array  objFbComp = getOldDebugFbObjects();
		Array oldDebugSlotNames = getSlotNamesFbObj();

		int nAddressInController=0;
		int totalSize = 0;
		BComponent objComp;
		Slot slotobj;

		if(objFbComp != null) {
			totalSize = objFbComp.size();
			if(totalSize > 0) {
				ArrayList ALSetAddresses = new ArrayList();

				// The loop depends on the window indices set by run(); a start equal to the stop
				// writes an empty address list.
				int nIndex = nStartIndex;
				BUtilityClass.LOG.trace("setNviDebug - nIIndex1 = "+ nIndex);
				BUtilityClass.LOG.trace("setNviDebug - nStopIndex = "+ nStopIndex);

				while(nIndex !=  nStopIndex)	{
					BUtilityClass.LOG.trace("setNviDebug - nIIndex2 = "+ nIndex);

					objComp = (BComponent)objFbComp.get(nIndex);
					slotobj =objComp.getSlot(((String)oldDebugSlotNames.get(nIndex)));

					// The maximum integer serves as the "no address" marker for components of any
					// other type.
					nAddressInController = BInteger.MAX.getInt();
					
					if(objComp instanceof BHoneywellComponent) {
						nAddressInController = ((BHoneywellComponent)objComp).getPVID(slotobj);
					}
					else if(objComp instanceof BInputPoint){
						nAddressInController = ((BInputPoint)objComp).getPVID();
					}
					else if(objComp instanceof BOutputPoint){
						nAddressInController = ((BOutputPoint)objComp).getPVID();
					}

					if(BInteger.MAX.getInt() == nAddressInController ){
						objFaultArray.add(new Integer(nIndex));
						// The index wraps modulo the list size except when the next value equals
						// the stop. That case covers a stop equal to the list size: with 5 points
						// and stop 5, index 4 steps to 5 and ends the loop instead of wrapping to
						// 0 and running forever.
						nIndex = (nIndex +1 != nStopIndex) ? ((nIndex + 1) % totalSize) : nIndex + 1;
						continue;						
					}
					else {
						ALSetAddresses.add(new Integer(nAddressInController));						
					}
					nIndex = (nIndex + 1 != nStopIndex) ? ((nIndex + 1) % totalSize) : nIndex + 1;					
				}

				try{
					// The order of the addresses sent here fixes the order of the values returned
					// by getDebugValues().
					objODNetworkHandler.setDebugAddressesInController(ALSetAddresses,ObjOnlineNetHandler); 
				}catch(Exception e)					
				{
					BUtilityClass.LOG.trace("Problem in setting address in controller");
					e.printStackTrace();
					bOnline = false;
				}

			}//end of if nTotalCount > 0
			else {
				try{
					// An empty or missing list clears the controller's debug addresses, so values
					// from earlier points stop being reported.
					this.objODNetworkHandler.resetDebugAddressesInController(this.ObjOnlineNetHandler);
				}catch(Exception e)					
				{
					BUtilityClass.LOG.trace("Problem in re-setting address in controller");
					e.printStackTrace();
				}
			}

		}//if objFbComp not null
		else //objFbComp is null
		{
			try{
				this.objODNetworkHandler.resetDebugAddressesInController(this.ObjOnlineNetHandler);
			}catch(Exception e)					
			{
				BUtilityClass.LOG.trace("Problem in re-setting address in controller");
				e.printStackTrace();
			}
		}
	}//end of setDebugAddressInController() method

	/**
	 * Reads the current window's values from the controller and writes each into the matching
	 * component slot, skipping faulted positions.
	 */
	public void getAndSetDebugValues(){
		
		Array  objFbComp = getOldDebugFbObjects();
		Array oldDebugSlotNames = getSlotNamesFbObj();
		if(objFbComp == null)
			return;
		int nTotalCount = objFbComp.size();
		BComponent objComp;
		BStatus objPtStatus;

		double dValDebug1;
		BDouble NvoDebugValue1;
		String strSlotname;
		
		if(nTotalCount > 0){
			BUtilityClass.LOG.trace("bOnline--:: "+bOnline);
				ArrayList alReadValues = null;
				objPtStatus = BStatus.ok;

				// After a failure the address of the first list entry is compared with what the
				// controller holds. A mismatch rewrites the addresses and skips reading for this
				// pass.
				if(bOnline == false) {
					bOnline = true;
					objComp = (BComponent)objFbComp.get(0);
					strSlotname = oldDebugSlotNames.get(0).toString();
					Slot tempSlot = objComp.getSlot(strSlotname);

					int nAddressInController = Integer.MAX_VALUE;
					if(objComp instanceof BHoneywellComponent) {
						nAddressInController = ((BHoneywellComponent)objComp).getPVID(tempSlot);
					}
					else if(objComp instanceof BInputPoint){
						nAddressInController = ((BInputPoint)objComp).getPVID();
					}

					BUtilityClass.LOG.trace("nAddressInController = "+ nAddressInController);
					
					try{
						if(!objODNetworkHandler.isAddressInControllerValid(new Integer(nAddressInController),this.ObjOnlineNetHandler ))
						{
							BUtilityClass.LOG.trace("Address in controller is not matching");
							setDebugAddressInController();
							return;
						}
						else
						{
							bOnline = true;
							objPtStatus = BStatus.ok;
						}
					} catch (Exception e ) {
						  bOnline = false;					  
						  // An exception during validation still lets the read go ahead, with
						  // every value stamped with this status.
						  objPtStatus = BStatus.make(18);
					}
				}

				int nIndex = 0;
				int nNvoIndex = 0;
				nIndex = nStartIndex;
				BUtilityClass.LOG.trace("nStartIndex = "+ nStartIndex);
				BUtilityClass.LOG.trace("nStopIndex = "+ nStopIndex);
				int nSize=0;
				// The read count is capped at the write size, which is the number of addresses a
				// window can hold.
				if(nTotalCount > this.objODNetworkHandler.getDebugPointWriteSize())
				{
					nSize =  this.objODNetworkHandler.getDebugPointWriteSize();
				}
				else
				{
					nSize =  nTotalCount;
				}
			
				BUtilityClass.LOG.trace("nTotalCompCount:: "+ nTotalCount);
				BUtilityClass.LOG.trace("Total no. of points to read--:: "+ nSize);
				
				try
				{
					// If this call throws, alReadValues stays null and the null check below takes
					// over.
					alReadValues = objODNetworkHandler.getDebugValues(nSize, ObjOnlineNetHandler);
				}
				catch(Exception e){
					bOnline =false;
					objPtStatus=BStatus.make(18);
					e.printStackTrace();
				}
				
				// On a failed read the previous values are kept and flagged with a fault status
				if( alReadValues == null )
				{
					objPtStatus=BStatus.make(18);
				}
				else
				{
					alDebugValues = alReadValues;
				}

				// Uses the same wrapping and termination rule as setDebugAddressInController(), so
				// both walk the window in the same order.
				while(nIndex != nStopIndex)	{
					BUtilityClass.LOG.trace("nIIndex = "+ nIndex);
					BUtilityClass.LOG.trace("nNvoIndex = "+ nNvoIndex);

					objComp = (BComponent)objFbComp.get(nIndex);
					strSlotname = oldDebugSlotNames.get(nIndex).toString();									

					Slot slotobj =objComp.getSlot(strSlotname);

					// A faulted position has no value in the read result, so nNvoIndex is not
					// advanced; this keeps later values lined up with their components.
					if(objFaultArray.contains(new Integer(nIndex))) {
						nIndex = (nIndex +1 != nStopIndex ) ? ((nIndex + 1) % nTotalCount) : nIndex + 1;
						continue;						
					}
					else
					{
						NvoDebugValue1 = (BDouble)alDebugValues.get(nNvoIndex);
						dValDebug1=NvoDebugValue1.getDouble();
					}

					// objPtStatus is the same for every point in the pass: ok, or a fault status
					// when the read or the validation failed.
					setValueOfProperty(objComp,strSlotname,dValDebug1,objPtStatus);

					BUtilityClass.LOG.trace("========= objFbComp :: "+ objComp.getDisplayName(null));
					BUtilityClass.LOG.trace("========= strSlotname :: "+ strSlotname);
					BUtilityClass.LOG.trace("========= dValDebug1 :: "+ dValDebug1);
					BUtilityClass.LOG.trace("========= objPtStatus :: "+ objPtStatus);
					
					/**
					 * Increment the index
					 */
					nIndex = ( nIndex + 1 !=  nStopIndex) ? (( nIndex + 1 )% nTotalCount) : nIndex + 1;
					
					nNvoIndex ++;
				}
		}//totalCount > 0
		else
		{
			BUtilityClass.LOG.trace("Points Not yet Selected");
			return;
		}// totalCount > 0
		
	}//The end of the getAndSetDebugValues method.	
	
	 /**
	  * For each debug point component that is an input point of point type ordinal 2 whose out
	  * slot is the target of an in-out link, forces a fresh controller read. Its out value then
	  * becomes the fallback unless the point is overridden.
	  */
	 private final void forceReadNetworkConfigValue() {
	    	Array objVecDebugPt = getOldDebugPointComp();		
	    	if(objVecDebugPt == null)
				return;
			int nDebugPtCnt = objVecDebugPt.size();
				
	    	
			// Returns early when the device has no ControlProgram child, because the resource
			// manager comes from that program.
			BApplicationLogic objProgramComp = (BApplicationLogic)((BComponent) ObjDeviceComp).get("ControlProgram");	

			
			if(objProgramComp == null)
			{
				return ; 
			}
			
		    BIResourceManager objResMngr = objProgramComp.getResourceManagerObject();
		    int nCount;
		 		    
		    for(nCount = 0; nCount < nDebugPtCnt; nCount++)
		    {
		    	BComponent objControlBlock = (BComponent)objVecDebugPt.get(nCount);
		    	if(objControlBlock instanceof BInputPoint)
		    	{ 
		    		BXL10NextGenPointType xl10NextGenPointType = ((BInputPoint) objControlBlock).getPointType();
		    		if(xl10NextGenPointType.getOrdinal() == 2)
		    		{
						BStatusNumeric objOutputVal = (BStatusNumeric)objControlBlock.get("out");
						Slot outputSlot = objControlBlock.getSlot("out");
						if(outputSlot != null)
						{
							if(BUtilityClass.isTargetSlotInout(objControlBlock,outputSlot,objResMngr))
							{
								ObjOnlineNetHandler.forceRead(objControlBlock) ;
						
                                // An overridden point keeps its fallback, so the forced read does
                                // not replace a value set by the user.
                                if(((BInputPoint) objControlBlock).isPointOverridden() == false)
                                {
                                	double dVal = ((BStatusNumeric)objControlBlock.get("out")).getValue();                        	
                                	BStatusNumeric fallbackValue = new BStatusNumeric();
                                	fallbackValue.setValue(dVal);
                                	fallbackValue.setStatus(BStatus.ok);
                                	((BInputPoint)objControlBlock).setFallback(fallbackValue);                                	
                                }                                
                            }
						}
		    		}
		        }
		    }		    
		    objVecDebugPt = null;
		}//end of the forceReadNetworkConfigValue method.

	/**
	 * Writes one debug value and status into a component, using a different target for each
	 * component type.
	 */
	public void setValueOfProperty(BComponent objComp,String strSlotname,double dValDebug1,BStatus objPtstatus)
	{
	 BStatus objStatus = objPtstatus;
		
		// Output points take the value on their out property; any exception while setting it is
		// ignored.
		if(objComp instanceof BOutputPoint ){
			try
			{
				((BOutputPoint)objComp).getOut().setValue(dValDebug1);
				((BOutputPoint)objComp).getOut().setStatus(objPtstatus);
			}catch(Exception exep)
			{
				//do nothing
			}
		}
		else if(objComp instanceof BInputPoint){

			BInputPoint objInpPt = (BInputPoint) objComp;
			BXL10NextGenPointType xl10NextGenPointType = objInpPt.getPointType();

			// The condition rejects only one case, an nci point that is overridden; every other
			// input point gets its fallback updated.
			if( !objInpPt.isPointOverridden() && xl10NextGenPointType.equals(BXL10NextGenPointType.xl10_nci )
					|| !xl10NextGenPointType.equals(BXL10NextGenPointType.xl10_nci ) )
			{
				BStatusNumeric fallBackValue = objInpPt.getFallback();
				fallBackValue.setStatus(objPtstatus);
				fallBackValue.setValue(dValDebug1);
			}

		}else if( objComp instanceof BHoneywellComponent )
		{
			Slot  objSlot = objComp.getSlot(strSlotname);
			// -2 stays when the slot has no PropType facet; a facet that is not an integer makes
			// parseInt throw.
			int nPropType = -2;
			String strPropType = objSlot.getFacets().gets("PropType",null);
			if( strPropType != null )
				nPropType = Integer.parseInt(strPropType);
			
			// For PropType -1 the status may come from the actual source of each link into the
			// slot; the value always comes from the read.
			if( nPropType == -1 )
			{
				BStatusNumeric val = (BStatusNumeric)objComp.get(strSlotname);
				BLink [] linkArr= objComp.getLinks(objSlot);
				BIApplicationManager objAppMngr = BUtilityClass.getModelFactoryReference(
						(((BApplicationLogic) ((BComponent) 
								ObjDeviceComp).get(
										"ControlProgram")).getControllerModel())).getApplicationManager();
				
				if(linkArr != null && linkArr.length > 0)
				{
					for(int nCount=0; nCount < linkArr.length; nCount++)
					{
						BLink objLink = linkArr[nCount];
						BComponent objSrcComp = objAppMngr.getActualSourceComponent(objLink,
								objComp,objSlot.getName());							
						if(objSrcComp != null )
						{
							String strSrcSlotName = objAppMngr.getActualSourceSlotName(objLink,
									objComp,objSlot.getName());
							BStatusNumeric objValue = (BStatusNumeric)objSrcComp.get(
									strSrcSlotName);
							BUtilityClass.LOG.trace("Source slot Name:: "+strSrcSlotName);
							BUtilityClass.LOG.trace("Source slot status for InOut slot:: "+objValue.getStatus());
							BStatus objSourceStatus = objValue.getStatus();
							// A source status with bit 32 set replaces the read status; when
							// several links qualify, the last one in link order wins.
							if(objSourceStatus.getBit(32))
								objStatus = objValue.getStatus();
							objSourceStatus = null;
							objValue =null;
							objSrcComp =  null;
							objLink = null;
							
						}
					}				
				}
				val.setStatus(objStatus);
				val.setValue(dValDebug1);
			}
			else
			{
				// Other property types take the read value and status directly.
				BStatusNumeric velobj = (BStatusNumeric)objComp.get(strSlotname);
				velobj.setValue(dValDebug1);
				velobj.setStatus(objPtstatus);
			}
		}
	}

	
	/**
	 * Loads the debug lists from the mode, retries the fetch once if any of the four lists is
	 * empty, then copies them and attaches proxies.
	 */
	public void updateDebugPointsOnStartUp()
	{
		this.ObjOdMode.fetchDebugCompList((IDeviceMode) this.ObjDeviceComp);
		if((this.ObjOdMode.getObjDebugFbCompNames().size()<1) || (this.ObjOdMode.getObjDebugFbSlotNames().size()<1)
				|| (this.ObjOdMode.getObjDebugPointNames().size()<1) || (this.ObjOdMode.getObjDebugPointSlotNames().size()<1) )
		{
			this.ObjOdMode.fetchDebugCompList((IDeviceMode) this.ObjDeviceComp);
		}

		/* copy the debug objects from the online debugging mode and attach proxy points */
		copyDebugObjectsAndAttachProxy();		

	}
	/**Copy the debug objects of the online debugging mode into
	 * oldDebugFbObjects, oldDebugPointComp, slotNamesFbObj and slotNamePointComp
	 * and attach proxy points to the remaining debug points.
	*/
	private final void  copyDebugObjectsAndAttachProxy()
	{	
		// Rebuilds the local lists from fresh copies of the mode's lists, so later changes in the
		// mode do not alter the window being polled.
		this.setModeOfDebugging(this.ObjOdMode.getModeOfDebugging());	
		
		if(this.getOldDebugFbObjects() != null) {
			this.getOldDebugFbObjects().clear();
			this.getSlotNamesFbObj().clear();
		}

		if(this.getOldDebugPointComp() != null) {
			this.getOldDebugPointComp().clear();
			this.getSlotNamePointComp().clear();
		}

		// Fault positions refer to the old list order, so they are discarded whenever the list is
		// rebuilt.
		objFaultArray.clear();		

		setOldDebugFbObjects(null);
		setOldDebugPointComp(null);
		setSlotNamesFbObj(null);
		setSlotNamePointComp(null);

		setOldDebugFbObjects(ObjOdMode.getObjDebugFbCompNames().copy());
		setOldDebugPointComp(ObjOdMode.getObjDebugPointNames().copy());
		setSlotNamesFbObj(ObjOdMode.getObjDebugFbSlotNames().copy());
		setSlotNamePointComp(ObjOdMode.getObjDebugPointSlotNames().copy());
			
		Array				objCompRemovalVec 			= null;
		Array				objSlotNamesRemovalVec		= null;
		BComponent objComp;
		String strSlot;

		objCompRemovalVec = new Array(BComponent.class);
		objSlotNamesRemovalVec = new Array(String.class);
		// Point components whose debugging mode is 0 move to the fieldbus list. Their slot names
		// are appended at the same time, so both arrays stay aligned.
		for(int nCount = 0; nCount < oldDebugPointComp.size(); nCount++)
		{
			objComp = (BComponent)oldDebugPointComp.get(nCount);
			int nPtActMode = objODNetworkHandler.getModeOfDebugging(objComp);
				// points with debugging mode 0 are read like fieldbus objects
				if(nPtActMode == 0)
				{
					oldDebugFbObjects.add(objComp);
					strSlot =(String) slotNamePointComp.get(nCount);
					slotNamesFbObj.add(slotNamePointComp.get(nCount));
					objCompRemovalVec.add(objComp);
					objSlotNamesRemovalVec.add(strSlot);
				}

		}//end of for loop

		// Removal happens after the scan so that the loop's positions stay valid while it runs;
		// both arrays are removed from by value.
		for(int nCount = 0; nCount < objCompRemovalVec.size(); nCount++) {
			oldDebugPointComp.remove((BComponent)objCompRemovalVec.get(nCount));
			slotNamePointComp.remove((String)objSlotNamesRemovalVec.get(nCount));
			
		}
		
		// Proxies are attached only to the point components left after the move, trimmed to a
		// BComponent array.
		objODNetworkHandler.attachProxyPoints((IOnlineNetworkInterfaceHandler) ObjDeviceComp, (BComponent[]) getOldDebugPointComp().trim());

	}//******** End of the copyDebugObjectsAndAttachProxy() method ***********
	/**Reset the values of the removed debug points, remove their proxies
	 * and copy the debug objects again.
	*/
	private final void updateDebugPoints(){
		
		/* reset the values of the removed fieldbus debug points */

		Array objVecPointsToRemove = null;
		BComponent objComp;

		Array vecPoints = ObjOdMode.getRemovalFbList();
		Array vecSlotNames = ObjOdMode.getRemovalFbSlotName();

		// Removed fieldbus points are reset to 0 with null status so that they do not keep showing
		// the last debug value.
		for(int nCounter = 0; nCounter < vecPoints.size(); nCounter++)
		{
			objComp = (BComponent)vecPoints.get(nCounter);
			if(objComp instanceof BHoneywellComponent)
				 objComp.set((String)vecSlotNames.get(nCounter), new BStatusNumeric(0,BStatus.nullStatus));
			else if(objComp instanceof BInputPoint)
			{
				BStatusNumeric fallBackValue = ((BInputPoint) objComp).getFallback();
				fallBackValue.setStatus(BStatus.nullStatus);
				fallBackValue.setValue(0);
			}
		}

		objVecPointsToRemove = ObjOdMode.getRemovalPointsList();			

		vecPoints.clear();
		vecSlotNames.clear();

		vecPoints = null;
		vecSlotNames = null;

		for( Iterator iter=objVecPointsToRemove.iterator(); iter.hasNext(); )
		{
			Object objPoint = iter.next();
			if(objPoint instanceof  BInputPoint)
			{
				// Only input points in active mode ordinals 0, 2, 5 or 9 lose their proxy and have
				// their fallback reset.
				int api = ((BInputPoint) objPoint).getActiveMode().getOrdinal() ;
				if(api == 0 ||
						api == 2 ||
							api == 5 ||
								api == 9)
				{
					this.objUtility.RemoveProxyToThePoint((BComponent) objPoint);
					BStatusNumeric fallBackValue = ((BInputPoint) objPoint).getFallback();
					fallBackValue.setStatus(BStatus.nullStatus);
					fallBackValue.setValue(0);
				}
			}
		}
		
		// All removal lists taken from the mode are cleared after use, so the next points-changed
		// pass starts from empty lists.
		objVecPointsToRemove.clear();
		objVecPointsToRemove = null;
		vecPoints = ObjOdMode.getRemovalPointSlotName();
		vecPoints.clear();
		vecPoints = null;	
		
		// Must run last, because it rebuilds the lists that run() then uses to set the new window.
		copyDebugObjectsAndAttachProxy();

	}//******** End of the updateDebugPoints() method***********

	/**
	 * Detaches the proxy of every current point component; input and output points use different
	 * removal calls.
	 */
	public void RemoveProxyPoints()
	{
		Array objVecDebugPt = getOldDebugPointComp();
		BComponent objControlBlock;
		for( Iterator<BComponent> iter = objVecDebugPt.iterator(); iter.hasNext(); )
		{
			objControlBlock = iter.next();
			if( objControlBlock instanceof BInputPoint ) 
			{
				objUtility.RemoveProxyToThePoint(objControlBlock);			
			}
			else if(objControlBlock instanceof BOutputPoint)
			{
				objUtility.RemoveOutputProxyPoint(objControlBlock);	
			}
		}		
	}

	/**
	 * Replaces the handler used for every controller read and write.
	 */
	public void setObjODNetworkHandler(IODNetworkHandler objODNetworkHandler) {
		this.objODNetworkHandler = objODNetworkHandler;
	}

	/**
	 * Passing false makes run() leave its loop after the current pass and go through its cleanup.
	 */
	public void runOnlineDebugging(boolean runOnlineDebugging) {
		this.running = runOnlineDebugging;
	}
	
	/**
	 * Get the oldDebugFbObjects
	 * 
	 * @return Array of components
	 */
	public Array getOldDebugFbObjects() {
		return oldDebugFbObjects;
	}

	/**
	 * Set the oldDebugFbObjects
	 * 
	 * @param oldDebugFbObjects to set to
	 */
	public void setOldDebugFbObjects(Array oldDebugFbObjects) {
		this.oldDebugFbObjects = oldDebugFbObjects;
	}

	/**
	 * Get the oldDebugPointComp
	 * 
	 * @return array of components
	 */
	public Array getOldDebugPointComp() {
		return oldDebugPointComp;
	}

	/**
	 * Set the oldDebugPointComp
	 * 
	 * @param oldDebugPointComp to set to array of components
	 */
	public void setOldDebugPointComp(Array oldDebugPointComp) {
		this.oldDebugPointComp = oldDebugPointComp;
	}

	/**
	 * Get the slotNamesFbObj
	 * 
	 * @return Array of Strings
	 */
	public Array getSlotNamesFbObj() {
		return slotNamesFbObj;
	}

	/**
	 * Set the slotNamesFbObj
	 * 
	 * @param slotNamesFbObj to set to array of strings
	 */
	public void setSlotNamesFbObj(Array slotNamesFbObj) {
		this.slotNamesFbObj = slotNamesFbObj;
	}

	/**
	 * Get the slotNamePointComp
	 * 
	 * @return array of Strings
	 */
	public Array getSlotNamePointComp() {
		return slotNamePointComp;
	}

	/**
	 * Set the slotNamePointComp
	 * 
	 * @param slotNamePointComp to set to array of strings
	 */
	public void setSlotNamePointComp(Array slotNamePointComp) {
		this.slotNamePointComp = slotNamePointComp;
	}
	
	private final void initFields()
	{
		NewDebugPoints = null;
		ProxyPoints = null;
		ObjDeviceComp = null;
		ObjOnlineNetHandler = null;
		ObjOdMode = null;
		objUtility  = new BUtilityClass();

		// -1 means no state has been handled yet, so the first started pass may rotate.
		nPrevState = -1;
		nPrevStartIndex = 0;
		nPrevStopIndex = 0;
		nStartIndex = 0;
		nStopIndex = 0;
		// Starting online skips the address validation on the first read.
		bOnline=true;
		// True from construction, so run() loops as soon as it is started.
		running =true;

		objFaultArray = new Array(Integer.class);
		objODNetworkHandler = null;

		alDebugValues = null;
		
		this.oldDebugFbObjects = new Array(BComponent.class);		

		this.oldDebugPointComp = new Array(BComponent.class);

		this.slotNamesFbObj = new Array(String.class);
		this.slotNamePointComp = new Array(String.class);
		 
	}


	public BOnlineDebuggingThread(ISpyderDevice ObjComp,BOnlineDebuggingMode objOdM,IODNetworkHandler objODNetHandler)
	{
		initFields();

		ObjDeviceComp=ObjComp;
		ObjOdMode=objOdM;
		// The device component serves both as device and as network handler, so this cast fails if
		// it does not implement the interface.
		ObjOnlineNetHandler = (IOnlineNetworkInterfaceHandler)ObjComp;
		objODNetworkHandler = objODNetHandler;
		// The stop index begins at the write size; run() replaces both indices once it handles the
		// points-changed ordinal.
		nStopIndex= objODNetworkHandler.getDebugPointWriteSize();

	}

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
    
	public Type getType() { return TYPE; }
	/**
	 * Registers the class with the Sys type system, and getType() returns this instance.
	 */
	public static final Type TYPE = Sys.loadType(BOnlineDebuggingThread.class);
}
