package com.honeywell.honeywellSLATE.util;

/*
 * The ISpyderConstants is the interface contains the constants used
 * in Spyder code that need to be common for Lon and Bacnet Devices.
 * Please ensure that the constant is visible in the device that this
 * will be interfaced.
 */
public interface ISpyderConstants {
	// Memory Status
	public static final int MODIFIED = 1;
	public static final int PARTIALLY_MODIFIED = 2;
	/**
	 * Memory status codes. FRESH_DEVICE is negative, so it sits apart from the 0..2 modification
	 * levels and cannot be mistaken for one of them.
	 */
	public static final int FRESH_DEVICE = -1;
	public static final int NOT_MODIFIED = 0;

	// error types
	public static final int MEMORY_NOT_ENOUGH = 7;
	public static final int NW_OBJECT_NOT_CREATED = 99;
	public static final int NW_OBJECT_EDIT_ERROR = 6;

	public static final int FLASH_MEMORY_EXCEEDED = 25;
	public static final int RAM_POOL_EXCEEDED = 26;
	public static final int FLOAT_RAM_EXCEEDED = 27;
	public static final int BYTE_RAM_EXCEEDED = 28;
	public static final int FB_COUNT_EXCEEDED = 31;
	public static final int CONST_VALUE_LESS_THAN_LOW_LIMIT = 50;
	public static final int CONST_VALUE_MORE_THAN_HIGH_LIMIT = 51;
	/**
	 * Several error codes share values with unrelated constants: INTERNAL_FACET_CREATION_ERROR
	 * equals PARTIALLY_MODIFIED (2), and some are not in numeric order. Compare codes only against
	 * constants from this error group, and keep new codes distinct from the existing ones.
	 */
	public static final int INTERNAL_FACET_CREATION_ERROR = 2;
	public static final int NETWORK_SETPT_CREATION_ERROR = 8;
	public static final int NETWORK_INPUT_CREATION_ERROR = 9;
	public static final int NETWORK_OUTPUT_CREATION_ERROR = 12;
	public static final int NO_CORRESPONDING_BACNET_OBJECT = 78;
	public static final int OBJECT_COUNT_EXCEEDED = 10;
	public static final int SV_COUNT_EXCEEDED = 97;
	public static final int OBJECT_ID_NOT_CREATED = 52;
	public static final int HOST_SV_RAM_EXCEEDED = 33;
	public static final int BOAC_SV_RAM_EXCEEDED = 34;
	public static final int NV_RAM_EXCEEDED = 29;

	// Custom unit name for PT objects
	public static final String CUSTOM_UNIT = "custom";
	
	/**
	 * Non unique Bacnet object name
	 */
	public static final int NON_UNIQUE_NAME_FOR_OBJECT = 56;

	/** Name of the folder where the network inputs are created. */
	public static final String NI_FOLDER_STR = "BacnetNIFolder";

	/** Data slot"type" in PT facets under <uid>-Bacnet. */
	public static final String TYPE_IN_PT_FACETS = "type";

	/** Data slot "range" in PT facets under <uid>-Bacnet. */
	public static final String RANGE_IN_PT_FACETS = "range";

	/** Data slot "unitname" in PT facets under <uid>-Bacnet. */
	public static final String UNITNAME_IN_PT_FACETS = "UnitName";

	/** Field name under a Bacnet object in PO */
	public static final String FIELD_NAME_UNDER_OBJECT = "PresentValue"; 

	/** Name of the Custom Object. */
	public static final String CUSTOM_OBJECT = "Custom";
	
	/**
	 * Constant representing internal unit type for unsigned binary
	 */
	public static final String UBINARY_INTETNAL_UNIT_TYPE = "U8";
	
	/**
	 * Constant representing internal unit type for signed binary
	 */
	public static final String SBINARY_INTETNAL_UNIT_TYPE = "S8";
	
