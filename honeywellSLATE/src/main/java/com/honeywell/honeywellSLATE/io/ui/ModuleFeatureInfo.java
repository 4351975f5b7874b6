/*
 * Carries one module's feature data from XML; every string starts empty except the option-enable
 * flag, which starts at "0", and the XML root starts null.
 */
package com.honeywell.honeywellSLATE.io.ui;

import javax.baja.xml.XElem;

//This class represents XML format Module Features Information
class ModuleFeatureInfo 
{
	String sModuleName;
	String sModuleDescription;

	String sModuleIdent;
	
	String sModuleOption;
	String sModuleOptionEnable;
	
	String sModuleNumber;
	
	String sModuleFileName;
	
	String sModuleUUID;
	
	XElem xmlModuleFeaturesRoot;

	private final void initialize()
	{
		sModuleName = "";
		sModuleDescription = "";

		sModuleIdent = "";
		
		sModuleOption = "";
		sModuleOptionEnable = "0";
		
		sModuleNumber = "";
		
		sModuleFileName = "";
		
		sModuleUUID = "";
		
		xmlModuleFeaturesRoot = null;
	}

	ModuleFeatureInfo()
	{
		initialize();
	}
}
