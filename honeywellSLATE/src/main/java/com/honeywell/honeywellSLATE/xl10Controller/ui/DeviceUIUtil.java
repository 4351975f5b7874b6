/*
 * Adjusts a device component's popup menu to match its load state and operating mode, and fires
 * navigation events so tree views pick up changes. enableDisableDeviceMenus handles one case for
 * an unloaded component in palette space and one for every other component. In that second case it
 * strips clipboard and rename entries, sets the two mode items, prunes the views submenu, empties
 * the actions submenu, and then calls reorderDeviceMenus. refreshTreeNode reuses an existing menu
 * command, and refreshNavChildren builds a reorder event from getNavChildrenOrder. Every helper is
 * static and no state is shared between calls.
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

/**
 * Holds only static helpers; instances carry no state.
 */
public class DeviceUIUtil {

    public DeviceUIUtil() {
    }

    /**
     * The component must implement ISpyderDevice, or the casts throw ClassCastException. Outside
     * the first branch, the menu is assumed to hold the EngineeringMode and NormalMode items and
     * the views and actions submenus, none of which are null-checked. Each views entry is also
     * assumed to have a command with a label.
     */
    public static void enableDisableDeviceMenus(BComponent spyderComponent, BMenu menu, ObjectSubscriber subscriber)
    {
        // An unloaded component in palette space gets both mode items disabled and keeps every
        // other entry in the default order. Any other component goes through the pruning and
        // reordering below.
        if (!((ISpyderDevice) spyderComponent).isLoaded()
            && BUtilityClass.isPaletteComponentSpace(spyderComponent)) {
            BMenuItem engMode = (BMenuItem) menu.get("EngineeringMode");
            BMenuItem normalMode = (BMenuItem) menu.get("NormalMode");
            engMode.setEnabled(false);
            normalMode.setEnabled(false);
        }
        else {
            // These entries are removed only when present, so a menu that lacks some of them
            // passes through without error.
            if (menu.get("copy") != null) {
                menu.remove("copy");
            }
            if (menu.get("duplicate") != null) {
                menu.remove("duplicate");
            }
            if (menu.get("cut") != null) {
                menu.remove("cut");
            }
            if (menu.get("paste") != null) {
                menu.remove("paste");
            }
            if (menu.get("pasteSpecial") != null) {
                menu.remove("pasteSpecial");
            }
            if (menu.get("rename") != null) {
                menu.remove("rename");
            }

            // Either mode item ends up enabled, never both. NormalMode is enabled only when logic
            // is loaded and the registry reports engineering mode; in every other case
            // EngineeringMode is enabled instead.
            if (((ISpyderDevice) spyderComponent).isLogicLoaded()) {
                if (SpyderRegistry.isDeviceInEnggMode(((ISpyderDevice) spyderComponent))) { //If in engineering mode
                    BMenuItem engMode = (BMenuItem) menu.get("EngineeringMode");
                    BMenuItem normalMode = (BMenuItem) menu.get("NormalMode");
                    engMode.setEnabled(false);
                    normalMode.setEnabled(true);
                    // Each views entry is matched by its command label with equalsIgnoreCase, so
                    // "wire sheet" matches "Wire Sheet". The summary entry is relabelled and the
                    // listed views are removed. Any entry whose label matches none of them stays
                    // as it is.
                    BMenu views = menu.getSubMenu("views");
                    BMenuItem menuItems[] = views.getMenuItems();
                    for (int i = 0; i < menuItems.length; i++) {
                        // Relabelling changes only the visible text; the command label used for
                        // matching is left as it was.
                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Controller Summary View")) {
                            menuItems[i].setText("SLATE Device Summary View");
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Details")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Error View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Terminal Assignment View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("New View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Spy Local")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Spy Remote")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Flow Balancing View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Property Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Wire Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Category Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Slot Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Link Sheet")) {
                            views.remove(menuItems[i]);
                        }
                    }

                    // The actions submenu is emptied item by item and then disabled as a whole, so
                    // it appears but cannot be opened.
                    BMenu actions = menu.getSubMenu("actions");
                    BMenuItem actionsMenuItems[] = actions.getMenuItems();

                    for (int i = 0; i < actionsMenuItems.length; i++) {
                        actions.remove(actionsMenuItems[i]);
                    }
                    BMenuItem actionsMenu = (BMenuItem) menu.get("actions");
                    actionsMenu.setEnabled(false);
                }
                else {
                    BMenuItem engMode = (BMenuItem) menu.get("EngineeringMode");
                    BMenuItem normalMode = (BMenuItem) menu.get("NormalMode");
                    engMode.setEnabled(true);
                    normalMode.setEnabled(false);
                    BMenu views = menu.getSubMenu("views");
                    BMenuItem menuItems[] = views.getMenuItems();
                    for (int i = 0; i < menuItems.length; i++) {
                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Controller Summary View")) {
                            menuItems[i].setText("SLATE Device Summary View");
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Details")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Error View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Terminal Assignment View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("New View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Spy Local")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Spy Remote")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Flow Balancing View")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Property Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Wire Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Category Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Slot Sheet")) {
                            views.remove(menuItems[i]);
                        }

