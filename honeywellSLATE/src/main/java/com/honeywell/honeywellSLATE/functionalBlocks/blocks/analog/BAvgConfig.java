/*
 * Exposes config parameter 1 as the inverse of a block's IgnoreInvalidInput numeric slot, flipping
 * bit 0 in both directions. Parameters 2 and 3 read as 0, and their setters do nothing.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.analog;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAvgConfig maps the config parameter values of the Average functional block
 * to its inverted IgnoreInvalidInput property.
 */

public class BAvgConfig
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

static { TYPE = Sys.loadType(BAvgConfig.class); }
//@formatter:on
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

public short getConfig1(BHoneywellComponent comp)
{		
	short config = (short)0;

	try
	{		
		BStatusNumeric negate = (BStatusNumeric)comp.get("IgnoreInvalidInput");
		if(negate != null)
		{
			// The double value is truncated to an int and its low bit flipped: 0 gives 1, 1 gives
			// 0, and 2.5 becomes 2 and then 3. A missing slot skips this line, and any exception
			// is swallowed; both leave 0.
			config = (short)((short)(int)negate.getValue() ^ 1);
		}
	}
	catch(Exception ex)
	{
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
		BStatusNumeric statNumericValue = (BStatusNumeric)rootComponent.get("IgnoreInvalidInput");
		// Stores value XOR 1, so 1 writes 0.0 and 0 writes 1.0; a missing slot throws a
		// NullPointerException, which is caught and printed.
		statNumericValue.setValue(((byte)(value^1)));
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
