/*
 * Answers per-block-type questions for one family of controller function blocks: numeric ID,
 * category, per-type limit, version and description, plus the class names, dialogs, help pages and
 * icons that belong to each block name. Every method is a chain of exact, case-sensitive
 * String.equals tests on its argument, so a null name throws NullPointerException at the first
 * comparison. getIDForFb and getFBNameFromIndex form a two-way map between names and numeric IDs,
 * and getFBID, isFBSupported and getUploadClass build on it. Most lookups answer "NA" for names
 * they do not list, so adding a block type means adding a branch to each chain.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * Holds no fields, so each lookup recomputes its answer from its string chain on every call, and
 * the same name always gives the same result on any instance.
 */
public class FBSpyder1Info implements IFBInfoInterface, IFBNames {

/**
 * The explicit super() reaches Object's constructor, since the class extends nothing else, and
 * there is no state to set up.
 */
public FBSpyder1Info() {

	super();
}

/**
 * Returns a per-type limit as a decimal string for exactly four names: WallModule and Schedule
 * give "1", Exponential gives "2" and Alarm gives "32". Every other name yields "NA", so a caller
 * must test for "NA" before handing the result to Integer.parseInt, which would throw
 * NumberFormatException on it.
 */
public String getMaxLimitForFB(String fbName) {
	String maxLimit = null;
	if (fbName.equals("WallModule")) {
		maxLimit = "1";		
	} else if (fbName.equals("Exponential")) {
		maxLimit = "2";
	} else if (fbName.equals("Alarm")) {
		maxLimit = "32";
	} else if (fbName.equals("Schedule")) {
		maxLimit = "1";		
	} else {
		// This fallback covers both unknown strings and known blocks such as Add that carry no
		// limit, and the result cannot tell the two cases apart.
		maxLimit = "NA";	
	}
    return maxLimit;
}

/**
 * Sorts block names into seven category keys: MATH, ANALOG, LOGIC, CONTROL, ZONE_CONTROL,
 * DATA_FUNCTION and BUILT_IN. Each branch tests a distinct name, so branch order does not affect
 * the result; for example "Encode" ends in ANALOG and "PriorityOverride" in DATA_FUNCTION. Names
 * without a branch return "NA".
 */
public String getCategoryTypeForFB(String fbName) {
	String category = null;
	if (fbName.equals("Add")) {
		category = "MATH";
	} else if (fbName.equals("Subtract")) {
		category = "MATH";
	} else if (fbName.equals("Multiply")) {
		category = "MATH";
	} else if (fbName.equals("Divide")) {
		category = "MATH";
	} else if (fbName.equals("SquareRoot")) {
		category = "MATH";
	} else if (fbName.equals("Exponential")) {
		category = "MATH";
	} else if (fbName.equals("DigitalFilter")) {
		category = "MATH";
	} else if (fbName.equals("Enthalpy")) {
		category = "MATH";
	} else if (fbName.equals("Ratio")) {
		category = "MATH";
	} else if (fbName.equals("Limit")) {
		category = "MATH";
	} else if (fbName.equals("Logarithm")) {
		category = "MATH";
	} else if (fbName.equals("Reset")) {
		category = "MATH";
	} else if (fbName.equals("FlowVelocity")) {
		category = "MATH";
	} else if (fbName.equals("Minimum")) {
		category = "ANALOG";
	} else if (fbName.equals("Maximum")) {
		category = "ANALOG";
	} else if (fbName.equals("Average")) {
		category = "ANALOG";
	} else if (fbName.equals("Compare")) {
		category = "ANALOG";
	} else if (fbName.equals("AnalogLatch")) {
		category = "ANALOG";
	} else if (fbName.equals("PrioritySelect")) {
		category = "ANALOG";
	} else if (fbName.equals("HystereticRelay")) {
		category = "ANALOG";
	} else if (fbName.equals("Switch")) {
		category = "ANALOG";
	} else if (fbName.equals("Select")) {
		category = "ANALOG";
	} else if (fbName.equals("Encode")) {
		category = "ANALOG";
	} else if (fbName.equals("And")) {
		category = "LOGIC";
	} else if (fbName.equals("Or")) {
		category = "LOGIC";
	} else if (fbName.equals("Xor")) {
		category = "LOGIC";
	} else if (fbName.equals("OneShot")) {
		category = "LOGIC";
	} else if (fbName.equals("Pid")) {
		category = "CONTROL";
	} else if (fbName.equals("Aia")) {
		category = "CONTROL";
	} else if (fbName.equals("Cycler")) {
		category = "CONTROL";
	} else if (fbName.equals("Stager")) {
		category = "CONTROL";
	} else if (fbName.equals("StageDriver")) {
		category = "CONTROL";
	} else if (fbName.equals("StageDriverAdd")) {
		category = "CONTROL";
	} else if (fbName.equals("RateLimit")) {
		category = "CONTROL";
	} else if (fbName.equals("FlowControl")) {
		category = "CONTROL";
	} else if (fbName.equals("OccupancyArbitrator")) {
		category = "ZONE_CONTROL";
	} else if (fbName.equals("GeneralSetpointCalculator")) {
		category = "ZONE_CONTROL";
	} else if (fbName.equals("TemperatureSetpointCalculator")) {
		category = "ZONE_CONTROL";
	} else if (fbName.equals("SetTemperatureMode")) {
		category = "ZONE_CONTROL";
	} else if (fbName.equals("Override")) {
		category = "DATA_FUNCTION";
	} else if (fbName.equals("RunTimeAccumulate")) {
		category = "DATA_FUNCTION";	
	} else if (fbName.equals("Counter")) {
		category = "DATA_FUNCTION";	
	} else if (fbName.equals("Alarm")) {
		category = "DATA_FUNCTION";	
	} else if (fbName.equals("PriorityOverride")) {
		// PriorityOverride is categorised here although getFBNameFromIndex has no index for it, so
		// it can only be reached by name.
		category = "DATA_FUNCTION";	
	} else if (fbName.equals("WallModule")) {
		// The three BUILT_IN names are the same ones that getIDForFb places at 253 to 255.
		category = "BUILT_IN";	
	} else if (fbName.equals("Schedule")) {
		category = "BUILT_IN";
	} else if (fbName.equals("SBusWallModule")) {
		category = "BUILT_IN";	
	} else {
		category = "NA";
	}	
    return category;
}

/**
 * Builds the configuration class name for a block from the shared prefix, a subpackage that
 * follows the category (math, analog, logic, control, zoneControl, dataFunction, builtIn) and a
 * simple class name. For example "Divide" returns the prefix followed by "math.BDivConfig". Names
 * with no branch, including Schedule and PriorityOverride as well as unknown strings, return "NA".
 */
public String getConfigParameterForFB(String fbName) {
	String configParam = null;
	// The module name comes before the Java package path, so each result is module-qualified
	// rather than a plain Java class name; getUploadClass and getSimulationForFB use the same
	// module-first form.
	String classParamPrefix = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.blocks.";
	if (fbName.equals("Add")) {
		configParam = classParamPrefix + "math.BAddConfig";
	} else if (fbName.equals("Subtract")) {
		configParam = classParamPrefix + "math.BSubConfig";
	} else if (fbName.equals("Multiply")) {
		configParam = classParamPrefix + "math.BMulConfig";
	} else if (fbName.equals("Divide")) {
		configParam = classParamPrefix + "math.BDivConfig";
	} else if (fbName.equals("SquareRoot")) {
		configParam = classParamPrefix + "math.BSqrtConfig";
	} else if (fbName.equals("Exponential")) {
		configParam = classParamPrefix + "math.BPowConfig";
	} else if (fbName.equals("DigitalFilter")) {
		configParam = classParamPrefix + "math.BDigFiltConfig";
	} else if (fbName.equals("Enthalpy")) {
		configParam = classParamPrefix + "math.BEnthConfig";
	} else if (fbName.equals("Ratio")) {
		configParam = classParamPrefix + "math.BRatioConfig";
	} else if (fbName.equals("Limit")) {
		configParam = classParamPrefix + "math.BLimitConfig";
	} else if (fbName.equals("Logarithm")) {
		configParam = classParamPrefix + "math.BLogarithmConfig";
	} else if (fbName.equals("Reset")) {
		configParam = classParamPrefix + "math.BResetConfig";
	} else if (fbName.equals("FlowVelocity")) {
		configParam = classParamPrefix + "math.BVelpConfig";
	} else if (fbName.equals("Minimum")) {
		configParam = classParamPrefix + "analog.BMinConfig";
	} else if (fbName.equals("Maximum")) {
		configParam = classParamPrefix + "analog.BMaxConfig";
	} else if (fbName.equals("Average")) {
		configParam = classParamPrefix + "analog.BAvgConfig";
	} else if (fbName.equals("Compare")) {
		configParam = classParamPrefix + "analog.BCompConfig";
	} else if (fbName.equals("AnalogLatch")) {
		configParam = classParamPrefix + "analog.BAnaLatchConfig";
	} else if (fbName.equals("PrioritySelect")) {
		configParam = classParamPrefix + "analog.BSelPrtyConfig";
	} else if (fbName.equals("HystereticRelay")) {
		configParam = classParamPrefix + "analog.BHystRelConfig";
	} else if (fbName.equals("Switch")) {
		configParam = classParamPrefix + "analog.BSwitchConfig";
	} else if (fbName.equals("Select")) {
		configParam = classParamPrefix + "analog.BSelectConfig";
	} else if (fbName.equals("Encode")) {
		configParam = classParamPrefix + "analog.BEncodeConfig";
	} else if (fbName.equals("And")) {
		configParam = classParamPrefix + "logic.BAndConfig";
	} else if (fbName.equals("Or")) {
		configParam = classParamPrefix + "logic.BOrConfig";
	} else if (fbName.equals("Xor")) {
		configParam = classParamPrefix + "logic.BXorConfig";
	} else if (fbName.equals("OneShot")) {
		configParam = classParamPrefix + "logic.BOneShotConfig";
	} else if (fbName.equals("Pid")) {
		configParam = classParamPrefix + "control.BPidConfig";
	} else if (fbName.equals("Aia")) {
		configParam = classParamPrefix + "control.BAiaConfig";
	} else if (fbName.equals("Cycler")) {
		configParam = classParamPrefix + "control.BCyclerConfig";
	} else if (fbName.equals("Stager")) {
		configParam = classParamPrefix + "control.BCyclerConfig";
	} else if (fbName.equals("StageDriver")) {
		configParam = classParamPrefix + "control.BStageDriverConfig";
	} else if (fbName.equals("StageDriverAdd")) {
		configParam = classParamPrefix + "control.BStageDriverAddConfig";
	} else if (fbName.equals("RateLimit")) {
		configParam = classParamPrefix + "control.BRateLimitConfig";
	} else if (fbName.equals("FlowControl")) {
		configParam = classParamPrefix + "control.BFlowControlConfig";
	} else if (fbName.equals("OccupancyArbitrator")) {
		configParam = classParamPrefix + "zoneControl.BOccArbConfig";
	} else if (fbName.equals("GeneralSetpointCalculator")) {
		configParam = classParamPrefix + "zoneControl.BGenSpCalcConfig";
	} else if (fbName.equals("TemperatureSetpointCalculator")) {
		configParam = classParamPrefix + "zoneControl.BTempSpCalcConfig";
	} else if (fbName.equals("SetTemperatureMode")) {
		configParam = classParamPrefix + "zoneControl.BTempModeConfig";
	} else if (fbName.equals("Override")) {
		configParam = classParamPrefix + "dataFunction.BOverrideConfig";
	} else if (fbName.equals("RunTimeAccumulate")) {
		configParam = classParamPrefix + "dataFunction.BRunTimeAccumulateConfig";
	} else if (fbName.equals("Counter")) {
		configParam = classParamPrefix + "dataFunction.BCounterConfig";
	} else if (fbName.equals("Alarm")) {
		configParam = classParamPrefix + "dataFunction.BAlarmConfig";
	} else if (fbName.equals("WallModule")) {
		configParam = classParamPrefix + "builtIn.BWallModuleConfig";
	} else if (fbName.equals("SBusWallModule")) {
		configParam = classParamPrefix + "builtIn.BWallModuleConfig";
	} else {
		configParam = "NA";
	}	
    return configParam;
}

/**
 * Starts from a generic configuration screen and overrides it only for Alarm, the two wall-module
 * names, Schedule, Encode and StageDriver, each of which gets its own dialog or screen;
 * PriorityOverride gets "NA". Unlike most lookups here, an unknown or misspelt name does not
 * produce "NA" but keeps the generic screen, so a non-"NA" result does not prove the name is
 * known.
 */
public String getConfigViewForFB(String fbName) {
	String configView = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10NextGenFbConfigurationScreen";
	// Alarm alone gets a dedicated alarm screen in the ui package.
	if (fbName.equals("Alarm")) {
		configView = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10NextGenAlarmConfigurationScreen";
	} else if ((fbName.equals("WallModule")) || (fbName.equals("SBusWallModule"))) {
		configView = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusConfigDialog";
	} else if (fbName.equals("Schedule")) {
		configView = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BScheduleDialog";
	} else if (fbName.equals("Encode")){
		configView = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10NextGenEncodeConfigurationScreen";
	} else if (fbName.equals("StageDriver")){
		configView = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10NextGenStgDriverConfigurationScreen";
	} else if (fbName.equals("PriorityOverride")){
		configView = "NA";
	}
    return configView;
}

/**
 * Returns a per-type count as a decimal string drawn from 0, 2, 4, 8 and 10; for example Pid gives
 * "10", Cycler, Stager and StageDriver give "8", and DigitalFilter gives "4". Names with no
 * branch, among them WallModule, SBusWallModule, Schedule and PriorityOverride as well as unknown
 * strings, fall through to "0", so a zero result does not show the name was recognised;
 * isFBSupported answers that.
 */
public String getLoopStaticForFB(String fbName) {
	String loop = null;
	if (fbName.equals("Add")) {
		loop = "0";		
	} else if (fbName.equals("Subtract")) {
		loop = "0";		
	} else if (fbName.equals("Multiply")) {
		loop = "0";		
	} else if (fbName.equals("Divide")) {
		loop = "0";		
	} else if (fbName.equals("SquareRoot")) {
		loop = "0";		
	} else if (fbName.equals("Exponential")) {
		loop = "0";		
	} else if (fbName.equals("DigitalFilter")) {
		// DigitalFilter is one of only two math blocks with a nonzero value here; FlowVelocity is
		// the other at "2", and the rest of the math group are "0".
		loop = "4";		
	} else if (fbName.equals("Enthalpy")) {
		loop = "0";		
	} else if (fbName.equals("Ratio")) {
		loop = "0";		
	} else if (fbName.equals("Limit")) {
		loop = "0";		
	} else if (fbName.equals("Logarithm")) {
		loop = "0";		
	} else if (fbName.equals("Reset")) {
		loop = "0";		
	} else if (fbName.equals("FlowVelocity")) {
		loop = "2";		
	} else if (fbName.equals("Minimum")) {
		loop = "0";		
	} else if (fbName.equals("Maximum")) {
		loop = "0";		
	} else if (fbName.equals("Average")) {
		loop = "0";		
	} else if (fbName.equals("Compare")) {
		loop = "0";		
	} else if (fbName.equals("AnalogLatch")) {
		loop = "2";		
	} else if (fbName.equals("PrioritySelect")) {
		loop = "0";		
	} else if (fbName.equals("HystereticRelay")) {
		loop = "2";		
	} else if (fbName.equals("Switch")) {
		loop = "0";		
	} else if (fbName.equals("Select")) {
		loop = "0";		
	} else if (fbName.equals("Encode")) {
		loop = "0";		
	} else if (fbName.equals("And")) {
		loop = "2";		
	} else if (fbName.equals("Or")) {
		loop = "2";		
	} else if (fbName.equals("Xor")) {
		loop = "2";		
	} else if (fbName.equals("OneShot")) {
		loop = "4";		
	} else if (fbName.equals("Pid")) {
		loop = "10";
	} else if (fbName.equals("Aia")) {
		loop = "4";		
	} else if (fbName.equals("Cycler")) {
		loop = "8";
	} else if (fbName.equals("Stager")) {
		loop = "8";
	} else if (fbName.equals("StageDriver")) {
		loop = "8";
	} else if (fbName.equals("StageDriverAdd")) {
		loop = "0";
	} else if (fbName.equals("RateLimit")) {
		loop = "2";		
	} else if (fbName.equals("FlowControl")) {
		loop = "4";		
	} else if (fbName.equals("OccupancyArbitrator")) {
		loop = "2";		
	} else if (fbName.equals("GeneralSetpointCalculator")) {
		loop = "0";		
	} else if (fbName.equals("TemperatureSetpointCalculator")) {
		loop = "0";		
	} else if (fbName.equals("SetTemperatureMode")) {
		loop = "2";		
	} else if (fbName.equals("Override")) {
		loop = "0";		
	} else if (fbName.equals("RunTimeAccumulate")) {
		loop = "2";
	} else if (fbName.equals("Counter")) {
		loop = "2";
	} else if (fbName.equals("Alarm")) {
		loop = "2";
	} else {
		loop = "0";
	}
    return loop;
}

/**
 * Each listed name returns "1.0"; the list covers every name that getIDForFb knows, built-in
 * blocks and PriorityOverride included, so the initial "NA" survives only for names no branch
 * matches.
 */
public String getVersionForFB(String fbName) {
	String version = "NA";
	if (fbName.equals("Add")) {
		version = "1.0";
	} else if (fbName.equals("Subtract")) {
		version = "1.0";
	} else if (fbName.equals("Multiply")) {
		version = "1.0";
	} else if (fbName.equals("Divide")) {
		version = "1.0";
	} else if (fbName.equals("SquareRoot")) {
		version = "1.0";
	} else if (fbName.equals("Exponential")) {
		version = "1.0";
	} else if (fbName.equals("DigitalFilter")) {
		version = "1.0";
	} else if (fbName.equals("Enthalpy")) {
		version = "1.0";
	} else if (fbName.equals("Ratio")) {
		version = "1.0";
	} else if (fbName.equals("Limit")) {
		version = "1.0";
	} else if (fbName.equals("Logarithm")) {
		version = "1.0";
	} else if (fbName.equals("Reset")) {
		version = "1.0";
	} else if (fbName.equals("FlowVelocity")) {
		version = "1.0";
	} else if (fbName.equals("Minimum")) {
		version = "1.0";
	} else if (fbName.equals("Maximum")) {
		version = "1.0";
	} else if (fbName.equals("Average")) {
		version = "1.0";
	} else if (fbName.equals("Compare")) {
		version = "1.0";
	} else if (fbName.equals("AnalogLatch")) {
		version = "1.0";
	} else if (fbName.equals("PrioritySelect")) {
		version = "1.0";
	} else if (fbName.equals("HystereticRelay")) {
		version = "1.0";
	} else if (fbName.equals("Switch")) {
		version = "1.0";
	} else if (fbName.equals("Select")) {
		version = "1.0";
	} else if (fbName.equals("Encode")) {
		version = "1.0";
	} else if (fbName.equals("And")) {
		version = "1.0";
	} else if (fbName.equals("Or")) {
		version = "1.0";
	} else if (fbName.equals("Xor")) {
		version = "1.0";
	} else if (fbName.equals("OneShot")) {
		version = "1.0";
	} else if (fbName.equals("Pid")) {
		version = "1.0";
	} else if (fbName.equals("Aia")) {
		version = "1.0";
	} else if (fbName.equals("Cycler")) {
		version = "1.0";
	} else if (fbName.equals("Stager")) {
		version = "1.0";
	} else if (fbName.equals("StageDriver")) {
		version = "1.0";
	} else if (fbName.equals("StageDriverAdd")) {
		version = "1.0";
	} else if (fbName.equals("RateLimit")) {
		version = "1.0";
	} else if (fbName.equals("FlowControl")) {
		version = "1.0";
	} else if (fbName.equals("OccupancyArbitrator")) {
		version = "1.0";
	} else if (fbName.equals("GeneralSetpointCalculator")) {
		version = "1.0";
	} else if (fbName.equals("TemperatureSetpointCalculator")) {
		version = "1.0";
	} else if (fbName.equals("SetTemperatureMode")) {
		version = "1.0";	
	} else if (fbName.equals("Override")) {
		version = "1.0";
	} else if (fbName.equals("RunTimeAccumulate")) {
		version = "1.0";
	} else if (fbName.equals("Counter")) {
		version = "1.0";
	} else if (fbName.equals("Alarm")) {
		version = "1.0";
	} else if (fbName.equals("WallModule")) {
		version = "1.0";	
	} else if (fbName.equals("Schedule")) {
		version = "1.0";	
	} else if (fbName.equals("SBusWallModule")) {
		version = "1.0";
	} else if (fbName.equals("PriorityOverride")) {
		version = "1.0";
	}
    return version;
}

/**
 * Maps a block name to the class used for it in simulation, formed from the simulation prefix plus
 * a BSimulation class name; for example "Average" gives the prefix followed by "BSimulationAve".
 * Names without a branch, including SBusWallModule and unknown strings, return "NA".
 */
public String getSimulationForFB(String fbName) {
	String simulationBlock = null;
	// This prefix points into a simulation package, not the functionalBlocks.blocks package that
	// the configuration and upload lookups use.
	String classParamPrefix = "honeywellSLATEtool.com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks.";
	if (fbName.equals("Add")) {
		simulationBlock = classParamPrefix + "BSimulationAdd";
	} else if (fbName.equals("Subtract")) {
		simulationBlock = classParamPrefix + "BSimulationSub";
	} else if (fbName.equals("Multiply")) {
		simulationBlock = classParamPrefix + "BSimulationMul";
	} else if (fbName.equals("Divide")) {
		simulationBlock = classParamPrefix + "BSimulationDiv";
	} else if (fbName.equals("SquareRoot")) {
		simulationBlock = classParamPrefix + "BSimulationSqrt";
	} else if (fbName.equals("Exponential")) {
		simulationBlock = classParamPrefix + "BSimulationPow";
	} else if (fbName.equals("DigitalFilter")) {
		simulationBlock = classParamPrefix + "BSimulationDig_Fil";
	} else if (fbName.equals("Enthalpy")) {
		simulationBlock = classParamPrefix + "BSimulationEnthalpy";
	} else if (fbName.equals("Ratio")) {
		simulationBlock = classParamPrefix + "BSimulationRatio";
	} else if (fbName.equals("Limit")) {
		simulationBlock = classParamPrefix + "BSimulationLimit";
	} else if (fbName.equals("Logarithm")) {
		simulationBlock = classParamPrefix + "BSimulationLogarithm";
	} else if (fbName.equals("Reset")) {
		simulationBlock = classParamPrefix + "BSimulationReset";
	} else if (fbName.equals("FlowVelocity")) {
		simulationBlock = classParamPrefix + "BSimulationVelp";
	} else if (fbName.equals("Minimum")) {
		simulationBlock = classParamPrefix + "BSimulationMin";
	} else if (fbName.equals("Maximum")) {
		simulationBlock = classParamPrefix + "BSimulationMax";
	} else if (fbName.equals("Average")) {
		simulationBlock = classParamPrefix + "BSimulationAve";
	} else if (fbName.equals("Compare")) {
		simulationBlock = classParamPrefix + "BSimulationComp";
	} else if (fbName.equals("AnalogLatch")) {
		simulationBlock = classParamPrefix + "BSimulationAnaLatch";
	} else if (fbName.equals("PrioritySelect")) {
		simulationBlock = classParamPrefix + "BSimulationSelPrty";
	} else if (fbName.equals("HystereticRelay")) {
		simulationBlock = classParamPrefix + "BSimulationHystrel";
	} else if (fbName.equals("Switch")) {
		simulationBlock = classParamPrefix + "BSimulationSwitch";
	} else if (fbName.equals("Select")) {
		simulationBlock = classParamPrefix + "BSimulationSelect";
	} else if (fbName.equals("Encode")) {
		simulationBlock = classParamPrefix + "BSimulationEncode";
	} else if (fbName.equals("And")) {
		simulationBlock = classParamPrefix + "BSimulationAnd";
	} else if (fbName.equals("Or")) {
		simulationBlock = classParamPrefix + "BSimulationOr";
	} else if (fbName.equals("Xor")) {
		simulationBlock = classParamPrefix + "BSimulationXOr";
	} else if (fbName.equals("OneShot")) {
		simulationBlock = classParamPrefix + "BSimulationOneShot";
	} else if (fbName.equals("Pid")) {
		simulationBlock = classParamPrefix + "BSimulationPid";
	} else if (fbName.equals("Aia")) {
		simulationBlock = classParamPrefix + "BSimulationAia";
	} else if (fbName.equals("Cycler")) {
		// Cycler and Stager both resolve to BSimulationStager, so one simulation class serves both
		// names.
		simulationBlock = classParamPrefix + "BSimulationStager";
	} else if (fbName.equals("Stager")) {
		simulationBlock = classParamPrefix + "BSimulationStager";
	} else if (fbName.equals("StageDriver")) {
		simulationBlock = classParamPrefix + "BSimulationStageDriver";
	} else if (fbName.equals("StageDriverAdd")) {
		simulationBlock = classParamPrefix + "BSimulationStageDriverAdd";
	} else if (fbName.equals("RateLimit")) {
		simulationBlock = classParamPrefix + "BSimulationRateLimit";
	} else if (fbName.equals("FlowControl")) {
		simulationBlock = classParamPrefix + "BSimulationFlowControl";
	} else if (fbName.equals("OccupancyArbitrator")) {
		simulationBlock = classParamPrefix + "BSimulationOccArb";
	} else if (fbName.equals("GeneralSetpointCalculator")) {
		simulationBlock = classParamPrefix + "BSimulationGenSpCal";
	} else if (fbName.equals("TemperatureSetpointCalculator")) {
		simulationBlock = classParamPrefix + "BSimulationTempSpCalc";
	} else if (fbName.equals("SetTemperatureMode")) {
		simulationBlock = classParamPrefix + "BSimulationTempMode";
	} else if (fbName.equals("Override")) {
		simulationBlock = classParamPrefix + "BSimulationOverride";
	} else if (fbName.equals("RunTimeAccumulate")) {
		simulationBlock = classParamPrefix + "BSimulationRuntime_Acc";
	} else if (fbName.equals("Counter")) {
		simulationBlock = classParamPrefix + "BSimulationCounter";
	} else if (fbName.equals("Alarm")) {
		simulationBlock = classParamPrefix + "BSimulationAlarm";
	} else if (fbName.equals("PriorityOverride")) {
		// PriorityOverride is the one entry that skips the prefix and names a class in a different
		// module and package in full.
		simulationBlock = "honeywellLonSpyder.com.honeywell.lonSpyder.deviceModes.simulation.simulationblocks.BSimulationPriorityOverride";
	} else if (fbName.equals("WallModule")) {
		simulationBlock = classParamPrefix + "BSimulationWallModule";
	} else if (fbName.equals("Schedule")) {
		simulationBlock = classParamPrefix + "BSimulationSchedule";
	} else {
		simulationBlock = "NA";
	}	
    return simulationBlock;
}

