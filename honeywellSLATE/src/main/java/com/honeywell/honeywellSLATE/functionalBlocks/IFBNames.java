/*
 * Holds string constants for function-block type names. Their only grouping is the Config, Control
 * and BAS line comments. Fields of an interface are implicitly public, static and final, so any
 * class can read them by qualified name or by implementing the interface. Because each is a
 * constant expression, other classes keep the old text until they are rebuilt after a value
 * changes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

public interface IFBNames {

	 //Config
	 public static final String ADD ="Add";
	 public static final String SUBTRACT ="Subtract";
	 public static final String MULTIPLY ="Multiply";
	 public static final String DIVIDE ="Divide";
	 /**
	  * Each value keeps the capitals its field name drops, for example SQUAREROOT holds
	  * "SquareRoot", so a case-sensitive equals against "squareroot" would not match.
	  */
	 public static final String SQUAREROOT ="SquareRoot";
	 public static final String EXPONENTIAL ="Exponential";
	 public static final String DIGITALFILTER ="DigitalFilter";
	 public static final String ENTHALPY ="Enthalpy";
	 public static final String RATIO ="Ratio";
	 public static final String LIMIT ="Limit";
	 public static final String RESET ="Reset";
	 public static final String FLOWVELOCITY ="FlowVelocity";
	 public static final String LOGARITHM ="Logarithm";
	 public static final String MINIMUM ="Minimum";
	 public static final String MAXIMUM ="Maximum";
	 public static final String AVERAGE ="Average";
	 public static final String COMPARE ="Compare";
	 public static final String ANALOGLATCH ="AnalogLatch";
	 public static final String PRIORITYSELECT ="PrioritySelect";
	 public static final String HYSTERETICRELAY ="HystereticRelay";
	 public static final String SWITCH ="Switch";
	 public static final String SELECT ="Select";
	 public static final String ENCODE ="Encode";
	 public static final String AND ="And";
	 public static final String OR ="Or";
	 public static final String XOR ="Xor";
	 public static final String ONESHOT ="OneShot";

	 //Control
	 public static final String PID ="Pid";
	 public static final String AIA ="Aia";
	 public static final String CYCLER ="Cycler";
	 public static final String STAGER ="Stager";
	 public static final String STAGEDRIVER ="StageDriver";
	 /**
	  * This value starts with the text of STAGEDRIVER, so a prefix or contains test for
	  * "StageDriver" matches both constants, while equals tells them apart.
	  */
	 public static final String STAGEDRIVERADD ="StageDriverAdd";
	 public static final String RATELIMIT ="RateLimit";
	 public static final String FLOWCONTROL ="FlowControl";

	 //BAS
	 public static final String OCCUPANCYARBITRATOR ="OccupancyArbitrator";
	 public static final String GENERALSETPOINTCALCULATOR ="GeneralSetpointCalculator";
	 public static final String TEMPERATURESETPOINTCALCULATOR ="TemperatureSetpointCalculator";
	 public static final String SETTEMPERATUREMODE ="SetTemperatureMode";

	 /**
	  * These constants and the ones below sit after the BAS comment but are not separated by any
	  * heading of their own.
	  */
	 public static final String OVERRIDE ="Override";
	 public static final String RUNTIMEACCUMULATE ="RunTimeAccumulate";
	 public static final String COUNTER ="Counter";

	 public static final String ALARM = "Alarm";

	 public static final String PRIORITYOVERRIDE = "PriorityOverride";
	 public static final String WALLMODULE  = "WallModule";
	 /**
	  * Differs from WALLMODULE by its "SBus" prefix, so the two type names never compare equal.
	  */
	 public static final String SBUSWALLMODULE  = "SBusWallModule";
	 public static final String SCHEDULE = "Schedule";
}
