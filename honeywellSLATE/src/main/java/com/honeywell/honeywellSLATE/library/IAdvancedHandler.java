package com.honeywell.honeywellSLATE.library;

/**
 * Callback for the advanced button of BAdvancedDialog.
 */
public interface IAdvancedHandler
{
	/**
	 * Handle advanced button click event
	 * 
	 * @param dialog the advanced dialog
	 */
	boolean handleAdvanced(final BAdvancedDialog dialog);
	
	
}//End Interface: IAdvancedHandler
