package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/* This class represents the bean holding the values of input objects (NVI)
 */
public class BNetworkInputBean extends BPointBean {
	
	/**
	 * Slot :: bFailDetect
	 */
	public static final Property bFailDetect = newProperty(0, true, null); // BOOLEAN
	
	/**
	 * Gets the {@link #bFailDetect bFailDetect} property.
	 * 
	 * @see #bFailDetect
	 */
	public boolean getBFailDetect() {
		return getBoolean(bFailDetect);
	}

	/**
	 * Sets the {@link #bFailDetect bFailDetect} property.
	 * 
	 * @see #bFailDetect
	 */
	public void setBFailDetect(boolean v) {
		setBoolean(bFailDetect, v, null);
	}

	/**
	 * Slot :: failDetectTime
	 */
	public static final Property failDetectTime = newProperty(0, 0, null); // INT

	/**
	 * Gets the {@link #failDetectTime failDetectTime} property.
	 * 
	 * @see #failDetectTime
	 */
	public int getFailDetectTime() {
		return getInt(failDetectTime);
	}

	/**
	 * Sets the {@link #failDetectTime failDetectTime} property.
	 * 
	 * @see #failDetectTime
	 */
	public void setFailDetectTime(int v) {
		setInt(failDetectTime, v, null);
	}
	
	/**
	 * Type catalog.
	 */
	public static final Type TYPE = Sys.loadType(BNetworkInputBean.class);

	public Type getType() {
		return TYPE;
	}
	
	/**
	 * Every new bean is tagged as an xl10_nvi point type, so code that checks the internal type
	 * sees it as an NV input without further setup.
	 */
	public BNetworkInputBean() {
		setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvi);
	}
}
