package com.honeywell.bacnetSLATE.xl10Controller.upload;

import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BBinaryValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BBinaryValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BBinaryValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.bacnetSLATE.xl10Controller.compilation.UnitsMap;
import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BBacnetXL10NextGenParser;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileWriter;
import com.honeywell.bacnetSLATE.xl10Controller.upload.datatypes.BBacnetSpyderUploadComp;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.commUtil.ByteArrayConversionUtil;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.FileVariable;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.AnalogInputOffsetStore;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SpyderDataStruct;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.StructuredDataTypeFieldConfigurationStore;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.manager.SpyderDataManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BIUpload;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BPiranhaUpload;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BSpyderIIUpload;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BUpload;
import com.honeywell.honeywellSLATE.xl10Controller.upload.INetworkUpload;
import com.tridium.bacnet.asn.AsnInputStream;
import com.tridium.bacnet.asn.NBacnetPropertyReference;
import com.tridium.bacnet.asn.NReadPropertyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.config.BBacnetDeviceObject;
import javax.baja.bacnet.config.BBacnetFile;
import javax.baja.bacnet.datatypes.BBacnetArray;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.control.BNumericPoint;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Builds the network-interface objects, point links and PVID maps of a BACnet controller from data
 * uploaded off the device. Call setUploadObject, then initializeReferences and
 * InitializeFileVariables, then readFile, and only then formNetworkObjConfiguration, because each
 * step reads fields the one before it fills.
 */
