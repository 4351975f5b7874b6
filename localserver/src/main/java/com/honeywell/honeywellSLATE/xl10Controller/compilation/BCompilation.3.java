package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.common.NiagaraVersionHelper;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.batchJob.BValueList;
import javax.baja.driver.BDevice;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.Array;
import javax.baja.sync.Transaction;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;

/**
 * Compiles a device's Slate configuration: file-based helpers for module lists,
 * binding maps and the compile log, plus the top-level compile sequence that
 * drives the compile stages.
 */
public class BCompilation extends BComponent implements ICompiler {

	/*
	 * ------------------------------------------------------------------------ 
	 * DEFINITIONS
	 * ------------------------------------------------------------------------
	 */

	public static final Type TYPE = Sys.loadType(BCompilation.class);

	/*
	 * ------------------------------------------------------------------------
	 * SLATE COMPILER STUFF
	 * ------------------------------------------------------------------------
	 */

	public XElem xmlPvidTempMap = null;
	public XElem xmlFBTempMap = null;
	public XElem xmlBlockTempMap = null;
	public XElem xmlIOBlocks = null;

	public XElem xmlFBBindingsRoot = null;
	public XElem xmlSlateModuleListDoc = null;
	public XElem xmlSlateModuleTypesDoc = null;

	public Hashtable FBBindingTable = new Hashtable();
	public Hashtable SlateModuleTypes = new Hashtable();

	public Hashtable SlateBACNETObjectNames = new Hashtable();
	public Map SlateBACNETTable = new TreeMap();
	public ArrayList SlateBACNETData = new ArrayList();
	public int SlateBACNETObjectCounter = 0;

	public boolean SlateCompilerErrors = false;
	public boolean SlateCompilerWarnings = false;

	/*
	 * ------------------------------------------------------------------------
	 * SLATE COMPILER STRUCTURES
	 * ------------------------------------------------------------------------
	 */

	public class BACNETObjectData {

		// Basic BACnet Object Info
		public int iObjectNumber;
		public String sObjectName;
		public String sObjectDesc;
		public int iObjectType;
		public int iObjectUnits;

		// For AIV, BIV, MIV, MV, BV only:
		public String sModReg;
		public int iModReg;

		// _MUST_ populate these for AOV, BOV, MOV:
		public float fRelinquishValue;
		public int iPriorityValue;

		/**
		 * iModReg starts at 0 and the priority at 12 until the caller overrides them;
		 * SlateAddBACNETObject always overwrites the priority and relinquish value.
		 */
		BACNETObjectData (
				int ObjectNumber,		// input: from 100000
				String ObjectName,		// input: from blockid
				String ObjectDesc,		// input: generated
				int ObjectType,			// input: 0=AIV, 1=BIV, 2=MIV, 3=AOV, 4=BOV, 5=MOV, 6=AV, 7=BV, 8=MV
				String ModReg,			// input: ModbusRegister
				int ObjectUnits)		// input: Engineering Units
				{
			iObjectNumber = ObjectNumber;
			sObjectName = ObjectName;
			sObjectDesc = ObjectDesc;
			iObjectType = ObjectType;
			sModReg = ModReg;
			iObjectUnits = ObjectUnits;

			iModReg = 0;
			fRelinquishValue = 0;
			iPriorityValue = 12;
		}

	}

	/*
	 * ------------------------------------------------------------------------
	 * SLATE COMPILER OBLOB LIST
	 * ------------------------------------------------------------------------
	 */
	public BValueList oldBlobList = null; // BLOB List

	/*
	 * ------------------------------------------------------------------------
	 * BAsyncBatchJob Variables
	 * ------------------------------------------------------------------------
	 */

	private BJob job = null;

	/*
	 * ------------------------------------------------------------------------
	 * Variables
	 * ------------------------------------------------------------------------
	 */
	public String sStationName; // String: StationName
	public String sDeviceName; // String: DeviceName
	// LINK Reference
	public ISpyderDevice objDevice;
	public Context tx = null;

