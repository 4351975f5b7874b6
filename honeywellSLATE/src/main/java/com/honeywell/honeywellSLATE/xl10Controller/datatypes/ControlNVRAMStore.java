/*
 * Builds one flat list: crc at index 0, length at index 1, then one f32 struct starting at 0 for
 * each unit of the "ControlNonVolatile" capacity from ModelInfo. setValue and getDataItem take a
 * 0-based slot number and add 2 to skip the header. Before addDetails or after clearData the list
 * is null and every accessor throws NullPointerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class ControlNVRAMStore implements ISpyderDatatype
{
  private SpyderDataStruct crc;
  private SpyderDataStruct length;
  private ArrayList alControlNvRamStore;

  public void addDetails(ISpyderDevice device, ModelInfo info)
  {
    this.alControlNvRamStore = new ArrayList();
    this.alControlNvRamStore.add(this.crc);
    this.alControlNvRamStore.add(this.length);

    // A capacity of 0 or less runs no iterations, leaving only crc and length in the list.
    short capacity = info.getFileVariables("ControlNonVolatile").getCapacity();
    for (int i = 0; i < capacity; i++)
    {
      this.alControlNvRamStore.add(new SpyderDataStruct(0, BFloat.make(0.0F), 
        CustomeFacetsUtil.makeFacets(BCustomeElementType.f32, null), null));
    }
  }

  /**
   * Slot 3 maps to list index 5. A slot at or beyond the capacity throws IndexOutOfBoundsException
   * from the list.
   */
  public void setValue(int i, BFloat value)
  {
    ((SpyderDataStruct)this.alControlNvRamStore.get(i + 2)).setValue(value);
  }

  public float getCrc()
  {
    return ((BFloat)((SpyderDataStruct)this.alControlNvRamStore.get(0)).getValue()).getFloat();
  }
  
  public void setCrc(float crc) {
    ((SpyderDataStruct)this.alControlNvRamStore.get(0)).setValue(BFloat.make(crc));
  }

  public float getLength() {
    return ((BFloat)((SpyderDataStruct)this.alControlNvRamStore.get(1)).getValue()).getFloat();
  }

  public void setLength(float length) {
    ((SpyderDataStruct)this.alControlNvRamStore.get(1)).setValue(BFloat.make(length));
  }
  /**
   * Only the list is dropped; the crc and length fields survive, so a later addDetails call
   * rebuilds the list with their values.
   */
  public void clearData()
  {
    this.alControlNvRamStore = null;
  }
  public ArrayList getData() { return this.alControlNvRamStore; }

  public Object getDataItem(int i) {
    return this.alControlNvRamStore.get(i + 2);
  }

  private final void initFields() {
    this.crc = new SpyderDataStruct(0, BFloat.make(0.0F), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    this.length = new SpyderDataStruct(0, BFloat.make(0.0F), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    this.alControlNvRamStore = null;
  }

  public ControlNVRAMStore()
  {
    initFields();
  }

  public ControlNVRAMStore(ISpyderDevice device, ModelInfo info) {
    initFields();
    addDetails(device, info);
  }
}
