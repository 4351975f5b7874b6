/*
 * Records network-setpoint and analog-input offset values into the device's binary container, and
 * dumps the controller's store blobs to debug text files in the station folder. The two
 * updateNSOrAIOffsetList entry points do nothing in online debugging or simulation mode. Each
 * takes or looks up a BNetworkSetPoint and sends it to either the "aiOffset" store or the "ns"
 * store, depending on whether it implements IUICalOffset. Each store entry is a BBacnetNsStruct
 * under the key "ns<type>_<id>". It is added on first write and overwritten after that.
 * writeSpyderBinariesToFile writes one combined file with every store, then four files that split
 * the param and config stores into hex and decimal form.
 */
package com.honeywell.bacnetSLATE.xl10Controller.manager;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.manager.BSpyderDataContainer;
import com.honeywell.honeywellSLATE.xl10Controller.manager.SpyderDataManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.batchJob.BValueList;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;

/**
 * BACnet variant of SpyderDataManager; it relies on the inherited device and
 * objSpyderDataContainer fields, and every method here reads the device's "binaryContainer" child
 * or its station name.
 */
public class BacnetSpyderDataManager extends SpyderDataManager {

	/**
	 * If the point's direct parent is an INetworkObject, that parent is returned. Otherwise the
	 * ords under the network-interface folder are resolved one by one, and the last one that
	 * yields an INetworkObject is returned. It returns null if there are no ords, or as soon as
	 * any ord fails to resolve, even if an earlier ord already matched.
	 */
	private final INetworkObject getNetworkSetpointObject(BIOPointInterface bIOPoint) {

		INetworkObject networkSetpoint = null;

		if (!(((BComponent) bIOPoint).getParent() instanceof INetworkObject) ) {

			final BOrd[] ord = BUtilityClass.getCurrentInterfaceOrds((BComponent) bIOPoint,
					IBacnetConstants.NI_FOLDER_STR);

			if(ord == null || ord.length == 0){
				return null;
			}

			for (int i = 0; i < ord.length; i++) {
				
				BObject resolve = null;
				
				try {
					// Ords are resolved against the device's component space, not the point's, so
					// the point and the device must share one space.
					resolve = (BObject)ord[i].resolve(((BComponent) device).getComponentSpace()).get();
					if (resolve instanceof INetworkObject) {
						// A later match overwrites an earlier one, so the last matching ord wins.
						networkSetpoint = (INetworkObject) resolve;
					}
				} 
				catch (UnresolvedException e) {
					return null;
				}
			}
		} else {
			networkSetpoint = (INetworkObject) (((BComponent) bIOPoint).getParent());
		}

		return networkSetpoint;
	}

	/**
	 * Overload for callers that already hold the network object; unlike the other overload it does
	 * not check the point's internal type.
	 */
	public void updateNSOrAIOffsetList(final BIOPointInterface bIOPoint, INetworkObject ns, float nsValue) {
		// Offsets are created for all modes other than simulation and online debug mode
		if(((IDeviceMode)(device)).getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode ||
				((IDeviceMode)(device)).getEffectiveMode() == BPiranhaModeEnum.SimulationMode ) //Online debugging state
			return;
		
		// A null ns or any object other than a BNetworkSetPoint is ignored without error.
		if (ns == null || !(ns instanceof BNetworkSetPoint)) {
			return;
		}
		
		// Calibration-offset objects go to the AI offset store, which takes its index from the
		// object's name; all other setpoints use the point's "offset" slot.
		if (ns instanceof IUICalOffset) {
			updateAIOffsetList(bIOPoint, ns, nsValue);
		} else {
			updateNSList(bIOPoint, ns, nsValue);
		}
	}

	/**
	 * Overload that finds the network object itself; only points whose internal type is xl10_nci
	 * are handled, and every other point returns right away.
	 */
	public void updateNSOrAIOffsetList(final BIOPointInterface bIOPoint, float nsValue) {
		INetworkObject ns;
		// Offsets are created for all modes other than simulation and online debug mode
		if(((IDeviceMode)(device)).getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode ||
				((IDeviceMode)(device)).getEffectiveMode() == BPiranhaModeEnum.SimulationMode )//Online debugging state
			return;

		if (bIOPoint.getInternalTypeOfObject() != BXL10NextGenPointType.xl10_nci) {
			return;
		}

		// The lookup can return null when the ords do not resolve, which the next check turns into
		// a silent return.
		ns = getNetworkSetpointObject(bIOPoint);
		if (ns == null || !(ns instanceof BNetworkSetPoint)) {
			return;
		}
		
		if (ns instanceof IUICalOffset) {
			updateAIOffsetList(bIOPoint, ns, nsValue);
		} else {
			updateNSList(bIOPoint, ns, nsValue);
		}
	}
	
