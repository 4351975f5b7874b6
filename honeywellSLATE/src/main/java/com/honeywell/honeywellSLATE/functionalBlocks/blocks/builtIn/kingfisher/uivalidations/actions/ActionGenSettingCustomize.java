/*
 * Defines another action subclass whose execute step performs no work.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;

/** ActionGenSettingCustomize has an empty body */
public class ActionGenSettingCustomize extends AbstractAction
{
	/**
	 * Returns at once without throwing.
	 */
	public void execute() throws Exception
	{
	}

}
