/*
 * Holds one library item together with its bookmark, annotation and "val" string children.
 * checkAdd rejects a second BILibItem and any other kind of value. checkRemove blocks removal of
 * macros, SBus wall modules and Spyder devices. When a bookmark child is removed, removed() drops
 * the matching ord from the item's attachments and sets the item's modified flag to 2 if it was 0,
 * which BLibBogFile.save() treats as a change to overwrite in place.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.naming.BOrd;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.BWsAnnotation;

/**
 * Library folder holding one library item with its bookmarks.
 *
 *
 */
public class BLibFolder extends BUnrestrictedFolder
{
	public static final Type TYPE = Sys.loadType(BLibFolder.class);
	
	   public Type getType()
	    {
	        return TYPE;
	    }

	    public BIcon getIcon()
	    {
			BIcon icon;
			
			icon = BIcon.make("module://" + BLibFolder.TYPE.getModule().getModuleName() + "/icons/application_logic_folder.png");
						
			return icon;
	    }
	/**
	 * Throws a localized "DeletionNotAllowed" error for these three kinds of child; every other
	 * child may be removed.
	 */
	public void checkRemove(Property p, Context c)
	{
		BValue prop = get(p);
		
		if ((prop instanceof BIMacro) ||(prop instanceof BSBusWallModule) ||(prop instanceof ISpyderDevice))
		    throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"DeletionNotAllowed" );			
	}
	
	
	public void checkAdd(String a, BValue b, int c, BFacets d, Context e)
	{
		
		if(b instanceof BILibItem)
	    {
		    int len = 2;
	    	try
	        {
		        // Counts the BILibItem children already present; if the count fails, the add is
		        // rejected.
		        len = this.getChildren(Class.forName("com.honeywell.honeywellSLATE.library.BILibItem")).length;
	        }
	        catch (Exception ex)
	        {
	        	ex.printStackTrace();
		        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"NotAllowedInContainer");		    
	        }

			BUtilityClass.LOG.trace(new StringBuffer().append("Len == ").append(String.valueOf(len)).toString());
	        // A folder that already holds one item rejects the next one, so each folder has at
	        // most one library item.
	        if (len >= 1)
	        {
		        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"NotAllowedInContainer");		    	
	        }
	    }
	    else if( (b instanceof BBookmark) || (b instanceof BWsAnnotation) || (a.equals("val") && (b instanceof BString)))
	    {
	    	// allowed
	    }
	    else
	    {
	        throw new LocalizableRuntimeException(getType().getModule().getModuleName(),"NotAllowedInContainer");		    	
	    }
	}	
	public String getUuid() {
		return uuid;
	}

	/**
	 * Setter method for the uuid field.
	 * @see #uuid
	 */
	public void setUuid(String v) {
		uuid = v;
	}

	/**
	 * newValue is the child that was just removed. Only bookmarks change the item's attachments.
	 */
	public void removed(Property p,BValue newValue, Context cx)
	{
		BUtilityClass.LOG.trace(new StringBuffer().append("LibFolder removed - ").append(p).toString());
		try
		{
			BValue val = newValue;

			if( val instanceof BBookmark )
			{
				BUtilityClass.LOG.trace("Bookmark is being removed");
				BBookmark bkr = (BBookmark)val;

				BILibItem libItem[] = (BILibItem[])(this.getChildren(Class.forName("com.honeywell.honeywellSLATE.library.BILibItem")));
				BOrd[] current = libItem[0].getAttachments();
				BOrd[] newOrd = new BOrd[current.length-1];
				// Keeps each attachment whose ord text differs from the bookmark's, so attachments
				// [A, B, C] with bookmark B leave [A, C] in an array one shorter.
				for(int i =0, count = 0;i < current.length; i++)
				{
					if(!(current[i].toString().equals(bkr.getBookmarkOrd().toString())))
					{
						newOrd[count] = current[i];
						BUtilityClass.LOG.trace("LibFolder removed - match not found");
						count++;
					}
				}

				libItem[0].setAttachments(newOrd);
				// Flag 2 is set only when the item was unmodified, so any other nonzero flag stays
				// as it was.
				if(libItem[0].getModifiedFlag() == 0)
					libItem[0].setModifiedFlag(2);
			}
			// Cleared on both the normal path and the error path.
			bAttRemoval =  false;
		}
		catch(Exception e)
		{
			bAttRemoval =  false;
			e.printStackTrace();
		}
	}
	public BAppLibrary getAppLibObj() {
		return appLib;
	}

	public void setAppLibObj(BAppLibrary appLib) {
		this.appLib = appLib;
	}
	public String uuid;
	public boolean bAttRemoval;
	private BAppLibrary appLib;
		    
	private final void initFields()
	{
		uuid = "";
		bAttRemoval = false;		
	}

	public BLibFolder()
	{
        initFields();
	}
}
