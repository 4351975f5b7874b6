package com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction;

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
 * The Alarm function checks whether an input value stays
 * between a low and a high limit and sets the alarm status
 * output when it does not.
 */

public class BAlarm extends BHoneywellComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  /**
   * Slot for the {@code Value} property.
   * Input value for the Alarm block
   * @see #getValue
   * @see #setValue
   */
  public static final Property Value = newProperty(268435464,
		  	      new BStatusNumeric(0.0,BStatus.nullStatus),
		  	      BFacets.make(BFacets.make("ID",BInteger.make(1),"PropType",BInteger.make(0),"min",BDouble.make(Integer.MIN_VALUE)),
		  	    	           BFacets.make("max",BDouble.make(Integer.MAX_VALUE),"precision",BInteger.make(6))));
  /**
   * Value's facets give its range as the int limits, written as doubles.
   */
  public BStatusNumeric getValue() { return (BStatusNumeric)get(Value); }
  public void setValue(BStatusNumeric v) { set(Value,v,null); }

  /**
   * Slot for the {@code HighLimit} property.
   * Higher limit above which alarm should be set
   * @see #getHighLimit
   * @see #setHighLimit
   */
  public static final Property HighLimit = newProperty(805306376,
    		     new BStatusNumeric(0.0,BStatus.ok),
    		     BFacets.make(BFacets.make("ID",BInteger.make(2),"PropType",BInteger.make(2),"min",BString.make("PTR_LowLimit")),
    		    		 	  BFacets.make("max",BDouble.make(Integer.MAX_VALUE),"precision",BInteger.make(6))));

  /**
   * HighLimit's min facet is the string "PTR_LowLimit" rather than a number, so its lower bound
   * follows LowLimit instead of being fixed.
   */
  public BStatusNumeric getHighLimit() { return (BStatusNumeric)get(HighLimit); }
  public void setHighLimit(BStatusNumeric v) { set(HighLimit,v,null); }

  /**
   * Slot for the {@code LowLimit} property.
   * Lower limit below which alarm should be set
   * @see #getLowLimit
   * @see #setLowLimit
   */
  public static final Property LowLimit = newProperty(805306376,
	     	         new BStatusNumeric(0.0,BStatus.ok),
	     	         BFacets.make(BFacets.make("ID",BInteger.make(3),"PropType",BInteger.make(2),"min",BDouble.make(Integer.MIN_VALUE)),
	     	        		 	  BFacets.make("max",BString.make("PTR_HighLimit"),"precision",BInteger.make(6))));

  /**
   * LowLimit's max facet points at HighLimit in the same way, so the two limits bound each other.
   */
  public BStatusNumeric getLowLimit() { return (BStatusNumeric)get(LowLimit); }
  public void setLowLimit(BStatusNumeric v) { set(LowLimit,v,null); }

    /**
     * Slot for the {@code PresetTime} property.
     * Time period for which the Alarm input should be consistent for Alarm status to be set ( in Seconds )
     * @see #getPresetTime
     * @see #setPresetTime
     */
    public static final Property PresetTime = newProperty(805306376,
   	         new BStatusNumeric(0.0,BStatus.ok),
   	         BFacets.make(BFacets.make("ID",BInteger.make(4),"PropType",BInteger.make(2),"min",BDouble.make(0.0)),
   	        		 	  BFacets.make("max",BDouble.make(32767),"unit",BUnit.make("sec", BDimension.DEFAULT),"precision",BInteger.make(6))));

    /**
     * PresetTime runs from 0 to 32767 seconds, the largest value a signed 16-bit integer can hold.
     */
    public BStatusNumeric getPresetTime() { return (BStatusNumeric)get(PresetTime); }
    public void setPresetTime(BStatusNumeric v) { set(PresetTime,v,null); }

    /**
     * Slot for the {@code PostTime} property.
     * Minimum value the Alarm status would be TRUE when set ( in Seconds)
     * @see #getPostTime
     * @see #setPostTime
     */

    public static final Property PostTime = newProperty(805306376,
   	         new BStatusNumeric(0.0,BStatus.ok),
   	         BFacets.make(BFacets.make("ID",BInteger.make(5),"PropType",BInteger.make(2),"min",BDouble.make(0.0)),
   	        		 	  BFacets.make("max",BDouble.make(32767),"unit",BUnit.make("sec", BDimension.DEFAULT),"precision",BInteger.make(6))));

    /**
     * PostTime shares PresetTime's range of 0 to 32767 seconds.
     */
    public BStatusNumeric getPostTime() { return (BStatusNumeric)get(PostTime); }
    public void setPostTime(BStatusNumeric v) { set(PostTime,v,null); }

    /**
     * Slot for the {@code Disable} property.
     * Disable the alarm function
     * @see #getDisable
     * @see #setDisable
     */

     public static final Property Disable = newProperty(268435464,
    	     			  new BStatusNumeric(Double.valueOf(0),BStatus.nullStatus),
   	      			  	  BFacets.make(BFacets.make("ID",BInteger.make(6),"PropType",BInteger.make(0),"min",BString.make("NA")),
					  BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))));

     /**
      * Disable, like STAGES_ACTIVE-style outputs elsewhere, takes its range from BEnumBoolean and
      * starts with null status until linked or set.
      */
     public BStatusNumeric getDisable() { return (BStatusNumeric)get(Disable); }
     public void setDisable(BStatusNumeric v) { set(Disable,v,null); }

     /**
      * Slot for the {@code ALARM_STATUS} property.
      * Alarm status output
      * @see #getALARM_STATUS
      * @see #setALARM_STATUS
      */
     public static final Property ALARM_STATUS = newProperty(9,
  	     		             new BStatusNumeric(0.0,BStatus.nullStatus),
  	     		             BFacets.make(BFacets.make("ID",BInteger.make(7),"PropType",BInteger.make(5),"min",BString.make("NA")),
  	     		            		 	  BFacets.make("range", BEnumRange.make(BEnumBoolean.TYPE),"precision",BInteger.make(6))));

     /**
      * ALARM_STATUS uses flag 9 and PropType 5, the same pairing the stager's output uses.
      */
     public BStatusNumeric getALARM_STATUS() { return (BStatusNumeric)get(ALARM_STATUS); }
     public void setALARM_STATUS(BStatusNumeric v) { set(ALARM_STATUS,v,null); }

       /**
       * Slot for the {@code nvoError} property.
       * nvoError Property for Alarm block
       * @see #getNvoError
       * @see #setNvoError
       */
      public static final Property nvoError = newProperty(Flags.HIDDEN,
   	     		             new BStatusNumeric(0.0,BStatus.nullStatus),
   	     		             BFacets.make("ID",BInteger.make(8),"PropType",BInteger.make(8)));


      /**
       * nvoError carries only ID and PropType facets, with no range or precision.
       */
      public BStatusNumeric getNvoError() { return (BStatusNumeric)get(nvoError); }
      public void setNvoError(BStatusNumeric v) { set(nvoError,v,null); }

      /**
       * Slot for the {@code alarm_status_pvid} property.
       * @see #getAlarm_status_pvid
       * @see #setAlarm_status_pvid
       */
      public static final Property alarm_status_pvid = newProperty(Flags.HIDDEN,
  	     		            BInteger.MAX,
  	     		            BFacets.make("PropType",BInteger.make(8)));

      /**
       * The pvid defaults to BInteger.MAX, its value until something sets it.
       */
      public int getAlarm_status_pvid() { return getInt(alarm_status_pvid); }
      public void setAlarm_status_pvid(int v) { setInt(alarm_status_pvid,v,null); }



