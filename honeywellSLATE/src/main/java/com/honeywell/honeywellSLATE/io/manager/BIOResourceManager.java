package com.honeywell.honeywellSLATE.io.manager;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BIModulatingInput;
import com.honeywell.honeywellSLATE.io.BIModulatingOutput;
import com.honeywell.honeywellSLATE.io.BIPhysicalPointInterface;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.io.BufferedWriter;
import java.io.FileWriter;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.BUuid;

/**
 * This class is a child of BObject and implements the interface BIIOResourceManager
 *
 * Designed for managing the memory used by the modules and points
 *
 */
public class BIOResourceManager extends BObject implements BIIOResourceManager {

	boolean DebugTrace = false;
	public static final Type TYPE = Sys.loadType(BIOResourceManager.class);
	/**
	 * Appends the message as a line to the debug file when tracing is enabled
	 * @param strMessage
	 */

	public void	DebugOut(String strMessage){
		if (!DebugTrace)
			return;
		try {
			FileWriter fstream = new FileWriter("C:\\debug.txt",true);

			BufferedWriter out = new BufferedWriter(fstream);

			out.write(strMessage);

			out.newLine();

			//close buffer

			out.close();

		}catch (Exception e){//Catch exception if any

			System.err.println("Error: " + e.getMessage());

		}
	}

	/**
	 * This method is used to check the availability of resource manager
	 * @param objROManager
	 * @return
	 */
	private boolean isResourceManagerAvailable(BIResourceManager objROManager){

		BIMacro objMacro = (BIMacro)((BComponent)objROManager).getParent();
		boolean isCheckAvailable = BUtilityClass.deviceExists(objMacro);
		if(!isCheckAvailable){
			return false;
		}
		isCheckAvailable = objROManager.isResourceManagerCheckEnabled();
		if(true == isCheckAvailable){
			return true;
		}
		return false;
	}

	/**
	 * This method is to calculate the memory and set it
	 * @param objIO
	 * @param objPhyPoint
	 * @param objMacro
	 * @param objEnum
	 * @param objLogicChangeEnum
	 * @param wdgUIWdg
	 * @param objprop
	 * @param targetComponent
	 * @param targetslot
	 * @return
	 */
	public int calculateAndSetMemory(BIOPointInterface objIO,BIPhysicalPointInterface objPhyPoint, BIMacro objMacro,BIOTypesEnum objEnum, BLogicModifiedEnum objLogicChangeEnum, BWidget wdgUIWdg, Slot objprop, BComponent targetComponent, Slot targetslot) {
		// This method always returns 0 except on the link paths, which return the resource
		// manager's own result.
		int actmemory=0;
		BIResourceManager objROManager;
		try{
			objROManager = objMacro.getResourceManagerObject();
			boolean isCheckAvailable = isResourceManagerAvailable(objROManager);
			if(!isCheckAvailable){
				return actmemory;
			}
		}
		catch(RuntimeException objRuntime){
			BUtilityClass.LOG.trace("BIOResourceManager:- calculateAndSetMemory() - objMacro is null");
		}

		/*
		 * Check for Link addition
		 */
		if(BLogicModifiedEnum.xl10_AdditionOfLink == objLogicChangeEnum) {
			return knobAddedTo((BIOPointInterface)((BComponent)objPhyPoint).getParent(),objMacro,objprop,targetComponent,targetslot);
		}else if(BLogicModifiedEnum.xl10_RemovalOfLink == objLogicChangeEnum) {
			return knobRemovedFrom((BIOPointInterface)((BComponent)objPhyPoint).getParent(),objMacro,objprop,targetComponent,targetslot);
		}

		/*
		 * Check for addition of new block
		 */
		else if(BLogicModifiedEnum.xl10_AdditionOfBlock == objLogicChangeEnum) {
			BComplex bcTmp = ((BComponent)objPhyPoint).getParent();
			// A fresh UUID is set on every block addition; when the parent has no "blockUUID"
			// slot, set throws and the slot is added instead.
			try{
				bcTmp.set("blockUUID", BString.make(BUuid.make().toString()));
			}
			catch (Exception e) {
				((BComponent)bcTmp).add("blockUUID", BString.make(BUuid.make().toString()), null);
			}
			validateAndUpdateIOCounters(objPhyPoint, objMacro, objEnum, true, wdgUIWdg);
		} else if(BLogicModifiedEnum.xl10_RemovalOfBlock == objLogicChangeEnum) {
			BComplex bcTmp = ((BComponent)objPhyPoint).getParent();
			String uuidString = "No blockUUID";
			try {
				uuidString = bcTmp.get("blockUUID").toString();
			}catch (Exception e) {
			}

			validateAndUpdateIOCounters(objPhyPoint, objMacro, objEnum, false, wdgUIWdg);
		} else if(BLogicModifiedEnum.xl10_PointConversion == objLogicChangeEnum) {
			validateAndUpdateForPointConversion(objIO,objPhyPoint, objMacro, objEnum,objLogicChangeEnum, wdgUIWdg);
		}
		return actmemory;
	}

