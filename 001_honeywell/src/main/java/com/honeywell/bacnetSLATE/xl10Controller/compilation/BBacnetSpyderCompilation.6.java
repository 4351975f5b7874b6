package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalOutput;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BConstantPropVal;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectProperty;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BObjectListEntry;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPropGenDesc;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPropGenDescLim;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BStateTextDesc;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BSpyderOnlineUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.util.Array;

public class BBacnetSpyderCompilation extends BComponent implements  INetworkCompilationInterface
{
	// The BVector to store the final array like String Map, Float Map , Range descriptor map etc
	public BVector objMainBOACFlashObject;

	private BVector objFirstAIStateTextAndUserProps;

	private BVector objStateTextAndUserProps;

	private BVector objConstantsAndFlashStrings;

	
	private BVector objRangeDescriptorsStore;
	
	private BVector objObjListEntryStore;

	BINIFolder objNIFolder;

	BBacnetSpyder objSLATEdevice;
	
	BSpyderIICompilation objMainCompiler;

	ArrayList alBacnetNetworkObjects;

	// Declare the data Structures to expand them latter
	private HashMap objFloatConstantsMap;
	private HashMap objByteConstantsMap;
	private HashMap objStringsInFlashMap;
	private HashMap objUnitConstantMap;

	private boolean paddingBytesRequiredAfterConstants;

	// Counters
	private int nSvmapCountForValidation;
	private int nCountOfOffsetsToStringsForValidation;
	private int nBacnetObjectsCounter;

	// The Some Offset values to map the final data into the FLASH
	private int offsetToSvMapForRangeDescriptor;
	
	private int offsetConstantsAndFlashStrings;
	
	private int offsetToStateTextAndUserProps;
	
	private int nStateTextAndUserPropCounter;
	
	private int nObjListEntryCounter;
	
	private int currOffsetInMap;
	
