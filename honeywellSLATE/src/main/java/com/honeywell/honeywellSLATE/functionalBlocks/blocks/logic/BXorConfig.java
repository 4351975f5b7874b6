/*
 * Maps an XOR-type block's negate facets to and from the packed configuration words of
 * IFunctionBlockConfig. All state lives in the block passed in. The first word holds one bit per
 * slot whose PropType facet is 0, assigned in slot order. The second word holds the OUTPUT slot's
 * negate number. The third word is read as 0 and ignored on write.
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
 * Config XOR function block.
 * 
 */
public class BXorConfig
  extends BObject
  implements IFunctionBlockConfig
{ 

  /*-
  class BXorConfig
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
/*@ $com.honeywell.honeywellSLATE.functionalBlocks.blocks.logic.BXorConfig(3722487425)1.0$ @*/

  //region Type


  /**
   * Return the type associated with this type.
   */
  public Type getType(){
    return TYPE; 
  } 

  public static final Type TYPE = Sys.loadType(BXorConfig.class);

//endregion Type


  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public short getConfig1( BHoneywellComponent xorBlock )
  {
    // bitPos starts at bit 0 and moves left once for each PropType 0 property, whether or not that
    // property is negated.
    int res=0,bitPos=0x0001;
    try
    {
      BFacets facet=null;
      Property[] iProperty = xorBlock.getPropertiesArray();
      int iPropType;
      for(int i=0;i<iProperty.length;i++)
      {
        facet = iProperty[i].getFacets();
        // Properties without a PropType facet default to 8 and are skipped, so delays, the output
        // and hidden properties take no bit.
        iPropType = facet.geti("PropType", 8 /*def*/);
        if(iPropType==0)// check for only Card write property
        {
          String sEnable=((BString) facet.get("negate")).getString();
          // Any negate value other than 1 leaves the bit clear; for example, only in2 negated
          // gives 0b10 = 2.
          res = Integer.parseInt(sEnable)==1?res|bitPos:res;
          bitPos = bitPos<<1;
        }
      }
    }catch (Exception e)
    {
      // On failure, the trace is printed and the partial mask built so far is returned.
      e.printStackTrace();
    }
    return (short) (res);
  }

  @Override
  public short getConfig2( BHoneywellComponent xorBlock )
  {
    short res=0;
    // No exception handler here, so a missing OUTPUT negate facet or non-numeric text reaches the
    // caller.
    Slot iSlot = xorBlock.getSlot("OUTPUT");
    BFacets facet = xorBlock.getSlotFacets(iSlot);
    String sEnable = ((BString) facet.get("negate")).getString();
    res = (short)Integer.parseInt(sEnable);
    return res;
  }

  @Override
  public short getConfig3( BHoneywellComponent xorBlock )
  {
    // The block has no third configuration word.
    return 0;
  }

  @Override
  public void setConfig1( BHoneywellComponent xorBlock , byte config )
  {
    // shift selects config bit 0 for the first PropType 0 slot, bit 1 for the second, and so on.
    int maskBit=1,shift=0,iBit=0;
    try
    {
      Slot[] iSlot = xorBlock.getSlotsArray();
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
          // For example, config 0x03 gives "1" to the first two input slots and "0" to the others.
          iBit = (config>>shift)&maskBit;
          shift++;
          String sNegateValue = Integer.toString(iBit);
          // The replacement negate entry overrides the old one, and the slot's other facets stay
          // as they were.
          xorBlock.setFacets(iSlot[i], BFacets.make(facet,BFacets.make("negate",sNegateValue)));
        }
      }
    }catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  public void setConfig2( BHoneywellComponent xorBlock , byte config )
  {
    Slot iSlot = xorBlock.getSlot("OUTPUT");
    BFacets facet = xorBlock.getSlotFacets(iSlot);
    // The byte is stored as decimal text that getConfig2 parses back; unlike the OR variant,
    // errors propagate from here.
    String sNegateValue = Integer.toString(config);
    xorBlock.setFacets(iSlot, BFacets.make(facet,BFacets.make("negate",sNegateValue)));
  }

  /**
   * Ignored, since no third word is kept.
   */
  @Override
  public void setConfig3( BHoneywellComponent xorBlock , byte config )
  {
    
  }


}
