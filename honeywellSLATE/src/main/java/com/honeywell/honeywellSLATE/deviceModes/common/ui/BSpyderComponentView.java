package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.util.WatchSideBarUtil;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.workbench.view.BWbComponentView;

/**
 * BSpyderComponentView : Base component view implementing ISpyderView.
 */
public abstract class BSpyderComponentView extends BWbComponentView implements ISpyderView
{
    private BApplicationLogic logic;
    private boolean logicLoaded;

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BSpyderComponentView.class);

    public BSpyderComponentView()
    {
        logic = null;
        logicLoaded = false;
    }

    /**
     * This method is overridden method of BComponentView class.
     * This method is called when a view for specified
     * component is opened in this method load value is called.
     *
     * @param value - The component the view is based on.
     * @throws Exception
     */
    protected void doLoadValue(BObject value, Context cx) throws Exception
    {
        // The logic reference is refreshed on every load, but componentInUse is sent only once
        // until componentNotInUse clears the flag.
        logic = BUtilityClass.getApplicationLogic((BComponent) value);
        if (logic != null && !logicLoaded)
        {
            logic.componentInUse();
            logicLoaded = true;
        }
        // The base load runs only after the logic is marked in use, so it runs with the logic
        // already claimed.
        super.doLoadValue(value, cx);
        // License details are shown after the base load has finished.
        BUtilityClass.showLicenseDetails((BComponent)value);
    }

    /**
     * Called when the view is deactivated.
     */
    public void deactivated()
    {
        super.deactivated();
        // Deactivation always releases the logic, so a later reload calls componentInUse again.
        componentNotInUse();
    }

    /**
     * Tells the application logic that the component is no longer in use
     * and releases the reference to it.
     */
    public void componentNotInUse()
    {
        // The guard makes repeated calls harmless: release happens at most once per successful
        // load.
        if (logic != null && logicLoaded)
        {
            try
            {
                // Failures here are ignored so that the flag and reference are still cleared
                // below.
                logic.componentNotInUse();
            }
            catch (Exception e)
            {
            }
            logicLoaded = false;
            logic = null;
        }
    }

    /**
     * This method is implemented from ISpyderView class.
     * Called when user modifies or a driver action changes the component.
     *
     * @param event Represents an event class that holds the information about the event
     * @param devComp Parent component class
     * @param lEffectiveModeVal label updated on device mode change
     * @param lEffectiveDevice label updated on device mode change
     * @param lAutoDiscoveryProcess label updated on device mode change
     * @param imgStatus status image updated on device mode change
     */
    public void handleComponentEvent(BComponentEvent event, ISpyderDevice devComp, BLabel lEffectiveModeVal,
                                     BLabel lEffectiveDevice, BLabel lAutoDiscoveryProcess, BImage imgStatus)
    {
        // Toolbar events are forwarded for every event; only the two named slots trigger extra
        // work, matched case-insensitively.
        if (event != null && devComp != null)
        {
            devComp.getCommonViewToolBarObject().handleToolbarEvents(event);
            if ("EffectiveMode".equalsIgnoreCase(event.getSlotName()))
            {
                devComp.getCommonViewToolBarObject().updateUIOnDeviceModeChange(lEffectiveModeVal, lEffectiveDevice,
                                                                                lAutoDiscoveryProcess, imgStatus);
            }
            else if ("PointsChanged".equalsIgnoreCase(event.getSlotName()))
            {
                // The cast assumes the device passed in is also a BComponent.
                WatchSideBarUtil.addToWatchSideBar((BComponent) devComp, devComp.getCommonViewToolBarObject());
            }
        }
    }
}
