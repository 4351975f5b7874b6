/*
 * Supplies the upper and lower panes of a split wire-sheet view in simulation mode by delegating
 * both to the base mode UI. It keeps the view and the most recent lower-pane widget in fields.
 */
package com.honeywell.honeywellSLATE.deviceModes.simulation.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BModeUI;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BPiranhaSplitWireSheetView;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BSimulationModeUI extends BModeUI {
	// ------------------------------------------------------------------------
	// Class initialization
	// ------------------------------------------------------------------------
    
    public static final Type TYPE = Sys.loadType(com.honeywell.honeywellSLATE.deviceModes.simulation.ui.BSimulationModeUI.class);

    /** Get the type. */
    public Type getType() { return TYPE; }
    
	// ------------------------------------------------------------------------
	// Member Variables
	// ------------------------------------------------------------------------
	BPiranhaSplitWireSheetView ObjView;
	BWidget objScrollWatchWindowWidget;
	
	// ------------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------------
	
	public BSimulationModeUI(BPiranhaSplitWireSheetView wsView){
		super(wsView);
		// initFields nulls ObjView, so it must run before the assignment below or the view would
		// be lost.
		initFields();
		this.ObjView  = wsView;
	}
	
	public BWidget getLowerPane() {
		BUtilityClass.LOG.trace("BSimulationModeUI - getLowerPane");
		// The widget is cached again on every call, so the field holds the most recently built
		// lower pane.
		objScrollWatchWindowWidget =  super.getLowerPane();
		return objScrollWatchWindowWidget;
	}

	public BWidget getUpperPane() {
		BUtilityClass.LOG.trace("BSimulationModeUI - getUpperPane");
		return super.getUpperPane();
	}

	/**
	 * Only traces; the cached widget and view are left in place.
	 */
	public void cleanUpUI() {
		BUtilityClass.LOG.trace("calling SimulationMode cleanUpUI");
	}
	
    
    private final void initFields() {
		ObjView = null;
		objScrollWatchWindowWidget = null;
    }
}
