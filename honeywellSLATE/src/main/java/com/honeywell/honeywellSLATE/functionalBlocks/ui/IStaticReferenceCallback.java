/*
 * Declares a single-method callback that hands a BWidget to its implementer.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import javax.baja.ui.BWidget;

public interface IStaticReferenceCallback
{
	public void makeStaticReferences(BWidget keyListenerDialog);
}
