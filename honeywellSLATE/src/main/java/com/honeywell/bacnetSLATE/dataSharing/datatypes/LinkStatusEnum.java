/*
 * Int link states: new 0, bound 1, obsolete 3; 2 unassigned.
 */
package com.honeywell.bacnetSLATE.dataSharing.datatypes;

public class LinkStatusEnum 
{	
    public static final int NEW_LINK = 0;
	public static final int BOUND_LINK = 1;
	public static final int OBSOLETE_LINK = 3;

};
