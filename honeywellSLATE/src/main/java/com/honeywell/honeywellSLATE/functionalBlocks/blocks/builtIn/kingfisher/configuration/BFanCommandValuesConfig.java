/*
 * Stores six integer fan codes as component properties, with defaults 0 through 5 in the order
 * off, on, auto, low, medium, high. There is no behaviour beyond getting and setting them.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The setters accept any int and nothing checks that codes are distinct. Two states can therefore
 * end up with the same value after editing.
 */
@SuppressWarnings("serial")
public class BFanCommandValuesConfig extends BComponent{

	///////////////////////////////////////////////////////////////////////////
	// FanOff
	///////////////////////////////////////////////////////////////////////////

	/*-
	  <property name="fanOff" type="int" default="0" />
	 */

	public static final Property fanOff = newProperty(0,0,null);
	/**
	 * Reads the property's current int value. The matching setter writes it with a null context.
	 */
	public int getFanOff() {return getInt(fanOff);}
	public void setFanOff(int v) {setInt(fanOff,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// FanOn
	///////////////////////////////////////////////////////////////////////////

	/*-
	  <property name="fanOn" type="int" default="1" />
	 */

	public static final Property fanOn = newProperty(0,1,null);
	public int getFanOn() {return getInt(fanOn);}
	public void setFanOn(int v) {setInt(fanOn,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// FanAuto
	///////////////////////////////////////////////////////////////////////////

	/*-
	  <property name="fanAuto" type="int" default="2" />
	 */

	public static final Property fanAuto = newProperty(0,2,null);
	/**
	 * Defaults to 2, the third of the six consecutive defaults.
	 */
	public int getFanAuto() {return getInt(fanAuto);}
	public void setFanAuto(int v) {setInt(fanAuto,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// FanLow
	///////////////////////////////////////////////////////////////////////////

	/*-
	  <property name="fanLow" type="int" default="3" />
	 */

	public static final Property fanLow = newProperty(0,3,null);
	public int getFanLow() {return getInt(fanLow);}
	public void setFanLow(int v) {setInt(fanLow,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// FanMedium
	///////////////////////////////////////////////////////////////////////////

	/*-
	  <property name="fanMedium" type="int" default="4" />
	 */

	public static final Property fanMedium = newProperty(0,4,null);
	public int getFanMedium() {return getInt(fanMedium);}
	public void setFanMedium(int v) {setInt(fanMedium,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// FanHigh
	///////////////////////////////////////////////////////////////////////////

	/*-
	  <property name="fanHigh" type="int" default="5" />
	 */

	public static final Property fanHigh = newProperty(0,5,null);
	/**
	 * Defaults to 5, the highest default, so an unedited instance uses codes 0 to 5 with no gaps.
	 */
	public int getFanHigh() {return getInt(fanHigh);}
	public void setFanHigh(int v) {setInt(fanHigh,v,null);}

	///////////////////////////////////////////////////////////////////////////
	// TYPE
	///////////////////////////////////////////////////////////////////////////

	public static final Type TYPE = Sys.loadType(BFanCommandValuesConfig.class);

	/* ------------------------------------------------------------
	 *  BObject
	 * ------------------------------------------------------------ */

	public Type getType() { return TYPE; }

}
