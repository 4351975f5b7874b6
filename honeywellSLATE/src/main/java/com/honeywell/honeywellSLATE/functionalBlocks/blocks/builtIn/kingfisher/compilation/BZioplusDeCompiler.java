package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategoryStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCopyStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BDayScheduleStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEventScheduleStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptions;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHomeScreenTimeOut;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHomeScreenTimeOutTableStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionFourStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionOneStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameterStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumScheduleType;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.Map;

import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

/**
 * De-compiler for Zio plus devices, adding schedule handling.
 * 
 */
public class BZioplusDeCompiler extends BZioEnhDeCompiler {
	
	/**
	 * This stores the day schedule table. (first table)
	 */
	protected BDayScheduleStore objDayScheduleStore;
	
	/**
	 * This stores the event schedule table. (second table)
	 */
	protected BEventScheduleStore objEventScheduleStore;
	
	/**
	 * This stores the copy table.(third table)
	 */
	protected BCopyStore objCopyStore;
	
	/**
	 * The class field.
	 */
	public static final Type TYPE = Sys.loadType(BZioplusDeCompiler.class);
	
	/**
	 * Returns the Type.
	 */
	@Override
	public Type getType() {
		return TYPE;
	}
	
	/**
	 * Full de-compilation process.
	 */
	public void fullDeCompile(BVector inputVector, BIApplication currentApplication, Map labelstore, Map CategoryStore,Map ParamStore,Map BactBlockPointStore,int zioType) {
		
		// The parent pass comes first; the schedule work below reads objFileSection1,
		// objFileSection2, labelStore, objKFConfig and bScheduleCategPresent after it.
		super.fullDeCompile(inputVector, currentApplication, labelstore, CategoryStore, ParamStore, BactBlockPointStore, zioType);
		if(bScheduleCategPresent) {
			try{
				BUtilityClass objUtilClass = new BUtilityClass();
				BCategoryStore categStore = (BCategoryStore) objFileSection1.getCategoryTable();
			
			int noOfCategs = categStore.getLengthCounter();
			
			// the schedule category is the last one
			BCategory objCateg = (BCategory) categStore.get("row" + (noOfCategs - 1));
			// The schedule category's label index is used as the parameter-table row for the
			// schedule parameter.
			int categoryLabel = (int) objCateg.getLabelIndex();
			
				BCategoryDetailsConfig scheduleCategoryConfig = new BCategoryDetailsConfig();
				BParameterStore paramStore = (BParameterStore) objFileSection1
						.getParameterTable();
				BParameter scheduleParam = (BParameter) paramStore
						.get("row"+ categoryLabel );
				// The parameter's label index picks the label row; for example, 12.0 gives key
				// "row12". The resulting name is used as the category name, the parameter name and
				// both map keys.
				String langTableIndex = ""
						+ (int) scheduleParam.getLabelIndex();
				String paramLabelName = ((BKFLable) labelStore.get("row"
						+ langTableIndex)).getLabelName();
				scheduleCategoryConfig.setCategoryName(paramLabelName);
				
				scheduleCategoryConfig.setDescription(objUtilClass.getTextFromLexicon("BCategoriesAndParameterPane.schedule.desc"));
				// The category is shown but cannot be edited or deleted, and is tagged as a
				// schedule category.
				scheduleCategoryConfig.setCategoryFacets(BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:true|forTime=b:false"));
				
				BParamDetailsConfig paramConfig = new BParamDetailsConfig();
				paramConfig.setParameterName(paramLabelName);
				// The schedule parameter itself is hidden (isVisible false), unlike its category.
				paramConfig.setParamFacets(BFacets.make("isVisible=b:false|isEditable=b:false|canDelete=b:false|forSchedule=b:true|forTime=b:false"));
				paramConfig.setParameterType(BEnumParameterTypeDrpDown.DynamicValue);
				
				scheduleCategoryConfig.add(paramLabelName, paramConfig);
				
				BCategoryParameterConfig categoryParamConfig = objKFConfig.getCategoryParameterConfig();
				categoryParamConfig.add(paramLabelName, scheduleCategoryConfig);
				
				BScheduleConfig newScheduleConfig = objKFConfig.getScheduleConfig();
				// Set whenever a schedule category is found; setViewableEditable only acts when
				// this flag is true.
				newScheduleConfig.setScheduleEditableByZio(true);
				
				boolean isEditable = false;
				// Only a stored value of exactly 1 makes the schedule tenant-editable; any other
				// value gives false.
				int editable = (int) scheduleParam.getEditable();
				if(1 == editable) {
					isEditable = true;
				}
				newScheduleConfig.setScheduleEditableByTenant(isEditable);
				
				BWMConfig wmConfig = (BWMConfig) objFileSection2.getWMConfig();
				Property[] foreignProps = wmConfig.getPropertiesArray();
				// The viewable flag is taken from the last property of the WM config, so it
				// depends on property order; an empty property array throws here.
				Property viewableProp = foreignProps[foreignProps.length - 1];
				float bViewable = wmConfig.getFloat(viewableProp);
				boolean isViewable = false;
				// Only exactly 1.0 counts as viewable.
				if(1.0f == bViewable) {
					isViewable = true;
				}
				newScheduleConfig.setScheduleViewableByTenant(isViewable);
				
				// Gives -1 for a table shape that getScheduleType does not recognise.
				int scheduleType = getScheduleType();
				BEnumScheduleType newType = BEnumScheduleType.make(scheduleType);
				newScheduleConfig.setScheduleType(newType);
			}catch(Exception e){
            	 // Any failure stops the remaining steps; settings already applied stay in place,
            	 // and the error is only logged at trace level.
            	 BUtilityClass.LOG.trace(e.getMessage(), e);
             }
		}
	}
	
	/**
	 * Marks the 'Schedule' as viewable/editable if the tenant flag is set to true
	 * for it in the .wm file.
	 * @param wmConfig
	 */
	protected void setViewableEditable(BWMConfig wmConfig) {
		super.setViewableEditable(wmConfig);
		BUtilityClass objUtilClass = new BUtilityClass();
		BCategoryParameterConfig objCategConfig =objKFConfig.getCategoryParameterConfig();
		String paramLabelName = objUtilClass.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Schedule");
		BParamDetailsConfig objParamConfig;
		BScheduleConfig scheduleConfig = objKFConfig.getScheduleConfig();
		if(scheduleConfig.getScheduleEditableByZio()) {
			// Looks up the schedule category and its parameter using the lexicon's schedule text
			// as both keys.
			objParamConfig = (BParamDetailsConfig) ((BCategoryDetailsConfig) objCategConfig.get(paramLabelName)).get(paramLabelName);
			// Uses the last BFloat child as the tenant flag; if there are no BFloat children,
			// nothing is changed.
			Object[] wmProps = wmConfig.getChildren(BFloat.class);
			if(wmProps.length > 0) {
				if(1.0f == ((BFloat) wmProps[wmProps.length - 1]).getFloat()) {
					// When viewable, only the viewable flags are set and the editable flags keep
					// their earlier values; otherwise both flags are cleared on the schedule
					// config and on the parameter.
					scheduleConfig.setScheduleViewableByTenant(true);
					objParamConfig.setViewableByTenant(true);
				}
				else {
					scheduleConfig.setScheduleViewableByTenant(false);
					scheduleConfig.setScheduleEditableByTenant(false);
					objParamConfig.setViewableByTenant(false);
					objParamConfig.setEditableByTenant(false);
				}
			}
		}
	}
	
	
	/**
	 * overriden to take care of first, second and third tables.
	 * 
	 * @param fileSection4
	 */
	protected void parseFileFourData(BKFFileSectionFourStore fileSection4) {
		// Fills the fields that getScheduleType and addHomeScreen read later.
		super.parseFileFourData(fileSection4);
		objDayScheduleStore = (BDayScheduleStore) fileSection4.getDayScheduleStore();
		objEventScheduleStore = (BEventScheduleStore) fileSection4.getEventScheduleStore();
		objCopyStore = (BCopyStore) fileSection4.getCopyStore();
		
		// home screen timeouts .. fourth table
		objHomeScreenTimeOutTableStore = (BHomeScreenTimeOutTableStore) fileSection4.getHomeScreenTimeOutTableStore();
	}
	
	/**
	 * Returns the schedule type.
	 * @return scheduleType
	 */
	private final int getScheduleType() {
		// Worked example: copy table empty with 8 day rows gives 0, or with 7 gives 1. Copy table
		// non-empty with 3 day rows gives 2, or with 2 gives 3. Any other combination stays -1.
		int scheduleType = -1;
		int copyTableCount = objCopyStore.getLengthCounter();
		int daySchTableCount = objDayScheduleStore.getLengthCounter();
		
		if(copyTableCount == 0) {
			if(daySchTableCount == 8)
				scheduleType = 0;
			else if(daySchTableCount == 7)
				scheduleType = 1;
		}
		else {
			if(daySchTableCount == 3)
				scheduleType = 2;
			else if(daySchTableCount == 2)
				scheduleType = 3;
		}
		return scheduleType;
	}
	
	/**
	 * This function populates the NoOfParametersAccumulated store which is used for identifying the Category to which the Parameter Belongs.
	 * @param catStore Reference to the Category Store
	 */
	protected void populateAccumulativeNoOfParamsForCategory(BCategoryStore catStore)
	{
		// With no categories the method returns early; the array and both flags keep whatever
		// values they had before.
		int categoryCount = catStore.getLengthCounter();
		
		if(0 == categoryCount)
		{
			return;
		}
		
		accumulativeNoOfParamInCategory = new int [categoryCount];
			
		for(int ctr = 0; ctr < categoryCount; ctr++)
		{
			// Builds running totals. Parameter counts 3, 2, 4 give [3, 5, 9], so entry k is the
			// index just past the last parameter of category k.
			BCategory objCategory =  (BCategory) catStore.get("row" + ctr);
			int noOfParamsInCard = (int) objCategory.getNoOfParameters();
			float labelIndex = objCategory.getLabelIndex();
				
			if(ctr == 0)
			{
				accumulativeNoOfParamInCategory[ctr] = noOfParamsInCard;
			}
			else
			{
				accumulativeNoOfParamInCategory[ctr] = accumulativeNoOfParamInCategory[ctr - 1] + noOfParamsInCard;
			}
			
			// A label index of 255 marks that a hidden category exists. The flags are only ever
			// set to true here, never cleared.
			if(labelIndex == 255)
			{
				bHiddenCategPresent = true;
			}
			
			// A parameter count of 0xfe marks the schedule category. That count is still added to
			// the running total, so the last total grows by 254.
			if(noOfParamsInCard == 0xfe)
			{
				bScheduleCategPresent = true;
			}
		}	
	}
	
	/**
	 * This function adds a home screen configuration
	 * @param fileSection1 File Section for the HomeScreen which is parsed.
	 * @param wmConfig Reference to WMConfig object for Wireless Information and last updated home screen information
	 */
	protected void addHomeScreen(BKFFileSectionOneStore fileSection1, BWMConfig wmConfig)
	{
		// first store home screen table and parameter table
		BHSOptionsStore hsOptionsTable = (BHSOptionsStore) fileSection1.getHSOptionsTable();
		BParameterStore parameterTable = (BParameterStore) fileSection1.getParameterTable();	
		BCategoryStore catTable = (BCategoryStore) fileSection1.getCategoryTable();
	
		// find where the hidden parameters start
		if(bHiddenCategPresent)
		{
			if(bScheduleCategPresent)
			{
				// Hidden parameters start after every category except the last two (hidden and
				// schedule). For totals [3, 5, 9, 263] this gives index 1, so the start is 5. Both
				// flags set means at least three categories are needed. If no hidden category
				// exists, the previous start value is kept.
				startIndexOfHiddenParameters = accumulativeNoOfParamInCategory[(accumulativeNoOfParamInCategory.length) - 3];
			}
			else if(!bScheduleCategPresent)
			{
				// Without a schedule category, only the last category is skipped; totals [3, 5, 9]
				// give a start of 5.
				startIndexOfHiddenParameters = accumulativeNoOfParamInCategory[(accumulativeNoOfParamInCategory.length) - 2];
			}
		}	

	    BHomeScreenConfig homeScreenConfig = new BHomeScreenConfig();
		
		// The home screen whose row index equals this value is marked as the default.
		int currentHSIndex = (int) wmConfig.getCurrentHomeScreen();
			for(int i = 0; i < hsOptionsTable.getLengthCounter(); i++)
			{
				BHSOptions bHSOptions = (BHSOptions)hsOptionsTable.get("row" + i);
				BHomeScreenDetailsConfig bDetailsConfig = new BHomeScreenDetailsConfig();
				// Display names are 1-based while the keys at the end of the loop are 0-based: row
				// 0 gives "HomeScreen1" under key "HS0".
				bDetailsConfig.setHomescreenName("HomeScreen"+ (i + 1));
				if(currentHSIndex == i)
				{
					bDetailsConfig.setSetAsDefault(true);	
				}
				
				int leftParamIndex = (int) bHSOptions.getLeftIndex();
				int rightParamIndex = (int) bHSOptions.getRightIndex();
				int middleParamIndex = (int) bHSOptions.getMiddleIndex();
				
				BParamDetailsConfig paramCopy = null;
				ArrayList bitSetArray = new ArrayList ();
				String categoryName = null;
				
				// for static text
				if(leftParamIndex == rightParamIndex && leftParamIndex == 255 && middleParamIndex != 255)
				{
					BParameter param = (BParameter) parameterTable.get("row" + middleParamIndex);
					bDetailsConfig.setOptionType(1);
					bDetailsConfig.add("labelName", BString.make(((BKFLable)labelStore.get("row" + (int) param.getLabelIndex())).getLabelName().toString()));
				}
				else
				{	
					bDetailsConfig.setOptionType(0);
					
					if(leftParamIndex != 255)
					{
						BParameter param = (BParameter) parameterTable.get("row" + leftParamIndex);	
						BBitSet bitSet = getParameterBitSet(param);
						
						int actualParamIndex = leftParamIndex;
						// A visible parameter belongs to the first category whose running total
						// exceeds its index. For totals [3, 5, 9], index 4 falls in category 1.
						if(leftParamIndex < startIndexOfHiddenParameters)
						{
							for(int i1 = 0; i1 < accumulativeNoOfParamInCategory.length; i1++)
							{
								if(leftParamIndex < accumulativeNoOfParamInCategory[i1])
								{
									BCategory category  = (BCategory) catTable.get("row" + i1);
									int tmpCatLabelIndex = (int) category.getLabelIndex();									
									categoryName = ((BKFLable)labelStore.get("row" + tmpCatLabelIndex)).getLabelName().toString();
									break;
								}
							}
						}
						else
						{
							// A hidden parameter is matched by its PVID. A non-empty result gives
							// the parameter row to use and the category name. If the result is
							// empty, the original index is kept, and categoryName keeps its
							// earlier value (null, or the previous slot's category).
							float pvID = param.getPVID();
							ArrayList infoArr = getActualCategName(pvID, catTable, parameterTable);
							if(infoArr.size() != 0)
							{
								actualParamIndex = ((Integer) infoArr.get(0)).intValue();
								categoryName =  (String) infoArr.get(1);
							}
						}
						int newLabelLangTableIndex = (int) ((BParameter) parameterTable.get("row"+ actualParamIndex)).getLabelIndex();
						String paramName = ((BKFLable)labelStore.get("row" + newLabelLangTableIndex)).getLabelName().toString();
						// If no matching parameter config is found, no "param1" slot is added and
						// no facets are set for it below.
						BParamDetailsConfig param1 = getActualParameter(categoryName, paramName);
						if(param1 != null) {
							paramCopy = (BParamDetailsConfig) param1.newCopy();
							bitSet = getParameterBitSet(param);
							bitSetArray.add(bitSet);
							paramCopy.setParameterBitset(bitSet);
							bDetailsConfig.add("param1", paramCopy);
						}
						
						if(param1 != null) {
							// Attaches the owning category's name to the slot as a facet.
							BFacets oFacets=BFacets.make("categoryName",categoryName);
							bDetailsConfig.setFacets(bDetailsConfig.getSlot("param1"),oFacets);
						}
					}
					
					// to set right option parameter
					if(rightParamIndex != 255)
					{
						BParameter param = (BParameter)parameterTable.get("row" + rightParamIndex);
						int actualParamIndex = rightParamIndex;
						// Same category lookup as the left slot. categoryName is shared between
						// slots, so a failed lookup here reuses the left slot's category.
						if(rightParamIndex < startIndexOfHiddenParameters)
						{	
							for(int i1 = 0; i1 < accumulativeNoOfParamInCategory.length; i1++)
							{
								if(rightParamIndex < accumulativeNoOfParamInCategory[i1])
								{
									BCategory category  = (BCategory) catTable.get("row" + i1);
									int tmpCatLabelIndex = (int) category.getLabelIndex();
									categoryName = ((BKFLable)labelStore.get("row" + tmpCatLabelIndex)).getLabelName().toString();	
									break;
								}
							}
						}
						else
						{
							float pvID = param.getPVID();
							ArrayList infoArr = getActualCategName(pvID, catTable, parameterTable);
							if(infoArr.size() != 0)
							{
								actualParamIndex = ((Integer) infoArr.get(0)).intValue();
								categoryName =  (String) infoArr.get(1);
							}
						}
						int newLabelLangTableIndex = (int) ((BParameter) parameterTable.get("row"+ actualParamIndex)).getLabelIndex();
						String paramName = ((BKFLable)labelStore.get("row" + newLabelLangTableIndex)).getLabelName().toString();
						BParamDetailsConfig param1 = getActualParameter(categoryName, paramName);
						if(param1 != null) {
							paramCopy = (BParamDetailsConfig) param1.newCopy();
							BBitSet bitSet = getParameterBitSet(param);
							bitSetArray.add(bitSet);
							paramCopy.setParameterBitset(bitSet);
							bDetailsConfig.add("param3", paramCopy);
						}
						
						if(param1 != null) {
							BFacets oFacets=BFacets.make("categoryName",categoryName);
							bDetailsConfig.setFacets(bDetailsConfig.getSlot("param3"),oFacets);
						}
					}
				}
				
				if(middleParamIndex != 255)
				{
					BParameter param = (BParameter)parameterTable.get("row" + middleParamIndex);

					int actualParamIndex = middleParamIndex;
					// Same lookup as for the left and right slots.
					if(middleParamIndex < startIndexOfHiddenParameters)
					{
						for(int i1 = 0; i1 < accumulativeNoOfParamInCategory.length; i1++)
						{
							if(middleParamIndex < accumulativeNoOfParamInCategory[i1])
							{
								BCategory category  = (BCategory) catTable.get("row" + i1);
								int tmpCatLabelIndex = (int) category.getLabelIndex();
								categoryName = ((BKFLable)labelStore.get("row" + tmpCatLabelIndex)).getLabelName().toString();		
								break;
							}
						}
					}
					else
					{
						float pvID = param.getPVID();
						ArrayList infoArr = getActualCategName(pvID, catTable, parameterTable);
						if(infoArr.size() != 0)
						{
							actualParamIndex = ((Integer) infoArr.get(0)).intValue();
							categoryName =  (String) infoArr.get(1);
						}
					}
					int newLabelLangTableIndex = (int) ((BParameter) parameterTable.get("row"+ actualParamIndex)).getLabelIndex();
					String paramName = ((BKFLable)labelStore.get("row" + newLabelLangTableIndex)).getLabelName().toString();
					BParamDetailsConfig param1 = getActualParameter(categoryName, paramName);

					if(param1 != null) {
						paramCopy = (BParamDetailsConfig) param1.newCopy();
						BBitSet bitSet = getParameterBitSet(param);
						bitSetArray.add(bitSet);
						paramCopy.setParameterBitset(bitSet);
						bDetailsConfig.add("param2", paramCopy);
					}
					
					if(param1 != null) {
						BFacets oFacets=BFacets.make("categoryName",categoryName);
						bDetailsConfig.setFacets(bDetailsConfig.getSlot("param2"),oFacets);
					}
				}
				// The bitsets of all slots that were added are combined into one; if no slot was
				// added, the list is empty.
				bDetailsConfig.add("bitSet",BKFResourceOptimization.getSuperBitSet(bitSetArray));
				
				// The timeout row with the same index as the home-screen row is used, so the
				// timeout table must have at least as many rows as the options table.
				BHomeScreenTimeOut objHomeScreenTimeOut = (BHomeScreenTimeOut) objHomeScreenTimeOutTableStore.get("row" + i);
				float timeOutValue = objHomeScreenTimeOut.getTimeOutValue();
			
				// For example, a timeout of 100 gives round(9.4) = 9, and 105 gives round(9.87) =
				// 10.
				int homeScreenUpdateRate = Math.round(timeOutValue * 0.094f);
				bDetailsConfig.setHomeScreenUpdateRate(homeScreenUpdateRate);
			
				homeScreenConfig.add("HS" + i , bDetailsConfig);
			}
		// Replaces any home-screen config already present with the one built here.
		objKFConfig.setHomeScreenConfig(homeScreenConfig);
	}
}
