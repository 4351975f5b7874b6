/*
 * Handles a change of the selected system command. The requested SysCommand value is copied into
 * the stored config, the filtered command list is rebuilt from it, and DefaultSysCommand is set to
 * the first filtered entry. The five command values are then rebuilt from that list. The two
 * static helpers are shared with the enable action, which calls them after the enable checkbox
 * changes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemCommandValuesConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Property;

public class ActionSysCommandSelection extends AbstractAction {

	/*
	 * (non-Javadoc)
	 *
	 * @see com.honeywell.generic.ui.framework.AbstractAction#execute()
	 */
	public void execute() throws Exception {
		IUIFwRequest request = this.getRequest();
		try {

			// get configuration from UI's model.
			BSBusWallModule busWallModule = (BSBusWallModule) request.getSession()
					.getBean("sBusWallModule");
			// The config is marked modified first, so it stays marked even if a later step throws.
			busWallModule.getKFConfiguration().setOtherConfigurationModified(true);
			BSysStatusAndCommandConfig sysStatusAndCommandConfig = busWallModule.getKFConfiguration()
					.getSysStatusAndCommandConfig();

			BSystemCommandValuesConfig sysCmdValuesConfig = sysStatusAndCommandConfig.getSysCmdValuesConfig();

			BSysStatusAndCommandConfig requestedSysStatusAndCommandConfig = (BSysStatusAndCommandConfig) request
					.getBean("sysStatusAndCommandConfig");

			BSystemCommandValuesConfig requestSysCmdValuesConfig = (BSystemCommandValuesConfig) request
					.getBean("systemCommandValuesConfig");

			// The lookup is done on the submitted bean, so the copy below happens only when the
			// request carries a SysCommand.
			Property pSysCommandProp = requestedSysStatusAndCommandConfig.getProperty("SysCommand");

			// iSysCommand stays 0 when the request has no SysCommand, and the filtered list is
			// then built for 0.
			int iSysCommand = 0;

			Property pDefaultSysCommandProp = sysStatusAndCommandConfig
					.getProperty("DefaultSysCommand");

			// if the requested system command exists, copy it and update the default command
			if (null != pSysCommandProp) {
				// set by name copies the submitted value into the stored property.
				sysStatusAndCommandConfig.set("SysCommand",
						requestedSysStatusAndCommandConfig.get("SysCommand"));
				iSysCommand = sysStatusAndCommandConfig.getInt(pSysCommandProp);
				if (null != pDefaultSysCommandProp) {
					sysStatusAndCommandConfig.filteredSysCommands = sysStatusAndCommandConfig
							.getfilteredSysCommands(iSysCommand);
					// DefaultSysCommand takes element 0 of the filtered list, so that list needs
					// at least one entry here.
					sysStatusAndCommandConfig.setInt(pDefaultSysCommandProp,
							sysStatusAndCommandConfig.filteredSysCommands[0]);
				}
			}

			// This rebuild is unconditional, so afterwards filteredSysCommands always matches
			// iSysCommand, including the 0 case.
			sysStatusAndCommandConfig.filteredSysCommands = sysStatusAndCommandConfig
					.getfilteredSysCommands(iSysCommand);

			ActionSysCommandSelection.resetSystemCommandValues(sysCmdValuesConfig);

			ActionSysCommandSelection.getSystemCommandValues(sysStatusAndCommandConfig, requestSysCmdValuesConfig);

			this.getResponse().setForward("success");

		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}

	}

	/**
	 * Returns the stored values bean, changed in place. It returns null if either argument is null
	 * or the stored config has no values bean. All five values are first reset to NOT_CONFIGURED,
	 * then only the commands listed in filteredSysCommands get a value from the fixed table. For
	 * example, a filtered list of [2, 4] gives Auto 0 and Cool 1, and Off, Heat and Emergency stay
	 * NOT_CONFIGURED.
	 */
	public static BSystemCommandValuesConfig getSystemCommandValues(
			BSysStatusAndCommandConfig sysStatusAndCommandConfig,
			BSystemCommandValuesConfig requestedSysCommandValuesConfig) {
		BSystemCommandValuesConfig sysCmdValues = null;
		if (sysStatusAndCommandConfig != null && requestedSysCommandValuesConfig != null) {
			sysCmdValues = sysStatusAndCommandConfig.getSysCmdValuesConfig();
			int[] iRequestedValues = { requestedSysCommandValuesConfig.getSysOff(),
					requestedSysCommandValuesConfig.getSysAuto(), requestedSysCommandValuesConfig.getSysHeat(),
					requestedSysCommandValuesConfig.getSysCool(),
					requestedSysCommandValuesConfig.getSysEmergency() };

			// The table is indexed in the order Off, Auto, Heat, Cool, Emergency, which is also
			// the order of the codes 1 to 5 below.
			int[] iValues = { 255, 0, 2, 1, 3 };
			if (sysCmdValues != null) {
				resetSystemCommandValues(sysCmdValues);
				// filteredSysCommands must not be null. Codes outside 1 to 5 fall to the default
				// case and are ignored, and a repeated code just writes the same value again.
				for (int i = 0; i < sysStatusAndCommandConfig.filteredSysCommands.length; i++) {
					switch (sysStatusAndCommandConfig.filteredSysCommands[i]) {
					case 1:
						sysCmdValues.setSysOff(iValues[0]);
						break;
					case 2:
						sysCmdValues.setSysAuto(iValues[1]);
						break;
					case 3:
						sysCmdValues.setSysHeat(iValues[2]);
						break;
					case 4:
						sysCmdValues.setSysCool(iValues[3]);
						break;
					case 5:
						sysCmdValues.setSysEmergency(iValues[4]);
						break;
					default:
						break;
					}
				}
			}
		}

		return sysCmdValues;
	}

	/**
	 * Sets all five command values to NOT_CONFIGURED. A null argument is returned as null with
	 * nothing changed.
	 */
	public static BSystemCommandValuesConfig resetSystemCommandValues(BSystemCommandValuesConfig sysCmdValuesConfig) {
		if (sysCmdValuesConfig != null) {
			int notConfiguredValue = BUtilityClass.NOT_CONFIGURED;
			sysCmdValuesConfig.setSysOff(notConfiguredValue);
			sysCmdValuesConfig.setSysAuto(notConfiguredValue);
			sysCmdValuesConfig.setSysHeat(notConfiguredValue);
			sysCmdValuesConfig.setSysCool(notConfiguredValue);
			sysCmdValuesConfig.setSysEmergency(notConfiguredValue);
		}
		return sysCmdValuesConfig;
	}
}
