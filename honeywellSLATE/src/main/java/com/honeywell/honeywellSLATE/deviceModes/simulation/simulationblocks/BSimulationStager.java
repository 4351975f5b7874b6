package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/***********************************************************
 *  This class is a Baja component which implements Stager algorithm
 *
 ***********************************************************/

public class BSimulationStager extends BComponent implements BISimulation
{
	/*---------------------------------------------------------------------------------------------
	 * Type
	 *---------------------------------------------------------------------------------------------*/
	public static final Type TYPE = Sys.loadType(BSimulationStager.class);
	public Type getType() { return TYPE; }

	/*---------------------------------------------------------------------------------------------
	 * MEMBERS
	 *---------------------------------------------------------------------------------------------*/

	public double CyclerLoopStatic_onTimer;
	public double CyclerLoopStatic_offTimer;
	public double CyclerLoopStatic_antic;

	/*---------------------------------------------------------------------------------------------
	 * Method: Execute
	 *---------------------------------------------------------------------------------------------*/
	public void execute(BComponent bComponent,BSimulationStruct bSimulationStruct)
	{
		/*
		 * Input Variables
		 */
		BStatusNumeric disableVal = new BStatusNumeric();
		BStatusNumeric inValue = new BStatusNumeric();
		BStatusNumeric maxStages = new BStatusNumeric();
		BStatusNumeric anticipatedAuthority = new BStatusNumeric();
		BStatusNumeric overrideOff = new BStatusNumeric();
		BStatusNumeric hysteresis = new BStatusNumeric();
		BStatusNumeric cyclesPerHour = new BStatusNumeric();
		BStatusNumeric stagesActiveVal = new BStatusNumeric();
		BStatusNumeric minimumOnValue = new BStatusNumeric();
		BStatusNumeric minimumOffValue = new BStatusNumeric();
		BStatusNumeric intermediateStgOnValue = new BStatusNumeric();
		BStatusNumeric intermediateStgOffValue = new BStatusNumeric();
		double stageStep = 0.0;
		double anticipatedGain = 0;

		try{
			// Initialize disable to 0 - Start in the enabled state
			disableVal.setValue(0.0);

			// disable variable indicates whether stager functionality is disabled or not, determined from other inputs.
			disableVal.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("disable")));
			if(BHoneywellUtil.isInvalid(disableVal.getValue()))
				disableVal.setValue(0.0);

