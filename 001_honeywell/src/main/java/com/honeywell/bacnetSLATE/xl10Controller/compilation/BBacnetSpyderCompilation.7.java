package com.honeywell.bacnetSLATE.xl10Controller.compilation;

import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.IPriorityArray;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBOACConstantsAndStrings;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BConstantPropVal;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BFlashString;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BLocalObjectProperty;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BSpyderIICompilation;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.INetworkCompilationInterface;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import java.util.HashMap;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.units.BUnit;

public class BBacnetSpyderCompilation extends BComponent implements INetworkCompilationInterface
{
    BBacnetSpyder objSLATEdevice;

    private int nSvmapCountForValidation = 0;

    private int nCountOfOffsetsToStringsForValidation = 0;

    BSpyderIICompilation objMainCompiler;

	private BVector objConstantsAndFlashStrings;
	
    private int currOffsetInMap;

    private int nConstantsAndStringsCounter = 0;

	private UnitsMap objUnitsMap;
	
	private HashMap objFloatConstantsMap;
	
	private HashMap objByteConstantsMap;
	
	private HashMap objStringsInFlashMap;
	
	private HashMap objUnitConstantMap;
	
    private boolean eventStateFlag = false;

    private boolean outOfServiceFlag = false;
    
    /**
     * Walks the valid input objects in order, registers the constants and flash strings each run
     * of alike objects needs, and returns the map memory size, 30 per run. Also raises the
     * validation counters, which are never reset here, so calling it twice accumulates.
     */
    private final int formMapForConstantAndStringsInFlash(BComponent[] objValidInputObjs)
    {
        int nSizeOfMapMemory = 0;
        int nTotalAiIfcCount = 0;
        int nLastAdded = 0;
        for (int i = 0; i < objValidInputObjs.length; i++)
		{
            if (objValidInputObjs[i] instanceof IPriorityArray)
			{
                // Priority-array objects take 18 entries (9 times 2) in the count; every other
                // object takes one.
                nSvmapCountForValidation = nSvmapCountForValidation + 9 * 2;
            }
			else
			{
                nSvmapCountForValidation++;
            }
            float fMin = getMinValue((IBACnetNwObject) objValidInputObjs[i]);
            float fMax = getMaxValue((IBACnetNwObject) objValidInputObjs[i]);
            String sUnitsName = getUnitName((IBACnetNwObject) objValidInputObjs[i]);
            String[] sStateNames = getStateTexts((IBACnetNwObject) objValidInputObjs[i]);
            float fCovValue = getCovValue((IBACnetNwObject) objValidInputObjs[i]);
            // Named "prev" but these hold the values of the next object, i + 1.
            float fPrevMin = 0f;
            float fPrevMax = 0f;
            String sPrevUnitsName = null;
            String[] sPrevStateNames = null;
            float fPrevCovValue = 0f;
            if (i + 1 < objValidInputObjs.length)
			{
                fPrevMin = getMinValue((IBACnetNwObject) objValidInputObjs[i + 1]);
                fPrevMax = getMaxValue((IBACnetNwObject) objValidInputObjs[i + 1]);
                sPrevUnitsName = getUnitName((IBACnetNwObject) objValidInputObjs[i + 1]);
                sPrevStateNames = getStateTexts((IBACnetNwObject) objValidInputObjs[i + 1]);
                fPrevCovValue = getCovValue((IBACnetNwObject) objValidInputObjs[i + 1]);
                // Objects that are consecutive by object id and agree on min, max, units, state
                // texts, COV value and variable type form one run; the run is only flushed when
                // the next object breaks it, so inputs must arrive sorted by object id for
                // grouping to happen.
                if (((IBACnetNwObject) objValidInputObjs[i]).getObjectId() == ((IBACnetNwObject) objValidInputObjs[i + 1]).getObjectId() - 1
                    && fMin == fPrevMin && fMax == fPrevMax && compareUnits(sUnitsName, sPrevUnitsName)
                    && compareStateTexts(sStateNames, sPrevStateNames) && fCovValue == fPrevCovValue
                    && !BacnetSpyderUtil.isVariableTypeMismatching((IBACnetNwObject) objValidInputObjs[i], (IBACnetNwObject) objValidInputObjs[i + 1]))
				{
                    nTotalAiIfcCount++;
                }
				else
				{
                    nTotalAiIfcCount++;
                    // nLastAdded is the index of the first object of the current run and
                    // nTotalAiIfcCount its length, so the names passed on cover exactly the run
                    // ending at index i. Example: ids 7,8,9 with equal settings flush once at i=2
                    // with offset 0 and count 3.
                    processRangeDescriptorProperties(objValidInputObjs, nLastAdded, nTotalAiIfcCount, i, fMin, fMax, sStateNames);
                    nLastAdded = nLastAdded + nTotalAiIfcCount;
                    // Every flushed run, whatever its length, reserves 30 bytes (15 two-byte
                    // entries) of map memory.
                    nSizeOfMapMemory = nSizeOfMapMemory + 2 * 15;
                    // A lone object adds no name offsets here; a run of n > 1 objects adds n, one
                    // per object name.
                    if (nTotalAiIfcCount > 1)
                    {
                        nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation
                            + nTotalAiIfcCount;
                    }
                    nTotalAiIfcCount = 0;
                    if (sStateNames != null)
					{
                        nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation + sStateNames.length;
                    }
                }
            }
			else
			{
                // The last object always closes the current run, whether or not it matched the one
                // before it.
                nTotalAiIfcCount++;
                processRangeDescriptorProperties(objValidInputObjs, nLastAdded, nTotalAiIfcCount, i, fMin, fMax, sStateNames);
                if (nTotalAiIfcCount > 1)
                {
                    nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation
                        + nTotalAiIfcCount;
                }
                nTotalAiIfcCount = 0;
                if (sStateNames != null)
                {
                    nCountOfOffsetsToStringsForValidation = nCountOfOffsetsToStringsForValidation + sStateNames.length;
                }
                nSizeOfMapMemory = nSizeOfMapMemory + 2 * 15;
            }
        }
        return nSizeOfMapMemory;
    }
    
