/*
 * Shows the details of a point's internal data type for the selected unit. For a unit that is not
 * a custom enum, it asks the BACnet object manager for facets built from the point's internal
 * object type, the selected category and unit, and a parameter list. Those facets are shown in a
 * dialog whose OK button closes the dialog and clears the stored dialog and viewer references. For
 * a custom-enum unit it selects that enum, shows the enum dialog and sets the value field for the
 * enum.
 */
package com.honeywell.bacnetSLATE.points.ui;

import com.honeywell.bacnetSLATE.networkInterface.manager.BBACnetObjectManager;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BFacetsViewer;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BXL10Dialog;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.ui.BButton;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.util.Array;

final class BAdvancedUIClosure4 extends WidgetSubscriber {
    final BAdvancedUI advancedUI;
    private final BIOPointInterface ptBean;
    private final BBACnetObjectManager bacnetMgr;

    public final void actionPerformed(BWidgetEvent event) {
        String newUnit = advancedUI.objUnitsList.getSelectedItem().toString();
        if (!advancedUI.isUnitOfTypeCustomEnum(newUnit)) {
            Array parameters = new Array(BInteger.class);
            // The parameter list passed to the facet builder holds a single integer 0.
            parameters.add(BInteger.make(0));
            BFacets objF = null;
            BFacets bfacets = bacnetMgr
                    .createFacetsFromInfoForPoint(ptBean.getInternalTypeOfObject(), null,
                    advancedUI.objCategoriesList.getSelectedItem().toString(), newUnit, null,
                    null, 0, parameters, false);
            // If the manager returns null facets, no dialog is shown.
            if (bfacets != null) {
                advancedUI.facetsViewer = new BFacetsViewer(bfacets);
                advancedUI.btnFacetOK = (BButton) advancedUI.facetsViewer.get("btnOK");
                // The OK handler nulls facetDialog and facetsViewer after closing, so the next
                // click builds a fresh viewer and dialog.
                new WidgetSubscriber() {
                    public final void actionPerformed(BWidgetEvent event) {
                        advancedUI.facetDialog.close();
                        advancedUI.facetDialog = null;
                        advancedUI.facetsViewer = null;
                    }
                }.subscribe(advancedUI.btnFacetOK);
                advancedUI.facetDialog = new BXL10Dialog(event.getWidget(),
                        "Internal Data Type Details", true, advancedUI.facetsViewer);
                advancedUI.facetDialog.setBoundsCenteredOnOwner();
                advancedUI.facetDialog.setResizable(false);
                advancedUI.facetDialog.open(300.0, 150.0, 400.0, 260.0);
            }
        } else if (advancedUI.isUnitOfTypeCustomEnum(newUnit)) {
            advancedUI.objEnumUtil.setCurrentSelection(newUnit);
            // The last argument here is true, while the unit-change handler passes false for the
            // "custom" unit.
            advancedUI.showEnumDialogAndSetUnit(event.getWidget(), newUnit, true);
            advancedUI.setValueFieldForEnum(newUnit);
        } else
            super.actionPerformed(event);
    }

    BAdvancedUIClosure4(BAdvancedUI advancedui, BIOPointInterface pointbean,  BBACnetObjectManager bacnetmanager) {
        advancedUI = advancedui;
        ptBean = pointbean;
        bacnetMgr = bacnetmanager;
    }
}
