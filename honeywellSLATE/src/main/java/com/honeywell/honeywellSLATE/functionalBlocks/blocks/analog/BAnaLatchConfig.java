/*
 * Maps config parameter 1 of a block to the "negate" facet of its "latch" slot, kept there as a
 * decimal string: getConfig1 parses that string into a short and setConfig1 writes the byte back
 * as text. Parameters 2 and 3 always read as 0, and their setters change nothing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAnaLatchConfig maps the config parameter values of the Analog Latch functional block
 * to the "negate" facet of its latch slot.
 */

public class BAnaLatchConfig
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

static { TYPE = Sys.loadType(BAnaLatchConfig.class); }
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

public short getConfig1(BHoneywellComponent rootComponent)
{		
	short config = (short)0;
	
	BFacets latchFacets = rootComponent.getSlotFacets(rootComponent.getSlot("latch"));

	try
	{
		// If the facet is missing, is not a BString or holds text that is not an integer, this
		// line throws and the exception is caught, so the method returns 0; a facet of "1" yields
		// 1.
		config = (short)Integer.parseInt(((BString)latchFacets.get("negate")).toString());
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
	  
	return config;
}

public short getConfig2(BHoneywellComponent rootComponent)
{
	short softOverrideMode = 0;	
	return softOverrideMode;
}

public short getConfig3(BHoneywellComponent rootComponent)
{
	short config3 = (short)0;

	return config3;
}

public void setConfig1(BHoneywellComponent rootComponent, byte value)
{
	try
	{
		Slot latch = rootComponent.getSlot("latch");
		// Merging into the slot's current facets keeps its other keys, such as ID and PropType,
		// and replaces only negate; a value of 1 is stored as "1".
		rootComponent.setFacets(latch, BFacets.make(rootComponent.getSlotFacets(latch), BFacets.make("negate", Integer.toString(value))));
	}
	catch(Exception ex)
	{
		ex.printStackTrace();
	}
}

public void setConfig2(BHoneywellComponent rootComponent, byte value)
{
	
}

public void setConfig3(BHoneywellComponent rootComponent, byte value)
{
}

}