	/**
	 * Error Code when BacNet object id is not unique in lexicon
	 */
	public static final int OBJECT_ID_NOT_UNIQUE = 53;
	
	/**
	 * Constant for handling Supervisor Upgradation
	 */
	public static final String POINT_GETTING_EXPOSED_PROP_BACNET="PointGettingExposedForBacnet";
	
	/**
	 * Constant for handling Supervisor Upgradation
	 */
	public static final String POINT_GETTING_EXPOSED_SPECIAL_OBJECT="specialObjectExposed";
	
	/**
	 * Constant for naming unprocessed NCI Points
	 */
	public static final String TEMP_UNPROCESSED_NS_POINTS="tempUnprocessedNCIPoints";
	
	/**
	 * Constant for naming unprocessed TSP points
	 */
	public static final String TEMP_UNPROCESSED_TSP_POINT="tempUnprocessedTSPPoints";
	
	/**
	 * Constant for naming unprocessed apps
	 */
	public static final String TEMP_UNPROCESSED_APPS="tempUnprocessedApps";

	/**
	 * Constant for base type of a given object type
	 */
	public static final String BASE_NI_MANAGER_TYPE="baseType";
	
	/**
	 * Constant for Editing a NSNI input type from Constant
	 */
	public static final String CONST_TO_NINS = "ConstantToNcNvEdit";
	
	/**
	 * Constant for Editing a NS input type to Constant Type
	 */
	public static final String NSNI_TO_CONST = "NcNvToConstantEdit";
	/**
	 * Constant for Editing a Same type of NSNI	input.
	 */
	public static final String NSNI_EDIT = "NcNvEdit";
	
	/**
	 * Edit-kind markers. Each value must stay distinct from the others so the kind of edit can be
	 * told apart by its string.
	 */
	public static final String CONST_TO_CONST_EDIT = "ConstantToConstantEdit";
	
	public static final String IO_EDIT = "IOEdit";
	
	public static final String IO_TO_NO_Edit = "IOtoNOConversion";
	/**
	 * Constant for no unit name for Supervisor.
	 */
	public static final String UNITLESS = "Unit - less";
	/**
	 * Constant for LON unique name of Physical IO
	 */
	public static final String IO_PROP_IN_POINT ="IOComp";
	/**
	 *  Constant for LON point in upgradation Screen
	 */
	public static final String LON_POINT_BEAN_NAME = "LON";
	/**
	 *  Constant for Bacnet point in upgradation Screen
	 */
	public static final String BACNET_POINT_BEAN_NAME = "Bacnet";

	/* Unique MS Constants */
	public static final String MS_INTETNAL_UNIT_TYPE="UB";
	
	/**
	 * Field names for Temp Setpoints
	 */
	public static final String OCCUPIED_COOL_FIELD_NAME = "occupiedCool";
	/**
	 * These field names must match the slot names on temperature setpoint objects exactly,
	 * including case.
	 */
	public static final String STANDBY_COOL_FIELD_NAME = "standbyCool"; 
	public static final String UNOCCUPIED_COOL_FIELD_NAME = "unoccupiedCool"; 
	public static final String OCCUPIED_HEAT_FIELD_NAME = "occupiedHeat"; 
	public static final String STANDBY_HEAT_FIELD_NAME = "standbyHeat"; 
	public static final String UNOCCUPIED_HEAT_FIELD_NAME = "unoccupiedHeat"; 
	
	/**
	 * Constant for ObjectFacets in case of PID output for updating Deadband
	 */
	public static final String OBJECT_FACETS= "ObjectFacets";
	/**
	 * Default values for AI object write capability
	 */
	public static final int OCC_COOL_DEFAULT_VAL = 75;
	/**
	 * The defaults are in the unit given by TSP_OBJECT_DEFAULT_UNIT (fahrenheit). For each mode
	 * the cool value is above the heat value: occupied 75/70, standby 78/67, unoccupied 85/55.
	 */
	public static final int STANDBY_COOL_DEFAULT_VAL = 78;
	public static final int UNOCC_COOL_DEFAULT_VAL = 85;
	public static final int OCC_HEAT_DEFAULT_VAL = 70;
	public static final int STANDBY_HEAT_DEFAULT_VAL = 67;
	public static final int UNOCC_HEAT_DEFAULT_VAL = 55;
	/**
	 * Constant for Unit name used in Temp Setpoints
	 */
	public static final String TSP_OBJECT_DEFAULT_UNIT = "fahrenheit";
	/**
	 * Enum util field name
	 */
	
