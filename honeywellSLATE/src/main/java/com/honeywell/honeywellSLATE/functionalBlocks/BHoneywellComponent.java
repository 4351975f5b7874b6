/*
 * Base Niagara component for functional blocks held in an application or macro container; it turns
 * its own lifecycle events (start, stop, link add and link remove) into calls on the parent
 * BIMacro so the macro can validate links, track modification and flag the logic for recompile.
 * doCheckLink and added work as a pair through a transient "doCheckLinkCalled" marker slot: the
 * check adds the marker, and the later add consumes it and only then records the change. The class
 * also builds dynamic BStatusNumeric slots by type code, keeps per-slot "_pvid" integer slots, and
 * reads min, max and range limits from slot facets. It maps slot names to display names through a
 * "displayNames" BNameMap, and it forwards leasing, in-use notices and nav ords to a virtual
 * parent through VirtualSupport.
 */
package com.honeywell.honeywellSLATE.functionalBlocks;

import com.honeywell.honeywellSLATE.deviceModes.simulation.util.BHoneywellUtil;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.builtIn.kingfisher.BSBusWallModule;
import com.honeywell.honeywellSLATE.library.BIHoneywellComponent;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.restorer.BFbRestorer;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.util.ModuleChecker;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualChild;
import com.honeywell.honeywellSLATE.xl10virtual.BIXL10VirtualParent;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import java.io.IOException;
import java.util.HashMap;

import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.DuplicateSlotException;
import javax.baja.sys.Flags;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.util.BFormat;
import javax.baja.util.BNameMap;

public class BHoneywellComponent extends BComponent implements BIHoneywellComponent, BIXL10VirtualChild {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
    
    //nBlockID
    /**
     * Slot for the <code>nBlockID</code> property.
     * @see #getNBlockID
     * @see #setNBlockID
     */
    public static final Property nBlockID = newProperty(5, -1, null);
    
    /**
     * Get the <code>nBlockID</code> property.
     *
     * @see #nBlockID
     */
    public int getNBlockID() { return getInt(nBlockID); }
    
    /**
     * Set the <code>nBlockID</code> property.
     *
     * @see #nBlockID
     */
    public void setNBlockID(int v) { setInt(nBlockID, v, null); }
    
    //fBlockVersion
    /**
     * Slot for the <code>fBlockVersion</code> property.
     * @see #getFBlockVersion
     * @see #setFBlockVersion
     */
    public static final Property fBlockVersion = newProperty( 5, 1.0f, null );
    
    /**
     * Get the <code>fBlockVersion</code> property.
     *
     * @see #fBlockVersion
     */
    public float getFBlockVersion() { return getFloat(fBlockVersion); }
    
    /**
     * Set the <code>fBlockVersion</code> property.
     *
     * @see #fBlockVersion
     */
    public void setFBlockVersion(float v) { setFloat(fBlockVersion, v, null); }
    
    //ExecutionOrder
    /**
     * Slot for the <code>ExecutionOrder</code> property.
     * @see #getExecutionOrder
     * @see #setExecutionOrder
     */
    public static final Property ExecutionOrder = newProperty( 268435465, 0, null);
    
    /**
     * Get the <code>ExecutionOrder</code> property.
     *
     * @see #ExecutionOrder
     */
    public int getExecutionOrder() { return getInt(ExecutionOrder); }
    
    /**
     * Set the <code>ExecutionOrder</code> property.
     *
     * @see #ExecutionOrder
     */
    public void setExecutionOrder(int v) { setInt(ExecutionOrder, v, null); }
    
    //type
    /**
     * Get the type property.
     *
     * @see #TYPE
     */
    public Type getType() { return TYPE; }
    
    /**
     * This static Type field holds the class's
     * <code>Type</code>.  If a Baja class does not
     * have a Type or if its simply
     * a base class to inherit from,
     * then the TYPE field should be
     * omitted or set to <code>null</code>.
     *
     * @see #getType
     */
    public static final Type TYPE;
    /*- ------------ END BAJA AUTO GENERATED CODE ------------ -*/
    
    public static int PARAM_PRECISION;
    
    static {
        TYPE = Sys.loadType(BHoneywellComponent.class);
        PARAM_PRECISION = 4;
    }
    
