/*
 * Applies a finished wall-module configuration. It rebuilds the module's dynamic status-numeric
 * slots so they match the configuration, reorders the slots and chooses the page to forward to.
 * execute reads the session and request beans and calls actionOnFinishClick. When the selected
 * model ordinal is 0 that method returns early; otherwise it snapshots the module into a copy and
 * runs the compareAndSet helpers. Each helper looks for the slot a feature should have, searching
 * the copy by default display name, then re-facets that slot on the live module or generates it
 * there. Every slot to keep is appended to the shared listSlotPriority, which decides both which
 * numeric slots survive and the final slot order.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;

public class ActionOnFinishClick extends AbstractAction {

	/**
	 * Raw list of Slot objects, cleared at the start of every actionOnFinishClick call and
	 * appended to by every helper. A numeric slot of the live module survives only if some entry
	 * has the same unescaped name, and the list order becomes the order passed to reorder. Entries
	 * come from getSlot, so an unresolved name adds a null.
	 */
	ArrayList listSlotPriority;

	/**
	 * @param wallModule
	 *            sBusWallModule
	 * @param hcomp
	 *            sBusWallModuleInReq
	 * @param resourceCounter
	 *            resourceCounter
	 */
	public String actionOnFinishClick(BSBusWallModule wallModule, BHoneywellComponent hcomp,
			BKFResourceCounter resourceCounter) {
		// Default result; only the two model-change outcomes replace it.
		String forward = "success";
		// Cleared here so that slots collected by an earlier call on this action do not affect
		// this call's removal and reorder decisions.
		listSlotPriority = new ArrayList();
		boolean modelChanged = false;
		// Configuration is always read from the session module, even when the module being edited
		// is the request one.
		BKFConfig config = wallModule.getKFConfiguration();
		BGeneralSettingsConfig generalSettingsConfig = config.getGeneralSettingsConfig();
		BSBusWallModule newWallModule = null;

		// Ordinal 0 routes to the BWallModule page (modelChangedToTR23); any other ordinal stays
		// on the BSBusWallModule path.
		BEnumWallModuleModel selModel = (BEnumWallModuleModel) generalSettingsConfig.getModelSelected();

		if(hcomp instanceof BWallModule) {
			if(selModel.getOrdinal() != 0) {
				modelChanged = true;
				// The request holds a plain BWallModule but a non-zero model is selected, so a
				// fresh module is built and published as the wallModule bean, and the rest of the
				// method configures that module.
				newWallModule = new BSBusWallModule(true);
				getResponse().addBean("wallModule", newWallModule);
				//Add modelChangedToTR70 for handling the conversion from TR23 to TR70
				forward = "modelChangedToTR70";
				// The forward is set here and set again by execute from the returned value, which
				// modelChanged keeps as modelChangedToTR70.
				getResponse().setForward(forward);
			} else {
				// A BWallModule staying on ordinal 0 goes back to the BWallModule path, as a switch
				// to ordinal 0 does below.
				forward = "modelChangedToTR23";
				getResponse().addBean("wallModule", new BWallModule(true));
				return forward;
			}
		} else if(hcomp instanceof BSBusWallModule) {
			if(selModel.getOrdinal() == 0) {
				forward = "modelChangedToTR23";
				getResponse().addBean("wallModule", new BWallModule(true));
				return forward;
			} else {
				// The request module is edited in place; the session module passed as wallModule
				// supplies configuration and lib-item data.
				newWallModule = (BSBusWallModule) hcomp;
			}
		}

		// The copy keeps a snapshot of slots and facets taken before any change. The helpers read
		// the previous ID, PropType and precision from it while they add, remove and re-facet
		// slots on newWallModule.
		BSBusWallModule newMWModule = (BSBusWallModule) newWallModule.newCopy();
		BSBusWallModule oldMWModule = wallModule;

		// equalFlag is true when the UUIDs of the copy and the session module differ.
		boolean equalFlag = !(newMWModule.getUUID().equals(oldMWModule.getUUID()));

		boolean isApplicationChanged = generalSettingsConfig.isApplicationChanged();

		// Only when the UUIDs differ and the application changed is the parent marked modified and
		// every numeric dynamic slot dropped from both the module and its copy. The helpers then
		// find no existing slot and regenerate all numeric slots from the configuration.
		if (equalFlag && isApplicationChanged) {
			// A freshly constructed module has no parent, so the null check keeps the modified
			// marking to modules already placed in an application.
			BComponent compParent = (BComponent) newWallModule.getParent();
			if ((compParent != null) && (compParent instanceof BIApplication)) {
				// Marks the containing application modified and, when its root lib item is an
				// ISpyderDevice, sets that device's compile status flag to 1.
				BUtilityClass.setLibItemModifiedFlag((BILibItem) compParent);

				BILibItem rootObjectLibItem = BUtilityClass.getRootLibItem((BILibItem) compParent);
				if (rootObjectLibItem != null) {
					if (rootObjectLibItem instanceof ISpyderDevice) {
						((ISpyderDevice) rootObjectLibItem).setCompileStatusFlag(1);
					}
				}
				newWallModule.getKFConfiguration().setOtherConfigurationModified(true);
				
			}
			// The array is taken before the loop, so removing slots inside the loop does not shift
			// the indices being walked.
			Property[] proparray = newMWModule.getDynamicPropertiesArray();
			for (int i = 0; i < proparray.length; i++) {

				if ((proparray[i].getType()).equals(BStatusNumeric.TYPE)) {

					newWallModule.remove((proparray[i].getName()));
					newMWModule.remove(proparray[i].getName());

				}

			}

		}

		// Walks every parameter of every category. Parameters with the facet forSchedule set to
		// true are skipped, so their slots are never listed and, if numeric, are removed by the
		// cleanup below.
		BCategoryParameterConfig categoryParamConfig = config.getCategoryParameterConfig();
		Property[] propArray = categoryParamConfig.getDynamicPropertiesArray();
		for (int i = 0; i < propArray.length; i++) {
			BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig) categoryParamConfig.get(propArray[i]
					.getName());
			Property[] parameterPropArr = categoryDetailsConfig.getDynamicPropertiesArray();
			for (int j = 0; j < parameterPropArr.length; j++) {
				BParamDetailsConfig parameterDetailsConfig = (BParamDetailsConfig) categoryDetailsConfig
						.get(parameterPropArr[j].getName());
				BFacets paramFacet = parameterDetailsConfig.getParamFacets();
				boolean forSchedule = paramFacet.getb("forSchedule", false);
				// compare properties for the slots of old and new wall module
				if (!forSchedule) {
					compareAndSetParameterSlot(newWallModule, newMWModule, parameterDetailsConfig);
				}
				
			}
		}

		// compare properties for the slots of old and new wall module
		compareAndSetOccSetting(newWallModule, newMWModule, config.getOccupancyOverrideConfig());
		// compare properties for the slots of old and new wall module

		compareAndSetFanCommand(newWallModule, newMWModule, config.getFanCommandConfig());
		// compare properties for the slots of old and new wall module
		BSysStatusAndCommandConfig kfSystemConfig = config.getSysStatusAndCommandConfig();
		// System status and system command share one configuration object; each helper reads its
		// own enable flag from it.
		compareAndSetSysStatus(newWallModule, newMWModule, kfSystemConfig);

		// compare properties for the slots of old and new wall module
		compareAndSetSysCommand(newWallModule, newMWModule, kfSystemConfig);

		// remove numeric slots that are not in the priority list
		Property[] allPropsInWallMod = newWallModule.getDynamicPropertiesArray();
		// The size is captured before the cleanup. The all-entries-match test in the second loop
		// keeps using this value even though that loop appends to the list.
		int listSize = listSlotPriority.size();

		// Removal pass: a numeric slot is kept only when its unescaped name equals the unescaped
		// name of some list entry. Example: the list holds A and B and the module has numeric A, B
		// and C; C is removed.
		for (int a = 0; a < allPropsInWallMod.length; a++) {

			String allPropsInWallModName = SlotPath.unescape(allPropsInWallMod[a].getName());
			boolean con = true;

			if (((allPropsInWallMod[a]).getType()).equals(BStatusNumeric.TYPE)) {

				for (int i = 0; i < listSlotPriority.size(); i++) {

					if (allPropsInWallModName.equals(SlotPath.unescape(((Slot) listSlotPriority.get(i)).getName()))) {

						con = false;
						break;
					}
				}

				if (con) {
					newWallModule.remove(allPropsInWallMod[a]);
				}
			}
		}

		Slot temp1;
		// The second pass appends non-numeric dynamic properties after the collected numeric ones,
		// so numeric slots come first in the reorder. It walks the same snapshot array, so slots
		// removed above are visited again, but only non-numeric ones are acted on.
		outerloop: for (int i = 0; i < allPropsInWallMod.length; i++) {

			if (!((allPropsInWallMod[i].getType()).equals(BStatusNumeric.TYPE))) {

				// Looks up the same name on the copy; this copy slot's name is what gets compared
				// with the list entries.
				temp1 = newMWModule.getSlot(allPropsInWallMod[i].getName());
				if (listSize != 0) {
					// skip the slot only if its name matches every entry of the list
					for (int j = 0; j < listSize; j++) {
						// Example: the list is [X, Y] and the property is X. At j=0 the names
						// match; at j=1 they differ, so the loop breaks and X is appended. The
						// property is skipped only when every entry has its name, as with a list
						// of just [X].
						if (temp1.getName().compareTo(
								((Property) (listSlotPriority.get(j))).getName()) != 0) {
							break;
						}
						if (j == listSize - 1) {
							continue outerloop;
						}

					}

					// Only properties still present on newWallModule are appended.
					if (newWallModule.getSlot(allPropsInWallMod[i].getName()) != null) {

						listSlotPriority.add(newWallModule.getSlot(allPropsInWallMod[i].getName()));

					}

				} else {
					// With an empty list every non-numeric property is appended, and one missing
					// from newWallModule is added back under its own name.
					listSlotPriority.add(newWallModule.getSlot(allPropsInWallMod[i].getName()));
					if (newWallModule.get(allPropsInWallMod[i].getName()) == null) {
						newWallModule.add(allPropsInWallMod[i].getName(), (BValue) allPropsInWallMod[i]);

					}
				}
			}

		}

		// Copies the list into the Property array that reorder takes; each entry is cast to
		// Property.
		Property[] property = new Property[listSlotPriority.size()];
		for (int i = 0; i < property.length; i++) {

			property[i] = (Property) listSlotPriority.get(i);

		}
		newWallModule.reorder(property);
		// A modified session module marks its macro parent modified and flags an ISpyderDevice
		// root for compiling, as is done for applications above.
		if (1 == wallModule.getModifiedFlag()) {
			BComponent compParent = (BComponent) newWallModule.getParent();
			if ((compParent != null) && (compParent instanceof BIMacro)) {
				BUtilityClass.setLibItemModifiedFlag((BILibItem) compParent);

				BILibItem rootObjectLibItem = BUtilityClass.getRootLibItem((BILibItem) compParent);
				if (rootObjectLibItem != null) {
					if (rootObjectLibItem instanceof ISpyderDevice) {
						((ISpyderDevice) rootObjectLibItem).setCompileStatusFlag(1);
					}
				}
			}
		}

		// Macro members copy lib-item data from the session module with copyFromLibItem; any other
		// parent uses copyFromLibItemInLibrary.
		if (newWallModule.getParent() instanceof BIMacro) {
			// Update the description for the Macro
			newWallModule.copyFromLibItem(wallModule);
		} else {
			newWallModule.copyFromLibItemInLibrary(wallModule);
		}

		// Restores the TR70 result for a model change, because forward may only be the default
		// otherwise.
		if (modelChanged) {
			forward = "modelChangedToTR70";
		}
		return forward;
	}

	/**
	 * Reads the session bean sBusWallModule, the request bean sBusWallModuleInReq and the session
	 * bean resourceCounter, runs the finish logic and forwards to its result. Any exception,
	 * including a ClassCastException from a bean of another type, is only logged at trace level,
	 * and the final setForward in the try block is skipped.
	 */
	@Override
	public void execute() throws Exception {
		String forward = "";
		try {
			BSBusWallModule wallModule = (BSBusWallModule) getRequest().getSession().getBean("sBusWallModule");
			BHoneywellComponent hwComp = (BHoneywellComponent) getRequest().getBean("sBusWallModuleInReq");
			BKFResourceCounter resourceCounter = (BKFResourceCounter) getRequest().getSession().getBean(
					"resourceCounter");
			forward = actionOnFinishClick(wallModule, hwComp, resourceCounter);
			// forward to the page named by the returned result
			getResponse().setForward(forward);
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
	}

	/**
	 * @param newWallMod
	 * @param oldWallMod
	 * @param occupancyOverrideConfig
	 */

	private final void compareAndSetOccSetting(BSBusWallModule newWallMod, BSBusWallModule oldWallMod,
			BOccupancyOverrideConfig occupancyOverrideConfig) {

		// A throwaway module is used only to compute the slot names the configuration would
		// produce. Three slots follow one pattern: the occupancy out slot, the network-bypass
		// in-out slot and the status in slot. A match in the copy is listed (the first two are
		// also re-faceted), a missing slot is generated when enabled, and a disabled one stays
		// unlisted so the caller removes it.
		BSBusWallModule oldModule = new BSBusWallModule(true);

		boolean newFacetValue = occupancyOverrideConfig.getEnableOccupancyCommand();

		String oldSlotName = "";
		oldSlotName = oldModule.generateKFOutSlot(occupancyOverrideConfig);
		// Slots are searched on the copy (oldWallMod), not on the module being changed.
		Slot[] newSlotsArray = oldWallMod.getSlotsArray();

		// SetExistingSlot returns false only when no slot has this display name, and an enabled
		// setting then generates the slot. A slot that exists and is enabled has already been
		// listed, and the else branch rebuilds its facets.
		if (!SetExistingSlot(newWallMod, newSlotsArray, oldSlotName, newFacetValue) && newFacetValue) {

			newWallMod.generateKFOutSlot(occupancyOverrideConfig);
			listSlotPriority.add(newWallMod.getSlot(oldSlotName));
		} else if (newFacetValue) {

			// Setting the default property for slot
			BFacets defaultFacets = BFacets.make("ID", (oldWallMod.getSlotFacets(oldWallMod.getSlot(oldSlotName)).getFacet("ID")
					.toString()));

			// Only the ID facet is carried over from the old slot; getFacetForOccupancyOverride
			// supplies the rest from the configuration.
			defaultFacets = newWallMod.getFacetForOccupancyOverride(occupancyOverrideConfig, defaultFacets);

			newWallMod.setFacets(newWallMod.getSlot(oldSlotName), defaultFacets);

		}

		BOverrideDetailsConfig occOverrideDetailsConfig = (BOverrideDetailsConfig) occupancyOverrideConfig
				.get("OccOverrideDetails");

		// The details object is optional; without it no bypass slot is handled, and a missing
		// isNetworkBypass entry counts as false.
		if (occOverrideDetailsConfig != null) {
			boolean isNetworkBypass = false;
			if (occOverrideDetailsConfig.get("isNetworkBypass") != null)
				isNetworkBypass = ((BBoolean) occOverrideDetailsConfig.get("isNetworkBypass")).getBoolean();
			String IfNoExistingSlotName = "";
			IfNoExistingSlotName = oldModule.generateKFInOutSlot(occupancyOverrideConfig);
			if (!SetExistingSlot(newWallMod, newSlotsArray, IfNoExistingSlotName, isNetworkBypass) && isNetworkBypass) {
				newWallMod.generateKFInOutSlot(occupancyOverrideConfig);
				listSlotPriority.add(newWallMod.getSlot(IfNoExistingSlotName));
			} else if (isNetworkBypass) {
				// Setting the default property for slot
				BFacets defaultFacets = BFacets.make("ID", (oldWallMod.getSlotFacets(oldWallMod.getSlot(IfNoExistingSlotName))
						.getFacet("ID").toString()));

				defaultFacets = newWallMod.getFacetForBypassSlot(occupancyOverrideConfig, defaultFacets);

				newWallMod.setFacets(newWallMod.getSlot(IfNoExistingSlotName), defaultFacets);
			}

		}
		String StatusSlotName = "";
		StatusSlotName = oldModule.generateKFInSlot(occupancyOverrideConfig);
		// A display value of 2 means no status slot: an existing one is not listed, so the caller
		// removes it, and none is created.
		int newDisplayOccStatus = occupancyOverrideConfig.getOccupnacyStatusDisplay();

		if (!SetStatusSlotForOccOver(newWallMod, newSlotsArray, StatusSlotName, newDisplayOccStatus)
				&& (2 != newDisplayOccStatus)) {

			newWallMod.generateKFInSlot(occupancyOverrideConfig);
			listSlotPriority.add(newWallMod.getSlot(StatusSlotName));
		}

	}

	/**
	 * @param newWallMod
	 * @param newSlotsArray
	 * @param StatusSlotName
	 * @param newDisplayOccStatus
	 * @return
	 */
	private final boolean SetStatusSlotForOccOver(BSBusWallModule newWallMod, Slot[] newSlotsArray,
			String StatusSlotName, int newDisplayOccStatus) {
		// Returns true as soon as a copy slot has the given default display name, listing it only
		// when the display value is not 2. Returns false when nothing matches. The slot is looked
		// up on newWallMod by the copy slot's programmatic name.
		for (int j = 0; j < newSlotsArray.length; j++) {
			// to compare the oldSlotName Exists in New Wall Module
			if ((newSlotsArray[j].getDefaultDisplayName(null)).equals(StatusSlotName)) {
				if (2 != newDisplayOccStatus) {
					listSlotPriority.add(newWallMod.getSlot(newSlotsArray[j].getName()));
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * @param newWallMod
	 * @param oldWallMod
	 * @param fanCommandConfig
	 */
	private final void compareAndSetFanCommand(BSBusWallModule newWallMod, BSBusWallModule oldWallMod,
			BFanCommandConfig fanCommandConfig) {
		// Handles the fan command slot. A found slot is listed only when the feature is enabled;
		// found but disabled, it stays unlisted and is removed later. A missing slot is generated
		// when enabled.
		boolean newFacetValue = fanCommandConfig.getEnableFanCommand();
		Slot[] newSlotsArray = oldWallMod.getSlotsArray();
		BSBusWallModule oldModule = new BSBusWallModule(true);
		BFanCommandConfig oldfanCmdConfig = new BFanCommandConfig();

		// The expected slot name comes from a fresh config holding DefaultFanState 2, so the name
		// follows that config's default network-setpoint choice. The current config decides only
		// how a new slot is generated.
		oldfanCmdConfig.add("DefaultFanState", BInteger.make(2));

		String oldSlotName = "";

		boolean propertyExists = false;
		if (oldfanCmdConfig.getEnableNetworkSetpoint())
			oldSlotName = oldModule.generateKFInOutSlot(oldfanCmdConfig);
		else
			oldSlotName = oldModule.generateKFOutSlot(oldfanCmdConfig);
		for (int j = 0; j < newSlotsArray.length; j++) {
			// to compare the oldSlotName Exists in New Wall Module
			if ((newSlotsArray[j].getDefaultDisplayName(null)).equals(oldSlotName)) {
				propertyExists = true;
				if (newFacetValue) {
					// The slot keeps only its old ID; getFacetForFanCommand builds the other
					// facets from the current configuration.
					BFacets defaultFacets = BFacets.make("ID", (oldWallMod.getSlotFacets(newSlotsArray[j]).getFacet("ID")
							.toString()));

					defaultFacets = newWallMod.getFacetForFanCommand(fanCommandConfig, defaultFacets);

					newWallMod.setFacets(newSlotsArray[j], defaultFacets);

					// Without a network setpoint, links on the copy whose target slot name equals
					// this slot's display name are deleted from the copy and, when a link of the
					// same name exists, from newWallMod. The flag value passed to setFlags differs
					// between the two modes.
					if (!fanCommandConfig.getEnableNetworkSetpoint()) {

						oldWallMod.loadSlots();

						BLink[] link = oldWallMod.getLinks();

						for (int l = 0; l < link.length; ++l) { // to check if
							// the slot is
							// linked with
							// some other
							// slot
							String targetSlotName = link[l].getTargetSlotName();
							if ((newSlotsArray[j].getDefaultDisplayName(null)).equals(targetSlotName)) { // Deleting
								// the
								// link
								String linkName = link[l].getName();
								oldWallMod.remove(linkName);
								if (newWallMod.get(linkName) != null) {
									newWallMod.remove(linkName);
								}
							}
						}
						newWallMod.setFlags(newSlotsArray[j], 9, null);

					} else

						newWallMod.setFlags(newSlotsArray[j], 268435464,
								null);

					listSlotPriority.add(newWallMod.getSlot(newSlotsArray[j].getName()));

					break;
				}
			}
		}

		// With no matching slot and the feature enabled, the slot is generated in the current mode
		// and then looked up by the name computed from the default config.
		if (!propertyExists && newFacetValue) {

			if (fanCommandConfig.getEnableNetworkSetpoint())
				newWallMod.generateKFInOutSlot(fanCommandConfig);
			else
				newWallMod.generateKFOutSlot(fanCommandConfig);

			listSlotPriority.add(newWallMod.getSlot(oldSlotName));
		}

	}

	/**
	 * @param newWallMod
	 * @param newSlotsArray
	 * @param oldSlotName
	 * @param newFacetValue
	 */
	private final boolean SetExistingSlot(BSBusWallModule newWallMod, Slot[] newSlotsArray, String oldSlotName,
			boolean newFacetValue) {
		// Returns whether any copy slot has this default display name. When enabled, the first
		// match is listed on newWallMod by that name and the method returns at once. When
		// disabled, it returns true without listing anything, and that is how disabled slots get
		// dropped.
		boolean condValue = false;
		for (int j = 0; j < newSlotsArray.length; j++) {
			// to compare the oldSlotName Exists in New Wall Module

			if ((newSlotsArray[j].getDefaultDisplayName(null)).equals(oldSlotName)) {
				condValue = true;

				if (newFacetValue) {
					listSlotPriority.add(newWallMod.getSlot(oldSlotName));
					return true;
				}
			}
		}
		return condValue;
	}

	/**
	 * 
	 * @param newWallModule
	 * @param oldWallModule
	 * @param paramConfig
	 */
	public void compareAndSetParameterSlot(BSBusWallModule newWallModule, BSBusWallModule oldWallModule,
			BParamDetailsConfig paramConfig) {
		// get attached resource type of parameter
		int attachedResourceType = BKFResourceOptimization.getActualType(paramConfig);
		// Keeps one parameter's slot in step with its configuration. The expected name is computed
		// on a scratch module and the copy is searched by default display name. A match is
		// re-faceted when its PropType still fits and is removed and regenerated otherwise; with
		// no match the slot is generated. In each case the slot is then listed. Resource types 6,
		// 7 and 8 return before any of this.
		String oldParamName="";
		// skip parameters of these resource types
		if ((7 == attachedResourceType)
				|| (8 == attachedResourceType)
				|| (6 == attachedResourceType)) {
			return;
		}
		// generate New Module
		BSBusWallModule newParamModule = new BSBusWallModule(true);
		// generate Old Parameter slot
	    oldParamName = generateParameterSlotForWM(newParamModule, paramConfig, attachedResourceType);

		// A null name comes from an auto-bound parameter of type 0 or 2, or from a type with no
		// case in generateParameterSlotForWM. Such parameters get no slot and are not listed.
		if (oldParamName == null)
			return;
		// check if SLot exist in oldModule
		boolean slotExists = false;
		Slot[] newSlotsArray = oldWallModule.getSlotsArray();
		for (int j = 0; j < newSlotsArray.length; j++) {
			// to compare the oldSlotName Exists in New Wall Module
			if ((newSlotsArray[j].getDefaultDisplayName(null)).equals(oldParamName)) {
				BFacets facetOfOldSlot = oldWallModule
				.getSlotFacets(newSlotsArray[j]);
				// The old precision defaults to 0 when absent, and the new one is noOfDecimals or
				// 0. When they differ, the pass-through precision update below runs.
				int iDecimalValue = facetOfOldSlot.geti("precision", 0);

				int decimalPlaceVal = 0;
				BInteger biDecimal = (BInteger) paramConfig.get("noOfDecimals");
				if (biDecimal != null) {
					decimalPlaceVal = biDecimal.getInt();
				}
				
				String oldID = facetOfOldSlot.getFacet("ID").toString();
				
				String oldPropType = facetOfOldSlot.getFacet("PropType")
				.toString();
				
				// getPropType maps parameter-type ordinals to 0, 4 or -1. For example, ordinal 3
				// gives 4, so an old slot with PropType 4 is re-faceted while one with -1 is
				// replaced. A non-numeric PropType facet throws NumberFormatException, which
				// reaches execute's catch.
				if (getPropType(paramConfig) == Integer.parseInt(oldPropType)) {
					switch (attachedResourceType) {
					// Out slot: value comes from defaultText. Unless the parameter is an
					// enumerator, min and max come from lowLimit and highLimit, as floats or as
					// the stored strings. Precision and the Out description are always added.
					case 1:
						BFacets fList = BFacets.make(BFacets.make(BFacets
								.make("ID", oldID),
								BFacets.make("PropType",
										Integer.toString(4))),
								BFacets
										.make(
												"value",
												BFloat
														.make(((BFloat) paramConfig
																.get("defaultText"))
																.getFloat())));
						if (!paramConfig.getIsEnumerator()) {
							BFacets newFList;
							if (!(paramConfig.get("lowLimit") instanceof BString)) {
								newFList = BFacets
										.make(
												fList,
												BFacets
														.make(
																"min",
																BFloat
																		.make(((BFloat) paramConfig
																				.get("lowLimit"))
																				.getFloat())));
							} else {
								newFList = BFacets
										.make(fList, BFacets.make("min",
												(BString) paramConfig
														.get("lowLimit")));

							}

							if (!(paramConfig.get("highLimit") instanceof BString)) {
								fList = BFacets
										.make(
												newFList,
												BFacets
														.make(
																"max",
																BFloat
																		.make(((BFloat) paramConfig
																				.get("highLimit"))
																				.getFloat())));
							} else {
								fList = BFacets.make(newFList, BFacets.make(
										"max",
										(BString) paramConfig.get("highLimit")));

							}
						}
						
						facetOfOldSlot = BFacets
						.make(
								BFacets
										.make(
												fList,
												BFacets
														.make(
																"precision",
																BInteger
																		.make(decimalPlaceVal))),
								BFacets.make("Description", "KF Out Slot"));
						

						// For an out slot only outgoing links are followed (last argument false).
						if (iDecimalValue != decimalPlaceVal) {
							updatePrecisionFacetsValueForPassThru(newWallModule,
									decimalPlaceVal, newWallModule
											.getSlot(newSlotsArray[j].getName()),
									false);
						}
						break;
					// In-out slot: value starts at 0. Min, max and precision are added only for a
					// parameter that is neither an enumerator nor a schedule parameter, so an
					// enumerator in-out slot carries no precision facet.
					case 2:
						fList = BFacets.make(BFacets.make(BFacets.make("ID",
								oldID), BFacets
								.make("PropType",
										Integer.toString(-1))),
								BFacets
										.make(
												"value",
												BFloat
														.make(("0"))));
						
						boolean isScheduleParam = paramConfig.getParamFacets().getb("forSchedule", false);
						if (!paramConfig.getIsEnumerator() && !isScheduleParam) {
							BFacets newFList;
							if (!(paramConfig.get("lowLimit") instanceof BString)) {
								newFList = BFacets
										.make(
												fList,
												BFacets
														.make(
																"min",
																BFloat
																		.make(((BFloat) paramConfig
																				.get("lowLimit"))
																				.getFloat())));
							} else {
								newFList = BFacets.make(fList, BFacets.make(
										"min",
										(BString) paramConfig
												.get("lowLimit")));

							}
							if (!(paramConfig.get("highLimit") instanceof BString)) {
								fList = BFacets
										.make(
												newFList,
												BFacets
														.make(
																"max",
																BFloat
																		.make(((BFloat) paramConfig
																				.get("highLimit"))
																				.getFloat())));
							} else {
								fList = BFacets
										.make(newFList, BFacets
												.make(
														"max",
														(BString) paramConfig
																.get("highLimit")));

							}

							fList = BFacets.make(fList, BFacets.make(
									"precision", BInteger.make(decimalPlaceVal)));
						}
						facetOfOldSlot = BFacets.make(fList, BFacets
								.make("Description", "KF In Out Slot"));

						if (iDecimalValue != decimalPlaceVal) {
							updatePrecisionFacetsValueForPassThru(newWallModule,
									decimalPlaceVal, newWallModule
											.getSlot(newSlotsArray[j].getName()),
									true);
						}
						break;
					// Sensor resource types take their value from defaultSensor and get fixed min
					// -999 and max 9999, with no precision facet.
					case 3:
					case 4:
					case 5:
					    facetOfOldSlot = BFacets
								.make(	BFacets.make(BFacets.make(BFacets.make(BFacets.make(
												BFacets.make("ID",oldID) ,BFacets.make("PropType",
														Integer.toString(4))), 
														BFacets.make("value",BFloat.make(((BFloat)paramConfig
														  .get("defaultSensor")).getFloat()))),
														  BFacets.make("min",BFloat.make("-999"))),BFacets.make("max",
														  BFloat.make("9999"))),BFacets.make("Description",
														  "KF Out Slot"));
						break;
					}
					// Type 0 has no case, so facetOfOldSlot still holds the copy's facets and they
					// are written back unchanged.
					newWallModule
							.setFacets(newSlotsArray[j], facetOfOldSlot);
				} else {
					// PropType changed: the old slot is removed and regenerated from the
					// configuration, then looked up by the old slot's name for the list.
					newWallModule.remove((Property) newSlotsArray[j]);
					generateParameterSlotForWM(newWallModule, paramConfig,
							attachedResourceType);
				}
				slotExists = true;
				listSlotPriority.add(newWallModule
						.getSlot(newSlotsArray[j].getName()));
				break;
			}
		}
		if (!slotExists) {
			generateParameterSlotForWM(newWallModule,
					paramConfig, attachedResourceType);
			// A generated slot is looked up by the escaped form of the name, because generated
			// names are matched elsewhere against display names.
			listSlotPriority.add(newWallModule.getSlot(SlotPath.escape(oldParamName)));
		}
	}

	/**
	 * @param compParent
	 * @param newPrecision
	 */
	private final void updatePrecisionFacetsValueForPassThru(BComponent compParent,
			int newPrecision, Slot wMSlot, boolean inoutSlot) {
		// After customLease on the module, follows each knob (outgoing link) of the slot, resolves
		// its target in the module's component space and updates the precision facets of the
		// target slot. For an in-out slot it also follows incoming links, updating the source slot
		// only when the source is a BApplication or BMacro.
		BUtilityClass.customLease(compParent);
		Knob[] wmKnobs = compParent.getKnobs(wMSlot);
		for (int iCounter = 0; iCounter < wmKnobs.length; iCounter++) {
			BOrd destOrd = wmKnobs[iCounter].getTargetOrd();
			BComponent destComp = (BComponent) destOrd.resolve(compParent
					.getComponentSpace()).get();
			Slot bslotDest = destComp.getSlot(wmKnobs[iCounter]
					.getTargetSlotName());
			BUtilityClass.updatePrecisionFacetsForPT(destComp, bslotDest,
					newPrecision);
		}
		if (inoutSlot) {
			BLink[] incLinks = compParent.getLinks(wMSlot);
			for (int linkIndex = 0; linkIndex < incLinks.length; linkIndex++) {
				BOrd srcOrd = incLinks[linkIndex].getSourceOrd();
				BComponent srcComp = (BComponent) srcOrd.resolve(
						compParent.getComponentSpace()).get();
				String sourceSlotName = incLinks[linkIndex].getSourceSlotName();
				Slot sourceSlot = srcComp.getSlot(sourceSlotName);

				if ((srcComp instanceof BApplication)
						|| (srcComp instanceof BMacro)) {
					BUtilityClass.updatePrecisionFacetsForPT(srcComp,
							sourceSlot, newPrecision);
				}
			}
		}
	}

	private final String generateParameterSlotForWM(BSBusWallModule oldParamModule,
			BParamDetailsConfig paramConfig, int attachedResourceType) {
		// Creates the slot on the given module and returns its name. Types 0 and 2 give an in slot
		// and an in-out slot, each unless an autoBind entry is present and true; types 1, 3, 4 and
		// 5 give an out slot; any other type returns null. With a scratch module this only yields
		// the expected name; with the real module it creates the slot.
		String oldParamName = null;
		BBoolean bBoolean = BBoolean.FALSE;
		switch (attachedResourceType) {
		case 0:
			BBoolean autoBind = (BBoolean)paramConfig.get("autoBind");
			if(autoBind != null){
				bBoolean = autoBind ;
				if (!bBoolean.getBoolean()) {
					oldParamName = oldParamModule.generateKFInSlot(paramConfig);
				}
			}else{
				oldParamName = oldParamModule.generateKFInSlot(paramConfig);
			}
			break;
		case 1:
		case 3:
		case 4:
		case 5:
			oldParamName = oldParamModule.generateKFOutSlot(paramConfig);
			break;
		case 2:
			BBoolean autoBindd = (BBoolean)paramConfig.get("autoBind");
			if(autoBindd != null){
				bBoolean = autoBindd ;
				if (!bBoolean.getBoolean()) {
					oldParamName = oldParamModule.generateKFInOutSlot(paramConfig);
				}
			}else{
				oldParamName = oldParamModule.generateKFInOutSlot(paramConfig);
			}
			break;
		}
		return oldParamName;
	}

	/**
	 * @param newWallMod
	 * @param oldWallMod
	 * @param sysCommandConfig
	 */
	private final void compareAndSetSysCommand(BSBusWallModule newWallMod, BSBusWallModule oldWallMod,
			BSysStatusAndCommandConfig sysCommandConfig) {
		// Same flow as compareAndSetFanCommand, using a default config holding DefaultSysCommand 2
		// for the expected name. Here links are matched against the slot's programmatic name
		// rather than its display name, and a new slot is looked up by the name its generator
		// returns.
		boolean newFacetValue = sysCommandConfig.getEnableSystemCommand();
		Slot[] newSlotsArray = oldWallMod.getSlotsArray();
		BSBusWallModule oldModule = new BSBusWallModule(true);
		BSysStatusAndCommandConfig oldfanCmdConfig = new BSysStatusAndCommandConfig();
		oldfanCmdConfig.add("DefaultSysCommand", BInteger.make(2));
		String oldSlotName = "";
		boolean propertyExists = false;
		if (oldfanCmdConfig.getEnableNetworkSetpoint())
			oldSlotName = oldModule.generateKFInOutSlot(oldfanCmdConfig);
		else
			oldSlotName = oldModule.generateKFOutSlot(oldfanCmdConfig);
		for (int j = 0; j < newSlotsArray.length; j++) {
			// to compare the oldSlotName Exists in New Wall Module
			if ((newSlotsArray[j].getDefaultDisplayName(null)).equals(oldSlotName)) {
				propertyExists = true;
				if (newFacetValue) {
					BFacets defaultFacets = BFacets.make("ID", (oldWallMod.getSlotFacets(newSlotsArray[j]).getFacet("ID")
							.toString()));
					defaultFacets = newWallMod.getFacetForSystemCommand(sysCommandConfig, defaultFacets);
					newWallMod.setFacets(newSlotsArray[j], defaultFacets);
					if (!sysCommandConfig.getEnableNetworkSetpoint()) {

						oldWallMod.loadSlots();
						BLink[] link = oldWallMod.getLinks();
						for (int l = 0; l < link.length; ++l) { // to check if
																// the slot is
																// linked with
																// some other
																// slot
							String targetSlotName = link[l].getTargetSlotName();
							if ((newSlotsArray[j].getName()).equals(targetSlotName)) { // Deleting
																						// the
																						// link
								String linkName = link[l].getName();
								oldWallMod.remove(linkName);
								if (newWallMod.get(linkName) != null) {

									newWallMod.remove(linkName);
								}
							}
						}
						newWallMod.setFlags(newSlotsArray[j], 9, null);

					} else
						newWallMod.setFlags(newSlotsArray[j], 268435464,
								null);
					listSlotPriority.add(newWallMod.getSlot(newSlotsArray[j].getName()));
					break;
				}
			}
		}
		if (!propertyExists && newFacetValue) {

			String newSlotName;
			if (sysCommandConfig.getEnableNetworkSetpoint())
				newSlotName = newWallMod.generateKFInOutSlot(sysCommandConfig);
			else
				newSlotName = newWallMod.generateKFOutSlot(sysCommandConfig);
			listSlotPriority.add(newWallMod.getSlot(newSlotName));
		}

	}

	/**
	 * @param newWallMod
	 * @param oldWallMod
	 * @param sysCommandConfig
	 */
	private final void compareAndSetSysStatus(BSBusWallModule newWallMod, BSBusWallModule oldWallMod,
			BSysStatusAndCommandConfig sysCommandConfig) {
		// Keeps the system-status in slot when showSystemStatus is set: SetExistingSlot lists an
		// existing slot, a missing one is generated and listed, and a disabled one stays unlisted
		// so the caller removes it.
		Slot[] newSlotsArray = oldWallMod.getSlotsArray();
		BSBusWallModule oldModule = new BSBusWallModule(true);
		String oldSlotName = "";
		oldSlotName = oldModule.generateKFInSlot(sysCommandConfig);
		boolean newFacetValue = sysCommandConfig.getShowSystemStatus();

		if (!SetExistingSlot(newWallMod, newSlotsArray, oldSlotName, newFacetValue) && newFacetValue) {

			newWallMod.generateKFInSlot(sysCommandConfig);
			listSlotPriority.add(newWallMod.getSlot(oldSlotName));
		}

	}

	/**
	 * Returns the PropType used for KingFisher for the parameter type.
	 * 
	 * @param paramInfoConfig
	 */
	private final int getPropType(BParamDetailsConfig paramInfoConfig) {
		// Ordinals with no case fall back to 0, the same as ordinal 0.
		int propType = 0;
		switch (paramInfoConfig.getParameterType().getOrdinal()) {
		case 0:
			propType = 0;
			break;

		case 1:
		case 3:
		case 4:
		case 5:
			propType = 4;
			break;

		case 2:
		case 7:
			propType = -1;
			break;
		}
		return propType;
	}

}
