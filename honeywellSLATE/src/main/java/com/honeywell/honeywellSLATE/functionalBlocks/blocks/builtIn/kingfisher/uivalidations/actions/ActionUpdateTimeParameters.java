/*
 * Applies the schedule settings submitted with the request to the tenant view and edit flags of
 * parameters in time categories of the session wall module's configuration. execute reads the
 * schedule bean from the request and the module from the session, then walks the categories. The
 * flags are changed on the objects returned by the module's configuration getters. The forward is
 * "success" whether or not anything was changed.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BScheduleConfig;

public class ActionUpdateTimeParameters extends AbstractAction {

	
	public void execute() throws Exception {
		IUIFwRequest req = this.getRequest();
		BScheduleConfig scheduleConfig = (BScheduleConfig)req.getBean("scheduleConfigBean");
		BSBusWallModule sbusWallModule = (BSBusWallModule)req.getSession().getBean("sBusWallModule");
		BKFConfig kfConfig = sbusWallModule.getKFConfiguration();
		
		// The tenant rights are rewritten only when the controller time is marked editable;
		// otherwise the existing flags stay as they are.
		if(scheduleConfig.getCntlrTimeEditableByZio()){
			updateControllerTimeParameters(kfConfig.getCategoryParameterConfig(),scheduleConfig);
		}
		this.getResponse().setForward("success");	
	}

	/**
	 * Sets tenant view and edit rights of the parameters in time categories.
	 */
	private void updateControllerTimeParameters(BCategoryParameterConfig categoryParameterConfig, BScheduleConfig scheduleConfig) {
		// Only direct children of the category configuration are visited, and for each of them
		// only its direct parameter children.
		BCategoryDetailsConfig[] cateDetailCfg = categoryParameterConfig.getChildren(BCategoryDetailsConfig.class);
		for(int i=0; i<cateDetailCfg.length;i++){
			// A category counts as time-related only when its facets hold forTime as true; a
			// missing facet defaults to false, so that category is skipped.
			boolean isTime = cateDetailCfg[i].getCategoryFacets().getb("forTime", false);
			if(isTime){				
				BParamDetailsConfig[] paramCfg = (BParamDetailsConfig[]) cateDetailCfg[i].getChildren(BParamDetailsConfig.class);
				for(int j=0;j<paramCfg.length;j++){
					
					// Being editable depends on being viewable: when viewable is false, both flags
					// are cleared whatever the editable setting says. For example, viewable false
					// with editable true gives false and false, while viewable true with editable
					// false gives true and false.
					if(scheduleConfig.getTimeViewableByTenant()){
						paramCfg[j].setViewableByTenant(true);
						if(scheduleConfig.getTimeEditableByTenant()){
							paramCfg[j].setEditableByTenant(true);
						}else{
							paramCfg[j].setEditableByTenant(false);
						}
					}else{
						paramCfg[j].setViewableByTenant(false);
						paramCfg[j].setEditableByTenant(false);
					}
				}
				
			}
		}
		
	}
}
