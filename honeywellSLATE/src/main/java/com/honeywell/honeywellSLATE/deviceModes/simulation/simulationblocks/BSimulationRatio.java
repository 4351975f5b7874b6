package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * BSimulationRatio.java
 *
 */
/**
 * BSimulationRatio is a Ratio class
    x is the input to the block
    x1 is the LoLimit in the block
    x2 is the hiLimit in the block
    y1 is the LoOutLimit in the block
    y2 is the hiOutLimit in the block
    operation selects how the line is evaluated.
 * 
 */

public class BSimulationRatio extends BComponent implements BISimulation 
{
  public static final Type TYPE=Sys.loadType(BSimulationRatio.class);
  public Type getType() { return TYPE; }

  /////////////////////////////////////////////////////////////////
  // Methods
  /////////////////////////////////////////////////////////////////
//Method to populate the details of the block by accessing the associated Device data structure
  /**
   * Depending on the block input selection, the block value is
   * set in the OUTPUT.
   * @param  block
   * @param  simStructure
  */
  @SuppressWarnings("unused")
  public void execute(BComponent block, BSimulationStruct simStructure) 
  {
    //store all local variable here.
    BStatusNumeric x,x1,x2,y1,y2,operation, output;
    // The result stays invalid unless one of the branches below assigns it.
    double rslt = BHoneywellUtil.FL_INVALID;
    x = new BStatusNumeric();
    x1 = new BStatusNumeric();
    x2 = new BStatusNumeric();
    y1 = new BStatusNumeric();
    y2 = new BStatusNumeric();
    operation = new BStatusNumeric();
    output = new BStatusNumeric();
    try {
    	
			x.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("x")));
			x1.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("x1")));
			x2.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("x2")));
			y1.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("y1")));
			y2.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("y2")));
			// operation is read with getDVal, so it is not checked for invalid like the line
			// points.
			operation.setValue(BHoneywellUtil.getDVal(block, block.getSlot("operation")));

    } catch (Exception e) {
	  e.printStackTrace();
	}

    // All five points must be valid to evaluate the line.
    if( !(BHoneywellUtil.isInvalid(x.getValue())) &&
    	 !(BHoneywellUtil.isInvalid(x1.getValue())) &&
    	 !(BHoneywellUtil.isInvalid(x2.getValue())) &&
    	 !(BHoneywellUtil.isInvalid(y1.getValue())) &&
    	 !(BHoneywellUtil.isInvalid(y2.getValue())) 
    	) {

       // Operation 1 below x1 draws a line from (0,0) to (x1,y1); e.g. x1 10, y1 50, x 4 gives 20
       // if xyline interpolates.
       if(operation.getValue() == 0x1 && x.getValue() < x1.getValue())
       {
          rslt = BHoneywellUtil.xyline(x.getValue(), 0.0, x1.getValue(), 0.0, y1.getValue(), false);
       }
       else if(operation.getValue() == 2)
         rslt = BHoneywellUtil.xyline(x.getValue(), x1.getValue(), x2.getValue(), 
                                             y1.getValue(), y2.getValue(), true);
       else
         rslt = BHoneywellUtil.xyline(x.getValue(), x1.getValue(), x2.getValue(), 
                                             y1.getValue(), y2.getValue(), false);
      

	}
    else if (BHoneywellUtil.isI3Selected(block) 
	    			&& BHoneywellUtil.isValidInput(block, block.getSlot("x")) 
	    			&& BHoneywellUtil.isValidInput(block, block.getSlot("x1")) 
	    			&& BHoneywellUtil.isValidInput(block, block.getSlot("y1")) 
	    			&& BHoneywellUtil.isValidInput(block, block.getSlot("x2")) 
	    			&& BHoneywellUtil.isValidInput(block, block.getSlot("y2"))
	    	)
	{
		rslt = y1.getValue();
	}

    // The output is written every scan, including the invalid value.
    output.setValue(rslt);
    block.set("OUTPUT",output);
    
    	
  }
}
