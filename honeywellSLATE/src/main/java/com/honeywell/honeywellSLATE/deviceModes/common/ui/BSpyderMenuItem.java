/*
 * Minimal toggle menu item that takes its action and checked state from the given ToggleCommand,
 * handed straight to the base class.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BToggleMenuItem;
import javax.baja.ui.ToggleCommand;

/**
 * BSpyderMenuItem : toggle menu item bound to a ToggleCommand.
 */
public class BSpyderMenuItem extends BToggleMenuItem
{

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BSpyderMenuItem.class);

    public BSpyderMenuItem(ToggleCommand command)
    {
        super(command);
    }

}
