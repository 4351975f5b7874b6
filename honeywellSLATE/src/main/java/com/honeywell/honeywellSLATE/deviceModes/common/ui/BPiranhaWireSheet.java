package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.wiresheet.BWireSheet;
import javax.baja.workbench.view.BWbComponentView;

/**
 * BPiranhaWireSheet : This class is used for showing Wiresheet
 */
public class BPiranhaWireSheet extends BWireSheet
{
    /**
     * View that owns this wire sheet; it builds the background popup.
     */
    BWbComponentView ObjView;

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BPiranhaWireSheet.class);

    /**
     * This method overrides method of BWireSheet Class.
     * Popup for wiresheet is formed by overriding this method.
     */
    public BMenu makeBackgroundPopup(BMenu m)
    {
        // The cast requires the owning view to be a BPiranhaSplitWireSheetView; any other view
        // type throws ClassCastException when the background popup is built.
        return ((BPiranhaSplitWireSheetView)ObjView).makeBackgroundPopup(m);
    }

    /**Constructor for BPiranhaWireSheet Class.
     * @param ObjView - View Object i.e. view being opened for this
     *                  object is set in this variable.
     */
    public BPiranhaWireSheet(BWbComponentView ObjView)
    {
        // The owner view is kept so background popups are delegated to it rather than built here.
        this.ObjView = ObjView;
    }
}