	/**
	 * This is the function to process the User Properties for a group of bacnet objects of the same type
	 * @param objBacnetNetworkObjectOfSameType the bacnet objects
	 * @param sizeArray index of the first object of the group
	 * @param sizeOfNetworkObject number of objects in the group
	 */
	private final void processUserPropsToPopulateRangeDescriptor(BComponent[] objBacnetNetworkObjectOfSameType,int sizeArray,int sizeOfNetworkObject)
	{
		//  getting all the user properties of any blank node of bacnet network object of same type
		BVector objVect = getAllUserProperties(((IBACnetNwObject)objBacnetNetworkObjectOfSameType[sizeArray]).getObjectType().getOrdinal());

		// getting children of vector  which is of type BLocalObjectProperty
		BLocalObjectProperty[] objUserProperties = (BLocalObjectProperty[]) objVect.getChildren(class_("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectProperty;", false));

		// The Offset to State Text where the User Property is initially set to the Length 2
		// Subtracting propId text as it is 2 bytes
		offsetToStateTextAndUserProps = offsetToStateTextAndUserProps + ((objUserProperties.length-1) * 6)  + 2;

		
		// Offsets to the names of the objects of the group
		BVector objStateTextAtLevel2 = new BVector();

		for (int i = 0; i < objUserProperties.length; i++)
		{
			switch((int)objUserProperties[i].getPropID())
			{
				case 36:
				{
					int nPropVal;

					BConstantPropVal objValue = getEventStateObject();
					
					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objVect.get("EventState")).set("valOffset", BFloat.make(nPropVal));
	
					break;
				}
				case 77:
				{
					if(sizeOfNetworkObject > 1)
					{
						// First Value is the Offset
						((BLocalObjectProperty) objVect.get("Name")).set("valOffset", BFloat.make(offsetToStateTextAndUserProps));

						for(int j = sizeArray;j<sizeArray+sizeOfNetworkObject;j++)
						{
							int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[j]).getObjectName());
							objStateTextAtLevel2.add("row"+j, BFloat.make(nPropVal), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
						}
						// Each name entry in the table is a u16, so the table is 2 bytes per
						// object.
						offsetToStateTextAndUserProps += sizeOfNetworkObject * 2;
					}
					else
					{
						((BLocalObjectProperty) objVect.get("Name")).set("valFlag", BFloat.make(1));
		
						int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]).getObjectName());
						((BLocalObjectProperty) objVect.get("Name")).set("valOffset", BFloat.make(nPropVal));
					}
					
					break;
				}
				case 81:
				{
					int nPropVal;
					BConstantPropVal objValue = getOutOfServiceObject();

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objVect.get("OutOfService")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
				case 84:
				{
					int nPropVal;

					BConstantPropVal objValue = getPolarityObject();
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objVect.get("Polarity")).set("valOffset", BFloat.make(nPropVal));

					break;
				}
				case 117:
				{
					int nPropVal;

					// Units, COV increment and similar values are taken from the first object of
					// the group only, as if every object in the group shares them.
					BConstantPropVal objUnitsValValue = getObjUnitsValue(getUnitName((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]));

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objUnitsValValue.get("value")).getInt(), (int)objUnitsValValue.getLength());
					((BLocalObjectProperty) objVect.get("Units")).set("valOffset", BFloat.make(nPropVal));

					break;
				}
				case 22:
				{
					int nPropVal;

					BConstantPropVal objRetVal = getCovIncrementObject(
							(IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]);
					nPropVal = getConstantOffsetFromMap(((BFloat)objRetVal.get("value")).getFloat(), (int)objRetVal.getLength());
					((BLocalObjectProperty) objVect.get("COV_Increment")).set("valOffset", BFloat.make(nPropVal));

					break;
				}
			}
		}

		// The property vector and its name table are added as two consecutive rows. The name table
		// row is added even when it is empty, and the order of the two rows matters.
		objStateTextAndUserProps.add("row" + nStateTextAndUserPropCounter++,objVect);

		objStateTextAndUserProps.add("row" + nStateTextAndUserPropCounter++, objStateTextAtLevel2);
	}

	/**
	 * This function fills the actual bacnet data structures
	 * which would be burned into FLASH latter
	 * @param objBacnetNetworkObject the object whose state texts are stored
	 * @return the number of state texts, 0 if the object has none
	 */
	private final int createStateTextObject(IBACnetNwObject objBacnetNetworkObject)
	{
		// A null array from getStateTexts is caught below as a NullPointerException, and the
		// method then returns 0 without adding anything.
		String[] stateText = getStateTexts(objBacnetNetworkObject);
		
		BStateTextDesc objstatetextDesc = new BStateTextDesc();
		try
		{
			objstatetextDesc.setNumberOfStates(stateText.length);
			for (int i = 0; i < stateText.length; i++)
			{
				int nPropVal = getStringOffsetFromMap(stateText[i]);
				objstatetextDesc.add("row" + i, BFloat.make(nPropVal), 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			}
			
		}
		catch (NullPointerException exp)
		{
			return 0;// no state texts, nothing is added
		}
		
		// to Store this object to a level 2 BVector
		objStateTextAndUserProps.add("row"+nStateTextAndUserPropCounter++,objstatetextDesc);
		return stateText.length;
	}
	
	/**
	 * This method calculates the current offset of map
	 * after adding Constants
	 * @return the offset, rounded up to an even value
	 */
	private final int getCurrentOffsetInMap()
	{
		// Set the offsets for Object_Name
		// If not even  add 1
		int nOffsetHolder = 0;
		
		// Aligns the start of the data after the constants and strings to an even address. On an
		// odd sum the padding flag is set and stays set for later calls.
		if((currOffsetInMap + offsetConstantsAndFlashStrings)%2 != 0)
		{
			nOffsetHolder = currOffsetInMap + offsetConstantsAndFlashStrings;
			nOffsetHolder += 1;
			paddingBytesRequiredAfterConstants = true;
		}
		else
		{
			nOffsetHolder = currOffsetInMap + offsetConstantsAndFlashStrings;
		}
		return nOffsetHolder;
	}
	
	/**
	 * This function fills the user properties of the first object group into objFirstAIStateTextAndUserProps
	 * @param objBacnetNetworkObjectOfSameType the bacnet objects
	 * @param sizeArray index of the first object of the group
	 * @param sizeOfNetworkObject number of objects in the group
	 */
	private final void processFirstAIUserPropsAndStatetext(BComponent[] objBacnetNetworkObjectOfSameType,int sizeArray,int sizeOfNetworkObject)
	{
		//  getting the user properties for AV
		BVector objUserProps = getUserPropsForAV();

		// getting children of vector  which is of type BLocalObjectProperty
		BLocalObjectProperty[] objProperties = (BLocalObjectProperty[]) objUserProps.getChildren(class_("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectProperty;", false));
		
		// Offsets to the names of the objects of the group
		BVector objNameStateText = new BVector();

		for (int i = 0; i < objProperties.length; i++)
		{
			switch((int)objProperties[i].getPropID())
			{
				case 36:
				{
					int nPropVal;

					BConstantPropVal objValue = getEventStateObject();
					
					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objUserProps.get("EventState")).set("valOffset", BFloat.make(nPropVal));
	
					break;
				}
				case 77:
				{
					 // Here the user property area starts right after the constants and flash
					 // strings, so the running offset is reset rather than advanced.
					 int nOffsetHolder = getCurrentOffsetInMap();
						
					 if(sizeOfNetworkObject > 1)
					 {
						 // First Value is the Offset
						 ((BLocalObjectProperty) objUserProps.get("Name")).set("valOffset", BFloat.make(nOffsetHolder));

						 // nOffsetHolder is set as the currOffset in map
					     offsetToStateTextAndUserProps = nOffsetHolder;
						 
						 // The name table takes 2 bytes per object. The offset is advanced before
						 // the rows are added because the rows land at the old offset.
						 offsetToStateTextAndUserProps += sizeOfNetworkObject * 2;
							
						for(int j = sizeArray;j<sizeArray+sizeOfNetworkObject;j++)
						{
							int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[j]).getObjectName());
							objNameStateText.add("row"+j,BFloat.make(nPropVal), 0,CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
						}
					}
					else
					{
						((BLocalObjectProperty) objUserProps.get("Name")).set("valFlag", BFloat.make(1));

						// offsetToStateTextAndUserProps is recalculated
						int offsetToUserPropFromFlashStartingPoint = nOffsetHolder;
						offsetToStateTextAndUserProps = offsetToUserPropFromFlashStartingPoint;
						
						int nPropVal = getStringOffsetFromMap(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]).getObjectName());
						((BLocalObjectProperty) objUserProps.get("Name")).set("valOffset", BFloat.make(nPropVal));
					}
					
					break;
				}
				case 81:
				{
					int nPropVal;
					BConstantPropVal objValue = getOutOfServiceObject();

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objValue.get("value")).getInt(), (int)objValue.getLength());
					((BLocalObjectProperty) objUserProps.get("OutOfService")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
				case 117:
				{
					BConstantPropVal objUnitsValue;
					int nPropVal;
					
					objUnitsValue = getObjUnitsValue(getUnitName((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]));

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat) objUnitsValue.get("value")).getInt(), (int)objUnitsValue.getLength());
					((BLocalObjectProperty) objUserProps.get("Units")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
				case 22:
				{
					int nPropVal;

					BConstantPropVal objValue = getCovIncrementObject((IBACnetNwObject) objBacnetNetworkObjectOfSameType[sizeArray]);

					// Map the Constant value into the BVector ArrayList and address of the Constant
					nPropVal = getConstantOffsetFromMap(((BFloat)objValue.get("value")).getFloat(), (int)objValue.getLength());
					((BLocalObjectProperty) objUserProps.get("COV_Increment")).set("valOffset", BFloat.make(nPropVal));
					break;
				}
			}
		}
		// The first group's properties go to a separate store, while its name table still goes to
		// the shared level 1 store.
		objFirstAIStateTextAndUserProps.add("userProps",objUserProps);

		// Add to level 1 Element for Name and State Text
		objStateTextAndUserProps.add("row"+nStateTextAndUserPropCounter++,objNameStateText);
		
	}


	
	/**
	 * This method is to populate the property Generators Desc for a given object in a range descriptor
	 * @param objBacnetObject the bacnet object
	 * @param nCount the size added to the sv map offset
	 * @return the property generator descriptor with its limits
	 */
	private final BPropGenDescLim getPropGenDescLim(IBACnetNwObject objBacnetObject,int nCount)
	{
		try
		{
			BPropGenDescLim objPropGenDescLim = new BPropGenDescLim();

			// The first property associated with the Object
			BPropGenDesc objOuteriteratorPropGenDescLim = new BPropGenDesc();
			objOuteriteratorPropGenDescLim.setFlag(4);
			
			// Object types not listed here keep the default datatype of BPropGenDesc.
			if (0 == objBacnetObject.getObjectType().getOrdinal()
					 || 1 == objBacnetObject.getObjectType().getOrdinal()
					 || 2 == objBacnetObject.getObjectType().getOrdinal())
			{
				objOuteriteratorPropGenDescLim.setDatatype(4); // Integer Float
			}
			else if(5 == objBacnetObject.getObjectType().getOrdinal()
					|| 3 == objBacnetObject.getObjectType().getOrdinal()
					|| 4 == objBacnetObject.getObjectType().getOrdinal())
			{
				objOuteriteratorPropGenDescLim.setDatatype(17.0F); // Binary Output String
			}
			else if(13 == objBacnetObject.getObjectType().getOrdinal()
					|| 14 == objBacnetObject.getObjectType().getOrdinal()
					|| 19 == objBacnetObject.getObjectType().getOrdinal())
			{
				objOuteriteratorPropGenDescLim.setDatatype(2.0F); // Multiple String
			}

			// Sv map offsets are written relative to the base 28672. This records the offset from
			// before the size of this object is added.
			objOuteriteratorPropGenDescLim.setOffset(28672 + offsetToSvMapForRangeDescriptor);

			// Add the multiple of 18 in case of Binary Output as it is having string values
			if (objBacnetObject instanceof INetworkPhysicalOutput)
			{
				// Physical outputs reserve 18 bytes per counted entry for their string values.
				// Every other object reserves nCount bytes.
				offsetToSvMapForRangeDescriptor += nCount*18;
			}
			else
			{
				offsetToSvMapForRangeDescriptor += nCount;
			}
			
			// The Property generator which indicated Min values fot the AV and AO
			BPropGenDesc objSecondInnerPropGeneratorDescriptor = new BPropGenDesc();

			float fMinVal = getMinValue(objBacnetObject);

			// A value of -1 means no limit. The descriptor is then written with flag, datatype and
			// offset all 0, so a real limit of exactly -1 cannot be stored.
			if (-1 != fMinVal)
			{
				objSecondInnerPropGeneratorDescriptor.setFlag(1.0F);
				objSecondInnerPropGeneratorDescriptor.setDatatype(4); // Integer Float
				objSecondInnerPropGeneratorDescriptor.setOffset(getOffsetForFloat(fMinVal));
			}
			else
			{
				objSecondInnerPropGeneratorDescriptor.setFlag(0.0F);
				objSecondInnerPropGeneratorDescriptor.setDatatype(0.0F);
				objSecondInnerPropGeneratorDescriptor.setOffset(0.0F);
			}
			// The Property generator which indicated Max values fot the AV and AO
			BPropGenDesc objThirdInnerPropGeneratorDescriptor = new BPropGenDesc();
			float fMaxVal;
			fMaxVal = getMaxValue(objBacnetObject);

			if (-1 != fMaxVal)
			{
				objThirdInnerPropGeneratorDescriptor.setFlag(1.0F);
				objThirdInnerPropGeneratorDescriptor.setDatatype(4); // Integer Float
				objThirdInnerPropGeneratorDescriptor.setOffset(getOffsetForFloat(fMaxVal));
			}
			else
			{
				objThirdInnerPropGeneratorDescriptor.setFlag(0.0F);
				objThirdInnerPropGeneratorDescriptor.setDatatype(0f);
				objThirdInnerPropGeneratorDescriptor.setOffset(0f);
			}
             
			objPropGenDescLim.setPropVal(objOuteriteratorPropGenDescLim);
			objPropGenDescLim.setMin(objSecondInnerPropGeneratorDescriptor);
			objPropGenDescLim.setMax(objThirdInnerPropGeneratorDescriptor);
			return objPropGenDescLim;
			
		}
		catch (RuntimeException e)
		{
			BUtilityClass.LOG.trace("Exception - ", e);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Error occured in getPropGenDescLim"); 
		}
	}
		
	
	/**
	 * It will make string store for the Object list entry
	 * @param objBacnetObject the bacnet object to add
	 */	
	
	private final void fillObjectListEntryStore(BComponent objBacnetObject)
	{
		// Declare an Object list entry
		BObjectListEntry objEntry = new BObjectListEntry();
		
		// Object type in the upper bits, object instance in the lower 22 bits
		int nPropValue = ((IBACnetNwObject)objBacnetObject).getObjectType().getOrdinal() << 22 | ((IBACnetNwObject)objBacnetObject).getObjectId();
		objEntry.setObjectID(nPropValue);

		// find the offset where the Object_Name is stored
		nPropValue = getStringOffsetFromMap(((IBACnetNwObject)objBacnetObject).getObjectName());
		objEntry.setOffsetToName(nPropValue);
	
		objObjListEntryStore.add("row"+nObjListEntryCounter++, objEntry);	
	}
	
	/**
	 * This method find the offset to string for the object name
	 * @param strObjName the string to look up
	 * @return the offset, 0 if the string is not in the map
	 */
	private final int getStringOffsetFromMap(String strObjName)
	{
        // A linear scan over the keys that finds the same entry a direct map lookup would.
        Set set = (objStringsInFlashMap).keySet();

		for (Iterator i = set.iterator(); i.hasNext();)
		{
			String strLabel = (String) i.next();
			if (strLabel.equals(strObjName))
			{
				int nPropVal = (Integer) objStringsInFlashMap.get(strLabel);
				// Map values are relative to the start of the constants and flash strings area, so
				// the area offset is added. A name that is not in the map returns 0, not an error.
				return offsetConstantsAndFlashStrings + nPropVal;
			}
		}
		return 0;
	}
	
	/**
	 * This method returns the Constant float, integer or
	 * unit value offset if any in a map
	 * @param fVal the constant value
	 * @param nPropID the length of the constant
	 * @return the offset, 0 if none
	 */
	private final int getConstantOffsetFromMap(float fVal,int nPropID)
	{
		int nOffset = 0;
		
		// The second argument is the constant length in bytes: 4 selects a float, 1 a byte, 6 a
		// unit. Any other length gives offset 0.
		if (4 == nPropID)
		{
			nOffset = getOffsetForFloat(fVal);
		}
		else if (1 == nPropID)
		{
			nOffset = getOffsetForByte((int)fVal);
		}
		else if(6 == nPropID)
		{
			nOffset = getOffsetForUnit((int)fVal);
		}
		return nOffset;
	}
	
	/**
	 * This function relates the byte constants with its Offset
	 * @param nVal the byte constant
	 * @return the offset, 0 if none
	 */	
	private final int getOffsetForByte(int nVal)
	{
		Set set = objByteConstantsMap.keySet();
		try
		{
			for (Iterator i = set.iterator(); i.hasNext();)
			{
				Integer nprVal = (Integer) i.next();
				// Compares boxed Integer with int, which unboxes, so this compares values.
				if (nprVal == nVal)
				{
					nVal = (Integer) objByteConstantsMap.get(nprVal);
					// The returned offset is absolute, so that area offset must be final before
					// any lookup.
					return offsetConstantsAndFlashStrings + nVal;
				}
			}
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace("Exception - ", exp);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Integer size not matched"); 
		}
		return 0;
	}
	
	/**
	 * This function relates the float constants with its Offset
	 * @param fVal the float constant
	 * @return the offset, 0 if none
	 */
	private final int getOffsetForFloat(float fVal)
	{
		Set set = objFloatConstantsMap.keySet();
		try
		{
			for (Iterator i = set.iterator(); i.hasNext();)
			{
				Float nprVal = (Float) i.next();
				// Compares by value after unboxing. NaN never matches, and 0.0 matches -0.0.
				if (nprVal == fVal)
				{
					int nOffset = (Integer) objFloatConstantsMap.get(nprVal);

					return offsetConstantsAndFlashStrings + nOffset;
				}
			}
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace("Exception - ", exp);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Integer size not matched"); 
		}
		return 0;
	}
	
	/**
	 * This function relates the UNIT constant with its Offset
	 * @param nVal the unit constant
	 * @return the offset, 0 if none
	 */
	private final int getOffsetForUnit(int nVal)
	{
		Set set = objUnitConstantMap.keySet();
		try
		{
			for (Iterator i = set.iterator(); i.hasNext();)
			{
				Integer nprVal = (Integer) i.next();
				if (nprVal == nVal)
				{
					nVal = (Integer) objUnitConstantMap.get(nprVal);
					return offsetConstantsAndFlashStrings + nVal;
				}
			}
		}
		catch (Exception exp)
		{
			BUtilityClass.LOG.trace("Exception - ", exp);
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Integer size not matched"); 
		}
		return 0;
	}
	
	/**
	 * Works out the total byte size of the flash image. It resets every output vector, so each
	 * call starts from empty stores. The counters and maps are not reset here.
	 */
	public int getBOACFileSize(BIApplication objApplication, BBacnetSpyder SLATEDevice)
			throws Exception
	{
		this.objSLATEdevice = SLATEDevice;
		// A fresh compiler is built on every call and tied to the given application.
		objMainCompiler = new BSpyderIICompilation();
		objMainCompiler.objApplication = objApplication;
		
		objNIFolder = objApplication.getNIFolder(IBacnetConstants.NI_FOLDER_STR);

		objFirstAIStateTextAndUserProps = new BVector();

		objConstantsAndFlashStrings = new BVector();

		objRangeDescriptorsStore = new BVector();
		
		objStateTextAndUserProps = new BVector();

		objMainBOACFlashObject = new BVector();
		
		// Object_List Entry
		objObjListEntryStore = new BVector();

		BSpyderOnlineUtil objOnlineCompilation = new BSpyderOnlineUtil(this.objSLATEdevice);
		// The order of this list sets the order of groups, and so the offsets computed below.
		alBacnetNetworkObjects = objOnlineCompilation.formAllBacnetObjectsInSortedOrder(this.objSLATEdevice.getModelInfo());
		nBacnetObjectsCounter = objOnlineCompilation.getNBacnetObjectsCounter();

		int nPaddingSizeDueToUserPropsAndStateText = 0;

		// Fixed starting size of the object list entry area before any group is counted.
		int nTotalObjListEntrySize = 68;

		for (int nGroup = 0; nGroup < alBacnetNetworkObjects.size(); nGroup++)
		{
			// Each element of alBacnetNetworkObjects is one group of objects of the same type,
			// trimmed to a plain array.
			BComponent[] objBacnetNetworkObjectOfSameType = (BComponent[]) ((Array) alBacnetNetworkObjects.get(nGroup)).trim();
			int nMapSize = formMapForConstantAndStringsInFlash(objBacnetNetworkObjectOfSameType);
			if (nMapSize > 0)
			{
				BVector objVect = getAllUserProperties(((IBACnetNwObject) objBacnetNetworkObjectOfSameType[0]).getObjectType().getOrdinal());
				// Same size rule as the running offset in
				// processUserPropsToPopulateRangeDescriptor, 6 bytes per property after the first,
				// but with 4 added instead of 2. Seven properties give 6*6+4 = 40 bytes.
				int nUserPropsSize = (objVect.getChildren(class_("[Lcom.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectProperty;", false)).length - 1) * 6 + 4;
				// Integer division, so only whole groups of 30 entries in the map add user
				// property and state text padding. A map size of 29 adds nothing, and a map size
				// of 65 adds twice nUserPropsSize.
				nPaddingSizeDueToUserPropsAndStateText += nMapSize / 30 * nUserPropsSize;
				nTotalObjListEntrySize += nMapSize;
			}
			// 2 bytes per top level element
			nTotalObjListEntrySize += 2;
		}

		// 4 bytes
       if(nTotalObjListEntrySize%4 !=0)
       {
		  // Moves the total toward a 4-byte boundary by adding the remainder, not the gap to the
		  // next multiple of 4. A total of 70 becomes 72, but a total of 69 becomes 70 and a total
		  // of 71 becomes 74.
		  nTotalObjListEntrySize += (nTotalObjListEntrySize%4);
       } 
       
		// Every bacnet object adds 8 bytes of range descriptor after the object list entries.
		int nRangeDescriptor = nTotalObjListEntrySize + nBacnetObjectsCounter * 8;

		// currOffsetInMap must already hold the size of the constants and flash strings map when
		// this runs, because this method never updates it.
		int nFlashStringsSize = nRangeDescriptor + currOffsetInMap;

		// padding for string when strings are odd number
		if (nFlashStringsSize % 2 != 0)
		{
			nFlashStringsSize += 1;
		}

		// Each offset to a string takes 2 bytes, matching the u16 rows written for names and state
		// texts.
		int nSvMapSize = nFlashStringsSize + nCountOfOffsetsToStringsForValidation * 2
				+ nPaddingSizeDueToUserPropsAndStateText;

		// Each sv map entry counted for validation adds 6 bytes on top of the string offsets and
		// padding already summed.
		return (nSvMapSize + nSvmapCountForValidation * 6);
	}	
}
