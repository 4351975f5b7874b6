/*
 * Keeps the I/O and network points of a logic macro consistent with what they reference. The
 * static helpers strip ord and link properties from points, drop ords that no longer resolve to a
 * valid network object, find the network object field that points back at a point, and decide
 * whether an I/O point is corrupted. The instance methods react to a link being added from a
 * point: one may flag the resource manager so link counters get incremented, the other returns the
 * memory cost of the link.
 */
package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.io.manager.BIOManager;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * @Describes - This class handles number of utility function required for managing Various point types
 */
public class BPointManager extends BObject implements
		BIPointManager
{
	/*
	 * Convert a point to unexposed: remove its ord and link properties and,
	 * if the device is not available, its extra facets properties.
	 */
	public static void convertToUnexposedPoint(BIOPointInterface biopi,
			BIMacro macro, String dbTaggingPropertyName)
	{
		// The property array is read once before the loop, so removing properties inside the loop
		// does not shift the entries still to be visited.
		Property[] propertyArray = ((BComponent) biopi).getPropertiesArray();

		// Device existence is checked once, and only a missing device allows facets to be
		// stripped.
		boolean isDeviceMissing = !BUtilityClass.deviceExists(macro);

		for (int i = 0; i < propertyArray.length; i++)
		{
			// Ord and link properties are removed whatever the device state; the facets rule below
			// is applied in the same pass.
			if ((((BComponent) biopi).get(propertyArray[i]).getType()).is(BOrd.TYPE)
					|| (((BComponent) biopi).get(propertyArray[i]).getType())
							.is(BLink.TYPE))
			{
				((BComponent) biopi).remove(propertyArray[i]);
			}
			/*
			 * Remove facets of all properties except the dropdown box retaining facets
			 * and the "facets" property itself
			 */
			if (isDeviceMissing
					&& dbTaggingPropertyName != null
					&& (((BComponent) biopi).get(propertyArray[i]).getType()
							.getTypeName().equals(
							BFacets.TYPE.getTypeName()))
					&& !(propertyArray[i].getName().equals(dbTaggingPropertyName)))
			{
				// The compare ignores case, so a property named "Facets" or "FACETS" is kept just
				// like "facets".
				if (propertyArray[i].getName().compareToIgnoreCase("facets") != 0)
				{
					((BComponent) biopi).remove(propertyArray[i]);
				}
			}
		}
	}

	/*
	 * Remove the ords of the point that do not resolve to a valid network
	 * object of the same application; make the point invalid if none remain.
	 */
	public static void checkNwObjectOrdAndMakePointInvalid(
			BIOPointInterface biopi)
	{
		// Points whose parent is not a macro are left untouched.
		if (((BComponent) ((BComponent) biopi).getParent()) instanceof BIMacro)
		{
			try
			{
				BComponent pointItem = ((BComponent) biopi);
				// Only dynamic properties are scanned, because the ords pointing at network
				// objects are added at run time.
				Property[] animations_property = (pointItem).getDynamicPropertiesArray();

				BIApplicationManager appManager = BUtilityClass
						.getModelFactoryReference(
								((BIMacro) ((BComponent) biopi).getParent()).getControllerModel())
						.getApplicationManager();

				// The root macro is the scope that BApplicationManager.isOrdValid checks the ord
				// against.
				BComponent rootMacro = (BComponent) BUtilityClass.getRootMacroItem((BIMacro) pointItem
						.getParent());

				for (int i = 0; i < animations_property.length; i++)
				{
					BValue currProperty = pointItem.get(animations_property[i].getName());

					if ((currProperty instanceof BOrd))
					{
						BOrd ord = (BOrd) currProperty;

						BComponent networkObject = null;
						try
						{
							// An ord that cannot be resolved in the point's component space
							// throws, and the property is removed and skipped.
							networkObject = (BComponent) (ord.resolve(((BComponent) biopi)
									.getComponentSpace()).get());
						}
						catch (Exception e)
						{
							BUtilityClass.LOG
									.trace("checkNVOrdAndMakePointInvalid - Ord is found invalid");
							((BComponent) biopi).remove(animations_property[i]);
							continue;
						}

						// An ord is kept only when it resolves to a network object, that object is
						// in the same application, and isOrdValid accepts it under the root macro;
						// any other outcome removes the property.
						if ((networkObject != null) && (networkObject instanceof INetworkObject))
						{
							if (!appManager
									.isSourceAndTargetUnderSameApplication(pointItem,
											networkObject))
							{
								((BComponent) biopi).remove(animations_property[i]);
							}
							else
							{

								if (!(BApplicationManager
										.isOrdValid(((BComponent) (biopi)),
												animations_property[i], rootMacro)))
								{
									((BComponent) biopi).remove(animations_property[i]);
								}
							}
						}
						else
						{
							((BComponent) biopi).remove(animations_property[i]);
						}

					}
				}

				// After pruning, the point is made invalid only if no ord-typed child is left.
				if (!(pointItem.getChildren(Class
						.forName("javax.baja.naming.BOrd")).length > 0))
				{
					biopi.makePointInvalid();
				}
			}
			catch (Exception e)
			{
				// Any failure here is printed and swallowed, so the point may be left partly
				// pruned and still valid.
				e.printStackTrace();
			}
		}
	}

	public static boolean isPointCorrupted(ModelInfo modelInfo,
			BIOPointInterface self)
	{
		boolean status = false;

		// Only the four physical I/O point types are checked; every other point type reports not
		// corrupted.
		if (self.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai
				|| self.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao
				|| self.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di
				|| self.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
		{
			status = BIOManager.isIOPointCorrupted(modelInfo, self);
		}
		return status;
	}

	/*
	 * Get the field of the network object that holds the ord of the point.
	 */
	public static Property getFieldForPoint(INetworkObject networkObject,
			BIOPointInterface self)
	{
		Property[] animationSlots = ((BComponent) networkObject).getPropertiesArray();
		for (int i = 0; i < animationSlots.length; i++)
		{
			BValue value = ((BComponent) networkObject).get(animationSlots[i]);
			// The first property whose ord equals the point's handle ord is returned, and null is
			// returned when no property matches.
			if (value instanceof BOrd
					&& ((BOrd) value).equals(((BComponent) self).getHandleOrd()))
			{

				return animationSlots[i];
			}
		}
		return null;
	}

	/*
	 * Checks link counters when a knob is added to an NVI or NCI point.
	 */
	public int checkKnobAddTo(BComponent srcComponent, Slot srcSlot,
				BComponent trgComponent, Slot trgSlot)
	{
		// The source component is cast to a point interface, so it must implement one. NVI and NCI
		// points both end in checkForCounters, and any other type returns 0 with no side effect.
		if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface) srcComponent)
				.getInternalTypeOfObject())
		{
			return checkKnobAddToNVI(srcComponent, srcSlot, trgComponent,
					trgSlot);
		}
		else if (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface) srcComponent)
				.getInternalTypeOfObject())
		{
			return checkKnobAddToNCI(srcComponent, srcSlot, trgComponent,
					trgSlot);
		}
		return 0;
	}

	private final int checkKnobAddToNVI(BComponent srcComponent, Slot srcSlot,
					BComponent trgComponent, Slot trgSlot)
	{
		return checkForCounters(srcComponent, srcSlot, trgComponent, trgSlot);
	}

	private final int checkKnobAddToNCI(BComponent srcComponent, Slot src,
						BComponent trgComponent, Slot trgSlot)
	{
		return checkForCounters(srcComponent, src, trgComponent, trgSlot);
	}

	/**
	 * Always returns 0; its only effect is the marker slot added to the resource manager when no
	 * valid target exists.
	 */
	private final int checkForCounters(BComponent srcComponent, Slot srcSlot,
						BComponent trgComponent, Slot trgSlot)
	{

		try
		{
			BIMacro macro = (BIMacro) srcComponent.getParent();
			BIResourceManager rm = macro.getResourceManagerObject();
			boolean flag = false;

			BIApplicationManager appManager = BUtilityClass
					.getModelFactoryReference(macro.getControllerModel())
					.getApplicationManager();

			Knob[] knobArray = srcComponent.getKnobs(srcSlot);

			if (knobArray.length > 0)
			{
				// The loop stops at the first knob whose actual target is non-null and is either
				// not a priority override or a priority override with a valid knob. For example,
				// knobs resolving to null and then to an override without a valid knob leave flag
				// false.
				for (int i = 0; i < knobArray.length; i++)
				{
					BComponent target = appManager.getActualTargetComponent(
							knobArray[i], srcComponent);

					if (target == null)
					{
						// A knob whose actual target cannot be found does not count as a valid
						// existing target.
						flag = false;
					}
					else if (target != null)
					{
						if (target instanceof BPriorityOverride)
						{
							if (((BPriorityOverride) target).hasValidKnob(target,
									null))
							{
								flag = true;
								break;
							}
							else
							{
								flag = false;
							}
						}
						else
						{
							flag = true;
							break;
						}
					}
				}
			}
			else
			{
				flag = false;
			}

			// No valid existing target: the link counters need to be incremented
			if (!flag)
			{
				try
				{
					// The resource manager is leased before its slots are read, so the marker
					// check sees its current state.
					BUtilityClass.customLease((BComponent) rm, 1, 100L);
					// The marker is added only once; a DuplicateSlotException from a concurrent
					// add is ignored because the slot then already exists.
					if (((BComponent) rm).get("LinkCountersToBeIncremented") == null)
					{
						((BComponent) rm).add("LinkCountersToBeIncremented",
								new BStatusNumeric());
					}
				}
				catch (DuplicateSlotException e)
				{
					// Do Nothing
				}

			}
			return 0;
		}
		catch (Exception e)
		{
			// Failures, such as a parent that is not a macro, are also reported as 0.
			return 0;
		}
	}

	/*
	 * Calculates and sets the memory used by a link added to a Honeywell component.
	 */
	public int knobAddedTo(BComponent srcComponent, Slot srcSlot,
			BComponent trgComponent, Slot targetSlot)
	{
		int memoryIncrement = 0;
		// Memory is charged only for links whose target implements the component interface; any
		// other target costs 0.
		if (trgComponent instanceof BIHoneywellComponent)
		{

			/* Get the PointResourceManager */
			BIMacro parentMacro = (BIMacro) srcComponent.getParent();
			// The point resource manager records the memory through calculateAndSetMemory and
			// returns the increment, with the change reported as the addition of a link.
			memoryIncrement = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getPointResourceManager()
					.calculateAndSetMemory(null, srcComponent, srcSlot,
							trgComponent, targetSlot, parentMacro,
							BLogicModifiedEnum.xl10_AdditionOfLink, null);
		}
		return memoryIncrement;
	}

	/*
	 * Remove every dynamic property of the point that holds the given ord.
	 */
	public static void removeOrdFromPoint(BIOPointInterface biopi, BOrd ord)
	{
		BComponent pointItem = ((BComponent) biopi);
		Property[] animations_property = (pointItem)
				.getDynamicPropertiesArray();
		// A null property array simply skips the loop.
		for (int i = 0; animations_property != null
				&& i < animations_property.length; i++)
		{
			BValue currentBOrd = (pointItem).get(animations_property[i]);
			// Non-ord values never equal the ord, so only matching ord properties are removed,
			// including duplicates holding the same ord.
			if (ord.equals(currentBOrd))
			{
				(pointItem).remove(animations_property[i]);
			}
		}
	}

	@Override
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * The type is registered with the runtime from this class, and getType returns it for every
	 * instance.
	 */
	public static final Type TYPE = Sys.loadType(BPointManager.class);
}
