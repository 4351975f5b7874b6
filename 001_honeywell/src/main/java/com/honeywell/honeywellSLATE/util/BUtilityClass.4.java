package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BWatchWindowSidebar;
import com.honeywell.honeywellSLATE.deviceModes.common.util.WatchSideBarUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import java.io.OutputStream;
import java.util.Stack;
import java.util.TreeMap;
import javax.baja.file.BIFile;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.TextUtil;
import javax.baja.util.Version;
import javax.baja.workbench.BWbShell;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

public class BUtilityClass extends BComponent {

	public static final Type TYPE;

	public static Log LOG;

	public static final Integer HAS_MORE_LINKS;
	public static int iValidTargetCount;
	public static final Integer INVALID_LINK_NO_SOURCE;
	public static final Integer INVALID_KNOB_NO_TARGET;
	public static int counter;

	/*
	 * Function Name :getToolPatchVersion Function Description : This function
	 * is used to get the tool patch version and returns the patch version.
	 * Possible Values : string Notes:
	 */
	public static String getToolPatchVersion() {
		// The vendor version's fourth and later dot-separated parts form the patch version, e.g.
		// "4.1.27.5.2" gives "5.2"; with fewer than four parts the result is "".
		Version currentModuleVersion = TYPE.getModule().getVendorVersion();
		String patchVersion = "";
		String moduleVersionArray[] = TextUtil.split(currentModuleVersion
				.toString(), '.');
		if (moduleVersionArray != null && moduleVersionArray.length >= 4) {
			for (int i = 3; i < moduleVersionArray.length; i++) {
				patchVersion = patchVersion + moduleVersionArray[i] + '.';
			}
			// Drops the trailing '.' added after the last part.
			patchVersion = patchVersion.substring(0, patchVersion.length() - 1);
		}
		return patchVersion;
	}

	/*
	 * Function Name :setConfigValue Function Description : This function is
	 * used for setting the configdata with the value passed. Parameters:
	 * String key - name of the element whose "v" attribute is set. String
	 * value - value to be put. The tool patch version is written to the
	 * "toolVersion" element as well. A config file that cannot be parsed is
	 * replaced by an empty config. Always returns null.
	 */
	public static String setConfigValue(String strKey, String strValue,
			BWbShell shell) throws Exception {
		try {
			BIFile configFile = getConfigFilePath(shell);
			if (configFile == null) {
				throw new Exception("NotFound");
			}
			XElem elemConfigDetails = null;
			// A config file that cannot be parsed is overwritten with an empty <config> root and
			// parsed again, so its earlier contents are lost.
			try {
				elemConfigDetails = XParser.make(configFile
						.getInputStream()).parse();
			} catch (Exception e) {
				OutputStream out = configFile.getOutputStream();
				out.write(new String("<config> </config>").getBytes());
				out.flush();
				out.close();
				elemConfigDetails = XParser.make(configFile
						.getInputStream()).parse();
			}
			if (elemConfigDetails == null) {
				throw new Exception("FileNotInXMLFormat");
			}
			// The toolVersion element is refreshed on every write, and only when a non-empty patch
			// version exists.
			XElem toolVersionXElem = elemConfigDetails.elem("toolVersion");
			String strPatchVersion = getToolPatchVersion();
			if (strPatchVersion != null && strPatchVersion.length() > 0) {
				if (toolVersionXElem == null) {
					XElem newtoolVersionXElem = new XElem("toolVersion");
					newtoolVersionXElem.addAttr("v", strPatchVersion);
					elemConfigDetails.addContent(newtoolVersionXElem);
				} else {
					toolVersionXElem.setAttr("v", strPatchVersion);
				}

			}
			// An existing element keeps its place and only its "v" attribute changes; a missing
			// one is appended to the root.
			XElem deviceUnitXElem = elemConfigDetails.elem(strKey);
			if (null == deviceUnitXElem) {
				XElem newDeviceUnitXElem = new XElem(strKey);
				newDeviceUnitXElem.addAttr("v", strValue);
				elemConfigDetails.addContent(newDeviceUnitXElem);
			} else {
				deviceUnitXElem.setAttr("v", strValue);
			}
			// The whole document is rewritten, so every other element survives only because it was
			// parsed in above.
			XWriter xwriter = new XWriter(configFile.getOutputStream());
			elemConfigDetails.write(xwriter);
			xwriter.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("UnknownError");
		}
		return null;
	}