	/**
	 * This method is used to load Slate Module Types.
	 */
	public void LoadSlateModuleTypes() {
		String strFilePath = null;

		xmlSlateModuleTypesDoc = null;
		SlateModuleTypes.clear();

		// Construct the File Path...
		strFilePath = Sys.getNiagaraHome()+File.separator+"Slate"+File.separator+"database"+File.separator+"SlateModuleList.xml";

		// Try to Load Slate Module Types...
		try {
			// File Doesn't Exist...
			xmlSlateModuleTypesDoc = XParser.make(new File(strFilePath)).parse();
			// A missing file, bad XML or any missing child element lands in the catch, which
			// leaves the document null and stops the scan; entries already added to the table
			// stay.
			if(xmlSlateModuleTypesDoc == null) return;

			// Get Module Type Data...
			XElem xModuleTypeData = xmlSlateModuleTypesDoc.elem("data");

			// No Data...
			if(xModuleTypeData == null) return;

			// Data Exists, Scan for Types...
			for(int i=0; i<xModuleTypeData.elems().length; i++) {
				// Get Module Type and File...
				String sModuleType = xModuleTypeData.elem(i).elem("identifier").text().string();
				String sModuleFile = xModuleTypeData.elem(i).elem("file").text().string();

				// Check if Module Already in List...
				if(SlateModuleTypes.get(sModuleType) == null) {
					// Not in the list, Add it...
					SlateModuleTypes.put(sModuleType, sModuleFile);
				}
			}
		} catch(Exception e) {
			// Exception caught, clean up...
			xmlSlateModuleTypesDoc = null;
		}
	}

	/**
	 * LoadSlateModuleList(): This Method Loads the List of Current Slate Modules.
	 */
	public void LoadSlateModuleList() {
		String strFilePath = null;

		xmlSlateModuleListDoc = null;

		// Construct the File Path...
		strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+
				"shared"+File.separator+sDeviceName+File.separator+"modules.xml";

		// Try to Load Slate Module List...
		try {
			// File Doesn't Exist...
			xmlSlateModuleListDoc = XParser.make(new File(strFilePath)).parse();
			if(xmlSlateModuleListDoc == null) return;

		} catch(Exception e) {
			// Exception caught, clean up...
			xmlSlateModuleListDoc = null;
		}
	}

	/**
	 * LoadSlateBindingMap(): This Method Loads the Function Block UUID Bindings.
	 */
	public void LoadSlateBindingMap() {
		String strFilePath = null;

		xmlFBBindingsRoot = null;
		FBBindingTable.clear();

		// Construct the File Path...
		strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+
				"shared"+File.separator+sDeviceName+File.separator+"modulebindings.xml";

		// Try to Load Function Block Bindings...
		try {
			// File Doesn't Exist...
			xmlFBBindingsRoot = XParser.make(new File(strFilePath)).parse();
			if(xmlFBBindingsRoot == null) return;

			// Bindings Exists, Get Bindings...
			for(int i=0; i<xmlFBBindingsRoot.elems().length; i++) {
				String sBlockUUID = xmlFBBindingsRoot.elem(i).elem("blockUUID").text().string();
				String sBlockMR = xmlFBBindingsRoot.elem(i).elem("resourceid").text().string();

				// Check if Block Already in List...
				if(FBBindingTable.get(sBlockUUID) == null && sBlockMR.length() > 0) {
					// Not in the list, Add it...
					FBBindingTable.put(sBlockUUID, sBlockMR);
				}
			}
		} catch(Exception e) {
			// Exception caught, clean up...
			xmlFBBindingsRoot = null;
		}
	}

	/**
	 * GetBindingMRfromBlockUUID(): This Method Gets a Function Block Module Register from its UUID.
	 * @param sBlockUUID String: BlockUUID to get a Module Register for.
	 * @return String: Module Register, returns an empty String if not found...
	 */
	public String GetBindingMRfromBlockUUID(String sBlockUUID) {
		// Check if Block Exists in List...
		if(FBBindingTable.get(sBlockUUID) != null) {
			// Found Block, Return MR...
			return FBBindingTable.get(sBlockUUID).toString();
		} else {
			// Didn't find it, Return an empty String...
			return "";
		}
	}

	/**
	 * SaveSlateTempPvidMapXML(): This Method Saves the PID List from Last Compile for resolving potentially changing PIDs.
	 */
	private void SaveSlateTempPvidMapXML() {
		String strFilePath = null;

		// Construct the File Path...
		strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+"shared"+File.separator+
				sDeviceName+File.separator+"SlatePreCompilePvidMap.xml";

		// No Data...
		if(xmlPvidTempMap == null) return;

		try {
			// Write Values to XML File...
			XWriter xw = new XWriter(new File(strFilePath));
			xmlPvidTempMap.write(xw);
			xw.close();
		} catch(Exception e) {
			// Write failures are only logged to the compile log, so the compile carries on.
			DebugOut(e.toString());
		}
	}

