package com.honeywell.bacnetSLATE.xl10Controller.device;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindingUtil;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetBindingsHeaderFile;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileWriter;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BHoneywellNotification;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.BSpyderUploadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.AsnOutputStream;
import java.util.Map;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.enums.BBacnetBinaryPv;
import javax.baja.bacnet.io.AsnException;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BLabel;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;

public class BBacnetSpyder extends BBacnetDevice implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense
,ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate
{

	public static final Action checkDeviceState = newAction(5, null);

	public static final Action getOnlineDeviceInstanceNumber = newAction(5, null);

	public static final Action confirmOnlineDeviceIsSpyder = newAction(5, BInteger.make(0), null);

	private BApplicationLogic objApplicationLogic;
	
	private static AsnInputStream asnIn; // static input stream for asn conversion

	private static AsnOutputStream asnOut; // static output stream for asn conversion
	
	private String strFirmwareVersion;
	
	public static final Lexicon lx;

	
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
					// The float is rebuilt from its decimal string so the double holds the shown
					// value, for example 0.1f gives 0.1 rather than 0.10000000149. It is converted
					// from the NCI point's units to the client point's units.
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
					// Present values that are neither floats nor enums are skipped, and the facets
					// are left untouched.
					return ;
				}
				BFacets facetsOfClientPoint = objClientPoint.getFacets(); //facets of client point
				String strOldNCIValue = facetsOfClientPoint.get("value").toString();
				// The client point's "value" facet is always overwritten, even when the value is
				// unchanged. Only a real change, compared ignoring case, goes on to the offset
				// list and the revision flag.
				objClientPoint.setInternalFacets(BFacets.make(facetsOfClientPoint,BFacets.make("value",strValueToWriteInNC))); //setting modifies facets of client point
				if(!strOldNCIValue.equalsIgnoreCase(strValueToWriteInNC))
				{						
					if(objPointDeviceExtMap != null )
					{//if loading offline , then list is not yet fetched
						INetworkObject objPointDeviceExt = (INetworkObject)objPointDeviceExtMap.get(objNCIPoint.getName());
						// When loading from disk, the offset list and the revision flag are left
						// alone, because those values came from the file and did not change.
						if((objPointDeviceExt != null) && !isLoadOnDisk)
						{
					// For enum values the ordinal string is parsed as a float, for example "2"
					// gives 2.0.
					getSpyderDataManager().updateNSOrAIOffsetList(objClientPoint,objPointDeviceExt,Float.parseFloat(strValueToWriteInNC));								
						}
						if(!isLoadOnDisk && !BUtilityClass.isNciValuesModified(this))
						{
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
		// Every known model currently gets 12 objects per request, the same as the default used
		// for unknown models.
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

    public void preSpyderDownload() {
        String strMsg = null;
        // The instance number must lie in the valid BACnet range, 0 to 4194302. 4194303 is
        // excluded because it is the wildcard.
        if (!checkRangeOfObjectIds(getConfig().getObjectId().getInstanceNumber())) {
            strMsg = this.getName() + " : " + lx.getText("BacnetSyder.InvalidInstanceNumber", new Object[]{"0", "4194302"});
            throw new LocalizableRuntimeException("honeywellSLATEtool", strMsg);
        }


        // The online check runs before any download utility is created, so an unreachable device,
        // or one of the wrong model, fails before the pre-download step runs.
        if (!checkDeviceOnline()) {
            strMsg = this.getName() + " : " + lx.getText("BacnetSpyder.DownloadError");
            throw new LocalizableRuntimeException("honeywellSLATEtool", strMsg);
        }


        BSpyderDownloadUtility objBSpyderDownloadUtility = null;


        objBSpyderDownloadUtility = new BSpyderDownloadUtility(this);

        objBSpyderDownloadUtility.preSpyderDownload();

        // a device in fault state must not keep an invalid object ID
        if (this.getStatus().isFault()) {
            if (-1 == this.getConfig().getDeviceObject().getObjectId().getInstanceNumber()) {
                strMsg = this.getName() + " : Device is in fault state. Invalid object ID. Please correct it";
                throw new LocalizableRuntimeException("honeywellSLATEtool", strMsg);
            }
        }

    }


    public void preSpyderUpload() {

        BSpyderUploadUtility objBSpyderUploadUtility = null;

        objBSpyderUploadUtility = new BSpyderUploadUtility(this);

        objBSpyderUploadUtility.preSpyderUpload();


    }

    public boolean checkDeviceOnline() {
        boolean online = false;
        try {
            // The device is first resolved through the wildcard read, and that instance is then
            // checked for vendor and model. Any failure in either read, including a timeout,
            // counts as offline.
            BBoolean isOnline = this.confirmOnlineDeviceIsSpyder(BInteger.make(getOnlineDeviceInstanceNumber().getInt()));

            online = isOnline.getBoolean();
        } catch (Exception ex) {
            online = false;
        }
        return (online);
    }


    //performs an instance match
    public boolean checkInstanceNumberMatches(int instanceNumber) {
        if (getOnlineDeviceInstanceNumber().getInt()
                != instanceNumber)
            return false;

        return true;
    }

    public BInteger doGetOnlineDeviceInstanceNumber() throws Exception, AsnException {

        // read the object identifier (75) of the device addressed by the wildcard instance
        byte ayResponse[] = readProperty(8, 4194303, 0x4b);
        // asnIn and asnOut are static and shared by every device, so reset() must come before
        // setBuffer(). Otherwise state from the previous decode carries over, and concurrent
        // callers would interleave on the same stream.
        asnIn.reset();
        asnIn.setBuffer(ayResponse);
        // An object identifier packs the object type into the top 10 bits and the instance into
        // the low 22 bits. Masking with 0x3fffff keeps only the instance, so the result lies in
        // 0..4194303.
        int instanceNumber = asnIn.readObjectIdentifier().getId() & 0x3fffff;
        BUtilityClass.LOG.trace("Device instance number retrived is :: " + instanceNumber);
        return (BInteger.make(instanceNumber));
    }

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

    public void doWriteDeviceInstance() throws AsnException {
    	 /*
		 * Writes the configured device object instance number to the online
		 * device. If writing of the object instance fails, display appropriate
		 * notifier error to user
		 */
        try {
            int deviceInstanceNum = getConfig().getDeviceObject().getObjectId().getInstanceNumber();
            asnOut.reset();
            asnOut.writeObjectIdentifier(8, deviceInstanceNum);
            byte[] pValue = asnOut.toByteArray();
            // The configured instance is written to whatever instance the device currently answers
            // with, found through the wildcard read. That lets a device be renumbered when its
            // present number is not known.
            writeProperty(8, getOnlineDeviceInstanceNumber().getInt(), 0x4b, pValue);
        } //end try
        catch (BacnetException bacExc) {
            bacExc.printStackTrace();
            throw new LocalizableRuntimeException("honeywellSLATEtool", bacExc.getMessage());
        } //end catch
        catch (Exception exc) {
            exc.printStackTrace();

            // While a download or upload owns the device, the failure is rethrown so the running
            // operation can retry. Only outside such an operation is the user shown a notification
            // instead.
            if (get("DownloadUpload") != null) {
                checkAndAddRetryDownloadProp(exc);
                throw new LocalizableRuntimeException("honeywellSLATEtool", exc.getMessage());
            }

            String message = BUtilityClass.lx.getText("BacnetSpyder.DeviceOffline");
            message += BUtilityClass.lx.getText("BacnetSpyder.WriteDeviceInstanceFailed");
            BHoneywellNotification notifier = new BHoneywellNotification();
            notifier.setDetails(new BLabel(message));
            notifier.setNotificationType(0);
            notifier.raise(null);
        }

    }

    public BInteger doClearBindings() {
        int val = clrBindings(true);

        // Codes 2 and 4 are turned into exceptions for the caller. Every other code is returned as
        // it is.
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
        return BInteger.make(clrBindings(false));
    }

    // 0 success; 1 failure; 2 device in use; 3 device state check failed; 4 commissioning state 2;
    // 5 not a Spyder; 6 brand ID mismatch; 7 feature not licensed
    private final int clrBindings(boolean bOneBinding) {
        int failed = 0;
        boolean isDeviceInUse = false;
        try {
            objApplicationLogic = (BApplicationLogic) get("ControlProgram");
            if (objApplicationLogic != null) {
                objApplicationLogic.componentInUse();
            }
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
                            // A model check failure is swallowed here. Only the license check
                            // below can end the clear with code 6 or 7.
                            objBSpyderDownloadUtility.checkModel();
                        } catch (Exception ex) {
                        }

                        //License Check
                        doLicenseCheck(BString.make(strModelNameFromDevice));
                    } catch (Exception e) {
                        // Failures are told apart by comparing the localized message text. Any
                        // other exception message falls through, and the clear goes on. A null
                        // message would throw, and that turns into code 1 through the outer catch.
                        if (e.getMessage().equalsIgnoreCase(lx.getText("BrandIDMismatch"))) {
                            return 6;
                        } else if (e.getMessage().equalsIgnoreCase(lx.getText("FeatureNotLicensed")))
                            return 7;
                    }
                } else {
                    return 3;
                }
            }
            int deviceInUse = isDeviceCommissioned();
            if (2 == deviceInUse) {
                return 4;
            }
            // The device-in-use claim is taken only after all the checks have passed. The finally
            // block releases it only when isDeviceInUse is true, so early returns never reset a
            // claim they did not take.
            isDeviceInUse = checkAndSetDeviceInUse(BUtilityClass.PIRANHA_IN_USE_NUMBER);
            if (!isDeviceInUse) {
                return 2;
            }
            // The DownloadUpload slot acts as a lock against a concurrent download or upload. It
            // is added right after the check and removed in finally.
            if (get("DownloadUpload") != null) {
                throw new LocalizableRuntimeException("honeywellSLATEtool", "Download or Upload in Progress");
            }
            add("DownloadUpload", new BVector(), 4);
            BBacnetFileWriter write = new BBacnetFileWriter(this);
            BBacnetBindingsHeaderFile hdrfile = new BBacnetBindingsHeaderFile();
            BVector zipFileTemp = new BVector();
            zipFileTemp.add("binding_hr_store", hdrfile);
            // The writer's static state and event are set before the write, so they affect every
            // BBacnetFileWriter.
            BBacnetFileWriter.state = 0;
            BBacnetFileWriter.event = 6;
            // Program object 0x107 is halted before the binding file is written and rerun
            // afterwards. If the rerun fails, the clear fails even though the file was written.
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

            // Link status and alarms are refreshed only after the device has accepted the new
            // file, so the UI matches the device.
            BBacnetBindingUtil bu = LinkUtil.getBacnetBindingUtil(this);
            if (bu != null) {
                bu.updateLinkStatus(this);
                bu.enableDisableAlarms(this);
            }

            checkAndSetDeviceStatus();

            // Only the single-binding path asks the manager to redraw with obsolete links
            // included.
            if (bOneBinding) {
                BBacnetNetMgmt nm = LinkUtil.getLinkManager(this);
                if (nm != null) {
                    nm.updateUIWithObsoleteLinkAlso((BBacnetNetwork) nm.getParent());
                }
            }
        } // end try
        catch (Exception ex) {
            // Every failure inside the try, including the thrown LocalizableRuntimeExceptions,
            // becomes code 1. Callers never see the exception.
            return 1;
        }

        finally {
            if (objApplicationLogic != null) {
                objApplicationLogic.componentNotInUse();
            }
            if (isDeviceInUse) {
                BUtilityClass.LOG.trace("doClearBindings : resetDeviceInUse for " + this);
                try {
                    // The 2-second pause before releasing the in-use claim gives the device time
                    // after the rerun before another operation may claim it.
                    Thread.sleep(1000 * 2);  // 2seconds
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.resetDeviceInUse();
                if (get("DownloadUpload") != null) {
                    remove("DownloadUpload");
                }
            }
        }
        // failed is never changed, so reaching this line always means success (0).
        return failed;

    }

    //end clrBindings

    public BInteger doLearnLinks() {
        int val = readLinks(true);

        // Codes 2 and 4 become exceptions here, the same as in doClearBindings. Every other
        // readLinks result is returned unchanged.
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
        return BInteger.make(readLinks(false));
    }
    // end doLearnAllLinks

}
// end BBacnetSpyder