	/*
	 * Function Name :convertToNetworkUnit Function Description : This function
	 * is to get the actual unit to be sent based on the network Type
	 */
	public static String convertToNetworkUnit(BFacets inputFacets,
			BFacets unitFacets, BINIManager[] networkInterface) {
		// Every interface is visited, so when several support network units the last one wins;
		// null when none does.
		String strNetworkUnit = null;
		for (int i = 0; i < networkInterface.length; i++) {
			if (networkInterface[i].isNetworkUnitSupported()) {
				strNetworkUnit = networkInterface[i].convertToNetworkUnit(
						inputFacets, unitFacets);
			}
		}
		return strNetworkUnit;
	}

	/*
	 * Function Name :clearSelPtsInAppLogic Function Description : This function
	 * is clear the selected points present in the spyder object. 1. Clear the
	 * user defined 4 flag on the out slots of the BInputPoints and the
	 * BHoneywellComponents. 2. If the sidebar is opened for this device, replace
	 * its watch window points with an empty component. Then fire the points
	 * changed event.
	 */
	public static void clearSelPtsInAppLogic(BApplicationLogic applogic) {
		// The device is read before the null check on applogic.
		ISpyderDevice spyder = applogic.getSpyder();

		if (applogic != null) {
			BComponent allBInputPointsSlots[] = getAllChildComponentOfInstance(
					applogic, BInputPoint.TYPE);
			BComponent allBHoneywellCompSlots[] = getAllChildComponentOfInstance(
					applogic, BHoneywellComponent.TYPE);
			if (allBInputPointsSlots != null) {
				for (int i = 0; i < allBInputPointsSlots.length; i++) {
					if (allBInputPointsSlots[i] != null) {
						Slot outSlot = allBInputPointsSlots[i]
								.getSlot("out");
						// The bit is flipped with XOR, which clears it only because the flag was
						// just found set; calling it without this check would set the flag
						// instead.
						if (Flags.isUserDefined4(allBInputPointsSlots[i], outSlot)) {
							int flags = allBInputPointsSlots[i].getFlags(outSlot);
							flags ^= 0x80000000;
							allBInputPointsSlots[i].setFlags(outSlot, flags);
						}
					}
				}
			}
			if (allBHoneywellCompSlots != null) {
				for (int i = 0; i < allBHoneywellCompSlots.length; i++) {
					if (allBHoneywellCompSlots[i] != null) {
						// Every out slot of a functional block is handled, not just one named
						// "out".
						Slot[] outSlots = getOutSlots(allBHoneywellCompSlots[i]);
						if (outSlots != null) {
							for (int j = 0; j < outSlots.length; j++) {
								if (Flags.isUserDefined4(
										allBHoneywellCompSlots[i], outSlots[j])) {
									int flags = allBHoneywellCompSlots[i]
											.getFlags(outSlots[j]);
									flags ^= 0x80000000;
									allBHoneywellCompSlots[i].setFlags(outSlots[j],
											flags);
								}
							}
						}
					}
				}
			}

		}
		BPiranhaMode wlModeEnum = ((IDeviceMode) spyder).getObjPiranhaMode();

		BComponent selectedDev = BWatchWindowSidebar.getSelectedDevice();
		// The watch window points are replaced only while the sidebar is open and showing this
		// same device.
		if ((BWatchWindowSidebar.isSidebarOpened)
				&& ((selectedDev != null) && selectedDev.equals(spyder))) {
			wlModeEnum.getWatchWindowPoints().removeAll();
			wlModeEnum.setWatchWindowPoints(new BComponent());
			wlModeEnum.setBPointsChanged(true);
		}
		// The points changed event is fired whether or not the sidebar was touched.
		WatchSideBarUtil.firePointsChangedEvent((IOnlineNetworkInterfaceHandler)spyder);
	}

