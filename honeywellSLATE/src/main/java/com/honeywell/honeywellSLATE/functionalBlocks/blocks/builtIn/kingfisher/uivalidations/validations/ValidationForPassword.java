/*
 * Validates the password settings form while password protection is enabled. It checks the label
 * and the entered password in a fixed order and forwards to the first error found. With protection
 * off, everything passes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BPasswordConfig;

public class ValidationForPassword extends AbstractValidator
{
  public boolean validate() throws Exception
  {
    IUIFwRequest req = getRequest();
    
	// passwordTxt is the stored numeric password from the config bean. passwordFld is the text the
	// user typed, held in the "passwordTxt" request bean.
	BPasswordConfig passwordCfg = (BPasswordConfig)req.getBean(STR_PASSWORD_CFG);
	float passwordTxt = passwordCfg.getPassword();
	String passwordFld = (String)req.getBean("passwordTxt");
	
    if (passwordCfg.getEnablePwdProtection())
    {
      // A blank label and a blank password share the same "pwdNotEmpty" forward.
      if ("".equals(passwordCfg.getPwdLabel().trim()))
      {
        getResponse().setForward(STR_ERROR_EMPTY);
        return false;
      }
      
      if ("".equals(passwordFld.trim()))
      {
        getResponse().setForward(STR_ERROR_EMPTY);
        return false;
      }
      
      if (passwordCfg.getPwdLabel().length() > 8)
      {
        getResponse().setForward("passwordLabelLength");
        return false;
      }      
      
      // The numeric password may be at most 9999, so 10000 is rejected.
      if (passwordTxt > NUM_9999)
      {
        getResponse().setForward(STR_ERROR_MAX_LIMIT);
        return false;
      }
      
      // The typed text needs at least four characters, counted without trimming, so "123" fails
      // and "0123" passes.
      if (passwordFld.length() < 4)
      {
        getResponse().setForward("passwordTxtLength");
        return false;
      }

    }
    return true;
  }
  
  private int NUM_9999 = 9999;
  private String STR_PASSWORD_CFG = "passwordConfig";
  private String STR_ERROR_EMPTY = "pwdNotEmpty";
  private String STR_ERROR_MAX_LIMIT = "pwdExceedMaxLimit";
}
