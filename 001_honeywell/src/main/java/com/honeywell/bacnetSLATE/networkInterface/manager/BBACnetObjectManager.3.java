package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.honeywellSLATE.factory.IModelFactory;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIResourceManager;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.util.Array;

/**
 * <p>This is the implementation of BINIManager interface for Bacnet Interface.
 * The method are used to create,edit,or delete the backend network object and convert
 * the point of one type to another.</p>
 *  
 */
public class BBACnetObjectManager extends BObject implements BINIManager {

	/**
	 * Gives the point a name that is unique among the other slots of the given folder,
	 * renaming it in the folder when needed.
	 */
	private final void generateUniqueNameForPoint(BValue point, BComplex nwObjectFolder)
	{
		String name = point.asComponent().getName();
		Slot[] existingNetworkObjects = nwObjectFolder.getSlotsArray();
		Array nwObjectNames = new Array(existingNetworkObjects);
		// The point's own slot is taken out of the name list, so the point does not clash with its
		// own name.
		nwObjectNames.remove(nwObjectFolder.getSlot(name));
		Object[] _ignoreStr = null;
		BUniqueNameGenerator uniqueNameGenerator =
			new BUniqueNameGenerator(nwObjectNames, name, 0, false);
		// Only the first generated name is used.
		name = (String)uniqueNameGenerator.generateUniqueNameSet().get(0);
		
		// The case-insensitive check skips a rename when only the letter case differs.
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
			if(null==pType)
			{
				// A null type is reported through the catch below, and the method then returns
				// null.
				throw new LocalizableRuntimeException("Data not sufficient"," Some parameter is null");
			}
			IModelFactory modelFactory = BUtilityClass.
			getModelFactoryReference(currentMacro.getControllerModel());
			nwObject =getBackendObjectFromFactory(point,pType,modelFactory);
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
		int objectType = ((BPointBean)point).getProposedObjectType();
		BacnetSpyderUtil _nullBacnetSpyderUtil = new BacnetSpyderUtil();
		// An IO point type takes priority over the proposed object type.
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
		// At least one of objectName and point is needed to find a backend object.
		if( (null==objectName) &&(null==point))
		{ return null;}
		
		INetworkObject[] backEndObject = null;

		if(point != null)
		{
			Array backEndArrayObj = new Array(INetworkObject.class);
			// A point held directly under a network object uses that parent; otherwise its current
			// interface ORDs are resolved.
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
			// trim() returns an array sized to the objects actually found.
			backEndObject =(INetworkObject[])backEndArrayObj.trim();
		}
		else
		{
			Object[] backEndObjIndex = null;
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
					// If several objects share the name, the last match is used.
					if(object[index].getName().compareTo(objectName)==0)
					{
						networkObject =(INetworkObject)object[index];
					}				
				}
			}
			// Lookup by name always returns one element, which is null when nothing is found.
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
		// Ordinal 0 is a constant, 1 a network input and 2 an NS point; any other ordinal returns
		// false.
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
				// The compile status and modified flag are set only for points whose root library
				// item is a Spyder device.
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
		createNetworkObject((BIApplication)currentMacro, new BIOPointInterface[]{backendObject}, new BIOPointInterface[]{currPoint},argArray);
		
		// The conversion counts as done even when the point stays invalid; the input slot is then
		// left unedited.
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
		// Only the first ORD is resolved, so a point bound to several backend objects is detached
		// from the first one only. A point with no current ORDs fails here before any change is
		// made.
		INetworkObject nwObj = (INetworkObject)currentOrds[0].resolve(((BComponent)fullPoint).getComponentSpace()).get();
		Property[] properties = nwObj.getFields();
		Property property = BPointManager.getFieldForPoint(nwObj, fullPoint);
		// The constant value is applied first; if it fails, nothing in the NI folder is touched
		// and the caller sees failure code 99 in argArray.
		status = handleConstantToConstantConversion(fullPoint, confPoint, argArray, downloadFlag);
		if(!status)
		{
			// Any earlier entries in argArray are dropped so that 99 is its only entry.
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
				resourceManager.calculateAndSetMemory((BComponent)nwObj, null, 
							currentMacro, BLogicModifiedEnum.xl10_RemovalOfBlock, null, null, null, null);
			}

