/*
 * Loads IO type definitions and named enum tables from one XML element, answers lookups over them,
 * and uses the same data to apply fixed settings to an IO point. load must run first: it builds
 * the four per-category info objects from the Types element and a two-level TreeMap from the Enums
 * element, and the lookup methods dereference these without null checks. The SetFixedProperties
 * overloads dispatch on the point's type name. For a modulating output they rebuild its
 * properties; for a modulating input they copy a matching sensor type's ranges and unit onto the
 * point and its parent numeric point.
 */
package com.honeywell.honeywellSLATE.io;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.baja.control.BNumericPoint;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.units.BUnit;
import javax.baja.xml.XElem;

public class IOCommonInfo {
  private IOModulatingOutputInfo objModulatingOutputInfo;
  private IOModulatingInputInfo objModulatingInputInfo;
  private IOBinaryOutputInfo objBinaryOutputInfo;
  private IOBinaryInputInfo objBinaryInputInfo;
  /**
   * Maps each enum type name to a TreeMap of entry name to IOEnum; filled by load.
   */
  private Map mapIOEnumsType;
  private SpyderUnits spyderUnits;
  
  public IOCommonInfo() {
    initFields();
  }
  
  public IOBinaryOutputInfo getBinaryOutputInfo() {
    return objBinaryOutputInfo;
  }
  
  public IOBinaryInputInfo getBinaryInputInfo() {
    return objBinaryInputInfo;
  }
  
  public IOModulatingInputInfo getModulatingInputInfo() {
    return objModulatingInputInfo;
  }
  
  public IOModulatingOutputInfo getModulatingOutputInfo() {
    return objModulatingOutputInfo;
  }
  
  /**
   * Requires a Types child holding ModulatingOutput, ModulatingInput, BinaryOutput and
   * BinaryInput, plus an Enums child; each call replaces everything loaded before.
   */
  public void load(XElem ioXElem)    {
    objModulatingOutputInfo = new IOModulatingOutputInfo();
    objModulatingOutputInfo.load(ioXElem.elem("Types").elem("ModulatingOutput"));
    objModulatingInputInfo = new IOModulatingInputInfo();
    objModulatingInputInfo.load(ioXElem.elem("Types").elem("ModulatingInput"));
    objBinaryOutputInfo = new IOBinaryOutputInfo();
    objBinaryOutputInfo.load(ioXElem.elem("Types").elem("BinaryOutput"));
    objBinaryInputInfo = new IOBinaryInputInfo();
    objBinaryInputInfo.load(ioXElem.elem("Types").elem("BinaryInput"));
    
    
    XElem[] ioEnumElems = ioXElem.elem("Enums").elems();
    mapIOEnumsType = new TreeMap();
    
    // An Enums child named Mode whose children On and Off carry v 1 and 0, with a sym only on On,
    // becomes Mode mapped to entries Off (0, null sym) and On (1, its sym); v is narrowed to
    // short.
    for (int i = 0; i < ioEnumElems.length; i++) {
      Map mapChildren = new TreeMap();
      XElem[] children = ioEnumElems[i].elems();
      for (int j = 0; j < children.length; j++) {
        IOEnum ioEnum = new IOEnum();
        ioEnum.setName(children[j].name());
        ioEnum.setValue((short)children[j].geti("v"));
        ioEnum.setSym(children[j].get("sym", null));
        mapChildren.put(children[j].name(), ioEnum);
      }
      
      mapIOEnumsType.put(ioEnumElems[i].name(), mapChildren);
    }
  }
  
  /**
   * The array is sized to the map and filled in the map's key order; j advances only for a
   * recognised field, so an unknown field name yields an array of nulls of that length.
   */
  private final String[] getValuesFromMap(Map map, String field){
    Iterator iterList = map.values().iterator();
    String[] values = new String[map.keySet().size()];
    int j = 0;
    while (iterList.hasNext()) {
      IOProperty objProperty = (IOProperty)iterList.next();
      if (field.equalsIgnoreCase("name")) {
        values[(j++)] = objProperty.getName();
      } else if (field.equalsIgnoreCase("value")) {
        values[(j++)] = objProperty.getValue();
      } else if (field.equalsIgnoreCase("flags")) {
        values[(j++)] = objProperty.getFlag();
      } else if (field.equalsIgnoreCase("type")) {
        values[(j++)] = objProperty.getType();
      }
    }
    
    return values;
  }
  
