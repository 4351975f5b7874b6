/*
 * Holds the three numbers that key a scalar data type mapping: a float scaling, an int base type
 * and an int unit index. Each is stored as a Niagara component property and read or written
 * through its typed getter and setter.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BScalarDataTypeMapKey defines Key for SclarDataTypeMapping table
 * 
 */
public class BScalarDataTypeMapKey 
   extends BComponent
{

////////////////////////////////////////////////////////////////
// scaling
////////////////////////////////////////////////////////////////
   public static final Property scaling = newProperty(0, -1f, null);
   /**
    * Reads -1, the property default, until setScaling stores a value; like the other setters here,
    * it passes no context.
    */
   public float getScaling() { return getFloat(scaling); }
   public void setScaling(float v) { setFloat(scaling, v, null); }


////////////////////////////////////////////////////////////////
// baseType
////////////////////////////////////////////////////////////////
   public static final Property baseType = newProperty(0,-1, null);
   /**
    * baseType and unitIndex also default to -1, so a key that was never filled in reads -1 in all
    * three fields.
    */
   public int getBaseType() { return getInt(baseType); }
   public void setBaseType(int v) { setInt(baseType,v, null); }

////////////////////////////////////////////////////////////////
// unit Index 
////////////////////////////////////////////////////////////////
   public static final Property unitIndex = newProperty(0,-1, null);
   public int getUnitIndex() { return getInt(unitIndex); }
   public void setUnitIndex(int v) { setInt(unitIndex,v, null); }
  

   public static final Type TYPE = Sys.loadType(BScalarDataTypeMapKey.class);
   public Type getType() { return TYPE; }
   
   
 }
