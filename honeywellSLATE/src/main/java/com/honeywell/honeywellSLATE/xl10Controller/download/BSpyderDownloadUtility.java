/*
 * Drives the download of a compiled control program to a controller device held in objDevice,
 * keeping progress as flags and hidden child slots on that device component. preSpyderDownload
 * disables authentication, checks that the selected model matches the device, checks the license
 * and may force a full download. beginDownload verifies the device (in use, busy, engineering
 * mode, configuration, programmability, firmware) and then calls compileAndWriteToDevice, which
 * picks a full, normal or quick download and hands the compiled data to the device's file writer.
 * On failure, the device-in-use marker, busy flag, DownloadUpload slot and error status are reset
 * before a LocalizableRuntimeException is thrown. The static helpers reset the device's flags and
 * set its revision, or add and remove a retryDownload marker slot.
 */
package com.honeywell.honeywellSLATE.xl10Controller.download;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;

import java.util.ArrayList;
import java.util.List;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSpyderDownloadUtility extends BObject {

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	public static final Type TYPE = Sys.loadType(BSpyderDownloadUtility.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	BApplicationLogic objApplicationLogic;
	/**
	 * The same device object is cast to ISpyderDownload, IOnlineNetworkInterfaceHandler,
	 * IDeviceMode, ISpyderLicense, ISpyderValidate and BComponent throughout, so it must implement
	 * all of them or the casts throw ClassCastException.
	 */
	ISpyderDevice objDevice;
	BIResourceManager objResourceManager;
	
	/**
	 * A full download is chosen when the force flag is set or the GUIDs differ; otherwise the
	 * user's option decides. Quick download is set only for a non-full download whose app UUID
	 * equals the stored last GUID as returned, with its hyphens, unlike the hyphen-free check
	 * below. Both kind flags are cleared first so a value from an earlier run cannot steer
	 * writeToDevice.
	 */
	protected void compileAndWriteToDevice() throws Exception
	{
		boolean fullDownload = false;
		
		//reset flags
		((ISpyderDownload)objDevice).setQuickDownloadFlag(false);
		((ISpyderDownload)objDevice).setFullDownloadFlag(false);
		
		//check if the force full download flag is set (explicit request) or if GUIDs mismatch
		if(((ISpyderDownload)objDevice).getForceFullDownloadFlag())
		{
			// The force flag is cleared once read, so it applies to this download only.
			fullDownload = true;	
			((ISpyderDownload)objDevice).setForceFullDownloadFlag(false);
		}
		else
		{
			//compare the last downloaded GUID (without hyphens) with the GUID in the controller.
			//if the GUIDs don't match then full download required
			String controllerGuid = ((IOnlineNetworkInterfaceHandler)objDevice).readGUIDFromController();
			String lastGuid = ((ISpyderDownload)objDevice).getLastGUID();
		
			// An empty stored GUID means none was recorded, so the application's UUID is used for
			// the comparison instead.
			if("".equalsIgnoreCase(lastGuid))
			{ 
				lastGuid = objDevice.getAppUUID();
			}
			
			StringBuffer lastGuidSb = new StringBuffer(lastGuid);
			// For a 36-character UUID in 8-4-4-4-12 form the hyphens sit at 8, 13, 18 and 23; each
			// deletion shifts the later ones left by one, so deleting at 8, 12, 16 and 20 removes
			// all four and leaves 32 characters to match the controller's form.
			lastGuid = lastGuidSb.deleteCharAt(8).deleteCharAt(12).deleteCharAt(16).deleteCharAt(20).toString();
			
			// The comparison ignores case, so upper- and lower-case hex forms of the same GUID
			// count as equal.
			if(!lastGuid.equalsIgnoreCase(controllerGuid))
			{
				fullDownload = true;
				//reset FullDownloadFlag
				((ISpyderDownload)objDevice).setForceFullDownloadFlag(false);
			}
		}
		
		//If fullDownload is true then add the writeControlNvRAM
		//and WriteNetworkImage properties
		if(fullDownload)
		{
			// The hidden writeControlNvRAM and WriteNetworkImage slots mark a full download on the
			// device component; existing ones are kept, so a repeated full download adds no
			// duplicates, and resetFlagsAndSetRevisionNumber removes them.
			if(((BComponent)objDevice).get("writeControlNvRAM") == null)
			{
				((BComponent)objDevice).add("writeControlNvRAM",new BComponent(),Flags.HIDDEN);
			}
			
			if(((BComponent)objDevice).get("WriteNetworkImage") == null)
			{
				((BComponent)objDevice).add("WriteNetworkImage",new BComponent(),Flags.HIDDEN);
			}
		}
		//if full download is false get the user option
		if(!fullDownload)
		{
			// Reached only when neither the force flag nor a GUID mismatch demanded a full
			// download, so the user's option can turn a full download on but never off.
			fullDownload = ((ISpyderDownload)objDevice).getUserOptionFullDownloadFlag();
		}
		
		//set the fullDownload flag
		((ISpyderDownload)objDevice).setFullDownloadFlag(fullDownload);

		//If this is not a full download and the last downloaded
		//GUID is same as current GUID, set quick download to true
		if(!fullDownload && (objDevice.getAppUUID().equalsIgnoreCase(((ISpyderDownload)objDevice).getLastGUID())))
		{
			((ISpyderDownload)objDevice).setQuickDownloadFlag(true);
		}

		//disable polling on Network objs
		objDevice.enableDisablePollingOnNetworkobjs(false);
		
		//Write to device
		writeToDevice(fullDownload);
	}
	
	
	/**
	 * Static, so it works on any device passed in. Clears the compile status, NI change and
	 * revision flags, removes the full-download marker slots and stores strategyRevisionNumber + 1
	 * as the revision, so 5 becomes 6.
	 */
	public static void resetFlagsAndSetRevisionNumber(ISpyderDevice targetObj,int strategyRevisionNumber) {

		BUtilityClass.setDeviceCompileStatusFlag(targetObj,0);
		BUtilityClass.setDeviceNIChangeFlag(targetObj,false);
		BUtilityClass.resetRevisionFlag(targetObj);

		//remove writeControlNvram property
		if(((BComponent)targetObj).get("writeControlNvRAM") != null)
		{
			((BComponent)targetObj).remove("writeControlNvRAM");
		}
		
		if(((BComponent)targetObj).get("WriteNetworkImage") != null)
		{
			((BComponent)targetObj).remove("WriteNetworkImage");
		}

		BUtilityClass.setDeviceRevisionNumber(targetObj,strategyRevisionNumber + 1);
		BUtilityClass.setDeviceControlNvRamFlag(targetObj,false);
		
		// A ControlProgram is read only when logic is loaded; its SBus configuration flags are
		// reset, and the network setpoint modified flag is reset through the first NI manager
		// returned for the model's application manager only.
		if(true == targetObj.isLogicLoaded())
		{
			BUtilityClass.resetSBusConfigFlags((BApplicationLogic)((BComponent)targetObj).get("ControlProgram"));
			BApplicationLogic appLogic = (BApplicationLogic)((BComponent)targetObj).get("ControlProgram");
			BINIManager[] netwManager = (BUtilityClass.getModelFactoryReference(targetObj.getControllerModel())).getApplicationManager().getNIManagers(appLogic);
			// Skips the reset when no manager array is returned or its first entry is null.
			if (netwManager != null && netwManager[0] != null)
			{
				netwManager[0].resetNetworkSetpointModifiedFlag(appLogic);
			}
		}
		BUtilityClass.LOG.trace("Flags reset");

	}

	/**
	 * Runs verification, then the write. A verification failure is rethrown with its text, since
	 * verifyApplication has already undone the busy state; a write failure gets its own cleanup
	 * below and a message prefixed with the device name.
	 */
	public void beginDownload()
	{
		try {
			checkDownload();
		} 
		catch (Exception e) {
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), e.getMessage());
		}
		try
		{
			compileAndWriteToDevice();
		}
		catch(final Exception e) 
		{
			FunctionalBlockUIUtil.LOG.trace("Exception in beginDownload",e);
			// The in-use release is wrapped so a failure there cannot stop the rest of the
			// cleanup.
			try {((IOnlineNetworkInterfaceHandler) objDevice).resetDeviceInUse();} catch (Exception e2) { /* do nothing */ }
			//reset the busy flag
			objDevice.setBusyFlagAction(BBoolean.FALSE);
			
			//remove download upload property
			if(((BComponent)objDevice).get("DownloadUpload") != null)
			{
				((BComponent)objDevice).remove("DownloadUpload");
			}
			
			((IDeviceMode)objDevice).setSErrorStatus("");			
			
			FunctionalBlockUIUtil.LOG.error("DOWNLOAD FAILED!!!");
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),((BComponent)objDevice).getName() + " : " + e.getMessage());
		}
		
	}

	/**
	 * Talks to the device ahead of the write: authentication off, model and license checks, then
	 * the previous-download check. Each failure becomes a LocalizableRuntimeException prefixed
	 * with the device name.
	 */
	public void preSpyderDownload()
	{
		//Disable authentication on the device
		BUtilityClass.LOG.message("Disabling the authentication...");
		try 
		{
			// A LocalizableRuntimeException keeps its own message; any other exception is replaced
			// by the localized UnableToRead text.
			objDevice.disableAuthentication();
		} catch (LocalizableRuntimeException e) {
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), ((BComponent)objDevice).getName() + " : " + e.getMessage());
		}catch (Exception e) {
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), ((BComponent)objDevice).getName()+ " : " +BUtilityClass.lx.getText("BXL10NextGen.UnableToRead")); 
		}

		String strDeviceModel = null;
		// Read here for the license check; checkModel reads the model from the device again on its
		// own.
		strDeviceModel = objDevice.readControllerModelFromDevice();

		//verify that the selected model matches the model of the device
		try {
			checkModel();
		}catch (Exception e) {
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), ((BComponent)objDevice).getName() + " : " + e.getMessage());
		}
		
		ISpyderLicense ISpyderLicense = null; 
		try
		{
			ISpyderLicense = (ISpyderLicense)objDevice;
			ISpyderLicense.doLicenseCheck(BString.make(strDeviceModel));
		}
		catch(Exception e) 
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), ((BComponent)objDevice).getName()+ " : " + e.getMessage());
		}	
		// Runs last, so the forced full download flags are set only after every check above
		// passed; compileAndWriteToDevice reads them later.
		checkIfPreviousDownloadSucceeded();

	}

	/**
	 * Compares the display names of the model chosen for the device and the model reported by the
	 * controller, ignoring case, rather than the raw model strings. A null controller display name
	 * raises SubnetNodeMismatch; a mismatch lists the alternative models when more than one is
	 * known; a match has the firmware model checked and updated.
	 */
	public void checkModel() throws Exception
	{
		String ModelInController= null;
		String ModelInPalette = null;
		List alternateModelList = new ArrayList();
		boolean isBrandModelExists = false;
		
		ModelInController = objDevice.readControllerModelFromDevice();

		ModelInPalette = objDevice.getControllerModel();
	
		ISpyderLicense ISpyderLicense = null; 
		try
		{
			ISpyderLicense = (ISpyderLicense)objDevice;
			isBrandModelExists = ISpyderLicense.brandModelExists(ISpyderLicense);
		}
		catch(Exception e) 
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"BXL10NextGen.UnableToRead");
		}	
		BUtilityClass.LOG.trace("isBrandModelExists---->"+isBrandModelExists);
		if(!isBrandModelExists)
		{
			// Alternatives are looked up only when no brand model exists; otherwise the list stays
			// empty and the plain mismatch message is used.
			alternateModelList = objDevice.getPossibleModels(objDevice);
		}
		FunctionalBlockUIUtil.LOG.trace("Model in Device: "+ ModelInController);
		FunctionalBlockUIUtil.LOG.trace("Model Selected: "+ ModelInPalette);

		String titleBrandInPalette = objDevice.getModelInfo(ModelInPalette).getDisplayName();
		String titleBrandInController = objDevice.getModelInfo(ModelInController).getDisplayName();
		
		if(titleBrandInController == null){
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "SubnetNodeMismatch");
		}		
		if(titleBrandInPalette.compareToIgnoreCase(titleBrandInController) != 0)
		{
			if(alternateModelList != null && alternateModelList.size() > 1)
			{
				String modelErr="";
				for (int i=0; i<alternateModelList.size();i++)
				{
					String titleBrandInAlternate = objDevice.getModelInfo(alternateModelList.get(i).toString()).getDisplayName();
					modelErr = modelErr + titleBrandInAlternate + " or ";
				}
				// Every name is followed by " or ", so the last four characters are cut: for names
				// X and Y, "X or Y or " becomes "X or Y".
				String err = modelErr.substring(0, modelErr.length() - 4);
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "The model selected in the database: " +titleBrandInPalette+ ", does not match the model of the device: "+err+"");
			}
			else{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "The model selected in the database, " +titleBrandInPalette+ ", does not match the model of the device, "+titleBrandInController+"");			
			}
		}
		else
		{
			try{
				objDevice.checkAndUpdateFwModel(ModelInPalette);
			}catch (Exception e) {
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"Download Failed: "+ e.getMessage());
			}
			
		}
	}
	
	
	/**
	 * Wraps verifyApplication so the message carries the device name, using "Download failed" when
	 * the exception has none.
	 */
	public void checkDownload() throws Exception
	{
		try 
		{
			verifyApplication();
		}
		catch (Exception e) 
		{
			String message = e.getMessage();
			if (message == null)
				message = "Download failed";
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), ((BComponent)objDevice).getName() + " : " + message);
		}

	}
	
	/**
	 * Claims the device, marks it busy with a DownloadUpload slot, then checks engineering mode,
	 * configuration support for the selected model, programmability and firmware, stopping at the
	 * first failure.
	 */
	public void verifyApplication() throws Exception
	{
		BDeviceUtil xl10ng = new BDeviceUtil(objDevice,objApplicationLogic);
		// Called before the try: when the device is already in use, this call has not yet marked
		// it busy, so the cleanup below is skipped.
		isDeviceInUse();
		//add the download upload property
		try
		{
			addDownloadUploadProperty();
			//check if current device mode is "Engineering".
			if(!((IDeviceMode)objDevice).isCurrentModeEngineering())
			{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NonEngineeringModeError");
			}
			
			//check that the configuration is supported for the selected model
			if(!xl10ng.checkConfigurationBeforeDownload(objDevice.getControllerModel()))
			{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "The configuration in the Control Program is not supported for this brand");
			}
			//check if device is programmable. if not do not proceed
			if(!objDevice.isProgrammable(objDevice.getControllerModel()))
			{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NotProgrammable");
			}

			//validate the firmware against the IO configuration
			validateLogic();
		}
		catch (Exception e)
		{
			// Undoes what the try may have set (device-in-use marker, busy flag, DownloadUpload
			// slot, error status) before rethrowing, so a failed verification does not leave these
			// markers in place.
			try {((IOnlineNetworkInterfaceHandler) objDevice).resetDeviceInUse();} catch (Exception e2) { /* do nothing */ }
			e.printStackTrace();
			//reset the busy flag
			objDevice.setBusyFlagAction(BBoolean.FALSE);
			
			//remove download upload property
			if(((BComponent)objDevice).get("DownloadUpload") != null)
			{
				((BComponent)objDevice).remove("DownloadUpload");
			}
			
			((IDeviceMode)objDevice).setSErrorStatus("");			
			
			//throw back the exception with default message
			FunctionalBlockUIUtil.LOG.trace("Exception in verifyApplication");
			FunctionalBlockUIUtil.LOG.error("DOWNLOAD FAILED!!!");
			FunctionalBlockUIUtil.LOG.trace("Module: " + TYPE.getModule().getModuleName());
			FunctionalBlockUIUtil.LOG.trace("Message: " + e.getLocalizedMessage());
			String message = e.getMessage();
			if (message == null)
				message = "Download failed";
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), message);
		}
		
	}
	
	
	/**
	 * An existing DownloadUpload slot is removed first so the add never meets a duplicate name.
	 * "Download in progress" is set only when setBusyFlagAction returns BBoolean.TRUE; if it
	 * throws, the device's current error status becomes the exception message.
	 */
	private final void addDownloadUploadProperty()
	{
		BComponent downLoadUpload = new BComponent();
		//add a property that specifies that download upload is in progress
		if(((BComponent)objDevice).get("DownloadUpload") != null)
		{
			((BComponent)objDevice).remove("DownloadUpload");
		}
		((BComponent)objDevice).add("DownloadUpload",downLoadUpload,Flags.HIDDEN);
		try {
			//Set buzy flag to true
			if(BBoolean.TRUE ==  objDevice.setBusyFlagAction(BBoolean.TRUE))
			{
				((IDeviceMode)objDevice).setSErrorStatus("Download in progress");
			}
		} catch (Exception e) {
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),((IDeviceMode)objDevice).getSErrorStatus());
		}	
		
	}
	
	/**
	 * When checkIfPreviousDownloadSucceded returns true, both the user option and the force flag
	 * are set, so compileAndWriteToDevice takes the full path whatever the GUIDs say.
	 */
	private final void checkIfPreviousDownloadSucceeded()
	{
		if(objDevice.checkIfPreviousDownloadSucceded())
		{
			//Download option as Full Download, set full download to true
			BUtilityClass.LOG.trace("Doing full download");	
			((ISpyderDownload)objDevice).setUserOptionFullDownloadFlag(true);
			((ISpyderDownload)objDevice).setForceFullDownloadFlag(true);
		}
		
	}
	
	
	/**
	 * checkAndSetDeviceInUse is given PIRANHA_IN_USE_NUMBER and returns false when the device is
	 * busy, which becomes DeviceInUse. Every failure, that one included, goes to
	 * checkAndAddRetryDownloadProp before being rethrown, with "Download failed" replacing a null
	 * message.
	 */
	public void isDeviceInUse() throws Exception
	{
		try {			
			boolean isNotbusy = ((IOnlineNetworkInterfaceHandler)objDevice).checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
			if(!isNotbusy)
			{
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"DeviceInUse");
			}
		} catch (Exception e) {
			((ISpyderDownload)objDevice).checkAndAddRetryDownloadProp(e);
			e.printStackTrace();
			String message = e.getMessage();
			if (message == null)
				message = "Download failed";
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), message);
		}
	}
	
	/**
	 * The firmware version is read from the device first so getStrFirmwareVerion holds the
	 * device's value, and the firmware check flag is turned off before the IO validation; a false
	 * result raises the localized uicaloffset text.
	 */
	private final void validateLogic() throws Exception
	{
    		objDevice.readFirmwareVersion();
			objDevice.setFirmwareCheckEnabled(false);
        if(!((ISpyderDownload)objDevice).validateFirmwareCheckforIO(objDevice.getStrFirmwareVerion()))
        {
        	throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), BUtilityClass.lx.getText("Validation.Firmwarecheck.uicaloffset"));
        }
	}
	
	/**
	 * Installs the file writer for the device's model info, then sends the compiled data from the
	 * data manager. The quick download flag set by compileAndWriteToDevice selects quickDownload;
	 * otherwise download runs with the full flag. bDownloadResult starts true and is combined
	 * once, so it equals the writer's result, and false becomes "Download failed".
	 */
	public void writeToDevice(boolean bFullDownload) throws Exception
	{
		FunctionalBlockUIUtil.LOG.message("Writing to device...");

		boolean bDownloadResult = true;

		objDevice.setDeviceFileWriter(BUtilityClass.getDeviceFileWriter(objDevice.getModelInfo()));
		IDeviceFileWriter deviceFileWriter = objDevice.getDeviceFileWriter();
		if (deviceFileWriter == null)
			throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(), "IDeviceFileWriter interface not implemented");

		BValueList dataVector = objDevice.getSpyderDataManager().getCompiledData();
		if(!((ISpyderDownload)objDevice).getQuickDownloadFlag())
		{
			bDownloadResult &= deviceFileWriter.download(objDevice, dataVector, bFullDownload);
		}
		else
		{
			BUtilityClass.LOG.trace("*********Performing Quick Download**********");	
			bDownloadResult &= deviceFileWriter.quickDownload(objDevice, dataVector);
		}
		if(!bDownloadResult)
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Download failed");
	}
	
	//To get Download Status
	public String getDownloadStatus(){
	
		// Checks run in order, so validation status wins over compile status: validate 2 gives
		// "Validation Error", 1 gives "Validation Pending". Otherwise compile status other than 4
		// or 0 gives "Compilation Pending", 4 gives "Download Pending", and 0 gives "Parameters
		// Modified" when the revision flag is nonzero, else "Download Successful"; validate 0,
		// compile 0, revision 1 yields "Parameters Modified".
		String strDownloadStatus = "Unknown";
		
		if(2 == ((ISpyderValidate)objDevice).getValidateStatus()){
		    strDownloadStatus = "Validation Error";
		}
		else if(1 == ((ISpyderValidate)objDevice).getValidateStatus()){
		    strDownloadStatus = "Validation Pending";
		}
		else if(4 != objDevice.getCompileStatusFlag() && 0 != objDevice.getCompileStatusFlag()){
		    strDownloadStatus = "Compilation Pending";
		}
		else if(4 == objDevice.getCompileStatusFlag()){
		    strDownloadStatus = "Download Pending";
		}
		else if(0 == objDevice.getCompileStatusFlag()){
		    if(0 != objDevice.getRevisionFlag()){
			strDownloadStatus = "Parameters Modified";
		    }
		    else{
		        strDownloadStatus = "Download Successful";
		    }
		}
		
	    return strDownloadStatus;
	}
	
	
	/**
	 * Adds the hidden retryDownload struct only when absent, so repeated calls leave a single
	 * slot.
	 */
	public static void addRetryDownloadProp(BComponent object) {	
		if(null == object.get("retryDownload")) {
			object.add("retryDownload", new BStruct(),Flags.HIDDEN);	
		}		
	}
	
	/**
	 * Removes the slot only when present, so calling it without one does nothing.
	 */
	public static void removeRetryDownloadProp(BComponent object) {		
		if(null != object.get("retryDownload")) {
			object.remove("retryDownload");
		}		
	}
	
	/**
	 * Clears all three fields; the constructor then sets the device and looks up its application
	 * logic.
	 */
	private final void initFields()
	{
		objApplicationLogic = null;
		objDevice = null;
		objResourceManager = null;
	}
	
	public BSpyderDownloadUtility(ISpyderDevice spyderDevice){
		
		this.initFields();
		objDevice = spyderDevice;
		// The device's ControlProgram child is read once here; it is null when the slot is absent,
		// and verifyApplication passes it to BDeviceUtil.
		objApplicationLogic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");

	}	
}
