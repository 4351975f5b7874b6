package com.honeywell.bacnetSLATE.xl10Controller.ui;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetApplVerNew;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xml.networkObjects.MandatoryFixedNetObjList;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ISpyderConstants;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.ErrorDetails;

import java.util.HashMap;
import java.util.Map;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.util.ByteArrayUtil;
import javax.baja.util.Lexicon;

/**
 * Builds alarm and error views for a BACnet controller: a fail-detect alarm map, AV_Error and
 * write-error readings, and the alarm-disable file contents.
 */
public class BacnetAlarmLogic {
	
	
	/**
	 * Adds one ErrorDetails per AlarmMap property to aErrorsMap, keyed by the property's numeric
	 * value as an Integer, so two properties with the same value leave only the later one. Any
	 * exception is printed and stops the loop, leaving the entries added so far.
	 */
	public void createFailDetectAlarmMap(BComponent c, BIApplication objControllerLogic,Lexicon lexiconObj,Map aErrorsMap)
	{
		try
		{
			// Leases the component before reading AlarmMap so its properties are loaded.
			BUtilityClass.customLease(c, 1);
			
			BComponent fdMap = (BComponent)(((BBacnetSpyder)c).get("AlarmMap"));
			if(fdMap!=null)
			{
			    Property[] x=fdMap.getPropertiesArray();
			    for(int i=0;i<x.length;i++)
			    {
			    	BStatusNumeric properyNum = (BStatusNumeric)(fdMap.get(x[i]));
			    	double data=properyNum.getNumeric();
			    	// The numeric value is truncated toward zero to form the map key, e.g. 30.9
			    	// becomes 30.
			    	int jci=( int)data;
			    	String backEndPriorityName=x[i].getName();
			    	// A property name with no '_' gives -1 here, and the substring calls below
			    	// then throw, which ends the whole loop through the catch.
			    	int x4 = backEndPriorityName.lastIndexOf('_');
			    	// get only the priority part of the control program name
				    String priority = backEndPriorityName.substring(x4, backEndPriorityName.length());
				    // Everything before the last '_' is the network object name, e.g.
				    // "ThermistorInput19_Priority30" gives "ThermistorInput19" and "_Priority30".
				    String objectName = backEndPriorityName.substring(0, x4);
				    BBACnetObjectManager niManager = (BBACnetObjectManager)BUtilityClass.getModelFactoryReference((objControllerLogic.getControllerModel())).getNIManager();
					// call getBackendNetworkObject, since we do not have the component with us now.
					INetworkObject[]nwObjCompArray=niManager.getBackendNetworkObject(objControllerLogic, objectName, null);
					
					ErrorDetails errorDetails=new ErrorDetails();
					// When no backend object is found, slothOrdPath is left unset and the entry is
					// still added.
					if(nwObjCompArray!=null && nwObjCompArray.length>0)
					{
						BComponent parent=(BComponent)((BNetworkObject)nwObjCompArray[0]).getParent();
						// The slot path is taken from the grandparent of the network object, not
						// from the object itself.
						BComponent decodeObjectParent=(BComponent)parent.getParent();
						BOrd slotPath=decodeObjectParent.getSlotPathOrd();
						errorDetails.slothOrdPath=slotPath.toString();
					}
						
				    
				    // Alarm names for calibrate alarms and hard fail detection alarms(Example:DigitalOut11_Priority99) will be defined without priority
					// append priority only in case of priority alarms (Example:ThermistorInput19_Priority30)
					if(priority.equals("_Priority99"))
					{
						errorDetails.name=objectName;
					}
					else
					{
						
						errorDetails.name=backEndPriorityName;
					}
	
					errorDetails.errorType =ISpyderConstants.FAIL_DETECT_ERROR_TYPE;
					errorDetails.errorDescription=lexiconObj.getText("BAlarmsView.FDErrDesc");
					errorDetails.status="Normal";
	
				       // Build the map , where key=PriorityNo and object=errorDetails. 
					aErrorsMap.put(new Integer(jci), errorDetails);
				
			    }
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads the ApplVerNew region of file object (10, 302) and returns {major, minor}.
	 */
	protected int[] getToolVersion(BIApplication objControllerLogic,
			BComponent c) {
		ModelInfo modelInfo = objControllerLogic.getModelInfo();
		FileVariable appNewFileVarObj=modelInfo.getFileVariables("ApplVerNew");
		short offset=appNewFileVarObj.getOffset();
		short capacity=appNewFileVarObj.getCapacity();
		BBacnetObjectIdentifier objID = BBacnetObjectIdentifier.make(10, 302);
		BComponent compObj = new BComponent();
		compObj.add("objectID", objID);
		// The size asked for is the variable's capacity plus the 4 header bytes that the file read
		// also returns.
		compObj.add("fileSize", BInteger.make(capacity+4));
		compObj.add("fileStartPosition", BInteger.make(offset));
		compObj.add("requestedOctetCount", BInteger.MAX);
		byte[] binfileData=((BBacnetSpyder)c).readFileData(compObj).copyBytes();
		BBacnetApplVerNew objApplVerLocal=new BBacnetApplVerNew();
		// The bytes are decoded big-endian straight into BBacnetApplVerNew, so the decode starts
		// at the header and does not skip it.
		new ByteArrayConversionUtil().fromByteArrayInBigEndianFormat(binfileData, objApplVerLocal);
		int majorVer=(int)objApplVerLocal.getMajorVer();
		int minorVer=(int)objApplVerLocal.getMinorVer();
		int[] returnArr = {majorVer,minorVer};
		return returnArr;
	}
	
	/** Reads the present values of the AV_Error objects from the controller.
	 * @param objCount : No of error objects to be read
	 * @param index : AV_Error number from which it has to start
	 * @param c : BComponent
	 * @return int[] : Array of integers. 
	 */
	public int[] getErrorObjectValues(int objCount,int index,BComponent c) {
		// Throws NullPointerException if an AV_Error name has no entry in the Mandatory map.
		int[] errorObjectArr = new int[objCount];
		BApplicationLogic objLogic=(BApplicationLogic)c.get("ControlProgram");

		int[] objType = new int[objCount];
		int[] objID = new int[objCount];
		int[] propID = new int[objCount];
		String errorObjectName; // AV_Error0,AV_Error1...
		Map errorMap = new HashMap();
		BUtilityClass.getModelFactoryReference(((ISpyderDevice)c).getControllerModel()).getNIManager().getNetworkObjects(objLogic,new int[]{2},errorMap);
		Map mandatoryNetworkObjectsMap = (Map)errorMap.get("Mandatory");
		for(int i=0;i<objCount;i++)
		{
			// Type 2 with property 85 asks for each object's present value.
			objType[i] = 2;
			// Names run from AV_Error<index> to AV_Error<index+objCount-1>.
			errorObjectName = "AV_Error"+(i+index);
			objID[i] = ((IBACnetNwObject)mandatoryNetworkObjectsMap.get(errorObjectName)).getObjectId();
			propID[i] = 85;
		}
		
		// Add the arrays to component and call getMultipleNetworkObjects method
		BComponent objectTypes=BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectTypes, objType);
		BComponent objectIds=BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectIDs, objID);
		BComponent propertyIds=BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sPropIDs, propID);
		
		BComponent compObj = new BComponent();
		compObj.add(BBacnetSpyder.sObjectTypes, objectTypes);
		compObj.add(BBacnetSpyder.sObjectIDs, objectIds);
		compObj.add(BBacnetSpyder.sPropIDs, propertyIds);
		
		BComponent objViewProp=((BBacnetSpyder)c).getMultipleNetworkObjects(compObj);
		
		String[] objViewPropArr=BUtilityClass.getStringFromComponent(BBacnetSpyder.sPresentValues,objViewProp);
		for(int i=0;i<objCount;i++)
		{
			// Present values come back as strings and are truncated to int, e.g. "3.0" gives 3.
			// They are assumed to be in the same order as the request.
			errorObjectArr[i] = (int)Float.parseFloat(objViewPropArr[i]);
		}
		
		return errorObjectArr;
	}
	
