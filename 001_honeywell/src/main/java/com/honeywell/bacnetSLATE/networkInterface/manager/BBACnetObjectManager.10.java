package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IPriorityArray;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import java.util.HashMap;
import java.util.Map;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.util.Array;
import javax.baja.util.Version;
import javax.baja.xml.XElem;

public class BBACnetObjectManager extends BObject implements BINIManager 
{
	SpyderUnits spyderUnits;

	public String getNIFolderTypeName() 
	{
		return IBacnetConstants.NI_FOLDER_STR;
	}
	
	public BFacets getNetworkFacets(BIOPointInterface noPoint) 
	{
		return noPoint.getNetworkFacets("BacnetNwFacets");
	}
	
	public void setNetworkFacets(BIOPointInterface noPoint, BFacets netWFacets) 
	{
		noPoint.setNetworkFacets("BacnetNwFacets", netWFacets);
	}
	
	public void addMissingNwFacets(BIOPointInterface noPoint) 
	{
		BOrd[] theOrds = BUtilityClass.getCurrentInterfaceOrds((BComponent)noPoint, IBacnetConstants.NI_FOLDER_STR);
		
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
	
	/**
	 * A null name is never fixed or mandatory. UI cal offset objects and temperature setpoint
	 * names are also reported as fixed, even though the generator does not list them.
	 */
	public boolean isFixedOrMandatoryNetworkObject(BIApplication application, String networkObject) 
	{
		if (networkObject == null)
		{
			return false;
		}
		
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

	/**
	 * The id-based check mirrors the name-based one: fixed, mandatory, UI cal offset, or
	 * temperature setpoint name. A null name only skips the setpoint check.
	 */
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
	
	/**
	 * A new generator is built on every call, so isFixedOrMandatoryNetworkObject builds two
	 * generators per query.
	 */
	private final BBACnetFixedObjectGenerator getFixedObjGenerator(BIMacro macro)
	{
		BIResourceManager resManager = macro.getResourceManagerObject();
		ModelInfo modelInfo = macro.getModelInfo();
		String mandatoryObjectXMLName = modelInfo.getMandatoryObjectXMLName();
		String fixedObjectXMLName = modelInfo.getFixedObjectXMLName();
		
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
			BIOPointInterface ioPoint = (BIOPointInterface) nwObj.getField("PresentValue"); 
					
			// substring(3) drops a three-character prefix such as "AV_", so "AV_SpaceTemp" yields
			// "SpaceTemp". A name shorter than three characters throws here.
			BUtilityClass.createFacetsStructForTSP(facetsStruct, objectName.substring(3), ioPoint.getFacets());
		}
		
		return true;
	}
	
	public void handleUnprocessedTSPPoints(BIApplication application, BVector unProcessedTSPPointsVector)
	{
		try
		{
			BInputPoint tspPoint = null; 
			
			// This call runs before any point is mapped, so the objects the lookups below need are
			// checked first.
			checkAdditionForTemperatureSetpointCalculator(null, application);
			
			// We need to map network objects now for the points in the unProcessedVector.
			Property[] properties = unProcessedTSPPointsVector.getPropertiesArray();
			
			for (int i = 0;((properties != null) && (i < properties.length)); i++)
			{
				// Each property that is not a string holds the ord of a point that we have to map.
				BValue pointType = unProcessedTSPPointsVector.get(properties[i]);
				
				if (!(pointType.getType().is(BString.TYPE)))
				{
					// Only entries whose value is not a string are treated as point ords; the
					// string-valued entries are skipped, so the vector may mix both kinds.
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
			// Any failure ends the whole loop, so points after the failing one are left unmapped
			// and the failure is only traced.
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
		
		// Only the "deviceObj" instance gets an object; any other value returns null.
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
			// The flags are read before the remove, because the property in the parent no longer
			// exists afterwards. Re-adding with them keeps the object's flags in the NI folder.
			int flags = parent.getFlags(renamedObject.getPropertyInParent());
			parent.remove(renamedObject);
			
			BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
			((BComponent)niFolder).add(objectName, renamedObject, flags);
			
			// An ai object takes its UI cal offset object along.
			if (ioPointBean.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
			{
				// The UI cal offset object is found by name in the old parent: "AV_UICalOffset"
				// plus the object id, so id 3 gives "AV_UICalOffset3". It has to be moved along
				// with the ai object so the pair stay in the same folder.
				String uiCalOffsetObjName = new StringBuffer("AV_UICalOffset").append(((IBACnetNwObject)renamedObject).getObjectId()).toString();
				BComponent uiCalOffsetObj = (BComponent)parent.get(uiCalOffsetObjName);
				parent.remove(uiCalOffsetObj);
				niFolder.addObject((INetworkObject)uiCalOffsetObj, uiCalOffsetObjName);
			}
		}
		catch (Exception excep)
		{
			// A failure part way can leave the object removed from its parent but not yet added to
			// the NI folder; it is only traced.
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
				// Every BOrd child of the point counts as a mapping. A point with none is reported
				// unmapped, and so is a point with any ord that does not resolve.
				BOrd[] theOrds = (BOrd[])((BComponent)noPoint).getChildren(Class.forName("javax.baja.naming.BOrd"));
				int size = theOrds.length;
				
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
				// Only the first backend object is checked for its matching UI cal offset in its
				// own folder.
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
			// Any exception, including a cast or lookup failure, makes the point count as
			// unmapped.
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
		
		// A map created here is local, so the caller cannot see its entries; only the return value
		// tells whether anything was found.
		if (networkObjects == null)
		{
			BUtilityClass.LOG.trace("Creating HashMap to get NetworkObjects");
			networkObjects = new HashMap();
		}
		
		int length = nwObjectTypes.length;
		
		for (int ii = 0; ii < length; ii++)
		{
			// Type codes 0 and 2 give the fixed and mandatory tables from the model XML, while 6,
			// 1 and 5 list objects of that kind from the NI folder. Any other code is ignored. A
			// repeated code overwrites its earlier entry under the same key.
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
		// The return value is true whenever the map is non-empty, which includes entries the
		// caller put in before the call.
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
	
	/**
	 * Network object names are limited to 24 characters.
	 */
	public int getNetworkObjectMaxNameLength()
	{
		return 24;
	}
	
	public void renameNetworkObject(BComponent networkObject, String currentNwObjectName, String newNwObjectName)
	{
		try
		{
			BComponent networkFolder = networkObject.getParent().getParentComponent(); 
	
			// UI cal offset objects are never renamed here, because their name is tied to the
			// object id of their ai object.
			if(!(currentNwObjectName.startsWith("AV_UICalOffset")))
			{
				Property currentNwprop = networkFolder.getProperty(currentNwObjectName);
				networkFolder.rename(currentNwprop, newNwObjectName);
				((BNetworkObject)networkObject).setObjectName(newNwObjectName);
	
				if(networkObject instanceof BNetworkAnalogInput)
				{
					// After an ai object is renamed, its UI cal offset object, which is named by
					// the ai object id and not its name, is updated to record the new ai name.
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
		
		for(int i=0;i<components.length;i++)
		{
			if(components[i] instanceof BUICalOffsetObject)
				uiCalOffsetObjects.add(components[i]); 
			else if(components[i] instanceof BNetworkAnalogInput)
				listOfNwAIObjects.add(components[i]); 
		}

		// UI cal offset objects are pruned first, then missing ones are attached below, so an
		// orphaned object is not kept in place of a new one.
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
			
			// All three must match: the ai id, the ai name (ignoring case), and the object's own
			// name "AV_UICalOffset" plus the ai id.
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
						// networkObj keeps its value from the last ord that resolved, so an
						// unresolved ord is checked again against the previous object.
						networkObj = (INetworkObject)theOrds[index].resolve(inputPointParent.getComponentSpace()).get();
					}
					catch (UnresolvedException unrE)
					{
						//do nothing
					}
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
			
			for(int index=0;index < theOrds.length;index++)
			{
				try
				{
					// If this ord does not resolve, networkObj still holds the object from an
					// earlier ord and gets a second UI cal offset creation call.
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
		// Constant points get no network object id or name.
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
		// A generation error is only traced; the id that was returned is still stored in the bean.
		nwObjectId = BacnetSpyderUtil.generateObjectId(appli, netObjType, null, errorArray);
		
		if (errorArray.size() > 0)
		{
			BUtilityClass.LOG.trace("In getObjectConfiguration of config bean handler: " + 
					BUtilityClass.getErrorString(((BInteger)errorArray.get(0)).getInt()));
		}
		String str=BBacnetObjectType.getShortTag(netObjType.getOrdinal());
		// The name is the object type's short tag followed by the point name, then made unique
		// within the application below.
		String nwObjectName =new StringBuffer().append(str).append(useMacroObj.getName()).toString();
		
		// Make the object name unique.
		nwObjectName = BacnetSpyderUtil.generateUniqueNameForObject(appli, netObjType, nwObjectName);
		
		pBean.setObjectId(nwObjectId);
		pBean.setObjectName(nwObjectName);
	}
	
	public BBACnetObjectManager()
	{
		initSpyderUnits();
	}
	
	private final void initSpyderUnits()
	{
		spyderUnits = SpyderUnits.getInstance();
	}
}
