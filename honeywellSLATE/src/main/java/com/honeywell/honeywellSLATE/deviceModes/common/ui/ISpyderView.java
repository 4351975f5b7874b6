/*
 * Interface with one no-argument, no-result method that implementing classes must provide.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

public interface ISpyderView {
	public void validateComplete();
}