	/** Reads AlarmDisable file and returns the values in byte array, by excluding the file headers.
	 * @param objControllerLogic : BIApplication
	 * @param compObj : BComponent
	 * @return byte[] : byte array read from disable alarm file
	 */
	public byte[] readAlarmInhibitArrayFromFile(BIApplication objControllerLogic,BComponent compObj)
	{
		ModelInfo modelInfo = objControllerLogic.getModelInfo();
		FileVariable disabledALarmsObj=modelInfo.getFileVariables("AlarmDisable");
		short offset=disabledALarmsObj.getOffset();
		short capacity=disabledALarmsObj.getCapacity();
		short size=disabledALarmsObj.getSize();
		BBacnetObjectIdentifier objID=BBacnetObjectIdentifier.make(10, 302);
		BComponent compObj1 = new BComponent();
		compObj1.add("objectID", objID);
		// The size asked for is the variable's capacity times its size, plus the 4 header bytes.
		compObj1.add("fileSize", BInteger.make(capacity*size+4));
		compObj1.add("fileStartPosition", BInteger.make(offset));
		compObj1.add("requestedOctetCount", BInteger.make(Integer.MAX_VALUE));
		byte[] binFileData=((BBacnetSpyder)compObj).readFileData(compObj1).copyBytes();
		
		// excluding file headers from response data
		byte[] tempArr=new byte[binFileData.length-4];
		System.arraycopy(binFileData, 4, tempArr, 0, tempArr.length);
		return tempArr;
	}

