/*
 * Provides one shared parser that reports BBacnetSpyder as its device class type. The instance is
 * built eagerly in a static initializer, behind a private constructor.
 */
package com.honeywell.bacnetSLATE.xl10Controller.controllerInfo;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.BXL10NextGenParser;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetXL10NextGenParser extends BXL10NextGenParser
{
  public Type getType()
  {
    return TYPE;
  }
  /**
   * Returns the parser instance
   * @return the shared parser
   */
  static public BXL10NextGenParser getInstance()
  {
    return parser;
  }
  
  /**
   * Returns the device class type
   */
  public Type getDeviceClassType() {
    return BBacnetSpyder.TYPE;
  }

  public static final Type TYPE = Sys.loadType(BBacnetXL10NextGenParser.class);

  static private BXL10NextGenParser parser;

  private BBacnetXL10NextGenParser()
  {
  }

  static
  {
    // Runs once when the class loads, so getInstance returns this instance from then on.
    parser = new BBacnetXL10NextGenParser();
  }
}