  /**
   * Converts a numeric block ID, passed as text, into the class name of the runtime block:
   * Integer.parseInt turns fbID into an int, getFBNameFromIndex turns that into a name, and the
   * chain below maps the name under the functionalBlocks.blocks prefix. For example fbID "35"
   * becomes "Enthalpy" and then the prefix plus "math.BEnthalpy". A non-numeric fbID throws
   * NumberFormatException from parseInt, which is not caught here; firmwareVersion is passed on to
   * getFBNameFromIndex, whose name lookup does not depend on it.
   */
  public String getUploadClass(String firmwareVersion, String fbID) {
	// fbID must be an index that getFBNameFromIndex recognises; for others, such as 20, it returns
	// null and the first equals call below throws NullPointerException.
	String fbName = getFBNameFromIndex(firmwareVersion, Integer.parseInt(fbID));
	String classParamPrefix = "honeywellSLATEtool.com.honeywell.honeywellSLATE.functionalBlocks.blocks.";

	// The names tested here must be spelt exactly as getFBNameFromIndex returns them, or the
	// lookup drops to the final "NA".
	if (fbName.equals("Add")) {
		return classParamPrefix + "math.BAdd";
	} else if (fbName.equals("Subtract")) {
		return classParamPrefix + "math.BSubtract";
	} else if (fbName.equals("Multiply")) {
		return classParamPrefix + "math.BMultiply";
	} else if (fbName.equals("Divide")) {
		return classParamPrefix + "math.BDivide";
	} else if (fbName.equals("SquareRoot")) {
		return classParamPrefix + "math.BSquareRoot";
	} else if (fbName.equals("Exponential")) {
		return classParamPrefix + "math.BExponential";
	} else if (fbName.equals("DigitalFilter")) {
		return classParamPrefix + "math.BDigitalFilter";
	} else if (fbName.equals("Enthalpy")) {
		return classParamPrefix + "math.BEnthalpy";
	} else if (fbName.equals("Ratio")) {
		return classParamPrefix + "math.BRatio";
	} else if (fbName.equals("Limit")) {
		return classParamPrefix + "math.BLimit";
	} else if (fbName.equals("Logarithm")) {
		return classParamPrefix + "math.BLogarithm";
	} else if (fbName.equals("Reset")) {
		return classParamPrefix + "math.BReset";
	} else if (fbName.equals("FlowVelocity")) {
		return classParamPrefix + "math.BFlowVelocity";
	} else if (fbName.equals("Minimum")) {
		return classParamPrefix + "analog.BMinimum";
	} else if (fbName.equals("Maximum")) {
		return classParamPrefix + "analog.BMaximum";
	} else if (fbName.equals("Average")) {
		return classParamPrefix + "analog.BAverage";
	} else if (fbName.equals("Compare")) {
		return classParamPrefix + "analog.BCompare";
	} else if (fbName.equals("AnalogLatch")) {
		return classParamPrefix + "analog.BAnalogLatch";
	} else if (fbName.equals("PrioritySelect")) {
		return classParamPrefix + "analog.BPrioritySelect";
	} else if (fbName.equals("HystereticRelay")) {
		return classParamPrefix + "analog.BHystereticRelay";
	} else if (fbName.equals("Switch")) {
		return classParamPrefix + "analog.BSwitch";
	} else if (fbName.equals("Select")) {
		return classParamPrefix + "analog.BSelect";
	} else if (fbName.equals("Encode")) {
		return classParamPrefix + "analog.BEncode";
	} else if (fbName.equals("And")) {
		return classParamPrefix + "logic.BAnd";
	} else if (fbName.equals("Or")) {
		return classParamPrefix + "logic.BOr";
	} else if (fbName.equals("Xor")) {
		return classParamPrefix + "logic.BXor";
	} else if (fbName.equals("OneShot")) {
		return classParamPrefix + "logic.BOneShot";
	} else if (fbName.equals("Pid")) {
		return classParamPrefix + "control.BPid";
	} else if (fbName.equals("Aia")) {
		return classParamPrefix + "control.BAia";
	} else if (fbName.equals("Cycler")) {
		return classParamPrefix + "control.BCycler";
	} else if (fbName.equals("Stager")) {
		return classParamPrefix + "control.BStager";
	} else if (fbName.equals("StageDriver")) {
		return classParamPrefix + "control.BStageDriver";
	} else if (fbName.equals("StageDriverAdd")) {
		return classParamPrefix + "control.BStageDriverAdd";
	} else if (fbName.equals("RateLimit")) {
		return classParamPrefix + "control.BRateLimit";
	} else if (fbName.equals("FlowControl")) {
		return classParamPrefix + "control.BFlowControl";
	} else if (fbName.equals("OccupancyArbitrator")) {
		return classParamPrefix + "zoneControl.BOccupancyArbitrator";
	} else if (fbName.equals("GeneralSetpointCalculator")) {
		return classParamPrefix + "zoneControl.BGeneralSetpointCalculator";
	} else if (fbName.equals("TemperatureSetpointCalculator")) {
		return classParamPrefix + "zoneControl.BTemperatureSetpointCalculator";
	} else if (fbName.equals("SetTemperatureMode")) {
		return classParamPrefix + "zoneControl.BSetTemperatureMode";
	} else if (fbName.equals("Override")) {
		return classParamPrefix + "dataFunction.BOverride";
	} else if (fbName.equals("RunTimeAccumulate")) {
		return classParamPrefix + "dataFunction.BRunTimeAccumulate";			
	} else if (fbName.equals("Counter")) {
		return classParamPrefix + "dataFunction.BCounter";			
	} else if (fbName.equals("Alarm")) {
		return classParamPrefix + "dataFunction.BAlarm";			
	} else if (fbName.equals("PriorityOverride")) {
		return "NA";			
	} else if (fbName.equals("WallModule")) {
		return classParamPrefix + "builtIn.BWallModule";			
	} else if (fbName.equals("SBusWallModule")) {
		return classParamPrefix + "builtIn.BWallModule";			
	} else if (fbName.equals("Schedule")) {
		return classParamPrefix + "builtIn.BSchedule";			
	} else {
		return "NA";			
	}
  }
  
