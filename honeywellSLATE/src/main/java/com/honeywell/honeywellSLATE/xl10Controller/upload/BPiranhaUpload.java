package com.honeywell.honeywellSLATE.xl10Controller.upload;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog.BEncode;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHoliday;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BHolidayArray;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleDay;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleEvent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleOccEvent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleUnoccEvent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleOccEventEnums;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BScheduleUnoccEventEnums;
import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BBinaryOutput;
import com.honeywell.honeywellSLATE.io.BEnumDIInputType;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.BModulatingOutput;
import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.LinearizationData;
import com.honeywell.honeywellSLATE.networkInterface.units.SensorUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputLinearizationConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputMode;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogOutputModeStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlConstant;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlLoop;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlLoopStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlNVRAMStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ControlVariablesConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpec;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DayLightSpecStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalInputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.DigitalOutputConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.FloatingMotorConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidaySchedule;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.HolidayStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScalarDataTypeConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ScheduleEventConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SchedulerConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SpyderDataStruct;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescription;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.UnitConfigurationDescriptionStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfiguration;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.WallModuleConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BTime;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.BWsAnnotation;

/**
 * Upload driver for one controller family; objDevice, objModelInfo, objNetworkUpload, ERR_SUCCESS,
 * updateInputMap and the other members used but not declared here are inherited, and all
 * per-upload state lives in this object's fields, so one instance serves one upload at a time.
 */
