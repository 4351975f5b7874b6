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
 * Minimum function block with eight numeric inputs, one numeric output and an IgnoreInvalidInput
 * config slot added at run time.
 */
public class BMinimum extends BHoneywellComponent
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  ////////////////////////////////////////////////////////////////
  // Property "in1"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in1} property.
   * @see #getIn1
   * @see #setIn1
   */
  public static final Property in1 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in1} property.
   * @see #in1
   */
  public BStatusNumeric getIn1() { return (BStatusNumeric)get(in1); }
  
  /**
   * Set the {@code in1} property.
   * @see #in1
   */
  public void setIn1(BStatusNumeric v) { set(in1, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in2"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in2} property.
   * @see #getIn2
   * @see #setIn2
   */
  public static final Property in2 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in2} property.
   * @see #in2
   */
  public BStatusNumeric getIn2() { return (BStatusNumeric)get(in2); }
  
  /**
   * Set the {@code in2} property.
   * @see #in2
   */
  public void setIn2(BStatusNumeric v) { set(in2, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in3"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in3} property.
   * @see #getIn3
   * @see #setIn3
   */
  public static final Property in3 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in3} property.
   * @see #in3
   */
  public BStatusNumeric getIn3() { return (BStatusNumeric)get(in3); }
  
  /**
   * Set the {@code in3} property.
   * @see #in3
   */
  public void setIn3(BStatusNumeric v) { set(in3, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in4"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in4} property.
   * @see #getIn4
   * @see #setIn4
   */
  public static final Property in4 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in4} property.
   * @see #in4
   */
  public BStatusNumeric getIn4() { return (BStatusNumeric)get(in4); }
  
  /**
   * Set the {@code in4} property.
   * @see #in4
   */
  public void setIn4(BStatusNumeric v) { set(in4, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in5"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in5} property.
   * @see #getIn5
   * @see #setIn5
   */
  public static final Property in5 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in5} property.
   * @see #in5
   */
  public BStatusNumeric getIn5() { return (BStatusNumeric)get(in5); }
  
  /**
   * Set the {@code in5} property.
   * @see #in5
   */
  public void setIn5(BStatusNumeric v) { set(in5, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in6"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in6} property.
   * @see #getIn6
   * @see #setIn6
   */
  public static final Property in6 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in6} property.
   * @see #in6
   */
  public BStatusNumeric getIn6() { return (BStatusNumeric)get(in6); }
  
  /**
   * Set the {@code in6} property.
   * @see #in6
   */
  public void setIn6(BStatusNumeric v) { set(in6, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in7"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in7} property.
   * @see #getIn7
   * @see #setIn7
   */
  public static final Property in7 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in7} property.
   * @see #in7
   */
  public BStatusNumeric getIn7() { return (BStatusNumeric)get(in7); }
  
  /**
   * Set the {@code in7} property.
   * @see #in7
   */
  public void setIn7(BStatusNumeric v) { set(in7, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in8"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code in8} property.
   * @see #getIn8
   * @see #setIn8
   */
  public static final Property in8 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Get the {@code in8} property.
   * @see #in8
   */
  public BStatusNumeric getIn8() { return (BStatusNumeric)get(in8); }
  
  /**
   * Set the {@code in8} property.
   * @see #in8
   */
  public void setIn8(BStatusNumeric v) { set(in8, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "OUTPUT"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code OUTPUT} property.
   * @see #getOUTPUT
   * @see #setOUTPUT
   */
  public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));
  
  /**
   * Get the {@code OUTPUT} property.
   * @see #OUTPUT
   */
  public BStatusNumeric getOUTPUT() { return (BStatusNumeric)get(OUTPUT); }
  
  /**
   * Set the {@code OUTPUT} property.
   * @see #OUTPUT
   */
  public void setOUTPUT(BStatusNumeric v) { set(OUTPUT, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "output_pvid"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code output_pvid} property.
   * @see #getOutput_pvid
   * @see #setOutput_pvid
   */
  public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
  
  /**
   * Get the {@code output_pvid} property.
   * @see #output_pvid
   */
  public int getOutput_pvid() { return getInt(output_pvid); }
  
  /**
   * Set the {@code output_pvid} property.
   * @see #output_pvid
   */
  public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BMinimum.class);
  
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  @Override
  public Type getType() { return TYPE; }

  @Override
public void started()
  {
	  // A block ID of -1 marks a block whose dynamic slots have not been created yet, so the
	  // config slot is added only once before the superclass start runs.
	  if (-1 == this.getNBlockID())
	  {
		  createMinimumProperties();
	  }
	  
	  // Called after the slot creation so the superclass starts with IgnoreInvalidInput already
	  // present.
	  super.started();
  }
  
  @Override
public void createProperties()
  {
	  // Unlike started, this adds the slots without checking the block ID, so calling it on a
	  // block that already has IgnoreInvalidInput tries to add a second slot with the same name.
	  createMinimumProperties();
  }
  
  @Override
public BIcon getIcon() {
	    return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/minimum.png");
	  }
  
  /**
   * Sets block ID 21 and version 1.0, then adds the IgnoreInvalidInput slot that BMinConfig reads
   * and writes.
   */
  public void createMinimumProperties()
  {
	  // Once set, this ID is no longer -1, so a later started call skips slot creation.
	  int nBlockID = 21;
	  setFBlockVersion(1.0f);
	  setNBlockID(nBlockID);

  	// This name must match the string BMinConfig looks up, or the config value silently reads as
  	// 0.
  	String ignoreInput = "IgnoreInvalidInput";

  	// The enum range lists only ordinal 0 as FALSE; the slot ID 10 follows the input IDs 1 to 8
  	// and the output ID 9.
  	BFacets bF_nvcfg = BFacets.make(BFacets.make("ID", BInteger.make(10), "PropType", BInteger.make(7), 
  			"min", BString.make("NA")),BFacets.makeEnum(BEnumRange.make(new int[]{0}, new String[]{"FALSE"})));
  	
  	// Precision 0 is merged over the ID, type and enum facets so the value shows as a whole
  	// number.
  	BFacets bF = BFacets.make(bF_nvcfg, BFacets.make("precision", BInteger.make(0)));
  	
      int pflags = 268435460;
      // Starts at 0.0 with null status, which BMinConfig reports as config 1 because of its
      // inversion.
      add(ignoreInput, new BStatusNumeric(0.0, BStatus.nullStatus), pflags, bF, null);
  }
  
  /**
   * Returns a description for each fixed slot; the dynamic IgnoreInvalidInput slot has no entry.
   */
  @Override
public HashMap getFBSlotDescrips()
  {
	  HashMap map = new HashMap();
	  map.put("in1","Input_1 for Minimum block");
	  map.put("in2","Input_2 for Minimum block");
	  map.put("in3","Input_3 for Minimum block");
	  map.put("in4","Input_4 for Minimum block");
	  map.put("in5","Input_5 for Minimum block");
	  map.put("in6","Input_6 for Minimum block");
	  map.put("in7","Input_7 for Minimum block");
	  map.put("in8","Input_8 for Minimum block");
	  map.put("OUTPUT","Results in Minimum of all Inputs");
  	return map;
  }

  public BMinimum() {}

  /**
   * With fresh set, adds a marker child named freshComp unless one already exists, so repeated
   * calls never add a duplicate.
   */
  public BMinimum(boolean fresh)
  {
	  if (fresh && get("freshComp") == null)
	  {
		  add("freshComp", new BComponent());
	  }
  }
}
