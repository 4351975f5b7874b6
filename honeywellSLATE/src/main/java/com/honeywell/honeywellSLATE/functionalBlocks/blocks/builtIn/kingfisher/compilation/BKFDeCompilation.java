package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BModelConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemStatusValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategoryStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptions;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BHSOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFEnums;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionOneStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionThreeStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFFileSectionTwoStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLabelStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BKFLable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BLimitsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BOverrideOptions;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BOverrideOptionsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDSendTable;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BPVIDSendTableStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameterStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BSensorCalibration;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BToolConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMSetPoints;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BWMSetPointsStore;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumTimeDisplayFormat;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleAddress;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleType;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BWallModuleDetails;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.sylk.fw.BSylkDeviceDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.upload.BUpload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.BBitSet;

/**
 * BKFDeCompilation reads the KingFisher tool data (file sections) and rebuilds
 * the wall module block configuration from it.
 */

public class BKFDeCompilation extends BComponent implements IKFDeCompiler {
	
	/**
	 * Baja type handle for this component class, returned by getType so the framework can identify
	 * instances.
	 */
	public static final Type TYPE = Sys.loadType(BKFDeCompilation.class);

	public Type getType() {
		return TYPE;
	}

	/**
	 * Full rebuild: creates a new wall module block, fills every configuration section from the
	 * tool data and adds the block to appLogic under a fresh unique name. The in, out and in-out
	 * maps belong to the caller and are filled as slots are generated. objSendTableMap is only
	 * read, keyed by local PVID. i becomes the wall module address. The steps below must keep
	 * their order, because later steps read fields or rows set by earlier ones.
	 */
	@Override
	
	public void fullDeCompile(BVector oBKFToolDataArray, BIApplication appLogic, Map objInSlotsMap, Map objOutSlotsMap, Map objInOutSlotsMap, Map objSendTableMap, int i) {
		// Running row index into the wall module setpoint store. Each builder that reads or
		// reserves setpoint rows takes the current index and returns the advanced one. Rows are
		// therefore consumed as out setpoints in parameter order, then one row for occupancy
		// override, then fan, then system mode.
		int noOfSP = 0;
		this.objAppLogic = (BApplicationLogic) appLogic;
		this.objKFWallModule = new BSBusWallModule();
		this.objInSlotsMap = objInSlotsMap;
		this.objOutSlotsMap = objOutSlotsMap;
		this.objInOutSlotsMap = objInOutSlotsMap;
		this.objSendTableMap = objSendTableMap;
		this.objKFConfig = new BKFConfig();
		// Must come after objAppLogic is assigned, since the unique name is built from the slot
		// names already present in the application logic.
		this.getUniqueNameForKF();
		this.objFileSection1 = (BKFFileSectionOneStore) oBKFToolDataArray.get("FileSection1");
		this.objFileSection2 = (BKFFileSectionTwoStore) oBKFToolDataArray.get("FileSection2");
		this.objFileSection3 = (BKFFileSectionThreeStore) oBKFToolDataArray.get("FileSection3");
		// The send, label and limit tables and the enum table are kept in fields because the
		// helpers below read them directly instead of taking them as arguments.
		this.objSendTableStore = (BPVIDSendTableStore) this.objFileSection1.getSendTable();
		this.labelStore = (BKFLabelStore) this.objFileSection1.getLabelTable();
		this.limitStore = (BLimitsStore) this.objFileSection1.getLimitsTable();
		this.objKfEnum = (BKFEnums) this.objFileSection1.getKFEnums();
		// Builds the cumulative parameter counts and the hidden category flag.
		// addCategoryAndParameter and addHomeScreen both rely on them, so this call has to come
		// first.
		this.populateAccumulativeNoOfParamsForCategory((BCategoryStore) (this.objFileSection1).getCategoryTable());
		BWMSetPointsStore wmStore = (BWMSetPointsStore) this.objFileSection2.getWMSetPoints();
		BWMConfig wmConfig = (BWMConfig) (this.objFileSection2).getWMConfig();
		BSensorCalibration sensorCalibration = (BSensorCalibration) (this.objFileSection3).getSensorCalibration();
		// Fills the category and parameter tree, starting the setpoint row index at 0. It also
		// sets modelNumberAccToSensors to 1 when the humidity sensor PVID 0x2001 is read, and the
		// model selection below depends on that value.
		noOfSP = this.addCategoryAndParameter(this.objFileSection1, wmStore, sensorCalibration, wmConfig, noOfSP);
		BOverrideOptionsStore overStore = (BOverrideOptionsStore) this.objFileSection1.getOverrideOptionsTable();
		BToolConfig toolConfig = (BToolConfig) (this.objFileSection1).getToolConfig();
		// Reserves one setpoint row when an occupancy override PVID is configured, even though no
		// value is read from that row.
		noOfSP = this.addOccOverSetting(overStore, toolConfig, noOfSP);
		BWMConfig wmConfig1 = (BWMConfig) (this.objFileSection2).getWMConfig();
		// Home screens look parameters up in the finished tree by category and parameter name, so
		// this call must follow addCategoryAndParameter.
		this.addHomeScreen(this.objFileSection1, wmConfig1);
		noOfSP = this.addFanSettingConfig(toolConfig, wmStore, noOfSP);
		// Fan and system mode consume the last setpoint rows. The index returned by the system
		// step is not needed afterwards.
		this.addSystemSettingConfig(toolConfig, wmStore, noOfSP);
		BGeneralSettingsConfig gsc = new BGeneralSettingsConfig();
		gsc.setBlockType("SBusWallModule");
		// Setting Block Name
		gsc.setBlockName(this.objKFName);
		BWallModuleDetails wmDetails = new BWallModuleDetails();
		BModelConfig modelConfig = new BModelConfig();
		// Frozen property list of the details component. It is passed to genWMDetailsBitset
		// together with the model number to produce the wall module type bit set.
		Property[] pros = wmDetails.getFrozenPropertiesArray();
		gsc.setModelConfig(modelConfig);

		// Setting  KF wallmodule
		int modelNo = (int) ((BSylkDeviceDescriptor) oBKFToolDataArray.get("DeviceDescriptor")).getDevTypeMinor();
		if (modelNo == 15)
		{
			gsc.setSelectedWallModuleType(BEnumWallModuleType.TempHumidity);
			gsc.setModelSelected(BEnumWallModuleModel.make(6));
			// getActualModelNumber(2) reads modelNumberAccToSensors, which addCategoryAndParameter
			// set earlier, so the bit set reflects the sensors found in the parameter table.
			modelConfig.setWallModuleType(BUtilityClass.genWMDetailsBitset(this.getActualModelNumber(2), pros, true));
		} else if (modelNo == 10)
		{
			gsc.setSelectedWallModuleType(BEnumWallModuleType.TempHumidity);
			gsc.setModelSelected(BEnumWallModuleModel.make(4));
			modelConfig.setWallModuleType(BUtilityClass.genWMDetailsBitset(this.getActualModelNumber(2), pros, true));
		} else if (modelNo == 0)
		{
			gsc.setSelectedWallModuleType(BEnumWallModuleType.TempHumidity);
			gsc.setModelSelected(BEnumWallModuleModel.make(2));
			modelConfig.setWallModuleType(BUtilityClass.genWMDetailsBitset(this.getActualModelNumber(2), pros, true));
		}
		// Setting WM address
		BEnumWallModuleAddress enumAddress = BEnumWallModuleAddress.make(i);
		gsc.setWallModuleAdress(enumAddress);
		// Setting Time format
		if(1.0f == toolConfig.getClockFormat()) {
			BEnumTimeDisplayFormat timeFormat = BEnumTimeDisplayFormat.make(1);	
			gsc.setTimeFormat(timeFormat); 
		} else {
			BEnumTimeDisplayFormat timeFormat = BEnumTimeDisplayFormat.make(0);	
			gsc.setTimeFormat(timeFormat); 
		}
		
		this.objKFConfig.setGeneralSettingsConfig(gsc);
		// Setting Item ID and Application Id
		this.objKFWallModule.setApplicationId((int) toolConfig.getApplicationID());
		this.objKFWallModule.setKFConfiguration(this.objKFConfig);

		// Setting UUID, ID and Type
		int appId = (int) toolConfig.getApplicationID();
		String strUUID = BUtilityClass.getKFLibItemUUID(appId);
		this.objKFWallModule.setNBlockID(253);
		if (strUUID == null) {
			gsc.add("app_type", BInteger.make(2));
			this.objKFWallModule.setApplicationId(0);
		} else {
			this.objKFWallModule.setUUID(strUUID);
			this.objKFWallModule.setApplicationId(appId);
			gsc.add("app_type", BInteger.make(2));
		}
		// The block is added only after its configuration is attached, under the name made unique
		// by getUniqueNameForKF.
		this.objAppLogic.add(this.objKFName, this.objKFWallModule);

		// The controller-time flag is true only if the tree holds a date, set-time or time
		// category, so this must run after the tree is built.
		BScheduleConfig sc = new BScheduleConfig();
		sc.setCntlrTimeEditableByZio(this.updateTimeCatAndParam());
		this.objKFConfig.setScheduleConfig(sc);
		// Runs last because it writes the shared time flags into the schedule config that was just
		// set.
		this.setSchedTimeViewableEditable();
	}

	/**
	 * Derives one viewable flag and one editable flag for the six time and date parameters, then
	 * applies them to all six and to the schedule config. Viewable holds only if all six exist and
	 * are viewable. Editable additionally needs every checked one to be editable. Example: if all
	 * six are viewable but Minutes is not editable, all six become viewable and read-only.
	 */
	private final void setSchedTimeViewableEditable() {
		BCategoryParameterConfig cpConfig = this.objKFConfig.getCategoryParameterConfig();
		BUtilityClass buc = new BUtilityClass();
		// Entries are looked up by their lexicon text, so only tree entries whose category and
		// parameter names equal these texts are found.
		String hdrSTime = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time");
		String hdrTime = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetTime");
		String hdrDate = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetDate");
		String pYear = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Year");
		String pMonth = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Month");
		String pDay = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Day");
		String pHours = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Hours");
		String pMin = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Min");
		BParamDetailsConfig[] arrTCPConfig = new BParamDetailsConfig[] {
				cpConfig.getParameterDetailsConfig(hdrSTime, hdrSTime),
				cpConfig.getParameterDetailsConfig(hdrDate, pYear),
				cpConfig.getParameterDetailsConfig(hdrDate, pMonth),
				cpConfig.getParameterDetailsConfig(hdrDate, pDay),
				cpConfig.getParameterDetailsConfig(hdrTime, pHours),
				cpConfig.getParameterDetailsConfig(hdrTime, pMin) };
		boolean viewable = true;
		boolean editable = true;
		for (int i = 0; i < arrTCPConfig.length; i++) {
			BParamDetailsConfig pdc = arrTCPConfig[i];
			// A missing or hidden entry makes the whole group neither viewable nor editable and
			// ends the scan early.
			if(pdc == null || !pdc.getViewableByTenant())
			{
				viewable = false;
				editable = false;
				break;	
			} 
			if(!pdc.getEditableByTenant())
				editable = false;
		}
		// The second pass applies the shared flags. Missing entries are skipped, so only existing
		// parameters change.
		for (int i = 0; i < arrTCPConfig.length; i++) {
			BParamDetailsConfig pdc = arrTCPConfig[i];
			if(pdc == null)
				continue;
			pdc.setViewableByTenant(viewable);
			pdc.setEditableByTenant(editable);
		}
		BScheduleConfig sc = this.objKFConfig.getScheduleConfig();
		sc.setTimeViewableByTenant(viewable);
		sc.setTimeEditableByTenant(editable);
	}

