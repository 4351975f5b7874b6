/*
 * Converts an OR-type block's per-slot negate facets to and from the packed words of the
 * IFunctionBlockConfig contract, keeping no state of its own. Config1 is a bitmask of input
 * negation flags, where bit 0 belongs to the first slot whose PropType facet is 0. Config2 carries
 * the OUTPUT slot's negate value as a number. Config3 is not used.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Config OR function block.
 * 
 */
public class BOrConfig
  extends BObject
  implements IFunctionBlockConfig
{ 

  /*-
  class BOrConfig
  {
  properties
  {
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
/*@ $com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BOrConfig(3216606959)1.0$ @*/

  //region Type


  /**
   * Return the type associated with this type.
   */
  public Type getType(){
    return TYPE; 
  } 

  public static final Type TYPE = Sys.loadType(BOrConfig.class);

//endregion Type


  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  @Override
  public short getConfig1( BHoneywellComponent orBlock )
  {
    // res collects the flags, and bitPos is the bit for the next PropType 0 property, so the n-th
    // such property in array order maps to bit n-1.
    int res=0,bitPos=0x0001;
    try
    {
      BFacets facet=null;
      Property[] iProperty = orBlock.getPropertiesArray();
      int iPropType;
      for(int i=0;i<iProperty.length;i++)
      {
        facet = iProperty[i].getFacets();
        // Properties without a PropType facet read as 8 and are ignored, so only PropType 0 inputs
        // take a bit.
        iPropType = facet.geti("PropType", 8 /*def*/);
        if(iPropType==0)// check for only Card write property
        {
          String sEnable=((BString) facet.get("negate")).getString();
          // Only a negate value of exactly 1 sets the bit; for example, with in1 and in3 negated
          // and in2 not, the result is 0b101 = 5.
          res = Integer.parseInt(sEnable)==1?res|bitPos:res;
          bitPos = bitPos<<1;
        }
      }
    }catch (Exception e)
    {
      // A missing or non-numeric negate facet ends the loop here, and the bits gathered so far are
      // returned.
      e.printStackTrace();
    }
    return (short) (res);
  }

  @Override
  public short getConfig2( BHoneywellComponent orBlock )
  {
    short res=0;
    // Unlike getConfig1, this method has no exception handler, so a missing or non-numeric negate
    // facet throws to the caller.
    Slot iSlot = orBlock.getSlot("OUTPUT");
    BFacets facet = orBlock.getSlotFacets(iSlot);
    String sEnable = ((BString) facet.get("negate")).getString();
    res = (short)Integer.parseInt(sEnable);
    return res;
  }

  @Override
  public short getConfig3( BHoneywellComponent orBlock )
  {
    // No third configuration word is used.
    return 0;
  }

  @Override
  public void setConfig1( BHoneywellComponent orBlock , byte config )
  {
    // shift counts the PropType 0 slots seen so far and picks the config bit for the next one, in
    // the same bit order that getConfig1 reads.
    int maskBit=1,shift=0,iBit=0;
    try
    {
      Slot[] iSlot = orBlock.getSlotsArray();
      int iPropType;
      for(int i=0;i<iSlot.length;i++)
      {
        BFacets facet = iSlot[i].getFacets();
        iPropType = facet.geti("PropType", 8 /*def*/);

        if(iPropType==8)
        {
          continue;// if Prop type is not defined then skip setting
        }
        else if(iPropType==0)// check for only Card write property
        {
          // For example, config 0x05 writes "1", "0" and "1" to the first three input slots and
          // "0" to the later ones.
          iBit = (config>>shift)&maskBit;
          shift++;
          String sNegateValue = Integer.toString(iBit);
          // The new negate entry is merged over the slot's existing facets, so ID, PropType and
          // the other keys are kept.
          orBlock.setFacets(iSlot[i], BFacets.make(facet,BFacets.make("negate",sNegateValue)));
        }
      }
    }catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void setConfig2( BHoneywellComponent orBlock , byte config )
  {
    try
    {
      Slot iSlot = orBlock.getSlot("OUTPUT");
      BFacets facet = orBlock.getSlotFacets(iSlot);
      // The byte is stored as decimal text, which getConfig2 parses back to the same number.
      String sNegateValue = Integer.toString(config);
      orBlock.setFacets(iSlot, BFacets.make(facet,BFacets.make("negate",sNegateValue)));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Writing a third word does nothing, matching getConfig3's constant 0.
   */
  @Override
  public void setConfig3( BHoneywellComponent orBlock , byte config )
  {

  }
}
