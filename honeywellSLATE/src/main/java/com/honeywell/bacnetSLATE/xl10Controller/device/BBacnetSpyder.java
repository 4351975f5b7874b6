/*
 * Represents a programmable BACnet controller as a station device that is engineered offline, then
 * compiled, downloaded, uploaded and bound to other devices. Actions declared as static slots are
 * dispatched by invoke to the matching do methods, which mostly delegate to BDeviceUtil,
 * BDeviceModeActions and the download, upload, compile and validate utilities. Device I/O goes
 * through readProperty and writeProperty with retries, using this device's asnIn and asnOut
 * streams to decode and encode values chosen by a dataType code. Downloads run preSpyderDownload,
 * a job, then endSpyderDownload; uploads run checkSpyderUpload, beginSpyderUpload and
 * endSpyderUpload, and the last one restores bindings saved by backupBindings. Link, knob and
 * address callbacks keep deviceStatus and the object reference slot flags in step with the BACnet
 * bindings.
 */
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
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.EULAUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import javax.baja.sys.BBlob;
import javax.baja.sys.BValue;
import com.honeywell.bacnetSLATE.points.BBacnetBOTerminal;
import com.honeywell.bacnetSLATE.points.BBacnetMOTerminal;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BBacnetNsStruct;
import com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderPointDeviceExt;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderLicenseUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadJob;
import java.util.HashMap;
import javax.baja.bacnet.datatypes.BBacnetBitString;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.enums.BBacnetBinaryPv;
import javax.baja.bacnet.enums.BBacnetSegmentation;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.sys.BFloat;
import javax.baja.sys.BStruct;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BLabel;
import javax.baja.util.Array;
import javax.baja.util.ByteArrayUtil;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindingUtil;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.BObsoleteLinksList;
import com.honeywell.bacnetSLATE.dataSharing.IBacnetBindable;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderVirtualGateway;
import com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time.BacnetTimeSetUtility;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.sys.BModule;
import javax.baja.sys.ModuleIncompatibleException;
import javax.baja.util.BNameMap;
import javax.baja.util.Version;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileWriter;
import com.honeywell.honeywellSLATE.restorer.BAppLogicRestorer;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmDisableStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SpyderDataStruct;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BIUpload;
import javax.baja.job.BJob;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.IllegalNameException;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.tridium.bacnet.asn.NReadAccessResult;
import com.tridium.bacnet.asn.NReadAccessSpec;
import com.tridium.bacnet.asn.NReadPropertyResult;
import java.util.Iterator;
import java.util.Vector;
import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.BacnetException;
import javax.baja.timezone.TimeZoneDatabase;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkInputBean;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.ui.BBacnetSpyderMenu;
import com.tridium.bacnet.asn.NBacnetPropertyReference;
import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.bacnet.io.AsnException;
import javax.baja.sys.BDouble;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.ui.BWidget;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.asn.NBacnetPropertyValue;
import com.tridium.bacnet.asn.NWriteAccessSpec;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.transport.TransactionException;
import java.util.SortedMap;
import java.util.TreeMap;
import javax.baja.bacnet.BacnetConst;
import javax.baja.bacnet.config.BBacnetDeviceObject;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetDate;
import javax.baja.bacnet.datatypes.BBacnetTime;
import javax.baja.log.Log;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import javax.baja.units.BUnit;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLink;
import com.honeywell.bacnetSLATE.dataSharing.ListAndString;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import java.util.ArrayList;
import java.util.List;
import javax.baja.bacnet.datatypes.BBacnetRecipient;
import javax.baja.status.BStatus;
import javax.baja.sys.BComplex;
import javax.baja.sys.BLink;
import javax.baja.sys.Knob;
import javax.baja.sys.Slot;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.tridium.bacnet.schedule.BBacnetScheduleExport;
import javax.baja.sys.Flags;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLearnJob;
import com.honeywell.bacnetSLATE.dataSharing.BindingInfo;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.ui.BDialog;
import javax.baja.util.BTypeSpec;
import com.honeywell.bacnetSLATE.restorer.BBacnetDeviceRestorer;
import com.honeywell.bacnetSLATE.xl10Controller.compilation.BBacnetSpyderCompilation;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BBacnetXL10NextGenParser;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BacnetSpyderModels;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BLearnLogicJob;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BValidationJob;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Subscriber;

