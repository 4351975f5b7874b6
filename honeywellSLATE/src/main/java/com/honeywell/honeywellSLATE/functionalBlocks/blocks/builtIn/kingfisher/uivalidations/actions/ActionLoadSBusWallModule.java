/*
 * Copies a wall-module library item chosen in the UI into the module held in the session and
 * prepares it for editing. execute takes the item from the request bean sBusWallModuleInReq and
 * passes it to populateKFBlockToSessionBean, which needs the session beans sBusWallModule and
 * resourceOptimization to exist already. That method copies the item and a new copy of its
 * configuration, rebuilds the filtered model list, sets the application type to 2 and ensures
 * libraryPath resolves. Last, it puts a resource counter, with limits for the selected model, into
 * the session as resourceCounter. Public static helpers derive library paths from a parent path.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceCounter.BKFResourceCounter;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.resourceLimits.ResourceLimitsFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.BEnumWallModuleModel;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.util.BKFResourceOptimization;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.library.BXL10NextGenLibSideBar;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BEnum;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;

/*
 * @Description : ActionLoadSBusWallModule
 * The ActionLoadSBusWallModule class is used to load the SBusWallModule object to the KF block
 * */
public class ActionLoadSBusWallModule extends AbstractAction
{
	public static final int VALID_LIBRARY = 0;
	public static final int LIBRARY_NOT_FOUND = 1;
	public static final int LIB_ITEM_NOT_FOUND = 2;
	public static final int UUID_NOT_FOUND = 3;
	
	public void execute() throws Exception
	{
		try
		{
			IUIFwRequest request = getRequest();
			BSBusWallModule sBusWallModuleInReq = (BSBusWallModule) request.getBean("sBusWallModuleInReq");
			BSBusWallModule sBusWallModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			// A failure here is only logged at trace level; the success forward is skipped and no
			// other forward is set.
			populateKFBlockToSessionBean(sBusWallModuleInReq,request);
			getResponse().setForward("success");
		}catch(Exception ex)
		{
			BUtilityClass.LOG.trace(ex.getMessage(), ex);
		}
	}
	
	public static void  populateKFBlockToSessionBean(BSBusWallModule _sBusWallModule, IUIFwRequest request)
	{
		 
		ActionGenSettingModelSelection action = new ActionGenSettingModelSelection();
		BSBusWallModule sBusWallModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
		sBusWallModule.copyFromLibItem(_sBusWallModule);
		// Read from the source before the configuration is replaced and re-applied afterwards, so
		// the session copy ends with the source's application-changed flag whatever newCopy
		// carries over.
		boolean isApplicationChanged = _sBusWallModule.getKFConfiguration().getGeneralSettingsConfig().isApplicationChanged(); 
		sBusWallModule.setKFConfiguration((BKFConfig)_sBusWallModule.getKFConfiguration().newCopy());
		sBusWallModule.getKFConfiguration().getGeneralSettingsConfig().setApplicationChanged(isApplicationChanged);
		// The filtered model list is recomputed from the copied model configuration.
		ArrayList filteredList = action.filteredList(sBusWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelConfig());
		sBusWallModule.getKFConfiguration().getGeneralSettingsConfig().setFilteredList(filteredList);
		// Populate the application type and library path.
   	
		BGeneralSettingsConfig genSettingObj = sBusWallModule.getKFConfiguration().getGeneralSettingsConfig();
		
		// add creates the dynamic app_type slot when the configuration lacks it and set overwrites
		// it otherwise; either way it ends as 2, the value the libraryPath branches below test
		// for.
		if(genSettingObj.get("app_type") == null)
		{
			genSettingObj.add("app_type", BInteger.make(2));
		}
		else
		{
			genSettingObj.set("app_type", BInteger.make(2));
		}
	   
		if(genSettingObj.get("parentLibPath") == null)
		{
			// A missing parentLibPath is only logged; deriving libraryPath below then dereferences
			// a null, and the populate call fails into execute's catch.
			BUtilityClass.LOG.trace(" parentLibPath is not set in UI *** ");
		}
   		 
		if(genSettingObj.get("libraryPath") == null)
		{
			if(2 == ((BInteger)genSettingObj.get("app_type")).getInt())
			{
				genSettingObj.add("libraryPath", 
					BOrd.make(getLibraryPath(((BOrd)genSettingObj.get("parentLibPath")).toString())));
			}
		}
		else
		{
			// checking the library path resolves
			try
			{
				BOrd applicationOrd = (BOrd)genSettingObj.get("libraryPath");
				// resolve throws when the stored ORD no longer points at anything, and the catch
				// then replaces it with a freshly derived path; an exception thrown by
				// getLibraryPath inside that catch is not caught here.
				applicationOrd.resolve();
			}catch(Exception ex)
			{
				BUtilityClass.LOG.trace(ex.getMessage(), ex);
				if(2 == ((BInteger)genSettingObj.get("app_type")).getInt())
				{
					genSettingObj.set("libraryPath", BOrd.make(getLibraryPath(((BOrd)genSettingObj.get("parentLibPath")).toString())));
				}
			}
		}
							
	   	BKFResourceOptimization resourceOptimization = (BKFResourceOptimization)request.getSession().getBean("resourceOptimization");
		resourceOptimization.init(sBusWallModule.getKFConfiguration());
		BEnum moduleModel = sBusWallModule.getKFConfiguration().getGeneralSettingsConfig().getModelSelected();
		BKFResourceCounter kfResourceCounter = null;
		// The counter stored on the library item is carried over to the session; a new counter is
		// made only when the item has none.
		kfResourceCounter = (BKFResourceCounter)_sBusWallModule.get("kfResourceCounter");
		if(kfResourceCounter == null)
		{			
			kfResourceCounter = new BKFResourceCounter();
		}

		resourceOptimization.setResourceCounterObject(kfResourceCounter);
		// Limits come from the factory keyed by the selected model, so the model enum must be a
		// BEnumWallModuleModel or this cast fails.
		kfResourceCounter.setResourceLimits(ResourceLimitsFactory.getResourceLimit((BEnumWallModuleModel)moduleModel));
		request.getSession().addBean("resourceCounter", kfResourceCounter);
	}

