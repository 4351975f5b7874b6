/*
 * Declares two string slots, each defaulting to an empty string, whose facets flag the sensors in
 * a wall-module category. temp sets only Temp true, tempAndHumidity sets Temp and Humidity true,
 * and CO2 is false in both. The facets are parsed through BUtilityClass.getFacets.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWallModuleDetails
  extends BComponent
{
  public static final Property temp = newProperty(0, new String(""), BUtilityClass.getFacets("Temp=b:true|Humidity=b:false|CO2=b:false"));
  
  public String getTemp()
  {
    return getString(temp);
  }
  
  public void setTemp(String v)
  {
    setString(temp, v, null);
  }
  
  public static final Property tempAndHumidity = newProperty(0, new String(""), BUtilityClass.getFacets("Temp=b:true|Humidity=b:true|CO2=b:false"));
  
  public String getTempAndHumidity()
  {
    return getString(tempAndHumidity);
  }
  
  public void setTempAndHumidity(String v)
  {
    setString(tempAndHumidity, v, null);
  }
  
  public Type getType() { return TYPE; }
  public static final Type TYPE;
  static { TYPE = Sys.loadType(BWallModuleDetails.class); }
}
