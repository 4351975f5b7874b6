/*
 * Compiles the BACnet network objects of a controller application into configuration stores and
 * binary images, and hands them to the main compiler. preCompile or compileNetworkInputsForOD
 * first calls initialize, which gathers the mandatory, fixed and custom network objects and
 * creates fresh NV config, SV map and SV config stores. compileNetworkInputs then assigns PVIDs
 * and registers BACnet objects on the shared BSpyderIICompilation, and postCompile adds one NV
 * configuration row per object field. generateConfigBinaries and generateParamBinaries serialize
 * each store behind a 4-byte header that holds its length and CRC, and pass it on by store index.
 * Many helpers share the flash layout offsets kept in fields, so they must run in a set order.
 */
package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.ITimeObject;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvMapStore;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSpyderOnlineUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.manager.SpyderDataManager;
import javax.baja.control.BNumericPoint;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BString;
import javax.baja.sys.Slot;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ISpyderDatatype;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BLink;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkThrottlingInterval;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVMapConfiguration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfiguration;
import javax.baja.sys.Flags;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalInput;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BFileHeaderForBOAC;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectProperty;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectSetupHeader;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPointRangeDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BStateTextPropDesc;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import javax.baja.sys.Clock;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BConstantPropVal;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BObjectListEntry;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPropGenDesc;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPropGenDescLim;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BStateTextDesc;
import java.util.Iterator;
import java.util.Set;
import com.honeywell.bacnetSLATE.networkInterface.IPriorityArray;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBOACConstantsAndStrings;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BFlashString;
import javax.baja.sys.BEnumRange;
import javax.baja.units.BUnit;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.BChecksumGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import java.io.FileWriter;
import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBlob;
import javax.baja.util.Version;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.download.BacnetDebugFileWriter;

/**
 * Runs as a hidden child named NetworkCompiler of the main compiler and keeps the whole compile
 * state in instance fields. Only the constructor zeroes the offsets and counters, through
 * resetState. initialize replaces the object lists and stores but leaves the NV config, SV map and
 * SV config counters alone, so each counter continues from the value it already held.
 */
