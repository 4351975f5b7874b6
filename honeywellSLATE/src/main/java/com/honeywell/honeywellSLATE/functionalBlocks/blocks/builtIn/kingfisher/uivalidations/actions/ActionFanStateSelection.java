/*
 * Reacts to a new fan status chosen in the UI by recomputing the allowed fan states and the
 * per-state fan values in the session's fan command configuration. execute copies FanStatus from
 * the fanCommandConfig request bean, filters the fan states and moves DefaultFanState to the first
 * filtered state. It then clears and refills the six fan values through the two static helpers,
 * which ActionFanStateEnable also calls. Unlike the other fan actions, it rethrows after tracing
 * an exception.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandValuesConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Property;

public class ActionFanStateSelection extends AbstractAction 
{
	
	public void execute() throws Exception {
		IUIFwRequest request = getRequest();
		try
		{
			
			BSBusWallModule mSensor = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			// The configuration is marked modified before anything else, so the flag stays set
			// even if a later step throws.
			mSensor.getKFConfiguration().setOtherConfigurationModified(true);
			
			BFanCommandConfig fanCommand = mSensor.getKFConfiguration().getFanCommandConfig();
			
			BFanCommandValuesConfig defaultFanCommandValues = fanCommand.getFanCommandValuesConfig();
			
			BFanCommandConfig fanCommandConfigFromUI = (BFanCommandConfig)request.getBean("fanCommandConfig");
			BFanCommandValuesConfig advancedSettings = (BFanCommandValuesConfig)request.getBean("fanAdvancedSettingsConfig");
			
			
			// The UI bean may lack FanStatus; then statusProp stays 0 and the fan states are
			// filtered for status 0.
			Property fanStatus_fromUI = fanCommandConfigFromUI.getProperty("FanStatus");
			int statusProp =0;
			Property defaultFanState = fanCommand.getProperty("DefaultFanState");
			
			if(fanStatus_fromUI!=null){
					fanCommand.set("FanStatus",fanCommandConfigFromUI.get("FanStatus"));
					// The status is read back from the session configuration after the copy, using
					// the Property handle taken from the UI bean.
					statusProp = fanCommand.getInt(fanStatus_fromUI);
					if(defaultFanState!=null){
						// DefaultFanState is moved to the first filtered state only when the
						// session configuration already has that property; an empty filtered array
						// would throw here.
						fanCommand.filteredFanStates = fanCommand.getFilteredFanStates(statusProp);
						
						fanCommand.setInt(defaultFanState, fanCommand.filteredFanStates[0]);
					}
		
			}
			
			
			// The filtered states are computed again even when FanStatus was missing, so the
			// helper calls below always use an array that matches statusProp.
			fanCommand.filteredFanStates = fanCommand.getFilteredFanStates(statusProp);
			
			//clearing all the advanced settings fan values first.
			resetFanCommandValues(defaultFanCommandValues);
			//Now populate the default values for fan 'cAmount' field from advance settings n/w
			getFanCommandValues(fanCommand,advancedSettings);	
			
			getResponse().setForward("success");
		}
		catch (Exception p)
		{
			BUtilityClass.LOG.trace(p.getMessage(), p);
			// Rethrowing after the trace passes the failure on to the framework instead of
			// forwarding to success.
			throw p;
		}
	}
	
	/**
	 * <p>Method used to clear the fan values in KFConfig instance and set the default value of
	 * each fan state present in the filtered fan states</p>
	 * @param fanCommand(KING_FISHER Configuration instance)
	 * @param uiAdvancedSettings(advanced settings UI instance)
	 * @return the updated BFanCommandValuesConfig(fan values), or null if an argument is null
	 */
	public static BFanCommandValuesConfig getFanCommandValues(BFanCommandConfig fanCommand,BFanCommandValuesConfig uiAdvancedSettings){
		// Returns null when either argument is null; otherwise it returns the session's fan values
		// object after changing it.
		BFanCommandValuesConfig defaultFanCommandValues=null;
		if(fanCommand==null || uiAdvancedSettings==null)
			return defaultFanCommandValues;
		
		else{
			defaultFanCommandValues = fanCommand.getFanCommandValuesConfig();	
			
			/*get the fan states for advanced settings arranged in the fixed order*/
			int[] uiFanAdvancedValues = new int[6];
			
			uiFanAdvancedValues[0] = uiAdvancedSettings.getFanOff();
			uiFanAdvancedValues[1] = uiAdvancedSettings.getFanOn();
			uiFanAdvancedValues[2] = uiAdvancedSettings.getFanAuto();
			uiFanAdvancedValues[3] = uiAdvancedSettings.getFanLow();
			uiFanAdvancedValues[4] = uiAdvancedSettings.getFanMedium();
			uiFanAdvancedValues[5] = uiAdvancedSettings.getFanHigh();
			
			// Each fan value written is a fixed slot index, not the value held in the UI settings.
			int[] advancedFanStates = new int[6];
			
			advancedFanStates[0]=0;
			advancedFanStates[1]=1;
			advancedFanStates[2]=2;
			advancedFanStates[3]=3;
			advancedFanStates[4]=4;
			advancedFanStates[5]=5;
			//store the values
			defaultFanCommandValues =resetFanCommandValues(defaultFanCommandValues);		
			// States not listed in filteredFanStates stay NOT_CONFIGURED from the reset. For
			// example, filtered states {1, 4} give FanOff 0 and FanLow 3, and the other four stay
			// NOT_CONFIGURED.
			for(int loopIndex=0; loopIndex<fanCommand.filteredFanStates.length;loopIndex+=1){
				// State codes run 1 to 6 in the order Off, On, Auto, Low, Medium, High; any other
				// code is ignored.
				switch(fanCommand.filteredFanStates[loopIndex]){
					case 1:
								defaultFanCommandValues.setFanOff(advancedFanStates[0]);
								break;
					case 2:
								defaultFanCommandValues.setFanOn(advancedFanStates[1]);
								break;
					case 3:
								defaultFanCommandValues.setFanAuto(advancedFanStates[2]);
								break;
					case 4:
								defaultFanCommandValues.setFanLow(advancedFanStates[3]);
								break;
					case 5:
								defaultFanCommandValues.setFanMedium(advancedFanStates[4]);
								break;
					case 6:
								defaultFanCommandValues.setFanHigh(advancedFanStates[5]);
								break;
					
				}
			}	
		}
			return defaultFanCommandValues;
	}

	/**
	 * Method used to clear the fan values
	 * @param defaultFanCommandValues
	 * @return the cleared instance of BFanCommandValuesConfig(fan values)
	 */
	public static BFanCommandValuesConfig resetFanCommandValues(BFanCommandValuesConfig defaultFanCommandValues){
		// A null argument is returned unchanged without error.
		if(defaultFanCommandValues!=null){
			defaultFanCommandValues.setFanOff(BUtilityClass.NOT_CONFIGURED);
			defaultFanCommandValues.setFanOn(BUtilityClass.NOT_CONFIGURED);
			defaultFanCommandValues.setFanAuto(BUtilityClass.NOT_CONFIGURED);
			defaultFanCommandValues.setFanLow(BUtilityClass.NOT_CONFIGURED);
			defaultFanCommandValues.setFanMedium(BUtilityClass.NOT_CONFIGURED);
			defaultFanCommandValues.setFanHigh(BUtilityClass.NOT_CONFIGURED);
		}
		return defaultFanCommandValues;
	}
}
