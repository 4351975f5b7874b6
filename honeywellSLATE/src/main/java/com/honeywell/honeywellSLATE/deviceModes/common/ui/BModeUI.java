/*
 * Base for mode-specific UIs that holds the component view they were built for and exposes upper
 * and lower panes, while subclasses supply cleanUpUI. The constants number five online and
 * simulation modes from 0 to 4.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.workbench.view.BWbComponentView;

public abstract class BModeUI extends BComponent
{
    // Region Mode Constants
    public static final int ONLINE_DEBUGGING     = 0;
    public static final int ONLINE_MONITORING    = 1;
    public static final int SIMULATION_CONTINUOUS= 2;
    public static final int SIMULATION_STEP      = 3;
    public static final int SIMULATION_TIME      = 4;
    private BWbComponentView ObjView;
    
    // Region Type
    @Override
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BModeUI.class);
    
    // Constructor
    private final void initFields()
    {
        this.ObjView = null;
    }
    public  BModeUI(BWbComponentView view)
    {
        initFields();
        this.ObjView = view;
    }
    
    public  BWidget  getLowerPane()
    {
        return  null;
    }
    
    public  BWidget  getUpperPane()
    {
        // Returns the view as the upper pane only when its type name matches
        // PiranhaSplitWireSheetView, ignoring case; any other view gives null, and a null view
        // throws here.
        if(ObjView.getType().getTypeName().equalsIgnoreCase("PiranhaSplitWireSheetView"))
        {
            return  (BPiranhaSplitWireSheetView) ObjView;
        }
        else
            return null;
        
    }
    public abstract  void  cleanUpUI();
}
