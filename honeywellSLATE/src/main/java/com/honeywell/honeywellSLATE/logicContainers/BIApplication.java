/*
 * Declares what an application logic container adds to a macro. It defines integer codes for
 * modification state and non-volatile options, string keys for some of those options, and fixed
 * component names. It also adds accessors for network objects, IO points, controller model,
 * revision, features and network interface folders. Network interface data is addressed by a UUID
 * string, so callers pass the same UUID to the get, set and reset methods.
 */
package com.honeywell.honeywellSLATE.logicContainers;

import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIApplication extends BIMacro
{
	/**
	 * Modification state codes run from -1 to 4, with combined FB and NV changes as a separate
	 * value (3) rather than a bit mask.
	 */
	final public static int NOT_COMPILED = -1;
	final public static int DOWNLOADED = 0;
	final public static int FB_MODIFIED = 1;
	final public static int NV_MODIFIED = 2;
	final public static int FB_NV_MODIFIED = 3;
	final public static int DOWNLOAD_PENDING = 4;

	/** Non Volatile option */
	final public static int NV_FIXED = 0;
	/**
	 * Codes 0 to 2 are the single options and 3 to 8 are named combinations of them; each code is
	 * a distinct int, so the value is compared for equality.
	 */
	final public static int NV_CUSTOM = 1;
	final public static int NV_MANDATORY = 2;
	final public static int NV_FIXED_CUSTOM = 3;
	final public static int NV_FIXED_MANDATORY = 4;
	final public static int NV_FIXED_DROPABLE = 5;
	final public static int NV_CUSTOM_FIXED_DROPABLE = 6;
	final public static int NV_FIXED_CUSTOM_MANDATORY = 7;
	final public static int NV_FIXED_DROPABLE_CUSTOM = 8;
	
	/**
	 * This string represents the Key corresponding to Non Volatile option
	 * Fixed
	 */
	final public static String NV_FIXED_KEY = "Fixed";
	/**
	 * This string represents the Key corresponding to Non Volatile option
	 * Mandatory
	 */
	final public static String NV_MANDATORY_KEY = "Mandatory";
	/**
	 * This string represents the Key corresponding to Non Volatile option
	 * custom
	 */
	final public static String NV_CUSTOM_KEY = "Custom";
	/**
	 * This string represents the Key corresponding to Non Volatile option
	 * Fixed_Dropable
	 */
	final public static String NV_FIXED_DROPABLE_KEY = "Fixed_Dropable";

	/**
	 * This string represents the Key corresponding to Non Volatile option
	 * Custom_FixedDropable
	 */

	final public static String NV_CUSTOM_FIXEDDROPABLE_KEY = "Custom_FixedDropable";

	/**
	 * Names used for the control program and the network interface names component.
	 */
	final public static String APPLICATION_NAME = "ControlProgram";
	final public static String NETWORK_INTERFACE_NAME = "NetworkInterfaceNames";
	
	/**
	 * Shares the value 0 with DOWNLOADED and NV_FIXED, so an int alone does not say which group it
	 * belongs to.
	 */
	final public static int GENERATE_NV = 0;
	
	
	public int getLogicCategory();
	public void setLogicCategory(int value);
	public BComponent[] getListOfNetworkObjects();
	/**
	 * Overloads narrow the search step by step: a start component, then an object type, then a
	 * direction string.
	 */
	public BComponent[] getListOfNetworkObjects(BComponent pcomponent);
	public BComponent[] getListOfNetworkObjects(BComponent pcomponent, int objectType);
	public BComponent[]  getListOfNetworkObjects(BComponent start,int objectType,String direction);
	public BComponent[] getListOfInputsAndOutputs();
	public BComponent[] getListOfBlocksInLogic();
	/**
	 * Input getters take a Context but output getters do not.
	 */
	public BComponent[] getModulatingInputs(Context cx);
	public BComponent[] getModulatingOutputs();
	public BComponent[] getBinaryInputs(Context cx);
	public BComponent[] getBinaryOutputs();
	
	public String getControllerModel();
	public void setControllerModel(String value);
	public int getModOpAnalogType();
	public void setModOpAnalogType(int value);
	
	public void setXMLParserObject(IControllerSpecificInfo value);
	public int getRevisionNumber();
	public void setRevisionNumber(int value);
	// methods related to Network interface
	public BINIFolder getNIFolder(String uuid);
	public BINIFolder[] getNIFolders();
	public void setNIModifiedFlag(String uuid, int modifiedFlag);
	public int getNIModifiedFlag(String uuid);
	public void resetNIModifiedFlag(String uuid);
	/**
	 * Takes the new UUID first and the old one second.
	 */
	public void setNIuuid(String uuid, String olduuid);
	public String getNIuuid(String uuid);
	
	public BComponent getNetworkInterfaceNames();
	public void setNetworkInterfaceNames(BComponent value);
	public int getAppFeatures();
	
	public void setAppFeatures(int value);
  
	/**
	 * Returns a Baja BBoolean rather than a primitive boolean.
	 */
	public BBoolean isLogicRunning();
	
	/**
	 * Registers the interface with the Baja type system through Sys.loadType.
	 */
	public static final Type TYPE = Sys.loadType(BIApplication.class);
}
