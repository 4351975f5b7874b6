/*
 * Copies the advanced-settings visibility flag and the five submitted occupancy values from the
 * request beans into the session override configuration, then forwards to "success".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ActionOccShowAdvancedSettings extends AbstractAction {
	
	public ActionOccShowAdvancedSettings() {
	}
	
	@Override
    public void execute() throws Exception {

		try
		{
			//Get occupancy related configuration object from session
			IUIFwRequest req = getRequest();

			BOccupancyOverrideConfig occupancyOverrideConfig = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();
			BOccupancyValuesConfig occupancyValuesConfig = occupancyOverrideConfig.getOccupancyValuesConfig();
		
			BOccupancyOverrideConfig navBOOverrideBean =  (BOccupancyOverrideConfig) req.getBean("occupancyOverrideConfig");
			BOccupancyValuesConfig navBOValuesBean =  (BOccupancyValuesConfig) req.getBean("occupancyValuesConfig");
			   
			occupancyOverrideConfig.setShowOccOverrideValuesConfig(navBOOverrideBean.getShowOccOverrideValuesConfig());
			   
			// Values are stored without the range and uniqueness check, and without setting the
			// modified flag, unlike the unload action.
			occupancyValuesConfig.setOccupied(navBOValuesBean.getOccupied());
			occupancyValuesConfig.setUnoccupied(navBOValuesBean.getUnoccupied());
			occupancyValuesConfig.setBypass(navBOValuesBean.getBypass());
			occupancyValuesConfig.setStandby(navBOValuesBean.getStandby());
			occupancyValuesConfig.setNull(navBOValuesBean.getNull());				
												
			getResponse().setForward("success");
		}
		catch (RuntimeException e)
		{
			// Only runtime exceptions are caught here, unlike the other occupancy actions, which
			// catch Exception; nothing is forwarded on failure.
			BUtilityClass.LOG.trace(e.getMessage(), e);
		} 
	}
}