	/**
	 * update network setpoint list
	 */
	private final void updateNSList(final BIOPointInterface bIOPoint, INetworkObject ns, float nsValue) {
		// While the device's control NV RAM flag is set, network-setpoint entries are not written
		// at all; the AI offset path has no such gate.
		if(device.getControlNvRamFlag()){
			return;
		}
		BNetworkSetPoint tmpBNs = (BNetworkSetPoint) ns;
		// The store offset comes from a dynamic "offset" slot on the point's component; points
		// without that slot are skipped.
		final BInteger offset = (BInteger) ((BComponent) bIOPoint).get("offset");
		if (offset == null) {
			return;
		}
		// The object type is passed as its enum ordinal, so the stored identifier and key depend
		// on the enum order.
		updateNSList(offset.getInt(), tmpBNs.getObjectId(), tmpBNs.getObjectType().getOrdinal(), nsValue);
	}
	
	/**
	 * Direct entry for relinquish-default values given as raw numbers; it checks the NV RAM flag
	 * but, unlike the updateNSOrAIOffsetList overloads, not the device mode.
	 */
	public void updateRelinquishDefaultValue(int offset, int objectId, int objectType, float nsValue){
		if(device.getControlNvRamFlag()){
			return;
		}
		updateNSList(offset, objectId, objectType, nsValue);
	}
	
	/**
	 * Shared writer for the "ns" store: it fetches the device's "binaryContainer", leases it via
	 * customLease, creates the "ns" child if it is missing, and stores a BBacnetNsStruct holding
	 * offset, object identifier and value.
	 */
	private final void updateNSList(int offset, int objectId, int objectType, float nsValue){
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get("binaryContainer");
		BUtilityClass.customLease(objSpyderDataContainer, 2);
		BComponent component1 = (BComponent) objSpyderDataContainer.get("ns");
		// if binary store object does not exist then add it
		if (component1 == null) {
			// addNsContainer is expected to create the "ns" child, because the lookup that follows
			// uses the result without a null check.
			addNsContainer();
			component1 = (BComponent) objSpyderDataContainer.get("ns");
		}
		final BBacnetObjectIdentifier objectIdentifier = BBacnetObjectIdentifier.make(objectType, objectId);
		final BBacnetNsStruct nsStruct = new BBacnetNsStruct();
		nsStruct.setOffset(offset);
		nsStruct.setObjID(objectIdentifier);
		nsStruct.setNsValue(nsValue);
		BStruct objectBstruct = nsStruct;

		// The key joins type and id, so objectType 2 with objectId 5 gives "ns2_5". Writing the
		// same object again replaces its entry, so each object keeps only its latest value.
		if (component1.get("ns" + objectType + '_' + objectId) == null) {
			component1.add("ns" + objectType + '_' + objectId, objectBstruct, 1);
		} else {
			component1.set("ns" + objectType + '_' + objectId, objectBstruct);
		}
	}

