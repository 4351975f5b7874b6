/*
 * Copies the block name and type from the request bean into the session wall module's general
 * settings once the name passes a length check. An invalid name forwards to "error" and returns at
 * once, so the session keeps its old values. Any exception thrown inside the try is logged at
 * trace level, and the action then still forwards to "success".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

/**
 *
 * Validates the block name from the request and stores the block name and type
 * in the session configuration.
 */
public class ActionWallModuleBlockName extends AbstractAction {
	
	public void execute() throws Exception {
		try{
			IUIFwRequest req = this.getRequest();
			BGeneralSettingsConfig reqObjGeneralSettingsConfig = (BGeneralSettingsConfig)req.getBean("generalSettingConfig");
			BSBusWallModule objSBusWallModule = (BSBusWallModule) this.getRequest().getSession().getBean("sBusWallModule");
			BGeneralSettingsConfig sessionObjGeneralSettingConfig = objSBusWallModule.getKFConfiguration().getGeneralSettingsConfig();
			String sBlockName = reqObjGeneralSettingsConfig.getBlockName();
			// Names of 1 to 30 characters are accepted. A null name, an empty name, or one of 31
			// characters fails.
			if ( null == sBlockName  ||  sBlockName.isEmpty() || sBlockName.length() > 30){	
				getResponse().setForward("error");	
				return;
			}
			sessionObjGeneralSettingConfig.setBlockName(reqObjGeneralSettingsConfig.getBlockName());
			// The block type is copied without any check, and only after the name has been
			// accepted.
			sessionObjGeneralSettingConfig.setBlockType(reqObjGeneralSettingsConfig.getBlockType());
		}catch(Exception e){
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
		this.getResponse().setForward("success");	
	}
}
