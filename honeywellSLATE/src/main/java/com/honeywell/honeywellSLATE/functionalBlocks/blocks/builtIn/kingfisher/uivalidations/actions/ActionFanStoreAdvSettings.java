/*
 * Validates and stores the advanced fan values the UI submits for each allowed fan state. execute
 * first notes whether any of the six UI values differs from the stored ones. It then walks
 * filteredFanStates, checks each matching UI value with isValueValid against fanSet and copies it
 * into the session configuration. The first invalid value stops the action with an error forward;
 * otherwise the modified flag is set when needed and the response forwards to success.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.HashSet;
import java.util.Set;

public class ActionFanStoreAdvSettings extends AbstractAction {
	/**
	 * Created in the constructor and never cleared by execute, so values accepted in one call
	 * still count as used in later calls on the same instance.
	 */
	private Set fanSet;
	public void execute() throws Exception {
		IUIFwRequest request = getRequest();
		try
		{
			BSBusWallModule mSensor = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			BKFConfig config = mSensor.getKFConfiguration();
		
			BFanCommandValuesConfig fanAdvsettngsFmUI = (BFanCommandValuesConfig)request.getBean("fanAdvancedSettingsConfig");
			
			BFanCommandValuesConfig fanValues = config.getFanCommandConfig().getFanCommandValuesConfig();
			
			
			boolean configurationModified=false;
			
			// All six values are compared, including those for states that are not filtered and
			// will not be stored below.
			if(!(fanAdvsettngsFmUI.getFanOff()==fanValues.getFanOff()
					&&fanAdvsettngsFmUI.getFanOn()==fanValues.getFanOn()
					&&fanAdvsettngsFmUI.getFanAuto()==fanValues.getFanAuto()
					&&fanAdvsettngsFmUI.getFanLow()==fanValues.getFanLow()
					&&fanAdvsettngsFmUI.getFanMedium()==fanValues.getFanMedium()
					&&fanAdvsettngsFmUI.getFanHigh()==fanValues.getFanHigh()))
			{
				configurationModified=true;
			}
			
			BFanCommandConfig fanCommand = mSensor.getKFConfiguration().getFanCommandConfig();
			BFanCommandValuesConfig defaultFanCommandValues = fanCommand.getFanCommandValuesConfig();
			
			BFanCommandValuesConfig advancedSettings = (BFanCommandValuesConfig)request.getBean("fanAdvancedSettingsConfig");
			
			// States outside 1 to 6 match no case and are skipped; states missing from
			// filteredFanStates keep their stored values.
			for(int loopIndex=0; loopIndex<fanCommand.filteredFanStates.length;loopIndex+=1)
				switch(fanCommand.filteredFanStates[loopIndex]){
					case 1:
										// isValueValid adds each accepted value to fanSet, so two
										// states given the same value fail on the second one.
										if(ActionFanStoreAdvSettings.isValueValid(advancedSettings.getFanOff(),fanSet))
											defaultFanCommandValues.setFanOff(advancedSettings.getFanOff());
										else{
											// Values for states earlier in the loop have already
											// been written, and the modified flag is not set on
											// this early return.
											getResponse().setForward("error");
											return;
										}
										break;
					case 2:
										if(isValueValid(advancedSettings.getFanOn(),fanSet))
											defaultFanCommandValues.setFanOn(advancedSettings.getFanOn());
										else{
											getResponse().setForward("error");
											return;
										}
										break;
					case 3:
										if(isValueValid(advancedSettings.getFanAuto(),fanSet))	
											defaultFanCommandValues.setFanAuto(advancedSettings.getFanAuto());
										else{
											getResponse().setForward("error");
											return;
										}
										break;
					case 4:
										if(isValueValid(advancedSettings.getFanLow(),fanSet))
											defaultFanCommandValues.setFanLow(advancedSettings.getFanLow());
										else{
											getResponse().setForward("error");
											return;
										}
										break;
					case 5:
										if(isValueValid(advancedSettings.getFanMedium(),fanSet))
											defaultFanCommandValues.setFanMedium(advancedSettings.getFanMedium());
										else{
											getResponse().setForward("error");
											return;
										}
										break;
					case 6:
										if(isValueValid(advancedSettings.getFanHigh(),fanSet))
											defaultFanCommandValues.setFanHigh(advancedSettings.getFanHigh());
										else{
											getResponse().setForward("error");
											return;
										}
										break;
				}
			// The modified flag reflects the comparison made before the loop, so it is set only
			// when a submitted value differs from the stored one.
			if(configurationModified)
				config.setOtherConfigurationModified(true);
			getResponse().setForward("success");
		}
		catch (Exception p)
		{
			BUtilityClass.LOG.trace(p.getMessage(), p);
		}
	}

	/**
	 * Method used to check whether a fan value is valid or not
	 * @param valueToCheck(integer,value to be checked)
	 * @param checkSet(set to be checked with)
	 * @return true, if values to be checked lies in between 0x00 and 0xff. Also the value doesn't match
	 * with other values in checkSet
	 */
	
	public static boolean isValueValid(int valueToCheck, Set checkSet){
		boolean added;
		// The accepted range is 0 to 255 inclusive; for example, 256 or -1 returns false and
		// leaves the set unchanged.
		if(valueToCheck<0x00||valueToCheck>0xff)
			return (false);
		else {
			// Set.add returns false when the value is already present, so checking 7 twice against
			// the same set gives true and then false.
			added = checkSet.add(new Integer(valueToCheck));
		}
		return added ;
	}
	/**
	 * Each instance starts with its own empty set.
	 */
	public ActionFanStoreAdvSettings(){
		initFanSet();
	}
	private final void initFanSet(){
		fanSet = new HashSet();
	}

}