	public static final String ENUM_UTIL_PROP_NAME = "enumUtil";
	
	/**
	 * Name of slot/components in NetworkDTFacets.
	 */
	
	public static final String NETWORK_DT_FACETS = "NetworkDTFacets";

	/**
	 * Name of the first slot in NetworkDTFacet.
	 */
	public static final String DISABLE_ALL = "DisableAll";
	/**
	 * Slot names inside NetworkDTFacets, one for each attribute that can be disabled.
	 */
	public static final String DISABLE_CATEGORY = "DisableCategory";
	public static final String DISABLE_UNIT = "DisableUnit";
	public static final String DISABLE_NAME = "DisableName";
	public static final String DISABLE_ID = "DisableId";
	public static final String DISABLE_LOGIC_COMMAND = "DisableLogicCommand";
	public static final String DISABLE_OBJECT_TYPE = "DisableObjectType";
	public static final String DISABLE_UPDATE_INTERVAL = "DisableUpdateInterval";
	
	/**
	 * Constants for Advanced Screen Tab
	 */
	/* For Library Objects. */
	public static final String BACNET_TAB_LABEL = "Bacnet Object";
	
	/* For Network Variables. */
	public static final String LON_TAB_LABEL = "Lon NV";
	/** For Temporary Network Variables accociated to Output Points with no data types */
	public static final String TEMP_NV_NAME_FOR_ADVANCED_SCREEN = "TempNVForADv";
	
	/**
	 * Constants for determining the device status that whether a downloaded or modified component
	 *  is in Orange, Green, Yelloe, Red or Normal stage. Some discription for Green and Yellow are as follows :
	 *  Green :- if the component is associated with a network and in 'indb' config load state.
	 *  yellow :- if any one of the downloaded component is pending to modified.
	 *  normal :- Only default System container falls under this.
	 *  red :- None of its children under the container is having downloaded component.
	 *  orange :- if the component is a dirty component.
	 */
	public static final int DEVICE_STATUS_NORMAL = 0; 
	/**
	 * Status values are not in the order the colours are listed above: green 1, yellow 2, orange
	 * 3, red 4. Code that ranks statuses by number relies on these exact values.
	 */
	public static final int DEVICE_STATUS_GREEN = 1;
	public static final int DEVICE_STATUS_RED = 4;
	public static final int DEVICE_STATUS_ORANGE = 3;
	public static final int DEVICE_STATUS_YELLOW = 2;
	
	/**
	 * Help file constants.
	 */
	public static final String NETWORK_INPUT_HELP_FILE = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/NetworkInputs.html";
	public static final String CONSTANT_HELP_FILE = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/Constants.html";
	public static final String NETWORK_OUTPUT_HELP_FILE = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/NetworkOutputs.html";
	public static final String NETWORK_SETPOINT_HELP_FILE = "local:|module://docHoneywellSpyder/doc/PhysicalPoints/NetworkSetpoints.html";
	public static final String LIBRARY_ADVANCED_SCREEN_HELP_FILE = "local:|module://docHoneywellSpyder/doc/NVs/EditObjectDetails.html";
	public static final String LON_ADVANCED_SCREEN_HELP_FILE = "local:|module://docHoneywellSpyder/doc/NVs/EditNV.html";
	/** Edit Objects screen. */
    public static final String EDIT_OBJECTS_HELP_FILE="local:|module://docHoneywellSpyder/doc/NVs/EditObjects.html";
	public static final String EDIT_OBJECT_DETAILS_FROM_POINT = "local:|module://docHoneywellSpyder/doc/NVs/EditObjectDetails.html";	
	public static final String GLOBAL_UPDATE_RATE_HELP_PATH = "local:|module://docHoneywellSpyder/doc/GlobalUpdateRate.html";
	public static final String GLOBAL_HEART_BEAT_HELP_PATH = "local:|module://docHoneywellSpyder/doc/GlobalHeartBeat.html";