	/**
	 * This method is used to find out whether the point added is AI or DI
	 * @param objIO
	 * @param objMacro
	 * @param objprop
	 * @param targetComponent 
	 * @param targetslot 
	 * @return
	 */
	private int knobAddedTo(BIOPointInterface objIO, BIMacro objMacro, Slot objprop, BComponent targetComponent, Slot targetslot) {
		int memorySize = 0;
		if(BXL10NextGenPointType.xl10_ai == objIO.getInternalTypeOfObject()) {
			knobAddedToAI(objIO,objMacro,objprop,targetComponent,targetslot);
		} else if(BXL10NextGenPointType.xl10_di == objIO.getInternalTypeOfObject()) {
			knobAddedToDI(objIO,objMacro,objprop,targetComponent,targetslot);
		}
		memorySize=objMacro.getResourceManagerObject().calculateAndSetMemory((BComponent)objIO, objMacro, objprop,targetComponent,targetslot, BLogicModifiedEnum.xl10_AdditionOfLink);
		return memorySize;
	}

	/**
	 * This method is used to update the memory details when a DI is linked
	 * @param objIO
	 * @param objMacro
	 * @param objprop
	 * @param targetComponent
	 * @param targetslot
	 * @return
	 */
	private int knobAddedToDI(BIOPointInterface objIO,BIMacro objMacro, Slot objprop, BComponent targetComponent, Slot targetslot) {
		int memorySize = 0;
		BIResourceManager objROMngr = objMacro.getResourceManagerObject();
		// The lease is taken before reading "LinkCountersToBeIncremented" so the marker's current
		// state is seen.
		BUtilityClass.customLease((BComponent)objROMngr, 1, 100);
		// The marker flag is consumed here, so a DI link releases one unit of memory and RAM pool
		// at most once per flagged change.
		if(((BComponent)objROMngr).get("LinkCountersToBeIncremented")!=null) {
			((BComponent)objROMngr).remove("LinkCountersToBeIncremented");
			objROMngr.setActualMemory(BInteger.make(1), BInteger.make(-1));
			objROMngr.setRamPoolCount(-1, 0, 0, 0, 0, 0);
		}

		return memorySize;
	}

	/**
	 * This method is used to update the memory details when a AI is droped and linked
	 */
	private void knobAddedToAI(BIOPointInterface objIO, BIMacro objMacro, Slot objprop, BComponent targetComponent, Slot targetslot) {
		BIResourceManager objROMngr = objMacro.getResourceManagerObject();
		BIModulatingInput objMI = (BIModulatingInput)((BComponent)objIO).get("IOComp");
		String strSensorProvided = objMI.getSensorName();
		// Only counter or pulse meter sensors reserve counter memory on link addition; other AI
		// sensors only have the marker cleared.
		if(strSensorProvided != null && (BUtilityClass.isPulseMeter(strSensorProvided) || BUtilityClass.isCounter(strSensorProvided))) {
			int LinkCount=0;
			Knob[] objKnob_ux = ((BComponent)objIO).getKnobs(objprop);
			if(objKnob_ux.length >0){
				for(int i=0;i<objKnob_ux.length;i++){
					BComponent objTarComp = objMacro.getApplicationManager().getActualTargetComponent(objKnob_ux[i], (BComponent)objIO);
					if(null != objTarComp)
						LinkCount++;
				}
			}

			BUtilityClass.customLease((BComponent)objROMngr, 1, 100);
			if(((BComponent)objROMngr).get("LinkCountersToBeIncremented")!=null) {
				((BComponent)objROMngr).remove("LinkCountersToBeIncremented");
				objROMngr.setActualMemory(BInteger.make(0), BInteger.make(1));
				// Counter reservation is 4 RAM pool units plus one entry in memory slot 0, which
				// matches validateAndUpdateMemForMI.
				objROMngr.setRamPoolCount(4, 0, 0, 0, 0, 0);
			}
		}
		// The marker is removed again on every path so a flag left over from this link cannot
		// affect the next one.
		BUtilityClass.customLease((BComponent)objROMngr, 1, 100);
		if(((BComponent)objROMngr).get("LinkCountersToBeIncremented")!=null) {
			((BComponent)objROMngr).remove("LinkCountersToBeIncremented");
		}


	}

