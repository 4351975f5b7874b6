/*
 * Defines an action subclass whose execute step performs no work.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

/**
 * ActionGenSettingApplication
 */
public class ActionGenSettingApplication extends AbstractAction
{
	/**
	 * Returns immediately; never throws.
	 */
	public void execute() throws Exception
	{
	}

}
