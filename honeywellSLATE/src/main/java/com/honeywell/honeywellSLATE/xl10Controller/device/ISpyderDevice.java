/*
 * Declares the operations an XL10 device container offers the rest of the tool: firmware and model
 * version tracking, compile, download and upload stages, logic loading, polling, alarm refresh and
 * a set of int and bit-set change flags, plus int codes for device status and application
 * category. It extends BILibItem, so every implementation is also a library item. The download job
 * in this program casts its device to this interface and compares getFwModelReadFromDevice with
 * getCompiledFwModel. When the two differ, it sets the compile status, NI change and control NV
 * RAM flags before compiling.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.xl10Controller.BDayLightSavings;
import com.honeywell.honeywellSLATE.xl10Controller.ISpyderLogger;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import java.util.List;

import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.ui.BWidget;
import javax.baja.util.BBitSet;
import javax.baja.util.BUuid;

/*
 * The interface ISpyderDevice defines all methods pertaining to
 * XL10 device container.
 * This interface is implemented by XL10 device container.
 */
public interface ISpyderDevice extends BILibItem {
 
    /**
     * Declared public explicitly, unlike its neighbours, but every interface field is implicitly
     * public static final, so all these constants have the same access.
     */
    public static final String QUICK_UPLOAD = "QuickUpload";
    /**
     * Device status codes run from 0 to 3 with no gaps; they are plain ints, so the type system
     * does not stop any other int from being used where one of them is expected.
     */
    static final int DEVICE_DOWN = 0;
    static final int DEVICE_FAULT = 1;
  	static final int DEVICE_APPLICATION_NOT_MATCHING = 2;
  	static final int DEVICE_APPLICATION_MATCHING = 3;

  
    /**
     * Application category codes start at 1, not 0, and run without gaps to 16; VAV_AIR_BALANCE
     * below reuses the value 2 of VAV_SINGLE_DUCT.
     */
    static final int GENERAL  = 1;
    static final int VAV_SINGLE_DUCT = 2;
    static final int CVAHU_SINGLE_DUCT = 3;
    static final int VAV_DOUBLE_DUCT = 4;
    static final int VAV_ZONE_FLOW_TRACKING = 5;
    static final int WATER_SOURCE_HEAT_PUMP = 6;
    static final int UNIT_VENT = 7;
    static final int FCU = 8;
    static final int CVAHU_DOUBLE_DUCT = 9;
    static final int	VAV_AHU_SINGLE_DUCT = 10;
    static final int	VAV_AHU_DOUBLE_DUCT = 11;
    static final int MULTI_ZONE_AHU = 12;
    static final int CZS_AHU = 13;
    static final int CZS_ZONE_TERMINAL = 14;
    static final int CV_ZONE_TERMINAL_REHEAT = 15;
    static final int CV_ZONE_TERMINAL_DOUBLE_DUCT = 16;
    
    static final String ACTIONS_SLOT_NAME = "Actions";
    
    /**
     * Constant for the VAV air balance category.
     */
    static final int VAV_AIR_BALANCE = 2;
    static final String BALANCER_NAME = "balancer";
    /**
     * Property name for setting the value to ISpyderDevice
     */
    static final String VALIDATE_STATUS_FLAG = "validateStatus";

    void setDeviceFileWriter(IDeviceFileWriter dw);

    BDayLightSavings getDaylightSavings();

    IDeviceFileWriter getDeviceFileWriter();


    void setDaylightSavings(BDayLightSavings daylightSavings);

    int getFlowCalibrationFlag();

    void setFlowCalibrationFlag(int i);

    int getMajorVersion();

    void setMajorVersion(int major);

    int getMinorVersion();

    void setMinorVersion(int minor);

    BUuid getVirtualFileName();

    void setVirtualFileName(BUuid virtualFileName);

    String readControllerModelFromDevice();

    String getDefaultControllerModel();

    CommonViewToolBar getCommonViewToolBarObject();

