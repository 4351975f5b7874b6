/*
 * Holds one control loop record as thirteen SpyderDataStruct fields, each wrapping a BFloat value
 * and a facet that sets its element width: u8 for the type and config fields, u16 for the nine
 * loopVar fields. Both constructors first build every field with its default through initFields.
 * The ModelInfo constructor then overwrites all loopVar values with the model's "DefaultPVID"
 * start value. Float getters and setters read and write through the wrapped BFloat, and getData
 * exposes the same structs in a fixed order.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class ControlLoop implements ISpyderDatatype
{
  /**
   * Starts at 127 while every other field starts at 0, so a loop built with defaults reports
   * getLoopType() == 127.0F.
   */
  private SpyderDataStruct loopType;
  private SpyderDataStruct loopConfig3;
  private SpyderDataStruct loopVar1;
  private SpyderDataStruct loopVar2;
  private SpyderDataStruct loopVar3;
  private SpyderDataStruct loopVar4;
  private SpyderDataStruct loopVar5;
  private SpyderDataStruct loopVar6;
  private SpyderDataStruct loopVar7;
  private SpyderDataStruct loopVar8;
  private SpyderDataStruct loopVar9;
  private SpyderDataStruct loopConfig1;
  private SpyderDataStruct loopConfig2;
  
  /**
   * Each loopVar receives the same int start value, widened to float by the setter call; for
   * example a start value of 5 leaves all nine at 5.0F. The structs must already exist, so
   * initFields has to run first, or the first setter throws NullPointerException.
   */
  protected void initializePVID(ModelInfo info)
  {
    int tempPVID = info.getStartValues("DefaultPVID");
    setLoopVar1(tempPVID);
    setLoopVar2(tempPVID);
    setLoopVar3(tempPVID);
    setLoopVar4(tempPVID);
    setLoopVar5(tempPVID);
    setLoopVar6(tempPVID);
    setLoopVar7(tempPVID);
    setLoopVar8(tempPVID);
    setLoopVar9(tempPVID);
  }
  /**
   * The stored value must be a BFloat, or the cast throws ClassCastException; each getter below
   * follows this pattern.
   */
  public float getLoopType()
  {
    return  ((BFloat)(loopType.getValue())).getFloat();
  }

  /**
   * Replaces the value inside the existing struct rather than the struct itself, so a list
   * returned earlier by getData sees the change.
   */
  public void setLoopType(float loopType)
  {
    this.loopType.setValue(BFloat.make(loopType));
  }  

  public float getLoopConfig3()
  {
    return  ((BFloat)(loopConfig3.getValue())).getFloat();
  }

  public void setLoopConfig3(float loopConfig3)
  {
    this.loopConfig3.setValue(BFloat.make(loopConfig3));
  }  

  public float getLoopVar1()
  {
    return  ((BFloat)(loopVar1.getValue())).getFloat();
  }

  public void setLoopVar1(float loopVar1)
  {
    this.loopVar1.setValue(BFloat.make(loopVar1));
  }  

  public float getLoopVar2()
  {
    return  ((BFloat)(loopVar2.getValue())).getFloat();
  }

  public void setLoopVar2(float loopVar2)
  {
    this.loopVar2.setValue(BFloat.make(loopVar2));
  }  

  public float getLoopVar3()
  {
    return  ((BFloat)(loopVar3.getValue())).getFloat();
  }

  public void setLoopVar3(float loopVar3)
  {
    this.loopVar3.setValue(BFloat.make(loopVar3));
  }  

  public float getLoopVar4()
  {
    return  ((BFloat)(loopVar4.getValue())).getFloat();
  }

  public void setLoopVar4(float loopVar4)
  {
    this.loopVar4.setValue(BFloat.make(loopVar4));
  }  

  public float getLoopVar5()
  {
    return  ((BFloat)(loopVar5.getValue())).getFloat();
  }

  public void setLoopVar5(float loopVar5)
  {
    this.loopVar5.setValue(BFloat.make(loopVar5));
  }  

  public float getLoopVar6()
  {
    return  ((BFloat)(loopVar6.getValue())).getFloat();
  }

  public void setLoopVar6(float loopVar6)
  {
    this.loopVar6.setValue(BFloat.make(loopVar6));
  }  

  public float getLoopVar7()
  {
    return  ((BFloat)(loopVar7.getValue())).getFloat();
  }

  public void setLoopVar7(float loopVar7)
  {
    this.loopVar7.setValue(BFloat.make(loopVar7));
  }  

  public float getLoopVar8()
  {
    return  ((BFloat)(loopVar8.getValue())).getFloat();
  }

  public void setLoopVar8(float loopVar8)
  {
    this.loopVar8.setValue(BFloat.make(loopVar8));
  }  

  public float getLoopVar9()
  {
    return  ((BFloat)(loopVar9.getValue())).getFloat();
  }

  public void setLoopVar9(float loopVar9)
  {
    this.loopVar9.setValue(BFloat.make(loopVar9));
  }  

  public float getLoopConfig1()
  {
    return  ((BFloat)(loopConfig1.getValue())).getFloat();
  }

  public void setLoopConfig1(float loopConfig1)
  {
    this.loopConfig1.setValue(BFloat.make(loopConfig1));
  }  

  public float getLoopConfig2()
  {
    return  ((BFloat)(loopConfig2.getValue())).getFloat();
  }

  public void setLoopConfig2(float loopConfig2)
  {
    this.loopConfig2.setValue(BFloat.make(loopConfig2));
  }
  /**
   * After this call every getter and setter throws NullPointerException, and getData returns
   * thirteen nulls until the object is rebuilt.
   */
  public void clearData()
  {
    this.loopType = null;
    this.loopConfig3 = null;
    this.loopVar1 = null;
    this.loopVar2 = null;
    this.loopVar3 = null;
    this.loopVar4 = null;
    this.loopVar5 = null;
    this.loopVar6 = null;
    this.loopVar7 = null;
    this.loopVar8 = null;
    this.loopVar9 = null;
    this.loopConfig1 = null;
    this.loopConfig2 = null;
  }
  /**
   * Builds a new list on each call, but its elements are the live structs, so writes to them
   * change this loop. The order is loopType, loopConfig3, loopVar1 to loopVar9, loopConfig1,
   * loopConfig2, not the declaration order of the accessors.
   */
  public ArrayList getData()
  {
    ArrayList arrLoop=new ArrayList();
    arrLoop.add(loopType);
    arrLoop.add(loopConfig3);
    arrLoop.add(loopVar1);
    arrLoop.add(loopVar2);
    arrLoop.add(loopVar3);
    arrLoop.add(loopVar4);
    arrLoop.add(loopVar5);
    arrLoop.add(loopVar6);
    arrLoop.add(loopVar7);
    arrLoop.add(loopVar8);
    arrLoop.add(loopVar9);
    arrLoop.add(loopConfig1);
    arrLoop.add(loopConfig2);
    return arrLoop;
  }
  
  /**
   * Returns null for every index; fields are reached through getData or the named accessors.
   */
  public Object getDataItem(int index)
  {
    return null;
  }
  
  public String toString()
  {
    return "ControlLoop";
  }
  
  /**
   * A single loop has no CRC or length field, so these two calls leave the object unchanged.
   */
  public void setCrc(float newCrc)
  {}
  
  public void setLength(float newLength)
  {}

  /**
   * Creates fresh structs on each call, all with 0 as the first argument and null as the last,
   * differing only in start value and width.
   */
  private final void initFields()
  {
    this.loopType =new SpyderDataStruct(0,BFloat.make(127.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null) ;
    this.loopConfig3 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null) ;
    this.loopVar1 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar2 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar3 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar4 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar5 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar6 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar7 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar8 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopVar9 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u16, null), null) ;
    this.loopConfig1 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null) ;
    this.loopConfig2 =new SpyderDataStruct(0,BFloat.make(0.0F),CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null), null) ;
  }

  public ControlLoop()
  {
    initFields();
  }
  
  /**
   * initFields must precede initializePVID because the setters write into structs that initFields
   * creates.
   */
  public ControlLoop(ModelInfo info)
  {
    initFields();
    initializePVID(info);
  }
}
