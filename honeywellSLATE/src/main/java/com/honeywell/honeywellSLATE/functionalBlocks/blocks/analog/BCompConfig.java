package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCompConfig defines the default config parameter values for all the properties of
 * NCompare functional block
 */
public class BCompConfig
extends BObject
implements IFunctionBlockConfig
{
///////////////////////////////////////////////////////////////
// Component
///////////////////////////////////////////////////////////////

  /*-
.Type(TYPE)
   -*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off
public static final Type TYPE;

public Type getType() { return TYPE; }

static { TYPE = Sys.loadType(BCompConfig.class); }
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

/**    
     * Method to fetch value configured at Config1 property i.e. operation 
     * @param rootComponent holds reference of root component that holds all config values
     * @return short holds the value configured at Config1 property
     */
public short getConfig1(BHoneywellComponent rootComponent)
{		
	// Stays 0 if "operation" is missing, since a null value throws inside the try and is caught.
	short PIDType = (short)0;	
	try
	{
            BStatusNumeric value = (BStatusNumeric)rootComponent.get("operation");
            // The fractional part is truncated, so an operation value of 2.7 reads back as 2.
            PIDType = (short)(int)value.getValue(); 
	}
	catch(Exception ex)
	{
            ex.printStackTrace();
	}
	  
	return PIDType;
}
    
    /**
     * Method to fetch value configured at Config2 property i.e. negate/Norm
     * @param rootComponent holds reference of root component that holds all config values
     * @return short holds the value configured at Config2 property
     */
     public short getConfig2(BHoneywellComponent rootComponent)
     {
         short negate = (short)0;	
         // Reads "negate" from the OUTPUT slot's facets; if the facet is absent, the cast sees
         // null, throws, and this returns 0.
         BFacets negateFacet = rootComponent.getSlotFacets(rootComponent.getSlot("OUTPUT"));
         try{                    
             String strNegate = ((BString)negateFacet.get("negate")).getString();
             negate = (short)Integer.parseInt(strNegate); 
         }
         catch(Exception ex){
             ex.printStackTrace();
         }	
         return negate;
     }
    
    /**
     * Method to set the value configured from slate to operation which is at config1 property
     * @param rootComponent holds reference of root component that holds all config values
     * @param value holds the value configured from slate
     */
     public void setConfig1(BHoneywellComponent rootComponent, byte value)
     {
         try
         {       
             BStatusNumeric statusNumber =(BStatusNumeric)rootComponent.get("operation");
             // The byte is widened to a double, so the signed range -128 to 127 is preserved.
             statusNumber.setValue(value);
         }
         catch(Exception ex)
         {
             ex.printStackTrace();
         }
     }
    
    /**
     * Method to set the value configured from slate for Negate/norm which is at config2 property
     * @param rootComponent holds reference of root component that holds all config values
     * @param value holds the value configured from slate
     */
     public void setConfig2(BHoneywellComponent rootComponent, byte value)
     {
         try{
             Slot negate = rootComponent.getSlot("OUTPUT");
             // Merges only "negate" into OUTPUT's existing facets, keeping its other keys; the
             // value is stored as a decimal string so getConfig2 can parse it back.
             BFacets negateFacet = BFacets.make(rootComponent.getSlotFacets(negate), BFacets.make("negate", Integer.toString(value)));
             rootComponent.setFacets(negate, negateFacet);
         }
         catch (Exception ex){
             ex.printStackTrace();
         }
     }
    /**
     * NCompare has no third config parameter; this always returns 0 and setConfig3 ignores its
     * value.
     */
    public short getConfig3(BHoneywellComponent rootComponent)
    {
        short config3 = (short)0;

        return config3;
    }

    public void setConfig3(BHoneywellComponent rootComponent, byte value)
    {}

}
