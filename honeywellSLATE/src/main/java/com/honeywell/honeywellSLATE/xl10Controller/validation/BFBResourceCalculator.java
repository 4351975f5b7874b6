/*
 * Works out how much controller memory one function block in the logic needs. It adds to the
 * shared counters in BResourceCounters and raises the per-phase totals in memRAMMap through
 * BSpyderValidator, keyed by subphasePath. calculateFBMemoryUsage is the entry point: it sorts
 * each slot by its PropType facet into byte, float, flash-constant or NVRAM usage. Potential usage
 * grows whenever a slot qualifies, but actual usage grows only when the slot is listed in
 * usedSlotInfo or the block is an Alarm with a live link. Encode parameters, StageDriver stage
 * packing and loop-static sizes get their own rules. Flash constants are shared through
 * setOfConstants, so one counters object must serve every block of a calculation.
 */
package com.honeywell.honeywellSLATE.xl10Controller.validation;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BResourceCounters;

import java.util.HashMap;
import java.util.Map;

import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <code>BFBResourceCalculator</code> class calculates 
 * the onboard controller memory used by the function blocks in the logic.
 */
public class BFBResourceCalculator extends BObject 
{
	/*---------------------------------------------------------------------------------------
	* static code block
	---------------------------------------------------------------------------------------
	*/
	static
	{
		// Registers the class with the Baja type system; getType returns this value.
		TYPE = Sys.loadType(BFBResourceCalculator.class);
	}
	 
	/*---------------------------------------------------------------------------------------
	* Java Overrides
	---------------------------------------------------------------------------------------
	*/

	public Type getType() { return TYPE; }

