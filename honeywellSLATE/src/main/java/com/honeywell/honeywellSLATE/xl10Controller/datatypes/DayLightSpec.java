/*
 * Holds one daylight-savings date as two u8-faceted fields, month and day. Each field wraps a
 * BFloat that starts at 0, and the float accessors unwrap and rewrap that value. getData hands
 * both fields out in month, day order.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class DayLightSpec implements ISpyderDatatype
{  
  private void initFields()
  {
      month=new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null),null);
      day=new SpyderDataStruct(0, BFloat.make(0),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null),null);
  }
   //define the properties
   private SpyderDataStruct month;
   private SpyderDataStruct day;
   
   //define the property accessors
 
   public float getMonth()
   {
      return ((BFloat) month.getValue()).getFloat();
   }
   public void setMonth(float val)
   {
        month.setValue(BFloat.make(val));
   }
    
   public float getDay()
   {
      return ((BFloat) day.getValue()).getFloat(); 
   }
   public void setDay(float val)
   {
      day.setValue(BFloat.make(val));
   }
    
   public DayLightSpec()
   {
      initFields();
   }

   /**
    * After this both fields are null, so the getters and setters fail until a new instance is
    * made, and getData returns a list of two nulls.
    */
   public void clearData()
   {
      month=null;
      day=null;
   }

   public  ArrayList getData()
   {
      ArrayList list = new ArrayList();
      list.add(month);
      list.add(day);
      return list;
   }

public Object getDataItem(int propIndex)
{
    return null;
}

public void setCrc(float crc)
{
    
}

public void setLength(float len)
{
    
}
   
   
}
