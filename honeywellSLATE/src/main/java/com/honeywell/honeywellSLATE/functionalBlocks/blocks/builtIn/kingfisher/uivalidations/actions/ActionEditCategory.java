/*
 * Edits an existing category from the category dialog. It finds the stored category by its escaped
 * original name and notes whether anything besides the description changed. It then applies the
 * new description and informs the resource optimizer. On a rename it moves the slot and rewrites
 * the name wherever home screens and parameter limits refer to it. Finally it counts the module's
 * resources against the selected model's limits to choose the forward, and runtime failures
 * forward to error.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BCategoryParameterConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BHomeScreenDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BParamDetailsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.ZioResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.BAbstractResourceLimits;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;

public class ActionEditCategory extends AbstractAction 
{
	public void execute() throws Exception 
	{
		try
		{
			// Stays success when the original name or the category parameter config is null; in
			// that case nothing is edited.
			String result = "success" ;
			IUIFwRequest httpRequest = getRequest();
			BKFConfig acnBusModule =  ((BSBusWallModule)httpRequest.getSession()
					.getBean("sBusWallModule")).getKFConfiguration() ;
			BCategoryParameterConfig categPrmtrConfig = acnBusModule
				.getCategoryParameterConfig() ;
			BHomeScreenConfig hmeScrnConfig = ((BSBusWallModule) httpRequest.getSession().
				getBean("sBusWallModule")).getKFConfiguration().getHomeScreenConfig();

			BCategoryDetailsConfig ctgryDtlCnfgBean  =
				(BCategoryDetailsConfig)httpRequest.getBean("categoryDetailsConfig");	
			
			String ctgryName  = ctgryDtlCnfgBean.getCategoryName(); 
			String originalCategoryName = ctgryDtlCnfgBean.getOriginalCategoryName() ;
			boolean modification = false ;
			if(null != originalCategoryName && null != categPrmtrConfig) 
			{
				// Category slots are keyed by SlotPath.escape of the category name, so names
				// containing characters not allowed in slot names still match.
				if(null != categPrmtrConfig.get(SlotPath.escape(originalCategoryName))) 
				{
					BCategoryDetailsConfig categoryDetailsConfig =	(BCategoryDetailsConfig)
		                categPrmtrConfig.get(SlotPath.escape(originalCategoryName));
					BKFResourceOptimization bKFResourceOptimizationObj = (BKFResourceOptimization)getRequest()
						.getSession().getBean("resourceOptimization");
					
					// Compare without the description; the new description is then applied to the stored category
					String desc = ctgryDtlCnfgBean.getDescription() ;
					ctgryDtlCnfgBean.setDescription(categoryDetailsConfig.getDescription());	
					
					// Both beans now carry the stored description, so a description-only edit
					// leaves modification false and does not raise the other-configuration flag.
					if(!ctgryDtlCnfgBean.equivalent(categoryDetailsConfig))
						modification = true ;
					
					categoryDetailsConfig.setDescription(desc);
					
					// Called before any rename, while the stored bean still holds its old name and
					// slot; the request bean carries the edited values.
					bKFResourceOptimizationObj.categoryUpdated(acnBusModule, ctgryDtlCnfgBean, categoryDetailsConfig) ;
					// Example: renaming Zone to Room re-keys the slot from escape(Zone) to
					// escape(Room), then updates home-screen facets and limit references that
					// still say Zone.
					if (!originalCategoryName.equals(ctgryName )) 
					{
						categoryDetailsConfig.setCategoryName(ctgryName );
					//Category Parameter Config Name Modification
						categPrmtrConfig.rename(categPrmtrConfig.getProperty(SlotPath.escape(originalCategoryName)), SlotPath.escape(ctgryName));
					// home Screen Category Name Modification
						setCategoryNameInHS(hmeScrnConfig,ctgryName,originalCategoryName);
					//Parameter Category Modification
						modifyAssociatedParameter(categPrmtrConfig,originalCategoryName,ctgryName) ; 
					}
					// Limits depend on the wall module model chosen in general settings, and the
					// counter runs on the configuration as already edited.
					BAbstractResourceLimits resourceLimit = ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)acnBusModule.getGeneralSettingsConfig().getModelSelected()) ;
					ZioResourceCounter counter = ZioResourceCounter.count(acnBusModule) ;

					// Checks run in order and the first failure wins: sizes of files 1, 2 and 4,
					// then total size, then more than 255 labels. For example, 300 labels with
					// file 2 over its limit yields memUsageExceeded.
					if(resourceLimit.getFileSize(1,false, false,false) < counter.getFile1Size() ||
						resourceLimit.getFileSize(2,false, false,false) < counter.getFile2Size() ||
						resourceLimit.getFileSize(4,false, false,false) <  counter.getFile4Size()) {
						result = "memUsageExceeded" ;						
					}
					else if (counter.getTotalFileSize() > resourceLimit.getTotalFileSize()) {
						result = "totalProxyFileSizeExceed" ;
					}
					else if(255 < counter.getLabelCount()) {
						result = "totalLableCountExceed" ;
					}
					

					// Set whatever forward the limit checks chose.
					if(modification)
						acnBusModule.setOtherConfigurationModified(true);
				}
				else 
					result = "error"; 
			}				
			getResponse().setForward(result);			
		}
		catch (RuntimeException e) {
			// Only RuntimeException is caught, so checked exceptions propagate out of execute.
			BUtilityClass.LOG.trace(e.getMessage(), e);
			getResponse().setForward("error");
		}
	}  
	/**
	 * Rewrites the lowLimit and highLimit references of every parameter in every category. A limit
	 * stored as a string holds a category name, then the parameter after the first dot. With old
	 * name Zone and new name Room, Zone.Temp becomes Room.Temp, while Zones.Temp is left
	 * untouched. Limits that are not BString are skipped.
	 */
	private final void modifyAssociatedParameter(BCategoryParameterConfig categPrmtrConfig, String oldCategoryName, String newCategoryName)
	{
		BCategoryDetailsConfig[] allCategoryDetailsConfig = (BCategoryDetailsConfig[])
							categPrmtrConfig.getChildren(BCategoryDetailsConfig.class);
												
		for(int categoryIndex = 0 ;categoryIndex <allCategoryDetailsConfig.length ;categoryIndex ++)
		{	
			BCategoryDetailsConfig categoryDetailsConfig = allCategoryDetailsConfig[categoryIndex] ;
       		BParamDetailsConfig[] allParameterDetailsConfig= (BParamDetailsConfig[])categoryDetailsConfig
				.getChildren(BParamDetailsConfig.class);
									   
			for(int index = 0 ; index < allParameterDetailsConfig.length ;index++)
			{
				BParamDetailsConfig prmDetailsConfig = allParameterDetailsConfig[index];
				if(prmDetailsConfig.get("lowLimit") instanceof BString) 
				{	
					String lowLimitCategoryName = ((BString)prmDetailsConfig.get("lowLimit")).getString() ;
					// A string without a dot makes indexOf return -1 and substring throw, which
					// execute catches and turns into the error forward.
					String lowLimitCategory = lowLimitCategoryName.substring(0,lowLimitCategoryName.indexOf(".")) ;
						
					if(oldCategoryName.equals(lowLimitCategory))
						prmDetailsConfig.set("lowLimit",BString.make(newCategoryName + '.' +
								lowLimitCategoryName.substring(lowLimitCategoryName.indexOf(".") + 1)));
				}
				if(prmDetailsConfig.get("highLimit") instanceof BString) 
				{
					String highLimitCategoryName = ((BString)prmDetailsConfig.get("highLimit")).getString() ;
					String  highLimitCategory= highLimitCategoryName.substring(0,highLimitCategoryName.indexOf(".")) ;
						
					if(oldCategoryName.equals(highLimitCategory))
						prmDetailsConfig.set("highLimit",BString.make(newCategoryName + '.' +
							highLimitCategoryName.substring(highLimitCategoryName.indexOf(".") + 1 )));	
				}
			}
		}
	}
	/**
	 * For each home-screen detail, replaces the categoryName facet on slots param1 to param3 when
	 * it equals the old name. Details are looked up as HS0 up to HS(n-1), where n is the count of
	 * dynamic properties, so they must be named that way. A null config does nothing.
	 */
	public static void setCategoryNameInHS(BHomeScreenConfig hmeScrnConfig, String catgryName, String  orgnCtgryName)
	{		
		BHomeScreenConfig homeScreenConfig = hmeScrnConfig;
		if (homeScreenConfig != null) 
		{			
			int cnt = homeScreenConfig.getDynamicPropertiesArray().length ;
			for (int iLoop =0; iLoop < cnt; iLoop++) 
			{
				BHomeScreenDetailsConfig hmeScrnDtlsCnfg =
					(BHomeScreenDetailsConfig)homeScreenConfig.get("HS"
											+ Integer.toString(iLoop));
				
				if(null != hmeScrnDtlsCnfg.get("param1"))
				{
					BFacets bFacetObj = hmeScrnDtlsCnfg.
							getSlotFacets(hmeScrnDtlsCnfg.getSlot("param1"));
							
					// A compareTo result of zero means an exact, case-sensitive match on the
					// facet's string form.
					if( null!= bFacetObj && orgnCtgryName.compareTo(bFacetObj.getFacets()
							.getFacet("categoryName").toString())==0)
					{
						// The new facets object holds only categoryName, so any other facets on
						// the slot are replaced.
						BFacets newFacetsObject = BFacets.make("categoryName",
								catgryName);	
						hmeScrnDtlsCnfg.setFacets(hmeScrnDtlsCnfg.getSlot("param1"),
								newFacetsObject);
					}
				}
				if(null != hmeScrnDtlsCnfg.get("param2"))
				{
					BFacets bFacetObj = hmeScrnDtlsCnfg.
							getSlotFacets(hmeScrnDtlsCnfg.getSlot("param2"));
							
					if( null!= bFacetObj && orgnCtgryName.compareTo(bFacetObj.getFacets()
							.getFacet("categoryName").toString())==0)
					{
						BFacets newFacetsObject = BFacets.make("categoryName",
								catgryName);	
						hmeScrnDtlsCnfg.setFacets(hmeScrnDtlsCnfg.getSlot("param2"),
								newFacetsObject);
					}
				}
				if(null != hmeScrnDtlsCnfg.get("param3"))
				{
					BFacets bFacetObj = hmeScrnDtlsCnfg.
							getSlotFacets(hmeScrnDtlsCnfg.getSlot("param3"));
							
					if( null!= bFacetObj && orgnCtgryName.compareTo(bFacetObj.getFacets()
							.getFacet("categoryName").toString())==0)
					{
						BFacets newFacetsObject = BFacets.make("categoryName",
								catgryName);	
						hmeScrnDtlsCnfg.setFacets(hmeScrnDtlsCnfg.getSlot("param3"),
								newFacetsObject);
					}
				}
			}			
		}
	} 
}