    /**
     * Removes the WireSheet, PropertySheet and CategorySheet agents from the views offered for
     * this block, and also SlotSheet unless BApplicationLogic.bDebugFlag is set.
     */
    public AgentList getAgents(Context cx)
    {
        AgentList list = super.getAgents(cx);
        
        // Decrementing i after a removal makes the loop revisit the same index, since the next
        // entry shifts into it; e.g. removing index 2 moves the old index 3 to 2, and i-- followed
        // by i++ checks index 2 again.
        for(int i=0; i<list.size(); i++)
        {
            // Agents are matched by type name only, so an agent with one of these names is removed
            // whatever module defines it.
            if(list.get(i).getAgentType().getTypeName().equals("WireSheet"))
                list.remove(i--);
            else if(list.get(i).getAgentType().getTypeName().equals("PropertySheet"))
                list.remove(i--);
            else if(list.get(i).getAgentType().getTypeName().equals("CategorySheet"))
                list.remove(i--);
            else if(!BApplicationLogic.bDebugFlag
                    && list.get(i).getAgentType().getTypeName().equals("SlotSheet"))
                list.remove(i--);
        }
        
        return list;
    }
    
    
    /**
     * Restores the block, fixes its definition and notifies the owning macro.
     */
    public void started()
    {
        // Any exception from the steps below is logged at trace level and swallowed, so the block
        // still starts; the finally block runs in every case.
        try {
            super.started();
            
            try {
                // The restorer has its own catch, so a failed restore does not skip the definition
                // fix or the parent notification below.
                new BFbRestorer().restore(this);
            } catch (Exception e) {
                BUtilityClass.LOG.trace("Exception", e);
            }
            
            // A null or non-macro parent makes the BIMacro cast below throw into the outer catch,
            // which skips every remaining step except the finally block.
            BComplex p = getParent();
            BIResourceManager rm = ((BIMacro)p).getResourceManagerObject();
            if (null != rm)
            {
                // The definition fix is made only when the macro has a resource manager; without
                // one the block starts unvalidated.
                rm.getValidator().fixFunctionalBlockDefinition(this, false);
            }

            // When the macro asks to skip start handling, the block is already restored and
            // validated, but the macro gets no componentStarted or logicModified call.
            if (null != p && p instanceof BIMacro && ((BIMacro)p).getSkipStarted())
                return;
            
            // A started-flag status of 1 also suppresses the notification; for any other value the
            // macro first records the started block and then marks its logic modified as a block
            // addition.
            if (p instanceof BIMacro && 1 != BUtilityClass.getStartedFlagStatus((BIMacro)p)) {
                ((BIMacro)p).componentStarted(this);
                
                BLogicModifiedEnum modifiedEnumObject = BLogicModifiedEnum.xl10_AdditionOfBlock;
                ((BIMacro)p).logicModified(modifiedEnumObject, null);
            }
            
        } catch(Exception ex) {
            BUtilityClass.LOG.trace(ex.getMessage(),ex);
        } finally {
            // The transient "cutPasteOnSameDevice" slot is removed after every start attempt,
            // successful or not, so it does not outlive the paste that created it.
            if (null != get("cutPasteOnSameDevice"))
                remove("cutPasteOnSameDevice");
        }
    }
    
    /**
     * Only BIApplication or BIMacro containers are accepted as parents; Niagara refuses to place
     * the block under any other parent.
     */
    public boolean isParentLegal(BComponent c)
    {
        if(!(c instanceof BIApplication) && !(c instanceof BIMacro))
            return false;
        else
            return true;
    }
    
