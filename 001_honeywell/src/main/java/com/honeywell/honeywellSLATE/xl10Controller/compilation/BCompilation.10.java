package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BDigitalOutputBehaviourEnum;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescription;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescriptionStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.batchJob.BValueList;
import javax.baja.job.BJob;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;
import javax.baja.xml.XElem;

public class BCompilation extends BComponent implements ICompiler {

	public XElem xmlPvidTempMap;
	public XElem xmlFBTempMap;
	public XElem xmlBlockTempMap;
	public XElem xmlIOBlocks;
	public XElem xmlPvidMap;
	public XElem xmlFBMap;
	public XElem xmlFBBindingsRoot;
	public XElem xmlSlateModuleListDoc;
	public XElem xmlSlateModuleTypesDoc;
	public XElem xmlSlateModuleDoc;
	public XElem xmlSlateMRDoc;
	public Hashtable SlateMRTypes;
	public Hashtable FBBindingTable;
	public Hashtable FBPIDTable;
	public Hashtable SlateFBPIDTable;
	public Hashtable SlateFBMAPTable;
	public Hashtable SlateModuleTypes;
	public Hashtable SlateBACNETObjectNames;
	public Map SlateMRTable;
	public Map SlateFeatureTable;
	public Map SlateMRWeb;
	public Map SlateBACNETTable;
	public ArrayList SlateMRModData;
	public ArrayList SlateMRSectionData;
	public ArrayList SlateMRRegisterData;
	public ArrayList SlateNVData;
	public ArrayList SlateConstantData;
	public ArrayList SlateBACNETData;
	public int SlatePVIDStart;
	public int SlatePVIDCounter;
	public int SlateMRStart;
	public int SlateMRCounter;
	public int SlateTotalMRCount;
	public int SlateFBCounter;
	public int SlatePVIDStoreTableCounter;
	public int SlateConstantTableCounter;
	public int SlateMRTableCounter;
	public int SlateNVRAMTableCounter;
	public int SlateBACNETObjectCounter;
	public int SlateAutoBACNETObjectCounter;
	public long SlateMRramCounter;
	public int SlateTotalSections;
	public int SlateTotalRegisters;
	public boolean SlateCompiled;
	public boolean SlateCompilerErrors;
	public boolean SlateCompilerWarnings;
	// for debug
	boolean DebugTrace;
	protected BBitSet dataModifiedFlag;
	public BValueList oldBlobList;
	public int calOffsetIndex;
	public BSpyderCompileUtility objSpyderCompileUtility;
	public BBlob blobClearGUID;
	public BBlob blobAppGUID;
	private BJob job;
	public ISpyderDevice objDevice;
	public IControllerSpecificInfo objModelParser;
	public SpyderUnits spyderUnits;
	public Context tx;
	private String compLinkedToOverrideSlotPath;
	private Array arrCompLinedToLEDSlot;
	private Array arrCompLinedToWM;
	public BIApplication objApplication;
	Map mapOptimizeParams;
	public Map mapNamePVID;
	// For unit configurations
	public int nStartUnitIndex;
	public INetworkCompilationInterface objNetworkCompiler;
	public UnitConfigurationDescriptionStore objUnitConfigStore;
	public FloatingMotorConfigurationStore objFloatingMotorConfigurationStore;
	public int nUnitConfigIndex;
	public int nUsedInUnit;
	public int nFloatingMotorIndex;
	int nMaxUnits;
	int nAnalogOutputMode;
	public BIApplicationManager objApplicationManager;
	public Map mapSourceSlots;
	public IChecksumCRCGenerator checksumCRCGenerator;
	public BBlob[] arrBlob;
	private BITerminalAssignmentHandler objTerminalAssignmentHandler;
	public ModelInfo objModelInfo;
	private int iFwModel;
	public static final Type TYPE;

