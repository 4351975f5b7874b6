/*
 * Adds a row of two command buttons beneath a wire sheet. The constructor creates both commands
 * with this sheet as their owner, lays out their buttons in a two-column grid, and rebuilds the
 * sheet's content as an edge pane. That pane holds the original wire sheet content in the center
 * and the grid at the bottom. Both commands read their display text from this class's lexicon.
 */
package com.honeywell.honeywellSLATE.deviceModes.common.ui;

import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;

import javax.baja.gx.BInsets;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBorder;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BToggleButton;
import javax.baja.ui.BToolBar;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.ToggleCommand;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.Lexicon;
import javax.baja.wiresheet.BWireSheet;

public class BSpyderWireSheet extends BWireSheet
{
    IDeviceMode ObjDeviceComp;

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BSpyderWireSheet.class);
    /**
     * Shared lexicon for this class; the commands look up their text in it under the keys
     * "commandA" and "commandB".
     */
    static final Lexicon lex = Lexicon.make(BSpyderWireSheet.class);

    private Command commandA;
    private Command commandB;

    public BToolBar getViewToolBar()
    {
        return super.getViewToolBar();

    }

    public BSpyderWireSheet()
    {
        commandA = new CommandA(this);
        commandB = new CommandB(this);

        // Two columns with uniform width, so the two buttons sit side by side in one row and have
        // equal widths.
        BGridPane gpButtons = new BGridPane(2);
        gpButtons.setUniformColumnWidth(true);

        gpButtons.add(null, new BButton(commandA));
        gpButtons.add(null, new BToggleButton(commandB));

        // Move the wire sheet content into the center and put the buttons below it
        BWidget wsContent = getContent();
        // Setting a null widget takes the original wire sheet content out of the sheet so it can
        // be placed in the border pane below; the edge pane then becomes the sheet's content.
        setContent(new BNullWidget());

        BEdgePane ep = new BEdgePane();
        // The inset border with zero insets frames the wire sheet without adding any padding.
        ep.setCenter(new BBorderPane(wsContent, BBorder.inset, BInsets.make(0.0, 0.0, 0.0, 0.0)));
        ep.setBottom(new BBorderPane(gpButtons));
        setContent(ep);
    }

    class CommandA
    extends Command
    {
        public CommandArtifact doInvoke()
        {
            // Shows a message box over the owner widget that contains this command's own label;
            // returning null means the action leaves nothing to undo.
            BDialog.message(getOwner(), getLabel());
            return null;
        }

        CommandA(BWidget owner)
        {
            super(owner, lex, "commandA");
        }
    }

    class CommandB
    extends ToggleCommand
    {
        public void setSelected(boolean sel)
        {
            // Stores the new state through the base class first, then prints it to standard
            // output.
            super.setSelected(sel);
            System.out.println("CommandB " + sel);
        }

        CommandB(BWidget owner)
        {
            super(owner, lex, "commandB");
        }
    }

}
