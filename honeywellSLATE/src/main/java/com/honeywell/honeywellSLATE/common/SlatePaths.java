package com.honeywell.honeywellSLATE.common;

import java.io.File;

import javax.baja.sys.Sys;

/**	 
 * This class will hold all the paths, if these paths are going to be accessed
 * from outside of Slate.  Paths that are only used by Slate should be kept and
 * used locally.  This is more of a convenience class.  It should contain only
 * static methods
 */

public class SlatePaths
{
	/**
	 * This will return the path to the device database, The baja home directory
	 * will be used from the system and appended with the Slate/database set of directories
	 */
	public static String getDatabasePath()
	{
		// The path always ends with a separator, so callers append a file name directly. Example:
		// <baja home>/Slate/database/.
		StringBuffer sbPath = new StringBuffer();
		sbPath.append(Sys.getBajaHome()).append(File.separator);
		sbPath.append("Slate").append(File.separator);
		sbPath.append("database").append(File.separator);
		
		return sbPath.toString();
	}

}
