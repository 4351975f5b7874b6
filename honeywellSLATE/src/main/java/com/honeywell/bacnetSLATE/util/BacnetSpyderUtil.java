/*
 * Builds Baja facet sets for network-interface points, checks enum ranges, picks unique object
 * names and BACnet object ids, and creates network objects from point types. Facet creation starts
 * in createNetworkFacets, which copies given facets, hands points that are not binary values to
 * createInternalDataTypeFacets, or builds a zero-to-one facet set itself.
 * createInternalDataTypeFacets splits into an enum branch and createFacetsForNonEnumTypes, and
 * both draw their ranges from the shared unit catalogue. Id generation reads the sorted ids of one
 * object type from the application root's network-interface folder and searches for a gap when the
 * next id would leave 0..65535. The static methods share only the unit catalogue and a config bean
 * handler created on first use, while the create...Object factories are instance methods that keep
 * no state.
 */
package com.honeywell.bacnetSLATE.util;

import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BAnalogValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BBinaryValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BBinaryValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BBinaryValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryInput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkDeviceObject;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.INetworkOutput;
import com.honeywell.bacnetSLATE.networkInterface.INetworkPhysicalInput;
import com.honeywell.bacnetSLATE.networkInterface.manager.NetworkObjectConfgBeanHandler;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.INetworkObjectConfgBeanHandler;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.Arrays;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.units.BUnit;
import javax.baja.util.Array;

public class BacnetSpyderUtil {
	/**
	 * Shared unit catalogue. Every facet builder here looks categories and units up by name
	 * through it.
	 */
	private static SpyderUnits spyderUnits = SpyderUnits.getInstance();
    /**
     * Created on the first call to getNetworkObjectConfigBeanHandler and reused after that.
     * createInternalDataTypeFacets does not use it and makes its own handler.
     */
    private static NetworkObjectConfgBeanHandler netObject;

