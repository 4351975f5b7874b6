/*
 * Loads named unit systems from the module's XML list into one static table shared by every
 * instance, mapping each system name to its ordered quantities. Each quantity records a name, a
 * dimension and a target unit name. The static make binds an instance to one system's list.
 * Conversions use the default unit database to find the quantity of the source unit, match that
 * quantity by name in the bound system, and convert to that quantity's target unit, with an
 * optional two-decimal text form.
 */
package com.honeywell.unitsystems;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.SyntaxException;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

public class BUnitSystem extends BComponent {

  /*-
   class BUnitSystem
   {
     properties
     {
     }
     
     actions
     {
     }
     
     topics
     {
     }
   }
   -*/

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////

  public Type getType() {
    return TYPE;
  }

  /**
   * Registers this class as a Baja type, which getType returns.
   */
  public static final Type TYPE = Sys.loadType(BUnitSystem.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

 protected BUnitSystem(String unitsSystemName)
  {
    // The name is not stored here; make assigns the matching quantity list once construction has
    // filled the shared table.
    initUnitSystemList();
  }
  
  // Loads the unit systems and their quantities from the module's UnitSystemList.xml once.
  protected static void initUnitSystemList()
  { 
    try{
        // The table is assigned before the file is read, so a load that fails midway still counts
        // as done and is not retried.
        if(null != unitSystemList)
        {  
          return;
        }
        unitSystemList = new Hashtable();
        BIFile file = (BIFile) BOrd.make("module://HoneywellUnitConversion/UnitSystemList.xml").get();
        InputStream istream = file.getInputStream();
        
        
        XParser parser = XParser.make(istream);
        XElem root = parser.parse();
        XElem[] unitSystems = root.elems("UnitSystem");

        for(int i = 0; i < unitSystems.length;i++)
        {
          XElem unitSys = unitSystems[i];
          Vector qtys = new Vector();
          
          XElem[] qtyElems = unitSys.elems("quantity");
          for(int j = 0; j < qtyElems.length; j++)
          {
             XElem qtyElem = qtyElems[j];
             UnitSystemQuantity qty = new UnitSystemQuantity();
             qty.name = qtyElem.attrValue(qtyElem.attrIndex("name"));
             qty.dimension = qtyElem.attrValue(qtyElem.attrIndex("dimension"));
             qty.unitName = qtyElem.attrValue(qtyElem.attrIndex("unitName"));
             qtys.add(qty);
          }
          // A repeated system name replaces the earlier entry's quantities.
          unitSystemList.put(unitSys.attrValue(unitSys.attrIndex("name")), qtys);
        }
        
    }
    catch (SyntaxException ex)
    {
       // Load errors are printed and not rethrown.
       ex.printStackTrace();
    }
    catch (IOException ex) 
    {
      ex.printStackTrace();
    }
    catch (Exception ex)
    {
       ex.printStackTrace();
    }
  }
  
  public static BUnitSystem make(String unitsSystemName)
  {
    BUnitSystem us = new BUnitSystem(unitsSystemName);
    // The instance holds the same Vector that is stored in the shared table; an unknown name
    // leaves quantities null.
    us.quantities = (Vector)unitSystemList.get(unitsSystemName);
    return us;
  }
  
  public static String[] getUnitSystemNameList()
  {
    if(null == unitSystemList)
    {
      initUnitSystemList();
    }
        
    // Names come out in Hashtable enumeration order, not file order.
    Enumeration names =  unitSystemList.keys();
    String[] namesArray = new String[unitSystemList.size()];
    int i = 0;
    while(names.hasMoreElements())
    {
       namesArray[i] = (String) names.nextElement();
       i++;
    }
    return namesArray;
  }
  
  public String[] getUnitSystemQuantityList()
  {
    String[] list = new String[quantities.size()];
    for(int i = 0; i < list.length; i++)
    {
      UnitSystemQuantity qty = (UnitSystemQuantity)quantities.elementAt(i);
      list[i] = qty.name;
    }
    return list;
  }
  
  public BUnit getDesiredUnit(BUnit unit)
  {
    UnitDatabase unitDb = UnitDatabase.getDefault();
    // The database's quantity name must equal a quantity name from the XML exactly, since matching
    // uses String.equals.
    String qtyName = unitDb.getQuantity(unit).getName();
    String desiredUnitName = getQuantityByName(qtyName).unitName;
    // The target unit is looked up by name in the default unit database.
    BUnit desiredUnit = unitDb.getUnit(desiredUnitName);
    return desiredUnit;
  }
  
  public double convertToDesiredUnit(BUnit fromUnit, double value)
  {
    BUnit desiredUnit = getDesiredUnit(fromUnit);
    return convertToUnit(fromUnit, desiredUnit, value);
  }
  
  public String convertToDesiredUnitInPrintableFormat(BUnit fromUnit, double value)
  { 
    return convertToUnitInPrintableFormat(fromUnit, getDesiredUnit(fromUnit), value);
  }
  
  public double convertToUnit(BUnit fromUnit, BUnit toUnit, double value)
  {
    return fromUnit.convertTo(toUnit, value);    
  }
  
  public String convertToUnitInPrintableFormat(BUnit fromUnit, BUnit toUnit, double value)
  {
    double toValue = convertToUnit(fromUnit,toUnit, value);
    // Double.toString gives exponent forms such as "1.0E-5" for very small or large magnitudes,
    // and "NaN" or "Infinity" with no decimal point.
    String toValueStr = "" + toValue;
    // keep at most two decimal places, but never cut off an exponent or a non-numeric value
    if(toValueStr.indexOf('.') >= 0 && toValueStr.indexOf('E') < 0
       && (toValueStr.length() - (toValueStr.indexOf('.') + 1)) > 2)
    {
      // Cuts off digits without rounding; "12.3456" has the point at index 2 and four digits after
      // it, so it becomes "12.34".
      toValueStr = toValueStr.substring(0,  toValueStr.indexOf('.') + 3);
    }
    toValueStr += " " + toUnit.getSymbol();
    return toValueStr;    
  }
  
  protected UnitSystemQuantity getQuantityByName(String name)
  {
    int size = quantities.size();
    for(int i = 0; i < size; i++)
    {
      UnitSystemQuantity qty = (UnitSystemQuantity)quantities.elementAt(i);
      if(qty.name.equals(name))
      {
        return qty;
      }
    }
    // Returns null when no quantity in this system has that name.
    return null;
  }
  
  /**
   * Built once from the XML and shared by all instances, keyed by system name with a Vector of
   * UnitSystemQuantity as each value.
   */
  protected static Hashtable unitSystemList = null;
  /**
   * The bound system's quantities in file order, which getQuantityByName searches from the start.
   */
  protected Vector quantities = null;     
  
  /**
   * Mirrors the name, dimension and unitName attributes of one quantity element; unitName must be
   * a name the default unit database recognizes.
   */
  static public class UnitSystemQuantity
  {
    public String name;
    public String dimension; 
    public String unitName;
  }
}