	/**
	 * SaveSlateTempBlockIOMapXML(): This Method Saves Input/Output Block List from Last Compile for resolving function block
	 * inputs changing or function block thrown away.
	 */
	private void SaveSlateTempBlockIOMapXML() {
		String strFilePath = null;

		// Construct the File Path...
		strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+"shared"+File.separator+
				sDeviceName+File.separator+"SlatePreCompileBlockIOMap.xml";

		// No Data...
		if(xmlBlockTempMap == null) return;

		try {
			// Write Values to XML File...
			XWriter xw = new XWriter(new File(strFilePath));
			xmlBlockTempMap.write(xw);
			xw.close();
		} catch(Exception e) {
			// Exception Occurred...
			DebugOut(e.toString());
		}
	}

	/**
	 * SaveSlateIOBlockListXML(): This Method Saves Input/Output Block List from Last Compile for resolving function block
	 * inputs changing or function block thrown away.
	 */
	private void SaveSlateIOBlockListXML() {
		String strFilePath = null;

		// Construct the File Path...
		strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+"shared"+File.separator+
				sDeviceName+File.separator+"SlatePreCompileIOBlockList.xml";

		// No Data...
		if(xmlIOBlocks == null) return;

		try {
			// Write Values to XML File...
			XWriter xw = new XWriter(new File(strFilePath));
			xmlIOBlocks.write(xw);
			xw.close();
		} catch(Exception e) {
			// Exception Occurred...
			DebugOut(e.toString());
		}
	}

	/**
	 * SaveSlateTempFBEMapXML(): This Method Saves the UUID List from Last Compile for resolving potentially changing Facility Block Identifiers.
	 */
	private void SaveSlateTempFBEMapXML() {
		String strFilePath = null;

		// Construct the File Path...
		strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+"shared"+File.separator+sDeviceName+
				File.separator+"SlatePreCompileFBEMap.xml";

		// No Data...
		if(xmlFBTempMap == null) return;

		try {
			// Write Values to XML File...
			XWriter xw = new XWriter(new File(strFilePath));
			xmlFBTempMap.write(xw);
			xw.close();
		} catch(Exception e) {
			// Exception Occurred...
			DebugOut(e.toString());
		}
	}

	/**
	 * DebugOut(): This Method is used for Slate Compile Debugging.
	 * @param sMessage String: Will print out a message to the SlateCompile.txt File.
	 */
	private void DebugOut(String sMessage) {
		try {
			BufferedWriter out;
			FileWriter fstream;
			String strFilePath = null;

			// Construct the File Path...
			strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+"shared"+File.separator+sDeviceName+
					File.separator+"SlateCompile.txt";

			// Open our File...
			fstream = new FileWriter(strFilePath, true);
			out = new BufferedWriter(fstream);

			// Output the Message...
			out.write(sMessage); out.newLine();

			// Close the File...
			out.close();

		}catch (Exception e) { // Catch exception if any
			// The log path itself failed, so the error can only go to standard error.
			System.err.println("Error: " + e.getMessage());
		}
	}



	/**
	 * DebugClear(): This Method Clears the Debugging Out File.
	 */
	private void DebugClear() {
		try {
			BufferedWriter out;
			FileWriter fstream;
			String strFilePath = null;

			// Construct the File Path...
			strFilePath = Sys.getNiagaraUserHome()+File.separator+"stations"+File.separator+sStationName+File.separator+"shared"+File.separator+sDeviceName+
					File.separator+"SlateCompile.txt";

			// Open our File...
			fstream = new FileWriter(strFilePath, false);
			out = new BufferedWriter(fstream);

			// Write a Blank Line...
			out.write("");out.newLine();

			// Close the File...
			out.close();

		}catch (Exception e) { // Catch exception if any
			System.err.println("Error: " + e.getMessage());
		}
	}

	@Override
	public void setNetworkCompiler(
			INetworkCompilationInterface objNetworkCompilerFromDevice) {


		objNetworkCompiler = objNetworkCompilerFromDevice;
	}


	@Override
	public INetworkCompilationInterface getNetworkCompiler() {

		return objNetworkCompiler;
	}

	public String strApplicationUUID;

	public INetworkCompilationInterface objNetworkCompiler;



	public Map mapSourceSlots = null;

	private String compLinkedToOverrideSlotPath=null;


