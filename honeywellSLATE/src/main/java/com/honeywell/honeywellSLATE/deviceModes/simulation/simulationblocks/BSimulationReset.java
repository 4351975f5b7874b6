package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Flags;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * BSimulationReset.java
 *
 
 */
/**
 * BSimulationReset is a Reset class
 *
 * 
 */
public class BSimulationReset extends BComponent implements BISimulation {
	/* ------------------------------------------------------------
             Type
     -----------------------------------------------------------*/
	public static final Type TYPE=Sys.loadType(BSimulationReset.class);
	//Type of the TYPE is returned 
	public Type getType() { return TYPE; }

	//Method to populate the details of the block by accessing the associated Device data structure
	/**
	 * This function sets the value of output after calculation.
	 * @param  block,simStruct
	 */
	@SuppressWarnings("unused")
	public void execute(BComponent block, BSimulationStruct simStruct) {
		//Input value for the slot 'input' is stored in the variable input 
		BStatusNumeric input; 
		//Input value for the slot 'sensor' is stored in the variable sensorval
		BStatusNumeric sensorval;
		//value for the zeroPctResetVal 
		BStatusNumeric zeropctresetval;
		//value for hundredPctResetVal
		BStatusNumeric hundredpctresetval;
		//value for the resetAmount
		BStatusNumeric resetamount;
		//Value for the offset is stored in the variable 
		BStatusNumeric offset;
		//To store the output in intermediate variable result before setting in block
		BStatusNumeric output;

		// Each input gets a fresh holder per scan; no state survives between calls.
		input = new BStatusNumeric();
		sensorval = new BStatusNumeric();
		zeropctresetval = new BStatusNumeric();
		hundredpctresetval = new BStatusNumeric();
		resetamount = new BStatusNumeric();
		offset = new BStatusNumeric();
		output = new BStatusNumeric();

		try {

			input.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("input")));
			sensorval.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("sensor")));
			zeropctresetval.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("zeroPctResetVal")));
			hundredpctresetval.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("hundredPctResetVal")));
			resetamount.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("resetAmount")));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The connection checks are made separately from the value reads, since a slot can hold a
		// valid value without counting as connected.
		boolean sensorBool = false;
		boolean zeroBool = false;
		boolean hundredBool = false;
		boolean amountBool = false;
		//check whether each of the reset slots counts as connected
		sensorBool = isSlotConnected(block, block.getSlot("sensor"));

		zeroBool = isSlotConnected(block, block.getSlot("zeroPctResetVal"));

		hundredBool = isSlotConnected(block, block.getSlot("hundredPctResetVal"));

		amountBool = isSlotConnected(block, block.getSlot("resetAmount"));

		//Checking the InputVal to see if it has a valid value and that all the slots are connected

		if (!BHoneywellUtil.isInvalid(input.getValue()) &&
				sensorBool &&
				zeroBool &&
				hundredBool &&
				amountBool) {

			//Checking the linked input values
			if (BHoneywellUtil.isInvalid(sensorval.getValue()) ||
					BHoneywellUtil.isInvalid(zeropctresetval.getValue()) ||
					BHoneywellUtil.isInvalid(hundredpctresetval.getValue()) ||
					BHoneywellUtil.isInvalid(resetamount.getValue()))
				//an invalid reset input passes the input through unchanged
				output.setValue(input.getValue());
			else {
				//functionality for the offset is done using xyline
				offset.setValue(BHoneywellUtil.xyline(sensorval.getValue(), zeropctresetval.getValue(), hundredpctresetval.getValue(), 0.0, resetamount.getValue(), true));
				// The offset is added, so a negative resetAmount lowers the output.
				output.setValue(input.getValue() + offset.getValue());
			}
		}
		//Output is invalid when the input is invalid or a reset slot is not connected
		else
			output.setValue(BHoneywellUtil.FL_INVALID);

        //Set the output value to the block passed
        block.set("OUTPUT", output);
	}

	/**
	 * This function checks whether the slot counts as connected,
	 * based on its PropType facet.
	 * @param  block,slot
	 */
	private final boolean isSlotConnected(BComponent block,Slot slot) {
		BFacets facets ;
		//Facets provided for the target slot
		facets = slot.getFacets();
		//Initialization of the variable for propType
		int propType = 8;
		// A PropType facet that is not an integer makes parseInt throw NumberFormatException out
		// of execute.
		String str=facets.gets("PropType",null);

		BStatusNumeric ph;
		boolean connected = true;

		if (str !=null)
			//Parsing the propType retrieved from the facets
			propType = Integer.parseInt(str);
		//Storing the value
		ph = (BStatusNumeric) block.get(slot.getName());

		double value = ph.getValue();

		// PropTypes 3 and 7 always count as connected.
		if (propType == 3|| propType == 7) {
			return connected;}

		// PropType 0 counts as connected only when the slot is a link target.
		if (propType == 0) {
			if (block.isLinkTarget(slot) == false) {connected = false;}
			return connected;}

		if (propType == 1 || propType == 2) {
			// For PropTypes 1 and 2, the user defined 2 flag makes the slot count as connected
			// even without a link.
			if (Flags.isUserDefined2(block, slot) == false) {
				if (block.isLinkTarget(slot) == false) {connected = false;}
				return connected;
			}
			//Reading the current value from the block
			value = ph.getValue();
		}
		return connected;
	}
}
