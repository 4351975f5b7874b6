/*
 * Connects logic points to a BACnet controller for online debugging, using the handler passed in
 * both as a component that holds a "ControlProgram" BApplicationLogic child and as the
 * BBacnetSpyder that talks to the device. attachProxy finds the backend network object that refers
 * to a point and installs a BSpyderBacnetProxyExt that reads present value. The debug-address
 * methods write values into fixed objects named AV_DebugIndex<i>, and getDebugValues reads the
 * fixed objects named AV_Debug<i>. Each device call first rebuilds the fixed-object map and then
 * packs parallel int arrays, plus write strings for writes, into one request component. No state
 * is kept between calls apart from the constants.
 */
package com.honeywell.bacnetSLATE.deviceModes.onlineDebugging.station;

import com.honeywell.bacnetSLATE.networkInterface.BNetworkDeviceObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Keeps no instance fields, so one instance can serve any number of controllers; every method
 * takes the device handler as an argument.
 */
public class BODBacnetNetworkHandler extends BComponent implements IODNetworkHandler
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
	public static final Type TYPE = Sys.loadType(BODBacnetNetworkHandler.class);

	/**
	 * Get the <code>Type</code> instance.
	 */
	public Type getType() { return TYPE; }




public static final int	DEBUG_POINTS_WRITE_SIZE = 10;
public static final int	DEBUG_POINTS_READ_SIZE = 10;
/**
 * Only returned by getDebugObjectReadTime; nothing in this class waits on it.
 */
public static final int	DEBUG_OBJECT_READ_TIME = 2000;

/**
 * Input points get a proxy with no change to slot flags, unlike attachProxyToOutputPoint.
 */
public void attachProxyToInputPoint(BComponent pointToAttachProxy, IOnlineNetworkInterfaceHandler objOnlineNetHandler)
{
	attachProxy(pointToAttachProxy, objOnlineNetHandler);
}

public void attachProxyToOutputPoint(BComponent pointToAttachProxy, IOnlineNetworkInterfaceHandler objOnlineNetHandler)
{
	// For output points whose type ordinal is 52 or 53, the whole flag set of the "out" slot is
	// replaced by 267 rather than OR-ed in, so any earlier flags on that slot are lost.
	Slot outSlot = pointToAttachProxy.getSlot("out");
	int po = ((BOutputPoint) pointToAttachProxy).getPointType().getOrdinal();
	// When the point has no "out" slot, the flags stay as they are but a proxy is still attached
	// below.
	if ((outSlot != null) && ((po == 52) || (po == 53)))
	{
		((BOutputPoint) pointToAttachProxy).setFlags(outSlot, 267);
	}
	attachProxy(pointToAttachProxy, objOnlineNetHandler);
}

/**
 * Undoes the hidden state of the "out" slot for the same two point type ordinals that
 * attachProxyToOutputPoint handles; a null component or a non-BOutputPoint fails on the cast,
 * since there is no null check here.
 */
public void qualifyOutputPointForOnlineDebugging (BComponent pointToAttachProxy)
{
	Slot outSlot = pointToAttachProxy.getSlot("out");
	int po = ((BOutputPoint) pointToAttachProxy).getPointType().getOrdinal();
	if ((outSlot != null) && ((po == 52) || (po == 53)))
	{
		if(Flags.isHidden(pointToAttachProxy, outSlot))
		{
			//clear the hidden flag
			int slotFlags = ((pointToAttachProxy).getFlags(outSlot));
			// Clearing with AND-NOT drops only HIDDEN and keeps every other flag on the slot.
			slotFlags = slotFlags & ~Flags.HIDDEN;
			((BOutputPoint) pointToAttachProxy).setFlags(outSlot, slotFlags);
		}
	}
}

/**
 * Reverse of qualifyOutputPointForOnlineDebugging, with a null guard; points of other types are
 * left untouched.
 */
