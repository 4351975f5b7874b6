package com.honeywell.honeywellSLATE.logicContainers.manager;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BSchedule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.BWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUniqueNameGenerator;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ResourceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Array;

/*
 This class sits between the applications/macros and the Network Interface Managers. Actions performed on
 functional blocks and network objects are delegated to each Network Interface Manager.
 */
public class BApplicationManager extends BObject implements BIApplicationManager
{
    public static final Type TYPE = Sys.loadType(BApplicationManager.class);

    private SpyderUnits spyderUnits = SpyderUnits.getInstance();

    /**
     * When component added to macro or application,
     * set flags on ExecutionOrder for any WallModule/Schedule blocks,
     * otherwise checks the execution order of the added component.
     */
    @Override
    public void checkAddedComponent(BComponent p_addedComponent, Property prop, Context cx)
    {
        // The slot value, not the container, decides the branch; the container itself is what gets
        // passed on for reorder checks.
        BValue value = p_addedComponent.get(prop); 
        BComponent addedComponent = p_addedComponent;
        // Casts the container to BIMacro, so this method expects the component added to be an
        // application or macro.
        BIMacro rootMacroLevel = BUtilityClass.getRootMacroItem((BIMacro) p_addedComponent);
        BIResourceManager resourceManager = rootMacroLevel.getResourceManagerObject();  
                                                                        
        // The branches here and below match except that network objects are passed to the NI
        // managers only while resource manager checking is on; with it off this method returns
        // before that branch.
        if (!resourceManager.getBResourceManagerChecking())
        {
            if (value instanceof BApplication)
                resourceManager.checkComponentReordered(addedComponent);
            else if (value instanceof BMacro)
                resourceManager.checkComponentReordered(addedComponent);
            else if (value instanceof BHoneywellComponent)
            {
                if ((value instanceof BWallModule
                    || value instanceof BSchedule
                    || value instanceof BSBusWallModule))
                {
                    // Flag value 4 is set on the ExecutionOrder slot of wall module and schedule
                    // blocks instead of running a reorder check on them.
                    Slot execOrderSlot = ((BHoneywellComponent) p_addedComponent.get(prop)).getSlot("ExecutionOrder");
                    ((BHoneywellComponent) p_addedComponent.get(prop)).setFlags(execOrderSlot, 4);
                }
                else
                {
                    resourceManager.checkComponentReordered(addedComponent);
                }
            }  
            return;    
        }
        
        if (value instanceof BApplication)
        {
            resourceManager.checkComponentReordered(addedComponent);
        }
        else if (value instanceof BMacro)
        {
            resourceManager.checkComponentReordered(addedComponent);
        }
        else if (value instanceof BHoneywellComponent)
        {
            if (value instanceof BWallModule
                    || value instanceof BSchedule
                    || value instanceof BSBusWallModule)
            {
                Slot execOrderSlot = ((BHoneywellComponent) p_addedComponent.get(prop)).getSlot("ExecutionOrder");
                ((BHoneywellComponent) p_addedComponent.get(prop)).setFlags(execOrderSlot, 4);
            }
            else
            {
                resourceManager.checkComponentReordered(addedComponent);
            }
        }
        else if (value instanceof INetworkObject)
        {
            BINIManager[] p_networkManagers_v = getNIManagers(rootMacroLevel);
            for (int index = 0; index < p_networkManagers_v.length; index++)
            {
                p_networkManagers_v[index].checkAddedComponent(p_addedComponent, prop, cx);
            }
        }
    }
   
