/*
 * Keeps a controller application's memory counters in step as links and blocks are added or
 * removed in its logic. calculateAndSetMemory chooses a path from the modification kind. Added
 * links go to an NVI, NCI or constant handler, chosen by the source point's internal type. Removed
 * links go to an NVI or NCI handler, and pasted blocks go to a paste handler. Each handler finds
 * the root macro and adjusts the pools of that macro's resource manager: pool 0 counts 4-byte
 * blocks, pool 1 counts 1-byte blocks, pool 2 counts NCI links, and a separate RAM pool counts
 * bytes. The NVI and NCI handlers then pass the same link on to that resource manager's own
 * calculateAndSetMemory.
 */
package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * Keeps no state of its own beyond TYPE. Every count it changes lives in the resource manager of
 * the root macro above the component involved, so calls for different applications touch different
 * counters.
 */
public class BPointResourceManager extends BComponent implements BIPointResourceManager
{
	// ////////////////////////////////////////////////////////////////
	// Definitions
	// ////////////////////////////////////////////////////////////////

	// This code initializes the Type (TYPE).
	public static final Type TYPE = Sys.loadType(BPointResourceManager.class);

	// ////////////////////////////////////////////////////////////////
	// Property Methods
	// ////////////////////////////////////////////////////////////////
	public int calculateAndSetMemory(BComponent enumerableManager, BComponent obj1, Slot slot1, BComponent obj2, Slot slot2,
			BIMacro parent, BLogicModifiedEnum xl10_AdditionOfLink, BWidget moveDestWiresheet)
	{
		// Returns 0 unless a constant-sourced link fails parameter validation, which gives 25. Any
		// modification kind other than adding a link, removing a link or adding a block does
		// nothing and returns 0.
		int error = 0;
		// The enum constant is compared by identity, which is enough because each enum value has
		// exactly one instance.
		if (BLogicModifiedEnum.xl10_AdditionOfLink == xl10_AdditionOfLink)
		{
			error = knobAddedTo(obj1, slot1, obj2, slot2);
		}
		else if (BLogicModifiedEnum.xl10_RemovalOfLink == xl10_AdditionOfLink)
		{
			error = knobRemovedFrom(obj1, slot1, obj2, slot2);
		}
		else if (BLogicModifiedEnum.xl10_AdditionOfBlock == xl10_AdditionOfLink)
		{
			// For a block addition, enumerableManager is the selected object. It is handed on, and
			// the paste handler uses it to look up the link memory.
			updateMemoryCountersForCopyPaste(enumerableManager, parent);
		}
		// The removal path always yields 0 here, because knobRemovedFrom discards the handler
		// results.
		return error;
	}

	/**
	 * Updates the memory counters for the links of a pasted block, unless the
	 * paste is a cut and paste within the same controller application.
	 * @param xl10_objectSelected 
	 * @param parent 
	 */
	private final void updateMemoryCountersForCopyPaste(BComponent xl10_objectSelected, BIMacro parent)
	{
		BIResourceManager xl10_resourceManager = parent.getResourceManagerObject();
		// Addition of block
		if (BApplicationManager.isCutPasteOnSameControllerApplication(xl10_objectSelected) == null && ((BComponent) xl10_resourceManager).getParent().getParent() instanceof ISpyderDevice)
		{
			// Counters change only when the paste is not a cut and paste within the same
			// controller application, and when the resource manager's grandparent is a Spyder
			// device. Otherwise nothing happens. The returned array is read as index 0 for 4-byte
			// blocks, index 1 for 1-byte blocks and index 2 for bits.
			int[] linkMemory = xl10_resourceManager.getNoOfFloatByteMemoryForLinks(xl10_objectSelected);

			int floatMemory = linkMemory[0];
			int byteMemory = linkMemory[1];
			int bitMemory = linkMemory[2];

			// Floats count as 4-byte blocks and bytes as single bytes. For example, 2 floats and
			// 3 bytes give 2 * 4 + 3 = 11. The NVI handlers use the same floats * 4 + bytes sum,
			// so 2 floats and 3 bytes give 11 there too.
			int totalMemory = floatMemory * 4 + byteMemory;

			// The update array has thirteen slots, and only the first four are filled here. The
			// rest stay zero, so the update adds nothing to those counters.
			int[] actualMemoryCountSizes = new int[13];
			for (int kk = 0; kk < 13; kk++)
			{
				actualMemoryCountSizes[kk] = 0;
			}

			int xl10_ramMemoryCount = totalMemory;
			int xl10_size4BMemory = floatMemory;
			int xl10_size1BMemory = byteMemory;
			int xl10_sizeBitMemory = bitMemory;

			// Slot 0 carries the derived byte total, and slots 1 to 3 carry the raw float, byte
			// and bit counts for the pasted links.
			actualMemoryCountSizes[0] += xl10_ramMemoryCount;
			actualMemoryCountSizes[1] += xl10_size4BMemory;
			actualMemoryCountSizes[2] += xl10_size1BMemory;
			actualMemoryCountSizes[3] += xl10_sizeBitMemory;
			// The null object makes the resource manager apply the counts without tying them to a
			// particular component.
			xl10_resourceManager.updateMemoryForTheObject(null, actualMemoryCountSizes);
			return;
		}
	}

