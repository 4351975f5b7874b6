package com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;

import java.util.HashMap;

import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;

/**
 * XOR function block
 */
public class BXor extends BHoneywellComponent
{

  /*-
  class BXor
  {
    properties
    {
      output_pvid : int
      [
        default: 4
        max: BInteger(2147483647)
      ]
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
  /*@ $com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BXor(2171298380)1.0$ @*/

  //region Property "output_pvid"

  /**
   * Slot for the <code>output_pvid</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BXor#getOutput_pvid
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BXor#setOutput_pvid
   */
  public static final Property output_pvid = newProperty(Flags.HIDDEN, BInteger.MAX, BFacets.make("PropType", BInteger.make(8)));

  /**
   * Get the <code>output_pvid</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BXor#output_pvid
   */
  public int getOutput_pvid() { return getInt(output_pvid); }

  /**
   * Set the <code>output_pvid</code> property.
   * @see com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BXor#output_pvid
   */
  public void setOutput_pvid(int v) { setInt(output_pvid, v, null); }

  //endregion Property "output_pvid"

  //region Type


  /**
   * Return the type associated with this type.
   */
  public Type getType(){
    return TYPE; 
  } 

  public static final Type TYPE = Sys.loadType(BXor.class);

//endregion Type


  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public void started() {
    // Properties are generated on start only while the block ID is still -1, so a block that
    // already has ID 2 keeps its slots.
    if(-1==getNBlockID())
    {
      generateXorProperties();  
    }
    super.started();
  }

  public void createProperties(){
    generateXorProperties();
  }

  @Override
  public BIcon getIcon() {
    // This reuses the OR icon from the same module.
    return BIcon.make("module://"+TYPE.getModule().getModuleName()+"/icons/or.png");// reuses the OR icon
  }

  public void generateXorProperties(){

    // 8 marks an undefined PropType, which getConfig1 and setConfig1 treat as not configurable.
    int nProType=8;
    BFacets propFacet = null;

    setFBlockVersion(1.0f);
    // Setting the ID to 2 is what stops started() from generating the properties again.
    setNBlockID(2);

    String defaultVal="0.0";
    String sPropName=null;
    for(int i=1;i<=9;i++){

      // Slot IDs run from 1 to 9, and their order also decides which negate bit each input gets.
      propFacet = BFacets.make("ID",i);// ID starts from '1' so setting the property ID as per given slots/properties IDs.

      if(i==1){
        nProType=0;
        sPropName="in1";//Input_1 for OR/NOR block
        propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));
      }
      else if(i==2){	nProType=0;sPropName="in2";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}
      else if(i==3){	nProType=0;sPropName="in3";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}
      else if(i==4){	nProType=0;sPropName="in4";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}
      else if(i==5){	nProType=0;sPropName="in5";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}
      else if(i==6){	nProType=0;sPropName="in6";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}
      else if(i==7){	nProType=2;sPropName="trueDelay";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}//"Time for which the output would be False before it changes to True ( in Seconds )");
      else if(i==8){	nProType=2;sPropName="falseDelay";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}//"Time for which the output would be True before it changes to False (in Seconds) ");
      else if(i==9){	nProType=5;sPropName="OUTPUT";propFacet = BFacets.make(propFacet,BFacets.make("PropType",nProType));}

      if(8!=nProType){
        // Status inputs and OUTPUT get a False/True enum range and start with negate "0", which
        // the config class reads and writes as strings.
        if(0==nProType||5 == nProType){//Status
          propFacet = BFacets.make(propFacet,BFacets.make("min","NA"));//min
          propFacet = BFacets.make(propFacet,BFacets.makeEnum(objEnumRange));
          propFacet = BFacets.make(propFacet,BFacets.make("negate","0"));//negate
        }
        if(2==nProType){//float
          // Delays are floats in seconds, limited to the range 0 to 32767.
          propFacet = BFacets.make(propFacet,BFacets.make("min",BDouble.make("0")));//min
          propFacet = BFacets.make(propFacet,BFacets.make("max",BDouble.make("32767")));;//max
          propFacet = BFacets.make(propFacet,BFacets.make("unit",BUnit.make("sec",BDimension.DEFAULT)));
        }
        propFacet = BFacets.make(propFacet,BFacets.make("precision",BInteger.make(6)));
      }
      // All slots, the status ones included, start with the string default "0.0".
      generateProperties(sPropName, nProType, propFacet, defaultVal);
    }
  }

  /**
   * The descriptions still say OR/NOR, and the text is shown just as it stands.
   */
  public HashMap getFBSlotDescrips() {
    HashMap descMap = new HashMap();
    descMap.put("in1","Input_1 for OR/NOR block");
    descMap.put("in2","Input_2 for OR/NOR block 2");
    descMap.put("in3","Input_3 for OR/NOR block 3 ");
    descMap.put("in4","Input_4 for OR/NOR block 4");
    descMap.put("in5","Input_5 for OR/NOR block 5");
    descMap.put("in6","Input_6 for OR/NOR block 6");
    descMap.put("trueDelay","Time for which the output would be False before it changes to True ( in Seconds )");
    descMap.put("falseDelay","Time for which the output would be True before it changes to False (in Seconds) ");
    descMap.put("OUTPUT","Output for OR/NOR block");   
    return descMap;  
  }

  private final void initEnumRange()
  {
    // Ordinal 0 means False and 1 means True; the status facets built in generateXorProperties
    // depend on this range.
    EnumTag = new String[]{"False", "True"};
    EnumOrdinalValue = new int[]{0,1};
    objEnumRange = BEnumRange.make(EnumOrdinalValue, EnumTag);

  }

  String EnumTag[];
  int[] EnumOrdinalValue;
  BEnumRange objEnumRange;
  public BXor()
  {
    // The enum range has to exist before generateXorProperties runs, so both constructors build
    // it.
    initEnumRange();
  }
  public BXor(boolean fresh)
  {
    initEnumRange();

    if (fresh)
    {
      // The freshComp child is added only once, even if this constructor runs on a component that
      // already has it.
      if (this.get("freshComp") == null)
      {
        this.add("freshComp", new BComponent());
      }

    }
  }
}
