/*
 * Resets a device's input points and Honeywell components when a simulation or online-debugging
 * mode starts, and holds that mode's settings as Niagara properties. Initialize stores the
 * application logic, previous mode and answer. Unless the answer is -1 or the logic is null, it
 * fetches every component from the logic's parent device, runs the initializeInputsBlocks hook,
 * waits one second and calls ResetInputPoints. ResetInputPoints clears overrides on input points
 * according to the previous mode's ordinal, and rewrites StatusNumeric slots by their PropType
 * facet, choosing values by whether this instance is a BSimulationMode. Subclasses fill in the
 * hooks initializeInputsBlocks, ResetInputPoint, ChangeState and CleanUp.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.station;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.simulation.station.BSimulationMode;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * This is the base class for the Piranha Mode which will drive the Simulation Mode and Debug Mode
 * functionality.
 *
 */

public class BPiranhaMode extends BComponent
{
	/**
	 * Defaults are mode 2, five steps and a duration of BTime.make(0, 0, 5), that is zero hours,
	 * zero minutes and five seconds.
	 */
	public static final Property ModeOfSimulation = newProperty(0, 2, null);
	public static final Property NoOfSimulationSteps = newProperty(0, 5, null);
	public static final Property durationOfSimulation = newProperty(0, BTime.make(0, 0, 5), null);
	/**
	 * BAbsTime.now() runs once, when the class initializes its static fields, so the default start
	 * time is the class load time, not the time each instance is created.
	 */
	public static final Property startTimeOfSimulation = newProperty(0, BAbsTime.now(), null);
	/**
	 * These BComponent-valued properties act as containers, each holding named child slots rather
	 * than a single value.
	 */
	public static final Property NewDebugCompNames = newProperty(0, new BComponent(), null);
	public static final Property NewDebugPointNames = newProperty(0, new BComponent(), null);
  	public static final Property isStartTimeSimulationSet = newProperty(0 /* flags */, false
  			/* default value */, null /* facets */);
  	public static final Property doSimulationASAP = newProperty(0, true, null);
	public static final Property WatchWindowPoints = newProperty(0, new BComponent(), null);
	public static final Property bPointsChanged = newProperty(0, false, null);
	
	public int getModeOfSimulation() { return getInt(ModeOfSimulation); }
	public void setModeOfSimulation(int v) { setInt(ModeOfSimulation, v, null); }

	public int getNoOfSimulationSteps() { return getInt(NoOfSimulationSteps); }
	public void setNoOfSimulationSteps(int v) { setInt(NoOfSimulationSteps, v, null); }

	public BTime getDurationOfSimulation() { return (BTime) get(durationOfSimulation); }
	public void setDurationOfSimulation(BTime v) { set(durationOfSimulation, v, null); }

	public BAbsTime getStartTimeOfSimulation() { return (BAbsTime) get(startTimeOfSimulation); }
	public void setStartTimeOfSimulation(BAbsTime  v) { set(startTimeOfSimulation, v, null); }

	public BComponent getNewDebugCompNames() { return (BComponent) get(NewDebugCompNames); }
	public void setNewDebugCompNames(BComponent  v) { set(NewDebugCompNames, v, null); }

	public BComponent getNewDebugPointNames() { return (BComponent) get(NewDebugPointNames); }
	public void setNewDebugPointNames(BComponent  v) { set(NewDebugPointNames, v, null); }

	public boolean getIsStartTimeSimulationSet() { return getBoolean(isStartTimeSimulationSet); }
	public void setIsStartTimeSimulationSet(boolean newIsStartTimeSimulationSet) { setBoolean(isStartTimeSimulationSet,
			newIsStartTimeSimulationSet, null); }

	public boolean getDoSimulationASAP() { return getBoolean(doSimulationASAP); }

	public void setDoSimulationASAP(boolean newDoSimulationASAP) { setBoolean(doSimulationASAP,
			newDoSimulationASAP, null); }

	public BComponent getWatchWindowPoints() { return (BComponent) get(WatchWindowPoints); }
	public void setWatchWindowPoints(BComponent  v) { set(WatchWindowPoints, v, null); }

