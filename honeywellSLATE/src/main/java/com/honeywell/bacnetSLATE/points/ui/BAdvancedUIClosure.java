/*
 * Handles a change in the advanced dialog's value dropdown: if the selection differs from the
 * recorded previous value and the device is not in engineering mode, the category and unit values
 * are reset.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class BAdvancedUIClosure extends WidgetSubscriber {
    final BAdvancedUI advancedUI;
    private final BIMacro objMacro;
    
    public final void actionPerformed(BWidgetEvent event) {
        String res = (String) advancedUI.objValueDW.getSelectedItem();
        // A selection equal to preValue skips the engineering-mode check, and nothing else happens
        // in either case.
        if (!res.equals(advancedUI.preValue)) {
            if (BUtilityClass.isDeviceNotInEngineeringMode(event, objMacro, true)) {
                advancedUI.resetCategoryUnitValues();
                return;
            }
        }
    }

    BAdvancedUIClosure(BAdvancedUI advancedui, BIMacro bimacro) {
        advancedUI = advancedui;
        objMacro = bimacro;
    }
}