	private Array arrCompLinedToLEDSlot = null;

	private Array arrCompLinedToWM = null;

	private int iFwModel = -1;

	/**
	 * This method is used to adding PBACNET Object
	 *
	 * @param int ObjectNumber: int, The Object Instance (100000-199999).
	 * @param String sObjectName: Name of Object in the Database.
	 * @param String sObjectDesc: Description of the Object in the Database.
	 * @param String sObjectPointName: Point Name to add to the Name List, if not empty.
	 * @param int ObjectType: BACnet Object Type as an int, 0=AIV, 1=BIV, 2=MIV, 3=AOV, 4=BOV, 5=MOV, 6=AV, 7=BV, 8=MV
	 * @param String sModReg: A String designating a Modbus Register.
	 * @param int ObjectUnits: BACnet Object Units as an int
	 * @param float fRelinquish: Relinquish Value.
	 * @param int iPriority: BACnet Property, 1-15 Priority.
	 */
	public void SlateAddBACNETObject(int ObjectNumber, String sObjectName, String sObjectDesc, String sObjectPointName, int ObjectType, String sModReg, int ObjectUnits, float fRelinquish, int iPriority) {
		BACNETObjectData objBACnet;
		// Six-digit zero padding keeps TreeMap keys in numeric order, e.g. 100001 stays "100001"
		// and 42 becomes "000042".
		DecimalFormat df4 = new DecimalFormat("000000");
		String sObjectNumber = "";

		// Units of 0 are replaced by 256 before the object is stored, so a zero never reaches
		// BACNETObjectData.
		if ( ObjectUnits == 0 )
			ObjectUnits = 256;

		// Add BACnet Object to TempList...
		objBACnet = new BACNETObjectData(ObjectNumber, sObjectName, sObjectDesc, ObjectType, sModReg, ObjectUnits);

		objBACnet.iPriorityValue = iPriority;
		objBACnet.fRelinquishValue = fRelinquish;
		// Add BACnet Object to Slate BACnet Object Array...
		SlateBACNETData.add(objBACnet);

		// Add BACnet Object Reference to SMap...
		sObjectNumber = df4.format(ObjectNumber);
		// The table value is the index of this object in SlateBACNETData, valid because the
		// counter is incremented only after the add; a repeated object number overwrites the
		// earlier index.
		SlateBACNETTable.put(sObjectNumber, Integer.toString(SlateBACNETObjectCounter));

		// Add Also to Name List, if needed
		if(sObjectPointName.length() > 0)
			SlateBACNETObjectNames.put(sObjectPointName, Integer.toString(SlateBACNETObjectCounter));

		// Increment the Object Counter...
		SlateBACNETObjectCounter++;
	}



	private void updateComponentsLinkedToLEDSlot(BComponent trgComponent) {

		if(trgComponent instanceof BOutputPoint){

			int iPointType = ((BOutputPoint)trgComponent).getInternalTypeOfObject().getOrdinal();

			// Only these output point types are collected as linked to the LED slot
			if( iPointType == 52 ||
					iPointType == 53){

				arrCompLinedToLEDSlot.add(trgComponent);
			}
		}
	}


	private void udpateWMLinkedCompArray(BComponent srcComponent, BComponent trgComponent ){

		// Matched by type name, so any type sharing the wall module's name counts.
		if(trgComponent.getType().getTypeName().equals(BWallModule.TYPE.getTypeName()) ){

			arrCompLinedToWM.add(srcComponent.getSlotPathOrd());

		}
	}

	/** Method to list all the used source slots in control logic. This method
	 * check for the type  of  components before adding to the list.
	 *
	 * @param device */

