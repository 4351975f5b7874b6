/*
 * Handles two checkbox actions on the fan command page, chosen by the request's action name. Both
 * copy flags from the fanCommandConfig request bean into the session's fan command configuration,
 * report the new flags to the resourceOptimization session bean and mark the configuration as
 * modified. The fan command checkbox also adds or removes the FanStatus and DefaultFanState
 * dynamic properties and resets or refills the per-state fan values through
 * ActionFanStateSelection. Both branches finish with checkMemoryUsage, whose result becomes the
 * forward name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BInteger;
import javax.baja.sys.Property;

public class ActionFanStateEnable extends AbstractAction {
	static boolean fanStatesAdded = false;
	public void execute() throws Exception{
		
		IUIFwRequest request = getRequest();
		//in case of whole checkbox click
		if(request.getActionName().equals("fanStateEnableChkBoxAction"))
		{
			String forward ="success";
			try
			{
				BSBusWallModule mSensor = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
				if(mSensor!=null){
					
					BFanCommandConfig fanCommand = mSensor.getKFConfiguration().getFanCommandConfig();
					BFanCommandValuesConfig advancedCmndConfig = fanCommand.getFanCommandValuesConfig();
					
					
					BKFConfig config = mSensor.getKFConfiguration();
					
					BFanCommandConfig fanCommandConfigFromUI = (BFanCommandConfig)request.getBean("fanCommandConfig");
					BFanCommandValuesConfig advancedCmndConfigFromUI = (BFanCommandValuesConfig)request.getBean("fanAdvancedSettingsConfig");
					// The modified flag is set before the memory check, so it stays set even when
					// the result is an alert forward.
					config.setOtherConfigurationModified(true);
					
					BKFResourceOptimization resourceOptimization=(BKFResourceOptimization)request.getSession().getBean("resourceOptimization");		
					// The resource optimization bean is told about both flags before they are
					// written into the session configuration.
					resourceOptimization.fanCommandEnabled(fanCommandConfigFromUI.getEnableFanCommand(),fanCommandConfigFromUI.getEnableNetworkSetpoint());
					fanCommand.setEnableFanCommand(fanCommandConfigFromUI.getEnableFanCommand());
					fanCommand.setEnableNetworkSetpoint(fanCommandConfigFromUI.getEnableNetworkSetpoint());
					
					Property p1 = fanCommand.getProperty("FanStatus");

					Property p2 = fanCommand.getProperty("DefaultFanState");
					
					
					// The properties are added only when both are absent and the fan command is
					// being enabled; with FanStatus 1, getFilteredFanStates(1) fills
					// filteredFanStates, which getFanCommandValues then reads.
					if(p1==null && p2==null){
						final int heightValue=1;
						final int midValue=2;
						if(fanCommandConfigFromUI.getEnableFanCommand())
						{
							fanCommand.add("FanStatus",BInteger.make(heightValue));
							fanCommand.add("DefaultFanState",BInteger.make(midValue));
							
							p1 = fanCommand.getProperty("FanStatus");
							p2 = fanCommand.getProperty("DefaultFanState");
							// filteredFanStates must be filled before getFanCommandValues below,
							// because that method loops over this array.
							fanCommand.filteredFanStates = fanCommand.getFilteredFanStates(fanCommand.getInt(p1));
							
						}
					}
					
					else if(!fanCommandConfigFromUI.getEnableFanCommand()){
						fanCommand.remove(p1);
						fanCommand.remove(p2);
					}
				
					
					// When enabled, the fan values are rebuilt from filteredFanStates; when
					// disabled, all six are set to BUtilityClass.NOT_CONFIGURED.
					if(fanCommandConfigFromUI.getEnableFanCommand()){
						//Now populate the default values for fan 'cAmount' field from advance settings n/w
						ActionFanStateSelection.getFanCommandValues(fanCommand,advancedCmndConfigFromUI);
					}
					else{
						ActionFanStateSelection.resetFanCommandValues(advancedCmndConfig);
					}
					
					//Check whether model has enough memory or not
					//if so proceed otherwise give alert
					forward = checkMemoryUsage(config, fanCommand);
				}
			}
			catch (Exception p)
			{
				
				// If any step throws, the exception is traced, and forward remains success, so the
				// UI gets no alert for that failure.
				BUtilityClass.LOG.trace(p.getMessage(), p);
			}
			getResponse().setForward(forward);
		}
		//Network setpoint enable checkbox clicked
		else if(request.getActionName().equals("fanNetworkStPointEnableChkBoxAction"))
		{
			String forward ="success";
			try
			{
				BSBusWallModule mSensor = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
				
				if(mSensor!=null){
					
					BFanCommandConfig fanCommand = mSensor.getKFConfiguration().getFanCommandConfig();
					BKFConfig config = mSensor.getKFConfiguration();
					config.setOtherConfigurationModified(true);
					BFanCommandConfig fanCommandConfigFromUI = (BFanCommandConfig)request.getBean("fanCommandConfig");
					BKFResourceOptimization resourceOptimization=(BKFResourceOptimization)request.getSession().getBean("resourceOptimization");		
					resourceOptimization.fanCommandEnabled(fanCommandConfigFromUI.getEnableFanCommand(),fanCommandConfigFromUI.getEnableNetworkSetpoint());
					fanCommand.setEnableNetworkSetpoint(fanCommandConfigFromUI.getEnableNetworkSetpoint());
					
					forward = checkMemoryUsage(mSensor.getKFConfiguration(), fanCommand);
				}
			}
			catch (Exception p){
				BUtilityClass.LOG.trace(p.getMessage(), p);
			}
			getResponse().setForward(forward);
		}
				
	}

	/**
	 * Returns memUsageExceeded, totalProxyFileSizeExceed or success after counting resources for
	 * the whole configuration against the limits of the selected wall module model.
	 */
	private final String checkMemoryUsage(BKFConfig config,BFanCommandConfig fanCommand){
		String forward="success";
		
		ZioResourceCounter zioResourceCounter = ZioResourceCounter.count(config);
		final BAbstractResourceLimits resourceLimit=ResourceLimitsFactory
		.getResourceLimit((BEnumWallModuleModel)config.getGeneralSettingsConfig().getModelSelected());	
		
		// The per-file check runs only while the fan command is enabled and wins over the total
		// check. For example, with a file 2 limit of 100 and a counted size of 120, the result is
		// memUsageExceeded even if the total is also over.
		if(fanCommand.getEnableFanCommand() 
				&&(resourceLimit.getFileSize(1,false,false,false)< zioResourceCounter.getFile1Size()
				||resourceLimit.getFileSize(2,false,false,false)< zioResourceCounter.getFile2Size()
				||resourceLimit.getFileSize(4,false,false,false)< zioResourceCounter.getFile4Size())){
			forward="memUsageExceeded";
		}
		else if(zioResourceCounter.getTotalFileSize()>resourceLimit.getTotalFileSize()){
			forward = "totalProxyFileSizeExceed";
		}
		return forward;
	}
}
