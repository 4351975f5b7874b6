/*
 * Carries out lifecycle and editing work for one ISpyderDevice: start and stop handling,
 * controller model changes, guards on adding, removing, renaming and reordering child slots, busy
 * flag and status bookkeeping, and restoring device flags from a control program or a saved XML
 * file. Instance methods act on the device stored by the constructor and released by cleanUp, so
 * they must run between those two calls. Static helpers take the device as an argument, and the
 * static setDeviceStatus builds a short-lived instance to reuse the instance logic. Much shared
 * state lives as dynamic slots on the device component, such as ControlProgram, isCut, freshComp,
 * prevPiranhaMode and the DownloadUpload, Upload and Compiler markers, which different methods
 * add, read and remove.
 */
package com.honeywell.honeywellSLATE.xl10Controller.device;

import com.honeywell.honeywellSLATE.deviceModes.common.station.BPiranhaMode;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.deviceModes.engineering.station.BEngineeringMode;
import com.honeywell.honeywellSLATE.deviceModes.onlineDebugging.station.BOnlineDebuggingMode;
import com.honeywell.honeywellSLATE.deviceModes.simulation.station.BSimulationMode;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.services.BSpyderConfigurationService;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.SpyderModels;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.file.BIFile;
import javax.baja.file.FileUtil;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.space.Mark;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.IllegalNameException;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;
import javax.baja.util.BUnrestrictedFolder;
import javax.baja.util.BUuid;
import javax.baja.util.Version;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

/**
 * Registered with the type system by the static block at the end of the class; that registration
 * fills TYPE, whose module name keys every localized error thrown here.
 */
public class BDeviceUtil   extends BObject {
    
    /**
     * Assigned once in the static initializer. Its module name is the lexicon scope passed to each
     * LocalizableRuntimeException and IllegalNameException raised by this class.
     */
    public static final Type TYPE;
    
    /**
     * Per-instance switch for DebugOut. It starts false, so nothing is written unless a caller
     * turns it on for this particular instance.
     */
    public boolean DebugTrace = false; 
    
    /**
     * Appends one line to a fixed local text file, reopening it in append mode on every call. Any
     * I/O error is printed to standard error and swallowed, so tracing never interrupts the
     * caller.
     */
    public void DebugOut(String debugtext) 
    {
        if (!DebugTrace) return;
        
       try 
       {
           FileWriter writer = null;
           writer = new FileWriter("C:\\debug.txt",true);
           BufferedWriter bw = new BufferedWriter(writer);
           bw.write(debugtext);
           bw.newLine();
           // Closing the BufferedWriter flushes the line and also closes the wrapped FileWriter.
           bw.close();
       }
       catch (Exception e)
       {
           System.err.println("Error: " + e.getMessage());
       }
    }
    /**
     * This class gives utility methods for ISpyderDevice.
     */

    public static final String BROWSER = "Browser";

    /**
     * The device that instance methods act on. It is cast to BComponent, IDeviceMode,
     * ISpyderValidate and BILibItem in various methods, so the object passed in has to implement
     * all of them or those casts throw ClassCastException.
     */
    ISpyderDevice objDevice;  
    
         
    /**
     * Brand identifiers. WEBS_OPEN_BRAND below shares the value 1 with WEBS_BRAND, so the two
     * cannot be told apart by value alone.
     */
    public static final int WEBS_BRAND = 1;
    public static final int VYKON_BRAND = 2;
    public static final int HONEYWELL_BRAND = 3;
    public static final int COMFORT_POINT_BRAND = 4;
    
    
    public static final int WEBS_OPEN_BRAND = 1; 
    public int nBrandID;
    
    public static final String SPYDER           =   "spyderProgrammable";
    public static final String COMFORTPOINT     =   "cpProgrammable"; 
    public static final String VYKON            =   "vykonProgrammable"; 
    /**
     * LOGIC_CATEGORY and APP_FEATURES are the n attribute values that
     * updateLogicCategoryAndFeatures matches in saved XML elements.
     */
    public static final String LOGIC_CATEGORY   =   "logicCategory";
    public static final String APP_FEATURES     =   "appFeatures";
    //Constructor
    public BDeviceUtil(ISpyderDevice objDevice, BApplicationLogic objApplication) 
    {
        
        // Only the device is stored, so callers such as the static setDeviceStatus may pass null
        // for the application logic argument.
        this.objDevice = objDevice;
    }
    
    // Releases the reference to the device
    public void cleanUp()
    {
        // After this call, methods that dereference objDevice can no longer be used on this
        // instance; setDeviceStatus(int, boolean) checks for null and simply returns.
        objDevice = null;    
    }
    
    /**
     * Changes the controller model of the device and reassigns its terminals.
     */
    public void doModelChange(BVector valueToCheck) throws Exception
    {        
        // valueToCheck must hold a BString under the name newModel; a missing entry fails here
        // with a NullPointerException before any device state has been changed.
        String newModelField = ((BString) valueToCheck.get("newModel")).getString();
        
        // The old model is read before setControllerModel, because reassignTerminals needs it
        // after the device already reports the new model.
        String oldModelName = objDevice.getControllerModel();
       
        objDevice.setControllerModel (newModelField);
        // The compiled firmware model is reset to the newest id SpyderModels knows for the new
        // model, so later getModelInfo lookups use that id.
        objDevice.setCompiledFwModel(objDevice.getSpyderModels().getLatestModelId(newModelField));

        // Ordered after setControllerModel, so the factory lookup uses the new model name and
        // returns the validator for the new model.
        IValidator validator =
                BUtilityClass.getModelFactoryReference(objDevice.getControllerModel())
                        .getValidator();
        // The logger is initialized before terminals are reassigned and updated right after; its
        // memory is released only at the end of the method, once the block fixes have also run.
        validator.getLogger().initialize();
        
        validator.reassignTerminals(objDevice, oldModelName); 
        
        validator.getLogger().updateLoggers();
        
        // ControlProgram may be absent; in that case the resource counters and block definitions
        // are left untouched and only the device flags below change.
        BApplicationLogic controlProgram = (BApplicationLogic) ((BComponent) objDevice).get("ControlProgram");

        if (controlProgram != null) {
            // Resource counters are reset before fixFunctionalBlockDefinition walks the blocks, so
            // the walk starts from cleared counters for the new model.
            controlProgram.getResourceManagerObject().resetResourceCounters(controlProgram);
            fixFunctionalBlockDefinition(controlProgram, validator);
        }
        // A modified flag of -1 is kept as it is; any other value becomes 1.
        if (objDevice.getModifiedFlag() != -1)
            objDevice.setModifiedFlag(1);
        // The compile status, NI change, control NV RAM and validation flags are set to fixed
        // values whatever the device held before, so the device must be compiled and validated
        // again.
        BUtilityClass.setDeviceCompileStatusFlag(objDevice, 3);
        BUtilityClass.setDeviceNIChangeFlag(objDevice, true);
        BUtilityClass.setDeviceControlNvRamFlag(objDevice, true);

        BUtilityClass
                .setValidationStatusFlag((ISpyderValidate) objDevice, 1);

        // The validator and its logger are cleaned up only after all flags are set.
        validator.cleanUp();
        validator.getLogger().cleanUpMemory();

    }