	private void fillUsedSlotList(ISpyderDevice device) {


		// Rebuilt from scratch on each call; keys are "slotPathOrd.slotName" of the resolved
		// source.
		mapSourceSlots = new HashMap<String, Slot>();
		BApplicationManager objApplicationManager =  new BApplicationManager();



		BApplicationLogic objApplicationLogic = (BApplicationLogic)((BComponent) device).get("ControlProgram");
		BComponent blocks[] = objApplicationLogic.getListOfBlocksInLogic();

		// Both arrays are reset here, so the helper methods that add to them must only run from
		// this loop.
		arrCompLinedToLEDSlot = new Array(BComponent.class);
		arrCompLinedToWM = new Array(BOrd.class);

		for (int i = 0; i < blocks.length; i++) {

			BComponent objComponent = (BComponent)blocks[i];

			Slot[] slots = objComponent.getSlotsArray();
			for (int j = 0; j < slots.length; j++) {
				BLink[] links = objComponent.getLinks(slots[j]);
				for(int k = 0; k<links.length;k++){

					String srcSlotName = null;
					BComponent srcComponent = null;
					BComponent trgComponent = null;
					Slot srcSlot = null;
					boolean isInvalidIO = false;

					// Any failure resolving a link leaves srcSlot null, so that link is silently
					// skipped.
					try{
						srcComponent = objApplicationManager.getActualSourceComponent(links[k],objComponent,slots[j].getName());
						trgComponent = objApplicationManager.getActualTargetComponent(links[k].getKnob(),objComponent);

						// Links into IO points marked invalid are excluded from the used-slot map.
						if (trgComponent instanceof BIOPointInterface && ((BIOPointInterface) trgComponent).isPointInvalid()) {
							isInvalidIO = true;
						}

						if(null != srcComponent) {
							srcSlotName = objApplicationManager.getActualSourceSlotName(links[k],objComponent,slots[j].getName());
						}

						if(null != srcSlotName) {
							srcSlot =  srcComponent.getSlot(srcSlotName);
						}
					}
					catch(Exception e){
						BUtilityClass.LOG.trace("BCompilation: Unresolved Exception is thrown as the link is not valid.");
						// if its invalid link.
					}

					if( null!= srcSlot && !isInvalidIO) {

						mapSourceSlots.put( srcComponent.getSlotPathOrd()+"."+ srcSlotName, srcSlot);

						if(srcComponent.getType().getTypeName().equalsIgnoreCase(BWallModule.TYPE.getTypeName())) {
							if(srcSlotName.equalsIgnoreCase("LED")) {
								updateComponentsLinkedToLEDSlot(objComponent);
							}
						}
						/** Checks for the overriding capable control logic.*/
						if(null == compLinkedToOverrideSlotPath)
							compLinkedToOverrideSlotPath = BUtilityClass.isOverrideSlotLinkedToIO(srcComponent,slots[j].getName(),objComponent);

						/** To Identify the components linked to WallModule properties*/
						udpateWMLinkedCompArray(srcComponent,objComponent);
					}
				}
			}
		}
	}

	/** Method to collect every thing related to slate
	 * @param ISpyderDevice device
	 * @param int iFwModel
	 * @throws Exception */
	@Override
	public void generateNetworkObjects(ISpyderDevice device, int iFwModel) throws Exception {

		objDevice = device;
		// Must run after objDevice is set, since initialization reads the device.
		this.initialize();

		objNetworkCompiler.generateNetworkObjects(this, iFwModel);

	}

	@Override
	public void compile(BDevice objParent, int iFwModel, boolean forceCompile) throws Exception {

		// bCompile is AND-ed with every stage result, so one failing stage leaves it false while
		// later stages still run and log their own outcome.
		boolean bCompile = true;

		// Without a station name every file path below would contain "null", so nothing is
		// compiled or logged.
		if(sStationName == null)
			return;

		try {

			// Clear Out the Compile Debugging File...
			DebugClear();

			DebugOut("");
			DebugOut("Compiling with Slate AX Tool Version " + NiagaraVersionHelper.getToolVersion());
			DebugOut("");
			DebugOut("Starting Slate Device Compiling...");
			DebugOut("");

			// Init the Slate Compiler Variables...
			InitSlateCompileVars();

			objDevice=(ISpyderDevice)objParent;
			this.iFwModel=iFwModel;
			// Initialize.
			bCompile &= this.initialize();
			// The network compiler must run preCompile before the input stages, since they call
			// compileNetworkInputs on it.
			objNetworkCompiler.preCompile(this);

			strApplicationUUID = objDevice.getAppUUID();

			// Compile Modulating Inputs
			DebugOut("Compile Modulating Inputs...");
			setJobStatusText("Compiling Modulating Inputs...");
			bCompile &= compileModulatingInputs();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Modulating Inputs");
			}


			// Compile Binary Inputs
			DebugOut("");
			DebugOut("Compile Binary Inputs...");
			setJobStatusText("Compiling Binary Inputs...");
			bCompile &= compileBinaryInputs();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Binary Inputs");
			}