  /**
   * source and field match case-insensitively, and an unrecognised source returns null; type is
   * used only for ModulatingOutput, where it selects the output type by number, e.g. "PWM" maps to
   * 2.
   */
  public String[] getDynamicFields(String source, String type, String field) {
    String[] values = null;
    
    if (source.equalsIgnoreCase("ModulatingOutput")) {
      short modOpType = getMOTypeEnum(type);
      Map map = getModulatingOutputInfo().getModulatingOutputType(modOpType).getIOProperty();
      values = getValuesFromMap(map, field);
    }
    else if (source.equalsIgnoreCase("ModulatingInput")) {
      Map map = getModulatingInputInfo().getIOPropertiesMap();
      values = getValuesFromMap(map, field);
    }
    else if (source.equalsIgnoreCase("BinaryOutput")) {
      Map map = getBinaryOutputInfo().getIOPropertiesMap();
      values = getValuesFromMap(map, field);
    }
    else if (source.equalsIgnoreCase("BinaryInput")) {
      Map map = getBinaryInputInfo().getIOPropertiesMap();
      values = getValuesFromMap(map, field);
    }
    
    return values;
  }
  
  /**
   * Returns null for an unknown enum type name; the cast needs the stored value to be a TreeMap,
   * which load provides.
   */
  public Map getEnumMap(String sName) {
    return (TreeMap)mapIOEnumsType.get(sName);
  }
  

  /**
   * Pairs each entry's value, as ordinal, with its name, as tag, in name order; e.g. On=1 and
   * Off=0 give ordinals [0, 1] with tags [Off, On]. sName must be a loaded enum type, since its
   * map is used without a null check.
   */
  public BEnumRange getIOEnumRange(String sName)
  {
    BEnumRange ret = null;
    Map mapChildren = (TreeMap)mapIOEnumsType.get(sName);
    Set setChildren = mapChildren.keySet();
    Iterator iterList = mapChildren.values().iterator();
    String[] strArrId = null;
    int[] iArrId = null;
    String[] strArrOrd = null;
    int[] iArrOrd = null;
    strArrOrd = new String[setChildren.size()];
    iArrOrd = new int[setChildren.size()];
    int j = 0;
    
    while (iterList.hasNext()) {
      IOEnum objEnum = (IOEnum)iterList.next();
      
      strArrOrd[j] = objEnum.getName();
      iArrOrd[(j++)] = objEnum.getValue();
    }
    ret = BEnumRange.make(iArrOrd, strArrOrd);
    
    return ret;
  }
  
  /**
   * fieldType "v" collects decimal strings of non-negative values and "sym" collects non-null
   * symbols, while any other text gives an empty array; values 0, -1 and 3 in name order yield
   * ["0", "3"] for "v".
   */
  public String[] getIOEnumValues(String sChildName, String fieldType) {
    String[] strArrId = null;
    Map mapChildren = (TreeMap)mapIOEnumsType.get(sChildName);
    Iterator iterList = mapChildren.values().iterator();
    ArrayList al = new ArrayList();
    while (iterList.hasNext()) {
      IOEnum ioEnum = (IOEnum)iterList.next();
      if ((fieldType.equalsIgnoreCase("v")) && (ioEnum.getValue() >= 0)) {
        al.add(new Short(ioEnum.getValue()).toString());
      }
      if ((fieldType.equalsIgnoreCase("sym")) && (ioEnum.getSym() != null)) {
        al.add(ioEnum.getSym());
      }
    }
    strArrId = (String[])al.toArray(new String[al.size()]);
    
    return strArrId;
  }
  
  /**
   * Looks the modulating output up by its type name; the int overload below narrows the number to
   * short and looks it up by type number.
   */
  public String getModOpSubType(String sChildName) {
    String subType = null;
    
    subType = getModulatingOutputInfo().getModulatingOutputByType(sChildName).getSubType();
    
    return subType;
  }
  
  public String getModOpSubType(int iType) {
    String subType = null;
    
    subType = getModulatingOutputInfo().getModulatingOutputType((short)iType).getSubType();
    
    return subType;
  }
  

  /**
   * Returns the subtype of the first sensor type whose name matches case-insensitively, or null
   * when none matches or no list is loaded.
   */
  public String getModInputSubType(String sChildName)
  {
    ArrayList al = getModulatingInputInfo().getSensorTypeList();
    String SSType = null;
    
    for (int i = 0; (al != null) && (i < al.size()); i++) {
      IOSensorType sensorType = (IOSensorType)al.get(i);
      
      if (sensorType.getName().equalsIgnoreCase(sChildName)) {
        SSType = sensorType.getSubType();
        break;
      }
    }
    
    return SSType;
  }
  

