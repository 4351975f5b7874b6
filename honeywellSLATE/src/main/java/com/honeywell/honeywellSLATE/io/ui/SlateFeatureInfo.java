/*
 * Holds one I/O feature's settings as strings; defaults set every cell to "0", the units to "256"
 * and the feature type to a no-type marker, and the constructor then stores the given module UUID.
 */
package com.honeywell.honeywellSLATE.io.ui;

//These are all of the attributes of a single I/O Feature
public class SlateFeatureInfo 
{
	String ModuleUUID;
	
	String sFeatureTypeID;
	
	String sFeatureResources;
	
	String Cell_iotype;
	
	String Cell_iosubtype;
	
	String Cell_supplyvoltage;
	
	String Cell_lowin;
	String Cell_highin;
	
	String Cell_lowout;
	String Cell_highout;
	
	String Cell_lowlimit;
	String Cell_highlimit;
	
	String Cell_options;
	
	String Cell_units;
	
	String Cell_engio;
	
	String Cell_relinquish;
	String Cell_priority_wiresheet;
	String Cell_priority_cloud;
	String Cell_priority_data_out;
	/**
	 * Initial value of sFeatureTypeID, so a feature with no type assigned carries this marker
	 * instead of an empty string.
	 */
	private static final String NoTypeText= "~no type~";

	private final void initialize()
	{
		ModuleUUID = "";
		sFeatureTypeID = NoTypeText;
		sFeatureResources = "";
		
		Cell_iotype = "0";
		Cell_iosubtype = "0";
		
		Cell_supplyvoltage = "0";
		
		Cell_lowin = "0";
		Cell_highin = "0";
		
		Cell_lowout = "0";
		Cell_highout = "0";
		
		Cell_lowlimit = "0";
		Cell_highlimit = "0";
		
		Cell_options = "0";
		
		// default units value (0x100)
		Cell_units = "256";

		Cell_engio = "0";
		
		Cell_relinquish = "0";
		Cell_priority_wiresheet = "0";
		Cell_priority_cloud = "0";
		Cell_priority_data_out = "0";
	}

	public SlateFeatureInfo(String UUID)
	{
		initialize();
		// Assigned after initialize() so the empty default does not overwrite the UUID.
		ModuleUUID = UUID;
	}
}
