package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.simulation;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BBasicKFCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.compilation.BZioplusCompiler;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BCategory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BDaySchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BEventSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.datatypes.BParameter;

import javax.baja.sys.BFloat;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Static helpers over a BBasicKFCompiler's parameter, category and visibility stores; entries are
 * looked up by name as "row" plus an index, and 0xFF (255) is both the hidden label index and the
 * "not found" result.
 */
public class BUIHelper extends BObject
{

	////////////////////////////////////////////////////////////////
	// Static Methods
	////////////////////////////////////////////////////////////////      
	public static boolean isParameterVisible(BBasicKFCompiler objBasicKfBlock, int intParameterIndex)
	{
	  int intRowNum = 0;
	  int intRegIndex = 0;
	  int paramlabel = 0;
	  BParameter objParam = null;
	  BFloat objTempFloat = null;
	    
	  intRegIndex = intParameterIndex;
	        
	  // get parameter from parameter store
	  objParam = (BParameter)objBasicKfBlock.getObjParameterStore().get("row"+ intRegIndex);
	        
	  if(objParam != null)
	  {
		paramlabel = (int)objParam.getLabelIndex();
		
		// check if parameter is hidden
		if(paramlabel != 255)
		{
	      // The visibility store is keyed from 1 while the parameter store is keyed from 0, so
	      // parameter 0 maps to "row1".
	      intRowNum = intRegIndex + 1; // row number
	      // get intRowNum from visibility mask
	      objTempFloat = (BFloat)objBasicKfBlock.getObjWMConfig().get("row"+ intRowNum);
	            
	      // check parameter visibility flag
	      if(objTempFloat.getInt() == 1)
	      {
	            return true;
	      }
		  else {
		        return false;
		    }
	    }
	  }       
		return false;
	}


	/**
	 * Locates bit index%8 of visibility row index/8+1; for index 10 that is bit 2 of "row2". The
	 * computed mask is kept in a local only and is not written back.
	 */
	public static void setParameterVisibility(BBasicKFCompiler objBasicKfBlock, int intParameterIndex, boolean booEnable)
	{    
	  int intRowNum = 0;
	  int intBitIndex = 0;
	  int intRegIndex = 0;
	  BFloat objTempFloat = null;
	  int temp = 0;
	  int enable = 0;
	    
	  // get intRowNum from visibility mask
	  intRegIndex = intParameterIndex;
	  intRowNum = intRegIndex/8;
	  intBitIndex = (intRegIndex % 8);
	  	        
	  objTempFloat = (BFloat)objBasicKfBlock.getObjWMConfig().get("row"+ (intRowNum+1));
	     
	  //get visibility mask
	  temp = objTempFloat.getInt();
	     
	  if(booEnable)
	  { // parameter has to be shown
	    enable = temp | ((1 << intBitIndex));
	  }
	  else
	  { // parameter has to be hidden
	    enable = (temp & (1 << intBitIndex));
	  }   
	}   

	/**
	 * Depends on calculateCategoryStatistics having set the category range first; returns the
	 * absolute parameter index of the first non-hidden entry, or 0xFF.
	 */
	public static int findFirstNonHiddenParameterInCategory(BBasicKFCompiler objBasicKfBlock)
	{    
	  BParameter objParam = null;

	  if(getNumberOfNonHiddenParametersInCategory(objBasicKfBlock) <= 0)
	  {
	    return 0xFF; // No parameters in this category (or all are hidden)
	  }
	        
	  for(int intParamToTestIndex = 0; 
	      intParamToTestIndex < BKFCategoryConfigInfo.numberOfParametersInCategory; 
	      intParamToTestIndex++)
	  {
	    objParam = (BParameter)objBasicKfBlock.getObjParameterStore().get(
	      "row" + (BKFCategoryConfigInfo.indexOfFirstParameterOfCategory + intParamToTestIndex));
	            
	    if((objParam != null) && ((int)objParam.getLabelIndex() != 0xFF))
	    { // We have found a potential candidate parameter to return back
	      return (BKFCategoryConfigInfo.indexOfFirstParameterOfCategory + intParamToTestIndex);
	    }
	  }       
		return 255;
	}

