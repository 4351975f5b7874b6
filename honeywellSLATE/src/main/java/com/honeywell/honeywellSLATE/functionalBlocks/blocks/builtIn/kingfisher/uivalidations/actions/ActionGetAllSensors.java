/*
 * Collects the sensor parameters of the session module into a map and hands it to the page as the
 * "sensorParameters" bean. The walk goes two levels deep through dynamic properties: each category
 * under the category parameter configuration, then each parameter under that category.
 * isSensorParameter decides which parameters are kept.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;

import java.util.HashMap;

import javax.baja.sys.Property;

public class ActionGetAllSensors extends AbstractAction
{

	/**
	 * There is no try block, so a dynamic property of an unexpected type throws ClassCastException
	 * out of execute before any bean or forward is set.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void execute() throws Exception {
		HashMap<String, BParamDetailsConfig> queriedParams = new HashMap<String, BParamDetailsConfig> ();

		IUIFwRequest request = getRequest();
		BSBusWallModule sbusModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
		BCategoryParameterConfig objCategoryParameterConfig  = sbusModule.getKFConfiguration().getCategoryParameterConfig();

		Property dynProps[]= objCategoryParameterConfig.getDynamicPropertiesArray();

		for (int i2=0; i2 < dynProps.length; i2++) 
		{
			BCategoryDetailsConfig objCategoryDetailsConfig = (BCategoryDetailsConfig)objCategoryParameterConfig.get(dynProps[i2].getName());
			Property dynParamProps[]=objCategoryDetailsConfig.getDynamicPropertiesArray();
			for (int ii2=0; ii2 < dynParamProps.length; ii2++) 
			{
				BParamDetailsConfig  objParamDetailsConfig = (BParamDetailsConfig)objCategoryDetailsConfig.get(dynParamProps[ii2].getName());
				if (isSensorParameter(objParamDetailsConfig))
				{
					// Keys join category and parameter names with a dot, so "Zone" and "Temp" give
					// "Zone.Temp". A repeated key keeps the parameter found last.
					queriedParams.put( objCategoryDetailsConfig.getCategoryName()+'.' + objParamDetailsConfig.getParameterName(), objParamDetailsConfig );
				}
			}
		}
		getResponse().addBean("sensorParameters",  queriedParams);
		getResponse().setForward("success");
	}

	/**
	 * Returns true only for a non-null parameter whose type ordinal is 3, 4 or 5. Every other
	 * ordinal, and null, gives false.
	 */
	public static  boolean isSensorParameter(final BParamDetailsConfig objParamDetailsConfig) {
		boolean bSensor = false;
		if ( objParamDetailsConfig  == null)
		{
			bSensor = false;
		}
		else
		{
			int iCurrParamType = objParamDetailsConfig.getParameterType().getOrdinal();
			if(4 == iCurrParamType || 5 == iCurrParamType || 3 == iCurrParamType)
			{
				bSensor = true;
			}
		}
		return bSensor;
	}

}
