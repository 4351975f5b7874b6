/*
 * Supplies fixed default BACnet device settings for nine known model strings.
 * getConfigObjectSettings checks the model, builds a new instance through the private constructor
 * and fills every field, including two boolean arrays whose positions stand for protocol services
 * and object types. getVendorIdentifier and getModelName run the same model check and return a
 * value without building an instance. An unknown model yields null or -1, and a null model string
 * throws NullPointerException. The remaining methods are plain accessors over the instance fields.
 */
package com.honeywell.bacnetSLATE.xl10Controller.device;

/**
 * 
 * Holds the settings of a Bacnet Spyder Configuration Object.
 * 
 */

public class BacnetSpyderConfigObjectSettings
{
	/**
	 * ---------------------------------------------------------------------------- ---------- Constants for Bacnet Spyder Model Numbers
	 * ----------
	 * ----------------------------------------------------------------------------
	 */

	static String MODEL1 = "ModelBACnet1";
	static String MODEL2 = "ModelBACnet2";
	static String MODEL3 = "ModelBACnet3";
	static String MODEL4 = "ModelBACnet4";

	/**
	 * These five strings plus the four above make the nine that all three static lookups test with
	 * equals. Matching is exact and case-sensitive, and a new model must be added to each of the
	 * three conditions to be accepted everywhere.
	 */
	static String MICRO_MODEL1 = "ModelMicroBACnet1";
	static String MICRO_MODEL2 = "ModelMicroBACnet2";
	static String MICRO_MODEL3 = "ModelMicroBACnet3";
	static String MICRO_MODEL4 = "ModelMicroBACnet4";
	static String MICRO_MODEL5 = "ModelMicroBACnet5";

	/**
	 * ---------------------------------------------------------------------------- ---------- Constants for protocol services flags
	 * ----------
	 * ----------------------------------------------------------------------------
	 */

