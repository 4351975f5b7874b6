package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.points.BIOTerminal;

/**
 * Lookup of I/O layout and function block metadata for one module; most queries are keyed by an
 * address type and an address.
 */
public interface IIOInfoInterface
{

	/**
	 * Gets the IO Type
	 *
	 * @return
	 * 		If the IO is supported then the Physical Point Type increments otherwise zero.
	 */
	public abstract BIOTypesEnum getIOType( BIPhysicalPointInterface aor);

	/**
	 * Gets the Number of Terminals.
	 *
	 * @return
	 * 		Number of the terminals supported by this module.
	 */
	public abstract int getNumberOfTerminals();



	/**
	 * Gets the AO Type identifier.
	 *
	 * @return
	 * 		Type identifier.
	 */
	public abstract int getAOTypeIdentifier();

	/**
	 * Gets the DO Type identifier.
	 *
	 * @return
	 * 		Type identifier.
	 */
	public abstract int getDOTypeIdentifier();
	/**
	 * Gets the AI Type identifier.
	 *
	 * @return
	 * 		Type identifier.
	 */
	public abstract int getAITypeIdentifier();
	/**
	 * Gets the DI Type identifier.
	 *
	 * @return
	 * 		Type identifier.
	 */
	public abstract int getDITypeIdentifier();
	/**
	 * Gets the Misc. Type identifier.
	 *
	 * @return
	 * 		Type identifier.
	 */
	public abstract int getMiscTypeIdentifier();
	/**
	 * Gets the launch pad select - Volts
	 *
	 * @return
	 * 		Volts Low Range.
	 */
	public float getVoltsLowForAO();

	/**
	 * Gets the launch pad select - Volts
	 *
	 * @return
	 * 		Volts High Range.
	 */
	public float getVoltsHighForAO();

	/**
	 * Gets the launch pad select - mA
	 *
	 * @return
	 * 		MA Low Range.
	 */
	public float getMAmpsLowForAO();

	/**
	 * Gets the launch pad select - mA
	 *
	 * @return
	 * 		MA High Range.
	 */
	public float getMAmpsHighForAO();

	/**
	 * Returns the maximum number of configurable IO count for
	 * Analog Inputs, Analog Outputs, Digital Inputs, Digital Outputs and
	 * JumpersDIP Switches on the controller. Normally it is the number of
	 * terminals but for Jumpers it can be less than the number of terminals.
	 * @param addressType
	 * 			Address type for AI, AO, DI, DO and IO Types.
	 * @return
	 * 			Maximum number of IOs configurable on controller. Normally it
	 * 			is same as the number of terminals but for Jumpers and DIP
	 * 			Switches it would be less tha the number of terminals
	 */
	public int getMaxConfigurableIO(int addressType);

	/**
	 * Gets the mapping index for the pin described by the address type and address.
	 *
	 * @param addressType
	 * 		Address type.
	 * @param address
	 * 		Address.
	 * @return
	 * 		Index.
	 */
	public int getAddressIndex(int addressType, int address);

	/**
	 * Checks if the given address is reserved.
	 *
	 * @param addressType
	 * 		Address type.
	 * @param address
	 * 		Address.
	 * @return
	 * 		<b>True</b> if it is reserved otherwise <b>false</b>.
	 */
	public boolean isAddressReserved(int addressType, int address);

	/**
	 * Returns the boolean value indicating whether the address is preassigned
	 *
	 * @param addressType
	 * 		Address type.
	 * @param address
	 * 		Address.
	 * @return
	 * 		<b>True</b> if it is preassigned  otherwise <b>false</b>.
	 */
	public boolean isAddressPreassigned(int addressType, int address);

	/**
	 * Returns the boolean value indicating whether the address is hidden
	 *
	 * @param addressType
	 * 		Address type.
	 * @param address
	 * 		Address.
	 * @return
	 * 		<b>True</b> if it is hidden  otherwise <b>false</b>.
	 */
	public boolean isAddressHidden(int addressType, int address);

	/**
	 * Returns the xaml node name to be added according alignment:-
	 * 0 - Top
	 * 1 - Bottom
	 * 2 - save as left column
	 * 3 - Save as right column
	 *
	 * @param addressType
	 * 		Address type.
	 * @param address
	 * 		Address.
	 * @return All address details for prefix and label text.
	 */
	public String getAddressAlignment(int addressType, int address);

	/**
	 * Returns the gets the position of the node on module
	 *
	 * @param addressType
	 * 		Address type.
	 * @param address
	 * 		Address.
	 * @return Position of the node on module
	 */
	public short getAddressPosition(int addressType, int address);

	/**
	 * To check whether comm terminal is supported or not for this fb
	 * @param pin
	 * @return boolean if pin present or not
	 */
	public boolean isPinPresent(int pin);

	/**
	 * To get all the lable fields of each addressType
	 * @param addressDetails
	 * @return String[] for all the labels
	 */
	public String[] getAddressLabel(IOAddressDetails addressDetails);

	/**
	 * To get the current addressLabel text to pass the widget
	 * @param addressType
	 * @param address
	 * @return Strings address label preassigned
	 */
	public String getAddressLabel(int addressType, int address);

