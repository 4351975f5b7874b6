/*
 * Declares seven integer slots on a component. Each defaults to 0 with no flags, and its facets
 * describe one wall-module model: a string Name and boolean flags Temp, Humidity, CO2, LCD,
 * TwoWire, Override, SetPt and Fan. The model data is carried by the slot facets, not by the
 * integer values, which the getters and setters only read and write. The static getFacets parses a
 * facet string of pipe-separated key=type:value pairs, such as "Temp=b:true", and yields null when
 * parsing fails.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.io.IOException;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSBusWallModuleModelDetails
  extends BComponent
{
  /**
   * The slot default and flags are both 0. Model1 is the only model with LCD and TwoWire false and
   * Override and SetPt true. CO2 and Fan are false in all seven models.
   */
  public static final Property Model1 = newProperty(0, 0, BUtilityClass.getFacets("Name=s:tr23h|Temp=b:true|Humidity=b:true|CO2=b:false|LCD=b:false|TwoWire=b:false|Override=b:true|SetPt=b:true|Fan=b:false"));
  
  public int getModel1()
  {
    return getInt(Model1);
  }
  
  public void setModel1(int v)
  {
    setInt(Model1, v, null);
  }
  
  /**
   * Models 2 to 7 all have LCD and TwoWire true and Override and SetPt false. They differ only in
   * Humidity, which is false in Model2, Model4 and Model6 and true in Model3, Model5 and Model7.
   */
  public static final Property Model2 = newProperty(0, 0, BUtilityClass.getFacets("Name=s:tr70|Temp=b:true|Humidity=b:false|CO2=b:false|LCD=b:true|TwoWire=b:true|Override=b:false|SetPt=b:false|Fan=b:false"));
  
  public int getModel2()
  {
    return getInt(Model2);
  }
  
  public void setModel2(int v)
  {
    setInt(Model2, v, null);
  }
  
  public static final Property Model3 = newProperty(0, 0, BUtilityClass.getFacets("Name=s:tr70h|Temp=b:true|Humidity=b:true|CO2=b:false|LCD=b:true|TwoWire=b:true|Override=b:false|SetPt=b:false|Fan=b:false"));
  
  public int getModel3()
  {
    return getInt(Model3);
  }
  
  public void setModel3(int v)
  {
    setInt(Model3, v, null);
  }
  
  public static final Property Model4 = newProperty(0, 0, BUtilityClass.getFacets("Name=s:tr71|Temp=b:true|Humidity=b:false|CO2=b:false|LCD=b:true|TwoWire=b:true|Override=b:false|SetPt=b:false|Fan=b:false"));
  
  public int getModel4()
  {
    return getInt(Model4);
  }
  
  public void setModel4(int v)
  {
    setInt(Model4, v, null);
  }
  
  public static final Property Model5 = newProperty(0, 0, BUtilityClass.getFacets("Name=s:tr71h|Temp=b:true|Humidity=b:true|CO2=b:false|LCD=b:true|TwoWire=b:true|Override=b:false|SetPt=b:false|Fan=b:false"));
  
  public int getModel5()
  {
    return getInt(Model5);
  }
  
  public void setModel5(int v)
  {
    setInt(Model5, v, null);
  }
  
  public static final Property Model6 = newProperty(0, 0, BUtilityClass.getFacets("Name=s:tr75|Temp=b:true|Humidity=b:false|CO2=b:false|LCD=b:true|TwoWire=b:true|Override=b:false|SetPt=b:false|Fan=b:false"));
  
  public int getModel6()
  {
    return getInt(Model6);
  }
  
  public void setModel6(int v)
  {
    setInt(Model6, v, null);
  }
  
  public static final Property Model7 = newProperty(0, 0, BUtilityClass.getFacets("Name=s:tr75h|Temp=b:true|Humidity=b:true|CO2=b:false|LCD=b:true|TwoWire=b:true|Override=b:false|SetPt=b:false|Fan=b:false"));
  
  public int getModel7()
  {
    return getInt(Model7);
  }
  
  public void setModel7(int v)
  {
    setInt(Model7, v, null);
  }
  
  public Type getType() { return TYPE; }
  public static final Type TYPE;
  static { TYPE = Sys.loadType(BSBusWallModuleModelDetails.class); }
  

  /**
   * With valid input this returns the parsed BFacets. On IOException the error is logged at trace
   * level and null is returned, so a caller must allow for a null facets object.
   */
  public static BFacets getFacets(String facetString)
  {
    BFacets facetsObj = null;
    try
    {
      facetsObj = BFacets.make(facetString);
    } catch (IOException e) {
      BUtilityClass.LOG.trace(e.getMessage(), e);
    }
    return facetsObj;
  }
}
