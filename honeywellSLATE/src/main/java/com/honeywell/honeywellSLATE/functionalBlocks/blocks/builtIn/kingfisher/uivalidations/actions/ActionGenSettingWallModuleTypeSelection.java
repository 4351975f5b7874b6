/*
 * A UI action whose execute method does nothing, so it sets no forward on the response and changes
 * no state.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

public class ActionGenSettingWallModuleTypeSelection extends AbstractAction 
{

    public void execute(  ) throws Exception
    {
    }
}
