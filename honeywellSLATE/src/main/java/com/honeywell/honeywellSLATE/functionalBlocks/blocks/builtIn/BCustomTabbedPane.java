/*
 * Tabbed pane that, on each tab selection change, has its schedule container load whatever the new
 * tab's label text names; a load failure is only printed, so the selection still changes.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.xl10Controller.ui.StepContainerException;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.pane.BLabelPane;
import javax.baja.ui.pane.BTabbedPane;

public class BCustomTabbedPane
    extends BTabbedPane
{

    public static final Type TYPE = Sys.loadType(BCustomTabbedPane.class);

    /**
     * Set by the constructor; selectionModified uses it on every tab change.
     */
    BScheduleContainer ObjScheduleContainer;

    // Loads the schedule container for the label of the newly selected tab
    protected void selectionModified(BLabelPane newTab)
    {
        super.selectionModified(newTab);
        try
        {
            // The visible label text, not a tab index, picks the schedule to load.
            ObjScheduleContainer.load(newTab.getLabel().getText());
        }
        catch (StepContainerException e1)
        {
            e1.printStackTrace();
        }
    }

    public BCustomTabbedPane(BScheduleContainer scheduleContainer)
    {
        init();
        ObjScheduleContainer = scheduleContainer;
    }

    public Type getType()
    {
        return TYPE;
    }

    private final void init()
    {
        ObjScheduleContainer = null;
    }
}
