package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.honeywellSLATE.deviceModes.common.station.BWaitObject;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.tridium.bacnet.asn.AsnOutputStream;
import com.tridium.bacnet.asn.AsnUtil;
import com.tridium.bacnet.asn.NBacnetPropertyValue;
import com.tridium.bacnet.asn.NWriteAccessSpec;
import com.tridium.bacnet.stack.BBacnetStack;
import com.tridium.bacnet.stack.transport.TransactionException;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetConst;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.config.BBacnetDeviceObject;
import javax.baja.bacnet.datatypes.BBacnetAddress;
import javax.baja.bacnet.datatypes.BBacnetDate;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetTime;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.io.AsnException;
import javax.baja.log.Log;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.util.Array;
import javax.baja.util.ByteArrayUtil;
import javax.baja.util.Lexicon;

public class BBacnetSpyder extends BBacnetDevice
    implements IDeviceMode, ISpyderDevice, ISpyderDownload, ISpyderLicense, ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate
{
    /*@ <external-ro> External Application UUID @*/
    public static final Property appUUID = newProperty(5, "", null);
    
    /*@ <external> Ping device @*/
    public static final Action pingDevice = newAction(4, null);
    /*@ <external> Get an object property from network object @*/
    public static final Action getNetworkObject = newAction(5, new BComponent(), null);
    /*@ <external> Set an object property on the device @*/
    public static final Action setNetworkObj = newAction(5, new BComponent(),  null);
    
    public static final Lexicon lx;
    
    /**
     * To reuse objects
     */
    private static AsnOutputStream asnOut;
    
	public static String sObjectTypes;
    public static String sObjectIDs;
    public static String sPropIDs;
    public static String sWriteValues;
    
    /*
    To store application UUID
    */
    private String strNIFolderUUID;
    
    private BApplicationLogic objApplicationLogic;
    
    //To get link to the CommonViewToolBar Object
    private CommonViewToolBar objView;
    
    //Wait object
    private BWaitObject waitObject;
    
    //Controller Specific Info Object
    private IControllerSpecificInfo bacnetParserObject;
    
    // Firmware Version
    private String strFirmwareVersion;
    
    // Object Holding ICompiler
    private ICompiler spyderCompiler;
    
    //tool view version
    private BString bsToolVersion;
	
    /**
     * the override to disable the execution of BBacnetDevice's doPingDevice.
     */
    public void doPingDevice() {
    	// skip when the status is disabled or in fault
    	if((getStatus().getBits() & 3) != 0) return;

        // A device already down first broadcasts a Who-Is limited to its own instance number, so
        // its address can be learned again.
        if(isDown()) checkAddress();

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
            if(enc == null)
            {
                pingFail(lx.getText("BacnetDevice.ping.null"));
                return;
            }

            int val = AsnUtil.fromAsnEnumerated(enc);
            // A System_Status of 4 counts as a failed ping; every other value counts as reachable.
            if(val == 4) // non-operational
                pingFail(lx.getText("BacnetDevice.ping.nonOperational"));
            else // alarm or status ok
                pingOk();
            
            // Status values not yet in the enum range are added first, so BDynamicEnum.make below
            // always receives a known ordinal.
            if(!getEnumerationList().getDeviceStatusRange().isOrdinal(val)){
        		getEnumerationList().addNewDeviceStatus(val);
        	}
            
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
    	// A loaded library item always counts as engineering mode; otherwise only effective mode
    	// ordinal 0 does.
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
    	String strInUse = getBacnetNetworkObject(2, 5, 85, "nviInUse");
    	BComponent bCompVal = new BComponent();
    	int count = 0;	
    	if(strInUse != null)
    	{
    		// The parsed value is only a presence check; an unparsable reading throws
    		// NumberFormatException before any write.
    		int iVal = (int) Float.parseFloat(strInUse);    		
    		
    		BComponent compSetVal = new BComponent();
    		compSetVal.add("objectType", BInteger.make(2));
            compSetVal.add("objectIdentifier", BInteger.make(5));
            compSetVal.add("propertyIdentifer",BInteger.make(85));
            compSetVal.add("propertyValue",BFloat.make(fInUse));
            compSetVal.add("dataType",BInteger.make(5));            
            setNetworkObj(compSetVal);
            
            BComponent compGetVal = new BComponent();
    		compGetVal.add("objectType", BInteger.make(2));
    		compGetVal.add("objectIdentifier", BInteger.make(5));
    		compGetVal.add("propertyIdentifer",BInteger.make(85));
    		compGetVal.add("dataType",BInteger.make(5));
            
            // retry writing until the read back value matches, at most 5 times
            while(count < 5 && ((BFloat) getNetworkObject(compGetVal)).getFloat() != fInUse)
            {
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
    	try
    	{
	    	BInteger nObjType =(BInteger) compSetVal.get("objectType");
	    	BInteger nObjID =(BInteger) compSetVal.get("objectIdentifier");
	    	BInteger nPropertyID =(BInteger) compSetVal.get("propertyIdentifer");
	    	BInteger nDataType =(BInteger) compSetVal.get("dataType");
	    	BValue settingVal = (BValue) compSetVal.get("propertyValue");
	    	BInteger nPropID =(BInteger) compSetVal.get("propertyArrayIndex");
	    	
	    	// A missing propertyArrayIndex maps to -1, which selects the write without an array
	    	// index.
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
    	int arrayIndex = nPropArrayIndex;
    	// asnOut is a single static stream shared by all instances, so overlapping calls would mix
    	// their encodings; the reset clears the previous value.
    	asnOut.reset();    	    
		switch(nDataType)
		{ 
			case 0	:	asnOut.writeBoolean(((BBoolean)settingVal));  break;
			case 1	:	asnOut.writeCharacterString(((BString)settingVal)); break;
			case 2	:	asnOut.writeDate((BBacnetDate)settingVal); break;
			case 3	:	asnOut.writeDouble(((BDouble)settingVal).getDouble()); break;
			case 4	:	asnOut.writeEnumerated((BEnum)settingVal); break;
			// Types 5 and 6 both expect a BFloat, and 7 to 9 a BInteger; any other value class
			// throws ClassCastException.
			case 5	:	
			case 6	:	asnOut.writeReal(((BFloat)settingVal).getFloat()); break;
			case 7	:	
			case 8	:	
			case 9	:	asnOut.writeSignedInteger(((BInteger)settingVal));  break;
			case 10	:	asnOut.writeTime((BBacnetTime)settingVal); break;
			case 11	:	asnOut.writeUnsigned((BBacnetUnsigned)settingVal); break;
			case 12	:	asnOut.writeNull(); break;
			// An unknown data type encodes nothing, so an empty byte array is written.
			default	:	break;
        }
    	
		byte[] bytesToWrite = asnOut.toByteArray();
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
    	int iWriteCount = 3;
		boolean isSuccess = false;

		// The condition checks before decrementing, so counting down from 3 allows up to four
		// attempts (3, 2, 1, 0) before giving up; isSuccess stops the loop after the first write
		// that returns normally.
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
		// Reached only when all four attempts threw; each failure was already printed, so this
		// exception carries no cause.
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
    	int iWriteCount = 3;
		boolean isSuccess = false;

		// Same retry rule as the indexed overload: up to four attempts, ending at the first write
		// that does not throw; a failure on every attempt surfaces as a
		// LocalizableRuntimeException, not the last caught exception.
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
    	BComponent componentObjectTypes = (BComponent)compSetVal.get(sObjectTypes);
		BComponent componentObjectIDs = (BComponent)compSetVal.get(sObjectIDs);
		BComponent componentPropertyIDs = (BComponent)compSetVal.get(sPropIDs);
		BComponent componentWriteValues = (BComponent)compSetVal.get(sWriteValues);

		//int[] are for int variables, String[] - for StringBValues
		int[] objectTypeArray = BUtilityClass.getIntArrayFromComponent(sObjectTypes, componentObjectTypes);
		int[] objectIDArray = BUtilityClass.getIntArrayFromComponent(sObjectIDs, componentObjectIDs);
		int[] propertyIDArray = BUtilityClass.getIntArrayFromComponent(sPropIDs, componentPropertyIDs);
		String[] writeValuesArray = BUtilityClass.getStringFromComponent(sWriteValues, componentWriteValues);
		// The index arrays are extracted before this point, so clearing the input components here
		// leaves the caller with empty components whatever path follows.
		componentObjectTypes.removeAll();
		componentObjectIDs.removeAll();
		componentPropertyIDs.removeAll();
		componentWriteValues.removeAll();
		compSetVal.removeAll();
		int iMaxNumberOfObjectsCanBeWritten = 0;
		String strControllerModel = objApplicationLogic.getControllerModel();
		iMaxNumberOfObjectsCanBeWritten = getMaxObjectsSetUsingWritePropertyMultiple(strControllerModel);
  
		
		// Lists at or below the model's WritePropertyMultiple limit go out in a single request.
		if(objectIDArray.length <= getMaxObjectsSetUsingWritePropertyMultiple(strControllerModel))
		{
			writeMultipleProperties(objectTypeArray, objectIDArray, propertyIDArray, writeValuesArray);
		}
		else{
			// Entered only when the list is longer than the model limit; the attempt count is
			// rounded up, e.g. 25 objects with a limit of 10 gives 2 full batches plus 1, so 3.
			int iWriteAttempts = objectIDArray.length/iMaxNumberOfObjectsCanBeWritten;
			if(objectIDArray.length%iMaxNumberOfObjectsCanBeWritten >0)
				iWriteAttempts++;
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
    	Vector writeAccessSpecs = new Vector();

    	// The stream is reset before each value below, so each encoded real holds only its own
    	// value.
    	byte[] writeValArray =asnOut.toByteArray();
    	
    	BBacnetObjectIdentifier[] objID = new BBacnetObjectIdentifier[objectIDArray.length];

		for(int i=0;i<objectIDArray.length;i++) {
			objID[i] = BBacnetObjectIdentifier.make(objectTypeArray[i], objectIDArray[i]);
		
		}
		
		int			PROPERTY_ID = 85;   //present value
		int 		PRIORITY = 1;
		
		NBacnetPropertyValue[] pv	= new NBacnetPropertyValue[objectIDArray.length];
		int i=0;

		double[] writepropertyMulVal = new double[writeValuesArray.length];
		// The loop runs over objectIDArray, so writeValuesArray must have at least as many
		// entries; every value must parse as a double, or NumberFormatException is thrown.
		for(i=0;i<objectIDArray.length;i++) {
			writepropertyMulVal[i] = Double.valueOf(writeValuesArray[i]).doubleValue();
			asnOut.reset();
			// Each value is written as a REAL to property 85 at priority 1, whatever the object
			// type.
			asnOut.writeReal((double)writepropertyMulVal[i]);  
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
    private final int generateObjectId(BInteger id, Array errors, Map map) {
    	
        int generatedId = -1;
        int instanceNo = 0;
       
        // With no existing ids, 0 is the first id.
        if(map == null || map.size() == 0) {
        	generatedId = 0;//If this is the first device then id must be 0
            return generatedId;
        }

        if (id == null) {
        	// The cast needs a SortedMap; lastKey is the largest id in use, so the next id is one
        	// above it, e.g. largest 41 gives 42.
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
            if( checkRangeOfObjectIds(instanceNo)) {
        		// A requested id that is in range but already taken falls back to the next id
        		// after the largest one.
        		if(!map.containsKey(new Integer(instanceNo)))
        			return instanceNo;
            	else{
            		return generateObjectId(null, errors, map);
            	}
            }
            else {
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

		BBacnetNetwork network = (BBacnetNetwork) getNetwork();
		BBacnetDevice[] devices = network.getDeviceList();
		 
		//SortedMap
		SortedMap map = new TreeMap();
		BBacnetDevice deviceItr = null;
		
		int devInstanceNumber = 0;
		//iterate over each device to get Instance Number of each of them
		for(int i=0;i<devices.length;i++){
			deviceItr = devices[i];
				// The device itself is left out, so its current id never counts as taken.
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
    	// 4194302 entries alone trigger the early full result; otherwise the scan below stops at
    	// 4194303, one past the highest valid id.
    	if(map.size() == 4194302) {
    		return -1;
    	}
    	
    	while(map.containsKey(new Integer(generatedId))) {
    		generatedId++;
    		//range has ended and free id has not been found
    		if(generatedId == 4194303) {
    			return -1;
    		}
    	}
    	return generatedId;
    }
    
    boolean checkRangeOfObjectIds(int id) {
        // Valid instance numbers run from 0 to 4194302 inclusive.
        if((id <= 4194302) && (id >= 0)) {
        	return true;
        }
        return false;
    }
    
    /**
     *  Returns the Default Model for the Controller Plugin
     */
    public String getDefaultControllerModel(){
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
				// No early exit, so if several models are flagged default, the last one seen wins;
				// null if none is.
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
	
	public boolean checkIfPreviousDownloadSucceded() 
	{
		// Returns hasConfigError directly, so true means a config error is present.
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
		ByteArrayConversionUtil commprotocolUtil = new ByteArrayConversionUtil();
		 
		try
		{
			//pings device
			pingDevice();
			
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
	        // Reads four bytes more than the ApplVerNew capacity, starting at its offset in file
	        // object 10/302; the structure is then filled from this buffer in big-endian order.
	        byte[] PCBC_READ_BUF = BBacnetFileUtil.readFileData(this,
	        		BBacnetObjectIdentifier.make(10, 302),
			                nLengthToFetch + 4, nOffset,
			                Integer.MAX_VALUE);
	        
	        BBacnetApplVerNew objApplVarNew  = new BBacnetApplVerNew();
	        commprotocolUtil.fromByteArrayInBigEndianFormat(PCBC_READ_BUF, objApplVarNew);
	        strGUID = ByteArrayUtil.toHexString(objApplVarNew.getGuID().copyBytes());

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


	@Override
	public IControllerSpecificInfo getXL10NextGenParserObject() {
		return this.bacnetParserObject;
	}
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
     * Delegates with false as the extra flag.
     */
    public void updateNCIField(BComponent componentNvoList, String componentFieldValue, BIOPointInterface nciInputInfo, Map read){
    	updateNCIField(componentNvoList, componentFieldValue, nciInputInfo, read, false);
    }
}
