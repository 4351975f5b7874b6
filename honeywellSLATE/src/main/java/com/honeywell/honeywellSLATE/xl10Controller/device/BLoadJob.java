/*
 * Loads a Spyder device's control program into the station as a job, unless the device is in a
 * library. When no logic is loaded yet, it reads the saved virtual file or obtains logic from
 * BDeviceUtil.getFreshLogic, copies its ControlProgram slot onto the device, initializes and syncs
 * it, then runs BAppLogicRestorer on it. When logic is already loaded, it only restores the NI
 * flags on the existing ControlProgram. The device comes from the constructor, so run needs an
 * instance built with a non-null device.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.restorer.BAppLogicRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.io.File;

import javax.baja.job.BSimpleJob;
import javax.baja.space.Mark;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

public class BLoadJob extends BSimpleJob
{
	public static final Type TYPE = Sys.loadType(BLoadJob.class);

	/*
	 * Device whose control program is loaded
	 */
	private ISpyderDevice spyder;

	public Type getType(){ return TYPE; }

	public void run(Context cx) throws Exception
	{
		loadControlProgram();
	}
   	
	public void loadControlProgram()
	{
		// The flag read at the start of the try is written back in finally, so the device's
		// modified flag ends the load with the value it had before it.
		int iPreviousFlag=-2;
		BApplicationLogic appLogic=null;
		BComponent device = (BComponent)spyder;
		// A device in a library takes neither branch, so the job does nothing for it.
		if(!spyder.getLogicLoaded()  && (!VirtualSupport.isInLibrary(device) ) )
		{
			
		try {

			iPreviousFlag = spyder.getModifiedFlag();

			// Temporary marker slot, removed again in the finally block
			if(((BComponent)spyder).get("modeSwitch") == null )
			{
				((BComponent)spyder).add("modeSwitch", BBoolean.TRUE,Flags.TRANSIENT);
			}
			
			setProgress(10);
			BUuid virtualFileName = spyder.getVirtualFileName();
			File virtualFile = VirtualSupport.getXL10VirtualFile(virtualFileName);
			
			if(virtualFile ==null)
			{
				// This early return still runs finally, which restores the flag, removes
				// modeSwitch and updates point details.
				return;
				
			}	
			setProgress(20);
			
			if (!virtualFile.exists())
			{
				// If the file is missing but a ControlProgram slot already exists, appLogic stays
				// null, so the copy and restore steps are skipped and the device is only marked
				// loaded.
				if (device.get("ControlProgram") == null)
				{
					appLogic = BDeviceUtil.getFreshLogic(spyder);
					spyder.setLogicLoaded(true);
				}
				else
				{
					spyder.setLogicLoaded(true);
				}
			}
			else
			{
				setProgress(30);
				
				
				appLogic = getSavedApplicationLogic(virtualFile);
				
			}
			
			if (appLogic != null)
			{
				setProgress(40);
				(new Mark(appLogic, "ControlProgram")).copyTo(device, null);
				// Clears the current mark after the copy.
				Mark.setCurrent(null);
				setProgress(80);
				// Mark the ControlProgram slot transient
				device.setFlags(device.getSlot("ControlProgram"), Flags.TRANSIENT);
				// Re-reads the slot so that initialization, sync and the later restore work on the
				// copy now on the device, not on the source that was read.
				appLogic = (BApplicationLogic) device.get("ControlProgram");
				spyder.initializeLogic(appLogic);
				spyder.syncDeviceDetails(spyder, appLogic);
				spyder.setLogicLoaded(true);
				if (appLogic.get("tempUnprocessedApps") != null)
			   	 { 
					appLogic.remove("tempUnprocessedApps");
				 }
				
				setProgress(90);
			}
			
		}
		catch (Exception e) 
		{
			BUtilityClass.LOG.error("Load Exception in loadControlProgram()", e);
			// Rethrown unchecked so that the job's run fails instead of the error being swallowed.
			throw new RuntimeException(e);
		} finally {
			spyder.setModifiedFlag(iPreviousFlag);
			if(((BComponent)spyder).get("modeSwitch") != null )
			{
				((BComponent)spyder).remove("modeSwitch");
			}
			try 
			{
				
				// Restore failures are only traced, so a failed restore never hides an exception
				// from the try block.
				if(appLogic !=null)
				{
					BAppLogicRestorer restorer = new BAppLogicRestorer();
					restorer.restore(appLogic); 
					appLogic =null;
				}
			} catch (Exception e) {
				
				BUtilityClass.LOG.trace("Restore Exception in doLoad()", e);
			}
			appLogic=null;
			spyder.getTerminalDetails().updatePointDetails();
			System.gc();
		}
		
		}
		else if(spyder.getLogicLoaded() && (!VirtualSupport.isInLibrary(device) ) )
		{
			// Logic is already loaded: only restore its NI flags
			BAppLogicRestorer appRestorer = new BAppLogicRestorer();
			appRestorer.restoreNIFlags((BApplicationLogic) device.get("ControlProgram"));
		}
	}
	
	/**
	 * Returns the component read from the bog only when it is a BApplicationLogic, and returns
	 * null for a missing file, a null component or any other type.
	 */
	private static final BApplicationLogic getSavedApplicationLogic(File xl10File) throws Exception
	{
		BApplicationLogic ControlProgram;
		BIXL10VirtualParent parentComp;
		
		if ((xl10File != null) && xl10File.exists())
		{
			parentComp = VirtualSupport.getComponentFromBog(xl10File);
			if (parentComp !=null)
			{
				if(parentComp instanceof BApplicationLogic){
					ControlProgram = (BApplicationLogic)parentComp;
					return ControlProgram;
				}
			}
			else
			{
				return null;
			}
		}
		else
		{
			return null;
		}

		return null;
	}
	
	private final void initFields()
	{
		spyder = null;
	}
	
	public BLoadJob()
	{
		initFields();
	}

	public BLoadJob(ISpyderDevice iSpyderObj)
	{
		initFields();
		spyder=iSpyderObj;
	}

}
