/*
 * Mirrors the 2WIRE bit of the wall module type sent with the request into the LCD bit of the
 * session's model configuration, the reverse of ActionGenSettingCheckBox. The new bitset is built
 * by BUtilityClass.makeBitSet with the session's current bitset as its base, and is stored back on
 * the session's BModelConfig.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BModelConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.util.BBitSet;

public class ActionGenSettingTwoWireCheckBox extends AbstractAction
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
        // The conditions are complements, so one branch always runs and BBitSet.DEFAULT is never
        // stored. Example: a request with 2WIRE set gives session LCD true, and 2WIRE clear gives
        // LCD false.
        if(BUtilityClass.getBit(requestBitSet, BUtilityClass.BITSET_2WIRE))
        {
        	newBitSet=BUtilityClass.makeBitSet(bitSet,BUtilityClass.BITSET_LCD,true);
        }
        else if(!BUtilityClass.getBit(requestBitSet, BUtilityClass.BITSET_2WIRE))
        {
        	newBitSet=BUtilityClass.makeBitSet(bitSet,BUtilityClass.BITSET_LCD,false);
        }

        sBusModelConfig.setWallModuleType(newBitSet);
        BBitSet check=requestModelConfig.getWallModuleType();
        getResponse().setForward("success");
    }
}