	/**
	 * Width of Managers
	 */
	public static final int NETWORK_INPUT_SCREEN_WIDTH = 158;    
	/**
	 * Screen widths are fixed numbers used for layout. The LON advanced screen widths differ for
	 * each NV kind (NVI, NVO and NCI).
	 */
	public static final int NETWORK_SETPOINT_SCREEN_WIDTH = 120;
	public static final int NETWORK_SETPOINT_SCREEN_WIDTH_CONFIG_VIEW = 123;
	public static final int LON_ADVANCED_SCREEN_WIDTH = 340;
	public static final int PHYSICAL_OUTPUT_SCREEN_WIDTH = 198;
	public static final int LON_ADVANCED_SCREEN_WIDTH_NVI = 362;
	public static final int LON_ADVANCED_SCREEN_WIDTH_NVO = 503;
	public static final int LON_ADVANCED_SCREEN_WIDTH_NCI = 373;
	
	/**
	 * SPyder Module Names
	 */
	
	public static final String SPYDER_COMMON_MODULE_NAME = "honeywellSLATEtool"; 
	public static final String SPYDER_LON_MODULE_NAME = "honeywellLonSpyder";
	public static final String SPYDER_BACNET_MODULE_NAME = "honeywellSLATEdevice";
	
	/**
	 * Lexicon Module names
	 */
	public static final String SPYDER_LON_LEXICON_MODULE_NAME = "honeywellSLATEtool";
	public static final String SPYDER_BACNET_LEXICON_MODULE_NAME = "honeywellSLATEtool";
	public final static String PRIORITY_OVERRIDE_OUT_SLOT_NAME = "PriorityOut";
	/**
	 * Point category codes run 1..4. The wiring pin indices below start at 1 and the physical
	 * point indices start at 0, so the three groups overlap in value and must not be mixed.
	 */
	public static final short ANALOG_INPUTS = 1;
	public static final short ANALOG_OUTPUTS = 2;
	public static final short DIGITAL_INPUTS = 3;
	public static final short DIGITAL_OUTPUTS= 4;
	
	public final static short WIRING_PIN_V = 1;
	public final static short WIRING_PIN_ASSIGNED = 2;
	public final static short WIRING_PIN_FIXED = 3;
	public final static short WIRING_PIN_HIDDEN = 4;
	public final static short WIRING_PIN_POSITION = 5;
	public final static short PHYSICALPOINT_V = 0;
	public final static short PHYSICALPOINT_COUNT = 1;
	public final static short PHYSICALPOINT_VOLTSLOW = 2;
	public final static short PHYSICALPOINT_VOLTSHIGH = 3;
	public final static short PHYSICALPOINT_M_AMPS_LOW = 4;
	public final static short PHYSICALPOINT_M_AMPS_HIGH = 5;
	
	
	/**
	 * Constants added for Spyder Alarm.
	 */
	/**
	 * Alarm types defined by Spyder
	 */

	public static final String CONTROL_LOOP_ERROR_TYPE = BUtilityClass.lx.get("BAlarmsView.ControlLoopErrType");

	/**
	 * Lexicon keys all take the form "BAlarmsView.<name>".
	 */
	public static final String WALLMODULE_COMMUNICATION_ERROR_TYPE = BUtilityClass.lx.get("BAlarmsView.WMCommErrType");