	/**
	 * Wraps around within the current category starting after intStartingIndex, returning an
	 * absolute index or 0xFF. With fewer than two non-hidden parameters there is nothing else to
	 * move to, so 0xFF is returned.
	 */
	public static int findNextNonHiddenParameterInCategory(BBasicKFCompiler objBasicKfBlock, int intStartingIndex)
	{    
	  // 255 means that no parameter was found
      int intHotIndex = 0xFF;

	  if(getNumberOfNonHiddenParametersInCategory(objBasicKfBlock) <= 1)
	  {
	    return (intHotIndex);
	  }
	        
	  intHotIndex = 0;
      BParameter objParam = null;
	        
	  // Starting index is the index into the Parameter store
	  // Find the relative location of the following parameter in the category
	  intHotIndex = ((intStartingIndex - BKFCategoryConfigInfo.indexOfFirstParameterOfCategory + 1) %
					BKFCategoryConfigInfo.numberOfParametersInCategory);

	  // Search only in this category; only 'start' is absolute location, rest is category
	  for(int intParamToTestIndex = 0; intParamToTestIndex < BKFCategoryConfigInfo.numberOfParametersInCategory; intParamToTestIndex++)
	  {
	    objParam = (BParameter)objBasicKfBlock.getObjParameterStore().get(
	    "row" + (BKFCategoryConfigInfo.indexOfFirstParameterOfCategory + intHotIndex));
	            
	    if((objParam != null) && ((int)objParam.getLabelIndex() != 0xFF))
	    { // We have found a potential candidate parameter to return back
	      intHotIndex = (BKFCategoryConfigInfo.indexOfFirstParameterOfCategory + intHotIndex);
	      return (intHotIndex);
	    }
	            
	    // Advance to next parameter in the category - Make sure this is not done outside the loop above.
	    // That will skip entries on each loop and give undesired results.
	    intHotIndex = (intHotIndex + 1) % BKFCategoryConfigInfo.numberOfParametersInCategory;
	  }              
	  return 0xFF;
	}

	/**
	 * Scans the whole parameter store by index; the hidden count comes from
	 * calculateParameterStatistics, so that must run first.
	 */
	public static int findFirstNonHiddenParameter(BBasicKFCompiler objBasicKfBlock)
	{    
	  BParameter objParam = null;
	  int intNumParams = objBasicKfBlock.getObjParameterStore().getChildren(BParameter.class).length;

	  if(getNumberOfNonHiddenParameters(objBasicKfBlock) <= 0)
	  {
	    return 0xFF; // No parameters at all (or all are hidden)
	  }
	        
	   // We have at least one non-hidden parameter.
	   for(int intParamToTestIndex = 0; intParamToTestIndex < intNumParams; intParamToTestIndex++)
	   {
	        objParam = (BParameter)objBasicKfBlock.getObjParameterStore().get(
	            "row" + (intParamToTestIndex));
	        if((objParam != null) && ((int)objParam.getLabelIndex() != 0xFF))
	        { // We have found a potential candidate parameter to return back
	            return (intParamToTestIndex);
	         }
	    } 
		return 255;
	}

	/**
	 * Cyclic search from intStartingIndex+1 over all parameters; the early exit on fewer than two
	 * non-hidden parameters also prevents the modulo by zero on an empty store.
	 */
	public static int findNextNonHiddenParameter(BBasicKFCompiler objBasicKfBlock, int intStartingIndex)
	{    
	  int intHotIndex = 0;
	  intHotIndex = 0xFF;
	  BParameter objParam = null;
	  int intNumParams = objBasicKfBlock.getObjParameterStore().getChildren(BParameter.class).length;
	  objParam = null;
	            
	  if(getNumberOfNonHiddenParameters(objBasicKfBlock) <= 1)
	  {
	    return (intHotIndex);
	  }
	        
	  intHotIndex = (intStartingIndex + 1) % intNumParams;
	  for(int intParamToTestIndex = 0; intParamToTestIndex < intNumParams; intParamToTestIndex++)
	  {
	    objParam = (BParameter)objBasicKfBlock.getObjParameterStore().get(
	    "row" + intHotIndex);
	            
	    if((objParam != null) && ((int)objParam.getLabelIndex() != 0xFF))
	    { // We have found a potential candidate parameter to return back
	      return (intHotIndex);
	    }
	            
	    intHotIndex = (intHotIndex + 1) % intNumParams;
	  }        
	  return 0xFF;
	}

	/**
	 * Uses the visible count cached by calculateParameterStatistics rather than recounting, so
	 * stale statistics can make this return 0xFF.
	 */
	public static int findFirstVisibleParameter(BBasicKFCompiler objBasicKfBlock)
	{    
	  boolean booParamVisible = false;
	        
	  int intNumParams = objBasicKfBlock.getObjParameterStore().getChildren(BParameter.class).length;
	  if (BKFParameterConfigInfo.numberOfVisibleParameters <= 0)
	  {
	    return 0xFF; // No parameters at all
	  }
	        
	  for(int intParamToTestIndex = 0; intParamToTestIndex < intNumParams; intParamToTestIndex++)
	  {
	    booParamVisible = isParameterVisible(objBasicKfBlock, intParamToTestIndex);
	    if(booParamVisible)     	
	    { // We have found a potential candidate parameter to return back
		      return (intParamToTestIndex);
	    }        
	  }
	  return 0xFF;
	}

