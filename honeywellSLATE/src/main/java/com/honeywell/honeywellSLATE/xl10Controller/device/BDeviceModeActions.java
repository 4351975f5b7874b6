/*
 * Decides how a controller device reacts to edits of its logic according to its effective mode
 * (simulation, online debugging or engineering). It also starts background threads for mode and
 * state switches, and loads or unloads the device's ControlProgram slot. isInEngineeringMode
 * rejects an edit by throwing, while logicModified requests a mode switch through modeChangeAction
 * and then waits on the device's wait object. Both leave the edit alone while the device's busy
 * flag is set. doModeChangeAction and doStateChangeAction claim that same busy flag before
 * starting their threads, and clear it again if setup throws. loadControlProgram and
 * unloadControlProgram work as a pair around the ControlProgram slot and the logic-loaded flag.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.deviceModes.common.station.CommonModeThread;
import com.honeywell.honeywellSLATE.deviceModes.common.station.CommonStateThread;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaStateEnum;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.BCompilationJob;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.ui.BAXUtil;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.io.IOException;

import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * This Class is used to perform mode change actions based on given Effective Mode of the Component.
 *
 */
public class BDeviceModeActions extends BObject
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
/*@ $com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions(1099385011)1.0$ @*/


    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
    public static final Type TYPE = Sys.loadType(BDeviceModeActions.class);


