/*
 * Serves one library item stored as a bog file: it shows the file name without its ".libbog"
 * suffix, rewrites the item's Px, attachment and bookmark ords to point under a new location, and
 * replaces the plain bog save with a library-aware save. The library item is always taken as the
 * first nav child of the bog space. save(boolean) sets bOverwrite so that save() goes straight to
 * the base save. save() on its own either opens BSaveLibItemDialog and stores a copy as a new item
 * or version through BAppLibrary, or overwrites the existing entry in place. The static shell is
 * shared by every instance and is the parent of all dialogs.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.BPiranhaSplitWireSheetView;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.tridium.file.types.bog.BBogFile;
import com.tridium.file.types.bog.BBogSpace;

import javax.baja.agent.BPxView;
import javax.baja.file.BIFileStore;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.space.BComponentSpace;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.workbench.BWbShell;

/**
 * Library Bog File...
 *
 *
 */

public class BLibBogFile extends BBogFile
{
	public static final Type TYPE;


	public Type getType()
	{
	    return TYPE;
	}
	public boolean getReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/**
	 * Stores the shell in the static field, so the last shell set is the one every instance uses.
	 * This constructor does not call initFields, but all three flags still start false from their
	 * declarations and defaults.
	 */
	public BLibBogFile(BWbShell arg)
	{
		shell = arg;
	}
	
	public void setWbShell(BWbShell arg)
	{
		shell = arg;
	}
	
	/**
	 * Cuts the name at the first ".libbog", so "Fan.libbog" becomes "Fan". The file name must
	 * contain that suffix, or substring gets -1 and throws.
	 */
	public String getNavDisplayName(Context context)
	{
	    String name = super.getFileName();
		return name.substring(0,name.indexOf(".libbog"));
	}

	/**
	 * Same as the two-argument form with bClose set to true, so a save it triggers also closes the
	 * file.
	 */
	public void relatiwiseAttachmentsAndPx(boolean bTypeChanged)
	{
		relatiwiseAttachmentsAndPx(bTypeChanged,true);
	}

