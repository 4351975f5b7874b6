package com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BModeUI;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.BPiranhaSplitWireSheetView;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * 
 * BOnlineDebuggingModeUI extends the BModeUI class for the online debugging
 * mode.
 * 
 * 
 */

public class BOnlineDebuggingModeUI extends BModeUI
{
	public static final javax.baja.sys.Type TYPE = Sys.loadType(BOnlineDebuggingModeUI.class);
	/**
	 * Returns the type of the BOnlineDebuggingModeUI
	 * 
	 * @return TYPE
	 */
	public Type getType()
	{
		return TYPE;
	}

	/**
	 * Widget for holding the lower section panel
	 */
	BWidget objScrollWatchWindowWidget;

	/**
	 * The view this mode UI belongs to
	 */
	BPiranhaSplitWireSheetView ObjView;


	/**
	 * Creates the mode UI for the given split wire sheet view.
	 */
	public BOnlineDebuggingModeUI(BPiranhaSplitWireSheetView view)
	{
		super(view);
		// initFields clears both fields, so ObjView must be assigned after this call or it would
		// stay null.
		initFields();
        this.ObjView = view;

	}
		

	/**
	 * Method should implemented to return the lower section panel
	 */

	public BWidget getLowerPane()
	{
		BUtilityClass.LOG.trace("BOnlineDebuggingModeUI - getLowerPane");
		// The pane from the base class is kept in a field as well as returned, so the last result
		// stays reachable from this object.
		objScrollWatchWindowWidget= super.getLowerPane();

		return objScrollWatchWindowWidget;
	}


	/**
	 * Method should implemented to return the upper section panel
	 */
	public BWidget getUpperPane()
	{
		BUtilityClass.LOG.trace("BOnlineDebuggingModeUI - getUpperPane");
		return super.getUpperPane();
	}

	/**
	 * Called to clean up the UI; only logs the call.
	 */
	public void cleanUpUI()
	{
		BUtilityClass.LOG.trace("calling OnlineDebuggingMode cleanUpUI");
	}

	/**
	 * Sets both fields to null; called from the constructor before the view is stored.
	 */
	private final void initFields()
	{
		ObjView = null;
		objScrollWatchWindowWidget=null;
	}
	
}