/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  /** Default value string. */
    public static final String DEFAULT_VALUE = "0.0";

  /**
   * This must return the TYPE loaded below, or the framework cannot match the slots declared
   * above.
   */
  public Type getType() {
		return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BAlarm.class);

	public BAlarm() {}

	public BAlarm(boolean z) {
		if (z && get("freshComp") == null) {
			add("freshComp", new BComponent());
		}
	}

///////////////////////////////////////////////////////////////
// Start Started
///////////////////////////////////////////////////////////////

	public void started() {
		// As in the stager, -1 means the alarm setup has not run yet; after it runs, the ID is 17
		// and this branch is skipped.
		if (-1 == getNBlockID()) {
			createAlarmProperties();
		}
		super.started();
	}

///////////////////////////////////////////////////////////////
// End Started
///////////////////////////////////////////////////////////////


///////////////////////////////////////////////////////////////
// Start createProperties
///////////////////////////////////////////////////////////////

	public void createProperties() {
		createAlarmProperties();
	}
///////////////////////////////////////////////////////////////
// End createProperties
///////////////////////////////////////////////////////////////

	public BIcon getIcon() {
		return BIcon.make("module://" + TYPE.getModule().getModuleName()
				+ "/icons/alarm.png");
	}


	/**
	 * Alarm has no dynamic slots, so setup only stamps the version and block ID; this is also what
	 * stops started from running it again.
	 */
	public void createAlarmProperties() {

		setFBlockVersion(1);
		setNBlockID(17);
	}

	///////////////////////////////////////////////////////////////////
	// End createAlarmProperties
	///////////////////////////////////////////////////////////////////

	public HashMap getFBSlotDescrips() {
		// The keys use the same capitalised slot names as the property fields, for example
		// "Value", not "value".
		HashMap fbSlotDescrips = new HashMap<String, String>();
		fbSlotDescrips.put("Value", "Input value for the Alarm block");
		fbSlotDescrips.put("HighLimit", "Higher limit above which alarm should be set");
		fbSlotDescrips.put("LowLimit", "Lower limit below which alarm should be set");
		fbSlotDescrips.put("PresetTime", "Time period for which the Alarm input should be consistent for Alarm status to be set ( in Seconds )");
		fbSlotDescrips.put("PostTime", "Minimum value the Alarm status would be TRUE when set ( in Seconds)");
		fbSlotDescrips.put("Disable", "Disable the alarm function");
		fbSlotDescrips.put("ALARM_STATUS", "Alarm status output");
		fbSlotDescrips.put("nvoError", "nvoError Property for Alarm block");
		return fbSlotDescrips;
	}

}
