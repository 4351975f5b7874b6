/*
 * Lists the library item bogs of one container type, fetched from the attached BAppLibrary through
 * getNavChildren. Folder children, when present, are shown instead of the library bogs. Container
 * type 0 shows bogs of types 0 and 2 together, type 1 shows types 1 and 6, and any other value
 * shows bogs of exactly that type. Unlike BLibFolder it accepts any child and only blocks removal
 * of macros. When a bookmark is removed, it updates the first library item's attachments in the
 * same way.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.bookmark.BBookmark;
import javax.baja.util.Array;
import javax.baja.util.BUnrestrictedFolder;

/**
 * Container folder listing the library item bogs of one container type.
 *
 *
 */
public class BLibFoldersContainer extends BUnrestrictedFolder
{
	public static final Type TYPE = Sys.loadType(BLibFoldersContainer.class);
	
	public Type getType()
    {
        return TYPE;
    }

	public BLibFoldersContainer()
	{
		initFields();
	}

    public BIcon getIcon()
    {
		BIcon icon;
		
		icon = BIcon.make("module://" + BLibFoldersContainer.TYPE.getModule().getModuleName() + "/icons/application_logic_folder.png");
					
		return icon;
    }
    
	public void checkRemove(Property p, Context c)
	{
		BValue prop = get(p);
		
		// Only macros are protected from removal here.
		if ((prop instanceof BIMacro))
		    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"DeletionNotAllowed" );			
	}
	
	
	/**
	 * Left empty, so any child of any type can be added.
	 */
	public void checkAdd(String a, BValue b, int c, BFacets d, Context e)
	{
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
				// Reads attachment 0 before filtering, so for an item with no attachments this
				// throws, the catch runs and the attachments stay unchanged.
				BUtilityClass.LOG.trace(new StringBuffer().append("libItem[0] attachment = ").append(libItem[0].getAttachments()[0]).toString());
				// Keeps each attachment whose ord text differs from the removed bookmark's ord, in
				// an array one shorter than before.
				BOrd[] newOrd = new BOrd[current.length-1];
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
				// Sets flag 2 only when the flag was 0, as BLibFolder does.
				if(libItem[0].getModifiedFlag() == 0)
					libItem[0].setModifiedFlag(2);
			}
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
    private int containerType;
		    
	private final void initFields()
	{
		uuid = "";
		bAttRemoval = false;		
		// -1 until setContainerType is called; with that value getBogs(-1) is requested.
		this.containerType =-1;
	}
	public BINavNode[] getNavChildren()
	{
		BUtilityClass.LOG.trace("GetNavChildren is called ");
		try
		{

			BINavNode[] navchildren = super.getNavChildren();

			// Real children take precedence over library bogs. If reading them throws, null is
			// returned.
			if(navchildren.length > 0)	return navchildren;
		} catch (Exception e)
		{
			return null;
		}

		BINavNode[] temp = null;
		try
		{
			// Merges the bogs of types 0 and 2 into one array; an Array is only made for the first
			// non-null result, and trim turns the result into an array.
			if(this.getContainerType() ==0)
			{
				Array newArray=null;
				temp = this.getAppLibObj().getBogs(0);
				if(temp !=null)
				{
					newArray = new Array(temp);
				}
				temp=null;
				temp = this.getAppLibObj().getBogs(2);
				if(temp !=null)
				{
					if(newArray==null)newArray = new Array(temp);
					else  newArray.addAll(temp);
				}
				if(newArray !=null)
					temp = (BINavNode[])newArray.trim();


			}
			else if(this.getContainerType() ==1)
			{
				Array newArray=null;
				temp = this.getAppLibObj().getBogs(1);
				if(temp !=null)
				{
					newArray = new Array(temp);
				}
				temp=null;
				temp = this.getAppLibObj().getBogs(6);
				if(temp !=null)
				{
					if(newArray==null)newArray = new Array(temp);
					else  newArray.addAll(temp);
				}
				if(newArray !=null)
					temp = (BINavNode[])newArray.trim();


			}
			else
			{
			temp = this.getAppLibObj().getBogs(this.getContainerType());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

        // If the library gave nothing, or it threw (including when no BAppLibrary is set), the
        // folder's own children are returned.
        if(temp == null)
        {
        	temp =  super.getNavChildren();
        }

		return temp;
	}
	/**
	 * @return the containerType
	 */
	public int getContainerType() {
		return containerType;
	}
	/**
	 * @param containerType the containerType to set
	 */
	public void setContainerType(int containerType) {
		this.containerType = containerType;
	}
}
