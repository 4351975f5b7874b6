/*
 * Keeps the watch-window sidebar in step with a device. Removing a device drops it from the
 * sidebar by the sub-string built from its navigation ord and name, then cancels the watch
 * subscriptions. Adding reloads the toolbar's watch points only when the device is not in
 * engineering mode and the open sidebar already shows that same device. A separate helper flips a
 * device's points-changed marker between two values so that each call stores a value that differs
 * from the last one.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.util;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BWatchWindowSidebar;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;

import javax.baja.sys.BComponent;

public class WatchSideBarUtil {

    /**
     * This method removes the component from watch side bar
     *
     * @param component - device
     */
    public static void removeDeviceFromWatchSideBar(final BComponent component) {
        BWatchWindowSidebar.removeDeviceAndUpdateSidebar(BWatchWindowSidebar
                .getDevSubString(component.getNavOrd().toString(), component.getName()), component);
        //to unsubscribe the points 
        SpyderRegistry.getWatchWindowSubscriber().unsubscribeAll();
    }

    /**
     * This method adds the points to watch side bar
     *
     * @param component - device
     */
    public static void addToWatchSideBar(BComponent component, final CommonViewToolBar commonViewToolBar) {

        // The cast requires the component to implement IDeviceMode, or a ClassCastException is
        // thrown; in engineering mode the sidebar is left untouched.
        if (BPiranhaModeEnum.EngineeringMode == ((IDeviceMode) component).getEffectiveMode()) {
            return;
        }
        BComponent deviceComponent = BWatchWindowSidebar.getSelectedDevice();

        if ((BWatchWindowSidebar.isSidebarOpened) && (deviceComponent != null) && deviceComponent.equals(component)) {
            BComponent pointComponent = commonViewToolBar.getWatchPointsForSidebar();
            // The currently shown points are cleared first, so only the toolbar's fresh set stays
            // in the sidebar afterwards.
            BWatchWindowSidebar.removeWatchWindowpoints(true);
            BWatchWindowSidebar.updateWatchWindow(pointComponent, component, true);
        }

    }

    // Toggles the points-changed value so that listeners see a change
    public static void firePointsChangedEvent(IOnlineNetworkInterfaceHandler device) {
        // The match ignores case. For example "PointsChanged1" becomes "PointsChanged2", while
        // "PointsChanged2" or any other value becomes "PointsChanged1".
        if (device.getPointsChanged().equalsIgnoreCase("PointsChanged1")) {
            device.setPointsChanged("PointsChanged2");
        } else {
            device.setPointsChanged("PointsChanged1");
        }
    }
}