public class BBacnetUpload extends BObject implements INetworkUpload
{
	
	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////
	
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BBacnetUpload.class);

	public static final String BACnet_OBJ_FIELD_NAME = "PresentValue";
	/**
	 * PVID value that marks an unused slot. Every validity test casts it to char, which still
	 * gives 65535, so only a pvid of exactly 65535 counts as invalid.
	 */
	public static final int INVALID_PVID = 65535;
	
	public static final String PRIORITY_SLOT_NAME = "priority";
	public static final String PRIORITY_OVERRIDE_NAME = "PriorityOverride";
	
	protected BApplicationLogic objTempApplicationLogicComponent;
	protected BComponent objUpload;
	protected ISpyderUpload objDevice;
	IControllerSpecificInfo objModelParser;
	BINIFolder niFolder;
	
	BBacnetNvConfigStore objBacnetNvConfigStore;
	BBacnetNvConfigurationDescriptor objBacnetNvConfigDescriptor;
	AnalogInputOffsetStore objAnalogInputOffsetStore;
	StructuredDataTypeFieldConfigurationStore objStructuredConfigStore;
	ByteArrayConversionUtil objByteArrayConversionUtil;
	/**
	 * Rows in the NV config store are addressed as "row"+n, and nConfigIndex must stay in step
	 * with the objects walked so that each object reads its own rows.
	 */
	BBacnetSpyderUploadComp[] objUploadComponents;
	ArrayList alUploadComponents;
	Map objAiToUICalOffsetMap; 

	int nControlNVRamStart;
	int nControlNVRamEnd;
	int nControlFloatStart;
	int nControlFloatEnd;
	int nAOStartPVID;
	int nAIStartPVID;
	int nControlByteStart;
	int nControlByteEnd;
	int nConfigIndex;
		
	SpyderUnits spyderUnits;
	
	BBACnetFixedObjectGenerator objFixedObjGenerator;
	
	/**
	 * Returns 0 on success and -1 if anything throws. Objects and map entries added before the
	 * failure stay in place.
	 */
	public int formNetworkObjConfiguration()
	{
		int status = 0;
		try
		{
			// The alarm map is dropped first so the createAlarmMap calls below rebuild it from
			// this upload alone.
			BObject component = (BComponent)((BComponent)objDevice).get("AlarmMap");
			if(component != null)
			{
				((BComponent)objDevice).remove("AlarmMap");
			}
				
			updatePvidMapWithDeviceObject();
			
			// The walk assumes the upload components and the NV config rows come in the same
			// order. A scalar object uses one row, and an analog or binary output uses 18 rows, so
			// each form method advances nConfigIndex itself.
			nConfigIndex = 0;
			for(int m = 0; m < alUploadComponents.size(); m++)
			{
				BBacnetSpyderUploadComp objCurrentUploadComp = (BBacnetSpyderUploadComp)alUploadComponents.get(m);
				BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get("row"+nConfigIndex);
				
				int objectType = objCurrentUploadComp.getObjectType();
				String name = objCurrentUploadComp.getObjectName();				
				
				// A mandatory object is always treated as fixed. Both kinds only skip their row
				// here and get no network object or map entry.
				boolean isMandatory = objFixedObjGenerator.isMandatoryObject(objCurrentUploadComp.getObjectName());
				boolean isFixed = false;
				if(objFixedObjGenerator.isFixedObject(objCurrentUploadComp.getObjectName()) || isMandatory)
				{
					isFixed = true;
				}
				boolean innerIsFixed = isFixed;
				
				int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
				BBacnetSpyder.createAlarmMap(objCurrentNVConfigDescriptor, objDevice, name, 99);
				// Object types are the BACnet codes: 0 analog input, 1 analog output, 2 analog
				// value, 3 binary input, 4 binary output, 5 binary value, 19 multi-state value.
				if (!isMandatory && !isFixed)
				{
					if(objectType == 2)
					{
						formAnalogValueObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, isFixed);
					}
					else if(objectType == 0)
					{
						formAnalogInputObject(objCurrentUploadComp, objCurrentNVConfigDescriptor);
						updateFromMap(name, pvid);
					}
					else if(objectType == 1)
					{
						formAnalogOutputObject(objCurrentUploadComp, objCurrentNVConfigDescriptor);
						updateToMap(name, pvid, innerIsFixed);
					}
					else if(objectType == 3)
					{
						formBinaryInputObject(objCurrentUploadComp, objCurrentNVConfigDescriptor);
						updateFromMap(name, pvid);
					}
					else if(objectType == 4)
					{
						formBinaryOutputObject(objCurrentUploadComp, objCurrentNVConfigDescriptor);
						updateToMap(name, pvid, innerIsFixed);
					}
					else if(objectType == 5)
					{
						formBinaryValueObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, innerIsFixed);
					}
					else if(objectType == 19)
					{
						formMultiStateValueObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, innerIsFixed);
					}
				}
				else nConfigIndex++;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			status = -1;
		}
		return status;
	}
	
	/**
	 * Adds each device-object field that has a known PVID to mapSlottoPVID. The key has the same
	 * length-prefixed form as the one in updateFromMap.
	 */
	private final void updatePvidMapWithDeviceObject()
	{
		BUtilityClass.LOG.trace("Forming Device objects...");
		
		BNetworkObject deviceObject = (BNetworkObject)niFolder.getNetworkObject("DEV_DeviceObject");
		if(deviceObject==null)
		{
			BUtilityClass.LOG.trace("@@ BacnetUpload - Device object doesn't exist");
			return;
		}
		
		String name;
		int pvid;
		
		String objectName;
		String key;
		String value;
				
		BInputPoint fields[] = (BInputPoint[])deviceObject.getChildren(BInputPoint.class);		
		for (int m = 0; m < fields.length; m++)
		{
			name = deviceObject.getName();	
			pvid = getDeviceObjectPVID(fields[m].getName());
			if(-1 != pvid)
			{
				objectName = name+"."+fields[m].getName();
				int slotLength =objectName.length();
				key=Integer.toString(slotLength)+':'+objectName+":out";
				value= Integer.toString(pvid);
				((BPiranhaUpload)objUpload).mapSlottoPVID.put(key,value);
			}
		}
	}
	/**
	 * The generator returns the PVID as a hex string, so "1A" gives 26. Returns -1 when the field
	 * has none, and callers skip that field.
	 */
	private final int getDeviceObjectPVID(String field)
	{
		String pvid = objFixedObjGenerator.getPVIDForFixedObject("DEV_DeviceObject", field);
		if(pvid == null)
		{
			BUtilityClass.LOG.trace("Device object field " + field + " doesn't exist");
			return -1;
		}
		return Integer.parseInt(pvid,16);
	}
	
	
	/**
	 * The category is "Mandatory" for mandatory objects, the generator's category for fixed ones,
	 * and "Custom" for all others. Mandatory is tested first because an object can be both.
	 */
	private final void updateNetworkObjectCommonProperties(BBacnetSpyderUploadComp objCurrentUploadComp, IBACnetNwObject result)
	{
		String name = objCurrentUploadComp.getObjectName();
		String category = (objFixedObjGenerator.getFixedObjectCategory(objCurrentUploadComp.getObjectName()));
		boolean isFixed = objFixedObjGenerator.isFixedObject(objCurrentUploadComp.getObjectName());
		boolean isMandatory = objFixedObjGenerator.isMandatoryObject(objCurrentUploadComp.getObjectName());
		result.setObjectName(name);
		result.setObjectId(objCurrentUploadComp.getObjectInstanceNumber());
		result.setObjectType(BBacnetObjectType.make(objCurrentUploadComp.getObjectType()));
		if (isMandatory)
		{
			result.setObjectCategory("Mandatory");
		}
		else if (isFixed)
		{
			result.setObjectCategory(category);
		}
		else result.setObjectCategory("Custom");
	}
	
	/**
	 * An existing child with the same name is removed first so that add does not fail on a
	 * duplicate slot name.
	 */
	private final void addObjectToNIFolder(IBACnetNwObject nwObject)
	{
		if(((BBacnetNIFolder)niFolder).get(nwObject.getObjectName())!=null)
		{
			((BBacnetNIFolder)niFolder).remove(nwObject.getObjectName());
		}
		
		BUtilityClass.updateVersionNumber((BComponent)nwObject, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());	
		((BBacnetNIFolder)niFolder).add(nwObject.getObjectName(),(BComponent) nwObject);
	}
	
	/**
	 * getIsHostOutput of 0 means the device takes the value in (an input object), and anything
	 * else means it sends the value out. Either way this object uses one config row.
	 */
	private final IBACnetNwObject formMultiStateValueObject(BBacnetSpyderUploadComp objCurrentUploadComp,
					BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
					boolean isFixed)
	{
		IBACnetNwObject nwObject = null;
		
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();		
		String objName = objCurrentUploadComp.getObjectName();
		if (0.0f == objCurrentNVConfigDescriptor.getIsHostOutput())
		{
			nwObject = formMSVINetworkObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, isFixed);
	    	updateFromMap(objName, pvid);
	    }
		else
		{
			nwObject = formMSVONetworkObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, isFixed);
			updateToMap(objName, pvid, isFixed);
		}
		
		nConfigIndex++;
		return nwObject;
	}
	
	private final IBACnetNwObject formMSVONetworkObject(BBacnetSpyderUploadComp objCurrentUploadComp,
					BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
					boolean isFixed)
	{
		BUtilityClass.LOG.trace("Forming MSVO object..." + objCurrentUploadComp.getObjectName());
		
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
       	String objName = objCurrentUploadComp.getObjectName();
       	String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
       	BObject field = null;
       	// The relinquish value is passed as the relinq argument, and a non-null relinq makes
       	// createNetworkObjectField build an output point.
       	boolean isPvidValid = ((char)INVALID_PVID != pvid)? true:false;
       		
       	//Create network MSVO object
		BMultiStateValueOutput result = new BMultiStateValueOutput();
	    result.setBGPURefresh(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getGpuEnabled()));
        result.setGpuRefreshTime(((int)objCurrentNVConfigDescriptor.getTimeOut())*5);
        result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());        
        updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
        addObjectToNIFolder(result);
        String relinq = String.valueOf((int)objCurrentNVConfigDescriptor.getSenDelta());
        field = createNetworkObjectField(-1, relinq, null, objCurrentUploadComp.getObjectStateTextEnum(), isPvidValid, isFixed, slotPath, false);
        updatePointOrdReference(result, field);
        
        return result;
	}
	/**
	 * Records the object's PresentValue "out" slot against its PVID. For "AV_X" the path is
	 * "AV_X.PresentValue" (17 chars), so the key is "17:AV_X.PresentValue:out".
	 */
	private final void updateFromMap(String objName, int pvid)
	{
		String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
		int slotLength =slotPath.length();
		String key=Integer.toString(slotLength)+':'+slotPath+":out";
		String value= Integer.toString(pvid);	
		((BPiranhaUpload)objUpload).mapSlottoPVID.put(key,value);
	}
	/**
	 * Same key form with ":in". Fixed objects get no input-map entry, because their field point is
	 * never added to the application logic.
	 */
	private final void updateToMap(String objName, int pvid, boolean isFixed)
	{
		String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
		int slotLength =slotPath.length();
		String key=Integer.toString(slotLength)+':'+slotPath+":in";
		if(isFixed == false)
			BUpload.updateInputMap(((BPiranhaUpload)objUpload).mapPVIDtoSlotNames,pvid,key);
	}
	
	/**
	 * Links each PVID to the priority slot of the block. For block "PriorityOverride1" and
	 * priority 3 the key is "17:PriorityOverride1:priority3".
	 */
	private final void updatePriorityOverrideFromBlockMap(Map nvIdMap, String blockName)
	{
		int count = 0;
		Iterator it = nvIdMap.keySet().iterator();
		while (it.hasNext())
		{
			Integer tPvid = (Integer)it.next();
			
			int priority = ((Integer)nvIdMap.get(tPvid)).intValue();
			String commandSlotName = new StringBuffer().append(PRIORITY_SLOT_NAME)
											.append(priority).toString();
			int slotLength =blockName.length();
			String key=Integer.toString(slotLength)
			+':'+blockName+":"+commandSlotName;
			BUpload.updateInputMap(((BPiranhaUpload)objUpload).mapPVIDtoSlotNames,
									 tPvid.intValue(),
									 key);
			count++;
		}
		
	}
	
	private final IBACnetNwObject formMSVINetworkObject(BBacnetSpyderUploadComp objCurrentUploadComp,
								BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
								boolean isFixed)
	{
		IBACnetNwObject nwObject = null;
		BObject field = null;
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
		String objName = objCurrentUploadComp.getObjectName();
		String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
		boolean isPvidValid = ((char)INVALID_PVID != pvid)? true:false;

		// The PVID range is half-open, from nControlNVRamStart up to but not including
		// nControlNVRamEnd. An invalid PVID whose init-to-invalid flag is 0 also becomes a
		// setpoint.
		if ((pvid >= nControlNVRamStart && pvid < nControlNVRamEnd)
			|| (!isPvidValid && (int)objCurrentNVConfigDescriptor.getInitToInvalid() == 0))
		{
			//Create network MSVI object , pvid value in control nv ram or init to invalid is false
			BMultiStateValueSetPoint result = new BMultiStateValueSetPoint();
			result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
			
			//offsetIndex >> Index of UpdateOffset parameter to component object , based on control nv ram pvid
			int offsetIndex = -1;
			SpyderDataStruct nvrData = null;
			float nvramValue = 0.0f;
			//get nv ram value
			if (isPvidValid)
			{
				// The store index is the PVID's distance from the NVRAM start. For example, a
				// start of 0x8000 and a pvid of 0x8005 give index 5.
				offsetIndex = pvid - nControlNVRamStart;
				nvrData = (SpyderDataStruct)((BPiranhaUpload)objUpload).objControlNVRAMStore.getDataItem(offsetIndex);
				nvramValue = ((BFloat)nvrData.getValue()).getFloat();
			}
			//invalid pvid
			else
			{
				// With no valid PVID there is no NVRAM slot, so the field is kept out of the
				// application logic by treating it as fixed.
				isFixed = true;
			}
			
			updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
			addObjectToNIFolder(result);
			// A non-null value makes the field an nci input point whose out slot is preset to the
			// NVRAM value.
			field = createNetworkObjectField(-1, null, Float.toString(nvramValue), objCurrentUploadComp.getObjectStateTextEnum(), isPvidValid, isFixed, slotPath, false);
			updatePointOrdReference(result, field);
			// Only a valid PVID yields an offset index. The -1 left by an invalid PVID is ignored.
			addOfffsetIndexToSetpoint(field, offsetIndex);
			nwObject = result;
		}
		else
		{
			//Create network MSVI object , pvid value out NV ram out range
			BMultiStateValueInput result = new BMultiStateValueInput();
			result.setBFailDetect(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getFdEnabled()));
			result.setFailDetectTime((int)objCurrentNVConfigDescriptor.getTimeOut());
			result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
			updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
			addObjectToNIFolder(result);
			field = createNetworkObjectField(-1, null, null, objCurrentUploadComp.getObjectStateTextEnum(), isPvidValid, isFixed, slotPath, false);
			updatePointOrdReference(result, field);
			nwObject = result;
		}
				
		return nwObject;
	}
	
	private final IBACnetNwObject formBinaryValueObject(BBacnetSpyderUploadComp objCurrentUploadComp,
		   BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
		   boolean isFixed)
	{
		IBACnetNwObject nwObject = null;
		
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();		
		String objName = objCurrentUploadComp.getObjectName();
		if (0.0f == objCurrentNVConfigDescriptor.getIsHostOutput())
		{
			nwObject = formBVINetworkObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, isFixed);
	    	updateFromMap(objName, pvid);
	    }
		else
		{
			nwObject = formBVONetworkObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, isFixed);
			updateToMap(objName, pvid, isFixed);
		}
		
		nConfigIndex++;
		return nwObject;
	}

	private final IBACnetNwObject formBVONetworkObject(BBacnetSpyderUploadComp objCurrentUploadComp,
							BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
							boolean isFixed)
	{
		IBACnetNwObject nwObject = null;
		BObject field = null;
		
		BBinaryValueOutput result = new BBinaryValueOutput();
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
       	boolean isPvidValid = ((char)INVALID_PVID != pvid)? true:false;
       	String objName = objCurrentUploadComp.getObjectName();
       	
	    result.setBGPURefresh(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getGpuEnabled()));
        result.setGpuRefreshTime(((int)objCurrentNVConfigDescriptor.getTimeOut())*5);
        result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());        
        updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
        addObjectToNIFolder(result);
        int unit = objCurrentUploadComp.getObjectUnitType();
        String relinq = String.valueOf(0/*rel_def*/);
        String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
        field = createNetworkObjectField(unit, relinq, null, null, isPvidValid, isFixed, slotPath, false);
        
        if (field instanceof BOrd)
        {
            BIOPointInterface point = (BIOPointInterface)((BOrd)field).resolve(objUpload.getComponentSpace()).get();
            BOrd ord1 = (BOrd)field;
    		BOrd ord2 = result.getHandleOrd();
    		point.updateHiddenObjectHandle(null,new BOrd[]{ord2},IBacnetConstants.NI_FOLDER_STR);
    		result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME),ord1);
        }
        else if(field instanceof BIOPointInterface)
        {
        	BIOPointInterface point = (BIOPointInterface)field;
        	result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME),(BValue)point);
        }
        nwObject = result;
        
		return nwObject;
	}
	
	private final IBACnetNwObject formBVINetworkObject(BBacnetSpyderUploadComp objCurrentUploadComp,
							BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
							boolean isFixed)
	{
		IBACnetNwObject nwObject = null;
		BObject field = null;
		
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
		boolean isPvidValid = ((char)INVALID_PVID != pvid)? true:false;
		String objName = objCurrentUploadComp.getObjectName();
		String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
		
		if ((pvid >= nControlNVRamStart && pvid < nControlNVRamEnd)
			|| (!isPvidValid && (int)objCurrentNVConfigDescriptor.getInitToInvalid() == 0))
		{
			//Create network BVI object, pvid value in control nv ram or init to invalid is false
			
			BBinaryValueSetPoint result = new BBinaryValueSetPoint();
			
			//offsetIndex >> Index of UpdateOffset parameter to component object , based on control nv ram pvid
			int offsetIndex = -1;
			SpyderDataStruct nvrData = null;
			float nvramValue = 0.0f;			
			//get nv ram value
			if (isPvidValid)
			{
				offsetIndex = pvid - nControlNVRamStart;
				nvrData = (SpyderDataStruct)((BPiranhaUpload)objUpload).objControlNVRAMStore.getDataItem(offsetIndex);
				nvramValue = ((BFloat)nvrData.getValue()).getFloat();
				// Temperature setpoint objects keep their field outside the application logic even
				// when their PVID is valid.
				if(BacnetSpyderUtil.isNwObjNameForTempSetPt(objName))
				{
					isFixed = true;
				}
			}
			//invalid pvid
			else
			{
				isFixed = true;
			}
			result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
			updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
	        addObjectToNIFolder(result);

	        field = createNetworkObjectField(-1, null, Float.toString(nvramValue), null, isPvidValid, isFixed, slotPath, false);
	        if (field instanceof BOrd)
            {
                BIOPointInterface point = (BIOPointInterface)((BOrd)field).resolve(objUpload.getComponentSpace()).get();
                BOrd ord1 = (BOrd)field;
        		BOrd ord2 = result.getHandleOrd();
        		point.updateHiddenObjectHandle(null,new BOrd[]{ord2},IBacnetConstants.NI_FOLDER_STR);
        		result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME),ord1);
            }
            else if(field instanceof BIOPointInterface)
            {
            	BIOPointInterface point = (BIOPointInterface)field;
            	result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME),(BValue)point);
            }
	        nwObject = result;
	        
	        addOfffsetIndexToSetpoint(field, offsetIndex);
		}
		else
		{
			//Create network BVI object, pvid value out NV ram out range
			
			BBinaryValueInput result = new BBinaryValueInput();
			result.setBFailDetect(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getFdEnabled()));
			result.setFailDetectTime((int)objCurrentNVConfigDescriptor.getTimeOut());
			result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
			updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
	        addObjectToNIFolder(result);
	        int unit = objCurrentUploadComp.getObjectUnitType();
	        
	        field = createNetworkObjectField(unit, null, null, null, isPvidValid, isFixed, slotPath, false);
	        if (field instanceof BOrd)
            {
                BIOPointInterface point = (BIOPointInterface)((BOrd)field).resolve(objUpload.getComponentSpace()).get();
                BOrd ord1 = (BOrd)field;
        		BOrd ord2 = result.getHandleOrd();
        		point.updateHiddenObjectHandle(null,new BOrd[]{ord2},IBacnetConstants.NI_FOLDER_STR);
        		result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME),ord1);
            }
            else if(field instanceof BIOPointInterface)
            {
            	BIOPointInterface point = (BIOPointInterface)field;
            	result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME),(BValue)point);
            }
	        nwObject = result;
		}
				
		return nwObject;
	}

	/**
	 * A binary output uses 18 config rows. The current row is the header, the next 16 are the
	 * command priorities 1..16, and the row after those holds the relinquish-default PVID.
	 */
	private final IBACnetNwObject formBinaryOutputObject(BBacnetSpyderUploadComp objCurrentUploadComp,
		   BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor
	)
	{
		BNetworkBinaryOutput result = new BNetworkBinaryOutput();
		String objName = objCurrentUploadComp.getObjectName();
		
        //Local variables in the loop
        int pvidCounter = 1;
        int countForPvid = 0;
        int pvidRel = 0;
        int lastValidPvid = INVALID_PVID;
        int bfailDetect = 0;
        Map result_map = new HashMap();
        int result_pvid = 0;
                
		//updated network object attributes
        int failTime = 0;
        boolean failDetect = false;
        
        result_pvid = (int)objCurrentNVConfigDescriptor.getPvid();

		result.setBFailDetect(false);
        // pvidCounter is the priority number of the row, from 1 for the first row after the header
        // to 16.
        for(int k = nConfigIndex + 1; k <= (nConfigIndex + 16); k++)
		{
      		BBacnetNvConfigurationDescriptor objNVConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get("row"+k);
      		int pvid = (int)objNVConfigDescriptor.getPvid();
			if (0.0f == objNVConfigDescriptor.getIsHostOutput())
      		{
	    		// Fail detect comes from the first host-input row that has it enabled. The fail
	    		// time comes from the first host-input row with a non-zero timeout.
	    		if (bfailDetect==0 && BUtilityClass.getBooleanFromNumeric((int)objNVConfigDescriptor.getFdEnabled()))
	    		{
	    			bfailDetect = 1;
	    			failDetect = BUtilityClass.getBooleanFromNumeric((int)objNVConfigDescriptor.getFdEnabled());
	    			result.setBFailDetect(failDetect);
	    		}
	    		if (failTime == 0)
	    		{
	    			failTime = (int)objNVConfigDescriptor.getTimeOut();
	    		}
      		}//hostOut row indexed to 0 in NV config store
      		if ((char)INVALID_PVID != pvid)
      		{
      			pvidRel = pvidCounter;
      			lastValidPvid = pvid;
      			// Maps each valid PVID to its priority. If the same PVID appears twice, the later
      			// priority wins.
      			result_map.put(new Integer(pvid),new Integer(pvidCounter));
      			countForPvid++;
      		}
      		pvidCounter++;
      		BBacnetSpyder.createAlarmMap(objCurrentNVConfigDescriptor, objDevice, objName, pvidCounter);
		}
        result.setFailDetectTime(failTime);
        result.setBGPURefresh(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getGpuEnabled()));
        result.setGpuRefreshTime(((int)objCurrentNVConfigDescriptor.getTimeOut())*5);
        result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
                        
       	// With exactly one priority in use, the object records that priority directly and no
       	// override block is needed.
       	if (1==countForPvid)
       	{
       		result.setLogicCommandPriority(pvidRel);	
       	}
       	BBacnetNvConfigurationDescriptor descNVConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get("row"+(nConfigIndex+16+1));
       	int relinquishId = (int)descNVConfigDescriptor.getPvid();
      	// The relinquish default is read from NVRAM at the relinquish row's PVID offset. That PVID
      	// must lie inside the NVRAM store.
      	float value = ((BFloat)((SpyderDataStruct)((BPiranhaUpload)objUpload).objControlNVRAMStore.
      							getDataItem(relinquishId - nControlNVRamStart)).getValue()).getFloat();
      
      	int offsetIndex = relinquishId - nControlNVRamStart;
      	SpyderDataManager.updateOffsetIndexToComponent(result,offsetIndex);
        result.setRelinquishValue((int)value);
        //Client publish false after forming the network object
        result.setRelinquishValueChangedFlag(false);
        
        
        updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
        addObjectToNIFolder(result);
        
        String name = mapNetworkObjAndIoPoints(result_pvid,result);
        
        // With more than one priority in use, a PriorityOverride block merges them, and its
        // PriorityOut is mapped to the header PVID.
        if (1 < countForPvid)
        {
        	createPOBlockAndUpdatePVIDMap(result_map, result_pvid);
        }
        // With one priority in use, that PVID is wired straight to the linked I/O point's input.
        // When no I/O point was found, only a trace is logged.
        if (1 == countForPvid)
        {
			if(name == null)
				BUtilityClass.LOG.trace("AO_object exist without its AO block");
			else
			{
				int count =name.length();
				String key=Integer.toString(count)+':'+name+":in";			
				BUpload.updateInputMap(((BPiranhaUpload)objUpload).mapPVIDtoSlotNames,
				lastValidPvid, key);
			}
		}
		// Skips the header row, the 16 priority rows and the relinquish row.
		nConfigIndex+=18;
		return result;
	}
	
	private final IBACnetNwObject formBinaryInputObject(BBacnetSpyderUploadComp objCurrentUploadComp,
							BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor
	)
	{
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
		BNetworkBinaryInput result = new BNetworkBinaryInput();
		
        result.setBGPURefresh(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getGpuEnabled()));
        result.setGpuRefreshTime(((int)objCurrentNVConfigDescriptor.getTimeOut())*5);
        result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
		
        updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
        addObjectToNIFolder(result);
        mapNetworkObjAndIoPoints(pvid,result);
        nConfigIndex++;
        return result;
	}

	/**
	 * Follows the same 18-row layout and linking rules as formBinaryOutputObject, and also sets
	 * the COV delta.
	 */
	private final IBACnetNwObject formAnalogOutputObject(BBacnetSpyderUploadComp objCurrentUploadComp,
					BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor)
	{
		BNetworkAnalogOutput result = new BNetworkAnalogOutput();
		String objName = objCurrentUploadComp.getObjectName();
		
        //Local variables in the loop
        int pvidCounter = 1;
        int countForPvid = 0;
        int pvidRel = 0;
        int lastValidPvid = INVALID_PVID;
        int bfailDetect = 0;
        Map result_store = new HashMap();
        int result_pvid = 0;
        
		//updated network object attributes
        int failTime = 0;
        boolean failDetect = false;
		
    	result_pvid = (int)objCurrentNVConfigDescriptor.getPvid();

    	result.setBFailDetect(false);
       	for(int k = nConfigIndex + 1; k <= (nConfigIndex + 16); k++)
		{
       		BBacnetNvConfigurationDescriptor objNVConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get("row"+k);
       		int pvid = (int)objNVConfigDescriptor.getPvid();		       			
			
       		if (0.0f == objNVConfigDescriptor.getIsHostOutput())
       		{
				if (bfailDetect==0 && BUtilityClass.getBooleanFromNumeric((int)objNVConfigDescriptor.getFdEnabled()))
				{
					bfailDetect = 1;
					failDetect = BUtilityClass.getBooleanFromNumeric((int)objNVConfigDescriptor.getFdEnabled());
					result.setBFailDetect(failDetect);
	    		}
		    	if (failTime == 0)
		    	{
		    		failTime = (int)objNVConfigDescriptor.getTimeOut();
		    	}
       		}//hostOut row indexed to 0 in NV config store
       		if ((char)INVALID_PVID != pvid)
       		{
       			pvidRel = pvidCounter;
       			lastValidPvid = pvid;
	    		result_store.put(new Integer(pvid),new Integer(pvidCounter));
		    	countForPvid++;
			}
		   	BBacnetSpyder.createAlarmMap(objCurrentNVConfigDescriptor, objDevice, objName, pvidCounter);
		   	pvidCounter++;
       	}

       	result.setFailDetectTime(failTime);
       	result.setBGPURefresh(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getGpuEnabled()));
       	result.setGpuRefreshTime(((int)objCurrentNVConfigDescriptor.getTimeOut())*5);
       	result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
       	result.setSenDelta((int)objCurrentNVConfigDescriptor.getSenDelta());
       	if (1==countForPvid)
       	{
       		result.setLogicCommandPriority(pvidRel);	
       	}
       	BBacnetNvConfigurationDescriptor descNVConfigDescriptor = (BBacnetNvConfigurationDescriptor)objBacnetNvConfigStore.get("row"+(nConfigIndex+16+1));
       	int relinquishId = (int)descNVConfigDescriptor.getPvid();
      	float value = ((BFloat)((SpyderDataStruct)((BPiranhaUpload)objUpload).objControlNVRAMStore.
      							getDataItem(relinquishId - nControlNVRamStart)).getValue()).getFloat();
      	
      	int offsetIndex = relinquishId - nControlNVRamStart;
      	SpyderDataManager.updateOffsetIndexToComponent(result,offsetIndex);
        result.setRelinquishValue((int)value);
        //Client publish false after forming the network object
        result.setRelinquishValueChangedFlag(false);
       
        updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
        addObjectToNIFolder(result);
        String name = mapNetworkObjAndIoPoints(result_pvid,result);
        
		if (1<countForPvid)
		{
			createPOBlockAndUpdatePVIDMap(result_store, result_pvid);
		}
		if (1 == countForPvid)
		{
			if(name == null)
				BUtilityClass.LOG.trace("AO_object exist without its AO block");
			else
			{
				int count =name.length();
				String key=Integer.toString(count)+':'+name+":in";			
				BUpload.updateInputMap(((BPiranhaUpload)objUpload).mapPVIDtoSlotNames,
										lastValidPvid, key);
			}
		}
		nConfigIndex+=18;
		return result;
	}
	
	/**
	 * Finds the I/O point recorded for this PVID and links both ways. The object's PresentValue
	 * holds the point's ord, and the point's ORD_BO+"0" slot holds the object's ord. Returns the
	 * point name, or null when the PVID has no entry.
	 */
	private final String mapNetworkObjAndIoPoints(int pvid, IBACnetNwObject result)
	{
		BOrd order1 = null;
		BOrd order2 = null;
		order1 = ((BComponent)result).getHandleOrd();
		BIOPointInterface result2 = null;
		String name = (String)((BPiranhaUpload)objUpload).mapPvidToIONames
												.get(String.valueOf(pvid));
		if(name == null)
		{
			BUtilityClass.LOG.trace("@ Mapping Network Objects with IOs - map entry is not valid");
			return name;
		}
		if (objTempApplicationLogicComponent.get(name) instanceof BInputPoint)
    	{
    		result2 = (BInputPoint)(objTempApplicationLogicComponent.get(name));
    	}
    	else if ((objTempApplicationLogicComponent.get(name)) instanceof BOutputPoint)
    	{
    		result2 = (BOutputPoint)(objTempApplicationLogicComponent.get(name));
    	}
		order2 = ((BComponent)result2).getHandleOrd();
		((BComponent)result).add("PresentValue",order2);
		//add order1 to BO
		if (((BComponent)result2).get(IBacnetConstants.ORD_BO+'0') == null)
		((BComponent)result2).add(IBacnetConstants.ORD_BO+'0',order1);
	    else
	    ((BComponent)result2).set(IBacnetConstants.ORD_BO+'0',order1);
		return name;
	}
	/**
	 * Adds a new PriorityOverride block under a name not already used in the application logic,
	 * then maps its inputs and its output.
	 */
	private final void createPOBlockAndUpdatePVIDMap(Map result_store, int pvid)
	{
		BComponent components[] = objTempApplicationLogicComponent.getChildComponents();
		BUniqueNameGenerator objUniqueNameGenerator = new BUniqueNameGenerator(false);
		String name12 = (String)objUniqueNameGenerator.generateUniqueName(components, PRIORITY_OVERRIDE_NAME).get(0);
		objTempApplicationLogicComponent.add(name12,new BPriorityOverride());
		updatePriorityOverrideFromBlockMap(result_store,name12);
		int countDO=name12.length();
		String slotKey=Integer.toString(countDO)+':'+name12+":PriorityOut";			
		((BPiranhaUpload)objUpload).mapSlottoPVID.put(slotKey, String.valueOf(pvid));
	}

	private final IBACnetNwObject formAnalogInputObject(BBacnetSpyderUploadComp objCurrentUploadComp,
					BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor)
	{
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
		BNetworkAnalogInput result = new BNetworkAnalogInput();
		result.setBGPURefresh(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getGpuEnabled()));
        result.setGpuRefreshTime(((int)objCurrentNVConfigDescriptor.getTimeOut())*5);
        result.setSenDelta((int)objCurrentNVConfigDescriptor.getSenDelta());
        result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
		updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
        addObjectToNIFolder(result);
        mapNetworkObjAndIoPoints(pvid,result);
        mapUICalOffsetToAiObject(objCurrentUploadComp);
        nConfigIndex++;
        return result;
	}

	/**
	 * The link is made only if an AV_UICalOffset object for this AI's ID was formed earlier in the
	 * walk. Otherwise the map has no entry and nothing is linked.
	 */
	private final void mapUICalOffsetToAiObject(BBacnetSpyderUploadComp objCurrentUploadComp)
	{	
		String objName = objCurrentUploadComp.getObjectName();	
		String objectID = String.valueOf(objCurrentUploadComp.getObjectID());
		String UICalObjectName = (String)objAiToUICalOffsetMap.get(objectID);
		if(UICalObjectName == null)
		{
			BUtilityClass.LOG.trace("BacnetUpload - UICalOffsetMap entry is not valid");
			return;
		}		
		BUICalOffsetObject UICalNwObject = (BUICalOffsetObject)(((BComponent)niFolder).get(UICalObjectName));
		UICalNwObject.setCorrespondingAINwObjectID(objCurrentUploadComp.getObjectID());
		UICalNwObject.setCorrespondingAINwObjectName(objName);	
	}
	
	private final IBACnetNwObject formAnalogValueObject(BBacnetSpyderUploadComp objCurrentUploadComp,
					   BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
					   boolean isFixed)
	{
		IBACnetNwObject nwObject = null;
		
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();		
		String objName = objCurrentUploadComp.getObjectName();
		if (0.0f == objCurrentNVConfigDescriptor.getIsHostOutput())
		{
			nwObject = formAVINetworkObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, isFixed);
	    	updateFromMap(objName, pvid);
	    }
		else
		{
			nwObject = formAVONetworkObject(objCurrentUploadComp, objCurrentNVConfigDescriptor, isFixed);
			updateToMap(objName, pvid, isFixed);
		}
		
		nConfigIndex++;
		return nwObject;
	}

	private final IBACnetNwObject formAVONetworkObject(BBacnetSpyderUploadComp objCurrentUploadComp,
							BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
							boolean isFixed)
	{
		BUtilityClass.LOG.trace("Forming AVO object..." + objCurrentUploadComp.getObjectName());
		
		BObject field = null;
		
		BAnalogValueOutput result = new BAnalogValueOutput();
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
       	boolean isPvidValid = ((char)INVALID_PVID != pvid)? true:false;
    	String objName = objCurrentUploadComp.getObjectName();
			        
        result.setBGPURefresh(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getGpuEnabled()));
        result.setGpuRefreshTime(((int)objCurrentNVConfigDescriptor.getTimeOut())*5);
		
        result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
        
        //Set Delta SenDelta
        int senDelta = (int)objCurrentNVConfigDescriptor.getSenDelta();
        result.setSenDelta(senDelta);
        
        updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
        addObjectToNIFolder(result);
        int unit = objCurrentUploadComp.getObjectUnitType();
        String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
        field = createNetworkObjectField(unit, Integer.toString(senDelta), null, null, isPvidValid, isFixed, slotPath, false);        
        updatePointOrdReference(result, field);
        
        return result;
	}
	
	/**
	 * The key is the text after the prefix, so "AV_UICalOffset3" is stored under "3". This must
	 * match the AI's object ID as a string.
	 */
	private final void fillUICalOffsetMap(String name)
	{	
		int symbolLength  = "AV_UICalOffset".length();
		String objID = name.substring(symbolLength);
		objAiToUICalOffsetMap.put(objID, name);
	}

	private final IBACnetNwObject formAVINetworkObject(BBacnetSpyderUploadComp objCurrentUploadComp,
							BBacnetNvConfigurationDescriptor objCurrentNVConfigDescriptor,
							boolean isFixed)
	{
		IBACnetNwObject nwObject = null;
		BObject field = null;
		
		int pvid = (int)objCurrentNVConfigDescriptor.getPvid();
		String objName = objCurrentUploadComp.getObjectName();
		String slotPath = objName+"."+BACnet_OBJ_FIELD_NAME;
		boolean isPvidValid = ((char)INVALID_PVID != pvid)? true:false;
		//offsetIndex >> Index of UpdateOffset parameter to component object , based on control nv ram pvid
		int offsetIndex = -1;

		//pvid value in control nv ram or init to invalid is false
		if ((pvid >= nControlNVRamStart && pvid < nControlNVRamEnd)
				|| (!isPvidValid && (int)objCurrentNVConfigDescriptor.getInitToInvalid() == 0))
		{
			//Create network AVI object , pvid value in control nv ram

			BAnalogValueSetPoint result = new BAnalogValueSetPoint();			
			SpyderDataStruct nvrData = null;
			float nvramValue = 0.0f;
			
			//get nv ram value
			if (isPvidValid)
			{
				offsetIndex = pvid - nControlNVRamStart;
				nvrData = (SpyderDataStruct)((BPiranhaUpload)objUpload).objControlNVRAMStore.getDataItem(offsetIndex);
				nvramValue = ((BFloat)nvrData.getValue()).getFloat();
				if(BacnetSpyderUtil.isNwObjNameForTempSetPt(objName))
				{
					isFixed = true;
				}
			}
			//invalid pvid
			else
			{
				isFixed = true;
			}
			result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
			updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
	        addObjectToNIFolder(result);
	        int unit = objCurrentUploadComp.getObjectUnitType();
        
	        field = createNetworkObjectField(unit, null, Float.toString(nvramValue), null, isPvidValid, isFixed, slotPath, false);

			updatePointOrdReference(result, field);
	        nwObject = result;
	        
	        addOfffsetIndexToSetpoint(field, offsetIndex);
		}
		else
		{	    
			// Calibration-offset PVIDs get a dedicated object whose value comes from the analog
			// input offset store and not from NVRAM.
			if(BacnetSpyderUtil.isUICalOffsetObject(pvid))
			{
				BUICalOffsetObject nwObject1 = new BUICalOffsetObject();	
				// offset store items are indexed from the first analog input offset PVID
				int index  = pvid - 37376;
				SpyderDataStruct nvrData = (SpyderDataStruct)objAnalogInputOffsetStore.getDataItem(index);
				float nvramValue = ((BFloat)nvrData.getValue()).getFloat();			
				nwObject1.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
				updateNetworkObjectCommonProperties(objCurrentUploadComp, nwObject1);        
				addObjectToNIFolder(nwObject1);        
				// Unit 95 with isUnitFloat true selects the "VAL-float" unit. The field is always
				// treated as fixed, so it stays outside the application logic.
				updatePointOrdReference(nwObject1, createNetworkObjectField(95, null, Float.toString(nvramValue), null, isPvidValid, 
						true, slotPath, true));
				
				fillUICalOffsetMap(objName);
				nwObject = nwObject1;
			}
			else
			{
				//Create network AVI object, pvid value out NV ram out range
				BAnalogValueInput result = new BAnalogValueInput();
				result.setBFailDetect(BUtilityClass.getBooleanFromNumeric((int)objCurrentNVConfigDescriptor.getFdEnabled()));
				result.setFailDetectTime((int)objCurrentNVConfigDescriptor.getTimeOut());
				result.setNetworkThrottlingInterval((int)objCurrentNVConfigDescriptor.getUpdateInterval());
				updateNetworkObjectCommonProperties(objCurrentUploadComp, result);
				addObjectToNIFolder(result);
				int unit = objCurrentUploadComp.getObjectUnitType();
				
				updatePointOrdReference(result, createNetworkObjectField(unit, null, null, null, isPvidValid, isFixed, slotPath, false));
				
				nwObject = result;
			}			
		}
		return nwObject;
	}
	
	/**
	 * Accepts either form returned by createNetworkObjectField. An ord is resolved in the upload's
	 * component space. Any other object is ignored.
	 */
	private final void addOfffsetIndexToSetpoint(BObject field, int offsetIndex)
	{
		BIOPointInterface result = null;
		if(field instanceof BOrd)
		{
			result = (BIOPointInterface)((BOrd)field).resolve(objUpload.getComponentSpace()).get();	
		}
		else if(field instanceof BIOPointInterface)
		{
			result = (BIOPointInterface)field;
		}
		else
		{
			return;
		}

		//offsetIndex >> Index of UpdateOffset parameter to component object , based on control nv ram pvid
        if (-1 != offsetIndex)
        {        
        	SpyderDataManager.updateOffsetIndexToComponent((BComponent)result,offsetIndex);
        }
	}

	/**
	 * Adds the field under PresentValue and stores the object's ord on the point as a reverse
	 * link. It also copies the point's facets as its network facets.
	 */
	private final void updatePointOrdReference(BComponent result, BObject field)
	{
		BIOPointInterface point = null;
		BOrd ord1 = result.getHandleOrd();
		if(field instanceof BOrd)
	    {
	        point = (BIOPointInterface)((BOrd)field).resolve(objUpload.getComponentSpace()).get();
	        BOrd ord2 = (BOrd)field;
			point.updateHiddenObjectHandle(null,new BOrd[]{ord1},IBacnetConstants.NI_FOLDER_STR);
			point.setNetworkFacets("BacnetNwFacets",
								point.getFacets());
		    result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME), ord2);
		    //Setter Slot Ord to the Corresponding BO point. (Reverse Mapping)
		    if (((BComponent)point).get(IBacnetConstants.ORD_BO+'0') == null)
			((BComponent)point).add(IBacnetConstants.ORD_BO+'0',ord1);
		    else
		   	((BComponent)point).set(IBacnetConstants.ORD_BO+'0',ord1);
	    }
	    else if(field instanceof BIOPointInterface)
	    {
	    	point = (BIOPointInterface)field;
		    result.add(SlotPath.escape(BACnet_OBJ_FIELD_NAME), (BValue)point);
		    point.setNetworkFacets("BacnetNwFacets",
					point.getFacets());
		    //Setter Slot Ord to the Corresponding BO point. (Reverse Mapping)
		    if (((BComponent)point).get(IBacnetConstants.ORD_BO+'0') == null)
			((BComponent)point).add(IBacnetConstants.ORD_BO+'0',ord1);
		    else
		   	((BComponent)point).set(IBacnetConstants.ORD_BO+'0',ord1);
	    }
	}
	/**
	 * A unit of -1 means a multi-state or binary value. These get enum facets when a range is
	 * given and binary facets otherwise. Returns null when the unit code is not in UnitsMap.
	 */
	private final BFacets createNetworkObjectFacet(int unit, String relinq, String slope, BEnumRange range, boolean isUnitFloat)
	{
		BUtilityClass.LOG.trace("BBacnetUpload - In createNetworkObjectFacet...:: "+unit);
		BFacets result = null;
		if(-1==unit)
		{
			if(range != null)
			{
				result = createMSVFacet(range, relinq, slope);
			}
			else
			{
				result = createBVFacet(relinq, slope);
			}
			return result;
		}
		else
		{
			String units_facet = null;
			String unitName = null;
			if(!isUnitFloat)
			{
				Map unitsMap = new UnitsMap();
				if(!unitsMap.containsValue(new Integer(unit)))
				{
					BUtilityClass.LOG.trace("Unit entry is missing");
					return null;
				}
				int index=0;
				// Reverse lookup from unit code to name. If several names share a code, the last
				// one iterated wins, and HashMap order is not fixed.
				Iterator i = unitsMap.keySet().iterator();
		    	while(i.hasNext())
		    	{
		    		String u_name = (String)i.next();
		    		if(unit == ((Integer)unitsMap.get(u_name)).intValue())
		    		{
		    			unitName = u_name;
		    		}
		    		index++;
		    	}
			}
			else
			{
				unitName = "VAL-float";
			}
		    int index=0;
			try
			{
	    		units_facet=unitName;
	    		Units temp = spyderUnits.getCategoryByUnitName(units_facet).getUnitByName(units_facet);
	  	    	String low = String.valueOf(temp.getLow());
	    		String high = String.valueOf(temp.getHigh());
	   		    
	    		String nsmn = String.valueOf(temp.getRes());
	    		int next_flag = temp.getIndex();
	    		// Element-type facets are built only when the unit's index is 0. Otherwise result
	    		// stays null until the facets below are merged in.
	    		if(next_flag == 0)
	    		{
	    			String type = temp.getType();
	    			float min =temp.getMin();
	    			float max = temp.getMax();
	    			float prvl = 0f;
	    			BUnit bunit = null;
					if(type.equalsIgnoreCase("UBIT1") || type.equalsIgnoreCase("UBIT2") ||
							type.equalsIgnoreCase("UBIT3") ||
							type.equalsIgnoreCase("UBIT4") ||
							type.equalsIgnoreCase("UBIT5") ||
							type.equalsIgnoreCase("UBIT6") ||
							type.equalsIgnoreCase("UBIT7")) {
	    				int sBit=0;
						
	    				int ubitLength = 8;
	    				if (ubitLength < 8)
	    				{
	    					index++;
	    					ubitLength = 8;
	    				}
	    				int noOfBits = 1;
						
	    				if (type.compareToIgnoreCase("UBIT1") == 0)
	    				{
	    					noOfBits = 1;
	    				}
	    				else if (type.compareToIgnoreCase("UBIT2") == 0)
	    				{
	    					noOfBits = 2;
	    				}
	    				else if (type.compareToIgnoreCase("UBIT3") == 0)
	    				{
	    					noOfBits = 3;
	    				}
	    				else if (type.compareToIgnoreCase("UBIT4") == 0)
	    				{
	    					noOfBits = 4;
	    				}
	    				else if (type.compareToIgnoreCase("UBIT5") == 0)
	    				{
	    					noOfBits = 5;
	    				}
	    				else if (type.compareToIgnoreCase("UBIT6") == 0)
	    				{
	    					noOfBits = 6;
	    				}
	    				else if (type.compareToIgnoreCase("UBIT7") == 0)
	    				{
	    					noOfBits = 7;
	    				}
						
	    				// A UBITn value takes n bits of an 8-bit byte. numBits holds the remaining
	    				// bits, so UBIT3 gives 5.
	    				int numBits = ubitLength - noOfBits;
	    				sBit = index;
	    				
                        float mles=Float.parseFloat(nsmn);
							
						result= CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,
		    						true,min,true,(max),mles,prvl,
		    						true,sBit,numBits,true,((max)+1),
		    						noOfBits,bunit);	    				
	    			}
					else
					{
						BUnit typeUnit = BUtilityClass.getUnit(temp.getName());
						if(type.compareToIgnoreCase("B8")==0)
						{
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.b8,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("BB")==0)
						{
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.bb,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("C8")==0)
						{
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.c8,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("E8")==0)
						{
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.e8,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("EB")==0)
						{
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.eb,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("F32")==0)
						{
							index+=4;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.f32,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("NA")==0)
						{
							result= CustomeFacetsUtil.makeFacets(BCustomeElementType.na,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("S16")==0)
						{
							index+=2;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.s16,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("S32")==0)
						{
							index+=4;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.s32,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("S8")==0)
						{
							index+=1;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.s8,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("U16")==0)
						{
							index+=2;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("U8")==0)
						{
							index+=1;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("UB")==0)
						{
							index+=1;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,
		    					min,max,prvl,typeUnit);	    				
						}
						else if(type.compareToIgnoreCase("SB")==0)
						{
							index+=1;
		    				result= CustomeFacetsUtil.makeFacets(BCustomeElementType.sb,
		    					min,max,prvl,typeUnit);	    				
						}
					}
	    		}	
	    		// An element type that already set "res" keeps its value. The unit's resolution
	    		// only fills the gap.
	    		try{
	    			if(result.get("res")==null)
	    				result=BFacets.make(result,BFacets.make("res",nsmn));
	    		}
	    		catch(Exception e){}		
	    		result =BFacets.make(result,BFacets.make("low",low));
	    		result = BFacets.make(result,BFacets.make("high",high));
	    		result = BFacets.make(result,BFacets.make("UnitName",units_facet));
	    		try{
	    			result = BFacets.make(result, 
	    					BFacets.make("precision",BInteger.make(temp.getPrecision())));
	    		}
	    		catch(Exception e2){}
	    		if (relinq != null)
	    		{
	    			result = BFacets.make(result, BFacets.make("sdelta", relinq));
	    		}
	    		if (slope != null)
	    		{
	    			result = BFacets.make(result, BFacets.make("value", slope));
	    		}
	    	}
	    	catch (Exception fe)
			{
				fe.printStackTrace();
				BUtilityClass.LOG.trace("Exception in Facets Creation in createNetworkObjectFacets: "+fe);
				// Any facet failure is rethrown unchecked, which ends the caller's whole walk.
				throw new LocalizableRuntimeException("honeywellSLATEtool", fe.getMessage());
			}
	    	return result;
		}
	}
	
	/**
	 * relinq non-null builds an nvo output point. Otherwise value non-null builds an nci input
	 * point preset to value. Otherwise an nvi input point is built. Only a non-fixed field with a
	 * valid PVID is added to the application logic and returned as an ord, and any other is
	 * returned detached.
	 */
	private final BObject createNetworkObjectField(int unit, String relinq, String value, 
											BEnumRange range, boolean isPvidValid, boolean isFixed, 
											String slotPath, boolean isUnitFloat)
	{
		BIOPointInterface nwObjField = null;
		if (null != relinq)
		{
			nwObjField = new BOutputPoint();
			nwObjField.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
           	nwObjField.setInternalFacets
           	(createNetworkObjectFacet(unit, relinq, value, range, isUnitFloat));
		}
		else if(null != value)
		{
			nwObjField = new BInputPoint();
			nwObjField.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
           	nwObjField.setInternalFacets
           	(createNetworkObjectFacet(unit, relinq, value, range, isUnitFloat));
        	
           	// value must parse as a double. The callers pass Float.toString output.
           	double val = Double.parseDouble(value);
            BStatusNumeric statusNumeric = new BStatusNumeric (val, BStatus.ok);
            ((BComponent)nwObjField).set("out", (BValue)statusNumeric);
		}
		else
		{
			nwObjField = new BInputPoint();
			nwObjField.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
           	nwObjField.setInternalFacets
           	(createNetworkObjectFacet(unit, relinq, value, range, isUnitFloat));
		}
		
		BObject result = null;
		if(!isFixed && isPvidValid)
		{
			((BComponent)nwObjField).add("upload",BString.make("upload"));
			BUtilityClass.updateVersionNumber((BComponent)nwObjField, ((IOnlineNetworkInterfaceHandler)objDevice).getToolVersion());	
			// The slot path contains '.', so it is escaped into a single slot name.
			objTempApplicationLogicComponent.add(SlotPath.escape(slotPath),(BComponent)nwObjField);
			result = ((BNumericPoint)nwObjField).getHandleOrd();
		}
		else
		{
			result = (BNumericPoint)nwObjField;
		}
		
		return result;
	}
	
	/**
	 * Enum facets for a multi-state value: min and max are the first and last ordinals of the
	 * range. The range must not be empty, or the index access throws.
	 */
	private final BFacets createMSVFacet(BEnumRange range, String relinq, String slope)
	{
		BFacets result = null;
    	BFacets facets = null;
    	int[] ordinal_temp = range.getOrdinals(); 
    	try
    	{
    		String uname = "Enum1";
			String low = "0";
			String high = "65535";
			String res = "1";
			String type="UB";
			
			String min1=String.valueOf(ordinal_temp[0]);
			String max1=String.valueOf(ordinal_temp[ordinal_temp.length-1]);
			if(type.compareToIgnoreCase("UB")==0)
			{
				
				result = BFacets.make(facets, BFacets.make("type", "UB"));
				result = BFacets.make(result, BFacets.make("min", BFloat.make(min1)));
				result = BFacets.make(result, BFacets.make("max", BFloat.make(max1)));
				result = BFacets.make(result, BFacets.makeEnum(range));
				
				result = BFacets.make(result,BFacets.make("low",low));
				result = BFacets.make(result,BFacets.make("high",high));
				result = BFacets.make(result,BFacets.make("UnitName",uname));
			}
				
			try{
				if (result.get("res") == null)
					result=BFacets.make(result, BFacets.make("res",res));
			}
			catch(Exception e){}
			try{
				int val = 0;
				result = BFacets.make(result, 
										BFacets.make("precision",
														BInteger.make(val))
									);
			}
			catch(Exception e2){}
			if (relinq != null)
			{
				result = BFacets.make(result, BFacets.make("sdelta", relinq));
			}
			if (slope != null)
			{
				result = BFacets.make(result, BFacets.make("value", slope));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			BUtilityClass.LOG.trace("Exception in Facets Creation in createNetworkObjectFacets: "+e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
    	return result;
	}
	
	/**
	 * Binary-value facets are fixed at min 0 and max 1 with unit code 95. Returns null if UnitsMap
	 * lacks that code.
	 */
	private final BFacets createBVFacet(String relinq, String slope)
	{
		int unit = 95;
		Map unitsMap = new UnitsMap();
		if(!unitsMap.containsValue(new Integer(unit)))
		{
			BUtilityClass.LOG.trace("Unit entry is missing");
			return null;
		}
		String unitName = null;
		int index=0;
		Iterator i = unitsMap.keySet().iterator();
    	while(i.hasNext())
    	{
    		String u_name = (String)i.next();
    		if(unit == ((Integer)unitsMap.get(u_name)).intValue())
    		{
    			unitName = u_name;
    		}
    		index++;
    	}
		String low,high,type,units_facet;
		BFacets result = null;
		try
		{
			units_facet = unitName;
			
			//NOTE  - Set the BV Network object properties statically
			low = "0";
			high = "65535";
			String res = "1";
			
			type = BCustomeElementType.u8.toString();	
				result = BFacets.make(result,BFacets.make("type",type));
				result = BFacets.make(result,BFacets.make("min",BFloat.make("0")));
				result = BFacets.make(result,BFacets.make("max",BFloat.make("1")));
				result =BFacets.make(result,BFacets.make("low",low));
				result = BFacets.make(result,BFacets.make("high",high));
				result = BFacets.make(result,BFacets.make("UnitName",units_facet));
				try{
					if (result.get("res") == null)
						result=BFacets.make(result, BFacets.make("res",res));
				}catch(Exception e)
				{}
				try{
					int val = 0;
					result = BFacets.make(result, BFacets.make("precision",BInteger.make(val)));
				}catch(Exception e2)
				{}
				if (relinq != null)
				{
					result = BFacets.make(result, BFacets.make("sdelta", relinq));
				}
				if (slope != null)
				{
					result = BFacets.make(result, BFacets.make("value", slope));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				BUtilityClass.LOG.trace("Exception in Facets Creation in createNetworkObjectFacets: "+e);
				throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
			}			
		return result;
	}
	
	/**
	 * Must run after setUploadObject. Any failure is rethrown as a localizable runtime error.
	 */
	public void InitializeFileVariables()
	{		
		try
		{	
			objUpload.add("NvConfigDescStore",new BBacnetNvConfigStore((ISpyderDevice)objDevice, ((BUpload)objUpload).getModelInfo()));
			objBacnetNvConfigStore = (BBacnetNvConfigStore)objUpload.get("NvConfigDescStore");
    		objAnalogInputOffsetStore = new AnalogInputOffsetStore((ISpyderDevice)objDevice, ((BUpload)objUpload).getModelInfo());
    		objStructuredConfigStore = new StructuredDataTypeFieldConfigurationStore((ISpyderDevice)objDevice, ((BUpload)objUpload).getModelInfo());
    		objModelParser = BBacnetXL10NextGenParser.getInstance();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
	
	/**
	 * Loads the memory ranges from the model. Each end is start + range, so the end itself is
	 * exclusive. This always returns false.
	 */
	public boolean initializeReferences()
	{	
		boolean result = false;
		objTempApplicationLogicComponent = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
		
		niFolder = objTempApplicationLogicComponent.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
		objByteArrayConversionUtil = new ByteArrayConversionUtil();
		
		ModelInfo modelInfoParser = ((BUpload)objUpload).getModelInfo();
		nControlFloatStart = modelInfoParser.getMemoryStructure("ControlFloat").getStartLoc();
		nControlFloatEnd   = modelInfoParser.getMemoryStructure("ControlFloat").getRange() + nControlFloatStart;

		nControlByteStart = modelInfoParser.getMemoryStructure("ControlByte").getStartLoc();
		nControlByteEnd   = modelInfoParser.getMemoryStructure("ControlByte").getRange() + nControlByteStart;
		
		nControlNVRamStart = modelInfoParser.getMemoryStructure("ControlNvRam").getStartLoc();
		nControlNVRamEnd   = modelInfoParser.getMemoryStructure("ControlNvRam").getRange() + nControlNVRamStart;
		
		nAIStartPVID = modelInfoParser.getMemoryStructure("AnalogInput").getStartLoc();
		objAiToUICalOffsetMap = new HashMap();
		String mandatoryCategoryPath = modelInfoParser.getMandatoryObjectXMLName();
		String fixedCategoryPath = modelInfoParser.getFixedObjectXMLName();
		
		BIResourceManager reference = objTempApplicationLogicComponent.getResourceManagerObject();
		objFixedObjGenerator = new BBACnetFixedObjectGenerator(mandatoryCategoryPath, reference, 
													fixedCategoryPath);
		
		return result;
	}

	/**
	 * Returns 0 on success and 4 on any failure. A quick upload reads only the parameter-file
	 * part.
	 */
	public int readFile()
	{
		int result = 0;
		try
		{	
			readParameterFile();
			if(objDevice.getQuickUploadFlag() == false)
			{
				FunctionalBlockUIUtil.LOG.trace("ReadDataFromController: Full Upload");
				readAndPopulateSpyderUploadComponent();
				readConfigurationFile();
				readBindingsFile();
				readBOACConfigFile();
			}
		}
		catch (Exception e)
		{
			result = 4;
		}
		return result;
	}

	/**
	 * Reads the object list and, for each kept object, its name and units. Multi-state objects
	 * also get their state texts. BACnet errors are printed and rethrown as a localizable runtime error.
	 */
	private final void readAndPopulateSpyderUploadComponent()
	{
		BBacnetSpyder device = (BBacnetSpyder)objDevice;
        BBacnetDeviceObject deviceObject = device.getConfig().getDeviceObject();
        
		try
		{
			deviceObject.readProperty(BBacnetDeviceObject.objectList);
			BBacnetArray objectList = deviceObject.getObjectList(); 
            BBacnetObjectIdentifier[] objectIdentifiers = (BBacnetObjectIdentifier[])objectList.getChildren(BBacnetObjectIdentifier.class);
            
            AsnInputStream stream = new AsnInputStream();
            
			alUploadComponents = new ArrayList();
			for( int i = 0; i < objectIdentifiers.length; i++){
				BBacnetSpyderUploadComp uploadComp = new BBacnetSpyderUploadComp();
				int objectID = objectIdentifiers[i].getObjectType();

				// Skips BACnet types 6 calendar, 8 device, 10 file, 16 program and 17 schedule,
				// which have no network object here.
				if((objectID == 16) || (objectID == 17) ||
                		(objectID == 6) || (objectID == 8) || (objectID == 10)){
				}else{
                
					uploadComp.setObjectType(objectID);                
					uploadComp.setObjectID(objectIdentifiers[i].getId());
					uploadComp.setObjectInstanceNumber(objectIdentifiers[i].getInstanceNumber());
                
					//Add the object names along with object Identifier values for the qualified objects
					BBacnetNetwork network = (BBacnetNetwork)device.getNetwork();		            
					
					
					Vector propertyIds = new Vector();
					
					// Units are not read for multi-state and binary objects
					if ( (19 != objectID) && 
						(13 != objectID) &&
						(14 != objectID) &&
						(3 != objectID) &&
						(4 != objectID) &&
						(5 != objectID)
					   ) {
						// Property 117 is BACnet units. It is not asked of binary or multi-state
						// objects.
						propertyIds.add(new NBacnetPropertyReference(117));
					}	
					// Property 77 is BACnet object-name.
					propertyIds.add(new NBacnetPropertyReference(77));            

		            Vector propertyValuesV = (Vector)network.getBacnetComm().readPropertyMultiple(
		                                                    device.device().getAddress(), objectIdentifiers[i],
		                                                    propertyIds);     
		            
		            //read the property values and assign them to the upload component
		            for (Iterator itr = propertyValuesV.iterator(); itr.hasNext();)
		            {
		            	
		                NReadPropertyResult value = (NReadPropertyResult) itr.next();

		                int propertyId = value.getPropertyId();
		               
                        if ( propertyId == 77 )
                        {
                            byte[] buffer = value.getPropertyValue();
                            stream.setBuffer(buffer);
                            String name = stream.readCharacterString();
                            uploadComp.setObjectName(name);

                        }
                        else if  (propertyId == 117 )
                        {
                    	    byte[] buffer = value.getPropertyValue();
                            stream.setBuffer(buffer);                            
                            int unit = stream.readEnumerated();
                            uploadComp.setObjectUnitType(unit);

                        }
                        

		            }  
		            if ((19 == objectID) || 
	            		(13 == objectID) ||
	            		(14 == objectID))
                    {
		            	ArrayList list = new ArrayList();
		            	ArrayList listOrd =  new ArrayList();
                        int arrayIndex = 1;
                        String[] nameState = null;
                        int key = 1;
		            	
		            	// Reads state texts 1..255 five at a time, which takes 51 requests.
		            	while(arrayIndex <= 255)
		            	{ 
			            	
		                    Vector multiStateValues = new Vector();
		                    //read five state texts per request
		                    multiStateValues.add(new NBacnetPropertyReference(110, arrayIndex++));
		                    multiStateValues.add(new NBacnetPropertyReference(110, arrayIndex++));
		                    multiStateValues.add(new NBacnetPropertyReference(110, arrayIndex++));
		                    multiStateValues.add(new NBacnetPropertyReference(110, arrayIndex++));
		                    multiStateValues.add(new NBacnetPropertyReference(110, arrayIndex++));                
		
		                    Vector propertyStateTextV = (Vector)network.getBacnetComm().readPropertyMultiple(
		                                                    device.device().getAddress(), objectIdentifiers[i],
		                                                    multiStateValues);     
		
		                    // for the multistates text values
		                    for (Iterator itr = propertyStateTextV.iterator(); itr.hasNext();){
		                        NReadPropertyResult value = (NReadPropertyResult) itr.next();
		                            byte[] buffer = value.getPropertyValue();
		                            stream.setBuffer(buffer);
		                            String name = stream.readCharacterString();
		                            // Empty texts are dropped, but key still advances, so later
		                            // states keep their true ordinals.
		                            if (!("").equals(name))		
		                            {
		                            	list.add(name);
		                                listOrd.add(new Integer(key));
		                            }
		                        key++;
		                    }
		            	}
		            	nameState = new String[list.size()];
		            	int ords[] =  new int[listOrd.size()];
		                for (int r = 0; r < list.size(); r++)
		                {
		                	nameState[r] = (String)list.get(r);
		                	ords[r] = ((Integer)listOrd.get(r)).intValue();
		                }
		                BEnumRange range = BEnumRange.make(ords, nameState);
		                uploadComp.setObjectStateTextEnum(range);
                    }
				alUploadComponents.add(uploadComp);
                }
    	    }

		}
		catch( BacnetException e1){
			e1.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e1.getMessage());
		}
	}

	/**
	 * Every store lives in file object 301. Each read asks for capacity*size+4 bytes at the
	 * variable's offset, so capacity 10 and size 8 ask for 84 bytes. The number given to
	 * truncateAndUpdateBinary is the binary slot and must stay paired with its store.
	 */
	protected void readConfigurationFile()
	{
		BPiranhaUpload objCurrentGenericUpload = (BPiranhaUpload) objUpload;
		int alarmDisableStart = 0;
		int start = 0;
		int binChunk = 0;
		
		BBacnetObjectIdentifier objObjectIdentifier = BBacnetObjectIdentifier.make(10, 301);
		try
		{
			ModelInfo objModelInfo = ((BUpload)objCurrentGenericUpload).getModelInfo();

			BUtilityClass.LOG.trace("Reading Nv Config store...");
			FileVariable objCurrentFileVariable = objModelInfo.getFileVariables("NvConfig");
			short capacity = objCurrentFileVariable.getCapacity();
			short size = objCurrentFileVariable.getSize();
			short offset = objCurrentFileVariable.getOffset();		
			byte[] nvConfigStoreContents = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(nvConfigStoreContents, objBacnetNvConfigStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(nvConfigStoreContents,
							10, true);

			
			BUtilityClass.LOG.trace("Reading Control Loop store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("ControlLoop");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] controlLoopStoreContents = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(controlLoopStoreContents, objCurrentGenericUpload.objControlLoopStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(controlLoopStoreContents,
							12, true);
			
			BUtilityClass.LOG.trace("Reading Control Constants store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("ControlConstants");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] controlConstants = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																			(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(controlConstants, objCurrentGenericUpload.objControlConstants);
			objCurrentGenericUpload.truncateAndUpdateBinary(controlConstants,
							13, true);
			
			BUtilityClass.LOG.trace("Reading AI LInearization store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("Linearization");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();
			byte[] linearizationConfigurationStoreContents = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																									(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(linearizationConfigurationStoreContents, 
																								objCurrentGenericUpload.objAnalogInputLinearizationConfigurationStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(linearizationConfigurationStoreContents,
							14, true);
			
			 
			BUtilityClass.LOG.trace("Reading AI store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("AnalogInput");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();			
			byte[] analogInputConfigurationContents = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																									(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(analogInputConfigurationContents, objCurrentGenericUpload.objAnalogInputConfigurationStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(analogInputConfigurationContents,
							15, true);
			
			
			BUtilityClass.LOG.trace("Reading DI store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("DigitalInput");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();			
			byte[] digitalInputConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																							(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(digitalInputConfigurationStore, 
																								objCurrentGenericUpload.objDigitalInputConfigurationStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(digitalInputConfigurationStore,
							16, true);
			
			BUtilityClass.LOG.trace("Reading AO store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("AnalogOutput");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();			
			byte[] analogOutputConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																							(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(analogOutputConfigurationStore, 
																							objCurrentGenericUpload.objAnalogOutputConfigurationStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(analogOutputConfigurationStore,
							17, true);
			
			BUtilityClass.LOG.trace("Reading DO store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("DigitalOutput");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] digitalOutputConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																								(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(digitalOutputConfigurationStore, 
																								objCurrentGenericUpload.objDigitalOutputConfigurationStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(digitalOutputConfigurationStore,
							18, true);

			
			
			// The floating motor store is read here, before the unit config store.
			readAndFormFloatingMotorStore(objObjectIdentifier);
			BUtilityClass.LOG.trace("Reading unit Config store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("UnitConfig");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] unitConfigurationStoreContents = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																								(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(unitConfigurationStoreContents, 
																								objCurrentGenericUpload.objUnitConfigStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(unitConfigurationStoreContents,
							20, true);
			
			BUtilityClass.LOG.trace("Reading Scalar data type store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("ScalarConfig");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] scalarDataTypeConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																								(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(scalarDataTypeConfigurationStore, 
																								objCurrentGenericUpload.objScalarDataTypeConfigStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(scalarDataTypeConfigurationStore,
							21, true);
			
			BUtilityClass.LOG.trace("Reading Scheduler store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("Scheduler");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] scheduleConfigurationStoreContents = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																								(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(scheduleConfigurationStoreContents, 
																								objCurrentGenericUpload.objScheduleCnfgStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(scheduleConfigurationStoreContents,
							23, true);
			
			BUtilityClass.LOG.trace("Reading Wallmodule store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("WallModule");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] wallModuleConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																								(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(wallModuleConfigurationStore, 
																								objCurrentGenericUpload.objWallModuleConfigurationStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(wallModuleConfigurationStore,
							24, true);
			
			BUtilityClass.LOG.trace("Reading Num of control variables store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("ControlVariables");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] numOfControlVar = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																								(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(numOfControlVar, 
																								objCurrentGenericUpload.objNumControlVar);
			objCurrentGenericUpload.truncateAndUpdateBinary(numOfControlVar,
							25, true);
			

			BUtilityClass.LOG.trace("Reading Structured Config store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("StructuredConfig");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] structuredConfig = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(structuredConfig, 
					objStructuredConfigStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(structuredConfig,
					22, true);
			

			BUtilityClass.LOG.trace("Reading WallModule bus device address...");
			objCurrentFileVariable = objModelInfo.getFileVariables("WallModuleBusDeviceAddress");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] wallModuleBusDeviceAddressConfigurationFileContents = 
									BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																				(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(wallModuleBusDeviceAddressConfigurationFileContents,
							28, true);
		
			
			BUtilityClass.LOG.trace("Reading WallModule bus fail detect...");
			objCurrentFileVariable = objModelInfo.getFileVariables("WallModuleBusFailDetect");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] wallModuleBusFailDetectConfigurationFileContents = 
									BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																				(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(wallModuleBusFailDetectConfigurationFileContents,
							29, true);
			
			
			BUtilityClass.LOG.trace("Reading AlarmType Config store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("AlarmType");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] alarmConfigurationFileContents = 
									BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																				(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(alarmConfigurationFileContents,
							30, true);
			
			
			BUtilityClass.LOG.trace("Reading SV Config store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("SvConfig");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] svConfigFileContents = 
									BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																				(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(svConfigFileContents,
							33, true);
			
			BUtilityClass.LOG.trace("Reading SV Map Entry store...");
			objCurrentFileVariable = objModelInfo.getFileVariables("SvMapEntryConfig");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			byte[] svMapEntryConfigFileContents = 
									BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																				(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(svMapEntryConfigFileContents,
							34, true);
			
			readPVIDSendAndGroupTable();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}		
	}
	
	protected void readAndFormFloatingMotorStore(BBacnetObjectIdentifier objObjectIdentifier)
	{
		try
		{
			BPiranhaUpload objCurrentGenericUpload = (BPiranhaUpload) objUpload;
			BUtilityClass.LOG.trace("Reading Floating motor store...");
			ModelInfo objModelInfoParser = ((BUpload)objCurrentGenericUpload).getModelInfo();
			FileVariable objCurrentFileVariable = objModelInfoParser.getFileVariables("FloatingMotor");
			short capacity = objCurrentFileVariable.getCapacity();
			short size = objCurrentFileVariable.getSize();
			short offset = objCurrentFileVariable.getOffset();	
			byte[] floatingMotorConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(floatingMotorConfigurationStore, 
																								objCurrentGenericUpload.objFloatingMotorConfigurationStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(floatingMotorConfigurationStore,
							19, true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
	
	protected void readPVIDSendAndGroupTable()
	{
		BSpyderIIUpload objCurrentGenericUpload = (BSpyderIIUpload) objUpload;
		BBacnetObjectIdentifier objObjectIdentifier = BBacnetObjectIdentifier.make(10, 301);
		try
		{
			BUtilityClass.LOG.trace("Reading PVID send table");
			ModelInfo objModelInfoParser = ((BUpload)objCurrentGenericUpload).getModelInfo();
			FileVariable objCurrentFileVariable = objModelInfoParser.getFileVariables("PublicVariableSendTable");
			short capacity = objCurrentFileVariable.getCapacity();
			short size = objCurrentFileVariable.getSize();
			short offset = objCurrentFileVariable.getOffset();	
			byte[] pvidSendConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(pvidSendConfigurationStore, 
					objCurrentGenericUpload.pvidSendConfigStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(pvidSendConfigurationStore,
					27, true);
			// Entry count is the stored length divided by the entry size. A size of 0 would throw.
			objCurrentGenericUpload.numSendTableEntries = (int) objCurrentGenericUpload.pvidSendConfigStore.getLength() / size;
			
			BUtilityClass.LOG.trace("Reading PVID group table");
			objModelInfoParser = ((BUpload)objCurrentGenericUpload).getModelInfo();
			objCurrentFileVariable = objModelInfoParser.getFileVariables("PublicVariableGroupTable");
			capacity = objCurrentFileVariable.getCapacity();
			size = objCurrentFileVariable.getSize();
			offset = objCurrentFileVariable.getOffset();	
			
			byte[] pvidGroupConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(pvidGroupConfigurationStore, 
					objCurrentGenericUpload.pvidGroupConfigStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(pvidGroupConfigurationStore,
					26, true);
			objCurrentGenericUpload.numGroupTableEntries = (int) objCurrentGenericUpload.pvidGroupConfigStore.getLength() / size;
		}
		catch(Exception e)
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
	
	/**
	 * Parameter stores live in file object 302. Quick upload reads only daylight saving, schedule
	 * and holiday.
	 */
	protected void readParameterFile()
	{
		BPiranhaUpload objCurrentGenericUpload = (BPiranhaUpload) objUpload;
		
		int ai_initial = 0;
		int start = 0;
		int binChunk = 0;
		
		try
		{
			BBacnetObjectIdentifier objObjectIdentifier = BBacnetObjectIdentifier.make(10, 302);
			
			BUtilityClass.LOG.trace("Opening parameter file");
		
			ModelInfo objModelInfoParser = ((BUpload)objCurrentGenericUpload).getModelInfo();
			
			FileVariable objCurrentVariable = null;
			byte[] binaryChunk = null;
			
			if(objDevice.getQuickUploadFlag() == false) {
			
			BUtilityClass.LOG.trace("Reading Control NVRAM store...");
			objCurrentVariable = objModelInfoParser.getFileVariables("ControlNonVolatile");
			short capacity = objCurrentVariable.getCapacity();
			short size = objCurrentVariable.getSize();
			short offset = objCurrentVariable.getOffset();
			binaryChunk = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(binaryChunk,
																					objCurrentGenericUpload.objControlNVRAMStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(binaryChunk,
							0, true);
			
			BUtilityClass.LOG.trace("Reading AI mode store...");
			objCurrentVariable = objModelInfoParser.getFileVariables("AnalogInputMode");
			capacity = objCurrentVariable.getCapacity();
			size = objCurrentVariable.getSize();
			offset = objCurrentVariable.getOffset();
			binaryChunk = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(binaryChunk,
																					objCurrentGenericUpload.objAnalogInputModeStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(binaryChunk,
							2, true);
			
			BUtilityClass.LOG.trace("Reading AO MOde store...");
			objCurrentVariable = objModelInfoParser.getFileVariables("AnalogOutputMode");
			capacity = objCurrentVariable.getCapacity();
			size = objCurrentVariable.getSize();
			offset = objCurrentVariable.getOffset();
			binaryChunk = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(binaryChunk,
																					objCurrentGenericUpload.objAnalogOutputModeStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(binaryChunk,
							3, true);
			
			BUtilityClass.LOG.trace("Reading AnalogInput Offset store...");
			objCurrentVariable = objModelInfoParser.getFileVariables("AnalogInputOffset");
			capacity = objCurrentVariable.getCapacity();
			size = objCurrentVariable.getSize();
			offset = objCurrentVariable.getOffset();
			binaryChunk = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(binaryChunk, objAnalogInputOffsetStore);
			objCurrentGenericUpload.truncateAndUpdateBinary(binaryChunk,
							1, true);
			

			BUtilityClass.LOG.trace("Reading Application GUID store...");
			objCurrentVariable = objModelInfoParser.getFileVariables("ApplVerNew");
			capacity = objCurrentVariable.getCapacity();
			size = objCurrentVariable.getSize();
			offset = objCurrentVariable.getOffset();	
			binaryChunk = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(binaryChunk,
					32, false);

			
			BUtilityClass.LOG.trace("Reading Alarm Disable store...");
			objCurrentVariable = objModelInfoParser.getFileVariables("AlarmDisable");
			capacity = objCurrentVariable.getCapacity();
			size = objCurrentVariable.getSize();
			offset = objCurrentVariable.getOffset();	
			binaryChunk = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
					(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(binaryChunk,
					9, true);
			

			BUtilityClass.LOG.trace("Reading Device Name...");
			objCurrentVariable = objModelInfoParser.getFileVariables("DeviceName");
			capacity = objCurrentVariable.getCapacity();
			size = objCurrentVariable.getSize();
			offset = objCurrentVariable.getOffset();	
			binaryChunk = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
																	(capacity * size) + 4, offset, Integer.MAX_VALUE);
			objCurrentGenericUpload.truncateAndUpdateBinary(binaryChunk,
							8, false);
			
			}
						
			readDlsAndScheduleFile(objCurrentGenericUpload, objObjectIdentifier);
			
			BUtilityClass.LOG.trace("Closing parameter file");
		}
		catch(Exception e)
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
	
	/**
	 * The proxy file is file object 303. count is not used.
	 */
	public byte[] readProxyFile(int count)
	{
		BBacnetObjectIdentifier objObjectIdentifier = BBacnetObjectIdentifier.make(10, 303);
		try 
		{
			return BBacnetFile.readFile((BBacnetDevice)objDevice, objObjectIdentifier);
		}
		catch (BacnetException e) 
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
	
	public void setUploadObject(BIUpload obj) 
	{
		objUpload = (BComponent)obj;
		objDevice = (ISpyderUpload)((BComponent)obj).getParent();
	}
	
	public boolean isObjectExposable(String slot)
	{
		return true;
	}
	
	/**
	 * Lets the schedule data be read without a full upload by creating the helpers it needs if
	 * missing. Returns 0 on success and 4 on failure.
	 */
	public int readDlsAndScheduleFile()
	{
		int result = 4;
		
		try
		{
			BPiranhaUpload objCurrentGenericUpload = (BPiranhaUpload) objUpload;
		
			if(objByteArrayConversionUtil == null)
			{
				BUtilityClass.LOG.trace("Creating ByteArrayConversionUtil..");
				objByteArrayConversionUtil = new ByteArrayConversionUtil();
			}
			if(objTempApplicationLogicComponent == null)
			{
				BUtilityClass.LOG.trace("Initializing TempApplicationLogicComponent");
				objTempApplicationLogicComponent = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
			}
			BBacnetObjectIdentifier objObjectIdentifier = BBacnetObjectIdentifier.make(10, 302);
			BUtilityClass.LOG.trace("Opening parameter file");
			readDlsAndScheduleFile(objCurrentGenericUpload, objObjectIdentifier);
			BUtilityClass.LOG.trace("Closing parameter file");
			result = 0;
		}
		catch(Exception e)
		{
			result = 4;
		}
		return result;
	}
	
	private final void readDlsAndScheduleFile(BPiranhaUpload objCurrentGenericUpload, BBacnetObjectIdentifier objObjectIdentifier)
		throws BacnetException
	{
		ModelInfo objModelInfoParser = ((BUpload)objCurrentGenericUpload).getModelInfo();
		BUtilityClass.LOG.trace("Reading DayLightSavings store...");
		FileVariable objCurrentFileVariable = objModelInfoParser.getFileVariables("DayLightSavings");
		short capacity = objCurrentFileVariable.getCapacity();
		short size = objCurrentFileVariable.getSize();
		short offset = objCurrentFileVariable.getOffset();
		byte[] daylightSavingConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
				(capacity * size) + 4, offset, Integer.MAX_VALUE);
		objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(daylightSavingConfigurationStore, 
																				objCurrentGenericUpload.objDayLightSpecStore);
		
		BUtilityClass.LOG.trace("Reading Schedule store...");
		objCurrentFileVariable = objModelInfoParser.getFileVariables("Schedule");
		capacity = objCurrentFileVariable.getCapacity();
		size = objCurrentFileVariable.getSize();
		offset = objCurrentFileVariable.getOffset();
		byte[] scheduleConfigurationStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
				(capacity * size) + 4, offset, Integer.MAX_VALUE);
		objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(scheduleConfigurationStore,
																			objCurrentGenericUpload.objScheduleConfigurationStore);
		
		BUtilityClass.LOG.trace("Reading Holiday store...");
		objCurrentFileVariable = objModelInfoParser.getFileVariables("Holiday");
		capacity = objCurrentFileVariable.getCapacity();
		size = objCurrentFileVariable.getSize();
		offset = objCurrentFileVariable.getOffset();	
		byte[] holidayStore = BBacnetFileUtil.readFileData((BBacnetSpyder)objDevice, objObjectIdentifier,
					(capacity * size) + 4, offset, Integer.MAX_VALUE);
		objByteArrayConversionUtil.fromByteArrayInBigEndianFormat(holidayStore, objCurrentGenericUpload.objHolidayStore);
		
		// A quick upload hands the schedule binaries to the data manager and does not store them
		// in upload slots 4 to 6.
		if(objDevice.getQuickUploadFlag())
		{
			((ISpyderDevice)objDevice).getSpyderDataManager().
			updateParamBinariesDuringSyncFromFieldDevice(scheduleConfigurationStore,
					holidayStore, daylightSavingConfigurationStore);
		}				
		else
		{
			objCurrentGenericUpload.truncateAndUpdateBinary(daylightSavingConfigurationStore,
							4, true);
			objCurrentGenericUpload.truncateAndUpdateBinary(scheduleConfigurationStore,
							5, true);
			objCurrentGenericUpload.truncateAndUpdateBinary(holidayStore,
							6, true);
		}
						
	}
	
	private final void readBOACConfigFile()
	{
		try
		{
			BPiranhaUpload objCurrentGenericUpload = (BPiranhaUpload) objUpload;
	
			BUtilityClass.LOG.trace("Reading BOAC Config store...");
			BBacnetObjectIdentifier objObjectIdentifier = BBacnetObjectIdentifier.make(
					10, BBacnetFileWriter.BOAC_CONFIG_FILE_NUMBER);
			byte[] readBytes = BBacnetFile.readFile((BBacnetSpyder)objDevice, objObjectIdentifier);
			handleAndUpdateBinary(objCurrentGenericUpload, readBytes, 
								36);
		}
		catch(Exception e)
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
	
	private final void readBindingsFile()
	{
		try
		{
			BPiranhaUpload objCurrentGenericUpload = (BPiranhaUpload) objUpload;
	
			BUtilityClass.LOG.trace("Reading Bindings File store...");
			BBacnetObjectIdentifier objObjectIdentifier = BBacnetObjectIdentifier.make(10, 263);
			byte[] readBytes = BBacnetFile.readFile((BBacnetSpyder)objDevice, objObjectIdentifier);
			handleAndUpdateBinary(objCurrentGenericUpload, readBytes, 
								35);
		}
		catch(Exception e)
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
		}
	}
	
	/**
	 * The chunk length is assembled by reversing bytes 4..7 and must fall between 4 and the file
	 * length. Only that many leading bytes are kept.
	 */
	private final void handleAndUpdateBinary(BPiranhaUpload objCurrentGenericUpload, byte[] readBytes, int fileIndex)
	{
		// bytes 4..7 hold the chunk length, stored little-endian
		if(readBytes == null || readBytes.length < 8)
		{
			throw new IllegalArgumentException("File content too short: " + (readBytes == null ? 0 : readBytes.length));
		}
		byte[] sizeBytes = new byte[4];
		sizeBytes[0] = readBytes[7];
		sizeBytes[1] = readBytes[6];
		sizeBytes[2] = readBytes[5];
		sizeBytes[3] = readBytes[4];
		int binChunkLength = (int)ByteArrayConversionUtil.convertByteArrayToF32(sizeBytes);
		if(binChunkLength < 4 || binChunkLength > readBytes.length)
		{
			throw new IllegalArgumentException("Invalid chunk length: " + binChunkLength);
		}
		byte[] binChunk = new byte[binChunkLength];
		System.arraycopy(readBytes, 0, binChunk, 0, binChunkLength);
		// mark the size bytes as 0xFF
		binChunk[2] = (byte)0xff;
		binChunk[3] = (byte)0xff;
		objCurrentGenericUpload.truncateAndUpdateBinary(binChunk, fileIndex, false);
	}
	
	private final void initFields()
	{
		objUploadComponents = null;
		alUploadComponents = null;
		objAiToUICalOffsetMap = null;
		nControlNVRamStart = 0;
		nControlNVRamEnd = 0;
		nControlFloatStart = 0;
		nControlFloatEnd = 0;
		nAOStartPVID = 0;
		nAIStartPVID = 0;
		nControlByteStart = 0;
		nControlByteEnd = 0;
		nConfigIndex = 0;
		spyderUnits = SpyderUnits.getInstance();
		objFixedObjGenerator = null;
	}
	
	public BBacnetUpload()
	{
		initFields();
	}
}
