/*
 * Checks and stores the advanced system command and status values. It first compares all submitted
 * values with the stored ones to decide whether the config counts as edited. Then, if system
 * command is enabled, it stores each value whose code is in filteredSysCommands. If system status
 * is shown, it stores the four status values. Each value is checked with isValueValid against its
 * set first. The first failed check forwards "error" and returns at once: values written before it
 * stay written, and the modified flag is not set.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemStatusValuesConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.HashSet;
import java.util.Set;

public class ActionSysStoreAdvSettings extends AbstractAction {

	public void execute() throws Exception

	{

		IUIFwRequest request = this.getRequest();

		try {
			// The edit test must run before storing, because once the values are copied the
			// request and stored values would compare equal.
			boolean isCfgEdited = false;

			// get configuration from UI's model.
			BSBusWallModule busWallModule = (BSBusWallModule) request.getSession()
					.getBean("sBusWallModule");

			// get the mainConfig from busWallModule mainconfig is set inside
			// busWallModule
			BKFConfig mainConfig = busWallModule.getKFConfiguration();

			BSystemCommandValuesConfig requestSysCmdValuesConfig = (BSystemCommandValuesConfig) request
					.getBean("systemCommandValuesConfig");

			// Despite its name, this is the stored values bean, not a request bean.
			BSystemCommandValuesConfig requestSystemCmdValuesConfig = mainConfig.getSysStatusAndCommandConfig()
					.getSysCmdValuesConfig();

			BSystemStatusValuesConfig requestSysStatusValuesConfig = (BSystemStatusValuesConfig) request
					.getBean("systemStatusValuesConfig");

			BSystemStatusValuesConfig requestSystemStatusConfig = mainConfig.getSysStatusAndCommandConfig()
					.getSysStatusValuesConfig();

			// All nine values are compared regardless of the enable and show flags. For example, a
			// changed Emergency value counts as an edit even if Emergency is not in the filtered
			// list and is never stored.
			if ((requestSysCmdValuesConfig.getSysOff() != requestSystemCmdValuesConfig.getSysOff())
					|| (requestSysCmdValuesConfig.getSysAuto() != requestSystemCmdValuesConfig.getSysAuto())
					|| (requestSysCmdValuesConfig.getSysCool() != requestSystemCmdValuesConfig.getSysCool())
					|| (requestSysCmdValuesConfig.getSysEmergency() != requestSystemCmdValuesConfig.getSysEmergency())
					|| (requestSysCmdValuesConfig.getSysHeat() != requestSystemCmdValuesConfig.getSysHeat())
					|| (requestSysStatusValuesConfig.getSysCool() != requestSystemStatusConfig.getSysCool())
					|| (requestSysStatusValuesConfig.getSysHeat() != requestSystemStatusConfig.getSysHeat())
					|| (requestSysStatusValuesConfig.getSysOff() != requestSystemStatusConfig.getSysOff())
					|| (requestSysStatusValuesConfig.getSysReheat() != requestSystemStatusConfig.getSysReheat())) {

				isCfgEdited = true;

			}

			// storing system command values
			BSysStatusAndCommandConfig sysStatusAndCommandConfig = busWallModule.getKFConfiguration()
					.getSysStatusAndCommandConfig();

			if (sysStatusAndCommandConfig.getEnableSystemCommand()) {
				BSystemCommandValuesConfig sysCmdValuesConfig = sysStatusAndCommandConfig.getSysCmdValuesConfig();

				BSystemCommandValuesConfig requestedSysCmdValuesConfig = (BSystemCommandValuesConfig) request
						.getBean("systemCommandValuesConfig");

				// The codes map as in getSystemCommandValues: 1 Off, 2 Auto, 3 Heat, 4 Cool, 5
				// Emergency. With no default case, any other code is skipped.
				for (int i = 0; i < sysStatusAndCommandConfig.filteredSysCommands.length; i++) {

					switch (sysStatusAndCommandConfig.filteredSysCommands[i]) {

					case 1:
						if (ActionFanStoreAdvSettings.isValueValid(requestedSysCmdValuesConfig.getSysOff(),
								sysCommandSet)) {
							sysCmdValuesConfig.setSysOff(requestedSysCmdValuesConfig.getSysOff());
						} else {
							// Returning here skips the success forward and the modified flag, even
							// though values stored for earlier codes remain.
							this.getResponse().setForward("error");
							return;
						}
						break;

					case 2:
						if (ActionFanStoreAdvSettings.isValueValid(requestedSysCmdValuesConfig.getSysAuto(),
								sysCommandSet)) {
							sysCmdValuesConfig.setSysAuto(requestedSysCmdValuesConfig.getSysAuto());
						} else {
							this.getResponse().setForward("error");
							return;
						}
						break;

					case 3:
						if (ActionFanStoreAdvSettings.isValueValid(requestedSysCmdValuesConfig.getSysHeat(),
								sysCommandSet)) {
							sysCmdValuesConfig.setSysHeat(requestedSysCmdValuesConfig.getSysHeat());
						} else {
							this.getResponse().setForward("error");
							return;
						}
						break;

					case 4:
						if (ActionFanStoreAdvSettings.isValueValid(requestedSysCmdValuesConfig.getSysCool(),
								sysCommandSet)) {
							sysCmdValuesConfig.setSysCool(requestedSysCmdValuesConfig.getSysCool());
						} else {
							this.getResponse().setForward("error");
							return;
						}
						break;

					case 5:
						if (ActionFanStoreAdvSettings.isValueValid(requestedSysCmdValuesConfig.getSysEmergency(),
								sysCommandSet)) {
							sysCmdValuesConfig.setSysEmergency(requestedSysCmdValuesConfig.getSysEmergency());
						} else {
							this.getResponse().setForward("error");
							return;
						}
						break;

					}
				}
			}

			// storing system status values
			if (sysStatusAndCommandConfig.getShowSystemStatus()) {
				BSystemStatusValuesConfig sysStatusValuesConfig = sysStatusAndCommandConfig.getSysStatusValuesConfig();

				BSystemStatusValuesConfig requestedSysStatusValuesConfig = (BSystemStatusValuesConfig) request
						.getBean("systemStatusValuesConfig");

				// The status values are checked and stored in the order Off, Heat, Cool, Reheat,
				// and the first failure stops the rest.
				if (ActionFanStoreAdvSettings.isValueValid(requestedSysStatusValuesConfig.getSysOff(), sysStatusSet)) {
					sysStatusValuesConfig.setSysOff(requestedSysStatusValuesConfig.getSysOff());
				} else {
					this.getResponse().setForward("error");
					return;
				}

				if (ActionFanStoreAdvSettings.isValueValid(requestedSysStatusValuesConfig.getSysHeat(), sysStatusSet)) {
					sysStatusValuesConfig.setSysHeat(requestedSysStatusValuesConfig.getSysHeat());
				} else {
					this.getResponse().setForward("error");
					return;
				}

				if (ActionFanStoreAdvSettings.isValueValid(requestedSysStatusValuesConfig.getSysCool(), sysStatusSet)) {
					sysStatusValuesConfig.setSysCool(requestedSysStatusValuesConfig.getSysCool());
				} else {
					this.getResponse().setForward("error");
					return;
				}

				if (ActionFanStoreAdvSettings.isValueValid(requestedSysStatusValuesConfig.getSysReheat(),
						sysStatusSet)) {
					sysStatusValuesConfig.setSysReheat(requestedSysStatusValuesConfig.getSysReheat());
				} else {
					this.getResponse().setForward("error");
					return;
				}
			}

			// Set the configuration modified to true, only when changes are
			// made in
			// system command and status value page.
			if (isCfgEdited)

				mainConfig.setOtherConfigurationModified(true);

			this.getResponse().setForward("success");
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
	}

	/**
	 * Each instance builds its own pair of sets for the validity checks.
	 */
	public ActionSysStoreAdvSettings() {
		initSets();
	}

	private final void initSets() {
		sysStatusSet = new HashSet();
		sysCommandSet = new HashSet();
	}

	/**
	 * sysStatusSet is used to check status values and sysCommandSet to check command values. Both
	 * are raw Sets.
	 */
	private Set sysStatusSet;

	private Set sysCommandSet;
}
