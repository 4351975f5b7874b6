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
 *Stager is used to sequentially turn on multiple stages of an output.
 *It enforces a minimum on and off time for each stage and minimum
 *delays between switching on or off the next stage.
 */

public class BStager
  extends BHoneywellComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "in"

  public static final Property in = newProperty(268435464,
		     new BStatusNumeric(0.0,BStatus.nullStatus),
		     BFacets.make(BFacets.make("ID",BInteger.make(1),"PropType",BInteger.make(1),"min",BDouble.make(0.0)),
		    		        BFacets.make("max",BDouble.make(100.0),"unit",BUnit.make("%", BDimension.DEFAULT),"precision",BInteger.make(6))));

  /**
   * Get the {@code in} property.
   * @see #in
   */
  public BStatusNumeric getIn() { return (BStatusNumeric)get(in); }

  /**
   * Set the {@code in} property.
   * @see #in
   */
  public void setIn(BStatusNumeric v) { set(in,v,null); }

  //endregion Property "in"

  //region Property "maxStgs"

  public static final Property maxStgs = newProperty(805306376,
		     new BStatusNumeric(1.0,BStatus.ok),
		     BFacets.make(BFacets.make("ID",BInteger.make(2),"PropType",BInteger.make(2),"min",BDouble.make(1)),
		    		        BFacets.make("max",BDouble.make(255.0),"precision",BInteger.make(6))));

  /**
   * Get the {@code maxStgs} property.
   * @see #maxStgs
   */
  public BStatusNumeric getMaxStgs() { return (BStatusNumeric)get(maxStgs); }

  /**
   * Set the {@code maxStgs} property.
   * @see #maxStgs
   */
  public void setMaxStgs(BStatusNumeric v) { set(maxStgs,v,null); }

  //endregion Property "maxStgs"

  //region Property "minOn"

  public static final Property minOn = newProperty(805306376,
		     new BStatusNumeric(0.0,BStatus.ok),
		     BFacets.make(BFacets.make("ID",BInteger.make(3),"PropType",BInteger.make(2),"min",BDouble.make(0.0)),
		    		        BFacets.make("max",BDouble.make(64799.0),"unit",BUnit.make("sec", BDimension.DEFAULT),"precision",BInteger.make(6))));

  /**
   * Get the {@code minOn} property.
   * @see #minOn
   */
  public BStatusNumeric getMinOn() { return (BStatusNumeric)get(minOn); }

  /**
   * Set the {@code minOn} property.
   * @see #minOn
   */
  public void setMinOn(BStatusNumeric v) { set(minOn,v,null); }

  //endregion Property "minOn"

  //region Property "minOff"

  public static final Property minOff = newProperty(805306376,
		     new BStatusNumeric(0.0,BStatus.ok),
		     BFacets.make(BFacets.make("ID",BInteger.make(4),"PropType",BInteger.make(2),"min",BDouble.make(0.0)),
		    		        BFacets.make("max",BDouble.make(64799.0),"unit",BUnit.make("sec", BDimension.DEFAULT),"precision",BInteger.make(6))));

  /**
   * Get the {@code minOff} property.
   * @see #minOff
   */
  public BStatusNumeric getMinOff() { return (BStatusNumeric)get(minOff); }

  /**
   * Set the {@code minOff} property.
   * @see #minOff
   */
  public void setMinOff(BStatusNumeric v) { set(minOff,v,null); }

  //endregion Property "minOff"

  //region Property "intstgOn"

  public static final Property intstgOn = newProperty(805306376,
		     new BStatusNumeric(0.0,BStatus.ok),
		     BFacets.make(BFacets.make("ID",BInteger.make(5),"PropType",BInteger.make(2),"min",BDouble.make(0.0)),
		    		        BFacets.make("max",BDouble.make(64799.0),"unit",BUnit.make("sec", BDimension.DEFAULT),"precision",BInteger.make(6))));

  /**
   * Get the {@code intstgOn} property.
   * @see #intstgOn
   */
  public BStatusNumeric getIntstgOn() { return (BStatusNumeric)get(intstgOn); }

  /**
   * Set the {@code intstgOn} property.
   * @see #intstgOn
   */
  public void setIntstgOn(BStatusNumeric v) { set(intstgOn,v,null); }

  //endregion Property "intstgOn"

  //region Property "intstgOff"

  public static final Property intstgOff = newProperty(805306376,
		     new BStatusNumeric(0.0,BStatus.ok),
		     BFacets.make(BFacets.make("ID",BInteger.make(6),"PropType",BInteger.make(2),"min",BDouble.make(0.0)),
		    		        BFacets.make("max",BDouble.make(64799.0),"unit",BUnit.make("sec", BDimension.DEFAULT),"precision",BInteger.make(6))));

  /**
   * Get the {@code intstgOff} property.
   * @see #intstgOff
   */
  public BStatusNumeric getIntstgOff() { return (BStatusNumeric)get(intstgOff); }

  /**
   * Set the {@code intstgOff} property.
   * @see #intstgOff
   */
  public void setIntstgOff(BStatusNumeric v) { set(intstgOff,v,null); }

  //endregion Property "intstgOff"

  //region Property "overrideOff"

  public static final Property overrideOff = newProperty(268435464,
		     new BStatusNumeric(Double.valueOf(0),BStatus.nullStatus),
		     BFacets.make(BFacets.make("ID",BInteger.make(7),"PropType",BInteger.make(0),"min",BString.make("NA")),
		    		 		  BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))));

  /**
   * Get the {@code overrideOff} property.
   * @see #overrideOff
   */
  public BStatusNumeric getOverrideOff() { return (BStatusNumeric)get(overrideOff); }

  /**
   * Set the {@code overrideOff} property.
   * @see #overrideOff
   */
  public void setOverrideOff(BStatusNumeric v) { set(overrideOff,v,null); }

  //endregion Property "overrideOff"

  //region Property "disable"

  public static final Property disable = newProperty(268435464,
		     new BStatusNumeric(Double.valueOf(0),BStatus.nullStatus),
		     BFacets.make(BFacets.make("ID",BInteger.make(8),"PropType",BInteger.make(0),"min",BString.make("NA")),
					      BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))));

  /**
   * Get the {@code disable} property.
   * @see #disable
   */
  public BStatusNumeric getDisable() { return (BStatusNumeric)get(disable); }

  /**
   * Set the {@code disable} property.
   * @see #disable
   */
  public void setDisable(BStatusNumeric v) { set(disable,v,null); }

  //endregion Property "disable"

  //region Property "STAGES_ACTIVE"

  public static final Property STAGES_ACTIVE = newProperty(9,
		     new BStatusNumeric(0.0,BStatus.nullStatus),
		     BFacets.make(BFacets.make("ID",BInteger.make(9),"PropType",BInteger.make(5),"min",BDouble.make(0.0)),
		        		   BFacets.make("max",BDouble.make(255.0),"precision",BInteger.make(6))));

  /**
   * Get the {@code STAGES_ACTIVE} property.
   * @see #STAGES_ACTIVE
   */
  public BStatusNumeric getSTAGES_ACTIVE() { return (BStatusNumeric)get(STAGES_ACTIVE); }

  /**
   * Set the {@code STAGES_ACTIVE} property.
   * @see #STAGES_ACTIVE
   */
  public void setSTAGES_ACTIVE(BStatusNumeric v) { set(STAGES_ACTIVE,v,null); }

  //endregion Property "STAGES_ACTIVE"

  //region Property "stages_active_pvid"

  public static final Property stages_active_pvid = newProperty(Flags.HIDDEN,
		     BInteger.MAX,
		     BFacets.make("PropType",BInteger.make(8)));

  /**
   * Get the {@code stages_active_pvid} property.
   * @see #stages_active_pvid
   */
  public int getStages_active_pvid() { return getInt(stages_active_pvid); }

  /**
   * Set the {@code stages_active_pvid} property.
   * @see #stages_active_pvid
   */
  public void setStages_active_pvid(int v) { setInt(stages_active_pvid,v,null); }

  //endregion Property "stages_active_pvid"


  //region Type

  @Override
  public Type getType() { return TYPE; }
  /**
   * Sys.loadType resolves this class's registered Type once; getType must return it so the
   * framework sees the declared slots above.
   */
  public static final Type TYPE = Sys.loadType(BStager.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	public BStager() {}

	/**
	 * The flag adds a "freshComp" child only when asked and only if none exists, so a repeated
	 * call with true never adds a duplicate slot.
	 */
	public BStager(boolean z) {
		if (z && get("freshComp") == null) {
			add("freshComp", new BComponent());
		}
	}

///////////////////////////////////////////////////////////////
// Start Started
///////////////////////////////////////////////////////////////

	public void started() {
		// A block ID of -1 marks a component whose stager slots were never created; any other ID
		// means they already exist, so the add calls are skipped to avoid duplicate-slot errors.
		if (-1 == getNBlockID()) {
			createStagerProperties();
		}

		// The dynamic slots are added before the superclass start runs, so anything it does at
		// start already sees them.
		super.started();

	}

///////////////////////////////////////////////////////////////
// End Started
///////////////////////////////////////////////////////////////

///////////////////////////////////////////////////////////////
// Start createProperties
///////////////////////////////////////////////////////////////

	public void createProperties() {
		// This shares its body with the started path, so it also sets the version and ID; calling
		// it on a component that already has these slots repeats the add calls.
		createStagerProperties();
	}

///////////////////////////////////////////////////////////////
// End createProperties
///////////////////////////////////////////////////////////////

	public BIcon getIcon() {
		// The icon path is built from this type's own module name, so the image must ship under
		// /icons in the same module.
		return BIcon.make("module://" + TYPE.getModule().getModuleName()
				+ "/icons/stage_thermostat_cycler.png");
	}

	///////////////////////////////////////////////////////////////
	// Start createStagerProperties
	///////////////////////////////////////////////////////////////

	public void createStagerProperties() {

		// Version 1 and block ID 11 are set before the slots are added, so once this method has
		// run, started no longer sees -1 and will not run it again.
		setFBlockVersion(1);
		setNBlockID(11);

		BFacets l_facet ;

		// The max facet nests a second make so that unit, precision and toHide sit beside max; the
		// range is 0 to 200 percent with zero decimals.
		l_facet = BFacets.make(  BFacets.make("ID",BInteger.make(10),"PropType",BInteger.make(7),"min",BDouble.make(0.0)),
				            	BFacets.make(BFacets.make("max",BDouble.make(200.0),"unit",BUnit.make("%", BDimension.DEFAULT)),
				            			BFacets.make("precision",BInteger.make(0), "toHide" , BString.make("true")))) ;
		// Dynamic slots added here, unlike the frozen properties above, exist only after this
		// method runs; the same flag value is used for all three.
		add("anticipatorAuthority", new BStatusNumeric(0.0,BStatus.nullStatus), 268435460,l_facet,null);

		// Both min and max are 0.0 here, so any range check against these facets admits only zero.
		l_facet = BFacets.make(  BFacets.make("ID",BInteger.make(11),"PropType",BInteger.make(7),"min",BDouble.make(0.0)),
				            	BFacets.make("max",BDouble.make(0.0),"precision",BInteger.make(0), "toHide" , BString.make("true"))) ;
		add("cph", new BStatusNumeric(0.0,BStatus.nullStatus), 268435460,l_facet,null);


		// hyst has no toHide facet, so unlike the two slots above it stays visible.
		l_facet = BFacets.make(  BFacets.make("ID",BInteger.make(12),"PropType",BInteger.make(7),"min",BDouble.make(0.0)),
				            	BFacets.make("max",BDouble.make(100.0),"precision",BInteger.make(0))) ;
		add("hyst", new BStatusNumeric(0.0,BStatus.nullStatus), 268435460,l_facet,null);
	}

///////////////////////////////////////////////////////////////////
// End createStagerProperties
///////////////////////////////////////////////////////////////////

	public HashMap getFBSlotDescrips() {
		// Keys must match the slot names exactly, including case, or a slot shows without a
		// description; the dynamic slots are listed as well as the frozen ones.
		HashMap fbSlotDescrips = new HashMap<String, String>();
		fbSlotDescrips.put("anticipatorAuthority","configuration parameter");
		fbSlotDescrips.put("in", "Input for Stager block");
		fbSlotDescrips.put("maxStgs", "Maximum stages available to be turned on");
		fbSlotDescrips.put("minOn", "Minimum time a stage should be turned on");
		fbSlotDescrips.put("minOff", "Minimum time a stage should be turned off");
		fbSlotDescrips.put("intstgOn", "Minimum time before the next stage can be turned on");
		fbSlotDescrips.put("intstgOff", "Minimum time before the next stage can be turned off");
		fbSlotDescrips.put("overrideOff", "Turns off stages");
		fbSlotDescrips.put("disable", "Disable the Stager behavior");
		fbSlotDescrips.put("STAGES_ACTIVE", "Output of number of stages turned on");
		fbSlotDescrips.put("cph", "configuration parameter for Stager block");
		// The raw map type is returned, so callers get no compile-time String typing for keys or
		// values.
		fbSlotDescrips.put("hyst", "Stage turn off");

		return fbSlotDescrips;
	}

}
