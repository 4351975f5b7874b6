/*
 * Declares an empty vector type with no properties of its own, registered with the type system so
 * it can serve as a component.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes;

import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSylkDeviceData extends BVector
{

  public static final Type TYPE;
  public BSylkDeviceData()
  {
  }
  @Override
  public Type getType(){ return TYPE;}

  static
  { TYPE = Sys.loadType(BSylkDeviceData.class);}
}
