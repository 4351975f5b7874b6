/*
 * Declares what a simulated display widget must offer: a Baja type loaded through Sys, a refresh
 * driven by a BBitSet, an init that builds the widgets and returns them as one BWidget, and calls
 * that pick labels or home screens, write times and values into areas of the display, switch
 * indexed indicator segments on or off, and return the labels used as keys.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.simulationui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BWidget;
import javax.baja.util.BBitSet;

public interface BIKFDisplay
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BIKFDisplay.class);

////////////////////////////////////////////////////////////////
// Methods
////////////////////////////////////////////////////////////////

	/**
	 * Refresh the display with the given settings.
	 */
	public void refresh(BBitSet value);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	/**
	 * Builds the display's widgets and returns the display.
	 */
	public BWidget init();

	/**
	 * Label and home screen selection, and the segments the simulation shows.
	 */
	public void showLabelsToSelect();
	/**
	 * Selection calls take a BBitSet and may throw any checked Exception, so callers must catch or
	 * declare it.
	 */
	public void showSelectedLabels(BBitSet selLabel) throws Exception;
	public void showSelectedHomeScreen(BBitSet selHomeScreen) throws Exception;
	public BBitSet getSelectedLabel();
	public void initializeLabelsSubscribers();
	public void showLabelSegForParam(BBitSet selParam) throws Exception;
	public void showLabelSegForHomeScreen(BBitSet selHomeScreen) throws Exception;
	/**
	 * Two overloads share this name: the two-argument form takes hours and minutes, the
	 * one-argument form takes minutes alone.
	 */
	public void showOverrideRemainingTime(String hours, String minutes);
	public void showOverrideRemainingTime(String minutes);
	public void showTimeInHours(String hours, String minutes);
	public void showTimeInDays(String days);
	public void showValueInMiddlePosition(String value);
	/**
	 * Each segment call takes an index that chooses which segment of its group to change, and a
	 * flag that shows it when true and hides it when false.
	 */
	public void showFanSegment(int index, boolean show);
	public void showFanDisabledSegment(int index, boolean show);
	public void showOccOverrideSegment(int index, boolean show);
	public void showOccOverrideDisabledSegment(int index, boolean show);
	public void showSystemStatusSegment(int index, boolean show);
	public void showSystemStatusDisabledSegment(int index, boolean show);
	public void showSystemModeSegment(int index, boolean show);
	public void showSystemModeDisabledSegment(int index, boolean show);
	public void showLabelInAlphaNumSegments(String label) throws Exception;
	/**
	 * Unlike the label call above, these declare no checked exception, so an implementation cannot
	 * throw one from them.
	 */
	public void showValuesInLeftPosition(String value);
	public void showValuesInRightPosition(String value);
	public BLabel getDoneKeyReference();
	public void hideAllNumericSegments();
	public void hideAllAlphaNumericSegments();
	public BLabel getNextKeyReference();
	public BLabel getMiddleKeyCancelReference();

}// End of the interface 'BIKFDisplay'