    /**
     * Sets the application modified flag of the ISpyderDevice and of its
     * ControlProgram, and updates the device and validate status.
     *
     * @param valueToVerify ISpyderDevice object
     * @param modifiedFlag : flag value for modifiedFlag
     */
    public static void setAppModifiedFlag(ISpyderDevice valueToVerify, int modifiedFlag) {

        if (valueToVerify == null) {
            return;
        }

        BComponent deviceComponent = (BComponent) valueToVerify;
        // The property writes are skipped only when the new value is 2 and the device already
        // holds 1, so an existing 1 is not replaced by 2. For example, passing 2 over an existing
        // 1 changes nothing in this block but still reaches setModifiedFlag below.
        if (!(modifiedFlag == 2
                && valueToVerify.getAppModifiedFlag() == 1)) {
            Property prop = deviceComponent.getProperty("appModifiedFlag");
            deviceComponent.setInt(prop, modifiedFlag);
            
            // Keeps the ModifiedFlag of the ControlProgram in step with the device's
            // appModifiedFlag whenever the program is present.
            BApplicationLogic controlProgram = (BApplicationLogic) deviceComponent.get("ControlProgram");
            if (controlProgram != null) {
                prop = controlProgram.getProperty("ModifiedFlag");
                controlProgram.setInt(prop, modifiedFlag);
            }
            
            // Only a value of 1 also recomputes the device status through the static
            // setDeviceStatus and sets the validate status to 1.
            if (modifiedFlag == 1) {
                setDeviceStatus(valueToVerify, modifiedFlag, false);
                ((ISpyderValidate) valueToVerify).setValidateStatus(1);
            }

        }
        // Independent of the skip above, the general modified flag takes every value except 0 and
        // -1. For example, 1 and 2 are written, while 0 and -1 leave it unchanged.
        if (modifiedFlag != 0
                && modifiedFlag != -1) {

            valueToVerify.setModifiedFlag(modifiedFlag);
        }
    }
    
    
    /**
     * Walks the child tree depth first: each functional-block child goes to the validator's
     * fixFunctionalBlockDefinition with true, macro children are searched recursively, and any
     * other child is skipped. A null child array simply ends the loop.
     */
    private final void fixFunctionalBlockDefinition(BComponent parent, IValidator validator) {
        BComponent[] macros = parent.getChildComponents();
        for (int j = 0; macros != null && j < macros.length; j++) {
            if (macros[j] instanceof BHoneywellComponent)
                validator.fixFunctionalBlockDefinition((BHoneywellComponent)macros[j], true);
            else if (macros[j] instanceof BIMacro)    
                fixFunctionalBlockDefinition(macros[j], validator);
        }
    }
 
    public BILibItem copyFromLibItem(BILibItem li)
    {
        return BApplicationLogic.copyFromLibItemS(li,objDevice);
    }

