/*
 * Checks a home screen that is being added or edited against the wall module's saved
 * configuration, and picks the named forward the response shows when a check fails. validate reads
 * the saved configuration from the session bean and the edited details from the request bean, then
 * counts resources. It tests, in order, the home screen count, the name's first character,
 * uniqueness through isNameExists, and the parameter and label totals. Each failed check sets one
 * forward and returns false at once, so only the first failure is reported.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;

public class ValidationNewHS
  extends AbstractValidator
{
	/**
	 * Validates the home screen name: it must not be blank, must not begin with a digit
	 * or an underscore and must be unique. Also checks the home screen, parameter and
	 * label counts.
	 *
	 * @return flag, true if valid name otherwise false
	 *
	 */
  public boolean validate()
    throws Exception
  {
    BKFConfig kfConfig = ((BSBusWallModule)getRequest().getSession().getBean("sBusWallModule")).getKFConfiguration();
    
    BHomeScreenConfig homeScreenConfig = kfConfig.getHomeScreenConfig();
    
    BHomeScreenDetailsConfig detailsConfig = (BHomeScreenDetailsConfig)getRequest().getBean("hsDetailsConfig");
    
    ZioResourceCounter counter = ZioResourceCounter.count(kfConfig);
  
    ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)kfConfig.getGeneralSettingsConfig().getModelSelected());
    
    String homescreenName = detailsConfig.getHomescreenName();
    
    // The count check runs before the name is read, so with 255 or more home screens even a blank
    // name reports homeScreenCountExceeded.
    if (counter.getHomeScreenCount() >= 255) {
      getResponse().setForward("homeScreenCountExceeded");
    
      return false;
    }
    if ((homescreenName != null) && (!homescreenName.equals("")))
    {
      char firstChar = homescreenName.charAt(0);
      try
      {
        // parseInt on the single first character succeeds only for a digit, so reaching the next
        // line means the name starts with one, e.g. "3rd Floor". Any other character throws, and
        // the catch block below is the normal path.
        Integer.parseInt(String.valueOf(firstChar));
        getResponse().setForward("InvalidName");
        
        return false;
      }
      catch (NumberFormatException e)
      {
        if (String.valueOf(firstChar).compareTo("_") == 0)
        {
          getResponse().setForward("InvalidName");
          
          return false;
        }
        // Uniqueness is checked only for these two action names; other actions go straight to the
        // totals. An edit that keeps the old name, compared case-sensitively, is not flagged as a
        // duplicate of itself.
        if (getRequest().getActionName().compareTo("actionSaveNewHS") == 0)
        {
          if (isNameExists(homeScreenConfig, homescreenName))
          {
            getResponse().setForward("NameExists");
            return false;
          }
        } else if (getRequest().getActionName().compareTo("actionSaveEditedHS") == 0)
        {
          BHomeScreenDetailsConfig oldDetailsConfig = (BHomeScreenDetailsConfig)getRequest().getBean("oldHSDetailsConfig");
          
          String oldName = oldDetailsConfig.getHomescreenName();
          
          if (oldName.compareTo(homescreenName) != 0)
          {
            if (isNameExists(homeScreenConfig, homescreenName))
            {
              getResponse().setForward("NameExists");
              return false;
            }
          }
        }
        
        // Unlike the home screen count, exactly 255 parameters or labels still passes.
        if ( counter.getTotalParamCount() > 255)
        {
          getResponse().setForward("totalParamCountExceed");
          return false;
        }
        if ( counter.getLabelCount() > 255)
        {
          getResponse().setForward("totalLableCountExceed");
          return false;
        }
        
        return true;
      }
    }
    getResponse().setForward("BlankName");
    return false;
  }

  /**
   * Checks whether a home screen with the given name already exists.
   * @param homeScreenConfig the home screen container
   * @param name the name to look for
   * @return true if the name is already used
   */
  private final boolean isNameExists(BHomeScreenConfig homeScreenConfig, String name) {
    // Looks up children named HS0 to HS(n-1), where n is the container's property count; with 3
    // properties it tries HS2, HS1, HS0. Missing slots come back null and are skipped, and the
    // name match is case-sensitive.
    int count = homeScreenConfig.getPropertiesArray().length;
    while (count-- > 0)
    {
      BHomeScreenDetailsConfig detailsConfig = (BHomeScreenDetailsConfig)homeScreenConfig.get(new StringBuffer("HS").append(count).toString());
      
      if ((detailsConfig != null) && (name.equals(detailsConfig.getHomescreenName())))
      {
        return true;
      }
    }
    return false;
  }
}
