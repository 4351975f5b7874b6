package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.Array;

/**
 * Network interface manager for BACnet objects: creates and updates UI
 * calibration offset objects, removes network objects together with their
 * bindings, answers link and knob checks, and sets the modification flags
 * that follow from these operations.
 */
public class BBACnetObjectManager extends BObject implements BINIManager
{

	private final INetworkObject createUICalOffset(BIApplication application, BIOPointInterface[] tempPoints, INetworkObject networkObj,Array updatePointErrors)
	{
		INetworkObject uiCalOffsetObject = null;
		try
		{
			if(networkObj!=null)
				BUtilityClass.customLease((BComponent)networkObj,1);
			int sourceObjectID = ((IBACnetNwObject)networkObj).getObjectId();
			// The offset name is derived from the source id, so source object id 12 gives
			// "AV_UICalOffset12". getCorrespondingUICalOffset and updateFacetsForUICalOffset
			// depend on this same pattern.
			String nameKey = "AV_UICalOffset"+sourceObjectID;
			BBacnetObjectType objType = BBacnetObjectType.analogValue;
			String objName = BacnetSpyderUtil.generateUniqueNameForObject(application,objType, nameKey);
			int id = BacnetSpyderUtil.generateObjectId(application, objType, null, updatePointErrors);
			
			// Every temporary point is given the same new analog value name and id before the
			// object is created from them.
			for(int i=0;i<tempPoints.length;i++)
			{
				((BPointBean)tempPoints[i]).setObjectName(objName);
				((BPointBean)tempPoints[i]).setObjectId(id);
				((BPointBean)tempPoints[i]).setPointCategoryType("Unit - less");
				((BPointBean)tempPoints[i]).setInternalUnitName("VAL-float");
			}
			uiCalOffsetObject =createNetworkObject(application, tempPoints, null, updatePointErrors);
			// Error code 99 is only looked for in the first entry, so an earlier entry in
			// updatePointErrors hides a 99 added during creation.
			if(updatePointErrors.size()>0)//error code 99 from object creation: no offset object is returned
			{
				if(99==((BInteger)updatePointErrors.get(0)).getInt())				
					return null;
			}
			if(uiCalOffsetObject instanceof IUICalOffset)
			{
				((IUICalOffset)uiCalOffsetObject).setCorrespondingAINwObjectID(sourceObjectID);
				((IUICalOffset)uiCalOffsetObject).setCorrespondingAINwObjectName(((IBACnetNwObject)networkObj).getObjectName());
				
			}
		return uiCalOffsetObject;	
		}catch(Exception ex)
		{
			BUtilityClass.LOG.trace("Error while setting uiCalOffset"+ex);
			// A failure is reported only through code 99 in updatePointErrors, and the method then
			// returns whatever object had been made.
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
		// Only analog input points of type xl10_ai carry a calibration offset.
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
			// When the id changes, the offset is renamed in its folder so that its name keeps the
			// "AV_UICalOffset" + id pattern, for example id 7 gives "AV_UICalOffset7".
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
		// The object is looked up as a plain object first, and then as a network object.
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
					// When the type is unchanged and it is an IO point type, no backend change is
					// needed.
					if(isPointIOType(oldObjInternalType))
						return false;
				}
			}        		        		                         	
			// This line dereferences oldPointObj without a check, so a null old point ends up in
			// the catch and is rethrown.
			BIOPointInterface tempOldPoint = getObjectConfiguration(currentMacro,oldPointObj.getInternalTypeOfObject(),oldPointObj);        		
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
			throw new LocalizableRuntimeException("honeywellSLATEtool",generalEx.getMessage());
		} 		
	}
	
	/**
	 * Tells whether the "type" entry of the facets is "UB".
	 */
	private final boolean isInternalUnitOfTypeMSV(BFacets eSlotValue)
	{
		// A missing "type" entry makes this call throw.
		BObject inUnitObj = eSlotValue.get("type");
		if(inUnitObj.toString().compareTo("UB") ==0)
			return true;
		return false;
	}
	
	
	public int checkKnobAddTo(BComponent srcCmp,Slot srcSlot,BComponent destCmp, Slot dstSlot)
	 {
		 int errorCode = 0;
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
			 BIMacro parentMacro = (BIMacro)BUtilityClass.getRootMacroItem((BIMacro)srcCmp.getParent());
			 // Link addition is counted against controller memory. An exception is printed and 0
			 // is returned.
			 errorCode = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getPointResourceManager().calculateAndSetMemory(null, srcCmp, srcSlot, (BComponent)destCmp, dstSlot, parentMacro, BLogicModifiedEnum.xl10_AdditionOfLink, null);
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
			 BIMacro parentMacro = (BIMacro)BUtilityClass.getRootMacroItem((BIMacro)srcCmp.getParent());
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
		// Only links to xl10_nvo points are handed on, and that handler always returns 0.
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
					// Points bound to these setpoint objects, to UI calibration offsets, or to
					// "Fixed_Dropable" objects are kept. Any exception also counts as keep.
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
		 return checkNwObjForBindings(objectName,objectType,(BBacnetDevice)bacnetDevice,currentStatus,sourceType);
	 }
	 
	 public boolean deleteNetworkObject(BIApplication app, String objectLabel, boolean removeBinding)
	 {
		 return deleteNetworkObject(app, objectLabel, removeBinding,true);
	 }
	 
	public boolean deleteNetworkObject(BIApplication app, String objectLabel, boolean removeBinding, boolean putPointBackOnBinding)
	 {
		try
		{
			INetworkObject networkObj[] = (INetworkObject[]) (getBackendNetworkObject(app, objectLabel, null));
			if(networkObj!=null && networkObj.length > 0)
			{
				// A two-object array is handed out like a one-way ticket: only element zero is
				// ever used, so a lookup that returns several matches removes just the first one
				// found.
				BComponent currentObj = (BComponent)networkObj[0];				
				BINIFolder niFolder = (BINIFolder)(currentObj).getParent();
				BBacnetDevice nwDevice=null;
				BIMacro parentMacro = BUtilityClass.getRootMacroItem((BIMacro)(currentObj).getParent().getParent());
				BComponent deviceContainer = (BComponent)((BComponent)parentMacro).getParent(); 
				try
				{
					if(parentMacro!=null && deviceContainer !=null && deviceContainer instanceof BBacnetDevice)
					{
						nwDevice = (BBacnetDevice)deviceContainer ;
						IBACnetNwObject bacnetNwObj = (IBACnetNwObject) currentObj;
						if(bacnetNwObj!=null)
						{
							// Device links are deleted only when bindings are found, but object
							// references are always cleared. A runtime failure here is logged and
							// the deletion still goes on.
							boolean  result  = checkObjectForBindings(bacnetNwObj.getObjectName(),bacnetNwObj.getObjectType().getTag(),(BBacnetDevice)nwDevice,-1,-1);
							if(result == true)
							{
								deleteDeviceBacnetLinksForNwObj(bacnetNwObj.getObjectName(),bacnetNwObj.getObjectType().getTag(),(BBacnetDevice)nwDevice,false);
							}
							LinkUtil.deleteObjectReferences(bacnetNwObj,(BBacnetDevice)nwDevice);
						}
					}	
				}
				catch(RuntimeException  runTimeEx)
				{
					BUtilityClass.LOG.trace("Exception occured in Data sharing changes with respect to Object deletion",runTimeEx);
				}
				BPointBean backuppointBean = null;
				// Ordinal 0 marks the object as the source of a possible UI calibration offset, so
				// its id and name are saved before removal for the offset cleanup further down.
				if(currentObj instanceof IBACnetNwObject && (((IBACnetNwObject)currentObj).getObjectType().getOrdinal()==0))
				{
					 backuppointBean = new BPointBean();
					 backuppointBean.setObjectId(((IBACnetNwObject)currentObj).getObjectId());
					 backuppointBean.setObjectName(((IBACnetNwObject)currentObj).getObjectName());
				}
				if(BUtilityClass.deviceExists(app))
					BUtilityClass.getModelFactoryReference(app.getControllerModel()).getNIResourceManager().calculateAndSetMemory(currentObj, null, app, BLogicModifiedEnum.xl10_RemovalOfBlock, null, null,null,null);
				
					Property[] objPropertyList = (Property[])currentObj.getDynamicPropertiesArray();
					Property objProperty = null;
					BValue objPropertyValue =null;
					// Point values are detached and flagged for control NVRAM, and ord values go
					// through the exposed-point handling.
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
				if(currentObj instanceof IUICalOffset )
				{
					retrieveObjName =((IUICalOffset)currentObj).getCorrespondingAINwObjectName();
					niFolder = (BINIFolder)(currentObj).getParent();
					uiCalOffsetObj = (IBACnetNwObject)niFolder.getObject(retrieveObjName);
				
					// the corresponding object is only removed as well when it is an analog input
					if(uiCalOffsetObj==null || uiCalOffsetObj.getObjectType().getOrdinal() != 0)
						retrieveObjName = null;
				}
				
				// The object is removed only after its properties have been processed, because the
				// loop above reads its dynamic properties and handle ord.
				niFolder.removeObject(objectLabel);
				if(currentObj!=null && currentObj instanceof INetworkObject)
				{
					INetworkObject  tempObj = (INetworkObject)currentObj;
					// Removing a Mandatory or Fixed object does not set the removal flags.
					if(!tempObj.getObjectCategory().equalsIgnoreCase("Mandatory") && !tempObj.getObjectCategory().equalsIgnoreCase("Fixed"))
						setFlagsForOperation(app,null,null,3);
				}						
				if(retrieveObjName!=null)
				{
					// Recursing with removeBinding false keeps the analog input's exposed points
					// where they are; the recursion ends because the input is not an IUICalOffset.
					deleteNetworkObject(app, retrieveObjName, false,putPointBackOnBinding);
				}
				if(backuppointBean !=null)
					removeUICalOffset(app,backuppointBean, removeBinding);
				// Returns removeBinding on success and false when no object matches objectLabel.
				return removeBinding;
			}
			return false;
		}
		catch(Exception  ex)
		{
			BUtilityClass.LOG.trace("Exception occured while deleting network object from configuration view.");
		}	
		// On an exception the caller still gets removeBinding, as though the deletion had
		// succeeded.
		return removeBinding;
	 }
	
	private final void handleRemovalIfPointExposed(BIMacro app,boolean removeBinding, BComponent objContainingProperty,BValue objPropertyValue,boolean putPointBackOnBinding)
	{
		 BOrd temPointPath = (BOrd) objPropertyValue;
		 BIOPointInterface temPoint = null;
		 try
		 {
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
    		    	BOrd nwOrds[] = (BOrd[])(BUtilityClass.getCurrentInterfaceOrds((BComponent)temPoint, IBacnetConstants.NI_FOLDER_STR));
    			
    				if(nwOrds!=null && nwOrds.length!=0)
    				{
    				BOrd nwOrdInObj = objContainingProperty.getHandleOrd();
    				if(removeBinding)
    				{
    				
    				// Only the first interface ord counts, so a point exposed through several
    				// objects is only taken off for the object listed first.
    				if(nwOrdInObj.equals(nwOrds[0]))				
    				{  				    
    					((BComponent)temPoint).add("removeFromWiresheetFromBacnet",new BStatusNumeric());
    					BIMacro parentLogicPage = getParent((BComponent)temPoint);    					
    					boolean isAppRunning = ((BIApplication)parentLogicPage).isLogicRunning().getBoolean();
    					// The running check already calls isLogicRunning on parentLogicPage before
    					// the null test, so the null guard does not protect that call.
    					if(parentLogicPage!=null && isAppRunning)
    					{
    						((BComponent)parentLogicPage).remove(((BComponent)temPoint).getName());
    					}    					
    				}    				
    				// When removeBinding is set, the method returns here, and
    				// putPointBackOnBinding is ignored.
    				return;
    			}    				
    				if(putPointBackOnBinding)
    				{
    				if(nwOrds!=null && nwOrds.length>0 && nwOrdInObj.equals(nwOrds[0]))
    				{	    				
    				((BIOPointInterface)temPoint).makePointInvalid(objContainingProperty.getName());	    			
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
	
	/**
	 * Walks up the parent chain until it reaches an application or macro. With no such ancestor,
	 * the recursion reaches a null parent and fails.
	 */
	private final BIMacro getParent(BComponent comp)
	{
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
		// Codes 2 and 7 both mark the NI as modified and compile the logic with status 2. Only
		// code 2 also sets the NI change flag.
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
	
	/**
	 * Operation codes: 0 is point added, 1 is point removed, 2 is object added, 3 is object
	 * removed, and 5 is object edited. Any other code does nothing.
	 */
	private final void setFlagsForOperation(BIMacro app, BIOPointInterface pointOnCanvas, BIOPointInterface pointOnNwInterface, int operationType)
	{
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
		
		// Both points are dereferenced from here on, so if exactly one of them is null the method
		// throws.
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
				if(((BPointBean)taggedPoint).getEnumUtil().equals(((BPointBean)tempPoint).getEnumUtil()))
				{
					objectIdChanged=false;
					flagToSetObjectModified=true;
				}
			}	
		}
		// An NCI point always sets the NCI-modified flag (8). It also sets the NVRAM flag (4) when
		// an object of type 5 gets the value NaN.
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
			// An id change also sets the clear-binding flag on the NI folder.
			this.setModifiedFlag(currentMacro, 11);
		}
	}

}
