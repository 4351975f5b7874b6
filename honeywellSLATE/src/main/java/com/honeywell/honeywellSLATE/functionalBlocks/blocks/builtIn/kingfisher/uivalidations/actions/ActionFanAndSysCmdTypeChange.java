/*
 * Handles a change of the selected wall-module model. When the model ordinal moves from 3–6 to 1
 * or 2, the network setpoint is switched off for a system command or fan command that had it
 * enabled, and the resource optimization is told the new state. Resource use of the whole
 * configuration is then counted and compared with the new model's limits. The forward stays
 * "success" unless a limit is exceeded, and exceptions are logged without changing the forward
 * chosen so far.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * ActionFanAndSysCmdTypeChange class validates the fan and system command
 * settings and the resource usage when the selected wall module model changes.
 */
public class ActionFanAndSysCmdTypeChange extends AbstractAction
{
	@Override
	public void execute() throws Exception 
	{
		IUIFwRequest objRequest = this.getRequest();
		String strForward = "success";
		try
		{
			BSBusWallModule objSBusWallModule = ((BSBusWallModule)objRequest.getSession().getBean("sBusWallModule"));
			BGeneralSettingsConfig objGeneralSettingsConfig = objSBusWallModule.getKFConfiguration().getGeneralSettingsConfig();
			BSysStatusAndCommandConfig objSysCmdConfig = objSBusWallModule.getKFConfiguration().getSysStatusAndCommandConfig();
			BFanCommandConfig objFanCmdConfig = objSBusWallModule.getKFConfiguration().getFanCommandConfig();				
			int currentSelectedModel = objGeneralSettingsConfig.getModelSelected().getOrdinal();
			// The previous model ordinal comes from a request bean and is unboxed. If the bean is
			// missing, the unboxing throws, the exception is logged, and the forward stays
			// "success".
			int previousSelectedModel = (Integer)objRequest.getBean("previousSelectedModel");
			BKFResourceOptimization resourceOptimization=(BKFResourceOptimization)objRequest.getSession().getBean("resourceOptimization");
			if(objSysCmdConfig.getEnableSystemCommand() && objSysCmdConfig.getEnableNetworkSetpoint())
			{
				// For example, moving from ordinal 4 to 2 with system command and network setpoint
				// enabled turns the network setpoint off. Moving from 2 to 4, or from 5 to 6,
				// changes nothing.
				if((currentSelectedModel == 1 || currentSelectedModel ==2) && (previousSelectedModel == 3 || previousSelectedModel == 4 || previousSelectedModel ==5 || previousSelectedModel == 6))
				{
					objSysCmdConfig.setEnableNetworkSetpoint(false);
					resourceOptimization.systemCommandEnabled(objSysCmdConfig, objSysCmdConfig.getEnableSystemCommand());
				}
			}
			if(objFanCmdConfig.getEnableFanCommand() && objFanCmdConfig.getEnableNetworkSetpoint())
			{
				if((currentSelectedModel == 1 || currentSelectedModel ==2) && (previousSelectedModel == 3 || previousSelectedModel == 4 || previousSelectedModel ==5 || previousSelectedModel == 6))
				{
					objFanCmdConfig.setEnableNetworkSetpoint(false);
					// The setpoint was just cleared, so false is passed as the second argument.
					resourceOptimization.fanCommandEnabled(objFanCmdConfig.getEnableFanCommand(), objFanCmdConfig.getEnableNetworkSetpoint());
				}
			}			
			ZioResourceCounter zioCounter = ZioResourceCounter.count(objSBusWallModule.getKFConfiguration());
			BAbstractResourceLimits objResourceLimit = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)objSBusWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected());
			// Limits are checked only when the fan command, the system command or both are
			// enabled.
			if(!(!objFanCmdConfig.getEnableFanCommand() && !objSysCmdConfig.getEnableSystemCommand()) )
			{
				// Per-file limits for files 1, 2 and 4 are checked first and take precedence. The
				// total size is compared only when all three fit, so exceeding both reports
				// "memUsageExceeded".
				if((objResourceLimit.getFileSize(1, false, false, false) < zioCounter.getFile1Size())||
						(objResourceLimit.getFileSize(2, false, false, false) < zioCounter.getFile2Size()) ||
						(objResourceLimit.getFileSize(4, false, false, false) < zioCounter.getFile4Size()))
				{
					strForward = "memUsageExceeded";
				}
				else if(zioCounter.getTotalFileSize() > objResourceLimit.getTotalFileSize())
				{
					strForward = "totalProxyFileSizeExceed";
				}
			}

		}catch(Exception e)
		{
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
		// The forward is set even after an exception, using whatever value strForward had reached.
		this.getResponse().setForward(strForward);
	}


}
