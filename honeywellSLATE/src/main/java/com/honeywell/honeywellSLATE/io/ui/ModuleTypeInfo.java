/*
 * Pairs a module ident and file name with its XML feature root; strings start empty and the root
 * null.
 */
package com.honeywell.honeywellSLATE.io.ui;

import javax.baja.xml.XElem;

//This class represents XML format ModuleTypeInfo
class ModuleTypeInfo 
{
	String sModuleIdent;
	String sModuleFileName;
	XElem xmlModuleFeaturesRoot;
	
	private final void initialize()
	{
		sModuleIdent = "";
		sModuleFileName = "";
		xmlModuleFeaturesRoot = null;
	}
	
	ModuleTypeInfo()
	{
		initialize();
	}
}
