package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;

public class ValidationWallModuleName extends AbstractValidator
{
	/**
	 * Validates that the Wall Module Name is neither null nor empty.
	 *
	 * @return flag, true if the Wall module name is valid otherwise false
	 *
	 */
  public boolean validate()
    throws Exception {
    boolean flag = false;
    

    // A missing generalSettingConfig bean throws here instead of failing validation.
    BGeneralSettingsConfig generalSettingsConfig = (BGeneralSettingsConfig)getRequest().getSession().getBean("generalSettingConfig");

    if ((generalSettingsConfig.getName() != null) && (!generalSettingsConfig.getName().equals(""))) {
      flag = true;
    }
    else {
      getResponse().setForward("error");
    }

    return flag;
  }
}
