package com.honeywell.honeywellSLATE.functionalBlocks.ui;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.collection.BICollection;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/** 
 * This class contains static methods which can be used by UI for methods 
 *              which donot need UI classes.
 *              These classes can be used by non UI classes also
 * 
 */
public class FunctionalBlockUIUtil {
	
	/**
	 * Get an objects in a component based on its TYPE
	 * @param parent
	 * @param type
	 * @param in
	 * @return
	 */
	public static Object[] getObjects(BComponent parent, Type type, Object[] in)
	{
		
		if((parent == null) || (type == null))
		{
                    // The query must be scoped under a parent and filtered by a type, so both are
                    // required; in may be null.
                    throw new IllegalArgumentException("parent, type cannot be null be null parent" + parent + " type:" + type + " in:" + in);
		}
		ArrayList list = null;
		
		BITable ObjTable ;
		// Form your query here else query returns from root folder
		BOrd query = BOrd.make(parent.getNavOrd() + "|bql:select slotPathOrd from " + type.toString());
		ObjTable = executeQuery(query);
		if(ObjTable == null)
		{
            // A query with no matches yields null here, not an empty array.
            return null;
		}
		// Column 0 is the only column selected, the slotPathOrd of each match.
		Column navOrdCol = (Column)ObjTable.getColumns().get(0);// slot path ord of each matching component
		LOG.trace("navOrdCol: "+ navOrdCol);
		list= new ArrayList();
		for(int x = 0; x< ObjTable.size(); x++)
		{
			// Each slot path is resolved against the parent's component space, so it must lie in
			// the same space.
			BOrd ord = BOrd.make(((BString)ObjTable.get(x, navOrdCol)).getString());
			LOG.trace("Resolving:"+ord.toString());
			list.add(ord.get(parent.getComponentSpace()));
		}
		LOG.trace("list has "+list.size() + " elements of " +type);
		if(in == null)
		{
		    in = new Object[1];
		}
		return list.toArray(in);
	}


	/**
	 * Resolves the query and returns its result as a table
	 * @param query
	 * @return the table, or null if the query returns no rows
	 */
	public static BITable executeQuery(BOrd query)
	{
		
		if(query == null)
		{
		    throw new NullPointerException("BQL and array cannot be null" + query); 
		}
		
		LOG.trace("Executing :\n" + query.toString());
		// Assumes the query resolves to a collection; a cast failure propagates to the caller.
		BICollection c = (BICollection)query.get();
		
		BITable table =  c.toTable();
        // An empty result maps to null so callers test one value for "no rows".
        if(table.size() <= 0)
            return null;
        return table;
	}


	 /**
     * Method that resolves the navord of the point in the given component space and returns the component
     */
    public static BComponent getPointWithHandle(BComponentSpace cs, BOrd navOrd)
    {
    	// Throws UnresolvedException when the ord cannot be resolved; getParentNwObjects relies on
    	// that.
    	return (BComponent)navOrd.get(cs);
        
    }
    
    public static String getFieldName(INetworkObject nv,  BIOPointInterface pt)
    {
    	throw new UnsupportedOperationException("Not supported now");
    }
    
    public static BIApplication getRootApplication(BComponent comp)
    {
    	// Walks up while the parent is an application, returning the topmost application in that
    	// chain.
    	if(comp == null)
    	{
    		throw new IllegalArgumentException("Application cannot be null");
    	}
    	else if(comp.getParent() == null)
    	{
    		throw new IllegalArgumentException("Parent of application cannot be null it must be added to the tree");
    	}
    	else if(comp.getParent() instanceof BIApplication)
    	{
    		// Recursion ends at the first ancestor whose parent is not an application; a loop-free
    		// tree is assumed.
    		return getRootApplication((BComponent)comp.getParent());
    	}
    	else
    	{
    		return (BIApplication)comp;
    	}
    }/**
     * Change topology of points; currently does nothing
     * @param app
     * @param pts
     */
	public static void movePoints(BIApplication app, BIOPointInterface[] pts) 
	{
		
	}
	
	/**
	 * Get network objects for an IOPoint which have this point as an input
	 * @param pointord
	 * @return list of objects
	 */
	public static INetworkObject[] getParentNwObjects(BOrd pointord) 
	{
		return getParentNwObjects((BIOPointInterface) pointord.get());
	}
	
	/**
	 * Get network objects for an IOPoint which have this point as an input
	 * @param inop
	 * @return list of objects
	 */
	public static INetworkObject[] getParentNwObjects(BIOPointInterface inop) 
	{
		return getParentNwObjects(inop, null);
	}
	
