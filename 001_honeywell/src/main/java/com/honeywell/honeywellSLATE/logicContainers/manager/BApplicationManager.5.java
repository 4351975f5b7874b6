package com.honeywell.honeywellSLATE.logicContainers.manager;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.ISpecialBlock;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.library.BISubApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import java.util.Iterator;
import java.util.TreeMap;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;

public class BApplicationManager extends BObject implements BIApplicationManager
{
    public static final Type TYPE;

    public void componentStopped(BValue component)
    {
        try
        {
            BIMacro macro = null;
            if(macro == null)
                macro = (BIMacro)getMacroRef((BComponent)component);
            BIResourceManager resourceManager = macro.getResourceManagerObject();
            String compType = component.getType().getTypeName();
            String baseComp = component.getType().toString();
            // Keeps only the module part of the type spec, the text before the first ":".
            // Comparing it with this class's module name limits all handling to components from
            // the same module; other components are ignored.
            baseComp = baseComp.substring(0, baseComp.indexOf(":"));
            if(baseComp.compareToIgnoreCase(TYPE.getModule().getModuleName()) == 0)
                if(component instanceof BIHoneywellComponent)
                {
                    // A null result means the stop is not part of a cut and paste within the same
                    // controller application, so the function block's resources are released. For
                    // a move inside the same application the block keeps its resources.
                    if(isCutPasteOnSameControllerApplication((BComponent)component) == null)
                    {
                        BIFBManager fbManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getFBManager();
                        fbManager.fbStopped(component);
                    }
                } else
                if(compType.compareToIgnoreCase("Application") != 0 || !(component instanceof BISubApplication))
                {
                    if(compType.compareToIgnoreCase("Macro") != 0 || !(component instanceof BIMacro))
                        if(component.getType().getTypeName().equalsIgnoreCase("InputPoint") || component.getType().getTypeName().equalsIgnoreCase("OutputPoint"))
                            componentStoppedForPoint(component, resourceManager);
                }
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace((new StringBuffer("Exception in componentStopped of BAppMgr ")).append(e).toString());
        }
    }

