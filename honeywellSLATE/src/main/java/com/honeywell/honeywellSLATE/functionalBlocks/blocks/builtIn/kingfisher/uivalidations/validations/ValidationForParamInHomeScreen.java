/*
 * Checks whether a parameter is placed on any home screen before the UI lets it be removed, or
 * before the time parameters are changed. If it is, the code sends the user to an error view that
 * names those screens. validate picks its branch from the request's action name. Both branches
 * read the session's home screen configuration and call isParamExistingInHS, which refills the
 * shared static homeScreensList with the names of the matching screens. validate reads that list
 * right after each call, because the list only holds the result of the latest lookup.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;

public class ValidationForParamInHomeScreen extends AbstractValidator {
    /**
     * Returns false when the checked parameters sit on a home screen, after setting a forward and
     * the "HomeScreenNames" bean. Any other action name, or no match, returns true.
     */
    public boolean validate() throws Exception {

        if (getRequest().getActionName().equals("removeParameter")) {

        	try {
	            boolean parameterExists = false;
	
	            IUIFwRequest  req                   = getRequest();
	            // The home screen config comes from the session bean, while the category and the
	            // parameter under edit come from the request. The parameter is the category's
	            // "temp" child.
	            BHomeScreenConfig    objHomeScreenConfig       = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().getHomeScreenConfig();
	            BCategoryDetailsConfig objCatDetailsUI = (BCategoryDetailsConfig) req.getBean("categoryDetailsConfig");
	            String strCatName = objCatDetailsUI.getCategoryName();
	            BParamDetailsConfig uiObjName       = (BParamDetailsConfig)objCatDetailsUI.get("temp");
	            
	            // When the category flags that the home screen check is not needed,
	            // parameterExists stays false and removal goes ahead.
	            if (!objCatDetailsUI.isRemoveChkOnHSNotNeeded()) {
	            	parameterExists = isParamExistingInHS(objHomeScreenConfig, uiObjName, strCatName);
	            }
	
	            if (parameterExists) {
	            	// homeScreensList is the static list that isParamExistingInHS has just filled,
	            	// so it names each screen that holds this parameter.
	            	getResponse().addBean("HomeScreenNames", homeScreensList);
	            	getResponse().setForward("cannotRemove");
	            	return false;
	            }
        	} catch (RuntimeException e) {
        		// A runtime failure anywhere in this branch is only logged at trace level. Control
        		// then reaches the final return true, so the removal is allowed.
        		BUtilityClass.LOG.trace(e.getMessage(), e);
        	}
        }
        else if (getRequest().getActionName().equals("checkTimeParameterHSAssociation")) {
        	BKFConfig kfConfig = ((BSBusWallModule) getRequest().getSession().getBean("sBusWallModule")).getKFConfiguration();
        	BCategoryParameterConfig cateParamCfg = kfConfig.getCategoryParameterConfig();
        	BHomeScreenConfig objHomeScreenConfig = kfConfig.getHomeScreenConfig();
        	
        	String cateTime = BUtilityClass.lx.getText("BCategoriesAndParameterPane.Txt.Time");
            String cateSetTime = BUtilityClass.lx.getText("BCategoriesAndParameterPane.Txt.SetTime");
            String cateSetDate = BUtilityClass.lx.getText("BCategoriesAndParameterPane.Txt.SetDate");
            
        	// The three category names are localized texts, so the lookups below match the
        	// categories as they are named in the current language.
        	String[] timeCategoryName = { cateTime, cateSetTime, cateSetDate };
        	// A set is used so that a screen reached through several time parameters is listed
        	// only once.
        	Set homeScreenName = new HashSet();
        	boolean isHSAssociated = false;
        	for (int i = 0; i < timeCategoryName.length; i++) {
        		// Category slots are stored under escaped names, so the display name must pass
        		// through SlotPath.escape before the lookup. A missing category is skipped.
        		BCategoryDetailsConfig categoryCfg = (BCategoryDetailsConfig)cateParamCfg.get(SlotPath.escape(timeCategoryName[i]));
        		if (null != categoryCfg) {
        			BParamDetailsConfig[] paramDetailsCfg = (BParamDetailsConfig[]) categoryCfg.getChildren(BParamDetailsConfig.class);
        			for (int j = 0; j < paramDetailsCfg.length; j++) {
        				// isParamExistingInHS compares the original parameter name, so the
        				// original name is first set to the current name. The check then matches
        				// on the name as it is now.
        				paramDetailsCfg[j].setOriginalParamName(paramDetailsCfg[j].getParameterName());
        				boolean checkAssociation = isParamExistingInHS(objHomeScreenConfig, paramDetailsCfg[j], categoryCfg.getCategoryName());
        				if (checkAssociation) {
        					isHSAssociated = true;
        					// The names are copied out at once because the next
        					// isParamExistingInHS call clears the shared list.
        					homeScreenName.addAll(homeScreensList);
        				}
        			}
        		}
        	}
        	if (isHSAssociated) {
        		getResponse().addBean("HomeScreenNames", homeScreenName);
        		getResponse().setForward("homeScreenAssoicated");
        		return false;
        	}
        }
        
        return true;
    }
 
    /**
     * Scans every home screen and returns true when any of its param1, param2 or param3 slots
     * holds a parameter that matches both param's original name and categoryName, as read from the
     * slot's "categoryName" facet. Example: if only HS2's param3 matches, homeScreensList ends
     * with HS2's name alone and the method returns true. With no match the list is empty and the
     * result is false.
     */
    public static boolean isParamExistingInHS(BHomeScreenConfig objHomeScreenConfig, BParamDetailsConfig param, String categoryName) {
    	   	
    	homeScreensList.clear();
    	BHomeScreenConfig    objHSPage                 = objHomeScreenConfig;
		// Screens are read under the names HS0 to HS(count-1), so this relies on the dynamic
		// properties being exactly those consecutive slots.
		int                  count                     = objHSPage.getDynamicPropertiesArray().length;
		BHomeScreenDetailsConfig objHSDetailsConfig;
		BParamDetailsConfig  hsParam1;
		BFacets              objParam1Facet;
		BFacets              objFacetForParam1;
		String               categForParma1;
		BParamDetailsConfig  hsParam2;
		BFacets              objParam2Facet;
		BFacets              objFacetForParam2;
		String               categForParma2;
		BParamDetailsConfig  hsParam3;
		BFacets              objParam3Facet;
		BFacets              objFacetForParam3;
		String               categForParma3;
		
		for (int i = 0; i < count; i++) {
			boolean paramExists = false;
			objHSDetailsConfig  = (BHomeScreenDetailsConfig)objHSPage.get("HS" + i);
			
		    if(objHSDetailsConfig.get("param1") != null)
		    {
		           hsParam1 = (BParamDetailsConfig)objHSDetailsConfig.get("param1");
		           // The category is stored as a facet on the slot, not on the parameter, so a
		           // slot without facets never counts as a match.
		           objFacetForParam1 = objHSDetailsConfig.getSlotFacets(objHSDetailsConfig.getSlot("param1"));
		           if (objFacetForParam1 != null) {
		        	   objParam1Facet = objFacetForParam1.getFacets();
		        	   
		               categForParma1 = objParam1Facet.getFacet("categoryName").toString();
		               // Here compareTo == 0 gives the same result as the equals used for param2
		               // and param3.
		               if(param.getOriginalParamName().compareTo(hsParam1.getParameterName()) == 0 && categoryName.compareTo(categForParma1)==0)
		               {
		                  paramExists = true;
		               }
		           }
		    }
		    if(objHSDetailsConfig.get("param2") != null)
		    {
		           hsParam2 = (BParamDetailsConfig)objHSDetailsConfig.get("param2");
		           objFacetForParam2 = objHSDetailsConfig.getSlotFacets(objHSDetailsConfig.getSlot("param2"));
		           if (objFacetForParam2 != null) {
			           objParam2Facet = objFacetForParam2.getFacets();
			           
			           categForParma2 = objParam2Facet.getFacet("categoryName").toString();
			           if(param.getOriginalParamName().equals(hsParam2.getParameterName()) && categoryName.equals(categForParma2)) {
			                  paramExists = true;
			           }
		           }
		    }
		    if(objHSDetailsConfig.get("param3") != null) {
		           hsParam3 = (BParamDetailsConfig)objHSDetailsConfig.get("param3");
		           objFacetForParam3 = objHSDetailsConfig.getSlotFacets(objHSDetailsConfig.getSlot("param3"));
		           if (objFacetForParam3 != null) {
		        	   objParam3Facet = objFacetForParam3.getFacets();
		        	   
		               categForParma3 = objParam3Facet.getFacet("categoryName").toString();
		               if (param.getOriginalParamName().equals(hsParam3.getParameterName()) && categoryName.equals(categForParma3)) {
		                  paramExists = true;
		               }
		           }
		    }
		    
		    // Because the flag is per screen, each screen is added at most once, even if several
		    // of its slots match.
		    if (paramExists) {
		    	homeScreensList.add(objHSDetailsConfig.getHomescreenName());
		    }
		}
		
		if (homeScreensList.size() > 0)
			   return true;
		else
			return false;

    }
    
    /**
     * Shared by all instances and calls. isParamExistingInHS clears and refills it, so callers
     * must read it before the next call.
     */
    static ArrayList homeScreensList = new ArrayList();
}