	/**
	 * This method is used for calculating the memory when the link is removed
	 * @param objIO
	 * @param objMacro
	 * @param objprop
	 * @param targetComponent
	 * @param targetslot
	 * @return
	 */
	private int knobRemovedFrom(BIOPointInterface objIO, BIMacro objMacro, Slot objprop, BComponent targetComponent, Slot targetslot) {
		int memorySize = 0;
		if(BXL10NextGenPointType.xl10_di == objIO.getInternalTypeOfObject()) {
			knobRemovedFromDI(objIO,objMacro,objprop,targetComponent,targetslot);
		} else if(BXL10NextGenPointType.xl10_ai == objIO.getInternalTypeOfObject()) {
			knobRemovedFromAI(objIO,objMacro,objprop,targetComponent,targetslot);
		}
		memorySize=objMacro.getResourceManagerObject().calculateAndSetMemory((BComponent)objIO, objMacro, objprop,targetComponent,targetslot, BLogicModifiedEnum.xl10_RemovalOfLink);
		return memorySize;
	}

	/**
	 * 
	 * Utility method  to take care of various DI memory handling scenarios
	 * 
	 */
	private void knobRemovedFromDI(BIOPointInterface objIO,BIMacro objMacro, Slot objprop, BComponent targetComponent, Slot targetslot) {
		String targetTypeName = targetComponent.getType().getTypeName();
		BIResourceManager objROMngr = objMacro.getResourceManagerObject();

		// Memory is given back only when the DI was linked to the "Override" slot of a WallModule;
		// any other target changes nothing.
		if(targetTypeName.equalsIgnoreCase("WallModule")) {
			String objPropString = targetslot.getDefaultDisplayName(null);
			if(objPropString.equalsIgnoreCase("Override")) {
				objROMngr.setActualMemory(BInteger.make(1), BInteger.make(1));
				objROMngr.setRamPoolCount(1, 0, 0, 0, 0, 0);
				return;
			}
		}

	}

	/**
	 * No memory is adjusted when a link is removed from an AI
	 * @param objIO
	 * @param objMacro
	 * @param objprop
	 * @param targetComponent 
	 * @param targetslot 
	 */
	private void knobRemovedFromAI(BIOPointInterface objIO, BIMacro objMacro, Slot objprop, BComponent targetComponent, Slot targetslot) {
	}

