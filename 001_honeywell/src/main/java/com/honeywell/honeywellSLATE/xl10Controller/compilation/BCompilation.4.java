package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import com.honeywell.honeywellSLATE.io.BBinaryInput;
import com.honeywell.honeywellSLATE.io.BIOComponent;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.IOModelInfo;
import com.honeywell.honeywellSLATE.io.SpyderIOModels;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BCRCGenerator;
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
import java.util.HashMap;
import java.util.Map;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Compiles a device's control program into its configuration stores. Call initialize() first: it
 * fills every store, counter and map that the compile and freeResources() steps use.
 */
public class BCompilation extends BComponent implements ICompiler
{
	public static final Type TYPE;
	public int calOffsetIndex;

	public BSpyderCompileUtility objSpyderCompileUtility;

	public BBlob blobClearGUID;

	public BBlob blobAppGUID;

	public String sStationName;

	public String sDeviceName;

	public int[][] arrPVIDMatrix;

	public float[] arrConstants;

	public ISpyderDevice objDevice;

	public IControllerSpecificInfo objModelParser;

	public IOModelInfo ioModelInfo;

	public BIResourceManager objResourceManager;

	public IValidator objValidator;

	IFunctionBlockConfig objBlockConfig;

	public Context tx;
	
	private String compLinkedToOverrideSlotPath;
	private Array arrCompLinedToLEDSlot;
	private Array arrCompLinedToWM;
	

	public BIApplication objApplication;

	public String strApplicationUUID;

	Map mapOptimizeParams;

	float[] arrOptimizeParams;

	public Map mapNamePVID;

	Linearization objLinMapValue;

	Map mapLinearization;

	public int nStartFloat;

	public int nStartByte;

	public int nStartFlash;

	public int nStartNVRAM;

	public int nStartAnalogInput;

	public int nStartDigitalInput;

	public int nStartAnalogOutput;

	public int nStartDigitalOutput;
	
	public int nStartScalarIndex;

	public int nStartUnitIndex;

	public int nStartFloating;

	public int nStartMicroDigitalInput;

	public int nNumFBs;

	int nNumConstants;

	public INetworkCompilationInterface objNetworkCompiler;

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

	public FloatingMotorConfigurationStore objFloatingMotorConfigurationStore;

	public FloatingMotorStoresCC1 objFloatingMotorStoresCC1;
	
	public DayLightSpecStore objDayLightSpecStore;

	public WallModuleConfigurationStore objWallModuleConfigurationStore;

	public WallModuleConfiguration objWallModuleConfiguration;

	public SchedulerConfigurationStore objSchedulerConfigurationStore;

	public ScheduleEventConfigurationStore objScheduleEventConfigurationStore;

	public HolidayStore objHolidayStore;

	public ControlVariablesConfigurationStore objNumberOfControlVariables;

	public AnalogInputOffsetStore objAnalogInputOffsetStore;

	public AlarmDisableStore objAlarmDisableStore;

	public int nFloatCounter;
	
	public int nByteCounter;

	public int nFlashCounter;
	
	public int nNVRAMCounter;
	
	public int nConstantsCount;
	
	public int nNumOfStageDriverAddBlocks;

	public int nScalarIndex;
	
	public int nUsedInScalar;

	public int nUnitConfigIndex;
	
	public int nUsedInUnit;
	
	public int nLinearizationIndex;

	public int nFloatingMotorIndex;

	public int nAnalogOutputCounter;

	public int nDigitalOutputCounter;
	
	int nMaxUnits;
	
	public int nMaxScalar;

	int nAlarmIDForFBs;

	Array arrSensorName;

	public BComponent objAlarmMap;

	public int invalidPVID;

	public int nAlarmIDForNVs;

	public Map mapSourceSlots;

	public IChecksumCRCGenerator checksumCRCGenerator;
	
    public BBlob[] arrBlob;
    private BITerminalAssignmentHandler objTerminalAssignmentHandler;
    
	public ModelInfo objModelInfo;
	
	private int iFwModel;

