/*
 * Defines a writable numeric point that serves as an input inside application and macro logic and
 * keeps its configuration in facets and dynamic slots. Its facets setters merge the existing
 * "pvid" entry back in. For constant and nci points, changed() turns the "value" facet into a set
 * action. Limits, units and ranges come either from the point's own facets or from the first
 * network interface manager, chosen by mode ordinal and point type. The inner Command classes wrap
 * another command: they reset an "ActionInvoked" flag, run it, and only when one of the do*
 * actions raised that flag do they attach a proxy and record the "mode" slot.
 */
package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForceInputEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BForcedInputValueScreen;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.IODNetworkHandler;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.library.BLibFolder;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.restorer.BInputPointRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.text.DecimalFormat;

import javax.baja.agent.AgentList;
import javax.baja.control.BNumericWritable;
import javax.baja.control.ext.BNullProxyExt;
import javax.baja.control.util.BNumericOverride;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusString;
import javax.baja.sync.Transaction;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.units.BUnit;
import javax.baja.util.BUnrestrictedFolder;

/**
the PointInput component represents a point
that is read from the set of points on an NII/Spyder device on the network.
 */
public class BInputPoint extends BNumericWritable implements BIOPointInterface, BIXL10VirtualChild
{
    /**
    the point type of this point, one of XL10NextGen point type
     @see BXL10NextGenPointType
     */
    public static final Property pointType = newProperty(0, BXL10NextGenPointType.make(0), null);

    public BXL10NextGenPointType getPointType() 
    {
        return (BXL10NextGenPointType)get(pointType);
    }

    public void setPointType(BXL10NextGenPointType v)
    {
        set(pointType, v, null);
    }

    public static final Type TYPE;

    public Type getType() { return TYPE; }

    /**
     * The framework asks this before placing the point under a parent. Applications and macros are
     * matched by interface, and every other accepted parent is matched only by its unqualified
     * type name, ignoring case.
     */
    public boolean isParentLegal(BComponent parent)
    {
        String parentsType = parent.getType().getTypeName();
        if(parent instanceof BIApplication || parent instanceof BIMacro || 
        	parentsType.equalsIgnoreCase("XL10NextGenNvi") || parentsType.equalsIgnoreCase("XL10NextGenNci") ||
        	parentsType.equalsIgnoreCase("NetworkInput") || parentsType.equalsIgnoreCase("AnalogValueInput") || parentsType.equalsIgnoreCase("BinaryValueInput") || parentsType.equalsIgnoreCase("MultiStateValueInput") || 
				parentsType.equalsIgnoreCase("NetworkPhysicalInput") || parentsType.equalsIgnoreCase("NetworkAnalogInput") || parentsType.equalsIgnoreCase("NetworkBinaryInput") ||
				parentsType.equalsIgnoreCase("NetworkSetPoint") || parentsType.equalsIgnoreCase("AnalogValueSetPoint") || parentsType.equalsIgnoreCase("BinaryValueSetPoint") || 
				parentsType.equalsIgnoreCase("MultiStateValueSetPoint") || parentsType.equalsIgnoreCase("NetworkDeviceObject") || parentsType.equalsIgnoreCase("UICalOffsetObject"))
        {
            return true;
        }
        return false;
    }

    /**
    to get the point type of this object
    */
    public BXL10NextGenPointType getInternalTypeOfObject() { return getPointType();}
    /**
    to set the point type of this object
    */
    public void setInternalTypeOfObject(BXL10NextGenPointType type) { setPointType(type); }
     /**
    to get the facets of the network property
    */
    public BFacets getNetworkFacets(String nwObjInstRegn) 
    {
        return(BUtilityClass.getNetworkFacetFromPoint(this,nwObjInstRegn));
    }

    public void setInternalFacets(BFacets internalFacets) 
    {
        setInternalFacets(internalFacets, null);
    }

    public void setInternalFacets(BFacets internalFacets, Context c) 
    {
        setComponentFacets(internalFacets, c);
    }

    public void setNetworkFacets(String nwObjInstRegn, BFacets nwFacets)
    {
        setNetworkFacets(nwObjInstRegn, nwFacets, null);
    }

    /**
     * Per-network facets are stored as a dynamic property named by nwObjInstRegn. The first call
     * adds it and later calls overwrite the same slot, so calling twice updates the slot instead
     * of adding a second one.
     */
    public void setNetworkFacets(String nwObjInstRegn, BFacets nwFacets, Context c)
    {
        if (get(nwObjInstRegn) == null)
            add(nwObjInstRegn, nwFacets, c);
        else
            set(getProperty(nwObjInstRegn), nwFacets, c);
    }

    /**
    to get the UnitString from the facets of UI property
    */
    public String getUnitString()
    {
        return(getUnitString(getFacets()));
    }

    /**
    this method does take the facets and do the resolution
    as it takes the facets we can use it to get units from any property passed as facets
    */
    public String getUnitString(BFacets facets)
    {
        return(BUtilityClass.getUnitString(facets));
    }

    /**
     * Scans every property for one named "facets" (any case) and writes the facets property once
     * per match. Inside a Transaction context the given facets are written as they are; in any
     * other context the current pvid is merged in first through getUpdatedFacetsWithPVID.
     */
    private final void setComponentFacets(BFacets facets, Context cx)
    {
        Property pr[] = getPropertiesArray();
        for (int i = 0; i < pr.length; i++)
        {
            if (pr[i].getName().compareToIgnoreCase("facets") == 0)
            {
                if (cx instanceof Transaction)
                    set(BInputPoint.facets, facets, cx);
                else
                    set(BInputPoint.facets, getUpdatedFacetsWithPVID(facets), cx);
            }
        }
    }

    /**
     * Routes the public setter through the pvid merge too, so plain setFacets calls keep the
     * point's pvid the same way setInternalFacets does.
     */
    public void setFacets(BFacets f)
    {
    	super.setFacets(getUpdatedFacetsWithPVID(f));
    }
    /**
     * Retains PVID present in the facets of 'this' object and puts the same in updated facets
     * @param f BFacets
     * @return BFacets with updated PVID
     */
    private final BFacets getUpdatedFacetsWithPVID(BFacets f)
    {
    	// The pvid is read from the current facets before anything is replaced. Example: current
    	// {pvid=7, min=0} and f={min=5, max=10} give {min=5, max=10, pvid=7}. When the point has
    	// no pvid yet, f is returned as it is.
    	BFacets localFacets = getFacets();
    	if(localFacets.get("pvid") != null)
    	{
    		// The -1 is only the default for geti; this branch runs only when a pvid entry exists.
    		int index = localFacets.geti("pvid", -1);
    		f = BFacets.make(f, BFacets.make("pvid", index));
    	}
    	return f;
    }

    public BOrd[] getHandleOfHiddenObject()
    {
        // Collects the values of all child properties holding a BOrd, hidden ones included, in
        // slot order; callers such as updateFacetsAndDeviceOnSet use the first entry.
        BOrd hiddenObject[] = null;
        try {
            hiddenObject = (BOrd[])this.getChildren(BOrd.class);
        }
        catch(Exception ex)
        {
            BUtilityClass.LOG.trace("BInputPoint:getHandleOfHiddenObject() - Exception",ex);
        }
        // An empty result is turned into null, so callers test for null rather than for length
        // zero.
        if(hiddenObject.length ==0)
        {
            return(null);
        }
        return(hiddenObject);
    }