  /**
   * Looks up the ID through getIDForFb and turns any exception into "-1" after a trace log.
   * getIDForFb only calls equals on its argument, so it throws only for a null fbName, caught here
   * as NullPointerException; a non-null name it does not know is not an exception and comes back
   * as "NA". Callers therefore face three outcomes: a numeric ID, "-1" (null name, or
   * PriorityOverride, whose table entry is itself "-1"), and "NA". firmwareVersion appears only in
   * the log text.
   */
  public String getFBID(String fbName, String firmwareVersion, 
			boolean isLEDReadOnlyDevice) {
		try {
			return getIDForFb(fbName);
		} catch (NullPointerException npe) {
			FunctionalBlockUIUtil.LOG.trace("Functional Block \'" + fbName + "\' not found");
			return "-1";
		} catch (Exception e) {
			// This handler logs the message through FunctionalBlockUIUtil.LOG and the exception
			// object itself through BUtilityClass.LOG.
			FunctionalBlockUIUtil.LOG.trace("Exception in getFBID");
			BUtilityClass.LOG.trace("Exception", e);

			FunctionalBlockUIUtil.LOG.trace("Firmware " + firmwareVersion
					+ " does not support the Functional Block \'" + fbName
					+ '\'');
			return "-1";
			
		}
	}

