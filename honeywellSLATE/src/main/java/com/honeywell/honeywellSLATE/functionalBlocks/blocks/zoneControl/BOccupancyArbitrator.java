package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumEffectiveOcc;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumOccAllState;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumOccSensorState;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BEnumScheduledState;

import java.util.HashMap;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOccupancyArbitrator.   This function block evaluates the various sources of occupancy and arbitrates to
 *  produce the defined occupancy for the block.
*/
public class BOccupancyArbitrator
  extends BHoneywellComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "scheduleCurrentState"

  /**
   * Slot for the <code>scheduleCurrentState</code> property.
   * Schedule Current State input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getScheduleCurrentState
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setScheduleCurrentState
   */
  
  public static final Property scheduleCurrentState = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
	  BFacets.make(
			  BFacets.make(
					  "ID", BInteger.make(1),
					  "PropType",BInteger.make(0),
					  "min",BString.make("NA")
			  ),BFacets.make(
					  "range",BEnumRange.make(BEnumScheduledState.TYPE),
					  "precision", BInteger.make(6)
			  )
	  )
  );
  
  
  
  /**
   * Get the <code>scheduleCurrentState</code> property.
   * Schedule Current State input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#scheduleCurrentState
   */
  
  public BStatusNumeric getScheduleCurrentState() 
  { return (BStatusNumeric)get(scheduleCurrentState); }
  
  /**
   * Set the <code>scheduleCurrentState</code> property.
   * Schedule Current State input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#scheduleCurrentState
   */
  
  public void setScheduleCurrentState(BStatusNumeric v)
  { set(scheduleCurrentState,v,null); }
  
  //endregion Property "scheduleCurrentState"
  
  //region Property "WMOverride"
  
  /**
   * Slot for the <code>WMOverride</code> property.
   * Wall Module Override input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getWMOverride
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setWMOverride
   */
  
  public static final Property WMOverride = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(2),
						  "PropType",BInteger.make(0),
						  "min",BString.make("NA")
				  ),BFacets.make(
						  "range",BEnumRange.make(BEnumOccAllState.TYPE),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>WMOverride</code> property.
   * Wall Module Override input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#WMOverride
   */
  
  public BStatusNumeric getWMOverride() 
  { return (BStatusNumeric)get(WMOverride); }
  
  /**
   * Set the <code>WMOverride</code> property.
   * Wall Module Override input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#WMOverride
   */
  
  public void setWMOverride(BStatusNumeric v)
  { set(WMOverride,v,null); }
  
  //endregion Property "WMOverride"
  
  //region Property "NetworkManOcc"
  
  /**
   * Slot for the <code>NetworkManOcc</code> property.
   * Input to command occupancy (typically from the Network)
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getNetworkManOcc
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setNetworkManOcc
   */
  
  public static final Property NetworkManOcc = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(3),
						  "PropType",BInteger.make(0),
						  "min",BString.make("NA")
				  ),BFacets.make(
						  "range",BEnumRange.make(BEnumOccAllState.TYPE),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>NetworkManOcc</code> property.
   * Input to command occupancy (typically from the Network)
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#NetworkManOcc
   */
  
  public BStatusNumeric getNetworkManOcc() 
  { return (BStatusNumeric)get(NetworkManOcc); }
  
  /**
   * Set the <code>NetworkManOcc</code> property.
   * Input to command occupancy (typically from the Network)
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#NetworkManOcc
   */
  
  public void setNetworkManOcc(BStatusNumeric v)
  { set(NetworkManOcc,v,null); }
  
  //endregion Property "NetworkManOcc"
  
  //region Property "OccSensorState"
  
  /**
   * Slot for the <code>OccSensorState</code> property.
   * Occupancy Sensor State input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getOccSensorState
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setOccSensorState
   */
  
  public static final Property OccSensorState = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(4),
						  "PropType",BInteger.make(0),
						  "min",BString.make("NA")
				  ),BFacets.make(
						  "range",BEnumRange.make(BEnumOccSensorState.TYPE),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>OccSensorState</code> property.
   * Occupancy Sensor State input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#OccSensorState
   */
  
  public BStatusNumeric getOccSensorState() 
  { return (BStatusNumeric)get(OccSensorState); }
  
  /**
   * Set the <code>OccSensorState</code> property.
   * Occupancy Sensor State input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#OccSensorState
   */
  
  public void setOccSensorState(BStatusNumeric v)
  { set(OccSensorState,v,null); }
  
  //endregion Property "OccSensorState"
  
  //region Property "EFF_OCC_CURRENT_STATE"

  /**
   * Slot for the <code>EFF_OCC_CURRENT_STATE</code> property.
   * Effective Occupancy Current State output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getEFF_OCC_CURRENT_STATE
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setEFF_OCC_CURRENT_STATE
   */
  
  public static final Property EFF_OCC_CURRENT_STATE = newProperty(9,new BStatusNumeric(0.0, BStatus.nullStatus),
	  BFacets.make(
			  BFacets.make(
					  "ID", BInteger.make(5),
					  "PropType",BInteger.make(5),
					  "min",BString.make("NA")
			  ),BFacets.make(
					  "range",BEnumRange.make(BEnumEffectiveOcc.TYPE),
					  "precision", BInteger.make(6)
			  )
	  )
  );
  
  /**
   * Get the <code>EFF_OCC_CURRENT_STATE</code> property.
   * Effective Occupancy Current State output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#EFF_OCC_CURRENT_STATE
   */
  
  public BStatusNumeric getEFF_OCC_CURRENT_STATE() 
  { return (BStatusNumeric)get(EFF_OCC_CURRENT_STATE); }
  
  /**
   * Set the <code>EFF_OCC_CURRENT_STATE</code> property.
   * Effective Occupancy Current State output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#EFF_OCC_CURRENT_STATE
   */
  
  public void setEFF_OCC_CURRENT_STATE(BStatusNumeric v)
  { set(EFF_OCC_CURRENT_STATE,v,null); }
  
  //endregion Property "EFF_OCC_CURRENT_STATE"
  
  //region Property "MANUAL_OVERRIDE_STATE"

  /**
   * Slot for the <code>MANUAL_OVERRIDE_STATE</code> property.
   * Manual Override State output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getMANUAL_OVERRIDE_STATE
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setMANUAL_OVERRIDE_STATE
   */
  
  public static final Property MANUAL_OVERRIDE_STATE = newProperty(536870921,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(6),
						  "PropType",BInteger.make(6),
						  "min",BString.make("NA")
				  ),BFacets.make(
						  "range",BEnumRange.make(BEnumOccAllState.TYPE),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>MANUAL_OVERRIDE_STATE</code> property.
   * Manual Override State output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#MANUAL_OVERRIDE_STATE
   */
  
  public BStatusNumeric getMANUAL_OVERRIDE_STATE()
  { return (BStatusNumeric)get(MANUAL_OVERRIDE_STATE); }
  
  /**
   * Set the <code>MANUAL_OVERRIDE_STATE</code> property.
   * Manual Override State output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#MANUAL_OVERRIDE_STATE
   */
  
  public void setMANUAL_OVERRIDE_STATE(BStatusNumeric v)
  { set(MANUAL_OVERRIDE_STATE,v,null); }
  
  //endregion Property "MANUAL_OVERRIDE_STATE"
  
  //region Property "eff_occ_current_state_pvid"
  
  /**
   * Slot for the <code>eff_occ_current_state_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getEff_occ_current_state_pvid
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setEff_occ_current_state_pvid
   */
  
  public static final Property eff_occ_current_state_pvid = newProperty(268435460,BInteger.MAX,
	  BFacets.make("PropType",BInteger.make(8)));
  
  /**
   * Get the <code>eff_occ_current_state_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#eff_occ_current_state_pvid
   */
  
  public int getEff_occ_current_state_pvid() 
  { return getInt(eff_occ_current_state_pvid); }
  
  /**
   * Set the <code>eff_occ_current_state_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#eff_occ_current_state_pvid
   */
  
  public void setEff_occ_current_state_pvid(int v)
  { setInt(eff_occ_current_state_pvid,v,null); }
  
  //endregion Property "eff_occ_current_state_pvid"
  
  //region Property "manual_override_state_pvid"
  
  /**
   * Slot for the <code>manual_override_state_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#getManual_override_state_pvid
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#setManual_override_state_pvid
   */
  
  public static final Property manual_override_state_pvid = newProperty(268435460,BInteger.MAX,
	  BFacets.make("PropType",BInteger.make(8)));
  
  /**
   * Get the <code>manual_override_state_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#manual_override_state_pvid
   */
  
  public int getManual_override_state_pvid() 
  { return getInt(manual_override_state_pvid); }
  
  /**
   * Set the <code>manual_override_state_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BOccupancyArbitrator#manual_override_state_pvid
   */
  
  public void setManual_override_state_pvid(int v)
  { setInt(manual_override_state_pvid,v,null); }
  
  //endregion Property "manual_override_state_pvid"
  
  public static final Type TYPE = Sys.loadType(BOccupancyArbitrator.class);

  /**
   * Declared as a public constant, but nothing shown in this class reads it, so changing it has no
   * effect inside this file.
   */
  public static final String DEFAULT_VALUE="0.0";

  public Type getType() { return TYPE; }

  
	/**
	 * On start, a block ID of -1 means the instance-specific slots were never created. They are
	 * built before super.started() so the base startup sees netLastInWins and occSensorOper
	 * already in place. A block whose ID is already set skips this step, which avoids a second add
	 * of the same slot names.
	 */
	public void started()
	  {
	    // The constant is written on the left, so a mistyped single equals sign fails to compile
	    // instead of assigning.
	    if (-1 == getNBlockID())
	    {
	      // This also sets the block ID to 18, so a later restart of the same instance takes the
	      // other branch and does not add the slots again.
	      createOccupancyArbitratorProperties();
	    }
	    // This call is made on both paths, so base startup always runs after any slot creation.
	    super.started();
	  }


  /**
   * This is the explicit entry point for building the dynamic slots. Unlike started(), it does no
   * -1 check, so calling it on an instance that already has netLastInWins or occSensorOper adds
   * the same names a second time.
   */
  public void createProperties()
  {
    createOccupancyArbitratorProperties();
  }
  
  
	/**
	 * The icon path is built from this type's own module name, so the icon file must sit under
	 * /icons in the same module as this class.
	 */
	public BIcon getIcon()
	{
		StringBuffer tempString =new StringBuffer("module://") ;
	     tempString.append(TYPE.getModule().getModuleName());
	     tempString.append("/icons/occupancy_arbitrator.png");
	  return BIcon.make(tempString.toString());
	}
	
  
  /**
   * This stamps the block version and ID, then adds two configuration slots that are not static
   * properties. The ID 18 written here is the value started() checks against -1, so this method
   * must keep setting it or the slots would be re-added on every start.
   */
  public void createOccupancyArbitratorProperties()
  {
	  setFBlockVersion(1.0F);
	  // Once this is set, the -1 test in started() is false from then on.
	  setNBlockID(18);
  
	  
	  //Adding config properties for this block instance
  		BEnumRange enumInst1 = BEnumRange.make(new int[]{0,1},new String[]{"NetworkWins","LastInputWins"});
		
		// The facet IDs 10 and 11 continue after the static slot IDs 1 to 6. Reusing an existing
		// ID would make two slots share one ID facet.
		BFacets facets1 = BFacets.make(
				BFacets.make(
						"ID", BInteger.make(10),
						"PropType",BInteger.make(7),
						"min",BString.make("NA")
				),BFacets.make(
						"range",enumInst1,
						"precision", BInteger.make(6)
				)
		);
		
		// The value starts at 0.0 with null status, so until it is configured it reads as ordinal
		// 0, the first enum entry. The flags argument matches the one used by the pvid properties.
		add("netLastInWins", new BStatusNumeric(0.0, BStatus.nullStatus), 268435460, facets1, null);
		
		// The ordinals 0, 1 and 2 are paired with the names by position, so both arrays must stay
		// the same length and in the same order.
		BEnumRange enumInst2 = BEnumRange.make(new int[]{0,1,2},new String[]{"ConferenceRoom","UnoccupiedCleaningCrew","UnoccupiedTenant"});
		
		BFacets facets2 = BFacets.make(
				BFacets.make(
						"ID", BInteger.make(11),
						"PropType",BInteger.make(7),
						"min",BString.make("NA")
				),BFacets.make(
						"range",enumInst2,
						"precision", BInteger.make(6)
				)
		);
		
		// Like netLastInWins, this starts at ordinal 0 with null status until it is set.
		add("occSensorOper", new BStatusNumeric(0.0, BStatus.nullStatus), 268435460, facets2, null);
 
 
  }
  
  
  
  /**
   * This returns a new, untyped map on every call. Keys must match the slot names exactly,
   * including the two dynamic slots added in createOccupancyArbitratorProperties, or those slots
   * get no description.
   */
  public HashMap getFBSlotDescrips()
  {
 	HashMap myDescrips = new HashMap();
 	// This text reads "Scheduled", while the property's own comment says "Schedule". This map is
 	// the copy returned to callers.
 	myDescrips.put("scheduleCurrentState" , "Scheduled Current State input");
	myDescrips.put("WMOverride" , "Wall Module Override input");
	myDescrips.put("NetworkManOcc" , "Input to command occupancy (typically from the Network)");
 	myDescrips.put("OccSensorState",  "Occupancy Sensor State input");
 	myDescrips.put("EFF_OCC_CURRENT_STATE",  "Effective Occupancy Current State output");
 	myDescrips.put("MANUAL_OVERRIDE_STATE",  "Manual Override State output");
 	myDescrips.put("netLastInWins" , "Network Wins / Last input Wins scheme to evaluate inputs");
	myDescrips.put("occSensorOper" , "Occupancy sensor input");
 	
 	return myDescrips;
  }

  /**
   * The no-argument constructor adds nothing, so a block made this way has no freshComp marker.
   */
  public BOccupancyArbitrator()
  {
  }

  /**
   * The null check keeps this from adding a second freshComp child. When fresh is false, nothing
   * is added.
   */
  public BOccupancyArbitrator(boolean fresh)
  {
    // Marks a newly created block with a "freshComp" child
    if (fresh && get("freshComp") == null)
    {
      add("freshComp", new BComponent());
    }
  }


  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
