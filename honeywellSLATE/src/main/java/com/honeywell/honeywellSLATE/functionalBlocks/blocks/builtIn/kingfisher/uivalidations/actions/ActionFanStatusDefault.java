/*
 * Stores the default fan state chosen in the UI into the session's fan command configuration. The
 * DefaultFanState value from the fanCommandConfig request bean is compared with the stored one and
 * written only when it differs, which then sets the configuration's setpoint-modified flag. The
 * response forwards to success.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.uivalidations.actions;

import com.honeywell.generic.ui.framework.AbstractAction;
import com.honeywell.generic.ui.framework.IUIFwRequest;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BFanCommandConfig;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.configuration.BKFConfig;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Property;

public class ActionFanStatusDefault extends AbstractAction {
	public void execute() throws Exception {
		IUIFwRequest request = getRequest();
		try
		{
			BSBusWallModule mSensor = (BSBusWallModule)request.getSession().getBean("sBusWallModule");
			BKFConfig config = mSensor.getKFConfiguration();

			BFanCommandConfig fanCommand = mSensor.getKFConfiguration().getFanCommandConfig();

			BFanCommandConfig fanCommandConfigFromUI = (BFanCommandConfig)request.getBean("fanCommandConfig");


			// Nothing changes when the UI bean lacks DefaultFanState; the stored property is used
			// directly, so the session configuration must already have it.
			Property p2 = fanCommandConfigFromUI.getProperty("DefaultFanState");
			Property p3 = fanCommand.getProperty("DefaultFanState");
			
			if(p2!=null){
	
				int UIfanDefaultStatus=fanCommandConfigFromUI.getInt(p2);
				if(fanCommand.getInt(p3)!=UIfanDefaultStatus){
					fanCommand.setInt(p3,UIfanDefaultStatus);
					// The setpoint flag is set, not the other-configuration flag, and only on a
					// real change, so re-submitting the same value marks nothing.
					config.setSetPointModified(true);
				}	

			}
			
			getResponse().setForward("success");
		}
		catch (Exception p)
		{
			// Exceptions are traced and swallowed, and no forward is set on this path.
			BUtilityClass.LOG.trace(p.getMessage(), p);
		}

	}
}
