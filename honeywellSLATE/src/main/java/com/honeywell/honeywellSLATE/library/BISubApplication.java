package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BISubApplication is an identifier for Spyder application capable of running as a sub application
 * within some other application
 *
 */
public interface BISubApplication extends BIApplication
{
	/**
	 * Registered type marking an application that can run as a sub application.
	 */
	public static final Type 	TYPE 	= Sys.loadType(BISubApplication.class);
}
