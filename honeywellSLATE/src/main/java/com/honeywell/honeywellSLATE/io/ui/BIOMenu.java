/*
 * Builds the Workbench context menu for I/O point components by taking the menu the base agent
 * produces and editing it in place. Components in the module palette lose their actions and views
 * submenus and are returned at once. Components in any other space get a "config" command at the
 * top that opens the point dialog, plus a "ForceInputConfig" command for qualifying input points,
 * and their rename entry runs IORenameCommand. Components with no component space only lose the
 * actions entry. Every path except the palette one stores the invoking widget's shell in the
 * static IoWbShell field.
 */
package com.honeywell.honeywellSLATE.io.ui;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.tridium.workbench.nav.BComponentMenuAgent;

import javax.baja.gx.BImage;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BMenuItem;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.transfer.BTransferWidget;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

public class BIOMenu extends BComponentMenuAgent
{
	/**
     * Returns the object type for this class.
     * 
     * @return the object type for this class.
     */
    public Type getType()
    {
    	return TYPE;
    }

    /**
     * Create the context menu for an I/O point.
     *
     * @param c widget which invoked.
     * @param object the component the menu is built for.
     * @param cx context.
     */
    public BMenu doMakeMenu(BWidget c, BObject object, Context cx)
    {
    	// The base agent supplies the default menu; every later step removes, adds or reorders
    	// entries in this one object.
    	BMenu menu = (BMenu)super.doMakeMenu(c, object, cx);
    	
    	if(((BComponent)object).getComponentSpace()!=null)
    	{	
    		// The space is identified by its string form, so only a space whose toString is
    		// exactly "module.palette" takes this early return, which skips the config command and
    		// the IoWbShell update.
    		if( ((BComponent)object).getComponentSpace().toString().equals("module.palette"))
	    	{
    			menu.removeSubMenu("actions");
    			menu.removeSubMenu("views");
    			return menu;
	    	}
	    	
	    	// Both point classes lose the default actions entry; other components in a non-palette
	    	// space keep it.
	    	if( (object instanceof BInputPoint) || (object instanceof BOutputPoint) )
			{
				if(menu.get("actions") != null)
					menu.remove("actions");
			}
	    	
			if(object instanceof BInputPoint)
			{
				BInputPoint pointicon = (BInputPoint)object;
				// Only a point whose parent is a BIMacro can get the force command; for any other
				// parent this block is skipped.
				BComplex macro= pointicon.getParent();
				
				if (macro instanceof BIMacro)
				{
					// The force command is offered only when the parent of the root macro is a
					// device mode, which supplies the effective mode tested below.
					BComponent spyderMacro=(BComponent)BUtilityClass.getRootMacroItem((BIMacro)macro); 
					BComplex parent = spyderMacro.getParent();
					if(parent instanceof IDeviceMode)
					{
						IDeviceMode spyderMacroObj = (IDeviceMode)parent;
						BPiranhaModeEnum mode = spyderMacroObj.getEffectiveMode();
						// mode ordinal 3 and point type ordinals 1 and 2 allow forcing the input
						boolean bFlag=(3 == mode.getOrdinal()) ? true : false;
						// Example: mode ordinal 3 with point type ordinal 0 gives bFlag true and
						// bFlag_2 false, so the command is added unless the mode is
						// EngineeringMode.
						boolean bFlag_2=(1 == pointicon.getPointType().getOrdinal() || 2 == pointicon.getPointType().getOrdinal()) ? true : false;
						
						//If at least one condition is satisfied and Eng mode disabled, add the menu option
		    			if( (bFlag || bFlag_2) && BPiranhaModeEnum.EngineeringMode != mode)
		    			{
		    				// The device mode is cast to ISpyderDevice, and the command is an
		    				// inner instance of that device's toolbar, so it is tied to this
		    				// device.
		    				CommonViewToolBar toolBar = ((ISpyderDevice)spyderMacroObj).getCommonViewToolBarObject();
		    				CommonViewToolBar.ForceInputConfigCommand testCommand = toolBar.new ForceInputConfigCommand(c,BUtilityClass.lx.getText("ForceInputConfig"));
		    				testCommand.setInvokingObject(pointicon);
		    				menu.add("ForceInputConfig", testCommand);
		    				
		    				//Map the above entry to the 1st position.
		    				Property item = menu.getProperty("ForceInputConfig");
		    				// Because "config" is added and moved to the top afterwards, this
		    				// entry ends up second, directly below "config".
		    				menu.reorderToTop(item);
		    			}
					}
				}
			}
    		
    		//Create a command for the menu item "Edit Point"
        	CreateViewClass poiconfigCommand = new CreateViewClass(c,object);
        	menu.add("config", poiconfigCommand);
        	
        	//Bring the config command to top in the menu list
        	Property item = menu.getProperty("config");
        	menu.reorderToTop(item);
        	BMenuItem[] menuItems=menu.getMenuItems();
        	for(int i=0;i<menuItems.length;i++)
    	{
    		// "views", "reorder" and "composite" are matched by slot name, "new" and "find" by
    		// visible text; the rename branch casts the invoking widget to BTransferWidget.
    		if(menuItems[i].getName().equalsIgnoreCase("views")||menuItems[i].getText().equalsIgnoreCase("new")||menuItems[i].getText().equalsIgnoreCase("find")||menuItems[i].getName().equalsIgnoreCase("reorder")||menuItems[i].getName().equalsIgnoreCase("composite"))
    		{
    			menuItems[i].setEnabled(false);
    			menu.remove(menuItems[i]);
    		}
    		else if(menuItems[i].getName().equalsIgnoreCase("rename"))
    		{
    			((BMenuItem)menu.get("rename")).setCommand(new IORenameCommand((BTransferWidget)c));
    		}
    		}
    	}
    	else
    	{
			BUtilityClass.LOG.trace("compspace null");
			if(menu.get("actions") != null)
				menu.remove("actions");
    	}	
    	
    	
    	
    	// Static and shared by all instances, so each menu build overwrites the shell left by the
    	// previous one.
    	IoWbShell=(BWbShell)c.getShell();	 
    	
    	
    	return menu;
	}
        
