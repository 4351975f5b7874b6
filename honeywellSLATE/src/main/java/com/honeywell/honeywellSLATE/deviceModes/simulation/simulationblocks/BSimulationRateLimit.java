package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * BSimulationRateLimit.java
 */             

public class BSimulationRateLimit extends BComponent implements BISimulation{              
	/**
	 * Type registration for this block; one instance keeps per-block session memory across execute
	 * calls.
	 */
	public static final Type TYPE=Sys.loadType(BSimulationRateLimit.class);
	public Type getType() { return TYPE; }

	////////////////////////////////////////////////////////////////
	// Session Memory
	////////////////////////////////////////////////////////////////
	public double RateLimitLoopStatic_start_timer;
	/**
	 * Session memory: these fields persist between scans, so each block needs its own instance.
	 */
	int count;
	double prevStartInterval,prevOutput;
	
	/**
	 * Both flags are set on a change and consumed later in the same or next scan;
	 * hasStartIntervalChanged is cleared at the end of every execute.
	 */
	boolean hasStartIntervalChanged=false;
	boolean hasOutputChanged=false;
	
	//Method to populate the details of the block by accessing the associated Device data structure
	@Override
	public void execute(BComponent block, BSimulationStruct simStructure) {
		//Input value for the slot 'in' is stored in the variable in 
		BStatusNumeric in = new BStatusNumeric();
		//Value for the slot 'disable' is stored in the variable disabled
		BStatusNumeric disabled = new BStatusNumeric();
		//Value for the slot 'startInterval' is stored in the variable startInt
		BStatusNumeric startInt = new BStatusNumeric();
		//Value for the slot 'startVal' is stored in the variable startVal
		BStatusNumeric startVal = new BStatusNumeric();
		//Output value for the input is stored in the variable output
		BStatusNumeric output = new BStatusNumeric();
		//value for the outputhold is stored in the variable
		BStatusNumeric outputhold= new BStatusNumeric();
		//Value for the delta is stored in the variable delta
		BStatusNumeric delta = new BStatusNumeric();
		//Value for the uplimit is stored in the variable uplimit
		BStatusNumeric uplimit = new BStatusNumeric();
		//value for the downlimit stored in the variable
		BStatusNumeric downlimit = new BStatusNumeric();
		//value for the variable tempvalueVal
		BStatusNumeric tempvalueVal = new BStatusNumeric();
		try {
			//Value of the disable slot is assigned to tempvalueVal
			tempvalueVal.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("disable")));
			//Based on the TempValueVal Assigning the value to the disabled variable
			if (BHoneywellUtil.isInvalid(tempvalueVal.getValue())){
				// An invalid disable input counts as enabled (0.0), so a broken link does not
				// freeze the output.
				disabled.setValue(0.0); 
			} else {
				disabled.setValue(tempvalueVal.getValue());
			}

			startInt.setValue(BHoneywellUtil.getDVal(block,
					block.getSlot("startInterval")));

			//start interval is clamped to 0..65535
			startInt.setValue(
					BHoneywellUtil.limitInput(startInt,0,0xFFFF,0.0).getValue());

			// The first scan sees prevStartInterval at 0.0, so any nonzero start interval counts
			// as a change and restarts the timer.
			if (prevStartInterval != startInt.getValue())
			{
				prevStartInterval = startInt.getValue();
				hasStartIntervalChanged = true;
			}

			tempvalueVal.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("in")));
			in.setValue(tempvalueVal.getValue());

			tempvalueVal.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("startVal")));

			if (BHoneywellUtil.isInvalid(tempvalueVal.getValue())){
				startVal.setValue(in.getValue());
			} else {
				startVal.setValue(tempvalueVal.getValue());

				// On init the start value seeds the hold value, so the first rate limited step
				// begins from startVal rather than 0.
				if (simStructure.doInit) {
					outputhold.setValue(startVal.getValue());
				} else if (hasStartIntervalChanged) {
					//the start value is taken as hold only while the output has not changed yet
					if (!hasOutputChanged) {
						outputhold.setValue(startVal.getValue());
					}

				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The timer reloads on init or when the start interval changes; e.g. startInterval 30
		// gives 30 rate limited scans before pass-through.
		if (simStructure.doInit || hasStartIntervalChanged) {
			RateLimitLoopStatic_start_timer = startInt.getValue();
			prevStartInterval = startInt.getValue();
		}

		//functionality for the disable is checked
		if (disabled.getValue() != 0){
			// While disabled the output is the start value and the timer is held at its full
			// count.
			output.setValue(startVal.getValue());
			RateLimitLoopStatic_start_timer = startInt.getValue();
		}else if (RateLimitLoopStatic_start_timer>0.0||startInt.getValue()==0.0) {
			if (RateLimitLoopStatic_start_timer>0.0) {
				RateLimitLoopStatic_start_timer--;
			}
			//functionality for the outputhold is checked

			if (hasOutputChanged) {
				// Once an output has been written, the hold value is the block's last OUTPUT, so
				// each step moves from the previous result.
				outputhold.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("OUTPUT")));
			}
			//functionality for the output is checked
			output.setValue(in.getValue());
			//functionality for the delta is checked
			delta.setValue(in.getValue() - outputhold.getValue());
			//Reading the up rate value
			tempvalueVal.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("upRate")));

			// A rate that is invalid or not positive disables limiting in that direction.
			boolean upcondition;
			if (BHoneywellUtil.isInvalid(tempvalueVal.getValue())){
				upcondition = false;
				uplimit.setValue(0); 
			} else if (tempvalueVal.getValue() <= 0) {
				upcondition = false;
				uplimit.setValue(0);
			}  else {
				uplimit.setValue(BHoneywellUtil.limitInput(
						tempvalueVal, 0.0,
						BHoneywellUtil.FL_VALID_LIMIT,0.0).getValue() );
				upcondition = true;
        	}
			
          //Reading the down rate value
          tempvalueVal.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("downRate")));  
           
          boolean downcondition;
          if (BHoneywellUtil.isInvalid(tempvalueVal.getValue())){
        	  downcondition = false;
			downlimit.setValue(0);  
          } else if (tempvalueVal.getValue() <= 0) {
        	  downcondition = false;
              downlimit.setValue(0);
          } else  {      
        	    downcondition = true;
              downlimit.setValue(BHoneywellUtil.limitInput(
                  tempvalueVal, 0.0,
                  BHoneywellUtil.FL_VALID_LIMIT,0.0).getValue());
          }
       //functionality for the output is checked
         if ((delta.getValue() > uplimit.getValue()) && upcondition) {
              output.setValue(outputhold.getValue() + uplimit.getValue());
         }else if ((delta.getValue() < (-( downlimit.getValue()))) && downcondition) {
              output.setValue(outputhold.getValue() - downlimit.getValue());
         }

      }else
      {
        	// After the timer expires with a nonzero interval, the input passes through unlimited.
        	output.setValue(in.getValue());
      }

    //the OUTPUT value is set on the block
		block.set("OUTPUT",output);
		hasStartIntervalChanged = false;
		// hasOutputChanged stays true once the output has ever differed from the stored value; it
		// is never reset here.
		if (prevOutput != output.getValue())
		{
			prevOutput = output.getValue();
			hasOutputChanged = true;
		}
		
	}
}
