/*
 * Describes one parameter shown in a param details view. Its name, description, type, tenant view
 * and edit flags, bit set, facets and enumerator flag are component properties, while the original
 * name and the move-down and delete-mark flags are plain in-memory fields. When the enumerator
 * flag is set, getEnumRange and getDefaultEnum both parse a dynamic string slot named enumRange in
 * the form list|default, such as "0=Off,1=On|1=On". The first turns it into the full range and the
 * second into a one-entry enum for the default. checkAdd keeps parameters and categories from
 * being nested under a parameter, and getNavDisplayName shows the unescaped slot name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumParameterTypeDrpDown;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BKFUIUtilityClass;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BBitSet;

//Config component for Param details view
public class BParamDetailsConfig extends BComponent {

    public static final Property parameterName = newProperty(0, "", null);

    public String getParameterName() {
        return getString(parameterName);
    }

    public void setParameterName(String parameterName) {
        setString(BParamDetailsConfig.parameterName, parameterName, null);
    }

    public static final Property description = newProperty(0, "", null);

    public String getDescription() {
        return getString(description);
    }

    public void setDescription(String description) {
        setString(BParamDetailsConfig.description, description, null);
    }

    /**
     * Starts as ValueFromController; the getter casts whatever is stored to BEnum.
     */
    public static final Property parameterType = newProperty(0, BEnumParameterTypeDrpDown.ValueFromController, null);

    public BEnum getParameterType() {
        return (BEnum) get(parameterType);
    }

    public void setParameterType(BEnum parameterType) {
        set(BParamDetailsConfig.parameterType, parameterType, null);
    }

    public static final Property viewableByTenant = newProperty(0, false, null);

    public boolean getViewableByTenant() {
        return getBoolean(viewableByTenant);
    }

    public void setViewableByTenant(boolean viewableByTenant) {
        setBoolean(BParamDetailsConfig.viewableByTenant, viewableByTenant, null);
    }

    public static final Property editableByTenant = newProperty(0, false, null);

    public boolean getEditableByTenant() {
        return getBoolean(editableByTenant);
    }

    public void setEditableByTenant(boolean editableByTenant) {
        setBoolean(BParamDetailsConfig.editableByTenant, editableByTenant, null);
    }

    public static final Property parameterBitset = newProperty(0, BBitSet.EMPTY, null);

    public BBitSet getParameterBitset() {
        return (BBitSet) get(parameterBitset);
    }

    public void setParameterBitset(BBitSet parameterBitset) {
        set(BParamDetailsConfig.parameterBitset, parameterBitset, null);
    }

    /**
     * The default facets mark a parameter visible, editable and deletable, and not tied to a
     * schedule or a time.
     */
    public static final Property paramFacets = newProperty(0, BUtilityClass.getFacets("isVisible=b:true|isEditable=b:true|canDelete=b:true|forSchedule=b:false|forTime=b:false"), null);

    public BFacets getParamFacets() {
        return (BFacets) get(paramFacets);
    }

    public void setParamFacets(BFacets paramFacets) {
        set(BParamDetailsConfig.paramFacets, paramFacets, null);
    }

    public static final Property isEnumerator = newProperty(0, false, null);

    public boolean getIsEnumerator() {
        return getBoolean(isEnumerator);
    }

    public void setIsEnumerator(boolean isEnumerator) {
        setBoolean(BParamDetailsConfig.isEnumerator, isEnumerator, null);
    }

    public static final Type TYPE = Sys.loadType(BParamDetailsConfig.class);


    public Type getType() {
        return TYPE;
    }

    @Override
    public void checkAdd(String propertyName, BValue value, int flags, BFacets facets, Context cx) {
        // Runs the inherited checks first, then refuses any parameter or category config as a
        // child by throwing a LocalizableRuntimeException under this type's module, so the add is
        // rejected.
        super.checkAdd(propertyName, value, flags, facets, cx);

        //Make sure user doesn't drop any parameter into another parameter.
        if ((value instanceof BParamDetailsConfig) || (value instanceof BCategoryDetailsConfig)) {
            throw new LocalizableRuntimeException(getType().getModule().getModuleName(), "Parameter/Category cannot be dropped into a parameter.");
        }
    }

    @Override
    public String getNavDisplayName(Context cx) {
        // Slot names are stored escaped, so unescaping turns a name such as "Room$20Temp" into
        // "Room Temp" for display; a null nav name is returned as null.
        String navName = getNavName();
        if (navName == null) return null;

        return SlotPath.unescape(navName);
    }

    //Contains original param name
    String originalParamName;

    public String getOriginalParamName() {
        return originalParamName;
    }

    public void setOriginalParamName(String originalParamName) {
        this.originalParamName = originalParamName;
    }


    //Is move down flag, denotes whether params and cats are in move down state or not
    private boolean isMoveDown;

    public boolean isMoveDown() {
        return isMoveDown;
    }

    public void setMoveDown(boolean moveDown) {
        isMoveDown = moveDown;
    }

    {
        isMoveDown = false;
    }

    /**
     * Returns null unless the enumerator flag is set and an enumRange slot exists. That slot must
     * hold a BString, and its text must contain a '|', because everything before the last '|' is
     * taken as the list; without one, substring throws.
     */
    public BEnumRange getEnumRange() {
        BEnumRange enumRange = null;
        if (getIsEnumerator()) {
            if (get("enumRange") != null) {
                BString enumBRange = (BString) get("enumRange");
                String range = enumBRange.getString();
                range = range.substring(0, range.lastIndexOf("|"));

                // Each comma-separated entry is split on '=' into a number and a name, so
                // "0=Off,1=On" gives ints {0, 1} and names {"Off", "On"}, with the names escaped
                // for slot use. A non-numeric left side makes parseInt throw
                // NumberFormatException.
                String enumArray[] = BKFUIUtilityClass.split(range, ",");
                int enumIntRange[] = new int[enumArray.length];
                String enumStringRange[] = new String[enumArray.length];
                for (int i = 0; i < enumArray.length; i++) {
                    String enumA[] = BKFUIUtilityClass.split(enumArray[i], "=");
                    enumIntRange[i] = Integer.parseInt(enumA[0].trim());
                    enumStringRange[i] = SlotPath.escape(enumA[1].trim());
                }

                enumRange = BEnumRange.make(enumIntRange, enumStringRange);
            }
        }
        return enumRange;
    }

    /**
     * Reads only the text after the last '|' of the enumRange slot, so "0=Off,1=On|1=On" yields
     * "1=On" and a dynamic enum of ordinal 1 whose range holds just that one entry. Returns null
     * when the enumerator flag is off or no enumRange slot exists.
     */
    public BEnum getDefaultEnum() {
        BDynamicEnum bEnum = null;
        if (getIsEnumerator()) {
            if (get("enumRange") != null) {
                int enumValue;
                BDynamicEnum defaultEnum = null;
                BString enumBRange = (BString) get("enumRange");
                String range = enumBRange.getString();
                // If there is no '|', lastPos is -1, so substring(0) takes the whole string as the
                // default entry.
                int lastPos = range.lastIndexOf("|");
                String deStr = range.substring(lastPos + 1);
                if (deStr != null) {
                    String enumStr[] = BKFUIUtilityClass.split(deStr, "=");
                    enumValue = Integer.parseInt(enumStr[0].trim());

                    BEnumRange enRange = BEnumRange.make(new int[]{Integer.parseInt(enumStr[0].trim())}, new String[]{SlotPath.escape(enumStr[1].trim())});
                    defaultEnum = BDynamicEnum.make(enumValue, enRange);
                }

                bEnum = defaultEnum;
            }
        }
        return bEnum;
    }

    //Flag to denote whether parameter is marked for deletion
    private boolean isMarkedForDelete;

    //Accessor for isMarkedForDelete
    public boolean isMarkedForDelete() {
        return isMarkedForDelete;
    }

    public void setMarkedForDelete(boolean markedForDelete) {
        isMarkedForDelete = markedForDelete;
    }
}