public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{
    /**
     * Alarm ID that means no alarm slot. The descriptor code writes the same value, as 0xFF or
     * 255f, for objects that get no alarm map entry.
     */
    private static final int INVALID_ALARM_ID 		= 0xFF;
    /**
     * Matches the 255 ordinals, 1 to 255, that getStateTexts scans when it copies the state texts
     * of a multistate object.
     */
    private static final int MAX_STATES_FOR_MSV 	= 255;
    /**
     * One per object group. offsetsToRD holds nine range descriptor offsets, and
     * getLocalObjectSetupHeader copies exactly nine into the setup header.
     */
    private static final int NUMBER_OF_BACNET_TYPES = 9;
    /**
     * Byte offset of the first group's range descriptors. initialize stores 68 in offsetsToRD[0],
     * and getBOACFileSize starts its size sum at 68.
     */
    private static final int OFFSET_TO_FIRST_RANGE_DESCRIPTOR = 68;
    /**
     * Byte length of a float constant. addConstantsToMap treats a constant of length 4 as a float
     * and files it in objFloatConstantsMap.
     */
    private static final int SIZE_OF_FLOAT = 4;
    /**
     * Byte length of a one-byte constant, such as the OutOfService value that
     * getOutOfServiceObject builds.
     */
    private static final int SIZE_OF_BYTE = 1;
    /**
     * Length given to unit constants by getObjUnitsValue and getUnitLessObject. addConstantsToMap
     * files constants of length 6 in objUnitConstantMap.
     */
    private static final int SIZE_OF_UNIT = 6;
    /**
     * Bytes per object list entry. The flash layout and getBOACFileSize both reserve 8 bytes for
     * each BACnet object.
     */
    private static final int LENGTH_OF_OBJ_LIST_ENTRY_OBJECT = 8;
    /**
     * Offset that getBOACFileHeaderObject writes into the BOAC file header as the SV configuration
     * offset.
     */
    private static final int OFFSET_TO_SV_CONFIG = 38;
    /**
     * Offset that getBOACFileHeaderObject writes into the BOAC file header for the local object
     * setup header.
     */
    private static final int OFFSET_TO_LOCAL_OBJECT_SETUP_HEADER = 16;
    /**
     * Bytes per range descriptor. createRangeDescriptorObject sets size 30,
     * formMapForConstantAndStringsInFlash adds 2 * 15 per descriptor, and getBOACFileSize divides
     * by 30 to count descriptors.
     */
    private static final int RANGE_DESCRIPTOR_LENGTH = 30;
    /**
     * 28672 is 0x7000. getPropGenDescLim adds the running SV map offset to it, so the first
     * descriptor's present value generator points at 0x7000.
     */
    private static final int SUB_RANGE_FOR_SV_MAP_OFFSET = 28672;
    private static final int SHARED_MAP_OFFSET_IN_HOST = 32;
    /**
     * GPU refresh times are divided by 5 before they become a descriptor timeout, so a refresh
     * time of 30 is stored as 6.
     */
    private static final int GPU_MULTIPLE = 5;
    /**
     * The priority slots of a priority override block are named with this prefix plus 1 to 16.
     * populateNvConfigForPhysicalOutputConnectedByPriorityOverrideBlock builds the names the same
     * way.
     */
    private static final String PRIORITY_OVERRIDE_BLOCK_SLOTS_NAME = "priority";
    /**
     * Prefix of every row name in the stores and vectors, followed by a counter, as in row0 and
     * row1.
     */
    private static final String ROW_NAME = "row";
    /**
     * Key under which a user property vector holds its EventState entry. The OutOfService, Name,
     * Units, Polarity and COV_Increment keys that follow work the same way.
     */
    private static final String EVENT_STATE = "EventState";
    private static final String OUT_OF_SERVICE = "OutOfService";
    private static final String NAME = "Name";
    private static final String UNITS = "Units";
    private static final String POLARITY = "Polarity";
    private static final String COV_INCREMENT = "COV_Increment";
    /**
     * Key of the terminator entry that closes every user property vector.
     */
    private static final String END = "END";
    private static final String DUMMY_STRING = "";

	public static final Type TYPE = Sys.loadType(BBacnetSpyderCompilation.class);
	public Type getType() {	return TYPE;}

    /**
     * These two are static and shared. Each debug print method points them at its own file in the
     * station's Debug folder and closes the writer in a finally block.
     */
    public static File objDebugFile               = null;
    public static PrintWriter objDebugFileWriter  = null;
	// CRC invalid value.
    protected static char CRC_INVALID_VALUE       = (char) -1;
    public static int TIME_FOR_UNCONFIG_SCHEDULE_EVENT = 1440; //24*60 = minutes in a day

    /**
     * initialize creates it and getObjBOACBindingsHeader returns it. generateBindingHeaderBinaries
     * builds its own separate header for the binary image.
     */
    public BBacnetBindingsHeaderFile objBindingsHeader;
////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

    public BBacnetNvConfigStore objBacnetNvConfigStore;
    /**
     * SV map rows, one per shared variable, named row plus nSvMapCounter. The store is also kept
     * as the SvMapStore child slot.
     */
    public BSvMapStore objSvMapStore;
    /**
     * SV configuration rows, counted by nSvConfigCounter and kept as the SvConfigStore child slot.
     */
    public BSvConfigStore objSvConfigStore;
	// The BVector to store the final array like String Map, Float Map , Range descriptor map etc
    public BVector objMainBOACFlashObject;
    /**
     * One BObjectListEntry per BACnet object, in the order in which populateBOACStructures visits
     * the objects.
     */
    private BVector objObjListEntryStore;
    /**
     * Float, byte and unit constants and the flash strings, each stored once. Their byte positions
     * are tracked by currOffsetInMap and the four lookup maps.
     */
    private BVector objConstantsAndFlashStrings;
    /**
     * Range descriptors of all groups. Each group is closed by an empty descriptor.
     */
    private BVector objRangeDescriptorsStore;
    /**
     * Holds only the user properties of the very first range descriptor, which sit in the image
     * before the constants area.
     */
    private BVector objFirstAIStateTextAndUserProps;
    /**
     * State text tables, user property vectors and name offset tables for every range descriptor
     * after the first.
     */
    private BVector objStateTextAndUserProps;
    /**
     * Built by getSVConfigurationObject once the SV map counters are final.
     */
    private BSVConfiguration objSvConfiguration;
	//Folder storing the Network Information.
	BINIFolder objNIFolder;
  //Spyder device object.
	BBacnetSpyder objSLATEdevice;
  //Reference to the Main compilation script
	BSpyderIICompilation	objMainCompiler;
	/**
	 * Category 1 network objects of the NI folder. compileNetworkInputObjects and
	 * getActualNetworkObject read them.
	 */
	BComponent[] arrNetworkObjects;
	/**
	 * Mandatory objects, whose PVIDs come from the mandatory table of objNVGenerator.
	 */
	BComponent[] arrMandatoryNetworkObjects;
	/**
	 * Fixed objects followed by the category 5 network objects; initialize joins the two lists.
	 */
	BComponent[] arrFixedNetworkObjects;
  //List to hold the BACnet network objects
	ArrayList alBacnetNetworkObjects = null;
	/**
	 * Reads the mandatory and fixed object definitions that the model names, and returns each
	 * field's PVID as hex text.
	 */
	private BBACnetFixedObjectGenerator objNVGenerator;
    /**
     * Lookup from unit name to unit number, used when unit constants are built.
     */
    private UnitsMap objUnitsMap;
	// Declare the data Structures to expand them latter
    private HashMap objFloatConstantsMap;
    /**
     * Maps a byte constant value to its offset inside the constants area.
     */
    private HashMap objByteConstantsMap;
    /**
     * Maps a string to its offset inside the constants area. getStringOffsetFromMap adds
     * offsetConstantsAndFlashStrings to turn that into a flash offset.
     */
    private HashMap objStringsInFlashMap;
    /**
     * Maps a unit number to its offset inside the constants area.
     */
    private HashMap objUnitConstantMap;
    /**
     * Set when the first object's user props would start at an odd offset, so one pad byte goes in
     * front of them.
     */
    private boolean paddingBytesRequiredForFirstObjectsUserProps = false;
    /**
     * Set by getCurrentOffsetInMap when the constants area ends at an odd offset, so one pad byte
     * follows it.
     */
    private boolean paddingBytesRequiredAfterConstants = false;
    /**
     * True until the first range descriptor is built. That descriptor's user props go to
     * objFirstAIStateTextAndUserProps instead of the general rows.
     */
    private boolean firstAIUserProps;
    /**
     * This flag and the next start true, so the EventState and OutOfService constants are
     * registered once. processUserPropertiesForMap clears each flag after its first add.
     */
    private boolean eventStateFlag = false;
    private boolean outOfServiceFlag = false;
    /**
     * Next NV config row number. Every method that adds an NV config row increments it, and
     * generateNvConfigStore multiplies it by the record size.
     */
    public int nNvConfigCounter;
    /**
     * Next SV map row number. populateSVMap also reads the NV config row with this same number, so
     * the two tables are filled in step.
     */
    public int nSvMapCounter;
    /**
     * SV config row count, used by generateSvConfigStore for the store length.
     */
    public int nSvConfigCounter;
	// Counters
    private int nSvmapCountForValidation = 0;
    /**
     * Number of 2-byte name and state text offsets that getBOACFileSize adds to its estimate.
     */
    private int nCountOfOffsetsToStringsForValidation = 0;
    /**
     * Number of BACnet objects reported by BSpyderOnlineUtil. The object list is sized at 8 bytes
     * per object.
     */
    private int nBacnetObjectsCounter;
    /**
     * Next row number in objConstantsAndFlashStrings.
     */
    private int nConstantsAndStringsCounter = 0;
    /**
     * Start offset of each group's range descriptors. Index 0 is set to 68, and
     * compileBOACStructuresForFlash chains the rest from it.
     */
    private int[] offsetsToRD;
    /**
     * Next free byte in the shared variable area. Every SV map row takes its position from here.
     */
    private int m_nByteCount;
    /**
     * Next override bit. It starts at 1 and grows by one for each of the 16 priority rows of an
     * output.
     */
    private int m_nBitCount;
	// The Some Offset values to map the final data into the FLASH
    private int offsetToSvMapForRangeDescriptor;
    /**
     * Start of the constants and strings area in the flash image. All constant and string offsets
     * in the maps are relative to it.
     */
    private int offsetConstantsAndFlashStrings = 0;
    /**
     * Running offset where the next state text or user property block goes. It is also written as
     * the shared variable map offset of the SV configuration.
     */
    private int offsetToStateTextAndUserProps;
    /**
     * End of the last group's range descriptors, plus 2.
     */
    private int offsetRangeDescriptorsEnd;
    /**
     * Reset to 0 before use, so the first descriptor's state text offset is written as 0.
     */
    private int offsetForFirstObjectsStateText = 0;
    /**
     * Start of the first descriptor's user props, right after the object list and any pad byte.
     */
    private int offsetForFirstObjectsUserProps = 0;
    /**
     * Start of the object list, placed after the range descriptors.
     */
    private int offsetToObjectListEntry = 0 ;
    /**
     * Next row number in objStateTextAndUserProps.
     */
    private int nStateTextAndUserPropCounter;
    /**
     * Next row number in objObjListEntryStore.
     */
    private int nObjListEntryCounter;
    /**
     * Suffix that keeps each paddingBytes slot name unique within the image vector.
     */
    private int nPaddingBytesCounter;
    /**
     * Next row number in objRangeDescriptorsStore. The empty descriptor that ends each group uses
     * a number too.
     */
    private int nRangeDescriptor;
    /**
     * Scratch copy of m_nByteCount for the SV map row being built.
     */
    private int currentPosition;
    /**
     * Bytes used so far in the constants and strings area. It grows as each new constant or string
     * is added.
     */
    private int currOffsetInMap;
	//Length of the File to be written.
    private int nLength;
	//Length used for CRC Calculation.
    private int nLengthForCRCCalculation;
	//Capacity of the File.
    private int nCapacity;
	//Size of single record of File.
    private int nSize;
	//Offset of the File.
    private int nOffset;
	//Byte Array for storing File Data int the Big Endian Format.  
    private byte[] arrData;
	//Byte Array for storing Data required for CRC Calculation.
    protected byte[] arrDataForCRCCalculation;
	//Byte Array for storing final From of Data which will be written on Device.
    protected byte[] arrDataToBeWritten;
	//Instance of IChecksumCRCGenerator to get CRC calculated using this interface.
    protected IChecksumCRCGenerator checksumCRCGenerator;
    /**
     * Compile utility taken from the device in initialize.
     */
    BSpyderCompileUtility objSpyderCompileUtility;
	// Reference to the application
    protected BIApplication objApplication;
	//Converts stores into byte arrays.
    ByteArrayConversionUtil objByteConversionUtil;
    /**
     * Context saved by postCompile and passed to setPVID on output points.
     */
    private Context tx;

	/**
	 * Downcasts the compilation, collects every input through initialize and registers this
	 * component so the main compiler can find it. Any exception, including a compilation of the
	 * wrong type, is logged and turned into false.
	 */
	public boolean preCompile(BCompilation objCompilation)
	 {
		try
		{
		  	objMainCompiler = (BSpyderIICompilation) (Object) objCompilation;
			initialize();
		  	// HIDDEN keeps the slot out of normal views. compileNetworkInputsForOD removes any
		  	// slot with this name before it adds one.
		  	objMainCompiler.add("NetworkCompiler", this, Flags.HIDDEN);
		    return true;
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception in precompile: " , e);
			return false;
		}

	}

     /**
      * Returns true without doing any work. Network objects are handled by the compile methods
      * below.
      */
     public boolean generateNetworkObjects(BCompilation objCompilation, int nTransaction)
     {
           return true;
     }

	/**
	 * Keeps tx for later PVID writes on output points, then adds one NV configuration row per
	 * field of each network object of type 2, 5 or 19. It must follow initialize, which builds
	 * alBacnetNetworkObjects and the stores.
	 */
	public boolean postCompile(Context tx)
	{
		BUtilityClass.LOG.trace("Post Compile of Bacnet Compilation :: ");
		this.tx = tx;
		fillNvConfigurationStore();
		return true;
	}

	/*
	 Compiles fixed objects, temperature setpoints and the remaining network objects; every step runs
	 even if an earlier one failed.
	*/
	public boolean compileNetworkInputs()
	{
		// The result is true only when the fixed objects, the setpoints and the remaining inputs
		// all compile.
		return true & compileFixedNetworkObjects() & compileNetworkSetpoints() & compileNetworkInputObjects();
	}

	/**
	 * Assigns table PVIDs to every field of the mandatory objects, then of the fixed objects. An
	 * exception on any field stops the loop and returns false; PVIDs already set on earlier points
	 * stay in place.
	 */
	public boolean compileFixedNetworkObjects()
	{
		try
		{
			for(int i = 0; i < arrMandatoryNetworkObjects.length; i++)
			{
				Property[] fields = ((IBACnetNwObject) arrMandatoryNetworkObjects[i]).getFields();
				for(int j = 0; j < fields.length; j++)
				{
					compileNvConfigurationDescriptorForFixedObjects(fields[j], (IBACnetNwObject) arrMandatoryNetworkObjects[i]);
				}
			}
			// The fixed list also holds the category 5 objects that initialize appended.
			for(int i = 0; i < arrFixedNetworkObjects.length; i++)
			{
				Property[] fields = ((IBACnetNwObject) arrFixedNetworkObjects[i]).getFields();
				for(int j = 0; j < fields.length; j++)
				{
					compileNvConfigurationDescriptorForFixedObjects(fields[j], (IBACnetNwObject) arrFixedNetworkObjects[i]);
				}
			}
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

	/**
	 * Compiles only the six temperature setpoints. compileNetworkInputs runs it before
	 * compileNetworkInputObjects, so these setpoints take NVRAM slots before the other network
	 * inputs.
	 */
	public boolean compileNetworkSetpoints()
	{
		try
		{
			// Only the first group of the sorted list is searched. trim returns that group's
			// filled part as a component array.
			BComponent[] components = (BComponent[]) ((Array) alBacnetNetworkObjects.get(0)).trim();
			for(int i = 0; i < components.length; i++)
			{
				if(checkIfObjectIsTempSetpoint((IBACnetNwObject) components[i]))
				{
					Property[] fields = ((IBACnetNwObject) components[i]).getFields();
					for(int j = 0; j < fields.length; j++)
					{
						compileNvConfigurationDescriptor(fields[j], (IBACnetNwObject) components[i]);
					}
				}
			}
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

    /*
     Checks if given object is temp setpoint object
    */
    private final boolean checkIfObjectIsTempSetpoint(IBACnetNwObject object)
    {
    		// Exact, case-sensitive match on the six names that getTempSetpointPVID also maps to
    		// fixed NVRAM PVIDs.
    		boolean bIsTemperatureSetPoint = false;
    		if(object.getObjectName().equals("AV_occupiedCool")||
    				object.getObjectName().equals("AV_standbyCool")||
					object.getObjectName().equals("AV_occupiedHeat")||
					object.getObjectName().equals("AV_standbyHeat")||
					object.getObjectName().equals("AV_unoccupiedCool")||
					object.getObjectName().equals("AV_unoccupiedHeat")
				)
    			bIsTemperatureSetPoint = true;
    		return bIsTemperatureSetPoint;
    }

	/**
	 * Compiles every field of each category 1 network object except the temperature setpoints,
	 * which compileNetworkSetpoints has already handled.
	 */
	public boolean compileNetworkInputObjects()
	{
		try
		{
			// Returns false after logging if any object fails; objects before it keep the PVIDs
			// they were given.
			for(int i = 0; i < arrNetworkObjects.length; i++)
			{
				// Temperature setpoints are compiled by compileNetworkSetpoints().
				if(!checkIfObjectIsTempSetpoint((IBACnetNwObject) arrNetworkObjects[i]))
				{
					Property[] fields = ((IBACnetNwObject) arrNetworkObjects[i]).getFields();
					for(int j = 0; j < fields.length; j++)
					{
						compileNvConfigurationDescriptor(fields[j], (IBACnetNwObject) arrNetworkObjects[i]);
					}
				}
			}
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

	/**
	 * Compiles network inputs outside the normal precompile. It binds to the given compilation,
	 * runs initialize again, replaces the NetworkCompiler slot and calls compileNetworkInputs;
	 * failures are only logged.
	 */
	public void compileNetworkInputsForOD(BCompilation objCompilation)
	{
		try
		{
			objMainCompiler = (BSpyderIICompilation) (Object) objCompilation;
			initialize();
			// Any existing NetworkCompiler slot is removed, so the add below registers this
			// instance.
			if(objMainCompiler.get("NetworkCompiler") != null)
			{
				objMainCompiler.remove("NetworkCompiler");
			}
			objMainCompiler.add("NetworkCompiler", this, Flags.HIDDEN);
			compileNetworkInputs();
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
		}
	}

	/**
	 * Returns true without doing any work. Outputs are handled when the NV configuration is
	 * filled.
	 */
	public boolean compileNetworkOutputs()
	{
		return true;
	}

	public void compileNetworkOutputsForOD()
	{
		compileNetworkOutputs();
	}

	/**
	 * Removes a child slot only when it exists, so naming a missing store does nothing.
	 */
	public void removeStores(String strStoreName)
	{
		if(get(strStoreName) != null)
		{
			remove(strStoreName);
		}
	}

	/**
	 * Detaches the three stores from this component, empties every store and vector, and drops the
	 * references to lists, stores and byte buffers. Any compile or generate call after this needs
	 * a fresh initialize, because those methods read these fields.
	 */
	public void freeResources()
	{
		removeStores("NvConfigStore");
		removeStores("SvMapStore");
		removeStores("SvConfigStore");
		// The field still refers to the store after its slot is removed, so the store's rows can
		// still be cleared here.
		if(objBacnetNvConfigStore != null)
		{
			objBacnetNvConfigStore.removeAll();
		}
		if(objSvConfigStore != null)
		{
			objSvConfigStore.removeAll();
		}
		if(objSvMapStore != null)
		{
			objSvMapStore.removeAll();
		}
		if(objMainBOACFlashObject != null)
		{
			objMainBOACFlashObject.removeAll();
		}
		if(objFirstAIStateTextAndUserProps != null)
		{
			objFirstAIStateTextAndUserProps.removeAll();
		}
		if(objConstantsAndFlashStrings != null)
		{
			objConstantsAndFlashStrings.removeAll();
		}
		if(objRangeDescriptorsStore != null)
		{
			objRangeDescriptorsStore.removeAll();
		}
		if(objStateTextAndUserProps != null)
		{
			objStateTextAndUserProps.removeAll();
		}
		if(objObjListEntryStore != null)
		{
			objObjListEntryStore.removeAll();
		}
		// The object lists, stores and buffers are nulled. Counters and offset fields keep their
		// values.
		objSLATEdevice = null;
		objNIFolder = null;
		arrNetworkObjects = null;
		arrMandatoryNetworkObjects = null;
		arrFixedNetworkObjects = null;
		alBacnetNetworkObjects = null;
		objNVGenerator = null;
		objBacnetNvConfigStore = null;
		objSvMapStore = null;
		objSvConfigStore = null;
		objFirstAIStateTextAndUserProps = null;
		objConstantsAndFlashStrings = null;
		objRangeDescriptorsStore = null;
		objStateTextAndUserProps = null;
		objMainBOACFlashObject = null;
		objObjListEntryStore = null;
		objBindingsHeader = null;
		objByteConversionUtil = null;
		arrDataToBeWritten = null;
		arrData = null;
		arrDataForCRCCalculation = null;
	}

	public void setMainCompiler(ICompiler compiler)
	{
		// The cast throws ClassCastException for any other compiler type.
		objMainCompiler = (BSpyderIICompilation) compiler;
	}

	/**
	 * Reads the device, application, NI folder and model from objMainCompiler, which must already
	 * be set. It builds the mandatory, fixed and category 1 object lists, the sorted BACnet object
	 * groups, and fresh stores and vectors. On any exception it logs and returns false.
	 */
	public boolean initialize() throws Exception
	{
		try
		{
			objSLATEdevice = (BBacnetSpyder) objMainCompiler.objDevice;
			objApplication = objMainCompiler.objApplication;
			// The BACnet NI folder is looked up by its type name.
			objNIFolder = objMainCompiler.objApplication.getNIFolder(BBacnetNIFolder.TYPE.getTypeName());
			objSpyderCompileUtility = objSLATEdevice.getSpyderCompileUtility();
			ModelInfo objModelInfo = objMainCompiler.objModelInfo;
			String mandatoryObjectXMLName = objModelInfo.getMandatoryObjectXMLName();
			String fixedObjectXMLName = objModelInfo.getFixedObjectXMLName();
			// The generator receives the model's mandatory and fixed object XML names, so PVID
			// lookups follow the controller model.
			objNVGenerator = new BBACnetFixedObjectGenerator(mandatoryObjectXMLName, fixedObjectXMLName);
			// Category 1 objects. The null argument is passed straight to the folder.
			arrNetworkObjects = objNIFolder.getListOfNetworkObjects(null, 1);
			arrMandatoryNetworkObjects = ((BBacnetNIFolder) objNIFolder).getListOfMandatoryObjects(objNVGenerator);
			BComponent[] listOfFixedObjects = objNIFolder.getListOfFixedObjects(objNVGenerator);
			// The list of category 5 objects may be null; the check below handles that case.
			BComponent[] listOfNetworkObjects = objNIFolder.getListOfNetworkObjects(null, 5);
			// Fixed objects are followed by the network objects of category 5.
			if(listOfNetworkObjects != null)
			{
				// With 3 fixed objects and 2 category 5 objects, the array has 5 slots: the fixed
				// objects at 0 to 2 and the category 5 objects at 3 and 4.
				arrFixedNetworkObjects = new BComponent[listOfFixedObjects.length + listOfNetworkObjects.length];
				System.arraycopy(listOfFixedObjects, 0, arrFixedNetworkObjects, 0, listOfFixedObjects.length);
				System.arraycopy(listOfNetworkObjects, 0, arrFixedNetworkObjects, listOfFixedObjects.length, listOfNetworkObjects.length);
			}
			else
			{
				// Without category 5 objects, the fixed list is used as it is.
				arrFixedNetworkObjects = listOfFixedObjects;
			}
			// The SV map layout restarts at byte 0 with override bit 1. populateSVMap and
			// compileSVMapForOutputs advance both values.
			m_nByteCount = 0;
			m_nBitCount = 1;
			BSpyderOnlineUtil util = new BSpyderOnlineUtil(objSLATEdevice);
			// Groups of BACnet objects, one Array per object type. getLocalObjectSetupHeader reads
			// the offset of group 0 as AV, 1 as AI, 2 as AO, 3 as BI, 4 as BO, 5 as BV, and 6 to 8
			// as the multistate groups.
			alBacnetNetworkObjects = util.formAllBacnetObjectsInSortedOrder(objModelInfo);
			// Total object count, which sizes the object list.
			nBacnetObjectsCounter = util.getNBacnetObjectsCounter();
			// When the slot already exists, set replaces the store, so rows from an earlier
			// compile are dropped.
			if(get("NvConfigStore") == null)
			{
				add("NvConfigStore", new BBacnetNvConfigStore(objSLATEdevice, objModelInfo));
			}
			else
			{
				set("NvConfigStore", new BBacnetNvConfigStore(objSLATEdevice, objModelInfo));
			}
			if(get("SvMapStore") == null)
			{
				add("SvMapStore", new BSvMapStore(objSLATEdevice, objModelInfo));
			}
			else
			{
				set("SvMapStore", new BSvMapStore(objSLATEdevice, objModelInfo));
			}
			if(get("SvConfigStore") == null)
			{
				add("SvConfigStore", new BSvConfigStore(objSLATEdevice, objModelInfo));
			}
			else
			{
				set("SvConfigStore", new BSvConfigStore(objSLATEdevice, objModelInfo));
			}
			// The fields are read back from the slots, so they refer to the stored instances.
			objBacnetNvConfigStore = (BBacnetNvConfigStore) get("NvConfigStore");
			objSvMapStore = (BSvMapStore) get("SvMapStore");
			objSvConfigStore = (BSvConfigStore) get("SvConfigStore");
			// The parts of the flash image start empty on every initialize.
			objFirstAIStateTextAndUserProps = new BVector();
			objConstantsAndFlashStrings = new BVector();
			objRangeDescriptorsStore = new BVector();
			objStateTextAndUserProps = new BVector();
			objMainBOACFlashObject = new BVector();
			objObjListEntryStore = new BVector();
			objBindingsHeader = new BBacnetBindingsHeaderFile();
			// offsetsToRD is the nine-entry array that resetState creates. Only its first entry is
			// seeded here; compileBOACStructuresForFlash builds the rest from it.
			offsetsToRD[0] = 68;
			return true;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace("Exception ", e);
			return false;
		}
	}

	/**
	 * Gives the PriorityOut slot of a priority override block a float PVID when that slot feeds a
	 * link and bAssignPVID is set. When the slot feeds no link, its PVID is cleared instead. The
	 * method always returns true.
	 */
	public boolean compilePriorityOverrideBlock(BComponent component, boolean bAssignPVID)
	{
		Property property = component.getSlot("PriorityOut").asProperty();
		// mapSourceSlots keys are the slot path ord, a dot and the slot name.
		if(objMainCompiler.mapSourceSlots.containsKey(component.getSlotPathOrd() + "." + property.getName()))
		{
			if(bAssignPVID)
			{
				// Next float PVID. With nStartFloat 200 and nFloatCounter 3 the block gets 203,
				// and the counter becomes 4.
				int nPVID = objMainCompiler.nStartFloat + objMainCompiler.nFloatCounter;
				objMainCompiler.nFloatCounter++;
				String strOrd = component.getNavOrd().relativizeToSession().toString();
				// This key is the one getPVIDFromPO looks up for outputs driven by the block.
				String strSlotOrd = strOrd + "/PriorityOut";
				objMainCompiler.addPVIDToMap(strSlotOrd, nPVID);
				((BHoneywellComponent) component).setPVID(nPVID, property, objMainCompiler.tx);
			}
		}
		else
		{
			((BHoneywellComponent) component).clearPVID(property, objMainCompiler.tx);
		}
		return true;
	}

	/**
	 * For one field of a mandatory or fixed object, picks the PVID from the generator tables or
	 * from the UI cal offset backend object. When the field refers to its point by ord, it maps
	 * the point's slot to that PVID and sets the PVID on input-type points.
	 */
	private final void compileNvConfigurationDescriptorForFixedObjects(Property property, IBACnetNwObject object)
	{
		if(property != null)
		{
			BValue value = ((BComponent) object).get(property);
			// The field either holds an ord to the point or embeds the point itself.
			boolean isOrd = value.getType().is(BOrd.TYPE);
			BIOPointInterface ioPoint;
			if(isOrd)
			{
				ioPoint = (BIOPointInterface) ((BOrd) value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else
			{
				if(!(value instanceof BIOPointInterface))
				{
					// Any other field value is a configuration error and stops the compile of this
					// object.
					throw new LocalizableRuntimeException("honeywellSLATEtool", "Invalid field type for network object ");
				}
				ioPoint = (BIOPointInterface) value;
			}
			if(ioPoint != null)
			{
				int nPVID;
				// Any category other than Fixed and Fixed_Dropable, such as Mandatory, uses the
				// mandatory table.
				if(!"Fixed".equals(object.getObjectCategory()) && !"Fixed_Dropable".equals(object.getObjectCategory()))
				{
					// The table returns hex text, so the text 1A becomes PVID 26.
					nPVID = Integer.parseInt(objNVGenerator.getPVIDForMandatoryObject(object.getObjectName(), property.getName()), 16);
				}
				else if(object instanceof IUICalOffset)
				{
					try
					{
						// The first backend object with the same name carries the PVID.
						nPVID = ((IUICalOffset) BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel())
								.getNIManager()
								.getBackendNetworkObject(objMainCompiler.objApplication, object.getObjectName(), null)[0])
								.getPVID();
					}
					catch(Exception e)
					{
						BUtilityClass.LOG.trace("Exception ", e);
						// Any failure in the lookup is reported with one fixed message.
						throw new LocalizableRuntimeException("honeywellSLATEtool", "UICaloffset object got some problem");
					}
				}
				else
				{
					nPVID = Integer.parseInt(objNVGenerator.getPVIDForFixedObject(object.getObjectName(), property.getName()), 16);
				}
				if(isOrd)
				{
					String strOrd = ((BComponent) ioPoint).getNavOrd().relativizeToSession().toString();
					// Slot suffix: setpoints and inputs map their out slot, outputs their in slot,
					// time objects their out slot, and other objects the bare point ord. For a
					// setpoint whose point is at /Logic/SP, the key becomes /Logic/SP/out.
					if(!(object instanceof INetworkSetPoint) && !(object instanceof INetworkInput))
					{
						if(object instanceof INetworkOutput)
						{
							strOrd = strOrd + "/in";
						}
						else if(object instanceof ITimeObject)
						{
							strOrd = strOrd + "/out";
						}
					}
					else
					{
						strOrd = strOrd + "/out";
					}
					// The main compiler keeps this key-to-PVID map; later lookups such as
					// getPVIDForAI read it.
					objMainCompiler.addPVIDToMap(strOrd, nPVID);
					// Only inputs, setpoints and time objects cast the point to BInputPoint.
					// Output points are left untouched here.
					if(object instanceof INetworkSetPoint || object instanceof INetworkInput || object instanceof ITimeObject)
					{
						((BInputPoint) ioPoint).setPVID(nPVID, objMainCompiler.tx);
					}
				}
				else if(object instanceof INetworkSetPoint || object instanceof INetworkInput || object instanceof ITimeObject)
				{
					((BInputPoint) ioPoint).clearPVID(objMainCompiler.tx);
				}
			}
		}
	}

  /**
   * compileNvConfigurationDescriptor() - Compiles the NV Configuration descriptor and does
   * the following:
   *
   *   a.  Read the point held by fromProperty, either through an ord or directly.
   *   b.  For object types 0, 1, 3 and 4 add the matching BACnet object.
   *   c.  For a network input referenced by ord and linked in logic
   *         i)    Evaluate the element type and increase the byte or float counter.
   *         ii)   Add the PVID and the BACnet object, and set the PVID on the point.
   *   d.  For a network setpoint
   *         i)    Take an NVRAM PVID (or the PVID of the UI cal offset object).
   *         ii)   Add the PVID and the BACnet object.
   *         iii)  Save the facets value in the NVRAM store and set the PVID on the point.
   * @param fromProperty Property - property from which we have to get reference
   *                  or BIOPoint.
   * @param toObject IBACnetNwObject - object to which we have to add
   * @throws LocalizableRuntimeException if invalid field type given
   */
  private final void compileNvConfigurationDescriptor(Property fromProperty,
                                                      IBACnetNwObject toObject) {
    BFacets tmpFacets = BFacets.DEFAULT;
    BIOPointInterface biopi;
    BOrd toOrd;
    // Stays invalidPVID for a linked input whose element type ordinal is in neither case list;
    // that value is then mapped and set on the point.
    int pvID = objMainCompiler.invalidPVID;

    if (fromProperty != null) {
      //Get object referred by field's value
      BValue value = ( (BComponent) toObject).get(fromProperty);
      // True when the field refers to the point by ord rather than embedding it.
      boolean isBOrd = value.getType().is(BOrd.TYPE);
      //Check its' of ord type, we have to resolve that
      if (isBOrd) {
        // The ord is resolved in the device's component space.
        biopi = (BIOPointInterface) ( (BOrd) value).resolve(objSLATEdevice.
            getComponentSpace()).get();
      }

      //Check its' of BIOPoint type, we can utilise directly
      else if (value instanceof BIOPointInterface) {
        biopi = (BIOPointInterface) value;
      }

      else
      {
        // A field must hold either an ord or an IO point.
        throw new LocalizableRuntimeException("honeywellSLATEtool",
                                              "Invalid field type for network object ");
      }

      // Start of Logic for BACNet Object Generation.
      BNumericPoint numPnt = (BNumericPoint) biopi;
      // Casting null to BNumericPoint is allowed, so this check still guards every use of numPnt.
      if (biopi != null) {
        // The facets carry the element type read for inputs and the default value read for
        // setpoints.
        BFacets obaFacet = biopi.getFacets();

        // Object types 0, 1, 3 and 4 are registered at once, each with instance number counter +
        // 100. Counter 0 gives instance 100, and the counter then moves to 1.
        if (toObject.getObjectType().getOrdinal() == 0) {
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               0, //Object type
                                               "",
                                               0,
                                               (float) 0.0,
                                               0);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }

        else if (toObject.getObjectType().getOrdinal() == 1) {
           // Type 1 objects must implement INetworkPhysicalOutput; their relinquish value and
           // logic command priority go into the registration.
           float relDefault=((INetworkPhysicalOutput) toObject).getRelinquishValue();
           int relPriority=((INetworkPhysicalOutput)toObject).getLogicCommandPriority();
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               1, //Object type
                                               "",
                                               0,
                                               relDefault,
                                               relPriority);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }
        else if (toObject.getObjectType().getOrdinal() == 3) {
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               3, //Object type
                                               "",
                                               0,
                                               (float) 0.0,
                                               0);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }
        else if (toObject.getObjectType().getOrdinal() == 4) {
          float relDefault=((INetworkPhysicalOutput) toObject).getRelinquishValue();
          int relPriority=((INetworkPhysicalOutput) toObject).getLogicCommandPriority();
          objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
              SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                               toObject.getObjectName(), //Name of Object
                                               numPnt.getParent().getName() +
                                               ':' + numPnt.getName(), //Association
                                               numPnt.getParent().getName() + ':' +
                                               numPnt.getName(), //Description
                                               4, //Object type
                                               "",
                                               0,
                                               relDefault,
                                               relPriority);
          objMainCompiler.SlateAutoBACNETObjectCounter++;
        }
        //
        // Object types 1 and 4 are complete at this point.
        //
        if (! (1 == toObject.getObjectType().getOrdinal()||4==toObject.getObjectType().getOrdinal())) {
          // Every type other than 1 and 4 reaches this point, including types 0 and 3 registered
          // above. A network input gets a PVID only when it refers to its point by ord and the
          // point's out slot feeds a link.
          if ( toObject instanceof INetworkInput) {

            //Write Code for I/P type
            //Check its of Pointer type
            if (isBOrd) {
              Slot outslot = ( (BComponent) numPnt).getSlot("out");
              // Linked means that the point's out slot appears as a link source in the main
              // compiler's map.
              boolean isLinked = objMainCompiler.mapSourceSlots.
                  containsKey( ( (BComponent) numPnt).getSlotPathOrd() + "." +
                              outslot.getName());
              // The type facet names the element type. Its lowercase form is looked up in the
              // BCustomeElementType range.
              String elementType = ((BString) obaFacet.getFacet("type")).getString();
              BCustomeElementType val = (BCustomeElementType)
                  BCustomeElementType.na.getRange().get(elementType.toLowerCase());
              if (isLinked) {

                // Byte-sized element types take the next byte PVID and register as object type 5.
                // Float types take the next float PVID and register as type 2 or 5.
                switch (val.getOrdinal()) {
                  // Element types held in a byte
                  case 0:
                  case 1:
                  case 2:
                  case 6:
                  case 7:
                  case 9:
                  case 11:
                  case 12:
                  case 13:
                    // Post-increment: with nStartByte 10 and nByteCounter 2, the PVID is 12 and
                    // the counter becomes 3.
                    pvID = objMainCompiler.nStartByte + objMainCompiler.nByteCounter++;

                    // Records the PVID, its kind and the point label, which is the parent name, a
                    // colon and the point name.
                    objMainCompiler.AddSlatePVID(pvID, "Byte", "Network Input",
                        numPnt.getParent().getName() + ':' + numPnt.getName(), 0f, "");

                    objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
                                                              SlateAutoBACNETObjectCounter +  100)), //Instance Start from 100
                                                           toObject.getObjectName(), //Name of Object
                                                           numPnt.getParent().getName() +
                                                           ':' + numPnt.getName() , //Association
                                                           numPnt.getParent().getName() + ':' +
                                                           numPnt.getName() , //Description
                                                           5, //Object type
                                                           "" ,
                                                           0,
                                                           (float) 0.0, 0);

                    objMainCompiler.SlateAutoBACNETObjectCounter++;
                    break;

                  // Element types held in a float
                  case 3:
                  case 4:
                  case 5:
                  case 8:
                    // Same post-increment pattern on the float range.
                    pvID = objMainCompiler.nStartFloat +
                        objMainCompiler.nFloatCounter++;

                    // Type 2 objects register as type 2; every other object in this branch
                    // registers as type 5.
                    if (2 == toObject.getObjectType().getOrdinal()) {
                      objMainCompiler.AddSlatePVID(pvID, "Float", "Network Input",
                          numPnt.getParent().getName() + ':' + numPnt.getName(), 0f, "");
                      objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
                                                                SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                             toObject.getObjectName(), //Name of Object
                                                             numPnt.getParent().getName() +
                                                             ':' + numPnt.getName(), //Association
                                                             numPnt.getParent().getName() + ':' +
                                                             numPnt.getName(), //Description
                                                             2, //Object type
                                                             "",
                                                             0,
                                                             (float) 0.0, 0);

                    }
                    else {
                      objMainCompiler.AddSlatePVID(pvID, "Float", "Network Input",
                          numPnt.getParent().getName() + ':' + numPnt.getName(), 0f, "");
                      objMainCompiler.SlateAddBACNETObject( ( (objMainCompiler.
                                                                SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                             toObject.getObjectName(), //Name of Object
                                                             numPnt.getParent().getName() +
                                                             ':' + numPnt.getName(), //Association
                                                             numPnt.getParent().getName() + ':' +
                                                             numPnt.getName(), //Description
                                                             5, //Object type
                                                             "",
                                                             0,
                                                             (float) 0.0, 0);
                    }

                    objMainCompiler.SlateAutoBACNETObjectCounter++;
                    break;
                }

                // Maps the point's out slot to the PVID chosen above.
                objMainCompiler.addPVIDToMap(numPnt.getNavOrd().relativizeToSession().toString() +
                                             "/out", pvID);

                ( (BInputPoint) biopi).setPVID(pvID, objMainCompiler.tx);
              }
              else {
                ( (BInputPoint) biopi).clearPVID(objMainCompiler.tx);
              }
            }
          }
          else if (!(toObject instanceof INetworkOutput) && toObject instanceof INetworkSetPoint) {

            //
            //  This is a temp UI setpoint
            if ( (checkIfObjectIsTempSetpoint(toObject))) {
              // The NVRAM PVID is the NVRAM start plus the current index, and the same index
              // addresses objControlNVRAMStore below. getTempSetpointPVID later expects the six
              // temperature setpoints at start + 0 to start + 5, in its own name order.
              int nvramID = objMainCompiler.nStartNVRAM + objMainCompiler.
                  nNVRAMCounter;
              // The facet value is the stored default. Text that isInvalid accepts becomes
              // DEVICE_INVALID; any other text must parse as a float, or Float.parseFloat throws.
              String valueStr = (obaFacet.get("value")).toString();

              float val = 0f;
              if (BHoneywellUtil.isInvalid(valueStr)) {
                val = BHoneywellUtil.DEVICE_INVALID;
              }
              else {
                val = Float.parseFloat(valueStr);
              }

              BFloat float_val = BFloat.make(val);
              objMainCompiler.AddSlatePVID(nvramID, "Float NVRAM", "Network Input",
                                           numPnt.getParent().getName()+':'+numPnt.getName(),
                                           val, "");

              if (2 == toObject.getObjectType().getOrdinal()) {
                objMainCompiler.SlateAddBACNETObject(
                                                     ( (objMainCompiler.
                                                        SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                     toObject.getObjectName(), //Name of Object
                                                     numPnt.getParent().getName() +
                                                     ':' + numPnt.getName(), //Association
                                                     numPnt.getParent().getName() + ':' +
                                                     numPnt.getName(), //Description
                                                     2, //Object type
                                                     "",
                                                     0,
                                                     (float) 0.0, 0);

              }
              else {
                objMainCompiler.SlateAddBACNETObject(
                                                     ( (objMainCompiler.
                                                        SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                     toObject.getObjectName(), //Name of Object
                                                     numPnt.getParent().getName() +
                                                     ':' + numPnt.getName(), //Association
                                                     numPnt.getParent().getName() + ':' +
                                                     numPnt.getName(), //Description
                                                     5, //Object type
                                                     "",
                                                     0,
                                                     (float) 0.0, 0);

              }
              objMainCompiler.SlateAutoBACNETObjectCounter++;

              // The point learns its NVRAM index before the counter moves on.
              SpyderDataManager.updateOffsetIndexToComponent((BComponent) biopi, objMainCompiler.nNVRAMCounter);

              // The default is written at the same index that the PVID offset uses.
              objMainCompiler.objControlNVRAMStore.setValue(objMainCompiler.nNVRAMCounter,
                                                            float_val);
              // Each temperature setpoint uses exactly one NVRAM slot.
              objMainCompiler.nNVRAMCounter++;

              // Only ord references put a key in the PVID map. Embedded points have their PVID
              // cleared.
              if (isBOrd) {
                //Get the net ord
                toOrd = ( (BComponent) biopi).getNavOrd();

                //Resolve it to slot ord by evaluating relative ord to ORD path
                toOrd = toOrd.relativizeToSession();

                //Concatenate it with out since we are setting it to out
                this.objMainCompiler.addPVIDToMap(toOrd.toString() + "/out", nvramID);
                ( (BInputPoint) biopi).setPVID(nvramID, objMainCompiler.tx);

              }

              else {
                ( (BInputPoint) biopi).clearPVID(objMainCompiler.tx);
              }
            }
            else {
              // Other setpoints need their out slot to feed a link. Setpoints without such a link
              // have their PVID cleared.
              Slot outslot = ( (BComponent) numPnt).getSlot("out");
              if (objMainCompiler.mapSourceSlots.
                  containsKey( ( (BComponent) numPnt).getSlotPathOrd() + "." +
                              outslot.getName())) {

                int nvramID = 0;

                // UI cal offset objects use their backend object's PVID, yet they still store
                // their default in the next NVRAM slot and advance the counter below.
                if (toObject instanceof IUICalOffset) {

                  try {
                    // The UI cal offset object carries its own PVID
                    nvramID = ((IUICalOffset) BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel())
                        .getNIManager()
                        .getBackendNetworkObject(this.objMainCompiler.objApplication, toObject.getObjectName(), null)[0]).getPVID();
                  }
                  catch (Exception e) {
                    BUtilityClass.LOG.trace("Exception ", e);
                    throw new LocalizableRuntimeException("honeywellSLATEtool", "UICaloffset object got some problem");
                  }
                }else{
                  // Other setpoints take the next NVRAM PVID.
                  nvramID = objMainCompiler.nStartNVRAM + objMainCompiler.
                      nNVRAMCounter;
                }
                String valueStr = (obaFacet.get("value")).toString();

                float val = 0f;

                if (BHoneywellUtil.isInvalid(valueStr)) {
                  val = BHoneywellUtil.DEVICE_INVALID;
                }
                else {
                  val = Float.parseFloat(valueStr);
                }

                BFloat float_val = BFloat.make(val);
                objMainCompiler.AddSlatePVID(nvramID, "Float NVRAM", "Network Input",
                                             numPnt.getParent().getName()+':'+numPnt.getName(),
                                             val, "");

                if (2 == toObject.getObjectType().getOrdinal()) {
                  objMainCompiler.SlateAddBACNETObject(
                                                       ( (objMainCompiler.
                                                          SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                       toObject.getObjectName(), //Name of Object
                                                       numPnt.getParent().getName() +
                                                       ':' + numPnt.getName(), //Association
                                                       numPnt.getParent().getName() + ':' +
                                                       numPnt.getName(), //Description
                                                       2, //Object type
                                                       "",
                                                       0,
                                                       (float) 0.0, 0);

                }
                else {
                  objMainCompiler.SlateAddBACNETObject(
                                                       ( (objMainCompiler.
                                                          SlateAutoBACNETObjectCounter + 100)), //Instance Start from 100
                                                       toObject.getObjectName(), //Name of Object
                                                       numPnt.getParent().getName() +
                                                       ':' + numPnt.getName(), //Association
                                                       numPnt.getParent().getName() + ':' +
                                                       numPnt.getName(), //Description
                                                       5, //Object type
                                                       "",
                                                       0,
                                                       (float) 0.0, 0);

                }
                objMainCompiler.SlateAutoBACNETObjectCounter++;

                // The index is recorded before the counter moves, as for temperature setpoints.
                SpyderDataManager.updateOffsetIndexToComponent((BComponent) biopi, objMainCompiler.nNVRAMCounter);

                objMainCompiler.objControlNVRAMStore.setValue(objMainCompiler.nNVRAMCounter,
                    float_val);
                objMainCompiler.nNVRAMCounter++;

                // Here the key is written whether the field held an ord or the point itself.
                this.objMainCompiler.addPVIDToMap(numPnt.getNavOrd().relativizeToSession().toString() +
                                                  "/out", nvramID);
                ( (BInputPoint) biopi).setPVID(nvramID, objMainCompiler.tx);
              }
              else {
                ( (BInputPoint) biopi).clearPVID(objMainCompiler.tx);
              }
            }
          }
        }
      }
    }
  }


  /**
   * fillNvConfigurationStore() - Fill the NV configuration for the stored
   *                              network objects.
   *
   *                    For each object in alBacnetNetworkObjects
   *                      If its object type is 2, 5 or 19
   *                          Call fillNvConfigurationForNetworkObjects()
   */
  private final void fillNvConfigurationStore() {

    Array nwInputs;
    BComponent[] nwInputObjs;

    // Walks every group of the sorted list. Types 0, 1, 3 and 4, and any type not listed below,
    // add no rows here; types 2, 5 and 19 get one row per field.
    for (int nDevObject = 0; nDevObject < alBacnetNetworkObjects.size();
         nDevObject++) {
      nwInputs = (Array) alBacnetNetworkObjects.get(nDevObject);
      nwInputObjs = (BComponent[]) nwInputs.trim();

      for (int nCounter = 0; nCounter < nwInputObjs.length; nCounter++) {
        if (((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal() == 0
            || (3== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal())
            || 1== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
             || 4== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
            ) {
          //Skip the object as not any NVRAM config needed;
        }
        else if (2== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
                ||  5== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
                 || 19== ((IBACnetNwObject)nwInputObjs[nCounter]).getObjectType().getOrdinal()
            ) {

          fillNvConfigurationForNetworkObjects( (IBACnetNwObject) nwInputObjs[
              nCounter]);
        }
      }
    }
  }
	
	/**
	 * Builds and stores one NV configuration row per field of the matching network object. The
	 * PVID comes from the mandatory or fixed table, the PVID map, the UI cal offset backend object
	 * or the fixed temperature setpoint numbers. Custom outputs take the PVID of their link
	 * source. Alarm ID, init flag and NV type are set after the object fills in its own settings.
	 */
	private final void fillNvConfigurationForNetworkObjects(IBACnetNwObject objNwSLATEobject)
	{
		// Finds the object with the same name in the list for its category: Custom objects in
		// arrNetworkObjects, Mandatory and the Fixed kinds in their own arrays.
		IBACnetNwObject objActualNwObject = getActualNetworkObject(objNwSLATEobject);
		
		Property arrProperties[] = objActualNwObject.getFields();
		
		for(int i = 0 ;i < arrProperties.length ; i++ )
		{
			// A new descriptor per field, so an object with two fields adds two rows.
			BBacnetNvConfigurationDescriptor descNVConfig = new BBacnetNvConfigurationDescriptor();
			
			boolean bIsOrd = false;
			BNumericPoint pointBacnetObject = null;
			
			BValue value = ((BComponent)objActualNwObject).get(arrProperties[i]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
				bIsOrd = true;
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
			
			pointBacnetObject = (BNumericPoint)objIOPoint;
			
			// Differentiate the point type here
			if(objNwSLATEobject instanceof INetworkInput || objNwSLATEobject instanceof INetworkSetPoint)
			{
				// Table PVIDs are hex text, parsed the same way as in
				// compileNvConfigurationDescriptorForFixedObjects.
				if("Mandatory".equals(objNwSLATEobject.getObjectCategory()) || "Fixed".equals(objNwSLATEobject.getObjectCategory()) || "Fixed_Dropable".equals(objNwSLATEobject.getObjectCategory()))
				{
					String strNwObjectName = objNwSLATEobject.getObjectName();
					if("Mandatory".equals(objNwSLATEobject.getObjectCategory()))
					{
						String strPVID = objNVGenerator.getPVIDForMandatoryObject(strNwObjectName,arrProperties[i].getName());
						descNVConfig.setPvid(Integer.parseInt(strPVID, 16));
					}
					else
					{
						String str =  objNVGenerator.getPVIDForFixedObject(strNwObjectName,arrProperties[i].getName());
						descNVConfig.setPvid(Integer.parseInt(str, 16));
					}
				}
				else
				{
					if(bIsOrd)
					{
						// For ord fields, the PVID set during input compilation is looked up under
						// the point ord plus /out. A missing key gives invalidPVID.
						String strPVIDName = pointBacnetObject.getNavOrd().relativizeToSession().toString();
						String strPVID = strPVIDName + "/out";
						if(objMainCompiler.mapNamePVID.containsKey(strPVID))
						{
							descNVConfig.setPvid(((Integer)objMainCompiler.mapNamePVID.get(strPVID)).intValue());
						}
						else
						{
							descNVConfig.setPvid(objMainCompiler.invalidPVID);
						}
						
					}
					else
					{
						// An embedded point never got a map entry, so its row carries invalidPVID
						// unless an override below applies.
						descNVConfig.setPvid(objMainCompiler.invalidPVID);
					}
					
					// Later checks override earlier ones: the UI cal offset PVID replaces the map
					// value, and a temperature setpoint PVID replaces both.
					if(objNwSLATEobject instanceof IUICalOffset)
					{
							String nwName = objNwSLATEobject.getObjectName();
							
							try {
								// The first backend object is taken as the calibration offset
								IUICalOffset objcalaOffset =(IUICalOffset)BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel()).getNIManager().getBackendNetworkObject(objMainCompiler.objApplication,nwName,null)[0];
								descNVConfig.setPvid(objcalaOffset.getPVID());
							} catch (Exception e) {
								BUtilityClass.LOG.trace("Exception - ",e); 
								throw new LocalizableRuntimeException("honeywellSLATEtool","UICaloffset object got some problem");
								
							}
					}

					if(this.checkIfObjectIsTempSetpoint(objNwSLATEobject))
					{
						// Fixed NVRAM PVID chosen by setpoint name.
						descNVConfig.setPvid(this.getTempSetpointPVID(objNwSLATEobject));
					}
				}
				
			}
			else if(objNwSLATEobject instanceof INetworkOutput)
			{
				// The category of the object can be Mandatory, Fixed, Fixed_Dropable or Custom
				String strNwObjectName = objNwSLATEobject.getObjectName();
				// Outputs use table PVIDs for Mandatory, Fixed and Fixed_Dropable. Any other
				// category is treated as a custom output.
				if("Mandatory".equals(objNwSLATEobject.getObjectCategory()))
				{
					String strPVID = objNVGenerator.getPVIDForMandatoryObject(strNwObjectName,arrProperties[i].getName());
					descNVConfig.setPvid(Integer.parseInt(strPVID, 16));
				}
				else if("Fixed".equals(objNwSLATEobject.getObjectCategory()) || "Fixed_Dropable".equals(objNwSLATEobject.getObjectCategory()))
				{
					String str =  objNVGenerator.getPVIDForFixedObject(strNwObjectName,arrProperties[i].getName());
					descNVConfig.setPvid(Integer.parseInt(str, 16));
				}
				else
				{
					// A custom output takes the PVID of its link source only when validateLinks
					// accepts the point's links; it is then registered as a BACnet object of type
					// 2 or 5.
					BLink arrLinks[] = pointBacnetObject.getLinks();
					
					if(objMainCompiler.validateLinks(arrLinks,pointBacnetObject))
					{				
						// The PVID of whatever feeds the point's in slot.
						int nNvPVID = objMainCompiler.getPVIDFromSource(pointBacnetObject, pointBacnetObject.getSlot("in"));
						
						descNVConfig.setPvid(nNvPVID);
						
						if(2 == objNwSLATEobject.getObjectType().getOrdinal())
						{
			
							int nFailSafePVID = 0;
							
							// A fail-safe value of 0 is recorded with the output PVID.
							objMainCompiler.AddSlatePVID(nNvPVID,"Float","Network Output",pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),nFailSafePVID,"");
							objMainCompiler.SlateAddBACNETObject((objMainCompiler.SlateAutoBACNETObjectCounter+100),objNwSLATEobject.getObjectName(),/* get point friendly name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),/*Get Equip Friendly Name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),2,"",0,0,0);
							objMainCompiler.SlateAutoBACNETObjectCounter++;
						}
						else
						{
							
							int nFailSafePVID = 0;
						
							objMainCompiler.AddSlatePVID(nNvPVID,"Float","Network Output",pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),nFailSafePVID,"");
							objMainCompiler.SlateAddBACNETObject((objMainCompiler.SlateAutoBACNETObjectCounter+100),objNwSLATEobject.getObjectName(),/* get point friendly name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),/*Get Equip Friendly Name*/pointBacnetObject.getParent().getName()+":"+pointBacnetObject.getName(),5,"",0,0,0);				
							
							objMainCompiler.SlateAutoBACNETObjectCounter++;
						}
					}
					else
					{
						// Without valid links the row carries invalidPVID.
						descNVConfig.setPvid(objMainCompiler.invalidPVID);
					}
				}
			}		
			
			// Lets the object write its own settings, such as the fail detect flag that the next
			// line reads.
			objNwSLATEobject.fillNvConfigStructureForCompilation(descNVConfig);
			
			if(0.0f!= descNVConfig.getFdEnabled())
			{
				// Now check for equipment/object is whether in use
				if(!checkIfObjectIsInUse(objNwSLATEobject))
				{
					// An object with fail detect that is not in use takes the next alarm ID
					// (post-increment) and gets an alarm map entry named after the object plus
					// _Priority99. An object in use gets 0xFF.
					float nNoActionValue = objMainCompiler.nAlarmIDForNVs++;
					descNVConfig.setAlarmID(nNoActionValue);
					BStatusNumeric objNoActionValue = new BStatusNumeric(descNVConfig.getAlarmID(),BStatus.DEFAULT);
					objMainCompiler.objAlarmMap.add(objNwSLATEobject.getObjectName()+"_Priority99",objNoActionValue);
				}
				else
				{
					descNVConfig.setAlarmID(0xFF);
				}

					
			}
			
			// initToInvalid is cleared for objects that checkIfObjectIsInUse accepts.
			if(checkIfObjectIsInUse(objNwSLATEobject))
			{
					descNVConfig.setInitToInvalid(0.0f);
			}
			
			int nDatatype = getInternalDatatype(objNwSLATEobject);
			// getInternalDatatype maps analog types to 0 and binary and multistate types to 3.
			descNVConfig.setNvType(nDatatype);
			
			// All data exchanged, now add to table
			objBacnetNvConfigStore.set("row"+nNvConfigCounter,descNVConfig);
			
			// Row numbers are shared with every other method that adds NV config rows.
			nNvConfigCounter ++;
		}
	}

	
	/**
	 * Maps a temperature setpoint name to a fixed NVRAM PVID. Occupied, standby and unoccupied
	 * cool get start + 0, 1 and 2; occupied, standby and unoccupied heat get start + 3, 4 and 5.
	 * With a start of 500, AV_occupiedHeat gives 503. Any other name gives invalidPVID.
	 */
	private final int getTempSetpointPVID(IBACnetNwObject objectToBeChecked)
	{
		int nReturnVal = objMainCompiler.invalidPVID;
		int nStartPVID = objMainCompiler.nStartNVRAM;
		
		if(objectToBeChecked.getObjectName().equals("AV_occupiedCool"))
		{
			nReturnVal = nStartPVID;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_standbyCool"))
		{
			nReturnVal = nStartPVID + 1;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_unoccupiedCool"))
		{
			nReturnVal = nStartPVID + 2;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_occupiedHeat"))
		{
			nReturnVal = nStartPVID + 3;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_standbyHeat"))
		{
			nReturnVal = nStartPVID + 4;
		}
		else if(objectToBeChecked.getObjectName().equals("AV_unoccupiedHeat"))
		{
			nReturnVal = nStartPVID + 5;
		}
		
		return nReturnVal;
		
	}
	
	/**
	 * Returns the first object with the same name from the list for the object's category. Returns
	 * null when no name matches, or when the category is none of Custom, Mandatory, Fixed and
	 * Fixed_Dropable.
	 */
	private final IBACnetNwObject getActualNetworkObject(IBACnetNwObject objBacnetObject)
	{
		IBACnetNwObject objTempNwObject = null;
		
		if("Custom".equals(objBacnetObject.getObjectCategory()))
		{
			for(int i = 0 ; i< arrNetworkObjects.length; i++)
			{
				if(objBacnetObject.getObjectName().equals(((IBACnetNwObject)arrNetworkObjects[i]).getObjectName()))
				{
						objTempNwObject = (IBACnetNwObject)arrNetworkObjects[i];
						break;	
				}	
			}
			return objTempNwObject;
		}
		else if("Mandatory".equals(objBacnetObject.getObjectCategory()))
		{
			for(int i = 0 ; i<arrMandatoryNetworkObjects.length;i++)
			{
				if(objBacnetObject.getObjectName().equals(((IBACnetNwObject)arrMandatoryNetworkObjects[i]).getObjectName()))
				{
					objTempNwObject = (IBACnetNwObject)arrMandatoryNetworkObjects[i];
					break;
				}
			}
			return objTempNwObject;
		}
		else if("Fixed".equals(objBacnetObject.getObjectCategory()) || "Fixed_Dropable".equals(objBacnetObject.getObjectCategory()))
		{
			for(int i = 0 ; i<arrFixedNetworkObjects.length;i++)
			{
				if(objBacnetObject.getObjectName().equals(((IBACnetNwObject)arrFixedNetworkObjects[i]).getObjectName()))
				{
					objTempNwObject = (IBACnetNwObject)arrFixedNetworkObjects[i];
					break;
				}
			}
			return objTempNwObject;
		}
		
		return null;
		
	}
	
	/**
	 * Adds one NV configuration row per field of a physical input. The PVID comes from the AI
	 * lookup first and the BI lookup second; when both fail, the descriptor keeps its default
	 * PVID. Type 3 objects get NV type 3, other types the value from getInternalDatatype.
	 */
	private final void fillNvConfigurationForPhysicalInputs(IBACnetNwObject objBacnetObject)
	{
		Property arrProperties[] = objBacnetObject.getFields();
		
		for(int i = 0 ; i < arrProperties.length ; i++)
		{
			BBacnetNvConfigurationDescriptor descNVConfig = new BBacnetNvConfigurationDescriptor();
			
			BNumericPoint pointBacnetObject = null;
			
			BValue value = ((BComponent)objBacnetObject).get(arrProperties[i]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for Network object "+ ((BComponent)objBacnetObject).getName());
			}
							
			pointBacnetObject = (BNumericPoint)objIOPoint ;
			
			// A point counts as an AI only when its internal type is xl10_ai and its out slot has
			// a mapped PVID.
			int nAIPvid = this.getPVIDForAI(pointBacnetObject);
			
			if(objMainCompiler.invalidPVID != nAIPvid)
			{
				descNVConfig.setPvid(nAIPvid);
			}
			else
			{
				int nBIPvid = this.getPVIDForBI(pointBacnetObject);
				if(objMainCompiler.invalidPVID != nBIPvid)
				{
					descNVConfig.setPvid(nBIPvid);
				}
			}
			objBacnetObject.fillNvConfigStructureForCompilation(descNVConfig);
			
			// Same alarm ID rules as for network objects: a new ID and an alarm map entry when the
			// object is not in use, 0xFF otherwise.
			if(0.0f!= descNVConfig.getFdEnabled())
			{
			
				// Now check for equipment/object is whether in use
				if(!checkIfObjectIsInUse(objBacnetObject))
				{
					float nNoActionValue = objMainCompiler.nAlarmIDForNVs++;
					descNVConfig.setAlarmID(nNoActionValue);
					BStatusNumeric objNoActionValue = new BStatusNumeric(descNVConfig.getAlarmID(),BStatus.DEFAULT);
					objMainCompiler.objAlarmMap.add(objBacnetObject.getObjectName()+"_Priority99",objNoActionValue);
				}
				else
				{
					descNVConfig.setAlarmID(0xFF);
				}

					
			}
			
			if(3 == objBacnetObject.getObjectType().getOrdinal())
			{
				descNVConfig.setNvType(3);
			}
			else
			{
				int nDatatype = getInternalDatatype(objBacnetObject);
				descNVConfig.setNvType(nDatatype);
			}

			
			// All data exchanged, now add to table
			objBacnetNvConfigStore.set("row"+nNvConfigCounter,descNVConfig);

			nNvConfigCounter ++;
		
		}	
	}

	/**
	 * Returns the PVID mapped to the point's out slot when the point is an xl10_ai IO point,
	 * otherwise invalidPVID.
	 */
	private final int getPVIDForAI(BNumericPoint pointBacnetObject)
	{
		if(pointBacnetObject instanceof BIOPointInterface)
		{
			if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)pointBacnetObject).getInternalTypeOfObject())
			{
				String strPVIDName = pointBacnetObject.getNavOrd().relativizeToSession().toString();

				// An empty map means that no PVIDs have been assigned yet.
				if (objMainCompiler.mapNamePVID.size()==0){
					return objMainCompiler.invalidPVID;
				}
				
				if(objMainCompiler.mapNamePVID.containsKey(strPVIDName + "/out"))
				{
					return ((Integer)objMainCompiler.mapNamePVID.get(strPVIDName + "/out")).intValue();
				}	
			}
		}
		return objMainCompiler.invalidPVID;
	}
	
	/**
	 * Same lookup as getPVIDForAI, for points of internal type xl10_di.
	 */
	private final int getPVIDForBI(BNumericPoint pointBacnetObject)
	{

		if(pointBacnetObject instanceof BIOPointInterface)
		{
			if(BXL10NextGenPointType.xl10_di == ((BIOPointInterface)pointBacnetObject).getInternalTypeOfObject())
			{
				String strPVIDName = pointBacnetObject.getNavOrd().relativizeToSession().toString();

				if (objMainCompiler.mapNamePVID.size()==0){
					return objMainCompiler.invalidPVID;
				}
				
				if(objMainCompiler.mapNamePVID.containsKey(strPVIDName + "/out"))
				{
					return ((Integer)objMainCompiler.mapNamePVID.get(strPVIDName + "/out")).intValue();
				}	
			}
		}
		return objMainCompiler.invalidPVID;
	}
	
	/**
	 * Handles each field of a physical output. When the point's links validate, it follows the
	 * first link to the real source and fills the priority rows from it. Otherwise it takes a new
	 * float PVID, records the float count, sets that PVID on the AO or DO configuration, and fills
	 * the priority rows with no source.
	 */
	private final void fillNvConfigurationDescriptorForOutputs(INetworkPhysicalOutput objPhysicalOutputObject,BBacnetNvConfigurationDescriptor descNVConfig)
	{
		Property arrProperties[] = objPhysicalOutputObject.getFields();
		
		for(int i = 0 ; i< arrProperties.length ; i++)
		{
			BNumericPoint pointBacnetObject = null;
			
			BValue value = ((BComponent)objPhysicalOutputObject).get(arrProperties[i]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
			
			pointBacnetObject = (BNumericPoint)objIOPoint;
			
			// Try to get the source now
			BLink arrLinks[] = pointBacnetObject.getLinks();
			
			if(objMainCompiler.validateLinks(arrLinks,pointBacnetObject))
			{				
				// Links are fine, now try to get the source
				BComponent objSourceComponent = objMainCompiler.objApplicationManager.getActualSourceComponent(arrLinks[0],pointBacnetObject,arrLinks[0].getTargetSlotName());
					
				populateNvConfigForPriorityArrarAndRelinquishDefault(objPhysicalOutputObject,pointBacnetObject,objSourceComponent,descNVConfig);
					
			}
			else
			{
					// Post-increment on the float counter, as elsewhere.
					int nPVID = objMainCompiler.nStartFloat + objMainCompiler.nFloatCounter;
					objMainCompiler.nFloatCounter++;
					descNVConfig.setPvid(nPVID);
					// Entry 0 of objNumberOfControlVariables holds the count of float PVIDs and is
					// rewritten after every new float PVID.
					objMainCompiler.objNumberOfControlVariables.setValue(0,BFloat.make(objMainCompiler.nFloatCounter));
					// Type 1 outputs go through the modulating output path, type 4 outputs through
					// the binary output path.
					if(1 == objPhysicalOutputObject.getObjectType().getOrdinal()) // Analog output
					{
						this.setCorrespondingPVID(objPhysicalOutputObject,nPVID);
					}
					else if(4 == objPhysicalOutputObject.getObjectType().getOrdinal()) // Binary output
					{
						this.setCorrespondingPVIDForBinaryOutputs(objPhysicalOutputObject,nPVID);
					}
					populateNvConfigForPriorityArrarAndRelinquishDefault(objPhysicalOutputObject,pointBacnetObject,null,descNVConfig);					
			}
		}
	 }
	/**
	 * Resolves the point of the first field, reads its IOComp child as a modulating output, and
	 * uses the model's IO type ordinal to set the PVID on the matching digital output, floating
	 * motor or analog output configuration. The point itself then gets the PVID, using the context
	 * saved by postCompile.
	 */
	private final void setCorrespondingPVID(INetworkPhysicalOutput objPhysicalOutputObject,int nPVID)
	{

		final Property arrProperties[] = objPhysicalOutputObject.getFields();
		BNumericPoint pointBacnetObject = null;
		// Only the first field is examined; when that field is null, the point stays null.
		if(null != arrProperties[0])
		{
			final BValue value = ((BComponent)objPhysicalOutputObject).get(arrProperties[0]);
			
			BIOPointInterface objIOPoint  = null;
			
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
			
			pointBacnetObject = (BNumericPoint)objIOPoint;
		
		}
		// The IOComp child names the physical output behind the point.
		final BModulatingOutput objModulatingOutput = (BModulatingOutput)pointBacnetObject.get("IOComp");

		// IO type ordinals that the branches below compare against.
		final int nDOAddress = 5; // Digital Ouput
		final int nFDAddress = 4; // Floating Motor
		final int nAOAddress = 3; // Analog Output
		// The controller model's IO info gives the type of this modulating output.
		final int nIOType = BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel()).getIoInfoObject().getIOType(objModulatingOutput).getOrdinal();
		if(nDOAddress == nIOType)
		{
			// Now this is a case of digital output. So How to proceed? 			
			getCorrespondingDigitalOutput(objPhysicalOutputObject).setNPVID(nPVID);
		}
		else if(nFDAddress == nIOType)
		{
			setCorrespondingFloatingMotorPVID(objModulatingOutput,nPVID);
		}
		
		else if(nAOAddress == nIOType)			// Analog Output
		{
						
			// Now this is a case of analog output. So How to proceed? 			
			getCorrespondingAnalogOutput(objPhysicalOutputObject).setNPVID(nPVID);
			
		}			
		((BOutputPoint)pointBacnetObject).setPVID(nPVID, tx);
		
	   }

	/**
	 * Converts both terminals of a floating motor output to their IO order, then sets the PVID on
	 * the floating motor configuration whose open and close outputs match that pair.
	 */
	public void setCorrespondingFloatingMotorPVID(BModulatingOutput floatingOutput,int nPVID) {
		
			int nTerminal1 = floatingOutput.getTerminal1();
			BITerminalAssignmentHandler oh = objMainCompiler
			.getTerminalAssigmentHandler();
			 int terminal1;
		        IOAddressDetails detailsOfTerminal = BUtilityClass
		                .getIOAddressDetails(new int[] { nTerminal1 });
		       terminal1 = oh
		                .getOrderOfIO(detailsOfTerminal);
		        int nTerminal2 = floatingOutput.getTerminal2();
		        int terminal2;
		        detailsOfTerminal = BUtilityClass.getIOAddressDetails(new int[] { nTerminal2 });
		        terminal2 = oh.getOrderOfIO(detailsOfTerminal); 
		         // Returns null when no configuration has this pair of open and close outputs.
		         FloatingMotorConfiguration objFloatingMotorConf = (FloatingMotorConfiguration)getCorrespondingFloating(terminal1,terminal2);
      		objFloatingMotorConf.setNPVID(nPVID);
	}


	/**
	 * Binary output counterpart of setCorrespondingPVID. The IOComp child is a binary output, and
	 * the terminal handler decides from its addresses whether a digital or an analog output
	 * configuration gets the PVID.
	 */
	private final void setCorrespondingPVIDForBinaryOutputs(INetworkPhysicalOutput objPhysicalOutputObject,int nPVID)
	{
		Property arrProperties[] = objPhysicalOutputObject.getFields();
		
		BNumericPoint pointBacnetObject = null;
		if(null != arrProperties[0])
		{
			// Get value from the property
			BValue value = ((BComponent)objPhysicalOutputObject).get(arrProperties[0]);
				
			BIOPointInterface objIOPoint  = null;
				
			// Get the Field Objects
			if(value.getType().is(BOrd.TYPE))
			{
				objIOPoint = (BIOPointInterface)((BOrd)value).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(value instanceof BIOPointInterface)
			{
				objIOPoint = (BIOPointInterface)value;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Invalid field type for network object ");
			}
				
			pointBacnetObject = (BNumericPoint)objIOPoint;			
		}

		BBinaryOutput objBinaryOutput = (BBinaryOutput)pointBacnetObject.get("IOComp");

		// Get the address of the IO
		 BITerminalAssignmentHandler objTerminalHandler= objMainCompiler.getTerminalAssigmentHandler();
		
		// Here an address check, not an IO type ordinal, chooses the configuration table.
		if(objTerminalHandler.isDigitalOutputAddress(objBinaryOutput.getAddresses()))
		{
			
			// Now this is a case of digital output. So How to proceed? 			
			getCorrespondingDigitalOutput(objPhysicalOutputObject).setNPVID(nPVID);
			
		}
		else if(objTerminalHandler.isAnalogOutputAddress(objBinaryOutput.getAddresses()))
		{
			// Now this is a case of analog output. So How to proceed? 			
			getCorrespondingAnalogOutput(objPhysicalOutputObject).setNPVID(nPVID);
			
		}	
		((BOutputPoint)pointBacnetObject).setPVID(nPVID, tx);

	}

	
	/**
	 * Scans the first size − 2 data items of the floating motor store, the same bound that the AO
	 * and DO lookups use; with 10 items it checks indices 0 to 7. Returns the first configuration
	 * whose two outputs both match, or null.
	 */
	public ISpyderDatatype getCorrespondingFloating(final int terminal1,final int terminal2) {
		for(int i=0,size=objMainCompiler.objFloatingMotorConfigurationStore.getData().size()-2;i<size;i++) {
			
			FloatingMotorConfiguration objFloatingMotorConfiguration = (FloatingMotorConfiguration)(objMainCompiler.objFloatingMotorConfigurationStore.getDataItem(i));
			int output1 = (int)objFloatingMotorConfiguration.getOpenOutput();
			int output2 = (int)objFloatingMotorConfiguration.getCloseOutput();
			if(terminal1==output1 && terminal2 ==output2) {
				return objFloatingMotorConfiguration;
			}
		}
		return null;
	}

////////////////////////////////////////////////////////////////
// Component
////////////////////////////////////////////////////////////////

	private final AnalogOutputConfiguration getCorrespondingAnalogOutput(INetworkPhysicalOutput objPhyOutput)
	{
		// Compares the name of the output's point with each AO configuration's name. Returns null
		// when none match.
		String strObjectName = getActualObjectName(objPhyOutput);
		int nTable1Count = objMainCompiler.objAnalogOutputConfigurationStore.getData().size() - 2;
		for(int nIndex = 0; nIndex < nTable1Count ; nIndex++)
		{
			if(strObjectName.equals(( 
			(AnalogOutputConfiguration)objMainCompiler.objAnalogOutputConfigurationStore.getDataItem(nIndex)).getAoName().getString()))
			{
				return (AnalogOutputConfiguration)objMainCompiler.objAnalogOutputConfigurationStore.getDataItem(nIndex);
			}
		}
		return null;
	}

	/**
	 * Returns the name of the point that the output's first field holds or refers to.
	 */
	private final String getActualObjectName(INetworkPhysicalOutput objPhyOutput)
	{
		Property[] objPoints = objPhyOutput.getFields();
		Property objProp = objPoints[0];
		BIOPointInterface objPoint = null;
		BNumericPoint objBPoint = null;
		if(objProp != null)
		{
			BValue bsv = ((BComponent)objPhyOutput).get(objProp);
			if (bsv.getType().is(BOrd.TYPE))
			{
				objPoint = (BIOPointInterface) ((BOrd) bsv).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if (bsv instanceof BIOPointInterface)
			{
				objPoint = (BIOPointInterface) bsv;
			}
			else
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool" , "Invalid field type for network object " );
			}

			objBPoint = (BNumericPoint)objPoint;

		}
		return objBPoint.getName();
	}

	/**
	 * Populate the NV configuration for every priority of the physical output and for its
	 * relinquish default.
	 */
	private final void populateNvConfigForPriorityArrarAndRelinquishDefault(INetworkPhysicalOutput objNwPhysicalOutput, BNumericPoint objAnalogOutConf, BComponent objAOAI,
			BBacnetNvConfigurationDescriptor objNvConfigDescriptor)
	{
		// Adds 16 priority rows and one relinquish default row per physical output field, 17 NV
		// config rows in all. When the source is a priority override block, every priority row is
		// built from the block and the output takes the PVID of the block's PriorityOut. Otherwise
		// a new float PVID is taken once, after the loop.
		boolean bConnectedInPriorityOverride = false;
		int nPVID = objMainCompiler.invalidPVID;		
		// Priorities 1 to 16 map to indices 0 to 15.
		for (int nIndex = 0; nIndex < 16 ; nIndex++)
		{
			/*Iterating through all the priority of the AOI object and 
			checking whether any of the priority has a PO connected into it.
			In case found then we token a flag as true and connect this NV
			to the out side world.
			In case not found then iterate through all the priorities and
			assign constant value to them. 
			 */
			if (objAOAI != null && BPriorityOverride.TYPE.equals(objAOAI.getType()))
			{
				// With a priority override source, the PVID lookup and the AO or DO update run
				// again on each of the 16 passes and give the same PVID each time.
				populateNvConfigForPhysicalOutputConnectedByPriorityOverrideBlock(objNwPhysicalOutput, objAOAI, nIndex);
				nPVID = getPVIDFromPO(objAOAI);
				bConnectedInPriorityOverride = true;
				objNvConfigDescriptor.setPvid(nPVID);
				if(1 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
				{
					setCorrespondingPVID(objNwPhysicalOutput, nPVID);
				}
				else if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
				{
					setCorrespondingPVIDForBinaryOutputs(objNwPhysicalOutput, nPVID);
				}
			}
			else
			{
				// Without such a source, only the row at the logic command priority gets a real
				// PVID.
				populateNvConfigForPhysicalOutputNotConnectedByPriorityOverrideBlock(objNwPhysicalOutput, objAnalogOutConf, objAOAI, nIndex);

			}
		}
		
		//Enter in case no priority is connected by a priority override block
		if (bConnectedInPriorityOverride == false)
		{
			
			//We will now pick up the float NV variable
			nPVID = objMainCompiler.nStartFloat + objMainCompiler.nFloatCounter;
			// Post-increment: the float PVID is the start plus the old counter.
			objMainCompiler.nFloatCounter++;
			objNvConfigDescriptor.setPvid(nPVID);
			// Entry 0 again tracks the float count.
			objMainCompiler.objNumberOfControlVariables.setValue(0,BFloat.make(objMainCompiler.nFloatCounter));
			if(1 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
			{
				setCorrespondingPVID(objNwPhysicalOutput, nPVID);
			}
			else if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
			{
				setCorrespondingPVIDForBinaryOutputs(objNwPhysicalOutput, nPVID);
			}
			
		}

		BBacnetNvConfigurationDescriptor objNvConfigNVRAMDescriptor = new BBacnetNvConfigurationDescriptor();

		//Set the fields
		//Set the properties for the NVRAM Nvconfig
		nPVID = objMainCompiler.nStartNVRAM + objMainCompiler.nNVRAMCounter;
		// Relinquish default row: the value goes into the next NVRAM slot, and the PVID is
		// nStartNVRAM plus that slot's index.
		BFloat bflRelinquishDefaultAOAIAO = BFloat.make(objNwPhysicalOutput.getRelinquishValue());
		// Stores the NVRAM index on the output before the counter moves on.
		SpyderDataManager.updateOffsetIndexToComponent((BComponent)objNwPhysicalOutput, objMainCompiler.nNVRAMCounter);
		objMainCompiler.objControlNVRAMStore.setValue(objMainCompiler.nNVRAMCounter,bflRelinquishDefaultAOAIAO);
		objMainCompiler.nNVRAMCounter++;
		// Entry 1 of objNumberOfControlVariables holds the NVRAM count.
		objMainCompiler.objNumberOfControlVariables.setValue(1,BFloat.make(objMainCompiler.nNVRAMCounter));
		// Relinquish default rows have no COV delta, timeout, fail detect, GPU refresh or host
		// output, and alarm ID 255.
		objNvConfigNVRAMDescriptor.setSenDelta(0.0F);
		objNvConfigNVRAMDescriptor.setPvid(nPVID);
		objNvConfigNVRAMDescriptor.setTimeOut(0.0F);
		// This row's update interval is the output's network throttling interval.
		objNvConfigNVRAMDescriptor.setUpdateInterval(objNwPhysicalOutput.getNetworkThrottlingInterval());
		objNvConfigNVRAMDescriptor.setFdEnabled(0.0F);
		objNvConfigNVRAMDescriptor.setAlarmID(255f);
		objNvConfigNVRAMDescriptor.setGpuEnabled(0.0F);
		objNvConfigNVRAMDescriptor.setInitToInvalid(0.0F);
		objNvConfigNVRAMDescriptor.setIsHostOutput(0.0F);
		// Binary outputs (type 4) use NV type 3; all others use 0.
		if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
		{
			objNvConfigNVRAMDescriptor.setNvType(3);
		}
		else
		{
			objNvConfigNVRAMDescriptor.setNvType(0.0F);
		}
		// Added after the 16 priority rows, so it is the 17th row of this output.
		objBacnetNvConfigStore.set(new StringBuffer("row").append(nNvConfigCounter).toString(),objNvConfigNVRAMDescriptor);
		this.nNvConfigCounter++;
		


	}

	/**
	 * Get Digital Output from the Digital Output Configuration Table.
	 */
	private final DigitalOutputConfiguration getCorrespondingDigitalOutput(INetworkPhysicalOutput objPhyOutput)
	{
		// Digital output counterpart of getCorrespondingAnalogOutput, matching on getDoName.
		String strObjectName = getActualObjectName(objPhyOutput);
		int nTable1Count = objMainCompiler.objDigitalOutputConfigurationStore.getData().size() - 2;
		for(int nIndex = 0; nIndex < nTable1Count ; nIndex++)
		{
			if(strObjectName.equals(( 
			(DigitalOutputConfiguration)objMainCompiler.objDigitalOutputConfigurationStore.getDataItem(nIndex)).getDoName()))
			{
				return (DigitalOutputConfiguration)objMainCompiler.objDigitalOutputConfigurationStore.getDataItem(nIndex);
			}
		}
		return null;
	}

	/**
	 * Get the PVID of the resolved output of Priority override block.
	 */

	private final int getPVIDFromPO(BComponent objPO)
	{
		// Returns the PVID mapped to the block's ord plus /PriorityOut. Gives invalidPVID when the
		// map is empty, and 0 when the map holds other keys but not this one.
		String strPONVName = objPO.getNavOrd().relativizeToSession().toString();
		
		if(objMainCompiler.mapNamePVID.size() == 0)
		{
			return objMainCompiler.invalidPVID;
		}
		else
		{			
			String strPOKeyForPVID = new StringBuffer().append(strPONVName).append("/PriorityOut").toString();
			if(objMainCompiler.mapNamePVID.containsKey(strPOKeyForPVID))
			{
				return (Integer)objMainCompiler.mapNamePVID.get(strPOKeyForPVID);
			}
			else return 0;
		}
	}

	/////////////////TO SET CONFIG TABLE WHEN OUTPUTS ARE NOT CONNECTED BY PRIORITY OVERRIDE BLOCK
	private final void populateNvConfigForPhysicalOutputNotConnectedByPriorityOverrideBlock(INetworkPhysicalOutput objNwPhysicalOutput, BNumericPoint objAnalogOutConf, BComponent objAOAI, int nIndex)
	{

		// Builds one priority row for an output that is not driven by a priority override block.
		// nIndex 0 to 15 stands for priority 1 to 16.
		BBacnetNvConfigurationDescriptor objNvConfigDescriptor = new BBacnetNvConfigurationDescriptor();
		//This will check for the mapping between the priority filled and the priority for which we are iterating
		//because if they are not matching then those NV's get an invalid PVID
		//Adding one as nIndex is starting from 0 and priority is starting from 1
		if (nIndex + 1 == objNwPhysicalOutput.getLogicCommandPriority() )
		{
			// At the logic command priority, a row with no source gets invalidPVID and may get a
			// fail detect alarm. A row with a source takes the source's PVID and is marked as a
			// host output.
			if(objAOAI == null)
			{
				//This signifies that the physical output is not mapped to a logic input
				objNvConfigDescriptor.setPvid(objMainCompiler.invalidPVID);
				// Not a host output, because nothing in the logic drives it.
				objNvConfigDescriptor.setIsHostOutput(0.0F);
				if( objNwPhysicalOutput instanceof IFailDetect)
				{
					// Fail detect takes the next alarm ID and adds an alarm map entry for this
					// priority.
					if(((IFailDetect)objNwPhysicalOutput).getBFailDetect())
					{
						objNvConfigDescriptor.setFdEnabled(1f);
						objNvConfigDescriptor.setAlarmID(objMainCompiler.nAlarmIDForNVs++);
						BStatusNumeric objStatusNum = new BStatusNumeric(objNvConfigDescriptor.getAlarmID(), BStatus.DEFAULT);
						// The priority number has two digits in the alarm name: priority 5 gives
						// _Priority05 and priority 12 gives _Priority12.
						if(nIndex + 1 < 10)
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority0").append(nIndex + 1).toString(), objStatusNum);
						}
						else
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority").append(nIndex + 1).toString(), objStatusNum);
						}
						objNvConfigDescriptor.setGpuEnabled(0.0F);
					}
					// The timeout is the fail detect time whenever the object supports fail
					// detect.
					objNvConfigDescriptor.setTimeOut(((IFailDetect)objNwPhysicalOutput).getFailDetectTime());
				}
				
			}
			else
			{
				//This signifies that the physical output is mapped to a logic input, so the NV takes
				//its PVID from the source of the point's input
				objNvConfigDescriptor.setIsHostOutput(1f);
				// The PVID of whatever feeds the point's in slot.
				objNvConfigDescriptor.setPvid(objMainCompiler.getPVIDFromSource(objAnalogOutConf, objAnalogOutConf.getSlot("in")));
				objNvConfigDescriptor.setFdEnabled(0.0F);
				// Host-driven rows never raise a fail detect alarm.
				objNvConfigDescriptor.setAlarmID(255f);
				if( objNwPhysicalOutput instanceof IGpuRefresh)
				{
					if(((IGpuRefresh)objNwPhysicalOutput).getBGPURefresh())
					{
						objNvConfigDescriptor.setGpuEnabled(1f);
					}
					// The GPU refresh time is divided by 5, so 30 becomes a timeout of 6.
					objNvConfigDescriptor.setTimeOut(((IGpuRefresh)objNwPhysicalOutput).getGpuRefreshTime()/5);
				}
			}
			// Always cleared for this priority.
			objNvConfigDescriptor.setInitToInvalid(0.0F);
			
		}
		else 
		{
			//This signifies that the priority array need not be filled for this NV
			if( objNwPhysicalOutput instanceof IFailDetect)
			{
				// The other priorities still get their own fail detect alarms.
				if(((IFailDetect)objNwPhysicalOutput).getBFailDetect())
				{
					objNvConfigDescriptor.setFdEnabled(1f);
					objNvConfigDescriptor.setAlarmID(objMainCompiler.nAlarmIDForNVs++);
					BStatusNumeric objStatusNum = new BStatusNumeric(objNvConfigDescriptor.getAlarmID(), BStatus.DEFAULT);
					if(nIndex + 1 < 10)
					{
						objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority0").append(nIndex + 1).toString(), objStatusNum);
					}
					else
					{
						objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority").append(nIndex + 1).toString(), objStatusNum);
					}
					objNvConfigDescriptor.setGpuEnabled(0.0F);
				}
			}
			
			// The other priorities always use the fail detect time and invalidPVID.
			objNvConfigDescriptor.setTimeOut(objNwPhysicalOutput.getFailDetectTime());
			objNvConfigDescriptor.setPvid(objMainCompiler.invalidPVID);
			objNvConfigDescriptor.setInitToInvalid(0.0F);
			objNvConfigDescriptor.setIsHostOutput(0.0F);
		}
		
		if(objNwPhysicalOutput instanceof ICovIncrement)
		{
			// The COV increment and the throttling interval apply to every priority row.
			objNvConfigDescriptor.setSenDelta(((ICovIncrement)objNwPhysicalOutput).getSenDelta());
		}

		if(objNwPhysicalOutput instanceof INetworkThrottlingInterval)
		{
			objNvConfigDescriptor.setUpdateInterval(((INetworkThrottlingInterval)objNwPhysicalOutput).getNetworkThrottlingInterval());
		}

		if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
		{
			// Binary outputs use NV type 3; all others use 0.
			objNvConfigDescriptor.setNvType(3);
		}
		else
		{
			objNvConfigDescriptor.setNvType(0.0F);
		}
		// Stored under the next shared row number.
		objBacnetNvConfigStore.set(new StringBuffer("row").append(nNvConfigCounter).toString(),objNvConfigDescriptor);
		nNvConfigCounter++;
	
	}

	/////////////////TO SET CONFIG TABLE WHEN OUTPUTS ARE CONNECTED BY PRIORITY OVERRIDE BLOCK
	private final void populateNvConfigForPhysicalOutputConnectedByPriorityOverrideBlock(INetworkPhysicalOutput objNwPhysicalOutput, BComponent objPO, int nIndex)
	{
		
		// Builds one priority row from slot priority1 to priority16 of a priority override block.
		// The slot's PropType facet, 8 by default, selects the handling: 8 adds a row with only
		// the NV type set; 0 always uses the slot; 1 and 2 use it only when the UserDefined2 flag
		// is clear.
		int nPropType = 8;
		String strSlotName = new StringBuffer().append("priority").append(nIndex + 1).toString();
		Property objProp = objPO.getSlot(strSlotName).asProperty();
		boolean bBinaryResolveStatus = false;
		boolean bBooleanResolveStatus = false;
		boolean bNumericResolveStatus = false;

		// 8 when the facet is missing.
		nPropType = objProp.getFacets().geti("PropType", 8);
		BBacnetNvConfigurationDescriptor objNvConfigDescriptor = new BBacnetNvConfigurationDescriptor();
		if(nPropType != 8)
		{
			                if(nPropType == 0)
			                {
			                    bNumericResolveStatus = true;
			                }
			                /*If manual override is not in effect then only we will consider the data from the priority field*/
			                if(nPropType == 1 && !Flags.isUserDefined2(objPO, objProp))
			                {
			                    bBooleanResolveStatus = true;
			                }
			                /*If manual override is not in effect then only we will consider the data from the priority field*/
			                if(nPropType == 2 && !Flags.isUserDefined2(objPO, objProp))
			                {
			                    bBinaryResolveStatus = true;
			                }

			//Check for proper links
			
			
			BLink linkObjs[] = objPO.getLinks(objProp);
			boolean isConnectedByInNetworkBlock = false;
			// validateLinks decides whether the slot is fed from the logic.
			isConnectedByInNetworkBlock = objMainCompiler.validateLinks(linkObjs, objPO);
			// Any other PropType, or 1 and 2 with the flag set, leaves the row with its defaults
			// and only the NV type set.
			if(bBooleanResolveStatus || bBinaryResolveStatus || bNumericResolveStatus)
			{
				if(isConnectedByInNetworkBlock)
				{
					// Linked priorities take the PVID of the slot's source; they are host outputs
					// with alarm ID 255.
					objNvConfigDescriptor.setPvid(objMainCompiler.getPVIDFromSource(objPO, objProp));
					objNvConfigDescriptor.setFdEnabled(0.0F);
		
					if( objNwPhysicalOutput instanceof IGpuRefresh)
					{
						if(((IGpuRefresh)objNwPhysicalOutput).getBGPURefresh())
						{
							objNvConfigDescriptor.setGpuEnabled(1.0F);
						}
						// The GPU refresh time is divided by 5, as in the other priority row
						// builder.
						objNvConfigDescriptor.setTimeOut(objNwPhysicalOutput.getGpuRefreshTime()/5);
					}
					else
					{
						objNvConfigDescriptor.setGpuEnabled(0.0F);
						objNvConfigDescriptor.setTimeOut(0.0F);
					}
					objNvConfigDescriptor.setAlarmID(255f);
					objNvConfigDescriptor.setIsHostOutput(1f);
				}
				else
				{
					// Unlinked priorities get invalidPVID. With fail detect on, they also get a
					// new alarm ID and an alarm map entry.
					objNvConfigDescriptor.setPvid(objMainCompiler.invalidPVID);
		
					if( objNwPhysicalOutput instanceof IFailDetect && ((IFailDetect)objNwPhysicalOutput).getBFailDetect())
					{
						objNvConfigDescriptor.setFdEnabled(1f);
						objNvConfigDescriptor.setAlarmID(objMainCompiler.nAlarmIDForNVs++);
						BStatusNumeric objStatusNum = new BStatusNumeric(objNvConfigDescriptor.getAlarmID(), BStatus.DEFAULT);
						if(nIndex + 1 < 10)
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority0").append(nIndex + 1).toString(), objStatusNum);
						}
						else
						{
							objMainCompiler.objAlarmMap.add(new StringBuffer().append(objNwPhysicalOutput.getObjectName()).append("_Priority").append(nIndex + 1).toString(), objStatusNum);
						}
						objNvConfigDescriptor.setGpuEnabled(0.0F);

					}
					else
					{
						objNvConfigDescriptor.setFdEnabled(0.0F);
						objNvConfigDescriptor.setAlarmID(255f);
						objNvConfigDescriptor.setGpuEnabled(0.0F);
					}
		
					// The timeout is the fail detect time for every unlinked priority.
					objNvConfigDescriptor.setTimeOut(objNwPhysicalOutput.getFailDetectTime());
					objNvConfigDescriptor.setIsHostOutput(0.0F);
				}

				if(objNwPhysicalOutput instanceof ICovIncrement)
				{
					objNvConfigDescriptor.setSenDelta(((ICovIncrement)objNwPhysicalOutput).getSenDelta());
				}

				if(objNwPhysicalOutput instanceof INetworkThrottlingInterval)
				{
					objNvConfigDescriptor.setUpdateInterval(((INetworkThrottlingInterval)objNwPhysicalOutput).getNetworkThrottlingInterval());
				}
				
				objNvConfigDescriptor.setInitToInvalid(0.0F);


			}
		}

		// The NV type is set even when the PropType skipped all the other fields.
		if(4 == (int)objNwPhysicalOutput.getObjectType().getOrdinal())
		{
			objNvConfigDescriptor.setNvType(3);
		}
		else
		{
			objNvConfigDescriptor.setNvType(0.0F);
		}

		// Each call adds exactly one row.
		objBacnetNvConfigStore.set(new StringBuffer("row").append(nNvConfigCounter).toString(),objNvConfigDescriptor);
		nNvConfigCounter++;

	}

	/**
	 * Returns the internal data type for the network object: 0 for analog objects,
	 * 3 for binary and multistate objects.
	 */
	private final int getInternalDatatype(IBACnetNwObject objNWObject)
	{
		// Types 0, 1 and 2 give 0; types 3, 4, 5, 13, 14 and 19 give 3; any other type gives 0.
		if(0 == (int)objNWObject.getObjectType().getOrdinal() || 1 == (int)objNWObject.getObjectType().getOrdinal() || 2 == (int)objNWObject.getObjectType().getOrdinal())
		{
		return 0;
		}
		else if(3 == (int)objNWObject.getObjectType().getOrdinal() || 4 == (int)objNWObject.getObjectType().getOrdinal() || 5 == (int)objNWObject.getObjectType().getOrdinal())
		{
		return 3;
		}
		else if(13 == (int)objNWObject.getObjectType().getOrdinal() || 14 == (int)objNWObject.getObjectType().getOrdinal() || 19 == (int)objNWObject.getObjectType().getOrdinal())
		{
		return 3;
		}
		return 0;
	}
        
	private final void compileSVMap()
	{
		for(int nCounter = 0; nCounter < this.alBacnetNetworkObjects.size(); nCounter++)
		{
			// Each group is trimmed to a component array, then given SV map rows in the sorted
			// order.
			populateSVMap((BComponent[]) ((Array)alBacnetNetworkObjects.get(nCounter)).trim());
		}
	}

	/**
	 * Adds one SV map row per object and, for outputs, 17 more priority rows. Each row records a
	 * byte position and size taken from m_nByteCount, a type flag in which bit 0x80 marks a status
	 * byte, and an override bit.
	 */
	private final void populateSVMap(BComponent[] compBACnetobjects )
	{
		BSVMapConfiguration objSVMapTable = null;
		IBACnetNwObject objNWObject = null;
		for(int nCount = 0 ; nCount < compBACnetobjects.length ; nCount++)
		{
			objSVMapTable = new BSVMapConfiguration();
			objNWObject = (IBACnetNwObject)compBACnetobjects[nCount];
			int nSize = 0;
			int nDatatype = -1;
			int typeflag = 0;
			// Helper that records each object's SV index.
			BSpyderOnlineUtil socUtil = new BSpyderOnlineUtil(objSLATEdevice);
			switch(objNWObject.getObjectType().getOrdinal())
			{
				case 0:
				case 1:
				case 2:
				{
					//Fixed data type for analog objects
					nDatatype = 7;
					// Analog rows take 4 bytes. At m_nByteCount 10 the row sits at 10, and the
					// next free byte is 14.
					currentPosition = m_nByteCount;
					objSVMapTable.setPosition(currentPosition);
					nSize = 4;
					m_nByteCount = m_nByteCount + nSize;
					objSVMapTable.setSize(nSize);
					typeflag = nDatatype;
					// Reads the NV config row with the same number as this SV map row, so the two
					// tables must line up one to one.
					BBacnetNvConfigurationDescriptor objNvConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(new StringBuffer("row").append(nSvMapCounter).toString());
					float fDisableNV = objNvConfigDescriptor.getFdEnabled();
					// Fail detect on an object not in use adds a status byte and sets 0x80,
					// turning type 7 into 0x87.
					if (fDisableNV != 0 && checkIfObjectIsInUse(objNWObject) == false)
					{
						m_nByteCount = m_nByteCount + 1;
						//Now add the typeflag for the status here along with the datatype data
						typeflag = typeflag | 0x80;
					}
					objSVMapTable.setOverrideBit(0f);
					objSVMapTable.setTypeFlag(typeflag);
					objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objSVMapTable);
					// false and -1 mark a main value row rather than a priority row.
					socUtil.handleSVIndexEdit(objNWObject, objSLATEdevice, nSvMapCounter, false, -1);
					this.nSvMapCounter++;
					if(1 == (int)objNWObject.getObjectType().getOrdinal())
					{
						// Analog outputs follow their value row with 17 rows of 4 bytes each.
						compileSVMapForOutputs((IBACnetNwObject)compBACnetobjects[nCount], typeflag,4);
					}

					break;
				}
				case 3:
				case 4:
				case 5:
				{
					//Fixed data type for binary objects
					nDatatype = 1;
					// Binary rows take one byte and always carry the status flag, so type 1
					// becomes 0x81.
					currentPosition = m_nByteCount;
					m_nByteCount = m_nByteCount + 1;
					objSVMapTable.setPosition(currentPosition);
					objSVMapTable.setSize(1f);
					typeflag = nDatatype;
					//Now add the typeflag for the status here along with the datatype data
					typeflag = typeflag | 0x80;
					objSVMapTable.setOverrideBit(0f);
					objSVMapTable.setTypeFlag(typeflag);
					objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objSVMapTable);
					socUtil.handleSVIndexEdit(objNWObject, objSLATEdevice, nSvMapCounter, false, -1);
					this.nSvMapCounter++;
					// Binary outputs follow with 17 one-byte rows.
					if(4 == objNWObject.getObjectType().getOrdinal())
						compileSVMapForOutputs((IBACnetNwObject)compBACnetobjects[nCount], typeflag,1);
					break;
				}
				case 8:
				{
					// Type 8 objects add no row.
					break;
				}
				case 13: //Multistate Input/Value
				case 14:
				case 19:
				{
					//Fixed data type for multistate objects
					nDatatype = 2;
					// Multistate rows record size 1 but use 2 bytes of m_nByteCount, and they
					// always carry the status flag, giving 0x82.
					objSVMapTable.setTypeFlag(2.0F);
					currentPosition = m_nByteCount;
					m_nByteCount = m_nByteCount + 1;
					objSVMapTable.setPosition(currentPosition);
					objSVMapTable.setSize(1f);
					m_nByteCount = m_nByteCount + 1;
					typeflag = nDatatype;
					//Now add the typeflag for the status here along with the datatype data
					typeflag = typeflag | 0x80;
					objSVMapTable.setOverrideBit(0f);
					objSVMapTable.setTypeFlag(typeflag);
					objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objSVMapTable);
					socUtil.handleSVIndexEdit(objNWObject, objSLATEdevice, nSvMapCounter, false, -1);
					this.nSvMapCounter++;
					break;
				}
				default:
				{
					// Any other type ordinal stops the compile.
					throw new LocalizableRuntimeException("honeywellSLATEtool", "Invalid BACnet object type received");
				}

			}
		}
	}

	/**
	 * Adds 17 rows for an output. Rows 1 to 16 each get the next override bit; row 17 gets none.
	 * Every row's type flag has 0x40 set on top of the given type. Binary outputs take one byte
	 * per row; analog outputs take nSize bytes, plus a status byte when their NV config row has
	 * fail detect on.
	 */
	private final void compileSVMapForOutputs(IBACnetNwObject objIBacnet, int nDataType, int nSize)
	{
		BSVMapConfiguration objBSVMapConfiguration = null;
			
			for(int nPriorityCounter = 0 ; nPriorityCounter < 17; nPriorityCounter++)
			{
				objBSVMapConfiguration = new BSVMapConfiguration();
				if(4 == (int)objIBacnet.getObjectType().getOrdinal())
				{
					currentPosition = m_nByteCount;
					m_nByteCount = m_nByteCount + 1;
					objBSVMapConfiguration.setPosition(currentPosition);
					objBSVMapConfiguration.setSize(nSize);
					if(nPriorityCounter < 16)
					{
						// With m_nBitCount at 1, the 16 priority rows get bits 1 to 16 and the
						// counter ends at 17.
						objBSVMapConfiguration.setOverrideBit(m_nBitCount++);
					}
					objBSVMapConfiguration.setTypeFlag(nDataType | 0x40);
				}
				else
				{
					currentPosition = m_nByteCount;
					m_nByteCount = m_nByteCount + nSize;
					// A type flag above 128 already has the status bit. It keeps that bit and gets
					// a status byte only when the matching NV config row has fail detect on;
					// otherwise 0x87 is cut to 0x07.
					if(nDataType > 128)
					{
						BBacnetNvConfigurationDescriptor objNvConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(new StringBuffer("row").append(nSvMapCounter).toString());
						float fDisableNV = objNvConfigDescriptor.getFdEnabled();
						if(0f != fDisableNV)
						{
							m_nByteCount = m_nByteCount + 1;
						}
						else if(0f == fDisableNV)
						{
							//This will make sure that if there is no need to put the NV Status into the SV Map then the NV Status will not be used
							nDataType = nDataType & 0x7f;
						}
					}
					else if(nDataType < 128)
					{
						// A type flag below 128 gains the status bit only when the matching NV
						// config row has fail detect on.
						BBacnetNvConfigurationDescriptor objNvConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(new StringBuffer("row").append(nSvMapCounter).toString());
						float fDisableNV = objNvConfigDescriptor.getFdEnabled();
						if(0f != fDisableNV)
						{
							nDataType = nDataType | 0x80;
						}
					}
				
					objBSVMapConfiguration.setPosition(currentPosition);
					objBSVMapConfiguration.setSize(nSize);
					if(nPriorityCounter < 16)
					{
						objBSVMapConfiguration.setOverrideBit(m_nBitCount++);
					}
					
					// 0x40 marks the priority rows, so an analog type 7 row without status becomes
					// 0x47.
					objBSVMapConfiguration.setTypeFlag(nDataType | 0x40);
				}

				objSvMapStore.set(new StringBuffer("row").append(nSvMapCounter).toString(),objBSVMapConfiguration);
				
				BSpyderOnlineUtil socUtil = new BSpyderOnlineUtil(objSLATEdevice);
				// true and nPriorityCounter + 1 record this row as priority 1 to 17 of the object.
				socUtil.handleSVIndexEdit(objIBacnet, objSLATEdevice, nSvMapCounter, true, nPriorityCounter + 1);
				this.nSvMapCounter++;
			}

		}

	/**
	 * Builds the whole BOAC flash image in objMainBOACFlashObject. A first pass sizes every
	 * group's range descriptors and registers the constants and strings, which fixes the group
	 * offsets, the object list offset and the constants offset. A second pass fills the
	 * descriptors, object list entries, state texts and user props at those offsets. The parts are
	 * then added in flash order, followed by the SV map rows, and the debug printers stamp CRC and
	 * length. Returns false on any exception.
	 */
	private final boolean compileBOACStructuresForFlash()
	{
		try
		{
			int nLength = 0;
			//Get the lengths from list objects.
			for (int i = 0; i < alBacnetNetworkObjects.size(); i++)
			{
				BComponent[] components = (BComponent[]) ((Array) 
						alBacnetNetworkObjects.get(i)).trim();	

				// Returns 30 bytes for each range descriptor the group needs, and adds the group's
				// constants and strings to the maps.
				nLength = formMapForConstantAndStringsInFlash (components);

				//The length is for single map. So for next objects, there will be length bytes,
				//starting from the length of previous as the offset.
				if ((i + 1) < alBacnetNetworkObjects.size())
				{
					// Chains the group offsets. With offsetsToRD[0] at 68 and 60 bytes of
					// descriptors in group 0, group 1 starts at 68 + 60 + 2 = 130, the 2 being the
					// reserved bytes.
					offsetsToRD[i + 1] = offsetsToRD[i + 1] + (offsetsToRD[i] + nLength);
					offsetsToRD[i + 1] += 2;//2 bytes for future bytes.
				}
				// Rewritten on every pass, so after the loop it marks the end of the last group
				// plus 2.
				offsetRangeDescriptorsEnd = offsetsToRD[i] + nLength;
				offsetRangeDescriptorsEnd += 2;
			}
			// Adds the remainder modulo 4, so an end of 130 becomes 132.
			int nModValue = offsetRangeDescriptorsEnd % 4;
			offsetToObjectListEntry = offsetRangeDescriptorsEnd + nModValue;

			// 8 bytes per object: 132 plus 10 objects gives 212.
			offsetForFirstObjectsStateText = offsetToObjectListEntry + nBacnetObjectsCounter * 8;
			// An odd offset is moved up by one pad byte, and the padding flag is set.
			if (offsetForFirstObjectsStateText % 2 != 0)
			{
				paddingBytesRequiredForFirstObjectsUserProps = true;
				offsetForFirstObjectsStateText++;//including the padding byte.
			}

			// The first user props start right after the object list and its padding.
			offsetForFirstObjectsUserProps = offsetForFirstObjectsStateText;
			//here the value of offsetForUserProps is the starting offset to UserProps for 
			//the first object. 

			offsetForFirstObjectsStateText = 0;
			
			// The first user props take (entries − 1) * 6 + 2 bytes. The AV list has 6 entries,
			// which gives 32, so the constants area starts 32 bytes after
			// offsetForFirstObjectsUserProps. The first state text offset was reset to 0 just
			// above, so the first descriptor writes 0 there.
			offsetConstantsAndFlashStrings = offsetForFirstObjectsUserProps + (getUserPropsForAV().getChildren(
					BLocalObjectProperty.class).length - 1) * 6 + 2;
			
			//The constants and flash strings follow the user props of the first object.

			BFileHeaderForBOAC objBOACFileHeader = getBOACFileHeaderObject();
			BLocalObjectSetupHeader objLocalObjectSetupHeader = getLocalObjectSetupHeader();
			// The file header and the local object setup header come first in the image.
			objMainBOACFlashObject.add("header", objBOACFileHeader);
			objMainBOACFlashObject.add("localObjectSetupHeader", objLocalObjectSetupHeader);

			//Traverse the list and populate the BOAC structures
			//for each set of objects.
			for (int i = 0; i < alBacnetNetworkObjects.size(); i++)
			{
				BComponent[] components = (BComponent[]) ((Array) 
						alBacnetNetworkObjects.get(i)).trim();	

				// The second pass must see the same groups in the same order as the first, because
				// the first pass computed its offsets.
				populateBOACStructures (components);
			}
			// Built after the second pass, so the shared variable map offset reflects all state
			// texts and user props.
			objSvConfiguration = getSVConfigurationObject();
			
			objMainBOACFlashObject.add("svConfig", objSvConfiguration);

			//Fill the rest of the offset.
			
			objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
					BFloat.make(0), 0, 
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null); 

			// Range descriptors come next, then padding when their end is not a multiple of 4,
			// then the object list.
			objMainBOACFlashObject.add("rangeDescriptor", objRangeDescriptorsStore);

			if (offsetRangeDescriptorsEnd % 4 != 0)
			{
				objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
						BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null); 			
			}

			objMainBOACFlashObject.add("objListEntry", objObjListEntryStore);
			// A pad byte goes before the first user props when the object list ended on an odd
			// offset.
			if (paddingBytesRequiredForFirstObjectsUserProps)
			{
				//Add extra bytes for the padding before adding the state text and user properties.
				objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
						BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null); 
			}

			objMainBOACFlashObject.add("objFirstAIStateTextAndUserProps", objFirstAIStateTextAndUserProps);
			
			// The constants and strings follow the first user props, then an optional pad byte,
			// then the remaining state texts and user props.
			objMainBOACFlashObject.add("objConstantsAndFlashStrings", objConstantsAndFlashStrings);
			
			if (paddingBytesRequiredAfterConstants)
			{
				//padding bytes after the constant strings that we add.
				objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
						BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null); 			
			}

			objMainBOACFlashObject.add("objStateTextUserProps", objStateTextAndUserProps);

			//Add the entries into the flash object. 
			addSvmapEntriesToBOACObject(objSvMapStore.getChildren(BSVMapConfiguration.class));
		}
		catch (Exception e) 
		{	
			BUtilityClass.LOG.trace( "Exception - ",e);
			return false;
		}
		// The print methods also compute and store the CRC and length in the BOAC header, the NV
		// config store and the SV map store, whether or not any debug output is written.
		printBOACHexData(objMainBOACFlashObject);
		printNvConfigurationStore(objBacnetNvConfigStore);
		printNvConfigurationhexData(objBacnetNvConfigStore);
		printSvMapHexData(objSvMapStore);
		return true;
	}

	/**
	 * Appends a copy of each SV map row from 0 to nSvMapCounter − 1. The children array must hold
	 * at least that many rows.
	 */
	private final void addSvmapEntriesToBOACObject(Object[] children) 
	{
		for (int i=0; i<nSvMapCounter; i++)
		{
			objMainBOACFlashObject.add("row" + i, 
					((BSVMapConfiguration) children[i]).newCopy());
		}
	}

	/**
	 * Summarises the shared variable layout: variable count, bit count, bit table at m_nByteCount,
	 * map offset, and the Tx and Rx flag table offsets.
	 */
	private final BSVConfiguration getSVConfigurationObject()
	{
		BSVConfiguration objSVConfig = new BSVConfiguration();
		// The configuration is stamped with the time of the compile.
		BAbsTime nCurrTime = Clock.time();
		objSVConfig.setTimeStamp(nCurrTime);
		objSVConfig.setSharedVarCount(nSvMapCounter);
		objSVConfig.setSharedBitCount(m_nBitCount);
		objSVConfig.setSharedBitTableOffset(m_nByteCount);
		objSVConfig.setNvBitCount(0);
		objSVConfig.setNvBitTableOffset(0);
		objSVConfig.setSharedVarMapOffset(offsetToStateTextAndUserProps);
		int nCalc = 0;
		// The Tx flags follow the bit table. With 40 bytes and 17 bits, 17 / 8 = 2, so the offset
		// is 40 + 2 + 1 = 43; with fewer than 8 bits it is just 40.
		if((m_nBitCount / 8) == 0)
			nCalc = m_nByteCount + (m_nBitCount / 8);
		else
			nCalc = m_nByteCount + (m_nBitCount / 8) + 1;
		objSVConfig.setSvTxFlafOffset(nCalc);
		//The Rx flag table follows the Tx flag table.
		if((nSvMapCounter / 8) == 0)
			nCalc = nCalc + nSvMapCounter / 8;
		else
			nCalc = nCalc + nSvMapCounter / 8 + 1;
		// The Rx flags follow, one bit per variable. With 20 variables the offset is 43 + 2 + 1 =
		// 46.
		objSVConfig.setSvRxFlafOffset(nCalc);
		
		return objSVConfig;
	}

	/**
	 * Copies the nine group offsets into the setup header. Index 0 goes to the AV offset, 1 to AI,
	 * 2 to AO, then BI, BO, BV and the three multistate groups in order.
	 */
	private final BLocalObjectSetupHeader getLocalObjectSetupHeader()
	{
		BLocalObjectSetupHeader objSetupHeader = new BLocalObjectSetupHeader();
		objSetupHeader.setOffsetToAIRangeDescriptor(offsetsToRD [1]);
		objSetupHeader.setOffsetToAORangeDescriptor(offsetsToRD [2]);
		objSetupHeader.setOffsetToAVRangeDescriptor(offsetsToRD [0]);
		objSetupHeader.setOffsetToBIRangeDescriptor(offsetsToRD [3]);
		objSetupHeader.setOffsetToBORangeDescriptor(offsetsToRD [4]);
		objSetupHeader.setOffsetToBVRangeDescriptor(offsetsToRD [5]);
		objSetupHeader.setOffsetToMIRangeDescriptor(offsetsToRD [6]);
		objSetupHeader.setOffsetToMORangeDescriptor(offsetsToRD [7]);
		objSetupHeader.setOffsetToMVRangeDescriptor(offsetsToRD [8]);
		// The total object count and the object list offset complete the header.
		objSetupHeader.setTotalNoOfObjects(nBacnetObjectsCounter);
		objSetupHeader.setOffsetToObjListEntry(offsetToObjectListEntry);
		return objSetupHeader;
	}

	/**
	 * Uses fixed offsets 38 and 16 and validation 0xFFFF. The CRC and length are filled in once
	 * the image is serialized.
	 */
	private final BFileHeaderForBOAC getBOACFileHeaderObject()
	{
		BFileHeaderForBOAC objFileHeader = new BFileHeaderForBOAC();
		objFileHeader.setSvConfigOffset(38);
		objFileHeader.setOffsetToLocalObjectSetupHeader(16);
		objFileHeader.setValidation(0xFFFF);
		return objFileHeader;
	}

	/**
	 * This method will take the array of bcomponents as its input param. The array will 
	 * contain the objects of one type one by one. It will check if consecutive objects 
	 * can be combined into one range descriptor or not. It will add the range descriptors 
	 * to the RD store object, followed by one empty range descriptor. 
	 * @param objComponentsOfSameType
	 */
	private final void populateBOACStructures(BComponent[] objComponentsOfSameType)
	{
		// Run tracking: the current run starts at nArrayStartTracker and has nSpanLength objects
		// so far.
		int nArrayStartTracker = 0;
		int nSpanLength = 0;
		for (int i = 0; i < objComponentsOfSameType.length; i++)
		{
			// Every object gets an object list entry, in group order.
			fillObjectListEntryStore (objComponentsOfSameType[i]);
			float fMinValue = getMinValue((IBACnetNwObject)objComponentsOfSameType[i]);
			float fMaxValue = getMaxValue((IBACnetNwObject)objComponentsOfSameType[i]);
			String sUnits = getUnitName((IBACnetNwObject)objComponentsOfSameType[i]);
			String[] sStateTexts = getStateTexts((IBACnetNwObject)objComponentsOfSameType[i]);
			float fCivValue = getCovValue((IBACnetNwObject)objComponentsOfSameType[i]);
			float fTempMinValue = 0;
			float fTempMaxValue = 0;
			String sTempUnits = null;
			String[] sTempStateTexts = null;
			float fTempCivValue = 0;
			// An object joins the next object's run when the next instance is one higher and min,
			// max, units, state texts, COV and variable type all match. For ids 3, 4 and 5 with
			// equal facets followed by id 7, one descriptor spans 3 objects from id 3, and a new
			// run starts at id 7.
			if ((i+1) < objComponentsOfSameType.length)
			{
				//Get the facets of the next object to compare and store them.
				fTempMinValue = getMinValue((IBACnetNwObject)objComponentsOfSameType[i+1]);
				fTempMaxValue = getMaxValue((IBACnetNwObject)objComponentsOfSameType[i+1]);
				sTempUnits = getUnitName((IBACnetNwObject)objComponentsOfSameType[i+1]);
				sTempStateTexts = getStateTexts((IBACnetNwObject)objComponentsOfSameType[i+1]);
				fTempCivValue = getCovValue((IBACnetNwObject)objComponentsOfSameType[i+1]);
				//check for the object instance continuity and the facet values.
				if ( 
						(((IBACnetNwObject)objComponentsOfSameType[i]).getObjectId() == 
							(((IBACnetNwObject)objComponentsOfSameType[i+1]).getObjectId() - 1))
						&& (fMinValue == fTempMinValue)
						&& (fMaxValue == fTempMaxValue)
						&& (compareUnits (sUnits, sTempUnits))
						&& (compareStateTexts (sStateTexts, sTempStateTexts))
						&& (fCivValue == fTempCivValue)						
						&& !BacnetSpyderUtil.isVariableTypeMismatching((IBACnetNwObject)objComponentsOfSameType[i],
								(IBACnetNwObject)objComponentsOfSameType[i+1])
				)
				{
					nSpanLength++;
					continue;
				}
				else
				{
					//here the next object is a different object hence a different record to be 
					//created. But consider the current object too.
					nSpanLength++;
					// The current object closes the run.
					createRangeDescriptorObject (objComponentsOfSameType, nArrayStartTracker,
							nSpanLength);
					// The next run starts just after the one closed.
					nArrayStartTracker = nArrayStartTracker + nSpanLength;
					nSpanLength = 0;					
				}
				
			}
			else
			{
				// The last object always closes the final run.
				nSpanLength++;
				createRangeDescriptorObject (objComponentsOfSameType, nArrayStartTracker,
						nSpanLength);
				nSpanLength = 0;
			}
		}
		// Each group ends with an empty descriptor.
		BPointRangeDescriptor objFutureRD = new BPointRangeDescriptor();
		objRangeDescriptorsStore.add("row" + (nRangeDescriptor++), objFutureRD);
	}

	/**
	 * Two null units match; a single null does not. Two unitless names count as equal even when
	 * they differ, so VAL-float matches UBIT.
	 */
	private final boolean compareUnits (String sUnits, String sTempUnits)
	{
		if((sUnits != null) && (sTempUnits != null))
		{
			if(isUnitLess(sUnits) && isUnitLess(sTempUnits)){
				return true;
			}
			else {
				return (sUnits.equals(sTempUnits));
			}
		}
		else
		{
			if((sUnits == null) && (sTempUnits == null))
				return true;
			else
				return false;
		}
	}

	/**
	 * Names that are treated as having no engineering unit.
	 */
	private final boolean isUnitLess(String sUnits) {
		if(sUnits.equals("VAL-ubyte"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-uint16"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-sint16"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-float"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-sbyte"))
		{
			return true;
		}
		else if(sUnits.equals("UBIT"))
		{
			return true;
		}
		else if(sUnits.equals("2Bits"))
		{
			return true;
		}
		else if(sUnits.equals("3Bits"))
		{
			return true;
		}
		else if(sUnits.equals("4Bits"))
		{
			return true;
		}
		else if(sUnits.equals("5Bits"))
		{
			return true;
		}
		else if(sUnits.equals("6Bits"))
		{
			return true;
		}
		else if(sUnits.equals("7Bits"))
		{
			return true;
		}
		return false;
	}

	/**
	 * This will take the array of bcomponents and the span length and 
	 * find out the properties from the element at the start index and add them to the 
	 * RangeDescriptor object. This will add the range descriptor to the store. 
	 * @param objComponentsOfSameType
	 * @param nArrayStartTracker
	 * @param nSpanLength
	 */
	private final void createRangeDescriptorObject(BComponent[] objComponentsOfSameType,
			int nArrayStartTracker, int nSpanLength) {
		// Each descriptor is 30 bytes and holds the span, base instance, implementation flags,
		// property limits, state text reference, user props offset and a reserved float.
		BPointRangeDescriptor objRangeDescriptor = new BPointRangeDescriptor();
		objRangeDescriptor.setSize(30); //30 size for each element.
		//Facets are span and base instance and userprops & statetext offset to follow.
		objRangeDescriptor.add("span", BFloat.make(nSpanLength), 
				0, 
				CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		// The base instance is that of the run's first object.
		objRangeDescriptor.add("baseInstance", 
				BFloat.make(((IBACnetNwObject)objComponentsOfSameType [nArrayStartTracker]).getObjectId()), 
				0, 
				CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		// Types 1 and 4 set flag bit 0 (value 1). Other types set bit 2 (value 4) when the object
		// is a network output or physical input, and 0 otherwise.
		if((1 == ((IBACnetNwObject)objComponentsOfSameType[nArrayStartTracker]).
				getObjectType().getOrdinal()) 
				|| 
				(4 == ((IBACnetNwObject)objComponentsOfSameType[nArrayStartTracker]).
						getObjectType().getOrdinal()))
		{
			//bit 0 of the point implementation flag is set for object types 1 and 4.
			objRangeDescriptor.add("pointImplFlags", BFloat.make(1), 0, 
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		}
		else
		{
			if(isVariableNetworkReadonly((IBACnetNwObject)objComponentsOfSameType[nArrayStartTracker]))
			{
				//bit 2 of point implementation flag is set if the variable is read only.
				objRangeDescriptor.add("pointImplFlags", BFloat.make(4), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			}
			else
			{
				objRangeDescriptor.add("pointImplFlags", BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			}
		}
		//Now set the property general descriptor limits
		objRangeDescriptor.add("propGenDescLim", 
				getPropGenDescLim ((IBACnetNwObject)objComponentsOfSameType [nArrayStartTracker], 
						nSpanLength));

		// The first descriptor fixes where the state texts and user props start: at the end of the
		// constants area, rounded up to an even offset.
		if(offsetToStateTextAndUserProps == 0)
		{
			offsetToStateTextAndUserProps = getCurrentOffsetInMap();
		}

		// Only the very first descriptor of the image comes here; its user props were placed
		// before the constants area.
		if (firstAIUserProps)
		{
			//Fill only the user props for the first AI to the separate blocked area.
			BStateTextPropDesc objStateTextPropDesc = new BStateTextPropDesc();
			objStateTextPropDesc.setFlag(0);
			objStateTextPropDesc.setOffsetToStateText(offsetForFirstObjectsStateText);
			objRangeDescriptor.add("stateText", objStateTextPropDesc);
			objRangeDescriptor.add("userPropsOffset", BFloat.make(offsetForFirstObjectsUserProps),
					0,
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			processFirstAIUserPropsAndStatetext (objComponentsOfSameType, nArrayStartTracker, 
					nSpanLength);
			firstAIUserProps = false;
		}
		else
		{
			BStateTextPropDesc objStateTextPropDesc = new BStateTextPropDesc();
			objStateTextPropDesc.setFlag(0);
			// Adds a state text table when the object has states; the returned length is the
			// number of states.
			int nLength = createStateTextObject ((IBACnetNwObject)objComponentsOfSameType
					[nArrayStartTracker]);
			if (nLength != 0)
			{
				objStateTextPropDesc.setOffsetToStateText(offsetToStateTextAndUserProps);
				// A table of n states takes n * 2 + 2 bytes, so 3 states move the offset by 8.
				offsetToStateTextAndUserProps = offsetToStateTextAndUserProps + nLength * 2 + 2;
			}
			else
			{
				// 0 means that the object has no state text.
				objStateTextPropDesc.setOffsetToStateText(0);	
			}
			objRangeDescriptor.add("stateText", objStateTextPropDesc);

			// The user props follow the state text table.
			objRangeDescriptor.add("userPropsOffset", 
					BFloat.make(offsetToStateTextAndUserProps),
					0, 
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			processUserPropsToPopulateRangeDescriptor (objComponentsOfSameType, 
					nArrayStartTracker, nSpanLength);
		}
		//Reserved for future use.
		objRangeDescriptor.add("future",  BFloat.make(0), 0, 
				CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null), null);
		// Row numbers count the empty group terminators too.
		objRangeDescriptorsStore.add("row" + nRangeDescriptor++, objRangeDescriptor);
	}

	/**
	 * Network outputs and physical inputs are read-only from the network.
	 */
	private final boolean isVariableNetworkReadonly(IBACnetNwObject ibacObj){
		if(ibacObj instanceof INetworkOutput){
			return true;
		}
		if(ibacObj instanceof INetworkPhysicalInput){
			return true;
		}
		return false;
	}
	
	/**
	 * This is the function to process the User Properties for a group of bacnet objects of the same type
	 * @param objBacnetNetworkObjectOfSameType the bacnet objects
	 * @param sizeArray index of the first object of the group
	 * @param sizeOfNetworkObject number of objects in the group
	 */
	private final void processUserPropsToPopulateRangeDescriptor(BComponent[] objBacnetNetworkObjectOfSameType,int sizeArray,int sizeOfNetworkObject)
	{
		//  getting all the user properties of any blank node of bacnet network object of same type
		BVector objVect = getAllUserProperties(((IBACnetNwObject)objBacnetNetworkObjectOfSameType[sizeArray]).getObjectType().getOrdinal());

		// getting children of vector  which is of type BLocalObjectProperty
		BLocalObjectProperty[] objUserProperties = (BLocalObjectProperty[]) objVect.getChildren(BLocalObjectProperty.class);

		// The Offset to State Text where the User Property is initially set to the Length 2
		// Subtracting propId text as it is 2 bytes
		offsetToStateTextAndUserProps = offsetToStateTextAndUserProps + ((objUserProperties.length-1) * 6)  + 2;

		
		// Offsets to the names of the objects of the group
		BVector objStateTextAtLevel2 = new BVector();

		// User props of a descriptor after the first. The offset has already moved past the
		// property records, (entries − 1) * 6 + 2 bytes, which is 32 for an AI. Each property then
		// points at its constant, or, for the name, at a string or a table of name offsets. The
		// user props vector and the name table are stored as two rows.
		for (int i = 0; i < objUserProperties.length; i++)
		{
			switch((int)objUserProperties[i].getPropID())
			{
				case 36:
				{
					int nPropVal;

					BConstantPropVal objValue = getEventStateObject();
					
					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objVect.get("EventState")).set("valOffset", BFloat.make(nPropVal));
	
					break;
				}
				case 77:
				{
					// For several objects, Name points at a table of 2-byte name offsets placed at
					// the current offset, one entry per object, so 4 objects advance the offset by
					// 8.
					if(sizeOfNetworkObject > 1)
					{
						// First Value is the Offset
						((BLocalObjectProperty) objVect.get("Name")).set("valOffset", BFloat.make(offsetToStateTextAndUserProps));

						for(int j = sizeArray;j<sizeArray+sizeOfNetworkObject;j++)
						{
							int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[j]).getObjectName());
							objStateTextAtLevel2.add("row"+j, BFloat.make(nPropVal), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
						}
						offsetToStateTextAndUserProps += sizeOfNetworkObject * 2;
					}
					else
					{
						((BLocalObjectProperty) objVect.get("Name")).set("valFlag", BFloat.make(1));
		
						// For a single object, valFlag is 1 and the name string's offset is stored
						// directly.
						int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]).getObjectName());
						((BLocalObjectProperty) objVect.get("Name")).set("valOffset", BFloat.make(nPropVal));
					}
					
					break;
				}
				case 81:
				{
					int nPropVal;
					BConstantPropVal objValue = getOutOfServiceObject();

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objVect.get("OutOfService")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
				case 84:
				{
					int nPropVal;

					BConstantPropVal objValue = getPolarityObject();
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objVect.get("Polarity")).set("valOffset", BFloat.make(nPropVal));

					break;
				}
				case 117:
				{
					int nPropVal;

					// The units come from the run's first object.
					BConstantPropVal objUnitsValValue = getObjUnitsValue(getUnitName((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]));

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objUnitsValValue.get("value")).getInt(), (int)objUnitsValValue.getLength());
					((BLocalObjectProperty) objVect.get("Units")).set("valOffset", BFloat.make(nPropVal));

					break;
				}
				case 22:
				{
					int nPropVal;

					BConstantPropVal objRetVal = getCovIncrementObject(
							(IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]);
					nPropVal = getConstantOffsetFromMap(((BFloat)objRetVal.get("value")).getFloat(), (int)objRetVal.getLength());
					((BLocalObjectProperty) objVect.get("COV_Increment")).set("valOffset", BFloat.make(nPropVal));

					break;
				}
			}
		}

		// Two rows are always added, even when the name table is empty.
		objStateTextAndUserProps.add("row" + nStateTextAndUserPropCounter++,objVect);

		objStateTextAndUserProps.add("row" + nStateTextAndUserPropCounter++, objStateTextAtLevel2);
	}

	/**
	 * This function fills the actual bacnet data structures
	 * which would be burned into FLASH latter
	 * @param objBacnetNetworkObject the object whose state texts are stored
	 * @return the number of state texts, 0 if the object has none
	 */
	private final int createStateTextObject(IBACnetNwObject objBacnetNetworkObject)
	{
		// Returns the number of states. When getStateTexts returns null, the NullPointerException
		// is caught and 0 is returned, and only objects with states add a table row. Multistate
		// objects always give 255 entries, empty strings included.
		String[] stateText = getStateTexts(objBacnetNetworkObject);
		
		BStateTextDesc objstatetextDesc = new BStateTextDesc();
		try
		{
			objstatetextDesc.setNumberOfStates(stateText.length);
			for (int i = 0; i < stateText.length; i++)
			{
				// Each state points at its string; empty strings were added to the map as well.
				int nPropVal = getStringOffsetFromMap(stateText[i]);
				objstatetextDesc.add("row" + i, BFloat.make(nPropVal), 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			}
			
		}
		catch (NullPointerException exp)
		{
			return 0;// no state texts, nothing is added
		}
		
		// to Store this object to a level 2 BVector
		objStateTextAndUserProps.add("row"+nStateTextAndUserPropCounter++,objstatetextDesc);
		return stateText.length;
	}
	
	/**
	 * This method calculates the current offset of map
	 * after adding Constants
	 * @return the offset, rounded up to an even value
	 */
	private final int getCurrentOffsetInMap()
	{
		// Set the offsets for Object_Name
		// If not even  add 1
		int nOffsetHolder = 0;
		
		// Adds the start of the constants area to its used size and rounds up to even. 300 + 45 =
		// 345 becomes 346 and sets the padding flag.
		if((currOffsetInMap + offsetConstantsAndFlashStrings)%2 != 0)
		{
			nOffsetHolder = currOffsetInMap + offsetConstantsAndFlashStrings;
			nOffsetHolder += 1;
			paddingBytesRequiredAfterConstants = true;
		}
		else
		{
			nOffsetHolder = currOffsetInMap + offsetConstantsAndFlashStrings;
		}
		return nOffsetHolder;
	}
	
	/**
	 * This function fills the user properties of the first object group into objFirstAIStateTextAndUserProps
	 * @param objBacnetNetworkObjectOfSameType the bacnet objects
	 * @param sizeArray index of the first object of the group
	 * @param sizeOfNetworkObject number of objects in the group
	 */
	private final void processFirstAIUserPropsAndStatetext(BComponent[] objBacnetNetworkObjectOfSameType,int sizeArray,int sizeOfNetworkObject)
	{
		//  getting the user properties for AV
		BVector objUserProps = getUserPropsForAV();

		// getting children of vector  which is of type BLocalObjectProperty
		BLocalObjectProperty[] objProperties = (BLocalObjectProperty[]) objUserProps.getChildren(BLocalObjectProperty.class);
		
		// Offsets to the names of the objects of the group
		BVector objNameStateText = new BVector();

		// Fills the AV user property set for the first descriptor. Unlike later descriptors, the
		// current offset is set here to the end of the constants area before any name table is
		// placed.
		for (int i = 0; i < objProperties.length; i++)
		{
			switch((int)objProperties[i].getPropID())
			{
				case 36:
				{
					int nPropVal;

					BConstantPropVal objValue = getEventStateObject();
					
					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objUserProps.get("EventState")).set("valOffset", BFloat.make(nPropVal));
	
					break;
				}
				case 77:
				{
					 // Even-aligned end of the constants area.
					 int nOffsetHolder = getCurrentOffsetInMap();
						
					 if(sizeOfNetworkObject > 1)
					 {
						 // First Value is the Offset
						 ((BLocalObjectProperty) objUserProps.get("Name")).set("valOffset", BFloat.make(nOffsetHolder));

						 // nOffsetHolder is set as the currOffset in map
					     offsetToStateTextAndUserProps = nOffsetHolder;
						 
						 // The name table comes after the first object's props, so 4 names move
						 // the offset by 8.
						 offsetToStateTextAndUserProps += sizeOfNetworkObject * 2;
							
						for(int j = sizeArray;j<sizeArray+sizeOfNetworkObject;j++)
						{
							int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[j]).getObjectName());
							objNameStateText.add("row"+j,BFloat.make(nPropVal), 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
						}
					}
					else
					{
						((BLocalObjectProperty) objUserProps.get("Name")).set("valFlag", BFloat.make(1));

						// offsetToStateTextAndUserProps is recalculated
						int offsetToUserPropFromFlashStartingPoint = nOffsetHolder;
						// A single name needs no table, so the offset stays at the end of the
						// constants area.
						offsetToStateTextAndUserProps = offsetToUserPropFromFlashStartingPoint;
						
						int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]).getObjectName());
						((BLocalObjectProperty) objUserProps.get("Name")).set("valOffset", BFloat.make(nPropVal));
					}
					
					break;
				}
				case 81:
				{
					int nPropVal;
					BConstantPropVal objValue = getOutOfServiceObject();

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objUserProps.get("OutOfService")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
				case 117:
				{
					BConstantPropVal objUnitsValue;
					int nPropVal;
					
					objUnitsValue = getObjUnitsValue(getUnitName((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]));

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objUnitsValue.get("value")).getInt(), (int)objUnitsValue.getLength());
					((BLocalObjectProperty) objUserProps.get("Units")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
				case 22:
				{
					int nPropVal;

					BConstantPropVal objValue = getCovIncrementObject((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]);

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat)objValue.get("value")).getFloat(), (int)objValue.getLength());
					((BLocalObjectProperty) objUserProps.get("COV_Increment")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
			}
		}
		// The props go into the first-object area and the name table into the general state text
		// rows.
		objFirstAIStateTextAndUserProps.add("userProps",objUserProps);

		// Add to level 1 Element for Name and State Text
		objStateTextAndUserProps.add("row"+nStateTextAndUserPropCounter++,objNameStateText);
		
	}


	
	/**
	 * This method is to populate the property Generators Desc for a given object in a range descriptor
	 * @param objBacnetObject the bacnet object
	 * @param nCount the size added to the sv map offset
	 * @return the property generator descriptor with its limits
	 */
	private final BPropGenDescLim getPropGenDescLim(IBACnetNwObject objBacnetObject,int nCount)
	{
		// Builds the value, min and max property generators of a descriptor. The value generator
		// has flag 4, a data type chosen by object type, and points at 0x7000 plus the running SV
		// map offset. The min and max generators point at their float constants, or are all zero
		// when the value is the -1 sentinel.
		try
		{
			BPropGenDescLim objPropGenDescLim = new BPropGenDescLim();

			// The first property associated with the Object
			BPropGenDesc objOuteriteratorPropGenDescLim = new BPropGenDesc();
			objOuteriteratorPropGenDescLim.setFlag(4);
			
			if (0 == objBacnetObject.getObjectType().getOrdinal()
					 || 1 == objBacnetObject.getObjectType().getOrdinal()
					 || 2 == objBacnetObject.getObjectType().getOrdinal())
			{
				objOuteriteratorPropGenDescLim.setDatatype(4); // Integer Float
			}
			else if(5 == objBacnetObject.getObjectType().getOrdinal()
					|| 3 == objBacnetObject.getObjectType().getOrdinal()
					|| 4 == objBacnetObject.getObjectType().getOrdinal())
			{
				objOuteriteratorPropGenDescLim.setDatatype(17.0F); // Binary Output String
			}
			else if(13 == objBacnetObject.getObjectType().getOrdinal()
					|| 14 == objBacnetObject.getObjectType().getOrdinal()
					|| 19 == objBacnetObject.getObjectType().getOrdinal())
			{
				objOuteriteratorPropGenDescLim.setDatatype(2.0F); // Multiple String
			}

			// The running offset starts at 0, so the first descriptor points at 28672.
			objOuteriteratorPropGenDescLim.setOffset(28672 + offsetToSvMapForRangeDescriptor);

			// Add the multiple of 18 in case of Binary Output as it is having string values
			if (objBacnetObject instanceof INetworkPhysicalOutput)
			{
				// Physical outputs move the offset by 18 per object in the run and other objects
				// by 1, so a run of two outputs adds 36.
				offsetToSvMapForRangeDescriptor += nCount*18;
			}
			else
			{
				offsetToSvMapForRangeDescriptor += nCount;
			}
			
			// The Property generator which indicated Min values fot the AV and AO
			BPropGenDesc objSecondInnerPropGeneratorDescriptor = new BPropGenDesc();

			float fMinVal = getMinValue(objBacnetObject);

			// Only type 1 has real limits, 0 and 100. All other types return -1 and get an empty
			// generator.
			if (-1 != fMinVal)
			{
				objSecondInnerPropGeneratorDescriptor.setFlag(1.0F);
				objSecondInnerPropGeneratorDescriptor.setDatatype(4); // Integer Float
				objSecondInnerPropGeneratorDescriptor.setOffset(getOffsetForFloat(fMinVal));
			}
			else
			{
				objSecondInnerPropGeneratorDescriptor.setFlag(0.0F);
				objSecondInnerPropGeneratorDescriptor.setDatatype(0.0F);
				objSecondInnerPropGeneratorDescriptor.setOffset(0.0F);
			}
			// The Property generator which indicated Max values fot the AV and AO
			BPropGenDesc objThirdInnerPropGeneratorDescriptor = new BPropGenDesc();
			float fMaxVal;
			fMaxVal = getMaxValue(objBacnetObject);

			if (-1 != fMaxVal)
			{
				objThirdInnerPropGeneratorDescriptor.setFlag(1.0F);
				objThirdInnerPropGeneratorDescriptor.setDatatype(4); // Integer Float
				objThirdInnerPropGeneratorDescriptor.setOffset(getOffsetForFloat(fMaxVal));
			}
			else
			{
				objThirdInnerPropGeneratorDescriptor.setFlag(0.0F);
				objThirdInnerPropGeneratorDescriptor.setDatatype(0f);
				objThirdInnerPropGeneratorDescriptor.setOffset(0f);
			}
             
			objPropGenDescLim.setPropVal(objOuteriteratorPropGenDescLim);
			objPropGenDescLim.setMin(objSecondInnerPropGeneratorDescriptor);
			objPropGenDescLim.setMax(objThirdInnerPropGeneratorDescriptor);
			return objPropGenDescLim;
			
		}
		catch (RuntimeException e)
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			// Runtime errors are logged and rethrown with one fixed message.
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Error occured in getPropGenDescLim"); 
		}
	}
		
	
	/**
	 * It will make string store for the Object list entry
	 * @param objBacnetObject the bacnet object to add
	 */	
	
	private final void fillObjectListEntryStore(BComponent objBacnetObject)
	{
		// Declare an Object list entry
		BObjectListEntry objEntry = new BObjectListEntry();
		
		// Object type in the upper bits, object instance in the lower 22 bits
		int nPropValue = ((IBACnetNwObject)objBacnetObject).getObjectType().getOrdinal() << 22 | ((IBACnetNwObject)objBacnetObject).getObjectId();
		// The type sits in the bits from 22 upward and the instance below them: type 1 with
		// instance 3 gives 4194304 + 3 = 4194307.
		objEntry.setObjectID(nPropValue);

		// find the offset where the Object_Name is stored
		nPropValue = getStringOffsetFromMap(((IBACnetNwObject)objBacnetObject).getObjectName());
		// Flash offset of the object's name string, or 0 if the name is not in the map.
		objEntry.setOffsetToName(nPropValue);
	
		objObjListEntryStore.add("row"+nObjListEntryCounter++, objEntry);	
	}
	
	/**
	 * This method find the offset to string for the object name
	 * @param strObjName the string to look up
	 * @return the offset, 0 if the string is not in the map
	 */
	private final int getStringOffsetFromMap(String strObjName)
	{
        // Linear scan of the keys; a string that is not present returns 0. Map offsets are
        // relative, so a string at 12 with the constants area at 300 gives 312.
        Set set = (objStringsInFlashMap).keySet();

		for (Iterator i = set.iterator(); i.hasNext();)
		{
			String strLabel = (String) i.next();
			if (strLabel.equals(strObjName))
			{
				int nPropVal = (Integer) objStringsInFlashMap.get(strLabel);
				return offsetConstantsAndFlashStrings + nPropVal;
			}
		}
		return 0;
	}
	
	/**
	 * This method returns the Constant float, integer or
	 * unit value offset if any in a map
	 * @param fVal the constant value
	 * @param nPropID the length of the constant
	 * @return the offset, 0 if none
	 */
	private final int getConstantOffsetFromMap(float fVal,int nPropID)
	{
		// The second argument is the constant's length: 4 selects the float map, 1 the byte map
		// and 6 the unit map. Any other length gives 0.
		int nOffset = 0;
		
		if (4 == nPropID)
		{
			nOffset = getOffsetForFloat(fVal);
		}
		else if (1 == nPropID)
		{
			nOffset = getOffsetForByte((int)fVal);
		}
		else if(6 == nPropID)
		{
			nOffset = getOffsetForUnit((int)fVal);
		}
		return nOffset;
	}
	
	/**
	 * This function relates the byte constants with its Offset
	 * @param nVal the byte constant
	 * @return the offset, 0 if none
	 */	
	private final int getOffsetForByte(int nVal)
	{
		// Integer keys are unboxed for ==, so values are compared. The result is the flash offset,
		// or 0 when the value is not present.
		Set set = objByteConstantsMap.keySet();
		try
		{
			for (Iterator i = set.iterator(); i.hasNext();)
			{
				Integer nprVal = (Integer) i.next();
				if (nprVal == nVal)
				{
					nVal = (Integer) objByteConstantsMap.get(nprVal);
					return offsetConstantsAndFlashStrings + nVal;
				}
			}
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace("Exception - ", exp);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Integer size not matched"); 
		}
		return 0;
	}
	
	/**
	 * This function relates the float constants with its Offset
	 * @param fVal the float constant
	 * @return the offset, 0 if none
	 */
	private final int getOffsetForFloat(float fVal)
	{
		// Float keys are unboxed for ==, so a NaN value never matches and gives 0.
		Set set = objFloatConstantsMap.keySet();
		try
		{
			for (Iterator i = set.iterator(); i.hasNext();)
			{
				Float nprVal = (Float) i.next();
				if (nprVal == fVal)
				{
					int nOffset = (Integer) objFloatConstantsMap.get(nprVal);

					return offsetConstantsAndFlashStrings + nOffset;
				}
			}
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace("Exception - ", exp);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Integer size not matched"); 
		}
		return 0;
	}
	
	/**
	 * This function relates the UNIT constant with its Offset
	 * @param nVal the unit constant
	 * @return the offset, 0 if none
	 */
	private final int getOffsetForUnit(int nVal)
	{
		// Same lookup over unit numbers.
		Set set = objUnitConstantMap.keySet();
		try
		{
			for (Iterator i = set.iterator(); i.hasNext();)
			{
				Integer nprVal = (Integer) i.next();
				if (nprVal == nVal)
				{
					nVal = (Integer) objUnitConstantMap.get(nprVal);
					return offsetConstantsAndFlashStrings + nVal;
				}
			}
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace("Exception - ", exp);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Integer size not matched"); 
		}
		return 0;
	}
	
	/**
	 * Estimates the BOAC image size without building it. It counts 68 header bytes; per group, the
	 * range descriptors, 2 reserved bytes and room for user props, rounded to 4; then 8 bytes per
	 * object, the constants and strings area rounded to even, 2 bytes per name or state text
	 * offset, and 6 bytes per SV map entry. It uses its own BSpyderIICompilation together with the
	 * maps and counters of this instance.
	 */
	public int getBOACFileSize(BIApplication objApplication, BBacnetSpyder SLATEDevice)
			throws Exception
	{
		this.objSLATEdevice = SLATEDevice;
		objMainCompiler = new BSpyderIICompilation();
		objMainCompiler.objApplication = objApplication;
		
		objNIFolder = objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		objFirstAIStateTextAndUserProps = new BVector();

		objConstantsAndFlashStrings = new BVector();

		objRangeDescriptorsStore = new BVector();
		
		objStateTextAndUserProps = new BVector();

		objMainBOACFlashObject = new BVector();
		
		// Object_List Entry
		objObjListEntryStore = new BVector();

		BSpyderOnlineUtil objOnlineCompilation = new BSpyderOnlineUtil(this.objSLATEdevice);
		alBacnetNetworkObjects = objOnlineCompilation.formAllBacnetObjectsInSortedOrder(this.objSLATEdevice.getModelInfo());
		nBacnetObjectsCounter = objOnlineCompilation.getNBacnetObjectsCounter();

		int nPaddingSizeDueToUserPropsAndStateText = 0;

		int nTotalObjListEntrySize = 68;

		for (int nGroup = 0; nGroup < alBacnetNetworkObjects.size(); nGroup++)
		{
			BComponent[] objBacnetNetworkObjectOfSameType = (BComponent[]) ((Array) alBacnetNetworkObjects.get(nGroup)).trim();
			// Also fills the constant and string maps, which sets the currOffsetInMap used below.
			int nMapSize = formMapForConstantAndStringsInFlash(objBacnetNetworkObjectOfSameType);
			if (nMapSize > 0)
			{
				BVector objVect = getAllUserProperties(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[0]).getObjectType().getOrdinal());
				// Room for one user props block per descriptor, (entries − 1) * 6 + 4 bytes, which
				// is 34 for an AI group. Two descriptors (60 bytes) add 68.
				int nUserPropsSize = (objVect.getChildren(BLocalObjectProperty.class).length - 1) * 6 + 4;
				nPaddingSizeDueToUserPropsAndStateText += nMapSize / 30 * nUserPropsSize;
				nTotalObjListEntrySize += nMapSize;
			}
			// 2 bytes per top level element
			nTotalObjListEntrySize += 2;
		}

		// 4 bytes
       if(nTotalObjListEntrySize%4 !=0)
       {
		  // Adds the remainder, so 130 becomes 132.
		  nTotalObjListEntrySize += (nTotalObjListEntrySize%4);
       } 
       
		int nRangeDescriptor = nTotalObjListEntrySize + nBacnetObjectsCounter * 8;

		// The object list ends here, and the constants follow.
		int nFlashStringsSize = nRangeDescriptor + currOffsetInMap;

		// padding for string when strings are odd number
		if (nFlashStringsSize % 2 != 0)
		{
			nFlashStringsSize += 1;
		}

		int nSvMapSize = nFlashStringsSize + nCountOfOffsetsToStringsForValidation * 2
				+ nPaddingSizeDueToUserPropsAndStateText;

		// Each counted SV map entry adds 6 bytes; objects with a priority array count 18 entries.
		return (nSvMapSize + nSvmapCountForValidation * 6);
	}	
    
    /**
     * Splits one group into runs the same way populateBOACStructures does. For each run it
     * registers the names, constants, min and max values and state texts, and counts 30 bytes. It
     * also adds to the counters that getBOACFileSize uses.
     */
    private final int formMapForConstantAndStringsInFlash(BComponent[] objValidInputObjs)
    {
        int nSizeOfMapMemory = 0;
        int nTotalAiIfcCount = 0;
        int nLastAdded = 0;
        for (int i = 0; i < objValidInputObjs.length; i++)
		{
            if (objValidInputObjs[i] instanceof IPriorityArray)
			{
                // Objects with a priority array count 9 * 2 = 18 SV map entries; all other objects
                // count one.
                nSvmapCountForValidation = nSvmapCountForValidation + 9 * 2;
            }
			else
			{
                nSvmapCountForValidation++;
            }
            float fMin = getMinValue((IBACnetNwObject) objValidInputObjs[i]);
            float fMax = getMaxValue((IBACnetNwObject) objValidInputObjs[i]);
            String sUnitsName = getUnitName((IBACnetNwObject) objValidInputObjs[i]);
            String[] sStateNames = getStateTexts((IBACnetNwObject) objValidInputObjs[i]);
            float fCovValue = getCovValue((IBACnetNwObject) objValidInputObjs[i]);
            float fPrevMin = 0f;
            float fPrevMax = 0f;
            String sPrevUnitsName = null;
            String[] sPrevStateNames = null;
            float fPrevCovValue = 0f;
            // The Prev variables hold the next object's values.
            if (i + 1 < objValidInputObjs.length)
			{
                fPrevMin = getMinValue((IBACnetNwObject) objValidInputObjs[i + 1]);
                fPrevMax = getMaxValue((IBACnetNwObject) objValidInputObjs[i + 1]);
                sPrevUnitsName = getUnitName((IBACnetNwObject) objValidInputObjs[i + 1]);
                sPrevStateNames = getStateTexts((IBACnetNwObject) objValidInputObjs[i + 1]);
                fPrevCovValue = getCovValue((IBACnetNwObject) objValidInputObjs[i + 1]);
                if (((IBACnetNwObject) objValidInputObjs[i]).getObjectId() == ((IBACnetNwObject) objValidInputObjs[i + 1]).getObjectId() - 1
                    && fMin == fPrevMin && fMax == fPrevMax && compareUnits(sUnitsName, sPrevUnitsName)
                    && compareStateTexts(sStateNames, sPrevStateNames) && fCovValue == fPrevCovValue
                    && !BacnetSpyderUtil.isVariableTypeMismatching((IBACnetNwObject) objValidInputObjs[i], (IBACnetNwObject) objValidInputObjs[i + 1]))
				{
                    nTotalAiIfcCount++;
                }
				else
				{
                    nTotalAiIfcCount++;
                    // nLastAdded is where the finished run starts: with runs of 3 and 2 objects,
                    // the second run starts at 3.
                    processRangeDescriptorProperties(objValidInputObjs, nLastAdded, nTotalAiIfcCount, i, fMin, fMax, sStateNames);
                    nLastAdded = nLastAdded + nTotalAiIfcCount;
                    nSizeOfMapMemory = nSizeOfMapMemory + 2 * 15;
                    // Runs of more than one object need a name offset table, counted per object.
                    if (nTotalAiIfcCount > 1)
                    {
                        nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation
                            + nTotalAiIfcCount;
                    }
                    nTotalAiIfcCount = 0;
                    if (sStateNames != null)
					{
                        // Each state text adds one 2-byte offset.
                        nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation + sStateNames.length;
                    }
                }
            }
			else
			{
                nTotalAiIfcCount++;
                processRangeDescriptorProperties(objValidInputObjs, nLastAdded, nTotalAiIfcCount, i, fMin, fMax, sStateNames);
                if (nTotalAiIfcCount > 1)
                {
                    nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation
                        + nTotalAiIfcCount;
                }
                nTotalAiIfcCount = 0;
                if (sStateNames != null)
                {
                    nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation + sStateNames.length;
                }
                nSizeOfMapMemory = nSizeOfMapMemory + 2 * 15;
            }
        }
        return nSizeOfMapMemory;
    }
    
    /**
     * COV increment of the object, or 0 when it has none.
     */
    public float getCovValue(IBACnetNwObject objInput)
	{
        if (objInput instanceof ICovIncrement)
        {
            return ((ICovIncrement) objInput).getSenDelta();
        }
        else
        {
            return 0f;
        }
    }

    /**
     * The user props come from the type of the run's last object, the names from every object in
     * the run.
     */
    private final void processRangeDescriptorProperties(BComponent[] objValidInputObjs, int nOffSet, int nCount, int nEnded, float fMin,
        float fMax, String[] sStateNames)
    {
        BVector objUserRdPropVec = getAllUserProperties(((IBACnetNwObject) objValidInputObjs[nEnded]).getObjectType().getOrdinal());
        BLocalObjectProperty[] objAllObjectProps = (BLocalObjectProperty[]) objUserRdPropVec.getChildren(BLocalObjectProperty.class);
        String[] sNamesLst = getObjectNames(objValidInputObjs, nOffSet, nCount);
        processUserPropertiesForMap(objAllObjectProps, (IBACnetNwObject) objValidInputObjs[nEnded], sNamesLst);
        processMinMaxValues(fMin);
        processMinMaxValues(fMax);
        processStateTexts(sStateNames);
    }

    private final void processStateTexts(String[] sStateNames)
	{
        if (sStateNames != null)
		{
            processFlashStringObjects(sStateNames);
        }
    }

    /**
     * Each string gets length chars + 1. addStringsToMap keys by text, so equal strings are stored
     * once.
     */
    private final void processFlashStringObjects(String[] sUserPropArr)
	{
        for (int i0 = 0; i0 < sUserPropArr.length; i0++)
		{
            BFlashString objAddString = new BFlashString();
            objAddString.setLength(sUserPropArr[i0].length() + 1);
            objAddString.add("value", BString.make(sUserPropArr[i0]), 4, CustomeFacetsUtil.makeFacets(BCustomeElementType.st, sUserPropArr[i0].length(), null),null);
            addObjectToMapIfNotAvailable(objAddString);
        }
    }

    /**
     * -1 means no limit, so nothing is stored.
     */
    private final void processMinMaxValues(float fValue)
	{
        if (-1f != fValue)
		{
            BConstantPropVal objAddString = new BConstantPropVal();
            objAddString.setLength(4);
            objAddString.add("value", BFloat.make(fValue), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
            addObjectToMapIfNotAvailable(objAddString);
        }
    }

    /**
     * Two nulls match and a single null does not; otherwise both arrays must have the same length
     * and equal strings in order.
     */
    private final boolean compareStateTexts(String[] sPorpertyArr, String[] sPrevProperyArr)
	{
        if (sPorpertyArr == null || sPrevProperyArr == null)
		{
            if (sPorpertyArr == null && sPrevProperyArr == null)
			{
                return true;
            }
            else
			{
                return false;
            }
        }
        if (sPorpertyArr.length != sPrevProperyArr.length)
		{
            return false;
        }
        else
        {
            for (int i0 = 0; i0 < sPrevProperyArr.length; i0++)
			{
                if (!sPorpertyArr[i0].equals(sPrevProperyArr[i0]))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only types 13, 14 and 19 have state texts, taken from the range facet of the first field's
     * point. Ordinals 1 to 255 are copied in order, with empty strings for gaps, so the array
     * always has 255 entries. Without a range facet the result is null.
     */
    private final String[] getStateTexts(IBACnetNwObject objNwObj)
	{
        String[] sReturnStateTexts = null;
        if (13 == objNwObj.getObjectType().getOrdinal() || 14 == objNwObj.getObjectType().getOrdinal()
            || 19 == objNwObj.getObjectType().getOrdinal())
		{
			Property[] arrPrty = objNwObj.getFields();
			for( int i0 =  0; i0<arrPrty.length; i0++)
			{
				BIOPointInterface objIoPoint=null;
				BValue objValue=((BComponent)objNwObj).get(arrPrty[i0]);
				if(objValue.getType().is(BOrd.TYPE))
				{
					objIoPoint=(BIOPointInterface)((BOrd)(objValue)).resolve(objSLATEdevice.getComponentSpace()).get();
				}
				else if(objValue instanceof BIOPointInterface)
				{
					objIoPoint=(BIOPointInterface)objValue;
				}
				else
				{
					throw( new LocalizableRuntimeException( "honeywellSLATEtool", "Invalid field type for network object ") ); 		
				}
				
				BEnumRange range = (BEnumRange)objIoPoint.getFacets().get("range");
				if (range != null)
				{
				    int nCurrentStateCtr = 255;
				    String sStateTexts[] = new String[nCurrentStateCtr];
				    for (int i1 = 1; i1 <= nCurrentStateCtr; i1++)
				    {
				        if (range.isOrdinal(i1))
				        {
				        	sStateTexts[i1 - 1] = range.getTag(i1);
				        }
				        else
				        {
				        	sStateTexts[i1 - 1] = "";
				        }
				    }
		            return sStateTexts;
				}
				// only the first field is examined
				return sReturnStateTexts;
			}
        }
        return sReturnStateTexts;
    }

    /**
     * Takes the units from the first field that yields one: UBIT for types 3 and 4, percent for
     * type 1, the units facet for type 0, the backend object's unit for UI cal offsets, and
     * otherwise a UnitName facet. Without any of these the result is null.
     */
    private final String getUnitName(IBACnetNwObject objNwObj)
	{
        Property[] arrPrty = objNwObj.getFields();
		for( int i0 =  0; i0<arrPrty.length; i0++)
		{
			BIOPointInterface objIoPoint=null;
			BValue objValue=((BComponent)objNwObj).get(arrPrty[i0]);
			if(objValue.getType().is(BOrd.TYPE))
			{
				objIoPoint=(BIOPointInterface)((BOrd)(objValue)).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(objValue instanceof BIOPointInterface)
			{
				objIoPoint=(BIOPointInterface)objValue;
			}
			else
			{
				throw( new LocalizableRuntimeException( "honeywellSLATEtool", "Invalid field type for network object ") ); 		
			}
			
			BFacets objFacet = objIoPoint.getFacets();
			if (3 == objNwObj.getObjectType().getOrdinal() || 4 == objNwObj.getObjectType().getOrdinal())
			{
				 return "UBIT";
			}
			 else if (1 == objNwObj.getObjectType().getOrdinal())
			{
	            return "percent";
	        }
	        else if(objNwObj.getObjectType().getOrdinal()==0)
			{
	        	return ((BUnit)objFacet.get("units")).getUnitName();
	        }
	        else if(objNwObj instanceof IUICalOffset)
			{
	            try
				{
					IUICalOffset objNwObject1=((IUICalOffset)BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel()).getNIManager().getBackendNetworkObject(objMainCompiler.objApplication, objNwObj .getObjectName(), null)[0]);
					return objNwObject1.getUnitOfCorrespondingMI();
	            }
				catch (Exception e)
				{
	            	BUtilityClass.LOG.trace("Exception - ", e);
	                throw ( new LocalizableRuntimeException( "honeywellSLATEtool", "UICaloffset object got some problem"));
	            }
			}
			//facets without a UnitName key give null, which leads to the unitless constant
			Object objUnitFacet=objFacet.get("UnitName");
			// A missing UnitName facet gives null, and the loop moves on to the next field.
			String sUnitName=objUnitFacet==null?null:objUnitFacet.toString();
			if(sUnitName!=null)
			{
				return sUnitName;
			}
	    }
        return null;
    }

    /**
     * Names of nCount objects, starting at index nLastAdded.
     */
    private final String[] getObjectNames(BComponent[] objValidInputObjs, int nLastAdded, int nCount)
	{
        String[] sArrOfObjectName = new String[nCount];
        for (int i0 = 0; i0 < nCount; i0++)
        {
            sArrOfObjectName[i0] = ((IBACnetNwObject) objValidInputObjs[nLastAdded + i0]).getObjectName();
        }
        return sArrOfObjectName;
    }

    /**
     * Registers the constants and strings that each user property of a run needs. Property 77 adds
     * the names. EventState and OutOfService are added only once per compile, because of their
     * flags. Polarity, Units and COV increment are added every time, and the maps keep one copy
     * each.
     */
    private final void processUserPropertiesForMap(BLocalObjectProperty objAllObjectProps[], IBACnetNwObject objNwObj,
        String[] sNamesLst)
	{
        for (int i0 = 0; i0 < objAllObjectProps.length; i0++)
		{
            if (77.0f == objAllObjectProps[i0].getPropID())
            {
                processFlashStringObjects(sNamesLst);
            }
            if (eventStateFlag && 36.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getEventStateObject());
                eventStateFlag = false;
            }
            if (outOfServiceFlag && 81.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getOutOfServiceObject());
                outOfServiceFlag = false;
            }
            if (84.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getPolarityObject());
            }
            if (117.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getObjUnitsValue(getUnitName(objNwObj)));
            }
            if (22.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getCovIncrementObject(objNwObj));
            }
        }
    }

    /**
     * EventState constant: float 0, length 4.
     */
    private final BConstantPropVal getEventStateObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(4);
        objCnstPropVal.add("value", BFloat.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
        return objCnstPropVal;
    }

    /**
     * OutOfService constant: one byte holding 0.
     */
    private final BConstantPropVal getOutOfServiceObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(1.0f);
        objCnstPropVal.add("value", BFloat.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
        return objCnstPropVal;
    }

    /**
     * Polarity constant: float 0, length 4.
     */
    private final BConstantPropVal getPolarityObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(4);
        objCnstPropVal.add("value", BFloat.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
        return objCnstPropVal;
    }

    /**
     * Unit constant of length 6, holding the unit number from objUnitsMap. A null or unknown name
     * falls back to the unitless constant.
     */
    private final BConstantPropVal getObjUnitsValue(String sUnitName)
	{
        if (sUnitName != null && objUnitsMap.containsKey(sUnitName))
		{
            int nUnitNum = objUnitsMap.get(sUnitName).intValue();
            BConstantPropVal objCnstPropVal = new BConstantPropVal();
            objCnstPropVal.setLength(6.0f);
            objCnstPropVal.add("value", BFloat.make(nUnitNum), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null),null);
            return objCnstPropVal;
        }
        return getUnitLessObject();
    }

    /**
     * Length-6 unit constant holding the fixed value 95.
     */
    private final BConstantPropVal getUnitLessObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(6.0f);
        objCnstPropVal.add("value", BFloat.make(95), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null),null);
        return objCnstPropVal;
    }

    /**
     * Float constant holding the object's COV increment.
     */
    private final BConstantPropVal getCovIncrementObject(IBACnetNwObject objNwObj)
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(4);
        objCnstPropVal.add("value", BFloat.make(getCovValue(objNwObj)), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
        return objCnstPropVal;
    }

    /**
     * Flash strings carry a charset slot; constants do not.
     */
    private final void addObjectToMapIfNotAvailable(BBOACConstantsAndStrings objVal)
	{
		if(objVal.get("charset")!=null)
		{
			addStringsToMap(objVal);
		}
		else
		{
			addConstantsToMap(objVal);
		}
    }
    
    /**
     * Adds a constant only the first time its value appears in the map for its length, then
     * advances the area by its length plus one byte; unit constants advance by 5. Floats placed at
     * 0 and 5 and a byte placed at 10 leave the offset at 12.
     */
    private final void addConstantsToMap(BBOACConstantsAndStrings objVal)
	{
		if(4==objVal.getLength())
		{
			float fKey=((BFloat)objVal.get("value")).getFloat();
			if(!objFloatConstantsMap.containsKey(new Float(fKey)))
			{
				objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
				objFloatConstantsMap.put(new Float(fKey),new Integer(currOffsetInMap));
				currOffsetInMap = currOffsetInMap+(int)objVal.getLength()+1; 
			}
		}
		else if(6==objVal.getLength())
		{
			int nKey=((BFloat)objVal.get("value")).getInt();
			if(!objUnitConstantMap.containsKey(new Integer(nKey)))
			{
				objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
				objUnitConstantMap.put(new Integer(nKey),new Integer(currOffsetInMap));
		        currOffsetInMap=currOffsetInMap+5;	
			}
		}
		else if(1==objVal.getLength())
		{
			int nKey=((BFloat)objVal.get("value")).getInt();
			if(!objByteConstantsMap.containsKey(new Integer(nKey)))
			{
				objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
				objByteConstantsMap.put(new Integer(nKey),new Integer(currOffsetInMap));
				currOffsetInMap = currOffsetInMap+(int)objVal.getLength()+1; 
			}
		}
		else
		{
			// Only lengths 4, 6 and 1 are accepted.
			throw(new LocalizableRuntimeException("honeywellSLATEtool","Size of number not matched"));
		}
	}
    
    /**
     * Stores each distinct string once and advances by its length plus one, so a 4-character
     * string of length 5 moves the offset by 6.
     */
    private final void addStringsToMap(BBOACConstantsAndStrings objVal)
	{
		String sKey=((BString)objVal.get("value")).getString();
		if(!objStringsInFlashMap.containsKey(sKey))
		{
			objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
			objStringsInFlashMap.put(sKey,new Integer(currOffsetInMap));
			currOffsetInMap = currOffsetInMap+(int)objVal.getLength()+1; 
		}
    }
    
    /**
     * -1 means no minimum; only type 1 returns 0.
     */
    private final float getMinValue(IBACnetNwObject objNwObj)
	{
        float fMin = -1f;
        switch (objNwObj.getObjectType().getOrdinal())
        {
            case 0 :
                break;
          case 1 :
              fMin = 0f;
              break;
          case 2 :
              break;
          case 3 :
              break;
          case 4 :
              break;
          case 5 :
              break;
          case 13 :
              break;
          case 14 :
              break;
          case 19 :
              break;
          default:
              break;
        }
        return fMin;
    }

    /**
     * -1 means no maximum; only type 1 returns 100.
     */
    private final float getMaxValue(IBACnetNwObject objNwObj)
	{
        float fMax = -1f;
        switch (objNwObj.getObjectType().getOrdinal())
        {
            case 0 :
                break;
            case 1 :
                fMax = 100f;
                break;
            case 2 :
                break;
            case 3 :
                break;
            case 4 :
                break;
            case 5 :
                break;
            case 13 :
                break;
            case 14 :
                break;
            case 19 :
                break;
            default:
                break;
        }
        return fMax;
    }

    /**
     * User property template by object type. Types 13 and 14, and any type not listed, give null.
     */
    private final BVector getAllUserProperties(int nType)
	{
        Object objAllUserProperties = null;
        switch (nType)
        {
          case 0 :
              objAllUserProperties = getUserPropsForAI();
              break;
          case 1 :
              objAllUserProperties = getUserPropsForAO();
              break;
          case 2 :
              objAllUserProperties = getUserPropsForAV();
              break;
          case 3 :
              objAllUserProperties = getUserPropsForBI();
              break;
          case 4 :
              objAllUserProperties = getUserPropsForBO();
              break;
          case 5 :
              objAllUserProperties = getUserPropsForBV();
              break;
          case 19 :
              objAllUserProperties = getUserPropsForMV();
              break;
          }
        return (BVector) objAllUserProperties;
    }

    /**
     * Five properties and an END marker, keyed by name. The AO and AV lists reuse this one.
     */
    private final BVector getUserPropsForAI()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty userProperty4 = new BLocalObjectProperty(117, 1, 9, 0);
        // property 5
        BLocalObjectProperty userProperty5 = new BLocalObjectProperty(22, 1, 4, 0);
        // property 6
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        // The insertion order is the order in which the properties are iterated and written.
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("Units", userProperty4);
        objPropVec.add("COV_Increment", userProperty5);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    private final BVector getUserPropsForAO()
	{
        return getUserPropsForAI();
    }

    private final BVector getUserPropsForAV()
	{
        return getUserPropsForAI();
    }

    /**
     * BI list: EventState, Name, OutOfService, Polarity and END.
     */
    private final BVector getUserPropsForBI()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty userProperty4 = new BLocalObjectProperty(84, 1, 9, 0);
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("Polarity", userProperty4);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    /**
     * BO list, the same entries as the BI list.
     */
    private final BVector getUserPropsForBO()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty userProperty4 = new BLocalObjectProperty(84, 1, 9, 0);
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("Polarity", userProperty4);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    /**
     * BV list, which has no Polarity entry.
     */
    private final BVector getUserPropsForBV()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    /**
     * MV list, the same entries as the BV list.
     */
    private final BVector getUserPropsForMV()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    /**
     * True only for an object of type 2 with instance 5.
     */
    private final boolean checkIfObjectIsInUse(IBACnetNwObject objNwObj)
	{
        if (2 == objNwObj.getObjectType().getOrdinal() && 5 == objNwObj.getObjectId())
        {
            return true;
        }
        return false;
    }

    /**
     * The CRC covers the image after its first 8 bytes, and the header's length is the full image
     * length.
     */
    private final BVector calculateAndSetCRCAndLengthBOACFlashData(BVector vParam, byte[] arrBACnetData)
    {
        int arrBACnetDataLength = 0;
        char        crcCheckSum;
        byte[]      tempData;


        arrBACnetDataLength = arrBACnetData.length;
        tempData = new byte[arrBACnetDataLength - 8];
        System.arraycopy(arrBACnetData, 8, tempData, 0, tempData.length);
        crcCheckSum = BCRCGenerator.calculateCRCChecksumForBOAC(tempData, tempData.length);
        
        ((BFileHeaderForBOAC) (vParam.get("header"))).setCrc(crcCheckSum);
        ((BFileHeaderForBOAC) (vParam.get("header"))).setLength(arrBACnetDataLength);

        return vParam;
    }

    /**
     * The CRC covers 11 bytes per NV config row, after the 4-byte header.
     */
    private final BBacnetNvConfigStore calculateAndSetCRCAndLengthNvConfigStore(BBacnetNvConfigStore vParam, byte[] arrBACnetData)
    {
        BChecksumGenerator  objChecksumGen = null;
        byte[]              tempData = null;

        tempData = new byte[nNvConfigCounter * 11];
        System.arraycopy(arrBACnetData, 4, tempData, 0, tempData.length);
        objChecksumGen = new BChecksumGenerator();
        vParam.setCrc(objChecksumGen.calculateCRCChecksum(tempData, tempData.length));
        vParam.setLength(tempData.length);

        return vParam;
    }

    /**
     * The CRC covers 6 bytes per SV map row, after the 4-byte header.
     */
    private final BSvMapStore calculateAndSetCRCAndLengthSvmapStore(BSvMapStore vParam, byte[] arrBACnetData)
    {
        BChecksumGenerator  objChecksumGen = null;
        byte[]              tempData = null;

        tempData = new byte[nSvMapCounter * 6];
        System.arraycopy(arrBACnetData, 4, tempData, 0, tempData.length);
        objChecksumGen = new BChecksumGenerator();
        vParam.setCrc(objChecksumGen.calculateCRCChecksum(tempData, tempData.length));
        vParam.setLength(tempData.length);

        return vParam;
    }

    /**
     * Serializes the image, stores its CRC and length, and serializes it again. When log severity
     * is 0 and the device is not loaded, it writes the bytes as 0xHH, twelve per line, to
     * SampleBOAChexFile.txt in the station's Debug folder.
     */
    private final void printBOACHexData(BVector vBOACHexData)
    {
        int len = 0;
        int count = 1;
        String tempData = null;
        byte[] flashArrayBytes = null;
        byte[] BOACHexArrayBytes = null;

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();
        flashArrayBytes = objBytearrConvUtil.toByteArrayInLittleEndianFormat(vBOACHexData);
        vBOACHexData = calculateAndSetCRCAndLengthBOACFlashData(vBOACHexData, flashArrayBytes);

        BOACHexArrayBytes = objBytearrConvUtil.toByteArrayInLittleEndianFormat(vBOACHexData);
        if (BUtilityClass.LOG.getSeverity() == 0 && objMainCompiler.objDevice.isLoaded() != true)
        {
            try
            {
                String strStationName = null;
                String strHome = null;
                File fileDir = null;
                strStationName = objMainCompiler.objDevice.getStationName().getString();

                // Debug folder of the station
                strHome = Sys.getBajaHome() + File.separator +
                    "stations" + File.separator + strStationName + File.separator +
                    "Debug";
                fileDir = new File(strHome);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                }

                objDebugFile = new File(fileDir, "SampleBOAChexFile.txt");
                objDebugFile.createNewFile();
                objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));

                for (int i = 0; i < BOACHexArrayBytes.length;)
                {
                    // Integer.toHexString widens the byte, so -1 gives ffffffff. The last two
                    // digits are kept, and a single digit such as 5 is padded to 05.
                    tempData = Integer.toHexString(BOACHexArrayBytes[i]);

                    len = tempData.length();
                    if (len >= 2)
                    {
                        objDebugFileWriter.print("0x" + tempData.substring(len - 2, len).toUpperCase() + ", ");
                    }
                    else
                    {
                        objDebugFileWriter.print("0x0" + tempData.toUpperCase() + ", ");
                    }

                    // count starts at 1 and resets to 0 just before its increment, which gives 12
                    // values on every line.
                    if (count == 12)
                    {
                        objDebugFileWriter.println();
                        count = 0;
                    }
                    i = i + 1;
                    count = count + 1;
                }
            }
            catch (Exception ex)
            {
                BUtilityClass.LOG.trace("Exception - ", ex);
            }
            finally
            {
                if (objDebugFileWriter != null)
                    objDebugFileWriter.close();
            }
        }
    }

    /**
     * Stamps the CRC and length on the NV config store, then, when debug output applies, writes
     * its bytes as hex to NvConfigHexFile.txt, one row per line with spaces between fields.
     */
    private final void printNvConfigurationhexData(BBacnetNvConfigStore vNvConfigStore)
    {
        int i = 0;
        int len = 0;
        int count = 1;
        String tempData = null;
        BBacnetNvConfigStore objNvConfigStore;
        byte[] NvConfigHexArrayBytes = null;
        byte[] nvConfigByteArray = null;

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();
        nvConfigByteArray = objBytearrConvUtil.toByteArrayInBigEndianFormat(vNvConfigStore);
        objNvConfigStore = calculateAndSetCRCAndLengthNvConfigStore(vNvConfigStore, nvConfigByteArray);

        NvConfigHexArrayBytes = objBytearrConvUtil.toByteArrayInBigEndianFormat(objNvConfigStore);
        if (BUtilityClass.LOG.getSeverity() == 0 && objMainCompiler.objDevice.isLoaded() != true)
        {
            try
            {
                String strStationName = null;
                String strHome = null;
                File fileDir = null;
                strStationName = objMainCompiler.objDevice.getStationName().getString();

                // Debug folder of the station
                strHome = Sys.getBajaHome() + File.separator +
                    "stations" + File.separator + strStationName + File.separator +
                    "Debug";
                fileDir = new File(strHome);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                }

                objDebugFile = new File(fileDir, "NvConfigHexFile.txt");
                objDebugFile.createNewFile();
                objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));
            }
            catch (Exception ex)
            {
                BUtilityClass.LOG.trace("Exception - ", ex);
            }
            try
            {
                for (i = 0; i < NvConfigHexArrayBytes.length;)
                {
                    tempData = Integer.toHexString(NvConfigHexArrayBytes[i]);

                    len = tempData.length();
                    if (len >= 2)
                    {
                        objDebugFileWriter.print(tempData.substring(len - 2, len).toUpperCase());
                    }
                    else
                    {
                        objDebugFileWriter.print("0" + tempData.toUpperCase());
                    }
                    // count starts at 1, so the first line holds 15 bytes, the 4-byte header plus
                    // the first row; every later line holds 11.
                    if (count - 4 == 11)
                    {
                        count = 4;
                        objDebugFileWriter.println();
                    }
                    if (count - 4 == 4)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 6)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 8)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 9)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 10)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    i = i + 1;
                    count = count + 1;
                }
            }
            catch (RuntimeException ex)
            {

            }
            finally
            {
                if (objDebugFileWriter != null)
                    objDebugFileWriter.close();
            }
        }
    }

    /**
     * Stamps the CRC and length on the SV map store from its big-endian bytes, then, when debug
     * output applies, writes its little-endian bytes as hex to SvMapHexFile.txt.
     */
    private final void printSvMapHexData(BSvMapStore vSvMapStore)
    {
        int i = 0;
        int len = 0;
        int count = 1;
        String tempData = null;
        BSvMapStore objSvMapStore;
        byte[] SvMapHexArrayBytes = null;

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();
        objSvMapStore = calculateAndSetCRCAndLengthSvmapStore(vSvMapStore, objBytearrConvUtil.toByteArrayInBigEndianFormat(vSvMapStore));

        SvMapHexArrayBytes = objBytearrConvUtil.toByteArrayInLittleEndianFormat(objSvMapStore);
        if (BUtilityClass.LOG.getSeverity() == 0 && objMainCompiler.objDevice.isLoaded() != true)
        {
            try
            {
                String strStationName = null;
                String strHome = null;
                File fileDir = null;
                strStationName = objMainCompiler.objDevice.getStationName().getString();

                // Debug folder of the station
                strHome = Sys.getBajaHome() + File.separator +
                    "stations" + File.separator + strStationName + File.separator +
                    "Debug";
                fileDir = new File(strHome);
                if (!fileDir.isDirectory())
                {
                    fileDir.mkdir();
                }

                objDebugFile = new File(fileDir, "SvMapHexFile.txt");
                objDebugFile.createNewFile();
                objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));
            }
            catch (Exception ex)
            {
                BUtilityClass.LOG.trace("Exception - ", ex);
            }
            try
            {
                for (i = 0; i < SvMapHexArrayBytes.length;)
                {
                    tempData = Integer.toHexString(SvMapHexArrayBytes[i]);

                    len = tempData.length();
                    if (len >= 2)
                    {
                        objDebugFileWriter.print(tempData.substring(len - 2, len).toUpperCase());
                    }
                    else
                    {
                        objDebugFileWriter.print("0" + tempData.toUpperCase());
                    }
                    // The first line holds 10 bytes, the 4-byte header plus the first row; every
                    // later line holds 6.
                    if (count - 4 == 6)
                    {
                        count = 4;
                        objDebugFileWriter.println();
                    }
                    if (count - 4 == 1)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 2)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    if (count - 4 == 4)
                    {
                        objDebugFileWriter.print("  ");
                    }
                    i = i + 1;
                    count = count + 1;
                }
            }
            catch (RuntimeException ex)
            {

            }
            finally
            {
                if (objDebugFileWriter != null)
                    objDebugFileWriter.close();
            }
        }
    }

    /**
     * Stamps the CRC and length on the NV config store and, when debug output applies, writes a
     * text table of every descriptor row to SampleNvConfigFile.txt.
     */
    private final void printNvConfigurationStore(BBacnetNvConfigStore vParam)
    {
        BBacnetNvConfigurationDescriptor objNvConfigDecriptor;
        ByteArrayConversionUtil        objBytearrConvUtil;
        objBytearrConvUtil = new ByteArrayConversionUtil();

        byte[] nvConfigByteArray = objBytearrConvUtil.toByteArrayInBigEndianFormat(vParam);
        vParam = calculateAndSetCRCAndLengthNvConfigStore(vParam, nvConfigByteArray);
        objBytearrConvUtil.toByteArrayInBigEndianFormat(vParam);

        // Returns before writing when debug output is off or the device is loaded; the CRC and
        // length are already set by then.
        if (BUtilityClass.LOG.getSeverity() != 0 || objMainCompiler.objDevice.isLoaded() == true)
        {
            return;
        }

        try
        {
            String strStationName = null;
            String strHome = null;
            File fileDir = null;
            strStationName = objMainCompiler.objDevice.getStationName().getString();

            // Debug folder of the station
            strHome = Sys.getBajaHome() + File.separator +
                "stations" + File.separator + strStationName + File.separator +
                "Debug";
            fileDir = new File(strHome);
            if (!fileDir.isDirectory())
            {
                fileDir.mkdir();
            }

            objDebugFile = new File(fileDir, "SampleNvConfigFile.txt");
            objDebugFile.createNewFile();
            objDebugFileWriter = new PrintWriter(new FileWriter(objDebugFile));
        }
        catch (Exception ex)
        {
            BUtilityClass.LOG.trace("Exception - ", ex);
        }
        try
        {
            objDebugFileWriter.println();
            objDebugFileWriter.println();
            objDebugFileWriter.println("Nv Configuration Descriptor");
            objDebugFileWriter.println("No  SenDelta  AlarmID      PVID            TimeOut    NvType    UpdateInterval  FDEnabled   GPUEnabled    initToInvalid    isHostOutput");
            Property[] propArray = objBacnetNvConfigStore.getDynamicPropertiesArray();
            String rowNo = null;

            for (int counter = 0; counter < propArray.length; ++counter)
            {
                // Only properties whose type is BacnetNvConfigurationDescriptor are rows. The row
                // name is built from the property's index.
                if (propArray[counter].getType().getTypeName().compareToIgnoreCase("BacnetNvConfigurationDescriptor") == 0)
                {
                    rowNo = "row" + counter;
                    if (counter < 11)
                    {
                        objDebugFileWriter.print(counter + "  ");
                    }
                    else
                    {
                        objDebugFileWriter.print(counter + "  ");
                    }
                    
                    objNvConfigDecriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get(rowNo);
                    String temp = "";

                    temp = temp + (int) objNvConfigDecriptor.getSenDelta();
                    objDebugFileWriter.print(temp);
                    int temp1 = 0;

                    // Each column is padded according to the digit count of the value's integer
                    // part.
                    temp1 = ((new Integer((int)objNvConfigDecriptor.getSenDelta())).toString()).length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("          ");
                            break;

                        case 2: objDebugFileWriter.print("         ");
                            break;

                        case 3: objDebugFileWriter.print("        ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getAlarmID());
                    temp1 = (new Integer((int)objNvConfigDecriptor.getAlarmID())).toString().length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("        ");
                            break;

                        case 2: objDebugFileWriter.print("       ");
                            break;

                        case 3: objDebugFileWriter.print("      ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getPvid() + "          ");
                    temp1 = ((new Integer((int)objNvConfigDecriptor.getPvid())).toString()).length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("        ");
                            break;

                        case 2: objDebugFileWriter.print("       ");
                            break;

                        case 3: objDebugFileWriter.print("      ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getTimeOut());
                    temp1 = ((new Integer((int)objNvConfigDecriptor.getTimeOut())).toString()).length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("        ");
                            break;

                        case 2: objDebugFileWriter.print("       ");
                            break;

                        case 3: objDebugFileWriter.print("      ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getNvType());
                    temp1 = ((new Integer((int)objNvConfigDecriptor.getNvType())).toString()).length();
                    switch (temp1)
                    {
                        case 1: objDebugFileWriter.print("          ");
                            break;

                        case 2: objDebugFileWriter.print("         ");
                            break;
                    }
                    objDebugFileWriter.print(objNvConfigDecriptor.getUpdateInterval() + "          ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getFdEnabled() + "           ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getGpuEnabled() + "          ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getInitToInvalid() + "              ");
                    objDebugFileWriter.print(objNvConfigDecriptor.getIsHostOutput() + "             ");
                    objDebugFileWriter.println();
                }
            }
        }
        catch (RuntimeException ex)
        {

        }
        finally
        {
            try
            {
                objDebugFileWriter.close();
            }
            catch (Exception ignore)
            {

            }
        }
    }

    /**
     * Same result as getAppNewVerByteArray.
     */
    public byte[] getGUIDByteArray(ISpyderCompile device, String GUID)
    {
        return getAppNewVerByteArray(device, GUID);
    }

    // Builds the application version record for the given GUID
    public byte[] getAppNewVerByteArray(ISpyderCompile sptd, String GUID)
    {
        // Builds the application version record. It holds the GUID as 16 bytes and, unless the
        // GUID is all F, the revision, major and minor version, brand ID and application type. The
        // length and CRC come from the model's ApplVerNew file variable.
        byte[] appNewVarArr = null;
        BBacnetSpyder objSPTD = (BBacnetSpyder) sptd;
        BApplicationLogic objAppl = (BApplicationLogic) objSPTD.get("ControlProgram");
        BBacnetApplVerNew objApplicationVersion = new BBacnetApplVerNew();
        byte[] tmpByte = null;
        int nMajNo = 0;
        int nMinNo = 0;
        IChecksumCRCGenerator _objCRCGen = null;
        int majorVer = 0;
        int minorVer = 0;
        _objCRCGen = BSpyderCompileUtility.getChecksumCRCGenerator(sptd);

        int defaultGUID = Integer.parseInt("FF", 16);
        byte[] NewImageID = new byte[16];

        ByteArrayConversionUtil objBytearrConvUtil = new ByteArrayConversionUtil();

        if (GUID.compareTo("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") == 0)
        {
            //Update with default value
            for (int index = 0; index < NewImageID.length; index++)
            {
                // An all-F GUID gives 16 bytes of 0xFF.
                NewImageID[index] = (byte)defaultGUID;
            }
        }
        else
        {
            StringBuffer strNewGUID = new StringBuffer(GUID);

            // Strip the four dashes of the GUID
            int index1 = 8;
            // Deleting at 8, 12, 16 and 20 removes the four dashes of a 36-character GUID in
            // 8-4-4-4-12 form, since each deletion shifts the later dashes left; 32 hex digits
            // remain.
            strNewGUID=strNewGUID.deleteCharAt(index1);
            int index2 = 12;
            strNewGUID=strNewGUID.deleteCharAt(index2);
            int index3 = 16;
            strNewGUID=strNewGUID.deleteCharAt(index3);
            int index4 = 20;
            strNewGUID=strNewGUID.deleteCharAt(index4);

            String resultantGUID = strNewGUID.toString();

            StringBuffer guidBuffer = new StringBuffer(resultantGUID);
       
            FunctionalBlockUIUtil.LOG.trace("strGUID is " + resultantGUID);

            GUID = guidBuffer.toString();

            for (int index = 0; index < NewImageID.length; index++)
            {
                // Two hex digits per byte, so 0A becomes 10.
                NewImageID[index] = (byte) Integer.parseInt(GUID.substring(index * 2, ((index * 2) + 2)), 16);
            }
        }

        FunctionalBlockUIUtil.LOG.message("Forming GUID " + GUID + " of length " + GUID.length() / 2 + " bytes");
        objApplicationVersion.setGuID(BBlob.make(NewImageID));

        if (GUID.compareTo("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF") != 0)
        {
            if (objSPTD != null)
            {
                int nRevisionCount = 0;

                nRevisionCount = objSPTD.nRevisionNumber;
                objApplicationVersion.setRevisionNumber(nRevisionCount);

                objSPTD.setRevisionNumber(nRevisionCount);

                // A versionNumber string takes precedence over the device's version getters; 3.2
                // gives major 3 and minor 2.
                BString str = (BString) objSPTD.get("versionNumber");

                if (str !=null)
                {
                    String devVersion = str.getString();

                    Version ver = new Version(devVersion);
                    majorVer = ver.get(0);
                    minorVer = ver.get(1);
                }
                else
                {
                    majorVer = objSPTD.getMajorVersion();
                    minorVer = objSPTD.getMinorVersion();
                }

                objApplicationVersion.setMajorVer(majorVer);
                objApplicationVersion.setMinorVer(minorVer);
                objApplicationVersion.setBrandID(objSPTD.nBrandID);

            }

            nMajNo = objAppl.getAppFeatures();
            nMinNo = objAppl.getLogicCategory();
            // The features go in the high byte and the category in the low byte: features 2 and
            // category 5 give 0x0205.
            nMajNo = nMajNo << 8;
            objApplicationVersion.setTypeOfAppl(nMajNo | nMinNo);
        }

        tmpByte = objBytearrConvUtil.toByteArrayInBigEndianFormat(objApplicationVersion);
        FileVariable objFileVariable = null;
        
        objFileVariable = this.objMainCompiler.objModelInfo.getFileVariables("ApplVerNew");
        int objVariablecapacity = 0;
        int objFileVariableSize = 0;

        objVariablecapacity = objFileVariable.getCapacity();
        objFileVariable.getOffset();
        objFileVariableSize = objFileVariable.getSize();

        // The record size is capacity × size from the model.
        int nTotalSize = objVariablecapacity * objFileVariableSize;
        
        objApplicationVersion.setLength(nTotalSize);
        byte[] tempByte = new byte[nTotalSize];
        // The CRC covers the record after its 4-byte header.
        System.arraycopy(tmpByte, 4, tempByte, 0, tempByte.length);
        objApplicationVersion.setCrc(_objCRCGen.calculateCRCChecksum(tempByte, nTotalSize));
        appNewVarArr = objBytearrConvUtil.toByteArrayInBigEndianFormat(objApplicationVersion);

        int nArrayLength = (objVariablecapacity * objFileVariableSize) + 4;
        byte[] byteArr = new byte[nArrayLength];

        System.arraycopy(appNewVarArr, 0, byteArr, 0, byteArr.length);

        return appNewVarArr;
    }

    /**
     * Generates every configuration store in a fixed order and passes each one to the main
     * compiler by index. The SV config and SV map stores (33 and 34) and the BOAC image (36) are
     * reused from objMCTValueList unless there is no list, the NI folder changed, or a download is
     * required. The bindings header (35) is reused unless there is no list, the clear-binding flag
     * is set, or a download is required.
     */
    public void generateConfigBinaries(ISpyderCompile objDevice, BValueList objMCTValueList, boolean applRequiresDownload)
    {
        // Every generate method below uses this generator, so it is set first.
        checksumCRCGenerator = objMainCompiler.checksumCRCGenerator;
        generateNvConfigStore();
        
       generateControlLoopStore();
        generateControlConstantStore();
        generateAILinearizationStore();
        	
        generateAIStore();
        generateDIStore();
        generateAOStore();
        generateDOStore();
        generateFMStore();
        generateUnitStore();
        		
        generateScalarStore();
        
        generateStructuredStore();
        generateSchedulerStore();
        generateWallModuleStore();
        generateControlVariableStore();
        generatePVIDGroupTableStore();
        generatePVIDSendTable();
        generateWMDeviceBusAddressStore();
        generateWMBusFailDetectStore();
        generateAlarmTypeStore();

        // Previously compiled images are reused unless there is no list, the network image
        // changed or a download is required; otherwise they are generated again.
        boolean NItoNCFlag = ((BApplicationLogic) objMainCompiler.objApplication).getNIChangeFlag(IBacnetConstants.NI_FOLDER_STR);

        if (objMCTValueList != null && !NItoNCFlag && !applRequiresDownload)
        {
            objMainCompiler.updateCompiledDataList((BBlob) objMCTValueList.get(33), 33);
            objMainCompiler.updateCompiledDataList((BBlob) objMCTValueList.get(34), 34);
        }
        else
        {
            BBacnetSpyder objSPTD = (BBacnetSpyder) objMainCompiler.objDevice;

            // A hidden WriteNetworkImage marker is added, once, when the network image has
            // changed.
            if (NItoNCFlag && objSPTD.get("WriteNetworkImage") == null)
            {
                objSPTD.add("WriteNetworkImage", new BComponent(), Flags.HIDDEN);
            }
            generateSvConfigStore();
            generateSvMapConfigStore();
        }

        BBacnetNIFolder niFolderComponent = (BBacnetNIFolder) objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

        if (objMCTValueList == null || niFolderComponent.getClearBindingFlag() || applRequiresDownload)
        {
            FunctionalBlockUIUtil.LOG.message("Tranferring Bindings File..");
            // The bindings header is generated again rather than reused.
            arrDataToBeWritten = generateBindingHeaderBinaries(objDevice);
            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + 0);
            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 35);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        else
        {
            objMainCompiler.updateCompiledDataList((BBlob)objMCTValueList.get(35), 35);
        }

        // Same reuse rule as for the SV stores.
        if (objMCTValueList != null && !NItoNCFlag && !applRequiresDownload)
        {
            objMainCompiler.updateCompiledDataList((BBlob) objMCTValueList.get(36), 36);
        }
        else
        {
            generateBOACBinaries(objDevice);
        }
    }

	/** Binary BOAC profile configuration store */
	private final void generateBOACBinaries(ISpyderCompile options)
	{
		// Serializes the image once to learn its length and writes that length into the header,
		// then serializes again. The BOAC CRC is computed over all bytes after the first 4, CRC
		// and length are stored, and a third serialization becomes store index 36.
		FunctionalBlockUIUtil.LOG.message("Transferring BOAC Profile Config  store...");

		BVector objBacnetBOACFile = getObjMainBOACFlashObject();
		
		byte[] bStoreInByteFormat = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBacnetBOACFile);

		((BFileHeaderForBOAC) objBacnetBOACFile.get("header")).setLength(bStoreInByteFormat.length);
		
		byte[] bFileDataInByteFormat = objByteConversionUtil.toByteArrayInLittleEndianFormat(objBacnetBOACFile);
		
		// The CRC skips the first 4 bytes of the serialized image.
		nLengthForCRCCalculation = bFileDataInByteFormat.length - 4;
		
		arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
		
		System.arraycopy(bFileDataInByteFormat, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
		
		char nCRC16 = BCRCGenerator.calculateCRCChecksumForBOAC(arrDataForCRCCalculation,nLengthForCRCCalculation);
		
		nLength = nLengthForCRCCalculation + 4;
		
		((BFileHeaderForBOAC) objBacnetBOACFile.get("header")).setCrc(nCRC16);
		((BFileHeaderForBOAC) objBacnetBOACFile.get("header")).setLength(bFileDataInByteFormat.length);
		
		byte[] bTempData =  objByteConversionUtil.toByteArrayInLittleEndianFormat(objBacnetBOACFile);
		
		nOffset = 0;
		
		BUtilityClass.LOG.message("Data length: " + bTempData.length + " Offset: " + nOffset);
		
		objMainCompiler.updateCompiledDataList(BBlob.make(bTempData), 36);
		
		FunctionalBlockUIUtil.LOG.message("Transferred");
	}

	/** Binary of BOAC binding header file */
	public static byte[] generateBindingHeaderBinaries(ISpyderCompile options)
	{
		// Builds an empty bindings header and wraps it in a vector. Its length is set from a first
		// serialization and its CRC from the bytes after the first 4, and the method returns the
		// final serialization.
		BBacnetBindingsHeaderFile objBindingHeaderFile = new BBacnetBindingsHeaderFile(); //compile BACnet Binding header
		BVector objBindingHdrFlashObject=new BVector();
		objBindingHdrFlashObject.add("binding_hr_store",objBindingHeaderFile );
		// Reads the header back from the vector, so the setters below act on the instance that
		// gets serialized.
		objBindingHeaderFile = (BBacnetBindingsHeaderFile) objBindingHdrFlashObject.get("binding_hr_store");
		
		ByteArrayConversionUtil objByteConverter=new  ByteArrayConversionUtil();
		
		byte[] byteForLength=objByteConverter.toByteArrayInLittleEndianFormat(objBindingHdrFlashObject);
		objBindingHeaderFile.setLength(byteForLength.length);
		
		//For Calculating CRC16
		byte[] bytesForCRC =objByteConverter.toByteArrayInLittleEndianFormat(objBindingHdrFlashObject);
			
		int nDataLengthForCRC;
		nDataLengthForCRC = bytesForCRC.length - 4;
		
		byte[] arrDataForCrc = new byte[nDataLengthForCRC];
		
	    System.arraycopy(bytesForCRC, 4, arrDataForCrc,0,nDataLengthForCRC);
		
		objBindingHeaderFile.setCrc(BCRCGenerator.calculateCRCChecksumForBOAC(arrDataForCrc,nDataLengthForCRC));
		
		bytesForCRC =objByteConverter.toByteArrayInLittleEndianFormat(objBindingHdrFlashObject);
		
		return bytesForCRC;
	}
	/** Generate store to be sent to the field device */
	public void generateParamBinaries(ISpyderCompile options, BValueList list, boolean bGenerateBlank)
	{
		// Generates the parameter stores, indices 0 to 9. A blank request sets the device's
		// clear-binding flag. Control NVRAM (0) is generated again when there is no list, the
		// device flag asks for it, or the request is blank; otherwise it is reused. Alarm disable
		// (9) is generated again when there is no list or the NI folder's clear-binding flag is
		// set.
		if(bGenerateBlank)
			objSLATEdevice.setClearBindingFlag(true);
		
		checksumCRCGenerator = objMainCompiler.checksumCRCGenerator;
		
		// Removes any old writeControlNvRAM marker. It is added back only when the NVRAM store is
		// written because of the flag or a blank request.
		if (objSLATEdevice.get("writeControlNvRAM") != null)
			objSLATEdevice.remove("writeControlNvRAM");

		if (list == null || objSLATEdevice.getControlNvRamFlag() || bGenerateBlank)
		{
			generateControlNvRAMStore();
			if (objSLATEdevice.getControlNvRamFlag() || bGenerateBlank)
				if (objSLATEdevice.get("writeControlNvRAM") == null)
					objSLATEdevice.add("writeControlNvRAM", new BComponent(), Flags.HIDDEN);
		}
		else{
			objMainCompiler.updateCompiledDataList((BBlob)list.get(0), 0);
		}
		
		generateAIOffsetStore();
		generateAIModeStore();
		generateAOModeStore();
		generateDLSStore();
		generateScheduleStore();
		generateHolidayStore();
		if(list==null || ((BBacnetNIFolder)objNIFolder).getClearBindingFlag())
		{
			generateAlarmDisableStore();
		}
		else{
			objMainCompiler.updateCompiledDataList((BBlob)list.get(9), 9);
		}
	}

	/** Binary control NVRAM of Spyder II */
	private final void generateControlNvRAMStore()  
	{
		// Control NVRAM: the length is nNVRAMCounter × record size, and the CRC covers that many
		// bytes after the 4-byte header. The array written is the header plus those records, as
		// store index 0.
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Control NVRAM store for Bacnet...");
			
			nCapacity = objMainCompiler.objModelInfo.getFileVariables("ControlNonVolatile").getCapacity();
			nSize = objMainCompiler.objModelInfo.getFileVariables("ControlNonVolatile").getSize();
			nOffset = objMainCompiler.objModelInfo.getFileVariables("ControlNonVolatile").getOffset();
			
			// Serialized once to get the body. The first 4 bytes are the length and CRC header and
			// are skipped for the CRC.
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlNVRAMStore);
			
			// Only the NVRAM slots in use count: 6 slots of 4 bytes give 24 bytes.
			nLength = objMainCompiler.nNVRAMCounter * nSize;
			
			arrDataForCRCCalculation = new byte[nLength];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLength);
			
		    char nCRC16 = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLength);
			
			objMainCompiler.objControlNVRAMStore.setCrc(nCRC16);
			objMainCompiler.objControlNVRAMStore.setLength(nLength);
			
			// Serialized again, so the header now holds the CRC and length.
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlNVRAMStore);
			
			nLength = objMainCompiler.nNVRAMCounter * nSize + 4;
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);

			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);
			
			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 0);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
				BUtilityClass.LOG.trace("Exception - ", e);
				throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}

	/** Binary analog input offset store of Spyder II */
	private final void generateAIOffsetStore() 
	{
		// Fills seven AI offsets from AV_UICalOffset0 to AV_UICalOffset6. Each takes its point's
		// value facet, or 0.0 when the object or point is missing; then the full capacity is
		// written with its CRC as store index 1.
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Anlog Input Offset store for Bacnet...");

			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("AnalogInputOffset");
			
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			BFloat floatValue = null;

			BComponent rowComp = null;
			BIOPointInterface ioPoint = null;
			BOrd ordPoint = null;
			BValue valTemp = null;
			
			for(int nIndex=0;nIndex < 7; nIndex++)
			{
				rowComp = objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR)
				.getNetworkObject("AV_UICalOffset" + nIndex);
				
				if( rowComp != null)
				{
					valTemp = rowComp.get("PresentValue");
					if( valTemp instanceof BOrd ) 
					{
						ordPoint = (BOrd) valTemp;
						ioPoint = (BIOPointInterface) ordPoint.resolve(objSLATEdevice.getComponentSpace()).get();
					}
					else if( valTemp instanceof BIOPointInterface)
					{
						ioPoint = (BIOPointInterface) valTemp;
					}
					if(ioPoint != null) 
					{
						// The value facet text, 0.0 when absent, is passed to BFloat.make.
						floatValue = BFloat.make(ioPoint.getFacets().gets("value", "0.0"));
					}
					else
					{
						floatValue = BFloat.make(0.0f);
					}
				}
				else
				{
					floatValue = BFloat.make(0.0f);
				}
				objMainCompiler.objAnalogInputOffsetStore.setValue(nIndex, floatValue);
			}
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputOffsetStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objAnalogInputOffsetStore.setCrc(nCRCAndLength);
			objMainCompiler.objAnalogInputOffsetStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputOffsetStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 1);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}
		catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}
	
	/** Binary analog input mode store of Spyder II */
	private final void generateAIModeStore() 
	{
		// AI mode store: full capacity × size with the CRC after the 4-byte header, written as
		// store index 2.
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring AI mode store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("AnalogInputMode");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputModeStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objAnalogInputModeStore.setCrc(nCRCAndLength);
			objMainCompiler.objAnalogInputModeStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputModeStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 2);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}

	/** Binary analog output mode store of Spyder II */
	private final void generateAOModeStore() 
	{
		// AO mode store: same pattern, store index 3.
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring AO MOde store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("AnalogOutputMode");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputModeStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objAnalogOutputModeStore.setCrc(nCRCAndLength);
			objMainCompiler.objAnalogOutputModeStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputModeStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 3);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}
	
	
	/** Binary DLS Specification store of Spyder II */
	private final void generateDLSStore() 
	{
		// Daylight saving store: same pattern, store index 4.
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring DLS store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("DayLightSavings");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDayLightSpecStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objDayLightSpecStore.setCrc(nCRCAndLength);
			objMainCompiler.objDayLightSpecStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDayLightSpecStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 4);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}

	/** Binary schedule configuration store of Spyder II */
	private final void generateScheduleStore() 
	{
		// Schedule store: same pattern, store index 5.
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Sched store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("Schedule");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScheduleEventConfigurationStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objScheduleEventConfigurationStore.setCrc(nCRCAndLength);
			objMainCompiler.objScheduleEventConfigurationStore.setLength(nLength);

			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScheduleEventConfigurationStore);
			
			nLength = nCapacity * nSize + 4;
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 5);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}
	
	/** Binary holiday specification store of Spyder II */
	private final void generateHolidayStore() 
	{
		// Holiday store: same pattern, store index 6.
		try
		{
			FunctionalBlockUIUtil.LOG.message("Transferring Holiday store...");
			
			FileVariable objFileVariable = objMainCompiler.objModelInfo.getFileVariables("Holiday");
			
			nCapacity = objFileVariable.getCapacity();
			nSize = objFileVariable.getSize();
			nOffset = objFileVariable.getOffset();
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objHolidayStore);
			
			nLengthForCRCCalculation = nCapacity * nSize;
			
			arrDataForCRCCalculation = new byte[nLengthForCRCCalculation];
			
		    System.arraycopy(arrData, 4, arrDataForCRCCalculation,0,nLengthForCRCCalculation);
			
		    char nCRCAndLength = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation,nLengthForCRCCalculation);
			
			nLength = nCapacity * nSize;
			
			objMainCompiler.objHolidayStore.setCrc(nCRCAndLength);
			objMainCompiler.objHolidayStore.setLength(nLength);

			nLength = nCapacity * nSize + 4;
			
			arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objHolidayStore);
			
			arrDataToBeWritten = new byte[nLength];
			System.arraycopy(arrData,0,arrDataToBeWritten,0,nLength);
			BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: " + nOffset);

			objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 6);
			
			FunctionalBlockUIUtil.LOG.message("Transferred");
		}catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}	
	}

    /**
     * Alarm disable store: the CRC covers every byte after the 4-byte header, and the length
     * equals that byte count. The whole serialization is written as store index 9.
     */
    public void generateAlarmDisableStore() {
        objNIFolder = (BBacnetNIFolder) objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

        try {
            ByteArrayConversionUtil objConverter = new ByteArrayConversionUtil();
            byte[] arrTemp = objConverter.toByteArrayInBigEndianFormat(objMainCompiler.objAlarmDisableStore);

            // the CRC covers everything after the 4-byte header
            byte[] arrTmpData = new byte[arrTemp.length - 4];
            System.arraycopy(arrTemp, 4, arrTmpData, 0, arrTmpData.length);

            BChecksumGenerator objGen = new BChecksumGenerator();
            char crc = objGen.calculateCRCChecksum(arrTmpData, arrTmpData.length);

            objMainCompiler.objAlarmDisableStore.setCrc(crc);

            objMainCompiler.objAlarmDisableStore.setLength(arrTmpData.length);

                FunctionalBlockUIUtil.LOG.message("Transferring Alarm Disable store...");

                // When no application is set, it is taken from the device's ControlProgram slot.
                if (objApplication == null)
                    objApplication = (BIApplication)
                            objSLATEdevice.get("ControlProgram");

                FileVariable fileVariable =
                        objMainCompiler.objModelInfo.getFileVariables("AlarmDisable");
                nCapacity = fileVariable.getCapacity();
                nSize = fileVariable.getSize();
                nOffset = fileVariable.getOffset();

                nLength = nCapacity * nSize;
                arrDataToBeWritten = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAlarmDisableStore);
                BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                        .append(arrDataToBeWritten.length)
                        .append(" Offset: ")
                        .append(nOffset)
                        .toString());
                objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                        9);
                FunctionalBlockUIUtil.LOG.message("Transferred");


        } catch (Exception exception) {
            BUtilityClass.LOG.trace("Exception - ", exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    exception.getMessage());
        }
    }

    /**
     * NV config store: the length is nNvConfigCounter × record size, and zero rows store the CRC
     * value 0xFFFF. Written as store index 10.
     */
    private final void generateNvConfigStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring Nv Config store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("NvConfig");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objBacnetNvConfigStore);
            nLength = nNvConfigCounter * nSize;

            byte[] tmp = new byte[nLength];
            System.arraycopy(arrData, 4, tmp, 0, nLength);

            char crc = checksumCRCGenerator.calculateCRCChecksum(tmp, nLength);

            objBacnetNvConfigStore.setCrc(crc);
            // CRC_INVALID_VALUE is (char) -1, which is 0xFFFF.
            if (nLength == 0)
                objBacnetNvConfigStore.setCrc(CRC_INVALID_VALUE);
            nLength = nNvConfigCounter * nSize;
            objBacnetNvConfigStore.setLength(nLength);
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objBacnetNvConfigStore);

            // Set the length for the file bytes
            nLength = (nNvConfigCounter * nSize) + 4;
            arrDataToBeWritten = new byte[nLength];
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 10);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During NIConfig compile");
        }
    }

    /**
     * Control loop store: one extra empty record follows the blocks unless the loop is full. Five
     * blocks of 8 bytes in a 10-block store give 48 bytes. Written as store index 12.
     */
    private final void generateControlLoopStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring Control Loop store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("ControlLoop");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlLoopStore);

            if (objMainCompiler.nBlockCount == nCapacity) // if loop is full
                nLength = objMainCompiler.nBlockCount * nSize;
            else
                nLength = (objMainCompiler.nBlockCount * nSize) + nSize;

            // Set the length for the file bytes
            objMainCompiler.objControlLoopStore.setLength(nLength);

            arrDataForCRCCalculation = new byte[nLength];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, nLength);
            char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, nLength);

            objMainCompiler.objControlLoopStore.setCrc(crc);

            if (nLength == 0)
                objMainCompiler.objControlLoopStore.setCrc(CRC_INVALID_VALUE);

            if (nCapacity == objMainCompiler.nBlockCount) // if loop is full
                nLength = (objMainCompiler.nBlockCount * nSize) + 4;
            else
                nLength = (objMainCompiler.nBlockCount * nSize) + nSize + 4;

            arrDataToBeWritten = new byte[nLength];
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlLoopStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    12);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During CONTROL_LOOP compile");
        }
    }

    /**
     * Control constants store: the length comes from nConstantsCount, and an empty store gets CRC
     * 0xFFFF and length 0. Written as store index 13.
     */
    private final void generateControlConstantStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring Control Constants store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("ControlConstants");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlConstants);
            nLength = objMainCompiler.nConstantsCount * nSize;

            arrDataForCRCCalculation = new byte[nLength];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
            char crc = checksumCRCGenerator.calculateCRCChecksum
                    (arrDataForCRCCalculation, arrDataForCRCCalculation.length);
            objMainCompiler.objControlConstants.setCrc(crc);
            objMainCompiler.objControlConstants.setLength(nLength);

            if (nLength == 0)
            {
                objMainCompiler.objControlConstants.setCrc(CRC_INVALID_VALUE);
                objMainCompiler.objControlConstants.setLength(0.0F);
            }

            nLength = (objMainCompiler.nConstantsCount * nSize) + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objControlConstants);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 13);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During CONTROL_CONSTANT compile");
        }
    }

    /**
     * AI linearization store: the length comes from nLinearizationIndex, and the CRC is computed
     * only when the store is not empty. The full serialization is written as store index 14.
     */
    private final void generateAILinearizationStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring AI LInearization store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("Linearization");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputLinearizationConfigurationStore);
            nLength = objMainCompiler.nLinearizationIndex * nSize;

            objMainCompiler.objAnalogInputLinearizationConfigurationStore.setLength(nLength);

            if (nLength == 0)
                objMainCompiler.objAnalogInputLinearizationConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                byte[] arrTmpData = new byte[nLength];
                System.arraycopy(arrData, 4, arrTmpData, 0, arrTmpData.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrTmpData, arrTmpData.length);
                objMainCompiler.objAnalogInputLinearizationConfigurationStore.setCrc(crc);
            }

            nLength = objMainCompiler.nLinearizationIndex * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrDataToBeWritten = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputLinearizationConfigurationStore);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    14);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During ANALOG_INPUT_LINEAR_CONFIG compile");
        }
    }

    /**
     * Digital input store: the length comes from nDigitalInputCounter, the CRC only when not
     * empty, and the full serialization is written as store index 16.
     */
    private final void generateDIStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring DI store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("DigitalInput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalInputConfigurationStore);
            nLength = objMainCompiler.nDigitalInputCounter * nSize;

            if (nLength == 0)
                objMainCompiler.objDigitalInputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                byte[] arrTmpData = new byte[nLength];
                System.arraycopy(arrData, 4, arrTmpData, 0, arrTmpData.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrTmpData, arrTmpData.length);
                objMainCompiler.objDigitalInputConfigurationStore.setCrc(crc);
            }

            objMainCompiler.objDigitalInputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nDigitalInputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrDataToBeWritten = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalInputConfigurationStore);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());


            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    16);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During DIGITAL_INPUT_CONFIG compile");
        }
    }

    /**
     * Analog input store: the length comes from nAnalogInputCounter, the CRC only when not empty;
     * written as store index 15.
     */
    private final void generateAIStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring AI store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("AnalogInput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputConfigurationStore);
            nLength = objMainCompiler.nAnalogInputCounter * nSize;

            if (nLength == 0)
                objMainCompiler.objAnalogInputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                arrDataForCRCCalculation = new byte[nLength];
                System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
                objMainCompiler.objAnalogInputConfigurationStore.setCrc(crc);
            }

            objMainCompiler.objAnalogInputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nAnalogInputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = new byte[nLength];

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogInputConfigurationStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    15);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During ANALOG_INPUT_CONFIG compile");
        }
    }

    /**
     * Analog output store: same pattern with nAnalogOutputCounter, store index 17.
     */
    private final void generateAOStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring AO store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("AnalogOutput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputConfigurationStore);
            nLength = objMainCompiler.nAnalogOutputCounter * nSize;

            if (nLength == 0)
                objMainCompiler.objAnalogOutputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                arrDataForCRCCalculation = new byte[nLength];
                System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
                objMainCompiler.objAnalogOutputConfigurationStore.setCrc(crc);
            }

            objMainCompiler.objAnalogOutputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nAnalogOutputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = new byte[nLength];

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objAnalogOutputConfigurationStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 17);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During ANALOG_OUTPUT_CONFIG compile");
        }
    }

    /**
     * Digital output store: same pattern with nDigitalOutputCounter, store index 18.
     */
    private final void generateDOStore() {
        try {
            FunctionalBlockUIUtil.LOG.message("Transferring DO store...");
            FileVariable fileVariable =
                    objMainCompiler.objModelInfo.getFileVariables("DigitalOutput");
            nCapacity = fileVariable.getCapacity();
            nSize = fileVariable.getSize();
            nOffset = fileVariable.getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalOutputConfigurationStore);
            nLength = objMainCompiler.nDigitalOutputCounter * nSize;

            if (nLength == 0)
                objMainCompiler.objDigitalOutputConfigurationStore.setCrc(CRC_INVALID_VALUE);
            else
            {
                arrDataForCRCCalculation = new byte[nLength];
                System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
                char crc = checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
                objMainCompiler.objDigitalOutputConfigurationStore.setCrc(crc);
            }

            objMainCompiler.objDigitalOutputConfigurationStore.setLength(nLength);
            nLength = objMainCompiler.nDigitalOutputCounter * nSize + 4;
            arrDataToBeWritten = new byte[nLength];
            arrData = new byte[nLength];

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objDigitalOutputConfigurationStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message(new StringBuffer("Data length: ")
                    .append(arrDataToBeWritten.length)
                    .append(" Offset: ")
                    .append(nOffset)
                    .toString());

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten),
                    18);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        } catch (Exception exception) {
            BUtilityClass.LOG.trace(exception.getMessage(), exception);
            throw new LocalizableRuntimeException("honeywellSLATEtool",
                    "Failed During DIGITAL_OUTPUT_CONFIG compile");
        }
    }

  /**
   * Method to compile Floating motor
   */
  public void generateFMStore() {
    // Floating motor store: the length comes from nFloatingMotorIndex, store index 19.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Floating motor store...");

      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("FloatingMotor");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objFloatingMotorConfigurationStore);

      nLength = objMainCompiler.nFloatingMotorIndex * nSize;
      if (nLength == 0) {
        objMainCompiler.objFloatingMotorConfigurationStore.setCrc(CRC_INVALID_VALUE);
      } else {
        arrDataForCRCCalculation = new byte[nLength];
        System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
        final char chrCalculatedCRCCheckSum =
          checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
        objMainCompiler.objFloatingMotorConfigurationStore.setCrc(chrCalculatedCRCCheckSum);
      }
      objMainCompiler.objFloatingMotorConfigurationStore.setLength(nLength);

      nLength = (objMainCompiler.nFloatingMotorIndex * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objFloatingMotorConfigurationStore);
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+" Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 19);

      FunctionalBlockUIUtil.LOG.message("Transferred");  
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During FLOATING_MOTOR_CONFIG compile");
    }
  }

  /**
   * Method to compile unit store
   */
  private final void generateUnitStore() {
    // Unit config store: the CRC covers the whole serialized body and the length is capacity ×
    // size. Written as store index 20.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring unit Config store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("UnitConfig");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      // This first length is replaced below by the full capacity.
      nLength = ((objMainCompiler.nUnitConfigIndex - objMainCompiler.nStartUnitIndex) * nSize) + 4;

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objUnitConfigStore);

      arrDataForCRCCalculation = new byte[(arrData.length - 4)];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      nLength = nCapacity * nSize;
      objMainCompiler.objUnitConfigStore.setCrc(chrCalculatedCRCCheckSum);
      objMainCompiler.objUnitConfigStore.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objUnitConfigStore);

      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 20);
      
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During UNIT_CONFIG compile");
    }
  }

  /**
   * Method to compile scalar configuration
   */
  private final void generateScalarStore() {
    // Scalar type store: the length comes from the used index range, and an empty store gets CRC
    // 65535.
    try {
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("ScalarConfig");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
      nLength = (objMainCompiler.nScalarIndex - objMainCompiler.nStartScalarIndex) * nSize;
      objMainCompiler.objScalarDataTypeConfigStore.setLength(nLength);
      arrDataForCRCCalculation = new byte[nLength];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, nLength);
      final char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, nLength);
      objMainCompiler.objScalarDataTypeConfigStore.setCrc(chrCalculatedCRCCheckSum);
      if (nLength == 0) {
        objMainCompiler.objScalarDataTypeConfigStore.setCrc(65535.0F);
      }
      nLength = ((objMainCompiler.nScalarIndex - objMainCompiler.nStartScalarIndex) * nSize) + 4;
      // Scalar store is empty: add a default entry
      if (4 == nLength) {
        // An empty store gets one default 6-byte entry at the model's start index, with scaling 1,
        // base type 0 and units 255, and its own CRC, so 10 bytes are written. Written as store
        // index 21.
        nLength += 6;
        arrDataToBeWritten = new byte[nLength];
        int nStartIndex = objMainCompiler.objModelInfo.getStartValues("ScalarDataType");
        ScalarDataTypeConfiguration scalardatatypeconfig = new ScalarDataTypeConfiguration();
        scalardatatypeconfig.setScaling(1.0F);
        scalardatatypeconfig.setBasetype(0.0F);
        scalardatatypeconfig.setUnits(255.0F);
        objMainCompiler.objScalarDataTypeConfigStore.setScalarDataTypeConfig(nStartIndex, scalardatatypeconfig);
        arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
        arrDataForCRCCalculation = new byte[nLength - 4];
        System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
        char crcCheckSum =
          checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
        objMainCompiler.objScalarDataTypeConfigStore.setCrc(crcCheckSum);
        objMainCompiler.objScalarDataTypeConfigStore.setLength(nLength - 4);
        arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
        System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      } else {
        arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objScalarDataTypeConfigStore);
        arrDataToBeWritten = new byte[nLength];
        System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      }

      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 21);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SCALAR_DATATYPE_CONFIG compile");
    }
  }

  /**
   * Method to compile Scheduler store
   */
  private final void generateSchedulerStore() {
    // Scheduler store: full capacity, store index 23.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Scheduler store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("Scheduler");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objSchedulerConfigurationStore);
      arrDataForCRCCalculation = new byte[(arrData.length - 4)];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      nLength = nCapacity * nSize;
      objMainCompiler.objSchedulerConfigurationStore.setCrc(chrCalculatedCRCCheckSum);
      objMainCompiler.objSchedulerConfigurationStore.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objSchedulerConfigurationStore);

      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 23);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SCHEDULER_CONFIG compile");
    }
  }

  /**
   * Method to compile wall module store
   */
  private final void generateWallModuleStore() {

    // Wall module store: full capacity, store index 24.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Wallmodule store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("WallModule");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objWallModuleConfigurationStore);

      arrDataForCRCCalculation = new byte[(arrData.length - 4)];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      nLength = nCapacity * nSize;
      objMainCompiler.objWallModuleConfigurationStore.setCrc(chrCalculatedCRCCheckSum);
      objMainCompiler.objWallModuleConfigurationStore.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objWallModuleConfigurationStore);

      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 24);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During WALLMODULE_CONFIG compile");
    }
  }

  /**
   * Method to compile number of control variables
   */
  private final void generateControlVariableStore() {

    // Control variable counts, entry 0 for float PVIDs and entry 1 for NVRAM slots: full capacity,
    // store index 25.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring Num of control variables store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("ControlVariables");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.objNumberOfControlVariables);

      arrDataForCRCCalculation = new byte[arrData.length - 4];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      nLength = nCapacity * nSize;
      objMainCompiler.objNumberOfControlVariables.setCrc((chrCalculatedCRCCheckSum));
      objMainCompiler.objNumberOfControlVariables.setLength(nLength);

      nLength = (nCapacity * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];
      arrData = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.objNumberOfControlVariables);

      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 25);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During CONTROL_VARIABLE compile");
    }
  }

  /**
   * Method to compile structured config store
   */
  private final void generateStructuredStore() {
    
    // The structured config is always the same 4 bytes, 0xFF 0xFF followed by two zeros, written
    // as store index 22.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring structured Config store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("StructuredConfig");
      nOffset = tempfv.getOffset();
      arrDataToBeWritten = new byte[4];
      arrDataToBeWritten[0] = (byte) 0xff;
      arrDataToBeWritten[1] = (byte) 0xff;

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 22);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During STRUCTURED_CONFIG compile");
    }
  }

  /**
   * Method to compile Public Variable Group Config Table
   */
  private final void generatePVIDGroupTableStore() {
    // PVID group table: the CRC covers the whole body and the length comes from pvidGroupCount.
    // Written as store index 26.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring PVID group table store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("PublicVariableGroupTable");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableGroupConfigurationStore);

      arrDataForCRCCalculation = new byte[arrData.length - 4];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      nLength = (objMainCompiler.pvidGroupCount) * nSize;
      objMainCompiler.publicVariableGroupConfigurationStore.setCheckSum(chrCalculatedCRCCheckSum);
      objMainCompiler.publicVariableGroupConfigurationStore.setLength(nLength);

      nLength = ((objMainCompiler.pvidGroupCount) * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableGroupConfigurationStore);
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 26);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During PUBLIC_VARIABLE_GROUP_CONFIG compile");
    }
  }

  /**
   * Method to compile Public Variable Send Table
   */
  private final void generatePVIDSendTable() {

    // PVID send table: the length comes from pvidSendCount, store index 27.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring PVID send table store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("PublicVariableSendTable");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableSendConfigurationStore);

      arrDataForCRCCalculation = new byte[arrData.length - 4];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      nLength = (objMainCompiler.pvidSendCount) * nSize;
      objMainCompiler.publicVariableSendConfigurationStore.setCheckSum(chrCalculatedCRCCheckSum);
      objMainCompiler.publicVariableSendConfigurationStore.setLength(nLength);

      nLength = ((objMainCompiler.pvidSendCount) * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];

      arrData = objByteConversionUtil
        .toByteArrayInBigEndianFormat(objMainCompiler.publicVariableSendConfigurationStore);
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 27);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During PUBLIC_VARIABLE_SEND_CONFIG compile");
    }
  }

  /**
   * Method to compile WM device bus address store
   */
  private final void generateWMDeviceBusAddressStore() {

    // WM bus device addresses: the length and CRC come from wmBusDeviceCount, store index 28.
    try {
      FunctionalBlockUIUtil.LOG.message("Transferring WM bus device address store...");
      FileVariable tempfv = objMainCompiler.objModelInfo.getFileVariables("WallModuleBusDeviceAddress");
      nCapacity = tempfv.getCapacity();
      nSize = tempfv.getSize();
      nOffset = tempfv.getOffset();
      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmBusDeviceAddressStore);

      nLength = (objMainCompiler.wmBusDeviceCount) * nSize;

      arrDataForCRCCalculation = new byte[nLength];
      System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
      char chrCalculatedCRCCheckSum =
        checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);
      objMainCompiler.wmBusDeviceAddressStore.setCheckSum(chrCalculatedCRCCheckSum);
      objMainCompiler.wmBusDeviceAddressStore.setLength(nLength);

      nLength = ((objMainCompiler.wmBusDeviceCount) * nSize) + 4;

      arrDataToBeWritten = new byte[nLength];

      arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmBusDeviceAddressStore);
      System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

      BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length+ " Offset: " + nOffset);
      
      objMainCompiler
        .updateCompiledDataList(BBlob.make(arrDataToBeWritten), 28);
      FunctionalBlockUIUtil.LOG.message("Transferred");
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      throw new LocalizableRuntimeException("honeywellSLATEtool",
        "Failed During WM_BUS_DEVICE_ADDRESS compile");
    }
  }

    /**
     * Generates WM Bus Fail Detect Store
     */
    private final void generateWMBusFailDetectStore()
    {
        // WM fail detect store: the CRC covers the whole body and the length comes from
        // wmFailDetectCounter. Written as store index 29.
        try{

      		FunctionalBlockUIUtil.LOG.message("Transferring WM bus fail detect store...");
            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("WallModuleBusFailDetect");

            nCapacity 	= fileVariables.getCapacity();
            nSize 		= fileVariables.getSize();
            nOffset 	= fileVariables.getOffset();

            //Converting to byte array in big endian format
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmFailDetectConfigurationStore);
            arrDataForCRCCalculation= new byte[arrData.length-4];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);

            char crcValue=checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);

            //Setting the length
            nLength = objMainCompiler.wmFailDetectCounter * nSize;

            //Setting WM fail detect configuration store property values
            objMainCompiler.wmFailDetectConfigurationStore.setCheckSum(crcValue);
            objMainCompiler.wmFailDetectConfigurationStore.setLength(nLength);

            nLength=(objMainCompiler.wmFailDetectCounter * nSize) + 4;

            //Writing the header 4 bytes(length & checksum) to the final array and Appending the arrData to arrDataToBeWritten array.
            arrDataToBeWritten = new byte[nLength];
            //Getting data in Byte Array in Big Endian Format
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.wmFailDetectConfigurationStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, arrDataToBeWritten.length);


            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 29);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
            throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During WM_FAIL_DETECT_CONFIG compile");
        }
    }


    /**
     * Generates Alarm Type Store
     */
    private final void generateAlarmTypeStore()
    {
      // Alarm type store: the record size is the number of non-null items among the first three,
      // and the length is numberOfAlarmTypes × that size. Written as store index 30.
      try{

      		FunctionalBlockUIUtil.LOG.message("Transferring Alarm type store...");
            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("AlarmType");

            nCapacity 	= fileVariables.getCapacity();
            int count=0;

            if(objMainCompiler.alarmTypeConfigurationStore.getDataItem(0)!=null)
            	count+=1;
            if(objMainCompiler.alarmTypeConfigurationStore.getDataItem(1)!=null)
            	count+=1;
            if(objMainCompiler.alarmTypeConfigurationStore.getDataItem(2)!=null)
            	count+=1;

            nSize = count;
            nOffset 	= objMainCompiler.objModelInfo.getFileVariables("AlarmType").getOffset();

            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.alarmTypeConfigurationStore);

            nLength = objMainCompiler.numberOfAlarmTypes * nSize;
            arrDataForCRCCalculation= new byte[nLength];
            System.arraycopy(arrData, 4, arrDataForCRCCalculation, 0, arrDataForCRCCalculation.length);
            char crcValue=checksumCRCGenerator.calculateCRCChecksum(arrDataForCRCCalculation, arrDataForCRCCalculation.length);

            objMainCompiler.alarmTypeConfigurationStore.setCheckSum(crcValue);
            objMainCompiler.alarmTypeConfigurationStore.setLength(nLength);

            nLength = (objMainCompiler.numberOfAlarmTypes * nSize) + 4;

            arrDataToBeWritten= new byte[nLength];
            //Get data in Byte Array in Big Endian Format
            arrData = objByteConversionUtil.toByteArrayInBigEndianFormat(objMainCompiler.alarmTypeConfigurationStore);
            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, arrDataToBeWritten.length);

            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);
            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 30);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace( e.getMessage(), e );
            throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During ALARM_TYPE_CONFIG compile");
        }
    }



    /**
     * Generates SV Config store.
     */

    private final void generateSvConfigStore()
    {
        // SV config store: serialized little-endian, with the CRC over nSvConfigCounter × size
        // bytes. The header fields are passed through swapByteArray, and the result is written as
        // store index 33.
        try {

       		FunctionalBlockUIUtil.LOG.message("Transferring Sv Config Store...");
            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("SvConfig");
            nCapacity 	= fileVariables.getCapacity();
            nSize 		= fileVariables.getSize();
            nOffset 	= fileVariables.getOffset();

            //Convert the header information generated into bytes
            arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvConfigStore);
            nLength = nSvConfigCounter * nSize;
            byte[] crcBytes = new byte[arrData.length - 4];
            System.arraycopy(arrData, 4, crcBytes, 0, nLength);
            char crcValue= checksumCRCGenerator.calculateCRCChecksum(crcBytes, nLength);

            objSvConfigStore.setCrc(crcValue);

            nLength = nSvConfigCounter * nSize;
            objSvConfigStore.setLength(nLength);
            nLength = (nSvConfigCounter * nSize) + 4;
            //Write the header (4 bytes i.e.length & checksum) to the final array and append the arrData array(for the sv objects) to the dataToBeWritten array
            arrDataToBeWritten = new byte[nLength];
            //Get data in Byte Array in Little Endian Format, with the header fields swapped
            arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvConfigStore);
            // Only the 4 header bytes are passed to swapByteArray; the body stays as serialized.
            BUtilityClass.swapByteArray(arrData,0,2);
            BUtilityClass.swapByteArray(arrData,2,2);

            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);

            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 33);

        	FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace( e.getMessage(), e );
        	throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SV_CONFIG compile");
        }

    }


    /**
     * Generates SV Map store.
     */

    private final void generateSvMapConfigStore()
    {
        // SV map store: the same little-endian pattern with nSvMapCounter rows, written as store
        // index 34.
        try{

      		FunctionalBlockUIUtil.LOG.message("Transferring Sv Map Config Store...");

            FileVariable fileVariables = objMainCompiler.objModelInfo.getFileVariables("SvMapEntryConfig");

            nCapacity 	= fileVariables.getCapacity();
            nSize 		= fileVariables.getSize();
            nOffset 	= fileVariables.getOffset();

            //Convert the header information generated into bytes
            arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvMapStore);
            nLength = nSvMapCounter * nSize;
            byte[] crcBytes = new byte[arrData.length - 4];
            System.arraycopy(arrData, 4, crcBytes, 0, nLength);
            char crcValue= checksumCRCGenerator.calculateCRCChecksum(crcBytes, nLength);

            objSvMapStore.setCrc(crcValue);

            nLength = nSvMapCounter * nSize;
            objSvMapStore.setLength(nLength);

            nLength = (nSvMapCounter * nSize) + 4;

            //Write the header (4 bytes i.e.length & checksum) to the final array and append the arrData array(for the sv objects) to the dataToBeWritten array
            arrDataToBeWritten = new byte[nLength];
            //Get data in Byte Array in Little Endian Format, with the header fields swapped
        	arrData = objByteConversionUtil.toByteArrayInLittleEndianFormat(objSvMapStore);
            BUtilityClass.swapByteArray(arrData,0,2);
            BUtilityClass.swapByteArray(arrData,2,2);

            System.arraycopy(arrData, 0, arrDataToBeWritten, 0, nLength);
            BUtilityClass.LOG.message("Data length: " + arrDataToBeWritten.length + " Offset: "+nOffset);

            objMainCompiler.updateCompiledDataList(BBlob.make(arrDataToBeWritten), 34);
            FunctionalBlockUIUtil.LOG.message("Transferred");
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace( e.getMessage(), e );
        	throw new LocalizableRuntimeException("honeywellSLATEtool", "Failed During SV_MAP_ENTRY_CONFIG compile");
        }
    }



    /**
     * Returns the binding header generated from compiler
     */
    public final BBacnetBindingsHeaderFile getObjBOACBindingsHeader()
    {
        // Returns the header created by initialize.
        return objBindingsHeader;
    }

    /**
     * Writes objMainCompiler to the debug file.
     */
    public void writeToDebugFile()
    {
        // Writes the main compiler's state through BacnetDebugFileWriter; errors are only logged.
        try
        {
            BacnetDebugFileWriter bacnetDebugFileWriter = null;
            bacnetDebugFileWriter = new BacnetDebugFileWriter();
            bacnetDebugFileWriter.writeToDebugFile(objMainCompiler);
            bacnetDebugFileWriter = null;
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace("Exception - ",  e );
        }

    }

    /**
     * Returns the main BOAC flash object.
     */
    public final BVector getObjMainBOACFlashObject()
    {
        // Returns the image built by compileBOACStructuresForFlash.
        return objMainBOACFlashObject;
    }

    /**
     * This method initializes the member variables.
     */
    private final void resetState()
    {
    	// Creates fresh maps, zeroes the offsets and counters, and sets the flags for the first
    	// descriptor and for the first EventState and OutOfService registration. It also makes a
    	// nine-entry offsetsToRD and a new byte converter. The NV config, SV map and SV config
    	// counters are not touched.
    	alBacnetNetworkObjects = null;
    	objUnitsMap = new UnitsMap();

    	objFloatConstantsMap = new HashMap();

    	objByteConstantsMap = new HashMap();

    	objStringsInFlashMap = new HashMap();

    	objUnitConstantMap = new HashMap();

    	paddingBytesRequiredForFirstObjectsUserProps = false;

    	paddingBytesRequiredAfterConstants = false;

    	firstAIUserProps = true;

    	eventStateFlag = true;
    	outOfServiceFlag = true;

    	nSvmapCountForValidation = 0;

    	nBacnetObjectsCounter = 0;
    	nConstantsAndStringsCounter = 0;

    	offsetsToRD = new int[9];
    	offsetToSvMapForRangeDescriptor = 0;
    	offsetConstantsAndFlashStrings = 0;
    	offsetToStateTextAndUserProps = 0;
    	offsetRangeDescriptorsEnd = 0;
    	offsetForFirstObjectsStateText = 0;
    	offsetForFirstObjectsUserProps = 0;
    	offsetToObjectListEntry = 0;
    	nStateTextAndUserPropCounter = 0;
    	nObjListEntryCounter = 0;
    	nPaddingBytesCounter = 0;
    	nRangeDescriptor = 0;
    	currentPosition = 0;
    	currOffsetInMap = 0;
    	nLength = 0;
    	nLengthForCRCCalculation = 0;
    	nCapacity = 0;
    	nSize = 0;
    	nOffset = 0;

    	arrData = null;
    	arrDataForCRCCalculation = null;
    	arrDataToBeWritten = null;

    	checksumCRCGenerator=null;
    	objSpyderCompileUtility=null;
    	objApplication=null;
    	objByteConversionUtil = new ByteArrayConversionUtil();

    	tx = null;
    }

    /**
     * The constructor is the only place where resetState runs.
     */
    public BBacnetSpyderCompilation()
    {
    	resetState();
    }

}