	public static String readControllerModelFromDevice(ISpyderDevice device) {

		return ((ISpyderDevice) device).readControllerModelFromDevice();
	}

	/*
	 * Function Name : setModelForAllLibItems Function Description : This
	 * function is set the model of the lib items
	 */
	public static void setModelForAllLibItems(BComponent parentObj, String model) {
		Object iMacroChildren[] = null;
		try {
			Class classObject = Class
					.forName("com.honeywell.honeywellSLATE.logicContainers.BIMacro");

			// Recurses depth-first, so nested library items at any depth get the same model.
			iMacroChildren = parentObj.getChildren(classObject);

			for (int i = 0; i < iMacroChildren.length; i++) {
				((BIMacro) iMacroChildren[i]).setControllerModel(model);
				setModelForAllLibItems((BComponent) iMacroChildren[i], model);
			}

		}

		catch (ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		}
	}

	/*
	 * Function Name : isDownloadOrUploadInProgress Function Description :To
	 * inform the user that the download or upload operation is in progress.
	 * Throws a LocalizableRuntimeException with the device's error status when
	 * the device holds a "DownloadUpload" slot, otherwise returns false.
	 */

	public static boolean isDownloadOrUploadInProgress(BComponent object) {
		boolean isInProgress = false;
		BIMacro macroItem = null;
		ISpyderDevice spyder = null;
		try {
			// A device is checked through its "ControlProgram"; a macro through its root macro;
			// any other component through its parent, which must be a BIMacro or the cast fails
			// and false is returned.
			if (object instanceof ISpyderDevice) {
				spyder = (ISpyderDevice) object;
				macroItem = (BIMacro) object.get("ControlProgram");
			} else if (object instanceof BIMacro) {
				macroItem = getRootMacroItem((BIMacro) object);
			} else {
				macroItem = getRootMacroItem((BIMacro) object.getParent());
			}
		} catch (Exception exp) {
			return false;
		}
		// The device is taken from the parent only when the application logic is not loaded.
		if (spyder == null && macroItem != null
				&& macroItem instanceof BApplicationLogic) {
			if (!((BApplicationLogic) macroItem).isLoaded()) {
				spyder = (ISpyderDevice) ((BComponent) macroItem).getParent();
			}
		}
		// This is to check whether the device is in DL/UL.
		if ((spyder != null)
				&& ((BComponent) spyder).get("DownloadUpload") != null) {
			// An active download or upload is reported by throwing with the device's error text,
			// so this method never returns true.
			throw new LocalizableRuntimeException("honeywellSLATEtool",
					((IDeviceMode) spyder).getSErrorStatus());
		}

		return isInProgress;
	}