public void disqualifyOutputPointForOnlineDebugging (BComponent pointToAttachProxy)
{
	if(pointToAttachProxy!= null)
	{
		Slot outSlot = pointToAttachProxy.getSlot("out");
		int po = ((BOutputPoint) pointToAttachProxy).getPointType().getOrdinal();
		if ((outSlot != null) && ((po == 52) || (po == 53)))
		{
			if(!Flags.isHidden(pointToAttachProxy, outSlot))
			{
				//set the hidden flag
				int slotFlags = (pointToAttachProxy).getFlags(outSlot);
				// OR-ing sets HIDDEN while keeping the other flags.
				pointToAttachProxy.setFlags(outSlot, (slotFlags | Flags.HIDDEN));
			}
		}
	}
}

/* This function is used to attach spyder proxy ext to point and hook up the present value
* of the network object that refers to the point */
private final void attachProxy(BComponent pointToAttachProxy, IOnlineNetworkInterfaceHandler objOnlineNetHandler)
{
	// A null argument casts to null and returns at once; a component that is not a
	// BIOPointInterface throws ClassCastException here, before the null check.
	BIOPointInterface tempPoint = (BIOPointInterface)pointToAttachProxy;
	if(tempPoint == null)
		return;

	BUtilityClass.LOG.trace(new StringBuffer().append("BODBacnetNetworkHandler:: attachProxyPoint =").append(((BComponent)tempPoint).getName()).toString());
   
	// Requires the handler to hold a "ControlProgram" child; without it parentNV is null and the
	// next line fails.
	BApplicationLogic parentNV = (BApplicationLogic)((BComponent)objOnlineNetHandler).get("ControlProgram");
	//find the network objects that host the point
	INetworkObject[] ni_objects = ((BBACnetObjectManager)BUtilityClass.getModelFactoryReference(parentNV.getControllerModel()).getNIManager()).getBackendNetworkObject(parentNV, null, tempPoint);
	if(ni_objects != null && ni_objects.length > 0)
	{
		IBACnetNwObject pvid_obj = (IBACnetNwObject)ni_objects[0];
		// A device object carries no point value, so the point is left without a proxy.
		if(pvid_obj instanceof BNetworkDeviceObject)		//proxy point should not point to device object
			return;
		
		// The matching object is found by scanning its fields for a BOrd equal to the point's
		// handle ord; the first match installs the proxy and returns, so later fields are never
		// checked.
		Property[] pList = pvid_obj.getFields();
		if(pList != null && pList.length > 0)
		{
			BSpyderBacnetProxyExt spyderProxyExt = null;
			BComponent pvidComp = (BComponent)pvid_obj;
			for(int k = 0; k < pList.length; k++)
			{
				BValue pVal = pvidComp.get(pList[k]);
				
				if(pVal instanceof BOrd)
				{
					FunctionalBlockUIUtil.LOG.trace(new StringBuffer().append("comparing pointord: ").append(((BComponent)tempPoint).getHandleOrd()).append(" with val :").append(pVal).toString());
					try
					{
						if(((BOrd)pVal).equals(((BComponent)tempPoint).getHandleOrd()))
						{
							FunctionalBlockUIUtil.LOG.trace(new StringBuffer().append("Attaching proxy to the point: ").append(((BComponent)tempPoint).getName()).toString());
							// The BACnet identifier combines the object type ordinal with the
							// instance number kept on the network object.
							BBacnetObjectIdentifier objectId = BBacnetObjectIdentifier.make(pvid_obj.getObjectType().getOrdinal(),pvid_obj.getObjectId());
							spyderProxyExt = new BSpyderBacnetProxyExt();
							
							// Object types other than 0-5 and 19 fall through with no data type
							// set, leaving the extension's default.
							switch(pvid_obj.getObjectType().getOrdinal())
							{
							//analog input, output and value
							case 0: 
							case 1: 
							case 2:
								spyderProxyExt.setDataType("REAL"); 
								break;
							//binary input, output and value
							case 3: 
							case 4: 
							case 5:
								spyderProxyExt.setDataType("ENUMERATED"); 
								break;
							case 19:
								spyderProxyExt.setDataType("Unsigned"); 
								break;
							}
							spyderProxyExt.setObjectId(objectId);
							//present value property
							spyderProxyExt.setPropertyId(BDynamicEnum.make(85));
							// Array index -1 is set instead of any element index.
							spyderProxyExt.setPropertyArrayIndex(-1);
							//facets are not set for digital input points
							if(tempPoint instanceof BInputPoint)
							{
								// Digital input points (xl10_di) get no device facets, and output
								// points get none either because only BInputPoint is checked.
								if(!((BInputPoint)tempPoint).getPointType().equals( com.honeywell.honeywellSLATE.points.BXL10NextGenPointType.xl10_di))
								{
									spyderProxyExt.setDeviceFacets(tempPoint.getFacets());
								}
							}
							((BControlPoint) tempPoint).setProxyExt(spyderProxyExt);
							// The proxy is installed on the point before its value types are
							// checked.
							spyderProxyExt.checkStatusValueTypes();
							return;
						}
					}
					catch(Exception e)
					{
						// A failure on one field is printed and the scan moves on to the next
						// field, so the point can end up with no proxy.
						e.printStackTrace();
					}
				}
			}
		}
	}
	else
	{
		// Reached when getBackendNetworkObject returns null or an empty array for the point.
		FunctionalBlockUIUtil.LOG.trace("attachProxyPoint parent NV not found");
	}
}

 /** This function is used to get the total no. of points read from controller in a single read
 * transaction */
 public int getDebugPointReadSize()
 {
	// Both size constants are 10, so reads and resets cover AV_Debug0..9 and AV_DebugIndex0..9.
	return DEBUG_POINTS_READ_SIZE;
}

