package com.honeywell.bacnetSLATE.xml.networkObjects;

import com.honeywell.bacnetSLATE.xl10Controller.controllerInfo.BacnetSpyderModels;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.util.Array;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Network objects loaded from a model's fixed and mandatory XML files, kept in file order with
 * fixed objects first.
 */
public class MandatoryFixedNetObjList {
    private ArrayList list = new ArrayList();
    /**
     * One instance per model name and version; the cache is never cleared and is unsynchronised.
     */
    private static HashMap instances = new HashMap();

    // *********************************************************************
    // Public Methods
    // *********************************************************************

    /**
    * Use instead of 'new' to get the instance of this class; instances are cached per model name and version.
    * @param _ModelName - The name of the controller model.
    * @param _SlateVersion - The version used to look up the model information.
    * @return The instance of this class for the specified _ModelName.
    */
    public static MandatoryFixedNetObjList getInstance(String _ModelName, int _SlateVersion)
    {
    	// The key combines the model name and _SlateVersion, so each version gets its own list.
    	String key = _ModelName + "|" + _SlateVersion;
    	MandatoryFixedNetObjList temp = (MandatoryFixedNetObjList)instances.get(key);
        if (temp == null) 
        {
            temp = new MandatoryFixedNetObjList();
            // A load that fails is still cached, leaving a partial or empty list for that model
            // from then on.
            temp.load(_ModelName, _SlateVersion);
            instances.put(key, temp);
        }
        return temp;
    }

    /**
    * Loads the network objects from the fixed and the mandatory object XML files of the model.
    * @param _ModelName - The name of the controller model.
    * @param _SlateVersion - The version used to look up the model information.
    */
    private final void load(String _ModelName, int _SlateVersion)
    {
    	String xml1 = BacnetSpyderModels.getInstance().getModelInfo(_ModelName, _SlateVersion).getFixedObjectXMLName();
    	String xml2 = BacnetSpyderModels.getInstance().getModelInfo(_ModelName, _SlateVersion).getMandatoryObjectXMLName();
    	BOrd ord1 = BOrd.make(xml1);
    	BOrd ord2 = BOrd.make(xml2);

    	// Both files are resolved before anything opens; a bad ord throws here, outside the try,
    	// and nothing is cached.
    	BIFile file1 = (BIFile)ord1.resolve().get();        
    	
    	BIFile file2 = (BIFile)ord2.resolve().get();

    	InputStream is1 = null;
    	InputStream is2 = null;

    	try 
    	{
    		is1 = file1.getInputStream();
    		is2 = file2.getInputStream();
    		XElem rootElem1ForFixedAndDF = XParser.make(is1).parse(true);
    		XElem rootElem2ForMandatory = XParser.make(is2).parse(true);

    		// Load objects from the fixed object file
    		XElem[] elementList1 = rootElem1ForFixedAndDF.elems();
    		for(int i=0; i < elementList1.length; i++) 
    		{
    			NetworkObject netobj = new NetworkObject();
    			netobj.load(elementList1[i]);
    			list.add(netobj);
    		}
    		
    		// Load objects from the mandatory object file
    		XElem[] elementList2 = rootElem2ForMandatory.elems();
    		for(int i=0; i < elementList2.length; i++) 
    		{
    			NetworkObject netobj = new NetworkObject();
    			netobj.load(elementList2[i]);
    			list.add(netobj);
    		}
    	}
    	catch(Exception e) 
    	{
    		// Errors are only printed; objects added before the failure stay in the list.
    		e.printStackTrace();
    	
    	}
    	finally 
    	{
	    	try	
	    	{
	    		// Each stream may be null if opening failed, so each is checked before closing.
	    		if (is1 != null)
	    		{
	    			is1.close();
	    		}
	    		if (is2 != null)
	    		{
	    			is2.close();
	    		}
	    	}
	    	catch (IOException e)
	    	{
	    		e.printStackTrace();
	    	}
    	}
    }
    
    /**
    * Returns a list of all network objects marked as Mandatory
    * @return List of mandatory network objects
    */
    public NetworkObject[] getAllMandatoryObjects()
    {
         // Category is matched exactly, with case.
         return getNetworkObjectByCriteria(null, null, null, NetworkObject.CATEGORY_MANDATORY);
    }
    
