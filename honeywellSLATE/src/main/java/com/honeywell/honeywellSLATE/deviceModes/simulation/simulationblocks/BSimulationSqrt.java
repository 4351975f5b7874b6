/*
 * Computes a square root for a math block: it reads slot "x" and flag slot "negInvalid" from the
 * given component and writes the result to its "Y" slot. An invalid input yields FL_INVALID. A
 * negative input yields FL_INVALID when the flag is set, and otherwise the root of its magnitude.
 * The component is cast to BMath so that its applyTailOperation can adjust each computed result
 * before it is written.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMath;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*********************************************************** 
 *  This class is a Baja component which implements Square Root Block execution
 *  occurs here.
 *  
 ***********************************************************/
public class BSimulationSqrt extends BComponent implements BISimulation
{	
	/*---------------------------------------------------------------------------------------------
	 * Type
	 *---------------------------------------------------------------------------------------------*/  	
	public static final Type TYPE = Sys.loadType(BSimulationSqrt.class);
	public Type getType() { return TYPE; }
	
	/*---------------------------------------------------------------------------------------------
	 * Method: Execute
	 *---------------------------------------------------------------------------------------------*/  			
	public void execute(BComponent bComponent,BSimulationStruct bSimulationStruct) 	
	{
		BStatusNumeric bOutputValue=new BStatusNumeric();
		BStatusNumeric DInput=new BStatusNumeric();
		BStatusNumeric bNegInvalidValue=new BStatusNumeric();
		
		// Starts false, so if reading the slots throws, a negative input is rooted by magnitude
		// instead of being marked invalid.
		boolean bNegInvalid=false;
		
		try
		{
			DInput.setValue(BHoneywellUtil.getDVal(bComponent,bComponent.getSlot("x")));
			bNegInvalidValue.setValue(BHoneywellUtil.getDValInvalid(bComponent,bComponent.getSlot("negInvalid")));
			bNegInvalid=BHoneywellUtil.getFValAsBoolean(bNegInvalidValue,true);
			
		}catch(Exception e){ e.printStackTrace();}
		
		BUtilityClass.LOG.trace("The Input Value is:"+DInput.getValue());
		BUtilityClass.LOG.trace("The bNegInvalid value is:"+bNegInvalid);
		
		// This branch returns before applyTailOperation, so Y gets FL_INVALID as is; the
		// negative-input branch below does pass its FL_INVALID through the tail operation.
		if(BHoneywellUtil.isInvalid(DInput.getValue()))
		{
			bOutputValue.setValue(BHoneywellUtil.FL_INVALID);
			bComponent.set("Y",bOutputValue);
			return;
		}
		
		else if(DInput.getValue()<0)
		{
			if(bNegInvalid==true)
			{
				bOutputValue.setValue(BHoneywellUtil.FL_INVALID);
				
				((BMath)bComponent).applyTailOperation(bOutputValue);
				bComponent.set("Y",bOutputValue);
				return;
			}
			else
			{
				// Example: x = -9 with negInvalid false becomes 9, so Y is sqrt(9) = 3 after the
				// tail operation.
				DInput.setValue(-DInput.getValue());
			}
		}
		
		bOutputValue.setValue(java.lang.Math.sqrt(DInput.getValue()));
		//to make correct precision
		((BMath)bComponent).applyTailOperation(bOutputValue);
		
		bComponent.set("Y", bOutputValue);
	}
}
