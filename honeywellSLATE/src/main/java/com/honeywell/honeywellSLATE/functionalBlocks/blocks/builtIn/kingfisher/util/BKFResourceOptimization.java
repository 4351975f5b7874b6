/*
 * Builds deduplicated stores of display labels, limits, enumerations and enumeration labels for a
 * kingfisher configuration. It reports each addition to the resource counter in m_obj_Common,
 * together with its store index and a sharing code. Each store keeps its entries in slots row0,
 * row1, ... plus a length counter; adds append at the counter and removals shift later rows down.
 * init seeds the stores from an existing configuration, while process replays a whole
 * configuration into an empty BKFConfig, so sharing checks see only items handled earlier, and
 * then hands the stores to the compiler. Update and delete events go to the counter cast as
 * IKFResUpdationCallback, which gets this object back.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BBasicKFCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BZioEnhCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.TopAlertLabelValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumSchdLabels;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumeration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEnumerationStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimitsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * This class optimizes the kingfisher resources.
 * m_obj_Common is an interface reference to the resource counter; it can be
 * the basic compiler, the ZIO enhanced compiler or a BKFResourceCounter.
 * Each parameterAdded, categoryAdded ... function of these counters
 * implements the interface functions and calculates the resources.
 *
 */

public class BKFResourceOptimization extends BComponent
{

	/*-
	 ----------------------------------------------------------------------
	 # class variables
	 ----------------------------------------------------------------------
	 */
    public static final Type TYPE = Sys.loadType(BKFResourceOptimization.class);
	/**
	 * Label names for the override types. isLabelSharedWithOverrideType matches them
	 * case-insensitively against types 2, 1 and 0, and getLabelLimitForOverrideConfig produces
	 * them.
	 */
	public static final  String	m_TIMED_DAYS_LABEL		= "DAYS";
	public static final String m_TIMED_HOURS_LABEL		= "HOURS";
	public static final String m_CONTINUOUS_LABEL		= "HOLD";
	/**
	 * Slot names of the up to three home screen parameters; single-parameter home screens fill
	 * only param2.
	 */
	public static final String HSParam1SlotName			= "param1";
	public static final String HSParam2SlotName			= "param2";
	public static final String HSParam3SlotName			= "param3";

    /**
     * Parameter kinds returned by getActualType. Kinds 0 to 5 follow the parameter type ordinal
     * directly. The three offset kinds come from the Sensor slot of an ordinal 6 parameter: 0
     * temperature, 1 humidity, 2 CO2.
     */
    public static final int m_IN						= 0;
    public static final int m_OUT						= 1;
    public static final int m_IN_OUT					= 2;
    public static final int m_TEMP_SENSORS				= 3;
    public static final int m_CO2_SENSORS 				= 4;
    public static final int m_HUMID_SENSORS 			= 5;
    public static final int m_TEMP_SENSOR_OFFSET		= 6;
    public static final int m_HUMID_SENSOR_OFFSET 		= 7;
    public static final int m_CO2_SENSOR_OFFSET 		= 8;

    /**
     * Option types of a home screen entry. Multi-parameter screens use param1 to param3;
     * single-parameter screens use param2 and may carry a labelName slot.
     */
    public static final int m_MULTI_PARAM_HS			= 0;
    public static final int m_SINGLE_PARAM_HS			= 1;
    /**
     * Slot and facet names read from configuration components. incDec holds a limit's step size
     * and bitSet a home screen's segment selection. HS is the prefix of home screen slots HS0,
     * HS1, ..., and the two facets tie a home screen slot to its category and its parameter index.
     */
    public static final String INCREMENT_DECREMENT		= "incDec";
    public static final String BITSET					= "bitSet";
    public static final String HS_PROP_NAME				= "HS";
    public static final String SINGLE_HS_LABEL			= "labelName";
    public static final String HS_PARAM_CATEG_FACET		= "categoryName";
    public static final String HS_PARAM_INDEX_FACET		= "paramIndex";

    /**
     * Slot names on an override component; getHrMinLimits folds hours and minutes into minutes,
     * while days are used as they are.
     */
    public static final String OCC_MIN_DAYS				= "minTimeDays";
    public static final String OCC_MAX_DAYS				= "maxTimeDays";
    public static final String OCC_MIN_HRS				= "minTimeHours";
    public static final String OCC_MAX_HRS				= "maxTimeHours";
    public static final String OCC_MIN_MINS				= "minTimeMinutes";
    public static final String OCC_MAX_MINS				= "maxTimeMinutes";
    /**
     * Boolean slot on an override; when true, getLabelLimitForOverrideConfig yields no limit for
     * timed overrides.
     */
    public static final String NET_BYPASS_PROP			= "isNetworkBypass";
    /**
     * Sentinel for not found or not set. The index lookups return it and every sharing code starts
     * with it; being negative, it never collides with a store row.
     */
    public static final int  PARAMETER_NOT_CONFIGURED	= -255;

	/**
	 * Receives every resource event. The methods that forward update and delete events cast it to
	 * IKFResUpdationCallback, so a counter without that interface raises ClassCastException there.
	 */
	IKFResAdditionCallback m_obj_Common;

	/*-
	 ----------------------------------------------------------------------
	 # member variables of the class BKFResourceOptimization
	 ----------------------------------------------------------------------
	 */

	BKFLabelStore			labelStore;
	/**
	 * Each store holds rows row0 to row(n-1), and its length counter is the only record of n, so
	 * every add or remove must update the counter in step.
	 */
	BLimitsStore			limitStore;
	BEnumerationStore		enumStore;
	BEnumerationLabelStore	enumLabelStore;
	/**
	 * Maps "category.parameter" to the enumStore row used by that enumerator parameter;
	 * removeEnumFromEnumStore decrements values above a removed row.
	 */
	private HashMap enumMap;
	/**
	 * Maps an enumStore row, as an Integer, to the number of parameters sharing it. Each
	 * enumerator add increments it, and removal decrements or drops it.
	 */
	private HashMap enumShareCountMap;
	/**
	 * Parameter index returned by the counter's last parameterAdded; categoryAdded reads it right
	 * after each call to tag the parameter slot.
	 */
	int m_ParamIndex 					=	0;
	/**
	 * Configuration used to resolve associated parameters for limit pvid references; init stores
	 * the given object and process stores a copy.
	 */
	private BKFConfig kfConfig;
	/*-
	 ----------------------------------------------------------------------
	 # constructor
	 ----------------------------------------------------------------------
	 */
	//if this constructor is invoked then use BKFResourceCounter
	public BKFResourceOptimization()
	{
		// Default counter; the other constructor creates the stores before setting it.
		this(new BKFResourceCounter());
	}

	//this constructor takes IKFResAdditionCallback type reference.
	// this way any object of the class which implements this interface
	//can pass and its functions are invoked.
	public BKFResourceOptimization( IKFResAdditionCallback obj)
	{
		// Stores must exist before any event arrives, since lookups such as getEnumIndex
		// dereference them directly.
		initStores();
		m_obj_Common = obj;
	}

	/*-
	 ----------------------------------------------------------------------
	 # methods of the class BKFResourceOptimization
	 ----------------------------------------------------------------------
	 */

	public Type getType() { return TYPE; }

	/**
	 * After this call, methods that touch the stores dereference null, so it belongs at the end of
	 * the object's use.
	 */
	public void cleanUp()
	{
		labelStore            = null;
		limitStore            = null;
		enumStore             = null;
		enumLabelStore        = null;
		enumMap               = null;
		kfConfig              = null;
	}

	/**
	 * @return Returns the m_obj_Common.
	 */
	public IKFResAdditionCallback getResourceCounterObject() {
		return m_obj_Common;
	}
	/**
	 * @param obj_Common The m_obj_Common to set.
	 */
	public void setResourceCounterObject(IKFResAdditionCallback obj_Common) {
		m_obj_Common = obj_Common;
	}
	/**
	 * The store accessors hand out the live store objects, so callers that change them must keep
	 * the length counters consistent.
	 */
	public BKFLabelStore getLabelStore ()
	{
		return labelStore;
	}

	public void setLabelStore (BKFLabelStore m_labelStore )
	{
		labelStore =	m_labelStore;
	}

	public BLimitsStore getLimitStore()
	{
		return limitStore;
	}

	public void setLimitStore (BLimitsStore m_LimitsStore )
	{
		limitStore = m_LimitsStore;
	}

	public void setEnumStore( BEnumerationStore m_EnumStore)
	{
		enumStore = m_EnumStore;
	}

	public BEnumerationStore getEnumStore()
	{
		return enumStore;
	}

	/**
	 * Live map; removeEnumFromEnumStore replaces the field with a new map, so a reference held
	 * across a removal goes stale.
	 */
	public HashMap getEnumShareCountMap() {
		return enumShareCountMap;
	}

	public void setEnumLabelStore(BEnumerationLabelStore m_EnumLabelStore)
	{
		enumLabelStore = m_EnumLabelStore;
	}

	public BEnumerationLabelStore getEnumLabelStore()
	{
		return enumLabelStore;
	}

	public HashMap getEnumMap()
	{
		return enumMap;
	}

	/**
	 * Method to process the configuration
	 * @param kfConfig
	 */
	public void init(BKFConfig kfConfig)
	{
		// Any exception, including a missing slot, stops the remaining steps and is only logged,
		// so the stores can end up partly filled.
		try
		{
			// Kept for getLimitOfParam, which resolves associated parameters through this
			// configuration.
			this.kfConfig = kfConfig;
			BCategoryParameterConfig   categoryParamSlot                 = kfConfig.getCategoryParameterConfig();

			BCategoryDetailsConfig [] categParamArray =
				(BCategoryDetailsConfig[]) categoryParamSlot.getChildren(BCategoryDetailsConfig.class);
			if(categParamArray != null)
			{
				for(int cnt = 0; cnt < categParamArray.length; cnt++)
			    {
					BCategoryDetailsConfig categParamsConfig  = categParamArray[cnt];
				    BParamDetailsConfig   [] paramArray =
					(BParamDetailsConfig[]) categParamsConfig.getChildren(BParamDetailsConfig.class);
					 if(paramArray != null)
		            {
		            	for(int paramCnt = 0; paramCnt < paramArray.length;paramCnt++)
		                {
		            		 BParamDetailsConfig   paramConfig = paramArray[paramCnt];
		                     // Writes paramPVID on every parameter before labels and limits are
		                     // gathered, so limits gathered below that refer to an associated
		                     // parameter find a paramPVID on it.
		                     updateParameterPvid(paramConfig);
		                }
					}
			    }
			}
			// This order fixes the row numbers: category and parameter labels first, then override
			// labels and limits, then single-parameter home screen labels.
			populateLabelLimitStoreForCategParam(categoryParamSlot);
			populateLabelLimitForOccOver(kfConfig.getOccupancyOverrideConfig());
			populateLabelFromHSConfig(kfConfig.getHomeScreenConfig());
		}
		catch(Exception ex_Init)
		{
			BUtilityClass.LOG.trace( ex_Init.getMessage( ), ex_Init );
		}
	}

	/** Method iterates the hsConfig and reads all labels from config and populates the label store
	 * @param hsConfig
	 */
	private final void populateLabelFromHSConfig(BHomeScreenConfig hsConfig)
	{
		// Assumes the home screen slots are named HS0 to HS(n-1) with no gaps, where n is the
		// dynamic property count; a gap yields null and the next call on it fails.
		int propCnt = hsConfig.getDynamicPropertiesArray().length;
		for(int index = 0; index < propCnt ; index++)
		{
				BHomeScreenDetailsConfig hsdetailConf = (BHomeScreenDetailsConfig)hsConfig.get(BKFResourceOptimization.HS_PROP_NAME+index);
				 // Any option type other than multi-parameter is treated as single and adds its
				 // labelName text as a label.
				 if( hsdetailConf.getOptionType() != m_MULTI_PARAM_HS )
				{
				  	String labelName = hsdetailConf.get(SINGLE_HS_LABEL).toString();
				  	if(labelName != null && PARAMETER_NOT_CONFIGURED == getLabelIndex(labelName))
							addlabelToLabelStore(labelName);
				 }
		}
	}

	/**
	 * Function to populate label and limit store for category name, parameter
	 * name, limits and enumerators used in each parameter of the category.
	 * @param categParamSlot
	 */
	private final void populateLabelLimitStoreForCategParam(BCategoryParameterConfig categParamSlot)
	{
		//Get number of category added for the parameter
		Property[] categoryNames = categParamSlot.getDynamicPropertiesArray();
		for(Property categoryName:categoryNames)
		{
			// Each category name becomes a label once; a difference in case does not create a new
			// row, because getLabelIndex ignores case.
			BCategoryDetailsConfig catDetailsConfig = (BCategoryDetailsConfig) categParamSlot.get(categoryName.getName());
			String categName = catDetailsConfig.getCategoryName();
			//check if category name exists in label store
			if(PARAMETER_NOT_CONFIGURED == getLabelIndex(categName))
			{
				addlabelToLabelStore(categName);
			}
			//Get number of parameters in the category
			Property[] paramNames = catDetailsConfig.getDynamicPropertiesArray();
			for(Property paramName:paramNames)
			{
				//Get paramter name
				BParamDetailsConfig paramDetailsConfig = (BParamDetailsConfig) catDetailsConfig.get(paramName.getName());
				String paramDisplayName = paramDetailsConfig.getParameterName( );
				//check if parameter exits in label store
				if(PARAMETER_NOT_CONFIGURED == getLabelIndex(paramDisplayName))
				{
					addlabelToLabelStore(paramDisplayName);
				}
				//check if parameter is not a enumerator is not exist in limit store then add it.
				if(!paramDetailsConfig.getIsEnumerator())
				{
					// Non-enumerator kinds can still get a null limit (input and sensor kinds).
					// getLimitIndex then reports not found, and addlimitToLimitStore ignores the
					// null.
					BLimits limit = getLimitOfParam(paramDetailsConfig, categParamSlot);
					if(PARAMETER_NOT_CONFIGURED == getLimitIndex(limit))
						addlimitToLimitStore(limit);
				}
				// if parameter is enumerator.
				if(paramDetailsConfig.getIsEnumerator( ))
				{
					boolean isEnumeraionExist = false;
					int enumIndexInStore = -1;
					//Get enumeration range and default values.
					BEnumRange enumRange = paramDetailsConfig.getEnumRange( );
					BEnum defaultEnumValue = paramDetailsConfig.getDefaultEnum( );
					//Get enumeration label and check if it exists in label store
					BEnumerationLabel[] enumLabels = getEnumerationLabel(enumRange, true);
					// The labels are sorted by ordinal so they can be compared row by row with a
					// stored range, which is also written in sorted order below.
					BEnumeration enumIndex=null;
					if((enumIndex = getEnumIndex(enumLabels)) != null)
					{
						isEnumeraionExist = true;
					}
					//if enumeration does not exist then add new values in the label and enumeration label store
					if(!isEnumeraionExist)
					{
						// The new range takes consecutive rows starting at the current label
						// count. E.g. with 7 label rows and ordinals {2,0,1}, rows 7, 8 and 9 get
						// values 0, 1 and 2, and the enumeration spans 7 to 9.
						int[] ordinals = enumRange.getOrdinals();
						sortOrdinals(ordinals);

                        int limCnt = enumLabelStore.getLengthCounter();

						for(int ordCnt = 0; ordCnt < ordinals.length; ordCnt++)
						{
							BEnumerationLabel enumLabelObj = new BEnumerationLabel();
							int value = ordinals[ordCnt];
							String display = SlotPath.unescape(enumRange.getTag(ordinals[ordCnt]));
							enumLabelObj.setValue(value);
							enumLabelObj.setLabelName(display);
							enumLabelStore.add("row" + (limCnt+ordCnt),enumLabelObj);
						}

						enumLabelStore.setLengthCounter(limCnt+ordinals.length);
						BEnumeration enumeration = new BEnumeration();
						enumeration.setStartEnumIndex(limCnt);
						enumeration.setEndEnumIndex(limCnt+ordinals.length-1);
						// Runs after the range rows exist, so a default that is one of the range
						// values is found among the new rows instead of being appended again.
						setDefaultIndexInEnumeration(enumeration, defaultEnumValue);

						int limCount = enumStore.getLengthCounter();
						enumStore.add("row"+limCount,enumeration);
						enumStore.setLengthCounter(limCount+1);

						enumIndexInStore = limCount;
					}
					else
					{
						// False means the default label was already stored, so a row with the same
						// start, end and default may exist and is reused. True means the default
						// was just appended as the last row, which no stored enumeration can point
						// to yet, so the search is skipped.
						if(!setDefaultIndexInEnumeration(enumIndex, defaultEnumValue))
						{
							int limCount = enumStore.getLengthCounter();
							boolean isExist = false;
							for(int index = 0; index < limCount ; index++)
							{
								BEnumeration enumeration = (BEnumeration) enumStore.get("row"+index);
								if((enumeration.getStartEnumIndex() == enumIndex.getStartEnumIndex()) &&
									(enumeration.getEndEnumIndex() == enumIndex.getEndEnumIndex()) &&
									(enumeration.getDefaultLabelIndex() == enumIndex.getDefaultLabelIndex()))
								{
									enumIndexInStore = index;
									isExist = true;
									break;
								}
							}
							if(!isExist)
							{
								enumStore.add("row" +limCount,enumIndex);
								enumStore.setLengthCounter(limCount+1);
								enumIndexInStore = limCount;
							}
						}
						else
						{
							int limCount = enumStore.getLengthCounter();
							enumStore.add("row" +limCount,enumIndex);
							enumStore.setLengthCounter(limCount+1);
							enumIndexInStore = limCount;
						}
					}
					//Get the shared count of enumeration range and increment it by one.
					int sharedCount = 0;
					// Every enumerator parameter adds one to its row's count, whether the row is
					// new or reused; e.g. two parameters with the same range and default leave a
					// count of 2 on that row.
					if(enumShareCountMap.containsKey(new Integer(enumIndexInStore)))
					{
						sharedCount = ((Integer)enumShareCountMap.get(new Integer(enumIndexInStore))).intValue();
					}
					enumShareCountMap.put(new Integer(enumIndexInStore),new Integer(++sharedCount));
					// create map of category and parameter name and update map with store index.
					String mapKey = new StringBuffer().append(categName).append('.').append(paramDisplayName).toString();
					// The key joins the category name and the parameter display name with a dot; a
					// second parameter with the same key overwrites the first entry.
					enumMap.put(mapKey,new Integer(enumIndexInStore));
				}
			}
		}
	}
	/**
	 * Function iterates the Occupancy override config and add label and limits in the appropriate store
	 * @param occConfig
	 */
	private final void populateLabelLimitForOccOver(BOccupancyOverrideConfig occConfig)
	{
		// Each override type that is present, in the order Occ, UnOcc, Standby, adds its label and
		// limit to the stores unless they are there already.
		BOverrideDetailsConfig occOverrideConfig = null;
		BOverrideDetailsConfig unOccOverrideConfig = null;
		BOverrideDetailsConfig standOverrideConfig = null;
		String label = null;
		BLimits limits = null;
		// The entries of an override that is not configured stay null, so nothing is added for it.
		Object[][] labelLimitObjs = new Object[3][2];
		if((occOverrideConfig = (BOverrideDetailsConfig)occConfig.get("OccOverrideDetails")) != null)
		{
			labelLimitObjs[0] = getLabelLimitForOverrideConfig(occOverrideConfig);
		}
		if((unOccOverrideConfig = (BOverrideDetailsConfig)occConfig.get("UnOccOverrideDetails")) != null)
		{
			labelLimitObjs[1] = getLabelLimitForOverrideConfig(unOccOverrideConfig);
		}
		if((standOverrideConfig = (BOverrideDetailsConfig)occConfig.get("StandbyOverrideDetails")) != null)
		{
			labelLimitObjs[2] = getLabelLimitForOverrideConfig(standOverrideConfig);
		}
		for(Object[] labelLimitObj : labelLimitObjs)
		{
			label = (String)labelLimitObj[0];
			limits = (BLimits)labelLimitObj[1];
			// Labels and limits already present are not added again, so several overrides with
			// equal limits share one row.
			if(label != null && PARAMETER_NOT_CONFIGURED == getLabelIndex(label))
				addlabelToLabelStore(label);
			if(limits != null && PARAMETER_NOT_CONFIGURED == getLimitIndex(limits))
				addlimitToLimitStore(limits);
		}
	}

