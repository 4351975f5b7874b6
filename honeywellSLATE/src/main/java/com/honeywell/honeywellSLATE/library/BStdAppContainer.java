/*
 * Folder whose nav children are the top-level entries of the StandardApps library rather than its
 * own slots. It finds the Workbench shell and its profile, resolves the library through a module
 * ord and returns that node's children. Any failure prints a stack trace and falls back to the
 * folder's own, normally empty, children. BSpyderPaletteRoot adds it under the name
 * StandardApplications.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavListener;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.BFolder;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * BStdAppContainer class
 */

public class BStdAppContainer
	extends BFolder
{

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BStdAppContainer.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	//
	/**
	 * @see javax.baja.nav.BINavNode#getNavChildren()
	 */
	public BINavNode[] getNavChildren()
	{
		try
		{
			this.getComponentSpace();

			Object navOrd = BNavRoot.INSTANCE.getNavOrd();

			BUtilityClass.LOG.trace("BNavRoot.INSTANCE.getNavOrd() = " + navOrd);

			NavListener[] navListener = BNavRoot.INSTANCE.getNavListeners();
			BWidget widget = null;

			// Only the first nav listener that is a widget is used to find the shell.
			for(int i = 0; i < navListener.length; i++)
			{
				Object listener = navListener[i];

				if(listener instanceof BWidget)
				{
					widget = (BWidget) listener;

					break;
				}
			}

			BWbShell shell = BWbShell.getWbShell(widget);

			BUtilityClass.LOG.trace("shell.getProfile() = " + shell.getProfile());

			BWbProfile profile = shell.getProfile();
			Object objRet = null;
			Object profNavRootOrd = null;

			if(profile instanceof BIWebProfile)
			{
				profNavRootOrd = profile.getNavRootOrd();
				objRet = profNavRootOrd.toString();

				BOrd localMod = BOrd.make("local:|file:!modules");
				Object objFile = localMod.get();
				BDirectory modDir = (BDirectory) objFile;
				BIFile[] allFiles = modDir.listFiles();
				//Remove the StandardApps module files
				try
				{
					for(int i = 0; i < allFiles.length; i++)
					{
						String fileName = allFiles[i].getFileName();
						if(fileName.indexOf("StandardApps") != -1)
							allFiles[i].delete();
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}

			// Resolved again on every call, so the children reflect the module as it currently
			// loads.
			BOrd ord = (BOrd) BOrd.make("local:|module://StandardApps/StandardApps.libbog");
			BINavNode mainNode = (BINavNode) ord.get();
			// On success the folder's own slots are never shown, only the library's children.
			return mainNode.getNavChildren();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Reached only after an exception.
		return super.getNavChildren();
	}

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
