package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

/**
 * This class is an action for show Memory Meter
 */
public class ActionShowMemoryMeter extends AbstractAction
{ 	
	/**
	 * Does no work and always forwards to "success".
	 */
	public void execute() throws Exception
	{
		getResponse().setForward("success");
	}

}