    /**
     * Objects that do not implement ICovIncrement report a COV value of 0.
     */
    public float getCovValue(IBACnetNwObject objInput)
	{
        if (objInput instanceof ICovIncrement)
        {
            return ((ICovIncrement) objInput).getSenDelta();
        }
        else
        {
            return 0f;
        }
    }

    /**
     * Adds the constants and strings for one run: its properties are taken from the type of the
     * object at nEnded, the last in the run, and its names from nCount objects starting at
     * nOffSet. Throws a NullPointerException for object types with no property list, since
     * getAllUserProperties then returns null.
     */
    private final void processRangeDescriptorProperties(BComponent[] objValidInputObjs, int nOffSet, int nCount, int nEnded, float fMin,
        float fMax, String[] sStateNames)
    {
        BVector objUserRdPropVec = getAllUserProperties(((IBACnetNwObject) objValidInputObjs[nEnded]).getObjectType().getOrdinal());
        BLocalObjectProperty[] objAllObjectProps = (BLocalObjectProperty[]) objUserRdPropVec.getChildren(BLocalObjectProperty[].class);
        String[] sNamesLst = getObjectNames(objValidInputObjs, nOffSet, nCount);
        processUserPropertiesForMap(objAllObjectProps, (IBACnetNwObject) objValidInputObjs[nEnded], sNamesLst);
        processMinMaxValues(fMin);
        processMinMaxValues(fMax);
        processStateTexts(sStateNames);
    }

    private final void processStateTexts(String[] sStateNames)
	{
        if (sStateNames != null)
		{
            processFlashStringObjects(sStateNames);
        }
    }

    private final void processFlashStringObjects(String[] sUserPropArr)
	{
        for (int i0 = 0; i0 < sUserPropArr.length; i0++)
		{
            BFlashString objAddString = new BFlashString();
            // Length counts one extra byte past the characters, so "On" gets length 3.
            objAddString.setLength(sUserPropArr[i0].length() + 1);
            objAddString.add("value", BString.make(sUserPropArr[i0]), 4, CustomeFacetsUtil.makeFacets(BCustomeElementType.st, sUserPropArr[i0].length(), null),null);
            addObjectToMapIfNotAvailable(objAddString);
        }
    }

