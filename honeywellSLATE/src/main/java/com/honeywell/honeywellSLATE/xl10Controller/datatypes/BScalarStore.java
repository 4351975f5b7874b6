/*
 * Fills a component with scalar table rows named Table plus an index, one BScalarEntry for each.
 * The model information decides how many rows there are and where their numbering starts.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BScalar Object defines User Defined ScalarDatatype
 * 
 */
@SuppressWarnings("deprecation")
public class BScalarStore extends  BComponent
{
  
	public BScalarStore() {
		super();
	}

   public static final Type TYPE = Sys.loadType(BScalarStore.class);
   public Type getType() { return TYPE; }
   
     /**
      * add the entries for given quantity in table
      * @param modelInfo
      */
     public void addDetails(ModelInfo modelInfo) {
    	 
		// A null argument adds nothing.
		if(modelInfo!=null)
		{
			short count=modelInfo.getFileVariables("ScalarConfig").getCapacity();
			int startValues = modelInfo.getStartValues("ScalarDataType");
		     // With start value 3 and capacity 2, this adds Table3 and Table4; names already
		     // present are skipped, so a second call keeps existing rows and their values.
		     for(int i=startValues;i<(startValues+count);i++)
		     {
		        if(getProperty("Table"+i)==null){
		               add("Table"+i, new BScalarEntry());
		        }
		     }
		}
	

   }
   
}