	/**
	 * Cyclic search for the next parameter whose visibility row is 1, starting after
	 * intStartingIndex; the count guard keeps intNumParams non-zero before the modulo.
	 */
	public static int findNextVisibleParameter(BBasicKFCompiler objBasicKfBlock, int intStartingIndex)
	{    
	  int intHotIndex = 0xFF;
      boolean booParamVisible = false;
	        
	  int intNumParams = objBasicKfBlock.getObjParameterStore().getChildren(BParameter.class).length;
	  if(BKFParameterConfigInfo.numberOfVisibleParameters <= 1)
	  {
	    return (intHotIndex);     // Only one (or no) Parameter to choose from
	  }
	        
	  intHotIndex = (intStartingIndex + 1) % intNumParams;
	  //Search all parameters
	  for(int intParamToTestIndex = 0; intParamToTestIndex < intNumParams; intParamToTestIndex++)
	  {
	    booParamVisible = isParameterVisible(objBasicKfBlock, intHotIndex);
	    if(booParamVisible)
	    { // We have found a potential candidate parameter to return back
	      return intHotIndex;
	    }
	    
	    // Advance to next parameter - Make sure this is not done outside the loop above.
	    // That will skip entries on each loop and give undesired results.
	    intHotIndex = (intHotIndex + 1) % intNumParams;
	  }
	        
	  // Have gone through all the parameters and did not find anything. Return a value
	  // which will be understood by us to mean that we did not find the requested Parameter
	  return 0xFF;
	}

	/**
	 * Recomputes the shared counters in BKFParameterConfigInfo; they are reset first because each
	 * run counts from scratch. A visible parameter must also be non-hidden.
	 */
	public static void calculateParameterStatistics(BBasicKFCompiler objBasicKfBlock)
	{
	  BParameter objParam = null;
	        
	  // go through each parameter class to find functional or non functional  
	  int intNumParams = objBasicKfBlock.getObjParameterStore().getChildren(BParameter.class).length;
	  int paramlabel = 0;
	        
	  // go through each category class to find functional or non functional
	  int intTotalCategories = objBasicKfBlock.getObjCategoryStore().getChildren(BCategory.class).length;
	        
	  BKFParameterConfigInfo.numberOfVisibleParameters = 0;
	  BKFParameterConfigInfo.numberOfHiddenParameters = 0;
	  BKFParameterConfigInfo.numberOfHiddenCategories = 0;
	        
	  objParam = null;	   

	  paramlabel = 0;
		//check if category label is non functional
	  for (int intCategoryIndex = 0; intCategoryIndex < intTotalCategories; intCategoryIndex++)
	  {
	    // Assumes categories are stored as "row0".."rowN-1"; a gap gives null and the call below
	    // throws.
	    BCategory entry = (BCategory)objBasicKfBlock.getObjCategoryStore().get(
	    "row" + intCategoryIndex);
			
		paramlabel = (int)entry.getLabelIndex();
	    if(paramlabel == 0xFF)
	    {
	      BKFParameterConfigInfo.numberOfHiddenCategories++;
	    }
	  }
		
	  objParam = null;
	  for (int intParamIndex = 0; intParamIndex < intNumParams; intParamIndex++)
	  {
	    objParam = (BParameter)objBasicKfBlock.getObjParameterStore().get(
	    "row" + intParamIndex);
	      
	    if((objParam != null))
	    {
	      paramlabel = (int)objParam.getLabelIndex();
	      if(paramlabel == 0xFF)
	      { // hidden parameters
	        BKFParameterConfigInfo.numberOfHiddenParameters++;
	      }
	      else
	      { // non-hidden parameters
	        if((isParameterVisible(objBasicKfBlock, intParamIndex)))
	        {
	          BKFParameterConfigInfo.numberOfVisibleParameters++;
	        }
	      }
	    }           
	  }         
	}