	/**
	 * Name-to-ID table, the inverse of getFBNameFromIndex: each pair must agree in both methods,
	 * for example "Logarithm" and 45 or "Schedule" and 255, or getUploadClass will resolve an ID
	 * to the wrong class. IDs are not grouped by category: DigitalFilter is 6 and FlowVelocity 7,
	 * while the other math blocks sit between 29 and 38 or at 45, so a new ID must be checked
	 * against both tables. Unmatched names leave the result at "NA".
	 */
	private final String getIDForFb(String fbname) {
		String id = "NA";
		if (fbname.equals("Add")) {
			id = "29";
		} else if (fbname.equals("Subtract")) {
			id = "30";
		} else if (fbname.equals("Multiply")) {
			id = "31";
		} else if (fbname.equals("Divide")) {
			id = "32";
		} else if (fbname.equals("SquareRoot")) {
			id = "33";
		} else if (fbname.equals("Exponential")) {
			id = "34";
		} else if (fbname.equals("DigitalFilter")) {
			id = "6";
		} else if (fbname.equals("Enthalpy")) {
			id = "35";
		} else if (fbname.equals("Ratio")) {
			id = "36";
		} else if (fbname.equals("Limit")) {
			id = "37";
		} else if (fbname.equals("Logarithm")) {
			id = "45";
		} else if (fbname.equals("Reset")) {
			id = "38";
		} else if (fbname.equals("FlowVelocity")) {
			id = "7";
		} else if (fbname.equals("Minimum")) {
			id = "21";
		} else if (fbname.equals("Maximum")) {
			id = "22";
		} else if (fbname.equals("Average")) {
			id = "23";
		} else if (fbname.equals("Compare")) {
			id = "24";
		} else if (fbname.equals("AnalogLatch")) {
			id = "4";
		} else if (fbname.equals("PrioritySelect")) {
			id = "25";
		} else if (fbname.equals("HystereticRelay")) {
			id = "5";
		} else if (fbname.equals("Switch")) {
			id = "26";
		} else if (fbname.equals("Select")) {
			id = "27";
		} else if (fbname.equals("Encode")) {
			id = "28";
		} else if (fbname.equals("And")) {
			id = "0";
		} else if (fbname.equals("Or")) {
			id = "1";
		} else if (fbname.equals("Xor")) {
			id = "2";
		} else if (fbname.equals("OneShot")) {
			id = "3";
		} else if (fbname.equals("Pid")) {
			id = "8";
		} else if (fbname.equals("Aia")) {
			id = "9";
		} else if (fbname.equals("Cycler")) {
			id = "10";
		} else if (fbname.equals("Stager")) {
			id = "11";
		} else if (fbname.equals("StageDriver")) {
			id = "12";
		} else if (fbname.equals("StageDriverAdd")) {
			id = "42";
		} else if (fbname.equals("RateLimit")) {
			id = "13";
		} else if (fbname.equals("FlowControl")) {
			id = "14";
		} else if (fbname.equals("OccupancyArbitrator")) {
			id = "18";
		} else if (fbname.equals("GeneralSetpointCalculator")) {
			id = "40";
		} else if (fbname.equals("TemperatureSetpointCalculator")) {
			id = "41";
		} else if (fbname.equals("SetTemperatureMode")) {
			id = "19";
		} else if (fbname.equals("Override")) {
			id = "39";
		} else if (fbname.equals("RunTimeAccumulate")) {
			id = "15";
		} else if (fbname.equals("Counter")) {
			id = "16";
		} else if (fbname.equals("Alarm")) {
			id = "17";
		} else if (fbname.equals("PriorityOverride")) {
			// PriorityOverride gets "-1" here and has no index in getFBNameFromIndex, so it cannot
			// be reached from an ID; because "-1" differs from "NA", isFBSupported still reports
			// it as supported.
			id = "-1";
		} else if (fbname.equals("WallModule")) {
			// The built-in blocks sit at 253 to 255, apart from the other blocks, which run from 0
			// to 45 with gaps at 20, 43 and 44.
			id = "254";
		} else if (fbname.equals("SBusWallModule")) {
			id = "253";
		} else if (fbname.equals("Schedule")) {
			id = "255";
		}
		return id;
	}
  