    /**
     * Replaces or removes the hidden ord handles whose names start with the given prefix.
     * @param oldNvoHandle - handles to replace, or null to rebuild all handles with the prefix
     * @param newNvoHandle - new handles; a null entry removes the matching old handle
     * @param nvoStringPrefix - String prefix for the Handle
     * @return always false
     */
    public boolean updateHiddenObjectHandle(BOrd oldNvoHandle[], BOrd newNvoHandle[], 
    		String nvoStringPrefix)
    {
    	BUtilityClass.customLease(this, 0);
    	// With no old handles, all BOrd dynamic slots whose names start with the prefix are
    	// removed, and each new handle is added under a freshly numbered name. Example: prefix
    	// "nvo" with two new handles gives "nvo0" and "nvo1". In this path newNvoHandle must not
    	// be null.
    	if(oldNvoHandle == null)
    	{
    		Property dynamicProperty[] = getDynamicPropertiesArray();
    		for(int i=0;i < dynamicProperty.length; i++) 
    		{
    			if(get(dynamicProperty[i]).getType() == BOrd.TYPE && 
    					dynamicProperty[i].getName().startsWith(nvoStringPrefix))
    			{    	  
    				remove(dynamicProperty[i]);
    			}
    		}
    		for(int i=0;i < newNvoHandle.length; i++) 
    		{
    			String propName = getNextPropName(nvoStringPrefix);
    			// getNextPropName counts only BOrd-valued slots, so the chosen name can already
    			// belong to a slot holding another type; that slot is overwritten with set instead
    			// of being added.
    			if(get(propName) != null)
    			{
    				set(propName, newNvoHandle[i]);
    			}
    			else
    			{
    				add(propName,newNvoHandle[i]);
    			}
    		}   
    		return(false);
    	}
    	else
    	{
    		// With old handles, old[i] is paired with new[i], so newNvoHandle must be at least as
    		// long as oldNvoHandle. Each old handle is looked up among the BOrd slots whose names
    		// carry the prefix by comparing values with equals.
    		Property dynamicPropertySet[] = getDynamicPropertiesArray();
    		for(int i=0;i < oldNvoHandle.length; i++) 
    		{
    			for(int j=0; j< dynamicPropertySet.length; j++)
    			{
    				if(get(dynamicPropertySet[j]).getType() == BOrd.TYPE && 
    						dynamicPropertySet[j].getName().startsWith(nvoStringPrefix) && 
							((BOrd)get(dynamicPropertySet[j].getName())).equals(oldNvoHandle[i]))
    				{
    					// A null entry in the new array deletes the matched slot; any other value
    					// replaces the BOrd stored in it.
    					if(newNvoHandle[i] == null)
    					{
    						if(get(dynamicPropertySet[j].getName()) != null) 
    						{
    							remove(dynamicPropertySet[j].getName());
    						}
    					}
    					else
    					{
    						if(get(dynamicPropertySet[j].getName()) != null) 
    						{
    							set(dynamicPropertySet[j].getName(), newNvoHandle[i]);
    						} 
    					} 
    					// Only the first slot matching an old handle is changed; further slots
    					// holding the same ord keep their values.
    					break;
    				}
    			}     	    	  
    		}
    		return(false);
    	}
    }
    
    private final String  getNextPropName(String prefix)
    {
    	Property property[] = getDynamicPropertiesArray();
    	int nextIndex = -1;
    	// Walks the BOrd-valued dynamic slots whose names contain the prefix, parses the text
    	// after the prefix as an integer and keeps the largest. The result is prefix plus that
    	// value plus one, or prefix plus 0 when none exists. Example: "nvo0" and "nvo3" give
    	// "nvo4".
    	for (int i=property.length-1;i>=0;i--) 
    	{
    		if (get(property[i]) instanceof BOrd)
    		{
    			String name=  property[i].getName();
    			if (name.indexOf(prefix,0)!=-1)
    			{
    				int end = BInteger.decode(name.substring(prefix.length()));
    				if (nextIndex < end)
    				{
    					nextIndex = end;
    				}
    			}
    		}
    	}
    	return prefix + (++nextIndex);
    }


    /**
     * Set the Terminal is Invalid for Network
     * @param nwObjInstRegn- to identify the Network
     */
    public boolean makePointInvalidForNetwork(String nwObjInstRegn)
    {
    	return(BUtilityClass.makePointInvalidForNetwork(this,nwObjInstRegn));
    }
    public boolean makePointInvalid()
    {
    	return(BUtilityClass.makePointInvalidForNetwork(this, null));
    }

    public boolean makePointInvalid(String networkObjNeuronID)
    {
    	// Unlike the no-argument form, this overload goes through
    	// BUtilityClass.removedObjectOrdFromPoint with the given ID instead of
    	// makePointInvalidForNetwork.
    	return(BUtilityClass.removedObjectOrdFromPoint(this, networkObjNeuronID));
    }

    public boolean isPointInvalid()
    {
    	return(isPointInvalid(null));
    }

    /**
     * Check Terminal is Invalid for Network
     * @param nwObjInstRegn to identify the Network
     * @return true if terminal is invalid
     */
    public boolean isPointInvalid(String nwObjInstRegn)
    {
    	return(BUtilityClass.isPointInvalid(this, nwObjInstRegn));
    }

    /**
     * Does nothing for input points
     */
    public void setValidIcon()
    {
    }

    /**
     * The unit name is merged as a "UnitName" facet through setInternalFacets, so other entries
     * and the pvid stay in place. When the point has no facets, the result holds only that entry.
     */
    public void setInternalUnitName(String unitName)
    {
    	BFacets facets = getFacets();
        BFacets newFacets;
    	if (facets != null)
        {
            newFacets = BFacets.make(facets, BFacets.make("UnitName", unitName));
        }
        else
        {
             newFacets = BFacets.make("UnitName", unitName);
        }       
        setInternalFacets(newFacets);
    }

