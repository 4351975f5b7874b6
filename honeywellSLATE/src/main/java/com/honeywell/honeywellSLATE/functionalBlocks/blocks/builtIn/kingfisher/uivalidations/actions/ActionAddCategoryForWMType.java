package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleType;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BasicContext;

/**
 *This action is used to populate the Category and Parameter list of the 
 *	Wall Module type selected.
 */
public class ActionAddCategoryForWMType extends AbstractAction
{  
	/**
	 * Updates the wall module type and model, refreshes the resource limits, then adds the sensor
	 * parameters that type needs.
	 */
	public void execute() throws Exception
	{
		try
		{ 
			IUIFwRequest request = getRequest();
			BSBusWallModule aWallModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			BKFConfig aKFConfig = aWallModule.getKFConfiguration();
			aKFConfig.setOtherConfigurationModified(true);
			BCategoryParameterConfig categoryParameterConfig = aKFConfig.getCategoryParameterConfig();
			// Switch the model to match the selected Wall Module type
			BGeneralSettingsConfig gsc = aKFConfig.getGeneralSettingsConfig();
			BGeneralSettingsConfig generalSettingConfig = (BGeneralSettingsConfig)
													request.getBean("generalSettingConfig");
			gsc.setSelectedWallModuleType(generalSettingConfig.getSelectedWallModuleType());
			// Models not listed in either branch are left as they are.
			if(generalSettingConfig.getSelectedWallModuleType() == 
					BEnumWallModuleType.Temp)
			{
				int enumVal = gsc.
						getModelSelected().getOrdinal();
				if(enumVal == 2)
				{
					gsc.setModelSelected(BEnumWallModuleModel.tr70);
				}
				else if(enumVal == 4)
				{
					gsc.setModelSelected(BEnumWallModuleModel.tr71);
				}else if(enumVal == 6)
				{
					gsc.setModelSelected(BEnumWallModuleModel.tr75);
				}
			}
			else if(generalSettingConfig.getSelectedWallModuleType() == 
					BEnumWallModuleType.TempHumidity)
			{
				int enumVal = gsc.
						getModelSelected().getOrdinal();
				if(enumVal == 1)
				{
					gsc.setModelSelected(BEnumWallModuleModel.tr70h);
				}
				else if(enumVal == 3)
				{
					gsc.setModelSelected(BEnumWallModuleModel.tr71h);
				}
				else if(enumVal == 5)
				{
					gsc.setModelSelected(BEnumWallModuleModel.tr75h);
				}
			}
			//Set the resource limits based on model type
			BKFResourceCounter counter = (BKFResourceCounter)request.getSession().getBean("resourceCounter");
			// The limits are set after the model switch above, so they follow the new model.
			counter.setResourceLimits(ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)
					gsc.getModelSelected()));
			addCategories(categoryParameterConfig, generalSettingConfig.getSelectedWallModuleType());	
			getResponse().setForward("success");
		}
		catch (Exception e)
		{
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
	}
	
	/**
	 * For Temp, adds a temperature parameter if none exists, or removes the humidity one if the
	 * temperature one already exists. For TempHumidity, adds whichever of the two is missing.
	 * Returns the same config that was passed in.
	 */
	public BCategoryParameterConfig addCategories(BCategoryParameterConfig categoryParameterConfig, BEnum wallModuleType)
	{		
		// Return if either CategoryParameterConfig Or WallModuleType is null.
		if(categoryParameterConfig == null || wallModuleType == null)	return categoryParameterConfig;
		
		String paramNameForRemove = null;
		if(wallModuleType == BEnumWallModuleType.Temp)
		{
			// Find Category at Level one
			BCategoryDetailsConfig configuration = (BCategoryDetailsConfig)categoryParameterConfig.get("Sensors");			
			// If there is no Category at Level One
			if(configuration == null)
			{
				// create new Category and then add Parameter and then Category
				configuration = new BCategoryDetailsConfig();
				// Set Category Name
				configuration.setCategoryName("Sensors");				
				// This looks through every category, not only "Sensors", so a temperature
				// parameter elsewhere means no new "Sensors" category is made.
				if(isParameterTypeExist(categoryParameterConfig, 0) == null)
				{
					configuration.setCheckNeeded(true);
					String tempParamName = getUniqueParameterName(configuration, "TEMP");
					
					// create Temperature Parameter and then add
					configuration.add(tempParamName, createTempParameter(tempParamName));
					
					// add Category in CategoryParameterConfiguration
					categoryParameterConfig.add("Sensors", configuration);
				}
			}
			else
			{
				// If there is Category at Level One
				if(isParameterTypeExist(categoryParameterConfig, 0) == null)
				{
					configuration.setCheckNeeded(true);
					String tempParamName = getUniqueParameterName(configuration, "TEMP");
					// add Temperature Parameter to Parameter List of Category
					configuration.add(tempParamName, createTempParameter(tempParamName));						
				}
				else if((paramNameForRemove = isParameterTypeExist(categoryParameterConfig, 1)) != null)
				{
					// If Humidity Parameter exists then remove it from Parameter List of Category						
									
					try{
						// The check flags are turned on only for this removal and then set back.
						// An IllegalStateException from the removal skips the restore and is
						// swallowed.
						boolean oldCheckParams = categoryParameterConfig.isCheckNeeded();
						boolean oldCheckCats = configuration.isCheckNeeded();
						categoryParameterConfig.setCheckNeeded(true);
						configuration.setCheckNeeded(true);												
						configuration.remove(paramNameForRemove, new BasicContext());
						categoryParameterConfig.setCheckNeeded(oldCheckParams);
						configuration.setCheckNeeded(oldCheckCats);
					}catch(IllegalStateException e){}
				}							
			}
		}
		else if(wallModuleType == BEnumWallModuleType.TempHumidity)
		{
			// Find Category at Level One
			BCategoryDetailsConfig configuration = (BCategoryDetailsConfig)categoryParameterConfig.get("Sensors");			
			// If there is no Category at Level One
			if(configuration == null)
			{
				//If the Temperature parameter is not available, then add it 
				// to the parameter list.
				// Create new Category and then add Parameter and then Category
				configuration = new BCategoryDetailsConfig();
				// Set Category Name
				configuration.setCategoryName("Sensors");	
				// The new category is added further down only if at least one parameter went into
				// it, so an empty "Sensors" category is never stored.
				configuration.setDescription("Sensors");
				if(isParameterTypeExist(categoryParameterConfig, 0) == null)
				{
					configuration.setCheckNeeded(true);
					String tempParamName = getUniqueParameterName(configuration, "TEMP");
					// create Temperature Parameter and then add
					configuration.add(tempParamName, createTempParameter(tempParamName));
				}
				
				//If the Humidity parameter is not available, then add it 
				// to the parameter list.
				if(isParameterTypeExist(categoryParameterConfig, 1) == null)
				{
					configuration.setCheckNeeded(true);
					String humidityParamName = getUniqueParameterName(configuration, "HUMIDITY");	
					// create humidity Parameter and then add
					configuration.add(humidityParamName, createHumidityParameter(humidityParamName));
				}
				//If there's atleast one parameter, then add it to Category list
				// The new category holds only parameters added just above, so a length of zero
				// means both types already exist somewhere in the config.
				if(configuration.getChildren(BParamDetailsConfig.class).length > 0)
					categoryParameterConfig.add("Sensors", configuration);
			}
			else
			{
				//If the Temperature parameter is not available, then add it 
				// to the parameter list.	
				if(isParameterTypeExist(categoryParameterConfig, 0) == null)
				{
					configuration.setCheckNeeded(true);
					String tempParamName = getUniqueParameterName(configuration, "TEMP");
					// create Temperature Parameter and then add
					configuration.add(tempParamName, createTempParameter(tempParamName));
				}
				
				//If the Humidity parameter is not available, then add it 
				// to the parameter list.
				if(isParameterTypeExist(categoryParameterConfig, 1) == null)
				{
					configuration.setCheckNeeded(true);
					String humidityParamName = getUniqueParameterName(configuration, "HUMIDITY");	
					// create humidity Parameter and then add
					configuration.add(humidityParamName, createHumidityParameter(humidityParamName));
				}
			}
		}	
		return categoryParameterConfig;
	}
	
	/**
	 * Builds a temperature parameter with zero defaults and tells the session resource optimizer
	 * it was added to "Sensors". This runs even if the caller does not add the parameter
	 * afterwards.
	 */
	private final BParamDetailsConfig createTempParameter (String tempParamName)
	{
		BParamDetailsConfig param = new BParamDetailsConfig();
		param.setParameterName(tempParamName);
		param.setDescription("Temperature sensor");
		param.setParameterType(BEnumParameterTypeDrpDown.TemperatureFromWallModule);
		param.add("defaultSensor", BFloat.make(0));
		param.add("noOfDecimals",BInteger.make(0));
		param.add("tempUnit",BInteger.make(0));
		//get kf configuration here
		BSBusWallModule aWallModule = (BSBusWallModule)getRequest().getSession().getBean("sBusWallModule");
		BKFConfig config = aWallModule.getKFConfiguration();
		BKFResourceOptimization aResOpt = (BKFResourceOptimization)(getRequest().getSession()
				 .getBean("resourceOptimization"));
		aResOpt.parameterAdded(config, param, "Sensors");
		return param;
	}
	
	/**
	 * Same as the temperature case, but without "tempUnit".
	 */
	private final BParamDetailsConfig createHumidityParameter (String name)
	{
		BParamDetailsConfig param = new BParamDetailsConfig();
		param.setParameterName(name);
		param.setDescription("Humidity sensor");
		param.setParameterType(BEnumParameterTypeDrpDown.HumidityFromWallModule);
		param.add("defaultSensor", BFloat.make(0));		
		param.add("noOfDecimals", BInteger.make(0));
		//get kf configuration here
		BSBusWallModule aWallModule = (BSBusWallModule)getRequest().getSession().getBean("sBusWallModule");
		BKFConfig config = aWallModule.getKFConfiguration();
		BKFResourceOptimization aResOpt = (BKFResourceOptimization)(getRequest().getSession()
				 .getBean("resourceOptimization"));
		aResOpt.parameterAdded(config, param, "Sensors");
		return param;
	}
	
	/**
	 * Returns the name of the first parameter of the given kind in any category, or null. Kind 0
	 * matches ordinal 3, kind 1 ordinal 5, kind 2 ordinal 4.
	 */
	private static final String isParameterTypeExist(BCategoryParameterConfig categoryParameterConfig, int paramType)
	{
		String paramName = null;
				
		if(categoryParameterConfig != null)
		{
			BCategoryDetailsConfig[] categoryArray = (BCategoryDetailsConfig[])categoryParameterConfig.getChildren(BCategoryDetailsConfig.class);
			for(int i=0; i<categoryArray.length; i++)
			{
				BParamDetailsConfig[] paramArray = (BParamDetailsConfig[])categoryArray[i].getChildren(BParamDetailsConfig.class);
				for(int j=0; j<paramArray.length; j++)
				{
					BParamDetailsConfig param =(BParamDetailsConfig)categoryArray[i].get((paramArray[j].getName()));					
					if(paramType == 0)
					{	
						if(3 == param.getParameterType().getOrdinal())
						{
							paramName = paramArray[j].getName();
							// The break leaves only the inner loop, so a match in a later category
							// overwrites the earlier one. The result is the match from the last
							// category that has one.
							break;
						}
					}
					
					else if(1 == paramType)
					{
						if(5 == param.getParameterType().getOrdinal())
						{
							paramName = paramArray[j].getName();
							break;
						}
					}
					else if(2 == paramType)
					{
						if(4 == param.getParameterType().getOrdinal())
						{
							paramName = paramArray[j].getName();
							break;
						}
					}
				}
			}
		}
		return paramName;
	}	 

	/**
	 * Returns name if no parameter in the category matches it ignoring case. Otherwise it appends
	 * 1, 2, … until the name is free, e.g. TEMP, TEMP1 in use gives TEMP2.
	 */
	public static String getUniqueParameterName(BCategoryDetailsConfig category, String name)
	{
		boolean alreadyAvailable = false;
		String newName = name;
		int parameterWiseName = 1;
		String strName=name;
		BParamDetailsConfig[] paramArray = (BParamDetailsConfig[])category.getChildren(BParamDetailsConfig.class);		
		int paramLen = paramArray.length;
		
		// A category with no parameters can take the name as it is.
		if(paramLen == 0)	return newName;
		else
		{
			for(int i=0; i< paramLen; i++)
			{
				if((paramArray[i].getName().toUpperCase()).compareTo(newName.toUpperCase()) == 0)
				{
					alreadyAvailable = true;
					break;
				}
			}
			
			if(!alreadyAvailable)	return newName;
			else 
			{
				//If the name is Temperature, append number
				//otherwise create name as Humid#
				if(8 <= strName.length())
				{
					// Names of eight or more characters, such as "HUMIDITY", switch to the "HUMID"
					// base, giving HUMID1, HUMID2 and so on.
					strName = "HUMID";
				}
				
				while(true == alreadyAvailable)
				{
					newName = strName+parameterWiseName;
					for(int j=0; j<paramLen; j++)
					{
						if((paramArray[j].getName().toUpperCase()).compareTo(newName.toUpperCase()) == 0)
						{
							// A hit raises the suffix and rescans. A full pass with no hit leaves
							// alreadyAvailable false and ends the loop.
							parameterWiseName++;
							alreadyAvailable = true;
							break;
						}
						alreadyAvailable = false;
					}
					
				}
			}
		}		
		return newName;
	}	
	
	
}
