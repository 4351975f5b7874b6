/*
 * Declares the queries that model-specific controller classes answer about function blocks, their
 * properties, enums and facets, keyed by model, firmware or block name, along with the baja Type
 * of the device class.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import javax.baja.sys.Type;

/**
 * @class Interface for specific model classes like Generic Spyder,XL10
 *        etc.
 */

public interface IControllerSpecificInfo 
{
	
	/**
	 * Pairs with getFb_xml below, whose name is spelled differently, so implementers must match
	 * each signature exactly.
	 */
	public void setFB_XMLFile (String fb_xml);	
	public String getFb_xml ();	
	public boolean getFbSupported (String model, String sFbName);	
	public int getFBPropertiesCount(String model, String sFbName);	
	public String getFBDetails (String sFbName, String sField);	
	public String getFBClassDetails (String model, String sFbName, String sClassType);	
	public String getPropDescription (String model, String sFBName, int propIndex);	
	public int getEnumCount (String enumName);	
	public String getEnumDetail (String enumName, int enumIndex, String enumField);
	public boolean checkComponentSupport (String sModuleName, String sFbName);
	public String getFBNameFromIndex (int nFBIndex);	
	/**
	 * Overload of the index lookup that also takes a firmware string.
	 */
	public String getFBNameFromIndex (String firmware, int nFBIndex);
	public String getFBID(String sFbName, String version, boolean showLatestVersionFB, String strModelName);
	public String getUploadClass(String firmware, String fbId);
	public String getPropFacets(String model, String sFbName, String property, String sFacetName);
	public Type getDeviceClassType();
}
