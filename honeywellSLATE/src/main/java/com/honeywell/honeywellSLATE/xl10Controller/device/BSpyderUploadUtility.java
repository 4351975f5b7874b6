/*
 * Learns a controller's application logic into the database and syncs data from the field device,
 * for the device given to the constructor. learnLogic is the entry point. It locks the device and
 * marks it busy, then calls checkForQuickOrFullUpload to read the controller's application GUID.
 * Depending on the result it runs a quick learn, copies a matching application from a library into
 * fresh logic and learns on top of it, or falls back to a full learn. Each learn goes through
 * learnLogicAndSetToEngMode, which starts the device's learn job and waits for it. Hidden marker
 * properties on the device component (DownloadUpload, QuickUpload, UploadMenu, UploadFromLibrary,
 * Upload) carry state between these steps, and postSpyderUpload compiles the learned logic when it
 * finds UploadFromLibrary.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BSpyderIIUpload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.workbench.shell.BNiagaraWbFrame;

import java.util.ArrayList;

import javax.baja.driver.BDevice;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.space.Mark;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.util.BBitSet;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

// This class isolates all the upload related functionality for BSpyderDevice
public class BSpyderUploadUtility extends BObject
{
	/**
	 * Registers the class with the Baja type system; the module name used as the lexicon module
	 * for thrown LocalizableRuntimeExceptions comes from it.
	 */
	public static final Type TYPE = Sys.loadType(BSpyderUploadUtility.class);

	// Needed for localization of text
	public static final Lexicon lx = BAXUtil.getLexicon(BSpyderUploadUtility.class);
	/**
	 * Name of a hidden marker property on the device: learnLogic adds it before learning logic
	 * copied from a library and removes it afterwards, and postSpyderUpload removes it and
	 * compiles the logic when it is present.
	 */
	public static final String STR_UPLOAD_FROM_LIBRARY = "UploadFromLibrary";

	private final void clearFields()
	{
		objDevice = null;
		objApplicationLogic = null;
	}

	// The ISpyderDevice interface of the device that this class is isolating
	// the upload related functionality
	ISpyderDevice objDevice;

	// The control program of the device
	BApplicationLogic objApplicationLogic;

	// Overloaded constructor which accepts the devices ISpyderDevice interface
	public BSpyderUploadUtility(ISpyderDevice objDevice)
	{
		clearFields();
		this.objDevice = objDevice;
		// Cached control program, null when the device has no ControlProgram property;
		// postSpyderUpload rereads it because a learn can replace that property.
		objApplicationLogic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
	}

	public Type getType() { return TYPE; }

	/**
	 * Validates the connected controller before an upload: reads its model, runs the license check
	 * for that model, then has the device check and update its firmware model. Each failure stops
	 * the upload with a LocalizableRuntimeException. A failed model read is always reported with
	 * the SubnetNodeMismatch key whatever its cause, while license and firmware failures use the
	 * original exception message as the key.
	 */
	public void preSpyderUpload()
	{
		String CErrorStatus = null;
		String strModel = null;
		try
		{
			 strModel = BUtilityClass.readControllerModelFromDevice(objDevice);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"SubnetNodeMismatch");
			
		}
		try
		{
			// do license check
			((ISpyderLicense)objDevice).doLicenseCheck(BString.make(strModel));
		}
		catch (Exception ex)
		{
			CErrorStatus = ex.getMessage();
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),ex.getMessage());
		}

		try
		{
			objDevice.checkAndUpdateFwModel(strModel);
			((IDeviceMode)objDevice).setSErrorStatus("Upload Failed: Unknown Device");
		}
		catch (Exception e)
		{
			CErrorStatus = e.getMessage();
			throw new LocalizableRuntimeException(getType().getModule().getModuleName(),CErrorStatus);
		}
	}

	/**
	 * Resets the device flags and status after logic has been learned from the controller.
	 * Logic uploaded from the library is compiled here.
	 */	
	public void postSpyderUpload()
	{
		// Reread because the learn may have replaced the ControlProgram property since
		// construction; the NI modified reset below uses this fresh reference.
		objApplicationLogic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
		objDevice.setAppModifiedFlag(0);
		boolean bForceDownload =  false;

		// check air tool version
		BString strAirToolVersion = ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion();
		// A null tool version skips the check, so no download is forced.
		if(strAirToolVersion!= null)
		{
			Version versAirToolVersion = new Version(strAirToolVersion.getString());
			// Both ranges are half-open: from 5.0.0 up to but not including 5.19.0, and from
			// 5.100.0 up to but not including 5.111.0. For example 5.18.2 and 5.105.0 set the
			// flag, while 5.19.0 and 5.111.0 do not.
			if( (versAirToolVersion.compareTo(new Version("5.0.0")) >= 0 && versAirToolVersion.compareTo(new Version ("5.19.0")) < 0) || (versAirToolVersion.compareTo(new Version("5.100.0")) >= 0 && versAirToolVersion.compareTo(new Version ("5.111.0")) < 0) )
			{
				bForceDownload = true;
			}
		}

		((BIApplication)objApplicationLogic).resetNIModifiedFlag(null);
		/*here the learned logic is compiled right after upload from library*/
		if(((BComponent)objDevice).get(STR_UPLOAD_FROM_LIBRARY)!=null)
		{
			try
			{
				((BComponent)objDevice).remove(STR_UPLOAD_FROM_LIBRARY);
				// Cached binary info is dropped before beginCompile rebuilds it for the firmware
				// model read from the device; setBinaryModified then puts the modified bits back
				// to their default.
				objDevice.getSpyderDataManager().clearAllBinaryInfo();
				((ISpyderCompile)objDevice).beginCompile(null,objDevice.readDeviceFwModel(), true);

				((ISpyderCompile)objDevice).setBinaryModified(BBitSet.DEFAULT);

				// DownloadUpload is recreated with the learn progress text, so the marker is still
				// present for the rest of the learn.
				if(((BComponent)objDevice).get("DownloadUpload")!=null)
				{
					((BComponent)objDevice).remove("DownloadUpload");
					BUtilityClass.addDownloadUploadProperty((BComponent)objDevice, BUtilityClass.lx.getText("ErrMsg.LearnLogic.progress"));
				}
			}
			catch (Exception ex)
			{
				// Compile failures are only logged; the flag resets below still run and the status
				// still reads Upload succeeded.
				BUtilityClass.LOG.trace("Error while compiling the logic after UploadFromLibary",ex);
			}
		}
		// After the optional compile the device is put into a learned state: compile status, NI
		// change, revision, NVRAM and validate status are set to zero or false, and device status
		// is set to 1 before checkAndSetDeviceStatus reevaluates it.
		objDevice.setCompileStatusFlag(0);
		objDevice.setNiChangeFlag(false);

		BUtilityClass.resetRevisionFlag(objDevice);
		objDevice.setControlNvRamFlag(false);
		((ISpyderValidate)objDevice).setValidateStatus(0);
		objDevice.setDeviceStatus(1);
		objDevice.checkAndSetDeviceStatus();
		//set the CError message to "upload succeeded" in the device tree
		((IDeviceMode)objDevice).setSErrorStatus("Upload succeeded");

		// Runs after the resets so it overrides them: with a tool version in the ranges above, app
		// modified flag 1, compile status 3 and device status 4 leave the device flagged for a
		// download.
		if( bForceDownload )
		{
			BUtilityClass.LOG.trace("LearnLogic: Tool version is between 5.0 & 5.18 or 5.100 & 5.110 and hence setting appModifiedFlag to force download");
			objDevice.setAppModifiedFlag(1);
			objDevice.setCompileStatusFlag(3);
			objDevice.setDeviceStatus(4);
		}
	}

	/**
	 * Reads the application GUID from the controller and decides how learnLogic goes on. It
	 * returns null when learnLogic should not search a library: either an error or message was
	 * shown in window, or the GUID matches the database with no pending changes, in which case a
	 * hidden QuickUpload marker is added. Otherwise it returns a three-element list: the current
	 * ControlProgram, the formatted GUID, and the compile status flag read before any check. With
	 * a null window, errors are thrown as LocalizableRuntimeException instead of shown.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList checkForQuickOrFullUpload(BWidget window)
	{
		ArrayList<Object> lstQuickUploadData = null;
		String strAppID = null;
		int iCompileStatusFlag = -1;
		int iCount=0;
		// Captured before anything changes, so learnLogic can restore it if copying from a library
		// fails.
		BILibItem existingLibItem = (BILibItem)((BComponent)objDevice).get("ControlProgram");


		// A leftover QuickUpload marker is cleared so that only a GUID match found below can leave
		// it set.
		if(((BComponent)objDevice).get("QuickUpload")!=null)
		{
			BUtilityClass.LOG.trace("removing QUICK UPLOAD PROPERTY");
			((BComponent)objDevice).remove("QuickUpload");
		}
		iCompileStatusFlag = objDevice.getCompileStatusFlag();

		// Upload needs engineering mode; the busy flag is released before returning or throwing.
		if(!((IDeviceMode)objDevice).isCurrentModeEngineering())
		{
			BUtilityClass objBUtil = new BUtilityClass();
			objDevice.setBusyFlagAction(BBoolean.FALSE);
			if(window!=null)
			{
				BDialog.error(window, objBUtil.getTextFromLexicon("NonEngineeringModeError"));
				if(((BComponent)objDevice).get("DownloadUpload")!=null)
					((BComponent)objDevice).remove("DownloadUpload");
				return null;
			}
			throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"NonEngineeringModeError");
		}

		boolean bReadFailed = false;
		String strCError = null;
		try
		{
			String strModel = BUtilityClass.readControllerModelFromDevice(objDevice);
			strAppID = ((ISpyderUpload)objDevice).getGUIDFromController(strModel, true);
		}
		catch(LocalizableRuntimeException le)
		{
			// The following error tag will be translated via the Lexicon.
			strCError = le.getLexiconKey();//invalid device
			bReadFailed = true;
		}
		catch(Exception e)
		{
			strCError = "Error occured while reading AppID from controller.";//communication problem
			bReadFailed = true;
		}

		// A failed read also releases the device lock taken by learnLogic. The dialog text is
		// looked up in this class's lexicon using either the exception's lexicon key or the fixed
		// text set for other failures.
		if( bReadFailed )
		{
			((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();
			objDevice.setBusyFlagAction(BBoolean.FALSE);
			if(window!=null)
			{
				BDialog.error(window, lx.getText(strCError));
				if(((BComponent)objDevice).get("DownloadUpload")!=null)
					((BComponent)objDevice).remove("DownloadUpload");
				return null;
			}
			throw new LocalizableRuntimeException(getType().getModule().getModuleName(),strCError);
		}

		// Quick Upload feature
		if(strAppID != null)
		{
			StringBuffer sb = new StringBuffer(strAppID);
			// Turns the 32 hex digits read from the controller into the 8-4-4-4-12 GUID form. Each
			// insert index already counts the dashes added before it:
			// abcdef0123456789abcdef0123456789 becomes abcdef01-2345-6789-abcd-ef0123456789.
			strAppID = sb.insert(8,'-').insert(13, '-').insert(18, '-').insert(23, '-').toString();
			BUtilityClass.LOG.trace("GUID read is "+strAppID);

			// This check is verifying -- 
			// When brand new controller with no app in it gets connected to SLATE
			//(SLATE will read AppID "ffffffff-ffff-ffff-ffff-ffffffffffff")
			if(strAppID.equalsIgnoreCase("ffffffff-ffff-ffff-ffff-ffffffffffff"))
			{
				objDevice.setBusyFlagAction(BBoolean.FALSE);
				if(window!=null)
				{
					BDialog.message(window, lx.getText("BXL10NextGen.uploadConfigurationError"));
					if(((BComponent)objDevice).get("DownloadUpload")!=null)
						((BComponent)objDevice).remove("DownloadUpload");
					return null;
				}
				throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "BXL10NextGen.uploadConfigurationError");
			}
			else if(objDevice.hasConfigError())
			{
				((IDeviceMode)objDevice).setSErrorStatus(lx.getText("BXL10NextGen.uploadConfigurationError"));
				objDevice.setBusyFlagAction(BBoolean.FALSE);

				if(window != null)
				{
					BDialog.message(window , lx.getText("BXL10NextGen.uploadConfigurationError"));
					return null;
				}
				throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "BXL10NextGen.uploadConfigurationError");
			}

			// UploadMenu is added before the match test, so it is present both after a quick
			// upload and when the list is returned.
			if (((BComponent)objDevice).get("UploadMenu") == null)
			{
				((BComponent)objDevice).add("UploadMenu", new BComponent(), Flags.HIDDEN);
			}

			// Quick upload applies only when the controller's GUID equals the last downloaded
			// GUID, ignoring case, and both the app modified flag and the compile status flag are
			// 0.
			if (((ISpyderDownload)objDevice).getLastGUID().equalsIgnoreCase(strAppID) && objDevice.getAppModifiedFlag() == 0
					&& objDevice.getCompileStatusFlag() == 0 )
			{
				objDevice.setBusyFlagAction(BBoolean.FALSE);
				if(window!=null)
				{
					BDialog.message(window , "The configuration in the database and device match, only configuration will be uploaded.");
				}
				else
				{
					try{
						// Without a window the user is informed through a notification.
						BHoneywellNotification message = new BHoneywellNotification();
						message.setDetails(new BLabel("The configuration in the database and device match, only configuration will be uploaded."));
						message.setNotificationType(0);
						// Notification failures are swallowed so they cannot stop the quick
						// upload.
						message.raise(null);
					} catch(Exception Ex){}
				}
				if(((BComponent)objDevice).get("QuickUpload")!=null)
				{
					BUtilityClass.LOG.trace("removing QUICK UPLOAD PROPERTY");
					((BComponent)objDevice).remove("QuickUpload");
				}
				BUtilityClass.LOG.trace("adding QUICK UPLOAD PROPERTY");
				((BComponent)objDevice).add("QuickUpload", new BComponent(), Flags.HIDDEN);

				return null;        // return null to indicate no further action required
			}
			// iCount is always 1 from here on, because the else branch returns or throws. The adds
			// below therefore use indices 0, 1 and 2 in order, which ArrayList.add(index, element)
			// needs on a list that starts empty.
			iCount++;
		}
		else
		{
			objDevice.setBusyFlagAction(BBoolean.FALSE);
			if(window!=null)
			{
				BDialog.message(window, "Upload cannot be proceeded. Unexpected error occured.");
				return null;
			}
			throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "Upload cannot be proceeded. Unexpected error occured.");
		}

		lstQuickUploadData = new ArrayList<Object>();
		lstQuickUploadData.add(iCount-1, existingLibItem);
		lstQuickUploadData.add(iCount, strAppID);
		lstQuickUploadData.add(iCount+1, new Integer(iCompileStatusFlag));

		return lstQuickUploadData;
	}

	/**
	 * Checks that the device is online, turns off polling (the outer finally turns it back on at
	 * every exit), takes the device lock, sets the DownloadUpload marker and the busy flag, and
	 * subscribes the current control program. It then runs a quick learn, a library copy followed
	 * by a learn, or a full learn from the controller through performLearnLogic. The objDevice
	 * parameter shadows the field, so unqualified uses refer to the parameter and this.objDevice
	 * refers to the constructor's device.
	 */
	@SuppressWarnings("unchecked")
	public void learnLogic(BWidget window,final ISpyderDevice objDevice,BSpyderProgressDialog.Worker objWorker) throws Exception
	{
		boolean bQuickUploadDone = false;
		try
		{
			bQuickUploadDone = false;
			String strAppID=null;

			if(objWorker!=null)
				objWorker.updateProgress("Learning logic from controller");

			// The job service page is opened by hyperlink only inside a Workbench frame.
			boolean bIsWorkbench = (BWbShell.getWbShell(window) instanceof BNiagaraWbFrame ? true : false);

			int iCompileStatusFlag = -1;

			BOrd uploadOrd 		= BOrd.make("service:baja:JobService");
			FunctionalBlockUIUtil.LOG.trace("uploadOrd: " + uploadOrd); // The handle that allows a user to monitor learn logic

			if(((BComponent)objDevice).get("QuickUpload")!=null)
			{
				BUtilityClass.LOG.trace("removing QUICK UPLOAD PROPERTY");
				((BComponent)objDevice).remove("QuickUpload");
			}

			int iConfirmResponse = -1;

			if (objDevice.checkDeviceState().getBoolean() == false)
			{
				throw new LocalizableRuntimeException("honeywellSLATEtool","Device offline. Unable to Upload");
			}
		    objDevice.enableDisablePollingOnNetworkobjs(false);

			//SET CE PROPERTY AS IN USE FOR DEVICE LOCKING
			try
			{
				// A refused lock and any exception from the call both end the learn here, before
				// any marker or busy flag is set, using the exception message as the lexicon key.
				boolean bObtainedDeviceLock = ((IOnlineNetworkInterfaceHandler)objDevice).checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
				if(bObtainedDeviceLock==false)
				{
					throw new Exception("DeviceInUse");
				}
			}
			catch (Exception e)
			{
				// Exception or LocalizableRuntimeException will be rethrown
				String strMessageText = e.getMessage();
				if(strMessageText == null)
					strMessageText = "LEARN LOGIC FAILED!!";

				throw new LocalizableRuntimeException("honeywellSLATEtool", strMessageText);
			}

			BUtilityClass.isDownloadOrUploadInProgress((BComponent)objDevice);

			BComponent uploaddownload = new BComponent();
			// Any leftover DownloadUpload marker is replaced by a new hidden one for this learn.
			if(((BComponent)objDevice).get("DownloadUpload")!=null)
				((BComponent)objDevice).remove("DownloadUpload");
			((BComponent)objDevice).add("DownloadUpload",uploaddownload,Flags.HIDDEN);

			//set the device mode to Busy mode
			try
			{
				// The status text is written only when setting busy returns TRUE; if the call
				// throws, the lock and marker taken above are released.
				if(BBoolean.TRUE == objDevice.setBusyFlagAction(BBoolean.TRUE))
				{
					//set the CError message to "Learn Logic in progress" in the device tree
					((IDeviceMode)objDevice).setSErrorStatus("Learn Logic in progress");
				}
			}
			catch (Exception be)
			{
				((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();
				// Remove the Busy flag set as above.
				if(((BComponent)objDevice).get("DownloadUpload")!=null)
					((BComponent)objDevice).remove("DownloadUpload");

				objDevice.setBusyFlagAction(BBoolean.FALSE);
				throw new LocalizableRuntimeException("honeywellSLATEtool", be.getMessage());
			}

			boolean controlProgram = false;
			BIApplication emptyAppLogic = null;

			ObjectSubscriber logicSubscriber = new ObjectSubscriber();
			BComponent objExistingLibItem = (BComponent)((BComponent)objDevice).get("ControlProgram");

			// Subscribe to the control program so that it stays loaded during the upload.
			if(objExistingLibItem != null)
			{
				controlProgram = true;
				logicSubscriber.subscribe(objExistingLibItem);
			}

			// bCheckFailed is true only while checkForQuickOrFullUpload runs, so exceptions it
			// throws are rethrown by the catch below instead of starting the library fallback.
			boolean bCheckFailed = true;
			try
			{
				ArrayList lstQuickUpload = new ArrayList();
				lstQuickUpload = checkForQuickOrFullUpload(window);
				bCheckFailed = false;
				if(lstQuickUpload == null)
				{
					// This makes the finally block release the lock, the busy flag and the
					// subscriptions for both outcomes of a null result, and the catch block
					// hand a failed quick learn back to the caller.
					bQuickUploadDone = true;
					// The marker exists only after a GUID match; for an error result the method
					// returns without learning, and the finally cleans up.
					if (((BComponent)objDevice).get("QuickUpload")!= null)
					{
						if(bIsWorkbench)
							BWbShell.getWbShell(window).hyperlink(uploadOrd);

						learnLogicAndSetToEngMode(objDevice,objWorker);
					}
					return;
				}

				// Indices follow the list built by checkForQuickOrFullUpload: item, GUID, compile
				// status.
				objExistingLibItem = (BComponent)lstQuickUpload.get(0);
				strAppID = (String)lstQuickUpload.get(1);
				iCompileStatusFlag = ((Integer)lstQuickUpload.get(2)).intValue();
				if(strAppID != null)
				{
					// The tool version is requested through the constructor's device, using the
					// model read from that device.
					BString strAirToolVersion = this.objDevice.getToolVersionAction(BString.make(BUtilityClass.readControllerModelFromDevice(this.objDevice)));
					if(strAirToolVersion == null)	// offline mode
					{
						BDialog.error(window, "Device is offline");
						bQuickUploadDone = true;
						return;
					}
					// check air tool version
					Version versAirToolVersion = new Version(strAirToolVersion.getString());
					// Same half-open ranges as in postSpyderUpload: a controller reporting 5.10.0,
					// for example, skips the library search and can only be fully learned, after
					// the user confirms.
					if( (versAirToolVersion.compareTo(new Version("5.0.0")) >= 0 && versAirToolVersion.compareTo(new Version ("5.19.0")) < 0) || (versAirToolVersion.compareTo(new Version("5.100.0")) >= 0 && versAirToolVersion.compareTo(new Version ("5.111.0")) < 0) )
					{
						BUtilityClass.LOG.trace("LearnLogic: Tool version is between 5.0 & 5.18 or 5.100 & 5.110 and hence only full learnlogic will happen");
						int iFullUploadResponse = BDialog.confirm(window , lx.getText("Upload.5.19.confirmationMessage"));
						bQuickUploadDone = true;
						// Any response other than 4 ends without a learn; bQuickUploadDone makes
						// the finally release the lock and the busy flag.
						if(4 == iFullUploadResponse)
						{
							// make the device mode back to original value to allow losing logic.
							objDevice.setBusyFlagAction(BBoolean.FALSE);
							performLearnLogic(bIsWorkbench,window,uploadOrd,objWorker,objDevice);
						}
						return;
					}


					// Only a response of 4 searches the libraries; any other response falls
					// through to the full learn from the controller.
					iConfirmResponse = BDialog.confirm(window , lx.getText("Upload.scanLibConfirmationMsg"));
					if(iConfirmResponse == 4)
					{
						BILibItem itemLibItem=null;

						BAppLibrary appLibrary = new BAppLibrary();

						// getItemFromStdLibrary() first searches the standard library using the GUID.
						itemLibItem = appLibrary.getItemFromStdLibrary(strAppID, null);

						if(itemLibItem == null)
						{
							BUtilityClass.LOG.trace("Unable to find the application in Std library");
							String strDirPath = null;

							BWbShell bWbShell = (BWbShell)window.getShell();
							// A configured libraryParentPath is used first; a failed lookup leaves
							// it null so the fallbacks below build the path.
							try{strDirPath = BUtilityClass.getConfigValue("libraryParentPath", bWbShell);}
							catch(Exception Ex){Ex.printStackTrace();}
							if(strDirPath == null)
							{
								BUtilityClass.LOG.trace("Unable to find the parent folder path");

								BWbProfile activeProfile = bWbShell.getProfile();

								// Web profiles use a file ord under the profile's nav root;
								// otherwise the parent of the Baja home directory on the local
								// file system is used. Backslashes become forward slashes to fit
								// ord syntax.
								if(activeProfile instanceof BIWebProfile)
								{
									BOrd baseOrd = activeProfile.getNavRootOrd();
									strDirPath = baseOrd.toString() + "|file:^";
								}
								else
								{
			  						strDirPath = "local:|file:/" + Sys.getBajaHome().getParent();
								}
								strDirPath = strDirPath.replace('\\','/');
							}

							appLibrary.setLibParentPathOrd(strDirPath);

							BUtilityClass.LOG.trace("libDirOrd is" + strDirPath);
							BOrd[] m_libColl = null;

							try
							{
								// Libraries are searched in order and the first match wins; an
								// exception in the loop is only logged, and if no match was found
								// before it, itemLibItem stays null and the full learn follows.
								m_libColl = appLibrary.getLibraries(null);
								for(int i=0; i<m_libColl.length;i++)
								{
									String strLibPathOrd = m_libColl[i].toString();
									appLibrary.setLibPathOrd(strLibPathOrd);

									// for matching niuuid, give the name of the index file entry for the NI folder.
									BINIFolder niFolder = BUtilityClass.getModelFactoryReference(objDevice.getControllerModel()).getNIFolder();
									String niuuidEntryName = "";
									BUtilityClass.LOG.trace("Getting niFolder to get the niuuidString");
									if(null != niFolder)
									{
										niuuidEntryName = niFolder.getIndexFileEntryNameForNIuuid();

										BUtilityClass.LOG.trace("niuuidEntryName = "+niuuidEntryName);
									}

									BUtilityClass.LOG.trace("Calling getItemDuringUpload() with niuuidEntryName="+niuuidEntryName+"and strGUID="+strAppID);
									itemLibItem = appLibrary.getItemDuringUpload(strAppID, niuuidEntryName);
									BUtilityClass.LOG.trace("strGUID to be searched in library is "+strAppID);

									if(itemLibItem != null)
										break;
								}
							}
							catch(Exception e)
							{
								BUtilityClass.LOG.trace("Error while searching the application in Library");
							}
						}

						if(itemLibItem != null)
						{
							String controllerModel = BUtilityClass.readControllerModelFromDevice(objDevice);
							if(((BComponent)objDevice).get("UploadMenu") == null)
								((BComponent)objDevice).add("UploadMenu",new BComponent(), Flags.HIDDEN);

							// An existing program is removed so the fresh logic can take its slot,
							// and objExistingLibItem keeps the old one for restoring on failure.
							// With no existing program, modeSwitch is added only if it is absent.
							if (controlProgram == true)
							{
								((BComponent)objDevice).remove("ControlProgram");
							}
							else
							{
								if(((BComponent)objDevice).get("modeSwitch") == null) // This is to not overwrite Job/Custom setting.
								{
									BUtilityClass.LOG.trace("To add ApplicationLogic, adding the modeSwitch flag");
									((BComponent)objDevice).add("modeSwitch", BBoolean.TRUE, Flags.TRANSIENT);
								}
							}

							//Construct new empty logic with default resource creator
							emptyAppLogic = BDeviceUtil.getFreshLogic(objDevice);
							((BApplicationLogic)emptyAppLogic).add("Upload", new BComponent(), Flags.HIDDEN);
							((BComponent)objDevice).add("ControlProgram", (BValue)emptyAppLogic, 2, null);

							try
							{
								// Reread from the device so the subscription and the calls below
								// use the component that is actually installed.
								emptyAppLogic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
								logicSubscriber.subscribe((BComponent)emptyAppLogic);

								// The firmware model is read from the constructor's device and
								// stored on it; its model info then supplies the mandatory LNML
								// file and the fixed network objects.
								int modelNumber = this.objDevice.readDeviceFwModel();
								ModelInfo modelInfo = this.objDevice.getModelInfo(controllerModel, modelNumber);
								this.objDevice.setFwModelReadFromDevice(modelNumber);
								// Set mandatory lnml file for I devices
								String mandatoryLnml = modelInfo.getMandatoryLnml();
								if (mandatoryLnml != null) {
									objDevice.setLnmlFile(mandatoryLnml);
								}
								emptyAppLogic.getResourceManagerObject().getValidator().createFixedNetworkObjects(emptyAppLogic, controllerModel);

								((BApplicationLogic)emptyAppLogic).setModifiedFlag(-1);
								// The library item's content is copied into the fresh logic after
								// the fixed network objects exist, with the modified flag set to
								// -1 just before the copy.
								Mark mark = new Mark((BComplex)itemLibItem,itemLibItem.getItemName());
								mark.copyTo((BApplicationLogic)emptyAppLogic,null);
								objDevice.setBusyFlagAction(BBoolean.FALSE);
								((ISpyderUpload)objDevice).initializeResource();
								BDialog.message(window, "Successfully uploaded the application residing in the controller from library!!" + "\nConfiguration data will now be uploaded from the device");
								//because the application has been loaded, the QuickUpload property is set
								if(((BComponent)objDevice).get("QuickUpload")== null)
								{
									((BComponent)objDevice).add("QuickUpload", new BComponent(), Flags.HIDDEN);
								}
								// The installed program gets compile status 3 before the learn job
								// runs.
								BUtilityClass.setApplicationLogicCompileStatus((BComponent)(BIApplication)(((BComponent)objDevice).get("ControlProgram")), null, 3, null);

								BUtilityClass.customLease((BComponent)objDevice, 1); //While uploading
								objDevice.handleBindingsDuringUpload();
								if(bIsWorkbench)
									BWbShell.getWbShell(window).hyperlink(uploadOrd); // Open Jobs page using Ord

								// Added so postSpyderUpload compiles the copied logic; the finally
								// removes it whether the learn returns or throws.
								if(((BComponent)objDevice).get(STR_UPLOAD_FROM_LIBRARY) == null)
								{
									((BComponent)objDevice).add(STR_UPLOAD_FROM_LIBRARY,new BComponent(),4);
								}
								learnLogicAndSetToEngMode(objDevice,objWorker);

								// Both are set only after the learn returns, so an exception
								// before this point reaches the catch below, which restores the
								// old program and falls back to the full learn.
								objExistingLibItem = null;
								bQuickUploadDone  = true; // successfully uploaded through library
							}
							finally
							{
								if(((BComponent)objDevice).get(STR_UPLOAD_FROM_LIBRARY) != null)
									((BComponent)objDevice).remove(STR_UPLOAD_FROM_LIBRARY);
							}
							return;
						}
					}
				}
			}
			catch (Exception e)
			{
				// A failed check, or a failed quick or full learn, goes back to the caller.
				if(bCheckFailed || bQuickUploadDone)
				{
					bQuickUploadDone = true;
					throw e;
				}
				//If something went wrong in processing the upload from library, then give the control back
				//to application logic , and proceed with upload from controller
				if(emptyAppLogic!=null)
					if(((BComponent)objDevice).getSlot("ControlProgram").asProperty()!=null)
						((BComponent)objDevice).remove("ControlProgram");

				// The saved program is put back only if its slot is empty after the fresh logic
				// was removed, and it then gets back the compile status captured by
				// checkForQuickOrFullUpload.
				if(((BComponent)objDevice).getSlot("ControlProgram")==null && objExistingLibItem != null)
					((BComponent)objDevice).add("ControlProgram",objExistingLibItem,2, null);

				if(objExistingLibItem != null)
					((BApplicationLogic)objExistingLibItem).setCompileStatus(null,iCompileStatusFlag);

				if(((BComponent)objDevice).get("UploadMenu")!= null)
					((BComponent)objDevice).remove("UploadMenu");

				// The progress dialog is closed before the error dialog; the full learn from the
				// controller then runs after the finally.
				if(objWorker!=null)
				{
					objWorker.forceClose();
				}

				BDialog.error(window, "Unable to find matching application residing in controller in any of the libraries. The application shall now be uploaded from the controller.");
			}
			finally
			{
				// Cleanup runs only for outcomes that end the method here; on fallback the lock
				// and busy state are kept for the full learn below.
				if (bQuickUploadDone)
				{
					((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();

					BApplicationLogic tempAppLogic  = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");

					if(tempAppLogic != null )
					{
						BUtilityClass.LOG.trace("objApplicationLogic is "+tempAppLogic);
						// The hidden Upload child given to fresh logic is removed from whatever
						// program is installed now.
						if(tempAppLogic.get("Upload")!= null)
							tempAppLogic.remove("Upload");
					}
					if(((BComponent)objDevice).get("DownloadUpload")!=null)
						((BComponent)objDevice).remove("DownloadUpload");

					objDevice.setBusyFlagAction(BBoolean.FALSE);
					logicSubscriber.unsubscribeAll();
				}
			}

			//Reaching here means the logic is learned from the controller itself

			objDevice.setBusyFlagAction(BBoolean.FALSE);

			//If user confirmed to search the library for matching application but not found in library
			//then a message will be displayed saying application not found in library,it is then followed by uploading from device
			if(iConfirmResponse==4)
				BDialog.message(window, "Unable to find matching application residing in controller in any of the libraries. The application shall now be uploaded from the controller.");

			// Reached when the library search was declined, found nothing, or failed and was
			// rolled back.
			performLearnLogic(bIsWorkbench,window,uploadOrd,objWorker,objDevice);

		}
		finally
		{
			objDevice.enableDisablePollingOnNetworkobjs(true);
		}
	}

	/**
	 * Provides hyperlink to jobService and starts learn logic.
	 */
	private final void performLearnLogic(boolean bIsWorkbench,BWidget window,BOrd uploadOrd,BSpyderProgressDialog.Worker objWorker,ISpyderDevice objDevice)
	{
		// The job page opens first so the learn job that learnLogicAndSetToEngMode waits on can be
		// followed there.
		if(bIsWorkbench)
			BWbShell.getWbShell(window).hyperlink(uploadOrd);
		// This call is needed to start learn logic processing in the background
		learnLogicAndSetToEngMode(objDevice,objWorker);
	}


	/**
	 * Submits the sync job without waiting for it and returns the ord of the job's slot path, or
	 * null when the utility has no device.
	 */
	public BOrd doSyncFromFieldDeviceToWiresheet()
	{
		if( objDevice != null )
		{
			BSyncFromFieldDeviceJob job = new BSyncFromFieldDeviceJob();
			job.setDevice(objDevice);
			job.submit(null);
			return job.getSlotPathOrd();
		}
		return null;
	}
	
	/**
	 * Same pattern as the field device sync, using the database sync job.
	 */
	public BOrd doSyncFromDatabaseDeviceToWiresheet()
	{
		if( objDevice != null )
		{
			BSyncFromDBDeviceJob job  = new BSyncFromDBDeviceJob();
			job.setDevice(objDevice);
			job.submit(null);
			return job.getSlotPathOrd();
		}
		return null;
	}


	// Uploads the DLS and schedule data and the proxy data from the field device
	public void syncFromFieldDevice()
	{
		try
		{
			// Work runs only when the busy flag can be set; otherwise a trace is logged and
			// nothing is uploaded.
			if(BBoolean.TRUE == objDevice.setBusyFlagAction(BBoolean.TRUE))
			{
				String modelNumber = BUtilityClass.readControllerModelFromDevice(objDevice);
				// The uploader is chosen from the model info; a null uploader throws and ends up
				// in the catch below.
				BIUpload objUploadSPyderProxy = BUtilityClass.getUploader(objDevice.getModelInfo(modelNumber)) ;

				if(objUploadSPyderProxy == null)
					throw new LocalizableRuntimeException("honeywellSLATEtool","UploadInterfaceNotImplemented");

				if(objUploadSPyderProxy != null )
				{
					// A hidden Upload property holds the uploader during the sync. An existing one
					// is reused, but if it is not a BIUpload the failed cast replaces it with the
					// new uploader.
					if(((BComponent)objDevice).get("Upload") == null)
					{
						((BComponent)objDevice).add("Upload",(BValue)objUploadSPyderProxy, Flags.HIDDEN);
					}
					else
					{
						BUtilityClass.LOG.trace("Upload is already available. So getting that UploadObject itself");
						try
						{
							objUploadSPyderProxy = (BIUpload) ((BComponent)objDevice).get("Upload");
						}
						catch(ClassCastException e)
						{
							BUtilityClass.LOG.trace("Available upload is not of type BIUpload. So adding custom upload..");
							((BComponent)objDevice).remove("Upload");
							((BComponent)objDevice).add("Upload",(BValue)objUploadSPyderProxy, Flags.HIDDEN);
						}
						catch(Exception e)
						{}

					}
					try
					{
						// Failures while attaching the network upload object are ignored, so the
						// upload continues without it.
						objUploadSPyderProxy.setNetworkUpload(BUtilityClass.getModelFactoryReference(modelNumber).getNetworkUploadObject());
					}
					catch (Exception e)
					{ }

				}

				// DLS and schedule data are uploaded before proxy data is read. The cast needs a
				// BSpyderIIUpload, otherwise the ClassCastException ends in the catch below.
				objUploadSPyderProxy.uploadDlsAndSchedule((BDevice)objDevice);
				((BSpyderIIUpload)objUploadSPyderProxy).readProxyDataAndPopulateStores();

				int iCompileStatusFlag = objDevice.getCompileStatusFlag();
				// The revision flag is reset only when compile status is 0 or 4.
				if(iCompileStatusFlag == 0 || 4 == iCompileStatusFlag )
				{
					// In this case, clear the revision flag.
					BUtilityClass.resetRevisionFlag(objDevice);
				}

				objDevice.setBusyFlagAction(BBoolean.FALSE);
				if(((BComponent)objDevice).get("Upload")!=null)
					((BComponent)objDevice).remove("Upload");
			}
			else
			{
				BUtilityClass.LOG.trace("Unable to set Busy flag");
			}
		}

		catch (Exception be)
		{
			((IOnlineNetworkInterfaceHandler)objDevice).resetDeviceInUse();
			// Remove the Busy flag set as above.
			objDevice.setBusyFlagAction(BBoolean.FALSE);
			// Any failure releases the lock, the busy flag and both marker properties, then
			// rethrows with the original message as the lexicon key.
			if(((BComponent)objDevice).get("DownloadUpload")!=null)
				((BComponent)objDevice).remove("DownloadUpload");

			if(((BComponent)objDevice).get("Upload")!=null)
				((BComponent)objDevice).remove("Upload");
			FunctionalBlockUIUtil.LOG.error("SYNC FAILED!!!");
			throw new LocalizableRuntimeException("honeywellSLATEtool", be.getMessage());
		}
	}

	/*
	 * Starts learn logic on the device and waits for the job to complete.
	 * worker to be used if busy screen needs to be popped
	 */
	@SuppressWarnings("unchecked")
	private final void learnLogicAndSetToEngMode(ISpyderDevice objDeviceTemp,BSpyderProgressDialog.Worker objWorker)
	{
		// A null device is ignored without any learn.
		if(objDeviceTemp==null)
		{
			return;
		}
		try
		{
			// Engineering mode is read before the learn; a subscriber already registered for the
			// device is reused, otherwise a new one is made.
			boolean bIsDeviceEngMode = SpyderRegistry.isDeviceInEnggMode(objDeviceTemp);
			ObjectSubscriber logicSubscriber = (ObjectSubscriber)SpyderRegistry.getSubscriber(objDeviceTemp);
			if(logicSubscriber == null)
				logicSubscriber = new ObjectSubscriber();
			try
			{
				BOrd jobORd = objDeviceTemp.learnLogic();
				try
				{
					// Runs only when no station exists in this VM; sync errors are ignored.
					if(Sys.getStation() == null )
					{
						((BComponent)objDeviceTemp).getComponentSpace().sync();
					}
				}
				catch (Exception be)
				{}

				// A null job ord skips the wait and still marks the logic loaded.
				if(null != jobORd)
				{
					BJob loadJob =  (BJob)jobORd.get((BComponent)objDeviceTemp);
					//Busy dialog here
					BUtilityClass.waitUntilJobCompletion(loadJob,objWorker);
					// A learn job that did not succeed fails the learn, as a throw above does.
					if(!BJobState.success.equals(loadJob.getJobState()))
						throw new Exception("Learn logic job " + loadJob.getJobState());
				}
			}
			catch (Exception ex)
			{
				// The failure goes back to the caller, and the logic is not marked loaded.
				throw new LocalizableRuntimeException("honeywellSLATEtool", "LEARN LOGIC FAILED!!", ex);
			}

			// Reached only when the job succeeded or no job was returned; the new ControlProgram
			// is then subscribed with argument 0.
			objDeviceTemp.setLogicLoaded(true);
			BComponent objAppLogic = (BComponent)((BComponent)objDeviceTemp).get("ControlProgram");
			if(null != objAppLogic)
				logicSubscriber.subscribe(objAppLogic,0);

			// The subscriber is registered only when the device was not in engineering mode before
			// the learn.
			if(!bIsDeviceEngMode)
				SpyderRegistry.setDeviceSubscriber(objDeviceTemp, logicSubscriber);
		}
		catch (LocalizableRuntimeException e)
		{
			// Learn failures wrapped above are rethrown; any other exception, such as one from the
			// registry or the subscription, is only logged.
			throw e;
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception while doing learnLogic on " + ((BComponent)objDeviceTemp).getName(),e);
		}
	}

}
