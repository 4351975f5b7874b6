/*
 * Switches a device into engineering mode as a workbench command that runs its work in a progress
 * dialog. doInvoke first checks, for a device whose checkIfItsJace is true, that the configuration
 * service reports the heap within its configured limit; otherwise it shows an error and stops. It
 * then starts an EngineeringModeWorker, which loads the control program if needed and waits for
 * the load job. The worker then takes a custom lease and subscribes the shared ObjectSubscriber to
 * the ControlProgram component. It also registers that subscriber in SpyderRegistry and opens the
 * control program in the workbench. The worker reads the subscriber and lexicon from the enclosing
 * command, so both must be set before invocation.
 */
package com.honeywell.honeywellSLATE.xl10Controller.ui.command;

import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BSpyderProgressDialog;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.SpyderRegistry;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10Controller.ui.DeviceUIUtil;

import javax.baja.gx.BImage;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BComponent;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;
import javax.baja.util.Lexicon;
import javax.baja.workbench.BWbShell;

/* ------------------------------------------------------------------------
 * Switches the device to engineering mode. If the logic is not loaded,
 * the control program is loaded first.
 * ------------------------------------------------------------------------  
 */

public class EngineeringMode extends Command
{
	
	/* ------------------------------------------------------------------------
	 * Object used for synchronization
	 * ------------------------------------------------------------------------  
	 */
	private static final Object lockObject = new Object();
	
	  /* ------------------------------------------------------------------------
	    * Device whose mode is switched.
	    * ------------------------------------------------------------------------
	    */
	   private ISpyderDevice device;
	   private BWidget owner;
	   private ObjectSubscriber subscriber;
	   private Lexicon lx;
	   
	   /**
	    * Every path returns null: either the heap check refuses the switch, or the real work is
	    * handed to the progress dialog and this call returns without waiting for it.
	    */
	   public CommandArtifact doInvoke() throws Exception
	   {
		      super.doInvoke();
		      
		      if (device.checkIfItsJace().getBoolean()) 
				{					
					if (!BSpyderConfigurationService.getInstance(
							((BComponent) device).getComponentSpace()).isHeapWithinConfiguredLimit()
							.getBoolean()) {
						// The refusal happens before any dialog or worker is created, so the
						// device is left untouched when the heap limit is exceeded.
						BDialog.error(owner,lx.get("HeapLimitReached"));
						return null;
					}
				}		
		
		      
	      // The worker gets this command's device and owner; it reads subscriber and lx from the
	      // enclosing instance.
	      BSpyderProgressDialog progressDialog = new BSpyderProgressDialog(getOwner(),
	            "Engineering Mode", new EngineeringModeWorker(device , owner), null,
	            false);
	      progressDialog.setBounds(500, 300, 250, 130);	      
	      progressDialog.startProgress();
	      
	      return null;
	   }
	   
	   public BImage getIcon()
	   {
	      return BImage.make("module://honeywellSLATEtool/icons/Engineering_mode.png");
	   }
	   
	   /**
	    * lx comes from the BApplicationLogic lexicon, while every other field starts null until
	    * the constructor assigns it.
	    */
	   private final void initFields() {this.device = null;this.owner = null;this.subscriber = null;this.lx = BAXUtil.getLexicon(BApplicationLogic.class);}
	   
	   /**
	    * Non-static inner class, so doRun and doCancel share the command's subscriber and lexicon
	    * rather than holding their own copies.
	    */
	   private class EngineeringModeWorker extends BSpyderProgressDialog.Worker
	   {
	      private BComponent device;
	      private BWidget owner;
	      
	      /**
	       * Cancelling undoes the subscriptions that doRun may already have made on the shared
	       * subscriber.
	       */
	      public void doCancel() throws Exception
	      {
	    	  subscriber.unsubscribeAll();
	      }
	      