	/**
	 * Fills the shared BKFCategoryConfigInfo fields for one category; the find*InCategory methods
	 * read them afterwards.
	 */
	public static void calculateCategoryStatistics(BBasicKFCompiler objBasicKfBlock, int intCategoryIndex)
	{
	  BCategory entry = null;
	  BParameter objParam = null;
	        
	  // Find the number of parameters in the category
	  entry = (BCategory)objBasicKfBlock.getObjCategoryStore().get("row"+ intCategoryIndex);
	  BKFCategoryConfigInfo.numberOfParametersInCategory = (int)entry.getNoOfParameters();
	        
	  // Since the parameter indexes are continuous, index of first parameter of the category
	  // can be found by adding the number of parameters of all previous categories
	  BKFCategoryConfigInfo.indexOfFirstParameterOfCategory = 0;
	  // Example: if categories 0 and 1 hold 3 and 5 parameters, category 2 starts at parameter 8.
	  for(int intTempCategory = 0; intTempCategory < intCategoryIndex; intTempCategory++)
	  {
	    entry = (BCategory)objBasicKfBlock.getObjCategoryStore().get(
	    "row" + intTempCategory);
	    BKFCategoryConfigInfo.indexOfFirstParameterOfCategory += (int)entry.getNoOfParameters();
	  }
	        
	  // go through each parameter class to find functional or non functional
	  BKFCategoryConfigInfo.numberOfHiddenParametersInCategory = 0;         
 
	  objParam = null;

	  for (int intParamIndex = 0; intParamIndex < BKFCategoryConfigInfo.numberOfParametersInCategory; intParamIndex++)
	  {
	    objParam = (BParameter)objBasicKfBlock.getObjParameterStore().get(
	      "row" + ( BKFCategoryConfigInfo.indexOfFirstParameterOfCategory + intParamIndex));
	    
	    if((objParam != null) && ((int)objParam.getLabelIndex() == 0xFF))
	    {
	      BKFCategoryConfigInfo.numberOfHiddenParametersInCategory++;
	    }
	  } 
	}

	public static int getNumberOfNonHiddenParameters(BBasicKFCompiler objBasicKfBlock)
	{
	  int intNumParams = objBasicKfBlock.getObjParameterStore().getChildren(BParameter.class).length;
	  return (intNumParams - BKFParameterConfigInfo.numberOfHiddenParameters);
	}

	/**
	 * Starts at 1 because "row1" is counted unconditionally; only "row2" onward are tested for a
	 * value above zero, so an empty store still returns 1.
	 */
	public static int getNumberOfVisibleParam(BBasicKFCompiler objBasicKfBlock)
	{
	  BFloat objTempFloat = null;
	  // the first row is always counted
	  int visibleCount = 1;
	  BFloat[] objRowObjects = null;
	  int intRowNum = 0;
	        
	  objRowObjects = (BFloat[])objBasicKfBlock.getObjWMConfig().getChildren(BFloat.class);
	  intRowNum = objRowObjects.length;
	        
	  // Reads "row2" up to "row"+length, matching the 1-based naming of the visibility store.
	  for(int count = 1; count < intRowNum; count++)
	  {
	    objTempFloat = (BFloat)objBasicKfBlock.getObjWMConfig().get("row" + (count + 1));	            
	    if(objTempFloat.getInt() > 0)
	    { 
	      visibleCount++;	      
	    }
	  }
	  return visibleCount;
	}

	/**
	 * Throws ClassCastException unless the block is a BZioplusCompiler.
	 */
	public static int getNumberOfDaySchedule(BBasicKFCompiler objBasicKfBlock)
	{
	  BZioplusCompiler objBasicKfBlockTemp = null;
	  
	  objBasicKfBlockTemp = (BZioplusCompiler)objBasicKfBlock;
	  return objBasicKfBlockTemp.getObjDayScheduleStore().getChildren(BDaySchedule.class).length;
	}

	public static int getNumberOfDayScheduleEvents(BBasicKFCompiler objBasicKfBlock)
	{
	  BZioplusCompiler objBasicKfBlockTemp = null;

	  objBasicKfBlockTemp = (BZioplusCompiler)objBasicKfBlock;	
	  return objBasicKfBlockTemp.getObjEventScheduleStore().getChildren(BEventSchedule.class).length;
	}

	public static int getNumberOfNonHiddenCategories(BBasicKFCompiler objBasicKfBlock)
	{
	  BCategory[] objCategories = null;
	  objCategories = (BCategory[])objBasicKfBlock.getObjCategoryStore().getChildren(BCategory.class);

	  return (objCategories.length - BKFParameterConfigInfo.numberOfHiddenCategories);
	}

	public static int getNumberOfNonHiddenParametersInCategory(BBasicKFCompiler objBasicKfBlock)
	{
	  return BKFCategoryConfigInfo.numberOfParametersInCategory - BKFCategoryConfigInfo.numberOfHiddenParametersInCategory;
	}

	/**
	 * Celsius to Fahrenheit: 20 gives 1.8*20+32 = 68.
	 */
	public static float tempDegFConvert(float tempDegC)
	{
		return (float)(1.8 * tempDegC) + 32.0f;
	}


	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////          

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BUIHelper.class);
	
}
