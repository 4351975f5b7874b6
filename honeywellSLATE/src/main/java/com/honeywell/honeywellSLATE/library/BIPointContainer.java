package com.honeywell.honeywellSLATE.library;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIPointContainer is a component that holds a set of points.
 * 
 */
public interface BIPointContainer extends BInterface {
	/**
	 * Type registration so containers of points can be recognized as Baja types.
	 */
	public static final Type TYPE = Sys.loadType(BIPointContainer.class);

	
	abstract public BComponent[] getPoints();
	abstract public void setPoints(BComponent[] p_points);

}
