package com.honeywell.honeywellSLATE.logicContainers.manager;
import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.functionalBlocks.ISpecialBlock;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.functionalBlocks.manager.BIFBManager;
import com.honeywell.honeywellSLATE.functionalBlocks.util.BPassThru;
import com.honeywell.honeywellSLATE.io.manager.BIIOManager;
import com.honeywell.honeywellSLATE.logicContainers.BApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.BMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import java.util.TreeMap;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Type;

/**
 * Resolves a removed or added link down to the real function-block or I/O-point endpoints behind
 * any intermediate components, and forwards the link change to the FB, IO or NI manager of the
 * controller model that owns those endpoints.
 */
public class BApplicationManager
    extends BObject
    implements BIApplicationManager
{
    /**
     * Undoes the memory accounting for a removed link. Intermediate components on either side are
     * followed through their links and knobs until a Honeywell block or an I/O point is reached.
     * Returns early when resource checking is off, when validation is not required, or when either
     * resolved end is a BPassThru.
     */
    public void deleteLinkRelatedMemoryCounters(BLink link, BComponent source, BComponent target)
    {
        // Wall modules on either raw end are flagged as link-modified before any early return, so
        // that the flag is set even when counters are not touched.
        if ((source != null) && (source instanceof BSBusWallModule))
        {
            ((BSBusWallModule)source).getKFConfiguration().setKFLinkModified(true);
        }
        if ((target != null) && (target instanceof BSBusWallModule))
        {
            ((BSBusWallModule)target).getKFConfiguration().setKFLinkModified(true);
        }
        // The source must be non-null and its parent must be a BIMacro, otherwise this cast or the
        // next calls fail. The source's macro chain decides which controller model's managers are
        // used.
        BIMacro currentMacro = (BIMacro)source.getParent();
        currentMacro = BUtilityClass.getRootMacroItem(currentMacro);
        BIFBManager bfbmgr = BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getFBManager();
        BIIOManager bIOMgr = BUtilityClass.getModelFactoryReference(currentMacro.getControllerModel()).getIOManager();

        // With resource checking switched off, no counters are adjusted at all. The wall-module
        // flags above are still set.
        if (!currentMacro.getResourceManagerObject().getBResourceManagerChecking())
        {
            return;
        }
        // For an I/O point source, the validation check runs against the application that holds
        // the resource manager.
        if (source instanceof BIOPointInterface)
        {
            boolean blnValidationRequired = checkIfValidationIsRequired(source, (BIMacro)((BComponent)currentMacro.getResourceManagerObject()).getParent());
            if (!blnValidationRequired)
            {
                return;
            }
        }
        BComponent actualSourceComponent = null;
        BComponent actualTargetComponent = null;
        Slot actualSourceSlot = null;
        Slot actualTargetSlot = null;
        // Blocks are their own real endpoints, so the link's source slot is used directly.
        if (source instanceof BHoneywellComponent)
        {
            source.loadSlots();
            actualSourceSlot = source.getSlot(link.getSourceSlotName());
            actualSourceComponent = source;
        }
        else if (source instanceof BInputPoint)
        {
            // Only these input point kinds count as real sources. Any other input point leaves the
            // source unresolved, and nothing further happens.
            if ((BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_di == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)source).getInternalTypeOfObject())
                    || (BXL10NextGenPointType.xl10_constant == ((BIOPointInterface)source).getInternalTypeOfObject()))
            {
                source.loadSlots();
                actualSourceSlot = source.getSlot(link.getSourceSlotName());
                actualSourceComponent = source;
            }
        }
        else
        {
            // Any other component is treated as an intermediate. Only its first incoming link is
            // followed back to the real source.
            source.loadSlots();
            Slot sourceFBSlot = source.getSlot(link.getSourceSlotName());
            BLink[] sourceXLinks = source.getLinks(sourceFBSlot);
            if (sourceXLinks.length > 0)
            {
                actualSourceComponent = this.getActualSourceComponentType(sourceXLinks[0], source, sourceFBSlot.getDefaultDisplayName(null));
            }

            // A PassThru with no resolvable upstream stands as its own source. The next check then
            // returns, so nothing is counted.
            if ((actualSourceComponent == null) && (source instanceof BPassThru))
            {
                actualSourceSlot = sourceFBSlot;
                actualSourceComponent = source;
            }

            // Links that resolve to a PassThru are not counted.
            if ((actualSourceComponent != null) && (actualSourceComponent instanceof BPassThru))
            {
                return;
            }

            if (actualSourceComponent != null)
            {
                actualSourceComponent.loadSlots();
                // The slot name is resolved through the same first link, so that the component and
                // the slot describe the same endpoint.
                String slotName = this.getActualSourceSlotName(sourceXLinks[0], source, sourceFBSlot.getDefaultDisplayName(null));
                if (slotName != null)
                {
                    actualSourceSlot = actualSourceComponent.getSlot(slotName);
                }
            }
        }
        // The resolved real source may be a wall module distinct from the raw source, so it is
        // flagged as well.
        if ((actualSourceComponent != null) && (actualSourceComponent instanceof BSBusWallModule))
        {
            ((BSBusWallModule)actualSourceComponent).getKFConfiguration().setKFLinkModified(true);
        }
        // Target resolution happens only once a real source endpoint and slot are known.
        if ((actualSourceComponent != null) && (actualSourceSlot != null))
        {
            if (actualSourceComponent instanceof BIOPointInterface)
            {
                boolean blnValidationRequired = checkIfValidationIsRequired(actualSourceComponent, (BIMacro)((BComponent)currentMacro.getResourceManagerObject()).getParent());
                if (!blnValidationRequired)
                {
                    return;
                }
            }
            target.getType().getTypeName();
            if (target instanceof BHoneywellComponent)
            {
                actualTargetSlot = target.getSlot(link.getTargetSlotName());
                actualTargetComponent = target;
            }
            else if (target instanceof BOutputPoint)
            {
                // Only these output point kinds count as real targets. Output points are not sent
                // through loadSlots here.
                if ((BXL10NextGenPointType.xl10_ao == ((BIOPointInterface)target).getInternalTypeOfObject())
                        || (BXL10NextGenPointType.xl10_do == ((BIOPointInterface)target).getInternalTypeOfObject())
                        || (BXL10NextGenPointType.xl10_nvo == ((BIOPointInterface)target).getInternalTypeOfObject()))
                {
                    actualTargetSlot = target.getSlot(link.getTargetSlotName());
                    actualTargetComponent = target;
                }
            }
            else
            {
                // An intermediate target is resolved through its first outgoing knob only.
                target.loadSlots();
                Slot targetFBSlot = target.getSlot(link.getTargetSlotName());
                Knob[] targeXLinks = target.getKnobs(targetFBSlot);
                if (targeXLinks.length > 0)
                {
                    actualTargetComponent = this.getActualTargetComponentType(targeXLinks[0], target);
                    // A PassThru with no downstream real block stands as its own target, and the
                    // next check returns on it.
                    if ((actualTargetComponent == null) && (target instanceof BPassThru))
                    {
                        actualTargetSlot = targetFBSlot;
                        actualTargetComponent = target;
                    }
                    if ((actualTargetComponent != null) && (actualTargetComponent instanceof BPassThru))
                    {
                        return;
                    }
                }
                if (actualTargetComponent != null)
                {
                    // This is resolved from the same first knob as the target component above. The
                    // lookup yields null when the chain leads to no real block.
                    String slotName = this.getActualTargetSlotName(targeXLinks[0], target);
                    actualTargetComponent.loadSlots();
                    actualTargetSlot = actualTargetComponent.getSlot(slotName);
                }
            }
            if ((actualTargetComponent != null) && (actualTargetComponent instanceof BSBusWallModule))
            {
                ((BSBusWallModule)actualTargetComponent).getKFConfiguration().setKFLinkModified(true);
            }
            if ((actualTargetComponent != null) && (actualTargetSlot != null))
            {
                // actualSourceComponent is already non-null here, because the outer check
                // guarantees it, so this null test always passes.
                actualSourceComponent.loadSlots();
                actualTargetComponent.loadSlots();
                if (actualSourceComponent != null)
                {
                    // Rebinding source to the resolved endpoint makes the type dispatch below
                    // follow the real source, not the intermediate.
                    source = actualSourceComponent;
                }
                // Special blocks handle their own accounting. A target special block takes
                // precedence, and in that case the source side is not notified.
                if (actualTargetComponent instanceof ISpecialBlock)
                {
                    ((ISpecialBlock)actualTargetComponent).linkRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent,
                            actualTargetSlot);
                }
                else if (actualSourceComponent instanceof ISpecialBlock)
                {
                    ((ISpecialBlock)actualSourceComponent).knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent,
                            actualTargetSlot);
                }
                else
                {
                    // Both sides can be notified: the FB manager for a block target, and then the
                    // manager that owns the real source.
                    if (actualTargetComponent instanceof BHoneywellComponent)
                    {
                        bfbmgr.linkRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                    }
                    if (source instanceof BHoneywellComponent)
                    {
                        bfbmgr.knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                    }
                    else if (source instanceof BInputPoint)
                    {
                        if (BXL10NextGenPointType.xl10_ai == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            bIOMgr.knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                        }
                        else if (BXL10NextGenPointType.xl10_di == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            bIOMgr.knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                        }
                        else if (BXL10NextGenPointType.xl10_nvi == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            // Network-variable inputs are accounted by every NI manager of the
                            // application. This cast requires the root macro to be a
                            // BIApplication.
                            BINIManager iamMgr[] = getNIManagers((BIApplication)currentMacro);
                            for (int iCount = 0; iCount < iamMgr.length; iCount++)
                            {
                                iamMgr[iCount].knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                            }
                        }
                        else if (BXL10NextGenPointType.xl10_nci == ((BIOPointInterface)source).getInternalTypeOfObject())
                        {
                            BINIManager iamMgr[] = getNIManagers((BIApplication)currentMacro);
                            for (int iCount = 0; iCount < iamMgr.length; iCount++)
                            {
                                iamMgr[iCount].knobRemovedFrom(actualSourceComponent, actualSourceSlot, actualTargetComponent, actualTargetSlot);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Propagates a component removal to the manager that owns the removed value's resources.
     * Macros are expanded recursively over their children, unless the removal is part of a
     * cut/paste within the same controller application. comps must have at least one element, and
     * its parent must be a BIMacro.
     */
    public void checkComponentRemoved(Property property, BValue oldValue, BComponent[] comps)
    {
        BComponent component = (BComponent)comps[0];
        BIMacro parentNew = (BIMacro)component.getParent();

        // A missing parent or resource manager does not stop processing here. Only an explicit
        // "checking off" returns.
        if ((parentNew != null) && (parentNew.getResourceManagerObject() != null) &&
            (!parentNew.getResourceManagerObject().getBResourceManagerChecking()))
        {
            return;
        }
        if (oldValue instanceof BMacro)
        {
            String cutPasteString = isCutPasteOnSameControllerApplication((BComponent)oldValue);
            // A null result means this is not a same-application cut/paste, so each child's
            // resources are released. On a same-application move they are kept.
            if (cutPasteString == null)
            {
                BComponent[] childComponents = ((BComponent)oldValue).getChildComponents();
                for (int iCount = 0; iCount < childComponents.length; iCount++)
                {
                    Property property1 = ((BComponent)oldValue).getProperty(childComponents[iCount].getName());
                    // The recursion passes the sibling array, so comps[0] becomes the macro's
                    // first child and its parent is used as the new parent for every child.
                    checkComponentRemoved(property1, childComponents[iCount], childComponents);
                }
            }
        }
        else if (oldValue instanceof BApplication)
        {
            BIMacro macroParent = (BIMacro)(((BComplex)oldValue).getParent());
            // Removing an application re-applies the model-specific application logic to the
            // application's parent.
            setApplicationLogicAsPerModel(macroParent.getControllerModel(), (BIApplication)((BComplex)oldValue).getParent());
        }
        else if ((oldValue instanceof BInputPoint) || (oldValue instanceof BOutputPoint))
        {

            // Physical I/O goes to the IO manager. Network variables (nvi, nvo, nci) go to every
            // NI manager. Any other point type is ignored.
            if (((((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ai)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_di)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_ao)) || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_do))
            {
                BUtilityClass.getModelFactoryReference(parentNew.getControllerModel()).getIOManager().checkComponentRemoved(property, oldValue, comps);
            }
            else if ((((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvi)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nvo)
                    || (((BIOPointInterface)oldValue).getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci))
            {
                BINIManager iamMgr[] = getNIManagers(parentNew);
                for (int iCount = 0; iCount < iamMgr.length; iCount++)
                {
                    iamMgr[iCount].checkComponentRemoved(parentNew, oldValue);
                }
            }
        }
    }


    /*
    * method to get all the valid links of a component
    */


    public static void getAllValidLinks(BComponent component, Slot slot, TreeMap treeValidSourceSlots)
    {
        // Collects, into the map, every real endpoint reachable from the slot's knobs, recursing
        // through intermediate components. Keys have the form "slotName@handleOrd" and each maps
        // to BInteger 1, so repeated paths collapse into one entry. For example "in1@h:2a" maps to
        // 1.
        Knob[] knobs = null;
        String targetSlotName = null;
        if ((component == null) || (treeValidSourceSlots == null) || (slot == null))
        {
            return;
        }
        knobs = component.getKnobs(slot);
        for (int iCount = 0; iCount < knobs.length; iCount++)
        {
            // Resolution errors are not caught here. A knob pointing to a non-component fails the
            // cast.
            BObject boTarget = knobs[iCount].getTargetOrd().resolve(component.getComponentSpace()).get();
            BComponent targetComponent = (BComponent)boTarget;
            targetComponent.loadSlots();
            targetSlotName = knobs[iCount].getTargetSlotName();
            Slot targetSlot = targetComponent.getSlot(targetSlotName);
            if ((targetComponent instanceof BHoneywellComponent) || (targetComponent instanceof BOutputPoint))
            {
                treeValidSourceSlots.put(targetSlotName + '@' + targetComponent.getHandleOrd().toString(), BInteger.make(1));
            }
            else
            {
                // An intermediate is walked through its own knobs on the target slot. A cycle in
                // the link graph would recurse without end.
                getAllValidLinks(targetComponent, targetSlot, treeValidSourceSlots);
            }
        }
    }

    /**
     * Follows a link backwards through intermediates to the real source: a Honeywell block, an
     * input point, or an unlinked PassThru. Returns null when the source cannot be resolved, lies
     * in another application, or no matching knob is found.
     */
    public BComponent getActualSourceComponentType(BLink link, BComponent targetComp, String targetSlotName)
    {
        if ((link == null) || (targetComp == null))
        {
            return null;
        }
        BObject boSource = null;
        BComponent sourceComp = null;
        try
        {
            boSource = link.getSourceOrd().resolve(targetComp.getComponentSpace()).get();
        }
        catch (UnresolvedException ure)
        {
            return null;
        }
        sourceComp = (BComponent)boSource;
        if (sourceComp != null)
        {
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(sourceComp, targetComp);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                return null;
            }
        }
        else
        {
            return null;
        }
        if ((sourceComp instanceof BHoneywellComponent) || (sourceComp instanceof BInputPoint))
        {
            return sourceComp;
        }
        Knob[] knobs = null;
        String sourceSlotName = null;
        // The lease loads the intermediate's knobs before they are enumerated.
        BUtilityClass.customLease(sourceComp, 0, 1000L);
        knobs = sourceComp.getKnobs();
        for (int iCount = 0; iCount < knobs.length; iCount++)
        {
            String targetSlotNameTemp = knobs[iCount].getTargetSlotName();
            // The knob is matched on both the target slot name and the exact target component, so
            // that this intermediate's own input slot feeding this target is found.
            if (targetSlotNameTemp.equals(targetSlotName))
            {
                BObject boTarget = null;
                boTarget = knobs[iCount].getTargetOrd().resolve(sourceComp.getComponentSpace()).get();
                if (boTarget == null)
                {
                    continue;
                }
                if (targetComp.equals(boTarget))
                {
                    sourceSlotName = knobs[iCount].getSourceSlotName();
                    break;
                }
            }
        }

        if (sourceSlotName == null)
        {
            return null;
        }
        Slot sourceSlot = sourceComp.getSlot(sourceSlotName);
        if (sourceSlot == null)
        {
            return null;
        }
        BLink xlinks[] = sourceComp.getLinks(sourceSlot);
        if (xlinks.length > 0)
        {
            for (int iCount = 0; iCount < xlinks.length; iCount++)
            {
                BLink xlink = xlinks[iCount];
                // Returns the first upstream link that resolves. Later links on the same slot are
                // not examined.
                BComponent tmpSourceComp = getActualSourceComponentType(xlink, sourceComp, sourceSlotName);
                if (tmpSourceComp != null)
                {
                    return tmpSourceComp;
                }
            }
            return null;
        }
        else
        {
            Type type = sourceComp.getType();
            String strType = type.getTypeName();
            // An intermediate with no incoming link counts as a source only when its type name is
            // PassThru, compared without regard to case.
            if (strType.equalsIgnoreCase("PassThru"))
            {
                return sourceComp;
            }
            else
            {
                return null;
            }
        }
    }

    public BComponent getActualSourceComponent(BLink link, BComponent target, String targetSlotName)
    {
        return (BComponent)this.getActualSource(link, target, targetSlotName, 0, false);
    }

    public BComponent getActualSourceComponent(BLink link, BComponent target, String targetSlotName, boolean throwExceptionIfSrcTrgtUnderSameApplication)
    {
        return (BComponent)this.getActualSource(link, target, targetSlotName, 0, throwExceptionIfSrcTrgtUnderSameApplication);
    }

    /**
     * Shared backward walk. returnType 0 returns the source component, 1 returns the source slot
     * name, and any other value yields null at the real endpoint. Unlike
     * getActualSourceComponentType, the link's own source slot is followed and resolution errors
     * are not caught.
     */
    private final Object getActualSource(BLink link, BComponent target, String targetSlotName, int returnType, boolean throwExceptionIfSrcTrgtUnderSameApplication)
    {
        if ((link == null) || (target == null))
        {
            return null;
        }
        BObject boSource = null;
        BComponent sourceComp = null;
        boSource = link.getSourceOrd().resolve(target.getComponentSpace()).get();
        sourceComp = (BComponent)boSource;
        if (sourceComp != null)
        {
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(sourceComp, target);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                // Despite the flag's name, this throws when the endpoints are in different
                // applications, matching the message key.
                if (throwExceptionIfSrcTrgtUnderSameApplication)
                {
                    throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(), BUtilityClass.lx.get(("Validation.srcTrgInDiffDevice")));
                }
                else
                {
                    return null;
                }
            }
        }
        else
        {
            return null;
        }
        if ((sourceComp instanceof BHoneywellComponent) || (sourceComp instanceof BInputPoint))
        {
            if (returnType == 0)
            {
                return sourceComp;
            }
            else if (1 == returnType)
            {
                return link.getSourceSlotName();
            }
            return null;
        }

        String sourceSlotName = null;
        sourceSlotName = link.getSourceSlotName();
        if (sourceSlotName == null)
        {
            return null;
        }
        Slot sourceSlot = sourceComp.getSlot(sourceSlotName);
        if (sourceSlot == null)
        {
            return null;
        }
        BLink xlinks[] = sourceComp.getLinks(sourceSlot);
        if (xlinks.length > 0)
        {
            for (int iCount = 0; iCount < xlinks.length; iCount++)
            {
                BLink xlink = xlinks[iCount];
                Object tmpSourceComp = getActualSource(xlink, sourceComp, sourceSlotName, returnType, throwExceptionIfSrcTrgtUnderSameApplication);
                if (tmpSourceComp != null)
                {
                    return tmpSourceComp;
                }
            }
            return null;
        }
        else
        {
            // An intermediate with no upstream links yields null. PassThru is not special-cased
            // here.
            return null;
        }
    }


    public String getActualSourceSlotName(BLink link, BComponent target, String targetSlotName)
    {
        return (String)this.getActualSource(link, target, targetSlotName, 1, false);
    }


    public BComponent getActualTargetComponent(Knob knob, BComponent source)
    {
        return (BComponent)this.getActualTarget(knob, source, 0);
    }

    public String getActualTargetSlotName(Knob knob, BComponent source)
    {
        return (String)this.getActualTarget(knob, source, 1);
    }

    /**
     * Forward walk along knobs to the first real target (a Honeywell block or an output point).
     * returnType 0 returns the component and 1 returns the target slot name. The first knob chain
     * that resolves wins.
     */
    public Object getActualTarget(Knob knob, BComponent source, int returnType)
    {
        if ((knob == null) || (source == null))
        {
            return null;
        }
        BObject boTarget = null;
        BComponent targetComp = null;
        try
        {
            boTarget = knob.getTargetOrd().resolve(source.getComponentSpace()).get();
        }
        catch (UnresolvedException ure)
        {
            return null;
        }
        targetComp = (BComponent)boTarget;

        if (targetComp != null)
        {
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(source, targetComp);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                return null;
            }
        }
        else
        {
            return null;
        }

        if ((targetComp instanceof BHoneywellComponent) || (targetComp instanceof BOutputPoint))
        {
            if (returnType == 0)
            {
                return targetComp;
            }
            else if (1 == returnType)
            {
                return knob.getTargetSlotName();
            }
            return null;
        }

        String targetSlotName = null;
        targetSlotName = knob.getTargetSlotName();
        if (targetSlotName == null)
        {
            return null;
        }
        targetComp.loadSlots();
        Slot targetSlot = targetComp.getSlot(targetSlotName);
        Knob tknobs[] = targetComp.getKnobs(targetSlot);
        if (tknobs.length > 0)
        {
            for (int iCount = 0; iCount < tknobs.length; iCount++)
            {
                Knob tknob = tknobs[iCount];
                Object tmpTargetComp = getActualTarget(tknob, targetComp, returnType);
                if (tmpTargetComp != null)
                {
                    return tmpTargetComp;
                }
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    /**
     * Like getActualTarget with component results, except that an intermediate with no outgoing
     * knobs is returned when it is a BPassThru.
     */
    public BComponent getActualTargetComponentType(Knob knob, BComponent source)
    {
        if ((knob == null) || (source == null))
        {
            return null;
        }
        BObject boTarget = null;
        BComponent targetComp = null;
        try
        {
            boTarget = knob.getTargetOrd().resolve(source.getComponentSpace()).get();
        }
        catch (UnresolvedException ure)
        {
            return null;
        }
        targetComp = (BComponent)boTarget;

        if (targetComp != null)
        {
            targetComp.loadSlots();
            // Slots are loaded before the application check, so the check and the later slot
            // lookups see a loaded component.
            boolean blnCheckSrcAndTrgtUnderSameApplication = isSourceAndTargetUnderSameApplication(source, targetComp);
            if (!blnCheckSrcAndTrgtUnderSameApplication)
            {
                return null;
            }
        }
        else
        {
            return null;
        }

        if ((targetComp instanceof BHoneywellComponent) || (targetComp instanceof BOutputPoint))
        {
            return targetComp;
        }

        String targetSlotName = null;
        targetSlotName = knob.getTargetSlotName();
        if (targetSlotName == null)
        {
            return null;
        }
        BUtilityClass.customLease(targetComp, 0, 1000L);
        Slot targetSlot = targetComp.getSlot(targetSlotName);
        Knob tknobs[] = targetComp.getKnobs(targetSlot);
        if (tknobs.length > 0)
        {
            for (int iCount = 0; iCount < tknobs.length; iCount++)
            {
                Knob tknob = tknobs[iCount];
                BComponent tmpTargetComp = getActualTargetComponentType(tknob, targetComp);
                if (tmpTargetComp != null)
                {
                    return tmpTargetComp;
                }
            }
            return null;
        }
        else
        {
            if (targetComp instanceof BPassThru)
            {
                return targetComp;
            }
            return null;
        }
    }


    /**
     * Walks upstream from the slot through the first link whose source slot exists, and reports
     * whether any component on that chain has more than one knob. The walk stops at the first such
     * link, whether or not a match is found.
     */
    public boolean isSourceHavingMultipleKnobs(Slot slot, BComponent source)
    {
        // Both must be null to return early. A null source with a slot reaches loadSlots, fails
        // there, and is logged, so the method returns false.
        if ((slot == null) && (source == null))
        {
            return false;
        }
        try
        {
            source.loadSlots();
            BLink[] links = source.getLinks(slot);
            BComponent sourceComponent;
            String sourceSlotName;
            Slot sourceSlot;
            for (int iCount = 0; iCount < links.length; iCount++)
            {
                sourceComponent = (BComponent)links[iCount].getSourceOrd().resolve(source.getComponentSpace()).get();
                sourceSlotName = links[iCount].getSourceSlotName();
                if (sourceComponent != null)
                {
                    sourceComponent.loadSlots();
                    sourceSlot = sourceComponent.getSlot(sourceSlotName);
                    if (sourceSlot != null)
                    {
                        if (sourceComponent.getKnobs().length > 1)
                        {
                            return true;
                        }
                        return isSourceHavingMultipleKnobs(sourceSlot, sourceComponent);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            BUtilityClass.LOG.trace("Exception in isSourceHavingMultipleKnobs of BAppMgr " + ex);
        }
        return false;
    }


    /**
     * Two components share an application when climbing each parent chain while the grandparent is
     * a BIMacro reaches the same container. Both parents must be non-null components, or the climb
     * fails.
     */
    public boolean isSourceAndTargetUnderSameApplication(BComponent source, BComponent target)
    {
        if ((source == null) || (target == null))
        {
            return false;
        }
        BComponent sourceMacroOrApp;
        BComponent targetMacroOrApp;
        sourceMacroOrApp = (BComponent)source.getParent();
        targetMacroOrApp = (BComponent)target.getParent();
        while (sourceMacroOrApp.getParent() instanceof BIMacro)
        {
            sourceMacroOrApp = (BComponent)sourceMacroOrApp.getParent();
        }
        while (targetMacroOrApp.getParent() instanceof BIMacro)
        {
            targetMacroOrApp = (BComponent)targetMacroOrApp.getParent();
        }
        if (!sourceMacroOrApp.equals(targetMacroOrApp))
        {
            return false;
        }
        return true;
    }

    //-------------------------------------------------------------------------
    // Datalink Counters specific methods
    //-------------------------------------------------------------------------

    public int linkAdded(BLink link, BComponent source, BComponent target)
    {
        // Returns the value from the increment step to the caller.
        return incrementLinkRelatedMemoryCounters(link, source, target);
    }

    public void linkRemoved(BLink link, BComponent source, BComponent target)
    {
        deleteLinkRelatedMemoryCounters(link, source, target);
    }

    public int checkLinkAddedToComponent(BComponent component, Slot slot, Slot slot2, BComponent component2)
    {
        // Only queries memory requirements for a prospective link. The argument order is passed
        // through unchanged.
        return checkLinkRelatedMemoryRequirements(component, slot, slot2, component2);
    }

    public static final Type TYPE;
}
