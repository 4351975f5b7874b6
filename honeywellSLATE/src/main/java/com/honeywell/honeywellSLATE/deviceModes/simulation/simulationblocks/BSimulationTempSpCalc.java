/*
 * Computes effective heat and cool setpoints for a simulated controller and writes them to the
 * EFF_HEAT_SETPT and EFF_COOL_SETPT slots of the component handed in. The inputs come from several
 * component slots: effective occupancy state, schedule next state, manual override state, a
 * setpoint input, schedule TUNCOS and heat and cool ramp rates. The occupied, standby and
 * unoccupied setpoint pairs come from the struct. The setpoint input either shifts or re-centres
 * the occupied and standby pairs, and the occupancy state then picks which pair, or a ramp between
 * pairs, becomes effective.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Keeps no state between calls except the registered TYPE, so each call to execute works only from
 * the slots and struct it is given.
 */
public class BSimulationTempSpCalc extends BComponent implements BISimulation
{

  /**
   * Reads and limits the inputs, adjusts the setpoint pairs, then picks the effective pair by
   * occupancy state; the two output slots are written after the try block.
   */
  public void execute(BComponent objLocalComponent, BSimulationStruct objStruct)
  {
    //Set up all home grown float variables locally
    BStatusNumeric flHeatStart = new BStatusNumeric();
    BStatusNumeric flCoolStart = new BStatusNumeric();
    BStatusNumeric flExcessTUNCOS = new BStatusNumeric();
    BStatusNumeric flRampDelta = new BStatusNumeric();
    BStatusNumeric flRampLimit = new BStatusNumeric();
    // The effective setpoints stay as freshly constructed values on any path that does not set
    // them, and they are still written out at the end.
    BStatusNumeric flEffectiveHeatSetpoint = new BStatusNumeric();
    BStatusNumeric flEffectiveCoolSetpoint = new BStatusNumeric();
    BStatusNumeric flHalfSPSpan = new BStatusNumeric();
    BStatusNumeric bpEffectiveOccupancyState = new BStatusNumeric();
    BStatusNumeric bpScheduleNextState = new BStatusNumeric();
    BStatusNumeric flSetpoint = new BStatusNumeric();
    BStatusNumeric flScheduleTUNCOS = new BStatusNumeric();
    BStatusNumeric flHeatRampRate = new BStatusNumeric();
    BStatusNumeric flCoolRampRate = new BStatusNumeric();
    BStatusNumeric bpManualOverrideState = new BStatusNumeric();
    BStatusNumeric bpTemp = new BStatusNumeric();

    try
    {
      //Grab whatever inputs this simulation block needs here and make sure to limit to valid ranges for this simulation block
      bpEffectiveOccupancyState.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("EffOccuCurrentState")));
      // The result is narrowed again below, where any state above 3 is treated as state 0.
      bpEffectiveOccupancyState.setValue(BHoneywellUtil.limitInput(bpEffectiveOccupancyState,0.0,255.0,255.0).getValue());

