/*
 * Handles a change of unit in the advanced dialog. A changed unit while the device is not in
 * engineering mode resets the category and unit values. A second mode check, with the last
 * argument false, can also stop the handler before any unit is applied. The "custom" unit opens
 * the enum dialog, a custom enum unit updates the enum selection, and any other unit falls back to
 * the default subscriber handling; afterwards the values are refreshed and oldUnit is recorded.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class BAdvancedUIClosure3 extends WidgetSubscriber{
    final BAdvancedUI advancedUI;
    private final BIMacro objMacro;
    private final BIOPointInterface ptBean;
    public final void actionPerformed(BWidgetEvent event){
        // unitCheck runs first, even when the handler later resets or returns early.
        advancedUI.unitCheck();
        String newUnit = advancedUI.objUnitsList.getSelectedItem().toString();
        if (!newUnit.equals(advancedUI.preUnit)) {
            if (BUtilityClass.isDeviceNotInEngineeringMode(event, objMacro, true)) {
                advancedUI.resetCategoryUnitValues();
                return;
            }
        }
        
        // This check runs even when the unit is unchanged, so it can stop the handler before any
        // unit is applied.
        if (BUtilityClass.isDeviceNotInEngineeringMode(event, objMacro, false)) {
            return;
        }
        // "custom" is matched ignoring case. The enum helper is taken from the point bean on first
        // use, which requires the bean to be a BPointBean.
        if (newUnit.equalsIgnoreCase("custom")) {
            if (advancedUI.objEnumUtil == null)
                advancedUI.objEnumUtil = (((BPointBean)ptBean).getEnumUtil());
            
            advancedUI.objEnumUtil.setCurrentSelection("custom");
            advancedUI.showEnumDialogAndSetUnit(event.getWidget().getParentWidget(), newUnit, false);
        } else if (advancedUI.isUnitOfTypeCustomEnum(newUnit)) {
            advancedUI.objEnumUtil.setCurrentSelection(newUnit);
        } else {
            super.actionPerformed(event);
        }
        // Values are refreshed and oldUnit is recorded after every branch that did not return
        // early.
        advancedUI.updateValues(ptBean);
        advancedUI.oldUnit=(String) advancedUI.objUnitsList.getSelectedItem();
    }

    BAdvancedUIClosure3(BAdvancedUI advancedui, BIMacro objmacro, BIOPointInterface pointbean) {
        advancedUI = advancedui;
        objMacro = objmacro;
        ptBean = pointbean;
    }
}
