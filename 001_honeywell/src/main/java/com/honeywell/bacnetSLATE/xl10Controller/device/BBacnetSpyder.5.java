package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileWriter;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.restorer.BAppLogicRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderCompileUtility;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AlarmDisableStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SpyderDataStruct;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.driver.loadable.BUploadParameters;
import javax.baja.job.BJob;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 ****************************************************************************************************************************
 * Methods typically used during device upload and download. Device related actions called by the driver object are contained here.
 * <br>
 * Device Actions and Property Queries are detailed in this class.
 */
public class BBacnetSpyder
		extends BBacnetDevice
		implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense, ISpyderUpload,
				IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac ,ISpyderValidate {
			
	public static final Action generateNetworkObjects = newAction(0,null);
	public static final Action getNetworkObject = newAction(5, new BComponent(),null);
	public static final Action setBusyFlagAction = newAction(5, BBoolean.FALSE,null);
	public static final Action setNetworkObj = newAction(5,new BComponent(),null);
	public static final Action timeSync = newAction(5,BBoolean.TRUE,null);
	public static final Type TYPE;
	public static final Lexicon lx;

	private BApplicationLogic objApplicationLogic = null;

	private ICompiler spyderCompiler = null;

	// Holds information about the currently compiled logic's Tool version.
	private BString bsToolVersion = null;

	// Instance of the deviceFileWriter object
	protected IDeviceFileWriter deviceFileWriter = null;

	// Variable to hold the instance of SpyderCompileUtility
	private BSpyderCompileUtility objSpyderCompileUtility = null;

	@Override
	/**
	 * @see com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile#beginCompile(javax.baja.job.BJob, int, boolean)
	 * @param job
	 *        the Job that will be executing the compile operations.
	* @param firmwareSelector
	* 			 Currently selected firmware index to compile.
	 */
	public void beginCompile(BJob job, int firmwareSelector, boolean i_compilePhysicalProgramsOnly) throws Exception {
		BSpyderCompileUtility spyderCompileUtility = getSpyderCompileUtility();

		// Skip when there is nothing to compile and the physical programs are not forced
		if(!spyderCompileUtility.checkCompile() && (i_compilePhysicalProgramsOnly == false)){
			// No data to compile
			return;
		}

		try {
			// The firmware model is resolved first, because the compiler is chosen from the
			// controller model combined with that firmware model.
			int compileFwModel = spyderCompileUtility.checkAndGetFwModel(this, firmwareSelector);

			// Load the compiler
			spyderCompiler = BUtilityClass.getCompiler(getModelInfo(getControllerModel(), compileFwModel));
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
			// The compiler reference is dropped even on failure, so a later download cannot pick
			// up a compiler left over from a failed compile.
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
		download.beginDownload();
	}

	/**
	 * Waits for the device to restart after the download.
	 */
	private final void isDeviceReset() throws Exception {
		try {
			boolean isReset = true;
			// The device gets a fixed 5 s to restart. An interruption during this wait is turned
			// into a localized download failure. If the message is null, "Download failed" is used
			// instead.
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
		// The flag lives on the control program's NI folder when a "ControlProgram" child exists.
		// Otherwise it is stored on the device itself.
		BApplicationLogic logic = (BApplicationLogic) ((BComponent) spyder).get("ControlProgram");
		if(logic != null) {
			((BBacnetNIFolder) logic.getNIFolder(BBacnetNIFolder.TYPE.getTypeName())).setClearBindingFlag(clearBinding);
		}else {
			spyder.setClearBindingFlag(clearBinding);
		}
	}

	private final void resetFlagsAndSetRevisionNumber(int revisionNumber) {
		setClearBindingFlag(this, false);
		BSpyderDownloadUtility.resetFlagsAndSetRevisionNumber(this, revisionNumber);
	}

	/**
	 * Checks if the device has to be rebooted before downloading.
	 * Will always return false 
	 */
	public boolean checkGenerateNetObjFlagForDownload() {
		return false;
	}

	/**
	 * Closes all files downloaded and check any exception that might have occurred. It also clears the download flags and enables
	 * all the polling
	 * _properties on the device if they are polled.
	 */
	@Override
	public void endSpyderDownload() {
		try {
			deviceFileWriter.endDownload();
			BComponent prop = new BComponent();
			BFloat resetInuse = null;
			prop = new BComponent();
			// Writes 0 to property 85 (present value) of object type 2, instance 5. The read below
			// expects this same value once the device has restarted.
			prop.add("objectType", BInteger.make(2));
			prop.add("objectIdentifier", BInteger.make(5));
			prop.add("propertyIdentifer", BInteger.make(85));
			prop.add("propertyValue", BFloat.make(0));
			prop.add("dataType", BInteger.make(5));
			setNetworkObj(prop);
			// Wait for the device to restart after the download.
			isDeviceReset();

			// Getting the In_use number from the controller after the download and rebooting sequence.
			prop = new BComponent();
			prop.add("objectType", BInteger.make(2));
			prop.add("objectIdentifier", BInteger.make(5));
			prop.add("propertyIdentifer", BInteger.make(85));
			prop.add("dataType", BInteger.make(5));

			// This initial value is only a placeholder. Either a successful read replaces it, or
			// the loop runs out and throws before the value is used.
			resetInuse = BFloat.make(10805);
			int count = 0;
			// Polls up to 10 times, 3 s apart, while the device restarts. Together with the 5 s
			// wait above, that gives roughly 35 s before the download is reported as failed.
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
			if(count >= 10) {
				throw new LocalizableRuntimeException("honeywellSLATEtool",BUtilityClass.lx.getText("DeviceNotResetProperlyAfterDownload"));
			}

			BUtilityClass.LOG.trace(" InUse number read after download is :: " + (int) resetInuse.getFloat());
			// A nonzero value means the device did not come back in a reset state, so the download
			// is treated as failed.
			if((int) resetInuse.getFloat()!=0){
				//Exception
				throw new LocalizableRuntimeException("honeywellSLATEtool",BUtilityClass.lx.getText("DeviceNotResetProperlyAfterDownload"));
			}
			else{
				// When the previous-download check is true, the compile, NV RAM and NI-change
				// flags are set before throwing. The next download then starts from those flags.
				if((checkIfPreviousDownloadSucceded()))
				{
					setCompileStatusFlag(3);
					setControlNvRamFlag(true);
					setNiChangeFlag(true);
					throw new LocalizableRuntimeException("honeywellSLATEtool", BUtilityClass.lx.getText("BXL10NextGen.ConfigurationError"));
				}
				else{
					// The in-use number is claimed before the config write and released by
					// resetDeviceInUse afterwards. The catch block also releases it, so a failed
					// write does not leave it held.
					checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
					isWriteConfigRequired();
					// Sleep for 3 seconds before writing the network config.
					Thread.sleep(3000);
					FunctionalBlockUIUtil.LOG.message("Writing Network config");

					// Write the configuration to the device
					writeConfig();
                        
					FunctionalBlockUIUtil.LOG.message("Network config written");

					//The device was reset,so set time to here
					writeUTCOffset();

					resetDeviceInUse();
					// The clear-binding flag and revision number are reset only after the config
					// and the time have been written successfully.
					resetFlagsAndSetRevisionNumber(getRevisionNumber());
					setLastGUID(getAppUUID());
					enableDisablePollingOnNetworkobjs(true);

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
					setDeviceStatus(1);
					setMacInstanceChanged(false);

					checkAndSetDeviceStatus();
					BUtilityClass.LOG.message("Download completed successfully");
				}
			}

		}catch (Exception re) {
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
		AlarmDisableStore baoefile =  new AlarmDisableStore(this, getModelInfo());
		boolean flag = false ;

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
			Property[] properties = BOACMap.getPropertiesArray();

			// Write the updated bit of each Alarm Map entry to the alarm disable store.
			for(int index =0 ;index < properties.length ;index++){

				offset = 1;
				pro = properties[index] ;
				String nwObjPath = pro.getName() ;
				numPriority = (int)((BStatusNumeric)BOACMap.get(properties[index])).getNumeric();

				// Get the objectName
				objectName = getObjectName(nwObjPath);

				propertyIndentifier = getPropertyIdentifier(nwObjPath);
				propertyIndex = getPropertyIndex(nwObjPath,propertyIndentifier);

				// check whether the object has bindings
				BBACnetObjectManager networkData =  new BBACnetObjectManager() ;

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
				// A bound object has its bit cleared and an unbound one has it set. The XOR runs
				// only after the bit is tested, so it never flips the bit the wrong way.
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
			BBacnetFileWriter.state = 0;
			BBacnetFileWriter.event = 6;
			// The store is written only while program object 302 is halted, and the object must
			// then run again. Any failure along this path is raised as the same "Cannot Write BOAC
			// binding File" error.
			boolean isHalted = BBacnetFileUtil.haltTheProgramObject(302,this);
			if(isHalted){
				flag = (objFileWriter.writeAlarmDisableStore(baoefile));
			}
			if(flag&& isHalted){
				if(BBacnetFileUtil.reRunProgramObject(302,this)){
					// operation is successfull
				}else{
					throw new LocalizableRuntimeException("honeywellSLATEtool","Cannot Write BOAC binding File");
				}
			}else{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Cannot Write BOAC binding File");
			}
		}catch(LocalizableRuntimeException e){
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}catch(Exception e){
			// other errors are ignored
		}finally{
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
			// The last two characters of the name are read as the priority. For example,
			// "AV_1_Priority07" gives 7. Names shorter than two characters, or ending in
			// non-digits, throw here.
			return Integer.parseInt(nwObjPath.substring(nwObjPath.length() - 2,nwObjPath.length()));
		}
	}

	/**
	 * Derives the property identifier from the suffix of the property name
	 * @param name
	 * @return
	 */
	private final int getPropertyIdentifier(String name) {

		// The suffix runs from the last '_', so a name with no '_' makes substring throw. Only
		// "_Priority99" means present value (85); every other suffix is taken as property 86.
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
		// Everything before the last '_' is the object name. For example, "AV_1_Priority07" gives
		// "AV_1".
		return nwObjPath.substring(0, nwObjPath.lastIndexOf('_'));			 
	}

	/*
	 *  IOnlineNetworkInterfaceHandler : checkSpyderUpload
	 *  Checks the upload with an upload context and default upload parameters.
	 */
	public void checkSpyderUpload(ObjectSubscriber objectSubscriber) {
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
		// A null context makes the upload a silent no-op.
		if(cx == null){
			return;
		}
		
		preSpyderUpload();

		/// PHASE 1 : Check if the upload is a QUICK upload or FULL upload and set the apt flag:
		if(this.get("UploadMenu")!= null) {
			this.remove("UploadMenu");
		}else {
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
		
		try {		
			FunctionalBlockUIUtil.LOG.message("In Begin upload");
			// Upload work runs only when setting the busy flag returns TRUE. Otherwise the method
			// does nothing and returns.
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
						this.add("Upload", (BValue) objIUpload, 4);
					}
					// Set the network upload object for the Upload Class
					objIUpload.setNetworkUpload(BUtilityClass.getModelFactoryReference(modelNumber).getNetworkUploadObject());
				}

				int iNtwkStatus = objIUpload.uploadCnfg(this,objectSubscriber);

				// A nonzero network status frees the busy flag early, but processing continues
				// with the control program steps below.
				if(iNtwkStatus != 0){

					setBusyFlagAction(BBoolean.FALSE);

				}

				// Remove the NetworkUpload Reference Property.
				if(get("Upload") != null) {
					remove("Upload");
				}

				BIApplication application = (BIApplication)get("ControlProgram"); 
				try{
					// A "Dummy" controller model, or a mode other than engineering, stops the
					// upload with a localized error. Other exceptions from network object
					// generation are ignored.
					if(application.getControllerModel().compareToIgnoreCase("Dummy") == 0){
						throw new LocalizableRuntimeException("honeywellSLATEtool", "ModelNotSelected");
					}
					if(!isCurrentModeEngineering()){
						throw new LocalizableRuntimeException("honeywellSLATEtool", "CurrentModeIsNotEngineering");
					}

					//additional steps done explicitly here
					setFullDownloadFlag(true);
					setQuickDownloadFlag(true);

					generateNetworkObjects(); 
				}
				catch (LocalizableRuntimeException m) {
				  throw new LocalizableRuntimeException("honeywellSLATEtool", m.getMessage());
				}catch(Exception e){ //ignore
				}

				if(get("Compiler") != null){
					remove("Compiler");
				}
								
				/* Perform the post processing required for the spyder upload */
				BSpyderUploadUtility spyderUtil = new BSpyderUploadUtility(this);
				spyderUtil.postSpyderUpload();		
			}
		}  catch (Exception e) {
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

	public void endSpyderUpload() {
		try  {
			//Check if it's a quick or full upload.If its a full upload then only call the restorer
			if(!getQuickUploadFlag()){
				BBacnetNetwork bacnetNetwork = LinkUtil.getNetworkForDevice(this);
				if(bacnetNetwork.get("BacnetNetMgmt") != null) {
					// delete all links
					BBacnetNetMgmt objNetworkMgmt = (BBacnetNetMgmt) bacnetNetwork.get("BacnetNetMgmt");
					objNetworkMgmt.removeAllLinksAndKnobs(this);
				}
				restoreBindings();			
			}

			//if quick upload, update the net obj

			if(this.getQuickUploadFlag()){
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
			// The revision number is read again from the controller, so the next download compares
			// against what the device currently holds.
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
				// The device slot is renamed to the unescaped item name. An invalid or duplicate
				// name is only logged, and the old name is kept.
				parent.rename(parent.getProperty(getName()), SlotPath.unescape(deviceName));
			} catch (IllegalNameException e) {
				BUtilityClass.LOG.trace("Illegal Name");
			} catch (DuplicateSlotException e) {
				BUtilityClass.LOG.trace("Exception in endUpload while renaming device: ", e);
			}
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
			resetDeviceInUse();
			setBusyFlagAction(BBoolean.FALSE);
			if(this.get("DownloadUpload") != null){
				this.remove("DownloadUpload");
			}
			setSErrorStatus("");
			FunctionalBlockUIUtil.LOG.error("LEARN LOGIC FAILED!!");
			// Exceptions with a null message are swallowed after cleanup, so the caller sees no
			// error in that case.
			if(e.getMessage()!= null){
				throw new LocalizableRuntimeException("honeywellSLATEtool",e.getMessage());
			}
		}
		finally {
			bsToolVersion = null;
		}
	}

}
