/*
 * Int constants telling push bindings (0) from poll bindings (1).
 */
package com.honeywell.bacnetSLATE.dataSharing.datatypes;

public class BindTypeEnum 
{	
	public static final int PUSH_TYPE		= 		0;
	public static final int POLL_TYPE		= 		1;
}
