/*
 * An action whose every run only sets the response forward to "success" and does nothing else.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

public class ActionAddHS extends AbstractAction
{
    
    public void execute() throws Exception 
    {    
        // No input is read or checked before this forward is set.
        getResponse().setForward("success");
    }    
}
