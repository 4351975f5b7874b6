package com.honeywell.bacnetSLATE.xl10Controller.device;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.restorer.BBacnetDeviceRestorer;
import com.honeywell.bacnetSLATE.xl10Controller.compilation.BBacnetSpyderCompilation;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BBacnetXL10NextGenParser;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BacnetSpyderModels;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BacnetSpyderDataManager;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.BLearnLogicJob;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidateUtility;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidationParameters;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BValidationJob;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.bacnet.schedule.BBacnetScheduleExport;
import java.util.Map;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.ByteArrayUtil;
import javax.baja.util.Lexicon;

/**
 The BBacnetSpyder object represents a spyder controller on
 the bacnet network.
 */
public class BBacnetSpyder extends BBacnetDevice implements IDeviceMode, ISpyderDevice,
                                                               ISpyderDownload, ISpyderLicense,
                                                      	       ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile,
                                                               ISpyderBoac, ISpyderValidate 
{
    /**
     * Action with flags 5 and a string default, taking the model name as its argument.
     */
    public static final Action getApplVerDetails = newAction(5, BString.make("abc"), null);

    public static final Type TYPE;

    private static final Lexicon deviceLexicon;

    public boolean DebugTrace = false;

    private BComponent[] objAllComponentList = null;

    private BComponent[] objAllInputPointList = null;

    private BApplicationLogic objApplicationLogic;

    private CommonViewToolBar objView = null;

    private BWaitObject waitObject = null;

    private IControllerSpecificInfo bacnetParserObject = null;

    private boolean bUserOptionFullDownload = false;

    private boolean bForceFullDownload = false;

    private ICompiler spyderCompiler = null;

    private BString bsToolVersion = null;

    private BacnetSpyderDataManager objSpyderDataManager = null;

    public BBacnetSpyder()
    {
        // Module compatibility is checked before any other state is built.
        ModuleChecker.checkModuleCompatibility();
        bacnetParserObject = BBacnetXL10NextGenParser.getInstance();
        objApplicationLogic = BDeviceUtil.getFreshLogic(this);
        objView = new CommonViewToolBar(this);
        // The default model settings are applied only for a new device; during station startup the
        // saved configuration is kept.
        if (!BDeviceUtil.isStationStartup())
            setConfigObjectSettings("ModelBACnet1");
        waitObject = new BWaitObject();
        // initialize runs last, after the parser, logic, view and wait object exist.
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
    try
    {

    	// Restore failures are logged at trace level and not rethrown.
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
    	Class classObj = BBacnetObjReference.class;
        BBacnetObjReference objRef[] = (BBacnetObjReference[])getChildren( classObj );
        try 
        {	
        	if ( objRef != null && objRef.length > 0 ) 
        	{	
	            BSpyderOnlineUtil objOnlineUtil = new BSpyderOnlineUtil(this);
	            Map mapObjRefSVIndex = objOnlineUtil.formObjRefToSvIndexMap();
	            // Network objects are fetched only when at least one reference exists, so a device
	            // with no generated references skips the online lookup entirely.
	            BComponent objComps[]  = ((BIApplication)(get("ControlProgram"))).getListOfNetworkObjects(null, (byte)1);
	        	for ( int i = 0; i < objRef.length; i++ ) 
	        	{	
	        		for ( int k = 0; k < objComps.length; k++ )
	        			if ( objRef[i].getObjName().substring(0, objRef[i].getObjName().lastIndexOf("_")).equals(((IBACnetNwObject)objComps[k]).getObjectName()))   
	        	          objOnlineUtil.populateNwObjDetails(this, objRef[i], mapObjRefSVIndex, (IBACnetNwObject)objComps[k]);
	        	}
        	}	
        	else
        		return;
        }
        catch(Exception e){
         	// Any failure stops the remaining references from being populated; only the device
         	// name is logged, not the exception.
         	BUtilityClass.LOG.trace("--Exception in restoreGeneratedBacnetObjReferences() -- : "+this.getName());
        }
    }  
    
    ////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

    /**
     * Revision number read from the controller.
     */                                                 
    public int nRevisionNumber = 0;

    /**
     * Firmware model read from the device, -1 until it is set.
     */               
  	private int fwModelReadFromDevice = -1;
    
    /**
     * Slot:loadLock.
     * holds Lock to be used while loading or unloading the Control Program
     *
     */  
    private Object loadLock = new Object();
    
    /**
     * Flag:bModelChange.
     * set when the model of the controller is changed
     *
     */  
    private boolean bModelChange = false;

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
  	BBacnetSpyder objSpyder;
      
      public ScheduleSubscriber(BBacnetSpyder spyderObj)
      {
    	  objSpyder=spyderObj;
      }
  	
  	public void event(BComponentEvent event)
  	{
  		// Events fired while the station starts are ignored, so facets stored with saved schedules
  		// are left as they are.
  		if(BDeviceUtil.isStationStartup()) return; //if station is starting
  		// Only events with id 1 are handled; other component events on the schedules are ignored.
  		if(event.getId()!=1) return;
  		
  		String strSlotName = event.getSlotName();
  		Property prop = objSpyder.getSchedules().getProperty(strSlotName);
  		// Types are compared by name, so only schedule exports get the skip-write facets and other
  		// children of the schedules are untouched.
  		if(BBacnetScheduleExport.TYPE.getTypeName().equals(prop.getType().getTypeName()))
  		{
  			BBacnetScheduleExport scheduleObject = (BBacnetScheduleExport) objSpyder.getSchedules().get(strSlotName);
  			
  			// The three flags are merged onto the existing skip-write facets, keeping any that
  			// were already set.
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
   * Temporary binding name and binding type.
   */  
  private class TempBindingInfo
  {
  	int iBindType = -1;
  	String noName = null;
  
  	public TempBindingInfo(String strNoName,int iBType)
  	{
  		noName = strNoName;
  		iBindType = iBType;
  	}
  }

    public ModelInfo getModelInfo()    
    {
    	String strModel = getControllerModel();
    	return getModelInfo(strModel);
    }  
    
    public ModelInfo getModelInfo(String strModelName)    
    {
    	return new BDeviceUtil(this, objApplicationLogic).getModelInfo(strModelName, getSpyderModels().getModels());
    }    
    
    public ModelInfo getModelInfo(String strModelName, int nFWRev)    
    {
       return new BDeviceUtil(this, objApplicationLogic).getModelInfo(strModelName, getSpyderModels().getModels(), nFWRev);
    } 
    
    public ModelInfo getModelInfoByDispName(String strDispModelName)
    {
    	return (BacnetSpyderModels.getInstance()).getModelInfoByDispName(strDispModelName);		
    }		
        
    public SpyderModels getSpyderModels()    
    {  
        return BacnetSpyderModels.getInstance();
    }

    private boolean isCheckDownloadInvoked = false;
    
    public void handleUploadFailure()
    {
    }
    
    /**
     * Loads the control program while holding the load lock
     */
    public BOrd doLoadControlProgram()
    {
    	// Loading holds the same lock as unloading and as getDeviceLoadLock, so a load and an
    	// unload never run at once.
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
    		// The data manager is dropped inside the lock, so no load can see the manager of an
    		// unloaded program.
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
        BINavNode[] returnArray = null;
        
        /* Show the control program if the device is loaded, in the palette or in engineering mode, or if there is no control program */
  		if (isLoaded() || BUtilityClass.isPaletteComponentSpace((BComponent)this) 
  		 || SpyderRegistry.isDeviceInEnggMode((BComponent)this) || (get("ControlProgram") == null))
            returnArray = currentNavChildrens;
    	else
    	{
    		// The hidden branch assumes exactly one child is a BApplicationLogic; if none were
    		// present the last slot would be read past and the copy loop would overflow the array.
    		int nSize = currentNavChildrens.length - 1;
    		returnArray = new BINavNode[nSize];
    		int nIndex  = 0;
		    for(int i = 0; currentNavChildrens != null && i < currentNavChildrens.length; i++)
		    {
		         // Every child except the application logic is copied in order, so the control
		         // program drops out of the nav tree while the device is not loaded.
		         if((((Object)currentNavChildrens[i]) instanceof BApplicationLogic) == false)
		              returnArray[nIndex++] = (BINavNode)currentNavChildrens[i]; 
		    }
    	}    
    	return returnArray;
    }
   
    /**
     * Starts validation of the control program with the given parameters.
     */
    public BOrd doValidate(BSpyderValidationParameters objSValParams)
    {
        return new BSpyderValidateUtility(this).doValidate(this, objSValParams);
    }

    public void doCancelValidate(BOrd ordForJob)
    {
    	((BValidationJob)ordForJob.get(this)).cancel();
    }
    
    private BSpyderValidateUtility objSpyderValidateUtility = null;
    private BSpyderCompileUtility objSpyderCompileUtility = null;
    
    public BSpyderValidateUtility getSpyderValidateUtility()
    {
        // The validate utility is created on first use and then reused; the same holds for the
        // compile utility below.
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
    	return BTimeZone.getLocal();
    }
    
    /**
     * Method to compile functional block APL structure  
     */
    public BOrd doCompile(BBoolean bFullDownload)
    {
    	BCompilationJob objCompilationJob = 
    		new BCompilationJob(this,bFullDownload.getBoolean());
    	objCompilationJob.submit(null);
    	// A loaded device returns the job's nav ord; otherwise the slot path ord is returned.
    	if (isLoaded())
    		return objCompilationJob.getNavOrd();
    	else
    		return objCompilationJob.getSlotPathOrd();
    }
      
    public boolean isCompileRequired()
    {
        BSpyderCompileUtility objCompilationUtility = new BSpyderCompileUtility(this);
        // Any exception from the compile check is swallowed and reported as no compile required.
        try
        {
        	boolean bUpdateGUID = objCompilationUtility.checkCompile();
         return bUpdateGUID;        	
        }
         catch(Exception e)
         {
         }
         return false;
    }
     
    public BSpyderCompileUtility getSpyderCompileUtility()
    {
        if(objSpyderCompileUtility == null)
        {
          objSpyderCompileUtility = new BSpyderCompileUtility(this);	
        }
        return objSpyderCompileUtility;
    }
    
  	public String readGUIDFromController()
	{
		BBacnetApplVerNew infoFromDevice = new BBacnetApplVerNew();
		// Reads the application version details for the current controller model; the revision
		// number is kept as a side effect.
		infoFromDevice = (BBacnetApplVerNew)getApplVerDetails(BString.make(getControllerModel()));
		BBlob guIDFromDevice = infoFromDevice.getGuID();
		nRevisionNumber = (int)infoFromDevice.getRevisionNumber();
		FunctionalBlockUIUtil.LOG.trace("GUID read from device(bytes): "+ guIDFromDevice);
		// The GUID is returned as a hex string of its raw bytes.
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
    	BLearnLogicJob objLearnLogicJob = new BLearnLogicJob();
    	objLearnLogicJob.setDevice(this);
    	objLearnLogicJob.submit(null);
    	return objLearnLogicJob.getSlotPathOrd();
    }
    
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
		BComponent component = this;
		// Walks up the parents until a BBacnetNetwork is found; a device with no such ancestor
		// reaches a null parent and throws.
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
		BStatus objStatus = getStatus();
		boolean bNotOk = false;
		// Down, disabled, fatal fault or fault each make the device not ok.
		if(objStatus.isDown() || objStatus.isDisabled() || isFatalFault() || isFault())
			bNotOk = true;
		return BBoolean.make(!bNotOk);
	}

	public void copyFromSpyder(ISpyderDevice objSpyder)
	{
		// The argument must be a BBacnetSpyder; any other ISpyderDevice throws ClassCastException.
		copyFrom((BBacnetSpyder)objSpyder);
	}

	public ISpyderDevice backUpSpyder()
	{
		// The backup is a new device built through the full constructor and then filled by
		// copyFrom.
		BBacnetSpyder objBackUp = new BBacnetSpyder();
		objBackUp.copyFrom(this);
		return objBackUp;
	}
	
	private String strMacAddressForDataSharing = "NULLMAC";
	
	/**
	 * The instance number starts at 4194303, the largest 22-bit BACnet object instance, until a
	 * real one is set.
	 */
	private int iInstanceNumberForDataSharing = 4194303;
	
	private int iNWNumberForDataSharing = -1;

	public String getJobRunnigStatus() { return getSErrorStatus(); }
	
	public int getTimeForUnconfiguredScheduleEvent() { return BBacnetSpyderCompilation.TIME_FOR_UNCONFIG_SCHEDULE_EVENT; }
	
	public Object getDeviceLoadLock(){ return loadLock; }
	
	/**
	 * A retry download property is added only for BACnet exceptions; other failures add nothing.
	 */
	public void checkAndAddRetryDownloadProp(Exception e) {
		if(e instanceof BacnetException)
			BSpyderDownloadUtility.addRetryDownloadProp(this);
	}
	
	public void removeRetryDownloadProp() {BSpyderDownloadUtility.removeRetryDownloadProp(this); }
	
	public void restoreClearBindingFlag(boolean bBd) { setClearBindingFlag(bBd); }
	
	public void doInitializeResource() {BDeviceUtil.doInitializeResource(this, null, null); }
	
	
	public int getFwModelReadFromDevice() {
		return fwModelReadFromDevice;
	}

	public void setFwModelReadFromDevice(int fwModelReadFromDevice) {
		this.fwModelReadFromDevice = fwModelReadFromDevice;
	}

	public void updateNSValueFromExternalTool(BInputPoint objInputPoint, float fValue) throws Exception{  new BDeviceUtil(this, null).updateNSValueFromExternalTool(objInputPoint, fValue);}
	
	public void updateContantValueFromExternalTool(BInputPoint objInputPoint, float fValue) throws Exception{  new BDeviceUtil(this, null).updateContantValueFromExternalTool(objInputPoint, fValue);}
}
