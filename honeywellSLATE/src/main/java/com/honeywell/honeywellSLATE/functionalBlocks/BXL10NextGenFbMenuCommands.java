/*
 * Builds the right-click menu for function block components in Workbench, and trims it according
 * to where the component lives. Palette components only lose their actions and views submenus.
 * Components inside a macro, and wall module blocks, get a configure command, an optional
 * force-input command, a wrapped rename and fewer standard entries. Configure runs through
 * CreateViewClass and rename through RenameCommand, and each is bound to the widget and the
 * target. Every call that gets past the palette branch also stores the widget's shell in the
 * static FbShell.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.dataFunction.BPriorityOverride;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.tridium.workbench.nav.BComponentMenuAgent;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.workbench.BWbShell;

public class BXL10NextGenFbMenuCommands
                          extends BComponentMenuAgent
{
	    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	  public static final BXL10NextGenFbMenuCommands INSTANCE = new BXL10NextGenFbMenuCommands();

    //////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////

    public Type getType() { return TYPE; }
    
    /**
     * Starts from the standard component menu and edits it in place; target is cast to BComponent
     * without a check, so it must be one.
     */
    public BMenu doMakeMenu(BWidget widget, BObject target, Context cx)
    {
    	BMenu menu = super.doMakeMenu(widget, target, cx);
    	// A component space named module.palette marks a palette entry, which only needs its
    	// actions and views submenus dropped before the early return.
    	if(((BComponent)target).getComponentSpace() != null && ((BComponent)target).getComponentSpace().toString().equals("module.palette"))
    	{
    		menu.removeSubMenu("actions");
			menu.removeSubMenu("views");
			return menu;
    	}
    	else if(((BComponent)target).getComponentSpace() != null)
    	{
    	// Components outside any component space skip all edits and keep the base menu.
    	BComplex parent = ((BComponent)target).getParent();
    	// True when the parent is a macro or the target is a wall module block; other blocks keep
    	// the standard entries and only have the shell captured below.
    	if((parent instanceof BIMacro) || (target instanceof BSBusWallModule && !(parent instanceof BIMacro)))
    	{
    	// Guards the cast below: a wall module block that sits outside a macro has no macro parent
    	// to climb from, so it skips the force-input step.
    	if(!(target instanceof BSBusWallModule)||(parent instanceof BIMacro))
    	{
    		// Finds the outermost macro and takes its parent; only a device mode there can offer
    		// force input.
    		BComplex complex = ((BComponent) BUtilityClass.getRootMacroItem((BIMacro)parent)).getParent();
    		if(complex instanceof IDeviceMode)
           	 {
    			IDeviceMode devMode = ((IDeviceMode)complex);
    			// force input configuration is offered only in the effective mode with ordinal 3
           		 if(3 == devMode.getEffectiveMode().getOrdinal())
           		 {
           			 // The command is an inner class of the device's shared toolbar object, so the
           			 // device mode is cast to ISpyderDevice to reach it.
           			 CommonViewToolBar.ForceInputConfigCommand forceInputConfigCmd = ((ISpyderDevice)devMode).getCommonViewToolBarObject().new ForceInputConfigCommand(widget, BUtilityClass.lx.getText("ForceInputConfig")); 
    		// Binds the command to the clicked block before it is added at the top of the menu.
    		forceInputConfigCmd.setInvokingObject((BComponent)target);
    		menu.add("ForceInputConfig", forceInputConfigCmd);
    		menu.reorderToTop(menu.getProperty("ForceInputConfig"));
           		 }
           	 } 
    	}
    	
    		// Priority override blocks get no configure entry; every other block gets one and it
    		// is moved to the top, above ForceInputConfig when both exist.
    		if(!(target instanceof BPriorityOverride))
    { 
    		 menu.add("config", getCreateViewClassObject(widget, target));
    		 menu.reorderToTop(menu.getProperty("config"));
    } 
    	BMenuItem [] menuItem = menu.getMenuItems();
    	for(int i=0; i<menuItem.length; i++) {
    		// Views, Actions, New, Find, Reorder and Composite entries are removed, matched by
    		// name or text without regard to case.
    		if((menuItem[i].getName().equalsIgnoreCase("views")) ||
    				(menuItem[i].getName().equalsIgnoreCase("Actions")) ||
    				(menuItem[i].getText().equalsIgnoreCase("new")) ||
    				(menuItem[i].getText().equalsIgnoreCase("find")) ||
    				(menuItem[i].getName().equalsIgnoreCase("reorder")) ||
    	  			(menuItem[i].getName().equalsIgnoreCase("composite"))) 
    		{
    			menuItem[i].setEnabled(false);
    			menu.remove(menuItem[i]);
    		}
}
    
		for (int i = 0; i < menuItem.length; i++) {
			// A wall module block that is loaded and not inside a macro also loses Cut, Duplicate
			// and Delete.
			if (target instanceof BSBusWallModule
					&& ((BSBusWallModule) target).isLoaded()) {
				if(!(parent instanceof BIMacro) && ((menuItem[i].getText().equalsIgnoreCase("Cut")) ||
						(menuItem[i].getText().equalsIgnoreCase("Duplicate")) || 
							menuItem[i].getText().equalsIgnoreCase("Delete"))) 
				{
					menuItem[i].setEnabled(false);
					menu.remove(menuItem[i]);
				}
			}
		}
    	
    		// The existing rename item keeps its place but runs RenameCommand, which takes its
    		// label and icon from the original command.
    		if(menu.get("rename") != null)
    		{
    			BMenuItem renameMenuItem = (BMenuItem)menu.get("rename");
    			renameMenuItem.setCommand(new RenameCommand(widget,target,renameMenuItem.getCommand()));
    		}
    	}
    	}
    	// Kept in a static field, so readers of FbShell see the shell of whichever widget opened
    	// one of these menus last.
    	FbShell = (BWbShell) widget.getShell();
    	return menu;
    }

    public static Command getCreateViewClassObject(BWidget widget,
			BObject target) {
		// Builds a fresh configure command on each call; the target must be a BComponent, because
		// CreateViewClass casts it.
		return new CreateViewClass(widget, target);
	}

	public static BWbShell FbShell = null;	
	  public static final Type TYPE = Sys.loadType(BXL10NextGenFbMenuCommands.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
