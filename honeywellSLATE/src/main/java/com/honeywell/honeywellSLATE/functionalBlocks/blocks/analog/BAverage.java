/*
 * Defines the Average block as a component with eight numeric inputs, in1 to in8, and one OUTPUT.
 * Each carries an ID facet from 1 to 9 plus PropType and precision facets, and there is also a
 * hidden output_pvid integer. When the block starts with a block ID of -1, or when
 * createProperties is called, createAverageProperties sets version 1.0 and block ID 23 and adds a
 * dynamic IgnoreInvalidInput slot with ID 10. getFBSlotDescrips supplies tooltip text keyed by the
 * fixed slot names.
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

/**
 * BAverage is a NiagaraNetwork Component representing the Average Functional Block
 */
public class BAverage extends BHoneywellComponent
{

	  /*-
	  .Properties
	   -*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
    public static final Property in1 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(1),
    		"PropType", BInteger.make(1),
    		"min", BDouble.make(-2147483648d)),
    				BFacets.make("max", BDouble.make(2147483647d),
    				"precision",BInteger.make(6))));
    /**
     * Has the same facets as in1 apart from ID; across the inputs the ID facet equals the input's
     * position, running from 1 to 8.
     */
    public static final Property in2 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(2),
    			    		"PropType", BInteger.make(1),
    			    		"min", BDouble.make(-2147483648d)),
    			    				BFacets.make("max", BDouble.make(2147483647d),
    			    				"precision",BInteger.make(6))));
    
    public static final Property in3 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(3),
    			    		"PropType", BInteger.make(1),
    			    		"min", BDouble.make(-2147483648d)),
    			    				BFacets.make("max", BDouble.make(2147483647d),
    			    				"precision",BInteger.make(6))));
    
    public static final Property in4 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(4),
    			    		"PropType", BInteger.make(1),
    			    		"min", BDouble.make(-2147483648d)),
    			    				BFacets.make("max", BDouble.make(2147483647d),
    			    				"precision",BInteger.make(6))));
    
    public static final Property in5 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(5),
    			    		"PropType", BInteger.make(1),
    			    		"min", BDouble.make(-2147483648d)),
    			    				BFacets.make("max", BDouble.make(2147483647d),
    			    				"precision",BInteger.make(6))));
    
    public static final Property in6 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(6),
    			    		"PropType", BInteger.make(1),
    			    		"min", BDouble.make(-2147483648d)),
    			    				BFacets.make("max", BDouble.make(2147483647d),
    			    				"precision",BInteger.make(6))));
    
    public static final Property in7 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(7),
    			    		"PropType", BInteger.make(1),
    			    		"min", BDouble.make(-2147483648d)),
    			    				BFacets.make("max", BDouble.make(2147483647d),
    			    				"precision",BInteger.make(6))));
    
    public static final Property in8 = newProperty(268435464, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(8),
    			    		"PropType", BInteger.make(1),
    			    		"min", BDouble.make(-2147483648d)),
    			    				BFacets.make("max", BDouble.make(2147483647d),
    			    				"precision",BInteger.make(6))));
    
    /**
     * OUTPUT takes ID 9 after the eight inputs and PropType 4, with a string min of "NV" in place
     * of the numeric min and max that the inputs carry.
     */
    public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0D, BStatus.nullStatus), 
    		BFacets.make(BFacets.make("ID", BInteger.make(9),
    			    		"PropType", BInteger.make(4),
    			    		"min", BString.make("NV")),
    			    				"precision",BInteger.make(6)));
    
       /*-
       .Property(output_pvid. Type=BInt)
        -*/
       public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
       public int getOutput_pvid() { return getInt(output_pvid); }
       public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }
/*
.Type(TYPE)
 -*/
public static final Type TYPE;

public Type getType() { return TYPE; }

