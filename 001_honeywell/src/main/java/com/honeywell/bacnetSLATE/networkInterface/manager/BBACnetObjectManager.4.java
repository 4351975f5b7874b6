package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Property;
import javax.baja.ui.BWidget;
import javax.baja.util.Array;

/**
 * This class manages the network interface objects both hardware provider configuration 
 * objects and hardware provider system object. This class handles creation, deletion 
 * the backend network interface objects depending upon the changes in the IO objects.
 * 
 */
public class BBACnetObjectManager extends BObject implements BINIManager 
{
	/**
	 * Removes the backend object of the given IO and creates a new one from the new configuration.
	 * @return false if the new object could not be created or an exception occurred
	 */
	private final boolean removeOldAndSetNewBackendObject(BIOPointInterface config, BIOPointInterface newConfig,
									BIMacro macro, Array errorCodes)
	{
		// Any exception during the swap is printed and reported as false, so callers only ever see
		// a boolean outcome.
		try
		{
			BComponent oldNwObjectCopy = null;
			// Only the first NI folder ord is used; the point is expected to map to a single
			// backend object.
			BOrd ords[] = BUtilityClass.getCurrentInterfaceOrds((BComponent)config, IBacnetConstants.NI_FOLDER_STR);
			BComponent oldNwObject = null;
			
			if(ords != null && ords.length != 0)
			{
				oldNwObject = (BComponent)ords[0].resolve(((BComponent)macro).getComponentSpace()).get();
			}
			
			if(oldNwObject != null)
			{
				// The copy is taken before any field is removed so the later memory recalculation
				// can compare the object before and after the change.
				oldNwObjectCopy = (BComponent)oldNwObject.newCopy();
			}
			
			// The original name is kept because the new object is first created under a unique
			// name while the old object still exists. It is put back only when the old object is
			// deleted.
			String objectName = ((BPointBean)newConfig).getObjectName();
			String uniqueName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication)macro,
					BBacnetObjectType.make(((BPointBean)newConfig).getObjectType()), objectName);
			((BPointBean)newConfig).setObjectName(uniqueName);
			
			// The field list and the point's field are read before the interface ords are removed,
			// because the point's link to the old object is lost after that.
			Property[] fields = ((INetworkObject)oldNwObject).getFields();
			Property fieldForPoint = BPointManager.getFieldForPoint((INetworkObject)oldNwObject, config);
			
			// The ords are cleared before creation so the new object is not tied to the old one.
			BUtilityClass.removeCurrentInterfaceOrds((BComponent)config, IBacnetConstants.NI_FOLDER_STR);
			
