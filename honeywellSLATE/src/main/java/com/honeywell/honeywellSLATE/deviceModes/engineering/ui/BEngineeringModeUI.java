/*
 * Engineering-mode UI built on BModeUI for a split wire sheet view. It supplies no lower pane,
 * takes the upper pane from the base class, and has nothing to release on cleanup.
 */
package com.honeywell.honeywellSLATE.deviceModes.engineering.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BModeUI;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BPiranhaSplitWireSheetView;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BEngineeringModeUI extends BModeUI
{
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BEngineeringModeUI.class);
    
    public BEngineeringModeUI(BPiranhaSplitWireSheetView view)
    {
        super(view);
    }

    
    public BWidget getLowerPane()
    {
        // A null return means there is no lower pane, so callers must handle a missing widget.
        return null;
    }
      
    /**
     * No widgets are created here, so there is nothing to tear down.
     */
    public void cleanUpUI()
    {
    	
    }

	@Override
	public BWidget getUpperPane() {
		return super.getUpperPane();
	}

}
