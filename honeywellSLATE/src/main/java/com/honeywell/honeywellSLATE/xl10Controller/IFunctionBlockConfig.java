package com.honeywell.honeywellSLATE.xl10Controller;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

// Represents a interface for Function block configuration settings.
//  It enables other plugin to create their own configuration settings that is 
//  specific to their plugin and communicate via the controller
//
public interface IFunctionBlockConfig
{
	/**
	 * The getters return a short while the setters take a byte, so each setting is expected to fit
	 * in one byte.
	 */
	public short getConfig1(BHoneywellComponent block);
	public short getConfig2(BHoneywellComponent block);
	public short getConfig3(BHoneywellComponent block);

	public void setConfig1(BHoneywellComponent block, byte bConfig);
	public void setConfig2(BHoneywellComponent block, byte bConfig);
	public void setConfig3(BHoneywellComponent block, byte bConfig);
}