static { TYPE = Sys.loadType(BAverage.class); }

    /**
     * Builds the block with no freshComp child; the other constructor adds one on request.
     */
    public BAverage()
    {
    }
    
    public BAverage(boolean isFreashNeeded)
    {
    	// The null check keeps an existing freshComp child, so at most one child of that name is
    	// added.
    	if ( (isFreashNeeded) && (get("freshComp")==null) )
    	{
    		add("freshComp",new BComponent());
    	}
    	
    }   
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	/**
	 * This is standard getter setter of in1
	 */
    public BStatusNumeric getIn1() { return (BStatusNumeric)get(in1); }

    public void setIn1(BStatusNumeric v) { set(in1, v, null); }
	
    /**
	 * This is standard getter setter of in2
	 */
    public BStatusNumeric getIn2() { return (BStatusNumeric)get(in2); }

    public void setIn2(BStatusNumeric v) { set(in2, v, null); }

    /**
	 * This is standard getter setter of in3
	 */
    public BStatusNumeric getIn3() { return (BStatusNumeric)get(in3); }

    public void setIn3(BStatusNumeric v) { set(in3, v, null); }

    /**
	 * This is standard getter setter of in4
	 */
    public BStatusNumeric getIn4() { return (BStatusNumeric)get(in4); }

    public void setIn4(BStatusNumeric v) { set(in4, v, null); }

    /**
	 * This is standard getter setter of in5
	 */
    public BStatusNumeric getIn5() { return (BStatusNumeric)get(in5); }

    public void setIn5(BStatusNumeric v) { set(in5, v, null); }

    /**
	 * This is standard getter setter of in6
	 */
    public BStatusNumeric getIn6() { return (BStatusNumeric)get(in6); }

    public void setIn6(BStatusNumeric v) { set(in6, v, null); }

    /**
	 * This is standard getter setter of in7
	 */
    public BStatusNumeric getIn7() { return (BStatusNumeric)get(in7); }

    public void setIn7(BStatusNumeric v) { set(in7, v, null); }

    /**
	 * This is standard getter setter of in8
	 */
    public BStatusNumeric getIn8() { return (BStatusNumeric)get(in8); }

    public void setIn8(BStatusNumeric v) { set(in8, v, null); }

    /**
	 * This is standard getter setter of OUTPUT
	 */
    public BStatusNumeric getOUTPUT() { return (BStatusNumeric)get(OUTPUT); }

    public void setOUTPUT(BStatusNumeric v) { set(OUTPUT, v, null); }
    
    public void started()
    {
      // Only a block whose ID is still -1 gets its dynamic slot here; createAverageProperties sets
      // the ID to 23, so this branch is for blocks that have not yet been set up.
      if (-1 == getNBlockID())
          createAverageProperties();

        super.started();
    }
    
    /**
     * This is standard getIcon() method will set icon for Average Logic Function Block
     */
    public BIcon getIcon()
    {
        return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/" + "average.png");
    }
    
    /**
     * Runs createAverageProperties without the block-ID check that started uses, so the caller
     * must make sure the IgnoreInvalidInput slot is not already present.
     */
    public void createProperties()
    {      
        createAverageProperties();
    }    
   
    public void createAverageProperties()
    {
     	
        // GROUP_ID becomes the new slot's PropType facet, and ORDER_ID plus index becomes its ID
        // facet.
        int GROUP_ID = 7;
        int ORDER_ID = 10;
        int index = 0;
        int nBlockID = 23;
        float fBlockversion = 1.0f;
        setFBlockVersion(fBlockversion);
        setNBlockID(nBlockID);
       String slotNameToFetchDatabase = "IgnoreInvalidInput";
       String labels[] =
        { "FALSE" };
        int values[] =
        { 0 };
        BFacets slotFacets;
        // ID is 10 + 0 = 10, the next number after OUTPUT's 9.
        slotFacets = BFacets.make("ID", (ORDER_ID + index));
        slotFacets = BFacets.make(slotFacets, BFacets.make("PropType", GROUP_ID));
        slotFacets = BFacets.make(slotFacets, BFacets.make("min", "NA"));
        // The enum range has a single entry, value 0 labelled FALSE, so no other value has a
        // label.
        slotFacets = BFacets.make(slotFacets, BFacets.makeEnum(BEnumRange.make(values, labels)));
        // Precision 0 shows the slot as whole numbers, unlike the 6 used by the inputs and OUTPUT.
        slotFacets = BFacets.make(slotFacets, BFacets.make("precision", ((BInteger.make(0)))));
        // The slot starts at 0.0 with null status and is added by name, so code that reads it must
        // use the exact string IgnoreInvalidInput.
        add(slotNameToFetchDatabase, new BStatusNumeric(0.0D, BStatus.nullStatus), 268435460, slotFacets, null);
        
    }
    
	   
    /**
     * Keys match the static property names; the dynamic IgnoreInvalidInput slot and output_pvid
     * get no description.
     */
    public HashMap getFBSlotDescrips()
    {
    	HashMap hm = new HashMap();
    	hm.put("in1", "INPUT 1");
    	hm.put("in2", "INPUT 2");
    	hm.put("in3", "INPUT 3");
    	hm.put("in4", "INPUT 4");
    	hm.put("in5", "INPUT 5");
    	hm.put("in6", "INPUT 6");
    	hm.put("in7", "INPUT 7");
    	hm.put("in8", "INPUT 8");
    	hm.put("OUTPUT", "OUTPUT");
    	return hm;

    }

}
