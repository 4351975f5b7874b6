/*
 * Holds identifying settings for a wall module model: a name, an icon name and a type kept as a
 * bit set. All three are plain Baja properties read and written through getters and setters, with
 * no change handling.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

public class BModelConfig extends BComponent
{
	/**
	 * wallModuleName
	 */

	public static final Property wallModuleName = newProperty(0, new String(""), null);

	public String getWallModuleName()
	{
		return getString(wallModuleName);
	}

	public void setWallModuleName(String v)
	{
		setString(wallModuleName, v, null);
	}

	/**
	 * wallModuleType
	 */
	public static final Property wallModuleType = newProperty(0, BUtilityClass.decodeFromString("00011001"), null);

	/**
	 * The default type comes from BUtilityClass.decodeFromString applied to a bit string literal,
	 * and is returned here cast to BBitSet.
	 */
	public BBitSet getWallModuleType()
	{
		return (BBitSet) get(wallModuleType);
	}

	public void setWallModuleType(BBitSet v)
	{
		set(wallModuleType, v, null);
	}

	public static final Property iconName = newProperty(0, new String(""), null);

	public String getIconName()
	{
		return getString(iconName);
	}

	public void setIconName(String v)
	{
		setString(iconName, v, null);
	}

	public static final Type TYPE;

	static
	{
		TYPE = Sys.loadType(BModelConfig.class);
	}

	public Type getType()
	{
		return TYPE;
	}
}
