/*
 * Declares a relay block as a component with one numeric input, on and off thresholds, minimum on
 * and off times, a boolean-ranged output and a hidden output_pvid integer. Each slot carries
 * facets with an ID, a PropType code and limits. getFBSlotDescrips supplies the matching
 * description text. When the block starts with a block id of -1, or when createProperties is
 * called, it stamps id 5 and version 1.0, and in started() this happens before the base class
 * start-up.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumBoolean;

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
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

public class BHystereticRelay extends BHoneywellComponent {
    public BHystereticRelay() {
    }

    /**
     * A block flagged as new gets an empty child named freshComp. The null check skips the add
     * when that name is already present.
     */
    public BHystereticRelay(boolean newProp) {
        if (newProp)
        {
            if (get( "freshComp") == null)
            {
                add("freshComp", new BComponent());
            }
        }
    }

    /**
     * Input slot with facet ID 1. Its min and max, parsed from strings, span the 32-bit int range
     * with six digits of precision, and it holds null status until a value arrives.
     */
    public static final Property in = newProperty(268435464, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make("-2147483648")), BFacets.make("max", BDouble.make("2147483647"), "precision", BInteger.make(6))));
    public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }
    public void setIn(BStatusNumeric v) { set(in, v, null); }

    /**
     * Threshold slots onVal (ID 2) and offVal (ID 3) share one range and flag set and start at 0
     * with ok status, unlike the input and output, which start with null status.
     */
    public static final Property onVal = newProperty(805306376, new BStatusNumeric(0,BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(2), "min", BDouble.make("-2147483648")), BFacets.make("max", BDouble.make("2147483647"), "precision", BInteger.make(6))));
    public BStatusNumeric getOnVal() { return (BStatusNumeric)get(onVal); }
    public void setOnVal(BStatusNumeric v) { set(onVal, v, null); }

    public static final Property offVal = newProperty(805306376, new BStatusNumeric(0,BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(2), "min", BDouble.make("-2147483648")), BFacets.make("max", BDouble.make("2147483647"), "precision", BInteger.make(6))));
    public BStatusNumeric getOffVal() { return (BStatusNumeric)get(offVal); }
    public void setOffVal(BStatusNumeric v) { set(offVal, v, null); }

    /**
     * Minimum on time with ID 4, limited to 0..65535 seconds, which is the range of an unsigned
     * 16-bit value. minOff below mirrors it with ID 5.
     */
    public static final Property minOn = newProperty(805306376, new BStatusNumeric(0,BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(65535), "unit", BUnit.make("sec", BDimension.DEFAULT), "precision", BInteger.make(6))));
    public BStatusNumeric getMinOn() { return (BStatusNumeric)get(minOn); }
    public void setMinOn(BStatusNumeric v) { set(minOn, v, null); }

    public static final Property minOff = newProperty(805306376, new BStatusNumeric(0,BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(65535), "unit", BUnit.make("sec", BDimension.DEFAULT), "precision", BInteger.make(6))));
    public BStatusNumeric getMinOff() { return (BStatusNumeric)get(minOff); }
    public void setMinOff(BStatusNumeric v) { set(minOff, v, null); }

    /**
     * Output slot with ID 6. Its range facet is the boolean enum, so its numeric value is shown
     * with that enum's tags, and its min facet is a string rather than a number.
     */
    public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0,BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(5), "min", BString.make("NA")), BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE), "precision", BInteger.make(6))));
    public BStatusNumeric getOUTPUT() { return (BStatusNumeric)get(OUTPUT); }
    public void setOUTPUT(BStatusNumeric v) { set(OUTPUT, v, null); }

    /**
     * Hidden integer defaulting to BInteger.MAX, tagged PropType 8 with no ID facet, and left out
     * of the slot descriptions.
     */
    public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType",BInteger.make(8)));
    public int getOutput_pvid() { return getInt(output_pvid); }
    public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BHystereticRelay.class);

    @Override
    public void started() {

        // Only a block whose id is still -1 gets its id and version written, so a block loaded
        // with a stored id keeps it. Writing them before super.started() means they are set when
        // the base start-up runs.
        int fbId = getNBlockID();
        if(-1 == fbId) {
            createHystereticRelayProperties();
        }
        super.started();
    }

    @Override
    public void createProperties() {
        createHystereticRelayProperties();
    }

    @Override
    public BIcon getIcon() {
        return BIcon.make("module://" + TYPE.getModule().getModuleName()+"/icons/hysteretic_relay.png");
    }

    public void createHystereticRelayProperties()
    {
        float BLOCK_VERSION = 1.0F;
        int BLOCK_ID = 5;
        this.setFBlockVersion(BLOCK_VERSION);
        this.setNBlockID(BLOCK_ID);
    }

    @Override
    public HashMap getFBSlotDescrips()
    {
        HashMap slotDesc = new HashMap();

        slotDesc.put("in","Input for Hysteretic Relay block");
        slotDesc.put("onVal","Output will be set to true when In value is greater than or equal to OnVal");
        slotDesc.put("offVal","Output will be set to false when In value is less than offVal");
        slotDesc.put("minOn","Minimum time for which the output will be True ( in Seconds)");
        slotDesc.put("minOff","Minimum time for which the output will be False ( in Seconds)");
        slotDesc.put("OUTPUT","Results in the Output of Hysteretic Relay block");
        return slotDesc;
    }

}
