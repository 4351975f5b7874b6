/*
 * Keeps category-level counts for the KF display configuration in static fields, so every instance
 * and every caller share one set of values: the number of parameters in the category, the number
 * of hidden ones, and the index of its first parameter.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Baja representation of the KF display/config category information.
 */
public class BKFCategoryConfigInfo extends BObject {

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
   @Override
   public Type getType() {
      return TYPE;
   }
   public static final Type TYPE = Sys.loadType(BKFCategoryConfigInfo.class);
   
   public static int numberOfParametersInCategory = 0;
   public static int numberOfHiddenParametersInCategory = 0;
  public static int indexOfFirstParameterOfCategory=0;

}
