package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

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
 * BSetTemperatureMode.   This function block calculates the mode to be commanded to the temperature control module.
*/
public class BSetTemperatureMode
  extends BHoneywellComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "sysSwitch"
  
  /**
   * Slot for the <code>sysSwitch</code> property.
   * System Switch input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getSysSwitch
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setSysSwitch
   */
  
  public static final Property sysSwitch = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(1),
						  "PropType",BInteger.make(0),
						  "min",BDouble.make(0.0)
				  ),BFacets.make(
						  "max", BDouble.make(255),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>sysSwitch</code> property.
   * System Switch input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#sysSwitch
   */
  
  public BStatusNumeric getSysSwitch() 
  { return (BStatusNumeric)get(sysSwitch); }
  
  /**
   * Set the <code>sysSwitch</code> property.
   * System Switch input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#sysSwitch
   */
  
  public void setSysSwitch(BStatusNumeric v)
  { set(sysSwitch,v,null); }
  
  //endregion Property "sysSwitch"
  
  //region Property "cmdMode"
  
  /**
   * Slot for the <code>cmdMode</code> property.
   * Command Mode input (enumeration) - Can be AUTO, HEAT, COOL, REHEAT or EMERGENCY HEAT
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getCmdMode
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setCmdMode
   */
  
  public static final Property cmdMode = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(2),
						  "PropType",BInteger.make(0),
						  "min",BDouble.make(0.0)
				  ),BFacets.make(
						  "max", BDouble.make(255),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>cmdMode</code> property.
   * Command Mode input (enumeration) - Can be AUTO, HEAT, COOL, REHEAT or EMERGENCY HEAT
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#cmdMode
   */
  
  public BStatusNumeric getCmdMode() 
  { return (BStatusNumeric)get(cmdMode); }
  
  /**
   * Set the <code>cmdMode</code> property.
   * Command Mode input (enumeration) - Can be AUTO, HEAT, COOL, REHEAT or EMERGENCY HEAT
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#cmdMode
   */
  
  public void setCmdMode(BStatusNumeric v)
  { set(cmdMode,v,null); }
  
  //endregion Property "cmdMode"
  
  //region Property "supplyTemp"
  
  /**
   * Slot for the <code>supplyTemp</code> property.
   * Supply Temperature input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getSupplyTemp
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setSupplyTemp
   */
  
  public static final Property supplyTemp = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(3),
						  "PropType",BInteger.make(0),
						  "min",BDouble.make(0.0)
				  ),BFacets.make(
						  "max", BDouble.make(255),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>supplyTemp</code> property.
   * Supply Temperature input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#supplyTemp
   */
  
  public BStatusNumeric getSupplyTemp() 
  { return (BStatusNumeric)get(supplyTemp); }
  
  /**
   * Set the <code>supplyTemp</code> property.
   * Supply Temperature input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#supplyTemp
   */
  
  public void setSupplyTemp(BStatusNumeric v)
  { set(supplyTemp,v,null); }
  
  //endregion Property "supplyTemp"
  
  //region Property "spaceTemp"
  
  /**
   * Slot for the <code>spaceTemp</code> property.
   * Space Temperature input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getSpaceTemp
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setSpaceTemp
   */
  
  public static final Property spaceTemp = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(4),
						  "PropType",BInteger.make(0),
						  "min",BDouble.make(0.0)
				  ),BFacets.make(
						  "max", BDouble.make(255),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>spaceTemp</code> property.
   * Space Temperature input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#spaceTemp
   */
  
  public BStatusNumeric getSpaceTemp() 
  { return (BStatusNumeric)get(spaceTemp); }
  
  /**
   * Set the <code>spaceTemp</code> property.
   * Space Temperature input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#spaceTemp
   */
  
  public void setSpaceTemp(BStatusNumeric v)
  { set(spaceTemp,v,null); }
  
  //endregion Property "spaceTemp"
  
  //region Property "effHeatSP"
  
  /**
   * Slot for the <code>effHeatSP</code> property.
   * Effective Heat Setpoint input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getEffHeatSP
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setEffHeatSP
   */
  
  public static final Property effHeatSP = newProperty(268435464,new BStatusNumeric(68.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(5),
						  "PropType",BInteger.make(0),
						  "min",BDouble.make(Integer.MIN_VALUE)
				  ),BFacets.make(
						  "max", BDouble.make(Integer.MAX_VALUE),
						  "precision", BInteger.make(6)
				  )
		  )
  );

  /**
   * Get the <code>effHeatSP</code> property.
   * Effective Heat Setpoint input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#effHeatSP
   */

  public BStatusNumeric getEffHeatSP()
  { return (BStatusNumeric)get(effHeatSP); }

  /**
   * Set the <code>effHeatSP</code> property.
   * Effective Heat Setpoint input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#effHeatSP
   */

  public void setEffHeatSP(BStatusNumeric v)
  { set(effHeatSP,v,null); }

  //endregion Property "effHeatSP"

  //region Property "effCoolSP"

  /**
   * Slot for the <code>effCoolSP</code> property.
   * Effective Cool Setpoint input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getEffCoolSP
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setEffCoolSP
   */
  
  public static final Property effCoolSP = newProperty(268435464,new BStatusNumeric(75.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(6),
						  "PropType",BInteger.make(0),
						  "min",BDouble.make(Integer.MIN_VALUE)
				  ),BFacets.make(
						  "max", BDouble.make(Integer.MAX_VALUE),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>effCoolSP</code> property.
   * Effective Cool Setpoint input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#effCoolSP
   */
  
  public BStatusNumeric getEffCoolSP() 
  { return (BStatusNumeric)get(effCoolSP); }
  
  /**
   * Set the <code>effCoolSP</code> property.
   * Effective Cool Setpoint input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#effCoolSP
   */
  
  public void setEffCoolSP(BStatusNumeric v)
  { set(effCoolSP,v,null); }
  
  //endregion Property "effCoolSP"

  //region Property "allowAutoChange"

  /**
   * Slot for the <code>allowAutoChange</code> property.
   * Allow auto change of modes input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getAllowAutoChange
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setAllowAutoChange
   */
  
  public static final Property allowAutoChange = newProperty(268435464,new BStatusNumeric(0.0, BStatus.nullStatus),
		  BFacets.make(
				  BFacets.make(
						  "ID", BInteger.make(7),
						  "PropType",BInteger.make(1),
						  "min",BDouble.make(0.0)
				  ),BFacets.make(
						  "max", BDouble.make(1),
						  "precision", BInteger.make(6)
				  )
		  )
  );
  
  /**
   * Get the <code>allowAutoChange</code> property.
   * Allow auto change of modes input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#allowAutoChange
   */
  
  public BStatusNumeric getAllowAutoChange() 
  { return (BStatusNumeric)get(allowAutoChange); }
  
  /**
   * Set the <code>allowAutoChange</code> property.
   * Allow auto change of modes input
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#allowAutoChange
   */
  
  public void setAllowAutoChange(BStatusNumeric v)
  { set(allowAutoChange,v,null); }
  
  //endregion Property "allowAutoChange"

  //region Property "EFF_SETPT"

  /**
   * Slot for the <code>EFF_SETPT</code> property.
   * Effective setpoint output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getEFF_SETPT
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setEFF_SETPT
   */
  
  public static final Property EFF_SETPT = newProperty(9,new BStatusNumeric(0.0, BStatus.nullStatus),
	  BFacets.make(
			  BFacets.make(
					  "ID", BInteger.make(8),
					  "PropType",BInteger.make(4),
					  "min",BDouble.make(0.0)
			  ),BFacets.make(
					  "max", BDouble.make(255),
					  "precision", BInteger.make(6)
			  )
	  )
  );
  
  /**
   * Get the <code>EFF_SETPT</code> property.
   * Effective setpoint output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#EFF_SETPT
   */
  
  public BStatusNumeric getEFF_SETPT() 
  { return (BStatusNumeric)get(EFF_SETPT); }
  
  /**
   * Set the <code>EFF_SETPT</code> property.
   * Effective setpoint output
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#EFF_SETPT
   */
  
  public void setEFF_SETPT(BStatusNumeric v)
  { set(EFF_SETPT,v,null); }
  
  //endregion Property "EFF_SETPT"

  //region Property "EFF_TEMP_MODE"
  
  /**
   * Slot for the <code>EFF_TEMP_MODE</code> property.
   * Effective temperature mode output (enumeration)
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getEFF_TEMP_MODE
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setEFF_TEMP_MODE
   */
  
  public static final Property EFF_TEMP_MODE = newProperty(536870921,new BStatusNumeric(0.0, BStatus.nullStatus),
	  BFacets.make(
			  BFacets.make(
					  "ID", BInteger.make(9),
					  "PropType",BInteger.make(6),
					  "min",BDouble.make(0.0)
			  ),BFacets.make(
					  "max", BDouble.make(255),
					  "precision", BInteger.make(6)
			  )
	  )
  );
  
  /**
   * Get the <code>EFF_TEMP_MODE</code> property.
   * Effective temperature mode output (enumeration)
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#EFF_TEMP_MODE
   */
  
  public BStatusNumeric getEFF_TEMP_MODE() 
  { return (BStatusNumeric)get(EFF_TEMP_MODE); }
  
  /**
   * Set the <code>EFF_TEMP_MODE</code> property.
   * Effective temperature mode output (enumeration)
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#EFF_TEMP_MODE
   */
  
  public void setEFF_TEMP_MODE(BStatusNumeric v)
  { set(EFF_TEMP_MODE,v,null); }
  
  //endregion Property "EFF_TEMP_MODE"
  
  //region Property "eff_setpt_pvid"
  
  /**
   * Slot for the <code>eff_setpt_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getEff_setpt_pvid
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setEff_setpt_pvid
   */
  
  public static final Property eff_setpt_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,
	  BFacets.make("PropType",BInteger.make(8)));
  
  /**
   * Get the <code>eff_setpt_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#eff_setpt_pvid
   */
  
  public int getEff_setpt_pvid() 
  { return getInt(eff_setpt_pvid); }
  
  /**
   * Set the <code>eff_setpt_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#eff_setpt_pvid
   */
  
  public void setEff_setpt_pvid(int v)
  { setInt(eff_setpt_pvid,v,null); }
  
  //endregion Property "eff_setpt_pvid"
  
  //region Property "eff_temp_mode_pvid"
  
  /**
   * Slot for the <code>eff_temp_mode_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#getEff_temp_mode_pvid
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#setEff_temp_mode_pvid
   */
  
  public static final Property eff_temp_mode_pvid = newProperty(Flags.HIDDEN,BInteger.MAX,
	  BFacets.make("PropType",BInteger.make(8)));
  
  /**
   * Get the <code>eff_temp_mode_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#eff_temp_mode_pvid
   */
  
  public int getEff_temp_mode_pvid() 
  { return getInt(eff_temp_mode_pvid); }
  
  /**
   * Set the <code>eff_temp_mode_pvid</code> property.
   * 
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BSetTemperatureMode#eff_temp_mode_pvid
   */
  
  public void setEff_temp_mode_pvid(int v)
  { setInt(eff_temp_mode_pvid,v,null); }
  
  //endregion Property "eff_temp_mode_pvid"
  
  /**
   * Type property.
   */
  public static final Type TYPE = Sys.loadType(BSetTemperatureMode.class);

  /**
   * Declared as a public constant, but nothing shown in this class reads it.
   */
  public static final String DEFAULT_VALUE="0.0";

  public Type getType() { return TYPE; }

	/**
	 * This has the same guard as the occupancy arbitrator: a block ID of -1 means the controlType
	 * slot has not been added yet, and it is created before the base startup runs.
	 */
	public void started()
	  {
	    // The constant is placed on the left of the comparison on purpose.
	    if (-1 == getNBlockID())
	    {
	      // This sets the block ID to 19, so the branch is skipped on any later start of the same
	      // instance.
	      createSetTemperatureModeProperties();
	    }
	    // The base startup always runs, whether or not the slot was just created.
	    super.started();
	  }

  /**
   * This skips the -1 guard, so calling it when controlType already exists adds the same slot name
   * again.
   */
  public void createProperties()
  {
    createSetTemperatureModeProperties();
  }
  
  /**
   * The icon file must be found at /icons/set_temperature_mode.png inside this type's module.
   */
  public BIcon getIcon()
  {
	  StringBuffer tempString =new StringBuffer("module://") ;
      tempString.append(TYPE.getModule().getModuleName());
      tempString.append("/icons/set_temperature_mode.png");
      return BIcon.make(tempString.toString());
	  
  }
  
  /**
   * Version 1.0 and block ID 19 are stamped before the controlType slot is added. The ID is what
   * started() tests, so it must stay set here or the slot is recreated on each start.
   */
  public void createSetTemperatureModeProperties()
  {
	setFBlockVersion(1.0F);
	// After this, started() no longer sees -1 and skips creation.
	setNBlockID(19);
  
  
	// Ordinal 0 is CVAHU and ordinal 1 is VAV. A new slot holds 0.0, so an unconfigured block
	// reads as CVAHU.
	BEnumRange enumInst1 = BEnumRange.make(new int[]{0,1},new String[]{"CVAHU","VAV"});
	
	// Precision is 0 here, while every other slot in these blocks uses 6. Facet ID 10 follows the
	// static IDs 1 to 9.
	BFacets facets1 = BFacets.make(
			BFacets.make(
					"ID", BInteger.make(10),
					"PropType",BInteger.make(7),
					"min",BString.make("NA")
			),BFacets.make(
					"range",enumInst1,
					"precision", BInteger.make(0)
			)
	);
	
	// The flags are the same as the arbitrator's config slots. They differ from the eff_*_pvid
	// properties, which are declared with flag 4.
	add("controlType", new BStatusNumeric(0.0, BStatus.nullStatus), 268435460, facets1, null);

	  
	  
  }
  
  
  
  /**
   * The keys must equal the slot names, including the dynamic controlType slot. A new map is
   * created on each call.
   */
  public HashMap getFBSlotDescrips()
  {
 	HashMap myDescrips = new HashMap();
 	myDescrips.put("sysSwitch" , "System Switch input");
	// This list of mode names is description text only. cmdMode itself is declared with a numeric
	// range of 0 to 255, not an enum range.
	myDescrips.put("cmdMode" , "Command Mode input (enumeration) - Can be AUTO, HEAT, COOL, REHEAT or EMERGENCY HEAT");
 	myDescrips.put("supplyTemp",  "Supply Temperature input");
 	myDescrips.put("spaceTemp",  "Space Temperature input");
 	myDescrips.put("effHeatSP",  "Effective Heat Setpoint input");
 	myDescrips.put("effCoolSP",  "Effective Cool Setpoint input");
 	myDescrips.put("allowAutoChange",  "Allow auto change of modes input");
 	myDescrips.put("EFF_SETPT",  "Effective setpoint output");
 	myDescrips.put("EFF_TEMP_MODE",  "Effective temperature mode output (enumeration)");
 	myDescrips.put("controlType" , "Control Type input (enumeration) - CVAHU or VAV");
 	
 	return myDescrips;
  }

  /**
   * The default constructor adds no freshComp marker.
   */
  public BSetTemperatureMode()
  {
  }

  /**
   * The child is added only when fresh is true and no freshComp child exists yet, so repeated
   * construction paths cannot add a duplicate.
   */
  public BSetTemperatureMode(boolean fresh)
  {
    // Marks a newly created block with a "freshComp" child
    if (fresh && get("freshComp") == null)
    {
      // The marker is a plain empty BComponent, and only its presence under the name freshComp
      // carries meaning.
      add("freshComp", new BComponent());
    }
  }


  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