    /**
     * Returns the display name for the component given the name of a dynamic
     * slot. If you map dynamic names, one from the line 'LSP11_in' to another
     *'LSP11_out',
     * the navigation tree (and most other places) in Niagara that would have displayed 'LSP11_in'
     * would instead display 'LSP11_out'. getDisplayName provides the same service
     * for dynamic properties. A component implementor can override this method to
     * provide their own mappings, but typically a component implementor can simply
     * provide a BNameMap properties
     * with name/value pairs of real name/display name mappings.
     *
     * @returns the display name if found, otherwise the passed in name
     */
    public String getDisplayName(Slot slot, Context cx)
    {
        String r = slot.getName();
        // Slot names are stored escaped, so the name is unescaped first; both the "displayNames"
        // lookup and the fallback use that readable form.
        r = SlotPath.unescape(r);
        
        // Only a "displayNames" slot holding a BNameMap is consulted; a missing slot or any other
        // value type falls through to the unescaped name.
        BValue value = get("displayNames");
        if (value instanceof BNameMap)
        {
            String displayName = null;
            
            BFormat displayObject = null;
            if (null != (displayObject = ((BNameMap) value).get(r)))
            {
                try
                {
                    // An IOException while encoding is swallowed, which leaves displayName null so
                    // that the unescaped name is returned.
                    displayName = displayObject.encodeToString();
                }
                catch (IOException e)
                {
                }
            }
            
            if (null != displayName)
            {
                return displayName;
            }
        }
        
        return r;
    }
    
    
    /**
     * Checks a link to this block against the rules of the owning macro.
     * Outside of commit, copying and decoding, a link rejected by the macro
     * is reported as invalid; otherwise the link is valid and a marker slot
     * is added so that <code>added()</code> can process it.
     */
    protected LinkCheck doCheckLink(BComponent fromComponent,
                                    Slot fromSlot, Slot toSlot, Context cx)
    {
        // The base class's result is discarded; only the checks below decide whether the link is
        // valid.
        super.doCheckLink(fromComponent, fromSlot, toSlot, cx);
        // Any context that is not a BasicContext, null included, is accepted without consulting
        // the macro and without adding a marker.
        if (!(cx instanceof BasicContext))
            return LinkCheck.makeValid();
        
        // Links created during commit, copying or decoding are accepted without a marker, so
        // added() does none of the modification bookkeeping for them.
        if (null != cx && (cx.equals(Context.commit) || cx.equals(Context.copying)
                                   || cx.equals(Context.decoding))) {
            return LinkCheck.makeValid();
        }
        // The macro's link rules are consulted only when it has a resource manager; otherwise the
        // link is accepted and marked below.
        BIResourceManager rm = ((BIMacro)getParent()).getResourceManagerObject();
        if (null != rm) {
            int retValue = 0;
            
            try {
                // A return code of 0 accepts the link; a LocalizableRuntimeException thrown by the
                // macro becomes an invalid check that carries its message.
                retValue = ((BIMacro)getParent()).checkLinkAddedToComponent(
                             fromComponent, fromSlot, toSlot, this);
            } catch (LocalizableRuntimeException lre) {
                return LinkCheck.makeInvalid(lre.getMessage());
            }

            if (0 == retValue) {
                try {
                    // The macro's modified flag is read before the marker slot is added and
                    // written back afterwards, so any change that adding the marker makes to that
                    // flag is undone.
                    int currentFlag = ((BIMacro)getParent()).getModifiedFlag();
                    // At most one marker exists at a time; a second check before added() reuses
                    // it, and a DuplicateSlotException is ignored.
                    if (null == get("doCheckLinkCalled")) {
                        BStatusNumeric status = new BStatusNumeric();
                        add("doCheckLinkCalled", status);
                    }
                    ((BIMacro)getParent()).setModifiedFlag(currentFlag);
                } catch (DuplicateSlotException dse) {
                }
                return LinkCheck.makeValid();
            } else if (18 == retValue) {
                // Code 18 is reported with the manager's fixed link error string instead of a
                // looked-up message.
                return LinkCheck.makeInvalid(BApplicationManager.LINK_ERR_STR);
            } else {
                // Any other code is turned into a message; if no message exists for that code,
                // control falls through and the link is accepted and marked, just as for code 0.
                String errorStr = BUtilityClass.getLinkRelatedErrorMessage(retValue);
                if (null != errorStr)
                    return LinkCheck.makeInvalid(errorStr);
            }
        }
        
        // Reached when there is no resource manager or when a nonzero code has no message; the
        // marker is added around a saved and restored modified flag, as above.
        try {
            int currentFlag = ((BIMacro)getParent()).getModifiedFlag();
            if (null == get("doCheckLinkCalled")) {
                BStatusNumeric status = new BStatusNumeric();
                add("doCheckLinkCalled", status);
            }
            ((BIMacro)getParent()).setModifiedFlag(currentFlag);
        } catch (DuplicateSlotException dse) {
        }
        return LinkCheck.makeValid();
    }
    