	static boolean ACKNOWLWDGE_ALARM_SUPPORTED = true;
	/**
	 * Each service flag comes as a pair, SUPPORTED true and NOT_SUPPORTED false, so the arrays
	 * below read as which services are on while holding only plain booleans. The fields are static
	 * but not final, so assigning one elsewhere changes every array built afterwards.
	 */
	static boolean ACKNOWLWDGE_ALARM_NOT_SUPPORTED = false;
	static boolean CONFIRMED_COV_NOTIFICATION_SUPPORTED = true;
	static boolean CONFIRMED_COV_NOTIFICATION_NOT_SUPPORTED = false;
	static boolean CONFIRMED_EVENT_NOTIFICATION_SUPPORTED = true;
	static boolean CONFIRMED_EVENT_NOTIFICATION_NOT_SUPPORTED = false;
	static boolean GET_ALARM_SUMMARY_SUPPORTED = true;
	static boolean GET_ALARM_SUMMARY_NOT_SUPPORTED = false;
	static boolean GET_ENROLLMENT_SUMMARY_SUPPORTED = true;
	static boolean GET_ENROLLMENT_SUMMARY_NOT_SUPPORTED = false;
	static boolean SUBSCRIBE_COV_SUPPORTED = true;
	static boolean SUBSCRIBE_COV_NOT_SUPPORTED = false;
	static boolean ATOMIC_READ_FILE_SUPPORTED = true;
	static boolean ATOMIC_READ_FILE_NOT_SUPPORTED = false;
	static boolean ATOMIC_WRITE_FILE_SUPPORTED = true;
	static boolean ATOMIC_WRITE_FILE_NOT_SUPPORTED = false;
	static boolean ADD_LIST_ELEMENT_SUPPORTED = true;
	static boolean ADD_LIST_ELEMENT_NOT_SUPPORTED = false;
	static boolean REMOVE_LIST_ELEMENT_SUPPORTED = true;
	static boolean REMOVE_LIST_ELEMENT_NOT_SUPPORTED = false;
	static boolean CREATE_OBJECT_SUPPORTED = true;
	static boolean CREATE_OBJECT_NOT_SUPPORTED = false;
	static boolean DELETE_OBJECT_SUPPORTED = true;
	static boolean DELETE_OBJECT_NOT_SUPPORTED = false;
	static boolean READ_PROPERTY_SUPPORTED = true;
	static boolean READ_PROPERTY_NOT_SUPPORTED = false;
	static boolean READ_PROPERTY_CONDITIONAL_SUPPORTED = true;
	static boolean READ_PROPERTY_CONDITIONAL_NOT_SUPPORTED = false;
	static boolean READ_PROPERTY_MULTIPLE_SUPPORTED = true;
	static boolean READ_PROPERTY_MULTIPLE_NOT_SUPPORTED = false;
	static boolean WRITE_PROPERTY_MULTIPLE_SUPPORTED = true;
	static boolean WRITE_PROPERTY_MULTIPLE_NOT_SUPPORTED = false;
	static boolean WRITE_PROPERTY_SUPPORTED = true;
	static boolean WRITE_PROPERTY_NOT_SUPPORTED = false;
	static boolean DEVICE_COMMUNICATION_CONTROL_SUPPORTED = true;
	static boolean DEVICE_COMMUNICATION_CONTROL_NOT_SUPPORTED = false;
	static boolean CONFIRMED_PRIVATE_TRANSFER_SUPPORTED = true;
	static boolean CONFIRMED_PRIVATE_TRANSFER_NOT_SUPPORTED = false;
	static boolean CONFIRMED_TEXT_MESSAGE_SUPPORTED = true;
	static boolean CONFIRMED_TEXT_MESSAGE_NOT_SUPPORTED = false;
	static boolean REINITIALIZE_DEVICE_SUPPORTED = true;
	static boolean REINITIALIZE_DEVICE_NOT_SUPPORTED = false;
	static boolean VT_OPEN_SUPPORTED = true;
	static boolean VT_OPEN_NOT_SUPPORTED = false;
	static boolean VT_CLOSE_SUPPORTED = true;
	static boolean VT_CLOSE_NOT_SUPPORTED = false;
	static boolean VT_DATA_SUPPORTED = true;
	static boolean VT_DATA_NOT_SUPPORTED = false;
	static boolean AUTHENTICATE_SUPPORTED = true;
	static boolean AUTHENTICATE_NOT_SUPPORTED = false;
	static boolean REQUEST_KEY_SUPPORTED = true;
	static boolean REQUEST_KEY_NOT_SUPPORTED = false;
	static boolean IAM_SUPPORTED = true;
	static boolean IAM_NOT_SUPPORTED = false;
	static boolean IHAVE_SUPPORTED = true;
	static boolean IHAVE_NOT_SUPPORTED = false;
	static boolean UNCONFIRMED_COV_NOTIFICATION_SUPPORTED = true;
	static boolean UNCONFIRMED_COV_NOTIFICATION_NOT_SUPPORTED = false;
	static boolean UNCONFIRMED_EVENT_NOTIFICATION_SUPPORTED = true;
	static boolean UNCONFIRMED_EVENT_NOTIFICATION_NOT_SUPPORTED = false;
	static boolean UNCONFIRMED_PRIVATE_TRANSFER_SUPPORTED = true;
	static boolean UNCONFIRMED_PRIVATE_TRANSFER_NOT_SUPPORTED = false;
	static boolean UNCONFIRMED_TEXT_MESSAGE_SUPPORTED = true;
	static boolean UNCONFIRMED_TEXT_MESSAGE_NOT_SUPPORTED = false;
	static boolean TIME_SYNCHRONIZATION_SUPPORTED = true;
	static boolean TIME_SYNCHRONIZATION_NOT_SUPPORTED = false;
	static boolean WHO_HAS_SUPPORTED = true;
	static boolean WHO_HAS_NOT_SUPPORTED = false;
	static boolean WHO_IS_SUPPORTED = true;
	static boolean WHO_IS_NOT_SUPPORTED = false;
	static boolean READ_RANGE_SUPPORTED = true;
	static boolean READ_RANGE_NOT_SUPPORTED = false;
	static boolean UTC_TIME_SYNCHRONIZATION_SUPPORTED = true;
	static boolean UTC_TIME_SYNCHRONIZATION_NOT_SUPPORTED = false;
	static boolean LIFE_SAFETY_OPERATION_SUPPORTED = true;
	static boolean LIFE_SAFETY_OPERATION_NOT_SUPPORTED = false;
	static boolean SUBSCRIBE_COV_PROPERTY_SUPPORTED = true;
	static boolean SUBSCRIBE_COV_PROPERTY_NOT_SUPPORTED = false;
	static boolean GET_EVENT_INFORMATION_SUPPORTED = true;
	static boolean GET_EVENT_INFORMATION_NOT_SUPPORTED = false;

