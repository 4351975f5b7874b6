/*
 * Registers a component type with no properties of its own; its started callback does nothing.
 */
package com.honeywell.honeywellSLATE.xl10Controller;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMyParamMap
  extends BComponent
{
  public static final Type TYPE;
  
  public BMyParamMap() {}
  

  public Type getType()
  {
    return TYPE;
  }
  



  public void started()
  {
  }
  
  static
  {
    TYPE = Sys.loadType(BMyParamMap.class);
  }
  
}
