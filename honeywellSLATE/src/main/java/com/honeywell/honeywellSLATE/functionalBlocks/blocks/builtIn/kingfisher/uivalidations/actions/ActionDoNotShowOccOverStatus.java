/*
 * Applies the "do not show occupancy override status" choice. It flags the session wall module's
 * other configuration as modified and tells the resource optimizer about status value 2. When the
 * request's override bean has isDoNotShowOccOverStatus set, it also stores 2 as the occupancy
 * status display. Using ActionOccupancyOverrideOnLoad helpers, it then rebuilds the saved
 * override's status array, copies the request's occupancy values into the saved values bean and
 * forwards to success.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;

/**
 * The action class for the Do Not Show Occ Over Status option.
 */
public class ActionDoNotShowOccOverStatus extends AbstractAction {
    public void execute()
        throws Exception 
    {
		try {
	    
	        // Get the current request object
	        IUIFwRequest httpRequest = getRequest();
	    
			// Here set the other config as modified 
			BSBusWallModule busWallModule = (BSBusWallModule) httpRequest.getSession().getBean("sBusWallModule");
			BKFConfig kfConfig = busWallModule.getKFConfiguration();
			kfConfig.setOtherConfigurationModified(true) ;			
			// Fetch the OccupancyOverrideConfiguration from the Session Bean
			busWallModule = (BSBusWallModule) httpRequest.
							getSession().getBean("sBusWallModule");	
			BKFConfig config = busWallModule.getKFConfiguration();
			BOccupancyOverrideConfig configOcc = busWallModule.
									getKFConfiguration().getOccupancyOverrideConfig();
			BOccupancyValuesConfig occupancyValueConfig = (BOccupancyValuesConfig) 
				httpRequest.getBean("occupancyValuesConfig") ;
			BOccupancyValuesConfig occupancyValueConfigSaved =
				configOcc.getOccupancyValuesConfig();
			
			BOccupancyOverrideConfig occOverConfig = (BOccupancyOverrideConfig)
				httpRequest.getBean("occupancyOverrideConfig");
		
			BKFResourceOptimization bKFResourceOptimizationObj =
				(BKFResourceOptimization)httpRequest.getSession().getBean("resourceOptimization");
			
			// The optimizer is notified before the dialog flag is read, so this call runs even
			// when isDoNotShowOccOverStatus is false.
			bKFResourceOptimizationObj.occupancyStatusSelected(config, 
				2, true) ;
			
			boolean isFromDialog  = ((BBoolean) occOverConfig.get("isDoNotShowOccOverStatus")).getBoolean();
			if (isFromDialog){
				configOcc.setOccupnacyStatusDisplay(2);
			}
	
			// Get the status array from OccupancyOverrideConfig
			boolean[] occStatusArray = ActionOccupancyOverrideOnLoad.getOccupancyValueStatus(configOcc);		
			
			// The array is computed only after the display value may have been set above, and the
			// same array is passed to populateOccupancyValueInSessionBean below.
			configOcc.setOccupancyValueStatusArray(occStatusArray);
			
			// Generate the BOccupancyValuesConfig values from the request bean
			int[] occupancyValueConfigArray = ActionOccupancyOverrideOnLoad.
							generateOccupancyValueConfig(occupancyValueConfig);
			
			// Values are written into the bean held by the session's override config rather than
			// the request bean, so the saved configuration is what changes.
			ActionOccupancyOverrideOnLoad.populateOccupancyValueInSessionBean(occupancyValueConfigSaved, 
				occupancyValueConfigArray, occStatusArray);
			
			getResponse().setForward("success");
		}
		catch(Exception exception) {
			BUtilityClass.LOG.trace(exception.getMessage(), exception);
		}
    }
}
