package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * To hold the data and time to adjust system time for spring/fall light
 * switching
 * 
 */
public class BDayLightSavings
    extends BComponent
{
	/**
	 *         Property startMonth
	 */
	public static final Property startMonth = newProperty(0, 3, null);

	/**
	 *         Gets property startMonth
	 * 
	 * @see BDayLightSavings#startMonth
	 * 
	 * @return int
	 */
	public int getStartMonth()
	{
		// The default for startMonth is 3 and for endMonth 11; no range is enforced on any of
		// these properties.
		return getInt(startMonth);
	}

	/**
	 *         Sets property startMonth
	 * 
	 * @see BDayLightSavings#startMonth
	 * 
	 * @param v
	 *            new value
	 */
	public void setStartMonth(int v)
	{
		// A null context is passed, so the change goes through the default property-change
		// handling.
		setInt(startMonth, v, null);
	}

	/**
	 *         Property endMonth
	 */
	public static final Property endMonth = newProperty(0, 11, null);

	/**
	 *         Gets property endMonth
	 * 
	 * @see BDayLightSavings#endMonth
	 * 
	 * @return int
	 */
	public int getEndMonth()
	{
		return getInt(endMonth);
	}

	/**
	 *         Sets property endMonth
	 * 
	 * @see BDayLightSavings#endMonth
	 * 
	 * @param v
	 *            new value
	 */
	public void setEndMonth(int v)
	{
		setInt(endMonth, v, null);
	}

	/**
	 *         Property startDay
	 */
	public static final Property startDay = newProperty(0, 40, null);

	/**
	 *         Gets property startDay
	 * 
	 * @see BDayLightSavings#startDay
	 * 
	 * @return int
	 */
	public int getStartDay()
	{
		return getInt(startDay);
	}

	/**
	 *         Sets property startDay
	 * 
	 * @see BDayLightSavings#startDay
	 * 
	 * @param v
	 *            new value
	 */
	public void setStartDay(int v)
	{
		setInt(startDay, v, null);
	}

	/**
	 *         Property endDay
	 */
	public static final Property endDay = newProperty(0, 33, null);

	/**
	 *         Gets property endDay
	 * 
	 * @see BDayLightSavings#endDay
	 * 
	 * @return int
	 */
	public int getEndDay()
	{
		return getInt(endDay);
	}

	/**
	 *         Sets property endDay
	 * 
	 * @see BDayLightSavings#endDay
	 * 
	 * @param v
	 *            new value
	 */
	public void setEndDay(int v)
	{
		setInt(endDay, v, null);
	}

	/**
	 *         Property enableDisableFlag
	 */
	public static final Property enableDisableFlag = newProperty(0, true, null);

	/**
	 *         Gets property enableDisableFlag
	 * 
	 * @see BDayLightSavings#enableDisableFlag
	 * 
	 * @return boolean
	 */
	public boolean getEnableDisableFlag()
	{
		return getBoolean(enableDisableFlag);
	}

	/**
	 *         Sets property enableDisableFlag
	 * 
	 * @see BDayLightSavings#enableDisableFlag
	 * 
	 * @param v
	 *            new value
	 */
	public void setEnableDisableFlag(boolean v)
	{
		setBoolean(enableDisableFlag, v, null);
	}

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	/**
	 * Return this object's type.
	 */

	public Type getType()
	{
		return TYPE;
	}

	////////////////////////////////////////////////////////////////
	// Object
	////////////////////////////////////////////////////////////////

	public boolean isEqualTo(Object obj)
	{
		// Any non-BDayLightSavings object, including null, is unequal.
		if (!(obj instanceof BDayLightSavings))
			return false;

		BDayLightSavings other = (BDayLightSavings) obj;
		// All five properties must match: both days, both months and the flag.
		if ((other.getStartDay() == this.getStartDay()) && (other.getStartMonth() == this.getStartMonth()) && (other.getEndDay() == this.getEndDay()) && (other.getEndMonth() == this.getEndMonth())
			&& (other.getEnableDisableFlag() == this.getEnableDisableFlag()))
		{
			return true;
		}
		
		return false;
	}	
	
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ///////////////////////////////////////////////////////////////
  // Type
  ///////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BDayLightSavings.class);
    
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
   
} // BDayLightSavings