public class BBacnetSpyder extends BBacnetDevice
        implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense,
        ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate {

    /**
     * Appends one line to a fixed debug file on the local disk, but only while DebugTrace is true.
     * Each call opens the file in append mode, writes the text and a line break, and closes it;
     * any I/O error is printed to standard error instead of being thrown, so callers never see a
     * logging failure.
     */
    public void DebugOut(String strMesage)
    {
        if(DebugTrace==false)
            return;
        try{
            // The second constructor argument true opens the file for appending, so lines from
            // earlier calls are kept rather than overwritten.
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
     * Prefers the model held by the ControlProgram child when that child exists and the device is
     * in a running station, in engineering mode, in the palette space or loaded. In every other
     * case, including no ControlProgram at all, it falls back to this device's own controllerModel
     * slot, whose default is ModelBACnet1.
     */
    public java.lang.String getControllerModel(){
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
        {
            if(Sys.getStation() != null || (SpyderRegistry.isDeviceInEnggMode(this)) || BUtilityClass.isPaletteComponentSpace(this) || isLoaded())
                return objAppLogic.getControllerModel();
        }
        return this.getString(controllerModel);
    }
    /**
     * Writes the model to both places that getControllerModel reads, so the two sources agree: the
     * slot first, then the ControlProgram copy when that child exists.
     */
    public void setControllerModel(java.lang.String s){
        this.setString(controllerModel, s, null);
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
        {
            objAppLogic.set("controllerModel", BString.make(s));
        }
    }

    /**
     * Same two-source rule as the model: the ControlProgram child is the answer when present, and
     * the appLogicCategory slot is only a fallback used before logic is attached.
     */
    public int getAppLogicCategory(){
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            return objAppLogic.getLogicCategory();
        else
            return this.getInt(appLogicCategory);
    }
    /**
     * Keeps the slot and the logic's category equal. started() passes this value as the model
     * argument of setDeviceTemplate, so it decides which action template is loaded.
     */
    public void setAppLogicCategory(int i){
        this.setInt(appLogicCategory, i, null);
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            objAppLogic.setLogicCategory(i);
    }
    public int getAppLogicFeatures(){
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            return objAppLogic.getAppFeatures();
        else
            return this.getInt(appLogicFeatures);
    }
    /**
     * Keeps the features slot and the logic's feature bits equal; setDeviceTemplate tests bit 2 of
     * this value for model 2.
     */
    public void setAppLogicFeatures(int i){
        this.setInt(appLogicFeatures, i, null);
        BApplicationLogic objAppLogic = (BApplicationLogic)get("ControlProgram");
        if(objAppLogic != null)
            objAppLogic.setAppFeatures(i);
    }

    /**
     * Goes through invoke, so the framework dispatches to doUnloadControlProgram, which holds
     * loadLock while it unloads.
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
     * A successful endSpyderDownload sets this from getAppUUID, so it records the application
     * identity that was last written to the device.
     */
    public void setLastGUID(String strLastGUID) {
        this.setString(lastGUID, strLastGUID);
    }

    public javax.baja.timezone.BTimeZone getTimeZone() {
        return (BTimeZone)get(timeZone);
    }

    /**
     * BTimeZone.DEFAULT means no zone has been chosen: doTimeSync then skips all writes, and
     * updateTimeZone is the only code here that replaces it.
     */
    public void setTimeZone(javax.baja.timezone.BTimeZone timeZoneVal) {
        set(timeZone, timeZoneVal);
    }

    /**
     * Read-only bit set stored in a slot; the setter replaces the whole value rather than changing
     * single bits.
     */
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


    private static final int INVALID_DEVICE_INSTANCE_NUMBER = -1;

    /**
     * Pending-revision marker. Any nonzero value makes isWriteConfigRequired answer true, and
     * setRevisionFlag also forwards the value to BDeviceUtil.setDeviceStatus.
     */
    public static final Property revisionFlag =
            newProperty(Flags.READONLY, 0 , null);

    /**
     * Setting this true through setControlNvRamFlag also drops the data manager's pending NS list.
     * endSpyderDownload sets it true when the device reports a configuration error.
     */
    public static final Property controlNvRamFlag =
            newProperty(Flags.READONLY, false,null );

    /**
     * endSpyderDownload sets this true together with compile status 3 after a configuration error,
     * and the setter then marks the network objects for regeneration.
     */
    public static final Property niChangeFlag =
            newProperty(Flags.READONLY, false, null);

    /**
     * The default 3 is one of the two values, 2 and 3, that setCompileStatusFlag treats as needing
     * network object regeneration. On a failed download, endSpyderDownload changes it to 4 only if
     * it still reads 0.
     */
    public static final Property compileStatusFlag =
            newProperty(Flags.READONLY, 3, null);

    /**
     * A value of 1 makes isDeviceCommissioned report 2. The setter hands the value to BDeviceUtil
     * rather than writing this slot itself, while the getter reads the slot directly.
     */
    public static final Property appModifiedFlag =
            newProperty(Flags.READONLY, -1, null);

    /**
     * Fallback model name used when no ControlProgram supplies one. It is also the key for
     * BacnetSpyderConfigObjectSettings and for the model tables searched by getModelInfo.
     */
    public static final Property controllerModel =
            newProperty(Flags.READONLY, "ModelBACnet1", null);

    /**
     * Default category 1; setDeviceTemplate picks a special template only for category 2.
     */
    public static final Property appLogicCategory =
            newProperty(Flags.READONLY, 1, null);

    public static final Property appLogicFeatures =
            newProperty(Flags.READONLY, 0, null);


    /**
     * Hidden action whose handler unloads the control program under loadLock and discards the data
     * manager.
     */
    public static final Action unloadControlProgram = newAction(Flags.HIDDEN, null);
    /**
     * Used on the device only when it has no ControlProgram; the static setClearBindingFlag
     * otherwise writes the flag on the control program's NI folder.
     */
    public static final Property clearBindingFlag = newProperty(Flags.READONLY, false, null);

    public static final Property lastGUID = newProperty(Flags.READONLY, "", null);

    /**
     * Editable zone of the device. DEFAULT disables doTimeSync, and updateTimeZone replaces it
     * with the local or station zone when that zone is supported.
     */
    public static final Property timeZone = newProperty(0, BTimeZone.DEFAULT, null);

    /**
     * Bit set kept as a slot value; nothing in this class reads individual bits of it.
     */
    public static final Property binaryModified = newProperty(Flags.READONLY, BBitSet.DEFAULT, null);

    public static final Property nvModifiedFlag = newProperty(Flags.READONLY, BBitSet.DEFAULT, null);

/* <editor-fold desc = "Properties list"> */
    public static final Property revisionNumber
            = newProperty(Flags.READONLY, 0, null);
    
    //property to contain the status of the validation
    public static final Property validateStatus = newProperty(Flags.READONLY, 1, null);

    public static final Property daylightSavings =
            newProperty(Flags.HIDDEN, new BDayLightSavings(),null );
    public static final Property flowCalibrationFlag = newProperty(Flags.HIDDEN,0,null);

    /**
     * isCurrentModeEngineering treats ordinal 0 as engineering when the device is not loaded, and
     * readAndUpdatePoints writes fallback values instead of value facets when this equals
     * OnlineDebuggingMode.
     */
    public static final Property EffectiveMode =
            newProperty(Flags.READONLY, BPiranhaModeEnum.EngineeringMode ,null );
    public static final Property RequestedMode =
            newProperty(Flags.READONLY, BPiranhaModeEnum.EngineeringMode ,null );
    public static final Property EffectiveState =
            newProperty(Flags.READONLY, BPiranhaStateEnum.Stopped ,null );
    public static final Property RequestedState =
            newProperty(Flags.READONLY, BPiranhaStateEnum.Stopped ,null );
    /**
     * Holds the progress or error text of the job in progress. The download and upload paths reset
     * it to an empty string on their exit branches, and getJobRunnigStatus returns it.
     */
    public static final Property sErrorStatus =
            newProperty(Flags.READONLY, new String("Busy Flag set to False") ,null );
    /**
     * Read-only busy marker; changes to it go through the setBusyFlagAction action, which
     * delegates to BDeviceUtil.
     */
    public static final Property busyFlag =
            newProperty(Flags.READONLY, false ,null );
    public static final Property objPiranhaMode =
            newProperty(Flags.HIDDEN, new BPiranhaMode() ,null );
    public static final Property majorVersion =
            newProperty(Flags.HIDDEN, 1 , null);
    public static final Property minorVersion =
            newProperty(Flags.HIDDEN, 6 , null);
    public static final Property PointsChanged =
            newProperty(Flags.HIDDEN, new String("PointsChanged1") , null);
    /**
     * initialize() fills this with a fresh random value only while it is empty, so a device that
     * already has a value keeps it.
     */
    public final static Property UUID =
            newProperty(Flags.READONLY, new String("") , null);
    public final static Property version =
            newProperty(Flags.READONLY, new String("0") , null);
    public final static Property ModifiedFlag =
            newProperty(Flags.READONLY, 0 , null);

    public static final Property attachment =
            newProperty(5, new BComponent(), null);

	/**
	This flag is set when the controller is loaded. The value
	 for this property would be a boolean variable. 
	 In case if the controller is loaded, then the value will 
	 be true. In case the controller is not loaded, then the value 
	 will be false.
	 Default value of this property is false.
	 */

    public static final Property loaded =
            newProperty(5, false, null);

    public final static Property description =
            newProperty(0, new String(""), null);


    /**
     * Identifier of a virtual file, BUuid.NULL until set.
     */
    public static final Property virtualFileName =
            newProperty(5, BUuid.NULL, null);


    /**
     * Both flags use the raw flag value 7 instead of named Flags constants.
     */
    public static final Property firmwareCheckEnabled =
            newProperty(7, true, null);
    /**
     * Stored as a slot so it survives with the device; this class only exposes a getter and setter
     * for it.
     */
    public static final Property virtualLoad =
            newProperty(7, false, null);

    public static final Property maxInfoFrames = newProperty(0, 10, null);

    /**
     * Drives getIcon: 1 to 4 select four coloured icon variants and any other value the plain
     * icon. The link callbacks and checkAndSetDeviceStatus leave 3 and 4 untouched and move only
     * between 1 and 2 according to link status.
     */
    public static final Property deviceStatus =
            newProperty(Flags.READONLY, 0 , null);


    /**
     * changed() sets this true when the MAC, instance or network number differs from the values
     * cached in started(); a later health change while the device is up clears it and recomputes
     * the status.
     */
    public static final Property macInstanceChanged =
            newProperty(5, false, null);

    /**
     * The allowLocalAccess facet lets the ord point at a file on the local machine.
     */
    public final static Property bacFile =
            newProperty(0, BOrd.NULL, BFacets.make("allowLocalAccess", BBoolean.TRUE));

    /**
     * Hidden alarm refresh settings; the default rate is 30.
     */
    public static final Property autoAlarmRefreshFlag = newProperty(Flags.HIDDEN, false, null);
    public static final Property autoAlarmRefreshRate = newProperty(Flags.HIDDEN, 30, null);

    /*@ <external-ro> External Application UUID @*/
    public final static Property appUUID =
            newProperty(5, new String("") , null);

    /**
     * Lists modulating and binary output terminals. doSetOutputsToAuto skips terminals whose
     * terminal1 is -1, while isDeviceInManualMode reads every entry.
     */
    public static final Property terminalDetails
            = newProperty(Flags.HIDDEN, new BBacnetTerminalDetails(),null );

    /**
     * Defaults to true; isLogicLoaded is an alias for the getter.
     */
    public final static Property logicLoaded =
            newProperty(Flags.READONLY, true , null);

    public static final Property debugList =
            newProperty(5, new BComponent(), null);

    /**
     * Default -1 until a compile records the firmware model it built for.
     */
    public static final Property compiledFwModel =
            newProperty(Flags.READONLY, -1, null);

    /**
     * Hidden marker for a mode change; this class only stores and returns it.
     */
    public static final Property modeChangeInProgress =
            newProperty(Flags.HIDDEN, false, null);
/* </editor-fold> */

/* <editor-fold desc = "Actions"> */

/* Upload */
    public static final Action upload = newAction(Flags.HIDDEN, new BUploadParameters(), null);
/* getStationName*/
    public static final Action getStationName = newAction(5, null);
/* getStationTimeZone*/
    public static final Action getStationTimeZone = newAction(5, null);
/* Compile*/
    public static final Action compile = newAction(5, BBoolean.TRUE, null);
/* getToolVersionAction*/
    public static final Action getToolVersionAction = newAction(5, BString.DEFAULT, null);
    /**
     * Hidden variant of spyderDownload: its handler submits the download job directly, without the
     * in-progress check, the download-initiated marker or preSpyderDownload.
     */
    public static final Action batchDownload = newAction(Flags.HIDDEN, new BSpyderDownloadParameters(), null);
    /**
     * Its handler returns the job's slot path ord, so callers can follow the download.
     */
    public static final Action spyderDownload = newAction(5, new BSpyderDownloadParameters(), null);
/** validate stage Actions Start */
    public static final Action cancelValidate = newAction(5, BOrd.DEFAULT, null);
    /**
     * Starts a validation job; cancelValidate takes the ord that this action returns.
     */
    public static final Action validate = newAction(5, new BSpyderValidationParameters(), null);
/* pingDevice*/
    public static final Action pingDevice = newAction(Flags.HIDDEN, null);
/* generateNetworkObjects*/
    public static final Action generateNetworkObjects = newAction(0, null);
/* clearSlots */
    public static final Action clearSlots = newAction(0, null);
/* fetchObjectNames */
    public static final Action fetchObjectNames = newAction(0, null);
	/*
	 * ACTION BM
	 */
	
    public static final Action getNetworkObject = newAction(5, new BComponent(), null);
    /**
     * Both list actions take and return components holding parallel child lists named by
     * sObjectTypes, sObjectIDs, sPropIDs and, for writes, sWriteValues.
     */
    public static final Action getMultipleNetworkObjects = newAction(5, new BComponent(), null);
    public static final Action setMultipleNetworkObjects = newAction(5, new BComponent(), null);
/* modeChange*/
    public static final Action modeChangeAction = newAction(5, BPiranhaModeEnum.EngineeringMode, null);
    public static final Action stateChangeAction = newAction(5, BPiranhaStateEnum.Stopped, null);
    /**
     * Its handler returns the answer of BDeviceUtil; beginSpyderUpload proceeds only when that
     * answer is BBoolean.TRUE.
     */
    public static final Action setBusyFlagAction = newAction(5, BBoolean.FALSE, null);
    /*@ <external> Set an object property on the device @*/
    public static final Action setNetworkObj = newAction(5, new BComponent(), null);
    public static final Action isCommissioned = newAction(5, null);
    /**
     * The default argument is only the action's placeholder type; callers always pass an
     * application number string.
     */
    public static final Action getApplVerDetails = newAction(5, BString.make("abc"), null);
    public static final Action licenseCheck = newAction(5, BString.DEFAULT, null);
    public static final Action disableProxies = newAction(5, BString.DEFAULT, null);
    public static final Action enableProxies = newAction(5, BString.DEFAULT, null);
    public static final Action checkDeviceState = newAction(5, null);
    public static final Action disableAuthentication = newAction(Flags.HIDDEN, null);
    /**
     * Takes a vector that BDeviceUtil.doModelChange fills; the handler then applies the config
     * object settings of the model.
     */
    public static final Action modelChange = newAction(Flags.HIDDEN, new BVector(), null);
    /**
     * The argument says whether the UTC offset is written before the time synchronization is sent.
     */
    public static final Action timeSync = newAction(5, BBoolean.TRUE, null);
    public static final Action getOnlineDeviceInstanceNumber = newAction(5, null);
    /**
     * Takes an instance number and answers whether the device answering at it has this model's
     * vendor and model name.
     */
    public static final Action confirmOnlineDeviceIsSpyder = newAction(5, BInteger.make(0), null);
    public static final Action writeDeviceInstance = newAction(Flags.READONLY, null);
    /**
     * clearBindings and learnLinks use the variant that skips the device, model and license checks
     * and turn codes 2 and 4 into exceptions; clearAllBindings and learnAllLinks run those checks
     * and return every code as a number.
     */
    public static final Action clearBindings = newAction(Flags.READONLY, null);
    /**
     * Returns the raw clrBindings code for the full variant, including 5, 6 and 7 from the device
     * and license checks.
     */
    public static final Action clearAllBindings = newAction(5, null);
    /**
     * Learned links come from the push and poll tables read from the device.
     */
    public static final Action learnLinks = newAction(Flags.READONLY, null);
    public static final Action learnAllLinks = newAction(5, null);
    /**
     * The request component carries objectID, fileSize, fileStartPosition and requestedOctetCount.
     */
    public static final Action readFileData = newAction(5, new BComponent(), null);
    public static final Action getEULAStatus = newAction(5, BString.DEFAULT, null);
    public static final Action updateEULAStatus = newAction(5, BString.DEFAULT, null);
    public static final Action loadControlProgram = newAction(Flags.HIDDEN, null);

    public static final Action learnLogic = newAction(Flags.HIDDEN, null);

    public static final Action syncFromFieldDeviceToWiresheet = newAction(Flags.HIDDEN, null);

    public static final Action syncFromDatabaseDeviceToWiresheet = newAction(Flags.HIDDEN, null);

    public static final Action initializeResource = newAction(Flags.HIDDEN, null);

    /**
     * setModeToAuto runs as a job when given a component, while setOutputsToAuto always runs
     * synchronously in the caller's thread.
     */
    public static final Action setModeToAuto = newAction(Flags.HIDDEN, new BComponent());
    public static final Action setOutputsToAuto = newAction(5, new BComponent());

    public static final Action handleCut = newAction(Flags.HIDDEN, null);

    public static final Action checkIfItsJace = newAction(Flags.HIDDEN, null);
    public static final Action getDownloadStatus = newAction(Flags.HIDDEN, null);

    public static final Action isDeviceOk = newAction(Flags.HIDDEN, null);

    /**
     * Type registration ties this class to the framework's slot and action machinery used by every
     * invoke call below.
     */
    public static final Type TYPE =
            Sys.loadType(BBacnetSpyder.class);

    private final static int COMPILE_NVS_AND_FVS = 0;
    private final static int COMPILE_FVS_ONLY = 1;
    private final static int COMPILE_NVS_ONLY = 2;

	//- Language exports -----------------------------------------------------

    public static final Lexicon lx =
            BUtilityClass.lx;

    //******** Read Property Single fields ********
    private AsnInputStream asnIn = new AsnInputStream();
    /**
     * Each BBacnetSpyder instance has its own asnIn and asnOut, so devices do not share streams.
     * Code that uses them must not assume exclusive use within one device.
     */
    private AsnOutputStream asnOut = new AsnOutputStream();

    private static final int HONEYWELL_VENDOR_ID = 0x0011; // 17

    //******** Read Property Multiple fields ********
    private static final int READ_PROPERTY_MULTIPLE_MAX = 12;

    //******** Write Property Multiple fields ********
    private static final int WRITE_PROPERTY_MULTIPLE_MAX = 12;

    //******** Read Property and Write Property fields ********
    private static final int HARDWARE_OBJECT_ID = 0;
    /**
     * These indices match the analog value instances that the methods below read with literal
     * numbers: 0 in getHwId, 1 in readDeviceBrand and readDeviceFwModel, 2 to 4 in
     * readFirmwareVersion and 5 for the in-use value.
     */
    private static final int BRAND_MODEL_ID = 1;
    private static final int REFLASH_VERSION_NUMBER = 2;
    private static final int MAJOR_VERSION_NUMBER = 3;
    private static final int MINOR_VERSION_NUMBER = 4;
    private static final int IN_USE_ID = 5;
    /**
     * Instances 24 to 26 are the three values hasConfigError reads; only the triple 255, 255, 0
     * counts as no error there.
     */
    public static final int CONFIG_ERROR_ID = 24;
    public static final int CONFIG_ERROR_NATURE = 25;
    public static final int CONFIG_ERROR_RECORD = 26;


    //******** File related fields ********
    public static final int PARAM_FILE_NUMBER = 302;
    /**
     * File object instances on the device. PARAM_FILE_NUMBER is the one read for the ApplVerNew
     * structure and halted and re-run around the alarm disable store write.
     */
    public static final int PROXY_FILE_NUMBER = 303;
    public static final int CONFIG_FILE_NUMBER = 301;
    /**
     * Slot names of the request components given to getNetworkObject and setNetworkObj.
     * PROPERTY_IDENTIFIER holds the spelling propertyIdentifer, which every request in this class
     * writes literally, so the two must keep matching.
     */
    public static final String OBJECT_TYPE = "objectType";
    public static final String OBJECT_IDENTIFIER = "objectIdentifier";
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
    /**
     * Codes carried in the dataType slot. getNetworkObj and setNetworkObj switch on these same
     * numbers; for example 5 is decoded with readFloat and encoded with writeReal, and 12 always
     * encodes a BACnet null whatever value is supplied.
     */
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

    /**
     * Name of the result list that doGetMultipleNetworkObjects returns.
     */
    public static String sPresentValues = "PresentValues";

    public static final int OFFSET_INDEX = 0x03;
    public static final int CAPACITY_INDEX = 0x01;
    public static final int CRC_PLUS_LENGTH = 0x04;
    public static final int SIZE_INDEX = 0;

    private static final int fdMultiplier = 5;
    /**
     * Lexicon of this class's module, returned by getDeviceLexicon; lx is the shared lexicon used
     * for most messages.
     */
    private static final Lexicon deviceLexicon =
            BAXUtil.getLexicon(BBacnetSpyder.class);

    private static final String INVALID_DEVICE_OBJECT_ID = "Invalid Device Object ID";
    private static final String DUPLICATE_DEVICE_OBJECT_ID = "Duplicate Device Object ID";
    private static final String BACNET_SPYDER_TEMPLATE_MODULE =
            "wsStdBACNetDevTemplates";

    /**
     * Gate for DebugOut; it is public and false by default, so file logging stays off unless a
     * caller sets it.
     */
    public boolean DebugTrace  = false;             // for debugging 
    /*
    To store application UUID
    */
    private String strNIFolderUUID;
    /**
     * Firmware model read from the device, -1 until it is set.
     */               
    private int fwModelReadFromDevice = -1;
    /**
     * Monitor held by doLoadControlProgram and doUnloadControlProgram so a load and an unload of
     * the control program cannot interleave; getDeviceLoadLock hands it to other code that needs
     * the same exclusion.
     */
    private Object loadLock = new Object();
    private BComponent[] objAllComponentList = null;
    private BComponent[] objAllInputPointList = null;
    /**
     * Plain-field copy of the revision. setRevisionNumber writes it together with the slot, and
     * readGUIDFromController writes it alone.
     */
    public int nRevisionNumber = 0;
    public int nBrandID = 1;
    /**
     * Cached control program logic passed to every BDeviceUtil built here. The constructor fills
     * it with fresh logic, started() and several update methods reload it from the ControlProgram
     * slot, and cleanUp sets it to null.
     */
    private BApplicationLogic objApplicationLogic = null;
    private BIResourceManager objResourceManager = null;

    //To get link to the CommonViewToolBar Object
    private CommonViewToolBar objView = null;
    //Wait object
    private BWaitObject waitObject = null;
    /**
     * Interface for BACNET Specific Info
     */
    private IControllerSpecificInfo bacnetParserObject = null;

    /* Flag to perform quick download */
    private boolean bQuickDownload;

    /* Flag to perform full download */
    private boolean bFullDownload;

    /**
     * Chosen in checkSpyderUpload from the presence of a QuickUpload slot; endSpyderUpload
     * branches on it between restoring bindings and refreshing network object values.
     */
    private boolean bQuickUpload;

    /**
     * Plain fields, not slots, so they are not stored with the device. Only the quick and full
     * download flags are reset in endSpyderDownload's finally block.
     */
    private boolean bUserOptionFullDownload = false;
    private boolean bForceFullDownload = false;

    // Firmware Version
    private String strFirmwareVersion;

    private ISpyderLogger errorLogger;

    // Object Holding ICompiler
    private ICompiler spyderCompiler = null;

	// Holds information about the currently compiled logic's Tool version.
    private BString bsToolVersion = null;
    /**
     * Set true by checkSpyderDownload once preSpyderDownload has passed, and reset in the finally
     * block of endSpyderDownload.
     */
    private boolean isCheckDownloadInvoked = false;

	// Instance of the deviceFileWriter object
    protected IDeviceFileWriter deviceFileWriter = null;

    /**
     * Validator
     */
    private IValidator objValidator;

    /**
     * Created on demand by getSpyderDataManager; doUnloadControlProgram discards it so the next
     * call builds one for the newly loaded logic.
     */
    private BacnetSpyderDataManager objSpyderDataManager = null;

    /**
     * Flag:bModelChange.
     * set when the model of the controller is changed
     *
     */  
    private boolean bModelChange = false;
    //Instance variables used for data sharing command
    private int iInstanceNumberForDataSharing = 4194303;
    /**
     * 4194303, NULLMAC and -1 mean not yet captured. started() fills the three fields for a
     * running, unloaded device, and changed() compares against them only once they hold captured
     * values.
     */
    private String strMacAddressForDataSharing = "NULLMAC";
    private int iNWNumberForDataSharing = -1;
    private BSpyderValidateUtility objSpyderValidateUtility = null;
	// Variable to hold the instance of SpyderCompileUtility
    private BSpyderCompileUtility objSpyderCompileUtility = null;

    /**
     * backupBindings fills this and mapDeviceNV only while both are unset; restoreBindings
     * consumes them and clears both in its finally block, so one backup is restored at most once.
     */
    private BComponent objBindings;
    /**
     * Keys are deviceName:slotName; each value maps a source ord string to a Vector of
     * TempBindingInfo entries, one per removed link.
     */
    private Map mapDeviceNV;

/* </editor-fold> */

/* <editor-fold desc = "Properties"> */

/*
 Name             Type       Default           Flags
===========      ==========   ================ ======
	revisionNumber BInteger 0 readonly
	*/
public void setRevisionNumber(int v) { setInt(revisionNumber, v, null);nRevisionNumber=v;  }

/*
validateStatus   BInteger     1
*/
public int getValidateStatus() { return getInt(validateStatus); }
public void setValidateStatus(int v) { setInt(validateStatus, v, null); }

/*
daylightSavings  BDayLight	flags hidden
*/
public BDayLightSavings getDaylightSavings() { return (BDayLightSavings)get(daylightSavings); }
public void setDaylightSavings(BDayLightSavings v) { set(daylightSavings, v, null); }

/*
flowCalibrationFlag	BInteger	0	hidden
*/
public int getFlowCalibrationFlag() {return getInt(flowCalibrationFlag);}
public void setFlowCalibrationFlag(int v) {setInt(flowCalibrationFlag, v, null);}

/*EffectiveMode BPiranhaMode readonly*/
public BPiranhaModeEnum getEffectiveMode(){return (BPiranhaModeEnum) get(EffectiveMode);}
public void setEffectiveMode(BPiranhaModeEnum val){set(EffectiveMode, val, null);}

/*Requested*/
public BPiranhaModeEnum getRequestedMode(){return (BPiranhaModeEnum) get(RequestedMode);}
public void setRequestedMode(BPiranhaModeEnum val){set(RequestedMode, val, null);}

/*
EffectiveState BPiranhaState BStopped readonly
*/
public BPiranhaStateEnum getEffectiveState(){return (BPiranhaStateEnum) get(EffectiveState);}
public void setEffectiveState(BPiranhaStateEnum val){set(EffectiveState, val, null);}

public BPiranhaStateEnum getRequestedState(){return (BPiranhaStateEnum) get(RequestedState);}
public void setRequestedState(BPiranhaStateEnum val){set(RequestedState, val, null);}

/*
	sErrorStatus	BString	new String("Busy Flag set to False") readonly
*/
public String getSErrorStatus() { return getString(sErrorStatus); }
public void setSErrorStatus(String v) { setString(sErrorStatus, v, null); }

/*
	busyFlag	BBoolean readonly
*/
public boolean getBusyFlag() { return getBoolean(busyFlag); }
public void setBusyFlag(boolean v) { setBoolean(busyFlag, v, null); }

public BPiranhaMode getObjPiranhaMode() {return (BPiranhaMode) get(objPiranhaMode);}
public void setObjPiranhaMode(BPiranhaMode val) {set(objPiranhaMode,val, null);}

/*
majorVersion	BInteger 1
*/
public int getMajorVersion() { return getInt(majorVersion); }
public void setMajorVersion(int v) { setInt(majorVersion, v, null); }

/*
minorVersion	BInteger 6
*/
public int getMinorVersion() { return getInt(minorVersion); }
public void setMinorVersion(int v) { setInt(minorVersion, v, null); }

/*
PointsChanged	BString	new String("PointsChanged1")	hidden
*/
public String getPointsChanged() { return getString(PointsChanged); }
public void setPointsChanged(String v) { setString(PointsChanged, v, null); }

/*
UUID	BString
*/
public String getUUID() { return getString(UUID); }
public void setUUID(String v) { setString(UUID, v, null); }

/*
version	BString
*/
public String getVersion() { return getString(version); }
public void setVersion(String v) { setString(version, v, null); }

/*
ModifiedFlag	BInteger	0	readonly
*/
public int getModifiedFlag() { return getInt(ModifiedFlag); }
public void setModifiedFlag(int v) { setInt(ModifiedFlag, v, null); }

/*
attachment	BComponent
*/
public BComponent getAttachment() { return (BComponent)get(attachment); }
public void setAttachment(BComponent v) { set(attachment, v, null); }

/*
	loaded BBoolean false
*/
public boolean getLoaded() { return getBoolean(loaded); }
public void setLoaded(boolean v) { setBoolean(loaded, v, null); }

/*
description	BString	new String("")
*/
public String getDescription() { return getString(description); }
public void setDescription(String v) { setString(description, v, null); }

public BUuid getVirtualFileName() { return (BUuid)get(virtualFileName); }
public void setVirtualFileName(BUuid v) { set(virtualFileName, v, null); }

public boolean getFirmwareCheckEnabled() { return getBoolean(firmwareCheckEnabled); }
public void setFirmwareCheckEnabled(boolean v) { setBoolean(firmwareCheckEnabled, v, null); }

public boolean getVirtualLoad() { return getBoolean(virtualLoad); }
public void setVirtualLoad(boolean v) { setBoolean(virtualLoad, v, null); }

public int getMaxInfoFrames() {	return getInt(maxInfoFrames); }
public void setMaxInfoFrames(int v) { setInt(maxInfoFrames, v, null); }

public int getDeviceStatus() {	return getInt(deviceStatus); }
public void setDeviceStatus(int status) { setInt(deviceStatus, status, null); }

// BACnet Mac address property
public boolean getMacInstanceChanged() { return getBoolean(macInstanceChanged); }
public void setMacInstanceChanged(boolean v) { setBoolean(macInstanceChanged, v, null); }

// Boac ORD property
public BOrd getBacFile() { return (BOrd)get(bacFile); }
public void setBacFile(BOrd v) { set(bacFile, v, null); }

public boolean getAutoAlarmRefreshFlag() { return getBoolean(autoAlarmRefreshFlag); }
public void setAutoAlarmRefreshFlag(boolean v) { setBoolean(autoAlarmRefreshFlag, v, null); }

public int getAutoAlarmRefreshRate() { return getInt(autoAlarmRefreshRate); }
public void setAutoAlarmRefreshRate(int v) { setInt(autoAlarmRefreshRate, v, null); }

public String getAppUUID() { return getString(appUUID); }
public void setAppUUID(String v) { setString(appUUID, v, null); }

/**
 * Casts to BBacnetTerminalDetails, the subtype this slot is created with.
 */
public BTerminalDetails getTerminalDetails() {return (BBacnetTerminalDetails)get(terminalDetails); }
public void setTerminalDetails(BTerminalDetails v) { set(terminalDetails, v, null); }


/**
 * isLogicLoaded below is an alias for this getter.
 */
public boolean getLogicLoaded() { return getBoolean(logicLoaded); }
public boolean isLogicLoaded() {return getLogicLoaded();}
public void setLogicLoaded(boolean v) { setBoolean(logicLoaded, v, null); }

public BComponent getDebugList() { return (BComponent) get(debugList); }
public void setDebugList(BComponent v) { set(debugList, v, null); }

public int getCompiledFwModel() { return getInt(compiledFwModel); }
public void setCompiledFwModel(int v) {setInt(compiledFwModel, v, null);}

public boolean getModeChangeInProgress() { return getBoolean(modeChangeInProgress); }
public void setModeChangeInProgress(boolean v) { setBoolean(modeChangeInProgress, v, null); }
/**
 * Each wrapper below routes through invoke, so the framework calls the matching do method; any
 * result comes back as the action's BValue and is cast here to the declared type.
 */
public void upload(BUploadParameters parms) { invoke(upload, parms, null); }
public BString getStationName() { return (BString)invoke(getStationName, null, null); }
public BTimeZone getStationTimeZone() { return (BTimeZone)invoke(getStationTimeZone, null, null); }
public BOrd compile(BBoolean uploadAfter) { return (BOrd) invoke(compile, uploadAfter, null); }
public BString getToolVersionAction(BString toolName) {return (BString)invoke(getToolVersionAction, toolName, null);}
public void batchDownload(BSpyderDownloadParameters download) {invoke(batchDownload, download, null);}
public BOrd spyderDownload(BSpyderDownloadParameters download) {return (BOrd)invoke(spyderDownload, download, null);}
public void cancelValidate(BOrd validateOrd) { invoke(cancelValidate, validateOrd, null); }
public BOrd validate(BSpyderValidationParameters validation) {return (BOrd)invoke(validate, validation, null);}
public void pingDevice() { invoke(pingDevice, null, null); }
public void generateNetworkObjects() { invoke(generateNetworkObjects, null, null); }
public void clearSlots() { invoke(clearSlots, null, null); }
public void fetchObjectNames() { invoke(fetchObjectNames, null, null); }
/**
 * The request carries objectType, objectIdentifier, propertyIdentifer, dataType and optionally
 * propertyArrayIndex; doGetNetworkObject turns them into one read and decodes the answer by
 * dataType.
 */
public BValue getNetworkObject(BComponent ps) { return invoke(getNetworkObject, ps, null); }
/**
 * The passed component is emptied by the handler; the answer is a new component holding the
 * PresentValues list.
 */
public BComponent getMultipleNetworkObjects(BComponent passedList) {
	return (BComponent)invoke(getMultipleNetworkObjects, passedList, null); }
public void setMultipleNetworkObjects(BComponent paramList) {
	invoke(setMultipleNetworkObjects, paramList, null);
}
public void modeChangeAction(BPiranhaModeEnum mode) {invoke(modeChangeAction, mode, null);}
public void stateChangeAction(BPiranhaStateEnum state) {invoke(stateChangeAction, state, null);}
public BBoolean setBusyFlagAction(BBoolean flag) {return (BBoolean)invoke(setBusyFlagAction, flag, null);}
/**
 * Same request layout as getNetworkObject plus a propertyValue slot holding the value to encode.
 */
public void setNetworkObj(BComponent ps) { invoke(setNetworkObj, ps, null); }
public BInteger isCommissioned() { return (BInteger)invoke(isCommissioned, null, null); }
public BVector getApplVerDetails(BString moduleName) {
	return (BVector)invoke(getApplVerDetails, moduleName, null);
}
public void licenseCheck(BString licSf) { invoke(licenseCheck, licSf, null); }
public void disableProxies(BString licSf) { invoke(disableProxies, licSf, null); }
public void enableProxies(BString licSf) { invoke(enableProxies, licSf, null); }
public BBoolean checkDeviceState() { return (BBoolean)invoke(checkDeviceState, null, null); }
public void disableAuthentication() {invoke(disableAuthentication, null, null);}
public void modelChange(BVector modules) {invoke(modelChange, modules, null);}
public void timeSync(BBoolean sync) {invoke(timeSync, sync, null);}
public BInteger getOnlineDeviceInstanceNumber() { return (BInteger)invoke(getOnlineDeviceInstanceNumber, null, null); }

/**
 * Returns FALSE when the vendor identifier or model name read from the device differ from this
 * model's configured values.
 */
public BBoolean confirmOnlineDeviceIsSpyder(BInteger instanceNum) {
	return (BBoolean)invoke(confirmOnlineDeviceIsSpyder, instanceNum, null);
}

public void writeDeviceInstance() { invoke(writeDeviceInstance, null, null); }

/**
 * Returns the clrBindings code for the per-link variant; codes 2 and 4 arrive as exceptions
 * instead.
 */
public BInteger clearBindings() { return (BInteger)invoke(clearBindings, null, null); }

public BInteger clearAllBindings() { return (BInteger)invoke(clearAllBindings, null, null); }

public BInteger learnLinks() { return (BInteger)invoke(learnLinks, null, null); }

public BInteger learnAllLinks() { return (BInteger)invoke(learnAllLinks, null, null); }


/**
 * Returns the raw file bytes wrapped in a blob.
 */
public BBlob readFileData(BComponent fileName) { return (BBlob)invoke(readFileData, fileName, null); }

public BBoolean getEULAStatus(BString componentVersion) { return (BBoolean)invoke(getEULAStatus, componentVersion, null); }

public void updateEULAStatus(BString componentVersion) {invoke(updateEULAStatus, componentVersion, null); }

public BOrd loadControlProgram() {	return (BOrd)invoke(loadControlProgram, null, null); }

public BOrd learnLogic() {	return (BOrd)invoke(learnLogic, null, null); }

public BOrd syncFromFieldDeviceToWiresheet() {	return (BOrd)invoke(syncFromFieldDeviceToWiresheet, null, null); }

public BOrd syncFromDatabaseDeviceToWiresheet() {	return (BOrd)invoke(syncFromDatabaseDeviceToWiresheet, null, null); }

// Method to initialize the object from corresponding equivalent resource object
public void initializeResource() { invoke(initializeResource, null, null); }

/* setModeToAuto */
public BOrd setModeToAuto(BComponent objectsToChangeMode) {return (BOrd) invoke(setModeToAuto, objectsToChangeMode, null);}

/* setOutputsToAuto */
public void setOutputsToAuto(BComponent objectsToSetOutputs) {invoke(setOutputsToAuto, objectsToSetOutputs, null);}

/**
 * setPendingMove calls this whenever a pending move is set true.
 */
public void handleCut() {	invoke(handleCut, null, null); }

public BBoolean  checkIfItsJace() {return (BBoolean)invoke(checkIfItsJace, null, null);}
public BString getDownloadStatus() {return (BString)invoke(getDownloadStatus, null, null);}

public BBoolean isDeviceOk() {return (BBoolean)invoke(isDeviceOk, null, null);}

/* </editor-fold> */

/* <editor-fold desc = "Type"> */
public Type getType() { return TYPE; }
/* </editor-fold> */

/* <editor-fold desc = "Property mapping methods"> */

public int getRevisionFlag(){
	return getInt(revisionFlag);
}

/**
 * The third argument true tells BDeviceUtil the value came from the revision flag;
 * setCompileStatusFlag passes false for the same call.
 */
public void setRevisionFlag(int newVal){
	setInt(revisionFlag, newVal, null);

	BDeviceUtil.setDeviceStatus(this, newVal, true);
}

/**
 * Storage and side effects are left to BDeviceUtil.setAppModifiedFlag, while getAppModifiedFlag
 * reads the slot directly.
 */
public void setAppModifiedFlag(int newVal){
	BDeviceUtil.setAppModifiedFlag(this, newVal);
}

public int getAppModifiedFlag(){
	return getInt(appModifiedFlag);
}

public boolean getControlNvRamFlag() {
	return getBoolean(controlNvRamFlag);
}

/**
 * A true value also removes the data manager's pending NS list; a false value only stores the
 * flag.
 */
public void setControlNvRamFlag(boolean v) {
	setBoolean(controlNvRamFlag, v, null);
	if(v) this.getSpyderDataManager().removeNSList();
}

public boolean getNiChangeFlag() {
	return getBoolean(niChangeFlag);
}

public void setNiChangeFlag(boolean v) {
	setBoolean(niChangeFlag, v, null);

	/* a set flag marks the network objects for regeneration */
	if(v) BUtilityClass.setGenerateNetworkObjFlag(this);
}

public int getCompileStatusFlag(){
	return getInt(compileStatusFlag);
}

/**
 * After the regeneration check, the value is also forwarded to BDeviceUtil.setDeviceStatus with
 * false as the source marker.
 */
public void setCompileStatusFlag(int newVal) {
	setInt(compileStatusFlag, newVal, null);

	/* compile status 3 or 2 marks the network objects for regeneration */
	if(3 == newVal || 2 == newVal) {
		BUtilityClass.setGenerateNetworkObjFlag(this);
	}

	BDeviceUtil.setDeviceStatus(this, newVal, false);
}

/* </editor-fold> */
/* <editor-fold desc = "Device mode methods"> */
	public BBoolean doGetEULAStatus(BString componentVersion) {
        // Looks the key up in the EULA record kept under the platform home directory and wraps the
        // answer.
        return BBoolean.make(EULAUtil.getEULAStatus(Sys.getBajaHome().toString(), componentVersion.getString()));
	}

	
	/**
	 * Stores the EULA status under the Baja home directory.
	 *
	 * @param eULAAgreed EULA key to mark as agreed.
	 */

	public void doUpdateEULAStatus(BString eULAAgreed)
	{
		// The value written is always the string true; nothing here can record a refusal.
		EULAUtil.setEULAStatus(Sys.getBajaHome().toString(), eULAAgreed.getString(), "true");

	}



	/**
	 * Perform Send Outs To Auto.
	 *
	 * @param component Action parameter of type BComponent.
	 * @return BOrd
	 */

	public BOrd doSetModeToAuto(BComponent component)
	{

		// A non-null component runs the work as a background job and returns its slot path ord so
		// the caller can follow it. A null component runs doSetOutputsToAuto synchronously with a
		// new empty component and returns null.
		if (component != null)
		{
			BSetOutputsToAutoJob job = new BSetOutputsToAutoJob(this);
			job.submit(null);
			return job.getSlotPathOrd();
		}
		else
		{
			// Passing a new component rather than null makes doSetOutputsToAuto raise its
			// completion notification.
			doSetOutputsToAuto(new BComponent());
			return null;
		}
	}



	/**
	 * Perform Send Outs To Auto.
	 *
	 * @param component component
	 */

	@SuppressWarnings( "unchecked" )
	public void doSetOutputsToAuto(BComponent component)
	{
		// Fails before any marker is added when BDeviceUtil reports the device state as
		// unsuitable.
		if(!checkDeviceState().getBoolean()){
			throw new LocalizableRuntimeException("honeywellSLATEtool", lx.getText("BacnetDevice.setAutoMode"));
		}
    		
        try
		{
			// Throws when a download or upload marker is already present; the message is rewrapped
			// under the tool module so it can be localized.
			BUtilityClass.isDownloadOrUploadInProgress(this);
		}
		catch(Exception e)
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
    	try{
    		// Adds the DownloadUpload marker with the set-to-auto text; the finally block removes
    		// it on every path, including failures of single writes.
    		BUtilityClass.addDownloadUploadProperty(this, lx.getText("batchJob.setToAutoModeBacnetInProgress"));
			Array<String> setMaoObjectNameList =  new Array(String[].class);
			Array<String> setboObjectNameList = new Array(String[].class);


			BTerminalDetails terminalDetails = getTerminalDetails();
			
			// Calls customLease on the terminal details before reading the two output arrays from
			// it.
			BUtilityClass.customLease(terminalDetails, 2);
			BStruct[] moArray = terminalDetails.getModulatingOutputs();
			int iIndex = 0;

			//Set MOs to AUTO state
			for(iIndex = 0; iIndex < moArray.length; iIndex ++)
			{
				// Terminals whose terminal1 is -1 are skipped, so only assigned outputs get a
				// write.
				if (((BBacnetMOTerminal) moArray[iIndex]).getTerminal1() != -1)
				{
					String moName = moArray[iIndex].getName();
					setMaoObjectNameList.add(moName);
					
					int objectId = ((BBacnetMOTerminal) moArray[iIndex]).getObjectId();
					
					// Targets priority array (87) entry 8 of the analog output with dataType 12,
					// so setNetworkObj encodes a null and the 0.0 value is never sent. For an
					// output with objectId 3 the write goes to AO 3, property 87, index 8.
					BComponent requestComponent = new BComponent();
					requestComponent.add("objectType", BInteger.make(1));
					requestComponent.add("objectIdentifier", BInteger.make(objectId));
					requestComponent.add("propertyIdentifer", BInteger.make(87));
					requestComponent.add("dataType", BInteger.make(12));
					requestComponent.add("propertyArrayIndex", BInteger.make(8));
					requestComponent.add("propertyValue", BFloat.make(0.0F));
					setNetworkObj(requestComponent);
				}
			}

			// Reuses moArray for the binary outputs, which get the same null write at index 8 with
			// object type 4.
			moArray = terminalDetails.getBinaryOutputs();
			
			
			for(iIndex = 0; iIndex < moArray.length; iIndex ++)
			{
				if (((BBacnetBOTerminal) moArray[iIndex]).getTerminal1() != -1)
				{
					String boName = moArray[iIndex].getName();
					setboObjectNameList.add(boName);
					int objectId = ((BBacnetBOTerminal) moArray[iIndex]).getObjectId();
					BComponent requestComponent = new BComponent();
					requestComponent.add("objectType", BInteger.make(4));
					requestComponent.add("objectIdentifier", BInteger.make(objectId));
					requestComponent.add("propertyIdentifer", BInteger.make(87));
					requestComponent.add("dataType", BInteger.make(12));
					requestComponent.add("propertyArrayIndex", BInteger.make(8));
					requestComponent.add("propertyValue", BFloat.make(0.0F));
					setNetworkObj(requestComponent);
				}
			}

			try
			{
				// Waits two seconds after the writes before notifying; an interrupt only prints a
				// stack trace and the method carries on.
				Thread.sleep(2000);
			}catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			


			// Callers that pass null skip the notification; the synchronous path from
			// doSetModeToAuto always passes a component.
			if(component != null)
			{
				BHoneywellNotification notification = new BHoneywellNotification();
				notification.setDetails(new BLabel(lx.getText("BacnetDevice.AutoModeSet")));
				notification.setNotificationType(0);
				notification.raise(null);
			}
    		
		}finally{
			BUtilityClass.removeDownloadUploadProperty(this);
		}
	}


	/**
	 * Applies the configuration object settings of a model to the device object.
	 *
	 * @param controllerModel controllerModel.
	 */

	public void setConfigObjectSettings(String controllerModel)
	{
		// Copies the per-model settings into the device object's BACnet properties; model name and
		// vendor identifier are looked up by model name rather than from the settings object.
		BacnetSpyderConfigObjectSettings configSettings = BacnetSpyderConfigObjectSettings.getConfigObjectSettings(controllerModel);
		getConfig().getDeviceObject().setApduTimeout(BBacnetUnsigned.make(configSettings.getApduTimeout()));
		getConfig().getDeviceObject().setMaxAPDULengthAccepted(BBacnetUnsigned.make(configSettings.getMaxAPDULengthAccepted()));
		getConfig().getDeviceObject().setModelName(BacnetSpyderConfigObjectSettings.getModelName(controllerModel));
		getConfig().getDeviceObject().setNumberOfAPDURetries(BBacnetUnsigned.make(configSettings.getNumberOfAPDUretries()));
		getConfig().getDeviceObject().setProtocolObjectTypesSupported(BBacnetBitString.make(configSettings.getProtocolObjectTypesSupported()));
		getConfig().getDeviceObject().setProtocolServicesSupported(BBacnetBitString.make(configSettings.getProtocolServicesSupported()));
		// Segmentation is only changed when the model reports no support; otherwise the device
		// object keeps whatever value it already has.
		if(!configSettings.getSegmentaionSupported()){
			getConfig().getDeviceObject().setSegmentationSupported(BBacnetSegmentation.noSegmentation);
		}
		getConfig().getDeviceObject().setVendorIdentifier(BBacnetUnsigned.make(BacnetSpyderConfigObjectSettings.getVendorIdentifier(controllerModel)));
		getConfig().getDeviceObject().setVendorName(configSettings.getVendorName());
		getConfig().getDeviceObject().setProtocolRevision(BBacnetUnsigned.make(configSettings.getProtocolRevision()));
	}


	/**
	 * Perform SwitchtoManualMode Or Auto Mode.
	 *
	 * @param deviceModeEnum Action parameter of type BPiranhaModeEnum.
	 */

	public void doModeChangeAction(BPiranhaModeEnum deviceModeEnum)
	{
		// Delegates to a new BDeviceModeActions instance for this device.
		BDeviceModeActions handler = new  BDeviceModeActions();
		handler.doModeChangeAction(this, deviceModeEnum);
	}



	/**
	 * Applies a change of the device state.
	 *
	 * @param deviceStateEnum deviceStateEnum.
	 */

	public void doStateChangeAction(BPiranhaStateEnum deviceStateEnum)
	{
		BDeviceModeActions handler = new  BDeviceModeActions();
		handler.doStateChangeAction(this, deviceStateEnum);
	}


    /**
     * Set a flag to indicate busy while downloading.
     *
     * @param busy busy.
     * @return BBoolean
     */

    public BBoolean doSetBusyFlagAction(BBoolean busy) {
        // Returns the answer of BDeviceUtil; beginSpyderUpload compares it by identity with
        // BBoolean.TRUE.
        BBoolean result = BBoolean.FALSE;
        BDeviceUtil handler = new  BDeviceUtil(this, objApplicationLogic);
        result = handler.doSetBusyFlagAction(this, busy);

        return result;
    }




	/**
	 * Checks if the device is in commissioned state or not.
	 *
	 */

	public BInteger doIsCommissioned()
	{
		// Wraps isDeviceCommissioned, whose codes 0 to 3 are listed in its javadoc; if it throws
		// anyway, the result stays 0.
		int commission =0;
		
		try{
			commission = isDeviceCommissioned();
		}catch(Exception e){
			e.printStackTrace();
		}
		return BInteger.make(commission);
	}

	/**
	 * Hex-encodes the GUID blob of the version structure; any failure, such as a null structure,
	 * is printed and gives null.
	 */
	public String getGUIDFromController(BBacnetApplVerNew applVerNewDetails){
		String guidString = null;
		
		try{
		byte[] guIDbytes = applVerNewDetails.getGuID().copyBytes();
		guidString = ByteArrayUtil.toHexString(guIDbytes);
		}catch(Exception e){
			e.printStackTrace();
		}
		return guidString;
	}

	/**
	 * Fileless devices fetch the structure through the getApplVerDetails action, other devices
	 * read it from the parameter file directly; both end in the hex conversion above.
	 */
	public String getGUIDFromController(String applNumber, boolean filelessDevice){
		
		BBacnetApplVerNew applVerDetails;
		if(filelessDevice){
			applVerDetails = (BBacnetApplVerNew)getApplVerDetails(BString.make(applNumber));
		    }
		else{
			applVerDetails = getApplicationVersionDetails(BString.make(applNumber));
		}
		return getGUIDFromController(applVerDetails);
	}
	
	/**
	 * Reads the structure again on every call; after a read failure inside
	 * getApplicationVersionDetails this returns the revision of the freshly constructed structure.
	 */
	public int getRevisionNumberFromController(String applNumber){
		return (int)getApplicationVersionDetails(BString.make(applNumber)).getRevisionNumber();
	}
	
	public void generateNetworkObject(){}

	/**
	 * Turns the type-of-application field into its decimal text; null on failure.
	 */
	public String getAppCatagoryFromAppVersionNew(BBacnetApplVerNew applVerNewDetails){
		String appCat = null;
		try {
			appCat = Integer.toString((int)applVerNewDetails.getTypeOfAppl());
		} catch(Exception e){
			e.printStackTrace();
		}
		return appCat;
	}
	
	public String getAppCatagoryFromAppVersionNew(String applNumber){
		BBacnetApplVerNew applVerNewDetails = getApplicationVersionDetails(BString.make(applNumber));
		return getAppCatagoryFromAppVersionNew(applVerNewDetails);
	}

	/**
	 * Gets ApplVerNew structure details from the controller.
	 */
	public BVector doGetApplVerDetails(BString applNumber){
		BBacnetApplVerNew applVerNewDetails = null;
		try {
			// getApplicationVersionDetails catches its own failures, so this catch only sees
			// unexpected runtime errors; the structure is returned as the action's BVector result.
			applVerNewDetails = getApplicationVersionDetails(applNumber);
		} catch(Exception e){
			e.printStackTrace();
		}
		return applVerNewDetails;
	}
	
	
	/**
	 * Finds the ApplVerNew variable in the model's file layout and reads capacity times size plus
	 * 4 bytes from the parameter file at its offset, then fills the structure from big-endian
	 * bytes. For example capacity 2 and size 20 reads 44 bytes. Any failure is traced and the new
	 * structure is returned unchanged.
	 */
	private final BBacnetApplVerNew getApplicationVersionDetails(BString applNum)
	{
		ByteArrayConversionUtil cv = new ByteArrayConversionUtil();;
		BBacnetApplVerNew applVer = new BBacnetApplVerNew();
        try {
        	short offset = 0;
        	short capacity = 0;
        	short size = 0;
        	
        	ModelInfo modelInfo = null;
        	// A null application number uses the current controller model; otherwise the number
        	// names the model to look up.
        	if(applNum == null)
        		modelInfo = getModelInfo();
        	else
        		modelInfo = getModelInfo(applNum.getString());
        	FileVariable varInfo = modelInfo.getFileVariables("ApplVerNew");
			offset = varInfo.getOffset();
			capacity = varInfo.getCapacity();
			size = varInfo.getSize(); 			
			// Integer.MAX_VALUE is passed as the last readFileData argument, as in every other
			// read of this file in the class.
			byte[] data =  BBacnetFileUtil.readFileData(this, BBacnetObjectIdentifier.make(10,PARAM_FILE_NUMBER),capacity*size+4,offset,Integer.MAX_VALUE);
			cv.fromByteArrayInBigEndianFormat(data,applVer);				
		} catch(Exception e){
			BUtilityClass.LOG.trace("Exceptino while getting applVerNew details", e);
		}  
		return applVer;
	}

	public void doLicenseCheck(BString eULAAgreed)
	{
		// A new license utility is built for every check.
		BSpyderLicenseUtility handler = new BSpyderLicenseUtility(this);
		handler.doLicenseCheck(eULAAgreed);
	}



	/**
	 * Does nothing for this device.
	 */
	public void doDisableProxies(BString eULAAgreed)
	{
		
	}


	/**
	 * Does nothing for this device.
	 */

	public void doEnableProxies(BString eULAAgreed)
	{

	}

	/**
	 * Batch Download .
	 */
	public void doBatchDownload(BSpyderDownloadParameters bSpyderDownloadParam)
	{
		// Submits without checking for a running job and without preSpyderDownload.
		BSpyderDownloadJob job = new BSpyderDownloadJob(this, bSpyderDownloadParam );
		job.submit(null);
	}


	/**
	 * Perform SpyderDownload .
	 */

	public BOrd doSpyderDownload(BSpyderDownloadParameters bSpyderDownloadParam)
	{
		// Rejects the call when another job marker exists, prefixing the device name. Otherwise it
		// adds the download marker, runs the pre-download checks and submits the job, returning
		// its slot path ord; after a successful submit the marker is left for the download to
		// clear.
		boolean downloadOnUploadCheckVal = false;
		try{
			BUtilityClass.isDownloadOrUploadInProgress(this);
		}catch(LocalizableRuntimeException e){
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),this.getName()+" : "+e.getMessage());
		}
		try{
			BUtilityClass.addDownloadUploadProperty(this, BUtilityClass.lx.get("download.initiated"));
			// Records that this call owns the marker, so only a marker added here is removed when
			// a check fails.
			downloadOnUploadCheckVal = true;
			checkSpyderDownload();
			BSpyderDownloadJob job = new BSpyderDownloadJob(this, bSpyderDownloadParam );
			job.submit(null);
			return job.getSlotPathOrd();
		}catch(LocalizableRuntimeException e){
			// A failed check removes the marker before rethrowing, so a later attempt is not
			// blocked by it.
			if(downloadOnUploadCheckVal){
				BUtilityClass.removeDownloadUploadProperty(this);
			}
			throw e;
		}
	}

	/**
	 * preSpyderDownload throws on any failed check, so the flag is only set true after all checks
	 * passed.
	 */
	public void checkSpyderDownload()
	{
		preSpyderDownload();
		setCheckDownloadInvoked(true);
	}

	public boolean isCheckDownloadInvoked()
	{
		return isCheckDownloadInvoked;
	}

	public void setCheckDownloadInvoked(boolean b)
	{
		this.isCheckDownloadInvoked = b;
	}


	public BBoolean doCheckDeviceState()
	{
		BBoolean objState = BBoolean.FALSE;
		// BDeviceUtil decides whether the device is in a usable state; doSetOutputsToAuto and the
		// binding code refuse to run when this is false.
		BDeviceUtil handler = new  BDeviceUtil( this, objApplicationLogic );
		objState = handler.doCheckDeviceState( this );
		return objState;
	}

    /**
     * If device model is not same as device configuration, then we need to try to modify the device extense and nodes 
     * matching the controller’s model. This is done while changing model.
     *
     * @param retVal retVal.
     */
	@SuppressWarnings( "unchecked" )
    public void doModelChange(BVector retVal) throws Exception
	{
		// The model is read before the handler runs, and the config object settings applied
		// afterwards are those of that earlier value. bModelChange stays true until setModelChange
		// clears it.
		String controllerModel = getControllerModel(); 
		
		BDeviceUtil handler = new  BDeviceUtil( this, objApplicationLogic );
		handler.doModelChange(retVal);
		bModelChange = true;
		setConfigObjectSettings(controllerModel);
	}
		

	
	
    /**
     * Change BPointDeviceExt to BBacnetSpyderPointDeviceExt.
     */
	@SuppressWarnings( "unchecked" )
	private final void convertPointDeviceExt()
	{
		// Swaps a plain points extension for the BBacnetSpyderPointDeviceExt subtype, copying each
		// dynamic property with a deep copy, its flags and its facets; frozen properties of the
		// old extension are not carried over. An extension already of the subtype is left as is.
		if (!(getPoints().getType().is(BBacnetSpyderPointDeviceExt.TYPE)))
		{
			BBacnetPointDeviceExt oldDevExt = (BBacnetPointDeviceExt) getPoints();
			BBacnetSpyderPointDeviceExt newExt = new BBacnetSpyderPointDeviceExt();
			Property[] dynProps = oldDevExt.getDynamicPropertiesArray();
			for ( int i=0; i<dynProps.length; i++ )
			{
				// newCopy(true) copies the whole value tree, so the new extension shares no
				// children with the old one.
				BValue b = oldDevExt.get(dynProps[i]).newCopy(true);
				newExt.add(dynProps[i].getName(),b, oldDevExt.getFlags(dynProps[i]),dynProps[i].getFacets(), null);
			}
			setPoints(newExt);
		}
	}
	
	
	/**
	 * Converts the points extension when needed and lets the device util
	 * handle the start of the descendants.
	 */
	@SuppressWarnings( "unchecked" )
	public void descendantsStarted()
	{
		// Failures of the superclass start are swallowed so the extension conversion and the
		// BDeviceUtil start still run.
		try{
			super.descendantsStarted();
		}catch(Exception e){
			//ignore
		}

		// The extension is converted before BDeviceUtil handles the started descendants, so they
		// see the subtype.
		BDeviceUtil handler = new  BDeviceUtil( this, objApplicationLogic );
		convertPointDeviceExt();
		handler.descendantsStarted();
	}
	
	
	
	/**
	 * Write Parameters Of Controller.
	 *
	 */

	private final boolean writeConfig() throws Exception
	{
        // Writes the pending network setpoint values, then the AI offset values, each with a
        // read-back check. A container's binaries are updated and its list removed only when every
        // value in it verified; a failure in the first container returns false without touching
        // the second.
        boolean result = true;
        objSpyderDataManager = (BacnetSpyderDataManager)getSpyderDataManager();
        BComponent nsContainer = objSpyderDataManager.getNSContainer();
        if(nsContainer != null){
            Map propertiesVsValues = new HashMap();
            result = writeConfig(nsContainer,propertiesVsValues);
            if (result)
            {
                objSpyderDataManager.updateControlNvRamBinaries(propertiesVsValues);
                objSpyderDataManager.removeNSList();
            }
        }
        
        // A null first container leaves result true, so the offset container is still processed.
        if(!result){
            return result;
        }
        
        nsContainer = objSpyderDataManager.getAIOffsetContainer();
        if(nsContainer != null){
            Map propertiesVsValues = new HashMap();
            result = writeConfig(nsContainer,propertiesVsValues);
            if (result)
            {
                objSpyderDataManager.updateAIOffsetBinaries(propertiesVsValues);
                objSpyderDataManager.removeAIOffsetList();
            }
        }
        
        return result;
	}
	
	/**
	 * For each BBacnetNsStruct it maps offset to value, then writes the value and reads it back
	 * until they match. counter starts at 5 and the post-decrement test allows six attempts; only
	 * if the sixth also mismatches does counter reach -1 and the result turn false. Types 2, 5 and
	 * 19 use property 85, types 1 and 4 property 104; other types leave both values 0 and exit at
	 * once.
	 */
	private final boolean writeConfig(BComponent nsContainer, Map map) throws Exception
	{
	    boolean result = true;
        Property[] props = nsContainer.getDynamicPropertiesArray();
	        
        for(int i=0;i<props.length;i++){
            BValue val = nsContainer.get(props[i]);
            if(val instanceof BBacnetNsStruct){
                BBacnetNsStruct currentNsStruct = (BBacnetNsStruct)val;
                BBacnetObjectIdentifier objId = currentNsStruct.getObjID();
                int id = objId.getId();
                int objType = objId.getObjectType();
                float nsValue = currentNsStruct.getNsValue();
                byte[] nsByteArray = null;
                int offset = currentNsStruct.getOffset();

                // The map is filled before the write, so it also holds values whose write failed;
                // writeConfig() only uses it when the whole container verified.
                map.put(new Integer(offset), new Float(nsValue));
                double val1 = 0, val2 = 0;
                int counter = 5;
                // write the value and read it back, retrying until it matches
                do
                {
                    nsByteArray = null;
                    if (objType == 2)
                    {
                        // asnOut and asnIn are reused across calls on this device, so each branch
                        // resets them before writing or parsing.
                        asnOut.reset();
                        val1 = nsValue;
                        asnOut.writeReal(val1);
                        writeProperty(2, id, 85, asnOut.toByteArray());
                        nsByteArray = readProperty(2, id, 85);
                        asnIn.reset();
                        asnIn.setBuffer(nsByteArray);
                        val2 = asnIn.readReal();
                    }
                    else if (objType == 5)
                    {
                        asnOut.reset();
                        val1 = nsValue;
                        
                        // Binary values are normalised to 0 or 1, so 2.5 is written as 1 and
                        // compared with the enumerated read-back 1.
                        if(0.0 != val1)
                        {
                        	val1 = 1;
                        }
                        
                        asnOut.writeEnumerated(BBacnetBinaryPv.make((int)val1));
                        writeProperty(5, id, 85, asnOut.toByteArray());
                        nsByteArray = readProperty(5, id, 85);
                        asnIn.reset();
                        asnIn.setBuffer(nsByteArray);
                        val2 = asnIn.readEnumerated();
                    }
                    else if (objType == 19)
                    {
                        asnOut.reset();
                        val1 = nsValue;
                        asnOut.writeUnsigned(BBacnetUnsigned.make((int)val1));
                        writeProperty(19, id, 85, asnOut.toByteArray());
                        nsByteArray = readProperty(19, id, 85);
                        asnIn.reset();
                        asnIn.setBuffer(nsByteArray);
                        val2 = asnIn.readUnsigned().getInt();
                    }
                    else if (objType == 1)
                    {
                    	val1 = nsValue;
                    	asnOut.reset();
                        asnOut.writeReal(val1);
                    	// Output objects write property 104, the relinquish default, instead of
                    	// the present value.
                    	writeProperty(1,id, 104, asnOut.toByteArray());
                       	byte[] object = readProperty(1,id, 104);
                       	asnIn.reset();
                       	asnIn.setBuffer(object);
                       	val2 = asnIn.readReal();
                    }
                    else if (objType == 4)
                    {
                    	val1 = nsValue;
                        asnOut.reset();
                        // Unlike the type 5 branch the value is cast without normalising, so 2.0
                        // is written as enumeration 2 and compared with what the device returns.
                        asnOut.writeEnumerated(BBacnetBinaryPv.make((int)nsValue));
                        writeProperty(4,id, 104, asnOut.toByteArray());
                        byte[] object = readProperty(4,id, 104);
                       	asnIn.reset();
                       	asnIn.setBuffer(object);
                       	val2 = asnIn.readEnumerated();
                    }
                } while (val1 != val2 && counter-- > 0);
                // counter ends at -1 only after all six attempts failed; a match on the last
                // attempt leaves it at 0.
                if (counter < 0)
                {
                    result = false;
                }
            }
        }
        return result;
	}

	/**
	 * A configuration write is required on a full download, on a pending
	 * revision or when the write control NV RAM slot is present.
	 */
	private final boolean isWriteConfigRequired() throws Exception
	{
		if(getFullDownloadFlag())
		{
			return true;
		}
		if(getRevisionFlag() != 0)
		{
			return true;
		}
		// Only the presence of the writeControlNvRAM slot matters; its value is never read.
		if(get("writeControlNvRAM") != null)
		{
			return true;
		}
		return false;
	}

	//////////////////////////////////////////////////////////////////
	// Loaded
	//////////////////////////////////////////////////////////////////

	public void setItemComponents(BComponent[] objComps) {} 

	public BComponent[] getItemComponents() 
	{ 
		// Returns all child components of this device.
		BComponent[] lstSlots=null;
	    lstSlots=getChildComponents();
	    
	    return lstSlots;
	}

	/**
	 * Set the 'loaded' property.
	 * @see com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder#loaded
	 */
	public void setLoadedAbs(boolean v) 
	{
		// Writes the loaded slot directly, the same as setLoaded.
		setBoolean(loaded, v, null); 
	}

	//////////////////////////////////////////////////////////////////
	// Component
	//////////////////////////////////////////////////////////////////

	/** 
	 *Overriding the component initialize method */

	public void initialize()
	{
		// If the uuid is not set then only set the new uuid for the device.
		// If the copy of the device is made then use the same uuid to represent
		// the device. If the copy of the program is made then set the new uuid.
		if (0 == getUUID().compareToIgnoreCase("")) //$NON-NLS-1$
		{
			setUUID(BUuid.make().toString());
		}
	}

	/**
	 * Releases the references held by this device.*/

	public void cleanUp()
	{
		// Drops the cached logic, resource manager, validator and compiler; later BDeviceUtil
		// instances then receive null logic.
		objApplicationLogic=null;
		objResourceManager=null;
		objValidator=null;
		spyderCompiler=null;
	}

	/** 
	 * Sets the application logic instance which is to be passed to the 
	 * Device Util.
	 */

	public void initializeLogic(BApplicationLogic objAppLogic)
	{
		// Every BDeviceUtil built after this call receives the given logic.
		objApplicationLogic=objAppLogic;
	}

	/**
	 * Returns the device object name, or the component name if the
	 * device object has none.
	 */
	public String getItemName()
	{
		// An unloaded device leases its config before reading; a null object name falls back to
		// the slot name.
		if(!isLoaded())
		{
			BUtilityClass.customLease(getConfig(), 2);
		}
		String strObjectName = getConfig().getDeviceObject().getObjectName();
		if(strObjectName == null)
		{
			strObjectName = getName();
		}
		return strObjectName;
	}

	/**
	 * Only renames when the device object already has a name and it differs; a null current name
	 * leaves the device object unchanged.
	 */
	public void setItemName(String strName)
	{
		String strObjectName = getConfig().getDeviceObject().getObjectName();
		FunctionalBlockUIUtil.LOG.trace("Device Object Name (Before Update): "+strObjectName);
		if(strObjectName != null)
		{
			if(strObjectName.equals(strName))
			{
				return;
			}
			getConfig().getDeviceObject().setObjectName(strName);
			FunctionalBlockUIUtil.LOG.trace("Device Object Name(After Update): "+strName);
		}
	}

	public void updateItemName()
	{
		setItemName(getName());
	}

	public int getItemType()
	{
		// Fixed item type 2; setItemType ignores its argument.
		return 2;
	}

	public void setItemType(int value) {}

	public String getVendor() 
	{ 
		// Returns a fixed vendor string; setVendor ignores its argument.
		return "Honeywell"; 
	}

	public void setVendor(String value) {}
	
	/**
	 * Copy from another device of the same type.
	 */
	public BILibItem copyFromLibItem(BILibItem source)
	{
    	// Runtime failures are printed and give null rather than propagating.
    	BILibItem copiedLibItem=null;
    	try {
        	copiedLibItem=null;
    		copiedLibItem=new BDeviceUtil( this ,objApplicationLogic).copyFromLibItem(source);
		} 
    	catch (RuntimeException e) {
			e.printStackTrace();
		}
    	
    	return copiedLibItem;
    }

	/** 
	 * Returns the attachments of this device.
	 */
	public BOrd[] getAttachments()
    {
    	// Runtime failures are printed and give null; setAttachments below likewise only prints
    	// failures.
    	BOrd[] listOfAttachments=null;
    	try {
        	listOfAttachments=null;
    		listOfAttachments=new BDeviceUtil( this,objApplicationLogic).getAttachments();
		} 
    	catch (RuntimeException e) {
			e.printStackTrace();
		}		
    	return listOfAttachments;
    }
	
	/** 
	 * Set the final destination attachments.
	 */
	public void setAttachments(BOrd[] value)
    {
    	try {
        	new BDeviceUtil( this, objApplicationLogic).setAttachments( value );
		} 
    	catch (RuntimeException e) {
			e.printStackTrace();
		}		
    }
	
	public void itemStarted()
	{
		new BDeviceUtil( this, objApplicationLogic).itemStarted();
    }
	
	/**
	 * Each call builds a new BDeviceUtil, so the answer is computed fresh every time rather than
	 * cached.
	 */
	public boolean isLoaded()
	{
		return new BDeviceUtil( this, objApplicationLogic).isLoaded();
	}
	
	public boolean updateItemState()
	{
    	return new BDeviceUtil( this, objApplicationLogic).updateItemState();
    }
	
	public int getCustomAttr()
	{
		// Always 6 on read, while setCustomAttr hands its value to BDeviceUtil without changing
		// this answer.
		return 6;
	}
	
	public void setCustomAttr(int value)
	{
    	new BDeviceUtil( this, objApplicationLogic).setCustomAttr(value);
	}

	
	/**
	 * Writes 0 through setDeviceInUse, which checks the device answers and then retries the write
	 * until 0 reads back.
	 */
	public void resetDeviceInUse()
	{
        setDeviceInUse(0.0f);
    }

	private final void bacnetModuleVersionValidator() 
	{
		//checks correct bacnet baja module version is used
		BModule bacnetModule = Sys.loadModule("bacnet");  //$NON-NLS-1$

		Version bajaVersion = (Sys.getBajaModule()).getVendorVersion();
		String bacnetVersion = null;
		Version minVersion = null;
		String maxVersion = null;

		// Accepts major above 3, or major 3 with minor 3 or more; for example 3.2 falls to the
		// else branch and throws.
		if ( (bajaVersion.major() >= 3) && ((bajaVersion.major() != 3) || (bajaVersion.minor() >= 3)) ) 
		{
			if (bajaVersion.major() == 3 && bajaVersion.minor() == 3) {
				bacnetVersion = "3.3.34.2";   		 //$NON-NLS-1$
				minVersion = new Version(bacnetVersion);
				maxVersion = "3.4"; 	 			 //$NON-NLS-1$
			}

			else if (bajaVersion.major() == 3 && bajaVersion.minor() == 4) {
				bacnetVersion = "3.4.57.2";   		 //$NON-NLS-1$
				minVersion = new Version(bacnetVersion);
				maxVersion = "3.5"; 				 //$NON-NLS-1$
			}

			// no upper bound from 3.5 on
			else if (bajaVersion.major() == 3 && bajaVersion.minor() >= 5) {
				bacnetVersion = "3.5.25.2";   		 //$NON-NLS-1$
				minVersion = new Version(bacnetVersion);
				// The 3.5-and-later branch checks and returns here, so the maximum comparison
				// below never runs for it.
				bacnetModule.checkVendor("Tridium", minVersion);//$NON-NLS-1$
				return; 
			}

			else if ( bajaVersion.major() >= 4) {
				return; 
			}

			try
			{		
				bacnetModule.checkVendor("Tridium", minVersion);//$NON-NLS-1$

				// A result above zero means the module is newer than the maximum; for example
				// 3.4.1 on a 3.3 platform exceeds 3.4 and is rejected.
				if ((bacnetModule.getVendorVersion()).compareTo(new Version(maxVersion)) > 0) 
				{
					throw new ModuleIncompatibleException("Incompatibible bacnet module being used");//$NON-NLS-1$
				}
			}
			catch(ModuleIncompatibleException e)
			{
				// The localized text receives the found version, the minimum and the maximum as
				// its three arguments.
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"BacnetSpyder.bacnet.version.to.use", //$NON-NLS-1$
						new Object[]{bacnetModule.getVendorVersion() ,minVersion.toString(),maxVersion});
			}
		}
		else
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"BacnetSpyder.bajaversion.not.supported"); //$NON-NLS-1$
		}
	} 
	/**
	 * Runs the version check whenever the device is placed under a parent; an incompatible module
	 * throws, and otherwise any parent is accepted.
	 */
	public boolean isParentLegal(BComponent parent)
	{		
		bacnetModuleVersionValidator();
		return true;
    }
	public void setPendingMove(boolean v)
    {
		super.setPendingMove(v);
        
        // A pending move is handled as a cut.
        if (v){
        	handleCut();
        }
    }
	
	/**
	 * This method does the actual work of handleCut.
	 */
	public void doHandleCut()
	{
		new BDeviceUtil( this, objApplicationLogic).doHandleCut();
		
	}
	
	
	/**
	 * Updating the timezone
	 */
	
	private final void updateTimeZone()
	{
		// Skips during station startup and only replaces a DEFAULT zone. A loaded device takes the
		// local zone and an unloaded one the station zone, each only when BacnetTimeSetUtility
		// supports it; an unsupported zone leaves DEFAULT in place.
		if(BDeviceUtil.isStationStartup())
		{
			return;
		}
		// Any zone already chosen is kept as it is.
		if( getTimeZone().equivalent(BTimeZone.DEFAULT) )
		{
			if(isLoaded())
			{
				if(BacnetTimeSetUtility.isTimeZoneSupported(BTimeZone.getLocal()))
				{
					setTimeZone(BTimeZone.getLocal());
				}
				else 
				{
					return;
				}
			}
			else
			{
				if(BacnetTimeSetUtility.isTimeZoneSupported( getStationTimeZone() ))
				{
					setTimeZone( getStationTimeZone() );
				}
				else
				{
					return;
				}
				
			}
		}
	
		
	}

	
	/**
	 * Callback for started
	 */
	public void started()
	{
		// Runs in a fixed order: slot flags and the schedule subscriber, the display name entry, a
		// unique name and time zone, the action template, a unique instance, data sharing setup,
		// super.started(), device status, the virtual gateway and the terminal handler. Guarded
		// blocks swallow or log their failures so later steps still run.
		setFlags(getSlot("alarms"), 4); //$NON-NLS-1$
		setFlags(getSlot("trendLogs"), 4); //$NON-NLS-1$
		// The subscriber sets skip-write facets on schedule exports added to the schedules later.
		new ScheduleSubscriber(this).subscribe(getSchedules());
		
		// The display name entry is added once; later starts find it and skip this.
		if (get("displayNames") == null)//$NON-NLS-1$
        {
            add("displayNames", BNameMap.make(BNameMap.DEFAULT, "spyderUpload", lx.getText("BacnetSpyder.spyderUpload")), Flags.HIDDEN);//$NON-NLS-1$//$NON-NLS-2$
        }
		try {
			String strDeviceName=getName();
			BDeviceUtil objDeviceUtil=null;
			objDeviceUtil=new BDeviceUtil( this , objApplicationLogic);
						
			if(!BDeviceUtil.isStationStartup())
			{
				// Outside startup the name is made unique among the parent's slots with a 30
				// character limit, the same limit getMaxDeviceNameLength reports.
				strDeviceName=objDeviceUtil.getUniqueDeviceName(strDeviceName,((BComponent)getParent()).getSlotsArray(),30);
			}
			
			updateTimeZone();
		
			objDeviceUtil.deviceStarted(strDeviceName);					
			
				IBacnetBindable objDataSharing=null;
				BBacnetNetwork objNetwork = null;
				
			
			// A missing Actions slot is created from the template for the current category and
			// features; an existing one keeps its content and only gains the flag bit below.
			if (get("Actions") == null)
	        {
	            setDeviceTemplate(getAppLogicCategory(), getAppLogicFeatures());
	        }
			else	// Actions slot already exists: mark it transient.
	        {
	    		setFlags(getSlot("Actions"), getFlags(getSlot("Actions")) | 2);
	        }
			// Associate the application logic
			objApplicationLogic = (BApplicationLogic)get("ControlProgram");
			
			// Outside startup, an unloaded device gets an instance number that does not clash with
			// the other devices of its network.
			if(!isLoaded() && !BDeviceUtil.isStationStartup() )
			{
				assignUniqueInstance();
			}
			try{
				if(isRunning()&& !isLoaded())
				{
					// Ensures the network has a BacnetNetMgmt child with flags 6, correcting the
					// flags when the child exists with other ones.
					objNetwork = LinkUtil.getNetworkForDevice(this);
					if ( objNetwork != null )
					{	
						if ( objNetwork.get("BacnetNetMgmt") == null ) {					
							objNetwork.add( "BacnetNetMgmt", new BBacnetNetMgmt(), 6);
						}
						else if(objNetwork.getFlags(objNetwork.getSlot("BacnetNetMgmt")) != 6) { 
							objNetwork.setFlags(objNetwork.getSlot("BacnetNetMgmt"), 6);
						}
					}
					if( get( "obsolete_link_list") == null){
						add( "obsolete_link_list", new BObsoleteLinksList(), Flags.HIDDEN);
					}
					// Caches instance, MAC and network number so changed() can detect later edits
					// of any of them.
					iInstanceNumberForDataSharing = getConfig().getObjectId().getInstanceNumber();
					strMacAddressForDataSharing = this.getControllerID();
					iNWNumberForDataSharing = this.getAddress().getNetworkNumber();
					
				}
				objDataSharing = (IBacnetBindable)this.get("BacnetBindingUtil");
				
				
				// The binding util child is created on demand; in both branches initialse is then
				// called with this device.
				if(get("BacnetBindingUtil") == null) {			
					add("BacnetBindingUtil", new BBacnetBindingUtil(), Flags.HIDDEN);					
					objDataSharing = (IBacnetBindable)this.get("BacnetBindingUtil");					
				}					
				objDataSharing.initialse(this);								
					
			} catch(RuntimeException e){ 
				BUtilityClass.LOG.trace ("Data Sharing : Exception when adding the data sharing PreRequisites to device", e);
			}
			
				
			// Runs after the data sharing setup so the base device starts with the binding util
			// already present.
			super.started();			
			
			try {
				// A running unloaded device with a default MAC or status 0 gets status 4.
				if( isRunning() && !isLoaded() &&
						(this.getAddress().getMacAddress().toString().equals(BBacnetOctetString.DEFAULT)||
								(0==this.getDeviceStatus()))) {
				    
					setDeviceStatus(4);
					setMacInstanceChanged(false);
				}
				
				// A loaded device is always reset to status 0, whatever the previous block set.
				if(this.isLoaded()){
				    
					setDeviceStatus(0);
					setMacInstanceChanged(false);
				}
			}catch (RuntimeException e) {				
			}
			
			try{
				// A virtual property, when present, is replaced by a new gateway on each start.
				if (this.getProperty("virtual")!=null){
					set(this.getProperty("virtual"), new BBacnetSpyderVirtualGateway());
				}	
			}catch(Exception e){
				
			}
			// The handler comes from the model factory of the current controller model.
			if(get("TerminalAssignmentHandler") == null)
			{
				setTerminalAssignmentHandler(BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
			}
		
		} catch (Exception e) {	
				e.printStackTrace();
		}
	}	
	
	/** 
	 * Returns Terminal Assignment Handler, if TerminalAssignmentHandler 
	 * does not exist then it add and return the device specific instance from.
	 * ModelFactory.
	 * @return BITerminalAssignmentHandler
	 */
	public BITerminalAssignmentHandler getTerminalAssignmentHandler()
	{
		// Creates the handler from the model factory when absent; both branches bind it to this
		// device with setContainer before returning.
		if(get("TerminalAssignmentHandler") != null)
		{
			BITerminalAssignmentHandler objTerminalAssignmentHandler= 
	        (BITerminalAssignmentHandler) get("TerminalAssignmentHandler");
	        objTerminalAssignmentHandler.setContainer(this);
			return objTerminalAssignmentHandler;
		}
		else
		{
			setTerminalAssignmentHandler(BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
			BITerminalAssignmentHandler objTerminalAssignmentHandler= 
		        (BITerminalAssignmentHandler) get("TerminalAssignmentHandler");
			objTerminalAssignmentHandler.setContainer(this);
			return objTerminalAssignmentHandler;
		}
	}
	
	/**
	 * This is a private function which is used to set the TerminalAssignmentHandler
	 * subscribed Property on Bacnet Spyder..
	 * @parm BITerminalAssignment
	 */
	private final void setTerminalAssignmentHandler(BITerminalAssignmentHandler objTerminalAssignment)
	{
		// Sets the existing slot or adds a new one with flags 4.
		BUtilityClass.customLease(this, 1);
		if(get("TerminalAssignmentHandler") != null)
		{
			set("TerminalAssignmentHandler", (BValue)objTerminalAssignment);
		}
		else
		{
			add("TerminalAssignmentHandler", (BValue)objTerminalAssignment,
					4);
		}
		return;
	}

	/**
	 * Instance -1 gets a generated id. An instance that clashes with another device or lies
	 * outside 0 to 4194302 is replaced by a generated one and status becomes 4, logging the first
	 * error text when generation failed. Otherwise the instance stays.
	 */
	public void assignUniqueInstance()
	{ 
		Array objArray = new Array(BInteger[].class);
		int DeviceInstance = getConfig().getObjectId().getInstanceNumber();
		Map mapObjectIds=null;
		// The map holds the in-range instances of all other devices on the network and of the
		// local device.
		mapObjectIds=getObjectIdsForDeviceType();
		if(-1 ==DeviceInstance )
		{
			int iID=generateObjectId(null, objArray, mapObjectIds);
			setObjectId(BBacnetObjectIdentifier.make(8,iID), null );
		}
		else if(!isInstanceNumberUnique(DeviceInstance, mapObjectIds) || 
			   (!checkRangeOfObjectIds(DeviceInstance)))
		{	 			
			int iID= generateObjectId(BInteger.make(DeviceInstance), objArray, mapObjectIds);			
			if(objArray.size() >0)
			{
			  	String str=objArray.get(0).toString();
				BUtilityClass.LOG.error(str); 				
			}
			setObjectId(BBacnetObjectIdentifier.make(8,iID), null );
			setDeviceStatus(4);
		}
	}
	
	/**
	 * A null map is built on demand; unique means the instance is not a key of the map.
	 */
	public boolean isInstanceNumberUnique(int DeviceInstance, Map mapObjectIds)
	{
	  if(null ==	mapObjectIds)
	  {
		  mapObjectIds=getObjectIdsForDeviceType();	  
	  }
		
	  if ( !mapObjectIds.containsKey( new Integer( DeviceInstance ) ) )
	  {
		  return true;
	  }		
		return false;
	}
	
	
	/**
	 * Requires the parent network to be a BBacnetNetwork; every read and write below goes through
	 * this comm object.
	 */
	private final BBacnetComm client()
	{
		return ((BBacnetNetwork)getNetwork()).getBacnetComm();	
	}
	
	/**
	 * Unsubscribe to events on descendants.
	 */
	public void descendantsStopped()
	{
		// The BDeviceUtil stop runs before the superclass stop; a failure in either is only
		// printed.
		try {
		new BDeviceUtil( this, objApplicationLogic).deviceStopped();
		super.descendantsStopped();			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Generates the GUID for the application through the spyder compile utility.
	 */
	
	public void generateGUID(BIApplication objApplication)
	{
		// The compile utility is created on first use and kept for later calls.
		getSpyderCompileUtility().generateGUID(objApplication);
		
	}
	
	/**
	 * Implementation of ISpyderCompile::doGenerateNetworkObject.
	 * The default implementation does nothing.
	 */
	public void doGenerateNetworkObject()
    {
	}
	
	//////////////////////////////////////////////////////////////////
	// Device handling for supported controllers
	//////////////////////////////////////////////////////////////////
	
	/**
	 * Returns true if the device is programmable 
	 */
	public boolean isProgrammable(String strMac)
	{
		// Reads AV 1 as a float. The value (char)0xFFFF compares as 65535, which is rejected as
		// unbranded. Bit 0x80 marks programmable and 0x40 canned, and only programmable and not
		// canned gives true: 0x80 gives true, while 0xC0 and 0x40 give false.
		int iObjectIdentifier = 0;
		int iObjectType = 0;
		BComponent bComp = new BComponent();
		
		bComp.add("objectType", BInteger.make(2));
		bComp.add("objectIdentifier", BInteger.make(1));
		bComp.add("propertyIdentifer", BInteger.make(85));
		bComp.add("dataType",BInteger.make(5));
		
		// dataType 5 makes getNetworkObj decode a float, and getInt truncates it to an integer.
		int iVendorID = ((BFloat)getNetworkObject(bComp)).getInt();
		if((char)0xFFFF == iVendorID )
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Download/Upload operation cannot be performed on unbranded devices");
		}
		
		boolean blProgrammable = false;
		boolean blIsCannedDevice = false;
		
		// Bits are tested separately, so higher bits do not affect the answer.
		if( ( iVendorID & 0x80 ) != 0 )
		{
			blProgrammable = true;
		}
		
		if( ( iVendorID & 0x40 ) != 0 )
		{
			blIsCannedDevice = true;
		}
		
		BUtilityClass.LOG.trace("Device is programmable: "+blProgrammable);
		BUtilityClass.LOG.trace("Device is canned: "+blIsCannedDevice);
		
		if(blProgrammable && !blIsCannedDevice)
		{
			return true;
		}
		else
		{
			return false;
		}
		
    }

	/**
	 * Reads the configuration status objects 24, 25 and 26 from the device,
	 * retrying up to ten times, and reports whether they indicate a
	 * configuration error.
	 */
	public boolean hasConfigError()
	{
		try {
			BFloat bfStatus24 = null;
			BFloat bfStatus26 = null;
			BFloat bfStatus25 = null;
			// The loop stops as soon as all three reads succeed; each round that fails waits one
			// second, for at most ten rounds.
			for (int iRetry = 0; iRetry < 10; iRetry++)
			{
				try {
					BComponent bComp24 = new BComponent();
					bComp24.add("objectType", BInteger.make(2));
					bComp24.add("objectIdentifier", BInteger.make(24));
					bComp24.add("propertyIdentifer", BInteger.make(85));
					bComp24.add("dataType", BInteger.make(5));
					bfStatus24 = (BFloat)getNetworkObject(bComp24);
					
					BComponent bComp25 = new BComponent();
					bComp25.add("objectType", BInteger.make(2));
					bComp25.add("objectIdentifier", BInteger.make(25));
					bComp25.add("propertyIdentifer", BInteger.make(85));
					bComp25.add("dataType", BInteger.make(5));
					bfStatus25 = (BFloat)getNetworkObject(bComp25);
					
					BComponent bComp26 = new BComponent();
					bComp26.add("objectType", BInteger.make(2));
					bComp26.add("objectIdentifier", BInteger.make(26));
					bComp26.add("propertyIdentifer", BInteger.make(85));
					bComp26.add("dataType", BInteger.make(5));
					bfStatus26 = (BFloat)getNetworkObject(bComp26);
					
					if(bfStatus24 != null && bfStatus25 != null && bfStatus26 != null)
					{
						break;
					}
				}
				catch (Exception e) {
					BUtilityClass.LOG.trace("Exception in hasConfigError", e);
				}
				Thread.sleep(1000L);
			}
			// The answer is false only for the triple 255, 255, 0; any other values, reads that
			// never all succeed, or an interrupted wait give true.
			if(bfStatus24 != null && bfStatus25 != null && bfStatus26 != null)
			{
				int iStatus24 = bfStatus24.getInt();
				int iStatus25 = bfStatus25.getInt();
				int iStatus26 = bfStatus26.getInt();
				if(255 == iStatus24 && 255 == iStatus25 && iStatus26 == 0)
				{
					BUtilityClass.LOG.trace("No Config error");
					return false;
				}
				BUtilityClass.LOG.trace("Config error: "+iStatus24+", "+iStatus25+", "+iStatus26);
				return true;
			}
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Lazily creates the manager bound to this device; doUnloadControlProgram clears it again.
	 */
	public ISpyderDataManager getSpyderDataManager()
	{
		if(objSpyderDataManager == null)
		{
			objSpyderDataManager = new BacnetSpyderDataManager(this);
		}
		return objSpyderDataManager;
	}

	@Override
	/**
	 * @see com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile#beginCompile(javax.baja.job.BJob, int, boolean)
	 * @param job
	 *        the Job that will be executing the compile operations.
	* @param firmwareSelector
	* 			 Currently selected firmware index to compile.
	 */
	public void beginCompile(BJob job, int firmwareSelector, boolean i_compilePhysicalProgramsOnly) throws Exception {
		// getSpyderCompileUtility also fills objSpyderCompileUtility, which the compile call below
		// relies on. Compiling is skipped when checkCompile finds nothing and physical programs
		// are not forced; spyderCompiler is cleared in finally on every path.
		BSpyderCompileUtility spyderCompileUtility = getSpyderCompileUtility();

		// Skip when there is nothing to compile and the physical programs are not forced
		if(!spyderCompileUtility.checkCompile() && (i_compilePhysicalProgramsOnly == false)){
			// No data to compile
			return;
		}

		try {
			int compileFwModel = spyderCompileUtility.checkAndGetFwModel(this, firmwareSelector);

			// Load the compiler
			spyderCompiler = BUtilityClass.getCompiler(getModelInfo(getControllerModel(), compileFwModel));
			// A model without a compiler implementation ends the compile with a localizable error.
			if (spyderCompiler == null) {
				throw new LocalizableRuntimeException("honeywellSLATEtool",
										"CompileInterfaceNotImplemented");
			}
			// Set the Job instance with the compiler.
			spyderCompiler.setJob(job);

			// Set the network compiler to the Compiler instance.
			spyderCompiler.setNetworkCompiler(BUtilityClass.getModelFactoryReference(getControllerModel())
					.getNetworkCompiler());

			objSpyderCompileUtility.compile(spyderCompiler, compileFwModel, i_compilePhysicalProgramsOnly);
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}finally {
			// The compiler is only held for the length of this call.
			spyderCompiler = null;
		}

	}

	/* 
     * ISpyderDownload.beginSpyderDownload()
     */
	@Override
	public void beginSpyderDownload() {
		// Reusable estate download utility for the Spyder device downloads.
		BSpyderDownloadUtility download = new BSpyderDownloadUtility(this);
		// The download utility drives the actual file transfer; endSpyderDownload finishes it.
		download.beginDownload();
	}

	/**
	 * Waits for the device to restart after the download.
	 */
	private final void isDeviceReset() throws Exception {
		// Waits a fixed five seconds without querying the device. An interruption becomes a
		// runtime exception, with a default message when the cause has none.
		try {
			boolean isReset = true;
			Thread.sleep(5000);
			BUtilityClass.LOG.trace("Did device reset: " + isReset);
		}catch (Exception e) {
			e.printStackTrace();
			String errMsg = e.getMessage();
			if(errMsg == null) {
				errMsg = "Download failed";
			}
			throw new LocalizableRuntimeException("honeywellSLATEtool", errMsg);
		}
	}

	/**
	 * Sets the clear binding flag on the NI folder of the control program, or on the device when it has no control program.
	 */
	public static void setClearBindingFlag(BBacnetSpyder spyder, boolean clearBinding) {
		// The NI folder is looked up by type name, so the flag lands on the folder rather than the
		// device whenever logic exists.
		BApplicationLogic logic = (BApplicationLogic) ((BComponent) spyder).get("ControlProgram");
		if(logic != null) {
			((BBacnetNIFolder) logic.getNIFolder(BBacnetNIFolder.TYPE.getTypeName())).setClearBindingFlag(clearBinding);
		}else {
			spyder.setClearBindingFlag(clearBinding);
		}
	}

	/**
	 * Clears the clear-binding flag first, then lets the download utility reset its flags and
	 * store the revision.
	 */
	private final void resetFlagsAndSetRevisionNumber(int revisionNumber) {
		setClearBindingFlag(this, false);
		BSpyderDownloadUtility.resetFlagsAndSetRevisionNumber(this, revisionNumber);
	}

	/**
	 * Checks if the device has to be rebooted before downloading.
	 * Will always return false 
	 */
	public boolean checkGenerateNetObjFlagForDownload() {
		// Always false, so no reboot is requested before a download.
		return false;
	}

	/**
	 * Closes all files downloaded and check any exception that might have occurred. It also clears the download flags and enables
	 * all the polling
	 * _properties on the device if they are polled.
	 */
	@Override
	public void endSpyderDownload() {
		// Finishes the file writes, writes 0 to the in-use value, waits, then polls it up to ten
		// times three seconds apart. A nonzero read-back, ten failed reads or a configuration
		// error throw. Otherwise it claims the device, writes and verifies the network config,
		// syncs time, releases the in-use value, clears flags and stores the GUID. Any exception
		// resets in-use, sets status 4 and rethrows with the device name.
		try {
			deviceFileWriter.endDownload();
			BComponent prop = new BComponent();
			BFloat resetInuse = null;
			prop = new BComponent();
			prop.add("objectType", BInteger.make(2));
			prop.add("objectIdentifier", BInteger.make(5));
			prop.add("propertyIdentifer", BInteger.make(85));
			prop.add("propertyValue", BFloat.make(0));
			prop.add("dataType", BInteger.make(5));
			// Clears the in-use value (AV 5) before the restart wait.
			setNetworkObj(prop);
			// Wait for the device to restart after the download.
			isDeviceReset();

			// Getting the In_use number from the controller after the download and rebooting sequence.
			prop = new BComponent();
			prop.add("objectType", BInteger.make(2));
			prop.add("objectIdentifier", BInteger.make(5));
			prop.add("propertyIdentifer", BInteger.make(85));
			prop.add("dataType", BInteger.make(5));

			// Overwritten by the first successful read; if all ten reads fail, the count check
			// throws before this value is used.
			resetInuse = BFloat.make(10805);
			int count = 0;
			while(count < 10) {
				try {
					resetInuse = (BFloat) getNetworkObject(prop);
					break;
				}catch (Exception e) {
					BUtilityClass.LOG.trace("Device is re-starting. Please wait...");
					count++;
					Thread.sleep(3000);
				}
			}
			// count reaches 10 only when every read threw, after about thirty seconds of waits.
			if(count >= 10) {
				throw new LocalizableRuntimeException("honeywellSLATEtool",BUtilityClass.lx.getText("DeviceNotResetProperlyAfterDownload"));
			}

			BUtilityClass.LOG.trace(" InUse number read after download is :: " + (int) resetInuse.getFloat());
			// The in-use value must read 0 after the restart; any other number fails the download.
			if((int) resetInuse.getFloat()!=0){
				//Exception
				throw new LocalizableRuntimeException("honeywellSLATEtool",BUtilityClass.lx.getText("DeviceNotResetProperlyAfterDownload"));
			}
			else{
				// checkIfPreviousDownloadSucceded returns hasConfigError, so true means an error
				// was found. Compile status 3 and niChangeFlag both mark the network objects for
				// regeneration, and controlNvRamFlag drops the pending NS list, before the error
				// is thrown.
				if((checkIfPreviousDownloadSucceded()))
				{
					setCompileStatusFlag(3);
					setControlNvRamFlag(true);
					setNiChangeFlag(true);
					throw new LocalizableRuntimeException("honeywellSLATEtool", BUtilityClass.lx.getText("BXL10NextGen.ConfigurationError"));
				}
				else{
					// Writes the in-use number only when the current value is 0 or less, claiming
					// the device for the config writes below.
					checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
					isWriteConfigRequired();
					// Sleep for 3 seconds before writing the network config.
					Thread.sleep(3000);
					FunctionalBlockUIUtil.LOG.message("Writing Network config");

					// Write the configuration to the device
					if(!writeConfig())
					{
						// Reached when some value never matched after six write attempts.
						throw new LocalizableRuntimeException("honeywellSLATEtool", "Network config values could not be verified");
					}
                        
					FunctionalBlockUIUtil.LOG.message("Network config written");

					//The device was reset,so set time to here
					writeUTCOffset();

					// Releases the device before the flags are reset; the catch block releases it
					// too, so both paths try to leave in-use at 0.
					resetDeviceInUse();
					resetFlagsAndSetRevisionNumber(getRevisionNumber());
					// Records the application identity that is now on the device.
					setLastGUID(getAppUUID());
					// Re-enables the device unless its status equals fault.
					enableDisablePollingOnNetworkobjs(true);

					// The compiler is cleaned up once here; the finally block clears the field
					// again on every path.
					if(getSpyderCompiler() != null) {
						getSpyderCompiler().cleanup();
						spyderCompiler = null;
					}

					deviceFileWriter	= null;
					setBusyFlagAction(BBoolean.FALSE);
					if (this.get("DownloadUpload") != null) {
						this.remove("DownloadUpload");
					}
					setSErrorStatus("");
					// Success shows status 1, which the link check below may refine to 2.
					setDeviceStatus(1);
					setMacInstanceChanged(false);

					checkAndSetDeviceStatus();
					BUtilityClass.LOG.message("Download completed successfully");
				}
			}

		}catch (Exception re) {
			// The failure path mirrors the cleanup of the success path, then sets status 4.
			resetDeviceInUse();
			re.printStackTrace();
			setBusyFlagAction(BBoolean.FALSE);
			if (this.get("DownloadUpload") != null) {
				this.remove("DownloadUpload");
			}
			setSErrorStatus("");
			FunctionalBlockUIUtil.LOG.trace("Exception in endDownload");
			FunctionalBlockUIUtil.LOG.error("DOWNLOAD FAILED!!!");
			setDeviceStatus(4);
			// Set the compile status flag to fail only when the compile status is still undefined(0x00).
			if(getCompileStatusFlag() == 0) {
				setCompileStatusFlag(4);
			}

			throw new LocalizableRuntimeException("honeywellSLATEtool",getName()+" : " +re.getMessage());
		}finally {
			// Clears the writer, compiler, tool version, marker and download flags on every
			// outcome, so the next download starts with quick and full both false.
			deviceFileWriter = null;
			spyderCompiler = null;
			setToolVersion(null);
			// Check and remove if the flag is present in the device
			if (this.get("DownloadUpload") != null) {
				this.remove("DownloadUpload");
			}
			setSErrorStatus("");
			setSpyderCompiler(null);
			setFullDownloadFlag(false);
			setQuickDownloadFlag(false);
			setCheckDownloadInvoked(false);
		}
	}

	/**
	 * Invokes timeSync with true, which writes the UTC offset and sends a time sync; failures are
	 * only traced so a finished download is not failed by this step.
	 */
	private final void writeUTCOffset() {
		try{
			timeSync(BBoolean.TRUE);
		}catch(Exception e){
			BUtilityClass.LOG.trace("Exception while setting time zone to controller");
		}
	}

	/**
	 * Invoked when any changes occur in the AlarmMap. 
	 * The updated alarm disable store is written to the device. 
	 * @throws LocalizableRuntimeException 
	 */
	public void enableDisableAlarms(){
		// Rebuilds the alarm disable store from AlarmMap: each entry's number selects a bit that
		// is cleared when the object has bindings and set otherwise. The store is then written
		// with the parameter file program halted and re-run, and failure to halt, write or re-run
		// throws. Other exceptions are swallowed, and busy flag and status text are always
		// cleared.
		AlarmDisableStore baoefile =  new AlarmDisableStore(this, getModelInfo());
		boolean storeWritten = false ;

		try{
			Property pro = null;

			String objectName;
			int propertyIndentifier;
			int propertyIndex;
			int numPriority;
			int byteIndex ;
			int offset;

			int offsetValue;
			boolean check;
			//get the Alarm Map component

			BComponent BOACMap = (BComponent) this.get("AlarmMap");
			// Requires an AlarmMap child; without it this line throws, and the catch below
			// swallows it.
			Property[] properties = BOACMap.getPropertiesArray();

			// Write the updated bit of each Alarm Map entry to the alarm disable store.
			for(int index =0 ;index < properties.length ;index++){

				offset = 1;
				pro = properties[index] ;
				String nwObjPath = pro.getName() ;
				// The entry's value is the alarm number; for example 13 gives byte 1 and bit 5,
				// mask 0x20.
				numPriority = (int)((BStatusNumeric)BOACMap.get(properties[index])).getNumeric();

				// Get the objectName
				objectName = getObjectName(nwObjPath);

				propertyIndentifier = getPropertyIdentifier(nwObjPath);
				propertyIndex = getPropertyIndex(nwObjPath,propertyIndentifier);

				// check whether the object has bindings
				BBACnetObjectManager networkData =  new BBACnetObjectManager() ;

				// The object name and property index come from the entry name, for example
				// AV_1_Priority2 gives AV_1, property 86 and index 2.
				check = networkData.checkObjectForBindings(objectName,null,this,propertyIndentifier,propertyIndex);

				// The byteIndex
				byteIndex = numPriority/8;
				//Calculate the offset Value(is from the0 to7)
				offsetValue = numPriority%8;

				// get the bit corresponding to the offset
				offset = offset << offsetValue ;

				// get the byte corresponding to the byte index .
				SpyderDataStruct data  = (SpyderDataStruct)baoefile.getDataItem(byteIndex);

				//get the dataItem
				int ValueNibble = ((BFloat)data.getValue()).getInt();
				// XOR with a mask known to be set clears just that bit, and the set branch uses
				// XOR on a bit known to be clear; bits already in the wanted state are not
				// touched.
				if(check){
					if((ValueNibble & offset)!=0){
						// clear the bit
						ValueNibble = ValueNibble ^ offset ;
					}
				}else{
					// set the bit
					if((ValueNibble & offset)==0){
						ValueNibble = ValueNibble ^ offset;
					}
				}

				//write the dataItem to the store.
				baoefile.setValue(byteIndex,BFloat.make(ValueNibble)); 
			}

			BBacnetFileWriter objFileWriter = new BBacnetFileWriter(this);
			// The file writer's state and event are static fields, so they are reset before this
			// write starts.
			BBacnetFileWriter.state = BBacnetFileWriter.DS_IDLE;
			BBacnetFileWriter.event = BBacnetFileWriter.INIT;
			// The write only happens while the program object is halted; if halting fails, nothing
			// is written and the method throws below.
			boolean isHalted = BBacnetFileUtil.haltTheProgramObject(PARAM_FILE_NUMBER,this);
			if(isHalted){
				storeWritten = (objFileWriter.writeAlarmDisableStore(baoefile));
			}
			if(storeWritten&& isHalted){
				if(BBacnetFileUtil.reRunProgramObject(PARAM_FILE_NUMBER,this)){
					// operation is successfull
				}else{
					throw new LocalizableRuntimeException("honeywellSLATEtool","Cannot Write BOAC binding File");
				}
			}else{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Cannot Write BOAC binding File");
			}
		}catch(LocalizableRuntimeException e){
			// Localizable errors are rethrown with the tool module so their message survives.
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}catch(Exception e){
			// other errors are ignored
		}finally{
			// Runs on every outcome, so the busy flag never stays set after this method.
			setBusyFlagAction(BBoolean.FALSE);
			setSErrorStatus("");
		}
	}

	/**
	 * Extracts the priority from the property name, or -1 for the present value
	 * @param nwObjPath
	 * @return
	 */
	private final int getPropertyIndex(String nwObjPath, int propertyIdentifier) {
		if(85 == propertyIdentifier){
			return -1;
		}else{
			// The characters after the last "_Priority" are read as the priority. For example,
			// "AV_1_Priority07" gives 7 and "AV_1_Priority2" gives 2. Names without digits
			// there throw here.
			return Integer.parseInt(nwObjPath.substring(nwObjPath.lastIndexOf("_Priority") + "_Priority".length()));
		}
	}

	/**
	 * Derives the property identifier from the suffix of the property name
	 * @param name
	 * @return
	 */
	private final int getPropertyIdentifier(String name) {

		// Looks only at the text from the last underscore: AV_1_Priority99 maps to 85 and
		// AV_1_Priority7 to 86, and getPropertyIndex then gives -1 and 7.
		String extension = name.substring(name.lastIndexOf('_'),name.length());
		if(extension.equals("_Priority99")){
			// present value
			return 85;
		}else{
			// priority
			return 86;
		}

	}
	//Extracts the object name from the property name
	private final String getObjectName(String nwObjPath) {
		// AV_1_Priority07 gives AV_1; a name without an underscore makes substring throw.
		return nwObjPath.substring(0, nwObjPath.lastIndexOf('_'));			 
	}

	/*
	 *  IOnlineNetworkInterfaceHandler : checkSpyderUpload
	 *  Checks the upload with an upload context and default upload parameters.
	 */
	public void checkSpyderUpload(ObjectSubscriber objectSubscriber) {
		// Supplies a context with an Upload facet, which matters because the three-argument form
		// does nothing for a null context; any failure is rethrown in the tool's localizable form.
		Context objContext = new BasicContext(BFacets.make("Upload", true));
		try {
			checkSpyderUpload(new BUploadParameters(), objectSubscriber, objContext);
		} catch (Exception e) {
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}


	/*       ISpyderUpload :   checkSpyderUpload()
	 */  
	public void checkSpyderUpload(BUploadParameters uploadParameter,ObjectSubscriber objectSubscriber, Context cx) throws Exception {
		// With a null context nothing happens at all, not even preSpyderUpload.
		if(cx == null){
			return;
		}
		
		// The upload utility's pre-checks run before any choice or logic loading.
		preSpyderUpload();

		/// PHASE 1 : Check if the upload is a QUICK upload or FULL upload and set the apt flag:
		if(this.get("UploadMenu")!= null) {
			// An existing UploadMenu slot is removed and the prompt skipped; otherwise the
			// quick-or-full check runs and any UploadMenu it leaves is removed in finally.
			this.remove("UploadMenu");
		}else {
			// checkForQuickOrFullUpload may add a QuickUpload slot, which the phases below test.
			try {
				// Ask whether a quick or a full upload is to be run.
				BSpyderUploadUtility objSpyderUploadUtility = new BSpyderUploadUtility(this);
				objSpyderUploadUtility.checkForQuickOrFullUpload(null);
			}finally {
				if(this.get("UploadMenu") != null) {
					this.remove("UploadMenu");
				}
			}
		}
		
		/// Done with PHASE 1.
		
		/// PHASE 2 : Load CP for QUICK UPLOAD into the device:
		if(objApplicationLogic == null) {
			// Only when no logic is cached: a QuickUpload marker loads the stored control program,
			// otherwise fresh logic is added. Either way the subscriber is given the new logic.
			if(this.get("QuickUpload") != null) {
				BUtilityClass.LOG.trace("Loading CP for QUICK_UPLOAD");
				try{
					BDeviceModeActions.loadControlProgram(this, false);
				}catch(LocalizableRuntimeException exp) {
					String errMsg = exp.getLocalizedMessage();
					throw new LocalizableRuntimeException("honeywellSLATEtool", errMsg);					
				}
				objApplicationLogic = (BApplicationLogic) get("ControlProgram");
				objectSubscriber.subscribe(objApplicationLogic);
				
			}else {
				// otherwise we get a fresh logic for the device
				add("ControlProgram", BDeviceUtil.getFreshLogic(this), 2);
				// The fresh logic is added with flags 2 and then reloaded from the slot so the
				// cached field and the slot hold the same object.
				objApplicationLogic = (BApplicationLogic) get("ControlProgram");
				objectSubscriber.subscribe(objApplicationLogic);
			}
		}
		/// PHASE 2 Done.
	  	/// PHASE 3 : set the upload flag and start the upload.
		boolean quickUpload = (this.get("QuickUpload") != null) ? true : false ;
		setQuickUploadFlag(quickUpload);
		if(this.get("QuickUpload") != null) {
			this.remove("QuickUpload");
		}
		// Hands over to the base device upload with the caller's parameters and context.
		super.doUpload(uploadParameter,cx);
	}

	/**
	 *  Invoked at the time of starting overall BACnet spyder Upload.
	* @param objectSubscriber
	*        the subscriber that is listening to plugin strategy changes, and the NIs being uploaded.
	 */
	public void beginSpyderUpload(ObjectSubscriber objectSubscriber) {
		// Perform up-front validations for the Upload operation to proceed.
		validateUpload();
		
		// validateUpload runs first and throws only for a device that is not programmable; its
		// other failures are caught inside it.
		try {		
			FunctionalBlockUIUtil.LOG.message("In Begin upload");
			// Work proceeds only when the busy flag action answers the TRUE instance; otherwise
			// the method returns without doing anything.
			if(BBoolean.TRUE == setBusyFlagAction(BBoolean.TRUE)) {
				setSErrorStatus(lx.getText("ErrMsg.LearnLogic.progress"));

				// Get The Model Number from the Controller
				String modelNumber = BUtilityClass.readControllerModelFromDevice(this);

				// Get the Specific Uploader
				BIUpload objIUpload = BUtilityClass.getUploader(getModelInfo(modelNumber));
				if (objIUpload == null) {
					throw new LocalizableRuntimeException("honeywellSLATEtool",
											"UploadInterfaceNotImplemented");
				}

				if(objIUpload != null) {
					if(this.get("Upload") == null) {
						// The uploader is attached as a hidden Upload slot only for the upload and
						// removed after uploadCnfg, or in the catch path on failure.
						this.add("Upload", (BValue) objIUpload, Flags.HIDDEN);
					}
					// Set the network upload object for the Upload Class
					objIUpload.setNetworkUpload(BUtilityClass.getModelFactoryReference(modelNumber).getNetworkUploadObject());
				}

				int iNtwkStatus = objIUpload.uploadCnfg(this,objectSubscriber);

				// A nonzero network status only clears the busy flag; the steps below still run.
				if(iNtwkStatus != 0){

					setBusyFlagAction(BBoolean.FALSE);

				}

				// Remove the NetworkUpload Reference Property.
				if(get("Upload") != null) {
					// The Upload slot is removed before the model checks, so they run without it.
					remove("Upload");
				}

				BIApplication application = (BIApplication)get("ControlProgram"); 
				try{
					// A Dummy model or a mode other than engineering throws; other exceptions in
					// this block are swallowed.
					if(application.getControllerModel().compareToIgnoreCase("Dummy") == 0){
						throw new LocalizableRuntimeException("honeywellSLATEtool", "ModelNotSelected");
					}
					if(!isCurrentModeEngineering()){
						throw new LocalizableRuntimeException("honeywellSLATEtool", "CurrentModeIsNotEngineering");
					}

					//additional steps done explicitly here
					setFullDownloadFlag(true);
					// Both download flags are set true before the network objects are generated.
					setQuickDownloadFlag(true);

					generateNetworkObjects(); 
				}
				catch (LocalizableRuntimeException m) {
				  throw new LocalizableRuntimeException("honeywellSLATEtool", m.getMessage());
				}catch(Exception e){ //ignore
				}

				// A Compiler slot left on the device is removed before post-processing.
				if(get("Compiler") != null){
					remove("Compiler");
				}
								
				/* Perform the post processing required for the spyder upload */
				BSpyderUploadUtility spyderUtil = new BSpyderUploadUtility(this);
				spyderUtil.postSpyderUpload();		
			}
		}  catch (Exception e) {
			// Any failure resets in-use, clears the busy flag and removes both markers before
			// rethrowing with the original message.
			e.printStackTrace();
			resetDeviceInUse();
			setBusyFlagAction(BBoolean.FALSE);
			if (this.get("DownloadUpload") != null) {
				this.remove("DownloadUpload");
			}
			if(get("Upload")!= null){
				this.remove("Upload");
			}
			FunctionalBlockUIUtil.LOG.trace("Exception in beginUpload");
			FunctionalBlockUIUtil.LOG.error("LEARN LOGIC FAILED!!!");
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}

	/**
	 * A full upload removes this device's links from the link manager and restores the backed up
	 * bindings; a quick upload refreshes setpoint, offset and relinquish values. Then time zone,
	 * revision, in-use, busy flag and name are updated, and a full upload finally runs the logic
	 * restorer. Failures reset the flags and rethrow when they carry a message.
	 */
	public void endSpyderUpload() {
		try  {
			//Check if it's a quick or full upload.If its a full upload then only call the restorer
			if(!getQuickUploadFlag()){
				// Requires the device to sit under a network; a null network throws and ends in
				// the catch below.
				BBacnetNetwork bacnetNetwork = LinkUtil.getNetworkForDevice(this);
				if(bacnetNetwork.get("BacnetNetMgmt") != null) {
					// delete all links
					BBacnetNetMgmt objNetworkMgmt = (BBacnetNetMgmt) bacnetNetwork.get("BacnetNetMgmt");
					objNetworkMgmt.removeAllLinksAndKnobs(this);
				}
				// Rebuilds links from the backup taken by backupBindings; the backup is discarded
				// afterwards either way.
				restoreBindings();			
			}

			//if quick upload, update the net obj

			if(this.getQuickUploadFlag()){
				// Quick uploads refresh values instead of restoring bindings.
				FunctionalBlockUIUtil.LOG.trace("Updating NCIs...");
				updateNetworkObjectsForQuickUpload();
			}

			try{
				readAndUpdateTimeZoneFromController();
			}catch(Exception e){
				BUtilityClass.LOG.trace("Exception while setting time zone to controller");
			}

			// Get the latest Revision number.
			String currentControllerModel = getControllerModel();
			// The revision is read from the parameter file using the current model name.
			int revisionNumber = getRevisionNumberFromController(currentControllerModel);
			setRevisionNumber(revisionNumber);

			resetDeviceInUse();
			// reset the busy and upload flags
			setBusyFlagAction(BBoolean.FALSE);
			if( this.get("DownloadUpload") != null){
				this.remove("DownloadUpload");
			}
			setSErrorStatus("");
			String deviceName = getItemName();
			// set the new name for _device
			BComponent parent = (BComponent) this.getParent();
			try {
				// Renames the device slot to its BACnet object name, unescaped; an illegal or
				// duplicate name leaves the old name.
				parent.rename(parent.getProperty(getName()), SlotPath.unescape(deviceName));
			} catch (IllegalNameException e) {
				BUtilityClass.LOG.trace("Illegal Name");
			} catch (DuplicateSlotException e) {
				BUtilityClass.LOG.trace("Exception in endUpload while renaming device: ", e);
			}
			// The restorer runs only after a full upload, and its failures are only traced.
			if(!(getQuickUploadFlag())){
				try{
					BApplicationLogic app = (BApplicationLogic)get("ControlProgram");
					BAppLogicRestorer objAppLogicRestorer = new BAppLogicRestorer();
					objAppLogicRestorer.restore(app);
				}catch(Exception e){
					BUtilityClass.LOG.trace("Exception" ,e);

				}
			}
		}catch(Exception e){
			// Mirrors the cleanup of the normal path, so busy flag and marker are cleared even
			// after a failure.
			resetDeviceInUse();
			setBusyFlagAction(BBoolean.FALSE);
			if(this.get("DownloadUpload") != null){
				this.remove("DownloadUpload");
			}
			setSErrorStatus("");
			FunctionalBlockUIUtil.LOG.error("LEARN LOGIC FAILED!!");
			// A failure without a message is not rethrown, so the caller sees the upload as
			// finished.
			if(e.getMessage()!= null){
				throw new LocalizableRuntimeException("honeywellSLATEtool",e.getMessage());
			}
		}
		finally {
			// The tool version read during the upload is dropped on every path.
			bsToolVersion = null;
		}
	}
  
  /**
   * Reads property 119 of the device object as an integer and negates it to get minutes east of
   * UTC. When that differs from the stored zone, the first supported zone with the same offset is
   * taken; for example a read of -60 gives 60 and picks a zone one hour east. No match leaves the
   * zone unchanged.
   */
  public void readAndUpdateTimeZoneFromController()
  {
    int deviceInstance = getConfig().getDeviceObject().getObjectId().getId();
    BInteger dObjT = BInteger.make(8);
    BInteger dObjId = BInteger.make(deviceInstance);
    BInteger dProp = BInteger.make(119);
    
    BComponent readRequest = new BComponent();
    readRequest.add("objectType", dObjT);
    readRequest.add("objectIdentifier", dObjId);
    readRequest.add("propertyIdentifer", dProp);
    readRequest.add("dataType", BInteger.make(7));
    BInteger utcOffseData = (BInteger)getNetworkObject(readRequest);
    
    BUtilityClass.LOG.trace("@ UTC Offset read from controller: " + utcOffseData.getInt());
    // the controller reports the offset with the opposite sign
    int currentUtcOffsetOnDevice = utcOffseData.getInt() * -1;
    // getUtcOffset is in milliseconds, so dividing by 60000 gives minutes comparable with the
    // device value.
    int currentUtcOffsetOnDB = getTimeZone().getUtcOffset() / 60000;
    BUtilityClass.LOG.trace("@ UTC Offset of DB Timezone: " + currentUtcOffsetOnDB);
    if (currentUtcOffsetOnDevice != currentUtcOffsetOnDB)
    {
      String[] timezones = TimeZoneDatabase.getAllSupportedZoneIds();
      for(int i = 0; i < timezones.length; i++)
      {
        BTimeZone timezone = TimeZoneDatabase.getTimeZone(timezones[i]);
        int utcOffsetOfZone = timezone.getUtcOffset() / 60000;
        // Zones are tried in the database's order, so among several with equal offset the first
        // one wins.
        if (currentUtcOffsetOnDevice == utcOffsetOfZone)
        {
          setTimeZone(timezone);
          return;
        }
      }
    }
  }
  
  public void checkRemove(Property prop, Context context)
  {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    bDeviceUtil.checkRemove(prop, context);
  }
  
  /**
   * A device that is not programmable always throws. The firmware read and the configuration check
   * follow; their failure, including the unsupported configuration exception thrown in the try, is
   * caught and only resets the in-use value.
   */
  public void validateUpload()
  {
    String sModel = BUtilityClass.readControllerModelFromDevice(this);
    if (!isProgrammable(sModel)) {
      throw new LocalizableRuntimeException("honeywellSLATEtool", "NotProgrammable");
    }
    try
    {
      readFirmwareVersion();
      // checkConfigurationBeforeUpload returns true for every model here.
      if (!checkConfigurationBeforeUpload(getControllerModel())) {
        throw new LocalizableRuntimeException("honeywellSLATEtool", "The configuration in the device is not supported for this brand");
      }
    }
    catch (Exception exception)
    {
      // The in-use value is released after a failed check so the device is not left claimed.
      resetDeviceInUse();
    }
  }
  
  public void checkAdd(String name, BValue value, int flags, BFacets facets, Context context) {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    bDeviceUtil.checkAdd(name, value, flags, facets, context);
  }
  
  public void checkReorder(Property[] property, Context context)
  {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, this.objApplicationLogic);
    try {
    	// Reorder checks that fail are printed and do not block the reorder.
    	bDeviceUtil.checkReorder(property, context);
    } catch (RuntimeException e) {
    	e.printStackTrace();
    }
  }
  
  /**
   * Reads AV 0 as a float and truncates it; a failed read throws out of this method.
   */
  public int getHwId()
  {
    BInteger dObjT = BInteger.make(2);
    BInteger dObjId = BInteger.make(0);
    BInteger dProp = BInteger.make(85);
    BComponent readRequest = new BComponent();
    readRequest.add("objectType", dObjT);
    readRequest.add("objectIdentifier", dObjId);
    readRequest.add("propertyIdentifer", dProp);
    readRequest.add("dataType", BInteger.make(5));
    BFloat fData = (BFloat)getNetworkObject(readRequest);
    return fData.getInt();
  }
  
  /**
   * Matches the hardware id (AV 0) and the firmware model (low six bits of AV 1) against every
   * ModelInfo of every model, returning the first model name whose pair matches; null when none
   * match or a read fails.
   */
  public String readControllerModelFromDevice()
  {
    try
    {
      BComponent readRequest = new BComponent();
      readRequest.add("objectType", BInteger.make(2));
      readRequest.add("objectIdentifier", BInteger.make(0));
      readRequest.add("propertyIdentifer", BInteger.make(85));
      readRequest.add("dataType", BInteger.make(5));
      int hwId = ((BFloat)getNetworkObject(readRequest)).getInt();
      // readDeviceFwModel returns 0 when its read gives null.
      int fwModel = readDeviceFwModel();
      
      for (Iterator i = getSpyderModels().getListOfModels().iterator(); i.hasNext();)
      {
        Object model = i.next();
        Map modelInfoMap = (Map)getSpyderModels().getModels().get(model);
        for (Iterator j = modelInfoMap.values().iterator(); j.hasNext();)
        {
          ModelInfo modelInfo = (ModelInfo)j.next();
          // Both numbers must match; a hardware id alone does not select a model.
          if ((modelInfo.getHwId() == hwId) && (modelInfo.getFwModel() == fwModel))
          {
            return (String)model;
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return null;
  }
  
  public void checkModel(BIApplication app)
    throws Exception
  {
    BSpyderDownloadUtility bSpyderDownloadUtility = null;
    bSpyderDownloadUtility = new BSpyderDownloadUtility(this);
    bSpyderDownloadUtility.checkModel();
  }
  
  public void checkAndUpdateFwModel(String currDeviceModel)
    throws Exception
  {
    BDeviceUtil bDeviceUtil = null;
    bDeviceUtil = new BDeviceUtil(this, null);
    bDeviceUtil.checkAndUpdateFwModel(currDeviceModel);
  }
  
  /**
   * Builds major.build.minor from AV 3, AV 4 and AV 2 in that order; for example readings 2.0,
   * 15.0 and 1.0 give 2.15.1. Any read failure is printed and leaves the previous version.
   */
  public void readFirmwareVersion()
  {
    try
    {
      BInteger dObjT = BInteger.make(2);
      BInteger dObjId = BInteger.make(3);
      BInteger dProp = BInteger.make(85);
      BComponent majorVersionRequest = new BComponent();
      majorVersionRequest.add("objectType", dObjT);
      majorVersionRequest.add("objectIdentifier", dObjId);
      majorVersionRequest.add("propertyIdentifer", dProp);
      majorVersionRequest.add("dataType", BInteger.make(5));
      BFloat majorVersion = (BFloat)getNetworkObject(majorVersionRequest);
      
      dObjT = BInteger.make(2);
      dObjId = BInteger.make(4);
      dProp = BInteger.make(85);
      BComponent buildVersionRequest = new BComponent();
      buildVersionRequest.add("objectType", dObjT);
      buildVersionRequest.add("objectIdentifier", dObjId);
      buildVersionRequest.add("propertyIdentifer", dProp);
      buildVersionRequest.add("dataType", BInteger.make(5));
      BFloat buildVersion = (BFloat)getNetworkObject(buildVersionRequest);
      
      dObjT = BInteger.make(2);
      dObjId = BInteger.make(2);
      dProp = BInteger.make(85);
      BComponent minorVersionRequest = new BComponent();
      minorVersionRequest.add("objectType", dObjT);
      minorVersionRequest.add("objectIdentifier", dObjId);
      minorVersionRequest.add("propertyIdentifer", dProp);
      minorVersionRequest.add("dataType", BInteger.make(5));
      BFloat minorVersion = (BFloat)getNetworkObject(minorVersionRequest);
      
      // Each value is truncated to int before joining.
      this.strFirmwareVersion = new StringBuffer().append(majorVersion.getInt()).append('.').append(buildVersion.getInt()).append('.').append(minorVersion.getInt()).toString();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
  
  /**
   * For each setpoint network object of type 2, 5 or 19 it finds the matching config object and,
   * unless the network variable map marks it modified, copies its PresentValue into that object's
   * field. The flag picks the field name and whether a failed lookup is caught and skipped.
   */
  public void updateNetworkConfigValues(boolean bSlateToNCValue)
  {
    this.objApplicationLogic = ((BApplicationLogic)get("ControlProgram"));
    
    BComponent[] comps = this.objApplicationLogic.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getListOfNetworkObjects();
    
    int j = 0;Array array = new Array(BComponent.class);
    for (int i = 0; i < comps.length; i++) {
      if ((comps[i] instanceof INetworkSetPoint))
      {
        array.add(comps[i]);
        j++;
      }
    }    BComponent[] niSetPoints = (BComponent[])array.trim();
    
    BComponent levelObj = null;
    BBacnetObject bobj = null;
    
    Map networkVariableMap = BUtilityClass.getNetworkVariableMap(this.objApplicationLogic);
    BValue presentVal = null;INetworkObject asdsNetworkvarObj = null;BValue overrideObjRef = null;
    
    for (int k = 0; k < niSetPoints.length; k++)
    {
      String parameter = null;
      BComponent facetObject = null;
      BBacnetObjectIdentifier oid = null;
      if (2 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
        oid = BBacnetObjectIdentifier.make(2, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
      } else if (5 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
        oid = BBacnetObjectIdentifier.make(5, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
      } else if (19 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
        oid = BBacnetObjectIdentifier.make(19, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
      }
      // With the flag set, lookup failures are printed and the setpoint skipped; without it they
      // propagate to the caller.
      if (bSlateToNCValue) {
        try
        {
          parameter = "presentValue";
          // If this lookup throws, the setpoint is skipped.
          bobj = (BBacnetObject)getConfig().lookupBacnetObject(oid);
          if (bobj == null) {
            continue;
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          continue;
        }
      } else {
        parameter = "Present Value";
        
        bobj = (BBacnetObject)getConfig().lookupBacnetObject(oid);
        if (bobj == null) {
          continue;
        }
      }
      presentVal = (BValue)niSetPoints[k].get("PresentValue");
      

      asdsNetworkvarObj = (INetworkObject)networkVariableMap.get(bobj.getName());
      // A setpoint missing from the network variable map counts as unmodified and is updated.
      if ((asdsNetworkvarObj == null) || (!asdsNetworkvarObj.getBObjectModified()))
      {
        resolveOrdAndUpdateFields(presentVal, bobj, parameter, networkVariableMap);
      }
      
    }
  }
  
  /**
   * Sorts network objects into setpoints without offsets, analog outputs, binary outputs and
   * calibration offsets, then refreshes them in that order; setpoints and offsets read present
   * values, outputs read relinquish defaults.
   */
  public void updateNetworkObjectsForQuickUpload()
  {
    this.objApplicationLogic = ((BApplicationLogic)get("ControlProgram"));
    
    BComponent[] comps = this.objApplicationLogic.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getListOfNetworkObjects();
    
    Array setPointArray = new Array(BComponent.class);
    Array aoArray = new Array(BComponent.class);
    Array boArray = new Array(BComponent.class);
    Array uiCalOffsetArray = new Array(BComponent.class);
    for (int i = 0; i < comps.length; i++) {
      // An object that is both a setpoint and an offset fails the first test and lands in the
      // offset group through the last branch.
      if (((comps[i] instanceof INetworkSetPoint)) && (!(comps[i] instanceof IUICalOffset)))
      {
        setPointArray.add(comps[i]);
      }
      else if ((comps[i] instanceof BNetworkAnalogOutput))
      {
        aoArray.add(comps[i]);
      }
      else if ((comps[i] instanceof BNetworkBinaryOutput))
      {
        boArray.add(comps[i]);
      }
      else if ((comps[i] instanceof IUICalOffset))
      {
        uiCalOffsetArray.add(comps[i]);
      }
    }
    BComponent[] setPoints = (BComponent[])setPointArray.trim();
    BComponent[] aos = (BComponent[])aoArray.trim();
    BComponent[] bos = (BComponent[])boArray.trim();
    BComponent[] uiCalOffsets = (BComponent[])uiCalOffsetArray.trim();
    
    // Setpoints and offsets share readAndUpdatePoints, so each group is read in batches and
    // written to the binaries separately.
    updateNetworkConfigValue(setPoints);
    
    updateUICalOffsetValue(uiCalOffsets);
    
    updateAoRelinquishDefaultValue(aos);
    
    updateBoRelinquishDefaultValue(bos);
  }
  
  private final void updateUICalOffsetValue(BComponent[] nwObjs)
  {
    updateNetworkConfigValue(nwObjs);
  }
  
  private final void updateAoRelinquishDefaultValue(BComponent[] aosToProcess)
  {
    updateRelinquishDefaultValue(aosToProcess, 1);
  }
  
  private final void updateBoRelinquishDefaultValue(BComponent[] bosToProcess)
  {
    updateRelinquishDefaultValue(bosToProcess, 4);
  }
  
  /**
   * Reads property 104 of each object; binary outputs decode an enumeration and analog outputs a
   * float, and a failed read is traced and skipped.
   */
  private final void updateRelinquishDefaultValue(BComponent[] nwObjlistToProcess, int nwObjType)
  {
    for (int i = 0; i < nwObjlistToProcess.length; i++)
    {
      int nwObjId = ((IBACnetNwObject)nwObjlistToProcess[i]).getObjectId();
      
      try
      {
        byte[] byteKeePropertyVal = readProperty(nwObjType, nwObjId, 104);
        // asnIn is reused by the other reads on this device, so this decoding must not overlap
        // with them.
        asnIn.setBuffer(byteKeePropertyVal);
        // Object types other than 1 and 4 read the value but store nothing.
        if (nwObjType == 4)
        {
          int propertyVal = asnIn.readEnumerated();
          ((BNetworkBinaryOutput)nwObjlistToProcess[i]).setRelinquishValue(propertyVal);
        }
        else if (nwObjType == 1)
        {
          BFloat propertyVal = asnIn.readFloat();
          ((BNetworkAnalogOutput)nwObjlistToProcess[i]).setRelinquishValue(propertyVal.getFloat());
        }
      }
      catch (Exception e)
      {
        BUtilityClass.LOG.trace(e.getMessage());
      }
    }
  }
  
  private final void updateNetworkConfigValue(BComponent[] niSetPoints)
  {
    readAndUpdatePoints(niSetPoints);
  }
  
  /**
   * Reads present values in batches with one ReadPropertyMultiple each. Normally each value
   * replaces the point's value facet and, when it changed, its offset and value go into a map that
   * updates the control NV RAM binaries at the end; in online debugging mode the point's fallback
   * is set instead. Results are matched to objects by position.
   */
  public void readAndUpdatePoints(BComponent[] niSetPoints)
  {
    this.objApplicationLogic = ((BApplicationLogic)get("ControlProgram"));
    
    BIOPointInterface bobj = null;
    
    BValue presentVal = null;
    INetworkObject asdsNetworkvarObj = null;
    
    Map offsetVsValueMap = new HashMap();
    for (int i = 0; i < niSetPoints.length; i++)
    {
      // present values are requested in batches of up to eleven objects
      Vector nReadAccessSpecsList = new Vector();
      int t = 0;
      int batchStart = i;
      // t runs from 0 while it is at most 10, so a batch holds eleven objects; for 25 setpoints
      // the batches start at 0, 11 and 22.
      for (int k = i; (k < niSetPoints.length) && (10 >= t); k++)
      {
        BBacnetObjectIdentifier oid = null;
        
        if (2 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
          oid = BBacnetObjectIdentifier.make(2, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
        } else if (5 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
          oid = BBacnetObjectIdentifier.make(5, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
        } else if (19 == ((IBACnetNwObject)niSetPoints[k]).getObjectType().getOrdinal()) {
          oid = BBacnetObjectIdentifier.make(19, ((IBACnetNwObject)niSetPoints[k]).getObjectId());
        }
        NReadAccessSpec nReadAccessSpec = new NReadAccessSpec(oid, 85);
        
        nReadAccessSpecsList.add(nReadAccessSpec);
        t++;
      }
      try
      {
        // A BacnetException here skips the whole batch; other runtime errors leave the method.
        Vector nreadAccessResultList = ((BBacnetNetwork)getNetwork()).getBacnetComm().readPropertyMultiple(getAddress(), nReadAccessSpecsList);
        
        for (Iterator id = nreadAccessResultList.iterator(); id.hasNext();)
        {
          NReadAccessResult nReadAccess = (NReadAccessResult)id.next();
          
          BBacnetObjectIdentifier readObjOI = nReadAccess.getObjectId();
          int readObjTyp = readObjOI.getObjectType();
          Vector nReadPropertyResults = nReadAccess.getListOfResults();
          
          double nsValue = 0.0D;
          for (Iterator nReadPropertyResultsList = nReadPropertyResults.iterator(); nReadPropertyResultsList.hasNext();)
          {
            NReadPropertyResult nReadPropertyResult = (NReadPropertyResult)nReadPropertyResultsList.next();
            
            byte[] propertyValue = nReadPropertyResult.getPropertyValue();
            asnIn.setBuffer(propertyValue);
            if (readObjTyp == 2)
            {
              BFloat propertyVal = asnIn.readFloat();
              nsValue = propertyVal.getFloat();
            }
            else if (readObjTyp == 5)
            {
              nsValue = asnIn.readEnumerated();
            }
            else if (readObjTyp == 19)
            {
              nsValue = asnIn.readUnsigned().getInt();
            }
            bobj = null;
            // The result is paired with niSetPoints[i], relying on results coming back in request
            // order; i is incremented just after, which is why the object is taken at i - 1
            // further down.
            presentVal = (BValue)niSetPoints[i].get("PresentValue");
            if (presentVal != null)
            {
              if ((presentVal instanceof BOrd)) {
                bobj = (BIOPointInterface)((BOrd)presentVal).resolve(getComponentSpace()).get();
              } else if ((presentVal instanceof BIOPointInterface)) {
                bobj = (BIOPointInterface)presentVal;
              }
              BFacets bfacets = bobj.getFacets();
              BUtilityClass.LOG.trace(new StringBuffer().append("Quick Upload.. NS value read from device:: ").append(nsValue).toString());
              i++;

              boolean bOverrideInd = false;
              // In online debugging mode only the fallback changes; facets, binaries and device NS
              // values are left alone.
              if (getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode)
              {
                BInputPoint fallBackPoint = (BInputPoint)bobj;
                fallBackPoint.setFallback(new BStatusNumeric(nsValue));
              }
              else
              {
                String presentValueStr = bfacets.get("value").toString();
                String nsValueToSet = String.valueOf(nsValue);
                
                // The new value text is String.valueOf of a double, so a read of 21 becomes 21.0
                // in the facet.
                bobj.setInternalFacets(BFacets.make(bfacets, BFacets.make("value", nsValueToSet)));
                
                // Clearing the modified flag records that the point now matches the device.
                asdsNetworkvarObj = (INetworkObject)niSetPoints[i - 1];
                asdsNetworkvarObj.setBObjectModified(false);
                if (!presentValueStr.equals(nsValueToSet)) {
                  updateMapToUpdateControlNvRamSection(offsetVsValueMap, bobj, nsValueToSet);
                }
                BBacnetObject cObj = (BBacnetObject)getConfig().lookupBacnetObject(readObjOI);
                if (cObj != null)
                {
                  // Every NI manager of the model is told about the new value for this config
                  // object.
                  BINIManager[] iNIManagerList = BUtilityClass.getModelFactoryReference(this.objApplicationLogic.getControllerModel()).getApplicationManager().getNIManagers(this.objApplicationLogic);
                  for (int k1 = 0; k1 < iNIManagerList.length; k1++) {
                    iNIManagerList[k1].updatePointFacetValueToDeviceNS(bobj, String.valueOf(nsValue), cObj, bOverrideInd);
                  }
                }
              }
            }
          }
        }
      }
      catch (BacnetException be)
      {
        BUtilityClass.LOG.trace("Problem while reading present value from device", be);
      }
      // Resets i to the last object of this batch whether or not the reads succeeded; the loop
      // increment then starts the next batch.
      i = batchStart + t - 1;
    }
    // Only values changed here reach the binaries; both pending lists are then dropped.
    ISpyderDataManager spyderDataManager = getSpyderDataManager();
    spyderDataManager.updateControlNvRamBinaries(offsetVsValueMap);
    spyderDataManager.removeNSList();
    spyderDataManager.removeAIOffsetList();
  }
  

  /**
   * Records offset and new value only for points with an offset slot whose value facet differs;
   * for example facet 20.0, new 21.0 and offset 14 put 14 to 21.0.
   */
  private final void updateMapToUpdateControlNvRamSection(Map offsetVsValueMap, BIOPointInterface bobj, String nsValueToSet)
  {
    BFacets bfacets = bobj.getFacets();
    String presentValueStr = bfacets.get("value").toString();
    if (!presentValueStr.equals(nsValueToSet))
    {
      BInteger offset = (BInteger)((BComponent)bobj).get("offset");
      if (offset != null)
      {
        int off = offset.getInt();
        offsetVsValueMap.put(new Integer(off), new Float(Float.parseFloat(nsValueToSet)));
      }
    }
  }

	/**
	 * Resolves the given value to an IO point (directly or through an ord)
	 * and updates the NCI field with it.
	 */
	private final void resolveOrdAndUpdateFields(BValue value, BComponent bc, String fieldName, Map map) {
		// Accepts either an ord resolved in this component space or a point value itself; other
		// value types fail, and every runtime failure is rethrown as a localizable error.
		try {
			if(value != null) {
				BIOPointInterface ioPoint;
				if(value instanceof BOrd) {
					ioPoint = (BIOPointInterface)((BOrd)value).resolve(getComponentSpace()).get();
				}
				else if(value instanceof BIOPointInterface) {
					ioPoint = (BIOPointInterface)value;
				}
				else {
					throw new LocalizableRuntimeException("honeywellSLATEtool", lx.getText("Controller.invalidFieldType"));
				}
				updateNCIField(bc, fieldName, ioPoint, map);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}

	/**
	 * Reads AV 1 and takes bits 8 to 15 as the brand, so 0x0523 gives 5; a null read falls back to
	 * the brandModel slot.
	 */
	public int readDeviceBrand(String modelName) throws Exception {
		int brandId =0;
		BComponent bc = new BComponent();
		bc.add("objectType", BInteger.make(2));
		bc.add("objectIdentifier", BInteger.make(1));
		bc.add("propertyIdentifer", BInteger.make(85));
		bc.add("dataType", BInteger.make(5));
		BFloat bf = (BFloat)getNetworkObject(bc);
		int defaultMcmVal = 0;
		if(bf!=null){
			int mcmModel = (int)bf.getInt();
			bf = null;
			// The shift keeps bits 8 to 15 and the mask drops anything above them.
			brandId = ((mcmModel>>8 )&0x00FF); 
		}else{
			BInteger bi = (BInteger)get("brandModel");
			brandId = bi.getInt();
		}
		return  brandId;
	}	
	
	/**
	 * Reads the same AV 1 value; the low six bits are the firmware model, so 0x0523 gives 0x23,
	 * which is 35. A null read gives 0.
	 */
	public int readDeviceFwModel(){
		int defaultFwModVal = 0;
		BComponent bc = new BComponent();
		bc.add("objectType", BInteger.make(2));
		bc.add("objectIdentifier", BInteger.make(1));
		bc.add("propertyIdentifer", BInteger.make(85));
		bc.add("dataType", BInteger.make(5));

		BFloat bf = (BFloat)getNetworkObject(bc);
		if(bf!=null){
			int fwMod = (int)bf.getInt();
			// Bits 6 and up belong to the brand and other fields and are masked off.
			return  fwMod & 0x003F;
		}
		return defaultFwModVal;
	}	

	/**
	 * A retryDownload slot on the device is the marker; its value is not read.
	 */
	public boolean isRetryDownload() {
		if(this.get("retryDownload") != null)
			return true;
		else
			return false;

	}	
	/**
	 * Reads the ApplVerNew structure for the given model and the firmware model recorded earlier,
	 * forms major.minor.0 as the tool version and stores the revision. It reads capacity plus 4
	 * bytes, without multiplying by size as getApplicationVersionDetails does.
	 */
	public void readToolVersion(String controlerName) throws Exception {
		String toolVersion = null;
		ByteArrayConversionUtil byteArrayUtil = null;	
		int attributeRevisionNumber = 0;
		// getFwModelReadFromDevice is -1 until something sets it.
		short loc = this.getModelInfo(controlerName, this.getFwModelReadFromDevice()).getFileVariables("ApplVerNew").getOffset();
		short byteCount = this.getModelInfo(controlerName, this.getFwModelReadFromDevice()).getFileVariables("ApplVerNew").getCapacity();
		byte []  fileAtomicRead = BBacnetFileUtil.readFileData(this, BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER), byteCount+4, loc, Integer.MAX_VALUE);
		BBacnetApplVerNew applVerXL50 = new BBacnetApplVerNew();
		
		byteArrayUtil = new ByteArrayConversionUtil(); 
		byteArrayUtil.fromByteArrayInBigEndianFormat(fileAtomicRead, applVerXL50);		
		int majorVerNumber = (int)applVerXL50.getMajorVer();
		int minorVerNumber = (int)applVerXL50.getMinorVer();
		// The third component is always 0; for major 3 and minor 2 the text is 3.2.0.
		toolVersion = majorVerNumber +"." + minorVerNumber +"." + "0";
		
		attributeRevisionNumber = (int)applVerXL50.getRevisionNumber(); 
		setRevisionNumber(attributeRevisionNumber);
		bsToolVersion = BString.make(toolVersion);
	}

	/**
	 * Same read as readToolVersion for the current model, returning only the revision.
	 */
	public int getRevisionNumberFromApplVer() throws Exception {
		int attributeRevisionNumber = 0;
		short loc = this.getModelInfo().getFileVariables("ApplVerNew").getOffset();
		short byteCount = this.getModelInfo().getFileVariables("ApplVerNew").getCapacity();
		byte []  fileAtomicRead = BBacnetFileUtil.readFileData(this, BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER), byteCount+4, loc, Integer.MAX_VALUE);
		BBacnetApplVerNew applVerXL50 = new BBacnetApplVerNew();
		
		ByteArrayConversionUtil byteArrayUtil = new ByteArrayConversionUtil(); 
		byteArrayUtil.fromByteArrayInBigEndianFormat(fileAtomicRead, applVerXL50);		

		attributeRevisionNumber = (int)applVerXL50.getRevisionNumber(); 
		return attributeRevisionNumber;
	}

	/**
	 * Builds a new menu object for each call and passes the wiresheet and station to its compile
	 * stub.
	 */
	public void CompileWireSheet(BWidget wireSheet, BObject logicStation) 
	{
		BBacnetSpyderMenu compileScreen = new BBacnetSpyderMenu();
		compileScreen.CompileStub(wireSheet, logicStation);
	}	


	/**
	 * Accepts every model, so validateUpload never fails on this check.
	 */
	public boolean checkConfigurationBeforeUpload(String controllerModelName) throws Exception{
		return true;
	}

	/** @return Returns the errorLogger. */
	public ISpyderLogger getErrorLogger() {
		return errorLogger;
	}

	/** @param errorLogger The errorLogger to set. */
	public void setErrorLogger(ISpyderLogger errorLogger) {
		this.errorLogger = errorLogger;
	}
	/**
	 * Quick and full download flags are plain fields reset in endSpyderDownload's finally block;
	 * beginSpyderUpload sets both true.
	 */
	public boolean getQuickDownloadFlag() {
		return this.bQuickDownload;
	}
	public void setQuickDownloadFlag(boolean quickDownload) {
		this.bQuickDownload = quickDownload;
	}
	public boolean getFullDownloadFlag() {
		return this.bFullDownload;
	}
	public void setFullDownloadFlag(boolean fullDownload) {
		this.bFullDownload = fullDownload;
	}
	public boolean getQuickUploadFlag() {
		return this.bQuickUpload;        
	}
	public void setQuickUploadFlag(boolean quickUpload) {
		this.bQuickUpload = quickUpload;
	}
	/**
	 * The user-option and forced full download flags are only stored here and are not reset by the
	 * download code shown.
	 */
	public boolean getUserOptionFullDownloadFlag() {
		return this.bUserOptionFullDownload;        
	}
	public void setUserOptionFullDownloadFlag(boolean useroptinfullDownload) {
		this.bUserOptionFullDownload = useroptinfullDownload;
	}
	public boolean getForceFullDownloadFlag() {
		return this.bForceFullDownload;        
	}
	public void setForceFullDownloadFlag(boolean IsFullDownloadFlagShouldForced) {
		this.bForceFullDownload = IsFullDownloadFlagShouldForced;
	}
	

	/**
	 * To override BDevice getIcon() method
	 * @return BIcon
	 */
	public BIcon getIcon() {
		// Registers the device with SpyderRegistry on each call, then picks one of five icons by
		// device status, each in an engineering or a normal variant.
		boolean bEngineeringMode = false;
		SpyderRegistry.subscribeDevice(this);
		bEngineeringMode = SpyderRegistry.isDeviceInEnggMode(this);
		super.getIcon();
		BIcon brandIcon = null;
		// Statuses 1 to 4 map to the green, yellow, orange and red icons; any other value,
		// including 0, uses the plain icon.
		switch (this.getDeviceStatus()) {
		case 1:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_green.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_green.png");
			}
			break;

		case 2:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_yellow.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_yellow.png");
			}
			break;

		case 3:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_orange.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_orange.png");
			}
			break;

		case 4:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg_red.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_red.png");
			}
			break;

		default:
			if(bEngineeringMode){
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/bacnet_engg.png");
			}else{
				brandIcon = BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet.png");	
			}
			break;
		}

		return brandIcon ;
	}

	/**
	 * Reads the in-use value (AV 5) and writes fNewValue only when the current value is 0 or less,
	 * returning true for that write. A positive value or a null read returns false.
	 */
	public boolean checkAndSetDeviceInUse(float fNewValue) {
		boolean bResult = false;
		BComponent bc = new BComponent();
		bc.add("objectType", BInteger.make(2));
		bc.add("objectIdentifier", BInteger.make(5));
		bc.add("propertyIdentifer", BInteger.make(85));
		bc.add("dataType", BInteger.make(5));
		BFloat bf = (BFloat)getNetworkObject(bc);
		if(bf != null){
			float fInUseNumRead = bf.getFloat();
			BUtilityClass.LOG.trace( "inUseNumRead = "+fInUseNumRead);
			// The negated test also covers values below 0, so -1 is treated like 0.
			if(!(0 < fInUseNumRead)){
				if(bc.get("propertyValue") != null){
					bc.remove("propertyValue");
				}
				// write the new in-use value to the device
				BComponent bcWrite = new BComponent();
				bcWrite.add("objectType", BInteger.make(2));
				bcWrite.add("objectIdentifier", BInteger.make(5));
				bcWrite.add("propertyIdentifer", BInteger.make(85));
				bcWrite.add("propertyValue", BFloat.make(fNewValue));
				bcWrite.add("dataType", BInteger.make(5));
				setNetworkObj(bcWrite);
				bResult = true;
			}
		}
		else{
			BUtilityClass.LOG.trace("InUse is Null");
		}
		return bResult;
	}

	/**
	 * Hides the alarms view when loaded or not in engineering mode, adds the flow balancing view,
	 * then moves views up in reverse priority, so the last toTop call ends first.
	 */
	public AgentList getAgents(Context cx)
	{
		AgentList al = super.getAgents(cx);
		String sFlowBalancerPath = "flowBalancer:FlowBalancingView";
		// The alarms view is removed before the toTop calls, so moving it later has no entry to
		// move.
		if(this.isLoaded() || !SpyderRegistry.isDeviceInEnggMode(this))
		{
			al.remove("honeywellSLATEdevice:BacnetAlarmsView");
		}
		al.add(sFlowBalancerPath);
		al.toTop(sFlowBalancerPath);
		// After these calls the order from the top is controller summary, resource usage, wiring
		// diagram, alarms, application details, flow balancing.
		al.toTop("honeywellSLATEtool:ApplicationDetails");
		al.toTop("honeywellSLATEdevice:BacnetAlarmsView");
		al.toTop("honeywellSLATEtool:WiringDiagram");
		al.toTop("honeywellSLATEtool:ResourceUsage");
		al.toTop("honeywellSLATEdevice:BacnetControllerSummaryView");
		// Graphic view agents are then moved above all of them; walking from the end keeps their
		// relative order.
		AgentInfo agentInfo[] = al.list();
		// Move the Px graphic views to the top of the agent list
		for(int i=agentInfo.length-1;agentInfo!=null && i>=0;i--)
		{
			if(agentInfo[i].getAgentType().toString().equals("hx:HxPxView")) 		
			{
				al.toTop(agentInfo[i].getDisplayName(null));
			}
		}
		return al;

	}

	@Override
	public void checkRename(Property property, String oldName, Context cx){
		BDeviceUtil objBdeviceUtil;
		BInteger objBInteger;
		objBInteger = null;
		objBdeviceUtil = new BDeviceUtil(this,objApplicationLogic);
		objBdeviceUtil.checkRename(property, oldName, cx);
		
	}
	
	
	/**
	 * A missing propertyArrayIndex becomes -1, which getNetworkObj reads as a whole-property read.
	 * Any failure, including a missing required slot, comes back as a localizable runtime
	 * exception.
	 */
	public BValue doGetNetworkObject(BComponent bc) throws Exception {
		try {

			BInteger bObjectType = (BInteger) bc.get("objectType");
			BInteger bObjectIdentifiers = (BInteger) bc.get("objectIdentifier");
			BInteger bPropertyIdentifiers = (BInteger) bc.get("propertyIdentifer");
			BInteger bPropertyArrayIndex = (BInteger) bc.get("propertyArrayIndex");
			BInteger bDataType = (BInteger) bc.get("dataType");
			BValue value = null;
			if(bPropertyArrayIndex != null) {
				value = getNetworkObj(bObjectType.getInt(), bObjectIdentifiers.getInt(),
						bPropertyIdentifiers.getInt(), bDataType.getInt(), bPropertyArrayIndex.getInt());
			}
			else {
				value = getNetworkObj(bObjectType.getInt(), bObjectIdentifiers.getInt(),
						bPropertyIdentifiers.getInt(), bDataType.getInt(), -1);
			}
			return value;
		} catch (Exception e) {
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}

	/**
	 * Reads the raw encoding and decodes it with asnIn according to the dataType code; codes 5 and
	 * 6 both use readFloat, 8 and 9 readSigned, and an unlisted code returns null.
	 */
	public BValue  getNetworkObj(int objectType, int objectIdentifier, int propertyIdentifier, int dataType, int propertyArrayIndex ) throws Exception{
		byte[] value = null;
		if(-1 == propertyArrayIndex) {
			value = readProperty(objectType, objectIdentifier, propertyIdentifier);
		}
		else {
			value = readProperty(objectType, objectIdentifier, propertyIdentifier, propertyArrayIndex);
		}
		asnIn.setBuffer(value);
		Object getvalue = null;
		// The same codes as the DATA_TYPE constants, so 2 and 10 return BACnet date and time
		// values and 12 returns a null value.
		switch (dataType) {
		case 5:
			getvalue = asnIn.readFloat();
			break;
		case 8:
		case 9:
			getvalue = asnIn.readSigned();
			break;
		case 3:
			getvalue = BDouble.make(asnIn.readDouble());
			break;
		case 1:
			getvalue = BString.make(asnIn.readCharacterString());
			break;
		case 0:
			getvalue = BBoolean.make(asnIn.readBoolean());
			break;
		case 4:
			getvalue = BInteger.make(asnIn.readEnumerated());
			break;
		case 2:
			getvalue= asnIn.readDate();
			break;
		case 10:
			getvalue= asnIn.readTime();
			break;
		case 11:
			getvalue= asnIn.readUnsigned();
			break;
		case 6:
			getvalue = asnIn.readFloat();
			break;
		case 12:
			getvalue = asnIn.readNull();
			break;	
		case 7:
			getvalue = BInteger.make(asnIn.readInteger());
			break;
		}
		return (BValue)getvalue;
	}

	/**
	 * retryCount-- >= 0 starting at 3 allows four attempts, since 3, 2, 1 and 0 pass the test.
	 * Each failure prints its stack trace, and the fourth ends in a Cannot read property error.
	 */
	public byte[] readProperty(int objectType, int objectIdentifier, int propertyIdentifier)
			throws Exception {
		int retryCount = 3;
		while(retryCount-- >= 0)
		{
			try {
				BBacnetObjectIdentifier id = BBacnetObjectIdentifier.make(objectType, objectIdentifier);
				return client().readProperty(getAddress(), id, propertyIdentifier);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		String message = "Cannot read property";
		throw new LocalizableRuntimeException("honeywellSLATEtool", message);
	}
	
	
	
	/**
	 * Same four-attempt retry as the whole-property read, reading one array element.
	 */
	public byte[] readProperty(int objectType, int objectIdentifier, int propertyIdentifier, int propertyArrayIndex)
			throws Exception {
		int retryCount = 3;
		while(retryCount-- >= 0)
		{
			try {
				BBacnetObjectIdentifier id = BBacnetObjectIdentifier.make(objectType, objectIdentifier);
				return client().readProperty(getAddress(), id, propertyIdentifier, propertyArrayIndex);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		String message = "Cannot read property";
		throw new LocalizableRuntimeException("honeywellSLATEtool", message);
	}

	/**
	 * Takes the object types, ids and property ids from named child lists, empties the request,
	 * reads present values of all objects in one request and returns their first results as
	 * decimal strings under PresentValues.
	 */
	public BComponent doGetMultipleNetworkObjects(BComponent bc) throws BacnetException{		
		
		//getting object types
		BComponent bcpObjTypes = (BComponent)bc.get(sObjectTypes);
		BComponent bcpObjIDs = (BComponent)bc.get(sObjectIDs);
		BComponent bcpPropIDs = (BComponent)bc.get(sPropIDs);

		int[]  objectTypes = BUtilityClass.getIntArrayFromComponent(sObjectTypes,bcpObjTypes);
		int[]  objectIDs = BUtilityClass.getIntArrayFromComponent(sObjectIDs,bcpObjIDs);
		int[]  propIDs = BUtilityClass.getIntArrayFromComponent(sPropIDs,bcpPropIDs);

		// The request component is emptied once the arrays are copied out, so callers cannot reuse
		// it.
		bcpObjTypes.removeAll();
		bcpObjIDs.removeAll();
		bcpPropIDs.removeAll();
		bc.removeAll();

		String[] presentValues = new String[objectIDs.length];

			Vector vROResults = readMultipleProperties(objectTypes, objectIDs, propIDs);

			// One result per object in request order; index j lines up with objectIDs.
			for (int j = 0; j < vROResults.size(); j++) {
				NReadAccessResult roResult = (NReadAccessResult) vROResults.get(j);
				Vector objectIdentifers = roResult.getListOfResults();

				presentValues[j] = getReadPropertyResult(objectIdentifers);
			}

		return BUtilityClass.addStringsToComponent(sPresentValues,presentValues);
	}

	/**
	 * Every spec shares one reference list asking for property 85 with no array index, so the
	 * propIDs argument does not change what is read. The arrays must be of equal length.
	 */
	public Vector readMultipleProperties(int[] objectTypes, int[] objectIDs, int[] propertyIDs)throws BacnetException {
		Vector vResults = new Vector();

		NBacnetPropertyReference propRef = null;
		Vector vRefs = new Vector();
		// -1 as the index requests the whole property.
		propRef = new NBacnetPropertyReference(85,-1);
		vRefs.addElement(propRef);
		BBacnetObjectIdentifier[] objIDs = new BBacnetObjectIdentifier[objectIDs.length] ;
		for(int i=0;i<objectIDs.length;i++){
			objIDs[i] = BBacnetObjectIdentifier.make(objectTypes[i], objectIDs[i]);
		}
		NReadAccessSpec[] accessSpecs = new NReadAccessSpec[objectIDs.length];

		for (int i = 0; i < objectIDs.length; i++) {
			accessSpecs[i] = new NReadAccessSpec(objIDs[i],vRefs);
			vResults.addElement(accessSpecs[i]);
		}
		return client().readPropertyMultiple(this.getAddress(), vResults);
	}

	/**
	 * Decodes the first property result as a real; a decode failure leaves null in that position.
	 */
	String getReadPropertyResult(Vector objectIdentifers) {
		String presentValue = null;
		NReadPropertyResult rpResult = null;
		rpResult = (NReadPropertyResult) objectIdentifers.get(0);
		byte[] encodedPropResults = rpResult.getPropertyValue();

		try {
			asnIn.setBuffer(encodedPropResults);
			presentValue = Double.toString(asnIn.readReal());
		} catch (AsnException e6) {
			e6.printStackTrace();
		}
		return presentValue;
	}	


	/**
	 * True only when the value read, or the stored nviInUse value when the read fails, is above 0.
	 */
	public boolean isDeviceInUseSet(float dNewValue) {		
		boolean bResult = false;
		float dinUseNumRead = 0;
		String sVal = getBacnetNetworkObject(2, 5, 85, "nviInUse");
		if(sVal != null){
			dinUseNumRead = Float.parseFloat(sVal);
			BUtilityClass.LOG.trace( "inUseNumRead = "+dinUseNumRead);
			if(0 < dinUseNumRead){
				bResult = true;
			}
			else{
				bResult = false;
			}
		}
		else{
			BUtilityClass.LOG.trace("nviInUse is Null");
			bResult = false;
		}
		return bResult;
	}

	/**
	 * Always requests dataType 5. On any failure it falls back to the text of the named local
	 * slot, which throws in turn if that slot is missing.
	 */
	public String getBacnetNetworkObject(int objectType, int objectId, int propId, String propertyName) {
		BUtilityClass.LOG.trace("getNetworkObject is called for: "+propertyName);
		String sVal = null;
		try{
			BComponent bcp = new BComponent();
			bcp.add("objectType", BInteger.make(objectType));
			bcp.add("objectIdentifier", BInteger.make(objectId));
			bcp.add("propertyIdentifer", BInteger.make(propId));
			bcp.add("dataType", BInteger.make(5));
			BValue value = getNetworkObject(bcp);
			sVal = ((BFloat)value).toString();
		}
		catch(Exception e){
			e.printStackTrace();
			BUtilityClass.LOG.trace("Device offline/fault - copying Network Object Value from database");
			// The slot name given by the caller must exist on this device for the fallback to
			// work.
			sVal = get(propertyName).toString();
		}
		return sVal;
	}

	public void forceRead(BComponent component) {		
	}

	public void forceWrite(BComponent component) {		
	}

	/**
	 * Looks up the AV_InUse point of the model's mandatory objects; with fail detect on it returns
	 * the fail detect time times five, otherwise 0. For example 60 becomes 300.
	 */
	public double getDeviceHeartBeatTime() {
		ModelInfo objModelInfo = this.getModelInfo(this.getControllerModel());
		BBACnetFixedObjectGenerator objBBACnetFixedObjectGenerator = new BBACnetFixedObjectGenerator(objModelInfo.getMandatoryObjectXMLName(), null);
		BNetworkInputBean nib = (BNetworkInputBean)objBBACnetFixedObjectGenerator.getPointBean("AV_InUse", "Mandatory");
		double dHrTime = 0;
		if(nib!=null && nib.getBFailDetect())
		{
			dHrTime = nib.getFailDetectTime();  
		}
		// With fail detect off, dHrTime stays 0 and the product is 0.
		return dHrTime*5;
	}	
	
    /**
     * the override to disable the execution of BBacnetDevice's doPingDevice.
     */
    public void doPingDevice() {
    	// skip when the status is disabled or in fault
    	if((getStatus().getBits() & 3) != 0) return;

        // A device already down first sends a global Who-Is limited to its own instance so its
        // address can be learned again.
        if(isDown()) checkAddress();

        // Without a MAC address there is nowhere to send the read, so the ping fails at once.
        if(getAddress().getMacAddress().isNull())
        {
            pingFail(lx.getText("BacnetDevice.ping.nullMac"));
            return;
        }

        byte[] enc = null;
        try
        {
            // 112 = System_Status
            enc = ((BBacnetStack)BBacnetNetwork.bacnet().getBacnetComm()).getClient().readProperty(getAddress(), getObjectId(),
                    112);
            // A null answer counts as a failed ping, like an exception.
            if(enc == null)
            {
                pingFail(lx.getText("BacnetDevice.ping.null"));
                return;
            }

            int val = AsnUtil.fromAsnEnumerated(enc);
            if(val == 4) // non-operational
                pingFail(lx.getText("BacnetDevice.ping.nonOperational"));
            else // alarm or status ok
                pingOk();
            
            // A status outside the known range is added to the device's enumeration list first, so
            // the value below can be stored.
            if(!getEnumerationList().getDeviceStatusRange().isOrdinal(val)){
        		getEnumerationList().addNewDeviceStatus(val);
        	}
            
            // Stored with noWrite so the value is kept locally and not written back to the device.
            getConfig().getDeviceObject().set(BBacnetDeviceObject.systemStatus, 
        			BDynamicEnum.make(val, getEnumerationList().getDeviceStatusRange()),
        			BacnetConst.noWrite);
        }
        catch(TransactionException e)
        {
            log.message("TransactionException pinging " + this + ": " + e);
            pingFail(e.toString());
        }
        catch(AsnException e)
        {
            log.warning("Unable to convert encoded System_Status!",e);
            pingFail(e.toString());
        }
        catch(BacnetException e)
        {
            log.warning("BacnetException pinging "+this+": "+e,e);
            pingFail(e.toString());
        }
    }
    
    /**
     * The low and high instance limits are both this device's instance, so only it should answer.
     */
    private final void checkAddress()
    {
        try
        {
            client().whoIs(BBacnetAddress.GLOBAL_BROADCAST_ADDRESS,getObjectId().getInstanceNumber(),getObjectId().getInstanceNumber());
        }
        catch(BacnetException e)
        {
            log.error("BacnetException initializing "+this+": "+e,e);
        }
    }
    
    /**
     * This method checks to see if the device is in engineering mode, returns true if in engineering mode, false otherwise
     * 
     * @return boolean specifying the devices engineering mode
     */
    public boolean isCurrentModeEngineering(){
    	// A loaded device always counts as engineering; otherwise only EffectiveMode ordinal 0
    	// does.
    	if(!((BILibItem) this).isLoaded())
        {
			if (getEffectiveMode().getOrdinal() == 0) {
				return true;
			}
			else{ 
				return false;
			}
        }
    	else{
    		return true;
    	}
    }
    
    /**
     * This method sets the device in use.
     * 
     * @param float fInUse
     * 			specifies the "inuse" value of the device.
     */
    public void setDeviceInUse(float fInUse) 
    {
    	// strInUse comes from a live read or, when that read fails, from the stored nviInUse slot.
    	// With a value present it writes fInUse and then rewrites it while the read-back differs.
    	String strInUse = getBacnetNetworkObject(2, 5, 85, "nviInUse");
    	BComponent bCompVal = new BComponent();
    	int count = 0;	
    	if(strInUse != null)
    	{
    		int iVal = (int) Float.parseFloat(strInUse);    		
    		
    		BComponent compSetVal = new BComponent();
    		compSetVal.add("objectType", BInteger.make(2));
            compSetVal.add("objectIdentifier", BInteger.make(5));
            compSetVal.add("propertyIdentifer",BInteger.make(85));
            compSetVal.add("propertyValue",BFloat.make(fInUse));
            compSetVal.add("dataType",BInteger.make(5));            
            // The first write always happens; the loop below only repeats it.
            setNetworkObj(compSetVal);
            
            BComponent compGetVal = new BComponent();
    		compGetVal.add("objectType", BInteger.make(2));
    		compGetVal.add("objectIdentifier", BInteger.make(5));
    		compGetVal.add("propertyIdentifer",BInteger.make(85));
    		compGetVal.add("dataType",BInteger.make(5));
            
            // retry writing until the read back value matches, at most 5 times
            while(count < 5 && ((BFloat) getNetworkObject(compGetVal)).getFloat() != fInUse)
            {
            	// For fInUse 0 and a device answering 5, the loop rewrites 0 until 0 reads back or
            	// five rewrites are done.
            	compGetVal = new BComponent();
	    		compGetVal.add("objectType", BInteger.make(2));
	            compGetVal.add("objectIdentifier", BInteger.make(5));
	            compGetVal.add("propertyIdentifer",BInteger.make(85));
	            compGetVal.add("propertyValue",BFloat.make(fInUse));
	            compGetVal.add("dataType",BInteger.make(5));
	            setNetworkObj(compGetVal);
                count++;
            }
    	}
    	else {
    		BUtilityClass.LOG.trace("nviInUse is Null");
    	}
    }
    
    /**
     * This method uses a BComponent passed which contains all network object information to set a network object on the device
     * 
     * @param BComponent
     * 			this component passed by the user to get information
     */
    public void doSetNetworkObj(BComponent compSetVal) throws Exception
    {
    	// A missing optional propertyArrayIndex becomes -1; a missing required slot throws a
    	// NullPointerException, which is printed and rethrown unchanged.
    	try
    	{
	    	BInteger nObjType =(BInteger) compSetVal.get("objectType");
	    	BInteger nObjID =(BInteger) compSetVal.get("objectIdentifier");
	    	BInteger nPropertyID =(BInteger) compSetVal.get("propertyIdentifer");
	    	BInteger nDataType =(BInteger) compSetVal.get("dataType");
	    	BValue settingVal = (BValue) compSetVal.get("propertyValue");
	    	BInteger nPropID =(BInteger) compSetVal.get("propertyArrayIndex");
	    	
	    	if(nPropID!=null)
	    	{
	    		setNetworkObj(nObjType.getInt(), nObjID.getInt(), nPropertyID.getInt(), nDataType.getInt(), settingVal, nPropID.getInt());	
	    	}
	    	else
	    	{
	    		setNetworkObj(nObjType.getInt(), nObjID.getInt(), nPropertyID.getInt(), nDataType.getInt(), settingVal, -1);
	    	}
    	}
        catch (Exception e)
        {
        	e.printStackTrace();
        	throw e;
        }
    }
    
    /**
     * This method sets a network object's value specific to the specifies object type, id, property id and type.
     * 
     * @param int nObjType
     * 			specific object type
     * @param int nObjID
     * 			describes an object identifier
     * @param int nPropID
     * 			describes a property identifier
     * @param int nDataType
     * 			describes a data type
     * @param BValue settingVal
     * 			describes the property value
     * @param int nPropArrayIndex
     * 			array index, -1 if none
     */
    public void setNetworkObj(int nObjType, int nObjID, int nPropID, int nDataType, BValue settingVal, int nPropArrayIndex) throws Exception
    {    	
    	// Encodes by dataType: 5 and 6 write a real, 7 to 9 a signed integer, and 12 a null
    	// whatever the value is. An unknown code leaves the encoding empty, and an array index of
    	// -1 writes the whole property.
    	int arrayIndex = nPropArrayIndex;
    	// asnOut is reused by every write on this device, so overlapping calls would mix
    	// their encodings; the reset clears the previous value.
    	asnOut.reset();    	    
		switch(nDataType)
		{ 
			case 0	:	asnOut.writeBoolean(((BBoolean)settingVal));  break;
			case 1	:	asnOut.writeCharacterString(((BString)settingVal)); break;
			case 2	:	asnOut.writeDate((BBacnetDate)settingVal); break;
			case 3	:	asnOut.writeDouble(((BDouble)settingVal).getDouble()); break;
			case 4	:	asnOut.writeEnumerated((BEnum)settingVal); break;
			// Cases 5 and 6 fall through to the same real encoding; the value must be a BFloat.
			case 5	:	
			case 6	:	asnOut.writeReal(((BFloat)settingVal).getFloat()); break;
			case 7	:	
			case 8	:	
			case 9	:	asnOut.writeSignedInteger(((BInteger)settingVal));  break;
			case 10	:	asnOut.writeTime((BBacnetTime)settingVal); break;
			case 11	:	asnOut.writeUnsigned((BBacnetUnsigned)settingVal); break;
			// A null write needs no value, so settingVal can be anything for code 12.
			case 12	:	asnOut.writeNull(); break;
			default	:	break;
        }
    	
		byte[] bytesToWrite = asnOut.toByteArray();
		// -1 is the marker for no array index, matching the read side.
		if(arrayIndex!=-1)
			writeProperty(nObjType, nObjID, nPropID, bytesToWrite, arrayIndex);
		else
			writeProperty(nObjType, nObjID, nPropID, bytesToWrite);
		
    }
      
    /**
     * This method writes a property to a specific object type, id, property id and array index.
     * 
     * @param int objectType
     * 			specific object type
     * @param int objectID
     * 			describes an object identifier
     * @param int propertyID
     * 			describes a property identifier
     * @param byte[] bytesToWrite
     * 			encoded value to write
     * @param int arrayIndex
     * 			specifies an array index
     */
    public void writeProperty(int objectType, int objectID, int propertyID, byte[] bytesToWrite, int arrayIndex) throws Exception
    {
    	// Same four-attempt scheme as readProperty: iWriteCount-- >= 0 passes for 3, 2, 1 and 0,
    	// and success ends the loop early. Only when all four fail does it throw.
    	int iWriteCount = 3;
		boolean isSuccess = false;

		while((iWriteCount-- >= 0) && !isSuccess)
		{
			try 
			{				
				BBacnetObjectIdentifier bacnetObject = BBacnetObjectIdentifier.make(objectType, objectID);
				client().writeProperty(this.getAddress(), bacnetObject, propertyID, arrayIndex, bytesToWrite);
				isSuccess = true;
			} 
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		if(!isSuccess){
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot write property");
		}
	}
    
    /**
     * This method writes a property to a specific object type, id and property id.
     * 
     * @param int objectType
     * 			specific object type
     * @param int objectID
     * 			describes an object identifier
     * @param int propertyID
     * 			describes a property identifier
     * @param byte[] bytesToWrite
     * 			encoded value to write
     */
    public void writeProperty(int objectType, int objectID, int propertyID, byte[] bytesToWrite) throws Exception
    {
    	// Passes -1 as the array index, so the whole property is written.
    	int iWriteCount = 3;
		boolean isSuccess = false;

		while((iWriteCount-- >= 0) && !isSuccess)
		{
			try 
			{				
				BBacnetObjectIdentifier bacnetObject = BBacnetObjectIdentifier.make(objectType, objectID);
				client().writeProperty(this.getAddress(), bacnetObject, propertyID, -1, bytesToWrite);
				isSuccess = true;
			} 
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		if(!isSuccess){
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot write property");
		}
	}
    
    /**
     * This method sets multiple network objects at one time
     * 
     * @param BComponent
     * 			this component passed by the user which contains the information of all
     * 			Network Objects which need to be set
     */
    
    public void doSetMultipleNetworkObjects(BComponent compSetVal) throws BacnetException
    {
    	// Reads the four parallel lists, empties the request and writes present values in batches
    	// of the model's per-request maximum.
    	BComponent componentObjectTypes = (BComponent)compSetVal.get(sObjectTypes);
		BComponent componentObjectIDs = (BComponent)compSetVal.get(sObjectIDs);
		BComponent componentPropertyIDs = (BComponent)compSetVal.get(sPropIDs);
		BComponent componentWriteValues = (BComponent)compSetVal.get(sWriteValues);

		//int[] are for int variables, String[] - for StringBValues
		int[] objectTypeArray = BUtilityClass.getIntArrayFromComponent(sObjectTypes, componentObjectTypes);
		int[] objectIDArray = BUtilityClass.getIntArrayFromComponent(sObjectIDs, componentObjectIDs);
		int[] propertyIDArray = BUtilityClass.getIntArrayFromComponent(sPropIDs, componentPropertyIDs);
		String[] writeValuesArray = BUtilityClass.getStringFromComponent(sWriteValues, componentWriteValues);
		// The child lists and the request are emptied once the arrays are copied out.
		componentObjectTypes.removeAll();
		componentObjectIDs.removeAll();
		componentPropertyIDs.removeAll();
		componentWriteValues.removeAll();
		compSetVal.removeAll();
		int iMaxNumberOfObjectsCanBeWritten = 0;
		// Requires objApplicationLogic to be set, since the model name comes from it.
		String strControllerModel = objApplicationLogic.getControllerModel();
		iMaxNumberOfObjectsCanBeWritten = getMaxObjectsSetUsingWritePropertyMultiple(strControllerModel);
  
		
		if(objectIDArray.length <= getMaxObjectsSetUsingWritePropertyMultiple(strControllerModel))
		{
			writeMultipleProperties(objectTypeArray, objectIDArray, propertyIDArray, writeValuesArray);
		}
		else{
			// Ceiling division: 30 objects with a maximum of 12 give 2 full batches plus one of 6,
			// three requests in all.
			int iWriteAttempts = objectIDArray.length/iMaxNumberOfObjectsCanBeWritten;
			if(objectIDArray.length%iMaxNumberOfObjectsCanBeWritten >0)
				iWriteAttempts++;
			for(int iAttempt = 0; iAttempt < iWriteAttempts; iAttempt++)
			{
				int iStart = iAttempt * iMaxNumberOfObjectsCanBeWritten;
				// The last batch takes only what is left, 6 in that example.
				int iCount = Math.min(iMaxNumberOfObjectsCanBeWritten, objectIDArray.length - iStart);
				int[] batchTypes = new int[iCount];
				int[] batchIDs = new int[iCount];
				int[] batchPropIDs = new int[iCount];
				String[] batchValues = new String[iCount];
				System.arraycopy(objectTypeArray, iStart, batchTypes, 0, iCount);
				System.arraycopy(objectIDArray, iStart, batchIDs, 0, iCount);
				System.arraycopy(propertyIDArray, iStart, batchPropIDs, 0, iCount);
				System.arraycopy(writeValuesArray, iStart, batchValues, 0, iCount);
				writeMultipleProperties(batchTypes, batchIDs, batchPropIDs, batchValues);
			}
		}
    }
    
    /**
     * This method writes multiple property value to the specified object type, id, and property id.
     * 
     * @param int[] objectTypeArray
     * 			contains the array of object types
     * @param int[] objectIDArray
     * 			contains the array of object IDs
     * @param int[] propertyIDArray
     * 			contains the array of property ids
     * @param String[] writeValuesArray
     * 			contains the array of values to write
     */
    public void writeMultipleProperties(int[] objectTypeArray, int[] objectIDArray, int[] propertyIDArray, String[] writeValuesArray) throws BacnetException
    {   	
    	// Every object gets one value for the present value, encoded as a real from its decimal
    	// text, at priority 1; all of them go in one WritePropertyMultiple request. Text that is
    	// not a number throws NumberFormatException.
    	Vector writeAccessSpecs = new Vector();

    	byte[] writeValArray =asnOut.toByteArray();
    	
    	BBacnetObjectIdentifier[] objID = new BBacnetObjectIdentifier[objectIDArray.length];

		for(int i=0;i<objectIDArray.length;i++) {
			objID[i] = BBacnetObjectIdentifier.make(objectTypeArray[i], objectIDArray[i]);
		
		}
		
		int			PROPERTY_ID = 85;   //present value
		// Priority 1 is used for every value in the request.
		int 		PRIORITY = 1;
		
		NBacnetPropertyValue[] pv	= new NBacnetPropertyValue[objectIDArray.length];
		int i=0;

		double[] writepropertyMulVal = new double[writeValuesArray.length];
		for(i=0;i<objectIDArray.length;i++) {
			// Double.valueOf of 21.5 gives 21.5, which writeReal encodes; asnOut is reset for each
			// object so every encoding stands alone.
			writepropertyMulVal[i] = Double.valueOf(writeValuesArray[i]).doubleValue();
			asnOut.reset();
			asnOut.writeReal(writepropertyMulVal[i]);  
			byte[] enc = asnOut.toByteArray();
			pv[i] = new NBacnetPropertyValue(PROPERTY_ID, enc, PRIORITY);
		}

	    
		Vector[] vs	= new Vector[objectIDArray.length];

		for(i=0;i<objectIDArray.length;i++) {

			vs[i] = new Vector();
			vs[i].addElement(pv[i]);
		}

		NWriteAccessSpec[] was	= new NWriteAccessSpec[objectIDArray.length];

		for(i=0;i<objectIDArray.length;i++) {

			was[i] = new NWriteAccessSpec(objID[i],vs[i]);
			writeAccessSpecs.addElement(was[i]);
		}
		
		// The whole set is sent at once; a BacnetException propagates to the caller.
		client().writePropertyMultiple(this.getAddress(), writeAccessSpecs);

    }
    
    // =======================================================================
	// Overrides
	// =======================================================================
    /**
     * Return an isolated log for engineering mode, or returns the default log
     * station running mode.
     */
    public Log log()
    {
        // Loaded devices log to a log named after this type's module; station devices use the base
        // device log.
        if(isLoaded())
        {
        	BUtilityClass.LOG.trace("Device in library, returning custom log...");
        	return Log.getLog(getType().getModule().getModuleName());
        }
        else{
        	//return the default log
        	BUtilityClass.LOG.trace("Device in station, returning default log...");
            return super.getLog();
        }
    }
    
    //Returns application UUID
    public String getApplicationUUID() {
		// Application UUID held only in memory, set by setApplicationUUID.
		return strNIFolderUUID;
	}
    
    //Returns firmware application version
    public String getFirmwareVersion()
    {
    	return strFirmwareVersion;
    }

//  Sets application UUID
    public void setApplicationUUID(String strApplicationUUID) {
    	strNIFolderUUID = strApplicationUUID;
		
	}
    
 // Sets firmware application version
    public void setFirmwareVersion(String strFirmwareVersion) {
    	this.strFirmwareVersion = strFirmwareVersion;
		
	}
    /**
     * An empty or null map gives 0. Without a requested id it takes the largest used instance plus
     * one, or the first free id from 0 when that leaves the range. A requested in-range id is kept
     * if free and otherwise handled as if none was requested; an out-of-range request takes the
     * first free id. Failure gives -1 and an error text in errors.
     */
    private final int generateObjectId(BInteger id, Array errors, Map map) {
    	
        int generatedId = -1;
        int instanceNo = 0;
       
        // With no other devices, the first id is 0.
        if(map == null || map.size() == 0) {
        	generatedId = 0;//If this is the first device then id must be 0
            return generatedId;
        }

        if (id == null) {
        	// map must be a SortedMap here; getObjectIdsForDeviceType builds a TreeMap, so lastKey
        	// is the largest instance. For used ids 0, 1 and 5 the result is 6.
        	instanceNo = Integer.parseInt(((SortedMap)map).lastKey().toString());
        	generatedId = instanceNo + 1;
        	if (checkRangeOfObjectIds(generatedId)) {
        		return generatedId;
        	} 
        	else {
        		//out of range, get first free id within range
            	generatedId = getUniqueIdIfOutOfRange(map);
            	if(-1 == generatedId){
            		errors.add(BString.make(lx.getText("BacnetObjectMGR.ObjectIdCreationError")));
            	}
                return generatedId; 
        	}
        }
        else{
        	instanceNo = id.getInt();
            // A free in-range request is returned as is, so a user's chosen instance survives when
            // it does not clash.
            if( checkRangeOfObjectIds(instanceNo)) {
        		if(!map.containsKey(new Integer(instanceNo)))
        			return instanceNo;
            	else{
            		// A clashing request falls back to largest-plus-one, so 3 with 3 already used
            		// gives one above the largest instance.
            		return generateObjectId(null, errors, map);
            	}
            }
            else {
                // An out-of-range request fills the lowest gap instead.
                generatedId = getUniqueIdIfOutOfRange(map);
            	if(-1 == generatedId){
            		errors.add(BString.make(lx.getText("BacnetObjectMGR.ObjectIdOutOfRange")));
            	}
            	return generatedId; 
            }
    	}
    }
    
    /**
     * <P>This method returns a sorted map of the Object Ids (to names) of all BacnetDevices
     * currently present in BacnetNetwork as well as the LocalDevice.</P>
     * 
     * @return Map, Object Ids mapped to device names.
     */
    
    private final Map getObjectIdsForDeviceType() {

		// Includes every other device on the network and the local device, each only when its
		// instance is in range.
		BBacnetNetwork network = (BBacnetNetwork) getNetwork();
		BBacnetDevice[] devices = network.getDeviceList();
		 
		//SortedMap
		SortedMap map = new TreeMap();
		BBacnetDevice deviceItr = null;
		
		int devInstanceNumber = 0;
		//iterate over each device to get Instance Number of each of them
		for(int i=0;i<devices.length;i++){
			deviceItr = devices[i];
				// This device is skipped, so its own current instance never counts as a clash.
				if(null != deviceItr  && deviceItr != this){
					devInstanceNumber = deviceItr.getConfig().getObjectId().getInstanceNumber();
					if(checkRangeOfObjectIds(devInstanceNumber)) {
						map.put(new Integer(devInstanceNumber), deviceItr.getName());
					}
				}
			deviceItr = null;
		}
		 
		//Get Instance Number of LocalDevice too as this should also be included
		//in computation
		devInstanceNumber = BBacnetNetwork.localDevice().getObjectId().getInstanceNumber();
		// The local station device takes part too, so devices cannot reuse its instance.
		if(checkRangeOfObjectIds(devInstanceNumber)) {
			map.put(new Integer(devInstanceNumber),"localBacnetDevice");
		}
		return  map;
		 
	}
    /**
     * <P>This is an auxiliary member method which is used by other methods to find out
     * a unique object id.This method only finds out first unique free object id 
     * available within range.</P>
     * 
     * @param Map map of existing id's
     *  
     * @return int, generatedId, -1 if id not found within the range
     */
    
    private final int getUniqueIdIfOutOfRange(Map map) {
    	int generatedId = 0;
    	// 4194302 entries is treated as a full range; otherwise it counts up from 0 to the first
    	// id not in the map, so {0, 1, 3} gives 2.
    	if(map.size() == 4194302) {
    		return -1;
    	}
    	
    	// Reaching 4194303 without a free id gives -1.
    	while(map.containsKey(new Integer(generatedId))) {
    		generatedId++;
    		//range has ended and free id has not been found
    		if(generatedId == 4194303) {
    			return -1;
    		}
    	}
    	return generatedId;
    }
    
    /**
     * Valid instances are 0 to 4194302 inclusive; 4194303 and negative numbers are outside.
     */
    boolean checkRangeOfObjectIds(int id) {
        if((id <= 4194302) && (id >= 0)) {
        	return true;
        }
        return false;
    }
    
    /**
     *  Returns the Default Model for the Controller Plugin
     */
    public String getDefaultControllerModel(){
    	// Scans every model's infos and overwrites the result with each model that has a default
    	// info, so when several qualify the last in iteration order wins; null when none do.
    	String strDefaultModel = null;
    	SpyderModels objModels = getSpyderModels();
    	java.util.Iterator itrModels = objModels.getListOfModels().iterator();
    	Object objModel = null;
    	ModelInfo objModelInfo = null;
    	HashMap hmMdoels = null;
    	java.util.Iterator itrModelInfo = null;
		while(itrModels.hasNext()){
			objModel = itrModels.next();
			hmMdoels = (HashMap) objModels.getModels().get(objModel);
			itrModelInfo = hmMdoels.keySet().iterator();
			while(itrModelInfo.hasNext()){
				objModelInfo = (ModelInfo) hmMdoels.get(itrModelInfo.next());
				// The same model can be written several times when it has more than one default
				// info.
				if(objModelInfo.isDefault())
					strDefaultModel = objModel.toString(); 
			}
		}
		return strDefaultModel;
    }

	/**
	 * @return the commonViewToolBarObject
	 */
	public CommonViewToolBar getCommonViewToolBarObject() {
		return objView;
	}

	/**
	 * @return the waitObject
	 */
	public BWaitObject getWaitObject() {
		return waitObject;
	}
	
	public void doDisableAuthentication() throws Exception{}

	public ICompiler getSpyderCompiler() 
	{
		return spyderCompiler;
	}

	public void setSpyderCompiler(ICompiler spyderCompiler) 
	{
		this.spyderCompiler = spyderCompiler;		
	}
	
	/**
	 * Returns hasConfigError directly, so true means a configuration error was found, which is how
	 * endSpyderDownload reads it.
	 */
	public boolean checkIfPreviousDownloadSucceded() 
	{
		return hasConfigError();
	}
	/**
	 * To check whether the device is commissioned correctly or not.
	 * @return
	 * 				it returns Enum value 0 if the device is down
	 * 				it returns Enum value 1 if reading the application version fails
	 * 				it returns Enum value 2 if guid comparison fails
	 * 				it return Enum value 3 if all the above checks are successful and the device is commissioned correctly
	 */
	public int isDeviceCommissioned()
	{
		// Code 0 comes from any LocalizableRuntimeException, not only the DeviceDown one thrown
		// here, since the catch matches by type.
		ByteArrayConversionUtil commprotocolUtil = new ByteArrayConversionUtil();
		 
		try
		{
			//pings device
			pingDevice();
			
			// The status used is the one left by the ping just before.
			if(isDown())
			{
				//It is not commissioned
	            throw new LocalizableRuntimeException("honeywellSLATEtool", "DeviceDown");
			}
			
			String strAppUUID = "";
			String strGUID = "";
			
			//Gets external Application UUID from the device
			strAppUUID = getAppUUID();
			
			//read ApplVerNew structure and convert it into BBacnetApplVerNew object
			short nOffset = getModelInfo().getFileVariables("ApplVerNew").getOffset();
			
			// Length of file to fetch
	        short nLengthToFetch = getModelInfo().getFileVariables("ApplVerNew").getCapacity();
	        // Same read layout as readToolVersion: capacity plus 4 bytes at the ApplVerNew offset
	        // of the parameter file.
	        byte[] PCBC_READ_BUF = BBacnetFileUtil.readFileData(this,
	        		BBacnetObjectIdentifier.make(10, PARAM_FILE_NUMBER),
			                nLengthToFetch + 4, nOffset,
			                Integer.MAX_VALUE);
	        
	        BBacnetApplVerNew objApplVarNew  = new BBacnetApplVerNew();
	        commprotocolUtil.fromByteArrayInBigEndianFormat(PCBC_READ_BUF, objApplVarNew);
	        strGUID = ByteArrayUtil.toHexString(objApplVarNew.getGuID().copyBytes());

	        // Removes the four hyphens of a 36-character UUID text: each deletion shifts later
	        // hyphens left by one, which is why the indices are 8, 12, 16 and 20 rather than 8,
	        // 13, 18 and 23.
	        StringBuffer strBApplUUID = new StringBuffer(strAppUUID);
	        
	        //repositioning App UUID in order to compare with GUID
	        strBApplUUID = strBApplUUID.deleteCharAt(8);
	        strBApplUUID = strBApplUUID.deleteCharAt(12);
	        strBApplUUID = strBApplUUID.deleteCharAt(16);
	        strBApplUUID = strBApplUUID.deleteCharAt(20);
	        BUtilityClass.LOG.trace("strAppUUID without hypens= "+strBApplUUID.toString());
	        
	        //If GUID comparison fails return 2
	        if(strGUID.compareTo(strBApplUUID.toString())!=0)
	        {
	        	// Reached when the two texts differ under a case-sensitive comparison, so both
	        	// must use the same letter case to match.
	        	return 2;
	        }
	        
	        //To check if dirty flag in device is set or not
	        if(1==getAppModifiedFlag())
	        {
	        	//It is not commissioned
	        	return 2;        	
	        }

	        //To check property CompileErrorFlag
	        if(getCompileStatusFlag()!=0)
	        {
	        	//It is not commissioned
	        	return 2;
	        }

			//If Both UUID are same then it is commissioned and return value
	        return 3;        
		}
		catch (LocalizableRuntimeException e)
		{
			//Return value 0 if the device is down
			return 0;
		}
		catch (Exception e) 
		{
			//Return value 1 in the case of an exception
			return 1;
		}
	}


	/**
	 * Parser instance loaded in the constructor from BBacnetXL10NextGenParser.
	 */
	@Override
	public IControllerSpecificInfo getXL10NextGenParserObject() {
		return this.bacnetParserObject;
	}
	/**
	 * Set by readToolVersion and cleared at the end of downloads and uploads.
	 */
	public BString getToolVersion() {
		return bsToolVersion;
	}

	// Returns the Tool version
	public BString doGetToolVersionAction(BString bscontroller) {
		BString bTool = null;// stays null if reading the tool version fails
		try {
			readToolVersion(bscontroller.getString());
			bTool = getToolVersion();
		} 
		catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Problem while reading tool version");
		}		
		return bTool;
	}
	
	/**
	 * Both NV field readers return null for this device.
	 */
	public String readEnumValueFromNVField(String fieldName, String valueToReturn)
	{
		//Not implemented for this NG controller.
		return null;
	}
    public String readFromNVField(String fieldName, String valueToReturn)
    {
    	//Not implemented for this NG controller.
    	return null;
    }

    /**
     * Public entry that always passes false for isLoadOnDisk, so pending list and revision updates
     * are enabled.
     */
    public void updateNCIField(BComponent componentNvoList, String componentFieldValue, BIOPointInterface nciInputInfo, Map read){
    	updateNCIField(componentNvoList, componentFieldValue, nciInputInfo, read, false);
    }

	
	/**
	 * Turns the object's presentValue into text: a float is converted from the object's units to
	 * the client point's units, binary and other enums give their ordinal, and other types return
	 * unchanged. The client point's value facet is replaced, and only when the text changed are
	 * the pending list and the revision flag updated.
	 */
	private final void updateNCIField(BComponent objNCIPoint, String strNVFieldName, BIOPointInterface objClientPoint, Map objPointDeviceExtMap, boolean isLoadOnDisk)
	{
		try
		{
			objNCIPoint.get(strNVFieldName);
			BValue objUIValue = objNCIPoint.get("presentValue");
			String strValueToWriteInNC = null;
			if(objUIValue != null) 
			{
				if(objUIValue instanceof BFloat)
				{
					// Going through Float.toString keeps the float's shortest decimal form, so
					// 21.1f converts as 21.1 rather than 21.100000381.
					double dDisplayValue = BUtilityClass.convertTo(((BUnit)((BFacets)objNCIPoint.get("facets")).get("units")),((BUnit)objClientPoint.getFacets().get("units")), Double.parseDouble(Float.toString(((BFloat)objUIValue).getFloat())));
					strValueToWriteInNC = Double.toString(dDisplayValue);
				} // end instanceof BFloat
				else if (objUIValue instanceof BBacnetBinaryPv) {
					strValueToWriteInNC= Integer.toString(((BBacnetBinaryPv)objUIValue).getEnum().getOrdinal());
				} // end instanceof BBacnetBinaryPv
				else if (objUIValue instanceof BEnum) {
					strValueToWriteInNC = Integer.toString(((BEnum)objUIValue).getEnum().getOrdinal());
				} // end instanceof BEnum
				else
				{
					// Values of any other type leave the client point untouched.
					return ;
				}
				BFacets facetsOfClientPoint = objClientPoint.getFacets(); //facets of client point
				String strOldNCIValue = facetsOfClientPoint.get("value").toString();
				// The facet is replaced even when the text is unchanged, so facets always hold the
				// latest text.
				objClientPoint.setInternalFacets(BFacets.make(facetsOfClientPoint,BFacets.make("value",strValueToWriteInNC))); //setting modifies facets of client point
				// Compared ignoring case, so 21.0 against 21 still counts as a change.
				if(!strOldNCIValue.equalsIgnoreCase(strValueToWriteInNC))
				{						
					if(objPointDeviceExtMap != null )
					{//if loading offline , then list is not yet fetched
						INetworkObject objPointDeviceExt = (INetworkObject)objPointDeviceExtMap.get(objNCIPoint.getName());
						if((objPointDeviceExt != null) && !isLoadOnDisk)
						{
					getSpyderDataManager().updateNSOrAIOffsetList(objClientPoint,objPointDeviceExt,Float.parseFloat(strValueToWriteInNC));								
						}
						if(!isLoadOnDisk && !BUtilityClass.isNciValuesModified(this))
						{
							// The revision flag is raised only when NCI values are not already
							// marked modified.
							BUtilityClass.setDeviceRevisionFlag(this,BUtilityClass.NCI_VALUES);
						}	
					}
				}
				
			}// end UI value 
		} // end try
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	// @@ end updateNCIField
	
	
	
    public void writeToNVField(String fieldName, String value, int index) {


    }

    public void writeToNVField(String objectName, String fieldName, String value) {


    }
	
	/**
	 * @return the strFirmwareVerion
	 */
	public String getStrFirmwareVerion() {
		return strFirmwareVersion;
	}

	/**
	 * @param ver the firmware version to set
	 */
	public void setStringFirmwareVersion(String ver) {
		this.strFirmwareVersion = ver;
	}

	/**
	 * returns max number of objects that can be set at a time using writePropertyMultiple
	 * @param model
	 * @return
	 */
	int getMaxObjectsSetUsingWritePropertyMultiple(String model)
	{
		// Every branch and the default give 12, so the answer is 12 for any model name; a null
		// name throws.
		int objectsPerRequest = 12; 
		if(0 == model.compareToIgnoreCase("ModelBACnet1"))
			objectsPerRequest = 12; 
		else if(0 == model.compareToIgnoreCase("ModelBACnet2"))
			objectsPerRequest = 12; 
		else if(0 == model.compareToIgnoreCase("ModelBACnet3"))
			objectsPerRequest = 12; 
		else if(model.equalsIgnoreCase("ModelBACnet4"))
			objectsPerRequest = 12; 
		return objectsPerRequest;
	}	// @@ end getMaxObjectsSetUsingWritePropertyMultiple


	/**
	 * returns max number of objects that can be read at a time using readPropertyMultiple
	 * @param model
	 * @return
	 */
	int getMaxObjectsReadUsingReadPropertyMultiple(String model)
	{
		// Same as the write limit: 12 for every model name.
		int objectsPerRequest = 12; 
		if(0 == model.compareToIgnoreCase("ModelBACnet1"))
			objectsPerRequest = 12; 
		else if(0 == model.compareToIgnoreCase("ModelBACnet2"))
			objectsPerRequest = 12; 
		else if(0 == model.compareToIgnoreCase("ModelBACnet3"))
			objectsPerRequest = 12; 
		else if(model.equalsIgnoreCase("ModelBACnet4"))
			objectsPerRequest = 12; 
		return objectsPerRequest;
	}	// @@ end getMaxObjectsReadUsingReadPropertyMultiple

    /**
     * Checks in order: instance in range, device online with this model's vendor and name, the
     * download utility's own checks, and for a faulted device an instance other than -1. Each
     * failure throws with the device name prefixed.
     */
    public void preSpyderDownload() {
        String strMsg = null;
        if (!checkRangeOfObjectIds(getConfig().getObjectId().getInstanceNumber())) {
            strMsg = this.getName() + " : " + lx.getText("BacnetSyder.InvalidInstanceNumber", new Object[]{"0", "4194302"});
            throw new LocalizableRuntimeException("honeywellSLATEtool", strMsg);
        }


        // The range message above is filled with 0 and 4194302 as its bounds.
        if (!checkDeviceOnline()) {
            strMsg = this.getName() + " : " + lx.getText("BacnetSpyder.DownloadError");
            throw new LocalizableRuntimeException("honeywellSLATEtool", strMsg);
        }


        BSpyderDownloadUtility objBSpyderDownloadUtility = null;


        objBSpyderDownloadUtility = new BSpyderDownloadUtility(this);

        // The utility's checks run only after the instance and online checks passed.
        objBSpyderDownloadUtility.preSpyderDownload();

        // a device in fault state must not keep an invalid object ID
        if (this.getStatus().isFault()) {
            // The fault check reads the device object's id rather than the config object id used
            // in the first check.
            if (-1 == this.getConfig().getDeviceObject().getObjectId().getInstanceNumber()) {
                strMsg = this.getName() + " : Device is in fault state. Invalid object ID. Please correct it";
                throw new LocalizableRuntimeException("honeywellSLATEtool", strMsg);
            }
        }

    }


    /**
     * All checks are delegated to the upload utility.
     */
    public void preSpyderUpload() {

        BSpyderUploadUtility objBSpyderUploadUtility = null;

        objBSpyderUploadUtility = new BSpyderUploadUtility(this);

        objBSpyderUploadUtility.preSpyderUpload();


    }

    /**
     * Reads the instance of whichever device answers the wildcard instance, then checks that
     * device's vendor and model name against this model; any exception counts as offline.
     */
    public boolean checkDeviceOnline() {
        boolean online = false;
        try {
            // Each step goes through an action, so the do methods run with their own reads.
            BBoolean isOnline = this.confirmOnlineDeviceIsSpyder(BInteger.make(getOnlineDeviceInstanceNumber().getInt()));

            online = isOnline.getBoolean();
        } catch (Exception ex) {
            online = false;
        }
        return (online);
    }


    //performs an instance match
    public boolean checkInstanceNumberMatches(int instanceNumber) {
        // A failed instance read throws out of this method rather than answering false.
        if (getOnlineDeviceInstanceNumber().getInt()
                != instanceNumber)
            return false;

        return true;
    }

    /**
     * Reads through the wildcard instance, so it returns the instance of whatever single device
     * answers at this address.
     */
    public BInteger doGetOnlineDeviceInstanceNumber() throws Exception, AsnException {

        // read the object identifier (75) of the device addressed by the wildcard instance
        byte ayResponse[] = readProperty(8, 4194303, 0x4b);
        // asnIn is reused across reads on this device, so reset() must come before
        // setBuffer(). Otherwise state from the previous decode carries over.
        asnIn.reset();
        asnIn.setBuffer(ayResponse);
        // The low 22 bits of the identifier are the instance, so an id of 0x02000064 gives 100.
        int instanceNumber = asnIn.readObjectIdentifier().getId() & 0x3fffff;
        BUtilityClass.LOG.trace("Device instance number retrived is :: " + instanceNumber);
        return (BInteger.make(instanceNumber));
    }

    /**
     * True only when the vendor identifier and the model name reported at that instance equal the
     * configured values for this model.
     */
    public BBoolean doConfirmOnlineDeviceIsSpyder(BInteger instanceNumber) throws Exception, AsnException {

        /*
         * Checks vendor ID and model name to confirm that
    	 * device online is spyder
    	 * return true / false accordingly
    	 */
        int instNum = instanceNumber.getInt();

        // Read Vendor ID (120)
        byte ayResponse[] = readProperty(8, instNum, 0x78);

        asnIn.reset();
        asnIn.setBuffer(ayResponse);
        // Vendor identifier is decoded as an unsigned integer and compared with the configured
        // one.
        int vendorID = asnIn.readUnsignedInt();

        BUtilityClass.LOG.trace("Device vendor ID retrived is :: " + vendorID);
        // Read Model Name (70)
        ayResponse = readProperty(8, instNum, 0x46);

        asnIn.reset();
        asnIn.setBuffer(ayResponse);
        String strModelName = asnIn.readCharacterString();
        BUtilityClass.LOG.trace("Device model retrived is :: " + strModelName);
        // verify vendor ID and model for the device against those of the selected device from tree, if it does not match do not proceed.

        if (BacnetSpyderConfigObjectSettings.getVendorIdentifier(getControllerModel()) != vendorID || !BacnetSpyderConfigObjectSettings.getModelName(getControllerModel()).equals(strModelName))
            return BBoolean.FALSE;
        else return BBoolean.TRUE;

    }

    /**
     * Encodes the configured instance as a device object identifier and writes it to property 75
     * of the device that answers the wildcard. A BACnet failure is rethrown; other failures during
     * a download or upload pass through checkAndAddRetryDownloadProp and are rethrown, and outside
     * those they raise a notification instead.
     */
    public void doWriteDeviceInstance() throws AsnException {
    	 /*
		 * Writes the configured device object instance number to the online
		 * device. If writing of the object instance fails, display appropriate
		 * notifier error to user
		 */
        try {
            // The instance comes from the device object of the local configuration.
            int deviceInstanceNum = getConfig().getDeviceObject().getObjectId().getInstanceNumber();
            asnOut.reset();
            asnOut.writeObjectIdentifier(8, deviceInstanceNum);
            byte[] pValue = asnOut.toByteArray();
            // The target is the instance the device reports now, so the write moves it to the
            // configured one.
            writeProperty(8, getOnlineDeviceInstanceNumber().getInt(), 0x4b, pValue);
        } //end try
        catch (BacnetException bacExc) {
            bacExc.printStackTrace();
            throw new LocalizableRuntimeException("honeywellSLATEtool", bacExc.getMessage());
        } //end catch
        catch (Exception exc) {
            exc.printStackTrace();

            // A job marker means a download or upload is running, so the error is rethrown to fail
            // that job.
            if (get("DownloadUpload") != null) {
                checkAndAddRetryDownloadProp(exc);
                throw new LocalizableRuntimeException("honeywellSLATEtool", exc.getMessage());
            }

            // Outside a job, the two lexicon texts are joined into one notification.
            String message = BUtilityClass.lx.getText("BacnetSpyder.DeviceOffline");
            message += BUtilityClass.lx.getText("BacnetSpyder.WriteDeviceInstanceFailed");
            BHoneywellNotification notifier = new BHoneywellNotification();
            notifier.setDetails(new BLabel(message));
            notifier.setNotificationType(0);
            notifier.raise(null);
        }

    }

    /**
     * Maps the codes of clrBindings: 2 and 4 become exceptions, and every other code, including 0
     * for success, is returned as a number.
     */
    public BInteger doClearBindings() {
        int val = clrBindings(true);

        switch (val) {
            case 1:
                return BInteger.make(1);
            case 2:
                throw new LocalizableRuntimeException("honeywellSLATEtool", "DeviceInUse");
            case 3:
                return BInteger.make(3);
            case 4:
                throw new LocalizableRuntimeException("honeywellSLATEtool", "DeviceNotInSync");
            case 5:
                return BInteger.make(5);
            case 6:
                return BInteger.make(6);
            case 7:
                return BInteger.make(7);
            default:
                return BInteger.make(val);
        }
    }
    // end doClearBindings

    public BInteger doClearAllBindings() {
        // The full variant runs device, model and license checks first.
        return BInteger.make(clrBindings(false));
    }

    // 0 success; 1 failure; 2 device in use; 3 device state check failed; 4 commissioning state 2;
    // 5 not a Spyder; 6 brand ID mismatch; 7 feature not licensed
    private final int clrBindings(boolean bOneBinding) {
        // The full variant checks device state, device type, model and license first. Both
        // variants then stop on commissioning state 2, claim the in-use value and require no job
        // marker. The header file is written with program 0x107 halted and re-run, then link
        // status and alarms are refreshed; finally the logic is released and, if in-use was
        // claimed, it waits two seconds, resets it and removes its own marker.
        int failed = 0;
        boolean isDeviceInUse = false;
        boolean bDownloadUploadAdded = false;
        try {
            objApplicationLogic = (BApplicationLogic) get("ControlProgram");
            if (objApplicationLogic != null) {
                // The logic is marked in use for the whole operation and released in finally.
                objApplicationLogic.componentInUse();
            }
            // The per-link variant skips these device and license checks entirely.
            if (!bOneBinding) {
                if (checkDeviceState().getBoolean()) {

                    if (!new BSpyderOnlineUtil(this).checkIfDeviceIsSpyder()) {
                        return 5;
                    }
                    try {
                        //read controller model from device
                        String strModelNameFromDevice = readControllerModelFromDevice();
                        try {
                            BSpyderDownloadUtility objBSpyderDownloadUtility = new BSpyderDownloadUtility(this);
                            objBSpyderDownloadUtility.checkModel();
                        } catch (Exception ex) {
                        }

                        //License Check
                        doLicenseCheck(BString.make(strModelNameFromDevice));
                    } catch (Exception e) {
                        // Only the brand and license messages map to codes; any other failure here
                        // is ignored and clearing goes on.
                        if (e.getMessage().equalsIgnoreCase(lx.getText("BrandIDMismatch"))) {
                            return 6;
                        } else if (e.getMessage().equalsIgnoreCase(lx.getText("FeatureNotLicensed")))
                            return 7;
                    }
                } else {
                    return 3;
                }
            }
            // Code 4 covers the GUID, modified-flag and compile-status mismatches that
            // isDeviceCommissioned reports as 2.
            int deviceInUse = isDeviceCommissioned();
            if (2 == deviceInUse) {
                return 4;
            }
            // False means the value was already positive, reported as code 2.
            isDeviceInUse = checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
            if (!isDeviceInUse) {
                return 2;
            }
            // This exception is caught below as code 1; since in-use was claimed, finally resets
            // it but leaves the other job's marker because bDownloadUploadAdded is still false.
            if (get("DownloadUpload") != null) {
                throw new LocalizableRuntimeException("honeywellSLATEtool", "Download or Upload in Progress");
            }
            // Records that this call added the marker, so finally only removes a marker it owns.
            add("DownloadUpload", new BVector(), Flags.HIDDEN);
            bDownloadUploadAdded = true;
            BBacnetFileWriter write = new BBacnetFileWriter(this);
            BBacnetBindingsHeaderFile hdrfile = new BBacnetBindingsHeaderFile();
            BVector zipFileTemp = new BVector();
            zipFileTemp.add("binding_hr_store", hdrfile);
            // The file writer's static state is reset before this write, as in
            // enableDisableAlarms.
            BBacnetFileWriter.state = BBacnetFileWriter.DS_IDLE;
            BBacnetFileWriter.event = BBacnetFileWriter.INIT;
            boolean success = BBacnetFileUtil.haltTheProgramObject(0x107, this);
            boolean result = false;
            if (success)
                result = write.writeBindingsFile(zipFileTemp);
            if (!result || !success) {
                throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
            }
            success = BBacnetFileUtil.reRunProgramObject(0x107, this);
            if (!success) {
                throw new LocalizableRuntimeException("honeywellSLATEtool", "Cannot Write BOAC binding File");
            }

            // A missing binding util skips the status and alarm refresh.
            BBacnetBindingUtil bu = LinkUtil.getBacnetBindingUtil(this);
            if (bu != null) {
                bu.updateLinkStatus(this);
                bu.enableDisableAlarms(this);
            }

            checkAndSetDeviceStatus();

            // Only the per-link variant refreshes the link manager view.
            if (bOneBinding) {
                BBacnetNetMgmt nm = LinkUtil.getLinkManager(this);
                if (nm != null) {
                    nm.updateUIWithObsoleteLinkAlso((BBacnetNetwork) nm.getParent());
                }
            }
        } // end try
        catch (Exception ex) {
            // Every failure in the try, including the marker and file write errors, returns 1.
            return 1;
        }

        finally {
            if (objApplicationLogic != null) {
                objApplicationLogic.componentNotInUse();
            }
            // The two-second wait and the reset only happen when this call claimed the device.
            if (isDeviceInUse) {
                BUtilityClass.LOG.trace("doClearBindings : resetDeviceInUse for " + this);
                try {
                    Thread.sleep(1000 * 2);  // 2seconds
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.resetDeviceInUse();
                // Both conditions must hold, so a marker from another job stays.
                if (bDownloadUploadAdded && get("DownloadUpload") != null) {
                    remove("DownloadUpload");
                }
            }
        }
        return failed;

    }

    //end clrBindings

    public BInteger doLearnLinks() {
        // Codes 2 and 4 become exceptions; all others, including 5 to 8, are returned as numbers.
        int val = readLinks(true);

        switch (val) {
            case 1:
                return BInteger.make(1);
            case 2:
                throw new LocalizableRuntimeException("honeywellSLATEtool", "DeviceInUse");
            case 3:
                return BInteger.make(3);
            case 4:
                throw new LocalizableRuntimeException("honeywellSLATEtool", "DeviceNotInSync");
            default:
                return BInteger.make(val);
        }
    }
    // end doLearnLinks

    public BInteger doLearnAllLinks() {
        // The full variant runs the device, model and license checks before reading tables.
        return BInteger.make(readLinks(false));
    }
	

	/**
	 * Reads the push table and poll table from the controller and updates the links.
	 * @return status code of the operation, 0 on success
	 */
	private final int readLinks(final boolean refreshLinkTable)
	{
		// Loads the control program and subscribes to it, and for the full variant runs the same
		// state, device, model and license checks as clrBindings. It then reads the push and poll
		// tables, turns their entries into links, removes obsolete links and updates status. A
		// RuntimeException with message Device In Use gives 2, other ones 1, and errors while
		// adding links give 8.
		BVector pushTable = null;
		BVector pollTable = null;
		List allLinks = new ArrayList();
		ListAndString result1 = null;
		ListAndString result2 = null;
		ObjectSubscriber obs = null;
		try
		{
			//Getting instance of the BacnetBindingUtil
			final IBacnetBindable lineUtil = (IBacnetBindable)this.get("BacnetBindingUtil");
			//If the instance is null return
			if(lineUtil == null)
				return 1;
			
			//Get the control program from the device
			BDeviceModeActions.loadControlProgram(this,false);
			// The logic is loaded without the flag that doLoadControlProgram passes, and then
			// subscribed so the subscriber can release it in finally.
			final BApplicationLogic app = (BApplicationLogic)this.get("ControlProgram");
       
			obs = new ObjectSubscriber();
			obs.subscribe(app);
			
			// The per-link variant goes straight to the commissioning check.
			if(!refreshLinkTable)
			{
				//If the controller is not commisioned below code will return
				if(!checkDeviceState().getBoolean())
				{
					return 3;
				}
				final BSpyderOnlineUtil onlineUtil = new BSpyderOnlineUtil(this);
				if(!onlineUtil.checkIfDeviceIsSpyder())
				{
					return 5;
				}
				try
				{
					final String controllerModel = readControllerModelFromDevice();
					try 
					{
						final BSpyderDownloadUtility  bsdu = new BSpyderDownloadUtility(this);
						bsdu.checkModel();
						
					}
					catch(Exception e) 
					{
						//if model is not existing it should not show exception.
					}

					//License check to understand whether the device is to be managed or not.
					doLicenseCheck(BString.make(controllerModel));
					
				}
				catch(Exception e) 
				{
					if(e.getMessage().equalsIgnoreCase(lx.getText("BrandIDMismatch"))) 
					{
						return 6;
					}
					else if(e.getMessage().equalsIgnoreCase(lx.getText("FeatureNotLicensed"))) 
					{
						return 7;
					}
				}

			}
			// A commissioning state of 2 stops both variants with code 4 before any table is read.
			if(2 == this.isDeviceCommissioned())
			{
				return 4;
			}
			//Get the push table from the controller
			pushTable = lineUtil.readPushTableFromController();
			//Get the poll table from the controller
			pollTable = lineUtil.readPollTableFromController();
			// A missing table is simply skipped, so either list alone can produce links.
			if(pushTable!=null)
			{
				result1 = addLinksForPushlistInfo(
						lineUtil.getBindingsFromTable(pushTable),this);
			}
			if(pollTable!=null)
			{
				result2 = addLinksForPolllistInfo(
						lineUtil.getBindingsFromTable(pollTable),this);
			}
			// allLinks starts empty; with both results it becomes result1's list with result2's
			// appended to that same list.
			if(result1 !=null)
				allLinks = result1.lLinks;
			if(result2 !=null)
				allLinks.addAll(result2.lLinks);

			// Obsolete links are only removed when links were added, as the util's method name
			// states by its behaviour.
			lineUtil.removeObsoleteLinksOnlyIfLinksAreAdded(this,allLinks);
			//set the status of the device.
			checkAndSetDeviceStatus();
			// Only the per-link variant refreshes the link manager view.
			if(refreshLinkTable)
			{
				final BBacnetNetMgmt linkMgr = LinkUtil.getLinkManager(this);
				if(linkMgr != null)
					linkMgr.updateUIWithObsoleteLinkAlso((BBacnetNetwork)linkMgr.getParent());
				
			}
		}
		catch(RuntimeException e)
		{
			// The message is matched exactly, so other device-in-use wordings give 1.
			if(e!=null && e.getMessage()!=null && e.getMessage().equals("Device In Use"))
			{
				//management error
				return 2;
			}
			return 1;
		}
		finally
		{
			// The subscription is released on every outcome, including the early returns.
			if(obs!=null)
				obs.unsubscribeAll();
		}
		
		// Link-adding errors are reported only after the status update above has already run.
		if((result1 !=null && result1.sError!=null) || (result2 !=null && result2.sError!=null))
		{
			//errors while adding links
			return 8;
		}
		return 0;
	}

	/**
	 * Leaves status 3 and 4 alone and sets 1 when there are no links or knobs. Poll links on this
	 * device (bind type 1) set 2 at the first one with link status 0 and stop, or 1 when bound; if
	 * none is down, push links reached through knobs (bind type 0) are checked the same way.
	 * Runtime errors are ignored.
	 */
	public void checkAndSetDeviceStatus()
	{
		try
		{
			boolean droppedLinkFound = false;
			// Statuses 3 and 4 are sticky for link changes; only other code paths move the device
			// out of them.
			if(getDeviceStatus()==4 ||getDeviceStatus()==3)
			{
				return;
			}
			final BLink[] links = this.getLinks();
			final Knob[] knobs = this.getKnobs();
			// No links and no knobs means nothing can be down, so the status is 1.
			if(links.length ==0 && knobs.length == 0)
			{
				this.setDeviceStatus(1);
				return;
			}
			// Links with link status 0 count as dropped; one dropped poll link is enough for
			// status 2.
			for(int i=0;i<links.length;i++)
			{
				if(links[i] instanceof BBacnetLink)
				{
					if(((BBacnetLink)links[i]).getLinkStatus() ==0)
					{
						if(((BBacnetLink)links[i]).getBindType() ==1)
						{
							this.setDeviceStatus(2);
							droppedLinkFound = true;
							break;
						}
					}
					else
					{
						if(((BBacnetLink)links[i]).getBindType() ==1)
						{
							this.setDeviceStatus(1);
						}
					}
				}
			}
			// Knobs are only checked when no dropped poll link was found, and a dropped push link
			// returns at once with status 2.
			if(!droppedLinkFound)
			{
				final BBacnetNetMgmt linkMgr= LinkUtil.getLinkManager(this);
				for(int i=0;i<knobs.length;i++)
				{
					final BBacnetLink ll = LinkUtil.getLinkForKnob(knobs[i], linkMgr);
					if(ll!=null)
					{
						if(ll.getLinkStatus()==0)
						{
							if(ll.getBindType()==0)
							{
								this.setDeviceStatus(2);
								return;
							}
						}
						else
						{
							if(ll.getBindType()==0)
							{
								this.setDeviceStatus(1);
							}
						}
					}
				}

			}
		}
		catch(RuntimeException e)
		{
		}
	}

	/**
	 * Reads a file object with id, size, start and count taken from the request slots; a BACnet
	 * failure becomes a Cannot read file error.
	 */
	public BBlob doReadFileData(BComponent objectMethod)
	{
		try
		{
			return BBlob.make(BBacnetFileUtil.readFileData(this, (BBacnetObjectIdentifier)
					(objectMethod.get("objectID")), ((BInteger) objectMethod.get("fileSize")).getInt(),
							(((BInteger) objectMethod.get("fileStartPosition")).getInt()), ((BInteger) objectMethod.get
									("requestedOctetCount")).getInt()));

		}
		catch (BacnetException e)
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool","Cannot read file");
		}
	}

	/**
	 * Null clears the tool version, as endSpyderDownload does.
	 */
	public void setToolVersion(final BString tBuildVersion) 
	{
		this.bsToolVersion = tBuildVersion;
	}

	/**
	 * Uses the units facet's name, translated through the lexicon for xl10_ai points; points
	 * without units ask the point for its unitless name in the given mode.
	 */
	public String getUnitDataTypeNameOfPoint(final BInputPoint point, final  BPiranhaModeEnum blockMode) {
		String dataType = null;
		BObject obj = null;
		obj = point.getFacets().getFacet("units");
		dataType = null;
		if (obj != null) 
		{
			dataType = ((BUnit)obj).getUnitName();
			if(BXL10NextGenPointType.xl10_ai == point.getPointType())
			{
				dataType = BUtilityClass.lx.getText(dataType);
			}

		}
		else {
			dataType = point.getUnitLessName(blockMode);
		}
		return dataType;
	}

	/**
	 * The MAC address text is used as the controller id, and started() caches it for change
	 * detection.
	 */
	public String getControllerID() 
	{
		return this.getAddress().getMacAddress().toString();
	}
	
	/**
	 * Always true, and getPossibleModels always returns an empty list.
	 */
	public boolean brandModelExists(ISpyderLicense spyder) 
	{
		return true;
	}
	
	/**
	 * A new empty list on each call.
	 */
	public List getPossibleModels(ISpyderDevice spyder) 
	{
		return new ArrayList();
	}
	/**
	 * @return the deviceFileWriter
	 */
	public IDeviceFileWriter getDeviceFileWriter() {
		return deviceFileWriter;
	}

	/**
	 * @param deviceFileWriter the deviceFileWriter to set
	 */
	public void setDeviceFileWriter(IDeviceFileWriter deviceFileWriter) {
		this.deviceFileWriter = deviceFileWriter;
	}

	/**
	 * Does nothing when the zone is DEFAULT. With the flag set it writes the zone's offset to
	 * property 119 in minutes with the sign reversed: UTC+5:30 is 330 minutes and is written as
	 * -330. It then sends a UTC time synchronization unless a DownloadUpload marker is present; a
	 * BACnet failure there throws.
	 */
	public void doTimeSync(final BBoolean isTimeSyncNeededOnController) throws LocalizableRuntimeException{
		
		BUtilityClass.LOG.trace("@ Timezone in DB device:: "+ getTimeZone());
		if( BTimeZone.DEFAULT.equivalent( getTimeZone() ) ) {
			
			BUtilityClass.LOG.trace("@ - Time zone is NOT selected and hence time sync is NOT done.");
			return;
		}
		
		int bacnetUTCOffset = -1;
		
		// With the flag false only the time synchronization below is sent.
		if( isTimeSyncNeededOnController.getBoolean() ) {
			
			final int offset = getTimeZone().getUtcOffset();
			final int offsetInMinutes = offset / ( 60 * 1000 );
			/*The offset written to the controller is in minutes with the sign reversed.*/
			
			bacnetUTCOffset = -1 * offsetInMinutes;
			
			// The device object id supplies the instance addressed by the write.
			final int deviceInstanceNum = getConfig().getDeviceObject().getObjectId().getId();
			
			final BInteger objectType = BInteger.make( 8 );
			final BInteger objectIdentifer = BInteger.make( deviceInstanceNum );
			final BInteger propertyIdentifer = BInteger.make( 119 );
			final BInteger dataType = BInteger.make( 7 );
			final BInteger propertyValue = BInteger.make( bacnetUTCOffset );
			
			final BComponent comp = new BComponent();
			comp.add( "objectType", objectType );
			comp.add( "objectIdentifier", objectIdentifer );
			comp.add( "propertyIdentifer" , propertyIdentifer );
			comp.add( "dataType", dataType );
			comp.add( "propertyValue", propertyValue );
			
			setNetworkObj( comp );
			
			BUtilityClass.LOG.trace("@ UTC Offset set to the controller is : "+ bacnetUTCOffset);
		}
		
		try{
			
			// During a download or upload the synchronization is skipped and only traced.
			if( null == get( "DownloadUpload" ) ) {
				
				final BBacnetRecipient brp = new BBacnetRecipient( this.getAddress() );
				client().utcTimeSynch( brp );
				
				BUtilityClass.LOG.trace("@ UTC time sync is performed in device");
			}else {
				
				BUtilityClass.LOG.trace("@ UTC time sync is NOT done");
			}
		}
		catch( final BacnetException e) {
			
			final String msg = new StringBuffer()
	    	  .append("Not able to set the time to the device '")
	    	  .append(getName())
	    	  .append('\'')
	    	  .toString();
			// The extra keys give the localizable text that callers can show.
			throw new LocalizableRuntimeException("honeywellSLATEtool", msg, new String[]{"DeviceFaultError","bacnet.device.time.set.failed"});
		}
		
	}
	
	/**
     * Returns true only if the root macro item of the given macro lies directly
     * in a BBacnetSpyder device for which a network can be found; otherwise
     * false is returned.
     */
    public static boolean networkExists(final BIMacro sourceComp)
    {
        boolean b = false;

        try
        {
            // Any exception, for example a source without a root macro item, leaves the answer
            // false.
            final BComponent src = (BComponent)BUtilityClass.getRootMacroItem(sourceComp);
            final BComplex cParent = src.getParent();

            if((null != cParent)  && (cParent instanceof BBacnetSpyder))
            {
                if(null != LinkUtil.getNetworkForDevice((BBacnetDevice)cParent))
                {
                    b = true;
                }

            }
        } 
        catch(final Exception e)
        {
            e.printStackTrace();
        }

        return b;
    }
   
    /**
     * With the flag set it reads priority array index 8 of every analog output and then every
     * binary output, answering true at the first value that decodes. Read failures are skipped,
     * and without the flag the answer is always false.
     */
    public boolean isDeviceInManualMode( final boolean isActionOnManualOverrideViewUsed ) {
        
        /* The check is only done when the flag is set; otherwise the
         * device is not treated as being in manual mode. */
        
    	if( isActionOnManualOverrideViewUsed ) {
    		
    		final BTerminalDetails terminalDetails = getTerminalDetails();
    		
    		BUtilityClass.customLease( terminalDetails, 2 );
    		
	    	BStruct[] moTerminals = terminalDetails.getModulatingOutputs();
	    	BStruct[] boTerminals = null;
	    	
	    	BValue workStatus = null;
	    	
	    	// Analog outputs are decoded with dataType 5, a float, so a null at index 8 fails to
	    	// decode and is skipped.
	    	for (int i = 0; i < moTerminals.length; i++)
	    	{
	    		try
	    		{
	    		workStatus = getNetworkObjectValue( moTerminals[i], 1, 5);
		    		if( null != workStatus){
		    			
		    			return true;
		    		}
	    		}
	    		catch(Exception e )
	    		{
	    			/*this may be thrown when the controller is not present.
	    			 */
	    			continue;
	    		}
	    	}
	    	
	    	// Binary outputs use dataType 4, an enumeration.
	    	boTerminals = terminalDetails.getBinaryOutputs();
	    	for (int i = 0; i < boTerminals.length; i++)
	    	{
	    		try
	    		{
		    		workStatus = getNetworkObjectValue( boTerminals[ i ], 4, 4);
		    		if( null != workStatus){
		    			
		    			return true;
		    		}
	    		}
	    		catch(Exception e )
	    		{
	    			/*this may be thrown when the controller is not present.
	    			 */
	    			continue;
	    		}
	    	}
    	}

    	return false;
    }
    
    /**
     * Builds a read of property 87 at array index 8 for the terminal's object id; types other than
     * 1 and 4 leave instance 0.
     */
    private final BValue getNetworkObjectValue(final BStruct socketInfo, final int bObjectTypeBind, final  int bRootPropDateType ) {

    	final BComponent networkObj1 = new BComponent();

    	int objectInstance = 0;

    	switch(bObjectTypeBind){

    	case  1:

    		objectInstance = ((BBacnetMOTerminal)(Object)socketInfo).getObjectId();

    		break;

    	case  4:

    		objectInstance = ((BBacnetBOTerminal)(Object)socketInfo).getObjectId();

    		break;

    	}

    	BInteger objectTypeObj = BInteger.make(bObjectTypeBind);

    	BInteger objectIdentifierObj = BInteger.make(objectInstance);

    	BInteger propertyIdentifierObj = BInteger.make(87);

    	BInteger dataTypeObj = BInteger.make( bRootPropDateType );

    	// unitsObj holds the array index 8 that goes into propertyArrayIndex.
    	BInteger unitsObj = BInteger.make( 8 );		

    	networkObj1.add("objectType", objectTypeObj);

    	networkObj1.add("objectIdentifier", objectIdentifierObj);

    	networkObj1.add("propertyIdentifer", propertyIdentifierObj);

    	networkObj1.add("dataType", dataTypeObj);

    	networkObj1.add("propertyArrayIndex", unitsObj);

    	final BValue resultout = getNetworkObject(networkObj1);

    	return resultout;
    }
    
    /**
     * Adds an entry named alarmName_PriorityalarmIndex holding the descriptor's alarm id to an
     * AlarmMap child created on first use, skipping id 255; for example AV_3 and 2 give
     * AV_3_Priority2. The vector must be a BBacnetNvConfigurationDescriptor, and any failure is
     * traced and printed.
     */
    public static void createAlarmMap(final BVector vector, final ISpyderUpload spd, final String alarmName, final int alarmIndex) {
    	
    	/*The following code is for Alarm Map creation...*/
		
		try {
			int alarm = -1;
			alarm = (int)((BBacnetNvConfigurationDescriptor)vector).getAlarmID();

			
			// Alarm id 255 adds no entry.
			if(255 == alarm) {
				return;
			}
			
			final String alarmMapStr = "AlarmMap";
			// The map is reused when present, so entries from earlier calls stay.
			BComponent alarmMapTmp = (BComponent)((BComponent)spd).get(alarmMapStr);
			
			if(null == alarmMapTmp) {
				
				alarmMapTmp = new BComponent();
			}	

			final BStatusNumeric alarmObj = new BStatusNumeric(alarm , BStatus.DEFAULT );
			
			// enableDisableAlarms later reads these names back with getPropertyIdentifier and
			// getPropertyIndex.
			final StringBuffer propName = new StringBuffer();
			propName.append(alarmName);
			propName.append("_Priority");
			propName.append(alarmIndex);
			
			alarmMapTmp.add(propName.toString() , alarmObj );
			// A newly created map is added with flags 4; an existing one is set back into its own
			// slot.
			if(((BComponent)spd).get(alarmMapStr) == null) {
				((BComponent)spd).add(alarmMapStr, alarmMapTmp, 4, null );
			}
			else {
				((BComponent)spd).set( alarmMapStr, alarmMapTmp);
			}
		}
		catch(final Exception e) {
			
			BUtilityClass.LOG.trace("Exception occured while creating alarm map");
			e.printStackTrace();
		}
    }
    
    /**
     * A new single-entry array on each call.
     */
    public String[] getFeatureToCheck() 
    {
    	final String[] featureForManagedVersion = {"spyderBacnetProgrammable"};
    	
    	return featureForManagedVersion;
    }
    
    /**
     * Both lists are only held in memory and start as null.
     */
    public BComponent[] getListOfAllComponents() {
        return objAllComponentList;
    }

    public void setListOfAllComponents(final BComponent[] listOfAllComponents) 
    {
        this.objAllComponentList = listOfAllComponents;
        
    }

    public BComponent[] getListOfAllInputPoints() {
        return objAllInputPointList;
    }

    public void setListOfAllInputPoints(final BComponent[] listOfAllInputPoints) 
    {
        this.objAllInputPointList = listOfAllInputPoints;
        
    }
	
	
	public void initializeDevice()
	{
	}
	
	
	/**
	 * Outside startup, finds the link of the new knob and updates the reference flags. Unless
	 * status is 3 or 4, a push link (bind type 0) sets 2 when its link status is 0 and 1 plus a
	 * full recheck when it is 1. Runtime errors are ignored.
	 */
	public void knobAdded(final Knob knob, final Context cx) {
    	super.knobAdded(knob, cx);
		if(!BDeviceUtil.isStationStartup())
		{
			final BBacnetNetMgmt linkMgr= LinkUtil.getLinkManager(this);
			try
			{				
				// Leases this device before looking up the link of the knob.
				BUtilityClass.customLease(this, 0);	    		
				final BBacnetLink ll1 = LinkUtil.getLinkForKnob(knob, linkMgr);
				if(ll1!=null)
				{
					setObjRefFlag(ll1,true);
				}
				// The reference flags are set even for statuses 3 and 4; only the device status is
				// held.
				if(getDeviceStatus()!=4 &&getDeviceStatus()!=3)
				{
					
					if(ll1!=null)
					{
						if(ll1.getLinkStatus()==0)
						{
							if(ll1.getBindType()==0)
							{
								setDeviceStatus(2);
							}
						}
						else if (ll1.getLinkStatus() == 1)
						{
							if(ll1.getBindType()==0)
							{
								setDeviceStatus(1);
								checkAndSetDeviceStatus();
							}
						}
					}
				}
				
			}
			catch(RuntimeException re)
			{
			}
		}
	}

	/**
	 * Clears the reference flags of the knob's link. A bound push link goes to the obsolete list
	 * and sets status 2 unless 3 or 4; any other link recomputes the status. Then the object slot
	 * on the target device is removed when nothing else uses it.
	 */
	public void knobRemoved(final Knob knob, final Context cx) {
    	super.knobRemoved(knob, cx);		
		final BBacnetNetMgmt linkMgr= LinkUtil.getLinkManager(this);
		final String sloatName = knob.getTargetSlotName();
		try{
			BUtilityClass.customLease(this, 0);
			
			final BComponent trgDetails = LinkUtil.getKnobsLinkRelatedInformation(knob,linkMgr);
			
			final BBacnetLink ll = LinkUtil.getLinkForKnob(knob,linkMgr);
			if(ll!=null)
			{
				setObjRefFlag (ll,false);
				// Link status 1 is bound; only bound push links are kept as obsolete.
				if(ll.getLinkStatus()==1)
				{
					if(ll.getBindType()==0)
					{
						LinkUtil.addLinkToObsoleteLinkList(ll, this);
						if(this.getDeviceStatus()!=4 && this.getDeviceStatus()!=3)
						{
							setDeviceStatus(2);
						}
					}
				}
				else 
				{
					checkAndSetDeviceStatus();
				}
			
			// The target device comes from the trg_device ord of the link details.
			if (trgDetails != null) {
				removeThridPartyDeviceObjRef ((BBacnetDevice)((BOrd)trgDetails.get("trg_device")).resolve(this.getComponentSpace()).get(),sloatName,true);
			}
			}	
			
		}
		catch(RuntimeException re){
		}
	}
	

	/**
	 * This method is used to remove the Third party device object, before removing 
	 * confirm about the device instance and its slot name. The slot is removed
	 * from the device only if the device is not bindable and the slot has no
	 * further links or knobs.
	 * @param loc_InstanceMacro
	 * @param property
	 * @param isLost
	 */
	public void removeThridPartyDeviceObjRef(final BComponent loc_InstanceMacro, final String property, final boolean isLost)
	{
		// Null arguments are ignored; runtime errors during removal are swallowed.
		if(loc_InstanceMacro == null || property == null)
			return;
			
		try
		{
			// Bindable devices keep their slots; only other devices lose an unused object slot.
			if (!LinkUtil.isBindableDevice(loc_InstanceMacro))
			{
				if (!isSlotHasMoreLinksOrKnobs((BBacnetDevice)loc_InstanceMacro, property, isLost))
				{
					loc_InstanceMacro.remove(property);
				}
			}
		}
		catch(RuntimeException re){
		}
	}

	/**
	 * With isLinkOwner true the link being removed is still counted on the slot, so one link is
	 * allowed: one link and no knobs gives false when true and true when false. A missing slot or
	 * a runtime error answers true, which keeps the slot.
	 */
	public boolean isSlotHasMoreLinksOrKnobs(final BBacnetDevice device, final String slotName, final boolean isLinkOwner) {

		try
		{
			if(device==null || slotName==null){
				return false;
			}
			
			device.loadSlots();
			final Slot deviceSlot = device.getSlot(slotName);

			// A missing slot answers true so the caller removes nothing.
			if(deviceSlot == null)
				return true;

			final BLink[] devLinks = device.getLinks(deviceSlot);
			final Knob[] devKnobs = device.getKnobs(deviceSlot);

			// The allowance is one link when the caller owns a link on the slot, otherwise none.
			int linkLength = 0;
			if(isLinkOwner)
				linkLength = 1;

			if(devLinks.length > linkLength || devKnobs.length > 0)
				return true;

			return false;
		}
		catch(final RuntimeException e)
		{
			return true;
		}
	}

	
	/**
	 * Updates the device status when a BacnetLink property is added to the device.
	 * */
	public void added(final Property p, final Context context) {
		// Acts only on added BacnetLink properties: sets the reference flags and, unless status is
		// 3 or 4, sets 2 for a poll link with link status 0, or 1 plus a recheck for a bound one.
		super.added(p, context);
		try
		{
			// Matches the type name ignoring case rather than the Java class.
			if(p.getType().getTypeName().compareToIgnoreCase("BacnetLink")==0)
			{
				final BBacnetLink ll= (BBacnetLink)this.get(p);
				setObjRefFlag(ll,true);
				if(getDeviceStatus()!=4 && getDeviceStatus()!=3)
				{
					
					if(ll.getLinkStatus()==0)
					{
						if(ll.getBindType()==1)							
						{
							setDeviceStatus(2);
						}
					}
					else if(ll.getLinkStatus()==1)
					{
						if(ll.getBindType()==1)
						{
							setDeviceStatus(1);
							checkAndSetDeviceStatus();
						}
					}
				}
			}
		}
		catch(final Exception e){
		}
	}

       /**
        * Method to inform if a BACnet schedule export is present on the device.
        * @return true if at least one schedule export exists
        */
       public boolean validateScheduleObject() {
              // Leases the schedules container so its children are loaded before counting exports.
              BUtilityClass.customLease(getSchedules());
              if(getSchedules().getChildren(BBacnetScheduleExport.class).length > 0) {
                     return true;
              }
              return false;
       }
      
       /**
        * Always false, so callers never take the backup-with-flags path.
        */
       public boolean checkForFlagsAndBackupBindings()
       {
              return false;
       }

       /**
        * Private class for holding content of temporary binding information
        *
        */
       private class TempBindingInfo {
              /**
               * noName is the slot name used when the link is rebuilt and iBindType the bind type
               * passed to addLinkAndActivate; -1 only before the constructor assigns it.
               */
              String noName;
              int iBindType = -1;

              /**
               * Constructor for class
               */
              public TempBindingInfo(String noName,int iBindType) {
                     this.noName = noName;
                     this.iBindType = iBindType;
              }
       }
       /**
        * Used for making removed links obsolete and for cleaning up reference flags
        * and third party object references.
        */
       public void removed(final Property prop, final BValue value,final Context context) {
              // For a removed BacnetLink: clears the reference flags, moves a bound poll link to
              // the obsolete list and sets status 2 unless 3 or 4, or recomputes the status
              // otherwise, then removes the source device's object slot when nothing else uses it.
              super.removed(prop, value, context);
              try {
                     BValue bval = null;
                     // Other removed values are ignored after the superclass handling.
                     if (value != null && value.getType().getTypeName().equalsIgnoreCase("BacnetLink")) {
                            BBacnetNetMgmt mgmtComp = LinkUtil.getLinkManager(this);
                            BBacnetLink deletedLink = (BBacnetLink)value;
                               setObjRefFlag(deletedLink, false);
                            
                            String srcSlotName = deletedLink.getSourceSlotName();
                            BComponent srcComp = LinkUtil.getLinkRelatedInformation(deletedLink, mgmtComp,this);
                            int linkStatus = deletedLink.getLinkStatus();

                            // Link status 1 is bound; an unbound removed link just recomputes the
                            // status.
                            if (linkStatus == 1) {
                                   if ((deletedLink.getBindType() == 1)) {
                                          LinkUtil.addLinkToObsoleteLinkList(deletedLink,this);
                                          if( ((getDeviceStatus()) != 4) && ((getDeviceStatus()) != 3) )
                                          {
                                                 setDeviceStatus(2);    
                                          }
                                   }
                            } else {
                                   checkAndSetDeviceStatus();
                            }

                            // The source device comes from the src_device ord of the link details.
                            if(srcComp != null) {
                                   removeThridPartyDeviceObjRef((BBacnetDevice)((BOrd)srcComp.get("src_device")).resolve(this.getComponentSpace()).get(),srcSlotName,false);
                            }
                                   }
                            }
                            catch (Exception e) {
                            }
              }

       /**
        * Used for setting source and target 'reference' flags correctly,
        * i.e. source should have reference flag set if it has more than one
        * link and target should have reference flag set if it has more than one
        * link and/or any knob.
        * 
        */
       private void setObjRefFlag(BBacnetLink objLink, boolean deleteOperation) {
              // Activates an inactive link before reading its ends, ignoring activation errors,
              // then updates the target before the source.
              if (objLink == null) {
                     return;
              }
              try {
                     if(!objLink.isActive()) {
                            objLink.activate();
                     }
              } catch (RuntimeException rte) {
              }
              
              // deleteOperation true asks both helpers to drop the reference marking.
              setTrgRefFlag(objLink, deleteOperation);
              setSrcRefFlag(objLink, deleteOperation);
       }
      
       /**
        * Used to set target reference flag of a link. (Only target function of
        * <code>setObjRefFlag</code> method used for making it more readable.
        * 
        * @param objLink
        */
       private void setTrgRefFlag(BBacnetLink objLink, boolean deleteOperation) {
              // A null target component falls back to this device. For a target that is not a
              // bindable device, the link itself is counted and knobs on the slot are noted. When
              // adding with at most that one link and no knobs, a reference not of type 2 gets
              // flags 1026; otherwise the slot gets 1024.
              try {
                     BComponent trgC = objLink.getTargetComponent();
                     if(trgC==null) trgC = this;
                     Slot targetSlot = null;
                     if(trgC!=null) targetSlot = trgC.getSlot( objLink.getTargetSlotName() );
                     trgC.loadSlots(); 
                     int propCountWithLinks = 0;
                     boolean knobPresent = false;
                     // Bindable targets count nothing, so any link on their slot makes the else
                     // branch apply.
                     if (!LinkUtil.isBindableDevice(trgC)) {
                            propCountWithLinks++;
                            if (trgC.getKnobs(targetSlot).length > 0) {
                                   knobPresent = true;
                            }
                     }

                     // A slot that cannot be found is left without flag changes.
                     if(targetSlot == null) return;
                     // A type 2 object reference keeps its flags in this branch.
                     if (!deleteOperation && (propCountWithLinks >= trgC.getLinks(targetSlot).length) && !knobPresent) {
                            if (trgC instanceof BBacnetObjReference) {
                                   if(((BBacnetObjReference)trgC).getObjType() != 2) {
                                          trgC.setFlags(trgC.getSlot(objLink.getTargetSlotName()), 1026);
                                   }
                            }
                     } else {
                            trgC.setFlags(trgC.getSlot(objLink.getTargetSlotName()), 1024);
                     }
              } catch (RuntimeException rte) {
                     BUtilityClass.LOG.trace("Error: While setting target reference flag...");
              }

       }
      
       /**
        * Used to set source reference flag of a link. (Only source function of
        * <code>setObjRefFlag</code> method used for making it more readable.
        * 
        * @param objLink
        */
       private void setSrcRefFlag(BBacnetLink objLink, boolean deleteOperation) {
              // For a source that is not a bindable device, keeps its current flags and checks for
              // links on the slot. When adding with no knobs and no links, bit 2 is added to the
              // kept flags, or set alone for a bindable source; otherwise bit 2 is cleared from
              // the kept flags if set, or the flags become 0 for a bindable source.
              try {
                     if(objLink.getSourceOrd() != BOrd.NULL) {
                            BComponent srcC = (BComponent)objLink.getSourceOrd().resolve(this.getComponentSpace()).get();
                            Slot sourceSlot = null;
                            if(srcC != null) sourceSlot = srcC.getSlot(objLink.getSourceSlotName());
                            srcC.loadSlots();
                            int flags = 0;
                            boolean linksPresent = false;

                            // isDevice is true for sources that are not bindable devices, so their
                            // other flag bits are preserved.
                            boolean isDevice = !LinkUtil.isBindableDevice(srcC);
          
                            if (isDevice) {
                                   flags = srcC.getFlags(srcC.getSlot(objLink.getSourceSlotName()));

                                   if(srcC.getLinks(sourceSlot).length > 0) {
                                          linksPresent = true;
                                   }
                            }

                            if(sourceSlot != null)
                            {
                                   // Bit 2 is the transient bit tested below with
                                   // Flags.isTransient.
                                   if ((srcC.getKnobs(sourceSlot).length == 0) && !deleteOperation && !linksPresent) {
                                          if (isDevice) {
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()),(flags | 2 ));
                                          } else {
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()), 2);
                                          }
                                   } else {
                                          // XOR only runs when the transient bit is set, so it
                                          // always clears it.
                                          if (isDevice) {
                                                 if(Flags.isTransient(srcC,srcC.getSlot(objLink.getSourceSlotName()))) {
                                                        flags ^= 2;
                                                 }
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()),flags);
                                          } else {
                                                 srcC.setFlags(srcC.getSlot(objLink.getSourceSlotName()), 0);
                                          }
                                   }
                            }
                     }
              } catch (RuntimeException rte) {
                     BUtilityClass.LOG.trace("Error: While resetting source reference flag...");
              }
       }

       /**
        * Method to save the Binding information in temporary component. This information will help in restoring bindings.
        * After restoring binding information the temporary component as well as the information will be deleted.
        */
       public void backupBindings() {
              // Runs only when no backup is pending. For type 1 object references it records each
              // knob's target ord, slot name and bind type and removes that link from its
              // component; for type 0 it records this device's own links on the slot and removes
              // them. Failures are traced and leave a partial backup.
              try {
                     // Either field being null starts a fresh backup that replaces both.
                     if(objBindings == null || mapDeviceNV == null) {
                            BUtilityClass.customLease(this, 1);

                            BBacnetObjReference objObjRefs[] = (BBacnetObjReference[]) getChildren(BBacnetObjReference.class);
                            Knob knob[];
                            int iLink = -1;
                            String slotName;
                            BComponent objBindingComponent;
                            objBindings = new BComponent();
                            mapDeviceNV = new HashMap();
                            String deviceName = this.getName();
                            for(int i=0;i<objObjRefs.length;i++) {
                                   if(objObjRefs[i] != null) {
                                          slotName = objObjRefs[i].getName();
                                          Slot objSlot = (Slot)getSlot(slotName);
                                          // Type 1 references are sources whose outgoing links
                                          // appear as knobs on this device.
                                          if(objObjRefs[i].getObjType() == 1) {
                                                 knob = this.getKnobs(objSlot);
                                                 objBindingComponent = new BComponent();
                                                 Map mapLinkInfo = new HashMap();
                                                 for(int j=0;j<knob.length;j++) {
                                                        BLink objLink = knob[j].getLink();
                                                        BComponent objSrcComp = (BComponent)knob[j].getTargetOrd().resolve(this.getComponentSpace()).get();
                                                        BOrd objSrcOrd = knob[j].getTargetOrd();
                                                        String srcSlotName = knob[j].getTargetSlotName();
                                                        int iBindType = ((BBacnetLink)objLink).getBindType();
                                                        Vector temp = (Vector)mapLinkInfo.get(objSrcOrd.toString());
                                                        if(temp == null) {
                                                               temp = new Vector();
                                                        }
                                                        temp.add(new TempBindingInfo(srcSlotName,iBindType));

                                                        mapLinkInfo.put(objSrcOrd.toString(),temp);
                                                        // From here on the link exists only in mapDeviceNV
                                                        // until restoreBindings rebuilds it.
                                                        objSrcComp.remove(objLink.getName());
                                                 }
                                                 // objBindingComponent is added empty; the link
                                                 // details live only in mapDeviceNV.
                                                 objBindings.add(slotName,objBindingComponent);
                                                 mapDeviceNV.put(deviceName+':'+slotName, mapLinkInfo);
                                          } else if(0 == objObjRefs[i].getObjType()) {
                                                 BLink[] links = this.getLinks(objSlot);
                                                 objBindingComponent = new BComponent();
                                                 Map mapLinkInfo = new HashMap();
                                                 for(int j=0;j<links.length;j++) {
                                                        BComponent objSrcComp = links[j].getTargetComponent();
                                                        BOrd objSrcOrd = links[j].getSourceOrd();
                                                        String srcSlotName = links[j].getSourceSlotName();
                                                        int iBindType = ((BBacnetLink)links[j]).getBindType();
                                                        Vector temp = (Vector)mapLinkInfo.get(objSrcOrd.toString());
                                                        if(temp == null) {
                                                               temp = new Vector();
                                                        }
                                                        temp.add(new TempBindingInfo(srcSlotName,iBindType));
                                                        mapLinkInfo.put(objSrcOrd.toString(),temp);
                                                        // Removes the link from the component that holds it,
                                                        // which getTargetComponent returns for this device's
                                                        // own links.
                                                        objSrcComp.remove(links[j].getName());
                                                 }
                                                 objBindings.add(slotName,objBindingComponent);
                                                 mapDeviceNV.put(deviceName+':'+slotName, mapLinkInfo);
                                          }
                                   }
                            }
                     }
              } catch (Exception e) {
                     BUtilityClass.LOG.trace("Problem while backing up binding information. Binding information may not be restored properly after upload");
              }
       }
      
       /**
        * Method to restore the binding information saved by backupBindings
        */
       public void restoreBindings() {
              // Walks the same object references: for type 0 it rebuilds links from each recorded
              // source into this device's slot, for type 1 links from this device's slot into the
              // recorded component. Each link that checkLink accepts is added and activated with
              // its saved bind type; others are dropped.
              try {
                     BBacnetObjReference objObjRefs[] = (BBacnetObjReference[]) getChildren(BBacnetObjReference.class);
                     int iLink = -1;
                     String slotName;
                     String deviceName = this.getName();
                     BBacnetBindingUtil objBindingUtil = new BBacnetBindingUtil();
                     for(int i=0;i<objObjRefs.length;i++) {
                           if(objObjRefs[i] != null) {
                               slotName = objObjRefs[i].getName();               
                               // Types other than 0 and 1 have no backup and are skipped.
                               if(objObjRefs[i].getObjType() == 0) {
                                 Map mapLinkInfo = (Map)mapDeviceNV.get(deviceName+':'+slotName);
                                 if(mapLinkInfo != null && mapLinkInfo.size() > 0) {
                                     Iterator itrLinkInfo = mapLinkInfo.keySet().iterator();
                                     Iterator itrValueInfo = mapLinkInfo.values().iterator();
                                     // The key and value iterators walk the same HashMap in the
                                     // same order, so each key lines up with its value.
                                     while(itrLinkInfo.hasNext()) {
                                         String key = (String)itrLinkInfo.next();
                                         Vector temp = (Vector)itrValueInfo.next();
                                         for(int j=0;j<temp.size();j++) {
                                             TempBindingInfo objTemp = (TempBindingInfo)temp.get(j);
                                             String srcNoName = objTemp.noName;
                                             int iBindType = objTemp.iBindType;
                                             BComponent src = (BComponent) BOrd.make(key).resolve(this.getComponentSpace()).get();
                                             Slot srcSlot = (Slot) src.getSlot(srcNoName);
                                             Slot trgSlot = (Slot) this.getSlot(slotName);
                                             // Uses this device's own checkLink and makeLink, so
                                             // doCheckLink decides whether the restored link is
                                             // allowed.
                                             if (checkLink(src, srcSlot, trgSlot, null).isValid()) {
                                                 BLink objTempLink = makeLink(src, srcSlot, trgSlot, null);
                                                 objBindingUtil.addLinkAndActivate(this, (BBacnetLink)objTempLink, iBindType);
                                             }
                                         }
                                     }
                                 }
                              } else if(1 == objObjRefs[i].getObjType()) {
                                 // Type 1 references restore links owned by the source component.
                                 Map mapLinkInfo = (Map)mapDeviceNV.get(deviceName+':'+slotName);
                                 if(mapLinkInfo != null && mapLinkInfo.size() > 0) {
                                     Iterator itrLinkInfo = mapLinkInfo.keySet().iterator();
                                     Iterator itrValueInfo = mapLinkInfo.values().iterator();
                                     while(itrLinkInfo.hasNext()) {
                                         String key = (String)itrLinkInfo.next();
                                         Vector temp = (Vector)itrValueInfo.next();
                                         for(int j=0;j<temp.size();j++) {
                                             TempBindingInfo objTemp = (TempBindingInfo)temp.get(j);
                                             String srcNoName = objTemp.noName;
                                             int iBindType = objTemp.iBindType;
                                             BComponent src = (BComponent) BOrd.make(key).resolve(this.getComponentSpace()).get();
                                             Slot srcSlot = (Slot) src.getSlot(srcNoName);
                                             Slot trgSlot = (Slot) this.getSlot(slotName);
                                             // The source component checks and makes the link,
                                             // with this device's slot as the link's source.
                                             if (src.checkLink(this, trgSlot, srcSlot, null).isValid()) {
                                                 BLink objTempLink = src.makeLink(this,trgSlot,srcSlot,null);
                                                 objBindingUtil.addLinkAndActivate(src, (BBacnetLink)objTempLink, iBindType);
                                             }
                                         }
                                     }
                                 }
                              }
                           }
                     }
              } catch (Exception e) {
                     BUtilityClass.LOG.trace("Problem while retoring binding information. Binding information might have been lost");
              } finally {
                     // Runs even when the try block throws, so the backup state is always cleared
                     // after a restore attempt. Fields that hold no backup are skipped.
                     if(objBindings != null) {
                            objBindings.removeAll();
                     }
                     objBindings = null;
                     if(mapDeviceNV != null) {
                            mapDeviceNV.clear();
                     }
                     mapDeviceNV = null;
              }
       }

       /**
        * Creates or updates the object references for the network objects of the control program
        * and removes object references that no longer map to a network object.
        */
       public void doGenerateNetworkObjects() {
              // Validates the instance numbers, then for each network object of the logic creates
              // object references or updates existing ones, and finally removes references whose
              // name maps to no network object. Invalid (1) or duplicate (2) instances throw
              // localized errors and other failures are swallowed; the logic is marked in use for
              // the duration.
              BBacnetBindingUtil spyderBindingUtil = getBindingUtil();
              BComponent compOrdinalObjs[] = null;
              BApplicationLogic appLogic = (BApplicationLogic) get("ControlProgram");
              try {
                     BBacnetObjReference objRef[] = (BBacnetObjReference[])getChildren(BBacnetObjReference.class);
                     if(appLogic != null) {
                            // Released in finally on every path.
                            appLogic.componentInUse();
                     }
                     String strValue = null;
                     int iInvalidInstanceId = LinkUtil.validateObjectInstanceNumbers(this);

                     // The codes travel as exception messages 2 and 1 to the catch block, which
                     // turns them into localized errors.
                     if(iInvalidInstanceId == 2){
                            strValue = Integer.toString(2);
                            throw new Exception(strValue);
                     } else if(iInvalidInstanceId == 1){
                            strValue = Integer.toString(1);
                            throw new Exception(strValue);
                     }

                     if(appLogic != null) {
                            // The second argument 1 selects which network objects are listed; the
                            // same call appears in restoreGeneratedObjReferences.
                            compOrdinalObjs = appLogic.getListOfNetworkObjects(null, 1);
                     }
                    
                     BSpyderOnlineUtil bSpyderOnlineUtil = new BSpyderOnlineUtil(this);
                     int bindState = -1;
                     // The map relates object references to SV indices and is passed to every
                     // populate and edit call below.
                     Map mapObjRef = bSpyderOnlineUtil.formObjRefToSvIndexMap();
                     if(compOrdinalObjs != null) {
                            BBACnetObjectManager objectManager = null;
                            for( int n = 0; n < compOrdinalObjs.length; n++ ) {
                                   BBacnetObjReference[] objArrayRefs = LinkUtil.isNwObjectFoundAsObjectRef((IBACnetNwObject)compOrdinalObjs[n], this);
                                   if(objArrayRefs != null) {
                                          // Outputs whose reference count is not 17 are populated
                                          // again; other objects, and outputs with exactly 17, are
                                          // edited one reference at a time.
                                          if( ( ( compOrdinalObjs[n] instanceof BNetworkAnalogOutput ) || ( compOrdinalObjs[n] instanceof BNetworkBinaryOutput ) ) &&
                                                  objArrayRefs.length != 17) {
                                              if(spyderBindingUtil != null) {
                                                     bSpyderOnlineUtil.populateObjectReferences((IBACnetNwObject)compOrdinalObjs[n], this, spyderBindingUtil, mapObjRef);
                                              }
                                          } else {
                                              for (int middlej = 0; middlej < objArrayRefs.length; middlej++) {
                                                     boolean bFlag = false;
                                                     BBacnetObjectIdentifier objIdentifier = BBacnetObjectIdentifier.make(((IBACnetNwObject)compOrdinalObjs[n]).getObjectType().getOrdinal(), ((IBACnetNwObject)compOrdinalObjs[n]).getObjectId());
                                                     int iNwObjID = objIdentifier.getId();
                                                    
                                                     // A reference whose object id differs from the
                                                     // network object's id gets the new id on the device
                                                     // first.
                                                     if(objArrayRefs[middlej].getObjectID() != iNwObjID) {
                                                            objectManager = (BBACnetObjectManager)BUtilityClass.getModelFactoryReference(appLogic.getControllerModel()).getNIManager();
                                                            objectManager.editObjectIDOfObjReferenceOnDevice((IBACnetNwObject)compOrdinalObjs[n], iNwObjID, this);
                                                     }
                                                     // Details are then updated for every reference,
                                                     // whether or not its id changed.
                                                     bSpyderOnlineUtil.handleEditNwObjDetails(compOrdinalObjs[n], objArrayRefs[middlej], mapObjRef);
                                              }
                                          }
                                   } else {
                                          if(spyderBindingUtil != null) {
                                                 bSpyderOnlineUtil.populateObjectReferences((IBACnetNwObject)compOrdinalObjs[n], this, spyderBindingUtil, mapObjRef);
                                          }
                                   }
                            }
                     }

                     // References removed here include those of network objects deleted from the
                     // logic.
                     if(objRef != null) {
                            for(int i=0;i<objRef.length;i++) {
                                   String objName = objRef[i].getObjName();
                                   if(LinkUtil.isObjectRefMappedToNetworkObject(objName, appLogic) == null) {
                                          spyderBindingUtil.removeObjReference(objRef[i]);
                                   }
                            }
                     }
                     // Clears the regeneration flag only when the whole pass got this far without
                     // an exception.
                     BUtilityClass.resetGenerateNetworkObjFlag(this);
              } catch (Exception exception) {
                     // Exceptions with other messages end here without being rethrown.
                     if(Integer.toString(2).equalsIgnoreCase(exception.getMessage())){
                            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), lx.getText("DataSharing.DuplicateInstanceNumber"));
                     } else if(Integer.toString(1).equalsIgnoreCase(exception.getMessage())) {
                            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), lx.getText("DataSharing.InvalidInstanceNmber"));
                     }
              } finally {
                     // Releases the logic even after an instance error.
                     if(appLogic != null) {
                            appLogic.componentNotInUse();
                     }
              }
       }

       /**
        * Compare Network Object name and platform object reference name on controller and
        * fetches latest object name and updates corresponding link. If certain network object
        * is deleted from controller and not exist then control will do nothing.
        */
       public void doFetchObjectNames() {
              
              // Requires objApplicationLogic for the model and the object lookup. Renames each
              // object reference whose network object now has another name, compared ignoring
              // case, and refreshes the link manager view once when any changed; runtime errors
              // are ignored.
              try {
                     final BBacnetObjReference[] arrTPrtyObjRef = (BBacnetObjReference[])getChildren(BBacnetObjReference.class);
                     BBACnetObjectManager objectManager = (BBACnetObjectManager)BUtilityClass.getModelFactoryReference(this.objApplicationLogic.getControllerModel()).getNIManager();
                     boolean iObjectRefNameChanged = false;
                     if(arrTPrtyObjRef != null) {
                            IBACnetNwObject nwObject = null;
                            for(int i = 0; i < arrTPrtyObjRef.length; i++) {
                                   nwObject = LinkUtil.getNwObjectForObjectReference(arrTPrtyObjRef[i].getObjectID(), this.objApplicationLogic);
                                   if(nwObject != null) {
                                          // The name stored in the reference is extracted from the
                                          // reference slot name before comparing.
                                          if(!nwObject.getObjectName().equalsIgnoreCase(LinkUtil.getNwObjectNameFromObjectRef(arrTPrtyObjRef[i].getName()))) {
                                                 objectManager.editObjectNameOfObjReferenceOnDevice(arrTPrtyObjRef[i].getName(), nwObject, this);
                                                 iObjectRefNameChanged = true;
                                          }
                                   }
                            }
                            // The view refresh happens once after all renames, not per reference.
                            if(iObjectRefNameChanged) {
                                   BBacnetNetMgmt mgmtComp = LinkUtil.getLinkManager(this);
                                   mgmtComp.updateUIWithObsoleteLinkAlso((BBacnetNetwork)mgmtComp.getParent());
                            }
                     }
              } catch (RuntimeException rte) {
              }
       }

    /**
     * Sets the model on the new logic; for a full upload it adds the logic as a transient
     * ControlProgram, subscribes it, reads the tool version, stamps it on the logic and backs up
     * bindings. In both cases fixed network objects are created and the NI folder's compile status
     * set to 3. All failures are swallowed.
     */
    public void loadNewModel(BIApplication BbacnetNaviApp,
                             BIApplication spyderNavApp,
                             ObjectSubscriber objSubscriber) {
        try {
            //load a new model
            String strModelType = BbacnetNaviApp.getControllerModel();
            spyderNavApp.setControllerModel(strModelType);

            //load Control Program container
            if (!getQuickUploadFlag()) {
                // The slot is transient, so this logic is not saved with the device.
                add("ControlProgram", (BValue) spyderNavApp, Flags.TRANSIENT, null);
                BApplicationLogic controlProgramLogic = (BApplicationLogic) get("ControlProgram");
                if (objSubscriber != null && controlProgramLogic != null) {
                    objSubscriber.subscribe(controlProgramLogic);
                }

                // Read the tool version
                readToolVersion(strModelType);

                BUtilityClass.updateVersionNumber((BComponent) spyderNavApp, getToolVersion());

                //Backing up the bindings
                backupBindings();
            }
            // Runs for quick uploads too, against the logic passed in rather than the
            // ControlProgram slot.
            spyderNavApp.getResourceManagerObject().getValidator().createFixedNetworkObjects(spyderNavApp, strModelType);
            ((BApplicationLogic) spyderNavApp).setCompileStatus(IBacnetConstants.NI_FOLDER_STR, 3);
        } catch (Exception e) {
            //Swallowing
        }
    }

    /**
     * Compares MAC, instance and network number with the cached values and updates them. A health
     * change on an up device with macInstanceChanged set recomputes its status. When an address
     * value changed on an unloaded device, status becomes 4 and, for a running device with a link
     * manager, bound push links here and bound poll links reached through knobs are removed and
     * passed to the manager's addNewLinks.
     */
    public void changed(Property property, Context context) {
        try {
            super.changed(property, context);
        } catch (Exception ex) {

        }
        BBacnetNetMgmt netMgr = null;
        BBacnetNetwork net = null;
        BLink[] links = null;
        Knob[] knobs = null;
        BComponent linkObj = null;

        int iDataSharingFlag = 0;

        // Runtime errors anywhere below are swallowed, so a property change never fails because of
        // this handling.
        try {
            // Is the MAC address changed?
            if (strMacAddressForDataSharing != "NULLMAC") {
                // The field starts as the same interned literal, so the reference test above is
                // false until started() stores a captured MAC string.
                if (!strMacAddressForDataSharing.equalsIgnoreCase(getAddress().getMacAddress().toString())) {
                    strMacAddressForDataSharing = getAddress().getMacAddress().toString();
                    iDataSharingFlag = 1;
                }
            }
            // Is the instance number changed?
            if (iInstanceNumberForDataSharing != 4194303) {
                // The cached value is refreshed at once, so each change is reported only once.
                if (iInstanceNumberForDataSharing != getConfig().getObjectId().getInstanceNumber()) {
                    iInstanceNumberForDataSharing = getConfig().getObjectId().getInstanceNumber();
                    iDataSharingFlag = 1;
                }
            }

            // Is the network number changed?
            if (iNWNumberForDataSharing != -1) {
                if (iNWNumberForDataSharing != getAddress().getNetworkNumber()) {
                    iNWNumberForDataSharing = getAddress().getNetworkNumber();
                    iDataSharingFlag = 1;
                }
            }
            // Only health changes end the MAC or instance changed state, and only while the device
            // is up.
            if (getMacInstanceChanged()) {
                if (property.getName().equals("health") && !isDown()) {
                    setMacInstanceChanged(false);
                    // Code 3 means commissioned, so status goes back to 1 and is refined by the
                    // link check; any other code sets 4.
                    if (isCommissioned().getInt() == 3) {
                        setDeviceStatus(1);
                        checkAndSetDeviceStatus();
                    } else {
                        setDeviceStatus(4);
                    }
                }
            }

            // Nothing below runs unless one of the three address values changed.
            if (iDataSharingFlag == 0) {
                return;
            }

            // Set MAC and/or Instance Changed
            if (getName() != null && !isLoaded()) {
                // A changed address marks the device until a later health change clears it.
                setMacInstanceChanged(true);
                setDeviceStatus(4);

                if (isRunning() && !isLoaded()) {
                    net = LinkUtil.getNetworkForDevice(this);
                    if (net != null) {
                        netMgr = (BBacnetNetMgmt) net.get("BacnetNetMgmt");
                    }
                }

                // The lease is taken before the running check, so it happens even when the method
                // returns next.
                BUtilityClass.customLease(this, 0);

                // A stopped device only gets the status change.
                if (!isRunning()) {
                    return;
                }
                if (netMgr == null) {
                    // there is no network object
                    return;
                }
                // check the links and knobs of this device
                links = getLinks();
                knobs = getKnobs();

                if (links != null) {
                    for (int j = 0; j < links.length; j++) {
                        if (links[j] instanceof BBacnetLink) {

                            // bound links only
                            if (((BBacnetLink) links[j]).getLinkStatus() == 1) {
                                // Just remove this link
                                if (((BBacnetLink) links[j]).getBindType() == 0) // Push
                                {
                                    // The link details are read before the link is removed, so
                                    // they still describe it.
                                    linkObj = LinkUtil.getLinkRelatedInformation((BBacnetLink) links[j], netMgr, this);
                                    remove(links[j]);
                                    if (netMgr != null)
                                        netMgr.addNewLinks(linkObj);

                                } else if (((BBacnetLink) links[j]).getBindType() == 1) //Poll
                                {
                                    // poll links are left in place
                                }

                            }
                        }
                    }
                }

                if (knobs != null) {

                    for (int k = 0; k < knobs.length; k++) {
                        linkObj = LinkUtil.getKnobsLinkRelatedInformation(knobs[k], netMgr);
                        BBacnetLink knoblinkerror = LinkUtil.getLinkForKnob(knobs[k], netMgr);
                        // The knob's target is resolved in the link manager's component space.
                        BBacnetDevice trgDev = (BBacnetDevice) knobs[k].getTargetOrd().resolve(netMgr.getComponentSpace()).get();

                        // For Knobs, bound poll links are removed
                        if (knoblinkerror.getLinkStatus() == 1) {
                            if (knoblinkerror.getBindType() == 0) {
                                // push links are left in place
                            }
                                else
                                if (knoblinkerror.getBindType() == 1) {
                                    // Bound poll links are removed from the target device that
                                    // owns them and passed to the manager.
                                    trgDev.remove(knoblinkerror);
                                    if (netMgr!= null)
                                        netMgr.addNewLinks(linkObj);

                                }
                        }
                    }
                }
            } // If device not loaded
        } catch (RuntimeException ex) {
        }
    }

    /**
     * Removes object references other than type 2 that have no links or knobs on their slot; any
     * exception is traced and ends the pass.
     */
    public void doClearSlots() {
        try {

            BLink[] links = null;
            Knob[] knobs = null;

            BBacnetObjReference[] refs = (BBacnetObjReference[]) getChildren(BBacnetObjReference.class);

            if (refs != null) {
                for (int i = 0; i < (refs.length); i++) {
                    Slot lSlot = getSlot(refs[i].getName());
                    if (lSlot != null) {
                        links = getLinks(lSlot);
                        knobs = getKnobs(lSlot);
                    }

                    // links and knobs keep the values of the previous reference when a slot lookup
                    // returns null.
                    if (refs[i].getObjType() != 2) {
                        if (links.length == 0 && knobs.length == 0) {
                            this.remove(refs[i]);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            BUtilityClass.LOG.trace("Exception during clearing slots : ", ex);
        }
    }// doClearSlots

    /**
     * Links between two object reference slots become BACnet links; all other links use the base
     * behaviour.
     */
    public BLink makeLink(BComponent src, Slot sourceSlot, Slot targetSlot, Context cx) {

        Type sourceType = sourceSlot.isProperty() ? sourceSlot.asProperty().getType() : null;
        Type targetType = targetSlot.isProperty() ? targetSlot.asProperty().getType() : null;

        // Both slots must be properties of the object reference type; action or topic slots have
        // no type here.
        if (sourceType != null && targetType != null && sourceType.is(BBacnetObjReference.TYPE) && targetType.is(BBacnetObjReference.TYPE)) {
            return makeBacnetLink(src, sourceSlot, targetSlot, cx);

        } else {
            return super.makeLink(src, sourceSlot, targetSlot, cx);
        }
    }


    /**
     * Creates the link from the source's handle ord and asks the binding util for the bind type.
     * 99 and -1 show the limit or the third-party error message and return null; otherwise the
     * bind type is stored on the link.
     */
    public BLink makeBacnetLink(BComponent src, Slot sourceSlot, Slot targetSlot, Context cx) {

        BOrd componentOrd = src.getHandleOrd();
        BBacnetLink link = new BBacnetLink(componentOrd,
                sourceSlot.getName(),
                targetSlot.getName(),
                true);

        // getting the object reference
        BBacnetObjReference targetReference = (BBacnetObjReference) get(targetSlot.getDefaultDisplayName(null));
        // Requires a BacnetBindingUtil child; started() adds it for devices in a station.
        int bindType = ((BBacnetBindingUtil) get("BacnetBindingUtil")).getBindType(src, this);

        if (99 == bindType) {
            BDialog.error(null, "Error", lx.getText("DataSharing.MaxPushPollReached"));
            return null;
        } else if (-1 == bindType) {
            BDialog.error(null, "Error", lx.getText("DataSharing.BothThirdParty"));
            return null;
        }

        // warning: a binding on the priority array (87) must not use the priority level driven by the logic
        if (!isRunning() && (targetReference.getPropID() == 87)) {
            BDialog.error(null, "Warning", "The priority level used for binding must not be the same level at which the logic is driving the input");
        }

        // Any bind type other than 99 and -1 is accepted and stored.
        link.setBindType(bindType);

        return link;
    }


    /**
     * Between two devices of this class both slots must be object references, the source of type 1
     * and the target of type 0 with compatible object types, and a link within one device is
     * refused. Into an object reference from any other component, only a type 0 target is valid;
     * everything else is refused.
     */
    protected LinkCheck doCheckLink(BComponent src, Slot sourceSlot, Slot targetSlot, Context cx) {

        Type sourceType = null;
        Type targetType = null;

        BComponent sourceObj = null;
        BComponent targetObj = null;

        if (sourceSlot.isProperty()) {
            sourceType = sourceSlot.asProperty().getType();
        }

        if (targetSlot.isProperty()) {
            targetType = targetSlot.asProperty().getType();
        }

        //gets target and source
        targetObj = (BComponent) get(targetSlot.getDefaultDisplayName(null));
        // The slot values are looked up by their default display names, which must equal the slot
        // names for this to find them.
        sourceObj = (BComponent) src.get(sourceSlot.getDefaultDisplayName(null));

        //Link between two Spyder devices
        if (src instanceof BBacnetSpyder && sourceType != null && targetType != null) {
            if (sourceType.is(BBacnetObjReference.TYPE) && targetType.is(BBacnetObjReference.TYPE)) {

                // Equal handle ords mean source and target are the same device.
                if (src.getHandleOrd().equals(this.getHandleOrd())) {
                    return LinkCheck.makeInvalid(lx.getText("DataSharing.LinkBetweenSameDevice"));
                }
                BUtilityClass.customLease(sourceObj, 0);
                BUtilityClass.customLease(targetObj, 0);

                // Leases on both references above make their object type and id readable here.
                if (1 == ((BBacnetObjReference) sourceObj).getObjType()) {
                    if (((BBacnetObjReference) targetObj).getObjType() == 0) {
                        if (isCompatibleLink(BBacnetObjectIdentifier.makeId(((BBacnetObjReference) sourceObj).getObjectID()),
                                (BBacnetObjectIdentifier.makeId(((BBacnetObjReference) targetObj).getObjectID())))) {
                            return LinkCheck.makeValid();

                        } else {
                            return LinkCheck.makeInvalid(lx.getText("DataSharing.IncompatibleLink"));
                        }
                    }
                    return LinkCheck.makeInvalid(lx.getText("DataSharing.InvalidTargetSlot"));
                } else {
                    return LinkCheck.makeInvalid(lx.getText("DataSharing.InvalidSourceSlot"));
                }
            } else {
                return LinkCheck.makeInvalid("Cannot be linked");
            }
        } else if (targetType != null && targetType.is(BBacnetObjReference.TYPE)) {
            // This check is for logical External Link

            BUtilityClass.customLease(targetObj, 0);

            // From other components only type 0 references accept links.
            if (((BBacnetObjReference) targetObj).getObjType() == 0) {
                return LinkCheck.makeValid();

            } else {
                return LinkCheck.makeInvalid(lx.getText("DataSharing.InvalidSourceSlot"));
            }
        }
        return LinkCheck.makeInvalid("Cannot be linked");
    }

    /**
     * isCompatibleLink
     *
     * This method is used to determine if the source slot is
     * compatible against a target slot based on the corresponding
     * object type
     *
     * @param sourceID refers to the source object identifier
     * @param targetID refers to the target object identifier
     * @return boolean true if compatible links, false otherwise
     */
    private final boolean isCompatibleLink(BBacnetObjectIdentifier sourceID, BBacnetObjectIdentifier targetID) {
        // Analog sources (types 0 to 2) may feed AO or AV, binary sources (3 to 5) BO or BV, and
        // multistate values (19) only another 19; inputs are never valid targets. For example AI
        // to AV is valid and AV to BV is not.
        switch (sourceID.getObjectType()) {
            case 0: //AI
            case 1: //AO
            case 2: //AV
                if (
                        targetID.getObjectType() == 1 ||
                                targetID.getObjectType() == 2
                        ) {
                    return true;
                }
                break;

            case 3: //BI
            case 4: //BO
            case 5: //BV
                if (
                        targetID.getObjectType() == 4 ||
                                targetID.getObjectType() == 5
                        ) {
                    return true;
                }
                break;

            case 19: //MSV
                if (targetID.getObjectType() == 19) {
                    return true;
                }
                break;

        }
        return false;
    }//isCompatibleLink

    /**
     * Method to form the list of all BACnet objects of the device
     *
     * @return All_BACnet_Objects in sorted order (ArrayList)
     */
    public ArrayList formAllBacnetObjectsInSortedOrder() {
        // Delegates the sorting to BSpyderOnlineUtil using this device's model info.
        BSpyderOnlineUtil spyderObjUtil = new BSpyderOnlineUtil(this);
        return (spyderObjUtil.formAllBacnetObjectsInSortedOrder(getModelInfo()));
    } //formAllBacnetObjectsInSortedOrder

    /**
     * Method to get the BacnetBindingUtil component.
     *
     * This method returns BacnetBindingUtil, which is a component of BBacnetDevice, if it exists. Otherwise returns null
     *
     */
    public BBacnetBindingUtil getBindingUtil() {
        // Null when started() has not yet added the binding util.
        BBacnetBindingUtil bindingUtilComp = null;
        if (get("BacnetBindingUtil") != null) {
            bindingUtilComp = (BBacnetBindingUtil) get("BacnetBindingUtil");
            return bindingUtilComp;
        } else {
            return null;
        }
    }

    /**
     * Implementation for adding links based on push info
     *
     * Form the BSpyderOnline util and pass on the SvIndex to ObjReference Map
     * get the object reference of Target object
     * get the object reference of source object
     * Set the Link params and create a new link for the BComponent
     */
    public ListAndString addLinksForPushlistInfo(BindingInfo[] bindingInfo, BBacnetDevice trgDev) {

        // For each push entry, finds the other device named by the binding and adds a default type
        // 0 object reference to it when missing. The local reference comes from the SV index map.
        // With both references it creates a push link (bind type 0) through the learn job's link
        // manager and collects the link found afterwards; the error string of the last entry is
        // kept.
        BComponent linkObj = null;
        BBacnetObjReference targetObjRef = null;
        BBacnetObjReference sourceObjRef = null;
        ArrayList addLinks = new ArrayList();
        BBacnetLink link = null;

        ListAndString ret_Object = new ListAndString();

        HashMap refMap = null;
        Map svIndexRefMap = null;

        if (bindingInfo != null && bindingInfo.length > 0) {
            refMap = new HashMap();
            BSpyderOnlineUtil spyderOnlineObj = new BSpyderOnlineUtil(this);
            // The maps are built only for a non-empty array.
            svIndexRefMap = spyderOnlineObj.formSvIndexToObjRefMap(refMap);
        }

        try {
            // A null array throws here and is caught below, giving an empty result.
            for (int overall = 0; overall < bindingInfo.length; overall++) {

                if (isRunning()) {

                    BBacnetDevice srcDev = BBacnetLearnJob.getDevice(bindingInfo[overall], trgDev);

                    if (srcDev != null) {
                        //if the targetObjRef exists, return that
                        targetObjRef = BBacnetLearnJob.getObjectReferenceOnDevice(srcDev, bindingInfo[overall]);

                        // if targetObjRef is null
                        //addobjref
                        if (targetObjRef == null) {
                            // The new reference is added to the other device through its binding
                            // util, when it has one.
                            targetObjRef =
                                    BBacnetLearnJob.getDefaultObjReference(bindingInfo[overall], 0);
                            linkObj = new BComponent();
                            linkObj.add("trg_object_ref", targetObjRef);
                            linkObj.add("trg_device", srcDev.getHandleOrd());
                            BBacnetBindingUtil bindingUtil = LinkUtil.getBacnetBindingUtil(srcDev);
                            if (bindingUtil != null) {
                                bindingUtil.addObjReference(linkObj);
                            }
                        }
                        // true selects the push side of the SV index lookup.
                        sourceObjRef = LinkUtil.getObjectReferenceFromSVIndex(trgDev, bindingInfo[overall], true, svIndexRefMap, refMap);

                        if (targetObjRef != null && sourceObjRef != null) {
                            linkObj = new BComponent();
                            linkObj.add("trg_object_ref", targetObjRef.newCopy());
                            linkObj.add("src_object_ref", sourceObjRef.newCopy());
                            linkObj.add("src_device", trgDev.getHandleOrd());
                            linkObj.add("trg_device", srcDev.getHandleOrd());
                            linkObj.add("bacnet_link", BBacnetLearnJob.getNewBacnetLink(0));
                            // Each entry overwrites sError, so only the last one's text reaches
                            // readLinks.
                            ret_Object.sError = BBacnetLearnJob.linkMgr.addNewLinks(linkObj).get("ErrorString").toString();
                            link = BBacnetLearnJob.getAddedLink(srcDev, targetObjRef.getObjName(), sourceObjRef.getObjName());

                            if (link != null) {
                                addLinks.add(link);
                            }
                        } //if reference not null
                    }//sourceDev not null
                }//isRunning
            }
        } catch (RuntimeException ex) {
            BUtilityClass.LOG.trace("Data Sharing : Exception in addLinksForPushlistInfo", ex);
        }
        ret_Object.lLinks = addLinks;
        return ret_Object;
    } //addLinksForPushlistInfo

    /**
     * Implementation for adding links based on poll info
     *
     * Form the BSpyderOnline util and pass on the SvIndex to ObjReference Map
     * get the object reference of source object
     * get the object reference of Target object
     * Set the Link params and create a new link for the BComponent
     */
    public ListAndString addLinksForPolllistInfo(BindingInfo[] bindingInfo, BBacnetDevice trgDev) {

        // Mirror of the push case with roles swapped: the other device is the source, a default
        // type 1 reference is added there when missing, the local target comes from the SV index
        // map, and links use bind type 1.
        BBacnetObjReference targetObjRef = null;
        BBacnetObjReference sourceObjRef = null;

        ArrayList addLinks = new ArrayList();
        BComponent linkObj = null;
        BBacnetLink link = null;

        ListAndString returnObject = new ListAndString();

        HashMap refMap = null;
        Map svIndexRefMap = null;

        if (bindingInfo != null && bindingInfo.length > 0) {
            refMap = new HashMap();
            //form the BSpyderOnlineUtil and pass on the SvIndex to ObjReference Map
            BSpyderOnlineUtil spyderOnlineObj = new BSpyderOnlineUtil(this);
            svIndexRefMap = spyderOnlineObj.formSvIndexToObjRefMap(refMap);
        }

        try {
            for (int overall = 0; overall < bindingInfo.length; overall++) {

                if (isRunning()) {
                    BBacnetDevice sourceDev = BBacnetLearnJob.getDevice(bindingInfo[overall], trgDev);

                    if (sourceDev != null) {
                        //if the srcObjRef exists, return that or else create this and return that
                        sourceObjRef =
                                BBacnetLearnJob.getObjectReferenceOnDevice(sourceDev, bindingInfo[overall]);

                        // if sourceObjRef is null
                        //addobjref
                        if (sourceObjRef == null) {
                            // The copy is added to the other device, while the original is used in
                            // the link details below.
                            sourceObjRef =
                                    BBacnetLearnJob.getDefaultObjReference(bindingInfo[overall], 1);
                            linkObj = new BComponent();
                            linkObj.add("src_object_ref", sourceObjRef.newCopy());
                            linkObj.add("src_device", sourceDev.getHandleOrd());
                            BBacnetBindingUtil bindingUtil = LinkUtil.getBacnetBindingUtil(sourceDev);
                            if (bindingUtil != null) {
                                bindingUtil.addObjReference(linkObj);
                            }
                        }
                        // false selects the poll side of the SV index lookup.
                        targetObjRef = LinkUtil.getObjectReferenceFromSVIndex(trgDev, bindingInfo[overall], false, svIndexRefMap, refMap);

                        if (targetObjRef != null && sourceObjRef != null) {
                            //Add a link directly
                            linkObj = new BComponent();
                            linkObj.add("trg_object_ref", targetObjRef.newCopy());
                            linkObj.add("src_object_ref", sourceObjRef.newCopy());
                            linkObj.add("src_device", sourceDev.getHandleOrd());
                            linkObj.add("trg_device", trgDev.getHandleOrd());
                            linkObj.add("bacnet_link", BBacnetLearnJob.getNewBacnetLink(1));
                            // As for push entries, only the last entry's error text is kept.
                            returnObject.sError = BBacnetLearnJob.linkMgr.addNewLinks(linkObj).get("ErrorString").toString();
                            link = BBacnetLearnJob.getAddedLink(trgDev, targetObjRef.getObjName(), sourceObjRef.getObjName());

                            if (link != null) {
                                addLinks.add(link);
                            }
                        }
                    }
                }//isRunning
            }
        } catch (RuntimeException ex) {
            BUtilityClass.LOG.trace("Data Sharing : Exception in addLinksForPolllistInfo", ex);
        }
        returnObject.lLinks = addLinks;
        return returnObject;
    } //addLinksForPolllistInfo

    /**
     * This method sets the Device Template for the different models which contains
     * the actions.
     * depending on the model and control type, the Actions component is taken
     * from wsStdBACNetDevTemplates.
     *
     * @param model code of the device
     * @param nControlType control type flags of the device
     */
    public void setDeviceTemplate(int model, int nControlType) {
        // Returns silently when the template module is not installed. Model 2 with feature bit 2
        // uses the single-duct template, and model 2 otherwise, like every other model, uses the
        // default template. The instance is added as Actions or replaces the existing one.
        String propTemplate = "";
        try {
            Sys.getRegistry().getModule("wsStdBACNetDevTemplates");
        } catch (ModuleNotFoundException e) {
            return;
        }

        BComponent moduleComponent;
        // For example model 2 with features 3 has bit 2 set and takes the single-duct template,
        // while features 1 takes the default.
        switch (model) {
            case 2:
                if ((nControlType & 2) != 0) {
                    propTemplate = "SpyderVAVSingleDuctActions";
                } else {
                    propTemplate = "SpyderDefaultActions";
                }
                moduleComponent = (BComponent) BTypeSpec
                        .make("wsStdBACNetDevTemplates", propTemplate)
                        .getInstance();
                break;

            default:
                propTemplate = "SpyderDefaultActions";
                moduleComponent = (BComponent) BTypeSpec
                        .make("wsStdBACNetDevTemplates", propTemplate)
                        .getInstance();
        }

        // add the action bar comp to Device
        if (get("Actions") == null) {
            // A new Actions slot is transient, read-only and hidden, so it is rebuilt on each
            // start rather than saved.
            add("Actions", moduleComponent, Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN);
        } else {
            set("Actions", moduleComponent);
        }
    }//end of method

    /**
     * This method generates the network objects of the device.
     *
     */
    public void loadNetworkObjects() {
        // Goes through the generateNetworkObjects action.
        this.generateNetworkObjects();
    } //end of loadNetworkObjects

    /**
     * This method is used only for library device,
     * to reset its mac address and object ID.
     *
     */
    public void resetDeviceAddressForLibrary() {

        // Failures, for example a missing address, are swallowed.
        try {
            getAddress().setMacAddress(BBacnetOctetString.DEFAULT);//set to default mac
            getConfig().getDeviceObject().setObjectId(BBacnetObjectIdentifier.DEFAULT_DEVICE);
        } catch (Exception e) {
            // swallow
        }
    }//resetDeviceAddressForLibrary


    /**
     * Only runs when the binding util child exists; failures are swallowed.
     */
    public void removeObsoleteLinksForLibrary() {
        BBacnetBindingUtil bindingUtilObj = null;
        try {
            bindingUtilObj = (BBacnetBindingUtil) get("BacnetBindingUtil");
            if (bindingUtilObj != null) {
                bindingUtilObj.removeObsoleteLinks(this);
            }
        } catch (Exception e) {
            //swallow
        }
    }//removeObsoleteLinksForLibrary

    /*
     * Polling is not switched here; the whole device is enabled or disabled
     * in enableDisablePollingOnNetworkobjs instead.
     */
    public void enableDisablePolling(boolean enDis) {
    }

    /**
     * Enables or disables the device, unless its status is fault.
     *
     * @param enableDisable true to enable, false to disable
     */
    public void enableDisablePollingOnNetworkobjs(boolean enableDisable) {
        // equals compares with the fault status value itself, so only a status exactly equal to
        // fault blocks the change.
        if (!BStatus.fault.equals(getStatus())) {
            setEnabled(enableDisable);
        }
    }

    /**
     * Sends a ping first so the answer reflects the current state.
     */
    public BBoolean isDeviceOnline() {
        //send a ping to get updated status of the device.
        ping();

        if (isDown()) {
            return BBoolean.FALSE;
        } else {
            return BBoolean.TRUE;
        }
    }

    public int readToolBrand() {
        return 0;
    }

    /**
     * The same 30 character limit started() passes to getUniqueDeviceName.
     */
    public int getMaxDeviceNameLength() {
        return (30);
    }

    public boolean getModelChange() {
        return bModelChange;
    }

    /**
     * Checks module compatibility, loads the parser, creates fresh logic, the toolbar view and a
     * wait object, and outside station startup applies the ModelBACnet1 config settings to the
     * device object.
     */
    public BBacnetSpyder()
    {
        ModuleChecker.checkModuleCompatibility();
        bacnetParserObject = BBacnetXL10NextGenParser.getInstance();
        objApplicationLogic = BDeviceUtil.getFreshLogic(this);
        objView = new CommonViewToolBar(this);
        // During station startup the stored config object values are kept.
        if (!BDeviceUtil.isStationStartup())
            setConfigObjectSettings("ModelBACnet1");
        waitObject = new BWaitObject();
        // Gives the new instance a UUID because the slot starts empty.
        initialize();
    }

    ////////////////////////////////////////////////////////////////
// Base Behavior
////////////////////////////////////////////////////////////////

    /**
     * Return the lexicon used by this device.
     */
    public Lexicon getDeviceLexicon() {return deviceLexicon;}
    

    /**
     * Restores the device with the BACnet device restorer.
     */
public void restore()
{
    // Restorer failures are traced and not rethrown.
    try
    {

    	new BBacnetDeviceRestorer().restore(this);
    }
	catch(Exception e)
	{
		BUtilityClass.LOG.trace("Exception",e);
	}
}

    /**
     * Populates the generated BACnet object references with the details
     * of the matching network objects of the control program.
     */
    public void restoreGeneratedObjReferences()
    {
    	// Pairs each object reference with the network objects whose name equals the reference
    	// name up to its last underscore, so reference AV_Temp_3 matches object AV_Temp, and fills
    	// its details. A name without an underscore throws and ends the whole pass, which is
    	// traced.
    	Class classObj = BBacnetObjReference.class;
        BBacnetObjReference objRef[] = (BBacnetObjReference[])getChildren( classObj );
        try 
        {	
        	if ( objRef != null && objRef.length > 0 ) 
        	{	
	            BSpyderOnlineUtil objOnlineUtil = new BSpyderOnlineUtil(this);
	            Map mapObjRefSVIndex = objOnlineUtil.formObjRefToSvIndexMap();
	            BComponent objComps[]  = ((BIApplication)(get("ControlProgram"))).getListOfNetworkObjects(null, (byte)1);
	        	for ( int i = 0; i < objRef.length; i++ ) 
	        	{	
	        		// Every matching network object is applied, so with duplicate names the last
	        		// one's details remain.
	        		for ( int k = 0; k < objComps.length; k++ )
	        			if ( objRef[i].getObjName().substring(0, objRef[i].getObjName().lastIndexOf("_")).equals(((IBACnetNwObject)objComps[k]).getObjectName()))   
	        	          objOnlineUtil.populateNwObjDetails(this, objRef[i], mapObjRefSVIndex, (IBACnetNwObject)objComps[k]);
	        	}
        	}	
        	else
        		return;
        }
        catch(Exception e){
         	BUtilityClass.LOG.trace("--Exception in restoreGeneratedBacnetObjReferences() -- : "+this.getName());
        }
    }  

	/**
   * Sets the model change flag.
   */
  public void setModelChange(boolean value) { this.bModelChange = value; }
    
  /**
   * Subscriber that sets the skip-write facets of each schedule export
   * added to the schedules of the device.
   */
  class ScheduleSubscriber extends Subscriber
  {
  	/**
  	 * Device whose schedules this subscriber watches.
  	 */
  	BBacnetSpyder objSpyder;
      
      public ScheduleSubscriber(BBacnetSpyder spyderObj)
      {
    	  objSpyder=spyderObj;
      }
  	
  	/**
  	 * Acts only outside startup and for event id 1; for a schedule export in that slot it adds
  	 * skip-write entries for schedule default, effective period and priority for writing while
  	 * keeping existing entries.
  	 */
  	public void event(BComponentEvent event)
  	{
  		// Startup events are ignored so loaded schedules keep their stored facets.
  		if(BDeviceUtil.isStationStartup()) return; //if station is starting
  		if(event.getId()!=1) return;
  		
  		String strSlotName = event.getSlotName();
  		Property prop = objSpyder.getSchedules().getProperty(strSlotName);
  		if(BBacnetScheduleExport.TYPE.getTypeName().equals(prop.getType().getTypeName()))
  		{
  			BBacnetScheduleExport scheduleObject = (BBacnetScheduleExport) objSpyder.getSchedules().get(strSlotName);
  			
  			// Nesting BFacets.make three times adds the three keys one after another to the
  			// existing facets.
  			scheduleObject.setSkipWrites(BFacets.make(
  														BFacets.make(
  																		BFacets.make(
  																						scheduleObject.getSkipWrites(),
  																						"scheduleDefault",BBoolean.TRUE),
  																							"effectivePeriod",BBoolean.TRUE),
  																								"priorityForWriting",BBoolean.TRUE));
  		}
  	}
  }

    /**
     * Uses getControllerModel, so the answer follows the ControlProgram's model when it is
     * authoritative.
     */
    public ModelInfo getModelInfo()    
    {
    	String strModel = getControllerModel();
    	return getModelInfo(strModel);
    }  
    
    /**
     * Looks the name up in the model table of BacnetSpyderModels through a new BDeviceUtil.
     */
    public ModelInfo getModelInfo(String strModelName)    
    {
    	return new BDeviceUtil(this, objApplicationLogic).getModelInfo(strModelName, getSpyderModels().getModels());
    }    
    
    /**
     * Also selects the entry for the given firmware model.
     */
    public ModelInfo getModelInfo(String strModelName, int nFWRev)    
    {
       return new BDeviceUtil(this, objApplicationLogic).getModelInfo(strModelName, getSpyderModels().getModels(), nFWRev);
    } 
    
    public ModelInfo getModelInfoByDispName(String strDispModelName)
    {
    	return (BacnetSpyderModels.getInstance()).getModelInfoByDispName(strDispModelName);		
    }		
        
    /**
     * Returns the shared model table instance.
     */
    public SpyderModels getSpyderModels()    
    {  
        return BacnetSpyderModels.getInstance();
    }
    
    public void handleUploadFailure()
    {
    }
    
    /**
     * Loads the control program while holding the load lock
     */
    public BOrd doLoadControlProgram()
    {
    	// Passes true, where checkSpyderUpload and readLinks pass false when they load the program
    	// directly.
    	synchronized(loadLock)
    	{
    		return BDeviceModeActions.loadControlProgram(this, true);
    	}
    }    
    
    /**
     * Unloads the control program and drops the data manager
     */
    public void doUnloadControlProgram()
    {
    	synchronized(loadLock)
    	{
    		BDeviceModeActions objDMA = new BDeviceModeActions();
    		objDMA.unloadControlProgram(this);
    		// getSpyderDataManager builds a new manager on its next call.
    		objSpyderDataManager = null;
    	}
    }
    
    public void syncDeviceDetails(ISpyderDevice objSpyder, BApplicationLogic objAPL)
    {
    	objAPL.syncDeviceDetails(objSpyder,objAPL);
    }
    
    /**
     * Method to create nav children for device
     */
    public BINavNode[] getNavChildren()
    {   
        //call super to obtain array of layers including "control program"
        BINavNode[] currentNavChildrens = super.getNavChildren();
        // Hides the ApplicationLogic child unless the device is loaded, in the palette, in
        // engineering mode, or has no ControlProgram.
        BINavNode[] returnArray = null;
        
        /* Show the control program if the device is loaded, in the palette or in engineering mode, or if there is no control program */
  		if (isLoaded() || BUtilityClass.isPaletteComponentSpace((BComponent)this) 
  		 || SpyderRegistry.isDeviceInEnggMode(this) || (get("ControlProgram") == null))
            returnArray = currentNavChildrens;
    	else
    	{
    		// The array is one shorter than the input, so exactly one logic child must be among
    		// the nav children.
    		int nSize = currentNavChildrens.length - 1;
    		returnArray = new BINavNode[nSize];
    		int nIndex  = 0;
		    for(int i = 0; currentNavChildrens != null && i < currentNavChildrens.length; i++)
		    {
		         if((currentNavChildrens[i] instanceof BApplicationLogic) == false)
		              returnArray[nIndex++] = currentNavChildrens[i]; 
		    }
    	}    
    	return returnArray;
    }
   
    /**
     * Starts validation of the control program with the given parameters.
     */
    public BOrd doValidate(BSpyderValidationParameters objSValParams)
    {
        // A new validate utility is built for each run, separate from the one
        // getSpyderValidateUtility keeps.
        return new BSpyderValidateUtility(this).doValidate(this, objSValParams);
    }

    /**
     * Resolves the ord against this device and cancels that validation job.
     */
    public void doCancelValidate(BOrd ordForJob)
    {
    	((BValidationJob)ordForJob.get(this)).cancel();
    }
    
    /**
     * Created once and reused.
     */
    public BSpyderValidateUtility getSpyderValidateUtility()
    {
        if(objSpyderValidateUtility == null)
          objSpyderValidateUtility = new BSpyderValidateUtility(this);
        
        return objSpyderValidateUtility;
    }    

    /**
     * timezone used by controller
     *
     */
    public BTimeZone doGetStationTimeZone()
    {
    	// Always the local zone of the running VM.
    	return BTimeZone.getLocal();
    }
    
    /**
     * Method to compile functional block APL structure  
     */
    public BOrd doCompile(BBoolean bFullDownload)
    {
    	// Submits a compile job; loaded devices get its nav ord and station devices its slot path
    	// ord.
    	BCompilationJob objCompilationJob = 
    		new BCompilationJob(this,bFullDownload.getBoolean());
    	objCompilationJob.submit(null);
    	if (isLoaded())
    		return objCompilationJob.getNavOrd();
    	else
    		return objCompilationJob.getSlotPathOrd();
    }
      
    /**
     * Errors during the check count as no compile needed.
     */
    public boolean isCompileRequired()
    {
        BSpyderCompileUtility objCompilationUtility = new BSpyderCompileUtility(this);
        try
        {
         return objCompilationUtility.checkCompile();        	
        }
         catch(Exception e)
         {
         }
         return false;
    }
     
    /**
     * Created on first use; beginCompile relies on this to fill objSpyderCompileUtility.
     */
    public BSpyderCompileUtility getSpyderCompileUtility()
    {
        if(objSpyderCompileUtility == null)
        {
          objSpyderCompileUtility = new BSpyderCompileUtility(this);	
        }
        return objSpyderCompileUtility;
    }
    
  	/**
  	 * Reads the version structure through the action for the current model, stores its revision in
  	 * nRevisionNumber and returns the GUID as hex text.
  	 */
  	public String readGUIDFromController()
	{
		BBacnetApplVerNew infoFromDevice = new BBacnetApplVerNew();
		infoFromDevice = (BBacnetApplVerNew)getApplVerDetails(BString.make(getControllerModel()));
		BBlob guIDFromDevice = infoFromDevice.getGuID();
		// Only the plain field is updated; the revisionNumber slot keeps its value.
		nRevisionNumber = (int)infoFromDevice.getRevisionNumber();
		FunctionalBlockUIUtil.LOG.trace("GUID read from device(bytes): "+ guIDFromDevice);
		String guIDTemp = ByteArrayUtil.toHexString(guIDFromDevice.copyBytes());
		FunctionalBlockUIUtil.LOG.trace("GUID read from device(chars): "+ guIDTemp);
		return guIDTemp;
	}

    /**
     * The firmware of the I/O is always treated as compatible for this device
     */
    public boolean validateFirmwareCheckforIO(String value){return true;}
    
    /**
     * Cleans up the view and returns to engineering mode
     */
    public int modeCleanup()
    {
    	// Cleans up the toolbar view and returns to engineering mode.
    	return getCommonViewToolBarObject().modeCleanUp(true, BPiranhaModeEnum.EngineeringMode);
    }
    
    /**
     * Returns the status of device download 
     */
    public BString doGetDownloadStatus() { return BString.make(new BSpyderDownloadUtility(this).getDownloadStatus());}
    
    /**
     * Returns the name of the station
     */
    public BString doGetStationName() { return BString.make(Sys.getStation().getStationName());}
    
    /**
     * Starts a learn logic job for this device
     */
    public BOrd doLearnLogic() throws Exception
    {
    	// The job is bound to this device before it is submitted.
    	BLearnLogicJob objLearnLogicJob = new BLearnLogicJob();
    	objLearnLogicJob.setDevice(this);
    	objLearnLogicJob.submit(null);
    	return objLearnLogicJob.getSlotPathOrd();
    }
    
    /**
     * Both sync actions are handled by a new upload utility.
     */
    public BOrd doSyncFromFieldDeviceToWiresheet()
    {
    	return new BSpyderUploadUtility(this).doSyncFromFieldDeviceToWiresheet();
    }
    
    public BOrd doSyncFromDatabaseDeviceToWiresheet()
    {
    	return new BSpyderUploadUtility(this).doSyncFromDatabaseDeviceToWiresheet();
    }
    
    /**
     * Bindings need no handling during upload for this device
     */
    public void handleBindingsDuringUpload() {}

    /**
     * Not used by this device
     */
    public void setLnmlFile(String str)
    {}

    /**
     * get the network Object's reference.
     * 
     */
	public BComponent getNetworkComponent()
	{
		// Walks up parents until a BBacnetNetwork; the device must sit somewhere under one, or the
		// walk reaches a null parent and throws.
		BComponent component = this;
		while(true)
		{
			component = (BComponent)component.getParent();
			if(component instanceof BBacnetNetwork)
				break;
		}
		
		return component;
	}

	public BBoolean doCheckIfItsJace()
	{
		return BBoolean.make(BDeviceUtil.isJacePlatform());
	}

	/**
	 * The device is ok unless it is down, disabled or in fault
	 */
	public BBoolean doIsDeviceOk()
	{
		// The device is ok unless any of the four conditions holds.
		BStatus objStatus = getStatus();
		boolean bNotOk = false;
		// Fault is checked both through isFatalFault and isFault.
		if(objStatus.isDown() || objStatus.isDisabled() || isFatalFault() || isFault())
			bNotOk = true;
		return BBoolean.make(!bNotOk);
	}

	public void copyFromSpyder(ISpyderDevice objSpyder)
	{
		// The argument must be a BBacnetSpyder.
		copyFrom((BBacnetSpyder)objSpyder);
	}

	public ISpyderDevice backUpSpyder()
	{
		// The new instance runs the full constructor before copyFrom takes this device's values.
		BBacnetSpyder objBackUp = new BBacnetSpyder();
		objBackUp.copyFrom(this);
		return objBackUp;
	}

	public String getJobRunnigStatus() { return getSErrorStatus(); }
	
	public int getTimeForUnconfiguredScheduleEvent() { return BBacnetSpyderCompilation.TIME_FOR_UNCONFIG_SCHEDULE_EVENT; }
	
	/**
	 * Returns the same monitor that the load and unload handlers synchronize on.
	 */
	public Object getDeviceLoadLock(){ return loadLock; }
	
	/**
	 * Adds the retry marker only for BACnet exceptions; other exceptions change nothing.
	 */
	public void checkAndAddRetryDownloadProp(Exception e) {
		if(e instanceof BacnetException)
			BSpyderDownloadUtility.addRetryDownloadProp(this);
	}
	
	public void removeRetryDownloadProp() {BSpyderDownloadUtility.removeRetryDownloadProp(this); }
	
	public void restoreClearBindingFlag(boolean bBd) { setClearBindingFlag(bBd); }
	
	public void doInitializeResource() {BDeviceUtil.doInitializeResource(this, null, null); }
	
	
	/**
	 * -1 until setFwModelReadFromDevice stores a value read from the device.
	 */
	public int getFwModelReadFromDevice() {
		return fwModelReadFromDevice;
	}

	public void setFwModelReadFromDevice(int fwModelReadFromDevice) {
		this.fwModelReadFromDevice = fwModelReadFromDevice;
	}

	/**
	 * Both external-tool updates build a BDeviceUtil with no logic and delegate to it.
	 */
	public void updateNSValueFromExternalTool(BInputPoint objInputPoint, float fValue) throws Exception{  new BDeviceUtil(this, null).updateNSValueFromExternalTool(objInputPoint, fValue);}
	
	public void updateContantValueFromExternalTool(BInputPoint objInputPoint, float fValue) throws Exception{  new BDeviceUtil(this, null).updateContantValueFromExternalTool(objInputPoint, fValue);}

}