/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /** lexicon */
    public static final Lexicon lx = BAXUtil.getLexicon(BDeviceModeActions.class);

    public BDeviceModeActions()
    {

    }

    //------------------------------------------BaseAction------------------------------------------------

    /**
     * Do Mode change Action
     *
     * @param iMode
     * @param modeEnum
     */
    public void doModeChangeAction(IDeviceMode iMode,BPiranhaModeEnum modeEnum)
    {
        // The busy flag is claimed first. Only when setBusyFlagAction answers BBoolean.TRUE,
        // compared by reference, are the status text, the requested mode and the thread set up;
        // any other answer leaves the device untouched. An exception during setup clears the busy
        // flag again so the device is not left marked busy.
        try
        {
            //---------------------- Set Busy flag ----------------------------------------
            if (BBoolean.TRUE ==((ISpyderDevice)iMode).setBusyFlagAction(BBoolean.TRUE))
            {
                iMode.setSErrorStatus(lx.getText("BXL10NextGen.ModeChangeInAction"));
                // CommonModeThread is given only the device, so the target mode has to be stored
                // on the device before start() is called.
                iMode.setRequestedMode(modeEnum);
                Thread thread =new CommonModeThread(iMode);
                thread.start();
            }
        } catch (Exception e) {((ISpyderDevice)iMode).setBusyFlagAction(BBoolean.FALSE);}


    }

    //--------------------------------------------------------------------------------------

    /**
     * Do State change Action
     *
     * @param iState
     * @param stateEnum
     */
    public void doStateChangeAction(IDeviceMode iState, BPiranhaStateEnum stateEnum)
    {
        // Follows the same busy-flag claim and release as doModeChangeAction, but stores a
        // requested state and runs CommonStateThread instead.
        try
        {
            //---------------------- Set Busy flag ----------------------------------------
            if (BBoolean.TRUE ==((ISpyderDevice)iState).setBusyFlagAction(BBoolean.TRUE))
            {
                iState.setSErrorStatus(lx.getText("BXL10NextGen.StateChangeInAction"));
                iState.setRequestedState(stateEnum);
                Thread thread =new CommonStateThread(iState);
                thread.start();
            }
        }
        catch (Exception e)
        {
	        ((ISpyderDevice)iState).setBusyFlagAction(BBoolean.FALSE);
        }
    }

    /**
     * Rejects a logic edit by throwing a LocalizableRuntimeException with a lexicon message when
     * the effective mode forbids it. The return value is only -1 for a null device and 0
     * otherwise, so callers learn of a rejection only through the exception. Example: in
     * SimulationMode with the busy flag clear, xl10_Renamed throws with simulation1 and
     * xl10_AdditionOfLink throws with simulation2, while xl10_DescriptionChanged returns 0. With
     * the busy flag set, in EngineeringMode or in any other mode, or for an edit kind not listed
     * in a branch, the result is 0.
     */
    public static int isInEngineeringMode(BLogicModifiedEnum bLMEnum, IDeviceMode oSSL) throws LocalizableRuntimeException
    {
        int iStatus = 0;

        if (oSSL == null) return -1;

        IDeviceMode oCurrentSSL = (oSSL instanceof IDeviceMode) ? oSSL : null;
        if (oCurrentSSL != null)
        {
            if (oCurrentSSL.getEffectiveMode().getOrdinal()  == BPiranhaModeEnum.SimulationMode.getOrdinal())
            {
                if (!((ISpyderDevice)oSSL).getBusyFlag())
                {
                    if ((bLMEnum == BLogicModifiedEnum.xl10_ScheduleConfigChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_SimulationTypeChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ControllerSummaryChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_DescriptionChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ImportXml) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ApplicationDetailsChanged) ||
	                    (bLMEnum == BLogicModifiedEnum.xl10_ConfigChanged))
                    {
                         //let the event pass through if object is NOT in use
                    }
                    else if ((bLMEnum == BLogicModifiedEnum.xl10_AdditionOfBlock) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_Renamed) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_PointConversion) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_ModelChanged) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfBlock) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfLink) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_TerminalAssignmentChanged) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_Reordered) ||
                        	 (bLMEnum == BLogicModifiedEnum.xl10_ConstantValueChanged) ||
                             (bLMEnum == BLogicModifiedEnum.xl10_NciValueChanged) ||
                        	 (bLMEnum == BLogicModifiedEnum.xl10_IOConfigChanged))
                    {
                        throw new LocalizableRuntimeException ("honeywellSLATEtool", lx.get("simulation1"));
                    }
                    else if (bLMEnum == BLogicModifiedEnum.xl10_AdditionOfLink)
                    {
                        throw new LocalizableRuntimeException ("honeywellSLATEtool", lx.get("simulation2"));
                    }
                }
                else
                    iStatus = 0; //do nothing if command initiated event to restore
            }
            else if (oCurrentSSL.getEffectiveMode().getOrdinal()  == BPiranhaModeEnum.OnlineDebuggingMode.getOrdinal())
            {
                if (!((ISpyderDevice)oSSL).getBusyFlag())
                {
                    // In OnlineDebuggingMode the listed edits are refused with debug1. Description
                    // and simulation-type changes pass, and link additions get their own debug2
                    // message.
                    if ((bLMEnum == BLogicModifiedEnum.xl10_AdditionOfBlock) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_NciValueChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfBlock) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfLink) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_Renamed) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_PointConversion) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ConfigChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ConstantValueChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ScheduleConfigChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ModelChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_TerminalAssignmentChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ControllerSummaryChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ImportXml) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_IOConfigChanged)||
                        (bLMEnum == BLogicModifiedEnum.xl10_ApplicationDetailsChanged)||
                        (bLMEnum == BLogicModifiedEnum.xl10_Reordered))
                    {
                        throw new LocalizableRuntimeException ("honeywellSLATEtool", lx.get("debug1"));
                    }
                    else if ((bLMEnum == BLogicModifiedEnum.xl10_DescriptionChanged)||
                             (bLMEnum == BLogicModifiedEnum.xl10_SimulationTypeChanged))
                    {
                        //let the event pass through if object is NOT in use
                    }
                    else if (bLMEnum == BLogicModifiedEnum.xl10_AdditionOfLink)
                    {
                        throw new LocalizableRuntimeException ("honeywellSLATEtool", lx.get("debug2"));
                    }
                }
            }
            else if (oCurrentSSL.getEffectiveMode().getOrdinal()  == BPiranhaModeEnum.EngineeringMode.getOrdinal())
            {
                iStatus = 0; // do nothing if object is in engineering mode
            }
        }

        return iStatus;
    }

    /**
     * Reacts to a logic edit by switching the device's mode. In SimulationMode, schedule,
     * simulation-type and controller-summary edits request SimulationMode again, while block,
     * link, name, point, model, terminal, constant, NCI and reorder edits request EngineeringMode.
     * In OnlineDebuggingMode every listed edit except description and simulation-type changes
     * requests EngineeringMode. Nothing is switched while the busy flag, the one
     * doModeChangeAction claims, is set. Returns -1 for a null device and 0 otherwise.
     */
    public static int logicModified(BLogicModifiedEnum bLMEnum, IDeviceMode oSSL)
    {
        int iStatus = 0;
        boolean bCallRestore = false;

        if (oSSL == null) return -1;

        // The cast to BILibItem happens before any mode test. A device that is not a BILibItem
        // therefore throws ClassCastException here, even for an edit that would be ignored.
        BILibItem oCurrentSSL = (BILibItem) oSSL;
        if (oCurrentSSL instanceof IDeviceMode)
        {
            IDeviceMode oMode = (IDeviceMode) oCurrentSSL;
            if (oMode.getEffectiveMode().getOrdinal()  == BPiranhaModeEnum.SimulationMode.getOrdinal())
            {
                if (((ISpyderDevice)oCurrentSSL).getBusyFlag()) //do nothing if command initiated event to restore
                    bCallRestore = false;
                else if ((bLMEnum == BLogicModifiedEnum.xl10_ScheduleConfigChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_SimulationTypeChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ControllerSummaryChanged))
                {
                    // Example: a schedule edit in SimulationMode requests SimulationMode again and
                    // sets bCallRestore, so the wait below runs.
                    oMode.modeChangeAction(BPiranhaModeEnum.SimulationMode);
                    bCallRestore = true;
                }
                else if ((bLMEnum == BLogicModifiedEnum.xl10_AdditionOfBlock) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfBlock) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfLink) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_AdditionOfLink) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_Renamed) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_PointConversion) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_ModelChanged) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_TerminalAssignmentChanged) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_ConstantValueChanged) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_NciValueChanged) ||
                         (bLMEnum == BLogicModifiedEnum.xl10_Reordered))
                {
                    oMode.modeChangeAction(BPiranhaModeEnum.EngineeringMode);
                    bCallRestore = true;
                }
                else if ((bLMEnum == BLogicModifiedEnum.xl10_DescriptionChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ImportXml)||
                        (bLMEnum == BLogicModifiedEnum.xl10_IOConfigChanged)||
                        (bLMEnum == BLogicModifiedEnum.xl10_ApplicationDetailsChanged)||
                        (bLMEnum == BLogicModifiedEnum.xl10_ConfigChanged))
                {
                    //let the event pass through if object is NOT in use
                    bCallRestore = false;

                }
            }
            else if (oMode.getEffectiveMode().getOrdinal()  == BPiranhaModeEnum.OnlineDebuggingMode.getOrdinal())
            {
                if (((ISpyderDevice)oCurrentSSL).getBusyFlag()) //do nothing if object is in use
                    bCallRestore = false;
                else  if ((bLMEnum == BLogicModifiedEnum.xl10_AdditionOfBlock) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_AdditionOfLink) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfBlock) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_RemovalOfLink) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_Renamed) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_PointConversion) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ConfigChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ConstantValueChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ScheduleConfigChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ModelChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_TerminalAssignmentChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ControllerSummaryChanged) ||
                        (bLMEnum == BLogicModifiedEnum.xl10_ImportXml)||
                        (bLMEnum == BLogicModifiedEnum.xl10_IOConfigChanged)||
                        (bLMEnum == BLogicModifiedEnum.xl10_ApplicationDetailsChanged)||
                        (bLMEnum == BLogicModifiedEnum.xl10_NciValueChanged)||
                        (bLMEnum == BLogicModifiedEnum.xl10_Reordered))
                {
                    oMode.modeChangeAction(BPiranhaModeEnum.EngineeringMode);
                    bCallRestore = true;
                }
                else if ((bLMEnum == BLogicModifiedEnum.xl10_SimulationTypeChanged)||
	                    (bLMEnum == BLogicModifiedEnum.xl10_DescriptionChanged))
                {
                    //let the event pass through if object is NOT in use
                    bCallRestore = false;
                }
            }
            else if (oMode.getEffectiveMode().getOrdinal()  == BPiranhaModeEnum.EngineeringMode.getOrdinal())
            {
                //do nothing if object is in engineering  mode
                bCallRestore = false;
            }

            // Only after a switch was requested does the caller block on the device's wait object,
            // until it is notified or the 3000 timeout passes.
            if (bCallRestore)
            {
                //Wait till the assigned State thread is completed
                ((ISpyderDevice)oCurrentSSL).getWaitObject().waitTillNotified(3000);
                String sWaitMessage=((ISpyderDevice)oCurrentSSL).getWaitObject().getWaitMessage();
                if (sWaitMessage.equalsIgnoreCase("ThreadStopped"))
                	iStatus = 0;
            }
        }
        return iStatus;
    }

