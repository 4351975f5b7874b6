/*
 * Shows a modal dialog where the user reviews or browses for a parent library path and may choose
 * to store it as the default. The caller builds it with an IAdvancedHandler and a starting path,
 * then calls invokeUI. invokeUI loads the layout from an XML resource in this module and hands the
 * pane to makeStaticReferences, which binds widgets and listeners. On OK, handleAdvanced receives
 * this dialog and can read getParentLibPath and isSaveParentPathSelected. The path is stored under
 * the libraryParentPath config key only if the handler returns true and the checkbox is set.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.workbench.BWbShell;

public class BAdvancedDialog extends BDialog implements IStaticReferenceCallback
{
	public BAdvancedDialog(IAdvancedHandler parent, String parentLibPath, BWbShell shell)
	{
		// The shell is the owner, and the empty title is replaced in invokeUI.
		super(shell, /* title = */ "", /*modal = */ true);
		this.parent = parent;
		parentPath = parentLibPath;
		this.shell = shell;
		// Kept so the anonymous listeners below can pass the dialog itself, since this inside them
		// refers to the subscriber.
		thisDialog = this;
	}

	public static final Type TYPE;

	public Type getType()
	{
		return TYPE;
	}

	public void invokeUI()
	{
		setTitle("Advance options");
		setModal(true);

		xmlPath = new StringBuffer("local:|module://")
				.append(TYPE.getModule().getModuleName())
				.append("/com/honeywell/honeywellSLATE/library/AdvancedDialogLayout.xml")
				.toString();
		
		BLayoutUtil layoutUtil = new BLayoutUtil(xmlPath);	
		panes = layoutUtil.initPanes();			

		// pass the static reference to makeStaticReferences
		layoutUtil.doParentAssignment(this);

		setContent(panes[0]);
		// The dialog is sized and opened at the dimensions of the first loaded pane.
		setSize(panes[0].getWidth(), panes[0].getHeight());
		
		open(50.0, 50.0 ,panes[0].getWidth(), panes[0].getHeight());
	}

	public void makeStaticReferences(BWidget pane)
	{
		BWidget[] widgets = pane.getChildWidgets();

		// change alignment of all labels
		for (int i = 0; i < widgets.length; i++)
		{
			if (widgets[i] instanceof BLabel && !(widgets[i] instanceof BButton))
			{
					((BLabel)widgets[i]).setHalign(BHalign.left);
			}
		}
		
		cbSaveAsDefault = (BCheckBox)pane.get("cb_save_as_default");
		btBrowseParentLib = (BButton)pane.get("bt_browse_patent_lib");
		btOk = (BButton)pane.get("bt_ok");
		btCancel = (BButton)pane.get("bt_cancel");
		btHelp = (BButton)pane.get("bt_help");
		tfParentFolderPath = (BTextField)pane.get("tf_parent_folder_path");
		// Read-only, so the path changes only through the browse button or initDialog.
		tfParentFolderPath.setEditable(false);

		// Help is offered only when the shell is a BNiagaraWbFrame, and the help listener also
		// checks for a null shell.
		if(shell instanceof BNiagaraWbFrame)
			btHelp.setEnabled(true);
		else
			btHelp.setEnabled(false);
		
		initDialog();		

		//set the listeners
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{
				// Without braces, the save check runs only when handleAdvanced returns true, while
				// close runs in every case. A failed config write is printed and the dialog still
				// closes.
				if(parent.handleAdvanced((BAdvancedDialog)thisDialog))
				if(isSaveParentPathSelected()) //if save is selected store the value
				{
					try
					{
						BUtilityClass.setConfigValue("libraryParentPath", tfParentFolderPath.getText(), shell);
					}
					catch(Exception ee)
					{
						ee.printStackTrace();
					}
				}

				close();				
			}
		}.subscribe(btOk);

		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{
				close();			
			}
		}.subscribe(btCancel);
		
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{
				// A null result leaves the field unchanged.
				BOrd newLibOrd = BAppLibrary.selectLibrary(shell);
				if(newLibOrd != null)
					tfParentFolderPath.setText(newLibOrd.toString());	
			}
		}.subscribe(btBrowseParentLib);	 

		//set the listeners for help
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{				
				if (shell != null)
					WbMain.openHelp(shell, BOrd.make("local:|module://docHoneywellSpyder/doc/"+"Library/AddToLibrary.html"));
			}
		}.subscribe(btHelp);					
	}

	/**
	 * Copies the constructor's path into the text field and returns false only if that throws, for
	 * example when called before the field is bound.
	 */
	public boolean initDialog()
	{
		boolean bRetVal = true;

		try
		{
			tfParentFolderPath.setText(parentPath);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			bRetVal = false;
		}

		return bRetVal;
	}

	public String getParentLibPath()
	{
		return tfParentFolderPath.getText();
	}

	public boolean isSaveParentPathSelected()
	{
		return cbSaveAsDefault.getSelected();
	}

	////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////

    BWidget[] panes;
    BCheckBox cbSaveAsDefault;
    BButton btOk;
    BButton btCancel;
    BButton btHelp;
    String parentPath;
    IAdvancedHandler parent;
    BDialog thisDialog;
    String xmlPath;
    BTextField tfParentFolderPath;
    BButton btBrowseParentLib; 
    BWbShell shell;
    
    ////////////////////////////////////////////////////////////////
    // Class
    ////////////////////////////////////////////////////////////////

    static
    {
        TYPE = Sys.loadType(BAdvancedDialog.class);
    }
}