    public void setPointValue(String value)
    {
    	// Only constant and nci points carry a "value" facet; for every other type this call
    	// changes nothing. The value is stored as a string, and changed() later parses it into the
    	// point's value.
    	if (getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant || getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
        {
        	BFacets facets = getFacets();
        	BFacets newFacets;
            if (facets != null)
            {
               newFacets = BFacets.make(facets, BFacets.make("value", value));
            }
            else
            {
                newFacets = BFacets.make("value", value);
            }
            setInternalFacets(newFacets);
        }
     }

	/**
	 * Mirrors setPointValue. It returns null for other point types, when no "value" facet exists,
	 * or when the facet is neither a number nor a string. A BFloat facet of 1.5 is returned as
	 * "1.5" through its double value.
	 */
	public String getPointValue()
    {
    	String fValue= null;
    	if (getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant || getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
        {
            BFacets currFacets = getFacets();
            if (currFacets != null)
            {
            	if (currFacets.get("value") != null)
                {
            		BObject value = currFacets.get("value");
            		if (value instanceof BDouble)
	                    fValue = String.valueOf(((BDouble)value).getDouble());
	            	else if (value instanceof BFloat)
	                    fValue = String.valueOf(((BFloat)value).getDouble());
                    else if (value instanceof BString)
                        fValue = ((BString)value).getString();
                }
            }
        }
        
        return fValue;
    }


    public void started()
    {
    	try
    	{
    		// The superclass start runs before anything else, and the restorer comes next. A
    		// restorer failure is only traced so that start-up goes on.
    		super.started();
    		try {
				new BInputPointRestorer().restore(this);
			} catch (Exception e) {
				BUtilityClass.LOG.trace("Exception", e);
			}
    		BComplex cp = getParent();
    		// Hiding runs for every parent except a macro whose getSkipStarted is true, so
    		// top-level and non-macro parents are always handled.
    		if(cp == null || !(cp instanceof BIMacro) || !(((BIMacro)cp).getSkipStarted()))
    		{
    			// Covers the sixteen priority inputs in1..in16. OR-ing in HIDDEN keeps any flags
    			// already set, and slots that do not exist are skipped.
    			for(int i=1; i<=16;i++)
                {
    				Slot slot = getSlot("in"+i);
    				if(slot!=null)
    					setFlags(slot, getFlags(slot) | Flags.HIDDEN);
                }
    			Slot slot = getSlot("fallback");
                setFlags(slot, getFlags(slot) | Flags.HIDDEN);
    			// Inside a macro the root macro decides the path. When its started-flag status is
    			// anything other than 1 and it has a resource manager, forced values are cleared,
    			// the direct parent macro is told that this component started, and the root
    			// records a block addition.
    			if(cp instanceof BIMacro)
    			{
    				BIMacro parentMacro = BUtilityClass.getRootMacroItem((BIMacro)cp);
    				if(1 != BUtilityClass.getStartedFlagStatus(parentMacro))
    				{
    					if(parentMacro.getResourceManagerObject() != null)
    					{
    						BForcedInputValueScreen.cleanAllForcedValues(new BComponent[] { this });
    					 	
    						((BIMacro)getParent()).componentStarted(this);
    						parentMacro.logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
    					}
    				}
    				else
    				{
    					// When the root macro's started-flag status is 1, the point is only
    					// checked against its network object ords and may be marked invalid.
    					BPointManager.checkNwObjectOrdAndMakePointInvalid(this);
    				}
    			}
    		}
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    	finally
    	{
    		// Runs whether or not the body above threw. Any non-null proxy extension is removed
    		// from the point, and the cut-paste marker slot is dropped last in its own finally.
    		try
    		{
    			BUtilityClass utilityObj =new BUtilityClass();
    			BComponent proxyObj = this.getProxyExt();
    			if(!(proxyObj instanceof BNullProxyExt))
    			{
    				utilityObj.RemoveProxyToThePoint(this);
    			}
    		}
    		catch(Exception ex)
    		{
    			ex.printStackTrace();
    		}
    		finally
    		{
    			if(((BComponent)this).get("cutPasteOnSameDevice")!=null)
    			{
    				((BComponent)this).remove("cutPasteOnSameDevice");
    			}
    		}
    	}
    }

    /**
     * Mirrors started(). Within a macro whose stopped-flag status is not 1 and that has a resource
     * manager, the parent macro is told that this component stopped. A block removal is recorded
     * only while that parent is still running.
     */
    public void stopped()
    {
    	try
        {
            super.stopped();
            BComplex parent = getParent();
            if(parent instanceof BIMacro)
            {
            	BIMacro macro = (BIMacro)parent;
            	if(1 != BUtilityClass.getStoppedFlagStatus(macro))
            	{
            		if(macro.getResourceManagerObject() != null)
            		{
	            		((BIMacro)getParent()).componentStopped(this);
	            		if(((BComponent)parent).isRunning())
	            		{
	            			((BIMacro)parent).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock,null);
	            		}
            		}
            	}
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void changed(Property property, Context context)
    {
        // Property changes during loading are ignored, so facets decoded from storage do not
        // trigger set actions.
        if(VirtualSupport.isLoadContext(context)) {
            return;
        }
    	{
    		try{
    			if(this.getPointType() == BXL10NextGenPointType.xl10_nci || this.getPointType() == BXL10NextGenPointType.xl10_constant)
    			{
    				// The check matches any property whose type is named Facets, including
    				// per-network facets added by setNetworkFacets. In every case the number is
    				// read from the point's own facets.
    				if(property!= null && ((property.getType().getTypeName()).equalsIgnoreCase("Facets")))
	            	{
	            		BFacets facets = getFacets();
	            		BDouble value = null;
	            		if(facets != null)
	            		{
		            		BObject object = facets.get("value");
		            		// Doubles, floats and numeric strings are all turned into a BDouble.
		            		// Example: a string "21.5" becomes 21.5, which is passed to the set
		            		// action and so runs doSet below. A non-numeric string throws inside
		            		// BDouble.make, and the catch below prints it.
		            		if (object instanceof BDouble)
	                        	value = (BDouble)object;
		            		else if (object instanceof BFloat)
	                        	value = BDouble.make(((BFloat)object).getDouble());
	            			else if (object instanceof BString)
	                        	value = BDouble.make(((BString)object).getString());

		            		if (value != null) {
		            			set(value);
	            			}
	            		}
	            	}

    			}
    		}
    		catch(Exception e)
        	{
    			e.printStackTrace();
        	}
    	}
    }

    /**
     * Only five point types get their own icon; for any other type the superclass icon is kept.
     * The paths are built from the module that loaded this class.
     */
    public BIcon getIcon()
    {
        BIcon icon = super.getIcon();
        if(getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
        {
        	// The invalid icon is shown only when the point is invalid and its parent is an
        	// application (for ai, di, nci and nvi) or a macro (for constant). An invalid point
        	// under any other parent gets the normal icon.
        	if(isPointInvalid())
        	{
        		BComplex parComplex = getParent();
        		if(parComplex!= null && parComplex instanceof BIApplication)
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/modulating_input_invalid.png");
        		}
        		else
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/modulating_input.png");
        		}
        	}
        	else
        	{
        		icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/modulating_input.png");
        	}
        }
        else if(getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant)
        {
        	if(isPointInvalid())
        	{
        		BComplex parComplex = getParent();
        		if(parComplex!= null && parComplex instanceof BIMacro)
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_input_output_invalid.png");
        		}
        		else
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_input_output.png");
        		}
        	}
        	else
        	{
        		icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_input_output.png");
        	}
        }
        else if(getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
        {
        	if(isPointInvalid())
        	{
        		BComplex parComplex = getParent();
        		if(parComplex!= null && parComplex instanceof BIApplication)
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/Binary_input_invalid.png");
        		}
        		else
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/digital_input.png");
        		}
        	}
        	else
        	{
        		icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/digital_input.png");
        	}
        }
        else if(getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
        {
        	if(isPointInvalid())
        	{
        		BComplex parComplex = getParent();
        		if(parComplex!= null && parComplex instanceof BIApplication)
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_config_invalid.png");
        		}
        		else
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_config.png");
        		}
        	}
        	else
        	{
        		icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_config.png");
        	}
        }
        else if(getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
        {
        	if(isPointInvalid())
        	{
        		BComplex parComplex = getParent();
        		if(parComplex!= null && parComplex instanceof BIApplication)
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_inputs_define_invalid.png");
        		}
        		else
        		{
        			icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_inputs_define.png");
        		}
        	}
        	else
        	{
        		icon = BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/nv_inputs_define.png");
        	}
        }
        return icon;

    }

    public AgentList getAgents(Context cx) 
    {
		AgentList agentList = super.getAgents(cx);
		// After a removal, i is stepped back so that the entry shifted into i is checked next.
		for(int i=0; i<agentList.size(); i++) {
			if(agentList.get(i).getAgentType().getTypeName().equals("WireSheet")) {
				agentList.remove(i--); continue;
			} else if(agentList.get(i).getAgentType().getTypeName().equals("PropertySheet")) {
				agentList.remove(i--); continue;
			} else if(agentList.get(i).getAgentType().getTypeName().equals("CategorySheet")) {
				agentList.remove(i--); continue;
			}
			// SlotSheet stays available only while the application debug flag is set; the other
			// three views are removed in every case.
			if(!BApplicationLogic.bDebugFlag) {
				if(agentList.get(i).getAgentType().getTypeName().equals("SlotSheet")) {
					agentList.remove(i--);
				}
			}
		}	
		return agentList;
	}
    
    protected LinkCheck doCheckLink(BComponent sourceComponent, Slot sourceSlot, 
		Slot targetSlot, Context context) 
    {
    	// The superclass check runs, but this method builds the LinkCheck it returns itself.
    	super.doCheckLink(sourceComponent, sourceSlot, targetSlot, context);
    	// A null context is not an instance of BasicContext, so null also returns valid here.
    	if(!(context instanceof BasicContext)) {
    		return LinkCheck.makeValid();
    	}
    	// Links made during commit, copying or decoding are let through without the slot-type
    	// check.
    	if(context == null || context.equals(Context.commit) || context.equals(Context.copying) || 
    			context.equals(Context.decoding)) {
    		return LinkCheck.makeValid();
    	}
    	// The slot examined is the link's target slot. Links into String-typed properties are
    	// refused, and every other target is allowed.
    	Property sourceProperty = targetSlot.isProperty() ? targetSlot.asProperty() : null;
    	String propertyType = sourceProperty == null ? "" : sourceProperty.getType().getTypeName();
    	if (propertyType.equalsIgnoreCase("String")) {
    		return LinkCheck.makeInvalid("Link to selected slot not allowed");		
    	}
    	return LinkCheck.makeValid();
    }
    
