package com.honeywell.honeywellSLATE.restorer;

import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import java.io.File;

import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Version;

/**
 * This class is for restoring the NC Device.
 * It will be called on restore of the NC Device
 * @hide
 */
public class BDeviceRestorer extends BVersionManager{

	public static final Type TYPE = Sys.loadType(BDeviceRestorer.class);

	public Type getType() { return TYPE; }
	
	/**
	 * This method will be called on submit restore of the NC Device
	 *
	 * @param restoreComponent - BComponent to be restored
	 */
	public void restore(BComponent restoreComponent) {		
		try{
			super.restore(restoreComponent);
			// Everything below runs only when the base restore set restoreFlag, so a component it
			// rejects is left untouched.
			if(restoreFlag){										
				BUtilityClass.LOG.trace(new StringBuffer("Restoring the Device ").append(restoreComponent.getName()).toString());
				BAppLogicRestorer.fixLoadedFlag(restoreComponent);
				if((restoreComponent instanceof BILibItem) && (((BILibItem) restoreComponent).getModifiedFlag() == -1)){
					((BILibItem) restoreComponent).setModifiedFlag(1);
				}
				// compVer is read after setVersion, so every version check below depends on this
				// call coming first.
				setVersion(restoreComponent, null);
				// The same two ranges, 5.0.0 up to 5.19.0 and 5.100.0 up to 5.111.0, are checked
				// in the macro and block restorers; each lower bound is inclusive and each upper
				// bound exclusive.
				if((compVer.compareTo(new Version("5.0.0")) >= 0 && compVer.compareTo(new Version("5.19.0")) < 0) ||
						(compVer.compareTo(new Version("5.100.0"))>=0 && compVer.compareTo(new Version("5.111.0"))<0)) {
					if(restoreComponent instanceof ISpyderDevice){
						// terminalDetails slot removal
						((ISpyderDevice)restoreComponent).getTerminalDetails().removeAll();
						// After the terminal details are cleared, these flags are set to 1, 1, 3
						// and 4.
						restoreComponent.set("ModifiedFlag", BInteger.make(1));
						restoreComponent.set("appModifiedFlag", BInteger.make(1));
						restoreComponent.set("compileStatusFlag", BInteger.make(3));
						restoreComponent.set("deviceStatus", BInteger.make(4));
					}
				}				
				// Move the EULA and station Debug files from backslash-joined paths to platform paths
				if(compVer.compareTo(new Version("5.202.0")) < 0 && Sys.getStation()!=null)
				{
					// This path joins the folder with a backslash, so on a platform whose
					// separator is not a backslash it can name a different folder from the one
					// built on the next line.
					File sourcesFile = new File(Sys.getBajaHome()+"\\Spyder_EULA");					
					if((sourcesFile.exists() == true) && (sourcesFile.isDirectory()== true))
					{
						File destSourcesFile = new File(Sys.getBajaHome(), "Spyder_EULA");
						String src = sourcesFile.getAbsolutePath();
						String target = destSourcesFile.getAbsolutePath();
						// When both paths resolve to the same folder there is nothing to move, and
						// the folder is left as it is.
						if(!src.equals(target))
						{
							boolean copied = destSourcesFile.mkdir();							
							File[] existingEulaFileObjs = sourcesFile.listFiles(); // list out the existing eula files
							File originalFile;
							for(int eulaFileCount = 0; eulaFileCount < existingEulaFileObjs.length; eulaFileCount++)
							{
								// Each file is moved only if the target folder was created or
								// already exists; otherwise the file is deleted.
								if(copied == true || destSourcesFile.exists() == true)
								{
								String oldFile = existingEulaFileObjs[eulaFileCount].getAbsolutePath();
								originalFile = new File(destSourcesFile, existingEulaFileObjs[eulaFileCount].getName());
								existingEulaFileObjs[eulaFileCount].renameTo(originalFile); // move the file to the target folder
								}
								else							
								{
									existingEulaFileObjs[eulaFileCount].delete();
								}
							} // end of loop for eula file operations
							if(!target.equals(sourcesFile.getAbsolutePath()))
							{
								// The old folder is deleted last, after the files have been moved
								// out of it.
								sourcesFile.delete(); // delete old empty eula folder
							}
						} // end of eula folder operations
					} // end of (sourcesFiles.exists() == true) && (sourcesFiles.isDirectory()== true)
					
					// This cast runs for every restored device once the version and station checks
					// pass, so a device that is not an ISpyderDevice throws here and the exception
					// is caught and traced below.
					String nC = ((ISpyderDevice)restoreComponent).getStationName().getString();	// station name					
					String caltSrc = Sys.getBajaHome()+"\\stations\\"+nC+"\\Debug"; // existing calt data file path
					File srcCaltFile = new File(caltSrc);
					if(srcCaltFile.exists())
					{
						String target1= Sys.getBajaHome()+File.separator+"stations"+File.separator+nC+File.separator+"Debug";
						if(!caltSrc.equals(target1))
						{
							File destCaltFile = new File(target1);
							// mkdirs also creates any missing parent folders under stations.
							boolean copied = destCaltFile.mkdirs();
							File[] existingCaltFileObjs = srcCaltFile.listFiles(); // list out the existing calt files
							File originalFile;
							for(int caltFileCount = 0; caltFileCount < existingCaltFileObjs.length; caltFileCount++)
							{
								if(copied == true || destCaltFile.exists() == true)
								{
									String oldFile = existingCaltFileObjs[caltFileCount].getAbsolutePath();
									originalFile = new File(destCaltFile, existingCaltFileObjs[caltFileCount].getName());
									existingCaltFileObjs[caltFileCount].renameTo(originalFile); // move the file to the target folder
								}
								else							
								{
									existingCaltFileObjs[caltFileCount].delete();
								}
							} // end of loop for calt file operations
							
							if(!target1.equals(srcCaltFile.getAbsolutePath()))
							{
								srcCaltFile.delete();
							}
						} // end of calt folder operations
					} // end of (srcCaltFile.exists() == true)
				} // end of compatibility check
				
				// For versions below 5.206.0, actuatorTravelTime is copied out of the
				// BalancingInformation struct into a slot of its own, and the struct is then
				// removed.
				if(compVer.compareTo(new Version("5.206.0"))<0){
					BUtilityClass.LOG.trace("Restoring balancing actuator travel time to new slot");
					String bInfoSlotName = "BalancingInformation";
					BValue bInfo = restoreComponent.get(bInfoSlotName);
					if (bInfo != null) {
						String slotName = "actuatorTravelTime";
						BLong currentValue = (BLong) (((BStruct) bInfo).get(slotName));
						if (restoreComponent.get(slotName) != null) {
							restoreComponent.set(slotName,currentValue);
						} else {
							// The slot is added with flags 5 only when it is absent; an existing
							// slot keeps its flags and just takes the new value.
							restoreComponent.add(slotName,currentValue, 5);
						}
						restoreComponent.remove(bInfoSlotName);
					}
				}
			}	
		}
		catch(Exception e){
			BUtilityClass.LOG.trace("Exception",e);
		}
	}
}
