package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.points.BBacnetTerminalDetails;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.EULAUtil;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.BUuid;

/**
 * Station component for a BACnet-attached controller. Slots follow the Niagara pattern: a static
 * Property or Action plus typed accessors that read or write through the component. Flag ints are
 * bit sets of Niagara flags (1 read-only, 2 transient, 4 hidden), so 5 is read-only and hidden and
 * 7 adds transient.
 */
public class BBacnetSpyder extends BBacnetDevice implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense,
        ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate {

/* <editor-fold desc = "Properties list"> */
public static final Property revisionNumber = newProperty(1, 0, null);
public static final Property validateStatus = newProperty(1, 1, null);
public static final Property daylightSavings = newProperty(4, new BDayLightSavings(), null);
public static final Property flowCalibrationFlag = newProperty(4, 0, null);
public static final Property EffectiveMode = newProperty(1, BPiranhaModeEnum.EngineeringMode, null);
public static final Property RequestedMode = newProperty(1, BPiranhaModeEnum.EngineeringMode, null);
public static final Property EffectiveState = newProperty(1, BPiranhaStateEnum.Stopped, null);
public static final Property RequestedState = newProperty(1, BPiranhaStateEnum.Stopped, null);
/**
 * Default text shown while the busy flag is false. Setters may replace it with error text.
 */
public static final Property sErrorStatus = newProperty(1, new String("Busy Flag set to False"), null);
/**
 * Read-only in the property sheet but writable in code through setBusyFlag or setBusyFlagAction.
 */
public static final Property busyFlag = newProperty(1, false, null);
public static final Property objPiranhaMode = newProperty(4, new BPiranhaMode(), null);
public static final Property majorVersion = newProperty(4, 1, null);
public static final Property minorVersion = newProperty(4, 6, null);
public static final Property PointsChanged = newProperty(4, new String("PointsChanged1"), null);
public static final Property UUID = newProperty(1, new String(""), null);
public static final Property version = newProperty(1, new String("0"), null);
public static final Property ModifiedFlag = newProperty(1, 0, null);
/**
 * Hidden, read-only container. Callers attach children to it rather than replacing it.
 */
public static final Property attachment = newProperty(5, new BComponent(), null);
public static final Property loaded = newProperty(5, false, null);
public static final Property description = newProperty(0, new String(""), null);
/**
 * BUuid.NULL is the default until a virtual file name is assigned.
 */
public static final Property virtualFileName = newProperty(5, BUuid.NULL, null);
/**
 * Flag 7 is transient, so this value is not persisted and comes back as true after a station
 * restart.
 */
public static final Property firmwareCheckEnabled = newProperty(7, true, null);
/**
 * Transient like firmwareCheckEnabled, so every restart begins with this false.
 */
public static final Property virtualLoad = newProperty(7, false, null);
public static final Property maxInfoFrames = newProperty(0, 10, null);
public static final Property deviceStatus = newProperty(1, 0, null);
public static final Property macInstanceChanged = newProperty(5, false, null);
/**
 * allowLocalAccess lets the ORD chooser offer local files for this slot.
 */
public static final Property bacFile = newProperty(0, BOrd.NULL, BFacets.make("allowLocalAccess", BBoolean.TRUE));
public static final Property autoAlarmRefreshFlag = newProperty(4, false, null);
public static final Property autoAlarmRefreshRate = newProperty(4, 30, null);
public static final Property appUUID = newProperty(5, new String(""), null);
public static final Property terminalDetails = newProperty(4, new BBacnetTerminalDetails(), null);
public static final Property logicLoaded = newProperty(1, true, null);
/**
 * Like attachment, a hidden container whose children carry the data.
 */
public static final Property debugList = newProperty(5, new BComponent(), null);
/**
 * A default of -1 marks that no firmware model has been recorded by a compile yet.
 */
public static final Property compiledFwModel = newProperty(1, -1, null);
public static final Property modeChangeInProgress = newProperty(4, false, null);

/**
 * Plain-field mirror of revisionNumber, updated only by setRevisionNumber. A write that reaches
 * the slot any other way leaves this field stale. It starts at 0, the same as the slot default.
 */
public int nRevisionNumber;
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
/**
 * Plain slot write with no derived status update.
 */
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
/**
 * Direct write. setRevisionFlag and setCompileStatusFlag also change device status through
 * BDeviceUtil.
 */
public void setDeviceStatus(int status) { setInt(deviceStatus, status, null); }

// BACnet Mac address property
public boolean getMacInstanceChanged() { return getBoolean(macInstanceChanged); }
/**
 * Set when the BACnet MAC or instance changes. It is hidden and read-only in the property sheet.
 */
public void setMacInstanceChanged(boolean v) { setBoolean(macInstanceChanged, v, null); }

// Boac ORD property
public BOrd getBacFile() { return (BOrd)get(bacFile); }
public void setBacFile(BOrd v) { set(bacFile, v, null); }

public boolean getAutoAlarmRefreshFlag() { return getBoolean(autoAlarmRefreshFlag); }
public void setAutoAlarmRefreshFlag(boolean v) { setBoolean(autoAlarmRefreshFlag, v, null); }

public int getAutoAlarmRefreshRate() { return getInt(autoAlarmRefreshRate); }
/**
 * Defaults to 30. It is used together with autoAlarmRefreshFlag, which defaults to false.
 */
public void setAutoAlarmRefreshRate(int v) { setInt(autoAlarmRefreshRate, v, null); }

public String getAppUUID() { return getString(appUUID); }
public void setAppUUID(String v) { setString(appUUID, v, null); }

/**
 * The getter casts to BBacnetTerminalDetails while the setter accepts any BTerminalDetails. Values
 * stored here must be the BACnet subclass, or the next get throws ClassCastException.
 */
public BTerminalDetails getTerminalDetails() {return (BBacnetTerminalDetails)get(terminalDetails); }
public void setTerminalDetails(BTerminalDetails v) { set(terminalDetails, v, null); }


public boolean getLogicLoaded() { return getBoolean(logicLoaded); }
/**
 * Alias of getLogicLoaded for callers expecting the is-prefix form.
 */
public boolean isLogicLoaded() {return getLogicLoaded();}
public void setLogicLoaded(boolean v) { setBoolean(logicLoaded, v, null); }

public BComponent getDebugList() { return (BComponent) get(debugList); }
public void setDebugList(BComponent v) { set(debugList, v, null); }

public int getCompiledFwModel() { return getInt(compiledFwModel); }
public void setCompiledFwModel(int v) {setInt(compiledFwModel, v, null);}

public boolean getModeChangeInProgress() { return getBoolean(modeChangeInProgress); }
/**
 * Hidden flag set while a mode change is running. It starts false.
 */
public void setModeChangeInProgress(boolean v) { setBoolean(modeChangeInProgress, v, null); }
/* </editor-fold> */

/* <editor-fold desc = "Actions"> */

/* Upload */
public static final Action upload = newAction(4, new BUploadParameters(), null);
/**
 * Every wrapper in this section calls invoke, so the work runs in the matching action handler with
 * the usual action semantics. The wrappers hold no logic themselves.
 */
public void upload(BUploadParameters parms) { invoke(upload, parms, null); }

/* getStationName*/
public static final Action getStationName = newAction(5, null);
public BString getStationName() { return (BString)invoke(getStationName, null, null); }

/* getStationTimeZone*/
public static final Action getStationTimeZone = newAction(5, null);
public BTimeZone getStationTimeZone() { return (BTimeZone)invoke(getStationTimeZone, null, null); }

/* Compile*/
public static final Action compile = newAction(5, BBoolean.TRUE, null);
/**
 * Defaults to TRUE, so an invocation without an argument asks for upload after compile. The
 * returned ORD is cast without a check.
 */
public BOrd compile(BBoolean uploadAfter) { return (BOrd) invoke(compile, uploadAfter, null); }

/* getToolVersionAction*/
public static final Action getToolVersionAction = newAction(5, BString.DEFAULT, null);
public BString getToolVersionAction(BString toolName) {return (BString)invoke(getToolVersionAction, toolName, null);}

public static final Action batchDownload = newAction(4, new BSpyderDownloadParameters(), null);
/**
 * Batch download is visible but returns nothing. spyderDownload below is the hidden variant that
 * returns an ORD.
 */
public void batchDownload(BSpyderDownloadParameters download) {invoke(batchDownload, download, null);}

public static final Action spyderDownload = newAction(5, new BSpyderDownloadParameters(), null);
public BOrd spyderDownload(BSpyderDownloadParameters download) {return (BOrd)invoke(spyderDownload, download, null);}
/** validate stage Actions Start */
public static final Action cancelValidate = newAction(5, BOrd.DEFAULT, null);
/**
 * Takes the ORD previously returned by validate to identify what to cancel.
 */
public void cancelValidate(BOrd validateOrd) { invoke(cancelValidate, validateOrd, null); }

public static final Action validate = newAction(5, new BSpyderValidationParameters(), null);
public BOrd validate(BSpyderValidationParameters validation) {return (BOrd)invoke(validate, validation, null);}

/* pingDevice*/
public static final Action pingDevice = newAction(4, null);
public void pingDevice() { invoke(pingDevice, null, null); }

/* generateNetworkObjects*/
public static final Action generateNetworkObjects = newAction(0, null);
public void generateNetworkObjects() { invoke(generateNetworkObjects, null, null); }

/* clearSlots */
public static final Action clearSlots = newAction(0, null);
public void clearSlots() { invoke(clearSlots, null, null); }

/* fetchObjectNames */
public static final Action fetchObjectNames = newAction(0, null);
public void fetchObjectNames() { invoke(fetchObjectNames, null, null); }

public static final Action getNetworkObject = newAction(5, new BComponent(), null);
/**
 * Returns a raw BValue. Callers must cast according to the handler's result.
 */
public BValue getNetworkObject(BComponent ps) { return invoke(getNetworkObject, ps, null); }

public static final Action getMultipleNetworkObjects = newAction(5, new BComponent(), null);
public BComponent getMultipleNetworkObjects(BComponent passedList) {
	return (BComponent)invoke(getMultipleNetworkObjects, passedList, null); }

public static final Action setMultipleNetworkObjects = newAction(5, new BComponent(), null);
public void setMultipleNetworkObjects(BComponent paramList) {
	invoke(setMultipleNetworkObjects, paramList, null);
}

/* modeChange*/
public static final Action modeChangeAction = newAction(5, BPiranhaModeEnum.EngineeringMode, null);
public void modeChangeAction(BPiranhaModeEnum mode) {invoke(modeChangeAction, mode, null);}

public static final Action stateChangeAction = newAction(5, BPiranhaStateEnum.Stopped, null);
public void stateChangeAction(BPiranhaStateEnum state) {invoke(stateChangeAction, state, null);}

public static final Action setBusyFlagAction = newAction(5, BBoolean.FALSE, null);
/**
 * Returns the flag value as reported by the handler, which may differ from the argument.
 */
public BBoolean setBusyFlagAction(BBoolean flag) {return (BBoolean)invoke(setBusyFlagAction, flag, null);}

public static final Action setNetworkObj = newAction(5, new BComponent(), null);
public void setNetworkObj(BComponent ps) { invoke(setNetworkObj, ps, null); }

public static final Action isCommissioned = newAction(5, null);
/**
 * The result is an integer code, not a boolean, so callers compare values rather than test truth.
 */
public BInteger isCommissioned() { return (BInteger)invoke(isCommissioned, null, null); }

public static final Action getApplVerDetails = newAction(5, BString.make("abc"), null);
public BVector getApplVerDetails(BString moduleName) {
	return (BVector)invoke(getApplVerDetails, moduleName, null);
}

public static final Action licenseCheck = newAction(5, BString.DEFAULT, null);
/**
 * licenseCheck, disableProxies and enableProxies all take the same BString argument shape. The
 * default is BString.DEFAULT.
 */
public void licenseCheck(BString licSf) { invoke(licenseCheck, licSf, null); }

public static final Action disableProxies = newAction(5, BString.DEFAULT, null);
public void disableProxies(BString licSf) { invoke(disableProxies, licSf, null); }

public static final Action enableProxies = newAction(5, BString.DEFAULT, null);
public void enableProxies(BString licSf) { invoke(enableProxies, licSf, null); }

public static final Action checkDeviceState = newAction(5, null);
public BBoolean checkDeviceState() { return (BBoolean)invoke(checkDeviceState, null, null); }

public static final Action disableAuthentication = newAction(4, null);
public void disableAuthentication() {invoke(disableAuthentication, null, null);}
public static final Action modelChange = newAction(4, new BVector(), null);
/**
 * The module list is passed as a BVector. The default is an empty vector.
 */
public void modelChange(BVector modules) {invoke(modelChange, modules, null);}

public static final Action timeSync =newAction(5, BBoolean.TRUE, null);
/**
 * Defaults to TRUE when invoked without an argument.
 */
public void timeSync(BBoolean sync) {invoke(timeSync, sync, null);}

public static final Action getOnlineDeviceInstanceNumber = newAction(5, null);
public BInteger getOnlineDeviceInstanceNumber() { return (BInteger)invoke(getOnlineDeviceInstanceNumber, null, null); }

public BBoolean confirmOnlineDeviceIsSpyder(BInteger instanceNum) {
	// The instance number to confirm is passed through unchanged. The result is a BBoolean cast.
	return (BBoolean)invoke(confirmOnlineDeviceIsSpyder, instanceNum, null);
}

public void writeDeviceInstance() { invoke(writeDeviceInstance, null, null); }

public BInteger clearBindings() { return (BInteger)invoke(clearBindings, null, null); }

public BInteger clearAllBindings() { return (BInteger)invoke(clearAllBindings, null, null); }

public BInteger learnLinks() { return (BInteger)invoke(learnLinks, null, null); }

public BInteger learnAllLinks() { return (BInteger)invoke(learnAllLinks, null, null); }


/**
 * The file is identified by a component, and the contents come back as a BBlob.
 */
public BBlob readFileData(BComponent fileName) { return (BBlob)invoke(readFileData, fileName, null); }

/**
 * Routed by invoke to doGetEULAStatus below.
 */
public BBoolean getEULAStatus(BString componentVersion) { return (BBoolean)invoke(getEULAStatus, componentVersion, null); }

public void updateEULAStatus(BString componentVersion) {invoke(updateEULAStatus, componentVersion, null); }

/**
 * This and the three sync/learn wrappers below return an ORD produced by the handler.
 */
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

public void handleCut() {	invoke(handleCut, null, null); }

/**
 * Result cast to BBoolean without a check.
 */
public BBoolean  checkIfItsJace() {return (BBoolean)invoke(checkIfItsJace, null, null);}
public BString getDownloadStatus() {return (BString)invoke(getDownloadStatus, null, null);}

public BBoolean isDeviceOk() {return (BBoolean)invoke(isDeviceOk, null, null);}

/* </editor-fold> */

/* <editor-fold desc = "Type"> */
public Type getType() { return TYPE; }
/* </editor-fold> */

/* <editor-fold desc = "Property mapping methods"> */

public int getRevisionFlag(){
	// This getter has no side effects. All derived updates happen in setRevisionFlag.
	return getInt(revisionFlag);
}

public void setRevisionFlag(int newVal){
	setInt(revisionFlag, newVal, null);

	// The slot is written before the device status is derived, so BDeviceUtil sees the new value.
	// The true argument separates this revision path from the compile-status path, which passes
	// false.
	BDeviceUtil.setDeviceStatus(this, newVal, true);
}

public void setAppModifiedFlag(int newVal){
	// Unlike the other setters, this never writes appModifiedFlag itself. Storing the value is
	// left entirely to BDeviceUtil, so getAppModifiedFlag reflects only what that call sets.
	BDeviceUtil.setAppModifiedFlag(this, newVal);
}

public int getAppModifiedFlag(){
	return getInt(appModifiedFlag);
}

public boolean getControlNvRamFlag() {
	return getBoolean(controlNvRamFlag);
}

public void setControlNvRamFlag(boolean v) {
	setBoolean(controlNvRamFlag, v, null);
	// Only a true value drops the NS list from the data manager. Writing false keeps the existing
	// list; it is not rebuilt here.
	if(v) this.getSpyderDataManager().removeNSList();
}

public boolean getNiChangeFlag() {
	return getBoolean(niChangeFlag);
}

public void setNiChangeFlag(boolean v) {
	// Writing false only clears the flag. It does not undo a regeneration mark already set by an
	// earlier true.
	setBoolean(niChangeFlag, v, null);

	/* a set flag marks the network objects for regeneration */
	if(v) BUtilityClass.setGenerateNetworkObjFlag(this);
}

public int getCompileStatusFlag(){
	// A plain read. Regeneration and status updates happen only on set.
	return getInt(compileStatusFlag);
}

/**
 * Compile status 2 or 3 also marks network objects for regeneration. Any other value only stores
 * the flag and updates device status.
 */
public void setCompileStatusFlag(int newVal) {
	setInt(compileStatusFlag, newVal, null);

	/* compile status 3 or 2 marks the network objects for regeneration */
	if(3 == newVal || 2 == newVal) {
		BUtilityClass.setGenerateNetworkObjFlag(this);
	}

	// This runs for every status value, including 2 and 3, after the regeneration mark.
	BDeviceUtil.setDeviceStatus(this, newVal, false);
}

/* </editor-fold> */
/* <editor-fold desc = "Device mode methods"> */
	public BBoolean doGetEULAStatus(BString componentVersion) {
        // Reads acceptance state using the Baja home path and the caller's component version. A
        // null componentVersion throws NullPointerException before EULAUtil is reached. This is
        // the handler that getEULAStatus reaches through the action framework.
        return BBoolean.make(EULAUtil.getEULAStatus(Sys.getBajaHome().toString(), componentVersion.getString()));
	}

/* </editor-fold> */

}
