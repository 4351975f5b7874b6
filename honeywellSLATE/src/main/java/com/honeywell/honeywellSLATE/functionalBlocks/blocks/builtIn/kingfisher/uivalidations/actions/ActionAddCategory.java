/*
 * Validates a category submitted from the UI, adds it to the wall module's category configuration,
 * and picks a forward string for the response. It takes the wall module from the session and the
 * submitted category bean from the request, rejects a name already in the configuration, and
 * notifies the resource optimization bean. It then stores a copy unless the category is for
 * schedules or time. Resources are counted afterwards against the limits of the selected model,
 * and the first limit broken decides the forward; otherwise "success" stays.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;

public class ActionAddCategory extends AbstractAction
{
	@Override
	public void execute() throws Exception
	{
		try
		{
			IUIFwRequest request = getRequest();
			BSBusWallModule aWallModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			BKFConfig aKFConfig = aWallModule.getKFConfiguration();
			BCategoryParameterConfig config = aKFConfig.getCategoryParameterConfig();
			BCategoryDetailsConfig configuration = (BCategoryDetailsConfig)
					request.getBean("categoryDetailsConfig");
			// Default forward value
			String forwardVal = "success";	
	        // With no submitted category bean, nothing changes and the forward stays "success".
	        if(configuration!= null)
	        {
	        	/**
				 * Step 1 :Get the Category full name  
	        	 * 		   Convert the Category name into string
				 * 
				 */
			String strParamName = SlotPath.escape(configuration.getCategoryName());
				/**
				 * Step 2 :Check the Category name is already exist in Configuration  
			     * 		   Validate the Category name 
				 * 
				 */
			if(config.get(strParamName) == null)
			{
				// Update the resource counter values for the added Category
				try
				{
					// A failure while updating resource optimization is only traced, and the add
					// still goes ahead.
					BKFResourceOptimization aResOpt = (BKFResourceOptimization)(getRequest().getSession()
							.getBean("resourceOptimization"));
					aResOpt.categoryAdded(aKFConfig, configuration);
				}
				catch(Exception e)
				{
					BUtilityClass.LOG.trace(e.getMessage(), e);
				}
				
				config.setCheckNeeded(false);
				boolean isCatForSchedule = configuration.getCategoryFacets().
						getb("forSchedule", false);
				boolean isCatForTime = configuration.getCategoryFacets().
						getb("forTime", false);
				//Schedule and time categories are not added to the config
						if (!isCatForSchedule && !isCatForTime)
						{
						// A copy is stored so the request bean is not itself placed in the
						// configuration.
						config.add(strParamName, configuration.newCopy());
						}
				//resourceLimits based on model type
				aKFConfig.setOtherConfigurationModified(true);
				BEnumWallModuleModel model = (BEnumWallModuleModel)aKFConfig.getGeneralSettingsConfig()
	         		 					   .getModelSelected();
				BAbstractResourceLimits limits = ResourceLimitsFactory.getResourceLimit(model);
				// Counting happens after the add, so the totals include the new category.
				ZioResourceCounter counter = ZioResourceCounter.count(aKFConfig);
				// Each of file sizes 1, 2 and 4 must be within its own limit; if file 2 alone is
				// over, the result is "memUsageExceeded" whatever the total is.
				if((limits.getFileSize(1, false, false, false)>=counter.getFile1Size()) && 
						(limits.getFileSize(2, false, false, false)>=counter.getFile2Size()) &&
						(limits.getFileSize(4, false, false, false)>=counter.getFile4Size()))
				{
					// Checks run in order, total size, labels, then categories; with 256 labels
					// and 256 categories, only "totalLableCountExceed" is reported.
					if(counter.getTotalFileSize()>limits.getTotalFileSize())
					{
						forwardVal = "totalProxyFileSizeExceed";
					}
					else if(counter.getLabelCount()>255)
					{
						forwardVal = "totalLableCountExceed";
					}
					//Maximum categories
					else if(counter.getTotalCategoriesCount() > 
												255)
					{
						forwardVal = "maxCategoriesLimitExceeded";
					}
				}
				else
				{
					forwardVal = "memUsageExceeded";
				}
			}
			else
			{
				forwardVal = "nameExists";
			}
	        }		
		    // A RuntimeException thrown earlier skips this line, so no forward is set and the
		    // exception is only traced.
		    getResponse().setForward(forwardVal);
		}
		catch (RuntimeException e){
			BUtilityClass.LOG.trace(e.getMessage(),e);
		}
	}
}
