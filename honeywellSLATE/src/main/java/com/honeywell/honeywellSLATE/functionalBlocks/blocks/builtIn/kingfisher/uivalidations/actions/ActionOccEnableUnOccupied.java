/*
 * Applies the unoccupied override checkbox from the occupancy override page to the session's wall
 * module configuration. The submitted flag is read from the request-scoped override bean and
 * copied into the session override config. Selecting it adds an UnOccOverrideDetails child with
 * override type 0 and a "(Continuous)" label, and reports that child to the resource optimization
 * bean. Clearing it reports the deletion and removes the child. The value status array is then
 * recomputed and the session occupancy values are rebuilt from the request values through the
 * ActionOccupancyOverrideOnLoad helpers, before forwarding to "success".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyOverrideConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOccupancyValuesConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BOverrideDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BString;

public class ActionOccEnableUnOccupied extends AbstractAction{
	public ActionOccEnableUnOccupied()
	{
		
	}
	
	@Override
    public void execute() throws Exception {

		try
		{
			//Get occupancy related configuration object from session
			IUIFwRequest req = getRequest();
																			
			((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().setOtherConfigurationModified(true);

			// The override config and the KF configuration both come from the same sBusWallModule
			// session bean, while the request beans below hold the page's submitted form state.
			BOccupancyOverrideConfig occupancyOverrideConfig = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();
			BKFConfig config = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration();
			BOccupancyValuesConfig originalBOccValuesBean = (BOccupancyValuesConfig) req.getBean("occupancyValuesConfig");
			BOccupancyValuesConfig occupancyValuesConfig = occupancyOverrideConfig.getOccupancyValuesConfig();
			
			BOccupancyOverrideConfig navBOOverrideBean =  (BOccupancyOverrideConfig) req.getBean("occupancyOverrideConfig");
			
			BKFResourceOptimization resOpt =(BKFResourceOptimization) req.getSession().getBean("resourceOptimization");
			
			// This value is read from the request bean, not the session config, so the new
			// checkbox state drives everything that follows.
			boolean selectedISUnOcc = ((BBoolean)navBOOverrideBean.get("isUnOccupiedSelected")).getBoolean();

			// This block is skipped when the session config lacks the isUnOccupiedSelected slot,
			// but the status and value refresh after it still runs.
			if(null != occupancyOverrideConfig.get("isUnOccupiedSelected"))
			{
				occupancyOverrideConfig.set("isUnOccupiedSelected",BBoolean.make(selectedISUnOcc));

				
				if(((BBoolean)occupancyOverrideConfig.get("isUnOccupiedSelected")).getBoolean()==true)
				{
					// The null check keeps a repeat selection from adding a second detail child or
					// reporting it to resource optimization twice.
					if(null == occupancyOverrideConfig.get("UnOccOverrideDetails"))
					{	
						occupancyOverrideConfig.add("UnOccOverrideDetails",new BOverrideDetailsConfig());
						((BOverrideDetailsConfig)occupancyOverrideConfig.get("UnOccOverrideDetails")).setOverrideType(0);
						occupancyOverrideConfig.set("unOccupiedStatusLabel",BString.make("(Continuous)"));
                        // The child is registered after add, so the resource optimization bean
                        // receives the instance now stored in the config.
                        resOpt.occupancyOverrideAdded(config, (BOverrideDetailsConfig)occupancyOverrideConfig.get("UnOccOverrideDetails"));
					}					
				}
				else
				{						 					
					if(null != occupancyOverrideConfig.get("UnOccOverrideDetails"))
					{	
                        // The deletion is reported before remove, because get would return null
                        // once the child is gone.
                        resOpt.occupancyOverrideDeleted(config, (BOverrideDetailsConfig)occupancyOverrideConfig.get("UnOccOverrideDetails"));					
						occupancyOverrideConfig.remove("UnOccOverrideDetails");						
						occupancyOverrideConfig.set("unOccupiedStatusLabel",BString.make(""));
					}				
				}
			}
		    // The status array is computed after the selection change, so it reflects the new
		    // checkbox state.
		    boolean occupancyValueStatusArray[] = ActionOccupancyOverrideOnLoad.getOccupancyValueStatus(occupancyOverrideConfig);
			occupancyOverrideConfig.setOccupancyValueStatusArray(occupancyValueStatusArray);
			
			// These values come from the request bean rather than the session values, and they are
			// written into the session bean together with the status array.
			int[] occValueArray =ActionOccupancyOverrideOnLoad.generateOccupancyValueConfig(originalBOccValuesBean);
			ActionOccupancyOverrideOnLoad.populateOccupancyValueInSessionBean(occupancyValuesConfig, occValueArray, occupancyValueStatusArray);
			
			getResponse().setForward("success");							
		}
		catch (Exception e) 
		{
			// Any failure is only logged at trace level, and no forward is set.
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
    }
}
