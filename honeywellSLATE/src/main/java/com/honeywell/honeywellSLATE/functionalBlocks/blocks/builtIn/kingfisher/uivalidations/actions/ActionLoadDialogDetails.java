/*
 * Loads the application chosen in the library dialog into the session's wall module. The library
 * path, parent library path and selected UUID come from the request's general settings bean, while
 * app_type comes from the session's general settings, where ActionGenSettingApplicationType stores
 * it. The loaded module's general settings receive the app type and both paths, and the session's
 * general settings receive both paths. The session module then takes the UUID and the loaded
 * module's application ID, after which the loaded module is passed to
 * ActionLoadSBusWallModule.populateKFBlockToSessionBean with the request.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.library.BAppLibrary;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;

/**
 * ActionLoadDialogDetails is used to get library details of the App/Module 
 * selected by the user and add it to 
 * BSBusWallModule in the session.
 * 
 */
public class ActionLoadDialogDetails extends AbstractAction{
	/**
	 * This method loads here Application Details.This is just a load method
	 */
	public void execute() throws Exception {
		try {
			IUIFwRequest request = getRequest();
			BGeneralSettingsConfig generalSettingsConfig=((BSBusWallModule)request.getSession().getBean("sBusWallModule")).getKFConfiguration().getGeneralSettingsConfig();
			BSBusWallModule sbusModule = (BSBusWallModule) request.getSession().getBean(
					"sBusWallModule");
			BGeneralSettingsConfig requestGeneralSettingConfig = (BGeneralSettingsConfig) request
					.getBean("generalSettingConfig");

			
			BOrd libraryPath = (BOrd) requestGeneralSettingConfig
					.get("libraryPath");
			BInteger appType = (BInteger) generalSettingsConfig
					.get("app_type");
			BOrd parentLibPath = (BOrd) requestGeneralSettingConfig
					.get("parentLibPath");
			// A request without libraryPath or selectedAppUUID makes these lines throw
			// NullPointerException, which the catch logs at trace level with no forward set.
			BAppLibrary library = new BAppLibrary(libraryPath.toString());
			String applUUID=((BString) requestGeneralSettingConfig
					.get("selectedAppUUID"))
					.getString();
			BSBusWallModule moduleType = null;
			// Type 0 loads from the standard library's "StandardApps" section; types 1 and 2 load
			// by UUID from the library file. Any other type leaves moduleType null, which forwards
			// to error.
			if(appType.getInt()==0){
				moduleType= (BSBusWallModule)library.getItemFromStdLibrary(applUUID,"StandardApps");
			}
			else if(1==appType.getInt() || 2==appType.getInt())
			{
				moduleType = (BSBusWallModule) library.getItem(applUUID);
            }
			// A null result, whether from an unhandled type or from an item the library did not
			// return, forwards to "error" before anything is written.
			if (moduleType == null) {
				getResponse().setForward("error");
				return;
			}
			int applicationIdInt=moduleType.getApplicationId();

			// Each of the three values is added when get returns null and set otherwise, so the
			// loaded module ends up with the slot whatever it held before.
			if (moduleType.getKFConfiguration().getGeneralSettingsConfig().get(
					"app_type") == null) {
				moduleType.getKFConfiguration().getGeneralSettingsConfig().add(
						"app_type", appType);
			} else {
				moduleType.getKFConfiguration().getGeneralSettingsConfig().set(
						"app_type", appType);
			}
			if (moduleType.getKFConfiguration().getGeneralSettingsConfig().get(
					"libraryPath") == null) {
				moduleType.getKFConfiguration().getGeneralSettingsConfig().add(
						"libraryPath",
						libraryPath);
			} else {
				moduleType.getKFConfiguration().getGeneralSettingsConfig().set(
						"libraryPath",
						libraryPath);
			}

			if (moduleType.getKFConfiguration().getGeneralSettingsConfig().get(
					"parentLibPath") == null) {
				moduleType.getKFConfiguration().getGeneralSettingsConfig().add(
						"parentLibPath",
						parentLibPath);
			} else {
				moduleType.getKFConfiguration().getGeneralSettingsConfig().set(
						"parentLibPath",
						parentLibPath);
			}

			generalSettingsConfig.set(
					"libraryPath",
					libraryPath);
			generalSettingsConfig.set(
					"parentLibPath",
					parentLibPath);
			sbusModule.setUUID(applUUID);
			sbusModule.setApplicationId(applicationIdInt);

			if (moduleType != null) {
				// The session bean is fetched again after populateKFBlockToSessionBean, so the
				// applicationChanged flag lands on whatever module the session holds once that
				// call returns.
				ActionLoadSBusWallModule.populateKFBlockToSessionBean(
						moduleType, request);
				((BSBusWallModule) request.getSession().getBean(
						"sBusWallModule")).getKFConfiguration()
						.getGeneralSettingsConfig().setApplicationChanged(true);
				getResponse()
						.setForward("success");
			} else {
				getResponse().setForward("error");
			}
		 }catch ( RuntimeException e ) {
				BUtilityClass.LOG.trace(e.getMessage(), e);
			}
	 }
}