    /**
     * Returns the BOrd children of the device's attachment component. Any failure, including a
     * missing attachment component, is printed and reported as null rather than thrown.
     */
    public BOrd[] getAttachments() {
        BOrd[] ords = null;
        try {
            ords = (BOrd[]) objDevice.getAttachment().getChildren(Class.forName("javax.baja.naming.BOrd"));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        return ords;
    }
    
    /**
     * Replaces the attachment component with a new one. A null array installs an empty component
     * through the BILibItem view of the device; otherwise each ord is resolved to a file and
     * stored under the file name, escaped for use as a slot name.
     */
    public void setAttachments(BOrd[] ords) {
        BComponent attachment = new BComponent();
        if(ords == null) {
            ((BILibItem)objDevice).setAttachment(attachment);
            return;
        }
        for (int i = 0; i < ords.length; i++) {
            // Each ord must resolve to a BIFile or the cast throws. Two files with the same name
            // would produce the same slot name, which makes add throw.
            BIFile file = (BIFile) ords[i].get();
            attachment.add(SlotPath.escape(file.getFileName()), ords[i]);
        }

        objDevice.setAttachment(attachment);
    }   
    
    
    /**
     * Inside a station this is true until the station reports that it has started; outside one it
     * is true until the system reaches steady state. For example, during station boot getStation
     * is already set but isStationStarted is false, so the result is true.
     */
    static public boolean isStationStartup()
    {
        if (Sys.getStation() != null)
            return !Sys.isStationStarted();
        else
            return (!Sys.atSteadyState());
    }
    
    public void itemStarted() {
    
    }
    
    /**
     * When a station exists, its name is first traced through DebugOut. The answer itself comes
     * from BApplicationLogic.isRootLoaded for this device.
     */
    public boolean isLoaded() {

        if (Sys.getStation() != null) 
            DebugOut(Sys.getStation().getStationName());
                
        return (BApplicationLogic.isRootLoaded(objDevice));
    }
    
    /**
     * Logs the current modified flag, then has BApplicationLogic assign the device a new UUID,
     * passing null as the second argument. It returns true on every path that does not throw.
     */
    public boolean updateItemState() {
        FunctionalBlockUIUtil.LOG.trace("Updating state-- modified == "+objDevice.getModifiedFlag());
        BApplicationLogic.setNewUUID(objDevice, null);        
        return (true);
    }
    
    public void setCustomAttr(int id) {
    }
    
    /**
     * Returns a unique name for the device. If the name is longer than
     * maxLength, a unique name based on it is generated and the device slot
     * is renamed to it; otherwise the name is returned unchanged.
     * 
     * @param devName
     * @param existingNames
     * @param maxLength
     * @return
     */
    public String getUniqueDeviceName(String devName, Object[] existingNames, int maxLength) {
        BComponent folder = null;
        // Names within the limit come straight back and nothing is renamed, even if they appear in
        // existingNames. For example, with maxLength 10 a nine-character name is returned as is.
        if (devName.length() <= maxLength) {
            return devName;
        }
        folder = (BComponent) ((BComponent) objDevice).getParent();
        // devName is removed from the generator before candidates are produced, and the first
        // entry of generateUniqueNameSet becomes the new name.
        BUniqueNameGenerator nameGen = new BUniqueNameGenerator(existingNames, devName, maxLength, true);
        nameGen.remove(devName);
        String uniqueName = (String) nameGen.generateUniqueNameSet().get(0);
        // The slot is looked up by the unescaped devName while the new name is escaped before
        // rename, so devName must be the exact current slot name in the device's parent.
        Property oldtop = folder.getProperty(devName);
        uniqueName = SlotPath.escape(uniqueName);
        folder.rename(oldtop, uniqueName);
        return uniqueName;

    }
            
    /**
     * Sets the isCut flag to true so as to skip the cloning or copying of a
     * device while its being pasted.
     */
    public void doHandleCut() {
        // The marker is added only once; repeating a cut keeps the existing value. deviceStarted
        // reads and removes the marker, and deviceStopped reads it to decide whether to keep the
        // virtual file.
        if (((BComponent) objDevice).get("isCut") == null) {
            BBoolean value = BBoolean.make(true);
            ((BComponent) objDevice).add("isCut", value);
        }
    }
    
    /**
     * Returns a fresh Application logic component for the device.
     *
     * @param device device whose details are synced to the logic
     * @return fresh application logic
     */
    public static BApplicationLogic getFreshLogic(ISpyderDevice device) {

        BApplicationLogic freshLogic = new BApplicationLogic();

        // Setting the additional porperties of the UI class to the fresh Logic.
        freshLogic.syncDeviceDetails(device, freshLogic);
        // The "freshComp" marker is added hidden so later checks can tell this logic is
        // newly created.
        freshLogic.add("freshComp", new BComponent(), Flags.HIDDEN);
        return freshLogic;
    }
    
    /**
     * Runs when the device starts. It names the device, adjusts its driver's balancer, ensures a
     * virtual file UUID, then creates and unloads a fresh program, handles a paste, or adds a
     * missing ControlProgram. It then restores the device, removes leftover job markers, clears
     * the busy flag and forces engineering mode, saving the earlier mode in prevPiranhaMode.
     */
    public void deviceStarted(String deviceName) {
              
        // Loaded state is sampled once, before the device's loaded bit is cleared below. Later
        // branches call isLoaded again and may see a different answer.
        boolean isItemLoaded = isLoaded();
        
        objDevice.setItemName(deviceName); 
        
        //Turn on the start in respective balancers. 
        if (Sys.getStation() != null) {
            //Set the Bit load value to false during (xl10 paste opeation).
            objDevice.setLoaded(false);
            
            BDriverContainer driver = BUtilityClass.getDriver((BComplex) objDevice);
        
           if (driver != null) {
                // The driver is resolved again by a slot path built from its name only, which
                // addresses a driver sitting directly under the station root.
                BOrd ord = BOrd.make("station:|slot:/" + driver.getName());

                driver =(BDriverContainer) ord.resolve((BComponent) objDevice).get();
                // When the driver has a balancer slot, its flags are replaced as a whole by the
                // mask 6, not merged with the existing ones.
                if (driver.get("balancer") != null)
                    driver.setFlags(driver.getSlot("balancer"), 6);
            }
        }
        
        // A device that was not loaded at start loses any attachments; setAttachments(null)
        // installs an empty attachment component.
        if (!isItemLoaded && getAttachments() != null)
            setAttachments(null);
        
        BUuid virtFile = objDevice.getVirtualFileName();
        
        // A null UUID or one equal to the fixed placeholder string is replaced with a newly made
        // UUID, so the virtual file path derived from it belongs to this device.
        if ((virtFile == null) || virtFile.toString().equals("00000000-0000-0000-0000-000000000000"))
            objDevice.setVirtualFileName(BUuid.make());
        
        File tempXL10File = null;
        
        // At station startup only the configuration service is looked up for this component space
        // and the logic-loaded flag is cleared; the virtual file and paste handling are not run.
        if (isStationStartup()) 
        {
            BSpyderConfigurationService.getInstance(((BComponent) objDevice).getComponentSpace());            
            if (objDevice.getLogicLoaded() == true)
                objDevice.setLogicLoaded(false);
        }
        else
        {
            // Outside startup an unloaded device with neither a virtual file nor a ControlProgram
            // gets a fresh program. Otherwise the isCut marker decides between keeping the virtual
            // file as it is for a cut and giving the device its own copy through handleCopyPaste.
            if (!isLoaded()) {
                tempXL10File = VirtualSupport.getXL10VirtualFile(objDevice.getVirtualFileName());
                boolean fileExists = tempXL10File.exists();
                // No virtual file and no control program: create a fresh one and unload it
                if (fileExists == false && ((BComponent) objDevice).get("ControlProgram") == null) {
                    objDevice.setCompiledFwModel(objDevice.getSpyderModels().getLatestModelId(objDevice.getControllerModel()));
                    try {
                        // The fresh logic is copied into the device as ControlProgram through a
                        // Mark, the current mark is cleared, and the program is unloaded again. An
                        // exception returns silently, but the finally block still adds freshComp
                        // when it is missing and restores the device.
                        BApplicationLogic freshLogic = getFreshLogic(objDevice);
                        Mark freshComp = new Mark(freshLogic, "ControlProgram");
                        freshComp.copyTo((BComponent) objDevice, null);
                        Mark.setCurrent(null);
                        objDevice.unloadControlProgram();
                    } catch (Exception e) {
                        return;
                    } finally {
                        BComponent component = (BComponent) objDevice;                 
                        if (component.get("freshComp") == null) 
                            component.add("freshComp", new BComponent(), Flags.HIDDEN);
                        objDevice.restore();                    
                    }        
                    return;
                } else {
                    boolean isCutPaste = false;
                    // The isCut marker is consumed here, so a later start treats the device as
                    // copied unless it is cut again.
                    if(((BComponent)objDevice).get("isCut") != null) {
                        isCutPaste = ((BBoolean)((BComponent)objDevice).get("isCut")).getBoolean();
                        (((BComponent)objDevice)).remove("isCut");
                    }
                    
                    if (isCutPaste == false) {
                        handleCopyPaste();
                    }                        
                                      
                }
            }
        }
        
        // When the device is loaded outside startup, a missing ControlProgram is replaced with
        // fresh logic. The modified flag is read before and written back after, so adding the
        // program leaves that flag as it was.
        if (isLoaded() && !isStationStartup()) 
        {
            int moflag = objDevice.getModifiedFlag();

            if (((BComponent) objDevice).get("ControlProgram") == null) {
                objDevice.setCompiledFwModel(objDevice.getSpyderModels().getLatestModelId(objDevice.getControllerModel()));
                BApplicationLogic freshLogic = getFreshLogic(objDevice);                    
                ((BComponent) objDevice).add("ControlProgram", freshLogic);                                      
            }
            
            objDevice.setModifiedFlag(moflag);
         
            if (objDevice.getLogicLoaded() == false)
                objDevice.setLogicLoaded(true);
        }
        
      
        // Failures in restore are traced and ignored, so the job marker cleanup, the busy flag
        // reset and the mode reset below still run.
        try {
            objDevice.restore();
        } catch (Exception ex) {
            BUtilityClass.LOG.trace("Exception", ex);
        }
        
        
        // Clear job flags still present on the device
        if (((BComponent) objDevice).get("DownloadUpload") != null) {
            ((BComponent) objDevice).remove("DownloadUpload");
            BUtilityClass.LOG.trace("Removing DownloadUpload Flag during device startup for the Device: " + (((BComponent) objDevice).getName()));
            }

            // Upload and Compiler markers are removed the same way. isAnyJobRunning looks only at
            // DownloadUpload, so removing that one is what makes the device report no running job.
            if (((BComponent) objDevice).get("Upload") != null) {
            ((BComponent) objDevice).remove("Upload");
            BUtilityClass.LOG.trace("Removing Upload Flag during device startup for the Device: " + (((BComponent) objDevice).getName()));
        }
        
            if (((BComponent) objDevice).get("Compiler") != null) {
            ((BComponent) objDevice).remove("Compiler");
            BUtilityClass.LOG.trace("Removing Compiler Flag during device startup for the Device: " + (((BComponent) objDevice).getName()));
        }
        
        objDevice.setBusyFlagAction(BBoolean.FALSE);

        // Remember the previous piranha mode and switch back to engineering mode
        BPiranhaModeEnum currentEffectiveMode = ((IDeviceMode) objDevice).getEffectiveMode();
        String prevPiranhaMode = "prevPiranhaMode";
        // A nonzero ordinal empties the debug list, saves the mode in prevPiranhaMode by adding or
        // overwriting that slot, and sets the requested mode, mode object and effective mode to
        // engineering.
        if (currentEffectiveMode.getOrdinal() != 0) {

            objDevice.getDebugList().removeAll();

            if (((BComponent) objDevice).get(prevPiranhaMode) == null) {
                ((BComponent) objDevice).add(prevPiranhaMode, currentEffectiveMode);
            } else {
                ((BComponent) objDevice).set(prevPiranhaMode, currentEffectiveMode);
            }

            ((IDeviceMode) objDevice).setRequestedMode(BPiranhaModeEnum.EngineeringMode);

            ((IDeviceMode) objDevice).setObjPiranhaMode(new BEngineeringMode());
            ((IDeviceMode) objDevice).setEffectiveMode(BPiranhaModeEnum.EngineeringMode);
        } else {
            // With ordinal 0 the mode object can still be of another class. Such an object is
            // mapped to its enum value, saved in prevPiranhaMode and replaced with a new
            // engineering mode object; for example, a BSimulationMode object stores
            // SimulationMode.
            BPiranhaMode objPiranhaMode = ((IDeviceMode) objDevice).getObjPiranhaMode();
            if (!(objPiranhaMode instanceof BEngineeringMode)) {

                // Any other object class keeps the effective mode just read as the saved value.
                currentEffectiveMode = ((IDeviceMode) objDevice).getEffectiveMode();
                if (objPiranhaMode instanceof BSimulationMode)
                    currentEffectiveMode = BPiranhaModeEnum.SimulationMode;
                else if (objPiranhaMode instanceof BOnlineDebuggingMode)
                    currentEffectiveMode = BPiranhaModeEnum.OnlineDebuggingMode;

                if (((BComponent) objDevice).get(prevPiranhaMode) == null) {
                    ((BComponent) objDevice).add(prevPiranhaMode, currentEffectiveMode);
                } else {
                    ((BComponent) objDevice).set(prevPiranhaMode, currentEffectiveMode);
                }

                BUtilityClass.LOG.trace("Effective mode not equals to ObjPiranhamode...");
                ((IDeviceMode) objDevice).setObjPiranhaMode(new BEngineeringMode());
            }

        }
    }
    
     /**
     * Gives a pasted device a new virtual file name. If its logic is not
     * loaded, the old virtual file is copied to the new one.
     */
    public void handleCopyPaste()
    {
         File tempXL10File, newVirtualFileName = null;
         
            // A device whose logic is loaded only gets a new UUID. Otherwise the file at the old
            // UUID is also copied to the path of the new UUID, and the source device's file is
            // left in place. An IOException during the copy is ignored, and the new UUID is kept
            // either way.
            if (objDevice.getLogicLoaded()) 
            {
                objDevice.setVirtualFileName(BUuid.make());
            } 
            else {
                // The old path has to be taken before the UUID changes, because getXL10VirtualFile
                // builds the path from the UUID passed to it.
                tempXL10File = VirtualSupport.getXL10VirtualFile(objDevice.getVirtualFileName());
                objDevice.setVirtualFileName(BUuid.make());               
                newVirtualFileName = VirtualSupport.getXL10VirtualFile(objDevice.getVirtualFileName());
                try {
                    FileUtil.copyFile(tempXL10File, newVirtualFileName);
                } catch (IOException ex) {
                }
                
            }                        
            
            // A compile status of 0 becomes 4 after the paste; any other value is kept.
            if (objDevice.getCompileStatusFlag() == 0)
            {
                objDevice.setCompileStatusFlag(4);
            }                       
        }
    
    /**
     * Stops an online debugging or simulation session before shutdown, then polls until the
     * effective mode reaches ordinal 0. A busy device first has its busy flag cleared through
     * setBusyFlagAction.
     */
    public void cleanUpDeviceMode(ISpyderDevice deviceObj){
    	
        
        if(deviceObj.getBusyFlag())
        {        	  
        
        	BUtilityClass.LOG.trace("setting the busy flag to false in lonDeviceStopped");	
        	deviceObj.setBusyFlagAction(BBoolean.FALSE);        	    	    
        }
        
	    int currentMode = ((IDeviceMode) deviceObj).getEffectiveMode().getOrdinal();
	    
	    BUtilityClass.LOG.trace("lonDeviceStopped  mode = "+((IDeviceMode) deviceObj).getEffectiveMode().getTag());
	    BPiranhaMode objPiranhamode = ((IDeviceMode) deviceObj).getObjPiranhaMode();
	    
	    // Ordinal 1 is handled as online debugging and ordinal 3 as simulation, but only when the
	    // mode object has the matching class; any other ordinal goes straight to the wait loop
	    // below.
	    if (currentMode == 1) 
	    {
	    	BUtilityClass.LOG.trace("ONLINE_DEBUGGING_MODE -1");
	    	if (objPiranhamode instanceof BOnlineDebuggingMode) 
	    	{
	    		BOnlineDebuggingMode objOnlineDebugMode = (BOnlineDebuggingMode) objPiranhamode;
	    		// The worker is told to stop, a switch to engineering mode is requested, and then
	    		// the starter thread is joined. The order matters: joining first would wait on a
	    		// thread that has not been told to finish.
	    		if ((objOnlineDebugMode.objStarterThread != null) && (objOnlineDebugMode.objStarterThread.isAlive()))
	    		{
	    			BUtilityClass.LOG.trace("objOnlineDebugThread stopped");
	    			objOnlineDebugMode.objOnlineDebugThread.runOnlineDebugging( false);
	    			((IDeviceMode) deviceObj).modeChangeAction(BPiranhaModeEnum.EngineeringMode);
	    			
	    			try {
	    				// join returns after 45000 ms even if the thread is still alive; the trace
	    				// that follows records whether it actually ended.
	    				objOnlineDebugMode.objStarterThread.join(45000L);	    				
	    			} catch (InterruptedException e) {
	    				e.printStackTrace();
	    			}
	    			BUtilityClass.LOG.trace("objOnlineDebugThread = "+objOnlineDebugMode.objStarterThread.isAlive());	    			
	    		}
	    		
	    		BUtilityClass.LOG.trace("ONLINE_DEBUGGING_MODE -2");	    		
	    	}
	    }
	    else if (currentMode == 3) 
	    {
	    	BUtilityClass.LOG.trace("SIMULATION_MODE - 1");
	    	
	    	if (objPiranhamode instanceof BSimulationMode)
	    	{
	    		BSimulationMode objSimulationMode = (BSimulationMode) objPiranhamode;	    		
	    		
	    		if (objSimulationMode.objStarterThread.isAlive()) 
	    		{
	    			BUtilityClass.LOG.trace("Simulation thread is being stopped");
	    			objSimulationMode.objSimulationThread.runSimulation(false);
	    			((IDeviceMode) deviceObj).modeChangeAction(BPiranhaModeEnum.EngineeringMode);	    			
	    			try {
	    				objSimulationMode.objStarterThread.join(45000L);
	    			} catch (InterruptedException ex) {
	    			}			
    			}	    	  		    		
	    		BUtilityClass.LOG.trace("SIMULATION_MODE - 2");	    	
	    	}
	    }
	    
	    try 
	    {
	        // Polls the effective mode once per second, at most 5 times. For example, if the mode
	        // reaches ordinal 0 after 2.5 s, the checks at 0, 1 and 2 s fail and the one at 3 s
	        // succeeds, leaving counter at 3. If it never arrives, the method returns after about
	        // 5 s without an error.
	        int counter = 0;
	        int max_limit = 5; //5 sec
	        boolean success = false;
	        while ((counter < max_limit) && !success) 
	        {
            	success = ((IDeviceMode) deviceObj).getEffectiveMode().getOrdinal() == 0;            	
            	if(success == false)
            	{
                	Thread.sleep(1000);
                	counter++;            		
            	}
	        }
	    }
	    catch (Exception ex) {
	    	BUtilityClass.LOG.trace("Exception while waiting to switch the piranha mode. ", ex);	    	
	    }            
    }
      
    /**
     * deviceStopped method is called when the device is stopped. It cleans up
     * the device mode and, unless the device is being cut, deletes the
     * virtual file of the device while the station is running.
     */
    public void deviceStopped() {
        // Mode cleanup runs first, even for a device that is being cut.
        cleanUpDeviceMode(objDevice); 
     
        BStation stn;               
                    
        // A device marked isCut true returns here and keeps its virtual file; deviceStarted later
        // consumes the marker without copying the file.
        BValue isPasteFlag = (BValue)((BComponent)objDevice).get("isCut");
        if(isPasteFlag != null && ((BBoolean)isPasteFlag).getBoolean())
              return;
        
        stn = null;
        // The virtual file is deleted only inside a station that is running.
        if (((stn = Sys.getStation()) != null) && (stn.isRunning()))
        {
            
            File virtFile = VirtualSupport.getXL10VirtualFile(objDevice.getVirtualFileName());
      
            if ((virtFile != null) && (virtFile.exists())) {
                virtFile.delete();
                FunctionalBlockUIUtil.LOG.trace("Deleted " + ((BComponent) objDevice).getName() + " virtual file.");
            }
        }           
    }
    
    /**
     * Inside a station, removing the ControlProgram slot is refused while an Upload, UploadMenu or
     * modeSwitch slot exists on the device. Other slots, and any removal outside a station, pass
     * without a check.
     */
    public void checkRemove(Property prop, Context c)
    {
        boolean isItOkToRemove = true;
        if (Sys.getStation() != null) {
            if (prop.getName().equals("ControlProgram")) {
                try {
                    // Errors while reading these marker slots are ignored, which leaves the
                    // removal allowed.
                    if (((BComponent) objDevice).get("Upload") != null || ((BComponent) objDevice).get("UploadMenu") != null || ((BComponent) objDevice).get("modeSwitch") != null) {

                        isItOkToRemove = false;
                    }
                } catch (Exception e) {
                }

                if (isItOkToRemove == false) {

                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "CannotDeleteApplicationLogic");
                }

            }
        }
        }
    
