/*
 * Turns a controller's wiresheet application into PVID assignments, function block rows and
 * configuration stores, then writes XML for the external Slate build tools and runs them. compile
 * resets the XML and BACnet tables and calls initialize. It then compiles inputs, network inputs,
 * function blocks, outputs and counts in that order, commits the transaction, runs CompileSlate
 * and always calls cleanup. Each PVID is a family base plus a running counter and is recorded in
 * mapNamePVID, where later stages look up link sources through getPVIDFromSource. generateBinaries
 * separately builds the download blobs, keeping an old blob when its bytes are unchanged.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.xl10Controller.IChecksumCRCGenerator;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmDisableStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputOffsetStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlConstant;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlLoopStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlVariablesConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpecStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorStoresCC1;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidayStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SchedulerConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescriptionStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

import javax.baja.batchJob.BValueList;
import javax.baja.job.BJob;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;
import javax.baja.xml.XElem;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import javax.baja.sys.BStation;
import javax.baja.xml.XParser;
import javax.baja.xml.XWriter;
import com.honeywell.honeywellSLATE.common.NiagaraVersionHelper;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import java.util.HashMap;
import javax.baja.driver.BDevice;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sync.Transaction;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BDigitalOutputBehaviourEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import java.util.Iterator;
import java.util.Set;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHoliday;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHolidayArray;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleDay;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleEvent;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpec;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidaySchedule;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfiguration;
import java.util.List;
import javax.baja.sys.BEnum;
import javax.baja.sys.BTime;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import javax.baja.sys.BEnumRange;
import com.honeywell.honeywellSLATE.networkInterface.units.SensorUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import com.honeywell.honeywellSLATE.io.BEnumDIInputType;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfiguration;
import javax.baja.sys.BString;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescription;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import java.util.TreeMap;

/**
* @manual
*/
public class BCompilation
  extends BComponent
  implements ICompiler
{
  /**
   * Records where one sensor type's linearization rows sit in the shared linearization store.
   * nOffset is the first row, nCount the number of rows and nIndex the order in which the type was
   * first seen. getLinearizationIndex creates the entries, and compileLinearizationTableData uses
   * nIndex to write the tables back in that order.
   */
  class Linearization
  {
    /**
     * A new type is placed after the entry with the largest offset, at that offset plus its count;
     * e.g. offset 12 with 8 rows puts the next table at 20.
     */
    int nOffset;
    int nCount;
    /**
     * Used as an array position when the tables are written out, so the values must run from 0
     * upward without gaps or repeats.
     */
    int nIndex;
  }

    // Class Data Variables
//////////////////////////////////////////////////////////////////////////////////////////
  public XElem xmlPvidTempMap;
  // pre Compile FB Block map
  public XElem xmlFBTempMap;
  // pre Compile Block I/O map
  public XElem xmlBlockTempMap;

  // IO Block list
  public XElem xmlIOBlocks;

  /**
   * Registers the class with the Niagara type system; getType returns it so the framework can
   * create and identify the component.
   */
  public static final Type TYPE = Sys.loadType(BCompilation.class) ;
  public Type getType() { return TYPE; }

  /**
   * These type strings name the storage family of a PVID record. Two constants share the text
   * "Float", so a modulating input PVID and an ordinary float PVID carry the same type text in the
   * XML.
   */
  public static final String PVID_TYPE_AI_Float = "Float"; // AI point Float
  public static final String PVID_TYPE_Float = "Float"; // Float types
  public static final String PVID_TYPE_Byte = "Byte"; // Byte types
  public static final String PVID_TYPE_NVRAM = "Float NVRAM"; // NVRAM Float types
  public static final String PVID_TYPE_FLASH = "Float Constant"; // Float constant types

  /**
   * Subtype strings name where a point or PVID comes from. CreateBlockIOMap uses the network
   * output and constant entries, while other methods write the same texts as literals, so a change
   * here has to be matched there.
   */
  public static final String PVID_SubType_AI = "Modulating Input";
  public static final String PVID_SubType_DI = "Binary Input";
  public static final String PVID_SubType_AO = "Modulating Output";
  public static final String PVID_SubType_DO = "Binary Output";
  public static final String PVID_SubType_NET_IN = "Network Input";
  public static final String PVID_SubType_NET_SETP = "Network Setpoint";
  public static final String PVID_SubType_NET_OUT = "Network Output";
  public static final String PVID_SubType_CONSTANT = "Constant";
  public static final String PVID_SubType_FB_STORE = "FB Store";

    /**
     * Each register data type name is paired with a numeric code; the codes skip values, running 1
     * to 9, then 12, 14, 15 and 17.
     */
    public static final String MR_TYPE_BOOL          = "bool";
    public static final int MR_TYPE_BOOL_ENUM          = 1;

    public static final String MR_TYPE_ENUMSINGLE    = "EnumSingle";
    public static final int MR_TYPE_ENUMSINGLE_ENUM    = 2;

    public static final String MR_TYPE_ENUMMULTI     = "EnumMulti";
    public static final int MR_TYPE_ENUMMULTI_ENUM     = 3;

    public static final String MR_TYPE_U8            = "U8";
    public static final int MR_TYPE_U8_ENUM            = 4;

    public static final String MR_TYPE_S8            = "S8";
    public static final int MR_TYPE_S8_ENUM            = 5;

    public static final String MR_TYPE_U16           = "U16";
    public static final int MR_TYPE_U16_ENUM           = 6;

    public static final String MR_TYPE_S16           = "S16";
    public static final int MR_TYPE_S16_ENUM           = 7;

    public static final String MR_TYPE_U32           = "U32";
    public static final int MR_TYPE_U32_ENUM           = 8;

    public static final String MR_TYPE_S32           = "S32";
    public static final int MR_TYPE_S32_ENUM     = 9;

    public static final String MR_TYPE_F32           = "F32";
    public static final int MR_TYPE_F32_ENUM     = 12;

    public static final String MR_TYPE_STRING        = "String";
    public static final int MR_TYPE_STRING_ENUM        = 14;

    public static final String MR_TYPE_LABELVALUE    = "UTF8";
    public static final int MR_TYPE_LABELVALUE_ENUM    = 15;

    public static final String MR_TYPE_SAFETYPACKAGE = "SafetyPackage";
    public static final int MR_TYPE_SAFETYPACKAGE_ENUM = 17;

    /**
     * Register flags are single-bit masks that combine with bitwise OR; e.g. MR_FLAG_NV |
     * MR_FLAG_CFG | MR_FLAG_PUBLISHED gives 0xC2.
     */
    public static final int MR_FLAG_INVISIBLE = 0x8000;
    public static final int MR_FLAG_SHARED    = 0x4000;
    public static final int MR_FLAG_NV        = 0x80;
    public static final int MR_FLAG_CFG       = 0x40;
    public static final int MR_FLAG_VERIFIED  = 0x20;
    public static final int MR_FLAG_OUT_ONLY  = 0x8;
    public static final int MR_FLAG_READ_ONLY = 0x4;
    public static final int MR_FLAG_PUBLISHED = 0x2;
    public static final int MR_FLAG_FBE_USED  = 0x1;

    /**
     * BACnet object type codes held in BACNETObjectData.iObjectType; AddSlatePoint writes the
     * number stored for a point as its blockBACnetType element.
     */
    public static final int BACNET_TYPE_AI = 0;
    public static final int BACNET_TYPE_AO = 1;
    public static final int BACNET_TYPE_AV = 2;
    public static final int BACNET_TYPE_BI = 3;
    public static final int BACNET_TYPE_BO = 4;
    public static final int BACNET_TYPE_BV = 5;
    public static final int BACNET_TYPE_DEVICE = 8;

    public static final int Slate_FB_STRUCT_SIZE        = 22;
    public static final int Slate_PVID_STRUCT_SIZE      = 6;
    public static final int Slate_CONSTANTS_STRUCT_SIZE = 4;
    public static final int Slate_NVRAM_STRUCT_SIZE     = 6;

    public static final int Slate_MR_SECTIONS_TABLE_SIZE = 24; // 24 bytes per section
    public static final int Slate_MR_SECTIONS_INFO_TABLE_SIZE = 6; // 6 bytes per section
    public static final int Slate_MR_REGISTER_INFO_TABLE_SIZE = 12; // 12 bytes per register
    public static final int Slate_MAX_MODULES = 100;

    public static final int Slate_START_AUTO_BACNET = 100;

    /**
     * Sensor type codes; configureDigitalInput and getPVIDFromAI compare against the same values
     * 10 and 11, written there as literals.
     */
    public static final int PULSE_METER = 10;
    public static final int COUNTER = 11;

    /**
     * Digital input kinds. configureDigitalInput maps an InputType of 0 to Maintained and 1 to
     * Momentary, and getPVIDFromBI treats 1 as momentary.
     */
    public static final int MOMENTARY = 1;
    public static final int MAINTAINED = 0;

    /**
     * Facet key that gives a parameter's column in arrPVIDMatrix; the compile methods read the
     * same key as the literal "ID".
     */
    private static final String PROP_ID = "ID";

    /**
     * Full PVID and function block records, built alongside the shorter pre-compile versions by
     * AddSlatePVID and AddSlateFunctionBlock; InitSlateCompileVars gives each a fresh "doc" root
     * per compile.
     */
    public XElem xmlPvidMap;
    public XElem xmlFBMap;

  // MR-Function Blocks Binding List
    public XElem xmlFBBindingsRoot;
  // Slate Module XML file
    public XElem xmlSlateModuleListDoc;
    /**
     * Set by LoadSlateModuleTypes from the shared module list file; left null when that file is
     * missing or cannot be parsed.
     */
    public XElem xmlSlateModuleTypesDoc;
    public XElem xmlSlateModuleDoc;
    public XElem xmlSlateMRDoc;

    public Hashtable SlateMRTypes;
  // Mapping : collection of Blocks with unique MR number
    public Hashtable FBBindingTable;
    public Hashtable FBPIDTable;
    public Hashtable SlateFBPIDTable;
    public Hashtable SlateFBMAPTable;
    /**
     * Module identifier to file name, filled by LoadSlateModuleTypes; the first file listed for an
     * identifier is the one kept.
     */
    public Hashtable SlateModuleTypes;
    /**
     * Block name ("sheet:block") to the position of its record in SlateBACNETData, stored as a
     * decimal string. AddSlatePoint parses it back to find the BACnet type, relinquish value and
     * priority.
     */
    public Hashtable SlateBACNETObjectNames;
    public Map SlateMRTable;
    public Map SlateFeatureTable;
    public Map SlateMRWeb;

    /**
     * Six-digit, zero-padded BACnet object number to record position; the padding makes the
     * TreeMap sort numerically, e.g. "000009" before "000042".
     */
    public Map SlateBACNETTable;

    public ArrayList SlateMRModData;
    public ArrayList SlateMRSectionData;
    public ArrayList SlateMRRegisterData;

    public ArrayList SlateNVData;

    public ArrayList SlateConstantData;

    /**
     * Records added by SlateAddBACNETObject, each at the position given by
     * SlateBACNETObjectCounter at the time it was added.
     */
    public ArrayList SlateBACNETData;

    public int SlatePVIDStart;
    public int SlatePVIDCounter;

    public int SlateMRStart;
    public int SlateMRCounter;

    public int SlateTotalMRCount;

    /**
     * Number of function blocks handed to the Slate tools, counted in CompileSlate as the
     * application's blocks plus the stage driver add blocks created while compiling.
     */
    public int SlateFBCounter;

    public int SlatePVIDStoreTableCounter;
    public int SlateConstantTableCounter;
    public int SlateMRTableCounter;
    public int SlateNVRAMTableCounter;

    /**
     * Matches the size of SlateBACNETData after every SlateAddBACNETObject call, since
     * InitSlateCompileVars resets both together.
     */
    public int SlateBACNETObjectCounter;

    public int SlateAutoBACNETObjectCounter;

    public long SlateMRramCounter;

    public int SlateTotalSections;
    public int SlateTotalRegisters;

    /**
     * Set by CompileSlate once the external tools have run; CompileSlate then skips the build on
     * later calls, and InitSlateCompileVars does not reset it.
     */
    public boolean SlateCompiled;
    /**
     * Set to true only by RunExternal, when a tool reports errors or cannot be run. compile treats
     * it as a failed build even when every internal stage succeeded.
     */
    public boolean SlateCompilerErrors;
    /**
     * Warnings only change the final status text; the build still counts as complete.
     */
    public boolean SlateCompilerWarnings;

    // Appends a line to the device's Debug.txt when tracing is on
    final private void DebugErrorOut(String msg)
    {
      // Returns at once unless DebugTrace is set, and DebugTrace starts as false.
      if(!DebugTrace)
        return;
      try
      {
        // The log sits in the device folder under the station. The writer appends, so each call
        // adds one line to what earlier compiles left.
        String fileName = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "Debug.txt";
        FileWriter logWriter = new FileWriter(fileName, true);
        BufferedWriter br = new BufferedWriter(logWriter);
        br.write(msg);
        br.newLine();
        br.close();
      }
      catch (Exception e)
      {
        // A write failure is only printed to standard error, so this logging never stops a
        // compile.
        System.err.println("Error: " + e.getMessage());
      }
    }

	// for debug
   boolean DebugTrace = false;
  /**
   * One bit per blob index. generateBinaries takes it from the compiled object,
   * updateCompiledDataList changes it, and it is handed back once all binaries are built.
   */
  protected BBitSet dataModifiedFlag;


  // old Session blob list
  public BValueList oldBlobList;
  /**
   * initialize sets this to 19 for every compile; initFields starts it at 0.
   */
  public int calOffsetIndex = 0;
  /**
   * Obtained from the device in initialize and released in freeResources.
   */
  public BSpyderCompileUtility objSpyderCompileUtility;
  public BBlob blobClearGUID;
  public BBlob blobAppGUID;

  /**
   * Job that receives status and progress. It may be null, which setJobProgress checks and
   * setJobStatusText survives by catching the exception. The failure path in compile uses it
   * without a check, so a failing compile expects a job to be set.
   */
  private BJob job;
  // Station & Device Name strings for the Slate Build System
  public String sStationName, sDeviceName;


  /**
   * One row per compiled block, up to nNumFBs rows of 13 columns. Column 0 holds the block ID,
   * columns 1 to 9 parameter PVIDs and 10 to 12 configuration values, as AddSlateFunctionBlockTemp
   * labels them. The row index is nBlockCount, which both function block passes advance in the
   * same way.
   */
  public int[][] arrPVIDMatrix;
  /**
   * Distinct constant values in the order their flash PVIDs were taken. Its length is the
   * ControlConstants capacity, and every element, including unused zeros, is written to the
   * constants store at the end of compileFunctionBlocks.
   */
  public float[] arrConstants;
  // Slate, Network, and Wiresheet data compilation variables
  public ISpyderDevice objDevice;
  /**
   * Model specific lookup of function block IDs and configuration classes, obtained through the
   * model factory for the application's controller model.
   */
  public IControllerSpecificInfo objModelParser;
  public SpyderUnits spyderUnits;
  public IOModelInfo ioModelInfo;

  /**
   * Obtained from the application; initialize returns false when it is null, before any store is
   * created.
   */
  public BIResourceManager objResourceManager;
  public IValidator objValidator;
  IFunctionBlockConfig objBlockConfig;
  /**
   * Transaction opened on the application's component space in initialize. PVID changes on points
   * and blocks are made under it, and compile casts it to Transaction to commit.
   */
  public Context tx;
  /**
   * Slot path of the first block found whose override slot is linked to an IO.
   * configureDigitalInput compares it with each input's slot path to find the hard wired override
   * input.
   */
  private String compLinkedToOverrideSlotPath;
  /**
   * Output points fed from a wall module LED slot, filled by fillUsedSlotList and read by
   * getLEDPvid.
   */
  private Array arrCompLinedToLEDSlot;
  /**
   * Slot path ords of components linked into a wall module, filled by fillUsedSlotList and
   * searched by configureDigitalInput.
   */
  private Array arrCompLinedToWM;
  public BIApplication objApplication;
  public String strApplicationUUID;
  /**
   * Constant value to the flash PVID first taken for it, so that equal constants share one PVID;
   * see getParamValue.
   */
  Map mapOptimizeParams;
  float[] arrOptimizeParams;
  int nOptimizeParamArrayLength;
  /**
   * Key is a session relative nav ord, '/', and a slot name; the value is the PVID given to that
   * slot. Sources must be written here before their consumers read them, which fixes the order of
   * the compile stages.
   */
  public Map mapNamePVID;
  /**
   * Scratch value reused by getLinearizationIndex.
   */
  Linearization objLinMapValue;
  /**
   * Sensor type name to its Linearization placement.
   */
  Map mapLinearization;

  BComponent arrNVList[];

  /**
   * Base of each PVID family, set in initialize. A PVID is a base plus a family counter, e.g. the
   * third float PVID is 3000 + 2 = 3002 and the first NVRAM PVID is 1000.
   */
  public int nStartFloat;
  public int nStartByte;
  public int nStartFlash;
  public int nStartNVRAM;
  /**
   * Inputs and outputs use a base plus their list or terminal position instead of a counter; e.g.
   * the fourth modulating input gets 2000 + 3 = 2003.
   */
  public int nStartAnalogInput;
  public int nStartDigitalInput;
  public int nStartAnalogOutput;
  public int nStartDigitalOutput;
  /**
   * Scalar and unit configuration indexes begin at the model's start values rather than at 0.
   */
  public int nStartScalarIndex;
	// For unit configurations
  public int nStartUnitIndex;
  public int nStartFloating;
  public int nStartMicroDigitalInput;
  /**
   * Row count of arrPVIDMatrix, fixed at 2000 in initialize; compiling more rows than that ends
   * the stage with an array index exception.
   */
  public int nNumFBs;
  int nNumConstants;

  /**
   * Compiles network inputs and outputs, priority override blocks and the binary files. It must be
   * supplied through setNetworkCompiler before compile, generateNetworkObjects or
   * generateBinaries. freeResources sets it to null, so it has to be set again for every compile.
   */
  public INetworkCompilationInterface objNetworkCompiler;
  /**
   * Stores created in initialize from the device and model info, and cleared then set to null by
   * freeResources after each compile.
   */
  public ControlLoopStore objControlLoopStore;
  public ControlConstant objControlConstants;
  public ScalarDataTypeConfigurationStore objScalarDataTypeConfigStore;
  public UnitConfigurationDescriptionStore objUnitConfigStore;
  public ControlNVRAMStore objControlNVRAMStore;
  public AnalogInputConfigurationStore objAnalogInputConfigurationStore;
  public AnalogInputModeStore objAnalogInputModeStore;
  public AnalogInputLinearizationConfigurationStore objAnalogInputLinearizationConfigurationStore;
  public DigitalInputConfigurationStore objDigitalInputConfigurationStore;
  public AnalogOutputConfigurationStore objAnalogOutputConfigurationStore;
  public AnalogOutputModeStore objAnalogOutputModeStore;
  public DigitalOutputConfigurationStore objDigitalOutputConfigurationStore;
  /**
   * Created through initializeFloatingMotor, which subclasses may replace.
   */
  public FloatingMotorConfigurationStore objFloatingMotorConfigurationStore;
  public FloatingMotorStoresCC1 objFloatingMotorStoresCC1;
  public DayLightSpecStore objDayLightSpecStore;
  public WallModuleConfigurationStore objWallModuleConfigurationStore;
  /**
   * One wall module configuration, filled across the output and input passes of
   * compileWallModuleBlock and written to entry 0 of its store.
   */
  public WallModuleConfiguration objWallModuleConfiguration;
  public SchedulerConfigurationStore objSchedulerConfigurationStore;
  public ScheduleEventConfigurationStore objScheduleEventConfigurationStore;
  public HolidayStore objHolidayStore;
  public ControlVariablesConfigurationStore objNumberOfControlVariables;
  public AnalogInputOffsetStore objAnalogInputOffsetStore;
  public AlarmDisableStore objAlarmDisableStore;


    //Current counters used during compilation for various family values

  public int nFloatCounter, nByteCounter, nFlashCounter, nNVRAMCounter, nConstantsCount, nBlockCount, nNumOfStageDriverAddBlocks;
  /**
   * nScalarIndex is the next fresh scalar entry and nUsedInScalar the number of entries in use.
   * When the first is ahead of the second, fillAIType looks for a free entry to reuse, and the
   * unit counters work the same way in getUnitIdIndex.
   */
  public int nScalarIndex, nUsedInScalar, nUnitConfigIndex, nUsedInUnit, nLinearizationIndex;
  /**
   * The input and output counters hold the highest configured index plus one, so they count
   * positions even when some are skipped.
   */
  public int nFloatingMotorIndex, nAnalogOutputCounter, nDigitalOutputCounter, nAnalogInputCounter,nDigitalInputCounter;

  /**
   * Capacity of the unit configuration file; together with nStartUnitIndex it bounds
   * nUnitConfigIndex.
   */
  int nMaxUnits;
  public int nMaxScalar;
  /**
   * nAlarmIDForFBs starts at the model's FB alarm start value and is taken and advanced by each
   * Alarm block. nAnalogOutputMode keeps the type of the last modulating output configured and is
   * copied to every analog output mode entry.
   */
  int nAlarmIDForFBs, nAnalogOutputMode;
  /**
   * Sensor names from the modulating input info, used to decide whether custom limits are
   * computed; loaded on first use when initialize has not set it.
   */
  Array arrSensorName;
  public BIApplicationManager objApplicationManager;

  public BComponent objAlarmMap;
  /**
   * Marks a parameter or configuration field that has no PVID; initialize sets it to 0.
   */
  public int invalidPVID;
  /**
   * Starting alarm ID for network variables, read from the model in initialize.
   */
  public int nAlarmIDForNVs;
  /**
   * Keys are a source component's slot path ord, '.', and a slot name, one for every resolvable
   * link into a control program block. A slot present here is read by something and so needs a
   * PVID.
   */
  public Map mapSourceSlots;
  public IChecksumCRCGenerator checksumCRCGenerator;
  /**
   * 37 binary slots made in initFields. updateCompiledDataList fills them by index and
   * generateBinaries stores the array; e.g. the application GUID goes to index 32.
   */
  public BBlob arrBlob[];

  /**
   * Supplied by the resource manager and pointed at the application in
   * initializeTerminalAssignmentHandler; it gives the terminal order and terminal kind used in
   * PVID arithmetic.
   */
  private BITerminalAssignmentHandler objTerminalAssignmentHandler;
  public ModelInfo objModelInfo;
  /**
   * Firmware model passed to compile or setFwModel; initialize uses it to choose the model info.
   * Starts at -1.
   */
  private int iFwModel;


   /**
    * Has an empty body, so calls do nothing.
    */
   public void AddBACnetControl(String arg, float arg1, int arg2)
  {
  }

  /**
   * Reads the "units" facet, which must be present; a unit whose name is the text "null" stands
   * for no unit and gives "~none~".
   */
  public String GetInputUnits(BInputPoint point)
  {
    String sUnits = "~none~";
    BUnit unit = (BUnit)point.getFacets().get("units");
    if(!unit.getUnitName().equals("null"))
    {
      sUnits = unit.getUnitName();
    }
    return sUnits;
  }

  /**
   * Same rule for output points: the "units" facet must exist, and a unit named "null" gives
   * "~none~".
   */
  public String GetOutputUnits(BOutputPoint point)
  {
    String sUnits = "~none~";
    BUnit unit = (BUnit)point.getFacets().get("units");
    if(!unit.getUnitName().equals("null"))
    {
      sUnits = unit.getUnitName();
    }
    return sUnits;
  }

  /**
   * Fills two pre-compile documents: first every IO block with its wire count, then every point
   * with its Slate type, units and block UUID. It must run after InitSlateCompileVars has made the
   * document roots and after the BACnet tables are filled, because AddSlatePoint reads them.
   */
  public void CreateBlockIOMap(){

    // Map our inputs outputs to slate format.
    String sFloat = "Modulating Input";
    String sUUID;
    String sUnits;
    String sDescription;

    // The list holds IO components; their parent is the IO block, whose name is qualified by the
    // name of its own parent sheet.
    BComponent arrPoints[] = objApplication.getListOfInputsAndOutputs();
    for(int i = 0; i< arrPoints.length; i++){
         BComponent parent = (BComponent)((BIOComponent)arrPoints[i]).getParent();
         BLink arrLinks[] = parent.getLinks();
         // Wires are counted as links plus knobs; e.g. 2 links and 1 knob give "3".
         int nCount = arrLinks.length+parent.getKnobCount();
         AddSlateIOBlock(parent.getParent().getName() + ':' + parent.getName(),Integer.toString(nCount));

    }


    // Each point is matched by its internal type, which decides the Slate type string and whether
    // a UUID and a description are written.
    arrPoints = objApplication.getListOfPoints();
    for(int i =0; i< arrPoints.length; i++){
        // Defaults are reset for each point, so nothing carries over from the previous one.
        sUUID = "~none~";
        sUnits = "~none~";
        sDescription = "";
        // Hardware points take their UUID from a "blockUUID" property when present; otherwise
        // "~none~" is written.
        if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai){
            if(((BInputPoint)arrPoints[i]).get("blockUUID") != null) {
                sUUID = ((BInputPoint)arrPoints[i]).get("blockUUID").toString();
            }
            String sBlockName = ((BInputPoint)arrPoints[i]).getParent().getName();
            sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
            AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),sFloat, sUUID, sUnits, sDescription);
        }else{
            if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao){
                if(((BOutputPoint)arrPoints[i]).get("blockUUID") != null) {
                    sUUID = ((BOutputPoint)arrPoints[i]).get("blockUUID").toString();
                }
                String sBlockName = ((BOutputPoint)arrPoints[i]).getParent().getName();
                sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
                AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Modulating Output",sUUID, sUnits, sDescription);
            }else{
                  if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di){
                      if(((BInputPoint)arrPoints[i]).get("blockUUID") != null) {
                        sUUID = ((BInputPoint)arrPoints[i]).get("blockUUID").toString();
                      }
                      String sBlockName = ((BInputPoint)arrPoints[i]).getParent().getName();
                      sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
                      AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Binary Input", sUUID, sUnits, sDescription);
                  }else{
                      if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do){
                          if(((BOutputPoint)arrPoints[i]).get("blockUUID") != null) {
                              sUUID = ((BOutputPoint)arrPoints[i]).get("blockUUID").toString();
                          }
                          String sBlockName = ((BOutputPoint)arrPoints[i]).getParent().getName();
                          sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Binary Output", sUUID, sUnits, sDescription);
                      } else
                      {
                        // Network points keep "~none~" as UUID. Their description facet, when
                        // present, replaces the default "sheet:point" text that AddSlatePoint
                        // writes for network types.
                        if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi){
                          String sBlockName = arrPoints[i].getParent().getName();
                          sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
                          String sInternalName = sBlockName + ':' + arrPoints[i].getName();// This is the default name if the property is not found
                                          BFacets f = ((BIOPointInterface)arrPoints[i]).getFacets();
                          if((f != null) && (f.get("description") != null))
                          {
                            sInternalName = f.get("description").toString();
                          }
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Network Input", sUUID, sUnits, sInternalName);
                        }else if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci){
                          String sBlockName = arrPoints[i].getParent().getName();
                          sUnits = GetInputUnits((BInputPoint)arrPoints[i]);
                          String sInternalName = sBlockName + ':' + arrPoints[i].getName();// This is the default name if the property is not found
                                          BFacets f = ((BIOPointInterface)arrPoints[i]).getFacets();
                          if((f != null) && (f.get("description") != null))
                          {
                            sInternalName = f.get("description").toString();
                          }
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"Network Setpoint", sUUID, sUnits, sInternalName);
                        }else if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo){
                          String sBlockName = arrPoints[i].getParent().getName();
                          sUnits = GetOutputUnits((BOutputPoint)arrPoints[i]);
                          String sInternalName = sBlockName + ':' + arrPoints[i].getName();// This is the default name if the property is not found
                                          BFacets f = ((BIOPointInterface)arrPoints[i]).getFacets();
                          if((f != null) && (f.get("description") != null))
                          {
                            sInternalName = f.get("description").toString();
                          }
                          AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),PVID_SubType_NET_OUT, sUUID, sUnits, sInternalName);
                        }
                        else
                        {
                          // Constants have no units, so "~none~" is written regardless of their
                          // facets.
                          if(((BIOPointInterface)arrPoints[i]).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
                          {
                            String sBlockName = arrPoints[i].getParent().getName();
                            sUnits = "~none~";
                            AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),PVID_SubType_CONSTANT, sUUID, sUnits, sDescription);
                          }
                          else
                          {
                            // Points of any other type are still listed, under the block name
                            // "~none~" and the type "-unknown~".
                            String sBlockName = "~none~";

                            AddSlatePoint(sBlockName + ':' + arrPoints[i].getName(),"-unknown~", sUUID, sUnits, sDescription);
                          }
                        }
            }

          }
        }
      }
  }
}

    /**
     * One BACnet object that a network compile wants exposed. SlateAddBACNETObject appends it to
     * SlateBACNETData, and AddSlatePoint finds it again through the block name index to copy its
     * type, relinquish value and priority.
     */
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

        /**
         * The register number starts at 0, the relinquish value at 0 and the priority at 12;
         * SlateAddBACNETObject overwrites the last two with the caller's values.
         */
        BACNETObjectData(int iObjectNumber, String sObjectName, String sObjectDesc, int iObjectType, String sModReg, int iObjectUnits) {
            this.iObjectNumber = iObjectNumber;
            this.sObjectName = sObjectName;
            this.sObjectDesc = sObjectDesc;
            this.iObjectType = iObjectType;
            this.sModReg = sModReg;
            this.iObjectUnits = iObjectUnits;
            this.iModReg = 0;
            this.fRelinquishValue = 0.0F;
            this.iPriorityValue = 12;
        }
    }

    // Public Member Functions