public int getDebugPointWriteSize()
{
	return DEBUG_POINTS_WRITE_SIZE;
}

public int getDebugObjectReadTime()
{
	return DEBUG_OBJECT_READ_TIME;
}
/* This function is used to get the values from the selective points*/
public ArrayList getDebugValues(int pointsToRead, IOnlineNetworkInterfaceHandler objOnlineNetHandler) throws Exception
{
	// Precondition: fixed objects AV_Debug0 through AV_Debug(pointsToRead-1) must exist; a missing
	// one makes the lookup null and the call throws. For pointsToRead 3, objects AV_Debug0,
	// AV_Debug1 and AV_Debug2 are read.
	BUtilityClass.LOG.trace(new StringBuffer().append("========= getDebugValues :: pointsToRead=").append(pointsToRead).toString());
		
		ArrayList pvids = null;
		pvids = new ArrayList();
		
		BApplicationLogic parentNV = (BApplicationLogic)((BComponent)objOnlineNetHandler).get("ControlProgram");
		int[] objectTypes = new int[pointsToRead];
		int[] objectID = new int[pointsToRead];
		int[] propID = new int[pointsToRead];
		String[] sobjIndices = new String[pointsToRead];
		
		Map networkObjects = new HashMap();
		BBACnetObjectManager bObjManager = new BBACnetObjectManager();
		
		// The one-element array is only passed through to getNetworkObjects; its contents are not
		// read afterwards in this method.
		int[] objID = new int[1];
		bObjManager.getNetworkObjects(parentNV, objID, networkObjects);
		//Get the fixed objects
		HashMap fixedObjects = (HashMap)networkObjects.get("Fixed");
		
		for(int i = 0; i < pointsToRead; i++)
		{
			// Every debug object is read as object type 2, property 85, so the three arrays stay
			// aligned by index.
			objectTypes[i] = 2;
			StringBuffer st = new StringBuffer();
			st.append("AV_Debug").append(i);
			IBACnetNwObject nwObject = (IBACnetNwObject) fixedObjects.get(st.toString());
			objectID[i] = nwObject.getObjectId();
			propID[i] = 85;
		}
		
		//Prepare the input object to send to the device.
		BComponent sObjectTypesComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectTypes,objectTypes);
		BComponent sObjectIdComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectIDs,objectID);
		BComponent sPropIdComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sPropIDs,propID);
		
		// The device call takes the arrays as children of one component, keyed by the
		// BBacnetSpyder name constants.
		BComponent comp = new BComponent();
		comp.add(BBacnetSpyder.sObjectTypes, sObjectTypesComp);
		comp.add(BBacnetSpyder.sObjectIDs, sObjectIdComp);
		comp.add(BBacnetSpyder.sPropIDs, sPropIdComp);
		
		//Now invoke the Device API to read the present values of the points.
		BComponent result = ((BBacnetSpyder)objOnlineNetHandler).getMultipleNetworkObjects(comp);
		
		// The returned strings are taken to line up with the request order; each is parsed into a
		// BDouble, so the list holds one value per requested object, and a string that does not
		// parse throws.
		sobjIndices = BUtilityClass.getStringFromComponent(BBacnetSpyder.sPresentValues, result);
		for(int i = 0; i < pointsToRead; i++)
		{
			BDouble doubValue = BDouble.make(sobjIndices[i]);
			pvids.add(doubValue);
			BUtilityClass.LOG.trace(new StringBuffer().append("AV_Debug").append(i).append(" value:: ").append(sobjIndices[i]).toString());
		}
	return pvids;
}

