/*
 * Runs one step of a PID loop each time execute is called, reading setpoint, sensor and tuning
 * slots from component p and writing OUTPUT. Gains come from the throttling range tr: kp is
 * 100/tr, ki is kp/intgTime and kd is kp*dervTime. The previous error, the integral sum and the
 * deadband timer are kept in public fields of this instance, so each call builds on the last and
 * one instance serves one loop. A bad input, ss.doInit or disable zeroes OUTPUT and clears the
 * integral and the previous error.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationPid
  extends BComponent
  implements BISimulation {

	/* It accepts  input component of type(s) 
	 * setPt, sensor, disable, tr, bias, dervTime, intgTime,
	 * deadBand, dbDelay, Action
	 * and gives output of type(s)
	 * OUTPUT.
	 */
	
public static final Type TYPE = Sys.loadType(BSimulationPid.class);
  
  public Type getType() 
  {    
    return TYPE;   
  }  
         
  public void execute(BComponent p,BSimulationStruct ss)
  {		 	 
      /*
      *
      *  0-Direct  1-Reverse.
      *
      */
	
	  BStatusNumeric dSetPt=new BStatusNumeric();
      BStatusNumeric gain=new BStatusNumeric();
      BStatusNumeric dDerivGain=new BStatusNumeric();
      BStatusNumeric dDerivOut=new BStatusNumeric();
      BStatusNumeric dError=new BStatusNumeric();
      BStatusNumeric dPidOutput=new BStatusNumeric();
     
      BStatusNumeric dSensor = new BStatusNumeric();
      
      boolean  bDisable= false;
      BStatusNumeric dtr = new BStatusNumeric();
      BStatusNumeric dbias = new BStatusNumeric();
      BStatusNumeric dDervTime = new BStatusNumeric();
      BStatusNumeric dIntgTime = new BStatusNumeric();
      BStatusNumeric dDeadBnd = new BStatusNumeric();
      BStatusNumeric dDbDelay = new BStatusNumeric();
      BStatusNumeric dDeltaErr = new BStatusNumeric();

      BStatusNumeric dIntglGain = new BStatusNumeric();
      BStatusNumeric dIntgErr = new BStatusNumeric();

		try {
			dSetPt.setValue(BHoneywellUtil.getDValInvalid(p, p.getSlot("setPt")));
			dSensor.setValue(BHoneywellUtil.getDValInvalid(p, p.getSlot("sensor")));
			bDisable = BHoneywellUtil.getFValAsBoolean(new BStatusNumeric(BHoneywellUtil.getDVal(p,
				p.getSlot("disable"))), false);
			dtr.setValue(BHoneywellUtil.getDValInvalid(p, p.getSlot("tr")));
			dbias.setValue(BHoneywellUtil.getDValInvalid(p, p.getSlot("bias")));
			// / Make sure values coming in are good.
			if (BHoneywellUtil.isInvalid(dSetPt.getValue()) || BHoneywellUtil.isInvalid(dtr.getValue())
					|| dtr.getValue() <= 0 || BHoneywellUtil.isInvalid(dSensor.getValue()) || ss.doInit == true
					|| bDisable == true) {
				// The deadband timer is not cleared here, so it keeps its count across a reset.
				p.set("OUTPUT", new BStatusNumeric(0));
				PidLoopStatic_intglerr = 0.0;
				PidLoopStatic_old_err = 0.0;
			}
			else {
// / kp
				gain.setValue(100.0 / dtr.getValue());
// / ki
				dIntgTime.setValue(BHoneywellUtil.getDVal(p, p.getSlot("intgTime")));

				// An invalid or non-positive intgTime turns off integral action instead of
				// dividing by it. Example: tr 20 and intgTime 10 give kp 5 and ki 0.5.
				if (BHoneywellUtil.isInvalid(dIntgTime.getValue()) || (dIntgTime.getValue() <= 0)) {
					dIntglGain.setValue(0.0);
				}
				else {
					dIntglGain.setValue(gain.getValue() / dIntgTime.getValue());
				}

				dDervTime.setValue(BHoneywellUtil
					.limitInput(new BStatusNumeric(
					BHoneywellUtil.getDVal(p, p.getSlot("dervTime"))), 0.0, 3.0e38, 0)
					.getValue());

				dDerivGain.setValue(gain.getValue() * dDervTime.getValue());

				// A bias outside 0..100 is dropped to 0 rather than clamped to the nearer limit.
				if (dbias.getValue() < 0 || dbias.getValue() > 100) {
					dbias.setValue(0);
				}

				// Error is sensor minus setpoint, so with direct action a sensor above setpoint
				// raises OUTPUT; a nonzero Action flips the sign. Example: setPt 70, sensor 72 and
				// tr 20 give an error of 2 and a proportional term of 10.
				dError.setValue(dSensor.getValue() - dSetPt.getValue());

				if (BHoneywellUtil.getDVal(p, p.getSlot("Action")) != 0) {
					dError.setValue(0.0 - dError.getValue());
// / reverse acting
				}

				// The derivative uses the change in error since the previous call, so the interval
				// between calls is its time base.
				dDeltaErr.setValue(dError.getValue() - PidLoopStatic_old_err);
				PidLoopStatic_old_err = dError.getValue();
				dDerivOut.setValue(dDeltaErr.getValue() * dDerivGain.getValue());

// / clip dDervOut -100 -> +100
				dDerivOut.setValue(BHoneywellUtil.limitInput(dDerivOut, -100, 100, 0).getValue());

				// The integral added here is the sum from earlier calls; this call's error is
				// added to it further down, so it first counts on the next call.
				dPidOutput.setValue(dbias.getValue() + (dError.getValue() * gain.getValue())
					+ (PidLoopStatic_intglerr) + (dDerivOut.getValue()));
// / Addressing the DeadBand & dbDelay attribute
				dIntgErr.setValue(dError.getValue());

				dDeadBnd.setValue(BHoneywellUtil.getDVal(p, p.getSlot("deadBand")));
				dDeadBnd.setValue(BHoneywellUtil.limitInput(dDeadBnd, 0.0, dtr.getValue(), 0.0)
					.getValue());
				dDbDelay.setValue(BHoneywellUtil.getDVal(p, p.getSlot("dbDelay")));

				dDbDelay
					.setValue(BHoneywellUtil.limitInput(dDbDelay, 0.0, 65535.0, 0.0).getValue());

				// Inside the open band from -deadBand to +deadBand, the timer counts calls; once
				// it reaches dbDelay, integration stops and the output is held at the value
				// already in OUTPUT. Leaving the band resets the timer.
				if ((dError.getValue() > (0.0 - dDeadBnd.getValue()))
					&& (dError.getValue() < dDeadBnd.getValue())) {
					if (PidLoopStatic_DBTimer < dDbDelay.getValue()) {
						PidLoopStatic_DBTimer++;
					}
					else {
						dIntgErr.setValue(0);
						dPidOutput.setValue(BHoneywellUtil.getDVal(p, p.getSlot("OUTPUT")));
					}
				}
				else {
					PidLoopStatic_DBTimer = 0;
				}
// / end of DB code

// / check for big errors we should not integrate.
				if ((dError.getValue() > (100 / gain.getValue()))
					|| (dError.getValue() < (-100 / gain.getValue()))) {
					dIntgErr.setValue(0);
				}

				PidLoopStatic_intglerr = PidLoopStatic_intglerr
					+ ((dIntgErr.getValue()) * dIntglGain.getValue());

// / clip PidLoopStatic_intglerr to +/- 100% - existing bias
				PidLoopStatic_intglerr = BHoneywellUtil.limitInput(
					new BStatusNumeric(PidLoopStatic_intglerr), (0.0 - dbias.getValue()),
					(100.0 - dbias.getValue()), 0.0).getValue();

// / check output range
				dPidOutput
					.setValue(BHoneywellUtil.limitInput(dPidOutput, -200.0, 200.0, 0.0).getValue());

				// OUTPUT receives the total clamped to -200..200, a wider range than the
				// integral's own limit.
				p.set("OUTPUT", dPidOutput);
			}
		}
		catch (Exception e) {
			// Any exception is only printed, leaving OUTPUT and the stored fields as far as this
			// call had updated them.
			e.printStackTrace();
		}
	}

	/**
	 * Error from the previous call, used for the derivative step.
	 */
	public double PidLoopStatic_old_err;
	/**
	 * Count of consecutive calls spent inside the deadband.
	 */
	public double PidLoopStatic_DBTimer;
	/**
	 * Running integral sum, carried into the next call's output.
	 */
	public double PidLoopStatic_intglerr;

}