    /**
     * Takes actions after a link is added to this component: notifies the
     * owning macro and marks the application logic as modified.
     */
    public void added(Property p, Context cx)
    {
        // In a load context the method returns even before super.added, so links loaded with a
        // block get neither base handling nor macro notification.
        if (null != cx && VirtualSupport.isLoadContext(cx)) {
            return;
        }
        super.added(p, cx);
        // A block without a parent gets only the base handling.
        if (null == getParent()) {
            return;
        }
        
        // Only added properties whose value type is named "Link", ignoring case, need the macro
        // bookkeeping below.
        if (p.getType().getTypeName().compareToIgnoreCase("Link") == 0) {
            BIResourceManager rm = ((BIMacro)getParent()).getResourceManagerObject();
            if (null != rm) {
                try {
                    BLink link = (BLink)get(p);
                    BComponent fromComponent = null;
                    // The link's source component can be null; the source ord is then resolved
                    // against this component's space, and an UnresolvedException skips the macro
                    // call but still lets the marker handling below run.
                    fromComponent = link.getSourceComponent();
                    if(fromComponent == null)
                    {
                        fromComponent = (BComponent)link.getSourceOrd().resolve(this.getComponentSpace()).get();
                    }
                    
                    int ret = ((BIMacro)getParent()).linkAdded(link,fromComponent,this);
                    // A code classed as a warning does not reject the link; it raises a
                    // notification whose left-aligned label holds the error text, with the code's
                    // title.
                    if(BUtilityClass.isErrorCodeWarning(ret))
                    {
                        BLabel msgLabel = new BLabel();
                        msgLabel.setText(BUtilityClass.getErrorString(ret));
                        msgLabel.setHalign(BHalign.left);
                        rm.raiseNotification(msgLabel, null, 1, BUtilityClass.getErrorStringTitle(ret));
                    }
                } catch (UnresolvedException ue) {
                }
            }
            
            // Only links that passed through doCheckLink carry the marker, so the modification and
            // compile bookkeeping below runs for user-made links only.
            if (null != get("doCheckLinkCalled")) {
                // As in doCheckLink, the modified flag is saved and restored around removing the
                // marker, so removing the marker itself leaves that flag unchanged.
                int currentFlag = ((BIMacro)getParent()).getModifiedFlag();
                remove("doCheckLinkCalled");
                ((BIMacro)getParent()).setModifiedFlag(currentFlag);
                // The library item is marked modified first. Only with a device present are the
                // compile status and NI change flags set and the macro told of a link addition for
                // that device mode.
                BUtilityClass.setLibItemModifiedFlag((BILibItem)getParent());
                
                if (BUtilityClass.deviceExists((BIMacro)getParent())) {
                    BUtilityClass.setApplicationLogicCompileStatus(
                    (BComponent)getParent(), p, -1, null);
                    BUtilityClass.setNIChangeFlag((BComponent)getParent(), p, -1, null);
                    // The device mode is the component found two levels above the resource manager
                    // component.
                    IDeviceMode deviceMode = (IDeviceMode)((BComponent)rm).getParent().getParent();
                    BLogicModifiedEnum modifiedEnumObject = BLogicModifiedEnum.xl10_AdditionOfLink;
                    ((BIMacro)getParent()).logicModified(modifiedEnumObject, deviceMode);
                }
                // A BSBusWallModule also marks its configuration's links as modified, whether or
                // not a device exists.
                if (this instanceof BSBusWallModule) {
                    ((BSBusWallModule)this).getKFConfiguration().setKFLinkModified(true);
                }
            }
        }
        
    }
    
    /**
     * Runs before a property is removed; an exception thrown by any helper called here stops the
     * removal.
     */
    public void checkRemove(Property p, Context cx)
    {
        if (null == getParent()) {
            return;
        }
        
        // The root library item is checked for a download or upload in progress unless it carries
        // an "Upload" slot.
        BComponent rootItem = (BComponent)BUtilityClass.getRootLibItem((BILibItem)(BIMacro)getParent());
        if (null != rootItem && null == rootItem.get("Upload")) {
            BUtilityClass.isDownloadOrUploadInProgress(rootItem);
        }
        
        // For a link removal, the macro is also asked about engineering mode with the
        // removal-of-link code.
        if (get(p) instanceof BLink)
            ((BIMacro)getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfLink, null);
    }
    