	/**
	 * ---------------------------------------------------------------------------- ---------- Constants for protocol objects types flags
	 * ----------
	 * ----------------------------------------------------------------------------
	 */

	static boolean ANALOG_INPUT_SUPPORTED = true;
	/**
	 * Object type flags use the same true and false pairing. Only an entry's position in
	 * defaultObjectTypeSupported gives it meaning, not the constant's name.
	 */
	static boolean ANALOG_INPUT_NOT_SUPPORTED = false;
	static boolean ANALOG_OUTPUT_SUPPORTED = true;
	static boolean ANALOG_OUTPUT_NOT_SUPPORTED = false;
	static boolean ANALOG_VALUE_SUPPORTED = true;
	static boolean ANALOG_VALUE_NOT_SUPPORTED = false;
	static boolean BINARY_VALUE_SUPPORTED = true;
	static boolean BINARY_VALUE_NOT_SUPPORTED = false;
	static boolean BINARY_INPUT_SUPPORTED = true;
	static boolean BINARY_INPUT_NOT_SUPPORTED = false;
	static boolean BINARY_OUTPUT_SUPPORTED = true;
	static boolean BINARY_OUTPUT_NOT_SUPPORTED = false;
	static boolean CALENDAR_SUPPORTED = true;
	static boolean CALENDAR_NOT_SUPPORTED = false;
	static boolean COMMAND_SUPPORTED = true;
	static boolean COMMAND_NOT_SUPPORTED = false;
	static boolean DEVICE_SUPPORTED = true;
	static boolean DEVICE_NOT_SUPPORTED = false;
	static boolean EVENT_ENROLLMENT_SUPPORTED = true;
	static boolean EVENT_ENROLLMENT_NOT_SUPPORTED = false;
	static boolean FILE_SUPPORTED = true;
	static boolean FILE_NOT_SUPPORTED = false;
	static boolean GROUP_SUPPORTED = true;
	static boolean GROUP_NOT_SUPPORTED = false;
	static boolean LOOP_SUPPORTED = true;
	static boolean LOOP_NOT_SUPPORTED = false;
	static boolean MULTI_STATE_INPUT_SUPPORTED = true;
	static boolean MULTI_STATE_INPUT_NOT_SUPPORTED = false;
	static boolean MULTI_STATE_OUTPUT_SUPPORTED = true;
	static boolean MULTI_STATE_OUTPUT_NOT_SUPPORTED = false;
	static boolean MULTI_STATE_VALUE_SUPPORTED = true;
	static boolean MULTI_STATE_VALUE_NOT_SUPPORTED = false;
	static boolean NOTIFICATION_CLASS_SUPPORTED = true;
	static boolean NOTIFICATION_CLASS_NOT_SUPPORTED = false;
	static boolean PROGRAM_SUPPORTED = true;
	static boolean PROGRAM_NOT_SUPPORTED = false;
	static boolean SCHEDULE_SUPPORTED = true;
	static boolean SCHEDULE_NOT_SUPPORTED = false;
	static boolean AVERAGING_SUPPORTED = true;
	static boolean AVERAGING_NOT_SUPPORTED = false;
	static boolean TREND_LOG_SUPPORTED = true;
	static boolean TREND_LOG_NOT_SUPPORTED = false;
	static boolean LIFE_SAFETY_POINT_SUPPORTED = true;
	static boolean LIFE_SAFETY_POINT_NOT_SUPPORTED = false;
	static boolean LIFE_SAFETY_ZONE_SUPPORTED = true;
	static boolean LIFE_SAFETY_ZONE_NOT_SUPPORTED = false;
	static boolean ACCUMULATOR_SUPPORTED = true;
	static boolean ACCUMULATOR_NOT_SUPPORTED = false;
	static boolean PULSE_CONVERTER_SUPPORTED = true;
	static boolean PULSE_CONVERTER_NOT_SUPPORTED = false;

