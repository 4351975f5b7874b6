/*
 * Stores a network point's settings as framework properties and answers BIOPointInterface queries
 * from them. The settings run from field name, unit, value and object id, name and type to facets,
 * enum selection and internal point type. Every slot lives in the component's property table
 * through the inherited getX/setX and get/set calls, and every setter passes a null context. Facet
 * and unit queries ignore their field-name or facets arguments and return the one stored facets
 * value or internalUnitName. Enum checks combine a utility-level standard enum test with the
 * selection held in the enumUtil slot, and the binary check looks up the unit's category by name.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This class is to store moved properties for base set points network representation.
 *
 * @see   com.honeywell.bacnetSLATE.networkInterface.BNetworkSetPoint
 */
public class BPointBean extends BComponent implements BIOPointInterface
{
    /**
     * Defaults to "PresentValue".
     */
    public String getFieldName() { return getString(fieldName); }
    public void setFieldName(String v) { setString(fieldName, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "fieldName"
    ////////////////////////////////////////////////////////////////
    public static final Property fieldName = newProperty(0, new String("PresentValue"), null);   
    /**
     * pointCategoryType - This property holds the category to which the point belongs.
     */
    public String getPointCategoryType() { return getString(pointCategoryType); }
    
    /**
     * Empty by default. The setter stores the string as given, with no check against known
     * categories.
     */
    public void setPointCategoryType(String v) { setString(pointCategoryType, v, null); }
    
    ////////////////////////////////////////////////////////////////
    // Property "pointCategoryType"
    ////////////////////////////////////////////////////////////////
    public static final Property pointCategoryType = newProperty(0, new String(), null); 
    /**
     * This property returns the unit type of point selected.
     */
    public String getInternalUnitName() { return getString(internalUnitName); }
    
    /**
     * Empty by default. Both getUnitString overloads return this slot, and the no-argument
     * isUnitOfEnumType tests it.
     */
    public void setInternalUnitName(String v){setString(internalUnitName, v, null);}
    
    ////////////////////////////////////////////////////////////////
    // Property "internalUnitName"
    ////////////////////////////////////////////////////////////////
    public static final Property internalUnitName = newProperty(0, new String(), null);    
    /**
     * Value kept as a string, "0" by default. BNetworkSetPoint.getValue returns this for set-point
     * beans.
     */
    public String getPointValue() { return getString(pointValue); }
    public void setPointValue(String v) { setString(pointValue, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "pointValue"
    ////////////////////////////////////////////////////////////////
    public static final Property pointValue = newProperty(0, "0", null);
    /**
     * Defaults to -1. Nothing here keeps ids unique or non-negative.
     */
    public int getObjectId() { return getInt(objectId); }
    public void setObjectId(int v) { setInt(objectId, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "objectId"
    ////////////////////////////////////////////////////////////////
    public static final Property objectId = newProperty(0, -1, null);    
    public String getObjectName() { return getString(objectName); }
    public void setObjectName(String v) { setString(objectName, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "objectName"
    ////////////////////////////////////////////////////////////////
    public static final Property objectName = newProperty(0, new String(), null);    
    /**
     * Defaults to 2, the same as proposedObjectType. The two are separate slots, and nothing in
     * this class keeps them in step.
     */
    public int getObjectType() { return getInt(objectType); }
    public void setObjectType(int v) { setInt(objectType, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "objectType"
    ////////////////////////////////////////////////////////////////
    public static final Property objectType = newProperty(0, 2, null);

    /**
     * Defaults to "Custom".
     */
    public String getObjectCategory() { return getString(objectCategory); }
    public void setObjectCategory(String v) { setString(objectCategory, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "objectCategory"
    ////////////////////////////////////////////////////////////////
    public static final Property objectCategory = newProperty(0, new String("Custom"), null);

    /**
     * Defaults to 0 and is stored unchecked.
     */
    public int getUpdateInterval() { return getInt(updateInterval); }
    public void setUpdateInterval(int v) { setInt(updateInterval, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "updateInterval"
    ////////////////////////////////////////////////////////////////
    public static final Property updateInterval = newProperty(0, 0, null);
    /**
     * Starts false. It changes only through the setter, since nothing else in this class writes
     * it.
     */
    public boolean getRelinquishDefaultChanged() { return getBoolean(relinquishDefaultChanged); }
    public void setRelinquishDefaultChanged(boolean v) { setBoolean(relinquishDefaultChanged, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "relinquishDefaultChanged"
    ////////////////////////////////////////////////////////////////
    public static final Property relinquishDefaultChanged = newProperty(0, false, null);
    
    //Property not for general usage. Holds the point type of controller point object.
	public BXL10NextGenPointType getInternalTypeOfObject(){ return (BXL10NextGenPointType)get(internalTypeOfObject);}    
	/**
	 * Defaults to BXL10NextGenPointType.make(0). BNetworkSetPtBean's constructor replaces it with
	 * xl10_nci.
	 */
	public void setInternalTypeOfObject(BXL10NextGenPointType v) { set(internalTypeOfObject, v, null); }
	public static final Property internalTypeOfObject = newProperty(0, BXL10NextGenPointType.make(0), null);
	
	//Property not for general usage. Stores the facets of the point. 
    public BFacets getFacets() { return (BFacets) get(facets); }
    /**
     * getNetworkFacets reads this slot and setInternalFacets writes it, so all facet access on
     * this bean goes through this one value.
     */
    public void setFacets(BFacets v) { set(BPointBean.facets, v, null); }
    public static final Property facets = newProperty(0, BFacets.DEFAULT, null);
    
    //Property not for general usage. store the enum util to keep the enum selection associated with points. 
    public BEnumUtil getEnumUtil() { return (BEnumUtil) get(enumUtil); }
    public void setEnumUtil(BEnumUtil v) { set(enumUtil, v, null); }    
    /**
     * Default is a fresh BEnumUtil. isUnitOfEnumType compares a unit name against its current
     * selection.
     */
    public static final Property enumUtil  = newProperty(0, new BEnumUtil(), null);
    
    //Property not for general usage. Flags a tunable point modified from a different Network Interface.
    public boolean getOtherNIModified() { return getBoolean(otherNIModified); }
    /**
     * False by default. Within this class it is read and written only through these two accessors.
     */
    public void setOtherNIModified(boolean v) { setBoolean(otherNIModified, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "otherNIModified"
    ////////////////////////////////////////////////////////////////
    public static final Property otherNIModified = newProperty(0, false, null);
    
    /**
     * Defaults to 2 and is held apart from objectType.
     */
    public int getProposedObjectType() { return getInt(proposedObjectType); }
    public void setProposedObjectType(int v) { setInt(proposedObjectType, v, null); }
    ////////////////////////////////////////////////////////////////
    // Property "proposedObjectType"
    ////////////////////////////////////////////////////////////////
    public static final Property proposedObjectType = newProperty(0, 2, null);
    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////
    public Type getType() { return TYPE; }

    /**
     * Registers this class with the framework type system. getType returns it, so subclasses
     * override both to expose their own slots.
     */
    public static final Type TYPE = Sys.loadType(BPointBean.class);

    public BFacets getNetworkFacets(String fieldName)
    {        
        // fieldName is ignored: every field of this bean shares the single facets slot.
        return getFacets();
    }
    public void setInternalFacets(BFacets facets){setFacets(facets);} 
    /**
     * The context is dropped, so this overload behaves exactly like the one-argument version.
     */
    public void setInternalFacets(BFacets facets, Context context) {setInternalFacets(facets);}
    public void setNetworkFacets(String fieldName, BFacets facets) {}
    public void setNetworkFacets(String fieldName, BFacets facets, Context context) {}
    
    //BIOPointInterface methods implementation.
    public BOrd[] getHandleOfHiddenObject()
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public boolean isPointInvalid(String invalidStatus)
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public boolean isPointInvalid()
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public boolean isUnitOfEnumType()
    {
        // Delegates with the stored internalUnitName. An empty name is still checked against the
        // standard enums and the enum selection like any other string.
        return (isUnitOfEnumType(this.getInternalUnitName()));
    }
    
    public boolean isUnitOfEnumType(String queryUnitName)
    {            
        // Null gives false without consulting either enum source.
        if(queryUnitName == null)
        {
          return false;            
        }
        else
        {
          // Standard enum units are accepted first. Only otherwise is the per-point enum selection
          // consulted.
          if(BUtilityClass.isUnitOfTypeStdEnum(queryUnitName))
           {
            return true;
           }
           else
           {
              BEnumUtil currentEnum = this.getEnumUtil();
              // A null enumUtil counts as no match. Example: if the current selection is "ModeA",
              // then "ModeA" gives true, while "ModeB" gives false unless it is a standard enum
              // unit.
              if(currentEnum != null && queryUnitName.equals(currentEnum.getCurrentSelection()))
              {
                return true;     
              }
              else
              {
                return false;
              }  
          }
        }
    }
    public String getUnitString()
    {
        // Returns the stored internalUnitName unchanged, with no lookup in the facets.
        return(this.getInternalUnitName());
    }
    public String getUnitString(BFacets facets)
    {
        // The facets argument is ignored, so the result equals getUnitString().
        return(this.getInternalUnitName());
    }
    public boolean isUnitOfTypeBinary(String unitName)
    {
        String categoryType = null;
        // A blank or whitespace-only name skips the category lookup and leaves categoryType null,
        // so the method returns false. unitName itself must not be null, because trim is called on
        // it first.
        if(!unitName.trim().equalsIgnoreCase(""))
            categoryType = SpyderUnits.getInstance().getCategoryByUnitName(unitName).getName();
        // Only the categories "U8" and "S8" count as binary, matched exactly and case-sensitively.
        // A unit whose category name is "U8" gives true, and any other category gives false.
        if(categoryType != null && (categoryType.compareTo("U8") == 0 ||
           categoryType.compareTo("S8") == 0))  
            return true;
        else 
            return false;
    }
    public boolean makePointInvalidForNetwork(String fieldName)
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public boolean makePointInvalid()
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public boolean makePointInvalid(String fieldName)
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public void setPointIcon(BIcon icon)
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public void setValidIcon()
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }
    public boolean updateHiddenObjectHandle(BOrd[] newHandles, BOrd[] oldHandles, String fieldName)
    {
        throw new LocalizableRuntimeException("No implementation", "Method has no implementation in BPointBean");
    }

}
