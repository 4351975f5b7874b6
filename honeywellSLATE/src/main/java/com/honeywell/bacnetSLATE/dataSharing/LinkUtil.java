package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSpyderOnlineUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetDeviceFolder;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.BFolder;

/**
 * LinkUtil class has functions which are of utility nature like, operations 
 * related to LINKING, OBJECTREFERENCES, TYPE CORRECTION, DELETING OBJECT REFERENCES etc. The methods
 * that does operations of these kind will be placed in this class.
 */
public class LinkUtil {

	/**
	 * This will get all pollList enabled objects, seperated with the objects seperated
	 * with type = 1 and type = 0
	 * @param device
	 * @param include_type1
	 * @return
	 */
	public static Map getNwObjsAndPropertiesFromObjRefs(BBacnetDevice device, boolean include_type1)
	{

		/** Store the properties for each network object to be created */
		Map pollListObjsInController = new HashMap();
		try
		{
			device.loadSlots();
			/** Fetch the objectReferences from the device */
			BBacnetObjReference[] obj_references = null;
			// getChildren lists only the object-reference children.
			obj_references = (BBacnetObjReference[]) ((BComponent)device).getChildren(BBacnetObjReference.class);
			if(obj_references != null)/** if there are object references*/
			{
				String tmp_nw_obj_name = "";
				for (int i = 0; i < obj_references.length; i++)
				{
					ArrayList obj_ref = new ArrayList();

					/** need to loadd each slot of a category beacuse we are changing 
					 * its property when we reated the obj_ref if it is of gpu from fd 
					 * FIXME : do you need to do it always
					 */
					obj_references[i].loadSlots();
					BUtilityClass.customLease(obj_references[i],0);

					String obj_ref_name = obj_references[i].getObjName();

					// The object name is everything before the last underscore, e.g.
					// "AHU_Temp_presentValue" gives "AHU_Temp". A name with no underscore throws
					// here, and the catch below then returns the map as built so far.
					String objectName = obj_ref_name.substring(0,obj_ref_name.lastIndexOf("_"));
					/** populate the nw object in configuration. This will be used for adding 
					 * network object to control logic */
					if(pollListObjsInController.get(objectName) != null)
					{
						obj_ref = (ArrayList) pollListObjsInController.get(objectName);
						pollListObjsInController.remove(objectName);
					}
					// include_type1 selects type-1 references only; otherwise only type-0
					// references are kept. References of any other type add nothing.
					if(include_type1  && obj_references[i].getObjType() == 1)
					{
						/** populate the nw object in configuration. This will be used for adding 
						 * network object to control logic */
						obj_ref.add(obj_ref_name.substring(obj_ref_name.lastIndexOf("_")+1));
					}
					else if (!include_type1  && obj_references[i].getObjType() == 0)
					{
						/** populate the nw object in configuration. This will be used for adding 
						 * network object to control logic */
						obj_ref.add(obj_ref_name.substring(obj_ref_name.lastIndexOf("_")+1) );
					}
					// Objects that gained no matching suffix get no map entry, so every value list
					// holds at least one suffix.
					if(obj_ref.size() > 0)
						pollListObjsInController.put(objectName, obj_ref);
				}
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
		return pollListObjsInController;

	}

	/**
	 * Given an object ref, this will return a network object name associated to it
	 * @param objRef
	 * @return
	 */
	public static String getNwObjectNameFromObjectRef(String objRef)
	{
		if(objRef == null)
			return null;
		try
		{
			return objRef.substring(0,objRef.lastIndexOf("_"));
		}
		catch (Exception e)
		{
			return objRef;
		}
	}
	/** This will return SourceObjectRef if obj references are found with this. 
	 * It is using the naming convention of SourceObjectRef = // object_name appended with
	 * _presentvalue
	 * @param sourceObject
	 * @param device
	 * @return */  
	public static BBacnetObjReference[] isNwObjectFoundAsObjectRef(IBACnetNwObject sourceObject, BBacnetDevice device)
	{
		BBacnetObjReference[] srcObjReference = null;
		/** Fetch the objectReferences from the device */
		BBacnetObjReference[] object_references = (BBacnetObjReference[]) device.getChildren(BBacnetObjReference.class);
		try
		{
			if(object_references != null){
				// The count is taken before filling so the array can be allocated at its exact
				// size.
				int num_obj_ref = getNumberOfObjectRefsForNwObject(sourceObject , device);
				if(num_obj_ref > 0)
					srcObjReference  = new BBacnetObjReference[num_obj_ref];
				int count = 0;
				for (int i = 0; i < object_references.length; i++)
				{
					String obj_ref_name = getNwObjectNameFromObjectRef(object_references[i].getName());
					if(obj_ref_name.equalsIgnoreCase(sourceObject.getObjectName()))
					{
						srcObjReference[count++] = object_references[i] ;
					}
				}//end of for loop
			}
		}
		catch (RuntimeException e)
		{
		}
		return srcObjReference;
	}

	/**
	 * Given a bacnet object and a bacnet device, this will return the number of object references 
	 * associated 
	 * @param sourceObject
	 * @param device
	 * @return
	 */
	public static int getNumberOfObjectRefsForNwObject(IBACnetNwObject sourceObject, BBacnetDevice device)
	{
		int count = 0;
		try
		{
			BBacnetObjReference[] object_references = (BBacnetObjReference[]) device.getChildren(BBacnetObjReference.class);
			for (int i = 0; i < object_references.length; i++)
			{
				String obj_ref_name = getNwObjectNameFromObjectRef(object_references[i].getName());
				if(obj_ref_name.equalsIgnoreCase(sourceObject.getObjectName()))
				{
					count = count + 1;
				}
			}
		}
		catch (RuntimeException e)
		{
		}
		return count ;
	}

	/** this will detemine whether object ref is mapped to network object. This will search 
	 * the list of network objects available in the control logic
	 * @param objName
	 * @param logicContainer
	 * @return
	 */
	public static IBACnetNwObject  isObjectRefMappedToNetworkObject(String objName, BApplicationLogic logicContainer )
	{
		try
		{
			BComponent[] listOfNetObjs = null;
			if(logicContainer != null)
			{

				/** get the list of network objects associated with
				 * in the control logic */
				listOfNetObjs = logicContainer.getListOfNetworkObjects(null, 1);
			}
			if(listOfNetObjs == null) 
				return null;

			for (int i = 0; i < listOfNetObjs.length; i++)
			{
				String netObjName = listOfNetObjs[i].getName();
				if(netObjName.equalsIgnoreCase(getNwObjectNameFromObjectRef(objName)))
					return (IBACnetNwObject) listOfNetObjs[i];
			}
		}
		catch (RuntimeException e)
		{
		}
		return null;
	}  
	 
	
	/**
	 * Returns: copy of link along-with if any source and target ord details
	 * @param bacnetLink
	 * @return
	 */
	public static BComponent getLinkRelatedInformation (BBacnetLink bacnetLink, BBacnetNetMgmt bnetMgmt, BBacnetDevice sourceLinkedDevice)
	{
		if(bacnetLink==null)
			return null;

		BComponent linkWrapper = new BComponent();
		BBacnetDevice source = null, target = null;
		BBacnetLink lnk = null;
		BBacnetObjReference sourceBacObjRef = null;
		BBacnetObjReference targetBacObjRef = null;
		String sourceSlot =null;
		String targetSlot =null;

		try 
		{
			source = (BBacnetDevice) bacnetLink.getSourceOrd().resolve(bnetMgmt.getComponentSpace()).get();
			sourceSlot =bacnetLink.getSourceSlotName();

			if(source != null && sourceSlot != null)
			{
				linkWrapper.add("src_device",  source.getHandleOrd());
				sourceBacObjRef = (BBacnetObjReference) source.get(sourceSlot);
				if(sourceBacObjRef != null)
					linkWrapper.add("src_object_ref", sourceBacObjRef.newCopy());
			}

			// A link without a resolvable target component falls back to the device it was found
			// on.
			target = (BBacnetDevice) bacnetLink.getTargetComponent();
			if (target == null)
				target = sourceLinkedDevice;
			targetSlot =bacnetLink.getTargetSlotName();
			if(target != null && targetSlot != null)
			{
				linkWrapper.add("trg_device",  target.getHandleOrd());
				targetBacObjRef = (BBacnetObjReference) target.get(targetSlot);
				if(targetBacObjRef != null)
					linkWrapper.add("trg_object_ref", targetBacObjRef.newCopy());
			}

			lnk = (BBacnetLink) bacnetLink.newCopy();
			// Only the copy gets status 0; the live link is left as it is.
			lnk.setLinkStatus(0);
			linkWrapper.add("bacnet_link", lnk);
		}
		catch (RuntimeException e)
		{
			/** Return whatever was collected so far */
		}
		return linkWrapper;
	}

	/**
	 * Returns the link information of the BACnet link behind the given knob,
	 * or an empty component if none is found.
	 * @param knob
	 * @return
	 */
	public static BComponent getKnobsLinkRelatedInformation(Knob knob, BBacnetNetMgmt bnetMgmt)
	{
		BComponent linkWrapper = new BComponent();
		BBacnetDevice source = null, target = null;
		BBacnetLink lnk = null;
		BBacnetObjReference sourceBacObjRef = null;
		BBacnetObjReference targetBacObjRef = null;
		String sourceSlot =null;
		String targetSlot =null;
		try 
		{
			target = (BBacnetDevice) knob.getTargetOrd().resolve(bnetMgmt.getComponentSpace()).get();
			targetSlot = knob.getTargetSlotName();
			sourceSlot = knob.getSourceSlotName();
			if(target != null && targetSlot != null)
			{
				target.loadSlots();
				Slot targetslot = target.getSlot(targetSlot);
				if(targetslot != null)
				{
					// The target is leased before its links are read.
					BUtilityClass.customLease(target,0);
					BLink [] links =target.getLinks(targetslot);
					if(links != null)
						for(int cnt = 0 ; cnt < links.length ; cnt++ )
						{
							if(links[cnt] instanceof BBacnetLink)
							{
								source = (BBacnetDevice) links[cnt].getSourceOrd().resolve(bnetMgmt.getComponentSpace()).get();
								// The match uses reference equality, so only the very component
								// behind the knob counts, not an equal copy.
								if(source != null && knob.getSourceComponent() != null  && links[cnt].getSourceSlotName().equalsIgnoreCase(sourceSlot) &&
										source == knob.getSourceComponent())
								{
									return getLinkRelatedInformation((BBacnetLink)links[cnt], bnetMgmt, target);
								}
							}
						}
				}
			}
		}
		catch (RuntimeException e)
		{
		}
		
		return linkWrapper;
	}


	/**
	 * Finds the BACnet link on the knob's target slot that comes from the knob's source.
	 */
	public static BBacnetLink getLinkForKnob(Knob knob, BBacnetNetMgmt bnetMgmt)
	{

		BBacnetDevice source = null, target = null;
		BBacnetLink lnk = null;
		BBacnetObjReference sourceBacObjRef = null;
		BBacnetObjReference targetBacObjRef = null;
		String sourceSlot =null;
		String targetSlot =null;
		try
		{
			target = (BBacnetDevice) knob.getTargetOrd().resolve(bnetMgmt.getComponentSpace()).get();
			targetSlot = knob.getTargetSlotName();
			sourceSlot = knob.getSourceSlotName();

			if(target != null && targetSlot != null)
			{

				target.loadSlots();
				Slot targetslot = target.getSlot(targetSlot);
				if(targetslot != null)
				{
					BUtilityClass.customLease(target,0);
					BLink [] links =target.getLinks(targetslot);
					if(links != null)
					{
						for(int cnt = 0 ; cnt < links.length ; cnt++ )
						{
							if(links[cnt] instanceof BBacnetLink)
							{
								source = (BBacnetDevice) links[cnt].getSourceOrd().resolve(bnetMgmt.getComponentSpace()).get();
								if(source != null && knob.getSourceComponent() != null  && links[cnt].getSourceSlotName().equalsIgnoreCase(sourceSlot) &&
										source == knob.getSourceComponent() )
								{
									return (BBacnetLink) links[cnt];
								}
							}
						}
					}
				}
			}
		}
		catch (RuntimeException e)
		{
		}
		return null;
	}

	public static BBacnetObjReference getObjectRefernce(BBacnetDevice device, String objRef)
	{
		BBacnetObjReference currentObjRef = null;

		if(device==null || objRef==null)
			return null;

		currentObjRef = (BBacnetObjReference) device.get(objRef);
		return currentObjRef;
	}

	/**
	 * The manager is the child named "BacnetNetMgmt" of the enclosing BACnet network. The result
	 * is null when the device has no such network.
	 */
	public static BBacnetNetMgmt  getLinkManager(BBacnetDevice deviceObj)
	{
		BBacnetNetMgmt netMgmt = null;
		/** Get the parent network of this Primitive Device */
		BBacnetNetwork bacnetNetwork =  LinkUtil.getNetworkForDevice(deviceObj);

		if(bacnetNetwork != null)
			netMgmt = (BBacnetNetMgmt) (bacnetNetwork.get("BacnetNetMgmt"));
		return netMgmt;

	}
	/**  
	 * This will decide whether device is bindable or not. Bindable devices have a
	 * property BacnetBindingUtil whose value implements IBacnetBindable.
	 * Then this method will return true.
	 * @param component
	 * @return
	 */
	public static boolean isBindableDevice(BComponent component)
	{ 
		if(component != null)
		{
			component.loadSlots();
			if(component.get("BacnetBindingUtil") != null 
					&& component.get("BacnetBindingUtil") instanceof IBacnetBindable)
				return true;
		} 
		return false;
	} 

	public static BBacnetBindingUtil  getBacnetBindingUtil(BComponent component)
	{ 
		if(component == null)
			return null;

		return (BBacnetBindingUtil) component.get("BacnetBindingUtil");

	}
	 
	
	/**
	 * Climbs parents until a BBacnetNetwork is found. Null is returned for a null device or when
	 * the root is reached without one.
	 */
	public static BBacnetNetwork getNetworkForDevice(BBacnetDevice device)
	{
		     BComponent parent = device;
		try
		{ 
			if(device == null) 
				return null;
			while(parent != null )
			{
				if(parent instanceof BBacnetNetwork)
					break;
				parent = (BComponent) parent.getParent();
			}
			return (BBacnetNetwork) parent;
		}
		catch (RuntimeException e)
		{
			return null;
		}
		}
	
	/**
	 * 
	 * @param objRef
	 * @param logicContainer
	 * @return nwObject whose id is same as objRef
	 */
	public static IBACnetNwObject getNwObjectForObjectReference(int objRef, BApplicationLogic logicContainer)
	{
		int networkObjectID = 0x00000000;
		IBACnetNwObject NwObject = null;
		if(logicContainer == null)
			return null;
		
		try
		{
			logicContainer.componentInUse();
				BComponent[] listOfNetObjs = null;
			/** get the list of network objects associated with
			 * in the control logic */
			listOfNetObjs = logicContainer.getListOfNetworkObjects(null, 1);
			
			if(listOfNetObjs == null) 
				return null;
			
		for (int i = 0; i < listOfNetObjs.length; i++)
		{
				int objType =((IBACnetNwObject)listOfNetObjs[i]).getObjectType().getOrdinal();
				networkObjectID = BBacnetObjectIdentifier.make(objType, ((IBACnetNwObject)listOfNetObjs[i]).getObjectId()).getId();
				
				if(objRef == networkObjectID)
					return (IBACnetNwObject)listOfNetObjs[i];
			}
		}
		finally
		{
			logicContainer.componentNotInUse();
		}	
			
		return NwObject;
	}
	
	  /**
	 * Renames the object reference after the network object (present value or priority slot)
	 * and moves the links on the old slot to the new name.
	 * @param objRef --> Object Reference to correct
	 * @param netObj --> network object the reference belongs to
	 */
	public static void correctObjectReferences(BBacnetObjReference objRef, IBACnetNwObject netObj, BBacnetDevice device)
	{
		String objRefName = null;
		try
		{ 
			Property devSlot = null;
			if(netObj instanceof INetworkInput  ||
					netObj instanceof INetworkOutput ||
					netObj instanceof INetworkSetPoint ||
					netObj instanceof BNetworkAnalogInput ||
					netObj instanceof BNetworkBinaryInput
			)
			{
				objRefName =  netObj.getObjectName() + "_presentValue";
			}
			else if(netObj instanceof BNetworkAnalogOutput ||
					netObj instanceof BNetworkBinaryOutput)
			{
				if(objRef.getPriorityIndex() == -1 )
					objRefName = netObj.getObjectName() + "_presentValue";
				else
					objRefName = netObj.getObjectName() + "_priority" + objRef.getPriorityIndex();
			}

			if(objRefName != null)
			{
				// Links are redirected while the slot still has its old name, since fixLinks finds
				// them through the old property. Only then is the slot renamed.
				devSlot = device.getProperty(objRef.getName());
				fixLinks(device, devSlot, objRefName);

				objRef.setObjName(objRefName);
				device.rename(devSlot,objRefName);
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	/**
	 * Links ending on prop get the new target slot name. For knobs leaving prop, the matching
	 * BACnet link gets the new source slot name. A failure on one entry is logged and the loop
	 * goes on.
	 */
	public static void fixLinks(BBacnetDevice obRef,Property prop, String name)
	{
		BLink [] devReferenceSlotReferences = obRef.getLinks(prop);
		for(int i = 0 ; i < devReferenceSlotReferences.length ; i++ )
		{
			try
			{
				if(devReferenceSlotReferences[i] instanceof BBacnetLink) {					
					((BBacnetLink)devReferenceSlotReferences[i]).setTargetSlotName(name);
				}
			}
			catch (Exception e)
			{
				BUtilityClass.LOG.trace("ERROR: Cannot fix link: " + devReferenceSlotReferences[i]);
			}
		}
		Knob [] devReferenceSlotKnobs = obRef.getKnobs(prop);
		for(int i = 0 ; i < devReferenceSlotKnobs.length ; i++ )
		{
			Knob knob = devReferenceSlotKnobs[i];
			try
			{
				BBacnetLink lnk = LinkUtil.getLinkForKnob(knob , getLinkManager(obRef)  );
				if(lnk != null)
				{
					lnk.setSourceSlotName(name);
				} 
			}
			catch (Exception e)
			{
				BUtilityClass.LOG.trace("ERROR: Cannot fix knob: " + knob);
			}
		} 
	}


	/**
	 * Leases the component, then recurses into each BBacnetDeviceFolder child at every depth.
	 */
	public static void leaseAllFolders(BComponent component)
	{
		 
		if(component==null) return;

		//Recursively lease all the folders for bulk rename
		//no matter how many levels down
		BUtilityClass.customLease(component,0);
		BFolder[] bacDevFolders = (BFolder[])component.getChildren(BBacnetDeviceFolder.class);
		if(bacDevFolders != null)
		{
			for(int k = 0; k < bacDevFolders.length; k++)
			{
				leaseAllFolders(bacDevFolders[k]);
			}
		}
		else
		{
			return;
		}
	}


	/**
	 * Checks the types in this order and stops at the first nonzero result. 0 means all valid, 1
	 * means an instance of -1, and 2 means a duplicate instance within one type.
	 */
	public static int validateObjectInstanceNumbers(BBacnetDevice device)
	{
		int retVal = 0;
		String objType[] = {"AnalogValue","BinaryValue", "MultistateValue","AnalogInput","BinaryInput","AnalogOutput","BinaryOutput"};
		for(int idx = 0; idx < objType.length ; idx++)
		{
			retVal = validateObjectInstanceNumbersInObjectTypes(objType[idx] , device);
			if(retVal != 0)
				break;
		}
		return retVal;
	}

	public static int validateObjectInstanceNumbersInObjectTypes( String objectType, BBacnetDevice device)
	{
		/** List of all network objects found */
		BComponent[] networkObjects = null;
		/** maintain a list to compare with expanded list*/
		ArrayList initialList = new ArrayList();
		/** this a non duplicated list */
		ArrayList noDuplicateList = new ArrayList() ;
		int status = 0x00000000;
		BApplicationLogic logicContainer = (BApplicationLogic) device.get("ControlProgram");
		if(logicContainer == null)
			return status;

		try
		{
			BBacnetNIFolder nIFldr = (BBacnetNIFolder) logicContainer.getNIFolder("BacnetNIFolder");

			if(nIFldr == null)
				return status;   

			/** Get the list of all de_normalized network objects */
			networkObjects = nIFldr.getListOfNetworkObjects();  

			if(networkObjects != null)
			{
				for (int i = 0; i < networkObjects.length; i++)
				{
					if(((IBACnetNwObject) networkObjects[i]).getObjectType().getTag().equalsIgnoreCase(objectType))
					{
						int dupInstance =  ((IBACnetNwObject) networkObjects[i]).getObjectId();
						// An instance of -1 fails at once with 1, before duplicates are checked.
						if(dupInstance == -1  )
							return  0x000000001;						
						else
						{
							/** Since these need to be validated for instance numbers, all such objects are added
							 * to list. The list then expanded such that No duplicates are there in
							 * the list. This list is the compared with initial list and if they both expressed size, 
							 * means there are no duplicates. */
							initialList.add(Integer.toString(dupInstance));
						}
					}
				}
				// The set removes repeats, so a smaller size means at least one instance number
				// occurs twice. For example, [3,5,3] has three entries but two distinct values,
				// which gives 2.
				HashSet tempHashSet = new HashSet(initialList);
				noDuplicateList = new ArrayList(tempHashSet);  
				if(initialList.size() != noDuplicateList.size())
					return 0X00000002;
			}
		}
		catch (RuntimeException e)
		{
		}
		return status;    
	}

	/**
	 * Removes every reference that isNwObjectFoundAsObjectRef reports for the object, by slot
	 * name.
	 */
	public static void deleteObjectReferences(IBACnetNwObject sourceNetwObject, BBacnetDevice device)
	{
		try 
		{
			BBacnetObjReference srcObjRef = null;
			BBacnetObjReference[] srcObjRefs = isNwObjectFoundAsObjectRef(sourceNetwObject,  device);
			if( srcObjRefs != null)
			{
				for (int i = 0; i < srcObjRefs.length; i++)
				{
					device.remove(srcObjRefs[i].getName());  
				}
			}
		}
		catch (RuntimeException e)
		{
		}

	}
	/**
	 * This will change the object type of the object references of the given network object
	 * and refresh their data type. When the new type is 2 (FD), the flags of the
	 * corresponding device slots are toggled.
	 */
	public static void  editObjTypeOfObjectReferences(IBACnetNwObject sourceNetwObject, BBacnetDevice device, int newSoftTypeCorrection)
	{
		try 
		{
			BBacnetObjReference[] srcObjRefs = null;
			srcObjRefs = isNwObjectFoundAsObjectRef(sourceNetwObject,  device);

			if( srcObjRefs != null)
			{
				int newIntervalValue = 0;
				for (int i = 0; i < srcObjRefs.length; i++)
				{ 
					srcObjRefs[i].setObjType(newSoftTypeCorrection);
					 {

						BSpyderOnlineUtil.populateDataType(srcObjRefs[i], sourceNetwObject.getObjectType().getOrdinal());

						// XOR with 2 toggles that flag bit rather than setting it, so two such
						// calls on one slot restore the original flags.
						if(newSoftTypeCorrection == 2)   // going fd
						{
							///For this case whether its source device or target device,
							///the property will have the name in the same way. This makes the implementation
							///easier for both source device and target device when changing its type.
							int slotFlag = device.getFlags(device.getSlot(srcObjRefs[i].getName()));                                			  
							device.setFlags(device.getSlot(srcObjRefs[i].getName()),  slotFlag ^   2);    
						}
					}   
				}
			}
		}
		catch (RuntimeException e)
		{
		} 
	}


	/**
	 * Builds an object reference for the network object (present value, or the priority
	 * slot named in propertyName for outputs) and registers it with the device's binding util.
	 */
	public static BBacnetObjReference populateNWObjectReference(IBACnetNwObject nwObject, BBacnetDevice device, BindingInfo bindingInfo,boolean isSource , String propertyName, int variableRef)
	{

		BBacnetObjReference objectRef = null;

		/** If the object is setpoint, we do nothing */
		if(nwObject instanceof INetworkSetPoint )
			return null;

		/** Binding util of the device */
		BBacnetBindingUtil bind = null;

		String srcObjRefName = null;

		try
		{
			bind = getBacnetBindingUtil(device);

			BComponent wrapper = null;

			if(isSource)
			{ 
				/** Helps in maintaining the physical links on the  Device
				or deviceext object */
				wrapper = new BComponent();
				objectRef = new BBacnetObjReference();

				objectRef.setPropID(85);

				objectRef.setPriorityIndex(-1);
				objectRef.setObjectID(nwObject.getObjectType(), nwObject.getObjectId());

				/** Build the Object Reference name */
				srcObjRefName  =  nwObject.getObjectName() + "_presentValue" ;

				objectRef.setObjName(srcObjRefName);

				objectRef.setObjType(1);

				populateNwObjectDetails(nwObject, objectRef, variableRef);
				wrapper.add("src_object_ref", objectRef.newCopy());
				wrapper.add("src_device",  device.getHandleOrd());
			}
			else 
			{
				objectRef = new BBacnetObjReference();
				/** Helps in maintaining the physical links on the  Device
				or deviceext object */
				wrapper = new BComponent();
				if(nwObject instanceof INetworkInput  ||
						nwObject instanceof INetworkSetPoint
				)
				{

					objectRef.setPropID(85);
					objectRef.setPriorityIndex(-1);
					objectRef.setObjectID(nwObject.getObjectType(), nwObject.getObjectId());
					objectRef.setObjName(nwObject.getObjectName() + "_presentValue");

					objectRef.setObjType(0);

					populateNwObjectDetails(nwObject, objectRef, variableRef);
					wrapper.add("trg_object_ref", objectRef);
					wrapper.add("trg_device",  device.getHandleOrd());
				}
				else if(nwObject instanceof BNetworkAnalogOutput ||
						nwObject instanceof BNetworkBinaryOutput

				)
				{
					objectRef.setObjType(0);

					objectRef.setPropID(87);
					String pritoke = "_priority";
					int tmpPrio = 0;
					try
					{
						// The priority is the number after "_priority" in propertyName, e.g.
						// "Fan_priority8" gives 8. A missing marker, a non-number or a null name
						// falls back to 12.
						tmpPrio = Integer.parseInt(propertyName.substring(propertyName.indexOf(pritoke)+pritoke.length()));
					}
					catch (Exception e)
					{
						tmpPrio = 12; //no priority in the property name
					}
					
					objectRef.setPriorityIndex(tmpPrio);
					objectRef.setObjectID(nwObject.getObjectType(), nwObject.getObjectId());
					objectRef.setObjName(nwObject.getObjectName() + pritoke + tmpPrio);

					populateNwObjectDetails(nwObject, objectRef, variableRef);
					wrapper.add("trg_object_ref", objectRef);
					wrapper.add("trg_device",  device.getHandleOrd());
				}
			}
			if(bind != null && wrapper != null)
				bind.addObjReference(wrapper); 
		}
		catch(RuntimeException e)
		{
			BUtilityClass.LOG.trace(" Exception when trying to populateNWObjectReference");  
		}    
		return objectRef;
	}
	/**
	 * Copies fail-detect and refresh times only when the object supports them. It always sets the
	 * variable ref and data type.
	 */
	private static final void populateNwObjectDetails(IBACnetNwObject ibaCnetNwObject, BBacnetObjReference ref, int variableRef)
	{
		if (ibaCnetNwObject instanceof IFailDetect)
			ref.setFdInterval(((IFailDetect) (ibaCnetNwObject)).getFailDetectTime());
		if(ibaCnetNwObject instanceof IGpuRefresh)
			ref.setGpuInterval(((IGpuRefresh) (ibaCnetNwObject)).getGpuRefreshTime());
		ref.setVariableRef(variableRef);
		BSpyderOnlineUtil.populateDataType(ref, ibaCnetNwObject.getObjectType().getOrdinal());
	} 
	

	/**
	 * Returns the first object whose name equals objName. If that fails, the stripped name of
	 * objName is tried against each object as the list is walked. Case is ignored in both.
	 */
	public static IBACnetNwObject getObjectIfAvailableInNIFolder(BBacnetDevice device ,  BindingInfo bindingInfo, String objName)
	{
		String nwObjectName = null;
		if(objName == null)
			return null;

		try
		{	
			nwObjectName = objName;
			IBACnetNwObject clonedCopy = null;

			BApplicationLogic logicContainer = (BApplicationLogic) device.get("ControlProgram");

			if(logicContainer != null)
			{
				BBacnetNIFolder nIFldr = (BBacnetNIFolder) logicContainer.getNIFolder("BacnetNIFolder");
				/** Get the list of all de_normalized network objects */
				BComponent[] networkObjects = nIFldr.getListOfNetworkObjects(null, 1);

				if(networkObjects != null)
				{
					for (int i = 0; i < networkObjects.length; i++)
					{
						if(networkObjects[i] instanceof IBACnetNwObject )
						{
							/** Exact name match */
							if(((IBACnetNwObject) networkObjects[i]).getObjectName().equalsIgnoreCase(nwObjectName))
							{
								return  (IBACnetNwObject)networkObjects[i]; 
							}

							// Match on the name without the property suffix.
							if(((IBACnetNwObject) networkObjects[i]).getObjectName().equalsIgnoreCase(getNwObjectNameFromObjectRef(objName)))
							{
								return  (IBACnetNwObject)networkObjects[i]; 
							}

						}
					}
				} 
			}
		}
		catch (RuntimeException e)
		{
			BUtilityClass.LOG.trace(" Exception when trying to get the Object If Available In NIFolder");  
		}    
		return null;  
	}

	/**
	 * This util will try to find out an existing object reference on the device
	 * for the sv index and return the same. If none is found, a new object reference is
	 * populated from the network object mapped to the sv index.
	 * @param device
	 * @param bindingInfo
	 * @param isSource
	 * @return
	 */
	public static BBacnetObjReference getObjectReferenceFromSVIndex(BBacnetDevice device, BindingInfo bindingInfo , boolean isSource, Map hshSVIndexMap, Map mapNetObjSVindx)
	{
		/** Network Object name*/
		String netwObjName = null;
		/** Object Reference */
		BBacnetObjReference obRefer = null;
		/** Network Object */
		IBACnetNwObject netObj = null;

		BSpyderOnlineUtil onlineUtil = new BSpyderOnlineUtil(device);

		int nwObjectIdFromSvindex = 0x00000000;

		try 
		{   	
			if(onlineUtil == null 
					||device == null 
					|| bindingInfo == null)
				return null;   

			try 
			{
				BUtilityClass.LOG.trace("pushpollListInController.svIndex : " + bindingInfo.svIndex);
				
				// The index is offset by 28672 to get the network object id, e.g. svIndex 28675
				// gives 3. The id is the key for both maps.
				nwObjectIdFromSvindex = bindingInfo.svIndex - 28672;

				BUtilityClass.LOG.trace("nwObjectIdFromSvindex : " + nwObjectIdFromSvindex);
					
				if(hshSVIndexMap != null && hshSVIndexMap.size() > 0)
				{
					netwObjName = (String) hshSVIndexMap.get(BInteger.make(nwObjectIdFromSvindex));
				}

			}
			catch(RuntimeException e)
			{
				BUtilityClass.LOG.trace(" Exception when trying to get the ObjectReference From SVIndex");
			}

			BUtilityClass.LOG.trace("objectRefName from hshSVIndexMap : " + netwObjName);
			obRefer = getNwObjectReferenceOnDevice(device, netwObjName);

			BUtilityClass.LOG.trace(" objectReference from Device : " + obRefer);
			
			/** If an object reference is already found, return the same */
			if(obRefer != null)
			{	
				return obRefer;
			}

			netObj = (IBACnetNwObject) mapNetObjSVindx.get(BInteger.make(nwObjectIdFromSvindex));

				if(netObj == null)
					return null;
						
			/** If netwObjectl is already found, return the same */
			if(netObj != null)
			{
				obRefer = populateNWObjectReference(netObj, device, bindingInfo , isSource , netwObjName, nwObjectIdFromSvindex);
				if(obRefer != null)
				{
					return obRefer;
				}
			}


		}
		catch(RuntimeException e)
		{
			BUtilityClass.LOG.trace(" Exception when trying to get the ObjectReference From SVIndex");  
		}   
		return null;
	}

	/**
	 * A reference matches when either its stripped name or its full name equals nwObjName,
	 * ignoring case. A null name matches nothing.
	 */
	public static BBacnetObjReference getNwObjectReferenceOnDevice(BBacnetDevice device, String nwObjName)
	{
		/** Fetch the object reference*/
		BBacnetObjReference[] obj_references = (BBacnetObjReference[]) device.getChildren(BBacnetObjReference.class);
		if (obj_references != null) {
			for (int i = 0; i < obj_references.length; i++) {
				if (getNwObjectNameFromObjectRef(obj_references[i].getObjName()).equalsIgnoreCase(nwObjName))
					return obj_references[i];

				if (obj_references[i].getObjName().equalsIgnoreCase(nwObjName))
						return obj_references[i];
			}
		}
		return null;
	}
	   
	/**
	 * Adds a Bacnet Link to the obsolete list of the device's binding util
	 * @param bacLink
	 * @param device
	 */
	public  static void addLinkToObsoleteLinkList(BBacnetLink bacLink, BBacnetDevice device)
	{
		    if(device == null || bacLink == null)
		    	return ;
		    
		   try
			{
				BBacnetNetMgmt bnetMgmt=null;
				bnetMgmt =  getLinkManager(device);
				if(bnetMgmt != null)
				{
					BBacnetBindingUtil pbu = getBacnetBindingUtil(device);
					BComponent linkWrapper = null;
					linkWrapper = getLinkRelatedInformation(bacLink, bnetMgmt, device);
					if(pbu != null && linkWrapper != null)
						pbu.addObsoleteLinkToList(linkWrapper);
				}
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
	}
	
	public static String getDeviceName(BBacnetDevice device)
	{
		String deviceName = null;
		BBacnetNetMgmt bnetMgmt = null;
		try 
		{
			 
			bnetMgmt =  getLinkManager(device);
			if(bnetMgmt != null)
			{
				// The device name is the slot path after the network's name and the following
				// slash. For example, network "Net" and path "/Drivers/Net/Dev1" give "Dev1". On
				// failure the display name is used.
				String netName = bnetMgmt.getParent().getName() ;
				int networklength =  netName.length()  + 1;
				String lol =  device.getSlotPath().getBody();
				int j = lol.lastIndexOf(netName);
			   deviceName = lol.substring(networklength + j);
			}

		}
		catch (RuntimeException e)
		{
			deviceName = device.getDisplayName(null);
		}
		return deviceName;
	}
  

}
