/*
 * Handles the advanced-settings action: it reads the selected unit and value from the dialog,
 * pushes them into each manager's bean in beanMap, then opens the advanced dialog. Limits are
 * recomputed only when the static isAdvScreenModified flag is set after that dialog call.
 */
package com.honeywell.honeywellSLATE.points.ui;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.ui.BWidget;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class BXL10PointDialogUIClosure2 extends WidgetSubscriber {
    final BXL10PointDialogUI dialogUI;
    final BWidget owner;


    public final void actionPerformed(BWidgetEvent event) {
        final String swzUnit = (String)dialogUI.blstUnit.getSelectedItem();
        String swzAddrType;
        String swzValue;
        boolean isUnitOfTypeEnum;
        isUnitOfTypeEnum = dialogUI.isUnitOfTypeEnum(swzUnit);
        // Enum units are passed by their standard network name, and for point-type ordinals 0 and
        // 2 the value is the drop-down ordinal rather than the text.
        if(isUnitOfTypeEnum) {
            swzAddrType = dialogUI.getStandardNetworkUnitName(swzUnit);
            if(dialogUI.blstType.getSelectedOrdinal() == 0 || dialogUI.blstType.getSelectedOrdinal() == 2 ) {
                int wiVal = dialogUI.blstValue.getSelectedOrdinal();
                swzValue = String.valueOf(wiVal);
            }
            else {
                swzValue = dialogUI.txtValue.getText();
            }
        }
        else {
            swzAddrType = (String)dialogUI.blstUnit.getSelectedItem();
            swzValue = dialogUI.txtValue.getText();
        }
        // store NaN as the invalid float value
        if(dialogUI.blstType.getSelectedOrdinal() == 0 && swzValue.equalsIgnoreCase("NaN")){
            swzValue = BHoneywellUtil.getInvalidFloatStringValue();
        }

        if(dialogUI.blstType.getSelectedOrdinal() == 0 || dialogUI.blstType.getSelectedOrdinal() == 2 ) {
            BUtilityClass.LOG.trace("setting value to the temp point");
        }

        BXL10NextGenPointType selectedPointType = dialogUI.getPtTypeBasedOnSelectedOrdinal();
        BEnumUtil localEnumUtil = null;
        if(dialogUI.objEnumUtil != null) {
            // One copy of the enum helper is shared by all managers in the loop below.
            localEnumUtil = dialogUI.objEnumUtil.getNewCopy();
        }
        for(int nCnt = 0; nCnt < dialogUI.niManagers.length; nCnt++) {
            BIOPointInterface pointObj = (BIOPointInterface)dialogUI.beanMap.get(dialogUI.niManagers[nCnt].getPointBeanName());
            // Each manager gets its stored bean and returns the configuration that replaces it in
            // beanMap.
            pointObj = dialogUI.niManagers[nCnt].getObjectConfiguration(dialogUI.objMacroLogicObject, selectedPointType, swzAddrType, swzValue, localEnumUtil, pointObj);
            dialogUI.beanMap.put(dialogUI.niManagers[nCnt].getPointBeanName(), pointObj);
        }
        new BSpyderAdvancedDialog(owner, dialogUI.objMacroLogicObject, dialogUI.beanMap, false, dialogUI.tempPoint);
        // The flag is read only after the advanced dialog call returns.
        if(BXL10PointDialogUI.isAdvScreenModified) {
            dialogUI.setLimits();
        }
    }


    BXL10PointDialogUIClosure2(BXL10PointDialogUI dialoguI, BWidget bWidget) {
        dialogUI = dialoguI;
        owner = bWidget;
    }
}