    /**
     * Returns null when any step in the try throws. That includes a non-enum unit for which
     * createFacetsForNonEnumTypes returns null, because the later res lookup on a null result
     * throws inside the try.
     */
    public static BFacets createInternalDataTypeFacets(BXL10NextGenPointType pointType,
    		BIOPointInterface biopi, String unitName, String nciDefaultValue) {
    	BFacets result = null;
    	try {
    		// Decides the branch together with isSnvtNvo: an internal multi-state unit or a
    		// standard enum unit takes the enum path.
    		boolean isInternalUnitOfTypeMSV = new NetworkObjectConfgBeanHandler().isInternalUnitOfTypeMSV(biopi, unitName);
	    	// Keeps the name as passed in. It becomes the UnitName facet and is the key for the
	    	// point's own enum range lookup.
	    	String tempUnitName = unitName;
			String unitLow = null;
			String unitHigh = null;
			String unitRes = null;
			short unitPrecision = 0;
			// A null default becomes "0", so the sdelta and value facets written below always get
			// a string.
			if(nciDefaultValue == null) {
				nciDefaultValue = "0";
			}
			boolean isSnvtNvo = BUtilityClass.isUnitOfTypeStdEnum(unitName);
			Units unit = null;
			// When no category matches, low, high and res stay null and precision stays 0, unless
			// the enum branch overwrites them.
			Category unitCategory = spyderUnits.getCategoryByUnitName(unitName);
			if(unitCategory !=null) {
			    unit = unitCategory.getUnitByName(unitName);
			    
			    unitPrecision = unit.getPrecision();
			    unitLow = String.valueOf(unit.getLow());
			    unitHigh = String.valueOf(unit.getHigh());
			    unitRes = String.valueOf(unit.getRes());
			}
			
			//If UnitType is MSV then create Enumeration facet whose value will hold integer type
			if(isInternalUnitOfTypeMSV || isSnvtNvo) {
				String minValue = "1";
				String maxValue = "1";
				unitRes = "1";
				unitLow = "0";
				unitHigh = "65535";
				unitPrecision = 0;
				unit = null;
				BEnumRange enumRange = null;
				
				BFacets typeFacets = null;
				// A standard enum name without the "SNVT_" prefix gets it before the lookup. The
				// unit's index then selects the fixed enumeration, and the element type is "e8".
				if(isSnvtNvo) {
					String tempEnumUnit = tempUnitName;
					if (!tempEnumUnit.startsWith("SNVT_"))
						tempEnumUnit = "SNVT_"+ tempEnumUnit;
					
					unit = spyderUnits.getCategoryByUnitName(tempEnumUnit).getUnitByName(tempEnumUnit);
					enumRange = BUtilityClass.getFixedEnumerationDetails(unit.getIndex());
					typeFacets = BFacets.make(result, BFacets.make("type", "e8"));
				} else {
					typeFacets = BFacets.make(result, BFacets.make("type", "UB"));
					enumRange = ((BPointBean)biopi).getEnumUtil().getEnumRange(tempUnitName);
				}
				
				// Pairs each ordinal with its tag and rebuilds the range from those two arrays,
				// before the ordinals are sorted for min and max.
				int[] ordinals = enumRange.getOrdinals();
				String[] enumerationArray = new String[ordinals.length];
				for (int i = 0; i < ordinals.length; i++) {
					enumerationArray[i] = enumRange.getTag(ordinals[i]);
				}
				enumRange = BEnumRange.make(ordinals, enumerationArray);
				// Sorting makes the first and last ordinals the min and max. For ordinals {3,1,7},
				// min becomes "1" and max "7". An empty range leaves both at "1".
				Arrays.sort(ordinals);
				if(ordinals.length != 0) {
					minValue = String.valueOf(ordinals[0]);
					maxValue = String.valueOf(ordinals[ordinals.length - 1]);
	            }
				
				result = BFacets.make(typeFacets, BFacets.make("min", BFloat.make(minValue)));
				result = BFacets.make(result, BFacets.make("max", BFloat.make(maxValue)));
				result = BFacets.make(result, BFacets.makeEnum(enumRange));				
			} else {
				result = createFacetsForNonEnumTypes(biopi, pointType, unitName, nciDefaultValue);
			}
			
			// Facets from CustomeFacetsUtil may already carry res, so the unit's res is added only
			// when none is present. In the enum branch it is "1".
			if(result.get("res") == null) {
				result = BFacets.make(result, BFacets.make("res",unitRes));
			}
			
			// Low, high, UnitName and precision are added on both paths.
			result = BFacets.make(result, BFacets.make("low",unitLow));
			result = BFacets.make(result, BFacets.make("high",unitHigh));
			result = BFacets.make(result, BFacets.make("UnitName",tempUnitName));
			result = BFacets.make(result, BFacets.make("precision",BInteger.make(unitPrecision)));
			
			// The default value is stored as sdelta for nvo points and as value for nci and
			// constant points. Other point types get neither.
			if(BXL10NextGenPointType.xl10_nvo == pointType) {
				result = BFacets.make(result, BFacets.make("sdelta",nciDefaultValue));
			}
			
			if(BXL10NextGenPointType.xl10_nci == pointType || BXL10NextGenPointType.xl10_constant == pointType) {
				result = BFacets.make(result, BFacets.make("value",nciDefaultValue));
			}
		} catch (Exception ex) {
			// Only a fixed message is logged, without the exception, and the caller receives null.
			BUtilityClass.LOG.trace("Exception in Facets Creation in createInternalDataTypeFacets: ");
			return null;
		}
		
		//Reset the facet values to float
    	BFacets tempFacets = BUtilityClass.resetFacetToFloat(result, "min");
		if(tempFacets != null) { result = tempFacets; }
		
		tempFacets = BUtilityClass.resetFacetToFloat(result, "max");
		if(tempFacets != null) { result = tempFacets; }
		
		return(result);
    }

    
    /**
     * For all the other Data Types
     */
    private static final BFacets createFacetsForNonEnumTypes(BIOPointInterface biopi,
                                                             BXL10NextGenPointType pointType,
                                                             String unitName,
                                                             String nciDefaultValue) {
        // Maps the catalogue's type code, compared case-insensitively, to an element type and
        // builds facets from the unit's min and max with a default of 0. An unknown code leaves
        // null. A failed lookup is logged at trace level and also returns null.
        BFacets result = null;
        try{
            Units unit = spyderUnits.getCategoryByUnitName(unitName).getUnitByName(unitName);
            String unitType = unit.getType();
            float minValue = unit.getMin();
            float maxValue = unit.getMax();
            float defaultValue = 0;

            BUnit internalUnitName = BUtilityClass.getUnit(unitName);
            if(unitType.compareToIgnoreCase("B8")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.b8, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("BB")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.bb, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("C8")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.c8, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("E8")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.e8, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("EB")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.eb, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("F32")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("NA")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.na, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("S16")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.s16, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("S32")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.s32, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("S8")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.s8, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("U16")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("U8")==0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, minValue, maxValue, defaultValue, internalUnitName);
            }else if(unitType.compareToIgnoreCase("UB")==0){
                // The UB code is built directly rather than through CustomeFacetsUtil: type "ub",
                // a float precision of 0.0, the unit, and no res facet, so the caller adds res.
                result = BFacets.make("min", BFloat.make(minValue));
                result = BFacets.make(result, BFacets.make("max",BFloat.make(maxValue)));
                result = BFacets.make(result, BFacets.make("precision",BFloat.make("0.0")));
                result = BFacets.make(result, BFacets.make("units",internalUnitName));
                result = BFacets.make(result, BFacets.make("type","ub"));
            }else if(unitType.compareToIgnoreCase("SB") == 0){
                result = CustomeFacetsUtil.makeFacets(BCustomeElementType.sb, minValue, maxValue, defaultValue, internalUnitName);
            }
        }catch (Exception e){
        	BUtilityClass.LOG.trace("Exception while creating internal facets: ", e);
        }
        return result;
    }


    /**
     * Method to check that the enum range is valid for the point
     * @param biopi the point
     * @param range the enum range to check
     * @param unitName the unit name of the point
     * @return the error message, or null if the range is valid
     */
    public static String isEnumRangeValid(BIOPointInterface biopi, BEnumRange range, String unitName){
        // A null range always fails, with the invalid-range text followed by the action text on a
        // new line.
        String errMsg = null;
        if (range == null){
            errMsg = (BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRange") + "\n" + BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeAction"));
            return errMsg;
        }
        boolean isMsv = false;
        // 19 is the multi-state value object type
    	if(biopi instanceof BPointBean && ((BPointBean)biopi).getProposedObjectType() == 19)
    		isMsv = true;
    	
        // A point that is not a multi-state value with a standard enum unit is accepted without
        // checking ordinals, and the method returns null.
        if(!isMsv && unitName != null && BUtilityClass.isUnitOfTypeStdEnum(unitName)) {
        	return errMsg;
        }
        
        return isEnumRangeValid(range, isMsv);
    }
    
    /**
     * Each ordinal must lie in 0..255, and for a multi-state value it must also be at least 1. The
     * first bad ordinal stops the scan. For example, {0,1,2} fails as a multi-state value at 0 but
     * passes otherwise, while {256} fails either way. Returns null when every ordinal passes.
     */
    public static String isEnumRangeValid(BEnumRange range, boolean isMultiStateValue){
        String errMsg = null;

    	int[] ordinals = range.getOrdinals();
        for (int i = 0; i < ordinals.length; i++) {
            if ((ordinals[i] > 255) || (ordinals[i] < 0)) {
            	errMsg = (isMultiStateValue ? BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeMSV") : BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRange")) + "\n" + BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeAction");
                break;
            }
            
            if(isMultiStateValue && (ordinals[i] < 1)){
            	errMsg = (isMultiStateValue ? BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeMSV") : BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRange")) + "\n" + BUtilityClass.lx.getText("PointDialogUI.UnvalidEnumRangeAction");
                break;
            }
        }

        return errMsg;
    }

    /**
     * Method to generate unique name for SPY object
     *
     * @param spyApp the application
     * @param objectType the object type
     * @param objectName the proposed object name
     * @return the unique name
     */

    public static String generateUniqueNameForObject(BIApplication spyApp,BBacnetObjectType objectType,String objectName) {

        // The proposed name is returned unchanged when the generator returns null.
        String uniqueName = objectName;

        BUniqueNameGenerator uniqueNameGenerator = new BUniqueNameGenerator(false);
        // Generated names are limited to 24 characters.
        uniqueNameGenerator.setMaxLength(24);
        BIApplication appRoot =
            (BIApplication)BUtilityClass.getRootMacroItem(spyApp);
        BApplicationLogic logicRoot = null;
        if (appRoot instanceof BApplicationLogic) {
            logicRoot = (BApplicationLogic)appRoot;
        }
        String spyParentName = null;
		// The parent device's name joins the collision set only when the logic root exists and is
		// not loaded. The parent is then cast to BBacnetSpyder.
		if(logicRoot != null) {
			if(!logicRoot.isLoaded()) {
				ISpyderDevice device =  (ISpyderDevice)logicRoot.getParent();
				if (device != null)
					spyParentName = ((BBacnetSpyder)device).getName();

			}
		}

        // The collision set holds every mandatory, fixed and custom network object name in the
        // root's network-interface folder, plus the parent name when one was found.
        String[] allNWObjNames = appRoot.getNIFolder(IBacnetConstants.NI_FOLDER_STR)
            .getAllMandatoryFixedAndCustomNetworkObjNames();
        Array existingName = new Array(String.class);
        //Add parent name to check for collision
        if (spyParentName != null) {
            existingName.add(spyParentName);
        }
        if (allNWObjNames != null) {
            for (int i = 0; i < allNWObjNames.length; i++) {
                existingName.add(allNWObjNames[i].toString());
            }
        }

        // Only the first entry of the returned array is used as the name.
        Array test = uniqueNameGenerator.generateUniqueName(
            existingName, uniqueName);
        if(test != null)
        	uniqueName = (String)test.get(0);

        return uniqueName;
    }

    /**
     * Method to generate object id for SPY object
     *
     * @param application the application
     * @param objectType the object type
     * @param proposedId the proposed id, or null to pick the next free one
     * @param errorId collects the error codes
     * @return the object id, or -1 on error
     */

    public static int generateObjectId(BIApplication application,
                                        BBacnetObjectType objectType,
                                        BInteger proposedId, Array errorId) {
        // Stays -1 on failure. Each failure path appends its own code to errorId: 52 when the gap
        // search finds nothing, 53 when the proposed id is taken, and 54 when the proposed id is
        // out of range.
        int newObjectId = -1;
        // The ids come back sorted ascending, which both the last-plus-one step and binarySearch
        // below rely on. A lookup failure throws out of this method.
        int[] existingIds = getObjectIdsSpecificToType(application, objectType);
        if (existingIds != null && existingIds.length != 0) {
            if (proposedId == null) {
                // One above the highest id in use. Analog input ids [1,2,5] give 6. A non-I/O type
                // with ids [3] gives 4, which is then raised to 100.
                newObjectId = existingIds[existingIds.length - 1] + 1;
                if (isObjectForIOType(objectType)) {
                    if (newObjectId < 1)
                        newObjectId = 1;
                } else {
                    if (newObjectId < 100)
                        newObjectId = 100;
                }

                // An id still within 0..65535 is kept. Otherwise the lowest free id from the
                // type's threshold upward is searched for.
                if (checkRangeOfObjectIds(objectType, newObjectId)) {
                    // next id is within range
                } else {
                    newObjectId = getUniqueIdIfOutOfRange(objectType,
                        existingIds);
                    if (-1 == newObjectId) {
                        errorId.add(BInteger.make(52));
                    }
                }
            } else {
            	newObjectId = proposedId.getInt();
                if (checkRangeOfObjectIds(objectType, newObjectId)) {
                    // Valid only on the sorted array. A non-negative result means the proposed id
                    // is already used: with ids [1,2,5], a proposed 5 yields -1 and code 53.
                    int test = Arrays.binarySearch(existingIds,newObjectId);
                    if (test < 0) {
                        // proposed id is not used yet
                    } else {
                        newObjectId = -1;
                        errorId.add(BInteger.make(53));
                    }
                } else {
                    newObjectId = -1;
                    errorId.add(BInteger.make(54));
                }
            }
        } else if (existingIds == null || existingIds.length == 0) {
            if (proposedId != null) {
            	newObjectId = proposedId.getInt();
                if (checkRangeOfObjectIds(objectType, newObjectId)) {
                	// proposed id is within range
                } else {
                    newObjectId = -1;
                    errorId.add(BInteger.make(54));
                }
            } else {
                if (isObjectForIOType(objectType)) {
                    newObjectId = 1;
                } else {
                    newObjectId = 100;
                }
            }
        }
        return newObjectId;
    }

    private static final int getUniqueIdIfOutOfRange(BBacnetObjectType objectType,
                                                       int[] existingIds) {
        // Returns the lowest id at or above the threshold that is not in existingIds. For a
        // non-I/O type with ids [100,101,103], the threshold is 100 and the result is 102.
        int unqid=0;
        int threshold = 1;
        if (isObjectForIOType(objectType)){
            threshold = 1;
        }else{
            threshold = 100;
        }
        // (char)-1 widens to 65535. When the id count equals 65535 minus the threshold, the method
        // returns -1 without scanning.
        if(existingIds.length == ((char)-1) - threshold){
            return -1;
        }
        // binarySearch below needs ascending order.
        Arrays.sort(existingIds);
        unqid = threshold;
        while(Arrays.binarySearch(existingIds,unqid) >= 0){
            unqid ++;
            if(unqid == threshold){
                return -1;
            }

        }
        return unqid;
    }
    /**
     * Check Range of object Ids
     *
     * @param objectType the object type
     * @param objectId the object id
     * @return true if the id is within range
     */

    public static boolean checkRangeOfObjectIds(BBacnetObjectType objectType,
                                                 int objectId) {
        // Accepts exactly 0..65535 inclusive, since (char)-1 widens to 65535. For example, 65536
        // and -1 both give false.
        if (objectId > ((char)-1)) {
            return false;
        } else if (objectId < 0) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Method to get existing object ids for specified object type
     *
     * @param spyApp the application
     * @param objectType the object type
     * @return the sorted existing ids
     */
    private static final int[] getObjectIdsSpecificToType(BIApplication spyApp,
            BBacnetObjectType objectType) {
		// Collects the ids of every network object whose type equals objectType and returns them
		// sorted, or an empty array when none match. Every listed object is cast to
		// IBACnetNwObject. Any failure is printed and rethrown as a LocalizableRuntimeException.
		BComponent nwObjects[] = null;
		String errMsg = "Exception getObjectIdsSpecificToType";
		try {
			BIApplication appRoot =
			(BIApplication)BUtilityClass.getRootMacroItem(spyApp);
			nwObjects = appRoot.getNIFolder(IBacnetConstants.NI_FOLDER_STR).getListOfNetworkObjects();
			Array objIds = new Array(BInteger.class);
			for(int count=0; count< nwObjects.length;count++){
				if(objectType.equals(((IBACnetNwObject)nwObjects[count]).getObjectType())) {
					objIds.add(BInteger.make(((IBACnetNwObject)nwObjects[count]).getObjectId()));
				}
            }

			 // trim yields an array sized to the ids collected, which is then unboxed into ints.
			 Object[] igetIdAry = objIds.trim();
	            int[] intAry = new int[igetIdAry.length];
	            for (int j = 0; j < intAry.length; j++) {
	                intAry[j] =
	                    ((BInteger)igetIdAry[j]).getInt();
	            }

	            Arrays.sort(intAry);
            return intAry;
		} catch (Exception e) {
			e.printStackTrace();
            throw new LocalizableRuntimeException(errMsg, " exception occured while getting existing ids.");
		}


    }
    
    private static final boolean isObjectForIOType(
            BBacnetObjectType objectType) {
            // True only for analog and binary inputs and outputs. These start ids at 1, while
            // every other type starts at 100.
            if (objectType.equals(BBacnetObjectType.analogInput) || objectType.equals(BBacnetObjectType.binaryInput)
                || objectType.equals(BBacnetObjectType.analogOutput) || objectType.equals(BBacnetObjectType.binaryOutput)) {
                return true;
            } else {
                return false;
            }
        }
    
    public static boolean isVariableTypeMismatching(IBACnetNwObject outObject, IBACnetNwObject inObject){
		
		// True when exactly one of the two objects is an output or physical input. Two outputs
		// give false, and an output paired with a value object gives true.
		if( (outObject instanceof INetworkOutput || outObject instanceof INetworkPhysicalInput) &&
				!(inObject instanceof INetworkOutput || inObject instanceof INetworkPhysicalInput)){
			return true;
		}else if( (inObject instanceof INetworkOutput || inObject instanceof INetworkPhysicalInput) &&
				!(outObject instanceof INetworkOutput || outObject instanceof INetworkPhysicalInput)){
			
			return true;
		}else
			return false;
	}
    
	public static INetworkObjectConfgBeanHandler getNetworkObjectConfigBeanHandler() {
		// Created on the first call and returned on every later call.
		if (netObject == null) {
			netObject = new NetworkObjectConfgBeanHandler();
		}
		return netObject;
	}

	public INetworkObject createAnalogValueObject(BXL10NextGenPointType type) {

		INetworkObject object = null;

		// Ordinals 1, 51 and 2 give the input, output and set point variants. Any other ordinal
		// returns null.
		switch (type.getOrdinal()) {
		case 1:
			object = new BAnalogValueInput(true);
			break;

		case 51:
			object = new BAnalogValueOutput(true);
			break;
		case 2:
			object = new BAnalogValueSetPoint(true);
			break;
		}
		return object;
	}

	public INetworkObject createBinaryValueObject(BXL10NextGenPointType type) {

		INetworkObject object = null;
		// Same ordinal mapping as the analog factory, with binary value variants. Any other
		// ordinal returns null.
		switch (type.getOrdinal()) {
		case 1:
			object = new BBinaryValueInput(true);
			break;
		case 51:
			object = new BBinaryValueOutput(true);
			break;
		case 2:
			object = new BBinaryValueSetPoint(true);
			break;
		}
		return object;
	}

	public INetworkObject createMSValueObject(BXL10NextGenPointType type) {

		INetworkObject object = null;
		// Same ordinal mapping, with multi-state value variants. Any other ordinal returns null.
		switch (type.getOrdinal()) {
		case 1:
			object = new BMultiStateValueInput(true);
			break;

		case 51:
			object = new BMultiStateValueOutput(true);
			break;
		case 2:
			object = new BMultiStateValueSetPoint(true);
			break;
		}
		return object;
	}

	public INetworkObject createPhysicalPointObject(BXL10NextGenPointType type) {
		INetworkObject object = null;

		// Ordinals 52, 3, 53 and 4 give analog output, analog input, binary output and binary
		// input objects. Any other ordinal returns null.
		switch (type.getOrdinal()) {
		case 52:
			object = new BNetworkAnalogOutput(true);
			break;
		case 3:
			object = new BNetworkAnalogInput(true);
			break;
		case 53:
			object = new BNetworkBinaryOutput(true);
			break;
		case 4:
			object = new BNetworkBinaryInput(true);
			break;
		}
		return object;
	}

	public INetworkObject createNetworkDeviceObject(BXL10NextGenPointType type) {

		INetworkObject object = null;

		// Only ordinal 1 yields a device object. Any other ordinal returns null.
		if (type.getOrdinal() == 1)
			object = new BNetworkDeviceObject(true);


		return object;
	}

	public INetworkObject createUICalOffsetObject(BXL10NextGenPointType type) {

		INetworkObject object = null;

		// Returns a new calibration offset object for any type passed in.
		object = new BUICalOffsetObject(true);

		return object;
	}

	// determining Object is UI cal offset object or not
	public static boolean isUICalOffsetObject(int objectType){

		// True for exactly the seven codes 37376 through 37382 inclusive.
		if(objectType == 37376 || objectType == 37377
				|| objectType == 37378 || objectType == 37379
				|| objectType == 37380 || objectType == 37381
				|| objectType == 37382)
			return true;
		else
			return false;
	}

	//determining is network object is  for Temp SetPt
	public static boolean isNwObjNameForTempSetPt(String nwObjName){

		// Matches, ignoring case, against six fixed set point names. A null name throws
		// NullPointerException.
		if(nwObjName.compareToIgnoreCase("AV_occupiedCool") ==0 || nwObjName.compareToIgnoreCase("AV_standbyCool") == 0 ||
				nwObjName.compareToIgnoreCase("AV_unoccupiedCool") == 0 || nwObjName.compareToIgnoreCase("AV_occupiedHeat") == 0 ||
				nwObjName.compareToIgnoreCase("AV_standbyHeat") == 0 ||	nwObjName.compareToIgnoreCase("AV_unoccupiedHeat") == 0)

			return true;

		else return false;
	}

	/**
	 * biopi must be a BPointBean, or the first cast throws. Only binary value points, type 5, are
	 * built here. For them every element type gets range 0..1 with default 0, whatever the unit's
	 * own limits.
	 */
	public static BFacets createNetworkFacets(BXL10NextGenPointType objPointType,BIOPointInterface biopi, String unitName, String nciDefaultValue, BFacets facets) {
		// 5 is the binary value object type
		if(((BPointBean)biopi).getProposedObjectType() != 5) {
			// Points that are not binary values get a copy of the given facets, or, when none are
			// given, the facets from createInternalDataTypeFacets.
			if(facets != null)
				return (BFacets) facets.newCopy();
			else
				return createInternalDataTypeFacets(objPointType, biopi, unitName, nciDefaultValue);
		}
		
		BFacets result = null;
		try {
			Units unit = spyderUnits.getCategoryByUnitName(unitName).getUnitByName(unitName);
			String unitType = unit.getType();

			BUnit internalUnitName = BUtilityClass.getUnit(unitName);
			if(unitType.compareToIgnoreCase("B8")==0){
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.b8,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("BB")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.bb,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("C8")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.c8,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("E8")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.e8,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("EB")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.eb,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("F32")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.f32,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("NA")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.na,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("S16")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.s16,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("S32")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.s32,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("S8")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.s8,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("U16")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("U8")==0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,0,1,0,internalUnitName);
			}else if(unitType.compareToIgnoreCase("UB")==0) {
			    result = BFacets.make("min", BFloat.make(0.0F));
			    result = BFacets.make(result, BFacets.make("max",BFloat.make(1.0F)));
			    result = BFacets.make(result, BFacets.make("precision",BFloat.make(0.0F)));
			    result = BFacets.make(result, BFacets.make("units",internalUnitName));
			    result = BFacets.make(result, BFacets.make("type","ub"));
			}else if(unitType.compareToIgnoreCase("SB") == 0) {
			    result = CustomeFacetsUtil.makeFacets(BCustomeElementType.sb,0,1,0,internalUnitName);
			}
			
			// Low, high and res come from the catalogue unit, not the enum defaults used in
			// createInternalDataTypeFacets.
			String unitLow = String.valueOf(unit.getLow());
			String unitHigh = String.valueOf(unit.getHigh());
			String unitRes = String.valueOf(unit.getRes());
			String tempUnitName = unitName;

			// A failure while adding res or precision returns null. A failure anywhere else in the
			// outer try is logged, and whatever facets were built so far are returned.
			try {
			    //res may already come from the facets created above
			    if(result.get("res") == null)
			       result = BFacets.make(result, BFacets.make("res",unitRes));
			} catch (Exception ex) {
			    return null;
			}
			if(unitLow == null)
			    unitLow = "0";
			if(unitHigh == null)
			    unitHigh =  "65535";

			result = BFacets.make(result, BFacets.make("low",unitLow));
			result = BFacets.make(result, BFacets.make("high",unitHigh));
			result = BFacets.make(result, BFacets.make("UnitName",tempUnitName));
			try {

			    result = BFacets.make(result, BFacets.make("precision",BInteger.make(unit.getPrecision())));
			} catch (Exception e) {
			    return null ;
			}

			// Nci and constant points get the default as their value facet. Unlike
			// createInternalDataTypeFacets, no sdelta is added for nvo points.
			if(BXL10NextGenPointType.xl10_nci == objPointType || BXL10NextGenPointType.xl10_constant == objPointType) {
			    result = BFacets.make(result, BFacets.make("value",nciDefaultValue));
			}
		}catch (Exception e) {
			BUtilityClass.LOG.trace("Exception: ", e);
		}
		return result;
	}
}