   public static final BIOMenu INSTANCE = new BIOMenu();
   public static final Type    TYPE     = Sys.loadType(BIOMenu.class);
   public static final Lexicon lx = BUtilityClass.lx;
   /**
    * Stays null until a menu is built for a component outside the palette.
    */
   public static BWbShell IoWbShell = null;
   
   
   /**
    * Inner command behind the "config" entry; its label comes from the target's lexicon under the
    * key "config".
    */
   class CreateViewClass extends Command
   {
		public CreateViewClass(BWidget owner,BObject target)
		{
			super(owner, target.getLexicon(), "config");
			// The cast means a target that is not a BComponent fails here with a
			// ClassCastException.
			this.target=(BComponent)target;
		}
		
		@Override
		public BImage getIcon() 
		{
			// The icon path is built from the module that owns BIOMenu's type, so it follows that
			// module's name.
			return BImage.make(new StringBuffer().append("module://").append(BIOMenu.TYPE.getModule().getModuleName()).append("/icons/configure_block.png").toString());
		}
		
		@Override
		public CommandArtifact doInvoke()
		{
			BUtilityClass.isDownloadOrUploadInProgress(target);
			
			if(target instanceof BIOPointInterface)
			{
				// The target's parent must be a BIMacro; its controller model selects the model
				// factory, which shows the point dialog owned by this command's widget.
				BUtilityClass.getModelFactoryReference(((BIMacro)target.getParent()).getControllerModel())
						.getPointDialogUI((BIOPointInterface)target,this.getOwner());
			}
			
			// No artifact is returned, so the action leaves nothing to undo.
			return null;
		}	
		BComponent target;
   }
}
