package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;

/**
 * <b>Description: </b>
 * ActionParameterReorder.java class for reordering a parameter using up and down arrow in Parameter screen
 * 
 */
public class ActionParameterReorder extends AbstractAction
{
	/**
	 * Execute method is triggered when move up/down operation is invoked
	 * and reorders the parameter inside its category in kingfisher config object.
	 */
	@Override
	public void execute() throws Exception
	{
		// Moves a parameter up or down within its category. The result is reported by the success
		// or error forward.
		try
		{
			IUIFwRequest request = getRequest();

			BKFConfig kFConfig = ((BSBusWallModule) request.getSession().getBean("sBusWallModule")).getKFConfiguration();
			BCategoryParameterConfig categoryParameterCfgSessionBean = kFConfig.getCategoryParameterConfig();

			/* retrieve the parameter detail configuration bean contains updated parameter details */
			BCategoryDetailsConfig categoryDetailsCfgSessionBean = (BCategoryDetailsConfig) request.getBean("categoryDetailsConfig");
			// tempParam carries the parameter being moved. The request holds both its new name and
			// its original name.
			BParamDetailsConfig paramDetailsCfgSessionBean = (BParamDetailsConfig) categoryDetailsCfgSessionBean.get("tempParam");
			// A missing temp parameter or category parameter config makes the action forward to
			// error before any reorder is attempted.
			if ((paramDetailsCfgSessionBean != null) && (categoryParameterCfgSessionBean != null))
			{
				/* re-append the parameters and return the result */
				if (ActionCategoryReorder.isReorderSuccessful(paramDetailsCfgSessionBean.getParameterName(),
						paramDetailsCfgSessionBean.getOriginalParamName(),
						(BComponent) categoryParameterCfgSessionBean.get(SlotPath.escape(categoryDetailsCfgSessionBean.getCategoryName()))))
				{
					/* set response forward as success to indicate re-appending happened successfully */
					this.getResponse().setForward("success");
				}
				else
				{
					/* set response forward as error to indicate re-appending failed */
					this.getResponse().setForward("error");
				}
			}
			else
			{
				/* set response forward as error since session beans are null */
				this.getResponse().setForward("error");
			}
		}
		catch (RuntimeException ex)
		{
			// On a runtime failure the exception is only traced and no forward is set.
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
}
