/*
 * Holds the value side of a scalar data type mapping: a single int usage property, default 0, kept
 * as a Niagara component property.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BScalarDataTypeMapValue defines data types for Mapping
 * 
 */
public class BScalarDataTypeMapValue 
   extends BComponent
{
////////////////////////////////////////////////////////////////
// usage
////////////////////////////////////////////////////////////////
   public static final Property usage = newProperty(0, 0, null);
   /**
    * Returns 0 until setUsage stores another number.
    */
   public int getUsage() { return getInt(usage); }
   public void setUsage(int v) { setInt(usage,v, null); }

   public static final Type TYPE = Sys.loadType(BScalarDataTypeMapValue.class);
   public Type getType() { return TYPE; }
   
 }
