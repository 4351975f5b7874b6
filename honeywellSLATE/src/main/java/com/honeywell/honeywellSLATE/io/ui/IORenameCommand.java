/*
 * Runs the standard rename and turns its failures into error dialogs owned by the invoking widget,
 * except illegal names, which are rethrown.
 */
package com.honeywell.honeywellSLATE.io.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.IllegalNameException;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.commands.RenameCommand;
import javax.baja.ui.transfer.BTransferWidget;

public class IORenameCommand extends RenameCommand {

    private BWidget owner;
    
    public IORenameCommand(BTransferWidget owner)
	{
		super(owner);
		this.owner=owner;
	}

    @Override
    public CommandArtifact doInvoke()
    {
    	try
		{
    		super.doInvoke();
		}
    	catch (DuplicateSlotException e)
		{
    		// A name already in use shows the lexicon's title and message, with the message
    		// prefixed by "The Point".
    		BDialog.error(owner, BUtilityClass.lx.get("nameErrorTitle"),"The Point "+BUtilityClass.lx.get("nameError"));
		}
    	catch(IllegalNameException e)
		{
			// The original message is kept in the new exception, so callers still receive this
			// case as an exception.
			throw new IllegalNameException("honeywellSLATEtool", e.getMessage(), null, null);
		}
    	catch(Exception e)
    	{
    		BDialog.error(owner, "Rename", e.toString());
    	}

		return null;
    }
}
