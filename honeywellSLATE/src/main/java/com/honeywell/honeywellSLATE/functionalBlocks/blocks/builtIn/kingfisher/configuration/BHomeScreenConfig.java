/*
 * Component type with no slots of its own; it only registers its Baja Type when the class loads,
 * so it can sit as the homeScreenConfig slot of BKFConfig.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Home screen configuration
 */
public class BHomeScreenConfig
  extends BComponent
{
  public static final Type TYPE;

  static
  {
    TYPE = Sys.loadType(BHomeScreenConfig.class);
  }

  public Type getType()
  {
    return TYPE;
  }

}
