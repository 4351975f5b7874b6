/*
 * Holds the occupancy override settings: whether an occupancy command is enabled, an integer
 * status display option, whether override values are shown, and a nested BOccupancyValuesConfig
 * holding integer codes per occupancy state. Besides these slot properties, it keeps a boolean
 * array in an ordinary Java field, which is not a Baja slot.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOccupancyOverrideConfig extends BComponent
{

	public static final Property enableOccupancyCommand = newProperty(0, false, null);

	public boolean getEnableOccupancyCommand()
	{
		return getBoolean(enableOccupancyCommand);
	}

	public void setEnableOccupancyCommand(boolean v)
	{
		setBoolean(enableOccupancyCommand, v, null);
	}

	public static final Property occupnacyStatusDisplay = newProperty(0, 0, null);

	public int getOccupnacyStatusDisplay()
	{
		return getInt(occupnacyStatusDisplay);
	}

	public void setOccupnacyStatusDisplay(int v)
	{
		setInt(occupnacyStatusDisplay, v, null);
	}

	public static final Property showOccOverrideValuesConfig = newProperty(0, false, null);

	public boolean getShowOccOverrideValuesConfig()
	{
		return getBoolean(showOccOverrideValuesConfig);
	}

	public void setShowOccOverrideValuesConfig(boolean v)
	{
		setBoolean(showOccOverrideValuesConfig, v, null);
	}

	/**
	 * Slot for the occupancyValuesConfig property.
	 */
	public static final Property occupancyValuesConfig = newProperty(0, new BOccupancyValuesConfig(), null);

	/**
	 * Get the occupancyValuesConfig property. #see #occupancyValuesConfig
	 */
	public BOccupancyValuesConfig getOccupancyValuesConfig()
	{
		return (BOccupancyValuesConfig) get(occupancyValuesConfig);
	}

	/**
	 * Set the occupancyValuesConfig property. #see #occupancyValuesConfig
	 */
	public void setOccupancyValuesConfig(BOccupancyValuesConfig v)
	{
		set(occupancyValuesConfig, v, null);
	}

	public static final Type TYPE;

	static
	{
		TYPE = Sys.loadType(BOccupancyOverrideConfig.class);
	}

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Stays null until setOccupancyValueStatusArray is called. The setter keeps the caller's array
	 * object itself, so later writes to that array are seen through the getter.
	 */
	private boolean[] occupancyValueStatusArray;

	public boolean[] getOccupancyValueStatusArray()
	{
		return occupancyValueStatusArray;
	}

	public void setOccupancyValueStatusArray(boolean[] occupancyValueStatusArray)
	{
		this.occupancyValueStatusArray = occupancyValueStatusArray;
	}
}