    /**
     * Checks run in order and the first exemption returns early: wsAnnotation slots, contexts that
     * are not BasicContext (including a null context), commit, copying and decoding contexts, and
     * a device without a parent are accepted. Only after these does the slot type decide whether
     * the add is vetoed.
     */
    public void checkAdd(String slotName, BValue value, int flags, BFacets facets, Context cx)
    {
            if("wsAnnotation".equalsIgnoreCase(slotName))
            {
                return;
            }
            else if(!(cx instanceof BasicContext))
            {
                return;
            }
            else
            {
                // A BasicContext that is none of these three shared contexts goes on to the type
                // checks.
                if(cx.equals(Context.commit)||cx.equals(Context.copying)||cx.equals(Context.decoding))
                {
                    return;
                }
                else
                {
                    if(((BComponent)objDevice).getParent() == null)
                    {
                        return;
                    }
                    else
                    {
                        // Inside a station, an application is refused while the logic is not
                        // loaded unless a modeSwitch slot is present. In every context it is
                        // refused once a BApplicationLogic child exists.
                        if(value instanceof BIApplication)
                        {
                            if(Sys.getStation()!=null)
                            {

                                if(objDevice.isLogicLoaded()==false)
                                {
                                    if(((BComponent)objDevice).get("modeSwitch") == null)
                                    {
                                        throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"normalMode.controlProgram.add.error");
                                    }
                                }
                            }
                            int maximum_AppLogicAllowed = 2;
                            int appLogics = 0;
                            try {
                            // Children are counted by their class name; failing to load that class
                            // is reported as NotAllowedInController.
                            appLogics = ((BComponent)objDevice).getChildren(Class.forName("com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic")).length;
                            }catch(Exception e){
                                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NotAllowedInController");
                            }
                            // Example: with one existing application logic, appLogics is 1 and the
                            // add is refused, so this check keeps the device to a single
                            // application logic.
                            if(appLogics>=1)
                            {
                                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "TwoAppsNotAllowedInController");
                            }
                            
                        }
                        else if(value instanceof BIMacro )
                        {                   		
                    		// Macros and unrestricted folders are always rejected once the
                    		// exemptions above have been passed.
                    		throw new LocalizableRuntimeException(this.getType().getModule().getModuleName(), "MacroNotAllowedInController");
                        }
                        else if ((value instanceof BUnrestrictedFolder))                      
                        {                   		
                    		  throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NotAllowedInController");                         
                        }
                    }
                }
            }
    }
    
    /**
     * Checks that no download or upload is in progress before a reorder.
     *
     * @param props reordered properties
     * @param cx context
     */
    public void checkReorder(Property[] props, Context cx)
    {
            // Reordering on a detached device is allowed. Otherwise the return value of
            // isDownloadOrUploadInProgress is discarded, so any veto has to come from that call
            // throwing.
            if(((BComponent)objDevice).getParent()==null)
            {
                return;
            }
            
            BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);
        }
    
    
    /**
    * This  Method pings the device and returns the value of boolean
    * @param device
    * @return
    */
   public BBoolean doCheckDeviceState(BComponent device) 
   {
     ((IOnlineNetworkInterfaceHandler)device).pingDevice();
            // The ping runs before the status is read so the answer reflects the latest contact.
            // The result is TRUE only when the device is neither down, disabled nor in fault;
            // device must implement both IOnlineNetworkInterfaceHandler and BDevice.
            if (!((BDevice) device).isDown() && !((BDevice) device).isDisabled() && !((BDevice) device).isFault()) 
                return BBoolean.TRUE;            
            return BBoolean.FALSE;
   }
    
        public void checkRename(Property prop, String newName, Context cx) 
        {
        // The name is compared ignoring case, so renaming a slot named controlprogram is refused
        // as well; all other renames pass.
        if (prop.getName().equalsIgnoreCase("ControlProgram"))
           throw new IllegalNameException(TYPE.getModule().getModuleName(), "CannotRenameApplicationLogic", null, null);
    }
    
    /**
    * This method is called when busyFlag property of Spyder is set. Setting
    * the flag while the device is already busy throws an exception.
    * @param busyFlag
    * @return
    */
   public BBoolean doSetBusyFlagAction(IDeviceMode deviceObj ,BBoolean busyFlag) 
   {
            // Works as a simple lock: setting true while already busy throws, using the device's
            // current error status as the lexicon key, while clearing always succeeds. Every path
            // that does not throw returns TRUE.
            BBoolean informed = BBoolean.FALSE;
          
            if (busyFlag.getBoolean())
            {
                if (((ISpyderDevice)deviceObj).getBusyFlag()) {
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), deviceObj.getSErrorStatus());
                }
                informed = BBoolean.TRUE;
                ((ISpyderDevice)deviceObj).setBusyFlag(true);
            } else {
                
                
                informed = BBoolean.TRUE;
                ((ISpyderDevice)deviceObj).setBusyFlag(false);                
            }
            
           return informed;
    }
    
            