	protected void configureFloatingMotor (BModulatingOutput output, int nOpenOutput, int nCloseOutput) {
		// Configure the open and close outputs of the floating motor and set the PVID of the output point.
		BComponent outComp = (BComponent) output.getParent();

		//Configure digitaloutput
		configureDigitalOutput(null, nOpenOutput, output, BDigitalOutputBehaviourEnum.DO_Direct);
		configureDigitalOutput(null, nCloseOutput, output, BDigitalOutputBehaviourEnum.DO_Direct);

		// Write to FloatingMotorConfiguration
		FloatingMotorConfiguration floatingMotorConfiguration = new FloatingMotorConfiguration(objDevice,objModelInfo);
		BInteger inputPVID = null;
		int nInputPVID = 0;
		// Float seconds are truncated to an int before scaling by 10, so a travel time of 90.7 is
		// stored as 900, not 907.
		int travelTime = ((BFloat) output.get("TravelTime")).getInt() * 10;
		int powerDelaTime = ((BFloat) output.get("PowerupDelay")).getInt() * 10;
		BBoolean motorAction = (BBoolean) output.get("MotorAction");
		BDynamicEnum powerUpSynctype = BDynamicEnum.make(((BInteger) output.get("PowerupSyncType")).getInt(), BIOComponent.ioCommonInfo.getIOEnumRange("ModOpPowerupSyncType"));
		BDynamicEnum autoSyncType = BDynamicEnum.make(((BInteger) output.get("AutoSyncType")).getInt(), BIOComponent.ioCommonInfo.getIOEnumRange("ModOpAutoSyncType"));
		// The auto-sync interval is truncated to an int but, unlike the two times above, is not
		// scaled by 10.
		int autoSyncInterval = ((BFloat) output.get("AutoSyncInterval")).getInt();
		// Get Input PVID
		Slot slotInSlot = outComp.getSlot("in");
		// The output point's PVID is taken from whatever feeds its "in" slot, so the floating
		// motor and the point share the source's PVID.
		nInputPVID = getPVIDFromSource(outComp,slotInSlot);
		inputPVID = BInteger.make(nInputPVID);

		floatingMotorConfiguration.setNPVID(inputPVID.getInt());

		((BOutputPoint)outComp).setPVID(inputPVID.getInt(), tx);

		// Set TravalTime,PowerDelayTime,OpenOutPut,CloseOutPut,ActionType,POwerUpSyncType,AutoSyncTime and
		// AutoSyncType to FloatingMotorConfiguration instance.

		floatingMotorConfiguration.setTravelTime(travelTime);
		floatingMotorConfiguration.setPowerUpDelayTime(powerDelaTime);
		floatingMotorConfiguration.setCloseOutput(nCloseOutput);
		floatingMotorConfiguration.setOpenOutput(nOpenOutput);
		// The stored flag is the inverse of MotorAction, so a false MotorAction means reverse
		// action.
		floatingMotorConfiguration.setReverseAction(!motorAction.getBoolean());
		floatingMotorConfiguration.setPowerUpSync(BDynamicEnum.make(powerUpSynctype));
		floatingMotorConfiguration.setAutoSync(BDynamicEnum.make(autoSyncType));
		floatingMotorConfiguration.setAutoSyncInterval(autoSyncInterval);
		// Relay models use a drive resolution of 10.0 and all other models use 1.0.
		if (BUtilityClass.isSpyderRelayModel(objApplication.getControllerModel())) {
			floatingMotorConfiguration.setDriveResolution(10.0F);
		}
		else {
			floatingMotorConfiguration.setDriveResolution(1.0F);
		}
		// Write data to FloatingMotorConfigurationStore
		objFloatingMotorConfigurationStore.setFloatingMotorConfiguration(nFloatingMotorIndex,floatingMotorConfiguration);
		// Each call consumes the next store slot, so floating motors are stored in the order they
		// are configured.
		nFloatingMotorIndex++;
	}

