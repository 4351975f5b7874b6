/*
 * Rejects a parameter description longer than 255 characters with the invalidDesc forward; exactly
 * 255 is accepted. If reading the request bean, the tempParam slot or the description throws, the
 * error is logged at trace level and the description passes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

public class ValidationParamDescription extends AbstractValidator
{
  public boolean validate()
    throws Exception
  {
    try
    {
      BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)getRequest().getBean("categoryDetailsConfig");
      BParamDetailsConfig paramDetailsConfig = (BParamDetailsConfig)categoryDetailsConfig.get("tempParam");
      String description = paramDetailsConfig.getDescription();
      if (description.length() > 255) {
        getResponse().setForward("invalidDesc");
        return false;
      }
    } catch (Exception e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
    }
    return true;
    
  }
}