	/**
	 * Returns true only when all setup steps finish. Returns false when the resource manager is
	 * null or any step throws. The exception is printed, not rethrown, so callers must check the
	 * result.
	 */
	public boolean initialize() throws Exception
	{
		try
		{
			this.sStationName = this.objDevice.getStationName().getString();
			this.sDeviceName = ((BComponent)this.objDevice).getName();
	
			// Reads the ControlProgram slot of the device. If it is absent, objApplication keeps
			// its current value, and the transaction step below relies on that value being set.
			BValue value = ((BComponent)this.objDevice).get("ControlProgram");
	
			if (value != null)
			{
				if ((!(value instanceof BIApplication)) || (!(value instanceof BIMacro)))
				{
					throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BIApplication or BIMacro Interface not implemented by Application class");
				}
	
				// A ControlProgram slot on this component takes precedence over the one found on
				// the device.
				if (this.get("ControlProgram") != null)
				{
					this.objApplication = ((BIApplication)this.get("ControlProgram"));
				}
				else
				{
					this.objApplication = ((BIApplication)value);
				}
			}

			// The compile steps pass this transaction when they fetch inputs from the application,
			// so it must exist before any compile call.
			this.tx = ((BComponent)this.objApplication).getComponentSpace().newTransaction();
			
			this.objResourceManager = this.objApplication.getResourceManagerObject();
            
			this.objSpyderCompileUtility = ((ISpyderCompile)this.objDevice).getSpyderCompileUtility();
			
			String controllerModel = this.objApplication.getControllerModel();
			
			// Returning here leaves tx and the compile utility set while the validator, model info
			// and stores stay unset. A later freeResources() still works because it checks each
			// store for null.
			if(this.objResourceManager == null)
				return false;
			
			this.checksumCRCGenerator = new BCRCGenerator();
			
			this.objValidator = this.objResourceManager.getValidator();
	
			// The controller model string comes from the application, while the ModelInfo on the
			// next line uses the device's controller model.
			this.objModelParser = BUtilityClass.getModelFactoryReference(controllerModel).getControllerSpecificInfo();
	
			this.objModelInfo = this.objDevice.getModelInfo(this.objDevice.getControllerModel(), this.iFwModel);

			// The scalar and unit cursors both start at the model's start values, so index and
			// used count are equal until allocation begins.
			this.nStartScalarIndex = this.objModelInfo.getStartValues("ScalarDataType");
			this.nStartUnitIndex = this.objModelInfo.getStartValues("Unit");
			this.nScalarIndex = this.nStartScalarIndex;
			this.nUsedInScalar = this.nStartScalarIndex;
			this.nUnitConfigIndex = this.nStartUnitIndex;
			this.nUsedInUnit = this.nStartUnitIndex;
			
			// Both capacities come from the model's file variables and are read before any scalar
			// or unit entry is allocated.
			this.nMaxUnits = this.objModelInfo.getFileVariables("UnitConfig").getCapacity();
			this.nMaxScalar = this.objModelInfo.getFileVariables("ScalarConfig").getCapacity();
			// Fixed starting values for each category, in ascending order: flash 1, NVRAM 1000,
			// analog input 2000, float 3000, byte 30000, analog output 60000, digital input 61000,
			// digital output 62000, floating 63000, micro digital input 64000. Changing one can
			// make it overlap the next; for example, the analog input band has 1000 values before
			// float starts at 3000.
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
			// All running counters are reset here, so calling initialize() again starts counting
			// from zero.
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

			// The NV and FB alarm IDs start from separate model start values.
			this.nAlarmIDForNVs = this.objModelInfo.getStartValues("NVAlarmID");
			this.nAlarmIDForFBs = this.objModelInfo.getStartValues("FBAlarmID");
			this.ioModelInfo = SpyderIOModels.getIOModelSpecInfo(this.objModelInfo.getModelSpecificIOXmlName());
	
			// The return value is not used.
			this.objModelInfo.getFileVariables("ControlLoop");
	
			// Fixed row count; the matrix below is 2000 x 13 = 26000 ints whatever the model is.
			this.nNumFBs = 2000;
	
			this.nNumConstants = this.objModelInfo.getFileVariables("ControlConstants").getCapacity();

			this.arrPVIDMatrix = new int[this.nNumFBs][13];

			// The constants array and the optimize-params array are both sized to the
			// ControlConstants capacity, so indexes valid in one are valid in the other.
			this.arrConstants = new float[this.nNumConstants];

			this.arrOptimizeParams = new float[this.nNumConstants];

			// Fixed value, set before any store is created.
			this.calOffsetIndex = 19;

			// Every store is built from the same device and ModelInfo, so objModelInfo must be set
			// before this point.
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

			// Overridable hook. It runs after objModelInfo is assigned, and an override may rely
			// on that.
			initializeFloatingMotor();

			this.mapOptimizeParams = new HashMap();

			this.mapNamePVID = new HashMap();

			this.mapLinearization = new HashMap();

			this.objAlarmMap = new BComponent();
	
			// The sensor names are read from the static model info shared through BIOComponent.
			this.arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());
			
			fillUsedSlotList(this.objDevice);
			
			// Must run last because it needs both objResourceManager and objApplication.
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
        // Throws if the resource manager returns no handler; initialize() then reports false.
        objTerminalAssignmentHandler = objResourceManager.getTerminalAssignmentHandler();
        objTerminalAssignmentHandler.setContainer(objApplication);
    }
	/**
	 * Releases every store and reference. The object needs initialize() again before reuse.
	 */
	public void cleanup()
	{
		freeResources();
	}

	/**
	 * Removes the named slot only when it exists, so names that are not present are ignored.
	 */
	public void removeStores(String paramString) 
	{
		if (get(paramString) != null) 
		{
			remove(paramString);
		}
	}

	/**
	 * Each store's data is cleared before its reference is dropped. The null checks let this run
	 * after a failed or partial initialize().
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

		// The network compiler frees its own resources before the reference is dropped.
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
		// Entries are removed from this array before the reference is cleared.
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

		// Only requests a collection; the JVM may ignore it.
		System.gc();
	}
	
	

	/**
	 * Configures each modulating input in the order the application returns them, passing the
	 * array position as the index. Returns true when there are none, and false if any step throws.
	 * Inputs configured before the failure stay configured.
	 */
	private final boolean compileModulatingInputs()
	{
		try
		{
			// The count is read but not used.
			this.objModelInfo.getWiring().getAnalogInputs().getCount();
	
			BComponent[] arrInputs = this.objApplication.getModulatingInputs(this.tx);
		
			if (arrInputs.length == 0)
				return true;
	
			for (int i = 0; i < arrInputs.length; i++)
			{
				// Every element must be a BModulatingInput; any other type throws, and the method
				// returns false.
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
	 * Configures each binary input in application order. Returns true when there are none, and
	 * false on an exception, with earlier inputs left configured.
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
				// Every element must be a BBinaryInput, or the cast throws and the method returns
				// false.
				BBinaryInput objDigitalInput = (BBinaryInput)arrBinaryInputs[i];
	
				// Every input receives the same value, 1.
				int nPVID = 1;
	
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


}
