package com.honeywell.honeywellSLATE.io.ui;

/**
 * Immutable flags describing one feature, set only in the constructor.
 */
public class BSlateFeature 
{
	private boolean isPhysical;
	private boolean isInput;
	private boolean isBinary;

	/**
	 * Returns true if the feature is physical
	 */
	public boolean isPhysical()
	{
		return this.isPhysical;
	}
	
	/**
	 * Returns true if the feature is input
	 */
	public boolean isInput()
	{
		return this.isInput;
	}
	
	/**
	 * Returns true if the feature is Binary
	 */
	public boolean isBinary()
	{
		return this.isBinary;
	}

	/**
	 * BSlateFeature Constructor
	 */
	public BSlateFeature(boolean isPhysical,boolean isInput, boolean isBinary)
	{
		super();
		this.isPhysical = isPhysical;
		this.isInput = isInput;
		this.isBinary = isBinary;
	}

}