    public void removed(Property p, BValue oldValue, Context cx)
    {
        // A block without a parent, or a removal in a load context, skips all link bookkeeping.
        if (null == getParent()) {
            return;
        }
        if (null != cx && VirtualSupport.isLoadContext(cx)) {
            return;
        }
        // The old value's type is tested because the property has already been removed; only
        // removed links are processed.
        if (oldValue.getType().getTypeName().equalsIgnoreCase("Link")) {
            BIResourceManager rm = ((BIMacro)getParent()).getResourceManagerObject();
            if (null != rm) {
                
                try {
                    BLink link = (BLink)oldValue;
                    // Unlike added(), the source is always resolved from the ord and never taken
                    // from the link's cached component.
                    BComponent fromComponent = (BComponent)link.getSourceOrd().resolve(this.getComponentSpace()).get();
                    ((BIMacro)getParent()).linkRemoved(link,fromComponent,this);
                    BUtilityClass.setLibItemModifiedFlag((BILibItem)getParent());
                    
                    if (BUtilityClass.deviceExists((BIMacro)getParent())) {
                        BUtilityClass.setApplicationLogicCompileStatus(
                        (BComponent)getParent(), p, -1, null);
                        BUtilityClass.setNIChangeFlag((BComponent)getParent(), p, -1, null);
                        IDeviceMode deviceMode = (IDeviceMode)((BComponent)rm).getParent().getParent();
                        
                        BLogicModifiedEnum modifiedEnumObject = BLogicModifiedEnum.xl10_RemovalOfLink;
                        ((BIMacro)getParent()).logicModified(modifiedEnumObject, deviceMode);
                    }
                } catch (UnresolvedException ue) {
                    // When the source ord cannot be resolved, linkRemoved is skipped but the
                    // library, compile, NI change and logic-modified updates still run; a
                    // BSBusWallModule's link flag is set only on this path, and only when a device
                    // exists.
                    BUtilityClass.setLibItemModifiedFlag((BILibItem)getParent());
                    if (BUtilityClass.deviceExists((BIMacro)getParent())) {
                        BUtilityClass.setApplicationLogicCompileStatus(
                        (BComponent)getParent(), p, -1, null);
                        BUtilityClass.setNIChangeFlag((BComponent)getParent(), p, -1, null);
                        IDeviceMode deviceMode = (IDeviceMode)((BComponent)rm).getParent().getParent();
                        
                        BLogicModifiedEnum modifiedEnumObject = BLogicModifiedEnum.xl10_RemovalOfLink;
                        ((BIMacro)getParent()).logicModified(modifiedEnumObject, deviceMode);
                        
                        if (this instanceof BSBusWallModule) {
                            ((BSBusWallModule)this).getKFConfiguration().setKFLinkModified(true);
                        }
                    }
                }
            }
            
        }
    }
    
    //implemented by the macro/MVM block implementation to create the default properties
    public void createProperties(){}
	
    public BIcon getIcon()
    {
        return BIcon.make("module://" + TYPE.getModule().getModuleName() + "/icons/PassThruBlock.png");
    }
    
    /**
     * Reads the slot's "min" facet as text. A missing facet, "NV" or "NA" in any case, or text
     * that does not parse as a double gives null; e.g. a facet of 12.5 gives a BStatusNumeric
     * holding 12.5.
     */
    public BStatusNumeric getMinValue(Slot slot)
    {
        BObject minObject = getSlotFacets(slot).getFacet("min");
        if (null != minObject) {
            if ((minObject.toString().equalsIgnoreCase("NV")) ||
                    (minObject.toString().equalsIgnoreCase("NA"))) {
                return null;
            } else {
                try {
                    BStatusNumeric returnValue = new BStatusNumeric(Double.parseDouble(minObject.toString()));
                    return returnValue;
                } catch (NumberFormatException nfe) {
                    return null;
                }
            }
        } else {
            return null;
        }
    }
    
