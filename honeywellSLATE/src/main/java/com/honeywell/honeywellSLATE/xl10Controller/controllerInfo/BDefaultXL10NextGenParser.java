/*
 * Gives out one lazily created parser instance. Its private constructor runs the base constructor,
 * which loads FunctionalBlocks.xml. The class adds no other behaviour.
 */
package com.honeywell.honeywellSLATE.xl10Controller.controllerInfo;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDefaultXL10NextGenParser
    extends BXL10NextGenParser
{

////////////////////////////////////////////////////////////////
// baja
////////////////////////////////////////////////////////////////

  public Type getType()
  {
    return TYPE;
  }
  public static final Type TYPE = Sys.loadType(BDefaultXL10NextGenParser.class);


  /**
   * Method for getting instance
   */
  private static BDefaultXL10NextGenParser INSTANCE = null;
  
  public static BDefaultXL10NextGenParser getInstance()
  {
    // The instance is created on the first call and returned unchanged on later calls.
    if(INSTANCE == null)
    {
      INSTANCE = new BDefaultXL10NextGenParser();
    }
    return INSTANCE;
  }
    
  /**
   * Constructor for private initialization
   */
  private BDefaultXL10NextGenParser()
  {
    
  } 
}
