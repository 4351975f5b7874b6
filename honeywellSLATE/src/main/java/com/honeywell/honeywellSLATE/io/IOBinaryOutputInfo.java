/*
 * Reads binary output property definitions from an XML node and keeps them in a map sorted by name
 * for lookup.
 */
package com.honeywell.honeywellSLATE.io;

import java.util.Map;
import java.util.TreeMap;

import javax.baja.xml.XElem;

public class IOBinaryOutputInfo {
  private Map mapIOProperties;
  public IOProperty m_IOProperty;
  
  /**
   * Each child of the Properties element becomes an IOProperty keyed by the child's element name,
   * not its "n" attribute; missing min or max read as -1, and a repeated load replaces the whole
   * map.
   */
  public void load(XElem node) {
    mapIOProperties = new TreeMap();
    XElem[] children = node.elem("Properties").elems();
    
    for (int i = 0; i < children.length; i++) {
      IOProperty ioProperty = new IOProperty();
      ioProperty.setStrName(children[i].get("n"));
      ioProperty.setValue(children[i].get("v"));
      ioProperty.setStrType(children[i].get("type"));
      ioProperty.setFlag(children[i].get("flags"));
      ioProperty.setMin(children[i].getf("min", -1.0F));
      ioProperty.setMax(children[i].getf("max", -1.0F));
      
      mapIOProperties.put(children[i].name(), ioProperty);
    }
  }
  
  /**
   * Returns null for an unknown name; load must run first, because the map is null until then.
   */
  public IOProperty getIOProperty(String sName) {
    return (IOProperty)mapIOProperties.get(sName);
  }
  
  public Map getIOPropertiesMap() {
    return mapIOProperties;
  }
  

  private final void initFields()
  {
   mapIOProperties = null;
  }

  public IOBinaryOutputInfo()
  {
    initFields();
  }
}
