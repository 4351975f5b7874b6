/*
 * Mutable holder of four int settings for one network object, zero-defaulted.
 */
package com.honeywell.bacnetSLATE.dataSharing;

public class NwObjDetails{

	public int objType=0;
	public int varRef=0;
	public int GPUInterval=0;
	public int FDInterval=0;
}//end NwObjDetails