	   /**
  * Get all parent network objects for auto map and non auto map.
  * A point not directly under an application has its parent as the only network object.
  */
	public static INetworkObject[] getParentNwObjects(BIOPointInterface pt, String current)   
	{
		// A point whose parent is not an application is held by a network object directly, so the
		// parent is the only result.
		if(!(((BComplex)pt).getParent() instanceof BIApplication))
		{
                    return new INetworkObject[]{(INetworkObject)((BComplex)pt).getParent()};
		}
		INetworkObject parObj = null;
        BOrd ordName[] = null;
        
        // With no interface name the point's hidden-object handles are used; otherwise those of
        // the named interface.
        if(current == null)
            ordName= pt.getHandleOfHiddenObject();
        else
            ordName = BUtilityClass.getCurrentInterfaceOrds((BComponent)pt  , current);
        
        String sType = "";
        if(ordName != null)
		{
			ArrayList list = new ArrayList();
			
			for(int i=0;i<ordName.length; i++)
			{
				if(ordName[i] != null)
				{
					BComponent ot = null;
					try
					{
						ot = getPointWithHandle(((BComponent)pt).getComponentSpace(),ordName[i]);
					}
					catch(UnresolvedException ue)
					{
						// A handle that no longer resolves is pruned from the point so later
						// lookups skip it.
						BPointManager.removeOrdFromPoint(pt, ordName[i]);
					}
					if((ot != null)&&(ot instanceof INetworkObject))
						list.add(ot);
				}
			}
			if(list.size() > 0)
			{
				// Returns null, not an empty array, when nothing resolves; callers must check for
				// null.
				return (INetworkObject[])list.toArray(new INetworkObject[1]);
			}
		}
		return null;
	}
	/**
	 * Get the variable wired as input to this BIOPoint
	 * Used by Uis to get Name of Network variable wired
	 * Returns the display name of each parent network object and the name of
	 * its field holding the point, as "name.field", separated by "; ".
	 * @param inOut
	 * @param sName
	 * @return String
	 */
	public static String getFieldName(BIOPointInterface inOut, String sName)
	{
            if(inOut == null)
            {
                throw new IllegalArgumentException("inOut cannoit be null");
            }
            //Lets get nv which fed the input
            INetworkObject[]  parentNvs  = getParentNwObjects(inOut, sName);
	    String snvName = "";
            if((parentNvs == null) || (parentNvs.length==0))
	    {
                LOG.error("FunctionalUIUtil::GetFieldname no parent nv found for point");
                 // An empty string signals no parent network object; the error is logged.
                 return "";
	    }
	    for(int i=0; i< parentNvs.length; i++)
            {
                // Skipped entries log an error and add nothing, so the result may have fewer names
                // than objects.
                if(parentNvs[i] == null || ! (parentNvs[i] instanceof BComponent))
                {
                    LOG.error("Variable si null or not a BComponent @" + i);
                    continue;
                }
			BComponent comp =(BComponent) parentNvs[i];
			Property prop = getField((INetworkObject)comp, inOut);
			if(prop == null)
			{
				LOG.error("prop NV ord not found");
			}
			else
			{
				// Uses the index, not the output, so if entry 0 is skipped the result starts with
				// "; ".
				if(i!=0)
					snvName += "; ";
              
				 // Example: object "nvoTemp" holding the point in field "field1" gives
				 // "nvoTemp.field1".
				 snvName += comp.getDisplayName(null) + '.' + prop.getName();
			}
            }
            return snvName;
	}
	
        /**
         * Get variable field in parent on which the point exists
         * @param nv
         * @param pt
         * @return Property
         */
	public static Property getField(INetworkObject nv, BIOPointInterface pt)
	{
            if((nv == null) || (pt == null))
            {
                return null;
            }
            else if((!(pt instanceof BComponent)) || (!(nv instanceof BComponent)))
            {
                    return null;
            }
            BComponent parent = (BComponent)nv;
            BOrd handleOrd = ((BComponent)pt).getHandleOrd();
            //get the property slots of network variable    
            Property[] props = nv.getFields();
            //loop thru to find the property of the handle matching with point's handleord
            for(int i=0; i<props.length; i++)
            {
                try
                {       
                    // A field matches when its value equals the point's handle ord; the first
                    // match wins.
                    if(handleOrd.equals((BOrd)parent.get(props[i])))
                    {
                        return props[i];
                    }
                }
                catch(Exception e)
                {
                    // fields that are not ords are skipped
                }
            }
            return null;
        }
	
	public static String getParentNwObjectNames(BIOPointInterface pt) 
	{
		INetworkObject[] nwObjs = getParentNwObjects(pt);
		String sNames = "";
		if((nwObjs != null)&&(nwObjs.length > 0))
		{
			// Names are joined in lookup order, e.g. "nv1; nv2"; an empty string means none were
			// found.
			sNames = ((BComplex)nwObjs[0]).getName();
			for(int i=1; i<nwObjs.length; i++)
			{
				sNames += "; " + ((BComplex)nwObjs[i]).getName();
			}
			return sNames;
		}

    
		return "";
	}
	public static String getParentNwObjectNames(BOrd pointord) 
	{
		return FunctionalBlockUIUtil.getParentNwObjectNames((BIOPointInterface) pointord.get());
	}
	
	public static Log LOG = BUtilityClass.LOG;
   
}
