package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BBACnetObjectManager extends BObject implements BINIManager 
{
	public static final Type TYPE = Sys.loadType(BBACnetObjectManager.class);
	
	/*
	 * POINT_ADDED : If point added to the wiresheet.  
	 * POINT_REMOVED : If point removed from the wiresheet.
	 * OBJECT_ADDED : If object added to accedo slate. 
	 * OBJECT_REMOVED : if object removed from accedo slate.
	 * POINT_MODIFIED : If bacnet value of point got changed.
	 * OBJECT_MODIFIED : If object properties got modified. 
	 */
	private static final int POINT_ADDED = 0;
	private static final int POINT_REMOVED = 1;
	private static final int OBJECT_ADDED = 2;
	private static final int OBJECT_REMOVED = 3;
	private static final int POINT_MODIFIED = 4;
	private static final int OBJECT_MODIFIED = 5;
	public static final Lexicon lx = BBacnetSpyder.lx;
	SpyderUnits spyderUnits;
	
	public Type getType()
	{
		return TYPE;
	}
	
	/**
	 * This method is used to handle the event when point is added to the wiresheet.
	 * At this method the mapping of point with the object is taking place.
	 * 
	 * @param obj The point added to the wiresheet.
	 */
	public void niObjectStarted(BValue obj)
	{
		try
		{
			BIMacro Libparent =(BIMacro)((BComplex)obj).getParent();
			BComplex copyComp = ((BComponent)obj).getParent();
			boolean canceledObjAck = false;
			if(Libparent ==null)
				Libparent =(BIMacro)((BComplex)obj).getParent();

			BIMacro rootMacroObj = BUtilityClass.getRootMacroItem(Libparent); 
			BApplicationLogic barnLogic = null;
			if(rootMacroObj instanceof BApplicationLogic)
			{
				barnLogic = (BApplicationLogic)rootMacroObj;
			}
			// A logic container that is neither loaded nor logic-loaded is still being built, so
			// starting points there must not create network objects yet.
			if(barnLogic != null && !barnLogic.isLogicLoaded() && !barnLogic.isLoaded())
			{
				return;
			} 
			BIOPointInterface point = (BIOPointInterface)obj;

			// Physical inputs and outputs (ai, di, ao, do) skip the started-flag handling below
			// and go straight to the common checks.
			if(BXL10NextGenPointType.xl10_ai != point.getInternalTypeOfObject() && 
					BXL10NextGenPointType.xl10_di != point.getInternalTypeOfObject() &&
					BXL10NextGenPointType.xl10_ao != point.getInternalTypeOfObject() && 
					BXL10NextGenPointType.xl10_do != point.getInternalTypeOfObject())
			{
				// the started flag status tells how the point got added
				if(4 == BUtilityClass.getStartedFlagStatus(Libparent))
				{
					generateUniqueNameOnStarted(obj,copyComp, barnLogic);
				}
				else if(2 == BUtilityClass.getStartedFlagStatus(Libparent) ||
						1 == BUtilityClass.getStartedFlagStatus(Libparent) && 
						((BILibItem)Libparent).isLoaded() && !BUtilityClass.deviceExists(Libparent))
				{

					// A point that already carries this interface's ords or network facets is a
					// paste from this interface or the library; it is made invalid for the network
					// and the device is flagged for recompilation instead of getting a new object.
					if(isCopyPasteFromCurrentInterfaceOrLib((BComponent)obj))
					{
						removeOtherInterfacesCompsIfRequired(Libparent, point);
						BPointManager.checkNwObjectOrdAndMakePointInvalid(point);
						BPointManager.checkNwObjectOrdAndMakePointInvalid(point);
						BComponent applicationLogicObject =(BComponent)((BComponent)rootMacroObj).getParent();
						if(applicationLogicObject != null && applicationLogicObject instanceof ISpyderDevice) 
						{
							if(point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
							{
								// Only nci points set the device NVRAM flag; every point in this
								// branch sets the NI change flag.
								BUtilityClass.setDeviceControlNvRamFlag((ISpyderDevice)applicationLogicObject, true);
							}
							BUtilityClass.setDeviceNIChangeFlag((ISpyderDevice)applicationLogicObject,true);
							BUtilityClass.setApplicationLogicCompileStatus(applicationLogicObject,null, 3, null);
						}
						return;
					}
					if(point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
					{
						// nci points mapped to unprocessed temperature set point objects are handled later
						boolean bRet = BUtilityClass.createMapOfUnProcessedTempSetPointObjects(point, rootMacroObj, TYPE.getTypeName());
						if(bRet)
						{
							removeOtherInterfacesCompsIfRequired(Libparent, point);
							return;
						}
						BInteger uiCalOffSet = ( (BInputPoint) point).isAttachedToUICalOffset();
						canceledObjAck = removeOtherInterfacesCompsIfRequired(Libparent, point);
						if(uiCalOffSet != null)
						{
							int calOffset = uiCalOffSet.getInt();

							// A non-negative calibration offset queues the point under the key "T"
							// plus the offset, for example offset 3 gives "T3"; only the first
							// point for an offset is stored, and later ones return without being
							// stored.
							if(calOffset >= 0)
							{
								BVector unprocessedPoints = (BVector)((BComponent)rootMacroObj).get("tempUnprocessedNCIPoints");
								if(unprocessedPoints == null)
								{
									unprocessedPoints = new BVector();
									((BComponent)rootMacroObj).add("tempUnprocessedNCIPoints",unprocessedPoints, 4);
								}
								if(unprocessedPoints != null)
								{
									if(unprocessedPoints.get("baseType") == null)
									{
										unprocessedPoints.add("baseType", BString.make(TYPE.getTypeName()));
									}
									// add the point only if its offset is not in the vector yet
									if(unprocessedPoints.get("T"+calOffset) == null)
									{
										unprocessedPoints.add("T"+calOffset, ((BComponent)obj).getHandleOrd());
									}
									else
									{
										return;
									}
								}
								return;
							}
							else if (calOffset == -1)
							{
								point.makePointInvalidForNetwork(IBacnetConstants.NI_FOLDER_STR);
								return;
							}
						}
					}
					else if(point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
					{
						String timeInterval = ( (BInputPoint) point).isAttachedToTimeObject();
						canceledObjAck = removeOtherInterfacesCompsIfRequired(Libparent, point);
						// A point attached to a time field is wired into DEV_DeviceObject, which
						// is created if absent, rather than getting an object of its own; the link
						// is made only when the named field is itself a point.
						if(timeInterval != null)
						{
							BComponent deviceObjectInstance = null;						
							BComponent[] objects = null;
							if(BUtilityClass.deviceExists(rootMacroObj))
								objects = ((BIApplication)rootMacroObj).getListOfNetworkObjects(null, 0);
							else
								objects = ((BIApplication)rootMacroObj).getListOfNetworkObjects(null, 1, IBacnetConstants.NI_FOLDER_STR);

							for(int i = 0; objects != null && i < objects.length; i++)
							{
								if(objects[i].getName().equalsIgnoreCase("DEV_DeviceObject"))
								{
									deviceObjectInstance = (BComponent) objects[i];
									break;
								}							
							}
							if(deviceObjectInstance == null)
							{// Object is not there
								deviceObjectInstance = (BComponent)createObjectAndAttachToRootMacro("DEV_DeviceObject", "deviceObj", (BIApplication)rootMacroObj);
							}
							BValue deviceObjectField = deviceObjectInstance.get(timeInterval);
							if(deviceObjectField instanceof BIOPointInterface)
							{
								((BComponent)point).add(IBacnetConstants.NI_FOLDER_STR + "0", deviceObjectInstance.getHandleOrd());
								((BComponent) point).add("BacnetNwFacets", getNetworkFacets((BIOPointInterface)deviceObjectField));
								deviceObjectInstance.set(timeInterval, ((BComponent)point).getHandleOrd());
							}
							return;
						}
					}
					else 
					{
						canceledObjAck = removeOtherInterfacesCompsIfRequired(Libparent, point);
					}
				}
			}
			// The "upload" marker is used once: it is removed and the point gets no new object on
			// this start.
			if(((BComponent) obj).get("upload") != null)
			{
				((BComponent) obj).remove("upload");
				return;
			}

			// An already configured point being exposed consumes its marker and keeps its existing
			// object.
			if(((BComplex) point).get(SlotPath.escape("PointGettingExposedForBacnet")) != null)
			{// already configured point is getting exposed for network. so returning from here.
				((BComponent) point).remove(SlotPath.escape("PointGettingExposedForBacnet"));
				return;
			}

			if(((BComplex)point).get(SlotPath.escape("specialObjectExposed")) != null)
			{
				return;
			}
			if(BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)obj) != null)
			{
				return;
			}
			// The copy-paste check runs only when removing the other interfaces' components did
			// not already report a cancel.
			if(!canceledObjAck && !handleCopyPasteOfPoint(Libparent, (BIOPointInterface)obj))
			{
				BUtilityClass.LOG.trace("its copy paste of invalid point in bacnet.");
				return;
			}

			BIOPointInterface templateObject = null;
			/**
			 * We are passing the point just based on whether this point is getting added from built-in or existing point block.
			 *(If a building block is getting added, direct dragging from software point type like analogsw, etc will not have 
			 * Unit String set. We are checking unit string, to take care of copy-paste from one slate to another slate.
			 */
			if(!isDragAndDropOfSwPoint(point))
				templateObject = point;

			BIOPointInterface pointInstance = getObjectConfiguration(Libparent, point.getInternalTypeOfObject(), templateObject);
			BBacnetObjectType objectType = BBacnetObjectType.make(((BPointBean) pointInstance).getObjectType());
			String prefix = getPrefixForObjectName(objectType);
			String objName = prefix+ "_" + ((BComponent)obj).getName();
			// Trims two characters per pass until isNameAllowed accepts the name; with an empty
			// exceptions array every name is checked only against its own rules, and a name that
			// never passes would keep shrinking towards the empty string.
			while(! isNameAllowed(objName, new Array()))
				objName = objName.substring(0, objName.length() - 2);
			objName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication) Libparent, objectType, objName);
			((BPointBean) pointInstance).setObjectName(objName);
			// The exceptions array is typed to BInteger for generateObjectId, then cleared so that
			// createNetworkObject can reuse it as its error list; any entry left after that call
			// means creation failed.
			Array exceptions = new Array(BInteger.class);
			int pointObjectId = BacnetSpyderUtil.generateObjectId((BIApplication)Libparent, objectType, null, exceptions);
			((BPointBean) pointInstance).setObjectId(pointObjectId);
			exceptions.clear();
			createNetworkObject((BIApplication)getParent((BComponent)obj), new BIOPointInterface[]{pointInstance}, new BIOPointInterface[]{(BIOPointInterface)obj}, exceptions);
			// A non-empty exceptions list means the object was not created or the point was not
			// copied, so the flags for the operation are left untouched.
			if(exceptions.size() > 0)
			{// We will come in this if there is error while creating object and copying point. 
				return;
			}
			// Operation code 0 is POINT_ADDED, recorded only after the network object exists.
			setFlagsForOperation(rootMacroObj, (BIOPointInterface) obj, null, 0);
		}
		catch (LocalizableRuntimeException e)
		{
			e.printStackTrace();
		}
	}

	private final boolean removeOtherInterfacesCompsIfRequired(BIMacro Libparent, BIOPointInterface point)
	{
		boolean bool = BUtilityClass.removeOtherInterfacesCompsIfRequired(Libparent, point, IBacnetConstants.NI_FOLDER_STR, "BacnetNwFacets");
		if(!bool && !BUtilityClass.deviceExists(Libparent))
		{
			// Without a device, a point that has no BacnetNwFacets is treated as cancelled even
			// when the utility call returned false.
			bool = ((BComponent)point).get("BacnetNwFacets") == null ? true: false;
		}
		return bool;
	}
	/**
	 * Handles copy paste of a point. If the point has no ords but has units, 
	 * the other interfaces' components are removed and false is returned.
	 * Otherwise ords of the current interface are removed if required and true is returned.
	 * 
	 * @param Libparent The parent macro of the point.
	 * @param point The pasted point.
	 * @return false if the rest of the processing is to be skipped.
	 */
	private final boolean handleCopyPasteOfPoint(BIMacro Libparent, BIOPointInterface point) 
	{
		// check if point has ords already
		BComponent comp = (BComponent)point;
		int count = 0;
		Property[] properties = comp.getDynamicPropertiesArray();
		// Counts dynamic ord slots from any interface; zero ords with units means a configured
		// point is being pasted, so the caller skips object creation.
		for(int i = 0; i < properties.length; i++)
		{
			if(comp.get(properties[i]).getType() == BOrd.TYPE)
				count++;
		}
		if(count == 0)
		{
			// get units attached to point 
			BUnit unit = (BUnit)point.getFacets().get("units");
			if(unit != null && !unit.isNull())
			{
				removeOtherInterfacesCompsIfRequired(Libparent, point);
				return false;// here return false to neglect rest of part
			}
		}
		else if(count > 0)
		{// check if ords are of same interface
			if(isCopyPasteFromCurrentInterfaceOrLib(comp))
			{// remove ords of current interface
				removeCurrentInterfaceOrds(comp);
			}
			removeOtherInterfacesCompsIfRequired(Libparent, point);
		}
		return true;
	}

	/**
	 * This method is used to check if the drag and drop of software points is happening for points
	 * and convert to any network specific point.
	 * @param point
	 * @return true; if drag and drop of software points is involved
	 */
	private final boolean isDragAndDropOfSwPoint(BIOPointInterface point) 
	{
		boolean bRet = false;
		BUnit unitObj = (BUnit)point.getFacets().get("units");
		if (unitObj == null || unitObj.isNull())
		{
			if(point.getUnitString() == null)
			{
				// no need to calulate communication value as this is dragged from swlibrary
				bRet = true;
			}
		}
		return bRet;
	}

	private final void removeCurrentInterfaceOrds(BComponent comp) {
		BUtilityClass.removeCurrentInterfaceOrds(comp, IBacnetConstants.NI_FOLDER_STR);
	}

	private final boolean isCopyPasteFromCurrentInterfaceOrLib(BComponent comp) 
	{
		Property[] properties = comp.getDynamicPropertiesArray();
		boolean bFlag = false; // check if ords are of same interface
		for(int i = 0; i < properties.length; i++)
		{
			// An ord slot named with this interface's NI folder prefix marks the point as coming
			// from this interface.
			if(comp.get(properties[i]).getType().getTypeName().equals(BOrd.TYPE.getTypeName()) && properties[i].getName().startsWith(IBacnetConstants.NI_FOLDER_STR))
			{
				bFlag = true;break;
			}
		}
		if(!bFlag)
			bFlag = comp.get("BacnetNwFacets") != null;// if this set, it means copy paste happened from networkinterface
		return bFlag;
	}

	/**
	 * This method is used to check if point is getting added on started of CC, 
	 * based on that generate the unique name for an object.
	 * 
	 * @param obj The added point.
	 * @param copyToController The parent of the point.
	 * @param barnLogic The application logic of the point, may be null.
	 */
	private final void generateUniqueNameOnStarted(BValue obj,
			BComplex copyToController, BApplicationLogic barnLogic) {
		// While the application is not loaded, a target device with an "Upload" slot is being
		// uploaded, so names are kept; note that a missing parent device also skips renaming.
		if(barnLogic!= null && barnLogic instanceof BApplicationLogic 
				&& !barnLogic.isLoaded())
		{// On starting of application we need to check if it is get uploaded.
			ISpyderDevice targetDevice = (ISpyderDevice)barnLogic.getParent();
			if(targetDevice != null && ((BComponent)targetDevice).get("Upload") == null)
				generateUniqueNameForPoint(obj, copyToController);
		}
		else
		{
			generateUniqueNameForPoint(obj, copyToController);
		}
	}

	/**
	 * This method is used to handle the event when point is removed from the wiresheet.
	 * 
	 * @param obj The point removed from the wiresheet.
	 */
	public void niObjectStopped(BValue obj)
	{
		BIOPointInterface castPoint = (BIOPointInterface)obj;
		BIMacro mLib =(BIMacro)((BComponent)obj).getParent();
		BIMacro rootMacroObj = BUtilityClass.getRootMacroItem(mLib); 
		if(castPoint == null) 
			return;
		if(!isObjectOfNetworkType(castPoint.getInternalTypeOfObject()))
		{
			return;
		}
		// points marked for removal without updating the network configuration are skipped
		if(((BComponent)obj).get("removeFromWireSheet") != null || ((BComponent)obj).get("removeFromWiresheetFromBacnet") != null)
		{
			return;
		}
		if(!((BComponent)((BComponent)obj).getParent()).isRunning())
		{
			return;
		}
		if(BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)obj) != null)
		{
			return;
		}
		// Decided before the loop: either every object gets the point back, or its bindings and
		// field are removed.
		boolean BINIFolderRetain = isPointNeededToPutBackToObject((BComponent)obj);
		try
		{
			BOrd[] ords = BUtilityClass.getCurrentInterfaceOrds((BComponent)obj, IBacnetConstants.NI_FOLDER_STR);
			for(int i = 0; i < ords.length; i++)
			{
				// Every pass resolves ords[0], never ords[i], so a point holding several interface
				// ords acts on the first network object once per ord rather than on each object.
				INetworkObject nwObject = (INetworkObject)ords[0].resolve(((BComponent)obj).getComponentSpace()).get();
				if(BINIFolderRetain)
				{
					putBackThePointToNetworkObject(castPoint, rootMacroObj, nwObject);
				}
				else
				{

					// Bindings are only checked when the root macro sits directly under a Spyder
					// device.
					boolean isDevice = (((BComponent)rootMacroObj).getParent() instanceof ISpyderDevice) ? true : false;
					checkAndClearBindings(rootMacroObj,nwObject,isDevice);
					deleteField(castPoint, rootMacroObj, nwObject, isDevice);
					setFlagsForOperation(rootMacroObj, castPoint, null, POINT_REMOVED);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This method is used to delete the field from the object.
	 * 
	 * @param castPoint The interface for all user-defined points that provide the basic functionality required for all point to have.
	 * @param mLib The root macro of the point.
	 * @param nwObject The network object holding the field.
	 * @param isDevice true if the root macro belongs to a device.
	 */
	private final void deleteField(BIOPointInterface castPoint, BIMacro mLib,
			INetworkObject nwObject, boolean isDevice) 
	{
		Property[] slots = nwObject.getFields();
		Property property = BPointManager.getFieldForPoint(nwObject, castPoint);
		try
		{
			if(property != null)
			{
				// Removing the only field removes the whole object, with memory recalculated for a
				// device and references cleared first; with more fields only that field slot is
				// removed.
				if(slots.length == 1)
				{
					if(isDevice)
					{
						updateMemory((BComponent)nwObject, null, mLib,  BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
					}
					// the parent of the object is the NI folder
					BINIFolder folder = (BINIFolder)((BComponent)nwObject).getParent();
					try
					{
						// operation needs the parent device 
						BBacnetDevice subSys = (BBacnetDevice)((BComponent)BUtilityClass.getRootMacroItem(mLib)).getParent();
						LinkUtil.deleteObjectReferences((IBACnetNwObject) nwObject, subSys);
					}
					catch (RuntimeException e)
					{
						e.printStackTrace();
					}

					folder.removeObject(((BComponent)nwObject).getName());
				}
				else if(slots.length > 1)
					((BComponent)nwObject).remove(property);
			}
		}
		catch (Exception e) 
		{
			BUtilityClass.LOG.trace("Exception deleting the field from the object", e);	
		}
	}

	private final int updateMemory(BComponent object, BComponent property,
			BIMacro macroItem, BLogicModifiedEnum operationType,
			BWidget point, Slot fieldSlot, BComponent libraryItem, Slot thirdProp) {
		int runtimeDelta = 0;
		// Always computes as a block removal regardless of the operationType and other arguments
		// passed in.
		runtimeDelta = BUtilityClass.getModelFactoryReference(macroItem.getControllerModel()).getNIResourceManager()
				.calculateAndSetMemory(object, null,
				macroItem, BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
		return runtimeDelta;
	}

	/**
	 * This method is used to check and clear the bindings.
	 * 
	 * @param mLibParent The root macro of the point.
	 * @param nwObject The network object whose bindings are checked.
	 * @param isDevice true if the root macro belongs to a device.
	 */
	private final void checkAndClearBindings(BIMacro mLibParent,
			INetworkObject nwObject, boolean isDevice) {
		if(!isDevice)
		{
			return;
		}
		// Modified flag 2 is set before bindings are checked, even when none exist.
		setModifiedFlag(mLibParent, 2);
		String objName = ((BComponent) nwObject).getName();
		BDevice subSystem = (BDevice) ((BComponent)mLibParent).getParent();
		String objType = getPrefixForObjectName(((IBACnetNwObject)nwObject).getObjectType());
		if(checkObjectForBindings(objName, objType, subSystem, -1, -1))
		{
			try
			{
				deleteDeviceLinksForNetworkObject(objName, objType, subSystem, false);
			}
			catch(RuntimeException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 *  This method is used to put back the point to the network object
	 *  
	 * @param castPoint The point to put back.
	 * @param mLib The root macro of the point.
	 * @param nwObject The network object receiving the point.
	 */
	private final void putBackThePointToNetworkObject(BIOPointInterface castPoint, BIMacro mLib,
			INetworkObject nwObject) {
		Property field = getFieldForPoint(nwObject,castPoint);
		// A copy is put back so the removed point instance itself is not reparented; it is
		// stripped of network facets and other interfaces' parts first.
		BIOPointInterface pointOsObj = (BIOPointInterface)((BValue)castPoint).newCopy();
		BPointManager.convertToUnexposedPoint(pointOsObj, mLib, "BacnetNwFacets");
		removeOtherInterfacesCompsIfRequired(mLib, pointOsObj);

		((BComponent)nwObject).set(field, (BValue)pointOsObj);
		// Modified flag 6 records that a point was returned to its object.
		setModifiedFlag(mLib, 6);
	}

	/**
	 * This method is used to put the hidden point back to its network object,
	 * unless the point already lies in a network object.
	 * 
	 * @param pointToBeDeleted The interface for all user-defined points that provide the basic functionality required for all point to have.
	 * @param mLibItem The parent object of the point getting hide.
	 */
	public void hideNetworkObjectPoint(BIOPointInterface pointToBeDeleted, BIMacro mLibItem)
	{
		// A point already inside a network object needs no restore.
		if(((BComponent)pointToBeDeleted).getParent() instanceof BNetworkObject)
			return;
		INetworkObject[] objectArr = getBackendNetworkObject((BIApplication)mLibItem, null,pointToBeDeleted);
		if(objectArr == null || objectArr.length == 0)
		{
			return ;
		}
		// Only the first matching backend object gets the point back.
		putBackThePointToNetworkObject(pointToBeDeleted, mLibItem, objectArr[0]);
		return;
	}

	private final BFacets createInternalDataTypeFacets(BXL10NextGenPointType controllerPointType, BIOPointInterface xl10Point, String objectName, String pathSpec) 
	{
		return BacnetSpyderUtil.createInternalDataTypeFacets(controllerPointType, xl10Point, objectName, pathSpec);
	}

	/*
	 * Creates the network object with the last flag set to true.
	 */

	public INetworkObject createNetworkObject(BIApplication mLibItem,
			BIOPointInterface[] point, BIOPointInterface[] orginalBlockPointArr, Array exceptions)
	{
		// The last-flag argument is always true through this overload.
		return createNetworkObject(mLibItem, point, orginalBlockPointArr, exceptions, true);
	}

}
