/*
 * Keeps wiresheet points and the BACnet network objects in an application's NI folder in step for
 * the BACnet interface. A point refers to its objects through dynamic BOrd slots, and an object
 * field holds either an embedded point or an ord back to the exposed point. Point events create,
 * replace or delete objects through createNetworkObject, removeOldAndSetNewBackendObject and
 * deleteNetworkObject. After each change they set modification flags through setFlagsForOperation
 * and setModifiedFlag and, when a device exists, recompute memory. Analog input objects pair with
 * an AV_UICalOffset object, six AV_ setpoint objects back the setpoint calculator block, and
 * device links and knobs follow edits of bound objects.
 */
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
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkInput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkSetPoint;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.status.BStatusNumeric;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.honeywellSLATE.factory.IModelFactory;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BFloat;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import javax.baja.sys.NoSuchSlotException;
import java.util.ArrayList;
import javax.baja.sys.BLink;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.INetworkThrottlingInterval;
import com.honeywell.bacnetSLATE.networkInterface.IPriorityArray;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import java.util.HashMap;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkDeviceObject;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPtBean;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTempSetPtCalcFacetsConfig;
import com.honeywell.honeywellSLATE.points.ui.AdvDlgValidationError;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.tridium.bacnet.asn.AsnOutputStream;
import javax.baja.bacnet.BBacnetObject;
import javax.baja.bacnet.datatypes.BBacnetUnsigned;
import javax.baja.bacnet.enums.BBacnetBinaryPv;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import java.util.List;
import java.util.Map;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Knob;
import javax.baja.util.Version;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLink;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.factory.BACnetAdvancedUIFactory;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.honeywellSLATE.factory.IAdvancedUIFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import javax.baja.sys.Flags;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import javax.baja.xml.XElem;