	public static final String WALLMODULE_COMMUNICATION_FAL_DETECT_ERROR_TYPE = BUtilityClass.lx.get("BAlarmsView.WMCommFDErrType");

	public static final String SENSOR_ERROR_TYPE = BUtilityClass.lx.get("BAlarmsView.SensorErrType");

	public static final String FAIL_DETECT_ERROR_TYPE = BUtilityClass.lx.get("BAlarmsView.FDErrType");

	public static final String INVALID_CNFG_ERROR_TYPE = BUtilityClass.lx.get("BAlarmsView.InvalidConfigErrType");

	public static final String ALARM = "Alarm";
	
	public static final String NORMAL = "Normal";
	/**
	 * Definded by Spyder.
	 */
	public final static String ALARM_INHIBIT = "Alarm Inhibited";
	
	/**
	 * Spyder Error View Header Constants
	 */
	public final static String ERROR_NAME_HEADER = "Error"; 

	/**
	 * Column headers for the error view.
	 */
	public final static String ERROR_CONTAINER_PATH_HEADER = "Component Container";

	public final static String ERROR_TYPE_HEADER = "Type of Error";

	public final static String ERROR_DESCRIPTION_HEADER = "Details";

	public final static String ERROR_STATUS_HEADER = "Status";
	/**
	 * IOTOIO Constants
	 */
	
	public static final Object IO_TO_IO_CONVERSION = null;
	
	public static final Object IO_TO_NINS_CONVERSION = null;

	public static final String DAY_LIGHT_MODIFIED = "DlsModified";
	
	public final static String TERMINAL_DETAILS= "terminalDetails";
	
	public static final String MODULATING_INPUT = "ModulatingInput"; 
	
	public static final String MODULATING_OUTPUT = "ModulatingOutput";
	
	public static final String BINARY_INPUT = "BinaryInput"; 
	
	public static final String BINARY_OUTPUT = "BinaryOutput";
	
	public static final String STR_TERMINAL_ASSIGNMENT_HANDLER = "TerminalAssignmentHandler";
	
	/**
	 * Status texts are plain literals, not lexicon lookups.
	 */
	public final static String STR_VALIDATION_ERROR = "Validation Error";
	
	public final static String STR_VALIDATION_PENDING = "Validation Pending";

	public final static String STR_COMPILATION_PENDING = "Compilation Pending";

	public final static String STR_DOWNLOAD_PENDING = "Download Pending";
	
	public final static String STR_DOWNLOAD_SUCCESS = "Download Successful";
	
	public final static String STR_PARAMETER_MODIFIED = "Parameters Modified"; 
	
	/**
	 * The CRC and length fields, and the offset field below, are each 2 units long.
	 */
	public static final int CRC_AND_LENGTH = 2;
	
	public static final String PVID_NAME = "pvid";
	
	
	/**
	 * A GUID of 32 hex digits with every digit F, which is 16 bytes of 0xFF. It must stay 32
	 * characters long so it has the same length as a real GUID string.
	 */
	public static final String CLEAR_GUID = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
	
	public static final int OFFSET_LENGTH = 2;
	
	public static final String  DOWNLOAD_UPLOAD_FLAG = "DownloadUpload";
	
	public static final String GENERATE_PVIDS_FOR_OUTPUT_POINTS="generatePVIDsForOutputPoints";
	
	public static final String WRITE_NI_IMAGE="WriteNetworkImage";
	
	public static final String WRITE_CONTROL_NV_RAM  = "writeControlNvRAM";

	public static final String UI_CAL_OFFSET_USED  = "UICalOffsetUsed";
	/**
	 * Dialog result codes 4, 8 and 2 are distinct single bits, so they can be tested or combined
	 * as flags.
	 */
	public static final int BDIALOG_YES=4;

	public static final int BDIALOG_NO=8;
	public static final int BDIALOG_CANCEL=2;
	/**
	 * Constants for Sylink Properties
	 */
	public static final String NEW_MODEL = "newModel"; 
	
