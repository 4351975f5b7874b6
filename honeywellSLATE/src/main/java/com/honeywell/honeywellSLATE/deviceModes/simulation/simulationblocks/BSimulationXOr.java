/*
 * Computes an exclusive-or over six numeric inputs, which is true only when exactly one input is
 * true after per-input negation. It optionally negates that result, then holds back any change of
 * the OUTPUT slot until a true or false delay has passed. execute reads every input, facet and
 * delay from the block component it is given. The delay is counted in execute calls, one tick per
 * call, and its progress is kept between calls in one packed field of this instance.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 *  BSimulationXOr simulates XOr block
 *
 */
public class BSimulationXOr extends BComponent
    implements BISimulation
{

////////////////////////////////////////////////////////////////
// BSimulationXOr Declarations
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BSimulationXOr.class);
  public Type getType() { return TYPE; }

  // Bit 15 holds the last output state, bits 0-14 the elapsed delay ticks.
  public double LogicDelLoopStatic_lastOutdelayServed;

////////////////////////////////////////////////////////////////
// BSimulationXOr Actions
////////////////////////////////////////////////////////////////

/**
* Evaluates the XOr block and applies the true/false output delays.
* 
* @param structObject is object of BSimulationStruct.
*/
public void execute(BComponent objectOfBlock, BSimulationStruct structObject)
{
    BStatusNumeric[]  filterInputArray;
    BStatusNumeric temp = new BStatusNumeric();
 
    BStatusNumeric output = new BStatusNumeric();

    BStatusNumeric in = new BStatusNumeric();
    BStatusNumeric inValue = new BStatusNumeric();
    BStatusNumeric delay = new BStatusNumeric();
    BStatusNumeric tDelay = new BStatusNumeric();
    BStatusNumeric fDelay = new BStatusNumeric();

    double zero=0;
    // Upper bound passed to limitInput for both delays; it is also the largest tick count that
    // fits in the 15 low bits of the packed state field.
    double halfDel = 32767;
    boolean inputLogicValue, outputLogicValue;
    int negateSlot;
    int outchange;
    int tickcount=0;
    double count = 0;
    temp.setValue(zero);

    // Inputs are added in slot order in1 to in6, so loop index i matches slot "in"+(i+1) when that
    // slot's negate facet is read.
    Array list = new Array(BStatusNumeric.class );

    list.add( new BStatusNumeric(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("in1")))    );
    list.add( new BStatusNumeric(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("in2")))    );
    list.add( new BStatusNumeric(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("in3")))    );
    list.add( new BStatusNumeric(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("in4")))    );
    list.add( new BStatusNumeric(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("in5")))    );
    list.add( new BStatusNumeric(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("in6")))    );

    filterInputArray = (BStatusNumeric[])list.trim();

    tDelay.setValue(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("trueDelay")));
    fDelay.setValue(BHoneywellUtil.getDVal(objectOfBlock,objectOfBlock.getSlot("falseDelay")));

    tDelay.setValue(BHoneywellUtil.limitInput(tDelay,zero, halfDel, zero).getValue());
    fDelay.setValue(BHoneywellUtil.limitInput(fDelay,zero, halfDel, zero).getValue());
    output.setValue(temp.getValue());

    for (int i=0; i < filterInputArray.length; i++)
    {
        // Each input starts as false, so an invalid input counts as false and its negate facet is
        // never applied.
        in.setValue(temp.getValue());
        inValue.setValue(filterInputArray[i].getValue());
        if ((!(BHoneywellUtil.isInvalid(inValue.getValue()))))
        {
            if (inValue.getValue() != 0.0)
                in.setValue(1.0);
            else
                in.setValue(0.0);

            // The negate facet is parsed as an integer, so every inN slot must carry one; any
            // nonzero value flips the normalized input.
            negateSlot = Integer.parseInt(objectOfBlock.getSlot("in" + (i+1)).getFacets().getFacet("negate").toString());

            if (negateSlot != 0)
            {
                if (in.getValue() == 1.0)
                    in.setValue(0.0);
                else
                    in.setValue(1.0);
            }

        }

        if (in.getValue() != 0.0)
        {
          count = count + 1;
          output.setValue(1.0);
        }

        // Once a second true input is seen, this forces the result to 0, and because count only
        // grows, any later true input is undone here again; e.g. inputs 1,0,1 give count 2 and
        // result 0, while 0,1,0 give result 1.
        if (count > 1)
            output.setValue(0);
    }

    negateSlot = Integer.parseInt(objectOfBlock.getSlot("OUTPUT").getFacets().getFacet("negate").toString());

    if (negateSlot != 0)
        output.setValue(1.0 - output.getValue());

    // Current OUTPUT value; it stays the result unless the pending change has waited long enough.
    outputLogicValue = BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(objectOfBlock, objectOfBlock.getSlot("OUTPUT"))),false);
    // Unpacks the state: bit 15 is the result computed on the previous call and bits 0-14 are the
    // ticks counted toward the pending change.
    outchange = ( (int)LogicDelLoopStatic_lastOutdelayServed & 0x8000 )>> 15;
    tickcount = (int)LogicDelLoopStatic_lastOutdelayServed & 0x7fff;

    // A result that differs from the previous call's result restarts the wait from 0, so a change
    // must hold steady for the whole delay.
    if (output.getValue() != outchange)
    {
        tickcount = 0;
        LogicDelLoopStatic_lastOutdelayServed = outchange * (32768) + tickcount;
    }

    inputLogicValue = BHoneywellUtil.getFValAsBoolean(output,false);

    if (inputLogicValue != outputLogicValue)
    {
        if (output.getValue() == 1)
            delay.setValue(tDelay.getValue());
        else
            delay.setValue(fDelay.getValue());

        // Counts one tick per call until the delay is reached; e.g. trueDelay 3, a result steady
        // at 1 and OUTPUT at 0 give ticks 1, 2 and 3 on the first three calls and switch OUTPUT to
        // 1 on the fourth, while a delay of 0 switches on the first call.
        if (tickcount < delay.getValue())
        {
            // increment the tick
            tickcount++;
            LogicDelLoopStatic_lastOutdelayServed = outchange * (32768) + tickcount;
        }
        else
            outputLogicValue = BHoneywellUtil.getFValAsBoolean(output,false);
    }

    // set the lastOutdelayServedFlag
    LogicDelLoopStatic_lastOutdelayServed = output.getValue() * (32768) + tickcount;
    // The state packed just above records this call's result in bit 15 and keeps the tick count,
    // even when OUTPUT already matches the result.
    objectOfBlock.set("OUTPUT", new BStatusNumeric( (outputLogicValue? (double)1:(double)0)) );
}

/**
 * Clears the packed state, so a new instance starts with a previous result of 0 and no ticks
 * counted.
 */
private void initFields() {
	
	LogicDelLoopStatic_lastOutdelayServed = 0 ;
}
public BSimulationXOr() {
	super();
	initFields();
}	
}
