/*
 * Declares what a floating modulating output supplies, keyed by data type: default values as
 * strings and allowed min and max bounds as floats for travel time, auto-sync interval and
 * power-up delay, plus default sync types and motor action. It extends BIModulatingOutput and
 * registers its own Baja Type through Sys.loadType.
 */
package com.honeywell.honeywellSLATE.io;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFloatingMO extends BIModulatingOutput {
  
    ///////////////////////////////////////////////////////////////
    // Class Type
    ///////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BIFloatingMO.class);
      
  
 
  String getDefaultTravelTime(String dataType);
  float getTravelTimeMinValue(String dataType);
  float getTravelTimeMaxValue(String dataType);
  String getDefaultAutoSyncType(String dataType);
  String getDefaultAutoSyncInterval(String dataType);
  float getAutoSyncIntervalMinValue(String dataType);
  float getAutoSyncIntervalMaxValue(String dataType);
  String getDefaultPowerupSyncType(String dataType);
  String getDefaultPowerupDelay(String dataType);
  float getPowerupDelayMinValue(String dataType);
  float getPowerupDelayMaxValue(String dataType);
  String getDefaultMotorAction(String dataType);
  /**
   * Unlike the other methods, the two sync-type ranges take no data type.
   */
  BEnumRange getDefaultIOEnumRangeForModOpAutoSyncType();
  BEnumRange getDefaultIOEnumRangeForModOpPowerupSyncType();
}
