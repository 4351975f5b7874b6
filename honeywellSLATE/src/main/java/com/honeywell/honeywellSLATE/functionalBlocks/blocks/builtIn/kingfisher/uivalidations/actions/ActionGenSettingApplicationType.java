/*
 * Copies the application type chosen on the page into the session's general settings, then settles
 * which libraryPath and parentLibPath the session keeps. parentLibPath comes from the request bean
 * when get returns a value there, otherwise the session's own value is written back. Every read
 * happens before the two BOrd values are stored, so the session value can serve as its own
 * fallback. A RuntimeException is logged at trace level and leaves no forward set.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BGeneralSettingsConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInteger;

public class ActionGenSettingApplicationType extends AbstractAction
{
    public void execute() throws Exception
    {
    	try{
        IUIFwRequest request = getRequest();
        BGeneralSettingsConfig generalSettingConfig =
            (BGeneralSettingsConfig)request.getBean("generalSettingConfig");
        BSBusWallModule sbusModule = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
        BGeneralSettingsConfig generalSettingsConfig =
            sbusModule.getKFConfiguration().getGeneralSettingsConfig();
        int intappType=generalSettingConfig.getInt(generalSettingConfig.getProperty("app_type"));
        generalSettingsConfig.set("app_type", BInteger.make(intappType));
        String localParentLibPath=null;
        if( generalSettingConfig.get("parentLibPath") != null){
        	localParentLibPath= ((BOrd) generalSettingConfig.get("parentLibPath")).toString();
         }
         else{
         	// If the session also lacks parentLibPath, the cast gives null and toString throws
         	// NullPointerException, which the catch below logs.
         	localParentLibPath= ((BOrd) generalSettingsConfig.get("parentLibPath")).toString();
         }
         String localLibraryPath=null;
        // Type 1 prefers the request's libraryPath and falls back to the session's. Type 0 always
        // takes the standard library path. Any other value keeps the session's path. Example: with
        // type 0, a libraryPath sent with the request is ignored.
        if(intappType==1){ 
        	if(generalSettingConfig.get("libraryPath") != null){
        		localLibraryPath= ((BOrd) generalSettingConfig.get("libraryPath")).toString();
        	}
        	else{
        		localLibraryPath= ((BOrd) generalSettingsConfig.get("libraryPath")).toString();
        	}
        }else if(intappType==0){
        	localLibraryPath=ActionLoadSBusWallModule.getStdLibraryPath();
        }else{
        	localLibraryPath= ((BOrd) generalSettingsConfig.get("libraryPath")).toString();
        }
       
        generalSettingsConfig.set ("libraryPath", BOrd.make(localLibraryPath));
        generalSettingsConfig.set ("parentLibPath", BOrd.make(localParentLibPath));
        
        getResponse().setForward("success");
    	}
		catch ( RuntimeException e ) {
			BUtilityClass.LOG.trace(e.getMessage(), e);
		}
    }
	 
}