	/**
	 * This method is used for doing the following:-
	 *  1) Calculate the memory to be reduced or increased while the deleting or adding the object.
	 *  2) Update the unit store.
	 *
	 * @param objPhyPoint
	 * @param objMacroSource
	 * @param objEnum
	 * @param boolPointAdded
	 * @param wdgUIWdg
	 */
	private void validateAndUpdateIOCounters(BIPhysicalPointInterface objPhyPoint, BIMacro objMacroSource,BIOTypesEnum objEnum, boolean boolPointAdded, BWidget wdgUIWdg) throws LocalizableRuntimeException{
		BIMacro objMacro = null;
		try{
			// The owning macro is taken as the grandparent of the physical point; if that cast or
			// lookup fails, the caller's macro is used.
			objMacro = (BIMacro)((BComponent)objPhyPoint).getParent().getParent();
		}catch(Exception ex){
			objMacro = null;
		}
		if(objMacro == null){
			objMacro=objMacroSource;
		}
		int hnFlag = BUtilityClass.getStartedFlagStatus(objMacro);


		/*
		 * no memory update while the started flag status is 2
		 */
		if(2 == hnFlag ) {
			return;
		}
		FunctionalBlockUIUtil.LOG.trace("...validateAndUpdateIOCounters...1..");
		BComponent[] objPhyPtComp = new BComponent[1];
		objPhyPtComp [0] = (BComponent)objPhyPoint;
		/*
		 * If the object is Modulating output
		 */
		if(objPhyPoint.getType().getTypeName().equalsIgnoreCase("ModulatingOutput") ) {
			/*
			 * update Ram pool
			 */
			validateAndUpdateMemForMO(objPhyPoint,objEnum,boolPointAdded,wdgUIWdg,objMacro);

		}
		/*
		 * If the object is MI
		 */
		else if(objPhyPoint.getType().getTypeName().equalsIgnoreCase("ModulatingInput") ){
			validateAndUpdateMemForMI(objPhyPoint,boolPointAdded,wdgUIWdg,objMacro);
		}
		/*
		 * if the object is BO, no memory is updated
		 */
		else if( objPhyPoint.getType().getTypeName().equalsIgnoreCase("BinaryOutput")) {
		}
		/*
		 * If the object is BI
		 */
		else if(objPhyPoint.getType().getTypeName().equalsIgnoreCase("BinaryInput") ) {
			validateAndUpdateMemForBI(objMacro,boolPointAdded) ;
		}
	}

	/**
	 * This method is to calculate the memory details while adding/deleting the BI
	 * @param objMacro
	 * @param boolPointAdded
	 */
	private void validateAndUpdateMemForBI(BIMacro objMacro, boolean boolPointAdded){
		BIResourceManager objROInterface = objMacro.getResourceManagerObject();
		// iStep is +1 for an addition and -1 for a removal, so adding and deleting one BI cancel
		// out exactly.
		int iStep=1;
		if(!boolPointAdded){
			iStep=-1;
		}
		objROInterface.setActualMemory(BInteger.make(1), BInteger.make(iStep));
		objROInterface.setRamPoolCount(iStep, 0, 0, 0, 0, 0);
	}

	/**
	 * This method is used to update the memory for Modulating Input
	 * @param objPhyPoint
	 * @param boolPointAdded
	 * @param wdgUIWdg
	 * @param objMacro
	 */
	private void validateAndUpdateMemForMI(BIPhysicalPointInterface objPhyPoint, boolean boolPointAdded, BWidget wdgUIWdg,BIMacro objMacro ){
		FunctionalBlockUIUtil.LOG.message("...validateAndUpdateIOCounters...2.." + boolPointAdded);
		BIResourceManager objROInterface = objMacro.getResourceManagerObject();
		BIModulatingInput objMI = (BIModulatingInput)objPhyPoint;
		String sensorName=objMI.getSensorName();
		boolean isCounter=false;
		// sensorName is passed on unchecked here, unlike in knobAddedToAI, which tests it for null
		// first.
		if(BUtilityClass.isPulseMeter(sensorName) || BUtilityClass.isCounter(sensorName)){
			isCounter=true;
		}
		/*
		 * If the point provided is Counter
		 */
		if(isCounter){
			/*
			 * If the counter is deleted
			 */
			if(!boolPointAdded) {			
				objROInterface.setActualMemory(BInteger.make(0), BInteger.make(-1));
				objROInterface.setRamPoolCount(-4, 0, 0, 0, 0, 0);
			}

			/*
			 * If the counter is added
			 */
			else if(boolPointAdded){
				objROInterface.setActualMemory(BInteger.make(0), BInteger.make(1));
				objROInterface.setRamPoolCount(4, 0, 0, 0, 0, 0);
			}
		}
		/*
		 * If the object provided is normal point
		 */
		else if(!isCounter ) {
			/*
			 * Increase Unit store
			 */
			objROInterface.validateAndUpdateUnitStore(objPhyPoint,boolPointAdded,wdgUIWdg);
		}
	}

