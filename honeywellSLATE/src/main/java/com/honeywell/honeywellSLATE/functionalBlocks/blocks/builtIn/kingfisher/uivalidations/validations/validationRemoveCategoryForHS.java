/*
 * Checks, before a category is removed, whether any home screen still refers to it. The category
 * is read from the "tempCat" slot of the categoryParameterConfig request bean, and the home
 * screens come from the session's sBusWallModule configuration. isCategoryExistingInHS fills the
 * static homeScreensList with the name of each matching home screen. validate then puts that list
 * on the response as HomeScreenNames, forwards to "cannotRemove" and returns false. An empty list
 * lets validation pass, and a RuntimeException is logged and fails it.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.sys.BFacets;
import javax.baja.sys.Property;

public class validationRemoveCategoryForHS extends AbstractValidator

{

    public boolean validate() throws Exception
    {
        boolean result = false ;
        try
        {
            IUIFwRequest uiRequest = getRequest();
            BCategoryParameterConfig catParamConfig = (BCategoryParameterConfig)uiRequest.getBean("categoryParameterConfig");
            BCategoryDetailsConfig  catDetailsConfig = (BCategoryDetailsConfig)catParamConfig.get("tempCat");

            String catName = catDetailsConfig.getCategoryName();

            // The result is true only when at least one home screen matched, and by then
            // homeScreensList already holds their names.
            result = isCategoryExistingInHS(((BSBusWallModule)uiRequest.getSession().getBean("sBusWallModule")).getKFConfiguration().getHomeScreenConfig(), catName);     
            
            // a category still used by a home screen cannot be removed
            if(result)
            {
            	getResponse().addBean("HomeScreenNames", homeScreensList);
    			getResponse().setForward("cannotRemove");
    			return false;
            }
            else
            	return true;
        }
        catch(RuntimeException R)
        {
        	// Only runtime failures, such as a failed cast, land here; they are logged at trace
        	// level and treated as not valid, while checked exceptions propagate through the
        	// throws clause.
        	BUtilityClass.LOG.trace(R.getMessage(),R);
        	result = false;
        }
        return result;
    }
    
    /**
     * Clears the list, then for each home screen compares catName with the categoryName facet of
     * its param1, param2 and param3 slots. It adds the screen name on any match and returns true
     * exactly when the list ends up non-empty.
     */
    public boolean isCategoryExistingInHS(BHomeScreenConfig homeScreenConfig, String catName)
    {
    	homeScreensList.clear();
    	boolean result = false;   	
    	BHomeScreenConfig homescreenConfig = homeScreenConfig;    	
    	Property[] arrProp = homescreenConfig.getDynamicPropertiesArray();    	
    	BHomeScreenDetailsConfig homeScreenDetailsConfig;
    	// Dynamic properties are counted but read back by name, so with three of them the entries
    	// HS0, HS1 and HS2 are fetched; the loop relies on them being named that way.
    	for(int i=0;i<arrProp.length;i++)
    	{    	
    		homeScreenDetailsConfig = (BHomeScreenDetailsConfig)homescreenConfig.get("HS"+i);    		
    		// Reset for each home screen so that a match on an earlier screen does not add later
    		// ones.
    		result = false;
    		if(homeScreenDetailsConfig.getSlot("param1") != null)
    		{
	    		BFacets param1Facets = homeScreenDetailsConfig.getSlotFacets(homeScreenDetailsConfig.getSlot("param1"));    		
	    		if(param1Facets != null)
	    		{
	    			// The match is an exact, case-sensitive comparison with the facet's string
	    			// form.
	    			if(catName.equals(param1Facets.getFacets().getFacet("categoryName").toString()))
	    			{
	    				result = true;
	    			}
	    		}
    		}
    		
    		if(homeScreenDetailsConfig.getSlot("param2") != null)
    		{
    			BFacets param2Facets = homeScreenDetailsConfig.getSlotFacets(homeScreenDetailsConfig.getSlot("param2"));
    			if(param2Facets != null)
    			{
    				if(catName.equals(param2Facets.getFacets().getFacet("categoryName").toString()))
    					result = true;
    			}
    		}
    		
    		if(homeScreenDetailsConfig.getSlot("param3") != null)
    		{
    			BFacets param3Facets = homeScreenDetailsConfig.getSlotFacets(homeScreenDetailsConfig.getSlot("param3"));
    			if(param3Facets != null)
    			{
    				if(catName.equals(param3Facets.getFacets().getFacet("categoryName").toString()))
    					result = true;
    			}
    		}
    		
    		// A screen that uses the category in several params is still added only once.
    		if(result)
    			homeScreensList.add(homeScreenDetailsConfig.getHomescreenName());
    	}
    	
    	if(homeScreensList.size() > 0)
    		return true;
    	
    	return false;
    }
    
    /**
     * A static list shared by every instance; it holds the names from the most recent
     * isCategoryExistingInHS call.
     */
    static ArrayList homeScreensList = new ArrayList();
}