	/**
	 * ---------------------------------------------------------------------------- ---------- Constants for vendor constant
	 * ----------
	 * ----------------------------------------------------------------------------
	 */

	private static final int VENDOR_ID = 17;
	/**
	 * VENDOR_ID and VENDOR_NAME are written into every settings object that is built. VENDOR_ID is
	 * also what getVendorIdentifier returns for an accepted model.
	 */
	private static final String VENDOR_NAME = "Honeywell";

	/**
	 * getConfigObjectSettings sets all ten of these fields before returning. Until then they hold
	 * Java defaults: null, 0 or false.
	 */
	String vendorName;
	int vendorIdentifier;
	String modelName;
	/**
	 * Index i of each array is the flag for the i-th entry of the initializers in
	 * getConfigObjectSettings; for example, protocolServicesSupported[12] comes from
	 * READ_PROPERTY_SUPPORTED and is true. The setters store the array reference and the getters
	 * return it, so writing into a returned array changes this object.
	 */
	boolean protocolServicesSupported[];
	boolean protocolObjectTypesSupported[];
	int maxAPDULengthAccepted;
	boolean segmentaionSupported;
	int apduTimeout;
	int numberOfAPDUretries;
	int protocolRevision;

	/**
	 * Builds the default configuration object settings for a supported Bacnet Spyder model, or returns null for any other model.
	 */

