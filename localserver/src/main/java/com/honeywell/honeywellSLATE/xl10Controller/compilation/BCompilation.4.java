/*
 * Sets up and tears down the working state for compiling a device's control program into
 * controller data files. initialize must run first; objDevice is not assigned in this class and
 * must already be set when it runs. It finds the application, opens a transaction on its component
 * space, reads start values and capacities from the device's model info, sizes the PVID and
 * constant tables, and creates one configuration store per data file. The compile methods then
 * pass the application's inputs, read inside that transaction, to per-input configure methods.
 * cleanup empties and drops every store, so initialize must run again before the object is reused.
 */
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
import javax.baja.driver.BDevice;
import javax.baja.nre.util.Array;
import javax.baja.sys.BBlob;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCompilation extends BComponent implements ICompiler {

    public static final Type TYPE = Sys.loadType(BCompilation.class);

    /**
     * Starts at 0 and is set to 19 by initialize; nothing else here changes it.
     */
    public int calOffsetIndex = 0;

    public BSpyderCompileUtility objSpyderCompileUtility = null;

    /*
     * Holds GUID of the pgm
     */
    public BBlob blobClearGUID = null;

    /*
     * Holds GUID of the pgm
     */
    public BBlob blobAppGUID = null;

    /*
     * Holds the station name
     */
    public String sStationName;

    /*
     * Holds the device name
     */
    public String sDeviceName;

    /**
     * Allocated by initialize as nNumFBs rows of 13 ints each; with nNumFBs fixed at 2000 that is
     * 26000 entries.
     */
    public int[][] arrPVIDMatrix;

    /**
     * Sized by initialize to the capacity of the model's ControlConstants file; arrOptimizeParams
     * gets the same length.
     */
    public float[] arrConstants;

    public ISpyderDevice objDevice;

    /*
     * Instance of Control Specific Info
     * interface
     */
    public IControllerSpecificInfo objModelParser = null;

    /*
     * IO Model Info
     */
    public IOModelInfo ioModelInfo;

    /*
     * Instance for resource manager
     */
    public BIResourceManager objResourceManager;

    /*
     * Instance for validator
     */
    public IValidator objValidator;

    /**
     * Package-private and only cleared to null by freeResources in this class.
     */
    IFunctionBlockConfig objBlockConfig;

    /*
     * Transaction object
     */
    public Context tx = null;
    /**
     * These three links are only cleared by freeResources here, never filled.
     */
    private String compLinkedToOverrideSlotPath = null;
    private Array arrCompLinedToLEDSlot = null;
    private Array arrCompLinedToWM = null;

    public BIApplication objApplication;

    /*
     * Holds the Application ID
     */
    public String strApplicationUUID;

    /**
     * Raw HashMap that initialize creates fresh on each run and freeResources drops.
     */
    Map mapOptimizeParams;
    float[] arrOptimizeParams;
    public Map mapNamePVID;

    Linearization objLinMapValue;
    Map mapLinearization;

    // Start values of the address ranges.
    public int nStartFloat;
    public int nStartByte;
    public int nStartFlash;
    public int nStartNVRAM;
    public int nStartAnalogInput;
    public int nStartDigitalInput;
    public int nStartAnalogOutput;
    public int nStartDigitalOutput;
    /**
     * Only the scalar and unit start indexes come from objModelInfo; initialize sets every other
     * start value here to a fixed number that does not depend on the model.
     */
    public int nStartScalarIndex;
    public int nStartUnitIndex;
    public int nStartFloating;

    public int nStartMicroDigitalInput;

    /**
     * Fixed at 2000 by initialize, whatever the model; it sets the row count of arrPVIDMatrix.
     */
    public int nNumFBs;

    /**
     * Capacity of the model's ControlConstants file, read in initialize.
     */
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

    // Usage counters.
    public int nFloatCounter;
    /**
     * initialize resets all of these counters to 0 so that each compile run starts from empty.
     */
    public int nByteCounter;
    public int nFlashCounter;
    public int nNVRAMCounter;
    public int nConstantsCount;

    public int nNumOfStageDriverAddBlocks;

    /**
     * nScalarIndex and nUsedInScalar both start at nStartScalarIndex, so the first scalar entry
     * goes at the model's own start index rather than at 0.
     */
    public int nScalarIndex;
    public int nUsedInScalar;
    public int nUnitConfigIndex;
    public int nUsedInUnit;
    public int nLinearizationIndex;
    public int nFloatingMotorIndex;
    public int nAnalogOutputCounter;
    public int nDigitalOutputCounter;

    /**
     * Upper bounds taken from the UnitConfig and ScalarConfig file capacities of the model info.
     */
    int nMaxUnits;
    public int nMaxScalar;

    /**
     * Seeded from the model's FBAlarmID start value; nAlarmIDForNVs is seeded the same way from
     * NVAlarmID.
     */
    int nAlarmIDForFBs;

    Array arrSensorName;

    public BComponent objAlarmMap;

    /**
     * Reset to 0 by each initialize call.
     */
    public int invalidPVID;

    public int nAlarmIDForNVs;

    public Map mapSourceSlots = null;
    public IChecksumCRCGenerator checksumCRCGenerator = null;

    /**
     * Allocated only when the object is constructed; freeResources sets it to null and initialize
     * does not recreate it, so after cleanup it stays null.
     */
    public BBlob arrBlob[] = new BBlob[37];

    private BITerminalAssignmentHandler objTerminalAssignmentHandler = null;

    public ModelInfo objModelInfo = null;
    /**
     * Stays -1 in this class and is passed as the second argument to getModelInfo.
     */
    private int iFwModel = -1;

    /**
     * Looks up the device's ControlProgram child, which must implement both BIApplication and
     * BIMacro; otherwise a LocalizableRuntimeException is thrown. On success the result is cached
     * in objApplication as well as returned.
     */
    public BIApplication getControlProgramObject()throws LocalizableRuntimeException {
        BValue objValue = ((BComponent) objDevice).get("ControlProgram");

        if(objValue != null)
        {
            if(objValue instanceof BIApplication && objValue instanceof BIMacro)
            {
                // A ControlProgram slot on this compilation component takes precedence over the
                // one on the device, but it is only looked at when the device has one too.
                if(get("ControlProgram")!=null)
                objApplication =(BIApplication) get("ControlProgram");
                else
                objApplication = (BIApplication) objValue;

                return objApplication;
            }
            else
            {
                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BIApplication or BIMacro Interface not implemented by Application class");
            }
        }
        // When the device has no ControlProgram, null is returned and objApplication keeps
        // whatever value it held before.
        return null;
    }

    /**
     * Returns objDevice cast to BDevice and throws a checked Exception when it has not been set,
     * so callers never get null back.
     */
    public BDevice getDeviceObject() throws Exception
    {
        if(null!=objDevice)
        {
            return (BDevice)objDevice;
        }

        throw new Exception("Device object is null:");

    }

    /**
     * Returns true only when every step completes; any exception, including a missing-interface
     * error or a null reference, is printed and turned into false. It returns false early when the
     * application has no resource manager.
     */
    public boolean initialize() throws Exception {
        boolean bStat = false;

        try {
            /*
             * Cache station name and device name for future use
             */
            sStationName = objDevice.getStationName().getString();
            sDeviceName = ((BComponent) objDevice).getName();

            // Same lookup as getControlProgramObject; if the device has no ControlProgram and
            // objApplication is still null, the transaction call below throws
            // NullPointerException, which the catch turns into false.
            BValue objValue = ((BComponent) objDevice).get("ControlProgram");
            if (objValue != null) {
                if ((objValue instanceof BIApplication)
                        && (objValue instanceof BIMacro)) {
                    if (get("ControlProgram") != null)
                        objApplication = (BIApplication) get("ControlProgram");
                    else
                        objApplication = (BIApplication) objValue;
                } else {
                    throw new LocalizableRuntimeException(TYPE.getModule()
                            .getModuleName(),
                            "BIApplication or BIMacro Interface not implemented by Application class");
                }
            }

            /*
             * Open a new transaction on the application's component space
             */
            tx = ((BComponent) objApplication)
                    .getComponentSpace()
                    .newTransaction();

            /*
             * Get resource manager interface reference
             */
            objResourceManager = objApplication.getResourceManagerObject();
            /*
             * Get Spyder Compiler Utility object
             */
            objSpyderCompileUtility = ((ISpyderCompile) objDevice)
                    .getSpyderCompileUtility();

            String model = objApplication.getControllerModel();

            // This check runs after the transaction is opened and the compile utility is fetched,
            // so those steps have already happened when false is returned here.
            if (null == objResourceManager)
                return false;

            // Create a new instance of the checksum calculator
            this.checksumCRCGenerator = new BCRCGenerator();

            // Set the validator
            this.objValidator = this.objResourceManager.getValidator();

            // The controller-specific info comes from the application's model string, while
            // objModelInfo comes from the device's own model, so both must name models the
            // factories know.
            objModelParser = BUtilityClass.getModelFactoryReference(
                    model)
                    .getControllerSpecificInfo();

            objModelInfo = ((ISpyderDevice) objDevice)
            .getModelInfo(((ISpyderDevice) objDevice)
                    .getControllerModel(), iFwModel);

            /*
             * Read start values from the model info
             */
            nStartScalarIndex = objModelInfo.getStartValues("ScalarDataType");

            nStartUnitIndex = objModelInfo.getStartValues("Unit");

            nScalarIndex = nStartScalarIndex;
            nUsedInScalar = nStartScalarIndex;

            nUnitConfigIndex = nStartUnitIndex;
            nUsedInUnit = nStartUnitIndex;

            // Capacities read from the model's file variables; getFileVariables must return
            // non-null for these names or the NullPointerException makes initialize return false.
            nMaxUnits = objModelInfo.getFileVariables("UnitConfig")
                    .getCapacity();

            nMaxScalar = objModelInfo.getFileVariables("ScalarConfig")
                    .getCapacity();

            // Fixed bases for each address range, not read from objModelInfo; the counters reset
            // below count usage within these ranges.
            nStartFloat = 3000;
            nStartByte = 30000;
            nStartFlash = 1;
            nStartNVRAM = 1000;
            nStartAnalogInput = 2000;
            nStartAnalogOutput = 60000;
            nStartDigitalInput = 61000;
            nStartDigitalOutput = 62000;
            nStartFloating = 63000;

            /*
             * get the micro digital input start mapped value
             */
            nStartMicroDigitalInput = 64000;

            nFloatCounter = 0;
            nByteCounter = 0;
            nFlashCounter = 0;
            nNVRAMCounter = 0;
            nConstantsCount = 0;
            nLinearizationIndex = 0;
            nFloatingMotorIndex = 0;

            nAnalogOutputCounter = 0;

            nDigitalOutputCounter = 0;

            nNumOfStageDriverAddBlocks = 0;
            invalidPVID = 0;

            nAlarmIDForNVs = objModelInfo.getStartValues("NVAlarmID");
            nAlarmIDForFBs = objModelInfo.getStartValues("FBAlarmID");

            String sFixedIoFilePath = objModelInfo.getModelSpecificIOXmlName();

            ioModelInfo = SpyderIOModels
                    .getIOModelSpecInfo(sFixedIoFilePath);

            // Return value is discarded.
            objModelInfo.getFileVariables("ControlLoop");

            nNumFBs = 2000;

            nNumConstants = objModelInfo.getFileVariables(
                    "ControlConstants").getCapacity();

            // One row per function block and one slot per control constant.
            arrPVIDMatrix = new int[nNumFBs][13];
            arrConstants = new float[nNumConstants];
            arrOptimizeParams = new float[nNumConstants];

            calOffsetIndex = 19;

            // Set before the stores are built; a later exception still yields false through the
            // catch.
            bStat = true;

            // Every store is built from the same device and model info, so they all share the
            // model selected above.
            objControlLoopStore = new ControlLoopStore(objDevice, objModelInfo);

            objControlConstants = new ControlConstant(objDevice, objModelInfo);

            objScalarDataTypeConfigStore = new ScalarDataTypeConfigurationStore(
                    objDevice, objModelInfo);

            objUnitConfigStore = new UnitConfigurationDescriptionStore(
                    objDevice, objModelInfo);

            objControlNVRAMStore = new ControlNVRAMStore(objDevice, objModelInfo);

            objAnalogInputConfigurationStore = new AnalogInputConfigurationStore(
                    objDevice, objModelInfo);

            objAnalogInputModeStore =  new AnalogInputModeStore(objDevice, objModelInfo);

            objDigitalInputConfigurationStore = new DigitalInputConfigurationStore(
                    objDevice, objModelInfo);

            objAnalogOutputConfigurationStore = new AnalogOutputConfigurationStore(
                    objDevice, objModelInfo);

            objAnalogOutputModeStore =  new AnalogOutputModeStore(objDevice, objModelInfo);

            objDigitalOutputConfigurationStore = new DigitalOutputConfigurationStore(
                    objDevice, objModelInfo);

            objAnalogInputLinearizationConfigurationStore = new AnalogInputLinearizationConfigurationStore(
                    objDevice, objModelInfo);

            objDayLightSpecStore = new DayLightSpecStore(
                    objDevice, objModelInfo);

            objWallModuleConfigurationStore = new WallModuleConfigurationStore(
                    objDevice, objModelInfo);

            objWallModuleConfiguration = new WallModuleConfiguration(
                    objModelInfo);

            objSchedulerConfigurationStore = new SchedulerConfigurationStore(
                    objDevice, objModelInfo);

            objScheduleEventConfigurationStore = new ScheduleEventConfigurationStore(
                    objDevice, objModelInfo);

            objHolidayStore = new HolidayStore(
                    objDevice, objModelInfo);

            objNumberOfControlVariables = new ControlVariablesConfigurationStore(
                    objDevice, objModelInfo);

            objAnalogInputOffsetStore = new AnalogInputOffsetStore(
                    objDevice, objModelInfo);
            objAlarmDisableStore = new AlarmDisableStore(
                    objDevice, objModelInfo);

            /*
             * For Floating Motor
             */
            initializeFloatingMotor();

            mapOptimizeParams = new HashMap();

            mapNamePVID = new HashMap();

            mapLinearization = new HashMap();

            objAlarmMap = new BComponent();

            // Sensor names come from the static BIOComponent.objMIInfo that all instances share.
            arrSensorName = new Array(BIOComponent.objMIInfo.getSensorNames());

            fillUsedSlotList(objDevice);

            // Must come after objResourceManager and objApplication are set, because the handler
            // is fetched from the one and bound to the other.
            initializeTerminalAssignmentHandler();

        } catch (Exception objExp) {
            objExp.printStackTrace();
            return false;
        }

        return bStat;
    }
    /*
     * Creates the floating motor configuration store
     */
    protected void initializeFloatingMotor()
    {
        objFloatingMotorConfigurationStore = new FloatingMotorConfigurationStore(
                    objDevice, objModelInfo);
    }

    /**
     * Binds the resource manager's terminal assignment handler to the application being compiled.
     */
    private void initializeTerminalAssignmentHandler() {
        objTerminalAssignmentHandler = this.objResourceManager
                .getTerminalAssignmentHandler();
        objTerminalAssignmentHandler.setContainer(objApplication);
    }

    /**
     * Clean up method to deallocate memory used by the Compiler stores
     */
    @Override
    public void cleanup() {
        freeResources();
    }

    /**
     * Removes the named child slot only when it exists, so a missing name is a no-op.
     */
    public void removeStores(String storeName) {
        if (null != get(storeName)) {
            remove(storeName);
        }
    }

    /**
     * Calls clearData on each store that is non-null, then nulls every store and cached map, link
     * and helper. It is safe to call on a partly initialized object because each store is
     * null-checked first.
     */
    protected void freeResources() {

        if (null != objControlLoopStore) {
            objControlLoopStore.clearData();

        }

        if (null != objControlConstants) {
            objControlConstants.clearData();
        }

        if (null != objControlNVRAMStore) {
            objControlNVRAMStore.clearData();
        }

        if (null != objAnalogInputConfigurationStore) {
            objAnalogInputConfigurationStore.clearData();
        }

        if (null != objAnalogInputModeStore) {
            objAnalogInputModeStore.clearData();
        }

        if (null != objDigitalInputConfigurationStore) {
            objDigitalInputConfigurationStore.clearData();
        }

        if (null != objAnalogOutputConfigurationStore) {
            objAnalogOutputConfigurationStore.clearData();
        }

        if (null != objAnalogOutputModeStore) {
            objAnalogOutputModeStore.clearData();
        }

        if (null != objDigitalOutputConfigurationStore) {
            objDigitalOutputConfigurationStore.clearData();
        }

        if (null != objFloatingMotorConfigurationStore) {
            objFloatingMotorConfigurationStore.clearData();
        }

        // objFloatingMotorStoresCC1 is never created in this class; it is cleared here only if
        // other code assigned it.
        if (null != objFloatingMotorStoresCC1) {
            objFloatingMotorStoresCC1.clearData();
        }

        if (null != objAnalogInputLinearizationConfigurationStore) {
            objAnalogInputLinearizationConfigurationStore.clearData();
        }

        if (null != objDayLightSpecStore) {
            objDayLightSpecStore.clearData();
        }

        if (null != objWallModuleConfigurationStore) {
            objWallModuleConfigurationStore.clearData();
        }

        if (null != objWallModuleConfiguration) {
            objWallModuleConfiguration.clearData();
        }

        if (null != objSchedulerConfigurationStore) {
            objSchedulerConfigurationStore.clearData();
        }

        if (null != objScheduleEventConfigurationStore) {
            objScheduleEventConfigurationStore.clearData();
        }

        if (null != objHolidayStore) {
            objHolidayStore.clearData();
        }

        if (null != objNumberOfControlVariables) {
            objNumberOfControlVariables.clearData();
        }

        if (null != objAnalogInputOffsetStore) {
            objAnalogInputOffsetStore.clearData();
        }

        if (null != objScalarDataTypeConfigStore) {
            objScalarDataTypeConfigStore.clearData();
        }

        if (null != objUnitConfigStore) {
            objUnitConfigStore.clearData();
        }

        objControlLoopStore = null;
        objControlConstants = null;
        objControlNVRAMStore = null;
        objAnalogInputConfigurationStore = null;
        objAnalogInputModeStore = null;
        objDigitalInputConfigurationStore = null;
        objAnalogOutputConfigurationStore = null;
        objAnalogOutputModeStore = null;
        objDigitalOutputConfigurationStore = null;
        objFloatingMotorConfigurationStore = null;
        objFloatingMotorStoresCC1 = null;
        objAnalogInputLinearizationConfigurationStore = null;
        objDayLightSpecStore = null;
        objWallModuleConfigurationStore = null;
        objWallModuleConfiguration = null;
        objSchedulerConfigurationStore = null;
        objScheduleEventConfigurationStore = null;
        objHolidayStore = null;
        objNumberOfControlVariables = null;
        objAnalogInputOffsetStore = null;
        objScalarDataTypeConfigStore = null;
        objUnitConfigStore = null;

        // The network compiler releases its own resources before the reference is dropped.
        if (null != objNetworkCompiler) {
            objNetworkCompiler.freeResources();
            objNetworkCompiler = null;
        }

        if (null != mapSourceSlots) {
            mapSourceSlots.clear();
            mapSourceSlots = null;
        }
        arrCompLinedToLEDSlot = null;
        arrCompLinedToWM = null;
        checksumCRCGenerator = null;

        if (null != arrSensorName) {
            for (int i = 0; i < arrSensorName.size(); i++) {
                arrSensorName.remove(i);
            }
            arrSensorName = null;
        }

        mapLinearization = null;
        objLinMapValue = null;
        mapNamePVID = null;
        mapOptimizeParams = null;
        strApplicationUUID = null;
        arrCompLinedToWM = null;
        arrCompLinedToLEDSlot = null;
        compLinkedToOverrideSlotPath = null;
        objBlockConfig = null;
        checksumCRCGenerator = null;
        objSpyderCompileUtility = null;
        blobClearGUID = null;
        blobAppGUID = null;
        objTerminalAssignmentHandler = null;
        arrBlob = null;

        // Only a request for garbage collection; the JVM may ignore it.
        System.gc();
        return;
    }

    /*
     * Compile Analog inputs
     */
    private boolean compileModulatingInputs() {
        BComponent arrModInputs[];

        try {

            // The count is read and discarded; it does not limit how many inputs are configured.
            objModelInfo.getWiring().getAnalogInputs()
                    .getCount();

            // tx is opened by initialize, so this must not run before it.
            arrModInputs = objApplication.getModulatingInputs(tx);
            if (0 == arrModInputs.length)
                return true;

            for (int nIndex1 = 0; nIndex1 < arrModInputs.length; nIndex1++) {
                /*
                 * Configure Analogue Inputs
                 */
                configureAnalogInput((BModulatingInput) arrModInputs[nIndex1],
                        nIndex1, null);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
     * Compile Binary inputs
     */
    private boolean compileBinaryInputs() {
        BComponent arrBinInputs[];

        try {

            arrBinInputs = this.objApplication.getBinaryInputs(tx);
            if (0 == arrBinInputs.length)
                return true;

            for (int nIndex1 = 0; nIndex1 < arrBinInputs.length; nIndex1++) {
                /*
                 * Configure Digital Inputs
                 */
                configureDigitalInput(
                        (BBinaryInput) arrBinInputs[nIndex1],
                        nIndex1,
                        null);
            }

            return true;

        } catch (Exception objExp) {
            objExp.printStackTrace();
            return false;
        }
    }

}
