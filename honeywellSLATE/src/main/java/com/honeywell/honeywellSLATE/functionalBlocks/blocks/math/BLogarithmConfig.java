/*
 * Maps IFunctionBlockConfig's numbered settings onto a component's slots by name: config 1 is the
 * eOR10 slot and config 3 the tailOperation slot, while config 2 reads as 0 and ignores writes.
 * Getters cast the slot's double value to short, which truncates toward zero (2.0 gives 2, 1.7
 * gives 1). Setters widen the byte into the double value. A failure such as a missing slot or one
 * that is not a BStatusNumeric is caught and its stack trace printed, and the getters then return
 * 0.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.math;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.xl10Controller.IFunctionBlockConfig;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BLogarithmConfig extends BObject implements IFunctionBlockConfig
{
	 
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BLogarithmConfig.class);
    
    @Override
    public short getConfig1(BHoneywellComponent component)
    {
    	short eOR10 = 0;
		// If get returns null, calling getValue throws a NullPointerException inside the try, so
		// the initial 0 is returned.
		try
		{
			eOR10 = (short) (((BStatusNumeric) (component
					.get("eOR10"))).getValue());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return eOR10;
    }
    
    @Override
    public short getConfig2(BHoneywellComponent component)
    {
    	return 0;
    }
    
    @Override
    public short getConfig3(BHoneywellComponent component)
    {
    	short tailOperation = 0;
		try
		{
			tailOperation = (short) (((BStatusNumeric) (component
					.get("tailOperation"))).getValue());
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return tailOperation;
    }
    
    
    @Override
    public void setConfig1(BHoneywellComponent component, byte value)
    {
    	// Writes into the BStatusNumeric the slot already holds; a negative byte such as -1 is
    	// stored as -1.0.
    	try
		{
			((BStatusNumeric) component.get("eOR10"))
					.setValue(value);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
    }
    
    @Override
    public void setConfig2(BHoneywellComponent component, byte value)
    {
    	// config2 not available
    }
    
    @Override
    public void setConfig3(BHoneywellComponent component, byte value)
    {
    	try
		{
			((BStatusNumeric) component.get("tailOperation"))
					.setValue(value);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
    }
    

 }