	/**
	 * Returns a library ORD string for parentPath. If parentPath does not resolve, it falls back
	 * to the side bar's selected parent path or, when that is null, to the Baja home directory
	 * with backslashes turned into slashes, and appends /AppLib; for example, a home of C:\x gives
	 * C:/x/AppLib. If it resolves, the first library found under it wins, else parentPath plus
	 * /AppLib. Only UnresolvedException is caught, so other failures from get propagate.
	 */
	public static String getLibraryPath(String parentPath)
	{
		try{
			BOrd.make(parentPath).get();
		}catch(UnresolvedException ex)
		{
			
			String selectedPath = BXL10NextGenLibSideBar.sSelectedParentPath; 
			if(selectedPath==null) 
			{
				selectedPath = Sys.getBajaHome().toString();
				selectedPath = selectedPath.replace('\\', '/');
			} 
			return new StringBuffer().append(selectedPath).append("/AppLib").toString();
		}
		
		BAppLibrary appLib = new BAppLibrary();
		appLib.setLibParentPathOrd(parentPath);
		BOrd[] existingLibs = appLib.getLibraries(parentPath);
		String libName = "";
		if((existingLibs != null) && (existingLibs.length > 0))
		{
			libName = existingLibs[0].toString();
		}else
		{
			libName = new StringBuffer().append(parentPath).append("/AppLib").toString();
		}
		
		return libName;
	}
	
	public static String getStdLibraryPath()
	{
		// Fixed module ORD of the standard application library; unlike getLibraryPath, it needs no
		// parent path.
		return new StringBuffer("local:|module://").append("StandardApps/StandardApps.libbog").toString();
	}
	
	/**
	 * True only when the library lookup under parentPath returns a non-null, non-empty array;
	 * unlike getLibraryPath, it does not first check that parentPath resolves.
	 */
	public static boolean isLibraryExist(String parentPath)
	{
		BAppLibrary appLib = new BAppLibrary();
		appLib.setLibParentPathOrd(parentPath);
		BOrd[] existingLibs = appLib.getLibraries(parentPath);
		if((existingLibs != null) && (existingLibs.length > 0))
		{
			return true;
		}else
		{
			return false;
		}
	}
}