public void descendantsStarted()
    {
        // Once the children have started, a loaded device clears all flags on its ControlProgram
        // slot when the bit with value 2 is set, then leases the program. An unloaded device
        // outside startup has its program unloaded instead.
        Property prop = ((BComponent) objDevice).getProperty("ControlProgram");
        if (prop != null) {
            int flags = ((BComponent) objDevice).getFlags(prop);

            if (isLoaded()) {
                if ((flags & 2) != 0) {
                    ((BComponent) objDevice).setFlags(prop, 0);
                    
                    BUtilityClass.customLease((BComponent) ((BComponent) objDevice).get(prop), 0,  100L);
                }
            } 
            else if (!isStationStartup()) {
                BApplicationLogic controlProgram = (BApplicationLogic) ((BComponent) objDevice).get("ControlProgram");
                if (controlProgram != null)
                    controlProgram.performUnload(0);
            }
        }
        return;
    }

 
    
    public String[] getNetworkSlotNames()
    {
        // The device's parent must be a BDeviceNetwork or the cast throws. Null slots are skipped,
        // and trim returns a String array holding only the names collected.
        Slot[] slots = ((BDeviceNetwork) ((BComponent) objDevice).getParent()).getSlotsArray();
        Array array = new Array(String.class);
        
        for (int i = 0; i < slots.length; i++) {
            if(slots[i] != null)
            {
              array.add(slots[i].getName());
              BUtilityClass.LOG.trace("slots[i].getName(): " + slots[i].getName());
            }
        }
        String[] allSlotNames = (String[])array.trim();
        return allSlotNames;
    }
    
    public boolean checkConfigurationBeforeDownload(String currentModel) throws Exception
    {
        if (currentModel.equalsIgnoreCase("Model1") || currentModel.equalsIgnoreCase("Model2") || currentModel.equalsIgnoreCase("Model3"))
         return true;  

        return true;
    }
    
    public static void recoverModelInformation(ISpyderDevice device, Version versionObj, String NI_FOLDER)
    {
        // Reads the flags from the ControlProgram when it exists; otherwise they are parsed back
        // from the saved XML.
        BApplicationLogic controlProgram = (BApplicationLogic) ((BComponent) device).get("ControlProgram");
        if (controlProgram != null)
            updatePropertiesFromObject(device, controlProgram, versionObj, NI_FOLDER);
        else
            updatePropsFromVirtualFile(device, versionObj, NI_FOLDER);
    }
    
    private static final void updatePropertiesFromObject(ISpyderDevice device, BApplicationLogic controlProgram, Version Version_Object, String NI_FOLDER)
    {        
        // Model, category, features and app-modified flag are copied for every version; only the
        // flags read below depend on the version.
        device.setControllerModel(controlProgram.getControllerModel());
        device.setAppLogicCategory(controlProgram.getLogicCategory());
        device.setAppLogicFeatures(controlProgram.getAppFeatures());
        device.setAppModifiedFlag(controlProgram.getModifiedFlag());

        int revisionFlag = 0, compileStatus = 0;
        String NI_UUID = null, UUID = null;
        boolean boolValue1 = false, boolValue2 = false, boolValue3 = false;
        String NI_CHANGE = null;
        String COMPILE_STATUS = null;
        BComponent reference = null;

        // Here both 4.0.0 and 5.0.0 read from the NI folder, while the virtual-file reader treats
        // 5.0.0 as outside that range. A version above 5.0.0 leaves reference null and the
        // method returns without restoring the flags.
        if (Version_Object.compareTo(new Version("4.0.0")) >= 0 && Version_Object.compareTo(new Version("5.0.0")) <= 0) {
            reference = (BComponent) controlProgram.getNIFolder(null);
            UUID = "NIuuid";
            NI_CHANGE = "NIChangeFlag";                
            COMPILE_STATUS = "CompileStatusFlag";
        } else if (Version_Object.compareTo(new Version("4.0.0")) < 0) {
            reference = controlProgram;
            UUID = "UUID";
            NI_CHANGE = "shortStackFlag";
            COMPILE_STATUS = "compileStatus";
        }

        if (reference == null)
            return;
        NI_UUID = reference.getString(reference.getProperty(UUID));
        revisionFlag = reference.getInt(reference.getProperty("RevisionFlag"));
        compileStatus = reference.getInt(reference.getProperty(COMPILE_STATUS));
        boolValue1 = reference.getBoolean(reference.getProperty("ControlNvRamFlag"));
        boolValue2 = reference.getBoolean(reference.getProperty(NI_CHANGE));
        // ClearBindingFlag is optional here; when the property is missing the device receives
        // false.
        Property propertyObj = reference.getProperty("ClearBindingFlag");
        if (propertyObj != null)
            boolValue3 = reference.getBoolean(propertyObj);

        device.setAppUUID(NI_UUID);
        // A revision flag of -1 is stored as 0 and other values pass through; for example, -1
        // becomes 0 while 3 stays 3.
        if (-1 == revisionFlag)
            revisionFlag = 0;
        device.setRevisionFlag(revisionFlag);
        device.setControlNvRamFlag(boolValue1);
        device.setNiChangeFlag(boolValue2);
        device.setCompileStatusFlag(compileStatus);
        device.restoreClearBindingFlag(boolValue3);
    }

    /**
     * Restores device flags by parsing XML. With no station, or with a loaded device, it reads the
     * device's .libbog file and descends into its ControlProgram element; otherwise it reads the
     * virtual file. Every exception is traced and swallowed, so the setters after the failing step
     * do not run.
     */
    public static void updatePropsFromVirtualFile(ISpyderDevice device, Version versionValue, String NI_FOLDER) {

        XParser parser = null;
        XElem root = null, elements[] = null;
        int i = 0, intValue = 0, modifiedFlag = -1;
        boolean boolValue1 = false, boolValue2 = false, boolValue3 = false;
        String NI_CHANGE = null;
        String UUID = null;
        String COMPILE_STATUS = null;
        java.io.File fileObj = null;
        String fileName = null;
        String adrs = null;
        try {
            if (Sys.getStation() == null || device.isLoaded()) {
                adrs = ((BComponent) device).getAbsoluteOrd().toString();
                // The folder is cut from the device ord between the local file prefix and the
                // character before the last UserDefined. For example,
                // local:|file:/lib/UserDefined/x|slot:/a gives lib, and the file read becomes
                // lib/UserDefined/<UUID>/<item name>.libbog. An ord without both markers makes
                // substring throw.
                adrs = adrs.substring(adrs.indexOf("local:|file:/") + "local:|file:/".length(), adrs.lastIndexOf("UserDefined") - 1);
                fileName = adrs + "/UserDefined";
                adrs = device.getUUID();
                fileObj = new java.io.File(fileName, adrs);
                fileName = device.getItemName();
                parser = XParser.make(new java.io.File(fileObj, fileName + ".libbog"));
                root = parser.parse();
                // The first child of the first child of the root is taken to hold the device's
                // slots; a file of any other shape throws here.
                root = root.elems()[0].elems()[0];
                elements = root.elems();

                // elements is narrowed to the ControlProgram element's children. If no such
                // element is found, it stays at the device's children.
                for (i = 0; i < elements.length; i++) {
                    if (elements[i].get("n").equals("ControlProgram")) {
                        elements = elements[i].elems();
                        break;
                    }
                }
            } else {
                parser = XParser.make(VirtualSupport.getXL10VirtualFile(device.getVirtualFileName()));
                root = parser.parse();
                elements = root.elems();
            }
            Version version = versionValue;
            UUID = null;

            String modelName = device.getDefaultControllerModel();
            intValue = 0;
            boolValue1 = false;
            boolValue2 = false;
            boolValue3 = false;
            String UUID_name = null;
            int intValueLocal = -1;
            for (i = 0; i < elements.length; i++) {

                // Before 5.0.0 the model is set on every pass, using the last controllerModel
                // value seen so far, or the default model until one appears.
                if (version.compareTo(new Version("5.0.0")) < 0) {
                    if (elements[i].get("n").equals("controllerModel")) {
                        modelName = elements[i].get("v");
                    }
                    device.setControllerModel(modelName);
                }
                
                updateLogicCategoryAndFeatures(elements[i], version, device);
                
                // Elements holding the UUID and flags for this file version
                XElem[] niElements = null;
                // From 4.0.0 up to but not including 5.0.0 the flags sit inside the element named
                // NI_FOLDER; before 4.0.0 they are the scanned elements themselves. From 5.0.0 on,
                // niElements stays null, so the UUID stays null, the compile status stays -1 and
                // the other flags keep their defaults.
                if (version.compareTo(new Version("4.0.0")) >= 0 && version.compareTo(new Version("5.0.0")) < 0) {
                    if (elements[i].get("n").equals(NI_FOLDER)) {
                        niElements = elements[i].elems();
                        UUID_name = "NIuuid";
                        NI_CHANGE = "NIChangeFlag";
                        COMPILE_STATUS = "CompileStatusFlag";
                    }
                } else if (version.compareTo(new Version("4.0.0")) < 0) {
                    // Before 4.0.0 the whole list is scanned again on each outer pass; the UUID ==
                    // null check keeps the first UUID found.
                    niElements = elements;
                    UUID_name = "UUID";
                    NI_CHANGE = "shortStackFlag";
                    COMPILE_STATUS = "compileStatus";
                }

                if (niElements != null) {
                    for (int k = 0; k < niElements.length; k++) {
                        if (UUID == null && niElements[k].get("n").equals(UUID_name)) {
                            UUID = niElements[k].get("v");
                        } else if (niElements[k].get("n").equals("RevisionFlag")) {
                            intValue = niElements[k].geti("v");
                        } else if (niElements[k].get("n").equals(COMPILE_STATUS)) {
                            intValueLocal = niElements[k].geti("v");
                        } else if (niElements[k].get("n").equals(NI_CHANGE)) {
                            boolValue2 = niElements[k].getb("v");
                        } else if (niElements[k].get("n").equals("ControlNvRamFlag")) {
                            boolValue1 = niElements[k].getb("v");
                        } else if (niElements[k].get("n").equals("ClearBindingFlag")) {
                            boolValue3 = niElements[k].getb("v");
                        }
                    }
                }
            }

            parser.close();
            parser = null;
            root = null;
            // ModifiedFlag is searched in the same element list; when it is absent, -1 is stored
            // as the app-modified flag.
            for (i = 0; elements != null && i < elements.length; i++) {
                if (elements[i].get("n").equals("ModifiedFlag")) {
                    modifiedFlag = elements[i].geti("v");
                    break;
                }
            }

            device.setAppModifiedFlag(modifiedFlag);
            device.setAppUUID(UUID);
            
            if (-1 == intValue)
                intValue = 0;
            device.setRevisionFlag(intValue);
            device.setControlNvRamFlag(boolValue1);
            device.setNiChangeFlag(boolValue2);
            device.setCompileStatusFlag(intValueLocal);
            device.restoreClearBindingFlag(boolValue3);

            // A compile status of 0 sets validate status 0; any other value, including the -1
            // default, sets 1.
            if (intValueLocal == 0)
                ((ISpyderValidate) device).setValidateStatus(0);
            else
                ((ISpyderValidate) device).setValidateStatus(1);

            ((ISpyderDownload) device).setLastGUID(UUID);

        } catch (Exception e) {
            BUtilityClass.LOG.trace(" Exception in device restore while starting", e);
        }
    }
    
    private static final void updateLogicCategoryAndFeatures(XElem element, Version version, ISpyderDevice device) {
        // Applies only up to and including version 5.2.0. A missing v attribute gives category 1
        // and features 0.
        if (version.compareTo(new Version("5.2.0")) <= 0) {
            if (element.get("n").equals(LOGIC_CATEGORY))
                device.setAppLogicCategory(element.geti("v", 1));    
            if (element.get("n").equals(APP_FEATURES))
                device.setAppLogicFeatures(element.geti("v", 0));                    
        }
    }
    
    public static void setDeviceStatus(BIMacro appInterface, int modifiedType, boolean invalidType) {
        
        try {
            // Finds the root macro of the logic and applies the status to its parent, which must
            // be an ISpyderDevice. A RuntimeException, such as a failed cast, is swallowed.
            if (appInterface == null)
                return;
            appInterface = BUtilityClass.getRootMacroItem(appInterface);
            if (appInterface != null)
                setDeviceStatus((ISpyderDevice) ((BComponent) appInterface).getParent(), modifiedType, invalidType);
        } catch (RuntimeException e) {
        } 
    }
    
    
    public static void setDeviceStatus(ISpyderDevice appInterface, int modifiedType, boolean invalidType) {
        if (appInterface != null) {
            // A short-lived helper instance runs the instance logic; it needs no application
            // logic, so null is passed.
            BDeviceUtil deviceUtil = new BDeviceUtil(appInterface, null);
            deviceUtil.setDeviceStatus(modifiedType, invalidType);
            deviceUtil = null;
        }       
    }
    
    /**
     * A loaded device always gets status 0. Otherwise a nonzero modifiedType sets 4 when
     * invalidType is false, and 3 when it is true unless the status is already 4; modifiedType 0
     * sets 1 only when the compile status is 0. For example, modifiedType 1 with invalidType true
     * and current status 4 leaves 4.
     */
    public void setDeviceStatus(int modifiedType, boolean invalidType) {
        
        try {
            ISpyderDevice sDev = objDevice; 
            if (sDev == null)
                return;

            if (isLoaded()) {
                sDev.setDeviceStatus(0);
                return;
            }

            if (modifiedType != 0) {
                if (invalidType) {
                    if (sDev.getDeviceStatus() != 4)
                        sDev.setDeviceStatus(3);
                } else
                    sDev.setDeviceStatus(4);

            } else if (sDev.getCompileStatusFlag() == 0)
                sDev.setDeviceStatus(1);
        }
        catch(Exception err) { return; }
    }
    
    /**
     * Reads the whole virtual file of the given device into a blob. Any failure returns null, and
     * the stream is closed in the finally block on every path.
     */
    public BBlob doReadFromBog(ISpyderDevice device) 
    {
         InputStream vfile = null;
         BBlob deviceBlob = null;
         try 
         {
          File vfileName = VirtualSupport.getXL10VirtualFile(device.getVirtualFileName());
          vfile = new FileInputStream(vfileName);
          byte[] deviceContents = new byte[vfile.available()];

          vfile.read(deviceContents);
          deviceBlob = BBlob.make(deviceContents);
         }
         catch (Exception Err) {
             return null;
         }
         finally {
             if (vfile != null) {
                 try {
                     vfile.close();
                 } catch (IOException e) {
                 }
             }
         }
         return(deviceBlob);
    }

    public static boolean isJacePlatform() {

        try {
            // Decides by nre.properties under the platform home: a missing file or one defining
            // StationOnPC gives false, a readable file without that key gives true, and read
            // errors are logged and give false.
            String nre = Sys.getBajaHome() + "/lib/nre.properties";
            File file = new File(nre);
            if (!file.exists())
                return false;

            Properties prop = new java.util.Properties();
            FileInputStream input = new FileInputStream(file);
            prop.load(input);
            if (prop.getProperty("StationOnPC") != null)
                return false;

        } catch (Exception e) {
            BUtilityClass.LOG.error(e.getMessage());
            return false;
        }

        return true;
    }
    
    public static boolean isAnyJobRunning(ISpyderDevice deviceObj) {
        boolean jobRunning = false;
        // Only the DownloadUpload marker counts; an Upload or Compiler marker on its own gives
        // false.
        if (((BComponent)deviceObj).get("DownloadUpload") != null) {
            jobRunning = true;
        }
        return jobRunning;
    }
    
    public static void doInitializeResource(ISpyderDevice device, BIApplication controlProgram, IValidator validator) {

        // Missing arguments are filled in from the device: controlProgram from its ControlProgram
        // slot and validator from the program's resource manager. If either is still missing, a
        // trace is written and nothing changes.
        if (device == null)
            return;

        if (controlProgram == null) {
            controlProgram = (BIApplication) ((BComponent) device).get("ControlProgram");
            if (controlProgram == null) {
                BUtilityClass.LOG.trace("Error: ControlProgram is not available");
                return;
            }
        }

        if (validator == null) {
            validator = ((BApplicationLogic) controlProgram).getResourceManagerObject().getValidator();

            if (validator == null) {
                BUtilityClass.LOG.trace("Error: Validator object is missing in resource manager");
                return;
            }
        }

        try {
            BTerminalDetails terminalDetails = device.getTerminalDetails();

            // The terminal list is rebuilt from scratch, adding the parent point of each program
            // input and output. A failure is traced and the remaining steps still run.
            terminalDetails.removeAll();
            BComponent[] objInOutArray = controlProgram.getListOfInputsAndOutputs();

            for (int objIndex = 0; objIndex < objInOutArray.length; objIndex++) {
                terminalDetails.addIOTerminal((BIOPointInterface) objInOutArray[objIndex].getParent());
            }
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception while adding IOTerminal after upload");
        }

        // The device is then marked loaded, the program's compile status is set to 3, the network
        // object is generated, and the validator is stored hidden in the resource manager,
        // replacing any earlier one. Only then does it initialize that manager with the program's
        // blocks.
        device.setLogicLoaded(true);
        ((BApplicationLogic) controlProgram).setCompileStatus(null, 3);
        ((ISpyderUpload) device).generateNetworkObject();

        ((BComponent) ((BApplicationLogic) controlProgram).getResourceManagerObject()).remove("Validator");
        ((BComponent) ((BApplicationLogic) controlProgram).getResourceManagerObject()).add("Validator", (BValue) validator, Flags.HIDDEN);

        validator.initializeResourceManager(controlProgram, controlProgram.getListOfBlocksInLogic());
    }
    
    
    /**
     * Returns the model info for the controller model and the compiled
     * firmware model of the device, or the first available one.
     *
     * @param controllerModel
     * @param models
     * @return
     */
    
    public ModelInfo getModelInfo(String controllerModel, Map models) {
        ModelInfo controllerModelInfo = null;
        // models maps a model name to a HashMap keyed by Integer firmware id; controllerModel must
        // be one of its keys, or the lookup below throws.
        HashMap xl10Models = (HashMap) models.get(controllerModel);
        int fwModel = -1;
        fwModel = objDevice.getCompiledFwModel();
        // Falls back to the first key in keySet order when the compiled id is -1 or absent, and
        // HashMap does not fix that order. For example, compiled id 7 with keys {3, 5} returns the
        // entry for whichever key is iterated first.
        if (fwModel == -1 || !xl10Models.containsKey(new Integer(fwModel)))
            controllerModelInfo = (ModelInfo) xl10Models.get(xl10Models.keySet().toArray()[0]); //Get the first available emum object
        else
            controllerModelInfo = (ModelInfo) xl10Models.get(new Integer(fwModel));
        return controllerModelInfo;
    }
    
    /**
     * Same lookup as the overload above, but the firmware id is passed in instead of read from the
     * device.
     */
    public ModelInfo getModelInfo(String system_Model, Map xl10Models, int fwModel) {
        ModelInfo controllerModelInfo = null;

        HashMap models = (HashMap) xl10Models.get(system_Model);
        if (fwModel == -1 || !models.containsKey(new Integer(fwModel)))
            controllerModelInfo = (ModelInfo) models.get(models.keySet().toArray()[0]);
        else
            controllerModelInfo = (ModelInfo) models.get(new Integer(fwModel));

        return controllerModelInfo;
    }
    
    public void checkAndUpdateFwModel(String controllerModel) throws Exception
    {
        // Matches the firmware model read from the device against the ids SpyderModels lists for
        // controllerModel, and stores the match as the model read from the device.
        int modelVersion = objDevice.readDeviceFwModel();
        
        boolean identifiedVaultModel = false;
        SpyderModels spyderModels = objDevice.getSpyderModels();
        boolean spderModel1Family = BUtilityClass.isSpyder1Model(controllerModel);
              
        Set modelIds  = spyderModels.getAllModelId(controllerModel);
        
        int fwModelId = -1;
        for(Integer id:(Set <Integer>) modelIds)
        {
            // For models accepted by isSpyder1Model the first id in the set is taken without
            // comparing; other models need an exact match. For example, the device reports 12 and
            // the set holds {10, 12}, so 12 is stored. With no match the method throws Unknown
            // Device.
            if (spderModel1Family) {
                fwModelId = id.intValue();           
                identifiedVaultModel = true;                     
                break;
            }
            
            if(modelVersion ==  id.intValue())
            {
                fwModelId = id.intValue();
                identifiedVaultModel = true;
                break;
            }
        }
       if(identifiedVaultModel)
       {
           objDevice.setFwModelReadFromDevice(fwModelId);
           return ;
       }
        
       throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "Unknown Device");
    }   

    public void updateNSValueFromExternalTool(BInputPoint input, float newValue) throws Exception {

        // Changes are allowed only in engineering mode and when isDownloadOrUploadInProgress
        // returns without throwing. The new value is merged over the existing facets as the value
        // facet, so 21.5 becomes the string 21.5.
        if (!((IDeviceMode) objDevice).isCurrentModeEngineering())
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NonEngineeringModeError");
        BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);

        input.setFacets(BFacets.make(input.getFacets(), BFacets.make("value", String.valueOf(newValue))));
        // The revision flag is set to NCI_VALUES. When the control NV RAM flag is false, the value
        // is also passed to the data manager's updateNSOrAIOffsetList.
        BUtilityClass.setDeviceRevisionFlag(objDevice, BUtilityClass.NCI_VALUES);

        if (!objDevice.getControlNvRamFlag()) {
           objDevice.getSpyderDataManager().updateNSOrAIOffsetList(input, newValue);
        }
    }
    
    
    
    
    public void updateContantValueFromExternalTool(BInputPoint input, float newValue) throws Exception {
        
        if (!((IDeviceMode) objDevice).isCurrentModeEngineering())
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "NonEngineeringModeError");
        BUtilityClass.isDownloadOrUploadInProgress((BComponent) objDevice);

        // Same guards and facet write as updateNSValueFromExternalTool, but here the device's
        // app-modified flag and compile status are both set to 1 and the revision flag is left
        // alone.
        input.setFacets(BFacets.make(input.getFacets(), BFacets.make("value", String.valueOf(newValue))));
        objDevice.setAppModifiedFlag(1);
        objDevice.setCompileStatusFlag(1);

    }
    
    static 
    {
        // Registers the class with the type system when the class loads, before any method can
        // read TYPE.
        TYPE = Sys.loadType(BDeviceUtil.class);
    }

   
}
