/*
 * Saves the Password Configuration page. When protection is enabled, the submitted password config
 * from the request replaces the one in the session's wall-module configuration. Otherwise the
 * stored config is switched off and its label and password are cleared. Either way the
 * configuration is marked as otherwise modified and the page forwards to "success".
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPasswordConfig;

/**
 * Action class corresponds to Password Configuration page.
 */
public class ActionEnablePassword extends AbstractAction
{
	public ActionEnablePassword()
	{
		initialize();
	}

	@Override
	public void execute() throws Exception
	{
		IUIFwRequest request = this.getRequest();
		BPasswordConfig objPasswordConfig = (BPasswordConfig) request.getBean(STR_PASSWORD_CFG);
		BPasswordConfig passwordConfig = ((BSBusWallModule) request.getSession().getBean(STR_BUS_WALL_MDUL)).getKFConfiguration().getPasswordConfig();
		// The disabled branch edits the stored object in place instead of saving the submitted
		// one, so a disabled submission keeps no label or password.
		if(objPasswordConfig.getEnablePwdProtection())
		{
			((BSBusWallModule) request.getSession().getBean(STR_BUS_WALL_MDUL)).getKFConfiguration().setPasswordConfig(objPasswordConfig);
		}
		else
		{
			passwordConfig.setEnablePwdProtection(false);
			passwordConfig.setPwdLabel("");
			passwordConfig.setPassword(0.0F);
		}
		((BSBusWallModule) request.getSession().getBean(STR_BUS_WALL_MDUL)).getKFConfiguration().setOtherConfigurationModified(true);
		this.getResponse().setForward(STR_SUCCESS);

	}

	private final void initialize()
	{
		// Bean and forward names are set per instance when the action is constructed.
		STR_PASSWORD_CFG = "passwordConfig";
		STR_BUS_WALL_MDUL = "sBusWallModule";
		STR_SUCCESS = "success";
	}
	//////////////////////////////////////////////////////
	//Attributes
	//////////////////////////////////////////////////////
	private String STR_PASSWORD_CFG;
	private String STR_BUS_WALL_MDUL;
	private String STR_SUCCESS;
}