	/**
	 * AI offset variant of the "ns" writer. The offset index comes from
	 * getOffsetIndexForAIOffsetValue with the network object's component name, and the entry goes
	 * into the "aiOffset" child. The object must be a BUICalOffsetObject for the cast to succeed.
	 */
	private final void updateAIOffsetList(final BIOPointInterface bIOPoint, INetworkObject ni, float nsValue) {
		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get("binaryContainer");
		final BUICalOffsetObject offsetNI = (BUICalOffsetObject) ni;

		// Offset index is looked up by the network object's name
		int objectType = offsetNI.getObjectType().getOrdinal();
		int objectId = offsetNI.getObjectId();
		
		// Because the index is looked up by name, renaming the network object changes which offset
		// slot the value maps to.
		final int offsetvalue = getOffsetIndexForAIOffsetValue(((BComponent) ni).getName());

		objSpyderDataContainer = (BSpyderDataContainer) ((BComponent) device).get("binaryContainer");
		BUtilityClass.customLease(objSpyderDataContainer, 2);
		BComponent component1 = (BComponent) objSpyderDataContainer.get("aiOffset");
		// if binary store object does not exist then add it
		if (component1 == null) {
			addAIOffsetContainer();
			component1 = (BComponent) objSpyderDataContainer.get("aiOffset");
		}
		
		final BBacnetObjectIdentifier objectIdentifier = BBacnetObjectIdentifier.make(objectType, objectId);
		final BBacnetNsStruct nsStruct = new BBacnetNsStruct();
		nsStruct.setOffset(offsetvalue);
		nsStruct.setObjID(objectIdentifier);
		nsStruct.setNsValue(nsValue);
		BStruct objectBstruct = nsStruct;

		// Uses the same "ns<type>_<id>" key scheme as the "ns" store, but in the separate
		// "aiOffset" child, so equal keys in the two stores do not clash.
		if (component1.get("ns" + objectType + '_' + objectId) == null) {
			component1.add("ns" + objectType + '_' + objectId, objectBstruct, 1);
		} else {
			component1.set("ns" + objectType + '_' + objectId, objectBstruct);
		}
	}

	/**
	 * Writes <baja home>/stations/<station>/Debug/<device name>.sb. It starts with a header line,
	 * then one section per blob in configOrBinaryArray, labelled with its index and the matching
	 * name from fillStoreNames. It then writes the four param and config files from the same list.
	 */
	public void writeSpyderBinariesToFile(BValueList configOrBinaryArray) throws Exception {
		PrintWriter out = null;
		ArrayList storeNames = new ArrayList();
		String controllerName = null;

		// Section labels are taken by position, so the order in fillStoreNames must match the
		// order of stores in configOrBinaryArray.
		fillStoreNames(storeNames);

		try {
			// 1. Create Station name related sub directory
			String stationName = device.getStationName().getString();
			final String SUB_FOLDER = "Debug";
			// mkdir creates only the last directory level, so the station folder must already
			// exist for Debug to be created.
			String dirStr = Sys.getBajaHome() + File.separator + "stations" + File.separator + stationName
					+ File.separator + SUB_FOLDER;
			File dir = new File(dirStr);
			if (!dir.isDirectory()) {
				dir.mkdir();
			}

			// 2. Use the name component to get config controller name
			String controllerName1 = ((BComponent)device).getName();
			String header = "#Piranha Config File for " + controllerName + " " + controllerName1;
			File theDrawing = new File(dir, controllerName1 + ".sb");

			// If the file already exists, createNewFile leaves it alone, but FileWriter then
			// truncates it, so every run overwrites the previous dump.
			theDrawing.createNewFile();
			out = new PrintWriter(new FileWriter(theDrawing));

			// Step 3 : The first line like #Piranha Config File.
			out.println(header);

			// Step4:The each store in the configOrBinaryArray is iterated one by one.
			for (int storeIndex = 0; storeIndex < configOrBinaryArray.size(); storeIndex++) {
				// Step5: Create an array of bytes
				byte[] storeData = (byte[]) ((BBlob) configOrBinaryArray.get(storeIndex)).copyBytes();

				// Step6: Write the store name with storeIndex
				out.println("Section - " + storeIndex + ": " + (String) storeNames.get(storeIndex));

				// Step 7:Write each byte of the store.
				for (int storeDataIndex = 0; storeDataIndex < storeData.length; storeDataIndex++) {
					// Bytes are hex-encoded by BCRCGenerator.byteToHex and upper-cased before
					// printing.
					String hexStr = BCRCGenerator.byteToHex(storeData[storeDataIndex]).toUpperCase();

					//To write 32 bytes data per line
					out.print(hexStr);
					if(((storeDataIndex-1)%32) == 0){
						out.println();
					}
					
				}
				// When length-2 is a multiple of 32 (lengths 2, 34, 66 and so on), the last byte
				// has just ended a line, and a "0000" line is added. Any other length, including
				// an empty store where -2 % 32 is -2, gets a plain newline.
				if(((storeData.length-2)%32) == 0){
					out.println("0000");
				}else{
					out.println(); // new line character at the end of each store
				}
			}
		} catch (Exception e) {
			// Failures here are printed and swallowed, so the four follow-up files are still
			// attempted even if the .sb file fails.
			e.printStackTrace();
		} finally {
			if (out != null)
				out.close();
		}
		
		// Each of the four writers builds the same Debug directory and handles its own exceptions
		// in the same way.
		writeParamHexToFile(configOrBinaryArray);
		writeConfigHexToFile(configOrBinaryArray);
		writeParamBinaryToFile(configOrBinaryArray);
		writeConfigBinaryToFile(configOrBinaryArray);
	}
	
