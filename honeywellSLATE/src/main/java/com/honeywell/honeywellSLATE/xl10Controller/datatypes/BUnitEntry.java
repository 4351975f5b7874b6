/*
 * Describes one row of the unit table as a Niagara component with four float properties: low and
 * high scaling factors, and low and high limits. Each defaults to 0, carries facets made from the
 * f32 custom element type wrapped by BFacets.make, and is read and written through its typed
 * getter and setter.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BUnitEntry defines entries for UnitData Table
 * 
 */
public class BUnitEntry 
   extends BComponent
{

////////////////////////////////////////////////////////////////
// Low Scaling Factor
////////////////////////////////////////////////////////////////
   public static final Property low = newProperty(0, 0, BFacets.make(CustomeFacetsUtil.makeFacets(BCustomeElementType.f32,null)));
   /**
    * Low and high are scaling factors, separate from the lowLimit and highLimit bounds below;
    * nothing in this class checks that low is below high or that a value lies between the limits.
    */
   public float getLow() { return getFloat(low); }
   public void setLow(float v) { setFloat(low,v, null); } 
   
////////////////////////////////////////////////////////////////
// High Scaling Factor
////////////////////////////////////////////////////////////////
   public static final Property high = newProperty(0, 0, BFacets.make(CustomeFacetsUtil.makeFacets(BCustomeElementType.f32,null)));
   public float getHigh() { return getFloat(high); }
   public void setHigh(float v) { setFloat(high,v, null); }
     
////////////////////////////////////////////////////////////////
// Low Limit
////////////////////////////////////////////////////////////////
   public static final Property lowLimit = newProperty(0, 0, BFacets.make(CustomeFacetsUtil.makeFacets(BCustomeElementType.f32,null)));
   public float getLowLimit() { return getFloat(lowLimit); }
   public void setLowLimit(float v) { setFloat(lowLimit,v, null); }  
  
////////////////////////////////////////////////////////////////
// High Limit
////////////////////////////////////////////////////////////////
  public static final Property highLimit = newProperty(0, 0, BFacets.make(CustomeFacetsUtil.makeFacets(BCustomeElementType.f32,null)));
  /**
   * The setter passes a null context, as every setter in this class does.
   */
  public float getHighLimit() { return getFloat(highLimit); }
  public void setHighLimit(float v) { setFloat(highLimit,v, null); } 

  
   public static final Type TYPE = Sys.loadType(BUnitEntry.class);
   public Type getType() { return TYPE; }
   
 }
