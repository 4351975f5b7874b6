package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BMemoryDetails;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BResourceCounters;

import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BObject;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <code>BIOResourceCalculator</code> class calculates 
 * the onboard controller memory used by the I/O in the logic.
 */
public class BIOResourceCalculator extends BObject 
{
	/*---------------------------------------------------------------------------------------
	* static code block
	---------------------------------------------------------------------------------------
	*/
	static
	{
		TYPE = Sys.loadType(BIOResourceCalculator.class);
	}
	 
	/*---------------------------------------------------------------------------------------
	* Java Overrides
	---------------------------------------------------------------------------------------
	*/

	public Type getType() { return TYPE; }
	
	/*-------------------------------------------------------------------------------------------------
	* calculateDIPointMemoryUsage() : method to calculate memory used by an Digital Input Point.
	* @param resourceCounters
	* @param lobj - LO for the IO block
	* @param macro
	* @param memRAMMap - Map in which the memory data for every phase is saved.
	* @param subphasePath - is the OrdInSession of the phase/subphase
	* @param usedSlotInfo - Map containing the details of the slots which are used in the logic.
	-------------------------------------------------------------------------------------------------
	*/
	public static void calculateDIPointMemoryUsage(BResourceCounters resourceCounters, BComponent lobj, BIMacro macro, Map memRAMMap, String subphasePath, Map usedSlotInfo, String controllerPath) 
	{
        
		// Each DI point reserves one byte in the phase map up front. Non-micro models always count
		// a byte, and micro models count a float only for input type 1.
		String controllerModelString = macro.getControllerModel();
		String inputMode = ((BBinaryInput)lobj.get("IOComp")).get("InputType").toString();
		
		if(!BUtilityClass.isMicroModel(controllerModelString))
		{
			resourceCounters.nPotentialByteUsage++;
			resourceCounters.nActualByteUsage++;
		}
		else
		{
			if( Integer.parseInt(inputMode) == 1 )
			{
				resourceCounters.nPotentialFloatUsage++;
				resourceCounters.nActualFloatUsage++;
			}
		}
		BSpyderValidator.updateByteUsage(memRAMMap,subphasePath);

		Slot pointSlot = lobj.getSlot("out");
		String slotOrd = lobj.getSlotPathOrd() + "." + pointSlot.getName();
		
		// An output that is used in the logic on a point owned by this controller gives back the
		// memory reserved above, so it is not counted twice.
		if(usedSlotInfo.containsKey(slotOrd) && 
				( lobj.getSlotPathOrd().toString().equals(controllerPath) ) )
		{
			if(!BUtilityClass.isMicroModel(controllerModelString))
			{
				resourceCounters.nPotentialByteUsage--;
				resourceCounters.nActualByteUsage--;
				BMemoryDetails phaseRAM = (BMemoryDetails)memRAMMap.get(subphasePath);
				// The phase map entry for subphasePath must already exist; a missing entry throws
				// a NullPointerException.
				phaseRAM.byteRAM = phaseRAM.byteRAM - 1;
				memRAMMap.put(subphasePath,phaseRAM);
			}
			else
			{
				if( Integer.parseInt(inputMode) == 1 )
				{
					resourceCounters.nPotentialFloatUsage--;
					resourceCounters.nActualFloatUsage--;
					BMemoryDetails phaseRAM = (BMemoryDetails)memRAMMap.get(subphasePath);
					phaseRAM.floatRAM = phaseRAM.floatRAM - 1;
					memRAMMap.put(subphasePath,phaseRAM);
				}
			}
		}		
	}
	
	/*-------------------------------------------------------------------------------------------------
	* calculateAOPointMemoryUsage() : method to calculate memory used by an Analog Output Point.
	* @param resourceCounters
	* @param lobj - LO for the IO block
	* @param macro
	-------------------------------------------------------------------------------------------------
	*/
	public static void calculateAOPointMemoryUsage(BResourceCounters resourceCounters, BComponent lobj, BIMacro macro) 
	{
		IOModelInfo modelInfo = null;
		String modelName = macro.getModelInfo().getModelSpecificIOXmlName();
		modelInfo = SpyderIOModels.getIOModelSpecInfo(modelName);
		BModulatingOutput modObj = (BModulatingOutput)lobj.get("IOComp");
		String outputComponentName = modObj.getDefaultOutputType(modelInfo);

		if(outputComponentName.compareToIgnoreCase("Pwm") == 0)
		{
			// A PWM output adds 4 to the PWM count and a floating output adds 6, and only when its
			// travel time is not zero; other output types add nothing.
			resourceCounters.nPwmCount += 4;
		}
		else
			if(outputComponentName.compareToIgnoreCase("Floating") == 0)
			{
				BFloat travelTime  = (BFloat)modObj.get("TravelTime");
				// getInt drops the fraction, so a travel time below 1 counts as zero.
				if(travelTime.getInt() != 0)
					resourceCounters.nFloatingMotorCount += 6;
			}
	}

	/*-------------------------------------------------------------------------------------------------
	* calculateAIPointMemoryUsage() : method to calculate memory used by an Analog Input Point.
	* @param resourceCounters
	* @param lobj - LO for the IO block
	* @param macro
	* @param memRAMMap - Map in which the memory data for every phase is saved.
	* @param subphasePath - is the OrdInSession of the phase/subphase
	* @param usedSlotInfo - Map containing the details of the slots which are used in the logic.
	-------------------------------------------------------------------------------------------------
	*/
	public static void calculateAIPointMemoryUsage(BResourceCounters resourceCounters, BComponent lobj, BIMacro macro, Map memRAMMap, String subphasePath, Map usedSlotInfo, String controllerPath) 
	{
		// The byte is counted in the phase map even when IOComp is null or the sensor is neither a
		// pulse meter nor a counter.
		BSpyderValidator.updateByteUsage(memRAMMap,subphasePath);
		BModulatingInput modInput = (BModulatingInput)lobj.get("IOComp");

		
		if( modInput != null )
		{
			String sensor = modInput.getSensorName();

			if( sensor != null && (BUtilityClass.isPulseMeter(sensor) || BUtilityClass.isCounter(sensor) ))
			{
				resourceCounters.nPotentialFloatUsage++;
				resourceCounters.nActualFloatUsage++;
				Slot pointSlot = lobj.getSlot("out");
				String slotOrd = lobj.getSlotPathOrd() + "." + pointSlot.getName();
				
				// As with DI points, the float counted just above is taken back when the output is
				// used on this controller's own point.
				if(usedSlotInfo.containsKey(slotOrd) && 
						( lobj.getSlotPathOrd().toString().equals(controllerPath) ) )
				{
					resourceCounters.nPotentialFloatUsage--;
					resourceCounters.nActualFloatUsage--;
					BMemoryDetails phaseRAM = (BMemoryDetails)memRAMMap.get(subphasePath);
					phaseRAM.floatRAM = phaseRAM.floatRAM - 1;
					memRAMMap.put(subphasePath,phaseRAM);
				}
				
			}
		}
	}
	
	public static final Type TYPE;
}
