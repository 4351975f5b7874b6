/*
 * Defines the PID function block, block ID 8. It has eight numeric inputs, one percentage output
 * and a hidden output_pvid integer, each carrying facets with a slot ID and bounds. The two config
 * values, Action and bias, are not static properties but dynamic slots added by
 * createPidProperties. That happens on the first start of a component whose block ID is still -1,
 * or whenever createProperties is called. BPidConfig reads and writes those two slots by name, so
 * the names used in both places must stay in step, and getFBSlotDescrips keys its display text by
 * the same names.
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
 * @FBlockID            8
 * @FBlockName          Pid Block
 * @Input               sensor@BStatusNumeric@Sensor input
 *                      setPt@BStatusNumeric@SetPoint
 *                      disable@BStatusNumeric@Disables the block when true
 *                      tr@BStatusNumeric@Throttle range
 *                      intgTime@BStatusNumeric@Integral time
 *                      dervTime@BStatusNumeric@Derivative time
 *                      deadBand@BStatusNumeric@Dead band
 *                      dbDelay@BStatusNumeric@Dead band delay
 * @Config              Action@BFacets@DirectActing or ReverseActing
 *                      bias@BFacets@In Percentage
 * @Output              OUTPUT@BStatusNumeric
 *
 */
public class BPid
  extends BHoneywellComponent 
{

  public BStatusNumeric getSensor() { return (BStatusNumeric)get(sensor); }
  public void setSensor(BStatusNumeric v) { set(sensor,v,null); }
  /**
   * Each property's facets nest two BFacets.make calls, and min/max bound the value. The ID facet
   * numbers the slots in order: 1 to 9 for the static properties here, then 10 and 11 for Action
   * and bias. The sensor defaults to 100.0 with null status.
   */
  public static final Property sensor = newProperty(268435464, new BStatusNumeric(100.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(1), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

  public BStatusNumeric getSetPt() { return (BStatusNumeric)get(setPt); }
  public void setSetPt(BStatusNumeric v) { set(setPt,v,null); }
  public static final Property setPt = newProperty(268435464, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(2), "PropType", BInteger.make(1), "min", BDouble.make(-2147483648)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

  public BStatusNumeric getDisable() { return (BStatusNumeric)get(disable); }
  public void setDisable(BStatusNumeric v) { set(disable,v,null); }
  /**
   * disable takes its range from BEnumBoolean, and its min facet is the string "NA" instead of a
   * number, because the value is an enum. It defaults to 1.0 with null status.
   */
  public static final Property disable = newProperty(268435464, new BStatusNumeric(1.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(3), "PropType", BInteger.make(1), "min", BString.make("NA")), BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE), "precision", BInteger.make(6))));

  public BStatusNumeric getTr() { return (BStatusNumeric)get(tr); }
  public void setTr(BStatusNumeric v) { set(tr,v,null); }
  /**
   * tr, intgTime, dervTime, deadBand and dbDelay use a different flag value from the first three
   * inputs and start with ok status instead of null status. tr's min facet is 0.1, the same as its
   * default.
   */
  public static final Property tr = newProperty(805306376, new BStatusNumeric(0.1, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(4), "PropType", BInteger.make(2), "min", BDouble.make(0.1)), BFacets.make("max", BDouble.make(2147483647), "precision", BInteger.make(6))));

  public BStatusNumeric getIntgTime() { return (BStatusNumeric)get(intgTime); }
  public void setIntgTime(BStatusNumeric v) { set(intgTime,v,null); }
  public static final Property intgTime = newProperty(805306376, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(5), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(2147483647), "unit", BUnit.make("sec", BDimension.DEFAULT), "precision", BInteger.make(6))));

  public BStatusNumeric getDervTime() { return (BStatusNumeric)get(dervTime); }
  public void setDervTime(BStatusNumeric v) { set(dervTime,v,null); }
  public static final Property dervTime = newProperty(805306376, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(6), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(2147483647), "unit", BUnit.make("sec", BDimension.DEFAULT), "precision", BInteger.make(6))));

  public BStatusNumeric getDeadBand() { return (BStatusNumeric)get(deadBand); }
  public void setDeadBand(BStatusNumeric v) { set(deadBand,v,null); }
  public static final Property deadBand = newProperty(805306376, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(7), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BString.make("PTR_tr"), "precision", BInteger.make(6))));

  public BStatusNumeric getDbDelay() { return (BStatusNumeric)get(dbDelay); }
  public void setDbDelay(BStatusNumeric v) { set(dbDelay,v,null); }
  public static final Property dbDelay = newProperty(805306376, new BStatusNumeric(0.0, BStatus.ok), BFacets.make(BFacets.make("ID", BInteger.make(8), "PropType", BInteger.make(2), "min", BDouble.make(0)), BFacets.make("max", BDouble.make(65565), "unit", BUnit.make("sec", BDimension.DEFAULT), "precision", BInteger.make(6))));

  public BStatusNumeric getOUTPUT() { return (BStatusNumeric)get(OUTPUT); }
  public void setOUTPUT(BStatusNumeric v) { set(OUTPUT,v,null); }
  /**
   * OUTPUT is bounded from -200 to 200 in percent and carries the flag value 9. It starts at 0.0
   * with null status.
   */
  public static final Property OUTPUT = newProperty(9, new BStatusNumeric(0.0, BStatus.nullStatus), BFacets.make(BFacets.make("ID", BInteger.make(9), "PropType", BInteger.make(4), "min", BDouble.make(-200)), BFacets.make("max", BDouble.make(200), "unit", BUnit.make("%", BDimension.DEFAULT), "precision", BInteger.make(6))));

  public int getOutput_pvid() { return getInt(output_pvid); }
  public void setOutput_pvid(int v) { setInt(output_pvid, v,null); }
  /**
   * output_pvid is hidden and defaults to BInteger.MAX. Its only facet is PropType, with no ID, so
   * it is not numbered among the block's slots.
   */
  public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));

  public Type getType() { return TYPE; }
  public static final Type TYPE;
  public void started()
  {
      // createPidProperties sets the block ID from -1 to 8. On later starts this branch is
      // skipped, so Action and bias are not added a second time.
      if(getNBlockID() == -1)
      {
          createPidProperties();
      }
      super.started();
  }
  public void createProperties()
  {
      // Unlike started(), this does not check the block ID. Calling it on a component that already
      // has Action and bias tries to add them again.
      createPidProperties();
  }
  public BIcon getIcon()
  {
      // The icon ORD is built from this type's module name.
      return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/pid.png");
  }
  public void createPidProperties()
  {
      // Version 1 and block ID 8 are set before the config slots are added; started() later tests
      // that ID against -1.
      setFBlockVersion(1);
      setNBlockID(8);
      // Action is an enum where 0 is DirectActing and 1 is ReverseActing. Its default of 0.0
      // selects DirectActing, and precision 0 shows it as a whole number.
      BEnumRange actionRange = BEnumRange.make(new int[] { 0, 1 }, new String[] { "DirectActing", "ReverseActing" });
      BFacets actionFacet = BFacets.make(BFacets.make("ID", BInteger.make(10), "PropType", BInteger.make(7), "min", BString.make("NA")), BFacets.make("range", actionRange, "precision", BInteger.make(0)));
      add("Action",new BStatusNumeric(0.0, BStatus.nullStatus),268435460,actionFacet,null);
      // bias is a whole-number percent from 0 to 100. Here the facets nest three BFacets.make
      // calls to combine max, unit and precision.
      BFacets biasFacet = BFacets.make(BFacets.make("ID", BInteger.make(11), "PropType", BInteger.make(7), "min", BDouble.make(0)), BFacets.make(BFacets.make("max", BDouble.make(100), "unit", BUnit.make("%", BDimension.DEFAULT)), BFacets.make("precision", BInteger.make(0))));
      add("bias",new BStatusNumeric(0.0, BStatus.nullStatus),268435460,biasFacet,null);
  }
  public HashMap getFBSlotDescrips()
  {
      // A new map is built on every call. The keys must match the slot names exactly, and
      // output_pvid has no entry.
      HashMap descrips = new HashMap();
      descrips.put("sensor","Sensor input to calculate error");
      descrips.put("setPt","Setpoint input to calculate error");
      descrips.put("disable","When set to true, disables the PID block");
      descrips.put("tr","Throttle Range");
      descrips.put("intgTime","Integral Time in Seconds");
      descrips.put("dervTime","Derivative Time in Seconds");
      descrips.put("deadBand","Allowed deadband for error");
      descrips.put("dbDelay","Dead band timer ( in Seconds )");
      descrips.put("OUTPUT","Output for PID block (in Percentage)");
      descrips.put("Action","If Direct/Reverse is set to reverse, then Err term is set to Err.");
      descrips.put("bias","Proportional Offset in Percentage");
      return descrips;
  }

//////////////////////////////////////////////////////////////////////////
// Class Access
//////////////////////////////////////////////////////////////////////////

  static { TYPE = Sys.loadType(BPid.class); }

//////////////////////////////////////////////////////////////////////////
// Constructors
//////////////////////////////////////////////////////////////////////////

  /**
   * Default constructor.
   */
  public BPid() {}

  /**
   * Adds a "freshComp" child if freshen is true
   * and there is none yet.
   */
  public BPid(boolean freshen)
  {
    if (freshen)
    {
      if (get("freshComp") == null) add("freshComp", new BComponent());
    }
  }

}
