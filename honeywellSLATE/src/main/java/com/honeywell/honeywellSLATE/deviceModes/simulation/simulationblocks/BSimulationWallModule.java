package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationWallModule extends BComponent
{

  BComponent objLocalComponent = new BComponent();

  /**
   * These fields hold the override, LED and delay state of this wall module instance.
   * The service and bypass timers are per instance.
   */
  double dOvrDelayTimer = 0;
  boolean bPrevOverrideButton = false;
  double overrideCount = 0.0;
  double wmState = 255.0;
  double prevRemLEDState = 255.0;
  double ledTimer = 0;
  double ledState = BHoneywellUtil.LEDOFF;
  boolean servPinMsgSentFlag = false;
  //Intrinsic Timers
  double dServiceModeTimer;
  double dBypassTimer;


  /**
   * This is meant to be called once per second, because every timer decrements by 1 on each call.
   */
  public void executeWallModule(BComponent component, BSimulationStruct objStruct)
  {
    //Keep a reference to the BComponent that is handed in to this simulation block
    objLocalComponent = component;

    BStatusNumeric flSpaceTemp = new BStatusNumeric();
    BStatusNumeric flSetPoint = new BStatusNumeric();

    //Update SpaceTemp.  Assumes a 1 second scan.
    flSpaceTemp.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("SpaceTemp")));
    objLocalComponent.set("WM_SPACE_TEMP",flSpaceTemp);

    //Update SetPoint.
    flSetPoint.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("SetPoint")));
    objLocalComponent.set("WM_SETPT",flSetPoint);

    //Decrement the ServiceMode Timer and stop on zero
    if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(dServiceModeTimer), false))
        dServiceModeTimer-=1.0;

    //Decrement the OverrideDelay Timer and stop on zero
    if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(dOvrDelayTimer), false))
        dOvrDelayTimer-=1.0;


    //Decrement the OverrideBypass Timer and stop on zero
    if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(dBypassTimer), false))
        dBypassTimer-=1.0;

  }

  //Wink pattern received
  public void WinkReceived()
  {
    //Start the ServiceMode timer
    dServiceModeTimer = BHoneywellUtil.SEC60;
  }


  /**
   * Debounces the override button into a wall module state (255 none, 1, 2 bypass), chooses
   * between it and the upstream state, and drives the LED blink pattern.
   */
  public void WallModuleOvr(BComponent component, BSimulationStruct objStruct)
  {
    //Keep a reference to the BComponent that is handed in to this simulation block
    objLocalComponent = component;

    BStatusNumeric flEffectiveState = new BStatusNumeric();
    BStatusNumeric flRemWmState = new BStatusNumeric();
    BStatusNumeric flRemOnTime = new BStatusNumeric();
    BStatusNumeric flRemOffTime = new BStatusNumeric();

    boolean bCurrentStatus;

    //Set up defaults in case this block hasn't been run yet.
    if (objStruct.doInit == true)
    {
       bPrevOverrideButton = false;
       prevRemLEDState = 255.0;
       overrideCount = 0;
       wmState = 255.0;
       servPinMsgSentFlag = false;

       //Timer init'ed here
       dServiceModeTimer = 0;
       ledTimer = 0;
       ledState = BHoneywellUtil.LEDOFF;
       dBypassTimer = 0;
       dOvrDelayTimer = 0;
    }

    //Read current wallmodule override state
    bCurrentStatus = BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("Override"))), false);
    //Read upstream logic external wallmodule state
    flEffectiveState.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("EffectiveOverrideState")));

    //Limit upstream state input to a valid state value
    if (flEffectiveState.getValue() > 3)
        flEffectiveState.setValue(255.0);
    else if (flEffectiveState.getValue() < 0)
        flEffectiveState.setValue(255.0);

    //All override counting starts from here!  Only one place to change on/off functionality to accomodate override state != wall button override
    //If the current wallmodule status has changed from the previous loop or is on, then count it!
    if ((bCurrentStatus == true) || (bCurrentStatus != bPrevOverrideButton))
    {
        OverrideCounter(bCurrentStatus);
        bPrevOverrideButton = bCurrentStatus;  //save current status for compare in the next loop cycle
    }

    //If in state BYPASS waiting for new bypass duration TX, cycle to state significant and wait for new bypass duration command to come in
    //OR if has completed valid override debounce and if is in state BYPASS and the bypass timer has timed out
    //then cycle state to state significant
    if ((overrideCount < BHoneywellUtil.MIN_DEBOUNCE) && (wmState == 2) && (!BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(dBypassTimer), false)))
        wmState = 255.0;

    //Use the upstream logic input if the overrideCount is in-range and less than a valid debounce
    //otherwise use the output from the override wallmodule or bypass timer expired state
    if ((overrideCount >= BHoneywellUtil.MIN_DEBOUNCE) || (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(dOvrDelayTimer), false)))
        flRemWmState.setValue(wmState);
    else flRemWmState.setValue(flEffectiveState.getValue());


    //LED Control - Set the LED on/off times based on the new Override Wallmodule State Signal
    //Reset the LED timer state machine to defaults if current LED state <> previous LED state
    if (flRemWmState.getValue() != prevRemLEDState)
    {
        // Any change in the displayed state restarts the blink cycle immediately.
        ledTimer = 0;
        prevRemLEDState = flRemWmState.getValue();
    }

    // The values are on and off durations in scans. An on time of 0 keeps the LED off, and an off
    // time of 0 keeps it on.
    switch((int)flRemWmState.getValue())
    {
        //Remote Occupancy, Manual Occupancy
        case 0:
        case 3: flRemOnTime.setValue(2);
                flRemOffTime.setValue(3);
                break;
        case 1: flRemOnTime.setValue(5);
                flRemOffTime.setValue(5);
                break;
        case 2: flRemOnTime.setValue(0);
                flRemOffTime.setValue(10);
                break;
        default:flRemOnTime.setValue(10);
                flRemOffTime.setValue(0);
                break;
    }

    //Decrement the LED Blink Timer and stop on zero
    if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(ledTimer), false))
        ledTimer-=1.0;

    //Reload the LED Blink Timer if LED Blink Timer is expired
    if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(ledTimer), false) == false)
    {
        //If current LED state is ON then set the LED OFF and reload the timer with flRemOnTime
        if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(ledState), false) == true)
        {
            // The naming is crossed: leaving ON loads flRemOnTime as the off duration, and leaving
            // OFF loads flRemOffTime as the on duration.
            ledTimer = flRemOnTime.getValue();
            ledState = BHoneywellUtil.LEDOFF;

            //If the reloaded time is 0 then keep the LED on for the entire cycle.
            if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(ledTimer), false) == false)
               ledState = BHoneywellUtil.LEDON;
        }
        else
        //..else current LED state is OFF, so set the LED ON and reload the timer with flRemOffTime
        {
            ledTimer = flRemOffTime.getValue();
            ledState = BHoneywellUtil.LEDON;

            //If the reloaded time is 0 then keep the LED off for the entire cycle.
            if (BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(ledTimer), false) == false)
               ledState = BHoneywellUtil.LEDOFF;
        }
    } //..If the LED Blink Timer is already running, then just allow it to run

    //Assign the value of the LED State
    objLocalComponent.set("LED",new BStatusNumeric(ledState));

    //Only update output if not counting
    if (overrideCount < BHoneywellUtil.MIN_DEBOUNCE)
    {
       // The output is held while the count is at or above debounce, so intermediate states are
       // not published during a long press.
       objLocalComponent.set("WM_OVERRIDE",new BStatusNumeric(wmState));
    }
  }

  /**
   * The press length selects the state. Counts up to OVERRIDE_OFF_CNT give 255, up to
   * BYPASS_OCC_CNT give bypass (2), and up to BYPASS_UNOCC_CNT give 1 unless OverrideType is 1.
   * Longer presses give 255 again.
   */
  void OverrideCounter(boolean bOverride)
  {
    //Check if ServiceMode timer has expired
    if (!BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(dServiceModeTimer), false))
    {
       servPinMsgSentFlag = false; //Reset the one shot send Service Pin message switch

       //Check if this Wallmodule override has been disabled
       if (BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("OverrideType")) != 2)
       {
          //if the override is pressed then increment the count
          if (bOverride)
          {
             //Make sure to not overflow the counter
             if (overrideCount <= BHoneywellUtil.MAX_OVERRIDE_CNT)
                 overrideCount++;

             //If we are counting, cycle middle state to last state
             if (overrideCount >= BHoneywellUtil.MIN_DEBOUNCE)
             {
                //Reset the override delay timer back to zero
                dOvrDelayTimer = 0;

                if (overrideCount <= BHoneywellUtil.OVERRIDE_OFF_CNT)
                {
                   wmState = 255.0;
                }
                else if (overrideCount <= BHoneywellUtil.BYPASS_OCC_CNT)
                {
                    wmState = 2;
                }
                else if (overrideCount <= BHoneywellUtil.BYPASS_UNOCC_CNT)
                {
                    //3 state with unocc override type
                    if (BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("OverrideType")) == 1)
                        wmState = 255.0;
                    else
                        wmState = 1.0;
                }
                else
                   wmState = 255.0;
             }
          }
          else
          {
             //If the override is released and the button has been held for a valid number of requires, start the override pickup timer to
             //allow the new state to be sent to FBs prior to passing the command to the BIS
             if (overrideCount >= BHoneywellUtil.MIN_DEBOUNCE)
             {
                dOvrDelayTimer = BHoneywellUtil.SEC1;

                if (wmState == 2)
                {
                   // bypassTime is in minutes and the timer counts in one-second scans, so it is
                   // multiplied by 60.
                   dBypassTimer = BHoneywellUtil.getDVal(objLocalComponent, objLocalComponent.getSlot("bypassTime")) * 60.0;
                }
                else
                   dBypassTimer = 0;

             }

             //Reset the counter to 0
             overrideCount = 0;
          }
       }
       else
          overrideCount = 0;
    }
    else
    {
       //In case the ServiceModePin Timer is still running.... Hard stop the override counter, reset the wallmodule state to INVALID
       //and disable the bypass timer
       if (overrideCount >= BHoneywellUtil.MIN_DEBOUNCE)
       {
           // While service mode is active, a press cancels any pending override and bypass instead
           // of counting.
           wmState = 255.0;
           dBypassTimer = 0;
       }

       overrideCount = 0;

       //NEED to send a message to alert that this service pin has been used
       if (servPinMsgSentFlag == false)
       {
          //If the Service Pin button is released then do nothing.
          if (bOverride)
          {
             ServicePinMsgSend();
             servPinMsgSentFlag = true; //Set the one shot send Service Pin message flag
          }
       }
       else
       {
          //Deassert the Service Pin one shot flag only when this Service Pin button comes back up
          if (!bOverride)
            servPinMsgSentFlag = false; //Reset the one shot send Service Pin message flag
       }
    }
  }

  public void ServicePinMsgSend()
  {
     //Empty hook for sending a service pin notification
  }



  public static final Type TYPE = Sys.loadType(BSimulationWallModule.class);

  /**
   * @return The <code>Type</code> for this <code>BObject</code>.
   */
  public Type getType() { return TYPE; }

}