			// The folder is read before the field is removed, since the later steps work through
			// it.
			BINIFolder tempNIFolder = (BINIFolder)((BComponent)nwObj).getParent();
			((BComponent)nwObj).remove(property);
			// The object is removed from the folder only when the folder still lists it under that
			// name, so a missing entry is skipped without error.
			if(tempNIFolder.getObject(((BComplex)nwObj).getName())!=null)
				tempNIFolder.removeObject(((BComponent)nwObj).getName());
			((BBacnetNIFolder)tempNIFolder).setClearBindingFlag(true);
		}
		else if (properties.length >1)
		{
			((BComponent)nwObj).remove(property);
		}
		// The ORDs and facets are cleared after the backend object changes, so the point no longer
		// refers to the object it was detached from.
		BUtilityClass.removeCurrentInterfaceOrds((BComponent)fullPoint, IBacnetConstants.NI_FOLDER_STR);
		if(((BComponent)fullPoint).get("BacnetNwFacets")!=null)
		{
			((BComponent)fullPoint).remove("BacnetNwFacets");
		}
		// On success argArray ends with 0, after any entries added earlier in this call.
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
			// A new backend object is made when the change cannot be applied to the current one;
			// otherwise the existing object is updated in place below.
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
				boolean isBindingExist = isBindingExists(nwObject, currentMacro);
				boolean _deviceExists = BUtilityClass.deviceExists(currentMacro);
				// The copy keeps the state from before the edit, so the ConfigChanged memory step
				// and the binding flags can compare the old object with the new one.
				INetworkObject updatedNwObject =(INetworkObject)((BComponent)nwObject).newCopy();
				if(_deviceExists)
				{
					// Memory is released with the old properties, then added back with the new
					// ones; the three calls must stay in this order around the update so the
					// totals balance.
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
				// The rename comes before the ConfigChanged calculation, so that calculation sees
				// the final name.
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
				setFlagsForOperation(currentMacro, existingConfiguration, 
											 confPoint, 5);
				setFlagsForObjectEditing(
					currentMacro, updatedNwObject, nwObject, isBindingExist);
				ISpyderDevice spyderDevice = BUtilityClass.getSpyderDevice(currentMacro);
				if(spyderDevice!= null)
				{
					handleNSOrAIValueEdit(spyderDevice,existingConfiguration,confPoint, currentMacro, fullPoint);
				}
				status = true;
				try
				{
					// Facet propagation to TSP blocks is best effort; a failure there is only
					// traced and does not change the returned status.
					if(fullPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
					{
						if(BacnetSpyderUtil.isNwObjNameForTempSetPt(((BComponent)nwObject).getName()))
						{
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
			// The function block input slot is edited on both paths, whether the backend object
			// was replaced or updated.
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
		// The offset list is updated only when the point is an nci both before and after the edit.
		if (existingConf.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci &&
				confPoint.getInternalTypeOfObject()==BXL10NextGenPointType.xl10_nci )
		{
			String oldValue = existingConf.getPointValue();
			String newValue = confPoint.getPointValue();
			// If the old value is not the same as the new one, the object type is 5 and the new
			// value is the NaN text of BFloat, the list is left unchanged.
			if(oldValue.compareTo(newValue) != 0 && 
			   5 == ((BPointBean)confPoint).getProposedObjectType()  && 
			   (newValue.equalsIgnoreCase(BFloat.NaN+"")))
			{
				change = false;
			}
			if( change )
			{
				// The new value must parse as a float; otherwise parseFloat throws and the
				// exception passes to the caller.
				spyderDevice.getSpyderDataManager().updateNSOrAIOffsetList(fullPoint,
                                                                             Float.parseFloat(newValue));
			}
		}
	}

	private final void renameNwObject(INetworkObject nwObject, BIOPointInterface confPoint)
	{
		String name = ((BPointBean)confPoint).getObjectName();
		// The slot is renamed only when the name differs, but setObjectName is always called so
		// the object name matches the slot name.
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
		BComponent returnObject = ((BComponent)((BComplex)BUtilityClass.
		                                      getRootMacroItem(currentApp)).getParent());
		boolean exists = false;
	
		// Bindings are checked only when the root macro's parent is a BDevice; for anything else
		// the method returns false.
		if(!(returnObject instanceof BDevice))
		{
			return false;
		}
		if(returnObject != null)
		{
			// The binding is looked up on the point's PresentValue slot, for example
			// "AV1PresentValue" for an object named "AV1".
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
				resourceManager.calculateAndSetMemory((BComponent)fullPoint, 
                        null, currentMacro, BLogicModifiedEnum.xl10_RemovalOfBlock, 
                        	null, null, null, null);
			}
			// The memory removed above is added back below, once the new backend object and input
			// slot are in place.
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
			// The original type is put back, so the point keeps its old type after this method
			// returns. If an exception is thrown between the set and this line, the point keeps
			// the new type.
			fullPoint.setInternalTypeOfObject(confPointType);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			status = false;
		}
		return status;
	}
}