	/**
	 * Function to process the cases when parameter is added by user
	 * @param parameter
	 * @return
	 */
	public boolean parameterAdded(BKFConfig kfConfig,BParamDetailsConfig parameter, String categoryName)
	{
		// Looks up label and limit, works out sharing codes and appends what is missing; for
		// enumerators it then finds or builds the enumeration, and finally it reports the indexes
		// to the counter and refreshes the pvid. Returns false only for a null parameter; any
		// exception is logged and rethrown as LocalizableRuntimeException.
		boolean retValue = false;
		if(parameter == null)
		{
			return retValue;
		}
		try
		{
			retValue = true;
			boolean isLabelExist = false;
			boolean isLimitExist = false;
			boolean isEnumExist = false;
			// Schedule parameters get no limit and no limit lookup; their labels are still
			// handled.
			boolean isForSchedule = parameter.getParamFacets().getb("forSchedule", false);

			String label = parameter.getParameterName( ).toString();
			BLimits limit = null;
			if(!parameter.getIsEnumerator( ) && !isForSchedule)
				limit = getLimitOfParam(parameter, kfConfig.getCategoryParameterConfig());
			// Sharing codes passed to the counter. For labels: 0 means the text equals a category
			// name, 1 another parameter name, 2 an override label, 3 a schedule label. For limits:
			// 4 means another parameter has an equal limit, 5 an override limit. The sentinel
			// means not shared.
			int labelSharedCount = PARAMETER_NOT_CONFIGURED;
			int limitSharedCount = PARAMETER_NOT_CONFIGURED;
			int labelShared = PARAMETER_NOT_CONFIGURED;
			int limitIndex = PARAMETER_NOT_CONFIGURED;
			int enumIndexInStore = PARAMETER_NOT_CONFIGURED;
			// Ends as the number of enumeration label rows this call appends: the values of a new
			// range plus one for a newly appended default. E.g. a new three-value range whose
			// default is one of its values gives 3; a known range with an unseen default gives 1.
			int enumSharedCount = 0;

			//check label exist or not
			int labelIndex = getLabelIndex(label);
			if(PARAMETER_NOT_CONFIGURED != labelIndex)
				isLabelExist = true;

			//check limit exist or not
			if(!parameter.getIsEnumerator( ) && !isForSchedule)
			{
				limitIndex = getLimitIndex(limit);
				if(PARAMETER_NOT_CONFIGURED != limitIndex)
					isLimitExist = true;
			}
			//Check if this label and limit is used by any other category and parameter
			if(isLabelExist || isLimitExist)
			{
				// Label and limit codes come from one pass over the configuration; the limit is
				// passed only when it also exists in the store.
				int[] labelLimitShared = new int[2];
				if(isLabelExist)
				{
					// Passing categoryName lets the lookup skip this very parameter, so only other
					// uses count.
					if(!parameter.getIsEnumerator( ) && isLimitExist)
						labelLimitShared = isLabelLimitSharedWithCategoryParameter(kfConfig,categoryName,label,limit);
					else
						labelLimitShared = isLabelLimitSharedWithCategoryParameter(kfConfig,categoryName,label,null);

					// The schedule is checked only when no category or parameter shares the label,
					// so a configuration match outranks code 3.
					if(PARAMETER_NOT_CONFIGURED == labelLimitShared[0] && isLabelSharedInSchedule(kfConfig,label))
					{
						labelLimitShared[0] = 3;
					}

				}
				else if(!parameter.getIsEnumerator( ) && isLimitExist)
				{
					// With no stored label to check, only the limit is compared; both name
					// arguments are null, so no parameter is skipped.
					labelLimitShared = isLabelLimitSharedWithCategoryParameter(kfConfig,null,null,limit);
				}

				if(PARAMETER_NOT_CONFIGURED != labelLimitShared[0])
				{
					labelSharedCount = labelLimitShared[0];
				}
				if(!parameter.getIsEnumerator( ) && PARAMETER_NOT_CONFIGURED != labelLimitShared[1])
				{
					limitSharedCount = labelLimitShared[1];
				}
				// Check is this label is shared with occupancy override labels
				if(PARAMETER_NOT_CONFIGURED == labelSharedCount && (isLabelExist = isLabelSharedWithOccOver(kfConfig,label, null)))
					labelSharedCount = 2;

				// Check is this limit is shared with occupancy override labels
				if(!parameter.getIsEnumerator( ) && PARAMETER_NOT_CONFIGURED == limitSharedCount && (isLimitExist = isLimitSharedWithOccOver(kfConfig,limit, null)))
					limitSharedCount = 5;
			}
			//If label does not exists then add it
			if(!isLabelExist)
			{
				// The flag tested here can come from the override check above, which assigns its
				// result to isLabelExist when no earlier code was found. The label is appended at
				// the current length; e.g. 5 labels give row5 and labelIndex 5.
				int labelLength = labelStore.getLengthCounter();
				BKFLable labelObj = new BKFLable();
				labelObj.setLabelName(label);
				labelStore.add("row"+labelLength,labelObj);
				labelStore.setLengthCounter( labelLength+ 1);
				labelIndex = labelLength;
			}
			//If limit does not exists then add it
			if( !parameter.getIsEnumerator( ) && 
					!isForSchedule && 
					limit != null && 
					!isLimitExist)
			{
				// As with labels, isLimitExist can come from the override limit check above; the
				// new limit row's index is the old count.
				int limCount = limitStore.getLengthCounter();
				limitStore.add("row" +limCount,limit);
				limitStore.setLengthCounter( limCount + 1);
				limitIndex = limCount;
			}
			//If parameter is Enumerator then check enumeration range and enumeration label store
			if(parameter.getIsEnumerator( ))
			{
				//Get enumeration range from parameter
				BEnumRange enumRange = parameter.getEnumRange();
				BEnum defaultEnumValue = parameter.getDefaultEnum( );
				//Get enumeration min and max value from enumeration range.
				BEnumerationLabel[] enumLabels = getEnumerationLabel(enumRange, true);

				// getEnumIndex returns only the start and end rows; the default row is set on the
				// result below.
				BEnumeration enumIndex;
				//Get index of this enumeration range from enumeration store.
				if((enumIndex = getEnumIndex(enumLabels)) != null)
				{
					isEnumExist = true;
				}
				//If enumeration range is not exist then add it in enumeration label store
				if(!isEnumExist)
				{
					// Same layout as in populateLabelLimitStoreForCategParam: sorted values in
					// consecutive rows starting at the label count.
					int[] ordinals = enumRange.getOrdinals();
					sortOrdinals(ordinals);

					int limCnt = enumLabelStore.getLengthCounter();

					for(int ordCnt = 0; ordCnt < ordinals.length; ordCnt++)
					{
						BEnumerationLabel enumLabelObj = new BEnumerationLabel();
						int value = ordinals[ordCnt];
						String display = SlotPath.unescape(enumRange.getTag(ordinals[ordCnt]));
						enumLabelObj.setValue(value);
						enumLabelObj.setLabelName(display);
						enumSharedCount += 1;

						enumLabelStore.add("row"+(limCnt+ordCnt),enumLabelObj);
					}

					enumLabelStore.setLengthCounter(limCnt+ordinals.length);

					BEnumeration enumeration = new BEnumeration();
					enumeration.setStartEnumIndex(limCnt);
					enumeration.setEndEnumIndex(limCnt+ordinals.length-1);
					if(setDefaultIndexInEnumeration(enumeration, defaultEnumValue))
						enumSharedCount += 1;

					int limCount = enumStore.getLengthCounter();
					enumStore.add("row" +limCount,enumeration);
					enumStore.setLengthCounter( limCount + 1);
					enumIndexInStore = limCount;
				}
				else if(!setDefaultIndexInEnumeration(enumIndex, defaultEnumValue))
				{
					// The default was already stored, so an enumeration row with identical start,
					// end and default is reused rather than duplicated.
					int limCount = enumStore.getLengthCounter();
					boolean isExist = false;
					for(int index = 0; index < limCount ; index++)
					{
						BEnumeration enumeration = (BEnumeration) enumStore.get("row"+index);
						if((enumeration.getStartEnumIndex() == enumIndex.getStartEnumIndex()) &&
								(enumeration.getEndEnumIndex() == enumIndex.getEndEnumIndex()) &&
								(enumeration.getDefaultLabelIndex() == enumIndex.getDefaultLabelIndex()))
						{
							enumIndexInStore = index;
							isExist = true;
							break;
						}
					}
					if(!isExist)
					{
						enumStore.add("row" +limCount,enumIndex);
						enumStore.setLengthCounter( limCount + 1);
						enumIndexInStore = limCount;
					}
				}
				else
				{
					// The default was just appended, so no stored row can match. A new enumeration
					// row is added, and the appended label row is counted.
					enumSharedCount += 1;
					int limCount = enumStore.getLengthCounter();
					enumStore.add("row" +limCount,enumIndex);
					enumStore.setLengthCounter( limCount + 1);

					enumIndexInStore = limCount;
				}
				//Get the shared count of enumeration range and increment it by one.
				int sharedCount = 0;
				if(enumShareCountMap.containsKey(new Integer(enumIndexInStore)))
				{
					sharedCount = ((Integer)enumShareCountMap.get(new Integer(enumIndexInStore))).intValue();
				}
				enumShareCountMap.put(new Integer(enumIndexInStore),new Integer(++sharedCount));
				// create map of category and parameter name and update map with store index.
				String mapKey = new StringBuffer().append(categoryName).append('.').append(parameter.getParameterName()).toString();
				enumMap.put(mapKey,new Integer(enumIndexInStore));
			}
			// Enumerators report their enumeration row and label count in the argument positions
			// that other parameters use for the limit row and limit code.
			if(parameter.getIsEnumerator( ))
				m_ParamIndex = m_obj_Common.parameterAdded(parameter, 
						!isLabelExist,
						labelIndex,
						!isEnumExist,
						enumIndexInStore,
						labelSharedCount,
						enumSharedCount);
			else
				m_ParamIndex = m_obj_Common.parameterAdded(parameter,
						!isLabelExist,
						labelIndex, 
						!isLimitExist,
						limitIndex,
						labelSharedCount,
						limitSharedCount);

			// Runs after the counter call, so the pvid is read from the counter's values after
			// this parameter has been reported.
			updateParameterPvid(parameter);
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace( ex.getMessage( ), ex );
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Error in parameterAdded of ResourceOptimization");
		}
		return retValue;
	}
	/**
	 * This fucntion checks if label is present in schedule screen config
	 * It gets the label name and compare the label with all possbile schedule name, if found it returns true else returns false
	 * @param kfConfig
	 * @param label
	 * @return true if label is present in Schedule configuration
	 */
	public boolean isLabelSharedInSchedule(BKFConfig kfConfig,String label)
	{
		// Only schedules editable by ZIO contribute labels; otherwise the result is always false.
		// The label is upper-cased before the lookup, so list entries match only in upper-case
		// form.
		boolean isShared = false;
		BScheduleConfig schConfig = kfConfig.getScheduleConfig();
		boolean isEditableByZio = schConfig.getScheduleEditableByZio();
		List scheduleLables = null;

		if(isEditableByZio)
		{
			int schdType = schConfig.getScheduleType().getOrdinal();
			 scheduleLables = this.getScheduleLabelsFromProperty(schdType);
			 if(scheduleLables.contains(label.toUpperCase()))
				 isShared = true;
			 else
				 isShared= false;
		}
		return isShared;
	}
	/**
	 * This method checks which of the given labels are used as category names,
	 * parameter names or single parameter home screen labels
	 * @param kfConfig
	 * @param labels
	 * @return List of the given labels which are used in the configuration
	 */
	public List isLabelSharedInCategoryParamAndHS(BKFConfig kfConfig, List labels)
	{
		// Matching uses List.contains, so it is exact and case-sensitive, unlike getLabelIndex; a
		// label found in several places is added once per occurrence.
		List labelsNeeded = new ArrayList();

		BCategoryParameterConfig   categoryParamSlot                 = kfConfig.getCategoryParameterConfig();
		String categoryName;
		BCategoryDetailsConfig [] categParamArray =
			(BCategoryDetailsConfig[]) categoryParamSlot.getChildren( BCategoryDetailsConfig.class );
		if(categParamArray != null)
		{
			for(int cnt = 0; cnt < categParamArray.length; cnt++)
		    {
				categoryName = categParamArray[cnt].getCategoryName();
				if(labels.contains(categoryName))
					labelsNeeded.add(categoryName);

				BCategoryDetailsConfig categParamsConfig  = categParamArray[cnt];
			    BParamDetailsConfig   [] paramArray =
				(BParamDetailsConfig[]) categParamsConfig.getChildren( BParamDetailsConfig.class );
				 if(paramArray != null)
	            {
	            	for(int paramCnt = 0; paramCnt < paramArray.length;paramCnt++)
	                {
	            		 BParamDetailsConfig   paramConfig = paramArray[paramCnt];
	            		 String paramName = paramConfig.getParameterName();
	            		 if(labels.contains(paramName))
	            			 labelsNeeded.add(paramName);
	                }
				}
		    }
		}
		//Get Labels Homescreen
		BHomeScreenConfig   hsConfig                 = kfConfig.getHomeScreenConfig();
		// Home screen slots are read as HS0 to HS(n-1), as in populateLabelFromHSConfig.
		int propCnt = hsConfig.getDynamicPropertiesArray().length;
		for(int index = 0; index < propCnt ; index++)
		{
			BHomeScreenDetailsConfig hsdetailConf = (BHomeScreenDetailsConfig)hsConfig.get(BKFResourceOptimization.HS_PROP_NAME+index);
			 if( m_SINGLE_PARAM_HS == hsdetailConf.getOptionType())
			{
			  	if(hsdetailConf.get(SINGLE_HS_LABEL) != null)
			  	{
			  		String label = hsdetailConf.get(SINGLE_HS_LABEL).toString();
			  		if(labels.contains(label))
			  			labelsNeeded.add(label);
			    }
			}
		}
		return labelsNeeded;
	}

