/*
 * Reads a models XML file through a Baja ord and builds a two-level map from each model element's
 * name to a HashMap of Integer firmware model id to ModelInfo. Subclasses supply that map through
 * getModels, and every query reads it, so initializeModels must have filled it before any lookup.
 * getModelInfo matches the model name exactly, while the id and multiplicity queries match it
 * ignoring case.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public abstract class SpyderModels
{
	/**
	 * Each child of the Models element becomes one ModelInfo, grouped under its element name. A
	 * later entry with the same name and model_id replaces the earlier one. Any exception while
	 * opening, parsing or loading is printed and ends the loop, and entries already added stay in
	 * the map.
	 */
	protected void initializeModels(String fileOrd, Map models)
	{
		try
		{
			InputStream is = ((BIFile)BOrd.make(fileOrd).get()).getInputStream();
			XParser xparser = XParser.make(is);
			XElem rootElem = xparser.parse();
			XElem modelsElem = rootElem.elem("Models");
			XElem xelem[] = modelsElem.elems();
			if(xelem.length > 0)
			{
				
				ModelInfo  modelInfo;
				for(int i=0; xelem != null && i<xelem.length ;i++)
				{
					modelInfo = new ModelInfo();
					modelInfo.load(xelem[i]);

					if(!models.containsKey(xelem[i].name()))
					{
						HashMap modelsPerHW = new HashMap();
						modelsPerHW.put(new Integer(modelInfo.getFwModel()),modelInfo);
						models.put(xelem[i].name(), modelsPerHW);
					}
					else
					{
						((HashMap)models.get(xelem[i].name())).put(new Integer(modelInfo.getFwModel()),modelInfo);
					}
				}
			}
			modelsElem = null;
			is.close();
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
	
	public abstract Map getModels();
	
	/**
	 * This method is used to get model information.
	 */
	public ModelInfo getModelInfo(final String modelId, final int fwModelId)
	{
		HashMap modelsList = (HashMap)getModels().get(modelId);
		ModelInfo modelInfo = null;
        
		// modelId must already be a key of the map. A fwModelId of -1, or one not present, falls
		// back to the first key of the HashMap's key set, whose order is not sorted by id.
		if (-1 !=fwModelId && modelsList.containsKey(new Integer(fwModelId))) 
        {
			modelInfo = (ModelInfo)modelsList.get(new Integer(fwModelId));
        }
        else
        {
            modelInfo = (ModelInfo)modelsList.get(modelsList.keySet().toArray()[0]);
        }
		return modelInfo;
	}
	
	/**
	 * This method is used to get model information by display name.
	 */
	public ModelInfo getModelInfoByDispName(String displayName)
	{
		Map modelList = getModels();
		Iterator it = modelList.keySet().iterator();
		ModelInfo modelInfo = null;
		// Returns the first ModelInfo, in map iteration order, whose display name equals the
		// argument exactly, or null if none does.
		while (it.hasNext())
		{
			String modelId = (String) it.next();
			Map modelInfos = (Map) modelList.get(modelId);
			Iterator modelInfosIt = modelInfos.keySet().iterator();
			
			while (modelInfosIt.hasNext())
			{
				modelInfo = (ModelInfo) modelInfos.get(modelInfosIt.next());
				if (modelInfo.getDisplayName().equals(displayName))
				{
					return modelInfo;
				}
			}
			
		}
		return null;
	}
	
	/**
	 * This method is used to get default controller model.
	 */
	public ModelInfo getDefaultControllerModel()
	{
		Map modelList = getModels();
		Iterator it = modelList.keySet().iterator();
		ModelInfo modelInfo = null;
		while (it.hasNext())
		{
			HashMap modelInfos = (HashMap) modelList.get(it.next());
			Iterator modelInfosIt = modelInfos.keySet().iterator();
			while (modelInfosIt.hasNext())
			{
				modelInfo = (ModelInfo) modelInfos.get(modelInfosIt.next());
				// With several entries flagged default, the one met first in HashMap order wins.
				if (modelInfo.isDefault())
				{
					return modelInfo;
				}
			}
		}
		return null;
	}


	public int getLatestModelId(String modelName)
	{
		// Starting at -1 means a name with no match yields -1, which getModelInfo treats as no
		// specific firmware model. For example, ids {1, 3} give 3.
		int latest = -1;
		Set modelsList = getModels().keySet();
		for(String modelId: (Set<String>) modelsList)
		{
			if(modelId.equalsIgnoreCase(modelName))
			{
				HashMap everyModel = (HashMap)getModels().get(modelId);
				for(Integer mId : (Set<Integer>)everyModel.keySet())
				{
					if(mId.intValue() > latest)
					{
						latest = mId;
					}
				}
			}
		}
		return latest;
	}
	
	public int getLowestModelId(String modelName)
	{
		// Starting at 99 means ids of 99 or more are never reported, and a name with no match
		// yields 99.
		int lowest = 99;
		Set modelsList = getModels().keySet();
		for(String modelId: (Set<String>) modelsList)
		{
			if(modelId.equalsIgnoreCase(modelName))
			{
				HashMap everyModel = (HashMap)getModels().get(modelId);
				for(Integer mId : (Set<Integer>)everyModel.keySet())
				{
					if(mId.intValue() < lowest)
					{
						lowest = mId;
					}
				}
			}
		}
		return lowest;
	}
	
	public boolean hasMultipleFwModels(String modelName)
	{
		Set modelsList = getModels().keySet();
		boolean hasMultiple = false;
		for(String modelId: (Set<String>) modelsList)
		{
			if(!modelId.equalsIgnoreCase(modelName))
			{
				continue;
			}
			else
			{
				HashMap fwModels = (HashMap)getModels().get(modelId); 
				// The loop breaks at the first matching name, so the result reflects only that
				// name's inner map holding more than one id.
				if(fwModels.size() > 1)
				{
					hasMultiple = true;
				}
				break;
			}
		}
		
		return hasMultiple;
	}
	
	public Set getListOfModels()
	{
		return getModels().keySet();
	}
	
	public Set getAllModelId(String modelName) 
	{	
		Iterator it = getModels().keySet().iterator();
		while(it.hasNext())
		{
			String modelId = (String)it.next();
			if(modelId.equalsIgnoreCase(modelName))
			{
				// Returns the inner map's key set itself, or null when no name matches.
				return ((HashMap)getModels().get(modelId)).keySet();
			}
		}
		return null;
	}	
}
