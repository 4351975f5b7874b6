/*
 * Handles the occupied-override checkbox for the wall module kept in the session bean
 * sBusWallModule. execute flags the configuration as modified, copies isOccupiedSelected from the
 * request's override config into the session copy, and adds or removes the OccOverrideDetails slot
 * to match. It keeps the session resourceOptimization bean's resource references in step with that
 * slot. It then recomputes the occupancy value status flags and merges the request's occupancy
 * values into the session through static helpers of ActionOccupancyOverrideOnLoad. A failure is
 * only logged, and no forward is set.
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

public class ActionOccEnableOccupied extends AbstractAction
{
	public void execute() throws Exception 
	{
		try
		{
			IUIFwRequest request = getRequest();
			((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration().setOtherConfigurationModified(true);
   		
			BOccupancyOverrideConfig actionOccOverrideConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration().getOccupancyOverrideConfig();
			BKFConfig kfConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
	   	
			BOccupancyValuesConfig occupancyValuesConfigInReq =	(BOccupancyValuesConfig)request.getBean("occupancyValuesConfig");
			BOccupancyValuesConfig occupancyValuesConfig = actionOccOverrideConfig.getOccupancyValuesConfig();
			BOccupancyOverrideConfig occupancyOverrideConfigInReq = (BOccupancyOverrideConfig)request.getBean("occupancyOverrideConfig");
	
			/*****Resource Optimization********/
   		
			BKFResourceOptimization resourceOptimization = (BKFResourceOptimization)request.getSession().getBean("resourceOptimization");
	   	
			// The request config must carry an isOccupiedSelected slot; without it this line
			// throws and the action ends in the catch with no forward.
			boolean isOccupiedSelected = ((BBoolean)occupancyOverrideConfigInReq.get("isOccupiedSelected")).getBoolean();    	
			// The toggle is applied only when the session config already has the slot; otherwise
			// nothing is added or removed, but the status and value merge below still run.
			if(actionOccOverrideConfig.get("isOccupiedSelected") != null)
			{
				actionOccOverrideConfig.set("isOccupiedSelected",BBoolean.make(isOccupiedSelected));
				if(((BBoolean)actionOccOverrideConfig.get("isOccupiedSelected")).getBoolean()==Boolean.TRUE)
				{
					// The null check makes a repeated enable harmless: existing details are
					// neither replaced nor registered with resource optimization a second time.
					if(actionOccOverrideConfig.get("OccOverrideDetails")==null)
					{						
						// Resources are registered only after the new details are added and given
						// override type 0, and the label is set to (Continuous) alongside that
						// type.
						actionOccOverrideConfig.add("OccOverrideDetails", new BOverrideDetailsConfig());
						((BOverrideDetailsConfig)actionOccOverrideConfig.get("OccOverrideDetails")).setOverrideType(0);
						actionOccOverrideConfig.set("occupiedStatusLabel",BString.make("(Continuous)"));
						// Updating resource optimization while enabling occupancy override
	   				   resourceOptimization.occupancyOverrideAdded(kfConfig,(BOverrideDetailsConfig)actionOccOverrideConfig.get("OccOverrideDetails"));
					}
				}else
				{
					// Resource references are released while the details slot still exists, so the
					// optimizer receives the details it is releasing; the slot is removed and the
					// label cleared only afterward.
					if(actionOccOverrideConfig.get("OccOverrideDetails")!=null)
					{
	   				  // Reducing references for the Resources used in this overrides
	   				  resourceOptimization.occupancyOverrideDeleted(kfConfig, (BOverrideDetailsConfig)actionOccOverrideConfig.get("OccOverrideDetails"));
	   				  actionOccOverrideConfig.remove("OccOverrideDetails");
						actionOccOverrideConfig.set("occupiedStatusLabel",BString.make(""));
					}
				}
			}
			
			// Status flags are recomputed after the toggle so they reflect the new override state;
			// they are stored on the session config and passed to the merge of the request's
			// values into the session copy.
			boolean occupancyValueStatusArray[] = ActionOccupancyOverrideOnLoad.getOccupancyValueStatus(actionOccOverrideConfig);
			actionOccOverrideConfig.setOccupancyValueStatusArray(occupancyValueStatusArray);		
			int[] occupancyValuesConfigFromReq = ActionOccupancyOverrideOnLoad.generateOccupancyValueConfig(occupancyValuesConfigInReq);   	   	
			ActionOccupancyOverrideOnLoad.populateOccupancyValueInSessionBean(occupancyValuesConfig, occupancyValuesConfigFromReq, occupancyValueStatusArray);
        	getResponse().setForward("success");
	   }catch(Exception ex)
	   {
		 	BUtilityClass.LOG.trace(ex.getMessage(), ex);
	   }
   }
}
