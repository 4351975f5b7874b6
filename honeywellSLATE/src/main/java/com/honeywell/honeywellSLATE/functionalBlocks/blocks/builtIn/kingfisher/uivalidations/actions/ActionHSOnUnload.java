/*
 * A UI action whose execute method always sets the response forward to "success", with no checks
 * or other side effects.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

public class ActionHSOnUnload extends AbstractAction 
{

    public void execute(  ) throws Exception
    {
		getResponse(  ).setForward( "success" );
    	
    }
}