	// To get the index of UnitId for a given range
	public int getUnitIdIndex(float fLowRange, float fHighRange, float fLowLimit, float fHighLimit) {
		int iIndex = -1;
		UnitConfigurationDescription unitConfigDesc = null;

		// Check if the given range exists already in the unit descriptor array and
		// returns the index if it exists.
		for (int i = nStartUnitIndex; i < nUnitConfigIndex; i++) {
			unitConfigDesc = (UnitConfigurationDescription) objUnitConfigStore.getDataItem(i);
			// if any entry present , then check Parameters and return the valaue
			if (unitConfigDesc != null) {
				if ((unitConfigDesc.getLow() == fLowRange) && (unitConfigDesc.getHigh()== fHighRange) && (unitConfigDesc.getLowLimit() == fLowLimit) && (unitConfigDesc.getHighLimit() == fHighLimit)) {
					return i;
				}
			}
		}

		// New entries are allowed only while fewer than nMaxUnits slots starting at
		// nStartUnitIndex are in use; once that range is full the method returns -1 and callers
		// get no unit id.
		if(nUnitConfigIndex < nStartUnitIndex + nMaxUnits) {
			UnitConfigurationDescription desc = new UnitConfigurationDescription();

			// Going through Double.toString and back gives the same float value, so the stored
			// bounds equal the inputs.
			desc.setLow(Float.parseFloat(Double.toString(fLowRange)));
			desc.setHigh(Float.parseFloat(Double.toString(fHighRange)));
			desc.setLowLimit(Float.parseFloat(Double.toString(fLowLimit)));
			desc.setHighLimit(Float.parseFloat(Double.toString(fHighLimit)));
			int j = -1;
			// If nUnitConfigIndex is greater than nUsedInUnit, look for a free unitId to reuse.
			if (nUnitConfigIndex > nUsedInUnit) {

				// Scanning store items 1..nUnitConfigIndex finds the first empty slot; the
				// returned id is j + 1 because the probe is offset by one. For example, if item 3
				// is the first null, j is 2 and the method returns 3.
				for (int i = 0; i < nUnitConfigIndex; i++) {
					if (objUnitConfigStore.getDataItem(i + 1) == null) {
						j = i;
						break;
					}
				}
				if (j != -1) {
					// On reuse the descriptor is appended with addData rather than placed at index
					// j + 1, and nUnitConfigIndex is not advanced.
					objUnitConfigStore.addData(desc);
					nUsedInUnit++;
					return (j + 1);
				}
			}
			objUnitConfigStore.setUnitConfigurationDesc(nUnitConfigIndex, desc);
			nUsedInUnit++;
			// Returns the index just used and then advances it, so the next new range takes the
			// following slot.
			return nUnitConfigIndex++;
		}
		else {
			iIndex = -1;
		}

		return iIndex;
	}

	public void addPVIDToMap(String nameOfTheSlot, int nTransientPvid) {
		Integer slotName = nTransientPvid;
		mapNamePVID.put(nameOfTheSlot, slotName);
	}

	// Offset, count and index of a linearization section.
	class Linearization {
		int nOffset;
		int nCount;
		int nIndex;

		Linearization() {
		}
	}

	/**
	 * Returns the PVID already recorded for an identical parameter value, or -1 after recording
	 * nPvid as the owner of a value seen for the first time. The empty-map branch behaves the same
	 * as the general miss branch.
	 */
	private final int getParamValue(Float paramValue, int nPvid) {
		if (mapOptimizeParams.size() == 0) {
			mapOptimizeParams.put(paramValue, new Integer(nPvid));
			return -1;
		} else {
			if (mapOptimizeParams.containsKey(paramValue)) {
				Integer pvidValue = (Integer) mapOptimizeParams
						.get(paramValue);
				return pvidValue;
			} else {
				mapOptimizeParams.put(paramValue, new Integer(nPvid));
				return -1;
			}
		}
	}