    /**
     * Uses the same rules as getMinValue, applied to the "max" facet.
     */
    public BStatusNumeric getMaxValue(Slot slot)
    {
        BObject maxObject = getSlotFacets(slot).getFacet("max");
        if (null != maxObject) {
            if ((maxObject.toString().equalsIgnoreCase("NV")) ||
                    (maxObject.toString().equalsIgnoreCase("NA"))) {
                return null;
            } else {
                try {
                    BStatusNumeric returnValue = new BStatusNumeric(Double.parseDouble(maxObject.toString()));
                    return returnValue;
                } catch (NumberFormatException nfe) {
                    return null;
                }
            }
        } else {
            return null;
        }
    }
    
    public double getDefaultMinValue()
    {
        // The limit is wrapped in a BStatusNumeric and read straight back, so the result is simply
        // -BHoneywellUtil.FL_VALID_LIMIT.
        BStatusNumeric minimum = new BStatusNumeric(BHoneywellUtil.FL_VALID_LIMIT * -1.0);
        return (minimum.getValue());
    }
    public double getDefaultMaxValue()
    {
        // Returns BHoneywellUtil.FL_VALID_LIMIT in the same way.
        BStatusNumeric maximum = new BStatusNumeric(BHoneywellUtil.FL_VALID_LIMIT);
        return (maximum.getValue());
    }
    
    public BEnumRange getRange(Slot slot)
    {
        BObject rangeObject = getSlotFacets(slot).getFacet("range");
        if (null != rangeObject) {
            // The facet is cast directly, so a "range" facet that is not a BEnumRange throws
            // ClassCastException.
            return (BEnumRange)rangeObject;
        } else {
            return null;
        }
    }
    
    /**
     * Each output slot that has a companion "<name>_ForcedSlot" takes that slot's value and
     * status; e.g. "out" with "out_ForcedSlot" at 5.0 becomes 5.0. Outputs without a forced slot
     * keep their current value.
     */
    public void setOverriddenValues()
    {
        Slot[] outputSlots = BUtilityClass.getOutSlots(this);
        
        if (null != outputSlots) {
            for (int i = 0; i < outputSlots.length; i++) {
                BValue blockValue = null;
                if (null != (blockValue = get(outputSlots[i].getName() + "_ForcedSlot"))) {
                    BStatusNumeric statusValue = (BStatusNumeric)blockValue;
                    // A fresh BStatusNumeric is built, so the output never holds the same instance
                    // as its forced slot.
                    BStatusNumeric blockValue1 = new BStatusNumeric();
                    blockValue1.setValue(statusValue.getValue());
                    blockValue1.setStatus(statusValue.getStatus());
                    set(outputSlots[i].getName(), blockValue1);
                }
            }
        } else
            return;
    }
    