    @Override
    public void checkComponentRemoval(BIMacro p_parentComponent,
        Property p_property,
        BComponent[] p_curOutOfServiceItems)
    {
        BIMacro rootMacroLevel = BUtilityClass.getRootMacroItem(p_parentComponent);
        // Removal is passed to the NI managers only while resource manager checking is on, and
        // only for input or output points of type xl10_nvi, xl10_nci or xl10_nvo.
        if (rootMacroLevel.getResourceManagerObject().getBResourceManagerChecking())
        {
            String p_type = p_property.getType().getTypeName();  
            if (p_type.equalsIgnoreCase("InputPoint") || p_type.equalsIgnoreCase("OutputPoint"))
            {
                try
                {
                    BIOPointInterface p_point_I = (BIOPointInterface) ((BComponent)p_parentComponent).get(p_property);
                  
                    if (p_point_I != null
                            && (((BIOPointInterface) p_point_I).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi
                                    || ((BIOPointInterface) p_point_I).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci 
                                    || ((BIOPointInterface) p_point_I).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo))

                    {
                        BINIManager[] p_networkManagers_v = getNIManagers(rootMacroLevel);
                        for (int index = 0; index < p_networkManagers_v.length; index++)
                        {
                            p_networkManagers_v[index].checkComponentRemoval(p_parentComponent,
                                    p_property,
                                    p_curOutOfServiceItems);
                        }
                    }
                }
                catch (Exception e)
                {
                    // Catch the Exceptions and does not allow them propagate.
                    BUtilityClass.LOG.trace(new StringBuffer("Exception in checkComponentRemoval of BAppMgr").append(e)
                        .toString());
                }
            }
        }
    }
    
    
    /**
     * Method to get the available NI managers on the system depending on the controller model.
     */
    public BINIManager[] getNIManagers(BIMacro p_appOrMacroItem)
    {
        BINIManager[] p_networkManagers_v = null;
        // A loaded item whose root library item is a Spyder device, or any item not loaded, gets
        // only the NI manager from its controller model's factory; a loaded item under any other
        // root gets every manager in the registry.
        if (((BILibItem) p_appOrMacroItem).isLoaded())
        {
            if (BUtilityClass.getRootLibItem((BILibItem) p_appOrMacroItem) instanceof ISpyderDevice)
            {
                BINIManager p_niManager_i = BUtilityClass.getModelFactoryReference(p_appOrMacroItem.getControllerModel())
                        .getNIManager();
                p_networkManagers_v = new BINIManager[] { p_niManager_i };
            }
            else
            {
                ArrayList neiManager_v = BUtilityClass.getNIManagersFromRegistry();
                
                // The registry list is copied into an array of the same size, so an empty registry
                // gives an empty array and callers loop zero times.
                p_networkManagers_v = new BINIManager[neiManager_v.size()];
                
                for (int index = 0; index < neiManager_v.size(); index++)
               {
                    p_networkManagers_v[index] = (BINIManager) neiManager_v.get(index);
               }
            }
        }
        else
        {
            BINIManager p_niManager_i = BUtilityClass.getModelFactoryReference(p_appOrMacroItem.getControllerModel())
                    .getNIManager();
            p_networkManagers_v = new BINIManager[] { p_niManager_i };
        }
        return p_networkManagers_v;
    }
    
    /**
     * Returns the first manager whose type name matches exactly, or null if none matches.
     */
    public BINIManager getTypeSpecificNiManager(BIMacro p_appOrMacroItem, String niManagerTypeString)
    {
        BINIManager[] p_networkManagers_v = getNIManagers(p_appOrMacroItem);
        BINIManager p_niManager_i = null;
        for (int index = 0; index < p_networkManagers_v.length; index++){
            if (p_networkManagers_v[index].getType().getTypeName().equals(niManagerTypeString))
            {
                p_niManager_i = p_networkManagers_v[index];
                break;
            }
        }
        
        return p_niManager_i;
    }
 
     
    @Override
    public void startedForApplication(BValue p_cLib_mn)
    {}

    @Override
    public void startedForMacro(BValue p_cLib_mn)
    {}

