/*
 * Describes one override option row of nine properties, which BOverrideOptionsStore creates as
 * row0, row1 and onward. Numeric fields are held as floats whatever their element size, and the
 * override type is a dynamic enum seeded from BOverrideValuesEnum. Each getter and setter reads or
 * writes only its own property, with no checks or rules linking fields.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BOverrideOptions
	extends BVector
{
	/**
	 * Defaults to 255 rather than 0, as does limitIndex; both are u8 elements.
	 */
	public static final Property labelIndex = newProperty(0, 255, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

	public float getLabelIndex()
	{
		return this.getFloat(labelIndex);
	}

	public void setLabelIndex(float v)
	{
		setFloat(labelIndex, v, null);
	}

	/**
	 * Starts at Timed, ordinal 0 of BOverrideValuesEnum; its eb facet arguments 1, 0, 2 differ
	 * from the ub fields below, whose third argument steps from 2 to 7.
	 */
	public static final Property overrideType = newProperty(0, BDynamicEnum.make(BOverrideValuesEnum.Timed), CustomeFacetsUtil.makeFacets(BCustomeElementType.eb,1, 0, 2, null));

	/**
	 * Returns the stored value cast to BDynamicEnum, which is Timed unless set otherwise.
	 */
	public BDynamicEnum getOverrideType()
	{
		return (BDynamicEnum) this.get(overrideType);
	}

	/**
	 * Stores the enum object with set, as it is not a float.
	 */
	public void setOverrideType(BDynamicEnum v)
	{
		set(overrideType, v, null);
	}

	/**
	 * Each ub flag from override to colon starts at 0 and passes 1 as both its second and last
	 * facet argument.
	 */
	public static final Property override = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 1,2,  1, null));

	public float getOverride()
	{
		return this.getFloat(override);
	}

	public void setOverride(float v)
	{
		setFloat(override, v, null);
	}

	public static final Property timeRemaining = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1, 3, 1, null));

	public float getTimeRemaining()
	{
		return this.getFloat(timeRemaining);
	}

	public void setTimeRemaining(float v)
	{
		setFloat(timeRemaining, v, null);
	}

	public static final Property occupied = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1, 4, 1, null));

	public float getOccupied()
	{
		return this.getFloat(occupied);
	}

	public void setOccupied(float v)
	{
		setFloat(occupied, v, null);
	}

	public static final Property unoccupied = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1, 5, 1, null));

	public float getUnoccupied()
	{
		return this.getFloat(unoccupied);
	}

	public void setUnoccupied(float v)
	{
		setFloat(unoccupied, v, null);
	}

	public static final Property standby = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1, 6, 1, null));

	public float getStandby()
	{
		return this.getFloat(standby);
	}

	public void setStandby(float v)
	{
		setFloat(standby, v, null);
	}

	public static final Property colon = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.ub,1, 7, 1, null));

	public float getColon()
	{
		return this.getFloat(colon);
	}

	public void setColon(float v)
	{
		setFloat(colon, v, null);
	}





	/**
	 * Like labelIndex, a u8 starting at 255.
	 */
	public static final Property limitIndex = newProperty(0, 255, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));

	public float getLimitIndex()
	{
		return this.getFloat(limitIndex);
	}

	public void setLimitIndex(float v)
	{
		setFloat(limitIndex, v, null);
	}
	/**
	 * {@inheritDoc}
	 *
	 * @return type for BOverrideOptions
	 */
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOverrideOptions.class);

}
