/*
 * Builds the Spyder palette lazily, each time its nav children are requested. The first request
 * shows the license details, and a failure there aborts the call. It then adds a BStdAppContainer
 * when the StandardApps library resolves, and adds a Lon and a BACnet device instantiated from
 * their modules. Each stage has its own try block, so a missing module or a failed lookup only
 * leaves that entry out. The lexicon made in the constructor supplies the slot names that the
 * later steps both add and look up.
 */
package com.honeywell.honeywellSLATE.library;

import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;

import javax.baja.file.BDirectory;
import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nav.BINavNode;
import javax.baja.nav.BNavRoot;
import javax.baja.nav.NavListener;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.Lexicon;
import javax.baja.web.BIWebProfile;
import javax.baja.workbench.BWbProfile;
import javax.baja.workbench.BWbShell;

/**
 * Spyder Palette Root
 */

public class BSpyderPaletteRoot
	extends BUnrestrictedFolder
{


	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BSpyderPaletteRoot.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	//
	private Lexicon lx;
	/**
	 * Static, so the flag is shared by every palette root in the VM and the license details appear
	 * once, not once per instance.
	 */
	private static boolean agreementOpened = false;

	/**
	 * @see javax.baja.nav.BINavNode#getNavChildren()
	 */
	public BINavNode[] getNavChildren()
	{
		if(!agreementOpened)
		{
			// Set before the details are shown so a nested call made while they are showing does
			// not open them a second time.
			agreementOpened = true;
			try
			{
				BUtilityClass.showLicenseDetails(null);
			}
			catch(LocalizableRuntimeException ex)
			{
				// Cleared again so the next request retries the license display; the rethrow ends
				// this call before any child is added.
				agreementOpened = false;
				throw ex;
			}
		}
		try
		{
			this.getComponentSpace();

			Object navOrd = BNavRoot.INSTANCE.getNavOrd();

			BUtilityClass.LOG.trace("BNavRoot.INSTANCE.getNavOrd() = " + navOrd);

			NavListener[] navListener = BNavRoot.INSTANCE.getNavListeners();
			BWidget widget = null;

			// Takes the first nav listener that is a widget; the shell lookup below starts from
			// it.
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

				try
				{
					String fileName;

					for(int i = 0; i < allFiles.length; i++)
					{
						fileName = allFiles[i].getFileName();

						if((fileName.indexOf("StandardApps") != -1) ||
							(fileName.indexOf("honeywellLonSpyder") != -1) ||
								(fileName.indexOf("honeywellSLATEdevice") != -1))
						{
							allFiles[i].delete();
						}
					}
				}
				catch(Exception e)
				{
					BUtilityClass.LOG.trace("Could not find StandardApps module.");
				}
			}

			// If the StandardApps module is absent this resolution throws and the outer catch only
			// logs, so the palette simply has no StandardApplications entry.
			BOrd ord = (BOrd) BOrd.make("local:|module://StandardApps/StandardApps.libbog");
			BINavNode mainNode = (BINavNode) ord.get();

			BINavNode[] childs = mainNode.getNavChildren();

			if(mainNode != null)
			{
				if(childs != null)
				{
					if(childs.length > 0)
					{
						// Only the first child and its first grandchild are checked; an empty
						// grandchild array throws here and is handled by the same outer catch.
						BINavNode child1 = mainNode.getNavChildren()[0];
						BINavNode[] secondChilds = child1.getNavChildren();
						BINavNode child2 = secondChilds[0];
						
						// if the child of child is a bilib Item(which is device path for all the other modules)
						// then StandardApps is fine
						if(child2 instanceof BILibItem)
						{
							this.add("StandardApplications",
								new BStdAppContainer());
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace("Could not find StandardApps module.");
		}

		try
		{
			// The module name comes from the registry, so an uninstalled module surfaces as
			// ModuleNotFoundException and is logged apart from other instantiation failures.
			BComponent spyderObj = (BComponent) Sys.newInstance(
					Sys.getRegistry().getModule("honeywellLonSpyder")
						.getModuleName(),
					"com.honeywell.lonSpyder.xl10Controller.device.BLonSpyder");

			// The device gets an empty child named freshComp with flag value 4, the same value
			// ORed into two slots of the BACnet device below.
			spyderObj.add("freshComp", new BComponent(), 4);
			this.add(lx.getText("device.lon.palette.displayname"), spyderObj);
		}
		catch(ModuleNotFoundException ex)
		{
			BUtilityClass.LOG.trace("Could not find honeywellLonSpyder module.");
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace("Could not add the Lon Device to the palette.");
		}

		try
		{
			String bacnetModuleName = Sys.getRegistry().getModule("honeywellSLATEdevice").getModuleName();

			BComponent spyderObj = (BComponent) Sys.newInstance(bacnetModuleName,
					"com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder");
			spyderObj.add("freshComp", new BComponent(), 4);

			Slot alarmsSlot = spyderObj.getSlot("alarms");
			int flags = spyderObj.getFlags(alarmsSlot);
			// ORing keeps the slot's existing flags and only adds this bit; a missing slot makes a
			// call here throw, which skips the whole BACnet entry.
			flags = flags | 4;
			spyderObj.setFlags(alarmsSlot, flags);

			Slot trendLogsSlot = spyderObj.getSlot("trendLogs");
			flags = spyderObj.getFlags(trendLogsSlot);
			flags = flags | 4;
			spyderObj.setFlags(trendLogsSlot, flags);

			this.add(lx.getText("device.bacnet.palette.displayname"), spyderObj);
		}
		catch(ModuleNotFoundException ex)
		{
			BUtilityClass.LOG.trace("Could not find honeywellSLATEdevice module.");
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace("Could not add the Bacnet Device to the palette.");
		}

		// The localized text is also the slot name given to add, so the same key finds the entry.
		// Lon goes to the top first and BACnet second, leaving BACnet first and Lon second when
		// both exist.
		if(this.getProperty(lx.getText("device.lon.palette.displayname")) != null)
			this.reorderToTop(this.getProperty(lx.getText("device.lon.palette.displayname")));

		if(this.getProperty(lx.getText("device.bacnet.palette.displayname")) != null)
			this.reorderToTop(this.getProperty(lx.getText("device.bacnet.palette.displayname")));

		// Returns the folder's own children, which now include whatever entries were added above.
		return super.getNavChildren();
	}

	private final void initLexicon()
	{
		// Uses the lexicon of the module that owns this type; getNavChildren reads both device
		// display names from it.
		lx = Lexicon.make(getType().getModule().getModuleName());
	}

	public BSpyderPaletteRoot()
	{
		super();
		initLexicon();
		// Runs on every construction, before any nav children are built.
		ModuleChecker.checkModuleCompatibility();
	}

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
