/*
 * Builds a struct of poll-map settings with three frozen integer properties: read flags, a
 * variable reference and a refresh interval. The constructor also adds dynamic slots for a network
 * number, a MAC length, nine MAC address bytes, an object ID, a property ID and an index. Every
 * slot gets facets from CustomeFacetsUtil.makeFacets naming its element width (u8, u16 or u32), so
 * code that walks the slots can read the width of each field. The MAC length and MAC bytes always
 * start at zero because they are not constructor arguments.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BInteger;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPollMapConfiguration
  extends BVector
{
  /**
   * Flags 0 and an int default of 0; varref and refreshInterval follow the same pattern with their
   * own widths.
   */
  public static final Property readflags = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public static final Type TYPE;

  public int getReadflags() {
    return getInt(readflags);
  }
  public void setReadflags(int v) { setInt(readflags, v, null); } 
  public static final Property varref = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public int getVarref() {
    return getInt(varref);
  }
  public void setVarref(int v) { setInt(varref, v, null); } 
  /**
   * Names of the dynamic slots added in the constructor; MAC_ADDR is a prefix that gets the loop
   * index appended.
   */
  public static final String NET_NUM = "netNum"; 
  public static final String MAC_LEN = "maclen"; 
  public static final String MAC_ADDR = "macAddr"; 
  public static final String OBJ_ID = "objID"; 
  public static final String PROP_ID = "propID"; 
  public static final String INDEX = "index"; 
  

  public static final Property refreshInterval = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null));

  static { 
    TYPE = Sys.loadType(BPollMapConfiguration.class);
  }

  public int getRefreshInterval() {
    return getInt(refreshInterval);
  }
  public void setRefreshInterval(int v) { setInt(refreshInterval, v, null); } 

  public Type getType() { return TYPE; } 
  /**
   * Sets the frozen properties first, then adds the dynamic slots in a fixed order. No argument is
   * checked against its declared width, so a netNum of 70000 is stored as given despite the u16
   * tag.
   */
  public BPollMapConfiguration(int readflag,int varref,int refreshinterval,int netNum,int objId,int propId,int index) {
    setReadflags(readflag);
    setVarref(varref);
    setRefreshInterval(refreshinterval);
 
    add(NET_NUM, BInteger.make(netNum), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null), null);
    add(MAC_LEN, BInteger.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null), null);
    // Adds macAddr0 through macAddr8, nine u8 slots, each holding 0.
    for(int i=0;i<9;i++){
    add(MAC_ADDR+i, BInteger.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null), null);
    }
    add(OBJ_ID, BInteger.make(objId), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32,null), null);
    add(PROP_ID, BInteger.make(propId), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32,null), null);
    add(INDEX, BInteger.make(index), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32,null), null);
  
  }
}
