package com.honeywell.honeywellSLATE.xl10Controller;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;

import javax.baja.job.BSimpleJob;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/**
 * This job is used to import the application shared by user to any ORION's folder. 
 */
public class BImportApplicationJob extends BSimpleJob
{
    public static final Type TYPE = Sys.loadType(BImportApplicationJob.class);
    
    private Array incomingHardwarePoints;
    private Array hardwarePoints;
    private Array hardwarePointsNames;
    
    private BIMacro mParent;
    private IValidator mNewValidator;

    public BImportApplicationJob()
    {
        clearFields();
        incomingHardwarePoints      = new Array();
        hardwarePoints              = new Array();
        hardwarePointsNames         = new Array();
    }
    
    public BImportApplicationJob(BMacro parent)
    {
        this();
        mParent                     = parent;
    }
    /** 
    * Get the type for this object.
    */
    public Type getType()
    {
        return TYPE;
    }
    
    /**
     * This method is invoked on importing the application and it updates the application with new physical inputs. 
     * 
     */
    public void run(Context paramContext) throws Exception
    {
        // The arrays are cleared first so a second run of the same job does not mix in points from
        // an earlier run.
        hardwarePoints.clear();
        hardwarePointsNames.clear();
        incomingHardwarePoints.clear();
        
        //Get root macro of the incoming application
        BIMacro rootMacro = BUtilityClass.getRootMacroItem( mParent );
        
        //Collect all the hardware inputs for the incoming application
        fillHardwarePointsArray(mParent,true);
        
        //For all similar type of inputs in the incoming application, use a unique name generator so that all dynamic names are unique.
        generateUniqueNamesForHardwareInputs(rootMacro);

        //If there are any expressions, rename them if found duplicates (an application's; a plain macro holds none).
        if (mParent instanceof BIApplication)
            BApplicationManager.autoRenameObjects( (BIApplication)mParent);       
        
        // Components are started only after renaming, so they start under their final names.
        startAllChildComponents(mParent);
    }
    
    /**
     * Gets the validator to use on this new device.
     * 
     * @return IValidator
     */
    public IValidator getValidator()
    {
        // No code shown here assigns the validator, so this stays null after construction.
        return mNewValidator;
    }
    
    /**
     * This method starts all the components and invokes started() for each component and sub-components under the container 
     */
    private final void startAllChildComponents(BIMacro parentContainer) throws Exception
    {
        try
        {
            BComponent[] components = ((BComponent)parentContainer).getChildComponents();
            // Skip-started is turned off before started() is called on the container itself, so
            // that call is not skipped.
            parentContainer.setSkipStarted(false);
            ((BComponent)parentContainer).started();
            if(components != null)
            {
                for(int i = 0; i < components.length; i++)
                {
                    // Only these component kinds and nested macros are started; any other child is
                    // left as it is.
                    if((components[i] instanceof BHoneywellComponent) || (components[i] instanceof BINIFolder)||
                         (components[i] instanceof BIOPointInterface) || (components[i] instanceof BPassThru))
                    {
                        components[i].started();
                        if(components[i] instanceof BINIFolder)
                        {
                            // Inside a network interface folder only INetworkObject children are
                            // started, one level deep.
                            BComponent[] niFolderComponents = components[i].getChildComponents();
                            for(int j = 0; j < niFolderComponents.length; j++)
                            {
                                if(niFolderComponents[j] instanceof INetworkObject)
                                    niFolderComponents[j].started();
                            }
                        }
                    }
                    else if(components[i] instanceof BIMacro)
                        startAllChildComponents( (BIMacro)components[i]);
                }
            }
        }
        finally
        {
            //Release the SkipStarted property after invoking started().
            if(((BComponent)parentContainer).get("SkipStartedProcessing") != null)
                ((BComponent)parentContainer).remove("SkipStartedProcessing");            
        }
    }    
    