	/*
	 * Function Name : getFixedEnumerationDetails Function Description : This
	 * function is created to send the fixed enumeration details. Parameters:
	 * int Notes : It takes the integer passed to it and gets the enumeration
	 * for the enumeration range constructed.
	 */
	public static BEnumRange getFixedEnumerationDetails(int cacheId) {
		int[] nvEnumeration = null;
		String[] strVals = null;
		switch (cacheId) {
		// Ordinals and names are paired by index, so both arrays must keep the same length and
		// order; -1 pairs with the null entry.
		case 103: { // SNVT_HVAC_EMERG
			nvEnumeration = new int[7];
			nvEnumeration[0] = 0;
			nvEnumeration[1] = 1;
			nvEnumeration[2] = 2;
			nvEnumeration[3] = 3;
			nvEnumeration[4] = 4;
			nvEnumeration[5] = 5;
			nvEnumeration[6] = -1;
			strVals = new String[] { "emergNormal", "emergPressurize",
					"emergDepressurize", "emergPurge", "emergShutdown",
					"emergFire", "emergNul" };
			break;
		}

		// The null entry comes first here, unlike the other two ranges where it is last.
		case 108: { // SNVT_HVAC_MODE
			nvEnumeration = new int[22];
			nvEnumeration[0] = -1;
			nvEnumeration[1] = 0;
			nvEnumeration[2] = 1;
			nvEnumeration[3] = 2;
			nvEnumeration[4] = 3;
			nvEnumeration[5] = 4;
			nvEnumeration[6] = 5;
			nvEnumeration[7] = 6;
			nvEnumeration[8] = 7;
			nvEnumeration[9] = 8;
			nvEnumeration[10] = 9;
			nvEnumeration[11] = 10;
			nvEnumeration[12] = 11;
			nvEnumeration[13] = 12;
			nvEnumeration[14] = 13;
			nvEnumeration[15] = 14;
			nvEnumeration[16] = 15;
			nvEnumeration[17] = 16;
			nvEnumeration[18] = 17;
			nvEnumeration[19] = 18;
			nvEnumeration[20] = 19;
			nvEnumeration[21] = 20;
			strVals = new String[] { "hvacNul", "hvacAuto", "hvacHeat",
					"hvacMrgWrmup", "hvacCool", "hvacNightPurge",
					"hvacPreCool", "hvacOff", "hvacTest", "hvacEmergHeat",
					"hvacFanOnly", "hvacFreeCool", "hvacIce", "hvacMaxHeat",
					"hvacEconomy", "hvacDehumid", "hvacCalibrate",
					"hvacEmergCool", "hvacEmergSteam", "hvacMaxCool",
					"hvacHvcLoad", "hvacNoLoad" };
			break;
		}
		case 109: { // SNVT_OCCUPANCY
			nvEnumeration = new int[5];
			nvEnumeration[0] = 0;
			nvEnumeration[1] = 1;
			nvEnumeration[2] = 2;
			nvEnumeration[3] = 3;
			nvEnumeration[4] = -1;
			strVals = new String[] { "ocOccupied", "ocUnoccupied", "ocBypass",
					"ocStandby", "ocNul" };
			break;
		}

		default: {
			break;
		}
		}
		return BEnumRange.make(nvEnumeration, strVals);
	}

	/*
	 * Function Name :isUnitOfTypeStdEnum Function Description : This function
	 * is Should provide the check that the Unit is of type Std.Enum. If it is
	 * of Std.Enum Unit then it is treated as in local enum itself.
	 */

	public static boolean isUnitOfTypeStdEnum(String networkUnit) {
		boolean isUnitTypeStdEnum = false;
		// Everything up to the first five characters is dropped when "SNVT_" occurs, so the prefix
		// is expected at the start; e.g. "SNVT_hvac_mode" is compared as "hvac_mode".
		if (networkUnit.indexOf("SNVT_") >= 0)
			networkUnit = networkUnit.substring(5);

		// Matching ignores case, so "OCCUPANCY" and "occupancy" both count.
		if (networkUnit.equalsIgnoreCase("hvac_emerg")
				|| networkUnit.equalsIgnoreCase("hvac_mode")
				|| networkUnit.equalsIgnoreCase("Occupancy"))
			isUnitTypeStdEnum = true;

		return isUnitTypeStdEnum;

	}

	/*
	 * Function Name :getStandardNetworkUnitName Function Description : This
	 * function prefixes "SNVT_" to the unit name when the unit is of type
	 * Std.Enum.
	 */

	public static String getStandardNetworkUnitName(String networkUnit) {

		// e.g. "hvac_mode" becomes "SNVT_hvac_mode"; other units are returned as given.
		if (isUnitOfTypeStdEnum(networkUnit))
			networkUnit = new StringBuffer("SNVT_").append(networkUnit)
					.toString();

		return networkUnit;

	}

	/*
	 * Function Name : customLease Function Description : Leases the component
	 * Notes :
	 */
	public static synchronized void customLease(BComponent component) {
		// Leasing happens only outside a station; the default lease is 60000 ms, one minute.
		if (Sys.getStation() == null) {
			customLease(new BComponent[] { component }, 0, 60000L);
		}
	}

