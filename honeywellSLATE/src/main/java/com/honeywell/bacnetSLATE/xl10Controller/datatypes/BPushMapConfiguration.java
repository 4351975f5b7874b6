/*
 * Holds push-map settings in the same layout as BPollMapConfiguration, with write flags in place
 * of read flags. Frozen integer properties hold write flags, a variable reference and a refresh
 * interval. The constructor adds a network number, a MAC length, nine MAC address bytes, an object
 * ID, a property ID and an index as dynamic slots, using the same names and widths as the poll
 * map. Each slot carries facets from CustomeFacetsUtil.makeFacets naming its element width. The
 * MAC fields are always zero here.
 */
package com.honeywell.bacnetSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeElementType;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;

import javax.baja.sys.BInteger;
import javax.baja.sys.BVector;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPushMapConfiguration
  extends BVector
{
  /**
   * Flags 0 and int default 0, tagged u16 like varref; refreshInterval is the only frozen u32
   * field.
   */
  public static final Property writeflags = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public static final Type TYPE;

  public int getWriteflags() {
    return getInt(writeflags);
  }
  public void setWriteflags(int v) { setInt(writeflags, v, null); } 
  public static final Property varref = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null));

  public int getVarref() {
    return getInt(varref);
  }
  public void setVarref(int v) { setInt(varref, v, null); } 

  public static final Property refreshInterval = newProperty(0, 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32, null));
  /**
   * Slot names for the dynamic properties; MAC_ADDR is a prefix that gets suffixed with an index.
   */
  public static final String NET_NUM = "netNum"; 
  public static final String MAC_LEN = "maclen"; 
  public static final String MAC_ADDR = "macAddr"; 
  public static final String OBJ_ID = "objID"; 
  public static final String PROP_ID = "propID"; 
  public static final String INDEX = "index"; 
  static { 
    TYPE = Sys.loadType(BPushMapConfiguration.class);
  }

  public int getRefreshInterval() {
    return getInt(refreshInterval);
  }
  public void setRefreshInterval(int v) { setInt(refreshInterval, v, null); } 

  public Type getType() { return TYPE; } 
  /**
   * Frozen values are set before the dynamic slots are added, and the slots go in a fixed order.
   * Arguments are stored without any range check, so an objId above the u32 range cannot arrive
   * here, but a negative int is stored as given.
   */
  public BPushMapConfiguration(int writeflag,int varref,int refreshinterval,int netNum,int objId,int propId,int index) {
    setWriteflags(writeflag);
    setVarref(varref);
    setRefreshInterval(refreshinterval);
    add(NET_NUM, BInteger.make(netNum), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16,null), null);
    add(MAC_LEN, BInteger.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null), null);
    // Adds macAddr0 through macAddr8, nine u8 slots, each set to 0.
    for(int i=0;i<9;i++){
    add(MAC_ADDR+i, BInteger.make(0), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8,null), null);
    }
    add(OBJ_ID, BInteger.make(objId), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32,null), null);
    add(PROP_ID, BInteger.make(propId), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32,null), null);
    add(INDEX, BInteger.make(index), 0, CustomeFacetsUtil.makeFacets(BCustomeElementType.u32,null), null);
  }
}