			// Compile Network Inputs
			DebugOut("");
			DebugOut("Compile Network Inputs...");
			setJobStatusText("Compiling Network Inputs...");
			bCompile &= objNetworkCompiler.compileNetworkInputs();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Network Inputs");
			}

			// Compile Function Blocks

			DebugOut("");
			DebugOut("Compile Function Blocks...");
			setJobStatusText("Compiling Function Blocks...");
			bCompile &= compileFunctionBlocks();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Function Blocks");
			}




			// Compile Network Outputs
			DebugOut("");
			DebugOut("Compile Network Outputs...");
			setJobStatusText("Compiling Network Outputs...");
			bCompile &= objNetworkCompiler.compileNetworkOutputs();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Network Outputs");
			}

			// Compile Binary Outputs

			DebugOut("");
			DebugOut("Compile Binary Outputs...");
			setJobStatusText("Compiling Binary Outputs...");
			bCompile &= compileBinaryOutputs();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Binary Outputs");
			}

			// compile Modulating Outputs

			DebugOut("");
			DebugOut("Compile Modulating Outputs...");
			setJobStatusText("Compiling Modulating Outputs...");
			bCompile &= compileModulatingOutputs();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Modulating Outputs");
			}


			// Compile AnalogOutputs Mode

			DebugOut("");
			DebugOut("Compile Analog Outputs...");
			setJobStatusText("Compiling Analog Outputs...");
			bCompile &= compileAnalogOutputMode();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Analog Outputs");
			}


			// Update Job Status;
			setJobProgress(40);

			// Compile Control Variable Store

			DebugOut("");
			DebugOut("Compile Control Variables Store...");
			setJobStatusText("Compiling Control Variables..");
			bCompile &= compileControlVariablesStore();
			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Control Variables");
			}

			// Update Job Status;
			setJobProgress(45);


			// Save Old Compiled Data...
			ISpyderDataManager objSpyderDataManager = objDevice.getSpyderDataManager();

			// The previously compiled blob list is captured before postCompile so the old data is
			// still reachable after the network objects are rebuilt.
			oldBlobList = objSpyderDataManager.getCompiledData();

			// Post NetworkCompilation

			DebugOut("");
			DebugOut("Compile Network Objects...");
			setJobStatusText("Compiling Network Objects..");

			try {
				bCompile &= objNetworkCompiler.postCompile(tx);
			} catch(Exception e) {
				// A failing network-object stage is logged with a size-specific line when its
				// message mentions "row1000", then rethrown so the outer handler reports it; the
				// remaining stages are skipped.
				if(e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("row1000")) {
					DebugOut("Internal Wiresheet Error: Too many Network Objects - more than 1000.");
				} else {
					DebugOut("Internal Wiresheet Error: Network Objects");
				}

				// Wrapping keeps the original exception as the cause; the outer catch then turns
				// it into a LocalizableRuntimeException carrying this wrapper's message.
				throw new Exception(e);
			}

			if (bCompile == true) {
				DebugOut("bCompile = true");
			} else {
				DebugOut("bCompile = false");
				DebugOut("Internal Wiresheet Error: Network Objects");
			}




			objDevice.setCompiledFwModel(iFwModel);


			((Transaction)tx).commit();

			// Compile the Slate Builder

			DebugOut("");
			CompileSlate(objDevice.getRunExternal());

			// A failed stage or errors from the Slate builder delete the build output, mark the job
			// failed and throw; warnings only change the status text.
			if(SlateCompilerErrors || !bCompile) {
				DebugOut("Compile Slate Completed with Errors.");
				DebugErrorOut("Compile Slate Completed with Errors.");

				// Delete Binary and ALG files...
				DeleteBuildFile();

				job.setJobState(BJobState.failed);
				// This throw is caught by the handler below and rethrown with its message, and
				// cleanup runs in every case.
				throw new LocalizableRuntimeException("honeywellSLATEtool", BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
			} else if(SlateCompilerWarnings) {
				DebugOut("Compile Slate Completed with Warnings.");
				DebugErrorOut("Compile Slate Completed with Warnings.");

				// Compiled with Warnings...
				setJobStatusText("Build System Completed with Warnings");
			} else {
				DebugOut("Compile Slate Complete.");
				DebugErrorOut("Compile Slate Complete.");

				// Compiled with No Warnings or Errors...
				setJobStatusText("Build System Completed Successfully");
			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace("BCompilation - Failed",e);
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), e.getMessage());

		} finally {
			// Clean Up...
			cleanup();
		}
	}
}