	/*
	 * Function Name : customLease Function Description : Leases the components
	 * for the given lease time, only when not running in a station. Parameter :
	 * component - 1-D Array of components to be leased
	 */
	public static synchronized void customLease(BComponent[] component, int pos,
			long leaseTime) {
		if (Sys.getStation() == null) {
			try {
				// A failed lease is only traced, never passed to the caller.
				BComponent.lease(component, pos, leaseTime);
			} catch (Exception e) {
				LOG.trace(e.getMessage(), e);
			}
		}
	}

	public static synchronized void customLease(BComponent component, int pos,
			long leaseTime) {
		if (Sys.getStation() == null) {
			customLease(new BComponent[] { component }, pos, leaseTime);

		}
	}

	public static synchronized void customLease(BComponent[] component, int pos) {
		if (Sys.getStation() == null) {
			customLease(component, pos, 60000L);
		}
	}

	// customLease for single baja component
	public static synchronized void customLease(BComponent component, int pos) {
		if (Sys.getStation() == null) {
			customLease(new BComponent[] { component }, pos, 60000L);
		}
	}

	/*
	 * Function Name :recreateValueString Function Description : This function
	 * removes the trailing zeros after the decimal point of a given numeric
	 * value, keeping at least one digit after the decimal point.
	 */

	public static String recreateValueString(String value) {
		StringBuffer local_sbValue = new StringBuffer(value);
		int iDecPntIndex = value.indexOf(".");
		if (-1 == iDecPntIndex) {
			return value;
		}

		int length = local_sbValue.length();
		// At least one digit stays after the point: "12.5000" gives "12.5", "3.000" gives "3.0"; a
		// value without a point is returned unchanged.
		while ((length > (iDecPntIndex + 2) && ((local_sbValue.charAt(length - 1) == '0')))) {
			local_sbValue.deleteCharAt(length - 1);
			length = local_sbValue.length();
		}
		return local_sbValue.toString();
	}

	/*
	 * Function Name :clearPoint Function Description : This function is to
	 * clear the Forced values & Fault & Out values based on the active level &
	 * the point type.
	 */

