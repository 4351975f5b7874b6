package com.honeywell.honeywellSLATE.io;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Adds zero- and full-percent scaling defaults and bounds to the modulating output contract;
 * defaults come back as strings and bounds as floats.
 */
public interface BIAnalogMO extends BIModulatingOutput {

    ///////////////////////////////////////////////////////////////
    // Class Type
    ///////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BIAnalogMO.class);
  
  /**
   * gets the DefaultValuefor Zero Percent Value for Analog Output's   
   */
  public String getDefaultZeroPercentValue();
  
  /**
   * gets the Default value for Full Percent Value for Analog Output's
   */
  public String getDefaultFullPercentValue();
  
  
  /**
   * gets the Minimum valuefor Zero Percent Value for Analog Output's   
   */
  public float getZeroPercentMinValue();
  
  
  /**
   * Gets the Maximum valuefor Zero Percent Value for Analog Output's 
   */
  public float getZeroPercentMaxValue();
  
  
  /**
   * gets the Minimum valuefor Full Percent Value for Analog Output's   
   */
  public float getFullPercentMinValue();
  /**
   * gets the Maximum valuefor Full Percent Value for Analog Output's   
   */
  public float getFullPercentMaxValue();
  
  /***
   * gets the IOEnumordinals for Modulated Output Analog Type
   */
  public String[] getIOEnumOrdinalsForModOpAnalogType();
  
  /**
   * gets the IOEnumTags for Modulated Output Analog Type
   */
  public String[] getIOEnumTagsForModOpAnalogType();
  
  /**
   * Get Modout Analog IOEnumTag range 
   */
  public BEnumRange getIOEnumRangeForModOpAnalogType();
  
  
  
}
