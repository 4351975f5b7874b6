/*
 * Runs when the preview screen loads. It takes the display segments out of the request's preview
 * bean, compiles the module's KF configuration with a compiler chosen from the selected model's
 * ordinal, and gives the compiled result and the segments to the session state machine before
 * powering up navigation. It then compares resource counts and file sizes with the selected
 * model's limits. Parameter limits are checked before file sizes, so a configuration that exceeds
 * both forwards only to "resourceCountExceeds".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BBasicKFCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BZioEnhCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BZioplusCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPreviewDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BIKFStateMachine;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation.BKFStateMachine;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui.BDisplaySegments;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * Action method invoked when Preview screen is loaded. The KF configuration
 * is compiled with the compiler matching the selected model, Kingfisher is
 * simulated with the compiled KF configuration and initial navigation set
 * off. Finally the configured resources are checked against the model's limits.
 * 
 */
public class ActionPreviewOnLoad extends AbstractAction
{
	/**
	 * Any RuntimeException, for example from a missing session bean, is logged at trace level and
	 * leaves no forward set.
	 */
	@Override
	public void execute() throws Exception
	{
		try
		{
			IUIFwRequest request = getRequest();
			BSBusWallModule busWallModule = (BSBusWallModule) request.getSession().getBean("sBusWallModule");
			// The preview bean comes from the request, not from the KF configuration used by the
			// button actions.
			BPreviewDetailsConfig previewCfgSesBean = (BPreviewDetailsConfig) request.getBean("previewDetailsConfig");
			BGeneralSettingsConfig generalSettingsCfgSesBean = busWallModule.getKFConfiguration().getGeneralSettingsConfig();
			BIKFStateMachine stateMachine = (BKFStateMachine) request.getSession().getBean("KFStateMachine");
			BDisplaySegments displaySegments = (BDisplaySegments) previewCfgSesBean.get("displaySegments");
			// The segments object is read and then removed from the preview bean before it is
			// given to the state machine below.
			previewCfgSesBean.remove("displaySegments");
			// The basic compiler stays in use for every ordinal other than 3 to 6.
			BBasicKFCompiler simulationCompiler = new BBasicKFCompiler();

			// Creating ZIO compiler implementation based on the ordinal of the selected model
			//
			int modelOrdinal = generalSettingsCfgSesBean.getModelSelected().getOrdinal();
			// Example: ordinal 4 selects BZioEnhCompiler, ordinal 6 selects BZioplusCompiler, and
			// ordinal 0 keeps BBasicKFCompiler.
			if (modelOrdinal == 3 || modelOrdinal == 4)
			{
				simulationCompiler = new BZioEnhCompiler();
			}
			else if (modelOrdinal == 5 || modelOrdinal == 6)
			{
				simulationCompiler = new BZioplusCompiler();
			}

			// Creates KF configuration with generated compiled output
			//
			simulationCompiler.compileKFForSimulation(busWallModule);
			
			// set simulation objects to state machine for running the KF
			//
			stateMachine.setKFConfigObject(simulationCompiler);
			// The compiled configuration and the display must both be set before powerUpNavigation
			// starts the simulation.
			stateMachine.setKFDisplayObject(displaySegments);
			stateMachine.powerUpNavigation();

			// Verify the resource counts of configured zio
			//
			boolean isResourceCountExceeds = false;
			// Counts and limits are both taken from the same KF configuration, so they describe
			// the model currently selected.
			ZioResourceCounter resCounterInstance = ZioResourceCounter.count(busWallModule.getKFConfiguration());
			BAbstractResourceLimits resourceLimit = ResourceLimitsFactory
					.getResourceLimit((BEnumWallModuleModel) busWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected());

			// Verify the configured parameter details with the ZIO's limitation
			//
			if ((resourceLimit.getInParamaterLimit() < resCounterInstance.getInParamCount())
					|| (resourceLimit.getInOutParameterLimit() < resCounterInstance.getInOutParamCount())
					|| (resourceLimit.getSensorParameterLimit() < resCounterInstance.getActualSensorParamCount())
					|| (resourceLimit.getOffsetParameterLimit() < resCounterInstance.getActualSensorOffsetParamCount())
					|| (resourceLimit.getOutParameterLimit() < resCounterInstance.getOutParamCount()))
			{
				// A count equal to its limit passes; only a strictly larger count fails. Example:
				// an in-parameter limit of 8 allows 8 and rejects 9.
				isResourceCountExceeds = true;
			}

			if (isResourceCountExceeds)
			{
				this.getResponse().setForward("resourceCountExceeds");
			}
			else
			{
				// Verify the configured memory details with the ZIO's
				// limitation
				//
				boolean isMemSizeExceeds = false;
				// Files 1, 2 and 4 are compared with their limits, each requested with all three
				// flags false. Any single overflow selects "memLimitExceeded"; the nested
				// parentheses do not change the OR result.
				if ((resourceLimit.getFileSize(1, false, false, false) < resCounterInstance.getFile1Size())
						|| (resourceLimit.getFileSize(2, false, false, false) < resCounterInstance.getFile2Size()
								|| (resourceLimit.getFileSize(4, false, false, false) < resCounterInstance.getFile4Size())))
				{
					isMemSizeExceeds = true;
				}

				if (isMemSizeExceeds)
				{
					this.getResponse().setForward("memLimitExceeded");
				}
				else
				{
					// Reached only when every parameter count and every file size fits within the
					// model's limits.
					this.getResponse().setForward("success");
				}
			}
		}
		catch (RuntimeException ex)
		{
			// The compile and power-up steps may already have run when an exception is caught
			// here.
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
}