	/**
	 * Writes <device name>_prm_hex.prm in the Debug folder, with its header line followed by the
	 * param stores in hex.
	 */
	private final void writeParamHexToFile(BValueList configOrBinaryArray) throws Exception {

		PrintWriter out = null;

		try {
			// 1. Create Station name related sub directory
			String stationName = device.getStationName().getString();
			final String SUB_FOLDER = "Debug";
			String dirStr = Sys.getBajaHome() + File.separator + "stations" + File.separator + stationName
					+ File.separator + SUB_FOLDER;
			File dir = new File(dirStr);
			if (!dir.isDirectory()) {
				dir.mkdir();
			}

			// 2. Use the name component to get config controller name
			String controllerName1 = ((BComponent)device).getName();
			String header = "#Param File in Hex";
			File theDrawing = new File(dir, controllerName1 + "_prm_hex" + ".prm");

			theDrawing.createNewFile();
			out = new PrintWriter(new FileWriter(theDrawing));

			// Step 3 : The first line like #Piranha Config File.
			out.println(header);
			
			writeParamFile(out, configOrBinaryArray, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				out.close();
		}
	}
	
	/**
	 * Writes <device name>_prm_bin.prm, holding the same param stores printed as decimal byte
	 * values.
	 */
	private final void writeParamBinaryToFile(BValueList configOrBinaryArray) throws Exception {

		PrintWriter out = null;

		try {
			// 1. Create Station name related sub directory
			String stationName = device.getStationName().getString();
			final String SUB_FOLDER = "Debug";
			String dirStr = Sys.getBajaHome() + File.separator + "stations" + File.separator + stationName
					+ File.separator + SUB_FOLDER;
			File dir = new File(dirStr);
			if (!dir.isDirectory()) {
				dir.mkdir();
			}

			// 2. Use the name component to get config controller name
			String controllerName1 = ((BComponent)device).getName();
			String header = "#Param File in byte array";
			File theDrawing = new File(dir, controllerName1 + "_prm_bin" + ".prm");

			theDrawing.createNewFile();
			out = new PrintWriter(new FileWriter(theDrawing));

			// Step 3 : The first line like #Piranha Config File.
			out.println(header);
			
			writeParamFile(out, configOrBinaryArray, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				out.close();
		}
	}
	
	/**
	 * Writes <device name>_cfg_hex.cfg, with the config stores in hex.
	 */
	private final void writeConfigHexToFile(BValueList configOrBinaryArray) throws Exception {

		PrintWriter out = null;

		try {
			// 1. Create Station name related sub directory
			String stationName = device.getStationName().getString();
			final String SUB_FOLDER = "Debug";
			String dirStr = Sys.getBajaHome() + File.separator + "stations" + File.separator + stationName
					+ File.separator + SUB_FOLDER;
			File dir = new File(dirStr);
			if (!dir.isDirectory()) {
				dir.mkdir();
			}

			String controllerName1 = ((BComponent)device).getName();
			String header = "#Config File in Hex";
			File theDrawing = new File(dir, controllerName1 + "_cfg_hex" + ".cfg");

			theDrawing.createNewFile();
			out = new PrintWriter(new FileWriter(theDrawing));

			out.println(header);
			
			writeConfigFile(out, configOrBinaryArray, true);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				out.close();
		}
	}
	
	/**
	 * Writes <device name>_cfg_bin.cfg, with the config stores printed as decimal byte values.
	 */
	private final void writeConfigBinaryToFile(BValueList configOrBinaryArray) throws Exception {

		PrintWriter out = null;

		try {
			// 1. Create Station name related sub directory
			String stationName = device.getStationName().getString();
			final String SUB_FOLDER = "Debug";
			String dirStr = Sys.getBajaHome() + File.separator + "stations" + File.separator + stationName
					+ File.separator + SUB_FOLDER;
			File dir = new File(dirStr);
			if (!dir.isDirectory()) {
				dir.mkdir();
			}

			String controllerName1 = ((BComponent)device).getName();
			String header = "#Config File in byte array";
			File theDrawing = new File(dir, controllerName1 + "_cfg_bin" + ".cfg");

			theDrawing.createNewFile();
			out = new PrintWriter(new FileWriter(theDrawing));

			out.println(header);
			
			writeConfigFile(out, configOrBinaryArray, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null)
				out.close();
		}
	}
	
	/**
	 * Writes a fixed subset of stores, each under a section title that is set here, not taken from
	 * fillStoreNames. Index 32 comes first, then 8 and 9, then 0 through 6. Index 7 is left out.
	 */
	private final void writeParamFile(PrintWriter out, BValueList configOrBinaryArray, boolean isHexData){
		out.println("Section - APPL_VER_NEW: ");
		writeToFile(out, configOrBinaryArray, 32, isHexData);
		
		out.println("Section - DEVICE_NAME: ");
		writeToFile(out, configOrBinaryArray, 8, isHexData);

		out.println("Section - ALARM_DISABLE: ");
		writeToFile(out, configOrBinaryArray, 9, isHexData);
		
		out.println("Section - CONTROL_NV_RAM: ");
		writeToFile(out, configOrBinaryArray, 0, isHexData);

		out.println("Section - ANALOG_INPUT_OFFSET: ");
		writeToFile(out, configOrBinaryArray, 1, isHexData);

		out.println("Section - ANALOG_INPUT_MODE: ");
		writeToFile(out, configOrBinaryArray, 2, isHexData);

		out.println("Section - ANALOG_OUTPUT_MODE: ");
		writeToFile(out, configOrBinaryArray, 3, isHexData);

		out.println("Section - DAY_LIGHT_SAVING: ");
		writeToFile(out, configOrBinaryArray, 4, isHexData);

		out.println("Section - SCHEDULE: ");
		writeToFile(out, configOrBinaryArray, 5, isHexData);

		out.println("Section - HOLIDAY: ");
		writeToFile(out, configOrBinaryArray, 6, isHexData);

	}
	
	/**
	 * Writes the config subset: indices 33 and 34 first, then 10 and 13 through 30, skipping 11
	 * and 12. The list must hold at least 35 blobs for these indices to exist.
	 */
	private final void writeConfigFile(PrintWriter out, BValueList configOrBinaryArray, boolean isHexData){
		out.println("Section - SV_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 33, isHexData);

		out.println("Section - SV_MAP_ENTRY_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 34, isHexData);

		out.println("Section - NV_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 10, isHexData);

		out.println("Section - CONTROL_CONSTANT: ");
		writeToFile(out, configOrBinaryArray, 13, isHexData);

		out.println("Section - ANALOG_INPUT_LINEAR_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 14, isHexData);

		out.println("Section - ANALOG_INPUT_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 15, isHexData);

		out.println("Section - DIGITAL_INPUT_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 16, isHexData);

		out.println("Section - ANALOG_OUTPUT_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 17, isHexData);

		out.println("Section - DIGITAL_OUTPUT_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 18, isHexData);

		out.println("Section - FLOATING_MOTOR_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 19, isHexData);

		out.println("Section - UNIT_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 20, isHexData);

		out.println("Section - SCALAR_DATATYPE_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 21, isHexData);

		out.println("Section - STRUCTURED_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 22, isHexData);

		out.println("Section - SCHEDULER_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 23, isHexData);

		out.println("Section - WALLMODULE_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 24, isHexData);
		
		out.println("Section - CONTROL_VARIABLE: ");
		writeToFile(out, configOrBinaryArray, 25, isHexData);
		
		out.println("Section - PUBLIC_VARIABLE_GROUP_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 26, isHexData);
		
		out.println("Section - PUBLIC_VARIABLE_SEND_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 27, isHexData);
		
		out.println("Section - WM_BUS_DEVICE_ADDRESS: ");
		writeToFile(out, configOrBinaryArray, 28, isHexData);
		
		out.println("Section - WM_FAIL_DETECT_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 29, isHexData);

		out.println("Section - PUBLIC_VARIABLE_SEND_CONFIG: ");
		writeToFile(out, configOrBinaryArray, 30, isHexData);
	}
	
	/**
	 * Writes one store by its index. Hex mode uses the same line layout and "0000" trailer as the
	 * .sb dump. The other mode prints every byte as a signed decimal with no separator and then a
	 * newline, so bytes 0x01 and 0xFF come out as "1-1".
	 */
	private final void writeToFile(PrintWriter out, BValueList configOrBinaryArray, int storeIndex, boolean isHexData){
		
		// Step5: Create an array of bytes
		byte[] storeData = (byte[]) ((BBlob) configOrBinaryArray.get(storeIndex)).copyBytes();
		
		if(isHexData){
			for (int storeDataIndex = 0; storeDataIndex < storeData.length; storeDataIndex++) {
				String hexStr = BCRCGenerator.byteToHex(storeData[storeDataIndex]).toUpperCase();
	
				//To write 32 bytes data per line
				out.print(hexStr);
				if(((storeDataIndex-1)%32) == 0){
					out.println();
				}
				
			}
			
			if(((storeData.length-2)%32) == 0){
				out.println("0000");
			}else{
				out.println(); // new line character at the end of each store
			}
		}else{
			// Java bytes are signed, so values of 0x80 and above print as negative numbers.
			for (int storeDataIndex = 0; storeDataIndex < storeData.length; storeDataIndex++) {
				out.print(storeData[storeDataIndex]);
			}
			out.println("");
		}
	}

	/**
	 * Adds 37 store names in store order; position i labels blob i in the .sb dump, so the list
	 * and configOrBinaryArray must stay aligned.
	 */
	private final void fillStoreNames(ArrayList storeNames) {
		storeNames.add("CONTROL_NV_RAM");
		storeNames.add("ANALOG_INPUT_OFFSET");
		storeNames.add("ANALOG_INPUT_MODE");
		storeNames.add("ANALOG_OUTPUT_MODE");
		storeNames.add("DAY_LIGHT_SAVING");
		storeNames.add("SCHEDULE");
		storeNames.add("HOLIDAY");
		storeNames.add("HEART_BEAT");
		storeNames.add("DEVICE_NAME");
		storeNames.add("ALARM_DISABLE");
		storeNames.add("NV_CONFIG");
		storeNames.add("NV_PER_FIELD_CONFIG");
		storeNames.add("CONTROL_LOOP");
		storeNames.add("CONTROL_CONSTANT");
		storeNames.add("ANALOG_INPUT_LINEAR_CONFIG");
		storeNames.add("ANALOG_INPUT_CONFIG");
		storeNames.add("DIGITAL_INPUT_CONFIG");
		storeNames.add("ANALOG_OUTPUT_CONFIG");
		storeNames.add("DIGITAL_OUTPUT_CONFIG");
		storeNames.add("FLOATING_MOTOR_CONFIG");
		storeNames.add("UNIT_CONFIG");
		storeNames.add("SCALAR_DATATYPE_CONFIG");
		storeNames.add("STRUCTURED_CONFIG");
		storeNames.add("SCHEDULER_CONFIG");
		storeNames.add("WALLMODULE_CONFIG");
		storeNames.add("CONTROL_VARIABLE");
		storeNames.add("PUBLIC_VARIABLE_GROUP_CONFIG");
		storeNames.add("PUBLIC_VARIABLE_SEND_CONFIG");
		storeNames.add("WM_BUS_DEVICE_ADDRESS");
		storeNames.add("WM_FAIL_DETECT_CONFIG");
		storeNames.add("ALARM_TYPE_CONFIG");
		storeNames.add("PROXY_FILE");
		storeNames.add("APP_GUID");
		storeNames.add("SV_CONFIG");
		storeNames.add("SV_MAP_ENTRY_CONFIG");
		storeNames.add("BACNET_BINDINGS");
		storeNames.add("BOAC_CONFIG");
	}

	/**
	 * Hands the device to the superclass, which provides the device field used by every method
	 * here.
	 */
	public BacnetSpyderDataManager(ISpyderDevice device) {
		super(device);
	}

}
