package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the numeric code sent for each occupancy state. The defaults are occupied 0, unoccupied 1,
 * bypass 2, standby 3 and Null 255.
 */
public class BOccupancyValuesConfig extends BComponent
{

  /**
   * Slot for the occupied property.
   */
  public static final Property occupied = newProperty(0, 0, null);
  /**
   * Get the occupied property.
   */
  public int getOccupied() { return getInt(occupied); }
  /**
   * Set the occupied property.
   */
  public void setOccupied(int v) { setInt(occupied, v, null); } 
  /**
   * Slot for the Unoccupied property.
   */
  public static final Property unoccupied = newProperty(0, 1, null);
  /**
   * Get the Unoccupied property.
   */
  public int getUnoccupied() { return getInt(unoccupied); }
  /**
   * Set the Unoccupied property.
   */
  public void setUnoccupied(int v) { setInt(unoccupied, v, null); } 
  /**
   * Slot for the Standby property.
   */
  public static final Property standby = newProperty(0, 3, null);
  /**
   * Get the Standby property.
   */
  public int getStandby() { return getInt(standby); }
  /**
   * Set the Standby property.
   */
  public void setStandby(int v) { setInt(standby, v, null); } 
  /**
   * Slot for the Bypass property.
   */
  public static final Property bypass = newProperty(0, 2, null);
  /**
   * Get the Bypass property.
   */
  public int getBypass() { return getInt(bypass); }
  /**
   * Set the Bypass property.
   */
  public void setBypass(int v) { setInt(bypass, v, null); } 
  /**
   * Slot for the Null property.
   */
  public static final Property Null = newProperty(0, 255, null);
  /**
   * Get the Null property.
   */
  public int getNull() { return getInt(Null); }
  /**
   * Set the Null property.
   */
  public void setNull(int v) { setInt(Null, v, null); } 

  /**
   * The type of this component.
   */
  public final static Type TYPE;
  static{TYPE = Sys.loadType(BOccupancyValuesConfig.class); } 

  /**
   * The Null slot is capitalised because a Java identifier cannot be the literal null.
   */
  public Type getType() { return TYPE; }

}