	/**
	 * Provides the list of I/Os reserved for Hidden IO Component Names.
	 *
	 * @param fbName
	 * 		Functional Block to look for a IO Component Name.
	 * @param reservedIOName
	 * 		IO Component Name.
	 * @return
	 * 		List of I/Os, empty in case of no reserved I/Os.
	 */
	public String[] getReservedIOAddresses(String fbName, String reservedIOName);

	/**
	 * Returns the generic output Type to compare in the Slate Server and
	 * if any mismatched occurs throws an exception.
	 *
	 * @param aor
	 * 			AOR
	 * @return String Output types
	 */
	public String getOutputType(BIPhysicalPointInterface aor);

	/**
	 * Returns the Default output Type.
	 *
	 * @param aor
	 * 			AOR
	 * @return String Output types
	 */
	public String getDefaultOutputType(BIPhysicalPointInterface aor);

	/**
	 * Checks whether the address is hidden and reserved by the current FB.
	 *
	 * @param aor
	 * 			AOR
	 * @return <b>true</b> if it is reserved <b>false</b> otherwise.
	 */
	public boolean isReservedIO(BIPhysicalPointInterface aor);

	/**
	 * Check whether IO type is reserved for this io type or not.
	 * @param aor
	 * 			AOR
	 * @return boolean reserved IO type on or off.
	 */
	public boolean isIOReservedType(BIPhysicalPointInterface aor);

	/**
	 * This method will provide the reserved IO for the type ("T1T2Use" ,
	 * "T3T4Use", "T1T2Pwr", "T3T4Pwr").
	 *
	 * @param addrDetails
	 * 		Address_Details.
	 * @param strType
	 * 		Type for which reserved io is needed
	 */
	public String getReservedTypeIO(IOAddressDetails addrDetails, String strType);

	/**
	 * This method will return all the reserved io points for this type.
	 *
	 * @param addrDetails
	 * 		Address_Details.
	 * @param strType
	 * 		Type for which reserved io is needed
	 */
	public String[] getReservedTypeIOs(IOAddressDetails addrDetails, String strType);

	/**
	 * To get the list of supported io terminal for this fb
	 * 0 - all supported function ios
	 * 1 - variable supported function ios
	 * 2 - fixed supported function ios
	 * @param iIOType - UNV, AO, DI, DO, AI, Misc.
	 * @return Array of Strings having supported terminal names
	 */
	public String[] getSupportedIONames(String strFbName, int iIOType);

	/**
	 * Provides the maximum supported IO address limit for a particular name.
	 *
	 * @param ioName
	 * 		Name of the IO.
	 * @return
	 * 		<b>Zero</b> if doesn't supports otherwise the number.
	 */
	public int getMaxIOCount(String strFbName, String ioName);

	/**
	 * Checks whether the IO Component Name is supported by any particular function block.
	 *
	 * @param ioComponentName
	 * 			IO Component Name
	 * @param strFbName
	 * 			Function BLock Name
	 * @return
	 * 			If the specified IO Component Name is supported for thid fbName.
	 */
	public boolean isSupportedIO(String strFbName, String ioComponentName);

	/**
	 * Gets the simulated function block.
	 *
	 * @param strFBName
	 * 			ORD
	 * @return  Simulated Function Block Name
	 */
	public String getSimulationForFB(String strFBName);

	/**
	 * Gets the SSF file from Function Block.
	 *
	 * @param fbName
	 * 			Function Block Name
	 * @return
	 * 			SSF File Name
	 */
	public String getConfigViewForFB(String fbName);

	/**
	 * Gets the Executable Function Block Type.
	 *
	 * @param fbName
	 *
	 * @return
	 * 			Corresponding Executable Function Block Name
	 */
	public String getViewXmlPathForFB(String fbName);

	/**
	 * Get the help file name assocaited with this point.
	 *
	 * @param fbName
	 * 		Function Block name for which the help file has to be found.
	 *
	 * @return
	 * 		File Name in <fbname>.html format.
	 */
	public String getHelpFilePathForFB(String fbName);

	/**
	 * Returns the generic output Type to compare in the Slate Server and
	 * if any mismatched occurs throws an exception.
	 *
	 * @param terminal
	 * 			I/O Terminal
	 * @return String Output types
	 */
	public String getOutputType(BIOTerminal terminal);

	/**
	 * Returns the Default output Type.
	 *
	 * @param terminal
	 * 			I/O Terminal
	 * @return String Output types
	 */
	public String getDefaultOutputType(BIOTerminal terminal);

	/**
	 * Checks whether the address is hidden and reserved by the current FB.
	 *
	 * @param terminal
	 * 			I/O Terminal
	 * @return <b>true</b> if it is reserved <b>false</b> otherwise.
	 */
	public boolean isReservedIO(BIOTerminal terminal);

	/**
	 * Check whether IO type is reserved for this io type or not.
	 * @param terminal
	 * 			I/O Terminal
	 * @return boolean reserved IO type on or off.
	 */
	public boolean isIOReservedType(BIOTerminal terminal);

	/**
	 * Gets the IO Type
	 * @param ioTerminal
	 * 		IOTerminal Object
	 * @return
	 * 		If the IO is supported then the Physical Point Type increments otherwise zero.
	 */
	public BIOTypesEnum getIOType( BIOTerminal ioTerminal );
}
