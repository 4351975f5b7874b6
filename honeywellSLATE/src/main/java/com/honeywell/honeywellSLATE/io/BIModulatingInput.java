/*
 * Declares the sensor configuration a modulating input must supply, extending
 * BIPhysicalPointInterface with its own Baja Type. Most lookups take input enum strings and a
 * Lexicon and return a String array, covering sensor types, input and output ranges, units and
 * precisions.
 */
package com.honeywell.honeywellSLATE.io;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public interface BIModulatingInput extends BIPhysicalPointInterface {
  
    ///////////////////////////////////////////////////////////////
    // Class Type
    ///////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BIModulatingInput.class);
      
  String[] getSensorTypes(final String[] inputEnums, Lexicon lex);
  
  String getSensorName();
  
  String[] getSensorDataCategories(String[] inputEnums, Lexicon lex);
  
  String[] getSensorDataTypes(String[] inputEnums, Lexicon lex);
  
  String[] getSensorInputLows(String[] inputEnums, Lexicon lex);
  
  String[] getSensorInputHighs(String[] inputEnums, Lexicon lex);
  
  String[] getSensorOutputLows(String[] inputEnums, Lexicon lex);
  
  String[] getSensorOutputHighs(String[] inputEnums, Lexicon lex);
  
  String[] getSensorInputUnits(String[] inputEnums, Lexicon lex);
  
  String[] getSensorInputUnitPrecisions(String[] inputEnums, Lexicon lex);
  
  String[] getSensorLows(String[] inputEnums, Lexicon lex);
  
  String[] getSensorHighs(String[] inputEnums, Lexicon lex);
  
  Array getSensorHighAndLowLimit(String slotName);
  
  /**
   * Besides the input enums, defaults depend on data type, units, a unit-conversion flag, an
   * existing limit Array and a float precision array.
   */
  Array getDefaultSensorLimits(final String[] inputEnums, final String dataType, final String units, final boolean convertUnit,  Array limit, final float[] precision);
  
  /**
   * Declared to throw Exception, so callers must handle failure.
   */
  void setDataType(String dataType) throws Exception;
  
   Array validateSensorLimits(float low, float high, final Array inputEnums);
  
}
