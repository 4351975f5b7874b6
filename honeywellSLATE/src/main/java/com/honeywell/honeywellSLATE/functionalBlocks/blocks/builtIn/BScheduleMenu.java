/*
 * Builds the workbench context menu for schedule blocks. A block still on the palette loses its
 * actions and views submenus. A block whose parent is a BIMacro gets a config command, and
 * sometimes a ForceInputConfig command, at the top of its menu, and loses several stock items. The
 * config command finds the outermost macro and asks the controller-specific info for a
 * "module.class" view name. It then loads and creates that view by reflection and calls its
 * InvokeUI method with the view XML path, the block and the owning widget.
 * BScheduleDialog.InvokeUI takes arguments of those kinds in that order.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn;

import com.honeywell.honeywellSLATE.deviceModes.common.ui.CommonViewToolBar;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.IControllerSpecificInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.tridium.workbench.nav.BComponentMenuAgent;

import java.lang.reflect.Method;

import javax.baja.gx.BImage;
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
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/*
Menu agent for schedule blocks: trims the menu on the palette and
adds the configure command for blocks placed inside a macro.
 */

public class BScheduleMenu extends BComponentMenuAgent{
	/**
	 * One shared agent instance; it holds no per-menu state apart from the static scheduleWbShell.
	 */
	public static final BScheduleMenu INSTANCE = new BScheduleMenu();
	public static final Type TYPE;
	public Type getType() { return TYPE; }
	public static final Lexicon lx;
	/**
	 * Static and shared by every menu built, so it holds the shell of the last non-palette menu
	 * made.
	 */
	public static BWbShell scheduleWbShell = null;

	///////////////////////////////////////////////////////////////////////
	//MakeMenu
	///////////////////////////////////////////////////////////////////////

	public BMenu doMakeMenu(BWidget target, BObject node, Context cx)
	{
		BMenu menu = super.doMakeMenu(target, node, cx);

		// The node is cast to BComponent unchecked; a node with no component space skips all
		// trimming and only records the shell.
		if(((BComponent)node).getComponentSpace()!= null)
		{
			if(((BComponent)node).getComponentSpace().toString().equals("module.palette"))
			{
				// This path returns early, so scheduleWbShell is not updated for palette menus.
				menu.removeSubMenu("actions");  
				menu.removeSubMenu("views");                
				return (menu);
			}

			BComplex parent =	((BComponent)node).getParent() ;

			if(parent instanceof BIMacro )
			{
				BIMacro ObjMacro = (BIMacro)parent ;

				// The macro may be nested, so the root macro item is fetched and its parent is
				// tested as the device.
				BComplex temp = (BComplex)BUtilityClass.getRootMacroItem(ObjMacro);

				BComponent ObjComponent = (BComponent)temp ;

				BComplex deviceParent = ObjComponent.getParent();

				if(deviceParent instanceof IDeviceMode)
				{
					//Force input Config menu enabled only when the effective mode ordinal is 3.
					IDeviceMode deviceParentMode = (IDeviceMode) deviceParent;

					if(3 == deviceParentMode.getEffectiveMode().getOrdinal())
					{
						CommonViewToolBar.ForceInputConfigCommand cmdForceInputConfig = 
							((ISpyderDevice)deviceParentMode).
							getCommonViewToolBarObject().new ForceInputConfigCommand(target,BUtilityClass.lx.getText("ForceInputConfig"));
						cmdForceInputConfig.setInvokingObject((BComponent)node);
						menu.add("ForceInputConfig", cmdForceInputConfig);
						// Config is added and moved to the top afterwards, so in the final menu
						// config sits above ForceInputConfig.
						menu.reorderToTop(menu.getProperty("ForceInputConfig"));
					}
				}

				CreateViewClass cmd = (new CreateViewClass(target, node));
				menu.add("config", cmd);
				menu.reorderToTop(menu.getProperty("config"));
				// The items are copied to an array after config is added, so removing entries
				// inside the loop does not disturb the iteration.
				BMenuItem allMenuItems[] = menu.getMenuItems() ;
				for (int j= 0 ; j < allMenuItems.length ; j++)
				{
					// Views, actions, reorder and composite are matched by item name, but new and
					// find by display text; all matches ignore case.
					if (allMenuItems[j].getName().equalsIgnoreCase("views") || 
							allMenuItems[j].getName().equalsIgnoreCase("Actions") ||
							allMenuItems[j].getText().equalsIgnoreCase("new") ||
							allMenuItems[j].getText().equalsIgnoreCase("find") ||
							allMenuItems[j].getName().equalsIgnoreCase("reorder") ||
							allMenuItems[j].getName().equalsIgnoreCase("composite"))
					{
						allMenuItems[j].setEnabled(false);
						menu.remove(allMenuItems[j]);
					}				 
				}
			}
		}

		// Assumes the target widget's shell is a BWbShell; the cast fails otherwise.
		scheduleWbShell = (BWbShell)target.getShell();


		return (menu);
	}

