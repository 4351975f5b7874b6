package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.points.BBacnetBOTerminal;
import com.honeywell.bacnetSLATE.points.BBacnetMOTerminal;
import com.honeywell.bacnetSLATE.points.BBacnetTerminalDetails;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BBacnetNsStruct;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BacnetSpyderDataManager;
import com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderPointDeviceExt;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.EULAUtil;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderLicenseUtility;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadJob;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadParameters;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnOutputStream;
import java.util.HashMap;
import java.util.Map;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.datatypes.BBacnetBitString;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.enums.BBacnetBinaryPv;
import javax.baja.bacnet.enums.BBacnetSegmentation;
import javax.baja.bacnet.point.BBacnetPointDeviceExt;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.util.Array;
import javax.baja.util.ByteArrayUtil;
import javax.baja.util.Lexicon;

public class BBacnetSpyder extends BBacnetDevice implements
                                                        IDeviceMode,
                                                     ISpyderDevice,
                                                     ISpyderDownload,
                                                     ISpyderLicense,
                                                     ISpyderUpload,
                                                     IOnlineNetworkInterfaceHandler,
                                                     ISpyderCompile,
                                                     ISpyderBoac,
                                                     ISpyderValidate
{

	
	public static final Property terminalDetails = newProperty( 4, new BBacnetTerminalDetails(), null );
	public static final Action setNetworkObj = newAction( 5,
			new BComponent(), null);

	public static final Action getApplVerDetails = newAction( 5,
			BString.make( "abc" ), null);

	public static final Action checkDeviceState = newAction( 5,  null);

	public static final Type TYPE;
	public static final Lexicon lx;
	private static AsnInputStream asnIn;
	private static AsnOutputStream asnOut;
	private BApplicationLogic objApplicationLogic;
	private BacnetSpyderDataManager objSpyderDataManager;
	private boolean bModelChange;

	
	/**
	 * Stores the EULA status under the Baja home directory.
	 *
	 * @param eULAAgreed EULA key to mark as agreed.
	 */

	public void doUpdateEULAStatus(BString eULAAgreed)
	{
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

		// A non-null component runs the work as a background job and returns its ord. A null
		// component runs it inline with a fresh component, so the completion notification is still
		// raised. In that case null is returned.
		if (component != null)
		{
			BSetOutputsToAutoJob job = new BSetOutputsToAutoJob(this);
			job.submit(null);
			return job.getSlotPathOrd();
		}
		else
		{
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
		// The device state is checked before the in-progress check and before the in-progress
		// property is added, so a rejection here leaves no property behind.
		if(!checkDeviceState().getBoolean()){
			throw new LocalizableRuntimeException("honeywellSLATEtool", lx.getText("BacnetDevice.setAutoMode"));
		}
    		
        try
		{
			// This check sits outside the try/finally, so a busy device does not have its existing
			// in-progress property removed by the finally below.
			BUtilityClass.isDownloadOrUploadInProgress(this);
		}
		catch(Exception e)
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
    	try{
    		BUtilityClass.addDownloadUploadProperty(this, lx.getText("batchJob.setToAutoModeBacnetInProgress"));
			Array<String> setMaoObjectNameList =  new Array(String[].class);
			Array<String> setboObjectNameList = new Array(String[].class);


			BTerminalDetails terminalDetails = getTerminalDetails();
			
			// The terminal details are leased before their output arrays are read.
			BUtilityClass.customLease(terminalDetails, 2);
			BStruct[] moArray = terminalDetails.getModulatingOutputs();
			int iIndex = 0;

			//Set MOs to AUTO state
			for(iIndex = 0; iIndex < moArray.length; iIndex ++)
			{
				// Terminals whose Terminal1 is -1 are skipped, and no request is sent for them.
				if (((BBacnetMOTerminal) moArray[iIndex]).getTerminal1() != -1)
				{
					String moName = moArray[iIndex].getName();
					setMaoObjectNameList.add(moName);
					
					int objectId = ((BBacnetMOTerminal) moArray[iIndex]).getObjectId();
					
					BComponent requestComponent = new BComponent();
					// This is BACnet object type 1 (analog output) with property 87 (priority
					// array). Array slot 8 is written with 0.0 for each assigned modulating
					// output.
					requestComponent.add("objectType", BInteger.make(1));
					requestComponent.add("objectIdentifier", BInteger.make(objectId));
					requestComponent.add("propertyIdentifer", BInteger.make(87));
					requestComponent.add("dataType", BInteger.make(12));
					requestComponent.add("propertyArrayIndex", BInteger.make(8));
					requestComponent.add("propertyValue", BFloat.make(0.0F));
					setNetworkObj(requestComponent);
				}
			}

			moArray = terminalDetails.getBinaryOutputs();
			
			
			for(iIndex = 0; iIndex < moArray.length; iIndex ++)
			{
				if (((BBacnetBOTerminal) moArray[iIndex]).getTerminal1() != -1)
				{
					String boName = moArray[iIndex].getName();
					setboObjectNameList.add(boName);
					int objectId = ((BBacnetBOTerminal) moArray[iIndex]).getObjectId();
					BComponent requestComponent = new BComponent();
					// Binary outputs use object type 4 with the same priority array slot 8
					// request.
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
				// This pauses two seconds after issuing the requests and before reporting
				// completion. An interrupt only prints its trace and does not abort the method.
				Thread.sleep(2000);
			}catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			


			if(component != null)
			{
				BHoneywellNotification notification = new BHoneywellNotification();
				notification.setDetails(new BLabel(lx.getText("BacnetDevice.AutoModeSet")));
				notification.setNotificationType(0);
				notification.raise(null);
			}
    		
		}finally{
			// The in-progress property is always removed here, including when a request throws.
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
		BacnetSpyderConfigObjectSettings obj = BacnetSpyderConfigObjectSettings.getConfigObjectSettings(controllerModel);
		getConfig().getDeviceObject().setApduTimeout(BBacnetUnsigned.make(obj.getApduTimeout()));
		getConfig().getDeviceObject().setMaxAPDULengthAccepted(BBacnetUnsigned.make(obj.getMaxAPDULengthAccepted()));
		getConfig().getDeviceObject().setModelName(BacnetSpyderConfigObjectSettings.getModelName(controllerModel));
		getConfig().getDeviceObject().setNumberOfAPDURetries(BBacnetUnsigned.make(obj.getNumberOfAPDUretries()));
		getConfig().getDeviceObject().setProtocolObjectTypesSupported(BBacnetBitString.make(obj.getProtocolObjectTypesSupported()));
		getConfig().getDeviceObject().setProtocolServicesSupported(BBacnetBitString.make(obj.getProtocolServicesSupported()));
		// Segmentation is only set when the model does not support it. Otherwise the existing
		// value is left unchanged.
		if(!obj.getSegmentaionSupported()){
			getConfig().getDeviceObject().setSegmentationSupported(BBacnetSegmentation.noSegmentation);
		}
		getConfig().getDeviceObject().setVendorIdentifier(BBacnetUnsigned.make(BacnetSpyderConfigObjectSettings.getVendorIdentifier(controllerModel)));
		getConfig().getDeviceObject().setVendorName(obj.getVendorName());
		getConfig().getDeviceObject().setProtocolRevision(BBacnetUnsigned.make(obj.getProtocolRevision()));
	}


	/**
	 * Perform SwitchtoManualMode Or Auto Mode.
	 *
	 * @param deviceModeEnum Action parameter of type BPiranhaModeEnum.
	 */

	public void doModeChangeAction(BPiranhaModeEnum deviceModeEnum)
	{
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
        // The handler's result replaces this default.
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
		int commission =0;
		
		try{
			// Any exception is printed and reported as 0.
			commission = isDeviceCommissioned();
		}catch(Exception e){
			e.printStackTrace();
		}
		return BInteger.make(commission);
	}

	public String getGUIDFromController(BBacnetApplVerNew applVerNewDetails){
		String guidString = null;
		
		try{
		// Any failure, including a null argument, is logged and leaves the result null.
		byte[] guIDbytes = applVerNewDetails.getGuID().copyBytes();
		guidString = ByteArrayUtil.toHexString(guIDbytes);
		}catch(Exception e){
			e.printStackTrace();
		}
		return guidString;
	}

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
	
	public int getRevisionNumberFromController(String applNumber){
		// The revision number is narrowed to int.
		return (int)getApplicationVersionDetails(BString.make(applNumber)).getRevisionNumber();
	}
	
	public void generateNetworkObject(){}

	public String getAppCatagoryFromAppVersionNew(BBacnetApplVerNew applVerNewDetails){
		String appCat = null;
		try {
			// The application type is narrowed to int before formatting. A failure yields null.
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
		// getApplicationVersionDetails catches its own exceptions, so this normally returns a
		// default object rather than null.
		BBacnetApplVerNew applVerNewDetails = null;
		try {
			applVerNewDetails = getApplicationVersionDetails(applNumber);
		} catch(Exception e){
			e.printStackTrace();
		}
		return applVerNewDetails;
	}
	
	
	private final BBacnetApplVerNew getApplicationVersionDetails(BString applNum)
	{
		ByteArrayConversionUtil cv = new ByteArrayConversionUtil();;
		BBacnetApplVerNew obj = new BBacnetApplVerNew();
        try {
        	short offset = 0;
        	short capacity = 0;
        	short size = 0;
        	
        	ModelInfo modelInfo = null;
        	// With a null application number, the device's current model info is used.
        	if(applNum == null)
        		modelInfo = getModelInfo();
        	else
        		modelInfo = getModelInfo(applNum.getString());
        	FileVariable varInfo = modelInfo.getFileVariables("ApplVerNew");
			offset = varInfo.getOffset();
			capacity = varInfo.getCapacity();
			size = varInfo.getSize(); 			
			// The file object is BACnet object type 10. The read length is capacity*size plus 4
			// bytes. For example, capacity 2 and size 10 read 24 bytes starting at the variable's
			// offset.
			byte[] data =  BBacnetFileUtil.readFileData(this, BBacnetObjectIdentifier.make(10,302),capacity*size+4,offset,Integer.MAX_VALUE);
			// The bytes are decoded big-endian into obj's fields.
			cv.fromByteArrayInBigEndianFormat(data,obj);				
		} catch(Exception e){
			// On any failure the empty BBacnetApplVerNew created above is returned, never null, so
			// callers get default field values.
			BUtilityClass.LOG.trace("Exceptino while getting applVerNew details", e);
		}  
		return obj;
	}

	public void doLicenseCheck(BString eULAAgreed)
	{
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
		BSpyderDownloadJob job = new BSpyderDownloadJob(this, bSpyderDownloadParam );
		job.submit(null);
	}


	/**
	 * Perform SpyderDownload .
	 */

	public BOrd doSpyderDownload(BSpyderDownloadParameters bSpyderDownloadParam)
	{
		// This records that this call added the in-progress property. Only then does the catch
		// remove it, so a property owned by another running job is never cleared.
		boolean downloadOnUploadCheckVal = false;
		try{
			// This throws if another download or upload is active. It runs before the property is
			// added.
			BUtilityClass.isDownloadOrUploadInProgress(this);
		}catch(LocalizableRuntimeException e){
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),this.getName()+" : "+e.getMessage());
		}
		try{
			BUtilityClass.addDownloadUploadProperty(this, BUtilityClass.lx.get("download.initiated"));
			downloadOnUploadCheckVal = true;
			checkSpyderDownload();
			BSpyderDownloadJob job = new BSpyderDownloadJob(this, bSpyderDownloadParam );
			job.submit(null);
			return job.getSlotPathOrd();
		}catch(LocalizableRuntimeException e){
			if(downloadOnUploadCheckVal){
				BUtilityClass.removeDownloadUploadProperty(this);
			}
			throw e;
		}
	}

	public void checkSpyderDownload()
	{
		preSpyderDownload();
		setCheckDownloadInvoked(true);
	}

	private boolean isCheckDownloadInvoked = false;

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
		// The model is read before the handler runs the model change, and that value is what the
		// config object settings are applied from.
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
		// The conversion runs only when the points extension is not already a
		// BBacnetSpyderPointDeviceExt, so repeated starts do not replace it again.
		if (!(getPoints().getType().is(BBacnetSpyderPointDeviceExt.TYPE)))
		{
			BBacnetPointDeviceExt oldDevExt = (BBacnetPointDeviceExt) getPoints();
			BBacnetSpyderPointDeviceExt newExt = new BBacnetSpyderPointDeviceExt();
			Property[] dynProps = oldDevExt.getDynamicPropertiesArray();
			for ( int i=0; i<dynProps.length; i++ )
			{
				// Each dynamic property is deep-copied together with its flags and facets, so the
				// new extension carries the same points.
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
		try{
			// Exceptions from the superclass start are swallowed, so the conversion and the
			// handler below still run.
			super.descendantsStarted();
		}catch(Exception e){
			//ignore
		}

		BDeviceUtil handler = new  BDeviceUtil( this, objApplicationLogic );
		// The points extension is converted before the handler starts the descendants, so the
		// handler sees the converted extension.
		convertPointDeviceExt();
		handler.descendantsStarted();
	}
	
	
	
	/**
	 * Write Parameters Of Controller.
	 *
	 */

	private final boolean writeConfig() throws Exception
	{
        boolean result = true;
        objSpyderDataManager = (BacnetSpyderDataManager)getSpyderDataManager();
        // The NS container is written first. If any of its values fails to verify, the AI offset
        // container below is not written at all, and this method returns false.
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
	 * Writes each BBacnetNsStruct found among the container's dynamic properties to the device,
	 * then reads it back to confirm. Every offset is put into the map with its requested value,
	 * whether or not the write verified. A property that fails sets the result to false, but the
	 * loop still goes on to the remaining properties.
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

                // The map is filled before the write is attempted. Callers only apply the map to
                // the binaries when the whole container returns true.
                map.put(new Integer(offset), new Float(nsValue));
                double val1 = 0, val2 = 0;
                // This do-while makes one initial attempt plus up to five retries, so at most six
                // writes. After five failed retries the post-decrement leaves counter at -1, which
                // marks the failure. A match on the last check short-circuits the condition,
                // leaving counter at 0 and not treating it as a failure.
                int counter = 5;
                // write the value and read it back, retrying until it matches
                do
                {
                    nsByteArray = null;
                    if (objType == 2)
                    {
                        // asnOut and asnIn are static and shared by every instance, so each branch
                        // resets them before writing or parsing.
                        asnOut.reset();
                        val1 = nsValue;
                        asnOut.writeReal(val1);
                        // These are BACnet object type 2 (analog value) and property 85 (present
                        // value). The value is encoded as a REAL and read back as one.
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
                        
                        // Any nonzero value becomes active. For example, 0.5 and -3 both become 1,
                        // and only exactly 0.0 stays 0. Then val1 is compared against the
                        // enumerated value read back.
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
                        // The float is truncated to int before encoding as Unsigned. For example,
                        // 2.7 is written as 2, and val1 keeps 2.7. A fractional value therefore
                        // never compares equal to the read-back value, and it exhausts the
                        // retries.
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
                    	// For output objects (type 1, analog output), property 104, relinquish
                    	// default, is written instead of present value.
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
                        // Here the raw value is truncated with (int), unlike the binary value
                        // branch above, and val1 keeps the untruncated float for the comparison.
                        asnOut.writeEnumerated(BBacnetBinaryPv.make((int)nsValue));
                        writeProperty(4,id, 104, asnOut.toByteArray());
                        byte[] object = readProperty(4,id, 104);
                       	asnIn.reset();
                       	asnIn.setBuffer(object);
                       	val2 = asnIn.readEnumerated();
                    }
                } while (val1 != val2 && counter-- > 0);
                if (counter < 0)
                {
                    result = false;
                }
            }
        }
        return result;
	}








}