/* This function is used to check the validity of value of AVDebugIndex0 in controller.
*/
public boolean isAddressInControllerValid(Object expectedValue, IOnlineNetworkInterfaceHandler objOnlineNetHandler) throws Exception
{
	// A null expectedValue compares as -1; any value that is not an Integer throws
	// ClassCastException.
	int expVal = -1;
	
	if(expectedValue != null)
	{
		expVal  = ((Integer)(expectedValue)).intValue();
	}
	
	BUtilityClass.LOG.trace("========= isAddressInControllerValid =========");
		
	BApplicationLogic parentNV = (BApplicationLogic)((BComponent)objOnlineNetHandler).get("ControlProgram");
	
	Map networkObjects = new HashMap();
	BBACnetObjectManager bObjManager = new BBACnetObjectManager();
	
	int[] objID = new int[1];
	bObjManager.getNetworkObjects(parentNV, objID, networkObjects);
	//Get the fixed objects
	HashMap fixedObjects = (HashMap)networkObjects.get("Fixed");
	
	// Only AV_DebugIndex0 is checked, taken as representative of the whole index array.
	IBACnetNwObject nwObject = (IBACnetNwObject) fixedObjects.get("AV_DebugIndex0");
	int objectID = nwObject.getObjectId();

	
	// The single-read request uses plain child names rather than the BBacnetSpyder array keys used
	// by the multiple-object calls.
	BComponent comp = new BComponent();
	comp.add("objectType", 
	BInteger.make(2));
	comp.add("objectIdentifier",
	BInteger.make(objectID));
	comp.add("propertyIdentifer",
	BInteger.make(85));
	comp.add("dataType",
	BInteger.make(5));
	// If the device returns anything other than BDouble or BFloat, actualVal stays -1, so the
	// check passes only when the expected value is null or -1.
	int actualVal = -1;
	BValue tempActualVal = ((BBacnetSpyder)objOnlineNetHandler).getNetworkObject(comp);
	if(tempActualVal instanceof BDouble)
	{
		// The numeric value is turned into an int before the comparison, so 5.0 from the device
		// matches an expected Integer 5.
		actualVal = ((BDouble)tempActualVal).getInt();
	}
	else if(tempActualVal instanceof BFloat)
	{
		actualVal = ((BFloat)tempActualVal).getInt();
	}
	
	if(actualVal != expVal)
	{
		return false;
	}
	
	return true;
}

