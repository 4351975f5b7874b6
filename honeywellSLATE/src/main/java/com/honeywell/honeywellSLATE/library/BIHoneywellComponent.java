package com.honeywell.honeywellSLATE.library;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BIHoneywellComponent is an identifier for components added for Spyder application
 *
 */
public abstract interface BIHoneywellComponent 	extends BInterface
{

	/**
	 * Marker interface; registering it as a type makes it usable as a Baja type.
	 */
	public static final Type TYPE = Sys.loadType(BIHoneywellComponent.class);

}
