package com.honeywell.bacnetSLATE.dataSharing;

import java.util.List;

/* This struct holds the List of Bindings and it also contains the Error string */
public class ListAndString 
{
	/**
	 * Error text that travels with the link list, so one call can return both.
	 */
	public  String sError;
	public  List lLinks;	
}