	/**
	 * Dispatches an added link to the handler for the source point type
	 * (NVI, NCI or constant).
	 * @param sourceObject
	 * @param sourceSlot
	 * @param targetObject
	 * @param targetSlot
	 */
	private final int knobAddedTo(final BComponent sourceObject, final Slot sourceSlot, final BComponent targetObject, final Slot targetSlot)
	{
		int error = 0;
		try
		{
			// The source is cast to a point interface. A source that is not a point throws here,
			// and the catch below prints the error and returns 0 with no counters changed.
			if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface) sourceObject).getInternalTypeOfObject())
			{
				error = knobAddedToNVI(sourceObject, sourceSlot, targetObject, targetSlot);
			}

			else
			{
				if (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface) sourceObject).getInternalTypeOfObject())
				{
					error = knobAddedToNCI(sourceObject, sourceSlot, targetObject, targetSlot);
				}
				else if (BXL10NextGenPointType.xl10_constant == ((BIOPointInterface) sourceObject).getInternalTypeOfObject())
				{
					error = knobAddedToConstant(sourceObject, sourceSlot, targetObject, targetSlot);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The NVI and NCI handlers always return 0, so only the constant handler can make this
		// nonzero.
		return error;
	}

	private final int knobAddedToConstant(BComponent sourceObject, Slot sourceSlot, BComponent targetObject, Slot targetSlot)
	{
		BIMacro rootMacroItem = null;
		BIResourceManager resourceManager = null;
		int error = 0;
		boolean isFirstKnob = false;
		// The source's parent must be a macro, because the cast fails otherwise. The counters and
		// the parameter map belong to the root macro above it.
		rootMacroItem = BUtilityClass.getRootMacroItem((BIMacro) sourceObject.getParent());
		resourceManager = rootMacroItem.getResourceManagerObject();

		BFacets dynamicPropertyFacets = null;
		String xl10_MJKDynamicProperties = null;

		// This counts knobs on every slot of the target, not only targetSlot. When the target has
		// none, the parameter map validation below is skipped.
		if (0 == targetObject.getKnobs().length)
		{
			isFirstKnob = true;
		}

		try
		{
			dynamicPropertyFacets = targetSlot.getFacets();
			if (dynamicPropertyFacets != null)
			{
				// Only target slots whose PropType facet is 1, 2 or 3 take a constant value. Any
				// other slot, or a slot with no facets, is left unchanged and the result is 0.
				xl10_MJKDynamicProperties = dynamicPropertyFacets.gets("PropType", null);
				if (xl10_MJKDynamicProperties != null
						&& (xl10_MJKDynamicProperties.equals("1") || xl10_MJKDynamicProperties.equals("2") || xl10_MJKDynamicProperties
								.equals("3")))
				{
					String property = null;
					// Condition to check whether the property already exists or not
					if (Flags.isUserDefined2(targetObject, targetSlot))
					{
						// Old value of the user defined property
						Slot propertyName = targetSlot;
						// The old value is read before the new constant overwrites it, so the
						// validation can compare old against new. It stays null when the slot was
						// never marked.
						property = String.valueOf(((BStatusNumeric) targetObject.get(propertyName.getName())).getValue());
					}
					// Constant value taken from the link source
					String xl10_ConstantValue = ((BIOPointInterface) sourceObject).getFacets().get("value").toString();
					if (!(isFirstKnob))
					{

						// A failed validation sets error 25, but the flag and the new value below
						// are still written.
						if (!resourceManager.validateAndUpdateParamMap(property, xl10_ConstantValue, true))
						{
							error = 25;
						}
					}
					// The flag is set after validation, so a slot receiving its first constant is
					// never validated against an old value.
					if (!Flags.isUserDefined2(targetObject, targetSlot))
					{
						// Mark the property as user defined 2
						targetObject.setFlags(targetSlot, (targetObject.getFlags(targetSlot) | 0x20000000));
					}
					((BStatusNumeric) targetObject.get(targetSlot.getName())).setValueValue(BDouble.make(xl10_ConstantValue));
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// A parse or cast failure in the block above is printed and does not change the result.
		// The result is 0 in that case unless validation already set 25.
		return error;

	}

	/**
	 * Increases the memory counters when a link is added from an NVI.
	 * @param sourceObject 
	 * @param sourceSlot 
	 * @param targetObject 
	 * @param targetSlot 
	 */
	private final int knobAddedToNVI(final BComponent sourceObject, final Slot sourceSlot, final BComponent targetObject, final Slot targetSlot)
	{
		// Counts of 4-byte and 1-byte blocks that this link adds. Both stay 0 unless the marker
		// slot is present.
		int nviAmountOfMemory = 0;
		int nviByteMemoryCount = 0;

		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem((BIMacro) sourceObject.getParent());
		BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(BUtilityClass.getRootMacroItem(rootMacroItem).getControllerModel())
				.getApplicationManager();

		try
		{
			Knob[] knobs = sourceObject.getKnobs(sourceSlot);
			int connecteKnobCount = 0;
			if (knobs.length > 0)
			{
				for (int i = 0; i < knobs.length; i++)
				{
					BComponent actualTargetComponent = applicationManager.getActualTargetComponent(knobs[i], sourceObject);
					if (actualTargetComponent != null)
					{
						connecteKnobCount++;
					}
				}
			}
			// The source must be an input point with a type facet. If not, the exception skips to
			// the catch below before the marker is removed, and the counters stay at 0.
			String fieldType = ((BInputPoint) sourceObject).getFacets().get("type").toString();
			BComponent nviTypeWrapper;
			nviTypeWrapper = (BComponent) rootMacroItem.getResourceManagerObject();
			// The resource manager component is leased before its marker slot is read.
			BUtilityClass.customLease(nviTypeWrapper, 1, 100L);
			// The marker slot requests a one-time increment of the link counters
			if (nviTypeWrapper.get("LinkCountersToBeIncremented") != null)
			{
				// The marker is removed before counting, so a second call without a new marker
				// adds nothing for this link.
				nviTypeWrapper.remove("LinkCountersToBeIncremented");
				// Field types in neither list add no memory, yet the link is still passed on to
				// the resource manager below.
				if (fieldType.equalsIgnoreCase("F32") || fieldType.equalsIgnoreCase("U16") || fieldType.equalsIgnoreCase("S16"))
				{
					// 4 byte memory
					nviAmountOfMemory = nviAmountOfMemory + 1;
				}
				else if (fieldType.equalsIgnoreCase("UB") || fieldType.equalsIgnoreCase("U8") || fieldType.equalsIgnoreCase("S8")
						|| fieldType.equalsIgnoreCase("UBIT1") || fieldType.equalsIgnoreCase("UBIT2") || fieldType.equalsIgnoreCase("UBIT3")
						|| fieldType.equalsIgnoreCase("UBIT4") || fieldType.equalsIgnoreCase("UBIT5") || fieldType.equalsIgnoreCase("UBIT6")
						|| fieldType.equalsIgnoreCase("UBIT7"))
				{
					// 1 byte memory
					nviByteMemoryCount = nviByteMemoryCount + 1;
				}
				// A BusWall cable slot that already has a link does not need another 4 byte block
				if (targetObject instanceof BSBusWallModule)
				{
					try
					{
						// Only BusWall slots whose PropType is -1 take part. Missing facets throw,
						// and the empty catch ignores them, leaving the counts as they are.
						String targetSlotTextValue = targetSlot.getFacets().gets("PropType", null);
						if (targetSlotTextValue != null && targetSlotTextValue.equalsIgnoreCase("-1"))
						{
							Knob[] targetKnobs = targetObject.getKnobs(targetSlot);
							if (targetKnobs.length > 0)
							{
								for (int i = 0; i < targetKnobs.length; i++)
								{
									BComponent actualTargetComponent = applicationManager.getActualTargetComponent(targetKnobs[i], targetObject);
									if (actualTargetComponent != null)
									{
										// The break means one 4-byte block at most is taken off,
										// however many other links reach the slot.
										nviAmountOfMemory--;
										break;
									}
								}
							}
						}
					}
					catch (Exception e)
					{
					}
				}
			}
		}
		catch (Exception ex)
		{
			BUtilityClass.LOG.trace("Exception in Getting Field Type: " + ex);
			ex.printStackTrace();
		}

		BIResourceManager resourceManager = rootMacroItem.getResourceManagerObject();

		// The 4-byte count can be -1 here. For example, a U8 NVI linked into an already linked
		// cable slot gives pool 0 a change of -1 and pool 1 a change of +1.
		if (nviAmountOfMemory != 0)
		{
			resourceManager.setActualMemory(BInteger.make(0), BInteger.make(nviAmountOfMemory));
			if (resourceManager.getActualFreeMemory(BInteger.make(0)) < nviAmountOfMemory)
			{
				// Shortage is not reported as an error.
			}
		}
		if (nviByteMemoryCount != 0)
		{
			resourceManager.setActualMemory(BInteger.make(1), BInteger.make(nviByteMemoryCount));
			if (resourceManager.getActualFreeMemory(BInteger.make(1)) < nviByteMemoryCount)
			{
				// Shortage is not reported as an error.
			}
		}
		// An F32 link gives 1 * 4 + 0 = 4 bytes. The U8-into-linked-cable case gives -1 * 4 + 1 =
		// -3, so the RAM pool shrinks by 3.
		int totalRam = (nviAmountOfMemory * 4) + nviByteMemoryCount;

		if (totalRam != 0)
		{
			// Acquire the block
			resourceManager.setRamPoolCount(totalRam, 0, 0, 0, 0, 0);
			if (resourceManager.getFreeRamPoolCount() < totalRam)
			{
				// Shortage is not reported as an error.
			}
		}
		// The link is always passed on with the addition kind, even when no counter changed above.
		resourceManager.calculateAndSetMemory(sourceObject, rootMacroItem, sourceSlot, targetObject, targetSlot, BLogicModifiedEnum.xl10_AdditionOfLink);
		// Memory shortages only skip empty branches, so this handler never reports an error.
		return 0;
	}

	private final int knobAddedToNCI(final BComponent sourceObject, final Slot sourceSlot, final BComponent targetObject, final Slot targetSlot)
	{
		// At most one NCI link is counted per call. The 4-byte count is 0 or -1, where -1 is the
		// already linked cable case.
		int nciLinkCount = 0;
		int nciAmountOfMemory = 0;

		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem((BIMacro) sourceObject.getParent());
		BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(BUtilityClass.getRootMacroItem(rootMacroItem).getControllerModel())
				.getApplicationManager();
		// Unlike the NVI handler, no try block wraps these lookups. Exceptions propagate to
		// knobAddedTo, which prints them, and the counters stay unchanged.
		Knob[] knobs = sourceObject.getKnobs(sourceSlot);
		int connecteKnobCount = 0;
		if (knobs.length > 0)
		{
			for (int i = 0; i < knobs.length; i++)
			{
				BComponent actualTargetComponent = applicationManager.getActualTargetComponent(knobs[i], sourceObject);
				if (actualTargetComponent != null)
				{
					connecteKnobCount++;
				}
			}
		}

		BComponent nciTypeWrapper;

		nciTypeWrapper = (BComponent) rootMacroItem.getResourceManagerObject();
		BUtilityClass.customLease(nciTypeWrapper, 1, 100L);
		// The marker slot requests a one-time increment of the link counters
		if (nciTypeWrapper.get("LinkCountersToBeIncremented") != null)
		{
			// Removing the marker first makes the count a one-time step for each marker that is
			// set.
			nciTypeWrapper.remove("LinkCountersToBeIncremented");

			nciLinkCount++;

			// A BusWall cable slot that already has a link releases a 4 byte block
			if (targetObject instanceof BSBusWallModule)
			{
				try
				{
					String targetSlotTextValue = targetSlot.getFacets().gets("PropType", null);
					if (targetSlotTextValue != null && targetSlotTextValue.equalsIgnoreCase("-1"))
					{
						Knob[] targetKnobs = targetObject.getKnobs(targetSlot);
						for (int i = 0; i < targetKnobs.length; i++)
						{
							BComponent actualTargetComponent = applicationManager.getActualTargetComponent(targetKnobs[i], targetObject);
							if (actualTargetComponent != null)
							{
								nciAmountOfMemory--;
								break;
							}
						}
					}
				}
				catch (Exception e)
				{
				}
			}
		}

		BIResourceManager resourceManager = rootMacroItem.getResourceManagerObject();

		if (nciLinkCount > 0)
		{
			// Pool 2 counts NCI links. Each counted link also flags the root macro's control NV
			// RAM as modified.
			resourceManager.setActualMemory(BInteger.make(2), BInteger.make(nciLinkCount));
			if (resourceManager.getActualFreeMemory(BInteger.make(2)) < nciLinkCount)
			{
				// Shortage is not reported as an error.
			}

			BUtilityClass.setControlNvRamModified(rootMacroItem, null, true);
		}

		//Allocate the blocks between the corresponding pools.
		if (nciAmountOfMemory != 0)
		{
			resourceManager.setActualMemory(BInteger.make(0), BInteger.make(nciAmountOfMemory));
			if (resourceManager.getActualFreeMemory(BInteger.make(0)) < nciAmountOfMemory)
			{
				// Shortage is not reported as an error.
			}
		}
		// This is -4 in the cable case and 0 otherwise. So a link into an already linked cable
		// slot gives back one 4-byte block and 4 RAM bytes.
		int totalRam = nciAmountOfMemory * 4;

		if (totalRam != 0)
		{
			// Acquire the block
			resourceManager.setRamPoolCount(totalRam, 0, 0, 0, 0, 0);
			if (resourceManager.getFreeRamPoolCount() < totalRam)
			{
				// Shortage is not reported as an error.
			}
		}
		// The link is always forwarded with the addition kind, whether or not the marker was
		// found.
		resourceManager.calculateAndSetMemory(sourceObject, rootMacroItem, sourceSlot, targetObject, targetSlot, BLogicModifiedEnum.xl10_AdditionOfLink);

		return 0;
	}

	private final int knobRemovedFrom(BComponent sourceObject, Slot sourceSlot, BComponent targetObject, Slot targetSlot)
	{
		int isError = 0;

		try
		{
			// Constant sources have no removal handler, so removing a link from a constant changes
			// no counters.
			if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface) sourceObject).getInternalTypeOfObject())
			{
				knobRemovedFromNVI(sourceObject, sourceSlot, targetObject, targetSlot);
			}
			else if (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface) sourceObject).getInternalTypeOfObject())
			{
				knobRemovedFromNCI(sourceObject, sourceSlot, targetObject, targetSlot);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Always 0, because the handler results are ignored and exceptions are only printed.
		return isError;
	}

	private final int knobRemovedFromNCI(BComponent sourceObject, Slot sourceSlot, BComponent targetObject, Slot targetSlot)
	{
		int nciLinkCount = 0;

		boolean localLinkExists = false;

		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem((BIMacro) sourceObject.getParent());
		BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(rootMacroItem.getControllerModel()).getApplicationManager();

		// Knobs still on the source slot are scanned. Any real target counts as a remaining link,
		// unless it is a priority override without a valid knob. If a link remains, no counter
		// changes at all.
		Knob[] knobs = sourceObject.getKnobs(sourceSlot);
		if (knobs.length > 0)
		{
			for (int i = 0; i < knobs.length; i++)
			{
				final BComponent actualTargetComponent = applicationManager.getActualTargetComponent(knobs[i], sourceObject);
				if (actualTargetComponent == null)
				{
					//Do nothing!
				}
				else if (actualTargetComponent != null)
				{
					// A priority override block without a valid knob does not count as a link
					if (actualTargetComponent instanceof BPriorityOverride && !((BPriorityOverride) actualTargetComponent).hasValidKnob(actualTargetComponent, null))
					{

					}
					else
					{
						//Link exists!!
						localLinkExists = true;
						break;
					}
				}
			}
		}
		// Counters are released only when the source slot has no remaining counted link.
		if (!localLinkExists)
		{
			nciLinkCount++;
			if (targetObject instanceof BSBusWallModule)
			{

				//It can be bwall cable targets only
				String targetSlotTextValue = targetSlot.getFacets().gets("PropType", null);
				// Missing facets on the target slot throw here. No local catch exists, so
				// knobRemovedFrom prints the error and the NCI link count is not decremented.
				if (targetSlotTextValue != null && targetSlotTextValue.equalsIgnoreCase("-1"))
				{
					Knob[] targetKnobs = targetObject.getKnobs(targetSlot);
					if (targetKnobs.length > 0)
					{
						for (int i = 0; i < targetKnobs.length; i++)
						{
							if (applicationManager.getActualTargetComponent(targetKnobs[i], targetObject) != null)
							{
								//Second Occurence of Target Link Exists...
								localLinkExists = true;
								break;
							}
						}
						BIResourceManager resourceManager = rootMacroItem.getResourceManagerObject();
						if (localLinkExists) //connected again else it is OK
						{
							// When the cable slot is still linked elsewhere, one 4-byte block and
							// 4 RAM bytes are added back. This undoes the block released when the
							// link was added, so an add and remove pair nets zero.
							resourceManager.setActualMemory(BInteger.make(0), BInteger.make(1));
							resourceManager.setRamPoolCount(4, 0, 0, 0, 0, 0);
						}
					}
				}
			}

			// The resource manager is told of the removal before pool 2 is decremented.
			rootMacroItem.getResourceManagerObject().calculateAndSetMemory(sourceObject, rootMacroItem, sourceSlot, targetObject, targetSlot, BLogicModifiedEnum.xl10_RemovalOfLink);

		}
		if (nciLinkCount > 0)
		{
			// Pool 2 drops by one. The root macro must be an application logic container, because
			// the cast throws otherwise and the error is printed by knobRemovedFrom.
			rootMacroItem.getResourceManagerObject().setActualMemory(BInteger.make(2), BInteger.make(-(nciLinkCount)));
			((BApplicationLogic) rootMacroItem).setControlNvRamFlag(null, true);
		}

		return 0;
	}

	private final int knobRemovedFromNVI(BComponent sourceObject, Slot sourceSlot, BComponent targetObject, Slot targetSlot)
	{
		int nviAmountOfMemory = 0;
		int nviByteMemoryCount = 0;
		boolean localLinkExists = false;

		BIMacro rootMacroItem = BUtilityClass.getRootMacroItem((BIMacro) sourceObject.getParent());
		BIApplicationManager applicationManager = BUtilityClass.getModelFactoryReference(rootMacroItem.getControllerModel()).getApplicationManager();

		try
		{
			// Same remaining-link test as the NCI removal. Links to priority overrides without a
			// valid knob are ignored.
			Knob[] knobs = sourceObject.getKnobs(sourceSlot);
			if (knobs.length > 0)
			{
				for (int i = 0; i < knobs.length; i++)
				{
					final BComponent actualTargetComponent = applicationManager.getActualTargetComponent(knobs[i], sourceObject);
					if (actualTargetComponent == null)
					{
						//Do nothing!
					}
					else if (actualTargetComponent != null)
					{
						// A priority override block without a valid knob does not count as a link
						if (actualTargetComponent instanceof BPriorityOverride && !((BPriorityOverride) actualTargetComponent).hasValidKnob(actualTargetComponent, null))
						{

						}
						else
						{
							//Link exists!!
							localLinkExists = true;
							break;
						}
					}
				}
			}
			if (!localLinkExists)
			{
				// Same field type lists as on addition, so each removal releases what the matching
				// addition took.
				String fieldType = ((BInputPoint) sourceObject).getFacets().get("type").toString();

				if (fieldType.equalsIgnoreCase("F32") || fieldType.equalsIgnoreCase("U16") || fieldType.equalsIgnoreCase("S16"))
				{
					// 4 byte memory
					nviAmountOfMemory++;
				}
				else if (fieldType.equalsIgnoreCase("UB") || fieldType.equalsIgnoreCase("U8") || fieldType.equalsIgnoreCase("S8")
						|| fieldType.equalsIgnoreCase("UBIT1") || fieldType.equalsIgnoreCase("UBIT2") || fieldType.equalsIgnoreCase("UBIT3")
						|| fieldType.equalsIgnoreCase("UBIT4") || fieldType.equalsIgnoreCase("UBIT5") || fieldType.equalsIgnoreCase("UBIT6")
						|| fieldType.equalsIgnoreCase("UBIT7"))
				{
					// 1 byte memory
					nviByteMemoryCount++;
				}

				if (targetObject instanceof BSBusWallModule)
				{

					//It can be bwall cable targets only
					String targetSlotTextValue = targetSlot.getFacets().gets("PropType", null);
					if (targetSlotTextValue != null && targetSlotTextValue.equalsIgnoreCase("-1"))
					{
						Knob[] targetKnobs = targetObject.getKnobs(targetSlot);
						if (targetKnobs.length > 0)
						{
							for (int i = 0; i < targetKnobs.length; i++)
							{
								if (applicationManager.getActualTargetComponent(targetKnobs[i], targetObject) != null)
								{
									//Second Occurence of Target Link Exists...
									localLinkExists = true;
									break;
								}
							}
							// The root macro is looked up again here, and it is the same one found
							// at the start of this method.
							BIMacro rootMacroItem2 = BUtilityClass.getRootMacroItem((BIMacro) sourceObject.getParent());
							BIResourceManager resourceManager = rootMacroItem2.getResourceManagerObject();
							if (localLinkExists) //connected again else it is OK
							{
								// Suppose an F32 link into a cable slot that is still linked is
								// removed. This step adds 1 and 4, and the decrements below take
								// away 1 and 4, so the net change is zero. This matches the zero
								// net change on addition.
								resourceManager.setActualMemory(BInteger.make(0), BInteger.make(1));
								resourceManager.setRamPoolCount(4, 0, 0, 0, 0, 0);
							}
						}
					}
				}

				// Forwarded only when no counted link remains on the source slot.
				rootMacroItem.getResourceManagerObject().calculateAndSetMemory(sourceObject, rootMacroItem, sourceSlot, targetObject, targetSlot, BLogicModifiedEnum.xl10_RemovalOfLink);
			}

		}
		catch (Exception ex)
		{
			BUtilityClass.LOG.trace("Exception in Getting Field Type: " + ex);
			ex.printStackTrace();
		}
		//Update the variables to the Actual Ram Pool Arrays
		BIResourceManager resourceManager = BUtilityClass.getRootMacroItem((BIMacro) sourceObject.getParent()).getResourceManagerObject();
		// These decrements sit outside the try block. Counts set before an exception are still
		// released.
		if (nviAmountOfMemory > 0)
		{
			resourceManager.setActualMemory(BInteger.make(0), BInteger.make(-(nviAmountOfMemory)));
		}

		if (nviByteMemoryCount > 0)
		{
			resourceManager.setActualMemory(BInteger.make(1), BInteger.make(-(nviByteMemoryCount)));
		}
		// For example, removing the last U8 link gives 0 * 4 + 1 = 1, so the RAM pool drops by 1
		// and pool 1 drops by 1.
		int totalRam = nviAmountOfMemory * 4 + nviByteMemoryCount;
		if (totalRam > 0)
		{
			resourceManager.setRamPoolCount(-totalRam, 0, 0, 0, 0, 0);
		}
		return 0;
	}

	// ////////////////////////////////////////////////////////////////
	// Type
	// ////////////////////////////////////////////////////////////////

	/**
	 * @return the Type
	 */
	public Type getType()
	{
		// The Niagara type registered for this class by the static loadType call.
		return TYPE;
	}
}
