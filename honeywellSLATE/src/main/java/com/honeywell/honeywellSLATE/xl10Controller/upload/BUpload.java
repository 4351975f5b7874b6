/*
 * Uploads a controller's application logic into the device's "ControlProgram" child. uploadCnfg
 * reads the model, firmware model and GUID from the controller and fills either a fresh logic
 * container or, on quick upload, the current one. It fills the container through the subclass's
 * uploadFromController, validates it, then sets category, features and resources. On any exception
 * it puts back the previous ControlProgram, compile status and model, and rethrows. Static helpers
 * record pvid-to-slot mappings and build length-prefixed map keys.
 */
package com.honeywell.honeywellSLATE.xl10Controller.upload;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.validation.BSpyderValidator;

import java.util.Map;
import java.util.Vector;

import javax.baja.driver.BDevice;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BUpload extends BComponent implements BIUpload {
	public static final Type TYPE = Sys.loadType(BUpload.class);
	public Type getType() { return TYPE; } 


	/**
	 * Set only by initialize; the same object is later cast to ISpyderDevice, ISpyderDownload and
	 * BComponent, so the device must implement all of them.
	 */
	ISpyderUpload objDevice;
	BObject objTempMManager;
	BIApplication objCurrentApplicationLogic;
	/**
	 * The container being filled: a fresh logic on full upload, or the same object as
	 * objCurrentApplicationLogic on quick upload.
	 */
	BIApplication objTempApplicationLogic;
	
	/**
	 * Set to 0 by initFields; uploadCnfg compares the subclass's upload result against it.
	 */
	protected int ERR_SUCCESS;

	protected INetworkUpload objNetworkUpload;
	protected ModelInfo objModelInfo;

	/**
	 * Any exception here, such as a failed cast, is printed and swallowed. A missing
	 * ControlProgram is only traced, so callers see the problem later.
	 */
	public void initialize(BDevice objSpecifiedDevice) {
		try {

			objDevice=(ISpyderUpload) objSpecifiedDevice;

			objCurrentApplicationLogic=(BIApplication) ((BComponent) objDevice).get("ControlProgram");
			if(objCurrentApplicationLogic==null){
				BUtilityClass.LOG.trace("Null pointer objCurrentApplicationLogic");
			}
					

		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Subclasses fill objTempLogic from the controller and return ERR_SUCCESS on success; any
	 * other value makes uploadCnfg throw and roll back.
	 */
	public abstract int uploadFromController(BIApplication objTempLogic);

	public int uploadCnfg(BDevice objSpecifiedDevice, ObjectSubscriber objMsgObserver) {

		// strModel and fcompileStatus are captured before anything changes so the catch block can
		// restore them.
		String strModel=null;
		int fcompileStatus=-1;
		try {
			this.initialize(objSpecifiedDevice);

			strModel=((ISpyderDevice)objDevice).getControllerModel();
			fcompileStatus=((BApplicationLogic)objCurrentApplicationLogic).getCompileStatus(null);
			
			String strControllerModelToUpload=objDevice.readControllerModelFromDevice();
			int iFwModelToUpload = ((ISpyderDevice)objDevice).readDeviceFwModel();
			
			// objModelInfo is picked from the model string and firmware model read from the
			// device, and is exposed to subclasses through getModelInfo.
			objModelInfo = ((ISpyderDevice)objDevice).getModelInfo(strControllerModelToUpload, iFwModelToUpload);
			((ISpyderDevice)objDevice).setFwModelReadFromDevice(iFwModelToUpload);
			
			objCurrentApplicationLogic.setControllerModel(strControllerModelToUpload);
			String strGUIDFromController=objDevice.getGUIDFromController(strControllerModelToUpload,false);

			// convert to the 8-4-4-4-12 GUID format
			StringBuffer sbGUID=new StringBuffer( strGUIDFromController);
			// Each insert shifts later characters by one, hence the +5 offsets. For example,
			// "0123456789abcdef0123456789abcdef" becomes "01234567-89ab-cdef-0123-456789abcdef".
			sbGUID=sbGUID.insert(8,'-');
			sbGUID=sbGUID.insert(8+5,'-');
			sbGUID=sbGUID.insert(13+5,'-');
			sbGUID=sbGUID.insert(18+5,'-');
		
			String strNewGUID=sbGUID.toString();

			
			if( strNewGUID== null){
				return -1;
			}
			
			// Quick upload reuses the current logic
			if(!objDevice.getQuickUploadFlag()){
				// Full upload: the old ControlProgram child is removed here; if the slot is still
				// empty when an exception occurs, the catch block re-adds
				// objCurrentApplicationLogic.
				objTempApplicationLogic =BDeviceUtil.getFreshLogic((ISpyderDevice)objDevice);
				objTempApplicationLogic.setControllerModel(((ISpyderDevice)objDevice).getControllerModel());
				((BComponent)objDevice).remove("ControlProgram");			
			}		
			else
			{
				objTempApplicationLogic=objCurrentApplicationLogic;
			}			
			
			// loadNewModel gets both the old and new containers and the observer before the
			// controller data is read.
			objDevice.loadNewModel(objCurrentApplicationLogic, objTempApplicationLogic,objMsgObserver);
			int retval=this.uploadFromController(objTempApplicationLogic);
			if(retval!=ERR_SUCCESS){
				// This exception lands in the catch block below, so a failed learn is rolled back
				// and rethrown.
				throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),"LEARN LOGIC FAILED!!");				
			}

			// Now, Learn Function is done. Let's validate this logic.
			BSpyderValidator validator=((BApplicationLogic)objTempApplicationLogic).getResourceManagerObject().getValidator().validateLogic(objTempApplicationLogic, strControllerModelToUpload, null,1,iFwModelToUpload);

			// Returns -1 without the catch block's rollback.
			if(validator==null){
				BUtilityClass.LOG.trace("Error in validating logic. Please go to ResourceUsage screen and click on Valdiate button to explicitly validate logic\n");
				return -1;
			}

			String strAppLogicCategoryFeatures=objDevice.getAppCatagoryFromAppVersionNew(strControllerModelToUpload);			
			objTempApplicationLogic.setNIuuid(null,strNewGUID);
			((ISpyderDownload)objDevice).setLastGUID(strNewGUID);
			

			// low byte is the category, next byte the features
			int appLogicCategoryAndFeaturesDecimalCode=Integer.parseInt(strAppLogicCategoryFeatures);
			// For example, "770" is 0x0302, giving category 2 and features 3. A non-numeric string
			// makes parseInt throw, which triggers the rollback.
			int appLogicCategoryInDecimalCode=(appLogicCategoryAndFeaturesDecimalCode) & 0x000000FF;
			int appLogicFeaturesInDecimalCode=(appLogicCategoryAndFeaturesDecimalCode >>> 8) & 0x000000FF;

			((ISpyderDevice)objDevice).setAppLogicCategory(appLogicCategoryInDecimalCode);
			((ISpyderDevice)objDevice).setAppLogicFeatures(appLogicFeaturesInDecimalCode);
			((ISpyderDevice)objDevice).setDeviceTemplate(appLogicCategoryInDecimalCode, appLogicFeaturesInDecimalCode);
			if(objTempApplicationLogic ==null){
				BUtilityClass.LOG.trace("Null ptr for objTempApplicationLogic");
			}

			// Quick upload keeps the current resources
			if(!objDevice.getQuickUploadFlag()){

				// Resources are rebuilt from the validator only on full upload.
				BDeviceUtil.doInitializeResource((ISpyderDevice)objDevice,objTempApplicationLogic, validator);
			}
		} catch (Exception exp) {
			// restore the previous logic
			((ISpyderUpload)objSpecifiedDevice).setBusyFlagAction(BBoolean.FALSE);
			// Rollback removes whatever ControlProgram property is present, re-adds the original
			// logic if the slot is empty, restores compile status and model, calls
			// handleUploadFailure and rethrows with the original message.
			if(objTempApplicationLogic !=null){
			Slot slot = ((BComponent) objDevice).getSlot("ControlProgram");
			if(slot!=null && slot.asProperty()!=null){
				((BComponent)objDevice).remove("ControlProgram");
			}
			
			}
			objTempApplicationLogic =null;
			if(((BComponent) objDevice).getSlot("ControlProgram")==null){
				((BComponent) objDevice).add("ControlProgram", (BValue) objCurrentApplicationLogic, 2, null);
			}
			((BApplicationLogic)objCurrentApplicationLogic).setCompileStatus(null,fcompileStatus);
			((BApplicationLogic)objCurrentApplicationLogic).setControllerModel(strModel);
			objDevice.handleUploadFailure();
			
			throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(),exp.getMessage());
		}
		// Success is 0, the same value as ERR_SUCCESS.
		return 0;
	}
	
	/**
	 * One pvid may map to several slot names. The key is the decimal pvid, and names are appended
	 * to any existing Vector, so duplicates are kept.
	 */
	public static void updateInputMap(Map mapRef,int pvid,String strSlotName){
		Vector arrSlotNames=null;
		String strPVID=new String( BInteger.make(pvid).toString());
		String pvidKey = strPVID;

		arrSlotNames = (Vector) mapRef.get(pvidKey);		
		if(arrSlotNames ==null){
			arrSlotNames=new Vector();
			BUtilityClass.LOG.trace("allocating memory for arrSlotNames");
		}
		arrSlotNames.add(strSlotName);
		

		BUtilityClass.LOG.trace("Putting in to dest map "+strSlotName + ' '+ pvidKey );
		mapRef.put(pvidKey, arrSlotNames);
	}
	
	/**
	 * Unlike the input map, this map is keyed by slot name with the pvid as the value, so a later
	 * call for the same slot overwrites the earlier pvid.
	 */
	public static void updateOutputMap(Map mapRef,int pvid,String strSlotName){
		String strPvid=Integer.toString(pvid);
		
		String pvidKey= strSlotName;
		mapRef.put(pvidKey,strPvid);		
	}
	public static void updateInOutMap(Map mapRef,int pvid,String strSlotName){
		String strPvid=Integer.toString(pvid);
		
		String pvidKey= strSlotName;
		mapRef.put(pvidKey,strPvid);		
	}
	public static String createInMapValue( String strSlotName,String strType){
		return createMapKey(strSlotName,strType);
	}
	public static String createInOutMapKey(String strSlotName,String strType){
		return createMapKey(strSlotName,strType);
	}	
	public static String createOutMapKey(String strSlotName,String strType){
		return createMapKey(strSlotName,strType);
	}

	/**
	 * For example, ("Fan", "in") gives "3:Fan:in". The length prefix marks where the name ends
	 * even if the name contains a colon.
	 */
	private final static String createMapKey(String strSlotName,String strType){
		return new StringBuffer().append(strSlotName.length()).append(':').append(strSlotName).append(':').append(strType).toString();
	}
	
	/**
	 * Called from the constructor so ERR_SUCCESS is 0 before any upload.
	 */
	private final void initFields() {
		  ERR_SUCCESS = 0;
		
		  objNetworkUpload = null;
		  objModelInfo = null;
	}

	public BUpload() {
		  initFields();
	}
	

	public ModelInfo getModelInfo() {
		
		return objModelInfo;
	}
}