  /**
   * Compares sChildName with each sensor type number written in decimal and returns that same
   * text; "3" with a sensor type 3 gives "3", while "42" with no match gives "8" when a list
   * exists and null when it does not.
   */
  public String getSensorType(String sChildName)
  {
    ArrayList al = getModulatingInputInfo().getSensorTypeList();
    String SSType = null;
    
    for (int i = 0; (al != null) && (i < al.size()); i++) {
      IOSensorType sensorType = (IOSensorType)al.get(i);
      
      if (new Short(sensorType.getSensorType()).toString().equalsIgnoreCase(sChildName)) {
        SSType = new Short(sensorType.getSensorType()).toString();
        break;
      }
    }
    
    if ((al != null) && (SSType == null)) {
      SSType = "8";
    }
    
    return SSType;
  }
  
  /**
   * Case-insensitive: Analog, Floating, pwm and Actuator map to 0 through 3, and anything else
   * maps to -1.
   */
  private final short getMOTypeEnum(String sName)
  {
    if (sName.equalsIgnoreCase("Analog"))
      return 0;
    if (sName.equalsIgnoreCase("Floating"))
      return 1;
    if (sName.equalsIgnoreCase("pwm"))
      return 2;
    if (sName.equalsIgnoreCase("Actuator")) {
      return 3;
    }
    
    return -1;
  }
  
  /**
   * Only ModulatingOutput and ModulatingInput points are changed; BinaryInput is accepted with no
   * effect, and any other type name throws.
   */
  public void SetFixedProperties(BIOComponent ioPoint, String strMode, IOModelInfo objIOModel)
    throws Exception
  {
    if (ioPoint.getType().getTypeName().equalsIgnoreCase("ModulatingOutput")) {
      BModulatingOutput point = (BModulatingOutput)ioPoint;
      String outputType = point.getOutputType(objIOModel);
      // The properties of the point's current output type are removed by name, then the
      // dynamic-property flag is cleared and the set for strMode is generated.
      Map map = getModulatingOutputInfo().getModulatingOutputByType(outputType).getIOProperty();
      
      Iterator 
        iter = map.values().iterator();
      
      while (iter.hasNext()) {
        IOProperty ioProperty = (IOProperty)iter.next();
        ioPoint.remove(ioProperty.getName());
      }
      
      point.setIsDynamicPropertyGenerated(false);
      point.generateDynamicProperties("ModulatingOutput", strMode);
    }
    else if (ioPoint.getType().getTypeName().equalsIgnoreCase("ModulatingInput")) {
      ArrayList modInputs = getModulatingInputInfo().getSensorTypeList();
      
      // Every sensor type whose name equals strMode is applied, with no break, so with duplicate
      // names the last one's values win; with no match the point is left unchanged.
      for (int i = 0; i < modInputs.size(); i++) {
        IOSensorType objSSType = (IOSensorType)modInputs.get(i);
        
        if (objSSType.getName().equalsIgnoreCase(strMode)) {
          // set is used directly here, whereas the other overload adds SensorType and InputLow
          // when get returns null.
          ioPoint.set("SensorType", BInteger.make(objSSType.getSensorType()));
          ioPoint.set("InputLow", BFloat.make(objSSType.getInputLow()));
          // The unit comes from the sensor's data category and data type; the parent must be a
          // BNumericPoint, and its facets are rebuilt only when the unit name differs, compared
          // case-insensitively, from the current units facet.
          BUnit unit = spyderUnits.getUnit(objSSType.getDataCategory(), objSSType.getDataType());
          BNumericPoint parent = (BNumericPoint)ioPoint.getParent();
          BFacets pointFacets = parent.getFacets();
          BFacets newFacets = (BFacets)pointFacets.newCopy();
          BUnit oldUnit = (BUnit)newFacets.get("units");
          
          if (!unit.getUnitName().equalsIgnoreCase(oldUnit.getUnitName())) {
            // units is removed from a copy and added back with the new unit, then the whole facet
            // set is written to the parent.
            newFacets = BFacets.makeRemove(newFacets, "units");
            pointFacets = BFacets.make(newFacets, "units", unit);
            parent.setFacets(pointFacets);
          }
          ioPoint.set("InputLow", BFloat.make(objSSType.getInputLow()));
          ioPoint.set("InputHigh", BFloat.make(objSSType.getInputHigh()));
          ioPoint.set("OutputLow", BFloat.make(objSSType.getOutputLow()));
          ioPoint.set("OutputHigh", BFloat.make(objSSType.getOutputHigh()));
          ioPoint.set("InputUnit", BString.make(objSSType.getInputUnit()));
          ioPoint.set("SensorLow", BFloat.make(objSSType.getSensorLow()));
          ioPoint.set("SensorHigh", BFloat.make(objSSType.getSensorHigh()));
        }
      }
    } else if (!ioPoint.getType().getTypeName().equalsIgnoreCase("BinaryInput"))
    {

      throw new Exception("Fixed Properties for type " + ioPoint.getType().getTypeName() + " not handled ");
    }
  }
  
