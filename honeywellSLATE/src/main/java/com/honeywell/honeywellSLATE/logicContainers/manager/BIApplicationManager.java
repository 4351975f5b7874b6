/*
 * Declares the framework interface type that application managers implement, registered through
 * the TYPE constant at its end. It groups callbacks for component start and stop, link addition
 * and removal, component addition and removal, and point edits and modifications. It also declares
 * lookups that resolve the actual source or target component and slot behind a link or knob, and
 * getters for the network interface managers under a macro. No call order is fixed here; each
 * implementation decides how these members share state.
 */
package com.honeywell.honeywellSLATE.logicContainers.manager;

import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BEnumUtil;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;

import java.util.Map;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BInterface;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

/**
 * BIApplicationManager.. Top level interface for application managers.
 * 
 */
public interface BIApplicationManager
    extends BInterface
{
    public void componentStarted(BValue parameterValue);

    public void componentStopped(final BValue parameterValue);

    /**
     * Receives both the edited point and the earlier point, together with a map of selected units
     * and a widget passed as modalParent, and reports its outcome as an int.
     */
    public int editObject(final BIOPointInterface editOPoint,
            final BIOPointInterface oldPoint, 
            final Map selectedUnitsMap,final BWidget modalParent);
    

    public int checkLinkAddedToComponent(final BComponent component,
    								 final Slot childSlot, final Slot parentSlot,final BComponent source);
	
    public int linkAdded(final BLink link, final BComponent source, final BComponent target);
    
    public void linkRemoved(final BLink link, final BComponent source, final BComponent target);
    
    /**
     * The increment and delete counter methods take the same link, source and target, but only the
     * increment returns a value.
     */
    public int incrementLinkRelatedMemoryCounters(final BLink link, final BComponent source, final BComponent target);

    public void deleteLinkRelatedMemoryCounters(final BLink link, final BComponent source, final BComponent target);
    
    /**
     * This removal check works from the removed property and its old value, while
     * checkComponentRemoval below works from a macro manager instead.
     */
    public void checkComponentRemoved
    (final Property property, final BValue oldValue,final BComponent[] removedChildren);

    public BComponent getActualTargetComponent(final Knob oKnob,final BComponent oApp);

    public String getActualTargetSlotName(final Knob oKnob,final BComponent oApp);

    public BComponent getActualSourceComponent(final BLink oLink,
    		final BComponent oApp,final String sSourceSlotName);

    /**
     * Overload of the three-argument lookup above that adds the useLocator flag; both return the
     * resolved source component for the given link, application and source slot name.
     */
    public BComponent getActualSourceComponent(final BLink oLink,
    		final BComponent oApp,final String sSourceSlotName,
    		final boolean useLocator);
    
    public BComponent getActualSourceComponentType(final BLink oLink,
    		final BComponent oApp,final String sSourceSlotName);
    
    public String getActualSourceSlotName(final BLink oLink,
    		final BComponent oApp, final String sSourceSlotName);

    public void checkAddedComponent
	(final BComponent oApp, final Property property,final Context context);
    
    public int checkLinkRelatedMemoryRequirements
	(final BComponent parent, final Slot parentSlot,
          final Slot childSlot,final BComponent objChildAmbigComp);
      

	public boolean isSourceHavingMultipleKnobs(Slot sourceSlot, BComponent sourceComp);

	
	public void checkComponentRemoval(final BIMacro oMacrManager,
			final Property prop, final BComponent[] removedChildren);
	
	public void cleanSlots(BComponent component);
	
	public boolean isSourceAndTargetUnderSameApplication(BComponent source, BComponent target);
	
	/**
	 * Returns one network interface manager chosen by the suggested point type string, whereas
	 * getNIManagers returns every manager for the same macro as an array.
	 */
	public BINIManager getTypeSpecificNiManager(BIMacro oMacroManager, String suggestedPointType);
	
	public BINIManager [] getNIManagers(BIMacro oMacroManager);
	
	public void pointModified(BIMacro macroManger,BINIManager niManager, BIOPointInterface oPoint, BIOPointInterface oOldPoint,
			BIOPointInterface newPoint, BXL10NextGenPointType pType,
			BEnumUtil oEnumUtil, boolean renameAddtionalComps);
	
	public void checkComponentAddition(BComponent owner, String propName,
			BValue val, int changeType, BFacets facets, Context cxt);
	
	/**
	 * Despite the is prefix, this returns a BInteger, and the two checks after it return a String
	 * rather than a boolean.
	 */
	public BInteger isAttachedToUICalOffset(BValue ambigLink);
	
	public String isAttachedToTimeObject(BInputPoint sourcePoint);
	
	public String isAttachedToTempSetPointBlock(BInputPoint sourcePoint);
	
	public void handleExposingOfSpecialBackendObjects(BIOPointInterface point, BIApplication objApplication,
			String propertyName);
	
	public void hideNetworkObjectPoint(BIOPointInterface point);
	
	public void appRemoved(BIMacro oManager, BIMacro oContainer);
	
	public boolean hasBackendUiCalOffset(BInputPoint sourcePoint);
	
	public void attachNewUiCalOffset(BInputPoint targetIoPoint);
	
	public BInteger checkLink(BVector list,BComponent conflictingObject);
	
    /**
     * Sys.loadType registers this interface with the framework type system, which framework code
     * uses to identify it.
     */
    public static final Type TYPE = Sys.loadType(BIApplicationManager.class);

}
