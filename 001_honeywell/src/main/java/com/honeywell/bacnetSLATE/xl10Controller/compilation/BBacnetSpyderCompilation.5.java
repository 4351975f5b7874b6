package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalInput;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigStore;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BFileHeaderForBOAC;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectProperty;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectSetupHeader;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BPointRangeDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSVMapConfiguration;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BStateTextPropDesc;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BSvMapStore;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import java.util.ArrayList;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BVector;
import javax.baja.sys.Clock;
import javax.baja.util.Array;

/*
 * Builds the BOAC flash structures for the XL10 controller: the file header, the local
 * object setup header, the SV configuration and the range descriptors with their state
 * text and user property offsets.
 */
public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface{
	public BBacnetNvConfigStore objBacnetNvConfigStore ;
	public BSvMapStore objSvMapStore;
	public BVector objMainBOACFlashObject;
	private BVector objConstantsAndFlashStrings;
	private BVector objRangeDescriptorsStore;
	private BVector objFirstAIStateTextAndUserProps;
	private BVector objStateTextAndUserProps;
	private BVector objObjListEntryStore;
	private BSVConfiguration objSvConfiguration;

	ArrayList alBacnetNetworkObjects = null;
	public int nSvMapCounter;
	private int nBacnetObjectsCounter;
	private int offsetsToRD[];
	private boolean paddingBytesRequiredForFirstObjectsUserProps = false;
	private boolean paddingBytesRequiredAfterConstants = false;

	private int offsetToObjectListEntry = 0 ;
	private int offsetRangeDescriptorsEnd;
	private int offsetConstantsAndFlashStrings = 0;
	private int offsetToStateTextAndUserProps;
	private int offsetForFirstObjectsStateText = 0;
	private int offsetForFirstObjectsUserProps = 0;

	private int m_nByteCount;
	private int m_nBitCount;

	private int nPaddingBytesCounter;
	private int nRangeDescriptor;
	private boolean firstAIUserProps;

	private final boolean compileBOACStructuresForFlash()
	{
		try
		{
			int nLength = 0;
			//Get the lengths from list objects.
			for (int i = 0; i < alBacnetNetworkObjects.size(); i++)
			{
				BComponent[] components = (BComponent[]) ((Array) 
						alBacnetNetworkObjects.get(i)).trim();	

				nLength = formMapForConstantAndStringsInFlash (components);

				//The length is for single map. So for next objects, there will be length bytes,
				//starting from the length of previous as the offset.
				if ((i + 1) < alBacnetNetworkObjects.size())
				{
					// The offsets chain: each map starts where the previous one ended, plus 2
					// bytes for the empty range descriptor that populateBOACStructures appends.
					// The offset already stored for i+1 is kept as a base and added to.
					offsetsToRD[i + 1] = (int) (offsetsToRD[i + 1] + (offsetsToRD[i] + nLength));
					offsetsToRD[i + 1] += 2;//2 bytes for future bytes.
				}
				// This is overwritten on every pass, so after the loop it holds the end of the
				// last map.
				offsetRangeDescriptorsEnd = offsetsToRD[i] + nLength;
				offsetRangeDescriptorsEnd += 2;
			}
			// Rounds the end offset by adding the remainder, not the distance to the next multiple
			// of 4. Example: 42 % 4 = 2 gives 44, a multiple of 4, but 41 % 4 = 1 gives 42, which
			// is not. Only an even end offset lands on a 4-byte boundary here.
			int nModValue = offsetRangeDescriptorsEnd % 4;
			offsetToObjectListEntry = offsetRangeDescriptorsEnd + nModValue;

			// Each object list entry takes 8 bytes, so the first object's state text starts after
			// nBacnetObjectsCounter entries. This must stay in step with fillObjectListEntryStore.
			offsetForFirstObjectsStateText = offsetToObjectListEntry + nBacnetObjectsCounter * 8;
			// An odd offset gets one padding byte so the user props start on an even address. The
			// flag makes the later build step insert the matching u8 pad.
			if (offsetForFirstObjectsStateText % 2 != 0)
			{
				paddingBytesRequiredForFirstObjectsUserProps = true;
				offsetForFirstObjectsStateText++;//including the padding byte.
			}

			offsetForFirstObjectsUserProps = offsetForFirstObjectsStateText;
			//here the value of offsetForUserProps is the starting offset to UserProps for 
			//the first object. 

			offsetForFirstObjectsStateText = 0;
			
			// The constants follow the first object's user props. Each property after the first is
			// counted as 6 bytes and the first as 2. Example: 3 properties give 2*6+2 = 14 bytes.
			offsetConstantsAndFlashStrings = offsetForFirstObjectsUserProps + (getUserPropsForAV().getChildren(
					BLocalObjectProperty.class).length - 1) * 6 + 2;
			
			//The constants and flash strings follow the user props of the first object.

			BFileHeaderForBOAC objBOACFileHeader = getBOACFileHeaderObject();
			BLocalObjectSetupHeader objLocalObjectSetupHeader = getLocalObjectSetupHeader();
			// The order of add calls sets the byte layout of the flash image. It must match the
			// offsets computed above, so do not reorder these adds.
			objMainBOACFlashObject.add("header", objBOACFileHeader);
			objMainBOACFlashObject.add("localObjectSetupHeader", objLocalObjectSetupHeader);

			//Traverse the list and populate the BOAC structures
			//for each set of objects.
			for (int i = 0; i < alBacnetNetworkObjects.size(); i++)
			{
				BComponent[] components = (BComponent[]) ((Array) 
						alBacnetNetworkObjects.get(i)).trim();	

				// This runs after the header is built. The range descriptors write state text
				// offsets that start from offsetToStateTextAndUserProps, which is fixed by the
				// first call to createRangeDescriptorObject.
				populateBOACStructures (components);
			}
			objSvConfiguration = getSVConfigurationObject();
			
			objMainBOACFlashObject.add("svConfig", objSvConfiguration);

			//Fill the rest of the offset.
			
			objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
					BFloat.make(0), 0, 
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null); 

			objMainBOACFlashObject.add("rangeDescriptor", objRangeDescriptorsStore);

			// This u16 padding is added when the range descriptor end is not a multiple of 4,
			// matching the remainder added to offsetToObjectListEntry above. It accounts for 2
			// bytes, so it only matches when that remainder is 2.
			if (offsetRangeDescriptorsEnd % 4 != 0)
			{
				objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
						BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null); 			
			}

			objMainBOACFlashObject.add("objListEntry", objObjListEntryStore);
			if (paddingBytesRequiredForFirstObjectsUserProps)
			{
				//Add extra bytes for the padding before adding the state text and user properties.
				objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
						BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null); 
			}

			objMainBOACFlashObject.add("objFirstAIStateTextAndUserProps", objFirstAIStateTextAndUserProps);
			
			objMainBOACFlashObject.add("objConstantsAndFlashStrings", objConstantsAndFlashStrings);
			
			if (paddingBytesRequiredAfterConstants)
			{
				//padding bytes after the constant strings that we add.
				objMainBOACFlashObject.add("paddingBytes" + (nPaddingBytesCounter++),
						BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null); 			
			}

			objMainBOACFlashObject.add("objStateTextUserProps", objStateTextAndUserProps);

			//Add the entries into the flash object. 
			addSvmapEntriesToBOACObject(objSvMapStore.getChildren(BSVMapConfiguration.class));
		}
		catch (Exception e) 
		{	
			BUtilityClass.LOG.trace( "Exception - ",e);
			return false;
		}
		// The dumps run only when the build succeeded; on an exception the method returns false
		// first.
		printBOACHexData(objMainBOACFlashObject);
		printNvConfigurationStore(objBacnetNvConfigStore);
		printNvConfigurationhexData(objBacnetNvConfigStore);
		printSvMapHexData(objSvMapStore);
		return true;
	}

	private final void addSvmapEntriesToBOACObject(Object[] children) 
	{
		// Reads nSvMapCounter entries, so children must have at least that many elements or this
		// throws ArrayIndexOutOfBoundsException.
		for (int i=0; i<nSvMapCounter; i++)
		{
			objMainBOACFlashObject.add("row" + i, 
					((BSVMapConfiguration) children[i]).newCopy());
		}
	}

	private final BSVConfiguration getSVConfigurationObject()
	{
		BSVConfiguration objSVConfig = new BSVConfiguration();
		long nCurrTime = Clock.time();
		objSVConfig.setTimeStamp(nCurrTime);
		objSVConfig.setSharedVarCount(nSvMapCounter);
		objSVConfig.setSharedBitCount(m_nBitCount);
		objSVConfig.setSharedBitTableOffset(m_nByteCount);
		objSVConfig.setNvBitCount(0);
		objSVConfig.setNvBitTableOffset(0);
		objSVConfig.setSharedVarMapOffset(offsetToStateTextAndUserProps);
		int nCalc = 0;
		// This tests the quotient m_nBitCount / 8, not the remainder. For 1 to 7 bits it adds no
		// byte. For 8 bits it adds 2 (8/8 + 1), so a whole byte gets an extra byte.
		if((m_nBitCount / 8) == 0)
			nCalc = m_nByteCount + (m_nBitCount / 8);
		else
			nCalc = m_nByteCount + (m_nBitCount / 8) + 1;
		objSVConfig.setSvTxFlafOffset((int) nCalc);
		//The Rx flag table follows the Tx flag table.
		if((nSvMapCounter / 8) == 0)
			nCalc = (int) (nCalc + nSvMapCounter / 8);
		else
			nCalc = (int) (nCalc + nSvMapCounter / 8 + 1);
		objSVConfig.setSvRxFlafOffset(nCalc);
		
		return objSVConfig;
	}

	private final BLocalObjectSetupHeader getLocalObjectSetupHeader()
	{
		BLocalObjectSetupHeader objSetupHeader = new BLocalObjectSetupHeader();
		// The index order of offsetsToRD is AV, AI, AO, BI, BO, BV, MI, MO, MV. This must match
		// the order of the lists in alBacnetNetworkObjects, and the array needs at least 9
		// entries.
		objSetupHeader.setOffsetToAIRangeDescriptor(offsetsToRD [1]);
		objSetupHeader.setOffsetToAORangeDescriptor(offsetsToRD [2]);
		objSetupHeader.setOffsetToAVRangeDescriptor(offsetsToRD [0]);
		objSetupHeader.setOffsetToBIRangeDescriptor(offsetsToRD [3]);
		objSetupHeader.setOffsetToBORangeDescriptor(offsetsToRD [4]);
		objSetupHeader.setOffsetToBVRangeDescriptor(offsetsToRD [5]);
		objSetupHeader.setOffsetToMIRangeDescriptor(offsetsToRD [6]);
		objSetupHeader.setOffsetToMORangeDescriptor(offsetsToRD [7]);
		objSetupHeader.setOffsetToMVRangeDescriptor(offsetsToRD [8]);
		objSetupHeader.setTotalNoOfObjects(nBacnetObjectsCounter);
		objSetupHeader.setOffsetToObjListEntry(offsetToObjectListEntry);
		return objSetupHeader;
	}

	private final BFileHeaderForBOAC getBOACFileHeaderObject()
	{
		BFileHeaderForBOAC objFileHeader = new BFileHeaderForBOAC();
		// These are fixed offsets into the flash file. The file header and the setup header are
		// taken to fit in front of them.
		objFileHeader.setSvConfigOffset(38);
		objFileHeader.setOffsetToLocalObjectSetupHeader(16);
		objFileHeader.setValidation(0xFFFF);
		return objFileHeader;
	}

	/**
	 * This method will take the array of bcomponents as its input param. The array will 
	 * contain the objects of one type one by one. It will check if consecutive objects 
	 * can be combined into one range descriptor or not. It will add the range descriptors 
	 * to the RD store object, followed by one empty range descriptor. 
	 * @param objComponentsOfSameType
	 */
	private final void populateBOACStructures(BComponent[] objComponentsOfSameType)
	{
		int nArrayStartTracker = 0;
		int nSpanLength = 0;
		// Objects are merged into one range descriptor while their instance numbers are
		// consecutive and their min, max, units, state texts, COV and variable type all match.
		// nSpanLength counts the run and nArrayStartTracker marks its first element.
		for (int i = 0; i < objComponentsOfSameType.length; i++)
		{
			fillObjectListEntryStore (objComponentsOfSameType[i]);
			float fMinValue = getMinValue((IBACnetNwObject)objComponentsOfSameType[i]);
			float fMaxValue = getMaxValue((IBACnetNwObject)objComponentsOfSameType[i]);
			String sUnits = getUnitName((IBACnetNwObject)objComponentsOfSameType[i]);
			String[] sStateTexts = getStateTexts((IBACnetNwObject)objComponentsOfSameType[i]);
			float fCivValue = getCovValue((IBACnetNwObject)objComponentsOfSameType[i]);
			float fTempMinValue = 0;
			float fTempMaxValue = 0;
			String sTempUnits = null;
			String[] sTempStateTexts = null;
			float fTempCivValue = 0;
			if ((i+1) < objComponentsOfSameType.length)
			{
				//Get the facets of the next object to compare and store them.
				fTempMinValue = getMinValue((IBACnetNwObject)objComponentsOfSameType[i+1]);
				fTempMaxValue = getMaxValue((IBACnetNwObject)objComponentsOfSameType[i+1]);
				sTempUnits = getUnitName((IBACnetNwObject)objComponentsOfSameType[i+1]);
				sTempStateTexts = getStateTexts((IBACnetNwObject)objComponentsOfSameType[i+1]);
				fTempCivValue = getCovValue((IBACnetNwObject)objComponentsOfSameType[i+1]);
				//check for the object instance continuity and the facet values.
				if ( 
						(((IBACnetNwObject)objComponentsOfSameType[i]).getObjectId() == 
							(((IBACnetNwObject)objComponentsOfSameType[i+1]).getObjectId() - 1))
						&& (fMinValue == fTempMinValue)
						&& (fMaxValue == fTempMaxValue)
						&& (compareUnits (sUnits, sTempUnits))
						&& (compareStateTexts (sStateTexts, sTempStateTexts))
						&& (fCivValue == fTempCivValue)						
						&& !BacnetSpyderUtil.isVariableTypeMismatching((IBACnetNwObject)objComponentsOfSameType[i],
								(IBACnetNwObject)objComponentsOfSameType[i+1])
				)
				{
					// Extends the run. The descriptor is written when the run breaks or at the
					// last element.
					nSpanLength++;
					continue;
				}
				else
				{
					//here the next object is a different object hence a different record to be 
					//created. But consider the current object too.
					nSpanLength++;
					createRangeDescriptorObject (objComponentsOfSameType, nArrayStartTracker,
							nSpanLength);
					nArrayStartTracker = nArrayStartTracker + nSpanLength;
					nSpanLength = 0;					
				}
				
			}
			else
			{
				nSpanLength++;
				createRangeDescriptorObject (objComponentsOfSameType, nArrayStartTracker,
						nSpanLength);
				nSpanLength = 0;
			}
		}
		// Each type list ends with an empty range descriptor, the 2 extra bytes counted in the
		// offset chain above. It is also added when the list is empty.
		BPointRangeDescriptor objFutureRD = new BPointRangeDescriptor();
		objRangeDescriptorsStore.add("row" + (nRangeDescriptor++), objFutureRD);
	}

	private final boolean compareUnits (String sUnits, String sTempUnits)
	{
		// Two null units count as equal, but a null and a non-null never do. Any two unitless
		// units match each other even when they differ, for example "VAL-ubyte" and "VAL-float".
		if((sUnits != null) && (sTempUnits != null))
		{
			if(isUnitLess(sUnits) && isUnitLess(sTempUnits)){
				return true;
			}
			else {
				return (sUnits.equals(sTempUnits));
			}
		}
		else
		{
			if((sUnits == null) && (sTempUnits == null))
				return true;
			else
				return false;
		}
	}

	private final boolean isUnitLess(String sUnits) {
		if(sUnits.equals("VAL-ubyte"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-uint16"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-sint16"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-float"))
		{
			return true;
		}
		else if(sUnits.equals("VAL-sbyte"))
		{
			return true;
		}
		else if(sUnits.equals("UBIT"))
		{
			return true;
		}
		else if(sUnits.equals("2Bits"))
		{
			return true;
		}
		else if(sUnits.equals("3Bits"))
		{
			return true;
		}
		else if(sUnits.equals("4Bits"))
		{
			return true;
		}
		else if(sUnits.equals("5Bits"))
		{
			return true;
		}
		else if(sUnits.equals("6Bits"))
		{
			return true;
		}
		else if(sUnits.equals("7Bits"))
		{
			return true;
		}
		return false;
	}

	/**
	 * This will take the array of bcomponents and the span length and 
	 * find out the properties from the element at the start index and add them to the 
	 * RangeDescriptor object. This will add the range descriptor to the store. 
	 * @param objComponentsOfSameType
	 * @param nArrayStartTracker
	 * @param nSpanLength
	 */
	private final void createRangeDescriptorObject(BComponent[] objComponentsOfSameType,
			int nArrayStartTracker, int nSpanLength) {
		BPointRangeDescriptor objRangeDescriptor = new BPointRangeDescriptor();
		// Every range descriptor reports a size of 30 bytes, whatever its span.
		objRangeDescriptor.setSize(30); //30 size for each element.
		//Facets are span and base instance and userprops & statetext offset to follow.
		objRangeDescriptor.add("span", BFloat.make(nSpanLength), 
				0, 
				CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		// The base instance is the object id of the first element of the run. The span covers the
		// consecutive ids after it.
		objRangeDescriptor.add("baseInstance", 
				BFloat.make(((IBACnetNwObject)objComponentsOfSameType [nArrayStartTracker]).getObjectId()), 
				0, 
				CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		// Types with ordinal 1 or 4 always get flag value 1. Otherwise the value is 4 for network
		// outputs and physical inputs, and 0 for all others.
		if((1 == ((IBACnetNwObject)objComponentsOfSameType[nArrayStartTracker]).
				getObjectType().getOrdinal()) 
				|| 
				(4 == ((IBACnetNwObject)objComponentsOfSameType[nArrayStartTracker]).
						getObjectType().getOrdinal()))
		{
			//bit 0 of the point implementation flag is set for object types 1 and 4.
			objRangeDescriptor.add("pointImplFlags", BFloat.make(1), 0, 
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
		}
		else
		{
			if(isVariableNetworkReadonly((IBACnetNwObject)objComponentsOfSameType[nArrayStartTracker]))
			{
				//bit 2 of point implementation flag is set if the variable is read only.
				objRangeDescriptor.add("pointImplFlags", BFloat.make(4), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			}
			else
			{
				objRangeDescriptor.add("pointImplFlags", BFloat.make(0), 0, 
						CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			}
		}
		//Now set the property general descriptor limits
		objRangeDescriptor.add("propGenDescLim", 
				getPropGenDescLim ((IBACnetNwObject)objComponentsOfSameType [nArrayStartTracker], 
						nSpanLength));

		// The shared state text and user props area starts at the map offset current when the
		// first descriptor is built. If that offset is ever 0, it is read again on the next call.
		if(offsetToStateTextAndUserProps == 0)
		{
			offsetToStateTextAndUserProps = getCurrentOffsetInMap();
		}

		// Only the first descriptor built while this flag is set uses the separate first-object
		// area. It takes the precomputed offsets and then clears the flag.
		if (firstAIUserProps)
		{
			//Fill only the user props for the first AI to the separate blocked area.
			BStateTextPropDesc objStateTextPropDesc = new BStateTextPropDesc();
			objStateTextPropDesc.setFlag(0);
			objStateTextPropDesc.setOffsetToStateText(offsetForFirstObjectsStateText);
			objRangeDescriptor.add("stateText", objStateTextPropDesc);
			objRangeDescriptor.add("userPropsOffset", BFloat.make(offsetForFirstObjectsUserProps),
					0,
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			processFirstAIUserPropsAndStatetext (objComponentsOfSameType, nArrayStartTracker, 
					nSpanLength);
			firstAIUserProps = false;
		}
		else
		{
			BStateTextPropDesc objStateTextPropDesc = new BStateTextPropDesc();
			objStateTextPropDesc.setFlag(0);
			int nLength = createStateTextObject ((IBACnetNwObject)objComponentsOfSameType
					[nArrayStartTracker]);
			if (nLength != 0)
			{
				objStateTextPropDesc.setOffsetToStateText(offsetToStateTextAndUserProps);
				// Each state text entry advances the offset by 2 bytes per text plus 2. Example: 3
				// texts advance it by 8. The user props then begin at the new offset.
				offsetToStateTextAndUserProps = offsetToStateTextAndUserProps + nLength * 2 + 2;
			}
			else
			{
				// An offset of 0 marks a descriptor with no state text.
				objStateTextPropDesc.setOffsetToStateText(0);	
			}
			objRangeDescriptor.add("stateText", objStateTextPropDesc);

			objRangeDescriptor.add("userPropsOffset", 
					BFloat.make(offsetToStateTextAndUserProps),
					0, 
					CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
			processUserPropsToPopulateRangeDescriptor (objComponentsOfSameType, 
					nArrayStartTracker, nSpanLength);
		}
		//Reserved for future use.
		objRangeDescriptor.add("future",  BFloat.make(0), 0, 
				CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null), null);
		objRangeDescriptorsStore.add("row" + nRangeDescriptor++, objRangeDescriptor);
	}

	private final boolean isVariableNetworkReadonly(IBACnetNwObject ibacObj){
		if(ibacObj instanceof INetworkOutput){
			return true;
		}
		if(ibacObj instanceof INetworkPhysicalInput){
			return true;
		}
		return false;
	}
}