    BWaitObject getWaitObject();

    void disableAuthentication();
    void preSpyderDownload();
    void generateGUID(BIApplication iObj);
    String getControllerID();
    
    void preSpyderUpload();
    
    public boolean getFirmwareCheckEnabled();
    public void setFirmwareCheckEnabled(boolean fwVal);

    BInteger isCommissioned();

    Log log();

    BBoolean checkDeviceState();

    void modelChange(BVector modules);

    String getApplicationUUID();

    void setApplicationUUID(String uuid);

    void setAppModifiedFlag(int flag);

    int getAppModifiedFlag();

    void setAppUUID(String appUUID);

    String getAppUUID();

    int getRevisionNumber();

    void setRevisionNumber(int revisionNumber);

    void setErrorLogger(ISpyderLogger logger);

    ISpyderLogger getErrorLogger();

    boolean checkIfPreviousDownloadSucceded();

    void readFirmwareVersion();

    String getStrFirmwareVerion();

    void setStringFirmwareVersion(String str);

    boolean isProgrammable(String controllerModel);

    /**
     * Takes and returns the BBoolean wrapper, while getBusyFlag and setBusyFlag below use a plain
     * boolean.
     */
    BBoolean setBusyFlagAction(BBoolean flag);

    boolean getBusyFlag();
	
	void setBusyFlag(boolean  flag);

    /**
     * The device whose models are listed is passed in, so it need not be the receiver; the raw
     * List carries no element type, so callers must cast each entry.
     */
    List getPossibleModels(ISpyderDevice dev);

    void setVirtualLoad(boolean flag);

    boolean getVirtualLoad();

    IControllerSpecificInfo getXL10NextGenParserObject();

    boolean isDeviceInManualMode(boolean isVirtualCall);

    void initializeDevice();

    void setDeviceTemplate(int category, int subCategory);

    void setDeviceStatus(int status);

    int getDeviceStatus();

    void resetDeviceAddressForLibrary();

    void removeObsoleteLinksForLibrary();

    void enableDisablePolling(boolean enable);

    void enableDisablePollingOnNetworkobjs(boolean enable);

    BComponent[] getListOfAllComponents();

    void setListOfAllComponents(BComponent[] allComponents);

    public BComponent[] getListOfAllInputPoints();
    public void setListOfAllInputPoints(BComponent[] allInputPoints);

    int getMaxDeviceNameLength();

    /**
     * check and set the status of the spyder
     */
    public void checkAndSetDeviceStatus();

    public boolean hasConfigError();

    boolean validateScheduleObject();
    int getHwId();
 

    BBoolean getEULAStatus(BString fileName);

    void updateEULAStatus(BString fileName);

    void restore();
    void restoreGeneratedObjReferences();
    