	/**
	 * A block type is supported when it has an ID here; the S-Bus wall module is left to the
	 * later controllers (FBSpyder2Info).
	 */
	public boolean isFBSupported(String fbName) {
		// Worked through: "Add" gives "29", which is not "NA", and the name is not SBusWallModule,
		// so true; "SBusWallModule" gives "253" and passes the first test but fails the second, so
		// false; an unknown name gives "NA" and false. Putting the "NA" literal first does not
		// guard against null, because getIDForFb already calls equals on fbName.
		return !"NA".equals(getIDForFb(fbName)) && !fbName.equals("SBusWallModule");
	}

  /**
   * Returns the block name for a numeric ID, or null when no branch matches; indexes 20, 43 and 44
   * fall between the listed ones and return null, as does any negative value or one above 255.
   * Before the lookup it shortens firmwareVersion and logs it, but that string is not used to pick
   * the name, so the same index gives the same name whatever version is passed.
   */
  public String getFBNameFromIndex(String firmwareVersion, int fbIndex)
	{
		String fwVersionToBeMatched = null;
		try
		{
			// cut the firmware version down to its first two dot-separated parts
			int start = firmwareVersion.indexOf(".");
			// Worked through with "4.15.3": start is 1, the tail after it is "15.3" whose first
			// dot is at 2, so the end index is 2+1+1 = 4 and the result is "4.15". A two-part
			// "4.15" has no dot in the tail, giving -1+1+1 = 1 and just "4". A version with no dot
			// gives an end index of -1, so substring throws and the catch leaves the version
			// unchanged.
			fwVersionToBeMatched = firmwareVersion.substring(0, firmwareVersion.substring(start+1).indexOf(".")+start+1);
		}catch(Exception e)
		{
			// A null firmwareVersion also lands here, through the NullPointerException from
			// indexOf, and the method still goes on to the name lookup.
			FunctionalBlockUIUtil.LOG.trace("Exception in getFBNameFromIndex: "+e);
		}
		// When trimming failed the original string is kept, so the log below shows whatever was
		// passed in.
		if(fwVersionToBeMatched !=null)
			firmwareVersion = fwVersionToBeMatched;
			
		FunctionalBlockUIUtil.LOG.trace("Firmware Version to be matched: "+firmwareVersion);

		try{
			// name stays null when fbIndex matches no branch, and that null is what the method
			// returns.
			String name = null;
			// Branches follow the same name order as getIDForFb rather than numeric order, so each
			// pair can be checked line by line against that table.
			if (29 == fbIndex) {
				name = "Add";
			} else if (30 == fbIndex) {
				name = "Subtract";
			} else if (31 == fbIndex) {
				name = "Multiply";
			} else if (32 == fbIndex) {
				name = "Divide";
			} else if (33 == fbIndex) {
				name = "SquareRoot";
			} else if (34 == fbIndex) {
				name = "Exponential";
			} else if (6 == fbIndex) {
				name = "DigitalFilter";
			} else if (35 == fbIndex) {
				name = "Enthalpy";
			} else if (36 == fbIndex) {
				name = "Ratio";
			} else if (37 == fbIndex) {
				name = "Limit";
			} else if (45 == fbIndex) {
				name = "Logarithm";
			} else if (38 == fbIndex) {
				name = "Reset";
			} else if (7 == fbIndex) {
				name = "FlowVelocity";
			} else if (21 == fbIndex) {
				name = "Minimum";
			} else if (22 == fbIndex) {
				name = "Maximum";
			} else if (23 == fbIndex) {
				name = "Average";
			} else if (24 == fbIndex) {
				name = "Compare";
			} else if (4 == fbIndex) {
				name = "AnalogLatch";
			} else if (25 == fbIndex) {
				name = "PrioritySelect";
			} else if (5 == fbIndex) {
				name = "HystereticRelay";
			} else if (26 == fbIndex) {
				name = "Switch";
			} else if (27 == fbIndex) {
				name = "Select";
			} else if (28 == fbIndex) {
				name = "Encode";
			} else if (0 == fbIndex) {
				name = "And";
			} else if (1 == fbIndex) {
				name = "Or";
			} else if (2 == fbIndex) {
				name = "Xor";
			} else if (3 == fbIndex) {
				name = "OneShot";
			} else if (8 == fbIndex) {
				name = "Pid";
			} else if (9 == fbIndex) {
				name = "Aia";
			} else if (10 == fbIndex) {
				name = "Cycler";
			} else if (11 == fbIndex) {
				name = "Stager";
			} else if (12 == fbIndex) {
				name = "StageDriver";
			} else if (42 == fbIndex) {
				name = "StageDriverAdd";
			} else if (13 == fbIndex) {
				name = "RateLimit";
			} else if (14 == fbIndex) {
				name = "FlowControl";
			} else if (18 == fbIndex) {
				name = "OccupancyArbitrator";
			} else if (40 == fbIndex) {
				name = "GeneralSetpointCalculator";
			} else if (41 == fbIndex) {
				name = "TemperatureSetpointCalculator";
			} else if (19 == fbIndex) {
				name = "SetTemperatureMode";
			} else if (39 == fbIndex) {
				name = "Override";
			} else if (15 == fbIndex) {
				name = "RunTimeAccumulate";
			} else if (16 == fbIndex) {
				name = "Counter";
			} else if (17 == fbIndex) {
				name = "Alarm";
			} else if (254 == fbIndex) {
				name = "WallModule";
			} else if (253 == fbIndex) {
				name = "SBusWallModule";
			} else if (255 == fbIndex) {
				name = "Schedule";
			}
			// A returned name is always one that getIDForFb accepts, so the round trip closes: 45
			// gives "Logarithm", and getIDForFb("Logarithm") gives "45".
			return name;
		
		
	}catch(Exception e)
	{
		BUtilityClass.LOG.trace("Error in getUploadClass",e);
		return null;
	}
	}

