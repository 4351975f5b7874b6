/*
 * Defines the Select function block as a Niagara component. When the block is started without a
 * block ID, it generates ten numbered, faceted slots through the inherited generateProperties: the
 * selector x, default, input0..input5, OUTPUT and offset. It also stamps the block with ID 27 and
 * version 1. A hidden output_pvid property sits alongside these slots. getFBSlotDescrips supplies
 * help text keyed by the generated slot names, and BSelectConfig reads and writes the offset slot
 * when the block's configuration is exchanged.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * (Function Block) Select
<p>
 * Passes one of the inputs (or the default) to the output, depending on the value of 'x - offset'.
 */
public class BSelect extends BHoneywellComponent
{
    // convert a public field to Property
 
    public static final Property      output_pvid    = newProperty(Flags.HIDDEN,BInteger.MAX,BFacets.make("PropType",BInteger.make(8)));
    /**
     * Backed by the hidden output_pvid property, which starts at Integer.MAX_VALUE and is tagged
     * PropType 8. That tag keeps it apart from the typed slots built in createSelectProperties.
     */
    public              int           getOutput_pvid() { return getInt(output_pvid); }
    public              void          setOutput_pvid(int val)  { setInt(output_pvid,val,null); }

    public static final Type TYPE = Sys.loadType(BSelect.class);

    public Type getType()  { return TYPE; }
    
    // Start Component
    public void started() {
        // A block ID of -1 marks a block whose slots have not been generated yet.
        // createSelectProperties sets the ID to 27, so later starts skip this branch.
        int num = getNBlockID();
        if(-1==num)
        {
            createSelectProperties();
        }
        // Runs after slot generation, so the superclass start sees the complete slot set.
        super.started();    // BComponent method
    }

    /**
     * Builds the same slot layout as started(), but without checking the block ID first.
     */
    public void createProperties()
    {
        createSelectProperties();
    }
    
 
    public BIcon getIcon() {
        return BIcon.make(new StringBuffer().append("module://").append(TYPE.getModule().getModuleName()).append("/icons/select.png").toString());
    }

    
    public void createSelectProperties()
    {
        setFBlockVersion(1f);
        setNBlockID(27);

        // Every generated slot starts with the text value 0.0. The loop walks IDs 1 through 10,
        // and each ID becomes the slot's ID facet, so the order of the branches fixes the slot
        // numbering.
        String value="0.0";
        int index=1;
        int maxIndex=10;
        BFacets facets=null;

        for(index=1;index<=maxIndex;index++)
        {
            String name=null;
            // These are defaults that each branch overwrites. flags becomes the PropType facet: 0
            // for x, 1 for default and the inputs, 4 for OUTPUT and 7 for offset.
            int flags=6;
            int precision=0;
            if(1==index)
            {
                facets   = BFacets.make("ID", index);
                name="x";
                flags=0;
                precision=6;
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                // x is limited to 0..255, the same range as offset.
                facets=BFacets.make(facets, BFacets.make("min", BDouble.make("0")));
                facets=BFacets.make(facets, BFacets.make("max", BDouble.make("255")));
            }
            else if(2==index)
            {
                facets  = BFacets.make("ID", index);
                name="default";
                flags=1;
                precision=6;
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                // The default value and the numbered inputs span the full 32-bit int range,
                // -2147483648 to 2147483647.
                facets=BFacets.make(facets, BFacets.make("min", BDouble.make("-2147483648")));
                facets=BFacets.make(facets, BFacets.make("max", BDouble.make("2147483647")));                  
            }                                        
            else if(index <= 8)
            {
                facets   = BFacets.make("ID", index);
                // slots 3..8 become input0..input5
                name="input" +Integer.toString(index -3);
                flags=1;
                precision=6;
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                facets=BFacets.make(facets, BFacets.make("min", BDouble.make("-2147483648")));
                facets=BFacets.make(facets, BFacets.make("max", BDouble.make("2147483647")));
            }
            else if(9 == index)
            {
                facets   = BFacets.make("ID", index);
                name="OUTPUT";
                flags=4;
                precision=6;
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                // OUTPUT gets a min facet holding the text NV and has no max facet, unlike the
                // numeric inputs.
                facets=BFacets.make(facets, BFacets.make("min", "NV"));
            }
            else if(index == maxIndex)
            {
                facets   = BFacets.make("ID", index);
                name="offset";
                flags=7;
                precision=0;
                // offset has precision 0 and range 0..255, which fits the single unsigned byte
                // that BSelectConfig reads and writes.
                facets=BFacets.make(facets, BFacets.make("PropType", flags));
                facets=BFacets.make(facets, BFacets.make("min", BDouble.make("0")));
                facets=BFacets.make(facets, BFacets.make("max", BDouble.make("255")));
            }
           
            if(8!=flags)
                facets=BFacets.make(facets, BFacets.make("precision", BInteger.make(precision)));
            // Each index from 1 to 10 falls into exactly one branch above, so name, PropType and
            // facets are all set before the slot is created.
            generateProperties(name, flags, facets, value);      // Create the Property
        }
    }
 
    @Override
	public HashMap getFBSlotDescrips() {
    	// Keys must match the generated slot names exactly; a slot renamed above without updating
    	// its key here would lose its description.
    	HashMap result = new HashMap();
    	result.put("x", "The input value of 'x' determines which input is passed to the output" );
    	result.put("default", "Default value for a single Select block. Can be used for chaining multiple Select blocks" );
    	result.put("input0", "Input_0 for Select block" );
    	result.put("input1", "Input_1 for Select block" );
    	result.put("input2", "Input_2 for Select block" );
    	result.put("input3", "Input_3 for Select block" );
    	result.put("input4", "Input_4 for Select block" );
    	result.put("input5", "Input_5 for Select block");
    	result.put("OUTPUT", "Output for Select block" );
    	result.put("offset", "The input selected will depend on the value ' x - offset'" );
    	return result ;
    }

    public BSelect() {}

    /**
     * Adds an empty freshComp child only when asked, and only if no slot of that name exists yet.
     */
    public BSelect(boolean addFreshComp)
    {
        if(addFreshComp && get("freshComp") == null)
            add("freshComp", new BComponent());
    }
}
