package com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl;

import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BTSPCalcFacetsConfigContainer
 */
public class BTSPCalcFacetsConfigContainer
  extends BStruct
{

  //region Property "occupiedCool"
  
  /**
   * Slot for the <code>occupiedCool</code> property.
   * If occupied and in cooling mode
   * @see #getOccupiedCool
   * @see #setOccupiedCool
   */
  
  public static final Property occupiedCool = newProperty(0,new BTempSetPtCalcFacetsConfig(),null);
  
  /**
   * Get the <code>occupiedCool</code> property.
   * If occupied and in cooling mode
   * @see #occupiedCool
   */
  
  public BTempSetPtCalcFacetsConfig getOccupiedCool() 
  { return (BTempSetPtCalcFacetsConfig)get(occupiedCool); }
  
  /**
   * Set the <code>occupiedCool</code> property.
   * If occupied and in cooling mode
   * @see #occupiedCool
   */
  
  public void setOccupiedCool(BTempSetPtCalcFacetsConfig v)
  { set(occupiedCool,v,null); }
  
  //endregion Property "occupiedCool"


  //region Property "standbyCool"
  
  /**
   * Slot for the <code>standbyCool</code> property.
   * If standby and in cooling mode
   * @see #getStandbyCool
   * @see #setStandbyCool
   */
  
  public static final Property standbyCool = newProperty(0,new BTempSetPtCalcFacetsConfig(),null);
  
  /**
   * Get the <code>standbyCool</code> property.
   * If standby and in cooling mode
   * @see #standbyCool
   */
  
  public BTempSetPtCalcFacetsConfig getStandbyCool() 
  { return (BTempSetPtCalcFacetsConfig)get(standbyCool); }
  
  /**
   * Set the <code>standbyCool</code> property.
   * If standby and in cooling mode
   * @see #standbyCool
   */
  
  public void setStandbyCool(BTempSetPtCalcFacetsConfig v)
  { set(standbyCool,v,null); }
  
  //endregion Property "standbyCool"


  //region Property "unoccupiedCool"
  
  /**
   * Slot for the <code>unoccupiedCool</code> property.
   * If unoccupied and in cooling mode
   * @see #getUnoccupiedCool
   * @see #setUnoccupiedCool
   */
  
  public static final Property unoccupiedCool = newProperty(0,new BTempSetPtCalcFacetsConfig(),null);
  
  /**
   * Get the <code>unoccupiedCool</code> property.
   * If unoccupied and in cooling mode
   * @see #unoccupiedCool
   */
  
  public BTempSetPtCalcFacetsConfig getUnoccupiedCool() 
  { return (BTempSetPtCalcFacetsConfig)get(unoccupiedCool); }
  
  /**
   * Set the <code>unoccupiedCool</code> property.
   * If unoccupied and in cooling mode
   * @see #unoccupiedCool
   */
  
  public void setUnoccupiedCool(BTempSetPtCalcFacetsConfig v)
  { set(unoccupiedCool,v,null); }
  
  //endregion Property "unoccupiedCool"


  //region Property "occupiedHeat"
  
  /**
   * Slot for the <code>occupiedHeat</code> property.
   * If occupied and in heating mode
   * @see #getOccupiedHeat
   * @see #setOccupiedHeat
   */
  
  public static final Property occupiedHeat = newProperty(0,new BTempSetPtCalcFacetsConfig(),null);
  
  /**
   * Get the <code>occupiedHeat</code> property.
   * If occupied and in heating mode
   * @see #occupiedHeat
   */
  
  public BTempSetPtCalcFacetsConfig getOccupiedHeat() 
  { return (BTempSetPtCalcFacetsConfig)get(occupiedHeat); }
  
  /**
   * Set the <code>occupiedHeat</code> property.
   * If occupied and in heating mode
   * @see #occupiedHeat
   */
  
  public void setOccupiedHeat(BTempSetPtCalcFacetsConfig v)
  { set(occupiedHeat,v,null); }
  
  //endregion Property "occupiedHeat"


  //region Property "standbyHeat"
  
  /**
   * Slot for the <code>standbyHeat</code> property.
   * If standby and in heating mode
   * @see #getStandbyHeat
   * @see #setStandbyHeat
   */
  
  public static final Property standbyHeat = newProperty(0,new BTempSetPtCalcFacetsConfig(),null);
  
  /**
   * Get the <code>standbyHeat</code> property.
   * If standby and in heating mode
   * @see #standbyHeat
   */
  
  public BTempSetPtCalcFacetsConfig getStandbyHeat() 
  { return (BTempSetPtCalcFacetsConfig)get(standbyHeat); }
  
  /**
   * Set the <code>standbyHeat</code> property.
   * If standby and in heating mode
   * @see #standbyHeat
   */
  
  public void setStandbyHeat(BTempSetPtCalcFacetsConfig v)
  { set(standbyHeat,v,null); }
  
  //endregion Property "standbyHeat"


  //region Property "unoccupiedHeat"
  
  /**
   * Slot for the <code>unoccupiedHeat</code> property.
   * If unoccupied and in heating mode
   * @see #getUnoccupiedHeat
   * @see #setUnoccupiedHeat
   */
  
  public static final Property unoccupiedHeat = newProperty(0,new BTempSetPtCalcFacetsConfig(),null);
  
  /**
   * Get the <code>unoccupiedHeat</code> property.
   * If unoccupied and in heating mode
   * @see #unoccupiedHeat
   */
  
  public BTempSetPtCalcFacetsConfig getUnoccupiedHeat() 
  { return (BTempSetPtCalcFacetsConfig)get(unoccupiedHeat); }
  
  /**
   * Set the <code>unoccupiedHeat</code> property.
   * If unoccupied and in heating mode
   * @see #unoccupiedHeat
   */
  
  public void setUnoccupiedHeat(BTempSetPtCalcFacetsConfig v)
  { set(unoccupiedHeat,v,null); }
  
  //endregion Property "unoccupiedHeat"


/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  
  /**
   * Type property.
   */
  public static final Type TYPE = Sys.loadType(BTSPCalcFacetsConfigContainer.class);

  /**
   * TYPE is loaded from this class, so the six BTempSetPtCalcFacetsConfig children are registered
   * as a struct of this type. Each property is declared with flags 0 and null facets, and holds
   * its own default instance per occupancy and mode pairing: occupied, standby and unoccupied,
   * each for cool and heat.
   */
  public Type getType() { return TYPE; }


/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