	/*-------------------------------------------------------------------------------------------------
	* calculateEncodeBlockParamMemoryUsage() : method to calculate memory used by the Encode block's
    * parameters.
	-------------------------------------------------------------------------------------------------
	 */
	private static final int calculateEncodeBlockParamMemoryUsage(BHoneywellComponent fb, BResourceCounters resourceCounters, BIResourceManager resourceManager, Map usedSlotInfo)
	{
		// Counts only the values newly stored in flash, so the caller can update the phase map
		// once per value.
		int nMemValueInFlash = 0;
		Slot[] slotArr = fb.getSlotsArray();
		// Each row of three parameter slots is encoded into one value, so a linked block yields
		// five values.
		String paramMapping[][] = {{"in1","in2","in3"},{"in4","in5","in6"},{"in7","in8","in9"},{"out1","out2","out3"},{"out4","out5","out6"}};
		// Reused for every row; index j holds the value of the j-th slot in the current row.
		int params[] = new int[3];
		boolean isLinked = false;
		
		// any linked slot of the block decides whether the parameters are counted
		for (int i = 0;i < slotArr.length; i++)
		{
			// Builds the key in the same form as usedSlotInfo: the slot path ord, a dot, then the
			// slot name.
			String slotPath = fb.getSlotPathOrd() + "." + slotArr[i].getName();
			isLinked = isLinked || usedSlotInfo.containsKey(slotPath);
		}
		
		// When no slot of the block is used in the logic, none of the five values is counted and 0
		// is returned.
		if (isLinked)
		{
			for (int i = 0; i < paramMapping.length; i++)
			{
				for (int j = 0; j < paramMapping[i].length; j++)
				{
					// Each slot must hold a BStatusNumeric; its value is truncated to an int
					// before encoding.
					params[j] = (int)((BStatusNumeric)fb.get(paramMapping[i][j])).getValue();
				}
				// Potential flash counts every encoded value, including duplicates.
				resourceCounters.nPotentialFlashUsage++;
				Float val = new Float(BEncode.getParamValue(params[0], params[1], params[2]));
				// Only a value not already in setOfConstants takes a new flash entry; if two rows
				// encode to the same float, the second adds to potential usage only.
				if (!(resourceCounters.setOfConstants.size() != 0 && resourceCounters.setOfConstants.contains(val))) 
				{
					nMemValueInFlash++;
					resourceCounters.nActualFlashUsage++;
					resourceCounters.setOfConstants.add(val);
				}
			}
		}
		
		return nMemValueInFlash;
	}
	/*-------------------------------------------------------------------------------------------------
	* calculateFBMemoryUsage() : method to calculate function block memory usage.
	 * @param resourceCounters
	 * @param lobj - logic object
	 * @param memRAMMap
	 * @param subphasePath
	 * @param usedSlotInfo
	-------------------------------------------------------------------------------------------------
	 */
	public static void calculateFBMemoryUsage(BResourceCounters resourceCounters, BComponent lobj, BIMacro macro, Map memRAMMap, String subphasePath, Map usedSlotInfo)
	{
		// This name drives the choices made by type below, and with its spaces removed it becomes
		// the key for the controller's FB details.
		String fbTypeName = lobj.getType().getTypeName(); 
		IControllerSpecificInfo controllerSpecificInfo = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getControllerSpecificInfo();
		BIResourceManager resourceManager = macro.getResourceManagerObject();
		boolean isPMODAlmLive = false;

		String controllerModel = macro.getControllerModel();
		BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(controllerModel).getApplicationManager();
		
		// If any link into an Alarm block resolves to a source, every memory slot of that block is
		// counted as actual, even slots missing from usedSlotInfo.
		if (fbTypeName.compareToIgnoreCase("Alarm") == 0)
		{
			BLink[] linkObj = lobj.getLinks();
			BLink[] LiveLinks = new BLink[linkObj.length];
			
			int n = 0;
			if (linkObj.length != 0)
			{
				for (int nLinks = 0; nLinks < linkObj.length; nLinks++)
				{
					try 
					{
						// A link is live when the application manager returns a source component
						// for its target slot; a link that throws UnresolvedException is logged
						// and skipped.
						if (applicationManager.getActualSourceComponent(linkObj[nLinks],lobj,linkObj[nLinks].getTargetSlotName()) != null) 
						{
							LiveLinks[n++] = linkObj[nLinks];
						}
					} 
					catch (UnresolvedException unresolvedException) 
					{
						BUtilityClass.LOG.trace("BFBResourceCalculator: Unresolved Exception is thrown as the link is not valid.");
					}
				}
			}
			
			// n counts the live links, but the only thing used is whether at least one exists.
			if (n > 0) 
			{
				isPMODAlmLive = true;
			}
		}
		
		// Schedules, wall modules, priority overrides and S-Bus wall modules do not raise the
		// function block count.
		if (!(lobj instanceof BSchedule || lobj instanceof BWallModule || lobj instanceof BPriorityOverride ||
				lobj instanceof BSBusWallModule))
		{
			resourceCounters.nFBCount++;
		}

		boolean isEncodeBlock = false;

		// Encode parameters are counted by the helper; isEncodeBlock keeps the generic constant
		// rule below from counting the same slots a second time.
		if (fbTypeName.compareToIgnoreCase("Encode") == 0) 
		{
			int nValues = calculateEncodeBlockParamMemoryUsage((BHoneywellComponent)lobj, resourceCounters, resourceManager, usedSlotInfo);
			isEncodeBlock = true;
			// One flash update per value the helper newly stored.
			for (int i = 0; i < nValues; i++)
			{
				BSpyderValidator.updateFlashUsage(memRAMMap, subphasePath);
			}
		}
		//PMOD needs special handling
		if (lobj != null && !(lobj instanceof BPriorityOverride)) 
		{
			// Priority override blocks skip this slot loop; the validator handles them at the end.
			Slot [] compSlots = lobj.getSlotsArray();
			// PropType facet of a slot: 8 means no memory is assigned
			int propType = 8;
			// Any exception ends the loop for the rest of this block's slots and is logged at
			// trace level; counts already made are kept.
			try
			{
				for (int n=0; n<compSlots.length;n++)
				{
					Property p = compSlots[n].asProperty();
					if (compSlots[n] != null)
					{
						// A missing facet leaves propType at 8, so the slot is skipped; a
						// non-numeric facet throws and ends the loop.
						String property = compSlots[n].getFacets().gets("PropType", null);
						propType = 8;
						if (property != null) 
						{
							propType = Integer.parseInt(property);
						}
						boolean isLinked = false;
						
						if (propType != 8) 
						{
							String slotPath = lobj.getSlotPathOrd() + "." + compSlots[n].getName();
							isLinked = (usedSlotInfo.containsKey(slotPath));
							
							// Type 5 with the user-defined-2 flag skips this branch and the next,
							// and also fails the exclusions further down, so it lands in the NVRAM
							// branch.
							if( propType == 5 && 
									Flags.isUserDefined2(lobj, compSlots[n]) == false)
							{
								resourceCounters.nPotentialByteUsage++;
								if(isLinked || isPMODAlmLive)
								{
									// The LED slot of a WallModule adds to potential byte usage
									// but never to actual usage.
									if (!((fbTypeName.compareToIgnoreCase("WallModule") == 0) && (p.getName().compareToIgnoreCase("LED")==0)))
									{
										BSpyderValidator.updateByteUsage(memRAMMap,subphasePath);
										resourceCounters.nActualByteUsage++;
									}
								}
							}
							else if(propType == 4
									&& Flags.isUserDefined2(lobj, compSlots[n]) == false)
							{
								resourceCounters.nPotentialFloatUsage++;
								if(isLinked || isPMODAlmLive)
								{
									BSpyderValidator.updateFloatUsage(memRAMMap,subphasePath);
									resourceCounters.nActualFloatUsage++;
								}
							}
							else if(propType == -1)
							{
								// Type -1 adds one actual float only when the slot is used and no
								// link into it resolves to a source; it adds no potential usage.
								boolean paramLinked = false;
								BLink[] linkObj = lobj.getLinks(compSlots[n]);
								
								if (linkObj.length != 0)
								{
									for (int nLinks = 0; nLinks < linkObj.length; nLinks++)
									{
										try 
										{
											if (applicationManager.getActualSourceComponent(linkObj[nLinks],lobj,linkObj[nLinks].getTargetSlotName()) != null) 
											{
												paramLinked = true;
												break;
											}
										} 
										catch (UnresolvedException unresolvedException) 
										{
											BUtilityClass.LOG.trace("BFBResourceCalculator: Unresolved Exception is thrown as the link is not valid.");
										}
									}
								}

								if(paramLinked == false && isLinked)
								{
									BSpyderValidator.updateFloatUsage(memRAMMap,subphasePath);
									resourceCounters.nActualFloatUsage++;
								}
							}
							else if ( propType != 6 &&
									!(propType == 4 && Flags.isUserDefined2(lobj, compSlots[n]) == true) &&
									!(propType == 5 && Flags.isUserDefined2(lobj, compSlots[n]) == true) )
							{
								// constant values are stored once in flash
								if ( (propType == 3 ||
										(propType == 1 && Flags.isUserDefined2(lobj, compSlots[n]) == true) ||
										(propType == 2 && Flags.isUserDefined2(lobj, compSlots[n]) == true))
										&& !isEncodeBlock )
								{
									// Reached for type 3, or for types 1 and 2 with the flag, on
									// blocks other than Encode. Other types that pass the outer
									// test, such as 0 or type 1 without the flag, use no memory.
									resourceCounters.nPotentialFlashUsage++;
									float value = 0;
									// The slot must hold a BStatusNumeric; any other value throws
									// a ClassCastException, which the outer catch handles.
									value = (float)((BStatusNumeric)lobj.get(compSlots[n].getName())).getValue();
									Float val = new Float(value);
									// The same shared check as for Encode values: each distinct
									// constant takes a single flash entry.
									if (!(resourceCounters.setOfConstants.size() != 0 && resourceCounters.setOfConstants.contains(val))) 
									{
									BSpyderValidator.updateFlashUsage(memRAMMap, subphasePath);
									resourceCounters.nActualFlashUsage++;
									resourceCounters.setOfConstants.add(val);
									}
									

									// mapOfConstants counts how many slots use each constant and
									// is created on first use; for example, two slots holding 2.0
									// give the entry 2.0 → 2.
									if (resourceCounters.mapOfConstants == null) {
										resourceCounters.mapOfConstants = new HashMap<Float, Integer>();
									}
									int count = 0;
									if (resourceCounters.mapOfConstants.size() > 0 && resourceCounters.mapOfConstants.containsKey(val)) {
										count = ((Integer)resourceCounters.mapOfConstants.get(val)).intValue();
										count++;
										resourceCounters.mapOfConstants.put(val, new Integer(count));
									} else {
										resourceCounters.mapOfConstants.put(val, new Integer(1));
									}
								}
							}
							else
							{
								// Covers type 6, plus types 4 and 5 with the flag; each adds one
								// NVRAM entry to both potential and actual usage.
								BSpyderValidator.updateNVRAMUsage(memRAMMap,subphasePath);
								resourceCounters.nPotentialNVRAMUsage++;
								resourceCounters.nActualNVRAMUsage++;
							}
						}
					}					
				}
			}
			catch(Exception ex)
			{
				FunctionalBlockUIUtil.LOG.trace("Exception in FB resource calculation",ex);
			}
		}
		
		//PACK
		if (fbTypeName.compareToIgnoreCase("StageDriver") == 0)
		{
			// A StageDriver's memory depends on its stage count.
			int maxStages = (int)((BStatusNumeric)lobj.get("maxStgs")).getValue();
			// The extra entry for more than five stages is counted only as actual, while potential
			// float usage below grows for every StageDriver.
			if (maxStages > 5)
			{
				BSpyderValidator.updateFlashUsage(memRAMMap, subphasePath);
				resourceCounters.nActualFloatUsage++;
			}
			resourceCounters.nPotentialFloatUsage++;
			BSpyderValidator.updateNVRAMUsage(memRAMMap, subphasePath);
			resourceCounters.nActualNVRAMUsage++;
			resourceCounters.nPotentialNVRAMUsage++;
			boolean test = false;
			
			if(maxStages % 8 == 0)
			{
				test = true;
			}
			// Stage bits are packed eight to a byte, so this is the ceiling of maxStages/8: 8
			// gives 1, 10 gives 1+1 = 2, 0 gives 0.
			int byteUsedForPacks = (maxStages/8) + (1 - (test?1:0));
			test = false;
			
			int nFB = 0;
			if (maxStages > 5)
			{
				// Each further eight stages past the first five count as one more block: 14 stages
				// gives 9 extra, so 1+1 = 2.
				int extraStages = maxStages - 5;
				if(extraStages % 8 == 0)
				{
					test = true;
				}
				nFB = (extraStages/8) + (1 - (test?1:0));
				test = false;
			}
			resourceCounters.nFBCount = resourceCounters.nFBCount + nFB;
			for (int i=0; i<byteUsedForPacks;i++)
			{
				BSpyderValidator.updateByteUsage(memRAMMap, subphasePath);
			}
			resourceCounters.nActualByteUsage = resourceCounters.nActualByteUsage + byteUsedForPacks;
			resourceCounters.nPotentialByteUsage = resourceCounters.nPotentialByteUsage + byteUsedForPacks;

			// The details string must contain a dot; the part before it is the class name and the
			// part after it is passed with it to Sys.loadClass.
			String classDetails = controllerSpecificInfo.getFBClassDetails(controllerModel,BUtilityClass.trimSpaces(lobj.toString()),"configParameter");
			int delimiterPosition = classDetails.indexOf(".");
			String className = classDetails.substring(0, delimiterPosition );
			String functionName = classDetails.substring(delimiterPosition + 1, classDetails.length()  );
			IFunctionBlockConfig packconfigInstance = null;

			try 
			{
				// A load or instantiation failure is logged and leaves packconfigInstance null.
				Class packClass= Sys.loadClass(className, functionName);
				packconfigInstance = (IFunctionBlockConfig)packClass.newInstance();
			} 
			catch (Exception e) 
			{
				FunctionalBlockUIUtil.LOG.trace("Exception in FB memory calculation",e);
			}

			BFacets facets = lobj.getSlotFacets(lobj.getSlot("leadLag"));
			BEnumRange map = (BEnumRange)facets.get("range");
			// The config value from the instance is mapped through the leadLag slot's enum range
			// to its tag.
			String enumTag = map.get(packconfigInstance.getConfig1((BHoneywellComponent)lobj)).getTag();
			
			// With the LL_RUNEQ tag, each stage adds one NVRAM entry.
			if(enumTag.compareToIgnoreCase("LL_RUNEQ") == 0)
			{
				for(int i=0;i<maxStages;i++)
				{
					BSpyderValidator.updateNVRAMUsage(memRAMMap, subphasePath);
				}
				resourceCounters.nActualNVRAMUsage = resourceCounters.nActualNVRAMUsage + maxStages;
				resourceCounters.nPotentialNVRAMUsage = resourceCounters.nPotentialNVRAMUsage + maxStages;
			}
		}

			// remove the spaces from the type name before looking up the FB details
			try
			{
				// Removes each space found from start onward, for example turning "A B" into "AB",
				// so the name matches the FB details key.
				int start = 0;
				int pos = 0;
				while(pos != -1)
				{
					StringBuffer sb = new StringBuffer(fbTypeName);
					pos = fbTypeName.indexOf(' ', start);
					if(pos != -1)
						fbTypeName = sb.deleteCharAt(pos).toString();
					start = pos + 1;
				}
			}
			catch(Exception ex)
			{
				FunctionalBlockUIUtil.LOG.trace("Exception in FB memory calculation",ex);
			}
		// The loopStatic detail must parse as an integer; if it does not, NumberFormatException
		// leaves the method uncaught.
		resourceCounters.nActualLoopStaticUsage = resourceCounters.nActualLoopStaticUsage + Integer.parseInt(controllerSpecificInfo.getFBDetails(fbTypeName,"loopStatic"));
		resourceCounters.nPotentialLoopStaticUsage = resourceCounters.nPotentialLoopStaticUsage + Integer.parseInt(controllerSpecificInfo.getFBDetails(fbTypeName,"loopStatic"));

		// Priority override memory is handled by the validator, using the name with its spaces
		// removed.
		if (fbTypeName.compareToIgnoreCase("PriorityOverride") == 0)
		{
			resourceManager.getValidator().calculatePriorityOverrideBlockMemUsage(lobj, memRAMMap,subphasePath,true);
		}
	}
	
	/**
	 * Set once by the static block when the class loads.
	 */
	public static final Type TYPE;
}