	/**
	 * Gives every category named as date, set-time or time read-only visible facets, and does the
	 * same for each time or date parameter of type Time inside it. Returns true when at least one
	 * such category was found. Any exception is logged at trace level and the flag reached so far
	 * is returned, so a failure part way through leaves the earlier categories changed.
	 */
	protected boolean updateTimeCatAndParam() {
		boolean bCntrllr = false;
		try {
			BUtilityClass buc = new BUtilityClass();
			String hdrTime = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetTime");
			String hdrDate = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.SetDate");
			String hdrSTime = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time");
			String pYear = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Year");
			String pMonth = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Month");
			String pDay = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Day");
			// The same Time text serves as both a category name and a parameter name.
			String pSTime = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Time");
			String pHours = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Hours");
			String pMin = buc.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Min");
			// These facets mark the item as visible, not editable, not deletable and as a time
			// item rather than a schedule item.
			BFacets visibleOnly = BFacets.make("isVisible=b:true|isEditable=b:false|canDelete=b:false|forSchedule=b:false|forTime=b:true");
			BCategoryParameterConfig c = this.objKFConfig.getCategoryParameterConfig();
			Property[] propCategories = c.getDynamicPropertiesArray();
			BCategoryDetailsConfig cdc;
			BParamDetailsConfig pdc;
			Property[] propParameters;
			for (Property propCategory : propCategories) {
				cdc = (BCategoryDetailsConfig) c.get(propCategory.getName());
				String catName = cdc.getCategoryName();
				// compareTo returning 0 is an exact, case-sensitive string match.
				if ((catName.compareTo(hdrDate) == 0) || (catName.compareTo(hdrTime) == 0) || (catName.compareTo(hdrSTime) == 0)) {
					cdc.setCategoryFacets(visibleOnly);
					bCntrllr = true;
					propParameters = cdc.getDynamicPropertiesArray();
					for (Property propParameter : propParameters) {
						pdc = (BParamDetailsConfig) cdc.get(propParameter.getName());
						String paramName = pdc.getParameterName();
						if ((paramName.compareTo(pYear) == 0)
								|| (paramName.compareTo(pMonth) == 0)
								|| (paramName.compareTo(pDay) == 0)
								|| (paramName.compareTo(pSTime) == 0)
								|| (paramName.compareTo(pHours) == 0)
								|| (paramName.compareTo(pMin) == 0)) {
							// Only parameters of type Time get the facets. A matching name with
							// another type is left as is.
							if (pdc.getParameterType() == BEnumParameterTypeDrpDown.Time) {
								pdc.setParamFacets(visibleOnly);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
		return bCntrllr;
	}

	/**
	 * Picks a block name not used by any slot in the application logic. Existing slot names are
	 * collected and passed to the generator with the base SBusWallModule. The first generated name
	 * is kept in objKFName, replacing the default KFBlock.
	 */
	private final void getUniqueNameForKF() {
		Array<String> arrNames = new Array(String.class);
		Slot arrSlots[] = this.objAppLogic.getSlotsArray();
		if (arrSlots != null) {
			for (int i = 0; i < arrSlots.length; i++) {
				arrNames.add(arrSlots[i].getName());
			}
		}

		BUniqueNameGenerator objUniqueName = new BUniqueNameGenerator(arrNames,
				"SBusWallModule", 16,
				false);
		Array<String> arr = new Array(String.class);
		arr = objUniqueName.generateUniqueNameSet();
		this.objKFName = arr.get(0).toString();
	}

	/**
	 * Fills accumulativeNoOfParamInCategory so that entry i holds the number of parameters in
	 * categories 0 through i. The parameter rows of category i then start at entry i-1, or at 0
	 * for the first category. Example: counts 3, 4 and 2 give 3, 7 and 9, so category 2 starts at
	 * row 7. Also sets bHiddenCategPresent when any category has label index 255. An empty table
	 * leaves the array null and the flag unchanged.
	 */
	protected void populateAccumulativeNoOfParamsForCategory(BCategoryStore catStore) {
		BCategory category;
		// Checking the category table length
		int parsLength = catStore.getLengthCounter();
		// If table is empty then there is nothing to do
		if (parsLength == 0)
			return;
		this.accumulativeNoOfParamInCategory = new int[parsLength];
		for (int i = 0; i < parsLength; i++) {
			// Store rows are addressed by name as row plus the zero-based index throughout this
			// class.
			category = (BCategory) catStore.get("row" + i);
			int totalParamsInThisCateg = (int) category.getNoOfParameters();
			float indexOfHiddenCateg = category.getLabelIndex();
			if (i == 0)
				this.accumulativeNoOfParamInCategory[i] = totalParamsInThisCateg;
			else
				this.accumulativeNoOfParamInCategory[i] = totalParamsInThisCateg + this.accumulativeNoOfParamInCategory[i - 1];
			if (indexOfHiddenCateg == 255)
				this.bHiddenCategPresent = true;
		}
	}

	/**
	 * Reads the float in wall module config row row+row. Exactly 1 makes the parameter viewable
	 * and anything else hides it; editability is not touched here. Returns row+1 so callers walk
	 * the config rows one per parameter, in tree order.
	 */
	protected int setParamViewableEditable(BWMConfig wmc, BParamDetailsConfig pdc, int row) {
		BFloat floatBit = (BFloat) wmc.get("row" + row);
		float bitInformation = floatBit.getFloat();
		if (1 == bitInformation) {
			pdc.setViewableByTenant(true);
		} else {
			pdc.setViewableByTenant(false);
		}
		row++;
		return row;
	}

	/**
	 * Grants tenant editing only to parameter type ordinals 1, 2, 6 and 7. In this class those are
	 * out setpoints, in-out values, offsets and time items, so inputs and sensors stay read-only.
	 * It never clears the flag.
	 */
	protected void setEditableProperty(BParamDetailsConfig pdc) {
		switch (pdc.getParameterType().getOrdinal()) {
		case 1:
		case 2:
		case 6:
		case 7:
			pdc.setEditableByTenant(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the category and parameter tree from the category, parameter, label, limit and send
	 * tables. Returns the setpoint row index advanced by one for each out setpoint. Category i
	 * owns the parameter rows from its cumulative start, for its parameter count. Each parameter
	 * gets its type, extra slots and block slot from its PVID band, and its viewability from one
	 * wall module config row. When the category table is empty the index comes back unchanged and
	 * no tree is stored.
	 */
	protected int addCategoryAndParameter(BKFFileSectionOneStore objFSOneStore, BWMSetPointsStore objSetPointStore, BSensorCalibration objSensorCal, BWMConfig wmc, int iSEtpointRowNo) {
		int noOfCategories;
		BCategory category;
		BCategoryStore objCategoryStore = (BCategoryStore) objFSOneStore.getCategoryTable();

		// Getting the categorytable length
		noOfCategories = objCategoryStore.getLengthCounter();
		// If categorytable is empty then there is nothing to do
		if (noOfCategories == 0)
			return iSEtpointRowNo;

		// Getting the referance to ParameterStore
		BParameterStore objParameterStore = (BParameterStore) objFSOneStore
				.getParameterTable();
		BToolConfig objToolConfig = (BToolConfig) objFSOneStore.getToolConfig();

		// initializations
		int j = 0, noOfParamsPerCategory;
		BCategoryParameterConfig categPara = null;
		BCategoryDetailsConfig categDetailsObj;
		int pvid, indexOfActualParam;
		String labelName;
		BParamDetailsConfig pcdObj;
		BBitSet bit;
		int iRowCountWMConfig = 0;
		// With a hidden category present, the last category is skipped, so the hidden category is
		// assumed to be the last one. Its parameters are reached later only through home screen
		// lookups.
		if (this.bHiddenCategPresent) {
			noOfCategories = noOfCategories - 1;
		}
		for (int i = 0; i < noOfCategories; i++) {
			// The tree object is created on the first pass. If no category remains to walk it
			// stays null, and null is what gets stored at the end.
			if (i == 0)
				categPara = new BCategoryParameterConfig();
			category = (BCategory) objCategoryStore.get("row" + i);
			// Category and parameter display names come from the label table, addressed by a label
			// index stored as a float.
			labelName = ((BKFLable) this.labelStore.get("row" + (int) category.getLabelIndex())).getLabelName().toString();
			categDetailsObj = new BCategoryDetailsConfig();
			categDetailsObj.setCategoryName(labelName);
			noOfParamsPerCategory = (int) category.getNoOfParameters();
			// SlotPath.escape makes the label usable as a slot name. The raw label is kept
			// separately as the category name, and that raw name is what lookups compare against.
			categPara.add(SlotPath.escape(labelName), categDetailsObj);
			// Start row of this category's parameters. Example: cumulative counts 3, 7 and 9 make
			// category 2 start at row 7 and read rows 7 and 8.
			if (i > 0)
				indexOfActualParam = this.accumulativeNoOfParamInCategory[i - 1];
			else
				indexOfActualParam = 0;
			for (j = 0; j < noOfParamsPerCategory; j++) {
				BParameter objParameter = (BParameter) objParameterStore.get("row" + (indexOfActualParam + j));
				labelName = ((BKFLable) this.labelStore.get("row" + (int) objParameter.getLabelIndex())).getLabelName().toString();
				bit = this.getParameterBitSet(objParameter);
				pcdObj = new BParamDetailsConfig();
				categDetailsObj.add(SlotPath.escape(labelName), pcdObj);
				pcdObj.setParameterName(labelName);
				pcdObj.setParameterBitset(bit);
				boolean ChkSteppingItemFound = false;
				pvid = (int) objParameter.getPVID();
				// Each parameter keeps its local PVID as paramPVID, and the PVID band decides the
				// rest. Below 0x2000 is an input or time item, 0x2000 to 0x2FFF a sensor, 0x3000
				// to 0x3FFF an out setpoint, 0x4000 to 0x5FFF an offset, and 0x6000 and up an
				// in-out value.
				pcdObj.add("paramPVID", BInteger.make(pvid));
				// Every band from 0x3000 up gets low and high limits and a step size from the
				// limit row named by the parameter's limit index.
				if (pvid >= outPVIDStart) {
					BLimits objLimit = (BLimits) this.limitStore.get("row" + (int) objParameter.getLimitIndex());
					float lowLimit = objLimit.getLowLimit();
					float highLimit = objLimit.getHighLimit();
					int stepSize = (int) objLimit.getStepSize();
					pcdObj.add("lowLimit", BFloat.make(lowLimit));
					pcdObj.add("highLimit", BFloat.make(highLimit));
					pcdObj.add("incDec", BInteger.make(stepSize));
					if (pvid >= inOutPVIDStart) {
						// Scans the send table for this local PVID. A paired remote PVID from
						// 0xC000 to 0xC004 makes the parameter a time item, mapped in order to
						// timeComponent 5, 4, 3, 1 and 2. The first such match ends the scan; any
						// other remote PVID lets the scan continue.
						for (int l = 0; l < this.objSendTableStore.getLengthCounter(); l++) {
							BPVIDSendTable objPSTable = (BPVIDSendTable) this.objSendTableStore.get("row" + l);
							if (pvid == objPSTable.getLocalPVID()) {	
								// Check for time components
								int pvidTable = (int) objPSTable.getRemotePVID();
								switch(pvidTable)
								{
									case 49152: //0xC000
										ChkSteppingItemFound = true;
										pcdObj.add("timeComponent", BInteger.make(5));
										break;
									case 49153: //0xC001
										ChkSteppingItemFound = true;
										pcdObj.add("timeComponent", BInteger.make(4));
										break;
									case 49154: //0xC002
										ChkSteppingItemFound = true;
										pcdObj.add("timeComponent", BInteger.make(3));
										break;
									case 49155: //0xC003
										ChkSteppingItemFound = true;
										pcdObj.add("timeComponent", BInteger.make(1));
										break;
									case 49156: //0xC004
										ChkSteppingItemFound = true;
										pcdObj.add("timeComponent", BInteger.make(2));
										break;
								}
								// Time items get type 7 and autoBind, and no block slot is
								// generated for them.
								if(ChkSteppingItemFound)
								{
									pcdObj.setParameterType(BEnumParameterTypeDrpDown.make(7));
									pcdObj.add("autoBind", BBoolean.make(true));
									break;
								}
							}
						}
						
						// Without a time match the parameter is a plain in-out value with type 2,
						// decimals, a null-allowed flag and one in-out slot on the block. Each
						// remote PVID sent from this local PVID maps to that slot in the in-out
						// map. If the send table map knows the local PVID, its mapped value also
						// gets an input map entry for the same slot.
						if(!ChkSteppingItemFound)
						{
							pcdObj.setParameterType(BEnumParameterTypeDrpDown.make(2));
							this.setNoOfDecimals(objParameter, pcdObj);
							if (1 == objParameter.getEnableInvalid()) {
								pcdObj.add("allowNullChk",BBoolean.make(true));
							} else {
								pcdObj.add("allowNullChk",BBoolean.make(false));
							}
							String slotName01 = objKFWallModule.generateKFInOutSlot(pcdObj);
							Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, pvid).iterator();
							while (itrSend.hasNext()){
								int remotePVID = itrSend.next();
								BUpload.updateInOutMap(this.objInOutSlotsMap, remotePVID,BUpload.createInOutMapKey(this.objKFName, slotName01));
							}
							//populate Input map as well
							if(this.objSendTableMap.containsKey(new Integer(pvid))){
								BUpload.updateInputMap(this.objInSlotsMap, (Integer)this.objSendTableMap.get(new Integer(pvid)), BUpload.createInMapValue(this.objKFName, slotName01));// KFWallModule compatible in slot
							}
						}
					}
					// The offset band, 0x4000 to 0x5FFF, always gets type 6. Only PVIDs 0x4000,
					// 0x4001 and 0x4002 also get a default from the temperature, humidity or CO2
					// calibration and a Sensor index of 0, 1 or 2. No slot is generated for
					// offsets.
					if (pvid >= offsetPVIDStart && pvid < inOutPVIDStart) {
						int enumCount = 6;
						switch (pvid) {
							case 0x4000:
								pcdObj.add("defaultText",BFloat.make(objSensorCal.getTempCalibration()));
								pcdObj.add("Sensor",BInteger.make(0));
								break;
							case 0x4001:
								pcdObj.add("defaultText",BFloat.make(objSensorCal.getHumidityCalibration()));
								pcdObj.add("Sensor",BInteger.make(1));
								break;
							case 0x4002:
								pcdObj.add("defaultText",BFloat.make(objSensorCal.getCo2Calibration()));
								pcdObj.add("Sensor",BInteger.make(2));
								break;
						}
						pcdObj.setParameterType(BEnumParameterTypeDrpDown.make(enumCount));
						this.setNoOfDecimals(objParameter, pcdObj);
					}
					// Out setpoints, 0x3000 to 0x3FFF, take their default from the current
					// setpoint row and advance the row index. Their order in the parameter table
					// must therefore match the setpoint store. Each gets an out slot, mapped to
					// every remote PVID sent from it.
					if (pvid >= outPVIDStart && pvid < offsetPVIDStart) {
						pcdObj.setParameterType(BEnumParameterTypeDrpDown.make(1));
						this.setNoOfDecimals(objParameter, pcdObj);
						pcdObj.add("defaultText",BFloat.make(((BWMSetPoints) objSetPointStore.get("row" + iSEtpointRowNo)).getValue()));
						iSEtpointRowNo++;
						// Setting Out Slot Properties regarding Null Value
						if (1 == objParameter.getEnableInvalid()) {
							pcdObj.add("allowNullChk",BBoolean.make(true));
						} else {
							pcdObj.add("allowNullChk",BBoolean.make(false));
						}
						String out_Json_slot = this.objKFWallModule.generateKFOutSlot(pcdObj);
						Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, pvid).iterator();
						while (itrSend.hasNext()){
							int remotePVID = itrSend.next();
							BUpload.updateOutputMap(this.objOutSlotsMap, remotePVID,BUpload.createOutMapKey(this.objKFName, out_Json_slot));
						}
					}
				} else if (pvid >= sensorPVIDStart && pvid < outPVIDStart) {
					// Sensor inputs
					if (1 == objParameter.getEnableInvalid()) {
						// Sensors only get allowNullChk when invalid values are enabled; a false
						// value is never added in this band.
						pcdObj.add("allowNullChk",BBoolean.make(true));
					}
					// Sensor band, 0x2000 to 0x2FFF. 0x2000 is temperature with type 3 and a
					// tempUnit of 0 or 1 copied from the tool config; 0x2001 is humidity with type
					// 5; 0x2002 is CO2 with type 4. Those three get a calibration default, and any
					// other sensor PVID gets type 0 and no default. Every sensor gets an out slot
					// mapped to its remote PVIDs.
					int iEnumCount = 0;
					switch (pvid) {
						case 0x2000:
							iEnumCount = 3;
							pcdObj.add("defaultSensor",BFloat.make(objSensorCal.getTempCalibration()));
							if (0 == objToolConfig.getTemperatureUnit()) {
								pcdObj.add("tempUnit",BInteger.make(0));
							} else if (1 == objToolConfig.getTemperatureUnit()) {
								pcdObj.add("tempUnit",BInteger.make(1));
							}
							// The temperature case only clamps negative values to 0, so it never
							// undoes the 1 set by a humidity sensor.
							if (this.modelNumberAccToSensors <= 0) {
								this.modelNumberAccToSensors = 0;
							}
							break;
						case 0x2001:
							iEnumCount = 5;
							pcdObj.add("defaultSensor",BFloat.make(objSensorCal.getHumidityCalibration()));
							this.modelNumberAccToSensors = 1;
							break;
						case 0x2002:
							iEnumCount = 4;
							pcdObj.add("defaultSensor",BFloat.make(objSensorCal.getCo2Calibration()));
							break;
					}
					pcdObj.setParameterType(BEnumParameterTypeDrpDown.make(iEnumCount));
					this.setNoOfDecimals(objParameter, pcdObj);
					String out_Json_slot = this.objKFWallModule.generateKFOutSlot(pcdObj);
					Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, pvid).iterator();
					while (itrSend.hasNext()){
						int remotePVID = itrSend.next();
						BUpload.updateOutputMap(this.objOutSlotsMap, remotePVID,BUpload.createOutMapKey(this.objKFName, out_Json_slot));
					}
				} else {
					// Remaining band, below 0x2000. A parameter with the colon flag becomes a time
					// item with type 7, timeComponent 0 and no slot. Otherwise it is an input of
					// type 0 with an in slot, entered in the input map when the send table map
					// knows its PVID.
					int iEnumCount = 0;
					if (1 == objParameter.getColon()) {
						iEnumCount = 1;
						pcdObj.setParameterType(BEnumParameterTypeDrpDown.make(7));
						pcdObj.add("autoBind",BBoolean.make(true));
						pcdObj.add("timeComponent",BInteger.make(0));
					} else {
						pcdObj.setParameterType(BEnumParameterTypeDrpDown.make(iEnumCount));
						this.setNoOfDecimals(objParameter, pcdObj);
						String slotName01 = objKFWallModule.generateKFInSlot(pcdObj);// KFWallModule compatible in Slot
						if(objSendTableMap.containsKey(new Integer(pvid))){
							BUpload.updateInputMap(this.objInSlotsMap, (Integer)objSendTableMap.get(new Integer(pvid)), BUpload.createInMapValue(objKFName, slotName01));// KFWallModule compatible in slot
						}
					}
				}
				// Viewable flag comes from the next wall module config row
				iRowCountWMConfig = this.setParamViewableEditable(wmc, pcdObj, iRowCountWMConfig);
				// Editing is granted only to viewable parameters whose editable flag in the file
				// is 1, and then only for the types that setEditableProperty accepts.
				if (pcdObj.getViewableByTenant()) {
					if (1 == objParameter.getEditable()) {
						this.setEditableProperty(pcdObj);
					}
				}
			}
		}
		this.objKFConfig.setCategoryParameterConfig(categPara);
		return iSEtpointRowNo;
	}

	/**
	 * Adds noOfDecimals as 0 and raises it to 1 or 2 from the decimal flags. When both flags are 1
	 * the later check wins and the result is 2.
	 */
	protected void setNoOfDecimals(BParameter objParameter, BParamDetailsConfig pcdObj) {
		pcdObj.add("noOfDecimals", BInteger.make(0));
		if (1 == objParameter.getDecimal1())
			pcdObj.set("noOfDecimals",BInteger.make(1));
		if (1 == objParameter.getDecimal2())
			pcdObj.set("noOfDecimals",BInteger.make(2));
	}

	/**
	 * Collects every remote PVID that the send table pairs with localPVID, in row order and with
	 * duplicates included. An empty list means the PVID is not sent anywhere. The row count comes
	 * from the number of BPVIDSendTable children, and rows that are missing by name are skipped.
	 */
	protected List getRemotePVIDFromSendTable(BPVIDSendTableStore sendTable,int localPVID) {
		List list = new ArrayList();
		for (int i = 0; i < sendTable.getChildren(BPVIDSendTable.class).length; i++) {
			BPVIDSendTable pvidSendTable = (BPVIDSendTable) sendTable.get("row" + i);
			if (pvidSendTable != null) {
				if (localPVID == pvidSendTable.getLocalPVID()) {
					list.add(new Integer((int) pvidSendTable.getRemotePVID()));
				}
			}
		}
		return list;
	}

	/**
	 * Builds the occupancy override config and its slots, and returns the setpoint row index
	 * advanced by one when an override PVID is set. A PVID of 65535 turns a feature off: status
	 * display 2 without a status PVID, and no command or option decoding without an override PVID.
	 * Each override option row becomes override details. Occupied options become network bypass
	 * when a bypass time PVID exists.
	 */
	private final int addOccOverSetting(BOverrideOptionsStore objOverOptionStore,BToolConfig objToolConfig, int iSetPointRowNo) {
		BOccupancyOverrideConfig occOverConfig = new BOccupancyOverrideConfig();
		boolean bIsOccOverCommandUpload = false;
		boolean bIsOccStatusShow = false;
		boolean bNwBypassSet = false;
		if (objToolConfig.getOccupancyStatusPVID() == 65535.0f)
			occOverConfig.setOccupnacyStatusDisplay(2);
		if (objToolConfig.getOccupancyOverridePVID() != 65535.0f) {
			bIsOccOverCommandUpload = true;
			occOverConfig.setEnableOccupancyCommand(true);
			this.setOccupancyValuesConfig(occOverConfig);
			for (int i = 0; i < objOverOptionStore.getLengthCounter(); i++) {
				BOverrideOptions objBOverOption = (BOverrideOptions) objOverOptionStore.get("row"+ i);
				BOverrideDetailsConfig objOverrideDetails = new BOverrideDetailsConfig();
				// The override option's ordinal 0 gives type 1 when the colon flag is set and type
				// 2 otherwise. Ordinal 1, or any other ordinal, gives type 0. setOverrideLimits
				// treats type 1 as hours and minutes and type 2 as days.
				int ordinalValue = objBOverOption.getOverrideType().getEnum().getOrdinal();
				int nOverrideType = 0;
				if (0 == ordinalValue) {
					if (1 == objBOverOption.getColon()) {
						nOverrideType = 1;
					} else {
						nOverrideType = 2;
					}
				} else if (1 == ordinalValue) {
					nOverrideType = 0;
				}
				objOverrideDetails.setOverrideType(nOverrideType);
				this.setDetailsConfigToOccOverConfig(occOverConfig,objBOverOption, objOverrideDetails);
			
				boolean bIsNwBypass = false;
				// Only options with the occupied flag can become network bypass, and only if the
				// bypass time PVID is set. Such options skip limits and make the block get an
				// in-out bypass slot below.
				if (0 != objBOverOption.getOccupied()) {
					// Network Bypass
					if (objToolConfig.getNciBypassTimePVID() != 65535.0f) {
						bNwBypassSet = true;
						if (objOverrideDetails.get("isNetworkBypass") == null) {
							objOverrideDetails.add("isNetworkBypass",BBoolean.make(true));
						} else {
							objOverrideDetails.set("isNetworkBypass",BBoolean.make(true));
						}
						bIsNwBypass = true;
					}
				}
				// Limits apply only to time and day types. Type 0 and bypass options get none.
				if (nOverrideType != 0 && !bIsNwBypass) {
					this.setOverrideLimits(objBOverOption, objOverrideDetails, nOverrideType);
				}
			}
			// The override command gets an out slot, mapped to each remote PVID sent from the
			// override PVID.
			if (bIsOccOverCommandUpload) {
				int iOverrideRemotePVID = 0;
				String out_Json_slot = this.objKFWallModule.generateKFOutSlot(occOverConfig);
				Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, (int) objToolConfig.getOccupancyOverridePVID()).iterator();
				while (itrSend.hasNext()){
					iOverrideRemotePVID = itrSend.next();
					BUpload.updateOutputMap(this.objOutSlotsMap, iOverrideRemotePVID,BUpload.createOutMapKey(this.objKFName, out_Json_slot));
				}
			}
			// The bypass time gets an in-out slot on the same config, mapped in the in-out map for
			// each remote PVID. When the send table map knows the bypass PVID, it is entered in
			// the input map too.
			if (bNwBypassSet) {
				int iNwRemotePVID = 0;
				String in_Out_slot = this.objKFWallModule.generateKFInOutSlot(occOverConfig);
				Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, (int) objToolConfig.getNciBypassTimePVID()).iterator();
				while (itrSend.hasNext()){
					iNwRemotePVID = itrSend.next();
					BUpload.updateInOutMap(this.objInOutSlotsMap, iNwRemotePVID,BUpload.createInOutMapKey(this.objKFName, in_Out_slot));
				}
				//populate Input map as well
				if(this.objSendTableMap.containsKey(new Integer((int) objToolConfig.getNciBypassTimePVID()))){
					BUpload.updateInputMap(this.objInSlotsMap, (Integer)this.objSendTableMap.get(new Integer((int) objToolConfig.getNciBypassTimePVID())), BUpload.createInMapValue(this.objKFName, in_Out_slot));// KFWallModule compatible in slot
				}
			}
			//Incrementing the iSetPointRowNo as occupancy override PVID is found
			iSetPointRowNo++;
		}
		// With a status PVID the config also gets an in slot. Its display mode is 0 when the
		// commanded override flag is 0 and 1 otherwise. This branch and the one setting 2 exclude
		// each other.
		if (objToolConfig.getOccupancyStatusPVID() != 65535.0f) {
			String in_Json_slot = this.objKFWallModule.generateKFInSlot(occOverConfig);
			// checking Hash In Map for Same PVID Key
			if(this.objSendTableMap.containsKey(new Integer((int) objToolConfig.getOccupancyStatusPVID()))){
				BUpload.updateInputMap(this.objInSlotsMap, (Integer)this.objSendTableMap.get(new Integer((int) objToolConfig.getOccupancyStatusPVID())), BUpload.createInMapValue(this.objKFName, in_Json_slot));
			}
			if (0 == objToolConfig.getCommandedOverride()) {
				occOverConfig.setOccupnacyStatusDisplay(0);
			} else {
				occOverConfig.setOccupnacyStatusDisplay(1);
			}
		}

		this.objKFConfig.setOccupancyOverrideConfig(occOverConfig);
		return iSetPointRowNo;
	}

	/**
	 * Method: setOccupancyValuesConfig([BOccupancyOverrideConfig])
	 * Description: setting BOccupancyValuesConfig and updating the BOccupnacyOverrideConfig
	 * Return: void
	 *
	 **/
	
	private final void setOccupancyValuesConfig(BOccupancyOverrideConfig objOccOverConfig) {
		// Copies the occupancy enum values from the tool data, truncated to int, into a new values
		// config that replaces any existing one.
		BOccupancyValuesConfig objOccValuesConfig = new BOccupancyValuesConfig();
		objOccValuesConfig.setOccupied((int) this.objKfEnum.getOccOccupied());
		objOccValuesConfig.setUnoccupied((int) this.objKfEnum.getOccUnoccupied());
		objOccValuesConfig.setStandby((int) this.objKfEnum.getOccStandby());
		objOccValuesConfig.setBypass((int) this.objKfEnum.getOccBypass());
		objOccValuesConfig.setNull((int) this.objKfEnum.getOccNull());
		objOccOverConfig.setOccupancyValuesConfig(objOccValuesConfig);
	}

	/**
	 * Method:  setDetailsConfigToOccOverConfig([BOccupnacyOverrideConfig, BOverrideOptions, BOverrideDetailsConfig])
	 * Description: adding & setting BOccupancyOverrideConfig with BOverrideDetailsConfig
	 * Return: void
	 *
	 **/
	private final void setDetailsConfigToOccOverConfig(BOccupancyOverrideConfig objOccOverConfig, BOverrideOptions objOverOption,	BOverrideDetailsConfig objOverrideDetails) {
		// Initialy all the occupancystatus check boxes are unchecked.
		if (objOccOverConfig.get("isOccupiedSelected") == null) {
			objOccOverConfig.add("isOccupiedSelected", BBoolean.make(false));
		}
		if (objOccOverConfig.get("isUnOccupiedSelected") == null) {
			objOccOverConfig.add("isUnOccupiedSelected",BBoolean.make(false));
		}
		if (objOccOverConfig.get("isStandbySelected") == null) {
			objOccOverConfig.add("isStandbySelected",BBoolean.make(false));
		}
		
		// Only the first set flag among occupied, unoccupied and standby counts, checked in that
		// order. The matching selected flag is set true and the details are stored under its name.
		// A later option with the same state replaces the earlier details. Options with none of
		// the flags change nothing beyond the three false defaults.
		if (0 != objOverOption.getOccupied()) {
			if (objOccOverConfig.get("isOccupiedSelected") == null) {
				objOccOverConfig.add("isOccupiedSelected",BBoolean.make(true));
			} else {
				objOccOverConfig.set("isOccupiedSelected",BBoolean.make(true));
			}
			if (objOccOverConfig.get("OccOverrideDetails") == null) {
				objOccOverConfig.add("OccOverrideDetails",objOverrideDetails);
			} else {
				objOccOverConfig.set("OccOverrideDetails",objOverrideDetails);
			}
		} else if (0 != objOverOption.getUnoccupied()) {
			if (objOccOverConfig.get("isUnOccupiedSelected") == null) {
				objOccOverConfig.add("isUnOccupiedSelected",BBoolean.make(true));
			} else {
				objOccOverConfig.set("isUnOccupiedSelected",BBoolean.make(true));
			}
			if (objOccOverConfig.get("UnOccOverrideDetails") == null) {
				objOccOverConfig.add("UnOccOverrideDetails",objOverrideDetails);
			} else {
				objOccOverConfig.set("UnOccOverrideDetails",objOverrideDetails);
			}
		} else if (0 != objOverOption.getStandby()) {
			if (objOccOverConfig.get("isStandbySelected") == null) {
				objOccOverConfig.add("isStandbySelected",BBoolean.make(true));
			} else {
				objOccOverConfig.set("isStandbySelected",BBoolean.make(true));
			}
			if (objOccOverConfig.get("StandbyOverrideDetails") == null) {
				objOccOverConfig.add("StandbyOverrideDetails",objOverrideDetails);
			} else {
				objOccOverConfig.set("StandbyOverrideDetails",objOverrideDetails);
			}
		}
	}

	/**
	 * Method: setOverrideLimits([BOverrideOptions, BOverrideDetailsConfig, int])
	 * Description: Setting Minmum limit and maximum limit
	 * Return: void
	 *
	 **/
	
	private final void setOverrideLimits(BOverrideOptions objOverOption, BOverrideDetailsConfig objOverrideDetails, int nOverrideType) {

		// Min-Max limits of the over ride type
		BLimits objMinMaxLimits = (BLimits) this.limitStore
				.get("row" + (int) objOverOption.getLimitIndex());
		// Limits are truncated to int, taken from the limit row named by the option's limit index.
		int minLimit = (int) objMinMaxLimits.getLowLimit();
		int maxLimit = (int) objMinMaxLimits.getHighLimit();
		if (1 == nOverrideType) // Time override
		{

			// Time limits are minutes split into hours and minutes. Example: low 90 and high 480
			// give 1 h 30 min and 8 h 0 min.
			int minTimeHours = minLimit / 60;
			int maxTimeHours = maxLimit / 60;
			int minTimeMinutes = minLimit % 60;
			int maxTimeMinutes = maxLimit % 60;

			// Each value is added when its slot is missing and set otherwise, so repeated calls
			// update the slot instead of adding it again.
			if (objOverrideDetails.get("minTimeHours") == null) {
				objOverrideDetails.add("minTimeHours",BInteger.make(minTimeHours));
			} else {
				objOverrideDetails.set("minTimeHours",BInteger.make(minTimeHours));
			}
			if (objOverrideDetails.get("maxTimeHours") == null) {
				objOverrideDetails.add("maxTimeHours",BInteger.make(maxTimeHours));
			} else {
				objOverrideDetails.set("maxTimeHours",BInteger.make(maxTimeHours));
			}
			if (objOverrideDetails.get("minTimeMinutes") == null) {
				objOverrideDetails.add("minTimeMinutes",BInteger.make(minTimeMinutes));
			} else {
				objOverrideDetails.set("minTimeMinutes",BInteger.make(minTimeMinutes));
			}
			if (objOverrideDetails.get("maxTimeMinutes") == null) {
				objOverrideDetails.add("maxTimeMinutes",BInteger.make(maxTimeMinutes));
			} else {
				objOverrideDetails.set("maxTimeMinutes",BInteger.make(maxTimeMinutes));
			}

		} else if (2 == nOverrideType) // Day override
		{
			// Day limits are stored as read, without conversion.
			if (objOverrideDetails.get("minTimeDays") == null) {
				objOverrideDetails.add("minTimeDays",BInteger.make(minLimit));
			} else {
				objOverrideDetails.set("minTimeDays",BInteger.make(minLimit));
			}
			if (objOverrideDetails.get("maxTimeDays") == null) {
				objOverrideDetails.add("maxTimeDays",BInteger.make(maxLimit));
			} else {
				objOverrideDetails.set("maxTimeDays",BInteger.make(maxLimit));
			}
		}
	}

	/**
	 * Method: addHomeScreen([BKFFileSectionOneStore, BWMConfig])
	 * Description: reading the HomeScreenOptions from KF hex encoded file and populate it in BHomeScreenConfig.
	 * Return: void
	 *
	 **/
	protected void addHomeScreen(BKFFileSectionOneStore objFSOneStore,BWMConfig wmConfig) {
		// Referencing to HomeScreenOptionStore
		BHSOptionsStore objHSOptionStore = (BHSOptionsStore) objFSOneStore.getHSOptionsTable();
		// Referencing to parameterStore
		BParameterStore objParameterStore = (BParameterStore) objFSOneStore.getParameterTable();
		// Referencing to CategoryStore
		BCategoryStore categoryStore = (BCategoryStore) objFSOneStore.getCategoryTable();

		// With a hidden category, parameter rows from the start of the last category onward are
		// hidden ones. That start is the cumulative count through the second-to-last category.
		// Example: cumulative counts 3, 7 and 9 with a hidden last category make rows 7 and above
		// hidden. Without a hidden category the start stays 255, so every real index uses the
		// cumulative lookup.
		if (this.bHiddenCategPresent) {
			this.startIndexOfHiddenParameters = this.accumulativeNoOfParamInCategory[this.accumulativeNoOfParamInCategory.length - 2];
		}
		BHomeScreenConfig hsc = new BHomeScreenConfig();
		// The current home screen index from the wall module config marks which option becomes
		// default. Options are named HomeScreen1 upward and stored as HS0 upward.
		int defaultHS = (int) wmConfig.getCurrentHomeScreen();
		for (int i = 0; i < objHSOptionStore.getLengthCounter(); i++) {
			BHSOptions objHSOption = (BHSOptions) objHSOptionStore.get("row"+ i);
			BHomeScreenDetailsConfig objHomeScreenDetails = new BHomeScreenDetailsConfig();
			objHomeScreenDetails.setHomescreenName("HomeScreen" + (i + 1));
			if (defaultHS == i)
				objHomeScreenDetails.setSetAsDefault(true);

			BParameter objParameter;
			// checking for index value reference of parameter
			int leftIndex = (int) objHSOption.getLeftIndex();
			int rightIndex = (int) objHSOption.getRightIndex();
			int middleIndex = (int) objHSOption.getMiddleIndex();
			BParamDetailsConfig pdc = null;
			BFacets bFacet = null;
			String categoryName = null;
			ArrayList alIndexOfParams = null;
			BBitSet objBitSet = null;
			Slot slot = null;
			ArrayList alBit = new ArrayList();
			// If Left and Right indexes are equal and both are 255 then we can consider it as only
			// one paramter
			if (leftIndex == rightIndex && leftIndex == 255 && middleIndex != 255) {
				// Left and right both 255 with a middle index means a single-value screen, with
				// option type 1 and the middle parameter's label. The middle parameter is still
				// added as param2 below.
				objParameter = (BParameter) objParameterStore
						.get("row" + middleIndex);
				objHomeScreenDetails.setOptionType(1); // 1: Using the middle Param value
				objHomeScreenDetails.add("labelName",BString.make(((BKFLable) this.labelStore.get("row" + (int) objParameter.getLabelIndex())).getLabelName().toString()));
			} else {
				// Otherwise the option type is 0: the left parameter becomes param1 and the right
				// one param3. An index of 255 leaves that position empty.
				objHomeScreenDetails.setOptionType(0);
				if (leftIndex != 255) {
					objParameter = (BParameter) objParameterStore.get("row" + leftIndex);
					objBitSet = this.getParameterBitSet(objParameter);
					// @Update: Hidden Parameters
					int adjustedIndex = leftIndex;
					// Check pvid of parameter
					float parameterPVID = objParameter.getPVID();

					// to check if the parameter is a hidden parameter
					// this has been checked to reduce the overhead time by looping in case the index is not a hidden parameter so that the actual category can be derived later
					if (leftIndex < this.startIndexOfHiddenParameters) {							
						//to find the category to which the index belongs to 
						for (int i1 = 0; i1 < this.accumulativeNoOfParamInCategory.length; i1++) {
							// The first category whose cumulative count exceeds the index owns the
							// row. Example: cumulative counts 3, 7 and 9 with index 5 give
							// category 1.
							if (leftIndex < this.accumulativeNoOfParamInCategory[i1]) {
								categoryName = ((BKFLable) this.labelStore.get("row" + (int) ((BCategory) categoryStore.get("row" + i1)).getLabelIndex())).getLabelName().toString();
								break;
							}
						}
					} 
					// if it is hidden parameter then it is present later in the file and a logic to get the index out is implemented
					else {
						//List containing index of hidden param and category,if needed it can be converted to array
						alIndexOfParams = this.getActualCategName(parameterPVID, categoryStore, objParameterStore);
						// Hidden rows are resolved by PVID to the first parameter row with the
						// same PVID, which also gives the category. If none matches, the raw index
						// and the category name held so far are used.
						if (alIndexOfParams.size() != 0) {
							adjustedIndex = (Integer) alIndexOfParams.get(0);
							categoryName = (String) alIndexOfParams.get(1);
						}
					}

					// For reference the parameter object already present in the tree is taken out
					// and a copy of it is used here
					pdc = this.getActualParameter(categoryName,
							((BKFLable) this.labelStore.get("row" + (int) ((BParameter) objParameterStore.get("row" + adjustedIndex)).getLabelIndex())).getLabelName().toString());
					// The parameter is looked up in the tree by category and label. If it is not
					// found, the position stays empty, and because the slot then does not exist no
					// facet is set.
					if (pdc != null) {
						// A copy is added because the original is already a child of its category
						// in the tree. The copy gets the bit set of the parameter row as read from
						// the file.
						BParamDetailsConfig pdcCopy = (BParamDetailsConfig) pdc.newCopy();
						objBitSet = this.getParameterBitSet(objParameter);
						alBit.add(objBitSet);
						pdcCopy.setParameterBitset(objBitSet);
						objHomeScreenDetails.add("param1", pdcCopy);
					}
					//creating a facet for the parameter and adding it to the slot
					bFacet = BFacets.make("categoryName", categoryName);
					slot = objHomeScreenDetails.getSlot("param1");
					if (slot != null)
						objHomeScreenDetails.setFacets(slot, bFacet);
				}
				// The right position follows the same steps as the left and is stored as param3.
				if (rightIndex != 255) {
					objParameter = (BParameter) objParameterStore.get("row" + rightIndex);
					// @Update: Hidden Parameters
					objBitSet = this.getParameterBitSet(objParameter);

					int adjustedIndex = rightIndex;
					float parameterPVID = objParameter.getPVID();

					// to check if the parameter is a hidden parameter
					// this has been checked to reduce the overhead time by looping in case the index is not a hidden parameter so that the actual category can be derived later
					if (rightIndex < this.startIndexOfHiddenParameters) {
						// to find the category to which the index belongs to
						for (int i1 = 0; i1 < this.accumulativeNoOfParamInCategory.length; i1++) {
							if (rightIndex < this.accumulativeNoOfParamInCategory[i1]) {
								categoryName = ((BKFLable) this.labelStore.get("row" + (int) ((BCategory) categoryStore.get("row" + i1)).getLabelIndex())).getLabelName().toString();
								break;
							}
						}
					} 
					// if it is hidden parameter then it is present later in the file and a logic to get the index out is implemented
					else {
						//List containing index of hidden param and category,if needed it can be converted to array
						alIndexOfParams = this.getActualCategName(parameterPVID, categoryStore, objParameterStore);
						if (alIndexOfParams.size() != 0) {
							adjustedIndex = (Integer) alIndexOfParams.get(0);
							categoryName = (String) alIndexOfParams.get(1);
						}
					}
					// For reference the parameter object already present in the tree is taken out
					// and a copy of it is used here
					pdc = this.getActualParameter(categoryName,
							((BKFLable) this.labelStore.get("row" + (int) ((BParameter) objParameterStore
									.get("row" + adjustedIndex)).getLabelIndex())).getLabelName().toString());
					if (pdc != null) {
						BParamDetailsConfig pdcCopy = (BParamDetailsConfig) pdc.newCopy();
						objBitSet = this.getParameterBitSet(objParameter);
						alBit.add(objBitSet);
						pdcCopy.setParameterBitset(objBitSet);
						objHomeScreenDetails.add("param3", pdcCopy);
					}
					//creating a facet for the parameter and adding it to the slot
					bFacet = BFacets.make("categoryName", categoryName);
					slot = objHomeScreenDetails.getSlot("param3");
					if (slot != null)
						objHomeScreenDetails.setFacets(slot, bFacet);
				}
			}
			// The middle position follows the same steps and is stored as param2, for both option
			// types.
			if (middleIndex != 255) {
				objParameter = (BParameter) objParameterStore.get("row" + middleIndex);

				int adjustedIndex = middleIndex;

				// to check if the parameter is a hidden parameter
				// this has been checked to reduce the overhead time by looping in case the index is not a hidden parameter so that the actual category can be derived later
				if (middleIndex < this.startIndexOfHiddenParameters) {
					// to find the category to which the index belongs to
					for (int i1 = 0; i1 < this.accumulativeNoOfParamInCategory.length; i1++) {
						if (middleIndex < this.accumulativeNoOfParamInCategory[i1]) {
							categoryName = ((BKFLable) this.labelStore.get("row" + (int) ((BCategory) categoryStore.get("row" + i1)).getLabelIndex())).getLabelName().toString();
							break;
						}
					}
				} 
				// if it is hidden parameter then it is present later in the file and a logic to get the index out is implemented
				else {
					//List containing index of hidden param and category,if needed it can be converted to array
					alIndexOfParams = this.getActualCategName(objParameter.getPVID(), categoryStore, objParameterStore);
					if (alIndexOfParams.size() != 0) {
						adjustedIndex = (Integer) alIndexOfParams.get(0);
						categoryName = (String) alIndexOfParams.get(1);
					}
				}

				// For reference the parameter object already present in the tree is taken out
				// and a copy of it is used here
				pdc = this.getActualParameter(categoryName,
						((BKFLable) this.labelStore.get("row" + (int) ((BParameter) objParameterStore.get("row" + adjustedIndex)).getLabelIndex())).getLabelName().toString());
				if (pdc != null) {
					BParamDetailsConfig pdcCopy = (BParamDetailsConfig) pdc.newCopy();
					objBitSet = this.getParameterBitSet(objParameter);
					alBit.add(objBitSet);
					pdcCopy.setParameterBitset(objBitSet);
					objHomeScreenDetails.add("param2", pdcCopy);
				}
				//creating a facet for the parameter and adding it to the slot
				bFacet = BFacets.make("categoryName", categoryName);
				slot = objHomeScreenDetails.getSlot("param2");
				if (slot != null)
					objHomeScreenDetails.setFacets(slot, bFacet);
			}

			// Adding SuperBitset for HomeScreenparameters
			objHomeScreenDetails.add("bitSet",BKFResourceOptimization.getSuperBitSet(alBit));
			// Each option also carries a combined bit set built from the bit sets of the
			// parameters actually added. The option is stored as HS plus its zero-based row index.
			hsc.add("HS" + i, objHomeScreenDetails);
		}
		this.objKFConfig.setHomeScreenConfig(hsc);
	}

	/**
	 * This method returns the parameter present in the configuration at the end of the de-compilation
	 * @param categoryName
	 * @param parameterName
	 * @return the matching parameter configuration, or null if not found
	 */
	protected BParamDetailsConfig getActualParameter(String categoryName, String parameterName) {
		// Walks the tree built by addCategoryAndParameter. Returns the first parameter whose
		// stored name equals parameterName inside a category whose stored name equals
		// categoryName, comparing raw names rather than escaped slot names. Returns null when the
		// config, either name or the match is missing.
		if (this.objKFConfig == null) {
			return null;
		}
		if (categoryName == null || parameterName == null) {
			return null;
		}
		BCategoryParameterConfig trueParameters = this.objKFConfig.getCategoryParameterConfig();
		Property[] arrCategoryPro = trueParameters.getDynamicPropertiesArray();
		for (Property property : arrCategoryPro) {
			BCategoryDetailsConfig objCDConfig = (BCategoryDetailsConfig) trueParameters.get(property.getName());
			if (categoryName.equals(objCDConfig.getCategoryName())) {
				Property[] arrParamPro = objCDConfig.getDynamicPropertiesArray();
				for (Property property1 : arrParamPro) {
					BParamDetailsConfig objPDConfig = (BParamDetailsConfig) objCDConfig.get(property1.getName());
					if (parameterName.equals(objPDConfig.getParameterName())) {
						return objPDConfig;
					}
				}
			}
		}
		return null;
	}

		/**
		 * Builds the fan command config and returns the setpoint row index, advanced by one only
		 * when the fan setpoint PVID is set and below 0x6000. A PVID of 65535 leaves the fan
		 * command off and adds nothing else. Otherwise the fan status ordinal comes from the tool
		 * config and the command values come from the enum table.
		 */
		private final int addFanSettingConfig(BToolConfig objToolConfig,BWMSetPointsStore objSetPointStore, int iRowNo) {

		BFanCommandConfig objFanCommand = new BFanCommandConfig();

		int iFanRemotePVID = (int) objToolConfig.getFanSetpointPVID();
		if (iFanRemotePVID != 65535) {
			objFanCommand.setEnableFanCommand(true);
			objFanCommand.add("FanStatus",BInteger.make(objToolConfig.getFanSelection().getEnum().getOrdinal()));
			this.setFanCommandValues(objFanCommand);

			BFanCommandValuesConfig objBFanCmdValues = objFanCommand.getFanCommandValuesConfig();

			// A local fan setpoint reads its setpoint row and maps it to a fan state ordinal as
			// the default. A negative value keeps the default at 0.
			if (iFanRemotePVID < inOutPVIDStart) {
				int iFanSetPointValue = (int) ((BWMSetPoints) objSetPointStore.get("row" + iRowNo)).getValue();
				// Setting Default value for Fan Setpoint
				int iFanCommandSet = 0;
				if ((objBFanCmdValues != null) && (iFanSetPointValue >= 0)) {
					iFanCommandSet = this.getFanEnumOrdinal(objBFanCmdValues,iFanSetPointValue);
				}
				objFanCommand.add("DefaultFanState",BInteger.make(iFanCommandSet));
				iRowNo = iRowNo + 1;
			}

			// Create Slot for Fan Command
			if (iFanRemotePVID >= inOutPVIDStart) {
				// At 0x6000 and above the fan command is a network setpoint with an in-out slot.
				// That slot is entered in the in-out map and, if the send table map knows the
				// PVID, in the input map. Below 0x6000 the fan command gets an out slot instead.
				objFanCommand.setEnableNetworkSetpoint(true);
				String fan_inOut_slot = this.objKFWallModule.generateKFInOutSlot(objFanCommand);
				Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, iFanRemotePVID).iterator();
				while (itrSend.hasNext()) {
					int remotePVID = itrSend.next();
					BUpload.updateInOutMap(this.objInOutSlotsMap, remotePVID,BUpload.createInOutMapKey(this.objKFName, fan_inOut_slot));
				}
				//populate Input map as well
				if(this.objSendTableMap.containsKey(new Integer(iFanRemotePVID))){
					BUpload.updateInputMap(this.objInSlotsMap, (Integer)this.objSendTableMap.get(new Integer(iFanRemotePVID)), BUpload.createInMapValue(this.objKFName, fan_inOut_slot));// KFWallModule compatible in slot
				}
			} else {
				String fan_Out_slot = this.objKFWallModule.generateKFOutSlot(objFanCommand);
				Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, iFanRemotePVID).iterator();
				while (itrSend.hasNext()) {
					int remotePVID = itrSend.next();
					BUpload.updateOutputMap(this.objOutSlotsMap, remotePVID,	BUpload.createOutMapKey(this.objKFName, fan_Out_slot));
				}
			}
		}
		this.objKFConfig.setFanCommandConfig(objFanCommand);
		return iRowNo;
	}

	/**
	 * Method: getSystemCmdEnumOrdinal([BSystemCommandValuesConfig, int])
	 * Description: returns system command based on the value
	 * Return: int
	 *
	 **/
	private final int getSystemCmdEnumOrdinal(BSystemCommandValuesConfig objSysCmdValuesConfig, int iValue) {
		// Checks off, auto, heat, cool and emergency in that order and returns 1 to 5 for the
		// first match, or 0 when none matches. If two enum values are equal, the earlier one wins.
		// Example: with off 0 and auto 1, value 1 returns 2.
		if (objSysCmdValuesConfig.getSysOff() == iValue) {
			return 1;
		} else if (objSysCmdValuesConfig.getSysAuto() == iValue) {
			return 2;
		} else if (objSysCmdValuesConfig.getSysHeat() == iValue) {
			return 3;
		} else if (objSysCmdValuesConfig.getSysCool() == iValue) {
			return 4;
		} else if (objSysCmdValuesConfig.getSysEmergency() == iValue) {
			return 5;
		}
		return 0;

	}

	/**
	 * Method: getFanEnumOrdinal([BFanCommandValuesConfig, int)
	 * Description:  Returning Fan command ordinal based on the iValue
	 * Return:  int
	 *
	 **/
	private final int getFanEnumOrdinal(BFanCommandValuesConfig objBFanCmdValues, int iValue) {
		// Checks auto, high, low, medium, off and on in that order and returns 3, 6, 4, 5, 1 or 2
		// for the first match, else 0. Equal enum values resolve to the earlier check. Example:
		// with low set to 1 and no earlier match, value 1 returns 4.
		if (objBFanCmdValues.getFanAuto() == iValue) {
			return 3;
		} else if (objBFanCmdValues.getFanHigh() == iValue) {
			return 6;
		} else if (objBFanCmdValues.getFanLow() == iValue) {
			return 4;
		} else if (objBFanCmdValues.getFanMedium() == iValue) {
			return 5;
		} else if (objBFanCmdValues.getFanOff() == iValue) {
			return 1;
		} else if (objBFanCmdValues.getFanOn() == iValue) {
			return 2;
		}
		return 0;
	}

	/**
	 * Builds the system status and command config and returns the setpoint row index, advanced by
	 * one only for a local system mode setpoint. Status and command are independent, and each is
	 * skipped when its PVID is 65535.
	 */
	private final int addSystemSettingConfig(BToolConfig objToolConfig,BWMSetPointsStore objSetPointStore, int iSetPointRowNo) {

		BSysStatusAndCommandConfig objSysStatusAndCommandConfig = new BSysStatusAndCommandConfig();

		// System status becomes an input with status values from the enum table and an in slot.
		// The slot is entered in the input map when the send table map knows the status PVID.
		if (objToolConfig.getSystemStatusPVID() != 65535.0f) {
			objSysStatusAndCommandConfig.setShowSystemStatus(true);
			this.setSysStatusValues(objSysStatusAndCommandConfig);
			String in_slot = this.objKFWallModule.generateKFInSlot(objSysStatusAndCommandConfig);
			// checking Hash In Map for Same PVID Key
			if(this.objSendTableMap.containsKey(new Integer((int) objToolConfig.getSystemStatusPVID()))){
				BUpload.updateInputMap(this.objInSlotsMap, (Integer)this.objSendTableMap.get(new Integer((int) objToolConfig.getSystemStatusPVID())), BUpload.createInMapValue(this.objKFName, in_slot));
			}
		}

		// System command copies the mode ordinal from the tool config and the command values from
		// the enum table. A PVID at 0x6000 or above is a network setpoint with an in-out slot.
		// Below that, the command reads a default from the current setpoint row and gets an out
		// slot.
		if (objToolConfig.getSysModeSetpointPVID() != 65535.0f) {
			int iSystemRemotePVID = (int) objToolConfig.getSysModeSetpointPVID();
			objSysStatusAndCommandConfig.setEnableSystemCommand(true);
			objSysStatusAndCommandConfig.add("SysCommand",BInteger.make(objToolConfig.getSystemMode().getEnum().getOrdinal()));
			this.setSysCommandValues(objSysStatusAndCommandConfig);
			boolean bIsNetwork = false;
			if (iSystemRemotePVID >= inOutPVIDStart) {
				bIsNetwork = true;
			}
			if (!bIsNetwork) {
				// The setpoint value is mapped through getSystemCmdEnumOrdinal. A negative value
				// keeps the default at 0.
				int iSysModeSetPointValue = (int) ((BWMSetPoints) objSetPointStore.get("row"+ iSetPointRowNo)).getValue();
				int iSystemCmdSet = 0;
				if ((objSysStatusAndCommandConfig.getSysCmdValuesConfig() != null) && (iSysModeSetPointValue >= 0)) {
					iSystemCmdSet = this.getSystemCmdEnumOrdinal(objSysStatusAndCommandConfig.getSysCmdValuesConfig(), iSysModeSetPointValue);
				}
				objSysStatusAndCommandConfig.add("DefaultSysCommand",BInteger.make(iSystemCmdSet));
				iSetPointRowNo = iSetPointRowNo + 1;
			}

			// Create Slot for System Setting
			if (bIsNetwork) {
				objSysStatusAndCommandConfig.setEnableNetworkSetpoint(bIsNetwork);

				String system_inOut_slot = this.objKFWallModule.generateKFInOutSlot(objSysStatusAndCommandConfig);
				Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, (int) objToolConfig.getSysModeSetpointPVID()).iterator();
				while (itrSend.hasNext()) {
					int network_remote_PVID = itrSend.next();
					BUpload.updateInOutMap(this.objInOutSlotsMap, network_remote_PVID,BUpload.createInOutMapKey(this.objKFName, system_inOut_slot));
				}
				//populate Input map as well
				if(this.objSendTableMap.containsKey(new Integer(iSystemRemotePVID))){
					BUpload.updateInputMap(this.objInSlotsMap, (Integer)this.objSendTableMap.get(new Integer(iSystemRemotePVID)), BUpload.createInMapValue(this.objKFName, system_inOut_slot));// KFWallModule compatible in slot
				}
			} else {
				String system_out_slot = this.objKFWallModule.generateKFOutSlot(objSysStatusAndCommandConfig);
				Iterator<Integer> itrSend = this.getRemotePVIDFromSendTable(this.objSendTableStore, (int) objToolConfig.getSysModeSetpointPVID()).iterator();
				while (itrSend.hasNext()) {
					int output_remote_PVID = itrSend.next();
					BUpload.updateOutputMap(this.objOutSlotsMap, output_remote_PVID, BUpload.createOutMapKey(this.objKFName, system_out_slot));
				}
			}
		}
		objKFConfig.setSysStatusAndCommandConfig(objSysStatusAndCommandConfig);
		return iSetPointRowNo;
	}
	
	/**
	 * Method: setSysCommandValues([BSysStatusAndCommandConfig])
	 * Description: Configuring the enum values for System Command
	 * Return: void
	 *
	 **/
	
	private final void setSysCommandValues(BSysStatusAndCommandConfig objSysStatusAndCommandConfig) {
		// Setting values
		BSystemCommandValuesConfig objSysCmdValuesConfig = objSysStatusAndCommandConfig.getSysCmdValuesConfig();
		// Reuses the existing command values config or makes a new one, then overwrites all five
		// values from the enum table, truncated to int.
		if (objSysCmdValuesConfig == null) {
			objSysCmdValuesConfig = new BSystemCommandValuesConfig();
		}
		objSysCmdValuesConfig.setSysAuto((int) this.objKfEnum.getSysModeAuto());
		objSysCmdValuesConfig.setSysCool((int) this.objKfEnum.getSysModeCool());
		objSysCmdValuesConfig.setSysEmergency((int) this.objKfEnum.getSysModeEmrHeat());
		objSysCmdValuesConfig.setSysHeat((int) this.objKfEnum.getSysModeHeat());
		objSysCmdValuesConfig.setSysOff((int) this.objKfEnum.getSysModeOff());
		objSysStatusAndCommandConfig.setSysCmdValuesConfig(objSysCmdValuesConfig);
	}
	
	/**
	 * Method: setSysStatusValues([BSysStatusAndCommandConfig])
	 * Description: Setting KF enum values for system status
	 * Return: void
	 *
	 **/
	private final void setSysStatusValues(BSysStatusAndCommandConfig objSysStatusAndCommandConfig) {
		// Same pattern for the four status values: off, heat, cool and reheat.
		BSystemStatusValuesConfig sysStatusValuesConfig = objSysStatusAndCommandConfig.getSysStatusValuesConfig();
		if (sysStatusValuesConfig == null) {
			sysStatusValuesConfig = new BSystemStatusValuesConfig();
		}
		sysStatusValuesConfig.setSysCool((int) this.objKfEnum.getSysStatusCool());
		sysStatusValuesConfig.setSysReheat((int) this.objKfEnum.getSysStatusReheat());
		sysStatusValuesConfig.setSysHeat((int) this.objKfEnum.getSysStatusHeat());
		sysStatusValuesConfig.setSysOff((int) this.objKfEnum.getSysStatusOff());
		objSysStatusAndCommandConfig.setSysStatusValuesConfig(sysStatusValuesConfig);
	}
	
	/**
	 * Method: setFanCommandValues([BFanCommandConfig])
	 * Description: Update the Enum Value of Fan Command
	 * Return: void
	 *
	 **/
	private final void setFanCommandValues(BFanCommandConfig objFanCommand) {
		BFanCommandValuesConfig objFanValue = objFanCommand.getFanCommandValuesConfig();
		if (objFanValue == null) {
			objFanValue = new BFanCommandValuesConfig();
		}
		// Fan1, Fan2 and Fan3 of the enum table become low, medium and high.
		objFanValue.setFanAuto((int) this.objKfEnum.getFanAuto());
		objFanValue.setFanHigh((int) this.objKfEnum.getFan3());
		objFanValue.setFanLow((int) this.objKfEnum.getFan1());
		objFanValue.setFanMedium((int) this.objKfEnum.getFan2());
		objFanValue.setFanOff((int) this.objKfEnum.getFanOff());
		objFanValue.setFanOn((int) this.objKfEnum.getFanOn());
		objFanCommand.setFanCommandValuesConfig(objFanValue);
	}

	/**
	 * Method: getActualCategName([float, BCategoryStore ,BParameterStore])
	 * Description: List containing index of hidden param and category,if needed it can be converted to array
	 * Return: ArrayList
	 *
	 **/
	
	protected ArrayList getActualCategName(float parameterPVID, BCategoryStore categoryStore, BParameterStore objParameterStore) {
		// Finds the first parameter row with the given PVID, comparing floats exactly. The
		// category is the first one whose cumulative count exceeds that row. Returns a two-element
		// list of the row index as an Integer and the category name. Rows past the last cumulative
		// count are passed over. Returns an empty list when nothing matches. Example: a PVID found
		// at row 5 with cumulative counts 3, 7 and 9 returns 5 and the name of category 1.
		BCategory category = null;
		ArrayList alIndexOfParams = new ArrayList();
		for (int j = 0; j < objParameterStore.getLengthCounter(); j++) {
			if (((BParameter) objParameterStore.get("row" + j)).getPVID() == parameterPVID) {
				for (int i = 0; i < this.accumulativeNoOfParamInCategory.length; i++) {
					if (j < this.accumulativeNoOfParamInCategory[i]) {
						category = (BCategory) categoryStore.get("row" + i);
						String categoryName = ((BKFLable) this.labelStore.get("row" + (int) category.getLabelIndex())).getLabelName().toString();
						alIndexOfParams.add(new Integer(j));
						alIndexOfParams.add(categoryName);
						return alIndexOfParams;
					}
				}
			}
		}
		return alIndexOfParams; // blank arraylist which means parameter not found now empty check can be done
	}

	/**
	 * Method: getParameterBitSet([BParameter])
	 * Description: Bitset specifies the scope of editing and viewing.
	 * Return: BBitSet
	 *
	 **/
	protected BBitSet getParameterBitSet(BParameter objParam) {
		// Turns the parameter's display flags into a bit set. A flag equal to exactly 1.0 sets its
		// bit and any other value clears it. Bits 0 to 6 are top room, top setpoint, outside,
		// humidity, middle room, temperature and middle setpoint. Bits 9 to 14 are percentage,
		// liters per second, cfm, inches, centimeters and ppm. Bits 7 and 8 are not written. A
		// null parameter gives the empty set.
		BBitSet objBitSet = BBitSet.EMPTY;

		if (objParam == null) {
			return objBitSet;
		}

		boolean bScope = false;

		if (objParam.getTopRoom() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 0, bScope);

		bScope = false;
		if (objParam.getTopSetpoint() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 1, bScope);

		bScope = false;
		if (objParam.getOutside() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 2, bScope);

		bScope = false;
		if (objParam.getHumidity() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 3, bScope);

		bScope = false;
		if (objParam.getMiddleRoom() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 4, bScope);

		bScope = false;
		if (objParam.getTemperature() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 5, bScope);

		bScope = false;
		if (objParam.getMiddleSetpoint() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 6, bScope);

		bScope = false;
		if (objParam.getPercentage() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 9, bScope);

		bScope = false;
		if (objParam.getLitersPerSecond() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 10, bScope);

		bScope = false;
		if (objParam.getCfm() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 11, bScope);

		bScope = false;
		if (objParam.getInches() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 12, bScope);

		bScope = false;
		if (objParam.getCentimeters() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 13, bScope);

		bScope = false;
		if (objParam.getPpm() == 1.0f) {
			bScope = true;
		}
		objBitSet = BUtilityClass.makeBitSet(objBitSet, 14, bScope);
		return objBitSet;
	}

	/**
	 * Returns modelNumber - 1 when it is above modelNumberAccToSensors, otherwise the field value.
	 * Example: the call with 2 gives 1 whether the field is 0 or 1.
	 */
	private final int getActualModelNumber(int modelNumber) {
		if (modelNumber > this.modelNumberAccToSensors)
			return modelNumber - 1;
		return this.modelNumberAccToSensors;
	}
	public BKFConfig getObjKFConfig() {
		return this.objKFConfig;
	}

	/*******
	 ********* Quick Decompilation : 
	 *********/

	
	public void quickDeCompile(BVector oBKFToolDataArray, BIApplication appLogic,BSBusWallModule objKFWallModule) {
		this.objAppLogic = (BApplicationLogic) appLogic;
		this.objKFWallModule = objKFWallModule;
		this.objKFConfig = this.objKFWallModule.getKFConfiguration();
		BKFFileSectionOneStore objFileSection1 = (BKFFileSectionOneStore) oBKFToolDataArray.get("FileSection1");
		BKFFileSectionTwoStore objFileSection2 = (BKFFileSectionTwoStore) oBKFToolDataArray.get("FileSection2");
		BKFFileSectionThreeStore objFileSection3 = (BKFFileSectionThreeStore) oBKFToolDataArray.get("FileSection3");
		this.objKfEnum = (BKFEnums) objFileSection1.getKFEnums();
		this.updateWMChangeableConfiguration((BWMConfig) (objFileSection2).getWMConfig(), (BHSOptionsStore) (objFileSection1).getHSOptionsTable(), (BParameterStore) (objFileSection1).getParameterTable());
		BWMSetPointsStore wmStore = (BWMSetPointsStore) (objFileSection2).getWMSetPoints();
		BSensorCalibration sensorCal = (BSensorCalibration) (objFileSection3).getSensorCalibration();
		this.updateWMSetpointsAndOffSet(wmStore, (BToolConfig) (objFileSection1).getToolConfig(), sensorCal);
	}

	/**
	 * Method: updateWMSetpointsAndOffSet([BWMSetPointsStore, BToolConfig, BSensorCalibration])
	 * Description: Update wallmodule setpoints and offaset
	 * Return: void
	 *
	 **/

	protected void updateWMSetpointsAndOffSet(BWMSetPointsStore wmStore, BToolConfig objTC, BSensorCalibration sensorCal) {
		// As our iRowCount Will always start from 0th row.

		// Read and update parameters
		BCategoryParameterConfig cpConfig = this.objKFConfig.getCategoryParameterConfig();
		int iRowCount = 0;
		Property[] arrCategoryPro = cpConfig.getDynamicPropertiesArray();
		for (Property property : arrCategoryPro) {
			BCategoryDetailsConfig objCDConfig = (BCategoryDetailsConfig) cpConfig.get(property.getName());
			Property[] arrParamPro = objCDConfig.getDynamicPropertiesArray();
			for (Property property1 : arrParamPro) {
				BParamDetailsConfig objPDConfig = (BParamDetailsConfig) objCDConfig.get(property1.getName());
				// getActualType classifies the parameter config. Here 1 reads a setpoint row. 3, 4
				// and 5 refresh defaultSensor with the temperature, CO2 and humidity calibration.
				// 6, 7 and 8 refresh defaultText with the temperature, humidity and CO2
				// calibration.
				int nParamType = BKFResourceOptimization.getActualType(objPDConfig);
				if (1 == nParamType) {
					objPDConfig.set("defaultText",BFloat.make(((BWMSetPoints) wmStore.get("row" + iRowCount))
									.getValue()));
					iRowCount = iRowCount + 1;
				} else if (3 == nParamType) {
					objPDConfig.set("defaultSensor",BFloat.make(sensorCal.getTempCalibration()));
				} else if (4 == nParamType) {
					objPDConfig.set("defaultSensor",BFloat.make(sensorCal.getCo2Calibration()));
				} else if (5 == nParamType) {
					objPDConfig.set("defaultSensor",BFloat.make(sensorCal.getHumidityCalibration()));
				} else if (6 == nParamType) {
					objPDConfig.set("defaultText",BFloat.make(sensorCal.getTempCalibration()));
				} else if (7 == nParamType) {
					objPDConfig.set("defaultText",BFloat.make(sensorCal.getHumidityCalibration()));
				} else if (8 == nParamType) {
					objPDConfig.set("defaultText",BFloat.make(sensorCal.getCo2Calibration()));
				}
			}
		}
		// No value is read for the override; its row is only skipped, as the full pass reserved
		// it.
		if (objTC.getOccupancyOverridePVID() != 65535.0f) {
			iRowCount = iRowCount + 1;
		}
		if (objTC.getFanSetpointPVID() != 65535.0f) {
			// Setting wallmodule offset
			BFanCommandConfig objFanConfig = this.objKFConfig.getFanCommandConfig();
			objFanConfig.setEnableFanCommand(true);
			BFanCommandValuesConfig objBFanCmdValues = objFanConfig.getFanCommandValuesConfig();
			int iFanRemotePVID = (int) objTC.getFanSetpointPVID();
			boolean bIsNetwork = false;
			// Fan and system mode rows exist only for PVIDs below 0x6000, the same rule the full
			// pass used when consuming them.
			if (iFanRemotePVID >= inOutPVIDStart) {
				bIsNetwork = true;
			}
			
			if (!bIsNetwork) {
				int iFanSetPointValue = (int) ((BWMSetPoints) wmStore.get("row" + iRowCount)).getValue();

				int iFanCommandSet = 0;
				if ((objBFanCmdValues != null) && (iFanSetPointValue >= 0)) {
					iFanCommandSet = this.getFanEnumOrdinal(objBFanCmdValues,iFanSetPointValue);
				}
				objFanConfig.set("DefaultFanState",BInteger.make(iFanCommandSet));
				iRowCount = iRowCount + 1;

			}
		}

		// The system command is re-enabled, and its default is re-derived from the current row
		// when the setpoint is local.
		if (objTC.getSysModeSetpointPVID() != 65535.0f) {
			// Setting wallmodule offset
			BSysStatusAndCommandConfig objSysStatusAndConfig = this.objKFConfig.getSysStatusAndCommandConfig();
			objSysStatusAndConfig.setEnableSystemCommand(true);
			int iSystemRemotePVID = (int) objTC.getSysModeSetpointPVID();
			boolean bIsNetwork = false;
			if (iSystemRemotePVID >= inOutPVIDStart) {
				bIsNetwork = true;
			}
			if (!bIsNetwork) {
				int iSysModeSetPointValue = (int) ((BWMSetPoints) wmStore.get("row"+ iRowCount)).getValue();
				int iSystemCmdSet = 0;
				if ((objSysStatusAndConfig.getSysCmdValuesConfig() != null) && (iSysModeSetPointValue >= 0)) {
					iSystemCmdSet = this.getSystemCmdEnumOrdinal(objSysStatusAndConfig.getSysCmdValuesConfig(), iSysModeSetPointValue);
				}
				objSysStatusAndConfig.set("DefaultSysCommand",BInteger.make(iSystemCmdSet));
				iRowCount = iRowCount + 1;

			}
		}

	}

	/**
	 * Method: updateWMChangeableConfiguration([BWMConfig, BHSOptionsStore, BParameterStore])
	 * Description: Update the WallModule changeable configuration(viewability,home screen details)
	 * Return: void
	 *
	 **/
	protected void updateWMChangeableConfiguration(BWMConfig objWMConfig,BHSOptionsStore objHSOptionStore, BParameterStore objParameterStore) {
		// Marks the home screen named by the current index as default and re-reads viewability.
		// Home screens are looked up as HS plus the index, so the index must name an existing one.
		int curHomeScreen = (int)objWMConfig.getCurrentHomeScreen();
		// Update Configuration Details
		this.setDefaultHomeScreen((BHomeScreenDetailsConfig) this.objKFConfig.getHomeScreenConfig().get("HS" + curHomeScreen));
		this.setViewableEditable(objWMConfig);
	}

	/**
	 * Compares every stored home screen with the given one by name. The match is set as default
	 * and every other default is cleared. Assumes keys HS0 to HSn-1 with no gaps, where n is the
	 * number of dynamic properties.
	 */
	protected void setDefaultHomeScreen(BHomeScreenDetailsConfig objHomeScreenDetails) {
		BHomeScreenConfig objHSConfig = this.objKFConfig.getHomeScreenConfig();
		for (int i = 0; i < objHSConfig.getDynamicPropertiesArray().length; i++) {
			BHomeScreenDetailsConfig objTempHSDetails = (BHomeScreenDetailsConfig) objHSConfig.get("HS" + i);
			if (objTempHSDetails.getHomescreenName().compareTo(objHomeScreenDetails.getHomescreenName()) == 0) {
				objHomeScreenDetails.setSetAsDefault(true);
			} else {
				// Make all other HomeScreens NOT DEFAULT except the actual
				// HomeScreenName
				if (objTempHSDetails.getSetAsDefault()) {
					objTempHSDetails.setSetAsDefault(false);
				}
			}
		}
	}

	/**
	 * Re-reads viewability for every parameter from consecutive wall module config rows, in tree
	 * order, and forces non-viewable parameters to read-only. Viewable ones keep their editable
	 * flag. A category named Schedule, ignoring case, is passed over without using any rows.
	 */
	protected void setViewableEditable(BWMConfig wmc) {
		BCategoryParameterConfig cpConfig = this.objKFConfig
				.getCategoryParameterConfig();
		int iCount = 0;
		Property[] arrCategoryPro = cpConfig.getDynamicPropertiesArray();
		for (Property property : arrCategoryPro) {
			BCategoryDetailsConfig objCDConfig = (BCategoryDetailsConfig) cpConfig
					.get(property.getName());
			// The Schedule category is skipped here.
			if (objCDConfig.getCategoryName()
				.equalsIgnoreCase("Schedule")) {
				continue;
			}
			Property[] arrParamPro = objCDConfig.getDynamicPropertiesArray();
			for (Property property1 : arrParamPro) {
				BParamDetailsConfig objPDConfig = (BParamDetailsConfig) objCDConfig
						.get(property1.getName());
				iCount = this.setParamViewableEditable(wmc, objPDConfig, iCount);
				if (!objPDConfig.getViewableByTenant()) {
					objPDConfig.setEditableByTenant(false);
				}
			}
		}
		// Align time/date parameters with the schedule time viewability
		this.setSchedTimeViewableEditable();
	}

	/**
	 * True when any category has label index 255. Set by populateAccumulativeNoOfParamInCategory
	 * and read when building the tree and home screens.
	 */
	boolean bHiddenCategPresent;
	
	/**
	 * Cumulative parameter counts per category, with index i covering categories 0 to i; null
	 * until populated.
	 */
	int[] accumulativeNoOfParamInCategory;
	BKFLabelStore labelStore;
	BLimitsStore limitStore;
	BKFEnums objKfEnum;
	BApplicationLogic objAppLogic;
	/**
	 * Block name, replaced by the unique name before any slot map entry is created.
	 */
	String objKFName = "KFBlock";
	/**
	 * Row where hidden parameters start. It stays 255 until a hidden category is found, which
	 * keeps every index on the cumulative lookup.
	 */
	int startIndexOfHiddenParameters = 255;
	BKFConfig objKFConfig;
	BSBusWallModule objKFWallModule;
	/**
	 * Set to 1 when a humidity sensor parameter is read; feeds getActualModelNumber.
	 */
	int modelNumberAccToSensors = 0;

	/**
	 * PVID to separate type of utilities
	 */
	static final int inPVIDStart = 0x1000;
	/**
	 * PVID band starts used to classify parameters: sensor at 0x2000, out at 0x3000, offset at
	 * 0x4000 and in-out at 0x6000. Anything below 0x2000 is an input or a time item.
	 */
	static final int outPVIDStart = 0x3000;
	static final int inOutPVIDStart = 0x6000;

	static final int offsetPVIDStart = 0x4000;
	static final int sensorPVIDStart = 0x2000;
	
	private static int ZIO_OLD = 0;
	private static int ZIO_ENHANCED = 10;
	private static int ZIO_PLUS = 15;
	
	Map objInSlotsMap;
	Map objOutSlotsMap;
	Map objInOutSlotsMap;
	Map objSendTableMap;

	BKFFileSectionOneStore objFileSection1;
	BKFFileSectionTwoStore objFileSection2;
	BKFFileSectionThreeStore objFileSection3;

	protected boolean timeParameter ; 
	/**
	 * Send table of section one, scanned for remote PVIDs and time components.
	 */
	BPVIDSendTableStore objSendTableStore;
	
}