                        if (menuItems[i]
                            .getCommand()
                            .getLabel()
                            .equalsIgnoreCase("Link Sheet")) {
                            views.remove(menuItems[i]);
                        }
                    }

                    BMenu actions = menu.getSubMenu("actions");
                    BMenuItem actionsMenuItems[] = actions.getMenuItems();

                    for (int i = 0; i < actionsMenuItems.length; i++) {
                        actions.remove(actionsMenuItems[i]);
                    }
                    BMenuItem actionsMenu = (BMenuItem) menu.get("actions");
                    actionsMenu.setEnabled(false);

                }
            }
            else {
                BMenuItem engMode = (BMenuItem) menu.get("EngineeringMode");
                BMenuItem normalMode = (BMenuItem) menu.get("NormalMode");
                engMode.setEnabled(true);
                normalMode.setEnabled(false);
                BMenu views = menu.getSubMenu("views");
                BMenuItem menuItems[] = views.getMenuItems();
                for (int i = 0; i < menuItems.length; i++) {
                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Controller Summary View")) {
                        menuItems[i].setText("SLATE Device Summary View");
                    }

                    if (menuItems[i].getCommand().getLabel().equalsIgnoreCase("Details")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Error View")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Terminal Assignment View")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("New View")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Spy Local")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Spy Remote")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Flow Balancing View")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Property Sheet")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Wire Sheet")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Category Sheet")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Slot Sheet")) {
                        views.remove(menuItems[i]);
                    }

                    if (menuItems[i]
                        .getCommand()
                        .getLabel()
                        .equalsIgnoreCase("Link Sheet")) {
                        views.remove(menuItems[i]);
                    }
                }

                BMenu actions = menu.getSubMenu("actions");
                BMenuItem actionsMenuItems[] = actions.getMenuItems();

                for (int i = 0; i < actionsMenuItems.length; i++) {
                    actions.remove(actionsMenuItems[i]);
                }
                BMenuItem actionsMenu = (BMenuItem) menu.get("actions");
                actionsMenu.setEnabled(false);

            }

            // Reordering runs after all removals, so the moved entries are placed relative to what
            // is left. This line is reached for both logic branches but not for the unloaded
            // palette case.
            reorderDeviceMenus(menu);
        }
    }

    /**
     * Searches only top-level items for a command labelled "Refresh Tree Node" (case-insensitive)
     * and invokes it. Items without a command, and a null item array, are skipped; if nothing
     * matches, the call has no effect.
     */
    public static void refreshTreeNode(BMenu menu)
    {
        BMenuItem[] menuItems = menu.getMenuItems();
        for (int i = 0; menuItems != null && i < menuItems.length; i++) {
            if (menuItems[i].getCommand() != null
                && menuItems[i]
                    .getCommand()
                    .getLabel()
                    .equalsIgnoreCase("Refresh Tree Node")) {
                menuItems[i].getCommand().invoke();
                // Stops after the first match, so a duplicate label cannot trigger a second
                // refresh.
                break;
            }
        }
    }

    /**
     * Sends a reorder event for the component's nav ord through the shared BNavRoot, so listeners
     * on that node are told its children changed. The current child names serve as the old order,
     * and null is passed as the new order.
     */
    public static void refreshNavChildren(BComponent spyderComponent)
    {
        String[] oldOrder = getNavChildrenOrder(spyderComponent);

        NavEvent e = NavEvent.makeReordered(spyderComponent.getNavOrd(), oldOrder, null);
        BNavRoot.INSTANCE.fireNavEvent(e);
    }

    /**
     * Returns the display names of the nav children in the order getNavChildren gives them. The
     * array has the same length as the child list, so a component with no children yields an empty
     * array.
     */
    public static String[] getNavChildrenOrder(BComponent spyderComponent)
    {
        Object _val = null;
        BINavNode[] children = spyderComponent.getNavChildren();
        String[] order = new String[children.length];
        for (int i = 0; i < children.length; i++) {
            // A null context is passed, so the names come without any caller-specific context.
            order[i] = children[i].getNavDisplayName(null);
        }
        return order;
    }

    /**
     * Each reorderToTop call puts its slot first, so the four calls run in reverse of the final
     * order. Starting from any layout, the top ends as Seperator8, EngineeringMode, NormalMode,
     * Seperator9.
     */
    private static final void reorderDeviceMenus(BMenu menu) {
        menu.reorderToTop(menu.getProperty("Seperator9"));
        menu.reorderToTop(menu.getProperty("NormalMode"));
        menu.reorderToTop(menu.getProperty("EngineeringMode"));
        menu.reorderToTop(menu.getProperty("Seperator8"));
        // Adds a separator named Seperator10 on each call, which divides the remaining entries
        // from SaveToLibrary once that entry is moved to the bottom.
        menu.add("Seperator10", new BSeparator());
        // SaveToLibrary is optional; when present it is moved below the separator added just
        // above.
        if (menu.getProperty("SaveToLibrary") != null)
            menu.reorderToBottom(menu.getProperty("SaveToLibrary"));
    }
}