//////////////////////////////////////////////////////////////////////////////////////////
    public void AddSlateIOBlock(String slatePvidNameTagBinding, String modbusRegisterTagBinding) {
        // Adds a block element with blockname and blockwires children to xmlIOBlocks, which must
        // already exist.
        XElem newDeviceElem = new XElem();
        newDeviceElem.setName("block");

        XElem objItem1Elem = new XElem();
        objItem1Elem.setName("blockname");
        objItem1Elem.addText(slatePvidNameTagBinding);

        XElem objItem2Elem = new XElem();
        objItem2Elem.setName("blockwires");
        objItem2Elem.addText(modbusRegisterTagBinding);

        newDeviceElem.addContent(objItem1Elem);
        newDeviceElem.addContent(objItem2Elem);
        this.xmlIOBlocks.addContent(newDeviceElem);
    }

    /**
     * Builds one point entry with the children blockname, blocktype, blockunits and blockUUID,
     * then an optional description, BACnet type and, for outputs, relinquish value and priority.
     * The tagBinding text selects the optional parts, so it must match the literals tested here
     * exactly.
     */
    public void AddSlatePoint(String slatePvidNameTagBinding, String tagBinding, String pvid, String units, String Description) {
        XElem newDeviceElem = new XElem();
        newDeviceElem.setName("block");
        XElem objItem1Elem = new XElem();
        objItem1Elem.setName("blockname");
        objItem1Elem.addText(slatePvidNameTagBinding);
        XElem objItem2Elem = new XElem();
        objItem2Elem.setName("blocktype");
        objItem2Elem.addText(tagBinding);
        XElem objItem3Elem = new XElem();
        objItem3Elem.setName("blockunits");
        objItem3Elem.addText(units);
        XElem objItem4Elem = new XElem();
        objItem4Elem.setName("blockUUID");
        objItem4Elem.addText(pvid);
        newDeviceElem.addContent(objItem1Elem);
        newDeviceElem.addContent(objItem2Elem);
        newDeviceElem.addContent(objItem3Elem);
        newDeviceElem.addContent(objItem4Elem);
        int iObjectNumber;
        // Only network points carry a description; the three texts tested are the ones
        // CreateBlockIOMap writes.
        if(tagBinding.equals("Network Input") || tagBinding.equals("Network Output") || tagBinding.equals("Network Setpoint")) {
            XElem objItem5Elem = new XElem();
            objItem5Elem.setName("blockdescription");
            objItem5Elem.addText(Description);
            newDeviceElem.addContent(objItem5Elem);
        }
        // The name maps to a record position stored as text; e.g. "Sheet1:AO1" mapped to "4"
        // writes the type of the fifth record in SlateBACNETData.
        if(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding) != null) {
            iObjectNumber = Integer.parseInt(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding).toString());
            int iBacNetType = ((BACNETObjectData)this.SlateBACNETData.get(iObjectNumber)).iObjectType;
            XElem objItem6Elem = new XElem();
            objItem6Elem.setName("blockBACnetType");
            objItem6Elem.addText(Integer.toString(iBacNetType));
            newDeviceElem.addContent(objItem6Elem);
        }
        // Outputs always get relinquish and priority elements; without a BACnet record the
        // defaults 0.0 and 12 are written, the same values BACNETObjectData starts with.
        if(tagBinding.equals("Modulating Output") || tagBinding.equals("Binary Output")) {
            float fRelinquishValue = 0.0F;
            int iPriorityValue = 12;
            if(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding) != null) {
                iObjectNumber = Integer.parseInt(this.SlateBACNETObjectNames.get(slatePvidNameTagBinding).toString());
                fRelinquishValue = ((BACNETObjectData)this.SlateBACNETData.get(iObjectNumber)).fRelinquishValue;
                iPriorityValue = ((BACNETObjectData)this.SlateBACNETData.get(iObjectNumber)).iPriorityValue;
            }

            XElem objItem7Elem = new XElem();
            objItem7Elem.setName("blockrelinquish");
            objItem7Elem.addText(Float.toString(fRelinquishValue));
            newDeviceElem.addContent(objItem7Elem);
            XElem objItem8Elem = new XElem();
            objItem8Elem.setName("blockpriority");
            objItem8Elem.addText(Integer.toString(iPriorityValue));
            newDeviceElem.addContent(objItem8Elem);
        }

        this.xmlBlockTempMap.addContent(newDeviceElem);
    }

    /**
     * Writes a pre-compile PVID record to xmlPvidTempMap: the PVID as auto_pvid, slate_pvid 0, the
     * name, subtype, data type and the value as text.
     */
    public void AddSlatePVIDTemp(int autoPvid, String dataType, String subtype, String pointName, float dataValue, String cxProgram) {
        XElem pvidElem = new XElem();
        pvidElem.setName("pvid");
        XElem autoPvidElem = new XElem();
        autoPvidElem.setName("auto_pvid");
        autoPvidElem.addText(Integer.toString(autoPvid));
        XElem pvidTempElem = new XElem();
        pvidTempElem.setName("slate_pvid");
        pvidTempElem.addText(Integer.toString(0));
        XElem pvidNameElem = new XElem();
        pvidNameElem.setName("name");
        pvidNameElem.addText(pointName);
        XElem pvidSubTypeElem = new XElem();
        pvidSubTypeElem.setName("subtype");
        pvidSubTypeElem.addText(subtype);
        XElem pvidObjTypeElem = new XElem();
        pvidObjTypeElem.setName("datatype");
        pvidObjTypeElem.addText(dataType);
        XElem pvidDataElem = new XElem();
        pvidDataElem.setName("datavalue");
        pvidDataElem.addText(Float.toString(dataValue));
        pvidElem.addContent(autoPvidElem);
        pvidElem.addContent(pvidTempElem);
        pvidElem.addContent(pvidNameElem);
        pvidElem.addContent(pvidSubTypeElem);
        pvidElem.addContent(pvidObjTypeElem);
        pvidElem.addContent(pvidDataElem);
        this.xmlPvidTempMap.addContent(pvidElem);
    }

    /**
     * Writes the short pre-compile record first and then the full record to xmlPvidMap. The full
     * record has both Slate PVID fields at 0, the table and NVRAM indexes at -1, and ends with the
     * register name.
     */
    public void AddSlatePVID(int pvid, String type, String subtype, String name, float data, String modbusRegister) {
        this.AddSlatePVIDTemp(pvid, type, subtype, name, data, modbusRegister);
        XElem pvidElem = new XElem();
        pvidElem.setName("pvid");
        XElem spyderPvidElem = new XElem();
        spyderPvidElem.setName("spyder_pvid");
        spyderPvidElem.addText(Integer.toString(pvid));
        XElem slatePvidElem = new XElem();
        slatePvidElem.setName("Slate_pvid");
        slatePvidElem.addText(Integer.toString(0));
        XElem slateSrcPvidElem = new XElem();
        slateSrcPvidElem.setName("Slate_src_pvid");
        slateSrcPvidElem.addText(Integer.toString(0));
        XElem pvidTypeElem = new XElem();
        pvidTypeElem.setName("type");
        pvidTypeElem.addText(type);
        XElem pvidSubTypeElem = new XElem();
        pvidSubTypeElem.setName("subtype");
        pvidSubTypeElem.addText(subtype);
        XElem pvidNameElem = new XElem();
        pvidNameElem.setName("name");
        pvidNameElem.addText(name);
        XElem pvidDataElem = new XElem();
        pvidDataElem.setName("data");
        pvidDataElem.addText(Float.toString(data));
        XElem pvidTableIndexElem = new XElem();
        pvidTableIndexElem.setName("tableindex");
        pvidTableIndexElem.addText("-1");
        XElem pvidNVRAMIndexElem = new XElem();
        pvidNVRAMIndexElem.setName("nvramindex");
        pvidNVRAMIndexElem.addText("-1");
        XElem pvidMRElem = new XElem();
        pvidMRElem.setName("modregister");
        pvidMRElem.addText(modbusRegister);
        pvidElem.addContent(spyderPvidElem);
        pvidElem.addContent(slatePvidElem);
        pvidElem.addContent(slateSrcPvidElem);
        pvidElem.addContent(pvidTypeElem);
        pvidElem.addContent(pvidSubTypeElem);
        pvidElem.addContent(pvidNameElem);
        pvidElem.addContent(pvidDataElem);
        pvidElem.addContent(pvidTableIndexElem);
        pvidElem.addContent(pvidNVRAMIndexElem);
        pvidElem.addContent(pvidMRElem);
        this.xmlPvidMap.addContent(pvidElem);
    }


    /**
     * Reads row index of arrPVIDMatrix, so the row must be complete before this is called. Columns
     * 0, 1 to 9 and 10 to 12 become blockenumtype, blockparam1 to 9 and blockconfig1 to 3.
     */
    public void AddSlateFunctionBlockTemp(int index, String sheetName, String blockName, String strSlateFunctionBlockType) {
        XElem fbElem = new XElem();
        fbElem.setName("functionblock");
        XElem fbIndexElem = new XElem();
        fbIndexElem.setName("blocknumber");
        fbIndexElem.addText(Integer.toString(index));
        XElem fbSheetElem = new XElem();
        fbSheetElem.setName("blockname");
        fbSheetElem.addText(sheetName + ':' + blockName);
        XElem fbTypeElem = new XElem();
        fbTypeElem.setName("blocktype");
        fbTypeElem.addText(strSlateFunctionBlockType);
        XElem fbEnumElem = new XElem();
        fbEnumElem.setName("blockenumtype");
        fbEnumElem.addText(Integer.toString(this.arrPVIDMatrix[index][0]));
        XElem fbPVID1Elem = new XElem();
        fbPVID1Elem.setName("blockparam1");
        fbPVID1Elem.addText(Integer.toString(this.arrPVIDMatrix[index][1]));
        XElem fbPVID2Elem = new XElem();
        fbPVID2Elem.setName("blockparam2");
        fbPVID2Elem.addText(Integer.toString(this.arrPVIDMatrix[index][2]));
        XElem fbPVID3Elem = new XElem();
        fbPVID3Elem.setName("blockparam3");
        fbPVID3Elem.addText(Integer.toString(this.arrPVIDMatrix[index][3]));
        XElem fbPVID4Elem = new XElem();
        fbPVID4Elem.setName("blockparam4");
        fbPVID4Elem.addText(Integer.toString(this.arrPVIDMatrix[index][4]));
        XElem fbPVID5Elem = new XElem();
        fbPVID5Elem.setName("blockparam5");
        fbPVID5Elem.addText(Integer.toString(this.arrPVIDMatrix[index][5]));
        XElem fbPVID6Elem = new XElem();
        fbPVID6Elem.setName("blockparam6");
        fbPVID6Elem.addText(Integer.toString(this.arrPVIDMatrix[index][6]));
        XElem fbPVID7Elem = new XElem();
        fbPVID7Elem.setName("blockparam7");
        fbPVID7Elem.addText(Integer.toString(this.arrPVIDMatrix[index][7]));
        XElem fbPVID8Elem = new XElem();
        fbPVID8Elem.setName("blockparam8");
        fbPVID8Elem.addText(Integer.toString(this.arrPVIDMatrix[index][8]));
        XElem fbPVID9Elem = new XElem();
        fbPVID9Elem.setName("blockparam9");
        fbPVID9Elem.addText(Integer.toString(this.arrPVIDMatrix[index][9]));
        XElem fbPVID10Elem = new XElem();
        fbPVID10Elem.setName("blockconfig1");
        fbPVID10Elem.addText(Integer.toString(this.arrPVIDMatrix[index][10]));
        XElem fbPVID11Elem = new XElem();
        fbPVID11Elem.setName("blockconfig2");
        fbPVID11Elem.addText(Integer.toString(this.arrPVIDMatrix[index][11]));
        XElem fbPVID12Elem = new XElem();
        fbPVID12Elem.setName("blockconfig3");
        fbPVID12Elem.addText(Integer.toString(this.arrPVIDMatrix[index][12]));
        fbElem.addContent(fbIndexElem);
        fbElem.addContent(fbSheetElem);
        fbElem.addContent(fbTypeElem);
        fbElem.addContent(fbEnumElem);
        fbElem.addContent(fbPVID1Elem);
        fbElem.addContent(fbPVID2Elem);
        fbElem.addContent(fbPVID3Elem);
        fbElem.addContent(fbPVID4Elem);
        fbElem.addContent(fbPVID5Elem);
        fbElem.addContent(fbPVID6Elem);
        fbElem.addContent(fbPVID7Elem);
        fbElem.addContent(fbPVID8Elem);
        fbElem.addContent(fbPVID9Elem);
        fbElem.addContent(fbPVID10Elem);
        fbElem.addContent(fbPVID11Elem);
        fbElem.addContent(fbPVID12Elem);
        this.xmlFBTempMap.addContent(fbElem);
    }

    /**
     * Adds the pre-compile record and a second record to xmlFBMap that keeps the sheet and block
     * names apart.
     */
    public void AddSlateFunctionBlock(int index, String sheetName, String blockName, String strSlateFunctionBlockType) {
        this.AddSlateFunctionBlockTemp(index, sheetName, blockName, strSlateFunctionBlockType);
        XElem fbElem = new XElem();
        fbElem.setName("functionblock");
        XElem fbIndexElem = new XElem();
        fbIndexElem.setName("blocknumber");
        fbIndexElem.addText(Integer.toString(index));
        XElem fbSheetElem = new XElem();
        fbSheetElem.setName("sheetname");
        fbSheetElem.addText(sheetName);
        XElem blockNameElem = new XElem();
        blockNameElem.setName("blockname");
        blockNameElem.addText(blockName);
        XElem fbTypeElem = new XElem();
        fbTypeElem.setName("blocktype");
        fbTypeElem.addText(strSlateFunctionBlockType);
        fbElem.addContent(fbIndexElem);
        fbElem.addContent(fbSheetElem);
        fbElem.addContent(blockNameElem);
        fbElem.addContent(fbTypeElem);
        this.xmlFBMap.addContent(fbElem);
    }

    // Private Member Functions
    ///////////////////////////////////////////////////////////////////////////
    private final void InitSlateCompileVars() {
        BStation sysStation = Sys.getStation();

        // A running station is saved before the compile data is rebuilt.
        if (sysStation != null && sysStation.isRunning())
            sysStation.save();


        // Each document gets a fresh "doc" root, so nothing from a previous compile remains in the
        // XML.
        this.xmlPvidTempMap = null;
        this.xmlPvidTempMap = new XElem();
        this.xmlPvidTempMap.setName("doc");

        this.xmlFBTempMap = null;
        this.xmlFBTempMap = new XElem();
        this.xmlFBTempMap.setName("doc");

        this.xmlBlockTempMap = null;
        this.xmlBlockTempMap = new XElem();
        this.xmlBlockTempMap.setName("doc");

        this.xmlIOBlocks = null;
        this.xmlIOBlocks = new XElem();
        this.xmlIOBlocks.setName("doc");

        this.xmlPvidMap = null;
        this.xmlPvidMap = new XElem();
        this.xmlPvidMap.setName("doc");

        this.xmlFBMap = null;
        this.xmlFBMap = new XElem();
        this.xmlFBMap.setName("doc");

        // The BACnet tables and both counters restart, so record positions count from 0 again.
        this.SlateBACNETTable.clear();
        this.SlateBACNETData.clear();
        this.SlateBACNETObjectNames.clear();
        this.SlateBACNETObjectCounter = 0;
        this.SlateAutoBACNETObjectCounter = 0;

        // Reloads the block UUID to resource bindings from the device folder, using the station
        // and device names already held.
        this.LoadSlateBindingMap();
    }

    /**
     * Writes the tool info file, then, only once per instance, resets the Slate counters, saves
     * the pre-compile XML files and runs the external tools one after another, moving the job from
     * 50 to 100 percent. Each tool sees the files written by the ones before it, because
     * RunExternal returns only after the tool has closed its error output.
     */
    private final void CompileSlate() {
        // Written on every call, before the SlateCompiled check.
        this.WriteExternalToolInfoXML();
        if(!this.SlateCompiled) {
            this.SlateCompilerErrors = false;
            this.SlateCompilerWarnings = false;
            // Stage driver add blocks are extra rows created by compileStageDriverBlock, so they
            // are added to the application's own block count.
            this.SlateFBCounter = this.objApplication.getListOfFunctionBlocks().length + this.nNumOfStageDriverAddBlocks;
            this.SlatePVIDCounter = 0;
            this.SlateMRCounter = 0;
            this.SlatePVIDStoreTableCounter = 0;
            this.SlateConstantTableCounter = 0;
            this.SlateMRTableCounter = 0;
            this.SlateNVRAMTableCounter = 0;
            this.SlateTotalSections = 0;
            this.SlateTotalRegisters = 0;
            this.setJobStatusText("Saving Pre-Compile Files..");
            // Must come before the save methods, since it fills the block and IO documents they
            // write.
            this.CreateBlockIOMap();
            this.SaveSlateTempBlockIOMapXML();
            this.SaveSlateIOBlockListXML();
            this.SaveSlateTempPvidMapXML();
            this.SaveSlateTempFBEMapXML();
            // Leaves an existing config set file untouched.
            this.WriteConfigSetInfoXML();
            this.setJobProgress(50);
            this.setJobStatusText("Compiling Wiresheet...");
            // A tool that reports errors does not stop the later tools; the errors collect in
            // SlateCompilerErrors and compile judges them afterwards.
            this.RunExternal("SlateCompiler");
            this.setJobProgress(60);
            this.setJobStatusText("Compiling Module Configuration...");
            this.RunExternal("SlateModuleConfigBuild");
            this.setJobProgress(70);
            this.setJobStatusText("Compiling BACnet/Modbus...");
            this.RunExternal("SlateNetworkVisibilityBuild");
            this.setJobProgress(80);
            this.setJobStatusText("Compiling Text Strings...");
            this.RunExternal("SlateTextBuild");
            this.setJobProgress(90);
            // Set before the packing tool runs, so a failure there still leaves the build marked
            // as done for this instance.
            this.SlateCompiled = true;
            this.setJobStatusText("Creating System Build File...");
            this.RunExternal("StationPacker");
            this.setJobProgress(100);
        }
    }


    /**
     * Removes the zip named after the device from the station folder; a missing file or any
     * exception is ignored.
     */
    public void DeleteBuildFile() {
        try {
            String sBuild = Sys.getBajaHome().toString();
            sBuild += (File.separator + "stations");
            sBuild += (File.separator + this.sStationName);
            sBuild += (File.separator + this.sDeviceName);

            sBuild += ".zip";

            File file = new File(sBuild);

            if (file.exists()) file.delete();
        } catch (Exception ex1) {
        }
    }

    /**
     * Runs a tool from the Slate bin folder, passing the device folder (with a trailing separator)
     * and the device's virtual file name as arguments. It waits for the tool's error output to end
     * and sets the compiler flags from that text.
     */
    public void RunExternal(String fileName) {
        try {
            String sStation = Sys.getBajaHome().toString();

            sStation += (File.separator + "stations");
            // Paths here come from the device object rather than from sStationName and
            // sDeviceName.
            sStation += (File.separator + this.objDevice.getStationName().getString());
            sStation += (File.separator + ((BComponent)this.objDevice).getName());
            sStation += File.separator;

            String sCommand = "";
            sCommand += Sys.getBajaHome();

            sCommand += (File.separator + "Slate");
            sCommand += (File.separator + "bin");
            sCommand += (File.separator + fileName);
            sCommand += (" " + sStation);
            sCommand += (" " + objDevice.getVirtualFileName().toString());

            DebugOut("");
            DebugOut("Starting External Module Compiling...");

            Process proc = Runtime.getRuntime().exec(sCommand);

            // The tool's standard output is drained on its own thread, so a tool that writes more
            // than the pipe holds does not block before closing its error output.
            final InputStream outputStream = proc.getInputStream();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        while (outputStream.read() != -1);
                        outputStream.close();
                    } catch (Exception ex) {
                    }
                }
            }).start();

            // Collect the tool's error output to detect errors and warnings
            InputStream inputStream = proc.getErrorStream();
            BufferedReader bufferedReaderERR = new BufferedReader(new InputStreamReader(inputStream));
            String lineERR = "";
            String str = "";
            // Lines are joined without separators; only the word search below uses the text.
            while ((lineERR = bufferedReaderERR.readLine()) != null) {
                str = (str + lineERR);
            }
            inputStream.close();
            DebugOut("External Module Compiling Exit: " + str);
            DebugOut("");

            // The search runs on the joined error text; e.g. "Build: 2 Errors" sets
            // SlateCompilerErrors.
            if (str.indexOf("Errors") > 0) this.SlateCompilerErrors = true;
            if (str.indexOf("Warnings") > 0) this.SlateCompilerWarnings = true;

        } catch (Exception ex1) {
            // Any failure to start the tool or read its output counts as a compile error.
            this.SlateCompilerErrors = true;
        }
    }

    /**
     * Creates SlateConfigSet.xml in the device folder only when it does not exist, so an edited
     * file survives later compiles. A new file holds web and wire_sheet sections, each with author
     * and company "Unknown", the device name and version "1.0".
     */
    public void WriteConfigSetInfoXML() {
        try {
            String sDevName = ((BComponent)this.objDevice).getName();

            String sStation = Sys.getBajaHome().toString();

            sStation += (File.separator + "stations");
            sStation += (File.separator + this.sStationName);
            sStation += (File.separator + this.sDeviceName);
            sStation += (File.separator + "SlateConfigSet.xml");

            File fileCfg = new File(sStation);
            if (fileCfg.exists() && !fileCfg.isDirectory())
                return;
            else {
                XElem root = new XElem();
                root.setName("doc");

                XElem sec0 = new XElem();
                sec0.setName("config_info");

                XElem elemweb = new XElem();
                elemweb.setName("web");

                XElem elemdesc = new XElem();
                elemdesc.setName("designer");

                XElem elemAuthor = new XElem();
                elemAuthor.setName("author");
                elemAuthor.addText("Unknown");

                XElem elemCompany = new XElem();
                elemCompany.setName("company");
                elemCompany.addText("Unknown");

                XElem namesave = new XElem();
                namesave.setName("name");
                namesave.addText(sDevName);

                XElem nameversion = new XElem();
                nameversion.setName("version");
                nameversion.addText("1.0");

                XElem elemwire = new XElem();
                elemwire.setName("wire_sheet");
                XElem elemdesc2 = new XElem();
                elemdesc2.setName("designer");

                XElem elemAuthor2 = new XElem();
                elemAuthor2.setName("author");
                elemAuthor2.addText("Unknown");

                XElem elemCompany2 = new XElem();
                elemCompany2.setName("company");
                elemCompany2.addText("Unknown");

                XElem namesave2 = new XElem();
                namesave2.setName("name");
                namesave2.addText(sDevName);

                XElem nameversion2 = new XElem();
                nameversion2.setName("version");
                nameversion2.addText("1.0");

                elemdesc.addContent(elemAuthor);
                elemdesc.addContent(elemCompany);
                elemweb.addContent(elemdesc);
                elemweb.addContent(namesave);
                elemweb.addContent(nameversion);

                elemdesc2.addContent(elemAuthor2);
                elemdesc2.addContent(elemCompany2);
                elemwire.addContent(elemdesc2);
                elemwire.addContent(namesave2);
                elemwire.addContent(nameversion2);

                sec0.addContent(elemweb);
                sec0.addContent(elemwire);

                root.addContent(sec0);

                // Errors are printed and logged but not passed on, so CompileSlate carries on
                // without the file.
                XWriter objAdsinfo = new XWriter(new File(sStation));
                root.write(objAdsinfo);
                objAdsinfo.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            this.DebugOut(ex.toString());
        }
    }

    /**
     * Writes SlateDeviceInfo.xml into the shared Slate bin folder, replacing it on each compile,
     * so the tools learn the station, device, database and virtual file locations. Each folder
     * path ends with a separator.
     */
    public void WriteExternalToolInfoXML() {
        try {
            // This local name hides the field of the same name; the value comes from the device.
            String sStationName = this.objDevice.getStationName().getString();
            String sDevName = ((BComponent)this.objDevice).getName();

            String sDevFile = Sys.getBajaHome().toString();
            sDevFile += (File.separator + "stations");
            sDevFile += (File.separator + sStationName);
            sDevFile += (File.separator + sDevName);
            sDevFile += File.separator;

            String sStationPath = Sys.getBajaHome().toString();
            sStationPath += (File.separator + "stations");
            sStationPath += (File.separator + sStationName);
            sStationPath += File.separator;

            String sBinPath = Sys.getBajaHome().toString();
            sBinPath += (File.separator + "Slate");
            sBinPath += (File.separator + "bin");
            sBinPath += File.separator;

            String sDBPath = Sys.getBajaHome().toString();
            sDBPath += (File.separator + "Slate");
            sDBPath += (File.separator + "database");
            sDBPath += File.separator;

            String sDevViFile = this.objDevice.getVirtualFileName().toString();
            sDevViFile += ".bog";

            File dirpath = new File(sDevFile);
            // mkdir creates only the last folder, so the station folder must already exist.
            if (!dirpath.isDirectory()) dirpath.mkdir();

            XElem root = new XElem();
            root.setName("doc");

            XElem elemetxxx = new XElem();
            elemetxxx.setName("station_name");
            elemetxxx.addText(sStationName);

            XElem elemetoom = new XElem();
            elemetoom.setName("station_path");
            elemetoom.addText(sStationPath);

            XElem elemetxxx2 = new XElem();
            elemetxxx2.setName("device_name");
            elemetxxx2.addText(sDevName);

            XElem elemetoom2 = new XElem();
            elemetoom2.setName("device_path");
            elemetoom2.addText(sDevFile);


            XElem elemetdom5 = new XElem();
            elemetdom5.setName("database_path");
            elemetdom5.addText(sDBPath);

            XElem elemetdom3 = new XElem();
            elemetdom3.setName("device_virtual_file_name");
            elemetdom3.addText(sDevViFile);

            root.addContent(elemetxxx);
            root.addContent(elemetoom);
            root.addContent(elemetxxx2);
            root.addContent(elemetoom2);
            root.addContent(elemetdom3);
            root.addContent(elemetdom5);

            XWriter objAdsinfo = new XWriter(new File(sBinPath + "SlateDeviceInfo.xml"));
            root.write(objAdsinfo);
            objAdsinfo.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            this.DebugOut(ex.toString());
        }
    }

    /**
     * Appends a BACnet record and indexes it by number and, when a block name is given, by name. A
     * units value of 0 is stored as 256. Duplicate numbers or names replace the older index entry
     * while both records stay in the list. Example: number 42 added while the counter is 3 maps
     * "000042" to "3".
     */
    public void SlateAddBACNETObject(int iObjectNumber, String sObjectName, String sObjectDesc, String sBlockName, int iObjectType, String sModReg, int iObjectUnits, float fRelinquishValue, int iPriorityValue) {
        if (iObjectUnits == 0) iObjectUnits = 256;
        BACNETObjectData objBACNETInfo = new BACNETObjectData(iObjectNumber, sObjectName, sObjectDesc, iObjectType, sModReg, iObjectUnits);
        objBACNETInfo.iPriorityValue = iPriorityValue;
        objBACNETInfo.fRelinquishValue = fRelinquishValue;
        this.SlateBACNETData.add(objBACNETInfo);
        String strBACNETNum = new DecimalFormat("000000").format(iObjectNumber);
        this.SlateBACNETTable.put(strBACNETNum, Integer.toString(this.SlateBACNETObjectCounter));

        if (sBlockName.length() > 0) this.SlateBACNETObjectNames.put(sBlockName, Integer.toString(this.SlateBACNETObjectCounter));

        this.SlateBACNETObjectCounter += 1;
    }


    /**
     * Reads the module list from the Slate database folder; each child of its "data" element gives
     * an identifier and a file. A parse failure sets the document to null but keeps any entries
     * added before the failure.
     */
    public void LoadSlateModuleTypes() {
        this.xmlSlateModuleTypesDoc = null;
        this.SlateModuleTypes.clear();


        String sDataFile = Sys.getBajaHome().toString();
        sDataFile += (File.separator + "Slate");
        sDataFile += (File.separator + "database");
        sDataFile += (File.separator + "SlateModuleList.xml");

        String strModuleType = "";
        String strModuleFile = "";

        try {
            this.xmlSlateModuleTypesDoc = XParser.make(new File(sDataFile)).parse();
            if (this.xmlSlateModuleTypesDoc == null) return;


            XElem xmlModulesData = this.xmlSlateModuleTypesDoc.elem("data");
            if (xmlModulesData == null) return;

            for (int i = 0; i < xmlModulesData.elems().length; i++) {
                strModuleType = xmlModulesData.elem(i).elem("identifier").text().string();
                strModuleFile = xmlModulesData.elem(i).elem("file").text().string();

                // The first file listed for an identifier wins; later duplicates are ignored.
                if (this.SlateModuleTypes.get(strModuleType) == null)
                    this.SlateModuleTypes.put(strModuleType, strModuleFile);
            }
        } catch (Exception ex) {
            this.xmlSlateModuleTypesDoc = null;
        }
    }

  ///////////////////////////////////////////////
  // Function: LoadSlateModuleList()
  ///////////////////////////////////////////////////////////////////////////////
  // Description: Opens and initializes the Slate Module XML file
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  ///////////////////////////////////////////////////////////////////////////////
  public void LoadSlateModuleList()
  {
    // init anchor to non-existent slate module list file
    xmlSlateModuleListDoc = null;

    // dim a string to hold the slate module list
    String sModuleFile;

    // The file lives in the device folder; a missing or unreadable file leaves the document null.
    sModuleFile = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "modules.xml";

    try  { //try & call
      xmlSlateModuleListDoc = XParser.make( new File(sModuleFile) ).parse();
    }
    catch( Exception exc ) {
      xmlSlateModuleListDoc = null;
    }
  }

  /////////////////////////////////////////
  // Function: LoadSlateBindingMap()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Opens and initializes the Slate Binding XML file
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  public void LoadSlateBindingMap(  )
  {
    xmlFBBindingsRoot = null;
    FBBindingTable.clear();  // clear hash table before filling

    String sBindingFile = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "modulebindings.xml";
    String sBlockUUID;
    String sBlockMRNBR;

    try  { //try & call
      xmlFBBindingsRoot = XParser.make( new File(sBindingFile) ).parse();

      // XML load critical failure leaves the table empty
      if( xmlFBBindingsRoot != null  )
      {
        // Each child must have blockUUID and resourceid elements. A missing one throws, which ends
        // the loop and sets the root to null while keeping the entries already read.
        for( int i=0; i < xmlFBBindingsRoot.elems().length; i++)
        {
          // get the UUID and MR number for FB binding
          sBlockUUID =  xmlFBBindingsRoot.elem(i).elem("blockUUID").text().string();
          sBlockMRNBR = xmlFBBindingsRoot.elem(i).elem("resourceid").text().string();

          // make sure there is not an conflicting entry and MR is not blank before we add
          if( ( FBBindingTable.get(sBlockUUID) == null ) && ( sBlockMRNBR.length() > 0 ) )
          {
            // got a fresh hash table entry so put it in the collection
            FBBindingTable.put(sBlockUUID,sBlockMRNBR);
          }
        }
        // end of for loop
      }
    } // End of TRY
    catch( Exception exc )
    {
      xmlFBBindingsRoot = null;
    }
    // End of CATCH
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: GetBindingMRfromBlockUUID(String)
  /////////////////////////////////////////////////////////////////////////////
  // Description: Returns MR number for Module
  //
  // Inputs:
  // String Module UUID
  //
  // Outputs:
  // String Module MR number if valid entry, else ""
  //
  /////////////////////////////////////////////////////////////////////////////
  public String GetBindingMRfromBlockUUID(String sBlockUUID)
  {
    // Unknown UUIDs give "". Callers pass "" rather than null when a block has no UUID, because
    // Hashtable rejects null keys.
    if( FBBindingTable.get(sBlockUUID) != null)
    {
      return FBBindingTable.get(sBlockUUID).toString();
    }
    else
    {
      return "";
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateTempPvidMapXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store FBE & to PVID mapping to a file
  //              for the Slate build logic to use
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateTempPvidMapXML()
  {
    // Each save method writes one document to the device folder. A null root skips the write, and
    // writer errors are only logged, so the tools then read whatever file is already on disk.
    String sSlateXmlPvidMap = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompilePvidMap.xml";

    // Sanity Check for Root Node Existance
    if( xmlPvidTempMap == null )
    {
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateXmlPvidMap ) );

      // Write the Pinlist xml Doc to File
      xmlPvidTempMap.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc ){
      DebugOut( exc.toString( ));
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateTempBlockIOMapXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store Block IO to a file
  //              for the Slate build logic to use
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateTempBlockIOMapXML()
  {
    String sSlateXmlBlockMap = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompileBlockIOMap.xml";

    // Sanity Check for Root Node Existance
    if( xmlBlockTempMap == null )
    {
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateXmlBlockMap ) );

      // Write the Block IO xml Doc to File
      xmlBlockTempMap.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc){
      DebugOut( exc.toString());
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateIOBlockListXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store I/O Blocks to a file
  //              for the Slate build logic to use for installation
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateIOBlockListXML()
  {
    String sSlateIOBlockList = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompileIOBlockList.xml";

    // Sanity Check for Root Node Existance
    if( xmlIOBlocks == null )
    {
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateIOBlockList ) );

      // Write the I/O Block list xml Doc to File
      xmlIOBlocks.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc){
      DebugOut( exc.toString());
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: SaveSlateTempFBEMapXML()
  /////////////////////////////////////////////////////////////////////////////
  // Description: Uses the compilers Xdoc Object to store FBE to a file
  //              for the Slate build logic to use
  //
  // Inputs:
  // none
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void SaveSlateTempFBEMapXML()
  {
    String sSlateXmlFBMap = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlatePreCompileFBEMap.xml";

    // Sanity Check for Root Node Existance
    if( xmlFBTempMap == null )
    {
      return;
    }

    try {
    // XML Doc object point to file
      XWriter xmlOut = new XWriter( new File( sSlateXmlFBMap ) );

      // Write the FB map xml Doc to File
      xmlFBTempMap.write( xmlOut );

      // Now flush and close stream
      xmlOut.close();
    }
    catch( Exception exc){
      DebugOut( exc.toString());
    }
  }

  /////////////////////////////////////////////////////////////////////////////
  // Function: DebugOut(String)
  /////////////////////////////////////////////////////////////////////////////
  // Description: Run time debug logs the string to file
  //
  // Inputs:
  // String
  //
  // Outputs:
  // none
  //
  /////////////////////////////////////////////////////////////////////////////
  private final void DebugOut(String logString)
  {
   // Unlike DebugErrorOut this always writes, opening and closing SlateCompile.txt in append mode
   // on each call.
   try
    {
      // string to hold file name and path
      String BTCompileLog = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlateCompile.txt";

      FileWriter     logFile     = new FileWriter(BTCompileLog, true);
      BufferedWriter logOutput   = new BufferedWriter(logFile);

      logOutput.write(logString);
      logOutput.newLine();

      logOutput.close();
    }
    catch(Exception e)
    {
      System.err.println("Error: " + e.getMessage());
    }
  }

  /**
   * Truncates the log and leaves a single empty line; compile calls it first, so each log covers
   * one compile.
   */
  private final void DebugClear()
  {
    // clear the compiler log file
    try
    {
      // string to hold file name and path
      String BTCompileLog = Sys.getBajaHome() + File.separator + "stations" + File.separator + sStationName + File.separator + sDeviceName + File.separator + "SlateCompile.txt";

      FileWriter logFile = new FileWriter(BTCompileLog, false);
      BufferedWriter logOutput = new BufferedWriter(logFile);

      logOutput.write("");
      logOutput.newLine();

      logOutput.close();
    }
    catch(Exception e)
    {
      System.err.println("Error: " + e.getMessage());
    }
  }

  public void setNetworkCompiler(INetworkCompilationInterface objNetworkCompiler){
    this.objNetworkCompiler = objNetworkCompiler;
  }

  public INetworkCompilationInterface getNetworkCompiler(){
    return objNetworkCompiler;
  }

  // Method for updating the array of components which are linked to LED slot
  private final void updateComponentsLinkedToLEDSlot (BComponent linkedComponent){

    // Only output points whose internal type ordinal is 52 or 53 are recorded.
    if (linkedComponent instanceof BOutputPoint){

      int componentOrd = ((BOutputPoint)linkedComponent).getInternalTypeOfObject().getOrdinal();

      if (componentOrd == 52 || componentOrd == 53){

        arrCompLinedToLEDSlot.add(linkedComponent);

      }
    }
  }

  // Records the source of a link whose target is a wall module block
  private final void udpateWMLinkedCompArray (BComponent source, BComponent target){
        // Matching is by type name, so any component whose type has the wall module block's name
        // counts.
        if(target.getType().getTypeName().equals(BWallModule.TYPE.getTypeName())) {
            arrCompLinedToWM.add(source.getSlotPathOrd());
        }
  }

  // Collects the source slots of all valid links into the blocks of the control program
  private final void fillUsedSlotList(ISpyderDevice objISpyderDevice) {
    // Walks every slot of every block in the control program and resolves each link into it to its
    // actual source. Each resolvable source slot is recorded in mapSourceSlots; links whose target
    // is an invalid IO point are left out. The same walk records LED consumers, the override path
    // and components linked into a wall module. It must run before the compile stages, which test
    // mapSourceSlots to decide which slots get PVIDs.
    mapSourceSlots = new HashMap();
    BApplicationManager appMan = new BApplicationManager();
    BComponent[] controlBlks = ((BApplicationLogic)((BComponent)objISpyderDevice).get("ControlProgram")).getListOfBlocksInLogic();
    // Both lists restart on each call.
    arrCompLinedToLEDSlot = new Array(BComponent.class);
    arrCompLinedToWM = new Array(BOrd.class);
    for (int i = 0 ; i < controlBlks.length ; i++) {
      BComponent ltoC = controlBlks[i];
      Slot[] inputSlots = ltoC.getSlotsArray();
      for (int j = 0 ; j < inputSlots.length ; j++) {
        BLink[] blinks = ltoC.getLinks(inputSlots[j]);
        for(int k = 0 ; k < blinks.length ; k++) {
          BComponent sourceComponent = null;
          String sourceSlotName = null;
          Slot sSlot = null;
          boolean ioBlockFlag = false;
          try {
            sourceComponent = appMan.getActualSourceComponent(blinks[k],
                ltoC,
                inputSlots[j].getName());

            // links whose target is an invalid IO point are skipped
            BComponent targetComponent =  appMan.getActualTargetComponent(blinks[k].getKnob(),ltoC) ;
            if(targetComponent instanceof BIOPointInterface)
            {
              if (((BIOPointInterface)targetComponent).isPointInvalid())
                ioBlockFlag = true;
            }

            if (sourceComponent != null) {
              sourceSlotName = appMan.getActualSourceSlotName(blinks[k],
                  ltoC,
                  inputSlots[j].getName());
            }

            if (sourceSlotName != null) {
              sSlot = sourceComponent.getSlot(sourceSlotName);
            }
          }
          catch (Exception ex) {
            BUtilityClass.LOG.trace("BCompilation: Unresolved Exception is thrown as the link is not valid.");
          }

          // A link counts only when its source slot resolved and its target is not an invalid IO
          // point; a failed lookup leaves sSlot null and skips the link.
          if(sSlot != null && ioBlockFlag==false) {
            // Example: slot "out" on a source whose slot path ord text is P gives the key P +
            // ".out", the same form the compile methods build.
            mapSourceSlots.put(String.valueOf(sourceComponent.getSlotPathOrd()) + '.' + sourceSlotName, sSlot);

            // Updates comp list for LED slot
            if (sourceComponent.getType().getTypeName().equalsIgnoreCase(BWallModule.TYPE.getTypeName())&& sourceSlotName.equalsIgnoreCase("LED")) {
              updateComponentsLinkedToLEDSlot (ltoC);
            }

            // Remember the first block whose override slot is linked to an IO
            if (compLinkedToOverrideSlotPath == null) {
              // Once a path is found, later links do not change it; freeResources sets it back to
              // null.
              compLinkedToOverrideSlotPath = BUtilityClass.isOverrideSlotLinkedToIO(sourceComponent,
                  inputSlots[j].getName(),
                  ltoC);
            }
            udpateWMLinkedCompArray(sourceComponent, ltoC);
          }
        }
      }
    }
  }

  /**
   * Sets the device and initializes before delegating, ignoring initialize's result, so the
   * network compiler works on freshly created stores.
   */
  public void generateNetworkObjects(ISpyderDevice objISpyderDevice, int model) throws Exception{

    objDevice = objISpyderDevice;
    initialize();
    objNetworkCompiler.generateNetworkObjects(this,model);

  }

  /*****************************************************************
   *  Compile Method - Main Execution
   *****************************************************************/
  public void compile(BDevice objBDevice, int FWModel, boolean bLinkTableCompile) throws Exception
  {
    boolean bCompile = true;

    // A compile proceeds only when the station name is already known from an earlier initialize,
    // for example through generateNetworkObjects; the log and binding file paths below depend on
    // it before initialize runs again.
    if (sStationName == null) return;

    try{
      DebugClear();
      DebugOut("");
      DebugOut("Compiling with Slate AX Tool Version "+ NiagaraVersionHelper.getToolVersion());
      DebugOut("");


      DebugOut("Starting Slate Device Compiling...");

      DebugOut("");
      // Runs before objDevice and the names are refreshed, so it uses the names from the previous
      // initialize.
      InitSlateCompileVars();

      objDevice = (ISpyderDevice)objBDevice;

      // Must be set before initialize, which picks the model info by firmware model.
      this.iFwModel = FWModel;

      // Every stage is combined with the non-short-circuit &, so each stage still runs after an
      // earlier one failed, and bCompile only records that some stage did.
      bCompile = bCompile & initialize();

      // The network compiler prepares after initialize, once the stores and maps exist.
      objNetworkCompiler.preCompile(this);

      strApplicationUUID = objDevice.getAppUUID();

      /*****************************************************************
       *  Compiled FBE
       *****************************************************************/
      DebugOut("Compile Modulating Inputs...");
      setJobStatusText("Compiling Modulating Inputs...");

      // Inputs compile first because their PVIDs go into mapNamePVID, where the function block and
      // output stages look up their sources.
      bCompile = (bCompile & compileModulatingInputs());


      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Modulating Inputs");
      }

      DebugOut("");

      // Compile Binary Inputs ( Binary input blocks )
      DebugOut("Compile Binary Inputs...");
      setJobStatusText("Compiling Binary Inputs...");
      bCompile = (bCompile & compileBinaryInputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Binary Inputs");
      }

      DebugOut("");

      // Compile Modulating Network Inputs ( Network Variable Inputs )
      DebugOut("Compile Network Inputs...");
      setJobStatusText("Compiling Network Inputs...");

      bCompile = (bCompile & objNetworkCompiler.compileNetworkInputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Network Inputs");
      }

      DebugOut("");
      // Compile the Wiresheet Logic ( control functions )
      DebugOut("Compile Function Blocks...");
      setJobStatusText("Compiling Function Blocks...");
      // Function blocks follow the inputs and network inputs and precede the outputs, whose "in"
      // slots resolve to the PVIDs assigned here.
      bCompile = (bCompile & compileFunctionBlocks());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Function Blocks");
      }

      DebugOut("");
      // Compile  Network Outputs ( Network Variable Outputs )
      DebugOut("Compile Network Outputs...");
      setJobStatusText("Compiling Network Outputs...");

      bCompile = (bCompile & objNetworkCompiler.compileNetworkOutputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Network Outputs");
      }

      DebugOut("");

      // Compile Binary Outputs ( Binary I/O Variables )
      DebugOut("Compile Binary Outputs...");
      setJobStatusText("Compiling Binary Outputs...");
      bCompile = (bCompile & compileBinaryOutputs());

      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Binary Outputs");
      }


      DebugOut("");
      // Compile Modulating Outputs
      DebugOut("Compile Modulating Outputs...");
      setJobStatusText("Compiling Modulating Outputs...");
      bCompile = (bCompile & compileModulatingOutputs());
      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Modulating Outputs");
      }


      DebugOut("");
      // Compile Analog Outputs
      DebugOut("Compile Analog Outputs...");
      setJobStatusText("Compiling Analog Outputs...");
      // Runs after the modulating outputs because it copies nAnalogOutputMode, which
      // configureAnalogOutput sets, to every mode entry.
      bCompile = (bCompile & compileAnalogOutputMode());
      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Analog Outputs");
      }

      // incrementing progress bar
      setJobProgress(40);

      DebugOut("");
      DebugOut("Compile Control Variables Store...");
      setJobStatusText("Compiling Control Variables..");
      // Runs after the stages that take PVIDs in this class, so the four counts it writes are
      // final for them.
      bCompile = (bCompile & compileControlVariablesStore());
      if(bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Control Variables");
      }


      // incrementing progress bar
      setJobProgress(45);

      // The previously compiled blobs are kept so that binary generation can compare against them.
      oldBlobList = objDevice.getSpyderDataManager().getCompiledData();

      // Compiling Network the Object
      DebugOut("");
      DebugOut("Compile Network Objects...");
      setJobStatusText("Compiling Network Objects..");
      try {
        bCompile = (bCompile & objNetworkCompiler.postCompile(tx));
      }
      catch (Exception ex) {
        // A message containing "row1000" is logged as too many network objects; either way the
        // exception is wrapped and rethrown, failing the compile.
        if (ex.getMessage() != null && ex.getMessage().indexOf("row1000")!=-1)
             DebugOut("Internal Wiresheet Error: Too many Network Objects - more than 1000.");
       else  DebugOut("Internal Wiresheet Error: Network Objects");
        throw new Exception(ex);
      }
      if (bCompile) {
        DebugOut("bCompile = true");
      }
      else {
        DebugOut("bCompile = false");
        DebugOut("Internal Wiresheet Error: Network Objects");
      }

      // Assumes tx is a Transaction; the model is recorded and the transaction committed even if
      // bCompile is false. A failed stage or Slate compiler errors fail the job below.
      objDevice.setCompiledFwModel(FWModel);
      ((Transaction)tx).commit();

      DebugOut("");

      // CALL THE Slate Compiler

      CompileSlate();

      // Look for Slate Compiler Errors / Warnings
      if(SlateCompilerErrors || !bCompile)
      {
        // On failure the old build zip is deleted, the job is marked failed and a localized
        // exception is thrown, which the outer catch wraps again.
        DebugOut( "Compile Slate Completed with Errors." );
        DebugErrorOut( "Compile Slate Completed with Errors." );

        // delete the old build file
        DeleteBuildFile();
        job.setJobState(BJobState.failed);
        throw new LocalizableRuntimeException("honeywellSLATEtool",
            BApplicationLogic.TYPE.getModule().getLexicon().getText("Compile.compileFailed"));
      }
      else if( SlateCompilerWarnings )
      {
        DebugOut( "Compile Slate Completed with Warnings." );
        DebugErrorOut( "Compile Slate Completed with Warnings." );
        setJobStatusText("Build System Completed with Warnings");
      }
      else
      {
        // Normal build, output the build complete for the state, but no errors or warnings
        DebugOut( "Compile Slate Complete." );
        DebugErrorOut( "Compile Slate Complete." );
        setJobStatusText("Build System Completed Successfully");
      }

    }catch(Exception ex){
      // Every failure, including the one thrown above, leaves as a LocalizableRuntimeException
      // carrying the module name and the message.
      BUtilityClass.LOG.trace("BCompilation - Failed", ex);
      throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),ex.getMessage());
    }
    finally
    {
      // Runs on success and on failure, releasing the stores and the network compiler.
      cleanup();
    }
  }

 /**
 * Get the ControlProgram component
 * Returns ControlProgram as BIApplication, if no control program is found, null is returned
 */
  public BIApplication getControlProgramObject() throws LocalizableRuntimeException
  {

    // Prefers a "ControlProgram" child of this component over the device's own. A control program
    // that is not both a BIApplication and a BIMacro throws, and a device without one gives null.
    BValue controlProgram = ((BComponent)objDevice).get("ControlProgram");

    if(controlProgram!=null){
      if (controlProgram instanceof BIApplication && controlProgram instanceof BIMacro) {
        if(this.get("ControlProgram")!=null){
          objApplication = (BIApplication)this.get("ControlProgram");
        }else{
          objApplication = (BIApplication)controlProgram;
       }
        return objApplication;
      } else {
          throw new LocalizableRuntimeException(BCompilation.TYPE.getModule().getModuleName(),"BIApplication or BIMacro Interface not implemented by Application class");
      }
    }else{
        return null;
    }

  }

 /**
 * Get the ISpyderDevice object
 */
  public BDevice getDeviceObject() throws Exception
  {

    if(objDevice!=null){
        return (BDevice)objDevice;
    }else{
        throw new Exception("Device object is null:");
    }
  }

	/**
	 * Prepares one compile: names, application, transaction, resource manager, model info, PVID
	 * bases and counters, stores, maps, the link source map and terminal assignment. It returns
	 * false without creating stores when there is no resource manager, and false after printing
	 * the trace on any exception, so it does not throw despite its signature.
	 */
	public boolean initialize() throws Exception
	{
		try
		{
			this.sStationName = this.objDevice.getStationName().getString();
			this.sDeviceName = ((BComponent)this.objDevice).getName();
	
			BValue value = ((BComponent)this.objDevice).get("ControlProgram");
	
			if (value != null)
			{
				// Both interfaces are required; this exception is caught below and turns into a
				// false result.
				if ((!(value instanceof BIApplication)) || (!(value instanceof BIMacro)))
				{
					throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BIApplication or BIMacro Interface not implemented by Application class");
				}
	
				if (this.get("ControlProgram") != null)
				{
					this.objApplication = ((BIApplication)this.get("ControlProgram"));
				}
				else
				{
					this.objApplication = ((BIApplication)value);
				}
			}

			// The transaction comes from the application's component space, so the application
			// must be known by now; without a ControlProgram, objApplication keeps its earlier
			// value.
			this.tx = ((BComponent)this.objApplication).getComponentSpace().newTransaction();
			
			this.objResourceManager = this.objApplication.getResourceManagerObject();
            
			this.objSpyderCompileUtility = ((ISpyderCompile)this.objDevice).getSpyderCompileUtility();
			
			String controllerModel = this.objApplication.getControllerModel();
			
			// Returning here leaves the stores at null, as the previous cleanup left them.
			if(this.objResourceManager == null)
				return false;
			
			this.checksumCRCGenerator = new BCRCGenerator();
			
			this.objValidator = this.objResourceManager.getValidator();
	
			this.objModelParser = BUtilityClass.getModelFactoryReference(controllerModel).getControllerSpecificInfo();
	
			this.objModelInfo = this.objDevice.getModelInfo(this.objDevice.getControllerModel(), this.iFwModel);

			// Both indexes start at the model's start values and serve as next free index and used
			// count together.
			this.nStartScalarIndex = this.objModelInfo.getStartValues("ScalarDataType");
			this.nStartUnitIndex = this.objModelInfo.getStartValues("Unit");
			this.nScalarIndex = this.nStartScalarIndex;
			this.nUsedInScalar = this.nStartScalarIndex;
			this.nUnitConfigIndex = this.nStartUnitIndex;
			this.nUsedInUnit = this.nStartUnitIndex;
			
			this.nMaxUnits = this.objModelInfo.getFileVariables("UnitConfig").getCapacity();
			this.nMaxScalar = this.objModelInfo.getFileVariables("ScalarConfig").getCapacity();
			// Fixed PVID family bases for this compile.
			this.nStartFloat = 3000;
			this.nStartByte = 30000;
			this.nStartFlash = 1;
			this.nStartNVRAM = 1000;
			this.nStartAnalogInput = 2000;
			this.nStartAnalogOutput = 60000;
			this.nStartDigitalInput = 61000;
			this.nStartDigitalOutput = 62000;
			this.nStartFloating = 63000;
			this.nStartMicroDigitalInput = 64000;
			// Family counters restart at 0 for each compile.
			this.nFloatCounter = 0;
			this.nByteCounter = 0;
			this.nFlashCounter = 0;
			this.nNVRAMCounter = 0;
			this.nConstantsCount = 0;
			this.nLinearizationIndex = 0;
			this.nFloatingMotorIndex = 0;
			this.nAnalogOutputCounter = 0;
			this.nDigitalOutputCounter = 0;
			this.nNumOfStageDriverAddBlocks = 0;
			this.invalidPVID = 0;

			this.nAlarmIDForNVs = this.objModelInfo.getStartValues("NVAlarmID");
			this.nAlarmIDForFBs = this.objModelInfo.getStartValues("FBAlarmID");
			this.ioModelInfo = SpyderIOModels.getIOModelSpecInfo(this.objModelInfo.getModelSpecificIOXmlName());
	
			this.objModelInfo.getFileVariables("ControlLoop");
	
			this.nNumFBs = 2000;
	
			this.nNumConstants = this.objModelInfo.getFileVariables("ControlConstants").getCapacity();

			// A fresh matrix, so no row from a previous compile remains.
			this.arrPVIDMatrix = new int[this.nNumFBs][13];

			this.arrConstants = new float[this.nNumConstants];

			this.arrOptimizeParams = new float[this.nNumConstants];

			this.calOffsetIndex = 19;

			this.objControlLoopStore = new ControlLoopStore(this.objDevice, this.objModelInfo);

			this.objControlConstants = new ControlConstant(this.objDevice, this.objModelInfo);
			
			this.objScalarDataTypeConfigStore = new ScalarDataTypeConfigurationStore(this.objDevice, this.objModelInfo);
			
			this.objUnitConfigStore = new UnitConfigurationDescriptionStore(this.objDevice, this.objModelInfo);

			this.objControlNVRAMStore = new ControlNVRAMStore(this.objDevice, this.objModelInfo);

			this.objAnalogInputConfigurationStore = new AnalogInputConfigurationStore(this.objDevice, this.objModelInfo);

			this.objAnalogInputModeStore = new AnalogInputModeStore(this.objDevice, this.objModelInfo);

			this.objDigitalInputConfigurationStore = new DigitalInputConfigurationStore(this.objDevice, this.objModelInfo);

			this.objAnalogOutputConfigurationStore = new AnalogOutputConfigurationStore(this.objDevice, this.objModelInfo);

			this.objAnalogOutputModeStore = new AnalogOutputModeStore(this.objDevice, this.objModelInfo);

			this.objDigitalOutputConfigurationStore = new DigitalOutputConfigurationStore(this.objDevice, this.objModelInfo);

			this.objAnalogInputLinearizationConfigurationStore = new AnalogInputLinearizationConfigurationStore(this.objDevice, this.objModelInfo);

			this.objDayLightSpecStore = new DayLightSpecStore(this.objDevice, this.objModelInfo);

			this.objWallModuleConfigurationStore = new WallModuleConfigurationStore(this.objDevice, this.objModelInfo);

			this.objWallModuleConfiguration = new WallModuleConfiguration(this.objModelInfo);

			this.objSchedulerConfigurationStore = new SchedulerConfigurationStore(this.objDevice, this.objModelInfo);

			this.objScheduleEventConfigurationStore = new ScheduleEventConfigurationStore(this.objDevice, this.objModelInfo);

			this.objHolidayStore = new HolidayStore(this.objDevice, this.objModelInfo);

			this.objNumberOfControlVariables = new ControlVariablesConfigurationStore(this.objDevice, this.objModelInfo);

			this.objAnalogInputOffsetStore = new AnalogInputOffsetStore(this.objDevice, this.objModelInfo);

			this.objAlarmDisableStore = new AlarmDisableStore(this.objDevice, this.objModelInfo);

			initializeFloatingMotor();

			this.mapOptimizeParams = new HashMap();

			this.mapNamePVID = new HashMap();

			this.mapLinearization = new HashMap();

			this.objAlarmMap = new BComponent();
	
			this.arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
			
			// Needs the control program; sets mapSourceSlots and the LED, wall module and override
			// data that the stages read.
			fillUsedSlotList(this.objDevice);
			
			initializeTerminalAssignmentHandler();

			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}
	/**
	 * Creates the floating motor configuration store; subclasses may override this.
	 */
	protected void initializeFloatingMotor()
	{
		this.objFloatingMotorConfigurationStore = new FloatingMotorConfigurationStore(this.objDevice, this.objModelInfo);
	}
	/**
	 * Initialize software terminal assignment
	 */
    private final void initializeTerminalAssignmentHandler() {
        // The handler is given the application before any terminal order is asked of it.
        objTerminalAssignmentHandler = objResourceManager.getTerminalAssignmentHandler();
        objTerminalAssignmentHandler.setContainer(objApplication);
    }
	public void cleanup()
	{
		freeResources();
	}

	/**
	 * Removes a child slot by name only when it exists.
	 */
	public void removeStores(String storeName) 
	{
		if (get(storeName) != null) 
		{
			remove(storeName);
		}
	}

	/**
	 * Clears then drops every store, frees the network compiler and drops the maps and blobs, so
	 * each compile must call initialize again and set a network compiler again. Ends by requesting
	 * garbage collection.
	 */
	protected void freeResources()
	{
		if (this.objControlLoopStore != null)
		{
			this.objControlLoopStore.clearData();
		}
		if (this.objControlConstants != null)
		{
			this.objControlConstants.clearData();
		}
		if (this.objControlNVRAMStore != null)
		{
			this.objControlNVRAMStore.clearData();
		}
		if (this.objAnalogInputConfigurationStore != null)
		{
			this.objAnalogInputConfigurationStore.clearData();
		}
		if (this.objAnalogInputModeStore != null)
		{
			this.objAnalogInputModeStore.clearData();
		}
		if (this.objDigitalInputConfigurationStore != null)
		{
			this.objDigitalInputConfigurationStore.clearData();
		}
		if (this.objAnalogOutputConfigurationStore != null)
		{
			this.objAnalogOutputConfigurationStore.clearData();
		}
		if (this.objAnalogOutputModeStore != null)
		{
			this.objAnalogOutputModeStore.clearData();
		}
		if (this.objDigitalOutputConfigurationStore != null)
		{
			this.objDigitalOutputConfigurationStore.clearData();
		}
		if (this.objFloatingMotorConfigurationStore != null)
		{
			this.objFloatingMotorConfigurationStore.clearData();
		}
		if (this.objFloatingMotorStoresCC1 != null)
		{
			this.objFloatingMotorStoresCC1.clearData();
		}
		if (this.objAnalogInputLinearizationConfigurationStore != null)
		{
			this.objAnalogInputLinearizationConfigurationStore.clearData();
		}
		if (this.objDayLightSpecStore != null)
		{
			this.objDayLightSpecStore.clearData();
		}
		if (this.objWallModuleConfigurationStore != null)
		{
			this.objWallModuleConfigurationStore.clearData();
		}
		if (this.objWallModuleConfiguration != null)
		{
			this.objWallModuleConfiguration.clearData();
		}
		if (this.objSchedulerConfigurationStore != null)
		{
			this.objSchedulerConfigurationStore.clearData();
		}
		if (this.objScheduleEventConfigurationStore != null)
		{
			this.objScheduleEventConfigurationStore.clearData();
		}
		if (this.objHolidayStore != null)
		{
			this.objHolidayStore.clearData();
		}
		if (this.objNumberOfControlVariables != null)
		{
			this.objNumberOfControlVariables.clearData();
		}
		if (this.objAnalogInputOffsetStore != null)
		{
			this.objAnalogInputOffsetStore.clearData();
		}
		if (this.objScalarDataTypeConfigStore != null)
		{
			this.objScalarDataTypeConfigStore.clearData();
		}
		if (this.objUnitConfigStore != null)
		{
			this.objUnitConfigStore.clearData();
		}
		this.objControlLoopStore = null;
		this.objControlConstants = null;
		this.objControlNVRAMStore = null;
		this.objAnalogInputConfigurationStore = null;
		this.objAnalogInputModeStore = null;
		this.objDigitalInputConfigurationStore = null;
		this.objAnalogOutputConfigurationStore = null;
		this.objAnalogOutputModeStore = null;
		this.objDigitalOutputConfigurationStore = null;
		this.objFloatingMotorConfigurationStore = null;
		this.objFloatingMotorStoresCC1 = null; 
		this.objAnalogInputLinearizationConfigurationStore = null;
		this.objDayLightSpecStore = null;
		this.objWallModuleConfigurationStore = null; 
		this.objWallModuleConfiguration = null;
		this.objSchedulerConfigurationStore = null;
		this.objScheduleEventConfigurationStore = null; 
		this.objHolidayStore = null; 
		this.objNumberOfControlVariables = null;
		this.objAnalogInputOffsetStore = null; 
		this.objScalarDataTypeConfigStore = null;
		this.objUnitConfigStore = null;

		if (this.objNetworkCompiler != null)
		{
			this.objNetworkCompiler.freeResources();
			this.objNetworkCompiler = null;
		}
		if (this.mapSourceSlots != null)
		{
			this.mapSourceSlots.clear();
			this.mapSourceSlots = null;
		}
		this.arrCompLinedToLEDSlot = null;
		this.arrCompLinedToWM = null;
		this.checksumCRCGenerator = null;
		if (this.arrSensorName != null)
		{
			for (int i = 0; i < this.arrSensorName.size(); i++)
			{
				this.arrSensorName.remove(i);
			}
			this.arrSensorName = null;
		}
		this.mapLinearization = null;
		this.objLinMapValue = null;
		this.mapNamePVID = null;
		this.mapOptimizeParams = null;
		this.strApplicationUUID = null;
		this.arrCompLinedToWM = null;
		this.arrCompLinedToLEDSlot = null;
		this.compLinkedToOverrideSlotPath = null;
		this.objBlockConfig = null;
		this.checksumCRCGenerator = null; 
		this.objSpyderCompileUtility = null;
		this.blobClearGUID = null;
		this.blobAppGUID = null;
		this.objTerminalAssignmentHandler = null;
		arrBlob = null;

		System.gc();
	}
	
	

	/**
	 * Each modulating input takes its list position as index, so the n-th input gets PVID
	 * nStartAnalogInput + n - 1, e.g. 2000 for the first. An exception while configuring any input
	 * makes the stage fail.
	 */
	private final boolean compileModulatingInputs()
	{
		try
		{
			this.objModelInfo.getWiring().getAnalogInputs().getCount();
	
			BComponent[] arrInputs = this.objApplication.getModulatingInputs(this.tx);
		
			if (arrInputs.length == 0)
				return true;
	
			for (int i = 0; i < arrInputs.length; i++)
			{
				BModulatingInput objInput = (BModulatingInput)arrInputs[i];
	
				configureAnalogInput(objInput, i, null);
			}
	
			return true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	
		return false;
	}

	/**
	 * The index is the list position; the PVID itself comes from the byte or float counters in
	 * configureDigitalInput.
	 */
	private final boolean compileBinaryInputs()
	{
		try
		{
			BComponent[] arrBinaryInputs = this.objApplication.getBinaryInputs(this.tx);
	
			if (arrBinaryInputs.length == 0)
				return true;
	
			for (int i = 0; i < arrBinaryInputs.length; i++)
			{
				BBinaryInput objDigitalInput = (BBinaryInput)arrBinaryInputs[i];
	
				// Each input takes its position in the list as its index.
				int nPVID = i;
	
				configureDigitalInput(objDigitalInput, nPVID, null);
			}
	
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	
		return false;
	}


    /**
     * Compiles every function block in two passes. The first gives PVIDs to slots that are stored,
     * linked out or constant and records them in mapNamePVID. The second resolves linked inputs to
     * their sources' PVIDs, fills IDs and configuration columns and registers each block.
     * Splitting the passes lets a block read a PVID from a block later in the list. Both passes
     * must advance nBlockCount the same way for every block type, or the rows would shift. Returns
     * false on any exception.
     */
    protected boolean compileFunctionBlocks() {
        String propTypeValue = null;
        int propTypeInt = 8;
        BComponent[] allBlocks = new BComponent[1];
        int propID = 0;
        Slot[] allSlots = null;
        Property property = null;
        BFacets allFacets = null;
        boolean isUserDefined = false;
        boolean isLinked = false;

        nBlockCount = 0;
        if(objApplicationManager == null)
            objApplicationManager = getApplicationManager();

        try {
            // First pass: allocate PVIDs for the parameters of all function blocks of the application
            allBlocks = objApplication.getListOfFunctionBlocks();

            nBlockCount = 0;

            for (int nCountOfBlock = 0; nCountOfBlock < allBlocks.length; nCountOfBlock++) {
                if (allBlocks[nCountOfBlock] != null) {

                    BComponent currentBlock = allBlocks[nCountOfBlock];

                    BLink[] links = currentBlock.getLinks();
                    // Only the count of resolvable links is used; a block without one skips input
                    // resolution in the second pass.
                    BLink[] linkedSlots = new BLink[links.length];
                    int nLinkIndex = 0;
                    if (links.length != 0) // There is links
                    {
                        // keep only the links whose actual source component can be resolved
                        for (int nLinkCount = 0; nLinkCount < links.length; nLinkCount++) {
                            BComponent objSrc = objApplicationManager.getActualSourceComponent(links[nLinkCount], currentBlock, links[nLinkCount]
                                    .getTargetSlotName());

                            if (objSrc != null) {
                                linkedSlots[nLinkIndex++] = links[nLinkCount];
                            }
                        }
                    }

                    String actualComponentType = currentBlock.getType().getTypeName();

                    boolean loopback = false;
                    // An Alarm block with at least one resolvable link gets PVIDs for its analog
                    // and boolean slots even when they feed nothing.
                    loopback = actualComponentType.equalsIgnoreCase("Alarm") && nLinkIndex > 0 ? true : false;

                    // Special blocks compile in their own methods, which advance nBlockCount
                    // themselves; Schedule and WallModule take no row.
                    if (actualComponentType.equalsIgnoreCase("Schedule")) {
                        if (!compileScheduleBlock(currentBlock, false)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("StageDriver")) {
                        if (!compileStageDriverBlock(currentBlock, false)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("WallModule")) {
                        if (!compileWallModuleBlock(currentBlock, false)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("Encode")) {
                        if (!compileEncodeBlock(currentBlock, false)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("SBusWallModule")) {
                        // This block type takes no row and no PVIDs.
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("PriorityOverride")) {
                        objNetworkCompiler.compilePriorityOverrideBlock(currentBlock, false);
                        continue;
                    } else {

                        allSlots = currentBlock.getSlotsArray();

                        for (int i = 0; i < allSlots.length; i++) {

                            if (allSlots[i] != null) // valid slot/property
                            // present
                            {
                                property = allSlots[i].asProperty();
                                allFacets = property.getFacets();
                                // The PropType text is parsed as an integer; a non-numeric value
                                // throws and fails the whole stage.
                                propTypeValue = allFacets.gets("PropType", null);
                                // a slot without a PropType facet counts as type 8 and is skipped
                                propTypeInt = 8;
                                if (propTypeValue != null) {
                                    propTypeInt = Integer.parseInt(propTypeValue);
                                }

                                // Gives the matrix column; without an ID facet column 0 is used,
                                // which the second pass later overwrites with the block ID.
                                int nParameterIndex = allFacets.geti("ID", 0);

                                if (propTypeInt == 8) // none or undefined
                                    continue;

                                // Starts invalid; one of the branches below replaces it when the
                                // slot needs storage.
                                arrPVIDMatrix[nBlockCount][nParameterIndex] = invalidPVID;

                                // Linked here means the slot is the source of a link, i.e. another
                                // block reads it.
                                isLinked = mapSourceSlots.containsKey(currentBlock.getSlotPathOrd() + "." + property.getName());
                                isUserDefined = Flags.isUserDefined2(currentBlock, property);

                                // In this pass type 4 is treated as analog; the second pass treats
                                // type 0 as the analog input type.
                                boolean isAnalog = propTypeInt == 4 ? true : false;

                                // type 6 slots and user defined type 4 and 5 slots are kept in NVRAM
                                if (propTypeInt == 6
                                        || (isAnalog && isUserDefined) || (propTypeInt == 5 && isUserDefined)) {
                                    // Stored slots take the next NVRAM PVID and a default entry in
                                    // the NVRAM store; e.g. with 2 NVRAM slots already taken the
                                    // next is 1002.
                                    AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM", "FB Store",
                                            currentBlock.getParent().getName() + ':' + currentBlock.getName() + ':' + property.getName(),
                                            BFloat.DEFAULT.getFloat(), "");
                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartNVRAM + nNVRAMCounter;
                                    objControlNVRAMStore.setValue(nNVRAMCounter++, BFloat.DEFAULT);

                                    // Registered under the block's nav ord and slot name so that
                                    // consumers find it through getPVIDFromFB.
                                    String strActualComponentOrdName = currentBlock.getNavOrd().relativizeToSession().toString();
                                    addPVIDToMap(strActualComponentOrdName + '/' + property.getName(), arrPVIDMatrix[nBlockCount][nParameterIndex]);
                                    ((BHoneywellComponent) currentBlock).setPVID(arrPVIDMatrix[nBlockCount][nParameterIndex], property, tx);
                                    continue;
                                }

                                if (propTypeInt == 5 && (loopback || isLinked)) {
                                    // Boolean slots read by a link, or on a looped-back Alarm
                                    // block, take the next byte PVID.
                                    AddSlatePVID(nStartByte + nByteCounter, "Byte", "FB Store",
                                            currentBlock.getParent().getName() + ':' + currentBlock.getName() + ':' + property.getName(), 0.0F, "");
                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartByte + nByteCounter++;
                                    String strActualComponentOrdName = currentBlock.getNavOrd().relativizeToSession().toString();
                                    addPVIDToMap(strActualComponentOrdName + '/' + property.getName(), arrPVIDMatrix[nBlockCount][nParameterIndex]);
                                    ((BHoneywellComponent) currentBlock).setPVID(arrPVIDMatrix[nBlockCount][nParameterIndex], property, tx);
                                    continue;
                                }

                                if (isAnalog && (loopback || isLinked)) {
                                    // Analog slots read by a link, or on a looped-back Alarm
                                    // block, take the next float PVID.
                                    AddSlatePVID(nStartFloat + nFloatCounter, "Float", "FB Store",
                                            currentBlock.getParent().getName() + ':' + currentBlock.getName() + ':' + property.getName(), 0.0F, "");
                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartFloat + nFloatCounter++;
                                    String strActualComponentOrdName = currentBlock.getNavOrd().relativizeToSession().toString();
                                    addPVIDToMap(strActualComponentOrdName + '/' + property.getName(), arrPVIDMatrix[nBlockCount][nParameterIndex]);
                                    ((BHoneywellComponent) currentBlock).setPVID(arrPVIDMatrix[nBlockCount][nParameterIndex], property, tx);
                                    continue;
                                }

                                // constant values are stored once in flash and shared between parameters
                                if (propTypeInt == 3
                                        || (propTypeInt == 1 && Flags.isUserDefined2(currentBlock, property))
                                        || (propTypeInt == 2 && Flags.isUserDefined2(currentBlock, property))) {

                                    // These slots must hold a status numeric; its value becomes a
                                    // flash constant.
                                    BStatusNumeric statusValue = (BStatusNumeric) currentBlock.get(property.getName());

                                    Float objValue = new Float(statusValue.getValue());
                                    // check if constant value already exists
                                    int nLocation;
                                    // getParamValue records the candidate PVID for a new value and
                                    // returns -1, or returns the PVID already given to that value;
                                    // e.g. constant 5.0 seen twice takes flash PVID 1 once and
                                    // both parameters point to it.
                                    if (-1 == (nLocation = getParamValue(objValue, nStartFlash + nFlashCounter))) {
                                        AddSlatePVID(nStartFlash + nFlashCounter, "Float Constant", "Constant",
                                                currentBlock.getParent().getName() + ':' + currentBlock.getName(), objValue, "");
                                        arrPVIDMatrix[nBlockCount][nParameterIndex] = nStartFlash + nFlashCounter++;
                                        // Counts in step with nFlashCounter; more distinct
                                        // constants than the array holds throw and fail the stage.
                                        arrConstants[nConstantsCount++] = objValue;
                                    } else {
                                        arrPVIDMatrix[nBlockCount][nParameterIndex] = nLocation;
                                    }

                                    continue;
                                } else {
                                    // nothing to store for this slot
                                    ((BHoneywellComponent) currentBlock).clearPVID(property, tx);
                                }

                            }

                        }
                    }
                    // Only generic blocks advance the row here.
                    nBlockCount++;
                }

            }// ** end of function block loop

            // Second pass: resolve linked parameters to the PVIDs of their sources
            // and register the function blocks
            nBlockCount = 0;
            // Second pass: blocks are visited in the same order, so nBlockCount again points at
            // each block's first-pass row.
            for (int nCountOfBlock = 0; nCountOfBlock < allBlocks.length; nCountOfBlock++) {
                if (allBlocks[nCountOfBlock] != null) {
                    BComponent currentBlock = allBlocks[nCountOfBlock];
                    BLink[] links = currentBlock.getLinks();
                    BLink[] linkedSlots = new BLink[links.length];
                    int nLinkIndex = 0;
                    if (links.length != 0) // There is links
                    {
                        // keep only the links whose actual source component can be resolved
                        for (int nLinkCount = 0; nLinkCount < links.length; nLinkCount++) {
                            BComponent objSrc = objApplicationManager.getActualSourceComponent(links[nLinkCount], currentBlock, links[nLinkCount]
                                    .getTargetSlotName());

                            if (objSrc != null)
                                linkedSlots[nLinkIndex++] = links[nLinkCount];
                        }
                    }

                    String actualComponentType = currentBlock.getType().getTypeName();

                    if (actualComponentType.equalsIgnoreCase("Schedule")) {
                        if (!compileScheduleBlock(currentBlock, true)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("StageDriver")) {
                        if (!compileStageDriverBlock(currentBlock, true)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("WallModule")) {
                        if (!compileWallModuleBlock(currentBlock, true)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("Encode")) {
                        if (!compileEncodeBlock(currentBlock, true)) return false;
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("SBusWallModule")) {
                        continue;
                    } else if (actualComponentType.equalsIgnoreCase("PriorityOverride")) {
                        objNetworkCompiler.compilePriorityOverrideBlock(currentBlock, true);
                        continue;
                    } else {
                        // Blocks without a resolvable link keep their first-pass parameter
                        // columns.
                        if (nLinkIndex > 0) {
                            allSlots = currentBlock.getSlotsArray();

                            for (int j = 0; j < allSlots.length; j++) {
                                if (allSlots[j] != null) {

                                    property = allSlots[j].asProperty();
                                    allFacets = property.getFacets();
                                    propTypeValue = allFacets.gets("PropType", null);

                                    if (propTypeValue != null) {
                                        int nParameterIndex = allFacets.geti("ID", 0);
                                        propTypeInt = Integer.parseInt(propTypeValue);
                                        if (propTypeInt == 8) // none
                                            continue;

                                        // Boolean and integer inputs are resolved only when not
                                        // user defined, because user-defined ones received
                                        // constant PVIDs in the first pass.
                                        boolean isAnalog = propTypeInt == 0 ? true : false;
                                        boolean isBoolean = propTypeInt == 1 && !Flags.isUserDefined2(currentBlock, property) ? true : false;
                                        boolean isInteger = propTypeInt == 2 && !Flags.isUserDefined2(currentBlock, property) ? true : false;
                                        boolean isLinked1 = true;
                                        // True when at least one link into this slot has a
                                        // resolvable source.
                                        isLinked1 = validateLinks(currentBlock.getLinks(property), currentBlock);
                                        if (isAnalog || isBoolean || isInteger) {
                                            if (isLinked1) {
                                                int PVIDTemp;
                                                // A source without a known PVID leaves the
                                                // first-pass value in place.
                                                if (invalidPVID != (PVIDTemp = getPVIDFromSource(currentBlock, property)))
                                                    arrPVIDMatrix[nBlockCount][nParameterIndex] = PVIDTemp;
                                            } else {
                                                arrPVIDMatrix[nBlockCount][nParameterIndex] = invalidPVID;
                                            }

                                        }
                                    }
                                }
                            }

                        }

                        String instanceName = currentBlock.toString();

                        // strip the spaces from the instance name
                        try {
                            int searchFrom = 0;
                            int tempint = 0;
                            String temp = null;

                            temp = instanceName;
                            while (tempint != -1) {
                                StringBuffer tempbuf = new StringBuffer(temp);
                                tempint = temp.indexOf(' ', searchFrom);

                                if (tempint != -1) {
                                    tempbuf = tempbuf.deleteCharAt(tempint);
                                    temp = tempbuf.toString();
                                }
                                searchFrom = tempint + 1;
                            }
                            instanceName = temp;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The block ID depends on the block name, firmware version, firmware check
                        // setting and controller model; the returned text must parse as an
                        // integer.
                        arrPVIDMatrix[nBlockCount][0] = Integer.parseInt(objModelParser.getFBID(instanceName, ((IOnlineNetworkInterfaceHandler) objDevice)
                                .getFirmwareVersion(), ((ISpyderDownload) objDevice).getFirmwareCheckEnabled(), objApplication.getControllerModel()));


                        String fullClassName = null;
                        String packageName = null;
                        String className = null;

                        if (actualComponentType.equalsIgnoreCase("Alarm")) {
                            // Alarm blocks take consecutive alarm IDs as their first configuration
                            // value and load no configuration class.
                            arrPVIDMatrix[nBlockCount][10] = nAlarmIDForFBs++;
                        } else {
                            // the config parameters come from the block's configuration class
                            fullClassName = objModelParser.getFBClassDetails(objApplication.getControllerModel(), instanceName, "configParameter");

                            int dotIndex = fullClassName.indexOf(".");

                            packageName = fullClassName.substring(0, dotIndex);
                            className = fullClassName.substring(dotIndex + 1, fullClassName.length());


                            // A new configuration object is made for each block and computes the
                            // three configuration columns from it.
                            objBlockConfig = (IFunctionBlockConfig) Sys.loadClass(packageName, className).newInstance();
                            arrPVIDMatrix[nBlockCount][10] = objBlockConfig.getConfig1((BHoneywellComponent) currentBlock);
                            arrPVIDMatrix[nBlockCount][11] = objBlockConfig.getConfig2((BHoneywellComponent) currentBlock);
                            arrPVIDMatrix[nBlockCount][12] = objBlockConfig.getConfig3((BHoneywellComponent) currentBlock);
                        }

                        // Registered after the row is complete, since the pre-compile record
                        // copies the row.
                        AddSlateFunctionBlock(nBlockCount, currentBlock.getParent().getName(), currentBlock.getName(), currentBlock.getType()
                                .getTypeName());
                        nBlockCount++;
                    }
                }
            }

            for (int i = 0; i < nBlockCount; i++) {
            }

            // Every constant slot is written, including the zeros past the last constant used.
            for (int i = 0; i < nNumConstants; i++) {
                objControlConstants.setValue(i, BFloat.make(arrConstants[i]));
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each binary output is configured with its list position. Because a binary output is passed,
     * its NPVID is its source's PVID even though the behaviour is direct.
     */
    private final boolean compileBinaryOutputs() {

        try {

            BComponent boolopt[] = objApplication.getBinaryOutputs();

            if (boolopt.length == 0)
                return true;

            for (int i = 0; i < boolopt.length; i++) {
                // Each binary output is configured with direct behaviour and its position in the
                // list as its index.
                configureDigitalOutput((BBinaryOutput) boolopt[i], i, null, BDigitalOutputBehaviourEnum.DO_Direct);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The binary output argument is null, so every entry is configured as a modulating output.
     */
    private final boolean compileModulatingOutputs() {
        BBinaryOutput bo = null;
        try {
            BComponent arrAnalogOptFn[] = objApplication.getModulatingOutputs();

            if (arrAnalogOptFn.length == 0)
                return true;

            for (int i = 0; i < arrAnalogOptFn.length; i++) {
                configureAnalogOutput((BModulatingOutput) arrAnalogOptFn[i], i, bo);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Writes the same mode to every analog output mode entry up to the file capacity. With no
     * modulating outputs the mode keeps its earlier value, which is 0 on a new instance.
     */
    private final boolean compileAnalogOutputMode() {
        try {
            short sFileLength = objModelInfo.getFileVariables("AnalogOutputMode").getCapacity();
            for (int i = 0; i < sFileLength; i++) {
                AnalogOutputMode objAnalogOutput = new AnalogOutputMode();
                objAnalogOutput.setAoMode(BDynamicEnum.make(nAnalogOutputMode));
                objAnalogOutputModeStore.setAnalogOutputMode(i, objAnalogOutput);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Writes the linearization rows of every sensor type in mapLinearization, ordered by nIndex,
     * into consecutive store entries starting at nLinearizationIndex. Example: type A with index 0
     * and 3 rows and type B with index 1 and 4 rows fill entries 0 to 2 and 3 to 6, matching their
     * offsets 0 and 3.
     */
    private final boolean compileLinearizationTableData() {

        try {

            if (mapLinearization.size() > 0) {
                // order the point names by their linearization index
                String[] pointSlots = new String[mapLinearization.size()];
                Set pointNames = mapLinearization.keySet();
                Iterator iterator = pointNames.iterator();
                while (iterator.hasNext()) {
                    String nameOfAnalogPoint = (String) iterator.next();
                    Linearization linearization = (Linearization) mapLinearization.get(nameOfAnalogPoint);
                    // Each nIndex must be distinct and below the map size; otherwise a slot stays
                    // null and the table lookup below fails the method.
                    pointSlots[linearization.nIndex] = nameOfAnalogPoint;
                }

                for (int i = 0; i < pointSlots.length; i++) {
                    LinearizationData[] linearizationData = spyderUnits.getLinearizationTableData(pointSlots[i]);

                    for (int j = 0; j < linearizationData.length; j++) {
                        AnalogInputLinearizationConfiguration aIn = new AnalogInputLinearizationConfiguration();
                        aIn.setCountsIn(linearizationData[j].getCountsIn());
                        aIn.setCountsOut(linearizationData[j].getCountsOut());
                        objAnalogInputLinearizationConfigurationStore.setAnalogInputLinearConfig(nLinearizationIndex++, aIn);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    /**
     * The store receives the float, NVRAM, byte and constant counts in entries 0 to 3.
     */
    private final boolean compileControlVariablesStore() {
        try {

            objNumberOfControlVariables.setValue(0, BFloat.make(nFloatCounter));
            objNumberOfControlVariables.setValue(1, BFloat.make(nNVRAMCounter));
            objNumberOfControlVariables.setValue(2, BFloat.make(nByteCounter));
            objNumberOfControlVariables.setValue(3, BFloat.make(nConstantsCount));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

	/**
	 * This function is used to assign PVIDs to different slots in the Wallmodule functional block.
	 * Output slots that are sources of links get new PVIDs, the PVIDs of the other output slots are cleared.
	 * Input slots get the PVIDs of their sources, constants are added to the constants file.
	 * @param component                           : Wallmodule functional block to be compiled.
	 * @param isInput                             : true to compile the input slots and the configuration, false for the output slots.
	 * @return                                    : true if the compilation succeeded, false if an exception occurred.
	 */
	private final boolean compileWallModuleBlock(BComponent component, boolean isInput)
	{
		int PVID = 0;
		int index = 0;
		String[] inputIntegerSlot = { "SpaceTemp", "SetPoint", "Override", "EffectiveOverrideState"};
		String[] outputFloatSlot  = { "WM_SPACE_TEMP", "WM_SETPT" };
		String[] outputByteSlot   = { "WM_OVERRIDE", "LED" };

		try
		{
			BLink[] arrLinks = component.getLinks();
			BLink[] arrInputLinks = new BLink[arrLinks.length];

			if(objApplicationManager == null)
				objApplicationManager = getApplicationManager();
			//Only links with an actual source component are counted as input links.
			int nCount = 0;
			if(arrLinks.length != 0)
			{
				for(int nLinkIndex = 0 ; nLinkIndex < arrLinks.length ; nLinkIndex++)
				{
					if(objApplicationManager.getActualSourceComponent(arrLinks[nLinkIndex], component, arrLinks[nLinkIndex].getTargetSlotName()) != null)
						arrInputLinks[nCount++] = arrLinks[nLinkIndex];
				}
			}
			
			//Output slots: all PVIDs are reset and then assigned to the slots that are link sources.
			if(!isInput)
			{
				// All nine PVID fields start invalid in the output pass, so a slot left unlinked
				// reports invalidPVID to its readers.
				objWallModuleConfiguration.setSpaceTempOut(invalidPVID);
				objWallModuleConfiguration.setSetpointOut(invalidPVID);
				objWallModuleConfiguration.setOverride(invalidPVID);
				objWallModuleConfiguration.setLED(invalidPVID);
				objWallModuleConfiguration.setBypassTime(invalidPVID);

				objWallModuleConfiguration.setSpaceTempIn(invalidPVID);
				objWallModuleConfiguration.setSetpointIn(invalidPVID);
				objWallModuleConfiguration.setOverrideButton(invalidPVID);
				objWallModuleConfiguration.setEffectiveOverrideIn(invalidPVID);

				//Compilation has been done for the Output slots of WM block. Where all the output slots will be assigned PVID.
				for(int nSlotIndex = 0; nSlotIndex < outputFloatSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(outputFloatSlot[nSlotIndex]);
					// Only slots that some link reads receive a PVID; the others have their PVID
					// cleared.
					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{
						PVID = nStartFloat + nFloatCounter++;

						if(nSlotIndex == 0)
							objWallModuleConfiguration.setSpaceTempOut(PVID);
						if(1 == nSlotIndex)
							objWallModuleConfiguration.setSetpointOut(PVID);

						String sCompName = component.getNavOrd().relativizeToSession().toString();
						addPVIDToMap(sCompName+'/'+outputFloatSlot[nSlotIndex],PVID);
						((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);
					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}

				for(int nSlotIndex = 0; nSlotIndex < outputByteSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(outputByteSlot[nSlotIndex]);
					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{
						// Override takes a byte PVID; the LED PVID comes from getLEDPvid, which
						// may use an analog output PVID.
						if(nSlotIndex == 0)
						{
							PVID = nStartByte + nByteCounter++;
							objWallModuleConfiguration.setOverride(PVID);
						}

						if(1 == nSlotIndex)
						{
							PVID = getLEDPvid( component);
							objWallModuleConfiguration.setLED(PVID);
						}
	
						String sCompName = component.getNavOrd().relativizeToSession().toString();
						addPVIDToMap(sCompName+'/'+outputByteSlot[nSlotIndex],PVID);
	
						((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);
	
					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}
				return true;
			}
				//Specific input slot is checked for validation.
				//If slot has set with some value then will assign it to component and if links is coming to it then it will also be assigned;
				Slot inputSlot = component.getSlot("bypassTime");

				// A linked bypassTime that is not user defined takes the source's PVID; a
				// user-defined value becomes a flash constant, shared through getParamValue like
				// other constants.
				if(validateLinks(component.getLinks(inputSlot), component) && !Flags.isUserDefined2(component,inputSlot))
				{
					PVID = getPVIDFromSource(component,inputSlot);
					if(invalidPVID != PVID)
						objWallModuleConfiguration.setBypassTime(PVID);
				}
				else if(Flags.isUserDefined2(component,inputSlot))
				{
					inputSlot.getFacets();
					Float value = new Float(((BStatusNumeric)component.get(inputSlot.getName())).getValue());
					//If constant is already present in the arrConstants array , then its index will be added in the configuration store 
					
					int newPVID = 0;
					int constValueIndex = getParamValue(value, nStartFlash + nFlashCounter);

					//If parameter is not found in the arrConstants array , then needs to be added to it and that index will be added into configuration store

					if(-1 == constValueIndex)
					{
						AddSlatePVID(nStartFlash + nFlashCounter,"Float Constant","Constant","Constant", value,"");

						newPVID = nStartFlash + nFlashCounter++;
						arrConstants[nConstantsCount++]=value;

						constValueIndex =   newPVID;
					}
					// Either way the stored value is a PVID: the shared one or the newly taken
					// one.
					objWallModuleConfiguration.setBypassTime(constValueIndex);
				}
				//Specific input slot is checked if it has links coming on them and if links are coming to them then it will also be assigned PVID
			if(nCount > 0)
			{
				// Input slots are resolved only when the block has at least one resolvable link;
				// unresolved slots keep the invalid value set in the output pass.
				for(int nSlotIndex = 0; nSlotIndex < inputIntegerSlot.length; nSlotIndex++)
				{
					inputSlot = component.getSlot(inputIntegerSlot[nSlotIndex]);

					if(validateLinks(component.getLinks(inputSlot), component))
					{
							PVID = getPVIDFromSource(component,inputSlot);
							if(invalidPVID != PVID)
							{
								if(0 == nSlotIndex)
									objWallModuleConfiguration.setSpaceTempIn(PVID);
								if(1 == nSlotIndex)
									objWallModuleConfiguration.setSetpointIn(PVID);
								if(2 == nSlotIndex)
									objWallModuleConfiguration.setOverrideButton(PVID);
								if(3 == nSlotIndex)
									objWallModuleConfiguration.setEffectiveOverrideIn(PVID);
							}
					}
				}	
			}
			//Spaces are removed from the component name before looking up its configuration class.
			String StrEnum = component.toString();
			try
			{
				int index1=0,searchIndex=0;
				while(searchIndex!=-1){
					StringBuffer strBufSearchOut = new StringBuffer(StrEnum);
					searchIndex=StrEnum.indexOf(' ',index1);
					if(searchIndex!=-1)
					{
					strBufSearchOut.deleteCharAt(searchIndex);
					StrEnum = strBufSearchOut.toString();
				}
					index1=searchIndex+1;

			}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			String stringValue = objModelParser.getFBClassDetails(objApplication.getControllerModel(),StrEnum,"configParameter");

			int indexOfLastDot = stringValue.indexOf(".");
			String filePath = stringValue.substring(0, indexOfLastDot);
			String className = stringValue.substring(indexOfLastDot+1,stringValue.length());
			try
			{
				Class ObjBlockClass          = Sys.loadClass(filePath,className);
				objBlockConfig  = (IFunctionBlockConfig )ObjBlockClass.newInstance();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			// The first two configuration values become wall module type and override type, and
			// the whole configuration goes to entry 0, so the last wall module compiled is the one
			// stored.
			Short sCfg1 = new Short(objBlockConfig.getConfig1((BHoneywellComponent) component));
			Short sCfg2 = new Short(objBlockConfig.getConfig2((BHoneywellComponent) component));

			objWallModuleConfiguration.setWMType(BDynamicEnum.make(sCfg1.intValue()));
			objWallModuleConfiguration.setWMOverrideType(BDynamicEnum.make(sCfg2.intValue()));
			objWallModuleConfigurationStore.setWallModuleConfiguration(0,objWallModuleConfiguration);	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		return true;
	}



	/**
	 * get the PVID for the LED output. If exactly one of the IO components
	 * linked to the LED slot is on an analog output terminal, the PVID is the
	 * starting AnalogOutput PVID plus the order of that terminal.
	 * Otherwise the next Float PVID is used.
	 *  
	 * @return PVID Value
	 */

	private final int getLEDPvid(BComponent comp)
	{
		// Example: one linked output point on an analog output terminal whose order is 2 gives
		// 60000 + 2 = 60002. No such point, or two or more, takes the next float PVID.
		int PVID = 0 , i = 0;
		List vectTerminalAddr = new ArrayList();
		if(objApplicationManager == null)
			objApplicationManager = getApplicationManager();
		
		if(arrCompLinedToLEDSlot != null && arrCompLinedToLEDSlot.size() > 0)
		{
			// The list holds the output points that fillUsedSlotList found fed from a LED slot.
			for(i = 0; i < arrCompLinedToLEDSlot.size(); i++)
			{
				BIOComponent ioComp = (BIOComponent)((BComponent)(arrCompLinedToLEDSlot.get(i))).get("IOComp");
				IOAddressDetails  IOAddress = BUtilityClass.getIOAddressDetails(new int []{ioComp.getTerminal1()});
				if(getTerminalAssigmentHandler().isAnalogOutputAddress(IOAddress))
					vectTerminalAddr.add(new Integer(ioComp.getTerminal1()));
			}
		}

		if(vectTerminalAddr.size() == 1)
		{
			IOAddressDetails  IOAddress = BUtilityClass.getIOAddressDetails(new int[]{(Integer)vectTerminalAddr.get(0)});
			int nStartOfAnalogOutput = nStartAnalogOutput;
			PVID = nStartOfAnalogOutput + getTerminalAssigmentHandler().getOrderOfIO(IOAddress);
		}
		else
			PVID = nStartFloat + nFloatCounter++;

		return PVID;
	}


	/**
	 * Copies the device's daylight saving start day and month to entry 0 and the end to entry 1;
	 * any exception returns false.
	 */
	public static boolean compileDaylightSavings(DayLightSpecStore objDaylightSpecStore , ISpyderDevice device)
	{
		try
		{
			BDayLightSavings objBDayLight  = device.getDaylightSavings();
			DayLightSpec     StartDayLight = new DayLightSpec();
			DayLightSpec     EndDayLight   = new DayLightSpec();

			StartDayLight.setDay( objBDayLight.getStartDay());
			StartDayLight.setMonth( objBDayLight.getStartMonth());
			EndDayLight.setDay( objBDayLight.getEndDay());
			EndDayLight.setMonth( objBDayLight.getEndMonth());

			objDaylightSpecStore.setDayLightSpec(0,StartDayLight);
			objDaylightSpecStore.setDayLightSpec(1,EndDayLight);
		}
		catch(Exception ex)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Packs the four events of every ScheduleDay property into consecutive event entries, then
	 * copies holidays until the first one with a zero month, day or duration. An event without a
	 * start time is skipped without using an entry. The start time in minutes is split into
	 * minutes / 256 and minutes % 256; e.g. 18:30 is 1110 minutes, giving 4 and 86.
	 */
	public static void compileScheduleBlockForInputs(BSchedule objSchedule , ScheduleEventConfigurationStore eventConfigStore , HolidayStore holidayStore , ISpyderCompile compilation ,ModelInfo objModelInfo)
	{
		Slot[] arrSlots ;
		BScheduleDay objBScheduleDay;
		BScheduleEvent Event;
		BTime bTime;
		BEnum bState;
		int timeVal;
		int tempHour;
		int tempMin;
		int loop = 0;

		arrSlots = objSchedule.getSlotsArray();

		for(int j = 0; j < arrSlots.length; j++)
		{
			if(arrSlots[j] != null)
			{			
				if(arrSlots[j].asProperty().getType().getTypeName().equalsIgnoreCase("ScheduleDay"))
				{
					objBScheduleDay = (BScheduleDay)objSchedule.get(arrSlots[j].getName());

					for(int i =0; i<4; i++)
					{
						ScheduleEventConfiguration objScheduleEventConfiguration = new  ScheduleEventConfiguration();
						Event=(BScheduleEvent) objBScheduleDay.getEvent(i);
						bTime=(BTime) Event.getStartTime();
						if (bTime == null)
							continue;
						timeVal=(bTime.getHour()*60)+bTime.getMinute();
						// Events whose state ordinal is 255 take their time from the compiling
						// device instead of their own start time.
						bState=(BEnum)Event.getState();

						//Unconfigured schedule event state
						if (255 == bState.getOrdinal())
							timeVal = compilation.getTimeForUnconfiguredScheduleEvent();
						tempHour=timeVal/256;
						tempMin=timeVal%256;
						objScheduleEventConfiguration.setState(BDynamicEnum.make(bState));
						objScheduleEventConfiguration.setTimeHigh(tempHour);
						objScheduleEventConfiguration.setTimeLow(tempMin);
						eventConfigStore.setScheduleEvenConfig(loop++,objScheduleEventConfiguration);
					}
				}
			}	
		}
		
		// Holiday entries beyond the first empty one are left as they were.
		short nHolidaySize = objModelInfo.getFileVariables("Holiday").getCapacity();
		BHolidayArray objHolidayArray  = (BHolidayArray)objSchedule.get("ListOfHolidays");
		
		for(int index = 0; index < nHolidaySize; index++)
		{
			HolidaySchedule  holidaySchedule = new HolidaySchedule();
			
			BHoliday objHoliday = objHolidayArray.getHoliday(index);
			int nMonth = objHoliday.getMonth().getOrdinal();
			int nDay = objHoliday.getDay().getOrdinal();
			int nDuration = objHoliday.getDuration();
			
			if(0 == nMonth || 0 == nDay || 0 == nDuration)
				break;
			
			holidaySchedule.setMonth(nMonth);
			holidaySchedule.setDay(nDay);
			holidaySchedule.setDuration(nDuration);
			
			holidayStore.setHolidaySchedule(index, holidaySchedule);
		}
		
	}
	
	/**
	 * In the output pass TUNCOS takes a float PVID and CURRENT_STATE and NEXT_STATE take byte
	 * PVIDs, each only when read by a link, after all three store fields are set invalid. The
	 * input pass fills the event and holiday tables through compileScheduleBlockForInputs. The
	 * block takes no matrix row.
	 */
	private final boolean compileScheduleBlock(BComponent component , boolean isInput)
	{
		String[] inputStringSlot = { "TUNCOS" }; 
		String[] outputByteSlot  = { "CURRENT_STATE", "NEXT_STATE" };
		int PVID = 0;
		int index = 0;

		if(objApplicationManager == null)
			objApplicationManager = getApplicationManager();

		try
		{
			BLink[] arrLinks = component.getLinks();
			BLink[] arrInputLinks = new BLink[arrLinks.length];

			//Only links with an actual source component are counted as input links.
			if(arrLinks.length != 0)
			{
				int nCount = 0;
				for(int nLinkIndex = 0 ; nLinkIndex < arrLinks.length ; nLinkIndex++)
				{
					if(objApplicationManager.getActualSourceComponent(arrLinks[nLinkIndex], component, arrLinks[nLinkIndex].getTargetSlotName()) != null)
						arrInputLinks[nCount++] = arrLinks[nLinkIndex];
				}
			}

			if(!isInput)
			{
				/*
				 * At the output slot no need to map any parameter value from array , hence directly assigned to the Schdulerconfigurationstore.
				 */
				objSchedulerConfigurationStore.setTuncos(invalidPVID);
				objSchedulerConfigurationStore.setCurrState(invalidPVID);
				objSchedulerConfigurationStore.setNextState(invalidPVID);

				for(int nSlotIndex = 0; nSlotIndex < inputStringSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(inputStringSlot[nSlotIndex]);

					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{
						PVID = nStartFloat + nFloatCounter++;

						if(nSlotIndex == 0)
						{
							objSchedulerConfigurationStore.setTuncos(PVID);

							String sCompName = component.getNavOrd().relativizeToSession().toString();
							addPVIDToMap(sCompName+'/'+inputStringSlot[nSlotIndex],PVID);

							((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);
						}
					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}

				for(int nSlotIndex = 0; nSlotIndex < outputByteSlot.length; nSlotIndex++)
				{
					Slot inputSlot = component.getSlot(outputByteSlot[nSlotIndex]);
					if(mapSourceSlots.containsKey(new StringBuffer().append(component.getSlotPathOrd()).append('.').append(inputSlot.getName()).toString()))
					{					
						PVID = nStartByte + nByteCounter++;

						if(nSlotIndex == 0)
							objSchedulerConfigurationStore.setCurrState(PVID);
						if(1 == nSlotIndex)
							objSchedulerConfigurationStore.setNextState(PVID);

						String sCompName = component.getNavOrd().relativizeToSession().toString();
						addPVIDToMap(sCompName+'/'+outputByteSlot[nSlotIndex],PVID);
	
						((BHoneywellComponent)component).setPVID(PVID, inputSlot, tx);

					}
					else
						((BHoneywellComponent)component).clearPVID(inputSlot, tx);
				}
				return true;
			}
			else
			{
				compileScheduleBlockForInputs((BSchedule)component, objScheduleEventConfigurationStore, objHolidayStore, (ISpyderCompile)objDevice, objModelInfo);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return false;
		}
		return true;
	}

    /**
     * Compiles a stage driver block. When more than five stages are configured,
     * StageDriverAdd blocks are compiled after it for the remaining stages.
     * During link compilation only the linked input PVIDs are resolved.
     */

    private final boolean compileStageDriverBlock(BComponent entity, boolean boolLinkCompilation)
    {
      // Compiles a stage driver and the extra StageDriverAdd rows it needs. The first pass fills
      // its row with block ID, configuration values, stage storage, byte PVIDs for boolean outputs
      // and linked inputs, then adds one row per add block. The second pass re-resolves inputs on
      // its own row and steps nBlockCount over it and its add blocks, so the rows stay aligned
      // with the first pass.
      int   nStartBit;
      int   nStartPointOrFloatPvid = 0;

      int propType = 8;
      BLink[] links = entity.getLinks();
      int nLinkSize = links.length;
      BLink arrActualLinks[] = new BLink[nLinkSize];
      if(objApplicationManager ==null)
      {
          objApplicationManager = getApplicationManager();

      }
      try
      {
        int nIndex = 0;
        // Only the count of resolvable links is kept.
        if(nLinkSize !=0)
        {
            nLinkSize=0;
            for (int nLink = 0; nLink < links.length; nLink++) {
                //keep only the links with an actual source component
                BComponent targetComp = objApplicationManager.getActualSourceComponent(links[nLink], entity, links[nLink].getTargetSlotName());
                if (targetComp != null) {
                    arrActualLinks[nLinkSize++]=links[nLink];
                }
            }

        }

        if (!boolLinkCompilation)
        {

            String strFBName = trimSpaces(entity.toString());

            //get the function block ID
            arrPVIDMatrix[nBlockCount][nIndex++] = Integer.parseInt(objModelParser.
                getFBID(strFBName
                        , ((IOnlineNetworkInterfaceHandler) objDevice).
                        getFirmwareVersion()
                        , ((ISpyderDownload) objDevice).getFirmwareCheckEnabled()
                          ,objApplication.getControllerModel()));

            String strFBClassName = objModelParser.
                getFBClassDetails(objApplication.getControllerModel(),
                                  strFBName, "configParameter");

            //load the block config class
            String strModuleName = strFBClassName.substring(0,
                strFBClassName.indexOf("."));
            String strClassName = strFBClassName.substring(strFBClassName.
                indexOf(".") + 1, strFBClassName.length());

            try
            {
                Class clsCurrent = Sys.loadClass(strModuleName,
                                                 strClassName);
                objBlockConfig = (IFunctionBlockConfig) clsCurrent.newInstance();
            }
            catch (Exception ex1)
            {
                ex1.printStackTrace();
            }

            // The leadLag slot's enum range, indexed by config1 to find the mode tag.
            BEnumRange rangeLeadLag = (BEnumRange)
                entity.getSlotFacets(entity.getSlot("leadLag")).get("range");

            short config1 = objBlockConfig.getConfig1((BHoneywellComponent)entity);
            short config2 = objBlockConfig.getConfig2((BHoneywellComponent)entity);
            // Bytes needed for one bit per stage, rounded up; e.g. 10 stages need 10 / 8 = 1 byte
            // plus one for the remaining 2 stages, so 2.
            int numByteConfig2 = (config2 % 8 == 0) ? config2 / 8 :
                                 config2 / 8 + 1;

            //allocate the config2 in byte memory
            if(rangeLeadLag.get(config1).getTag().equalsIgnoreCase("LL_RUNEQ")){
                // In run-equal mode the start bit combines both counters, taken before the
                // reservation, as nNVRAMCounter * 256 + nByteCounter, and one NVRAM entry is then
                // reserved per stage; e.g. counters 3 and 5 give 773.
                nStartBit = nNVRAMCounter*256 + nByteCounter;

                for (int nIndexOfStages = 0; nIndexOfStages <
                     config2; nIndexOfStages++) {

                    objControlNVRAMStore.setValue(nNVRAMCounter++,
                                                  BFloat.DEFAULT);

                }

                //increment the byte counter
                nByteCounter += numByteConfig2;
            }else{
                // Otherwise the start bit is the byte counter value before the stage bytes are
                // reserved.
                nStartBit = nByteCounter;
                nByteCounter += numByteConfig2;
            }
            //allocate the start bit in NVRAM
            AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM",
                         "FB Store",
                         entity.getParent().getName() + ':' +
                         entity.getName() + ":Stage1"          //slate display
                         , 0, "");

            // This NVRAM entry holds the start bit value, and its PVID goes into column 9.
            nStartPointOrFloatPvid = nStartNVRAM + nNVRAMCounter;
            objControlNVRAMStore.setValue(nNVRAMCounter++,
                                          BFloat.make(nStartBit));

            //write the start pvid
            arrPVIDMatrix[nBlockCount][9] = nStartPointOrFloatPvid; //PVID of start pvid
            //write config1 and config2 the pvid matrix
            arrPVIDMatrix[nBlockCount][10] = config1;
            // The lead/lag value and the stage count are kept in columns 10 and 11; the second
            // pass reads the stage count back from column 11.
            arrPVIDMatrix[nBlockCount][11] = config2;

            //add the remaining stages to slate
            for (int nIndexOfStages = 2; nIndexOfStages <= config2;
                 nIndexOfStages++) {
                // Stages 2 and up get NVRAM PVIDs and records for display, advancing the counter
                // without writing store values.
                AddSlatePVID(nStartNVRAM + nNVRAMCounter, "Float NVRAM",
                             "FB Store",
                             entity.getParent().getName() + ':' +
                             entity.getName() + ":Stage" +
                             Integer.toString(nIndexOfStages)          //slate display
                             , 0, "");
                nNVRAMCounter++;

            }

            //assign byte pvids to the byte variables
            final int MAX_STAGED_DRIVER_FB_BYTES  = 8;
            Slot[] props = entity.getSlotsArray();
            // Boolean outputs fill columns 3 to 7, so at most five of them are given PVIDs.
            int propID = 3;
            int totalProps = props.length;


            for (int nProperty = 0; nProperty < totalProps &&
                 propID < MAX_STAGED_DRIVER_FB_BYTES; nProperty++)
            {

                if (props[nProperty] != null)
                {
                    Property prop = props[nProperty].asProperty();

                    String propType_str = prop.getFacets().gets("PropType"
                          ,null);
                    propType = 8;
                    if(propType_str!=null){
                         propType = Integer.
                            parseInt(propType_str);
                    }

                    if (propType != 8)
                    {
                        if (propType == 5) // A boolean Property
                        {
                            arrPVIDMatrix[nBlockCount][propID] = invalidPVID;

                            // Only boolean slots read by a link take a byte PVID; the others are
                            // cleared, and the column advances either way.
                            if (mapSourceSlots.containsKey(entity.getSlotPathOrd() + "." + prop.getName()))
                            {
                                arrPVIDMatrix[nBlockCount][propID] = nStartByte + nByteCounter++;
                                addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
                                arrPVIDMatrix[nBlockCount][propID]);
                                ((BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][propID], prop, tx);
                            }
                            //clear the PVID when the property is not a link source
                            else if (propType != 8)
                            {
                                ((BHoneywellComponent) entity).clearPVID(prop, tx);
                            }
                            propID++;
                        }
                    }
                }
            }

            /**END STAGES LOGICAL SEGMENT **/

            //assign the input PVIDs from the linked sources
      if (nLinkSize > 0)
    {
          // Loop for finding out the input pvids of the block
          Slot[] inputProps = entity.getSlotsArray();
          int   type = 8;

          // Inputs of type 0 are resolved here as well as in the second pass; unlinked ones are
          // set to invalidPVID.
          for (int i = 0; i < inputProps.length; i++)
          {

            if (inputProps[i] != null)
            {
              Property prop = inputProps[i].asProperty();
              BFacets propFacets = prop.getFacets();

              //Retrieve property Type
              String propType_str = propFacets.gets("PropType",
                      null);
              if (propType_str != null) {
                type = Integer.
                    parseInt(propType_str);
              }
              int blockID = propFacets.geti("ID", 0);

              boolean itLinked = false;

              if (validateLinks(entity.getLinks(prop), entity))
              itLinked = true;


              //default to an invalid PVID
              if (type == 0) {
                  arrPVIDMatrix[nBlockCount][blockID] = invalidPVID;
                if (itLinked) //Populate link property values it is in link table
                  arrPVIDMatrix[nBlockCount][blockID] = getPVIDFromSource
                      (entity,prop);

              }
            }
          }
    }


           int numStages = arrPVIDMatrix[this.nBlockCount][11];
      int MAX_STAGES = 5;

      this.AddSlateFunctionBlock(nBlockCount, entity.getParent().getName(),
                                 entity.getName(), entity.getType().getTypeName());

      if (numStages > MAX_STAGES) {
        int remainingStages = numStages - MAX_STAGES;
        int NUM_STAGES_PER_ADD_BLOCK = 8;

        // Add blocks number ceil((stages - 5) / 8); e.g. 20 stages leave 15, giving 1 plus 1 for
        // the remainder, so 2 add blocks.
        int nNumOfAddBlocks = (remainingStages) / NUM_STAGES_PER_ADD_BLOCK;
        //if integer division truncated result
        nNumOfAddBlocks += (remainingStages) % NUM_STAGES_PER_ADD_BLOCK == 0 ? 0 : 1;

        if (nNumOfAddBlocks > 0) {
          //allocate one float pvid shared by the add blocks
          nStartPointOrFloatPvid = nStartFloat + nFloatCounter++;
          // One float PVID, kept in column 8, is shared by all the add blocks.
          AddSlatePVID(nStartPointOrFloatPvid, "Float","FB Store",
                       entity.getParent().getName() + ':' +
                       entity.getName() + ":Stages" //slate display
                       , 0, "");

          arrPVIDMatrix[nBlockCount][8] = nStartPointOrFloatPvid;
        } //end if
        // The row advances before the add blocks so they take the rows that follow.
        nBlockCount++; //increment the block counter
        for (int nAddBlock = 0; nAddBlock < nNumOfAddBlocks; nAddBlock++) {
          // Add block k starts at stage 5 + 8k + 1; e.g. the first two start at 6 and 14.
          if (!compileStageDriverAddBlock(entity, MAX_STAGES +
                                     NUM_STAGES_PER_ADD_BLOCK *
                                     nAddBlock + 1,nStartPointOrFloatPvid)) return false;
        } //end for
        // Counted so that CompileSlate includes these rows in the block total.
        nNumOfStageDriverAddBlocks += nNumOfAddBlocks;

        return true;
      } else {
        nBlockCount++; //increment the block counter
      }

      return true;
        }

      // Second pass: only linked inputs on the driver's own row are resolved.
      if (nLinkSize > 0)
    {
          // Loop for finding out the input pvids of the block
          Slot[] props = entity.getSlotsArray();
          int   type = 8;

          for (int i = 0; i < props.length; i++)
          {

            if (props[i] != null)
            {
              Property prop = props[i].asProperty();
              BFacets propFacets = prop.getFacets();

              //Retrieve property Type
              String propType_str = propFacets.gets("PropType",
                      null);
              if (propType_str != null) {
                type = Integer.
                    parseInt(propType_str);
              }
              int blockID = propFacets.geti("ID", 0);

              boolean itLinked = false;

              if (validateLinks(entity.getLinks(prop), entity))
              itLinked = true;


              //default to an invalid PVID
              if (type == 0) {
                  arrPVIDMatrix[nBlockCount][blockID] = invalidPVID;
                if (itLinked) //Populate link property values it is in link table
                  arrPVIDMatrix[nBlockCount][blockID] = getPVIDFromSource
                      (entity,prop);

              }
            }
          }
    }

      //move past this block and its add blocks
      int numStages = arrPVIDMatrix[this.nBlockCount][11];
      // Must produce the same add block count as the first pass, or later rows would shift.
      int numAddBlocks = 0;

      if (numStages > 5) {
        int remainingStages = numStages - 5;

        numAddBlocks = (remainingStages) / 8;
        //if integer division truncated result
        numAddBlocks += (remainingStages) % 8 == 0 ? 0 : 1;
      }

      nBlockCount += numAddBlocks + 1;
      return true;

    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }


    /**
     * Fills one StageDriverAdd row. The driver's boolean slots are numbered from 1; those numbered
     * startIndex to startIndex + 7 go to columns 2 to 9, taking a byte PVID when read by a link.
     * Example with startIndex 6: boolean slot 6 goes to column 2 and slot 13 to column 9. Column 1
     * holds the shared float PVID and column 10 the start stage.
     */
    private final boolean compileStageDriverAddBlock(BComponent entity,int startIndex,int pvidStage)
    {
        try
        {
        int nIndex=0;
        //Set block ID
        String strFBName = "StageDriverAdd";
        //get the function block ID
        arrPVIDMatrix[nBlockCount][nIndex++] = Integer.parseInt(objModelParser.
            getFBID(strFBName
                    , ((IOnlineNetworkInterfaceHandler) objDevice).
                    getFirmwareVersion()
                    , ((ISpyderDownload) objDevice).getFirmwareCheckEnabled()
                      ,objApplication.getControllerModel()));

        //Set the input property PVIDs
        //Assign byte pvids to the byte variables
        final int MAX_STAGED_DRIVER_FB_BYTES  = 8;

        Slot[] props = entity.getSlotsArray();
        int propID = 1;
        int totalProps = props.length;
        int propType = 8;

        for (int nProperty = 0; nProperty < totalProps && propID < startIndex +
             MAX_STAGED_DRIVER_FB_BYTES; nProperty++) {
          if (props[nProperty] == null) {
            continue;
          }
          String propType_str = props[nProperty].getFacets().gets("PropType",
                  null);
          if (propType_str != null) {
            propType = Integer.
                parseInt(propType_str);
          }

          if(propType!=8){
            if (propType == 5) // A boolean Property
            {
              if (propID >= startIndex) {
                boolean linked = mapSourceSlots.containsKey(entity.getSlotPathOrd() + "." + props[nProperty].getName());
                arrPVIDMatrix[nBlockCount][propID - startIndex + 2] = invalidPVID;
                if (linked) {
                  arrPVIDMatrix[nBlockCount][propID - startIndex + 2] = nStartByte + nByteCounter++;
                  addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + props[nProperty].getName(),
                  arrPVIDMatrix[nBlockCount][propID - startIndex + 2]);
                  ((BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][propID - startIndex + 2], props[nProperty], tx);
                } else if (propType == 5) {
                  ((BHoneywellComponent) entity).clearPVID(props[nProperty], tx);
                }

              }
              propID++;
            }
          }

        }

        //set integer param value :
        arrPVIDMatrix[nBlockCount][10] = startIndex;

        //set PVID for float param
        arrPVIDMatrix[nBlockCount][1] = pvidStage;

        //add the block to slate
       this.AddSlateFunctionBlock(nBlockCount, entity.getParent().getName(),
                                  entity.getName()+"_"+"ADD", entity.getType().getTypeName());
       nBlockCount++; //increment the block counter
       return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

    }

    /**
     * Compiles an Encode block.
     * @param entity BComponent
     * @param boolLinkCompilation boolean
     * @return boolean
     */

    private final boolean compileEncodeBlock(BComponent entity,
                                                  boolean boolLinkCompilation) {
    // Compiles an Encode block. The first pass sets the block ID and gives OUTPUT and FIRE, in
    // columns 8 and 9, an NVRAM, byte or float PVID by property type, link and user-defined flag.
    // The second pass resolves inEnum and Disable from their sources, turns each group of three
    // values into one flash constant in columns 3 to 7, loads the configuration values and
    // registers the block.
    try{


      String strFBName = trimSpaces(entity.toString());
      int nIndex = 0;
      int propertyType = 8;
      String NVRAMSlots[] = {
          "OUTPUT", "FIRE"}
      ;

      String linksPropertyArray[] = {
          "inEnum", "Disable"}
      ;

      // Five groups of three; group g goes to column 3 + g.
      String out_prts[][] = {
          {
          "in1", "in2", "in3"
          }
          , {
          "in4", "in5", "in6"
          }
          , {
          "in7", "in8", "in9"
          }
          , {
          "out1", "out2", "out3"
          }
          , {
          "out4", "out5", "out6"
      }
      };

      BLink[] links = entity.getLinks();
      int nLinkSize = links.length;
      BLink arrActualLinks[] = new BLink[nLinkSize];
      if(objApplicationManager ==null)
      {
          objApplicationManager = getApplicationManager();

      }
      if (nLinkSize != 0) {
        nLinkSize = 0;
        for (int nLink = 0; nLink < links.length; nLink++) {
          //keep only the links with an actual source component
          BComponent targetComp = objApplicationManager.
              getActualSourceComponent(links[nLink], entity,
                                       links[nLink].getTargetSlotName());
          if (targetComp != null) {
            arrActualLinks[nLinkSize++] = links[nLink];
          }
        }

      }

      if (!boolLinkCompilation) {
          //get the function block ID
        arrPVIDMatrix[nBlockCount][nIndex++] = Integer.parseInt(objModelParser.
            getFBID(strFBName
                    , ((IOnlineNetworkInterfaceHandler) objDevice).
                    getFirmwareVersion()
                    , ((ISpyderDownload) objDevice).getFirmwareCheckEnabled()
                    , objApplication.getControllerModel()));

        //Set the PVIDs of the stored properties
        propertyType = 8;
        // i is the matrix column and j the slot position in NVRAMSlots.
        for (int i = 8, j = 0; i <= 9; i++, j++) {

          Property prop = entity.getSlot(NVRAMSlots[j]).asProperty();

          String propType_str = prop.getFacets().gets("PropType",
                  null);
          if (propType_str != null) {
            propertyType = Integer.
                parseInt(propType_str);
          }

          if (propertyType != 8) {
            arrPVIDMatrix[nBlockCount][i] = invalidPVID;

            boolean linked = mapSourceSlots.containsKey(entity.getSlotPathOrd() + "." + prop.getName());
            boolean userDefined = Flags.isUserDefined2(entity, prop);
            boolean propTypeString = false;
            boolean propTypeMultiState = false;
            boolean propTypeBoolean = false;
            propTypeString = propertyType == 6;
            propTypeMultiState = propertyType == 4;
            propTypeBoolean = propertyType == 5;

            // && binds tighter than ||, so a string slot, or a user-defined multistate or boolean
            // slot, is stored in NVRAM.
            if (propTypeString || propTypeMultiState && userDefined || propTypeBoolean && userDefined){

              /* this is for NVRAM variables*/
              AddSlatePVID( nStartNVRAM + nNVRAMCounter,
                    "Float NVRAM", "FB Store",
                    entity.getParent().getName() + ':' +entity.getName(),
                    0, ""); // empty comments
              arrPVIDMatrix[nBlockCount][i] = nStartNVRAM + nNVRAMCounter
                  ;
              objControlNVRAMStore.setValue(nNVRAMCounter++,
                                            BFloat.DEFAULT);

              addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
              arrPVIDMatrix[nBlockCount][i]);
              ( (BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][i], prop, tx);
            } else if (propertyType == 5 && linked) // boolean
            {
              AddSlatePVID( nStartByte + nByteCounter,
                    "Byte", "FB Store",
                    entity.getParent().getName() + ':' +entity.getName(),
                    0, ""); // empty comments

              arrPVIDMatrix[nBlockCount][i] = nStartByte + nByteCounter++;
              addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
              arrPVIDMatrix[nBlockCount][i]);
              ( (BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][i], prop, tx);
            } else if (propertyType == 4 && linked){
              AddSlatePVID( nStartFloat + nFloatCounter,
                    "Float", "FB Store",
                    entity.getParent().getName() + ':' +entity.getName(),
                    0, ""); // empty comments
              arrPVIDMatrix[nBlockCount][i] = nStartFloat + nFloatCounter++;

              addPVIDToMap(entity.getNavOrd().relativizeToSession().toString() + '/' + prop.getName(),
              arrPVIDMatrix[nBlockCount][i]);
              ( (BHoneywellComponent) entity).setPVID(arrPVIDMatrix[nBlockCount][i], prop, tx);
            }
            else {
              //clear the PVID when the property is not a link source
              ( (BHoneywellComponent) entity).clearPVID(prop, tx);
            }
          }
        }

      } else {
		   // If link count is nonzero then compile the linked pvids
		   // of the property slots else retain the default pvids.

        if (nLinkSize > 0) {
          int blockID;
          boolean linked = false;
          for (int i = 0; i < linksPropertyArray.length; i++) {
            Slot prop1 = entity.getSlot(linksPropertyArray[i]);
            BFacets propFacets = prop1.getFacets();
            blockID = propFacets.geti("ID", 0);
            linked = false;
            if (validateLinks(entity.getLinks(prop1), entity))
              linked = true;

            arrPVIDMatrix[nBlockCount][blockID] = invalidPVID;
            if (linked)
            arrPVIDMatrix[nBlockCount][blockID] = getPVIDFromSource(entity,prop1);
          }
        }

        int link_index[] = new int[3];

        //-------Process each group of three parameters of out_prts array
        nIndex = 3;
        for (int i = 0; i < out_prts.length; i++) {
          for (int l = 0; l < out_prts[i].length; l++) {
            entity.getSlotFacets(entity.getSlot(out_prts[i][l])); //get the block property
            //Get the propert value
            link_index[l] = (int) ((BStatusNumeric) entity.get(out_prts[i][l])).
                getValue();

          }

          //-----reuse the PVID of an already stored constant with this value
          //or allocate a new constant PVID
          Float key = new Float(BEncode.getParamValue(link_index[0],
                                                      link_index[1],
                                                      link_index[2]));

          // Equal encoded values share one flash PVID through getParamValue.
          int lIndex = getParamValue(key, nStartFlash + nFlashCounter);

          if (-1 == lIndex) {
            //Not found in already stored list create a key
            AddSlatePVID(  nStartFlash + nFlashCounter,
                    "Float Constant", "Constant",
                    entity.getParent().getName() + ':' +entity.getName(),
                    key, ""); // empty comments
            arrPVIDMatrix[nBlockCount][nIndex] = nStartFlash + nFlashCounter++;
            arrConstants[nConstantsCount++] = key;
          } else {
            arrPVIDMatrix[nBlockCount][nIndex] = lIndex;
          }
          nIndex++;

        }

        //Get the block config class details
        String strFBClassName = entity.toString();
        try {
          int nIndexOfSpaces = 0;
          int spaceIndex = 0;
          while (spaceIndex != -1) {
            StringBuffer sb = new StringBuffer(strFBClassName);
            spaceIndex = strFBClassName.indexOf(' ', nIndexOfSpaces);
            if (spaceIndex != -1)
              strFBClassName = sb.deleteCharAt(spaceIndex).toString();
            nIndexOfSpaces = spaceIndex + 1;
            //the config class lookup uses the block name without spaces
          }

        } catch (Exception ex1) {
          ex1.printStackTrace();
        }
        strFBClassName = objModelParser.
            getFBClassDetails(objApplication.getControllerModel(),
                              strFBClassName, "configParameter");
        String strModuleName = strFBClassName.substring(0, strFBClassName.indexOf("."));
        String strClassName = strFBClassName.substring(strFBClassName.indexOf(".") +
                                                1, strFBClassName.length());

        try {
          Class clsCurrent = Sys.loadClass(strModuleName,
                                           strClassName);
          objBlockConfig = (IFunctionBlockConfig) clsCurrent.newInstance();
        } catch (Exception ex1) {
          ex1.printStackTrace();
        }
        Short classPointer = new Short(objBlockConfig.getConfig1((BHoneywellComponent)entity));

        arrPVIDMatrix[nBlockCount][10] = classPointer.intValue();
        classPointer = new Short(objBlockConfig.getConfig2((BHoneywellComponent)entity));
        arrPVIDMatrix[nBlockCount][11] = classPointer.intValue();
        classPointer = new Short(objBlockConfig.getConfig3((BHoneywellComponent)entity));
        arrPVIDMatrix[nBlockCount][12] = classPointer.intValue();
        this.AddSlateFunctionBlock(nBlockCount, entity.getParent().getName(),
                                   entity.getName(),entity.getType().getTypeName());

      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }

      // Reached after either pass, so the row advances once per pass; a failure returns before it.
      nBlockCount++;
      return true;

  }

    /**
     *
     * @param modulatingInput BModulatingInput
     * @param type String
     * @return int
     * This function returns the unit id index for the limits of the input.
     * Counter and pulse meter inputs return 0.
     */

    public int fillAIRawUnits(
        BModulatingInput modulatingInput,
        String type,String validRange,boolean linkInputToFB
        )
    {

      // Returns the unit configuration index describing the counts range of a modulating input;
      // counters and pulse meters get 0. Throws once nUnitConfigIndex exceeds the start plus
      // capacity. The third argument is passed on as the physical quantity used for unit
      // conversion.
      int unitIndex = 0;
      float [] limit=null;
      if (arrSensorName == null)
        arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
      if (nUnitConfigIndex >
          (nStartUnitIndex + nMaxUnits)) {
        throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                              "UnitsLimitReached");
      }
      if ((!type.equalsIgnoreCase("CustomResistive")) &&(!type.equalsIgnoreCase("CustomVoltage")))
     {
       //to get the raw limits
       if(!BUtilityClass.isCounter(type) && !BUtilityClass.isPulseMeter(type))
      {
        //to get the limit for any blockType other than Counter or PulseMeter
        limit = getLimitsForStandardSensors(modulatingInput,type,validRange);
        // The four limits are the counts for the range low and high and for the sensor low and
        // high.
        unitIndex = getUnitIdIndex(limit[0],limit[1],limit[2],limit[3]);
      }
      }else{
        limit = getLimitsForCustomSensors(modulatingInput,type,validRange);
        unitIndex=getUnitIdIndex(limit[0],limit[1],limit[2],limit[3]);

      }
      return unitIndex;
    }


    private final int fillAIType(BModulatingInput objModulatingInput,
                                 String sensorType,
                                 String physicalQuantity,
                                 boolean bLoading)
    {
        // Finds or creates the scalar data type entry for a modulating input from its unit's
        // resolution and base type, and returns its index. A matching entry is reused, a free
        // entry is reused when earlier ones were released, and otherwise the next fresh index is
        // taken. Throws when the unit or scalar limits are reached.
        if(nUnitConfigIndex > (nStartUnitIndex+ nMaxUnits))
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                                  "UnitsLimitReached");

        // Sensor names are loaded on first use
        if (arrSensorName == null)
        {
            arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
        }

        int nBaseType;
        try
        {
            float[] fLimits = new float[4];

            if (sensorType.equalsIgnoreCase("CustomResistive")
                || sensorType.equalsIgnoreCase("CustomVoltage"))
            {
                fLimits[0] = ((BFloat) objModulatingInput.get("OutputLow")).getFloat();
                fLimits[1] = ((BFloat) objModulatingInput.get("OutputHigh")).getFloat();
            }
            else
            {
                fLimits[0] = ((BFloat) objModulatingInput.get("OutputLow")).getFloat();
                fLimits[1] = ((BFloat) objModulatingInput.get("OutputHigh")).getFloat();
            }

            fLimits[2] = ((BFloat) objModulatingInput.get("SensorLow")).getFloat();
            fLimits[3] = ((BFloat) objModulatingInput.get("SensorHigh")).getFloat();
            // Swaps without a temporary so low is below high; e.g. low 50 and high 10 become 60
            // and 10, then 50 as high, ending as 10 and 50.
            if (fLimits[3] < fLimits[2])
            {
                fLimits[3] = fLimits[3] + fLimits[2];
                fLimits[2] = fLimits[3] - fLimits[2];
                fLimits[3] = fLimits[3] - fLimits[2];
            }

            int nIndex = getUnitIdIndex(fLimits[0],
                                        fLimits[1],
                                        fLimits[2],
                                        fLimits[3]);

            if(nScalarIndex >= (nStartScalarIndex+ nMaxScalar))
                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                                      "ScalarDataTypeLimitReached");

            //Create the Scalar Data Type Config from the Input Modulating point
            ScalarDataTypeConfiguration objScalarDataTypeConfig = new ScalarDataTypeConfiguration();

            // The unit is looked up by name inside the category of the same name.
            Units objUnits = spyderUnits.getCategoryByUnitName(physicalQuantity).
                getUnitByName(physicalQuantity);

            String scaling =String.valueOf(objUnits.getRes());
            String sBaseType = objUnits.getType();
            // Base type names map to codes: F32 to 0, U16 to 1, S16 to 2, unsigned bytes and E8 to
            // 3, signed bytes to 4, UBIT names to 5, and anything else stays 255.
            nBaseType = 255;

            if (sBaseType.equalsIgnoreCase("F32"))
            {
                nBaseType = 0;
            }
            if (sBaseType.equalsIgnoreCase("U16") || sBaseType.equalsIgnoreCase("UInt16"))
            {
                nBaseType = 1;
            }
            if (sBaseType.equalsIgnoreCase("SInt16") || sBaseType.equalsIgnoreCase("S16"))
            {
                nBaseType = 2;
            }
            if (sBaseType.equalsIgnoreCase("SB") || sBaseType.equalsIgnoreCase("SByte") || sBaseType.equalsIgnoreCase("S8"))
            {
                nBaseType = 4;
            }
            if (sBaseType.equalsIgnoreCase("UB") || sBaseType.equalsIgnoreCase("UByte") || sBaseType.equalsIgnoreCase("U8")||sBaseType.equalsIgnoreCase("E8"))
            {
                nBaseType = 3;
            }
            if (sBaseType.startsWith("UBIT")||sBaseType.startsWith("ubit"))
            {
                nBaseType = 5;
            }

            objScalarDataTypeConfig.setScaling(Float.parseFloat(scaling));
            objScalarDataTypeConfig.setBasetype(Float.parseFloat(Integer.toString(nBaseType)));
            objScalarDataTypeConfig.setUnits(nIndex);

            // An entry with equal base type, scaling and units is reused, so two inputs with the
            // same unit and limits share one index.
            for (int i = nStartScalarIndex; i < nScalarIndex; i++)
            {
                ScalarDataTypeConfiguration objScalarDataTypeConfigTemp = (ScalarDataTypeConfiguration)
                    objScalarDataTypeConfigStore.getDataItem(i);

                if (objScalarDataTypeConfigTemp != null)
                {
                    if ((objScalarDataTypeConfigTemp.getBasetype() == objScalarDataTypeConfig.getBasetype())
                        && (objScalarDataTypeConfigTemp.getScaling() == objScalarDataTypeConfig.getScaling())
                        && (objScalarDataTypeConfigTemp.getUnits() == objScalarDataTypeConfig.getUnits()))
                    {
                        return i;
                    }
                }
            }

            // When fresh indexes run ahead of used entries, the first empty entry from 1 upward is
            // taken and its index returned.
            if (nScalarIndex > nUsedInScalar)
            {
                int nUnusedSlotIndex = -1;
                for (int i = 0; i < nScalarIndex; i++)
                {
                    ScalarDataTypeConfiguration objScalarDataTypeConfigTemp =
                        (ScalarDataTypeConfiguration) objScalarDataTypeConfigStore.
                        getDataItem(i + 1);
                    if (objScalarDataTypeConfigTemp == null)
                    {
                        nUnusedSlotIndex = i;
                        break;
                    }
                }

                if (nUnusedSlotIndex != -1)
                {
                    objScalarDataTypeConfigStore.addData(objScalarDataTypeConfig);
                    nUsedInScalar++;
                    return nUnusedSlotIndex + 1;
                }
            }

            objScalarDataTypeConfigStore.setScalarDataTypeConfig(nScalarIndex, objScalarDataTypeConfig);
            nUsedInScalar++;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
        // A fresh index is returned and advanced after use.
        return nScalarIndex++;
    }

    /**
     * Returns the row offset of a sensor type's linearization table, adding the type on first use
     * after the table with the highest offset. Example: with type A at offset 0 and 12 rows, a new
     * type B gets offset 12 and index 1. The first type gets offset 0 and index 0. Returns -1 on
     * any exception.
     */
    private final int getLinearizationIndex(String sensorType)
    {
        try
        {
            // Local count of existing entries, which becomes the new entry's nIndex; it hides the
            // field of the same name.
            int nLinearizationIndex = 0;
            Iterator value;
            if (mapLinearization.size() > 0)
            {
                if ( (mapLinearization.containsKey(sensorType)) == true)
                {
                    objLinMapValue = (Linearization) mapLinearization.get(sensorType);
                    return objLinMapValue.nOffset;
                }
                else
                {

                    value = mapLinearization.values().iterator();
                    objLinMapValue = new Linearization();

                    int nMaxOffset = -1;
                    Linearization objLinMapValueMax = new Linearization();
                    objLinMapValueMax.nCount = 0;
                    objLinMapValueMax.nIndex = nLinearizationIndex;
                    objLinMapValueMax.nOffset = 0;

                    // The new table goes after the table with the highest offset
                    while (value.hasNext())
                    {
                        objLinMapValue = (Linearization) value.next();
                        nLinearizationIndex++;

                        if (objLinMapValue.nOffset > nMaxOffset)
                        {
                            objLinMapValueMax = objLinMapValue;
                            nMaxOffset = objLinMapValue.nOffset;
                        }

                    }

                    objLinMapValue = new Linearization();
                    objLinMapValue.nOffset = objLinMapValueMax.nOffset + objLinMapValueMax.nCount;
                    objLinMapValue.nCount = spyderUnits.getLinearizationTableData(sensorType).length;
                    objLinMapValue.nIndex = nLinearizationIndex;
                    mapLinearization.put(sensorType, objLinMapValue);
                    return objLinMapValue.nOffset;
                }
            }
            else
            {
                objLinMapValue = new Linearization();
                // A new Linearization has zero fields, so the first table starts at offset 0.
                objLinMapValue.nOffset = objLinMapValue.nOffset + objLinMapValue.nCount;
                objLinMapValue.nCount = spyderUnits.getLinearizationTableData(sensorType).length;
                objLinMapValue.nIndex = nLinearizationIndex;
                mapLinearization.put(sensorType, objLinMapValue);
                return objLinMapValue.nOffset;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Sensor types with built-in linearization, compared without regard to case.
     */
    private final boolean hasLinearizationData(String sensorType)
    {
        if (sensorType.equalsIgnoreCase("Kntc20") ||
            sensorType.equalsIgnoreCase("Pt1000") ||
            sensorType.equalsIgnoreCase("CustomResistive") ||
            sensorType.equalsIgnoreCase("Kntc20_TR20_Series"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns counts limits for a standard sensor: entries 0 and 1 bound the measuring range,
     * entries 2 and 3 the valid sensor range. Five listed types derive their range from InputLow
     * and InputHigh, the others from the sensor unit's low and high. With InvalidType 0 the sensor
     * limits are turned into counts; otherwise the table's first and last rows are used. Entries
     * left unset by an exception are 0.
     */
    private final float[] getLimitsForStandardSensors(BModulatingInput objModulatingInput,
        String sensorType,
        String physicalQuantity)
    {
        float nCountsLow;
        float nCountsHigh;

        float[] sensorLimits = new float[4];
        try
        {
            float sensorLow = ((BFloat)objModulatingInput.get("SensorLow")).getFloat();
            float sensorHigh = ((BFloat)objModulatingInput.get("SensorHigh")).getFloat();
            float outputLow = ( (BFloat) objModulatingInput.get("OutputLow")).getFloat();
            float outputHigh = ( (BFloat) objModulatingInput.get("OutputHigh")).getFloat();
            float inputLow = ( (BFloat) objModulatingInput.get("InputLow")).getFloat();
            float inputHigh = ( (BFloat) objModulatingInput.get("InputHigh")).getFloat();
            
            LinearizationData[] arrLinizationData = spyderUnits.getLinearizationTableData(sensorType);
            int nTableSize = arrLinizationData.length;

            if (sensorType.equalsIgnoreCase("C7400A")
                || sensorType.equalsIgnoreCase("C7632A")
                || sensorType.equalsIgnoreCase("C7632B")
                || sensorType.equalsIgnoreCase("C7600B")
                || sensorType.equalsIgnoreCase("H7655A"))
            {
                nCountsLow = getCountsOutValues(arrLinizationData, inputLow);
                nCountsHigh = getCountsOutValues(arrLinizationData, inputHigh);
            }
            else
            {   
                SensorUnits objSensorUnits = spyderUnits.getSensorUnit(sensorType);
                nCountsLow = getCountsOutValues(arrLinizationData, objSensorUnits.getLow());
                nCountsHigh = getCountsOutValues(arrLinizationData, objSensorUnits.getHigh());
            }
            
            sensorLimits[0] = nCountsLow; 
            sensorLimits[1] = nCountsHigh;

            if (((BInteger) objModulatingInput.get("InvalidType")).getInt() == 0)
            {
                if (sensorType.equalsIgnoreCase("C7400A")
                    || sensorType.equalsIgnoreCase("C7632A")
                    || sensorType.equalsIgnoreCase("C7632B")
                    || sensorType.equalsIgnoreCase("C7600B") 
                    || sensorType.equalsIgnoreCase("H7655A"))
                {
                    // Inverts the linear map from input to output; e.g. input 0 to 10 mapped to
                    // output 0 to 100 gives slope 10 and intercept 0, so sensor limits 20 and 80
                    // become inputs 2 and 8.
                    float fSlope = (outputHigh - outputLow) / (inputHigh - inputLow);
                    float fYIntercept = outputLow - (fSlope * inputLow);
                    float fInputLow = (sensorLow - fYIntercept) / fSlope;
                    float fInputHigh = (sensorHigh - fYIntercept) / fSlope;

                    nCountsLow = getCountsOutValues(arrLinizationData, fInputLow);
                    nCountsHigh = getCountsOutValues(arrLinizationData, fInputHigh);
                }
                else
                {
                    String category = BIOComponent.objMIInfo.getSensorProperty(sensorType, "DataType");
                    BUnit sensorUnits = BUtilityClass.getUnit(category);
                    BUnit objUnit = BUtilityClass.getUnit(physicalQuantity);

                    // The sensor limits are converted from the point's unit into the sensor's data
                    // type unit before the table lookup.
                    sensorLow = (float)objUnit.convertTo(sensorUnits, sensorLow);
                    sensorHigh= (float)objUnit.convertTo(sensorUnits, sensorHigh);

                    nCountsLow = getCountsOutValues(arrLinizationData, sensorLow);
                    nCountsHigh = getCountsOutValues(arrLinizationData, sensorHigh);
                }

                //Swap so that the low limit is below the high limit
                if (nCountsLow > nCountsHigh)
                {
                    // Swap example: 900 and 300 become 1200 and 900, then 300 as low, leaving 300
                    // and 900.
                    nCountsLow = nCountsLow + nCountsHigh;
                    nCountsHigh = nCountsLow - nCountsHigh;
                    nCountsLow = nCountsLow - nCountsHigh;
                }

                sensorLimits[2] = nCountsLow;
                sensorLimits[3] = nCountsHigh;
            }
            else
            {
                sensorLimits[2] = arrLinizationData[0].getCountsOut();
                sensorLimits[3] = arrLinizationData[nTableSize - 1].getCountsOut();

                //Swap so that the low limit is below the high limit
                if (sensorLimits[2] > sensorLimits[3])
                {
                    sensorLimits[2] = sensorLimits[2] + sensorLimits[3];
                    sensorLimits[3] = sensorLimits[2] - sensorLimits[3];
                    sensorLimits[2] = sensorLimits[2] - sensorLimits[3];
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return sensorLimits;

    }

    /**
     * Returns the counts-out limits for custom sensors:
     * [input low, input high, sensor low, sensor high]
     */
    private final float[] getLimitsForCustomSensors(BModulatingInput objModulatingInput, String categoryName , String unitName )
    {
        float fCountsOutLow = 0;
        float fCountsOutHigh = 0;
        float[] sensorLimits = new float[4];

        try
        {
            float fInputLow = (( BFloat) objModulatingInput.get("InputLow")).getFloat( );
            float fInputHigh = (( BFloat) objModulatingInput.get("InputHigh")).getFloat( );
            float fOutputLow = ( (BFloat) objModulatingInput.get("OutputLow")).getFloat();
            float fOutputHigh = ( (BFloat) objModulatingInput.get("OutputHigh")).getFloat();

            float nSensorLow = ( (BFloat) objModulatingInput.get("SensorLow")).getFloat();
            float nSensorHigh = ( (BFloat) objModulatingInput.get("SensorHigh")).getFloat();

            LinearizationData[] arrLinizationData = spyderUnits.getLinearizationTableData(categoryName);
            int nTableSize = arrLinizationData.length;

            if(categoryName.equalsIgnoreCase("CustomResistive"))
            {
                //Input range of custom resistive sensors is scaled down by 1000
                fInputLow /= 1000;
                fInputHigh /= 1000;
            }
            
            fCountsOutLow = getCountsOutValues(arrLinizationData, fInputLow);
            fCountsOutHigh = getCountsOutValues(arrLinizationData, fInputHigh);

            sensorLimits[0] = fCountsOutLow;
            sensorLimits[1] = fCountsOutHigh;

            if (((BInteger) objModulatingInput.get("InvalidType")).getInt() == 0)
            {
                if(arrSensorName.contains(categoryName))
                {   
                    float fSlope = (fOutputHigh - fOutputLow) / (fInputHigh - fInputLow);
                    float fYIntercept = fOutputLow - (fSlope * fInputLow);
                    float fInputLowTemp = (nSensorLow - fYIntercept) / fSlope;
                    float fInputHighTemp = (nSensorHigh - fYIntercept) / fSlope;

                    fCountsOutLow = getCountsOutValues(arrLinizationData, fInputLowTemp);
                    fCountsOutHigh = getCountsOutValues(arrLinizationData, fInputHighTemp);

                    //Swap so that the low limit is below the high limit
                    if (fCountsOutLow > fCountsOutHigh)
                    {
                        fCountsOutLow = fCountsOutLow + fCountsOutHigh;
                        fCountsOutHigh = fCountsOutLow - fCountsOutHigh;
                        fCountsOutLow = fCountsOutLow - fCountsOutHigh;
                    }

                    sensorLimits[2] = fCountsOutLow;
                    sensorLimits[3] = fCountsOutHigh;
                }

            }
            else
            {
                sensorLimits[2] = arrLinizationData[0].getCountsOut();
                sensorLimits[3] = arrLinizationData[nTableSize - 1].getCountsOut();

                //Swap so that the low limit is below the high limit
                if (sensorLimits[2] > sensorLimits[3])
                {
                    sensorLimits[2] = sensorLimits[2] + sensorLimits[3];
                    sensorLimits[3] = sensorLimits[2] - sensorLimits[3];
                    sensorLimits[2] = sensorLimits[2] - sensorLimits[3];
                }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return sensorLimits;
    }
   
    /**
     * Interpolates counts for a value in the first table segment that brackets it, in either
     * direction. Example: rows (10, 100) and (20, 300) give slope 20 and intercept -100, so 15
     * maps to 200 counts. The table needs at least two rows; a null table gives 0.
     */
    private final float getCountsOutValues(LinearizationData[] arrLinearizationData, float actualValue)
    {
        float fCountsOut = 0;

        float fActLowBaja = 0;
        float fActHighBaja = 0;
        float fCountsOutLow = 0;
        float fCountsOutHigh = 0;

        if (null != arrLinearizationData)
        {
            float fLowest = arrLinearizationData[0].getActualValue();
            float fHighest = arrLinearizationData[1].getActualValue();

            // Find the table segment that holds the value and interpolate linearly in it
            for (int i = 0; i < (arrLinearizationData.length - 1); i++)
            {
                float actLowarrayVal = arrLinearizationData[i].getActualValue();
                float actHigharrayVal = arrLinearizationData[i + 1].getActualValue();

                if (((actualValue >= actLowarrayVal) && (actualValue <= actHigharrayVal)) ||
                    ((actualValue <= actLowarrayVal) && (actualValue >= actHigharrayVal)))
                {
                    fActLowBaja = actLowarrayVal;
                    fActHighBaja = actHigharrayVal;

                    fCountsOutLow = arrLinearizationData[i].getCountsOut();
                    fCountsOutHigh = arrLinearizationData[i + 1].getCountsOut();
                    break;
                }
            }

            float fSlope = (fCountsOutHigh - fCountsOutLow) / (fActHighBaja - fActLowBaja);
            float fYIntercept = fCountsOutLow - (fSlope * fActLowBaja);

            fCountsOut = (fSlope * actualValue) + fYIntercept;
        }

        return fCountsOut;
    }

    /**
     * Configures one analog input slot at nLocalIndex from either a modulating input or a binary
     * input wired to an analog terminal. Both paths give the point PVID nStartAnalogInput +
     * nLocalIndex, record it under "parent/out" and add a Modulating Input PVID record. The
     * configuration is then stored and nAnalogInputCounter raised. Exceptions are rethrown
     * unchecked.
     */
    private final void configureAnalogInput(BModulatingInput objModulatingInput, int nLocalIndex, BBinaryInput objBinaryInput)
    {
        AnalogInputConfiguration objAnalogInputConfiguration = null;
        AnalogInputMode objAnalogInputMode = null;

        String xmlName = this.objModelInfo.getFixedIoXMLName();
        String optionName = "DontSensorCalibrate";
        String terminal = "Terminal";
        String attibute = "PinNo";

        try
        {
            objAnalogInputConfiguration = new AnalogInputConfiguration();

            if (null != objModulatingInput)
            {
                new BAXUtil(xmlName).getAbsAttributeFromXml(optionName, terminal, attibute);
                BInputPoint objInputPoint = (BInputPoint) objModulatingInput.getParent();
                String physicalQuantity;
                String sensorType = objModulatingInput.getSensorName();
                String dataType_Ser = objModulatingInput.getDataType(getLexicon());
                physicalQuantity = dataType_Ser;

                // BACnet unit number of the point's unit, copied as tool units unless it is -1.
                float fBacNetUnitType = spyderUnits.getCategoryByUnitName(physicalQuantity).
                    getUnitByName(physicalQuantity).getBacnet();

                String aiName = objModulatingInput.getParent().getName();

                // Unit and scalar entries are made before the configuration is stored, so a limit
                // exception leaves this slot unconfigured.
                int nRawUnits = fillAIRawUnits(objModulatingInput,sensorType,physicalQuantity,true);

                objAnalogInputConfiguration.setRawUnits(nRawUnits);

                int nScalarTypeIndex = fillAIType(objModulatingInput,sensorType,physicalQuantity,true);

                objAnalogInputConfiguration.setIDatatype(nScalarTypeIndex);

                hasLinearizationData(sensorType);

                if(-1 != fBacNetUnitType)
                    objAnalogInputConfiguration.setToolUnits(fBacNetUnitType);

                objAnalogInputConfiguration.setAiName(aiName);

                String parentRelativePath =
                    ((BComponent) objModulatingInput.getParent()).getNavOrd().relativizeToSession().toString();
                String strKey;
                strKey = parentRelativePath + '/'+"out";
                // The key uses the parent point's path, matching the lookup in getPVIDFromAI.
                addPVIDToMap(strKey,nStartAnalogInput + nLocalIndex);
                
                String strBlockUUID="";
                if(objModulatingInput.getParent().get("blockUUID")!=null){
                    strBlockUUID = objModulatingInput.getParent().get("blockUUID").toString();
                }
                String strMappingRes = GetBindingMRfromBlockUUID(strBlockUUID);

                AddSlatePVID(nStartAnalogInput + nLocalIndex, "Float", "Modulating Input",
                        objModulatingInput.getParent().getParent().getName()+':'+objModulatingInput.getParent().getName(), 0, strMappingRes);
                
                objInputPoint.setPVID(nStartAnalogInput + nLocalIndex, tx);
            }
            else if (null != objBinaryInput)
            {
                /*
                 * The input terminal is a binary input. Configure its Scalar Data Type
                 * and the Analog Input Configuration properties.
                 */
                int nAnalogValue = -1;
                int nBinaryUnitType = -1;
                // The raw unit entry is the same for both states; the binary unit entry runs 1 to
                // 0 when InputState is true and 0 to 1 otherwise.
                if (((BBoolean) objBinaryInput.get("InputState")).getBoolean())
                {
                    nAnalogValue = getUnitIdIndex(1630, 1630.001f, 0, 4095);
                    nBinaryUnitType = getUnitIdIndex(1f,0f,0,1);
                }
                else
                {
                    nAnalogValue = getUnitIdIndex(1630, 1630.001f, 0, 4095);
                    nBinaryUnitType = getUnitIdIndex(0f,1f,0,1);
                }

                //Create the Scalar Data Type Config from the Input Binary point
                //Add a Scalar Data Type for the Binary Input if it does not already exist
                BInputPoint objInputPoint = (BInputPoint) objBinaryInput.getParent();
                ScalarDataTypeConfiguration objScalarDataTypeConfig = new ScalarDataTypeConfiguration();
                objScalarDataTypeConfig.setScaling(1);
                objScalarDataTypeConfig.setBasetype(0f);
                objScalarDataTypeConfig.setUnits(nBinaryUnitType);
                if(nScalarIndex >= (nStartScalarIndex+ nMaxScalar))
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),
                                                          "ScalarDataTypeLimitReached");

                boolean bDuplicate = false;
                int nBinaryDataTypeIndex = nScalarIndex ;

                // An identical scalar entry is reused; otherwise the next fresh index is taken
                // below.
                for (int i = nStartScalarIndex; i < nScalarIndex; i++)
                {
                    ScalarDataTypeConfiguration objScalarDataTypeConfigTemp = (ScalarDataTypeConfiguration)
                        objScalarDataTypeConfigStore.getDataItem(i);

                    if (objScalarDataTypeConfigTemp != null)
                    {
                        if ((objScalarDataTypeConfigTemp.getBasetype() == objScalarDataTypeConfig.getBasetype())
                            && (objScalarDataTypeConfigTemp.getScaling() == objScalarDataTypeConfig.getScaling())
                            && (objScalarDataTypeConfigTemp.getUnits() == objScalarDataTypeConfig.getUnits()))
                        {
                            nBinaryDataTypeIndex = i;
                            bDuplicate = true;
                            break;
                        }
                    }
                }

                if(!bDuplicate)
                {
                    objScalarDataTypeConfigStore.setScalarDataTypeConfig(nScalarIndex,objScalarDataTypeConfig);
                    nUsedInScalar++;nBinaryDataTypeIndex = nScalarIndex++;
                }

                int nLinIndex  = 255;
                String aiName = objBinaryInput.getParent().getName();

                objAnalogInputConfiguration.setRawUnits(nAnalogValue);
                objAnalogInputConfiguration.setIDatatype(nBinaryDataTypeIndex);

                // Binary inputs use linearization index 255, tool units 255 and analog input mode
                // 1.
                objAnalogInputConfiguration.setLinIndex(nLinIndex);
                objAnalogInputConfiguration.setAiName(aiName);

                objAnalogInputConfiguration.setToolUnits(new Float("255"));

                objAnalogInputMode = new AnalogInputMode();
                objAnalogInputMode.setAiMode(BDynamicEnum.make(BDynamicEnum.make(1)));

                objAnalogInputModeStore.setAnalogInputMode(nLocalIndex, objAnalogInputMode);

                String parentRelativePath =
                    ((BComponent) objBinaryInput.getParent()).getNavOrd().relativizeToSession().toString();
                String strKey;
                strKey = parentRelativePath + '/'+"out";
                addPVIDToMap(strKey,nStartAnalogInput + nLocalIndex);
                
                String strBlockUUID="";
                if(objBinaryInput.getParent().get("blockUUID")!=null){
                    strBlockUUID = objBinaryInput.getParent().get("blockUUID").toString();
                }

                AddSlatePVID(nStartAnalogInput + nLocalIndex, "Float", "Modulating Input",
                        objBinaryInput.getParent().getParent().getName()+':'+objBinaryInput.getParent().getName(), 0, GetBindingMRfromBlockUUID(strBlockUUID));
                objInputPoint.setPVID(nStartAnalogInput + nLocalIndex, tx);
            }
            // If both inputs are null, an empty configuration is stored at this index.
            objAnalogInputConfigurationStore.setAnalogInputConfiguration(nLocalIndex, objAnalogInputConfiguration);
            if(nAnalogInputCounter < (nLocalIndex+1))
            {
                nAnalogInputCounter = nLocalIndex+1;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
    }

    /**
     * Configures a digital input and assigns its PVID.
     */
    private final void configureDigitalInput(BBinaryInput objBinaryInput, int nDiIndex,
                                             BModulatingInput objModulatingInput) {
        // Configures one digital input and picks its PVID. On micro models it also writes the
        // input type and an inverted InputState, or the pulse meter or counter type of a
        // modulating input. The override input linked to a wall module takes the fixed digital
        // input PVID for its index; any other input takes a fresh byte PVID, or a float PVID on
        // micro models, which is the one written to the point, the map and the configuration.
        int nPVID = invalidPVID;
        DigitalInputConfiguration objDigitalInputConfiguration =
                new DigitalInputConfiguration(objDevice, objModelInfo);

        boolean bOverrideInput = false;

        if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
            if (objBinaryInput != null && objBinaryInput.get("InputType") != null
                    && objBinaryInput.get("InputState") != null) {
                String strDIType = objBinaryInput.get("InputType").toString();

                if (Integer.parseInt(strDIType) == 0) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.Maintained));
                } else if (Integer.parseInt(strDIType) == 1) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.Momentary));
                }

                String strInputState = objBinaryInput.get("InputState").toString();
                // A true InputState is stored as false and a false one as true.
                if (strInputState.equalsIgnoreCase("true")) {
                    objDigitalInputConfiguration.setValue(2, BBoolean.FALSE);
                } else if (strInputState.equalsIgnoreCase("false")) {
                    objDigitalInputConfiguration.setValue(2, BBoolean.TRUE);
                }
            } else if (objModulatingInput != null) {
                // Sensor types 10 and 11 are the PULSE_METER and COUNTER codes.
                int nSensorType = ((BInteger) objModulatingInput.get("SensorType")).getInt();

                if (nSensorType == 10) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.PulseMeter));
                } else if (nSensorType == 11) {
                    objDigitalInputConfiguration.setValue(1, BDynamicEnum.make(BEnumDIInputType.Counter));
                }
                objDigitalInputConfiguration.setValue(2, BBoolean.TRUE);
            }
        }


        BComponent objComponent = null;
        if (objBinaryInput != null) {
            objComponent = (BComponent) objBinaryInput.getParent();
        } else {
            objComponent = (BComponent) objModulatingInput.getParent();
        }

        objDigitalInputConfiguration.setNPVID(invalidPVID);


        boolean IsCompLinedToWM = false;
        // Linear search of the components linked into a wall module.
        for (int k = 0; k < arrCompLinedToWM.size(); k++) {
            if (objComponent.getSlotPathOrd().equals(arrCompLinedToWM.get(k))) {
                IsCompLinedToWM = true;
                break;
            }
        }

        if (IsCompLinedToWM) {
            // The override input uses a base plus its index, e.g. index 1 on a micro model gives
            // 64001; its own NPVID stays invalid.
            if (compLinkedToOverrideSlotPath != null && compLinkedToOverrideSlotPath.equalsIgnoreCase(objComponent.getSlotPathOrd().toString())) {
                // the hard wired override input lies in the micro digital inputs or the digital inputs
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
                    nPVID = nStartMicroDigitalInput + nDiIndex;
                } else {
                    nPVID = nStartDigitalInput + nDiIndex;
                }

                objDigitalInputConfiguration.setNPVID(invalidPVID);
                bOverrideInput = true;
            } else {
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
                    nPVID = nStartFloat + nFloatCounter++;
                } else {
                    nPVID = nStartByte + nByteCounter++;
                }
                objDigitalInputConfiguration.setNPVID(nPVID);
            }
        }


        Slot objSlot = null;
        objSlot = objComponent.getSlot("out");

        //map forward flag
        if (!mapSourceSlots.containsKey(objComponent.getSlotPathOrd() + "." + objSlot.getName())) {
            BComponent objComponentForward = objComponent;
            Object[] bordSlotPath = objComponentForward.getChildren(BOrd[].class);

            if (bordSlotPath.length > 0) {
                nPVID = nStartByte + nByteCounter++;
                objDigitalInputConfiguration.setNPVID(nPVID);
            }
        }


        if (!bOverrideInput) {
            if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
                nPVID = nStartFloat + nFloatCounter++;
            } else {
                nPVID = nStartByte + nByteCounter++;
            }
            String uuid = "";
            if (objComponent.get("blockUUID") != null)
                uuid = objComponent.get("blockUUID").toString();
            AddSlatePVID(nPVID, "Byte", "Binary Input", objComponent.getParent().getName() + ':' + objComponent.getName(), 0.0f, GetBindingMRfromBlockUUID(uuid));
            objDigitalInputConfiguration.setNPVID(nPVID);
        }


        //Sourceslot
        String strNavPath = objComponent.getNavOrd().relativizeToSession().toString();
        // Registered as "path/out" so that getPVIDFromBI finds it.
        addPVIDToMap(strNavPath + "/out", nPVID);

        BInputPoint objBPriorityPoint = (BInputPoint) objComponent;
        objBPriorityPoint.setPVID(nPVID, tx);

        // The name is value 3 on micro models and value 1 otherwise; on micro models value 1 holds
        // the input type.
        if (BUtilityClass.isMicroModel(objApplication.getControllerModel())) {
            objDigitalInputConfiguration.setValue(3, BString.make(objComponent.getName()));
        } else {
            objDigitalInputConfiguration.setValue(1, BString.make(objComponent.getName()));
        }

        if (nDigitalInputCounter < nDiIndex + 1) {
            nDigitalInputCounter = nDiIndex + 1;
        }
    }

    /**
     * Digital Output Behaviour
     */
    protected void configureDigitalOutput(BBinaryOutput objBinaryOutput,
                                          int nDoIndex,
                                          BModulatingOutput objModulatingOutput,
                                          BDigitalOutputBehaviourEnum behaviour) {
        // Configures one digital output. Its NPVID is the PVID of whatever feeds the point's "in"
        // slot; it is invalid when that source has none, and when the call comes without a binary
        // output and with direct behaviour, as floating motors call it. Slow PWM times come from
        // the modulating output in tenths. Raises nDigitalOutputCounter to cover nDoIndex.
        DigitalOutputConfiguration objDigitalOutputConfiguration =
                new DigitalOutputConfiguration(objDevice, objModelInfo);

        BComponent objComponent = null;
        boolean blnDigitalDirect = false;

        /*
        initiate blnDigitalDirect to true if Binary Output is null and
        Behaviour is DO_Direct
        */
        if (null == objBinaryOutput && behaviour == BDigitalOutputBehaviourEnum.DO_Direct) {
            blnDigitalDirect = true;
        }

        if (objBinaryOutput != null) {
            objComponent = (BComponent) objBinaryOutput.getParent();

        } else if (objModulatingOutput != null) {
            objComponent = (BComponent) objModulatingOutput.getParent();
        } else {
            throw new NullPointerException("Binary Output and Modulating Output are null");
        }

        int nProcVarMapping = 0;
        nProcVarMapping = getPVIDFromSource(objComponent, objComponent.getSlot("in"));

        String uuid = "";
        if (objComponent.get("blockUUID") != null)
            uuid = objComponent.get("blockUUID").toString();
        // The record uses the source's PVID rather than a new one.
        AddSlatePVID(nProcVarMapping, "Byte", "Binary Output", objComponent.getParent().getName() + ':' + objComponent.getName(), (float) 0.0, GetBindingMRfromBlockUUID(uuid));
        if (nProcVarMapping != invalidPVID && !blnDigitalDirect) {
            objDigitalOutputConfiguration.setNPVID(nProcVarMapping);
        } else {
            objDigitalOutputConfiguration.setNPVID(invalidPVID);
        }

        objDigitalOutputConfiguration.setDoBehaviour(BDynamicEnum.make(behaviour));

        if (behaviour == BDigitalOutputBehaviourEnum.DO_SlowPWM) {
            // Times are multiplied by 10; e.g. a period of 2.5 becomes 25. This behaviour needs a
            // modulating output.
            final float f = ((BFloat) objModulatingOutput.get("Period")).getFloat();
            final float fZeroTime = ((BFloat) objModulatingOutput.get("ZeroTime")).getFloat();
            final float fFullTime = ((BFloat) objModulatingOutput.get("FullTime")).getFloat();


            objDigitalOutputConfiguration.setPwmPeriod(f * 10);
            objDigitalOutputConfiguration.setPwmOnTimeZero(fZeroTime * 10);
            objDigitalOutputConfiguration.setPwmOnTimeFull(fFullTime * 10);
        }

        objDigitalOutputConfiguration.setDoName(objComponent.getName());

        if (nDigitalOutputCounter < nDoIndex + 1) {
            nDigitalOutputCounter = nDoIndex + 1;
        }
    }

    private final void configureAnalogOutput(BModulatingOutput objModulatingOutput, int nAoIndex, BBinaryOutput objBinaryOutput) {

        // Any exception, including the NullPointerException below, is logged at trace level and
        // rethrown, so compileModulatingOutputs reports the failure.
        try {
            // Configures one analog output whose NPVID is its source's PVID. A modulating output
            // gets a unit entry mapping its zero and full values onto 0 to 100 percent of the
            // model's range, and sets nAnalogOutputMode. A binary output on an analog terminal is
            // flagged as a digital output with unit 0. Raises nAnalogOutputCounter to cover
            // nAoIndex.
            AnalogOutputConfiguration objAnalogOutputConfiguration =
                    new AnalogOutputConfiguration(objDevice, objModelInfo);
            BComponent objComponent = null;
            int nProcVarMapping = 0;

            if (objModulatingOutput != null) {
                objComponent = (BComponent) objModulatingOutput.getParent();
            } else if (objBinaryOutput != null) {
                objComponent = (BComponent) objBinaryOutput.getParent();
            } else {
                throw new NullPointerException("Binary Output and Modulating Output are null");
            }

            nProcVarMapping = this.getPVIDFromSource(objComponent, objComponent.getSlot("in"));
            objAnalogOutputConfiguration.setNPVID(nProcVarMapping);

            String strPid = "";
            strPid = "Float";
            String uuid = "";
            if (objComponent.get("blockUUID") != null)
                uuid = objComponent.get("blockUUID").toString();
            AddSlatePVID(nProcVarMapping, strPid, "Modulating Output", objComponent.getParent().getName() + ':' + objComponent.getName(), (float) 0.0, GetBindingMRfromBlockUUID(uuid));

            // set the Unit Id
            if (objModulatingOutput != null) {
                float fDigitalOutput_MIN = 0.0f;
                float fDigitalOutput_MAX = 0.0f;

                float ZeroPercent, FULLPercent;

                if (((BApplicationLogic) objApplication).getModOpAnalogType() == 0) {
                    // Analog types 0 and 1 read different IO detail pairs from the model as the
                    // minimum and maximum.
                    fDigitalOutput_MIN = objModelInfo.getIODetails((short) 2, (short) 2); //AO1_MIN
                    fDigitalOutput_MAX = objModelInfo.getIODetails((short) 2, (short) 3); //AO1_MAX
                } else if (1 == ((BApplicationLogic) objApplication).getModOpAnalogType()) {
                    fDigitalOutput_MIN = objModelInfo.getIODetails((short) 2, (short) 4); //AO2_MIN
                    fDigitalOutput_MAX = objModelInfo.getIODetails((short) 2, (short) 5); //AO2_MAX
                }

                ZeroPercent = ((BFloat) objModulatingOutput.get("ZeroPercent")).getFloat();
                FULLPercent = ((BFloat) objModulatingOutput.get("FullPercent")).getFloat();

                // linear mapping of the output range onto 0..100 percent
                float fScale = 100.0f / (fDigitalOutput_MAX - fDigitalOutput_MIN);
                // Example: minimum 2 and maximum 10 give scale 12.5 and offset -25, so a zero
                // value of 2 maps to 0 percent and a full value of 10 to 100 percent.
                float fOffset = 100.0f - fScale * fDigitalOutput_MAX;

                objAnalogOutputConfiguration.setNUnitId(getUnitIdIndex(fScale * ZeroPercent + fOffset, fScale * FULLPercent + fOffset, 0.0f, 100.0f));
                objAnalogOutputConfiguration.setAsDO(0.0f);
                // The last modulating output configured decides the mode written for all entries.
                nAnalogOutputMode = objModulatingOutput.getModOutputType().getOrdinal();
            } else if (objBinaryOutput != null) {
                objAnalogOutputConfiguration.setNUnitId(0.0f);
                objAnalogOutputConfiguration.setAsDO(1.0f);
            }
            objAnalogOutputConfiguration.setAoName(BString.make(objComponent.getName()));

            if (nAnalogOutputCounter < nAoIndex + 1) {
                nAnalogOutputCounter = nAoIndex + 1;
            }
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in configure Analog Output");
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the PVID of the first resolvable source feeding objSlot, or feeding any slot when
     * objSlot is null. Sources are checked in link order: a wall module returns its configured
     * slot PVID, a Honeywell block its mapped slot PVID, and AI, BI and network points follow
     * their own rules, while other sources move on to the next link. Returns invalidPVID when
     * nothing matches.
     */
    public int getPVIDFromSource(BComponent objComponent, Slot objSlot) {
        Array nodes = new Array(BComponent[].class);
        Array slotNames = new Array(String[].class);
        BLink[] bLinks;
        int nPVID = invalidPVID;
        if (objApplicationManager == null) {
            objApplicationManager = getApplicationManager();
        }


        if (objSlot == null) {
            bLinks = objComponent.getLinks();
        } else {
            bLinks = objComponent.getLinks(objSlot);
        }


        if (bLinks == null) {
            return invalidPVID;
        }
        if (bLinks.length != 0) {
            for (int k = 0; k < bLinks.length; k++) {
                BComponent sourcecomponent = objApplicationManager.getActualSourceComponent(bLinks[k], objComponent, bLinks[k].getTargetSlotName());
                String strsourcename = objApplicationManager.getActualSourceSlotName(bLinks[k], objComponent, bLinks[k].getTargetSlotName());
                if (sourcecomponent != null) {
                    nodes.add(sourcecomponent);
                    slotNames.add(strsourcename);
                }
            }
        }

        for (int i = 0; i < slotNames.size(); i++) {
            String str = (String) slotNames.get(i);
            BComponent objSteateySource = (BComponent) nodes.get(i);

            if (objSteateySource.getType().getTypeName().equalsIgnoreCase("Schedule")) {
                nPVID = getPVIDFromScheduler(str);
            }
            if (objSteateySource.getType().getTypeName().equalsIgnoreCase("WallModule")) {
                nPVID = getPVIDFromWM(str);
                return nPVID;
            }
            if (objSteateySource instanceof BIHoneywellComponent) {
                return getPVIDFromFB(objSteateySource, str);
            } else if (objSteateySource instanceof BIOPointInterface) {
                if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject()) {
                    return getPVIDFromAI(objComponent, objSteateySource, objSlot, str);
                } else if (BXL10NextGenPointType.xl10_di == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject()) {
                    return getPVIDFromBI(objComponent, objSteateySource, objSlot);
                } else if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject() ||
                        BXL10NextGenPointType.xl10_nci == ((BIOPointInterface) objSteateySource).getInternalTypeOfObject()) {
                    return getPVIDFromNv(objSteateySource);
                }
            }
        }
        return invalidPVID;
    }

    /**
     * Returns the PVID of a scheduler slot.
     */
    private final int getPVIDFromScheduler(String strSlotName) {
        // Slot names are compared without regard to case.
        if (strSlotName.equalsIgnoreCase("Tuncos"))
            return (int) objSchedulerConfigurationStore.getTuncos();
        else if (strSlotName.equalsIgnoreCase("CurrentState"))
            return (int) objSchedulerConfigurationStore.getCurrState();
        else if (strSlotName.equalsIgnoreCase("NextState"))
            return (int) objSchedulerConfigurationStore.getNextState();
        else
            return invalidPVID;

    }

    /**
     * Returns the PVID of a wall module slot.
     */
    private final int getPVIDFromWM(String strSlotName) {
        // Values come from the wall module configuration, so the wall module's output pass must
        // have run first.
        if (strSlotName.equalsIgnoreCase("WM_SPACE_TEMP"))
            return (int) objWallModuleConfiguration.getSpaceTempOut();
        else if (strSlotName.equalsIgnoreCase("WM_SETPT"))
            return (int) objWallModuleConfiguration.getSetpointOut();
        else if (strSlotName.equalsIgnoreCase("WM_OVERRIDE"))
            return (int) objWallModuleConfiguration.getOverride();
        else if (strSlotName.equalsIgnoreCase("LED"))
            return (int) objWallModuleConfiguration.getLED();
        else
            return invalidPVID;
    }

    /**
     * Returns the PVID of a network variable.
     */
    private final int getPVIDFromNv(BComponent objIOComp) {
        // Looks up "path/out"; an empty map or an unknown key gives invalidPVID.
        int nPVID = invalidPVID;
        String strNavPath = objIOComp.getNavOrd().relativizeToSession().toString();
        String strMapKey = strNavPath + "/out";

        if (mapNamePVID.size() == 0) {
            return invalidPVID;
        } else {
            if (mapNamePVID.containsKey(strMapKey)) {
                nPVID = ((Integer) mapNamePVID.get(strMapKey)).intValue();
                return nPVID;
            }
        }

        return invalidPVID;
    }

    /**
     * Returns the PVID of a function block slot.
     */
    private final int getPVIDFromFB(BComponent objComp, String strSlotName) {
        // The key is the block's path, '/', and the source slot name, as the function block passes
        // record it.
        int nPVID = invalidPVID;
        if (objComp instanceof BIHoneywellComponent) {
            String strNavPath = objComp.getNavOrd().relativizeToSession().toString();

            if (mapNamePVID.size() == 0) {
                return invalidPVID;
            } else {
                strNavPath = strNavPath + "/" + strSlotName;
                if (mapNamePVID.containsKey(strNavPath)) {
                    nPVID = ((Integer) mapNamePVID.get(strNavPath)).intValue();
                    return nPVID;
                }
            }
        }

        return invalidPVID;
    }

    /**
     * A pulse meter or counter input feeding a wall module override slot maps to the micro digital
     * input base plus its terminal order minus 1; e.g. order 1 gives 64000. Otherwise the point's
     * "out" PVID from the map is used.
     */
    private final int getPVIDFromAI(BComponent objComponent, BComponent objSteateySource, Slot objSlot, String strSlotName) {
        if (objComponent.getType().getTypeName().equalsIgnoreCase("WallModule") && objSlot != null
                && objSlot.getName().equalsIgnoreCase("override")) {
            BIOComponent biio = (BIOComponent) objSteateySource.get("IOComp");
            int nSensor = BInteger.make(biio.get("SensorType").toString()).getInt();
            boolean bPulse = (nSensor == 10) ? true : false;
            boolean bCount = (nSensor == 11) ? true : false;

            if (bPulse || bCount) {
                int Terminal = biio.getTerminal1();
                IOAddressDetails objIOAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{Terminal});
                int IOOrder = getTerminalAssigmentHandler().getOrderOfIO(objIOAddressDetails);
                return nStartMicroDigitalInput + IOOrder - 1;
            }

        }


        String strNavPath = objSteateySource.getNavOrd().relativizeToSession().toString();
        int nPVID;
        if (mapNamePVID.size() == 0) {
            return invalidPVID;
        } else {
            if (mapNamePVID.containsKey(strNavPath + "/out")) {
                nPVID = ((Integer) mapNamePVID.get(strNavPath + "/out")).intValue();
                return nPVID;
            }
        }
        return invalidPVID;
    }

    /**
     * For a wall module override slot the PVID depends on the terminal: a maintained input on an
     * analog terminal gives 2000 + order, a micro model gives 64000 + order - 1, and otherwise
     * 61000 + order; e.g. order 3 on a non-micro model gives 61003. Any other consumer uses the
     * point's "out" PVID from the map.
     */
    private final int getPVIDFromBI(BComponent objComponent, BComponent objSteateySource, Slot objSlot) {
        int nPVID;
        BIOComponent biio;
        int Terminal;
        biio = (BIOComponent) objSteateySource.get("IOComp");
        if (objComponent.getType().getTypeName().equalsIgnoreCase("WallModule")) {
            if (objSlot.getName().equalsIgnoreCase("override")) {
                Terminal = biio.getTerminal1();
                IOAddressDetails objIOAddressDetails = BUtilityClass.getIOAddressDetails(new int[]{Terminal});
                int IOOrder = getTerminalAssigmentHandler().getOrderOfIO(objIOAddressDetails);
                String strInputType = biio.get("InputType").toString();
                // InputType 1 is momentary, matching MOMENTARY.
                boolean bMomentary = (Integer.parseInt(strInputType) == 1) ? true : false;

                boolean bIsAI = getTerminalAssigmentHandler().isAnalogInputAddress(objIOAddressDetails);
                if (bIsAI && (!bMomentary))
                    return nStartAnalogInput + IOOrder;
                if (BUtilityClass.isMicroModel(objApplication.getControllerModel()))
                    return nStartMicroDigitalInput + IOOrder - 1;
                else
                    return nStartDigitalInput + IOOrder;
            } else {
                String strNavPath = objSteateySource.getNavOrd().relativizeToSession().toString();

                if (mapNamePVID.size() == 0) {
                    return invalidPVID;
                } else {
                    if (mapNamePVID.containsKey(strNavPath + "/out")) {
                        nPVID = ((Integer) mapNamePVID.get(strNavPath + "/out")).intValue();
                        return nPVID;
                    }
                }
            }
        } else {
            String strNavPath = objSteateySource.getNavOrd().relativizeToSession().toString();

            if (mapNamePVID.size() == 0) {
                return invalidPVID;
            } else {
                if (mapNamePVID.containsKey(strNavPath + "/out")) {
                    nPVID = ((Integer) mapNamePVID.get(strNavPath + "/out")).intValue();
                    return nPVID;
                }
            }
        }
        return invalidPVID;
    }

	/**
	 * Configures a floating motor: open and close digital outputs, whose NPVIDs stay invalid, and
	 * a motor entry at nFloatingMotorIndex carrying the input PVID, which is also written to the
	 * output point. Times are stored in tenths; e.g. a TravelTime of 90 becomes 900. Reverse
	 * action is the negation of MotorAction, and relay models get a drive resolution of 10 instead
	 * of 1.
	 */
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
		int travelTime = ((BFloat) output.get("TravelTime")).getInt() * 10;
		int powerDelaTime = ((BFloat) output.get("PowerupDelay")).getInt() * 10;
		BBoolean motorAction = (BBoolean) output.get("MotorAction");
		BDynamicEnum powerUpSynctype = BDynamicEnum.make(((BInteger) output.get("PowerupSyncType")).getInt(), BIOComponent.ioCommonInfo.getIOEnumRange("ModOpPowerupSyncType"));
		BDynamicEnum autoSyncType = BDynamicEnum.make(((BInteger) output.get("AutoSyncType")).getInt(), BIOComponent.ioCommonInfo.getIOEnumRange("ModOpAutoSyncType"));
		int autoSyncInterval = ((BFloat) output.get("AutoSyncInterval")).getInt();
		// Get Input PVID
		Slot slotInSlot = outComp.getSlot("in");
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
		floatingMotorConfiguration.setReverseAction(!motorAction.getBoolean());
		floatingMotorConfiguration.setPowerUpSync(BDynamicEnum.make(powerUpSynctype));
		floatingMotorConfiguration.setAutoSync(BDynamicEnum.make(autoSyncType));
		floatingMotorConfiguration.setAutoSyncInterval(autoSyncInterval);
		if (BUtilityClass.isSpyderRelayModel(objApplication.getControllerModel())) {
			floatingMotorConfiguration.setDriveResolution(10.0F);
		}
		else {
			floatingMotorConfiguration.setDriveResolution(1.0F);
		}
		// Write data to FloatingMotorConfigurationStore
		objFloatingMotorConfigurationStore.setFloatingMotorConfiguration(nFloatingMotorIndex,floatingMotorConfiguration);
		nFloatingMotorIndex++;
	}

	// To get the index of UnitId for a given range
	public int getUnitIdIndex(float fLowRange, float fHighRange, float fLowLimit, float fHighLimit) {
		// Returns a unit configuration index for the four values, reusing an entry whose values
		// are all exactly equal. Otherwise, while capacity remains, it fills the first empty entry
		// when some were released, or the next fresh index; e.g. with start 1 the first range goes
		// to 1 and an identical second call returns 1 again. Returns -1 when full.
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

		if(nUnitConfigIndex < nStartUnitIndex + nMaxUnits) {
			UnitConfigurationDescription desc = new UnitConfigurationDescription();

			// The conversion through text gives back a float of the same value.
			desc.setLow(Float.parseFloat(Double.toString(fLowRange)));
			desc.setHigh(Float.parseFloat(Double.toString(fHighRange)));
			desc.setLowLimit(Float.parseFloat(Double.toString(fLowLimit)));
			desc.setHighLimit(Float.parseFloat(Double.toString(fHighLimit)));
			int j = -1;
			// If nUnitConfigIndex is greater than nUsedInUnit, look for a free unitId to reuse.
			if (nUnitConfigIndex > nUsedInUnit) {

				for (int i = 0; i < nUnitConfigIndex; i++) {
					if (objUnitConfigStore.getDataItem(i + 1) == null) {
						j = i;
						break;
					}
				}
				if (j != -1) {
					objUnitConfigStore.addData(desc);
					nUsedInUnit++;
					return (j + 1);
				}
			}
			objUnitConfigStore.setUnitConfigurationDesc(nUnitConfigIndex, desc);
			nUsedInUnit++;
			return nUnitConfigIndex++;
		}
		else {
			iIndex = -1;
		}

		return iIndex;
	}

	/**
	 * A later entry for the same slot replaces the earlier PVID.
	 */
	public void addPVIDToMap(String nameOfTheSlot, int nTransientPvid) {
		Integer slotName = nTransientPvid;
		mapNamePVID.put(nameOfTheSlot, slotName);
	}

	/**
	 * Returns the PVID already used for paramValue, or records nPvid as its PVID and returns -1,
	 * in which case the caller must take nPvid. Keys compare with Float.equals, so 0.0 and -0.0
	 * are different constants and NaN matches NaN.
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
	 * True when any link has a resolvable source; an empty array gives false.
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
	/**
	 * Needs objApplication; each call makes a fresh lookup through the model factory.
	 */
	public BIApplicationManager getApplicationManager() {
		return BUtilityClass.getModelFactoryReference(objApplication.getControllerModel()).getApplicationManager();
	}
	public void setDeviceObject(ISpyderDevice device) {
		objDevice = device;
	}
	/**
	 * Builds the download binaries for a compiled object in the order GUID, parameters,
	 * configuration and proxies, then returns the modified flags to the object. The blobs are
	 * stored only when every step succeeds; an exception is logged and false returned. objDevice
	 * and the network compiler must be set, since cleanup clears the latter.
	 */
	public boolean generateBinaries(ISpyderCompile compilableObject, boolean addToQueue) {
		boolean status = true;
		ISpyderDataManager objSpyderDataManager = ((ISpyderDevice)compilableObject).getSpyderDataManager();
		dataModifiedFlag = compilableObject.getBinaryModified();
		oldBlobList = objSpyderDataManager.getCompiledData();
		try {
			// The GUID blob is always queued, whatever addToQueue says.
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

	/**
	 * Hook for subclasses; empty here.
	 */
	protected void generateProxyBinaries(ISpyderCompile compilableObject) {}

	/**
	 * The application GUID bytes come from the network compiler and go to blob index 32.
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
		// Without an old list the new blob is stored and marked modified. Otherwise the byte
		// comparison sets or clears the modified bit; e.g. an unchanged blob keeps the old object
		// and its bit clear.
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
	 * A missing job or status slot is ignored, so status text never stops a compile.
	 */
	private final void setJobStatusText(String sStatus) {
		try {
			job.set("StatusText", BString.make(sStatus));
		}
		catch(Exception e){
		}
	}



	/**
	 * Sets the initial values of the fields.
	 */
	private final void initFields() {
		// Constructor state: empty tables, PVID and register starts, 37 blob slots and firmware
		// model -1. Stores and counters are left for initialize.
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
		// These tables are TreeMaps, so they stay sorted by key.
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
		this.initFields();
	}


	/**
	 * Register section record holding its first and last register and its position.
	 */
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


	/**
	 * Module record holding register and section counts and its position; the name and type are
	 * set separately.
	 */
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


	/**
	 * Register record; the constructor without arguments gives zeros and empty texts.
	 */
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

}