    public void checkComponentAddition(BComponent p_p_parentComponent_mn,
        String p_value_v_mn,
        BValue p_type_mn,
        int p_index_mn,
        BFacets p_facets_mn,
        Context p_cx_mn)
    {
        BIMacro p_parentComponent_s = (BIMacro) p_p_parentComponent_mn;

        if (p_p_parentComponent_mn instanceof BIApplication)
        {
            // For an application parent, a false result from handleCheckAdd stops the check before
            // any NI manager sees the addition.
            if (!handleCheckAdd((BIApplication) p_p_parentComponent_mn, p_type_mn, p_cx_mn))
            {
                return;
            }
        }

        BINIManager[] p_networkManagers_v = getNIManagers(p_parentComponent_s);
        for (int index = 0; index < p_networkManagers_v.length; index++)
        {
            p_networkManagers_v[index].checkComponentAddition(p_value_v_mn, p_type_mn);
        }

        // Module name is the part of the type spec before the first colon; a type string without a
        // colon makes substring throw.
        String strType = p_type_mn.getType().toString();
        String module = strType.substring(0, strType.indexOf(":"));
        if (p_type_mn instanceof BHoneywellComponent)
        {
            // The second argument differs by kind: 30 for Honeywell blocks, 18 for physical AI,
            // AO, DI and DO points, and 0 for macros, applications, pass-throughs and other
            // points.
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 30);
        }
        else if(p_type_mn instanceof BMacro )
        {
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);
        }
        else if(p_type_mn instanceof BApplication )
        {
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);
        }
        else if(p_type_mn instanceof BPassThru )
        {
            ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);            
        }
        else if(p_type_mn instanceof BInputPoint ||  p_type_mn instanceof BOutputPoint)
        {
            if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                    || BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                            || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                                    || BXL10NextGenPointType.xl10_do == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject())
                 {
                     ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 18);
                 }
                 else
                 {
                     ResourceUtil.checkComponentNameForIllegalCharactersStat(p_value_v_mn, 0);            
                 }
        }
        
        // Applications, control programs and temperature setpoint calculators cannot be placed
        // inside a macro; each case throws a localized error.
        if (((BComponent) p_parentComponent_s).getType().getTypeName().equalsIgnoreCase("Macro"))
        {
            if (p_type_mn.getType().getTypeName().equalsIgnoreCase("ControlProgram")
                    || p_type_mn.getType().getTypeName().equalsIgnoreCase("Application"))
            {
                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "CannotDropOnMacro");
            }
            else if(p_type_mn instanceof BTemperatureSetpointCalculator)            
            {
                throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "MacroDoNotSupportNV");
            }
                
        }

        // Types from this module are checked by kind; types from any other module are always
        // checked against the controller's supported-component info.
        if (module.compareToIgnoreCase(TYPE.getModule().getModuleName()) == 0)
        {
            if (p_type_mn instanceof BHoneywellComponent)
            {
                // A Honeywell block from this module must also implement BIHoneywellComponent to
                // be accepted.
                if (!(p_type_mn instanceof BIHoneywellComponent))
                {
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BlockNotSupported");
                }
            }
            else if ( p_type_mn instanceof BInputPoint || p_type_mn instanceof BOutputPoint )
            {
                // A point carrying a PointGettingExposed slot returns here, skipping the rest of
                // the addition checks.
                if (((BComponent)p_type_mn).get(SlotPath.escape("PointGettingExposed")) != null)
                {
                    return;
                }
                if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                        || BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject()
                     || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject() )
                {
                }
                else if (BXL10NextGenPointType.xl10_do == ((BIOPointInterface)p_type_mn).getInternalTypeOfObject())
                {
                }
            }
            else
            {
                // Other types from this module are checked against the controller's
                // supported-component info.
                checkIfComponentAddedIsSupportedInXML(module, p_type_mn.getType().getTypeName(), p_parentComponent_s);
            }
        }
        else if (module.compareToIgnoreCase(TYPE.getModule().getModuleName()) != 0)
        {
            checkIfComponentAddedIsSupportedInXML(module, p_type_mn.getType().getTypeName(), p_parentComponent_s);
        }
    }
    
    private final void checkIfComponentAddedIsSupportedInXML(String moduleName,
        String typeName,
        BIMacro p_parentComponent_s)
    {
        boolean componentSupported = BUtilityClass.getModelFactoryReference(p_parentComponent_s.getControllerModel())
                .getControllerSpecificInfo().checkComponentSupport(moduleName, typeName);
        
        // Throws BlockNotSupported when the controller model reports the module and type pair as
        // unsupported.
        if (!componentSupported)
        {
            throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), "BlockNotSupported");
        }
    }
    

    public void pointModified(BIMacro appMacro,
        BINIManager p_curManager,
        BIOPointInterface pointIO,
        BIOPointInterface dwgPoint,
        BIOPointInterface ioPoint,
        BXL10NextGenPointType dwgType,
        BEnumUtil enumUtil,
        boolean emulationCheckNeeded)
    {
        
        BINIManager[] p_networkManagers_v = getNIManagers(appMacro);
        for (int index = 0; index < p_networkManagers_v.length; index++)
        {
            // The manager that reported the change is skipped by type name; every other manager
            // rebuilds its own configuration for the point.
            if( p_networkManagers_v[index].getType().getTypeName().equals(p_curManager.getType().getTypeName()) ) 
            {
                continue;
            }
            else  // call other network managers
            {
                
                BEnumUtil choices = null;
                if (enumUtil != null)
                {
                    // Each manager gets its own copy of the enum choices, so changes made by one
                    // manager do not reach the next.
                    choices = enumUtil.getNewCopy();
                }
                
                // The drawing configuration is built first and given the unit of the changed
                // drawing point, then passed in to build the configured point.
                BIOPointInterface dwgTobeUsed = p_networkManagers_v[index].getObjectConfiguration(appMacro, ioPoint.getInternalTypeOfObject(),pointIO);
                dwgTobeUsed.setInternalUnitName(dwgPoint.getUnitString());
                BComponent configuredPoint = (BComponent) p_networkManagers_v[index].getObjectConfiguration(appMacro,
                        ioPoint.getInternalTypeOfObject(),
                        ioPoint.getUnitString(),
                        ioPoint.getPointValue(),
                        choices,
                        dwgTobeUsed);
                
                p_networkManagers_v[index].editNetworkObject(pointIO, configuredPoint, dwgType, emulationCheckNeeded);
            }
        }
    }
    
    public BInteger isAttachedToUICalOffset(BValue p_value)
    {
        ArrayList p_netMgrs_v = BUtilityClass.getNIManagersFromRegistry();
        for (int i = 0; i < p_netMgrs_v.size(); i++)
        {
            // Returns the first non-null offset found across all registered managers, not only
            // those for this item's controller.
            BInteger offset = ((BINIManager) p_netMgrs_v.get(i)).isAttachedToUICalOffset(p_value);
            if (offset != null)
            {
                return offset;
            }
        }
        return null;
    }
    
    /**
     * Check for Backend UI Cal with all the NI Managers
     */
    public boolean hasBackendUiCalOffset(BInputPoint inputPoint_I)
    {
        BINIManager[] p_networkManagers_v = getNIManagers((BIMacro) inputPoint_I.getParent());
        // Starts true and ANDs every manager's answer, so it is true only if all managers report
        // an offset; with no managers it is true.
        boolean result = true;
        for (int i = 0; i < p_networkManagers_v.length; i++)
        {
            result &= p_networkManagers_v[i].hasBackendUiCalOffset(inputPoint_I);
            
        }
        return result;
    }
    
    /**
     * Attach Backend UI Cal for all the NI Managers
     */
    public void attachNewUiCalOffset(BInputPoint inputPoint_I)
    {
        BINIManager[] p_networkManagers_v = getNIManagers((BIMacro) inputPoint_I.getParent());
        for (int i = 0; i < p_networkManagers_v.length; i++)
        {
            p_networkManagers_v[i].attachNewUiCalOffset(inputPoint_I);            
        }
    }
    
    public String isAttachedToTimeObject(BInputPoint currentFrom_s)
    {
        ArrayList p_netMgrs_v = BUtilityClass.getNIManagersFromRegistry();
        for (int i = 0; i < p_netMgrs_v.size(); i++)
        {
            String name = ((BINIManager)((BINIManager) p_netMgrs_v.get(i))).isAttachedToTimeObject(currentFrom_s);
            if (name != null)
            {
                return name;
            }
        }
        return null;
    }
    
    public String isAttachedToTempSetPointBlock(BInputPoint currentFrom_s)
    {
        ArrayList p_netMgrs_v = BUtilityClass.getNIManagersFromRegistry();
        for (int i = 0; i < p_netMgrs_v.size(); i++)
        {
            String name = ((BINIManager)((BINIManager) p_netMgrs_v.get(i))).isAttachedToTempSetPointBlock(currentFrom_s);
            if (name != null)
            {
                return name;
            }
        }
        return null;
    }
    
    public void handleExposingOfSpecialBackendObjects(BIOPointInterface p_ioPoint,
        BIApplication p_proj,
        String p_uniqueNameForXL5KNetworkManager)
    {
        try
        {
            if(((BComponent) p_ioPoint).get("specialObjectExposed")!=null){
                ((BComponent) p_ioPoint).remove("specialObjectExposed");
                BINIManager[] p_networkManagers_v = getNIManagers(p_proj);
                for (int index = 0; index < p_networkManagers_v.length; index++)
                {
                    BINIManager nwMgr = p_networkManagers_v[index];
                    if (nwMgr != null && !nwMgr.getType().getTypeName().equalsIgnoreCase(p_uniqueNameForXL5KNetworkManager))
                    {
                        // Managers whose type name matches the given name, ignoring case, are
                        // skipped; the marker slot is removed before mapping so a later call does
                        // nothing unless it is added again.
                        nwMgr.handleMappingOfTempSetPointObjects(p_ioPoint, (BIMacro) BUtilityClass.getRootMacroItem((BIApplication) p_proj));
                    }
                }
            }    
        }
        catch (Exception e)
        {
            // Errors are logged at trace level and not rethrown.
            BUtilityClass.LOG.trace("inside handleExposingOfSpecialBackendObjects of BApplicationManager: ", e);
        }
        
    }
    
    public void hideNetworkObjectPoint(BIOPointInterface inputPoint)
    {
        BIMacro appMacro = (BIMacro)((BComponent) inputPoint).getParent();
        BINIManager[] p_networkManagers_v = getNIManagers(appMacro);
        for (int index = 0; index < p_networkManagers_v.length; index++)
        {
            p_networkManagers_v[index].hideNetworkObjectPoint(inputPoint, appMacro);
        }
        ((BComponent) inputPoint).add("removeFromWireSheet", new BStatusNumeric());
        
        ((BComponent)((BComponent) inputPoint).getParent()).remove((BComponent) inputPoint);
        
    }

    
    private final boolean checkIfValidationIsRequired(BComponent p_pointIO,BIMacro macroInstance)
    {
        BINIManager[] p_networkManagers_v = getNIManagers(macroInstance);
        boolean result = true;
        // Stops at the first manager that answers false; with no managers the result is true.
        for(int i=0;result && i<p_networkManagers_v.length;i++)
        {
            result = p_networkManagers_v[i].checkIfValidationIsRequired(p_pointIO,macroInstance);
        }
        
        return result;
        
    }
    public void appRemoved(BIMacro p_macroToBeRemoved,BIMacro parentMacro)
    {
        BComponent[] ioArray = BUtilityClass.getAllChildComponentOfInstance((BComponent)p_macroToBeRemoved,BIOPointInterface.TYPE);
        BIIOManager ioM = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getIOManager();
        BTerminalDetails termDetails = getTerminalDetails((BIMacro) parentMacro);
        boolean isIoRemoved = false;             
        for (int index = 0; index < ioArray.length; index++)
        {
            BComponent curComp = ioArray[index];
            // Only physical IO points free their terminal; every such point's terminal is deleted,
            // but ioRemoved is called only until it first returns true.
            if (BUtilityClass.isPointIOType(((BIOPointInterface) curComp).getInternalTypeOfObject()))
            {
                termDetails.deleteIOTerminal(curComp.getName());
                if (!isIoRemoved)
                    isIoRemoved = ioM.ioRemoved(curComp, (BIMacro) parentMacro);
            }
        }
    }
    
    /**
     * autoRenameObjects if we have similar network objects present in the application
     * @param p_curApp - The Application/Macro being added.
     */
    
    public static void autoRenameObjects(BIApplication p_curApp)
    {
        BINIManager[] nwManagers;
        String nwObjectName = null;
        Set existingObjectNames = new HashSet();
        
          
        BIApplication rootApplication = (BIApplication)BUtilityClass.getRootMacroItem(p_curApp);
        // Nothing is renamed when the item is itself the root application.
        if (rootApplication == p_curApp) //this is the root
            return;
       
        nwManagers = BUtilityClass.getModelFactoryReference(rootApplication.getControllerModel())
                .getApplicationManager().getNIManagers(rootApplication);
        
        //if no nw mgrs, then return
        if (nwManagers == null)
        {
            return;
        }
        
        BUniqueNameGenerator uniqueName = new BUniqueNameGenerator(false);
        String s = null;
        
        BIApplication rootApp_i = rootApplication;
        for (int i = 0; i < nwManagers.length ; i++)
        {
            BINIManager curNwMgr = (BINIManager) nwManagers[i];
            
            // Lists the root's network objects with argument 6, passing the incoming item as the
            // first argument.
            BComponent[] curNwObjectList = rootApp_i.getNIFolder(curNwMgr.getNIFolderTypeName()).getListOfNetworkObjects((BComponent)p_curApp, 6);
                      
            // An empty list for any manager ends the whole method, so later managers are not
            // processed; a null list instead fails in the loop below.
            if (curNwObjectList != null && curNwObjectList.length == 0) //if no nw objects present, dont bother with renaming
            {
                return;
            }
            else  //there are nw objects under the Application /macro 
            {
                existingObjectNames.clear();
                
                for (int j = 0; j < curNwObjectList.length; j++)
                {
                    existingObjectNames.add(curNwObjectList[j].getName());                    
                }
                
                // Names already in the root seed the generator, capped at this manager's maximum
                // name length.
                uniqueName.setMaxLength(curNwMgr.getNetworkObjectMaxNameLength());
                uniqueName.clearAvailableNames();
                uniqueName.setAvailableNames(existingObjectNames);
                
                BComponent[] incomingNetworkList = getIncomingAppNetworkObjects(curNwMgr.getNIFolderTypeName(), p_curApp);
                for (int k = 0; incomingNetworkList != null && k < incomingNetworkList.length; k++)
                {                         
                    BComponent inCurComp = incomingNetworkList[k];
                    nwObjectName = inCurComp.getName();
                   
                    // Only non-empty incoming names that clash with an existing name are renamed.
                    if ((nwObjectName != null) && !nwObjectName.equals("") && existingObjectNames.contains(nwObjectName))
                    {
                        uniqueName.setProposedNameSet(nwObjectName);
                        Array nameSet = uniqueName.generateUniqueNameSet();
                        s = (String) nameSet.get(0); // get the unique name from nameset
                      
                        // Each generated name is added to the taken set, so two clashing incoming
                        // objects cannot get the same new name.
                        uniqueName.appendAvailableNames(nameSet);
                                              
                        curNwMgr.renameNetworkObject(inCurComp, nwObjectName, s);
                    }                    
                }             
            }
        }
    }

    private final static BComponent[] getIncomingAppNetworkObjects(String curMgr,BIApplication p_curApp)
    {
        BINIFolder[] niFolders = p_curApp.getNIFolders();
        if(niFolders == null)
            return null;
        
        for(int z=0;z<niFolders.length;z++)
        {
            // Folders are matched by component name against the manager's NI folder type name;
            // null is returned when no folder matches.
            if(((BComponent)niFolders[z]).getName().compareTo(curMgr)==0)
            {
                return (niFolders[z].getListOfNetworkObjects(null,1));
            }
        }
        
        return null;
    }
    
    public BInteger checkLink(BVector p_updateValue_mn, BComponent p_rootOfSource_mn)
    {
        BComponent evalSrc = (BComponent) ((BOrd) p_updateValue_mn.get("source")).get(p_rootOfSource_mn);
        BComponent evalTgt = (BComponent) ((BOrd) p_updateValue_mn.get("target")).get(p_rootOfSource_mn);
        Slot src_Slot = evalSrc.getSlot(((BString) p_updateValue_mn.get("srcSlotName")).getString());
        Slot tgt_Slot = evalTgt.getSlot(((BString) p_updateValue_mn.get("tgtSlotName")).getString());
        // Precision facets are updated only when the memory check returns 0; the check result is
        // returned either way.
        int ret_Val = checkLinkRelatedMemoryRequirements(evalSrc, src_Slot, tgt_Slot, evalTgt);
        
        if (ret_Val == 0)
        {
            BUtilityClass.updatePrecisionFacetsForPT(evalSrc, src_Slot, evalTgt, tgt_Slot);
        }
        return BInteger.make(ret_Val);
    }
    
    public BApplicationManager()
    {
    }
}
