package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Converts differential pressure into flow and velocity, with an auto-zero offset taken on a
 * rising edge of autoSetOffset.
 */
public class BSimulationVelp extends BComponent implements BISimulation
{

////////////////////////////////////////////////////////////////
  // Fields
  ////////////////////////////////////////////////////////////////

  /*+ Last Auto Set Offset state. */
  public boolean VelpLoopStatic_lastSetOffset = false;


  public void execute(BComponent objLocalComponent, BSimulationStruct objStruct)
  {
    BStatusNumeric flDPSInput = new BStatusNumeric();
    BStatusNumeric flAreaSize = new BStatusNumeric();
    BStatusNumeric flKFactor = new BStatusNumeric();
    BStatusNumeric flFlowOut = new BStatusNumeric();
    BStatusNumeric flOffset = new BStatusNumeric();
    BStatusNumeric flVelOut = new BStatusNumeric();
    boolean bAutoSetOffset = false;
    @SuppressWarnings("unused")
    int initCnt = 0;

    if (objStruct.doInit)
    {
       // Setting this to true on init stops an autoSetOffset that is already active from capturing
       // an offset on the first scan.
       VelpLoopStatic_lastSetOffset = true; //Need to set to true to prevent running auto set offset on first loop if it is set to active
    }

    try
    {
        //Get Inputs
        flOffset.setValue(BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("OFFSET")));
        flDPSInput.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("press")));
        bAutoSetOffset = BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("autoSetOffset"))), false);

        //Proceed with calculations only if inputs are valid
        if(BHoneywellUtil.isInvalid(flDPSInput.getValue()) == false)
        {
          //Check if autoSetOffset is set and false to true transition has been made
          if (bAutoSetOffset && !VelpLoopStatic_lastSetOffset)
          {
              // The offset is captured only on a false-to-true transition, and it is read back
              // from OFFSET below.
              flOffset.setValue(flDPSInput.getValue());
              objLocalComponent.set("OFFSET",flOffset);
          }

          //Get kfactor
          flKFactor.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("kFactor")));
          // A zero or negative kFactor is replaced by 1015.
          if (flKFactor.getValue() <= 0.0)
            flKFactor.setValue(1015);

          //Get offset
          flOffset.setValue(BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("OFFSET")));
          //Calculate Velocity only if Kfactor is good
          if(BHoneywellUtil.isInvalid(flKFactor.getValue()) == false)
          {
            //Calculate Flow
            if ((flDPSInput.getValue() - flOffset.getValue()) < 0)
              flFlowOut.setValue((0 - Math.sqrt(flOffset.getValue() - flDPSInput.getValue())) * flKFactor.getValue());
            else flFlowOut.setValue(Math.sqrt(flDPSInput.getValue() - flOffset.getValue()) * flKFactor.getValue());

            //Bounds-check Flow
            if (((flDPSInput.getValue() - flOffset.getValue()) < 0.002425) && ((flDPSInput.getValue() - flOffset.getValue()) > -0.002425))
            	flFlowOut.setValue(0.0);

            // A missing, invalid or non-positive area makes the velocity invalid, while the flow
            // is still output.
            flAreaSize.setValue(BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("area")));
            //Calculate velocity
            if(BHoneywellUtil.isInvalid(flAreaSize.getValue()) || (flAreaSize.getValue() <= 0))
            {
              flVelOut.setValue(BHoneywellUtil.FL_INVALID);
            }
            else
              flVelOut.setValue(flFlowOut.getValue() / flAreaSize.getValue());
          }
          else
          {
            flVelOut.setValue(BHoneywellUtil.FL_INVALID);
            flFlowOut.setValue(BHoneywellUtil.FL_INVALID);
          }
        }
        else
        {
          flVelOut.setValue(BHoneywellUtil.FL_INVALID);
          flFlowOut.setValue(BHoneywellUtil.FL_INVALID);
        }

        //Check if clearOffset is set and reset offset to 0 if so and write it into the OFFSET persistent slot
        if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("clearOffset"))), false))
        {
            // clearOffset runs after the flow calculation, so it only affects the next scan's
            // result.
            flOffset.setValue(0.0);
            objLocalComponent.set("OFFSET",flOffset);
        }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

    //Write the outputs
    objLocalComponent.set("OFFSET",flOffset);
    objLocalComponent.set("VEL",flVelOut);
    objLocalComponent.set("FLOW",flFlowOut);
    // The value is stored even after an exception, so a pending edge can be consumed without an
    // offset being set.
    VelpLoopStatic_lastSetOffset = bAutoSetOffset; //Remember bAutoSetOffset for the next loop
  }


  public static final Type TYPE = Sys.loadType(BSimulationVelp.class);

  /**
   * @return The <code>Type</code> for this <code>BObject</code>.
   */
  public Type getType() { return TYPE; }

}