    /**
     * Mirrors started(). Unless the macro's stopped-flag status is 1, a macro with a resource
     * manager is told the block stopped, and the logic is marked modified as a block removal only
     * while the macro itself is still running. Exceptions are logged at trace level.
     */
    public void stopped()
    {
        try {
            super.stopped();
            BComplex p = getParent();
            if (null != p && (p instanceof BIMacro)) {
                if (1 != BUtilityClass.getStoppedFlagStatus((BIMacro)p)) {
                    BIResourceManager rm = ((BIMacro)p).getResourceManagerObject();
                    
                    if (null != rm) {
                        ((BIMacro)p).componentStopped(this);
                        if (((BComponent)p).isRunning()) {
                            ((BIMacro)p).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, null);
                        }
                        
                    }
                }
            }
        } catch (Exception ex) {
            BUtilityClass.LOG.trace(ex.getMessage(),ex);
        }
    }
    

    /**
     * No slot descriptions are provided at this level; callers receive null.
     */
    public HashMap getFBSlotDescrips() { return null; }

    public BIXL10VirtualParent getVirtualParent() { return VirtualSupport.getVirtualParent(this); }
    public BComponent getVirtualParentComponent()
    {
    	// The virtual parent is returned only if it is also a BComponent, which the lease below
    	// needs.
    	BIXL10VirtualParent vp = getVirtualParent();
    	if ((null != vp) && (vp instanceof BComponent))
    		return (BComponent)vp;
    	else
    		return null;
    }
    /**
     * Leases the virtual parent component for the given number of milliseconds through
     * customLease, passing 0 as its second argument; nothing happens without a virtual parent
     * component.
     */
    public void leaseVirtualParent(int timeMillis)
    {
    	BComponent vpc = getVirtualParentComponent();
    	if (null != vpc) {
    		BUtilityClass.customLease(vpc,
    			0,
    			timeMillis);
    	}
    }
    /**
     * The default lease is 60000 ms, one minute.
     */
    public void leaseVirtualParent() { leaseVirtualParent(60000); }
    /**
     * Tells the virtual parent that this block is in use; unsubscribeVirtualParent sends the
     * matching not-in-use notice. Each call looks the parent up again.
     */
    public void subscribeVirtualParent()
    {
    	if (null != getVirtualParent()) {
    		getVirtualParent().componentInUse();
    	}
    }
    public void unsubscribeVirtualParent()
    {
    	if (null != getVirtualParent()) {
    		getVirtualParent().componentNotInUse();
    	}
    }
    
    /**
     * Final so subclasses keep this rule: a block inside a library gets the standard nav ord, and
     * any other block gets the ord VirtualSupport builds for virtual children.
     */
    public final BOrd getNavOrd() {
    	if (VirtualSupport.isInLibrary(this)) {
    		return super.getNavOrd();
    	} else {
    		return VirtualSupport.getChildNavOrd(this);
    	}
    }
    
    /**
     * Validates only interactive adds. No parent, a load context, a context that is not a
     * BasicContext (null included), or a commit, copying or decoding context all return before any
     * check.
     */
    public void checkAdd( String name, BValue value, int flags, BFacets facets, Context context )
    {
    	if (null == getParent()) {
    		return;
    	}
    	if (null != context && VirtualSupport.isLoadContext(context)) {
    		return;
    	}
        if (!(context instanceof BasicContext))
            return;
        if (null != context && (context.equals(Context.commit) || context.equals(Context.copying)
                                    || context.equals(Context.decoding))) {return;}
		
		// The base check comes after the early returns, so skipped contexts also skip the base
		// class's checks.
		super.checkAdd(name, value, flags, facets, context);
        if (value instanceof BLink) {
            BLink link = (BLink)value;
            try {
                // Any exception from the composite check is rethrown as a
                // LocalizableRuntimeException keyed by the module name, so the link add is refused
                // with the original message.
                BUtilityClass.isCompositeAllowed(this, link, flags);
            } catch (Exception e) {
                throw new LocalizableRuntimeException(getType().getModule().getModuleName(), e.getMessage());
            }
        }
	}
    
    /**
     * Adds a dynamic BStatusNumeric slot whose flags depend on slotType; types 0 to 8 each have a
     * branch and any other type adds nothing. The existence test uses the escaped name, and a name
     * already present adds nothing.
     */
    public void generateProperties(String slotName, int slotType, BFacets facets, String value)
    {
        if(get(SlotPath.escape(slotName)) == null)
        {
            //the slot is hidden when its "toHide" facet is true
            if((slotType == 0) || (slotType == 1))
            {
            	boolean isHidden = false;
            	if (null != facets) {
            		String isHiddenStr = null;
            		try {
            		// If the "toHide" facet is absent, this call throws and the catch treats the
            		// slot as visible; only the text "true", in any case, hides it.
            		isHiddenStr = facets.get("toHide").toString();
            		} catch (Exception nse) {
            			isHiddenStr = null;
            		}
            		if ((null != isHiddenStr) && (isHiddenStr.equalsIgnoreCase("true")))
            			isHidden = true;
            	}
            	if (isHidden)
            	{
            		add(slotName, new BStatusNumeric(0, BStatus.nullStatus), 
            			268435468, facets, null);
            	}
            	else
            	{
            		add(slotName, new BStatusNumeric(0, BStatus.nullStatus), 
    				268435464, facets, null);
        		}
            }
            //the slot is created with the given value and hidden when its "toHide" facet is true
            if((slotType == 2) || (slotType == 3))
            {
            	boolean isHidden = false;
            	if (null != facets) {
            		String isHiddenStr = null;
            		try {
            		isHiddenStr = facets.get("toHide").toString();
            		} catch (Exception nse) {
            			isHiddenStr = null;
            		}
            		if ((null != isHiddenStr) && (isHiddenStr.equalsIgnoreCase("true")))
            			isHidden = true;
            	}

            	// The value must parse as a double; e.g. "72.5" gives 72.5. Null throws
            	// NullPointerException and non-numeric text throws NumberFormatException, both
            	// before any slot is added.
            	double fValue = new Double(value).doubleValue();
            	if (isHidden)
            	{
            		add(slotName, new BStatusNumeric(fValue),
    				805306380, facets, null);
            	}
            	else
            	{
            		add(slotName, new BStatusNumeric(fValue),
    				805306376, facets, null);
            	}
            }
            // Types 7, 4 and 5, 6, and 8 all start at 0 with null status and differ only in flags;
            // type 8 uses just HIDDEN.
            if (slotType == 7)
                add(slotName, new BStatusNumeric(0, BStatus.nullStatus), 268435460, facets, null);
            if(slotType == 4 || slotType == 5) {
                add(slotName, new BStatusNumeric(0, BStatus.nullStatus), 9, facets, null);
            }
            if(slotType == 6) {
                add(slotName, new BStatusNumeric(0, BStatus.nullStatus), 536870921, facets, null);
            }
            if(slotType == 8) {
                add(slotName, new BStatusNumeric(0, BStatus.nullStatus), Flags.HIDDEN, facets, null) ;
            }
        }
    }
    
    
    //utility wrapper function
    public void clearPVID(Slot slot, Context cx)
    {
        // Resets an existing "<lowercase name>_pvid" slot to Integer.MAX_VALUE, the value getPVID
        // reports when no slot exists; a slot without a pvid companion is left unchanged. The
        // context is not used.
        if(getSlot(slot.getName().toLowerCase() + "_pvid") != null)
            set(slot.getName().toLowerCase() + "_pvid", BInteger.make(Integer.MAX_VALUE));
    }
    
    //utility wrapper function
    public void setPVID(int pvid, String slotName, Context cx)
    {
        // Creates the hidden pvid slot on first use, with a PropType facet of 8 and an initial
        // BInteger.MAX, then stores the id. Lowercasing means "Out" and "out" share one slot.
        if(getSlot(slotName.toLowerCase() + "_pvid") == null)
        {
            BFacets facets = BFacets.make("PropType", 8);
            add(slotName.toLowerCase() + "_pvid", BInteger.MAX, Flags.HIDDEN, facets, null);
        }
        set(slotName.toLowerCase() + "_pvid", BInteger.make(pvid));
    }
    
    //utility wrapper function
    public void setPVID(int pvid, Slot slot, Context cx)
    {
        // Same as the name-based overload, using the slot's name.
        if(getSlot(slot.getName().toLowerCase() + "_pvid") == null)
        {
            BFacets facets = BFacets.make("PropType", 8);
            add(slot.getName().toLowerCase() + "_pvid", BInteger.MAX, Flags.HIDDEN, facets, null);
        }
        set(slot.getName().toLowerCase() + "_pvid", BInteger.make(pvid));
    }
    
    //utility wrapper function
    public int getPVID(String slotName)
    {
        // Returns the stored id, or Integer.MAX_VALUE when there is no pvid slot, so that value
        // means no id has been assigned.
        if(getSlot(slotName.toLowerCase() + "_pvid") != null)
            return((BInteger)get(slotName.toLowerCase() + "_pvid")).getInt();
        else
            return(BInteger.MAX.getInt());
    }
    
    //utility wrapper function
    public int getPVID(Slot slot)
    {
        // Same lookup as the name-based overload, using the slot's name.
        if(getSlot(slot.getName().toLowerCase() + "_pvid") != null)
            return((BInteger)get(slot.getName().toLowerCase() + "_pvid")).getInt();
        else
            return(BInteger.MAX.getInt());
    }
    
	/**
	 * Rename notifications are deliberately ignored here.
	 */
	public void nameChanged(String oldName, Context cx) {}


	public void descendantsStarted() throws Exception {
		super.descendantsStarted();
		// Once the descendants have started, any leftover "upload" slot (lowercase) is removed.
		if(get("upload") != null)
			remove("upload");				
	}
    
    
    public BHoneywellComponent()
    {
        // Every construction runs the module compatibility check before the block is used.
        ModuleChecker.checkModuleCompatibility();
    }
}
