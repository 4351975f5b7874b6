package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLimits
	extends BVector
{
	public static final Property highLimitPH = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getHighLimitPH()
	{
		return this.getFloat(highLimitPH);
	}

	public void setHighLimitPH(float v)
	{
		setFloat(highLimitPH, v, null);
	}

	public static final Property highLimitMSPH = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getHighLimitMSPH()
	{
		return this.getFloat(highLimitMSPH);
	}

	public void setHighLimitMSPH(float v)
	{
		setFloat(highLimitMSPH, v, null);
	}

	public static final Property lowLimitPH = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getLowLimitPH()
	{
		return this.getFloat(lowLimitPH);
	}

	public void setLowLimitPH(float v)
	{
		setFloat(lowLimitPH, v, null);
	}

	public static final Property lowLimitMSPH = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

	public float getLowLimitMSPH()
	{
		return this.getFloat(lowLimitMSPH);
	}

	public void setLowLimitMSPH(float v)
	{
		setFloat(lowLimitMSPH, v, null);
	}

	public static final Property stepSize = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null));


	public float getStepSize()
	{
		return this.getFloat(stepSize);
	}

	public void setStepSize(float v)
	{
		setFloat(stepSize, v, null);
	}

	public Type getType()
	{
		return TYPE;
	}

	/**
	 * 32 bit float
	 * @param limit
	 */
	public void setHighLimit(float limit)
	{
		// Splits the IEEE 754 bits into two 16 bit words. For example, 1.0f is 0x3F800000, so the
		// low word is 0 and the high word is 0x3F80 (16256).
		int intflt = Float.floatToIntBits(limit);
		int temph = (intflt) & (0x0000FFFF);            // low 16 bits
		// The mask removes the sign bits that the arithmetic shift copies in for negative floats,
		// so the high word stays within 0..65535.
		int templ = (intflt >> 16) & (0x0000FFFF);      // high 16 bits
		this.setHighLimitPH(temph);
		this.setHighLimitMSPH(templ);
	}

	/**
	 * 32 bit float
	 * @return high limit rebuilt from its two 16 bit words
	 */
	public float getHighLimit()
	{
		int temph,templ;
		// A high word equal to the marker set by setHighLimitPvidRef is read as a reference, even
		// if it came from setHighLimit.
		if(isHighLimitPvid())
		{
			throw new RuntimeException("High Limit is PVID. Illegal call to getHighLimit().");
		}
		temph = (int)this.getHighLimitPH();
		templ = (int)this.getHighLimitMSPH();
		// This is the reverse of setHighLimit. The high word must stay within 0..65535 so the
		// shift puts it back in bits 16..31 without overlapping the low word.
		int templl = temph | (templ<<16);
		return Float.intBitsToFloat(templl);
	}

	/**
	 * Marks the high limit as a PVID reference and stores the PVID in the low word.
	 * @param pvid
	 */
	public void setHighLimitPvidRef(int pvid)
	{

		int temph;
		float fl = 32640.0f;
		// The high word is set to the marker value that isHighLimitPvid tests for. Only the low 16
		// bits of the PVID are kept, so 70000 is stored as 4464.
		this.setHighLimitMSPH(fl);
		temph = (pvid) & (0x0000FFFF);
		this.setHighLimitPH(temph);
	}

	/**
	 * @return PVID reference held in the high limit
	 */
	public int getHighLimitPvidRef()
	{
		if(!isHighLimitPvid())
		{
			throw new RuntimeException("High Limit is not PVID. Illegal call to getHighLimitPvidRef().");
		}
		int temph;
		temph = (int)this.getHighLimitPH();
		return temph;
	}

	/**
	 *
	 * @return true if high limit contains a PVID number
	 */
	public boolean isHighLimitPvid()
	{
		boolean ret = false;
		// This compares exactly against the marker that setHighLimitPvidRef writes. Any other high
		// word means the limit holds float bits.
		if(32640.0f == this.getHighLimitMSPH())
		{
			ret = true;
		}
		return ret ;
	}



	/**
	 * 32 bit float
	 * @param limit
	 */
	public void setLowLimit(float limit)
	{
		// Same word split as setHighLimit. For example, -2.0f is 0xC0000000, so the low word is 0
		// and the high word is 0xC000.
		int intflt = Float.floatToIntBits(limit);
		int temph = (intflt) & (0x0000FFFF);            // low 16 bits
		int templ = (intflt >> 16) & (0x0000FFFF);      // high 16 bits
		this.setLowLimitPH(temph);
		this.setLowLimitMSPH(templ);
	}

	/**
	 * 32 bit float
	 * @return low limit rebuilt from its two 16 bit words
	 */
	public float getLowLimit()
	{
		int temph,templ;
		// As with the high limit, a high word equal to the marker makes this getter throw.
		if(isLowLimitPvid())
		{
			throw new RuntimeException("Low Limit is PVID. Illegal call to getLowLimit().");
		}
		temph = (int)this.getLowLimitPH();
		templ = (int)this.getLowLimitMSPH();
		int templl = temph | (templ<<16);
		return Float.intBitsToFloat(templl);
	}

	/**
	 * Marks the low limit as a PVID reference and stores the PVID in the low word.
	 * @param pvid
	 */
	public void setLowLimitPvidRef(int pvid)
	{

		int temph;
		float fl = 32640.0f;
		// Low limit counterpart of setHighLimitPvidRef, with the same marker and the same 16 bit
		// truncation of the PVID.
		this.setLowLimitMSPH(fl);
		temph = (pvid) & (0x0000FFFF);
		this.setLowLimitPH(temph);
	}

	/**
	 * @return PVID reference held in the low limit
	 */
	public int getLowLimitPvidRef()
	{
		if(!isLowLimitPvid())
		{
			throw new RuntimeException("Low Limit is not PVID. Illegal call to getLowLimitPvidRef().");
		}
		int temph;
		temph = (int)this.getLowLimitPH();
		return temph;
	}


	/**
	 *
	 * @return true if low limit contains a PVID number
	 */
	public boolean isLowLimitPvid()
	{
		boolean ret = false;
		if(32640.0f == this.getLowLimitMSPH())
		{
			ret = true;
		}
		return ret ;
	}

	/**
	 * @param pack limits to compare with
	 * @return true if all limit words and the step size are equal
	 */
	public boolean equals(BLimits pack)
	{
		
		
		if(pack == null)
		{
			return false;
		}
		
		boolean ret = false;
		
		 if(
				 		this.getHighLimitMSPH() == pack.getHighLimitMSPH() &&
				 			this.getHighLimitPH() == pack.getHighLimitPH() && 
				 			this.getLowLimitMSPH() == pack.getLowLimitMSPH() &&
				 			this.getLowLimitPH() == pack.getLowLimitPH() && 
				 			this.getStepSize() == pack.getStepSize()
				 )
		 {
			 ret = true;
		 }
		 
		 return ret;		
	}
	public static final Type TYPE = Sys.loadType(BLimits.class);

}
