/*
 * Records the model chosen on the page in the session. This covers its enum value, the description
 * and image path that the session's general settings give for its ordinal, and resource limits
 * from ResourceLimitsFactory set on the session's "resourceCounter". It then marks the
 * configuration as modified. Because the forward is set after the try block, the page forwards to
 * "success" even when an exception was logged.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 * ActionGenSettingSelectModel is used to get selected Model in GeneralSetting
 * and set it in BSBusWallModule for further use.
 * 
 */
public class ActionGenSettingSelectModel extends AbstractAction {

	public void execute() throws Exception {
		IUIFwRequest request = getRequest();
		try {
			BSBusWallModule sbusModule = (BSBusWallModule) request.getSession().getBean("sBusWallModule");
			BGeneralSettingsConfig generalSettingsConfig = sbusModule
					.getKFConfiguration().getGeneralSettingsConfig();
			BGeneralSettingsConfig requestGeneralSettingsConfig = (BGeneralSettingsConfig) request
					.getBean("generalSettingConfig");
			int modelSelectedOrdinal = requestGeneralSettingsConfig
					.getModelSelected().getOrdinal();
			String modelDescription = generalSettingsConfig
					.getModelDescription(modelSelectedOrdinal);
			String modelImage = generalSettingsConfig
					.getModelImagePath(modelSelectedOrdinal);
			generalSettingsConfig.setModelSelected(requestGeneralSettingsConfig
					.getModelSelected());
			generalSettingsConfig.setSelectedModelImagePath(modelImage);
			generalSettingsConfig.setSelectedModelDescription(modelDescription);
			BKFResourceCounter fileResourceCounter = (BKFResourceCounter) request
					.getSession().getBean("resourceCounter");
			// The selected value is cast to BEnumWallModuleModel. A value of another type throws
			// ClassCastException, caught below, after the model, image and description are already
			// stored.
			fileResourceCounter
					.setResourceLimits(ResourceLimitsFactory
							.getResourceLimit((BEnumWallModuleModel) requestGeneralSettingsConfig
									.getModelSelected()));

			// Example: ordinal 3 resets the file 4 count to 0, while ordinal 5 or 6 leaves the
			// earlier count in place.
			if (modelSelectedOrdinal == 5
					|| modelSelectedOrdinal == 6) {
				// do nothing keep the old FMB file size
			} else {
				fileResourceCounter.setFile4Used(0);
				// the value will change when file 4 will be uploaded
			}
			// The flag is set only if every step above succeeded, since any exception jumps
			// straight to the catch.
			sbusModule.getKFConfiguration().setOtherConfigurationModified(true);
		} catch (Exception e) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
		getResponse().setForward("success");
	}

}