	/**
	 * This method is used to update ram pool count and unit store count
	 * @param objPhyPoint
	 * @param objEnum
	 * @param boolPointAdded
	 * @param wdgUIWdg
	 * @param objMacro
	 * @throws LocalizableRuntimeException
	 */
	private void validateAndUpdateMemForMO(BIPhysicalPointInterface objPhyPoint,BIOTypesEnum objEnum, boolean boolPointAdded,BWidget wdgUIWdg,BIMacro objMacro) throws LocalizableRuntimeException{
		BComponent[] objPhyPtComp = new BComponent[1];
		objPhyPtComp [0] = (BComponent)objPhyPoint;
		/*
		 * Updating the respective RAM pool
		 */
		updateRampoolCount((BIModulatingOutput)objPhyPoint, objEnum, boolPointAdded,wdgUIWdg,objMacro);

		/*
		 * Increasing the counter of the unit
		 */
		((BIModulatingOutput)objPhyPoint).addAnalogOutputUnitDetails();
		/*
		 * if the object is analog modulating output
		 */
		if(BIOTypesEnum.ModulatingOutputAnalog == objEnum) {
			objMacro.getResourceManagerObject().validateAndUpdateUnitStore(objPhyPoint,boolPointAdded,wdgUIWdg);
		}

		((BIModulatingOutput)objPhyPoint).removeAnalogOutputUnitDetails();
	}

