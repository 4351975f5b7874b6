/*
 * Defines a Niagara component that passes status-numeric values through inside an application or
 * macro container. It checks which children and links it accepts, and it keeps the container's
 * link memory counters and logic-modified notifications in step with its own lifecycle. Starting
 * adds a "Pass" slot and reports a block addition. Link additions and removals are checked first,
 * then counted through the application manager, which is found from the parent's controller model.
 * Almost every method reaches the container by casting the parent to BIMacro and calling its
 * resource manager and logicModified.
 */
package com.honeywell.honeywellSLATE.functionalBlocks.util;

import com.honeywell.honeywellSLATE.functionalBlocks.BHoneywellComponent;
import com.honeywell.honeywellSLATE.io.ui.BIOMenu;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.logicContainers.manager.BIApplicationManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.BLogicModifiedEnum;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10virtual.VirtualSupport;

import javax.baja.agent.AgentList;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;

/**
 * Component whose child slots are limited to StatusNumeric values, links and annotations, with
 * only a restricted set of editor agents offered.
 */
public class BPassThru
        extends BComponent
{
        /**
         *  @exclude
         */
        public void stopped()
        {
                // A failure in the base class shutdown is only printed, so the removal
                // notification below still gets its chance to run.
                try
                {
                        super.stopped();
                }
                catch (Exception e)
                {
                        e.printStackTrace();
                }
                // The removal is reported only while the parent is still running, so stopping the
                // whole container does not report each of its blocks as removed.
                if(((BComponent)this.getParent()).isRunning())
                {
                        ((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfBlock, null);
                }
        }

        ///////////////////////////////////////////////////////////////////////////
        // Agents
        ///////////////////////////////////////////////////////////////////////////
        @Override
        public AgentList getAgents(Context cx)
        {
                // Starts from the agents the base component offers and strips the generic editors
                // out of that same list before returning it.
                AgentList v = super.getAgents(cx);
                // The index is stepped back after each removal, so the agent that shifts into slot
                // i is checked too; for [WireSheet, PropertySheet, X], both sheets are removed and
                // only X is left.
                for (int i = 0; i < v.size(); i++)
                {
                        if (v.get(i).getAgentType().getTypeName().equals("WireSheet"))
                        {
                                v.remove(i--);
                        }
                        else if (v.get(i).getAgentType().getTypeName().equals("PropertySheet"))
                        {
                                v.remove(i--);
                        }
                        else if (v.get(i).getAgentType().getTypeName().equals("CategorySheet"))
                        {
                                v.remove(i--);
                        }

                        // This test runs only when none of the checks above removed the agent.
                        else if(!BApplicationLogic.bDebugFlag && v.get(i).getAgentType().getTypeName().equals("SlotSheet"))
                        {
                        	// SlotSheet is hidden unless BApplicationLogic.bDebugFlag is set, so
                        	// the slot editor is visible only in debug mode.
                        	v.remove(i--);
                        }
                }
                // The filtered list is returned in place of building a new one.
                return v;
        }

        //////////////////////////////////////////////////////////////////
        // Lifecycle
        //////////////////////////////////////////////////////////////////

        /**
         * Adds the Pass slot and notifies the parent macro that a block was added.
         */
        public void started()
        {
                try
                {
                        // The base start runs first, before the parent checks.
                        super.started();
                        
                        BComplex parent = this.getParent();
                        // When the parent macro asks to skip started, no Pass slot is added and no
                        // addition is reported, but the finally block still runs.
                        if( parent != null && parent instanceof BIMacro && ((BIMacro)parent).getSkipStarted() == true ){
                                return;
                        }                       

                        // Pass is added only when missing, so a restarted or copied block keeps
                        // its existing slot and value.
                        if( this.get("Pass") == null )
                        {
                        	// New Pass slots start at 0 with null status and carry the SUMMARY
                        	// flag.
                        	this.add( "Pass", new  BStatusNumeric(0, BStatus.nullStatus), Flags.SUMMARY, null, null);
                        }

                        // The application manager is looked up through the model factory for the
                        // parent's controller model; the parent is cast to BIMacro here.
                        BIApplicationManager containerApplicationManager = BUtilityClass.getModelFactoryReference( ((BIMacro)getParent()).getControllerModel() ).getApplicationManager();
                        
                        if(parent instanceof BIMacro)
                        {
                        	// Any started-flag status other than 1, when a manager exists, leads
                        	// to slot cleanup on this block and an addition notification to the
                        	// parent.
                        	int startFlagStatus = BUtilityClass.getStartedFlagStatus((BIMacro)parent);
                        	if( startFlagStatus != 1 && containerApplicationManager != null )
                        	{
                        		containerApplicationManager.cleanSlots(this);
                        		((BIMacro)parent).logicModified(BLogicModifiedEnum.xl10_AdditionOfBlock, null);
                        	}
                        }
                }
                catch( Exception e )
                {                      
                        // Exceptions during start are printed and otherwise swallowed, so the
                        // block still starts.
                        e.printStackTrace();
                }
                finally
                {
                        // This runs on every path, including the early skip-started return, so the
                        // cutPasteOnSameDevice marker never outlives a start.
                        if(get("cutPasteOnSameDevice") != null)
                        {
                                remove("cutPasteOnSameDevice");
                        }
                }
        }

        public boolean isParentLegal(BComponent parent)
        {
                // The block may sit only directly under an application or a macro container.
                if ((parent instanceof BIApplication) || (parent instanceof BIMacro))
                {
                        return true;
                } 
                else
                { 
                        return false;
                } 
        }

        /**
         * Rejects points, macros, pass-thru blocks, devices and Honeywell blocks as
         * children and validates added links.
         */
        public void checkAdd(String slotName, BValue newChild,
                int flags,
                BFacets facets,
                Context cx)
        {
                // An unparented block accepts any child without checks.
                if( this.getParent() == null )
                {
                        return;
                }
				         //Skip the following execution if this method is called during loading subgraph.
        		 if( cx != null && VirtualSupport.isLoadContext(cx) )
                {
                        // Subgraph loading bypasses every check, including the base class check.
                        return;
                }
                super.checkAdd(slotName, newChild, flags, facets, cx);

                // Contexts that are not a BasicContext, including a null context, stop here, after
                // the base check has already run.
                if (!(cx instanceof BasicContext)) { return; }

                if ((cx != null) && 
                                (cx.equals(Context.commit) || 
                                                cx.equals(Context.copying) || 
                                                cx.equals(Context.decoding)))
                {
                        // Commits, copies and decoding reapply existing state, so the type and
                        // link rules below are not enforced for them.
                        return;
                }
                // Called before the type checks; its return value is not used.
                BUtilityClass.isDownloadOrUploadInProgress( this );
                if(newChild.getType().getTypeName().equalsIgnoreCase("StatusNumeric"))
                {
                        // StatusNumeric children such as Pass are accepted without further checks.
                        return;
                }
                
                if( slotName!= null && slotName.compareToIgnoreCase("wsAnnotation") == 0 )
				{
                	// Wire-sheet annotations are accepted by name, ignoring case.
                	return;
				}
                // Points, macros, other pass-thru blocks, devices and Honeywell blocks cannot be
                // nested inside this block.
                if ((newChild instanceof BIOPointInterface) || 
                                (newChild instanceof BIMacro) || 
                                (newChild instanceof BPassThru) || 
                                (newChild instanceof IDeviceMode) || 
                                (newChild instanceof BHoneywellComponent))
                {
                        // The error is raised with the "BlockNotSupported" key from the IO menu
                        // module's lexicon.
                        throw new LocalizableRuntimeException(BIOMenu.lx.module.getModuleName(), "BlockNotSupported");
                }
                if(newChild instanceof BLink)
                {
                        BLink addedLink = (BLink)newChild;
                        // check for N:1 combination links
                        try
                        {
                                // Checks whether the new link would form a disallowed N:1
                                // combination; any exception from the check is rethrown as a
                                // localizable error, with its message used as the key.
                                BUtilityClass.isCompositeAllowed(this,addedLink,flags);
                        }
                        catch(Exception e)
                        {
                                throw new LocalizableRuntimeException(getType().getModule().getModuleName(),e.getMessage());
                        }
                }
        }

        protected LinkCheck doCheckLink(BComponent source, Slot sourceSlot, Slot slot, Context context)
        {
        		// Outside a BasicContext the link is always valid, but the target slot's precision
        		// is still copied from the source.
        		if (!(context instanceof BasicContext)) 
        		{
        			setPrecisionFacets(source,sourceSlot,slot);
    				return LinkCheck.makeValid();
        		}

                if ((context != null) && 
                                (context.equals(Context.commit) || 
                                                context.equals(Context.copying) || 
                                                context.equals(Context.decoding)))
                {
        			// Commit, copy and decode links are accepted the same way, skipping the memory
        			// check.
        			setPrecisionFacets(source,sourceSlot, slot);
                		return LinkCheck.makeValid();
                }
                
                int errorCode = 0;
                String linkErr = null;
                
                BIResourceManager rm = null;
                // Without a resource manager no memory check is possible, so control falls to the
                // final valid return.
                rm = ((BIMacro)this.getParent()).getResourceManagerObject();
    
                BIApplicationManager containerApplicationManager = BUtilityClass.getModelFactoryReference( ((BIMacro)getParent()).getControllerModel() ).getApplicationManager();
                
                if( rm != null)
                {

                     
                        try
                        {
                                // Asks the manager whether the controller has room for this link;
                                // a localizable error from it makes the link invalid with that
                                // message, and any other exception propagates to the caller.
                                errorCode = containerApplicationManager.checkLinkRelatedMemoryRequirements(source, sourceSlot, slot, this);
                        }
                        catch( LocalizableRuntimeException e )
                        {
                                return LinkCheck.makeInvalid(e.getMessage());
                        }
                        // Zero means the link fits, so precision is applied and the link is
                        // accepted.
                        if(errorCode == 0)
                        {
                			setPrecisionFacets(source, sourceSlot, slot);
                    		return LinkCheck.makeValid();
                        }
                        else if(18 == errorCode)
                        {
                                // Error code 18 has its own fixed message from the application
                                // manager and is not looked up.
                                return LinkCheck.makeInvalid(BApplicationManager.LINK_ERR_STR);
                        }
                        
                        // Any other code is mapped to a message; a null message means the code is
                        // not an error, and the link is accepted with precision applied.
                        linkErr = BUtilityClass.getLinkRelatedErrorMessage(errorCode);
                        if (linkErr != null)
                        {
                                return LinkCheck.makeInvalid(linkErr);
                        }
                        else
                        {
                			setPrecisionFacets(source, sourceSlot, slot);
                    		return LinkCheck.makeValid();
                        }
                }
    			setPrecisionFacets(source, sourceSlot, slot);
        		return LinkCheck.makeValid();
        }

        private final void setPrecisionFacets(BComponent source, Slot sourceSlot, Slot slot)
        {
        	// Uses the source slot's "precision" facet, or 0 when it is absent; a source with
        	// precision 2 makes the target slot on this block use precision 2.
        	BUtilityClass.updatePrecisionFacetsForPT(this, slot, source.getSlotFacets(sourceSlot).geti( "precision", 0 ));
        }
        /**
         *  @exclude
         */
        public void added(Property p, Context cx)
        {
                if( this.getParent() == null )
                {
                        // Children added while unparented skip counter bookkeeping.
                        return;
                }
				        //Skip the following execution if this method is called during loading subgraph.
			    if( cx != null && VirtualSupport.isLoadContext(cx) ) 
                        {
                        // Links added while a subgraph loads are not counted here.
                        return;
                }
                try
                {
    
                        // The base handling runs first; after that, only properties whose type
                        // name is Link, ignoring case, get memory bookkeeping.
                        super.added(p, cx);
                        if( p.getType().getTypeName().compareToIgnoreCase("Link") != 0 )
                        {
                                return;
                        }
    
                        BIResourceManager RM = null;
                        RM = ((BIMacro)this.getParent()).getResourceManagerObject();
                        if(RM == null)
                        {
                                // Without a resource manager there are no counters to update.
                                return;
                        }
                        else if(RM.getModelParserObject() != null)
                        {                               
                                // Counting happens only when the resource manager has a model
                                // parser.
                                BIApplicationManager containerApplicationManager = BUtilityClass.getModelFactoryReference( ((BIMacro)getParent()).getControllerModel() ).getApplicationManager();
                                if (RM != null)
                                {
                                        try
                                        {
                                                
                                                BLink newLink = (BLink)this.get(p);
                                                BOrd ord = newLink.getSourceOrd();
                                                // Resolves the link's source ord in this component
                                                // space to find the source component that the
                                                // counters are charged to.
                                                Object definingObj = ord.resolve(getComponentSpace()).get();                                    
                                                int errorcode = containerApplicationManager.incrementLinkRelatedMemoryCounters(newLink, (BComponent)definingObj, this);
                                                
                                                // Only codes classed as warnings raise a
                                                // left-aligned label notification through the
                                                // resource manager; the increment itself has already
                                                // happened.
                                                if( BUtilityClass.isErrorCodeWarning(errorcode) )
                                                {
                                                	BLabel l = new BLabel();
                                                	l.setText(BUtilityClass.getErrorString(errorcode));
                                                	l.setHalign(BHalign.left);
                                                	RM.raiseNotification(l,null,1,BUtilityClass.getErrorStringTitle(errorcode));
                                                }                                                
                                                // Marks the parent library item as modified on every
                                                // counted link.
                                                BUtilityClass.setLibItemModifiedFlag((BILibItem)getParent());
                                                
                                                // Only when a device exists is the compile status
                                                // reset and the addition reported, passing the
                                                // resource manager's grandparent as the device.
                                                if(BUtilityClass.deviceExists(((BIMacro)this.getParent())))
                                                {
                                                	BUtilityClass.setApplicationLogicCompileStatus((BComponent)this.getParent(), p, -1, null);
                                                	IDeviceMode dev = ((IDeviceMode)((BComponent)RM).getParent().getParent());
                                                	((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfLink, dev);
                                                }
                                        }
                                        catch (UnresolvedException e)
                                        {
                                                // An unresolved source leaves the counters
                                                // unchanged, but the modification, compile status
                                                // and notification are still recorded.
                                                BUtilityClass.setLibItemModifiedFlag((BILibItem)getParent());

                                                if(BUtilityClass.deviceExists(((BIMacro)this.getParent())))
                                                {
                                                	BUtilityClass.setApplicationLogicCompileStatus((BComponent)this.getParent(), p, -1, null);
                                                	IDeviceMode dev = ((IDeviceMode)((BComponent)RM).getParent().getParent());
                                                	((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_AdditionOfLink, dev);
                                                }
                                        }
                                       
                                }
                        }
                }
                catch( Exception e )
                {
                        // errors while updating the link counters are ignored
                }       
        } 

        /**
         * Removal of any child is allowed while unparented.
         */
        public void checkRemove(Property p, Context cx)
        {
                if( this.getParent() == null )
                {
                        return;
                }

                // Called on every removal; its return value is not used.
                BUtilityClass.isDownloadOrUploadInProgress( this );
                
                // Before a link is removed, the parent macro is asked whether it is in engineering
                // mode for a link removal.
                if (p.getType().getTypeName().equalsIgnoreCase("Link"))
                {
                        ((BIMacro)this.getParent()).isInEngineeringMode(BLogicModifiedEnum.xl10_RemovalOfLink,null);
                }
        }
        
        public void removed(Property p, BValue removedChild, Context cx)
        {
                // Unparented removals need no counter updates or slot reset.
                if( this.getParent() == null )
                {
                        return;
                }
				        //Skip the following execution if this method is called during loading subgraph.
        		if( cx != null && VirtualSupport.isLoadContext(cx) )
                {
                        // Subgraph loading skips the counter updates and the slot reset.
                        return;
                }
                // Only removed links need their counters released and their target slot cleared.
                if (removedChild.getType().getTypeName().equalsIgnoreCase("Link"))
                { 
                        BIResourceManager RM = null;
                        RM = ((BIMacro)this.getParent()).getResourceManagerObject();
                        
                        BIApplicationManager containerApplicationManager = BUtilityClass.getModelFactoryReference( ((BIMacro)getParent()).getControllerModel() ).getApplicationManager();                                  
                        if(RM != null)
                        {         
                                // Code for removal of memory related stuff
                                try
                                {
                                        
                                        BLink newLink = (BLink)removedChild;
                                        BOrd ord = newLink.getSourceOrd();
                                        Object definingObj = ord.resolve(getComponentSpace()).get();                                    
                                        // Releases the memory counters charged when the link was
                                        // added, with the same resolved source component and this
                                        // block.
                                        containerApplicationManager.deleteLinkRelatedMemoryCounters(newLink, (BComponent)definingObj, this);
                                        BUtilityClass.setLibItemModifiedFlag((BILibItem)getParent());
        
                                        if(BUtilityClass.deviceExists(((BIMacro)this.getParent())) )
                                        {                                       
                                        	// The compile status is reset on this block, and the
                                        	// removal is reported only when a device exists.
                                        	BUtilityClass.setApplicationLogicCompileStatus((BComponent)this, p, -1, null);
                                            IDeviceMode dev = ((IDeviceMode)((BComponent)RM).getParent().getParent());
                                            ((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, dev);
                                                
                                        }
                                }
                                catch (UnresolvedException eu)
                                {
                                        // When the source cannot be resolved, the counters are not
                                        // decremented; the removal is logged and still marked and
                                        // reported.
                                        BUtilityClass.LOG.trace("Unresolved Exception in Removed of PassThru.");
                                        BUtilityClass.setLibItemModifiedFlag((BILibItem)getParent());
                                        if(BUtilityClass.deviceExists(((BIMacro)this.getParent())) )
                                        {
                                        	BUtilityClass.setApplicationLogicCompileStatus((BComponent)this, p, -1, null);
                                            IDeviceMode dev = ((IDeviceMode)((BComponent)RM).getParent().getParent());
                                            ((BIMacro)this.getParent()).logicModified(BLogicModifiedEnum.xl10_RemovalOfLink, dev);                                            
                                        }
                                }
                        }                                       
                        // Runs whether or not a resource manager exists, so the slot that the link
                        // fed does not keep its last value.
                        String targetSlotName = ( (BLink)removedChild ).getTargetSlotName();
                        Slot slot = this.getSlot(targetSlotName);
                        if (slot != null)
                        {
                                BStatusNumeric num = new BStatusNumeric(0, BStatus.nullStatus);
                                // The slot is reset to 0 with null status, the same state a new
                                // Pass slot starts in.
                                this.set((Property)slot, num);                  
                        }
                }
        } 

        public BIcon getIcon()
        {
                // The icon is built as a module ORD string from this type's own module name.
                return BIcon.make(new StringBuffer("module://").append(TYPE.getModule().getModuleName()).append("/icons/PassThruBlock.png").toString());
        }

        /**
         * SETTING UP THE BASIC object
         */
        public Type getType() 
        { 
                return TYPE; 
        } 
        /**
         * Type registration for this class with the Niagara type system; getType returns it.
         */
        public static final Type TYPE = Sys.loadType(BPassThru.class);
}