    private final void processMinMaxValues(float fValue)
	{
        // -1 means no limit for this type, so nothing is stored; a real limit of -1 can therefore
        // never be stored either.
        if (-1f != fValue)
		{
            BConstantPropVal objAddString = new BConstantPropVal();
            objAddString.setLength(4);
            objAddString.add("value", BFloat.make(fValue), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
            addObjectToMapIfNotAvailable(objAddString);
        }
    }

    /**
     * Two null arrays are equal, one null is unequal; otherwise the arrays must match element by
     * element. Elements are assumed non-null.
     */
    private final boolean compareStateTexts(String[] sPorpertyArr, String[] sPrevProperyArr)
	{
        if (sPorpertyArr == null || sPrevProperyArr == null)
		{
            if (sPorpertyArr == null && sPrevProperyArr == null)
			{
                return true;
            }
            else
			{
                return false;
            }
        }
        if (sPorpertyArr.length != sPrevProperyArr.length)
		{
            return false;
        }
        else
        {
            for (int i0 = 0; i0 < sPrevProperyArr.length; i0++)
			{
                if (!sPorpertyArr[i0].equals(sPrevProperyArr[i0]))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Only types 13, 14 and 19 have state texts. The result always holds 255 entries, for ordinals
     * 1 to 255, with "" where the range defines no ordinal; ordinal 0 is not included.
     */
    private final String[] getStateTexts(IBACnetNwObject objNwObj)
	{
        String[] sReturnStateTexts = null;
        if (13 == objNwObj.getObjectType().getOrdinal() || 14 == objNwObj.getObjectType().getOrdinal()
            || 19 == objNwObj.getObjectType().getOrdinal())
		{
			Property[] arrPrty = objNwObj.getFields();
			for( int i0 =  0; i0<arrPrty.length; i0++)
			{
				BIOPointInterface objIoPoint=null;
				BValue objValue=((BComponent)objNwObj).get(arrPrty[i0]);
				if(objValue.getType().is(BOrd.TYPE))
				{
					objIoPoint=(BIOPointInterface)((BOrd)(objValue)).resolve(objSLATEdevice.getComponentSpace()).get();
				}
				else if(objValue instanceof BIOPointInterface)
				{
					objIoPoint=(BIOPointInterface)objValue;
				}
				else
				{
					// A field that is neither an ORD nor an IO point stops the whole compilation.
					throw( new LocalizableRuntimeException( "honeywellSLATEtool", "Invalid field type for network object ") ); 		
				}
				
				BEnumRange range = (BEnumRange)objIoPoint.getFacets().get("range");
				if (range != null)
				{
				    int nCurrentStateCtr = 255;
				    String sStateTexts[] = new String[nCurrentStateCtr];
				    for (int i1 = 1; i1 <= nCurrentStateCtr; i1++)
				    {
				        if (range.isOrdinal(i1))
				        {
				        	sStateTexts[i1 - 1] = range.getTag(i1);
				        }
				        else
				        {
				        	sStateTexts[i1 - 1] = "";
				        }
				    }
		            return sStateTexts;
				}
				// only the first field is examined
				return sReturnStateTexts;
			}
        }
        return sReturnStateTexts;
    }

    /**
     * Returns the first field's unit name; types 3 and 4 give "UBIT" and type 1 "percent" without
     * looking at facets. Type 0 requires a "units" facet and fails otherwise.
     */
    private final String getUnitName(IBACnetNwObject objNwObj)
	{
        Property[] arrPrty = objNwObj.getFields();
		for( int i0 =  0; i0<arrPrty.length; i0++)
		{
			BIOPointInterface objIoPoint=null;
			BValue objValue=((BComponent)objNwObj).get(arrPrty[i0]);
			if(objValue.getType().is(BOrd.TYPE))
			{
				objIoPoint=(BIOPointInterface)((BOrd)(objValue)).resolve(objSLATEdevice.getComponentSpace()).get();
			}
			else if(objValue instanceof BIOPointInterface)
			{
				objIoPoint=(BIOPointInterface)objValue;
			}
			else
			{
				throw( new LocalizableRuntimeException( "honeywellSLATEtool", "Invalid field type for network object ") ); 		
			}
			
			BFacets objFacet = objIoPoint.getFacets();
			if (3 == objNwObj.getObjectType().getOrdinal() || 4 == objNwObj.getObjectType().getOrdinal())
			{
				 return "UBIT";
			}
			 else if (1 == objNwObj.getObjectType().getOrdinal())
			{
	            return "percent";
	        }
	        else if(objNwObj.getObjectType().getOrdinal()==0)
			{
	        	return ((BUnit)objFacet.get("units")).getUnitName();
	        }
	        else if(objNwObj instanceof IUICalOffset)
			{
	            try
				{
					// The unit is taken from the backend network object with the same name; any
					// failure here, including no match, becomes a runtime exception.
					IUICalOffset objNwObject1=((IUICalOffset)BUtilityClass.getModelFactoryReference(objSLATEdevice.getControllerModel()).getNIManager().getBackendNetworkObject(objMainCompiler.objApplication, objNwObj .getObjectName(), null)[0]);
					return objNwObject1.getUnitOfCorrespondingMI();
	            }
				catch (Exception e)
				{
	            	BUtilityClass.LOG.trace("Exception - ", e);
	                throw ( new LocalizableRuntimeException( "honeywellSLATEtool", "UICaloffset object got some problem"));
	            }
			}
			//facets without a UnitName key give null, which leads to the unitless constant
			Object objUnitFacet=objFacet.get("UnitName");
			String sUnitName=objUnitFacet==null?null:objUnitFacet.toString();
			if(sUnitName!=null)
			{
				return sUnitName;
			}
	    }
        // Also reached when the object has no fields, which later yields the unitless constant.
        return null;
    }

    /**
     * Reads nCount consecutive objects from nLastAdded; the caller must keep that range inside the
     * array.
     */
    private final String[] getObjectNames(BComponent[] objValidInputObjs, int nLastAdded, int nCount)
	{
        String[] sArrOfObjectName = new String[nCount];
        for (int i0 = 0; i0 < nCount; i0++)
        {
            sArrOfObjectName[i0] = ((IBACnetNwObject) objValidInputObjs[nLastAdded + i0]).getObjectName();
        }
        return sArrOfObjectName;
    }

    private final void processUserPropertiesForMap(BLocalObjectProperty objAllObjectProps[], IBACnetNwObject objNwObj,
        String[] sNamesLst)
	{
        for (int i0 = 0; i0 < objAllObjectProps.length; i0++)
		{
            // Property ids are compared as floats. The event state and out of service constants
            // are added only once while their flags are set, then the flags are cleared.
            if (77.0f == objAllObjectProps[i0].getPropID())
            {
                processFlashStringObjects(sNamesLst);
            }
            if (eventStateFlag && 36.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getEventStateObject());
                eventStateFlag = false;
            }
            if (outOfServiceFlag && 81.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getOutOfServiceObject());
                outOfServiceFlag = false;
            }
            if (84.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getPolarityObject());
            }
            if (117.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getObjUnitsValue(getUnitName(objNwObj)));
            }
            if (22.0f == objAllObjectProps[i0].getPropID())
			{
                addObjectToMapIfNotAvailable(getCovIncrementObject(objNwObj));
            }
        }
    }

