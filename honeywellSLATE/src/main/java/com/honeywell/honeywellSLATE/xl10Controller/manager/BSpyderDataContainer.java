/*
 * Holds a "binaries" value list as a Baja component and writes it to file through its parent
 * device's data manager when the writeToFile action runs.
 */
package com.honeywell.honeywellSLATE.xl10Controller.manager;

import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;

import javax.baja.batchJob.BValueList;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BSpyderDataContainer is a Baja component that holds Spyder binaries
 * and writes them to file through the parent device's data manager.
 */

public class BSpyderDataContainer
  extends BComponent
{
	   ////////////////////////////////////////////////////////////////
	   // Constructors
	   ////////////////////////////////////////////////////////////////

	
	
	 	public BSpyderDataContainer(){};

	 	/**
	 	 * Invoking the action rather than calling doWriteToFile directly sends the write through
	 	 * the Baja action framework.
	 	 */
	 	public void writeToFile() {
		    invoke(writeToFile, null, null);
		  }

	  	////////////////////////////////////////////////////////////////
	  	// Component
	  	////////////////////////////////////////////////////////////////

	  //Write the binaries to disk //
	  	public static final Action writeToFile = newAction(0, null);

	  	 /**
	  	  * Requires a child named "binaries" holding a BValueList and a parent implementing
	  	  * ISpyderDevice; otherwise a cast fails before any write is attempted.
	  	  */
	  	 public void doWriteToFile()
	  	 {
	  		 
	  		 BValueList binaries = (BValueList)get("binaries");
	  		//Write to dataManager
			ISpyderDevice deviceExt = ((ISpyderDevice)this.getParent());
			ISpyderDataManager spyderDataManager = deviceExt.getSpyderDataManager();
			
			// Errors from the write are printed and not rethrown, so the action completes normally
			// even if nothing was written.
			try{
			spyderDataManager.writeSpyderBinariesToFile(binaries);
			}catch (Exception e) {
				e.printStackTrace();
			}
			
	  	 }
	  	 
	  	////////////////////////////////////////////////////////////////
	  	// Type
	  	////////////////////////////////////////////////////////////////

		public Type getType(){ return TYPE; }
		
		public static final Type TYPE = Sys.loadType(BSpyderDataContainer.class);
		
	
}
