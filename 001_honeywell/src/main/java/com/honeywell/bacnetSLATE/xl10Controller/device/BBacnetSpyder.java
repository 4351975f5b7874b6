package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.points.BBacnetTerminalDetails;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BacnetSpyderDataManager;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellSLATE.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidateUtility;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnOutputStream;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Map;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BBitSet;
import javax.baja.util.BUuid;
import javax.baja.util.Lexicon;

public class BBacnetSpyder extends BBacnetDevice
        implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense,
        ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate {

    /**
     * Appends one line per call to a fixed local file, only while DebugTrace is true. It returns
     * at once when tracing is off.
     */
    public void DebugOut(String strMesage)
    {
        if(DebugTrace==false)
            return;
        // The file is opened in append mode, so output builds up across calls and runs. A write
        // failure is printed to the error stream and never reaches the caller.
        try{
            FileWriter fstream = new FileWriter("C:\\debug.txt", true);
            BufferedWriter out = new BufferedWriter(fstream);
            out.write(strMesage);
            out.newLine();
            //Close the output stream
            out.close();
        }catch (Exception e)
        {
            System.err.println("Error: " + e.getMessage());
        }
    }

    /**
     * Reads the model from the ControlProgram child when that child exists and the context allows
     * it. Otherwise the device's own controllerModel property is the answer.
     */
    public java.lang.String getControllerModel(){
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
        {
            // The value comes from the ControlProgram child only when a station is running, the
            // device is in engineering mode, it sits in the palette space or it is loaded. In
            // every other case, and whenever ControlProgram is absent, the stored controllerModel
            // property is returned.
            if(Sys.getStation() != null || (SpyderRegistry.isDeviceInEnggMode(this)) || BUtilityClass.isPaletteComponentSpace(this) || isLoaded())
                return objAppLogic.getControllerModel();
        }
        return this.getString(controllerModel);
    }
    /**
     * Writes the model to this device and to the ControlProgram child, so both sources agree
     * whichever one getControllerModel later reads. If there is no ControlProgram, only the device
     * property changes.
     */
    public void setControllerModel(java.lang.String s){
        // The device property is written first, so it still holds the value when no ControlProgram
        // child exists.
        this.setString(controllerModel, s, null);
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
        {
            objAppLogic.set("controllerModel", BString.make(s));
        }
    }

    /**
     * While a ControlProgram child exists, its category wins and the appLogicCategory property is
     * ignored. The property is the fallback only when the child is absent.
     */
    public int getAppLogicCategory(){
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            return objAppLogic.getLogicCategory();
        else
            return this.getInt(appLogicCategory);
    }
    /**
     * Keeps appLogicCategory and the ControlProgram category in step. Without the second write,
     * getAppLogicCategory would keep returning the child's old value.
     */
    public void setAppLogicCategory(int i){
        this.setInt(appLogicCategory, i, null);
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            objAppLogic.setLogicCategory(i);
    }
    /**
     * Same rule as the category: the ControlProgram child wins while it exists, and
     * appLogicFeatures is used only without it.
     */
    public int getAppLogicFeatures(){
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            return objAppLogic.getAppFeatures();
        else
            return this.getInt(appLogicFeatures);
    }
    /**
     * Mirrors the features to the ControlProgram child, so getAppLogicFeatures returns the new
     * value.
     */
    public void setAppLogicFeatures(int i){
        this.setInt(appLogicFeatures, i, null);
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            objAppLogic.setAppFeatures(i);
    }

    /**
     * Runs the unloadControlProgram action through invoke, with no argument and no context, so the
     * action's handler does the work.
     */
    public void unloadControlProgram() {
        invoke(unloadControlProgram, null, null);
    }

    public boolean getClearBindingFlag() {
        return this.getBoolean(clearBindingFlag);
    }

    public void setClearBindingFlag(boolean b) {
        this.setBoolean(clearBindingFlag, b, null);
    }

    public String getLastGUID() {
        return this.getString(lastGUID);
    }

    /**
     * Uses the two-argument setString, unlike the other setters here, which pass a null context
     * explicitly.
     */
    public void setLastGUID(String strLastGUID) {
        this.setString(lastGUID, strLastGUID);
    }

    public javax.baja.timezone.BTimeZone getTimeZone() {
        return (BTimeZone)get(timeZone);
    }

    public void setTimeZone(javax.baja.timezone.BTimeZone timeZoneVal) {
        set(timeZone, timeZoneVal);
    }

    public javax.baja.util.BBitSet getBinaryModified() {
        return (BBitSet)get(binaryModified);
    }

    public void setBinaryModified(javax.baja.util.BBitSet bitset) {
        set(binaryModified, bitset);
    }

    public javax.baja.util.BBitSet getNvModifiedFlag() {
        return (BBitSet)get(nvModifiedFlag);

    }


    public void setNvModifiedFlag(javax.baja.util.BBitSet bitset) {
        set(nvModifiedFlag, bitset);
    }                   


    public int getRevisionNumber() {
        return this.getInt(revisionNumber);
    }

    private static final String SPYDER = "spyderBacnetProgrammable";
    private static final String COMFORTPOINT = "cpBacnetProgrammable";
    private static final String VYKON = "vykonBacnetProgrammable";


    /**
     * Sentinel for a device instance number that is not known. Valid instance numbers are
     * non-negative, so -1 cannot collide with one.
     */
    private static final int INVALID_DEVICE_INSTANCE_NUMBER = -1;

    public static final Property revisionFlag =
            newProperty(1, 0 , null);

    public static final Property controlNvRamFlag =
            newProperty(1, false,null );

    public static final Property niChangeFlag =
            newProperty(1, false, null);

    public static final Property compileStatusFlag =
            newProperty(1, 3, null);

    /**
     * Defaults to -1, which lies outside the range of a counted modification state.
     */
    public static final Property appModifiedFlag =
            newProperty(1, -1, null);

    public static final Property controllerModel =
            newProperty(1, "ModelBACnet1", null);

    public static final Property appLogicCategory =
            newProperty(1, 1, null);

    public static final Property appLogicFeatures =
            newProperty(1, 0, null);


    /**
     * Action that performs the unload started by unloadControlProgram().
     */
    public static final Action unloadControlProgram = newAction(4, null);
    public static final Property clearBindingFlag = newProperty(1, false, null);

    public static final Property lastGUID = newProperty(1, "", null);

    /**
     * Defaults to BTimeZone.DEFAULT until a zone is assigned.
     */
    public static final Property timeZone = newProperty(0, BTimeZone.DEFAULT, null);

    public static final Property binaryModified = newProperty(1, BBitSet.DEFAULT, null);

    public static final Property nvModifiedFlag = newProperty(1, BBitSet.DEFAULT, null);

    public static final Property revisionNumber
            = newProperty(1, 0, null);
    
    //property to contain the status of the validation
    public static final Property validateStatus = newProperty(1, 1, null);

    public static final Property daylightSavings =
            newProperty(4, new BDayLightSavings(),null );
    public static final Property flowCalibrationFlag = newProperty(4,0,null);

    public static final Property EffectiveMode =
            newProperty(1, BPiranhaModeEnum.EngineeringMode ,null );
    public static final Property RequestedMode =
            newProperty(1, BPiranhaModeEnum.EngineeringMode ,null );
    public static final Property EffectiveState =
            newProperty(1, BPiranhaStateEnum.Stopped ,null );
    public static final Property RequestedState =
            newProperty(1, BPiranhaStateEnum.Stopped ,null );
    public static final Property sErrorStatus =
            newProperty(1, new String("Busy Flag set to False") ,null );
    public static final Property busyFlag =
            newProperty(1, false ,null );
    public static final Property objPiranhaMode =
            newProperty(4, new BPiranhaMode() ,null );
    public static final Property majorVersion =
            newProperty(4, 1 , null);
    public static final Property minorVersion =
            newProperty(4, 6 , null);
    public static final Property PointsChanged =
            newProperty(4, new String("PointsChanged1") , null);
    public final static Property UUID =
            newProperty(1, new String("") , null);
    public final static Property version =
            newProperty(1, new String("0") , null);
    public final static Property ModifiedFlag =
            newProperty(1, 0 , null);

    public static final Property attachment =
            newProperty(5, new BComponent(), null);

    public static final Property loaded =
            newProperty(5, false, null);

    public final static Property description =
            newProperty(0, new String(""), null);


    public static final Property virtualFileName =
            newProperty(5, BUuid.NULL, null);


    public static final Property firmwareCheckEnabled =
            newProperty(7, true, null);
    public static final Property virtualLoad =
            newProperty(7, false, null);

    public static final Property maxInfoFrames = newProperty(0, 10, null);

    public static final Property deviceStatus =
            newProperty(1, 0 , null);


    public static final Property macInstanceChanged =
            newProperty(5, false, null);

    /**
     * The facet allows local access when the ORD is resolved to a file.
     */
    public final static Property bacFile =
            newProperty(0, BOrd.NULL, BFacets.make("allowLocalAccess", BBoolean.TRUE));

    public static final Property autoAlarmRefreshFlag = newProperty(4, false, null);
    public static final Property autoAlarmRefreshRate = newProperty(4, 30, null);

    public final static Property appUUID =
            newProperty(5, new String("") , null);

    public static final Property terminalDetails
            = newProperty(4, new BBacnetTerminalDetails(),null );

    public final static Property logicLoaded =
            newProperty(1, true , null);

    public static final Property debugList =
            newProperty(5, new BComponent(), null);

    /**
     * Starts at -1 until a firmware model has been recorded by a compile.
     */
    public static final Property compiledFwModel =
            newProperty(1, -1, null);

    public static final Property modeChangeInProgress =
            newProperty(4, false, null);
    public static final Action upload = newAction(4, new BUploadParameters(), null);
    public static final Action getStationName = newAction(5, null);
    public static final Action getStationTimeZone = newAction(5, null);
    public static final Action compile = newAction(5, BBoolean.TRUE, null);
    public static final Action getToolVersionAction = newAction(5, BString.DEFAULT, null);
    public static final Action batchDownload = newAction(4, new BSpyderDownloadParameters(), null);
    public static final Action spyderDownload = newAction(5, new BSpyderDownloadParameters(), null);
    public static final Action cancelValidate = newAction(5, BOrd.DEFAULT, null);
    public static final Action validate = newAction(5, new BSpyderValidationParameters(), null);
    public static final Action pingDevice = newAction(4, null);
    public static final Action generateNetworkObjects = newAction(0, null);
    public static final Action clearSlots = newAction(0, null);
    public static final Action fetchObjectNames = newAction(0, null);
    public static final Action getNetworkObject = newAction(5, new BComponent(), null);
    public static final Action getMultipleNetworkObjects = newAction(5, new BComponent(), null);
    public static final Action setMultipleNetworkObjects = newAction(5, new BComponent(), null);
    public static final Action modeChangeAction = newAction(5, BPiranhaModeEnum.EngineeringMode, null);
    public static final Action stateChangeAction = newAction(5, BPiranhaStateEnum.Stopped, null);
    public static final Action setBusyFlagAction = newAction(5, BBoolean.FALSE, null);
    public static final Action setNetworkObj = newAction(5, new BComponent(), null);
    public static final Action isCommissioned = newAction(5, null);
    public static final Action getApplVerDetails = newAction(5, BString.make("abc"), null);
    public static final Action licenseCheck = newAction(5, BString.DEFAULT, null);
    public static final Action disableProxies = newAction(5, BString.DEFAULT, null);
    public static final Action enableProxies = newAction(5, BString.DEFAULT, null);
    public static final Action checkDeviceState = newAction(5, null);
    public static final Action disableAuthentication = newAction(4, null);
    public static final Action modelChange = newAction(4, new BVector(), null);
    public static final Action timeSync = newAction(5, BBoolean.TRUE, null);
    public static final Action getOnlineDeviceInstanceNumber = newAction(5, null);
    public static final Action confirmOnlineDeviceIsSpyder = newAction(5, BInteger.make(0), null);
    public static final Action writeDeviceInstance = newAction(1, null);
    public static final Action clearBindings = newAction(1, null);
    public static final Action clearAllBindings = newAction(5, null);
    public static final Action learnLinks = newAction(1, null);
    public static final Action learnAllLinks = newAction(5, null);
    public static final Action readFileData = newAction(5, new BComponent(), null);
    public static final Action getEULAStatus = newAction(5, BString.DEFAULT, null);
    public static final Action updateEULAStatus = newAction(5, BString.DEFAULT, null);
    public static final Action loadControlProgram = newAction(4, null);

    public static final Action learnLogic = newAction(4, null);

    public static final Action syncFromFieldDeviceToWiresheet = newAction(4, null);

    public static final Action syncFromDatabaseDeviceToWiresheet = newAction(4, null);

    public static final Action initializeResource = newAction(4, null);

    public static final Action setModeToAuto = newAction(4, new BComponent());
    public static final Action setOutputsToAuto = newAction(5, new BComponent());

    public static final Action handleCut = newAction(4, null);

    public static final Action checkIfItsJace = newAction(4, null);
    public static final Action getDownloadStatus = newAction(4, null);

    public static final Action isDeviceOk = newAction(4, null);

    /**
     * Registers the class with the type system. Property and action declarations must come before
     * this line in static initialisation order.
     */
    public static final Type TYPE =
            Sys.loadType(BBacnetSpyder.class);

    /**
     * The three compile modes are mutually exclusive selectors: network variables plus the second
     * kind (0), the second kind only (1), or network variables only (2).
     */
    private final static int COMPILE_NVS_AND_FVS = 0;
    private final static int COMPILE_FVS_ONLY = 1;
    private final static int COMPILE_NVS_ONLY = 2;

    public static final Lexicon lx =
            BUtilityClass.lx;

    //******** Read Property Single fields ********
    private static AsnInputStream asnIn = new AsnInputStream();
    /**
     * asnIn and asnOut are static, so one pair of streams is shared by every BBacnetSpyder
     * instance. Code that uses them must not rely on them being private to one device.
     */
    private static AsnOutputStream asnOut = new AsnOutputStream();

    private static final int HONEYWELL_VENDOR_ID = 0x0011; // 17

    //******** Read Property Multiple fields ********
    private static final int READ_PROPERTY_MULTIPLE_MAX = 12;

    //******** Write Property Multiple fields ********
    private static final int WRITE_PROPERTY_MULTIPLE_MAX = 12;

    //******** Read Property and Write Property fields ********
    private static final int HARDWARE_OBJECT_ID = 0;
    private static final int BRAND_MODEL_ID = 1;
    private static final int REFLASH_VERSION_NUMBER = 2;
    private static final int MAJOR_VERSION_NUMBER = 3;
    private static final int MINOR_VERSION_NUMBER = 4;
    private static final int IN_USE_ID = 5;
    public static final int CONFIG_ERROR_ID = 24;
    public static final int CONFIG_ERROR_NATURE = 25;
    public static final int CONFIG_ERROR_RECORD = 26;


    //******** File related fields ********
    public static final int PARAM_FILE_NUMBER = 302;
    public static final int PROXY_FILE_NUMBER = 303;
    public static final int CONFIG_FILE_NUMBER = 301;
    public static final String OBJECT_TYPE = "objectType";
    public static final String OBJECT_IDENTIFIER = "objectIdentifier";
    /**
     * The spelling of this string is the key that is actually stored and looked up. Correcting it
     * here alone would break lookups that use the stored spelling.
     */
    public static final String PROPERTY_IDENTIFIER = "propertyIdentifer";
    public static final String DATA_TYPE = "dataType";
    public static final String PROPERT_VALUE = "propertyValue";
    public static final String MODEL = "Spyder";
    public static final String PROPERT_ARRAY_INDEX = "propertyArrayIndex";
    public static final String DEVICE = "device";
    public static final String OBJECT_ID = "objectID";
    public static final String FILE_SIZE = "fileSize";
    public static final String FILE_START_POSITION = "fileStartPosition";
    public static final String REQUESTED_OCTET_COUNT = "requestedOctetCount";
    private static final String SCHEDULE_DEFAULT = "scheduleDefault";
    private static final String EFFECTIVE_PERIOD = "effectivePeriod";
    private static final String PRIORITY_FOR_WRITING = "priorityForWriting";

    //******* Data Type fields *******
    public static final int DATA_TYPE_BOOLEAN = 0;
    public static final int DATA_TYPE_STRING = 1;
    public static final int DATA_TYPE_DATE = 2;
    public static final int DATA_TYPE_DOUBLE = 3;
    public static final int DATA_TYPE_ENUM = 4;
    public static final int DATA_TYPE_FLOAT = 5;
    public static final int DATA_TYPE_REAL = 6;
    public static final int DATA_TYPE_INTEGER = 7;
    public static final int DATA_TYPE_SIGNED = 8;
    public static final int DATA_TYPE_SIGNED_INTEGER = 9;
    public static final int DATA_TYPE_TIME = 10;
    public static final int DATA_TYPE_UNSIGNED = 11;
    public static final int DATA_TYPE_NULL = 12;

    //********* Prefix related String Variables *********
    public static String sObjectTypes = "objectTypes", sObjectIDs = "objectIDs", sPropIDs = "propIDs",
            sWriteValues = "writeValues";

    public static String sPresentValues = "PresentValues";

    /**
     * Index constants for the file header layout. CRC_PLUS_LENGTH is the 4 bytes taken by those
     * two fields.
     */
    public static final int OFFSET_INDEX = 0x03;
    public static final int CAPACITY_INDEX = 0x01;
    public static final int CRC_PLUS_LENGTH = 0x04;
    public static final int SIZE_INDEX = 0;

    private static final int fdMultiplier = 5;
    private static final Lexicon deviceLexicon =
            BAXUtil.getLexicon(BBacnetSpyder.class);

    private static final String INVALID_DEVICE_OBJECT_ID = "Invalid Device Object ID";
    private static final String DUPLICATE_DEVICE_OBJECT_ID = "Duplicate Device Object ID";
    private static final String BACNET_SPYDER_TEMPLATE_MODULE =
            "wsStdBACNetDevTemplates";

    /**
     * Tracing switch read by DebugOut. It is off by default, so no file is written unless it is
     * set.
     */
    public boolean DebugTrace  = false;             // for debugging 
    private String strNIFolderUUID;
    private int fwModelReadFromDevice;
    /**
     * Private monitor object for synchronising load operations. Locking on this object, rather
     * than on the component, keeps unrelated code from holding the same lock.
     */
    private Object loadLock = new Object();
    private BComponent[] objAllComponentList;
    private BComponent[] objAllInputPointList;
    /**
     * Public, mutable revision and brand values. Any caller can change them without going through
     * a property.
     */
    public int nRevisionNumber = 0;
    public int nBrandID = 1;
    private BApplicationLogic objApplicationLogic = null;
    private BIResourceManager objResourceManager = null;

    private CommonViewToolBar objView;
    private BWaitObject waitObject;
    /**
     * Interface for BACNET Specific Info
     */
    private IControllerSpecificInfo bacnetParserObject;

    /* Flag to perform quick download */
    private boolean bQuickDownload;

    /* Flag to perform full download */
    private boolean bFullDownload;

    private boolean bQuickUpload;

    /**
     * Full download can be chosen by the user or forced. The two flags are kept apart so that each
     * source can be cleared on its own.
     */
    private boolean bUserOptionFullDownload;
    private boolean bForceFullDownload;

    private String strFirmwareVersion;

    private ISpyderLogger errorLogger;

    private ICompiler spyderCompiler;

    private BString bsToolVersion;
    private boolean isCheckDownloadInvoked;

    protected IDeviceFileWriter deviceFileWriter;

    /**
     * Validator
     */
    private IValidator objValidator;

    private BacnetSpyderDataManager objSpyderDataManager = null;

    private boolean bModelChange;
    private int iInstanceNumberForDataSharing;
    private String strMacAddressForDataSharing;
    private int iNWNumberForDataSharing;
    private BSpyderValidateUtility objSpyderValidateUtility;
    private BSpyderCompileUtility objSpyderCompileUtility;

    private BComponent objBindings;
    private Map mapDeviceNV;

    static Class class$com$honeywell$bacnetSLATE$xl10Controller$device$BBacnetSpyder;
    static Class class$java$lang$String;
    static Class class$javax$baja$sys$BInteger;
    static Class class$javax$baja$sys$BComponent;
    static Class class$com$tridium$bacnet$schedule$BBacnetScheduleExport;
    static Class class$com$honeywell$bacnetSLATE$dataSharing$BBacnetObjReference;

}
