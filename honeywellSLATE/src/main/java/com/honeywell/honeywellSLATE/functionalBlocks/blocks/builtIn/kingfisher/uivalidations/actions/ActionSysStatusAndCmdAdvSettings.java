/*
 * Copies the submitted advanced-settings visibility flag, all five system command values and the
 * four system status values straight into the stored config. It does no validation and does not
 * mark the config modified. It forwards "success" even when the session has no module. An
 * exception is logged at trace level and leaves the forward unset.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemStatusValuesConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionSysStatusAndCmdAdvSettings extends AbstractAction

{
	public void execute() throws Exception {

		try {
			IUIFwRequest request = this.getRequest();
			// get configuration from UI's model.
			BSBusWallModule busWallModule = (BSBusWallModule)

					request.getSession().getBean("sBusWallModule");

			// When the session has no module, nothing is copied, but the forward below still
			// reports success.
			if (busWallModule != null) {
				busWallModule.getKFConfiguration();

				BSysStatusAndCommandConfig sysStatusAndCommandConfig = busWallModule.getKFConfiguration()
						.getSysStatusAndCommandConfig();

				BSysStatusAndCommandConfig requestedSysStatusAndCommandConfig = (BSysStatusAndCommandConfig) request
						.getBean("sysStatusAndCommandConfig");

				BSystemCommandValuesConfig sysCmdValuesConfig = sysStatusAndCommandConfig.getSysCmdValuesConfig();

				BSystemStatusValuesConfig sysStatusValuesConfig = sysStatusAndCommandConfig.getSysStatusValuesConfig();

				BSystemCommandValuesConfig requestSysCmdValuesConfig = (BSystemCommandValuesConfig) request
						.getBean("systemCommandValuesConfig");

				BSystemStatusValuesConfig requestSysStatusValuesConfig = (BSystemStatusValuesConfig) request
						.getBean("systemStatusValuesConfig");

				sysStatusAndCommandConfig
						.setShowSysAdvancedSettings(requestedSysStatusAndCommandConfig.getShowSysAdvancedSettings());

				// The values are copied as submitted, unlike ActionSysStoreAdvSettings, which
				// checks each value before storing it.
				sysCmdValuesConfig.setSysOff(requestSysCmdValuesConfig.getSysOff());
				sysCmdValuesConfig.setSysAuto(requestSysCmdValuesConfig.getSysAuto());
				sysCmdValuesConfig.setSysHeat(requestSysCmdValuesConfig.getSysHeat());
				sysCmdValuesConfig.setSysCool(requestSysCmdValuesConfig.getSysCool());
				sysCmdValuesConfig.setSysEmergency(requestSysCmdValuesConfig.getSysEmergency());

				// The status values bean has four fields, with Reheat in place of Auto and
				// Emergency.
				sysStatusValuesConfig.setSysOff(requestSysStatusValuesConfig.getSysOff());
				sysStatusValuesConfig.setSysHeat(requestSysStatusValuesConfig.getSysHeat());
				sysStatusValuesConfig.setSysCool(requestSysStatusValuesConfig.getSysCool());
				sysStatusValuesConfig.setSysReheat(requestSysStatusValuesConfig.getSysReheat());
			}

			this.getResponse().setForward("success");

		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
	}
}
