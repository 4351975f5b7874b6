/*
 * A single SpyderModels instance whose model table is a static TreeMap loaded from DummyModel.xml
 * in the honeywellSLATEtool module through the inherited initializeModels. getModelInfo and
 * getModels read that map.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import java.util.Map;
import java.util.TreeMap;

public class DefaultSpyderModel extends SpyderModels
{
	
	private static SpyderModels instance = null;
	private static Map spyderModels = null; 
	
	public static SpyderModels getInstance()
	{
		if (instance==null)
		{
			instance = new DefaultSpyderModel();
		}
		return instance;
	}
	
	public ModelInfo getDefaultControllerModel()
	{
		return null;
	}
	
	public ModelInfo getModelInfo(String name)
	{
		 // Returns null for a name not loaded from the XML.
		 return (ModelInfo)(spyderModels.get(name));
	}
	
	public Map getModels()
	{
		return spyderModels;	
	}
	
	private DefaultSpyderModel()
	{
		
		// Because the map is static, the guard loads the XML only while the map is still null.
		if (spyderModels == null)
		{
			spyderModels = new TreeMap();
			String moduleName = "honeywellSLATEtool";
			String xmlPathName = "local:|module://" + moduleName + "/XL10NextGenXML/"+ "DummyModel.xml";
			initializeModels(xmlPathName,spyderModels);	
		}
		
	}
	
}