			//Get Override Off Input Value
			overrideOff.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("overrideOff")));
			if(BHoneywellUtil.isInvalid(overrideOff.getValue()))
				overrideOff.setValue(0.0);

			// Get maximum no.of stages value
			if(BHoneywellUtil.isValidInput(bComponent, bComponent.getSlot("maxStgs"))){
				maxStages.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("maxStgs")));
				if(BHoneywellUtil.isInvalid(maxStages.getValue()))
					maxStages.setValue(1);
			}
			else
			{
				stagesActiveVal.setValue(0.0);
			}

			// loop input is initially set here for Invalid checking, but can be overwritten
			if(BHoneywellUtil.isValidInput(bComponent,bComponent.getSlot("in"))){
				inValue.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("in")));
				if(BHoneywellUtil.isInvalid(inValue.getValue()))
					inValue.setValue(0.0);
			}
			else
			{
				stagesActiveVal.setValue(0.0);
			}
			// Cycles per hour
			cyclesPerHour.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("cph")));

			// Anticipated Authority
			anticipatedAuthority.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("anticipatorAuthority")));

			// Hysteresis
			hysteresis.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("hyst")));

			// Minimum on time
			minimumOnValue.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("minOn")));

			// Minimum off time
			minimumOffValue.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("minOff")));

			// Intermediate Stage On time
			intermediateStgOnValue.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("intstgOn")));

			// Intermediate Stage Off time
			intermediateStgOffValue.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("intstgOff")));

			// To get the value of number of stages which are Active
			stagesActiveVal.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("STAGES_ACTIVE")));
			BUtilityClass.LOG.trace("The value of NStagesActive is:"+stagesActiveVal.getValue());


		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Disable is set to 1 if maximum stages is zero or greater than 255
		if(((maxStages.getValue()) == 0)||((maxStages.getValue()) > 255))
			disableVal.setValue(1);

		// If anticipated auth input is 0 or less or greater than 200, then
		// set anticipated authority to default value 100
		if((anticipatedAuthority.getValue()) <= 0 || (anticipatedAuthority.getValue()) > 200)
			anticipatedAuthority.setValue(100);

		// Stage Step to deal with Anticipate Mode and Non-Anticipate mode
		stageStep=100/(maxStages.getValue());

		// If Cycles per hour input is 0 then stager is in Non-Anticipate mode

		if(cyclesPerHour.getValue()==0) // NON Anticipate mode
		{
			// If loop hysteresis input is too large, saturate it to 100 / Max Stages (minus a bit for compare issues) - means auto adjusted (if not in anticipate)
			if((hysteresis.getValue()<=0)|| (hysteresis.getValue())>=(100/(maxStages.getValue())))
				hysteresis.setValue(99.9/(maxStages.getValue()));
		}
		else
		{
			// HYSTERESIS ADJUSTMENT
			// To limit the hysteresis, if user entered negative value for hysteresis and cycles per hour which are not zero
			if((hysteresis.getValue()<=0) || (hysteresis.getValue())>=(anticipatedAuthority.getValue())/(maxStages.getValue()))
				hysteresis.setValue((anticipatedAuthority.getValue())/(maxStages.getValue())/2);
			//ANTICIPATE GAIN ADJUSTMENT
			stageStep=0;
			if((cyclesPerHour.getValue()>1) && (cyclesPerHour.getValue()<60))
			{
				// The gain comes from the ratio (A/(n-h)) / (A/(n+h)) and the cycles per hour. It
				// is used only for 1 < cph < 60. Other non-zero values use the fixed default.
				double tmpAntic = (anticipatedAuthority.getValue())/((maxStages.getValue())-(hysteresis.getValue()));
				tmpAntic /=((anticipatedAuthority.getValue())/((maxStages.getValue())+(hysteresis.getValue())));
				double antic = 0;
				if(tmpAntic<0)
					antic=0;
				else
					antic=java.lang.Math.log(tmpAntic);
				double tup = -1;
				double tbot = 3600 * (1/(2*(cyclesPerHour.getValue())*antic));
				double tmpResult = tup/tbot;
				anticipatedGain = (1 - java.lang.Math.exp(tmpResult));
			}
			else
			{
				// Default antic gain
				anticipatedGain =  .00182935;
			}
		}

		// Disable if any required input is invalid
		if(BHoneywellUtil.isInvalid(inValue.getValue()))
			disableVal.setValue(1);

		if(BHoneywellUtil.isInvalid(minimumOnValue.getValue()))
			disableVal.setValue(1);

		if(BHoneywellUtil.isInvalid(minimumOffValue.getValue()))
			disableVal.setValue(1);

		if(BHoneywellUtil.isInvalid(intermediateStgOnValue.getValue()))
			disableVal.setValue(1);

		if(BHoneywellUtil.isInvalid(intermediateStgOffValue.getValue()))
			disableVal.setValue(1);

		// The timers count executions and saturate at 64800, so they never overflow.
		if(BHoneywellUtil.isInvalid(CyclerLoopStatic_onTimer))
			CyclerLoopStatic_onTimer=0;

		CyclerLoopStatic_onTimer++;
		if(CyclerLoopStatic_onTimer>=64800)
			CyclerLoopStatic_onTimer = 64800;

		CyclerLoopStatic_offTimer++;
		if(CyclerLoopStatic_offTimer>=64800)
			CyclerLoopStatic_offTimer = 64800;

		//If initializing or disabled, reset the stager
		if(bSimulationStruct.doInit || BHoneywellUtil.getFValAsBoolean(disableVal,false))
		{
			stagesActiveVal.setValue(0);
			CyclerLoopStatic_antic = 0;
			// After a reset the on timer equals the intermediate on time, so the first stage may
			// start on the next enabled pass once off time exceeds minOff.
			CyclerLoopStatic_onTimer = intermediateStgOnValue.getValue();
			CyclerLoopStatic_offTimer = 0;
		}
		else
		{
			// Anticipation subtracts a filtered estimate of the applied stage output from the
			// input, so stages switch before the input itself crosses.
			double anticipatedRolling = inValue.getValue()-CyclerLoopStatic_antic;

			// A stage is added only when under max, both timers have passed their limits, the
			// input is above the current step, and overrideOff is not set.
			if(((stagesActiveVal.getValue()) < (maxStages.getValue())) && (CyclerLoopStatic_offTimer > minimumOffValue.getValue()) && (CyclerLoopStatic_onTimer > intermediateStgOnValue.getValue()) && (anticipatedRolling > ((stagesActiveVal.getValue())*stageStep)) && !(BHoneywellUtil.getFValAsBoolean(overrideOff,false)))
			{
				stagesActiveVal.setValue(stagesActiveVal.getValue()+1);
				CyclerLoopStatic_onTimer = 0;
			}
			// A stage is removed when the input falls a hysteresis below the previous step, or
			// when overrideOff is set, once the timers allow it.
			if((stagesActiveVal.getValue() > 0) && (CyclerLoopStatic_onTimer > minimumOnValue.getValue()) &&
					(CyclerLoopStatic_offTimer > intermediateStgOffValue.getValue()) && ((anticipatedRolling < ((((stagesActiveVal.getValue())-1)*stageStep)-hysteresis.getValue())) || BHoneywellUtil.getFValAsBoolean(overrideOff,false)))
			{
				stagesActiveVal.setValue(stagesActiveVal.getValue() - 1);
				CyclerLoopStatic_offTimer = 0;
			}

			if(cyclesPerHour.getValue()==0) // NON Anticipate mode
			{
				CyclerLoopStatic_antic = 0;
			}
			else
			{
				// Now with anticipation
				CyclerLoopStatic_antic += anticipatedGain*((stagesActiveVal.getValue()*(anticipatedAuthority.getValue())/(maxStages.getValue()))-CyclerLoopStatic_antic);
			}
		}

		bComponent.set("STAGES_ACTIVE", stagesActiveVal);
	}

	private final void initialize()
	{
		CyclerLoopStatic_onTimer = 0;
		CyclerLoopStatic_offTimer = 0;
		CyclerLoopStatic_antic = 0;
	}


	public BSimulationStager() { this.initialize(); }
}
