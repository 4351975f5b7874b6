/*
 * Keeps display-wide parameter counts for the KF configuration in static fields shared by all
 * instances: visible parameters, hidden parameters and hidden categories. Each starts at zero
 * until some caller assigns it.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Baja representation of the KF display/config parameter list.
 */
public final class BKFParameterConfigInfo extends BObject {

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
   
   @Override
   public final Type getType() {
      return TYPE;
   }
   public static final Type TYPE = Sys.loadType(BKFParameterConfigInfo.class);
  public static int numberOfVisibleParameters = 0;
  public static int numberOfHiddenParameters = 0;
  public static int numberOfHiddenCategories = 0;

}