	public static BacnetSpyderConfigObjectSettings getConfigObjectSettings(String Model)
	{
		// This list matches the models that getVendorIdentifier and getModelName accept.
		// A null Model throws NullPointerException.
		if (Model.equals(MODEL1) || Model.equals(MODEL2) || Model.equals(MODEL3) || Model.equals(MODEL4) || Model.equals(MICRO_MODEL1) || Model.equals(MICRO_MODEL2)
				|| Model.equals(MICRO_MODEL3) || Model.equals(MICRO_MODEL4) || Model.equals(MICRO_MODEL5))
		{
			// A new object with new arrays is built on every call, so changing one result never
			// affects a later call.
			BacnetSpyderConfigObjectSettings configSettings = new BacnetSpyderConfigObjectSettings();
			
			// These four values, like everything else set here, are the same for all nine accepted
			// models; nothing in this method varies by model.
			configSettings.setApduTimeout(6000);
			configSettings.setMaxAPDULengthAccepted(206);
			configSettings.setNumberOfAPDUretries(3);
			configSettings.setProtocolRevision(4);

			// Default Protocol services support
			{
				// This has 40 entries, indices 0 to 39 as marked. Order alone gives each flag its
				// meaning, so inserting or removing an entry shifts every later service. With this
				// list, true sits at 6, 7, 12, 14, 15, 16, 17, 26, 32, 33, 34 and 36, and every
				// other index is false.
				boolean defaultProtocolSericesSupported[] = new boolean[]
				{
					ACKNOWLWDGE_ALARM_NOT_SUPPORTED, //0
					CONFIRMED_COV_NOTIFICATION_NOT_SUPPORTED, //1
					CONFIRMED_EVENT_NOTIFICATION_NOT_SUPPORTED,//2
					GET_ALARM_SUMMARY_NOT_SUPPORTED,//3
					GET_ENROLLMENT_SUMMARY_NOT_SUPPORTED,//4
					SUBSCRIBE_COV_NOT_SUPPORTED,//5
					ATOMIC_READ_FILE_SUPPORTED,//6
					ATOMIC_WRITE_FILE_SUPPORTED,//7
					ADD_LIST_ELEMENT_NOT_SUPPORTED,//8
					REMOVE_LIST_ELEMENT_NOT_SUPPORTED,//9
					CREATE_OBJECT_NOT_SUPPORTED,//10
					DELETE_OBJECT_NOT_SUPPORTED,//11
					READ_PROPERTY_SUPPORTED,//12
					READ_PROPERTY_CONDITIONAL_NOT_SUPPORTED,//13
					READ_PROPERTY_MULTIPLE_SUPPORTED,//14
					WRITE_PROPERTY_SUPPORTED,//15
					WRITE_PROPERTY_MULTIPLE_SUPPORTED, //16
					DEVICE_COMMUNICATION_CONTROL_SUPPORTED, //17
					CONFIRMED_PRIVATE_TRANSFER_NOT_SUPPORTED,//18
					CONFIRMED_TEXT_MESSAGE_NOT_SUPPORTED,//19
					REINITIALIZE_DEVICE_NOT_SUPPORTED,//20
					VT_OPEN_NOT_SUPPORTED,//21
					VT_CLOSE_NOT_SUPPORTED,//22
					VT_DATA_NOT_SUPPORTED,//23
					AUTHENTICATE_NOT_SUPPORTED,//24
					REQUEST_KEY_NOT_SUPPORTED,//25
					IAM_SUPPORTED,//26
					IHAVE_NOT_SUPPORTED,//27
					UNCONFIRMED_COV_NOTIFICATION_NOT_SUPPORTED,//28
					UNCONFIRMED_EVENT_NOTIFICATION_NOT_SUPPORTED,//29
					UNCONFIRMED_PRIVATE_TRANSFER_NOT_SUPPORTED,//30
					UNCONFIRMED_TEXT_MESSAGE_NOT_SUPPORTED,//31
					TIME_SYNCHRONIZATION_SUPPORTED,//32 
					WHO_HAS_SUPPORTED, //33
					WHO_IS_SUPPORTED, //34
					READ_RANGE_NOT_SUPPORTED, //35
					UTC_TIME_SYNCHRONIZATION_SUPPORTED, //36
					LIFE_SAFETY_OPERATION_NOT_SUPPORTED,//37
					SUBSCRIBE_COV_PROPERTY_NOT_SUPPORTED,//38
					GET_EVENT_INFORMATION_NOT_SUPPORTED//39
				};
				configSettings.setProtocolServicesSupported(defaultProtocolSericesSupported); 
			}
			{
				// Default object type supported
				boolean defaultObjectTypeSupported[] = new boolean[]
				{ 
					ANALOG_INPUT_SUPPORTED, //0
					ANALOG_OUTPUT_SUPPORTED,//1
					ANALOG_VALUE_SUPPORTED,//2
					BINARY_INPUT_SUPPORTED,//3
					BINARY_OUTPUT_SUPPORTED,//4
					BINARY_VALUE_SUPPORTED,//5
					CALENDAR_NOT_SUPPORTED,//6
					COMMAND_NOT_SUPPORTED,//7
					DEVICE_SUPPORTED,//8
					EVENT_ENROLLMENT_NOT_SUPPORTED,//9
					FILE_SUPPORTED,//10
					GROUP_NOT_SUPPORTED,//11
					LOOP_NOT_SUPPORTED,//12
					MULTI_STATE_INPUT_NOT_SUPPORTED, //13
					MULTI_STATE_OUTPUT_NOT_SUPPORTED,//14
					NOTIFICATION_CLASS_NOT_SUPPORTED,//15
					PROGRAM_SUPPORTED,//16
					SCHEDULE_NOT_SUPPORTED, //17
					AVERAGING_NOT_SUPPORTED,//18
					MULTI_STATE_VALUE_NOT_SUPPORTED, //19
					TREND_LOG_NOT_SUPPORTED, //20
					LIFE_SAFETY_POINT_NOT_SUPPORTED, // 21
					LIFE_SAFETY_ZONE_NOT_SUPPORTED, // 22
					ACCUMULATOR_NOT_SUPPORTED, // 23
					PULSE_CONVERTER_NOT_SUPPORTED, // 24
				};
				// The initializer above has 25 entries, indices 0 to 24; its trailing comma adds
				// no element. True sits at 0 to 5, 8, 10 and 16.
				configSettings.setProtocolObjectTypesSupported(defaultObjectTypeSupported);
			}

			// Default segmentation support

			configSettings.setSegmentaionSupported(false);
			
			/**
			 * ---------------------------------------------------------------------------- ---------- Setting Model Specific vendor Id and
			 * model names ----------
			 * ----------------------------------------------------------------------------
			 */
			configSettings.setVendorIdentifier(VENDOR_ID);
			// The model name is "Spyder" for all nine models, which is also what getModelName
			// returns for them.
			configSettings.setModelName("Spyder");
			configSettings.setVendorName(VENDOR_NAME);

			return configSettings;
		}
		else
		{
			// Any string outside the nine gets null here, so callers must check the result before
			// use.
			return null;
		}

	}

	
	
