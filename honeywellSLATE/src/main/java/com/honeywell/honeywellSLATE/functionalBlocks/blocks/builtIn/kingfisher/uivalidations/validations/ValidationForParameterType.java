/*
 * Checks a parameter edited in the category and parameter UI before it is accepted. Some parameter
 * types may appear only once across all categories. A sensor offset may use each sensor only once.
 * Types and sensors must also suit the selected wall module type. validate reads the category and
 * its "tempParam" child from the request, and the category and general settings from the session's
 * configuration. It runs the duplicate checks first, then the module-type checks, and stops at the
 * first failure with a forward that names the error.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.validations;

import com.honeywell.generic.ui.framework.AbstractValidator;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleType;

import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;

public class ValidationForParameterType extends AbstractValidator {
    /**
     * Returns false with the forward "parametetTypeNotSupported" for a duplicate, or
     * "typeMismatch" for a type or sensor the module cannot supply. Otherwise returns true.
     */
    public boolean validate() throws Exception {

        IUIFwRequest req             = getRequest();
        BCategoryDetailsConfig objCatDetailsUI        = (BCategoryDetailsConfig) req.getBean("categoryDetailsConfig");
        String strName                                = objCatDetailsUI.getCategoryName();
        BParamDetailsConfig    objParamFromUI         = (BParamDetailsConfig) objCatDetailsUI.get("tempParam");
        BEnum                  parameterTypeFromUI    = objParamFromUI.getParameterType();
        // The original name, not the current one, identifies the parameter being edited, so the
        // duplicate search below can exclude it.
        String                 paramNameFromUI        = objParamFromUI.getOriginalParamName();
        boolean                isContextMenu          = false;
        if(objCatDetailsUI!= null){
         isContextMenu   =   objCatDetailsUI.isContextMenu();
        }
        BCategoryParameterConfig objCatParamConfig    = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
        BGeneralSettingsConfig   objGenSettingConfig  = ((BSBusWallModule) req.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
        
        if (objCatParamConfig.getDynamicPropertiesArray() != null) {
        	// Only these four types are limited to one occurrence. Every other type skips the
        	// duplicate search.
        	if (parameterTypeFromUI == BEnumParameterTypeDrpDown.HumidityFromWallModule
        			|| parameterTypeFromUI == BEnumParameterTypeDrpDown.CO2FromWallModule
        			|| parameterTypeFromUI == BEnumParameterTypeDrpDown.TemperatureFromWallModule
        			|| parameterTypeFromUI == BEnumParameterTypeDrpDown.SensorOffsetValue) {
        		boolean isExists = false;
        		isExists = checkIfParamTypeAlreadyExists(parameterTypeFromUI, objCatParamConfig, paramNameFromUI, objCatDetailsUI,strName);
        		// For a sensor offset, the sensor search replaces the type result. Several sensor
        		// offsets may therefore coexist as long as each uses a different sensor.
        		if(parameterTypeFromUI == BEnumParameterTypeDrpDown.SensorOffsetValue) {
        			// Here the Sensor value is read by parsing its text into a BInteger, while
        			// further down it is cast directly.
        			int sensorType = BInteger.make(objParamFromUI.get("Sensor").toString()).getInt();
        			isExists = checkIfSensorTypeAlreadyExists(sensorType, objCatParamConfig, paramNameFromUI, objCatDetailsUI,strName);
        		}
        		//parameter type already exists in category or parameter hierarchy; it won't be allowed.
        		if (isExists) {
        			getResponse().setForward("parametetTypeNotSupported");
            		return false;
        		}
        	}
        }
        // isParameterTypeValid returns true when the type does not fit, so true here means
        // rejection.
        boolean isInvalidValidParmater = isParameterTypeValid(parameterTypeFromUI,objGenSettingConfig);
        if(isInvalidValidParmater)
        {
        	getResponse().setForward("typeMismatch");
            return false;
        }
        if(parameterTypeFromUI== BEnumParameterTypeDrpDown.SensorOffsetValue){
        	if(objParamFromUI.get("Sensor") != null)
        	{
	        	int sensorType = ((BInteger)objParamFromUI.get("Sensor")).getInt();
			   // A negative sensor value skips the module check.
			   if (sensorType >= 0) {
				   boolean isInvalidSensorType = isSensorTypeValid(sensorType,objGenSettingConfig);
			        if(isInvalidSensorType)
			        {
			        	getResponse().setForward("typeMismatch");
			            return false;
			        }
			   }
        	}
        }

        return true;
    }

    /**
     * Walks every parameter of every category and returns true when another parameter already has
     * parameterTypeFromUI. Types with ordinal 6 never count. The inner break only leaves the
     * current category, but paramExists is never cleared afterwards, so a match found anywhere
     * stands. Example: editing a Temperature parameter in category "A" while category "B" holds
     * one gives true.
     */
    private boolean checkIfParamTypeAlreadyExists(BEnum parameterTypeFromUI, BCategoryParameterConfig objCatParamConfig, String paramName, BCategoryDetailsConfig objCatFromUI, String catNameFromUI) {
            boolean paramExists = false;
            BCategoryDetailsConfig[] categList = objCatParamConfig.getChildren(BCategoryDetailsConfig.class);
            for (int i = 0; i < categList.length; i++) {
            	// When the category flags that the check is not needed, the search ends at once
            	// with false.
            	if (objCatFromUI != null && objCatFromUI.isRemoveChkOnHSNotNeeded()) {
                	paramExists = false;
                	break;
                }
            	
                BParamDetailsConfig[] paramList = categList[i].getChildren(BParamDetailsConfig.class);
                for (int j = 0; j < paramList.length; j++) {
                    BParamDetailsConfig objParam = paramList[j];
                    // A null paramName means no parameter is compared, so the method returns
                    // false.
                    if (objParam != null && (paramName != null)) {
                        // Outside the context menu, the parameter being edited is matched by name
                        // plus category name and excluded. From the context menu, every
                        // parameter counts, including the one being edited.
                        if (!objCatFromUI.isContextMenu()) {
                            if (((objParam.getParameterName().compareTo(paramName) != 0) || (categList[i].getCategoryName().compareTo(catNameFromUI) != 0))
                            		&& (objParam.getParameterType() == parameterTypeFromUI)
                            		&& (objParam.getParameterType().getOrdinal() != 6)) {
                                paramExists = true;
                                break;
                            }
                        }
                        else if ((objParam.getParameterType() == parameterTypeFromUI)
                        		&& (objParam.getParameterType().getOrdinal() != 6)) {
                            paramExists = true;
                            break;
                        }
                    }


                }

            }
            return paramExists;
    }
    
    /**
     * Uses the same walk as checkIfParamTypeAlreadyExists, but compares only sensor offset
     * parameters, by the integer in their "Sensor" slot. Example: a new offset on sensor 1 gives
     * true when another category's offset already uses sensor 1, and false when that offset uses
     * sensor 0.
     */
    private boolean checkIfSensorTypeAlreadyExists(int sensorType, BCategoryParameterConfig objCatParamConfig, String paramName, BCategoryDetailsConfig objCatFromUI, String catNameFromUI) {
        boolean sensorExists = false;
        BCategoryDetailsConfig[] categList = objCatParamConfig.getChildren(BCategoryDetailsConfig.class);
        for (int i = 0; i < categList.length; i++) {
        	if (objCatFromUI != null && objCatFromUI.isRemoveChkOnHSNotNeeded()) {
            	sensorExists = false;
            	break;
            }
        	
            BParamDetailsConfig[] paramList = categList[i].getChildren(BParamDetailsConfig.class);
            for (int j = 0; j < paramList.length; j++) {
                BParamDetailsConfig objParam = paramList[j];
                if (objParam != null && (paramName != null)) {
                    // As in the type search, outside the context menu the edited parameter itself,
                    // found by name and category, is left out.
                    if (!objCatFromUI.isContextMenu()) {
                        if (((objParam.getParameterName().compareTo(paramName) != 0) || (categList[i].getCategoryName().compareTo(catNameFromUI) != 0))
                        		&& (objParam.getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue)) {
                        	int sensorTypeFrmSession = ((javax.baja.sys.BInteger)objParam.get("Sensor")).getInt();
                        	if(sensorTypeFrmSession == sensorType){
                        		sensorExists = true;
                        		break;
                        	}
                        }
                    }
                    else if (objParam.getParameterType() == BEnumParameterTypeDrpDown.SensorOffsetValue) {
                    	int sensorTypeFrmSession = ((javax.baja.sys.BInteger)objParam.get("Sensor")).getInt();
                    	if(sensorTypeFrmSession == sensorType){
                    		sensorExists = true;
                    		break;
                    	}
                    }
                }


            }

        }
        return sensorExists;
    }

    /**
     * Returns true when the type is not allowed. A Temp module rejects humidity and CO2, and a
     * TempHumidity module rejects CO2. Without general settings nothing is rejected.
     */
    private boolean isParameterTypeValid(BEnum parameterTypeFromUI , BGeneralSettingsConfig objGenSettingsConfig) {

        boolean invalidParameter = false;
        if (objGenSettingsConfig != null) {
            BEnum selectedWallModuleType = objGenSettingsConfig.getSelectedWallModuleType();
            if (selectedWallModuleType == BEnumWallModuleType.Temp && (parameterTypeFromUI == BEnumParameterTypeDrpDown.HumidityFromWallModule || parameterTypeFromUI == BEnumParameterTypeDrpDown.CO2FromWallModule)) {
                invalidParameter = true;
            }
            if ((selectedWallModuleType == BEnumWallModuleType.TempHumidity) && (parameterTypeFromUI == BEnumParameterTypeDrpDown.CO2FromWallModule)) {
                invalidParameter = true;
            }
        }
        return invalidParameter;
    }
    /**
     * Applies the same rule to sensor codes. A Temp module rejects sensors 1 and 2, and a
     * TempHumidity module rejects sensor 2. Any other module type, or missing settings, returns
     * false.
     */
    private boolean isSensorTypeValid(int parameterTypeFromUI , BGeneralSettingsConfig objGenSettingsConfig) {

        boolean invalidParameter = false;
        if (objGenSettingsConfig != null) {
            BEnum selectedWallModuleType = objGenSettingsConfig.getSelectedWallModuleType();
            if (selectedWallModuleType == BEnumWallModuleType.Temp && (parameterTypeFromUI == 1 || parameterTypeFromUI == 2)) {
                invalidParameter = true;
            }
            if ((selectedWallModuleType == BEnumWallModuleType.TempHumidity) && (parameterTypeFromUI == 2)) {
                invalidParameter = true;
            }
        }
        return invalidParameter;
    }
}
