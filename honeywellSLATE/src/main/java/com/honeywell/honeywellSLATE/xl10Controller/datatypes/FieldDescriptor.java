/*
 * Wraps three SpyderDataStruct values, dataType, numElements and last, with float getters and
 * setters, and getData returns them in that order. There is no ModelInfo constructor.
 * initializeFields sets dataType to 255 with the u8 element type and sets the other two to 0 with
 * the ub element type and different facet arguments.
 */
package com.honeywell.honeywellSLATE.xl10Controller.datatypes;

import java.util.ArrayList;

import javax.baja.sys.BFloat;

public class FieldDescriptor implements ISpyderDatatype
{
		private SpyderDataStruct dataType;
	    private SpyderDataStruct numElements;
	    private SpyderDataStruct last;
	    
	    public float getDataType() 
	    {
	    	return ((BFloat)dataType.getValue()).getFloat();
	    }

	    public void setDataType(float data) 
	    {		
	      this.dataType.setValue(BFloat.make(data));
	    }

	    public float getNumElements() 
	    {
	    	return ((BFloat)numElements.getValue()).getFloat();
	    }

	    public void setNumElements(float number) 
	    {	
	    	this.numElements.setValue(BFloat.make(number));
	    }

	    public float getLast() 
	    {
	    	return ((BFloat)last.getValue()).getFloat();
	    }

	    public void setLast(float last) 
	    {
	    	this.last.setValue(BFloat.make(last));
	    }

	    public void clearData()
		{
			dataType = null;
			numElements = null;
			last = null;
		}
		
		/**
		 * Both are empty, since a descriptor carries no crc or length. getDataItem likewise
		 * returns null for any position.
		 */
		public void setCrc(float crc){}
		public void setLength(float length) {}

		public ArrayList getData()
		{
			ArrayList data = new ArrayList();
			data.add(dataType);
			data.add(numElements);
			data.add(last);
			return data;
		}
		
		public Object getDataItem(int pos){
			return null;
		}
	    private final void initializeFields()
	    {
	    	dataType = new SpyderDataStruct(0, BFloat.make(255), CustomeFacetsUtil.makeFacets(BCustomeElementType.u8, null),null);
	    	// 00 is a Java octal literal equal to 0.
	    	numElements = new SpyderDataStruct(0, BFloat.make(00), CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 1, 0, 7, null), null);
	    	last = new SpyderDataStruct(0, BFloat.make(00), CustomeFacetsUtil.makeFacets(BCustomeElementType.ub, 1, 7, 1, null), null);
	    }
  	  
	    public FieldDescriptor()
	    {
	    	initializeFields();
	    }
}
