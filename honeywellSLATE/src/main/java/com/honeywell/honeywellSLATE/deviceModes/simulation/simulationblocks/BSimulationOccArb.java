/*
 * Derives an effective occupancy state from four inputs: a wall module override, a network manual
 * occupancy command, the schedule state and an occupancy sensor. Each input is limited to 0..255,
 * and unsupported codes are folded to 255. A manual override state is then chosen, either with the
 * network command taking priority or by whichever override changed last, using previous values
 * that this object's fields keep across calls. That override state, or the schedule and sensor
 * when no override applies, gives EFF_OCC_CURRENT_STATE. Both outputs are written at the end, so
 * any exception skips both writes.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationOccArb extends BComponent implements BISimulation
{
	/**
	 * Last network and wall module values seen by the change-wins path. They persist between
	 * executions of this instance, start at 0 from the constructor and are reset to 255 on an init
	 * pass.
	 */
	public double OccArbLoopStatic_prevWMOverride;
	public double OccArbLoopStatic_prevNetworkManOcc;

	public void execute(BComponent component, BSimulationStruct simulationstruct)
	{

		BStatusNumeric manualOverrideState = new BStatusNumeric();
		BStatusNumeric effOccState = new BStatusNumeric();

		BStatusNumeric wmOverride = new BStatusNumeric();
		BStatusNumeric networkManOcc = new BStatusNumeric();
		BStatusNumeric scheduleCurrentState = new BStatusNumeric();
		BStatusNumeric occSensorState = new BStatusNumeric();

		try
		{
			BStatusNumeric wmOverrideTemp = new BStatusNumeric(BHoneywellUtil.getDValInvalid(component, component.getSlot("WMOverride")));
			wmOverrideTemp =BHoneywellUtil.limitInput(wmOverrideTemp,0,255,255);
			wmOverride.setValue(wmOverrideTemp.getValue());

			BStatusNumeric networkManOccTemp = new BStatusNumeric(BHoneywellUtil.getDValInvalid(component, component.getSlot("NetworkManOcc")));
			networkManOccTemp = BHoneywellUtil.limitInput(networkManOccTemp,0,255,255);
			networkManOcc.setValue(networkManOccTemp.getValue());

			BStatusNumeric schedCurrentStateTemp = new BStatusNumeric(BHoneywellUtil.getDValInvalid(component, component.getSlot("scheduleCurrentState")));
			schedCurrentStateTemp = BHoneywellUtil.limitInput(schedCurrentStateTemp,0,255,255);
			scheduleCurrentState.setValue(schedCurrentStateTemp.getValue());

			BStatusNumeric occSensorStateTemp = new BStatusNumeric(BHoneywellUtil.getDValInvalid(component, component.getSlot("OccSensorState")));
			occSensorStateTemp = BHoneywellUtil.limitInput(occSensorStateTemp,0,255,255);
			occSensorState.setValue(occSensorStateTemp.getValue());

			// On init, the override memory starts at 255. Otherwise the manual override state is
			// read back from the block's own output slot, so it keeps its previous value unless a
			// branch below changes it.
			if(simulationstruct.doInit)
			{
				OccArbLoopStatic_prevNetworkManOcc = 255;
				OccArbLoopStatic_prevWMOverride = 255;
				manualOverrideState.setValue(255);
			}else
			{
				manualOverrideState.setValue(BHoneywellUtil.getDVal(component, component.getSlot("MANUAL_OVERRIDE_STATE")));
			}
			BUtilityClass.LOG.trace("BSImOccArb------ManualOverrideState after doInit is " + manualOverrideState.getValue());
			// Codes above 3 become 255. The schedule also treats 2 as 255, and the sensor keeps
			// only 0 and 1.
			if(networkManOcc.getValue() > 3)
				networkManOcc.setValue(255);

			if(wmOverride.getValue() > 3)
				wmOverride.setValue(255);

			if(scheduleCurrentState.getValue() > 3
					|| scheduleCurrentState.getValue() == 2)
				scheduleCurrentState.setValue(255);

			if(occSensorState.getValue() > 1)
				occSensorState.setValue(255);
			BUtilityClass.LOG.trace("BSImOccArb------ManualOverrideState before NetWIns is " + manualOverrideState.getValue());
			// When netLastInWins is 0, the network command wins, and the wall module is used only
			// when the network is 255. Otherwise a changed value wins, and the network is checked
			// first: if the network was 255 and is now 1, the state becomes 1. If on the next call
			// the network stays 1 but the wall module moves from 255 to 0, the state becomes 0.
			if(BHoneywellUtil.getDVal(component, component.getSlot("netLastInWins")) == 0)
			{
				if((int)networkManOcc.getValue() == 255)
				{
					manualOverrideState.setValue(wmOverride.getValue());
				}else
				{
					manualOverrideState.setValue(networkManOcc.getValue());
				}
				BUtilityClass.LOG.trace("BSImOccArb------ManualOverrideState after NetWin and after if is " + manualOverrideState.getValue());
			}else if (networkManOcc.getValue() != OccArbLoopStatic_prevNetworkManOcc)
			{
				OccArbLoopStatic_prevNetworkManOcc = networkManOcc.getValue();
				manualOverrideState.setValue(networkManOcc.getValue());
				BUtilityClass.LOG.trace("BSImOccArb------ManualOverrideState after NetWin and after if-else is " + manualOverrideState.getValue());
			}else if(wmOverride.getValue() != OccArbLoopStatic_prevWMOverride)
			{
				OccArbLoopStatic_prevWMOverride = wmOverride.getValue();
				manualOverrideState.setValue(wmOverride.getValue());
			}
			BUtilityClass.LOG.trace("BSImOccArb------ManualOverrideState before SWitch is " + manualOverrideState.getValue());
			// A manual override state decides directly; otherwise schedule and occupancy sensor decide.
			switch((int)manualOverrideState.getValue())
			{
			case 0:
			case 1:
			case 3:
				effOccState.setValue((manualOverrideState.getValue()));
				break;
			// Override 2 yields 2 while the schedule is 3 or 1, or while the schedule is 255 with
			// the sensor at 1; otherwise it yields 0.
			case 2:
				if((int)scheduleCurrentState.getValue() == 3 ||
						(int)scheduleCurrentState.getValue() == 1 ||
						((int)scheduleCurrentState.getValue() == 255 && occSensorState.getValue() == 1))
				{
					effOccState.setValue(2);
				}else
				{
					effOccState.setValue(0);
				}
				break;
			// With no override, schedule 3 gives 3, and schedule 0 gives 3 only when the sensor is
			// 1, else 0. For schedule 1 with the sensor at 0, occSensorOper maps 0 to 1, 1 to 3
			// and anything else to 0; with the sensor at 1 or 255 it gives 1. Any other schedule
			// value gives 1 if the sensor is 1, else 0.
			case 255:
			default:
				if((int)scheduleCurrentState.getValue() == 3){
					effOccState.setValue(3);
				}else if((int)scheduleCurrentState.getValue() == 0){
					if((int)occSensorState.getValue() == 1){
						effOccState.setValue(3);
					}else{
						effOccState.setValue(0);
					}
				}else if((int)scheduleCurrentState.getValue() == 1){
					if((int)occSensorState.getValue() == 0){
						switch((int)BHoneywellUtil.getDVal(component, component.getSlot("occSensorOper")))
						{
						case 0:
							effOccState.setValue(1);
							break;
						case 1:
							effOccState.setValue(3);
							break;
						default:
							effOccState.setValue(0);
						}
					}else{
						effOccState.setValue(1);
					}
				}else{
					if((int)occSensorState.getValue() == 1){
						effOccState.setValue(1);
					}else{
						effOccState.setValue(0);
					}
				}
			}
			BUtilityClass.LOG.trace("BSImOccArb------ManualOverrideState after SWitch is " + manualOverrideState.getValue());
			component.set("MANUAL_OVERRIDE_STATE", manualOverrideState);
			component.set("EFF_OCC_CURRENT_STATE", effOccState);

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//////////////////////////////////////////////////////////////////
	// Type
	//////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSimulationOccArb.class);

	private final void initFields()
	{
		OccArbLoopStatic_prevWMOverride = 0D;
		OccArbLoopStatic_prevNetworkManOcc = 0D;

	}

	public BSimulationOccArb()
	{
		initFields();
	}
}