    /**
     * This method uses a unique name generator so that all the similar type of hardware inputs in incoming application has unique names
     */
    private final void generateUniqueNamesForHardwareInputs(BIMacro rootMacro)
    {
        // Collects every hardware point under the root, so hardwarePoints and hardwarePointsNames
        // stay index-aligned, and entry i of one names entry i of the other.
        fillHardwarePointsArray(rootMacro,false);
        // With zero or one point there is nothing to clash with, so no renaming is done.
        if(hardwarePoints.size() <= 1)
            return;
        
        //Use unique name generator to generate the new unique name for the hardware point.
        for(int i = 0;i < hardwarePoints.size(); i++)
        {
            BComponent hardwarePoint = (BComponent)hardwarePoints.get(i);
            
            // Only points from the incoming application get renamed, matched by handle ord string,
            // so points already in the folder keep their names.
            if(incomingHardwarePoints.contains(hardwarePoint.getHandleOrd().toString()))
            {
                BComponent parentOFHardwarePoint = (BComponent)hardwarePoint.getParent();
                String hardwarePointOldName = (String)hardwarePointsNames.get(i);
                // The candidate name set is every other collected point name plus every sibling
                // slot name, leaving out the point's own current name so it can keep it when
                // nothing clashes.
                Array existingNames = hardwarePointsNames.copy();
                existingNames.remove(i);
                
                Slot[] slotsArray = ((BComponent)hardwarePoint.getParent()).getSlotsArray();
                for(int j = 0; j < slotsArray.length; j++)
                {
                    String slotName = slotsArray[j].getName();
                    if(slotName.equals(hardwarePointOldName))
                        continue;
                    existingNames.add(slotName);
                }

                Property prop = parentOFHardwarePoint.getProperty(hardwarePointOldName);  
                BUniqueNameGenerator generator = new BUniqueNameGenerator(existingNames,hardwarePointOldName,
                        18,false);
                // Only the first generated name is used; the 18 passed above goes straight to the
                // generator unchanged.
                String newHardwarePointName = (String)generator.generateUniqueNameSet().get(0);
                // Renaming happens only on a change that is more than letter case, and the cached
                // name is updated so later points see the new name.
                if(!hardwarePointOldName.equalsIgnoreCase(newHardwarePointName))
                {
                    parentOFHardwarePoint.rename(prop, newHardwarePointName);
                    hardwarePointsNames.set(i, newHardwarePointName);
                }       
            }
        }
    }
    
    /**
     * This method collect all the hardware points under the root macro
     */
    private final void fillHardwarePointsArray(BIMacro rootMacro,boolean isIncomingApp)
    {
        // A null child list means there is nothing to collect; an empty one just leaves the loop.
        BComponent[] components = ((BComponent)rootMacro).getChildComponents();
        
        if(components == null)
            return;        
        
        for(int i = 0; i < components.length; i++)
        {
            if(isHardwarePoint(components[i]))
            {                
                // Incoming points are stored as handle ord strings, and root points as components
                // with their names at matching indexes.
                if(!isIncomingApp)
                {
                    hardwarePoints.add(components[i]);
                    hardwarePointsNames.add(components[i].getName());
                }
                else
                    incomingHardwarePoints.add(components[i].getHandleOrd().toString());
            }
            else if(components[i] instanceof BIMacro)
                fillHardwarePointsArray( (BIMacro)components[i],isIncomingApp );
        }
    }
    
    /**
     * True only for IO points whose internal type is one of the four xl10 analog or digital input
     * or output types.
     */
    private final boolean isHardwarePoint(BComponent component)
    {
        boolean hardwarePoint = false;
        if(component instanceof BIOPointInterface)
        {
            BXL10NextGenPointType internalType = ((BIOPointInterface)component).getInternalTypeOfObject();
            if((internalType == BXL10NextGenPointType.xl10_ai)||(internalType == BXL10NextGenPointType.xl10_ao)||
                    (internalType == BXL10NextGenPointType.xl10_do)||(internalType == BXL10NextGenPointType.xl10_di))
                hardwarePoint = true;
        }
        return hardwarePoint;
    }
    
    /////////////////////////////////////////////////////////////////
    // private helpers
    /////////////////////////////////////////////////////////////////
  
    private final void clearFields()
    {
        // Both constructors reach this, so a no-arg job has no parent, and run() then passes null
        // into the lookups.
        mParent          = null;
        mNewValidator    = null;
    }
}