      bpScheduleNextState.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("ScheduleNextState")));

      flSetpoint.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("Setpoint")));

      flScheduleTUNCOS.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("ScheduleTUNCOS")));
      flScheduleTUNCOS.setValue(BHoneywellUtil.limitInput(flScheduleTUNCOS,0.0,BHoneywellUtil.MAX_TUNCOS,BHoneywellUtil.MAX_TUNCOS).getValue());

      flHeatRampRate.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("HeatRampRate")));
      flHeatRampRate.setValue(BHoneywellUtil.limitInput(flHeatRampRate,0.0,BHoneywellUtil.FL_VALID_LIMIT,0.0).getValue());

      flCoolRampRate.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("CoolRampRate")));
      flCoolRampRate.setValue(BHoneywellUtil.limitInput(flCoolRampRate,0.0,BHoneywellUtil.FL_VALID_LIMIT,0.0).getValue());

      bpManualOverrideState.setValue(BHoneywellUtil.getDValInvalid(objLocalComponent, objLocalComponent.getSlot("ManualOverrideState")));

      //Set up all local float values and initialize them with the values selected in the UI from the struct
      BStatusNumeric flOccCoolSetpoint = new BStatusNumeric();
      BStatusNumeric flOccHeatSetpoint = new BStatusNumeric();
      BStatusNumeric flStandbyCoolSetpoint = new BStatusNumeric();
      BStatusNumeric flStandbyHeatSetpoint = new BStatusNumeric();
      BStatusNumeric flUnoccCoolSetpoint = new BStatusNumeric();
      BStatusNumeric flUnoccHeatSetpoint = new BStatusNumeric();
      flOccCoolSetpoint.setValue(objStruct.TempSpCalc_occCoolSetPt);
      flOccHeatSetpoint.setValue(objStruct.TempSpCalc_occHeatSetPt);
      flStandbyCoolSetpoint.setValue(objStruct.TempSpCalc_standbyCoolSetPt);
      flStandbyHeatSetpoint.setValue(objStruct.TempSpCalc_standbyHeatSetPt);
      flUnoccCoolSetpoint.setValue(objStruct.TempSpCalc_unoccCoolSetPt);
      flUnoccHeatSetpoint.setValue(objStruct.TempSpCalc_unoccHeatSetPt);

      //LimitInput logic

      //Effective Occupancy State
      if (bpEffectiveOccupancyState.getValue() > 3)
        bpEffectiveOccupancyState.setValue(0.0);

      // Only 0, 1 and 3 are kept as the next schedule state; 2 and every other value become 255.
      // Only 0 leads to the ramp below.
      bpTemp.setValue(BHoneywellUtil.limitInput(bpScheduleNextState,-1.0,127.0,127.0).getValue());
      if ((bpTemp.getValue() == 0.0) || (bpTemp.getValue() == 1.0) || (bpTemp.getValue() == 3))
          bpScheduleNextState.setValue(bpTemp.getValue());
      else
          bpScheduleNextState.setValue(255.0);

      // Any value from 0 to 3 counts as an active manual override. Anything else becomes 255,
      // which the state-1 branch treats as no override.
      bpTemp.setValue(BHoneywellUtil.limitInput(bpManualOverrideState, -1.0,127.0,127.0).getValue());
      if ((bpTemp.getValue() >= 0.0) && (bpTemp.getValue() <= 3))
        bpManualOverrideState.setValue(bpTemp.getValue());
      else
        bpManualOverrideState.setValue(255.0);

      //Do not adjust the setpoints if Setpoint is INVALID
      if (!BHoneywellUtil.isInvalid(flSetpoint.getValue()))
      {
         // In offset mode the setpoint input is added to the occupied and standby pairs, for
         // example occ cool 75 and heat 70 with setpoint 2 give 77 and 72. The unoccupied pair is
         // never changed by either mode.
         if (flSetpoint.getValue() < BHoneywellUtil.OFFSET_LIMIT) //Setpoint offset mode if Setpoint is below the offset limit
         {
            flOccCoolSetpoint.setValue(flOccCoolSetpoint.getValue() + flSetpoint.getValue());
            flOccHeatSetpoint.setValue(flOccHeatSetpoint.getValue() + flSetpoint.getValue());
            flStandbyCoolSetpoint.setValue(flStandbyCoolSetpoint.getValue() + flSetpoint.getValue());
            flStandbyHeatSetpoint.setValue(flStandbyHeatSetpoint.getValue() + flSetpoint.getValue());
         }
         else //Setpoint midpoint mode otherwise
         {
            // In midpoint mode each pair keeps its own width but is centred on the setpoint. For
            // example, occ cool 75 and heat 70 give a half span of 2.5, so a setpoint of 72 yields
            // cool 74.5 and heat 69.5.
            flHalfSPSpan.setValue((flOccCoolSetpoint.getValue()-flOccHeatSetpoint.getValue())/2);
            flOccCoolSetpoint.setValue(flSetpoint.getValue() + flHalfSPSpan.getValue());
            flOccHeatSetpoint.setValue(flSetpoint.getValue() - flHalfSPSpan.getValue());
            // The standby half span is computed from the standby pair itself, so the half span
            // variable is overwritten rather than shared with the occupied result.
            flHalfSPSpan.setValue((flStandbyCoolSetpoint.getValue()-flStandbyHeatSetpoint.getValue())/2);
            flStandbyCoolSetpoint.setValue(flSetpoint.getValue() + flHalfSPSpan.getValue());
            flStandbyHeatSetpoint.setValue(flSetpoint.getValue() - flHalfSPSpan.getValue());
         }
      }

      //DOE Common Setpoint Logic Begin
      switch ((int)bpEffectiveOccupancyState.getValue())
      {
         //State MU
         case 1:
               // The schedule only matters when no manual override is active. Any accepted
               // override value from 0 to 3 falls to the else branch and uses the unoccupied pair.
               if (bpManualOverrideState.getValue() == 255.0)
               {
                  // Only next state 0 ramps; next states 1, 3 and 255 take the unoccupied pair
                  // through the default branch.
                  switch((int)bpScheduleNextState.getValue())
                  {
                     // The ramp starts from the occupied pair as already adjusted by the setpoint
                     // input.
                     case 0:     flHeatStart.setValue(flOccHeatSetpoint.getValue());
                                 flCoolStart.setValue(flOccCoolSetpoint.getValue());
                                 //if valid schedule TUNCOS, check if greater than MESA minimum, and set excess TUNCOS
                                 if (flScheduleTUNCOS.getValue() > BHoneywellUtil.TUNCOS_MESA)
                                   flExcessTUNCOS.setValue(flScheduleTUNCOS.getValue() - BHoneywellUtil.TUNCOS_MESA);
                                 else flExcessTUNCOS.setValue(0.0);

                                 //if Cool Ramp Rate is valid and > 0, calculate and limit the increment, apply to Setpoint, else Cool Setpoint = Unocc Cool Setpoint
                                 if (flCoolRampRate.getValue() > 0.0)
                                 {
                                    // For example, excess TUNCOS 30 and a cool ramp rate of 2 give
                                    // a delta of 30*2/60 = 1. With start 75 and unoccupied cool 85
                                    // the limit is 10, so the effective cool setpoint is 76.
                                    flRampDelta.setValue(flExcessTUNCOS.getValue() * flCoolRampRate.getValue() / 60.0);
                                    flRampLimit.setValue(flUnoccCoolSetpoint.getValue() - flCoolStart.getValue());

                                    // The clamp stops the ramp at the unoccupied value. A delta of
                                    // 20 against a limit of 10 gives exactly the unoccupied cool
                                    // 85. If unoccupied cool is below the start, the limit is
                                    // negative and the delta takes that negative value.
                                    if (flRampDelta.getValue() > flRampLimit.getValue())
                                       flRampDelta.setValue(flRampLimit.getValue());

                                    flEffectiveCoolSetpoint.setValue(flCoolStart.getValue() + flRampDelta.getValue());
                                 }
                                 else
                                    flEffectiveCoolSetpoint.setValue(flUnoccCoolSetpoint.getValue());

                                 //if Heat Ramp Rate is valid and > 0, calculate and limit the increment, apply to Setpoint, else Heat Setpoint = Unocc Heat Setpoint
                                 if (flHeatRampRate.getValue() > 0.0)
                                 {
                                    flRampDelta.setValue(flExcessTUNCOS.getValue() * flHeatRampRate.getValue() / 60.0);
                                    // This mirrors the cool ramp: the limit is the start minus the
                                    // unoccupied heat, and the delta is subtracted, so the heat
                                    // setpoint moves down toward the unoccupied heat value.
                                    flRampLimit.setValue(flHeatStart.getValue() - flUnoccHeatSetpoint.getValue());

                                    if (flRampDelta.getValue() > flRampLimit.getValue())
                                       flRampDelta.setValue(flRampLimit.getValue());

                                    flEffectiveHeatSetpoint.setValue(flHeatStart.getValue() - flRampDelta.getValue());
                                 }
                                 else
                                    flEffectiveHeatSetpoint.setValue(flUnoccHeatSetpoint.getValue());
                                 break;
                     // Do not care about what the schedule is doing, confirm Setpoints = Effective Setpoints
                     default:  flEffectiveCoolSetpoint.setValue(flUnoccCoolSetpoint.getValue());
                               flEffectiveHeatSetpoint.setValue(flUnoccHeatSetpoint.getValue());
                               break;
                  }
               }
               else
               {
                  flEffectiveCoolSetpoint.setValue(flUnoccCoolSetpoint.getValue());
                  flEffectiveHeatSetpoint.setValue(flUnoccHeatSetpoint.getValue());
               }
               break;
         //State ST
         case 3:   flEffectiveCoolSetpoint.setValue(flStandbyCoolSetpoint.getValue());
                   flEffectiveHeatSetpoint.setValue(flStandbyHeatSetpoint.getValue());
                   break;
         // States 0 and 2, and any other value not handled above, use the occupied pair as
         // adjusted by the setpoint input.
         default:  flEffectiveCoolSetpoint.setValue(flOccCoolSetpoint.getValue());
                   flEffectiveHeatSetpoint.setValue(flOccHeatSetpoint.getValue());
                   break;
      }
     }
     catch(Exception e)
     {
       // The exception is only printed, and execution continues to the output writes, so the slots
       // receive whatever the effective setpoints held when the exception occurred.
       e.printStackTrace();
     }
     //DOE Common Setpoint Logic End

      //Update the output slots separately
      objLocalComponent.set("EFF_HEAT_SETPT",flEffectiveHeatSetpoint);
      // Both outputs are written on every call, including after an exception, so downstream
      // readers always see a value from the latest run.
      objLocalComponent.set("EFF_COOL_SETPT",flEffectiveCoolSetpoint);
  }


  /**
   * Registers this class with the framework type system; getType returns it so the framework can
   * identify instances of this component.
   */
  public static final Type TYPE = Sys.loadType(BSimulationTempSpCalc.class);

  /**
   * @return The <code>Type</code> for this <code>BObject</code>.
   */
  public Type getType() { return TYPE; }

}