public class BBACnetObjectManager extends BObject implements BINIManager 
{
	/**
	 * Type handle for this class, registered with the Baja type system when the class loads;
	 * getType returns it so the framework can identify this manager.
	 */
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
	/**
	 * setFlagsForOperation switches on these same integers. niObjectStopped passes POINT_REMOVED
	 * by name, while the other callers pass the literals 0, 2, 3 and 5 directly, so the values
	 * must not be renumbered.
	 */
	private static final int POINT_REMOVED = 1;
	private static final int OBJECT_ADDED = 2;
	private static final int OBJECT_REMOVED = 3;
	private static final int POINT_MODIFIED = 4;
	private static final int OBJECT_MODIFIED = 5;
	/**
	 * Lexicon shared with the device module. validate reads the object id range message from it,
	 * and checkComponentAddition reads the module name and the NameRestricted text from it.
	 */
	public static final Lexicon lx = BBacnetSpyder.lx;
	/**
	 * Unit catalogue set by the constructor through initSpyderUnits. getFacetsFromPoint,
	 * isAllControlsDisabledForNINS, createAvForTempSetPointCalculator and getValueFieldRange look
	 * up unit categories in it, so it has to be set before any of them runs.
	 */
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
		// Only LocalizableRuntimeException is caught at the end of this method; any other runtime
		// exception thrown while mapping the point passes on to the caller.
		try
		{
			// Libparent is the macro that directly holds the point. copyComp is the same parent
			// seen as a BComplex, and it is the folder whose slot names
			// generateUniqueNameOnStarted keeps unique.
			BIMacro Libparent =(BIMacro)((BComplex)obj).getParent();
			BComplex copyComp = ((BComponent)obj).getParent();
			boolean canceledObjAck = false;
			if(Libparent ==null)
				Libparent =(BIMacro)((BComplex)obj).getParent();

			// The root macro decides two things further down: whether the application logic is
			// loaded yet, and, through its parent, whether a device owns the application.
			BIMacro rootMacroObj = BUtilityClass.getRootMacroItem(Libparent); 
			BApplicationLogic barnLogic = null;
			if(rootMacroObj instanceof BApplicationLogic)
			{
				barnLogic = (BApplicationLogic)rootMacroObj;
			}
			// While the application logic has loaded neither its logic nor itself, the point is
			// being restored rather than added, so no network object is created for it.
			if(barnLogic != null && !barnLogic.isLogicLoaded() && !barnLogic.isLoaded())
			{
				return;
			} 
			BIOPointInterface point = (BIOPointInterface)obj;

			// The ai, di, ao and do point types skip the started-flag handling below. They fall
			// straight through to the marker checks and the object creation further down.
			if(BXL10NextGenPointType.xl10_ai != point.getInternalTypeOfObject() && 
					BXL10NextGenPointType.xl10_di != point.getInternalTypeOfObject() &&
					BXL10NextGenPointType.xl10_ao != point.getInternalTypeOfObject() && 
					BXL10NextGenPointType.xl10_do != point.getInternalTypeOfObject())
			{
				// the started flag status tells how the point got added
				if(4 == BUtilityClass.getStartedFlagStatus(Libparent))
				{
					// With started status 4 the point is only renamed to a name unique among its
					// siblings. Processing then continues with the marker checks after this block.
					generateUniqueNameOnStarted(obj,copyComp, barnLogic);
				}
				else if(2 == BUtilityClass.getStartedFlagStatus(Libparent) ||
						1 == BUtilityClass.getStartedFlagStatus(Libparent) && 
						((BILibItem)Libparent).isLoaded() && !BUtilityClass.deviceExists(Libparent))
				{

					// A point that still carries this interface's ords or BacnetNwFacets was
					// copied from a mapped point. It is cleaned and made invalid, so it does not
					// share the source's object. When a device owns the application, the device is
					// marked as changed and needing compile, and nci points also set the NVRAM
					// flag. No object is created.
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
						// When BUtilityClass has recorded the nci point as waiting for a
						// temperature setpoint object, only the other interfaces' slots are
						// cleaned here; the mapping to the setpoint object happens later.
						if(bRet)
						{
							removeOtherInterfacesCompsIfRequired(Libparent, point);
							return;
						}
						// A non-null result means the point was attached to a UI calibration
						// offset object. A value of zero or more is an offset key and parks the
						// point, -1 invalidates it, and other negative values such as -2 continue
						// to the generic handling below.
						BInteger uiCalOffSet = ( (BInputPoint) point).isAttachedToUICalOffset();
						canceledObjAck = removeOtherInterfacesCompsIfRequired(Libparent, point);
						if(uiCalOffSet != null)
						{
							int calOffset = uiCalOffSet.getInt();

							if(calOffset >= 0)
							{
								// Pending nci points are parked in the hidden
								// tempUnprocessedNCIPoints vector of the root macro, keyed by T
								// plus the offset and tagged with this manager's type name under
								// baseType. This is the layout handleUnprocessedNciPoints reads:
								// it skips string entries and looks up T plus each offset object's
								// address.
								BVector unprocessedPoints = (BVector)((BComponent)rootMacroObj).get("tempUnprocessedNCIPoints");
								if(unprocessedPoints == null)
								{
									unprocessedPoints = new BVector();
									((BComponent)rootMacroObj).add("tempUnprocessedNCIPoints",unprocessedPoints, Flags.HIDDEN);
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
										// Example: a point with offset 3 is stored as slot T3. A
										// second point also carrying offset 3 leaves the first
										// entry in place and returns without being mapped.
										unprocessedPoints.add("T"+calOffset, ((BComponent)obj).getHandleOrd());
									}
									else
									{
										return;
									}
								}
								// Both branches return, so a parked point gets no network object
								// at this stage.
								return;
							}
							else if (calOffset == -1)
							{
								// An offset of -1 marks the point invalid for the BACnet NI folder
								// instead of parking it, and nothing else is done for it.
								point.makePointInvalidForNetwork(IBacnetConstants.NI_FOLDER_STR);
								return;
							}
						}
					}
					else if(point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
					{
						// For nvi points a non-null result is the name of the DEV_DeviceObject
						// field the point was bound to. The point is reattached to that field of
						// this application's device object instead of getting a new object.
						String timeInterval = ( (BInputPoint) point).isAttachedToTimeObject();
						canceledObjAck = removeOtherInterfacesCompsIfRequired(Libparent, point);
						if(timeInterval != null)
						{
							BComponent deviceObjectInstance = null;						
							BComponent[] objects = null;
							// The object list is fetched with different selection arguments
							// depending on whether a device owns the root macro. The search below
							// then matches the name DEV_DeviceObject ignoring case.
							if(BUtilityClass.deviceExists(rootMacroObj))
								objects = ((BIApplication)rootMacroObj).getListOfNetworkObjects(null, 0);
							else
								objects = ((BIApplication)rootMacroObj).getListOfNetworkObjects(null, 1, IBacnetConstants.NI_FOLDER_STR);

							for(int i = 0; objects != null && i < objects.length; i++)
							{
								if(objects[i].getName().equalsIgnoreCase("DEV_DeviceObject"))
								{
									deviceObjectInstance = objects[i];
									break;
								}							
							}
							if(deviceObjectInstance == null)
							{// Object is not there
								// When the application has no device object, one is built from the
								// model's fixed object XML through
								// createObjectAndAttachToRootMacro.
								deviceObjectInstance = (BComponent)createObjectAndAttachToRootMacro("DEV_DeviceObject", "deviceObj", (BIApplication)rootMacroObj);
							}
							BValue deviceObjectField = deviceObjectInstance.get(timeInterval);
							// Only a field that still holds an embedded point is rebound. The
							// point gets an ord slot NI_FOLDER_STR plus 0 to the device object and
							// a copy of that field's network facets, and the field is replaced by
							// an ord back to the point. A field already holding an ord is left
							// alone.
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
						// Other point types only have the other interfaces' slots cleaned. The
						// returned flag lets a cleaned point bypass handleCopyPasteOfPoint further
						// down.
						canceledObjAck = removeOtherInterfacesCompsIfRequired(Libparent, point);
					}
				}
			}
			// A point arriving with an upload marker already has its object, so the marker is
			// dropped and nothing else is done.
			if(((BComponent) obj).get("upload") != null)
			{
				((BComponent) obj).remove("upload");
				return;
			}

			// exposePointOnWiresheet adds this marker before placing the point, so the removal
			// here consumes it exactly once.
			if(((BComplex) point).get(SlotPath.escape("PointGettingExposedForBacnet")) != null)
			{// already configured point is getting exposed for network. so returning from here.
				((BComponent) point).remove(SlotPath.escape("PointGettingExposedForBacnet"));
				return;
			}

			// The specialObjectExposed marker is also set by exposePointOnWiresheet, for
			// temperature setpoint objects. Unlike the marker above it stays on the point, and no
			// new object is made.
			if(((BComplex)point).get(SlotPath.escape("specialObjectExposed")) != null)
			{
				return;
			}
			// A cut and paste inside the same controller application keeps the point's existing
			// object, so nothing is created.
			if(BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)obj) != null)
			{
				return;
			}
			// handleCopyPasteOfPoint returns false for a pasted point that has units but no ords,
			// and processing stops. A true canceledObjAck from the cleanup above skips this test
			// entirely.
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

			// The configuration bean for the new object comes from the bean handler. A template
			// point passes its own settings into it, while a point dragged from the software
			// library gets the defaults for its type.
			BIOPointInterface pointInstance = getObjectConfiguration(Libparent, point.getInternalTypeOfObject(), templateObject);
			BBacnetObjectType objectType = BBacnetObjectType.make(((BPointBean) pointInstance).getObjectType());
			// Example: if the short tag is AV and the point is named Temp, the candidate object
			// name is AV_Temp.
			String prefix = getPrefixForObjectName(objectType);
			String objName = prefix+ "_" + ((BComponent)obj).getName();
			// Reserved names are shortened two characters at a time until isNameAllowed accepts
			// them. For example AV_UICalOffsetX, 15 characters, becomes AV_UICalOffs, which no
			// longer starts with the reserved prefix and is accepted.
			while(! isNameAllowed(objName, new Array()))
				objName = objName.substring(0, objName.length() - 2);
			// The accepted name is then made unique among objects of the same type in the
			// application.
			objName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication) Libparent, objectType, objName);
			((BPointBean) pointInstance).setObjectName(objName);
			Array exceptions = new Array(BInteger.class);
			// A null requested id asks for the next free id of this object type. Error codes land
			// in exceptions, which is cleared afterwards so that only codes from
			// createNetworkObject are tested below.
			int pointObjectId = BacnetSpyderUtil.generateObjectId((BIApplication)Libparent, objectType, null, exceptions);
			((BPointBean) pointInstance).setObjectId(pointObjectId);
			exceptions.clear();
			// getParent walks up to the nearest BIApplication or BIMacro ancestor, and that
			// application receives the new object in its NI folder.
			createNetworkObject((BIApplication)getParent((BComponent)obj), new BIOPointInterface[]{pointInstance}, new BIOPointInterface[]{(BIOPointInterface)obj}, exceptions);
			// createNetworkObject adds an entry for a failure (99) and also for a non-zero memory
			// result, so either case skips the point-added flags.
			if(exceptions.size() > 0)
			{// We will come in this if there is error while creating object and copying point. 
				return;
			}
			// Operation 0 runs setFlagsForAdditionOfPoint: library item modified, NI change, clear
			// binding flag and, for some point types, the NVRAM flag.
			setFlagsForOperation(rootMacroObj, (BIOPointInterface) obj, null, 0);
		}
		catch (LocalizableRuntimeException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * The cleanup is done by BUtilityClass. When it reports false and no device exists, the result
	 * becomes true exactly when the point has no BacnetNwFacets slot. niObjectStarted treats true
	 * as permission to skip its copy-paste test.
	 */
	private final boolean removeOtherInterfacesCompsIfRequired(BIMacro Libparent, BIOPointInterface point)
	{
		boolean bool = BUtilityClass.removeOtherInterfacesCompsIfRequired(Libparent, point, IBacnetConstants.NI_FOLDER_STR, "BacnetNwFacets");
		if(!bool && !BUtilityClass.deviceExists(Libparent))
		{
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
		// Counts the dynamic slots that hold ords of any interface. A point with none but with
		// units came from a paste rather than from the library.
		int count = 0;
		Property[] properties = comp.getDynamicPropertiesArray();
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
			// Ords of this interface are stripped so the pasted point does not point at the source
			// point's objects; ords of other interfaces are handled by the cleanup that follows.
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
		// True only when the point has neither a units facet nor a unit string, which is how a
		// point straight from the software library looks. Any units mean the point came from a
		// paste and serves as the template.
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
		// Returns true on the first dynamic slot that holds an ord (matched by type name) and
		// whose name starts with NI_FOLDER_STR. Without such a slot, a BacnetNwFacets slot alone
		// is enough.
		Property[] properties = comp.getDynamicPropertiesArray();
		boolean bFlag = false; // check if ords are of same interface
		for(int i = 0; i < properties.length; i++)
		{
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
		// When the application logic exists but is not loaded, the point is renamed only if the
		// device has no Upload slot, and a null device skips renaming. Loaded or absent logic
		// always renames.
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
		// Only nci, nvi and nvo points have network objects to update here; every other type
		// returns at once.
		if(!isObjectOfNetworkType(castPoint.getInternalTypeOfObject()))
		{
			return;
		}
		// points marked for removal without updating the network configuration are skipped
		if(((BComponent)obj).get("removeFromWireSheet") != null || ((BComponent)obj).get("removeFromWiresheetFromBacnet") != null)
		{
			return;
		}
		// Removals are processed only while the parent component is running.
		if(!((BComponent)((BComponent)obj).getParent()).isRunning())
		{
			return;
		}
		// A cut within the same controller application will paste the point back, so its objects
		// are kept as they are.
		if(BApplicationManager.isCutPasteOnSameControllerApplication((BComponent)obj) != null)
		{
			return;
		}
		// Decided once before the loop: points on temperature setpoint, UI calibration offset or
		// Fixed_Dropable objects are put back into the object as embedded copies instead of being
		// deleted.
		boolean BINIFolderRetain = isPointNeededToPutBackToObject((BComponent)obj);
		try
		{
			BOrd[] ords = BUtilityClass.getCurrentInterfaceOrds((BComponent)obj, IBacnetConstants.NI_FOLDER_STR);
			for(int i = 0; i < ords.length; i++)
			{
				// Each pass resolves its own ord, so a point holding several interface ords acts
				// on each network object once.
				INetworkObject nwObject = (INetworkObject)ords[i].resolve(((BComponent)obj).getComponentSpace()).get();
				if(BINIFolderRetain)
				{
					// The object keeps its field, which now holds an unexposed copy of the point.
					putBackThePointToNetworkObject(castPoint, rootMacroObj, nwObject);
				}
				else
				{

					// Bindings are only looked at when the root macro belongs to an ISpyderDevice;
					// checkAndClearBindings returns at once otherwise.
					boolean isDevice = (((BComponent)rootMacroObj).getParent() instanceof ISpyderDevice) ? true : false;
					checkAndClearBindings(rootMacroObj,nwObject,isDevice);
					// The point's field is removed, or the whole object when this was its only
					// field, before the point-removed flags are set.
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
		// The field count is read before any removal. A point that has no matching field changes
		// nothing.
		Property[] slots = nwObject.getFields();
		Property property = BPointManager.getFieldForPoint(nwObject, castPoint);
		try
		{
			if(property != null)
			{
				// With the last field gone, memory is released when a device exists, the device's
				// object references are deleted and the object leaves its NI folder. With more
				// fields only the point's field is removed.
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
		// Forwards only object and macroItem to the NI resource manager as a block removal and
		// returns its runtime delta; the remaining parameters are not passed on.
		int runtimeDelta = 0;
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
		// Operation 2 sets the NI change flag, the compile status and the NI modified flag before
		// bindings are searched.
		setModifiedFlag(mLibParent, 2);
		String objName = ((BComponent) nwObject).getName();
		BDevice subSystem = (BDevice) ((BComponent)mLibParent).getParent();
		// Bindings are keyed by the object's slot name and the short tag of its type.
		String objType = getPrefixForObjectName(((IBACnetNwObject)nwObject).getObjectType());
		// Passing -1 for both status and source type makes checkNwObjForBindings compare the
		// object names extracted from link target and knob source slot names.
		if(checkObjectForBindings(objName, objType, subSystem, -1, -1))
		{
			try
			{
				// Links are removed without being re-added, because the object is going away.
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
		// The field is looked up while it still holds the ord to the exposed point. It is then
		// replaced by an unexposed copy of that point, so the object keeps its configuration after
		// the point leaves the wiresheet.
		Property field = getFieldForPoint(nwObject,castPoint);
		BIOPointInterface pointOsObj = (BIOPointInterface)((BValue)castPoint).newCopy();
		BPointManager.convertToUnexposedPoint(pointOsObj, mLib, "BacnetNwFacets");
		removeOtherInterfacesCompsIfRequired(mLib, pointOsObj);

		((BComponent)nwObject).set(field, (BValue)pointOsObj);
		// Operation 6 marks the library item modified.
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
		if(((BComponent)pointToBeDeleted).getParent() instanceof BNetworkObject)
			return;
		// Only the first object the point refers to receives the copy. A point with no resolvable
		// object is left as it is.
		INetworkObject[] objectArr = getBackendNetworkObject((BIApplication)mLibItem, null,pointToBeDeleted);
		if(objectArr == null || objectArr.length == 0)
		{
			return ;
		}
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
		// Delegates with creationContext true, so the object is added to the NI folder, ords are
		// written to the points and flags are set.
		return createNetworkObject(mLibItem, point, orginalBlockPointArr, exceptions, true);
	}

    public INetworkObject createNetworkObject(BIApplication application, BIOPointInterface[] points, BIOPointInterface[] oldPoints, Array reasons, boolean creationContext)
    {
        INetworkObject newNwObject = null;
        int retVal = 0;

        try
        {
          // Fails with code 99 when no point is given, or when old points are given but their
          // count differs from the points.
          if ((points == null) || (points.length <= 0) ||
            ((oldPoints != null) && (points.length != oldPoints.length)))
          {
            reasons.add(BInteger.make(99));
            return null;
          }

          BXL10NextGenPointType pointBlockType = points[0].getInternalTypeOfObject();
          // The object id is read from the first bean before mapping, so mapObjectToPoint cannot
          // change the id that is stored.
          int backendObjId = ((BPointBean)points[0]).getObjectId();

          // createBackendObject returns null for a proposed object type it has no factory for, or
          // for a null point type; that also reports 99.
          newNwObject = createBackendObject(application, 
            points[0], pointBlockType);

          if (newNwObject == null)
          {
            reasons.add(BInteger.make(99));
            return null;
          }

          // mapObjectToPoint builds the object's fields from the points and returns the name the
          // object is stored under.
          String objectName = ((IBACnetNwObject)newNwObject).mapObjectToPoint(application, 
            points, oldPoints, reasons);

          ((IBACnetNwObject)newNwObject).setObjectName(objectName);
          ((IBACnetNwObject)newNwObject).setObjectId(backendObjId);

          // With creationContext false the object is returned detached: no NI folder entry,
          // memory, ords or flags.
          if (!(creationContext)) {
            return newNwObject;
          }

          int manageC = 0;
          int nvRamStatus = BUtilityClass.getStartedFlagStatus(application);
          // Memory is recomputed only when a device exists and the started flag status is not 2.
          if ((2 != nvRamStatus) && BUtilityClass.deviceExists(application))
          {
            manageC = BUtilityClass.getModelFactoryReference(application.getControllerModel()).getNIResourceManager()
              .calculateAndSetMemory((BComponent)newNwObject, 
              null, application, BLogicModifiedEnum.xl10_AdditionOfBlock, null, null, null, null);
          }

          BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
          // The object is read back from the folder by name, so the ords, flags and return value
          // all use the stored instance.
          niFolder.addObject(newNwObject, objectName);
          INetworkObject obj = niFolder.getObject(objectName);

          // Each old point gets an ord to the stored object in slot ORD_BO plus 0.
          setNwObjectOrdToPoint(points, oldPoints, 
            ((BComponent)niFolder.getObject(objectName)).getHandleOrd());

          ((IBACnetNwObject)obj).setBObjectModified(true);
          // Operation 2 runs setFlagsOnAddOfObject, which sets the clear binding flag and then the
          // NI change flags.
          setFlagsForOperation(application, null, null, 2);
          setControlNvRamFlag(application, obj);

          if (retVal != 0) {
            reasons.add(BInteger.make(retVal));
          }
          // A non-zero memory result is reported in reasons. niObjectStarted treats any reason as
          // a reason to stop, while handleIOToNOConversion only fails on codes that BUtilityClass
          // does not call warnings.
          if (manageC != 0) {
            reasons.add(BInteger.make(manageC));
          }

          return obj;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        // After an exception the caller sees 99 unless some code was already recorded.
        if (reasons.size() == 0) {
          reasons.add(BInteger.make(99));
        }
        return null;
    }

    private final void setControlNvRamFlag(BIApplication application, INetworkObject obj)
    {
        // The NVRAM decision is made on the first field only: an ord is resolved to the exposed
        // point, and an embedded point is used directly. An object with no fields changes nothing.
        Property[] propArray = obj.getFields();
        if ((propArray == null) || (propArray.length == 0)) {
            return; }
        BIOPointInterface point = null;
        BValue fldValue = ((BComponent)obj).get(propArray[0]);
        if (fldValue.getType().is(BOrd.TYPE))
            point = (BIOPointInterface)((BOrd)fldValue).resolve(((BComponent)application).getComponentSpace()).get();
        else {
            point = (BIOPointInterface)fldValue;
        }
        setControlNvRamFlag(application, point);
    }

    private final void setNwObjectOrdToPoint(BIOPointInterface[] points, BIOPointInterface[] oldPoints, BOrd handleToNwObject)
    {
        try
        {
          // Example: with two points and old points {p, null}, only p gets the ord. Each old point
          // receives slot ORD_BO plus 0, which is added when missing and overwritten otherwise.
          for (int i = 0; i < points.length; i++)
          {
            if ((oldPoints == null) || (oldPoints[i] == null)) {
              continue; }
            BIOPointInterface oldPoint = oldPoints[i];
            if (oldPoint != null)
            {
              String ordString = IBacnetConstants.ORD_BO + '0';
              BValue lOrdObj = ((BComponent)oldPoint).get(ordString);

              if (lOrdObj == null)
                ((BComponent)oldPoint).add(ordString, handleToNwObject);
              else {
                ((BComponent)oldPoint).set(ordString, handleToNwObject);
              }
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // Any failure is printed and rethrown as LocalizableRuntimeException, which
          // createNetworkObject catches.
          throw new LocalizableRuntimeException("Error while setting ord to point.", 
            e.toString());
        }
    }

    public void deleteDeviceLinksForNetworkObject(String nwObjectName, String objtype, BDevice parentDevice, boolean inverseRefExposedOnTempSet)
    {
        // When inverseRefExposedOnTempSet is true nothing is deleted.
        if (inverseRefExposedOnTempSet) {
          return;
        }

        // Links are removed without being re-added.
        deleteDeviceBacnetLinksForNwObj(nwObjectName, objtype, 
          (BBacnetDevice)parentDevice, 
          false);
    }

    public boolean editFBInputSlot(BIOPointInterface oldPoint, String slotName, String value, boolean flag)
    {
        // BUtilityClass does the slot editing; the flag is returned unchanged.
        BUtilityClass.editFBInputSlot(oldPoint, slotName, value, flag);

        return flag;
    }

    public int editNetworkObject(BIOPointInterface newPoint, BComponent pointComponent, BXL10NextGenPointType type, boolean updateOnly)
    {
        BIMacro macro = getParent((BComponent)newPoint);

        BXL10NextGenPointType oldPointType = newPoint.getInternalTypeOfObject();
        // oldPoint is the configuration bean built from the point before the edit.
        // handleBacnetObjReference later compares it with the edited bean.
        BIOPointInterface oldPoint = getObjectConfiguration(macro, 
          newPoint.getInternalTypeOfObject(), newPoint);
        INetworkObject oldObject = null;

        // Every type other than ordinal 0 (constant) has an object. A copy of the first one is
        // kept as the before-edit snapshot.
        if (oldPointType.getOrdinal() != 0)
        {
          INetworkObject[] netObj = getBackendNetworkObject((BIApplication)macro, null, newPoint);
          if ((netObj != null) && (netObj[0] != null)) {
            oldObject = (INetworkObject)((BComponent)netObj[0]).newCopy();
          }
        }

        Array results = new Array();
        BIOPointInterface newPointBean = null;
        try
        {
          // The bean holding the edited settings is produced from the point and the dialog
          // component. Without one, the edit fails with code 6.
          BComponent actualBean = BacnetSpyderUtil.getNetworkObjectConfigBeanHandler().getActualBean(macro, newPoint, 
            pointComponent);
          if (actualBean == null)
            return 6;

          newPointBean = (BIOPointInterface)actualBean;

          // The case is chosen by the point's type before the edit; the handlers then look at the
          // target type held in the bean.
          switch (oldPointType.getOrdinal())
          {
          case 0:
            handleConstantEdit(newPoint, newPointBean, updateOnly);
            break;
          case 1:
            handleEditForNI(newPoint, newPointBean, type, results, updateOnly);
            break;
          case 2:
            handleEditForNS(newPoint, newPointBean, type, results, updateOnly);
            break;
          case 51:
            handleEditForNO(newPoint, newPointBean, type, results, updateOnly);
            break;
          // IO types 3 and 4 are handled entirely by ioModified and report 0 without reference
          // handling.
          case 3:
          case 4:
            oldPoint = getObjectConfiguration(macro, null, newPoint);
            ioModified(newPoint, oldPoint, newPointBean, macro, null);
            return 0;
          // For IO types 52 and 53: when the target is again 52 or 53, the first result code (or
          // 0) is returned at once. A target of 51 drops out of the switch into the common result
          // handling.
          case 52:
          case 53:
            handlePhysicalOutputEdit(newPoint, newPointBean, type, results);
            switch (type.getOrdinal())
            {
            case 52:
            case 53:
              if (results.size() > 0) {
                return ((BInteger)results.get(0)).getInt();
              }
              return 0;
            }
          }

          // An edit that recorded nothing counts as success.
          if (results.size() == 0)
            results.add(BInteger.make(0));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

        // Device references and links are only adjusted when the first code is 0 or below.
        // Example: handleFixedDropable adds 78 when the point has no object, so 78 is returned and
        // no reference handling runs.
        if (((BInteger)results.get(0)).getInt() <= 0)
          handleBacnetObjReference(newPoint, macro, oldPoint, oldObject, newPointBean);

        return ((BInteger)results.get(0)).getInt();
    }

    private final boolean handlePhysicalOutputEdit(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPointType, Array results)
    {
        // Stays true unless the IO to NO conversion reports failure; the 52 and 53 branch does not
        // change it.
        boolean isDatatypechanged = true;

        switch (newPointType.getOrdinal()) {
        case 51:
          isDatatypechanged = handleIOToNOConversion(newPoint, updatedPoint, results);
          break;
        case 52:
        case 53:
          BIMacro macro = getParent((BComponent)newPoint);
          BIOPointInterface oldPoint = getObjectConfiguration(macro, null, newPoint);
          ioModified(newPoint, oldPoint, updatedPoint, macro, null);
        }

        return isDatatypechanged;
    }

    private final void handleBacnetObjReference(BIOPointInterface oldPoint, BIMacro macro, BIOPointInterface updatedOldPoint, INetworkObject oldNwObject, BIOPointInterface updatedNewPoint)
    {
        try
        {
          // Without a before-edit snapshot there is nothing to compare against.
          if (oldNwObject == null)
            return;
          INetworkObject aNewObj = null;
          // The after-edit object is copied from the point's current first object. It stays null
          // when the point became a constant.
          if (updatedNewPoint.getInternalTypeOfObject().getOrdinal() != 0)
          {
            INetworkObject[] netObj = getBackendNetworkObject((BIApplication)macro, null, oldPoint);
            if ((netObj != null) && (netObj[0] != null)) {
              aNewObj = (INetworkObject)((BComponent)netObj[0]).newCopy();
            }
          }
          BComplex macroItem = ((BComponent)BUtilityClass.getRootMacroItem(macro)).getParent();
          // Device links and references only exist when the application's root macro belongs to a
          // BBacnetDevice.
          if ((macroItem == null) || (!(macroItem instanceof BBacnetDevice)))
            return;

          BBacnetNetMgmt linkManager = LinkUtil.getLinkManager((BBacnetDevice)macroItem);

          if ((updatedNewPoint == null) || (updatedOldPoint == null) || (oldNwObject == null)) {
            return;
          }

          boolean isObjIDModified = false;
          boolean isObjPropModified = false;
          boolean isUnitModified = false;
          boolean isFDGPUModified = false;
          boolean isObjNameChg = false;
          boolean isStatusChanged = false;

          BPointBean point = (BPointBean)updatedOldPoint;
          BPointBean newPoint = (BPointBean)updatedNewPoint;

          // Comparing identifiers built from both type and id catches a change of either one.
          BBacnetObjectIdentifier oldId = BBacnetObjectIdentifier.make(point.getObjectType(), point.getObjectId());

          BBacnetObjectIdentifier newId = BBacnetObjectIdentifier.make(newPoint.getObjectType(), newPoint.getObjectId());

          if (oldId.getId() != newId.getId()) {
            isObjIDModified = true;
          }
          // Changes of proposed object type, unit or name (names compared ignoring case) mean the
          // device references no longer describe the object.
          if (point.getProposedObjectType() != newPoint.getProposedObjectType())
          {
            isObjPropModified = true;
          }
          if (!(point.getInternalUnitName().equalsIgnoreCase(newPoint.getInternalUnitName()))) {
            isUnitModified = true;
          }
          if (!(point.getObjectName().equalsIgnoreCase(newPoint.getObjectName()))) {
            isObjNameChg = true;
          }
          // Fail detect and refresh settings are compared only when both snapshots support them.
          // Any difference in the enable flag or in the time counts.
          if ((oldNwObject instanceof IFailDetect) && (aNewObj instanceof IFailDetect))
          {
            if (((IFailDetect)oldNwObject).getBFailDetect() != ((IFailDetect)aNewObj).getBFailDetect())
            {
              isFDGPUModified = true;
            }
            if (((IFailDetect)oldNwObject).getFailDetectTime() != ((IFailDetect)aNewObj).getFailDetectTime())
            {
              isFDGPUModified = true;
            }
          }
          if ((oldNwObject instanceof IGpuRefresh) && (aNewObj instanceof IGpuRefresh))
          {
            if (((IGpuRefresh)oldNwObject).getBGPURefresh() != ((IGpuRefresh)aNewObj).getBGPURefresh())
            {
              isFDGPUModified = true;
            }
            if (((IGpuRefresh)oldNwObject).getGpuRefreshTime() != ((IGpuRefresh)aNewObj).getGpuRefreshTime())
            {
              isFDGPUModified = true;
            }
          }

          // Bound objects: a vanished object loses its links and references. An identity change
          // drops the links, re-adding them when the id changed. Fail detect or refresh changes
          // switch the link status on the device. Setpoint objects lose their links when no other
          // change already removed them.
          if (checkNwObjForBindings(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, -1, -1))
          {
            if (aNewObj == null) {
              deleteDeviceBacnetLinksForNwObj(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, isObjIDModified);

              LinkUtil.deleteObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem);
              return;
            }

            if ((isObjIDModified) || (isObjPropModified) || (isUnitModified) || (isObjNameChg))
            {
              deleteDeviceBacnetLinksForNwObj(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, isObjIDModified);

              isStatusChanged = true;
            }

            if ((isFDGPUModified) && (linkManager != null)) {
              linkManager.changeLinkStatusOnDevice((BBacnetDevice)macroItem, 
                ((IBACnetNwObject)oldNwObject).getObjectName(), false);
            }
            // isStatusChanged prevents deleting the setpoint object's links a second time after
            // the identity-change branch.
            if (((aNewObj instanceof INetworkSetPoint)) && (!(isStatusChanged)))
            {
              deleteDeviceBacnetLinksForNwObj(((IBACnetNwObject)oldNwObject).getObjectName(), ((IBACnetNwObject)oldNwObject).getObjectType().getTag(), (BBacnetDevice)macroItem, isObjIDModified);
            }

          }
          else if (aNewObj == null) {
            // An unbound object that no longer exists still has its object references deleted.
            LinkUtil.deleteObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem);
          }

          // References then follow the edit: a new id is written, fail detect and refresh times
          // are copied, and a changed type, unit or name deletes them.
          if (isObjIDModified) {
            editObjectIDOfObjReferenceOnDevice((IBACnetNwObject)aNewObj, ((IBACnetNwObject)aNewObj).getObjectId(), (BBacnetDevice)macroItem);
          }
          if (isFDGPUModified) {
            editFDGPUOfObjReferenceOnDevice((IBACnetNwObject)aNewObj, (BBacnetDevice)macroItem);
          }
          if ((isObjPropModified) || (isUnitModified) || (isObjNameChg)) {
            LinkUtil.deleteObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem);
          }

          // Finally the reference type is edited with code 2 for setpoint objects or 0 for input
          // objects.
          if ((aNewObj instanceof INetworkSetPoint)) {
            LinkUtil.editObjTypeOfObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem, 2); return;
          }
          if ((aNewObj instanceof INetworkInput))
            LinkUtil.editObjTypeOfObjectReferences((IBACnetNwObject)oldNwObject, (BBacnetDevice)macroItem, 
              0);
        }
        catch (RuntimeException e)
        {
          BUtilityClass.LOG.trace("Exception: ", e);
        }
    }

    private final void handleEditForNO(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPreviousPointType, Array results, boolean updateOnly)
    {
        // An invalid point has no object yet. It gets a fresh id and name, and a new object is
        // created from the edited bean. Otherwise only objects that are neither Fixed nor
        // Fixed_Dropable are edited.
        if (newPoint.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
          setIdAndNameForInvalidPointBean(newPoint, updatedPoint);
          createNetworkObject((BIApplication)getParent((BComponent)newPoint), new BIOPointInterface[] { updatedPoint }, new BIOPointInterface[] { newPoint }, results);

        }
        else if (handleFixedDropable(newPoint, updatedPoint, results) == 1)
        {
          handleNOEdit(newPoint, updatedPoint, newPreviousPointType, results, updateOnly);
        }
    }

    private final boolean handleEditForNS(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPreviousPointType, Array results, boolean updateOnly)
    {
        boolean isDatatypechanged = true;
        try
        {
          // An invalid point is reconnected according to its type before the edit: nvi through the
          // NI path, nci through the NS path and constant through the constant path, each with a
          // fresh id and name.
          if (newPoint.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
            setIdAndNameForInvalidPointBean(newPoint, updatedPoint);

            if (newPreviousPointType == BXL10NextGenPointType.xl10_nvi)
              isDatatypechanged = handleConstantToNIConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_nci)
              isDatatypechanged = handleConstantToNSConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_constant)
              isDatatypechanged = handleConstantToConstantConversion(newPoint, updatedPoint, results, updateOnly);
          }
          else if (handleFixedDropable(newPoint, updatedPoint, results) == 1) {
            // handleFixedDropable returns 1 only for objects that are neither Fixed nor
            // Fixed_Dropable, so only those reach handleNSEdit.
            isDatatypechanged = handleNSEdit(newPoint, updatedPoint, updateOnly);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          isDatatypechanged = false;
        }
        return isDatatypechanged;
    }

    private final boolean handleEditForNI(BIOPointInterface newPoint, BIOPointInterface updatedPoint, BXL10NextGenPointType newPreviousPointType, Array results, boolean updateOnly)
    {
        boolean isDatatypechanged = true;
        try
        {
          // Same routing as handleEditForNS; the two differ only in calling handleNIEdit for a
          // normal edit.
          if (newPoint.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
            setIdAndNameForInvalidPointBean(newPoint, updatedPoint);

            if (newPreviousPointType == BXL10NextGenPointType.xl10_nvi)
              isDatatypechanged = handleConstantToNIConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_nci)
              isDatatypechanged = handleConstantToNSConversion(newPoint, updatedPoint, updateOnly);
            else if (newPreviousPointType == BXL10NextGenPointType.xl10_constant)
              isDatatypechanged = handleConstantToConstantConversion(newPoint, updatedPoint, results, updateOnly);
          }
          else if (handleFixedDropable(newPoint, updatedPoint, results) == 1) {
            isDatatypechanged = handleNIEdit(newPoint, updatedPoint, updateOnly);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
          isDatatypechanged = false;
        }
        return isDatatypechanged;
    }

    private final int handleFixedDropable(BIOPointInterface oldPoint, BIOPointInterface newPoint, Array results)
    {
        INetworkObject[] oldNwObj = null;

        oldNwObj = getBackendNetworkObject((BIApplication)getParent((BComponent)oldPoint), null, oldPoint);

        // A point without objects cannot be edited: code 78 is added and 0 returned.
        if (oldNwObj == null) {
          results.add(BInteger.make(78));
          return 0;
        }

        // Only the first object's category is checked.
        String objectCategory = oldNwObj[0].getObjectCategory();

        boolean isFixedDropable = objectCategory.equals("Fixed_Dropable");

        // Fixed objects are not edited further; fixed-dropable ones only get their facets refreshed.
        if ((isFixedDropable) || (objectCategory.equals("Fixed")))
        {
          if (isFixedDropable)
          {
            // For Fixed_Dropable objects the point's internal and network facets are rebuilt from
            // the bean's unit and value, and the object itself stays unchanged.
            BFacets pointFacets = 
              BacnetSpyderUtil.createInternalDataTypeFacets(oldPoint.getInternalTypeOfObject(), newPoint, ((BPointBean)newPoint).getInternalUnitName(), ((BPointBean)newPoint).getPointValue());

            oldPoint.setInternalFacets(pointFacets);

            setNetworkFacets(oldPoint, BacnetSpyderUtil.createNetworkFacets(
              oldPoint.getInternalTypeOfObject(), newPoint, ((BPointBean)newPoint).getInternalUnitName(), ((BPointBean)newPoint).getPointValue(), pointFacets));
          }

          return 0;
        }

        // 1 lets the caller continue with the full edit.
        return 1;
    }

    private final boolean isObjectOfNetworkType(BXL10NextGenPointType type)
    {
        // nci, nvi and nvo are the network point types; niObjectStopped and checkComponentRemoval
        // ignore all others.
        if ((type == BXL10NextGenPointType.xl10_nci) || (type == BXL10NextGenPointType.xl10_nvi) || (type == BXL10NextGenPointType.xl10_nvo)) {
          return true;
        }
        return false;
    }

    private final boolean isPointIOType(BXL10NextGenPointType type)
    {
        boolean isPointIOType = false;
        // Ordinals 3, 4, 52 and 53 are the IO types. editNetworkObject sends the same ordinals to
        // ioModified or handlePhysicalOutputEdit, and getBackendObjectFromFactory builds a
        // physical point object for them.
        switch (type.getOrdinal())
        {
        case 3:
        case 4:
        case 52:
        case 53:
          isPointIOType = true;
        }

        return isPointIOType;
    }

    public boolean exposePointOnWiresheet(BOrd ord, String propertyName, String pointName, BIApplication parentMacrobl)
    {
      // Returns false for any null argument, for an ord that resolves to nothing, or after an
      // exception.
      if ((ord == null) || (propertyName == null) || (pointName == null) || (parentMacrobl == null))
        return false;

      INetworkObject nwObject = (INetworkObject)ord.resolve(((BComponent)parentMacrobl).getComponentSpace()).get();
      if (nwObject == null)
        return false;
      try
      {
        // The field named propertyName holds the embedded point whose settings the new wiresheet
        // point copies: type, internal facets and BACnet network facets.
        BIOPointInterface exposedPointConfig = (BIOPointInterface)((BComplex)nwObject).get(((BComponent)nwObject).getProperty(propertyName));

        BIOPointInterface exposedPoint = BUtilityClass.getModelFactoryReference(parentMacrobl.getControllerModel())
          .createPoint(exposedPointConfig.getInternalTypeOfObject());
        exposedPoint.setInternalFacets(exposedPointConfig.getFacets());

        exposedPoint.setNetworkFacets("BacnetNwFacets", 
          exposedPointConfig.getNetworkFacets("BacnetNwFacets"));

        // The new point gets exactly one ord, in slot ORD_BO plus 0, back to the object.
        BOrd[] oldords = { ord };
        updatehandleToThePoint(exposedPoint, oldords);

        // The marker tells niObjectStarted not to create another object when the point starts.
        // Temperature setpoint objects get specialObjectExposed, all others
        // PointGettingExposedForBacnet.
        if (BacnetSpyderUtil.isNwObjNameForTempSetPt(((BComponent)nwObject).getName())) {
          ((BComponent)exposedPoint).add(SlotPath.escape("specialObjectExposed"), new BStatusNumeric());
        }
        else {
          ((BComponent)exposedPoint).add(SlotPath.escape("PointGettingExposedForBacnet"), new BStatusNumeric());
        }

        ((BComponent)parentMacrobl).add(SlotPath.escape(pointName), (BValue)exposedPoint);

        // The point is read back from its slot to take its handle ord, which then replaces the
        // embedded point in the object's field.
        exposedPoint = (BIOPointInterface)((BComponent)parentMacrobl).get(SlotPath.escape(pointName));
        BOrd eOrd = ((BComponent)exposedPoint).getHandleOrd();

        Property property = ((BComplex)nwObject).getProperty(propertyName);
        if (eOrd != null) {
          ((BComplex)nwObject).set(property, eOrd);
        }

        // The application manager is told about the exposed point so it can handle special backend
        // objects for this manager's type name.
        parentMacrobl.getApplicationManager()
          .handleExposingOfSpecialBackendObjects(exposedPoint, parentMacrobl, getType().getTypeName());

        return true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }return false;
    }

    private final void updatehandleToThePoint(BIOPointInterface userPoint, BOrd[] oldNwSrcOrds)
    {
        String ordString = null;
        if (oldNwSrcOrds != null)
        {
          // Every dynamic ord slot is removed first, whatever interface it belongs to; then slots
          // ORD_BO plus index are added for the given ords. Example: one ord gives a single slot
          // ending in 0.
          Property[] props = ((BComplex)userPoint).getDynamicPropertiesArray();
          BValue lOrdObj;
          for (int i = 0; i < props.length; i++)
          {
            lOrdObj = ((BComplex)userPoint).get(props[i]);

            if (lOrdObj.getType() == BOrd.TYPE)
            {
              ((BComponent)userPoint).remove(props[i]);
            }

          }

          for (int i = 0; i < oldNwSrcOrds.length; i++)
          {
            ordString = IBacnetConstants.ORD_BO + i;
            lOrdObj = ((BComplex)userPoint).get(ordString);

            if (lOrdObj == null)
              ((BComponent)userPoint).add(ordString, oldNwSrcOrds[i]);
          }
        }
    }

    private final String getPrefixForObjectName(BBacnetObjectType objectType)
    {
        // Returns the short tag of the type's ordinal. niObjectStarted and ioCreated join it to
        // the point name with an underscore.
        if (objectType == null) {
          return null;
        }
        return BBacnetObjectType.getShortTag(objectType.getOrdinal());
    }


	/**
	 * Gives the point a name that is unique among the other slots of the given folder,
	 * renaming it in the folder when needed.
	 */
	private final void generateUniqueNameForPoint(BValue point, BComplex nwObjectFolder)
	{
		// The point's own slot is dropped from the list so the generator does not count the point
		// as a clash with itself.
		String name = point.asComponent().getName();
		Slot[] existingNetworkObjects = nwObjectFolder.getSlotsArray();
		Array nwObjectNames = new Array(existingNetworkObjects);
		nwObjectNames.remove(nwObjectFolder.getSlot(name));
		Object[] _ignoreStr = null;
		BUniqueNameGenerator uniqueNameGenerator =
			new BUniqueNameGenerator(nwObjectNames, name, 0, false);
		name = (String)uniqueNameGenerator.generateUniqueNameSet().get(0);
		
		// The slot is renamed only when the generated name differs ignoring case.
		if(!name.equalsIgnoreCase(point.asComponent().getName()))
		{
			Property linkFromPropertyInParent = nwObjectFolder.getProperty(point.asComponent().getName());
			((BComponent)nwObjectFolder).rename(linkFromPropertyInParent, name);
		}
	}

	private final INetworkObject createBackendObject(BIMacro currentMacro,BIOPointInterface point, BXL10NextGenPointType pType)
	{
		INetworkObject nwObject = null;
		try
		{
			// A null point type raises an exception that the catch prints, so null is returned.
			if(null==pType)
			{
				throw new LocalizableRuntimeException("Data not sufficient"," Some parameter is null");
			}
			IModelFactory modelFactory = BUtilityClass.
			getModelFactoryReference(currentMacro.getControllerModel());
			nwObject =getBackendObjectFromFactory(point,pType,modelFactory);
			// The object specific properties are copied from the bean right after the object is
			// built.
			setObjectSpecificProperties(nwObject, point);
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return nwObject;
	}
	
	/**Method generates the appropriate backend object of the point based on given point
	 * type and backend object type. Returns the reference of INetworkObject contains backend object details.
	 * @param point
	 * @param pType
	 * @param modelFactory
	 * @return Returns the reference of INetworkObject
	 */
	private final INetworkObject getBackendObjectFromFactory(BIOPointInterface point,
																		BXL10NextGenPointType pType,
																		IModelFactory modelFactory)
	{
		INetworkObject nwObject;
		// The factory object is chosen by the proposed object type, except that IO point types
		// always get a physical point object. Mapping: 5 binary value, 19 multistate value, 2
		// analog value, 8 device object, and 0 only for an nci point a UI calibration offset
		// object. Anything else gives null, which createNetworkObject reports as 99.
		int objectType = ((BPointBean)point).getProposedObjectType();
		BacnetSpyderUtil _nullBacnetSpyderUtil = new BacnetSpyderUtil();
		if(isPointIOType(pType))
		{
			nwObject = _nullBacnetSpyderUtil.createPhysicalPointObject(pType);
		}
		else if(5 == objectType)
		{
			nwObject = _nullBacnetSpyderUtil.createBinaryValueObject(pType);
		}
		else if(19 == objectType)
		{
			nwObject = _nullBacnetSpyderUtil.createMSValueObject(pType);
		}
		else if(2 == objectType)
		{
			nwObject = _nullBacnetSpyderUtil.createAnalogValueObject(pType);
		}
		else if(8 == objectType)
		{
			nwObject = _nullBacnetSpyderUtil.createNetworkDeviceObject(pType);
		}
		else if(0 == objectType && pType ==BXL10NextGenPointType.xl10_nci)
		{
			nwObject = _nullBacnetSpyderUtil.createUICalOffsetObject(pType);
		}
		else
			{nwObject =null;}
		return nwObject;	
	}
	public INetworkObject [] getBackendNetworkObject(BIApplication currentApplication,
														String objectName,
														BIOPointInterface point)
	{
		// With a point, the lookup follows the point; with only a name, it searches the NI folder.
		// Both null give null.
		if( (null==objectName) &&(null==point))
		{ return null;}
		
		INetworkObject[] backEndObject = null;

		if(point != null)
		{
			Array backEndArrayObj = new Array(INetworkObject.class);
			// A point embedded in an object belongs to that object alone. An exposed point lists
			// every object its interface ords resolve to; unresolvable ords and objects that are
			// not IBACnetNwObject are skipped, so the array can be empty, while a point without
			// ords gives null.
			if(!(((BComponent)point).getParent() instanceof INetworkObject))
			{
				BOrd[] currentOrds= BUtilityClass.getCurrentInterfaceOrds((BComponent)point, IBacnetConstants.NI_FOLDER_STR);
				if(null==currentOrds||0==currentOrds.length)
				{
					return null;
				}
				for (int index = 0; index <currentOrds.length; index++)
				{
					try
					{
						BObject tempObject = currentOrds[index].
						resolve(((BComponent)currentApplication).getComponentSpace()).get();
						if(tempObject instanceof IBACnetNwObject)
						{
							backEndArrayObj.add((INetworkObject)tempObject);
						}
					}
					catch (UnresolvedException e)
					{
					}
				}
			}
			else
			{
				backEndArrayObj.add((INetworkObject)((BComponent)point).getParent());
			}
			backEndObject =(INetworkObject[])backEndArrayObj.trim();
		}
		else
		{
			Object[] backEndObjIndex = null;
			// Name lookup tries this application's NI folder, then falls back to a case-sensitive
			// search of the root application's objects, the last match winning. The one-element
			// result can hold null, so callers check element 0.
			INetworkObject networkObject=
				currentApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getObject(objectName);
			if(networkObject==null)
			{
				// fall back to the network objects of the root application
				BComponent[] object =
					((BIApplication)BUtilityClass.getRootMacroItem(currentApplication))
										.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getListOfNetworkObjects();
				for (int index = 0; index < object.length; index++)
				{
					if(object[index].getName().compareTo(objectName)==0)
					{
						networkObject =(INetworkObject)object[index];
					}				
				}
			}
			backEndObject = new INetworkObject[1];
			backEndObject[0] = networkObject; 
			}
		return backEndObject;
	}
	
	/**
	 *  <code>getObjectConfiguration</code> to get the configuration of backend object as per the point.
	 *
	 * @param application - current application reference
	 * @param pType - point type
	 * @param point - reference of the point(BIOPointInterface) whose backend object configuration is to be
	 *  retrieved.
	 * @return the configuration, or null when the application is null or the lookup fails.
	 */
	public BIOPointInterface getObjectConfiguration( BIMacro application,
													BXL10NextGenPointType pType, 
													BIOPointInterface point)
	{
		// Lookup failures are printed and give null.
		if(null == application)
		{
			return null;
		}
		BIOPointInterface returnPoint = null;
		try
		{
			returnPoint = BacnetSpyderUtil.getNetworkObjectConfigBeanHandler().getObjectConfiguration(application,
			                                                                                     pType, point);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return returnPoint;
	}
	
	/**
	 * <code>getObjectConfiguration</code> returns the configuration of the backend object, filtered by the
	 * given include and exclude filters.
	 *
	 * @param includeFilter - fields to be included in the configuration.
	 * @param excludeFilter - fields to be excluded from the configuration.
	 * @param filterType- It filters the field based on the flag.
	 * @param returnObject - BIOPointInterface with the backend object to be retrieved.
	 * @return the configuration, or null when the application is null or the lookup fails.
	 */
	public BIOPointInterface getObjectConfiguration(BIMacro application,
	                                                BXL10NextGenPointType pType, 
									                String includeFilter, 
									                String excludeFilter,
									                BEnumUtil filterType,
									                BIOPointInterface returnObject)
	{
		if(null == application)
		{
			return null;
		}
		BIOPointInterface returnPoint = null;
		try
		{
			returnPoint = BacnetSpyderUtil.getNetworkObjectConfigBeanHandler().
						getObjectConfiguration(application, pType, includeFilter, excludeFilter,filterType, returnObject);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return returnPoint;
	}


	private final boolean handleConstantEdit(BIOPointInterface fullPoint, BIOPointInterface confPoint,
										  boolean downloadFlag)
	{
		Array argArray = new Array(BInteger.class);
		boolean status =false;
		// Dispatches on the target type: 0 constant after validating the value, 1 network input, 2
		// the NS path. Other targets return false.
		switch(confPoint.getInternalTypeOfObject().getOrdinal())
		{
			case 0: // constant
				if(BUtilityClass.isValidValue((BComponent)fullPoint, confPoint.getPointValue(), argArray))
				{
					status = handleConstantToConstantConversion(fullPoint, confPoint, argArray, downloadFlag);
				}
			break;
			case 1: // network input
				status = handleConstantToNIConversion(fullPoint, confPoint, downloadFlag);
				break;
			case 2:
				status = handleConstantToNSConversion(fullPoint, confPoint, downloadFlag);
				break;
		}
		return status;
	}

	/** Applies a constant to constant conversion. For points in a Spyder device the application logic
	 *  compile status and the library item modified flag are updated when the conversion succeeds.
	 * @param fullPoint - point reference to be edited
	 * @param confPoint - point defined with the configuration to be applied on the point.
	 * @param downloadFlag - weather to wire the application logic.
	 * @return boolean value indicating the result of edit operation.
	 */
	private final boolean handleConstantToConstantConversion(BIOPointInterface fullPoint,
										BIOPointInterface confPoint, Array argArray, boolean downloadFlag)
	{
			boolean status;
			status = handleConstantToConstantConversions(fullPoint, confPoint, argArray, downloadFlag);
			if(status)
			{
				// The compile status and library item flags are only set when the root library
				// item is an ISpyderDevice.
				if(BUtilityClass.getRootLibItem((BILibItem)(((BComponent)fullPoint).getParent())) instanceof ISpyderDevice)
				{
					BUtilityClass.setApplicationLogicCompileStatus((BComponent) ((BComponent)fullPoint).getParent(), null, 
							1,IBacnetConstants.NI_FOLDER_STR);
					BUtilityClass.setLibItemModifiedFlag((BILibItem)((BComponent)fullPoint).getParent());
				}
			}
		return status;
	}
	/** Converts a constant point to a network input point. Creates the backend network object for the
	 *  point and, when the point is valid afterwards, edits the function block input slot.
	 * @param fullPoint - point reference to be edited
	 * @param confPoint - point defined with the configuration to be applied on the point.
	 * @param downloadFlag - weather to wire the application logic.
	 * @return true always.
	 */
	private final boolean handleConstantToNIConversion(BIOPointInterface fullPoint,
										BIOPointInterface confPoint, boolean downloadFlag)
	{
		BIOPointInterface backendObject = confPoint;
		BIOPointInterface currPoint = fullPoint;
		BIMacro currentMacro = getParent((BComponent)currPoint);
		Array argArray = new Array(BInteger.class);
		// The creation codes are collected locally and not passed back; success is judged from the
		// point afterwards.
		createNetworkObject((BIApplication)currentMacro, new BIOPointInterface[]{backendObject}, new BIOPointInterface[]{currPoint},argArray);
		
		// A point still invalid after creation has no object, so the function block input is left
		// alone; the method still returns true.
		if(currPoint.isPointInvalid(IBacnetConstants.NI_FOLDER_STR))
		{
			return true;
		}
		String propertyName = "ConstantToNcNvEdit";
		editFBInputSlot(currPoint, propertyName, null, downloadFlag);
		return true;
	}

	/** Converts a constant point to an NS point the same way as to a network input point.
	 * @param currPoint - reference to the point being edited.
	 * @param backendObject - point defined with the configuration to be applied on the point.
	 * @param downloadFlag - whether to wire the logic block
	 * @return true always.
	 */
	private final boolean handleConstantToNSConversion(BIOPointInterface currPoint, BIOPointInterface backendObject,
									  boolean downloadFlag)
	{
		// Same handling as a conversion to a network input.
		return handleConstantToNIConversion(currPoint, backendObject, downloadFlag);
	}

	/**
	 * Applies an edit to a network input point, depending on the type the point is changed to.
	 * An unknown target type is treated as success.
	 */
	private final boolean handleNIEdit(BIOPointInterface fullPoint, BIOPointInterface confPoint, 
										  boolean downloadFlag)
	{
		boolean status = false;
		int errorReason = 0;
		Array argArray;
		switch(confPoint.getInternalTypeOfObject().getOrdinal())
		{
			case 0: // constant
				argArray = new Array(BInteger.class);
				/*Do validation on the point value before
				 *converting into constant.
			     */
				status = BUtilityClass.isValidValue((BComponent)fullPoint, confPoint.getPointValue(), argArray);
				if(status)
				{
					status = handleNIToConstantConversion(fullPoint, confPoint, downloadFlag);
				}
			break;
			case 1: // network input
				status = handleNIToNIConversion(fullPoint, confPoint,
																 downloadFlag);
				break;
			case 2:
				status = handleNIToNSConversion(fullPoint, confPoint,
																 downloadFlag);
				break;
			default:
				// Unknown target types change nothing and count as success.
				status = true;
				break;
		}
		return status;
	}

	/**
	 *  Converts a network input point into a constant. The point's field is removed from the backend object,
	 *  or the whole backend object when the point is its only field, and the point is detached from the NI folder.
	 */
	private final boolean handleNIToConstantConversion(BIOPointInterface fullPoint,
																BIOPointInterface confPoint,
																boolean downloadFlag)
	{
		//Point get converted into Constant
		Array argArray = new Array(BInteger.class);
		boolean status =false;
		int errorReason = 0;
		BIMacro currentMacro = getParent((BComponent)fullPoint);
		BOrd[] currentOrds = BUtilityClass.getCurrentInterfaceOrds((BComponent)fullPoint, IBacnetConstants.NI_FOLDER_STR);
		// Only the first current ord is used. The object and the point's field in it are looked up
		// before the conversion changes the point.
		INetworkObject nwObj = (INetworkObject)currentOrds[0].resolve(((BComponent)fullPoint).getComponentSpace()).get();
		Property[] properties = nwObj.getFields();
		Property property = BPointManager.getFieldForPoint(nwObj, fullPoint);
		// The constant conversion runs first. On failure, 99 goes into the local argArray, false
		// is returned and nothing in the object changes.
		status = handleConstantToConstantConversion(fullPoint, confPoint, argArray, downloadFlag);
		if(!status)
		{
			int failureReason = 99;
			if(!argArray.isEmpty())
			{
				argArray.clear();
			}
			argArray.add(BInteger.make(failureReason));
			return false;
		}
		//the point is the only field: remove the whole backend object from the NI folder
		if(properties.length==1)
		{
			boolean _deviceExists = false;
			if(((BComplex)BUtilityClass.
						getRootMacroItem(currentMacro)).getParent() instanceof ISpyderDevice)
			{
				_deviceExists = true;
			}
			if(_deviceExists)
			{
				IModelFactory factory = BUtilityClass.
					getModelFactoryReference(currentMacro.getControllerModel());
				BINIResourceManager resourceManager = factory.getNIResourceManager();
				// With a device, memory is released for the whole object before it goes.
				resourceManager.calculateAndSetMemory((BComponent)nwObj, null, 
							currentMacro, BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
			}

			// The folder is taken before the field is removed; the object is removed if it is
			// still in the folder, and the folder's clear binding flag is set.
			BINIFolder tempNIFolder = (BINIFolder)((BComponent)nwObj).getParent();
			((BComponent)nwObj).remove(property);
			if(tempNIFolder.getObject(((BComplex)nwObj).getName())!=null)
				tempNIFolder.removeObject(((BComponent)nwObj).getName());
			((BBacnetNIFolder)tempNIFolder).setClearBindingFlag(true);
		}
		else if (properties.length >1)
		{
			((BComponent)nwObj).remove(property);
		}
		// The point loses its ords and network facets so it no longer refers to the object, and
		// the function block input is switched to constant.
		BUtilityClass.removeCurrentInterfaceOrds((BComponent)fullPoint, IBacnetConstants.NI_FOLDER_STR);
		if(((BComponent)fullPoint).get("BacnetNwFacets")!=null)
		{
			((BComponent)fullPoint).remove("BacnetNwFacets");
		}
		argArray.add(BInteger.make(errorReason));
		String propertyName = "NcNvToConstantEdit";
		editFBInputSlot(fullPoint, propertyName, null, downloadFlag);
		return true;
	}

	/**
	 * Edits a network input point that stays a network input point. The backend object is replaced
	 * when needed, otherwise it is updated in place.
	 * @param fullPoint
	 * @param confPoint
	 * @param downloadFlag
	 * @return result of the edit, false on an exception
	 */
	private final boolean handleNIToNIConversion(BIOPointInterface fullPoint,
														  BIOPointInterface confPoint,
														  boolean downloadFlag)
	{
		Array errorReason = new Array();
		try
		{
			BIMacro currentMacro = getParent((BComponent)fullPoint);
			INetworkObject nwObject = getBackendNetworkObject((BIApplication)currentMacro, null, fullPoint)[0];
			BIOPointInterface existingConfiguration = getObjectConfiguration(currentMacro, null, fullPoint);
			// A differing point type or proposed object type needs a new object; otherwise the
			// current object is updated in place.
			boolean forceCreateNewBackend = isBackendObjectNeedsToBeChanged(currentMacro, fullPoint, confPoint);
			IModelFactory factory = 
				BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel());
			BINIResourceManager resourceManager =
				factory.getNIResourceManager();
			boolean status;
			if(forceCreateNewBackend)
			{
				status = removeOldAndSetNewBackendObject(fullPoint, confPoint, currentMacro, errorReason);
			}
			else
			{
				// The binding state and a copy of the object are taken before the update, for
				// setFlagsForObjectEditing and the memory comparison.
				boolean isBindingExist = isBindingExists(nwObject, currentMacro);
				boolean _deviceExists = BUtilityClass.deviceExists(currentMacro);
				INetworkObject updatedNwObject =(INetworkObject)((BComponent)nwObject).newCopy();
				if(_deviceExists)
				{
					// Memory is released for the point as a block, the properties are updated and
					// memory is added back, so the resource count reflects the new settings.
					resourceManager.calculateAndSetMemory((BComponent)fullPoint, 
                            null, currentMacro, BLogicModifiedEnum.xl10_RemovalOfBlock, 
                            	null, null, null, null);
				}
				updatePropertiesAndFacets(fullPoint, confPoint, nwObject);
				if(_deviceExists)
				{
					resourceManager.calculateAndSetMemory((BComponent)fullPoint, 
                            null, currentMacro, BLogicModifiedEnum.xl10_AdditionOfBlock, 
                            	null, null, null, null);
				}
				// The object is renamed to the bean's object name before the config change memory
				// compares the old copy with the updated object.
				renameNwObject(nwObject, confPoint);
				if(_deviceExists)
				{
					resourceManager.calculateAndSetMemory((BComponent)updatedNwObject, 
                            (BComponent)nwObject, currentMacro, BLogicModifiedEnum.xl10_ConfigChanged, 
                            	null, null, null, null);
				}
				// mark the application modified when the display units of a point not
				// placed under a network object change
				if(!(((BComponent)fullPoint).getParent() instanceof INetworkObject)
				   && 
				   (((BPointBean)existingConfiguration).getInternalUnitName().compareTo(
						   			(((BPointBean)confPoint).getInternalUnitName())) !=0))
				{
					setModifiedFlag(currentMacro, 6);
				}
				// Operation 5 compares the before and after beans: id, name, unit, enum and nci
				// value.
				setFlagsForOperation(currentMacro, existingConfiguration, 
											 confPoint, 5);
				// The fourth argument is the binding state taken above.
				setFlagsForObjectEditing(
					currentMacro, updatedNwObject, nwObject, isBindingExist);
				ISpyderDevice spyderDevice = BUtilityClass.getSpyderDevice(currentMacro);
				if(spyderDevice!= null)
				{
					// With a device, the NS or AI offset list is updated from the new nci value.
					handleNSOrAIValueEdit(spyderDevice,existingConfiguration,confPoint, currentMacro, fullPoint);
				}
				status = true;
				try
				{
					if(fullPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
					{
						if(BacnetSpyderUtil.isNwObjNameForTempSetPt(((BComponent)nwObject).getName()))
						{
							// substring(3) drops the AV_ prefix, so an edit of AV_occupiedCool
							// updates the occupiedCool facets of every temperature setpoint block.
							BUtilityClass.addOrSetFacetsToAllTSPBlocks(currentMacro,
                                    (((BComponent)nwObject).getName().substring(3)), fullPoint.getFacets());
						}
					}
				}
				catch(Exception e)
				{
					BUtilityClass.LOG.trace("Exception while setting the facets to TSP block on editing of point");
				}
			}
			// Runs for both paths so the function block input follows the edit.
			BUtilityClass.editFBInputSlot(fullPoint, "NcNvEdit", null,downloadFlag);
			return status;				
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/** Updates the NS/AI offset list of the device when the value of an nci point is edited.
	 *  A changed value of NaN on a proposed object type 5 is not put in the list.
	 */
	private final void handleNSOrAIValueEdit(ISpyderDevice spyderDevice, 
							BIOPointInterface existingConf,
							BIOPointInterface confPoint,
							BIMacro currentMacro,
							BIOPointInterface fullPoint)
	{
		boolean change = true;
		if (existingConf.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci &&
				confPoint.getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nci )
		{
			String oldValue = existingConf.getPointValue();
			String newValue = confPoint.getPointValue();
			// Example: old value 72, new value equal to the text of BFloat.NaN, proposed type 5:
			// the list is not updated. Any other change, or no change, passes the new value to
			// updateNSOrAIOffsetList.
			if(oldValue.compareTo(newValue) != 0 && 
			   5 == ((BPointBean)confPoint).getProposedObjectType()  && 
			   (newValue.equalsIgnoreCase(BFloat.NaN+"")))
			{
				change = false;
			}
			if( change )
			{
				spyderDevice.getSpyderDataManager().updateNSOrAIOffsetList(fullPoint,
                                                                             Float.parseFloat(newValue));
			}
		}
	}

	private final void renameNwObject(INetworkObject nwObject, BIOPointInterface confPoint)
	{
		String name = ((BPointBean)confPoint).getObjectName();
		// The slot is renamed only when the name differs exactly; the object name property is
		// always set.
		if(((BComponent)nwObject).getName().compareTo(name)!=0)
		{
			BComponent parent = (BComponent)(((BComponent)nwObject).getParent());
			Property objectNameProperty = ((BComponent)nwObject).getPropertyInParent();
			parent.rename(objectNameProperty,name);
		}
		((IBACnetNwObject)nwObject).setObjectName(name);
	}

	private final boolean isBindingExists(INetworkObject nwObject, BIMacro currentApp)
	{
		return isBindingExists(currentApp, ((IBACnetNwObject)nwObject).getObjectName(),
		                       ((IBACnetNwObject)nwObject).getObjectType().getTag());
	}

	private final boolean isBindingExists(BIMacro currentApp, String objectName, String objectTag)
	{
		// Bindings exist only on a BDevice owning the root macro; anything else returns false.
		BComponent returnObject = ((BComponent)((BComplex)BUtilityClass.
		                                      getRootMacroItem(currentApp)).getParent());
		boolean exists = false;
	
		if(!(returnObject instanceof BDevice))
		{
			return false;
		}
		if(returnObject != null)
		{
			// The name checked is the object name followed by PresentValue, with -1 for both
			// status and source type.
			exists = checkObjectForBindings(objectName+"PresentValue", objectTag, (BDevice)returnObject,
			                                -1, -1);
		}
		return exists;
	}

	private final void updatePropertiesAndFacets(BIOPointInterface fullPoint, BIOPointInterface confPoint, INetworkObject nwObject)
	{
		((IBACnetNwObject)nwObject).updateProperties(fullPoint,confPoint);
	}
	/* Converts a network input point to an NS point by removing the old backend object and
	 * setting a new one.*/
	private final boolean handleNIToNSConversion(BIOPointInterface fullPoint, 
														  BIOPointInterface confPoint, 
														  boolean downloadFlag)
	{
		boolean status=false;
		int errorReason=0;
		try
		{
			Array argArray = new Array(BInteger.class);
			BIMacro currentMacro = getParent((BComponent)fullPoint);
			IModelFactory factory = BUtilityClass.
			getModelFactoryReference(currentMacro.getControllerModel());
			BINIResourceManager resourceManager = factory.getNIResourceManager();
			boolean _deviceExists = BUtilityClass.deviceExists(currentMacro);
			if(_deviceExists)
			{
				// Memory is released for the point under its old type.
				resourceManager.calculateAndSetMemory((BComponent)fullPoint, 
                        null, currentMacro, BLogicModifiedEnum.xl10_RemovalOfBlock, 
                        	null, null, null, null);
			}
			// The old object is replaced before the type swap below.
			status = removeOldAndSetNewBackendObject(fullPoint, confPoint, currentMacro, argArray);
			// the new type is set only while the slot is edited and the memory is calculated
			BXL10NextGenPointType confPointType= fullPoint.getInternalTypeOfObject();
			fullPoint.setInternalTypeOfObject(confPoint.getInternalTypeOfObject());
			BUtilityClass.editFBInputSlot(fullPoint,"NcNvEdit", null,true);
			if(_deviceExists)
			{
				resourceManager.calculateAndSetMemory((BComponent)fullPoint, 
                        null, currentMacro, BLogicModifiedEnum.xl10_AdditionOfBlock, 
                        	null, null, null, null);
			}
			// The point's type goes back to the old value once the slot edit and the memory
			// addition are done.
			fullPoint.setInternalTypeOfObject(confPointType);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			status = false;
		}
		return status;
	}

	/**
	 * Removes the backend object of the given IO and creates a new one from the new configuration.
	 * @return false if the new object could not be created or an exception occurred
	 */
	private final boolean removeOldAndSetNewBackendObject(BIOPointInterface config, BIOPointInterface newConfig,
									BIMacro macro, Array errorCodes)
	{
		try
		{
			BComponent oldNwObjectCopy = null;
			// The old object is taken from the first current ord; a copy of it serves later as the
			// before state for the config change memory.
			BOrd ords[] = BUtilityClass.getCurrentInterfaceOrds((BComponent)config, IBacnetConstants.NI_FOLDER_STR);
			BComponent oldNwObject = null;
			
			if(ords != null && ords.length != 0)
			{
				oldNwObject = (BComponent)ords[0].resolve(((BComponent)macro).getComponentSpace()).get();
			}
			
			if(oldNwObject != null)
			{
				oldNwObjectCopy = (BComponent)oldNwObject.newCopy();
			}
			
			String objectName = ((BPointBean)newConfig).getObjectName();
			// The new object gets a unique name because the old one still exists under the bean's
			// name; the original name is restored once the old object is removed.
			String uniqueName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication)macro,
					BBacnetObjectType.make(((BPointBean)newConfig).getObjectType()), objectName);
			((BPointBean)newConfig).setObjectName(uniqueName);
			
			// The old object's field count is read before any change; it decides below whether the
			// whole old object goes.
			Property[] fields = ((INetworkObject)oldNwObject).getFields();
			Property fieldForPoint = BPointManager.getFieldForPoint((INetworkObject)oldNwObject, config);
			
			// Current ords are removed before creation, so createNetworkObject writes the only
			// ord, to the new object.
			BUtilityClass.removeCurrentInterfaceOrds((BComponent)config, IBacnetConstants.NI_FOLDER_STR);
			
			BINIResourceManager resourceManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel())
					.getNIResourceManager();
			boolean deviceExists = BUtilityClass.deviceExists(macro);
			
			if(deviceExists)
			{
				resourceManager.calculateAndSetMemory((BComponent)config, null, macro,
						BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
			}
			
			INetworkObject newNwObject = createNetworkObject((BIApplication)macro, new BIOPointInterface[]{newConfig},
					new BIOPointInterface[]{config}, errorCodes);
			
			// error code 99 means the new backend object could not be created
			if(errorCodes.size() != 0 && 99 == ((BInteger)errorCodes.get(0)).getInt())
			{
				return false;
			}
			
			if(deviceExists)
			{
				resourceManager.calculateAndSetMemory((BComponent)config, null, macro,
						BLogicModifiedEnum.xl10_AdditionOfBlock, null, null, null, null);
			}
			
			// Example: an old object AV_Temp holding only this point is removed, the bean gets
			// AV_Temp back and the new object is renamed to it. With more fields only this point's
			// field is removed, and memory compares the copy with the changed object.
			if(fields.length <= 1)
			{
				// the old object only held this point, so remove it completely
				if(deviceExists)
				{
					resourceManager.calculateAndSetMemory(oldNwObject, null, macro,
							BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
				}
				
				((BINIFolder)oldNwObject.getParent()).removeObject(oldNwObject.getName());
				((BPointBean)newConfig).setObjectName(objectName);
				renameNwObject(newNwObject, newConfig);
			}
			else
			{
				oldNwObject.remove(fieldForPoint);
				
				if(deviceExists)
				{
					resourceManager.calculateAndSetMemory(oldNwObjectCopy, oldNwObject, macro,
							BLogicModifiedEnum.xl10_ConfigChanged, null, null, null, null);
				}
			}
			
			return true;
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	private final boolean handleNSEdit(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		switch(updatedConfig.getInternalTypeOfObject().getOrdinal())
		{
			case 0:
			{
				Array errorCodes = new Array();
				// An invalid constant value leaves the point unchanged and returns false.
				boolean validValue = BUtilityClass.isValidValue((BComponent)config, updatedConfig.getPointValue(), errorCodes);
				
				if(validValue)
				{
					return handleNSToConstantConversion(config, updatedConfig, flag);
				}
				
				return validValue;
			}
			case 1:
				return handleNSToNIConversion(config, updatedConfig, flag);
			case 2:
				return handleNSToNSConversion(config, updatedConfig, flag);
			default:
				// Unknown target types count as success.
				return true;
		}
	}
	
	private final boolean handleNSToNIConversion(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		// Shares the NI to NS path, which replaces the backend object.
		return handleNIToNSConversion(config, updatedConfig, flag);
	}
	
	private final boolean handleNSToNSConversion(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		// Shares the in-place NI edit.
		return handleNIToNIConversion(config, updatedConfig, flag);
	}
	
	private final boolean handleNSToConstantConversion(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		// Shares the NI to constant path.
		return handleNIToConstantConversion(config, updatedConfig, flag);
	}
	
	private final boolean handleNOEdit(BIOPointInterface config, BIOPointInterface updatedConfig,
							BXL10NextGenPointType pointType, Array errorCodes, boolean flag)
	{
		// Target 51 stays an NO and is edited in place; 52 and 53 become IO; anything else returns
		// false.
		switch(pointType.getOrdinal())
		{
			case 51:
				return handleNOToNOConversion(config, updatedConfig, flag);
			case 52:
			case 53:
				return handleNOToIOConversion(config, updatedConfig, errorCodes);
			default:
				return false;
		}
	}
	
	private final boolean handleNOToIOConversion(BIOPointInterface config, BIOPointInterface updatedConfig, Array errorCodes)
	{
		BIApplication application = (BIApplication)((BComplex)config).getParent();
		// The object is deleted only when this point is its only field; the method returns false
		// in every case.
		INetworkObject[] nwObjects = getBackendNetworkObject(application, null, config);
		
		// delete the backend object only if it holds no other field
		if(nwObjects[0] != null && 1 == nwObjects[0].getFields().length)
		{
			deleteNetworkObject(application, ((BComponent)nwObjects[0]).getName(), false);
		}
		
		return false;
	}
	
	private final boolean handleIOToNOConversion(BIOPointInterface config, BIOPointInterface updatedConfig, Array errorCodes)
	{
		BIApplication application = (BIApplication)((BComplex)config).getParent();
		// The copy is taken before the ords are stripped and still holds them, so ioRemoved can
		// find and delete the old objects through it.
		BComponent configCopy = (BComponent)((BComplex)config).newCopy();
		boolean success = true;
		
		BUtilityClass.removeCurrentInterfaceOrds((BComponent)config, IBacnetConstants.NI_FOLDER_STR);
		errorCodes.clear();
		
		// The new object is created under a unique name while the old one exists; the bean's name
		// is restored right after, and renameNwObject applies it once ioRemoved has removed the
		// old object.
		String objectName = ((BPointBean)updatedConfig).getObjectName();
		String uniqueName = BacnetSpyderUtil.generateUniqueNameForObject(application,
				BBacnetObjectType.make(((BPointBean)updatedConfig).getObjectType()), objectName);
		((BPointBean)updatedConfig).setObjectName(uniqueName);
		
		INetworkObject nwObject = createNetworkObject(application, new BIOPointInterface[]{updatedConfig},
				new BIOPointInterface[]{config}, errorCodes);
		((BPointBean)updatedConfig).setObjectName(objectName);
		
		if(nwObject == null)
		{
			success = false;
		}
		
		if(errorCodes.size() != 0)
		{
			int errorCode = ((BInteger)errorCodes.get(0)).getInt();
			
			// Codes that BUtilityClass calls warnings do not fail the conversion.
			if(errorCode != 0 && !BUtilityClass.isErrorCodeWarning(errorCode))
			{
				success = false;
			}
		}
		
		if(success)
		{
			ioRemoved((BIOPointInterface)configCopy, application, null);
			renameNwObject(nwObject, updatedConfig);
		}
		
		return success;
	}
	
	private final boolean handleNOToNOConversion(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		return handleNIToNIConversion(config, updatedConfig, flag);
	}
	
	public void ioCreated(BIOPointInterface config, BIOPointInterface backendConfig, BIMacro macro,BWidget w)
	{
		try
		{
			// A point placed by exposePointOnWiresheet already has its object; the marker is
			// removed and nothing else happens.
			if(((BComplex)config).get(SlotPath.escape("PointGettingExposedForBacnet")) != null)
			{
				((BComponent)config).remove(SlotPath.escape("PointGettingExposedForBacnet"));
				
				return;
			}
			
			
			//if the point is only copy pasted while the macro is being started, just clean up
			//the copied interface objects and invalidate the point
			
			if((BUtilityClass.getStartedFlagStatus(macro) == 2
					|| (BUtilityClass.getStartedFlagStatus(macro) == 1 && ((BILibItem)macro).isLoaded()
							&& !BUtilityClass.deviceExists(macro))) && isCopyPasteFromCurrentInterfaceOrLib((BComponent)config))
			{
				// A pasted copy loses the source interface's slots and is made invalid instead of
				// getting an object.
				BUtilityClass.removeOtherInterfacesCompsIfRequired(macro, config, IBacnetConstants.NI_FOLDER_STR, "BacnetNwFacets");
				BPointManager.checkNwObjectOrdAndMakePointInvalid(config);
				
				return;
			}
			
			// Without a given configuration a default one is built: the name is the short tag, an
			// underscore and the point name, made unique, with the next free object id. The id
			// generation codes are discarded.
			if(backendConfig == null)
			{
				backendConfig = getObjectConfiguration(macro, config.getInternalTypeOfObject(), null);
				
				BBacnetObjectType type = BBacnetObjectType.make(((BPointBean)backendConfig).getObjectType());				
				
				String objectName = getPrefixForObjectName(type) + '_' + ((BComponent)config).getName();
				objectName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication)macro, type, objectName);
				((BPointBean)backendConfig).setObjectName(objectName);
				
				Array errorCodes = new Array(BInteger.class);
				int objId = BacnetSpyderUtil.generateObjectId((BIApplication) macro, type, null, errorCodes);
				((BPointBean)backendConfig).setObjectId(objId);
			}
			
			Array errorCodes = new Array(BInteger.class);
			
			INetworkObject nwObject2 = createNetworkObject((BIApplication) macro, new 
					BIOPointInterface[]{backendConfig},new BIOPointInterface[]{config},errorCodes);
			
			// Nothing more happens when the object could not be created.
			if(nwObject2 == null)
			{
				return;
			}
			
			
			if(config.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
			{
				// create UI Cal Offset object if the point type is AI
				createBackendUicalOffset(macro, nwObject2, errorCodes);
			}

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	private final void createBackendUicalOffset(BIMacro macro,
									INetworkObject refdNwObj,Array errorCodes)
	{
		// The offset object is an nci configuration with proposed type 0, the combination
		// getBackendObjectFromFactory turns into a UI calibration offset object. Example: an AI
		// object with id 3 gives the name AV_UICalOffset3.
		BIOPointInterface config = getObjectConfiguration(macro, BXL10NextGenPointType.xl10_nci, null);
		((BPointBean)config).setObjectName("AV_UICalOffset" + ((IBACnetNwObject)refdNwObj).getObjectId());
		((BPointBean)config).setProposedObjectType(0);
		
		createUICalOffset((BIApplication)macro, new BIOPointInterface[]
		                      {config}, refdNwObj, errorCodes);
		

	}
	
	public void ioRemoved(BIOPointInterface config, BIMacro macro, BWidget w)
	{
		try
		{
			// Points removed from the configuration view carry this marker and are not processed
			// here.
			if(((BComponent)config).get("removeFromWireSheet") != null)
			{
				BUtilityClass.LOG.trace("Removing exposed IO on deletion of IO Object from configuration view.");
				
				return;
			}
			
			Property[]  props = ((BComponent)config).getDynamicPropertiesArray();
			
			BComponent bacnetFolder = null;
			BINIFolder niFolder = null;
			BIMacro parentMacro = null; 
			
			for (int i=0; i < props.length;i++)
			{
				BValue v = ((BComponent)config).get(props[i]);
				
				// Each dynamic ord slot named with NI_FOLDER_STR leads to one object, which loses
				// its memory, bindings, references and folder entry.
				if(v instanceof BOrd && props[i].getName().startsWith(IBacnetConstants.NI_FOLDER_STR))
				{
					bacnetFolder = (BComponent)((BOrd)v).resolve(((BComponent)macro).getComponentSpace()).get();
					niFolder = (BINIFolder)bacnetFolder.getParent();
					parentMacro = BUtilityClass.getParentMacro((BComponent)niFolder);
					
					if(BUtilityClass.deviceExists(macro))
					{
						BINIResourceManager resourceManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel())
								.getNIResourceManager();
						resourceManager.calculateAndSetMemory(bacnetFolder,null,macro,BLogicModifiedEnum.xl10_RemovalOfBlock,
								w, null, null, null);
					}
					
					// Operation 3 runs setFlagsOnRemovalOfObject.
					setFlagsForOperation(macro, null, null, 3);
					
					try{
						
							if(bacnetFolder instanceof IBACnetNwObject)
							{
								//deleting bindings for the IO
								IBACnetNwObject nwObject = (IBACnetNwObject)bacnetFolder;
								
								// Links and object references are only deleted when the root macro
								// belongs to a BBacnetDevice; failures are only logged, so the
								// object is still removed.
								BComplex device = ((BComponent)BUtilityClass.getRootMacroItem(macro)).getParent();
								
								if(device instanceof BBacnetDevice)
								{
									BBacnetDevice bacnetDevice = (BBacnetDevice)device;
									
									deleteDeviceBacnetLinksForNwObj(nwObject.getObjectName(),nwObject.getObjectType().getTag(), bacnetDevice,false);
									
									LinkUtil.deleteObjectReferences(nwObject, bacnetDevice);
									
								}
								
							}
						}catch(RuntimeException e)
						{
							BUtilityClass.LOG.trace("Exception occured while deleting bindings for IO.",e);
						}
						
					niFolder.removeObject(bacnetFolder.getName());
				}
			}
			
			// Uses the last object resolved in the loop.
			if(bacnetFolder != null)
			{
				if(config.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
				{
					//remove the UI Cal Offset object of the removed AI
					BPointBean pb = new BPointBean();
					// The bean carries the removed object's id and name, which
					// getCorrespondingUICalOffset matches as AV_UICalOffset plus the id and as the
					// recorded AI name.
					pb.setObjectId(((IBACnetNwObject)bacnetFolder).getObjectId());
					pb.setObjectName(((IBACnetNwObject)bacnetFolder).getObjectName());
					
					// Passing true deletes the offset object with removeBinding set.
					removeUICalOffset(parentMacro, pb, true);
					
				}else if (config.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao
						|| config.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
				{
					// ao and do points may need the NVRAM flag, which setControlNvRamFlag sets for
					// ordinals 2, 52 and 53.
					setControlNvRamFlag(macro, config);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void ioModified(BIOPointInterface existingConfig,
							BIOPointInterface newBackendObjectConfig, 
								BIOPointInterface updatedConfig, BIMacro macro, BWidget w) 
	{ 
		Array errorCodes = new Array(BInteger.class);		
		// isBackendObjectNeedsToBeChanged compares the two beans' point types and proposed object
		// types.
		boolean recreateBackendObject = isBackendObjectNeedsToBeChanged(macro,newBackendObjectConfig,updatedConfig); 
			
		BComponent tempNwObject = null; 		
		BIMacro parentMacro = null; 
		
		INetworkObject networkObject = null; 
		
		BComponent config = (BComponent)existingConfig;
		
		//get the objects which are displayed corresponding to an IO object  
		BOrd ords[] = BUtilityClass.getCurrentInterfaceOrds((BComponent)existingConfig, IBacnetConstants.NI_FOLDER_STR); 
		
		// A copy of the first current object is kept for handleBacnetObjReference; parentMacro is
		// the macro owning that object's folder.
		if(ords != null && ords.length != 0)
		{
			INetworkObject nwObj = (INetworkObject)ords[0].resolve(
					((BComponent)macro).getComponentSpace()).get();
			
			parentMacro = BUtilityClass.getParentMacro((BComponent)nwObj); 
		
			//clone the object to create undo object 
			tempNwObject = (BComponent)((BComponent)nwObj).newCopy();
			networkObject = (INetworkObject)tempNwObject;				
		}
		
		if(recreateBackendObject)
		{
			BXL10NextGenPointType newPointType = newBackendObjectConfig.getInternalTypeOfObject();
			BXL10NextGenPointType oldPointType = updatedConfig.getInternalTypeOfObject();
			
			// When newBackendObjectConfig is an ai, the object is replaced and the offset object
			// matching that bean's id and name is removed.
			if(newPointType.equals(BXL10NextGenPointType.xl10_ai))
			{
				removeOldAndSetNewBackendObject(existingConfig,updatedConfig, macro,errorCodes);
				removeUICalOffset(parentMacro, newBackendObjectConfig, true);
				
			}else if (oldPointType.equals(BXL10NextGenPointType.xl10_ai))
			{
				// When updatedConfig is an ai, the object is replaced and a new offset object is
				// built: the configuration comes from a copy of the point stripped of ords and is
				// named AV_UICalOffset plus the analog input's id.
				removeOldAndSetNewBackendObject(existingConfig,updatedConfig, macro,errorCodes);
				
				//we have deleted the object so again create the configuration and create the Backend 
				//UICalOffset object.
				
				BComponent updatedConfigTemp = (BComponent)config.newCopy();
				BUtilityClass.removeCurrentInterfaceOrds(updatedConfigTemp,IBacnetConstants.NI_FOLDER_STR);
				
				updatedConfig = getObjectConfiguration(macro, 
						BXL10NextGenPointType.xl10_nci, (BIOPointInterface)updatedConfigTemp);
								
				INetworkObject nwObjToBeReferenced = null;
				
				INetworkObject[] objs = getBackendNetworkObject((BIApplication)macro, null, existingConfig);
				
				// Only objects of type analogInput supply the id; with several, the last one wins.
				for (int i = 0; i < objs.length; i++) {
				
					IBACnetNwObject bIBacnetNwObj = (IBACnetNwObject)objs[i];
					
					if(bIBacnetNwObj.getObjectType() == BBacnetObjectType.analogInput)
					{
						nwObjToBeReferenced = objs[i];
						
						int objectId = ((IBACnetNwObject)objs[i]).getObjectId();
						
						((BPointBean)updatedConfig).setObjectName("AV_UICalOffset"+objectId);
					}	
				}
				
				((BPointBean)updatedConfig).setProposedObjectType(0);
				
				createUICalOffset((BIApplication)macro, new 
						BIOPointInterface[]{updatedConfig}, nwObjToBeReferenced, errorCodes);
			}
			else
			{
				removeOldAndSetNewBackendObject(existingConfig,updatedConfig, macro,errorCodes);
			}
			
			// Operation 2 sets the NI change, compile status and NI modified flags.
			setModifiedFlag(macro,2);  
		}else
		{
			BOrd ds[] = BUtilityClass.getCurrentInterfaceOrds((BComponent)existingConfig, IBacnetConstants.NI_FOLDER_STR); 
			
			// A point without objects stops here, which also skips the reference and terminal
			// updates below.
			if(ds == null || ds.length == 0)
			{
				return;
			}
			
			INetworkObject nwObj = (INetworkObject)ds[0].resolve((config).getComponentSpace()).get();
		
			INetworkObject nwObjectClone = (INetworkObject)((BComplex)nwObj).newCopy();
			
			//Flag whether binding exist or not
			boolean isBindingExists = isBindingExists(nwObj,macro);
			
			if(updatedConfig.getInternalTypeOfObject().equals(BXL10NextGenPointType.xl10_ai))
			{
				BIMacro parentMacro1 = BUtilityClass.getParentMacro((BComponent)nwObj);
				// For an ai target, the offset object is pointed at the edited analog input and
				// renamed if its id changed.
				updateFacetsForUICalOffset(existingConfig, newBackendObjectConfig,updatedConfig,parentMacro1);
				
			}
			
			setObjectSpecificProperties(nwObj,updatedConfig);
			
			renameNwObject(nwObj,updatedConfig);

			if(BUtilityClass.deviceExists(macro))
			{
				BINIResourceManager resourceManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel())
						.getNIResourceManager();
				// Memory compares the copy with the edited object.
				resourceManager.calculateAndSetMemory((BComponent)nwObjectClone, (BComponent)nwObj, macro,BLogicModifiedEnum.xl10_ConfigChanged, 
						null, null, null, null);
				
			}
			
			setFlagsForOperation(macro, newBackendObjectConfig, updatedConfig, 5);
			
			setFlagsForObjectEditing(macro, nwObjectClone, nwObj, isBindingExists);
		}
		
		// Uses the snapshot from before the edit, which is null when the point had no object.
		handleBacnetObjReference(existingConfig, macro, newBackendObjectConfig, networkObject, updatedConfig);
		
		BTerminalDetails terminalDetails = getTerminalDetails(macro);
		
		if(terminalDetails != null){
			
			//at the end update the name of IO on terminal
			terminalDetails.deleteIOTerminal(((BComponent)existingConfig).getName());
			// The terminal entry is dropped by name and added again from the edited point.
			terminalDetails.addIOTerminal(existingConfig);
			
		}
		
	} 
	
	
	/**
	 * Get reference to the terminal details
	 * @param macro the macro whose device is looked up
	 * @return the terminal details of the device, or null if there are none
	 */
	private final BTerminalDetails getTerminalDetails(BIMacro macro)
	{
		if(macro == null)
		{
			return null;
		}
		
		// getting device from the root component of macro/macros application
		BTerminalDetails terminalDetails = null;
		BComponent topParent = (BComponent)((BComponent)BUtilityClass.getRootMacroItem(macro)).getParent();
		
		if(topParent instanceof ISpyderDevice)
		{
			try
			{
				// A device without a terminalDetails slot gives null.
				terminalDetails = (BTerminalDetails) topParent.get("terminalDetails");
			}catch(NoSuchSlotException e)
			{
				return null;
			}
		}
		
		return terminalDetails;
	}

	
	private final void removeUICalOffset(BIMacro parentMacro,BIOPointInterface newBackendObjectConfig, boolean deleteFacets2) {
		
		try
		{
			// remove the UI Calibration object that belongs to the given configuration
			IUICalOffset uiCalOffset = getCorrespondingUICalOffset(newBackendObjectConfig, 
															(BIApplication)parentMacro);
			
			if(uiCalOffset != null)
			{
				// removeBinding follows deleteFacets2.
				deleteNetworkObject((BIApplication)parentMacro, ((BComplex)uiCalOffset).getName(), deleteFacets2);
			}
		}catch (Exception e)
		{
			BUtilityClass.LOG.trace("Exception occured while removing UI Cal Offset object", e);
		}
		
	}


	private final INetworkObject createUICalOffset(BIApplication application, BIOPointInterface[] tempPoints, INetworkObject networkObj,Array updatePointErrors)
	{
		INetworkObject uiCalOffsetObject = null;
		try
		{
			// The source object is leased before its id and name are read.
			if(networkObj!=null)
				BUtilityClass.customLease((BComponent)networkObj,1);
			int sourceObjectID = ((IBACnetNwObject)networkObj).getObjectId();
			// Example: source id 3 gives the key AV_UICalOffset3, made unique among analog value
			// objects, with a fresh analog value id.
			String nameKey = "AV_UICalOffset"+sourceObjectID;
			BBacnetObjectType objType = BBacnetObjectType.analogValue;
			String objName = BacnetSpyderUtil.generateUniqueNameForObject(application,objType, nameKey);
			int id = BacnetSpyderUtil.generateObjectId(application, objType, null, updatePointErrors);
			
			// Every bean gets the same name and id, category Unit - less and unit VAL-float.
			for(int i=0;i<tempPoints.length;i++)
			{
				((BPointBean)tempPoints[i]).setObjectName(objName);
				((BPointBean)tempPoints[i]).setObjectId(id);
				((BPointBean)tempPoints[i]).setPointCategoryType("Unit - less");
				((BPointBean)tempPoints[i]).setInternalUnitName("VAL-float");
			}
			// No old points are passed, so no point gets an ord to the offset object.
			uiCalOffsetObject =createNetworkObject(application, tempPoints, null, updatePointErrors);
			if(updatePointErrors.size()>0)//error code 99 from object creation: no offset object is returned
			{
				if(99==((BInteger)updatePointErrors.get(0)).getInt())				
					return null;
			}
			// The offset records the source object's id and name, which
			// getCorrespondingUICalOffset and isUICalOffsetMappedToAIObj check later.
			if(uiCalOffsetObject instanceof IUICalOffset)
			{
				((IUICalOffset)uiCalOffsetObject).setCorrespondingAINwObjectID(sourceObjectID);
				((IUICalOffset)uiCalOffsetObject).setCorrespondingAINwObjectName(((IBACnetNwObject)networkObj).getObjectName());
				
			}
		return uiCalOffsetObject;	
		}catch(Exception ex)
		{
			BUtilityClass.LOG.trace("Error while setting uiCalOffset"+ex);
			// After an exception 99 is added, and the object, if it was created, is still
			// returned.
			updatePointErrors.add(BInteger.make(99));
		}
		return uiCalOffsetObject;	
	}
	
	 private final void updateFacetsForUICalOffset(BIOPointInterface oldPoint, BIOPointInterface newPoint, BIOPointInterface nwPoint, BIMacro parentMacro)
    {
		int sourceObjID;
		int destinationObjID;
		String destObjName;
		IUICalOffset uiCalOffset = null; 	    	
		BIOPointInterface throughPointObj = newPoint; 
		// Only acts when the old point was an ai.
		if((!oldPoint.getInternalTypeOfObject().equals(BXL10NextGenPointType.xl10_ai)))
			return;
		uiCalOffset = getCorrespondingUICalOffset(throughPointObj, (BIApplication)parentMacro );
		if(uiCalOffset!=null)
		{
			sourceObjID = ((BPointBean)throughPointObj).getObjectId();
			destinationObjID = ((BPointBean)nwPoint).getObjectId();
			destObjName = ((BPointBean)nwPoint).getObjectName();
			uiCalOffset.setCorrespondingAINwObjectID(destinationObjID);
			uiCalOffset.setCorrespondingAINwObjectName(destObjName);
			// Example: the offset for id 3 follows its analog input to id 7 and is renamed from
			// AV_UICalOffset3 to AV_UICalOffset7; with equal ids only the recorded id and name
			// change.
			if(sourceObjID!=destinationObjID)
			{
				String newObjName = "AV_UICalOffset" +destinationObjID;
				Property localPropName = ((BComponent)uiCalOffset).getPropertyInParent();
				BComponent folder = ((BComponent)(((BComponent)uiCalOffset).getParent()));
				folder.rename(localPropName,newObjName);
				uiCalOffset.setObjectName(newObjName);
			}
		}
     }
	 
	private final IUICalOffset getCorrespondingUICalOffset(BIOPointInterface oldPoint, BIApplication app)
	{
		IUICalOffset uiCalOffset =null; 		
		
		int sourceObjID = ((BPointBean)oldPoint).getObjectId();  		
		String sourceObjName = ((BPointBean)oldPoint).getObjectName();
		String uiCalOffsetObjName = "AV_UICalOffset" +sourceObjID;
		BINIFolder currentNIFolder = app.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
		BUtilityClass.customLease((BComponent) currentNIFolder,0);
		// Looked up by the exact name first, then through getNetworkObject.
		uiCalOffset =(IUICalOffset) currentNIFolder.getObject(uiCalOffsetObjName);
		if(uiCalOffset==null)
		{
			uiCalOffset =(IUICalOffset) currentNIFolder.getNetworkObject(uiCalOffsetObjName);
		}
		if(uiCalOffset!=null)
		{
			// the offset object only belongs to this point while it still refers to the point's object name
			BUtilityClass.customLease((BComponent) uiCalOffset,0);
			String correspondingAINwObjectName = uiCalOffset.getCorrespondingAINwObjectName();
			if(!correspondingAINwObjectName.equals(sourceObjName))
				uiCalOffset=null;			
		}
		return uiCalOffset;
	}
	
	private final boolean isBackendObjectNeedsToBeChanged(BIMacro currentMacro, BIOPointInterface oldPointObj, BIOPointInterface nwPointObj)   
	{
		try
		{
			BXL10NextGenPointType oldObjInternalType = null; 
			// Rules: differing point types need a new object; the same IO type never does;
			// otherwise the old configuration's proposed object type is compared with the new one.
			// Example: proposed type 2 changed to 5 gives true.
			if(oldPointObj!=null)
				oldObjInternalType = oldPointObj.getInternalTypeOfObject();
			BXL10NextGenPointType nwObjInternalType = null;       		
			if(nwPointObj!=null)
				nwObjInternalType = nwPointObj.getInternalTypeOfObject();        		
			if(oldObjInternalType!=null)
			{
				if(!oldObjInternalType.equals(nwObjInternalType))
				{
					return true;
				}
				else
				{
					if(isPointIOType(oldObjInternalType))
						return false;
				}
			}        		        		                         	
			BIOPointInterface tempOldPoint = getObjectConfiguration(currentMacro,oldPointObj.getInternalTypeOfObject(),oldPointObj);        		
			// With both null nothing changes; with only one null a new object is needed.
			if(tempOldPoint ==null && nwPointObj ==null)
				return false;
			else if(tempOldPoint==null || nwPointObj ==null)
			{        			
				return true;
			}
			else
			{
				if(((BPointBean)tempOldPoint).getProposedObjectType() != ((BPointBean)nwPointObj).getProposedObjectType())
					return true;        				
				else
					return false;
			}
		}
		catch(Exception generalEx)
		{
			generalEx.printStackTrace();
			// Failures surface as LocalizableRuntimeException.
			throw new LocalizableRuntimeException("honeywellSLATEtool",generalEx.getMessage());
		} 		
	}
	
	/**
	 * Tells whether the "type" entry of the facets is "UB".
	 */
	private final boolean isInternalUnitOfTypeMSV(BFacets eSlotValue)
	{
		// getFacetsFromPoint treats a UB type facet as the Unit - less category.
		BObject inUnitObj = eSlotValue.get("type");
		if(inUnitObj.toString().compareTo("UB") ==0)
			return true;
		return false;
	}
	
	
	public int checkKnobAddTo(BComponent srcCmp,Slot srcSlot,BComponent destCmp, Slot dstSlot)
	 {
		 int errorCode = 0;
		 // The point manager of the root application's model checks whether the knob may be added
		 // and returns its error code.
		 BIApplication app = (BIApplication)BUtilityClass.getRootMacroItem((BIMacro)srcCmp.getParent());
		 errorCode = BUtilityClass.getModelFactoryReference(app.getControllerModel()).getPointManager().checkKnobAddTo(srcCmp, srcSlot, destCmp, dstSlot);
		 return errorCode;
	 }
	 
	public int checkKnobRemovedFrom(BComponent srcCmp,Slot srcSlot,Slot dstSlot,BComponent destCmp)
	{
		 int errorCode = 0;
		 return errorCode;
	}

	public int checkLinkAddedTo(BComponent srcCmp,Slot srcSlot,Slot dstSlot,BComponent destCmp)
	{
		 int errorCode = 0;
		 return errorCode;
	}
	
	public int checkLinkRemoveFrom(BComponent srcCmp,Slot srcSlot,Slot dstSlot,BComponent destCmp)
	{
		 int errorCode = 0;
		 return errorCode;
	}
	
	public int knobAddedTo(BComponent srcCmp,Slot srcSlot,BComponent destCmp, Slot dstSlot)
	 {
		 int errorCode = 0;
		 try 
		 {
			 BIMacro parentMacro = BUtilityClass.getRootMacroItem((BIMacro)srcCmp.getParent());
			 // Memory for the new link is charged through the point resource manager; an exception
			 // leaves 0.
			 errorCode = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getPointResourceManager().calculateAndSetMemory(null, srcCmp, srcSlot, destCmp, dstSlot, parentMacro, BLogicModifiedEnum.xl10_AdditionOfLink, null);
		 } 
		 catch (Exception e) 
		 {
			 e.printStackTrace();
		 }
		 return errorCode;
	 }
	 
	public int knobRemovedFrom(BComponent srcCmp,Slot srcSlot,BComponent destCmp,Slot dstSlot)
	{
		 int errorCode = 0;
		 try 
		 {
			 BIMacro parentMacro = BUtilityClass.getRootMacroItem((BIMacro)srcCmp.getParent());
			 // Releases memory for the removed link; an exception leaves 0.
			 errorCode = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getPointResourceManager().calculateAndSetMemory(null, srcCmp, srcSlot, destCmp, dstSlot,parentMacro, BLogicModifiedEnum.xl10_RemovalOfLink, null);
		 } 
		 catch (Exception e) 
		 {
			 e.printStackTrace();
		 }
		 return errorCode;
	}

	public int linkAddedTo(BLink l, BComponent srcCmp, BComponent destCmp)
	{
		int errorCode = 0;
		BIOPointInterface destPoint = (BIOPointInterface)destCmp;
		// Only links into nvo points are passed on, and linkAddedToNO reports 0.
		if(BXL10NextGenPointType.xl10_nvo== destPoint.getInternalTypeOfObject())        		
			errorCode = linkAddedToNO(l,srcCmp,destCmp);
		return errorCode;
		
	}
	
	private final int linkAddedToNO(BLink l,BComponent srcCmp,BComponent destCmp)
	{
		int errorCode = 0;        		
		return errorCode;
	}
	
	public int linkRemovedFrom(BLink l,BComponent srcCmp,BComponent destCmp)
	{
		int errorCode =0;
		BIOPointInterface destPoint = (BIOPointInterface)destCmp;
		// Same for removed links.
		if(BXL10NextGenPointType.xl10_nvo== destPoint.getInternalTypeOfObject())        		
			errorCode = linkRemovedFromNO(l, srcCmp, destCmp);
		return errorCode;
	}
	
	private final int linkRemovedFromNO
	(BLink l,BComponent srcCmp,BComponent destCmp)
	{
		int errorCode = 0;
		return errorCode;
	}
	
	private final Property getFieldForPoint(INetworkObject bacnetObj,BIOPointInterface currentPoint)
	{
		return	BPointManager.getFieldForPoint(bacnetObj, currentPoint);
	}
	
	private final boolean isPointNeededToPutBackToObject(BComponent currentPoint)
	{
		boolean isItemNeededToBeKept = false;
		try
		{	
			Object basicObj = null;
			// A resolved object on the list of six setpoint names, a UI calibration offset object
			// or a Fixed_Dropable object means the point goes back into its object. An exception
			// also returns true, so the object is kept.
			BOrd nwOrds[] = BUtilityClass.getCurrentInterfaceOrds(currentPoint, IBacnetConstants.NI_FOLDER_STR);
			for(int i=0;i<nwOrds.length;i++)
			{
				BComponent currentObj = (BComponent)currentPoint.getParent();
				basicObj = ((IBACnetNwObject)nwOrds[i].resolve(currentObj.getComponentSpace()).get());
				if(basicObj!=null)
				{					
					ArrayList bacnetObjNames = new ArrayList(10);
					bacnetObjNames.add("AV_occupiedCool");
					bacnetObjNames.add("AV_unoccupiedCool");
					bacnetObjNames.add("AV_standbyCool");
					bacnetObjNames.add("AV_standbyHeat");
					bacnetObjNames.add("AV_occupiedHeat");
					bacnetObjNames.add("AV_unoccupiedHeat");
					if(bacnetObjNames.contains(((IBACnetNwObject)basicObj).getObjectName()))
					{
						isItemNeededToBeKept = true;						
					}
					else if(basicObj instanceof IUICalOffset)
						isItemNeededToBeKept = true;
					if(!isItemNeededToBeKept)
					{						
						String objectCategory = ((IBACnetNwObject)basicObj).getObjectCategory();
						if(objectCategory != null && objectCategory.equalsIgnoreCase("Fixed_Dropable"))
							isItemNeededToBeKept = true;
					}
				}
			}
		}
		catch(Exception ex)
		{
			isItemNeededToBeKept=true;
			BUtilityClass.LOG.trace("Exception in isPointNeededToPutBackToObject ",ex);
		}
		return isItemNeededToBeKept;
	}
	
	 public boolean checkObjectForBindings(String objectName, String objectType,
				BDevice bacnetDevice, int currentStatus, int sourceType) 
	 {
		 // Casts the device to BBacnetDevice and delegates.
		 return checkNwObjForBindings(objectName,objectType,(BBacnetDevice)bacnetDevice,currentStatus,sourceType);
	 }
	 
	 public boolean deleteNetworkObject(BIApplication app, String objectLabel, boolean removeBinding)
	 {
		 // putPointBackOnBinding defaults to true.
		 return deleteNetworkObject(app, objectLabel, removeBinding,true);
	 }
	 
	public boolean deleteNetworkObject(BIApplication app, String objectLabel, boolean removeBinding, boolean putPointBackOnBinding)
	 {
		try
		{
			// Looks the object up by name in the application's NI folder, falling back to the root
			// application.
			INetworkObject networkObj[] = getBackendNetworkObject(app, objectLabel, null);
			if(networkObj!=null && networkObj.length > 0)
			{
				BComponent currentObj = (BComponent)networkObj[0];				
				BINIFolder niFolder = (BINIFolder)(currentObj).getParent();
				BBacnetDevice nwDevice=null;
				BIMacro parentMacro = BUtilityClass.getRootMacroItem((BIMacro)(currentObj).getParent().getParent());
				BComponent deviceContainer = (BComponent)((BComponent)parentMacro).getParent(); 
				try
				{
					// On a BBacnetDevice, links for the object are removed without re-adding and
					// its object references are deleted; runtime errors are logged and deletion
					// continues.
					if(parentMacro!=null && deviceContainer !=null && deviceContainer instanceof BBacnetDevice)
					{
						nwDevice = (BBacnetDevice)deviceContainer ;
						IBACnetNwObject bacnetNwObj = (IBACnetNwObject) currentObj;
						if(bacnetNwObj!=null)
						{
							boolean  result  = checkObjectForBindings(bacnetNwObj.getObjectName(),bacnetNwObj.getObjectType().getTag(),nwDevice,-1,-1);
							if(result == true)
							{
								deleteDeviceBacnetLinksForNwObj(bacnetNwObj.getObjectName(),bacnetNwObj.getObjectType().getTag(),nwDevice,false);
							}
							LinkUtil.deleteObjectReferences(bacnetNwObj,nwDevice);
						}
					}	
				}
				catch(RuntimeException  runTimeEx)
				{
					BUtilityClass.LOG.trace("Exception occured in Data sharing changes with respect to Object deletion",runTimeEx);
				}
				BPointBean backuppointBean = null;
				// For an analog input (ordinal 0) the id and name are saved so its offset object
				// can be removed afterwards.
				if(currentObj instanceof IBACnetNwObject && (((IBACnetNwObject)currentObj).getObjectType().getOrdinal()==0))
				{
					 backuppointBean = new BPointBean();
					 backuppointBean.setObjectId(((IBACnetNwObject)currentObj).getObjectId());
					 backuppointBean.setObjectName(((IBACnetNwObject)currentObj).getObjectName());
				}
				if(BUtilityClass.deviceExists(app))
					BUtilityClass.getModelFactoryReference(app.getControllerModel()).getNIResourceManager().calculateAndSetMemory(currentObj, null, app, BLogicModifiedEnum.xl10_RemovalOfBlock, null, null,null,null);
				
					// Embedded points are removed from the object and may set the NVRAM flag; ords
					// to exposed points go to handleRemovalIfPointExposed.
					Property[] objPropertyList = (Property[])currentObj.getDynamicPropertiesArray();
					Property objProperty = null;
					BValue objPropertyValue =null;
					for(int listCount = 0; listCount < objPropertyList.length; listCount++)
					{
						objPropertyValue = null;
						objProperty = objPropertyList[listCount] ;
						objPropertyValue = (BValue)currentObj.get(objProperty);
					
						if(objPropertyValue instanceof BIOPointInterface)
						{									
							currentObj.remove(objProperty);				            	    	
							setControlNvRamFlag(app,(BIOPointInterface)objPropertyValue);       			
						}
						else if(objPropertyValue instanceof BOrd)
						{
							handleRemovalIfPointExposed(app,removeBinding,currentObj,objPropertyValue,putPointBackOnBinding);
						}
					}		
				String retrieveObjName = null;
				IBACnetNwObject uiCalOffsetObj  = null;
				// Deleting an offset object also deletes its analog input, found by the recorded
				// name, when that object still exists with type ordinal 0.
				if(currentObj instanceof IUICalOffset )
				{
					retrieveObjName =((IUICalOffset)currentObj).getCorrespondingAINwObjectName();
					niFolder = (BINIFolder)(currentObj).getParent();
					uiCalOffsetObj = (IBACnetNwObject)niFolder.getObject(retrieveObjName);
				
					// the corresponding object is only removed as well when it is an analog input
					if(uiCalOffsetObj==null || uiCalOffsetObj.getObjectType().getOrdinal() != 0)
						retrieveObjName = null;
				}
				
				niFolder.removeObject(objectLabel);
				if(currentObj!=null && currentObj instanceof INetworkObject)
				{
					INetworkObject  tempObj = (INetworkObject)currentObj;
					// Mandatory and Fixed objects do not set the object-removed flags.
					if(!tempObj.getObjectCategory().equalsIgnoreCase("Mandatory") && !tempObj.getObjectCategory().equalsIgnoreCase("Fixed"))
						setFlagsForOperation(app,null,null,3);
				}						
				if(retrieveObjName!=null)
				{
					// Example: deleting AV_UICalOffset3 whose recorded AI is AI_Temp deletes
					// AI_Temp recursively; that call saves AI_Temp's id and name and tries
					// removeUICalOffset, which finds no offset left.
					deleteNetworkObject(app, retrieveObjName, false,putPointBackOnBinding);
				}
				if(backuppointBean !=null)
					removeUICalOffset(app,backuppointBean, removeBinding);
				// After a deletion the caller gets removeBinding back, not a success flag.
				return removeBinding;
			}
			return false;
		}
		catch(Exception  ex)
		{
			BUtilityClass.LOG.trace("Exception occured while deleting network object from configuration view.");
		}	
		return removeBinding;
	 }
	
	private final void handleRemovalIfPointExposed(BIMacro app,boolean removeBinding, BComponent objContainingProperty,BValue objPropertyValue,boolean putPointBackOnBinding)
	{
		 BOrd temPointPath = (BOrd) objPropertyValue;
		 BIOPointInterface temPoint = null;
		 try
		 {
			 // An ord that cannot be resolved is logged and nothing else happens.
			 temPoint = (BIOPointInterface)(temPointPath.resolve(((BComponent)app).getComponentSpace()).get());
		 }
		 catch(Exception ex)
		 {
	    		BUtilityClass.LOG.trace("BBACnetObjectManager:: Exception in getting exposed point reference: ",ex);
		 } 
	    	
	    	if(temPoint!=null)
	    	{    			
    			try
    		    {		    				
    		    	BOrd nwOrds[] = BUtilityClass.getCurrentInterfaceOrds((BComponent)temPoint, IBacnetConstants.NI_FOLDER_STR);
    			
    				if(nwOrds!=null && nwOrds.length!=0)
    				{
    				// Only the first ord of the exposed point counts: it must point at this
    				// object.
    				BOrd nwOrdInObj = objContainingProperty.getHandleOrd();
    				if(removeBinding)
    				{
    				
    				// The removeFromWiresheetFromBacnet marker makes niObjectStopped and
    				// checkComponentRemoved skip the point, so its removal from a running logic
    				// page does not delete objects again.
    				if(nwOrdInObj.equals(nwOrds[0]))				
    				{  				    
    					((BComponent)temPoint).add("removeFromWiresheetFromBacnet",new BStatusNumeric());
    					BIMacro parentLogicPage = getParent((BComponent)temPoint);    					
    					boolean isAppRunning = ((BIApplication)parentLogicPage).isLogicRunning().getBoolean();
    					if(parentLogicPage!=null && isAppRunning)
    					{
    						((BComponent)parentLogicPage).remove(((BComponent)temPoint).getName());
    					}    					
    				}    				
    				return;
    			}    				
    				// Without removeBinding, the point is made invalid for this object when
    				// putPointBackOnBinding is set.
    				if(putPointBackOnBinding)
    				{
    				if(nwOrds!=null && nwOrds.length>0 && nwOrdInObj.equals(nwOrds[0]))
    				{	    				
    				temPoint.makePointInvalid(objContainingProperty.getName());	    			
    				} 
    			}
    			}
    		    }
    			catch(Exception ex)
    			{
    				BUtilityClass.LOG.trace("Exception removing the exposed point from the wiresheet",ex);
    			}
	    	}
	}
	
	private final BIMacro getParent(BComponent comp)
	{
		// Recurses upward until a BIApplication or BIMacro parent is found.
		BComponent parent = (BComponent)comp.getParent();
		if(parent instanceof BIApplication || parent instanceof BIMacro)
			return (BIMacro)parent;
		return getParent(parent) ;
	}
	
	
	/**
	 * Sets the modification flags that belong to the given operation code.
	 */
	private final void setModifiedFlag(BIMacro app,int operationToPerform)
	{
		// Codes: 2 NI change, compile status and NI modified; 3 NI change and compile status; 4
		// control NVRAM; 6 library item; 7 NI modified and compile status 2; 8 nci values; 11
		// clear binding flag of the NI folder; others nothing.
		switch(operationToPerform)
		{
			case 2:				
				BUtilityClass.setNIChangeFlag((BComponent)app,null,operationToPerform,IBacnetConstants.NI_FOLDER_STR);
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)app, null, operationToPerform, IBacnetConstants.NI_FOLDER_STR);
				BUtilityClass.setNIModifiedFlag((BIApplication)app,IBacnetConstants.NI_FOLDER_STR);								
				break;
				
			case 3:				
				BUtilityClass.setNIChangeFlag((BComponent)app,null,operationToPerform,IBacnetConstants.NI_FOLDER_STR);
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)app, null, operationToPerform, IBacnetConstants.NI_FOLDER_STR);				
				break;
				
			case 4:				
				BUtilityClass.setControlNvRamModified((BIApplication) app, IBacnetConstants.NI_FOLDER_STR, true);					
				break;
				
			case 6:				
				BUtilityClass.setLibItemModifiedFlag((BILibItem) app);
				break;
				
			case 7:				
				BUtilityClass.setNIModifiedFlag((BIApplication)app,IBacnetConstants.NI_FOLDER_STR);
				BUtilityClass.setApplicationLogicCompileStatus((BComponent)app, null, 2, IBacnetConstants.NI_FOLDER_STR);
				break;
				
			case 8:
				BUtilityClass.setNciValuesModified((BIApplication) app, IBacnetConstants.NI_FOLDER_STR);
				break;			
				
			case 11:								
				((BBacnetNIFolder)((BIApplication)app).getNIFolder(IBacnetConstants.NI_FOLDER_STR)).setClearBindingFlag(true);
				break;
				
			default:
				break;
		}
		
	}
	
	private final void setFlagsForOperation(BIMacro app, BIOPointInterface pointOnCanvas, BIOPointInterface pointOnNwInterface, int operationType)
	{
		// 0 point added, 1 point removed, 2 object added, 3 object removed, 5 object edited; other
		// codes set nothing.
		switch(operationType)
		{
		case 0:
			setFlagsForAdditionOfPoint(app,pointOnCanvas);
			break;
			
		case 1:
			setFlagsOnRemovalOfPoint(app,pointOnCanvas);
			break;
			
		case 2:
			setFlagsOnAddOfObject(app);
			break;
			
		case 3:
			setFlagsOnRemovalOfObject(app);
			break;
			
		case 5:				
			setFlagForObjectEditing(app,pointOnCanvas,pointOnNwInterface);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Sets the flags that follow from editing the object settings of a point.
	 * @param currentMacro
	 * @param taggedPoint
	 * @param tempPoint
	 */
	private final void setFlagForObjectEditing(BIMacro currentMacro,BIOPointInterface taggedPoint,BIOPointInterface tempPoint)
	{
		if(taggedPoint==null&&tempPoint==null) //nothing to compare, no flags are set
			return;
		
		boolean objectIdChanged=false;
		boolean flagToSetObjectModified=false;
		
		// The checks are ordered: an id change also sets the clear binding flag; otherwise a name,
		// unit or, for proposed type 19, an enum change only sets the object-modified flags.
		if(((BPointBean)taggedPoint).getObjectId()!=((BPointBean)tempPoint).getObjectId())
		{
			objectIdChanged=true;
			flagToSetObjectModified=true;
		}
		else if(!((BPointBean)taggedPoint).getObjectName().equals(((BPointBean)tempPoint).getObjectName()))
		{
			objectIdChanged=false;
			flagToSetObjectModified=true;			
		}
		else if(!((BPointBean)taggedPoint).getInternalUnitName().equals(((BPointBean)tempPoint).getInternalUnitName()))
		{
			objectIdChanged=false;
			flagToSetObjectModified=true;
		}			
		else if((((BPointBean)taggedPoint).getProposedObjectType()==19) && (((BPointBean)taggedPoint).getEnumUtil()!=null))
		{
			if(((BPointBean)taggedPoint).getProposedObjectType()==((BPointBean)tempPoint).getProposedObjectType())
			{
				if(!((BPointBean)taggedPoint).getEnumUtil().equivalent(((BPointBean)tempPoint).getEnumUtil()))
				{
					objectIdChanged=false;
					flagToSetObjectModified=true;
				}
			}	
		}
		// nci edits always set the nci-values flag (8); a changed value that becomes the text of
		// BFloat.NaN on proposed type 5 also sets the NVRAM flag (4).
		if(((BPointBean)taggedPoint).getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nci)
		{	
			String currentNCIValue = ((BPointBean)taggedPoint).getPointValue();
			String newValue = ((BPointBean)tempPoint).getPointValue();
			if(currentNCIValue.compareTo(newValue)!=0)
			{				
				if(5 == ((BPointBean)tempPoint).getProposedObjectType() && String.valueOf(BFloat.NaN).equalsIgnoreCase(newValue))
				{    			
					this.setModifiedFlag(currentMacro, 4);//new value is NaN
				}				
			}
			this.setModifiedFlag(currentMacro, 8);
		}
		if(flagToSetObjectModified)
		{
			this.setModifiedFlag(currentMacro, 2);
		}
		if(objectIdChanged)
		{
			this.setModifiedFlag(currentMacro, 11);
		}
	}

	/**
	Method to set flags when an object is edited.
	<br> <br>
	Flags are set in this cases:
	<li> Failure Detect value is modified.
	<li> Refresh Time is changed.
	<li> Throttling interval is changed.
	<li> COV increment is changed.
	<li> Logic command priority is modified. 
	
	*/
	
	private final void setFlagsForObjectEditing(BIMacro macro, INetworkObject oldObject,  INetworkObject newObject, boolean parentIsDevice) {
		// Fail detect toggled, or its time changed while enabled, sets modified; the same tests on
		// refresh set isGPURefresh. Throttling sets isGPURefresh, COV increment sets modified,
		// priority sets both. isEditInProgress comes from fail detect or refresh changes when the
		// fourth argument, filled by callers from isBindingExists, is true. Results: modified 2,
		// isEditInProgress 11, isGPURefresh 7.
		boolean modified = false;
		boolean isEditInProgress = false;
		boolean isGPURefresh= false;	// Set when refresh, throttling or priority changed

		if (oldObject instanceof IFailDetect) {
			IFailDetect oldFailDetectObject = (IFailDetect)oldObject;
			IFailDetect newFailDetectObject = (IFailDetect)newObject;
			if (oldFailDetectObject.getBFailDetect() != newFailDetectObject.getBFailDetect() ) {
				modified = true;
			}
			else if (newFailDetectObject.getBFailDetect() == true) {
				if (oldFailDetectObject.getFailDetectTime() != newFailDetectObject.getFailDetectTime()) {
					modified = true;
				}
			}
			
			if (parentIsDevice == true && modified == true)
				isEditInProgress = true;
		}

		if (oldObject instanceof IGpuRefresh) {
			
			IGpuRefresh oldGpuRefreshObject = (IGpuRefresh)oldObject;
			IGpuRefresh newGpuRefreshObject = (IGpuRefresh)newObject;
			
			if(oldGpuRefreshObject.getBGPURefresh() != newGpuRefreshObject.getBGPURefresh()){
				isGPURefresh = true;
				
				if (parentIsDevice == true)
					isEditInProgress = true;
				
			}else if(newGpuRefreshObject.getBGPURefresh() == true){
				if (oldGpuRefreshObject.getGpuRefreshTime() != newGpuRefreshObject.getGpuRefreshTime()) {
					isGPURefresh = true;

					if (parentIsDevice == true)
						isEditInProgress = true;
				}

			}
		}
		
		if (oldObject instanceof INetworkThrottlingInterval) {
			
			INetworkThrottlingInterval oldGpuRefreshObject = (INetworkThrottlingInterval)oldObject;
			INetworkThrottlingInterval newGpuRefreshObject = (INetworkThrottlingInterval)newObject;
			
			if(oldGpuRefreshObject.getNetworkThrottlingInterval() != newGpuRefreshObject.getNetworkThrottlingInterval())
			{
				isGPURefresh = true;
			}

		}
		
		if (oldObject instanceof ICovIncrement) {
			
			ICovIncrement oldCovIncrementObject = (ICovIncrement)oldObject;
			ICovIncrement newCovIncrementObject = (ICovIncrement)newObject;
			
			if(oldCovIncrementObject.getSenDelta() != newCovIncrementObject.getSenDelta())
			{
				modified = true;
			}

		}

		if (oldObject instanceof IPriorityArray) {
			IPriorityArray oldLowObject = (IPriorityArray)oldObject;
			IPriorityArray newLowObject = (IPriorityArray)newObject;
			if (oldLowObject.getLogicCommandPriority() != newLowObject.getLogicCommandPriority() ) {
				modified = true;
				isGPURefresh = true;
			}
		}
		
		if (modified == true) {
			setModifiedFlag(macro, 2);
		}

		if (isEditInProgress == true) {
			setModifiedFlag(macro, 11);
		}
		if(isGPURefresh == true){
			setModifiedFlag(macro, 7);
		}
	}

	/**
	Method to set flags when an object is added.
	*/
	private final void setFlagsOnAddOfObject(BIMacro macro) {
		// Clear binding flag first, then the NI change flags.
		setModifiedFlag(macro, 11);
		setModifiedFlag(macro, 2);
	}

	/**
	Method to set flags when a network object is removed.
	*/
	private final void setFlagsOnRemovalOfObject(BIMacro macro) {
		// Same flags as adding an object, in the opposite order.
		setModifiedFlag(macro, 2);
		setModifiedFlag(macro, 11);
	}

	/**
	Method to set flags when a point is removed.
	<br> <br>
	The NVRAM flag is also checked for nci points.
	*/
	private final void setFlagsOnRemovalOfPoint(BIMacro macro, BIOPointInterface point) {
		// Library item, NI change and clear binding flags; nci points may also set the NVRAM flag.
		setModifiedFlag(macro, 6);
		setModifiedFlag(macro, 2);
		setModifiedFlag(macro, 11);
		
		if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
			setControlNvRamFlag(macro, point);
	}

	/*
	Method to set flags when a point is added.
	*/
	private final void setFlagsForAdditionOfPoint(BIMacro macro, BIOPointInterface point) {
		// Same as removal, except the NVRAM check runs for every point type.
		setModifiedFlag(macro, 6);
		setModifiedFlag(macro, 2);
		setModifiedFlag(macro, 11);
		setControlNvRamFlag(macro, point);
		
	}

	/*
	Method to set the NVRAM flag for the point types that need it.
	*/
	
	private final void setControlNvRamFlag(BIMacro macro, BIOPointInterface point) {
		// Only ordinals 2, 52 and 53 set the NVRAM flag.
		int pointCode = point.getInternalTypeOfObject().getOrdinal();
		switch (pointCode) {
			case 2:
			case 52:
			case 53:
					setModifiedFlag(macro, 4);
					break;
			default:
					break;
		}
		
	}

	/*
	* Method to set the Object specific properties on addition of object in Configuration view
	*/
	private final void setObjectSpecificProperties(INetworkObject newObject, BIOPointInterface point) {
		IBACnetNwObject nwObject = (IBACnetNwObject)newObject;
		// Delegates to the object.
		nwObject.setObjectSpecificProperties(point);
	}

	/**
	 See Interface for documentation
	*/
	public BFacets createFacetsFromInfoForPoint(BXL10NextGenPointType pointType, BIOPointInterface oldPoint, String categoryName, String engUnit, String tmShortUnit, String typeVal, int precision, Array unitArray, boolean forNesentry) {
		// The old point's facets are reused when its category and unit match the requested ones;
		// otherwise new facets are built.
		BFacets facets = null;
		BIOPointInterface copyOfPoint;
		
		if (oldPoint != null) {
			facets = getFacetsFromPoint(oldPoint, categoryName, engUnit);
		}
		if(facets == null){
			copyOfPoint = oldPoint;
			if (oldPoint != null && (!(oldPoint instanceof BPointBean))) {
				// A non-bean point is copied and stripped of ords so building facets does not
				// touch the live point.
				copyOfPoint = (BIOPointInterface)((BComplex)oldPoint).newCopy();
				BUtilityClass.removeAllOrds((BValue)copyOfPoint);
			}			
			facets = createInternalDataTypeFacets(pointType, copyOfPoint, engUnit, typeVal);
		}
		return facets;
	}

	private final BFacets getFacetsFromPoint(BIOPointInterface oldPoint, String categoryName, String engUnit) {
		BFacets facets = null;
		try {
			String oldEngName = oldPoint.getUnitString();
			String oldCategory = "";
			// Any exception leaves facets null, so the caller builds new ones.
			if (isInternalUnitOfTypeMSV(oldPoint.getFacets()))
				oldCategory = "Unit - less";
			else
				oldCategory = spyderUnits.getCategoryByUnitName(oldEngName).getName();

			if (oldCategory.equals(categoryName) && oldEngName.equals(engUnit)) {
				facets = oldPoint.getFacets();
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace(new StringBuffer(" facets were not present for the point.").append(ex).toString());
		}
		return facets;
	}

	public void checkComponentRemoved(BIMacro macro, BValue value) {
		try {
			// Marked points return early; unmarked ones have nothing further done here.
			if (((BComponent)value).get("removeFromWireSheet") != null || ((BComponent)value).get("removeFromWiresheetFromBacnet") != null) {
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private final void handleRemovalOfPoint(BIMacro rootMacro, BIOPointInterface point, INetworkObject netObj, boolean isPointNeededToBeAdded) {
		// Same choice as niObjectStopped: put the point back, or clear bindings, delete the field
		// and set the point-removed flags.
		if (isPointNeededToBeAdded == true)
			putBackThePointToNetworkObject(point, rootMacro, netObj);
		else {

			boolean isDevice = false;
			if ((((BComponent)rootMacro).getParent()) instanceof ISpyderDevice)
					isDevice = true;

			checkAndClearBindings(rootMacro, netObj, isDevice);
			deleteField(point, rootMacro, netObj, isDevice);
			setFlagsForOperation(rootMacro, point, null, 1);

		}
	}

	/**
	No check is done when a component is added.
	*/
	public void checkAddedComponent(BComponent comp, Property prop, Context context) {
	}

	/**
	Method to handle the removal of an input or output point.
	<br> <br>
	For each network object the point belongs to, the point is either put back to the object,
	or the bindings and the field of the object are removed.
	*/
	public void checkComponentRemoval(BIMacro macro, Property prop, BComponent[] children) {

		INetworkObject netObj;
		boolean isPointNeededToBeAdded = false;
		BIResourceManager resourceManger = macro.getResourceManagerObject();
		
		// Nothing happens while resource manager checking is off.
		if (resourceManger.getBResourceManagerChecking() == false) {
			return;
		}

		BIMacro rootMacro = BUtilityClass.getRootMacroItem(macro);
		String type = prop.getType().getTypeName();
		// Only InputPoint or OutputPoint values of a network type are handled; removal-marked and
		// same-application cut points are skipped.
		if ((type.equalsIgnoreCase("InputPoint")) || (type.equalsIgnoreCase("OutputPoint"))) {

			try {
				BIOPointInterface tempOldPoint = (BIOPointInterface)((BComponent)macro).get(prop);
				if(tempOldPoint == null)
					return;
				BComponent oldPoint;
				if (isObjectOfNetworkType(tempOldPoint.getInternalTypeOfObject())) {
					oldPoint = (BComponent)((BComponent)macro).get(prop);
					if(oldPoint.get("removeFromWireSheet") != null)
						return;
					Object cutPasteApp = BApplicationManager.isCutPasteOnSameControllerApplication(oldPoint);

					if (cutPasteApp != null)
						return;
					isPointNeededToBeAdded = isPointNeededToPutBackToObject(oldPoint);
				}else{
					return;
				}

				BOrd[] ordsOfTarget = BUtilityClass.getCurrentInterfaceOrds(oldPoint, IBacnetConstants.NI_FOLDER_STR);

				for (int i = 0; i < ordsOfTarget.length; i++) {
					BComponent parentOfPoint = (BComponent)oldPoint.getParent();
					netObj = (INetworkObject)ordsOfTarget[i].resolve(parentOfPoint.getComponentSpace()).get();
					if (netObj != null) {
						// Objects under the removed macro are skipped unless they are
						// Fixed_Dropable.
						if ( BUtilityClass.isParent((BComponent)macro, (BComponent)netObj) && (!netObj.getObjectCategory().equals("Fixed_Dropable")) ) {
							continue;
						}
						handleRemovalOfPoint(rootMacro, tempOldPoint, netObj, isPointNeededToBeAdded);
					}
				}
			} catch (Exception ex) {
				BUtilityClass.LOG.trace("Exception occured in checkComponentRemoval:: ", ex);
			}
		}
	}

	public boolean isInternalUnitDisabled(BIOPointInterface point) {
		boolean isEditDisabled = false;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		// Constants are never disabled; network types depend on their objects; other types are
		// enabled.
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			if ((((BComponent)point).getParent()) instanceof BIMacro) {
				isEditDisabled = false;
			} else {
				isEditDisabled = false;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			isEditDisabled = isInternalUnitDisabledForNINS(point);
		}
		return isEditDisabled;
	}

	private final boolean isInternalUnitDisabledForNINS(BIOPointInterface point) {
		boolean isEditDisabled = false;

		try {
			BComponent parent = (BComponent)point;
			// All BOrd children of the point are checked, whatever interface they belong to. Any
			// Fixed_Dropable or UI calibration offset object disables unit editing, and an
			// exception also disables it.
			BOrd[] ords = (BOrd[])parent.getChildren(BOrd.class);
			BOrd ord;
			BValue value;
			INetworkObject netObject;
			if (ords.length == 0) {
				return false;
			}
			for (int i = 0; i < ords.length; i++) {
				ord = ords[i];
				value = (BValue) ord.resolve(parent.getComponentSpace()).get();
				if (value instanceof INetworkObject) {
					netObject = (INetworkObject)value;

					if ("Fixed_Dropable".equals(netObject.getObjectCategory())) {
						return true;
					}
					if(value instanceof IUICalOffset) {
							return true;
					}
				}
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in BBacnetObjectManager:isInternalUnitDisabledForNINS",ex);
			isEditDisabled =  true;
		}
		return isEditDisabled;
	}

	public boolean isPointConversionDisabled(BIOPointInterface point) {
		boolean isEditDisabled = false;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			BComponent component = ((BComponent)point);

			// A constant inside a BIMacro that is not a BIApplication cannot be converted;
			// anywhere else it can.
			if ((component.getParent()) instanceof BIMacro) {
				if ((component.getParent()) instanceof BIApplication)
					isEditDisabled = false;
				else
					isEditDisabled = true;
			} else {
				isEditDisabled = false;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			isEditDisabled = isPointConversionDisabledForNINS(point);
		}
		return isEditDisabled;
	}

	private final boolean isPointConversionDisabledForNINS(BIOPointInterface point) {
		boolean isDisabled = false;

		try {
			String category;
			BComponent parent = (BComponent)point;
			BOrd[] ords = (BOrd[])parent.getChildren(BOrd.class);
			BOrd ord;
			BValue value;
			INetworkObject netObject;
			if (ords.length == 0) {
				return false;
			}
			for (int i = 0; i < ords.length; i++) {
				ord = ords[i];
				value = (BValue) ord.resolve(parent.getComponentSpace()).get();
				if (value instanceof INetworkObject) {
					netObject = (INetworkObject)value;
					// Fixed_Dropable marks disabled but keeps scanning; a setpoint name or a UI
					// calibration offset returns true at once; an exception gives true.
					category = netObject.getObjectCategory();

					if (category.equalsIgnoreCase("Fixed_Dropable"))
						isDisabled = true;
					else if( BacnetSpyderUtil.isNwObjNameForTempSetPt( ((BComponent)value).getName() ) == true ){
					   return true;
					}
					if(value instanceof IUICalOffset) {
							return true;
					}
				}
			}
		} catch (Exception ex) {
			isDisabled =  true;
			BUtilityClass.LOG.trace("Exception in BBacnetObjectManager:isPointConversionDisabledForNINS",ex);
		}
		return isDisabled;
	}

	public boolean isCategoryDisabled(BIOPointInterface point) {
		boolean isEditDisabled = false;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			if ((((BComponent)point).getParent()) instanceof BIMacro) {
				isEditDisabled = false;
			} else {
				isEditDisabled = false;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			isEditDisabled = isCategoryDisabledForNINS(point);
		}
		return isEditDisabled;
	}

	private final boolean isCategoryDisabledForNINS(BIOPointInterface point) {
		boolean hasFixedDropableAtTheEnd = false;

		try {
			BOrd ord;
			BValue value;
			INetworkObject netObject;

			BComponent parent = (BComponent)point;
			BOrd[] ords = (BOrd[])parent.getChildren(BOrd.class);
			if (ords.length == 0) {
				return false;
			}
			for (int i = 0; i < ords.length; i++) {
				ord = ords[i];
				value = (BValue) ord.resolve(parent.getComponentSpace()).get();
				if (value instanceof INetworkObject) {
					netObject = (INetworkObject)value;
					// Same rules as isPointConversionDisabledForNINS, applied to the category
					// field.
					if ((netObject.getObjectCategory()).equalsIgnoreCase("Fixed_Dropable"))
						hasFixedDropableAtTheEnd =  true;
					else if( BacnetSpyderUtil.isNwObjNameForTempSetPt( ((BComponent)value).getName() ) == true ){
					   return true;
					}
					if(value instanceof IUICalOffset) {
							return true;
					}
				}
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in BBacnetObjectManager:isCategoryDisabledForNINS", ex);
			hasFixedDropableAtTheEnd = true;
		}
		return hasFixedDropableAtTheEnd;
	}

	public String[] getNIObjectTypeForSourceInBinding() {
		return new String[] {"AO", "BO", "NO"};
	}

	public String[] getNIObjectTypeForTargetInBinding() {
		return new String[] {"AI", "BI", "AO", "BO", "NI"};
	}

	public String getNwObjectNameForBinding(INetworkObject netObject) {
		return ((BComponent)netObject).getName();
	}

	public String getNwObjectTypeForBinding(INetworkObject netObject) {
		return BBacnetObjectType.getShortTag(((IBACnetNwObject)netObject).getObjectType().getOrdinal());
	}

	public boolean isNetworkUnitSupported() {
		return false;
	}

	public boolean isConversionPossible() {
		return false;
	}

	public boolean isConstantOnNetworkSupported() {
		return true;
	}
	
	public String getStatusMessage(BIOPointInterface point) {
		return null;
	}

	public String isAllControlsDisabled(BIOPointInterface point) {
		String allControlsDisabled = null;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			if ((((BComponent)point).getParent()) instanceof BIMacro) {
				allControlsDisabled = null;
			} else {
				allControlsDisabled = null;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			allControlsDisabled = isAllControlsDisabledForNINS(point);
		}
		return allControlsDisabled;
	}

	private final String isAllControlsDisabledForNINS(BIOPointInterface point) {
		try {
			String retMessage = null;
			BOrd ord;
			BValue value=null;
			INetworkObject netObject;

			BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();

			// For nvi points an unresolvable ord gives the invalid Object message.
			if (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) {
				BComponent parent = (BComponent)point;
				BOrd[] ords = (BOrd[])parent.getChildren(BOrd.class);
				if (ords.length == 0) {
					retMessage = null;
				} else {
					for (int i = 0; i < ords.length; i++) {
						ord = ords[i];
						try {
							ord.resolve(parent.getComponentSpace()).get();
						} catch (Exception e) {
							retMessage = "Point belong to a invalid Object.";
							return retMessage;
						}
					}
				}
			}

			// For all network types: an unresolvable ord gives the invalid NV message, and an
			// object whose field ord cannot be resolved gives a message naming that object.
			if (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi ||
				oldTypeOfObject == BXL10NextGenPointType.xl10_nvo ||
				oldTypeOfObject == BXL10NextGenPointType.xl10_nci) {


				BComponent parent = (BComponent)point;
				BOrd[] ords = (BOrd[])parent.getChildren(BOrd.class);
				if (ords.length == 0) {
					retMessage = null;
				} else {
					for (int i = 0; i < ords.length; i++) {
						ord = ords[i];
						try {
							value = (BValue) ord.resolve(parent.getComponentSpace()).get();
						} catch (Exception e) {
							retMessage = "Point belong to a invalid NV.";
							return retMessage;
						}
						if(value instanceof INetworkObject)
						{
							netObject = (INetworkObject)value;
							Property netProperty[] = netObject.getFields();
							if(netProperty != null )
							{
								for(int property = 0 ; property < netProperty.length ; property++)
								{
									BValue netbValue =((BComponent) value).get(netProperty[property]);
									if(netbValue.getType().is(BOrd.TYPE))
									{
										BOrd netOrd = (BOrd) netbValue;
										try {
											netOrd.resolve(parent.getComponentSpace()).get();
										} catch (Exception e) {
											String netObjectName = value.asComponent().getName();
											StringBuffer msg = new StringBuffer()
											.append("Point belong to Object: ")
											.append(netObjectName)
											.append(" which have invalid configuration. \nEdit the Object from Object Configuration view and try again.");

											retMessage = msg.toString();
											return retMessage;
										}
										
									}
								}
							}
						}
					}
				}
			}



		// Points whose unit belongs to enthalpy-delta or Mass Flow can only be edited from the
		// Object Configuration view; an exception gives null.
		String engUnit = point.getUnitString();
		Category category = spyderUnits.getCategoryByUnitName(engUnit);
		if( (category!= null) && ( (category.getName()).equalsIgnoreCase("enthalpy-delta") || (category.getName()).equalsIgnoreCase("Mass Flow")) )
				retMessage = "Point configured with selected category can be edited only from Object Configuration view";
		return retMessage;
		}catch(Exception ex) {
			BUtilityClass.LOG.trace("Exception", ex);
			return null;
		}
	}

	public void generateFixedNetworkObjects(BIResourceManager resourceManager) {
		// The model info of the resource manager's parent macro names the mandatory and fixed
		// object XML files.
		ModelInfo modelInfo = ((BIMacro)((BComponent)resourceManager).getParent()).getModelInfo();
		String mandatoryObjectXMLName = modelInfo.getMandatoryObjectXMLName();
		String fixedObjectXMLName = modelInfo.getFixedObjectXMLName();

		// Walk up to the outermost macro
		BComponent rootComp = (BComponent)resourceManager;
		while (rootComp.getParent() instanceof BIMacro) {
			rootComp = (BComponent)rootComp.getParent();
		}
		// The generator creates the objects under the outermost macro.
		new BBACnetFixedObjectGenerator(mandatoryObjectXMLName, resourceManager, fixedObjectXMLName).generateFixedObject(rootComp);
	}

	/**
	Updates the "ObjectFacets" of all Temperature Setpoint Calculator blocks in the macro
	when they differ from the calculated ones.
	*/
	public boolean handleSpecialBlocks(BIMacro macro) {
		boolean handled = true;
		BUtilityClass utility = new BUtilityClass();
		HashMap map = new HashMap<>();
		String[] typeNames = new String[1];
		typeNames[0] = BTemperatureSetpointCalculator.TYPE.getTypeName();
		Array[] childArrays = utility.initailiseArrayOfChildComponents(typeNames.length);
		// Collects every temperature setpoint calculator block under the macro.
		BComponent[] blocks = (BComponent[])utility.getAllChildComponentOfType((BComponent)macro, typeNames, childArrays, map).get(typeNames[0]);
		if (blocks.length > 0) {
			BStruct oldFacets = (BStruct)blocks[0].get("ObjectFacets");
			// The first block's facets are compared with freshly computed ones, and computing them
			// also creates any missing AV_ setpoint objects. On a difference every block gets its
			// own copy; the method returns true either way.
			BStruct newFacets = checkAdditionForTemperatureSetpointCalculator(blocks[0], macro);
			if (oldFacets != null && !oldFacets.equivalent(newFacets)) {
				for (int i = 0; i < blocks.length; i++) {
					if (blocks[i].get("ObjectFacets") == null) {
						blocks[i].add("ObjectFacets", newFacets.newCopy());
					} else {
						blocks[i].set("ObjectFacets", newFacets.newCopy());
					}
				}
				return handled;
			}
		}
		return handled;
	}

  public boolean checkIfValidationIsRequired(BComponent bComponent, BIMacro controlProgram)
  {
    boolean retVal = true;
    BIOPointInterface originalObject = null;
    INetworkObject moveObject = null;
    if (bComponent != null && bComponent instanceof BIOPointInterface)
    {
      try
      {
        // The point is leased before its ords are resolved.
        bComponent.lease(0, 10);// Leasing Object
        if ((originalObject = (BIOPointInterface) bComponent) != null)
        {
          BOrd[] oldChildren = (BOrd[]) bComponent.getChildren(BOrd.class);
          for (int i = 0; i < oldChildren.length; i++)
          {
            BComponent parentNI = (BComponent) bComponent.getParent();
            // Returns false when any resolved object has an empty display name or is
            // Fixed_Dropable; true otherwise, including after an exception.
            moveObject = (INetworkObject) oldChildren[i].resolve(parentNI.getComponentSpace()).get();
            if (moveObject != null)
            {
              if ("".equalsIgnoreCase(moveObject.getDisplayName(null)))
              {
                retVal = false;
              }
              if (retVal)
              {
                String fixedDropable = moveObject.getObjectCategory();
                if (fixedDropable != null && fixedDropable.equalsIgnoreCase("Fixed_Dropable"))
                {
                  retVal = false;
                }
              }
            }
          }
        }
        return retVal;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return retVal;
  }

  // -----------------------------------------------------------------------------
  // --------------Link listeners-------------
  // -----------------------------------------------------------------------------
  public int linkAddedTo(BComponent source, Slot sourceProperty, BComponent target, Slot targetProperty)
  {
    return 0;
  }

  public int linkRemovedFrom(BComponent source, Slot sourceProperty, BComponent target, Slot targetProperty)
  {
    return 0;
  }

  public String getPointBeanName()
  {
    // This name is the key getValueFieldRange reads from its map.
    return "Bacnet";
  }

  /**
   * Call from control program to write to the DEVICE OBJECT NS when there is an update to the _ops
   * point from the control program
   */
  public void updatePointFacetValueToDeviceNS(BIOPointInterface pOIntf, String siblingPointName, BComponent dev,
      boolean newPt)
  {
    /**
     * Only runs while the control program's compile status is 0 (not compiled) or 4 (not compiled with
     * online editing enabled).
     */
    if (null == dev || !(dev instanceof ISpyderDevice))
      return;

    // The device's ControlProgram must have compile status 0 or 4 for this interface.
    BApplicationLogic logic = (BApplicationLogic) dev.get("ControlProgram");
    if ((!(logic.getCompileStatus(IBacnetConstants.NI_FOLDER_STR) == 0))
        && (!(logic.getCompileStatus(IBacnetConstants.NI_FOLDER_STR) == 4)))
    {
      return;
    }
    INetworkObject networkObj[] = getBackendNetworkObject(
        (BIApplication) dev.get("ControlProgram"), null, pOIntf);
    BFacets fcs = pOIntf.getFacets();
    BUnit unit = (BUnit) fcs.get("units");
    /**
     * Get the point facets values and store it in fcsValue and units
     */
    String fcsValue = fcs.get("value").toString();
    AsnOutputStream as = new AsnOutputStream();
    /**
     * reset the OutputStream
     */
    as.reset();
    BUnit bufUnit = null;
    for (int objCount = 0; objCount < networkObj.length; objCount++)
    {
      try
      {
        if (((IDeviceMode) dev).getEffectiveMode() == BPiranhaModeEnum.OnlineDebuggingMode)
        {
          // The stream is encoded by object type: a real for analog value, an enumerated for
          // binary value, an unsigned for multistate value. Example: a value facet of 1.0 on a
          // binary value object is encoded as enumerated 1.
          as.reset();
          if ((((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal() == 2) // analog value
          )
          {
            as.writeReal(Double.parseDouble(fcsValue));
          }
          else if (((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal() == 5)// binary value
          {
            as.writeEnumerated(BBacnetBinaryPv.make((int) Float.parseFloat(fcsValue)));
          }
          else if (((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal() == 19) // multistate value
          {
            as.writeUnsigned(BBacnetUnsigned.make((int) Float.parseFloat(fcsValue)));
          }
          // The stream is reset for each network object, so each write carries only the encoded
          // value of that object.
          byte[] value = as.toByteArray();
          // The property write only happens for a new point while online debugging.
          if (newPt)
          {
            try
            {
              // 85 is the BACnet present value property
              ((BBacnetSpyder) dev).writeProperty(((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal(),
                  ((IBACnetNwObject) networkObj[objCount]).getObjectId(), 85, value);
            }
            catch (RuntimeException re)
            {
              re.printStackTrace();
            }
          }
        }
        /**
         * get the Network object based on the object id and object type
         */
        BBacnetObject bo = ((BBacnetDevice) dev).getConfig().lookupBacnetObject(BBacnetObjectIdentifier
            .make(((IBACnetNwObject) networkObj[objCount]).getObjectType().getOrdinal(), // object Type
                ((IBACnetNwObject) networkObj[objCount]).getObjectId())); // ObjectID
        // The device configuration's BACnet object with the same type and id is updated as well.
        if (bo != null)
        {
          // Unit-less points set the present value from siblingPointName; otherwise the value
          // facet is converted when the object's units differ, and siblingPointName is used when
          // they are equal.
          if (BUtilityClass.getCategoryForSelectedUnit(pOIntf.getUnitString())
              .equalsIgnoreCase("Unit - less"))
          {
            try
            {
              bo.set("PresentValue", BFloat.make(siblingPointName));
            }
            catch (RuntimeException re)
            {
              re.printStackTrace();
            }
          }
          else
          {
            bufUnit = (BUnit) ((BFacets) bo.get("facets")).get("units");
            if (!bufUnit.equals(unit))
            {
              try
              {
                bo.set("PresentValue",
                    BFloat.make(String.valueOf(BUtilityClass.convertTo(unit, bufUnit, Double.parseDouble(fcsValue)))));
              }
              catch (RuntimeException re)
              {
                BUtilityClass.LOG.trace("Exception occured while converting unit and setting value to device NS ",
                    re);
              }
            }
            else
            {
              try
              {
                bo.set("PresentValue", BFloat.make(siblingPointName));
              }
              catch (RuntimeException re)
              {
                BUtilityClass.LOG.trace("Exception occured while setting value to device NS ", re);
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        BUtilityClass.LOG.trace("Exception in updatePointFacetValueToDeviceNS of BBacnetObjectManager");
        // A failure on one object aborts the remaining objects with a LocalizableRuntimeException.
        throw new LocalizableRuntimeException("honeywellSLATEtool", e.getMessage());
      }
    }
  }

  public boolean isForceWriteAllowed(BComponent comp)
  {
    // The first type checked is always writable; input points are writable unless they are
    // non-constant and their first object is a BNetworkDeviceObject; all others are not.
    if (comp instanceof BHoneywellComponent)
    {
      return true;
    }
    else if (comp instanceof BInputPoint)
    {
      if (BXL10NextGenPointType.xl10_constant != ((BIOPointInterface) comp).getInternalTypeOfObject())
      {
        BIApplication ctrlProg = (BIApplication) comp.getParent();
        if (ctrlProg != null && ctrlProg instanceof BIMacro)
        {
          INetworkObject[] nwObj = getBackendNetworkObject(ctrlProg, null, (BInputPoint) comp);
          if (nwObj != null && nwObj.length > 0 && (IBACnetNwObject) nwObj[0] instanceof BNetworkDeviceObject)
            return false;
        }
      }
      return true;
    }
    return false;
  }

  public AdvDlgValidationError validate(BIMacro ctrlProg, BIOPointInterface prevObj, BIOPointInterface currentObj)
  {

    AdvDlgValidationError objectErrorObj = null;
    BPointBean prevPointObject = (BPointBean) prevObj; // Previous Object
    BPointBean currentPointObject = (BPointBean) currentObj; // Current Object
    Array warningMsgArray = new Array();
    boolean isNameChanged = true;
    // Checks in order, stopping at the first failure: name allowed, name unique, id in range, id
    // unique, then a yes/no warning when the previous object is bound. The name checks run only
    // when the name changed.
    String prevObjName = prevPointObject.getObjectName(); // previous object name
    if (prevObjName != null)
    {
      String nextObjName = currentPointObject.getObjectName(); // next object name
      if (prevObjName.equals(nextObjName))
      {
        isNameChanged = false;
      }
    }
    // For Naming
    if (isNameChanged)
    {
      if (!isNameAllowed(currentPointObject.getObjectName(), warningMsgArray))
      {
        objectErrorObj = new AdvDlgValidationError();
        objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);
        String errorMessage = "Object name is not valid. Please provide some other name";
        // isNameAllowed leaves a message in the array for any non-null name, so the default text
        // shows only for a null name.
        Object temp = warningMsgArray.size() > 0 ? warningMsgArray.get(0) : null;
        String message = temp == null ? null : temp.toString();
        if (message != null && message.length() != 0)
          errorMessage = message;
        objectErrorObj.setErrMessage(errorMessage);
        return objectErrorObj;
      }
    }
    if (isNameChanged)
    {
      if (!isUniqueNameForObject(ctrlProg, currentPointObject))
      {
        objectErrorObj = new AdvDlgValidationError();
        objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);
        objectErrorObj.setErrMessage(BUtilityClass.getErrorString(56));
        return objectErrorObj;
      }
    }
    int currentObjId = currentPointObject.getObjectId();
    int currentObjType = currentPointObject.getObjectType();
    int currentProposedObjType = currentPointObject.getProposedObjectType();
    // A changed proposed type replaces the object type for the range and uniqueness checks.
    if (prevPointObject.getProposedObjectType() != currentProposedObjType)
      currentObjType = currentProposedObjType;

    if (!BacnetSpyderUtil.checkRangeOfObjectIds(BBacnetObjectType.make(currentObjType), currentObjId))
    {
      objectErrorObj = new AdvDlgValidationError();
      objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);
      objectErrorObj.setErrMessage(lx.get("BacnetObjectMGR.ObjectIdOutOfRange"));
      return objectErrorObj;
    }
    Array errorArray = new Array(BInteger.class);
    if (!isUniqueIdForObject(ctrlProg, prevPointObject, currentObjType, currentObjId, errorArray))
    {
      objectErrorObj = new AdvDlgValidationError();
      objectErrorObj.setErrType(AdvDlgValidationError.ERROR_OK);

      // Without a code from id generation, code 53 is used.
      int errorCode = errorArray.size() == 0 ? 53 : ((BInteger) errorArray.get(0)).getInt();

      objectErrorObj.setErrMessage(BUtilityClass.getErrorString(errorCode));
      return objectErrorObj;
    }

    // The binding check uses the previous name and the tag of the previous proposed type.
    if (isBindingExists(ctrlProg, prevPointObject.getObjectName(),
        BBacnetObjectType.tag(prevPointObject.getProposedObjectType())))
    {

      objectErrorObj = new AdvDlgValidationError();
      objectErrorObj.setErrType(AdvDlgValidationError.WARNING_YES_NO);
      objectErrorObj.setTitle("Binding Warning");
      objectErrorObj.setSaveValuesOnYes(true);
      objectErrorObj.setErrMessage(
          new StringBuffer("Object(s) [").append(currentPointObject.getObjectName()).append("] attached to this point"
              + " is involved in Binding.\n Editing the same will effect bindings. Do you want to proceed?").toString());
      return objectErrorObj;

    }

    return objectErrorObj;
  }
  
  /**
   * Checks whether the given object type and id can be used; an id that is already in use is rejected.
   */
  private final boolean isUniqueIdForObject(BIMacro controllerProgram, BPointBean previousPointBean,
      int objectTypeTag, int objectId, Array errorCodesArray)
  {
    int prevObjId = previousPointBean.getObjectId();
    // The unchanged type and id are always accepted; otherwise generateObjectId is asked for
    // exactly that id and must return it.
    if (previousPointBean.getObjectType() == objectTypeTag && prevObjId == objectId)
      return true;
    int newID = -1;
    newID = BacnetSpyderUtil.generateObjectId((BIApplication) controllerProgram, BBacnetObjectType.make(objectTypeTag),
        BInteger.make(objectId), errorCodesArray);

    if (newID == objectId && newID != -1)
      return true;
    return false;
  }

  /**
   * 
   * Check for the Uniqness of the object type and name.
   */
  private final boolean isUniqueNameForObject(BIMacro controllerProgram, BPointBean pointBean)
  {

    String objName = pointBean.getObjectName();
    // The name is unique when the generator returns it unchanged ignoring case; null means not
    // unique.
    String newName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication) controllerProgram,
        BBacnetObjectType.make(pointBean.getProposedObjectType()), objName);
    if (newName == null)
      return false;
    if (newName.equalsIgnoreCase(objName))
      return true;
    return false;
  }

  /**
   * Returns false if the name is reserved for another object; the reason is put into warningMsgArray.
   */
  private final boolean isNameAllowed(String pointName, Array warningMsgArray)
  {
    if (pointName == null)
      return false;
    // The generic reserved-name message is added first and stays for setpoint names; the two
    // prefix checks replace it with their own message. Example: av_uicaloffset5 fails the
    // case-insensitive AV_UICalOffset test.
    warningMsgArray.add("Given object name is reserved for other object.\nPlease give some other name.");
    if (BacnetSpyderUtil.isNwObjNameForTempSetPt(pointName))
    {
      return false;
    }
    if (pointName.toLowerCase().startsWith("AV_UICalOffset".toLowerCase()))
    {
      if (warningMsgArray != null)
      {
        warningMsgArray.clear();
        warningMsgArray.add("Object Name can not start with AV_UICalOffset. Only UICalOffset object's name\n can start with AV_UICalOffset. Please give some other name.");
      }
      return false;
    }
    else if (pointName.toLowerCase().startsWith("defaultobjectref"))
    {
      if (warningMsgArray != null)
      {
        warningMsgArray.clear();
        warningMsgArray.add("Object Name can not start with defaultobjectref. In Data Sharing learn Links is using this name defaultobjectref. Please give some other name.");
      }
      return false;
    }

    return true;
  }

  private final BStruct checkAdditionForTemperatureSetpointCalculator(BComponent value, BIMacro bacnetCtrlProg)
  {
    BIApplication rootMacro = (BIApplication) BUtilityClass.getRootMacroItem(bacnetCtrlProg);
    BBacnetNIFolder nwFolder = (BBacnetNIFolder) rootMacro.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
    // Existing setpoint objects put their PresentValue facets into the container under their name
    // without AV_; missing ones are listed and then created.
    Array objectListToBeCreated = new Array();
    BTSPCalcFacetsConfigContainer facetsContainer = new BTSPCalcFacetsConfigContainer();

    // check the objects present in Network Folder- occupiedCool.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_occupiedCool",
        "occupiedCool");
    // check the objects present in Network Folder- standbyCool.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_standbyCool",
        "standbyCool");
    // check the objects present in Network Folder- unoccCool.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_unoccupiedCool",
        "unoccupiedCool");
    // check the objects present in Network Folder- occupiedHeat.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_occupiedHeat",
        "occupiedHeat");
    // check the objects present in Network Folder- standbyHeat.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_standbyHeat",
        "standbyHeat");
    // check the objects present in Network Folder- unoccupiedHeat.
    checkIfTSPObjectToBeCreated(nwFolder, facetsContainer, objectListToBeCreated, "AV_unoccupiedHeat",
        "unoccupiedHeat");

    BTSPCalcFacetsConfigContainer previousFacetsContainer = null;
    if (value != null)
    {
      // The block's previous ObjectFacets are applied to the newly created objects.
      previousFacetsContainer = (BTSPCalcFacetsConfigContainer) value.get("ObjectFacets");
    }

    createAvForTempSetPointCalculator(objectListToBeCreated, bacnetCtrlProg, facetsContainer,
        previousFacetsContainer);
    // Clear the Objects
    objectListToBeCreated.clear();
    return (BStruct) facetsContainer;
  }

  private final void checkIfTSPObjectToBeCreated(BBacnetNIFolder nwFolder,
      BTSPCalcFacetsConfigContainer facetsContainer, Array objectsToBeCreated, String objName, String nwTempStpnt)
  {
    // check for the Network Temp set pt.
    INetworkObject nwSetPtObj = (INetworkObject) nwFolder.getNetworkObject(objName);
    // A missing object is queued by name; an existing one adds its facets.
    if (nwSetPtObj == null)
    {
      objectsToBeCreated.add(objName);
    }
    else
    {
      BUtilityClass.createFacetsStructForTSP(facetsContainer, nwTempStpnt,
          nwSetPtObj.getField("PresentValue").getFacets());
    }
  }

  private final boolean createAvForTempSetPointCalculator(Array objectsToBeCreated, BIMacro ctrlProg,
      BTSPCalcFacetsConfigContainer facetsContainer, BTSPCalcFacetsConfigContainer prevFacetsContainer)
  {
    INetworkObject nwObject;
    Array topicList = new Array();
    boolean isCreatedSuccessfully = true;
    try
    {
      if (!(ctrlProg instanceof BIApplication))
        return false;

      BNetworkSetPtBean namBean;
      String catType = null;
      // Each missing name becomes an nci analog value setpoint in fahrenheit with the default
      // value, a new analog value id and category Custom.
      for (int objCnt = 0; objCnt < objectsToBeCreated.size(); objCnt++)
      {
        namBean = new BNetworkSetPtBean();
        catType = spyderUnits
            .getCategoryByUnitName("fahrenheit").getName();
        namBean.setFieldName("PresentValue");
        namBean.setPointCategoryType(catType);
        namBean.setInternalUnitName("fahrenheit");
        setDefaultValueForTSPObject(namBean, objectsToBeCreated.get(objCnt).toString());
        namBean.setObjectName(objectsToBeCreated.get(objCnt).toString());
        namBean.setObjectId(
            BacnetSpyderUtil.generateObjectId((BIApplication) ctrlProg, BBacnetObjectType.analogValue, null, topicList));
        namBean.setObjectType(2);
        namBean.setObjectCategory("Custom");
        namBean.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nci);
        BNetworkSetPtBean[] beanArray = new BNetworkSetPtBean[1];
        beanArray[0] = namBean;
        // No old points are passed, so no point gets an ord.
        nwObject = createNetworkObject((BIApplication) ctrlProg, beanArray, null, topicList);
        if (nwObject == null)
        {
          isCreatedSuccessfully = false;
        }
        else
        {
          String nwObjName = objectsToBeCreated.get(objCnt).toString();
          // substring(3) drops AV_ to get the container key, for example standbyHeat.
          nwObjName = nwObjName.substring(3);
          if (prevFacetsContainer != null)
          {
            // Get the facets value from the prevFacetsContainer and store in value..
            BTempSetPtCalcFacetsConfig value = (BTempSetPtCalcFacetsConfig) prevFacetsContainer.get(nwObjName);
            BUtilityClass.updateNwSetPtFacetsToPoint(nwObject.getField("PresentValue"), value);
          }
          BUtilityClass.createFacetsStructForTSP(facetsContainer, nwObjName,
              nwObject.getField("PresentValue").getFacets());
        }
      }
      // Raise a notification if object id generation reported a warning
      BIResourceManager resourceManager = ctrlProg.getResourceManagerObject();
      int errorCode = -1;
      // Only the first code in topicList is checked, and -1 stands for no code; a warning code
      // raises a notification.
      if (topicList.size() > 0)
      {
        errorCode = Integer.parseInt(topicList.get(0).toString());
      }
      if (BUtilityClass.isErrorCodeWarning(errorCode))
      {
        BLabel body = new BLabel();
        body.setText(BUtilityClass.getErrorString(errorCode));
        body.setHalign(BHalign.left);
        resourceManager.raiseNotification(body, null, 1,
            BUtilityClass.getErrorStringTitle(errorCode));
      }
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace("Exception occurred while created objects for TSP block: ", e);
    }
    // False when any creation returned null.
    return isCreatedSuccessfully;
  }

  /**
   * Sets the default point value for a temperature setpoint object.
   * 
   * @param namBean the bean which gets the default value.
   * @param objectName Object Name for which value should be set.
   */
  private final void setDefaultValueForTSPObject(BNetworkSetPtBean namBean, String objectName)
  {
    try
    {
      // Defaults in the fahrenheit unit the caller sets: occupied cool 75, standby cool 78,
      // unoccupied cool 85, occupied heat 70, standby heat 67, unoccupied heat 55; other names
      // keep the bean default.
      if ("AV_occupiedCool".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(75));
      }
      else if ("AV_standbyCool".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(78));
      }
      else if ("AV_unoccupiedCool".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(85));
      }
      else if ("AV_occupiedHeat".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(70));
      }
      else if ("AV_standbyHeat".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(67));
      }
      else if ("AV_unoccupiedHeat".equals(objectName))
      {
        namBean.setPointValue(String.valueOf(55));
      }
    }
    catch (Exception ex)
    {
      BUtilityClass.LOG.trace("Exception while setting default values.");
    }
  }

  /**
   * Updates the facets of the network temperature setpoint objects from the given container.
   */
  public void updateNwSetPtFacets(BIApplication appl_Obj, BTSPCalcFacetsConfigContainer containerData)
  {
    BIApplication rootMacro = (BIApplication) BUtilityClass.getRootMacroItem(appl_Obj);
    try
    {
      // An exception for one name is logged and the names after it are not updated.
      updateFacetsToPoint(containerData, rootMacro, "AV_occupiedCool");
      updateFacetsToPoint(containerData, rootMacro, "AV_standbyCool");
      updateFacetsToPoint(containerData, rootMacro, "AV_unoccupiedCool");
      updateFacetsToPoint(containerData, rootMacro, "AV_occupiedHeat");
      updateFacetsToPoint(containerData, rootMacro, "AV_standbyHeat");
      updateFacetsToPoint(containerData, rootMacro, "AV_unoccupiedHeat");
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace("Exception occurred while updating nw setpt facets: ", e);
    }
  }

  /**
   * This method updates the Network Settpt facets to Point
   * 
   * @param containerData container data.
   * @param rootMacro the application the network object belongs to.
   * @param networkObjName Network Obj Name.
   */
  private final void updateFacetsToPoint(BTSPCalcFacetsConfigContainer containerData, BIApplication rootMacro,
      String networkObjName)
  {
    String displayName = null;
    INetworkObject nwObj1 = null;
    nwObj1 = (INetworkObject) rootMacro.getNIFolder(IBacnetConstants.NI_FOLDER_STR)
        .getNetworkObject(networkObjName);
    // The object's name without AV_ is the container key.
    displayName = ((BComponent) nwObj1).getName();
    displayName = displayName.substring(3);
    // Get the facets value from the containerData and store in value..
    BTempSetPtCalcFacetsConfig value = (BTempSetPtCalcFacetsConfig) containerData.get(displayName);
    BUtilityClass.updateNwSetPtFacetsToPoint(nwObj1.getField("PresentValue"), value);
  }

  public void fbStarted(BValue startedBlock)
  {
    BComponent cValue = null;
    if (startedBlock instanceof BTemperatureSetpointCalculator)
    {
      cValue = (BComponent) startedBlock;
      // A cut and paste within the same application keeps the block's facets; otherwise they are
      // computed (creating missing setpoint objects) and stored as ObjectFacets.
      if (BApplicationManager.isCutPasteOnSameControllerApplication((BComplex) startedBlock) == null)
      {
        BStruct structObjects = checkAdditionForTemperatureSetpointCalculator(cValue, (BIMacro) cValue.getParent());
        if (structObjects != null)
        {
          BComponent bcp = (BComponent) startedBlock;
          if (bcp.get("ObjectFacets") == null)
            bcp.add("ObjectFacets", structObjects);
          else
            bcp.set("ObjectFacets", structObjects);
        }
      }
    }
  }

	/**
	 * <p> Overridden method to check if SNVT name restriction while component addition is met. </p>
	 * 
	 * 
	 * @param name name of the target component.
	 * 
	 * @param value {@link BValue} object representing the value of component.
	 */

	public void checkComponentAddition(String name, BValue value) {
		// The six setpoint names, compared ignoring case, may only hold AnalogValueSetPoint
		// components; anything else is rejected with the NameRestricted text.
		if ((name.compareToIgnoreCase("AV_occupiedCool") == 0) || (name.compareToIgnoreCase("AV_standbyCool") == 0)
				|| (name.compareToIgnoreCase("AV_unoccupiedCool") == 0)
				|| (name.compareToIgnoreCase("AV_occupiedHeat") == 0)
				|| (name.compareToIgnoreCase("AV_standbyHeat") == 0)
				|| (name.compareToIgnoreCase("AV_unoccupiedHeat") == 0)) {
			String typeName = value.getType().getTypeName();
			if (typeName.compareToIgnoreCase("AnalogValueSetPoint") != 0) {
				throw new LocalizableRuntimeException(lx.module.getModuleName(), name + ' ' + lx.getText("NameRestricted"));
			}
		}
	}

	/**
	 * 
	 * 
	 * @param component component representing the NI folder for which the restoration is to happen.
	 * 
	 * @param version version representing the application version of the restored module.
	 */
	public void restoreNI(BComponent component, Version version) {

	}

	public void restoreNIFlags(BComponent c, Version version) {

	}

	/**
	 * Check whether advanced dialog is supported for editing the
	 * constant values.
	 */
	public boolean isAdvancedDialogSupported(
			BXL10NextGenPointType xl10NextGenPointType) {
		// Always true.
		boolean isAdvDialogApplicable = true;
		return isAdvDialogApplicable;
	}

	/**
	 * {@inheritDoc}
	 */
	public void handlePriorityArray(BComponent target, int priority,
			BLogicModifiedEnum targetFieldType, boolean isOutputTimeOutput) {
		// Do Nothing

	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isManyToOneNVI(BComponent targetComponent) {
		return false;
	}

	/**
	 * No UNVT structure validation is done here; always returns an empty list.
	 */
	public List checkAndValidateSameUnvtStructure(BIApplication importingApp,
			boolean isMnlt) {
		List errorList = new ArrayList();

		return errorList;
	}

	/**
	 * Counts the network objects of the device's control program that have
	 * fail detect enabled.
	 */
	public int getCountOfFailDetectNVs(ISpyderDevice device) {
		int failDetectCount = 0;
		// Counts the IFailDetect objects of the device's ControlProgram that have fail detect
		// enabled.
		BComponent[] networkObjects = ((BIApplication) ((BBacnetDevice) device).get("ControlProgram"))
				.getListOfNetworkObjects();
		for (int i = 0; i < networkObjects.length; i++) {
			if (networkObjects[i] instanceof IFailDetect
					&& ((IFailDetect) networkObjects[i]).getBFailDetect()) {
				failDetectCount++;
			}
		}
		return failDetectCount;
	}

	/**
	 * Creates the internal data type facets, carrying over a copy of the
	 * component's enum definition when it has one.
	 */
	public BFacets createInternalDataTypeFacets(BXL10NextGenPointType pointType, String objectName, String unit,
			String fieldName, String value, int index, Array status, BComponent component) {
		BPointBean pointBean = null;
		// Only unit, value and the enum definition are used; a component without enumUtil passes a
		// null bean.
		BEnumUtil enumUtil = (BEnumUtil) component.get("enumUtil");
		if (enumUtil != null) {
			pointBean = new BPointBean();
			pointBean.setEnumUtil(enumUtil.getNewCopy());
		}
		// unit and value go in the third and fourth positions, as elsewhere in this class.
		return createInternalDataTypeFacets(pointType, pointBean, unit, value);
	}

	public String convertToNetworkUnit(BFacets sourceFacets, BFacets targetFacets) {
		return null;
	}

	public void createStructuredNVs(BIOPointInterface point, String name, String typeName, int index) {
	}

	public Array getSNVTValues(BComponent component) {
		return null;
	}

	/**
	 * Searches the objName in the component list passed.
	 * 
	 * @param objName
	 *            Name of the object.
	 * @param components
	 *            Array of components.
	 * @return Returns the Object if found, else returns null.
	 */
	private final INetworkObject getNv(String objName,
			BComponent[] components) {
		// Case-insensitive search among components that are network objects; null when none match
		// or the array is null.
		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof INetworkObject) {
					if (components[i].getName().equalsIgnoreCase(objName)) {
						return (INetworkObject) components[i];
					}
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Returns the device object as the input time object.
	 */
	public INetworkObject getInputTimeObject(BComponent[] components) {
		INetworkObject inputTimeObject = null;
		if (inputTimeObject == null) {

			// The device object is found by the name DEV_DeviceObject.
			inputTimeObject = getNv("DEV_DeviceObject", components);

		}
		return inputTimeObject;
	}

	/*
	 * Not Applicable For Spyder Controller
	 */
	public INetworkObject getOutputTimeObject(BComponent[] components) {
		return null;
	}

	/**
	 * Get values for nciTempSetPoint calculation object.
	 */
	public double[] getValuesForTempSetPointCalcObject(BComponent[] components) {

		// Index order: occupied cool, standby cool, unoccupied cool, occupied heat, standby heat,
		// unoccupied heat; missing objects leave 0.0.
		double[] objectValueArray = new double[6];

		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof INetworkObject) {

					if (components[i].getName().equalsIgnoreCase("AV_occupiedCool")) {
						objectValueArray[0] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_standbyCool")) {
						objectValueArray[1] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_unoccupiedCool")) {
						objectValueArray[2] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_occupiedHeat")) {
						objectValueArray[3] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_standbyHeat")) {
						objectValueArray[4] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					} else if (components[i].getName().equalsIgnoreCase("AV_unoccupiedHeat")) {
						objectValueArray[5] = (((INetworkObject) components[i]).getFieldValue("PresentValue"));
					}
				}
			}
		}
		if (objectValueArray != null) {
			return objectValueArray;
		} else {
			return null;
		}
	}

	/**
	 * The method to determine which fields of a net work object has to be
	 * disabled while creating a new net work object.
	 */
	public BComponent getFieldsToDisable(BIMacro macro,
			BIOPointInterface iBACnetNWbject, BIOPointInterface iPointInterface) {

		BPointBean iBACnetNWbject1 = (BPointBean) iBACnetNWbject;
		BComponent disableObjTable = new BComponent();

		int objectType = iBACnetNWbject1.getObjectType();
		int proposedObjectType = -1;
		// proposedObjectType is a copy of getObjectType.
		proposedObjectType = objectType;
		String objectCategory = null;
		String networkObjName = iBACnetNWbject1.getObjectName();
		// Rules in order: object type 8 disables name, category, unit, type, id and update
		// interval; an AV_UICalOffset name disables the first four; Mandatory or Fixed disables
		// all; a setpoint name disables name, category and type; types 1 and 4 disable logic
		// command priority when a PriorityOverride drives the point.
		if (objectType == 8) {

			disableObjTable.add("DisableName", new BStatusNumeric());
			disableObjTable.add("DisableCategory", new BStatusNumeric());
			disableObjTable.add("DisableUnit", new BStatusNumeric());
			disableObjTable.add("DisableObjectType", new BStatusNumeric());
			disableObjTable.add("DisableId", new BStatusNumeric());
			disableObjTable.add("DisableUpdateInterval", new BStatusNumeric());
			return disableObjTable;
		} else if (networkObjName.startsWith("AV_UICalOffset")) {

			disableObjTable.add("DisableName", new BStatusNumeric());
			disableObjTable.add("DisableCategory", new BStatusNumeric());
			disableObjTable.add("DisableUnit", new BStatusNumeric());
			disableObjTable.add("DisableObjectType", new BStatusNumeric());
			return disableObjTable;
		}

		objectCategory = iBACnetNWbject1.getObjectCategory();
		if (objectCategory.compareTo("Mandatory") == 0
				|| objectCategory.compareTo("Fixed") == 0) {
			disableObjTable.add("DisableAll", new BStatusNumeric());
		} else if (BacnetSpyderUtil
				.isNwObjNameForTempSetPt(networkObjName)) {
			disableObjTable.add("DisableName", new BStatusNumeric());
			disableObjTable.add("DisableCategory", new BStatusNumeric());
			disableObjTable.add("DisableObjectType", new  BStatusNumeric());
			
		} else if (proposedObjectType == 1 && isLogicCommandPriorityToBeDisabled(macro,iPointInterface)) {
			
			disableObjTable.add("DisableLogicCommand", new BStatusNumeric());
			
		} else if (proposedObjectType == 4 && isLogicCommandPriorityToBeDisabled(macro,iPointInterface)) {
			
			disableObjTable.add("DisableLogicCommand", new BStatusNumeric());
		}

		return disableObjTable;
	}

	private final boolean isLogicCommandPriorityToBeDisabled(BIMacro macro,BIOPointInterface iPointInterface) {
		boolean disabled = false;
		try {
			BLink[] linkArr = ((BComponent) iPointInterface).getLinks();
			if (linkArr != null && linkArr.length != 0) {
				for (int i = 0; i < linkArr.length; i++) {
					// True as soon as any link into the point has a PriorityOverride as its actual
					// source; exceptions give false.
					if(macro.getApplicationManager().getActualSourceComponent(linkArr[i],(BComponent) iPointInterface, linkArr[i].getTargetSlotName()).getType().getTypeName().equals("PriorityOverride"))
					{
						disabled = true;
						break;
					}
				}
			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception occured while checking for disabling Logic command priority.", e);
		}
		return disabled;
	}

	public float[] getValueFieldRange(Map alMacrosCreated,
			BIOPointInterface iBACnetNWObject, String networkObjName,
			String unitType) {

		float[] minMaxRange = new float[2];
		// Pointer to BValue  fields of a newly created network object
		BIOPointInterface newlyCreatedObject = (BIOPointInterface) alMacrosCreated
		.get(getPointBeanName());

		float valueFieldMin = 0.0F;
		float valueFieldMax = 0.0F;

		// The range comes from the unit's min and max; proposed type 5 uses 0 to 1.
		Units units = spyderUnits.getCategoryByUnitName(unitType).getUnitByName(unitType);

		if (units != null) {
			valueFieldMin = units.getMin();
			valueFieldMax = units.getMax();
		}

		minMaxRange[0] = valueFieldMin;
		minMaxRange[1] = valueFieldMax;

		// objects proposed as object type 5 use a fixed 0..1 range
		if ((newlyCreatedObject instanceof BPointBean)
				&& ((BPointBean) newlyCreatedObject).getProposedObjectType() == 5) {
			minMaxRange[0] = 0;
			minMaxRange[1] = 1;
		}

		return minMaxRange;
	}

	/**
	 * Handles connecting of NM Constant to FB Constant or connecting of a NM
	 * Constant to another NM Constant or connecting of a FB Constant to another
	 * FB Constant
	 */
	public boolean handleConstantToConstantConversions(
			BIOPointInterface biopi, BIOPointInterface targetComp,
			Array status, boolean isUNVT) {

		int normalProcess = 0;
		int facetsError = 2;
		int exceptionError = 99;

		try {
			// Codes added to status: 2 when facets cannot be built, 99 after an exception, 0 when
			// an invalid point is switched to constant.
			String facetUnits = targetComp.getUnitString();
			String ptValue = targetComp.getPointValue();

			BFacets nwObjectFacets = BacnetSpyderUtil
					.createInternalDataTypeFacets(
							BXL10NextGenPointType.xl10_constant, targetComp,
							facetUnits, ptValue);
			if (nwObjectFacets == null) {
				if (!status.isEmpty()) {
					status.clear();
				}
				status.add(BInteger.make(facetsError));
				return false;
			} else {
				biopi.setInternalFacets(nwObjectFacets);
			}
			// An invalid point has no object: its function block input becomes a constant and its
			// network facets are dropped. A valid point gets the constant value written.
			if (biopi
					.isPointInvalid(IBacnetConstants.NI_FOLDER_STR)) {
				BUtilityClass.editFBInputSlot(biopi,
						"NcNvToConstantEdit", null, true);
				if (((BComponent) biopi).get("BacnetNwFacets") != null) {
					((BComponent) biopi).remove("BacnetNwFacets");
				}

				status.add(BInteger.make(normalProcess));

			} else {

				BUtilityClass.editFBInputSlot(
						biopi, "ConstantToConstantEdit",
						ptValue, isUNVT);

				// A first entry of null is replaced by 0; otherwise status keeps what it held.
				if (!status.isEmpty() && (BInteger) status.get(0) == null) {
					if (!status.isEmpty()) {
						status.clear();
					}
					status.add(BInteger.make(normalProcess));
				}
			}
			return true;
		} catch (Exception e) {
			BUtilityClass.LOG.trace("Exception", e);
			if (!status.isEmpty()) {
				status.clear();
			}
			status.add(BInteger.make(exceptionError));
			return false;
		}
	}

	/**
	 * Checks whether the given value is valid for the enum range.
	 * 
	 * @param astraPointInterface
	 *            BIOPointInterface
	 * @param enumRange
	 *            BEnumRange
	 * @param value
	 *            String
	 * @return String
	 */
	public String isEnumRangeValid(BIOPointInterface astraPointInterface,
			BEnumRange enumRange, String value) {
		return BacnetSpyderUtil.isEnumRangeValid(astraPointInterface, enumRange, value);
	}

	public void deleteNetworkObjectField(Property field,
			INetworkObject networkObject, boolean deleteable) {
	}

	/**
	 * This method is called before folder export.
	 * 
	 * @param exportingApp
	 */
	public void handleFixedAndMandatoryObjectsForFolderExport(
			BIApplication exportingApp) {

		// Step 1. delete mandatory objects.
		deleteMandatoryNetworkObjects(exportingApp);

		// Step 2. fixed objects to custom.
		convertFixedObjectsToCustom(exportingApp);
	}

	/**
	 * Deletes the iNetObjects which has category as mandatory.
	 * 
	 * @param exportingApp
	 *            App of export folder.
	 */
	private final void deleteMandatoryNetworkObjects(
			BIApplication exportingApp) {

		BINIFolder exportingAppINIFolder = exportingApp
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		if (exportingAppINIFolder == null) {
			return;
		}

		// Each mandatory object is deleted from its own application, taken as the object's
		// grandparent, with removeBinding true.
		BComponent mandatoryNwObjectArray[] = exportingAppINIFolder
		.getListOfNetworkObjects(null, 2);

		for (int mandatoryNwObject = 0; mandatoryNwObject < mandatoryNwObjectArray.length; mandatoryNwObject++) {

			BComponent mandatoryNwObj = mandatoryNwObjectArray[mandatoryNwObject];

			deleteNetworkObject((BIApplication) mandatoryNwObj.getParent().getParent(),
					mandatoryNwObj.getName(), true);

		}// for loop

	}// deleteMandatoryNetworkObjects()

	/**
	 * This method converts the fixed network object to custom network object
	 * during Folder export.
	 * 
	 * @param exportingApp
	 *            application which has fixed network objects
	 */
	private final void convertFixedObjectsToCustom(BIApplication exportingApp) {

		BINIFolder exportingAppINIFolder = exportingApp
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		if (exportingAppINIFolder == null) {
			return;
		}

		BComponent nwObjectArray[] = exportingAppINIFolder
		.getListOfNetworkObjects(null, 0);

		for (int nwObject = 0; nwObject < nwObjectArray.length; nwObject++) {

			BComponent nwObj = nwObjectArray[nwObject];

			String objCategory = ((IBACnetNwObject) nwObj)
			.getObjectCategory();

			// Fixed objects are deleted; all others become Custom.
			if ("Fixed".equals(objCategory)) {
				deleteNetworkObject((BIApplication) nwObj.getParent().getParent(), nwObj.getName(), true);
			} else {
				((INetworkObject) nwObj)
				.setObjectCategory("Custom");
			}
		}

	}// convertFixedObjectsToCustom()

	/**
	 * This method compares the existing network objects in the SPC and the
	 * network objects in the importing application. Matching nw objects are
	 * either replaced by the incoming object or remapped onto it.
	 */
	public void handleImportFolder(BIApplication importSpcApp,
			BIApplication spcToImport, boolean isUNVTExport) {

		if (importSpcApp == null || spcToImport == null) {
			return;
		}

		BINIFolder importSpcAppNiFolder = importSpcApp
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		BINIFolder spcToImportNiFolder = spcToImport
		.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		if (spcToImportNiFolder == null) {
			return;
		}
		// retrieve the network objects for exporting and importing
		// applications.
		BComponent impSpcAppNwObjects[] = importSpcAppNiFolder
		.getListOfNetworkObjects((BComponent) spcToImport, 0);

		BComponent spcToImportNwObjects[] = spcToImportNiFolder
		.getListOfNetworkObjects();

		int initialModifiedFlagImpApp = ((BILibItem) importSpcApp)
		.getModifiedFlag();

		int initialModifiedFlagSPCToImport = ((BILibItem) spcToImport)
		.getModifiedFlag();

		boolean importAppModified = false;

		boolean remapped = false;

		int numOfObjsReplaced = 0;

		BComponent existingNetworkObject = null;

		boolean  isExport = true;
		if( BUtilityClass.getRootLibItem((BILibItem)importSpcApp) instanceof BBacnetSpyder ) {
			isExport = false;
		}

		// remove fields with invalid ords; objects left without valid fields are deleted
		for (int newNwObj = 0; newNwObj < spcToImportNwObjects.length; newNwObj++) {

			// Fields whose ords are not valid in the importing root macro are removed, and an
			// object left with none is deleted. An object with no fields also meets removedFields
			// >= fields.length (0 >= 0).
			Property fields[] = ((INetworkObject) spcToImportNwObjects[newNwObj]).getFields();
			int removedFields = 0;

			for (int fld = 0; fld < fields.length; fld++) {
				if (!BApplicationManager.isOrdValid(spcToImportNwObjects[newNwObj], fields[fld],
						(BComponent) BUtilityClass.getRootMacroItem((BIMacro) spcToImportNwObjects[newNwObj].getParent()
						.getParent()))) {
					removedFields++;
					spcToImportNwObjects[newNwObj].remove(fields[fld]);
				}
			}

			// On export, when the target root is not a BBacnetSpyder, every incoming object
			// becomes Custom.
			if (isExport) {
				((INetworkObject) spcToImportNwObjects[newNwObj]).setObjectCategory("Custom");
			}

			if (removedFields >= fields.length) {
				deleteNetworkObject((BIApplication) spcToImportNwObjects[newNwObj].getParent().getParent(),
						spcToImportNwObjects[newNwObj].getName(), false);
			}
		}

		for (int newNwObj = 0; spcToImportNwObjects != null && newNwObj < spcToImportNwObjects.length; newNwObj++) {

			boolean matchFound = false;
			// Incoming objects are matched by display name ignoring case; setpoint names are
			// looked up directly in the importing NI folder.
			String spcToImprtNwObjName = ((INetworkObject) spcToImportNwObjects[newNwObj]).getDisplayName(null);

			// temp setpoint objects are looked up by name in the NI folder
			if (BacnetSpyderUtil.isNwObjNameForTempSetPt(spcToImprtNwObjName)) {
				existingNetworkObject = importSpcAppNiFolder.getNetworkObject(spcToImprtNwObjName);
				if (existingNetworkObject != null && !existingNetworkObject.equals(spcToImportNwObjects[newNwObj])) {
					matchFound = true;
				}
			}

			for (int importSpcAppNwObj = 0; !matchFound && importSpcAppNwObj < impSpcAppNwObjects.length; importSpcAppNwObj++) {

				String impSpcAppNwObjName = ((INetworkObject) impSpcAppNwObjects[importSpcAppNwObj]).getDisplayName(null);

				if (impSpcAppNwObjName != null && impSpcAppNwObjName.equalsIgnoreCase(spcToImprtNwObjName)) {

					existingNetworkObject = impSpcAppNwObjects[importSpcAppNwObj];
					matchFound = true;
					break;
				}

			}// inner for loop
			// Objects without a match are added as custom objects.
			if (matchFound == false) {
				((INetworkObject) spcToImportNwObjects[newNwObj]).setObjectCategory("Custom");
				continue;
			}

			try {

				// A matching setpoint object takes over the incoming object's points, then the
				// incoming object is deleted.
				if (BacnetSpyderUtil.isNwObjNameForTempSetPt(spcToImportNwObjects[newNwObj].getName())) {

					// Map existing nciSetpoint object to Temp setpoint objects in importing app
					Property propArray[] = BUtilityClass.getFields((INetworkObject) spcToImportNwObjects[newNwObj], 1);

					for (int i = 0; i < propArray.length; i++) {

						String tempSetPtName = propArray[i].getName();
						mapPointToTSPObject((BInputPoint) ((INetworkObject) spcToImportNwObjects[newNwObj]).getField(tempSetPtName), existingNetworkObject);

					}// for loop ends

					// delete the objects in importing app
					deleteNetworkObject((BIApplication) spcToImportNwObjects[newNwObj].getParent().getParent(),
							spcToImportNwObjects[newNwObj].getName(), false);
					continue;
				}

			} catch (Exception e) {
				BUtilityClass.LOG.trace("Exception while mapping of nciTempSetPoints points in handleImportFolder: ",e);
			}

			// For a UNVT export the incoming object replaces the existing one and takes its
			// category; otherwise the fields are remapped onto the existing object.
			if (isUNVTExport) {

				((INetworkObject) spcToImportNwObjects[newNwObj]).setObjectCategory(((INetworkObject) existingNetworkObject).getObjectCategory());
				deleteNetworkObject((BIApplication) existingNetworkObject.getParent().getParent(),
						existingNetworkObject.getName(), false);
				importAppModified = true;
				numOfObjsReplaced++;
			} else {

				remapped = compareIncomingWithExistingObjectAndRemap(spcToImportNwObjects[newNwObj], existingNetworkObject);
			}

		}// outer for loop

		if (isUNVTExport && impSpcAppNwObjects.length != numOfObjsReplaced) {
			importAppModified = true;
		}

		// This part of code will set the modified flag
		if (remapped) {
			// compareIncomingWithExistingObjectAndRemap returns true, so any remap marks the
			// incoming application; without one, both applications get their initial flags back
			// unless objects were replaced.
			if (importAppModified) {
				BUtilityClass.setLibItemModifiedFlag((BILibItem) spcToImport);
			} else {
				spcToImport.setModifiedFlag(1);
			}
		}
		else{
            spcToImport.setModifiedFlag(initialModifiedFlagSPCToImport);
		}
		
		if (importAppModified) {
			importSpcApp.setModifiedFlag(1);
		} else {
			importSpcApp.setModifiedFlag(initialModifiedFlagImpApp);
		}

	}

	/**
	 * This method compares the fields of the incoming and the existing network
	 * objects. Where an incoming field holds an ord and the existing one does
	 * not, and units and values match, the existing object field is pointed to
	 * the incoming point and the point's references to the incoming object are
	 * moved to the existing object. The incoming object is deleted afterwards.
	 * 
	 * @param incomingApplicationNWObject
	 *            incoming application network object
	 * @param existingNetworkObject
	 *            existing application network object
	 * @return always true
	 */
	private final boolean compareIncomingWithExistingObjectAndRemap(
			BComponent incomingApplicationNWObject,
			BComponent existingNetworkObject) {

		Property fields[] = ((INetworkObject) incomingApplicationNWObject).getFields();

		Property fieldsInExistingObj[] = ((INetworkObject) existingNetworkObject).getFields();
		
		BOrd existingHandleOrd;
		BOrd incomeHandleOrd;
		
		for (int fld = 0; fld < fieldsInExistingObj.length; fld++) {

			
			BValue fldValueInExistingObj = existingNetworkObject.get(fieldsInExistingObj[fld]);
			// Fields are paired by name: the existing object's fields drive the loop, and the
			// incoming object's field of the same name is read; a missing one gives null.
			BValue fldValueInIncomingNWObj = incomingApplicationNWObject.get(fieldsInExistingObj[fld].getName());
						
			// Only fields that are embedded in the existing object but exposed in the incoming one
			// are remapped.
			if (!(fldValueInExistingObj instanceof BOrd) && (fldValueInIncomingNWObj instanceof BOrd)) {
				
				BIOPointInterface impAppNcFi = ((INetworkObject) incomingApplicationNWObject).getField(fieldsInExistingObj[fld].getName());
				
				BIOPointInterface existingAppNcFi = ((INetworkObject) existingNetworkObject).getField(fieldsInExistingObj[fld].getName());

				String ptValueImpApp = null;

				try {
					ptValueImpApp = impAppNcFi.getPointValue();
				} catch (Exception e) {
					// without a point value only the units are compared
				}
				
				// Units must match, and values must match when the incoming value can be read.
				if (!impAppNcFi.getUnitString().equals(existingAppNcFi.getUnitString())) {
					continue;
				} 
				else if (ptValueImpApp != null && !ptValueImpApp.equals(existingAppNcFi.getPointValue())) {
					continue;
				} 
				else {
					
					incomeHandleOrd = ((BComponent) impAppNcFi).getHandleOrd();
					
					existingHandleOrd = existingNetworkObject.getHandleOrd();
					
					// The existing field now points at the incoming point, and the point's ords to
					// the incoming object are switched to the existing object.
					existingNetworkObject.set(fieldsInExistingObj[fld],incomeHandleOrd);

					Property existingObjDynamcProperties[] = ((BComponent) impAppNcFi).getDynamicPropertiesArray();

					for (int cnt = 0; cnt < existingObjDynamcProperties.length; cnt++) {

						if (((BComponent) impAppNcFi).get(existingObjDynamcProperties[cnt]) instanceof BOrd) {
							BOrd dynamicProOrd = (BOrd) ((BComponent) impAppNcFi).get(existingObjDynamcProperties[cnt]);
							BOrd incomingAppNWObjectOrd = incomingApplicationNWObject.getHandleOrd();
							if(dynamicProOrd.equals(incomingAppNWObjectOrd)){
								
								((BComponent) impAppNcFi).set(existingObjDynamcProperties[cnt],existingHandleOrd);
							}
						}
					}
				}

			}

		}
		// Delete the network object
		deleteNetworkObject((BIApplication) incomingApplicationNWObject.getParent().getParent(),
				incomingApplicationNWObject.getName(), false);
				 
		
		// Returns true in every case, after the incoming object has been deleted without removing
		// bindings.
		return true;
	}

	public boolean checkNwObjForBindings(String objectName,String deviceNetworkName, BBacnetDevice bacnetDevice, int selectedObjectType,int priorityArrayIndex) {
		
		if(null == bacnetDevice || null == objectName ){
			return false;
		}
		
		boolean bindingExists = false;
		
		String priorityObjectName = null;
		BComponent parent = null;
		String targetSlotName = null;
		String sourceSlotName = null;
		try {

			// object type 86 is bound per priority slot
			if (selectedObjectType == 86) {

				// Type 86 is matched through the slot name built from object name, _priority and
				// index, e.g. AO_Fan_priority8; other types compare the object name extracted from
				// the link target slot, ignoring case.
				priorityObjectName = objectName + "_priority" + priorityArrayIndex;

			} else {

				priorityObjectName = objectName;
			}

			parent = bacnetDevice;

			BLink links[] = parent.getLinks();

			Knob[] knobArr = parent.getKnobs();

			if (links != null) {

				for (int link = 0; link < links.length; link++) {

					// get the target slot name of the existing links.
					targetSlotName = links[link].getTargetSlotName();

					if (targetSlotName == null) {
						continue;
					}

					if (selectedObjectType == 86) {

						if (targetSlotName.equalsIgnoreCase(priorityObjectName)) {

							return true;
						}

					} else {

						targetSlotName = LinkUtil.getNwObjectNameFromObjectRef(targetSlotName);

						// network object is bound through this link
						if (targetSlotName.equalsIgnoreCase(priorityObjectName)) {

							return true;
						}
					}

				}// for loop.

			}
			// Knobs compare the extracted source name ignoring case when both index and type are
			// -1, otherwise the exact source slot name. An exception gives false.
			if (knobArr != null) {

				for (int link = 0; link < knobArr.length; link++) {

					// get the source slot name of the existing knobs.
					sourceSlotName = knobArr[link].getSourceSlotName();

					if (sourceSlotName == null) {
						continue;
					}

					if (priorityArrayIndex == -1 && selectedObjectType == -1) {

						sourceSlotName = LinkUtil.getNwObjectNameFromObjectRef(sourceSlotName);

						// network object is bound through this knob
						if (sourceSlotName.equalsIgnoreCase(priorityObjectName)) {

							return true;
						}

					} else {

						if (sourceSlotName.equals(priorityObjectName)) {
							return true;
						}

					}

				}// for loop.

			}
		} catch (RuntimeException re) {

			re.printStackTrace();

		}
		return bindingExists;
	}


    public boolean isBindingAffects(BComponent[] nwObjs, BComponent device) {
        try {
            // True as soon as any object is bound; exceptions give false.
            for (int i = 0; i < nwObjs.length; i++)
                if (checkNwObjForBindings(((IBACnetNwObject) nwObjs[i]).getObjectName(),
                        ((IBACnetNwObject) nwObjs[i]).getObjectType().getTag(), (BBacnetDevice) device,
                        -1, -1))
                    return true;
            return false;
        } catch (RuntimeException run) {
            return false;
        }
    }

    public boolean isAOBOPrioritySlotInvolvedInBinding(String slotName, BBacnetDevice device) {
        if (device == null || slotName == null)
            return false;
        BComponent component = device;
        String targetSlotName = null;
        // The slot must exist on the device, and a link must target it, compared ignoring case.
        if (component.get(slotName) != null) {
            try {
                BLink[] links = device.getLinks();
                if (links != null) {
                    for (int i = 0; i < links.length; i++) {
                        targetSlotName = links[i].getTargetSlotName();
                        if (targetSlotName != null && targetSlotName.equalsIgnoreCase(slotName))
                            return true;
                    }
                    return false;
                } else
                    return false;
            } catch (RuntimeException run) {
                return false;
            }
        } else
            return false;
    }

    public void editObjectNameOfObjReferenceOnDevice(String oldObjName, IBACnetNwObject nwObject,
            BBacnetDevice device) {
        if (null == device || null == oldObjName || null == nwObject)
            return;
        BBacnetObjReference[] objRefList = (BBacnetObjReference[]) device.getChildren(BBacnetObjReference.class);
        try {
            String objName;
            // Only the first reference whose object name matches ignoring case is corrected;
            // errors are ignored.
            for (int i = 0; i < objRefList.length; i++) {
                objName = objRefList[i].getObjName();
                if (objName != null && objName.equalsIgnoreCase(oldObjName)) {
                    LinkUtil.correctObjectReferences(objRefList[i], nwObject, device);
                    break;
                }
            }
        } catch (RuntimeException u) {
        }
    }

    public void editObjectIDOfObjReferenceOnDevice(IBACnetNwObject nwObject, int newId, BBacnetDevice device) {

        // -1 means no id; every reference whose name yields the object name gets the new id.
        if (null != device && null != nwObject && -1 != newId) {
            try {
                BBacnetObjReference[] objRefList = (BBacnetObjReference[]) device
                        .getChildren(BBacnetObjReference.class);
                String oldObjName;
                for (int i = 0; i < objRefList.length; i++) {
                    oldObjName = LinkUtil.getNwObjectNameFromObjectRef(objRefList[i].getName());
                    if (oldObjName != null && oldObjName.equalsIgnoreCase(nwObject.getObjectName())) {
                        objRefList[i].setObjectID(nwObject.getObjectType(), newId);
                    }
                }
            } catch (RuntimeException u) {
                u.printStackTrace();
            }
        }
    }

    public void editFDGPUOfObjReferenceOnDevice(IBACnetNwObject nwObject, BBacnetDevice device) {
        try {
            BBacnetObjReference[] objRefList = (BBacnetObjReference[]) device.getChildren(BBacnetObjReference.class);
            String oldObjName;
            for (int i = 0; i < objRefList.length; i++) {
                oldObjName = LinkUtil.getNwObjectNameFromObjectRef(objRefList[i].getName());
                if (oldObjName != null && oldObjName.equalsIgnoreCase(nwObject.getObjectName())) {
                    // Fail detect and refresh times are copied to every matching reference.
                    if (nwObject instanceof IFailDetect) {
                        objRefList[i].setFdInterval(((IFailDetect) nwObject).getFailDetectTime());
                    }
                    if (nwObject instanceof IGpuRefresh) {
                        objRefList[i].setGpuInterval(((IGpuRefresh) nwObject).getGpuRefreshTime());
                    }
                }
            }
        } catch (RuntimeException u) {
            u.printStackTrace();
        }
    }

    public void deleteDeviceBacnetLinksForNwObj(String nwObjName, String nwObjType, BBacnetDevice device,
            boolean reAddLinks) {
        if (device == null || nwObjName == null || nwObjType == null) {
            return;
        }
        BBacnetNetMgmt linkManager = LinkUtil.getLinkManager(device);
        BComponent comp = null;
        BBacnetDevice commComp = null;
        BBacnetLink mBLink = null;
        String objectName = null;
        BLink[] linkArray = device.getLinks();
        Knob[] knobArray = device.getKnobs();
        if (linkArray != null) {
            for (int linkCount = 0; linkCount < linkArray.length; linkCount++) {
                // Link details are read before the link is removed so the link manager can re-add
                // it when reAddLinks is set.
                if (linkArray[linkCount] instanceof BBacnetLink) {
                    objectName = LinkUtil.getNwObjectNameFromObjectRef(linkArray[linkCount].getTargetSlotName());
                    if (objectName.equalsIgnoreCase(nwObjName)) {
                        comp = LinkUtil.getLinkRelatedInformation((BBacnetLink) linkArray[linkCount], linkManager,
                                device);
                        device.remove(linkArray[linkCount]);
                        if (reAddLinks && null != linkManager) {
                            linkManager.addNewLinks(comp);
                        }
                    }
                }
            }
        }
        if (knobArray != null) {
            for (int linkCount = 0; linkCount < knobArray.length; linkCount++) {
                // For knobs, the link is removed from the device the knob's target ord resolves
                // to.
                objectName = LinkUtil.getNwObjectNameFromObjectRef(knobArray[linkCount].getSourceSlotName());
                if (objectName.equalsIgnoreCase(nwObjName)) {
                    // retriveing the information from the created "Bknobs"
                    BComponent component = LinkUtil.getKnobsLinkRelatedInformation(knobArray[linkCount], linkManager);
                    // getting the corresponding link for the "Bknob"
                    mBLink = LinkUtil.getLinkForKnob(knobArray[linkCount], linkManager);
                    commComp = (BBacnetDevice) (knobArray[linkCount].getTargetOrd().resolve(linkManager
                            .getComponentSpace()).get());
                    if (null != mBLink) {
                        // removing the corresponding link
                        commComp.remove(mBLink);
                    }
                    if (reAddLinks && null != linkManager) {
                        linkManager.addNewLinks(component);
                    }
                }
            }
        }
        return;
    }

	public BInteger isAttachedToUICalOffset(BValue targetObject) {
        BComponent bComponent = (BComponent) targetObject;
        INetworkObject niObject = null;
        BOrd[] currentInterfaceOrds = BUtilityClass.getCurrentInterfaceOrds(bComponent,
                IBacnetConstants.NI_FOLDER_STR);
        boolean isReference = false;
        // Unresolved ords or an offset object in another application give -2; no offset object
        // gives null; otherwise the offset's address assigned in the MI.
        if (currentInterfaceOrds == null || currentInterfaceOrds.length == 0)
            return null;
        try {
            // Resolving the attached objects, to a network object.
            for (int i = 0; i < currentInterfaceOrds.length; i++) {
                try {
                    niObject = (INetworkObject) currentInterfaceOrds[i].resolve(bComponent.getComponentSpace()).get();
                } catch (UnresolvedException u) {
                    return BInteger.make(-2);// Unresolved reference
                }
                if (!(niObject instanceof IUICalOffset))
                    continue;
                // To check if both the objects are under the same
                // application manager
                if (((BIApplication) bComponent.getParent()).getApplicationManager()
                        .isSourceAndTargetUnderSameApplication((BComponent) niObject, bComponent) == false)
                    return BInteger.make(-2); // Not under the same
                                              // applications
                isReference = true;
                break;
            }
            if (isReference) {
                return BInteger.make(((IUICalOffset) niObject).getAddressAssignedInMI());
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public IAdvancedUIFactory getAdvancedUIFactory() {
        return BACnetAdvancedUIFactory.getFactoryInstance();
    }

    public void handleUnprocessedNciPoints(BIApplication pApplication, BVector pBuffer) {
        BComponent[] componentsReceivedFromHMI = pApplication.getListOfNetworkObjects(null,
                1, IBacnetConstants.NI_FOLDER_STR);
        String terminalAddressStrOfOwner;
        BOrd pointAddress;
        BComponent targetPoint;
        // First pass: each UI calibration offset looks for a parked point under T plus its
        // address. Example: an offset with address 4 claims the point parked as T4.
        for (int i = 0; componentsReceivedFromHMI != null && i < componentsReceivedFromHMI.length; i++) {
            if ((componentsReceivedFromHMI[i] instanceof BUICalOffsetObject) == false)
                continue;
            BUICalOffsetObject uiCalOffset = (BUICalOffsetObject) componentsReceivedFromHMI[i];
            int slot = uiCalOffset.getAddressAssignedInMI();
            terminalAddressStrOfOwner = "T" + slot;
            pointAddress = (BOrd) pBuffer.get(terminalAddressStrOfOwner);
            if (pointAddress != null) {
                targetPoint = (BComponent) pointAddress.get(((BComponent) pApplication).getComponentSpace());
                BValue savedOrOursOffline = componentsReceivedFromHMI[i].get("PresentValue");
                // When PresentValue already holds an ord another point is bound, so the parked
                // point is made invalid; otherwise it is bound to the offset and takes the
                // embedded point's network facets. The entry is removed either way.
                if ((savedOrOursOffline instanceof BOrd) == true) {
                    ((BIOPointInterface) targetPoint).makePointInvalid();
                } else {
                    targetPoint.add(IBacnetConstants.ORD_BO + '0', uiCalOffset.getHandleOrd());
                    targetPoint.add("BacnetNwFacets",
                            getNetworkFacets((BIOPointInterface) savedOrOursOffline));
                    uiCalOffset.set("PresentValue", pointAddress);
                }
                pBuffer.remove(terminalAddressStrOfOwner);
            }
        }
        Property[] buffer = pBuffer.getPropertiesArray();
        BITerminalAssignmentHandler taHandler = null;
        String[] ioMembers = null;
        IIOInfoInterface ioInfo = null;
        if (buffer != null && buffer.length > 0) {
            String controllerModel = pApplication.getControllerModel();
            taHandler = BUtilityClass.getTerminalAssignmentHandler(pApplication);
            ioInfo = (BUtilityClass.getModelFactoryReference(controllerModel)).getIoInfoObject();
        }
        // Second pass: entries still left, skipping strings such as baseType, each get a new ai
        // point with a modulating input on the terminal number from the key; for example T12 gives
        // terminal 12.
        for (int i = 0; buffer != null && i < buffer.length; i++) {
            if (pBuffer.get(buffer[i]).getType().is(BString.TYPE)) {
                continue;
            }
            BNetworkObject obj = null;
            pointAddress = (BOrd) pBuffer.get(buffer[i]);
            targetPoint = (BComponent) pointAddress.get(((BComponent) pApplication).getComponentSpace());
            BInputPoint tempPoint = new BInputPoint(true);
            tempPoint.setPointType(BXL10NextGenPointType.xl10_ai);
            BComponent targetMiParent = null;
            targetMiParent = (BComponent) targetPoint.getParent();
            Property miProperty = null;
            int terminalNumber = Integer.parseInt(buffer[i].getName().substring(1));
            BModulatingInput mi = null;
            boolean isTerminalAssignable = true;
            try {
                int[] terms = new int[] { terminalNumber };
                int orderOfIO = taHandler.getOrderOfIO(BUtilityClass.getIOAddressDetails(terms));
                // A reserved terminal stays assignable only when a fixed modulating input owns it.
                if (ioInfo.isAddressReserved(ioInfo.getAITypeIdentifier(), orderOfIO) == true) {
                    isTerminalAssignable = false;
                    String inputAITag = BIOTypesEnum.ModulatingInput.getTag();
                    ioMembers = ioInfo.getSupportedIONames(inputAITag, 1);
                    if (ioMembers != null) {
                        for (int j = 0; j < ioMembers.length; j++) {
                            String[] termsRequired = ioInfo.getReservedIOAddresses(inputAITag, ioMembers[j]);
                            if (Integer.parseInt(termsRequired[0]) == terminalNumber) {
                                isTerminalAssignable = true;
                                mi = new BModulatingInput();
                                tempPoint.add("IOComp", mi);
                                tempPoint.add("Pin1", BString.make(""),
                                        Flags.decodeFromString("s1"));
                                mi.updateProperties(BIOTypesEnum.ModulatingInput, ioMembers[j],
                                        BIOClassficationEnum.Fixed);
                                break;
                            }
                        }
                    }
                }
                // The trailing question mark lets the platform pick a unique slot name; the
                // property actually added is returned.
                miProperty = targetMiParent.add("ModulatingInput?", tempPoint);
            } catch (Exception e) {
                BUtilityClass.LOG.trace("Exception creating a new MI for the coming in NCI point attached to the UICalOffset", e);
            }
            tempPoint = (BInputPoint) targetPoint.getParent().get(miProperty.getName());
            mi = (BModulatingInput) tempPoint.get("IOComp");
            if (isTerminalAssignable == true)
                mi.setTerminal1(terminalNumber);
            else
                mi.setTerminal1(-1);
            // The new point's object, reached through ORD_BO plus 0, names the offset object
            // AV_UICalOffset plus its id, to which the parked point is then bound.
            BOrd orderNIO = (BOrd) tempPoint.get(IBacnetConstants.ORD_BO + '0');
            obj = (BNetworkObject) orderNIO.get(((BComponent) pApplication).getComponentSpace());
            BNetworkObject uiColOffOnMI = (BNetworkObject) obj.getParent().get(
                    "AV_UICalOffset" + obj.getObjectId());
            targetPoint.add(IBacnetConstants.ORD_BO + '0', uiColOffOnMI.getHandleOrd());
            targetPoint.add("BacnetNwFacets",
                    getNetworkFacets((BIOPointInterface) uiColOffOnMI.get("PresentValue")));
            uiColOffOnMI.set("PresentValue", targetPoint.getHandleOrd());
            pBuffer.remove(buffer[i]);
        }
    }

    public String getTabTitleForAdvScreen() {
        return "Bacnet Object";
    }

    public String isAttachedToTimeObject(BInputPoint biPoint) {
        BComponent bComponent = biPoint;
        INetworkObject niObject = null;
        BOrd[] refOrds = BUtilityClass.getCurrentInterfaceOrds(bComponent, IBacnetConstants.NI_FOLDER_STR);
        if (refOrds == null || refOrds.length == 0)
            return null;
        try {
            // The first ord that resolves to DEV_DeviceObject decides: in the same application it
            // gives the field name holding the point; anything else, or an unresolvable ord, gives
            // null.
            for (int i = 0; i < refOrds.length; i++) {
                try {
                    niObject = (INetworkObject) refOrds[i].resolve(bComponent.getComponentSpace()).get();
                } catch (UnresolvedException u) {
                    return null;
                }
                if (niObject != null && ((BComplex) niObject).getName().equalsIgnoreCase("DEV_DeviceObject")) {
                    if (((BIApplication) biPoint.getParent()).getApplicationManager()
                            .isSourceAndTargetUnderSameApplication((BComponent) niObject, bComponent) == true) {
                        return BPointManager.getFieldForPoint(niObject, biPoint).getName();
                    }
                    return null;
                }
            }
            return null;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in isAttachedToTimeObject", e);
            return null;
        }
    }

    public String isAttachedToTempSetPointBlock(BInputPoint biPoint) {
        BComponent bComponent = biPoint;
        INetworkObject niObject = null;
        BOrd[] refOrds = BUtilityClass.getCurrentInterfaceOrds(bComponent, IBacnetConstants.NI_FOLDER_STR);
        if (refOrds == null || refOrds.length == 0) // Not sourced
        {
            return null;
        }
        try {
            String objName = null;
            // Returns the first setpoint object name in the same application without AV_, e.g.
            // standbyHeat.
            for (int i = 0; i < refOrds.length; i++) {
                try {
                    niObject = (INetworkObject) refOrds[i].resolve(bComponent.getComponentSpace()).get();
                } catch (UnresolvedException u) {
                    return null;
                }
                objName = ((BComplex) niObject).getName();
                if (niObject != null && true == BacnetSpyderUtil.isNwObjNameForTempSetPt(objName)
                        && ((BIApplication) biPoint.getParent()).getApplicationManager()
                                .isSourceAndTargetUnderSameApplication((BComponent) niObject, bComponent) == true) // both
                                                                                                                 // are
                                                                                                                 // under
                                                                                                                 // same
                                                                                                                 // application
                                                                                                                 // manager.
                {
                    // slot name without the "AV_" prefix
                    return objName.substring(3);
                }
            }
            return null;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in isAttachedToTempSetPointBlock", e);
            return null;
        }
    }

    public boolean handleMappingOfTempSetPointObjects(BIOPointInterface biPoint, final BIMacro target) {
        try {
            // Only points of ordinal 2 that are bound to a setpoint slot are mapped; the setpoint
            // objects are created if missing.
            if (biPoint.getInternalTypeOfObject().getOrdinal() != 2)
                return false;
            boolean operationResult = false;
            BInputPoint inputPoint = (BInputPoint) biPoint;
            String slotBoundTo = inputPoint.isAttachedToTempSetPointBlock();
            if (slotBoundTo == null)
                return false;
            removeOtherInterfacesCompsIfRequired(target, biPoint);
            BIApplication application = (BIApplication) target;
            checkAdditionForTemperatureSetpointCalculator(null, application);
            final String nwObjectName = "AV_" + slotBoundTo;
            BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
            final BComponent compToBind = niFolder.getNetworkObject(nwObjectName);
            mapPointToTSPObject(inputPoint, compToBind);
            operationResult = true;
            return operationResult;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in handleMappingOfTempSetPointObjects of BBACnetObjectManager: ", e);
            return false;
        }
    }

    private final void mapPointToTSPObject(BInputPoint biPoint, final BComponent targetObject) {
        try {
            // Uses the first field returned for code 2; when it holds an embedded point, the point
            // takes its facets, gets an ord NI_FOLDER_STR plus 0 to the object, and the field
            // becomes an ord to the point. BacnetNwFacets is then ensured.
            Property[] ords = BUtilityClass.getFields((INetworkObject) targetObject, 2);
            if (ords != null && ords.length != 0) {
                String name = ords[0].getName();
                BComponent nwObj = (BComponent) targetObject.get(name);
                if (nwObj instanceof BIOPointInterface) {
                    biPoint.setInternalFacets(((BIOPointInterface) nwObj).getFacets());
                    biPoint.setNetworkFacets("BacnetNwFacets",
                            getNetworkFacets((BIOPointInterface) nwObj));
                    final String nwObjOrdProperty = IBacnetConstants.NI_FOLDER_STR + '0';
                    if (biPoint.get(nwObjOrdProperty) == null)
                        biPoint.add(nwObjOrdProperty, targetObject.getHandleOrd());
                    else
                        biPoint.set(nwObjOrdProperty, targetObject.getHandleOrd());
                    targetObject.set(name, biPoint.getHandleOrd());
                }
            }
            createNwFacetsForExistingPoint(biPoint);
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception while mapping incoming point to target TSP object: ", e);
        }
    }

    private final void createNwFacetsForExistingPoint(BIOPointInterface biPoint) {
        try {
            // To not create Facets in case They are already created.
            if (((BComponent) biPoint).get("BacnetNwFacets") != null)
                return;
            ((BComponent) biPoint).add("BacnetNwFacets", biPoint.getFacets().newCopy());
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception occured while creating facets for existing point. ", e);
        }
    }

    /**
	 * Gets the values of the Temperature setpoint block facets from
	 * the corresponding network objects.
	 * @return BStruct
	 */
    public BStruct getFacetsToRestoreForTempSetPtBlock(BIApplication pApplication) {
        boolean gotFacets = true;
        try {
            BINIFolder niFolder = ((BIApplication) BUtilityClass.getRootMacroItem(pApplication))
                    .getNIFolder(IBacnetConstants.NI_FOLDER_STR);
            BTSPCalcFacetsConfigContainer tspCalcFacetsConfig = new BTSPCalcFacetsConfigContainer();
            // AV_occupiedCool must exist, else null; the other five are added when present.
            gotFacets = createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_occupiedCool");
            if (gotFacets == true) {
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_standbyCool");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_unoccupiedCool");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_occupiedHeat");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_standbyHeat");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_unoccupiedHeat");
                return tspCalcFacetsConfig;
            }
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception occurred while getting the facets to restore: ", e);
        }
        return null;
    }

	public String getNIFolderTypeName() 
	{
		return IBacnetConstants.NI_FOLDER_STR;
	}
	
	public BFacets getNetworkFacets(BIOPointInterface noPoint) 
	{
		// All BACnet network facets live in the BacnetNwFacets slot.
		return noPoint.getNetworkFacets("BacnetNwFacets");
	}
	
	public void setNetworkFacets(BIOPointInterface noPoint, BFacets netWFacets) 
	{
		noPoint.setNetworkFacets("BacnetNwFacets", netWFacets);
	}
	
	public void addMissingNwFacets(BIOPointInterface noPoint) 
	{
		BOrd[] theOrds = BUtilityClass.getCurrentInterfaceOrds((BComponent)noPoint, IBacnetConstants.NI_FOLDER_STR);
		
		// Only points with current interface ords get missing network facets, copied from the
		// point facets.
		if ((theOrds != null) && (theOrds.length != 0))
		{
			BFacets pointFacets = noPoint.getFacets();
			
			if (((BComponent)noPoint).get("BacnetNwFacets") == null)
			{
				((BComponent)noPoint).add("BacnetNwFacets", pointFacets.newCopy());
			}
		}
	}
	
	public void resetFacetTypeForSByte(BComponent networkObj,
			BIOPointInterface ioPoint, String objTypeWithInst) 
	{}
	
	public void resetFacetValueForByte(BComponent networkObj,
			BIOPointInterface ioPoint, String objTypeWithInst,
			Version objectVersion) 
	{}
	
	public void resetFacetValueForHourMinuteSecond(BIOPointInterface ioPoint) 
	{}
	
	public void verifyEnumTypeForPoint(BIOPointInterface noPoint, BApplicationLogic applicationLogic) 
	{}
	
	public boolean isValueValidForUICalOffset(BIApplication application, BIOPointInterface ioPoint, float fValue) 
	{
		return false;
	}
	
	public boolean isFixedOrMandatoryNetworkObject(BIApplication application, String networkObject) 
	{
		if (networkObject == null)
		{
			return false;
		}
		
		// Fixed or mandatory per the model's XML files; otherwise offset objects and setpoint
		// names count as well.
		boolean isFixed = getFixedObjGenerator(application).isFixedObject(networkObject);
		boolean isMandatory = getFixedObjGenerator(application).isMandatoryObject(networkObject);
		
		if (!isFixed && !isMandatory)
		{
			// UI cal offset and temperature setpoint objects are treated like fixed ones.
			BComponent nwObj = (BComponent)((BBacnetNIFolder)application.getNIFolder(IBacnetConstants.NI_FOLDER_STR)).get(networkObject);
			
			if ((nwObj != null) && (nwObj instanceof IUICalOffset))
			{
				return true;
			}
			
			if (BacnetSpyderUtil.isNwObjNameForTempSetPt(networkObject))
			{
				return true;
			}
		}
		
		boolean isFixedOrMandatory = false;
		
		if (isMandatory || isFixed)
		{
			isFixedOrMandatory = true;
		}
		
		return isFixedOrMandatory;
	}

	public boolean isFixedOrMandatoryNetworkObject(BIApplication application, int objectOrdinal, String objectName) 
	{
		boolean isFixed = getFixedObjGenerator(application).isFixedObject(objectOrdinal);
		boolean isMandatory = getFixedObjGenerator(application).isMandatoryObject(objectOrdinal);
		
		boolean isFixedOrMandatory = false;
		
		if (isFixed || isMandatory)
		{
			isFixedOrMandatory = true;
		}
		
		if (!isFixedOrMandatory)
		{
			// The ordinal form checks fixed, mandatory, the offset ordinal, then the setpoint name
			// when one is given.
			isFixedOrMandatory = BacnetSpyderUtil.isUICalOffsetObject(objectOrdinal);
		}
		
		if (!isFixedOrMandatory)
		{
			if (objectName == null)
			{
				isFixedOrMandatory = false;
			}
			else
			{
				isFixedOrMandatory = BacnetSpyderUtil.isNwObjNameForTempSetPt(objectName);
			}
		}
		
		return isFixedOrMandatory;
	}
	
	private final BBACnetFixedObjectGenerator getFixedObjGenerator(BIMacro macro)
	{
		BIResourceManager resManager = macro.getResourceManagerObject();
		ModelInfo modelInfo = macro.getModelInfo();
		String mandatoryObjectXMLName = modelInfo.getMandatoryObjectXMLName();
		String fixedObjectXMLName = modelInfo.getFixedObjectXMLName();
		
		// A new generator is built on each call from the model info.
		return new BBACnetFixedObjectGenerator(mandatoryObjectXMLName, resManager, fixedObjectXMLName);
	}
	
	private final boolean createFacetsStructFromObject(BINIFolder niFolder, 
			BTSPCalcFacetsConfigContainer facetsStruct, String objectName)
	{
		INetworkObject nwObj = (INetworkObject) niFolder.getNetworkObject(objectName);
		if (nwObj == null)
		{
			return false;
		}
		else
		{
			BIOPointInterface ioPoint = nwObj.getField("PresentValue"); 
					
			// The container key is the name without AV_.
			BUtilityClass.createFacetsStructForTSP(facetsStruct, objectName.substring(3), ioPoint.getFacets());
		}
		
		return true;
	}
	
	public void handleUnprocessedTSPPoints(BIApplication application, BVector unProcessedTSPPointsVector)
	{
		try
		{
			BInputPoint tspPoint = null; 
			
			checkAdditionForTemperatureSetpointCalculator(null, application);
			
			// We need to map network objects now for the points in the unProcessedVector.
			Property[] properties = unProcessedTSPPointsVector.getPropertiesArray();
			
			for (int i = 0;((properties != null) && (i < properties.length)); i++)
			{
				// Each property that is not a string holds the ord of a point that we have to map.
				BValue pointType = unProcessedTSPPointsVector.get(properties[i]);
				
				// String entries such as baseType are skipped; each ord entry X is mapped to AV_X.
				if (!(pointType.getType().is(BString.TYPE)))
				{
					BOrd pointOrd = ((BOrd)unProcessedTSPPointsVector.get(properties[i]));
					
					tspPoint = (BInputPoint) pointOrd.get(((BComponent)application).getComponentSpace());
	
					// Look up the backend network object for the point.
					BComponent tspBackendNwObj = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getNetworkObject
																				(new StringBuffer("AV_").append(properties[i].getName()).toString());
					
					mapPointToTSPObject(tspPoint, tspBackendNwObj);
				}
			}
		}
		catch (Exception excep)
		{
			BUtilityClass.LOG.trace("Exception occurred while processing unprocessed TSP points: ", excep);
	
		}
	}
	
	private final INetworkObject createObjectAndAttachToRootMacro(String macroName, String instNum, BIApplication application)
	{
		// Create the deviceObj network object when it is asked for.
		INetworkObject deviceObj = null;
		
		// Get the resource manager of the application.
		BIResourceManager resManager = application.getResourceManagerObject();
		String macroXMLName = application.getModelInfo().getFixedObjectXMLName();
		BBACnetFixedObjectGenerator fixedObjGen = new BBACnetFixedObjectGenerator(null, resManager, macroXMLName); 
	
		// get the xelem of the deviceObj 
		XElem instanceXElem = fixedObjGen.getFixedXElem(macroName);
		
		// Only the deviceObj instance is built, from the fixed object XML as Custom; anything else
		// returns null.
		if (instNum.equals("deviceObj"))
		{
			deviceObj = fixedObjGen.createDeviceObject(instanceXElem, "Custom");
		}
		
		return deviceObj;
	}
	
	public boolean removeTempNVFromApp(BIOPointInterface noPoint) 
	{
		return true;
	}

	public void updateNetworkObjectHandleName(BIOPointInterface noPoint,
														Property property)
	{ }
	
	public int getLibItemNumber() 
	{
		return 6;
	}
	
	public void makeAppAsPerModel(BComponent renamedObject,
														BIOPointInterface ioPointBean,
														BIApplication application)
	{
		try
		{
			// Move the object from its current parent into the NI folder of the application.
			BComponent parent = (BComponent)renamedObject.getParent();
			String objectName = renamedObject.getName();
			// Flags are read before removal and reused, so the object keeps them in the NI folder.
			int flags = parent.getFlags(renamedObject.getPropertyInParent());
			parent.remove(renamedObject);
			
			BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
			((BComponent)niFolder).add(objectName, renamedObject, flags);
			
			// An ai object takes its UI cal offset object along.
			if (ioPointBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
			{
				// An ai object's offset object moves along from the same old parent.
				String uiCalOffsetObjName = new StringBuffer("AV_UICalOffset").append(((IBACnetNwObject)renamedObject).getObjectId()).toString();
				BComponent uiCalOffsetObj = (BComponent)parent.get(uiCalOffsetObjName);
				parent.remove(uiCalOffsetObj);
				niFolder.addObject((INetworkObject)uiCalOffsetObj, uiCalOffsetObjName);
			}
		}
		catch (Exception excep)
		{
			BUtilityClass.LOG.trace("Exception in makeAppAsPerModel of BBacnetObjectManager: ", excep);
		}
	}
	
	public boolean areIOPointsMappedToNetworkObjects(BIOPointInterface noPoint) 
	{
		boolean isMapped = true;
		
		try
		{
			if ((noPoint instanceof BInputPoint) || (noPoint instanceof BOutputPoint))
			{
				BOrd[] theOrds = (BOrd[])((BComponent)noPoint).getChildren(BOrd.class);
				int size = theOrds.length;
				
				// IO points need at least one BOrd child, and every one of them must resolve.
				isMapped = areNoOfOrdsForIOValid(noPoint, size);
				
				for (int index = 0; index < size; index++)
				{
					try
					{
						theOrds[index].resolve(((BComponent)noPoint).getComponentSpace());
					}
					catch (Exception unrE)
					{
						isMapped = false;
					}
				}
			}
			
			// An ai point also needs its UI cal offset object.
			if (isMapped && (BXL10NextGenPointType.xl10_ai == noPoint.getInternalTypeOfObject()))
			{
				// An ai also needs AV_UICalOffset plus its first object's id in the same folder.
				INetworkObject[] backendNwObjects = getBackendNetworkObject((BIApplication)((BComponent)noPoint).getParent(), null, noPoint);
				
				if ((backendNwObjects[0] instanceof IBACnetNwObject) &&
						(((BINIFolder)((BComponent)backendNwObjects[0]).getParent()).getObject(new StringBuffer("AV_UICalOffset")
								.append(((IBACnetNwObject)backendNwObjects[0]).getObjectId()).toString()) == null))
				{
					isMapped = false;
				}
			}
		}
		catch (Exception excep)
		{
			BUtilityClass.LOG.trace("Exception in areIOPointsMappedToNetworkObjects of BacnetNIFolder: ", excep);
			isMapped = false;
		}
		
		return isMapped;
	}
	
	private final boolean areNoOfOrdsForIOValid(BIOPointInterface ioPoint, int size)
	{
		boolean isValid = true;
		
		if (size == 0)
		{
			isValid = false;
		}
		
		return isValid;
	}
	
	public boolean getNetworkObjects(BIApplication application,
											int nwObjectTypes[],
											Map networkObjects)
	{
		boolean ret = false; 
		
		if ((application == null) ||
			(nwObjectTypes == null) ||
			(nwObjectTypes.length == 0))
		{
			return ret;
		}
		
		// A null map is replaced by a local one, so only the boolean result reaches the caller.
		if (networkObjects == null)
		{
			BUtilityClass.LOG.trace("Creating HashMap to get NetworkObjects");
			networkObjects = new HashMap();
		}
		
		int length = nwObjectTypes.length;
		
		for (int ii = 0; ii < length; ii++)
		{
			// Codes: 0 Fixed, 2 Mandatory, 6 Custom_FixedDropable, 1 Custom, 5 Fixed_Dropable;
			// others are ignored. Empty lists add nothing.
			switch (nwObjectTypes[ii])
			{
				case 0:
				{
					String FixedObjectXMLName = application.getModelInfo().getFixedObjectXMLName();
					Map fixedObjectTable = new BBACnetFixedObjectGenerator(null, FixedObjectXMLName).getListOfFixedObjects(application);
					
					if (fixedObjectTable != null)
					{
						networkObjects.put("Fixed", fixedObjectTable);
					}
					break;	
				}
				
				case 2:
				{
					String MandatoryObjectXMLName = application.getModelInfo().getMandatoryObjectXMLName();
					Map mandatoryObjectTable = new BBACnetFixedObjectGenerator(MandatoryObjectXMLName, null).getListOfMandatoryObjects(application);
					
					if (mandatoryObjectTable != null)
					{
						networkObjects.put("Mandatory", mandatoryObjectTable);
					}
					break;
				}
				
				case 6:
				{
					BComponent[] networkObjectsArray = ((BBacnetNIFolder)application.getNIFolder((BBacnetNIFolder.TYPE).getTypeName())).getListOfNetworkObjects(null, 6);
					
					if (networkObjectsArray != null)
					{
						int size = networkObjectsArray.length;
				
						// Check this condition since we are creating one array inside the internal if block.
						// If the networkObjectsArray.length == 0 then creation of INetworkObject was not
						// necessary.
						if (size > 0)
						{
							INetworkObject[] nwObjects = new INetworkObject[size];
			
							for (int jj = 0; jj < size; jj++)
							{
								nwObjects[jj] = (INetworkObject)networkObjectsArray[jj];										
							}
							
							networkObjects.put("Custom_FixedDropable", nwObjects);
						}
					}
					break;
				}
				
				case 1:
				{
					BComponent[] networkObjectsArray = ((BBacnetNIFolder)application.getNIFolder((BBacnetNIFolder.TYPE).getTypeName())).getListOfNetworkObjects(null, 1);
					
					if (networkObjectsArray != null)
					{
						int size = networkObjectsArray.length;
						
						// Check this condition since we are creating one array inside the internal if block.
						// If the networkObjectsArray.length == 0 then creation of INetworkObject was not
						// necessary.
						if (size > 0)
						{
							INetworkObject[] nwObjects = new INetworkObject[size];
			
							for (int jj = 0; jj < size; jj++)
							{
								nwObjects[jj] = (INetworkObject)networkObjectsArray[jj];										
							}
							
							networkObjects.put("Custom", nwObjects);
						}
					}
					break;
				}
				
				case 5:
				{
					BComponent[] networkObjectsArray = ((BBacnetNIFolder)application.getNIFolder((BBacnetNIFolder.TYPE).getTypeName())).getListOfNetworkObjects(null, 5);
					
					if (networkObjectsArray != null)
					{
						int size = networkObjectsArray.length;
				
						// Check this condition since we are creating one array inside the internal if block.
						// If the networkObjectsArray.length == 0 then creation of INetworkObject was not
						// necessary.
						if (size > 0)
						{
							INetworkObject[] nwObjects = new INetworkObject[size];
			
							for (int jj = 0; jj < size; jj++)
							{
								nwObjects[jj] = (INetworkObject)networkObjectsArray[jj];										
							}
							
							networkObjects.put("Fixed_Dropable", nwObjects);
						}
					}
					break;
				}
		
				}
			}
		// True when the map holds anything, including entries the caller put there.
		if (!networkObjects.isEmpty())
		{
			ret = true;
		}
			
		return ret;
	}
	
	public void resetNetworkSetpointModifiedFlag(BApplicationLogic applicationLogic) 
	{
		BComponent[] listOfNetworkObjects = ((BBacnetNIFolder)(applicationLogic.getNIFolder(IBacnetConstants.NI_FOLDER_STR))).getListOfNetworkObjects();
	
		for (int ii = 0; ii < listOfNetworkObjects.length; ii++) 
	    {
			// Setpoint objects lose their modified flag; priority array objects lose their
			// relinquish value flag.
			if(listOfNetworkObjects [ii] instanceof BNetworkSetPoint)
			{
				((BNetworkSetPoint)listOfNetworkObjects [ii]).setBObjectModified(false);
			}
			else if(listOfNetworkObjects [ii] instanceof IPriorityArray)
			{
				((IPriorityArray)listOfNetworkObjects [ii]).setRelinquishValueChangedFlag(false);
			}
	    }
	}
	
	public int getNetworkObjectMaxNameLength()
	{
		return 24;
	}
	
	public void renameNetworkObject(BComponent networkObject, String currentNwObjectName, String newNwObjectName)
	{
		try
		{
			BComponent networkFolder = (BComponent)networkObject.getParent(); 
	
			// Offset names are never renamed here; an analog input's offset object records the new
			// name. Exceptions are ignored.
			if(!(currentNwObjectName.startsWith("AV_UICalOffset")))
			{
				Property currentNwprop = networkFolder.getProperty(currentNwObjectName);
				networkFolder.rename(currentNwprop, newNwObjectName);
				((BNetworkObject)networkObject).setObjectName(newNwObjectName);
	
				if(networkObject instanceof BNetworkAnalogInput)
				{
					String UICalOffsetObjName = new StringBuffer("AV_UICalOffset").append(((BNetworkAnalogInput)networkObject).getObjectId()).toString();
	
					BIApplication appli=(BIApplication)networkFolder.getParent();
				        ((IUICalOffset)(appli.getNIFolder(IBacnetConstants.NI_FOLDER_STR)).getObject(UICalOffsetObjName)).setCorrespondingAINwObjectName(newNwObjectName);
				}
			}
		}
		catch(Exception ex)
		{
		}
	}
	
	public void checkAndResolveUiCalOffset(BIApplication application)
	{
		Array allModulatingInputs = new Array(application.getModulatingInputs(null));
		BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
		Array uiCalOffsetObjects = new Array();
		Array listOfNwAIObjects = new Array();
		
		BComponent[] components = niFolder.getListOfCustomObjectsOnly(null);
		
		// Offsets not matching any analog input by id, name and slot name are removed; every
		// modulating input's point without an offset gets one.
		for(int i=0;i<components.length;i++)
		{
			if(components[i] instanceof BUICalOffsetObject)
				uiCalOffsetObjects.add(components[i]); 
			else if(components[i] instanceof BNetworkAnalogInput)
				listOfNwAIObjects.add(components[i]); 
		}

		for(int i=0;i<uiCalOffsetObjects.size();i++)
		{
			BUICalOffsetObject uiCalOffsetObject = (BUICalOffsetObject)uiCalOffsetObjects.get(i);
			boolean ok = isUICalOffsetMappedToAIObj(listOfNwAIObjects, uiCalOffsetObject);
			
			if(!ok)
			{
				niFolder.removeObject(uiCalOffsetObject.getName());
			}
		}
		
		for(int i=0;i<allModulatingInputs.size();i++)
		{
			BModulatingInput modulatingInput = (BModulatingInput)allModulatingInputs.get(i);
			BInputPoint inputPoint = (BInputPoint)modulatingInput.getParent();
			boolean hasUicalOffset = inputPoint.hasBackendUiCalOffset();
			
			if(!hasUicalOffset)
			{
				inputPoint.attachNewUiCalOffset();
			}
		}
	}
	
	boolean isUICalOffsetMappedToAIObj(Array listOfNwAIObjects, BUICalOffsetObject uiCalOffsetObject)
	{
		boolean ok = false;
		
		for(int j=0;j<listOfNwAIObjects.size();j++)
		{
			BNetworkAnalogInput nwAIObject = (BNetworkAnalogInput)listOfNwAIObjects.get(j);
			
			// Example: AV_UICalOffset4 recording id 4 and name AI_Temp matches an analog input
			// with id 4 named ai_temp, as names compare ignoring case.
			if(nwAIObject.getObjectId() == (uiCalOffsetObject.getCorrespondingAINwObjectID()) &&
					nwAIObject.getObjectName().equalsIgnoreCase(uiCalOffsetObject.getCorrespondingAINwObjectName()) &&
					(uiCalOffsetObject.getName().equalsIgnoreCase("AV_UICalOffset"+nwAIObject.getObjectId()))
			  )
			{
				ok = true;
				break;
			}
		}
		
		return ok;
	}
	
	public boolean hasBackendUiCalOffset(BInputPoint inputPoint)
	{
		boolean hasBackendUICalOffset = false;
		
		BComponent inputPointParent = inputPoint;
		BOrd[] theOrds = null;
		INetworkObject networkObj = null;
		
		theOrds = BUtilityClass.getCurrentInterfaceOrds(inputPointParent, IBacnetConstants.NI_FOLDER_STR);
		
		if ((theOrds != null) && (theOrds.length != 0))
		{
			try
			{
				for(int index=0;index < theOrds.length;index++)
				{
					try
					{
						networkObj = (INetworkObject)theOrds[index].resolve(inputPointParent.getComponentSpace()).get();
					}
					catch (UnresolvedException unrE)
					{
						//do nothing
					}
					// True once an analog input object has an offset object AV_UICalOffset plus
					// its id in the same folder.
					if(networkObj instanceof BNetworkAnalogInput)
					{
						BNetworkAnalogInput nwAiObject = (BNetworkAnalogInput) networkObj;
						String  UICalOffsetObjName = new StringBuffer("AV_UICalOffset").append(nwAiObject.getObjectId()).toString();
						
						BComponent niFolder = (BComponent) ((BComponent) nwAiObject).getParent();
						BNetworkObject nwObj = (BNetworkObject) niFolder.get(UICalOffsetObjName);
						
						if(nwObj instanceof BUICalOffsetObject)
						{
							hasBackendUICalOffset = true;
							break;
						}
					}
				}
			}
			catch (Exception excep)
			{
				excep.printStackTrace();
			}
		}
		
		return hasBackendUICalOffset;
	}
	
	public void attachNewUiCalOffset(BInputPoint inputPoint)
	{
		try
		{
			// Only an ai point gets a UI cal offset. Else return without doing anything.
			if (inputPoint.getPointType() != BXL10NextGenPointType.xl10_ai)
			{
				return;
			}
			
			BComponent inputPointParent = inputPoint;
			BOrd[] theOrds = null;
			INetworkObject networkObj = null;
			
			theOrds = BUtilityClass.getCurrentInterfaceOrds(inputPointParent, IBacnetConstants.NI_FOLDER_STR);
			
			if ((theOrds == null) || (theOrds.length == 0))
			{
				return;
			}
			
			// Every resolved object gets an offset object through createBackendUicalOffset.
			for(int index=0;index < theOrds.length;index++)
			{
				try
				{
					networkObj = (INetworkObject)theOrds[index].resolve(inputPointParent.getComponentSpace()).get();
				}
				catch (UnresolvedException unrE)
				{
				}
				if(networkObj != null)
				{
					// Creates the backend UI cal offset object for the network object.
					Array uicalOffestArray = new Array(BInteger.class);
					createBackendUicalOffset((BIApplication)inputPointParent.getParent(), networkObj, uicalOffestArray);
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private final void setIdAndNameForInvalidPointBean(BIOPointInterface ioPoint, BIOPointInterface pointBean)
	{
		// Constants keep their bean.
		if (ioPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
		{
			return;
		}
		
		// Set the object id and the name, which do not exist in pointBean.
		int nwObjectId = 0; 
		
		BPointBean pBean = (BPointBean)pointBean;
		BComponent useMacroObj = (BComponent) ioPoint;
		BIApplication appli = (BIApplication) BUtilityClass.getRootMacroItem((BIMacro)useMacroObj.getParent());
		BBacnetObjectType netObjType = BBacnetObjectType.make(pBean.getObjectType());		

		Array errorArray = new Array(BInteger.class);
		nwObjectId = BacnetSpyderUtil.generateObjectId(appli, netObjType, null, errorArray);
		
		if (errorArray.size() > 0)
		{
			BUtilityClass.LOG.trace("In getObjectConfiguration of config bean handler: " + 
					BUtilityClass.getErrorString(((BInteger)errorArray.get(0)).getInt()));
		}
		String str=BBacnetObjectType.getShortTag(netObjType.getOrdinal());
		// The name is the short tag followed directly by the point name, then made unique.
		String nwObjectName =new StringBuffer().append(str).append(useMacroObj.getName()).toString();
		
		// Make the object name unique.
		nwObjectName = BacnetSpyderUtil.generateUniqueNameForObject(appli, netObjType, nwObjectName);
		
		pBean.setObjectId(nwObjectId);
		pBean.setObjectName(nwObjectName);
	}
	
	public BBACnetObjectManager()
	{
		// Loads the unit catalogue.
		initSpyderUnits();
	}
	
	private final void initSpyderUnits()
	{
		spyderUnits = SpyderUnits.getInstance();
	}

}
