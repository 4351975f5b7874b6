/*
 * Shows a modal dialog that lets the user pick which library items to export and where: either to
 * a standard app module jar with a version number, or to a plain file. The constructor takes the
 * caller's check list and a parallel array of BILibItem. invokeUI then loads the XML layout, and
 * makeStaticReferences binds the widgets, copies the caller's items and selection, and wires the
 * buttons. The OK handler checks the selection, each item's modified state, the version and the
 * path before setting retVal to 0 and closing. After close the caller reads getRetVal, getList,
 * getVersion and getFilePath.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.BLayoutUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.IStaticReferenceCallback;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.workbench.shell.BNiagaraWbFrame;
import com.tridium.workbench.shell.WbMain;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.BTextField;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.event.BWindowEvent;
import javax.baja.ui.event.WidgetSubscriber;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.BList;
import javax.baja.util.BBitSet;
import javax.baja.util.Lexicon;

public class BExportLibItemDialog extends BDialog implements IStaticReferenceCallback
{
	/**
	 * libItemArray is indexed by the same positions as the list's items, and the OK handler maps
	 * selected indices straight into it.
	 */
	public BExportLibItemDialog(BWidget parent, BCheckList list, boolean bStdAppCmd, BILibItem[] libItemArray)
	{
		super(parent, /* title = */ "", /*modal = */ true);
		// Runs first so the assignments below overwrite the defaults it sets.
		initFields();
		
		thisDialog = this;
		this.listFromParent = list;
		this.bStdAppCmd = bStdAppCmd;
		libItem = libItemArray;
	}

	public static final Type TYPE;

	public Type getType()
	{
		return TYPE;
	}
	
	public void invokeUI()
	{
		if (bStdAppCmd)
			setTitle("Export to standard app module");
		else
			setTitle("Export to file");
		
		setModal(true);
		
		BLayoutUtil layoutUtil = new BLayoutUtil(xmlPath);	
		panes = layoutUtil.initPanes();			

		// pass the static reference to makeStaticReferences
		layoutUtil.doParentAssignment(this);

		setContent(panes[0]);
		setSize(panes[0].getWidth(), panes[0].getHeight());
		
		open(300.0, 200.0 ,panes[0].getWidth(), panes[0].getHeight());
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

		ltLibItems = (BCheckList)pane.get("lt_lib_item");
		ltLibItems.setMultipleSelection(true);
		tfFilePath = (BTextField)pane.get("tf_file_path");
		tfVersion = (BTextField)pane.get("tf_version");
		lbVersion = (BLabel)pane.get("lb_version");
		btBrowse = (BButton)pane.get("bt_browse");

		btOk = (BButton)pane.get("bt_ok");
		btCancel = (BButton)pane.get("bt_cancel");
		btHelp = (BButton)pane.get("bt_help");
		
		//set the text
		if(bStdAppCmd)
		{
			// The default jar path uses the ! form when the shared BLibBogFile shell is a
			// BNiagaraWbFrame, and the ^ form otherwise.
			if(BLibBogFile.shell instanceof BNiagaraWbFrame)
				tfFilePath.setText("local:|file:!StandardApps.jar");
			else
				tfFilePath.setText("local:|file:^StandardApps.jar");
		}		
		else
		{
			// Version applies only to the standard app export, so its field and label are hidden
			// for file export.
			tfVersion.setVisible(false);
			lbVersion.setVisible(false);
			if(BLibBogFile.shell instanceof BNiagaraWbFrame)
				tfFilePath.setText("local:|file:!exportedApps.jar");
			else
				tfFilePath.setText("local:|file:^exportedApps.jar");
		}

		if(BLibBogFile.shell instanceof BNiagaraWbFrame)
			btHelp.setEnabled(true);
		else
			btHelp.setEnabled(false);
		
		tfFilePath.setEditable(false);
		// Defaults the version to 1 so OK passes the range check unless the user edits it.
		tfVersion.setText("1");

		//copy all items from the parent list and keep its selection
		for(int i = 0; i < listFromParent.getItemCount(); i++)
			ltLibItems.addItem(listFromParent.getModel().getItemIcon(i), listFromParent.getItem(i));

		// Selecting the same items keeps the parent's choice, and positions match because items
		// were added in order.
		ltLibItems.getSelection().select(listFromParent.getSelection().getItems());
		listFromParent.setLayout(ltLibItems.getLayout());
		
		//listeners
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{
				BUtilityClass.LOG.trace("Ok clicked");
				boolean bError = false;
				BILibItem[] itemsToAdd = null;
				
				// Indices refer to ltLibItems, whose order matches listFromParent and therefore
				// libItem.
				int[] selIndex = ((BList)getList()).getSelectedIndices();
				
				if(selIndex.length <= 0)
				{
					message(getOwner(), getLexicon().getText("Library.noSelItemForExport"));
					return;
				}
				
				itemsToAdd = new BILibItem[selIndex.length];
				
				//check if any item need save 
				for(int i = 0; i < selIndex.length; i++)
				{
					try
					{
						boolean bAskForSave = false;
						itemsToAdd[i] = libItem[selIndex[i]];
						// Any nonzero modified flag blocks export. A BSBusWallModule whose flag is
						// zero is also blocked when any of bits 0 to 3 of its configuration's
						// modified set is on.
						if (itemsToAdd[i].getModifiedFlag() != 0)
							bAskForSave = true;
						else if(itemsToAdd[i] instanceof BSBusWallModule)
						{
							BBitSet bsModifiedFlags = ((BSBusWallModule)itemsToAdd[i]).getKFConfiguration().getModifiedFlag();

							if(BUtilityClass.getBit(bsModifiedFlags, 0) || BUtilityClass.getBit(bsModifiedFlags, 1)
									|| BUtilityClass.getBit(bsModifiedFlags, 2) || BUtilityClass.getBit(bsModifiedFlags, 3))
								bAskForSave = true;
						}

						// The first modified item stops the scan and shows a message naming it,
						// and the dialog stays open.
						if(bAskForSave)
						{
							StringBuffer sbMsg = new StringBuffer("Export failed because ");
							sbMsg.append(itemsToAdd[i].getItemName()).append(	" is in modified state.\nSave ");
							sbMsg.append(itemsToAdd[i].getItemName()).append(	" or reload library or uncheck ");
							sbMsg.append(itemsToAdd[i].getItemName()).append( " from the export list \n and try again.");
							message(getOwner(), sbMsg.toString());

							bError = true;
							break;
						}
					}
					catch(Exception _e)
					{
						// An exception for one item is printed and the scan goes on, leaving that
						// item unchecked.
						_e.printStackTrace();
					}
				}
				
				if(bError == true)				
					return;
				//parse version
				bError = true;
				// A value above 65000 or below 0 is rejected, and non-numeric text makes
				// getVersion throw, which also counts as an error. For example " 42 " trims to 42
				// and passes.
				int version = -1;
				try
				{
					version = getVersion();
					BUtilityClass.LOG.trace(" version = " + version);
					if(version > 65000 || version < 0)
						bError = true;
					else
						bError = false;
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
					bError = true;
				}
				
				//error
				if(bError)
				{
					message(thisDialog, "Error: Version must be +ve integer between 1 to 65000.");
				}
				else
				{
					if(getFilePath() == null || getFilePath().trim().equals(""))
						message(thisDialog, "Error: Path must be selected.");
					else
					{
						// retVal becomes 0 only when selection, modified state, version and path
						// all pass.
						retVal = 0;
						close();
					}
				}
			}
		}.subscribe(btOk);		

		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{
				BUtilityClass.LOG.trace("Cancel clicked");
				// 2 marks cancel, and windowClosing sets the same value, so callers cannot tell
				// the two apart.
				retVal = 2;
				close();
			}
		}.subscribe(btCancel);		

		//set the listeners for help
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{
				if (BLibBogFile.shell != null)
					WbMain.openHelp(BLibBogFile.shell, BOrd.make("local:|module://docHoneywellSpyder/doc/"+"Library/ExportLibrary.html"));
			}
		}.subscribe(btHelp);					
		
		new WidgetSubscriber()
		{
			public void actionPerformed(BWidgetEvent e)
			{
				BOrd ord = null;
				if (bStdAppCmd == true) {
					ord = BAppLibrary.selectLibrary(BLibBogFile.shell);
					if (ord == null)
						return;
					try {
						// Tries the chosen library with a slash and StandardApps.jar appended. If
						// parsing that ord throws, the name is appended without the slash.
						BOrd newOrd = BOrd.make(ord.toString() + "/StandardApps.jar");
						newOrd.parse();
						ord = newOrd;
					} catch (Exception ex) {
						ord = BOrd.make(ord.toString() + "StandardApps.jar");
					}
				} else {
					ord = BAppLibrary.selectFile(BLibBogFile.shell, /* open = */ false, /* title = */ "File Chooser");
				}
				if(ord == null)
					return;
				tfFilePath.setText(ord.toString());
			}
		}.subscribe(btBrowse);			
	
	}

	public Lexicon getLexicon()
	{
		return (Lexicon.make(TYPE.getModule().getModuleName()));
	}

	/**
	 * Closing the window counts as cancel.
	 */
	public void windowClosing(BWindowEvent e)
	{
		retVal = 2;
		close();
	}
	
	public int getRetVal()
	{
		return retVal;
	}

	public BCheckList getList()
	{
		return ltLibItems;
	}
	
	/**
	 * Throws NumberFormatException when the trimmed text is not an integer.
	 */
	public int getVersion()
	{
		return Integer.parseInt(tfVersion.getText().trim());
	}
	
	public String getFilePath()
	{
		return tfFilePath.getText().trim();
	}

	////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////

    BWidget[] panes;
    BButton btOk;
    BButton btCancel;
    BButton btHelp;
    BTextField tfFilePath;
    BTextField tfVersion;
    BButton btBrowse;
    BCheckList ltLibItems;
    BCheckList listFromParent;
    Object parent;
    BExportLibItemDialog thisDialog;
    BLabel lbVersion;
    
    
    ////////////////////////////////////////////////////////////////
    // Class
    ////////////////////////////////////////////////////////////////

    static
    {
        TYPE = Sys.loadType(BExportLibItemDialog.class);
    }

    ////////////////////////////////////////////////////////////////
    // Field initialization
    ////////////////////////////////////////////////////////////////
    
    private final void initFields()
    {
    	// The layout resource is located inside this class's own module.
    	xmlPath = new StringBuffer("local:|module://")
		.append(TYPE.getModule().getModuleName())
		.append("/com/honeywell/honeywellSLATE/library/ExportLibItemDialogLayout.xml")
		.toString();

    	bStdAppCmd = false;
    	// -1 means neither OK nor cancel has completed, and it stays so if the value is read
    	// before the dialog closes.
    	retVal = -1; 
        libItem = null;
    }
    
    String xmlPath;
    boolean bStdAppCmd;
    int retVal;
    BILibItem[] libItem;
}