	/**********************Sorts the ordinals in ascending order*******************/
	public void sortOrdinals(int[] ord)
	{
		// Bubble sort in place: n passes, each swapping adjacent pairs that are out of order. E.g.
		// {3,1,2} becomes {1,2,3} in the first pass, and the remaining passes find nothing to
		// swap.
		for(int count1 = 0; count1 < ord.length; count1++)
		{
			for(int count =1; count < ord.length; count++)
			{
				if(ord[count-1] > ord[count])
				{
					int temp = ord[count];
					ord[count] = ord[count - 1];
					ord[count-1] = temp;
				}
			}
		}
	}
	
	/**
	 * Sets paramPVID from the parameter kind. Input, output and input/output kinds take one less
	 * than the counter's matching value. Sensors and sensor offsets take the same fixed values as
	 * updateParamPvidRef. The slot is added when absent and set otherwise.
	 */
	private final void updateParameterPvid(BParamDetailsConfig parameterConfig)
	{
		switch(getActualType(parameterConfig))
        {
		              case m_IN:
		            	  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(m_obj_Common.getInParamPvid()-1));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(m_obj_Common.getInParamPvid()-1));
                         break;
		              case m_OUT:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(m_obj_Common.getOutParamPvid()-1));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(m_obj_Common.getOutParamPvid()-1));
                         break;
		              case m_IN_OUT:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(m_obj_Common.getInOutParamPvid()-1));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(m_obj_Common.getInOutParamPvid()-1));
                         break;
		              case m_TEMP_SENSORS:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(8192));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(8192));
                         break;
		              case m_CO2_SENSORS:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(8194));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(8194));
                         break;
		              case m_HUMID_SENSORS:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(8193));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(8193));
                         break;
		              case m_TEMP_SENSOR_OFFSET:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(16384));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(16384));
                         break;
		              case m_CO2_SENSOR_OFFSET:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(16386));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(16386));
                         break;
		              case m_HUMID_SENSOR_OFFSET:
		                  if(parameterConfig.get("paramPVID") == null)
                              parameterConfig.add("paramPVID",BInteger.make(16385));
                          else
                              parameterConfig.set("paramPVID",BInteger.make(16385));
                         break;
        }
	}
	/**
	 * Function returns index of label in label store.
	 * @param label
	 * @return
	 */
	public int getLabelIndex(String label)
	{
		// Case-insensitive linear scan that returns the first matching row. A null input, no match
		// or an exception during the scan gives PARAMETER_NOT_CONFIGURED. E.g. stored ["Temp",
		// "Fan"] and label "FAN" gives 1.
		if(label == null)
			return PARAMETER_NOT_CONFIGURED;
		int retValue = PARAMETER_NOT_CONFIGURED;
		try
		{
			int cnt = labelStore.getLengthCounter();
			for(int index = 0; index < cnt; index++)
			{
				BKFLable labelInStore = (BKFLable) labelStore.get("row"+index);
				// Null rows are passed over, so a gap does not stop the scan.
				if(labelInStore != null && labelInStore.getLabelName( ) != null)
				{
					if(label.equalsIgnoreCase(labelInStore.getLabelName( ).toString()))
					{
						return index;
					}
				}
			}
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace( ex.getMessage( ), ex );
		}
		return retValue;
	}

	/**
	 * Function returns index of limit in limit store.
	 * @param limit
	 * @return
	 */
	public int getLimitIndex(BLimits limit)
	{

		// Uses BLimits.equals; the first equal row wins, and an exception is logged and gives the
		// sentinel.
		if(limit == null)
			return PARAMETER_NOT_CONFIGURED;

		int retValue =  PARAMETER_NOT_CONFIGURED;
		try
		{
			int cnt = limitStore.getLengthCounter();
			for(int index = 0; index < cnt; index++)
			{
				BLimits bLimitsInStore = (BLimits) limitStore.get("row"+index);
				if( limit.equals(bLimitsInStore))
					return index;
			}
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace( ex.getMessage( ), ex );
		}
		return retValue;
	}
	/**
	 * Function creates and returns BEnumeration object.
	 * @param enumRange
	 * @param enumDefault
	 * @return
	 */
	public BEnumeration getEnumeration(BEnumRange enumRange,BEnum enumDefault)
	{
		// Unlike store enumerations, start, end and default here are ordinal values, not label
		// store rows. Start and end are the first and last ordinals in the range's own order,
		// which is not sorted here.
		BEnumeration enumeration = new BEnumeration();
		int[] ordinals = enumRange.getOrdinals();
		enumeration.setStartEnumIndex(ordinals[0]);
		enumeration.setEndEnumIndex(ordinals[ordinals.length-1]);
		enumeration.setDefaultLabelIndex(enumDefault.getOrdinal());
		return enumeration;
	}
	/**
	 * This function returns the unsorted BEnumerationLabel objects of the range
	 * @param enumRange
	 * @return
	 */
	public BEnumerationLabel[] getEnumerationLabel(BEnumRange enumRange)
	{
		return getEnumerationLabel(enumRange,false);
	}
	/**
	 * Creates the BEnumerationLabel objects of the range, sorted by ordinal if shortFlag is set
	 * @param enumRange
	 * @param shortFlag
	 * @return
	 */
	public BEnumerationLabel[] getEnumerationLabel(BEnumRange enumRange, boolean shortFlag)
	{
		//Creates BEnumerationLabel array from BEnumRange
		BEnumerationLabel[] enumLabels = new BEnumerationLabel[enumRange.getOrdinals().length];
		// Tags are unescaped with SlotPath.unescape, so the labels hold the same display text that
		// store rows are written with.
		int[] ordinals = enumRange.getOrdinals();
		if(shortFlag)
		sortOrdinals(ordinals);
		for(int ordCnt = 0; ordCnt < ordinals.length; ordCnt++)
		{
			enumLabels[ordCnt] = new BEnumerationLabel();
			enumLabels[ordCnt].setValue(ordinals[ordCnt]);
			String display = SlotPath.unescape(enumRange.getTag(ordinals[ordCnt]));
			enumLabels[ordCnt].setLabelName(display);
		}
		return enumLabels;
	}

	/**
	 * Finds an enumeration in the store whose labels match the given labels
	 * @param enumRanges
	 * @return
	 */
	public BEnumeration getEnumIndex(BEnumerationLabel[] enumRanges)
	{
		// Function  returns index of enumeration range
		if(enumRanges == null)
			return null;
		// Finds the first stored enumeration whose rows match the given labels one to one and in
		// order, by value and exact label text. The label list must be sorted like the stored
		// rows, which callers get by passing true to getEnumerationLabel. Returns null when
		// nothing matches.
		BEnumeration enumIndex = null;
		int cnt = enumStore.getLengthCounter();
		for(int index = 0; index < cnt; index++)
		{
			BEnumeration enumeration = (BEnumeration)enumStore.get("row" +index);
			int startStoreRow = (int)enumeration.getStartEnumIndex();
			int endStoreRow = (int)enumeration.getEndEnumIndex();
			// Row span; e.g. start 4 and end 6 give 3, so only three-label lists are compared with
			// that row.
			int rangeEnumerator = endStoreRow - startStoreRow + 1;

			if(enumRanges.length == rangeEnumerator)
			{
				boolean isRangeSame = true;
                int rangeCount = 0;
				for(int rowCount = startStoreRow; rowCount <= endStoreRow; rowCount++)
				{
					BEnumerationLabel storedLabel = (BEnumerationLabel)enumLabelStore.get("row"+rowCount);
					if(storedLabel.getValue() != enumRanges[rangeCount].getValue() ||
							!storedLabel.getLabelName().equals(enumRanges[rangeCount].getLabelName()))
					{
						isRangeSame = false;
						break;
					}
					rangeCount++;
				}
				if(isRangeSame)
				{
					// The result is a new object, not the stored row, and carries no default
					// index.
					enumIndex = new BEnumeration();
					enumIndex.setStartEnumIndex(startStoreRow);
					enumIndex.setEndEnumIndex(endStoreRow);
					return enumIndex;
				}
			}
		}
		return enumIndex;
	}
	/**
	 * Sets the default label index of the enumeration, adding the default label to the store if missing
	 * @param enumDefault
	 * @return true if the default label was added
	 */
	public boolean setDefaultIndexInEnumeration(BEnumeration enumeration, BEnum enumDefault)
	{
		// Scans every label row without stopping, so when several rows hold the default's value
		// and text, the last one becomes the default index. Text is compared case-insensitively
		// with the unescaped tag.
		int cnt = enumLabelStore.getLengthCounter();
		boolean isDefaultExist = false;
		 //Check if default enumeration is exist in enumeration label store.
			for(int index = 0; index < cnt; index++)
			{
				BEnumerationLabel storedLabel = (BEnumerationLabel)enumLabelStore.get("row"+index);
				int enumDefaultValue = enumDefault.getOrdinal();
				if(storedLabel.getValue() == enumDefaultValue &&
						storedLabel.getLabelName().equalsIgnoreCase(SlotPath.unescape(enumDefault.getTag())))
				{
					isDefaultExist = true;
					enumeration.setDefaultLabelIndex(index);
				}
			}
		//if not then add it.
		if(!isDefaultExist)
		{
			// An appended default lands after all existing rows; e.g. with 10 label rows the
			// default goes to row10 and the enumeration's default index becomes 10.
			BEnumerationLabel enumLabelObj = new BEnumerationLabel();
			int value = enumDefault.getOrdinal();
			String display = SlotPath.unescape(enumDefault.getTag());
			enumLabelObj.setValue(value);
			enumLabelObj.setLabelName(display);
			int limCount = enumLabelStore.getLengthCounter();
			enumLabelStore.add("row" +limCount,enumLabelObj);
			enumLabelStore.setLengthCounter( limCount + 1);
			enumeration.setDefaultLabelIndex(limCount);
		}
		return !isDefaultExist;
	}
	/**
	 * Checks if the default label is present in the enumeration label store
	 * @param enumDefault
	 * @return
	 */
	public boolean isDefaultIndexInEnumeration(BEnum enumDefault)
	{
		// Same match rule as setDefaultIndexInEnumeration, but it changes nothing and stops at the
		// first match.
		int cnt = enumLabelStore.getLengthCounter();
		boolean isDefaultExist = false;
		 //Check if default enumeration is exist in enumeration label store.
			for(int index = 0; index < cnt; index++)
			{
				BEnumerationLabel storedLabel = (BEnumerationLabel)enumLabelStore.get("row"+index);
				int enumDefaultValue = enumDefault.getOrdinal();
				if(storedLabel.getValue() == enumDefaultValue &&
						storedLabel.getLabelName().equalsIgnoreCase(SlotPath.unescape(enumDefault.getTag())))
				{
					isDefaultExist = true;
					break;
				}
			}
		return isDefaultExist;
	}
	/**
	 *
	 * @param paramDetailsConfigOld
	 * @param paramDetailsConfigNew
	 * @return
	 */
	public boolean parameterUpdated(BKFConfig kfConfig,
			BParamDetailsConfig paramDetailsConfigOld,
			BParamDetailsConfig paramDetailsConfigNew,
			String 				categoryNameOld)
	{
		// The counter handles the resource change first and receives this object as its last
		// argument.
		boolean retStatus = ((IKFResUpdationCallback)m_obj_Common).
		parameterUpdated(kfConfig,paramDetailsConfigOld,paramDetailsConfigNew,categoryNameOld,this);
		int parameterType =
		paramDetailsConfigNew.getParameterType().getOrdinal();
        int oldParameterType =
		paramDetailsConfigOld.getParameterType().getOrdinal();
        // The pvid is written to the old configuration object. When the type changed, it is
        // recomputed from the counter as for an added parameter. Otherwise a temperature sensor
        // gets its fixed value, and any other kind copies the new object's paramPVID.
        if( oldParameterType != parameterType)
        {
        	updateParameterPvid(paramDetailsConfigOld);
        }
        else
        {
           if(parameterType == m_TEMP_SENSORS)
            {
                if(paramDetailsConfigOld.get("paramPVID") == null)
                    paramDetailsConfigOld.add("paramPVID",BInteger.make(8192));
                else
                    paramDetailsConfigOld.set("paramPVID",BInteger.make(8192));
            }
         else if(paramDetailsConfigOld.get("paramPVID") == null)
            paramDetailsConfigOld.add("paramPVID",paramDetailsConfigNew.get("paramPVID"));
         else paramDetailsConfigOld.set("paramPVID",paramDetailsConfigNew.get("paramPVID"));
        }
		return retStatus;
	}
	/**
	 *
	 * @param paramDetailsConfig
	 * @return
	 */
	public boolean parameterDeleted(BKFConfig kfConfig,BParamDetailsConfig paramDetailsConfig, String categoryName)
	{
		return ((IKFResUpdationCallback)m_obj_Common).parameterDeleted(kfConfig,paramDetailsConfig,categoryName,this);
	}
	/**
	 *
	 * @param categoryConfig
	 * @return
	 */
	public boolean categoryAdded(BKFConfig kfConfig,BCategoryDetailsConfig categoryConfig)
	{
		//Get Category name from category configuration.
		try
		{
			// The category name is treated like any label: an existing label gets a sharing code
			// and a new one is appended. The category is then copied into kfConfig, and each of
			// its parameters is added from that copy.
			String name = categoryConfig.getCategoryName( ).toString();
			boolean isCatLabelExist = false;
			int categoryCountIndex = 0,
			labelSharedCount = PARAMETER_NOT_CONFIGURED,
			labelShared = PARAMETER_NOT_CONFIGURED;
			categoryCountIndex = getLabelIndex(name);
			if(PARAMETER_NOT_CONFIGURED != categoryCountIndex)
				isCatLabelExist = true;
			if(isCatLabelExist)
			{
				//check if this label is shared with any other parameter.
				int labelLimitShared[] = isLabelLimitSharedWithCategoryParameter(kfConfig,null,name,null,true);
				if(PARAMETER_NOT_CONFIGURED != labelLimitShared[0])
				{
					labelSharedCount = labelLimitShared[0];
				}
				if(PARAMETER_NOT_CONFIGURED == labelSharedCount)
				{
					if(isLabelSharedInSchedule(kfConfig,name))
					{
						labelSharedCount = 3;
					}
				}
				// Check is this label is shared with occupancy override labels
				if(PARAMETER_NOT_CONFIGURED == labelSharedCount && (isCatLabelExist = isLabelSharedWithOccOver(kfConfig,name,null)))
					labelSharedCount = 2;
			}
			else if(!isCatLabelExist )
			{
				int labelLen = labelStore.getLengthCounter();
				BKFLable label = new BKFLable();
				label.setLabelName(name);
				labelStore.add("row" +labelLen,label);
				labelStore.setLengthCounter( labelLen + 1);
				categoryCountIndex = labelLen;
			}
			// Reported before the parameters, so the counter sees the category first. As in
			// parameterAdded, isCatLabelExist may hold the override check result assigned above.
			m_obj_Common.categoryAdded(categoryConfig, !isCatLabelExist, categoryCountIndex, labelSharedCount);
			Property   [] catParameterArray = categoryConfig.getDynamicPropertiesArray();
		    int propCount = catParameterArray.length;
		    BCategoryDetailsConfig copiedCategory = null;
		    // Categories without parameters are not copied here; process adds those to its
		    // configuration itself.
		    if(propCount > 0)
		    {
		    	copiedCategory = (BCategoryDetailsConfig)categoryConfig.newCopy();
				String catName = "";
		        if(categoryConfig.getCategoryName() != null )
			    {
	                 // The slot name is the category name escaped with SlotPath.escape, so names
	                 // with characters not allowed in slot names still form valid slot names.
	                 catName= SlotPath.escape(categoryConfig.getCategoryName());
	            }
				BCategoryParameterConfig   categoryParamSlot                 = kfConfig.getCategoryParameterConfig();
				// Adding the copy before its parameters makes them visible to the sharing checks,
				// which search kfConfig; each parameter skips itself there by category and name.
				categoryParamSlot.add(catName, copiedCategory);
		    }
            for(int count= 0; count< propCount; count++)
            {
                 // Parameters are taken from the copy, so the pvid writes made by parameterAdded
                 // land on the configuration that now holds the category.
                 BParamDetailsConfig paramDetailsConfig =
                             (BParamDetailsConfig)copiedCategory.get(catParameterArray[count].getName());
                 parameterAdded(kfConfig, paramDetailsConfig, name);

                // For the basic compiler, the slot facets are replaced by a single paramIndex
                // facet holding the index the counter just returned; getActualParamIndex later
                // reads it.
                if (m_obj_Common instanceof BBasicKFCompiler)
                {
                   copiedCategory.setFacets(copiedCategory.getSlot(catParameterArray[count].getName()),
                                        BFacets.make(HS_PARAM_INDEX_FACET,String.valueOf(m_ParamIndex)));
                }
              }

		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace( ex.getMessage( ), ex );
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Error in categoryAdded of ResourceOptimization");
		}

        return true;
	}
	/**
	 *
	 * @param paramDetailsConfigOld
	 * @param paramDetailsConfigNew
	 * @return
	 */
	public boolean categoryUpdated( BKFConfig kfConfig,
			BCategoryDetailsConfig	paramDetailsConfigOld,
			BCategoryDetailsConfig	paramDetailsConfigNew)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		categoryUpdated(kfConfig,paramDetailsConfigOld,paramDetailsConfigNew,this);
	}
	/**
	 *
	 * @param paramDetailsConfigNew
	 * @return
	 */
	public boolean categoryDeleted(BKFConfig kfConfig,BCategoryDetailsConfig paramDetailsConfigNew)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		categoryDeleted(kfConfig,paramDetailsConfigNew,this);
	}

	/**
	 *
	 * @param overrideConfig
	 * @return
	 */
	public boolean occupancyOverrideAdded(BKFConfig kfConfig,BOverrideDetailsConfig  overrideConfig)
	{
		// Follows the same pattern as parameterAdded for an override's label and limit. Passing
		// overrideConfig to the override checks keeps the override from matching itself, and the
		// null category name means no configuration parameter is skipped.
		try
		{
			boolean isLabelExist = false;
			boolean isLimitExist = false;
			String label 		 = null;
			BLimits limit 		 = null;
			int labelSharedCount = PARAMETER_NOT_CONFIGURED;
			int limitSharedCount = PARAMETER_NOT_CONFIGURED;
			int labelIndex 		 = PARAMETER_NOT_CONFIGURED;
			int limitIndex 		 = PARAMETER_NOT_CONFIGURED;
			Object[] labelLimitObjs;
			// Label and limit depend on override type and bypass. E.g. type 1 without bypass, from
			// 1 h 00 to 2 h 30, gives label HOURS and a limit of 60 to 150 with step 3.
			labelLimitObjs = getLabelLimitForOverrideConfig(overrideConfig);
			label = (String)labelLimitObjs[0];
			limit = (BLimits)labelLimitObjs[1];
			if(label != null && PARAMETER_NOT_CONFIGURED !=(labelIndex = getLabelIndex(label)))
				isLabelExist = true;
			if(limit != null && PARAMETER_NOT_CONFIGURED != (limitIndex = getLimitIndex(limit)))
				isLimitExist = true;
			if(isLabelExist || isLimitExist)
			{
				int[] labelLimitShared = new int[2];
				if(isLabelExist)
				{
					if(isLimitExist)
						labelLimitShared = isLabelLimitSharedWithCategoryParameter(kfConfig,null,label,limit);
					else
						labelLimitShared = isLabelLimitSharedWithCategoryParameter(kfConfig,null,label,null);
				}
				else if(isLimitExist)
					labelLimitShared = isLabelLimitSharedWithCategoryParameter(kfConfig,null,null,limit);
				if(PARAMETER_NOT_CONFIGURED != labelLimitShared[0])
				{
					labelSharedCount = labelLimitShared[0];
				}
				if(PARAMETER_NOT_CONFIGURED != labelLimitShared[1])
				{
					limitSharedCount = labelLimitShared[1];
				}
				// Both assignments replace the store-based flags with the override check result
				// when no earlier code was found, as in parameterAdded.
				if(PARAMETER_NOT_CONFIGURED == labelSharedCount && (isLabelExist = isLabelSharedWithOccOver(kfConfig,label,overrideConfig)))
					labelSharedCount = 2;
				if(PARAMETER_NOT_CONFIGURED == limitSharedCount && (isLimitExist = isLimitSharedWithOccOver(kfConfig,limit,overrideConfig)))
					limitSharedCount = 5;
			}
			if(!isLabelExist)
			{
				int labelLen = labelStore.getLengthCounter();
				BKFLable labelObj = new BKFLable();
				labelObj.setLabelName(label);
				labelStore.add("row"+labelLen,labelObj);
				labelStore.setLengthCounter( labelLen + 1);
				labelIndex = labelLen;
			}
			if(limit != null && !isLimitExist)
			{
				int limCount = limitStore.getLengthCounter();
				limitStore.add("row"+limCount,limit);
				limitStore.setLengthCounter(limCount+1);
				limitIndex = limCount;
			}
			// With no limit, !isLimitExist is true while limitIndex stays at the sentinel.
			m_obj_Common.occupancyOverrideAdded(overrideConfig, !isLabelExist, labelIndex, !isLimitExist, limitIndex);
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace( ex.getMessage( ), ex );
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Error in OccupancyOverrideAdded of ResourceOptimization");
		}
		return true;
	}
	/**
	 *
	 * @param overrideConfigOld
	 * @param overrideConfigNew
	 * @return
	 */
	public boolean occupancyOverrideUpdated(BKFConfig kfConfig,
			BOverrideDetailsConfig	overrideConfigOld,
			BOverrideDetailsConfig	overrideConfigNew)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		occupancyOverrideUpdated(kfConfig,overrideConfigOld,overrideConfigNew,this);
	}
	/**
	 *
	 * @param overrideConfig
	 * @return
	 */
	public boolean occupancyOverrideDeleted(BKFConfig kfConfig,BOverrideDetailsConfig overrideConfig)
	{
		return ((IKFResUpdationCallback)m_obj_Common).occupancyOverrideDeleted(kfConfig,overrideConfig,this);
	}
	/**
	 *
	 * @param hsDetailConfig
	 * @return returns true when the home screen resources are added.
	 */
	public boolean homeScreenAdded(BKFConfig kfConfig,BHomeScreenDetailsConfig hsDetailConfig)
	{
		try
		{
			// Resolves the screen's parameters against the categories and collects their current
			// indexes. It then reconciles the screen's bitSet with the union of its parameters'
			// bitsets. Finally it reports to the counter and, for the basic compiler, stores any
			// changed indexes in the slot facets.
			BBitSet bitset = BBitSet.DEFAULT;
			if((BBitSet)hsDetailConfig.get(BITSET) != null)
				bitset = (BBitSet)hsDetailConfig.get(BITSET);
			// One entry per parameter slot. Only for the basic compiler are the entries filled
			// from the category facets; otherwise they stay at the sentinel unless the bitset
			// steps store a found index or -1 to request a new one.
			int[] actualParamIndex     = {PARAMETER_NOT_CONFIGURED,
										  PARAMETER_NOT_CONFIGURED,
										  PARAMETER_NOT_CONFIGURED};
			 // Replaces each slot's parameter with a copy of the current category parameter, so
			 // bitsets and names come from the categories.
			 setActualParametersToHomeScreen(kfConfig,hsDetailConfig);

			BParamDetailsConfig [] hsParameters =
			getHSParams(kfConfig,hsDetailConfig, actualParamIndex);
			int labelIndex = getLabelIndexForSingleParamHS(hsDetailConfig, actualParamIndex);

			/****************Set Bitset******************/
            BBitSet superSet = getSuperBitSetForHSParams(hsParameters);
			// 1 means the screen selects bits none of its parameters has, -1 means some parameter
			// has a bit the screen lacks, and 0 means they agree and the indexes stay as found.
			int compareResult = compareBitSets(superSet,bitset);
			if(1 == compareResult)
			{
                int[] bitIndexChangedToTrue = getBitPositionsChangedToTrue(superSet, bitset);
				setIfExtraBitSagmentsSelected(kfConfig,hsDetailConfig,hsParameters, bitIndexChangedToTrue, actualParamIndex);
			}
			else if(-1 == compareResult)
			{
				setIfExistingBitSagmentChanged(kfConfig,hsDetailConfig, hsParameters, actualParamIndex, getBitPositionsChangedToTrue(superSet, bitset));
			}
			// The counter returns the indexes it assigned; comparing them with the earlier ones
			// lets only the changed facets be rewritten.
			int[] newParamIndex = m_obj_Common.homeScreenAdded(hsDetailConfig, actualParamIndex,labelIndex);

			if(m_obj_Common instanceof BBasicKFCompiler)
			{
					setParamIndexToHSParamFacets(hsDetailConfig, hsParameters, newParamIndex,actualParamIndex);
			}

		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace( ex.getMessage( ), ex );
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Error in homeScreenAdded of ResourceOptimization");
		}
		return true;
	}
	/* set actual parameter from category */

	public static void setActualParametersToHomeScreen(BKFConfig kfConfig, BHomeScreenDetailsConfig hsDetailConfig )
	{
		String[] sloatNames = {HSParam1SlotName,HSParam2SlotName,HSParam3SlotName};
		for(int index = 0; index < sloatNames.length; index++)
			setActualParameterToHS(kfConfig, hsDetailConfig, sloatNames[index]);
	}
	public static void setActualParameterToHS(BKFConfig kfConfig,
			BHomeScreenDetailsConfig hsDetailConfig,
			String slotName)
	{
		// Empty or missing slots are left alone. Otherwise the category facet and the parameter
		// name find the current parameter. When several parameters in that category share the
		// name, the last copy wins; with no match, the slot is unchanged.
		if(hsDetailConfig.get(slotName) == null)
			return;
		if(hsDetailConfig.getSlot(slotName) == null)
			return;
		BCategoryParameterConfig   categoryParamSlot  = kfConfig.getCategoryParameterConfig();
		//get all properties of BCategoryParameterConfig
		Property[] catTypes = categoryParamSlot.getDynamicPropertiesArray();
		int catCount = catTypes.length;
		//get actual category name of slot
		String categName = hsDetailConfig.getSlotFacets(hsDetailConfig.getSlot(slotName)).getFacets().getFacet(HS_PARAM_CATEG_FACET).toString();
		//get actual parameter name of slot
		String paramName = ((BParamDetailsConfig)(hsDetailConfig.get(slotName))).getParameterName().toString();
		//get actual category names from categoryParameterConfiguration and compare with categName and get category
		for(int catTypeNo = 0; catTypeNo < catCount; catTypeNo++)
		{
			BCategoryDetailsConfig catDetailConfig = (BCategoryDetailsConfig)(categoryParamSlot.get(catTypes[catTypeNo].getName()));
			if(categName.equals(catDetailConfig.getCategoryName()))
			{
				//get all properties of BCategoryDetailsConfig
				Property[] paramTypes = catDetailConfig.getDynamicPropertiesArray();
				//get actual param name
				int paramCount = paramTypes.length;
                for(int paramTypeNo = 0; paramTypeNo < paramCount; paramTypeNo++)
				{
					BParamDetailsConfig paramDetail = (BParamDetailsConfig)(catDetailConfig.get(paramTypes[paramTypeNo].getName()));
					if(paramName.equals(paramDetail.getParameterName()))
					{
						//set actual parameter to slot
						hsDetailConfig.set(slotName,paramDetail.newCopy());
					}
				}
			}
		}
	}
	/**
	 *
	 * @param hsDetailConfig
	 * @param actualParamIndex
	 * @return array of BParamDetailConfig of HS
	 */
	public BParamDetailsConfig[] getHSParams(BKFConfig   kfconfig,
			BHomeScreenDetailsConfig 	hsDetailConfig, int[] actualParamIndex )
	{
		// The result always has three entries, aligned with actualParamIndex; a single-parameter
		// screen fills only entry 1.
		String[] sloatName = new String[3];
		int type = hsDetailConfig.getOptionType();
		BParamDetailsConfig [] hsParameters       =    new BParamDetailsConfig[3];
		if(type == m_MULTI_PARAM_HS)
		{
			sloatName[0] = HSParam1SlotName;
			sloatName[1] = HSParam2SlotName;
			sloatName[2] = HSParam3SlotName;
			if(m_obj_Common instanceof BBasicKFCompiler)
			{
				setActualParameterIndexToParamsFacets(kfconfig,hsDetailConfig, sloatName, actualParamIndex);
			}
			hsParameters[0] = (BParamDetailsConfig)
			hsDetailConfig.get(BKFResourceOptimization.HSParam1SlotName);
			hsParameters[1] = (BParamDetailsConfig)
			hsDetailConfig.get(BKFResourceOptimization.HSParam2SlotName);
			hsParameters[2] = (BParamDetailsConfig)
			hsDetailConfig.get(BKFResourceOptimization.HSParam3SlotName);
		}
		else if(type == m_SINGLE_PARAM_HS)
		{
			// The empty first name keeps param2 at position 1, so its index lands in
			// actualParamIndex[1].
			sloatName = new String[]{"", HSParam2SlotName};
			if(m_obj_Common instanceof BBasicKFCompiler)
			{
				setActualParameterIndexToParamsFacets(kfconfig,hsDetailConfig, sloatName, actualParamIndex);
			}
			hsParameters[1] = (BParamDetailsConfig)
			hsDetailConfig.get(BKFResourceOptimization.HSParam2SlotName);

		}
		return hsParameters;

	}

    private final  BBitSet getSuperBitSetForHSParams(BParamDetailsConfig[] hsParameters)
	{
	   		// Union of the bitsets of the non-null parameters via getSuperBitSet; with none, the
	   		// result is BBitSet.DEFAULT unchanged.
	   		BBitSet bitSet = null;
	   		ArrayList arrayList = new ArrayList();
	   		for(int i = 0; i < hsParameters.length; i++)
	   		{
	   			if(hsParameters[i] != null && hsParameters[i].getParameterBitset() != null )
	   			{
	   				arrayList.add(hsParameters[i].getParameterBitset());
	   			}
	   		}
	   		bitSet = getSuperBitSet(arrayList);
	   		return bitSet;
	}

	private final void setParamIndexToHSParamFacets(BHomeScreenDetailsConfig   hsDetailConfig,
            BParamDetailsConfig []      hsParameters,
			int [] newParamIndex,
			int [] oldParamIndex)
	{
	   // A slot's facets are rewritten only when the counter's index differs from the one found
	   // earlier; the category facet is kept and the index facet replaced.
	   String [] SlotNames = {HSParam1SlotName,
					 		  HSParam2SlotName,
							  HSParam3SlotName
							 };

	   for(int index = 0; index < 3 ;index ++)
	   {
		   if(hsParameters[index] != null &&
			  newParamIndex[index] != oldParamIndex[index])
		   {
			   String categName = hsDetailConfig.getSlotFacets(hsDetailConfig.getSlot(SlotNames[index])).
			   getFacets().getFacet(HS_PARAM_CATEG_FACET).toString();
			   int paramIndex = newParamIndex[index];
			   BFacets fct3 = BFacets.make(HS_PARAM_CATEG_FACET,categName);
			   BFacets fct4 = BFacets.make(HS_PARAM_INDEX_FACET,String.valueOf(paramIndex));
			   fct3 = BFacets.make(fct3,fct4);
			   hsDetailConfig.setFacets(hsDetailConfig.getSlot(SlotNames[index]),fct3);
			 }
	   }
	}

	public int[] setIfExtraBitSagmentsSelected(
			BKFConfig kfConfig,
			BHomeScreenDetailsConfig hsDetailConfig,
			BParamDetailsConfig [] hsParameters,
            int [] bitsSelected,
			int[] actualParamIndex)
	{
		// First tries each parameter in turn with the new bits added. If another home screen
		// already uses an equivalent parameter, that parameter takes the bits and the other
		// screen's index, and the search stops. If none matches, the bits go to the first present
		// slot in the order 1, 0, 2, whose index becomes -1.
		boolean isParamIndexChnaged = false;

		for(int index = 0; index < hsParameters.length; index++)
		{
			if(hsParameters[index] != null && !isParamIndexChnaged)
			{
			   // Works on a copy, so a failed match leaves the real parameter's bitset unchanged.
			   BParamDetailsConfig tempParam = (BParamDetailsConfig)hsParameters[index].newCopy();
			   BBitSet tempBitSet = tempParam.getParameterBitset();
			   for(int bit = 0; bit < bitsSelected.length; bit++)
			   {
				   tempBitSet = BUtilityClass.makeBitSet(tempBitSet,bitsSelected[bit],true);
			   }
			   tempParam.setParameterBitset(tempBitSet);
			   int newIndex;

			   if (-1 != (newIndex = getParamIndexIfPresentInOtherHS(kfConfig,tempParam,hsDetailConfig)))
			   {
				   hsParameters[index].setParameterBitset(tempBitSet);
				   actualParamIndex[index] = newIndex;
				   isParamIndexChnaged = true;
				   break;
		       }
		    }
		}
		if(!isParamIndexChnaged)
		{
			int availableSlotNo = 1;
		    BBitSet bitSet = BBitSet.EMPTY;
			if(hsParameters[1] != null)
			{
				bitSet = hsParameters[1].getParameterBitset();
				availableSlotNo = 1;
			}
			else if(hsParameters[0] != null)
			{
				bitSet = hsParameters[0].getParameterBitset();
				availableSlotNo = 0;
			}
			else if(hsParameters[2] != null)
			{
				bitSet = hsParameters[2].getParameterBitset();
				availableSlotNo = 2;
			}
			for(int bit = 0; bit < bitsSelected.length; bit++)
		    	bitSet = BUtilityClass.makeBitSet(bitSet,bitsSelected[bit],true);

			hsParameters[availableSlotNo].setParameterBitset(bitSet);
			actualParamIndex[availableSlotNo] = -1;
	    }
		return actualParamIndex;
	}

	public void setIfExistingBitSagmentChanged(
			BKFConfig kfConfig,
			BHomeScreenDetailsConfig hsDetailConfig,
			BParamDetailsConfig [] hsParameters,
            int [] actualParamIndex,
            int[] bitsChangedToTrue)
	{
		// Each parameter with bits the screen no longer selects has those bits cleared, and an
		// equivalent parameter is searched in the other screens. When none is found, the first
		// such parameter also takes the newly selected bits and is searched again. Each processed
		// slot gets the found index or -1.
		BBitSet bitSet 			= (BBitSet)hsDetailConfig.get(BITSET);
		boolean isParamIndexChnaged = false;
		BBitSet tempBitSet = null;
		for(int index = 0; index < hsParameters.length; index++)
		{
			if(hsParameters[index] != null)
			{
				BBitSet param_bitSet = hsParameters[index].getParameterBitset();
				if(-1 == compareBitSets(param_bitSet,bitSet))
				{
					int[] bitsToFalse = getBitPositionsChangedToFalse(param_bitSet,bitSet);
					BParamDetailsConfig tempParam = (BParamDetailsConfig)hsParameters[index].newCopy();
					tempBitSet= tempParam.getParameterBitset();
					tempBitSet =
                        setParticularBitPositions(tempBitSet,bitsToFalse,false);
                    tempParam.setParameterBitset(tempBitSet);
					int newIndex;
					if(-1 == (newIndex = getParamIndexIfPresentInOtherHS(kfConfig,tempParam,hsDetailConfig)))
					{
						if(!isParamIndexChnaged)
						{
                            tempBitSet = setParticularBitPositions(tempBitSet,bitsChangedToTrue,true);
							isParamIndexChnaged = true;
						}
						tempParam.setParameterBitset(tempBitSet);
						newIndex = getParamIndexIfPresentInOtherHS(kfConfig,tempParam,hsDetailConfig);
					}
					actualParamIndex[index] = newIndex;
					hsParameters[index].setParameterBitset(tempBitSet);
				}
			}
		}
		// Newly selected bits that no parameter took go to the first present slot in the order 1,
		// 0, 2, which is marked -1 for a new index.
		if(!isParamIndexChnaged && bitsChangedToTrue.length>0)
		{
			int availableSlotNo = 1;
			BBitSet param_bitSet = BBitSet.EMPTY;
			if(hsParameters[1] != null)
			{
				param_bitSet = hsParameters[1].getParameterBitset();
				availableSlotNo = 1;
			}
			else if(hsParameters[0] != null)
			{
				param_bitSet = hsParameters[0].getParameterBitset();
				availableSlotNo = 0;
			}
			else if(hsParameters[2] != null)
			{
				param_bitSet = hsParameters[2].getParameterBitset();
				availableSlotNo = 2;
			}
			tempBitSet = setParticularBitPositions(param_bitSet,bitsChangedToTrue,true);
			hsParameters[availableSlotNo].setParameterBitset(tempBitSet);
			actualParamIndex[availableSlotNo] = -1;
		}
	}

	/**
	 * Applies each listed position in order through BUtilityClass.makeBitSet and returns the final
	 * bitset; an empty list returns the input as it is.
	 */
	public BBitSet setParticularBitPositions(BBitSet existingBitSet,int[] bitPositions, boolean flag)
	{
		for(int index = 0; index < bitPositions.length; index++)
		{
			existingBitSet = BUtilityClass.makeBitSet(existingBitSet,bitPositions[index],flag);
		}
		return existingBitSet;
	}

	public int getLabelIndexForSingleParamHS(BHomeScreenDetailsConfig hsDetailConfig, int[] actualParamIndex)
	{
		// Only a single-parameter screen whose labelName differs from the param2 name gets a label
		// row, and its param2 index becomes -1. E.g. labelName "Room" with param2 named "Temp"
		// looks up or appends "Room"; if both are "Temp", the sentinel comes back.
		int labelIndex = PARAMETER_NOT_CONFIGURED;
		if(BKFResourceOptimization.m_SINGLE_PARAM_HS == hsDetailConfig.getOptionType())
		{
			BParamDetailsConfig param2 = (BParamDetailsConfig)hsDetailConfig.get(BKFResourceOptimization.HSParam2SlotName);
			if( hsDetailConfig.get(SINGLE_HS_LABEL) != null )
			{
				if(param2 != null && !hsDetailConfig.get(SINGLE_HS_LABEL).toString().equals(param2.getParameterName()))
				{
					actualParamIndex[1] = -1;
			  		String label = hsDetailConfig.get(SINGLE_HS_LABEL).toString();
			  		labelIndex = getLabelIndex(label);
			  		if(PARAMETER_NOT_CONFIGURED == labelIndex)
			  		{
			  			addlabelToLabelStore(label);

			  			// addlabelToLabelStore appends, so the new row is the length minus one.
			  			labelIndex = labelStore.getLengthCounter() - 1 ;
			  		}
			  	}
			}
		}
		return labelIndex;
	}

	public boolean homeScreenUpdated(BKFConfig kfConfig,
			BHomeScreenDetailsConfig hsDetailConfigOld,
			BHomeScreenDetailsConfig hsDetailConfigNew)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		homeScreenUpdated(kfConfig,hsDetailConfigOld,hsDetailConfigNew,this);
	}
	/**
	 *
	 * @param hsDetailConfig
	 * @return
	 */
	public boolean homeScreenDeleted(BKFConfig kfConfig,BHomeScreenDetailsConfig hsDetailConfig)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		homeScreenDeleted(kfConfig,hsDetailConfig,this);
	}
	/**
	 * Thin pass-throughs to the counter; none of them touches the stores.
	 */
	public boolean fanCommandEnabled(boolean datas, boolean dataNetworkSetPointEnabled )
	{
		return m_obj_Common.fanCommandEnabled(datas,dataNetworkSetPointEnabled);
	}
	public boolean systemStatusSelected(boolean data )
	{
		return m_obj_Common.systemStatusSelected(data);
	}
	public boolean systemCommandEnabled(BSysStatusAndCommandConfig sysStatusAndCommadConfig, boolean data )
	{
		return  m_obj_Common.systemCommandEnabled(sysStatusAndCommadConfig, data);
	}
	/**
	 * Passes the selection to the resource counter only when the status display or the given index is 2.
	 * @return
	 */
	public boolean occupancyStatusSelected(BKFConfig kfConfig,int labelIndex, boolean data )
	{
		// When neither value is 2, nothing reaches the counter and true comes back. process relies
		// on this rule by setting the display to 2 around its own call.
		if(2 == kfConfig.getOccupancyOverrideConfig().getOccupnacyStatusDisplay() ||
				2 == labelIndex )
		return m_obj_Common.occupancyStatusSelected(labelIndex , data );
		return true;
	}
	public boolean occupancyCommandEnabled(boolean data)
	{
		return m_obj_Common.occupancyCommandEnabled(data);
	}
	/**
	 *
	 * @param categoryName
	 * @param parameterName
	 * @param limits
	 * @return
	 */
	public int[] isLabelLimitSharedWithCategoryParameter(BKFConfig kfConfig,
														 String   categoryName,
														 String   parameterName,
														 BLimits  limits,
														 boolean  isCategoryOnly)
	{
		//get categories names from kfconfig
		int labelCommon = PARAMETER_NOT_CONFIGURED;
		// Scans every category and parameter of kfConfig, ignoring case. labelCommon becomes 0
		// when a category name equals parameterName (unless isCategoryOnly), or 1 when another
		// parameter has that name and nothing matched before; a later category match can still
		// turn 1 into 0. limitCommon becomes 4 for the first non-enumerator parameter not marked
		// for delete whose limit equals limits.
		int limitCommon =  PARAMETER_NOT_CONFIGURED;
		BCategoryParameterConfig   categoryParamSlot   =  kfConfig.getCategoryParameterConfig();
		Property[] categoryNames = categoryParamSlot.getDynamicPropertiesArray();
		//get all category names
		for(Property catConfigName:categoryNames)
		{
			//get categorydetailId and get name
			BCategoryDetailsConfig categConfig = (BCategoryDetailsConfig)categoryParamSlot.get(catConfigName.getName());
			String categName = categConfig.getCategoryName().toString();
			//compare parameter name with categoryName parameter
			//categorize if both are equal
			if(parameterName != null &&
			   categName.equalsIgnoreCase(parameterName) &&
			   !isCategoryOnly)
				labelCommon = 0;
			//get parameter and check if it equalant to parameter
			Property[] parametersNames = categConfig.getDynamicPropertiesArray();
			for(Property param:parametersNames)
			{
				BParamDetailsConfig parameterDetailsConfig = (BParamDetailsConfig)categConfig.get(param.getName());
				// Skips the parameter itself, identified by its category and name, so it does not
				// count as sharing with itself.
				if(categoryName != null && categoryName.equalsIgnoreCase(categName) &&
				   parameterDetailsConfig.getParameterName().toString().equalsIgnoreCase(parameterName))
					continue;
				if(parameterName != null &&
				   PARAMETER_NOT_CONFIGURED == labelCommon &&
				   parameterDetailsConfig.getParameterName().equalsIgnoreCase(parameterName))
					labelCommon = 1;

				if(!parameterDetailsConfig.getIsEnumerator( ))
				{
					// Limits are rebuilt from each parameter's slots on every call, so each call
					// runs getLimitOfParam once per non-enumerator parameter.
					BLimits limit = getLimitOfParam(parameterDetailsConfig, kfConfig.getCategoryParameterConfig());
					if(!parameterDetailsConfig.isMarkedForDelete( ) &&
							limits != null &&
							PARAMETER_NOT_CONFIGURED == limitCommon &&
							limit != null &&
							limit.equals(limits))
						limitCommon = 4;
				}
			}
		}
		return new int[] { labelCommon, limitCommon };
	}

	public int[] isLabelLimitSharedWithCategoryParameter(BKFConfig kfConfig,
	        											 String   categoryName,
	        											 String   parameterName,
	        											 BLimits  limits)
	{
			// The four-argument form also counts category names as label matches.
			return isLabelLimitSharedWithCategoryParameter(kfConfig,categoryName,parameterName,limits,false);
	}
	/**
	 *
	 * @param enumIndex
	 * @return
	 */
	public int[] isEnumSharedWithParameters(int enumIndex)
	{
		// Returns [parameters sharing this row, other rows whose default equals this row's default
		// or whose range contains it]; a zero count comes back as the sentinel. E.g. a row used by
		// two parameters whose default lies inside one other row's range gives [2, 1].
		int[] enumCount = new int[] {PARAMETER_NOT_CONFIGURED,PARAMETER_NOT_CONFIGURED};
		int cnt = enumStore.getLengthCounter() - 1;
		int count = 0;
		int othercount = 0;
		BEnumeration enumeration = (BEnumeration)enumStore.get("row" +enumIndex);
		for(int index = 0; index <= cnt; index++)
		{
			if(index == enumIndex)
				continue;
			BEnumeration enum1 = (BEnumeration)enumStore.get("row" +index);
			if((enum1.getDefaultLabelIndex() == enumeration.getDefaultLabelIndex()) ||
					(enumeration.getDefaultLabelIndex() >= enum1.getStartEnumIndex() && enumeration.getDefaultLabelIndex() <= enum1.getEndEnumIndex()))
			{
				++othercount;
			}

		}
		count = ((Integer)this.enumShareCountMap.get(new Integer(enumIndex))).intValue();
		if(count > 0)
			enumCount[0] = count;
		if(othercount > 0)
			enumCount[1] = othercount;
		return enumCount;
	}
	/**
	 *
	 * @param labelName
	 * @param kfConfig
	 * @return
	 */
	public boolean isLabelSharedWithOccOver(BKFConfig kfConfig, String labelName, BOverrideDetailsConfig onwOverrideDetails)
	{
		// Checks the Occ, UnOcc and Standby overrides in turn, skipping the one equal to
		// onwOverrideDetails, and returns true at the first whose type label equals labelName
		// ignoring case.
		BOverrideDetailsConfig occOveride = null;
		if((occOveride = (BOverrideDetailsConfig)kfConfig.getOccupancyOverrideConfig().
		get("OccOverrideDetails")) != null && !occOveride.equals(onwOverrideDetails))
		{
			if(isLabelSharedWithOverrideType(occOveride.getOverrideType(), labelName))
				return true;
		}
		BOverrideDetailsConfig unOccOveride = null;
		if((unOccOveride = (BOverrideDetailsConfig)kfConfig.getOccupancyOverrideConfig().
		get("UnOccOverrideDetails")) != null && !unOccOveride.equals(onwOverrideDetails))
		{
			if(isLabelSharedWithOverrideType(unOccOveride.getOverrideType(), labelName))
				return true;
		}
		BOverrideDetailsConfig standOveride = null;
		if((standOveride = (BOverrideDetailsConfig)kfConfig.getOccupancyOverrideConfig().
		get("StandbyOverrideDetails")) != null && !standOveride.equals(onwOverrideDetails))
		{
			if(isLabelSharedWithOverrideType(standOveride.getOverrideType(), labelName))
				return true;
		}
		return false;
	}

	/**
	 *
	 * @param overrideType
	 * @param labelName
	 * @return
	 */
	private final boolean isLabelSharedWithOverrideType(int overrideType, String labelName)
	{
		// Type 0 uses HOLD, 1 HOURS and 2 DAYS; any other type shares nothing.
		if(labelName == null)
			return false;
		if(overrideType == 0 &&
				labelName.equalsIgnoreCase(m_CONTINUOUS_LABEL))
			return true;
		if(1 == overrideType &&
				labelName.equalsIgnoreCase(m_TIMED_HOURS_LABEL))
			return true;
		if(2 == overrideType &&
				labelName.equalsIgnoreCase(m_TIMED_DAYS_LABEL))
			return true;
		return false;
	}
	/**
	 *
	 * @param limit
	 * @return
	 */
	public boolean isLimitSharedWithOccOver(BKFConfig kfConfig, BLimits limit, BOverrideDetailsConfig onwOverrideDetails)
	{
		BOverrideDetailsConfig occOveride = null;
		// The Occ override is skipped while its network bypass is on, matching
		// getLabelLimitForOverrideConfig, which gives it no limit then. UnOcc and Standby are
		// compared without a bypass check.
		if(limit == null)
			return false;
		if((occOveride = (BOverrideDetailsConfig)kfConfig.getOccupancyOverrideConfig().
		get("OccOverrideDetails")) != null && !occOveride.equals(onwOverrideDetails))
		{
			boolean bypassSelected = false;
			if(occOveride.get(NET_BYPASS_PROP) != null &&
				((BBoolean)occOveride.get(NET_BYPASS_PROP)).getBoolean())
				bypassSelected = true;
			if(!bypassSelected)
			{
				if(isLimitSharedWithOverrideType(occOveride, limit))
					return true;
			}
		}
		BOverrideDetailsConfig unOccOveride = null;
		if((unOccOveride = (BOverrideDetailsConfig)kfConfig.getOccupancyOverrideConfig().
		get("UnOccOverrideDetails")) != null && !unOccOveride.equals(onwOverrideDetails))
		{
			if(isLimitSharedWithOverrideType(unOccOveride, limit))
				return true;
		}
		BOverrideDetailsConfig standOveride = null;
		if((standOveride = (BOverrideDetailsConfig)kfConfig.getOccupancyOverrideConfig().
		get("StandbyOverrideDetails")) != null && !standOveride.equals(onwOverrideDetails))
		{
			if(isLimitSharedWithOverrideType(standOveride, limit))
				return true;
		}
		return false;
	}

	/**
	 *
	 * @param overrideConfig
	 * @param limit
	 * @return
	 */
	private final boolean isLimitSharedWithOverrideType(BOverrideDetailsConfig overrideConfig, BLimits limit)
	{
		// Rebuilds the override's limit with the same step values as
		// getLabelLimitForOverrideConfig (3 for hours and minutes, 2 for days) so that equals can
		// match; type 0 has no limit.
		int overrideType = overrideConfig.getOverrideType();
		if(1 == overrideType)
		{
			int []minMaxHours = getHrMinLimits(overrideConfig);
			if(limit.equals(createLimits(minMaxHours[0], minMaxHours[1], 3)))
				return true;
		}
		else if(2 == overrideType)
		{
			if(limit.equals(createLimits(((BInteger)overrideConfig.get(OCC_MIN_DAYS)).getInt(),
			                             ((BInteger)overrideConfig.get(OCC_MAX_DAYS)).getInt(),
										 2)))
				return true;
		}
		return false;
	}

	/**
	 *
	 * @param kfConfig
	 * @param labelName
	 * @param hsdetailConfig
	 * @return
	 */
	public boolean isLableSharedWithSingleParamHS(BKFConfig kfConfig,
														  String labelName,
														  BHomeScreenDetailsConfig	hsdetailConfig)
	{
		// True when another single-parameter screen, not equal to hsdetailConfig, carries the same
		// labelName ignoring case; multi-parameter screens are ignored.
		BHomeScreenConfig   hsConfig   =  kfConfig.getHomeScreenConfig();
		int propCnt = hsConfig.getDynamicPropertiesArray().length;
		for(int index = 0; index < propCnt ; index++)
		{
				BHomeScreenDetailsConfig hsdetConfig = (BHomeScreenDetailsConfig)hsConfig.get(BKFResourceOptimization.HS_PROP_NAME+index);
				if(!hsdetConfig.equals(hsdetailConfig) && m_SINGLE_PARAM_HS == hsdetConfig.getOptionType())
				{
					if( hsdetConfig.get(SINGLE_HS_LABEL) != null && labelName!=null&&
							labelName.equalsIgnoreCase(hsdetConfig.get(SINGLE_HS_LABEL).toString()))
						return true;
				}
		}
		return false;
	}
	/**
	 * create new BLimits from the min and max limit
	 * @param minLimit
	 * @param maxLimit
	 * @return
	 */
	public BLimits createLimits(float minLimit, float maxLimit, int step)
	{
		// Integer minutes or days passed by the override code widen to float here.
		BLimits limit = new BLimits();
		limit.setLowLimit(minLimit);
		limit.setHighLimit(maxLimit);
		limit.setStepSize(step);
		return limit;
	}
	/**
	 * processess kfconfig and calls resource addition algorithm
	 * @param kfConfig component
	 * @return
	 */
	public boolean process(BKFConfig kfConfig)
	{
		// Works on a copy, so updateParamPvidRef writes pvids without touching the caller's
		// configuration; getLimitOfParam resolves associated parameters in that copy.
		this.kfConfig = (BKFConfig)kfConfig.newCopy();
		updateParamPvidRef();
		BCategoryParameterConfig   categoryParamSlot   =  kfConfig.getCategoryParameterConfig();
		// Items are replayed into this empty configuration one by one, so each sharing check sees
		// only the categories, overrides and home screens already processed.
		BKFConfig config = new BKFConfig();
		BCategoryParameterConfig   catSlot   =   config.getCategoryParameterConfig();
		Property[] categNameProps = categoryParamSlot.getDynamicPropertiesArray();
		int cnt = categNameProps.length;
		for(int index = 0; index < cnt ; index++)
		{
			BCategoryDetailsConfig catConfig = (BCategoryDetailsConfig)categoryParamSlot.get(categNameProps[index].getName());
			// categoryAdded copies categories that have parameters into config; empty ones are
			// copied here.
			this.categoryAdded(config, catConfig);
			int paramCnt = catConfig.getDynamicPropertiesArray().length;
			if(paramCnt == 0)
				catSlot.add(categNameProps[index].getName(),(BCategoryDetailsConfig)catConfig.newCopy());
		}
		//Process Occupancy command
		BOccupancyOverrideConfig occOvConf = kfConfig.getOccupancyOverrideConfig( );
		
		if(occOvConf.getEnableOccupancyCommand())
			this.occupancyCommandEnabled(true);
		
		BOccupancyOverrideConfig occOve = config.getOccupancyOverrideConfig();
		// Process occ override
		if(occOvConf.get("OccOverrideDetails") != null)
		{
			BOverrideDetailsConfig overConfig = (BOverrideDetailsConfig)occOvConf.get("OccOverrideDetails");
			if(overConfig.get(BKFResourceOptimization.NET_BYPASS_PROP) != null &&
					((BBoolean)overConfig.get(BKFResourceOptimization.NET_BYPASS_PROP)).getBoolean())
			{
				this.m_obj_Common.byPassSelected(true);
			}
			// Each override is added against config before its copy is placed there, so it is not
			// compared with itself.
			this.occupancyOverrideAdded(config, overConfig);
			occOve.add("OccOverrideDetails",(BOverrideDetailsConfig)occOvConf.get("OccOverrideDetails").newCopy());
		}
		if(occOvConf.get("UnOccOverrideDetails") != null)
		{
			this.occupancyOverrideAdded(config, (BOverrideDetailsConfig)occOvConf.get("UnOccOverrideDetails"));
			occOve.add("UnOccOverrideDetails",(BOverrideDetailsConfig)occOvConf.get("UnOccOverrideDetails").newCopy());
		}
		if(occOvConf.get("StandbyOverrideDetails") != null)
		{
			this.occupancyOverrideAdded(config, (BOverrideDetailsConfig)occOvConf.get("StandbyOverrideDetails"));
			occOve.add("StandbyOverrideDetails",(BOverrideDetailsConfig)occOvConf.get("StandbyOverrideDetails").newCopy());
		}

		// occupancyStatusSelected calls the counter only when the display or the index is 2, so
		// the display is set to 2 for the call and restored afterwards; a display already at 2 is
		// not reported here.
		int oldLabelIndex = occOvConf.getOccupnacyStatusDisplay();
        if(2 != oldLabelIndex)
		{
			config.getOccupancyOverrideConfig().setOccupnacyStatusDisplay(2);
			this.occupancyStatusSelected(config,  oldLabelIndex, true);
			//set at the end
			config.getOccupancyOverrideConfig().setOccupnacyStatusDisplay(oldLabelIndex);
		}

		BHomeScreenConfig   hsConfig   =  kfConfig.getHomeScreenConfig();
		BHomeScreenConfig   newHSConfig = config.getHomeScreenConfig();
		cnt = hsConfig.getDynamicPropertiesArray().length;
		// Screens are read as HS0 to HS(n-1), and each is added against config before its copy
		// joins it, as with the overrides.
		for(int index = 0; index < cnt ; index++)
		{
			this.homeScreenAdded(config, (BHomeScreenDetailsConfig)hsConfig.get(BKFResourceOptimization.HS_PROP_NAME+index));
			BHomeScreenDetailsConfig hsDet = (BHomeScreenDetailsConfig)hsConfig.get(BKFResourceOptimization.HS_PROP_NAME+index);
			BHomeScreenDetailsConfig hsDetailConfig = (BHomeScreenDetailsConfig)hsDet.newCopy();
			newHSConfig.add(BKFResourceOptimization.HS_PROP_NAME+index, hsDetailConfig);
		}
		if(kfConfig.getFanCommandConfig().getEnableFanCommand())
			this.fanCommandEnabled(true, kfConfig.getFanCommandConfig().getEnableNetworkSetpoint());
		if(kfConfig.getSysStatusAndCommandConfig().getShowSystemStatus())
			this.systemStatusSelected(true);
		if(kfConfig.getSysStatusAndCommandConfig().getEnableSystemCommand())
			this.systemCommandEnabled(kfConfig.getSysStatusAndCommandConfig(),true);
		// The stores are handed over only after all events, so the compilers get the final rows.
		if(m_obj_Common instanceof BBasicKFCompiler)
		{
			m_obj_Common.setLabelStore(labelStore);
			m_obj_Common.setLimitStore(limitStore);
		}
		if(m_obj_Common instanceof BZioEnhCompiler)
		{
			((BZioEnhCompiler)m_obj_Common).setObjEnumerationStore(enumStore);
			((BZioEnhCompiler)m_obj_Common).setObjEnumerationLabelStore(enumLabelStore);
		}
		// Schedule, alert label and home screen default updates run last, against the original
		// configuration.
		if(m_obj_Common instanceof IKFResUpdationCallback )
		{
			((IKFResUpdationCallback)m_obj_Common).scheduleCommandUpdated(kfConfig,kfConfig.getScheduleConfig(),this);
			((IKFResUpdationCallback)m_obj_Common).alertLabelsUpdated(kfConfig);
			((IKFResUpdationCallback)m_obj_Common).updateHomeScreenDefaultSet(kfConfig);
		}
		return true;
	}
	/**
	 * update pvid for In, Out, In/Out, and hidden parameters.
	 */
	private final void updateParamPvidRef()
	{
		// Assigns paramPVID to every non-schedule parameter in category order. Input, output and
		// input/output kinds take consecutive values from three counters that start at the
		// resource counter's current values; sensors and sensor offsets take fixed values. E.g.
		// with the input counter at 100, the first two input parameters get 100 and 101.
		int inParamPvidRef = m_obj_Common.getInParamPvid();
		int outParamPvidRef = m_obj_Common.getOutParamPvid();
		int inOutPvid = m_obj_Common.getInOutParamPvid();
		int temp = 0;
		BCategoryParameterConfig   categoryParamSlot = kfConfig.getCategoryParameterConfig();
		//get all properties of BCategoryParameterConfig
		Property[] catTypes = categoryParamSlot.getDynamicPropertiesArray();
		int catCount = catTypes.length;
		for(int catTypeNo = 0; catTypeNo < catCount; catTypeNo++)
		{
			BCategoryDetailsConfig catDetailConfig = (BCategoryDetailsConfig)(categoryParamSlot.get(catTypes[catTypeNo].getName()));
			//get all properties of BCategoryDetailsConfig
			Property[] paramTypes = catDetailConfig.getDynamicPropertiesArray();
			//get actual param name
			int paramCount = paramTypes.length;
			for(int paramTypeNo = 0; paramTypeNo < paramCount; paramTypeNo++)
			{
				BParamDetailsConfig paramConfig = (BParamDetailsConfig)catDetailConfig.get(paramTypes[paramTypeNo].getName());
				if(paramConfig.getParamFacets().getb("forSchedule", false))
				{
					continue;
				}
				if(paramConfig.getParameterType().getOrdinal() == m_IN)
					temp = inParamPvidRef++;
				else if(m_OUT == paramConfig.getParameterType().getOrdinal())
					temp = outParamPvidRef++;
				else if(m_IN_OUT == paramConfig.getParameterType().getOrdinal())
					temp = inOutPvid++;
				else if(m_TEMP_SENSORS == paramConfig.getParameterType().getOrdinal())
				{
					temp = 8192;
				}
				else if(m_CO2_SENSORS == paramConfig.getParameterType().getOrdinal())
				{
					temp = 8194;
				}
				else if(m_HUMID_SENSORS == paramConfig.getParameterType().getOrdinal())
				{
					temp = 8193;
				}
				else if(m_TEMP_SENSOR_OFFSET == paramConfig.getParameterType().getOrdinal())
				{
					if(paramConfig.get("Sensor") != null &&
					   ((BInteger)paramConfig.get("Sensor")).getInt( )== 0)
				    {
						temp = 16384;
					}
					else if(paramConfig.get("Sensor") != null &&
							1 == ((BInteger)paramConfig.get("Sensor")).getInt( ))
					{
						temp = 16385;
					}
					else if(paramConfig.get("Sensor") != null &&
							2 == ((BInteger)paramConfig.get("Sensor")).getInt( ))
					{
						temp = 16386;
					}
				}
				else if(7 == paramConfig.getParameterType().getOrdinal())
				{
					// Ordinal 7 parameters take an input pvid only when auto-bound with time
					// component 0. Auto-bound components 1 to 5 and all unbound ones take
					// input/output pvids, whereas getActualType maps component 0 to input
					// regardless of autoBind.
					int timeComponent = ((BInteger)paramConfig.get("timeComponent")).getInt();
					if(((BBoolean)paramConfig.get("autoBind")).getBoolean())
					{
						switch(timeComponent)
						{
							case 0			: temp = inParamPvidRef++;
											  break;
							case 1			:
							case 2			:
							case 3			:
							case 4			:
							case 5			: temp = inOutPvid++;
											  break;
						}
					}
					else
					{
						temp = inOutPvid++;
					}
				}
				if(paramConfig.get("paramPVID") == null)
					paramConfig.add("paramPVID",BInteger.make(temp));
				else
					paramConfig.set("paramPVID",BInteger.make(temp));

			}
		}
	}
	/**
	 *
	 * @param labelName
	 */
	public void addlabelToLabelStore(String labelName)
	{
		// Appends without a duplicate check, so callers test getLabelIndex first; the new row's
		// index is the old length.
		BKFLabelStore labelStore = getLabelStore();
		int labelLen = labelStore.getLengthCounter();
		BKFLable label = new BKFLable();
		label.setLabelName(labelName);
		labelStore.add("row"+labelLen,label);
		labelStore.setLengthCounter(labelLen+1);
	}
	/**
	 *
	 * @param limit
	 */
	public void addlimitToLimitStore(BLimits limit)
	{
		// Null limits are ignored, so the result of getLimitOfParam can be passed in directly.
		if(limit == null)
			return;
		BLimitsStore limitStore = getLimitStore();
		int limCount = limitStore.getLengthCounter();
		limitStore.add("row"+limCount,limit);
		limitStore.setLengthCounter(limCount+1);
	}
	/**
	 *
	 * @param labelName
	 */
	public void removelabelFromLabelStore(String labelName)
	{
		// Uses an exact, case-sensitive match, unlike getLabelIndex. Each matching row is removed
		// and every later row moves down one, so indexes held for those labels drop by one. E.g.
		// removing row1 of [A, B, C] leaves [A, C] with C at row1.
		if(labelName == null)
			return;
		BKFLabelStore labelStore = getLabelStore();
		if(labelStore == null)
			return;
		int labelCount = labelStore.getLengthCounter();
		for(int index = 0; index < labelCount; index++)
		{
			if(labelStore.get("row"+index) != null &&
					labelName.equals(((BKFLable)labelStore.get("row"+index)).getLabelName().toString()))
			{
				labelStore.remove("row"+index);
				try
				{
					for(int temp = index; temp < labelCount - 1; temp++)
					{
						BKFLable label = (BKFLable)labelStore.get("row"+(temp+1));
						labelStore.remove("row"+(temp+1));
						labelStore.add("row"+temp,label);
					}
				}
				catch(Exception exception)
				{
					BUtilityClass.LOG.trace( exception.getMessage( ), exception );
				}
				labelStore.setLengthCounter(labelCount - 1);
			}
		}
	}
	/**
	 *
	 * @param limit
	 */
	public void removelimitFromLimitStore(BLimits limit)
	{
		// Same removal and shift as for labels, matching with BLimits.equals; every later limit
		// row moves down one index.
		BLimitsStore limitStore = getLimitStore();
		int limCount = limitStore.getLengthCounter();
		for(int index = 0; index < limCount; index++)
		{
			if(limitStore.get("row"+index) != null &&
					limit.equals((BLimits)limitStore.get("row"+index)))
			{
				limitStore.remove("row"+index);
				try
				{
					for(int temp = index; temp < limCount - 1; temp++)
					{
						BLimits limitObj = (BLimits)limitStore.get("row"+(temp+1));
						limitStore.remove("row"+(temp+1));
						limitStore.add("row"+temp,limitObj);
					}
				}
				catch(Exception exception)
				{
					BUtilityClass.LOG.trace( exception.getMessage( ), exception );
				}
				limitStore.setLengthCounter(limCount - 1);
			}

		}
	}
	/**
	 *
	 * @param enumIndex
	 * @param isLabelSharedInSchedule
	 */
	public int removeEnumFromEnumStore(int enumIndex, boolean isLabelSharedInSchedule,boolean removeLabels)
	{
		//Get enumeration from enumeration store
		BEnumeration enumeration = (BEnumeration)enumStore.get("row"+enumIndex);
		// Optionally removes the enumeration's label rows first, then lowers its share count. Only
		// when no other parameter shares it is the enumeration row removed, later rows shifted
		// down and both maps renumbered. The result adds 3 for a removed enumeration row to
		// whatever removeEnumLabelFromEnumLabelStore returned.
		int cnt = enumStore.getLengthCounter();
		//Remove enumeration values from enumeration label store.
        int enumRowRemoved =0;

        if(removeLabels)
		    enumRowRemoved = removeEnumLabelFromEnumLabelStore((int)enumeration.getStartEnumIndex(),
                (int)enumeration.getEndEnumIndex(),
                (int)enumeration.getDefaultLabelIndex(),
                isLabelSharedInSchedule);
		//get shared count of enumeration
		int sharedCount = ((Integer)enumShareCountMap.get(new Integer(enumIndex))).intValue();
		// E.g. a count of 2 just becomes 1 and the row stays, while a count of 1 removes it.
		if(sharedCount <= 1)
		{
			//if it shared with only one parameter or zero parameter then remove it from enum store.
			enumStore.remove("row" + enumIndex);
			for(int index = enumIndex; index < cnt - 1; index++ )
			{
				BEnumeration enumerator = (BEnumeration)enumStore.get("row" + (index+1));
				enumStore.remove("row" + (index+1));
				enumStore.add("row" + index, enumerator);
			}
			enumStore.setLengthCounter(cnt - 1);

		    //update enumMap and enumShareCountMap after removing this row
			Iterator keySetEnum = enumMap.keySet().iterator();
			// Entries pointing above the removed row are decremented; entries pointing at it keep
			// their value.
			while(keySetEnum.hasNext())
			{
				Object key = keySetEnum.next();
				int tempInt = ((Integer)enumMap.get(key)).intValue();
				if(tempInt > enumIndex)
					--tempInt;
				enumMap.put(key,new Integer(tempInt));
			}

			Iterator keySetEnumShared = enumShareCountMap.keySet().iterator();
			HashMap tempShareCountMap = new HashMap();
			// The count map is rebuilt because its keys change: keys above the removed row move
			// down one, and the removed row's own entry, 0 or 1 here, is dropped.
			while(keySetEnumShared.hasNext())
			{
				Object key = keySetEnumShared.next();
				Object value = enumShareCountMap.get(key);
				int tempInt = ((Integer)key).intValue();
				if(tempInt > enumIndex)
					--tempInt;
				else if(tempInt == enumIndex)
				{
					int intValue = ((Integer)value).intValue();
					if(intValue != 1 && intValue != 0)
						value = new Integer(--intValue);
					else //In case of intValue = 1, added nothing in tempShareCountMap.
						continue;
				}
				tempShareCountMap.put(new Integer(tempInt),value);
			}
            enumShareCountMap = tempShareCountMap;
            tempShareCountMap = null;

            enumRowRemoved +=3;
		}
		else
		{
			enumShareCountMap.put(new Integer(enumIndex),new Integer(--sharedCount));
		}


        return enumRowRemoved;
	}

	public int removeEnumLabelFromEnumLabelStore(int start, int end, int defaultIndex,boolean isLabelSharedInSchedule)
	{
		// Removes label rows start to end and, unless the schedule shares it or it lies inside the
		// range, the separate default row; then it closes the gaps and moves every enumeration's
		// start, end and default past the removed rows down. E.g. 10 rows, range 4 to 6, default
		// 2: row 2 goes first, rows 6 to 8 move to 3 to 5, leaving 6 rows; the result is (3+1)*5 =
		// 20.
		int labelsShared   	 = 0;
		int cnt = enumLabelStore.getLengthCounter();
		int removeCount 	 = end - start +1;
		boolean isDefExist   = false;
		if(defaultIndex >= start && defaultIndex <= end)
			isDefExist = true;
		//Remove all labels from start to end.
		for(int index = start; index <= end; index++)
		{
				enumLabelStore.remove("row" + index);
		}
		//if default is not in this enumeration then remove default value.
		if(!isLabelSharedInSchedule && !isDefExist)
		{
			enumLabelStore.remove("row" + defaultIndex);
			// The rows after the default move down one. A default before the range moves the
			// emptied range down one with them, so the range compaction below closes it there.
			for(int index = defaultIndex+1,newIndex = defaultIndex; index < cnt; index++,newIndex++)
			{
					if(index >= start && index <= end)
						continue;
					BEnumerationLabel enumLabelStrObj = (BEnumerationLabel)enumLabelStore.get("row" + index);
				    enumLabelStore.remove("row" + index);
					enumLabelStore.add("row" + newIndex,enumLabelStrObj);
			}
			if(defaultIndex < start)
			{
				start--;
				end--;
			}
			// The length counter drops by one for the default row here and by the range size
			// below.
			enumLabelStore.setLengthCounter( cnt -1); //One row's default has been removed
			cnt  = enumStore.getLengthCounter();
			for(int index = 0; index < cnt ; index++)
			{
				BEnumeration enumeration = (BEnumeration)enumStore.get("row" +index);
                int sIndex = (int)enumeration.getStartEnumIndex();
				int eIndex = (int)enumeration.getEndEnumIndex();
				int dIndex = (int)enumeration.getDefaultLabelIndex();
				// Every enumeration with an index above the removed default moves down one,
				// including the one being removed.
				if(sIndex > defaultIndex)
				{
					enumeration.setStartEnumIndex( sIndex - 1 );
				}
				if(eIndex > defaultIndex)
					enumeration.setEndEnumIndex( eIndex - 1 );
				if(dIndex > defaultIndex)
					enumeration.setDefaultLabelIndex( dIndex - 1 );
			}
		}
		cnt = enumLabelStore.getLengthCounter();
		//Now shift rows of enum label store and remove actual enumeration values from it.
		for(int index = end+1, newIndex = start; index < cnt; index++, newIndex++)
		{
				BEnumerationLabel enumLabelStrObj = (BEnumerationLabel)enumLabelStore.get("row" + index);
				enumLabelStore.remove("row" + index);
				enumLabelStore.add("row" + newIndex,enumLabelStrObj);
		}
	    enumLabelStore.setLengthCounter( cnt - removeCount);
		//update enumeration store's enumeration
		cnt = enumStore.getLengthCounter();
		for(int index = 0; index < cnt ; index++)
		{
			BEnumeration enumeration = (BEnumeration)enumStore.get("row" + index);
            int sIndex = (int)enumeration.getStartEnumIndex();
			int eIndex = (int)enumeration.getEndEnumIndex();
			int dIndex = (int)enumeration.getDefaultLabelIndex();
			// Indexes after end shift by removeCount; indexes before start keep their numbers.
			if(sIndex > end)
			{
				enumeration.setStartEnumIndex( sIndex - removeCount );
			}
			if(eIndex > end)
				enumeration.setEndEnumIndex( eIndex - removeCount );
			if(dIndex > end)
				enumeration.setDefaultLabelIndex( dIndex - removeCount );
		}
		// Counts the removed label rows, the range plus the default when it was removed
		// separately, at 5 each; a default inside the range gives 3 rows times 5, which is 15, for
		// a three-value range.
		if(isLabelSharedInSchedule || isDefExist)
			labelsShared = removeCount;
		else
			labelsShared = removeCount+1;
		return labelsShared*5;
	}

	/**
	 *
	 * @param overrideConfig
	 * @return
	 */
	public Object[] getLabelLimitForOverrideConfig(BOverrideDetailsConfig overrideConfig)
	{
		// Returns {label, limit}. Type 0 gives HOLD with no limit, type 1 gives HOURS with a
		// minute-based limit of step 3, and type 2 gives DAYS with a day-based limit of step 2.
		// With network bypass on, types 1 and 2 get no limit; other types give two nulls.
		String label   			 = null;
		Object[] labelLimitReturn = new Object[2];
		BLimits limit 			 = null;
		int   overrideType  	 = overrideConfig.getOverrideType();
		boolean isByPassSelected = false;
		if(overrideConfig.get(BKFResourceOptimization.NET_BYPASS_PROP) != null &&
		   ((BBoolean)overrideConfig.get(BKFResourceOptimization.NET_BYPASS_PROP)).getBoolean())
		{
				isByPassSelected = true;
		}

		switch(overrideType)
		{
			case 0 :
			     label = BKFResourceOptimization.m_CONTINUOUS_LABEL;
			     break;

			case 1:
				 label = BKFResourceOptimization.m_TIMED_HOURS_LABEL;
			     if(!isByPassSelected)
				 {
					int []minMaxHours = getHrMinLimits(overrideConfig);
					limit =
					createLimits(minMaxHours[0], minMaxHours[1], 3);
				 }
			     break;
			case 2 :
				 label = BKFResourceOptimization.m_TIMED_DAYS_LABEL;
				 if(!isByPassSelected)
				 {
				   	limit = createLimits(((BInteger)overrideConfig.get(OCC_MIN_DAYS)).getInt(),
        	                     	 ((BInteger)overrideConfig.get(OCC_MAX_DAYS)).getInt(),
        	                     	 2);
				 	}
			     break;
		}
		labelLimitReturn[0] = label;
		labelLimitReturn[1] = limit;
		return labelLimitReturn;
	}

	/**
	 *
	 * @param overrideConfig
	 * @return
	 */
	public static int[] getHrMinLimits(BOverrideDetailsConfig overrideConfig)
	{
			// Converts hours and minutes to total minutes; e.g. 1 h 30 min to 12 h 0 min gives
			// {90, 720}.
			int []returnValues = new int[2];
			int minHr = ((BInteger)overrideConfig.get(OCC_MIN_HRS)).getInt();
            int maxHr = ((BInteger)overrideConfig.get(OCC_MAX_HRS)).getInt();
            int minMin = ((BInteger)overrideConfig.get(OCC_MIN_MINS)).getInt();
            int maxMin = ((BInteger)overrideConfig.get(OCC_MAX_MINS)).getInt();
            returnValues[0] = minHr*60+minMin;
            returnValues[1] = maxHr*60+maxMin;
            return returnValues;

	}

	/**
	 * Compare BBitset.
	 * @param bitSet
	 * @param bitSetMandatory
	 * @return
	 */
	public static int compareBitSets(BBitSet bitSet, BBitSet bitSetMandatory)
	{
	    // Looks only at bits 0 to 14 and reads null as BBitSet.DEFAULT. Returns 0 when equal, -1
	    // at the first position where bitSet has a bit that bitSetMandatory lacks, and 1
	    // otherwise, including sets that differ only above bit 14. E.g. 0011 against 0111 gives 1,
	    // and 0101 against 0011 reaches bit 2, set only in bitSet, and gives -1.
	    if(bitSet == null && bitSetMandatory == null)
			return 0;
		if(bitSet == null)
			bitSet = BBitSet.DEFAULT;
		if(bitSetMandatory == null)
			bitSetMandatory = BBitSet.DEFAULT;
		if((bitSet).equals(bitSetMandatory))
			return 0;
		for(int index = 0; index < 15; index++)
		{
			boolean tempBit = BUtilityClass.getBit(bitSet,index);
			if(tempBit  != BUtilityClass.getBit(bitSetMandatory,index))
			{
				if(tempBit)
					return -1;
			}
		}
		return 1;
	}

	/**
	 * Get Index of bits which is different.
	 * @param bitSet1
	 * @param bitSet2
	 * @return
	 */
	public static int[] getBitPositionsWhichDiffers(BBitSet bitSet1, BBitSet bitSet2)
	{
		// Ascending positions 0 to 14 where the two bitsets differ in either direction.
		ArrayList indexes = new ArrayList();
		for(int index = 0; index < 15; index++)
		{
			boolean tempBit1 = BUtilityClass.getBit(bitSet1,index);
			boolean tempBit2 = BUtilityClass.getBit(bitSet2,index);
			if(tempBit1 != tempBit2)
			{
				indexes.add(new Integer(index));
			}
		}
        int[] indexValues = new int[indexes.size()];
		for(int count = 0; count < indexValues.length; count++)
			indexValues[count] = ((Integer)indexes.get(count)).intValue();
		return indexValues;
	}

	/**
	 * Get Index of bits which is changed from true state to false state
	 * @param bitSet
	 * @param bitSetMandatory
	 * @return
	 */
	public static int[] getBitPositionsChangedToFalse(BBitSet bitSet, BBitSet bitSetMandatory)
	{
		// Positions set in bitSet but clear in bitSetMandatory, ascending; unlike compareBitSets,
		// it does not replace null arguments with BBitSet.DEFAULT.
		ArrayList indexes = new ArrayList();
		for(int index = 0; index < 15; index++)
		{
			boolean tempBit1 = BUtilityClass.getBit(bitSet,index);
			if(tempBit1  != BUtilityClass.getBit(bitSetMandatory,index))
			{
				if(tempBit1)
				{
					indexes.add(new Integer(index));
				}
			}
		}
        int[] indexValues = new int[indexes.size()];
		for(int count = 0; count < indexValues.length; count++)
			indexValues[count] = ((Integer)indexes.get(count)).intValue();
		return indexValues;
	}

	/**
	 * Get Index of bits which is changed from false state to true state
	 * @param bitSet
	 * @param bitSetMandatory
	 * @return
	 */
	public static int[] getBitPositionsChangedToTrue(BBitSet bitSet, BBitSet bitSetMandatory)
	{
		// Positions clear in bitSet but set in bitSetMandatory; e.g. 0001 against 0111 gives {1,
		// 2}.
		if(bitSet == null)
			bitSet = BBitSet.DEFAULT;
		if(bitSetMandatory == null)
			bitSetMandatory = BBitSet.DEFAULT;

		ArrayList indexes = new ArrayList();
		for(int index = 0; index < 15; index++)
		{
			boolean tempBit = BUtilityClass.getBit(bitSet,index);
			if(tempBit  != BUtilityClass.getBit(bitSetMandatory,index))
			{
				if(!tempBit)
				{
					indexes.add(new Integer(index));
				}
			}
		}
        int[] indexValues = new int[indexes.size()];
		for(int count = 0; count < indexValues.length; count++)
			indexValues[count] = ((Integer)indexes.get(count)).intValue();
		return indexValues;
	}

	/**
	 * get the super set of a and b.
	 * @param a
	 * @param b
	 * @return
	 */
	public static BBitSet getSuperBitSet(BBitSet a, BBitSet b)
	{
		// Sets or clears each of bits 0 to 14 explicitly, so that range of the result holds
		// exactly the union of a and b.
		BBitSet c = BBitSet.DEFAULT;
		for(int i = 0; i < 15; i++)
		{
			if(BUtilityClass.getBit(a,i))
			{
				c = BUtilityClass.makeBitSet(c,i,true);
			}
			else if(BUtilityClass.getBit(b,i))
			{
				c =  BUtilityClass.makeBitSet(c,i,true);
			}
			else
				c =  BUtilityClass.makeBitSet(c,i,false);
		}
		return c;
	}

	public static BBitSet getSuperBitSet(ArrayList bitSetList)
	{
		// Starts from BBitSet.DEFAULT and only ever sets bits, so any bit already set in DEFAULT
		// stays set; the inner loop stops at the first bitset holding the bit.
		BBitSet bitSet = BBitSet.DEFAULT;
		for(int i = 0; i < 15; i++)
		{
			for(int j = 0; j < bitSetList.size(); j++)
			{
				if(BUtilityClass.getBit((BBitSet)bitSetList.get(j),i))
				{
					bitSet = BUtilityClass.makeBitSet(bitSet,i,true);
					break;
				}
			}
		}
		return bitSet;
	}

	/**
	 * Returns the param index of this parameter if it is used in another home screen.
	 * @param kfConfig
	 * @param hsParam
	 * @return param index, 255 if the slot has no index facet, or -1 if not used
	 */
	public static int getParamIndexIfPresentInOtherHS(BKFConfig kfConfig, BParamDetailsConfig hsParam,BHomeScreenDetailsConfig hsdetailConfig)
	{
		// Searches the other screens, those not equivalent to hsdetailConfig, in HS order for an
		// equivalent parameter and returns the paramIndex facet of the slot holding it. A screen
		// is passed over when hsdetailConfig has a labelName and the other screen is
		// multi-parameter, or, for slot 2, when both have differing labelNames. A matching slot
		// with null facets does not end the search.
		BHomeScreenConfig   hsConfig   =  kfConfig.getHomeScreenConfig();
		int propCnt = hsConfig.getDynamicPropertiesArray().length;
		for(int index = 0; index < propCnt ; index++)
		{
				BHomeScreenDetailsConfig hsdetConfig = (BHomeScreenDetailsConfig)hsConfig.get(BKFResourceOptimization.HS_PROP_NAME+index);
				if(!hsdetConfig.equivalent(hsdetailConfig))
				{
					if(isLabelExistInHomeScreen(hsdetailConfig) && isMultiParamHomeScreen(hsdetConfig))//Condition is to filter HS with same labels.
						continue;
					String actualparameterSlot 				  = null;
					if(hsParam.equivalent(hsdetConfig.get(HSParam1SlotName)))
						actualparameterSlot = HSParam1SlotName;
					else if(hsParam.equivalent(hsdetConfig.get(HSParam2SlotName)))
					{
						if( isSingleParamHomeScreen(hsdetailConfig) &&//First in condition && second are to filter Homescreens with similar labels. Otherwise label based parameters are not shown in selection dialog box
							isLabelExistInHomeScreen(hsdetailConfig) &&
							isLabelExistInHomeScreen(hsdetConfig) &&
							0!=hsdetailConfig.get(SINGLE_HS_LABEL).toString().compareTo(hsdetConfig.get(SINGLE_HS_LABEL).toString()))
							continue;
						else
							actualparameterSlot = HSParam2SlotName;
					}
					else if(hsParam.equivalent(hsdetConfig.get(HSParam3SlotName)))
						actualparameterSlot = HSParam3SlotName;
					if(actualparameterSlot != null)
					{
						BFacets bfacets = hsdetConfig.getSlotFacets(hsdetConfig.getSlot(actualparameterSlot));
						if(bfacets != null)
						{
							if( bfacets.get( HS_PARAM_INDEX_FACET ) != null )
							{
								return Integer.parseInt(bfacets.get( HS_PARAM_INDEX_FACET ).toString());
							}
							else
								return 255;
						}
					}
				}
		}
		return -1;
	}
	private static final boolean isLabelExistInHomeScreen(BHomeScreenDetailsConfig hsConfig)
	{
		// Checks only that a labelName slot exists, not the option type.
		boolean isLabelExists = false;
		if(hsConfig.get(SINGLE_HS_LABEL)!=null)
			isLabelExists= true;
		return isLabelExists;
	}
	private static final boolean isMultiParamHomeScreen(BHomeScreenDetailsConfig hsConfig)
	{
		boolean isMultiParamHS = false;
		if(hsConfig.getOptionType() ==m_MULTI_PARAM_HS)
			isMultiParamHS= true;
		return isMultiParamHS;
	}
	private static final boolean isSingleParamHomeScreen(BHomeScreenDetailsConfig hsConfig)
	{
		boolean isSingleParam = false;
		if(m_SINGLE_PARAM_HS == hsConfig.getOptionType())
				isSingleParam = true;
		return isSingleParam;
	}
	/**
	 * Returns if this parameter used in other home screen or not.
	 * @param kfConfig
	 * @param hsParam
	 * @return
	 */
	public static boolean isParamSharedInOtherHS(BKFConfig kfConfig, BParamDetailsConfig hsParam,BHomeScreenDetailsConfig hsdetailConfig)
	{
		// True when another screen holds an equivalent parameter in slot 1 or 3, or in slot 2
		// except in two label cases. One: this screen is single with a labelName equal to the
		// parameter's name and the other is multi. Two: both screens carry equal labelNames,
		// ignoring case, and the other is single.
		BHomeScreenConfig   hsConfig   =  kfConfig.getHomeScreenConfig();
		int propCnt = hsConfig.getDynamicPropertiesArray().length;
		for(int index = 0; index < propCnt ; index++)
		{
				BHomeScreenDetailsConfig hsdetConfig = (BHomeScreenDetailsConfig)hsConfig.get(BKFResourceOptimization.HS_PROP_NAME+index);
				if(!hsdetConfig.equivalent(hsdetailConfig))
				{
					if(hsParam.equivalent(hsdetConfig.get(HSParam1SlotName)))
						return true;
					else if(hsParam.equivalent(hsdetConfig.get(HSParam2SlotName)))
					{
						if(	( m_SINGLE_PARAM_HS == hsdetailConfig.getOptionType()) &&
								hsdetailConfig.get(BKFResourceOptimization.SINGLE_HS_LABEL ) != null &&
								hsParam.getParameterName( ).equalsIgnoreCase(hsdetailConfig.get(BKFResourceOptimization.SINGLE_HS_LABEL ).toString()) &&
								(m_MULTI_PARAM_HS == hsdetConfig.getOptionType()))
						{
							continue;
						}
						else if(	hsdetailConfig.get(BKFResourceOptimization.SINGLE_HS_LABEL ) != null &&
								    m_SINGLE_PARAM_HS == hsdetConfig.getOptionType() &&
								    hsdetConfig.get(BKFResourceOptimization.SINGLE_HS_LABEL ) != null &&
								    hsdetailConfig.get(BKFResourceOptimization.SINGLE_HS_LABEL ).toString().
								    		equalsIgnoreCase(hsdetConfig.get(BKFResourceOptimization.SINGLE_HS_LABEL ).toString()))
						{
							continue;
						}
						else
							return true;
					}
					else if(hsParam.equivalent(hsdetConfig.get(HSParam3SlotName)))
						return true;
				}
		}
		return false;
	}
    // checks if slot is valid or not
	public boolean isActualParameter(BKFConfig kfConfig, BHomeScreenDetailsConfig hsDetailConfig, String slotName)
	{
		try
		{
			// True when the slot's parameter is equivalent to a parameter of the category named in
			// its facet. A missing slot is turned into an exception that the catch logs, giving
			// false. A single-parameter screen without a labelName, or whose label equals the
			// parameter name, also gives false.
			if(hsDetailConfig.getSlot( slotName) == null)
				throw (new NullPointerException("Slot does not exist"));
			String categoryNameStored = hsDetailConfig.getSlotFacets(hsDetailConfig.getSlot(slotName)).getFacets().getFacet(HS_PARAM_CATEG_FACET).toString();
			BParamDetailsConfig paramDetail = (BParamDetailsConfig)(hsDetailConfig.get(slotName));
			if(m_SINGLE_PARAM_HS == hsDetailConfig.getOptionType())
			{
				if(hsDetailConfig.get(SINGLE_HS_LABEL) == null)
					return false;
				if(paramDetail.getParameterName().equalsIgnoreCase(hsDetailConfig.get(SINGLE_HS_LABEL).toString()))
					return false;

			}
			BCategoryParameterConfig catGParamConfig = kfConfig.getCategoryParameterConfig();
			Property [] catProperties = catGParamConfig.getDynamicPropertiesArray();
			for(Property catProp:catProperties)
			{
				BCategoryDetailsConfig catConfig = (BCategoryDetailsConfig)catGParamConfig.get(catProp.getName());
				if(categoryNameStored.compareTo(catConfig.getCategoryName())==0)
				{
					Property [] paramProperties = catConfig.getDynamicPropertiesArray();
					for(Property parProp:paramProperties)
					{
						BParamDetailsConfig param = (BParamDetailsConfig)catConfig.get(parProp.getName());
						if(param.equivalent(paramDetail))
							return true;
					}
				}
			}
			return false;
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace( ex.getMessage( ), ex );
		}
		return false;
	}

	public static void setActualParameterIndexToParamsFacets(BKFConfig kfConfig, BHomeScreenDetailsConfig hsDetailConfig,String[] slotNames, int[] index )
	{
		// For each existing slot, looks up the category parameter index and writes it into
		// index[count] and into the slot's facets next to the category name. It relies on the
		// paramIndex facet that categoryAdded sets on category parameter slots for the basic
		// compiler.
		for(int count = 0; count < slotNames.length; count++)
		{
			if(hsDetailConfig.getSlot( slotNames[count]) == null )
				continue;
			String categoryNameStored = hsDetailConfig.getSlotFacets(hsDetailConfig.getSlot(slotNames[count])).getFacets().getFacet(HS_PARAM_CATEG_FACET).toString();
			index[count]= getActualParamIndex(kfConfig,
												categoryNameStored,
    										 	((BParamDetailsConfig)(hsDetailConfig.get(slotNames[count]))).
    										 	getParameterName().toString());

	   								  		BFacets fct3 = BFacets.make(HS_PARAM_CATEG_FACET,categoryNameStored);
	   								  		BFacets fct4 = BFacets.make(HS_PARAM_INDEX_FACET,String.valueOf(index[count]));

											hsDetailConfig.setFacets( hsDetailConfig.getSlot(slotNames[count]),
																  BFacets.make(fct3,fct4) );
		}
	}

	// returns corrosponding index
	public static int getActualParamIndex(BKFConfig kfConfig, String categoryName, String parameterName)
	{
		// Matches category and parameter names exactly and parses the paramIndex facet of the
		// parameter's slot in its category; no match gives the sentinel.
		BCategoryParameterConfig catGParamConfig = kfConfig.getCategoryParameterConfig();
		Property [] catProperties = catGParamConfig.getDynamicPropertiesArray();
		for(Property catProp:catProperties)
		{
			BCategoryDetailsConfig catConfig = (BCategoryDetailsConfig)catGParamConfig.get(catProp.getName());
			if(categoryName.equals(catConfig.getCategoryName()))
			{
				Property [] properties = catConfig.getDynamicPropertiesArray();
				int nProperties = properties.length;
				for(int propCount=0; propCount < nProperties; propCount++)
				{
					BParamDetailsConfig paramConf = (BParamDetailsConfig)(catConfig.get(properties[propCount].getName()));
					if(parameterName.equals(paramConf.getParameterName()))
					{
						int index =  Integer.parseInt(catConfig.getSlotFacets(catConfig.getSlot(properties[propCount].getName())).
						    getFacets().getFacet(BKFResourceOptimization.HS_PARAM_INDEX_FACET).toString());
						return index;
					}
				}
			}
		}
		return PARAMETER_NOT_CONFIGURED;
	}
	public static int getActualType(BParamDetailsConfig config)
    {
           // Maps parameter type ordinals to kinds: 0 to 5 one to one, 6 by the Sensor slot, and 7
           // by timeComponent (0 input, else input/output). A value no case sets leaves 0, which
           // is m_IN.
           int type = 0;
           switch(config.getParameterType().getOrdinal())
           {
               case 0:
                   type = m_IN;
                   break;
               case 1:
                   type = m_OUT;
                   break;
               case 2:
                   type = m_IN_OUT;
                   break;
               case 3:
                   type = m_TEMP_SENSORS;
                   break;
               case 4:
                   type = m_CO2_SENSORS;
                   break;
               case 5:
                   type = m_HUMID_SENSORS;
                   break;
               case 6:
					if(((BInteger)config.get("Sensor")).getInt()==0)
						type =  m_TEMP_SENSOR_OFFSET;
					else if(1 == ((BInteger)config.get("Sensor")).getInt())
						type = m_HUMID_SENSOR_OFFSET;
					else if(2 == ((BInteger)config.get("Sensor")).getInt())
						type = m_CO2_SENSOR_OFFSET;
					break;
               case 7:
            	   type = ((BInteger)config.get("timeComponent")).getInt() == 0 ? m_IN : m_IN_OUT;
            	   break;
           }
           return type;
    }

	public BLimits getLimitOfParam(BParamDetailsConfig pramConfig, BCategoryParameterConfig catParamConfig)
	{
		// Schedule parameters and input or sensor kinds have no limit and get null. Other kinds
		// read lowLimit and highLimit: a BString names an associated parameter whose pvid becomes
		// the limit's pvid reference, and anything else is read as a BFloat value. The step size
		// comes from incDec.
		if(pramConfig == null)
			return null;
		if(pramConfig.getParamFacets().getb("forSchedule", false))
			return null;
		int type = getActualType(pramConfig);

		BLimits limits = null;
		switch(type)
		{
		    case m_IN:
		    case m_TEMP_SENSORS :
		    case m_CO2_SENSORS 	:
		    case m_HUMID_SENSORS:   return null;
		    case m_OUT 			:
		    case m_IN_OUT 		:
		    case m_TEMP_SENSOR_OFFSET 	:
			case m_CO2_SENSOR_OFFSET :
		    case m_HUMID_SENSOR_OFFSET 	:
		    	float lowLimit=0.0f,highLimit=0.0f;
				limits = new BLimits();
				BValue lowLimitValue = pramConfig.get("lowLimit");
				if( lowLimitValue instanceof BString)
				{
					BInteger val = getPvidOfAssociatedParam((BString) lowLimitValue, "lowLimit");
					if(val!=null)
						limits.setLowLimitPvidRef(val.getInt());
				}
				else
					limits.setLowLimit(((BFloat)lowLimitValue).getFloat());
				BValue highLimitValue = pramConfig.get("highLimit");
				if(highLimitValue instanceof BString)
				{
					BInteger val = getPvidOfAssociatedParam((BString) highLimitValue, "highLimit");
					if(val!=null)
						limits.setHighLimitPvidRef(val.getInt());
				}
				else
					limits.setHighLimit(((BFloat)highLimitValue).getFloat());
				limits.setStepSize(((BInteger)pramConfig.get("incDec")).getInt());
		}
		return limits;
	}

	private final BInteger getPvidOfAssociatedParam(BString assoicatedParamName, String slotName )
	{
		// Gives a sensor parameter (ordinals 3 to 5) its fixed pvid when it has none, matching
		// updateParamPvidRef; for other types without paramPVID the result is null and the caller
		// leaves the reference unset.
		BParamDetailsConfig assoParam = getAssociatedParam(assoicatedParamName);
		if(assoParam != null)
		{
			if( assoParam.get("paramPVID") == null )
			{
				if(assoParam.getParameterType().getOrdinal() == 3)
					assoParam.add("paramPVID",BInteger.make(8192));
				if(assoParam.getParameterType().getOrdinal() == 4)
					assoParam.add("paramPVID",BInteger.make(8194));
				if(assoParam.getParameterType().getOrdinal() == 5)
					assoParam.add("paramPVID",BInteger.make(8193));
			}
			return ((BInteger)assoParam.get("paramPVID"));
		}

		return null;
	}
	private final BParamDetailsConfig getAssociatedParam(BString associatedParam)
	{
		// Resolves through the configuration stored by init or process.
		return kfConfig.getCategoryParameterConfig( ).getAssociatedParam(associatedParam);
	}

	public boolean scheduleCommandUpdated( BKFConfig kfConfig, BScheduleConfig scheduleConfigNew)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		scheduleCommandUpdated(kfConfig,scheduleConfigNew,this);

	}

	public boolean alertLabelsUpdated(BKFConfig kfConfig)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		alertLabelsUpdated(kfConfig);
	}

	public boolean updateHomeScreenDefaultSet(BKFConfig kfConfig)
	{
		return ((IKFResUpdationCallback)m_obj_Common).
		updateHomeScreenDefaultSet(kfConfig);
	}
