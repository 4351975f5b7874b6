// Stand-in for the framework host: written from this project's calls; not the framework's code.
package javax.baja.bacnet.enums;

import java.util.HashMap;
import java.util.Map;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BACnetPropertyIdentifier (ASHRAE 135): the standard property identifiers 0..168; other
 * ordinals (proprietary 512 and up) are made on demand and tagged by their number.
 */
public final class BBacnetPropertyIdentifier extends BFrozenEnum
{
  public static final BBacnetPropertyIdentifier ackedTransitions = new BBacnetPropertyIdentifier(0);
  public static final BBacnetPropertyIdentifier ackRequired = new BBacnetPropertyIdentifier(1);
  public static final BBacnetPropertyIdentifier action = new BBacnetPropertyIdentifier(2);
  public static final BBacnetPropertyIdentifier actionText = new BBacnetPropertyIdentifier(3);
  public static final BBacnetPropertyIdentifier activeText = new BBacnetPropertyIdentifier(4);
  public static final BBacnetPropertyIdentifier activeVtSessions = new BBacnetPropertyIdentifier(5);
  public static final BBacnetPropertyIdentifier alarmValue = new BBacnetPropertyIdentifier(6);
  public static final BBacnetPropertyIdentifier alarmValues = new BBacnetPropertyIdentifier(7);
  public static final BBacnetPropertyIdentifier all = new BBacnetPropertyIdentifier(8);
  public static final BBacnetPropertyIdentifier allWritesSuccessful = new BBacnetPropertyIdentifier(9);
  public static final BBacnetPropertyIdentifier apduSegmentTimeout = new BBacnetPropertyIdentifier(10);
  public static final BBacnetPropertyIdentifier apduTimeout = new BBacnetPropertyIdentifier(11);
  public static final BBacnetPropertyIdentifier applicationSoftwareVersion = new BBacnetPropertyIdentifier(12);
  public static final BBacnetPropertyIdentifier archive = new BBacnetPropertyIdentifier(13);
  public static final BBacnetPropertyIdentifier bias = new BBacnetPropertyIdentifier(14);
  public static final BBacnetPropertyIdentifier changeOfStateCount = new BBacnetPropertyIdentifier(15);
  public static final BBacnetPropertyIdentifier changeOfStateTime = new BBacnetPropertyIdentifier(16);
  public static final BBacnetPropertyIdentifier notificationClass = new BBacnetPropertyIdentifier(17);
  public static final BBacnetPropertyIdentifier controlledVariableReference = new BBacnetPropertyIdentifier(19);
  public static final BBacnetPropertyIdentifier controlledVariableUnits = new BBacnetPropertyIdentifier(20);
  public static final BBacnetPropertyIdentifier controlledVariableValue = new BBacnetPropertyIdentifier(21);
  public static final BBacnetPropertyIdentifier covIncrement = new BBacnetPropertyIdentifier(22);
  public static final BBacnetPropertyIdentifier dateList = new BBacnetPropertyIdentifier(23);
  public static final BBacnetPropertyIdentifier daylightSavingsStatus = new BBacnetPropertyIdentifier(24);
  public static final BBacnetPropertyIdentifier deadband = new BBacnetPropertyIdentifier(25);
  public static final BBacnetPropertyIdentifier derivativeConstant = new BBacnetPropertyIdentifier(26);
  public static final BBacnetPropertyIdentifier derivativeConstantUnits = new BBacnetPropertyIdentifier(27);
  public static final BBacnetPropertyIdentifier description = new BBacnetPropertyIdentifier(28);
  public static final BBacnetPropertyIdentifier descriptionOfHalt = new BBacnetPropertyIdentifier(29);
  public static final BBacnetPropertyIdentifier deviceAddressBinding = new BBacnetPropertyIdentifier(30);
  public static final BBacnetPropertyIdentifier deviceType = new BBacnetPropertyIdentifier(31);
  public static final BBacnetPropertyIdentifier effectivePeriod = new BBacnetPropertyIdentifier(32);
  public static final BBacnetPropertyIdentifier elapsedActiveTime = new BBacnetPropertyIdentifier(33);
  public static final BBacnetPropertyIdentifier errorLimit = new BBacnetPropertyIdentifier(34);
  public static final BBacnetPropertyIdentifier eventEnable = new BBacnetPropertyIdentifier(35);
  public static final BBacnetPropertyIdentifier eventState = new BBacnetPropertyIdentifier(36);
  public static final BBacnetPropertyIdentifier eventType = new BBacnetPropertyIdentifier(37);
  public static final BBacnetPropertyIdentifier exceptionSchedule = new BBacnetPropertyIdentifier(38);
  public static final BBacnetPropertyIdentifier faultValues = new BBacnetPropertyIdentifier(39);
  public static final BBacnetPropertyIdentifier feedbackValue = new BBacnetPropertyIdentifier(40);
  public static final BBacnetPropertyIdentifier fileAccessMethod = new BBacnetPropertyIdentifier(41);
  public static final BBacnetPropertyIdentifier fileSize = new BBacnetPropertyIdentifier(42);
  public static final BBacnetPropertyIdentifier fileType = new BBacnetPropertyIdentifier(43);
  public static final BBacnetPropertyIdentifier firmwareRevision = new BBacnetPropertyIdentifier(44);
  public static final BBacnetPropertyIdentifier highLimit = new BBacnetPropertyIdentifier(45);
  public static final BBacnetPropertyIdentifier inactiveText = new BBacnetPropertyIdentifier(46);
  public static final BBacnetPropertyIdentifier inProcess = new BBacnetPropertyIdentifier(47);
  public static final BBacnetPropertyIdentifier instanceOf = new BBacnetPropertyIdentifier(48);
  public static final BBacnetPropertyIdentifier integralConstant = new BBacnetPropertyIdentifier(49);
  public static final BBacnetPropertyIdentifier integralConstantUnits = new BBacnetPropertyIdentifier(50);
  public static final BBacnetPropertyIdentifier limitEnable = new BBacnetPropertyIdentifier(52);
  public static final BBacnetPropertyIdentifier listOfGroupMembers = new BBacnetPropertyIdentifier(53);
  public static final BBacnetPropertyIdentifier listOfObjectPropertyReferences = new BBacnetPropertyIdentifier(54);
  public static final BBacnetPropertyIdentifier listOfSessionKeys = new BBacnetPropertyIdentifier(55);
  public static final BBacnetPropertyIdentifier localDate = new BBacnetPropertyIdentifier(56);
  public static final BBacnetPropertyIdentifier localTime = new BBacnetPropertyIdentifier(57);
  public static final BBacnetPropertyIdentifier location = new BBacnetPropertyIdentifier(58);
  public static final BBacnetPropertyIdentifier lowLimit = new BBacnetPropertyIdentifier(59);
  public static final BBacnetPropertyIdentifier manipulatedVariableReference = new BBacnetPropertyIdentifier(60);
  public static final BBacnetPropertyIdentifier maximumOutput = new BBacnetPropertyIdentifier(61);
  public static final BBacnetPropertyIdentifier maxApduLengthAccepted = new BBacnetPropertyIdentifier(62);
  public static final BBacnetPropertyIdentifier maxInfoFrames = new BBacnetPropertyIdentifier(63);
  public static final BBacnetPropertyIdentifier maxMaster = new BBacnetPropertyIdentifier(64);
  public static final BBacnetPropertyIdentifier maxPresValue = new BBacnetPropertyIdentifier(65);
  public static final BBacnetPropertyIdentifier minimumOffTime = new BBacnetPropertyIdentifier(66);
  public static final BBacnetPropertyIdentifier minimumOnTime = new BBacnetPropertyIdentifier(67);
  public static final BBacnetPropertyIdentifier minimumOutput = new BBacnetPropertyIdentifier(68);
  public static final BBacnetPropertyIdentifier minPresValue = new BBacnetPropertyIdentifier(69);
  public static final BBacnetPropertyIdentifier modelName = new BBacnetPropertyIdentifier(70);
  public static final BBacnetPropertyIdentifier modificationDate = new BBacnetPropertyIdentifier(71);
  public static final BBacnetPropertyIdentifier notifyType = new BBacnetPropertyIdentifier(72);
  public static final BBacnetPropertyIdentifier numberOfApduRetries = new BBacnetPropertyIdentifier(73);
  public static final BBacnetPropertyIdentifier numberOfStates = new BBacnetPropertyIdentifier(74);
  public static final BBacnetPropertyIdentifier objectIdentifier = new BBacnetPropertyIdentifier(75);
  public static final BBacnetPropertyIdentifier objectList = new BBacnetPropertyIdentifier(76);
  public static final BBacnetPropertyIdentifier objectName = new BBacnetPropertyIdentifier(77);
  public static final BBacnetPropertyIdentifier objectPropertyReference = new BBacnetPropertyIdentifier(78);
  public static final BBacnetPropertyIdentifier objectType = new BBacnetPropertyIdentifier(79);
  public static final BBacnetPropertyIdentifier optional = new BBacnetPropertyIdentifier(80);
  public static final BBacnetPropertyIdentifier outOfService = new BBacnetPropertyIdentifier(81);
  public static final BBacnetPropertyIdentifier outputUnits = new BBacnetPropertyIdentifier(82);
  public static final BBacnetPropertyIdentifier eventParameters = new BBacnetPropertyIdentifier(83);
  public static final BBacnetPropertyIdentifier polarity = new BBacnetPropertyIdentifier(84);
  public static final BBacnetPropertyIdentifier presentValue = new BBacnetPropertyIdentifier(85);
  public static final BBacnetPropertyIdentifier priority = new BBacnetPropertyIdentifier(86);
  public static final BBacnetPropertyIdentifier priorityArray = new BBacnetPropertyIdentifier(87);
  public static final BBacnetPropertyIdentifier priorityForWriting = new BBacnetPropertyIdentifier(88);
  public static final BBacnetPropertyIdentifier processIdentifier = new BBacnetPropertyIdentifier(89);
  public static final BBacnetPropertyIdentifier programChange = new BBacnetPropertyIdentifier(90);
  public static final BBacnetPropertyIdentifier programLocation = new BBacnetPropertyIdentifier(91);
  public static final BBacnetPropertyIdentifier programState = new BBacnetPropertyIdentifier(92);
  public static final BBacnetPropertyIdentifier proportionalConstant = new BBacnetPropertyIdentifier(93);
  public static final BBacnetPropertyIdentifier proportionalConstantUnits = new BBacnetPropertyIdentifier(94);
  public static final BBacnetPropertyIdentifier protocolObjectTypesSupported = new BBacnetPropertyIdentifier(96);
  public static final BBacnetPropertyIdentifier protocolServicesSupported = new BBacnetPropertyIdentifier(97);
  public static final BBacnetPropertyIdentifier protocolVersion = new BBacnetPropertyIdentifier(98);
  public static final BBacnetPropertyIdentifier readOnly = new BBacnetPropertyIdentifier(99);
  public static final BBacnetPropertyIdentifier reasonForHalt = new BBacnetPropertyIdentifier(100);
  public static final BBacnetPropertyIdentifier recipient = new BBacnetPropertyIdentifier(101);
  public static final BBacnetPropertyIdentifier recipientList = new BBacnetPropertyIdentifier(102);
  public static final BBacnetPropertyIdentifier reliability = new BBacnetPropertyIdentifier(103);
  public static final BBacnetPropertyIdentifier relinquishDefault = new BBacnetPropertyIdentifier(104);
  public static final BBacnetPropertyIdentifier required = new BBacnetPropertyIdentifier(105);
  public static final BBacnetPropertyIdentifier resolution = new BBacnetPropertyIdentifier(106);
  public static final BBacnetPropertyIdentifier segmentationSupported = new BBacnetPropertyIdentifier(107);
  public static final BBacnetPropertyIdentifier setpoint = new BBacnetPropertyIdentifier(108);
  public static final BBacnetPropertyIdentifier setpointReference = new BBacnetPropertyIdentifier(109);
  public static final BBacnetPropertyIdentifier stateText = new BBacnetPropertyIdentifier(110);
  public static final BBacnetPropertyIdentifier statusFlags = new BBacnetPropertyIdentifier(111);
  public static final BBacnetPropertyIdentifier systemStatus = new BBacnetPropertyIdentifier(112);
  public static final BBacnetPropertyIdentifier timeDelay = new BBacnetPropertyIdentifier(113);
  public static final BBacnetPropertyIdentifier timeOfActiveTimeReset = new BBacnetPropertyIdentifier(114);
  public static final BBacnetPropertyIdentifier timeOfStateCountReset = new BBacnetPropertyIdentifier(115);
  public static final BBacnetPropertyIdentifier timeSynchronizationRecipients = new BBacnetPropertyIdentifier(116);
  public static final BBacnetPropertyIdentifier units = new BBacnetPropertyIdentifier(117);
  public static final BBacnetPropertyIdentifier updateInterval = new BBacnetPropertyIdentifier(118);
  public static final BBacnetPropertyIdentifier utcOffset = new BBacnetPropertyIdentifier(119);
  public static final BBacnetPropertyIdentifier vendorIdentifier = new BBacnetPropertyIdentifier(120);
  public static final BBacnetPropertyIdentifier vendorName = new BBacnetPropertyIdentifier(121);
  public static final BBacnetPropertyIdentifier vtClassesSupported = new BBacnetPropertyIdentifier(122);
  public static final BBacnetPropertyIdentifier weeklySchedule = new BBacnetPropertyIdentifier(123);
  public static final BBacnetPropertyIdentifier attemptedSamples = new BBacnetPropertyIdentifier(124);
  public static final BBacnetPropertyIdentifier averageValue = new BBacnetPropertyIdentifier(125);
  public static final BBacnetPropertyIdentifier bufferSize = new BBacnetPropertyIdentifier(126);
  public static final BBacnetPropertyIdentifier clientCovIncrement = new BBacnetPropertyIdentifier(127);
  public static final BBacnetPropertyIdentifier covResubscriptionInterval = new BBacnetPropertyIdentifier(128);
  public static final BBacnetPropertyIdentifier eventTimeStamps = new BBacnetPropertyIdentifier(130);
  public static final BBacnetPropertyIdentifier logBuffer = new BBacnetPropertyIdentifier(131);
  public static final BBacnetPropertyIdentifier logDeviceObjectProperty = new BBacnetPropertyIdentifier(132);
  public static final BBacnetPropertyIdentifier enable = new BBacnetPropertyIdentifier(133);
  public static final BBacnetPropertyIdentifier logInterval = new BBacnetPropertyIdentifier(134);
  public static final BBacnetPropertyIdentifier maximumValue = new BBacnetPropertyIdentifier(135);
  public static final BBacnetPropertyIdentifier minimumValue = new BBacnetPropertyIdentifier(136);
  public static final BBacnetPropertyIdentifier notificationThreshold = new BBacnetPropertyIdentifier(137);
  public static final BBacnetPropertyIdentifier protocolRevision = new BBacnetPropertyIdentifier(139);
  public static final BBacnetPropertyIdentifier recordsSinceNotification = new BBacnetPropertyIdentifier(140);
  public static final BBacnetPropertyIdentifier recordCount = new BBacnetPropertyIdentifier(141);
  public static final BBacnetPropertyIdentifier startTime = new BBacnetPropertyIdentifier(142);
  public static final BBacnetPropertyIdentifier stopTime = new BBacnetPropertyIdentifier(143);
  public static final BBacnetPropertyIdentifier stopWhenFull = new BBacnetPropertyIdentifier(144);
  public static final BBacnetPropertyIdentifier totalRecordCount = new BBacnetPropertyIdentifier(145);
  public static final BBacnetPropertyIdentifier validSamples = new BBacnetPropertyIdentifier(146);
  public static final BBacnetPropertyIdentifier windowInterval = new BBacnetPropertyIdentifier(147);
  public static final BBacnetPropertyIdentifier windowSamples = new BBacnetPropertyIdentifier(148);
  public static final BBacnetPropertyIdentifier maximumValueTimestamp = new BBacnetPropertyIdentifier(149);
  public static final BBacnetPropertyIdentifier minimumValueTimestamp = new BBacnetPropertyIdentifier(150);
  public static final BBacnetPropertyIdentifier varianceValue = new BBacnetPropertyIdentifier(151);
  public static final BBacnetPropertyIdentifier activeCovSubscriptions = new BBacnetPropertyIdentifier(152);
  public static final BBacnetPropertyIdentifier backupFailureTimeout = new BBacnetPropertyIdentifier(153);
  public static final BBacnetPropertyIdentifier configurationFiles = new BBacnetPropertyIdentifier(154);
  public static final BBacnetPropertyIdentifier databaseRevision = new BBacnetPropertyIdentifier(155);
  public static final BBacnetPropertyIdentifier directReading = new BBacnetPropertyIdentifier(156);
  public static final BBacnetPropertyIdentifier lastRestoreTime = new BBacnetPropertyIdentifier(157);
  public static final BBacnetPropertyIdentifier maintenanceRequired = new BBacnetPropertyIdentifier(158);
  public static final BBacnetPropertyIdentifier memberOf = new BBacnetPropertyIdentifier(159);
  public static final BBacnetPropertyIdentifier mode = new BBacnetPropertyIdentifier(160);
  public static final BBacnetPropertyIdentifier operationExpected = new BBacnetPropertyIdentifier(161);
  public static final BBacnetPropertyIdentifier setting = new BBacnetPropertyIdentifier(162);
  public static final BBacnetPropertyIdentifier silenced = new BBacnetPropertyIdentifier(163);
  public static final BBacnetPropertyIdentifier trackingValue = new BBacnetPropertyIdentifier(164);
  public static final BBacnetPropertyIdentifier zoneMembers = new BBacnetPropertyIdentifier(165);
  public static final BBacnetPropertyIdentifier lifeSafetyAlarmValues = new BBacnetPropertyIdentifier(166);
  public static final BBacnetPropertyIdentifier maxSegmentsAccepted = new BBacnetPropertyIdentifier(167);
  public static final BBacnetPropertyIdentifier profileName = new BBacnetPropertyIdentifier(168);

  public static final BBacnetPropertyIdentifier DEFAULT = presentValue;

  public static BBacnetPropertyIdentifier make(int ordinal)
  {
    BEnumRange r = DEFAULT.getRange();
    if (r.isOrdinal(ordinal)) return (BBacnetPropertyIdentifier)r.get(ordinal);
    synchronized (others)
    {
      BBacnetPropertyIdentifier p = (BBacnetPropertyIdentifier)others.get(new Integer(ordinal));
      if (p == null) { p = new BBacnetPropertyIdentifier(ordinal); others.put(new Integer(ordinal), p); }
      return p;
    }
  }

  /** The tag of a property identifier; ordinals without a name answer their number. */
  public static String tag(int ordinal) { return DEFAULT.getRange().getTag(ordinal); }

  private BBacnetPropertyIdentifier(int ordinal) { super(ordinal); }

  /** A tag, or the number of a value that has none. */
  public javax.baja.sys.BObject decodeFromString(String s) throws java.io.IOException
  {
    try { return make(Integer.parseInt(s.trim())); }
    catch (NumberFormatException e) { return super.decodeFromString(s); }
  }

  private static final Map others = new HashMap();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetPropertyIdentifier.class);
}
