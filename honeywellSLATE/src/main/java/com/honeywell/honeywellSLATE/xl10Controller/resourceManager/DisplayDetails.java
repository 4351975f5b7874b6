package com.honeywell.honeywellSLATE.xl10Controller.resourceManager;

/**
 * DisplayDetails gives the parameters to display the counter on Graph.
 */
public class DisplayDetails {

	/**
	 * Counts are doubles so that graph scaling can use them directly; both start at 0.
	 */
	public double nUsedCount;
	public double nMAxCount;

	//	Names used to display the counter
	public String labelName;
	public String tabularNames;

	/**
	 * Fixed constants shared by every instance, presumably a width and height for drawing the
	 * counter bar.
	 */
	public static final int scalingFactor = 180;
	public static final int scalingHeight = 30;

	//	Default constructor
	public DisplayDetails() {
		nMAxCount = 0.0;
		nUsedCount = 0.0;
	}

}