/* This function is used to reset the address to value 0
*/
public void resetDebugAddressesInController(IOnlineNetworkInterfaceHandler objOnlineNetHandler) throws Exception
{
	// A null handler means no device link, so nothing is written.
	if(objOnlineNetHandler == null)
	{
		//Dont proceed with the transaction as there is no communication with device
		BUtilityClass.LOG.trace("objOnlineNetHandler(device) is NULL");
		return;
	}
	
	BUtilityClass.LOG.trace("========= resetDebugAddressesInController =========");
	
	BApplicationLogic parentNV = (BApplicationLogic)((BComponent)objOnlineNetHandler).get("ControlProgram");
	// The reset always covers DEBUG_POINTS_READ_SIZE entries, here 10, writing "0" into
	// AV_DebugIndex0..9, whatever size the last setDebugAddressesInController call used.
	int[] objectTypes = new int[DEBUG_POINTS_READ_SIZE];
	int[] objectID = new int[DEBUG_POINTS_READ_SIZE];
	int[] propID = new int[DEBUG_POINTS_READ_SIZE];
	String[] writeValues = new String[DEBUG_POINTS_READ_SIZE];
	
	Map networkObjects = new HashMap();
	BBACnetObjectManager bObjManager = new BBACnetObjectManager();
	
	int[] objID = new int[1];
	bObjManager.getNetworkObjects(parentNV, objID, networkObjects);
	//Get the fixed objects
	HashMap fixedObjects = (HashMap)networkObjects.get("Fixed");
	
	
	for(int i = 0; i < propID.length; i++)
	{
		objectTypes[i] = 2;
		StringBuffer st = new StringBuffer();
		st.append("AV_DebugIndex").append(i);
		IBACnetNwObject obj = (IBACnetNwObject) fixedObjects.get(st.toString());
		objectID[i] = obj.getObjectId();
		propID[i] = 85;
		writeValues[i] = Integer.toString(0);//reset the address to 0
	}
	
	//Prepare the input object to send to the device.
	BComponent sObjectTypesComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectTypes,objectTypes);
	BComponent sObjectIdComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectIDs,objectID);
	BComponent sPropIdComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sPropIDs,propID);
	BComponent sWriteValuesComp = BUtilityClass.addStringsToComponent(BBacnetSpyder.sWriteValues, writeValues);
	
	
	BComponent comp = new BComponent();
	comp.add(BBacnetSpyder.sObjectTypes, sObjectTypesComp);
	comp.add(BBacnetSpyder.sObjectIDs, sObjectIdComp);
	comp.add(BBacnetSpyder.sPropIDs, sPropIdComp);
	comp.add(BBacnetSpyder.sWriteValues, sWriteValuesComp);
	
	//Now invoke the Device API to set the addresses of the points.
	((BBacnetSpyder)objOnlineNetHandler).setMultipleNetworkObjects(comp);
}

/* This function is used to set the pvid instance addresses in AV index array at controller
*/
public void setDebugAddressesInController(ArrayList pvidAddress, IOnlineNetworkInterfaceHandler objOnlineNetHandler) throws Exception
{
	// A null address list is treated the same as a missing device and nothing is written.
	if(objOnlineNetHandler == null || pvidAddress == null)
	{
		BUtilityClass.LOG.trace("objOnlineNetHandler(device) is NULL");
		return;
	}
	
	BUtilityClass.LOG.trace("========= setDebugAddressesInController =========");
	
	// A size mismatch is only logged; the arrays below are sized from the list, so 7 entries write
	// AV_DebugIndex0..6 and leave the rest as they were on the device.
	if(pvidAddress.size() != DEBUG_POINTS_WRITE_SIZE)
	{
		BUtilityClass.LOG.trace("PVID addresses to write to controller is not equal to DEBUG_POINTS_WRITE_SIZE");
	}
		
	BApplicationLogic parentNV = (BApplicationLogic)((BComponent)objOnlineNetHandler).get("ControlProgram");
	int[] objectTypes = new int[pvidAddress.size()];
	int[] objectID = new int[pvidAddress.size()];
	int[] propID = new int[pvidAddress.size()];
	String[] writeValues = new String[pvidAddress.size()];
	
	Map networkObjects = new HashMap();
	BBACnetObjectManager bObjManager = new BBACnetObjectManager();
	
	int[] objID = new int[1];
	bObjManager.getNetworkObjects(parentNV, objID, networkObjects);
	//Get the fixed objects
	HashMap fixedObjects = (HashMap)networkObjects.get("Fixed");
	
	
	for(int i = 0; i < propID.length; i++)
	{
		objectTypes[i] = 2;
		StringBuffer st = new StringBuffer();
		st.append("AV_DebugIndex").append(i);
		IBACnetNwObject objDebugIndex = (IBACnetNwObject) fixedObjects.get(st.toString());
		BUtilityClass.LOG.trace(new StringBuffer().append("objDebugIndex = ").append(((BComponent)objDebugIndex).getName()).toString());
		BUtilityClass.LOG.trace(new StringBuffer().append("objDebugIndex.getObjectId()=").append(objDebugIndex.getObjectId()).toString());
		objectID[i] = objDebugIndex.getObjectId();
		BUtilityClass.LOG.trace(new StringBuffer().append("objID[").append(i).append("]=").append(objectID[i]).toString());
		propID[i] = 85;
		BUtilityClass.LOG.trace(new StringBuffer().append("propID[").append(i).append("]=").append(propID[i]).toString());
		// A null entry is written as "-1", so that index holds no address.
		writeValues[i] = Integer.toString(-1);//-1 when no address is given
		if(pvidAddress.get(i) != null)
		{
			// Non-null entries are sent as their toString form, for example Integer 1234 becomes
			// "1234".
			writeValues[i] = pvidAddress.get(i).toString();
			BUtilityClass.LOG.trace(new StringBuffer().append("pvid addr to be written = ").append(writeValues[i]).toString());
		}
	}
	
	//Prepare the input object to send to the device.
	BComponent sObjectTypesComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectTypes,objectTypes);
	BComponent sObjectIdComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sObjectIDs,objectID);
	BComponent sPropIdComp = BUtilityClass.addIntArrayToComponent(BBacnetSpyder.sPropIDs,propID);
	BComponent sWriteValuesComp = BUtilityClass.addStringsToComponent(BBacnetSpyder.sWriteValues, writeValues);
	
	
	BComponent comp = new BComponent();
	comp.add(BBacnetSpyder.sObjectTypes, sObjectTypesComp);
	comp.add(BBacnetSpyder.sObjectIDs, sObjectIdComp);
	comp.add(BBacnetSpyder.sPropIDs, sPropIdComp);
	comp.add(BBacnetSpyder.sWriteValues, sWriteValuesComp);
	
	//Now invoke the Device API to set the addresses of the points.
	((BBacnetSpyder)objOnlineNetHandler).setMultipleNetworkObjects(comp);
}

