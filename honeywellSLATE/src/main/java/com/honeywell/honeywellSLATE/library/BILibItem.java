/*
 * Declares the contract for an item held in the library: its component set, identity fields such
 * as UUID, name, version, vendor and item type, a modified flag, load state, description, a custom
 * attribute, and attachments as ords or a single component. Implementers also supply initialize,
 * cleanUp, itemStarted and updateItemState hooks.
 */
package com.honeywell.honeywellSLATE.library;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BILibItem is an identifier for components added to Spyder Library
 *
 */
public abstract interface BILibItem extends BIHoneywellComponent
{
	/**
	 * Type registered once through Sys.loadType when the interface initialises.
	 */
	final static public Type TYPE = Sys.loadType(BILibItem.class);

	abstract public void setItemComponents(BComponent[] p_comp);
	abstract public BComponent[] getItemComponents();
	abstract public void initialize();
	abstract public void cleanUp();

	abstract public String getUUID();
	abstract public void setUUID(String p_sUUID);
	abstract public String getItemName();
	abstract public void setItemName(String p_sItemName);
	abstract public String getVersion();
	abstract public void setVersion(String p_sVersion);
	abstract public int getItemType();
	abstract public void setItemType(int p_iType);
	abstract public String getVendor();
	abstract public void setVendor(String p_sVendor);
	abstract public void setModifiedFlag(int p_iModifiedFlag);
	/**
	 * The export dialog treats any nonzero value here as unsaved changes and refuses to export the
	 * item.
	 */
	abstract public int getModifiedFlag();

	abstract public BILibItem copyFromLibItem(BILibItem p_libItem);
	abstract public BOrd[] getAttachments();
	abstract public void setAttachments(BOrd[] p_attachments);
	abstract public void itemStarted();
	abstract public boolean isLoaded();
	abstract public boolean isLogicLoaded();
	abstract public void setLoaded(boolean p_bLoaded);
	abstract public boolean getLoaded();
	abstract public void setLoadedAbs(boolean p_bLoaded);
	abstract public void setDescription(String p_sDesc);
	abstract public String getDescription();
	abstract public boolean updateItemState();
	abstract public int getCustomAttr();
	abstract public void setCustomAttr(int p_iAttr);
	
	public BComponent getAttachment();
	public void setAttachment(BComponent p_attachment);
}
