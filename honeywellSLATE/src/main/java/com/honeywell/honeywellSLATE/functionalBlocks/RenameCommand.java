/*
 * Replaces the standard rename action for a function block with a dialog that edits the block's
 * name and then renames the block's slot on its parent macro. The wrapped command only supplies
 * the label, icon, accelerator and description.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BStringTextField;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.pane.BFlowPane;

class RenameCommand extends Command
{
	BStringTextField txtDeviceName;
    Command renameCommand;
    BHoneywellComponent target;
    BWidget owner;
    BImage icon;

    public RenameCommand(BWidget owner, BObject target, Command renameCommand)
    {
    	super(owner, renameCommand.getLabel(), renameCommand.getIcon(), renameCommand.getAccelerator(), renameCommand.getDescription()); 
        // The target must be a BHoneywellComponent whose parent is a macro, because doInvoke casts
        // both.
        this.target = (BHoneywellComponent) target;
        this.owner = owner;
        this.renameCommand = renameCommand;
        icon = BImage.make(BIcon.make(BOrd.make("local:|module://icons/x32/question.png")));
    }
    
    public CommandArtifact doInvoke()
    {
    	// createRenameDialog runs before the dialog opens, so txtDeviceName is already set by the
    	// time OK is handled.
    	int result = BDialog.open(owner, renameCommand.getLabel(),
                createRenameDialog(), BDialog.OK_CANCEL, icon);
    	
    	if (BDialog.OK == result) 
    	{
    		String newName = txtDeviceName.getText();
    		BIMacro macro = (BIMacro)target.getParent();
    		((BComponent)macro).rename(((BComponent)macro).getProperty(target.getName()), SlotPath.escape(newName));
  		    FunctionalBlockUIUtil.LOG.trace("Changing fb name");
    	}
    	
    	return null;
    }
    
    private final BWidget createRenameDialog()
    {
    	BFlowPane pane = new BFlowPane();
 
        BImage stdIcon =  BImage.make(BIcon.make(BOrd.make("local:|module://icons/x32/question.png")));
        txtDeviceName = new BStringTextField(SlotPath.unescape(((BComponent)target).getName())); 
        // Names are capped at 18 characters, while the field shows 40 columns.
        txtDeviceName.setMaximumLength(18);
        txtDeviceName.setVisibleColumns(40);
        
        pane.add("icon", stdIcon);
        pane.add("textField", txtDeviceName);
        return pane;
    }

}
