/*
 * Carries a pane event as a struct: an integer id from the constants below plus either the widget
 * that raised it or a new model type name.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.ui.uiframework.uigenframework;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BPaneEventsKF
        extends BStruct {
    
    public static final int MODIFIED = 1;
    public static final int ACTION_PERFORMED = 2;
    public static final int ACTION_SAVE = 3;
    public static final int ACTION_LOAD = 4;
    public static final int ACTION_UNLOAD = 5;
    public static final int ACTION_RESET = 6;
    public static final int ACTION_MK_STATIC_REF = 7;
    public static final int ACTION_MODEL_SEL_CHANGED = 8;
    
    public BPaneEventsKF(int id, BWidget source) {
        this.id = id;
        this.source = source;
    }
    
    /**
     * Leaves source null, so getWidget returns null for events built this way.
     */
    public BPaneEventsKF(int id, String newModel) {
        this.id = id;
        modelType = newModel;
    }
    
    /**
     * Leaves id at 0, which matches none of the event constants.
     */
    public BPaneEventsKF() {
    }
    
    public Type getType() {
        return TYPE;
    }
    
    public int getId() {
        return id;
    }
    
    public BWidget getWidget() {
        return source;
    }
    
    private int id;
    private BWidget source;
    /**
     * Set only by the string constructor; package-private with no getter here.
     */
    String modelType;
    public static final Type TYPE = Sys.loadType(BPaneEventsKF.class);

}
