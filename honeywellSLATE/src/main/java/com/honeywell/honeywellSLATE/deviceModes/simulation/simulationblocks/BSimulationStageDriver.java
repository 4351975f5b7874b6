/*
 * Drives on/off stage outputs named STAGE1 to STAGEn on the given component from a requested count
 * of active stages, where n comes from slot "maxStgs". Slot "leadLag" picks the method: 0 turns on
 * the lowest-numbered stages, 1 rotates a contiguous window of on stages round the list, and 2
 * turns on the stages that have run least and turns off those that have run most. Modes 1 and 2
 * keep state in fields of this object between execute calls, and the constructor sets that state
 * through initialize.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*********************************************************** 
 *  This class is a Baja component which implements Lead-Lag algorithm
 *  
 ***********************************************************/

public class BSimulationStageDriver extends BComponent implements BISimulation
{
	/*---------------------------------------------------------------------------------------------
	 * Type
	 *---------------------------------------------------------------------------------------------*/  	
	public static final Type TYPE = Sys.loadType(BSimulationStageDriver.class);
	public Type getType() { return TYPE; }

	/*---------------------------------------------------------------------------------------------
	 * Member
	 *---------------------------------------------------------------------------------------------*/ 	
	public double StageDriver_PrevNoOfStages;
	public double StageDriver_StartStage;
	public double StageDriver_EndStage;
	
	/*---------------------------------------------------------------------------------------------
	 * Private Member
	 *---------------------------------------------------------------------------------------------*/ 
	private boolean	 	init;
	private double prevNoOfStages;
	private double stagesOn;
	
	/**
	 * Stage names map to Integer run counts, split between stages that are off and stages that are
	 * on; a stage keeps its count when it moves between the maps.
	 */
	private Map runTimeForOffStgs;
	private Map runTimeForOnStgs;

	/*---------------------------------------------------------------------------------------------
	 * Method: Execute
	 *---------------------------------------------------------------------------------------------*/ 		
	public void execute(BComponent bComponent,BSimulationStruct bSimulationStruct)
	{
		BStatusNumeric sGTP_leadLag=new BStatusNumeric();
		BStatusNumeric sGTP_nStagesActive=new BStatusNumeric();
		BStatusNumeric sGTP_runtimeReset=new BStatusNumeric(0);
		BStatusNumeric sGTP_maxStgs=new BStatusNumeric();
		 
		try
		{
			sGTP_maxStgs.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("maxStgs")));
			// Bounds the stage count to 1..255, and the bounded count then sizes the output name
			// array below.
			sGTP_maxStgs = BHoneywellUtil.limitInput(sGTP_maxStgs,1.0,255.0,1.0);
			
			//declaring the arraysize of Status boolean
			String[] sActivatedPts = new String[(int)sGTP_maxStgs.getValue()];
			
