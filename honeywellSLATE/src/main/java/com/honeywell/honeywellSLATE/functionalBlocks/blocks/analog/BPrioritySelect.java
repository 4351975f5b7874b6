/*
 * Defines a function block with four enable inputs, four numeric inputs, one numeric output and a
 * hidden integer output_pvid, plus an In1AsDefault setting added at run time.
 * createPrioritySelectProperties sets the block ID to 25 and the version to 1.0, then adds the
 * In1AsDefault slot. It is called from started only while the block ID is still -1, and
 * unconditionally through createProperties. getFBSlotDescrips supplies a text description for each
 * named slot except output_pvid, and getIcon points at the block's image in its own module.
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

public class BPrioritySelect extends BHoneywellComponent
{
	/**
	 * Text form of 0.0, the value each numeric slot below is created with.
	 */
	public static final String DEFAULT_VALUE = "0.0";
  ////////////////////////////////////////////////////////////////
  // Slot: enable1
  ////////////////////////////////////////////////////////////////

  public static final Property enable1 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(0), "min", BString.make("NA")), BFacets.make("precision", BInteger.make(6), "range", BEnumRange.make(BEnumBoolean.TYPE))));
  
  /**
   * Enable slots carry facet IDs 1 to 4 and take their range from BEnumBoolean, while still being
   * held as a BStatusNumeric that starts at 0.0 with null status.
   */
  public BStatusNumeric getEnable1() { return (BStatusNumeric)get(enable1); }
  
  public void setEnable1(BStatusNumeric v1) { set(enable1, v1, null); }
  
  ////////////////////////////////////////////////////////////////
  // Slot: enable2
  ////////////////////////////////////////////////////////////////

  public static final Property enable2 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(0), "min", BString.make("NA")), BFacets.make("precision", BInteger.make(6), "range", BEnumRange.make(BEnumBoolean.TYPE))));
  
  public BStatusNumeric getEnable2() { return (BStatusNumeric)get(enable2); }
  
  public void setEnable2(BStatusNumeric v2) { set(enable2, v2, null); }
  
  ////////////////////////////////////////////////////////////////
  // Slot: enable3
  ////////////////////////////////////////////////////////////////

  public static final Property enable3 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(0), "min", BString.make("NA")), BFacets.make("precision", BInteger.make(6), "range", BEnumRange.make(BEnumBoolean.TYPE))));
  
  public BStatusNumeric getEnable3() { return (BStatusNumeric)get(enable3); }
  
  public void setEnable3(BStatusNumeric v3) { set(enable3, v3, null); }
  
  ////////////////////////////////////////////////////////////////
  // Slot: enable4
  ////////////////////////////////////////////////////////////////

  public static final Property enable4 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(0), "min", BString.make("NA")), BFacets.make("precision", BInteger.make(6), "range", BEnumRange.make(BEnumBoolean.TYPE))));
  
  public BStatusNumeric getEnable4() { return (BStatusNumeric)get(enable4); }
  
  public void setEnable4(BStatusNumeric v4) { set(enable4, v4, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in1"
  ////////////////////////////////////////////////////////////////
  
  public static final Property in1 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  /**
   * Numeric inputs continue the ID numbering at 5 to 8 after the enables, and their facets bound
   * them to the 32-bit int range, -2147483648 to 2147483647.
   */
  public BStatusNumeric getIn1() { return (BStatusNumeric)get(in1); }
  
  public void setIn1(BStatusNumeric v) { set(in1, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in2"
  ////////////////////////////////////////////////////////////////
  
  public static final Property in2 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  public BStatusNumeric getIn2() { return (BStatusNumeric)get(in2); }
  
  public void setIn2(BStatusNumeric v) { set(in2, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in3"
  ////////////////////////////////////////////////////////////////
  
  public static final Property in3 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  public BStatusNumeric getIn3() { return (BStatusNumeric)get(in3); }
  
  public void setIn3(BStatusNumeric v) { set(in3, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "in4"
  ////////////////////////////////////////////////////////////////
  
  public static final Property in4 = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));
  
  public BStatusNumeric getIn4() { return (BStatusNumeric)get(in4); }
  
  public void setIn4(BStatusNumeric v) { set(in4, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "OUTPUT"
  ////////////////////////////////////////////////////////////////
  
  public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BString.make("NV")), "precision", BInteger.make(6)));
  
  /**
   * OUTPUT takes ID 9, the next after in4, and In1AsDefault then takes 10, so the IDs stay unique
   * and consecutive across static and dynamic slots.
   */
  public BStatusNumeric getOUTPUT() { return (BStatusNumeric)get(OUTPUT); }
  
  public void setOUTPUT(BStatusNumeric v) { set(OUTPUT, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "output_pvid"
  ////////////////////////////////////////////////////////////////
  
  public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));
  
  /**
   * output_pvid starts at BInteger.MAX and is hidden, and within this class only these accessors
   * touch it.
   */
  public int getOutput_pvid() { return getInt(output_pvid); }
  
  public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public static final Type TYPE = Sys.loadType(BPrioritySelect.class);
  
  @Override
public Type getType() { return TYPE; }

  @Override
public void started()
  {
	  // The slot is added here only while getNBlockID returns -1, and
	  // createPrioritySelectProperties sets the ID to 25 before adding it.
	  if (-1 == this.getNBlockID())
	  {
		  createPrioritySelectProperties();
	  }
	  
	  // The superclass start runs after the dynamic slot has been added, so the slot already
	  // exists when it runs.
	  super.started();
  }
  
  @Override
public void createProperties()
  {
	  // Adds the slot with no block-ID check, unlike started.
	  createPrioritySelectProperties();
  }
  
  @Override
public BIcon getIcon() {
	    return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/priority_select.png");
	  }
  
  public void createPrioritySelectProperties()
  {
	  // 25 identifies this block kind, and it is stored together with version 1.0 before the slot
	  // is added.
	  int nBlockID = 25;
	  setFBlockVersion(1.0f);
	  setNBlockID(nBlockID);

  	String in1AsDefault = "In1AsDefault";
  	
  	// Ordinal 0 is No and 1 is Yes, and since the slot starts at 0.0 it begins as No.
  	BEnumRange range = BEnumRange.make(new int[]{0, 1}, new String[]{"No", "Yes"});

  	// Gives the setting facet ID 10, precision 0 so it shows as a whole number, and the No/Yes
  	// range.
  	BFacets bF_nvcfg = BFacets.make(BFacets.make("ID", BInteger.make(10), "PropType", BInteger.make(7), 
  			"min", BString.make("NA")),BFacets.make("precision",BInteger.make(0),"range", range));
  	
      int pflags = 268435460;
      // Adds In1AsDefault under pflags with the combined facets and a null context, and the value
      // starts at 0.0 with null status.
      add(in1AsDefault, new BStatusNumeric(0.0, BStatus.nullStatus), pflags, bF_nvcfg, null);
  }
  
  public HashMap getFBSlotDescrips()
  {
	  // Raw HashMap keyed by slot name, with one text description for each slot except
	  // output_pvid, including the dynamic In1AsDefault.
	  HashMap map = new HashMap();
	  map.put("enable1","Enables in1 to be set to output");
	  map.put("enable2","Enables in2 to be set to output");
	  map.put("enable3","Enables in3 to be set to output");
	  map.put("enable4","Enables in4 to be set to output");
	  map.put("in1","Input_1 for PrioritySelect block");
	  map.put("in2","Input_2 for PrioritySelect block");
	  map.put("in3","Input_3 for PrioritySelect block");
	  map.put("in4","Input_4 for PrioritySelect block");
	  map.put("OUTPUT","Results in Input that is enabled");
	  map.put("In1AsDefault","Enables in1 as the default output");
  	return map;
  }

  /**
   * Public no-argument constructor, as Niagara types require, and it adds no slots.
   */
  public BPrioritySelect() {}

  public BPrioritySelect(boolean fresh)
  {
	  // Adds a freshComp child only when a fresh block is requested and no slot by that name
	  // exists yet, so this constructor never adds a second one.
	  if (fresh && get("freshComp") == null)
	  {
		  add("freshComp", new BComponent());
	  }
  }
}
