/*
 * Blocks removing a category or a parameter while other parameters still use it as a limit. A
 * limit stored as a string names another parameter in the form category.parameter. validate picks
 * the check by action name; on a hit it adds the comma-joined list of referring parameters as the
 * associatedParamName bean and forwards to associatedParamExists. Actions other than
 * removeCategory and removeParameter always pass.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;

import javax.baja.sys.BString;

public class ValidationParamAssociation extends AbstractValidator
{
  public boolean validate()
    throws Exception
  {
    BCategoryParameterConfig categoryParameterConfig =  ((BSBusWallModule)getRequest().getSession().getBean("sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
    BCategoryDetailsConfig[] list = (BCategoryDetailsConfig[])categoryParameterConfig.getChildren(BCategoryDetailsConfig.class);
    // For removeCategory, the name comes from the tempCat slot of the request's
    // categoryParameterConfig bean, while the categories searched are the saved ones from the
    // session.
    if (getRequest().getActionName().equals("removeCategory"))
    {
      String categoryName = ((BCategoryDetailsConfig)((BCategoryParameterConfig)getRequest().getBean("categoryParameterConfig")).get("tempCat")).getCategoryName();
      
      StringBuffer associations = checkCategoryAssociation(categoryName, list);
      if (associations.length() > 0)
      {
        String associatedNames = associations.toString();
        associatedNames = removeLast(associatedNames, ',');
        getResponse().addBean("associatedParamName", associatedNames);
        getResponse().setForward("associatedParamExists");
        return false;
      }
    }
    else if (getRequest().getActionName().equals("removeParameter"))
    {
      BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)getRequest().getBean("categoryDetailsConfig");
      
      // checkParamAssociation adds the associatedParamName bean itself, so only the forward is set
      // here.
      if (checkParamAssociation(categoryDetailsConfig, (BParamDetailsConfig)categoryDetailsConfig.get("temp"), list))
      {
        getResponse().setForward("associatedParamExists");
        return false;
      }
    }
    return true;
    
  }

  /**
   * Collects each parameter in other categories whose lowLimit or highLimit string, up to its
   * first dot, equals the removed category name. Parameters inside the category being removed are
   * skipped. Example: when removing Temp, a parameter Zone.SP with lowLimit Temp.Min and highLimit
   * Temp.Max yields "Zone.SP, " once, because associated stops the high limit from adding it
   * again.
   */
  private final StringBuffer checkCategoryAssociation(String categoryName, BCategoryDetailsConfig[] categories)
  {
    boolean associated = false;
    StringBuffer associations = new StringBuffer();
    String limit =  null ;
    for (int x = 0; x < categories.length; x++)
    {
    	BCategoryDetailsConfig category = categories[x];
    	BParamDetailsConfig[] list = (BParamDetailsConfig[])category.getChildren(BParamDetailsConfig.class);
 			        
 			        for (int y = 0; y < list.length; y++)
 			        {
 			        	associated = false;
 			        	// Only limits held as BString refer to another parameter; limits of other
 			        	// value types are skipped.
 			        	if ((list[y].get("lowLimit") instanceof BString))
 			        	{
 			        		limit = ((BString)list[y].get("lowLimit")).getString();
 			        		
 			        		if (limit.substring(0, limit.indexOf('.')).equals(categoryName))
 			        		{
 			        			if (!categories[x].getCategoryName().equals( categoryName ))
 			        			{
 			        				associations.append(categories[x].getCategoryName()).append('.').append(list[y].getParameterName());
 			        				associations.append(", ");
 			        				associated =  true ;
 			        			}
 			        		}
 			        	}
 			        	
 			        	if (((list[y].get("highLimit") instanceof BString)))
 			        	{
 			        		limit = ((BString)list[y].get("highLimit")).getString();
 			        		
 			        		if (limit.substring(0, limit.indexOf( '.')).equals(categoryName))
 			        		{
 			        			if (!categories[x].getCategoryName().equals( categoryName ))
 			        			{
 			        				if ( associated == false )
 			        				{
 			        					associations.append(categories[x].getCategoryName()).append('.').append(list[y].getParameterName());
 			        					associations.append(", ");
 			        				}
 			        			}
 			        		}
 			        	}
 			        }
 			      }

    return associations;
  }

  /**
   * Unlike the category check, the whole limit string must equal category.parameter exactly, and
   * parameters in the same category are included. When isParamAssociationCheckNeed is false
   * nothing is searched and the result is false.
   */
  private final boolean checkParamAssociation(BCategoryDetailsConfig categoryDetailsConfig, BParamDetailsConfig paramDetailsConfig, BCategoryDetailsConfig[] categories)
  {
    boolean found = false;
   
    StringBuffer associations = new StringBuffer();
   
    String paramPath = new StringBuffer().append(categoryDetailsConfig.getCategoryName()).append('.').append(paramDetailsConfig.getParameterName()).toString();
    if (categoryDetailsConfig.isParamAssociationCheckNeed()) {
     for (int x = 0; x < categories.length; x++) {
 	    BCategoryDetailsConfig category = categories[x];
 	    String limit = null;
	    BParamDetailsConfig[] list = (BParamDetailsConfig[])category.getChildren(BParamDetailsConfig.class);
	    
	    for (int y = 0; y < list.length; y++)
	    {
	    	
	    	boolean associated = false;
	    	if(((list[y].get("lowLimit") instanceof BString)))
	    	{
	    		limit = ((BString)list[y].get("lowLimit")).getString();

	    		if (limit.equals(paramPath))
	    		{
	    			
	    			associations.append(categories[x].getCategoryName()).append('.').append(list[y].getParameterName());
	    			associations.append(", ");
	    			found =  true ;
	    			associated = true;
	    		}
	    	}

	    	if(((list[y].get("highLimit") instanceof BString)))
	    	{
	    		limit = ((BString)list[y].get("highLimit")).getString();

	    		if (limit.equals( paramPath))
	    		{
	    			if (associated == false )
	    			{
	    				
	    				associations.append(categories[x].getCategoryName()).append('.').append(list[y].getParameterName());
	    				associations.append(", ");
	    				found = true;
	    			}
	    		}
	    	}
	    }
	      }
    }


    // The bean is added only when something was found, so removeLast always receives a list that
    // contains a comma.
    if (found)
    {
      String associatedNames = associations.toString();
      associatedNames = removeLast(associatedNames, ',');
      getResponse().addBean("associatedParamName", associatedNames);
    }
    return found;
  }
  
  /**
   * Removes only the last separator and keeps everything else: "A.x, B.y, " becomes "A.x, B.y "
   * with the trailing space left in place. The text must contain the separator, since lastIndexOf
   * returns -1 otherwise and substring then throws.
   */
  private String removeLast(String text, char separator)
  {
    text = new StringBuffer().append(text.substring(0, text.lastIndexOf(separator))).append(text.substring(text.lastIndexOf(separator) + 1, text.length())).toString();
    return text;
  }
 
}
