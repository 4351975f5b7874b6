/*
 * Handles the standby-override checkbox for the wall module kept in the session bean
 * sBusWallModule. execute flags the configuration as modified, copies isStandbySelected from the
 * request's override config into the session copy, and creates or deletes the
 * StandbyOverrideDetails slot to match. Each create or delete is reported to the session
 * resourceOptimization bean so its resource references stay in step. After that it refreshes the
 * occupancy value status flags and merges the request's occupancy values into the session through
 * static helpers of ActionOccupancyOverrideOnLoad. A failure is only logged, and no forward is
 * set.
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

public class ActionOccEnableStandby extends AbstractAction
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
	   	
			// The request config must carry an isStandbySelected slot; if it lacks one, this line
			// throws and the catch leaves the action without a forward.
			boolean isStandbySelected = ((BBoolean)occupancyOverrideConfigInReq.get("isStandbySelected")).getBoolean();    	
			// The session config changes only when it already has the isStandbySelected slot;
			// without it no details are touched, yet the status refresh and value merge below
			// still run.
			if(actionOccOverrideConfig.get("isStandbySelected") != null)
			{
				actionOccOverrideConfig.set("isStandbySelected",BBoolean.make(isStandbySelected));
				if(((BBoolean)actionOccOverrideConfig.get("isStandbySelected")).getBoolean()==Boolean.TRUE)
				{
					// Guarding on the existing slot means enabling standby twice neither replaces
					// the details nor counts their resources twice.
					if(actionOccOverrideConfig.get("StandbyOverrideDetails")==null)
					{
						// The details get override type 0 and the (Continuous) label before they
						// are handed to resource optimization, so registration sees the configured
						// object.
						actionOccOverrideConfig.add("StandbyOverrideDetails", new BOverrideDetailsConfig());
						((BOverrideDetailsConfig)actionOccOverrideConfig.get("StandbyOverrideDetails")).setOverrideType(0);
						actionOccOverrideConfig.set("standbyStatusLabel",BString.make("(Continuous)"));
						// Updating resource optimization while enabling occupancy override
	   				   resourceOptimization.occupancyOverrideAdded(kfConfig,(BOverrideDetailsConfig)actionOccOverrideConfig.get("StandbyOverrideDetails"));
					}
				}else
				{
					// The optimizer releases references while the details slot is still present,
					// and only then is the slot removed and the label emptied.
					if(actionOccOverrideConfig.get("StandbyOverrideDetails")!=null)
					{
	   					// Reducing references for the Resources used in this overrides
	   					resourceOptimization.occupancyOverrideDeleted(kfConfig, 
	   							(BOverrideDetailsConfig)actionOccOverrideConfig.get("StandbyOverrideDetails"));
						actionOccOverrideConfig.remove("StandbyOverrideDetails");
						actionOccOverrideConfig.set("standbyStatusLabel",BString.make(""));
					}
				}
			}
			
			// Flags are computed after the toggle so they match the new standby state; they are
			// kept on the session config and decide, through the merge helper, how the request's
			// values are copied into the session.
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
