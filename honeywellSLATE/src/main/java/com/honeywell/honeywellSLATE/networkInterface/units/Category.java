package com.honeywell.honeywellSLATE.networkInterface.units;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A unit category with its units held in two maps, one by name and one by display name. Both maps
 * stay null until the setters are called, so every lookup here needs them set first.
 */
public class Category {
    private String name;
    private String disName;
    private short snvtIndex;
    private Map unitsByName;
    private Map unitsByDisplayName;
    private Units defaultUnit;

    /**
     * Gets the unitFromBacnetIndex attribute of the Category object
     *
     * @return The unitFromBacnetIndex value
     */
    public Units getUnitByBacnetIndex(int bacnetIndex) {
        Units unit = null;
        int count = 0;

        // Walks the units in insertion order and returns the first whose bacnet code matches. If
        // two units share a code, the later one can never be found here. Null is returned when
        // nothing matches.
        for (Iterator iterator = unitsByName.values().iterator(); iterator.hasNext();) {
            Units tempUnit = (Units) iterator.next();

            if (bacnetIndex == tempUnit.getBacnet()) {
                unit = tempUnit;

                break;
            } 
            
            count++;
        }

        return unit;
    }

    /**
     * Returns a textual representation of the object
     *
     * @return The representation of the object
     */
    public String toString() {
        StringBuffer rtnValue = new StringBuffer();

        rtnValue.append(new StringBuffer("Category '").append(name).append("'\n").toString());
        rtnValue.append("Units\n");

        for (Iterator iterator = unitsByName.keySet().iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();

            rtnValue.append(new StringBuffer("  ").append(unitsByName.get(key)).append("\n\n").toString());
        } 

        return rtnValue.toString();
    }

    /**
     * Gets the name attribute of the Category object
     *
     * @return The name value
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the disName attribute of the Category object
     *
     * @return The disName value
     */
    public String getDisName() {
        return disName;
    }

    /**
     * Gets the snvtIndex attribute of the Category object
     *
     * @return The snvtIndex value
     */
    public short getSnvtIndex() {
        return snvtIndex;
    }

    /**
     * Gets the unitsByName attribute of the Category object
     *
     * @param isUnitsCreationForType when false, SNVT units are left out
     * @return The unitsByName value
     */
    public Map getUnitsByName(boolean isUnitsCreationForType) {
        // When false, a new map is built that leaves out units flagged as SNVT. When true, the
        // live backing map is returned, so a caller that changes it changes this category.
        if (!isUnitsCreationForType) {
            Map units = new LinkedHashMap();

            for (Iterator iterator = unitsByName.keySet().iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                Units valueObject = (Units) unitsByName.get(key);

                if (!valueObject.isSnvt()) {
                    units.put(valueObject.getName(), valueObject);
                }
            }

            return units;
        } 
        
        return unitsByName;
    }

    /**
     * Gets the unitsNameList attribute of the Category object
     *
     * @return The unitsNameList value
     */
    public Set getUnitsList() {
        // This is the live key set of the name map, not a copy.
        return unitsByName.keySet();
    }

    /**
     * Sets the unitsByName attribute of the Category object
     *
     * @param unitsByName The new unitsByName value
     */
    public void setUnitsByName(Map unitsByName) {
        this.unitsByName = unitsByName;
    }

    /**
     * Sets the unitsByDisplayName attribute of the Category object
     *
     * @param unitsByDisplayName The new unitsByDisplayName value
     */
    public void setUnitsByDisplayName(Map unitsByDisplayName) {
        this.unitsByDisplayName = unitsByDisplayName;
    }

    /**
     * Gets the unitByName attribute of the Category object
     *
     * @return The unitByName value
     */
    public Units getUnitByName(String unitsName) {
        return (Units) unitsByName.get(unitsName);
    }

    /**
     * Gets the unitByDisplayName attribute of the Category object
     *
     * @return The unitByDisplayName value
     */
    public Units getUnitByDisplayName(String displayName) {
        return (Units) unitsByDisplayName.get(displayName);
    }