  /**
   * Exact string comparison against a fixed set: "1.0", "1.1", "4.13" through "4.20", "5.5"
   * through "5.9", and "5.255". "4.2" does not equal "4.20", and a three-part value such as
   * "4.15.3" matches nothing, so callers must pass the major.minor form; a null version throws
   * NullPointerException at the first equals.
   */
  public boolean isFirmwareVersionMatches(String firmwareVersion) {
		if (firmwareVersion.equals("1.0") || firmwareVersion.equals("1.1") ||  
			firmwareVersion.equals("4.13") || firmwareVersion.equals("4.14") ||  
			firmwareVersion.equals("4.15") || firmwareVersion.equals("4.15") ||  
			firmwareVersion.equals("4.16") || firmwareVersion.equals("4.17") ||  
			firmwareVersion.equals("4.18") || firmwareVersion.equals("4.19") ||  
			firmwareVersion.equals("4.20") || firmwareVersion.equals("5.5") ||  
			firmwareVersion.equals("5.6") || firmwareVersion.equals("5.7") ||  
			firmwareVersion.equals("5.8") || firmwareVersion.equals("5.9") ||  
			firmwareVersion.equals("5.255")) {
			return true;
		} else {
			return false;
		}
		
	}

  /**
   * Returns a one-sentence, human-readable description of the block; the local variable named
   * version holds that text. Names without a branch, which include Logarithm as well as unknown
   * strings, get "NA", and Schedule's description is just its own name.
   */
  public String getDescriptionForFB(String fbName) 
  {
	  String version = "NA";
		if (fbName.equals("Add")) {
			version = "Results in summation of 8 inputs.";
		} else if (fbName.equals("Subtract")) {
			version = "Results in difference of 2 inputs.";
		} else if (fbName.equals("Multiply")) {
			version = "Results in product of 2 inputs.";
		} else if (fbName.equals("Divide")) {
			version = "Results in x1 By x2.";
		} else if (fbName.equals("SquareRoot")) {
			version = "Results in Square Root of x.";
		} else if (fbName.equals("Exponential")) {
			version = "Results in x to the power of y.";
		} else if (fbName.equals("DigitalFilter")) {
			version = "Results in digital filtering of inputs.";
		} else if (fbName.equals("Enthalpy")) {
			version = "Computes Enthalpy (BTU/LB).";
		} else if (fbName.equals("Ratio")) {
			version = "Converts X to Y based on lines x1y1 and x2y2.";
		} else if (fbName.equals("Limit")) {
			version = "Limits Input between Low and High ends.";
		} else if (fbName.equals("Reset")) {
			version = "Computes Reset value based on relation between input and reset parameters.";
		} else if (fbName.equals("FlowVelocity")) {
			version = "Computes Flow and Velocity based on pressure and K factor.";
		} else if (fbName.equals("Minimum")) {
			version = "This function calculates the minimum of 8 inputs.";
		} else if (fbName.equals("Maximum")) {
			version = "This function calculates the maximum of 8 inputs.";
		} else if (fbName.equals("Average")) {
			version = "This function calculates the average of 8 inputs.";
		} else if (fbName.equals("Compare")) {
			version = "Results in comparision of 2 inputs.";
		} else if (fbName.equals("AnalogLatch")) {
			version = "Latches Y output to the value of X input.";
		} else if (fbName.equals("PrioritySelect")) {
			version = "Allows 1 to 4 inputs in any combination to be individually enabled to override the default.";
		} else if (fbName.equals("HystereticRelay")) {
			version = "Sets output to TRUE at OnVal and FALSE at OffVal while honoring min on and off times.";
		} else if (fbName.equals("Switch")) {
			version = "Based on enumerated type input and user defined offset determine output to set TRUE.";
		} else if (fbName.equals("Select")) {
			version = "Selects One of 6 Input values to be transferred to output.";
		} else if (fbName.equals("Encode")) {
			version = "Translates Enumerations of a digital value into different enumerations numbers.";
		} else if (fbName.equals("And")) {
			version = "6 Input AND or NAND operation.";
		} else if (fbName.equals("Or")) {
			version = "6 Input OR or NOR operation.";
		} else if (fbName.equals("Xor")) {
			version = "6 Input XOR or XNOR operation.";
		} else if (fbName.equals("OneShot")) {
			version = "Keeps Track of last input and the on time.";
		} else if (fbName.equals("Pid")) {
			version = "Proportional Integral Derivative for the controller.";
		} else if (fbName.equals("Aia")) {
			version = "Adaptive Integral Action for the controller.";
		} else if (fbName.equals("Cycler")) {
			version = "Generic Thermostate Cycler Block.";
		} else if (fbName.equals("Stager")) {
			version = "Generic Stager Block.";
		} else if (fbName.equals("StageDriver")) {
			version = "It takes input number of stages active and determines which stages to energize or de-energize.";
		} else if (fbName.equals("StageDriverAdd")) {
			version = "Generic Stage Driver or Thermostate Stste Cycler Block.";
		} else if (fbName.equals("RateLimit")) {
			version = "Creates an output that  follows the input.";
		} else if (fbName.equals("FlowControl")) {
			version = "VAV Damper Flow Controller.";
		} else if (fbName.equals("OccupancyArbitrator")) {
			version = "Computes current effective Occupancy Current State and Manual Override State.";
		} else if (fbName.equals("GeneralSetpointCalculator")) {
			version = "It results in Generic setpoint calculation including reset.";
		} else if (fbName.equals("TemperatureSetpointCalculator")) {
			version = "Calculates current Effective Heat setpoint and Effective Cool setpoint.";
		} else if (fbName.equals("SetTemperatureMode")) {
			version = "Results in effective temperature control mode.";
		} else if (fbName.equals("Override")) {
			version = "Results in highest priority input that is not invalid.";
		} else if (fbName.equals("RunTimeAccumulate")) {
			version = "Provides RunTime in Hours, Minutes, Seconds, and Days.";
		} else if (fbName.equals("Counter")) {
			version = "It Counts leading edge transitions of the input.";
		} else if (fbName.equals("Alarm")) {
			version = "Creates an Alarm based on input compared to high and low limits.";
		} else if (fbName.equals("PriorityOverride")) {
			version = "Represents the priority array mechanism. Results in highest priority input that is not invalid";
		} else if (fbName.equals("WallModule")) {
			version = "Handles the Wall Module Interface with T7770.";
		} else if (fbName.equals("SBusWallModule")) {
			version = "Handles the Wall Module Interface for KF.";
		} else if (fbName.equals("Schedule")) {
			version = "Schedule";
		}
		
	  return version;
  }
  