	public static void clearPoint(BInputPoint point,
			IDeviceMode objSpyderObjectFather, int force, BPiranhaModeEnum piranhaSlotEnum) {

		int type = point.getPointType().getOrdinal();
		int activeIndex = -1;

		if (force == 8) {
			if (2 == type) {
				activeIndex = point.getActiveMode().getOrdinal();
				if ((3 == activeIndex)
						|| (1 == activeIndex)) {
					// The current out value is copied into the point before the facets and device
					// are updated, so the update sees it.
					point.set(BDouble
							.make(point.getOut().getValue()));

					boolean isSpyder = false;
					if (1 == objSpyderObjectFather
							.getRequestedMode().getOrdinal()) {
						isSpyder = true;
					}
					point.updateFacetsAndDeviceOnSet(objSpyderObjectFather,
							isSpyder);
					// The forcing inputs in1, in8 and in9 are reset to 0.0 with null status.
					int[] forceSlotNumArray = { 1, 8, 9 };
					for (int k = 0; k < forceSlotNumArray.length; k++) {
						point.set("in" + forceSlotNumArray[k], new BStatusNumeric(0.0,
								BStatus.nullStatus));
					}

				} else if ((6 == activeIndex)
						|| (7 == activeIndex)
						|| (8 == activeIndex)) {
					// For these modes the fallback value, not out, becomes the point's value.
					point.set(BDouble
							.make(point.getFallback()
									.getValue()));
					point.updateFacetsAndDeviceOnSet(
							objSpyderObjectFather, false);
					BUtilityClass.removeForceInputSlots(point);
					int[] forceSlotNumArray = { 1, 8, 9 };
					for (int k = 0; k < forceSlotNumArray.length; k++) {
						
						point.set("in" + forceSlotNumArray[k], new BStatusNumeric(0.0,
								BStatus.nullStatus));
					}
				}
			} else if (4 == type
					|| 3 == type) {
				if (1 == objSpyderObjectFather
						.getRequestedMode().getOrdinal()) {

					BComponent[] fltsArr = new BComponent[] { point };
					BForcedInputValueScreen.cleanAllForcedValues(fltsArr);
				}
			}
			else if (1 == type) {
				if (1 == objSpyderObjectFather
						.getRequestedMode().getOrdinal()) {
					if (isManyToOneNVI(point)) {
						BComponent[] fltsArr = new BComponent[] { point };
						BForcedInputValueScreen.cleanAllForcedValues(fltsArr);
					}
				}
			}
		} else if (force == 4) {
			if (2 == type) {
				activeIndex = point.getActiveMode().getOrdinal();
				if ((3 == activeIndex)
						|| (1 == activeIndex)
						|| (6 == activeIndex)
						|| (7 == activeIndex)
						|| (8 == activeIndex)) {
					boolean isSpyder = false;
					// The fallback is refreshed from the facets only in this mode, and the same
					// test decides the flag passed to the update.
					if (1 == piranhaSlotEnum
							.getOrdinal()) {
						point.updateFallbackWithFacetValue();
						isSpyder = true;
					}
					BUtilityClass.removeForceInputSlots(point);
					int[] forceSlotNumArray = { 1, 8, 9 };
					for (int k = 0; k < forceSlotNumArray.length; k++) {
						
						point.set("in" + forceSlotNumArray[k], new BStatusNumeric(0.0,
								BStatus.nullStatus));
					}

					point.updateFacetsAndDeviceOnSet(objSpyderObjectFather,
							isSpyder);
				}
			} else {
				BComponent[] fltsArr = new BComponent[] { point };
				BForcedInputValueScreen.cleanAllForcedValues(fltsArr);
			}
		}
		// This is to find out the active level & change the Fallback of the
		// Points in the table.
		activeIndex = point.getActiveMode().getOrdinal();
		if ((2 == type)
				&& (1 == piranhaSlotEnum
						.getOrdinal())
				&& (3 != activeIndex)
				&& (1 != activeIndex)) {
			point.updateFallbackWithFacetValue();
			point.updateFacetsAndDeviceOnSet(objSpyderObjectFather, false);
		}
		return;
	}

	/*
	 * Function Name :hasValidKnobs Function Description : To return a TreeMap
	 * with the invalid knob information found under the component.
	 */
	public static TreeMap hasValidKnobs(BComponent appObj,
			BComponent realParentObj, Slot slotObj,
			boolean hasValidKnobsAndLinks, boolean checkForValidKnobsWithinLib) {

		TreeMap invalidComponentsMap = new TreeMap();
		Stack compStack = new Stack();
		// The shared counter is reset before each new walk.
		iValidTargetCount = 0;
		hasValidKnobs(appObj, realParentObj, slotObj,
				hasValidKnobsAndLinks, invalidComponentsMap, compStack,
				checkForValidKnobsWithinLib);
		return invalidComponentsMap;
	}

	/**
	 * Function Name :hasValidKnobs Function Description : To fill the given
	 * TreeMap with the invalid knob information found under the component.
	 */
	public static void hasValidKnobs(BComponent appObj,
			BComponent realParentObj, Slot slotObj,
			boolean hasValidKnobsAndLinks, TreeMap invalidComponentsMap,
			Stack compStack) {
		iValidTargetCount = 0;
		hasValidKnobs(appObj, realParentObj, slotObj,
				hasValidKnobsAndLinks, invalidComponentsMap, compStack, false);
	}

	/*
	 * Function Name :hasValidKnobs Function Description : This function is used
	 * to walk through and find if there are any invalid knobs for points inside
	 * the comp passed. If this is passed with the Root component, then it
	 * returns if there are any invalid knobs through out the Application Logic.
	 * Unless hasValidKnobsAndLinks is set, the function returns once an invalid
	 * knob is found.
	 */

