package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.math.BMath;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Computes Z = x to the power y, treating a negative x with a fractional power per negInvalid.
 */
public class BSimulationPow
  extends BComponent
  implements BISimulation {

	/* It accepts  input component of type(s) 
	 * 			x, y, negInvalid
	 * and gives output of type(s) 	Z.  
	 *			  
	*/
	
	public static final Type TYPE = Sys.loadType(BSimulationPow.class);
 

  public Type getType() 
  {    
    return TYPE;   
  }  
  
  public void execute(BComponent p, BSimulationStruct ss)
  {                             

       double dInX,dInY;

       dInX=BHoneywellUtil.getDVal(p,p.getSlot("x")) ; 

	   dInY=BHoneywellUtil.getDVal(p,p.getSlot("y"));

       BStatusNumeric nNegValue=new BStatusNumeric();
       
       nNegValue.setValue(BHoneywellUtil.getDVal(p,p.getSlot("negInvalid")));
       
       // A missing or unreadable negInvalid defaults to true, i.e. such cases give the invalid
       // value.
       boolean bNegValue = BHoneywellUtil.getFValAsBoolean(nNegValue,true);
       
       boolean blnPowNegXValid = false;      // Defaults to invalid if x is negative

       // An invalid x or y yields the invalid value without the tail operation.
       if ((BHoneywellUtil.isInvalid(dInX) == true) || (BHoneywellUtil.isInvalid(dInY)== true))  {                         
    	   BStatusNumeric nTemp=new BStatusNumeric(BHoneywellUtil.FL_INVALID);
    	   
		   	p.set("Z",nTemp);
			} 
		   else {    // Inputs are valid....  
			   
		      /*
		       *  A negative x is only valid with an integral power y.
		       */

		      if (Math.floor(dInY) == dInY) {                       // Y, the power, is an integer
		    	  // An integral power is allowed for any x, since pow of a negative base is then
		    	  // defined.
		    	  blnPowNegXValid = true;
		      } 
		      else {
		        if (dInX >= 0) blnPowNegXValid = true;                              // X is not negative
		      }

		      if (blnPowNegXValid) {                 // Is X valid or not
		    	  double dInYtemp ;
		    	  dInYtemp =  Math.pow( dInX, dInY );
		    	  
		    	 
		    	  BStatusNumeric nTemp=new BStatusNumeric(dInYtemp);
		    	  ((BMath)p).applyTailOperation(nTemp);		    	  
		    	       	  
		 	 	  p.set("Z",nTemp ); 
		      } //end if valid 
		    else {  //invalid/bNegValue stuff below...  1=invalid
		    	if (bNegValue == true) {
		    		BStatusNumeric tmpStatus=new BStatusNumeric(BHoneywellUtil.FL_INVALID);
		    		((BMath)p).applyTailOperation(tmpStatus);
		    		
		    		p.set("Z",tmpStatus); 
		    		}
		    	 else {
		    		// ignore “negative value”, go ahead and calculate
		    			double temp =  Math.pow( -dInX, dInY );
			    		BStatusNumeric tmpStatus=new BStatusNumeric(temp);
			    		((BMath)p).applyTailOperation(tmpStatus);
			    		
			    		p.set("Z",tmpStatus); 
		    		}
		    }
     } //end if x,y valid
  } //end execute.


}
