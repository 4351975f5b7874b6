/*
 * A UI action whose execute method always sets the response forward to "success", reading and
 * changing no other state.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

public class ActionHSOnLoad extends AbstractAction 
{

    public void execute(  ) throws Exception
    {
		getResponse(  ).setForward( "success" );
    	
    }
}