    //
    // POINT INTERFACE METHODS
    //
    /**
     * Intializes Point's Icon
     */
    public void setPointIcon(BIcon icon)
    {
    	// Only updates an existing "icon" slot and never adds one.
    	if(get("icon") != null){
    		set("icon", icon);
    	}
    }

    /**
     * Clears the Fall Back Value of the Point
     */
    public void clearFallback(IDeviceMode objDevice)
    {
    	// A null status marks the fallback as unset, which getActiveMode reads at the fallback
    	// level as no Set value.
    	setFallback(new BStatusNumeric(0.0, BStatus.nullStatus));
    }

    /**
     * Sets the Continuous Value of the Point
     * @param value
     */
    public void setContinuosValue(BStatusNumeric value)
    {
    	// The continuous value lives in priority input in9, the level that getActiveMode maps to
    	// the stored "continuousMode".
    	setIn9(value);
    }

    /**
     * Gets the Continuous Value of the Point
     */
    public BStatusNumeric getContinuosValue()
    {
    	return(getIn9());
    }

    /**
     * Clears Continuous Value of the Point
     */
    public void clearContinuosValue()
    {
    	setIn9(new BStatusNumeric(0.0, BStatus.nullStatus));
    }

    /**
     * Return the Minimum Value of the Point by checking status
     * @return min Value of the Point
     */
    public double getMinValue(BPiranhaModeEnum mode)
    {
    	// In mode ordinals 0 and 1, ai and constant points read their own facets and every other
    	// type reads the first network interface manager's facets; other ordinals read the point's
    	// own facets. The "min" facet is parsed from its text, so a BDouble 0 becomes "0.0" and
    	// then 0.0.
    	try
    	{
    		BFacets factes = null;
    		if((mode.getOrdinal() == 1) || (mode.getOrdinal() == 0)){
				BXL10NextGenPointType pointType = this.getPointType();
    			if(BXL10NextGenPointType.xl10_ai == pointType || BXL10NextGenPointType.xl10_constant == pointType) {
    				factes = this.getFacets();
    				
    			} else {
    				// get it from nw points
    				factes = getNwFacetsFromNIManagers();
    			}
    		} else { // If Simulation
    			factes = this.getFacets();
    		}
    		return (double) new BStatusNumeric(Double.parseDouble(factes.getFacet("min").toString())).getValue();
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    	// Any failure, such as a missing "min" facet or text that does not parse, returns the
    	// negative of FL_VALID_LIMIT as the minimum.
    	return(new BStatusNumeric(-1 * BHoneywellUtil.FL_VALID_LIMIT).getValue());
    }

    /**
     * Return the Maximum Value of the Point by checking status
     * @return max Value of the Point
     */
    public double getMaxValue(BPiranhaModeEnum mode)
    {
    	// Picks its facets source exactly as getMinValue does and parses the "max" facet the same
    	// way. On any failure it returns the positive FL_VALID_LIMIT.
    	try
    	{
    		BFacets factes = null;
    		if((mode.getOrdinal() == 1) || (mode.getOrdinal() == 0)){
    			BXL10NextGenPointType pointType = this.getPointType();
    			if(BXL10NextGenPointType.xl10_ai == pointType || BXL10NextGenPointType.xl10_constant == pointType) {
    				factes = this.getFacets();
    			} else {
    				// get it from nw points
    				factes = getNwFacetsFromNIManagers();
    			}
    		} else { // If Simulation
    			factes = this.getFacets();
    		}
    		return (double) new BStatusNumeric(Double.parseDouble(factes.getFacet("max").toString())).getValue();
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    	return(new BStatusNumeric(BHoneywellUtil.FL_VALID_LIMIT).getValue());
    }

    /**
     * @return Units of the point in the object format
     */
    public String getInternalFacetUnitName()
    {
    	// With a "units" facet, the BUnit's name is returned, translated through the lexicon only
    	// for ai points. Without one, a value unit is chosen from the limits in SimulationMode, so
    	// the point's own facets supply min and max.
    	BObject unitString = getFacets().getFacet("units");
    	BUnit bUnit;
    	String unitstr = null;
    	if (unitString != null)
    	{
        	bUnit = (BUnit)unitString;
    		unitstr = bUnit.getUnitName();
            BXL10NextGenPointType pointType = this.getPointType();
            if(BXL10NextGenPointType.xl10_ai == pointType){
            	unitstr = BUtilityClass.lx.getText(unitstr);
            }
    	}
    	else
    	{
    		unitstr = getUnitLessName(BPiranhaModeEnum.SimulationMode); 
    	}
    	return(unitstr);
    }

    /**
     * Returns the first value unit whose range covers the point's min and max
     * @param mode mode used to read the point's limits
     * @return the matching unit name, or "VAL-ubyte" if none matches
     */
    public String getUnitLessName(BPiranhaModeEnum mode)
    {
    	// Both limits are read with getMinValue and getMaxValue, so their failure defaults feed
    	// the range test as well.
    	double min = getMinValue(mode);
    	double max = getMaxValue(mode);
    	SpyderUnits spyderUnits = SpyderUnits.getInstance();
    	String unit = "VAL-ubyte";
    	// The candidates are tried in this fixed order and the first whose range holds both limits
    	// wins. A narrower unit is therefore chosen even when a wider one would also fit.
    	if(isRangeMatching(spyderUnits, unit, min, max)){
    		return(unit);    	  
    	} else {
    		unit = "VAL-sbyte";
	    	if(isRangeMatching(spyderUnits, unit, min, max)){
	    		return(unit);      	  
	    	} else {
	    		unit = "VAL-uint16";
		    	if(isRangeMatching(spyderUnits, unit, min, max)){
		    		return(unit);	      	  
		    	} else {
		    		unit = "VAL-sint16";
			    	if(isRangeMatching(spyderUnits, unit, min, max)){
			    		return(unit);			      	  
			    	} else {
			    		unit = "VAL-float";
				    	if(isRangeMatching(spyderUnits, unit, min, max)){
				    		return(unit);				      	  
				    	}
			    	}
		    	}
	    	}
    	}
    	// Reached when no candidate holds the limits, so the ubyte unit is also the fallback.
    	return("VAL-ubyte");
    }

    /**
     * @return if network range of the selected unit is inside the max and 
     * 	min of the selected unit.
     */
    private final boolean isRangeMatching(SpyderUnits spyderUnitsInstance, String unit, double min, double max)
    {
    	// The unit's limits come from the SpyderUnits category found by the same unit name.
    	Units spyderUnit = spyderUnitsInstance.getCategoryByUnitName(unit).getUnitByName(unit);
    	float sMin = spyderUnit.getMin();
    	float sMax = spyderUnit.getMax();
    	// Both bounds are inclusive and compared as floats. A point whose min equals the unit
    	// minimum and whose max equals the unit maximum still fits.
    	if((((float)min)>=sMin) && ((float)max<=sMax)){
    		return(true);
    	}
    	return(false);
    }

    /**
     * @return returns range Of the point
     */
    public BEnumRange getRange(BPiranhaModeEnum mode)
    {
		BFacets factes = null;
		// Unlike getMinValue, mode ordinals 0 and 1 always use the network facets here, whatever
		// the point type. Null is returned when there are no facets or no "range" facet.
		if((mode.getOrdinal() == 1) || (mode.getOrdinal() == 0)) {
			factes = getNwFacetsFromNIManagers();
		} else { // If Simulations
			factes = this.getFacets();
		}
		if(factes != null) {
	    	BObject rangeObj = factes.getFacet("range");
	    	if(rangeObj != null){
	    		return((BEnumRange)rangeObj);    	  
	    	}
		}
		return(null);
    	
    }

    /**
     * @return Low limit Value of the point
     */
    public double getLowLimitValue()
    {
    	// The low limit comes from a dynamic "lowLimit" slot holding a BStatusNumeric and is 0
    	// when that slot is absent.
    	BValue value = get("lowLimit");
    	if(value !=null) {
    		return(((BStatusNumeric)value).getValue());
    	}
    	return(0);
    }

    /**
     * @return High limit value of the point
     */
    public double getHighLimitValue()
    {
    	if(get("highLimit") != null) {
    		return(((BStatusNumeric)get("highLimit")).getValue());
    	}
    	// Without a "highLimit" slot the default is FL_VALID_LIMIT, while the low limit's default
    	// above is 0.
    	return(BHoneywellUtil.FL_VALID_LIMIT);
    }
    
    /**
     * @return String
     */
	public String getWrittenUnitName(String opMode)
	{
		// The Sine, Cosine and Range force modes read "continuousUnits"; every other mode reads
		// "units". Each is a BStatusString slot, and null is returned when the slot is absent.
		if(opMode.equalsIgnoreCase(BForceInputEnum.Sine.getDisplayTag(null)) || 
				opMode.equalsIgnoreCase(BForceInputEnum.Cosine.getDisplayTag(null)) || 
				opMode.equalsIgnoreCase(BForceInputEnum.Range.getDisplayTag(null)))
		{
			BValue value = get("continuousUnits");
			if(value !=null) {
				return(((BStatusString)value).getValue());
			}
			else {
				return(null);
			}
		}
		else
		{				
			BValue value = get("units");
			if(value !=null) {
				return(((BStatusString)value).getValue());
			}
			else {
				return(null);
			}
		}
	}

	/**
	 * Get UnitType of the point as facet
     * @return facet as string
	 */
	public String getUnitType(BPiranhaModeEnum mode)
	{
	    BFacets factes = null;
        // The facets source is chosen as in getMinValue. Nothing here catches exceptions, so a
        // failing lookup reaches the caller.
        if((mode.getOrdinal() == 1) || (mode.getOrdinal() == 0)){
        	BXL10NextGenPointType pointType = this.getPointType();
        	if(BXL10NextGenPointType.xl10_ai == pointType || BXL10NextGenPointType.xl10_constant == pointType) {
        		factes = this.getFacets();
        	} else {
        		// get it from nw points
        		factes = getNwFacetsFromNIManagers();
        	}
        	
   	    } else { // If Simulations
   		    factes = this.getFacets();
   	    }
   	    return(factes.getFacet("type").toString());
	}

	/**
     * Attaches Proxy if Emergency/Override/Set button is triggered
     * @param objDevice to which the point belongs
     */
    public void AttachProxyIfNull(IDeviceMode objDevice)
    {
    	BApplicationLogic deviceLogicObj = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
    	IODNetworkHandler ioNetworkHandler = BUtilityClass.getModelFactoryReference(deviceLogicObj.getControllerModel()).getIODNetworkHandler();
    	// The point-type ordinal decides whether the method goes on: only ordinals 1 and 2
    	// continue.
    	int uiPointTypeNumber = this.getPointType().getOrdinal();
    	int bPointTypeNumber;
    	if(null != objDevice && ((2 != uiPointTypeNumber) 
    			&& (1 != uiPointTypeNumber)))
    	{
    		return;
    	}
    	else
    	{
    		// The device must also be in effective-mode ordinal 1, or nothing is attached.
    		bPointTypeNumber = objDevice.getEffectiveMode().getOrdinal();
    		if(null == objDevice || (1 != bPointTypeNumber))
    		{
    			return;
    		}
    	}
    	// A proxy is attached only while the point still has the null proxy and is not a
    	// many-to-one NVI. The write is then forced so the device receives the new value.
    	boolean proxyStatus = (this.getProxyExt() instanceof BNullProxyExt) ? true:false;
    	boolean nviStatus = BUtilityClass.isManyToOneNVI(this);
    	if(proxyStatus && (!nviStatus))
    	{
    		ioNetworkHandler.attachProxyToInputPoint(this, (IOnlineNetworkInterfaceHandler)objDevice);
			((IOnlineNetworkInterfaceHandler)objDevice).forceWrite(this);
    	}
    	return;
    }

    /**
     * Slot DoEmergencyOverride is invoked if we click on EmergencyOverride button in Macro's forced Input RV-UI
     */
	public void doEmergencyOverride(BDouble value)
	{
		// Inside a macro, the root macro's parent is treated as the device. For an nci point whose
		// UI is configured as binary, any non-zero value ends the action here. ActionInvoked is
		// then never raised, so the wrapping command neither attaches a proxy nor records a mode.
		if(getParent() != null && getParent() instanceof BIMacro) 
		{
			BIMacro rootMacro = BUtilityClass.getRootMacroItem((BIMacro)getParent());
			if(rootMacro != null)
			{
				IOnlineNetworkInterfaceHandler deviceMode = 
					(IOnlineNetworkInterfaceHandler)((BComponent)rootMacro).getParent();
				if(deviceMode != null)
				{
					isUIValConfForBI = checkIfUIValConfForBinary(deviceMode, value);
					if(!isUIValConfForBI)
						return;
				}
			}
		}
		// The flag is raised before the superclass applies the override, so the command that runs
		// this action sees it afterwards.
		setActionInvoked();
		super.doEmergencyOverride(value);
	}

	/**
     * Slot setOverrideP is invoked if we click on Override button in Macro's forced Input RV-UI
     */
	public void doOverride(BNumericOverride val)
	{
		if(getParent() != null && getParent() instanceof BIMacro) 
		{
			BIMacro rootMacro = BUtilityClass.getRootMacroItem((BIMacro)getParent());
			if(rootMacro != null)
			{
				IOnlineNetworkInterfaceHandler deviceMode = 
					(IOnlineNetworkInterfaceHandler)((BComponent)rootMacro).getParent();
				if(deviceMode != null)
				{
					// The override's numeric value goes through the same binary check as the
					// emergency override.
					isUIValConfForBI = checkIfUIValConfForBinary(deviceMode, BDouble.make(val.getValue()));
					if(!isUIValConfForBI)
						return;
				}
			}
		}

		setActionInvoked();
		super.doOverride(val);
	}

	public void doSet(BDouble v)
	{
		if(getParent() != null && getParent() instanceof BIMacro) 
		{
			BIMacro rootMacro = BUtilityClass.getRootMacroItem((BIMacro)getParent());
			// The check is skipped when the root macro sits in a BLibFolder or
			// BUnrestrictedFolder, so no device cast is attempted there. The set then always goes
			// ahead.
			if(rootMacro != null && !(((BComponent)rootMacro).getParent() instanceof BLibFolder) && !(((BComponent)rootMacro).getParent() instanceof BUnrestrictedFolder))
			{
				IOnlineNetworkInterfaceHandler deviceMode = 
					(IOnlineNetworkInterfaceHandler)((BComponent)rootMacro).getParent();
				if(deviceMode != null)
				{
					isUIValConfForBI = checkIfUIValConfForBinary(deviceMode, v);
					if(!isUIValConfForBI)
						return;
				}
			}
		}
		setActionInvoked();
		super.doSet(v);
	}

	/**
     * Check if any action is triggered
     * @return true if any action is TRUE
     */
    private final boolean IsActionInvoked() throws Exception
    {
		// The flag is read once and removed, so each IntializeAction is matched by exactly one
		// successful read.
		BUtilityClass.customLease(this, 5);
    	BValue action = get("ActionInvoked");
    	if (action !=null)
    	{
    		boolean result = ((BBoolean)action).getBoolean();
    		remove("ActionInvoked"); 
    		return(result);
    	}
    	// Without a prior IntializeAction the slot is missing and this throws. The commands catch
    	// that and skip the mode update.
    	throw(new Exception("No Action Slot"));
    }

    /**
     * Intialize the Action to False
     */
    private final void IntializeAction()
    {
    	// Creates the slot on first use and resets it to false afterwards, so a flag left from an
    	// earlier run cannot leak into the next command.
    	if(get("ActionInvoked") == null)
    	{
    		add("ActionInvoked",BBoolean.FALSE);
    	}
    	else
    	{
    		set("ActionInvoked",BBoolean.FALSE);
    	}
    }

    /**
     * Set the Action Isvoked to True
     */
    private final void setActionInvoked()
    {
    	// Only raises an existing flag. Actions invoked outside the wrapping commands find no slot
    	// and leave no trace.
    	if(get("ActionInvoked") != null)
    	{
    		set("ActionInvoked",BBoolean.TRUE);
    	}
    }

    /*
     *  to get the active mode of the point
     */
    public BForceInputEnum getActiveMode()
    {
    	// Ordinals follow the priority levels: 1 to 16 are inputs in1..in16 and 17 is the
    	// fallback. Levels 1 and 8 map to the two override modes, level 9 to the stored continuous
    	// mode, and the fallback to Set or the stored mode.
    	switch(getActiveLevel().getOrdinal())
    	{
    	case 0:
    		return(BForceInputEnum.Auto);
    	case 1:
    		return(BForceInputEnum.EmergencyOverride);
    	case 2: case 3:
    	case 4: case 5:
    	case 6: case 7:
    		return(BForceInputEnum.Auto);
    	case 8:
    		return(BForceInputEnum.Override);
    	case 9:
    		// get continuous mode
    		BForceInputEnum forcedInputMode = (BForceInputEnum)get("continuousMode");
    		// When "continuousMode" is absent, execution falls into the cases below and ends with
    		// Auto.
    		if(forcedInputMode != null){
    			return(forcedInputMode);
    		}
    	case 10: case 11:
    	case 12: case 13:
    	case 14: case 15:
    	case 16:
    		break;
    	
    	case 17:
    		// A fallback with null status, as clearFallback leaves it, means no Set value. The
    		// stored "mode" is returned then, and Auto when that slot is missing.
    		if(getFallback().getStatus() == BStatus.nullStatus)
    		{
    			forcedInputMode = (BForceInputEnum)get("mode");
    			if(forcedInputMode != null)
    				return(forcedInputMode);
    		}
    		else
    		{
    			return(BForceInputEnum.Set);
    		}
    	}
    	return(BForceInputEnum.Auto);
    }

    /**
	 * This method updates the fallback with facet value preserving the Forced value
	 * 
	 */	
	public void updateFallbackWithFacetValue()
	{
		// Only nci points are updated. The "value" facet is parsed from its text and written into
		// the fallback object returned by getFallback, so a "value" facet must exist.
		if(BXL10NextGenPointType.xl10_nci == this.getPointType())
		{
			double value = 0;
			BStatusNumeric fallBack = this.getFallback();		
			BFacets facet = this.getFacets();
			value = (BDouble.make(facet.get("value").toString())).getDouble();
			fallBack.setValue(value);
		}
		return;
	}

	public void updateFacetsAndDeviceOnSet(IDeviceMode objDevice, boolean isFireCommand)
	{
		// Runs only for nci points with a device. It decides whether the set value differs from
		// the value already in the facets, always copies the fallback into the "value" facet, and
		// then may push the value to the device data and to every network interface manager.
		if(null != objDevice && BXL10NextGenPointType.xl10_nci == this.getPointType())
		{
			BUtilityClass.customLease(this, 5);
			BStatusNumeric fallBack = this.getFallback();
			BFacets facet = this.getFacets();
			double facetValue = 0.0;
			double fallbackValue = fallBack.getValue();
			boolean isFallbackStatus = false;
			// These starting values matter when parsing fails: facetValue stays 0.0 and counts as
			// invalid, while the fallback counts as valid, so the result below is equalized true.
			boolean isFacetStatus = true;
			boolean equalized = true;
			try
			{
				// A missing "value" facet yields "wrongvalue", which fails to parse and jumps to
				// the catch.
				facetValue = (BDouble.make(facet.gets("value","wrongvalue"))).getDouble();
				isFacetStatus = BHoneywellUtil.isInvalid(String.valueOf(facetValue));
				isFallbackStatus = BHoneywellUtil.isInvalid(String.valueOf(fallbackValue));
				// Both values are rounded to the facet's precision before comparing. Example:
				// precision 1, facet 21.5 and fallback 21.54 both become 21.5, so equalized ends
				// up false.
				if(!isFallbackStatus && !isFacetStatus)
				{
					DecimalFormat decimalFormat = BUtilityClass.getFormatter(
							Integer.parseInt(facet.get("precision").toString()));
					facetValue = Double.parseDouble(decimalFormat.format(facetValue));
					fallbackValue = Double.parseDouble(decimalFormat.format(fallbackValue));
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			// Both invalid counts as unchanged, exactly one invalid counts as changed, and two
			// valid values count as changed only when they differ after rounding.
			if(isFallbackStatus && isFacetStatus){
				equalized = false;
			}
			else if(isFallbackStatus || isFacetStatus){
				equalized =true;
			}
			else{
				if(facetValue != fallbackValue){
					equalized = true;
				}
				else{
					equalized = false;
				}
			}
			// The unrounded fallback is stored as text. For nci points changed() then sends that
			// number back through the set action.
			facet = BFacets.make(facet, BFacets.make("value", 
				Double.toString(fallBack.getValue())));
			this.setInternalFacets(facet);
			BApplicationLogic deviceLogic = (BApplicationLogic)((BComponent)objDevice).get("ControlProgram");
			int compileStatus = deviceLogic.getCompileStatus(null);
			// Only compile statuses 0 and 1 go on. Offset data is updated and the nci values
			// marked modified only when neither the effective nor the requested device mode has
			// ordinal 1, and only when equalized is true.
			if(compileStatus == 0 || 1 == compileStatus)
			{
				if((1 != objDevice.getEffectiveMode().getOrdinal()) && 
					(1 != objDevice.getRequestedMode().getOrdinal())
					&& equalized)
				{
					if(objDevice!= null)
					{
						((ISpyderDevice)objDevice).getSpyderDataManager().updateNSOrAIOffsetList(
								this, (float)fallBack.getValue());
					}
					BUtilityClass.setNciValuesModified(deviceLogic, null);
				}
				// The network interface managers are updated only when the first hidden ord
				// resolves to a component. The direct parent is cast to BIApplication, so the
				// point must sit under an application here.
				BOrd[] hiddenObject = this.getHandleOfHiddenObject();
				if(hiddenObject !=null && hiddenObject.length > 0) 
				{
					if((BComponent)hiddenObject[0].resolve(this).get() != null) 
					{
						BIApplication parent = (BIApplication)BUtilityClass.getRootMacroItem((BIApplication)getParent());
						BINIManager[] managerObjects = parent.getApplicationManager().getNIManagers((BIApplication)getParent());
						for(int i=0; i< managerObjects.length; i++) {
							managerObjects[i].updatePointFacetValueToDeviceNS(
									this, Double.toString(fallBack.getValue()), (BComponent)objDevice, isFireCommand);
						}
						return;
					}
				}
			}
		}
	}

    /**
     *
     * @return Virtual Parent
     */
    public BIXL10VirtualParent getVirtualParent() {
        // The virtual parent is looked up through VirtualSupport on every call and is not cached.
        return VirtualSupport.getVirtualParent(this);
    }

    /**
     *
     * @return Virtual Parent component
     */
    public BComponent getVirtualParentComponent() {
        // Null is returned when there is no virtual parent or it is not a BComponent.
        final BIXL10VirtualParent virtualParent = getVirtualParent();
        if(null != virtualParent && virtualParent instanceof BComponent)
        	return (BComponent)virtualParent;
        else 
        	return null;
    }

    /**
     * Lease Virtual parent
     * @param leaseTimeInMilliSeconds in Milliseconds
     */
    public void leaseVirtualParent(int leaseTimeInMilliSeconds) {
        final BComponent component = getVirtualParentComponent();
        if(null != component)
        	BUtilityClass.customLease(component, 0, leaseTimeInMilliSeconds);
    }

    /**
     * Lease Virtual parent
     */
    public void leaseVirtualParent(){
        // Defaults the lease to 60000 ms, one minute.
        this.leaseVirtualParent(60000);
    }

    /**
     * Subscribe Virtual parent
     */
    public void subscribeVirtualParent(){
    	// Called by the wrapping commands before they run, paired with unsubscribeVirtualParent in
    	// their finally blocks.
    	if(getVirtualParent()!=null)
    		getVirtualParent().componentInUse();
    }

    public void unsubscribeVirtualParent(){
    	if(getVirtualParent()!=null)
    		getVirtualParent().componentNotInUse();
    }

    public final BOrd getNavOrd() 
	{
       // Points inside a library keep the framework's normal ord, and all others use the child ord
       // built by VirtualSupport.
       if(VirtualSupport.isInLibrary(this))
            return super.getNavOrd();
        return VirtualSupport.getChildNavOrd(this);
	}
	/**
     * Check the Input Point is attached to UiCalOffset
	 * @return
	 */
	public BInteger isAttachedToUICalOffset()
	{
		// The direct parent must be a BIApplication; isAttachedToTempSetPointBlock instead goes
		// through the parent macro.
		return(((BIApplication)getParent()).getApplicationManager().isAttachedToUICalOffset(this));
	}

	/**
     * Check the Input Point is attached to DateTime, Date, Time Object
	 * @return
	 */
	public String isAttachedToTimeObject()
	{
		return(((BIApplication)getParent()).getApplicationManager().isAttachedToTimeObject(this));
	}

	/**
	 * Check whether the Input Point is attached to TempSetPointBlock
	 */
	public String isAttachedToTempSetPointBlock()
	{
		return(((BIApplication)BUtilityClass.getParentMacro(this)).
				getApplicationManager().isAttachedToTempSetPointBlock(this));
	}
	
	private final BFacets getNwFacetsFromNIManagers()
	{
		BFacets factes = null;
		BIApplication parent = (BIApplication)BUtilityClass.getParentMacro(this);
		BINIManager[] managerObjects = 
    		parent.getApplicationManager().getNIManagers(parent);
    	// Only the first manager's facets are used, so at least one manager must exist.
    	factes = managerObjects[0].getNetworkFacets(this);
		return(factes);
	}
    
	/** 
     * Check's if Input RV is configured as Binary and its UI val is made Non-Zero.	
     * @param deviceMode
     * @param newValue
	 * @return returns true if UI Val & UI Conf are not conflicting for a Binary Point
     */
	public boolean checkIfUIValConfForBinary(IOnlineNetworkInterfaceHandler deviceMode, 
		BDouble newValue)
	{
		try {
			BFloat newVal;
			// Returns false only for an nci point whose UI is configured as binary and whose new
			// value, read as a float, is non-zero. Example: 0.0 passes and 1.0 is refused. Any
			// exception lets the value through.
			if(BXL10NextGenPointType.xl10_nci == this.getPointType()) 
			{
				if(checkIfUIConfAsBinary(deviceMode))
				{
					newVal = BFloat.make(newValue.toString());
					if(newVal.getFloat() != 0) {
						return(false);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
	
	// This method checks whether the UI Configured for this point is Binary and return appropriate boolean
	public boolean checkIfUIConfAsBinary(IOnlineNetworkInterfaceHandler deviceMode)
	{
		try {
			if(BXL10NextGenPointType.xl10_nci == this.getPointType()) 
			{
				//Check if Nci is mapped to Binary
				BApplicationLogic deviceLogic = (BApplicationLogic)((BComponent)deviceMode).get("ControlProgram");
				// The managers come from the device's "ControlProgram". The first manager with an
				// offset index that is neither null nor -2 decides the answer from the field of
				// its first backend network object.
				BINIManager[] managerObjects = 
		    		deviceLogic.getApplicationManager().getNIManagers(deviceLogic);
				for(int i=0; i < managerObjects.length; i++) {
					// Check if Entry for this Object in Backend List
					BInteger offsetIndex = managerObjects[i].isAttachedToUICalOffset(this);
					if((offsetIndex != null) && (offsetIndex.getInt() != -2))
					{	
						return BUtilityClass.isUIConfiguredAsBinary(BPointManager.getFieldForPoint(
								managerObjects[i].getBackendNetworkObject(deviceLogic, null, this)[0], this).getName(),deviceLogic);
					}
				}			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return(false);
	}
	public void setPVID(int pvId_, Context c)
	{
		BUtilityClass.setPVIDToPoint(this, pvId_, c);
	}
	public void clearPVID(Context c)
	{
		BFacets facets = getFacets();
    	// Nothing changes when the point has no facets or no pvid entry.
    	if(facets != null)
        {
    		int key = BInteger.MAX.getInt();
        	if (facets.get("pvid") != null)
            {
        		BFacets newFacet = BFacets.makeRemove(facets, "pvid");
        		setInternalFacets(newFacet, c);
            }
        }
	}
	public int getPVID()
	{
		return(BUtilityClass.getPVIDFromPoint(this));
	}
	/**
     * Deletes the IO terminal of this point when its IOComp slot is removed
     */
    public void removed(Property property, BValue oldValue, Context cx)
    {
    	// The superclass handles the removal first. A point without a parent, or a removal during
    	// loading, stops here.
    	super.removed(property, oldValue, cx);
    	if(getParent() == null)
    	{
    		return;
    	}
    	if((cx!=null) && (VirtualSupport.isLoadContext(cx)))
    	{
    		return;
    	}
    	try
    	{
    		BComplex parent = getParent();
        	// Only the removal of the "IOComp" slot deletes the terminal named after this point
        	// from the macro's device. The parent is cast to BIMacro and failures are only traced.
        	if((parent!=null) && (property.getName().equalsIgnoreCase("IOComp")))
    		{
        		BTerminalDetails terminalDetails = null;
        		ISpyderDevice device = ((BIMacro)parent).getSpyder();
        		if(device != null) {
        			terminalDetails = device.getTerminalDetails();
        		}
        		if(terminalDetails  != null)
	    		{
    				terminalDetails.deleteIOTerminal(getName());
	    		}
    		}
    	}
    	catch(Exception ex)
    	{
    		BUtilityClass.LOG.trace("Exception removing the IOTerminal",ex);
    	}
    }
    
    public boolean isPointOverridden()
    {
    	// The check is based on getActiveMode, so a stored continuous or fallback mode of Override
    	// or EmergencyOverride also counts.
    	BForceInputEnum mode = getActiveMode();
    	if(BForceInputEnum.Override == mode || 
    		BForceInputEnum.EmergencyOverride == mode)
    	{
    		return(true);
    	}
    	return(false);
    }
    public boolean hasBackendUiCalOffset()
    {
		return(((BIApplication)getParent()).getApplicationManager().hasBackendUiCalOffset(this));
    }
    public void attachNewUiCalOffset()
    {
		((BIApplication)getParent()).getApplicationManager().attachNewUiCalOffset(this);
    }
    
    public void descendantsStarted() throws Exception
    {
    	super.descendantsStarted();
    	// The "upload" marker slot is dropped after the descendants start.
    	if(get("upload")!=null)
    	{
    		remove("upload");
    	}
    }

    private final void initFields() {
    	isUIConfAsBI = false;
    	isUIValConfForBI = false;
    }

    /**
     * Constructor
     */
    public BInputPoint()
    {
    	// The module compatibility check runs on every construction.
    	initFields();
        ModuleChecker.checkModuleCompatibility();
    }

    /**
     * Intializing the BInputPoint, optionally adding a "freshComp" child
     */
    public BInputPoint(boolean addFreshComp)
    {
    	initFields();
        ModuleChecker.checkModuleCompatibility();
        // The "freshComp" child is added at most once, even if the slot already exists.
        if(addFreshComp)
        {
            if (get("freshComp") == null)
            {
                add("freshComp", new BComponent());
            }
        }
    }
    
	/**
	 * Written by the command classes below and read only within them.
	 */
	boolean isUIConfAsBI;
	/**
	 * Written by doEmergencyOverride, doOverride and doSet with the result of the binary check.
	 */
	boolean isUIValConfForBI;
    static
    {
		// It must be assigned in this static block because TYPE is final and getType() returns it.
		TYPE = Sys.loadType(BInputPoint.class);
    }

    /**
     * Runs the emergency override command and records the mode on the point
     */
    public class EmergencyOverrideCommand extends Command
    {
		BWidget owner;
    	Command emergOverCmd;
    	IDeviceMode objDevice;

        public EmergencyOverrideCommand(BWidget owner_, BObject component, Command cmd, IDeviceMode objDevice_)
        {
            super(owner_, BUtilityClass.lx.getText("EmergencyOverride"));
            emergOverCmd = null;
            objDevice = null;
            emergOverCmd = cmd;
            objDevice = objDevice_;
            owner = owner_;
        }

        public CommandArtifact doInvoke()
        {
        	try
        	{
        		// The binary-UI warning is shown but does not stop the command; the action's own
        		// check refuses non-zero values later. The unqualified get, add and set calls act
        		// on the enclosing point.
        		isUIConfAsBI = checkIfUIConfAsBinary(((IOnlineNetworkInterfaceHandler)objDevice));
        		if(isUIConfAsBI)
        		{
    				String message = BUtilityClass.lx.getText("UIConfiguredAsBI1")+' '+BInputPoint.this.getName()+' '+
    				BUtilityClass.lx.getText("UIConfiguredAsBI2");
    				BDialog.warning(owner, "UI Configured as a Binary Input", message);
        		}
        		subscribeVirtualParent();
    			// The order matters: reset the flag, run the wrapped command, then read and remove
    			// the flag. Only a wrapped command that ends up in doEmergencyOverride past its
    			// checks raises it.
    			IntializeAction();
    			emergOverCmd.doInvoke();
        		// Without the flag the proxy and recorded mode stay as they were, so a refused or
        		// cancelled override leaves the point unchanged.
        		if(IsActionInvoked())
        		{
        			AttachProxyIfNull(objDevice);
        			if(get("mode") == null){
        				add("mode", BForceInputEnum.EmergencyOverride);
        			}else{
        				set("mode", BForceInputEnum.EmergencyOverride);
        			}
        		}
        	}
        	catch (Exception ex) {
        		ex.printStackTrace();
			}
        	finally {
        		unsubscribeVirtualParent();
			}
        	return(null);
        }
    }

    public class EmergencyAutoCommand extends Command
    {
    	Command emergAutoCmd;
    	IDeviceMode objDevice;
      
        public EmergencyAutoCommand(BWidget owner, BObject component, Command cmd, IDeviceMode objDevice_)
        {
            super(owner, BUtilityClass.lx.getText("EmergencyAuto"));
            emergAutoCmd = null;
            objDevice = null;
            emergAutoCmd = cmd;
            objDevice = objDevice_;
        }

        /**
         * There is no action-flag check here. The mode is recorded and "units" dropped before the
         * wrapped command runs, so both happen even if that command fails.
         */
        public CommandArtifact doInvoke()
        {
        	try
        	{
        		subscribeVirtualParent();
    			if(get("mode") == null){
    				add("mode", BForceInputEnum.EmergencyAuto);
    			}else{
    				set("mode", BForceInputEnum.EmergencyAuto);
    			}
    			if(get("units") != null) {
    				remove("units");
    			}
    			emergAutoCmd.doInvoke();
        	}
        	catch (Exception ex) {
        		ex.printStackTrace();
			}
        	finally {
        		unsubscribeVirtualParent();
			}
        	return(null);
        }
    }

    public class OverrideCommand extends Command
    {
		Command overrideCmd;
    	IDeviceMode objDevice;
    	BWidget owner;

    	public OverrideCommand(BWidget owner_, BObject component, Command cmd, IDeviceMode objDevice_)
        {
            super(owner_, BUtilityClass.lx.getText("Override"));
            overrideCmd = null;
            objDevice = null;
            overrideCmd = cmd;
            objDevice = objDevice_;
            owner = owner_;
        }

        /**
         * Follows the same sequence as EmergencyOverrideCommand but records Override, and its flag
         * is raised by doOverride.
         */
        public CommandArtifact doInvoke()
        {
        	try
        	{
        		isUIConfAsBI = checkIfUIConfAsBinary(((IOnlineNetworkInterfaceHandler)objDevice));
        		if(isUIConfAsBI)
        		{
    				String message = BUtilityClass.lx.getText("UIConfiguredAsBI1")+' '+BInputPoint.this.getName()+' '+
    					BUtilityClass.lx.getText("UIConfiguredAsBI2");
    				BDialog.warning(owner, "UI Configured as a Binary Input", message);
        		}
        		subscribeVirtualParent();
    			IntializeAction();
    			overrideCmd.doInvoke();
        		if(IsActionInvoked())
        		{
        			AttachProxyIfNull(objDevice);
        			if(get("mode") == null){
        				add("mode", BForceInputEnum.Override);
        			}else{
        				set("mode", BForceInputEnum.Override);
        			}
        		}
        	}
        	catch (Exception ex) {
        		ex.printStackTrace();
			}
        	finally {
        		unsubscribeVirtualParent();
			}
        	return(null);
        }
    }

    public class AutoCommand extends Command
    {
    	Command autoCmd;
    	IDeviceMode objDevice;

        public AutoCommand(BWidget owner, BObject component, Command cmd, IDeviceMode objDevice_)
        {
            super(owner, BUtilityClass.lx.getText("Auto"));
            autoCmd = null;
            objDevice = null;
            autoCmd = cmd;
            objDevice = objDevice_;
        }

        /**
         * Like EmergencyAutoCommand, the Auto mode is recorded and "units" removed before the
         * wrapped command runs, with no action-flag check.
         */
        public CommandArtifact doInvoke()
        {
        	try
        	{
        		subscribeVirtualParent();
    			if(get("mode") == null){
    				add("mode", BForceInputEnum.Auto);
    			}else{
    				set("mode", BForceInputEnum.Auto);
    			}
    			if(get("units") != null) {
    				remove("units");
    			}
    			autoCmd.doInvoke();
        	}
        	catch (Exception ex) {
        		ex.printStackTrace();
			}
        	finally {
        		unsubscribeVirtualParent();
			}
        	return(null);
        }
    }

    public class SetCommand extends Command
    {
    	IDeviceMode objDevice;
		Command setCmd;
    	BInputPoint objIpPt;
		BWidget owner;

        public SetCommand(BWidget owner_, BObject component, Command cmd, IDeviceMode objDevice_)
        {
            super(owner_, BUtilityClass.lx.getText("Set"));
            objDevice = null;
            setCmd = null;
            objIpPt =null;
            objDevice = objDevice_;
            setCmd = cmd;    	      
            owner = owner_;
        }

        public CommandArtifact doInvoke()
        {
        	try
        	{
        		isUIConfAsBI = checkIfUIConfAsBinary(((IOnlineNetworkInterfaceHandler)objDevice));
        		if(isUIConfAsBI)
        		{
    				String message = BUtilityClass.lx.getText("UIConfiguredAsBI1")+' '+BInputPoint.this.getName()+' '+
    					BUtilityClass.lx.getText("UIConfiguredAsBI2");
    				BDialog.warning(owner, "UI Configured as a Binary Input", message);
        		} 
        		subscribeVirtualParent();
    			IntializeAction();
    			setCmd.doInvoke(); 
        		if(IsActionInvoked())
        		{
        			AttachProxyIfNull(objDevice);
        			if(get("mode") == null){
        				add("mode", BForceInputEnum.Set);
        			}else{
        				set("mode", BForceInputEnum.Set);
        			}
        			// After recording Set, the new value is copied into the facets and may be
        			// pushed to the device, with isFireCommand false.
        			updateFacetsAndDeviceOnSet(objDevice,false);
            	}
        	}
        	catch (Exception ex) {
        		ex.printStackTrace();
			}        	
        	finally {
        		unsubscribeVirtualParent();
			}
        	return(null);
        }
    }
}
