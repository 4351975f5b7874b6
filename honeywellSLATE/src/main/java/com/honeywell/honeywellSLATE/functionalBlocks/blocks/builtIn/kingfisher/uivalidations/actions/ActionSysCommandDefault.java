/*
 * Copies the default system command chosen on the system command page from the request bean into
 * the session's system status and command config. The DefaultSysCommand property is read on both
 * sides. The session value is written, and the set-point modified flag raised, only when the
 * request has that property and its value differs from the session's. Any run that does not throw
 * forwards to "success"; exceptions are logged at trace level.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BSysStatusAndCommandConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Property;

/**
 * This Class is used to select the default radio button Kingfisher system command page
 *
 */
public class ActionSysCommandDefault extends AbstractAction
{

    public void execute() throws Exception
    {
        // Fetched outside the try, so an exception here reaches the caller instead of being
        // logged.
        IUIFwRequest request = getRequest();

        try
        {
            // getting subrequest object
            BSBusWallModule sBusWall = ((BSBusWallModule)request.getSession().getBean("sBusWallModule"));
            BKFConfig config = sBusWall.getKFConfiguration();
            BSysStatusAndCommandConfig sscConfig = sBusWall.getKFConfiguration().getSysStatusAndCommandConfig();
            BSysStatusAndCommandConfig sscConfigSub = (BSysStatusAndCommandConfig)request.getBean("sysStatusAndCommandConfig");

            // property access
            Property sDefaultSysCmdProperty = sscConfigSub.getProperty("DefaultSysCommand");
            // Looked up by name on the session config; it is used only when the request side has
            // the property.
            Property sDefaultSysCmdProperty1 = sscConfig.getProperty("DefaultSysCommand");
            // A request config without DefaultSysCommand skips the update but still forwards to
            // success.
            if(sDefaultSysCmdProperty != null)
            {
            	// get request value
            	int sDefSysCmd = sscConfigSub.getInt(sDefaultSysCmdProperty);

	            // Session value to compare against; for example, session 2 and request 2 change
	            // nothing, while request 3 writes 3 and raises the flag.
	            int sDefSysCmdSession = sscConfig.getInt(sDefaultSysCmdProperty1);
	            	           
	            //setting property
	            if(sDefSysCmdSession != sDefSysCmd )
	            {
		            sscConfig.setInt(sDefaultSysCmdProperty1, sDefSysCmd);
		            // This action raises the set-point modified flag, not the other-configuration
		            // flag that the status actions set.
		            config.setSetPointModified(true);
	            }

            }

            // forward name should be defined here
            getResponse().setForward("success");

        }
        catch (Exception e)
        {
            BUtilityClass.LOG.trace(e.getMessage(), e);
        }

    }

}
