/*
 * Allows leaving the home screen setup only when at least one home screen exists and one of them
 * is set as default. It forwards to "success" or to the matching error.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;

import javax.baja.sys.Property;

public class ValidationHSUnload extends AbstractValidator
{
  public boolean validate() throws Exception
  {
		BSBusWallModule      objSessionSBusWM          = (BSBusWallModule)getRequest().getSession().getBean("sBusWallModule");
		BHomeScreenConfig    objHSConfig               = objSessionSBusWM.getKFConfiguration().getHomeScreenConfig();
		Property[]           hsPresent                 = objHSConfig.getDynamicPropertiesArray();
	      
	    if(0 == hsPresent.length)
	    {
	    	getResponse().setForward("noHomeScreen");
	    	return false;
	    }
	    
	    boolean              defaultPresent = false;
	    
	    BHomeScreenDetailsConfig     objHSDetails;
		 // Screens are fetched under the names HS0 to HS(n-1), one per dynamic property, and the
		 // scan stops at the first default.
		 for(int i = 0; i < hsPresent.length; i++)
		 {
			 objHSDetails = (BHomeScreenDetailsConfig)objHSConfig.get("HS" + i);
			 if(objHSDetails.getSetAsDefault())
		     {
				 defaultPresent = true;
				 break;
		     }			 
		 }	
		 
		 if (defaultPresent)
		 {
		    getResponse().setForward("success");
		    return true;
		 }
		 else
		 {
			 getResponse().setForward("noDefaultHSPresent");
			 return false;
		 }
	}
}
