/*
 * Restores application components saved by older versions. Before the base restore runs, a
 * component with a freshComp slot and logic category 0 gets category 1. After it, when restoreFlag
 * is set, it resets the library loaded flag and applies steps gated on compVer: the controller
 * model, network interface flags, the resource manager, the modified flags and the UI calibration
 * offset. Any exception is logged at trace level, which skips the remaining steps.
 */
package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BLibResourceManager;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

public class BApplicationRestorer extends BVersionManager
{

	public BApplicationRestorer()
	{
	}

	public static final Type		TYPE						= Sys.loadType(BApplicationRestorer.class);

	public Type getType()
	{
		return TYPE;
	}

	public void restore(BComponent comp)
	{
		try
		{
			BIApplication appComp = (BIApplication) comp;

			// This runs before super.restore, so it applies even when restoreFlag ends up unset.
			if ((comp.get("freshComp") != null) && appComp.getLogicCategory() == 0)
			{
				appComp.setLogicCategory(1);
			}

			super.restore(comp);

			if (restoreFlag)
			{
				BUtilityClass.LOG.trace("Restoring the Application " + comp.getName());

				BAppLogicRestorer.fixLoadedFlag(comp);

				setVersion(comp, null);

				if (compVer.compareTo(new Version("4.5.0")) < 0)
				{
					BIMacro macroComp = (BIMacro) comp;
					// The controller model is copied from the root macro only when that root is an
					// application.
					BIMacro rootMacroItem = BUtilityClass.getRootMacroItem(macroComp);
					if (rootMacroItem instanceof BIApplication)
						macroComp.setControllerModel(rootMacroItem.getControllerModel());
				}

				if (compVer.compareTo(new Version("4.0.0")) < 0)
				{
					BINIManager nim[] = BUtilityClass.getModelFactoryReference(((BIMacro) comp).getControllerModel()).getApplicationManager()
							.getNIManagers((BIMacro) comp);
					for (int i = 0; i < nim.length; i++)
					{
						nim[i].restoreNIFlags(comp, compVer);
						nim[i].restoreNI(comp, compVer);

					}
					// When the root library item is not a device, an existing ResourceManager slot
					// is swapped for a new BLibResourceManager.
					if (!(BUtilityClass.getRootLibItem(((BILibItem) comp)) instanceof ISpyderDevice))
					{
						if (comp.get("ResourceManager") != null)
						{

							comp.remove("ResourceManager");
							BUtilityClass.LOG.trace("@@ restoreNI() - Replacing ResourceManager for Library");
							comp.add("ResourceManager", new BLibResourceManager(), 4,
									null);
						}
					}
				}
				if (compVer.compareTo(new Version("1.14.0")) < 0)
				{
					BUtilityClass.LOG.trace("Setting LibItemModifiedFlag for Application: " + comp.getName());
					BUtilityClass.setLibItemModifiedFlag((BILibItem) comp);
				}

				updateLogicCategory(comp);

				// Mark as modified when restored from the affected version ranges
				if (((compVer.compareTo(new Version("5.0.0")) >= 0) && (compVer.compareTo(new Version("5.19.0")) < 0))
						||

						((compVer.compareTo(new Version("5.100.0")) >= 0) && (compVer.compareTo(new Version("5.111.0")) < 0)))
				{
					comp.set("ModifiedFlag", BInteger.make(1));
				}

				correctUiCalOffset(comp);
			}
		}
		catch (Exception restoreEx)
		{
			BUtilityClass.LOG.trace("Exception", restoreEx);
		}

	}
}
