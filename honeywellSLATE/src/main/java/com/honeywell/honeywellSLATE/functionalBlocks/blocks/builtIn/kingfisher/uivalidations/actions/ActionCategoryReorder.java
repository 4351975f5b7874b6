package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;

/**
 * Reorders categories by swapping two category slots.
 */

public class ActionCategoryReorder extends AbstractAction
{
	/**
	 * This method will be executed on Reorder categories
	 * @exception Exception
	 */
	public void execute() throws Exception
	{
		// Forwards "error" when the request lacks either config or the swap throws; runtime
		// failures are only logged and leave no forward.
		try
		{
			IUIFwRequest request = getRequest();
			String forward = "success";
			boolean isReorderSuccessful = false;
		
			BCategoryParameterConfig  categoryParamConfig 		=	((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getCategoryParameterConfig();
			BCategoryDetailsConfig catConfig 					=	(BCategoryDetailsConfig)request.getBean("categoryDetailsConfig");
			String categoryNameToReOrder						=	"";
			String originalCategName							=	"";
			if(catConfig!=null && categoryParamConfig !=null)
			{
		      categoryNameToReOrder	=	catConfig.getCategoryName();        
			  originalCategName		=	catConfig.getOriginalCategoryName();
			  isReorderSuccessful = isReorderSuccessful(categoryNameToReOrder, originalCategName,categoryParamConfig);
			}
			else
			{
			  forward = "error";
			}
			if(isReorderSuccessful)
			{
			  forward = "success";
			}
			else
			{
			  forward = "error";
			}
			getResponse().setForward(forward);
		}catch(RuntimeException e){BUtilityClass.LOG.trace(e.getMessage(),e); }
	}	

	/**
	 * Swaps the positions of the two named child components using a
	 * temporary slot.
	 * @param nameToBeSetAtTargetIndex
	 * @param nameToBeSetAtModfiedIndex
	 * @param catParamConfig
	 * @return true if the swap succeeded, false otherwise
	 */
	public static boolean isReorderSuccessful(String nameToBeSetAtTargetIndex,String nameToBeSetAtModfiedIndex,BComponent catParamConfig)
	{
		try
		{	

				
						//the components to be swapped.
						BComponent currentCategory  	=(BComponent) catParamConfig.get(SlotPath.escape(nameToBeSetAtTargetIndex));
						BComponent categoryToReorder 	=(BComponent) catParamConfig.get(SlotPath.escape(nameToBeSetAtModfiedIndex));
						//name of the temporary slot.
						String temp = "";
						
						// The plain name "temporary" is used when it is free; otherwise a numbered
						// name that is unused among the children is generated.
						if(catParamConfig.get("temporary")==null)
						{
							
							temp 	= "temporary";
						}
						else
						{
							
							if(catParamConfig instanceof BCategoryDetailsConfig )
							{
							
								temp = getPossibleParameterName(catParamConfig);
								
							}
							else if(catParamConfig instanceof BCategoryParameterConfig)
							{
							
								temp = getPossibleCategoryName(catParamConfig);
								
							}
						}

						/*
					 	* First category current category slot is rename to temporary.
					 	* then categoryToReorder To current category
						* and temprory to modified
					 	 */
						catParamConfig.rename(catParamConfig.getProperty(SlotPath.escape(nameToBeSetAtTargetIndex )),temp);
						boolean movedToTarget = false;
						try
						{
						// Valid only after the first rename has freed the target name.
						catParamConfig.rename(catParamConfig.getProperty(SlotPath.escape(nameToBeSetAtModfiedIndex )),SlotPath.escape( nameToBeSetAtTargetIndex ) );
						movedToTarget = true;
							
						//set the temporary slot with a copy of categoryToReorder.
						catParamConfig.set(temp,categoryToReorder.newCopy());
						//set slot of the categoryToReorder with current category.i.e the categoryname in this action.
						catParamConfig.set(SlotPath.escape(nameToBeSetAtTargetIndex),currentCategory.newCopy());
						//after swapping the components temporary slot is changed to original slot
						catParamConfig.rename(catParamConfig.getProperty(temp),SlotPath.escape(nameToBeSetAtModfiedIndex));
						}
						catch(Exception e)
						{
							// Restore the original names and contents before reporting the failure.
							if(movedToTarget)
							{
								catParamConfig.rename(catParamConfig.getProperty(SlotPath.escape(nameToBeSetAtTargetIndex)),SlotPath.escape(nameToBeSetAtModfiedIndex));
								catParamConfig.set(SlotPath.escape(nameToBeSetAtModfiedIndex),categoryToReorder.newCopy());
								catParamConfig.set(temp,currentCategory.newCopy());
							}
							catParamConfig.rename(catParamConfig.getProperty(temp),SlotPath.escape(nameToBeSetAtTargetIndex));
							throw e;
						}

					return true;

			   
		}catch(Exception e){return false;}

	}
	/**
	 * This function will return a temporary name
	 * which is not present in the category config
	 * @param component
	 * @return String
	 */
	public static	String	getPossibleParameterName( BComponent component)
	{      
	
		int		counter				=	1;
		boolean isNameDupilicate	=	true;
		String	newPossibleName	    =	"";
		String	temp				=	"temporary";
		BCategoryDetailsConfig	category	 = (BCategoryDetailsConfig)component;
		 // When the array is null the empty string is returned, and a rename to that name would
		 // fail.
		 BParamDetailsConfig [] paramArray  =  (BParamDetailsConfig[])category.getChildren(BParamDetailsConfig.class);
		if(paramArray != null)
		{
			newPossibleName = temp;
			int	len	=	paramArray.length;
			if(0 == len)	{ temp += 1; return temp; }
			while(isNameDupilicate)
			{
				temp		=	"temporary"	+	(counter);

				for(int	i	=	0;	i	<	len;	i++)
				{
					if(paramArray[i].getName().toLowerCase().compareTo(temp.toLowerCase())== 0)
					{
						isNameDupilicate	=	true;
						counter ++;
						break;
					}
					else
					{
						isNameDupilicate	= false;
						newPossibleName		= temp;
					}
				}
			 }

		 }
		return newPossibleName;
	}

	/**
	 * This function will return a temporary name
	 * which is not present in the category parameter config
	 * @param component
	 * @return String
	 */
	public static	String	getPossibleCategoryName( BComponent component )
	{
		int		counter				=	1;
		boolean isNameDupilicate	=	true;
		String	newPossibleName	    =	"";
		String temp		  =	"";
		BCategoryParameterConfig categoryParamConfig	= (BCategoryParameterConfig)component;
		if(null != categoryParamConfig)
		{

			BCategoryDetailsConfig [] categoryArr		=	(BCategoryDetailsConfig[])categoryParamConfig.getChildren(BCategoryDetailsConfig.class);
			if(categoryArr != null)
			{
				int len = categoryArr.length;
				if(0 == len)	{ return "TempCateg1"; }
				while(isNameDupilicate)
				{
					temp	=	"TempCateg"	+	(counter);
					for(int	j	=	0;	j	<	len;	j++)
					{
						// A null entry is skipped; if every entry is null the loop ends without
						// setting a name and "" is returned.
						if(categoryArr[j] == null)	continue;
						if(categoryArr[j].getCategoryName().compareTo(temp) == 0)
						{
							isNameDupilicate	=	true;
							counter ++;
							break;
						}
						else
						{
							isNameDupilicate	= false;
							newPossibleName		= temp;
						}
					}
				}
			}

		}
			return newPossibleName;
	}




}
