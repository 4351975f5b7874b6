/*
 * Handles two checkbox actions from the system command section of the UI. Each action copies flags
 * from the request-scoped config bean into the config held in the session and marks that config
 * modified. Each action also passes the requested enable flag to the session's
 * resource-optimization bean, then chooses the forward from a proxy file size check. For the
 * enable checkbox it also adds or removes the SysCommand and DefaultSysCommand dynamic properties
 * and rebuilds the filtered command list and the command values. The network setpoint checkbox
 * copies only the network setpoint flag.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSystemCommandValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BInteger;
import javax.baja.sys.Property;

/**
 * User action of type System command Enable callback. This class has
 * declaration and definition of user actions of System command Enable callback.
 */
public class ActionSysCommandEnable extends AbstractAction {
	/**
	 * This method has definition of execute operation for
	 * actionSystemCommandEnableChkBox
	 */
	public void execute() throws Exception {

		// The request supplies the action name and the submitted beans, and its session holds the
		// module whose stored config is changed.
		IUIFwRequest request = this.getRequest();

		// if the checkbox action is in system command section
		if (request.getActionName().equals("sysCmdEnableChkBoxAction")) {

			// Any exception in this branch is logged at trace level and swallowed, so this method
			// sets no forward in that case.
			try {

				// get configuration from UI's model.
				BSBusWallModule busWallModule = (BSBusWallModule) request.getSession()
						.getBean("sBusWallModule");
				// This is the stored config that gets changed. The request bean fetched below only
				// supplies the submitted checkbox values.
				BSysStatusAndCommandConfig sysStatusAndCommandConfig = busWallModule.getKFConfiguration()
						.getSysStatusAndCommandConfig();

				BSystemCommandValuesConfig sysCmdValuesConfig = sysStatusAndCommandConfig.getSysCmdValuesConfig();

				BSysStatusAndCommandConfig requestedSysStatusAndCommandConfig = (BSysStatusAndCommandConfig) request
						.getBean("sysStatusAndCommandConfig");

				BSystemCommandValuesConfig requestSysCmdValuesConfig = (BSystemCommandValuesConfig) request
						.getBean("systemCommandValuesConfig");

				BKFConfig mainConfig = busWallModule.getKFConfiguration();

				// The modified flag is set before the size check, so the config stays marked
				// modified even when the forward reports exceeded memory.
				mainConfig.setOtherConfigurationModified(true);

				BKFResourceOptimization resourceOptimization = (BKFResourceOptimization) request.getSession()
				.getBean("resourceOptimization");
				
				// The resource optimizer receives the request bean and its requested flag, not the
				// stored config.
				resourceOptimization.systemCommandEnabled(requestedSysStatusAndCommandConfig, requestedSysStatusAndCommandConfig.getEnableSystemCommand());
				
				// Both flags are copied from the one request, so this action also updates the
				// network setpoint flag.
				sysStatusAndCommandConfig
						.setEnableSystemCommand(requestedSysStatusAndCommandConfig.getEnableSystemCommand());

				sysStatusAndCommandConfig
						.setEnableNetworkSetpoint(requestedSysStatusAndCommandConfig.getEnableNetworkSetpoint());

				// proxy setting
				Property pSysCommandProp = sysStatusAndCommandConfig.getProperty("SysCommand");

				// getProperty returns null for a name that is not a property of the component,
				// which is how the code below tells whether the dynamic properties exist.
				Property pDefaultSysCommandProp = sysStatusAndCommandConfig
						.getProperty("DefaultSysCommand");

				// if properties do not exist then create
				if ((null == pSysCommandProp) && (null == pDefaultSysCommandProp)) {

					// New properties start with SysCommand 1 and DefaultSysCommand 3.
					int iSysCmdInit = 1;
					int iDefaultSysCmdInit = 3;

					if (requestedSysStatusAndCommandConfig.getEnableSystemCommand()) {

						sysStatusAndCommandConfig.add("SysCommand",
								BInteger.make(iSysCmdInit));

						sysStatusAndCommandConfig.add("DefaultSysCommand",
								BInteger.make(iDefaultSysCmdInit));

						// The handles are looked up again because the earlier lookups returned
						// null before the add.
						pSysCommandProp = sysStatusAndCommandConfig.getProperty("SysCommand");

						pDefaultSysCommandProp = sysStatusAndCommandConfig
								.getProperty("DefaultSysCommand");

						int iSysCommand = sysStatusAndCommandConfig.getInt(pSysCommandProp);

						// filteredSysCommands must be rebuilt from the new SysCommand, because
						// getSystemCommandValues below walks this array.
						sysStatusAndCommandConfig.filteredSysCommands = sysStatusAndCommandConfig
								.getfilteredSysCommands(iSysCommand);

					}

				}
				// if the properties exist and system command is disabled, remove them
				else {

					// Existing properties are removed only when the command is disabled. When it
					// stays enabled, the properties and their current values are kept.
					if (!requestedSysStatusAndCommandConfig.getEnableSystemCommand()) {

						sysStatusAndCommandConfig.remove(pSysCommandProp);
						sysStatusAndCommandConfig.remove(pDefaultSysCommandProp);

					}

				}

				// default filter action
				if (requestedSysStatusAndCommandConfig.getEnableSystemCommand()) {
					// When enabled, the five command values are rebuilt from the filtered list.
					// When disabled, all five are set to NOT_CONFIGURED.
					ActionSysCommandSelection.getSystemCommandValues(sysStatusAndCommandConfig,
							requestSysCmdValuesConfig);
				} else {
					ActionSysCommandSelection.resetSystemCommandValues(sysCmdValuesConfig);
				}

				this.getResponse().setForward(checkMemoryUsage(mainConfig, sysStatusAndCommandConfig));

			} catch (Exception e) {
				BUtilityClass.LOG.trace(e.getMessage(), e);
			}
		} else if (request.getActionName().equals("sysCmdNetworkStPointEnableChkBoxAction")) {

			// get configuration from UI's model.
			BSBusWallModule busWallModule = (BSBusWallModule) request.getSession().getBean("sBusWallModule");
			// This branch has no try block, so its exceptions leave execute, which declares throws
			// Exception.
			BSysStatusAndCommandConfig sysStatusAndCommandConfig = busWallModule.getKFConfiguration()
					.getSysStatusAndCommandConfig();

			BSysStatusAndCommandConfig requestedSysStatusAndCommandConfig = (BSysStatusAndCommandConfig) request
					.getBean("sysStatusAndCommandConfig");

			BKFConfig mainConfig = busWallModule.getKFConfiguration();

			mainConfig.setOtherConfigurationModified(true);

			BKFResourceOptimization resourceOptimization = (BKFResourceOptimization) request.getSession()
			.getBean("resourceOptimization");
			
			resourceOptimization.systemCommandEnabled(requestedSysStatusAndCommandConfig, requestedSysStatusAndCommandConfig.getEnableSystemCommand());

			// Only the network setpoint flag is copied. The stored enable flag stays as it was,
			// and checkMemoryUsage reads the stored flag.
			sysStatusAndCommandConfig.setEnableNetworkSetpoint(requestedSysStatusAndCommandConfig.getEnableNetworkSetpoint());

			this.getResponse().setForward(checkMemoryUsage(mainConfig, sysStatusAndCommandConfig));

		}
	}
	
