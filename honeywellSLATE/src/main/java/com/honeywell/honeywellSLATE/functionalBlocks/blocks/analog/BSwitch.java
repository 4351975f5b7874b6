/*
 * Defines the Switch function block as a Niagara component. When the block is started without a
 * block ID, it generates ten numbered slots: one 0..255 input, eight boolean outputs
 * OUTPUT0..OUTPUT7, and an offset. It also stamps the block with ID 26 and version 1. Each output
 * has a hidden outputN_pvid property beside it. The outputs carry a negate facet that
 * BSwitchConfig packs into and unpacks from a bitmask, while the offset slot is exchanged as a
 * single config byte.
 */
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

/**
 * (Function Block) Switch
<p>
 * Eight boolean outputs; output [X] is TRUE if input offset = X, where X = 0 to 7.
 */
public class BSwitch extends BHoneywellComponent
{
    // convert a public field to Property

    public static final Property      output0_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    /**
     * Each of the eight pvid properties is hidden, starts at Integer.MAX_VALUE and is tagged
     * PropType 8. That tag keeps them out of the PropType 4/5 scan in BSwitchConfig that pairs
     * negate bits with outputs.
     */
    public              int           getOutput0_pvid()       { return getInt(output0_pvid); }
    public              void          setOutput0_pvid(int val){ setInt(output0_pvid,val,null); }

    public static final Property      output1_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    public              int           getOutput1_pvid()       { return getInt(output1_pvid); }
    public              void          setOutput1_pvid(int val){ setInt(output1_pvid,val,null); }

    public static final Property      output2_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    public              int           getOutput2_pvid()       { return getInt(output2_pvid); }
    public              void          setOutput2_pvid(int val){ setInt(output2_pvid,val,null); }

    public static final Property      output3_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    public              int           getOutput3_pvid()       { return getInt(output3_pvid); }
    public              void          setOutput3_pvid(int val){ setInt(output3_pvid,val,null); }
 
    public static final Property      output4_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    public              int           getOutput4_pvid()       { return getInt(output4_pvid); }
    public              void          setOutput4_pvid(int val){ setInt(output4_pvid,val,null); }
 
    public static final Property      output5_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    public              int           getOutput5_pvid()       { return getInt(output5_pvid); }
    public              void          setOutput5_pvid(int val){ setInt(output5_pvid,val,null); }
 
    public static final Property      output6_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    public              int           getOutput6_pvid()       { return getInt(output6_pvid); }
    public              void          setOutput6_pvid(int val){ setInt(output6_pvid,val,null); }
    
    public static final Property      output7_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    public              int           getOutput7_pvid()       { return getInt(output7_pvid); }
    public              void          setOutput7_pvid(int val){ setInt(output7_pvid,val,null); }

    public static final Type TYPE = Sys.loadType(BSwitch.class);

    public Type getType()  { return TYPE; }
    
    // Start Component
    public void started() {
        // A block ID of -1 means no slots have been generated yet. createSwitchProperties sets the
        // ID to 26, so later starts skip this branch.
        int num = getNBlockID();
        if(-1==num)
        {
            createSwitchProperties();
        }
        // Runs after slot generation, so the superclass start sees every generated slot.
        super.started();    // BComponent method
    }

    @Override
    public void createProperties()
    {
    	 // Builds the same slot layout as started(), whatever the current block ID is.
    	 createSwitchProperties();
    }
 
    public BIcon getIcon() {
        return BIcon.make(new StringBuffer().append("module://").append(TYPE.getModule().getModuleName()).append("/icons/switch.png").toString());
    }

    
    public void createSwitchProperties()
    {
        setFBlockVersion(1f);
        setNBlockID(26);

        // Slot IDs map as follows: 1 is input, 2..9 are OUTPUT0..OUTPUT7, and 10 is offset. Every
        // slot starts with value 0.0 and precision 6 unless its branch lowers the precision.
        String value="0.0";
        int flag=0;
        int index=1;
        int maxIndex=10;
        BFacets facets=null;

        for(index=1;index<=maxIndex;index++)
        {
            String name=null;
            // flag keeps its value across iterations and only seeds flags. Every branch assigns
            // flags itself, so the PropType facet comes from the branch taken.
            int flags=flag;
            int precision=6;
            if(1==index)
            {
                facets=BFacets.make("ID", index);
                name="input";
                // input is PropType 1 with range 0..255.
                flags=1;
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                facets=BFacets.make(facets, BFacets.make("min", BDouble.make("0")));
                facets=BFacets.make(facets, BFacets.make("max", BDouble.make("255")));
            }
            else if(index==maxIndex)
            {
                // offset is PropType 7 with precision 0 and range 0..255, the range of the
                // unsigned byte that BSwitchConfig exchanges.
                flag=7;
                facets   = BFacets.make("ID", index);
                name="offset";
                flags=flag;
                precision=0;
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                facets=BFacets.make(facets, BFacets.make("min", BDouble.make("0")));
                facets=BFacets.make(facets, BFacets.make("max", BDouble.make("255")));
            }
            else
            {
                // Outputs are PropType 5, one of the two types BSwitchConfig treats as outputs
                // when packing and unpacking negate bits.
                flag=5;
                facets   = BFacets.make("ID", index);
                // slots 2..9 become OUTPUT0..OUTPUT7
                name="OUTPUT" +Integer.toString(index-2);
                flags=flag;
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                facets=BFacets.make(facets, BFacets.make("min", "NA"));
                // negate starts as the string 0. BSwitchConfig parses it as an integer and counts
                // only the value 1 as set.
                facets=BFacets.make(facets, BFacets.make("negate", "0"));
                // The enum facet gives each output two states: 0 is False and 1 is True.
                facets=BFacets.make(facets, BFacets.makeEnum(BEnumRange.make(new int[]{0,1}, new String[]{"False","True"})));
            }
            // Attaches the precision facet: 6 for input and the outputs, 0 for offset.
            if(8!=flag)
                facets=BFacets.make(facets, BFacets.make("precision", BInteger.make(precision)));
            // Generation order fixes output order, and BSwitchConfig relies on it: the n-th
            // PropType 4/5 slot it meets gets bit n of the negate mask.
            generateProperties(name, flags, facets, value);      // Create the Property
        }
    }
 
    @Override
	public HashMap getFBSlotDescrips() {
    	// Keys must match the generated slot names exactly, otherwise a slot shows no description.
    	HashMap result = new HashMap();
    	result.put("input", "The output [X] is TRUE if input offset = X, where X = 0 to 7" );
    	result.put("OUTPUT0", "Output_0 for Switch block" );
    	result.put("OUTPUT1", "Output_1 for Switch block" );
    	result.put("OUTPUT2", "Output_2 for Switch block" );
    	result.put("OUTPUT3", "Output_3 for Switch block" );
    	result.put("OUTPUT4", "Output_4 for Switch block" );
    	result.put("OUTPUT5", "Output_5 for Switch block");
    	result.put("OUTPUT6", "Output_6 for Switch block" );
    	result.put("OUTPUT7", "Output_7 for Switch block" );
    	result.put("offset", "The output [X] is TRUE if input offset = X, where X = 0 to 7" );
    	return result ;
    }

    public BSwitch() {}

    public BSwitch(boolean addFreshComp)
    {
        // Adds an empty freshComp child only when asked, and only if no slot of that name exists
        // yet.
        if(addFreshComp && get("freshComp") == null)
            add("freshComp", new BComponent());
    }
}
