/*
 * Builds one flat list: the crc struct at index 0, the length struct at index 1, then one
 * ControlLoop for each unit of the "ControlLoop" capacity from ModelInfo. Accessors index into
 * that list, so before addDetails (no-arg constructor) or after clearData every accessor throws
 * NullPointerException.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class ControlLoopStore implements ISpyderDatatype
{
  private SpyderDataStruct crc;
  private SpyderDataStruct length;
  private ArrayList alControlLoopStore;

  /**
   * Each ControlLoop gets the model's DefaultPVID in its loopVars. A capacity of 0 leaves only the
   * two header entries. Calling again builds a new list but reuses the same crc and length
   * structs, so their values carry over.
   */
  public void addDetails(ISpyderDevice device, ModelInfo info)
  {
    this.alControlLoopStore = new ArrayList();
    this.alControlLoopStore.add(this.crc);
    this.alControlLoopStore.add(this.length);
    short capacity = info.getFileVariables("ControlLoop").getCapacity();
    
    for (int i = 0; i < capacity; i++) {
      ControlLoop loop = new ControlLoop(info);
      
      this.alControlLoopStore.add(loop);
    }
  }

  public float getCrc()
  {
    // Reads through the list, which holds the same object as the crc field while the list exists.
    return ((BFloat)((SpyderDataStruct)this.alControlLoopStore.get(0)).getValue()).getFloat();
  }
  
  public void setCrc(float crc) {
    ((SpyderDataStruct)this.alControlLoopStore.get(0)).setValue(BFloat.make(crc));
  }

  public float getLength() {
    return ((BFloat)((SpyderDataStruct)this.alControlLoopStore.get(1)).getValue()).getFloat();
  }

  public void setLength(float length)
  {
    ((SpyderDataStruct)this.alControlLoopStore.get(1)).setValue(BFloat.make(length));
  }
  public void clearData()
  {
    this.alControlLoopStore = null;
  }
  public ArrayList getData() {
    return this.alControlLoopStore;
  }

  /**
   * The index is 0-based over the loops, so i = 0 returns element 2, the first ControlLoop;
   * callers must cast the result.
   */
  public Object getDataItem(int i) {
    return this.alControlLoopStore.get(i + 2);
  }

  private final void initFields() {
    this.crc = new SpyderDataStruct(0, BFloat.make(0.0F), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    this.length = new SpyderDataStruct(0, BFloat.make(0.0F), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    this.alControlLoopStore = null;
  }

  public ControlLoopStore()
  {
    initFields();
  }

  public ControlLoopStore(ISpyderDevice device, ModelInfo info) {
    initFields();
    addDetails(device, info);
  }
}