	/**
	 * 	This method is used for updating the memory when a point is converted to another point type
	 * @param objIO
	 * @param objPhyPoint
	 * @param objMacro
	 * @param objEnum
	 * @param objLogicChangeEnum
	 * @param wdgUIWdg
	 */
	private void validateAndUpdateForPointConversion(BIOPointInterface objIO,BIPhysicalPointInterface objPhyPoint, BIMacro objMacro, BIOTypesEnum objEnum, BLogicModifiedEnum objLogicChangeEnum, BWidget wdgUIWdg){
		try{
			BIResourceManager objROManager = objMacro.getResourceManagerObject();
			BIOPointInterface objIOTo = null;
			BIOPointInterface objIOFrom = null;
			boolean isMemoryCalculated = true;//is memory calculated or not
			if(objPhyPoint != null){
				objIOTo =(BIOPointInterface) ((BComponent)objPhyPoint).getParent();
			}
			if(objIO != null){
				objIOFrom = objIO;
				if( objIOTo != null && objIOFrom.getInternalTypeOfObject() == objIOTo.getInternalTypeOfObject()){
					BIPhysicalPointInterface objBFromAI = (BIPhysicalPointInterface)((BComponent)objIO).get("IOComp");
					BIPhysicalPointInterface objBToAI = (BIPhysicalPointInterface)((BComponent)objIOTo).get("IOComp");
					// Ordinal 3 is the point type whose IOComp is a modulating input, so the
					// sensor name is read to tell counters and pulse meters from ordinary inputs.
					if(objIOFrom.getInternalTypeOfObject().getOrdinal() == 3){
						String strSensorProvidedFrom = ((BIModulatingInput)objBFromAI).getSensorName();
						String strSensorProvidedTo = ((BIModulatingInput)objBToAI).getSensorName();
						// Converting between two counter-like sensors, in either direction, keeps
						// the same counter resources, so nothing is released or re-reserved.
						if((BUtilityClass.isPulseMeter(strSensorProvidedFrom) && BUtilityClass.isPulseMeter(strSensorProvidedTo))
								|| (BUtilityClass.isCounter(strSensorProvidedFrom) && BUtilityClass.isCounter(strSensorProvidedTo))){
							isMemoryCalculated=false;

						}else if((BUtilityClass.isPulseMeter(strSensorProvidedFrom) && BUtilityClass.isCounter(strSensorProvidedTo))
								|| (BUtilityClass.isCounter(strSensorProvidedFrom) && BUtilityClass.isPulseMeter(strSensorProvidedTo))){
							isMemoryCalculated=false;
						}else if((!BUtilityClass.isPulseMeter(strSensorProvidedFrom) || !BUtilityClass.isCounter(strSensorProvidedFrom))
								&& (BUtilityClass.isPulseMeter(strSensorProvidedTo) || BUtilityClass.isCounter(strSensorProvidedTo))
								){
							objROManager.setActualMemory(BInteger.make(0), BInteger.make(1));
							objROManager.setRamPoolCount(4, 0, 0, 0, 0, 0);
							isMemoryCalculated=false;
						}
					}
					// Source resources are released here only when no counter branch above has
					// already settled the memory for this conversion.
					if(objBFromAI != null && isMemoryCalculated){
						validateAndUpdateIOCounters(objBFromAI, objMacro, objEnum,false ,wdgUIWdg);
					}
				} else {
					// Conversion between different point types releases the source's memory
					// according to its type ordinal before the target is charged.
					switch(objIOFrom.getInternalTypeOfObject().getOrdinal()){
					
					case 3 : {
						// the IOComp of these points is a modulating input
						BModulatingInput objBMI = (BModulatingInput)(BIPhysicalPointInterface)((BComponent)objIOFrom).get("IOComp");
						String sensorName = objBMI.getSensorName(); 
						if((BUtilityClass.isPulseMeter(sensorName)) || ((BUtilityClass.isCounter(sensorName)))){
							// A counter-like source gives back its counter reservation first, then
							// the generic point memory is moved from source to target.
							decrementResourceCounters(objROManager);
							updateMemory(objIOFrom, objIOTo, objROManager,wdgUIWdg);
						}else{
							updateMemory(objIOFrom, objIOTo, objROManager,wdgUIWdg);
						}
					}
					break;
					case 1:
					case 2:
						updateMemory(objIOFrom, objIOTo, objROManager,wdgUIWdg);
						String strParam = null;		
						// For ordinals 1 and 2, the source's "value" facet is passed on to the
						// parameter map, and a null is sent when the facet is absent.
						if(objIOFrom.getFacets().get("value") !=null){							
							strParam =objIOFrom.getFacets().get("value").toString();
						}
						objROManager.validateAndUpdateParamMap(strParam, null,true);
						break;
					case 4:
						updateMemory(objIOFrom, objIOTo, objROManager,wdgUIWdg);
						break;
					case 51:
						updateMemory(objIOFrom, objIOTo, objROManager,wdgUIWdg);
						// For ordinal 51, updateMemory has already accounted for the target, so
						// this returns early and skips adding the target again below.
						return;
					default:
						break;
					}

					if(objIOTo != null){
						// A counter-like target takes the fixed counter reservation (4 RAM pool
						// units and one counter) in place of the generic addition below.
						if(objIOTo.getInternalTypeOfObject() != null && objIOTo.getInternalTypeOfObject().getOrdinal() == 3){
							BModulatingInput objBMI = (BModulatingInput)(BIPhysicalPointInterface)((BComponent)objIOTo).get("IOComp");
							String sensorName = objBMI.getSensorName(); 
							if(BUtilityClass.isPulseMeter(sensorName) || ((BUtilityClass.isCounter(sensorName)))){
								objROManager.setActualMemory(BInteger.make(0), BInteger.make(1));
								objROManager.setRamPoolCount(4, 0, 0, 0, 0, 0);
								isMemoryCalculated=false;
							}
						}	
					}
				}
			}
			// Charges the target as a newly added point unless a counter branch above has already
			// reserved its memory.
			if(objPhyPoint != null && isMemoryCalculated){
				validateAndUpdateIOCounters(objPhyPoint, objMacro, objEnum, true, wdgUIWdg);//adds to object table
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * This method is to update the memory details while deleting/adding the point
	 * @param objPhyPoint
	 * @param objEnum
	 * @param boolPointAdded
	 * @param wdgUIWdg
	 * @param objMacro
	 */
	private void updateRampoolCount(BIModulatingOutput objPhyPoint,BIOTypesEnum objEnum, boolean boolPointAdded,BWidget wdgUIWdg,BIMacro objMacro){

		BUtilityClass.LOG.trace("objEnum = "+objEnum);

		/*
		 * Getting RAM pool count instance
		 */
		BIResourceManager objROMngr = objMacro.getResourceManagerObject();
		/*
		 * If the type is floating and the object provided has a non-zero travel time
		 */
		if(objEnum == BIOTypesEnum.ModulatingOutputFloating ) {
			float travelTime = 0;
			// TravelTime is parsed from the slot's string form; a value that is not numeric throws
			// NumberFormatException to the caller.
			travelTime = Float.parseFloat(((BComponent)objPhyPoint).get("TravelTime").toString());
			// A floating output with zero travel time reserves no RAM pool.
			if(travelTime != Float.parseFloat("0")){
				/*
				 * Checking for Point added or removed
				 */
				int iaRampoolcountFor_Posn_Move[] = new int[13];
				iaRampoolcountFor_Posn_Move[0] = 6;
				if(boolPointAdded){
					BUtilityClass.LOG.trace("Updating Ram Pool Count");
					// Passing the array as the second argument reserves it, and as the first
					// releases it; only a reservation can raise a warning notification.
					int error_code = objROMngr.updateMemoryForTheObject(null, iaRampoolcountFor_Posn_Move);
					if(BUtilityClass.isErrorCodeWarning(error_code)){
						BLabel objLabel = new BLabel();
						objLabel.setText(BUtilityClass.getErrorString(error_code));
						objLabel.setHalign(BHalign.left);
						objROMngr.raiseNotification(objLabel,wdgUIWdg,1,BUtilityClass.getErrorStringTitle(error_code));
					}
				}else{
					objROMngr.updateMemoryForTheObject(iaRampoolcountFor_Posn_Move,null);
				}
			}
		}

		/*
		 * If type is PWM
		 */
		else if(objEnum == BIOTypesEnum.ModulatingOutputPwm) {

			int iaRampoolcountFor_Posn_Move[] = new int[13];
			// A PWM output costs 4 in pool entry 0, with no travel time check.
			iaRampoolcountFor_Posn_Move[0] = 4;
			if(boolPointAdded){
				int error_code = objROMngr.updateMemoryForTheObject(null, iaRampoolcountFor_Posn_Move);
				if(BUtilityClass.isErrorCodeWarning(error_code)){
					BLabel objLabel = new BLabel();
					objLabel.setText(BUtilityClass.getErrorString(error_code));
					objLabel.setHalign(BHalign.left);
					objROMngr.raiseNotification(objLabel,wdgUIWdg,1,BUtilityClass.getErrorStringTitle(error_code));
				}
			}else{
				objROMngr.updateMemoryForTheObject(iaRampoolcountFor_Posn_Move,null);
			}
		}

	}

	/**
	 * Calculates the memory of the converted points and updates it in the resource manager
	 * @param objIO
	 * @param objIOTo
	 * @param objROManager
	 * @param wdgUIWdg
	 */
	private int updateMemory(BIOPointInterface objIO,BIOPointInterface objIOTo,BIResourceManager objROManager,BWidget wdgUIWdg){
		BUtilityClass.LOG.trace("updateMemory Method");
		int errCode = 0;
		try{
			BIOPointInterface objIOArr[]={objIO};
			BIOPointInterface objIOToArr[] = {objIOTo};
			// With no manager given, the parent chain is walked up to the enclosing macro; the
			// loop expects a BIMacro to be found above the point.
			if(null == objROManager){
				BComponent objParent = (BComponent)objIO;
				while(!(objParent instanceof BIMacro) ){
					objParent =(BComponent)objParent.getParent();
				}
				objROManager = ((BIMacro)objParent).getResourceManagerObject();
			}
			int[][] inttotramFrom =objROManager.calculateMemoryForThePoints(objIOArr,objIOToArr);
			int[] inttotram24FromRPC = new int[13];
			int[] inttotram24ToRPC = new int[13];
			// Column 0 of each row is the source cost and column 1 the target cost; rows past 13
			// would overflow the fixed arrays and be caught below.
			for(int i=0;i<inttotramFrom.length;i++){
				inttotram24FromRPC[i]+=inttotramFrom[i][0];
				inttotram24ToRPC[i] +=inttotramFrom[i][1];
			}
			errCode = objROManager.updateMemoryForTheObject(inttotram24FromRPC,inttotram24ToRPC);
		}catch(Exception e){
			BUtilityClass.LOG.trace("Exception",e);
		}
		return errCode;
	}

	/**
	 * Decrements the counter memory and its RAM pool count
	 * @param objROMngr
	 */
	private void decrementResourceCounters(BIResourceManager objROMngr) {
		objROMngr.setActualMemory(BInteger.make(0), BInteger.make(-1));
		objROMngr.setRamPoolCount(-4, 0, 0, 0, 0, 0);
	}
	/**
	 * Increments the counter memory and its RAM pool count
	 * @param objROMngr
	 */
	private void incrementResourceCounters(BIResourceManager objROMngr) {
		objROMngr.setActualMemory(BInteger.make(0), BInteger.make(1));
		objROMngr.setRamPoolCount(4, 0, 0, 0, 0, 0);
	}
	
}