//-------------------------- Control Program Actions ------------------------------------------------------------------------------------------

    public static BOrd loadControlProgram(ISpyderDevice oDev, boolean isAsync)
    {
        // Loads only when the device's logic is not yet loaded and the device is not inside a
        // library; otherwise nothing happens and null is returned. On a JACE the configured heap
        // limit is checked first, and exceeding it throws HeapLimitReached before any job is
        // built.
        if (!oDev.getLogicLoaded() && !VirtualSupport.isInLibrary((BComponent) oDev))
        {
            //Heap Limit
            if ( oDev.checkIfItsJace().getBoolean() && !BSpyderConfigurationService.getInstance(((BComponent) oDev).getComponentSpace()).isHeapWithinConfiguredLimit().getBoolean())
            {
	            throw new LocalizableRuntimeException (TYPE.getModule().getModuleName(),"HeapLimitReached");
            }
            
            BLoadJob oLoadJob = new BLoadJob(oDev);
            // With isAsync the BLoadJob is submitted to run in the background and its ord is
            // returned without waiting. Without it, the load runs on the calling thread before the
            // ord is returned.
            if (isAsync)
            {
                oLoadJob.submit(null);
            }
            else
                oLoadJob.loadControlProgram();
            return oLoadJob.getSlotPathOrd();
        }
        return null;
    }

    /**
     * Removes the ControlProgram from a device whose logic is loaded, is not subscribed and whose
     * device is not itself loaded. The logic is saved to the device's bog file first, and the
     * logic-loaded flag is cleared at the end.
     */
    public void unloadControlProgram(ISpyderDevice oDevice)
    {
    	//To close control program if the device is deleted
    	BComponent oModule=(BComponent)oDevice;
        // A device with no component space is skipped, since the configuration service below is
        // looked up through that space.
        if (oModule.getComponentSpace() == null) return;
        // -2 is the value written back in finally if the steps fail before the real flag is read.
        int iModifiedFlag = -2;
        
        BApplicationLogic oLogic = (BApplicationLogic) (oModule.get("ControlProgram"));
        BDeviceUtil oDLUtil = null;

        // A subscribed ControlProgram is left in place. BLearnLogicJob subscribes it for its whole
        // upload, which keeps this unload from removing the logic while that job runs.
        if (oDevice.isLogicLoaded() && (!oLogic.isSubscribed()) && (!oDevice.isLoaded()))
        {

            // An IOException here abandons the rest of the unload, so ControlProgram stays and the
            // logic-loaded flag is not cleared, but finally still restores the modified flag and
            // runs cleanup. Other exceptions propagate after finally.
            try
            {
                // The modified flag is read before cleanup and written back in finally, so
                // unloading does not change it.
                iModifiedFlag = oDevice.getModifiedFlag();
                    oDLUtil = new BDeviceUtil(oDevice, oLogic);
                    oDLUtil.cleanUpDeviceMode(oDevice);

                // compile application while unloading.
                try
                {
                    BSpyderConfigurationService oCfgService=BSpyderConfigurationService.getInstance(oModule.getComponentSpace());
                    // Compiling on unload is skipped when the app-modified flag is -1 or the
                    // service setting is off. Compile failures are only traced, so the unload
                    // still goes on.
                    if (oDevice.getAppModifiedFlag() != -1 && oCfgService.getCompileWhileUnload())
                    {
                        BCompilationJob cj = new BCompilationJob((ISpyderCompile) oDevice
                                                                ,false);
                        cj.compile();
                    }
                }
                catch (Exception ex)
                {
                    BUtilityClass.LOG.trace("Exception occurred while compiling on unload",ex);
                }

                if (oModule.get("DownloadUpload") != null)
                    oModule.remove("DownloadUpload");
                oLogic.saveToBogFile(oDevice.getVirtualFileName());
                //Suppressing NCC Points propagation when SkipStoppedProcessing dynamic property is added to Application Logic
                if (oLogic.get("SkipStoppedProcessing") == null)
                    oLogic.add("SkipStoppedProcessing",BInteger.make(1));                
                oDevice.cleanUp();

                if (oModule.get("modeSwitch") == null)
                    oModule.add("modeSwitch",BBoolean.TRUE);

                //Backup the spyder and put back
                ISpyderDevice oSpyder = ((ISpyderDevice) oModule).backUpSpyder();

                // The device's values are backed up before removeAll clears the logic's children
                // under the virtual load context, and copied back afterwards. The device therefore
                // ends with the values it had before removeAll.
                oLogic.removeAll(VirtualSupport.getLoadContext());

                ((ISpyderDevice) oModule).copyFromSpyder(oSpyder);

                oLogic = null;
                // The slot is removed and the logic-loaded flag is cleared only after the save,
                // cleanup and backup steps have finished.
                oModule.remove("ControlProgram");
                oDevice.setLogicLoaded(false);

            }
            catch (IOException ioe)
            {
            }
            finally
            {
                oDevice.setModifiedFlag(iModifiedFlag);
                if (oDLUtil != null)
                    oDLUtil.cleanUp();

                oLogic = null;
                oDevice.cleanUp();

                // System.gc() only asks the JVM to reclaim the released logic tree.
                System.gc();
            }
        }
    }
}