  /**
   * Only Schedule has a holiday help page, and it is the same document that
   * getScheduleHelpFilePathForFB returns; every other name gets "NA". The path is in a local
   * module-relative form rather than a file-system path.
   */
  public String getHolidayHelpFilePathForFB(String fbName) {
		if (fbName.equals("Schedule")) {
			return "local:|module://docHoneywellSpyder/doc/FunctionBlocks/BuiltIn/Schedule.html"; 
		} else { 
			return "NA";
		}
	}
	
  
  /**
   * Returns the same Schedule page as getHolidayHelpFilePathForFB, so the two strings have to
   * change together if that page moves.
   */
  public String getScheduleHelpFilePathForFB(String fbName) {
		if (fbName.equals("Schedule")) {
			return "local:|module://docHoneywellSpyder/doc/FunctionBlocks/BuiltIn/Schedule.html";
		} else { 
			return "NA";
		}
	}
  
  /**
   * Only Schedule has a view XML layout, located inside this tool's own module under the builtIn
   * package path; other names get "NA".
   */
  public String getViewXmlPathForFB(String fbName)
	{
		if(fbName.equals("Schedule"))
		{
			return "local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/functionalBlocks/blocks/builtIn/Schedule.xml";
		}
		else 
			return "NA";
	}

  
	/**
	 * Builds help-page paths from the shared docs prefix plus a folder and file; for example "Pid"
	 * gives the prefix followed by "Control/PID.html". Folder names do not always match the
	 * category keys: zone-control blocks live under ZoneArbitration. StageDriver and
	 * StageDriverAdd share one page. Names with no branch, including Logarithm, Schedule and
	 * unknown strings, fall through to the final "NA"; Schedule's page comes from
	 * getScheduleHelpFilePathForFB instead.
	 */
	public String getHelpFilePathForFB(String fbName) {
		String localDocsPath = "local:|module://docHoneywellSpyder/doc/FunctionBlocks/";

		// File-name casing varies between entries (ADD.html, AnalogLatch.html,
		// temperaturesetpointCalculator.html), so a new entry has to copy the real file name
		// exactly.
		if (fbName.equals("Add")) {
			return localDocsPath + "Math/ADD.html";
		} else if (fbName.equals("Subtract")) {
			return localDocsPath + "Math/SUBTRACT.html";
		} else if (fbName.equals("Multiply")) {
			return localDocsPath + "Math/MULTIPLY.html";
		} else if (fbName.equals("Divide")) {
			return localDocsPath + "Math/DIVIDE.html";
		} else if (fbName.equals("SquareRoot")) {
			return localDocsPath + "Math/SQUAREROOT.html";
		} else if (fbName.equals("Exponential")) {
			return localDocsPath + "Math/EXPONENTIAL.html";
		} else if (fbName.equals("DigitalFilter")) {
			return localDocsPath + "Math/DIGITALFILTER.html";
		} else if (fbName.equals("Enthalpy")) {
			return localDocsPath + "Math/ENTHALPY.html";
		} else if (fbName.equals("Ratio")) {
			return localDocsPath + "Math/RATIO.html";
		} else if (fbName.equals("Limit")) {
			return localDocsPath + "Math/LIMIT.html";
		} else if (fbName.equals("Reset")) {
			return localDocsPath + "Math/RESET.html";
		} else if (fbName.equals("FlowVelocity")) {
			return localDocsPath + "Math/FLOWVELOCITY.html";
		} else if (fbName.equals("Minimum")) {
			return localDocsPath + "Analog/MINIMUM.html";
		} else if (fbName.equals("Maximum")) {
			return localDocsPath + "Analog/MAXIMUM.html";
		} else if (fbName.equals("Average")) {
			return localDocsPath + "Analog/AVERAGE.html";
		} else if (fbName.equals("Compare")) {
			return localDocsPath + "Analog/COMPARE.html";
		} else if (fbName.equals("AnalogLatch")) {
			return localDocsPath + "Analog/AnalogLatch.html";
		} else if (fbName.equals("PrioritySelect")) {
			return localDocsPath + "Analog/PrioritySelect.html";
		} else if (fbName.equals("HystereticRelay")) {
			return localDocsPath + "Analog/HystereticRelay.html";
		} else if (fbName.equals("Switch")) {
			return localDocsPath + "Analog/SWITCH.html";
		} else if (fbName.equals("Select")) {
			return localDocsPath + "Analog/SELECT.html";
		} else if (fbName.equals("Encode")) {
			return localDocsPath + "Analog/ENCODE.html";
		} else if (fbName.equals("And")) {
			return localDocsPath + "Logic/AND.html";
		} else if (fbName.equals("Or")) {
			return localDocsPath + "Logic/OR.html";
		} else if (fbName.equals("Xor")) {
			return localDocsPath + "Logic/XOR.html";
		} else if (fbName.equals("OneShot")) {
			return localDocsPath + "Logic/OneShot.html";
		} else if (fbName.equals("Pid")) {
			return localDocsPath + "Control/PID.html";
		} else if (fbName.equals("Aia")) {
			return localDocsPath + "Control/AIA.html";
		} else if (fbName.equals("Cycler")) {
			return localDocsPath + "Control/CYCLER.html";
		} else if (fbName.equals("Stager")) {
			return localDocsPath + "Control/Stager.html";
		} else if (fbName.equals("StageDriver")) {
			return localDocsPath + "Control/StageDriver.html";
		} else if (fbName.equals("StageDriverAdd")) {
			return localDocsPath + "Control/StageDriver.html";
		} else if (fbName.equals("RateLimit")) {
			return localDocsPath + "Control/RateLimit.html";
		} else if (fbName.equals("FlowControl")) {
			return localDocsPath + "Control/FlowControl.html";
		} else if (fbName.equals("OccupancyArbitrator")) {
			return localDocsPath + "ZoneArbitration/OccupancyArbitrator.html";
		} else if (fbName.equals("GeneralSetpointCalculator")) {
			return localDocsPath + "ZoneArbitration/GeneralSetPointCalculator.html";
		} else if (fbName.equals("TemperatureSetpointCalculator")) {
			return localDocsPath + "ZoneArbitration/temperaturesetpointCalculator.html";
		} else if (fbName.equals("SetTemperatureMode")) {
			return localDocsPath + "ZoneArbitration/Settemperaturemode.html";
		} else if (fbName.equals("Override")) {
			return localDocsPath + "DataFunction/OVERRIDE.html";
		} else if (fbName.equals("RunTimeAccumulate")) {
			return localDocsPath + "DataFunction/RunTimeAccumulate.html";
		} else if (fbName.equals("Counter")) {
			return localDocsPath + "DataFunction/COUNTER.html";
		} else if (fbName.equals("Alarm")) {
			return localDocsPath + "DataFunction/ALARM.html";
		} else if (fbName.equals("PriorityOverride")) {
			return localDocsPath + "DataFunction/PriorityOVERRIDE.html";
		} else if (fbName.equals("WallModule")) {
			return localDocsPath + "BuiltIn/ConventionalWallModule.html";
		} else if (fbName.equals("SBusWallModule")) {
			return localDocsPath + "BuiltIn/SBusWallModule.html";
		}		
		return "NA";
	}
  