	public void relatiwiseAttachmentsAndPx(boolean bTypeChanged, boolean bClose)
	{
		BILibItem navChild = null;
		try
		{
			BINavNode[] navChildren = super.getNavChildren();
			if( navChildren != null )
			{
				// Marks the library item loaded before its children are read.
				if(navChildren[0] instanceof BILibItem)
					((BILibItem)navChildren[0]).setLoaded(true);
			}

			navChild = (BILibItem)navChildren[0];

//*******************************PX FILE UPDATION****************************************
			String loc = getAbsoluteOrd().getParent().getParent().getParent().toString();

			BPxView[] pxView = (BPxView[])((BComponent)navChild).getChildren(Class.forName("javax.baja.agent.BPxView"));
			String PxPath = "";
			for(int i=0;i<pxView.length;i++)
			{
				try
				{
					PxPath = pxView[i].getPxFile().toString();
					// Keeps the Px path from "/UserDefined/<uuid>" onward and puts loc in front of
					// it. For example ".../old/UserDefined/abc/v.px" becomes loc +
					// "/UserDefined/abc/v.px". A path without that part throws in substring, and
					// the per-view catch leaves that view unchanged.
					String substring = "/UserDefined/".concat(navChild.getUUID());
					PxPath = PxPath.substring( PxPath.indexOf(substring) );
					PxPath = loc + PxPath;
					pxView[i].setPxFile(BOrd.make(PxPath));
				}
				catch (Exception expLoop)
				{
					expLoop.printStackTrace();
				}
			}


//*******************************ATTACHMENTS UPDATION****************************************
			BOrd[] ords = navChild.getAttachments();
			for(int i=0; i<ords.length; i++)
			{
				try
				{
					PxPath = ords[i].toString();
					// Attachments are rebased in the same way, but from "/CommonObjects" onward;
					// an ord without that part is left as it was.
					PxPath = PxPath.substring( PxPath.indexOf("/CommonObjects") );
					PxPath = loc + PxPath;
					ords[i] = BOrd.make(PxPath);
				}
				catch (Exception expLoop)
				{
					expLoop.printStackTrace();
				}
			}

			// The array was changed in place, so it has to be written back for the item to see the
			// new ords.
			navChild.setAttachments(ords);

			// Starts at 1 because index 0 is the library item; later children that are bookmarks
			// get their ords rebased.
			for(int i = 1; i < navChildren.length; i++)
			{
				if( navChildren[i] instanceof BBookmark )
				{
					try
					{
					    PxPath = ((BBookmark)navChildren[i]).getBookmarkOrd().toString();
					    PxPath = PxPath.substring( PxPath.indexOf("/CommonObjects"));
					    PxPath = loc + PxPath;

					    // Only writes the bookmark when the rebased ord differs from the current
					    // one, so a bookmark that already points under loc is not touched.
					    if (!PxPath.equalsIgnoreCase(((BBookmark)navChildren[i]).getBookmarkOrd().toString()))	// to make the bookmarks in the targetBog the new ones
						((BBookmark)navChildren[i]).setBookmarkOrd(BOrd.make(PxPath));
					}
					catch (Exception expLoop)
					{
						expLoop.printStackTrace();
					}
				}
			}

			// Saves only when the caller reports a type change, the bog is modified and the item's
			// own modified flag is 0. save(true) skips the save dialog.
			if( (bTypeChanged == true) && isModified() && (navChild.getModifiedFlag() == 0) )
			{
				save(true);

		        if(bClose)
		            close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Each call marks the item loaded and starts the bog space's root component again. Any failure
	 * is printed and null is returned.
	 */
	public BINavNode[] getNavChildren()
	{
		try
		{
		    BINavNode[] navChildren = super.getNavChildren();
		    if( navChildren != null )
		    {
			if(navChildren[0] instanceof BILibItem)
			{
			    if(!((BILibItem)navChildren[0]).isLoaded())
			       ((BILibItem)navChildren[0]).setLoaded(true);
			}
			
		    }
		    BComponentSpace ll = (BComponentSpace)getBogSpace();
		    BComponent fff = ll.getRootComponent();
			
			fff.start();
			return navChildren;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * True only while save(boolean) is running; it makes save() use the plain base save.
	 */
	boolean bOverwrite = false;
	
	
	/**
	 * Passing true writes the bog without checks or dialogs; passing false runs the interactive
	 * path in save(). The flag is cleared again even when saving throws.
	 */
	public  void save(boolean quiteOrNot)
	{
		try
		{
			bOverwrite = quiteOrNot;
			// save the file.
			save();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			bOverwrite = false;		
		}	
			
		bOverwrite = false;
		
	}
	
    public void save() throws Exception
    {
		if(bOverwrite)
		{
			super.save();
		}
		else
		{
	    	String libPath = getAbsoluteOrd().toString();
	        // Cuts the ord just before the last "UserDefined", dropping the separator too:
	        // "local:|file:^lib/UserDefined/a.libbog" gives "local:|file:^lib".
	        libPath = libPath.substring(0,libPath.lastIndexOf("UserDefined")-1);
	        BUtilityClass.LOG.trace(new StringBuffer().append("libPath == ").append(libPath).toString());
	        super.getNavChildren();
			{
				BBogSpace space = getBogSpace();
				BILibItem item = (BILibItem)(BComponent)space.getNavChildren()[0];
				// Nothing has changed, so the method only tells the user and returns.
				if ( (item.getModifiedFlag() == 0) && (space.isModified() == false) )
				{
		    		BDialog.message(shell, "Selected library item is not modified.");
		    		return;
				}
				
				//Check if application's Network Interface Folder is modified
				BAppLibrary appLibrary = null;
				appLibrary = new BAppLibrary(libPath);
				String bogUUID = BAppLibrary.getUUIDFromBog(this);
				boolean changeNetworkObj = false;
				if(item instanceof BIApplication)
				{
					changeNetworkObj = BUtilityClass.isNIFolderModified((BIApplication)item);
				}
		
				// Opens the dialog when the library already holds this item unchanged (flag not 2,
				// and either flag set or bog unmodified), when the item's UUID differs from the
				// bog's, or when the network interface folder changed. Otherwise the entry is
				// overwritten in place; flag 2, which BLibFolder sets after an attachment removal,
				// goes there.
				if ((!appLibrary.isExistingItemEmpty(item) && item.getModifiedFlag() != 2 && (item.getModifiedFlag() != 0 || space.isModified() == false))
						|| !item.getUUID().equals(bogUUID) || changeNetworkObj)
				{
					// Kept so the code can later tell whether the active view shows this item.
					String oldUuidForUpdate = item.getUUID();
					BPiranhaSplitWireSheetView pSplit = new BPiranhaSplitWireSheetView();
					BSaveLibItemDialog saveDialog = new BSaveLibItemDialog(pSplit, item, shell, libPath,item,changeNetworkObj);
					saveDialog.invokeUI();
					
					if( saveDialog.getStatus() == true )
					{
						String newVersion;
						appLibrary = saveDialog.getAppLibObj();
						String newItemName = saveDialog.getItemName();
						newVersion = saveDialog.getItemVersion();
						BOrd[] attachments = saveDialog.getAttachments();
						
						// copy the item into a temporary component space and take the copy from there
						BUnrestrictedFolder tempFolder = new BUnrestrictedFolder();
						// The item is copied into a throwaway component space, so the name,
						// version and attachments from the dialog are set on the copy and not on
						// the open item.
						BComponentSpace ospace = new BComponentSpace("foo", null, BOrd.make("foo:"));
						ospace.setRootComponent(tempFolder);
						new Mark((BObject)item, "a1").copyTo(tempFolder, null);
						BILibItem fakeLibItem = (BILibItem)tempFolder.get("a1");
						tempFolder.removeAll();
						
						fakeLibItem.setAttachments(attachments);
						// 0 means the name is unique
						int nameCheck = appLibrary.validateLogicName(newItemName, fakeLibItem.getCustomAttr());
						
						int type = saveDialog.getSavingType();
						// Keeps only the host part of this file's ord: up to the first '|' when
						// there is no "fox:" ("local:|file:^x" gives "local:"), otherwise up to
						// and including "fox:".
						String targetOrdNew=this.getAbsoluteOrd().toString();
						int i;
		                if((i=targetOrdNew.indexOf("fox:"))==-1)
		                	targetOrdNew=targetOrdNew.substring(0,targetOrdNew.indexOf('|'));
		                else
		                	targetOrdNew=targetOrdNew.substring(0,i+4);
		                
		                // 1 = save as a new item, otherwise save as a new version
		                if(type == 1)
		    			{
		    				if (nameCheck == 0)
		    				{
		    					fakeLibItem.setItemName(newItemName);
		    					fakeLibItem.setVersion(newVersion);
		    					// Both save paths set item type 2; type 0 marks a standard item,
		    					// which the in-place branch refuses to change.
		    					fakeLibItem.setItemType(2);
								// Sets the description for the new saved item
		    					fakeLibItem.setDescription(saveDialog.getDescription());
								if(fakeLibItem instanceof BIApplication){
									((BIApplication)fakeLibItem).setLogicCategory(saveDialog.getAppCategory());
									((BIApplication)fakeLibItem).setAppFeatures(saveDialog.getFeatures());
								}
								if (!appLibrary.saveAsNewItem(fakeLibItem, targetOrdNew))
									BDialog.message(shell,((new BUtilityClass().getTextFromLexicon("Library.saveFailed"))));
		    				}
		    				else
		    				{
		    					BDialog.message(shell,((new BUtilityClass()).getTextFromLexicon("Library.noUniqueName")));
		    				}	    			
		    			}
		    			else
		    			{
		    				fakeLibItem.setItemName(newItemName);
		    				fakeLibItem.setVersion(newVersion);
		    				fakeLibItem.setItemType(2);
		    				// Sets the description for the new saved item
		    				fakeLibItem.setDescription(saveDialog.getDescription());
							if(fakeLibItem instanceof BIApplication){
								((BIApplication)fakeLibItem).setLogicCategory(saveDialog.getAppCategory());
								((BIApplication)fakeLibItem).setAppFeatures(saveDialog.getFeatures());
							}
		    				if (!appLibrary.saveAsNewVersion(fakeLibItem, targetOrdNew))
								BDialog.message(shell,((new BUtilityClass()).getTextFromLexicon("Library.saveFailed")));
		    				else
		    				{
		    					boolean bViewOpened = false;
		    					// If the active view's ord holds the old UUID, the new version is
		    					// opened after close by looking up its bog through the copy's
		    					// UUID.
		    					if((shell.getActiveOrd().toString()).indexOf(oldUuidForUpdate) != -1)
		    						bViewOpened = true;
		    					
		    	    			close();
		    	    			if(bViewOpened == true)
		    					{
		    						BILibItem libItem = (BILibItem)appLibrary.getItemBog(fakeLibItem.getUUID()).getNavChildren()[0];
		    						shell.hyperlink(((BComponent)libItem).getNavOrd());					
		    					}
		    				}
		    			}

						// Unless setNoEvent(true) was called, fires an "added" nav event so that
						// navigation trees refresh. The dummy folder carries a "val" string, which
						// BLibFolder.checkAdd accepts.
						if(bNoEvent == false)
						{
							BLibFolder BUF = new BLibFolder();
							BUF.add("val", BString.make("dfsdf"));
							BNavRoot.INSTANCE.fireNavEvent(NavEvent.makeAdded(BUF, "Name1", null));
						}
					}	
				}
				else
				{
					// In-place overwrite: attachments, Px data and, for SBus wall modules, their
					// settings are written to the library before the bog itself is saved.
					if(item.getItemType() != 0)
					{
						appLibrary.overwriteApplicationAttachments(item);
						appLibrary.savePxInformation(item,null);
						 // update the SBus wall module settings
						if(item instanceof BSBusWallModule)
						{
							BUtilityClass.updateSBusWMSettingsForLib((BSBusWallModule)item, item.getItemName(), appLibrary);
						}						
						super.save();
					}
					else
					{
						BUtilityClass.LOG.trace("Standard Items can not be modified.");
						BDialog.message(shell, "Standard Items can not be modified.");
					}
				}
			}
		}
    }
    
    public void setNoEvent(boolean arg)
    {
    	bNoEvent = arg;
    }

	public boolean readOnly;


	public static BWbShell shell;
	private boolean bNoEvent = false;

	/**
	 * Called by the no-argument and file-store constructors.
	 */
	private final void initFields()
	{
		readOnly = false;
		bNoEvent = false;
		bOverwrite = false;
	}

	public BLibBogFile()
	{
		initFields();
	}

    public BLibBogFile(BIFileStore arg0)
    {
        super(arg0);
        initFields();
    }


	static
	{
		TYPE=Sys.loadType(BLibBogFile.class);
	}

}