/**
 * Returns the Schedule labels from property using Schedule Type
 * for Schedule Screen
 * @param configuredType (scheduleType)
 * @return List of Schedule Activity labels
 */
public List getScheduleLabelsFromProperty(int configuredType)
{
	// Builds the schedule labels through TopAlertLabelValidator. Types 0 and 1 use module
	// properties and eight day entries, type 1 without the holiday. Types 2 and 3 use language
	// properties and three entries, type 3 without the holiday; other types give an empty list.
	// The list holds repeats, because each earlier day adds the later days' period labels again.
	List retVector=new ArrayList();
	String[] days = null;
	BEnumRange schTyp = BEnumSchdLabels.make(0).getRange();
	
	if(	configuredType == 0 || 
		configuredType == 1 )
	{
		// Only the array's length drives the loop; the names themselves are not read.
		days = new String[]{"SUNDAY", "MONDAY", "TUESDAY", "WEDNESDY", "THURSDAY",
    			"FRIDAY", "SATURDAY", "HOLIDAY" } ;

		String schedulePeriodLabels = "";
		Properties props = getLexicon().getModuleProperties();
		for(int counter = 0;counter<days.length;++counter)
    	{
    		if( configuredType == 1 && counter ==7 )
    		{
    			continue;
    		}
    	    // Each day adds its own label, then, for 4 period numbers, the period labels of this
    	    // and every later day. E.g. day 0 adds 1 + 4 × 8 = 33 entries and day 7 adds 5, which
    	    // makes 152 in all for type 0 and 147 for type 1.
    	    retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(counter, null),props.getProperty(schTyp.getTag(counter))));
    	    for(int i=1 ; i<=4 ; i++)
    	    {
    	    	// each day falls through and also adds the period labels of the following cases
    	    	switch(counter)
    	    	{
    	    		case 0:
    	    			//SUNDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(16))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(16, null)+i, schedulePeriodLabels));
    	    		case 1:
    	    			//MONDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(10))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(10, null)+i, schedulePeriodLabels));
    	    		case 2:
    	    			//TUESDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(11))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(11, null)+i, schedulePeriodLabels));
    	    		case 3:
    	    			//WEDNESDY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(12))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(12, null)+i, schedulePeriodLabels));
    	    		case 4:
    	    			//THURSDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(13))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(13, null)+i, schedulePeriodLabels));
    	    		case 5:
    	    			//FRIDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(14))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(14, null)+i, schedulePeriodLabels));
    	    		case 6:
    	    			//SATURDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(15))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(15, null)+i, schedulePeriodLabels));
    	    		case 7:
    	    			//HOLIDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(17))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(17, null)+i, schedulePeriodLabels));
    	    			break;
    	    	}
    	    }
     	}
    }
    else if(	configuredType == 2 ||
    			configuredType == 3 )
    {
    	// The running tag index starts at 18 for the first entry and 19 for the second.
    	days = new String[]{"MON--FRI", "SAT--SUN", "HOLIDAY" } ;

    	String schedulePeriodLabels = "";
    	Properties props = getLexicon().getLanguageProperties();
    	for(int counter=0, rangeCounter = 18;counter<days.length;++counter,++rangeCounter)
    	{
    		if( configuredType == 3 && counter ==2 )
    		{
    			continue;
    		}
    		// The third entry reads tag 7 for its name instead of the running value 20.
    		if(counter == 2)
    			rangeCounter = 7;
    	    retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(rangeCounter, null),props.getProperty(schTyp.getTag(rangeCounter))));
    	    // Period numbers run 0 to 3 here, against 1 to 4 above. Entry 0 adds 1 + 4 × 3 = 13
    	    // labels, entry 1 adds 9 and entry 2 adds 5, which makes 27 for type 2 and 22 for type
    	    // 3.
    	    for(int i=0 ; i<=3 ; i++)
    	    {
    	    	// each entry falls through and also adds the period labels of the following cases
    	    	switch(counter)
    	    	{
    	    		case 0:
    	    			//MON--FRI
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(18))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(18, null)+i, schedulePeriodLabels));
    	    		case 1:
    	    			//SAT--SUN
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(19))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(19, null)+i, schedulePeriodLabels));
    	    		case 2:
    	    			//HOLIDAY
    	    			schedulePeriodLabels =  props.getProperty(schTyp.getTag(17))+i;
    	    			retVector.add(TopAlertLabelValidator.getValidTopAlertLabel(schTyp.getDisplayTag(17, null)+i, schedulePeriodLabels));
    	    			break;
    	    	}
    	    }
    	}
    }
    return retVector;
}
/**
 * Creates empty label, limit and enumeration stores and maps.
 */
private final void initStores()
{
	this.labelStore       = new BKFLabelStore();
	this.limitStore       = new BLimitsStore();
	this.enumStore        = new BEnumerationStore();
	this.enumLabelStore   = new BEnumerationLabelStore();
	this.enumMap          = new HashMap();
	this.enumShareCountMap = new HashMap();
}

}
