/*
 * Fills a component with unit table rows named Table plus an index, one BUnitEntry for each. The
 * UnitConfig capacity and the Unit start value from the model information set the count and
 * numbering.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BUnitStore defines UnitEntries in UnitTable
 * 
 */
public class BUnitStore extends  BComponent
{
  
	ModelInfo  modelInfo;
	
   public static final Type TYPE = Sys.loadType(BUnitStore.class);
   public Type getType() { return TYPE; }
    
   
   /**
    * add the entries for given quantity in table
    * @param modelInfo
    */
   public void addDetails(ModelInfo modelInfo) {
  	 
		// A null argument adds nothing; names already present are skipped, so repeated calls keep
		// existing entries.
		if(modelInfo!=null)
		{
			short count=modelInfo.getFileVariables("UnitConfig").getCapacity();
			int startValues = modelInfo.getStartValues("Unit");
		     for(int i=startValues;i<(startValues+count);i++)
		     {
		       if(getProperty("Table"+i)==null){
		             add("Table"+i, new BUnitEntry());
		        }
		     }
		}
	

  }
   
}