	public static void hasValidKnobs(BComponent appObj,
			BComponent realParentObj, Slot slotObj,
			boolean hasValidKnobsAndLinks, TreeMap invalidComponentsMap,
			Stack compStack, boolean checkForValidKnobsWithinLib) {

		try {

			// Each call pushes its own ord; only the recursive caller pops it, so the outermost
			// entry stays on the stack.
			compStack.push(appObj.getNavOrd().toString());
			Knob iPointKnobs[] = null;
			if (slotObj == null)
				iPointKnobs = appObj.getKnobs();
			else
				iPointKnobs = appObj.getKnobs(slotObj);
			BOrd targetOrd = null;
			
			// The controller model of the root macro decides which application manager judges
			// same-application links.
			BIApplicationManager iApplicationManager = getModelFactoryReference(getRootMacroItemFromComp(appObj)
					.getControllerModel()).getApplicationManager();
			
			BComponent iPointTarget = null;
			for (int i = 0; i < iPointKnobs.length; i++) {
				targetOrd = iPointKnobs[i].getTargetOrd();
				iPointTarget = null;
				try {
					iPointTarget = (BComponent) (targetOrd.resolve(appObj
							.getComponentSpace())).get();
				} catch (UnresolvedException unre) {
					LOG
							.trace(new StringBuffer(
									"BUtilityClass: Unresolved Exception is thrown as the knob is not valid.")
									.append(unre).toString());
					// Key format is name@slot&slotPath.slot, mapped to INVALID_KNOB_NO_TARGET; an
					// unresolved target skips to the next knob.
					invalidComponentsMap
							.put(
									new StringBuffer()
											.append(appObj.getName())
											.append('@')
											.append(
													iPointKnobs[i]
															.getSourceSlotName()
															.toString())
											.append('&')
											.append(
													appObj.getSlotPathOrd()
															.toString())
											.append('.')
											.append(
													iPointKnobs[i]
															.getSourceSlotName())
											.toString(), INVALID_KNOB_NO_TARGET);
					continue;
				}
				if ((iPointTarget != null)
						&& (!iApplicationManager
								.isSourceAndTargetUnderSameApplication(
										realParentObj, iPointTarget))) {
					// A target outside the same application as realParentObj is reported with the
					// same code as an unresolved one.
					invalidComponentsMap
							.put(
									new StringBuffer()
											.append(appObj.getName())
											.append('@')
											.append(
													iPointKnobs[i]
															.getSourceSlotName()
															.toString())
											.append('&')
											.append(
													appObj.getSlotPathOrd()
															.toString())
											.append('.')
											.append(
													iPointKnobs[i]
															.getSourceSlotName())
											.toString(), INVALID_KNOB_NO_TARGET);
				} else {
					Slot targetslot = null;
					String strTargetSlotName = null;
					strTargetSlotName = iPointKnobs[i].getTargetSlotName();
					iPointTarget.loadSlots();
					targetslot = iPointTarget.getSlot(strTargetSlotName);
					if (iPointTarget instanceof BHoneywellComponent
							|| iPointTarget instanceof BOutputPoint) {
						checkValidLinkKnob(realParentObj, iPointTarget,
								targetslot, invalidComponentsMap,
								checkForValidKnobsWithinLib);
						// Unless all problems are wanted, the walk stops at the first entry in the
						// map, including entries put there earlier.
						if ((invalidComponentsMap.size() > 0)
								&& (!hasValidKnobsAndLinks)) {
							return;
						}

					} else if ((iPointTarget instanceof BMacro)
							|| (iPointTarget instanceof BApplication)
							|| (iPointTarget instanceof BPassThru)) {
						// Start: To take care of incomplete Links inside the
						// library item.
						if (iPointTarget.getLinks(targetslot).length > 1) {
							invalidComponentsMap
									.put(
											new StringBuffer()
													.append(targetslot.getName())
													.append('@')
													.append(
															iPointTarget
																	.getHandleOrd()
																	.toString())
													.toString(),
											HAS_MORE_LINKS);

							if (!hasValidKnobsAndLinks) {
								return;
							}

						}
						// End: To take care of incomplete Links inside the
						// library item.

						// Check the knobs inside the lib items, skipping
						// components already on the stack to avoid an
						// infinite loop.
						if (compStack.search(iPointTarget.getNavOrd()
								.toString()) == -1) {

							hasValidKnobs(iPointTarget, realParentObj,
									targetslot, hasValidKnobsAndLinks,
									invalidComponentsMap, compStack,
									checkForValidKnobsWithinLib);
							compStack.pop();
						}
					}
				}
			}
			counter = 0;
		} catch (Exception ex) {
			LOG.trace("Exception", ex);
		}
		return;
	}

