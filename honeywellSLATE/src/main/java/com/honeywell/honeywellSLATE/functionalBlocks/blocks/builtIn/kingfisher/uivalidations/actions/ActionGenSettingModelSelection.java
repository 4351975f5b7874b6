/*
 * Builds the list of wall module models that match the feature flags chosen on the page, and
 * stores it as the session's filtered list. A BSBusWallModuleModelDetails instance, built once in
 * the constructor, supplies one property per model, each with boolean facets and a Name facet.
 * filteredList compares five bits of the request's wall module type with those facets and turns
 * each matching Name into an entry of the BEnumWallModuleModel range. Any exception is logged at
 * trace level and the forward stays unset.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BModelConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BSBusWallModuleModelDetails;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.util.BBitSet;

public class ActionGenSettingModelSelection extends AbstractAction
{
	BSBusWallModuleModelDetails objModelDetails;
	
	private final void initFields() 
	{
		objModelDetails=new BSBusWallModuleModelDetails();
	}
	public   ActionGenSettingModelSelection()
	{
		initFields();
	}
     public void execute() throws Exception
	    {
        try{
         IUIFwRequest request = getRequest();
         BModelConfig requestModelConfig =(BModelConfig)request.getBean("modelConfig");
         
         ((BSBusWallModule)getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig().setFilteredList(filteredList(requestModelConfig));
         getResponse().setForward("success");
        }
		catch ( Exception e ) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}

	    }
     
     public ArrayList filteredList(BModelConfig ModelConfig)
     {
    	 ArrayList list=new ArrayList();
    	 BBitSet bitSet=ModelConfig.getWallModuleType();
    	 Property propertyArray[]=objModelDetails.getPropertiesArray();
    	for(int index=0;index<propertyArray.length;index++)
    	{
    		BFacets bFacet=propertyArray[index].getFacets();
    		// A model matches only when all five flags agree. A missing facet reads as false, so
    		// the bit must be clear. Example: a bitset with only Temp and LCD set matches a model
    		// whose Temp and LCD facets are true and whose Humidity, CO2 and TwoWire facets are
    		// false or absent.
    		if(BUtilityClass.getBit(bitSet, BUtilityClass.BITSET_TEMP)==bFacet.getb("Temp", false)&& BUtilityClass.getBit(bitSet, BUtilityClass.BITSET_HUMIDITY)==bFacet.getb("Humidity", false)&&BUtilityClass.getBit(bitSet, BUtilityClass.BITSET_CO2)==bFacet.getb("CO2", false)&&BUtilityClass.getBit(bitSet, BUtilityClass.BITSET_LCD)==bFacet.getb("LCD", false)&&BUtilityClass.getBit(bitSet, BUtilityClass.BITSET_2WIRE)==bFacet.getb("TwoWire", false))
    		{
    			BEnumRange enumRng = BEnumRange.make(Sys.loadType(BEnumWallModuleModel.class));
    			list.add(enumRng.get(bFacet.gets("Name", "")));
    			
    		}
    	}
   	 // The list is empty when no model matches.
   	 return list;
     }
}
