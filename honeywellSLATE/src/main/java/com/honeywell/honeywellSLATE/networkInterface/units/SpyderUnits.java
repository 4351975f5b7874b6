package com.honeywell.honeywellSLATE.networkInterface.units;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.baja.file.BIFile;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.units.UnitException;
import javax.baja.util.Array;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * The CLASS pointed to by the 'Spyder Unit file'
 */
public class SpyderUnits {
    private static SpyderUnits instance = null;
    private static Map lonSnvtsByName = null;
    private static Map lonSnvtsByIndex = null;
    private static Map categoryByName = null;
    private static Map categoryByDisname = null;
    private static Map linearizationTableData = null;
    private static Map sensorUnits = null;
    private static Map categoryByUnitName = null;
    private static Map categoryByUnitDisplayName = null;
    private static Log LOG = Log.getLog("honeywellSLATEtool"); // $NON-NLS-1$

    private Category defaultCategory;

    /**
     * Gets the instance attribute of the SpyderUnits class
     *
     * @return The instance value
     */
    public static synchronized SpyderUnits getInstance() {
        // This lazy creation is locked, so only one thread creates and loads the instance.
        if (instance == null) {
            SpyderUnits created = new SpyderUnits();
            // Any failure to read or parse the file is rethrown as a RuntimeException, so the
            // caller sees the failure and instance stays unset until a later load succeeds.
            created.initialize();
            instance = created;
        } 
        
        return instance;
    }