	/*
	 * Function Name :hasValidLink Function Description : To fill the given
	 * TreeMap with the invalid link information of the component.
	 */

	public static void hasValidLink(BComponent appObj, boolean hasValidKnobs,
			TreeMap invalidComponents) {
		iValidTargetCount = 0;
		hasValidLink(appObj, hasValidKnobs, invalidComponents, false);
	}

	/*
	 * Function Name :hasValidLink Function Description : Checks the links of
	 * the component and puts the invalid ones into the given TreeMap.
	 */

	public static void hasValidLink(BComponent realParentObj,
			boolean hasValidKnobsAndLinks, TreeMap invalidComponentsMap,
			boolean checkForValidKnobsWithinLib) {
		try {
			// Load the slots so that the links are up to date.
			realParentObj.loadSlots();

			BLink[] iPointLinks = realParentObj.getLinks();
			BLink objLinks = null;
			BIApplicationManager iApplicationManager = getModelFactoryReference(getRootMacroItemFromComp(realParentObj)
					.getControllerModel()).getApplicationManager();
			for (int i = 0; i < iPointLinks.length; i++) {
				objLinks = iPointLinks[i];

				String strTargetSlotName = objLinks.getTargetSlotName();
				BComponent iPointSource = null;
				boolean isInvalidSource = false;
				try {
					iPointSource = iApplicationManager
							.getActualSourceComponent(objLinks, realParentObj,
									strTargetSlotName, true);
				} catch (UnresolvedException e) {
					isInvalidSource = true;
				} catch (LocalizableRuntimeException e) {
					isInvalidSource = true;
				}
				// A resolved source linked into a slot whose name starts with "Pin" is treated as
				// invalid.
				if (iPointSource != null
						&& objLinks.getTargetSlotName().startsWith("Pin")) {
					isInvalidSource = true;
				}
				if (isInvalidSource) {
					invalidComponentsMap
							.put(
									new StringBuffer()
											.append(realParentObj.getName())
											.append('@')
											.append(
													objLinks
															.getTargetSlotName()
															.toString())
											.append('&')
											.append(
													realParentObj
															.getSlotPathOrd()
															.toString())
											.append('.')
											.append(
													objLinks
															.getTargetSlotName())
											.toString(), INVALID_LINK_NO_SOURCE);

				}
				// The source's knobs are checked even when the link was already reported.
				if (iPointSource != null) {
					checkValidLinkKnob(iPointSource, realParentObj,
							realParentObj.getSlot(strTargetSlotName),
							invalidComponentsMap, checkForValidKnobsWithinLib);

					// Unless all problems are wanted, the scan stops once the map holds any entry.
					if ((invalidComponentsMap.size() > 0)
							&& (!hasValidKnobsAndLinks))
						return;
				}
			}

		} catch (Exception ex) {
			LOG.trace("Exception", ex);
		}
		return;
	}

	/*
	 * Function Name : getRootMacroItemFromComp Parameters : BComponent
	 * Function Description : This function calls getRootMacroItem method and
	 * returns the root macro item
	 *
	 */
	public static BIMacro getRootMacroItemFromComp(BComponent mComp) {
		// obtaining the BIMacro parent of input component
		while (!(mComp instanceof BIMacro)) {
			mComp = (BComponent) mComp.getParent();
		}
		return getRootMacroItem((BIMacro) mComp);
	}

}
