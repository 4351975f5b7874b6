/*
 * Picks the effective output from eight inputs tried in a fixed priority order, priority1Value
 * down to defaultValue, and writes the first valid one to EFF_OUTPUT; nothing is kept between
 * calls.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.simulationblocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BSimulationStruct;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSimulationOverride
  extends BComponent
  implements BISimulation {

	/* It accepts  input component of type(s) 
	 * 			 priority1Value ,
			  priority2Value ,
				  priority3Value ,
			     priority4Value ,
			       priority5Value ,
				    priority6Value ,
				   cntrlInput ,
		         defaultValue ,
				
	 * and gives output of type(s)
				    EFF_OUTPUT.
			  
	*/
	
public static final Type TYPE = Sys.loadType(BSimulationOverride.class);
  
  public Type getType() 
  {    
    return TYPE;   
  }  
         
  public void execute(BComponent p,BSimulationStruct ss)
  {
	  BStatusNumeric inp=null;
	  boolean bnoValueSelected = false;
      int i=0; 
      
      BStatusNumeric nMin=new BStatusNumeric();
      
      
      // The array order is the priority order: cntrlInput ranks below all six priority slots, and
      // defaultValue is the last resort.
      String [] priority = new String []{"priority1Value",
    		  							 "priority2Value",
    		  							 "priority3Value",
    		  							 "priority4Value",
    		  							 "priority5Value",
    		  							 "priority6Value",
    		  							 "cntrlInput",
    		  							 "defaultValue"  
      									}; 
      
      // EFF_OUTPUT is cleared to 0 with null status first, so if all eight inputs read invalid,
      // that value stays published.
      p.set("EFF_OUTPUT", new BStatusNumeric(0, BStatus.nullStatus));
      
      // The first valid input in priority order wins.
      while(i<8 && bnoValueSelected == false )
      {
    	 
          nMin.setValue(BHoneywellUtil.getDValInvalid
          							(p, p.getSlot(priority[i])));	
                        
             
          if (BHoneywellUtil.isInvalid(nMin.getValue()) == false)
          {
        	  // The first valid value is written, and the flag ends the loop, so lower-priority
        	  // slots are not read.
        	  p.set("EFF_OUTPUT", nMin);
              bnoValueSelected = true;
          }    

          i++;
      }

   }
}
