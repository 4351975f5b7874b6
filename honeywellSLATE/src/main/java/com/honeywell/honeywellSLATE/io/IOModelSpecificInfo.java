/*
 * Answers questions about a controller model's physical I/O from two sources: the model's wiring
 * description, and a per-model I/O specification looked up by the model's XML name when the object
 * is built. An integer I/O type identifier is matched against the identifier of each wiring group
 * (analog and digital inputs and outputs, misc). The matched group's terminal array is then
 * indexed by address position to read flags, labels and positions. Points and terminals are sorted
 * into BIOTypesEnum values, with modulating outputs split further by an output-type tag resolved
 * through enum ranges built from supported I/O names. Reserved I/O lookups and support checks go
 * to the I/O specification, and per-block dialog, help, simulation and view paths are returned by
 * type name.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.IBITerminal;
import com.honeywell.honeywellSLATE.points.IBOTerminal;
import com.honeywell.honeywellSLATE.points.IMITerminal;
import com.honeywell.honeywellSLATE.points.IMOTerminal;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.PhysicalPoint;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.Terminal;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BInteger;
import javax.baja.util.Array;

public class IOModelSpecificInfo implements IIOInfoInterface
{
	/**
	 * Type names of the four physical point kinds; getIOType compares them ignoring case, while
	 * the getXxxForFB methods need an exact match.
	 */
	static final String BINARYINPUT = "BinaryInput";
	static final String BINARYOUTPUT = "BinaryOutput";
	static final String MODULATINGINPUT = "ModulatingInput";
	static final String MODULATINGOUTPUT = "ModulatingOutput";

	public IOModelSpecificInfo(ModelInfo modelInfo)
	{
		// initFields must run first: it nulls both fields, so calling it after the assignments
		// below would wipe them.
		initFields();
		this.modelInfo = modelInfo;
		// The I/O specification is chosen by the model's XML name; every reserved-I/O, support and
		// output-type method below reads from it.
		this.ioModelInfo = SpyderIOModels.getIOModelSpecInfo(modelInfo.getModelSpecificIOXmlName());
	}

	/**
	 * Classifies a point by its type name, ignoring case, so "modulatinginput" also maps to
	 * ModulatingInput. A modulating output is split by the tag the point reports for this model's
	 * I/O specification. Any unmatched type name or output tag leaves the result Default.
	 */
	public BIOTypesEnum getIOType(BIPhysicalPointInterface fbPhysicalObject)
	{
		BIOTypesEnum ioType = BIOTypesEnum.Default;
		String fbType = fbPhysicalObject.getType().getTypeName();
		if (fbType.compareToIgnoreCase(MODULATINGINPUT) == 0)
			ioType = BIOTypesEnum.ModulatingInput;
		else if (fbType.compareToIgnoreCase(BINARYINPUT) == 0)
			ioType = BIOTypesEnum.BinaryInput;
		else if (fbType.compareToIgnoreCase(MODULATINGOUTPUT) == 0)
		{
			String modOutputType = ((BModulatingOutput)fbPhysicalObject).getDefaultOutputType(ioModelInfo);
			if (modOutputType.compareToIgnoreCase("Analog") == 0)
				ioType = BIOTypesEnum.ModulatingOutputAnalog;
			else if (modOutputType.compareToIgnoreCase("Floating") == 0)
				ioType = BIOTypesEnum.ModulatingOutputFloating;
			else if (modOutputType.compareToIgnoreCase("Pwm") == 0)
				ioType = BIOTypesEnum.ModulatingOutputPwm;
		}
		else if (fbType.compareToIgnoreCase(BINARYOUTPUT) == 0)
			ioType = BIOTypesEnum.BinaryOutput;

		return (ioType);
	}

	/**
	 * Classifies a terminal by interface, testing modulating input, modulating output, binary
	 * input, then binary output. A terminal implementing several of these gets the first match.
	 * Modulating outputs are split by the Custom-range tag from getDefaultOutputType.
	 */
	public BIOTypesEnum getIOType(BIOTerminal fbTerminal)
	{
		if (fbTerminal == null)
			return (null);

		BIOTypesEnum ioType = BIOTypesEnum.Default;
		if (fbTerminal instanceof IMITerminal)
			ioType = BIOTypesEnum.ModulatingInput;
		else if (fbTerminal instanceof IMOTerminal)
		{
			String modOutputType = getDefaultOutputType(fbTerminal);
			if (modOutputType.equalsIgnoreCase("Analog"))
				ioType = BIOTypesEnum.ModulatingOutputAnalog;
			else if (modOutputType.equalsIgnoreCase("Floating"))
				ioType = BIOTypesEnum.ModulatingOutputFloating;
			else if (modOutputType.equalsIgnoreCase("Pwm"))
				ioType = BIOTypesEnum.ModulatingOutputPwm;
		}
		else if (fbTerminal instanceof IBITerminal)
			ioType = BIOTypesEnum.BinaryInput;
		else if (fbTerminal instanceof IBOTerminal)
			ioType = BIOTypesEnum.BinaryOutput;
		return (ioType);
	}

	/**
	 * Each wiring group is tried in the order AI, DI, AO, DO, Misc, so if two groups share an
	 * identifier the earlier one wins. An identifier matching no group gives 0.
	 */
	public int getMaxConfigurableIO(int IOTypeIdentifier)
	{
		if (IOTypeIdentifier == (this.getAITypeIdentifier()))
			return (this.modelInfo.getWiring().getAnalogInputs().getCount());
		else if (IOTypeIdentifier == (this.getDITypeIdentifier()))
			return (this.modelInfo.getWiring().getDigitalInputs().getCount());
		else if (IOTypeIdentifier == (this.getAOTypeIdentifier()))
			return (this.modelInfo.getWiring().getAnalogOutputs().getCount());
		else if (IOTypeIdentifier == (this.getDOTypeIdentifier()))
			return (this.modelInfo.getWiring().getDigitalOutputs().getCount());
		else if (IOTypeIdentifier == (this.getMiscTypeIdentifier()))
			return (this.modelInfo.getWiring().getMisc().getCount());

		return (0);
	}

	/**
	 * Shared lookup for the per-address methods below. It returns null for an unknown identifier,
	 * and because callers dereference the result directly, they then throw NullPointerException.
	 */
	private final PhysicalPoint getIOTypeIdentifierTag(int IOTypeIdentifier)
	{
		if (IOTypeIdentifier == (this.getAITypeIdentifier()))
			return (this.modelInfo.getWiring().getAnalogInputs());
		else if (IOTypeIdentifier == (this.getDITypeIdentifier()))
			return (this.modelInfo.getWiring().getDigitalInputs());
		else if (IOTypeIdentifier == (this.getAOTypeIdentifier()))
			return (this.modelInfo.getWiring().getAnalogOutputs());
		else if (IOTypeIdentifier == (this.getDOTypeIdentifier()))
			return (this.modelInfo.getWiring().getDigitalOutputs());
		else if (IOTypeIdentifier == (this.getMiscTypeIdentifier()))
			return (this.modelInfo.getWiring().getMisc());
		else
			return (null);
	}

	/**
	 * addressIndex is a position in the group's terminal array, not a pin number. An index outside
	 * the array throws ArrayIndexOutOfBoundsException.
	 */
	public int getAddressIndex(int IOTypeIdentifier, int addressIndex)
	{
		Terminal[] ioTypeTag = getIOTypeIdentifierTag(IOTypeIdentifier).getTerminals();
		return (ioTypeTag[addressIndex].getV());
	}

	public boolean isAddressReserved(int IOTypeIdentifier, int addressIndex)
	{
		boolean addressisReserved = false;
		Terminal[] ioTypeTag = getIOTypeIdentifierTag(IOTypeIdentifier).getTerminals();
		// Only a flag value of exactly 1 counts as reserved; any other value returns false.
		if (1 == ioTypeTag[addressIndex].getFixed())
			addressisReserved = true;
		return (addressisReserved);
	}
	public boolean isAddressPreassigned(int IOTypeIdentifier, int addressIndex)
	{
		boolean addressisPreassigned = false;
		Terminal[] ioTypeTag = getIOTypeIdentifierTag(IOTypeIdentifier).getTerminals();
		// Only a flag value of exactly 1 counts as preassigned.
		if (1 == ioTypeTag[addressIndex].getAssigned())
			addressisPreassigned = true;
		return (addressisPreassigned);
	}

	public boolean isAddressHidden(int IOTypeIdentifier, int addressIndex)
	{
		boolean addressisHidden = false;
		Terminal[] ioTypeTag = getIOTypeIdentifierTag(IOTypeIdentifier).getTerminals();
		// Only a flag value of exactly 1 counts as hidden.
		if (1 == ioTypeTag[addressIndex].getHidden())
			addressisHidden = true;
		return (addressisHidden);
	}

	public boolean isPinAssigned(String modelName, int coreAddressIndex)
	{
		// The answer comes only from the wiring description held in this object.
		return (this.modelInfo.getWiring().isPinAssigned(coreAddressIndex));
	}

	public boolean isPinPresent(int coreAddressIndex)
	{
		return (this.modelInfo.getWiring().isPinPresent(coreAddressIndex));
	}

	public String getAddressAlignment(int IOTypeIdentifier, int addressIndex)
	{
		Terminal[] ioTypeTag = getIOTypeIdentifierTag(IOTypeIdentifier).getTerminals();
		return (ioTypeTag[addressIndex].getAlignment());
	}

	public short getAddressPosition(int IOTypeIdentifier, int addressIndex)
	{
		Terminal[] ioTypeTag = getIOTypeIdentifierTag(IOTypeIdentifier).getTerminals();
		return (ioTypeTag[addressIndex].getPosition());
	}

	public boolean checkIfPinAndTypeMatch(String modelName, short ioType, int coreAddressIndex)
	{
		// Terminal V values are compared with the core address. For example, if the group's
		// terminals have V values 3, 4 and 7, a core address of 4 returns true and 5 returns
		// false.
		Terminal[] terminals = modelInfo.getWiring().getIOType(ioType).getTerminals();
		// A group without a terminal array matches no address.
		if (terminals != null)
		{
			for (int i = 0; i < terminals.length; i++)
			{
   				if (terminals[i].getV() == coreAddressIndex)
					return (true);
			}
			return (false);
	 	}
		else
			return (false);
	}

	public int getNumberOfTerminals()
	{
		return (modelInfo.getWiring().getPins());
	}

	/**
	 * Each group's own V value is the identifier that getMaxConfigurableIO and
	 * getIOTypeIdentifierTag compare against.
	 */
	public int getAOTypeIdentifier()
	{
		return (this.modelInfo.getWiring().getAnalogOutputs().getV());
	}

	public int getAITypeIdentifier()
	{
		return (this.modelInfo.getWiring().getAnalogInputs().getV());
	}

	public int getDITypeIdentifier()
	{
		return (this.modelInfo.getWiring().getDigitalInputs().getV());
	}

	public int getDOTypeIdentifier()
	{
		return (this.modelInfo.getWiring().getDigitalOutputs().getV());
	}

	public float getVoltsLowForAO()
	{
		return (this.modelInfo.getWiring().getAnalogOutputs().getVoltsLow());
	}

	public float getVoltsHighForAO()
	{
		return (this.modelInfo.getWiring().getAnalogOutputs().getVoltsHigh());
	}

	public float getMAmpsLowForAO()
	{
		return (this.modelInfo.getWiring().getAnalogOutputs().getMAmpsLow());
	}

	public float getMAmpsHighForAO()
	{
		return  (this.modelInfo.getWiring().getAnalogOutputs().getMAmpsHigh());
	}

	public int getMiscTypeIdentifier()
	{
		return (this.modelInfo.getWiring().getMisc().getV());
	}

	/**
	 * Each address string must parse as an integer, otherwise NumberFormatException is thrown. The
	 * result always has two slots. They are filled only when the first address is not -1, so an
	 * input starting with -1 returns two nulls.
	 */
	public String[] getAddressLabel(IOAddressDetails ioAddressDetails)
	{
		String[] strAddressString = ioAddressDetails.getStrAddress();
		int[] address = new int[strAddressString.length];

		for (int i = 0; i < strAddressString.length; i++)
		{
			address[i] = (Integer.parseInt(strAddressString[i]));
		}

		String[] label = new String[2];
		for (int i = 0; i < address.length; i++)
		{
			if (-1 != address[0])
				label[i] = modelInfo.getWiring().getPinLabel(model, address[i]);
		}
		return (label);
	}

	public String getAddressLabel(int IOTypeIdentifier, int addressIndex)
	{
		Terminal[] ioTypeTag = getIOTypeIdentifierTag(IOTypeIdentifier).getTerminals();
		// Returns the name (N) of the terminal at that position within the group.
		return (ioTypeTag[addressIndex].getN());
	}

	public String[] getReservedIONames(String ioType)
	{
		return (ioModelInfo.getFixedIONames(ioType));
	}

	public String[] getReservedIOAddresses(String ioType, String ioName)
	{
		return (ioModelInfo.getFixedIOPins(ioType, ioName));
	}

	/**
	 * Builds the modulating-output enum range from the names this model supports under its own
	 * classifications, then returns the tag at the terminal's output-type ordinal. Non-modulating
	 * terminals give null.
	 */
	public String getOutputType(BIOTerminal pTerminal)
	{
		if (pTerminal instanceof IMOTerminal)
		{
			String[] ioCclassifications = ioModelInfo.getIOClassfications("ModulatingOutput");
			String[] ioSupportNames = ioModelInfo.getSupportedIONames("ModulatingOutput", ioCclassifications);
			BEnumRange modOutputRange = BIOComponent.objMOInfo.getModulatingOutputEnumRange(ioSupportNames);
			return (modOutputRange.getTag(((IMOTerminal)pTerminal).getOutputType()));
		}
		else
			return (null);
	}

	public String getDefaultOutputType(BIOTerminal pTerminal)
	{
		if (pTerminal instanceof IMOTerminal)
		{
			IMOTerminal pImoTerminal = (IMOTerminal)pTerminal;
			// The terminal's output type is an ordinal, so this uses the int overload and looks it
			// up in the Custom-only range.
			return  (getDefaultOutputType(pImoTerminal.getOutputType(), "ModulatingOutput"));
		}
		else
			return (null);
	}

	/**
	 * Same lookup as the terminal variant, but the classifications and supported names are keyed
	 * by the point's own type name, and the ordinal comes from its OutputType slot. isIOSupported
	 * uses this tag as the sub-type.
	 */
	public String getOutputType(BIPhysicalPointInterface pModOutput)
	{
		if (pModOutput instanceof BModulatingOutput)
		{
			BModulatingOutput pOutput = (BModulatingOutput)pModOutput;
			String[] ioCclassifications = ioModelInfo.getIOClassfications(pOutput.getType().getTypeName());
			String[] ioSupportNames = ioModelInfo.getSupportedIONames(pOutput.getType().getTypeName(), ioCclassifications);
			BEnumRange modOutputRange = BIOComponent.objMOInfo.getModulatingOutputEnumRange(ioSupportNames);

			// The point is leased before its OutputType slot is read as a BInteger.
			BUtilityClass.customLease(pOutput, 0, 100L);
			return (modOutputRange.getTag(((BInteger)pOutput.get("OutputType")).getInt()));
		}
		else
			return (null);
	}

	public String getDefaultOutputType(BIPhysicalPointInterface pModOutput)
	{
		if (pModOutput instanceof BModulatingOutput)
		{
			BModulatingOutput pOutput = (BModulatingOutput)pModOutput;
			// Unlike getOutputType, this reads the slot without leasing and resolves against the
			// Custom-only range.
			return  (getDefaultOutputType(((BInteger)pOutput.get("OutputType")).getInt(), pOutput.getType().getTypeName()));
		}
		else
			return (null);
	}

	/**
	 * The range is built only from names supported under the Custom classification. An ordinal
	 * inside that range returns its tag. Any other ordinal falls back to the shared
	 * modulating-output sub-type lookup, which is how getIOType obtains strings such as Analog,
	 * Floating or Pwm.
	 */
	public String getDefaultOutputType(int nOutputType, String ioType)
	{
		String[] ioCclassifications = {"Custom"};
		String[] ioSupportNames = ioModelInfo.getSupportedIONames(ioType, ioCclassifications);
		BEnumRange modOutputRange = BIOComponent.objMOInfo.getModulatingOutputEnumRange(ioSupportNames);

		if (modOutputRange.isOrdinal(nOutputType))
			return (modOutputRange.getTag(nOutputType));
		else
			return (BIOComponent.ioCommonInfo.getModOpSubType(nOutputType));
	}

	/**
	 * String form of the method above: a tag already in the Custom range is returned unchanged,
	 * and any other tag is passed to the shared sub-type lookup.
	 */
	public String getDefaultOutputType(String strOutputType, String ioType)
	{
		String[] ioCclassifications = {"Custom"};
		String[] ioSupportNames = ioModelInfo.getSupportedIONames(ioType, ioCclassifications);
		BEnumRange modOutputRange = BIOComponent.objMOInfo.getModulatingOutputEnumRange(ioSupportNames);

		if (modOutputRange.isTag(strOutputType))
			return (strOutputType);
		else
			return (BIOComponent.ioCommonInfo.getModOpSubType(strOutputType));
	}

	public boolean isIOReservedType(BIPhysicalPointInterface physicalObject)
	{
		return (ioModelInfo.isFixedIoType(physicalObject));
	}

	public boolean isIOReservedType(BIOTerminal fbIOTerminal)
	{
		return (ioModelInfo.isFixedIoType(fbIOTerminal));
	}

	public boolean isReservedIO(BIPhysicalPointInterface fbPhysicalObject)
	{
		// The point is cast to BIOComponent, so any other implementation throws
		// ClassCastException.
		return (ioModelInfo.isFixedIO((BIOComponent)fbPhysicalObject));
	}

	public boolean isReservedIO(BIOTerminal fbIOTerminal)
	{
		return (ioModelInfo.isFixedIO(fbIOTerminal));
	}

	/**
	 * Addresses are parsed as in getAddressLabel, and a non-numeric entry throws
	 * NumberFormatException before the I/O specification is consulted.
	 */
	public String getReservedTypeIO(IOAddressDetails ioAddressDetails, String fixedIOType)
	{
		String[] strAddressString = ioAddressDetails.getStrAddress();
		int[] address = new int[strAddressString.length];

		for (int i = 0; i<strAddressString.length; i++)
		{
			address[i] = (Integer.parseInt(strAddressString[i]));
		}
		return (ioModelInfo.getFixedTypeIO(address, fixedIOType));
	}


	public String[] getReservedTypeIOs(IOAddressDetails ioAddressDetails, String fixedIOType)
	{
		String[] strAddressString = ioAddressDetails.getStrAddress();
		int[] address = new int[strAddressString.length];

		for (int i = 0; i<strAddressString.length; i++)
		{
			address[i] = (Integer.parseInt(strAddressString[i]));
		}
		return (ioModelInfo.getFixedTypeIOs(address, fixedIOType));
	}

	/**
	 * Gathers the pins of every reserved modulating-input name into one list and checks pinNo's
	 * decimal string against it. For example, pinNo 5 matches only the exact string "5". With no
	 * reserved names the list is empty and the result is false.
	 */
	public boolean isFixedAnalogInputPin(int pinNo)
	{
		String[] ioNames = ioModelInfo.getFixedIONames(MODULATINGINPUT);
		Array allPins = new Array(String.class);

		for (int i = 0; i<ioNames.length; i++)
		{
			String[] pins = ioModelInfo.getFixedIOPins(MODULATINGINPUT, ioNames[i]);
			allPins.addAll(pins);
		}

		if (allPins.contains(Integer.toString(pinNo)))
			return (true);
		else
			return (false);
	}

	/**
	 * Same check as isFixedAnalogInputPin, but over the reserved modulating-output pins.
	 */
	public boolean isFixedAnalogOutputPin(int pinNo)
	{
		String[] ioNames = ioModelInfo.getFixedIONames(MODULATINGOUTPUT);
		Array allPins = new Array(String.class);

		for (int i = 0; i<ioNames.length; i++)
		{
			String[] pins = ioModelInfo.getFixedIOPins(MODULATINGOUTPUT, ioNames[i]);
			allPins.addAll(pins);
		}

		if (allPins.contains(Integer.toString(pinNo)))
			return (true);
		else
			return (false);
	}

	/**
	 * Only modulating outputs and inputs are converted; other points are left unchanged. Any
	 * exception is printed and swallowed, so callers are never told of a failure.
	 */
	public void convertToCustom(BIPhysicalPointInterface fbPhysicalObject)
	{
		try
		{
			if (fbPhysicalObject instanceof BModulatingOutput)
				((BModulatingOutput)fbPhysicalObject).convertToCustomIO(ioModelInfo);
			else if (fbPhysicalObject instanceof BModulatingInput)
				((BModulatingInput)fbPhysicalObject).convertToCustomIO(ioModelInfo);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}

	}

	public boolean convertToCustomIfIONotSupported(BIPhysicalPointInterface fbPhysicalObject)
	{
		boolean conversionSucessful = false;
		// Points that isIOSupported accepts are left as they are.
		if (isIOSupported(fbPhysicalObject) == false)
		{
			try
			{
				convertToCustom(fbPhysicalObject);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		return (conversionSucessful);
	}

	/**
	 *
	 * @param ioType - The I/O type (binary/modulating input or output)
	 * @param typeOfIO - 1 for reserved IO, 0 for supported IO
	 * @return - List of currently supported I/O names
	 */
	public String[] getSupportedIONames(String ioType, int typeOfIO)
	{
		String[] ioSupportedNames = null;
		try
		{
			if (typeOfIO == 1)
			{
				ioSupportedNames = ioModelInfo.getFixedIONames(ioType);
			}
			else if (typeOfIO == 0)
			{
				String[] ioCclassifications = ioModelInfo.getIOClassfications(ioType);
				ioSupportedNames = ioModelInfo.getSupportedIONames(ioType, ioCclassifications);

			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return (ioSupportedNames);
	}


	public int getMaxIOCount(String ioType, String ioSubType)
	{
		return (ioModelInfo.getFixedIOMaxCount(ioType, ioSubType));
	}


	public boolean isSupportedIO(String subType, String type)
	{
		return (ioModelInfo.isSupportedIO(subType, type));
	}


	/**
	 * Binary inputs and outputs are accepted without consulting the specification. Modulating
	 * inputs are checked by sensor name, and modulating outputs by their model-range output tag.
	 * Any other point type is checked with a null sub-type and its type name.
	 */
	public boolean isIOSupported(BIPhysicalPointInterface fbPoint)
	{
		String strType = fbPoint.getType().getTypeName();
		String strSubtype = null;
		boolean bIoSupported = false;
		if ((fbPoint instanceof BBinaryInput) || (fbPoint instanceof BBinaryOutput))
		{
			bIoSupported = true;
		}
		else if (fbPoint instanceof BModulatingInput)
		{
			strSubtype = ((BModulatingInput)fbPoint).getSensorName();
		}
		else if (fbPoint instanceof BModulatingOutput)
		{
			strSubtype = getOutputType(fbPoint);
		}
		if (bIoSupported == false)
			bIoSupported = isSupportedIO(strSubtype, strType);

		return (bIoSupported);
	}

	/**
	 * Exact, case-sensitive match on the type name; anything else returns "NA", as do the three
	 * path methods below.
	 */
	public String getConfigViewForFB(String fbTypeString)
	{
		if (fbTypeString.equals(BINARYINPUT))
			return ("honeywellSLATEtool.com.honeywell.honeywellSLATE.io.ui.BBinaryInputDialog");
		else if (fbTypeString.equals(BINARYOUTPUT))
			return ("honeywellSLATEtool.com.honeywell.honeywellSLATE.io.ui.BBinaryOutputDialog");
		else if (fbTypeString.equals(MODULATINGINPUT))
			return ("honeywellSLATEtool.com.honeywell.honeywellSLATE.io.ui.BModulatingInputDialog");
		else if (fbTypeString.equals(MODULATINGOUTPUT))
			return ("honeywellSLATEtool.com.honeywell.honeywellSLATE.io.ui.BModulatingOutputDialog");
		else
			return ("NA");
	}

	public String getHelpFilePathForFB(String fbTypeString)
	{
		if (fbTypeString.equals(BINARYINPUT))
			return ("local:|module://docHoneywellSpyder/doc/PhysicalPoints/BinaryInputs.html");
		else if (fbTypeString.equals(BINARYOUTPUT))
			return ("local:|module://docHoneywellSpyder/doc/PhysicalPoints/BinaryOutputs.html");
		else if (fbTypeString.equals(MODULATINGINPUT))
			return ("local:|module://docHoneywellSpyder/doc/PhysicalPoints/ModulatingInputs.html");
		else if (fbTypeString.equals(MODULATINGOUTPUT))
			return ("local:|module://docHoneywellSpyder/doc/PhysicalPoints/ModulatingOutputs.html");
		else
			return ("NA");
	}

	public String getSimulationForFB(String fbTypeString)
	{
		if (fbTypeString.equals(BINARYINPUT))
			return ("honeywellSLATEtool.com.honeywell.HoneywellXL10NextGen.XL10Controller.SimulateBinaryInput");
		else if (fbTypeString.equals(BINARYOUTPUT))
			return ("honeywellSLATEtool.com.honeywell.HoneywellXL10NextGen.XL10Controller.SimulateBinaryOutput");
		else if (fbTypeString.equals(MODULATINGINPUT))
			return ("honeywellSLATEtool.com.honeywell.HoneywellXL10NextGen.XL10Controller.SimulateModulatingInput");
		else if (fbTypeString.equals(MODULATINGOUTPUT))
			return ("honeywellSLATEtool.com.honeywell.HoneywellXL10NextGen.XL10Controller.SimulateModulatingOutput");
		else
			return ("NA");
	}

	public String getViewXmlPathForFB(String fbTypeString)
	{
		if (fbTypeString.equals(BINARYINPUT))
			return ("local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/io/BinaryInput.xml");
		else if (fbTypeString.equals(BINARYOUTPUT))
			return ("local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/io/BinaryOutput.xml");
		else if (fbTypeString.equals(MODULATINGINPUT))
			return ("local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/io/ModulatingInput.xml");
		else if (fbTypeString.equals(MODULATINGOUTPUT))
			return ("local:|module://honeywellSLATEtool/com/honeywell/honeywellSLATE/io/ModulatingOutput.xml");
		else
			return ("NA");
	}
	/*
	 * On micro models the pin labelled "UI 1" is treated as a fast digital pin.
	 */

	public boolean isFastDigitalPin(int pin, String pModelName)
	{
		// Non-micro models never have a fast digital pin here.
		if (BUtilityClass.isMicroModel(pModelName))
		{
			// The pin and -1 fill the two address slots. Because the first slot is not -1,
			// getAddressLabel fills both labels, and only the first label is compared.
			IOAddressDetails details = BUtilityClass.getIOAddressDetails(new int[]{pin, -1});
			// The comparison is exact, so any other spacing or case does not match.
			if (getAddressLabel(details)[0].equals("UI 1"))
				return (true);
		}
		return (false);
	}

	/**
	 * Wiring description of the model; every address, count and identifier lookup reads it.
	 */
	private ModelInfo 		   modelInfo;
	/**
	 * Passed to getPinLabel, and assigned only by initFields.
	 */
	private String 			   model;
	/**
	 * Per-model I/O specification that holds reserved names, pins and supported I/O, set once in
	 * the constructor.
	 */
	private IOModelInfo		   ioModelInfo;


	/**
	 * Resets all three fields; the constructor then overwrites modelInfo and ioModelInfo but not
	 * model.
	 */
	private final void initFields()
	{
		modelInfo = null;
		model = "Dummy";
		ioModelInfo = null;
	}



}