    /**
    * Returns a list of all network objects marked as Fixed plus Fixed_Dropable
    * @return List of fixed network objects as well as Fixed_Dropable objects
    */
    public NetworkObject[] getAllFixedObjects()
    {
    	// Dropable objects come first in the result, then plain fixed ones.
    	NetworkObject[] oFixed = getNetworkObjectByCriteria(null, null, null, NetworkObject.CATEGORY_FIXED);
    	NetworkObject[] oFixedDropable = getNetworkObjectByCriteria(null, null, null, NetworkObject.CATEGORY_FIXED_DROPABLE);
    	Array oTemp = new Array(NetworkObject.class);
    	oTemp.addAll(oFixedDropable);
    	oTemp.addAll(oFixed);
    	
    	return (NetworkObject[]) oTemp.trim();
    }
    
    
    /**
    * Returns a single matching network object
    * @param _Name - Name of the network object to look for
    * @return NetworkObject or null if not found
    */
    public NetworkObject getNetworkObjectByName(String _Name)
    {
         int nCount = list.size();
         for(int i = 0; i < nCount; i++) 
         {
              NetworkObject netObj = (NetworkObject) list.get(i);
              // The first match wins; an object with a null name throws NullPointerException.
              if(netObj.getName().equals(_Name))
              {
                   return netObj;
              }
         }
         return null;
    }

    /**
     * Returns a single matching network object
     * @param _Id - Id of the network object to look for
     * @return NetworkObject or null if not found
     */
    public NetworkObject getNetworkObjectById(int _Id)
    {
         int nCount = list.size();
         for(int i = 0; i < nCount; i++) {
              NetworkObject netObj = (NetworkObject) list.get(i);
              if(netObj.getObjectId() == _Id) {
                   return netObj;
              }
         }
         return null;
    }

    /**
     * Returns a single matching network object with a specific pvid
     * @param _pvid - pvid to look for
     * @return NetworkObject or null if not found
     */
    public NetworkObject getNetworkObjectWithPvid(int _pvid)
    {
         int nCount = list.size();
         for(int i = 0; i < nCount; i++) {
              NetworkObject netObj = (NetworkObject) list.get(i);
              // Returns the first object owning a field with this PVID, even when other objects
              // have one too.
              if(netObj.hasFieldWithPvid(_pvid)) {
                   return netObj;
              }
         }
         return null;
    }

    
    /**
    * Returns an array of network objects meeting the specified criteria.  
    * Note that you should pass in nulls for filters you are not concerned about.
    * @param _ObjType - Object type to look for or null for all
    * @param _FailDetect - Pertaining to Fail Detection
    * @param _GPU - Pertaining to GPU
    * @param _Category - Category of Object
    * @return Array of network objects that match the specified criteria
    */
    public NetworkObject[] getNetworkObjectByCriteria(String _ObjType, Boolean _FailDetect, Boolean _GPU, String _Category)
    {
         // A null filter matches everything; all four null return every object.
         Array oTemp = new Array(NetworkObject.class);
         int nCount = list.size();

         for(int i = 0; i < nCount; i++) {
              NetworkObject netObj = (NetworkObject) list.get(i);
              // Unlike name lookup, _ObjType.equals tolerates a null object type.
              if((_ObjType == null || _ObjType.equals(netObj.getObjectType())) && (_FailDetect == null || _FailDetect.booleanValue() == netObj.isFailDetect()) && (_GPU == null || _GPU.booleanValue() == netObj.isGpu()) && (_Category == null || _Category.equals(netObj.getCategory()))) {
                   oTemp.add(netObj);
              }
         }

         return (NetworkObject[]) oTemp.trim();
    }

    /**
    * Overrides Object
    * @return String representation of this list of NetworkObjects
    */
    public String toString()
    {
         StringWriter writer = new StringWriter();
         PrintWriter pWriter = new PrintWriter(writer);
         int nCount = list.size();
         for(int i = 0; i < nCount; i++) {
              NetworkObject netObj = (NetworkObject) list.get(i);
              pWriter.println(netObj.toString());
         }
         // Both counts run fresh searches over the list on every call.
         pWriter.println("MANDATORY: " + getAllMandatoryObjects().length);
         pWriter.println("FIXED: " + getAllFixedObjects().length);
         pWriter.println("TOTAL: " + nCount + " Objects");
         pWriter.flush();
         pWriter.close();
         return writer.toString();
    }

    // *********************************************************************
    // Protected/Private Methods
    // *********************************************************************
    /**
    * Default constructor.
    */
    private MandatoryFixedNetObjList()
    {
    }


}
