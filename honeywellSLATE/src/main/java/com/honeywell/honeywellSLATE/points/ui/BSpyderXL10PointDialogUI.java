/*
 * Drives the point-edit dialog: it picks the category, unit and value widgets for a point and
 * handles enumerated units, including user-defined ones kept in objEnumUtil. The constructor
 * installs the subscriber before invokeUI builds the UI. initialize fills beanMap with one
 * configuration per network manager and seeds objEnumUtil from the point's facets.
 * populatePointDialogUI then selects the category, the unit and the value, in that order. The
 * nested subscriber intercepts the facet button and the unit drop-down to open the enumeration
 * dialog, sharing objEnumUtil and oldUnit with the outer dialog. checkNvForBindings lists bound
 * network objects and asks the user before editing goes on.
 */
package com.honeywell.honeywellSLATE.points.ui;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.Units;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BEnumDropDown;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.baja.driver.BDevice;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BList;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BSpyderXL10PointDialogUI extends BXL10PointDialogUI {

    //////////////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////////////

    public static final Type TYPE = Sys.loadType(BSpyderXL10PointDialogUI.class);

    public Type getType() {
        return TYPE;
    }

    //////////////////////////////////////////////////////////////////////////
    // Initialization
    //////////////////////////////////////////////////////////////////////////

    public BSpyderXL10PointDialogUI(BIOPointInterface pointType, BWidget owner) {
        // subscriber, pointType and owner are assigned before invokeUI(owner), so anything that
        // invokeUI reaches, such as getSubscriber, already sees them.
        subscriber = new MyLonWidgetSubScriber();
        this.pointType = pointType;
        this.owner = owner;
        invokeUI(owner);
    }

    protected void initialize(BIOPointInterface biopi) {
        // beanMap is replaced on every call, but the root macro is resolved only once; the point's
        // parent must be a BIMacro or the cast throws.
        beanMap = new HashMap();
        if (objMacroLogicObject == null) {
            objMacroLogicObject = BUtilityClass.getRootMacroItem((BIMacro) ((BComplex) biopi).getParent());
        }
        // Stores one configuration per manager, keyed by its bean name; if two managers share a
        // name, the later one overwrites the earlier.
        for (int i = 0; i < niManagers.length; i++) {
            BIOPointInterface objectConfiguration = niManagers[i].getObjectConfiguration(objMacroLogicObject, biopi.getInternalTypeOfObject(), biopi);
            beanMap.put(niManagers[i].getPointBeanName(), objectConfiguration);
        }
        initializeEnumUtil(biopi);
    }


    private final void initializeEnumUtil(BIOPointInterface biopi) {

        // With no unit string, objEnumUtil stays unset, so isUnitOfTypeCustomEnum later answers
        // false.
        String slotUnit = biopi.getUnitString();
        if (slotUnit == null) {
            return;
        }
        String category = getCategoryForSelectedUnit(slotUnit);

        if (category.compareTo("Unit - less") == 0) {
            BFacets facets = biopi.getFacets();
            // An enumeration is seeded only for unit-less points whose "type" facet reads exactly
            // "UB"; the "range" and "UnitName" facets then supply the single enum, which is
            // registered and selected.
            if (facets.get("type").toString().compareTo("UB") == 0) {
                objEnumUtil = new BEnumUtil();
                BEnumRange bEnumRange = (BEnumRange) facets.get("range");
                String enumName = facets.get("UnitName").toString();
                objEnumUtil.addEnum(enumName, bEnumRange);
                objEnumUtil.setCurrentSelection(enumName);
                // preEnumUtil holds the result of getNewCopy, taken right after the initial
                // selection.
                preEnumUtil = objEnumUtil.getNewCopy();
            }
        }
    }


    private final String getCategoryForSelectedUnit(String slotUnit) {
        // Units not found in any category are treated as "Unit - less".
        Category category = spyderUnits.getCategoryByUnitName(slotUnit);
        if (category == null) {
            return "Unit - less";
        }
        return category.getName();

    }


    // get the list of categories supported
    protected String[] getListOfCategoriesSupported() {
        Set categorySet = this.spyderUnits.getCategoriesList();
        Array array = new Array(String.class);
        String category = null;
        for (Iterator itr = categorySet.iterator(); itr.hasNext();) {
            category = ((String) itr.next());
            // The two categories are dropped case-insensitively; setSelectedCategory adds them
            // back only when the point's own unit belongs to one.
            if (category.equalsIgnoreCase("enthalpy-delta") || category.equalsIgnoreCase("Mass Flow")) {
                continue;
            }
            array.add(category);
        }
        // The Array is typed String.class, so trim can be cast to String[] sized to the categories
        // kept.
        return (String[]) array.trim();
    }


    // populate the unit dialog
    // populating blstCategory, blstUnit, unitlabel,
    // txtValue, blstvalue, and cPaneValue depending upon the calues loaded from the static file
    protected void populatePointDialogUI() {
        // Any failure is logged at trace and swallowed, except ArrayIndexOutOfBoundsException,
        // which is rethrown as a new instance with no message.
        try {
            String slotUnit = null;
            // If reading the unit throws, slotUnit stays null and the method returns below without
            // touching the widgets.
            try {
                slotUnit = this.pointType.getUnitString();
            }
            catch (Exception e) {
                BUtilityClass.LOG.trace("Exception" , e);
            }

            String category;
            if (slotUnit == null)
                return;

            // SET SELECTED CATEGORY AND UNIT
            category = setSelectedCategory(slotUnit);
            // The category is resolved first because setUnitLabel and setBlstUnit take it; the
            // unit is selected only after blstUnit has been set for that category.
            setUnitLabel(category);
            setBlstUnit(category);
            setSelectedUnit(slotUnit);

            // VALUE FIELD
            setValueField(slotUnit);
        }
        catch (Exception e) {
            BUtilityClass.LOG.trace("Exception" , e);
            if (e instanceof ArrayIndexOutOfBoundsException)
                throw new ArrayIndexOutOfBoundsException();
        }
    }


    /**
     * @param slotUnit
     */
    private final void setValueField(String slotUnit) {
        //value.. depending upon the type write the value..
        Object pointType = this.pointType.getInternalTypeOfObject();
        // Only constants and NCIs show a value; for other point types the value widgets are left
        // as they are.
        if ((pointType == BXL10NextGenPointType.xl10_constant) || (pointType == BXL10NextGenPointType.xl10_nci)) {
            Object valueobj = this.pointType.getFacets().get("value");
            String value = valueobj.toString();
            // A "nan" facet value is replaced by the invalid-float string before either branch
            // uses it.
            if (value.equalsIgnoreCase("nan")) {
                value = BHoneywellUtil.getInvalidFloatStringValue();
            }
            // The three SNVT enum units and any custom enum name get a drop-down; all other units
            // get the text field.
            if (slotUnit.equalsIgnoreCase("SNVT_hvac_emerg") || slotUnit.equalsIgnoreCase("SNVT_hvac_mode") || slotUnit.equalsIgnoreCase("SNVT_Occupancy") || isUnitOfTypeCustomEnum(slotUnit)) {
                setValueFieldForEnum(slotUnit, value);
            }
            else {
                value = getValueString(value);
                txtValue.setText(value);
                // pointValue is parsed from the text just set; a non-numeric string throws
                // NumberFormatException, which populatePointDialogUI catches.
                this.pointValue = Double.parseDouble(txtValue.getText());
            }
        }
    }


    private final String getValueString(String value) {
        String type = this.pointType.getFacets().get("type").toString();
        // "e8" values are never rewritten; for other types an invalid value becomes the
        // type-specific invalid value for constants, or the invalid-float string for NCIs.
        if (!type.equalsIgnoreCase("e8") && BHoneywellUtil.isInvalid(value, type)) {
            if (this.pointType.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_constant) {
                value = String.valueOf(BHoneywellUtil.getInvalidValue(type));
            }
            else {
                value = BHoneywellUtil.getInvalidFloatStringValue();
            }
        }
        return value;
    }


    /**
     * @param slotUnit
     */
    private final void setSelectedUnit(String slotUnit) {
        if (slotUnit.startsWith("SNVT")) {
            // For these three units the 5-character "SNVT_" prefix is cut before selecting, e.g.
            // "SNVT_hvac_mode" becomes "hvac_mode".
            if (slotUnit.equalsIgnoreCase("SNVT_hvac_emerg") || slotUnit.equalsIgnoreCase("SNVT_hvac_mode") || slotUnit.equalsIgnoreCase("SNVT_Occupancy")) {
                slotUnit = slotUnit.substring(5);
                //todo move this string to resource bundle.
                blstUnit.setSelectedItem(slotUnit);
            }
            else {
                // Any other SNVT unit is appended to the list first, so it can be selected even if
                // the category's list did not hold it.
                blstUnit.getList().addItem(slotUnit);
                blstUnit.setSelectedItem(slotUnit);
            }


        }
        else {
            blstUnit.setSelectedItem(slotUnit);
        }
    }


    private final String setSelectedCategory(String slotUnit) {
        Category category = spyderUnits.getCategoryByUnitName(slotUnit);
        String categoryName = null;
        // enthalpy-delta and Mass Flow are absent from the supported list, so the item is added
        // here before it is selected.
        if (category != null) {
            categoryName = category.getName();
            if (categoryName.equalsIgnoreCase("enthalpy-delta")) {
                blstCategory.getList().addItem("enthalpy-delta");
            }
            else if (categoryName.equalsIgnoreCase("Mass Flow")) {
                blstCategory.getList().addItem("Mass Flow");
            }
        }
        else if (category == null) {
            categoryName = "Unit - less";
        }

        // The returned name feeds setUnitLabel and setBlstUnit, so an unknown unit leads to the
        // "Unit - less" unit list.
        blstCategory.getList().setSelectedItem(categoryName);
        return categoryName;
    }


    private final void setValueFieldForEnum(String slotUnit, String value) {
        blstValue = getDropDownForUnitOfEnumType(slotUnit, lx);
        // The stored value is truncated to an int ordinal, e.g. "3.0" selects ordinal 3;
        // pointValue is then read back from the drop-down so it matches what the drop-down
        // actually selected.
        pointValue = Double.parseDouble(value);
        blstValue.setSelectedOrdinal((int) pointValue);
        // The drop-down replaces the value widget under the "ValueTXT" slot.
        cPaneValueTxt.set("ValueTXT", blstValue);
        pointValue = blstValue.getSelectedOrdinal();
    }


    //TODO: Check this method.
    protected BEnumDropDown getDropDownForUnitOfEnumType(String unitName, Lexicon lx) {
        // The standard range is tried first; if that throws or returns null, the custom range is
        // used and the lexicon is dropped.
        BEnumRange enueration = null;
        try {
            enueration = getEnumerationRange(unitName);
        }
        catch (Exception e) {
            BUtilityClass.LOG.trace(" custom enum is selected so Std range is not present.");
        }
        if (enueration == null) {
            enueration = getEnumerationRangeForCustom(unitName);
            lx = null; //dont care for custom Enumes.
        }
        return new BEnumDropDown(enueration, lx);
    }


    //TO DO: Check this method.
    protected BEnumRange getEnumerationRangeForCustom(String categoryName) {
        // Creates objEnumUtil lazily, so custom lookups work even when initialize seeded nothing.
        if (objEnumUtil == null) {
            objEnumUtil = new BEnumUtil();
        }
        // Only the exact, case-sensitive name "custom" gets the default range; any other name is
        // looked up among the user-defined enums.
        if (categoryName.compareTo("custom") == 0) {
            return BEnumRange.DEFAULT;
        }
        return objEnumUtil.getEnumRange(categoryName);
    }


    // save objects based on the selected toggle or dropdown
    protected void postSave(BIOPointInterface tempPoint, String unitName, BComponent pointFolder) {
    }


    // check back end NV name and its type for any Bindings before saving.
    public int checkNvForBindings() {
        try {
            // The device is the parent of the root macro, not of the point; a missing device or a
            // non-ISpyderDevice parent returns 4 without any dialog.
            BComponent macroLogicObject = (BComponent) BUtilityClass.getRootMacroItem((BIMacro) ((BComponent) pointType).getParent());
            BComponent deviceObject = (BComponent) macroLogicObject.getParent();
            if ((deviceObject == null) || !(deviceObject instanceof ISpyderDevice)) {
                return 4;
            }
            String boundedNVs = "";
            for (int i = 0; i < niManagers.length; i++) {
                // Uses objMacroLogicObject, which initialize sets, as the application to search.
                Object nwObjectConfig = niManagers[i].getBackendNetworkObject((BIApplication) objMacroLogicObject, null, pointType);
                // A manager with no backend objects ends the whole check at once, returning 4 and
                // skipping later managers.
                if ((nwObjectConfig == null) || (((INetworkObject[]) nwObjectConfig).length == 0)) {
                    return 4;
                }
                nwObjects = new Array((INetworkObject[]) nwObjectConfig);

                // IF EXISTING NVs ARE BINDED TO [Bindings], SHOW APPROPRIATE WARNING MESSAGE.
                if (nwObjects.size() > 0) {
                    // bindedNVs is recreated for each manager that has objects, so afterwards it
                    // holds only the last such manager's bound name/type pairs, while boundedNVs
                    // gathers names from all managers.
                    this.bindedNVs = new Array(String[].class);
                }
                for (int nNvCnt = 0; nNvCnt < nwObjects.size(); nNvCnt++) {
                    INetworkObject networkObject = (INetworkObject) nwObjects.get(nNvCnt);
                    String nwObjectName = niManagers[i].getNwObjectNameForBinding(networkObject);
                    String nwObjectType = niManagers[i].getNwObjectTypeForBinding(networkObject);
                    // CHECK FOR TOTAL EXISTING OBJECTS
                    boolean bindingFlag = niManagers[i].checkObjectForBindings(nwObjectName, nwObjectType, (BDevice) deviceObject, -1, -1);
                    if (bindingFlag) {
                        String[] attachedObject = new String[2];
                        attachedObject[0] = nwObjectName;
                        attachedObject[1] = nwObjectType;
                        bindedNVs.add(attachedObject);
                        boundedNVs = boundedNVs + nwObjectName;
                        // A separator follows each bound name that is not the list's last object;
                        // e.g. with objects A, B, C where A and C are bound, the text is "A, C".
                        if ((nNvCnt + 1) != nwObjects.size()) {
                            boundedNVs = boundedNVs + ", ";
                        }
                    }
                }
            }
            if (!boundedNVs.equals("")) {
                String msgTitle = "Binding Warning";
                String msgInfo = "[" + boundedNVs + "] attached to this point is involved in Binding. Editing the same \n" + "will effect bindings. Do you want to proceed?";

                // The result is 8 only when the dialog returns 8; every other path, including
                // exceptions, ends with 4.
                int liRestartYN = BDialog.open(owner, msgTitle, msgInfo, 12, BDialog.WARNING_ICON);
                if (liRestartYN == 8) {
                    return 8;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return 4;
    }


    protected String getStandardNetworkUnitName(String unitName) {
        // Adds the prefix only for standard enums, e.g. "hvac_mode" becomes "SNVT_hvac_mode" when
        // BUtilityClass reports it as standard.
        if (isUnitOfTypeStdEnum(unitName)) {
            unitName = "SNVT_" + unitName;
        }
        return unitName;
    }


    // Get the enumeration range corrresponding to the enumeration unit
    protected BEnumRange getEnumerationRange(String unitName) {
        BEnumRange enumRange = null;

        try {
            // Adds the prefix when it is missing, so the catch block can strip exactly five
            // characters back off.
            if(!unitName.startsWith("SNVT_")) {
                unitName = "SNVT_" + unitName;
            }
            Category category = spyderUnits.getCategoryByUnitName(unitName);
            Units unit = category.getUnitByName(unitName);
            int index = unit.getIndex();
            enumRange = BUtilityClass.getFixedEnumerationDetails(index);
        }
        catch (Exception e) {
            // A failed lookup (unknown category or unit) falls back to the custom enums, e.g.
            // "MyEnum" becomes "SNVT_MyEnum", fails, and is looked up again as "MyEnum".
            unitName = unitName.substring(5);
            enumRange = getEnumerationRangeForCustom(unitName);
        }

        return enumRange;
    }


    // check for enumeration
    protected boolean isUnitOfTypeEnum(String unitName) {
        boolean isUnitOfTypeEnum = false;
        try {
            // Standard enums are checked before custom ones; any exception is printed and the
            // answer stays false.
            isUnitOfTypeEnum = isUnitOfTypeStdEnum(unitName);
            if (!isUnitOfTypeEnum) {
                if (isUnitOfTypeCustomEnum(unitName)) {
                    isUnitOfTypeEnum = true;
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return isUnitOfTypeEnum;
    }

    private final boolean isUnitOfTypeStdEnum(String unitName){
        return BUtilityClass.isUnitOfTypeStdEnum(unitName);
    }

    private final boolean isUnitOfTypeCustomEnum(String unitName) {
        // Without objEnumUtil no name counts as a custom enum; each check also calls printEnums.
        if (objEnumUtil == null)
            return false;
        objEnumUtil.printEnums();
        return objEnumUtil.isEnumWithNameExisting(unitName);
    }


    protected String[] getSupportedUnitsForCategory(String category) {
        Array array = new Array(String.class);

        // For unit-less, the symbol label is hidden and units are read from the "Unit - less"
        // category, skipping UBIT types, the count units and the three SNVT enums, then
        // user-defined enum names are appended.
        if (category.equals("Unit - less")) {
            lblSymbol.setVisible(false);
            // coding for unitless logic..
            Category uuCategory = spyderUnits.getCategoryByName(category);
            Map units = uuCategory.getUnitsByName(true);
            Iterator iterator = units.values().iterator();
            while (iterator.hasNext()) {
                String type, name;
                Units unit = (Units) iterator.next();
                type = unit.getType();
                name = unit.getName();
                if (type.startsWith("UBIT") || name.equalsIgnoreCase("SNVT_count_inc_f") || name.equalsIgnoreCase("SNVT_count_f") || name.equalsIgnoreCase("SNVT_count_inc") || name.equalsIgnoreCase("SNVT_hvac_emerg") || name.equalsIgnoreCase("SNVT_hvac_mode") || name.equalsIgnoreCase("SNVT_Occupancy")) {
                    continue;
                }
                array.add(name);
            }
            addCustomEnumToUnitList(array);
            // end of code for unitless
        }
        else {
            // Other categories list the key set of getUnitsByName(false) and show the symbol
            // label.
            array.addAll(spyderUnits.getCategoryByName(category).getUnitsByName(false).keySet());
            lblSymbol.setVisible(true);
        }
        return (String[]) array.trim();
    }


    /**
     * @param array(not null)
     * @purpose: adds user defined enumerations to the parameter array list.
     * @config: add custom enum names to the param array
     */
    private final void addCustomEnumToUnitList(Array array) {
        // When no enumeration helper exists, the array is left unchanged.
        if (objEnumUtil != null)
            array.addAll(objEnumUtil.getAllEnumNames());
    }


    protected WidgetSubscriber getSubscriber() {
        return subscriber;
    }

    /**
     * Handles widget events before the base subscriber does, diverting enum-related actions and
     * passing every other event on to super.actionPerformed.
     */
    class MyLonWidgetSubScriber extends BXL10PointDialogUI.MyWidgetSubscriber {

        public void actionPerformed(BWidgetEvent event) {
            String parent = event.getWidget().getParentWidget().getName();
            BUtilityClass.LOG.trace(" inside subscriber of spyder xl10PointDialog UI");
            // The facet button opens the enum dialog in read-only mode only for custom enums; all
            // other units use the base handling.
            if (event.getWidget().getName().equals("btnInternalFacet")) {
                BUtilityClass.LOG.trace("Internal Facet Viewer Clicked");
                String slotUnit = blstUnit.getSelectedItem().toString();
                // for custom enum, execute Enum Diaog with the preselected unit.
                if (isUnitOfTypeCustomEnum(slotUnit)) {
                    objEnumUtil.setCurrentSelection(slotUnit);
                    showEnumDialogAndSetUnit(event.getWidget(), slotUnit, true);
                }
                else {
                    super.actionPerformed(event);
                }
            }
            else if (parent.equals("UnitDW")) {
                String slotUnit = blstUnit.getSelectedItem().toString();
                // for custom enum, execute Enum Diaog with the preselected unit.
                if (slotUnit.equalsIgnoreCase("custom")) {
                    if (objEnumUtil == null) {
                        objEnumUtil = new BEnumUtil();
                    }
                    objEnumUtil.setCurrentSelection("custom");
                    showEnumDialogAndSetUnit(event.getWidget().getParentWidget(), slotUnit, false);
                }
                else if (isUnitOfTypeEnum(slotUnit)) {
                    // oldUnit is recorded so showEnumDialogAndSetUnit can restore the selection if
                    // the dialog changes nothing.
                    oldUnit = slotUnit;
                    if (isUnitOfTypeCustomEnum(slotUnit)) {
                        objEnumUtil.setCurrentSelection(slotUnit);
                    }
                    setValuesField(slotUnit);
                }
                else {
                    super.actionPerformed(event);
                }
            }
            else {
                super.actionPerformed(event);
            }
        } // end of actionPerformed

        /**
         * Compares objEnumUtil with a snapshot taken before the dialog; if they are equivalent
         * after the dialog call returns, the old unit is reselected, otherwise the list and value
         * field are updated to the new selection.
         */
        private final void showEnumDialogAndSetUnit(BWidget activeWidget, String slotUnit, boolean readonly) {
            BEnumRange range = getEnumerationRange(slotUnit);
            if (range == null) {
                // Falls back to the default range when neither the standard nor the custom lookup
                // finds one.
                range = BEnumRange.DEFAULT;
            }
            // The copy is taken before the dialog because objEnumUtil is passed to the dialog,
            // which can change it.
            BEnumUtil preSelectedEnumUtil = objEnumUtil.getNewCopy();
            BEnumRangeDialog.open(objMacroLogicObject, activeWidget, range, true, objEnumUtil);

            //if nothing is changed.
            if (objEnumUtil.equivalent(preSelectedEnumUtil)) {
                blstUnit.setSelectedItem(oldUnit);
                if (readonly) {
                    objEnumUtil.setCurrentSelection(oldUnit);
                }
                else if (isUnitOfTypeCustomEnum(oldUnit)) {
                    objEnumUtil.setCurrentSelection(oldUnit);
                }
                return;
            }
            // ENTER INTO THIS IF CONDITION ONLY IN CASE OF..
            // (1. CREATE, 2. EDIT, 3, COPY, 4. DELETE) OPERATION

            BUtilityClass.LOG.trace("Enums are not same in showEnumDialogAndSetUnit");
            objEnumUtil.printEnums();

            // The helper's current selection after the dialog names the unit to show.
            String categoryName = objEnumUtil.getCurrentSelection();
            //if edit is selected.
            if (!readonly) {
                // In edit mode the new name is inserted at the selected position and then
                // selected.
                BList list = blstUnit.getList();
                int index = list.getSelectedIndex();
                list.insertItem(index, categoryName);
                list.setSelectedItem(categoryName);
            }
            else {
                if (oldUnit.compareTo(categoryName) == 0) //no change in the name
                {
                    //do nothing
                }
                else {
                    // In read-only mode a rename replaces the item in place: with "A" at index 2
                    // renamed to "B", inserting puts B at 2 and A at 3, and then index 3 is
                    // removed.
                    BList list = blstUnit.getList();
                    int index = list.getSelectedIndex();
                    list.getModel().insertItem(index, categoryName);
                    list.removeItem(index + 1);
                }
            }

            BEnumRange range1 = getEnumerationRange(categoryName);
            int ordianals[] = range1.getOrdinals();

            // The value field is rebuilt for the new unit, and oldUnit then follows it so a later
            // unchanged dialog restores this name.
            setValuesField(categoryName);
            oldUnit = categoryName;
        }

        private final void setValuesField(String slotUnit) {
            // Only NCI and constant types get an enum value; the drop-down is rebuilt without a
            // lexicon, set to its first entry, the text is reset to "0.0", and the invalid
            // checkbox is cleared and hidden before the dialog resizes.
            if (blstType.getSelectedEnumTag().equals("xl10_nci") || blstType.getSelectedEnumTag().equals("xl10_constant")) {
                blstValue = getDropDownForUnitOfEnumType(slotUnit, null);
                blstValue.setSelectedIndex(0);
                txtValue.setText("0.0");
                txtValue.setEnabled(true);
                ckInvalid.setSelected(false);
                cPaneValueTxt.set("ValueTXT", blstValue);
                ckInvalid.setVisible(false);
                nciInvalidFlag = false;
                dialog.setScreenSizeToPreferredSize();
            }
        }

    } // class MyLonWidgetSubScriber

}