			sGTP_nStagesActive.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("nStagesActive")));
			sGTP_runtimeReset.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("runtimeReset")));
			
			//initialise input values
			if(BHoneywellUtil.isInvalid((sGTP_nStagesActive.getValue())))
				sGTP_nStagesActive.setValue(0);
			
			if(BHoneywellUtil.isInvalid((sGTP_runtimeReset.getValue())))
				sGTP_runtimeReset.setValue(0);
			
			// An invalid active count or reset value has already become 0; the active count is
			// then limited to 0..maxStgs and the reset value to 0..255.
			sGTP_nStagesActive.setValue(BHoneywellUtil.limitInput(sGTP_nStagesActive,0,sGTP_maxStgs.getValue(),0).getValue());
			sGTP_runtimeReset.setValue(BHoneywellUtil.limitInput(sGTP_runtimeReset,0,255,0).getValue());
				
			for(int i=0;i<sActivatedPts.length;i++)
			{
				sActivatedPts[i]="STAGE"+(i+1);
			}
			
			sGTP_leadLag.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("leadLag")));
			
			// Example: maxStgs = 4 and nStagesActive = 2 turn STAGE1 and STAGE2 on and STAGE3 and
			// STAGE4 off.
			if(sGTP_leadLag.getValue()==0)
			{
				double activeCount=sGTP_nStagesActive.getValue();
	            for(int i=0;i<sGTP_maxStgs.getValue();i++)
	            {
	                 double sSet;
	                 if((i>=0) && (i<activeCount) && sGTP_nStagesActive.getValue()>0)
	                      sSet=1;
	                 else
	                      sSet=0;
	                 
	                 BHoneywellUtil.setStageStatus(new BStatusNumeric(i),new BStatusNumeric(sSet));
	                 bComponent.set(sActivatedPts[i],new BStatusNumeric(sSet));
	            }
			}

			// Functionality for lead_lag == 2
			if(sGTP_leadLag.getValue()==2) 
			{
				// A reset value k sets the run count of STAGEk to 0 in whichever map holds it; a
				// name in neither map is added to the off map with 0. A value of 0 resets nothing.
				if(sGTP_runtimeReset.getValue()!=0)
				{
					int tmpReset=new Double(sGTP_runtimeReset.getValue()).intValue();
					String tmpResetKey="STAGE"+tmpReset;
					
					if(runTimeForOffStgs.containsKey(tmpResetKey))
					{
						//set the run time for the stage to zero
						runTimeForOffStgs.remove(tmpResetKey);
						runTimeForOffStgs.put(tmpResetKey,new Integer(0));
					}
					else if(runTimeForOnStgs.containsKey(tmpResetKey))
					{
						//set the run time for the stage to zero
						runTimeForOnStgs.remove(tmpResetKey);
						runTimeForOnStgs.put(tmpResetKey,new Integer(0));
					}
					else
					{
						//this is an invalid case
						runTimeForOffStgs.put(tmpResetKey,new Integer(0));
					}
				}

				stagesOn=sGTP_nStagesActive.getValue();
				
				// On the first mode 2 call every stage enters the off map with count 0. Because
				// prevNoOfStages starts at 0, a nonzero count then takes the increase branch
				// below, which moves stages to the on map and rewrites the outputs.
				if(init)
				{
					int c=0,stage=1;
					while(c<sGTP_maxStgs.getValue())
					{
						String key="STAGE"+stage;
						runTimeForOffStgs.put(key,new Integer(0));
						c++;
						stage++;
					}
					for(int i=0;i<sGTP_maxStgs.getValue();i++)
					{
				         BStatusNumeric sSet;
				         if((i>=0) && (i<stagesOn)  && sGTP_nStagesActive.getValue()>0)
				              sSet=new BStatusNumeric(1);
				         else
				              sSet=new BStatusNumeric(0);
				         bComponent.set(sActivatedPts[i],sSet);
		            }
				}
				init=false;

				// Fewer stages requested: the on stages are sorted by descending count, so the
				// ones with the most run time are switched off first and carry their counts into
				// the off map. This whole step, including the count update, runs only when the on
				// map is not empty.
				if(stagesOn<prevNoOfStages)
				{
					int sTurnOffstg=(int)(prevNoOfStages-stagesOn);
					if(runTimeForOnStgs.size()>0)
					{
						String[] sortedOnKeys=sortHashMapByValues((new HashMap(runTimeForOnStgs)),false);
						for(int j=0;j<sortedOnKeys.length;j++)
						{
							String key=sortedOnKeys[j];
							if(sTurnOffstg>0)
							{
								Object runTime=runTimeForOnStgs.remove(key);
								if(runTimeForOffStgs.containsKey(key))
									runTimeForOffStgs.remove(key);
								runTimeForOffStgs.put(key, runTime);
								sTurnOffstg--;
							}
						}
						//Now increment run times on stages
						HashMap onStagesClone=new HashMap(runTimeForOnStgs);
						for(Iterator it=onStagesClone.keySet().iterator();it.hasNext();)
						{
							String stageKey=(String)it.next();
							int onTime=((Integer)(runTimeForOnStgs.get(stageKey))).intValue();
							onTime=onTime+1;
							if(runTimeForOnStgs.containsKey(stageKey))
								runTimeForOnStgs.remove(stageKey);
							runTimeForOnStgs.put(stageKey,new Integer(onTime));
						}
					}
					// All outputs are rewritten from map membership, so only stages in the on map
					// stay set to 1.
					for(Iterator it=runTimeForOnStgs.keySet().iterator();it.hasNext();)
					{
						String key=(String)it.next();
						bComponent.set(key,new BStatusNumeric(1));
					}
					for(Iterator it=runTimeForOffStgs.keySet().iterator();it.hasNext();)
					{
						String key=(String)it.next();
						bComponent.set(key,new BStatusNumeric(0));
					}
				}
				else if(stagesOn>prevNoOfStages)
				{
					int sTurnOnstg=(int)(stagesOn - prevNoOfStages);
					// More stages requested: off stages are sorted by ascending count so the
					// least-run ones are turned on. Example: off counts STAGE1 = 5, STAGE2 = 0,
					// STAGE3 = 2; turning on two picks STAGE2, then STAGE3.
					String[] sortedOffKeys=sortHashMapByValues(new HashMap(runTimeForOffStgs),true);
					for(int j=0;j<sortedOffKeys.length;j++)
					{
						String key=sortedOffKeys[j];
						if(sTurnOnstg>0)
						{
							Object runTime=runTimeForOffStgs.remove(key);
							if(runTimeForOnStgs.containsKey(key))
								runTimeForOnStgs.remove(key);
							runTimeForOnStgs.put(key, runTime);
							sTurnOnstg--;
						}
					}
					//Now increment run times on stages
					HashMap onStagesClone=new HashMap(runTimeForOnStgs);
					for(Iterator it=onStagesClone.keySet().iterator();it.hasNext();)
					{
						String stageKey=(String)it.next();
						int onTime=((Integer)(runTimeForOnStgs.get(stageKey))).intValue();
						onTime=onTime+1;
						if(runTimeForOnStgs.containsKey(stageKey))
							runTimeForOnStgs.remove(stageKey);
						runTimeForOnStgs.put(stageKey,new Integer(onTime));
					}
					for(Iterator it=runTimeForOnStgs.keySet().iterator();it.hasNext();)
					{
						String key=(String)it.next();
						bComponent.set(key,new BStatusNumeric(1));
					}
					for(Iterator it=runTimeForOffStgs.keySet().iterator();it.hasNext();)
					{
						String key=(String)it.next();
						bComponent.set(key,new BStatusNumeric(0));
					}
				}
				else if(stagesOn==prevNoOfStages)
				{
					// Unchanged count: only run counts advance, and no outputs are written.
					HashMap onStagesClone=new HashMap(runTimeForOnStgs);
					for(Iterator it=onStagesClone.keySet().iterator();it.hasNext();)
					{
						String stageKey=(String)it.next();
						int onTime=((Integer)(runTimeForOnStgs.get(stageKey))).intValue();
						onTime=onTime+1;
						if(runTimeForOnStgs.containsKey(stageKey))
							runTimeForOnStgs.remove(stageKey);
						runTimeForOnStgs.put(stageKey,new Integer(onTime));
					}
				}
				prevNoOfStages=stagesOn;
			}

			if(sGTP_leadLag.getValue()==1)
			{
				double sStagesOn=sGTP_nStagesActive.getValue();
				double sMaxStage=sGTP_maxStgs.getValue();
				
				double sSt1 = 0,sStageNumber=0,sEn1 = 0,sSt2 = 0,sEn2 = 0;
				
				if(sStagesOn<StageDriver_PrevNoOfStages)
				{
					// When the count drops by d, the window start moves forward by d modulo n.
					// Example: n = 4, start 0, count 3 (indexes 0 to 2 on); the count falls to 1,
					// so start = (3-1+0)%4 = 2 and only index 2 stays on.
					StageDriver_StartStage=(StageDriver_PrevNoOfStages - sStagesOn+StageDriver_StartStage)%sMaxStage;
				}
				double sStartStage;
				// Going to zero from a nonzero count uses start 0 for this call only; the stored
				// start is kept for later calls.
				if((sStagesOn==0)&&(StageDriver_PrevNoOfStages!=0))
				{
					sStartStage=0;
				}
				else
				{
					sStartStage=StageDriver_StartStage;
				}
				// Example of a wrap: n = 4, start 2, count 3 give end = (2+3-1)%4 = 0, which is
				// below the start.
				StageDriver_EndStage=sStagesOn==0?StageDriver_StartStage:(StageDriver_StartStage+sStagesOn-1)%sMaxStage;
				
				// A wrapped window is split into [0, end] and [start, n]; with the numbers above,
				// indexes 0, 2 and 3 turn on. The bound n is never reached, because the loop stops
				// at n-1.
				if((StageDriver_EndStage<sStartStage)&&(sStagesOn>0)&&(sMaxStage>0))
				{
					sSt1 = 0;
					sEn1 = StageDriver_EndStage;
					sSt2 = sStartStage;
					sEn2 = sMaxStage;
				}
				else
				{
					sSt1 = sStartStage;
					sEn1 = StageDriver_EndStage;
					sSt2 = sStartStage;
					sEn2 = StageDriver_EndStage;
				}
				for(sStageNumber=0;sStageNumber<sMaxStage;sStageNumber++)
				{
					double sSet;
					if(((sStageNumber>=sSt1)&&(sStageNumber<=sEn1)&&(sStagesOn>0))||((sStageNumber>=sSt2)&&(sStageNumber<=sEn2)&&(sStagesOn>0)))
						sSet=1;
		            else
		                 sSet=0;
					// Modes 0 and 1 report each stage with its 0-based index through
					// setStageStatus as well as writing the named output; mode 2 writes only the
					// outputs.
					BHoneywellUtil.setStageStatus(new BStatusNumeric(sStageNumber),new BStatusNumeric(sSet));
		            bComponent.set(sActivatedPts[(int)sStageNumber],new BStatusNumeric(sSet));
				}
				StageDriver_PrevNoOfStages = sStagesOn;
			}
		}catch(Exception e){e.printStackTrace();}
	}

	/*---------------------------------------------------------------------------------------------
	 * Method:SortHashMap to get the ascending order of values
	 *---------------------------------------------------------------------------------------------*/
	public String[] sortHashMapByValues(HashMap passedMap,boolean isAscending) 
	{
	   // Returns the keys of passedMap ordered by value. For each sorted value it takes the first
	   // remaining key, in string order, whose value has equal text, then removes that key. Ties
	   // therefore fall to string order of names, so "STAGE10" comes before "STAGE2". Working on a
	   // copy leaves passedMap unchanged.
	   HashMap newMap=new HashMap(passedMap);
	   List mapKeys = new ArrayList(newMap.keySet());
	   List mapValues = new ArrayList(newMap.values());
	   Collections.sort(mapValues);
	   Collections.sort(mapKeys);

	   String[] sortedStages=new String[mapKeys.size()];
	   int i=0;

	   if(!isAscending)
		   Collections.reverse(mapValues);

	   for(Iterator valueIt=mapValues.iterator();valueIt.hasNext();) 
	   {
	       Object val = valueIt.next();
	       for(Iterator keyIt=mapKeys.iterator();keyIt.hasNext();)
	       {
	           Object key = keyIt.next();
	           // Values are compared by their text, so two Integer counts match when their numbers
	           // are equal.
	           if(newMap.get(key).toString().equals(val.toString()))
	           {
	               newMap.remove(key);
	               mapKeys.remove(key);
	               sortedStages[i]=key.toString();
	               ++i;
	               break;
	           }
	       }
	   }
	   return sortedStages;
	}

	/*---------------------------------------------------------------------------------------------
	 * Method: initialize
	 *---------------------------------------------------------------------------------------------*/
	private final void initialize()
	{
		// Puts both modes back in their starting state: window at index 0, counts zeroed, and mode
		// 2 set to seed its maps on its next call.
		StageDriver_PrevNoOfStages = 0;
		StageDriver_StartStage = 0;
		StageDriver_EndStage = 0;
		init=true; 
		prevNoOfStages=0;
		stagesOn=0;
		runTimeForOffStgs=new HashMap();
		runTimeForOnStgs=new HashMap();
	}
	/**
	 * The constructor runs initialize, so the first execute call sees fresh state.
	 */
	public BSimulationStageDriver() { this.initialize(); }
}