	/**
	 * Counts resource use across the whole config and looks up the limits for the selected wall
	 * module model. The per-file limits are checked only while system command is enabled, and that
	 * check wins over the total check. For example, if command is enabled and both file 2 and the
	 * total are over their limits, the result is "memUsageExceeded". Otherwise the method returns
	 * "success".
	 */
	private final String checkMemoryUsage(BKFConfig mainConfig, BSysStatusAndCommandConfig sysStatusAndCommandConfig) {
		String fwd = "success";
		ZioResourceCounter counter = ZioResourceCounter.count(mainConfig);
		BAbstractResourceLimits resourceLimits = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel) mainConfig.getGeneralSettingsConfig().getModelSelected());
		// The comparisons are strict, so a count equal to its limit passes.
		if (sysStatusAndCommandConfig.getEnableSystemCommand()
				&& (resourceLimits.getFileSize(PROXY_FILE_SIZE_1, false, false, false) < counter.getFile1Size() ||
					resourceLimits.getFileSize(PROXY_FILE_SIZE_2, false, false, false) < counter.getFile2Size() ||
					resourceLimits.getFileSize(PROXY_FILE_SIZE_4, false, false, false) < counter.getFile4Size())) {
			fwd = "memUsageExceeded";
		} else if (counter.getTotalFileSize() > resourceLimits.getTotalFileSize()) {
			fwd = "totalProxyFileSizeExceed";
		}
		
		return fwd;
	}
	
	/**
	 * These constants select which proxy file getFileSize reports a limit for. They match the file
	 * 1, file 2 and file 4 counters.
	 */
	private final static int PROXY_FILE_SIZE_1 = 1;
	private final static int PROXY_FILE_SIZE_2 = 2;
	private final static int PROXY_FILE_SIZE_4 = 4;

}