	/**
	 * Returns a copy that is one byte longer, with 0 as the last byte. The input array is left
	 * unchanged.
	 */
	public byte[] appendZerotobyteArray(byte[] operand) {
		byte[] result = new byte[operand.length + 1];
		ByteArrayUtil.copy(operand, result);
		ByteArrayUtil.writeByte(result, result.length - 1, 0);
		return result;
	}
	
	/**
	 * Converts byte array to integer array of 16 values,
	 * each read from two bytes after swapping them
	 * @param binFileData Binary file data as byte array
	 * @return Error object values as int array
	 */
	public int[] convertByteArrayToIntArray(byte[] binFileData)
	{
		// Needs at least 32 bytes. The input array is byte-swapped in place, so the caller's
		// buffer is changed.
		int[] tempArr = new int[16];
		for(int i=0;i<tempArr.length;i++)
		{
			BUtilityClass.swapByteArray(binFileData, (i*2), 2);
			tempArr[i]=BUtilityClass.unsignedByteArrayToInt(binFileData, (i*2), 2);
		}
		return tempArr;
	}
	
	/** Reads the values of AV_Error0 to AV_Error15 from the controller in two requests.
	 * @param objLogic : BIApplication
	 * @param compObj : BComponent
	 * @return int[] : Array of integers
	 */
	public int[] getErrorObjectValues(BIApplication objLogic,BComponent compObj)
	{
		// Reads 16 objects in two requests of 10 and 6. The results are joined in order, so the
		// array index equals the AV_Error number.
		int[] firstArray = getErrorObjectValues(10,0,compObj);
		int[] secondArray = getErrorObjectValues(6,10,compObj);
		int[] returnArr = new int[firstArray.length+secondArray.length];
		int i=0;
		for(i=0;i<firstArray.length;i++)
			returnArr[i] = firstArray[i];
		
		for(int j=0;j<secondArray.length;j++)
			returnArr[i+j] = secondArray[j];
		
		return returnArr;
	}
	
	/** Reads the present value of two AV which shows the object which caused the wrong file crc
	 * @param spyderObj BBacnetSpyder
	 * @param logic BIApplication
	 * @return int[] of size 2. The zeroth index has value for AV_WMCommErrorDeviceA and first index for AV_WMCommErrorFileID   
	 */
	public int[] readWMError(BComponent spyderObj,BIApplication logic)
	{
		// Index 0 holds AV_WMCommErrorDeviceA and index 1 holds AV_WMCommErrorFileID, matching the
		// order of objID.
		int[] WMError=new int[2];
		int[] objType = new int[2];
		int[] propID = new int[2];
		for(int i=0;i<2;i++)
		{
			objType[i] = 2;
			propID[i] = 85;
		}
		int[] objID = new int[2];
		String controllerType = ((BBacnetSpyder)spyderObj).getModelInfo().getName();
		
		// Object IDs come from the fixed mandatory list for this model and firmware, not from the
		// control program.
		MandatoryFixedNetObjList objList=MandatoryFixedNetObjList.getInstance(controllerType, ((ISpyderDevice)spyderObj).getCompiledFwModel());
		objID[0] = objList.getNetworkObjectByName("AV_WMCommErrorDeviceA").getObjectId();
		objID[1] = objList.getNetworkObjectByName("AV_WMCommErrorFileID").getObjectId();

		// Add the arrays to component and call getMultipleNetworkObjects method
		BComponent objectTypes=BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectTypes, objType);
		BComponent objectIds=BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectIDs, objID);
		BComponent propertyIds=BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sPropIDs, propID);
		
		BComponent compObj = new BComponent();
		compObj.add(BBacnetSpyder.sObjectTypes, objectTypes);
		compObj.add(BBacnetSpyder.sObjectIDs, objectIds);
		compObj.add(BBacnetSpyder.sPropIDs, propertyIds);
		
		BComponent objViewProp=((BBacnetSpyder)spyderObj).getMultipleNetworkObjects(compObj);
		
		String[] objViewPropArr=BUtilityClass.getStringFromComponent(BBacnetSpyder.sPresentValues,objViewProp);
		for(int i=0;i<2;i++)
		{
			WMError[i] = (int)Float.parseFloat(objViewPropArr[i]);
		}
		
		return WMError;
	}
	
}
