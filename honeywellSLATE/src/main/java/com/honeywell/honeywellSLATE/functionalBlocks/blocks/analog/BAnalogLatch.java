package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*
 * BAnalogLatch is a NiagaraNetwork Component representing the Analog Latch Functional Block
 *
 */
public class BAnalogLatch extends BHoneywellComponent {

    public static final Property y_pvid = newProperty(Flags.HIDDEN, (BInteger) BInteger.MAX,
            BFacets.make("PropType", BInteger.make(8)));

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    //@formatter:off
        public int getY_pvid() { return (int)getInt(y_pvid); }
        public void setY_pvid(int v) { setInt(y_pvid, v, null); }

/*
    .Type(TYPE)
    -*/
    public static final Type TYPE;

    public Type getType() { return TYPE; }

    static { TYPE = Sys.loadType(BAnalogLatch.class); }

    /**
     * DO NOT USE. This Constructor is intended to be used through reflection only. This constructor will be used for decoding the bog file while database downloading and persistance of component
     */
    public BAnalogLatch()
    {
    }

    /**
     * Please pass addFreshComp as true while making new instance of Analog Latch object if you want newly freshComp fof that object.
     * for example BAnalogLatch newLatch = new BAnalogLatch( true );
     * by this way it guranteed that, after adding newLatch object to slot, its freash component will be its child it will not be shared
     * by another object.
     */
    public BAnalogLatch(boolean isFreashNeeded)
    {
        // The "freshComp" child is added only once per instance, even if this constructor path
        // runs on a component that already has one.
        if ((isFreashNeeded) && (get("freshComp")==null))
        {
            add("freshComp",new BComponent());
        }

    } //@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public void started()
    {
        // An ID of -1 means the block's properties were never created; components decoded from a
        // saved file already carry them and must not get duplicates.
        if (-1 == getNBlockID())
            createAnalogLatchProperties();

        // The dynamic slots are added before super.started() so the base class sees them when it
        // starts.
        super.started();

    }

    public void createProperties()
    {
        createAnalogLatchProperties();
    }

    public BIcon getIcon()
    {
        return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/" + "analog_latch.png");
    }

    /**
     * this API is to create properties related to the Analog Latch function block
     * this procedure need slot Id and PropType details
     *
     */
    public void createAnalogLatchProperties()
    {

        // Slot IDs 1 to 3 are what the loop counter is compared against; the counter value is also
        // written as the "ID" facet, so reordering these changes slot IDs.
        int INDEX_IN1 = 1;
        int INDEX_IN2 = 2;
        int INDEX_IN3 = 3;

        int propType;
        int noOfSlots = 3;
        String slotValue = "0.0";

        // Block ID 4 identifies Analog Latch; started() treats -1 here as "not yet created".
        float fBlockversion = 1.0f;
        int nBlockID = 4;

        setFBlockVersion(fBlockversion);
        setNBlockID(nBlockID);

        for (int i = 1; i <= noOfSlots; i++)
        {
            propType = 0;
            String slotNameToFetchDatabase = null;
            BFacets facets = BFacets.make("ID", (i));

            if (i == INDEX_IN1) // for Input 1
            {
                slotNameToFetchDatabase = "x";
                propType = 1;
                facets = BFacets.make(facets, BFacets.make("PropType", propType));
                // The limits are the full signed 32-bit integer range, -2147483648 to 2147483647.
                facets = BFacets.make(facets, BFacets.make("min", (BDouble.make("-2147483648"))));
                facets = BFacets.make(facets, BFacets.make("max", (BDouble.make("2147483647"))));

            }
            if (i == INDEX_IN2) // for latch input
            {
                slotNameToFetchDatabase = "latch";
                propType = 1;

                String labels[] =
                { "False", "True" };
                int values[] =
                { 0, 1 };

                facets = BFacets.make(facets, BFacets.make("PropType", propType));
                facets = BFacets.make(facets, BFacets.make("min", "NA"));

                // creating default facet with negate value for Input type
                facets = BFacets.make(facets, BFacets.make("negate", "0"));
                // The enum range maps 0 to False and 1 to True for the latch input.
                facets = BFacets.make(facets, BFacets.makeEnum(BEnumRange.make(values, labels)));
            }
            if (i == INDEX_IN3) // for out property
            {
                slotNameToFetchDatabase = "Y";
                propType = 4;
                facets = BFacets.make(facets, BFacets.make("PropType", propType));
                facets = BFacets.make(facets, BFacets.make("min", "NV"));

            }

            // PropType is always 1 or 4 in this loop, so every slot gets precision 6; only
            // PropType 8 would skip it.
            if (8 != propType)
                facets = BFacets.make(facets, BFacets.make("precision", BInteger.make(6)));

            generateProperties(slotNameToFetchDatabase, propType, facets, slotValue);

        }
    }

    /**
     * Returns slot names and their descriptions. It will be used as tool tip in slate
     *
     */
    public HashMap getFBSlotDescrips()
    {

        // Keys must match the slot names created above ("x", "latch", "Y") for the tool tips to
        // attach.
        HashMap hmSlots = new HashMap();

        hmSlots.put("x", "Input of Analog Latch. Output will be latched to this value");
        hmSlots.put("latch", "Output of Analog Latch will change to the value of input x when 'Latch' value changes from FALSE to TRUE");
        hmSlots.put("Y", "Output of Analog Latch. Output will take the value of 'x' and hold it whenever the 'Latch' value changes from FALSE to TRUE.");
        return hmSlots;
    }

}
