/*
 * Checks the name of a parameter being added or edited in a category before it is saved. validate
 * reads the name from the tempParam slot of the request bean and looks up the saved category. It
 * forwards to invalidName for an empty name, more than 8 characters, the lexicon's schedule text,
 * a disallowed first character or any character in szDefaultUnAllowedCharacterArray, and to
 * nameExists for a duplicate. A null name or a missing saved category forwards to error, and any
 * exception is logged and rejects the name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;
import javax.baja.sys.Property;

public class ValidationParamName extends AbstractValidator
{
  public boolean validate()
    throws Exception
  {
    try
    {
      String paramName;
    
      IUIFwRequest request = getRequest();
      BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
      
      String categoryName = categoryDetailsConfig.getCategoryName();
    
      paramName = ((BParamDetailsConfig)categoryDetailsConfig.get("tempParam")).getParameterName();
     
       String originalParamName = ((BParamDetailsConfig)categoryDetailsConfig.get("tempParam")).getOriginalParamName();
  
      BKFConfig kfConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration();
      BCategoryParameterConfig categoryParameterConfig =kfConfig.getCategoryParameterConfig();

      BCategoryDetailsConfig savedCategoryConfig = (BCategoryDetailsConfig)categoryParameterConfig.get(SlotPath.escape(categoryName));
      if ((paramName != null) && (savedCategoryConfig != null)){
        BUtilityClass lexicon = new BUtilityClass();
        String firstChar = null;
        if (!paramName.equalsIgnoreCase("")) {
          // The first-character test uses the name after SlotPath.unescape, whereas the length and
          // per-character checks below use paramName as it stands.
          firstChar = SlotPath.unescape(paramName).substring(0, 1);
        }
        if (paramName.equalsIgnoreCase(""))
        {
          getResponse().setForward("invalidName");
          return false;
        }
        if (paramName.length() > 8)
        {
          getResponse().setForward("invalidName");
          return false;
        }
        // The comparison ignores case and uses the text from the current lexicon, so the reserved
        // name follows the localized schedule label.
        if (paramName.equalsIgnoreCase(lexicon.getTextFromLexicon("BCategoriesAndParameterPane.Txt.Schedule")))
        {
          getResponse().setForward("invalidName");
          return false;
        }
        if ((firstChar != null) && ((firstChar.equals("1")) || (firstChar.equals("2")) || (firstChar.equals("3")) || (firstChar.equals("4")) || (firstChar.equals("5")) || (firstChar.equals("6")) || (firstChar.equals("7")) || (firstChar.equals("8")) || (firstChar.equals("9")) || (firstChar.equals("0")) || (firstChar.equals("_")) || (firstChar.equals(" ")) || (firstChar.equals("/")) || (firstChar.equals("-"))))
        {
          getResponse().setForward("invalidName");
          return false;
        }
        int i;
        // When isValidationNeeded is false, any saved property of the category with the same name
        // counts as a clash. Otherwise the search runs only if the name differs from
        // originalParamName ignoring case, so renaming SP to sp passes. Slot names are compared
        // with the escaped form of the new name.
        if (!categoryDetailsConfig.isValidationNeeded()) {
		  Property[] ppArray = savedCategoryConfig.getPropertiesArray();
          i = savedCategoryConfig.getPropertiesArray().length;
          while (i-- > 0) {
            if (ppArray[i].getName().compareToIgnoreCase(SlotPath.escape(paramName)) == 0)
            {
              getResponse().setForward("nameExists");
              return false;
            }
          }
        } else if (paramName.compareToIgnoreCase(originalParamName) != 0) {
		  Property[] ppArray = savedCategoryConfig.getPropertiesArray();
          i = savedCategoryConfig.getPropertiesArray().length;
          int k = 0;
          while (i-- > 0) {
            if (ppArray[i].getName().compareToIgnoreCase(SlotPath.escape(paramName)) == 0) {
              k++;
            }
          }
          if (k >= 1)
          {
            getResponse().setForward("nameExists");
            return false;
          }
        }
        // Every character is tested against each disallowed one; e.g. "Set.Pt" fails on the dot.
        for ( i = 0; i < paramName.length(); i++) {
          for ( int j = 0; j < szDefaultUnAllowedCharacterArray.length; j++) {
            if (paramName.charAt(i)==szDefaultUnAllowedCharacterArray[j] )
            {
              getResponse().setForward("invalidName");
              return false;
            }
          }
        }
        return true;
      }
      getResponse().setForward("error");
      return false;
    }
    catch (Exception e)
    {
      BUtilityClass.LOG.trace(e.getMessage(), e);
      return false; }
  }

  /**
   * Characters a parameter name may not contain at any position, including space, dot and comma;
   * the loop in validate reads them.
   */
  public static char[] szDefaultUnAllowedCharacterArray = { '!', '@', '#', '$', 
    '%', '^', '&', '*', '(', ')', '=', '+', '|', ';', ':', '"', '<', '>', '?', 
    ',', '.', ']', '[', '}', '{', ' ', '`', '~', '\'', '\\' };
}
