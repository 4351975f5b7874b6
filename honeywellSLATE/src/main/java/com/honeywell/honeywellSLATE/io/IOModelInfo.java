package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.IBITerminal;
import com.honeywell.honeywellSLATE.points.IMITerminal;
import com.honeywell.honeywellSLATE.points.IMOTerminal;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * This class refers to the IO model xml file. It also refers to the Modulating Output/Modulating Input type attribute values.
 * 
 *
 */
public class IOModelInfo {
	
	private Map mapIOType;
	/**
	 * Holds whichever IOType load built last, since each section replaces it before filling it.
	 */
	public IOType m_IOType;
	/* Methods  for getter and setter methods*/
	public IOType getIOType(final String strIOTypeName) {
		return (IOType) mapIOType.get(strIOTypeName);
	}
	/**
	 *  Loads the parsed xml document attributes to respective fields.
	 * @param strStrIOTypes ord of the IO model xml file
	 */
	public void load(final String strStrIOTypes) {
		// Any failure is only printed, so a bad ord or file leaves the map partly filled with
		// whatever sections came before the failing one.
		try {
			mapIOType = new TreeMap();
			m_IOType = new IOType();
			ArrayList alIOCustomSubType = new ArrayList();
			ArrayList alIOFixedSubTypes = new ArrayList();

			final XElem xIOSpecInfo = XParser.make(((BIFile) BOrd.make(strStrIOTypes).get()).getInputStream()).parse();
			final XElem[] xIOTypes = xIOSpecInfo.elem("Types").elem("BinaryInput").elems();
			for (int j = 0; j < xIOTypes.length; j++) {
				final XElem[] xIOSubTypes = xIOTypes[j].elems();
				for (int i = 0; i < xIOSubTypes.length; i++) {
					final IOSubType objIoSubType = new IOSubType();
					// geti without a default, so a missing maxCount throws and ends the whole load
					// in the outer catch.
					objIoSubType.setSMaxCount((short) xIOSubTypes[i].geti("maxCount"));
					final XElem[] xIOPins = xIOSubTypes[i].elems();
					final short[] sPin = new short[xIOPins.length];
					for (int pinCount = 0; pinCount < sPin.length; pinCount++) {
						sPin[pinCount] = (short) xIOPins[pinCount].geti("v");
					}
					objIoSubType.setSPin(sPin);
					objIoSubType.setSubTypeName(xIOSubTypes[i].name());
					// Group names are compared without case; a sub type under any group other than
					// Custom or Fixed is dropped.
					if (xIOTypes[j].name().equalsIgnoreCase("Custom")) {
						objIoSubType.setSIOCategory("Custom");
						alIOCustomSubType.add(objIoSubType);
					}
					else if (xIOTypes[j].name().equalsIgnoreCase("Fixed")) {
						objIoSubType.setSIOCategory("Fixed");
						alIOFixedSubTypes.add(objIoSubType);
					}
				}
			}

			m_IOType.setAlIOCustomSubType(alIOCustomSubType);
			m_IOType.setAlIOFixedSubTypes(alIOFixedSubTypes);
			mapIOType.put("BinaryInput", m_IOType);

			/** Loading Modulating Input Section * */
			m_IOType = new IOType();
			alIOFixedSubTypes = new ArrayList();
			/** Get Fixed Modulating Input Info * */
			final XElem[] xModInputFixedOrStd = xIOSpecInfo.elem("Types").elem("ModulatingInput").elem("Fixed").elems();
			for (int i = 0; i < xModInputFixedOrStd.length; i++) {
				final IOSubType objIoFixedSubType = new IOSubType();
				objIoFixedSubType.setSIOCategory("Fixed");
				objIoFixedSubType.setSubTypeName(xModInputFixedOrStd[i].name());
				objIoFixedSubType.setSMaxCount((short) xModInputFixedOrStd[i].geti("maxCount"));
				final XElem[] xModInputFixedOrStdPins = xModInputFixedOrStd[i].elems();
				final short[] sPin = new short[xModInputFixedOrStdPins.length];
				for (int pinCount = 0; pinCount < sPin.length; pinCount++) {
					sPin[pinCount] = (short) xModInputFixedOrStdPins[pinCount].geti("v");
				}
				objIoFixedSubType.setSPin(sPin);
				alIOFixedSubTypes.add(objIoFixedSubType);
			}

			// Std sub types carry only names: no maxCount or pins are read for them, nor for
			// Custom below.
			final XElem[] xModInputFixedStd = xIOSpecInfo.elem("Types").elem("ModulatingInput").elem("Std").elems();
			alIOCustomSubType = new ArrayList();
			for (int i = 0; i < xModInputFixedStd.length; i++) {
				final IOSubType objIoCustomSubType = new IOSubType();
				objIoCustomSubType.setSIOCategory("Std");
				objIoCustomSubType.setSubTypeName(xModInputFixedStd[i].name());
				alIOCustomSubType.add(objIoCustomSubType);
			}
			
			/** Loading Modulating Input Custom Section * */
			final XElem[] xModInputCustom = xIOSpecInfo.elem("Types").elem("ModulatingInput").elem("Custom").elems();
			final ArrayList alIOCustomType = new ArrayList();
			for (int i = 0; i < xModInputCustom.length; i++) {
				final IOSubType objIoCustomType = new IOSubType();
				objIoCustomType.setSIOCategory("Custom");
				objIoCustomType.setSubTypeName(xModInputCustom[i].name());
				alIOCustomType.add(objIoCustomType);
			}
			m_IOType.setAlIOFixedSubTypes(alIOFixedSubTypes);
			// The Std list was built in the variable named for custom sub types; the real Custom
			// list goes in separately next.
			m_IOType.setAlIOStdSubType(alIOCustomSubType);
			m_IOType.setAlIOCustomSubType(alIOCustomType);
			mapIOType.put("ModulatingInput", m_IOType);

			/** Process Modulating Output section * */
			alIOFixedSubTypes = new ArrayList();
			alIOCustomSubType = new ArrayList();
			m_IOType = new IOType();
			final XElem[] xIOTypesModOut = xIOSpecInfo.elem("Types").elem("ModulatingOutput").elems();
			for (int i = 0; i < xIOTypesModOut.length; i++) {
				final XElem[] xIoModOutSubTypes = xIOTypesModOut[i].elems();
				for (int j = 0; j < xIoModOutSubTypes.length; j++) {
					final IOSubType objIoSubType = new IOSubType();
					// Unlike the other sections, a missing or bad maxCount here falls back to 255
					// instead of aborting the load.
					try {
						objIoSubType.setSMaxCount((short) xIoModOutSubTypes[j].geti("maxCount"));
					}
					catch (final Exception e) {
						objIoSubType.setSMaxCount((short) 255);
					}
					final XElem[] xIoPin = xIoModOutSubTypes[j].elems();
					final short[] sPin = new short[xIoPin.length];
					for (int pinCount = 0; pinCount < sPin.length; pinCount++) {
						sPin[pinCount] = (short) xIoPin[pinCount].geti("v");
					}
					objIoSubType.setSPin(sPin);
					objIoSubType.setSubTypeName(xIoModOutSubTypes[j].name());
					if (xIOTypesModOut[i].name().equalsIgnoreCase("Custom")) {
						objIoSubType.setSIOCategory("Custom");
						alIOCustomSubType.add(objIoSubType);
					}
					else if (xIOTypesModOut[i].name().equalsIgnoreCase("Fixed")) {
						objIoSubType.setSIOCategory("Fixed");
						alIOFixedSubTypes.add(objIoSubType);
					}
				}
			}
			m_IOType.setAlIOFixedSubTypes(alIOFixedSubTypes);
			m_IOType.setAlIOCustomSubType(alIOCustomSubType);
			mapIOType.put("ModulatingOutput", m_IOType);
			/** Process Binary Output section; only registered when it has no sub types **/
			m_IOType = new IOType();
			final XElem[] boSubTypes = xIOSpecInfo.elem("Types").elem("BinaryOutput").elems();
			if (boSubTypes.length == 0) {
				m_IOType.setAlIOFixedSubTypes(new ArrayList());
				m_IOType.setAlIOCustomSubType(new ArrayList());
				mapIOType.put("BinaryOutput", m_IOType);

			}

		}
		catch (final Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Is the IO Supported for Modulating Output/Modulating Input/Binary Input/Binary Output.
	 * @param objComponent object to point
	 * @param objBIMacro root macro holding the model info
	 * @return the status value true or false.
	 */
	public boolean isIOSupported(final BIOComponent objComponent, final BIMacro objBIMacro) {
		boolean isIOSupport = false;
		String strType = null;
		final String containerType = objComponent.getType().getTypeName();

		// Uses the model specific info of the root macro, which can differ from this instance;
		// only the output type lookup uses it.
		final IOModelInfo ioModelSpecInfo = SpyderIOModels.getIOModelSpecInfo(objBIMacro.getModelInfo().getModelSpecificIOXmlName());
		if ((objComponent instanceof BBinaryInput) || (objComponent instanceof BBinaryOutput)) {
			isIOSupport = true;
		}
		else if (objComponent instanceof BModulatingInput) {
			final BModulatingInput objMI = (BModulatingInput) objComponent;
			strType = objMI.getSensorName();
		}
		else if (objComponent instanceof BModulatingOutput) {
			final BModulatingOutput objMO = (BModulatingOutput) objComponent;
			strType = objMO.getOutputType(ioModelSpecInfo);
		}

		if (!isIOSupport) {
			isIOSupport = isSupportedIO(strType, containerType);

		}

		return isIOSupport;
	}
	/**
	 * Convert to custom type if I/O is not supported.
	 * @param objComponent object to point
	 * @return the status value true or false.
	 */
	public boolean convertToCustomIfIONotSupported(final BIOComponent objComponent) {
		boolean isConverted = false;

		// Expects the component to sit two levels below a BIMacro, otherwise the cast fails.
		final BIMacro objMacro = BUtilityClass.getRootMacroItem((BIMacro) objComponent.getParent().getParent());
		final boolean isIOSupported = isIOSupported(objComponent, objMacro);

		final IOModelInfo ioModelSpecInfo = SpyderIOModels.getIOModelSpecInfo(objMacro.getModelInfo().getModelSpecificIOXmlName());
		if (!isIOSupported) {
			try {
				if (objComponent instanceof BModulatingInput) {
					final BModulatingInput objModulatingInput = (BModulatingInput) objComponent;

					objModulatingInput.convertToCustomIO(ioModelSpecInfo);
					isConverted = true;
				}
				else if (objComponent instanceof BModulatingOutput) {
					final BModulatingOutput objModulatingOut = (BModulatingOutput) objComponent;
					objModulatingOut.convertToCustomIO(ioModelSpecInfo);
					isConverted = true;
				}
			}
			catch (final Exception e) {
				e.printStackTrace();
			}
		}

		return isConverted;
	}
	/**
	 * Is supported IO.
	 * @param ioType IO type
	 * @param containerType container type name
	 * @return flag value true or false
	 */
	public boolean isSupportedIO(final String ioType, final String containerType) {
		boolean isIOSupport = false;
		final String[] strIOCategory = getIOClassfications(containerType);
		final String strSupportedType[] = getSupportedIONames(containerType, strIOCategory);
		if (strSupportedType != null && strSupportedType.length > 0) {
			for (int i = 0; i < strSupportedType.length; i++) {
				if (strSupportedType[i].equalsIgnoreCase(ioType)) {
					isIOSupport = true;
					break;
				}
			}
		}

		return isIOSupport;
	}
	/**
	 * Gets max count on sub type in Fixed IO configuration.
	 * @param strtypeName IO type name
	 * @param strSubTypeName sub type name
	 * @return the maximum count as an intger value
	 */
	public int getFixedIOMaxCount(final String strtypeName, final String strSubTypeName) {
		short count = -1;
		IOSubType objSubType;
		final IOType objType = getIOType(strtypeName);
		final ArrayList alIOFixedSupport = objType.getAllFixedIOs();
		for (int i = 0; alIOFixedSupport != null && i < alIOFixedSupport.size(); i++) {
			objSubType = (IOSubType) alIOFixedSupport.get(i);
			if (objSubType.getSubTypeName().equalsIgnoreCase(strSubTypeName)) {
				count = objSubType.getMaxCount();
				break;
			}

		}
		return count;
	}
	/**
	 * Gets the Fixed type of I/O in array format types.
	 * @param pinNo array format pin types
	 * @param strType I/O type
	 * @return String array of fixed type
	 */
	public String[] getFixedTypeIOs(final int pinNo[], final String strType) {
		IOSubType objSubType;
		final ArrayList fixedTypeList = new ArrayList();
		final IOType objType = getIOType(strType);
		final ArrayList alIOFixedSupport = objType.getAllFixedIOs();

		for (int index = 0; alIOFixedSupport != null && index < alIOFixedSupport.size(); index++) {
			objSubType = (IOSubType) alIOFixedSupport.get(index);
			if (-1 != pinNo[0]) {
				final short spin[] = objSubType.getPin();
				for (int i = 0; i < spin.length; i++) {
					if ((pinNo[0] == spin[i])) {
						fixedTypeList.add(objSubType.getSubTypeName());
					}
				}
			}
			else {
				return null;
			}
		}
		return (String[]) fixedTypeList.toArray(new String[fixedTypeList.size()]);
	}

	/**
	 * Gets the fixed IO type.
	 * @param pinNo array format pin numbers
	 * @param strType I/O type
	 * @return String as fixed IO type
	 */
	public String getFixedTypeIO(final int pinNo[], final String strType) {
		IOSubType objSubType;
		String objSubTypeName = null;
		final IOType objType = getIOType(strType);
		final ArrayList alIOFixedSupport = objType.getAllFixedIOs();
		for (int index = 0; index < alIOFixedSupport.size(); index++) {
			objSubType = (IOSubType) alIOFixedSupport.get(index);
			final short spin[] = objSubType.getPin();
			if (-1 != pinNo[0]) {
				for (int i = 0; i < spin.length; i++) {
					if ((pinNo[0] == spin[i])) {
						objSubTypeName = objSubType.getSubTypeName();
						break;
					}
				}
			}
			else {
				break;
			}
			if (objSubTypeName != null) {
				break;
			}
		}

		return objSubTypeName;
	}

	/**
	 * Returns the IO classifications below Custom,Fixed,Std
	 * @param strCategory IO category
	 * @return array of IO classification
	 */
	public String[] getIOClassfications(final String strCategory) {
		final ArrayList strIOClassification = new ArrayList();
		final IOType objType = getIOType(strCategory);
		if (objType.getAllCustomIOs() != null) {
			strIOClassification.add("Custom");

		}
		if (objType.getAllFixedIOs() != null) {
			strIOClassification.add("Fixed");
		}
		if (objType.getAllStdIOs() != null) {
			strIOClassification.add("Std");
		}

		return (String[]) strIOClassification.toArray(new String[strIOClassification.size()]);
	}
	/**
	 * Gets all Fixed IO names in an array format.
	 * @param strIOCategory I/O category
	 * @return String array as Fixed IO names
	 */
	public String[] getFixedIONames(final String strIOCategory) {
		IOSubType objSubType;
		String objSubTypeName[] = null;
		final IOType objType = getIOType(strIOCategory);
		final ArrayList alIOFixedSupport = objType.getAllFixedIOs();
		if (alIOFixedSupport != null) {
			objSubTypeName = new String[alIOFixedSupport.size()];
		}
		else {
			return objSubTypeName;
		}

		for (int index = 0; index < alIOFixedSupport.size(); index++) {
			objSubType = (IOSubType) alIOFixedSupport.get(index);
			objSubTypeName[index] = objSubType.getSubTypeName();

		}
		return objSubTypeName;
	}
	/**
	 * Returns the Fixed IO pin attribute of input IO type.
	 * @param strIOName I/O type name
	 * @param strIOCategory fixed sub type name
	 * @return String array that holds fixed I/o pin values.
	 */
	public String[] getFixedIOPins(final String strIOName, final String strIOCategory) {
		IOSubType objSubType;
		String[] strPins = null;
		final IOType objType = getIOType(strIOName);
		final ArrayList alIOFixedSupport = objType.getAllFixedIOs();
		for (int index = 0; index < alIOFixedSupport.size(); index++) {
			objSubType = (IOSubType) alIOFixedSupport.get(index);
			if (objSubType.getSubTypeName().equalsIgnoreCase(strIOCategory)) {
				final short[] sPin = objSubType.getPin();
				if (sPin != null) {
					strPins = new String[sPin.length];
					for (int pinCount = 0; pinCount < sPin.length; pinCount++) {
						strPins[pinCount] = new Short(sPin[pinCount]).toString();
					}
				}
				break;
			}
		}
		return strPins;
	}
	/**
	 * Gets the custom format of pins in sub type.
	 * @param strType I/O type name
	 * @param eSubType enum type value 
	 * @return String array of custom format sub type pins
	 */
	public String[] getCustomIOPins(final String strType, final BIOTypesEnum eSubType) {
		IOSubType objSubType;
		String[] strPins = null;
		final IOType objType = getIOType(strType);
		final ArrayList alIOFixedSupport = objType.getAllCustomIOs();
		final String strSubTypeName = getSubType(eSubType);

		for (int index = 0; index < alIOFixedSupport.size(); index++) {
			objSubType = (IOSubType) alIOFixedSupport.get(index);
			if (objSubType.getSubTypeName().equalsIgnoreCase(strSubTypeName)) {
				final short[] sPin = objSubType.getPin();
				if (sPin != null) {
					strPins = new String[sPin.length];
					for (int pinCount = 0; pinCount < sPin.length; pinCount++) {
						strPins[pinCount] = new Short(sPin[pinCount]).toString();
					}
				}
				break;
			}
		}
		return strPins;
	}
	/**
	 * Gets sub type object representation as String.
	 * @param type Enum value for type
	 * @return the subType as String value
	 */
	private final String getSubType(final BIOTypesEnum type) {
		final String strSubType;

		if (type == BIOTypesEnum.ModulatingOutputPwm) {
			strSubType = "Pwm";
		}
		else if (type == BIOTypesEnum.ModulatingOutputAnalog) {
			strSubType = "Analog";
		}
		else if (type == BIOTypesEnum.ModulatingOutputFloating) {
			strSubType = "Floating";
		}
		else {
			strSubType = type.toString();
		}
		return strSubType;
	}
	/**
	 * Gets the status of fixed I/O type terminal.
	 * @param terminal terminal object of fixed I/O
	 * @return true if the given terminal is Fixed type of IO
	 */
	public boolean isFixedIO(final BIOTerminal terminal) {
		final int[] arrPins = new int[2];// 2 includes terminal1 & terminal2;
		boolean isFixedIO = false;
		arrPins[0] = terminal.getTerminal1();
		if (terminal instanceof IMOTerminal) {
			arrPins[1] = ((IMOTerminal) terminal).getTerminal2();
		}
		else {
			arrPins[1] = -1;

		}
		if (getFixedTypeIO(arrPins, terminal.getIOType()) != null) {
			isFixedIO = true;
		}

		return isFixedIO;
	}
	/**
	 * Gets the status of fixed I/O type component.
	 * @param objComponent object of fixed I/O
	 * @return true if the given component is Fixed type of IO
	 */
	public boolean isFixedIO(final BIOComponent objComponent) {
		final int[] arrPins = new int[2];// 2 includes terminal1 & terminal2;
		boolean isFixedIO = false;
		arrPins[0] = objComponent.getTerminal1();
		final String strContainerName = objComponent.getType().getTypeName();
		if (strContainerName.equalsIgnoreCase("ModulatingOutput")) {
			arrPins[1] = ((BModulatingOutput) objComponent).getTerminal2();
		}
		else {
			arrPins[1] = -1;

		}
		if (getFixedTypeIO(arrPins, strContainerName) != null) {
			isFixedIO = true;
		}

		return isFixedIO;
	}
	/**
	 * Gets the supported IO name of I/O type.
	 * @param strType I/O type that has to support specified names
	 * @param strIOCategory String category of I/O
	 * @return An string array containing supported I/O name
	 */
	public String[] getSupportedIONames(final String strType, final String[] strIOCategory) {
		final ArrayList alIOFixedSupport = new ArrayList();

		IOType objType;
		IOSubType objSubType;
		objType = null;
		for (int i = 0; i < strIOCategory.length; i++) {
			if (strIOCategory[i].equalsIgnoreCase("Custom")) {
				objType = getIOType(strType);
				final ArrayList listCustomType = objType.getAllCustomIOs();
				for (int j = 0; listCustomType != null && j < listCustomType.size(); j++) {
					objSubType = (IOSubType) listCustomType.get(j);
					alIOFixedSupport.add(objSubType.getSubTypeName());
				}
			}
			else if (strIOCategory[i].equalsIgnoreCase("Fixed")) {
				objType = getIOType(strType);
				final ArrayList listFixedType = objType.getAllFixedIOs();
				for (int j = 0; listFixedType != null && j < listFixedType.size(); j++) {
					objSubType = (IOSubType) listFixedType.get(j);
					alIOFixedSupport.add(objSubType.getSubTypeName());
				}
			}
			else if (strIOCategory[i].equalsIgnoreCase("Std")) {
				objType = getIOType(strType);
				final ArrayList listFixedType = objType.getAllStdIOs();
				for (int j = 0; listFixedType != null && j < listFixedType.size(); j++) {
					objSubType = (IOSubType) listFixedType.get(j);
					alIOFixedSupport.add(objSubType.getSubTypeName());
				}
			}

		}

		return (String[]) alIOFixedSupport.toArray(new String[alIOFixedSupport.size()]);
	}
	/**
	 * Checks whether the given terminal is of a Fixed I/O type.
	 * @param objBIOTerminal terminal to check
	 * @return true if the terminal's I/O name is a fixed I/O name
	 */
	public boolean isFixedIoType(final BIOTerminal objBIOTerminal) {
		final String strIoType = objBIOTerminal.getIOType();
		String strIOName = null;
		boolean isFixedIOType = false;
		if (objBIOTerminal instanceof IMOTerminal) {
			final String[] supportedIONames = getSupportedIONames("ModulatingOutput",
					getIOClassfications("ModulatingOutput"));
			strIOName = BIOComponent.objMOInfo.getModulatingOutputEnumRange(supportedIONames)
					.getTag(((IMOTerminal) objBIOTerminal).getOutputType());
		}
		else if (objBIOTerminal instanceof IMITerminal) {
			strIOName = ((IMITerminal) objBIOTerminal).getSensorName();
		}
		else if (objBIOTerminal instanceof IBITerminal) {
			if (-1 != ((IBITerminal) objBIOTerminal).getInputType()) {
				strIOName = BEnumDIInputType.make(((IBITerminal) objBIOTerminal).getInputType()).toString();
			}
		}
		if (strIOName == null) {
			return isFixedIOType;
		}

		final String[] strFixedType = getFixedIONames(strIoType);
		if (strFixedType != null) {
			for (int i = 0; i < strFixedType.length; i++) {
				if (strFixedType[i].equalsIgnoreCase(strIOName)) {
					isFixedIOType = true;
					break;
				}
			}
		}

		return isFixedIOType;
	}
	/**
	 * Checks whether the given physical point is of a Fixed I/O type.
	 * @param bIPhysicalPointInterface physical point to check
	 * @return true if the point's I/O name is a fixed I/O name
	 */
	public boolean isFixedIoType(final BIPhysicalPointInterface bIPhysicalPointInterface) {
		final String strIoType = bIPhysicalPointInterface.getType().getTypeName();
		String strIOName = null;
		boolean isFixedIOType = false;
		// Expects the point to be a BComponent two levels below a BIMacro; the model specific info
		// found there only affects the output type lookup.
		final IOModelInfo ioModelSpecInfo = SpyderIOModels.getIOModelSpecInfo(BUtilityClass.getRootMacroItem((BIMacro) ((BComponent) bIPhysicalPointInterface).getParent().getParent()).getModelInfo().getModelSpecificIOXmlName());
		if (bIPhysicalPointInterface instanceof BModulatingOutput) {
			strIOName = ((BModulatingOutput) bIPhysicalPointInterface).getOutputType(ioModelSpecInfo);
		}
		else if (bIPhysicalPointInterface instanceof BModulatingInput) {
			strIOName = ((BModulatingInput) bIPhysicalPointInterface).getSensorName();
		}
		else if (bIPhysicalPointInterface instanceof BBinaryInput) {
			// InputType is parsed as an integer from its text form, so a non-numeric value throws
			// NumberFormatException.
			if (((BBinaryInput) bIPhysicalPointInterface).get("InputType") != null) {
				strIOName = BEnumDIInputType.make(Integer.parseInt(((BBinaryInput) bIPhysicalPointInterface).get("InputType").toString())).toString();
			}
		}
		if (strIOName == null) {
			return isFixedIOType;
		}

		final String[] strFixedType = getFixedIONames(strIoType);
		if (strFixedType != null) {
			for (int i = 0; i < strFixedType.length; i++) {
				if (strFixedType[i].equalsIgnoreCase(strIOName)) {
					isFixedIOType = true;
					break;
				}
			}
		}

		return isFixedIOType;
	}

	private final void initFields() {
		mapIOType = null;
		m_IOType = null;
	}

	public IOModelInfo() {
		initFields();
	}

}