	// Removes all spaces from the given string.
	private final String trimSpaces(String str) {
		try {
			int index = 0;
			while ((index = str.indexOf((char)32)) != -1) {
				StringBuffer	strContext= new StringBuffer(str);
				strContext.deleteCharAt(index);// Removing first white space found
				str = (strContext).toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),e.getMessage());
		}
		return str;
	}


	/**
	 * Returns true as soon as any link resolves to an actual source component, and false for an
	 * empty array or when none resolve. The application manager is looked up lazily and cached.
	 */
	public boolean validateLinks(BLink[] links, BComponent openWebSheetComp) {
		if (objApplicationManager == null) {
			objApplicationManager = getApplicationManager();
		}
		for (int i = 0; i < links.length; i++) {
			BComponent sourceComp = objApplicationManager.getActualSourceComponent(links[i], openWebSheetComp, links[i].getTargetSlotName());

			if (sourceComp != null) {
				return true;
			}
		}
		return false;

	}
	public BITerminalAssignmentHandler getTerminalAssigmentHandler() {
		return objTerminalAssignmentHandler;
	}
	public BIApplicationManager getApplicationManager() {
		return BUtilityClass.getModelFactoryReference(objApplication.getControllerModel()).getApplicationManager();
	}
	public void setDeviceObject(ISpyderDevice device) {
		objDevice = device;
	}
	/**
	 * Order matters: GUID, parameter, config and proxy binaries are generated in sequence, each
	 * updating arrBlob and dataModifiedFlag. Any exception logs a trace and returns false,
	 * skipping both the modified-flag write-back and storeCompiledData.
	 */
	public boolean generateBinaries(ISpyderCompile compilableObject, boolean addToQueue) {
		boolean status = true;
		ISpyderDataManager objSpyderDataManager = ((ISpyderDevice)compilableObject).getSpyderDataManager();
		// dataModifiedFlag and oldBlobList are held in fields because updateCompiledDataList reads
		// and updates them during each generate step.
		dataModifiedFlag = compilableObject.getBinaryModified();
		oldBlobList = objSpyderDataManager.getCompiledData();
		try {
			generateGUIDBinaries(compilableObject,true);
			generateParamBinaries(compilableObject,oldBlobList, addToQueue);
			generateConfigBinaries(compilableObject,oldBlobList, addToQueue);
			generateProxyBinaries(compilableObject);
			compilableObject.setBinaryModified(dataModifiedFlag);
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception - ",ex);
			return false;
		}
		objSpyderDataManager.storeCompiledData(arrBlob);// Binaries
		return status;
	}

	protected void generateProxyBinaries(ISpyderCompile compilableObject) {}

	/**
	 * The app GUID binary always goes in blob slot 32; addToQueue only controls whether it is
	 * written into arrBlob and change-tracked.
	 */
	protected void generateGUIDBinaries(ISpyderCompile compilableObject, boolean addToQueue) {
		//Generate guid binaries
		String appGUID  = objDevice.getAppUUID();
		BBlob newAppGUIDBinary = null;
		byte[] appGUIDByteArray = null;
		appGUIDByteArray = objNetworkCompiler.getGUIDByteArray((ISpyderCompile)objDevice, appGUID);
		newAppGUIDBinary = BBlob.make(appGUIDByteArray);
		blobAppGUID = newAppGUIDBinary;
		if(addToQueue) {
			updateCompiledDataList(BBlob.make(appGUIDByteArray),32);
		}
	}

	protected void generateConfigBinaries(ISpyderCompile compilableObject, BValueList oldBlobList, boolean addToQueue) {
		objNetworkCompiler.generateConfigBinaries(compilableObject, oldBlobList, addToQueue);
	}

	protected void generateParamBinaries(ISpyderCompile compilableObject, BValueList oldBlobList,
			boolean addToQueue) {
		objNetworkCompiler.generateParamBinaries(compilableObject,oldBlobList, addToQueue);
	}

	/**
	 * Stores the new binary at the given index, or keeps the old one if it is unchanged.
	 * @param newBlobValue new binary
	 * @param blobIndex index of the binary
	 */
	public void updateCompiledDataList(BBlob newBlobValue, int blobIndex) {
		BBlob oldBlobValue = null;
		if(oldBlobList == null) {
			arrBlob[blobIndex] = newBlobValue;
			dataModifiedFlag = BUtilityClass.makeBitSet(dataModifiedFlag,blobIndex, true);
			return;
		}
		oldBlobValue = (BBlob) oldBlobList.get(blobIndex);
		dataModifiedFlag = BSpyderCompileUtility.compareBytesAndUpdateFlag(oldBlobValue, newBlobValue, blobIndex, dataModifiedFlag);
		//If binary are not modified assign the value of old binaries else assign the new value.
		if (BUtilityClass.getBit(dataModifiedFlag, blobIndex)) {
			arrBlob[blobIndex] = newBlobValue;
		}
		else {
			arrBlob[blobIndex] = oldBlobValue;
		}
	}


	public void setFwModel(int firmwareModel) {
		iFwModel = firmwareModel;
	}
	public void setJob(BJob job) {
		this.job = job;
	}

	private final void setJobProgress(int nProgress) 
	{
		if (job != null) {
			job.setProgress(nProgress);
		}
	}
	/**
	 * Any failure, including a null job, is silently ignored, unlike setJobProgress which checks
	 * for null explicitly.
	 */
	private final void setJobStatusText(String sStatus) {
		try {
			job.set("StatusText", BString.make(sStatus));
		}
		catch(Exception e){
		}
	}


	/**
	 * When isScalar is false, type is expected to name an array class, and its component type is
	 * returned. For example, "[I" yields int.
	 */
	static Class loadClass(String type, boolean isScalar) {
		try {
			Class cls = Class.forName(type);
			if (!isScalar) {
				cls = cls.getComponentType();
			}
			return cls;
		} catch (ClassNotFoundException e) {
			String msg = e.getMessage();
			// A missing class is reported as an Error rather than a checked exception.
			throw new NoClassDefFoundError(msg);
		}
	}


	/**
	 * Sets the initial values of the fields.
	 */
	private final void initialize() {
		xmlPvidTempMap = null;
		xmlFBTempMap = null;
		xmlBlockTempMap = null;
		xmlIOBlocks = null;
		xmlPvidMap = null;
		xmlFBMap = null;
		xmlFBBindingsRoot = null;
		xmlSlateModuleListDoc = null;
		xmlSlateModuleTypesDoc = null;
		xmlSlateModuleDoc = null;
		xmlSlateMRDoc = null;
		SlateMRTypes = new Hashtable();
		FBBindingTable = new Hashtable();
		FBPIDTable = new Hashtable();
		SlateFBPIDTable = new Hashtable();
		SlateFBMAPTable = new Hashtable();
		SlateModuleTypes = new Hashtable();
		SlateBACNETObjectNames = new Hashtable();
		SlateMRTable = new TreeMap();
		SlateFeatureTable = new TreeMap();
		SlateMRWeb = new TreeMap();
		SlateBACNETTable = new TreeMap();
		SlateMRModData = new ArrayList();
		SlateMRSectionData = new ArrayList();
		SlateMRRegisterData = new ArrayList();
		SlateNVData = new ArrayList();
		SlateConstantData = new ArrayList();
		SlateBACNETData = new ArrayList();
		SlatePVIDStart = 1;
		SlatePVIDCounter = 0;
		// MR numbering starts at 1000 while PVID numbering starts at 1.
		SlateMRStart = 1000;
		SlateMRCounter = 0;
		SlateTotalMRCount = 0;
		SlateFBCounter = 0;
		SlatePVIDStoreTableCounter = 0;
		SlateConstantTableCounter = 0;
		SlateMRTableCounter = 0;
		SlateNVRAMTableCounter = 0;
		SlateBACNETObjectCounter = 0;
		SlateAutoBACNETObjectCounter = 0;
		SlateMRramCounter = 1;
		SlateTotalSections = 0;
		SlateTotalRegisters = 0;
		SlateCompiled = false;
		SlateCompilerErrors = false;
		SlateCompilerWarnings = false;
		DebugTrace = true;
		dataModifiedFlag = null;
		oldBlobList = null;
		calOffsetIndex = 0;
		objSpyderCompileUtility = null;
		blobClearGUID = null;
		blobAppGUID = null;
		job = null;
		objModelParser = null;
		spyderUnits = SpyderUnits.getInstance();
		tx = null;
		compLinkedToOverrideSlotPath = null;
		arrCompLinedToLEDSlot = null;
		arrCompLinedToWM =null;
		nAnalogOutputMode =0;
		objApplicationManager = null;
		mapSourceSlots = null;
		checksumCRCGenerator = null;
		// 37 blob slots are allocated; indexes used in updateCompiledDataList, such as 32 for the
		// app GUID, must stay within this size.
		arrBlob = new BBlob[37];
		objTerminalAssignmentHandler = null;
		objModelInfo = null;
		iFwModel = -1;
	}

	/**
	 * Default constructor
	 */
	public BCompilation() {
		super();
		this.initialize();
	}


	public class MR_SectionData {
		public int iStartingReg;
		public int iEndingReg;
		public int iIndex;

		MR_SectionData(int iStartReg, int iEndReg, int iIndex) {
			iStartingReg = iStartReg;
			iEndingReg = iEndReg;
			this.iIndex = iIndex;
		}
	}


	public class MR_ModuleData {
		public int iRegisterCount;
		public int iSectionCount;
		public int iIndex;
		public String sModuleName;
		public String sModuleType;
		MR_ModuleData(int iRegCnt, int iSectCnt, int iIndex) {
			iRegisterCount = iRegCnt;
			iSectionCount = iSectCnt;
			this.iIndex = iIndex;
		}
	}


	public class MR_RegisterData {
		public int iModuleNumber;
		public int iRegisterNumber;
		public long RamOffset;
		public int iDataType;
		public int iSize;
		public int iAccess;
		public int iFlags;
		public String sName;
		public String sCategory;

		MR_RegisterData() {
			this.iModuleNumber = 0;
			this.iRegisterNumber = 0;
			this.RamOffset = 0;
			this.iDataType = 0;
			this.iSize = 0;
			this.iAccess = 0;
			this.iFlags = 0;
			this.sName = "";
			this.sCategory = "";
		}

		MR_RegisterData(int iModNum, int iRegNum, long Offset, int iDataType, int iSize, int iAccess, int iFlags, String sName, String sCategory) {
			this.iModuleNumber = iModNum;
			this.iRegisterNumber = iRegNum;
			this.RamOffset = Offset;
			this.iDataType = iDataType;
			this.iSize = iSize;
			this.iAccess = iAccess;
			this.iFlags = iFlags;
			this.sName = sName;
			this.sCategory = sCategory;
		}
	}

	public class BACNETObjectData {

		public int iObjectNumber;
		public String sObjectName;
		public String sObjectDesc;
		public int iObjectType;
		public int iObjectUnits;
		public String sModReg;
		public int iModReg;
		public float fRelinquishValue;
		public int iPriorityValue;

		BACNETObjectData(int iObjNumber ,String sObjName, String sObjDesc, int iObjType, String sModReg, int iObjUnits) {
			this.iObjectNumber = iObjNumber;
			this.sObjectName = sObjName;
			this.sObjectDesc = sObjDesc;
			this.iObjectType = iObjType;
			this.sModReg = sModReg;
			this.iObjectUnits = iObjUnits;
			this.iModReg = 0;
			this.fRelinquishValue = 0;
			// Every BACnet object starts at priority 12 with a relinquish value of 0 until
			// changed.
			this.iPriorityValue = 12;
		}
	}


}
