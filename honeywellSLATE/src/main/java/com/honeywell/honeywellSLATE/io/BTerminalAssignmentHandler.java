/*
 * Keeps one byte per controller terminal, holding the pin's IO type in its low three bits plus
 * reserved and assigned flags, and answers pin questions for IO points from it.
 * createTerminalArray rebuilds the bytes from the model IO info and then replays the device's
 * terminal list through setAddresses. Many queries and allocators rebuild first, so marks not
 * backed by the device do not survive. Allocators search for unflagged pins and set the assigned
 * bits, unassignAddresses clears them, and higher-level methods turn the results into IODetails,
 * reassignments and per-pin UI lists. setContainer must run first so that objIOInfo and objDevice
 * exist.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BIOTerminal;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.points.IBITerminal;
import com.honeywell.honeywellSLATE.points.IBOTerminal;
import com.honeywell.honeywellSLATE.points.IMITerminal;
import com.honeywell.honeywellSLATE.points.IMOTerminal;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.Arrays;

import javax.baja.sync.Transaction;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.NoSuchSlotException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.list.BList;
import javax.baja.util.Array;
import javax.baja.util.ByteArrayUtil;

/**
 * Provides a terminal array based on the assignment of pins to the various
 * points in the macro.
 */
public class BTerminalAssignmentHandler extends BComponent implements
		BITerminalAssignmentHandler
{
	/**
	 * Registers the class with the Baja type system; getType hands this constant back so framework
	 * code sees the component's runtime type.
	 */
	public static final Type TYPE = Sys.loadType(BTerminalAssignmentHandler.class);

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Fallback entry placed in the compatible lists of a preassigned pin when no terminal in the
	 * supplied list sits on that pin.
	 */
	private static final String PREASSIGNED = "Preassigned";

	// Each byte holds the IO type in its low 3 bits; 0x20 marks a reserved pin
	// and 0x80 an assigned pin (0xC0 when an analog pin is used as analog)
	private byte[] arrTerminalAssignment;
	/**
	 * Model IO description: terminal count, per-type identifiers, address indexes and reserved,
	 * hidden and preassigned flags. It is set by setContainer or setModelIOInfoObject, and
	 * createTerminalArray cannot run without it.
	 */
	IIOInfoInterface objIOInfo;
	/**
	 * Root macro resolved by setContainer(BIMacro); it supplies the model info, the list of points
	 * for reassignment and the lease taken before pins are released.
	 */
	BIMacro objMacro;
	/**
	 * Device whose terminalDetails slot supplies the assignments replayed into the array; the
	 * allocators push the array through setTerminalAssignmentArray only while this component is
	 * not running.
	 */
	ISpyderDevice objDevice;

	/**
	 * Type identifiers cached from objIOInfo. initializeByteArray refreshes them on every rebuild,
	 * and isAddressPreassigned reads them as left by the last refresh.
	 */
	private int nAIValue;
	private int nDIValue;
	private int nAOValue;
	private int nDOValue;
	private int nMiscValue;
	/**
	 * Running per-type positions: getNumberOfHiddenAddress and the getCompatibleIOListFor methods
	 * use them to fetch the label and flags of the next pin of a type. They match the pin only
	 * when pins are visited once each, in ascending order, starting from zero.
	 */
	private int nAISpecificIndex;
	private int nDISpecificIndex;
	private int nDOSpecificIndex;
	private int nAOSpecificIndex;
	private int nMiscSpecificIndex;

	/**
	 * Replaces the array with a fresh one sized to the model's terminal count, stamps types and
	 * reserved flags, then marks the pins used by the device's terminals. Any mark made in memory
	 * since the last rebuild is discarded unless the device's terminal list also has it. The field
	 * is assigned before fillByteArray runs, so setAddresses finds a non-null array and does not
	 * call back into this method.
	 */
	public void createTerminalArray()
	{
		arrTerminalAssignment = new byte[objIOInfo.getNumberOfTerminals()];
		initializeByteArray(arrTerminalAssignment);
		fillByteArray();
	}

	/**
	 * This function initializes the byte array with the types of IO being used
	 */

	public void initializeByteArray(byte[] terminalBytes)
	{
		// For the k-th configurable pin of a type, getAddressIndex gives its terminal index, and
		// that byte is overwritten with the bare identifier. The loops run in the order AI, DI,
		// AO, DO, Misc, so an index claimed by two types keeps the later one, and terminals no
		// type claims stay 0.
		nAIValue = objIOInfo.getAITypeIdentifier();
		for (int i = 0; i < objIOInfo.getMaxConfigurableIO(nAIValue); i++)
		{
			int addressIndex = objIOInfo.getAddressIndex(nAIValue, i);
			terminalBytes[addressIndex] = (byte) nAIValue;
			if (objIOInfo.isAddressReserved(nAIValue, i))
			{
				// Reserved pins carry 0x20 on top of the type. With a hypothetical identifier T, a
				// reserved pin holds T|0x20 and so never equals T in a whole-byte comparison.
				terminalBytes[addressIndex] |= 0x20;
			}
		}

		nDIValue = objIOInfo.getDITypeIdentifier();
		for (int i = 0; i < objIOInfo.getMaxConfigurableIO(nDIValue); i++)
		{
			int addressIndex = objIOInfo.getAddressIndex(nDIValue, i);
			terminalBytes[addressIndex] = (byte) nDIValue;
			if (objIOInfo.isAddressReserved(nDIValue, i))
			{
				terminalBytes[addressIndex] |= 0x20;
			}
		}
		
		nAOValue = objIOInfo.getAOTypeIdentifier();
		for (int i = 0; i < objIOInfo.getMaxConfigurableIO(nAOValue); i++)
		{
			int addressIndex = objIOInfo.getAddressIndex(nAOValue, i);
			terminalBytes[addressIndex] = (byte) nAOValue;
			if (objIOInfo.isAddressReserved(nAOValue, i))
			{
				terminalBytes[addressIndex] |= 0x20;
			}
		}

		nDOValue = objIOInfo.getDOTypeIdentifier();
		for (int i = 0; i < objIOInfo.getMaxConfigurableIO(nDOValue); i++)
		{
			int addressIndex = objIOInfo.getAddressIndex(nDOValue, i);
			terminalBytes[addressIndex] = (byte) nDOValue;
			if (objIOInfo.isAddressReserved(nDOValue, i))
			{
				terminalBytes[addressIndex] |= 0x20;
			}
		}

		// Misc pins get the identifier only; no reserved flag is applied to them here.
		nMiscValue = objIOInfo.getMiscTypeIdentifier();
		for (int i = 0; i < objIOInfo.getMaxConfigurableIO(nMiscValue); i++)
		{
			int addressIndex = objIOInfo.getAddressIndex(nMiscValue, i);
			terminalBytes[addressIndex] = (byte) nMiscValue;
		}
	}

	/**
	 * This function iterates through the terminal functional blocks and fills
	 * the byte array with the address assignments of each functional block
	 */
	public void fillByteArray()
	{
		// Walks the device's terminal list. terminal1 is the primary pin, and for floating
		// modulating outputs terminal2 is a second pin. The chosen type and pins go through
		// setAddresses, which ORs in the assigned flags. Without a device the array keeps only
		// types and reserved flags.
		int[] arrAddresses = { -1, -1 };
		// Declared outside the loop, so the type chosen for one terminal stays in place until a
		// later terminal replaces it.
		BIOTypesEnum ioType = BIOTypesEnum.Default;

		if (objDevice == null)
		{
			BUtilityClass.LOG.trace("Device is not available. Cannot fill the terminal array");
			return;
		}

		// Terminals come from the device's terminalDetails slot, read through getTerminalDetails.
		BStruct[] arrTerminals = getTerminalDetails().getListOfInputsAndOutputs();
		for (int i = 0; i < arrTerminals.length; i++)
		{
			// Both pins are reset for each terminal, so a second pin from an earlier floating
			// output is not carried into the next one; a null entry keeps -1 and setAddresses
			// marks nothing for it.
			arrAddresses[0] = arrAddresses[1] = -1;

			BIOTerminal  objTerminal = (BIOTerminal) arrTerminals[i];
			if (objTerminal != null)
			{
				arrAddresses[0] = objTerminal.getTerminal1();
				if ((objTerminal instanceof IMITerminal))
				{
					ioType = BIOTypesEnum.ModulatingInput;
				}
				else if ((objTerminal instanceof IMOTerminal))
				{
					// Output type codes as mapped here: 0 analog, 1 and 3 floating (which also use
					// terminal2), and 2 PWM.
					switch (((IMOTerminal) objTerminal).getOutputType())
					{
						case 0:	ioType = BIOTypesEnum.ModulatingOutputAnalog;
								break;
						case 1:
						case 3:	ioType = BIOTypesEnum.ModulatingOutputFloating;
								arrAddresses[1] = ((IMOTerminal) objTerminal).getTerminal2();
								break;
						case 2:	ioType = BIOTypesEnum.ModulatingOutputPwm;
					} 
				}
				else if ((objTerminal instanceof IBITerminal))
				{
					ioType = BIOTypesEnum.BinaryInput;
				}
				else if ((objTerminal instanceof IBOTerminal))
				{
					ioType = BIOTypesEnum.BinaryOutput;
				}
			}

			// setAddresses takes pins as decimal strings inside an IOAddressDetails, so the ints
			// are turned into strings here and parsed back there.
			String[] strAddresses = new String[arrAddresses.length];
			for (int u = 0; u < strAddresses.length; u++)
			{
				strAddresses[u] = String.valueOf(arrAddresses[u]);
			}

			IOAddressDetails objIOAddDet = new IOAddressDetails();
			// Address type 1 is the type that the pin-from-details helpers in this class check
			// before reading the first string.
			objIOAddDet.setAddrType(1);
			objIOAddDet.setStrAddress(strAddresses);

			setAddresses(ioType, objIOAddDet);
		}
	}

	/**
	 * Looks up the device's terminalDetails property. A missing slot is logged at trace level, and
	 * the method then returns null.
	 */
	private final BTerminalDetails getTerminalDetails()
	{
		BTerminalDetails objTermDet = null;
		try
		{
			objTermDet = (BTerminalDetails) (((BComponent) objDevice).get("terminalDetails"));
		}
		catch (NoSuchSlotException nse)
		{
			BUtilityClass.LOG.trace(new StringBuffer("Terminal Details is not available in device '").append(((BComponent) objDevice).getName()).append('\'').toString());

		}
		return objTermDet;
	}

	/**
	 * This is the method which handles the assignment of addresses for
	 * different IO types. This handles all the necessary reservation of
	 * addresses
	 * 
	 */
	public void setAddresses(BIOTypesEnum tagIOType, IOAddressDetails objIOAddDet)
	{
		// Marks the pins of one terminal as used. The string pins are parsed, the array is built
		// if it is still null, and a primary pin past the end is ignored. For ordinal 4 a second
		// pin past the end is also ignored. The assigned flag is then ORed in according to the
		// ordinal.
		String[] strAddresses = objIOAddDet.getStrAddress();
		int[] arrAddresses = new int[strAddresses.length];

		for (int u = 0; u < arrAddresses.length; u++)
			arrAddresses[u] = Integer.parseInt(strAddresses[u]);

		// Dispatch below is on the enum ordinal. Only ordinal 4 marks a second pin, and ordinals 0
		// and 1 can record the analog-use flag.
		int nType = tagIOType.getOrdinal();

		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		// This is the bounds guard. A -1 primary pin passes it and is filtered by the -1 test
		// further down.
		if (arrAddresses[0] >= arrTerminalAssignment.length)
			return;

		if ((nType == 4) && (arrAddresses[1] >= arrTerminalAssignment.length))
			return;

		// An unassigned primary pin (-1) or a -1 ordinal leaves the array unchanged, but the push
		// below still runs.
		if ((-1 != arrAddresses[0]) && (-1 != nType))
		{
			switch (nType)
			{
				case 4:
					// -128 is 0x80 as a byte. The second pin is optional, and -1 there means the
					// terminal uses a single pin.
					arrTerminalAssignment[arrAddresses[0]] |= -128;
					if (-1 == arrAddresses[1]) break;
					arrTerminalAssignment[arrAddresses[1]] |= -128;
					break;
				case 0:
					// On a pin whose low bits are the AI identifier, 192 (0xC0) records assigned
					// plus analog use; on any other pin only 0x80 is set. Example: bare AI byte T
					// becomes T|0xC0.
					if (isAnalogInputPin(arrAddresses[0]))
						arrTerminalAssignment[arrAddresses[0]] |= 192;
					else
						arrTerminalAssignment[arrAddresses[0]] |= -128;
					break;
				case 1:
					// Same rule for ordinal 1: 0xC0 on an AO-typed pin, 0x80 elsewhere.
					if (isAnalogOutputPin(arrAddresses[0]))
						arrTerminalAssignment[arrAddresses[0]] |= 192;
					else
						arrTerminalAssignment[arrAddresses[0]] |= -128;
					break;
				case 2:
				case 3:
				case 5:
					// Ordinals 2, 3 and 5 only set the assigned bit; ordinals with no case mark
					// nothing.
					arrTerminalAssignment[arrAddresses[0]] |= -128;
					break;
			}
		}
		printByteArray();

		// The array is pushed only while the device component is not running. objDevice is cast
		// directly, so a device must be set before this method runs.
		if (!((BComponent) objDevice).isRunning())
			setTerminalAssignmentArray(arrTerminalAssignment);
	}

	/**
	 * This method is used to set the terminal assignment array corresponding to
	 * the device
	 * 
	 */
	public void setTerminalAssignmentArray(byte[] arrTerminalAssignment)
	{
		// Replaces the field with the given array; calls from this class pass the field itself.
		this.arrTerminalAssignment = arrTerminalAssignment;

		BComponent temp = new BComponent();
		for (int u = 0; u < arrTerminalAssignment.length; u++)
			temp.add("byte" + u, BInteger.make(arrTerminalAssignment[u]));
	}

	/**
	 * This method is used to check if the address is an analog output pin
	 * 
	 */

	public boolean isAnalogOutputAddress(IOAddressDetails objIOAddDet)
	{
		// A pin is read only from type-1 details; any other address type leaves -1, which the pin
		// check answers with false.
		int nPin = -1;
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		return isAnalogOutputPin(nPin);
	}

	private final boolean isAnalogOutputPin(int nPin)
	{
		// A pin counts as AO when the low three bits of its byte equal the AO identifier, whatever
		// its reserved or assigned flags. -1 and indexes past the end give false. The array is
		// built only when it is still null.
		if (-1 == nPin)
			return false;

		int type = objIOInfo.getAOTypeIdentifier();

		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		if (arrTerminalAssignment.length <= nPin)
			return false;
		// & 7 drops the 0x20, 0x40 and 0x80 flags. Example: 0xA3 & 7 is 3, so that pin is type 3
		// whether or not it is assigned.
		byte nPinType = (byte) (arrTerminalAssignment[nPin] & 7);
		if (type == nPinType) return true;

		return false;
	}

	/**
	 * This method is used to check if the address is an analog input pin
	 */

	public boolean isAnalogInputAddress(IOAddressDetails objIOAddDet)
	{
		// As with the AO wrapper, only type-1 details yield a pin, and -1 is answered with false.
		int nPin = -1;
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		return isAnalogInputPin(nPin);
	}

	private final boolean isAnalogInputPin(int nPin)
	{
		if (-1 == nPin)
			return false;

		// Compares the pin's low three bits with the AI identifier; flags are ignored, and
		// out-of-range pins return false.
		int type = objIOInfo.getAITypeIdentifier();
		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		if (arrTerminalAssignment.length <= nPin)
			return false;
		byte nPinType = (byte) (arrTerminalAssignment[nPin] & 7);
		if (type == nPinType) return true;

		return false;
	}

	/**
	 * This method is used to check if the address is a digital input pin
	 * 
	 */
	public boolean isDigitalInputAddress(IOAddressDetails objIOAddDet)
	{
		// Only type-1 details yield a pin; anything else becomes -1 and is answered with false.
		int nPin = -1;
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		return isDigitalInputPin(nPin);
	}

	private final boolean isDigitalInputPin(int nPin)
	{
		if (-1 == nPin)
			return false;

		// Compares the pin's low three bits with the DI identifier; out-of-range pins and -1
		// return false.
		int type = objIOInfo.getDITypeIdentifier();
		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		if (arrTerminalAssignment.length <= nPin)
			return false;
		byte nPinType = (byte) (arrTerminalAssignment[nPin] & 7);
		if (type == nPinType) return true;

		return false;
	}

	/**
	 * this function checks whether the address is a digital output pin
	 */
	public boolean isDigitalOutputAddress(IOAddressDetails objIOAddDet)
	{
		// Only type-1 details yield a pin; anything else becomes -1 and is answered with false.
		int nPin = -1;
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		return isDigitalOutputPin(nPin);
	}

	private final boolean isDigitalOutputPin(int nPin)
	{
		if (-1 == nPin)
			return false;

		// Compares the pin's low three bits with the DO identifier; out-of-range pins and -1
		// return false.
		int type = objIOInfo.getDOTypeIdentifier();
		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		if (arrTerminalAssignment.length <= nPin)
			return false;
		byte nPinType = (byte) (arrTerminalAssignment[nPin] & 7);
		if (type == nPinType) return true;

		return false;

	}

	/**
	 * this method checks whether the address is a Misc address
	 */
	public boolean isMiscAddress(IOAddressDetails objIOAddDet)
	{
		// Only type-1 details yield a pin; anything else becomes -1 and is answered with false.
		int nPin = -1;
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		return isMiscPin(nPin);
	}

	private final boolean isMiscPin(int nPin)
	{
		if (-1 == nPin)
			return false;

		// Compares the pin's low three bits with the Misc identifier; out-of-range pins and -1
		// return false.
		int type = objIOInfo.getMiscTypeIdentifier();
		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		if (arrTerminalAssignment.length <= nPin)
			return false;
		byte nPinType = (byte) (arrTerminalAssignment[nPin] & 7);
		if (type == nPinType) return true;

		return false;

	}

	/**
	 * This method returns the number of assigned, visible analog input
	 * addresses
	 */

	public int getAnalogInputUsage(boolean bUpdate)
	{
		// Counts AI pins whose assigned bit is set and whose address is not hidden in the model.
		// bUpdate rebuilds the array from the device first; without it, the existing array must
		// already be built, because the loop reads its length directly.
		int nUsage = 0;

		if (bUpdate)
		{
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		for (int i = 0; i < arrTerminalAssignment.length; i++)
		{
			if (isAnalogInputPin(i))
			{
				// The pin's zero-based position among pins of the same type is the per-type index
				// under which the model stores the hidden flag. Each call rescans the array from
				// index 0.
				int nPhyNo = getOrderOfIO(new Integer(i));
				int nType = objIOInfo.getAITypeIdentifier();
				boolean bVisibility = !objIOInfo.isAddressHidden(nType, nPhyNo);
				// The byte widens to int, so an assigned byte such as 0x81 becomes negative and &
				// -128 leaves -128; unassigned bytes give 0.
				if (-128 == (arrTerminalAssignment[i] & -128))
				{
					if (bVisibility) nUsage++;
				}
			}
		}

		return nUsage;
	}

	public int getDigitalInputUsage(boolean bUpdate)
	{
		// Same counting as the AI method, for DI pins: assigned and not hidden, with an optional
		// rebuild first.
		int nUsage = 0;

		if (bUpdate)
		{
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		for (int i = 0; i < arrTerminalAssignment.length; i++)
		{
			if (isDigitalInputPin(i))
			{
				int nPhyNo = getOrderOfIO(new Integer(i));
				int nType = objIOInfo.getDITypeIdentifier();
				boolean bVisibility = !objIOInfo.isAddressHidden(nType, nPhyNo);
				if (-128 == (arrTerminalAssignment[i] & -128))
				{
					if (bVisibility) nUsage++;
				}
			}
		}

		return nUsage;
	}

	// for AO
	public int getAnalogOutputUsage(boolean bUpdate)
	{
		// Same counting for AO pins. Analog use (0xC0) still has bit 7 set, so it is counted.
		int nUsage = 0;

		if (bUpdate)
		{
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		for (int i = 0; i < arrTerminalAssignment.length; i++)
		{
			if (isAnalogOutputPin(i))
			{
				int nPhyNo = getOrderOfIO(new Integer(i));
				int nType = objIOInfo.getAOTypeIdentifier();
				boolean bVisibility = !objIOInfo.isAddressHidden(nType, nPhyNo);
				if (-128 == (arrTerminalAssignment[i] & -128))
				{
					if (bVisibility) nUsage++;
				}
			}
		}

		return nUsage;
	}

	public int getDigitalOutputUsage(boolean bUpdate)
	{
		// Same counting for DO pins, with an optional rebuild first.
		int nUsage = 0;

		if (bUpdate)
		{
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

		for (int i = 0; i < arrTerminalAssignment.length; i++)
		{
			if (isDigitalOutputPin(i))
			{
				int nPhyNo = getOrderOfIO(new Integer(i));
				int nType = objIOInfo.getDOTypeIdentifier();
				boolean bVisibility = !objIOInfo.isAddressHidden(nType, nPhyNo);
				if (-128 == (arrTerminalAssignment[i] & -128))
				{
					if (bVisibility) nUsage++;
				}
			}
		}

		return nUsage;
	}

	/**
	 * This method retrieves the Address Details of a specified type with a
	 * specified Order
	 * 
	 */
	public IOAddressDetails getAddressDetails(int tyoe, int order)
	{
		// Finds the terminal index of the order-th pin (zero-based) whose low three bits match the
		// requested type, ignoring flags, and returns it as type-1 details.
		int nIOType = 0;
		int nIndex = -1;
		int nConstant = -1;

		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		// Selector values 0, 1, 2 and 3 map to the AI, DI, AO and DO identifiers; any other value
		// leaves nIOType at 0.
		switch (tyoe)
		{
			case 0:
				nIOType = objIOInfo.getAITypeIdentifier();
				break;

			case 2:
				nIOType = objIOInfo.getAOTypeIdentifier();
				break;

			case 1:
				nIOType = objIOInfo.getDITypeIdentifier();
				break;

			case 3:
				nIOType = objIOInfo.getDOTypeIdentifier();
		}

		int i;
		// nConstant starts at -1 and reaches order on the matching pin. Example: order 1 with
		// matches at 2 and 6 gives nConstant 0 at i=2 and 1 at i=6, the update makes i 7, and
		// nIndex is 6. With too few matches the loop runs out and nIndex is the last index.
		for (i = 0; (i < arrTerminalAssignment.length) && (nConstant != order); i++)
		{
			if (nIOType == (arrTerminalAssignment[i] & 0x7))
				nConstant++;
		}
		// the loop ends one step past the matching address
		nIndex = i - 1;

		return BUtilityClass.getIOAddressDetails(new int[] { nIndex });
	}

	private final void printByteArray()
	{
		try
		{
			StringBuffer sb = new StringBuffer(ByteArrayUtil.toHexString(this.arrTerminalAssignment));
			int i = 0;
			for (; i < sb.length(); i += 3)
			{
				sb = sb.insert(i, " ");
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * This function retrieves the available addresses for a particular model
	 * 
	 */

	public IODetails getIODetails(BIOTypesEnum tagIOTypesEnum, boolean isReservedIndex)
	{
		// Chooses pins for a new point of the given type. If a free pin exists, possibly under a
		// substitute modulating-output type, custom allocation marks it. Otherwise a reserved pin
		// from the model is tried, and the result is tagged Fixed with its subtype, or Custom with
		// -1 pins when none is free.
		Array objArrAddrAvailabilty = getAddressAvailabilityForCustom(tagIOTypesEnum);
		IODetails objIODetails = new IODetails();

		// Element 0 is the availability flag, and element 1 is the type to use, which may be the
		// substitute chosen by getAddressAvailabilityForCustom.
		boolean bAvailable = ((BBoolean) objArrAddrAvailabilty.get(0)).getBoolean();

		BIOTypesEnum tagIOTypeEnum = (BIOTypesEnum) objArrAddrAvailabilty.get(1);

		Array objArray = new Array();

		objArray.add(0, tagIOTypeEnum);

		int[] arrAddresses = { -1, -1 };
		if (bAvailable)
		{

			// Custom allocation goes through getAndSetAddressesForIO, which sets the assigned bits
			// on the chosen pins as a side effect.
			arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);

			objArray.add(1, arrAddresses);
			objArray.add(2, BIOClassficationEnum.Custom);
		}
		else
		{
			Array objArrReserved = getAddresses(tagIOTypeEnum, BIOClassficationEnum.Fixed);
			// Element 3 of getReservedProps is the pair of reserved pins, {-1,-1} when none was
			// free; element 2 is the supported IO name that matched.
			arrAddresses = (int[]) objArrReserved.get(3);

			objArray.add(1, arrAddresses);

			if (-1 != arrAddresses[0])
			{
				objArray.add(2, BIOClassficationEnum.Fixed);
				objIODetails.setSubType((String) objArrReserved.get(2));
				// Any reserved modulating output is reported under the floating type.
				if (-1 != tagIOTypeEnum.getTag().indexOf("ModulatingOutput"))
					tagIOTypeEnum = BIOTypesEnum.ModulatingOutputFloating;
			}
			else
			{
				objArray.add(2, BIOClassficationEnum.Custom);
			}
		}

		String[] strAddresses = new String[arrAddresses.length];
		for (int u = 0; u < strAddresses.length; u++)
		{
			strAddresses[u] = String.valueOf(arrAddresses[u]);
		}

		IOAddressDetails objIOAddDet = new IOAddressDetails();
		objIOAddDet.setAddrType(1);
		objIOAddDet.setStrAddress(strAddresses);

		objIODetails.setObjTypesEnum(tagIOTypeEnum);
		objIODetails.setAddresses(objIOAddDet);
		objIODetails.setObjIOClassfication((BIOClassficationEnum) objArray.get(2));

		return objIODetails;
	}

	/**
	 * Returns {BBoolean found, type}. When no free pin exists for the requested type, ordinal 3
	 * may switch to PWM, ordinal 4 to PWM and then analog, and ordinal 5 to analog modulating
	 * output. Other ordinals keep their type and report false.
	 */
	public Array getAddressAvailabilityForCustom(BIOTypesEnum tagIOTypeEnum)
	{
		boolean bAddressExists = false;

		int nIOValue = tagIOTypeEnum.getOrdinal();

		bAddressExists = checkAvailabilityOfAddresses(tagIOTypeEnum);
		if (bAddressExists)
		{
			bAddressExists = true;
		}
		else
		{

			// The substitutes are tried only after the direct check failed, and each is tried only
			// when the one before it also failed.
			switch (nIOValue)
			{
				case 3:
					if (checkAvailabilityOfAddresses(BIOTypesEnum.ModulatingOutputPwm))
					{
						bAddressExists = true;
						tagIOTypeEnum = BIOTypesEnum.ModulatingOutputPwm;
					}
					break;
				case 4:
					if (checkAvailabilityOfAddresses(BIOTypesEnum.ModulatingOutputPwm))
					{
						bAddressExists = true;
						tagIOTypeEnum = BIOTypesEnum.ModulatingOutputPwm;
					}
					else if (checkAvailabilityOfAddresses(BIOTypesEnum.ModulatingOutputAnalog))
					{
						bAddressExists = true;
						tagIOTypeEnum = BIOTypesEnum.ModulatingOutputAnalog;
					}
					break;
				case 5:
					if (checkAvailabilityOfAddresses(BIOTypesEnum.ModulatingOutputAnalog))
					{
						bAddressExists = true;
						tagIOTypeEnum = BIOTypesEnum.ModulatingOutputAnalog;
					}
					break;
			}

		}
		Array arrRetrnEnums = new Array();
		arrRetrnEnums.add(BBoolean.make(bAddressExists));
		arrRetrnEnums.add(tagIOTypeEnum);

		return arrRetrnEnums;
	}

	/**
	 * Reports whether a free pin of a suitable type exists, after rebuilding from the device. A
	 * sorted copy is searched for the bare identifier, so only pins that are neither reserved nor
	 * assigned count. Ordinal 0 accepts DI or AI, 1 DO or else AO, 2 AI, 3 AO, 5 DO, and 4 needs
	 * two free DO pins.
	 */
	public boolean checkAvailabilityOfAddresses(BIOTypesEnum tagIOType)
	{
		boolean bRetVal = false;

		int nIOValue = tagIOType.getOrdinal();

		if (arrTerminalAssignment == null)
		{
			try
			{
				createTerminalArray();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// The array is rebuilt again even when it was just created above, so the answer reflects
		// the device's current terminals rather than marks made in memory.
		createTerminalArray();
		printByteArray();

		// Sorting a copy makes binarySearch usable without disturbing the pin order of the real
		// array.
		byte[] arrByteArrayCopy = new byte[arrTerminalAssignment.length];
		System.arraycopy(arrTerminalAssignment, 0, arrByteArrayCopy, 0, arrTerminalAssignment.length);
		Arrays.sort(arrByteArrayCopy);

		nAIValue = objIOInfo.getAITypeIdentifier();
		nDIValue = objIOInfo.getDITypeIdentifier();
		nAOValue = objIOInfo.getAOTypeIdentifier();
		nDOValue = objIOInfo.getDOTypeIdentifier();

		switch (nIOValue)
		{
			case 0:
				if (Arrays.binarySearch(arrByteArrayCopy, (byte) nDIValue) >= 0)
				{
					bRetVal = true;
					break;
				}
				if (Arrays.binarySearch(arrByteArrayCopy, (byte) nAIValue) >= 0)
				{
					bRetVal = true;
				}
				break;
			// With no free DO pin, case 1 falls through into case 3 and accepts a free AO pin; a
			// DO hit breaks out first.
			case 1:
				if (Arrays.binarySearch(arrByteArrayCopy, (byte) nDOValue) >= 0)
				{
					bRetVal = true;
					break;
				}
			case 3:
				if (Arrays.binarySearch(arrByteArrayCopy, (byte) nAOValue) >= 0)
				{
					bRetVal = true;
				}
				break;
			case 2:
				if (Arrays.binarySearch(arrByteArrayCopy, (byte) nAIValue) >= 0)
				{
					bRetVal = true;
				}
				break;
			case 5:
				if (Arrays.binarySearch(arrByteArrayCopy, (byte) nDOValue) >= 0)
				{
					bRetVal = true;
				}
				break;
			// After sorting, bytes equal to the bare DO identifier sit together; counting stops at
			// two. Example: three free DO pins still give 2 and true, while one gives false.
			case 4:
				int nAvailability = 0;
				for (int i = 0; (i < arrByteArrayCopy.length) && (2 > nAvailability); i++)
				{
					if (arrByteArrayCopy[i] == (byte) nDOValue)
					{
						nAvailability++;
					}
				}
				if (2 == nAvailability)
				{
					bRetVal = true;
					break;
				}
		}

		return bRetVal;
	}

	/**
	 * This method does some validations at the time of copy-paste or creating
	 * new points. Points whose IO is reserved get their fixed pins validated,
	 * the others get custom addresses
	 * 
	 */

	public IODetails getIODetailsOnCopyPaste(BIPhysicalPointInterface objBIOPointInterface, BIOTypesEnum tagIOTypeEnum,
			boolean bResetAddress)
	{
		// For reserved-type points, validateFixedPins is used. The result is Fixed when a full set
		// of reserved pins was free, and Custom otherwise; in that case validateFixedPins has
		// already converted the point to custom.
		if (objIOInfo.isIOReservedType(objBIOPointInterface))
		{
			Array objArrFixedIODetails = validateFixedPins(objBIOPointInterface, tagIOTypeEnum, null);
			int[] arrAddresses = new int[2];
			// Element 1 and element 2 are the two reserved pins; both are -1 when none was found.
			arrAddresses[0] = ((BInteger) objArrFixedIODetails.get(1)).getInt();
			arrAddresses[1] = ((BInteger) objArrFixedIODetails.get(2)).getInt();

			boolean bIsValidPin = ((BBoolean) objArrFixedIODetails.get(0)).getBoolean();

			String[] strAddresses = new String[arrAddresses.length];
			for (int i = 0; i < strAddresses.length; i++)
			{
				strAddresses[i] = String.valueOf(arrAddresses[i]);
			}

			IOAddressDetails objIOAddDet = new IOAddressDetails();
			objIOAddDet.setAddrType(1);
			objIOAddDet.setStrAddress(strAddresses);

			IODetails objIODetails = new IODetails();
			objIODetails.setObjTypesEnum(tagIOTypeEnum);
			objIODetails.setAddresses(objIOAddDet);

			if (bIsValidPin)
			{
				objIODetails.setObjIOClassfication(BIOClassficationEnum.Fixed);
			}
			else
			{
				objIODetails.setObjIOClassfication(BIOClassficationEnum.Custom);
			}
			return objIODetails;
		}
		// bResetAddress first clears terminals of points whose pins do not fit their type, before
		// a new pin is chosen.
		if (bResetAddress)
		{
			updatePointsForCustomIO(tagIOTypeEnum);
		}
		int[] arrAddresses = { -1, -1 };

		// The model's custom pin list for this point type and IO type takes precedence over
		// general allocation.
		IOModelInfo objModelInfo = SpyderIOModels.getIOModelSpecInfo(objMacro.getModelInfo().getModelSpecificIOXmlName());
		String[] arrCustomIOAdds = objModelInfo.getCustomIOPins(objBIOPointInterface.getType().getTypeName(), tagIOTypeEnum);
		if ((arrCustomIOAdds != null) && (arrCustomIOAdds.length > 0))
		{
			// When the model lists custom pins, the point takes the first listed pin if it is free.
			BInteger objBValue = BInteger.make(arrCustomIOAdds[0]);
			int nAddress = objBValue.getInt();
			arrAddresses[0] = nAddress;

			// The listed custom pin is only checked here and is not marked; the getAddresses
			// branch below, by contrast, sets the assigned bit on the pin it picks.
			if (!isAddressAvailable(nAddress))
			{
				arrAddresses[0] = -1;
				arrAddresses[1] = -1;
			}

		}
		else
		{
			// With no custom pins listed, a free pin is allocated and marked by
			// getAndSetAddressesForIO.
			arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
		}

		String[] strAddresses = new String[arrAddresses.length];
		for (int i = 0; i < strAddresses.length; i++)
		{
			strAddresses[i] = String.valueOf(arrAddresses[i]);
		}

		IOAddressDetails objIOAddDet = new IOAddressDetails();
		objIOAddDet.setAddrType(1);
		objIOAddDet.setStrAddress(strAddresses);

		IODetails objIODetails = new IODetails();
		objIODetails.setObjTypesEnum(tagIOTypeEnum);
		objIODetails.setAddresses(objIOAddDet);
		objIODetails.setObjIOClassfication(BIOClassficationEnum.Custom);

		return objIODetails;
	}

	/**
	 * This method handles the point conversion. This method handles both the
	 * cases i.e. points whose IO is reserved and points whose IO is not
	 * reserved
	 * 
	 */

	public IODetails getIODetailsOnPointConversion(BIPhysicalPointInterface oldPoint,
			BIPhysicalPointInterface newPoint, BIOTypesEnum tagIOTypeEnum)
	{
		// Dispatches on the type name of the new point's parent. InputPoint and OutputPoint go to
		// their own handlers, and any other parent gets null, which callers must handle.
		String parentTypeName = ((BComponent) newPoint).getParent().getType().getTypeName();
		if (parentTypeName.compareTo("InputPoint") == 0) return getIODetailsOnPointConversionForInput(oldPoint, newPoint, tagIOTypeEnum);
		if (parentTypeName.compareTo("OutputPoint") == 0) return getIODetailsOnPointConversionForOutput(oldPoint, newPoint, tagIOTypeEnum);

		return null;
	}

	private final IODetails getIODetailsOnPointConversionForInput(BIPhysicalPointInterface oldPoint,
			BIPhysicalPointInterface newPoint, BIOTypesEnum tagIOTypeEnum)
	{
		// Handles an input point whose configuration changes. A modulating input with the same
		// sensor name, or a binary input with the same InputType, keeps its pins and gets
		// resetAddress false. A changed one releases old pins and looks for pins fitting the new
		// sensor or input type, and other pairings release and reallocate as for copy-paste.
		BIPhysicalPointInterface objBIPhyPoint = oldPoint;
		BIPhysicalPointInterface objBIOPoint = newPoint;
		boolean bResetAddrs = false;

		int[] arrAddresses = { -1, -1 };

		// With a device present, reserved pins of the new sensor may be claimed; without one the
		// sensor helper skips the reserved search.
		if (BUtilityClass.deviceExists(objMacro))
		{
			bResetAddrs = true;
		}

		if ((objBIPhyPoint != null) && ((objBIPhyPoint instanceof BModulatingInput)) && ((objBIOPoint instanceof BModulatingInput)))
		{
			try
			{
				String strOldSensorName = ((BModulatingInput) objBIPhyPoint).getSensorName();
				String strNewSensorName = ((BModulatingInput) objBIOPoint).getSensorName();
				IODetails objIODetails = new IODetails();

				// Sensor names are compared ignoring case.
				if ((strOldSensorName.compareToIgnoreCase(strNewSensorName) == 0))
				{

					objIODetails.setResetAddress(false);
				}
				else
				{
					BIOClassficationEnum tagOldIOClassficationEnum = ((BIOComponent) objBIPhyPoint).getIoClassification();

					// The new sensor is looked up in the supported-name list for the old point's
					// type.
					String[] arrSupportedIOs = objIOInfo.getSupportedIONames(objBIPhyPoint.getType().getTypeName(), 1);

					boolean bFound = false;
					for (int i = 0; i < arrSupportedIOs.length; i++)
					{
						if (arrSupportedIOs[i].equalsIgnoreCase(strNewSensorName))
						{
							bFound = true;
							break;
						}
					}

					// A custom-classified point whose new sensor is not in that list returns an
					// IODetails with neither addresses nor the reset flag set.
					if ((tagOldIOClassficationEnum == BIOClassficationEnum.Custom) && (!bFound))
					{
						return objIODetails;
					}

					Array objArray = null;

					IOAddressDetails objPinDetails = BUtilityClass.getIOAddressDetails(new int[] { -1, -1 });

					// The new point's address property is set to -1/-1 before new pins are chosen.
					objBIOPoint.setAddressToProperty(objIOInfo.getAddressLabel(objPinDetails), objPinDetails);

					// This overload (sensor name plus reset flag) releases the old pins and
					// returns {type, pins, classification}.
					objArray = unassignOldAndGetNewAddresses(objBIPhyPoint, tagIOTypeEnum, strNewSensorName, bResetAddrs);

					arrAddresses = (int[]) objArray.get(1);
					String[] strAddresses = new String[arrAddresses.length];
					for (int u = 0; u < strAddresses.length; u++)
					{
						strAddresses[u] = String.valueOf(arrAddresses[u]);
					}

					IOAddressDetails objIOAddDet = new IOAddressDetails();
					objIOAddDet.setAddrType(1);
					objIOAddDet.setStrAddress(strAddresses);

					objIODetails.setObjTypesEnum((BIOTypesEnum) objArray.get(0));
					objIODetails.setAddresses(objIOAddDet);
					objIODetails.setObjIOClassfication((BIOClassficationEnum) objArray.get(2));

					objIODetails.setResetAddress(true);
				}

				return objIODetails;
			}
			catch (Exception ex)
			{
				// An exception in this branch is printed, and control continues to the generic
				// release-and-reallocate path below.
				ex.printStackTrace();
			}
		}

		if ((objBIPhyPoint != null) && ((objBIPhyPoint instanceof BBinaryInput)) && ((objBIOPoint instanceof BBinaryInput)))
		{
			IODetails objIODetails = new IODetails();
			// InputType is read through its string form and parsed as an int;
			// BEnumDIInputType.make later turns it into the name matched against the supported
			// list.
			int oldValue = Integer.parseInt(((BBinaryInput) objBIPhyPoint).get("InputType").toString());
			int newValue = Integer.parseInt(((BBinaryInput) objBIOPoint).get("InputType").toString());

			if (oldValue == newValue)
			{
				objIODetails.setResetAddress(false);
				return objIODetails;
			}

			BIOClassficationEnum tagOldIOClassficationEnum = ((BIOComponent) objBIPhyPoint).getIoClassification();

			String[] arrSupportedIOs = objIOInfo.getSupportedIONames(objBIPhyPoint.getType().getTypeName(), 1);

			boolean bFound = false;
			for (int i = 0; i < arrSupportedIOs.length; i++)
			{
				String strNewSensorName = BEnumDIInputType.make(newValue).toString();
				if (arrSupportedIOs[i].equalsIgnoreCase(strNewSensorName))
				{
					bFound = true;
					break;
				}
			}

			// Unlike the modulating path, a custom point with an unsupported input type does not
			// return early here but continues to the generic path below.
			if ((tagOldIOClassficationEnum != BIOClassficationEnum.Custom) || (bFound))
			{
				Array objArray = null;

				IOAddressDetails objPinDetails = BUtilityClass.getIOAddressDetails(new int[] { -1, -1 });

				objBIOPoint.setAddressToProperty(objIOInfo.getAddressLabel(objPinDetails), objPinDetails);

				// The BI helper returns the same {type, pins, classification} shape as the sensor
				// helper.
				objArray = unassignOldAndGetNewAddressesForBI(objBIPhyPoint, tagIOTypeEnum, newValue, bResetAddrs);

				arrAddresses = (int[]) objArray.get(1);
				String[] strAddresses = new String[arrAddresses.length];
				for (int u = 0; u < strAddresses.length; u++)
				{
					strAddresses[u] = String.valueOf(arrAddresses[u]);
				}

				IOAddressDetails objIOAddDet = new IOAddressDetails();
				objIOAddDet.setAddrType(1);
				objIOAddDet.setStrAddress(strAddresses);

				objIODetails.setObjTypesEnum((BIOTypesEnum) objArray.get(0));
				objIODetails.setAddresses(objIOAddDet);
				objIODetails.setObjIOClassfication((BIOClassficationEnum) objArray.get(2));

				objIODetails.setResetAddress(true);
				return objIODetails;
			}
		}

		// Generic path: the old point's one or two string addresses are parsed into the -1-filled
		// pair and released when a first pin is set.
		if (objBIPhyPoint != null)
		{
			arrAddresses = new int[] { -1, -1 };
			String[] strAddresses = ((BIOComponent) objBIPhyPoint).getAddresses().getStrAddress();
			for (int i = 0; i < strAddresses.length; i++)
			{
				arrAddresses[i] = Integer.parseInt(strAddresses[i]);
			}
			if (-1 != arrAddresses[0]) unassignAddresses(arrAddresses);
		}

		// resetAddress is forced true after the copy-paste result, since the point's pins may have
		// changed.
		IODetails objIODetails = getIODetailsOnCopyPaste(objBIOPoint, tagIOTypeEnum, false);

		objIODetails.setResetAddress(true);
		return objIODetails;
	}

	/**
	 * implementation of point conversion method for outputs
	 */
	private final IODetails getIODetailsOnPointConversionForOutput(BIPhysicalPointInterface oldPoint,
			BIPhysicalPointInterface newPoint, BIOTypesEnum tagIOTypeEnum)
	{
		BIPhysicalPointInterface objBIPhyPoint = oldPoint;
		BIPhysicalPointInterface objBIOPoint = newPoint;

		// For modulating outputs whose output type text is unchanged, the pins are kept. Otherwise
		// the new point's address property is cleared, and the output-type overload of
		// unassignOldAndGetNewAddresses picks new pins.
		if ((objBIPhyPoint != null) && ((objBIPhyPoint instanceof BModulatingOutput)) && ((objBIOPoint instanceof BModulatingOutput)))
		{
			String strOldOutputType = objIOInfo.getOutputType(objBIPhyPoint);
			String strNewOutputType = objIOInfo.getOutputType(objBIOPoint);
			IODetails objIODetails = new IODetails();

			if ((strOldOutputType.compareToIgnoreCase(strNewOutputType)) == 0)
				objIODetails.setResetAddress(false);
			else
			{
				try
				{
					IOAddressDetails objPinDetails = BUtilityClass.getIOAddressDetails(new int[] { -1, -1 });
					String[] strLabel = objIOInfo.getAddressLabel(objPinDetails);

					objBIOPoint.setAddressToProperty(strLabel, objPinDetails);

					int[] arrAddresses = { -1, -1 };

					// The new point is passed here; the old and new output type strings decide
					// which branch chooses the pins.
					Array objArray = unassignOldAndGetNewAddresses(objBIOPoint, strOldOutputType, strNewOutputType,
							tagIOTypeEnum);

					objIODetails.setObjTypesEnum((BIOTypesEnum) objArray.get(0));
					arrAddresses = (int[]) objArray.get(1);
					String[] strAddresses = new String[arrAddresses.length];
					for (int u = 0; u < strAddresses.length; u++)
					{
						strAddresses[u] = String.valueOf(arrAddresses[u]);
					}

					IOAddressDetails objIOAddDet = new IOAddressDetails();
					objIOAddDet.setAddrType(1);
					objIOAddDet.setStrAddress(strAddresses);

					objIODetails.setAddresses(objIOAddDet);
					objIODetails.setObjIOClassfication((BIOClassficationEnum) objArray.get(2));

					objIODetails.setResetAddress(true);
				}
				catch (Exception ex)
				{
					// On an exception, the IODetails filled so far is still returned.
					ex.printStackTrace();
				}
			}
			return objIODetails;
		}
		// Binary output to binary output never resets pins.
		if ((objBIPhyPoint != null) && ((objBIPhyPoint instanceof BBinaryOutput)) && ((objBIOPoint instanceof BBinaryOutput)))
		{
			IODetails objIODetails = new IODetails();
			objIODetails.setResetAddress(false);
			return objIODetails;
		}

		// Other pairings release the old point's pins and reallocate as for copy-paste.
		if (objBIPhyPoint != null)
		{
			int[] arrAddresses = { -1, -1 };
			String[] strAddresses = ((BIOComponent) objBIPhyPoint).getAddresses().getStrAddress();
			for (int i = 0; i < strAddresses.length; i++)
			{
				arrAddresses[i] = Integer.parseInt(strAddresses[i]);
			}

			if (-1 != arrAddresses[0]) unassignAddresses(arrAddresses);
		}

		IODetails objIODetails = getIODetailsOnCopyPaste(objBIOPoint, tagIOTypeEnum, false);
		objIODetails.setResetAddress(true);
		return objIODetails;
	}

	/**
	 * This method handles the unassignment and reassignment of IOs when the
	 * output type of a point changes
	 * 
	 */
	private final Array unassignOldAndGetNewAddresses(BIPhysicalPointInterface objBIOPoint, String strOldOutputType,
			String strNewOutputType, BIOTypesEnum tagIOTypeEnum)
	{
		// Chooses new pins from the old and new output types. Moving to analog allocates a pin
		// when one is free. Moving to a type other than PWM, analog or floating uses reserved pins
		// from assignFixedAddresses, and most branches then release the old pins. Returns {type,
		// pins, classification}.
		BIOClassficationEnum tagIOClssficationEnum = BIOClassficationEnum.Custom;

		boolean found = false;

		int[] arrAddresses = { -1, -1 };
		int[] arrOldAddresses = { -1, -1 };

		boolean bResetAddrs = false;

		// Set when the macro has a device; it is not read in this method.
		if (BUtilityClass.deviceExists(objMacro))
		{
			bResetAddrs = true;
		}

		String strPointType = objBIOPoint.getType().getTypeName();
		IOModelInfo objModelInfo = SpyderIOModels.getIOModelSpecInfo(objMacro.getModelInfo().getModelSpecificIOXmlName());

		// Matching types (ignoring case) skip every branch, and the result is Custom with -1 pins.
		if (!strOldOutputType.equalsIgnoreCase(strNewOutputType))
		{
			if (strOldOutputType.equalsIgnoreCase("Floating"))
			{
				if (strNewOutputType.equalsIgnoreCase("Pwm"))
				{
					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}

					tagIOClssficationEnum = BIOClassficationEnum.Custom;

					// When the model lists custom pins for this point type, the first listed pin
					// is tested instead of running general allocation.
					String[] arrCustomIOAdds = objModelInfo.getCustomIOPins(strPointType, tagIOTypeEnum);
					if (arrCustomIOAdds.length != 0)
					{
						BInteger objBValue = BInteger.make(arrCustomIOAdds[0]);
						int nAddress = objBValue.getInt();

						if (!isAddressAvailable(nAddress))
						{
							unassignAddresses(arrOldAddresses);
							arrAddresses[0] = -1;
							arrAddresses[1] = -1;
						}
					}
					else
					{
						arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
					}
				}
				else if (strNewOutputType.equalsIgnoreCase("Analog"))
				{
					// Allocation happens only when checkAvailabilityOfAddresses finds a free pin,
					// and that check also rebuilds the array from the device.
					boolean checkAvailOfAddresses = checkAvailabilityOfAddresses(tagIOTypeEnum);
					if (!checkAvailOfAddresses)
					{
						arrAddresses[0] = -1;
						arrAddresses[1] = -1;
					}
					else
					{
						tagIOClssficationEnum = BIOClassficationEnum.Custom;
						arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
					}
					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}
					unassignAddresses(arrOldAddresses);
				}
				else
				{
					// For other new types, assignFixedAddresses searches reserved pins; element 3
					// of its result carries the classification.
					Array objArray = assignFixedAddresses(objBIOPoint, tagIOTypeEnum, strNewOutputType);
					arrAddresses[0] = ((BInteger) objArray.get(0)).getInt();
					arrAddresses[1] = ((BInteger) objArray.get(1)).getInt();

					tagIOClssficationEnum = (BIOClassficationEnum) objArray.get(3);

					if (arrAddresses[0] == -1)
					{
					}
					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}
					unassignAddresses(arrOldAddresses);
				}
			}
			else if (strOldOutputType.equalsIgnoreCase("Analog"))
			{
				if ((strNewOutputType.equalsIgnoreCase("Pwm"))
						|| (strNewOutputType.equalsIgnoreCase("Floating")))
				{
					tagIOClssficationEnum = BIOClassficationEnum.Custom;

					// The point itself is reclassified Custom before its new pins are chosen.
					objBIOPoint.setIoClassification(BIOClassficationEnum.Custom);
					boolean checkAvailOfAddresses = checkAvailabilityOfAddresses(tagIOTypeEnum);

					if (!checkAvailOfAddresses)
					{
						arrAddresses[0] = -1;
						arrAddresses[1] = -1;
					}
					else
					{
						String[] arrCustomIOAdds = objModelInfo.getCustomIOPins(strPointType, tagIOTypeEnum);
						if (arrCustomIOAdds.length != 0)
						{
							BInteger objBValue = BInteger.make(arrCustomIOAdds[0]);
							int nAddress = objBValue.getInt();

							if (!isAddressAvailable(nAddress))
							{
								unassignAddresses(arrOldAddresses);
								arrAddresses[0] = -1;
								arrAddresses[1] = -1;
							}
						}
						else
						{
							arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
						}
					}

					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}
					unassignAddresses(arrOldAddresses);
				}
				else
				{
					Array objArray = assignFixedAddresses(objBIOPoint, tagIOTypeEnum, strNewOutputType);
					arrAddresses[0] = ((BInteger) objArray.get(0)).getInt();
					arrAddresses[1] = ((BInteger) objArray.get(1)).getInt();
					tagIOClssficationEnum = (BIOClassficationEnum) objArray.get(3);

					if (arrAddresses[0] == -1)
					{
					}
					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}
					unassignAddresses(arrOldAddresses);
				}
			}
			else if (strOldOutputType.equalsIgnoreCase("Pwm"))
			{
				if (strNewOutputType.equalsIgnoreCase("Analog"))
				{
					tagIOClssficationEnum = BIOClassficationEnum.Custom;
					objBIOPoint.setIoClassification(BIOClassficationEnum.Custom);
					boolean checkAvailOfAddresses = checkAvailabilityOfAddresses(tagIOTypeEnum);

					if (!checkAvailOfAddresses)
					{
						arrAddresses[0] = -1;
						arrAddresses[1] = -1;
					}
					else
					{
						arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
					}

					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}
					unassignAddresses(arrOldAddresses);
				}
				else if (strNewOutputType.equalsIgnoreCase("Floating"))
				{
					// Here the old pins are released before the availability check, the reverse of
					// the order used in the other branches.
					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}
					unassignAddresses(arrOldAddresses);
					tagIOClssficationEnum = BIOClassficationEnum.Custom;
					boolean checkAvailOfAddresses = checkAvailabilityOfAddresses(tagIOTypeEnum);

					if (!checkAvailOfAddresses)
					{
						arrAddresses[0] = -1;
						arrAddresses[1] = -1;
					}
					else
					{
						arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
					}
				}
				else
				{
					Array objArray = assignFixedAddresses(objBIOPoint, tagIOTypeEnum, strNewOutputType);
					arrAddresses[0] = ((BInteger) objArray.get(0)).getInt();
					arrAddresses[1] = ((BInteger) objArray.get(1)).getInt();
					// This branch sets Fixed regardless of whether assignFixedAddresses found
					// pins.
					tagIOClssficationEnum = BIOClassficationEnum.Fixed;

					if (arrAddresses[0] == -1)
					{
					}
					String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
					for (int i = 0; i < arrAdds.length; i++)
					{
						arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
					}
					unassignAddresses(arrOldAddresses);
				}
			}
			else
			{
				// If the old type is none of Floating, Analog or Pwm, the point gets a general
				// allocation and its old pins are released.
				tagIOClssficationEnum = BIOClassficationEnum.Custom;
				boolean checkAvailOfAddresses = checkAvailabilityOfAddresses(tagIOTypeEnum);

				if (!checkAvailOfAddresses)
				{
					arrAddresses[0] = -1;
					arrAddresses[1] = -1;
				}
				else
				{
					arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
				}
				String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
				for (int i = 0; i < arrAdds.length; i++)
				{
					arrOldAddresses[i] = Integer.parseInt(arrAdds[i]);
				}
				unassignAddresses(arrOldAddresses);
			}

		}

		// The result has three elements, read by index by the callers: 0 type, 1 int pair, 2
		// classification.
		Array objArray = new Array();
		objArray.add(tagIOTypeEnum);
		objArray.add(arrAddresses);
		objArray.add(tagIOClssficationEnum);

		return objArray;
	}

	private final Array assignFixedAddresses(BIPhysicalPointInterface objBIPhysPoint, BIOTypesEnum tagIOTypeEnum,
			String outputType)
	{
		// Searches the model's reserved pins for this point type and output type. PWM and analog
		// default types take the first free pin; floating takes the first two free pins. Returns
		// {BInteger pin1, BInteger pin2, type, classification}.
		int nCnt = 0;
		boolean found = false;

		BIOClassficationEnum tagFixedIOClssficationEnum = BIOClassficationEnum.Custom;

		int[] arrRetAddresses = { -1, -1 };

		String strType = "";
		boolean bResetAddrs = false;

		String strFixedType = objBIPhysPoint.getType().getTypeName();
		String[] strReservedIOs = objIOInfo.getReservedIOAddresses(objBIPhysPoint.getType().getTypeName(), outputType);
		strType = ((IOModelSpecificInfo) objIOInfo).getDefaultOutputType(outputType, strFixedType);

		// The search runs only when the macro has a device; without one the result is Fixed with
		// -1 pins.
		if (BUtilityClass.deviceExists(objMacro))
		{
			bResetAddrs = true;

		}

		if (bResetAddrs)
		{

			if ((strType.equalsIgnoreCase("Pwm")) || (strType.equalsIgnoreCase("Analog")))
			{
				for (int i = 0; i < strReservedIOs.length; i++)
				{
					// isAddressAvailable rebuilds the array from the device on each call, so pins
					// picked in these loops are checked but not marked.
					int nPin = BInteger.make(strReservedIOs[i]).getInt();
					if (!isAddressAvailable(nPin))
						continue;
					arrRetAddresses[0] = nPin;
					arrRetAddresses[1] = -1;
					found = true;
					tagFixedIOClssficationEnum = BIOClassficationEnum.Fixed;
					break;
				}
			}

			else if (strType.equalsIgnoreCase("Floating"))
			{
				for (int i = 0; i < strReservedIOs.length; i++)
				{
					int nPin = BInteger.make(strReservedIOs[i]).getInt();
					if (!isAddressAvailable(nPin))
						continue;
					// nCnt counts free reserved pins. The first becomes pin 1, and the second
					// completes the pair and stops the loop.
					nCnt++;
					if (nCnt == 1)
					{
						arrRetAddresses[0] = nPin;
						continue;
					}
					else if (nCnt == 2)
					{
						arrRetAddresses[1] = nPin;
						tagFixedIOClssficationEnum = BIOClassficationEnum.Fixed;
						found = true;
						break;
					}
				}
				// Fewer than two free reserved pins means no floating assignment, and a lone first
				// pin is dropped. Example: a reserved list {7, 8, 9} with only 9 free gives nCnt 1
				// and {-1,-1}.
				if (nCnt < 2)
				{
					arrRetAddresses[0] = -1;
					arrRetAddresses[1] = -1;
				}
			}

		}
		else
		{
			tagFixedIOClssficationEnum = BIOClassficationEnum.Fixed;
			found = false;
		}

		if (!found)
		{
			arrRetAddresses[0] = -1;
			arrRetAddresses[1] = -1;
		}

		Array objArray = new Array();
		objArray.add(BInteger.make(arrRetAddresses[0]));
		objArray.add(BInteger.make(arrRetAddresses[1]));
		objArray.add(tagIOTypeEnum);
		objArray.add(tagFixedIOClssficationEnum);

		return objArray;
	}

	private final Array validateFixedPins(BIPhysicalPointInterface objBIPhysPoint, BIOTypesEnum tagIOTypeEnum,
			BWidget widgetToFocus)
	{
		String strType = null;
		String strFixedType;

		// Derives the subtype from the point: the output type for modulating outputs, the sensor
		// name for modulating inputs, and the InputType name for binary inputs. Other points leave
		// it null.
		if (objBIPhysPoint instanceof BModulatingOutput)
			strType = objIOInfo.getOutputType(objBIPhysPoint);
		else if ((objBIPhysPoint instanceof BModulatingInput))
			strType = ((BModulatingInput) objBIPhysPoint).getSensorName();
		else if ((objBIPhysPoint instanceof BBinaryInput)) {
			strType = BEnumDIInputType.make(Integer.parseInt(((BBinaryInput) objBIPhysPoint).get("InputType").toString())).toString();
		}

		strFixedType = objBIPhysPoint.getType().getTypeName();

		// The result is {BBoolean fixed, BInteger pin1, BInteger pin2}; both pins are -1 when no
		// reserved set was free.
		Array objFixedIOAdds = getFixedIOPins(strFixedType, strType);
		// When nothing was free, each listed reserved pin goes to updatePoints, which clears that
		// pin from mismatched points, and the search is repeated after each one.
		if ((((BInteger) objFixedIOAdds.get(1)).getInt() == -1) && (((BInteger) objFixedIOAdds.get(2)).getInt() == -1))
		{
			String[] strReservedIOs = objIOInfo.getReservedIOAddresses(objBIPhysPoint.getType().getTypeName(), strType);
			if (strReservedIOs != null)
			{
				for (int i = 0; i < strReservedIOs.length; i++)
				{
					if (BInteger.make(strReservedIOs[i]).getInt() != -1)
					{
						updatePoints(BInteger.make(strReservedIOs[i]).getInt());
						objFixedIOAdds = getFixedIOPins(strFixedType, strType);
					}
				}
			}
		}
		boolean bIsPinFixed = ((BBoolean) objFixedIOAdds.get(0)).getBoolean();

		int[] arrAddresses = new int[2];
		arrAddresses[0] = ((BInteger) objFixedIOAdds.get(1)).getInt();
		arrAddresses[1] = ((BInteger) objFixedIOAdds.get(2)).getInt();

		// A point without free fixed pins is converted to custom through the model-specific info.
		if (!bIsPinFixed)
		{
			BLabel l = new BLabel();

			l.setText(BUtilityClass.lx.getText("FixedIOPinNonAvailability"));
			l.setHalign(BHalign.left);

			((IOModelSpecificInfo) objIOInfo).convertToCustom(objBIPhysPoint);
		}

		return objFixedIOAdds;
	}

	private final Array getAddresses(BIOTypesEnum tagIOTypeEnum, BIOClassficationEnum tagIOClssficationEnum)
	{
		Array objArray = new Array();
		// Custom classification allocates through getAndSetAddressesForIO and returns {int[]
		// pins}.
		if (tagIOClssficationEnum.equivalent(BIOClassficationEnum.Custom))
		{
			IOAddressDetails objIOAddDet = getAndSetAddressesForIO(tagIOTypeEnum);

			String[] strAddresses = objIOAddDet.getStrAddress();
			int[] arrAddresses = new int[strAddresses.length];

			for (int u = 0; u < arrAddresses.length; u++)
				arrAddresses[u] = Integer.parseInt(strAddresses[u]);

			objArray.add(0, arrAddresses);
			return objArray;
		}
		// Fixed classification returns getReservedProps' four-element array, and any other
		// classification returns an empty Array. Callers index these shapes directly (get(0)
		// against get(3)).
		if (tagIOClssficationEnum.equivalent(BIOClassficationEnum.Fixed))
		{
			objArray = getReservedProps(objIOInfo, tagIOTypeEnum);
		}

		return objArray;
	}

	public IOAddressDetails getAndSetAddressesForIO(BIOTypesEnum tagIOTypeEnum)
	{
		// Allocates free pins for a type and marks them, after rebuilding from the device.
		// searchTerminalsArray returns the first byte equal to the bare identifier, that is, a pin
		// that is neither reserved nor assigned. Missing pins stay -1.
		nAIValue = objIOInfo.getAITypeIdentifier();
		nDIValue = objIOInfo.getDITypeIdentifier();
		nAOValue = objIOInfo.getAOTypeIdentifier();
		nDOValue = objIOInfo.getDOTypeIdentifier();

		int nType = tagIOTypeEnum.getOrdinal();

		int[] arrAddresses = { -1, -1 };
		int nAddress = -1;

		int nIOType = 0;
		int nPin = 0;

		try
		{
			createTerminalArray();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Ordinal 4 needs two DO pins; 0 prefers DI and falls back to AI; 1 prefers DO and falls
		// back to AO; 2 takes AI, 3 AO and 5 DO.
		switch (nType)
		{
			case 4:
				printByteArray();

				nIOType = nDOValue;
				nPin = searchTerminalsArray(nIOType);

				if (-1 != nPin)
				{
					int nFirstPin = nPin;
					arrAddresses[0] = nPin;
					byte nMask = -128;
					// The first pin is marked before the second search, so the same pin cannot be
					// found twice.
					byte newVal = (byte) (arrTerminalAssignment[nPin] | nMask);
					arrTerminalAssignment[nPin] = newVal;
					nMask = -128;
					nPin = searchTerminalsArray(nIOType);
					if (-1 != nPin)
					{
						arrAddresses[1] = nPin;
						newVal = (byte) (arrTerminalAssignment[nPin] | nMask);
						arrTerminalAssignment[nPin] = newVal;
					}
					else
					{
						// a second pin is not available, so release the first one
						arrAddresses[0] = -1;
						// 0x3f clears bits 6 and 7 and keeps the type and the reserved flag.
						arrTerminalAssignment[nFirstPin] &= 0x3f;
					}
				}

				if (!((BComponent) objDevice).isRunning())
				{
					setTerminalAssignmentArray(arrTerminalAssignment);
				}

				printByteArray();

				break;

			case 0:
				printByteArray();

				nIOType = nDIValue;
				nAddress = searchTerminalsArray(nIOType);
				if (-1 != nAddress)
				{
					arrAddresses[0] = nAddress;
					byte nMask = -128;
					byte newVal = (byte) (arrTerminalAssignment[nAddress] | nMask);
					arrTerminalAssignment[nAddress] = newVal;
				}
				else
				{
					// The AI fallback is marked -64, which is 0xC0 as a byte, meaning assigned and
					// used as analog, the same mark setAddresses gives an input on an AI pin.
					nIOType = nAIValue;
					nAddress = searchTerminalsArray(nIOType);
					if (-1 != nAddress)
					{
						arrAddresses[0] = nAddress;
						byte nMask = -64;
						byte newVal = (byte) (arrTerminalAssignment[nAddress] | nMask);
						arrTerminalAssignment[nAddress] = newVal;
					}
				}
				if (!((BComponent) objDevice).isRunning())
				{
					setTerminalAssignmentArray(arrTerminalAssignment);
				}
				printByteArray();

				break;

			case 1:
				printByteArray();

				nIOType = nDOValue;
				// The DO result is stored before it is checked, so a miss leaves -1 there until
				// the AO fallback overwrites it.
				arrAddresses[0] = (nAddress = searchTerminalsArray(nIOType));
				if (-1 != nAddress)
				{
					byte nMask = -128;

					byte newVal = (byte) (arrTerminalAssignment[nAddress] | nMask);
					arrTerminalAssignment[nAddress] = newVal;
				}
				else
				{
					// As in the input case, the AO fallback pin is marked 0xC0.
					nIOType = nAOValue;
					nAddress = searchTerminalsArray(nIOType);
					if (-1 != nAddress)
					{
						arrAddresses[0] = nAddress;
						byte nMask = -64;

						byte newVal = (byte) (arrTerminalAssignment[nAddress] | nMask);
						arrTerminalAssignment[nAddress] = newVal;
					}
				}

				if (!((BComponent) objDevice).isRunning())
				{
					setTerminalAssignmentArray(arrTerminalAssignment);
				}

				printByteArray();

				break;

			case 2:
				printByteArray();

				// AI pins for ordinal 2 get 0x80 only, without the analog-use bit.
				nIOType = nAIValue;
				nAddress = searchTerminalsArray(nIOType);
				if (-1 != nAddress)
				{
					arrAddresses[0] = nAddress;
					byte nMask = -128;

					byte newVal = (byte) (arrTerminalAssignment[nAddress] | nMask);
					arrTerminalAssignment[nAddress] = newVal;
				}

				if (!((BComponent) objDevice).isRunning())
				{
					setTerminalAssignmentArray(arrTerminalAssignment);
				}

				printByteArray();

				break;

			case 5:
				printByteArray();

				nIOType = nDOValue;
				nAddress = searchTerminalsArray(nIOType);
				if (-1 != nAddress)
				{
					arrAddresses[0] = nAddress;
					byte nMask = -128;

					byte newVal = (byte) (arrTerminalAssignment[nAddress] | nMask);
					arrTerminalAssignment[nAddress] = newVal;
				}

				if (!((BComponent) objDevice).isRunning())
				{
					setTerminalAssignmentArray(arrTerminalAssignment);
				}

				printByteArray();

				break;

			case 3:
				printByteArray();

				nIOType = nAOValue;
				nAddress = searchTerminalsArray(nIOType);
				if (-1 != nAddress)
				{
					arrAddresses[0] = nAddress;
					byte nMask = -128;

					byte newVal = (byte) (arrTerminalAssignment[nAddress] | nMask);
					arrTerminalAssignment[nAddress] = newVal;
				}

				if (!((BComponent) objDevice).isRunning())
				{
					setTerminalAssignmentArray(arrTerminalAssignment);
				}

				printByteArray();
		}

		// The pair is returned as type-1 string details; unfilled slots read "-1".
		return getIOAddressDetails(arrAddresses);
	}

	private final IOAddressDetails getIOAddressDetails(int[] arrAddresses)
	{
		// Wraps the pins as decimal strings with address type 1, the shape the parsing helpers
		// expect.
		String[] strAddresses = new String[arrAddresses.length];

		for (int i = 0; i < strAddresses.length; i++)
		{
			strAddresses[i] = String.valueOf(arrAddresses[i]);
		}

		IOAddressDetails objIOAddDet = new IOAddressDetails();
		objIOAddDet.setAddrType(1);
		objIOAddDet.setStrAddress(strAddresses);

		return objIOAddDet;
	}

	private final Array getReservedProps(IIOInfoInterface iOInfoObj, BIOTypesEnum tagIOTypeEnum)
	{
		// Every modulating-output tag is folded into ModulatingOutput, so the model lookups use
		// one key for them.
		String strIOTag = tagIOTypeEnum.getTag();

		if (-1 != strIOTag.indexOf("ModulatingOutput"))
			strIOTag = "ModulatingOutput";

		boolean found = false;

		String modOpType = null;
		String ReservedSubType = null;
		int nCount = 0;

		int[] arrReservedAddresses = { -1, -1 };

		// The supported IO names are walked in order, and the first name with enough free reserved
		// pins wins. Returns {BBoolean found, modOpType, matching name, int[] pins}.
		String[] objDIIOs = iOInfoObj.getSupportedIONames(strIOTag, 1);

		if (objDIIOs != null)
		{

			for (int x = 0; x < objDIIOs.length; x++)
			{
				String[] strReservedIOs = iOInfoObj.getReservedIOAddresses(strIOTag, objDIIOs[x]);
				if (strReservedIOs != null)
				{
					nCount = 0;
					int NoOfAddresses = 1;
					// A floating modulating subtype needs two pins; every other name needs one.
					if (strIOTag.equalsIgnoreCase("ModulatingOutput"))
					{
						modOpType = BIOComponent.ioCommonInfo.getModOpSubType(objDIIOs[x]);
						if (modOpType.equalsIgnoreCase("Floating"))
						{
							NoOfAddresses = 2;
						}
					}
					for (int i = 0; i < strReservedIOs.length; i++)
					{
						// Each candidate is written into the current slot before its availability
						// test. A taken pin is overwritten by the next candidate because nCount
						// does not advance. Example for floating: candidates {4, 5, 6} with 5
						// taken give pins {4, 6}.
						arrReservedAddresses[nCount] = BInteger.make(strReservedIOs[i]).getInt();
						if (!isAddressAvailable(arrReservedAddresses[nCount]))
							continue;
						nCount++;
						if (nCount != NoOfAddresses)
							continue;
						ReservedSubType = objDIIOs[x];
						found = true;
						break;
					}

					if (found)
					{
						break;
					}
				}

			}

			// With no match, both slots are reset to -1, so partial picks do not leak out.
			if (!found)
			{
				arrReservedAddresses[0] = -1;
				arrReservedAddresses[1] = -1;
			}

		}

		Array objArray = new Array();
		objArray.add(BBoolean.make(found));
		objArray.add(modOpType);
		objArray.add(ReservedSubType);
		objArray.add(arrReservedAddresses);

		return objArray;
	}

	private final Array getFixedIOPins(String strType, String subType)
	{
		boolean found = false;

		int[] arrReservedAddresses = { -1, -1 };
		int nCount = 0;

		// Reserved pins for one type and subtype. A null list reports not found with -1 pins.
		String[] strReservedIOs = objIOInfo.getReservedIOAddresses(strType, subType);

		if (strReservedIOs != null)
		{
			int NoOfAddresses = 1;
			// Two pins are needed only when the type is ModulatingOutput and the subtype maps to
			// Floating; a null subtype mapping keeps one.
			if (strType.equalsIgnoreCase("ModulatingOutput"))
			{
				String modOpType = BIOComponent.ioCommonInfo.getModOpSubType(subType);
				if ((modOpType != null) && (modOpType.equalsIgnoreCase("Floating"))) NoOfAddresses = 2;
			}

			for (int i = 0; i < strReservedIOs.length; i++)
			{
				// Candidates fill the current slot and advance only when free, as in
				// getReservedProps. The result is {BBoolean found, BInteger pin1, BInteger pin2}.
				arrReservedAddresses[nCount] = BInteger.make(strReservedIOs[i]).getInt();
				if (!isAddressAvailable(arrReservedAddresses[nCount]))
					continue;
				nCount++;
				if (nCount != NoOfAddresses)
					continue;
				found = true;
				break;
			}

			if (!found)
			{
				arrReservedAddresses[0] = -1;
				arrReservedAddresses[1] = -1;
			}
		}

		Array objArray = new Array();
		objArray.add(BBoolean.make(found));
		objArray.add(BInteger.make(arrReservedAddresses[0]));
		objArray.add(BInteger.make(arrReservedAddresses[1]));

		return objArray;
	}

	public int getNumberOfHiddenAddress()
	{
		int nCount = 0;
		// Counts hidden pins of the five types by walking terminals in order. Each type has a
		// counter that advances once per pin, so every pin is checked under its position within
		// its type.
		nAISpecificIndex = 0;
		nDISpecificIndex = 0;
		nAOSpecificIndex = 0;
		nDOSpecificIndex = 0;
		nMiscSpecificIndex = 0;

		int nTotalPins = objIOInfo.getNumberOfTerminals();

		for (int i = 0; i < nTotalPins; i++)
		{
			boolean bHidden = false;

			// The type tests run in the order AI, DI, AO, DO, Misc; a pin whose low bits match
			// none of them advances no counter.
			if (isAnalogInputPin(i))
			{
				nAIValue = objIOInfo.getAITypeIdentifier();
				bHidden = objIOInfo.isAddressHidden(nAIValue, nAISpecificIndex++);
				if (bHidden) nCount++;

			}
			else if (isDigitalInputPin(i))
			{
				nDIValue = objIOInfo.getDITypeIdentifier();
				bHidden = objIOInfo.isAddressHidden(nDIValue, nDISpecificIndex++);
				if (bHidden) nCount++;

			}
			else if (isAnalogOutputPin(i))
			{
				nAOValue = objIOInfo.getAOTypeIdentifier();
				bHidden = objIOInfo.isAddressHidden(nAOValue, nAOSpecificIndex++);
				if (bHidden) nCount++;

			}
			else if (isDigitalOutputPin(i))
			{
				nDOValue = objIOInfo.getDOTypeIdentifier();
				bHidden = objIOInfo.isAddressHidden(nDOValue, nDOSpecificIndex++);
				if (bHidden) nCount++;

			}
			else if (isMiscPin(i))
			{
				nMiscValue = objIOInfo.getMiscTypeIdentifier();
				bHidden = objIOInfo.isAddressHidden(nMiscValue, nMiscSpecificIndex++);
				if (bHidden) nCount++;
			}
		}
		// The counters are zeroed again on exit, which leaves them ready for a fresh ascending
		// pass of getCompatibleIOListForGivenAddress.
		nAISpecificIndex = 0;
		nDISpecificIndex = 0;
		nAOSpecificIndex = 0;
		nDOSpecificIndex = 0;
		nMiscSpecificIndex = 0;

		return nCount;
	}

	private final int searchTerminalsArray(int nIOType)
	{
		int nArrItr = 0;
		int nTermTypeValue = -1;

		// The whole byte is compared, so reserved (0x20) and assigned (0x80 or 0xC0) pins never
		// match. The array must already exist.
		for (nArrItr = 0; nArrItr < arrTerminalAssignment.length; nArrItr++)
		{
			if (arrTerminalAssignment[nArrItr] == (byte) nIOType)
			{
				break;
			}
		}

		// After a full loop, nArrItr equals the length, and that is what marks a miss and returns
		// -1.
		if (nArrItr != arrTerminalAssignment.length) nTermTypeValue = nArrItr;
		return nTermTypeValue;
	}

	/**
	 * This method returns the true if the input Io Address is available.
	 * 
	 */
	public boolean isAddressAvailable(IOAddressDetails objIOAddDet)
	{
		int nPin = -1;
		// A non-type-1 details object gives pin -1 and thus false.
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		return isAddressAvailable(nPin);
	}

	private final boolean isAddressAvailable(int nPin)
	{
		boolean bRetVal = true;

		// Rebuilds from the device on every call, so the answer ignores marks made in memory since
		// the last rebuild.
		if (-1 == nPin)
			return false;

		try
		{
			createTerminalArray();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		if (arrTerminalAssignment.length <= nPin)
			return false;
		// A pin is available when bit 7 is clear, and reserved pins (0x20) still count as
		// available here, unlike in searchTerminalsArray. -1 and indexes past the end are
		// unavailable.
		byte nAvailFlag = (byte) (arrTerminalAssignment[nPin] & 0x80);
		if (0 != nAvailFlag) bRetVal = false;
		return bRetVal;
	}

	/**
	 * This method validates the address currently set on a point
	 * 
	 */

	public Array isIOAddressValid(BIPhysicalPointInterface objBIPhyPoint, BIOPointInterface objBIOPoint,
			BIOTypesEnum tagIOTypeEnum)
	{
		boolean bValidPin = false;
		boolean bRetVal = false;
		boolean bModTwoPins = false;
		boolean bPinReserved = false;
		boolean bPinPreassigned = false;
		boolean bIsFixedPin = false;

		// Decides whether the pin already on a point can stay. The pin must match the point's IO
		// type, be free, agree with the model on fixed and reserved, and be neither preassigned
		// nor absent. Returns {BBoolean valid, IOAddressDetails pins}, with -1 pins unless valid.
		int nPin1 = ((BIOComponent) objBIPhyPoint).getTerminal1();
		int nPin2 = -1;

		if (-1 != nPin1)
		{
			// The type check reads terminal1 before the next line resets the point's terminal1 to
			// -1; the reset happens whatever the outcome, and the pin comes back in the returned
			// details when valid.
			bModTwoPins = isPinOfSameType(objBIPhyPoint);

			((BIOComponent) objBIPhyPoint).setTerminal1(-1);

			if ((bModTwoPins) && (isAddressAvailable(nPin1)))
			{
				bValidPin = true;

				if ((objBIPhyPoint instanceof BModulatingOutput))
				{
					nPin2 = ((BModulatingOutput) objBIPhyPoint).getTerminal2();
					if (-1 != nPin2)
					{
						((BModulatingOutput) objBIPhyPoint).setTerminal2(-1);

						if ((bModTwoPins) && (isAddressAvailable(nPin2)))
							bValidPin = false;
					}
				}

			}

			// Input points check fixed analog-input pins, and output points check fixed
			// analog-output pins; a pin the model does not list as present counts as preassigned.
			if ((objBIOPoint instanceof BInputPoint))
			{
				bIsFixedPin = ((IOModelSpecificInfo) objIOInfo).isFixedAnalogInputPin(nPin1);

				bPinPreassigned = (!objIOInfo.isPinPresent(nPin1)) || (isAddressPreassigned(nPin1));
			}
			else if ((objBIOPoint instanceof BOutputPoint))
			{
				bIsFixedPin = ((IOModelSpecificInfo) objIOInfo).isFixedAnalogOutputPin(nPin1);

				bPinPreassigned = (!objIOInfo.isPinPresent(nPin1)) || (isAddressPreassigned(nPin1));

				if (((objBIPhyPoint instanceof BModulatingOutput)) && (-1 != nPin2))
				{
					bIsFixedPin |= ((IOModelSpecificInfo) objIOInfo).isFixedAnalogOutputPin(nPin2);
					bPinPreassigned |= (!objIOInfo.isPinPresent(nPin1)) || (isAddressPreassigned(nPin2));
				}

			}
		}

		bPinReserved = objIOInfo.isIOReservedType(objBIPhyPoint);

		// && binds tighter than ||, so the middle test is (not fixed and not reserved) or (fixed
		// and reserved). Example: a fixed pin on a reserved-type point passes, and a fixed pin on
		// an ordinary point fails.
		if ((bValidPin) && ((!bIsFixedPin) && (!bPinReserved) || (bIsFixedPin) && (bPinReserved))
				&& (!bPinPreassigned))
		{
			bRetVal = true;
		}
		int[] arrAddresses = { -1, -1 };
		if (bRetVal)
		{
			arrAddresses[0] = nPin1;
			arrAddresses[1] = nPin2;
		}

		// This check runs even after a pass and can reverse it. The pin tested is the model's
		// first custom pin for the point type, not the point's own pin.
		String[] objCustomIOs = SpyderIOModels.getIOModelSpecInfo(objMacro.getModelInfo().getModelSpecificIOXmlName())
				.getCustomIOPins(objBIPhyPoint.getType().getTypeName(), tagIOTypeEnum);
		if ((objCustomIOs != null) && (objCustomIOs.length > 0))
		{
			BInteger objBAddress = BInteger.make(objCustomIOs[0]);
			int nCustomIOAddress = objBAddress.getInt();

			if (!isAddressAvailable(nCustomIOAddress))
			{
				bRetVal = false;
				arrAddresses[0] = -1;
				arrAddresses[1] = -1;
			}

		}

		Array objArray = new Array();
		String[] strAddresses = new String[arrAddresses.length];
		for (int i = 0; i < strAddresses.length; i++)
		{
			strAddresses[i] = String.valueOf(arrAddresses[i]);
		}

		IOAddressDetails objIOAddDet = new IOAddressDetails();
		objIOAddDet.setAddrType(1);
		objIOAddDet.setStrAddress(strAddresses);

		objArray.add(0, BBoolean.make(bRetVal));
		objArray.add(1, objIOAddDet);

		return objArray;
	}

	private final boolean isAddressPreassigned(int nPin)
	{
		boolean bRetVal = false;
		// Uses the identifier fields set at the last rebuild and the pin's position within its
		// type; pins of no AI, AO, DI or DO type, Misc included, count as preassigned.
		if (isAnalogInputPin(nPin))
			bRetVal = isAddressPreAssigned(nAIValue, nPin);
		else if (isAnalogOutputPin(nPin))
			bRetVal = isAddressPreAssigned(nAOValue, nPin);
		else if (isDigitalInputPin(nPin))
			bRetVal = isAddressPreAssigned(nDIValue, nPin);
		else if (isDigitalOutputPin(nPin))
			bRetVal = isAddressPreAssigned(nDOValue, nPin);
		else
			bRetVal = true;
		return bRetVal;
	}

	private final boolean isAddressPreAssigned(int nIOType, int nPin)
	{
		// The model stores the preassigned flag under the pin's zero-based position within its
		// type.
		int nIndex = getOrderOfIO(new Integer(nPin));
		return objIOInfo.isAddressPreassigned(nIOType, nIndex);
	}

	public int getOrderOfIO(IOAddressDetails objIOAddDet)
	{
		int nPin = -1;
		// Only type-1 details carry a pin; -1 is passed on otherwise.
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		return getOrderOfIO(new Integer(nPin));
	}

	private final int getOrderOfIO(Integer nPin)
	{
		// Counts earlier pins with the same low three bits, which gives the zero-based position
		// within the type. The pin must be a valid index into the array.
		int order = 0;

		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		byte nType = (byte) (arrTerminalAssignment[nPin.intValue()] & (byte) 7);

		// Example: with types [AI, DI, AI, AI] at indexes 0 to 3, pin 3 has two earlier AI pins
		// and so order 2.
		for (int i = 0; i < nPin.intValue(); i++)
		{
			byte nCrntType = (byte) (arrTerminalAssignment[i] & (byte) 7);

			if (nCrntType == nType) order++;

		}

		return order;
	}

	/**
	 * this is a overloaded method which unassigns addresses of a point
	 */
	public void unassignAddresses(BIPhysicalPointInterface objBIOPoint)
	{
		try
		{
			// Reads the point's Terminal1 and Terminal2 slots; a missing slot counts as -1, and
			// failures are printed rather than thrown.
			int[] arrAddresses = { -1, -1 };
			if (((BIOComponent) objBIOPoint).get("Terminal1") != null)
				arrAddresses[0] = ((BInteger) ((BIOComponent) objBIOPoint).get("Terminal1")).getInt();
			if (((BIOComponent) objBIOPoint).get("Terminal2") != null)
				arrAddresses[1] = ((BInteger) ((BIOComponent) objBIOPoint).get("Terminal2")).getInt();
			else arrAddresses[1] = -1;
			unassignAddresses(arrAddresses);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private final Array unassignOldAndGetNewAddresses(BIPhysicalPointInterface objBIOPoint, BIOTypesEnum tagIOTypeEnum,
			String strNewSensorType, boolean bResetAddrs)
	{
		// Handles a modulating input whose sensor changes. If the new sensor has a fixed layout
		// and reset is allowed, the first free reserved pin is taken after the old pins are
		// released; otherwise the old pins are released and -1 returned. Both results are tagged
		// Fixed.
		String strPointType = objBIOPoint.getType().getTypeName();
		String[] fixedIOs = objIOInfo.getSupportedIONames(strPointType, 1);
		checkIfFixedTypeSensor(fixedIOs, ((BIModulatingInput) objBIOPoint).getSensorName());

		boolean found = false;
		int[] arrAddresses = { -1, -1 };

		for (int i = 0; i < fixedIOs.length; i++)
		{
			if (!fixedIOs[i].equalsIgnoreCase(strNewSensorType))
				continue;

			// Reserved pins are searched only when bResetAddrs is true, which callers set when the
			// macro has a device.
			if (bResetAddrs)
			{

				String[] strReservedIOs = objIOInfo.getReservedIOAddresses(strPointType, fixedIOs[i]);
				int nReservedIO = -1;
				for (int j = 0; j < strReservedIOs.length; j++)
				{
					nReservedIO = BInteger.make(strReservedIOs[j]).getInt();
					unassignAddresses(objBIOPoint);

					BUtilityClass.LOG.trace(new StringBuffer("nPin11111--->").append(nReservedIO).toString());

					if (isAddressAvailable(nReservedIO))
					{
						String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
						int[] arrOldAdds = new int[arrAdds.length];
						for (int k = 0; k < arrAdds.length; k++)
						{
							arrOldAdds[k] = Integer.parseInt(arrAdds[k]);
						}
						unassignAddresses(arrOldAdds);
						arrAddresses[0] = nReservedIO;
						arrAddresses[1] = -1;

						found = true;
						break;
					}
				}
			}

			// Ending with no free reserved pin still counts as found, so the result is Fixed with
			// -1 pins.
			if (!found)
			{
				String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
				int[] arrOldAdds = new int[arrAdds.length];
				for (int j = 0; j < arrAdds.length; j++)
				{
					arrOldAdds[j] = Integer.parseInt(arrAdds[j]);
				}
				unassignAddresses(arrOldAdds);

				arrAddresses[0] = -1;
				arrAddresses[1] = -1;
				found = true;
			}
			break;
		}

		// If the new sensor is not fixed, a point whose current sensor is fixed has its pins
		// released and a custom pin allocated. Otherwise the result is -1 pins tagged Custom.
		if (!found)
		{
			for (int i = 0; i < fixedIOs.length; i++)
			{
				if (!fixedIOs[i].equalsIgnoreCase(((BIModulatingInput) objBIOPoint).getSensorName()))
					continue;

				unassignAddresses(objBIOPoint);
				if (bResetAddrs)
					checkAvailabilityOfAddresses(tagIOTypeEnum);
				arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);

				String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
				int[] arrOldAdds = new int[arrAdds.length];
				for (int k = 0; k < arrAdds.length; k++)
				{
					arrOldAdds[k] = Integer.parseInt(arrAdds[k]);
				}

				break;
			}
		}

		Array objArray = new Array();
		objArray.add(0, tagIOTypeEnum);
		objArray.add(1, arrAddresses);

		// found decides the tag, so the custom allocation just above is reported as Custom.
		if (found) objArray.add(2, BIOClassficationEnum.Fixed);
		else objArray.add(2, BIOClassficationEnum.Custom);

		return objArray;
	}

	/**
	 * This method is used to unassign the addresses
	 */
	public void unassignAddresses(IOAddressDetails objIOAddDet)
	{
		// Parses each string address and hands the ints to the array overload.
		String[] strAddresses = objIOAddDet.getStrAddress();
		int[] arrAddresses = new int[strAddresses.length];

		for (int i = 0; i < strAddresses.length; i++)
		{
			arrAddresses[i] = Integer.parseInt(strAddresses[i]);
		}
		unassignAddresses(arrAddresses);
	}

	/**
	 * This method is used to unassign the addresses
	 * 
	 */
	public void unassignAddresses(int[] arrAddresses)
	{
		// Takes a lease on the macro through BUtilityClass.customLease and rebuilds the array from
		// the device. It then clears bits 6 and 7 (& 63) on the first two entries that are in
		// range, which keeps the type and the reserved flag. Example: 0xC1 becomes 0x01, and 0xA3
		// becomes 0x23.
		if (objMacro != null) BUtilityClass.customLease((BComponent) objMacro, 3);
		try
		{
			createTerminalArray();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		printByteArray();

		// Exactly two entries are read, and -1 entries and entries past the end are skipped.
		for (int i = 0; i < 2; i++)
		{
			if ((-1 != arrAddresses[i]) && (arrAddresses[i] < arrTerminalAssignment.length))
				arrTerminalAssignment[arrAddresses[i]] &= 63;
		}

		// Here the running check is made on the macro, not on the device as in the allocators.
		if ((objMacro != null) && (!((BComponent) objMacro).isRunning()))
		{
			setTerminalAssignmentArray(arrTerminalAssignment);
		}

		printByteArray();
	}

	public void reassignAddresses()
	{
		// The stored macro is cast to BIApplication, so a macro of another kind throws
		// ClassCastException.
		reassignTerminalsOnDelete((BIApplication) objMacro);
	}

	public void reassignTerminalsOnDelete(BIApplication objMacro)
	{
		// Handles points that have an IOComp and no usable Pin1. When a free pin of the point's IO
		// type exists, a reserved-type component takes a reserved pin, and other components take
		// the model's first custom pin if free or a newly allocated pin.
		BIOPointInterface[] listOfInvalidPoints = listInvalidPoints(objMacro);
		BIOTypesEnum tagIOTypeEnum = BIOTypesEnum.Default;
		int[] arrAddresses = { -1, -1 };

		// These locals, like the parameter objMacro, shadow fields of the same names; here they
		// only flag whether a point is of one of the four IO kinds.
		int nAIValue = 0;
		int nDIValue = 0;
		int nAOValue = 0;
		int nDOValue = 0;

		for (int i = 0; i < listOfInvalidPoints.length; i++)
		{
			nAIValue = 0;
			nDIValue = 0;
			nAOValue = 0;
			nDOValue = 0;

			BIOPointInterface curIOPoint = listOfInvalidPoints[i];

			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) nAIValue = 1;
			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao) nAOValue = 1;
			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) nDIValue = 1;
			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do) nDOValue = 1;

			// Points of other internal kinds are skipped.
			if ((nAIValue == 0) && (nAOValue == 0) && (nDIValue == 0) && (nDOValue == 0)) continue;

			BIOComponent curIOComponent = (BIOComponent) ((BComponent) curIOPoint).get("IOComp");

			tagIOTypeEnum = objIOInfo.getIOType(curIOComponent);

			// Availability is checked first, so a point whose IO type has no free pin keeps its
			// unassigned terminal.
			boolean availabilityStatus = checkAvailabilityOfAddresses(tagIOTypeEnum);
			if (availabilityStatus)
			{

				// findFixedPinAndAssign also marks the pin and writes the component's
				// classification and terminal1 itself.
				if (objIOInfo.isIOReservedType(curIOComponent))
				{
					arrAddresses = findFixedPinAndAssign(curIOComponent, tagIOTypeEnum.toString(),
							objMacro.getControllerModel());
				}
				else
				{
					IOModelInfo objModelInfo = SpyderIOModels.getIOModelSpecInfo(objMacro.getModelInfo()
							.getModelSpecificIOXmlName());
					String[] arrCustomIOAdds = objModelInfo.getCustomIOPins(curIOComponent.getType().getTypeName(),
							tagIOTypeEnum);
					if ((arrCustomIOAdds != null) && (arrCustomIOAdds.length > 0))
					{
						arrAddresses = new int[] { -1, -1 };
						BInteger objBValue = BInteger.make(arrCustomIOAdds[0]);
						int nAddress = objBValue.getInt();
						arrAddresses[0] = nAddress;

						if (!isAddressAvailable(nAddress))
						{
							arrAddresses[0] = -1;
							arrAddresses[1] = -1;
						}

					}
					else
					{
						arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
					}
				}

				// When a model custom pin is listed, the point takes it if it is free.
				curIOComponent.setTerminal1(arrAddresses[0]);

				// Only floating modulating outputs get a second terminal written.
				if (tagIOTypeEnum == BIOTypesEnum.ModulatingOutputFloating)
				{
					((BModulatingOutput) curIOComponent).setTerminal2(arrAddresses[1]);
				}
			}
		}
	}

	private final BIOPointInterface[] listInvalidPoints(BIApplication objMacro)
	{
		// Collects IO points that have an IOComp slot and either no Pin1 slot or a Pin1 whose text
		// is Unassigned, ignoring case.
		Array arrInvalidPoints = new Array(BIOPointInterface.class);
		BComponent[] arrPoints = objMacro.getListOfPoints();

		for (int i = 0; i < arrPoints.length; i++)
		{
			if (arrPoints[i] instanceof BIOPointInterface)
			{
				BIOPointInterface curIOPoint = (BIOPointInterface) arrPoints[i];
				if ((((BComponent) curIOPoint).get("IOComp") != null)
						&& ((((BComponent) curIOPoint).get("Pin1") == null) || ((BComponent) curIOPoint)
						.get("Pin1").toString().equalsIgnoreCase("Unassigned")))
				{
					arrInvalidPoints.add(curIOPoint);
				}
			}
		}
		return (BIOPointInterface[]) arrInvalidPoints.trim();
	}

	public BCompatibleIOList getCompatibleIOListForGivenAddress(IOAddressDetails objIOAddDet, BStruct[] terminalArray)
	{
		// Routes the pin to the list builder for its type, checked in the order AI, DI, AO, DO.
		// Non-type-1 details use pin 0.
		int nPin = 0;
		if (1 == objIOAddDet.getAddrType())
			nPin = Integer.parseInt(objIOAddDet.getStrAddress()[0]);

		BCompatibleIOList objCompatibleIOList = new BCompatibleIOList();

		BList actualIOTypeList = new BList();
		BList supportedIOTypeList = new BList();

		boolean bPreAssigned = false;
		boolean bHiddenFlag = false;
		boolean bMiscFlag = false;

		String addLabel = null;

		if (isAnalogInputPin(nPin))
			return getCompatibleIOListForAI(terminalArray, nPin);
		if (isDigitalInputPin(nPin))
			return getCompatibleIOListForDI(terminalArray, nPin);
		if (isAnalogOutputPin(nPin))
			return getCompatibleIOListForAO(terminalArray, nPin);
		if (isDigitalOutputPin(nPin))
			return getCompatibleIOListForDO(terminalArray, nPin);
		// A Misc pin yields empty lists, marked as misc, with label, alignment and position read
		// at the misc counter, which then advances.
		if (isMiscPin(nPin))
		{
			try
			{
				int nMiscValue = objIOInfo.getMiscTypeIdentifier();

				addLabel = objIOInfo.getAddressLabel(nMiscValue, nMiscSpecificIndex);

				bMiscFlag = true;
				bHiddenFlag = objIOInfo.isAddressHidden(nMiscValue, nMiscSpecificIndex);

				String strAlignment = objIOInfo.getAddressAlignment(nMiscValue, nMiscSpecificIndex);

				short sPosition = objIOInfo.getAddressPosition(nMiscValue, nMiscSpecificIndex++);

				actualIOTypeList.removeItem("--Unassigned--");
				supportedIOTypeList.removeItem("--Unassigned--");

				objCompatibleIOList.setMiscAddress(true);
				objCompatibleIOList.setAddressAlignment(strAlignment);
				objCompatibleIOList.setAddressPosition(sPosition);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		}

		// For a misc pin, the preassigned flag reports bMiscFlag, that is true; an untyped pin
		// returns empty lists with no label and false flags.
		objCompatibleIOList.setPreAssigned(bMiscFlag);
		objCompatibleIOList.setHidden(bHiddenFlag);
		objCompatibleIOList.setAddressLabel(addLabel);
		objCompatibleIOList.setActualIOTypeList(actualIOTypeList);
		objCompatibleIOList.setSupportedIOTypeList(supportedIOTypeList);

		return objCompatibleIOList;
	}

	private final BCompatibleIOList getCompatibleIOListForAI(BStruct[] terminalArray, int nPin)
	{
		// Builds two lists for an AI pin, each starting with --Unassigned--: actual (modulating
		// inputs) and supported (binary inputs). Label and flags come from the AI counter, which
		// advances one step per call.
		BCompatibleIOList objCompatibleIOList = new BCompatibleIOList();

		BList actualIOTypeList = new BList();
		actualIOTypeList.addItem("--Unassigned--");

		BList supportedIOTypeList = new BList();
		supportedIOTypeList.addItem("--Unassigned--");

		int nAIValue = objIOInfo.getAITypeIdentifier();
		String addLabel = objIOInfo.getAddressLabel(nAIValue, nAISpecificIndex);

		boolean bPreAssigned = objIOInfo.isAddressPreassigned(nAIValue, nAISpecificIndex);
		boolean bReservedFlag = objIOInfo.isAddressReserved(nAIValue, nAISpecificIndex);
		boolean bHiddenFlag = objIOInfo.isAddressHidden(nAIValue, nAISpecificIndex);

		String strAlignment = objIOInfo.getAddressAlignment(nAIValue, nAISpecificIndex);

		short sPosition = objIOInfo.getAddressPosition(nAIValue, nAISpecificIndex++);

		// Preassigned pins list only the terminal on the pin. Reserved pins list modulating inputs
		// whose sensor matches the pin's reserved type. Free pins list terminals that are not of a
		// reserved type, plus reserved-type terminals whose sensor or input type this pin
		// reserves.
		if (!bPreAssigned)
		{
			if (bReservedFlag)
			{

				int[] arrAddresses = { -1, -1 };
				arrAddresses[0] = nPin;
				String[] strAddresses = new String[arrAddresses.length];

				for (int u = 0; u < strAddresses.length; u++)
				{
					strAddresses[u] = String.valueOf(arrAddresses[u]);
				}

				IOAddressDetails objIOAddDet = new IOAddressDetails();
				objIOAddDet.setAddrType(1);
				objIOAddDet.setStrAddress(strAddresses);

				// The reserved modulating type is looked up by the pin itself, wrapped as type-1
				// details with a -1 second pin.
				String strModTypeReserved = objIOInfo.getReservedTypeIO(objIOAddDet, "ModulatingInput");

				for (int i = 0; i < terminalArray.length; i++)
				{
					if ((terminalArray[i] instanceof IMITerminal))
					{
						String strModTerminal = ((IMITerminal) terminalArray[i]).getSensorName();

						// A null reserved type skips every terminal, which leaves only
						// --Unassigned-- in the list.
						if ((strModTypeReserved == null)
								|| (strModTerminal.compareToIgnoreCase(strModTypeReserved) != 0))
							continue;
						actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));
					}

				}

			}
			else
			{
				for (int i = 0; i < terminalArray.length; i++)
				{
					if (!(objIOInfo.isIOReservedType((BIOTerminal) terminalArray[i])))
					{
						if ((terminalArray[i] instanceof IMITerminal))
						{
							actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));
						}
						// A non-reserved-type binary input terminal goes to the supported list;
						// other kinds add nothing more.
						if (!(terminalArray[i] instanceof IBITerminal)) continue;
						supportedIOTypeList.addItem(terminalArray[i].getDisplayName(null));

					}
					else
					{

						int[] arrAddresses = { -1, -1 };
						arrAddresses[0] = nPin;
						String[] strAddresses = new String[arrAddresses.length];

						for (int u = 0; u < strAddresses.length; u++)
						{
							strAddresses[u] = String.valueOf(arrAddresses[u]);
						}

						IOAddressDetails objIOAddDet = new IOAddressDetails();
						objIOAddDet.setAddrType(1);
						objIOAddDet.setStrAddress(strAddresses);

						String[] resrvdModTypes = objIOInfo.getReservedTypeIOs(objIOAddDet, "ModulatingInput");

						String[] resrvdBTypes = objIOInfo.getReservedTypeIOs(objIOAddDet, "BinaryInput");

						if ((terminalArray[i] instanceof IMITerminal))
						{
							String strModTerminal = ((IMITerminal) terminalArray[i]).getSensorName();

							if (resrvdModTypes != null)
							{
								for (int j = 0; j < resrvdModTypes.length; j++)
								{
									if ((resrvdModTypes[j] == null)
											|| (resrvdModTypes[j].compareToIgnoreCase(strModTerminal) != 0))
										continue;
									actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));
								}

							}

						}

						if ((terminalArray[i] instanceof IBITerminal))
						{
							// Binary input terminals are matched by the name of their InputType
							// value.
							String strBITerminal = BEnumDIInputType.make(((IBITerminal) terminalArray[i]).getInputType()).toString();

							if (resrvdBTypes != null)
							{
								for (int k = 0; k < resrvdBTypes.length; k++)
								{
									if ((resrvdBTypes[k] == null)
											|| (resrvdBTypes[k].compareToIgnoreCase(strBITerminal) != 0))
										continue;
									supportedIOTypeList.addItem(terminalArray[i].getDisplayName(null));
								}
							}

						}

					}

				}

			}

		}
		else
		{
			// getIOComponent finds the terminal on this pin; the Preassigned text remains when
			// none is found.
			int[] arrAddresses = { nPin, -1 };

			String strBITerminalPre = PREASSIGNED;
			BStruct selComponent = getIOComponent(arrAddresses, terminalArray);
			if (selComponent != null)
				strBITerminalPre = selComponent.getDisplayName(null);
			String strModTerminalPre = strBITerminalPre;
			actualIOTypeList.addItem(strModTerminalPre);

			supportedIOTypeList.addItem(strBITerminalPre);
		}

		objCompatibleIOList.setPreAssigned(bPreAssigned);
		objCompatibleIOList.setHidden(bHiddenFlag);
		objCompatibleIOList.setAddressLabel(addLabel);
		objCompatibleIOList.setAddressAlignment(strAlignment);
		objCompatibleIOList.setAddressPosition(sPosition);

		objCompatibleIOList.setActualIOTypeList(actualIOTypeList);
		objCompatibleIOList.setSupportedIOTypeList(supportedIOTypeList);

		return objCompatibleIOList;
	}

	private final BCompatibleIOList getCompatibleIOListForDI(BStruct[] terminalArray, int nPin)
	{
		BCompatibleIOList objCompatibleIOList = new BCompatibleIOList();

		BList actualIOTypeList = new BList();
		actualIOTypeList.addItem("--Unassigned--");

		BList supportedIOTypeList = new BList();
		supportedIOTypeList.addItem("--Unassigned--");

		// Label and flags come from the DI counter, which advances one step per call.
		int nDIValue = objIOInfo.getDITypeIdentifier();
		String addLabel = objIOInfo.getAddressLabel(nDIValue, nDISpecificIndex);

		boolean bPreAssigned = objIOInfo.isAddressPreassigned(nDIValue, nDISpecificIndex);
		boolean bReservedFlag = objIOInfo.isAddressReserved(nDIValue, nDISpecificIndex);
		boolean bHiddenFlag = objIOInfo.isAddressHidden(nDIValue, nDISpecificIndex);

		String strAlignment = objIOInfo.getAddressAlignment(nDIValue, nDISpecificIndex);
		short sPosition = objIOInfo.getAddressPosition(nDIValue, nDISpecificIndex++);

		// Preassigned pins show the terminal on the pin in both lists.
		if (bPreAssigned)
		{
			int[] arrAddresses = { nPin, -1 };

			String strBITerminalPre = PREASSIGNED;
			BStruct selComponent = getIOComponent(arrAddresses, terminalArray);

			if (selComponent != null)

				strBITerminalPre = selComponent.getDisplayName(null);
			String strModTerminalPre = strBITerminalPre;

			actualIOTypeList.addItem(strModTerminalPre);

			supportedIOTypeList.addItem(strBITerminalPre);

		}
		else if (!bReservedFlag)
		{
			// Unreserved DI pins list binary input terminals that are neither reserved IO nor of a
			// reserved type. Reserved DI pins keep only --Unassigned--.
			for (int i = 0; i < terminalArray.length; i++)
			{
				if ((objIOInfo.isReservedIO((BIOTerminal) terminalArray[i]))
						|| (objIOInfo.isIOReservedType((BIOTerminal) terminalArray[i]))) continue;
				if (!(terminalArray[i] instanceof IBITerminal)) continue;
				actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));
			}

		}

		objCompatibleIOList.setPreAssigned(bPreAssigned);
		objCompatibleIOList.setHidden(bHiddenFlag);
		objCompatibleIOList.setAddressLabel(addLabel);
		objCompatibleIOList.setAddressAlignment(strAlignment);
		objCompatibleIOList.setAddressPosition(sPosition);

		objCompatibleIOList.setActualIOTypeList(actualIOTypeList);
		objCompatibleIOList.setSupportedIOTypeList(supportedIOTypeList);

		return objCompatibleIOList;
	}

	private final BCompatibleIOList getCompatibleIOListForAO(BStruct[] terminalArray, int nPin)
	{
		BCompatibleIOList objCompatibleIOList = new BCompatibleIOList();

		BList actualIOTypeList = new BList();
		actualIOTypeList.addItem("--Unassigned--");

		BList supportedIOTypeList = new BList();
		supportedIOTypeList.addItem("--Unassigned--");

		// Label and flags come from the AO counter, which advances one step per call. Preassigned
		// pins show the terminal on the pin, and reserved AO pins keep only --Unassigned--.
		int nAOValue = objIOInfo.getAOTypeIdentifier();
		String addLabel = objIOInfo.getAddressLabel(nAOValue, nAOSpecificIndex);

		boolean bPreAssigned = objIOInfo.isAddressPreassigned(nAOValue, nAOSpecificIndex);
		boolean bReservedFlag = objIOInfo.isAddressReserved(nAOValue, nAOSpecificIndex);
		boolean bHiddenFlag = objIOInfo.isAddressHidden(nAOValue, nAOSpecificIndex);

		String strAlignment = objIOInfo.getAddressAlignment(nAOValue, nAOSpecificIndex);
		short sPosition = objIOInfo.getAddressPosition(nAOValue, nAOSpecificIndex++);

		if (bPreAssigned)
		{
			int[] arrAddresses = { nPin, -1 };

			String strBITerminalPre = PREASSIGNED;

			BStruct selComponent = getIOComponent(arrAddresses, terminalArray);
			if (selComponent != null)

				strBITerminalPre = selComponent.getDisplayName(null);
			String strModTerminalPre = strBITerminalPre;

			actualIOTypeList.addItem(strModTerminalPre);

			supportedIOTypeList.addItem(strBITerminalPre);

		}
		else if (!bReservedFlag)
		{
			for (int i = 0; i < terminalArray.length; i++)
			{
				if ((objIOInfo.isReservedIO((BIOTerminal) terminalArray[i]))
						|| (objIOInfo.isIOReservedType((BIOTerminal) terminalArray[i]))) continue;
				// Only modulating outputs whose default output type is Analog are offered as
				// actual users of an AO pin; binary outputs go to the supported list.
				if (((terminalArray[i] instanceof IMOTerminal))
						&& (((IOModelSpecificInfo) objIOInfo).getDefaultOutputType((BIOTerminal) terminalArray[i])
								.compareToIgnoreCase("Analog") == 0))
				{
					actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));
				}

				if (!(terminalArray[i] instanceof IBOTerminal)) continue;
				supportedIOTypeList.addItem(terminalArray[i].getDisplayName(null));
			}

		}

		objCompatibleIOList.setPreAssigned(bPreAssigned);
		objCompatibleIOList.setHidden(bHiddenFlag);
		objCompatibleIOList.setAddressLabel(addLabel);
		objCompatibleIOList.setAddressAlignment(strAlignment);
		objCompatibleIOList.setAddressPosition(sPosition);

		objCompatibleIOList.setActualIOTypeList(actualIOTypeList);
		objCompatibleIOList.setSupportedIOTypeList(supportedIOTypeList);

		return objCompatibleIOList;
	}

	private final BCompatibleIOList getCompatibleIOListForDO(BStruct[] terminalArray, int nPin)
	{
		BCompatibleIOList objCompatibleIOList = new BCompatibleIOList();

		BList actualIOTypeList = new BList();
		actualIOTypeList.addItem("--Unassigned--");

		BList supportedIOTypeList = new BList();
		supportedIOTypeList.addItem("--Unassigned--");

		// Label and flags come from the DO counter, which advances one step per call.
		int nDOValue = objIOInfo.getDOTypeIdentifier();
		String addLabel = objIOInfo.getAddressLabel(nDOValue, nDOSpecificIndex);

		boolean bPreAssigned = objIOInfo.isAddressPreassigned(nDOValue, nDOSpecificIndex);
		boolean bReservedFlag = objIOInfo.isAddressReserved(nDOValue, nDOSpecificIndex);
		boolean bHiddenFlag = objIOInfo.isAddressHidden(nDOValue, nDOSpecificIndex);

		String strAlignment = objIOInfo.getAddressAlignment(nDOValue, nDOSpecificIndex);
		short sPosition = objIOInfo.getAddressPosition(nDOValue, nDOSpecificIndex++);

		if (!bPreAssigned)
		{
			if (bReservedFlag)
			{

				int[] arrAddresses = { -1, -1 };
				arrAddresses[0] = nPin;
				IOAddressDetails objIOAddDet = BUtilityClass.getIOAddressDetails(arrAddresses);

				// For a reserved DO pin, modulating outputs whose output type matches the pin's
				// reserved modulating type are offered, by name when PWM and as a _CLOSE/_OPEN
				// pair when floating.
				String strModTypeReserved = objIOInfo.getReservedTypeIO(objIOAddDet, "ModulatingOutput");

				for (int i = 0; i < terminalArray.length; i++)
				{
					if (!(terminalArray[i] instanceof IMOTerminal)) continue;
					String strModTerminal = objIOInfo.getOutputType((BIOTerminal) terminalArray[i]);
					String strModTerminalType = objIOInfo.getDefaultOutputType((BIOTerminal) terminalArray[i]);

					if ((strModTerminal != null) && (strModTypeReserved != null)
							&& (strModTerminal.compareToIgnoreCase(strModTypeReserved) == 0))
					{
						if (strModTerminalType.compareToIgnoreCase("Pwm") == 0)
						{
							actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));
						}
						else if (strModTerminalType.compareToIgnoreCase("Floating") == 0)
						{
							// A floating output uses two DO pins, so both halves are offered as
							// separate entries.
							actualIOTypeList.addItem(terminalArray[i].getDisplayName(null) + "_CLOSE");
							actualIOTypeList.addItem(terminalArray[i].getDisplayName(null) + "_OPEN");
						}
					}

				}

			}
			else
			{
				// Free DO pins offer binary outputs and PWM or floating modulating outputs that
				// are neither reserved IO nor of a reserved type.
				for (int i = 0; i < terminalArray.length; i++)
				{
					if ((objIOInfo.isReservedIO((BIOTerminal) terminalArray[i]))
							|| (objIOInfo.isIOReservedType((BIOTerminal) terminalArray[i]))) continue;
					if ((terminalArray[i] instanceof IBOTerminal))
					{
						actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));

					}
					if (!(terminalArray[i] instanceof IMOTerminal)) continue;
					String strModTerminalType = objIOInfo.getDefaultOutputType((BIOTerminal) terminalArray[i]);

					if (strModTerminalType.compareToIgnoreCase("Pwm") == 0)
					{
						actualIOTypeList.addItem(terminalArray[i].getDisplayName(null));
					}
					else if (strModTerminalType.compareToIgnoreCase("Floating") == 0)
					{
						actualIOTypeList.addItem(terminalArray[i].getDisplayName(null) + "_CLOSE");
						actualIOTypeList.addItem(terminalArray[i].getDisplayName(null) + "_OPEN");
					}

				}

			}

		}
		else
		{
			int[] arrAddresses = { nPin, -1 };

			String strBITerminalPre = PREASSIGNED;
			BStruct selComponent = getIOComponent(arrAddresses, terminalArray);
			if (selComponent != null)
			{
				strBITerminalPre = selComponent.getDisplayName(null);
				if (((selComponent instanceof IMOTerminal))
						&& (objIOInfo.getDefaultOutputType((BIOTerminal) selComponent).compareToIgnoreCase("Floating") == 0))
				{
					// The suffix depends on whether the pin is the terminal's first pin (_CLOSE)
					// or its second pin (_OPEN).
					if (nPin == ((BIOTerminal) selComponent).getTerminal1())
					{
						strBITerminalPre = selComponent.getDisplayName(null) + "_CLOSE";
					}
					else if (nPin == ((IMOTerminal) selComponent).getTerminal2())
					{
						strBITerminalPre = selComponent.getDisplayName(null) + "_OPEN";
					}
				}
			}

			String strModTerminalPre = strBITerminalPre;
			actualIOTypeList.addItem(strModTerminalPre);

			supportedIOTypeList.addItem(strBITerminalPre);

		}

		objCompatibleIOList.setPreAssigned(bPreAssigned);
		objCompatibleIOList.setHidden(bHiddenFlag);
		objCompatibleIOList.setAddressLabel(addLabel);
		objCompatibleIOList.setAddressAlignment(strAlignment);
		objCompatibleIOList.setAddressPosition(sPosition);

		objCompatibleIOList.setActualIOTypeList(actualIOTypeList);
		objCompatibleIOList.setSupportedIOTypeList(supportedIOTypeList);

		return objCompatibleIOList;
	}

	private final BStruct getIOComponent(int[] arrAddresses, BStruct[] terminalArray)
	{
		// Returns the first terminal in list order that uses the first address: through terminal1
		// for any terminal, and also through terminal2 for modulating outputs. Returns null when
		// no terminal uses it.
		BIOTerminal objIOTerminal = null;

		int terminal1 = -1;
		int terminal2 = -1;

		for (int i = 0; i < terminalArray.length; i++)
		{
			objIOTerminal = (BIOTerminal) terminalArray[i];

			terminal1 = objIOTerminal.getTerminal1();

			if ((objIOTerminal instanceof IMOTerminal))
			{
				terminal2 = ((IMOTerminal) objIOTerminal).getTerminal2();
				if ((terminal1 == arrAddresses[0]) && (terminal2 == arrAddresses[1]))
				{
					return terminalArray[i];
				}

				if (terminal1 == arrAddresses[0])
				{
					return terminalArray[i];
				}

				if (terminal2 == arrAddresses[0])
				{
					return terminalArray[i];
				}

			}

			if (terminal1 == arrAddresses[0])
			{
				return terminalArray[i];
			}

		}

		return null;
	}

	/**
	 * This method is used to return the terminal assignment byte array
	 */
	public byte[] getTerminalAssignmentArray()
	{
		// The array is built lazily. The live array is returned, so a caller that changes it
		// changes this handler's state.
		if (arrTerminalAssignment == null)
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

		return arrTerminalAssignment;
	}

	public void setModelIOInfoObject(IIOInfoInterface iioinfoObject)
	{
		// Replaces the model info without rebuilding; the next rebuild uses the new info.
		objIOInfo = iioinfoObject;
	}

	public void setContainer(BIMacro macroContainer)
	{
		// Null is ignored. The root macro and its device are resolved first, so a rebuild below
		// replays that device's terminals.
		if (macroContainer == null)
			return;

		BIMacro macroController = BUtilityClass.getRootMacroItem(macroContainer);
		objDevice = macroController.getSpyder();

		// With the same root as before, the model info is replaced only when the controller model
		// name differs (ignoring case), and no rebuild happens.
		if ((objMacro != null)
				&& (BUtilityClass.getRootMacroItem(objMacro) == BUtilityClass.getRootMacroItem(macroContainer)))
		{
			if (!objMacro.getControllerModel().equalsIgnoreCase(macroController.getControllerModel()))
				objIOInfo = BUtilityClass.getModelFactoryReference(macroController.getControllerModel()).getIoInfoObject();
			objMacro = macroController;
		}
		else
		{
			// A new root replaces both the macro and the model info, then rebuilds the array.
			objMacro = macroController;
			objIOInfo = BUtilityClass.getModelFactoryReference(macroController.getControllerModel()).getIoInfoObject();
			try
			{
				createTerminalArray();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	public void setContainer(ISpyderDevice deviceContainer)
	{
		if (deviceContainer == null)
			return;

		// Sets the device and its model info and rebuilds when IO info exists; objMacro keeps its
		// earlier value.
		objDevice = deviceContainer;
		objIOInfo = BUtilityClass.getModelFactoryReference(deviceContainer.getControllerModel()).getIoInfoObject();

		if (objIOInfo != null)
			createTerminalArray();
	}

	/**
	 * this method returns true if the pin is preassigned
	 */
	public boolean isPinPreAssigned(short sIOType, int nPin, String strModelType)
	{
		// If the pin does not carry this IO type on the model, the model's own assigned-pin flag
		// answers.
		if (!((IOModelSpecificInfo) objIOInfo).checkIfPinAndTypeMatch(strModelType, sIOType, nPin))
		{
			return ((IOModelSpecificInfo) objIOInfo).isPinAssigned(strModelType, nPin);
		}

		int[] arrAddresses = { nPin };
		IOAddressDetails objPinDetails = BUtilityClass.getIOAddressDetails(arrAddresses);

		int index = getOrderOfIO(objPinDetails);
		short nConstant = 2;

		// Otherwise the pin's position within its type is looked up in the device wiring with
		// detail selector 2, and a status of 1 means true.
		short status = objDevice.getModelInfo().getWiring().getPinDetails(sIOType, index, nConstant);

		boolean bHiddenStatus = false;
		if (1 == status)
			bHiddenStatus = true;

		return bHiddenStatus;
	}

	/**
	 * this method returns true if the given pin is a fixed modulating output
	 * pin.
	 */
	public boolean isFixedAnalogOutputPin(int nPin, IOModelInfo modelSpecificInfoObj)
	{
		// Collects the fixed pins of every fixed modulating-output name from the given model info,
		// then looks the pin up as a decimal string. Example: pin 7 matches the entry "7" but not
		// "07".
		String strOpType = "ModulatingOutput";

		String[] fixedOutputs = modelSpecificInfoObj.getFixedIONames(strOpType);

		Array objFixedArray = new Array(String.class);

		for (int u = 0; u < fixedOutputs.length; u++)
		{
			objFixedArray.addAll(modelSpecificInfoObj.getFixedIOPins(strOpType, fixedOutputs[u]));
		}

		boolean bRetVal = false;

		String strPin = Integer.toString(nPin);

		if (objFixedArray.contains(strPin))
			bRetVal = true;

		return bRetVal;
	}

	/**
	 * this method returns true if the pins assigned to the point match the IO
	 * type of the point
	 */
	public boolean isPinOfSameType(BIPhysicalPointInterface objBIOPoint)
	{
		// Checks the point's pins against the byte types. Modulating inputs accept an AI pin, and
		// binary inputs an AI or DI pin. Analog modulating outputs and binary outputs accept an AO
		// pin. The first rule that matches returns.
		boolean bInput = false;
		boolean bAnalog = false;
		boolean bDigital = false;
		boolean bOutput = false;
		boolean bDO = false;
		boolean bPWM = false;
		int[] arrAddresses = { -1, -1 };

		if (((objBIOPoint instanceof BModulatingInput)) || ((objBIOPoint instanceof BBinaryInput)))
			bInput = true;

		if ((objBIOPoint instanceof BBinaryInput))
			bDigital = true;

		if ((objBIOPoint instanceof BModulatingOutput))
		{
			String strOutputType = objIOInfo.getDefaultOutputType(objBIOPoint);

			if (strOutputType.compareToIgnoreCase("Analog") == 0)
				bAnalog = true;

			if (strOutputType.compareToIgnoreCase("Pwm") == 0)
				bPWM = true;

			if (strOutputType.compareToIgnoreCase("Floating") == 0)
				bOutput = true;

		}

		if ((objBIOPoint instanceof BBinaryOutput))
		{
			bDO = true;
			bAnalog = true;
		}

		// PWM, floating and binary outputs need terminal1 on a DO pin, and a terminal1 set
		// elsewhere fails at the !DO test below.
		if ((bOutput) || (bPWM) || ((objBIOPoint instanceof BBinaryOutput))) bDO = true;

		arrAddresses[0] = ((BIOComponent) objBIOPoint).getTerminal1();

		if ((objBIOPoint instanceof BModulatingOutput))
			arrAddresses[1] = ((BModulatingOutput) objBIOPoint).getTerminal2();

		if (-1 != arrAddresses[0])
		{
			IOAddressDetails objIOAddDet = BUtilityClass.getIOAddressDetails(new int[] { arrAddresses[0] });

			if ((isAnalogInputAddress(objIOAddDet)) && (bInput)) return true;
			if ((isDigitalInputAddress(objIOAddDet)) && (bDigital)) return true;
			if ((isAnalogOutputAddress(objIOAddDet)) && (bAnalog)) return true;
			// On a DO pin, PWM passes at once. A floating output passes when terminal2 is also on
			// a DO pin, and a binary output passes in the else branch because it has no second
			// pin. Example: a floating output on DO pins 10 and 11 returns true.
			if ((!isDigitalOutputAddress(objIOAddDet)) && (bDO)) return false;
			if ((isDigitalOutputAddress(objIOAddDet)) && (bPWM)) return true;
		}

		if (-1 != arrAddresses[1])
		{
			IOAddressDetails objIOAddDet = BUtilityClass.getIOAddressDetails(new int[] { arrAddresses[1] });

			if ((isDigitalOutputAddress(objIOAddDet)) && (bDO)) return true;
		}
		else
		{
			if ((objBIOPoint instanceof BBinaryOutput)) return true;

		}

		return false;
	}

	/**
	 * this method updates the points which have pin passed as argument
	 */
	public void updatePoints(int pin)
	{
		// Walks the IO points of the root application in order. The first point whose IOComp sits
		// on the pin with a matching type ends the walk, and mismatched points found before it get
		// that terminal set to -1.
		BComponent[] arrPoints = ((BIApplication) BUtilityClass.getRootMacroItem((BIApplication) objMacro)).getListOfPoints();

		Array objArrIOPoints = new Array(BIOPointInterface.class);

		for (int i = 0; i < arrPoints.length; i++)
		{
			if (!(arrPoints[i] instanceof BIOPointInterface)) continue;
			BIOPointInterface objIOPoint = (BIOPointInterface) arrPoints[i];
			objArrIOPoints.add(objIOPoint);
		}

		BIOTypesEnum tagIOType = BIOTypesEnum.Default;

		BIOPointInterface[] ioPoints = (BIOPointInterface[]) objArrIOPoints.trim();

		int nAIValue = 0;
		int nDIValue = 0;
		int nAOValue = 0;
		int nDOValue = 0;

		for (int i = 0; i < ioPoints.length; i++)
		{
			nAIValue = 0;
			nDIValue = 0;
			nAOValue = 0;
			nDOValue = 0;

			BIOPointInterface curIOPoint = ioPoints[i];
			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai) nAIValue = 1;
			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao) nAOValue = 1;
			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di) nDIValue = 1;
			if (curIOPoint.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do) nDOValue = 1;

			if ((nAIValue == 0) && (nAOValue == 0) && (nDIValue == 0) && (nDOValue == 0)) continue;

			// Points without an IOComp slot are skipped.
			BIOComponent curIOComponent = (BIOComponent) ((BComponent) curIOPoint).get("IOComp");

			if (curIOComponent == null) continue;
			if (curIOComponent.getTerminal1() == pin)
			{
				if (isPinOfSameType(curIOComponent))
					return;
				curIOComponent.setTerminal1(-1);
			}

			// A floating modulating output can also hold the pin as its second terminal.
			if (objIOInfo.getIOType(curIOComponent) == BIOTypesEnum.ModulatingOutputFloating)
			{
				if (((BModulatingOutput) curIOComponent).getTerminal2() == pin)
				{
					if (isPinOfSameType(curIOComponent))
						return;
					((BModulatingOutput) curIOComponent).setTerminal2(-1);
				}
			}
		}
	}

	/**
	 * this method assigns the fixed pins to the application to all those
	 * components which have reserved pin and are not assigned now
	 */
	public int[] findFixedPinAndAssign(BIOComponent objIOComp, String strAddrCmdType, String objSpyderModelInfo)
	{
		// Derives the subtype: the sensor name for modulating inputs, the InputType name for
		// binary inputs, and the type name for anything else.
		String strSubType = null;

		if (objIOComp.getType().getTypeName().compareToIgnoreCase("ModulatingInput") == 0)
		{
			BModulatingInput objComp = (BModulatingInput) objIOComp;
			if (objComp != null)
				strSubType = objComp.getSensorName();
		}
		else if (objIOComp.getType().getTypeName().compareToIgnoreCase("BinaryInput") == 0)
		{
			BBinaryInput objComp = (BBinaryInput) objIOComp;
			if (objComp != null) strSubType = BEnumDIInputType.make(Integer.parseInt(objComp.get("InputType").toString())).toString();

		}
		else
		{
			strSubType = objIOComp.getType().getTypeName();
		}

		int[] arrAddresses = { -1, -1 };

		// Reserved pins found available are marked through setAddresses and written to the
		// component as a Fixed terminal1. The return value is the last pair built, or {-1,-1} when
		// no pin was free or no reserved list exists.
		String[] strReservedIO = objIOInfo.getReservedIOAddresses(objIOComp.getType().getTypeName(), strSubType);

		if (strReservedIO != null)
		{
			int nTmpAddress = -1;
			for (int i = 0; i < strReservedIO.length; i++)
			{
				nTmpAddress = BInteger.make(strReservedIO[i]).getInt();

				// isAddressAvailable rebuilds the array from the device, so the setAddresses mark
				// from an earlier pass of this loop is not seen by the next test.
				if (!isAddressAvailable(nTmpAddress))
					continue;
				arrAddresses = new int[2];
				arrAddresses[0] = nTmpAddress;
				arrAddresses[1] = -1;
				IOAddressDetails objIOAddress = BUtilityClass.getIOAddressDetails(arrAddresses);
				setAddresses(BIOTypesEnum.make(objIOComp.getType().getTypeName()), objIOAddress);

				objIOComp.setIoClassification(BIOClassficationEnum.Fixed);
				objIOComp.setTerminal1(nTmpAddress);
			}

			return arrAddresses;
		}

		return arrAddresses;
	}

	/**
	 * this method assigns the first available reserved pins to the given
	 * terminal within the given transaction
	 */

	public int[] findFixedPinAndAssign(BIOTerminal objTerm, Transaction trx)
	{
		// Same search for a terminal, with the subtype from the terminal interface. Modulating and
		// binary outputs use their type name as the subtype.
		String strSubType = null;
		String strBIOCompType = null;

		if ((objTerm instanceof IMITerminal))
		{
			strSubType = ((IMITerminal) objTerm).getSensorName();
			strBIOCompType = "ModulatingInput";
		}
		else if ((objTerm instanceof IBITerminal))
		{
			strSubType = BEnumDIInputType.make(((IBITerminal) objTerm).getInputType()).toString();
			strBIOCompType = "BinaryInput";
		}
		else if ((objTerm instanceof IMOTerminal))
		{
			strBIOCompType = "ModulatingOutput";
			strSubType = "ModulatingOutput";
		}
		else if ((objTerm instanceof IBOTerminal))
		{
			strBIOCompType = "BinaryOutput";
			strSubType = "BinaryOutput";
		}

		int[] arrAddresses = { -1, -1 };

		String[] strReservedIO = objIOInfo.getReservedIOAddresses(strBIOCompType, strSubType);

		if (strReservedIO != null)
		{
			int nTmpAddress = -1;
			for (int i = 0; i < strReservedIO.length; i++)
			{
				nTmpAddress = BInteger.make(strReservedIO[i]).getInt();

				if (!isAddressAvailable(nTmpAddress))
					continue;
				arrAddresses = new int[2];
				arrAddresses[0] = nTmpAddress;
				arrAddresses[1] = -1;
				IOAddressDetails objIOAddress = BUtilityClass.getIOAddressDetails(arrAddresses);
				setAddresses(BIOTypesEnum.make(strBIOCompType), objIOAddress);

				// Classification and terminal1 are written through the given transaction instead
				// of directly.
				objTerm.set(objTerm.getProperty("ioClassification"), BIOClassficationEnum.Fixed, trx);
				objTerm.set(objTerm.getProperty("terminal1"), BInteger.make(arrAddresses[0]), trx);
			}
			return arrAddresses;

		}

		return arrAddresses;
	}

	public boolean checkIfFixedTypeSensor(String[] arrFixedIONames, String strSensorType)
	{
		// Membership test that ignores case; a null sensor type is never found.
		for (int u = 0; u < arrFixedIONames.length; u++)
		{
			if ((strSensorType != null) && (arrFixedIONames[u].equalsIgnoreCase(strSensorType))) return true;
		}
		return false;
	}

	public boolean checkIfSamePinAlreadyAlloted(BIPhysicalPointInterface objBMIOIn, String[] strAdds)
	{
		// True when the point's terminal1 equals any listed address parsed as an int.
		for (int i = 0; i < strAdds.length; i++)
		{
			if (((BIOComponent) objBMIOIn).getTerminal1() == BInteger.make(strAdds[i]).getInt()) return true;
		}
		return false;
	}

	public boolean checkIfSamePinAlreadyAllotedForBI(BIPhysicalPointInterface objBMIOIn, String[] strAdds)
	{
		// Same test as checkIfSamePinAlreadyAlloted, used by the binary-input path.
		for (int i = 0; i < strAdds.length; i++)
		{
			if (((BIOComponent) objBMIOIn).getTerminal1() == BInteger.make(strAdds[i]).getInt()) return true;
		}
		return false;
	}

	private final Array unassignOldAndGetNewAddressesForBI(BIPhysicalPointInterface objBIOPoint,
			BIOTypesEnum tagIOTypeEnum, int nNewInputType, boolean bResetAddrs)
	{
		// Handles a binary input whose InputType changes. If the new type has reserved pins and
		// reset is allowed, a point already on one of them keeps that pin; otherwise the first
		// free reserved pin is taken after the old pins are released. If no fixed type matched,
		// the old pins are released and a custom pin allocated.
		boolean found = false;
		boolean bFixedIO = false;

		int[] arrAddresses = { -1, -1 };

		try
		{
			// The bResetAddrs parameter is overridden to true when the macro has a device.
			if (BUtilityClass.deviceExists(objMacro))
				bResetAddrs = true;

			String strPointType = objBIOPoint.getType().getTypeName();
			String[] fixedIOs = objIOInfo.getSupportedIONames(strPointType, 1);
			for (int i = 0; i < fixedIOs.length; i++)
			{
				String strNewSensorType = BEnumDIInputType.make(nNewInputType).toString();
				if ((bResetAddrs) && (fixedIOs[i].equalsIgnoreCase(strNewSensorType)))
				{

					String[] strReservedIOs = objIOInfo.getReservedIOAddresses(strPointType, fixedIOs[i]);
					int nReservedIO = -1;
					for (int j = 0; j < strReservedIOs.length; j++)
					{
						nReservedIO = BInteger.make(strReservedIOs[j]).getInt();
						// A point already on one of the reserved pins keeps its own pin as its address.
						if (checkIfSamePinAlreadyAllotedForBI(objBIOPoint, strReservedIOs))
						{
							arrAddresses[0] = ((BIOComponent) objBIOPoint).getTerminal1();
							arrAddresses[1] = -1;

							found = true;
							bFixedIO = true;
							break;
						}

						if (isAddressAvailable(nReservedIO))
						{
							String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
							int[] arrOldAdds = new int[arrAdds.length];
							for (int k = 0; k < arrAdds.length; k++)
							{
								arrOldAdds[k] = Integer.parseInt(arrAdds[k]);
							}

							unassignAddresses(arrOldAdds);
							arrAddresses[0] = nReservedIO;
							arrAddresses[1] = -1;

							bFixedIO = true;
							found = true;
							break;
						}

						// A taken candidate releases the old pins and records -1, but the loop
						// goes on, so a later free reserved pin still wins.
						String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
						int[] arrOldAdds = new int[arrAdds.length];
						for (int k = 0; k < arrAdds.length; k++)
						{
							arrOldAdds[k] = Integer.parseInt(arrAdds[k]);
						}
						unassignAddresses(arrOldAdds);
						arrAddresses[0] = -1;
						arrAddresses[1] = -1;

						found = true;
						bFixedIO = true;
					}

				}
			}

			// Without a fixed match, the old pins are released and a pin is allocated and marked
			// as Custom.
			if (!found)
			{
				String[] arrAdds = objBIOPoint.getAddresses().getStrAddress();
				int[] arrOldAdds = new int[arrAdds.length];
				for (int j = 0; j < arrAdds.length; j++)
				{
					arrOldAdds[j] = Integer.parseInt(arrAdds[j]);
				}
				unassignAddresses(arrOldAdds);
				arrAddresses = (int[]) getAddresses(tagIOTypeEnum, BIOClassficationEnum.Custom).get(0);
				bFixedIO = false;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		Array objArray = new Array();
		objArray.add(0, tagIOTypeEnum);
		objArray.add(1, arrAddresses);

		if (bFixedIO)
		{
			objArray.add(2, BIOClassficationEnum.Fixed);
		}
		else
		{
			objArray.add(2, BIOClassficationEnum.Custom);
		}
		return objArray;
	}

	/**
	 * This method unassigns the addresses of the points whose pins do not match
	 * their IO type
	 */

	public void updatePointsForCustomIO(BIOTypesEnum tagIOTypeEnum)
	{
		// Clears terminals of points whose pins do not fit their type, scanning the pin groups
		// chosen by the requested type.
		BComponent[] arrPoints = ((BIApplication) BUtilityClass.getRootMacroItem(objMacro)).getListOfPoints();

		Array objArrIOPoints = new Array(BIOPointInterface.class);
		try
		{
			for (int i = 0; i < arrPoints.length; i++)
			{
				if (!(arrPoints[i] instanceof BIOPointInterface)) continue;
				BIOPointInterface objIOPoint = (BIOPointInterface) arrPoints[i];
				objArrIOPoints.add(objIOPoint);
			}

			boolean bIsnAIValue = false;
			boolean bIsnAOValue = false;
			boolean bIsnDIValue = false;
			boolean bIsnDOValue = false;
			BIOPointInterface[] ioPoints = (BIOPointInterface[]) objArrIOPoints.trim();

			// The cases fall through: ordinal 0 sets all four flags, 2 sets AI, AO and DO,
			// ordinals 1, 3 and 5 set AO and DO, and 4 sets DO only. Other ordinals set nothing,
			// so no point is touched.
			switch (tagIOTypeEnum.getOrdinal())
			{
				case 0:
					bIsnDIValue = true;
				case 2:
					bIsnAIValue = true;
				case 5:
				case 1:
				case 3:
					bIsnAOValue = true;
				case 4:
					bIsnDOValue = true;
			}

			for (int i = 0; i < ioPoints.length; i++)
			{
				BIOComponent curIOComponent = (BIOComponent) ((BComponent) ioPoints[i]).get("IOComp");

				if (curIOComponent == null)
					continue;
				nAIValue = objIOInfo.getAITypeIdentifier();
				nDIValue = objIOInfo.getDITypeIdentifier();
				nDOValue = objIOInfo.getDOTypeIdentifier();
				nAOValue = objIOInfo.getAOTypeIdentifier();

				// With the chain below, ordinal 0 scans AI then DI pins, 2 scans AI pins, ordinals
				// 1, 3 and 5 scan DO then AO pins, and 4 uses the floating-aware DO loop.
				if ((bIsnAIValue) && (bIsnDIValue))
				{
					int nIOType = objIOInfo.getMaxConfigurableIO(nAIValue);
					int[] indexArray = new int[nIOType];
					for (int j = 0; j < nIOType; j++)
					{
						indexArray[j] = objIOInfo.getAddressIndex(nAIValue, j);
						unAssignIfNotOfSameType(indexArray[j], curIOComponent);
					}

					nIOType = objIOInfo.getMaxConfigurableIO(nDIValue);
					indexArray = new int[nIOType];
					for (int j = 0; j < nIOType; j++)
					{
						indexArray[j] = objIOInfo.getAddressIndex(nDIValue, j);
						unAssignIfNotOfSameType(indexArray[j], curIOComponent);
					}

				}
				else if ((bIsnAIValue) && (!bIsnDIValue))
				{
					// unAssignIfNotOfSameType acts only when one of the point's terminals sits on
					// the pin being tested.
					int nIOType = objIOInfo.getMaxConfigurableIO(nAIValue);
					int[] indexArray = new int[nIOType];
					for (int j = 0; j < nIOType; j++)
					{
						indexArray[j] = objIOInfo.getAddressIndex(nAIValue, j);
						unAssignIfNotOfSameType(indexArray[j], curIOComponent);
					}

				}
				else if ((!bIsnAOValue) && (bIsnDOValue))
				{
					// DO-only scan. A floating output on a mismatched DO pin releases both pins,
					// while other points only drop terminal1 and stop scanning.
					int nIOType = objIOInfo.getMaxConfigurableIO(nDOValue);

					BIOTypesEnum objIOType = objIOInfo.getIOType(curIOComponent);

					int[] indexArray = new int[nIOType];
					int nAddress = curIOComponent.getTerminal1();
					int nAddress1 = -1;

					if ((curIOComponent instanceof BModulatingOutput))
					{
						nAddress1 = ((BModulatingOutput) curIOComponent).getTerminal2();
					}

					for (int j = 0; j < nIOType; j++)
					{
						indexArray[j] = objIOInfo.getAddressIndex(nDOValue, j);
						if (nAddress == indexArray[j])
						{
							if (!isPinOfSameType(curIOComponent))
							{
								if (objIOType == BIOTypesEnum.ModulatingOutputFloating)
								{
									unassignAddresses(curIOComponent);
									curIOComponent.setTerminal1(-1);
									((BModulatingOutput) curIOComponent).setTerminal2(-1);
								}
								else
								{
									curIOComponent.setTerminal1(-1);
									break;
								}
							}

						}
						else if ((nAddress1 == indexArray[j]) && (!isPinOfSameType(curIOComponent)))
						{
							// A mismatched second pin releases the point's pins and clears
							// terminal2.
							unassignAddresses(curIOComponent);
							((BModulatingOutput) curIOComponent).setTerminal2(-1);
						}

					}

				}
				else if ((bIsnAOValue) && (!bIsnDOValue))
				{
					int nIOType = objIOInfo.getMaxConfigurableIO(nAOValue);
					int[] indexArray = new int[nIOType];
					for (int j = 0; j < nIOType; j++)
					{
						indexArray[j] = objIOInfo.getAddressIndex(nAOValue, j);

						unAssignIfNotOfSameType(indexArray[j], curIOComponent);
					}

				}
				else if ((bIsnAOValue) && (bIsnDOValue))
				{
					// DO pins are scanned first, then AO pins, with the same per-pin test.
					int nIOType = objIOInfo.getMaxConfigurableIO(nDOValue);
					int[] indexArray = new int[nIOType];
					for (int j = 0; j < nIOType; j++)
					{
						indexArray[j] = objIOInfo.getAddressIndex(nDOValue, j);
						unAssignIfNotOfSameType(indexArray[j], curIOComponent);
					}

					nIOType = objIOInfo.getMaxConfigurableIO(nAOValue);
					indexArray = new int[nIOType];
					for (int j = 0; j < nIOType; j++)
					{
						indexArray[j] = objIOInfo.getAddressIndex(nAOValue, j);
						unAssignIfNotOfSameType(indexArray[j], curIOComponent);
					}
				}

			}
		}
		catch (NumberFormatException ex)
		{
			ex.printStackTrace();
		}
	}

	public void unAssignIfNotOfSameType(int indexValue, BIOComponent objIOCompNew)
	{
		// Acts only when one of the component's terminals equals the given pin. A component whose
		// pins fit its type is left alone; otherwise its pins are released in the array and the
		// matching terminal is set to -1.
		if (objIOCompNew == null)
			return;

		int nAddress = objIOCompNew.getTerminal1();
		int nAddress1 = -1;

		boolean bIsPinOfSameType = false;

		if ((objIOCompNew instanceof BModulatingOutput))
			nAddress1 = ((BModulatingOutput) objIOCompNew).getTerminal2();

		if (nAddress == indexValue)
		{
			bIsPinOfSameType = isPinOfSameType(objIOCompNew);
			if (bIsPinOfSameType)
				return;

			// Example: terminal1 12 with indexValue 12 and a mismatched type releases both of the
			// component's terminal pins, then sets terminal1 to -1.
			unassignAddresses(objIOCompNew);
			objIOCompNew.setTerminal1(-1);
		}
		else if ((nAddress1 == indexValue) && (!isPinOfSameType(objIOCompNew)))
		{
			// A mismatched second pin of a modulating output is released the same way, and only
			// terminal2 is cleared.
			unassignAddresses(objIOCompNew);
			((BModulatingOutput) objIOCompNew).setTerminal2(-1);
		}
	}
}