			BINIResourceManager resourceManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel())
					.getNIResourceManager();
			boolean deviceExists = BUtilityClass.deviceExists(macro);
			
			if(deviceExists)
			{
				// The memory for the point is released before the new object is created and
				// charged again afterwards. Both steps run only when a device exists.
				resourceManager.calculateAndSetMemory((BComponent)config, null, macro,
						BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
			}
			
			INetworkObject newNwObject = createNetworkObject((BIApplication)macro, new BIOPointInterface[]{newConfig},
					new BIOPointInterface[]{config}, errorCodes);
			
			// error code 99 means the new backend object could not be created
			if(errorCodes.size() != 0 && 99 == ((BInteger)errorCodes.get(0)).getInt())
			{
				// The old object is left untouched when creation fails, so the point keeps its
				// previous backend.
				return false;
			}
			
			if(deviceExists)
			{
				resourceManager.calculateAndSetMemory((BComponent)config, null, macro,
						BLogicModifiedEnum.xl10_AdditionOfBlock, null, null, null, null);
			}
			
			// With one field or none, the old object served only this point and can be deleted.
			// This frees its name, so the new object can take back the original name.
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
				// A shared object keeps its other fields; only this point's field is dropped, and
				// memory is recalculated from the copy taken earlier.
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
		// The ordinal is that of the updated type: 0 converts to a constant, 1 to NI, and 2 to NS.
		// Any other type needs no backend change and counts as success.
		switch(updatedConfig.getInternalTypeOfObject().getOrdinal())
		{
			case 0:
			{
				Array errorCodes = new Array();
				// A constant conversion is attempted only if the new point value passes validation
				// for the existing point.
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
				return true;
		}
	}
	
	private final boolean handleNSToNIConversion(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		return handleNIToNSConversion(config, updatedConfig, flag);
	}
	
	private final boolean handleNSToNSConversion(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		return handleNIToNIConversion(config, updatedConfig, flag);
	}
	
	private final boolean handleNSToConstantConversion(BIOPointInterface config, BIOPointInterface updatedConfig, boolean flag)
	{
		return handleNIToConstantConversion(config, updatedConfig, flag);
	}
	
	private final boolean handleNOEdit(BIOPointInterface config, BIOPointInterface updatedConfig,
							BXL10NextGenPointType pointType, Array errorCodes, boolean flag)
	{
		// Ordinal 51 keeps the point as the same kind. Ordinals 52 and 53 convert it to an IO
		// point, and every other type is rejected.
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
		// The copy keeps the current interface ords. This lets ioRemoved find and delete the old
		// backend objects after the new one has been created.
		BComponent configCopy = (BComponent)((BComplex)config).newCopy();
		boolean success = true;
		
		BUtilityClass.removeCurrentInterfaceOrds((BComponent)config, IBacnetConstants.NI_FOLDER_STR);
		// The list is cleared so that only codes from this creation decide the outcome.
		errorCodes.clear();
		
		String objectName = ((BPointBean)updatedConfig).getObjectName();
		String uniqueName = BacnetSpyderUtil.generateUniqueNameForObject(application,
				BBacnetObjectType.make(((BPointBean)updatedConfig).getObjectType()), objectName);
		((BPointBean)updatedConfig).setObjectName(uniqueName);
		
		// Creation uses a unique name. The requested name is restored right away, and
		// renameNwObject then applies it once the old objects are gone.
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
			
			// A zero code or a warning code still counts as success. Only a real error stops the
			// old objects from being removed.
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
			// This marker slot flags a point that is only being exposed for BACnet. It is consumed
			// here, and no backend object is created for that point.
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
				BUtilityClass.removeOtherInterfacesCompsIfRequired(macro, config, IBacnetConstants.NI_FOLDER_STR, "BacnetNwFacets");
				BPointManager.checkNwObjectOrdAndMakePointInvalid(config);
				
				return;
			}
			
			if(backendConfig == null)
			{
				backendConfig = getObjectConfiguration(macro, config.getInternalTypeOfObject(), null);
				
				BBacnetObjectType type = BBacnetObjectType.make(((BPointBean)backendConfig).getObjectType());				
				
				// The default name has the form "<type prefix>_<point name>". It is then made
				// unique within the application for that object type.
				String objectName = getPrefixForObjectName(type) + '_' + ((BComponent)config).getName();
				objectName = BacnetSpyderUtil.generateUniqueNameForObject((BIApplication)macro, type, objectName);
				((BPointBean)backendConfig).setObjectName(objectName);
				
				Array errorCodes = new Array(BInteger.class);
				// Codes from id generation go to a local list and are not checked here.
				int objId = BacnetSpyderUtil.generateObjectId((BIApplication) macro, type, null, errorCodes);
				((BPointBean)backendConfig).setObjectId(objId);
			}
			
			Array errorCodes = new Array(BInteger.class);
			
			INetworkObject nwObject2 = createNetworkObject((BIApplication) macro, new 
					BIOPointInterface[]{backendConfig},new BIOPointInterface[]{config},errorCodes);
			
			if(nwObject2 == null)
			{
				return;
			}
			
			
			// Only AI points get a UI calibration offset, and it refers to the backend object just
			// created.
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
		// The offset is built as an NCI configuration whose name carries the referenced object's
		// id. For example, id 5 gives "AV_UICalOffset5".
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
			// Points carrying this slot are being removed from the configuration view, so their
			// backend objects are not deleted here.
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
				
				// Every dynamic ord property whose name starts with the NI folder prefix points to
				// a backend object. Each one is released and deleted.
				if(v instanceof BOrd && props[i].getName().startsWith(IBacnetConstants.NI_FOLDER_STR))
				{
					bacnetFolder = (BComponent)((BOrd)v).resolve(((BComponent)macro).getComponentSpace()).get();
					niFolder = (BINIFolder)bacnetFolder.getParent();
					// The parent macro is read while the object is still attached, because it is
					// needed after removal to find the UI calibration offset.
					parentMacro = BUtilityClass.getParentMacro((BComponent)niFolder);
					
					if(BUtilityClass.deviceExists(macro))
					{
						BINIResourceManager resourceManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel())
								.getNIResourceManager();
						// Memory is released before the object is removed, while it can still be
						// measured.
						resourceManager.calculateAndSetMemory(bacnetFolder,null,macro,BLogicModifiedEnum.xl10_RemovalOfBlock,
								w, null, null, null);
					}
					
					setFlagsForOperation(macro, null, null, 3);
					
					// Failing to delete bindings is only logged. The backend object is removed
					// anyway.
					try{
						
							if(bacnetFolder instanceof IBACnetNwObject)
							{
								//deleting bindings for the IO
								IBACnetNwObject nwObject = (IBACnetNwObject)bacnetFolder;
								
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
			
			// The id and name come from the last backend object removed in the loop and are used
			// to locate its calibration offset.
			if(bacnetFolder != null)
			{
				if(config.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
				{
					//remove the UI Cal Offset object of the removed AI
					BPointBean pb = new BPointBean();
					pb.setObjectId(((IBACnetNwObject)bacnetFolder).getObjectId());
					pb.setObjectName(((IBACnetNwObject)bacnetFolder).getObjectName());
					
					removeUICalOffset(parentMacro, pb, true);
					
				}else if (config.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao
						|| config.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do)
				{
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
		// When the changed configuration needs a different backend object, the old one is swapped
		// out. Otherwise the existing object is edited in place.
		boolean recreateBackendObject = isBackendObjectNeedsToBeChanged(macro,newBackendObjectConfig,updatedConfig); 
			
		BComponent tempNwObject = null; 		
		BIMacro parentMacro = null; 
		
		INetworkObject networkObject = null; 
		
		BComponent config = (BComponent)existingConfig;
		
		//get the objects which are displayed corresponding to an IO object  
		BOrd ords[] = BUtilityClass.getCurrentInterfaceOrds((BComponent)existingConfig, IBacnetConstants.NI_FOLDER_STR); 
		
		if(ords != null && ords.length != 0)
		{
			INetworkObject nwObj = (INetworkObject)ords[0].resolve(
					((BComponent)macro).getComponentSpace()).get();
			
			parentMacro = BUtilityClass.getParentMacro((BComponent)nwObj); 
		
			//clone the object to create undo object 
			tempNwObject = ((BComponent)nwObj).newCopy();
			networkObject = (INetworkObject)tempNwObject;				
		}
		
		if(recreateBackendObject)
		{
			BXL10NextGenPointType newPointType = newBackendObjectConfig.getInternalTypeOfObject();
			BXL10NextGenPointType oldPointType = updatedConfig.getInternalTypeOfObject();
			
			if(newPointType.equals(BXL10NextGenPointType.xl10_ai))
			{
				removeOldAndSetNewBackendObject(existingConfig,updatedConfig, macro,errorCodes);
				removeUICalOffset(parentMacro, newBackendObjectConfig, true);
				
			}else if (oldPointType.equals(BXL10NextGenPointType.xl10_ai))
			{
				removeOldAndSetNewBackendObject(existingConfig,updatedConfig, macro,errorCodes);
				
				//we have deleted the object so again create the configuration and create the Backend 
				//UICalOffset object.
				
				BComponent updatedConfigTemp = (BComponent)config.newCopy();
				// The interface ords are stripped from the copy so the offset configuration does
				// not claim the point's backend objects.
				BUtilityClass.removeCurrentInterfaceOrds(updatedConfigTemp,IBacnetConstants.NI_FOLDER_STR);
				
				updatedConfig = (BIOPointInterface)getObjectConfiguration(macro, 
						BXL10NextGenPointType.xl10_nci, (BIOPointInterface)updatedConfigTemp);
								
				INetworkObject nwObjToBeReferenced = null;
				
				INetworkObject[] objs = getBackendNetworkObject((BIApplication)macro, null, existingConfig);
				
				for (int i = 0; i < objs.length; i++) {
				
					IBACnetNwObject bIBacnetNwObj = (IBACnetNwObject)objs[i];
					
					// If several analog input objects are found, the last one becomes the
					// reference and supplies the offset's name.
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
			
			setModifiedFlag(macro,2);  
		}else
		{
			BOrd ds[] = BUtilityClass.getCurrentInterfaceOrds((BComponent)existingConfig, IBacnetConstants.NI_FOLDER_STR); 
			
			if(ds == null || ds.length == 0)
			{
				return;
			}
			
			INetworkObject nwObj = (INetworkObject)ds[0].resolve((config).getComponentSpace()).get();
		
			// The clone taken before editing is compared with the edited object for the memory
			// recalculation and for the editing flags.
			INetworkObject nwObjectClone = (INetworkObject)((BComplex)nwObj).newCopy();
			
			//Flag whether binding exist or not
			boolean isBindingExists = isBindingExists(nwObj,macro);
			
			if(updatedConfig.getInternalTypeOfObject().equals(BXL10NextGenPointType.xl10_ai))
			{
				BIMacro parentMacro1 = BUtilityClass.getParentMacro((BComponent)nwObj);
				updateFacetsForUICalOffset(existingConfig, newBackendObjectConfig,updatedConfig,parentMacro1);
				
			}
			
			setObjectSpecificProperties(nwObj,updatedConfig);
			
			renameNwObject(nwObj,updatedConfig);

			if(BUtilityClass.deviceExists(macro))
			{
				BINIResourceManager resourceManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel())
						.getNIResourceManager();
				resourceManager.calculateAndSetMemory((BComponent)nwObjectClone, (BComponent)nwObj, macro,BLogicModifiedEnum.xl10_ConfigChanged, 
						null, null, null, null);
				
			}
			
			setFlagsForOperation(macro, newBackendObjectConfig, updatedConfig, 5);
			
			setFlagsForObjectEditing(macro, nwObjectClone, nwObj, isBindingExists);
		}
		
		// This runs on both paths, after the backend objects have been updated.
		handleBacnetObjReference(existingConfig, macro, newBackendObjectConfig, networkObject, updatedConfig);
		
		BTerminalDetails terminalDetails = getTerminalDetails(macro);
		
		if(terminalDetails != null){
			
			//at the end update the name of IO on terminal
			terminalDetails.deleteIOTerminal(((BComponent)existingConfig).getName());
			terminalDetails.addIOTerminal((BIOPointInterface)existingConfig);
			
		}
		
	} 
	
	
	/**
	 * Get reference to the terminal details
	 * @param macro the macro whose device is looked up
	 * @return the terminal details of the device, or null if there are none
	 */
	private final BTerminalDetails getTerminalDetails(BIMacro macro)
	{
		// No macro, no device, or a device without this slot all give null.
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
				// The given flag is passed through and controls whether facets are deleted along
				// with the offset object.
				deleteNetworkObject((BIApplication)parentMacro, ((BComplex)uiCalOffset).getName(), deleteFacets2);
			}
		}catch (Exception e)
		{
			// A failure here is only logged, so the calling edit or removal still completes.
			BUtilityClass.LOG.trace("Exception occured while removing UI Cal Offset object", e);
		}
		
	}


	
}