    /** Loads the snvts, units, linearization tables and sensor units from Spyder_Units.xml. */
    private final void initialize() {
        String unitsFilePath = "local:|module://honeywellSLATEtool/XL10NextGenXML/Spyder_Units.xml"; // $NON-NLS-1$;
        BIFile file;
        InputStream in = null;

        try {
            file = (BIFile) BOrd.make(unitsFilePath).get();
            in = file.getInputStream();

            XParser parser;
            XElem rootElem;

            parser = XParser.make(in);

            rootElem = parser.parse();
            // The sections load in a fixed order. The maps each section fills do not depend on the
            // others.
            loadSnvts(rootElem.elem("snvt_structured")); // $NON-NLS-1$
            loadUnits(rootElem.elem("units")); // $NON-NLS-1$
            loadLinearizationTableData(rootElem.elem("LinearizationTableData")); // $NON-NLS-1$
            loadSensorUnits(rootElem.elem("SensorUnits")); // $NON-NLS-1$

            in.close();
        } catch (IOException ioEx) {
            LOG.trace("Exception parsing SpyderUnits.xml", ioEx);

            throw new RuntimeException(ioEx);
        } catch (Exception e) {
            LOG.trace("Exception parsing SpyderUnits.xml", e);

            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the snvt name/index pairs.
     *
     * @param rootElement the snvt_structured element
     */
    private final void loadSnvts(XElem rootElement) {
        XElem[] snvtsList = rootElement.elems();

        if (snvtsList.length > 0) {
            lonSnvtsByName = new LinkedHashMap();
            lonSnvtsByIndex = new LinkedHashMap();

            int count = 0;

            while ((snvtsList != null) && (count < snvtsList.length)) {
                // SNVT names and indexes map both ways. A duplicate name or index overwrites the
                // earlier entry in that map only, so the two maps can drift out of step.
                lonSnvtsByName.put(snvtsList[count].get("name"), new Integer(snvtsList[count].geti("index"))); // $NON-NLS-1$ // $NON-NLS-2$
                lonSnvtsByIndex.put(new Integer(snvtsList[count].geti("index")), snvtsList[count].get("name")); // $NON-NLS-1$ // $NON-NLS-2$
                count++;
            }
        }
    }

    /**
     * Loads the unit categories and their units.
     *
     * @param unitsList the units element
     */
    private final void loadUnits(XElem unitsList) {
        XElem[] categories = unitsList.elems();

        if (categories.length > 0) {
            categoryByName = new LinkedHashMap();
            categoryByDisname = new LinkedHashMap();
            categoryByUnitName = new LinkedHashMap();
            categoryByUnitDisplayName = new LinkedHashMap();

            int count = 0;

            while ((categories != null) && (count < categories.length)) {
                XElem category = categories[count];
                XElem[] units = category.elems();
                Map unitsByName = new LinkedHashMap();
                Map unitsByDisplayName = new LinkedHashMap();
                Category categoryObject = new Category(category.get("n"), // $NON-NLS-1$
                            category.get("disnam"), // $NON-NLS-1$
                            (short) category.geti("snvtIndex", -1)); // $NON-NLS-1$ 
                int unitCount = 0;

                while ((units != null) && (unitCount < units.length)) {
                    boolean isSnvt = false;

                    // A unit counts as SNVT when its name contains "SNVT" anywhere, with matching
                    // case.
                    if (-1 != units[unitCount].get("n").indexOf("SNVT")) { // $NON-NLS-1$ // $NON-NLS-2$
                        isSnvt = true;
                    }

                    Units unitObject = new Units(units[unitCount].get("n"), // $NON-NLS-1$
                                units[unitCount].get("disnam"), // $NON-NLS-1$
                                (short) units[unitCount].geti("bacnet", 0), // $NON-NLS-1$
                                units[unitCount].get("s", null), // $NON-NLS-1$
                                units[unitCount].getf("low"), // $NON-NLS-1$ 
                                units[unitCount].getf("high"), // $NON-NLS-1$ 
                                units[unitCount].getf("min"), // $NON-NLS-1$ 
                                units[unitCount].getf("max"), // $NON-NLS-1$ 
                                (short) units[unitCount].geti("sdelta"), // $NON-NLS-1$ 
                                units[unitCount].get("type"), // $NON-NLS-1$ 
                                units[unitCount].getf("res"), // $NON-NLS-1$ 
                                (short) units[unitCount].geti("precision"), // $NON-NLS-1$ 
                                (short) units[unitCount].geti("index"), // $NON-NLS-1$
                                units[unitCount].get("Two_Byte_IDT", null), // $NON-NLS-1$
                                units[unitCount].get("One_Byte_IDT", null), // $NON-NLS-1$
                                (short) units[unitCount].geti("snvtIndex", 0), // $NON-NLS-1$
                                isSnvt);

                    // The first unit in each category becomes that category's default unit.
                    if (unitCount == 0) {
                        categoryObject.setDefaultUnit(unitObject);
                    } 
                    
                    unitsByName.put(units[unitCount].get("n"), unitObject); // $NON-NLS-1$
                    unitsByDisplayName.put(units[unitCount].get("disnam"), unitObject); // $NON-NLS-1$
                    // These maps span all categories, so a unit name that appears in two
                    // categories maps to the one loaded last.
                    categoryByUnitName.put(units[unitCount].get("n"), categoryObject); // $NON-NLS-1$
                    categoryByUnitDisplayName.put(units[unitCount].get("disnam"), categoryObject); // $NON-NLS-1$
                    unitCount++;
                }

                // The first category in the file becomes the default category.
                if (count == 0) {
                    defaultCategory = categoryObject;
                } 
                
                categoryObject.setUnitsByName(unitsByName);
                categoryObject.setUnitsByDisplayName(unitsByDisplayName);
                categoryByName.put(category.get("n"), categoryObject); // $NON-NLS-1$
                categoryByDisname.put(category.get("disnam"), categoryObject); // $NON-NLS-1$
                count++;
            }
        }
    }

    /**
     * Loads the linearization tables, keyed by table element name.
     *
     * @param rootElem the LinearizationTableData element
     */
    private final void loadLinearizationTableData(XElem rootElem) {
        XElem[] tables = rootElem.elems();

        if (tables.length > 0) {
            linearizationTableData = new LinkedHashMap();

            int count = 0;

            while ((tables != null) && (count < tables.length)) {
                XElem[] counts = tables[count].elems();
                LinearizationData[] dataSet = new LinearizationData[counts.length];
                int subCount = 0;

                while ((counts != null) && (subCount < counts.length)) {
                    XElem datum = counts[subCount];
                    // Each entry must hold Actual_Value, Counts_In and Counts_Out children. A
                    // missing child or a value that is not a number throws, and initialize then
                    // fails as a whole.
                    dataSet[subCount] = new LinearizationData(Float.parseFloat(datum.elem("Actual_Value").get("v")), // $NON-NLS-1$ // $NON-NLS-2$
                                Integer.parseInt(datum.elem("Counts_In").get("v")), // $NON-NLS-1$ // $NON-NLS-2$
                                Integer.parseInt(datum.elem("Counts_Out").get("v"))); // $NON-NLS-1$ // $NON-NLS-2$
                    subCount++;
                }

                linearizationTableData.put(tables[count].name(), dataSet);
                count++;
            }
        }
    }

    /**
     * Loads the sensor units, keyed by sensor element name.
     *
     * @param rootElem the SensorUnits element
     */
    private final void loadSensorUnits(XElem rootElem) {
        XElem[] units = rootElem.elems();

        if (units.length > 0) {
            sensorUnits = new LinkedHashMap();

            int count = 0;

            while ((units != null) && (count < units.length)) {
                // Each Low, High, Low_Limit and High_Limit child must be present. A missing value
                // attribute falls back to 0.0.
                sensorUnits.put(units[count].name(),
                    new SensorUnits(units[count].elem("Low").getf("v", 0.0F),
                        units[count].elem("High").getf("v", 0.0F), // $NON-NLS-1$ // $NON-NLS-2$
                        units[count].elem("Low_Limit").getf("v", 0.0F),
                        units[count].elem("High_Limit").getf("v", 0.0F))); // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$
                count++;
            }
        }
    }

    /**
     * Gets the lon Snvts attribute of the SpyderUnits object
     *
     * @return The lon Snvts value
     */
    public Map getSnvts() {
        return lonSnvtsByName;
    }

    /**
     * Gets the snvtIndex attribute of the SpyderUnits object
     *
     * @return The snvtIndex value
     */
    public int getSnvtIndex(String snvtName) {
        // Throws NullPointerException for an unknown SNVT name.
        return Integer.parseInt(lonSnvtsByName.get(snvtName).toString());
    }

    /**
     * Gets the snvtName attribute of the SpyderUnits object
     *
     * @return The snvtName value
     */
    public String getSnvtName(int snvtIndex) {
        return (String) lonSnvtsByIndex.get(new Integer(snvtIndex));
    }

    /**
     * Gets the category attribute of the SpyderUnits object
     *
     * @return The category value
     */
    public Category getCategoryByName(String categoryName) {
        return (Category) categoryByName.get(categoryName);
    }

    /**
     * Gets the categoriesNameList attribute of the SpyderUnits object
     *
     * @return The categoriesNameList value
     */
    public Set getCategoriesList() {
        return categoryByName.keySet();
    }

    /**
     * Gets the categoryByUnitName attribute of the SpyderUnits object
     *
     * @return The categoryByUnitName value
     */
    public Category getCategoryByUnitName(String unitName) {
        return (Category) categoryByUnitName.get(unitName);
    }

    /**
     * Gets the categoryByUnitDisplayName attribute of the SpyderUnits object
     *
     * @return The categoryByUnitDisplayName value
     */
    public Category getCategoryByUnitDisplayName(String displayName) {
        return (Category) categoryByUnitDisplayName.get(displayName);
    }

    /**
     * Gets the linearizationTableData attribute of the SpyderUnits object
     *
     * @return The linearizationTableData value
     */
    public LinearizationData[] getLinearizationTableData(String key) {
        return (LinearizationData[]) linearizationTableData.get(key);
    }

    /**
     * Gets the sensorUnit attribute of the SpyderUnits object
     *
     * @return The sensorUnit value
     */
    public SensorUnits getSensorUnit(String unitName) {
        return (SensorUnits) sensorUnits.get(unitName);
    }

    /**
     * Gets the sensorNames attribute of the SpyderUnits object
     *
     * @return The sensorNames value
     */
    public String[] getSensorNames() 
    {
        Iterator iterator = sensorUnits.keySet().iterator();        
        // The Array is typed with the String component type, so trim returns a real String[].
        Array names = new Array(String.class);        
        int count = 0;

        while (iterator.hasNext()) {
            names.add((String) iterator.next());
            count++;
        }

        return (String[]) names.trim();
    }

    /**
     * Gets the unitFromBacnetIndex attribute of the SpyderUnits object
     *
     * @return The unitFromBacnetIndex value
     */
    public Units getUnitByBacnetIndex(int bacnetIndex) {
        Units unit = null;
        int count = 0;

        // Searches categories in file order and returns the first unit whose bacnet code matches,
        // or null.
        for (Iterator iterator = categoryByName.values().iterator(); iterator.hasNext();) {
            Category tempCategory = (Category) iterator.next();
            unit = tempCategory.getUnitByBacnetIndex(bacnetIndex);

            if (unit != null) {
                break;
            } 
            
            count++;
        }

        return unit;
    }

    /**
     * Find the snvt index of a unit given its category display name and unit name
     */
    public int getSnvtIndex(String categoryStr, String unitsName) {
        // The category here is looked up by display name, not by name. An unknown category or unit
        // throws NullPointerException.
        return ((Category) categoryByDisname.get(categoryStr)).getUnitByName(unitsName).getIndex();
    }

    /**
     * Returns the unit
     *
     * @param catName      Category Name.
     * @param unitsName    Units Name.
     * @return             Units object.
     */
    public BUnit getUnit(String catName, String unitsName) 
    {
        Units unitsObject = null;
        BUnit unit = null;
        Category category = getCategoryByName(catName);
        
        // Falls back to display-name lookup for both the category and the unit when catName is not
        // a category name. The unit is then looked up by unitsName in the UnitDatabase.
        if (category == null) 
        {
            category = getCategoryByDisplayName(catName);
            unitsObject = category.getUnitByDisplayName(unitsName);
        } 
        else 
        {
            unitsObject = category.getUnitByName(unitsName);
        }
        
        String symbol = unitsObject.getSymbol();
        try
        {
            unit = UnitDatabase.getUnit(unitsName);    
        }
        catch (UnitException e)
        {
            // A name the UnitDatabase does not know is turned into a new unit made from the XML
            // symbol and the default dimension.
            unit = BUnit.make(unitsName, symbol, BDimension.DEFAULT); 
        }
        return unit; 
    }

    /**
     * Returns the unit
     * 
     * @param unitsName    Units Name.
     * @return             Units object.
     */
    public BUnit getUnit(String unitsName)
    {
        return BUtilityClass.getUnit(unitsName);

    }
    /**
     * Gets the snvtIndex attribute of the SpyderUnits object
     * 
     * @param catName      Category Name.    
     * @param unitsName    Units Name.
     * @return             The snvt index.
     */
    public int getMatchingSnvtIndex(String catName, String unitsName) 
    {
        int snvtIndex = 0;

        Category category = (Category) categoryByName.get(catName);
        int categoryIndex = category.getSnvtIndex();
        Units unitsObject = category.getUnitByName(unitsName);
        int unitsIndex = unitsObject.getIndex();
                
        // The unit's own SNVT index is used only when the unit's index is 0 and the SNVT index is
        // positive. Every other case takes the category's SNVT index.
        if (unitsIndex == 0) 
        {
            int hardCodedIndex = unitsObject.getSnvtIndex();
            
            if (hardCodedIndex > 0) 
            {
                snvtIndex = hardCodedIndex;
            } 
            else 
            {
                snvtIndex = categoryIndex;
            }
        }
        else
        {
            snvtIndex = categoryIndex;
        }
        return snvtIndex;                
    }

    /**
     * Forumlates the min, max correctly.
     *
     * @param facet      Facets object.
     * @param unitsName  Units name.
     * @return           Ranges of min max.
     */
    public static float[] getRange(BFacets facet, String unitsName) 
    {
        String oldUnits = facet.get("UnitName").toString(); // $NON-NLS-1$
        
        float facetMin = 0.0F;
        float facetMax = 0.0F;
        float[] range = new float[2];

        try 
        {
            SpyderUnits spyderUnits = SpyderUnits.getInstance();
            Units units = spyderUnits.getCategoryByUnitName(unitsName).getUnitByName(unitsName);
            String matchingMin = String.valueOf(units.getMin());
            String matchingMax = String.valueOf(units.getMax());            

            // Looks up the facet's old unit in the category of the new unit. If the old unit is
            // not in that category, the result is null, the call throws, and {0, 0} is returned.
            units = spyderUnits.getCategoryByUnitName(unitsName).getUnitByName(oldUnits);

            String fMin = String.valueOf(units.getMin());
            String fMax = String.valueOf(units.getMax());            
            float uMin = 0.0F;
            float uMax = 0.0F;

            float fMinValue = 0.0F;
            float fMaxValue = 0.0F;
            
            if (matchingMin != null) 
            {
                uMin = Float.parseFloat(matchingMin);
            } 
            
            if (matchingMax != null) 
            {
                uMax = Float.parseFloat(matchingMax);
            } 
            
            if (fMin != null) 
            {
                fMinValue = Float.parseFloat(fMin);
            } 
            
            if (fMax != null) 
            {
                fMaxValue = Float.parseFloat(fMax);
            } 

            facetMin = fMinValue;
            facetMax = fMaxValue;

            try {
                BObject unitsFacet = facet.getFacet("units"); // $NON-NLS-1$

                if (unitsFacet != null) 
                {
                    BUtilityClass buc = new BUtilityClass();

                    String newUnitsName = ((BUnit) unitsFacet).getUnitName();

                    // The old unit's min and max are converted from the facet's units into
                    // unitsName before they are compared. A UnitException skips the conversion and
                    // keeps the raw values.
                    facetMin = (float) buc.convertUnit(newUnitsName, unitsName, facetMin);
                    facetMax = (float) buc.convertUnit(newUnitsName, unitsName, facetMax);
                } 
            } catch (UnitException e1) {
            } 

            if (uMin > facetMin) 
            {
                range[0] = uMin;
            } 
            else if (facetMin > uMin) 
            {
                range[0] = facetMin;
            } 
            else if (facetMin == uMin) 
            {
                range[0] = facetMin;
            } 

            if (uMax < facetMax) 
            {
                range[1] = uMax;
            } 
            else if (facetMax < uMax) 
            {
                range[1] = facetMax;
            } 
            else if (facetMax == uMax) 
            {
                range[1] = facetMax;
            } 
        } catch (Exception excep) {
        } 

        return range;
    }

    /**
     * Returns the units name for the user selected parameters.
     *
     * @param catName    User selected category name.
     * @param unitType   User selected unit type.
     * @param res        User selected resolution.
     * @param low        User selected low.
     * @param high       User selected high.
     * @param min        User selected min.
     * @param max        User selected max.
     * @return           The matching unit name.
     */
    public String getMatchingUnitsName(String catName, String unitType, float res, float low, float high, float min, float max) 
    {
        BUtilityClass.LOG.trace(new StringBuffer("Passed values: ").append(catName).append(' ').append(unitType)
        .append(' ').append(res).append(' ')
        .append(low).append(' ')
        .append(high).append(' ')
        .append(min).append(' ').append(max).toString());

        String unitsName = null;
        Iterator iterator;
        Units units = null;
        Category category;

        // With no category, every category is searched in file order, first by name and then by
        // display name. The first match wins.
        if (catName == null) 
        {
            int count = 0;

            for (iterator = categoryByName.values().iterator(); iterator.hasNext();) 
            {
                category = (Category) iterator.next();
                units = category.searchForUnit(unitType, res, low, high, min, max,true);
                
                if (units == null) 
                {
                    units = category.searchForUnit(unitType, res, low, high, min, max,false);
                } 
                
                if (units != null) 
                {
                    return units.getName();
                } 
                
                count++;
            }

            return unitsName;
            
        } 
        else 
        {
            // The category is tried by display name first, then by name. If neither finds it, the
            // category is null and the search throws NullPointerException.
            category = (Category) categoryByDisname.get(catName);

            if (category == null) 
            {
                category = (Category) categoryByName.get(catName);
            } 
            
            units = category.searchForUnit(unitType, res, low, high, min, max,true);
            
            if(units == null)
            {
                units = category.searchForUnit(unitType, res, low, high, min, max,false);
            }
            
            if (units != null) 
            {
                unitsName = units.getName();
            } 
        }
        
        return unitsName;
    }

    /**
     * Gets the defaultCategory attribute of the SpyderUnits object
     *
     * @return The defaultCategory value
     */
    public Category getDefaultCategory() {
        return defaultCategory;
    }

    /**
     * Sets the defaultCategory attribute of the SpyderUnits object
     *
     * @param defaultCategory The new defaultCategory value
     */
    public void setDefaultCategory(Category defaultCategory) {
        this.defaultCategory = defaultCategory;
    }

    /**
     * Gets the categoryByDisplayName attribute of the SpyderUnits object
     *
     * @return The categoryByDisplayName value
     */
    public Category getCategoryByDisplayName(String displayName) {
        return (Category) categoryByDisname.get(displayName);
    }
    
    private final void clearFields() {
        defaultCategory = null;
    }
    
    /** Creates a new SpyderUnits object */
    private SpyderUnits() {
        clearFields();
    }
}