	/**
	 * Returns a bare icon file name with no directory for each block. Several names share one
	 * file: Select and Encode use select.png, and Cycler and Stager use
	 * stage_thermostat_cycler.png. Names without a branch return "NA".
	 */
	public String getIconForFB(String fbName){
		String fbIcon = "NA";
		if (fbName.equals("Add")) {
			fbIcon = "math_func_add.png";
		} else if (fbName.equals("Subtract")) {
			fbIcon = "math_func_subtract.png";
		} else if (fbName.equals("Multiply")) {
			fbIcon = "math_func_multiply.png";
		} else if (fbName.equals("Divide")) {
			fbIcon = "math_func_divide.png";
		} else if (fbName.equals("SquareRoot")) {
			fbIcon = "math_func_squareroot.png";
		} else if (fbName.equals("Exponential")) {
			fbIcon = "math_func_exponential.png";
		} else if (fbName.equals("DigitalFilter")) {
			fbIcon = "digital_filter.png";
		} else if (fbName.equals("Enthalpy")) {
			fbIcon = "math_func_enthalpy.png";
		} else if (fbName.equals("Ratio")) {
			fbIcon = "math_func_ratio.png";
		} else if (fbName.equals("Limit")) {
			fbIcon = "math_func_limit.png";
		} else if (fbName.equals("Logarithm")) {
			fbIcon = "math_func_logarithm.png";
		} else if (fbName.equals("Reset")) {
			fbIcon = "math_func_reset.png";
		} else if (fbName.equals("FlowVelocity")) {
			fbIcon = "math_func_flow_velocity.png";
		} else if (fbName.equals("Minimum")) {
			fbIcon = "minimum.png";
		} else if (fbName.equals("Maximum")) {
			fbIcon = "maximum.png";
		} else if (fbName.equals("Average")) {
			fbIcon = "average.png";
		} else if (fbName.equals("Compare")) {
			fbIcon = "compare.png";
		} else if (fbName.equals("AnalogLatch")) {
			fbIcon = "analog_latch.png";
		} else if (fbName.equals("PrioritySelect")) {
			fbIcon = "priority_select.png";
		} else if (fbName.equals("HystereticRelay")) {
			fbIcon = "hysteretic_relay.png";
		} else if (fbName.equals("Switch")) {
			fbIcon = "switch.png";
		} else if (fbName.equals("Select")) {
			fbIcon = "select.png";
		} else if (fbName.equals("Encode")) {
			fbIcon = "select.png";
		} else if (fbName.equals("And")) {
			fbIcon = "and.png";
		} else if (fbName.equals("Or")) {
			fbIcon = "or.png";
		} else if (fbName.equals("Xor")) {
			fbIcon = "or.png";
		} else if (fbName.equals("OneShot")) {
			fbIcon = "one_shot.png";
		} else if (fbName.equals("Pid")) {
			fbIcon = "pid.png";
		} else if (fbName.equals("Aia")) {
			fbIcon = "aia.png";
		} else if (fbName.equals("Cycler")) {
			fbIcon = "stage_thermostat_cycler.png";
		} else if (fbName.equals("Stager")) {
			fbIcon = "stage_thermostat_cycler.png";
		} else if (fbName.equals("StageDriver")) {
			fbIcon = "stage_driver.png";
		} else if (fbName.equals("StageDriverAdd")) {
			fbIcon = "stage_driver_add.png";
		} else if (fbName.equals("RateLimit")) {
			fbIcon = "stage_driver_add.png";
		} else if (fbName.equals("FlowControl")) {
			fbIcon = "vav_damper_flow_control.png";
		} else if (fbName.equals("OccupancyArbitrator")) {
			fbIcon = "occupancy_arbitrator.png";
		} else if (fbName.equals("GeneralSetpointCalculator")) {
			fbIcon = "general_setpoint_calculator.png";
		} else if (fbName.equals("TemperatureSetpointCalculator")) {
			fbIcon = "temperature_setpoint_calculator.png";
		} else if (fbName.equals("SetTemperatureMode")) {
			fbIcon = "set_temperature_mode.png";
		} else if (fbName.equals("Override")) {
			fbIcon = "set_temperature_mode.png";
		} else if (fbName.equals("RunTimeAccumulate")) {
			fbIcon = "run_time_accumulate.png";
		} else if (fbName.equals("Counter")) {
			fbIcon = "counter.png";
		} else if (fbName.equals("Alarm")) {
			fbIcon = "alarm.png";
		} else if (fbName.equals("WallModule")) {
			fbIcon = "conventional_wall_module.png";
		} else if (fbName.equals("SBusWallModule")) {
			fbIcon = "wall_module_interface.png";
		} else if (fbName.equals("Schedule")) {
			fbIcon = "scheduler.png";
		} else if (fbName.equals("PriorityOverride")) {
			fbIcon = "priority_override.png";
		}
		return fbIcon;
	}

}