    private final BConstantPropVal getEventStateObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(4);
        objCnstPropVal.add("value", BFloat.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
        return objCnstPropVal;
    }

    private final BConstantPropVal getOutOfServiceObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        // A length of 1 puts this value in the byte constant map.
        objCnstPropVal.setLength(1.0f);
        objCnstPropVal.add("value", BFloat.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
        return objCnstPropVal;
    }

    private final BConstantPropVal getPolarityObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(4);
        objCnstPropVal.add("value", BFloat.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
        return objCnstPropVal;
    }

    private final BConstantPropVal getObjUnitsValue(String sUnitName)
	{
        // Unknown or null unit names fall back to the unitless constant.
        if (sUnitName != null && objUnitsMap.containsKey(sUnitName))
		{
            int nUnitNum = ((Integer) objUnitsMap.get(sUnitName)).intValue();
            BConstantPropVal objCnstPropVal = new BConstantPropVal();
            // A length of 6 puts this value in the unit constant map, keyed by unit number.
            objCnstPropVal.setLength(6.0f);
            objCnstPropVal.add("value", BFloat.make(nUnitNum), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null),null);
            return objCnstPropVal;
        }
        return getUnitLessObject();
    }

    private final BConstantPropVal getUnitLessObject()
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(6.0f);
        objCnstPropVal.add("value", BFloat.make(95), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null),null);
        return objCnstPropVal;
    }

    private final BConstantPropVal getCovIncrementObject(IBACnetNwObject objNwObj)
	{
        BConstantPropVal objCnstPropVal = new BConstantPropVal();
        objCnstPropVal.setLength(4);
        objCnstPropVal.add("value", BFloat.make(getCovValue(objNwObj)), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null),null);
        return objCnstPropVal;
    }

    /**
     * Objects with a "charset" entry are treated as strings; everything else as a numeric
     * constant.
     */
    private final void addObjectToMapIfNotAvailable(BBOACConstantsAndStrings objVal)
	{
		if(objVal.get("charset")!=null)
		{
			addStringsToMap(objVal);
		}
		else
		{
			addConstantsToMap(objVal);
		}
    }
    
    /**
     * Each distinct value is stored once and mapped to its offset; repeats reuse the first offset.
     * Each slot takes its length plus one byte: 5 for floats, 2 for bytes, and a fixed 5 for units
     * even though their length is 6.
     */
    private final void addConstantsToMap(BBOACConstantsAndStrings objVal)
	{
		if(4==objVal.getLength())
		{
			float fKey=((BFloat)objVal.get("value")).getFloat();
			if(!objFloatConstantsMap.containsKey(new Float(fKey)))
			{
				// Keys are the values only, so a float and a byte with equal values do not
				// collide, as they sit in separate maps.
				objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
				objFloatConstantsMap.put(new Float(fKey),new Integer(currOffsetInMap));
				currOffsetInMap = currOffsetInMap+(int)objVal.getLength()+1; 
			}
		}
		else if(6==objVal.getLength())
		{
			int nKey=((BFloat)objVal.get("value")).getInt();
			if(!objUnitConstantMap.containsKey(new Integer(nKey)))
			{
				objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
				objUnitConstantMap.put(new Integer(nKey),new Integer(currOffsetInMap));
		        currOffsetInMap=currOffsetInMap+5;	
			}
		}
		else if(1==objVal.getLength())
		{
			int nKey=((BFloat)objVal.get("value")).getInt();
			if(!objByteConstantsMap.containsKey(new Integer(nKey)))
			{
				objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
				objByteConstantsMap.put(new Integer(nKey),new Integer(currOffsetInMap));
				currOffsetInMap = currOffsetInMap+(int)objVal.getLength()+1; 
			}
		}
		else
		{
			// Only lengths 4, 6 and 1 are accepted.
			throw(new LocalizableRuntimeException("honeywellSLATEtool","Size of number not matched"));
		}
	}
    
    private final void addStringsToMap(BBOACConstantsAndStrings objVal)
	{
		String sKey=((BString)objVal.get("value")).getString();
		// Duplicate strings share the offset of the first one stored.
		if(!objStringsInFlashMap.containsKey(sKey))
		{
			objConstantsAndFlashStrings.add(new StringBuffer("row").append(nConstantsAndStringsCounter++).toString(),objVal);
			objStringsInFlashMap.put(sKey,new Integer(currOffsetInMap));
			currOffsetInMap = currOffsetInMap+(int)objVal.getLength()+1; 
		}
    }
    
    /**
     * Only type 1 has limits, 0 to 100; all other types return -1, meaning none.
     */
    private final float getMinValue(IBACnetNwObject objNwObj)
	{
        float fMin = -1f;
        switch (objNwObj.getObjectType().getOrdinal())
        {
            case 0 :
                break;
          case 1 :
              fMin = 0f;
              break;
          case 2 :
              break;
          case 3 :
              break;
          case 4 :
              break;
          case 5 :
              break;
          case 13 :
              break;
          case 14 :
              break;
          case 19 :
              break;
          default:
              break;
        }
        return fMin;
    }

    private final float getMaxValue(IBACnetNwObject objNwObj)
	{
        float fMax = -1f;
        switch (objNwObj.getObjectType().getOrdinal())
        {
            case 0 :
                break;
            case 1 :
                fMax = 100f;
                break;
            case 2 :
                break;
            case 3 :
                break;
            case 4 :
                break;
            case 5 :
                break;
            case 13 :
                break;
            case 14 :
                break;
            case 19 :
                break;
            default:
                break;
        }
        return fMax;
    }

    /**
     * Types 13 and 14 have no case and return null.
     */
    private final BVector getAllUserProperties(int nType)
	{
        Object objAllUserProperties = null;
        switch (nType)
        {
          case 0 :
              objAllUserProperties = getUserPropsForAI();
              break;
          case 1 :
              objAllUserProperties = getUserPropsForAO();
              break;
          case 2 :
              objAllUserProperties = getUserPropsForAV();
              break;
          case 3 :
              objAllUserProperties = getUserPropsForBI();
              break;
          case 4 :
              objAllUserProperties = getUserPropsForBO();
              break;
          case 5 :
              objAllUserProperties = getUserPropsForBV();
              break;
          case 19 :
              objAllUserProperties = getUserPropsForMV();
              break;
          }
        return (BVector) objAllUserProperties;
    }

    private final BVector getUserPropsForAI()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty userProperty4 = new BLocalObjectProperty(117, 1, 9, 0);
        // property 5
        BLocalObjectProperty userProperty5 = new BLocalObjectProperty(22, 1, 4, 0);
        // property 6
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        // The order added here is the order properties are walked when the map is built; END marks
        // the end of the list.
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("Units", userProperty4);
        objPropVec.add("COV_Increment", userProperty5);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    private final BVector getUserPropsForAO()
	{
        return getUserPropsForAI();
    }

    private final BVector getUserPropsForAV()
	{
        return getUserPropsForAI();
    }

    private final BVector getUserPropsForBI()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty userProperty4 = new BLocalObjectProperty(84, 1, 9, 0);
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("Polarity", userProperty4);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    private final BVector getUserPropsForBO()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty userProperty4 = new BLocalObjectProperty(84, 1, 9, 0);
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("Polarity", userProperty4);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    private final BVector getUserPropsForBV()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    private final BVector getUserPropsForMV()
	{
        BLocalObjectProperty userProperty;
        BVector objPropVec = new BVector();
        // property 1
        userProperty = new BLocalObjectProperty(36, 1, 9, 0);
        // property 2
        BLocalObjectProperty userProperty2 = new BLocalObjectProperty(77, 129, 7, 0);
        // property 3
        BLocalObjectProperty userProperty3 = new BLocalObjectProperty(81, 1, 1, 0);
        // property 4
        BLocalObjectProperty endSymb = new BLocalObjectProperty((char) -1);
        objPropVec.add("EventState", userProperty);
        objPropVec.add("Name", userProperty2);
        objPropVec.add("OutOfService", userProperty3);
        objPropVec.add("END", endSymb);
        return objPropVec;
    }

    private final boolean checkIfObjectIsInUse(IBACnetNwObject objNwObj)
	{
        // Only the object of type 2 with id 5 counts as in use.
        if (2 == objNwObj.getObjectType().getOrdinal() && 5 == objNwObj.getObjectId())
        {
            return true;
        }
        return false;
    }
}
