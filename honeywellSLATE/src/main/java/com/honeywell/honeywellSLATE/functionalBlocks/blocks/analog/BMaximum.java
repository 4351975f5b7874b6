/*
 * Declares a function block with eight numeric inputs in1..in8 carrying facet IDs 1 to 8, an
 * OUTPUT slot with ID 9, and a hidden output_pvid integer. Besides these static slots,
 * createMaximumProperties stamps block id 22 and version 1.0. It also adds a dynamic
 * IgnoreInvalidInput enum slot with ID 10, which BMaxConfig reads and writes as configuration byte
 * 1. That setup runs from started() when the stored block id is -1, and whenever createProperties
 * is called.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMaximum  extends BHoneywellComponent {
    public BMaximum() {}
    /**
     * A block flagged as new gets an empty freshComp child. The null check skips the add when that
     * name already exists.
     */
    public BMaximum(boolean newProp) {
        if (newProp)
        {
            if (get( "freshComp") == null)
            {
                add("freshComp", new BComponent());
            }
        }
    }

    /**
     * Each input starts at 0 with null status and is bounded by the 32-bit int range, written here
     * as doubles. in2..in8 repeat this with IDs 2..8.
     */
    public static final Property in1 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn1() { return (BStatusNumeric)get(in1); }
    public void setIn1(BStatusNumeric v) { set(in1, v, null); }

    public static final Property in2 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn2() { return (BStatusNumeric)get(in2); }
    public void setIn2(BStatusNumeric v) { set(in2, v, null); }

    public static final Property in3 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn3() { return (BStatusNumeric)get(in3); }
    public void setIn3(BStatusNumeric v) { set(in3, v, null); }

    public static final Property in4 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn4() { return (BStatusNumeric)get(in4); }
    public void setIn4(BStatusNumeric v) { set(in4, v, null); }

    public static final Property in5 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn5() { return (BStatusNumeric)get(in5); }
    public void setIn5(BStatusNumeric v) { set(in5, v, null); }

    public static final Property in6 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn6() { return (BStatusNumeric)get(in6); }
    public void setIn6(BStatusNumeric v) { set(in6, v, null); }

    public static final Property in7 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn7() { return (BStatusNumeric)get(in7); }
    public void setIn7(BStatusNumeric v) { set(in7, v, null); }

    public static final Property in8 = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(1), "min", BDouble.make(-2.147483648E09)), BFacets.make("max", BDouble.make(2.147483647E09), "precision", BInteger.make(6))));
    public BStatusNumeric getIn8() { return (BStatusNumeric)get(in8); }
    public void setIn8(BStatusNumeric v) { set(in8, v, null); }

    /**
     * Output with ID 9 and PropType 4. It has no max or range facet, and its min facet holds a
     * string rather than a number.
     */
    public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));
    public BStatusNumeric getOUTPUT() { return (BStatusNumeric)get(OUTPUT); }
    public void setOUTPUT(BStatusNumeric v) { set(OUTPUT, v, null); }

    /**
     * Hidden integer defaulting to BInteger.MAX, with PropType 8 and no ID facet.
     * getFBSlotDescrips has no entry for it.
     */
    public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType",BInteger.make(8)));
    public int getOutput_pvid() { return getInt(output_pvid); }
    public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BMaximum.class);

    @Override
    public void started() {
        int fbId = getNBlockID();
        // Stamping only when the id is -1 stops a block loaded with a stored id from being reset.
        // Running before super.started() means the id, the version and the added slot already
        // exist when the base start-up runs.
        if(-1 == fbId) {
            createMaximumProperties();
        }
        super.started();
    }

    @Override
    public void createProperties() {
        createMaximumProperties();
    }

    @Override
    public BIcon getIcon() {
        return BIcon.make("module://" + TYPE.getModule().getModuleName()+"/icons/maximum.png");
    }

    public void createMaximumProperties() {
        final int BLOCK_ID = 22;
        final float BLOCK_VERSION = 1.0F;
        this.setFBlockVersion(BLOCK_VERSION);
        this.setNBlockID(BLOCK_ID);

        // The enum range holds a single entry, tag FALSE at ordinal 0, so only the value 0 has a
        // tag. Because BMaxConfig stores the flipped bit here, config byte 1 maps to slot value 0.
        String propName = "IgnoreInvalidInput";
        String[] EnumTag = new String[1];
        int[] EnumOrdinalValue = new int[1];
        EnumTag[0] = "FALSE";
        EnumOrdinalValue[0] = 0;
        // For Config1
        BFacets facets = BFacets.make("ID", BInteger.make(10),
                "PropType", BInteger.make(7), "min", BString.make("NA"));
        // Facets are built in layers: first ID 10, PropType 7 and a string min, then the enum
        // range, then precision 0 so the value shows as a whole number.
        BEnumRange objEnumRange = BEnumRange.make(EnumOrdinalValue, EnumTag);
        facets = BFacets.make(facets, BFacets.makeEnum(objEnumRange));
        facets = BFacets.make(facets, BFacets.make("precision", BInteger.make(0)));
        // Adds the slot at runtime instead of as a static Property, with value 0 and null status.
        // BMaxConfig looks it up by this exact name through get.
        this.add(propName, new BStatusNumeric(0, BStatus.nullStatus), 268435460, facets, null);
    }

    @Override
    public HashMap getFBSlotDescrips()
    {
        HashMap slotDesc = new HashMap();

        slotDesc.put("in1","Input_1 for Maximum block");
        slotDesc.put("in2","Input_2 for Maximum block");
        slotDesc.put("in3","Input_3 for Maximum block");
        slotDesc.put("in4","Input_4 for Maximum block");
        slotDesc.put("in5","Input_5 for Maximum block");
        slotDesc.put("in6","Input_6 for Maximum block");
        slotDesc.put("in7","Input_7 for Maximum block");
        slotDesc.put("in8","Input_8 for Maximum block");
        // Only the static input and output slots are described here. IgnoreInvalidInput and
        // output_pvid have no entry.
        slotDesc.put("OUTPUT","Results in Maximum of all Inputs");
        return slotDesc;
    }

}