    /**
     * Gets the defaultUnit attribute of the Category object
     *
     * @return The defaultUnit value
     */
    public Units getDefaultUnit() {
        return defaultUnit;
    }

    /**
     * Sets the defaultUnit attribute of the Category object
     *
     * @param defaultUnit The new defaultUnit value
     */
    public void setDefaultUnit(Units defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    /**
     * Gets the unitAttributes attribute of the Category object
     *
     * @param type one of Units.MIN, MAX, SDELTA, PRECISION or INDEX
     * @return The unitAttributes value
     */
    public String[] getUnitAttributes(int type) {
        // The array is sized from the key count. An unknown type hits the default branch, which
        // leaves every slot null, so the array comes back full of nulls.
        Set keys = unitsByName.keySet();
        String[] attributes = new String[keys.size()];
        int count = 0;

        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            String key = (String) iterator.next();
            Units tempUnit = (Units) unitsByName.get(key);

            switch (type) {
                case Units.MIN:
                    attributes[count++] = String.valueOf(tempUnit.getMin());

                    break;

                case Units.MAX:
                    attributes[count++] = String.valueOf(tempUnit.getMax());

                    break;

                case Units.SDELTA:
                    attributes[count++] = String.valueOf(tempUnit.getSdelta());

                    break;

                case Units.PRECISION:
                    attributes[count++] = String.valueOf(tempUnit.getPrecision());

                    break;

                case Units.INDEX:
                    attributes[count++] = String.valueOf(tempUnit.getIndex());

                    break;

                default:

                    break;
            }
        }

        return attributes;
    }

    /**
     * Finds the unit whose type, resolution, low and high match exactly and whose
     * min and max match when rounded to one decimal place.
     *
     * @param isForUnitsName searches the units by name when true, by display name otherwise
     * @return the matching unit, or null
     */
    protected Units searchForUnit(String unitType, float res, float low, float high, float min, float max,
        boolean isForUnitsName) {
        Units foundUnit = null;
        Iterator iterator;
        Units units = null;

        // The choice of map changes only which map is walked. If two display names point to one
        // unit, that unit can be visited more than once.
        if (isForUnitsName) {
            iterator = unitsByName.values().iterator();
        } else {
            iterator = unitsByDisplayName.values().iterator();
        }

        int count = 0;

        while (iterator.hasNext()) {
            int numOfDecPlaces = 1;
            units = (Units) iterator.next();

            float unitMin = units.getMin();

            unitMin = Float.parseFloat(BUtilityClass.getFormatter(numOfDecPlaces).format(unitMin));

            float unitMax = units.getMax();

            unitMax = Float.parseFloat(BUtilityClass.getFormatter(numOfDecPlaces).format(unitMax));

            // The caller's min and max are reformatted on every pass, but each pass gives the same
            // result, so the outcome does not depend on the pass.
            min = Float.parseFloat(BUtilityClass.getFormatter(numOfDecPlaces).format(min));
            max = Float.parseFloat(BUtilityClass.getFormatter(numOfDecPlaces).format(max));

            if (unitType.equalsIgnoreCase(units.getType()) && (res == units.getRes()) && (low == units.getLow()) &&
                    (high == units.getHigh()) && (min == unitMin) && (max == unitMax)) {
                foundUnit = units;

                break;
            } 
            
            count++;
        }

        return foundUnit;
    }

    private final void clearFields() {
        name = null;
        disName = null;
        snvtIndex = 0;
        unitsByName = null;
        unitsByDisplayName = null;
        defaultUnit = null;
    }

    /** Creates a new Category object */
    public Category(String name, String disName, short snvtIndex) {
        // The fields are reset before they are assigned. The unit maps and the default unit stay
        // null until the loader sets them.
        this.clearFields();

        this.name = name;
        this.disName = disName;
        this.snvtIndex = snvtIndex;
    }
}
