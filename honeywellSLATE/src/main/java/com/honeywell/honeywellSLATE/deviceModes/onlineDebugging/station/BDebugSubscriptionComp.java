/*
 * Component used for online-debugging subscriptions. When the framework reports it unsubscribed,
 * it removes everything it holds, so content added during a debug session does not outlast that
 * session.
 */
package com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDebugSubscriptionComp extends BComponent {

    //-------------------------------------------------------------------------
    // Baja Type Information
    //-------------------------------------------------------------------------

    public static final Type TYPE = Sys.loadType(BDebugSubscriptionComp.class);        
    @Override
	public Type getType() { return TYPE; }


    

    //-------------------------------------------------------------------------
    // BComponent Overrides
    //-------------------------------------------------------------------------
    
    /**
     * This methods is overidden to remove all the components when subscriber unsubscribes
     * @see javax.baja.sys.BComponent#unsubscribed()
     */
    @Override
	public void unsubscribed()
    {
    	// The base handling runs before the cleanup below.
    	super.unsubscribed();
        BUtilityClass.LOG.trace(" inside unsubscribed method of " +
				"BDebugSubscriptionComp ");
    	// This runs on every unsubscribe, so whatever was added under this component while
    	// subscribed is gone and the next subscriber starts with an empty component.
    	this.removeAll();
    }
    
}