	public final String getVendorName()
	{
		return vendorName;
	}

	public final void setVendorName(String vendorName)
	{
		this.vendorName = vendorName;
	}

	/**
	 * Static and keyed by model string, it runs the same nine-way test as getConfigObjectSettings
	 * and returns VENDOR_ID or -1. A null Model throws NullPointerException. It does not read the
	 * vendorIdentifier field, which only setVendorIdentifier writes.
	 */
	public static final int getVendorIdentifier(String Model)
	{
		if (Model.equals(MODEL1) || Model.equals(MODEL2) || Model.equals(MODEL3) || Model.equals(MODEL4) || Model.equals(MICRO_MODEL1)
				|| Model.equals(MICRO_MODEL2) || Model.equals(MICRO_MODEL3) || Model.equals(MICRO_MODEL4) || Model.equals(MICRO_MODEL5))
		{
			return VENDOR_ID;
		}
		else
		{
			return -1;
		}
	}
	
	public final void setVendorIdentifier(int vendorIdentifier)
	{
		this.vendorIdentifier = vendorIdentifier;
	}

	/**
	 * Returns "Spyder" for an accepted model and null otherwise, so it gives null for exactly the
	 * strings for which getConfigObjectSettings does. A null Model throws NullPointerException
	 * here too.
	 */
	public static final String getModelName(String Model)
	{
		if (Model.equals(MODEL1) || Model.equals(MODEL2) || Model.equals(MODEL3) || Model.equals(MODEL4) || Model.equals(MICRO_MODEL1)
				|| Model.equals(MICRO_MODEL2) || Model.equals(MICRO_MODEL3) || Model.equals(MICRO_MODEL4) || Model.equals(MICRO_MODEL5))
		{
			return "Spyder";
		}
		else
		{
			return null;
		}
	}

	public final void setModelName(String modelName)
	{
		this.modelName = modelName;
	}

	/**
	 * Returns the stored array itself, so a caller's writes to it change this object's service
	 * flags.
	 */
	public final boolean[] getProtocolServicesSupported()
	{
		return protocolServicesSupported;
	}

	public final void setProtocolServicesSupported(boolean[] protocolServicesSupported)
	{
		this.protocolServicesSupported = protocolServicesSupported;
	}

	/**
	 * Same by-reference rule as the service array; the result has 25 entries for objects built by
	 * getConfigObjectSettings.
	 */
	public final boolean[] getProtocolObjectTypesSupported()
	{
		return protocolObjectTypesSupported;
	}

	public final void setProtocolObjectTypesSupported(boolean[] protocolObjectTypesSupported)
	{
		this.protocolObjectTypesSupported = protocolObjectTypesSupported;
	}

	public final int getMaxAPDULengthAccepted()
	{
		return maxAPDULengthAccepted;
	}

	public final void setMaxAPDULengthAccepted(int maxAPDULengthAccepted)
	{
		this.maxAPDULengthAccepted = maxAPDULengthAccepted;
	}

	/**
	 * This is false for every object built by getConfigObjectSettings unless
	 * setSegmentaionSupported is called afterwards.
	 */
	public final boolean getSegmentaionSupported()
	{
		return segmentaionSupported;
	}

	public final void setSegmentaionSupported(boolean segmentaionSupported)
	{
		this.segmentaionSupported = segmentaionSupported;
	}

	public final int getApduTimeout()
	{
		return apduTimeout;
	}

	public final void setApduTimeout(int apduTimeout)
	{
		this.apduTimeout = apduTimeout;
	}

	public final int getNumberOfAPDUretries()
	{
		return numberOfAPDUretries;
	}

	public final void setNumberOfAPDUretries(int numberOfAPDUretries)
	{
		this.numberOfAPDUretries = numberOfAPDUretries;
	}

	public final int getProtocolRevision()
	{
		return protocolRevision;
	}

	public final void setProtocolRevision(int protocolRevision)
	{
		this.protocolRevision = protocolRevision;
	}

	/**
	 * Private, so only code in this class can create instances. In the code shown, that is
	 * getConfigObjectSettings, which first checks the model.
	 */
	private BacnetSpyderConfigObjectSettings()
	{

	}
}