	/**
	 * Command that opens the configuration view of the block
	 */
	class CreateViewClass extends Command
	{
		BComponent target;

		public CreateViewClass(BWidget target, BObject target1)
		{
			// The label comes from the node's own lexicon under the key "config".
			super(target, target1.getLexicon(), "config");
			this.target = (BComponent)target1;
		}	

		public CommandArtifact doInvoke()
		{
			BUtilityClass.isDownloadOrUploadInProgress(target);

			String macroName = "";

			// The block's type name is the key for both the configView and viewXmlPath lookups
			// below.
			StringBuffer temp1 = new StringBuffer(target.getType().getTypeName());

			macroName = temp1.toString();

			String xl10Class ="";

			String roomCtrlClass="";

			String BIXSLot = ""; 

			BComponent ObjComponent = target ;

			// walk up to the outermost macro
			while(ObjComponent.getParent() instanceof BIMacro)
			{
				ObjComponent = (BComponent)ObjComponent.getParent() ;
			}

			// A target that has no macro parent and is not a macro itself leaves this false, and
			// the command does nothing.
			if(ObjComponent instanceof BIMacro)
			{
				BIMacro component = (BIMacro) ObjComponent ;

				IControllerSpecificInfo contrllrSpecfcInfo = BUtilityClass.getModelFactoryReference(component.getControllerModel()).getControllerSpecificInfo();

				BIXSLot = contrllrSpecfcInfo.getFBClassDetails(component.getControllerModel(),macroName,"configView");

				// "module.class" of the view to open
				int pos = BIXSLot.indexOf(".");

				// For a value such as "mod.BView", pos is 3, giving module "mod" and class
				// "BView".
				xl10Class = BIXSLot.substring(0,pos);

				roomCtrlClass = BIXSLot.substring(pos+1,BIXSLot.length());

				try
				{
					Class viewClass =Sys.loadClass(xl10Class,roomCtrlClass);

					BObject ObjCreateView = (BObject)viewClass.newInstance();

					Object InvokeArgs[] = new Object[3] ; 

					Method meth[] = viewClass.getMethods();

					InvokeArgs[0] = contrllrSpecfcInfo.getFBClassDetails(component.getControllerModel(),macroName ,"viewXmlPath");

					InvokeArgs[1] = target ;

					// The owner is the widget given to the constructor, which becomes the parent
					// of the opened view.
					InvokeArgs[2] = getOwner() ;


					for(int i = 0 ;i< meth.length ; i++)
					{
						// The first method named InvokeUI in any case is called, whatever its
						// parameters; if none exists nothing opens and no error is raised.
						if(meth[i].getName().equalsIgnoreCase("InvokeUI") )
						{
							meth[i].invoke(ObjCreateView,InvokeArgs);
							break ;
						}

					}
				}
				catch (Exception e)
				{
					// Failures in loading, creating or invoking the view are logged and printed,
					// not rethrown.
					BUtilityClass.LOG.trace("Exception in invoking view class: "+e);
					e.printStackTrace();
				}


			} 
			return null;
		}
		public BImage getIcon()
		{
			// The icon URL is built from this type's module name, so the icon must ship in that
			// module.
			return BImage.make(new StringBuffer("module://").append(TYPE.getModule().getModuleName()).append("/icons/configure_block.png").toString());
		}
	}

	///////////////////////////////////////////////////////////////////////
	//static initializer
	///////////////////////////////////////////////////////////////////////

	static
	{
		TYPE = Sys.loadType(BScheduleMenu.class);
		// BScheduleDialog reads its "Schedule" title from this lexicon.
		lx = BAXUtil.getLexicon(BScheduleMenu.class);
	}



}
