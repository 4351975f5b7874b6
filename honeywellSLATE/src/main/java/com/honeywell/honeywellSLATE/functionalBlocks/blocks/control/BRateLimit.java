/*
 * Defines the rate limit function block, block ID 13. It has two inputs, four parameters, one
 * output and a hidden output_pvid integer, each tagged with ID and bound facets. It has no config
 * slots: createRateLimitProperties only sets the version and block ID. started() calls it while
 * the ID is still -1, and createProperties calls it with no check. BRateLimitConfig matches this
 * by reading every config value as 0. getFBSlotDescrips supplies display text keyed by slot name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.control;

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

/**
 * BRateLimit Class
 *
 * @FBlockID        13
 * @Input           in@BStatusNumeric@Input to the rate limit block
 *                  disable@BStatusNumeric@Disables the rate limit function
 * @Parameters      startVal, upRate, downRate, startInterval
 * @Output          OUTPUT@BStatusNumeric
 *
 */
public class BRateLimit
  extends BHoneywellComponent 
{

  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }
  public void setIn(BStatusNumeric v) { set(in,v,null); }
  /**
   * in spans the full 32-bit signed range and starts at 0.0 with null status. The ID facets run
   * from 1 to 7 across the static properties in declaration order.
   */
  public static final Property in = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

  public BStatusNumeric getDisable() { return (BStatusNumeric)get(disable); }
  public void setDisable(BStatusNumeric v) { set(disable,v,null); }
  /**
   * disable is an enum from BEnumBoolean with the string "NA" as its min. Unlike the PID block's
   * disable, it defaults to 0.0.
   */
  public static final Property disable = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BString.make("NA")), BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE), "precision", BInteger.make(6))));

  public BStatusNumeric getStartVal() { return (BStatusNumeric)get(startVal); }
  public void setStartVal(BStatusNumeric v) { set(startVal,v,null); }
  /**
   * startVal and the other three parameters carry a different flag value from the inputs and start
   * with ok status.
   */
  public static final Property startVal = newProperty(805306376, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(2), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

  public BStatusNumeric getUpRate() { return (BStatusNumeric)get(upRate); }
  public void setUpRate(BStatusNumeric v) { set(upRate,v,null); }
  /**
   * upRate and downRate default to 0.1 chg/sec with a min of 0. Their max facet is built by
   * passing a string to BDouble.make instead of a numeric literal.
   */
  public static final Property upRate = newProperty(805306376, new BStatusNumeric(0.1, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make("4294967295"), "unit", BUnit.make("chg/sec", BDimension.DEFAULT), "precision", BInteger.make(6))));

  public BStatusNumeric getDownRate() { return (BStatusNumeric)get(downRate); }
  public void setDownRate(BStatusNumeric v) { set(downRate,v,null); }
  public static final Property downRate = newProperty(805306376, new BStatusNumeric(0.1, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make("4294967295"), "unit", BUnit.make("chg/sec", BDimension.DEFAULT), "precision", BInteger.make(6))));

  public BStatusNumeric getStartInterval() { return (BStatusNumeric)get(startInterval); }
  public void setStartInterval(BStatusNumeric v) { set(startInterval,v,null); }
  /**
   * startInterval is in seconds and bounded from 0 to 65535.
   */
  public static final Property startInterval = newProperty(805306376, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(65535.0), "unit", BUnit.make("sec", BDimension.DEFAULT), "precision", BInteger.make(6))));

  public BStatusNumeric getOUTPUT() { return (BStatusNumeric)get(OUTPUT); }
  public void setOUTPUT(BStatusNumeric v) { set(OUTPUT,v,null); }
  /**
   * OUTPUT has the string "NV" as its min facet and no max or unit, so unlike the PID output it is
   * not bounded to a percent range.
   */
  public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(4), "min", BString.make("NV")), BFacets.make("precision", BInteger.make(6))));

  public int getOutput_pvid() { return getInt(output_pvid); }
  public void setOutput_pvid(int v) { setInt(output_pvid, v,null); }
  /**
   * This is the same hidden output_pvid as in the PID block: it defaults to BInteger.MAX and has
   * no ID facet.
   */
  public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));

  public Type getType() { return TYPE; }
  public static final Type TYPE;


  public void started()
  {
      // createRateLimitProperties sets the block ID to 13, so this branch runs only until the ID
      // has been set once.
      if(getNBlockID() == -1)
      {
          createRateLimitProperties();
      }
      super.started();
  }
  public void createProperties()
  {
      createRateLimitProperties();
  }
  
  public BIcon getIcon()
  {
      return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/stage_driver_add.png");
  }
  
  public void createRateLimitProperties()
  {
      // No slots are added here. Calling it again, as createProperties allows, only rewrites the
      // same version and ID.
      setFBlockVersion(1);
      setNBlockID(13);
  }
  
  public HashMap getFBSlotDescrips()
  {
      // A new map is built on each call, with one entry for each static slot except output_pvid.
      HashMap descrips = new HashMap();
      descrips.put("in","Input to the Rate limit block");
      descrips.put("disable", "Disable the Rate Limit function");
      descrips.put("startVal", "Initial value of the output");
      descrips.put("upRate", "Rate in positive direction");
      descrips.put("downRate", "Rate in negative direction");
      descrips.put("startInterval", "Limits the output");
      descrips.put("OUTPUT", "Output");
      return descrips;
  }

//////////////////////////////////////////////////////////////////////////
// Class Access
//////////////////////////////////////////////////////////////////////////

  static { TYPE = Sys.loadType(BRateLimit.class); }

//////////////////////////////////////////////////////////////////////////
// Constructors
//////////////////////////////////////////////////////////////////////////

  /**
   * Default constructor.
   */
  public BRateLimit() {}

  /**
   * Adds a "freshComp" child if freshen is true
   * and there is none yet.
   */
  public BRateLimit(boolean freshen)
  {
    if (freshen)
    {
      if (get("freshComp") == null) add("freshComp", new BComponent());
    }
  }

}
