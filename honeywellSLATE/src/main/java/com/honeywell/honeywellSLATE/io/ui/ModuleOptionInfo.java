package com.honeywell.honeywellSLATE.io.ui;

//This class represents XML Module Option Information
class ModuleOptionInfo 
{
	/**
	 * All three fields start as empty strings, never null.
	 */
	String sModuleIdent;
	String sModuleOptionAbbr;
	String sModuleOptionEnable;

	private final void initialize()
	{
		sModuleIdent = "";
		sModuleOptionAbbr = "";
		sModuleOptionEnable = "";
	}

	ModuleOptionInfo()
	{
		initialize();
	}
}