	public boolean getBPointsChanged() { return getBoolean(bPointsChanged); }
	public void setBPointsChanged(boolean ischanged) { setBoolean(bPointsChanged,
			ischanged, null); }

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BPiranhaMode.class);

	public Type getType() { return TYPE; }

	////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////

	/** Reset value for sim**/
	public static double SIMULATION_RESET_VALUE = 0.0;
	/** Reset value for dbug	**/
	public static double ONLINEDEBUGGING_RESET_VALUE = BHoneywellUtil.FL_INVALID;

	/**
	 * Set by Initialize, then replaced in ResetInputPoints with the "ControlProgram" child of this
	 * mode's parent.
	 */
	private BApplicationLogic objApplnLogic = null;
	/**
	 * A value of -1 makes Initialize skip the reset. The stored value is what ResetInputPoints
	 * passes to the ResetInputPoint hook.
	 */
	int nAnswer = -1;

	private BPiranhaModeEnum objPrevModeEnum = null;

	/***********************************************************************
	 * Method: Initialize
	 * Description: Initialize the Piranha Mode Base Class.
	 ********************************************************************** */
	public void Initialize(BApplicationLogic objApplnLogic, int nAnswer, BPiranhaModeEnum objPrevModeEnum)
			throws Exception {
		this.objApplnLogic = objApplnLogic;
		this.objPrevModeEnum = objPrevModeEnum;

		// objPrevModeEnum must be non-null here. Its ordinal is what ResetInputPoints tests: 3
		// clears point overrides, and 1 also preserves nci values.
		int nPreviousMode = objPrevModeEnum.getOrdinal();
		boolean bClearOldPointWQValuesPropagatedState = false;
		this.nAnswer = nAnswer;

		// Whether or not the reset runs, the device list on this mode's parent is set to null
		// afterwards, so this mode's parent must be an ISpyderDevice.
		if((-1 != nAnswer) && (null != objApplnLogic))
		{
			// The device is taken from the application logic's parent, which can differ from this
			// mode's own parent that is used at the end of the method.
			ISpyderDevice objDevice = (ISpyderDevice)objApplnLogic.getParent();

			BComponent[] aBHWCompList = objDevice.getListOfAllComponents();

			// No-op in this class. Subclasses override it to prepare input blocks before their
			// values are reset.
			initializeInputsBlocks(aBHWCompList);

			//now sleep for 1 second so that processing like ReOrder etc gets over
			Thread.sleep(1000);
			// The clear flag passed here is always false.
			ResetInputPoints(aBHWCompList, bClearOldPointWQValuesPropagatedState, nPreviousMode);
		}

		//now set the device's list of all comps to null
		((ISpyderDevice)getParent()).setListOfAllComponents(null);
	}

	/**
	 * Extension point called with the full component list before the reset. The base version does
	 * nothing.
	 */
	protected void initializeInputsBlocks(BComponent aBHWCompList[])
	{
		return;
	}

	/***********************************************************************
	 * Method: CleanUp
	 * Description: Cleans up all the stuff related to the mode; nothing to do in the base class
	 ********************************************************************** */
	public void CleanUp(boolean bPrepareForDebugging, IDeviceMode objMode) {
	}

	/**
	 * No-op in the base class. Subclasses override it to react to state changes.
	 */
	public void ChangeState(BPiranhaStateEnum objState) throws Exception {
	}

	  /*********************************************************************
	   * Method Name     : ResetInputPoints
	   * Method Behaviour: Clears overrides on input points and resets the numeric status slots
	   *                   of the Honeywell components according to their "PropType" facet.
	   * Parameters      : array of all comps, clear flag and ordinal of the previous mode
	   * Return Value    : nothing
	   ********************************************************************/
	  public void ResetInputPoints(BComponent aBHWCompList[], boolean bClearOldPointWQValuesPropagatedState
		  , int nPreviousMode)
	  {
		  // Null or empty input is a no-op, leaving objApplnLogic unchanged.
		  if (null == aBHWCompList || (aBHWCompList.length <= 0))
			return;

		  IDeviceMode objMode = (IDeviceMode) getParent();

		   // Overwrites the logic stored by Initialize. The SBusWallModule link check further down
		   // calls it, so a missing "ControlProgram" slot would fail there.
		   objApplnLogic = (BApplicationLogic) ((BComponent)objMode).get("ControlProgram");

		  for(int i = 0; i < aBHWCompList.length; i++)
		  {
			  BComponent objComp = aBHWCompList[i];

			  if(objComp instanceof BInputPoint)
			  {
				BInputPoint objPoint = (BInputPoint)objComp;

				// Ordinal 3 only clears overridden slots. Ordinal 1 does the same, after first
				// saving an overridden nci point's value. Any other previous mode leaves overrides
				// in place.
				if(3 == nPreviousMode)
				{
				  	BUtilityClass.clearOverriddenInSlots(objPoint);
				}
				else if(1 == nPreviousMode)
				{
					// keep the value facet of an overridden nci point while updating the device
					if(objPoint.getPointType() == BXL10NextGenPointType.xl10_nci && objPoint.isPointOverridden())
					{
						// The "value" facet is captured before updateFacetsAndDeviceOnSet rewrites
						// the facets, then merged back. For example, a facet value "21.5" is
						// parsed to 21.5 and restored as "21.5".
						double dValue = BDouble.make(objPoint.getFacets().get("value").toString()).getDouble();
						objPoint.updateFacetsAndDeviceOnSet(objMode, true);
						objPoint.setFacets(BFacets.make(objPoint.getFacets(), BFacets.make("value", Double.toString(dValue))));
					}
					BUtilityClass.clearOverriddenInSlots(objPoint);
				}

				// Called for every input point, with the stored nAnswer field rather than any
				// parameter.
				ResetInputPoint(objPoint, nAnswer);
			  }
			  else if(objComp.getType().is(BHoneywellComponent.TYPE))
			  {
				Property []objPropertiesList = objComp.getPropertiesArray();

				for(int nSimulationCount = 0; nSimulationCount < objPropertiesList.length; nSimulationCount++)
				{
					// Properties are matched by their type name, case-insensitively, so only
					// StatusNumeric slots are considered.
					if(objPropertiesList[nSimulationCount].getType().getTypeName().equalsIgnoreCase("StatusNumeric"))
					{
						// 8 is the default when no PropType is found, and means the slot is
						// skipped.
						int nDebugType = 8;
						// for the SBusWallModule the prop type is kept as a facet object which is parsed
						BFacets objBFacets = objPropertiesList[nSimulationCount].getFacets();

						if (objComp instanceof BSBusWallModule)
						{
							// For SBusWallModule, PropType is read as an object and parsed from
							// its string form. A non-integer string throws NumberFormatException,
							// which is not caught here.
							BObject objPropTypeModuleFacets = objBFacets.getFacet("PropType");
							if (objPropTypeModuleFacets != null)
								nDebugType = Integer.parseInt(objPropTypeModuleFacets.toString());
						}
						else
							nDebugType = objBFacets.geti("PropType", 8);

						if(nDebugType != 8)
						{
							// linked inout slots of the SBusWallModule are left unchanged
							boolean bResetAllowed = true;
							// Only SBusWallModule slots of type -1 are checked for links. On other
							// components a -1 slot is always reset.
							if((objComp instanceof BSBusWallModule) && nDebugType == -1)
							{
								Slot objSlot = objComp.getSlot(objPropertiesList[nSimulationCount].getName());
								bResetAllowed = BUtilityClass.isInoutSlotNotLinked(objComp, objSlot, objApplnLogic.getResourceManagerObject());
							}

							if(nDebugType == 0)
							{
								//currently do nothing
							}
							else if(nDebugType == 4 || nDebugType == 5 || nDebugType == 6 || nDebugType == -1)
							{
								if(bResetAllowed)
								{
									BStatusNumeric statusNumeric = (BStatusNumeric)objComp.get(objPropertiesList[nSimulationCount]);

									if(this instanceof BSimulationMode)
									{
										// A forced value lives in a sibling slot named after the
										// property, for example "temp" looks up "temp_ForcedSlot".
										BValue valForcedValue = objComp.get(objPropertiesList[nSimulationCount].getName() + "_ForcedSlot");

										if(null == valForcedValue)
										{
											// Without a forced value, types 6 and -1 become
											// SIMULATION_RESET_VALUE with null status, while types
											// 4 and 5 become NaN with ok status.
											if(nDebugType != 4 && nDebugType != 5)
											{
												statusNumeric.setValue(SIMULATION_RESET_VALUE);
												statusNumeric.setStatus(BStatus.nullStatus);
											}
											else
											{
												statusNumeric.setValueValue(BDouble.NaN);
												statusNumeric.setStatus(BStatus.ok);
											}
										}
										else
										{
											// The forced slot is assumed to hold a BStatusNumeric,
											// and both its value and status are copied.
											statusNumeric.setValue(((BStatusNumeric)valForcedValue).getValue());
											statusNumeric.setStatus(((BStatusNumeric)valForcedValue).getStatus());
										}
									}
									else
									{
										// In any mode other than simulation, every reset slot gets
										// the debugging invalid value with null status.
										statusNumeric.setValue(BPiranhaMode.ONLINEDEBUGGING_RESET_VALUE);
										statusNumeric.setStatus(BStatus.nullStatus);
									}

									// The edited object is set back on the slot so the change goes
									// through the component's property set.
									objComp.set(objPropertiesList[nSimulationCount], statusNumeric);
								}
							}
							else if(nDebugType == 3 || ((nDebugType == 1 || nDebugType == 2)
									&& Flags.isUserDefined2(objComp, objPropertiesList[nSimulationCount])))
							{
								// Type 3, or types 1 and 2 carrying the user-defined-2 flag, keep
								// their current value but are given a fresh BStatusNumeric with ok
								// status. Other types, such as 7, are left untouched.
								double value;
								try
								{
									value = ((BStatusNumeric)objComp.get(objPropertiesList[nSimulationCount].getName())).getValue();
								}
								catch(Exception e){
									// If the slot cannot be read as a BStatusNumeric, only this
									// property is skipped and the loop goes on.
									continue;
								}
								BStatusNumeric statusNumObj = new BStatusNumeric();
								statusNumObj.setValue(value);
								statusNumObj.setStatus(BStatus.ok);
								objComp.set(objPropertiesList[nSimulationCount], statusNumObj);
							}
						}
					}
				}
			  }
		  }
	  }

	  /**
	   * Per-point extension point. The base version leaves the point as it is.
	   */
	  public void ResetInputPoint(BInputPoint objPoint, int nArtAnswer)
	  {
		  // by default nothing has to be done for this point, but various extended
		  // classes can implement their own way
	  }
	/***********************************************************************
	 * Method: getDebugPoints
	 * Description: Collects the nav ords and slot names of the out slots flagged as
	 * 				debug points, in two components of the returned array
	 *********************************************************************** */
	@SuppressWarnings({ "unused" })
	private static final Array getDebugPoints(BComponent[] objOutputs)
	{
		// The counter is shared across all components, so names stay unique. For example, two
		// flagged slots on the first component and one on the second give DebugPoint0, DebugPoint1
		// and DebugPoint2.
		int counter = 0;

		Array arr = new Array(BComponent.class);

    	BComponent navOrdNames = new BComponent();
    	BComponent slotNames = new BComponent();

			if(null != objOutputs)
			{
				Slot[] propertiesForInOutProxy = null;
				 for(int k = 0; k < objOutputs.length; k++)
				 {

					 // Input points qualify only when their point type ordinal is not 0. Every
					 // Honeywell component qualifies, and only out slots with the user-defined-3
					 // flag are collected.
					 if((objOutputs[k] instanceof BInputPoint && ((BInputPoint)objOutputs[k]).getPointType().getOrdinal() != 0)
							 || objOutputs[k] instanceof BHoneywellComponent)
					 {
						 propertiesForInOutProxy = BUtilityClass.getOutSlots(objOutputs[k]);
						 if(propertiesForInOutProxy != null)
							 for(int i = 0; i < propertiesForInOutProxy.length; i++)
								 if (propertiesForInOutProxy[i] != null && Flags.isUserDefined3(objOutputs[k], propertiesForInOutProxy[i]))
								 {
					    		  navOrdNames.add("DebugPoint" + counter,BString.make(objOutputs[k].getNavOrd().toString()));
					    		  slotNames.add("DebugPoint" + counter,BString.make(propertiesForInOutProxy[i].getName()));

					    		  counter++;
								 }
					 }

					}
				 }

			// Index 0 holds nav ords and index 1 holds slot names, paired by the same child name.
			// Null input yields two empty components.
			arr.add(navOrdNames);
			arr.add(slotNames);

			return arr;
	}
		
	  /**
	   * Null until Initialize has run.
	   */
	  public BPiranhaModeEnum getPreviousModeEnum()
	  {
	  	return objPrevModeEnum;
	  }
}
