/*
 * Static helpers for Baja components. setDisplayName copies a component's hidden displayNames map
 * into a HashMap, applies one change, and then adds, replaces or removes the slot. getLabels
 * returns a fixed pair of labels, and getFoxType picks a fox scheme prefix from a station ord.
 */
package com.honeywell.honeywellSLATE.util;

import com.honeywell.honeywellSLATE.io.IOAddressDetails;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;

import java.util.HashMap;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.util.BFormat;
import javax.baja.util.BNameMap;

/**
 * Static helpers for display names, IO labels and fox ord types.
 */
public class APIUtility {

  public static void setDisplayName(BComponent component, String propertyName, BFormat value, Context cx) {
    Property prop = component.getProperty(propertyName);
    BNameMap map = (BNameMap) component.get("displayNames");
    HashMap<String, BFormat> formats = new HashMap<>();
    if(map != null) {
      String[] keys = map.list();
      for(int i = 0; i < keys.length; i++) {
        formats.put(keys[i], (BFormat) map.get(keys[i]));
      }
    }

    // A null or empty format removes the entry for the property instead of storing a blank name.
    if((value != null) && (value.getFormat().length() != 0)) {
      formats.put(prop.getName(), value);
    } else {
      formats.remove(prop.getName());
    }

    // When the last entry is removed, the whole displayNames slot is deleted rather than left as
    // an empty map.
    if(formats.size() == 0) {
      if(map != null) {
        component.remove("displayNames", cx);
      }
    } else {
      boolean add = false;
      if(map == null) {
        add = true;
      }
      // A new map is built each time, then either added as a hidden slot or set in place of the
      // old value.
      map = BNameMap.make(formats);
      if(add) {
        component.add("displayNames", map, Flags.HIDDEN, cx);
      } else {
        component.set(component.getProperty("displayNames"), map, cx);
      }
    }
  }

  public static String[] getLabels(IOAddressDetails addressDetail, BIMacro modifyMacro) {
    // A new two-element array is returned on each call.
    String Labels[] = new String[2];
    Labels[0] = "Unassigned";
    Labels[1] = "Unassigned";
    return Labels;

  }


   public static String getFoxType(String stationOrd) {
      // Returns "foxs:" only when that text is found after the first character; otherwise it
      // returns "fox:".
      int index = stationOrd.indexOf("foxs:");
      return ((index > 0) ? "foxs:" : "fox:");
   }
}
