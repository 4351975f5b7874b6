/*
 * Mirrors the LCD bit of the wall module type sent with the request into the 2WIRE bit of the
 * session's model configuration. The new bitset is built by BUtilityClass.makeBitSet with the
 * session's current bitset as its base, then stored back on the session's BModelConfig.
 * ActionGenSettingTwoWireCheckBox does the reverse mapping, from 2WIRE onto LCD.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BModelConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.util.BBitSet;

public class ActionGenSettingCheckBox extends AbstractAction
{
    public void execute() throws Exception
    {
        IUIFwRequest request = getRequest();
        BModelConfig requestModelConfig =
            (BModelConfig)request.getBean("modelConfig");
        BBitSet requestBitSet=requestModelConfig.getWallModuleType();
        BSBusWallModule sbusModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
        BGeneralSettingsConfig generalSettingsConfig =
            sbusModule.getKFConfiguration().getGeneralSettingsConfig();
        BModelConfig sBusModelConfig=generalSettingsConfig.getModelConfig();
        BBitSet bitSet=sBusModelConfig.getWallModuleType();
        BBitSet newBitSet=BBitSet.DEFAULT;
        // The two conditions are complements, so one branch always runs and BBitSet.DEFAULT is
        // never what gets stored. Example: a request with LCD set gives session 2WIRE true, and
        // LCD clear gives 2WIRE false.
        if(BUtilityClass.getBit(requestBitSet, BUtilityClass.BITSET_LCD))
        {
        	newBitSet=BUtilityClass.makeBitSet(bitSet,BUtilityClass.BITSET_2WIRE,true);
        }
        else if(!BUtilityClass.getBit(requestBitSet, BUtilityClass.BITSET_LCD))
        {
        	newBitSet=BUtilityClass.makeBitSet(bitSet,BUtilityClass.BITSET_2WIRE,false);
        }
        
        sBusModelConfig.setWallModuleType(newBitSet);
        BBitSet check=requestModelConfig.getWallModuleType();
        getResponse().setForward("success");
    }
}
