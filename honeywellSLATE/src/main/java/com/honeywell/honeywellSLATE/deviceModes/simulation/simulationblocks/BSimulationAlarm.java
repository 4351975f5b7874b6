/*
 * Simulates a limit alarm whose on and off delays are counted in execute calls. Value above
 * HighLimit or below LowLimit, each limit skipped when invalid, must persist before the alarm
 * sets, and Value back inside the limits must persist before it clears. The alarm bit and delay
 * timer persist between calls in AlarmingLoopStatic_alarmStatus, so an instance tracks one block;
 * each call writes 1.0 or 0.0 to ALARM_STATUS.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationAlarm extends BComponent implements BISimulation {
	/**
	 * Packed alarm bit and timer, kept as a double between calls and unpacked and repacked on each
	 * call.
	 */
	public double AlarmingLoopStatic_alarmStatus;
	
	public static final javax.baja.sys.Type TYPE;
	
	public javax.baja.sys.Type getType()
	{
		return TYPE;
	}
	/*
	 * This method imitates the functioning of the regular function blocks.
	 */
	public void execute(BComponent block,BSimulationStruct simStruct)
	{
		BStatusNumeric value = new BStatusNumeric();
		BStatusNumeric highLimit = new BStatusNumeric();
		BStatusNumeric lowLimit = new BStatusNumeric();
		BStatusNumeric presetTime = new BStatusNumeric();
		BStatusNumeric postTime = new BStatusNumeric();
		BStatusNumeric disable = new BStatusNumeric();
		
		double nStatus = 0;
		double nTimer = 0;
		
		boolean bIsAlarming = false;
		boolean doDisable = false;
		
		int nAlarmBit;
		int nTimerVal;
		
		
		try
		{			
			value.setValue(BHoneywellUtil.getDValInvalid(block, block.getSlot("Value")));
			highLimit.setValue(BHoneywellUtil.getDValInvalid(block,block.getSlot("HighLimit")));
			lowLimit.setValue(BHoneywellUtil.getDValInvalid(block,block.getSlot("LowLimit")));
			
			
			presetTime.setValue(BHoneywellUtil.getDVal(block,block.getSlot("PresetTime")));
			        
			// The upper bound 32767 equals the 0x7fff timer mask, so the delays fit the packed
			// timer field.
			presetTime.setValue((BHoneywellUtil.limitInput(presetTime,0,32767,0)).getValue());
	
	        postTime.setValue(BHoneywellUtil.getDVal(block,block.getSlot("PostTime")));
	
	        postTime.setValue((BHoneywellUtil.limitInput(postTime,0,32767,0)).getValue());
	            
			disable.setValue(BHoneywellUtil.getDVal(block,block.getSlot("Disable")));
			doDisable = BHoneywellUtil.getFValAsBoolean(disable,false);

			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// bit 0x8000 holds the alarm state, the lower 15 bits hold the timer
		nStatus = (int)AlarmingLoopStatic_alarmStatus;
		nAlarmBit = (int) nStatus & 0x8000;             
		nTimerVal = (int) nStatus & 0x7fff;             
		nTimer = nTimerVal;               
		
		// An invalid Value or disable clears both alarm and timer at once, with no off delay.
		if(BHoneywellUtil.isInvalid(value.getValue()) || doDisable)
		{   
			nTimer = 0;
		    nAlarmBit = 0;
		}   
		else
		{
			if ((!BHoneywellUtil.isInvalid(highLimit.getValue()) && (value.getValue() > highLimit.getValue())) || (!BHoneywellUtil.isInvalid(lowLimit.getValue()) && (value.getValue() < lowLimit.getValue())))
		    {   
				if (nAlarmBit == 0)
				{
					// Example: with PresetTime 3 and Value out of range, the alarm sets on the
					// third call; PresetTime 0 or 1 sets it on the first.
					nTimer++;
					if (nTimer >= presetTime.getValue())
					{
						nAlarmBit = 0x8000;
						nTimer = 0;
					}
		        }
				else
					nTimer = 0;
		    }
			else
			{   
				// While alarming, each in-range call counts up until the timer reaches PostTime
				// and the next call clears; PostTime 2 clears on the third in-range call, and any
				// out-of-range call restarts the count at 0.
				if (nAlarmBit == 0)
					nTimer = 0;
				else if (nTimer < postTime.getValue())
					nTimer++;
				else
				{
					nAlarmBit = 0;
					nTimer = 0;
				}
			}   
		}
		
		nTimerVal = (int)nTimer&0x7fff;            
		nStatus = (nTimerVal | nAlarmBit);
		
		AlarmingLoopStatic_alarmStatus = (int) nStatus;

		if (nAlarmBit != 0)
			bIsAlarming = true;

        block.set("ALARM_STATUS", new BStatusNumeric(bIsAlarming?1.0:0.0));
	}
	
	static {
		TYPE = Sys.loadType(BSimulationAlarm.class);		
	}
	
	public BSimulationAlarm()
	{
		super();
		initFields();
	}
	
	private final void initFields()
	{
		AlarmingLoopStatic_alarmStatus = 0.0;
	}
}