  /**
   * Like the overload above, except that the output type comes from propertiesMode, missing
   * SensorType and InputLow are added, BinaryInput also throws, and a handled point ends up
   * classified as Fixed.
   */
  public void SetFixedProperties(BIPhysicalPointInterface ioPhysicalPoint, String strMode, String propertiesMode) throws Exception
  {
    BIOComponent ioPoint = (BIOComponent)ioPhysicalPoint;
    
    if (ioPoint.getType().getTypeName().equalsIgnoreCase("ModulatingOutput")) {
      // propertiesMode is turned into a type number, e.g. "Floating" into 1.
      short type = getMOTypeEnum(propertiesMode);
      Map map = getModulatingOutputInfo().getModulatingOutputType(type).getIOProperty();
      
      Iterator 
        iter = map.values().iterator();
      
      while (iter.hasNext()) {
        IOProperty ioProperty = (IOProperty)iter.next();
        ioPoint.remove(ioProperty.getName());
      }
      
      ioPoint.setIsDynamicPropertyGenerated(false);
      ioPoint.generateDynamicProperties("ModulatingOutput", strMode);
    }
    else if (ioPoint.getType().getTypeName().equalsIgnoreCase("ModulatingInput")) {
      ArrayList modInputs = getModulatingInputInfo().getSensorTypeList();
      
      for (int i = 0; i < modInputs.size(); i++) {
        IOSensorType objSSType = (IOSensorType)modInputs.get(i);
        
        if (objSSType.getName().equalsIgnoreCase(strMode)) {
          if (ioPoint.get("SensorType") != null) {
            ioPoint.set("SensorType", BInteger.make(objSSType.getSensorType()));
          } else {
            ioPoint.add("SensorType", BInteger.make(objSSType.getSensorType()));
          }
          if (ioPoint.get("InputLow") != null) {
            ioPoint.set("InputLow", BFloat.make(objSSType.getInputLow()));
          } else {
            ioPoint.add("InputLow", BFloat.make(objSSType.getInputLow()));
          }
          BUnit unit = spyderUnits.getUnit(objSSType.getDataCategory(), objSSType.getDataType());
          BNumericPoint parent = (BNumericPoint)ioPoint.getParent();
          BFacets pointFacets = parent.getFacets();
          BFacets newFacets = (BFacets)pointFacets.newCopy();
          BUnit oldUnit = (BUnit)newFacets.get("units");
          
          if (!unit.getUnitName().equalsIgnoreCase(oldUnit.getUnitName())) {
            newFacets = BFacets.makeRemove(newFacets, "units");
            pointFacets = BFacets.make(newFacets, "units", unit);
            parent.setFacets(pointFacets);
          }
          ioPoint.set("InputLow", BFloat.make(objSSType.getInputLow()));
          ioPoint.set("InputHigh", BFloat.make(objSSType.getInputHigh()));
          ioPoint.set("OutputLow", BFloat.make(objSSType.getOutputLow()));
          ioPoint.set("OutputHigh", BFloat.make(objSSType.getOutputHigh()));
          ioPoint.set("InputUnit", BString.make(objSSType.getInputUnit()));
          ioPoint.set("SensorLow", BFloat.make(objSSType.getSensorLow()));
          ioPoint.set("SensorHigh", BFloat.make(objSSType.getSensorHigh()));
        }
      }
    } else
    {
      throw new Exception("Fixed Properties for type " + ioPoint.getType().getTypeName() + " not handled ");
    }

    // Reached only for the two handled types, and also when no sensor type name matched strMode.
    ioPoint.setIoClassification(BIOClassficationEnum.Fixed);
  }
  
  private final void initFields() {
    mapIOEnumsType = null;
    objBinaryInputInfo = null;
    objBinaryOutputInfo = null;
    objModulatingInputInfo = null;
    objModulatingOutputInfo = null;
    // The unit lookup is the shared instance from SpyderUnits.getInstance; everything else stays
    // null until load runs.
    spyderUnits = SpyderUnits.getInstance();
  }
}
