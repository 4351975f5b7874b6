/*
 * Holds one uploaded object's description as a Baja vector with six slot properties: an ID, an
 * instance number, a name, a numeric type, a unit type and an enum range of state texts. Each
 * getter reads its slot through the framework's typed accessors, and each setter writes it with a
 * null context.
 */
package com.honeywell.bacnetSLATE.xl10Controller.upload.datatypes;

import javax.baja.sys.BEnumRange;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBacnetSpyderUploadComp
  extends BVector
{
  public static final Property objectID = newProperty(0, 0, null);
  
  public int getObjectID()
  {
    return getInt(objectID);
  }
  
  public void setObjectID(int v)
  {
    setInt(objectID, v, null);
  }
  
  public static final Property objectInstanceNumber = newProperty(0, 0, null);
  
  public int getObjectInstanceNumber()
  {
    return getInt(objectInstanceNumber);
  }
  
  public void setObjectInstanceNumber(int v)
  {
    setInt(objectInstanceNumber, v, null);
  }
  
  public static final Property objectName = newProperty(0, "", null);
  
  public String getObjectName()
  {
    return getString(objectName);
  }
  
  public void setObjectName(String v)
  {
    setString(objectName, v, null);
  }
  
  public static final Property objectType = newProperty(0, 0, null);
  
  public int getObjectType()
  {
    return getInt(objectType);
  }
  
  public void setObjectType(int v)
  {
    setInt(objectType, v, null);
  }
  
  /**
   * Unlike the other integer slots, which start at 0, this one starts at -1.
   */
  public static final Property objectUnitType = newProperty(0, -1, null);
  
  public int getObjectUnitType()
  {
    return getInt(objectUnitType);
  }
  
  public void setObjectUnitType(int v)
  {
    setInt(objectUnitType, v, null);
  }
  
  public static final Property objectStateTextEnum = newProperty(0, BEnumRange.DEFAULT, null);
  
  public BEnumRange getObjectStateTextEnum()
  {
    return (BEnumRange)get(objectStateTextEnum);
  }
  
  public void setObjectStateTextEnum(BEnumRange v)
  {
    set(objectStateTextEnum, v, null);
  }
  
  public Type getType()
  {
    return TYPE;
  }
  
  /**
   * Registers the class with the Baja type system; getType returns this instance.
   */
  public static final Type TYPE = Sys.loadType(BBacnetSpyderUploadComp.class);
}