	      /**
	       * Progress is set to 20, 40 and 90 only when the logic was already loaded. In the load
	       * path, none of these calls run, and the wait on the load job is given this worker
	       * instead.
	       */
	      public void doRun() throws Exception
	      {
	    	  getDialog().getProgressBar().setTextPattern("");
	    	  updateProgress(lx.get("DeviceModes.SwitchToEnggMode"));
	         boolean isLogicLoaded = ((ISpyderDevice)device).isLogicLoaded();
	         
	         if(isLogicLoaded)
	        	 updateProgress(20);
	        else
	        {
	        	// returnORD stays null when loadControlProgram returns null. In that case no job
	        	// is waited on and the switch carries on.
	        	BOrd returnORD = null;
	            try
	            {	               	
	               returnORD = ((ISpyderDevice)device).loadControlProgram();	               
	            }
	            catch (ActionInvokeException e)
	            {
	            	Throwable t = e.getCause();
	            	// Localizable causes abort the switch with a localized message; any other
	            	// action failure is rethrown as is.
	            	if(!(t instanceof LocalizableRuntimeException))
	            		throw e;
	            	if(t instanceof LocalizableRuntimeException)
	            	{
	            		throw new LocalizableRuntimeException
	            		("Cannot switch to engineering mode",( (LocalizableRuntimeException) t).getLocalizedMessage());
	            	}	            	
	            }            
	            if (returnORD != null)
				{
					// The component space is synced before the ord is resolved, so the job
					// component it names can be looked up here.
					device.getComponentSpace().sync();
					BJob loadJob = (BJob) returnORD.get(device);
					// Blocks this worker thread until the load job ends. Only then is its state
					// read.
					BUtilityClass.waitUntilJobCompletion(loadJob, this);
					// A load job that did not succeed ends the switch as a failed action does.
					if (!BJobState.success.equals(loadJob.getJobState()))
						throw new Exception("Cannot switch to engineering mode: the control program did not load");
				}
	            	          	           
	        }
	         
	         if (isLogicLoaded)
	        	 updateProgress(40);
	     
				/* Acquire a custom lease on the device */
	         BUtilityClass.customLease(device, 1, 100);
	         
	         // The first subscribe uses 0. The last call in doRun subscribes again, with 10 when
	         // the logic was already loaded and 0 otherwise.
	         BApplicationLogic logic = (BApplicationLogic) device.get("ControlProgram");
	         subscriber.subscribe(logic,0);
	         /*
	          * 90% completion if container is already loaded
	          */
	         if(isLogicLoaded)
	        	 updateProgress(90);
	         
	       //Reset the input points of the subordinates to the previous piranha mode
	         Thread myThread = new Thread(){
				public final void run() 
				{
					String piranhaModeProp = "prevPiranhaMode";
					if (device.get(piranhaModeProp) != null) 
					{
						BApplicationLogic logic = (BApplicationLogic) device.get("ControlProgram");
						BComponent subordinate[]= new BUtilityClass().getAllChildComponents(logic);				
						BPiranhaModeEnum prevMode = (BPiranhaModeEnum)device.get(piranhaModeProp);				
						((IDeviceMode)device).getObjPiranhaMode().ResetInputPoints(subordinate,false, prevMode.getOrdinal());				
						device.remove("prevPiranhaMode");		
					}
				}			
			};
			myThread.start();
	         
	       // NormalMode clears this registration by setting the device's subscriber to null.
	       SpyderRegistry.setDeviceSubscriber((ISpyderDevice)device, subscriber);
	       // lockObject is static, so the nav refresh and hyperlink from all EngineeringMode
	       // instances run one at a time.
	       synchronized(lockObject)
			{
	         //Refresh the nav tree and open the control program
	           DeviceUIUtil.refreshNavChildren(device);
	           String CPOrd = logic.getNavOrd().toString();           
	           BWbShell wbShell = BWbShell.getWbShell(owner);
	           // When the shell has an active view, the shell of that view is used instead, so the
	           // control program opens there.
	           if(wbShell.getActiveView()!=null)
	        	   wbShell = BWbShell.getWbShell(wbShell.getActiveView());
	           wbShell.hyperlink(BOrd.make(CPOrd));        
			}
	        if(isLogicLoaded)
	        	subscriber.subscribe(logic,10);
	        else
	        	subscriber.subscribe(logic,0);
	        
	      } 
	      
	      private final void initFields() {this.device = null;this.owner = null;}
	      
	      /**
	       * The device is stored as a BComponent so it can be read with get and remove; it is cast
	       * back to ISpyderDevice or IDeviceMode where needed.
	       */
	      public EngineeringModeWorker(ISpyderDevice device,BWidget owner)
	      {
	    	  initFields();
	         this.device = (BComponent)device;
	         this.owner = owner;
	      }
	   }
	   
	   /**
	    * The subscriber is shared with the worker and, after a switch, with SpyderRegistry.
	    */
	   public EngineeringMode(BWidget owner, ISpyderDevice device,String name, ObjectSubscriber subscriber)
	   {
	      super(owner,name);
	      initFields();
	      this.device = device;
	      this.owner = owner;
	      this.subscriber = subscriber;
	   }
}
