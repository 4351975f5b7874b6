/*
 * Handles the "invalid" checkbox of the advanced dialog. Outside engineering mode it resets the
 * category and unit values and stops. Otherwise it saves the current text as preValue and clears
 * the symbol label. A checked box forces the value to "NaN" and disables the value widgets, and an
 * unchecked box re-enables them with the defaults "0.0" and True. When checkForUnit is set,
 * unitCheck runs at the end.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;

final class BAdvancedUIClosure6 extends WidgetSubscriber{
    final BAdvancedUI advancedUI;
    private final boolean checkForUnit;

    public final void actionPerformed(BWidgetEvent event) {
        if (BUtilityClass.isDeviceNotInEngineeringMode(event, advancedUI.objMacro, true)) {
            advancedUI.resetCategoryUnitValues();
            return;
        }
        
        // preValue is captured before the text field is overwritten below.
        if (advancedUI.txtValue != null) {
            advancedUI.preValue = advancedUI.txtValue.getText();
        }
        
        advancedUI.lblSymbol.setText("");
        if (advancedUI.ckInvalid.isSelected()) {
            advancedUI.txtValue.setText("NaN");
            advancedUI.txtValue.setEnabled(false);
            advancedUI.lblSymbol.setEnabled(false);
            
            // The value dropdown may be absent, so its list is rebuilt only when it exists; when
            // the box is checked it holds the single item "NaN".
            if (advancedUI.objValueDW != null) {
                advancedUI.objValueDW.getList().removeAllItems();
                advancedUI.objValueDW.getList().addItem("NaN");
                advancedUI.objValueDW.getList().setSelectedIndex(0);
                advancedUI.objValueDW.setEnabled(false);
            }
        } else { 
            advancedUI.txtValue.setEnabled(true);
            advancedUI.txtValue.setText("0.0");
            advancedUI.lblSymbol.setEnabled(true);
            
            if (advancedUI.objValueDW != null) {
                advancedUI.objValueDW.getList().removeAllItems();
                advancedUI.objValueDW.getList().addItem("True");
                advancedUI.objValueDW.getList().addItem("False");
                // Index 0 selects "True", the first item added.
                advancedUI.objValueDW.getList().setSelectedIndex(0);
                advancedUI.objValueDW.setEnabled(true);
            }
        }
        
        // Set at construction, so each instance either always or never runs the unit check.
        if (checkForUnit) {
            advancedUI.unitCheck();
        }
    }
    
    BAdvancedUIClosure6(BAdvancedUI advancedui, boolean checkUnit) {
        advancedUI = advancedui;
        checkForUnit = checkUnit;
    }
}