    public void componentStoppedForPoint(BValue component, BIResourceManager resourceManager)
    {
        try
        {
            BIOPointInterface ioObject = (BIOPointInterface)component;
            if(ioObject != null)
            {
                if(BXL10NextGenPointType.xl10_ai == ioObject.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == ioObject.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_ao == ioObject.getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == ioObject.getInternalTypeOfObject())
                    try
                    {
                        BIMacro macro = null;
                        if(macro == null)
                            macro = (BIMacro)getMacroRef((BComponent)component);
                        BIIOManager ioManager = BUtilityClass.getModelFactoryReference(macro.getControllerModel()).getIOManager();
                        // During a cut and paste within the same application the point keeps its
                        // IO resources and network bindings, so nothing below is undone.
                        if(isCutPasteOnSameControllerApplication((BComplex)component) != null)
                            return;
                        // The name is read before ioStopped so the terminal entry can still be
                        // deleted by name afterwards.
                        String objName = ((BComponent)component).getName();
                        ioManager.ioStopped(component);
                        // When the parent is no longer running, the whole subtree is being
                        // stopped. Network interface removal and terminal cleanup are skipped in
                        // that case, and the IO manager is only told that the point stopped.
                        if(!((BComponent)((BComponent)component).getParent()).isRunning())
                            return;
                        BINIManager niManagers[] = getNIManagers(macro);
                        for(int i = 0; i < niManagers.length; i++)
                            niManagers[i].ioRemoved((BIOPointInterface)component, macro, null);

                        BTerminalDetails terminalDetails = getTerminalDetails(macro);
                        if(terminalDetails != null)
                            terminalDetails.deleteIOTerminal(objName);
                    }
                    catch(Exception e)
                    {
                        BUtilityClass.LOG.trace("Exception removing the object attached to the IO", e);
                    }
                else
                if(ioObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi || ioObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci || ioObject.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
                {
                    BIMacro macro = null;
                    if(macro == null)
                        macro = (BIMacro)getMacroRef((BComponent)component);
                    BINIManager niManagers[] = getNIManagers(macro);
                    for(int i = 0; i < niManagers.length; i++)
                        niManagers[i].niObjectStopped(component);

                }
            }
            try
            {
                BComponent parent = (BComponent)component;
                // The for loop runs at most once because of the break. It only guards against
                // getLinks returning null. Every incoming link is undone against the source it
                // resolves to, and any resolution error ends the cleanup silently.
                for(BLink links[] = parent.getLinks(); links != null;)
                {
                    for(int i = 0; i < links.length; i++)
                    {
                        BComponent sourceBlock = (BComponent)links[i].getSourceOrd().resolve(parent.getComponentSpace()).get();
                        deleteLinkRelatedMemoryCounters(links[i], sourceBlock, (BComponent)component);
                    }

                    break;
                }

            }
            catch(Exception exception) { }
        }
        catch(Exception e)
        {
            BUtilityClass.LOG.trace((new StringBuffer("Exception in componentStoppedForPoint of BAppMgr ")).append(e).toString());
        }
    }

    // Walks up the parent chain until the enclosing macro is found.
    private final BComponent getMacroRef(BComponent component)
    {
        BComponent parent;
        // Loops until an ancestor implements BIMacro. If none exists, getParent eventually returns
        // null, and since null is never an instance of BIMacro the next getParent call throws a
        // NullPointerException, which callers catch.
        for(parent = (BComponent)component.getParent(); !(parent instanceof BIMacro); parent = (BComponent)parent.getParent());
        return parent;
    }

    public int incrementLinkRelatedMemoryCounters(BLink link, BComponent sourceBlock, BComponent destinationBlock)
    {
        int response = 0;
        BComponent sourceComp = sourceBlock;
        BComponent destComp = destinationBlock;
        BIMacro parentMacro = BUtilityClass.getRootMacroItem((BIMacro)sourceComp.getParent());
        // The notification flag is set before any early return, so every link addition marks the
        // resource manager, even when checking is disabled and no counters change.
        parentMacro.getResourceManagerObject().setNotificationFlag(1);
        BIFBManager fbManager = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getFBManager();
        BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getIOManager();
        // Counters are adjusted only while resource checking is enabled. Otherwise 0 is returned
        // and nothing else happens.
        if(!parentMacro.getResourceManagerObject().getBResourceManagerChecking()) {
            return response;
        }
        // The validation check uses the component that owns the resource manager, which is
        // expected to be a BIMacro. A point that needs no validation adds no cost.
        if(sourceBlock instanceof BIOPointInterface && !checkIfValidationIsRequired(sourceBlock, (BIMacro)((BComponent)parentMacro.getResourceManagerObject()).getParent())) {
            return response;
        }
        Slot sourceSlot = null;
        BComponent actualSourceComp = null;
        Slot targetSlot = null;
        BComponent actualTargetComp = null;
        if(sourceBlock instanceof BHoneywellComponent)
        {
            sourceBlock.loadSlots();
            sourceSlot = link.getSourceSlot();
            actualSourceComp = sourceBlock;
        } else
        if(sourceBlock instanceof BInputPoint)
        {
            // Only these input kinds count as real sources. An input point of any other kind
            // leaves actualSourceComp null and ends in the "no usable source" branch.
            if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
            {
                sourceBlock.loadSlots();
                sourceSlot = link.getSourceSlot();
                actualSourceComp = sourceBlock;
            }
        } else
        {
            // Resolve the real source behind a container or pass-through
            sourceBlock.loadSlots();
            Slot tsourceSlot = link.getSourceSlot();
            BLink slinks[] = sourceBlock.getLinks(tsourceSlot);
            // Only the first link into the container slot is followed. With no incoming link,
            // actualSourceComp stays null unless the block itself is a pass-through.
            if(slinks.length > 0)
                actualSourceComp = getActualSourceComponentType(slinks[0], sourceBlock, tsourceSlot.getDefaultDisplayName(null));
            if(actualSourceComp != null && !(actualSourceComp instanceof BPassThru))
            {
                String tslot = getActualSourceSlotName(slinks[0], sourceBlock, tsourceSlot.getDefaultDisplayName(null));
                actualSourceComp.loadSlots();
                sourceSlot = actualSourceComp.getSlot(tslot);
            }
            if(actualSourceComp == null && (sourceBlock instanceof BPassThru))
            {
                sourceSlot = tsourceSlot;
                actualSourceComp = sourceBlock;
            }
        }
        if(destComp instanceof BHoneywellComponent)
        {
            targetSlot = link.getTargetSlot();
            actualTargetComp = destComp;
        } else
        if(destComp instanceof BOutputPoint)
        {
            // Only AO, DO and NVO output points count as targets. Any other output kind leaves the
            // target null.
            if(BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)destComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_do == ((BIOPointInterface)destComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nvo == ((BIOPointInterface)destComp).getInternalTypeOfObject())
            {
                targetSlot = link.getTargetSlot();
                actualTargetComp = destComp;
            }
        } else
        {
            // Resolve the real target behind a container or pass-through
            destComp.loadSlots();
            Knob propKnob[] = destComp.getKnobs(link.getTargetSlot());
            // Only the first outgoing knob from the container slot is followed to find the real
            // target.
            if(propKnob.length > 0)
            {
                actualTargetComp = getActualTargetComponentType(propKnob[0], destComp);
                if(actualTargetComp == null && (destComp instanceof BPassThru))
                {
                    targetSlot = link.getTargetSlot();
                    actualTargetComp = destComp;
                }
                // A target that resolves to a pass-through adds no counters, so the method returns
                // 0 before any wall module is marked as modified.
                if(actualTargetComp != null && (actualTargetComp instanceof BPassThru))
                    return 0;
            }
            if(actualTargetComp != null)
            {
                // propKnob[0] is used here even when propKnob was empty. That can only happen when
                // actualTargetComp is still null, so the block is skipped.
                String tslot = getActualTargetSlotName(propKnob[0], destComp);
                actualTargetComp.loadSlots();
                targetSlot = actualTargetComp.getSlot(tslot);
            }
        }

        // Wall modules on either end are marked as having changed links, even if the method later
        // returns without adjusting counters.
        if(actualSourceComp != null)
            if(actualSourceComp instanceof BSBusWallModule){
                ((BSBusWallModule)actualSourceComp).getKFConfiguration().setKFLinkModified(true);
            }
        if(actualTargetComp != null)
            if(actualTargetComp instanceof BSBusWallModule){
                ((BSBusWallModule)actualTargetComp).getKFConfiguration().setKFLinkModified(true);
            }
        if(actualTargetComp != null && targetSlot != null)
        {
            // A source that resolves to a pass-through carries no cost of its own, so nothing is
            // counted.
            if(actualSourceComp != null && (actualSourceComp instanceof BPassThru)){
                return 0;
            }

            if(actualSourceComp != null && sourceSlot != null)
            {
                if(actualSourceComp instanceof BIOPointInterface && !checkIfValidationIsRequired(actualSourceComp, (BIMacro)((BComponent)parentMacro.getResourceManagerObject()).getParent()))
                    return 0;
                BComponent modifySourceComp = actualSourceComp;
                actualSourceComp.loadSlots();
                actualTargetComp.loadSlots();
                // When the link enters a macro or pass-through, parameter flags are updated on
                // every Honeywell block reached through it, not just on the first resolved target.
                if(destComp instanceof BIMacro || destComp instanceof BPassThru)
                {
                    // Keys are "slotName@ord" of every block reached through the container
                    TreeMap allLinks = new TreeMap();
                    getAllValidLinks(destComp, link.getTargetSlot(), allLinks);
                    if(allLinks != null && allLinks.size() > 0)
                    {
                        String curOrd;
                        for(Iterator linIterator = allLinks.keySet().iterator(); linIterator != null;)
                        {
                            if(!linIterator.hasNext())
                                break;
                            curOrd = (String)linIterator.next();
                            if(curOrd != null)
                            {
                                // Each key has the form "slotName@ord"; the text before the first
                                // "@" is the slot name and the rest is parsed as an ord. A key
                                // without "@" makes indexOf return -1, so substring throws and the
                                // whole method fails rather than skipping that entry.
                                String slotOrd = curOrd.substring(0, curOrd.indexOf("@"));
                                String linkOrd = curOrd.substring(curOrd.indexOf("@") + 1);
                                BOrd ord = BOrd.make(linkOrd);
                                if(ord != null)
                                {
                                    BComponent curComp = (BComponent)ord.resolve(destComp.getComponentSpace()).get();
                                    if(curComp != null && (curComp instanceof BHoneywellComponent))
                                    {
                                        curComp.loadSlots();
                                        if(slotOrd != null)
                                        {
                                            Slot curSlot = curComp.getSlot(slotOrd);
                                            if(curSlot != null && modifySourceComp != null)
                                                if(modifySourceComp instanceof BHoneywellComponent)
                                                    try
                                                    {
                                                        BFacets propFacets = curSlot.getFacets();
                                                        if(propFacets != null)
                                                        {
                                                            String propType = propFacets.gets("PropType", null);
                                                            // PropType "1" or "2" marks a linkable parameter.
                                                            // When such a slot has the userDefined2 flag, its
                                                            // flags are replaced outright with 0x10000008, which
                                                            // clears every other flag on that slot.
                                                            if(propType != null && (propType.equals("1") || propType.equals("2")) && Flags.isUserDefined2(curComp, curSlot))
                                                                curComp.setFlags(curSlot, 0x10000008);
                                                        }
                                                    }
                                                    catch(Exception e)
                                                    {
                                                        BUtilityClass.LOG.trace((new StringBuffer("Exception in incrementLinkRelated of BAppMgr ")).append(e).toString());
                                                    }
                                                else
                                                if(modifySourceComp instanceof BInputPoint)
                                                    if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_di == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject() || BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject())
                                                    {
                                                        try
                                                        {
                                                            BFacets propFacets = curSlot.getFacets();
                                                            if(propFacets != null)
                                                            {
                                                                String propType = propFacets.gets("PropType", null);
                                                                if(propType != null && (propType.equals("1") || propType.equals("2")) && Flags.isUserDefined2(curComp, curSlot))
                                                                    curComp.setFlags(curSlot, 0x10000008);
                                                            }
                                                        }
                                                        catch(Exception e)
                                                        {
                                                            BUtilityClass.LOG.trace((new StringBuffer("Exception in incrementLinkRelated -1- of BAppMgr ")).append(e).toString());
                                                        }
                                                    } else
                                                    if(BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)modifySourceComp).getInternalTypeOfObject())
                                                        try
                                                        {
                                                            BFacets propFacets = curSlot.getFacets();
                                                            if(propFacets != null)
                                                            {
                                                                String propType = propFacets.gets("PropType", null);
                                                                // Constants also apply to PropType "3". The old
                                                                // value is taken only from slots already flagged
                                                                // userDefined2, so an unflagged slot passes a null
                                                                // old value to the parameter map.
                                                                if(propType != null && (propType.equals("1") || propType.equals("2") || propType.equals("3")))
                                                                {
                                                                    String oldValue = null;
                                                                    if(Flags.isUserDefined2(curComp, curSlot))
                                                                        oldValue = ((BDouble)((BStatusNumeric)curComp.get(curSlot.getName())).getValueValue()).toString();
                                                                    String newValue = ((BIOPointInterface)modifySourceComp).getFacets().get("value").toString();
                                                                    // The parameter map is updated before the slot value
                                                                    // is overwritten, so the old value is still the one
                                                                    // stored on the slot.
                                                                    parentMacro.getResourceManagerObject().validateAndUpdateParamMap(oldValue, newValue, true);
                                                                    if(!Flags.isUserDefined2(curComp, curSlot))
                                                                        curComp.setFlags(curSlot, curComp.getFlags(curSlot) | 0x20000000);
                                                                    ((BStatusNumeric)curComp.get(curSlot.getName())).setValueValue(BDouble.make(newValue));
                                                                }
                                                            }
                                                        }
                                                        catch(Exception e)
                                                        {
                                                            BUtilityClass.LOG.trace((new StringBuffer("Exception in incrementLinkRelated -2- of BAppMgr ")).append(e).toString());
                                                        }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // From here on sourceBlock means the resolved source, so the type dispatch below
                // follows the real block and not the container it came through.
                if(actualSourceComp != null)
                    sourceBlock = actualSourceComp;
                // Special blocks handle their own accounting. The source is checked first, so when
                // both ends are special only the source's knobAddedTo runs.
                if(actualSourceComp instanceof ISpecialBlock){
                    return ((ISpecialBlock)actualSourceComp).knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                }
                if(actualTargetComp instanceof ISpecialBlock){
                    return ((ISpecialBlock)actualTargetComp).linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                }
                if(sourceBlock instanceof BHoneywellComponent)
                {
                    if((actualTargetComp instanceof BHoneywellComponent))
                        fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                    // The function block manager's linkAddedFrom result is discarded here. Only
                    // knobAddedTo decides the response.
                    response = fbManager.knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                } else
                if(sourceBlock instanceof BInputPoint)
                {
                    BIIOManager IOManager = BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getIOManager();
                    if(BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject()){
                        if((actualTargetComp instanceof BHoneywellComponent)){
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        // IO cost is counted only when the function block side reported 0. A
                        // nonzero result is returned as it is and is not added to.
                        if(response == 0){
                            response = IOManager.knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        return response;
                    }
                    if(BXL10NextGenPointType.xl10_di == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject()){
                        if((actualTargetComp instanceof BHoneywellComponent)){
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        if(response == 0){
                            response = IOManager.knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        }
                        return response;
                    }
                    if(BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
                    {
                        if((actualTargetComp instanceof BHoneywellComponent))
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        BINIManager niManagers[] = getNIManagers((BIApplication)parentMacro);
                        for(int i = 0; i < niManagers.length; i++)
                        {
                            // Each network interface manager overwrites the function block result.
                            // The first nonzero result wins. If every manager returns 0, execution
                            // falls through and the method returns 0.
                            response = niManagers[i].knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                            if(response != 0)
                                return response;
                        }
                    } else
                    if(BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
                    {
                        if((actualTargetComp instanceof BHoneywellComponent))
                            response = fbManager.linkAddedFrom(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                        BINIManager niManagers[] = getNIManagers((BIApplication)parentMacro);
                        for(int i = 0; i < niManagers.length; i++)
                        {
                            response = niManagers[i].knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                            if(response != 0)
                                return response;
                        }
                    } else
                    if(BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)sourceBlock).getInternalTypeOfObject())
                    {
                        // The result for a constant source is ignored, so response stays 0.
                        BUtilityClass.getModelFactoryReference(parentMacro.getControllerModel()).getPointManager().knobAddedTo(actualSourceComp, sourceSlot, actualTargetComp, targetSlot);
                    }
                }
            } else
            {
                // No usable source: drop the pending counter marker
                BComponent temp = (BComponent)parentMacro.getResourceManagerObject();
                // Leases the resource manager before reading its dynamic slot so that the pending
                // marker can be seen and removed.
                BUtilityClass.customLease(temp, 1, 100L);
                if(temp.get("LinkCountersToBeIncremented") != null)
                    temp.remove("LinkCountersToBeIncremented");
            }
        } else
        {
            // No usable target: drop the pending counter marker
            BComponent temp = (BComponent)parentMacro.getResourceManagerObject();
            BUtilityClass.customLease(temp, 1, 100L);
            if(temp.get("LinkCountersToBeIncremented") != null)
                temp.remove("LinkCountersToBeIncremented");
        }
        return response;
    }


}
