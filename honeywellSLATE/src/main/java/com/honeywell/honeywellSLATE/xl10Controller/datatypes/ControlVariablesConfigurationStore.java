/*
 * Builds a list holding crc at index 0 and length at index 1, then four control entries whose
 * width depends on the "ControlVariables" size from ModelInfo: u8 for size 1 and u16 for size 2.
 * Any other size adds no entries, so the four named getters, setValue and getDataItem then throw
 * IndexOutOfBoundsException. The int constants are slot numbers offset by 2 into the list. Before
 * addDynamicProperties or after clearData the list is null.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class ControlVariablesConfigurationStore implements ISpyderDatatype
{
  /**
   * setValue(CONTROL_DIGITAL, v) writes list index 4, the entry that getControlDigital reads.
   */
  public static final int CONTROL_FLOAT = 0;
  public static final int CONTROL_NON_VOLATILE = 1;
  public static final int CONTROL_DIGITAL = 2;
  public static final int CONTROL_CONSTANT = 3;

  public static final String STR_CONTROL_FLOAT = "Control1";
  public static final String STR_CONTROL_NON_VOLATILE = "Control2";
  public static final String STR_CONTROL_DIGITAL = "Control3";
  public static final String STR_CONTROL_CONSTANT = "Control4";

  private SpyderDataStruct crc;
  private SpyderDataStruct length;
  private ArrayList alControlVariableConfigStore;

  /**
   * The list is rebuilt on each call, while the same crc and length structs are reused.
   */
  protected void addDynamicProperties(ModelInfo info)
  {
    this.alControlVariableConfigStore = new ArrayList();
    this.alControlVariableConfigStore.add(this.crc);
    this.alControlVariableConfigStore.add(this.length);

    switch (info.getFileVariables("ControlVariables").getSize())
    {
    // Size 1 gives four u8 entries, each built with 4 as the first argument and BFloat.DEFAULT as
    // its value, unlike the header structs, which use 0.
    case 1:
      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null));

      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null));

      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null));

      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null));
      // Size 2 gives the same four entries as u16.
      break; case 2:
      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null));

      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null));

      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null));

      this.alControlVariableConfigStore.add(new SpyderDataStruct(4, BFloat.DEFAULT, CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null));

      break;
    }
  }

  /**
   * Returns the BFloat itself rather than its float, unlike getCrc and getLength; each of the four
   * getters reads index constant + 2.
   */
  public BFloat getControlFloat()
  {
    return (BFloat)((SpyderDataStruct)this.alControlVariableConfigStore.get(2)).getValue();
  }

  public BFloat getControlNonVolatile()
  {
    return (BFloat)((SpyderDataStruct)this.alControlVariableConfigStore.get(3)).getValue();
  }

  public BFloat getControlDigital()
  {
    return (BFloat)((SpyderDataStruct)this.alControlVariableConfigStore.get(4)).getValue();
  }

  public BFloat getControlConstant()
  {
    return (BFloat)((SpyderDataStruct)this.alControlVariableConfigStore.get(5)).getValue();
  }
  /**
   * Stores the given BFloat as is; i = 1 writes index 3, which getControlNonVolatile reads.
   */
  public void setValue(int i, BFloat value)
  {
    ((SpyderDataStruct)this.alControlVariableConfigStore.get(i + 2)).setValue(value);
  }

  public float getCrc()
  {
    return ((BFloat)((SpyderDataStruct)this.alControlVariableConfigStore.get(0)).getValue()).getFloat();
  }
  
  public void setCrc(float crc) {
    ((SpyderDataStruct)this.alControlVariableConfigStore.get(0)).setValue(BFloat.make(crc));
  }

  public float getLength()
  {
    return ((BFloat)((SpyderDataStruct)this.alControlVariableConfigStore.get(1)).getValue()).getFloat();
  }
  public void setLength(float length) {
    ((SpyderDataStruct)this.alControlVariableConfigStore.get(1)).setValue(BFloat.make(length));
  }

  /**
   * Leaves crc and length in place for a later rebuild.
   */
  public void clearData()
  {
    this.alControlVariableConfigStore = null;
  }

  public ArrayList getData() {
    return this.alControlVariableConfigStore;
  }

  public Object getDataItem(int i) {
    return this.alControlVariableConfigStore.get(i + 2);
  }

  private final void initFields() {
    this.crc = new SpyderDataStruct(0, BFloat.make(0.0F), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    this.length = new SpyderDataStruct(0, BFloat.make(0.0F), CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null);
    this.alControlVariableConfigStore = null;
  }

  public ControlVariablesConfigurationStore()
  {
    initFields();
  }

  /**
   * Only info is used to build the list; initFields must run first so the header structs exist
   * when they are added.
   */
  public ControlVariablesConfigurationStore(ISpyderDevice device, ModelInfo info) {
    initFields();
    addDynamicProperties(info);
  }
}