	/**
	 * Every implementer and caller shares this one four-byte array, and "final" only fixes the
	 * reference. A write to any element changes the value everywhere it is read.
	 */
	public final static byte[] BYTES_DUMMY = new byte[4];
	/**
	 * Constants used in Spyder Routines
	 */
	public static final String MODE_SWITCH="modeSwitch";
	
	/**
	 * Modulating output types run 0..3.
	 */
	public static final short MO_ANALOG_TYPE=0;  
	
	public static final short MO_FLOATING_TYPE=1;
	
	public static final short MO_PWM_TYPE=2;
	
	public static final short MO_ACTUATOR=3;
	
	
	/**
	 * Slot Constants
	 */
	public static final String SPYDER_LOGGER="sLog";
    //	empty string constant
	public static final String STR_EMPTY="";
	/**
	 * Slot names are looked up by exact string, so renaming one stops existing components from
	 * being found.
	 */
	public static final String STR_BINARIES="binaries";
	public static final String STR_NS="ns";
	public static final String STR_AI_OFFSET="aiOffset";
	public static final String STR_NS_OFFSET="offset";
	public static final String STR_FULL_PROXY_INFO="fullProxyInfo";
	public static final String STR_OPTIMIZED_PROXY_INFO="optProxyInfo";
	public static final String STR_CRC_CORRECT_PROXY_INFO="crcCorrectProxyInfo";
	public static final String STR_RETRY_DOWNLOAD="retryDownload";
	/**
	 * This one begins with an underscore, so it reads as a suffix appended to another slot name.
	 */
	public final static String STR_FORCED_SLOT="_ForcedSlot";
	
	/** By default, supports the SylkBus power = 950mA. */
	public final static int MAX_POWER_SUPPORTED_FOR_SYLKBUS = 950;
	
	/**
	 * Help file for job progress indicators.
	 */
	
	public final static String STR_JOB_PROGRESS_HELP__FILE = "local:|module://docHoneywellSpyder/doc/Miscellaneous/JobProgressIndicators.html";
	
	/**
	 * Both firmware sentinels are -1, so a value of -1 alone cannot tell "skip the check" from
	 * "model unknown".
	 */
	public static final int IGNORE_FW_CHECK = -1;
	
	public static final int UNKNOWN_FIRMWARE_MODEL = -1;
	
	public static final String DEFAULT_PVID = "DefaultPVID";
	
	/**
	 * 5 * 1024 = 5120 bytes. PROXY_FILE_PAYLOAD_SIZE_LIMIT (4950) sits 170 bytes under this, so a
	 * payload at its own limit still fits inside a file at this limit.
	 */
	public static final int PROXY_FILE_SIZE_LIMIT = 5 * 1024; /** 5 Kb. (= 5 * 1024 bytes) */
	
	/**
	 * Payload size limit of a proxy file, in bytes; kept below the 5 Kb file size limit.
	 */
	public static final int PROXY_FILE_PAYLOAD_SIZE_LIMIT = 4950;

	public static final String CUSTOM_RESISTIVE = "CustomResistive";

	public static final String CUSTOM_VOLTAGE = "CustomVoltage";
	
	public static final String PRIORITY_OVERRIDE_BLOCK_NAME = "PriorityOverride";

	public static final String STR_IS_EMPTY_SLOT = "isEmpty";
	
	public final static String STR_HONEYWELL_SPYDER = "Honeywell Spyder";

	public static final int MODEL_DESC_WIDTH = 65; 
	
	public final static String TAIL_OPERATION_SLOT_NAME="tailOperation";

	public final static String TAIL_OPERATION_SLOT_DESC = "Operation to be applied to output Y";

	public final static String DIV_OPERATION_SLOT_NAME = "divOperation";

	public final static String DIV_OPERATION_SLOT_DESC = "Selection of Division or Modulo operation";

	public final static String PROP_ID = "ID";
}
