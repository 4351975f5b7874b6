/*
 * Adjusts a device's popup menu according to its load and engineering-mode state, and provides
 * helpers that refresh the navigation tree. enableDisableDeviceMenus has two outcomes. For an
 * unloaded device in the palette component space, it only disables both mode items. Otherwise it
 * removes clipboard and rename entries, sets which mode item is enabled, renames or removes views,
 * clears every action and disables the actions item, then calls reorderDeviceMenus to group the
 * mode items at the top. refreshNavChildren builds its reorder event from getNavChildrenOrder.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;

import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavEvent;
import javax.baja.sys.BComponent;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BSeparator;

public class DeviceUIUtil {

	public static void enableDisableDeviceMenus(BComponent deviceObj, BMenu menu, ObjectSubscriber s) {
		// Returning here skips all removal and the final reorder, so a palette device's menu keeps
		// its other entries and order.
		if (!((ISpyderDevice)deviceObj).isLoaded() && BUtilityClass.isPaletteComponentSpace(deviceObj)) {
			((BMenuItem)(menu.get("EngineeringMode"))).setEnabled(false);
			((BMenuItem)(menu.get("NormalMode"))).setEnabled(false);
			return;
		}
		// Each removal is guarded so menus that lack the entry are left as they are.
		if ( null != menu.get("copy" ) ){
			menu.remove("copy");
		}
		if ( null != menu.get("cut" ) ){
			menu.remove("cut");
		}
		if ( null != menu.get("paste" ) ){
			menu.remove("paste");
		}
		if ( null != menu.get("pasteSpecial" ) ){
			menu.remove("pasteSpecial");
		}
		if ( null != menu.get("rename" ) ){
			menu.remove("rename");
		}
		
		// Engineering mode with logic loaded enables NormalMode; every other case enables
		// EngineeringMode. The view and action cleanup that follows is the same in both branches.
		if(((ISpyderDevice) deviceObj).isLogicLoaded() && SpyderRegistry.isDeviceInEnggMode((ISpyderDevice)deviceObj)) {
			
			((BMenuItem)(menu.get("EngineeringMode"))).setEnabled(false);
			((BMenuItem)(menu.get("NormalMode"))).setEnabled(true);
			
			// Rename / remove views
			BMenu views	= menu.getSubMenu("views");
					
			BMenuItem [] actionMenuItem = views.getMenuItems();
					
			for(int j = 0; j < actionMenuItem.length; j++) {
				// Labels are compared ignoring case. "Controller Summary View" is only retitled,
				// while the other listed views are removed.
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Controller Summary View")) {
					actionMenuItem[j].setText("SLATE Device Summary View"); 
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Details")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Error View")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Terminal Assignment View")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("New View")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Spy Local")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Spy Remote")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Flow Balancing View")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Property Sheet")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Wire Sheet")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Category Sheet")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Slot Sheet")) {
					views.remove(actionMenuItem[j]);
				}
				if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Link Sheet")) {
					views.remove(actionMenuItem[j]);
				}
			}
			
			// Every action item is removed, and the actions entry itself is then disabled, so no
			// actions can be invoked from this menu.
			BMenu actions = menu.getSubMenu("actions");
			actionMenuItem = actions.getMenuItems();
			
			// Remove all actions
			for(int j = 0; j < actionMenuItem.length; j++) {
				actions.remove(actionMenuItem[j]);	
			}
			((BMenuItem)(menu.get("actions"))).setEnabled(false);
			
		}else{
			
		((BMenuItem)(menu.get("EngineeringMode"))).setEnabled(true);
		((BMenuItem)(menu.get("NormalMode"))).setEnabled(false);
		
		// Rename / remove views
		BMenu views	= menu.getSubMenu("views");
				
		// Same view handling as the engineering-mode branch: retitle the summary view and remove
		// the same fixed list of views.
		BMenuItem [] actionMenuItem = views.getMenuItems();
				
		for(int j = 0; j < actionMenuItem.length; j++) {
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Controller Summary View")) {
				actionMenuItem[j].setText("SLATE Device Summary View"); 
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Details")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Error View")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Terminal Assignment View")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("New View")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Spy Local")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Spy Remote")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Flow Balancing View")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Property Sheet")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Wire Sheet")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Category Sheet")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Slot Sheet")) {
				views.remove(actionMenuItem[j]);
			}
			if(actionMenuItem[j].getCommand().getLabel().equalsIgnoreCase("Link Sheet")) {
				views.remove(actionMenuItem[j]);
			}
		}
		
		// As in the other branch, the actions submenu is emptied and its menu entry disabled.
		BMenu actions = menu.getSubMenu("actions");
		actionMenuItem = actions.getMenuItems();
		
		// Remove all actions
		for(int j = 0; j < actionMenuItem.length; j++) {
			actions.remove(actionMenuItem[j]);	
		}
		((BMenuItem)(menu.get("actions"))).setEnabled(false);
		
		}

		// Runs only on the non-palette path, after items have been removed, so the reorder works
		// on the reduced menu.
		reorderDeviceMenus(menu);
	}
	

	/**
	 * Refreshes the Tree Node.
	 * 
	 * @param menu
	 */
	public static void refreshTreeNode(BMenu menu) {
		BMenuItem[] items	= menu.getMenuItems();
		// A null item array yields no iterations. Items without a command are skipped, and only
		// the first item labelled "Refresh Tree Node" is invoked.
		for(int i = 0; items != null && i < items.length; i++) {
			if(items[i].getCommand() != null && items[i].getCommand().getLabel().equalsIgnoreCase("Refresh Tree Node")) {
				items[i].getCommand().invoke();
				break;
			}
		}
	}

	/**
	 * Fires a reorder nav event for the children of the given component.
	 * 
	 * @param parent
	 */
	public static void refreshNavChildren(BComponent parent) {
		String [] childrenOrderList	= getNavChildrenOrder(parent);
		// The event carries the children's display names in their current nav order, with a null
		// context.
		NavEvent navEvent = NavEvent.makeReordered(parent.getNavOrd(), childrenOrderList, null);
		BNavRoot.INSTANCE.fireNavEvent(navEvent);
	}

	/**
	 * Returns the display names of the nav children of the given component.
	 * 
	 * @param parent
	 */
	public static String [] getNavChildrenOrder(BComponent parent) {
		String [] list		= null;
		BINavNode [] navList= parent.getNavChildren();
		list = new String[navList.length];	

		for(int i = 0; i < navList.length; i++) {
			// The display name is fetched with a null context; a component with no nav children
			// yields an empty array.
			list[i]	= navList[i].getNavDisplayName(null);
		}
		return list;
	}
	
	
	private static void reorderDeviceMenus(BMenu menu) {
		// Each reorderToTop puts its item first, so the calls run in reverse of the final order.
		// After all four, the top reads Seperator8, EngineeringMode, NormalMode, Seperator9.
		menu.reorderToTop(menu.getProperty("Seperator9"));
		menu.reorderToTop(menu.getProperty("NormalMode"));
		menu.reorderToTop(menu.getProperty("EngineeringMode"));
		menu.reorderToTop(menu.getProperty("Seperator8"));
		
		// A new separator is appended at the end, and SaveToLibrary, when present, is then moved
		// below it as the last entry.
		menu.add("Seperator10", new BSeparator());

		//Place the Save to Library Option in Bottom
		if (null!= menu.getProperty("SaveToLibrary"))
			menu.reorderToBottom(menu.getProperty("SaveToLibrary"));
	}
}
