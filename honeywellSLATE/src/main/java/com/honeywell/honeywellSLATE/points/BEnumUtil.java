package com.honeywell.honeywellSLATE.points;

import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * Utility class to keep track of Enums and changes to Enums. It holds a map of
 * named enum ranges together with the name of the currently selected one.
 */
public class BEnumUtil
    extends BComponent
{

    // /////////////////////////////
    // Property
    // /////////////////////////////
    /**
     * Slot for the string property {@code CurrentSelection}. Stores the name
     * of the currently selected enum range.
     * 
     * @see com.honeywell.honeywellSLATE.points.BEnumUtil#getCurrentSelection
     * @see com.honeywell.honeywellSLATE.points.BEnumUtil#setCurrentSelection
     */
    public static final Property currentSelection = newProperty( 0,
                                                                 new String(
                                                                         "custom" ),
                                                                 null );

    // /////////////////////////////
    // Type
    // /////////////////////////////

    public static final Type TYPE;

    /**
     * Get the Type of the component object.
     */
    public Type getType()
    {
        return TYPE;
    }

    // /////////////////////////////
    // MemberVariables
    // /////////////////////////////
    Map enumMap;

    // /////////////////////////////
    // Constructor
    // /////////////////////////////

    public BEnumUtil()
    {
        super();
        initFields();
    }

    /**
     * Called from the constructor, so every instance starts with its own empty map and never
     * shares one.
     */
    private final void initFields()
    {
        // A Hashtable rejects null keys and values, so addEnum with a null name or range throws
        // instead of storing it.
        enumMap = new Hashtable( 5 );

    }

    // /////////////////////////////
    // Property accessors
    // /////////////////////////////

    /**
     * Get the string property {@code CurrentSelection}. Stores the name of the
     * currently selected enum range.
     * 
     * @see com.honeywell.honeywellSLATE.points.BEnumUtil#currentSelection
     */
    public String getCurrentSelection()
    {
        return getString( currentSelection );
    }

    /**
     * Set the string property {@code CurrentSelection}. Stores the name of the
     * currently selected enum range.
     * 
     * @see com.honeywell.honeywellSLATE.points.BEnumUtil#currentSelection
     */
    public void setCurrentSelection(
                                     String v )
    {
        setString( currentSelection, v, null );
    }

    // /////////////////////////////
    // Enums
    // /////////////////////////////

    /**
     * get the enumMap
     * 
     * @return Map
     */
    public Map getEnumMap()
    {
        // Returns the live map, not a copy; changes made by the caller change this component's
        // enums directly.
        return enumMap;
    }

    /**
     * set the enumMap
     * 
     * @param map The enumMap to set.
     */
    public void setEnumMap(
                            Map map )
    {
        // Keeps the given reference as is; getNewCopy relies on this to give the copy its own map.
        enumMap = map;
    }

    /**
     * add this enum to the enumMap, replacing any enum with the same name. The
     * names are case sensitive
     * 
     * @param enumName
     * @param range
     */
    public void addEnum(
                         String enumName,
                         BEnumRange range )
    {
        this.enumMap.put( enumName, range );
    }

    /**
     * remove the enum stored under the old name and add the range under the
     * current name. The names are case sensitive
     * 
     * @param oldName
     * @param currName
     * @param range
     */
    public void setEnum(
                         String oldName,
                         String currName,
                         BEnumRange range )
    {
        // Remove comes before add so that renaming to the same name keeps the new range; if the
        // order were reversed, that entry would be removed.
        enumMap.remove( oldName );
        addEnum( currName, range );
    }

    /**
     * check if similar enum is already existing. The names are case sensitive
     * 
     * @param name
     * @return true if an enum with this name exists
     */
    public boolean isEnumWithNameExisting(
                                           String name )
    {
        // Looking up a null name throws from the Hashtable instead of returning false.
        Object value = this.enumMap.get( name );
        if ( value != null )
            return true;

        return false;
    }

    /**
     * get the enum range stored under this name. The names are case sensitive
     * 
     * @param name
     * @return the range, or null if none exists
     */
    public BEnumRange getEnumRange(
                                    String name )
    {
        return (BEnumRange) this.enumMap.get( name );
    }

    public void printEnums()
    {
        BUtilityClass.LOG.trace( " printing all enums under BEnumUtil" );
        // Only runs trace logging and changes nothing in the map.
        for ( Iterator Iterator = this.enumMap.keySet().iterator(); Iterator.hasNext(); )
        {
            Object object = Iterator.next();
            BUtilityClass.LOG.trace( "  object.toString():: " + object.toString() );
            BUtilityClass.LOG.trace( " enumMap.get(object)::: " + enumMap.get( object ) );

        }
    }

    /**
     * @return the names of all enums in the enumMap
     */
    public String[] getAllEnumNames()
    {
        Set keys = enumMap.keySet();
        Array array = new Array( String.class );
        for ( Iterator it = keys.iterator(); it.hasNext(); )
        {
            String id = (String) it.next();
            array.add( id );
        }
        // trim returns an array sized to the number of keys; with an empty map it is an empty
        // array, not null.
        return (String[]) array.trim();
    }

    /**
     * @return an enum name not yet used in the enumMap
     */
    public String getNewUniqueEnumName()
    {
        // The existing names are passed as the taken set, so the generated name cannot collide
        // with a stored key.
        String[] oldEnumNameList = getAllEnumNames();
        BUniqueNameGenerator gen = new BUniqueNameGenerator( false );
        Array newEnum1 = gen.generateUniqueName( oldEnumNameList, "Enum1" );
        // Falls back to "Enum1" when the generator returns nothing, even though that name may
        // already be in use.
        if ( newEnum1 == null || newEnum1.size() == 0 )
            return "Enum1";
        return (String) newEnum1.get( 0 );
    }


	/**
	 * Both the component properties and the enum maps must match. The map check runs only when the
	 * inherited check has already passed.
	 */
	public synchronized boolean equivalent(BEnumUtil b){
		boolean isEquivalent=super.equivalent(b);
		if (isEquivalent){
			isEquivalent=areAllEnumsEqual(b);
		}
		return isEquivalent;		
	}
	
    /**
     * Compares the map sizes, the currently selected range and then every entry: each enum must be
     * in the other map under the same name with an equivalent range.
     */
    private final boolean areAllEnumsEqual(
            BEnumUtil enumUtilToCopyFrom)
    {
        if (enumUtilToCopyFrom==null){
            return false;
        } else if (this.getEnumMap().size()!=enumUtilToCopyFrom.getEnumMap().size()){
            return false;
        } else {
        	String currSelection = this.getCurrentSelection();
        	if (!currSelection.equals("custom")){
        		// Returns null if the selected name is not a key, and the equivalent call below
        		// then throws.
        		BEnumRange currentEnumRange=((BEnumRange) this.getEnumMap().get(currSelection));
        		BEnumRange currentEnumRangeForCopy=((BEnumRange) enumUtilToCopyFrom.getEnumMap().get(enumUtilToCopyFrom.getCurrentSelection()));
        		if (!currentEnumRange.equivalent(currentEnumRangeForCopy)){
                    return false;
        		}
        	}
            for (Iterator it = this.getEnumMap().keySet().iterator(); it.hasNext(); )
            {
                Object name = it.next();
                Object range = enumUtilToCopyFrom.getEnumMap().get(name);
                if (range == null || !((BEnumRange) this.getEnumMap().get(name)).equivalent(range))
                    return false;
            }
            return true;
        }
    }
    
    /**
     * The new copy gets a fresh map holding the same range objects. Later adds or removes on
     * either copy do not affect the other, but the ranges are shared.
     */
    public BEnumUtil getNewCopy()
    {
    	BEnumUtil tempObject = (BEnumUtil)this.newCopy();
    	Map newMap = new Hashtable(5);
    	newMap.putAll(this.getEnumMap());
    	tempObject.setEnumMap(newMap);
    	return tempObject;
    }

    static
    {
        TYPE = Sys.loadType( BEnumUtil.class );
    }
}