public class BPiranhaUpload
    extends BUpload
{
    /**
     * Type registration for the component model; getType returns it, and the module name reported
     * in every LocalizableRuntimeException below is taken from this type.
     */
    public static final Type TYPE = Sys.loadType(BPiranhaUpload.class);
    public static final int EVENTLENGTH = 2;
    /**
     * Divisor used by isOccEventIndex: with 2, even event slots of a schedule day are treated as
     * occupied slots and odd ones as unoccupied, so Event1 and Event3 go through the occupied
     * rules and Event2 and Event4 through the unoccupied rules.
     */
    private static final int OCCEVENTMODULO = 2;
    
    /**
     * Name of the wiresheet position slot; the layout loop at the end of uploadFromController
     * writes it, and the property walks in the block handlers skip it so it is never read as a
     * block input or output.
     */
    private static final String WS_ANNOTATION = "wsAnnotation";
    
    public Type getType()
    {
        return TYPE;
    }

 // Objects for Uploading control loops and NVRAM data      
    public ControlLoopStore                         objControlLoopStore;
    /**
     * Store of control flash constants; when a block input's PVID falls in the ControlFlash range,
     * the value is read from here at index PVID minus the range start, e.g. range start 1000 and
     * PVID 1004 read item 4.
     */
    public ControlConstant                          objControlConstants;
    /**
     * Scalar data type records indexed by an AI's datatype index; FormAIConfig reads the units
     * index from the record to find the output and sensor ranges. It is created twice during
     * InitializeFileVariables and may also be created lazily in FormAIConfig.
     */
    public ScalarDataTypeConfigurationStore         objScalarDataTypeConfigStore;
    public UnitConfigurationDescriptionStore        objUnitConfigStore;
    /**
     * Only checked for null before the block step; the NVRAM PVID range itself comes from
     * nControlNVRamStart and nControlNVRamEnd.
     */
    public ControlNVRAMStore                        objControlNVRAMStore;
    public AnalogInputConfigurationStore            objAnalogInputConfigurationStore; 
    public AnalogInputModeStore                     objAnalogInputModeStore;
    /**
     * Flat list of linearization points for all tables stored back to back; FormAIConfig finds
     * where one table ends and the next begins by looking for a drop in countsIn.
     */
    public AnalogInputLinearizationConfigurationStore   objAnalogInputLinearizationConfigurationStore; 
    public DigitalInputConfigurationStore           objDigitalInputConfigurationStore; 
    public AnalogOutputConfigurationStore           objAnalogOutputConfigurationStore;
    public AnalogOutputModeStore                    objAnalogOutputModeStore;  
    public DigitalOutputConfigurationStore          objDigitalOutputConfigurationStore;   
    /**
     * Created through initializeFloatingMotorFileVariables, which subclasses may override, and
     * read only by ReadFloatingMotorConfigStore.
     */
    public FloatingMotorConfigurationStore          objFloatingMotorConfigurationStore;   
    public DayLightSpecStore                        objDayLightSpecStore;
    public WallModuleConfigurationStore             objWallModuleConfigurationStore;
    public ScheduleEventConfigurationStore          objScheduleConfigurationStore;
    public HolidayStore                             objHolidayStore;
    /**
     * Source of the schedule's current state, next state and TUNCOS PVIDs that
     * formScheduleAndHolidayConfiguration records as Schedule_1 outputs.
     */
    public SchedulerConfigurationStore              objScheduleCnfgStore;
    public ControlVariablesConfigurationStore       objNumControlVar;
    /**
     * Target application logic for the upload; every created point, block, wall module and
     * schedule is added to it as a named child, and getSlotInfo resolves slot keys against it by
     * that name, so names must be unique within it.
     */
    BApplicationLogic                               objTempApplicationLogicComponent;

    /**
     * Network interface folder of the target logic, set at the start of uploadFromController;
     * getSlotInfo looks up network objects in it by the part of a slot key before the dot.
     */
    BINIFolder                                      niFolder;
    
//  Map that maps fblockproperties to PVID's
    public Map                                      mapSlottoPVID;

//  Map that stores PVID to list of field names
    public Map                                      mapPVIDtoSlotNames;
    
    //Maps floating motor output names (with "Close"/"Open" suffix) to their digital output indexes.
    Map                                             mapStringToTerminalID;
    //Resource manager of the application logic
    BIResourceManager                               objResourceMngr;
    
    //Controller specific information
    IControllerSpecificInfo                         objModelParser;
    //io model specific information
    IOModelInfo                                     ioModelInfo;
    
// Error constants
    int                                             ERR_NULL;    
    /**
     * Error codes are instance fields set in initFields: ERR_NULL -1, ERR_INVALID_CNFG 1,
     * ERR_UNKNOWN_EXP -2, ERR_READ_FAIL 4; every step compares results against the inherited
     * ERR_SUCCESS, so these values must stay different from it.
     */
    int                                             ERR_INVALID_CNFG;
    int                                             ERR_UNKNOWN_EXP;
    int                                             ERR_INVALID_UNIT_INDEX_NV;
    int                                             ERR_INVALID_SCALAR_INDEX_NV;
    int                                             nErrorIndex;
    int                                             ERR_READ_FAIL;
    
// Type of Network Variable Fields
    int                                             ERR_WRONG_FIELD_TYPE;
    int                                             TYPE_NVI;
    int                                             TYPE_NVO;
    int                                             TYPE_NCI;
    
// Internal state to hold NV information    
    int                                             nInternalNvCurrentLength;
    int                                             nInternalNvBitCountInByte;
    int                                             nStructuredFixed; 
    
// Control Config Data Location to be updated from Model Info during Initialise references
    
    protected int                                          nControlFloatStart;
    /**
     * Each End bound is the start plus the range from the model's memory structure, and every
     * range test below is start <= p < end; e.g. start 100 and range 50 accept PVIDs 100 through
     * 149.
     */
    protected int                                          nControlFloatEnd;
    int                                             nControlByteStart;
    int                                             nControlByteEnd;
    /**
     * PVIDs inside the ControlFlash range mean a stored constant rather than a link source; the
     * block and wall module steps copy the constant onto the slot instead of recording a link.
     */
    int                                             nControlFlashStart;
    int                                             nControlFlashEnd;
    /**
     * Output slots whose PVID lies in the ControlNvRam range receive their own fixed flag mask in
     * the block handlers; all other outputs keep the default flags.
     */
    int                                             nControlNVRamStart;
    int                                             nControlNVRamEnd;
    /**
     * Exclusive upper bound for scalar indexes, computed as the ScalarConfig capacity plus the
     * ScalarDataType start value; e.g. capacity 20 and start 8 allow indexes 0 through 27 and
     * reject 28.
     */
    int                                             nMaxScalarCnfgIndex;
    /**
     * Exclusive upper bound for unit indexes, built like nMaxScalarCnfgIndex from the UnitConfig
     * capacity and the Unit start value; FormAIConfig rejects larger unit indexes with
     * ERR_INVALID_CNFG.
     */
    int                                             nMaxUnitCnfgIndex;
    public BUtilityClass                            objUtilClass;
    /**
     * Set by HandleStageDriver to the number of StageDriverAdd records it consumed;
     * FormFunctionalBlockConfiguration decrements it once per following loop record and skips that
     * record, so each add record is processed only inside HandleStageDriver.
     */
    int                                             nTotalBlocksTobeSkipped;
    /**
     * Name arrays are allocated in InitializeReferences with 4, 8 and 3 entries; entry i of each
     * holds the point name uploaded for store record i, or the blank name the record carried.
     */
    public String[]                                 FloatingOutptuNamesArray;
    public String[]                                 DigitalOutptuNamesArray;
    public String[]                                 AnalogOutptuNamesArray;
    boolean                                         bManValFound;
    String                                          strNewManValFieldName;
    boolean                                         bManyToOneNV;
    protected int fixedNVStartIndex;
    /**
     * PVID value meaning not assigned, set to 0 in InitializeReferences; output slots with it are
     * never linked, block slots with it are not mapped, and a DI record carrying it gets a PVID
     * derived from its memory structure start.
     */
    protected int invalidPVID;
    // the list of IO names mapped using PVID
    public Map    mapPvidToIONames;
    /**
     * Shared units and linearization tables obtained once in initFields; FormAIConfig and
     * getSensorInfo match the controller's raw unit limits and tables against these sensor
     * definitions.
     */
    private SpyderUnits                             spyderUnits;
    /**
     * Binary images collected by truncateAndUpdateBinary; allocated with 37 slots in
     * InitializeReferences and handed to the device data manager after a full upload.
     */
    public BBlob[]                                  arrBlob;
//Sets the network ojects upload class.
    public void setNetworkUpload(INetworkUpload objNetworkUpload)
    {
    	// Registers this object with the helper in the same call, so the helper and this upload
    	// refer to each other; it must be called before uploadFromController, which uses
    	// objNetworkUpload in every stage.
    	this.objNetworkUpload = objNetworkUpload;
    	objNetworkUpload.setUploadObject(this);
    }
    
    /**
     * This is the upload facade to load controller data into the application logic.
     * @return the error index.
     */
    public int uploadFromController(BIApplication applicationContainer)
    {
        // The container is cast before the try block, so a container that is not a
        // BApplicationLogic throws ClassCastException straight to the caller instead of being
        // wrapped.
        objTempApplicationLogicComponent = (BApplicationLogic)applicationContainer;
        // The NI folder is captured here because getSlotInfo, run during FormLinks, resolves
        // network object keys through it.
        niFolder = objTempApplicationLogicComponent.getNIFolder(null);
        
        int errorIndex = ERR_UNKNOWN_EXP;
        try
        {
    		// InitializeReferences must come first: it creates the three maps, the memory range
    		// bounds, the scalar and unit bounds and ioModelInfo, and it needs the application
    		// logic set just above to fetch the resource manager.
    		InitializeReferences();
        	InitializeFileVariables();
    		// A read failure stops the upload before any store is used.
    		errorIndex = ReadDataFromController();
    		if (errorIndex != ERR_SUCCESS)
    		{
    			BUtilityClass.LOG.trace("Read from controller failed");
    			return errorIndex;
    		}
    		// A quick upload skips rebuilding IO points, network objects, blocks and wall modules
    		// and does not replace the stored binary info; it still reads the controller and
    		// refreshes the schedule below.
    		if(!objDevice.getQuickUploadFlag())
    		{
        		// The steps run in a fixed order, inputs, outputs, network objects, blocks, wall
        		// modules, and the first failure returns at once; components added by earlier
        		// steps stay in the logic.
        		errorIndex = FormAIConfig();
    			if (errorIndex != ERR_SUCCESS)
    			{
    				BUtilityClass.LOG.trace("AI Upload failed");
    				return errorIndex;
    			}
    			// Digital inputs come after analog inputs, so an AI configured as a digital input
    			// and a DI record share the same mapSlottoPVID and mapPvidToIONames maps.
    			errorIndex = formBIConfig();
    			if (errorIndex != ERR_SUCCESS)
    			{
    				BUtilityClass.LOG.trace("BI Upload failed");
    				return errorIndex;
    			}
    			// Outputs must be formed before network objects and blocks so that their input
    			// keys are already in mapPVIDtoSlotNames when the links are made.
    			errorIndex = formOutputConfig();
    			if (errorIndex != ERR_SUCCESS)
    			{
    				BUtilityClass.LOG.trace("IO OUTPUT Upload failed");
    				return errorIndex;
    			}
    			// Network objects are formed by the helper, which fills the same maps through its
    			// back reference to this upload.
    			errorIndex = objNetworkUpload.formNetworkObjConfiguration();
    			if (errorIndex != ERR_SUCCESS)
    			{
    				BUtilityClass.LOG.trace("Network Obj Upload failed");
    				return errorIndex;
    			}
    			
    			// Blocks are formed after IO and network objects; their output and input keys are
    			// added to the same maps used by FormLinks.
    			errorIndex = FormFunctionalBlockConfiguration();
    			if (errorIndex != ERR_SUCCESS)
    			{
    				BUtilityClass.LOG.trace("FB Upload failed");
    				return errorIndex;
    			}
    			
    			errorIndex = formWallModuleConfiguration();
    			if (errorIndex != ERR_SUCCESS)
    			{
    				BUtilityClass.LOG.trace("WM Upload failed");
    				return errorIndex;
    			}    			    			

                // After a full rebuild the device's stored binary info is cleared first and then
                // replaced by the images gathered in arrBlob, so no image from an earlier upload
                // remains.
                ISpyderDataManager spyderDataManager = ((ISpyderDevice)objDevice).getSpyderDataManager();

                spyderDataManager.clearAllBinaryInfo();
                
                spyderDataManager.storeCompiledData(arrBlob);

    		}
			//Generate PVID to Schedule Component Maping
			errorIndex = updateDlsScheduleStores(true);
			if (errorIndex != ERR_SUCCESS)
			{
				BUtilityClass.LOG.trace("Schedule Upload failed");
				return errorIndex;
			}
			if(!objDevice.getQuickUploadFlag())
			{
				// Links are made from mapSlottoPVID (outputs) to mapPVIDtoSlotNames (inputs).
				errorIndex = FormLinks();
				if (errorIndex != ERR_SUCCESS)
				{
					BUtilityClass.LOG.trace("Link Upload failed");
					return errorIndex;
				}
				// Its result becomes the method's result and is not checked before the layout loop
				// below, which therefore still runs when renaming fails.
				errorIndex = ReplacePointNames();
			}
			// The IO name map is no longer needed once links exist and names are final.
			mapPvidToIONames = null;
        }
        catch(Exception e)
        {
        	// Any exception from the steps is printed and rethrown as a
        	// LocalizableRuntimeException with this module's name and the original cause, after
        	// clearing the IO name map.
        	e.printStackTrace();
            mapPvidToIONames = null;
            throw new LocalizableRuntimeException(getType().getModule().getModuleName(), 
                                  (e.getMessage()), e);
        }
        
        if(!objDevice.getQuickUploadFlag())
        {
	        //This is for setting annotation for fb blocks after their addition to wire sheet.
	        int columnIndex = 1, rowIndex = 1;
	        // Lays the children out in a grid: each child gets an annotation at the current column
	        // and row, rows step by 5, and after row 76 the next column starts 10 to the right;
	        // e.g. 16 children fill column 1 at rows 1, 6 through 76 and the 17th starts column 11
	        // at row 1. After column 81 fills, placement wraps back to column 1.
	        BComponent[] fbArray = objTempApplicationLogicComponent.getChildComponents();
	        for(int index=0; index<fbArray.length; index++)
	        {
	        	BWsAnnotation ann = BWsAnnotation.make(columnIndex,rowIndex,10);
	        	// An existing annotation is overwritten and a missing one is added, so every child
	        	// ends with exactly one annotation slot.
	        	if(fbArray[index].get(WS_ANNOTATION)!=null)
	        	{
	        		fbArray[index].set(WS_ANNOTATION,ann);
	        	}
	        	else
	        	{
	        		fbArray[index].add(WS_ANNOTATION,ann);	 	        		
	        	}    			
	        	rowIndex += 5;
	        	
	        	if(rowIndex>80)
	        	{
	        		if(columnIndex > 80)
	        		{
	        			columnIndex = 1;
	        		}
	        		else
	        		{
	        			columnIndex += 10;
	        		}
	        		rowIndex = 1;
	        	}
	        }
        }
        // On a full upload this is the ReplacePointNames result; on a quick upload it is the
        // schedule step result.
        return errorIndex;
    }

    
    /**
     * Initializes controller reference file stores.
     */
    protected void InitializeFileVariables()
    {
        try 
            {
        	
        	// Initialize reference to SPYDERS NEtwork store.
        	objNetworkUpload.InitializeFileVariables();
        	                      
            // The schedule, holiday and daylight stores are created by this shared helper, which
            // uploadDlsAndSchedule also calls without creating the other stores.
            initializeDlsScheduleFileVariables();

            // Every store is constructed from the device and objModelInfo; nothing here reads the
            // controller, which happens later in ReadDataFromController.
            objControlLoopStore = new ControlLoopStore((ISpyderDevice)objDevice,objModelInfo);      

            objControlConstants = new ControlConstant((ISpyderDevice)objDevice,objModelInfo);

            objScalarDataTypeConfigStore = new ScalarDataTypeConfigurationStore((ISpyderDevice)objDevice,objModelInfo); 
         
            objUnitConfigStore = new UnitConfigurationDescriptionStore((ISpyderDevice)objDevice,objModelInfo);
            
            objControlNVRAMStore =  new ControlNVRAMStore((ISpyderDevice)objDevice,objModelInfo);
            
            objAnalogInputConfigurationStore = new AnalogInputConfigurationStore((ISpyderDevice)objDevice,objModelInfo);
            
            objAnalogInputModeStore = new AnalogInputModeStore((ISpyderDevice)objDevice,objModelInfo);
            
            objDigitalInputConfigurationStore = new DigitalInputConfigurationStore((ISpyderDevice)objDevice,objModelInfo);
            
            objAnalogOutputConfigurationStore =  new AnalogOutputConfigurationStore((ISpyderDevice)objDevice,objModelInfo);
            
            objAnalogOutputModeStore = new AnalogOutputModeStore((ISpyderDevice)objDevice,objModelInfo);
            
            objDigitalOutputConfigurationStore = new DigitalOutputConfigurationStore((ISpyderDevice)objDevice,objModelInfo);
            
            objAnalogInputLinearizationConfigurationStore = new AnalogInputLinearizationConfigurationStore((ISpyderDevice)objDevice,objModelInfo);
            
            objWallModuleConfigurationStore = new WallModuleConfigurationStore((ISpyderDevice)objDevice,objModelInfo);
            
            objNumControlVar = new ControlVariablesConfigurationStore((ISpyderDevice)objDevice,objModelInfo);

            // The floating motor store is created through an overridable hook so a subclass can
            // substitute its own store type.
            initializeFloatingMotorFileVariables();
            
            // Creates the scalar and unit stores again, replacing the instances created above, so
            // the last instances are the ones the read fills and the form steps use.
            initializeScalarAndUnitStores();
       	
            }
            catch(Exception e)
            {
	       	 e.printStackTrace();
	       	// The original exception is not attached as a cause here; only its message survives in
	       	// the rethrown exception.
	       	throw new LocalizableRuntimeException(getType().getModule().getModuleName(), (e.getMessage()));
            }
    }
    
    /**
     * This function initializes the floating motor store. 
     * Subclasses can override it to provide their own specific store.
     */
    protected void initializeFloatingMotorFileVariables()
    {
        objFloatingMotorConfigurationStore = new FloatingMotorConfigurationStore((ISpyderDevice)objDevice,objModelInfo);         
    }

    /**
     * Read data from SPYDER.
     * @return
     */
    int ReadDataFromController()
    {
     	// Delegates the read of all controller files to the helper and returns its status
     	// unchanged.
     	return objNetworkUpload.readFile();
    }
    
    /**
     * Form AI config from Controller through appropriate file store.
     * @return
     */
    int FormAIConfig()
    {
        BUtilityClass.LOG.trace("FormAIConfig...");
        
        // count is the AI record index; it is used both as the terminal assignment index and as
        // the offset from the AnalogInput memory start when deriving the PVID.
        int                             count;
        
        AnalogInputLinearizationConfiguration   objAnalogInputLinearizationCnfg;
        AnalogInputConfiguration                objAiCnfg;
        AnalogInputMode                         objAIMode;
    	// The controller model is fetched once and passed to every addTerminalIdToProperty call in
    	// this step.
    	String model = ((ISpyderDevice)objDevice).getControllerModel();
        
           try
           {
            
               // Each of the three stores is checked first; a missing one ends the step with
               // ERR_NULL before any point is added.
               if(objAnalogInputConfigurationStore==null)
               {   
                   BUtilityClass.LOG.trace("Null pointer - objAnalogInputConfigurationStore");
                   return ERR_NULL;
               }
               if(objAnalogInputModeStore==null)
               {
                   BUtilityClass.LOG.trace("Null pointer - objAnalogInputModeStore");
                   return ERR_NULL;
               }
               
               if(objAnalogInputLinearizationConfigurationStore==null)
               {
                   BUtilityClass.LOG.trace("Null pointer - objAnalogInputLinearizationConfigurationStore");
                   return ERR_NULL;
               }
               
               // Record counts are store byte length divided by record size; e.g. a 240 byte store
               // with 4 byte records holds 60 records, and integer division drops any partial
               // record.
               int LinearizationTableCount =(int)objAnalogInputLinearizationConfigurationStore.getLength() / objModelInfo.getFileVariables("Linearization").getSize();               
               int capacity =(int)objAnalogInputConfigurationStore.getLength() / objModelInfo.getFileVariables("AnalogInput").getSize();

               for(count=0;count< capacity;count++)
               {
                  objAiCnfg = (AnalogInputConfiguration)objAnalogInputConfigurationStore.getDataItem(count);
                  if(objAiCnfg==null)
                  {
                    BUtilityClass.LOG.trace(new StringBuffer("Null pointer - objAiCnfg at Index").
                    		append(count).toString());
                    return ERR_NULL;
                  }

                  if(objAiCnfg.getAiName() != "" &&
                     (objAiCnfg.getAiName() != "" || objAiCnfg.getRawUnits() != 2 || objAiCnfg.getIDatatype() != 8))
                  {
                       String uiFieldName = objAiCnfg.getAiName();
                       // Check if AI needs to be added as a point or function block.
                       float rawUnitsLimits[] = GetSensorCharacteristicsFromUnitsTable((int)objAiCnfg.getRawUnits());
                       boolean bBinaryInput = false;
                       // A raw units record whose low, high, low limit and high limit equal
                       // exactly 1630, 1630.001, 0 and 4095 makes this AI a digital input point;
                       // any other values take the modulating input branch below.
                       if(rawUnitsLimits[0] == 1630 && 
                    	  rawUnitsLimits[1] == 1630.001f && 
                    	  rawUnitsLimits[2] == 0 &&
                    	  rawUnitsLimits[3] == 4095
                    	  )
                       {
                    		// For a digital AI the datatype index names a scalar record; an index
                    		// at or above nMaxScalarCnfgIndex ends the step with ERR_INVALID_CNFG
                    		// before a point is created.
                    		int nDigitalInputIndex = (int)objAiCnfg.getIDatatype();
                    		if(nDigitalInputIndex >= nMaxScalarCnfgIndex)
                    		{
			                 	BUtilityClass.LOG.trace(new StringBuffer("Invalid scalar index").
			                 			                append(nDigitalInputIndex).
			                 			                append("for diType assigned to AI").
			                 			                append(objAiCnfg.getAiName()).toString());
			                 	
			                    return ERR_INVALID_CNFG;
                    		}
                        
                    		
					      // The scalar store is created here when earlier setup left it null, so
					      // this branch does not depend on InitializeFileVariables having
					      // completed.
					      if(objScalarDataTypeConfigStore==null)
					        {
					        	objScalarDataTypeConfigStore = new ScalarDataTypeConfigurationStore
					        	((ISpyderDevice)objDevice,objModelInfo);
					        	if(objScalarDataTypeConfigStore== null)
					        		return ERR_NULL;
					        }
					      	
					      	// read scalar for DI assigned to this AI.
							ScalarDataTypeConfiguration objScalar = null;
					    	// Scalar indexes below 8 are not looked up, and bBinaryInput then
					    	// stays false, so InputState is set to false for them.
					    	if(nDigitalInputIndex >= 8)
							{
					    		objScalar =(ScalarDataTypeConfiguration)objScalarDataTypeConfigStore.getDataItem(nDigitalInputIndex);
						    	if(objScalar== null)
							    return ERR_NULL;
						    	
					    	
							// The scalar record's units index must be below nMaxUnitCnfgIndex; a
							// larger one ends the step with ERR_INVALID_CNFG.
							int nDigitalInputUnitIndex =(int)  objScalar.getUnits();
							if(nDigitalInputUnitIndex >= nMaxUnitCnfgIndex)
							{
								BUtilityClass.LOG.trace(new StringBuffer("Invalid unit index").
										append(nDigitalInputUnitIndex).
										append("for diType assigned to AI").
										append(objAiCnfg.getAiName()).toString());
								return ERR_INVALID_CNFG;
							}
							
							float diSensorParam[] =  getValuesAtUnitID(nDigitalInputUnitIndex);
												    	
							// The unit record's low, high, low limit and high limit choose the
							// state: 0,1,0,1 keeps it false, 1,0,0,1 sets it true, and any other
							// combination also keeps it false.
							if(diSensorParam[0] == 0 && diSensorParam[1] == 1 && diSensorParam[2] == 0 && diSensorParam[3] == 1)
							{
								bBinaryInput = false;
							}
							else if(diSensorParam[0] == 1 && diSensorParam[1] == 0 && diSensorParam[2] == 0 && diSensorParam[3] == 1)
							{
								bBinaryInput = true;
							}							
					    }
					    
						// The point is a BBinaryInput IO component held in a BInputPoint; dynamic
						// properties are regenerated from the type name before the terminal id is
						// applied, and an empty Pin1 slot is added for the terminal.
						BBinaryInput bCnfg = new BBinaryInput(objModelParser);
						bCnfg.add("upload", BString.make("upload"));
						BInputPoint bPoint = new BInputPoint(true);
						bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_di);
					    bPoint.add("IOComp", bCnfg);
					    bCnfg.setIsDynamicPropertyGenerated(false);
					    bCnfg.generateDynamicProperties(bCnfg.getType().getTypeName(),null);
					    bPoint.add("Pin1",BString.make(""), Flags.decodeFromString("s1"));
					    
					    // The pin comes from terminal assignment table 0 at this AI's index;
					    // getPinNumber gives -1 when the stored address is not of address type 1.
					    int pinNumber = getPinNumber(getTerminalAssigmentHandler().getAddressDetails(0, count));
					    int[] terminalId = new int[] {pinNumber,-1};						    
						// The terminal is registered as used for this IO type before the component
						// records the terminal id in its own properties.
						setAddresses(BIOTypesEnum.BinaryInput, terminalId);
						bCnfg.addTerminalIdToProperty(model, terminalId, objTempApplicationLogicComponent);
					    
                       BUtilityClass.updateVersionNumber(bPoint, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
					    // Added under the AI name, which later slot keys use to find this point
					    // again.
					    objTempApplicationLogicComponent.add(uiFieldName, bPoint);
	
					    int stringLen = uiFieldName.length();
					    // The output key is length:name:out; e.g. name Temp gives 4:Temp:out, and
					    // getSlotInfo uses the leading 4 to split object name from slot name.
					    String stringToAdd = Integer.toString(stringLen)+ ':' + uiFieldName + ":out";
					    // The PVID is the AnalogInput memory start plus the record index; e.g.
					    // start 200 and index 3 give 203, kept as a string in both maps.
					    String pvidIndex = Integer.toString((objModelInfo.getMemoryStructure("AnalogInput")).getStartLoc() + count);
					    mapPvidToIONames.put(pvidIndex,uiFieldName);
					    mapSlottoPVID.put(stringToAdd, pvidIndex);

						// InputState is set after the point is added, using the state decided from
						// the scalar's unit record above.
						if(bBinaryInput)
						{
							bCnfg.set("InputState",BBoolean.make(true));
						}
						else
						{
							bCnfg.set("InputState",BBoolean.make(false));
						}
					                        	
                       }
                       else
                       {
							// The modulating branch builds a BModulatingInput in a BInputPoint the
							// same way as the digital branch, with an extra upload marker on the
							// point itself.
							BModulatingInput bCnfg = new BModulatingInput(objModelParser);
                    		bCnfg.add("upload", BString.make("upload"));
                    		BInputPoint bPoint = new BInputPoint(true);
                    	    bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_ai);
                    	    bPoint.add("IOComp", bCnfg);
                    	    bPoint.add("upload", BString.make("upload"));
                    	    bCnfg.setIsDynamicPropertyGenerated(false);
                    	    bCnfg.generateDynamicProperties(bCnfg.getType().getTypeName(),null);
                    	    bPoint.add("Pin1", BString.make(""), Flags.decodeFromString("s1"));
                    	      
                            int pinNumber = getPinNumber(getTerminalAssigmentHandler().getAddressDetails(0,count));
                            int[] terminalId = new int[] {pinNumber ,-1};
                                
                            setAddresses(BIOTypesEnum.ModulatingInput, terminalId);
                                
                            bCnfg.addTerminalIdToProperty(model, terminalId, 
                                           objTempApplicationLogicComponent);
	                        
                        	BUtilityClass.updateVersionNumber(bPoint, 
                                   ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
                            objTempApplicationLogicComponent.add(uiFieldName,bPoint);
                            // When the IO model lists this component as a fixed IO type, its
                            // classification becomes Fixed.
                            if(ioModelInfo.isFixedIoType(bCnfg))
                            {
                               bCnfg.setIoClassification(BIOClassficationEnum.Fixed);
                            }                            
                            // The mode record at the same index must exist; a missing one returns
                            // ERR_NULL after the point has already been added.
                            objAIMode = (AnalogInputMode)objAnalogInputModeStore.getDataItem(count);
                            
                            if(objAIMode==null)
                            {
                                BUtilityClass.LOG.trace("Null pointer - objAIMode");
                                return ERR_NULL;
                            }
                            
                            // Get AI sensor characteristics from the units store.
                            rawUnitsLimits = GetSensorCharacteristicsFromUnitsTable((int)objAiCnfg.getRawUnits());
                            
                            String actualSensorName; 
                            String[] arrSensorInfo;
                            float lowCountsOut;
                            float highCountsOut;

                            // Get linearization information.
                            int linearizationIndex = (int)objAiCnfg.getLinIndex();
                            // Any index other than 255 takes the linearization table branch; 255
                            // takes the custom voltage branch below.
                            if(linearizationIndex !=255)
                            {
                               int nTempNumber = -1;
                               int nActualLinearizationIndex = linearizationIndex;
                               int nActualLinearizationNumber = 0;

                               // locate the start of the requested linearization table
                               for(int i=0; i<LinearizationTableCount;i++)
                               {
                                 objAnalogInputLinearizationCnfg = (AnalogInputLinearizationConfiguration)
                                         objAnalogInputLinearizationConfigurationStore.getDataItem(i);
                                
                                 if(objAnalogInputLinearizationCnfg==null)
                                 {
                                    BUtilityClass.LOG.trace("Null pointer - objAnalogInputLinearizationCnfg");
                                    return ERR_NULL;
                                 }
                            
                                 // Tables are stored back to back, each with rising countsIn, so a
                                 // drop marks the start of the next table and raises the table
                                 // number; when the number equals the requested index, i is that
                                 // table's first point. E.g. countsIn 0,10,20,5,15 with index 1
                                 // stops at i=3, index 0 never matches and keeps position 0, and
                                 // an index that is never reached keeps its own value as the
                                 // start.
                                 int nVal = (int)objAnalogInputLinearizationCnfg.getCountsIn();    
                                 if(nVal < nTempNumber && ++nActualLinearizationNumber == nActualLinearizationIndex)
                                 {
                                     BUtilityClass.LOG.trace(new StringBuffer("setting nActualLinearizationIndex to ").
                                     	                     append(i).toString());
                                     nActualLinearizationIndex = i;
                                     break;
                                 }
                                 nTempNumber = nVal;
                               }
                               // Counts points from the table start until countsIn drops again or
                               // the store ends; e.g. starting at 5,15 followed by the end gives 2
                               // points.
                               int nTotalPointsInLinearization = 0;
                               nTempNumber = -1;
                               for(int i=nActualLinearizationIndex ; i<LinearizationTableCount;i++)
                               {
                        	      objAnalogInputLinearizationCnfg = 
                        	              (AnalogInputLinearizationConfiguration)objAnalogInputLinearizationConfigurationStore.
                        	                                                      getDataItem(i);
                        	      if(objAnalogInputLinearizationCnfg==null)
                        	      {
                        	          BUtilityClass.LOG.trace("Null pointer - objAnalogInputLinearizationCnfg");
                        	          return ERR_NULL;
                        	      }
                        	  
                        	      int nVal = (int)objAnalogInputLinearizationCnfg.getCountsIn();    
                        	      if(nVal < nTempNumber)
                        	      {
                        	          break;
                        	      }
                        	
                        	      nTempNumber = nVal;
                        	      ++nTotalPointsInLinearization;
                               }

                               // Copies the table's countsIn and countsOut pairs, cast to int as
                               // shown, into an N by 2 array used to match against the known
                               // sensor tables.
                               float actualLinearizationlimits[][] = new float[nTotalPointsInLinearization][2];
                               for(int i=0;i<nTotalPointsInLinearization;i++)
                               {
                                  objAnalogInputLinearizationCnfg = 
                        	              (AnalogInputLinearizationConfiguration)
                        	              objAnalogInputLinearizationConfigurationStore.
                        	                                                      getDataItem(nActualLinearizationIndex+i);
                                 if(objAnalogInputLinearizationCnfg==null)
                                 {
                                     BUtilityClass.LOG.trace("Null pointer - objAnalogInputLinearizationCnfg");
                                     return ERR_NULL;
                                 }
                                 actualLinearizationlimits[i][0] = (int)objAnalogInputLinearizationCnfg.getCountsIn();
                                 actualLinearizationlimits[i][1] = (int)objAnalogInputLinearizationCnfg.getCountsOut();
                               }
                               // getSensorInfo returns input low, input high and sensor name for
                               // the first standard sensor whose range and full table match; the
                               // name is null when none matches.
                               arrSensorInfo = getSensorInfo(actualLinearizationlimits,rawUnitsLimits);
                               actualSensorName = arrSensorInfo[2];

                               if(actualSensorName == null)//Custom Resistance
                               {
                                  LinearizationData linDataCustomResistive[] = spyderUnits.getLinearizationTableData("CustomResistive");
                                  // With no standard match the table must equal the
                                  // CustomResistive table point for point, otherwise the step ends
                                  // with ERR_INVALID_CNFG.
                                  if(!ValidateLinearizationData(linDataCustomResistive,actualLinearizationlimits))
                                  {
                                     BUtilityClass.LOG.trace("Linearization data for custom resistive does not match. " +
                                    		 "Possible reasons could be:"); 
                                     BUtilityClass.LOG.trace("\n1.The sensor could have been configured as standard sensor, " +
                                    		 "but wrong lin data could have been downloaded");
                                     BUtilityClass.LOG.trace("\n2.The sensor could have been configured as custom resistive sensor, " +
                                    		 "but wrong lin data could have been downloaded");
                                     return ERR_INVALID_CNFG;
                                  }
                                  actualSensorName = "CustomResistive";
                                  arrSensorInfo = getCustomSensorValues(rawUnitsLimits,linDataCustomResistive);
                                  // Custom resistive input limits are scaled by 1000 before being
                                  // set as InputLow and InputHigh; e.g. 1.5 becomes 1500.0.
                                  arrSensorInfo[0] = Float.toString((Float.parseFloat(arrSensorInfo[0]) * 1000));
                                  arrSensorInfo[1] = Float.toString((Float.parseFloat(arrSensorInfo[1]) * 1000));
                               }
                               // The first and last table points give the end counts that are
                               // compared with the raw unit limits to choose InvalidType below.
                               lowCountsOut = actualLinearizationlimits[0][1];
                               highCountsOut = actualLinearizationlimits[actualLinearizationlimits.length-1][1];
                            }
                            else//Custom Voltage
                            {
                         	   // Starts as CustomVoltage and switches to On_Board_Pressure only
                         	   // when the raw unit low and high equal that sensor's counts-out
                         	   // values at its own low and high.
                         	   String sensorName = "CustomVoltage";
                         	   float linearizationDataLimits[] = new float[4];
                         	   float voltageLow = rawUnitsLimits[0];
                         	   float voltageHigh = rawUnitsLimits[1];

                         	   String onBoardPressure = "On_Board_Pressure";
                         	   LinearizationData[] onBoardPressureLin = spyderUnits.getLinearizationTableData(onBoardPressure);
                         	   SensorUnits sensorUnit = spyderUnits.getSensorUnit(onBoardPressure);
                         	   linearizationDataLimits[0] = objUtilClass.getCountsOutValues(onBoardPressureLin,sensorUnit.getLow());
                         	   linearizationDataLimits[1] = objUtilClass.getCountsOutValues(onBoardPressureLin,sensorUnit.getHigh());

                         	   if(voltageLow == linearizationDataLimits[0] &&
                         	      linearizationDataLimits[1] == voltageHigh)
                         	   {
                         	   	   sensorName = onBoardPressure;
                         	   }

                         	   LinearizationData[] customVoltage = spyderUnits.getLinearizationTableData(sensorName);
                         	   // getCustomSensorValues converts the raw low and high back to input
                         	   // values through the chosen table; the table's first and last
                         	   // countsOut become the end counts.
                         	   arrSensorInfo = getCustomSensorValues(rawUnitsLimits,customVoltage);
                         	   lowCountsOut = customVoltage[0].getCountsOut();
                         	   highCountsOut = customVoltage[(customVoltage.length-1)].getCountsOut();
                         	   actualSensorName = sensorName;
                            }
	
                        boolean bIsFound = false;
                        // The resolved sensor name must be one of the ModulatingInput IO names
                        // supported by this model, compared without case; otherwise the step ends
                        // with ERR_INVALID_CNFG.
                        String[] ioClassfications = ioModelInfo.getIOClassfications("ModulatingInput");
                        String[] supportedIONames = ioModelInfo.getSupportedIONames("ModulatingInput", ioClassfications);
                        int nSensorIndex;
                        for(nSensorIndex=0; nSensorIndex<supportedIONames.length; nSensorIndex++)
                        {
                            if(actualSensorName.compareToIgnoreCase(supportedIONames[nSensorIndex]) == 0)
                            {
                                bIsFound = true;
                                break;
                            }
                        }
                        if(bIsFound==false)
                        {
                            BUtilityClass.LOG.trace(new StringBuffer("sensor Name not found in sensors list from UI XML").append(actualSensorName).toString());
                            return ERR_INVALID_CNFG;
                        }
                        else
                        {
                            // SensorType is taken from the module's sensor properties for the
                            // matched supported name, so the stored type follows that list's
                            // spelling rather than the controller's.
                            bCnfg.set("SensorType", BInteger.make(BIOComponent.objMIInfo.getSensorProperty(supportedIONames[nSensorIndex],"SensorType")));
                            float low = Float.parseFloat(arrSensorInfo[0]);
                            float high = Float.parseFloat(arrSensorInfo[1]);  
                            
					        bCnfg.set("InputLow", BFloat.make(low));
					        bCnfg.set("InputHigh", BFloat.make(high));
					        
					        // InvalidType is 1 when the table's end counts equal the raw unit low
					        // and high limits, and 0 otherwise.
					        if (lowCountsOut == rawUnitsLimits[2] && highCountsOut == rawUnitsLimits[3])
					        {
					    	   bCnfg.set("InvalidType", BInteger.make(1));
					        }
					        else
					        {
					    	   bCnfg.set("InvalidType", BInteger.make(0));
					        }
					        
					        // Get scalar and units values from the store of scalars.
					        int unitsIndex = (int)objAiCnfg.getToolUnits();
					        BUtilityClass.LOG.trace(new StringBuffer("Bacnet UnitIndex is ").append(unitsIndex).toString());
					        // The tool units index is looked up as a BACnet unit index; an unknown
					        // index leaves the component's data type unchanged.
					        Units unit = spyderUnits.getUnitByBacnetIndex(unitsIndex);
					        if(unit !=null)
					        {
					        	bCnfg.setDataType(unit.getName());                       	                        	
					        }
	                        
					        // The same datatype index as in the digital check now names the scalar
					        // record whose units give the output and sensor ranges, under the same
					        // bound.
					        int nLinkedDIIndex = (int)objAiCnfg.getIDatatype();
                            
					        if(nLinkedDIIndex >= nMaxScalarCnfgIndex)
                            {
					        	BUtilityClass.LOG.trace(new StringBuffer("Invalid scalar index").
					        			                append(nLinkedDIIndex).append("for aiType of AI").
					        			                append(objAiCnfg.getAiName()).toString());
					                            	
					        	return ERR_INVALID_CNFG;
                            }
					        if(objScalarDataTypeConfigStore==null)
					        {
					        	objScalarDataTypeConfigStore = new ScalarDataTypeConfigurationStore
					        	((ISpyderDevice)objDevice,objModelInfo);
					        	if(objScalarDataTypeConfigStore== null)
					        		return ERR_NULL;
					        }
                                
                            //get the scalar configuration
                            ScalarDataTypeConfiguration objScalar =(ScalarDataTypeConfiguration)objScalarDataTypeConfigStore.getDataItem(nLinkedDIIndex);
                            if(objScalar== null)
                            	return ERR_NULL;
                            
                            int nUnitId =(int)objScalar.getUnits();
                            if(nUnitId >= nMaxUnitCnfgIndex)
                            {
                            		BUtilityClass.LOG.trace(new StringBuffer("Invalid unit index").append(nUnitId).
                            		                                  append("for aiType of AI").
                            		                                  append(objAiCnfg.getAiName()).
                            		                                  toString());
                            
                            		return ERR_INVALID_CNFG;
                            }
                            
                            // The unit record's values map in order to OutputLow, OutputHigh,
                            // SensorLow and SensorHigh; a missing record gives all four as 0.
                            float sensorParam[] =  getValuesAtUnitID(nUnitId);
                        
                            bCnfg.set("OutputLow",BFloat.make(sensorParam[0]));
                	        bCnfg.set("OutputHigh",BFloat.make(sensorParam[1]));
                            bCnfg.set("SensorLow",BFloat.make(sensorParam[2]));
                            bCnfg.set("SensorHigh",BFloat.make(sensorParam[3]));
                           
				            if(bIsFound)
				            {
				               bCnfg.set("InputUnit",BString.make(BIOComponent.objMIInfo.getSensorProperty(supportedIONames[nSensorIndex],"InputUnit")));
				            }
	                            
	                            /*
	                             * Here storing the PVID in the map for the number assigned to it. 
	                             * This number will be used later when return the update pvid while doing the incremental upload.  
	                            */
			                    String pvidIndex = Integer.toString((objModelInfo.getMemoryStructure("AnalogInput")).getStartLoc() + count);
			                    int stringLen = uiFieldName.length();
			                    String stringToAdd = Integer.toString(stringLen)+ ':' + uiFieldName + ":out";
                            	mapPvidToIONames.put(pvidIndex,uiFieldName); 
			                    mapSlottoPVID.put(stringToAdd, pvidIndex);
	                     	}
                        }
                  }
                  else
                  {
                      BUtilityClass.LOG.trace("AI not configured at index" + count);
                  }
              }  //end of OuterMost for
              
           }//end of try
          catch(Exception e)
          {
        	  // Unexpected exceptions are logged and reported as -1; points added before the
        	  // failure remain in the logic.
        	  BUtilityClass.LOG.trace(e.getMessage(), e);
        	  return -1;
          }
         
            return ERR_SUCCESS;
    }
    
    /**
     * Get sensor characteristics from units available in the controller.
     * @param unitID
     * @return
     */
    float[] GetSensorCharacteristicsFromUnitsTable(int unitID)
    {
 	   // The raw units index is used directly as the unit store index, as in getValuesAtUnitID.
 	   return getValuesAtUnitID(unitID);
    }
    
    /**
     * Get sensor info
     * @param linearizationData
     * @param unitsInfo
     * @return
     */
    public String[] getSensorInfo(float[][] linearizationData,float[] unitsInfo)
    {
    	   // Result slots are 0 input low, 1 input high and 2 sensor name; all stay null when no
    	   // sensor matches, which FormAIConfig treats as a custom resistive sensor.
    	   String sensorDetails[] = null;
     	   float limit[] = null;
     	   float low;
     	   float high;
     	   sensorDetails = new String[3];
     	   LinearizationData[] linearizationTableData = null;
    	   SensorUnits Units = null;
     	   limit = new float[4]; 		
		   // Three parallel arrays from the module IO info; a sensor's SensorType property is
		   // found in arrSensor, and the same position in the other two gives its input low and
		   // high.
		   Array arrLowIn= new Array(BIOComponent.objMIInfo.getSensorInputLows());
		   Array arrHighIn= new Array(BIOComponent.objMIInfo.getSensorInputHighs());
		   Array arrSensor= new Array(BIOComponent.objMIInfo.getSensorTypes());
		   try
		   {
			   String [] sensorNames = spyderUnits.getSensorNames();
			   String sensorName;
			   // Sensors are tried in the order getSensorNames returns them, and the loop stops at
			   // the first whose range and full table both match.
			   for(int i =0 ; i < sensorNames.length; i++)
			   {
				 sensorName = sensorNames[i];
				 Units = spyderUnits.getSensorUnit(sensorName);
				 low = Units.getLow();
				 high = Units.getHigh();
				 linearizationTableData = spyderUnits.getLinearizationTableData(sensorName);
		           
				 if(linearizationTableData!= null)
				 {
					 // Counts-out values at the sensor's unit low and high form the expected raw
					 // limits for that sensor.
					 limit[0] = objUtilClass.getCountsOutValues(linearizationTableData,low);
					 limit[1] = objUtilClass.getCountsOutValues(linearizationTableData,high);
					 
					 // Both sides are formatted to three decimals before comparing, so values that
					 // round to the same text match; e.g. 1630.0004 and 1630.0 both give 1630.000.
					 int decimalPrecision = 3; 
			          String formatLowLimitIn = getFormatter(decimalPrecision).format(unitsInfo[0]);
		              String formatHighLimitIn = getFormatter(decimalPrecision).format(unitsInfo[1]);
		             
					 String formatLowLimitOut = getFormatter(decimalPrecision).format(limit[0]);                
	                 String formatHighLimitOut = getFormatter(decimalPrecision).format(limit[1]);

	                 if(formatLowLimitIn.compareToIgnoreCase(formatLowLimitOut) == 0 && formatHighLimitIn.compareToIgnoreCase(formatHighLimitOut)== 0)
	                 {
	                	 BUtilityClass.LOG.trace("Found Match - getSensorInfo");
		                 if(ValidateLinearizationData(linearizationTableData,linearizationData))
		                 {
		                	  // If the sensor's SensorType is not in the list, indexOf gives -1
		                	  // and get fails, and the catch turns that into a
		                	  // LocalizableRuntimeException.
		                	  int index = arrSensor.indexOf(BIOComponent.objMIInfo.getSensorProperty(sensorName,"SensorType"));
		                	  sensorDetails[0] = arrLowIn.get(index).toString();
		                	  sensorDetails[1] = arrHighIn.get(index).toString();
		                	  sensorDetails[2] = sensorName;
		                	  break;
		                 }
	                 }
				 }
			   }
		   }
      	   catch(Exception e)
      	   {
      		// Any failure in the search is rethrown with only its message, so FormAIConfig's own
      		// catch reports it as -1.
      		throw new LocalizableRuntimeException(getType().getModule().getModuleName(), (e.getMessage()));
      	   }
         return sensorDetails;
    }
    
    /**
     * Validate linearization data.
     * @param linearizationTableData
     * @param linearizationData
     * @return
     */
    boolean ValidateLinearizationData(LinearizationData [] linearizationTableData,float[][] linearizationData)
    {
        // Lengths must match first; then each pair is compared exactly, countsIn against column 0
        // and countsOut against column 1, and the first difference returns false. Two empty tables
        // compare equal.
        int length =  linearizationData.length;
        if(length !=linearizationTableData.length)
        {
     	   BUtilityClass.LOG.trace("retrurning false - ValidateLinearizationData");
     	   return false;
        }
        for(int i=0;i<length ;i++)
        {
     	   if(linearizationTableData[i].getCountsIn() != linearizationData[i][0] ||
              linearizationTableData[i].getCountsOut() != linearizationData[i][1] )
     	   {
     		   BUtilityClass.LOG.trace("retrurning false from comparison");
     		   return false;
     	   }
        }
        return true;
    }


    
    /**
    * This function returns the low, high, low limit and high limit of the given unit configuration.
    * @param unitID
    * @return
    */
    float[] getValuesAtUnitID(int unitID)
    {
     UnitConfigurationDescription upload_iUnitCnfg = null;
     float[] sensorParam = null;
     // The unit ID is the store index directly; an absent record leaves the four-element array at
     // zeros, so a missing record reads as 0, 0, 0, 0 rather than null.
     upload_iUnitCnfg = (UnitConfigurationDescription)objUnitConfigStore.getDataItem(unitID);
     sensorParam = new float[4];
     if(upload_iUnitCnfg!=null)
     {
       sensorParam[0] = upload_iUnitCnfg.getLow();
       sensorParam[1] = upload_iUnitCnfg.getHigh();
       sensorParam[2] = upload_iUnitCnfg.getLowLimit();
       sensorParam[3] = upload_iUnitCnfg.getHighLimit();
     }
     return sensorParam;
    }
    /**
     * Get custom sensor values
     * @param linearizationDataLimits
     * @param linearizationTableData
     * @return
     */
    String [] getCustomSensorValues(float[] linearizationDataLimits,LinearizationData [] linearizationTableData)
    {
    	float[] outputValues = null;
    	String [] value = null;
    	
        try 
        { 
	            value = new String[2];
	            outputValues = new float[4];
	            // Only the first two raw limits are converted back to input values through the
	            // table; entries 2 and 3 of the float array stay unused, and both results are
	            // returned as strings.
	            outputValues[0] =
	            	objUtilClass.getInputValuesFromCountsOutValues(linearizationTableData,linearizationDataLimits[0]);
	            outputValues[1] = 
	            	objUtilClass.getInputValuesFromCountsOutValues(linearizationTableData,linearizationDataLimits[1]);
	            value[0] = Float.toString(outputValues[0]);
	            value[1] = Float.toString(outputValues[1]);
	           	
	     }       
     
	     catch(Exception e)
	     {
	    	 throw new LocalizableRuntimeException(getType().getModule().getModuleName(), (e.getMessage()));
	     }
	     
		 return value;
    }

    /**
     * Creates the scalar data type and unit configuration stores.
     */
    public void initializeScalarAndUnitStores() throws Exception
    {
        // Called at the end of InitializeFileVariables, which wraps any exception thrown here.
        objScalarDataTypeConfigStore = new ScalarDataTypeConfigurationStore((ISpyderDevice)objDevice,objModelInfo);
        objUnitConfigStore = new UnitConfigurationDescriptionStore((ISpyderDevice)objDevice,objModelInfo);
    }

    /**
     * Form BI config from Controller through appropriate file store.
     * @return
     */
    int formBIConfig()
    {
        BUtilityClass.LOG.trace("FormBIConfig...");
        try
        {
            // Record count is byte length divided by record size; a null record would throw and
            // end the step with ERR_UNKNOWN_EXP through the catch.
            int capacity = (int)objDigitalInputConfigurationStore.getLength() / objModelInfo.getFileVariables("DigitalInput").getSize();
            for(int index=0; index<capacity; index++)
            {
                DigitalInputConfiguration objDICnfg = (DigitalInputConfiguration)objDigitalInputConfigurationStore.getDataItem(index);
                String uiFieldName = objDICnfg.getDIName().toString();
                if(uiFieldName == "")
                {
                    BUtilityClass.LOG.trace(new StringBuffer("DI not cnfg at index").append(index).toString());
                }
                else
                {
                    // The input type ordinal defaults to 255 when the record has none, and 255
                    // takes the binary input branch.
                    BInteger inputType = null;
                    int nInputType = 255;
                    if(objDICnfg.getInputType() != null)
                    {
                        inputType = BInteger.make(((BEnum)objDICnfg.getInputType()).getEnum().getOrdinal());
                    }
                    if(inputType != null)
                    {
                        nInputType = inputType.getInt();
                    }
                    // input types 2 (counter) and 3 (pulse meter) are uploaded as modulating inputs
                    if(nInputType != 2 && nInputType != 3)
                    {
                        BBinaryInput bCnfg = new BBinaryInput(objModelParser);
                        bCnfg.add("upload", BString.make("upload"));
                        BInputPoint bPoint = new BInputPoint(true);
                        bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_di);
                        bPoint.add("IOComp", bCnfg);
                        bCnfg.setIsDynamicPropertyGenerated(false);
                        bCnfg.generateDynamicProperties(bCnfg.getType().getTypeName(), null);
                        // On micro models the input type ordinal and input state are copied onto
                        // the component, each only when the regenerated dynamic properties include
                        // that slot.
                        boolean microModel = BUtilityClass.isMicroModel(((ISpyderDevice)objDevice).getControllerModel());
                        if(microModel)
                        {
                            if(bCnfg.get("InputType") != null)
                            {
                                bCnfg.set("InputType", BInteger.make(((BEnum)objDICnfg.getInputType()).getEnum().getOrdinal()));
                            }
                            if(bCnfg.get("InputState") != null)
                            {
                                bCnfg.set("InputState", objDICnfg.getInputState());
                            }
                        }
                        bPoint.add("Pin1", BString.make(""), Flags.decodeFromString("s1"));
                        String pin = null;
                        if(microModel)
                        {
                            // On a micro model, input type ordinal 1 takes the fixed Momentary
                            // pin. Any other type takes its pin from the terminal assignment.
                            if(((BEnum)objDICnfg.getInputType()).getEnum().getOrdinal() == 1)
                            {
                                // A micro model's momentary input takes the model's first fixed
                                // Momentary pin and becomes a Fixed IO; other inputs use terminal
                                // assignment table 1 at this DI's index.
                                pin = ioModelInfo.getFixedIOPins("BinaryInput", BEnumDIInputType.Momentary.toString())[0];
                                bCnfg.setIoClassification(BIOClassficationEnum.Fixed);
                            }
                            else
                            {
                                pin = String.valueOf(getPinNumber(getTerminalAssigmentHandler().getAddressDetails(1, index)));
                            }
                        }
                        else
                        {
                            pin = String.valueOf(getPinNumber(getTerminalAssigmentHandler().getAddressDetails(1, index)));
                        }
                        // The pin string is turned back into an int, and -1 fills the second
                        // terminal entry as for the AI points.
                        int[] terminalId = {BInteger.make(pin).getInt(), -1};
                        setAddresses(BIOTypesEnum.BinaryInput, terminalId);
                        bCnfg.addTerminalIdToProperty(((ISpyderDevice)objDevice).getControllerModel(), terminalId,
                                objTempApplicationLogicComponent);
                        BUtilityClass.updateVersionNumber(bPoint, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
                        objTempApplicationLogicComponent.add(uiFieldName, bPoint);
                        // The PVID comes from the DI record; when it equals invalidPVID it is
                        // replaced by the MicroDigitalInput or DigitalInput memory start plus the
                        // index, e.g. start 300 and index 2 give 302.
                        String pvidIndex = Integer.toString((int)objDICnfg.getNPVID());
                        int stringLen = uiFieldName.length();
                        String stringToAdd = Integer.toString(stringLen) + ':' + uiFieldName + ":out";
                        if(objDICnfg.getNPVID() == invalidPVID)
                        {
                            if(microModel)
                            {
                                pvidIndex = Integer.toString(objModelInfo.getMemoryStructure("MicroDigitalInput").getStartLoc() + index);
                            }
                            else
                            {
                                pvidIndex = Integer.toString(objModelInfo.getMemoryStructure("DigitalInput").getStartLoc() + index);
                            }
                        }
                        mapPvidToIONames.put(pvidIndex, uiFieldName);
                        mapSlottoPVID.put(stringToAdd, pvidIndex);
                    }
                    else
                    {
                        // Counter and pulse meter inputs become modulating input points bound to
                        // the model's fixed Counter or Pulse_Meter pin, with SensorType 11 or 10
                        // respectively.
                        BModulatingInput bCnfg = new BModulatingInput();
                        bCnfg.add("upload", BString.make("upload"));
                        BInputPoint bPoint = new BInputPoint(true);
                        bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_ai);
                        bPoint.add("IOComp", bCnfg);
                        bCnfg.setIsDynamicPropertyGenerated(false);
                        bCnfg.generateDynamicProperties(bCnfg.getType().getTypeName(), null);
                        bPoint.add("Pin1", BString.make(""), Flags.decodeFromString("s1"));
                        String[] fixedPins = null;
                        if(nInputType == 3)
                        {
                            bCnfg.set("SensorType", BInteger.make(10));
                            fixedPins = ioModelInfo.getFixedIOPins("ModulatingInput", "Pulse_Meter");
                        }
                        else if(nInputType == 2)
                        {
                            bCnfg.set("SensorType", BInteger.make(11));
                            fixedPins = ioModelInfo.getFixedIOPins("ModulatingInput", "Counter");
                        }
                        bCnfg.setIoClassification(BIOClassficationEnum.Fixed);
                        // fixedPins is always set here because this branch runs only for input
                        // types 2 and 3; an empty pin list from the IO model would throw and end
                        // the step.
                        String pin = fixedPins[0];
                        int[] terminalId = {BInteger.make(pin).getInt(), -1};
                        setAddresses(BIOTypesEnum.ModulatingInput, terminalId);
                        bCnfg.addTerminalIdToProperty(((ISpyderDevice)objDevice).getControllerModel(), terminalId,
                                objTempApplicationLogicComponent);
                        BUtilityClass.updateVersionNumber(bPoint, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
                        objTempApplicationLogicComponent.add(uiFieldName, bPoint);
                        String pvidIndex = Integer.toString((int)objDICnfg.getNPVID());
                        if(objDICnfg.getNPVID() == invalidPVID)
                        {
                            // An invalid PVID falls back to the MicroDigitalInput start plus index
                            // in this branch, whatever the controller model.
                            pvidIndex = Integer.toString(objModelInfo.getMemoryStructure("MicroDigitalInput").getStartLoc() + index);
                        }
                        int stringLen = uiFieldName.length();
                        String stringToAdd = Integer.toString(stringLen) + ':' + uiFieldName + ":out";
                        mapPvidToIONames.put(pvidIndex, uiFieldName);
                        mapSlottoPVID.put(stringToAdd, pvidIndex);
                    }
                }
            }
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage());
            // Any exception ends the DI step with ERR_UNKNOWN_EXP; points added so far remain.
            return ERR_UNKNOWN_EXP;
        }
        return ERR_SUCCESS;
    }
    
    /**
     * Initializes all references to Controller file stores and make links between components for all the FB's.
     * This method has to be modified appropriately in case any FB's has to be added which receives input using NV/NC's.
     * @return
     */
    public boolean InitializeReferences()
    {
        // The helper's references are initialized first, before this object's maps are replaced
        // below.
        objNetworkUpload.initializeReferences();       
        // The controller specific info for this model supplies block names, block classes and
        // config classes for the upload.
        objModelParser = BUtilityClass.getModelFactoryReference(((ISpyderDevice)objDevice).getControllerModel()).getControllerSpecificInfo();
        objResourceMngr = objTempApplicationLogicComponent.getResourceManagerObject();
        // Fresh maps for each upload, so entries from an earlier upload on the same object are
        // dropped.
        mapSlottoPVID = new HashMap();
        mapPVIDtoSlotNames = new HashMap();
        mapPvidToIONames = new  HashMap();
        objUtilClass = new BUtilityClass();
        
        // Each range is start plus range from the model's memory structure; all later range checks
        // treat the end as exclusive.
        nControlFloatStart =  objModelInfo.getMemoryStructure("ControlFloat").getStartLoc();
        nControlFloatEnd =  nControlFloatStart + objModelInfo.getMemoryStructure("ControlFloat").getRange();

        nControlByteStart =  objModelInfo.getMemoryStructure("ControlByte").getStartLoc();
        nControlByteEnd =  nControlByteStart + objModelInfo.getMemoryStructure("ControlByte").getRange();
        
        nControlFlashStart =  objModelInfo.getMemoryStructure("ControlFlash").getStartLoc();
        nControlFlashEnd =  nControlFlashStart + objModelInfo.getMemoryStructure("ControlFlash").getRange();
        
        nControlNVRamStart =  objModelInfo.getMemoryStructure("ControlNvRam").getStartLoc();
        nControlNVRamEnd =  nControlNVRamStart + objModelInfo.getMemoryStructure("ControlNvRam").getRange();
        
        // Scalar and unit bounds add the store capacity to the start value, so indexes below the
        // start still count as valid.
        nMaxScalarCnfgIndex =  objModelInfo.getFileVariables("ScalarConfig").getCapacity() + objModelInfo.getStartValues("ScalarDataType");
        nMaxUnitCnfgIndex =  objModelInfo.getFileVariables("UnitConfig").getCapacity() + objModelInfo.getStartValues("Unit");
        
        FloatingOutptuNamesArray = new String[4];
        DigitalOutptuNamesArray = new String[8];
        AnalogOutptuNamesArray = new String[3];
        // IO model data is loaded by the model specific IO XML name and used for fixed pins, fixed
        // IO types and supported sensor names.
        this.ioModelInfo = SpyderIOModels.getIOModelSpecInfo(objModelInfo.getModelSpecificIOXmlName());
        // PVID 0 is the not-assigned marker for every step of this upload.
        invalidPVID = 0;
        arrBlob = new BBlob[37];
        // Always reports true; failures inside it surface as exceptions in uploadFromController's
        // catch.
        return true;
    }
   
    /**
     * This function generates function blocks and places on the wiresheet
     */
    public int FormFunctionalBlockConfiguration()
    {
        int loopCount = 0;
        
        int                                 fbType=0;
        ControlLoop                         objLoop = null;
        BHoneywellComponent                 objBHoneywellComp = null;
        int                                 nLoopIndex; 
        String                              blockName = null;
        String                              model = ((ISpyderDevice)objDevice).getControllerModel();

        try
        {
          
          // The flash range is computed locally from objModelInfo and matches nControlFlashStart
          // and nControlFlashEnd.
          int ctrlFlashStart =  objModelInfo.getMemoryStructure("ControlFlash").getStartLoc();
          int ctrlFlashEnd =  ctrlFlashStart + objModelInfo.getMemoryStructure("ControlFlash").getRange();
          
          // The three stores are checked before the loop; a missing one returns ERR_NULL without
          // adding any block.
          if(objControlLoopStore==null)
          {
              BUtilityClass.LOG.trace("Control loop store null pointer");
              return ERR_NULL;
          }
          if(objControlConstants==null)
          {
              BUtilityClass.LOG.trace("Control loop constants null pointer");
              return ERR_NULL;
          }
          if(objControlNVRAMStore==null)
          {
              BUtilityClass.LOG.trace("NV Ram store null pointer");
              return ERR_NULL;
          }
         
          // Loop record count is store length over record size; loop index i becomes the block
          // name FnBlock_i.
          loopCount =  (int)objControlLoopStore.getLength() / objModelInfo.getFileVariables("ControlLoop").getSize();
        
          for(nLoopIndex =0;nLoopIndex<loopCount; nLoopIndex++)
          {
        	  objLoop = (ControlLoop)objControlLoopStore.getDataItem(nLoopIndex);
              
              if(objLoop==null)
              {
                  BUtilityClass.LOG.trace("Control Loop null pointer");   
                  return ERR_NULL;
              }
              
              
              // Records already consumed by HandleStageDriver as StageDriverAdd parts are skipped
              // here, one per count, before their type is read.
              if(nTotalBlocksTobeSkipped>0)
              {
            	  nTotalBlocksTobeSkipped--;
            	  continue;
              }
              
              fbType = (int)objLoop.getLoopType();
              String blockType;
              
              // The firmware version is read only when the device has none, since the block name
              // for a type index depends on it.
              if (((ISpyderDevice)objDevice).getStrFirmwareVerion() == null)
            	  ((ISpyderDevice)objDevice).readFirmwareVersion();
                
               blockType = objModelParser.getFBNameFromIndex
               			(((IOnlineNetworkInterfaceHandler)(objDevice)).getFirmwareVersion(), fbType);
              
              // Types above 127 fail with ERR_INVALID_CNFG; type 127 ends the loop with success,
              // so records after it are never uploaded.
              if (fbType > 127)
              {
                  BUtilityClass.LOG.trace(new StringBuffer("Encountered invalid FB type").
                		                                       append(fbType).toString());
                  return ERR_INVALID_CNFG;
              }
              else if (fbType == 127)
              {
                  BUtilityClass.LOG.trace(new StringBuffer("Encountered last cnfg  FB ").
                		                                    append(fbType).toString());
                  return ERR_SUCCESS;
              }
              
              // Stage driver and encode blocks have their own handlers; a StageDriverAdd reaching
              // here adds nothing.
              if (blockType.compareToIgnoreCase("StageDriver")==0)
              {
                  int nHandlerResult = HandleStageDriver(nLoopIndex);
                  if (nHandlerResult != ERR_SUCCESS)
                  {
                      return nHandlerResult;
                  }
              }
              else if (blockType.compareToIgnoreCase("Encode")==0)
              {
                  int nHandlerResult = handleEncode(nLoopIndex);
                  if (nHandlerResult != ERR_SUCCESS)
                  {
                      return nHandlerResult;
                  }
              }
              else if (blockType.compareToIgnoreCase("StageDriverAdd")==0)
              {
                  // Do Nothing, already handled by Stage Driver.
              }
              else
              {
	              
            	  // The block name uses the loop record index, e.g. FnBlock_12, and every slot key
            	  // for this block starts with its length and this name.
            	  blockName = new StringBuffer("FnBlock_").append(nLoopIndex).toString();
	              
            	  // The block is created and added to the logic inside getFBBlockReference; null
            	  // means its class could not be loaded or added.
            	  objBHoneywellComp = getFBBlockReference(fbType,blockName);

	              if(objBHoneywellComp==null)
	              {   
	            	  BUtilityClass.LOG.trace("BHoneywellComp null pointer");
	                  return ERR_NULL;
	              }
                  // Every property is visited; only StatusNumeric ones with an ID facet and a
                  // PropType other than 7 or 8 are mapped, and ID selects which loop variable, 1
                  // to 9, holds the PVID.
                  Property[] objArrProperty = objBHoneywellComp.getPropertiesArray();
                  
                  // Declared outside the loop, so a StatusNumeric property without a PropType
                  // facet keeps the type of the previous one, starting from 8.
                  int nTypeOfProp = 8;
                  for(int fbIndex =0;fbIndex<objArrProperty.length;fbIndex++)
                  {
                      // checking for annotation and continuing..
                	  if(objArrProperty[fbIndex].getName().equalsIgnoreCase(WS_ANNOTATION))
                  		continue;
                      
                	  Property prop = objArrProperty[fbIndex];
                    
                      Slot slot = objBHoneywellComp.getSlot(prop.getName());
                    
                       if(prop.getType().getTypeName().compareToIgnoreCase("StatusNumeric") == 0)
                       {
                	   
                	      BFacets objFacets = prop.getFacets();
                          String strPropType = objFacets.gets("PropType", null);
                          if (strPropType != null )
                          {
                             nTypeOfProp = Integer.parseInt(strPropType);
                          }
                          
                          int fbId = objFacets.geti("ID", -1);
                          // property types 7 and 8 carry no loop variable
                          if(-1 != fbId && nTypeOfProp != 8 && nTypeOfProp != 7)
                          {	      
                              // getLoopVar returns -1 for IDs outside 1 to 9, and -1 differs from
                              // invalidPVID, so such a slot is still processed.
                              int nVal = (int)getLoopVar(objLoop, fbId);
                              if(nVal != invalidPVID)
                              {
                                  // Types 0 to 3 are inputs: a PVID inside control flash is a
                                  // constant copied onto the slot, and any other PVID is recorded
                                  // as a link target in mapPVIDtoSlotNames.
                                  if(nTypeOfProp == 1 || nTypeOfProp == 2 || nTypeOfProp == 0 || nTypeOfProp == 3)
                                  {
                                      if(nVal >= ctrlFlashStart  && nVal < ctrlFlashEnd)
                                      {
                                          // the value in PVID is pointing to control flash memory.
                                          // extract the value from control Flash DS and set it on the block.
                                          BUtilityClass.LOG.trace(new StringBuffer("Found a Flash constant at ").append(fbIndex).toString());
                                          // Constant inputs and linked inputs receive two
                                          // different fixed flag masks, set before the value or
                                          // map entry.
                                          objBHoneywellComp.setFlags(slot, 805306376);
                                          // The constants store index is PVID minus the flash
                                          // start; e.g. start 1000 and PVID 1004 read constant 4.
                                          double doubleValue = ((BFloat)((SpyderDataStruct)objControlConstants.getDataItem(nVal-ctrlFlashStart)).getValue()).getFloat();
                                          BStatusNumeric bDouble=new BStatusNumeric(doubleValue,BStatus.ok);
                                          objBHoneywellComp.set(slot.getName(),bDouble);
                                      }
                                      else
                                      {
                                          // update inputMap of link field names.
                                          objBHoneywellComp.setFlags(slot, 268435464);
                                          int stringLen = blockName.length();
                                          String strfieldNameToAdd = Integer.toString(stringLen)+":"+
                                                                     blockName+":"+
                                                                     slot.getName();
                                          BUpload.updateInputMap(mapPVIDtoSlotNames,nVal,strfieldNameToAdd);
                                      }
                                  }
                                  else if(nTypeOfProp == 4 || nTypeOfProp == 5 || nTypeOfProp == 6)
                                  {
                                      // Types 4 to 6 are outputs: each is recorded in
                                      // mapSlottoPVID under its slot key, with an extra flag mask
                                      // when the PVID lies in NVRAM.
                                      if(nVal >= nControlNVRamStart && nVal < nControlNVRamEnd)
                                      {
                                          BUtilityClass.LOG.trace("Found OUT_SAV");
                                          objBHoneywellComp.setFlags(slot, 536870921);
                                      }
                                      int stringLen = blockName.length();
                                      String strfieldNameToAdd = Integer.toString(stringLen)+":"+
                                                                 blockName+":"+
                                                                 slot.getName();
                                      // A later output with the same slot key would replace this
                                      // entry, since the map keeps one PVID per key.
                                      mapSlottoPVID.put(strfieldNameToAdd, Integer.toString(nVal));
                                  }
                              }
                          }
                       }
                  }
	           
	           // The three config values are cast to bytes, keeping only their low 8 bits.
	           byte config1 = (byte)(int)objLoop.getLoopConfig1();
	           byte config2 = (byte)(int)objLoop.getLoopConfig2();
	           byte config3 = (byte)(int)objLoop.getLoopConfig3();
	           
               // The config class is given as module.Class; the text before the first dot names
               // the module and the rest the class, e.g. mod.Cfg loads Cfg from module mod.
               String strClassDetails = objModelParser.getFBClassDetails(model,blockType,"configParameter");
               int pos = strClassDetails.indexOf(".");
               
               IFunctionBlockConfig objFBFactory = (IFunctionBlockConfig)Sys.loadClass
            																	 (strClassDetails.substring(0,pos),
            																      strClassDetails.substring(pos+1,
            																                                strClassDetails.length())).
							                                                      newInstance();
				
               // The three config bytes are applied after all slots are mapped, through the loaded
               // config object.
               objFBFactory.setConfig1(objBHoneywellComp,config1);
               objFBFactory.setConfig2(objBHoneywellComp,config2);
               objFBFactory.setConfig3(objBHoneywellComp,config3);
               
           }// end of else for StageDriver
            
        }//end of for
        }//end of try
        catch(Exception e)
        {
            // Any exception, including a failed class load, ends the block step with -1.
            e.printStackTrace();
            return -1;
        }
    return ERR_SUCCESS;
    }//end of function
    
    /**
     * Creates the block for a loop type from the upload class named in the model info for the
     * device's firmware, stamps it with the tool version and adds it under blockName; any failure
     * gives null, which callers report as ERR_NULL.
     */
    protected BHoneywellComponent getFBBlockReference(int type, String blockName)
    {
    	try
    	{
		    if (((ISpyderDevice)objDevice).getStrFirmwareVerion() == null)
		    	((ISpyderDevice)objDevice).readFirmwareVersion();
		      
			String strClassDetails = objModelParser.getUploadClass
								((((IOnlineNetworkInterfaceHandler)(objDevice))).getFirmwareVersion(), Integer.toString(type));
			
			int pos = strClassDetails.indexOf(".");
			
			BHoneywellComponent objBHoneywellComponent = (BHoneywellComponent)Sys.loadClass
										(strClassDetails.substring(0,pos),
												strClassDetails.substring(pos+1,strClassDetails.length())).
													newInstance();
	    	BUtilityClass.updateVersionNumber(objBHoneywellComponent, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());

	    	objTempApplicationLogicComponent.add(blockName,objBHoneywellComponent);
	    	return objBHoneywellComponent;
    	}
    	catch(Exception e)
    	{
    		return null;
    	}
	}

    
    /**
     * Forms Wall Module Configuration for the controller.
     */
    public int formWallModuleConfiguration()
    {
        BUtilityClass.LOG.trace("FormWallModuleConfiguration...");
        
        WallModuleConfiguration             objWMCfg;
        BWallModule                         bWM; 
        Slot                                objSlot = null;
        BStatusNumeric                      bStatusNum;
        int                                 nCaps;
        String wallModuleName = null;
        int nPVID = invalidPVID;
        try
        {
            if(objWallModuleConfigurationStore==null)
            {
                return ERR_NULL;
            }
		    // The wall module count comes from the store's declared capacity, not from its byte
		    // length.
		    nCaps = objModelInfo.getFileVariables("WallModule").getCapacity();
		    if(objControlConstants==null)
		    {
		    	BUtilityClass.LOG.trace("Control loop constants null pointer");
		    	return ERR_NULL;
		    }
		    SpyderDataStruct objData = null;
		    for (int i=0; i < nCaps; i++)
		    {
		    	objWMCfg = (WallModuleConfiguration)objWallModuleConfigurationStore.getDataItem(i);
		    	if(objWMCfg==null)
		    	{
		    		BUtilityClass.LOG.trace("Null pointer for wall module cnfg");
		    		return ERR_NULL;
		    	}
		    	bWM = new BWallModule(true);
		    	// The first module is named ConventionalWallModule and later ones get the index
		    	// appended, e.g. ConventionalWallModule2.
		    	if( i == 0)
		        {
		        	wallModuleName = "ConventionalWallModule";
		        }
		        else
		        {
		        	wallModuleName = new StringBuffer("ConventionalWallModule").append(i).toString();
		        }
		    	BUtilityClass.updateVersionNumber(bWM, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
		    	objTempApplicationLogicComponent.add(wallModuleName,bWM);
				// Key prefix length:name: with the slot name appended later, e.g.
				// 22:ConventionalWallModule:SpaceTemp.
				int nStringLen = wallModuleName.length();
				String pvidIndex = Integer.toString(nStringLen)+":"+wallModuleName+
				                      ":";
		    	
		    	objSlot = bWM.getSlot("WallModuleType");
		    	BFacets availableFacets = objSlot.getFacets();
		    	// The module type ordinal is stored both as a value facet and as the slot's status
		    	// value.
		    	int wallModuleType = (int)(objWMCfg.getWMType().getEnum().getOrdinal());
		    	// set the facets on the property.
		    	availableFacets =   BFacets.make(availableFacets,BFacets.make("value",BDouble.make(wallModuleType)));
		    	bWM.setFacets(objSlot, availableFacets);
		    	bStatusNum = new BStatusNumeric(wallModuleType,BStatus.ok);
		    	bWM.set(objSlot.getName(),bStatusNum);
		    	
		    	objSlot = bWM.getSlot("OverrideType");
		    	availableFacets = objSlot.getFacets();
		    	int overrideType = (int)(objWMCfg.getWMOverrideType().getEnum().getOrdinal());
		    	
		    	// set the facets on the property.
		    	availableFacets =   BFacets.make(availableFacets,BFacets.make("value",BDouble.make(overrideType)));
		    	bWM.setFacets(objSlot, availableFacets);
		    	bStatusNum = new BStatusNumeric(overrideType,BStatus.ok);
		    	bWM.set(objSlot.getName(),bStatusNum);
		    	
		    	// get bypassTime
				objSlot = bWM.getSlot("bypassTime");
		    	// bypassTime holds a PVID: inside control flash it is a constant copied onto the
		    	// slot, otherwise it becomes a link input.
		    	nPVID = (int)(objWMCfg.getBypassTime());
		    	
		 	    if(nPVID >= nControlFlashStart  && nPVID < nControlFlashEnd)
			    {
			    	// the value in PVID is pointing to control flash memory.
			    	// extract the value from control Flash DS and set it on the block.
			    	bWM.setFlags(objSlot, 805306376);
			    	// The constants store index is PVID minus the flash start, the same rule as
			    	// for block inputs.
			    	int nControlFlashIndex = nPVID- nControlFlashStart;
			    	objData = (SpyderDataStruct)objControlConstants.getDataItem(nControlFlashIndex);
			    	float fValue =  ((BFloat) objData.getValue()).getFloat();
			    	
				    availableFacets = objSlot.getFacets();
		            // set facets on prop
		    	    availableFacets = BFacets.make(availableFacets,BFacets.make("value",BDouble.make(fValue)));
		            bWM.setFacets(objSlot,availableFacets);
	                bStatusNum = new BStatusNumeric(fValue,BStatus.ok);  
	                bWM.set(objSlot.getName(),bStatusNum);
			    }
		 	    else
		 	    {
		 	    	bWM.setFlags(objSlot, 268435464);
					String strfieldNameToAdd = pvidIndex + "bypassTime";
		 	    	BUpload.updateInputMap(mapPVIDtoSlotNames,nPVID,strfieldNameToAdd);
		 	    }
		 	   
	        //get SpaceTemp.
        	nPVID = (int)(objWMCfg.getSpaceTempIn());
		    // These four inputs are recorded under their PVID even when it equals invalidPVID;
		    // createLinks never reads such entries because it skips outputs with that PVID.
		    String strfieldNameToAdd = pvidIndex  + "SpaceTemp";
		    BUpload.updateInputMap(mapPVIDtoSlotNames,nPVID,strfieldNameToAdd);
		    
		    //get Setpoint.
        	nPVID = (int)(objWMCfg.getSetpointIn());
		    strfieldNameToAdd = pvidIndex  + "SetPoint";
		 	BUpload.updateInputMap(mapPVIDtoSlotNames,nPVID,strfieldNameToAdd);
		    
		    //get Override.
        	nPVID = (int)(objWMCfg.getOverrideButton());
		    strfieldNameToAdd = pvidIndex + "Override";
		 	BUpload.updateInputMap(mapPVIDtoSlotNames,nPVID,strfieldNameToAdd);

			//get EffectiveOverrideState.
        	nPVID = (int)(objWMCfg.getEffectiveOverrideIn());
		    strfieldNameToAdd = pvidIndex + "EffectiveOverrideState";
		 	BUpload.updateInputMap(mapPVIDtoSlotNames,nPVID,strfieldNameToAdd);

            //get SpaceTempOut.
            nPVID = (int)(objWMCfg.getSpaceTempOut());
     	    // Outputs are keyed by the slot's real name, looked up through getSlot, so a missing
     	    // slot throws and ends the step with -1.
     	    String strPVIDIndex = pvidIndex + bWM.getSlot("WM_SPACE_TEMP").getName(); 
     	    mapSlottoPVID.put(strPVIDIndex,Integer.toString(nPVID));

            //get SetpointOut.
            nPVID = (int)(objWMCfg.getSetpointOut());
     	    strPVIDIndex = pvidIndex + bWM.getSlot("WM_SETPT").getName();
     	    mapSlottoPVID.put(strPVIDIndex,Integer.toString(nPVID));

            //get OverrideOut.
            nPVID = (int)(objWMCfg.getOverride());
     	    strPVIDIndex = pvidIndex + bWM.getSlot("WM_OVERRIDE").getName(); 
     	    mapSlottoPVID.put(strPVIDIndex,Integer.toString(nPVID));
            
            //get LED.
            nPVID = (int)(objWMCfg.getLED());
     	    strPVIDIndex = pvidIndex + bWM.getSlot("LED").getName(); 
     	    mapSlottoPVID.put(strPVIDIndex,Integer.toString(nPVID));
           
		 }//for every instance of the WM ends
		    return ERR_SUCCESS;
        }
        catch(Exception e)
        {
        	// Any exception ends the wall module step with -1; modules added so far remain.
        	return -1;
        }
    }
    
    
    /**
     * Get Schedule and holiday configuration.
     * @return
     */
    int formScheduleAndHolidayConfiguration(boolean updateFields)
    {
    	BUtilityClass.LOG.trace("FormScheduleAndHolidayConfiguration...");

    	int nSize;
    	BSchedule objSchedule = null;
        int eventCounter = 0;
        ScheduleEventConfiguration objScheduleCnfg = null;
        BScheduleDay objDay = null;
        BScheduleEvent[] arrEvents = null;
        HolidaySchedule objHolidayCnfg;
        BHolidayArray objBHolidayArray;
        BHoliday objHoliday;
        try
		{
			if(objScheduleConfigurationStore==null)
			{
				BUtilityClass.LOG.trace("Null pointer - objScheduleConfigurationStore");
				return ERR_NULL;
			}
			// A full upload builds a new schedule block; otherwise the first existing schedule
			// child is updated, and if there is none the step returns success with nothing
			// changed.
			if(updateFields && !objDevice.getQuickUploadFlag())
			{
				objSchedule = new BSchedule(true);
			}
			else
			{
				BUtilityClass buc = new BUtilityClass();
				HashMap map = new HashMap();
				String [] typeNames = {BSchedule.TYPE.getTypeName()};
				Array [] listChildComponents = buc.initailiseArrayOfChildComponents(typeNames.length);
				BComponent[] components = (BComponent[]) buc.getAllChildComponentOfType(objTempApplicationLogicComponent,typeNames,listChildComponents,map).get(typeNames[0]);
				if(components.length>0)
					objSchedule = (BSchedule) components[0];
				else
					return ERR_SUCCESS;
			}
			if(objSchedule==null)
			{
				BUtilityClass.LOG.trace("Null pointer - objSchedule");
				return ERR_NULL;
			}
			
			// Eight days with four events each are read in sequence, so day j event i is store
			// record 4j+i; e.g. day 2 event 3 is record 11.
			nSize = 8;
			String strScheduleName = "Schedule_1";
			BUtilityClass.updateVersionNumber(objSchedule, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
			if(updateFields && !objDevice.getQuickUploadFlag())
		    {
				BUtilityClass.LOG.trace("Schedule block full upload");
				objTempApplicationLogicComponent.add(strScheduleName,objSchedule);	
			}
			
			int maxNoEvents = 4;
			for(int j=0; j<nSize; j++)
			{
                objDay = new BScheduleDay();
				
				arrEvents = new BScheduleEvent[maxNoEvents];
				
                for(int i=0;i<maxNoEvents;i++)
                {
                	objScheduleCnfg = (ScheduleEventConfiguration)objScheduleConfigurationStore.getDataItem(eventCounter);
					
					if(objScheduleCnfg==null)
					{
						BUtilityClass.LOG.trace("Null pointer - objScheduleCnfg");
						return ERR_NULL;
					}
					++ eventCounter;
					
					// State 2 is folded into 0 before validation, so it is handled as state 0.
					int state = objScheduleCnfg.getState().getEnum().getOrdinal();
					int minHigh = (int)objScheduleCnfg.getTimeHigh();
					int minLow = (int)objScheduleCnfg.getTimeLow();
					BFrozenEnum bEnum = null;
					
					if(2 == state)
					{
						state = 0;
					}
					// Even slots accept states -1, 255, 0, 1 and 3: -1 becomes 255, and 0, 3 and
					// 255 make occupied events while 1 makes an unoccupied event. Odd slots accept
					// the same set with 1, 3 and 255 unoccupied and 0 occupied. Any other state
					// throws, and the catch returns -1.
					if(isOccEventIndex(i))
					{

						if(state != -1 && state != 255 && state != 0 && state != 1 && state != 3)
							throw new IllegalArgumentException("State not of the respective event - "+ state);

						if(state==-1)
							state = 255;
						
						if(state==0||state==3||state==255)
						{
							arrEvents[i] = new BScheduleOccEvent();
							bEnum = BScheduleOccEventEnums.make(state);
						}
						
						if(state==1)
						{
							arrEvents[i] = new BScheduleUnoccEvent();
							bEnum = BScheduleUnoccEventEnums.make(state);
						}
						
					}
					else
					{

						if(state != -1 && state != 255 && state != 1 && state != 0 && state != 3)
							throw new IllegalArgumentException("State not of the respective event - "+ state);

						if(state==-1)
							state = 255;
						
						if(state==1||state==3||state==255)
						{
							arrEvents[i] = new BScheduleUnoccEvent();
							bEnum = BScheduleUnoccEventEnums.make(state);
						}
						
						if(state==0)
						{
							arrEvents[i] = new BScheduleOccEvent();
							bEnum = BScheduleOccEventEnums.make(state);
						}
					}
					
					// Start time in minutes is timeHigh times 256 plus timeLow; e.g. high 2 and
					// low 8 give 520 minutes, 08:40.
					BTime time = BTime.make(BRelTime.makeMinutes(minHigh*256+minLow));
					arrEvents[i].setStartTime(time);
					arrEvents[i].setState(bEnum);
					// Events are stored as Event1 to Event4 on the day, and the day is stored
					// under the schedule's name for day index j.
					objDay.set("Event"+(i+1),arrEvents[i]);
                }
                objSchedule.set(objSchedule.getScheduleName(j),objDay);
			}
			
			
			if(objHolidayStore==null)
			{
				BUtilityClass.LOG.trace("Null pointer - objHolidayStore");
				return ERR_NULL;
			}
			// One holiday is read per declared capacity entry and stored as Holiday1, Holiday2 and
			// so on, replacing the schedule's whole holiday list.
			nSize = objModelInfo.getFileVariables("Holiday").getCapacity();
			objBHolidayArray = new BHolidayArray();
			for(int i=0; i<nSize; i++)
			{
				objHolidayCnfg = (HolidaySchedule)objHolidayStore.getDataItem(i);
				if(objHolidayCnfg == null)
				{
					BUtilityClass.LOG.trace("Null pointer - objHolidayCnfg");
					return ERR_NULL;
				}
				objHoliday = new BHoliday();
				int nMonth = (int) objHolidayCnfg.getMonth();
				int nDay = (int) objHolidayCnfg.getDay();
				int nDuration = (int) objHolidayCnfg.getDuration();
				objHoliday.setDay(nDay);
				objHoliday.setMonth(nMonth);
				objHoliday.setDuration(nDuration);
				objBHolidayArray.set("Holiday" + (i+1),objHoliday);
			}
			objSchedule.setListOfHolidays(objBHolidayArray);
			
			if(objScheduleCnfgStore==null)
			{
				BUtilityClass.LOG.trace("Null pointer - objScheduleCnfgStore");
				return ERR_NULL;
			}
			// Add Data pvid property to the slots.
			int nCurrentState  = (int)objScheduleCnfgStore.getCurrState();
			// The current state, next state and TUNCOS PVIDs become Schedule_1 output keys in
			// mapSlottoPVID, with the name length 10 as prefix.
			int nNextState  = (int)objScheduleCnfgStore.getNextState();
			int nTncos = (int)objScheduleCnfgStore.getTuncos();
			// add to map.
			int nStringLen = strScheduleName.length();
			// The keys use Schedule_1 even when an existing schedule block with another name was
			// updated.
			String strPVIDIndex = Integer.toString(nStringLen)+":"+strScheduleName+":"+objSchedule.getSlot("CURRENT_STATE").getName();
			mapSlottoPVID.put(strPVIDIndex,Integer.toString(nCurrentState));
			 
			strPVIDIndex =  Integer.toString(nStringLen)+":"+strScheduleName+":"+objSchedule.getSlot("NEXT_STATE").getName();
			mapSlottoPVID.put(strPVIDIndex,Integer.toString(nNextState));
			    
			strPVIDIndex =  Integer.toString(nStringLen)+":"+strScheduleName+":"+objSchedule.getSlot("TUNCOS").getName();
			mapSlottoPVID.put(strPVIDIndex,Integer.toString(nTncos));


	    } catch (Exception e) {
    		e.printStackTrace();
	    	return -1;	    	
	    }
	    return ERR_SUCCESS;
    
    }
    
    /**
     * if index is even, then it belongs to occupied and odd then unoccupied
     * @param index
     * @return
     */
    private final boolean isOccEventIndex(int index)
    {
    	boolean isOcc = false;
    	if(index%OCCEVENTMODULO==0)
    	{
    		isOcc = true;
    	}
    	return isOcc;
    }
    
	/**
	 * This method forms the day light savings format for the controller.
	 * @return
	 */
    int FormDayLightSavingsConfiguration()
    {
    	 BUtilityClass.LOG.trace("FormDayLightSavingsConfiguration...");

    	 BDayLightSavings homeDayLightSavings = null;
    	 DayLightSpec objDayLightSpec = null;
    	 DayLightSpec daylightSpec;
    	 try
    	 {
    		if(objDayLightSpecStore==null)
    		{
    			BUtilityClass.LOG.trace("Null pointer - objDayLightSpecStore");
    			return ERR_NULL;
    		}
            // Record 0 gives the start month and day and record 1 the end month and day; the
            // result is set on the device, not added to the logic.
            homeDayLightSavings = new BDayLightSavings();
			objDayLightSpec = (DayLightSpec) objDayLightSpecStore.getDataItem(0);
			if(objDayLightSpec == null)
			{
				BUtilityClass.LOG.trace("Null pointer - objDayLightSpecStore");
        		return ERR_NULL;
	    	}
    	    homeDayLightSavings.setStartMonth((int)objDayLightSpec.getMonth());
    	    homeDayLightSavings.setStartDay((int)objDayLightSpec.getDay());
    	    daylightSpec = (DayLightSpec) objDayLightSpecStore.getDataItem(1);
			if(daylightSpec == null)
			{
		    	BUtilityClass.LOG.trace("Null pointer - 2nd objDayLightSpecStore");
		    	return ERR_NULL;
			}
    	    homeDayLightSavings.setEndMonth((int)daylightSpec.getMonth());
    	    homeDayLightSavings.setEndDay((int)daylightSpec.getDay());

		    ((ISpyderDevice)objDevice).setDaylightSavings(homeDayLightSavings);
    	 }
    	 catch(Exception e)
    	 {
    		return -1;
    	 }
    	 return ERR_SUCCESS;
    }

    /**
     * This method reads the floating motor config from the controller.
     * @return
     */
    int ReadFloatingMotorConfigStore()
    {
            int nOpDO;
            int nCLoseDO;
            BModulatingOutput bModulatingOutput = null;
            FloatingMotorConfiguration objFMCfg = null;
            String controllerModel = ((ISpyderDevice)objDevice).getControllerModel();
        try
        {
            // Motor count is store length over record size; FloatingOutptuNamesArray has four
            // entries, so index i must stay below 4.
            int capacity =(int)objFloatingMotorConfigurationStore.getLength() / objModelInfo.getFileVariables("FloatingMotor").getSize();
     	    for(int i=0; i < capacity ; i++)
     	    {
     	        objFMCfg = (FloatingMotorConfiguration)objFloatingMotorConfigurationStore.getDataItem(i);
     	        if(objFMCfg == null)
     	        {
     	            BUtilityClass.LOG.trace("Null pointer - objFloatingMotorCnfg");
     	            return ERR_NULL;
     	        }

     	        // Both DO indexes must be non-negative, and a record whose open and close outputs
     	        // are both 0 is treated as no motor and only clears its name entry.
     	        nCLoseDO = (int)objFMCfg.getCloseOutput() ;
     	        if(nCLoseDO < 0)
     	        {
     	            BUtilityClass.LOG.trace(new StringBuffer("Invalid Close Do index for floating motor cnfg")
     	            .append(nCLoseDO).toString());
     	            return ERR_INVALID_CNFG;
     	        }
     	        nOpDO = (int)objFMCfg.getOpenOutput() ;
     	        if(nOpDO < 0)
     	        {
     	            BUtilityClass.LOG.trace(new StringBuffer("Invalid Open Do index for floating motor cnfg").append(nOpDO).toString());
     	            return ERR_INVALID_CNFG;
     	        }
     	        if(nOpDO == nCLoseDO && nCLoseDO == 0 && nOpDO == 0)
     	        {
     	            BUtilityClass.LOG.trace(new StringBuffer("No Floating Motor cnfg at index ").
     	            append(i).toString());
     	            FloatingOutptuNamesArray[i] = "";
     	        }
     	        else
     	        {
     	           // The motor's name comes from the close output's DO record, whose behaviour
     	           // ordinal must be 0 or the step ends with ERR_INVALID_CNFG.
     	           DigitalOutputConfiguration doConfig =
     	                           (DigitalOutputConfiguration)objDigitalOutputConfigurationStore.getDataItem(nCLoseDO);
     	           if(doConfig == null)
     	           {
     	               BUtilityClass.LOG.trace("null pointer for close DO cnfg");
     	                return  ERR_INVALID_CNFG;
     	           }
     	           String str = doConfig.getDoName();
     	           FloatingOutptuNamesArray[i] = str;
     	           if(doConfig.getDoBehaviour().getEnum().getOrdinal()!= 0)
     	           {
     	               BUtilityClass.LOG.trace("DO behavior is not cnfg  ");
     	                return ERR_INVALID_CNFG;
     	           }
     	           bModulatingOutput = new BModulatingOutput(objModelParser);
     	           bModulatingOutput.add("upload", BString.make("upload"));
     	           BOutputPoint bPoint = new BOutputPoint(true);
     	           bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_ao);
     	           bPoint.add("IOComp",bModulatingOutput);
     	          	      
     	           bModulatingOutput.setIsDynamicPropertyGenerated(false);
     	           // Dynamic properties are generated for the Floating variant, and two pin slots
     	           // are added because the motor uses an open and a close terminal.
     	           bModulatingOutput.generateDynamicProperties(bModulatingOutput.getType().getTypeName(),"Floating");
     	          	      
     	           bPoint.add("Pin1",BString.make(""), Flags.decodeFromString("s1"));
     	           bPoint.add("Pin2",BString.make(""), Flags.decodeFromString("s1"));
     	           bModulatingOutput.started();
     	           // Travel time is stored in tenths, e.g. 125 becomes 12.5.
     	           bModulatingOutput.set("TravelTime",BFloat.make(objFMCfg.getTravelTime()/10.0F));
     	          	      
     	           BITerminalAssignmentHandler objTerminalAssgn = getTerminalAssigmentHandler();
     	           // Open and close pins come from terminal assignment table 3 at the DO indexes,
     	           // and the terminal id lists the open pin first.
     	           int opDO = getPinNumber(objTerminalAssgn.getAddressDetails(3, nOpDO));
     	           int clDO = getPinNumber(objTerminalAssgn.getAddressDetails(3, nCLoseDO));
     	           int[] terminalId = {opDO, clDO};
				   setAddresses(BIOTypesEnum.ModulatingOutputFloating, terminalId);
				   bModulatingOutput.addTerminalIdToProperty(controllerModel, 
				         terminalId, objTempApplicationLogicComponent);
				   BUtilityClass.updateVersionNumber(bPoint, 
						                  ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
				   objTempApplicationLogicComponent.add(str,bPoint);
				   // When the pin pair matches a fixed IO type the output is classified Fixed and
				   // takes that type; otherwise it is set as a Floating output.
				   String strFloating = ioModelInfo.getFixedTypeIO(terminalId, "ModulatingOutput");
     	           if(strFloating != null)	
     	           {
     	        	   bModulatingOutput.setIoClassification(BIOClassficationEnum.Fixed);
     	        	   bModulatingOutput.setOutputType(ioModelInfo, strFloating);
     	           }
     	           else
     	           { 
     	        	   bModulatingOutput.setOutputType(ioModelInfo, "Floating");
     	           }
     	          	      
     	           bModulatingOutput.set("AutoSyncType",BInteger.make(objFMCfg.getAutoSync().getEnum().getOrdinal()));
				   bModulatingOutput.set("AutoSyncInterval",BFloat.make(objFMCfg.getAutoSyncInterval()));
				   bModulatingOutput.set("PowerupSyncType",BInteger.make(objFMCfg.getPowerUpSync().getEnum().getOrdinal()));
				   // Power-up delay is also stored in tenths, e.g. 50 becomes 5.0.
				   bModulatingOutput.set("PowerupDelay",BFloat.make(objFMCfg.getPowerUpDelayTime()/10.0F));
    	           // MotorAction is the inverse of the stored reverse-action flag.
    	           bModulatingOutput.set("MotorAction",BBoolean.make(!objFMCfg.getReverseAction()));
    	          	      
    	           int pvid = (int)objFMCfg.getNPVID();
    	           int nStringLen = str.length();
    	           // Input key length:name:in, e.g. 5:Valve:in, recorded under the motor's PVID.
    	           String strFieldtoAdd =  Integer.toString(nStringLen)+":"+str+":"+"in";
    	           BUpload.updateInputMap(mapPVIDtoSlotNames,pvid,strFieldtoAdd);
    	          	    
    	           mapPvidToIONames.put(String.valueOf(pvid),str);
    	          	      
     	           // Both DO indexes are recorded under name plus Close and name plus Open, so
     	           // ReadDOConfigStore skips those digital outputs.
     	           String strMapKey = str + "Close";
     	           mapStringToTerminalID.put(strMapKey,BInteger.make(nCLoseDO).toString());
     	           strMapKey = str + "Open";
     	           mapStringToTerminalID.put(strMapKey,BInteger.make(nOpDO).toString());
           }
       }
       }
        catch(Exception e)
        {
        	BUtilityClass.LOG.trace(e.getMessage());
        	return ERR_UNKNOWN_EXP;
        }
        return ERR_SUCCESS;

    }

    /**
     * Reads output configuration from Controller.
     * @return
     */
    int formOutputConfig()
    {
        BUtilityClass.LOG.trace("FormOutputConfig...");
        try
        {
        	int nReturn = ERR_INVALID_CNFG;
        	// Analog outputs are read first, then floating motors, then digital outputs; each
        	// failure returns at once.
        	nReturn = ReadAOConfigStore();
        	if(nReturn != ERR_SUCCESS)
        	{
        		BUtilityClass.LOG.trace("Error in Analog Output Configuration upload");
        		return nReturn;//error
        	}
        	// The terminal map must exist before the floating motor step fills it and before the
        	// DO step reads it.
        	mapStringToTerminalID = new HashMap();
        	nReturn = ReadFloatingMotorConfigStore();
        	if(nReturn != ERR_SUCCESS)
        	{
        		BUtilityClass.LOG.trace("Error in Floating motor Configuration upload");
        		return nReturn;
        	}
        	nReturn = ReadDOConfigStore();
        	// The map is dropped right after the DO step, whatever that step returned.
        	mapStringToTerminalID = null;
        	if(nReturn != ERR_SUCCESS)
        	{
        		BUtilityClass.LOG.trace("Error in Floating motor Configuration upload");
        		return nReturn;
        	}
        	return nReturn;
        }
        catch(Exception e)
        {
	        	BUtilityClass.LOG.trace(e.getMessage());
	        	return -1;
        }
    }
    
    /**
     * Reads Analog output config from Controller.
     * @return
     */
    int ReadAOConfigStore()
    {
       try
       {
         BModulatingOutput bModulatingOutput;
         BBinaryOutput bBinaryOutput;
         int index;
         String controllerModel = ((ISpyderDevice)objDevice).getControllerModel();
         // Record count is store length over record size; AnalogOutptuNamesArray has three
         // entries, so index must stay below 3.
         int capacity =(int)objAnalogOutputConfigurationStore.getLength() / objModelInfo.getFileVariables("AnalogOutput").getSize();
       
         for(index =0;index<capacity;index++)
         {
              AnalogOutputConfiguration objAOCnfg = (AnalogOutputConfiguration)objAnalogOutputConfigurationStore.getDataItem(index);
              if(objAOCnfg == null)
              {
                  BUtilityClass.LOG.trace(new StringBuffer("Null pointer objAOCnfg").append(index).toString());
                  return ERR_NULL;
              }

            //check for a Digital Output Configuration
            if(objAOCnfg.getAsDO() > 0)
            {
            	// An AO whose AsDO value is above 0 becomes a binary output point on terminal
            	// table 2, with a one-entry terminal id.
            	BUtilityClass.LOG.trace(new StringBuffer("AO as DO cnfg at index ").append(index).toString());
            	
            	bBinaryOutput = new BBinaryOutput(objModelParser);
            	bBinaryOutput.add("upload", BString.make("upload"));
            	BOutputPoint bPoint = new BOutputPoint(true);
        	    bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_do);
        	    bPoint.add("IOComp",bBinaryOutput);
        	    bBinaryOutput.setIsDynamicPropertyGenerated(false);
        	    bBinaryOutput.generateDynamicProperties(bBinaryOutput.getType().getTypeName(),null);
        	    bPoint.add("Pin1",BString.make(""), Flags.decodeFromString("s1"));
        	    
        	    String str = objAOCnfg.getAoName().toString();
            	// The pin comes from terminal assignment table 2 at this AO's index.
            	int nIoNumber = getPinNumber(getTerminalAssigmentHandler().getAddressDetails(2, index));
                int[] terminalId = new int[] {nIoNumber};
				setAddresses(BIOTypesEnum.BinaryOutput, terminalId);
				bBinaryOutput.addTerminalIdToProperty(controllerModel, 
				      terminalId, objTempApplicationLogicComponent);
				BUtilityClass.updateVersionNumber(bPoint, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
				objTempApplicationLogicComponent.add(str,bPoint);
               	
                	int pvid = (int)objAOCnfg.getNPVID();
                	int nStringLen = str.length();
                	String strInPutSlot = Integer.toString(nStringLen) + ':' + str + ":in";
                	BUpload.updateInputMap(mapPVIDtoSlotNames,pvid,strInPutSlot);
                	// The name array and the PVID map are filled only after the point has been
                	// added.
                	AnalogOutptuNamesArray[index] = str;
                	mapPvidToIONames.put(String.valueOf(pvid),str);
            	}
                    
                else
                {
	                String str = objAOCnfg.getAoName().toString();
	        	    // The name is stored in the array before the blank-name check, so unconfigured
	        	    // outputs also leave their name in it.
	        	    AnalogOutptuNamesArray[index] = str;
	                if(str == "")
		            {
		               BUtilityClass.LOG.trace(new StringBuffer("No AO cnfg at index ").append(index).toString());
		            }
		            else
		            {
		                bModulatingOutput = new BModulatingOutput(objModelParser);
		                bModulatingOutput.add("upload", BString.make("upload"));
		                BOutputPoint bPoint = new BOutputPoint(true);
	            	    bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_ao);
	            	    bPoint.add("IOComp",bModulatingOutput);
	            	    bModulatingOutput.setIsDynamicPropertyGenerated(false);
	            	    bModulatingOutput.generateDynamicProperties(bModulatingOutput.getType().getTypeName(),"Analog");
	            	    bPoint.add("Pin1",BString.make(""), Flags.decodeFromString("s1"));
	            	    bModulatingOutput.started();
	            	    bModulatingOutput.setOutputType(ioModelInfo, "Analog");
	            	    // For getting the output setting in UI from controller
	            	    AnalogOutputMode objAOMode = (AnalogOutputMode)objAnalogOutputModeStore.getDataItem(index);
	            	    if(objAOMode == null)
	                    {
	            	    	BUtilityClass.LOG.trace(new StringBuffer("Null pointer - objAOMode at index").append(index).toString());
	                        return ERR_NULL;
	                    }
						// The AO mode is written to a logic-wide setting, so each configured AO
						// overwrites it and the last one processed remains.
						objTempApplicationLogicComponent.setModOpAnalogType(objAOMode.getAoMode().getEnum().getOrdinal());
		                
		                // The unit record at the AO's unit id gives the low and high used for the
		                // zero and full percent values; a missing record ends the step with
		                // ERR_INVALID_CNFG.
		                int unitId = (int)objAOCnfg.getNUnitId();
	
		                UnitConfigurationDescription upload_iUnitCnfg = 
		                	        (UnitConfigurationDescription)objUnitConfigStore.getDataItem(unitId);
		                float low =  0;
	                    float high = 0;
		                if(upload_iUnitCnfg == null)
		                {
		                	BUtilityClass.LOG.trace(new StringBuffer("Matching unitID for analog output returned NULL, analog o/p index is").
		                			                                   append(index).toString());
			                return ERR_INVALID_CNFG;
		                }
		                else
		                {
			                    low =  upload_iUnitCnfg.getLow();
			                    high = upload_iUnitCnfg.getHigh();
	
		                }
		                
		                float lowVoltage=0;
		                float highVoltage=0;
		                // Mode 0 reads voltage endpoints from IO details (2,2) and (2,3), mode 1
		                // from (2,4) and (2,5); any other mode leaves both at 0, which makes
		                // ZeroPercent and FullPercent 0.
		                int nType = objAOMode.getAoMode().getEnum().getOrdinal();
		                if(nType ==0)
		                {
		                	lowVoltage = objModelInfo.getIODetails((short)2, (short)2);
			                highVoltage = objModelInfo.getIODetails((short)2, (short)3);
		                }
		                else if(nType ==1)
		                {
		                    lowVoltage = objModelInfo.getIODetails((short)2, (short)4);
			                highVoltage = objModelInfo.getIODetails((short)2, (short)5);
		                }
		               
		                // Linear map from percent to voltage: the slope is span over 100 and the
		                // intercept puts 100 percent at highVoltage, so 0 percent lands on
		                // lowVoltage; e.g. 2 to 10 V gives slope 0.08, and a unit low of 0 and
		                // high of 100 become 2 and 10.
		                float slope = (highVoltage - lowVoltage)/100;
		                float intercept = highVoltage - slope*100;
		               
		                low = slope*low + intercept;
		                high = slope*high + intercept;
	
		                bModulatingOutput.set("ZeroPercent",BFloat.make(low));
			            bModulatingOutput.set("FullPercent",BFloat.make(high));
	            
		            	// The pin comes from terminal assignment table 2, the same table the
		            	// AO-as-DO branch uses.
		            	int nIoNumber = getPinNumber(getTerminalAssigmentHandler().getAddressDetails(2, index));
		            	int [] terminalId = {nIoNumber};
						
						setAddresses(BIOTypesEnum.ModulatingOutputAnalog, terminalId);
						bModulatingOutput.addTerminalIdToProperty(controllerModel, 
						              terminalId, objTempApplicationLogicComponent);
						BUtilityClass.updateVersionNumber(bPoint, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
						objTempApplicationLogicComponent.add(objAOCnfg.getAoName().toString(),bPoint);
	            
	            		int pvid = (int)objAOCnfg.getNPVID();
	            		int nStringLen = str.length();
	            		String strInPutSlot = Integer.toString(nStringLen) + ':' + 
	            		                      str + ":in";
	            		
	            		BUpload.updateInputMap(mapPVIDtoSlotNames,pvid,strInPutSlot);	
				        mapPvidToIONames.put(String.valueOf(pvid),str);
		            }
                }
            }
        }
        catch(Exception e)
        {
        	BUtilityClass.LOG.trace(e.getMessage());
        	return ERR_UNKNOWN_EXP;
        }
    
        return ERR_SUCCESS;
    }
           
    /**
     * Reads Digital output config from Controller.
     * @return
     */
    int ReadDOConfigStore()
    {
       try
       {
    		String controllerModel = ((ISpyderDevice)objDevice).getControllerModel();
    			
            BModulatingOutput bModulatingOutput;
            BBinaryOutput bBinaryOutput;
             // Record count is store length over record size; DigitalOutptuNamesArray has eight
             // entries, so i must stay below 8.
             int capacity =(int)objDigitalOutputConfigurationStore.getLength() /
                                 objModelInfo.getFileVariables("DigitalOutput").getSize();
             
            for(int i=0; i < capacity;i++)
            {
            	// outputs already used by floating motors are skipped
            	if(!mapStringToTerminalID.containsValue(BInteger.make(i).toString()))
                {
            		
                    // Only outputs not claimed by a floating motor reach here, so a motor's open
                    // and close outputs never become separate points.
                    DigitalOutputConfiguration doConfig = (DigitalOutputConfiguration)objDigitalOutputConfigurationStore.getDataItem(i);
                    if(doConfig == null)
                    {
                      BUtilityClass.LOG.trace("Null pointer - objDOCnfg");
                      return ERR_NULL;
                    }
                    String str = doConfig.getDoName();
                    DigitalOutptuNamesArray[i] = str;
                    if(str == "")
                    {
                        BUtilityClass.LOG.trace(new StringBuffer("No DO confg at index ").
                        		                          append((i+1)).toString());
                    }
                    else
                    {
                        // Behaviour ordinal 1 makes a PWM modulating output, 0 makes a binary
                        // output, and any other ordinal adds nothing for this DO.
                        int nMode = doConfig.getDoBehaviour().getEnum().getOrdinal();
                        switch (nMode)
                        {
                           case 1:
                           {
                               bModulatingOutput = new BModulatingOutput(objModelParser);
                			   bModulatingOutput.add("upload", BString.make("upload"));
                               BOutputPoint bPoint = new BOutputPoint(true);
            	    	       bPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_ao);
            	    	       bPoint.add("IOComp",bModulatingOutput);
            	    	       bModulatingOutput.setIsDynamicPropertyGenerated(false);
            	    	       bModulatingOutput.generateDynamicProperties(bModulatingOutput.getType().getTypeName(),"Pwm");
            	    	       bPoint.add("Pin1",BString.make(""), Flags.decodeFromString("s1"));
            	    	       int nIoNumber = getPinNumber(getTerminalAssigmentHandler().getAddressDetails(3, i));
            	    	       int[] terminalId = new int[] {nIoNumber};
        					   setAddresses(BIOTypesEnum.ModulatingOutputPwm, terminalId);
        					   bModulatingOutput.addTerminalIdToProperty(controllerModel, 
        					          terminalId, objTempApplicationLogicComponent);
        					   BUtilityClass.updateVersionNumber(bPoint, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
        					   objTempApplicationLogicComponent.add(str,bPoint);

                    		   bModulatingOutput.setOutputType(ioModelInfo, "Pwm");
                    		   // PWM zero time, period and full time are stored in tenths; e.g. 25
                    		   // becomes 2.5.
                    		   float fzeroPercent = doConfig.getPwmOnTimeZero()/10.0F;
                    		   float fPeriod = doConfig.getPwmPeriod()/10.0F;
                    		   float fFullPercent = doConfig.getPwmOnTimeFull()/10.0F;
                    		   bModulatingOutput.set("ZeroTime", BFloat.make(fzeroPercent));
                    		   bModulatingOutput.set("Period", BFloat.make(fPeriod));
                    		   bModulatingOutput.set("FullTime", BFloat.make(fFullPercent));
                    		   
                    		   int pvid = (int)doConfig.getNPVID();
                    		   int nStringLen = str.length();
                    		   String strInPutSlot = Integer.toString(nStringLen) + ':' + 
                    		   str + ":in";
                    		   BUpload.updateInputMap(mapPVIDtoSlotNames,pvid,strInPutSlot);
                    		   mapPvidToIONames.put(String.valueOf(pvid),str);
		            	   break;
                           }
		                 case 0:
		                 {
		                	 // The binary output uses terminal table 3 at the DO index, the same
		                	 // table the floating motors use.
		                	 bBinaryOutput = new BBinaryOutput(objModelParser);
		                	 bBinaryOutput.add("upload", BString.make("upload"));
		                	 BOutputPoint bNewPoint = new BOutputPoint(true);
		            	     bNewPoint.setInternalTypeOfObject(BXL10NextGenPointType.xl10_do);
		            	     bNewPoint.add("IOComp",bBinaryOutput);
		            	     bBinaryOutput.setIsDynamicPropertyGenerated(false);
		            	     bBinaryOutput.generateDynamicProperties(bBinaryOutput.getType().getTypeName(),null);
		            	     bNewPoint.add("Pin1",BString.make(""), Flags.decodeFromString("s1"));
		            	     int nIOInt = getPinNumber(getTerminalAssigmentHandler().getAddressDetails(3, i));
		            	     int[] terminalId = new int[] {nIOInt};
	    					 setAddresses(BIOTypesEnum.BinaryOutput, terminalId);
	    					 bBinaryOutput.addTerminalIdToProperty(controllerModel, 
	    					       	terminalId, objTempApplicationLogicComponent);
	    					 BUtilityClass.updateVersionNumber(bNewPoint, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());
	    					 objTempApplicationLogicComponent.add(str,bNewPoint);

		            	     int pvid = (int)doConfig.getNPVID();
		            	     int nStringLen = str.length();
		            	     String strInPutSlot = Integer.toString(nStringLen) + ':' + 
         				 			               str + ":in";
		            	     BUpload.updateInputMap(mapPVIDtoSlotNames,pvid,strInPutSlot);
		            	     mapPvidToIONames.put(String.valueOf(pvid),str);
		                   break;
		                 }
                        }
                    }
                }
            }
        }
        
       catch(Exception e)
       {
       	BUtilityClass.LOG.trace(e.getMessage());
       	// Any exception in the DO step is reported as ERR_INVALID_CNFG, not ERR_UNKNOWN_EXP.
       	return ERR_INVALID_CNFG;
	   }
    return ERR_SUCCESS;
    }
    
    /**
     * Create links between the fields and the references in the graphic engine of honeywellSLATE. Links are created for the 
     * fields under blocks and also which is meant to be downloadable alone e.g. NVI, NCI, NVO etc...
     * @return
     */
    protected int FormLinks()
    {
    	    // Outputs come from mapSlottoPVID and inputs from mapPVIDtoSlotNames, so every form
    	    // step must run before this.
    	    return createLinks(mapSlottoPVID, mapPVIDtoSlotNames);
    }
    
    /**This is generic linkup method, which can be used for more than one type of UI controller*/
    protected int createLinks(Map fromMap, Map toMap)
    {
    	try
    	{
			// For each output key the component and slot are resolved, outputs with invalidPVID
			// are skipped, the PVID is stored on the component, and every input key listed under
			// the same PVID string is linked.
			for(String propertyName : (Set<String>)fromMap.keySet())
			{
    			// getSlotInfo returns null for a key without a colon, and indexing that null ends
    			// the whole link step with -1.
    			BObject[] objArray = getSlotInfo(propertyName);
    			BComponent outputComponent = (BComponent) objArray[0];
    			BString bString = (BString) objArray[1];

				if(outputComponent!=null)
				{
					// Slot names are escaped before lookup, so names with special characters
					// resolve to their escaped slots.
					Slot slot = outputComponent.getSlot(SlotPath.escape(bString.toString()));
					//Value count is the pvid number.
					String valueStr = (String)fromMap.get(propertyName);
					// PVID values are kept as strings in the maps and parsed here; a non-numeric
					// value ends the step with -1.
					int value = Integer.parseInt(valueStr);
					   					
					if(value==invalidPVID)
					{
						continue;
					}

					// Setting pvid information here itself
					if(outputComponent instanceof BHoneywellComponent)
					{
						((BHoneywellComponent)outputComponent).setPVID(value,slot.getName(), null);
					}
					else if(outputComponent instanceof BInputPoint)
					{
						((BInputPoint)outputComponent).setPVID(value, null); 
					}
					
					// Inputs are looked up by the same PVID string; no list means the output feeds
					// nothing and only its PVID was stored.
					Vector vect = (Vector)toMap.get(valueStr);

					if(vect==null)
					{
						continue;
					}
	    	
					// Check if value count is a property of fixed NV.
					BComponent checkobject = addFixedNetworkObjectPoint(outputComponent, value);
					// When the output belongs to an exposed fixed network object, the link source
					// becomes the exposed point on the wiresheet.
					if(checkobject != null)
					{
						outputComponent = checkobject;
					}
	    	
					// Each input is linked separately, so one output may feed any number of
					// inputs.
					int inputCount = vect.size();
					for(int j = 0 ; j < inputCount; j++ )
					{
						objArray = getSlotInfo((String)vect.get(j));		
						BComponent objest = (BComponent) objArray[0];
						bString = (BString) objArray[1];
						if(objest != null)
						{
							// Input slot names are escaped before lookup as on the output side.
							Slot inputSlot = objest.getSlot(SlotPath.escape(bString.toString()));
	    	
							// Check if the slots are valid to be linked.
							if(objest.checkLink(outputComponent, slot, inputSlot, new BasicContext()).isValid())
							{
								// Links are added only when checkLink accepts the pair; an invalid
								// pair is skipped without an error. Each link is added unnamed and
								// activated.
								BLink linkTrue = objest.makeLink(outputComponent, slot, inputSlot, null);
								objest.add(null, linkTrue);
								linkTrue.activate();
							}
						}
					}
				}
    	    }
    		return ERR_SUCCESS;
		}
		catch(Exception e)
		{
			BUtilityClass.LOG.trace(e.getMessage(), e);
			return -1;
		}
    }
  

    
    /**
     * If any object is common with Network object and that would be mapped to point to expose field.
     * then that will be removed after normal linkup
     * @param outputComponent
     * @param value
     * @return
     */
    protected BComponent addFixedNetworkObjectPoint(BComponent outputComponent, int value)
    {
		// The first NI manager of the logic decides whether a PVID belongs to a fixed or mandatory
		// network object.
		BINIManager managerObject = 
		        BUtilityClass.getModelFactoryReference(((ISpyderDevice)objDevice).getControllerModel()).getApplicationManager().
			                                                                                                   getNIManagers(objTempApplicationLogicComponent)[0];
		/* Exposing point is required only for the set of points that are used to interact with Fixed NVIs and NCIs. */
		String blockName = ((BComponent) outputComponent.getParent()).getDisplayName(null);
		// Only IO points whose PVID belongs to a fixed or mandatory network object are considered
		// for exposure; anything else is returned unchanged.
		if(managerObject.isFixedOrMandatoryNetworkObject(objTempApplicationLogicComponent, value, blockName )
		   && outputComponent instanceof BIOPointInterface)
		{
			String handleName;
			BIOPointInterface objootputInterface = (BIOPointInterface)outputComponent;
			// Only NCI and NVI points are exposed; other point types fall through and are returned
			// unchanged.
			if((objootputInterface.getInternalTypeOfObject() ==BXL10NextGenPointType.xl10_nci) ||	(objootputInterface.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi))
			{
				BComponent inputNetworkObject = (BComponent) outputComponent.getParent();
				// A non-exposable object returns null, so createLinks keeps the original output
				// component and still links it.
				if(!objNetworkUpload.isObjectExposable(inputNetworkObject.getDisplayName(null)))
				{
					BUtilityClass.LOG.trace(new StringBuffer("Non-exposable Network Object: ").append(inputNetworkObject.getDisplayName(null)).append(" - is found. " +
							"No link will be made").toString());
					return null;
				}

				BOrd outputComponentOrd = inputNetworkObject.getHandleOrd();
				// The handle name joins the escaped object and point names with an underscore,
				// e.g. nviSpace and temp give nviSpace_temp.
				handleName = new StringBuffer().append(SlotPath.escape(inputNetworkObject.getName())).append('_').append(SlotPath.escape(((BComponent)objootputInterface).getName())).toString();
				// The point is exposed on the wiresheet, then looked up by the escaped handle name
				// so the link source is the new point.
				managerObject.exposePointOnWiresheet
				       (outputComponentOrd, SlotPath.escape(((BComponent)objootputInterface).getName()), 
				        handleName,objTempApplicationLogicComponent);	
				
				//Resolve the new point added 
				outputComponent = (BComponent)objTempApplicationLogicComponent.get(SlotPath.escape(handleName));
			}
		}
		
		// Returns the exposed point when one was made, otherwise the original output component.
		return outputComponent;
    }
    
    /**
     * This function gets the correspinding component and Bstring instance of the FBlock property reference
     * @param slotName
     * @return
    */
   protected BObject[] getSlotInfo(String slotName)
   {
   	   try
   	   {
          boolean isNetworkPoint = false;
          String strNetworkName = null;
          BObject objArray[] = new BObject[2];
          
          // Keys must contain a colon; one without it is logged and gives null.
          int endIndex = slotName.indexOf(':');
          if(endIndex==-1)
          {
              BUtilityClass.LOG.trace(new StringBuffer("Invalid slot name found in mapPVIDtoSlotNames,").
              		                                   append(slotName).toString());
              return null;
          }
          
    	  // For a plain key such as 4:Temp:out the length 4 splits the rest into object Temp and
    	  // property out, so object names may themselves contain colons.
    	  int nLength =Integer.parseInt(slotName.substring(0,endIndex));
    	  String strTemp =  slotName.substring(endIndex+1, slotName.length());
    	  // A dot in the key marks a network object field unless the name before the first colon
    	  // is an SBus wall module.
    	  int nIndexofDot = strTemp.indexOf('.');
    	  
    	  // The text up to the first colon is used only to test for an SBus wall module.
    	  String strTemp1 = strTemp.substring(0,strTemp.indexOf(':'));
          boolean bIsWM =  objTempApplicationLogicComponent.get(strTemp1) instanceof BSBusWallModule;
    	  if(nIndexofDot != -1 && !bIsWM) // is a NV/NC.
    	  {    	  
    	      strNetworkName = strTemp.substring(0,nIndexofDot);
    	      strTemp = strTemp.substring(nIndexofDot+1,strTemp.length());
    	      endIndex = strTemp.indexOf(':');
    	      if(endIndex==-1)
        	  {
        	      BUtilityClass.LOG.trace(new StringBuffer("colon not found in field name ").
        	    		                                   append(strTemp).toString());
        	      return null;
        	  }
    	      // For a network key the length prefix is replaced by the position of the colon, e.g.
    	      // nvi.field:out yields network object nvi, object field and property out.
    	      nLength = endIndex;
    	      isNetworkPoint = true;
    	  }
    	  String objectName = strTemp.substring(0,nLength);
    	  String propertyName = strTemp.substring(nLength+1);

    	  if(!isNetworkPoint)
    	  {
    		  // A missing component leaves both result entries null, which createLinks skips.
    		  BComponent outputComponent = (BComponent)objTempApplicationLogicComponent.get(objectName);
    		  if(outputComponent != null)
    		  {
    			  objArray[0] = outputComponent;
    			  objArray[1] = BString.make(propertyName);
    		  }
    	  }
    	  else
    	  {
    	      // The network object is found in the NI folder by name and its child by object name;
    	      // a missing child throws.
    	      BValue outputNetworkObject = ((BComponent) (INetworkObject)((BComponent)niFolder).get(strNetworkName)).get(objectName);
    	      
    	      if(outputNetworkObject==null)
    	      {
    	    	  throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "NV Point not found");
    	      }
    	      
    		  BINIManager managerObject =  
    			  BUtilityClass.getModelFactoryReference(objTempApplicationLogicComponent.getControllerModel()).getApplicationManager().
			      getNIManagers(objTempApplicationLogicComponent)[0];
    		 
    	      // A child stored as an ord is resolved against this component's space, and the
    	      // property name is used as parsed.
    	      if(outputNetworkObject instanceof BOrd)
    	      {
    	    	   objArray[0] = ((BOrd)outputNetworkObject).resolve(this.getComponentSpace()).get();
                   objArray[1] = BString.make(propertyName);
    	      }
    	      else if(managerObject.isFixedOrMandatoryNetworkObject(objTempApplicationLogicComponent, strNetworkName))
    	      {
    	    	  // A fixed or mandatory network field must be an input point and is always linked
    	    	  // through its out slot; anything else throws.
    	    	  if(!(outputNetworkObject instanceof BIOPointInterface))
    	    	  {
    	    		  throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "Invalid field type");
    	    	  }
    	    	  objArray[0] = outputNetworkObject;
    	    	  if(!(outputNetworkObject instanceof BInputPoint))
    	    	  {
    	    		  throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "Fixed NVO in map");
    	    	  }
    	    	  objArray[1] = BString.make("out");
    	      }
    	      else if (mapSlottoPVID.get(slotName).toString().compareToIgnoreCase(Integer.toString(invalidPVID)) != 0)
    	      {
    	    	  // Any other network field throws unless its mapped PVID equals invalidPVID, in
    	    	  // which case both result entries stay null.
    	    	  throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "NV Point not found");
    	      }
    	  }
   	   
          return objArray;
   	   }
   	   catch(Exception e)
   	   {
   		// All failures, including those thrown above, are rethrown with only the message, which
   		// ends createLinks through its catch.
   		throw new LocalizableRuntimeException(getType().getModule().getModuleName(), (e.getMessage()));
   	   }
   }
   
   /**
    * Pattern is #0 followed by a dot and precision zeros, e.g. 3 gives #0.000 and 0 gives #0.
    */
   public DecimalFormat getFormatter(int precision)
   {
    	StringBuffer buf = null;
    	buf = new StringBuffer(16);
    	buf.append("#0");
    	if( precision > 0 )
    	{
    		buf.append('.');
    		for( int i=0; i<precision; ++i )
    		{
    			buf.append('0');
    		}
    	}
    	return new DecimalFormat(buf.toString());
   }
   
   /**
    * This method forms the stage driver blocks.
    * @param nLoopRecRef
    * @return
    */
   public int HandleStageDriver(int nLoopRecRef)
   {
	   // Processes the stage driver record and the StageDriverAdd records after it as one block,
	   // reading loop variables from each record into that same block.
	   BUtilityClass.LOG.trace("Inside HandleStageDriver");

       int countofOutSav = 0;
       // number of control loop records still to be processed for this stage driver
       int repeat = 1;
	   BHoneywellComponent objStgBHoneywellComp = null;
	   BHoneywellComponent objStgBHoneywellCompOld = null;
	   String blockName = null;
	   ControlLoop objLoop = null;
	   Property[] objArrProperty;
       try
       {
    	    int nPropertyStartIndex = 0;
    	    // Reading starts at the stage driver's own record and moves forward one record per
    	    // pass.
    	    int uploadStartIndex = nLoopRecRef;
			// repeat counts the records still to read; the base record sets it and each add record
			// decrements it.
			while(repeat != 0)
			{
				objLoop = (ControlLoop)objControlLoopStore.getDataItem(uploadStartIndex);
                
				if(objLoop==null)
				{
					BUtilityClass.LOG.trace("Control Loop null pointer");	
					return ERR_NULL;
				}
		        // The index is advanced before the type checks, so the next pass reads the
		        // following record.
		        uploadStartIndex++;
                int blockType = (int)objLoop.getLoopType();
	              
	            String strblockType;
                if (((ISpyderDevice)objDevice).getStrFirmwareVerion() == null)
                    ((ISpyderDevice)objDevice).readFirmwareVersion();
              
                strblockType = objModelParser.getFBNameFromIndex( 
                 	   (((IOnlineNetworkInterfaceHandler)(objDevice))).getFirmwareVersion(),blockType);
	              
	            if (blockType > 127)
	            {
	                BUtilityClass.LOG.trace(new StringBuffer("Encountered invalid FB type").
	                		                                   append(blockType).toString());
	                return ERR_INVALID_CNFG;
	            }
	            
	            // slotcounter is the loop variable number; the base record starts at 1 and add
	            // records at 2.
	            int slotcounter = 1;
				if (strblockType.compareToIgnoreCase("StageDriver")==0)
				{
				    blockName = new StringBuffer("FnBlock_").append(nLoopRecRef).toString();
					if (((ISpyderDevice)objDevice).getStrFirmwareVerion() == null)
				    	((ISpyderDevice)objDevice).readFirmwareVersion();
					strblockType = objModelParser.getFBNameFromIndex
									   ((((IOnlineNetworkInterfaceHandler)(objDevice))).getFirmwareVersion(),blockType);
					// The block is created once, on the base record; add records reuse it through
					// objStgBHoneywellCompOld.
					objStgBHoneywellComp = getFBBlockReference(blockType,blockName);
					objStgBHoneywellCompOld = objStgBHoneywellComp;
		            
					// Config2 of the base record is the stage count, and
					// createStagesForStageDriver adds the extra STAGE outputs for it.
					byte numOfStages = (byte)(int)objLoop.getLoopConfig2();
					createStagesForStageDriver(numOfStages,0,objStgBHoneywellComp);
					
					// Beyond 5 stages each add record carries 8 more; e.g. 14 stages give 9 extra,
					// one full record plus a remainder, so 2 add records are read and later
					// skipped by the main loop.
					if (numOfStages > 5)
					{
				        int nAdds = numOfStages - 5;
				        int nBlockCount = nAdds / 8; // 8 stages per additional block
				        repeat = (nAdds % 8)==0 ? nBlockCount : nBlockCount + 1;
				        nTotalBlocksTobeSkipped = repeat;
					}
					else
					{
					    repeat = 0;
					}
				}
				else if (strblockType.compareToIgnoreCase("StageDriverAdd")==0)
				{
					// An add record reuses the base block and resumes where the previous record
					// stopped.
					slotcounter = 2;
    				objStgBHoneywellComp = objStgBHoneywellCompOld;
    				repeat--;
				}
			    // The walk resumes at nPropertyStartIndex, so each record maps the next properties
			    // of the same block.
			    objArrProperty = objStgBHoneywellComp.getPropertiesArray();
			    int nTotalProperties = objArrProperty.length;
			    int fbIndex;
			    for(fbIndex=nPropertyStartIndex;fbIndex<nTotalProperties;fbIndex++)
			    {
			    	String slotName = objArrProperty[fbIndex].getName();
			    	
			 	   	if(slotName.equalsIgnoreCase(WS_ANNOTATION))
			       		continue;
			    	
				    // Config and identity slots carry no PVID and are skipped without advancing
				    // the loop variable counter.
				    if((slotName.equalsIgnoreCase("leadLag"))|| (slotName.equalsIgnoreCase("maxStgs")) ||
				       (slotName.equalsIgnoreCase("versionNumber")) ||
				       (slotName.equalsIgnoreCase("nBlockID")) || (slotName.equalsIgnoreCase("fBlockVersion"))||
				       (slotName.equalsIgnoreCase("ExecutionOrder")||(slotName.equalsIgnoreCase("versionNumber"))))
						continue;
					if(slotName.indexOf("_pvid")!= -1)
						continue;
					// stgStatusIn advances the counter without being mapped, so it uses up one
					// loop variable.
					if(slotName.equalsIgnoreCase("stgStatusIn")) 
					{
						slotcounter++;
						continue;
					}
				
					// The walk stops when the counter reaches 8 on the base record or 9 on any
					// record, since each record holds at most nine loop variables.
					if (strblockType.compareToIgnoreCase("StageDriver")==0 && slotcounter==8 || slotcounter==9)
					{
					    break;
					}
					// The PVID comes from the loop variable at the current counter; an invalid
					// PVID advances the counter and maps nothing.
					int previousPVID = (int)getLoopVar(objLoop, slotcounter);
					Property objProp = objArrProperty[fbIndex];
					if(previousPVID==invalidPVID)
					{
						slotcounter++;
						continue;
					}
		            slotcounter++;
					Slot slot = objStgBHoneywellComp.getSlot(objProp.getName());
				    if((objProp.getType().getTypeName()).compareToIgnoreCase("StatusNumeric")==0)
			        {
				        BFacets objFacets = objProp.getFacets();
				        int propType = 8;
	               		String strPropType = objFacets.gets("PropType", null);
	                    
	                	if (strPropType != null )
	                    {
	                		propType = Integer.parseInt(strPropType);
	                    }
	                	if(propType == 8)
	                		continue;
	                	
	                	// Types 0 to 2 are inputs, with flash constants copied onto the slot and
	                	// other PVIDs recorded as link targets, as in
	                	// FormFunctionalBlockConfiguration.
	                	if(propType == 1 || propType == 2 || propType == 0)
	                	{
			            	if(previousPVID >= nControlFlashStart  && previousPVID < nControlFlashEnd)
						    {
						    	// the value in PVID is pointing to control flash memory.
						    	// extract the value from control Flash DS and set it on the block.
						    	objStgBHoneywellComp.setFlags(slot, 805306376);
						    	int nControlFlashIndex = previousPVID- nControlFlashStart;
			                    double doubleValue = ((BFloat)((SpyderDataStruct)objControlConstants.getDataItem(nControlFlashIndex)).getValue()).getFloat();
			                    BStatusNumeric bDouble=new BStatusNumeric(doubleValue,BStatus.ok);
			                    objStgBHoneywellComp.set(slot.getName(),bDouble);
						    }
						    else
						    {
							    // update inputMap of link field names.
								objStgBHoneywellComp.setFlags(slot, 268435464);
							   	int nStringLen = blockName.length();
			                    String strfieldNameToAdd = Integer.toString(nStringLen)+":"+
				                 			               blockName+":"+
				                 						   slot.getName();
			                    BUpload.updateInputMap(mapPVIDtoSlotNames,previousPVID,strfieldNameToAdd);
						    }
	                	}
	                	else if(propType == 4 || propType == 5 || propType == 6)
	                	{
	                		// Outputs get the NVRAM flag mask when their PVID lies in NVRAM and a
	                		// plain mask otherwise, then are recorded in mapSlottoPVID.
	                		++countofOutSav;
	                		if(previousPVID >= nControlNVRamStart && previousPVID < nControlNVRamEnd)
	                		{
	                			objStgBHoneywellComp.setFlags(slot, 536870921);
	                		}
	                		else if(previousPVID == invalidPVID)
	                		{
	                			objStgBHoneywellComp.setFlags(slot, 0);
	                		}
	                		else
	                		{
	                			objStgBHoneywellComp.setFlags(slot, 9);
	                		}
	                		int nStringLen = blockName.length();
	                		String strfieldNameToAdd = Integer.toString(nStringLen)+":"+
	                				                   blockName+":"+
	                				                   slot.getName();
	                		mapSlottoPVID.put(strfieldNameToAdd, Integer.toString(previousPVID));
	                	}
			        }
			    }
			    // The property index where this record stopped becomes the start for the next
			    // record.
			    nPropertyStartIndex = fbIndex;
			    // The config bytes are applied only from the base record.
			    if(strblockType.compareToIgnoreCase("StageDriverAdd")!=0)
			    {
			    	byte config1 = (byte)(int)objLoop.getLoopConfig1();
			    	byte config2 = (byte)(int)objLoop.getLoopConfig2();
			    	byte config3 = (byte)(int)objLoop.getLoopConfig3();
			    	String strClassDetails = objModelParser.getFBClassDetails(objTempApplicationLogicComponent.getControllerModel(),
			    			strblockType, "configParameter");
			    	int pos = strClassDetails.indexOf(".");
			    	IFunctionBlockConfig objFBFactory = (IFunctionBlockConfig)Sys.loadClass(strClassDetails.substring(0,pos),
			    			strClassDetails.substring(pos+1, strClassDetails.length())).newInstance();
			    	objFBFactory.setConfig1(objStgBHoneywellComp,config1);
			    	objFBFactory.setConfig2(objStgBHoneywellComp,config2);
			    	objFBFactory.setConfig3(objStgBHoneywellComp,config3);
			    }
			}//while loop ends here
		}
        catch (Exception e)
        {
        	return -1;
        }
        return ERR_SUCCESS;
   }//end of StageDriver routine
   
   /**
    * Adds STAGE slots numbered previousStageNumber+2 through previousStageNumber+numOfStages as
    * StatusNumeric outputs with PropType 5 and a False/True enum range, starting with null status;
    * e.g. 4 stages and 0 add STAGE2, STAGE3 and STAGE4.
    */
   private final void createStagesForStageDriver(int numOfStages, int previousStageNumber, BHoneywellComponent objstgBHoneywellComp)  
   {
	for (int i=1; i< numOfStages; i++)
	{
		BFacets facets = BFacets.make(BFacets.make("PropType", 5),BFacets.make("min", "NA"));
		int values[] = {0,1};
		String displayNames[] = {"False","True"};
		
		BEnumRange er = BEnumRange.make(values, displayNames);
		BFacets enumFacet = BFacets.makeEnum(er);
		facets = BFacets.make(facets, enumFacet);						 
		objstgBHoneywellComp.add("STAGE"+(previousStageNumber + (i+1)),new BStatusNumeric(0.0,BStatus.nullStatus),1,facets,null);
	}
 }//createStagesForStageDriver ends
   
   
   /**
    * Uploads one Encode block: the record's type must be Encode and at most 127, the block is
    * added as FnBlock_index, and its StatusNumeric inputs and outputs are mapped from loop
    * variables by a running counter, where up to three consecutive flash-constant inputs share one
    * loop variable. The five in and out label groups then take one flash constant each from loop
    * variables 3 to 7, flagged as constants and passed to setParamValue, before the config bytes
    * are applied; any exception gives -1.
    */
   private final int handleEncode(int loopRecIndex)
   { 
	   try
       {
           BUtilityClass.LOG.trace("Inside handleEncode");

           ControlLoop objLoop = null;
           BHoneywellComponent objBHoneywellComp = null;
           Property[] objArrProperty;
           String blockName = null;
           String[][] arrLabelNames = {{"in1","in2","in3"},{"in4","in5","in6"},{"in7","in8","in9"},{"out1","out2","out3"},{"out4","out5","out6"}};
           
           objLoop = (ControlLoop)objControlLoopStore.getDataItem(loopRecIndex);
           
           if(objLoop==null)
           {
               BUtilityClass.LOG.trace("Control Loop null pointer");   
               return ERR_NULL;
           }
           
           int blockType = (int)objLoop.getLoopType();
           String strblockType;
           
           if (((ISpyderDevice)objDevice).getStrFirmwareVerion() == null)
               ((ISpyderDevice)objDevice).readFirmwareVersion();
              
           strblockType = objModelParser.getFBNameFromIndex(
            		    (((IOnlineNetworkInterfaceHandler)(objDevice))).getFirmwareVersion(),blockType);
           
           if (blockType > 127)
           {
               BUtilityClass.LOG.trace(new StringBuffer("Encountered invalid FB type").
            		                                      append(blockType).toString());
               return ERR_INVALID_CNFG;
           }
           
           if (strblockType.compareToIgnoreCase("Encode")==0)
           {
               blockName = new StringBuffer("FnBlock_").append(loopRecIndex).toString();
               
               objBHoneywellComp = getFBBlockReference(blockType,blockName);
               
               if(objBHoneywellComp==null)
               {
            	   BUtilityClass.LOG.trace("BHoneywellComp null pointer");   
                   return ERR_NULL;
               }
               
               objArrProperty = objBHoneywellComp.getPropertiesArray();
               int slotCounter = 1;
               int strInd = 1;
               for (int fbIndex=0; fbIndex<objArrProperty.length; fbIndex++)
               {
	                Property objProp;
		                
	            	    // checking for annotation and continuing..
		      	   if(objArrProperty[fbIndex].getName().equalsIgnoreCase(WS_ANNOTATION))
		      		continue;
		        	objProp = objArrProperty[fbIndex];
	                Slot slot = objBHoneywellComp.getSlot(objProp.getName());
	
	                if((objProp.getType().getTypeName()).compareToIgnoreCase("StatusNumeric")==0)
	                {
		                   String strPropType = objProp.getFacets().gets("PropType", null);
		                   int propType = 8;
			               if (strPropType != null )
			               {
			                    propType = Integer.parseInt(strPropType);
			               }
			               
			               if(propType != 8 && propType != 7)
			               {
			            	   if(propType == 8)
			            	   {
			            		   slotCounter++;
			            	   }
			            	   else
			            	   {
			            		   int nPVID = (int)getLoopVar(objLoop ,slotCounter );
			            		   slotCounter++;
			            		   
			            		   if(nPVID != invalidPVID)
			            		   {
			            			   if(propType == 1 || propType == 2 || propType == 0 || propType == 3)
			            			   {
			            				   if(nPVID >= nControlFlashStart  && nPVID < nControlFlashEnd)
			            				   {
			            					   if(strInd < 3)
			            					   {
			            						   slotCounter--;
			            						   ++strInd;
			            					   }
			            					   else
			            					   {
			            						   strInd = 1;
			            					   }
			            				   }
			            				   else
			            				   {
			            					   objBHoneywellComp.setFlags(slot, 268435464);
			            					   int stringLen = blockName.length();
			            					   String strfieldNameToAdd = Integer.toString(stringLen)+":"+
			            							   blockName+":"+
			            							   slot.getName();
			            					   BUpload.updateInputMap(mapPVIDtoSlotNames,nPVID,strfieldNameToAdd);
			            				   }
			            			   }
			            			   else if(propType == 4 || propType == 5 || propType == 6)
			            			   {
			            				   if(nPVID >= nControlNVRamStart && nPVID < nControlNVRamEnd)
			            				   {
			            					   BUtilityClass.LOG.trace("Found OUT_SAV");
			            					   objBHoneywellComp.setFlags(slot, 536870921);
			            				   }
			            				   int stringLen = blockName.length();
			            				   String strfieldNameToAdd = Integer.toString(stringLen)+":"+
			            						   blockName+":"+
			            						   slot.getName();
			            				   mapSlottoPVID.put(strfieldNameToAdd, Integer.toString(nPVID));
			            			   }
			            		   }
			            	   }
			               }
                   }
	            }
		                
                int[] arrTypeAndName = {3,4,5,6,7};
               
                Property objP1,objP2,objP3;
                float nVal;
                               
                for(int j=0; j<arrLabelNames.length;j++)
                {
		                objP1 = objBHoneywellComp.getProperty(arrLabelNames[j][0]);
		                objP2 = objBHoneywellComp.getProperty(arrLabelNames[j][1]);
		                objP3 = objBHoneywellComp.getProperty(arrLabelNames[j][2]);
		                nVal = getLoopVar(objLoop, arrTypeAndName[j]);

		                objBHoneywellComp.setFlags(objBHoneywellComp.getSlot(arrLabelNames[j][0]), 805306376);
		                objBHoneywellComp.setFlags(objBHoneywellComp.getSlot(arrLabelNames[j][1]), 805306376);
		                objBHoneywellComp.setFlags(objBHoneywellComp.getSlot(arrLabelNames[j][2]), 805306376);
		
		                int nControlFlashIndex = (int)nVal - nControlFlashStart;
		                float floatValue = ((BFloat)((SpyderDataStruct)objControlConstants.getDataItem(nControlFlashIndex)).getValue()).getFloat();

		                ((BEncode)objBHoneywellComp).setParamValue(floatValue,objP1,objP2,objP3);
                }
                
                byte loopConfig1 = (byte)(int)objLoop.getLoopConfig1();
                byte loopConfig2 = (byte)(int)objLoop.getLoopConfig2();
                byte loopConfig3 = (byte)(int)objLoop.getLoopConfig3();
                
                String strClassDetails = objModelParser.getFBClassDetails(
                                                  ((ISpyderDevice)objDevice).getControllerModel(),strblockType,"configParameter");
                int pos = strClassDetails.indexOf(".");
                
                IFunctionBlockConfig objFBFactory = 
                               (IFunctionBlockConfig)Sys.loadClass(strClassDetails.substring(0,pos),
                            		                           strClassDetails.substring(pos+1,
            															strClassDetails.length())).
                                                               newInstance();
                                  
                objFBFactory.setConfig1(objBHoneywellComp,loopConfig1);
                objFBFactory.setConfig2(objBHoneywellComp,loopConfig2);
                objFBFactory.setConfig3(objBHoneywellComp,loopConfig3);
           }
       }
       catch(Exception e)
       {
    	   return -1;
       }

       return ERR_SUCCESS;
       
   }//handleEncode ends here
   
   /**
    * Replaces dots in the names of the uploaded points with underscores.
    * @return
    */
   public int ReplacePointNames()
   {
	    try
        {
            // Every IO point child of the logic is collected; null is reported as ERR_UNKNOWN_EXP
            // and an empty result as success.
            BComponent[] allPoints = BUtilityClass.getAllChildComponentOfInstance
                                                   (objTempApplicationLogicComponent,BIOPointInterface.TYPE);
            
            if (allPoints == null)
            {
                BUtilityClass.LOG.trace("Unexpected error");
                return ERR_UNKNOWN_EXP;
            }
            else if (allPoints.length == 0)
            {
                BUtilityClass.LOG.trace("No points on wiresheet");
                return ERR_SUCCESS;
            }
            else
            {
                String name, originalName;
                BComponent point;
                
                // The DownloadUpload marker is removed before renaming, and the finally block adds
                // it back as a hidden slot whether renaming succeeds or throws.
                if(((BComponent) objDevice).get("DownloadUpload") !=null)
                {
                	BUtilityClass.LOG.trace("DownloadUpload Flag is present");
                	((BComponent) objDevice).remove("DownloadUpload");
                }
                
                for (int i=0; i<allPoints.length; i++)
                {
	                point = allPoints[i];
	                if(point == null)
	                {
	                	return ERR_UNKNOWN_EXP;
	                }
	                // Names are unescaped first, so escaped dots are found.
	                name = SlotPath.unescape(point.getName());
		            // Dots are replaced by underscores, e.g. nvi.temp becomes nvi_temp, by
		            // renaming the point in its parent.
		            if (name.indexOf(".") != -1)
		            {
		                 originalName = name.replace('.', '_');
		                 ((BComponent)point.getParent()).rename(point.getPropertyInParent(), originalName);
		                 
		            }
                }
            }
        }//try
        finally
        {
            // The marker is added back only when it is absent, so a marker already present is
            // kept.
            if(((BComponent) objDevice).get("DownloadUpload")==null)
                ((BComponent) objDevice).add("DownloadUpload", new BComponent(),Flags.HIDDEN);
        }
        
        return ERR_SUCCESS;
    }
   
   /**
    * Converts the terminal ids to strings in an IOAddressDetails of address type 1 and registers
    * them with the terminal handler for the IO type; getPinNumber reads type 1 addresses back the
    * same way.
    */
   protected void setAddresses(BIOTypesEnum biote, int[] terminalId)
   {
       BITerminalAssignmentHandler objTerminalAssgn = getTerminalAssigmentHandler();
       String[] strterminalID = new String[terminalId.length]; 
       for(int counter=0;counter<strterminalID.length;counter++)
       {
       	strterminalID[counter] = String.valueOf(terminalId[counter]);
       }
       IOAddressDetails objAddrDetails = new IOAddressDetails();
       objAddrDetails.setAddrType(1);
       objAddrDetails.setStrAddress(strterminalID);
       
	   objTerminalAssgn.setAddresses(biote, objAddrDetails);
   }
   
   /**
    * Returns the terminal assignment handler of the application logic.
    * @return
    */
   protected BITerminalAssignmentHandler getTerminalAssigmentHandler()
   {
       BITerminalAssignmentHandler objTerminalAssignmentHandler ;       
	   // The handler is fetched from the logic's resource manager on each call.
	   objTerminalAssignmentHandler = objTempApplicationLogicComponent.getResourceManagerObject().getTerminalAssignmentHandler();
	   // The container is set on every call, so the handler always works on the logic being
	   // uploaded.
	   objTerminalAssignmentHandler.setContainer(objTempApplicationLogicComponent);
	   return objTerminalAssignmentHandler;
   }
   
   /**
    * Extracts the pin number from the IOAddressDetails structure.
    * @param objAddrDetails
    * @return
    */
   protected int getPinNumber(IOAddressDetails objAddrDetails)
   {
	   int nPin = -1;
	   // Only address type 1 yields a pin, parsed from the first address string; any other type
	   // gives -1.
	   if(1 == objAddrDetails.getAddrType())
	   {
		   nPin = Integer.parseInt(objAddrDetails.getStrAddress()[0]);
	   }
	   return nPin;
   }
   
   /**
    * Creates the daylight, schedule event, scheduler and holiday stores used by the schedule
    * steps; shared by the full upload and uploadDlsAndSchedule.
    */
   private final void initializeDlsScheduleFileVariables()
   {
       objDayLightSpecStore = new DayLightSpecStore((ISpyderDevice)objDevice,objModelInfo);
   
       objScheduleConfigurationStore = new ScheduleEventConfigurationStore((ISpyderDevice)objDevice,objModelInfo) ;
       
       objScheduleCnfgStore = new SchedulerConfigurationStore((ISpyderDevice)objDevice,objModelInfo) ;
       
       objHolidayStore = new HolidayStore((ISpyderDevice)objDevice,objModelInfo);  
       
   }
   
   /**
    * Runs the schedule and holiday step, then the daylight savings step, stopping at the first
    * failure and returning its code; flag is passed through to the schedule step.
    */
   private final int updateDlsScheduleStores(boolean flag)
   {
	   int retCode = ERR_SUCCESS;
	   
	   retCode = formScheduleAndHolidayConfiguration(flag);
	   if(retCode != ERR_SUCCESS)
	   {
		   BUtilityClass.LOG.trace("Schedule & Holiday Upload failed");
		   return retCode;
	   }
	   
	   retCode = FormDayLightSavingsConfiguration();
	   if(retCode != ERR_SUCCESS)
	   {
		   BUtilityClass.LOG.trace("Day Light Upload failed");
		   return retCode;
	   }

	   return retCode;
   }
   
   /**
	 * This function to learn the daylight savings, schedule and holiday logic
	 */
	public void uploadDlsAndSchedule(BDevice devicecontainer)
	{
		BUtilityClass.LOG.trace("In uploadDlsAndSchedule");
		int retCode = ERR_READ_FAIL;

		// A null device only logs and returns without throwing.
		if(devicecontainer != null)
		{
			//Initialize at Device interface
			initialize(devicecontainer);
			
			// Only the model info, logic references and model parser are set; InitializeReferences
			// is not called, so the memory ranges stay as initFields left them.
			this.objModelInfo = ((ISpyderDevice)devicecontainer).getModelInfo();
			this.objTempApplicationLogic = this.objCurrentApplicationLogic;
	        this.objTempApplicationLogicComponent = (BApplicationLogic)this.objTempApplicationLogic;
	        this.objModelParser = BUtilityClass.getModelFactoryReference(((ISpyderDevice)devicecontainer).getControllerModel()).getControllerSpecificInfo();
	        
			// Only the four schedule-related stores are created, and the helper reads only their
			// files.
			initializeDlsScheduleFileVariables();
			
			retCode = objNetworkUpload.readDlsAndScheduleFile();
	
			if(ERR_SUCCESS == retCode)
			{
				// The slot map is created when absent, because the schedule step writes its output
				// keys into it, and is dropped right after.
				if(mapSlottoPVID==null)
				{
					mapSlottoPVID = new HashMap();
				}
				// false makes the schedule step update the existing schedule block rather than
				// create one.
				retCode = updateDlsScheduleStores(false);
				mapSlottoPVID = null;
			}
			else
			{
				BUtilityClass.LOG.trace("Failed to read DayLightSavings, Schedule and Holiday parameters");
			}
	    	
			// Any read or update failure is raised as a LocalizableRuntimeException.
			if(ERR_SUCCESS != retCode)
			{
				throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "LEARN LOGIC FAILED!");
			}
		}
		else
		{
			BUtilityClass.LOG.trace("NULL Device reference");
		}
	}
   
   /**
    * This function fetches the correspoding VAR_X associated with the BLOCK.
    * @param count
    * @return
    */
	private final float getLoopVar(ControlLoop objFBBlock,int count)
	{
	    float retVal = 0;
		
		// Counts 1 to 9 select the matching loop variable; any other count returns -1, which
		// differs from invalidPVID.
		switch(count)
		{
			case 1:
				retVal = objFBBlock.getLoopVar1();
				break;
			case 2:
				retVal = objFBBlock.getLoopVar2();
				break;
			case 3:
				retVal = objFBBlock.getLoopVar3();
				break;
			case 4:
				retVal = objFBBlock.getLoopVar4();
				break;
			case 5:
				retVal = objFBBlock.getLoopVar5();
				break;
			case 6:
				retVal = objFBBlock.getLoopVar6();
				break;
			case 7:
				retVal = objFBBlock.getLoopVar7();
				break;
			case 8:
				retVal = objFBBlock.getLoopVar8();
				break;
			case 9:
				retVal = objFBBlock.getLoopVar9();
				break;
		default :
			retVal = -1;
			break;
		}
		return retVal;
	}
	
	/**
	 * Stores one binary image in arrBlob at index. For a download image, bytes 2 and 3 hold a
	 * payload length and the kept copy is that length plus the 4 header bytes, e.g. length 100
	 * keeps bytes 0 to 103; otherwise the array is stored whole. arrBlob must already be allocated
	 * by InitializeReferences and index must be below its size.
	 */
	public void truncateAndUpdateBinary(byte[] bArray, int index, boolean isDownload)
	{
		if(isDownload == true)
		{
			byte[] len = { bArray[2], bArray[3] };
			int nLength = ByteArrayConversionUtil.convertByteArrayToInt(len);
			byte[] bTrunk = new byte[nLength + 4];
			System.arraycopy(bArray, 0, bTrunk, 0, nLength + 4);
			arrBlob[index] = BBlob.make(bTrunk);
		}
		else
		{
			arrBlob[index] = BBlob.make(bArray);
		}
	}
	
	/**
	 * Sets constructor defaults: error codes, NV counters, zero memory ranges, cleared flags and
	 * the shared SpyderUnits instance; maps, stores and range bounds stay unset until
	 * InitializeReferences and InitializeFileVariables run.
	 */
	private final void initFields()
	{
		niFolder = null;
		objResourceMngr = null;
		                                               
		// io model specific information
		ioModelInfo = null;
		                                              
		// Error constants
		ERR_NULL = -1;
		// These codes are compared against ERR_SUCCESS throughout, so they must keep values
		// different from it.
		ERR_INVALID_CNFG = 1;
		ERR_UNKNOWN_EXP = -2;
		ERR_INVALID_UNIT_INDEX_NV = 2;
		ERR_INVALID_SCALAR_INDEX_NV = 3;
		nErrorIndex = 0;
		ERR_READ_FAIL = 4;
		
		// Type of Network Variable Fields
		ERR_WRONG_FIELD_TYPE = 5;
		TYPE_NVI = 0;
		TYPE_NVO = 1;
		TYPE_NCI = 2;
		
		nInternalNvCurrentLength = 0;
		nInternalNvBitCountInByte = 8;
		nStructuredFixed = 0;
		
		// Control Config Data Location to be updated from Model Info during Initialise references
		nControlFloatStart = 0;
		nControlFloatEnd = 0;
		nControlByteStart = 0;
		nControlByteEnd = 0;
		nControlFlashStart = 0;
		nControlFlashEnd = 0;
		nControlNVRamStart = 0;
		nControlNVRamEnd = 0;
		nMaxScalarCnfgIndex = 0;
		nMaxUnitCnfgIndex = 0;
		nTotalBlocksTobeSkipped = 0;
		bManValFound = false;
		strNewManValFieldName = null;
		bManyToOneNV = false;
		mapPvidToIONames = null;
		// The units instance is taken once per upload object and shared by all AI matching in it.
		spyderUnits = SpyderUnits.getInstance();
		arrBlob = null;
    }
	
	/**
	 * Only sets field defaults; objNetworkUpload must still be set with setNetworkUpload before an
	 * upload runs.
	 */
	public BPiranhaUpload()
	{
		initFields();
	}
}