/**
 * Returns 0 for every component, including null.
 */
public int getModeOfDebugging(BComponent comp)
{
	return 0;
}

/**
 * Reads the current values of the backing BACnet objects of input points whose type ordinal is 2
 * in one batch, then attaches proxies to every component in pntComps, not only those points.
 */
public void attachProxyPoints(IOnlineNetworkInterfaceHandler objOnLineNwHandler,
			BComponent[] pntComps)
{
	BApplicationLogic parentNV = (BApplicationLogic)((BComponent)objOnLineNwHandler).get("ControlProgram");
	
	Array pvidAryList = new Array(javax.baja.sys.BComponent.class);
	for(int i = 0; i < pntComps.length; i++)
	{
		if(pntComps[i] instanceof BInputPoint)
		{
			BInputPoint in = (BInputPoint) pntComps[i];
			if(in.getPointType().getOrdinal() == 2)
			{
       				   // The NI manager list is fetched again for every qualifying point.
       				   BINIManager[] moduleNIManager = BUtilityClass.getModelFactoryReference(parentNV.getControllerModel()).getApplicationManager().getNIManagers(parentNV);
    				   for(int j=0;j<moduleNIManager.length ;j++)
    				   {
    					//check whether BACnet is the master or not
    					if(BBACnetObjectManager.TYPE.getTypeName().equals(moduleNIManager[j].getType().getTypeName()))
						{
    						// A manager is taken as BACnet when its type name equals
    						// BBACnetObjectManager's; only its first backend object for the point
    						// is queued for reading.
    						INetworkObject[] backendObjs = moduleNIManager[j].getBackendNetworkObject(parentNV, null, in);
    						if(backendObjs != null && backendObjs.length > 0)
    							pvidAryList.add(((BComponent)backendObjs[0]));
    					   
						}
    				   }
			}
		}
	}
	 
		// The Array was created for BComponent, so trim yields an array that can be cast to
		// BComponent[]; it may be empty when no point qualified.
		BComponent[] iComp= (BComponent[])pvidAryList.trim();
		((BBacnetSpyder)objOnLineNwHandler).readAndUpdatePoints(iComp);
		// Every component is passed on, so any entry that is not a BIOPointInterface throws
		// ClassCastException inside attachProxy and stops the remaining attachments.
		for(int i = 0; i < pntComps.length; i++)
		{
			attachProxyToInputPoint(pntComps[i], objOnLineNwHandler);
		}
	   	
}




}
