/*
 * Handles a change of category in the advanced dialog. If the category has changed and the device
 * is not in engineering mode, the category and unit values are reset and the handler stops.
 * Otherwise it refills the unit list for the new category, refreshes the shown values from the
 * point bean, and records the newly selected unit as oldUnit.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class BAdvancedUIClosure2 extends WidgetSubscriber {
    final BAdvancedUI advancedUI;
    private final BIMacro objMacro;
    private final BIOPointInterface ptBean;
    public final void actionPerformed(BWidgetEvent event) {
        String newCategory = (String) advancedUI.objCategoriesList.getSelectedItem();
        // An unchanged category skips the mode check but still repopulates the units below.
        if (!newCategory.equals(advancedUI.preCategory)) {
            if (BUtilityClass.isDeviceNotInEngineeringMode(event, objMacro, true)) {
                advancedUI.resetCategoryUnitValues();
                return;
            }
        }
         
        advancedUI.populateUnitsForSelectedCategory(ptBean, newCategory);
        advancedUI.updateValues(ptBean);
        // oldUnit is read after the unit list is refilled, so it holds the unit selected in the
        // new list.
        advancedUI.oldUnit=(String)advancedUI.objUnitsList.getSelectedItem();
    }
    
    BAdvancedUIClosure2(BAdvancedUI advancedui, BIMacro objmacro, BIOPointInterface pointbean) {
        advancedUI = advancedui;
        objMacro = objmacro;
        ptBean = pointbean;
    }
}