    /**
     * These overloads look up model information four ways: for the current model, by model name,
     * by group name plus int category, and by display name, which needs its own method name
     * because a second single-String overload could not coexist with the first.
     */
    ModelInfo getModelInfo();
    SpyderModels getSpyderModels();
    ModelInfo getModelInfo(String modelName);
    ModelInfo getModelInfo(String groupName, int category);
    ModelInfo getModelInfoByDispName(String dispName);
    boolean checkForFlagsAndBackupBindings();
    void restoreBindings();
    //Auto Alarm Refresh stuff
    boolean getAutoAlarmRefreshFlag();
    int getAutoAlarmRefreshRate();
    void setAutoAlarmRefreshRate(int refRate);
    void setAutoAlarmRefreshFlag(boolean flag);
    void setControllerModel(String model);
    String getControllerModel();
	/**
	 * Returns download status of the spyder device.
	 */
	public BString getDownloadStatus();
	public BITerminalAssignmentHandler getTerminalAssignmentHandler();
    BOrd loadControlProgram();
    boolean getLogicLoaded();
    void setLogicLoaded(boolean flag);
    boolean isLogicLoaded();
    BComponent getDebugList();
    void setDebugList(BComponent debugList);
    int modeCleanup();
    /**
     * The download job sets this to true whenever the firmware model stored as read from the
     * device differs from the compiled one, together with the NI change flag and compile status 3.
     */
    void setControlNvRamFlag(boolean flag);
    boolean getControlNvRamFlag();
	int getRevisionFlag();
	void setRevisionFlag(int revisionFlag);
    boolean getNiChangeFlag();
    void setNiChangeFlag(boolean flag);
    /**
     * The download job stores 3 here on a firmware model mismatch; with the device reporting 5 and
     * the compiled model 6, the values differ, so 3 is set, and because the device value is lower
     * the job also validates in its compile-required mode.
     */
    int getCompileStatusFlag();
    void CompileWireSheet(BWidget pComp, BObject param);
    void setCompileStatusFlag(int flag);
	public BBitSet getNvModifiedFlag();
	public void setNvModifiedFlag(BBitSet nvModified);
	public void restoreClearBindingFlag(boolean flag);
	public BString getStationName();
	public void handleCut();
	public BTerminalDetails getTerminalDetails();
	public BOrd learnLogic();
    /**
     * Upload is split into check, begin and end steps; the download job drives its ISpyderDownload
     * counterparts in that same order, skipping the check when it has already been invoked.
     */
    public void checkSpyderUpload(ObjectSubscriber subScriber);
    public void beginSpyderUpload(ObjectSubscriber subScriber);
    public void endSpyderUpload();
    BOrd syncFromFieldDeviceToWiresheet();
    BOrd syncFromDatabaseDeviceToWiresheet();
    public void handleBindingsDuringUpload();
    void setLnmlFile(String val);
    BComponent getNetworkComponent();
    public int getAppLogicCategory();
    public void setAppLogicCategory(int val);
    public int getAppLogicFeatures();
    public void setAppLogicFeatures(int val);
    public BOrd setModeToAuto(BComponent container);
    public BBoolean checkIfItsJace();
    public BString doGetDownloadStatus();
    public BBoolean isDeviceOk();
    public void unloadControlProgram();
    public void initializeLogic(BApplicationLogic applogic);
    /**
     * Returns the clone spyder object
     * @return
     */
    ISpyderDevice backUpSpyder();

    /**
     * copies the given spyder object to this spyder object
     * @param sourceSpyderDevice
     */
    void copyFromSpyder(ISpyderDevice sourceSpyderDevice);

    /**
     * returns the spyder data manager registered.
     * @return
     */
    ISpyderDataManager getSpyderDataManager();
    public String getJobRunnigStatus();
    Object getDeviceLoadLock();
    /**
     * Returns an int model read from the hardware; the download job does not call this but reads
     * the stored getFwModelReadFromDevice value, so that stored value is what drives its compile
     * decision.
     */
    int readDeviceFwModel();
    int getCompiledFwModel();
    /**
     * When a device reports 7 against a compiled 6, the job finds no lower device value, yet the
     * values differ, so the mismatch flags are still set and the validation mode it picks depends
     * only on whether the logic is already compiled.
     */
    void setCompiledFwModel(int pNewVal);
    void setFwModelReadFromDevice(int  pNewVal);
	int getFwModelReadFromDevice();
	/**
	 * Declares a checked Exception, so every caller must catch or propagate it; the two
	 * external-tool updates below do the same.
	 */
	void checkAndUpdateFwModel(String libName) throws Exception;
	BString getToolVersionAction(BString toolName);
	public void updateNSValueFromExternalTool(BInputPoint inputPoint, float newValue) throws Exception;
	public void updateContantValueFromExternalTool(BInputPoint inputPoint, float newValue) throws Exception;
    /**
     * The destination device and the source category logic are both passed in, so the receiver
     * need not be either of them.
     */
    public void syncDeviceDetails(ISpyderDevice destinationSpyder, BApplicationLogic fromCategoryLogic);

}
