/*
 * Decides whether an edited parameter may be saved while home screens may show it. validate loads
 * the saved category and rejects the edit in two cases. The first is when isTimeOfDaySelectedInHS
 * finds the parameter in the param1 or param3 slot of a home screen with the matching type and a
 * zero timeComponent. The second is when the ValidationForParamInHomeScreen check finds it in use
 * and the edit changes more than the description or the bitset alone. isTimeOfDaySelectedInHS
 * fills the hSListForTOD field, which validate then adds to the response, so that check must run
 * before the list is read.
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

import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.util.BBitSet;

public class ValidationOnEditForHSParams extends AbstractValidator
{
  /**
   * Names of the home screens found by the latest isTimeOfDaySelectedInHS call. It is created once
   * in the constructor and cleared at the start of each check, so it never carries results over
   * from an earlier call.
   */
  ArrayList hSListForTOD;
  
  public boolean validate() throws Exception{
	  try 
	  {
	    boolean paramExistingInHS = false;
	    IUIFwRequest request = getRequest();
	    BKFConfig kfConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration();
		BHomeScreenConfig homeScreenConfig = kfConfig.getHomeScreenConfig();
		BCategoryParameterConfig categoryParameterConfig = ((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
		BCategoryDetailsConfig categoryDetailsConfig = (BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
		String categoryName = categoryDetailsConfig.getCategoryName();
		// A category missing from the saved configuration fails without setting a forward. The
		// lookup uses the SlotPath-escaped name because saved categories are stored under escaped
		// slot names.
		if(categoryParameterConfig.get(SlotPath.escape(categoryName)) == null) {
			return false;
		}
		BCategoryDetailsConfig savedCategoryConfig = (BCategoryDetailsConfig)categoryParameterConfig.get(SlotPath.escape(categoryName));
		if(homeScreenConfig == null)
			return false;
		if(categoryDetailsConfig == null) 
			return false;
		BParamDetailsConfig editedParam = (BParamDetailsConfig)categoryDetailsConfig.get("tempParam");
		if(isTimeOfDaySelectedInHS(homeScreenConfig, editedParam, categoryName)) {
			getResponse().setForward("timeOfDaySelectedInLeftRight");
			getResponse().addBean("HSContainingTOD", hSListForTOD);
			return false;
		}
		// The home screen names for the response are read later from
		// ValidationForParamInHomeScreen's static homeScreensList, so this call must come first.
		paramExistingInHS = ValidationForParamInHomeScreen.isParamExistingInHS(homeScreenConfig, editedParam, categoryName);
		if(savedCategoryConfig.get(editedParam.getOriginalParamName()) != null) 
		{
			// an edit that only changes the description or the bitset does not affect the home screens
			String description = editedParam.getDescription();
			BBitSet parameterBitset = editedParam.getParameterBitset();
			BParamDetailsConfig savedParam = (BParamDetailsConfig)savedCategoryConfig.get(editedParam.getOriginalParamName());
			// Each test copies one saved field into the edited parameter, compares, and restores
			// it before the next test, so each comparison ignores exactly one field. If only the
			// description changed, the first equivalent is true and the flag clears. If both the
			// description and the bitset changed, neither comparison matches and the flag stays.
			editedParam.setDescription(savedParam.getDescription());
			if(editedParam.equivalent(savedParam))
				paramExistingInHS = false;
			editedParam.setDescription(description);
			editedParam.setParameterBitset(savedParam.getParameterBitset());
			if(editedParam.equivalent(savedParam))
				paramExistingInHS = false;
			editedParam.setParameterBitset(parameterBitset);
		}
		if(paramExistingInHS) 
		{
			getResponse().addBean("HomeScreenNames", ValidationForParamInHomeScreen.homeScreensList);
			getResponse().setForward("paramExists");
			return false;
			       
		} else 
		{
			getResponse().setForward("success");
			return true;
		}
	   }catch(RuntimeException e)
	   {
	      // Any runtime failure, such as a missing bean or slot, is logged at trace level and
	      // rejects the edit with no forward set.
	      BUtilityClass.LOG.trace(e.getMessage(), e);
	      return false;
	   }	 
   }

  private final boolean isTimeOfDaySelectedInHS( BHomeScreenConfig homeScreenConfig, BParamDetailsConfig paramConfig,String category)
  {
	  hSListForTOD.clear();
	  boolean isTimeOfDaySelectedInLeft = false;
	  boolean isTimeOfDaySelectedInCenter = false;
	  String categoryName = "";
	  String paramName = "";
	 
	  BParamDetailsConfig selectedParam;
	  
	    
	    categoryName = category;

         paramName = paramConfig.getOriginalParamName();
		 BFacets f;
		 // Home screens are looked up by name, HS0 to HS(n-1), where n is the number of dynamic
		 // properties on the container.
		 int length = homeScreenConfig.getDynamicPropertiesArray().length;
		 for (int i = 0; i < length; i++)
		 {
		 	isTimeOfDaySelectedInCenter=false;
		 	isTimeOfDaySelectedInLeft=false;
		 	BHomeScreenDetailsConfig homeScreen = (BHomeScreenDetailsConfig)homeScreenConfig.get(new StringBuffer("HS").append(i).toString());
		 	if(homeScreen.get("param1") != null) 
		 	{
		 		selectedParam = (BParamDetailsConfig)homeScreen.get("param1");
		 		f=homeScreen.getSlotFacets(homeScreen.getSlot("param1"));
		 		if(f!=null) {
		 			// The category of a placed parameter comes from the slot's categoryName facet,
		 			// so a parameter with the same name in another category does not match.
		 			String cat=f.getFacets().getFacet("categoryName").toString();
		 			if((paramName.compareTo(selectedParam.getParameterName()) == 0) && ((categoryName.compareTo(cat) == 0)))
		 			{
		 				isTimeOfDaySelectedInLeft=isTimeOfDaySelectedInLeftRight(paramConfig,0);
		 			}
		 		}
		 	}
		 	if(homeScreen.get("param3") != null) 
		 	{
		 		selectedParam = (BParamDetailsConfig)homeScreen.get("param3");
		 		f=homeScreen.getSlotFacets(homeScreen.getSlot("param3"));
		 		if(f!=null) {  
		 			String cat=f.getFacets().getFacet("categoryName").toString();
		 			if((paramName.equals(selectedParam.getParameterName())) && ((categoryName.equals(cat))))
		 			{

		 				isTimeOfDaySelectedInCenter=isTimeOfDaySelectedInLeftRight(paramConfig,0);
		 			}
		 		}
		 	}

		 	if(isTimeOfDaySelectedInLeft || isTimeOfDaySelectedInCenter) 
		 	{
		 		hSListForTOD.add(homeScreen.getHomescreenName());
		 	}
		 }
		 
		 if(hSListForTOD.size()>0) 
		 {
			 return true;
		 }
		 return false;
		 

  }

  /**
   * Returns true only when the parameter type ordinal is 7, its timeComponent integer is 0, and
   * flag is 0 or 2. Both calls in this file pass 0.
   */
  public static boolean isTimeOfDaySelectedInLeftRight(BParamDetailsConfig paramConfig, int flag) 
  {
	  if (7 == paramConfig.getParameterType().getOrdinal() ) 
	  {
		  if ( ( (BInteger) paramConfig.get("timeComponent")).getInt() != 0) {
			  return false;
		  }else {
			  if(flag == 0 || flag == 2) {
				  return true;
			  }
			  else {
				  return false;
			  }
		  }

	  }else {
		  return false;
	  }
  }
  
	private final void initialize()
	{
		hSListForTOD = new ArrayList();
	}
	
	public ValidationOnEditForHSParams()
	{
	
		initialize();
	}
}
