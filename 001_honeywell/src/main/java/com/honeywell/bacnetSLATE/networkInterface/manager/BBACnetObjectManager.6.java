package com.honeywell.bacnetSLATE.networkInterface.manager;
import com.honeywell.bacnetSLATE.networkInterface.BPointBean;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.INetworkThrottlingInterval;
import com.honeywell.bacnetSLATE.networkInterface.IPriorityArray;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.bacnetSLATE.xl10Controller.BBACnetFixedObjectGenerator;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTemperatureSetpointCalculator;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.logicContainers.manager.BApplicationManager;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.networkInterface.units.Category;
import com.honeywell.honeywellSLATE.networkInterface.units.SpyderUnits;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.controllerInfo.ModelInfo;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import java.util.HashMap;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.util.Array;

public class BBACnetObjectManager extends BObject implements BINIManager{

	SpyderUnits spyderUnits;

	// Cached class of the BOrd array, loaded on first use
	static Class class$javax$baja$naming$BOrd;
	
	/**
	Method to set flags when an object is edited.
	<br> <br>
	Flags are set in this cases:
	<li> Failure Detect value is modified.
	<li> Refresh Time is changed.
	<li> Throttling interval is changed.
	<li> COV increment is changed.
	<li> Logic command priority is modified. 
	
	*/
	
	private final void setFlagsForObjectEditing(BIMacro macro, INetworkObject oldObject,  INetworkObject newObject, boolean parentIsDevice) {
		boolean modified = false;
		boolean isEditInProgress = false;
		boolean isGPURefresh= false;	// Set when refresh, throttling or priority changed

		if (oldObject instanceof IFailDetect) {
			IFailDetect oldFailDetectObject = (IFailDetect)oldObject;
			IFailDetect newFailDetectObject = (IFailDetect)newObject;
			// Switching fail detect on or off always counts as a change; the time is compared only
			// while fail detect stays on, so an edited time with fail detect off is ignored.
			if (oldFailDetectObject.getBFailDetect() != newFailDetectObject.getBFailDetect() ) {
				modified = true;
			}
			else if (newFailDetectObject.getBFailDetect() == true) {
				if (oldFailDetectObject.getFailDetectTime() != newFailDetectObject.getFailDetectTime()) {
					modified = true;
				}
			}
			
			// The edit-in-progress flag is raised for fail detect only when the macro's parent is
			// a device and something actually changed.
			if (parentIsDevice == true && modified == true)
				isEditInProgress = true;
		}

		if (oldObject instanceof IGpuRefresh) {
			
			IGpuRefresh oldGpuRefreshObject = (IGpuRefresh)oldObject;
			IGpuRefresh newGpuRefreshObject = (IGpuRefresh)newObject;
			
			// Refresh follows the same rule as fail detect: a toggle always counts, the time
			// counts only while refresh stays on.
			if(oldGpuRefreshObject.getBGPURefresh() != newGpuRefreshObject.getBGPURefresh()){
				isGPURefresh = true;
				
				if (parentIsDevice == true)
					isEditInProgress = true;
				
			}else if(newGpuRefreshObject.getBGPURefresh() == true){
				if (oldGpuRefreshObject.getGpuRefreshTime() != newGpuRefreshObject.getGpuRefreshTime()) {
					isGPURefresh = true;

					if (parentIsDevice == true)
						isEditInProgress = true;
				}

			}
		}
		
		// A throttling change sets only the refresh flag, never the modified flag.
		if (oldObject instanceof INetworkThrottlingInterval) {
			
			INetworkThrottlingInterval oldGpuRefreshObject = (INetworkThrottlingInterval)oldObject;
			INetworkThrottlingInterval newGpuRefreshObject = (INetworkThrottlingInterval)newObject;
			
			if(oldGpuRefreshObject.getNetworkThrottlingInterval() != newGpuRefreshObject.getNetworkThrottlingInterval())
			{
				isGPURefresh = true;
			}

		}
		
		if (oldObject instanceof ICovIncrement) {
			
			ICovIncrement oldCovIncrementObject = (ICovIncrement)oldObject;
			ICovIncrement newCovIncrementObject = (ICovIncrement)newObject;
			
			if(oldCovIncrementObject.getSenDelta() != newCovIncrementObject.getSenDelta())
			{
				modified = true;
			}

		}

		// A priority change sets both the modified flag and the refresh flag.
		if (oldObject instanceof IPriorityArray) {
			IPriorityArray oldLowObject = (IPriorityArray)oldObject;
			IPriorityArray newLowObject = (IPriorityArray)newObject;
			if (oldLowObject.getLogicCommandPriority() != newLowObject.getLogicCommandPriority() ) {
				modified = true;
				isGPURefresh = true;
			}
		}
		
		// The flags are set after every check, so each is set at most once per edit however many
		// properties changed.
		if (modified == true) {
			setModifiedFlag(macro, 2);
		}

		if (isEditInProgress == true) {
			setModifiedFlag(macro, 11);
		}
		if(isGPURefresh == true){
			setModifiedFlag(macro, 7);
		}
	}

	/**
	Method to set flags when an object is added.
	*/
	private final void setFlagsOnAddOfObject(BIMacro macro) {
		setModifiedFlag(macro, 11);
		setModifiedFlag(macro, 2);
	}

	/**
	Method to set flags when a network object is removed.
	*/
	private final void setFlagsOnRemovalOfObject(BIMacro macro) {
		setModifiedFlag(macro, 2);
		setModifiedFlag(macro, 11);
	}

	/**
	Method to set flags when a point is removed.
	<br> <br>
	The NVRAM flag is also checked for nci points.
	*/
	private final void setFlagsOnRemovalOfPoint(BIMacro macro, BIOPointInterface point) {
		setModifiedFlag(macro, 6);
		setModifiedFlag(macro, 2);
		setModifiedFlag(macro, 11);
		
		// Only nci points can need the NVRAM flag on removal; on addition every point type goes
		// through the check.
		if (point.getInternalTypeOfObject() == BXL10NextGenPointType.xl10_nci)
			setControlNvRamFlag(macro, point);
	}

	/*
	Method to set flags when a point is added.
	*/
	private final void setFlagsForAdditionOfPoint(BIMacro macro, BIOPointInterface point) {
		setModifiedFlag(macro, 6);
		setModifiedFlag(macro, 2);
		setModifiedFlag(macro, 11);
		setControlNvRamFlag(macro, point);
		
	}

	/*
	Method to set the NVRAM flag for the point types that need it.
	*/
	
	private final void setControlNvRamFlag(BIMacro macro, BIOPointInterface point) {
		// Only the three point type ordinals listed below raise flag 4; any other type leaves it
		// unset.
		int pointCode = point.getInternalTypeOfObject().getOrdinal();
		switch (pointCode) {
			case 2:
			case 52:
			case 53:
					setModifiedFlag(macro, 4);
					break;
			default:
					break;
		}
		
	}

	/*
	* Method to set the Object specific properties on addition of object in Configuration view
	*/
	private final void setObjectSpecificProperties(INetworkObject newObject, BIOPointInterface point) {
		// The new object must implement IBACnetNwObject or the cast throws.
		IBACnetNwObject nwObject = (IBACnetNwObject)newObject;
		nwObject.setObjectSpecificProperties(point);
	}

	/**
	 See Interface for documentation
	*/
	public BFacets createFacetsFromInfoForPoint(BXL10NextGenPointType pointType, BIOPointInterface oldPoint, String categoryName, String engUnit, String tmShortUnit, String typeVal, int precision, Array unitArray, boolean forNesentry) {
		BFacets facets = null;
		BIOPointInterface copyOfPoint;
		
		// The old point's facets are reused only when its category and unit both match the
		// requested ones; otherwise fresh facets are built.
		if (oldPoint != null) {
			facets = getFacetsFromPoint(oldPoint, categoryName, engUnit);
		}
		if(facets == null){
			copyOfPoint = oldPoint;
			// A copy is made so that removing ords does not change the live point; a BPointBean is
			// used as is.
			if (oldPoint != null && (!(oldPoint instanceof BPointBean))) {
				copyOfPoint = (BIOPointInterface)((BComplex)oldPoint).newCopy();
				BUtilityClass.removeAllOrds((BValue)copyOfPoint);
			}			
			facets = createInternalDataTypeFacets(pointType, copyOfPoint, engUnit, typeVal);
		}
		return facets;
	}

	private final BFacets getFacetsFromPoint(BIOPointInterface oldPoint, String categoryName, String engUnit) {
		BFacets facets = null;
		try {
			String oldEngName = oldPoint.getUnitString();
			String oldCategory = "";
			// A point with MSV-type internal units always counts as "Unit - less", whatever its
			// unit string.
			if (isInternalUnitOfTypeMSV(oldPoint.getFacets()))
				oldCategory = "Unit - less";
			else
				oldCategory = spyderUnits.getCategoryByUnitName(oldEngName).getName();

			if (oldCategory.equals(categoryName) && oldEngName.equals(engUnit)) {
				facets = oldPoint.getFacets();
			}
		}
		catch (Exception ex) {
			BUtilityClass.LOG.trace(new StringBuffer(" facets were not present for the point.").append(ex).toString());
		}
		return facets;
	}

	public void checkComponentRemoved(BIMacro macro, BValue value) {
		try {
			// A removeFromWireSheet or removeFromWiresheetFromBacnet child marks a removal that is
			// already handled elsewhere, so nothing more is done here; failures are only printed
			// and never stop the removal.
			if (((BComponent)value).get("removeFromWireSheet") != null || ((BComponent)value).get("removeFromWiresheetFromBacnet") != null) {
				return;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private final void handleRemovalOfPoint(BIMacro rootMacro, BIOPointInterface point, INetworkObject netObj, boolean isPointNeededToBeAdded) {
		// The point either goes back into the network object, or the object loses its bindings and
		// field and the removal flags are set; the two paths never both run.
		if (isPointNeededToBeAdded == true)
			putBackThePointToNetworkObject(point, rootMacro, netObj);
		else {

			boolean isDevice = false;
			// Whether the root macro sits directly under a device changes how bindings and fields
			// are cleared.
			if ((((BComponent)rootMacro).getParent()) instanceof ISpyderDevice)
					isDevice = true;

			checkAndClearBindings(rootMacro, netObj, isDevice);
			deleteField(point, rootMacro, netObj, isDevice);
			// The new point is null because this is a removal.
			setFlagsForOperation(rootMacro, point, null, 1);

		}
	}

	/**
	No check is done when a component is added.
	*/
	public void checkAddedComponent(BComponent comp, Property prop, Context context) {
	}

	/**
	Method to handle the removal of an input or output point.
	<br> <br>
	For each network object the point belongs to, the point is either put back to the object,
	or the bindings and the field of the object are removed.
	*/
	public void checkComponentRemoval(BIMacro macro, Property prop, BComponent[] children) {

		INetworkObject netObj;
		boolean isPointNeededToBeAdded = false;
		BIResourceManager resourceManger = macro.getResourceManagerObject();
		
		// With resource manager checking turned off, a removal never touches network objects,
		// bindings or flags.
		if (resourceManger.getBResourceManagerChecking() == false) {
			return;
		}

		BIMacro rootMacro = BUtilityClass.getRootMacroItem(macro);
		String type = prop.getType().getTypeName();
		if ((type.equalsIgnoreCase("InputPoint")) || (type.equalsIgnoreCase("OutputPoint"))) {

			try {
				BIOPointInterface tempOldPoint = (BIOPointInterface)((BComponent)macro).get(prop);
				if(tempOldPoint == null)
					return;
				BComponent oldPoint;
				// Only points whose type counts as a network type go on; any other point returns
				// before any network object is resolved.
				if (isObjectOfNetworkType(tempOldPoint.getInternalTypeOfObject())) {
					oldPoint = (BComponent)((BComponent)macro).get(prop);
					if(oldPoint.get("removeFromWireSheet") != null)
						return;
					// A cut and paste within the same controller application keeps the point's
					// network links, so the removal is left alone.
					Object cutPasteApp = BApplicationManager.isCutPasteOnSameControllerApplication(oldPoint);

					if (cutPasteApp != null)
						return;
					// Decided once for the point and then applied to every network object it
					// references.
					isPointNeededToBeAdded = isPointNeededToPutBackToObject(oldPoint);
				}else{
					return;
				}

				BOrd[] ordsOfTarget = BUtilityClass.getCurrentInterfaceOrds(oldPoint, IBacnetConstants.NI_FOLDER_STR);

				for (int i = 0; i < ordsOfTarget.length; i++) {
					// Ords are resolved against the removed point's parent's component space,
					// because the point itself is being taken out of the tree.
					BComponent parentOfPoint = (BComponent)oldPoint.getParent();
					netObj = (INetworkObject)ordsOfTarget[i].resolve(parentOfPoint.getComponentSpace()).get();
					if (netObj != null) {
						// Network objects inside the macro being edited are skipped unless they
						// are Fixed_Dropable, since they go away along with the macro.
						if ( BUtilityClass.isParent((BComponent)macro, (BComponent)netObj) && (!netObj.getObjectCategory().equals("Fixed_Dropable")) ) {
							continue;
						}
						handleRemovalOfPoint(rootMacro, tempOldPoint, netObj, isPointNeededToBeAdded);
					}
				}
			} catch (Exception ex) {
				// Any failure stops the loop over the remaining ords and is only traced, so the
				// removal itself always proceeds.
				BUtilityClass.LOG.trace("Exception occured in checkComponentRemoval:: ", ex);
			}
		}
	}

	public boolean isInternalUnitDisabled(BIOPointInterface point) {
		boolean isEditDisabled = false;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			// Both branches give false, so constants never have their internal unit locked.
			if ((((BComponent)point).getParent()) instanceof BIMacro) {
				isEditDisabled = false;
			} else {
				isEditDisabled = false;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			isEditDisabled = isInternalUnitDisabledForNINS(point);
		}
		return isEditDisabled;
	}

	private final boolean isInternalUnitDisabledForNINS(BIOPointInterface point) {
		boolean isEditDisabled = false;

		try {
			BComponent parent = (BComponent)point;
			Class classOfBOrd = class$javax$baja$naming$BOrd;
			if (classOfBOrd == null)
            {
                // Only the first call loads the class; later calls reuse the cached static field,
                // so the lookup cost is paid once per class loader.
                classOfBOrd = class_("[Ljavax.baja.naming.BOrd;", false);
                class$javax$baja$naming$BOrd = classOfBOrd;
            }
			BOrd[] ords = (BOrd[])parent.getChildren(classOfBOrd);
			BOrd ord;
			BValue value;
			INetworkObject netObject;
			// With no ords the point is not tied to any network object, so nothing is locked.
			if (ords.length == 0) {
				return false;
			}
			for (int i = 0; i < ords.length; i++) {
				ord = ords[i];
				value = (BValue) ord.resolve(parent.getComponentSpace()).get();
				if (value instanceof INetworkObject) {
					netObject = (INetworkObject)value;

					// A single Fixed_Dropable or IUICalOffset network object locks the unit at
					// once.
					if ("Fixed_Dropable".equals(netObject.getObjectCategory())) {
						return true;
					}
					if(value instanceof IUICalOffset) {
							return true;
					}
				}
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in BBacnetObjectManager:isInternalUnitDisabledForNINS",ex);
			isEditDisabled =  true;
		}
		return isEditDisabled;
	}

	public boolean isPointConversionDisabled(BIOPointInterface point) {
		boolean isEditDisabled = false;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			BComponent component = ((BComponent)point);

			// A constant directly inside an application stays convertible; inside any other macro
			// it is locked; outside a macro it is free.
			if ((component.getParent()) instanceof BIMacro) {
				if ((component.getParent()) instanceof BIApplication)
					isEditDisabled = false;
				else
					isEditDisabled = true;
			} else {
				isEditDisabled = false;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			isEditDisabled = isPointConversionDisabledForNINS(point);
		}
		return isEditDisabled;
	}

	private final boolean isPointConversionDisabledForNINS(BIOPointInterface point) {
		boolean isDisabled = false;

		try {
			String category;
			BComponent parent = (BComponent)point;
			Class classOfBOrd = null;

			classOfBOrd = Class.forName("javax.baja.naming.BOrd");

			BOrd[] ords = (BOrd[])parent.getChildren(classOfBOrd);
			BOrd ord;
			BValue value;
			INetworkObject netObject;
			if (ords.length == 0) {
				return false;
			}
			for (int i = 0; i < ords.length; i++) {
				ord = ords[i];
				value = (BValue) ord.resolve(parent.getComponentSpace()).get();
				if (value instanceof INetworkObject) {
					netObject = (INetworkObject)value;
					category = netObject.getObjectCategory();

					// Fixed_Dropable sets the result but the loop goes on, so a later temperature
					// setpoint name or IUICalOffset object still returns at once.
					if (category.equalsIgnoreCase("Fixed_Dropable"))
						isDisabled = true;
					else if( BacnetSpyderUtil.isNwObjNameForTempSetPt( ((BComponent)value).getName() ) == true ){
					   return true;
					}
					if(value instanceof IUICalOffset) {
							return true;
					}
				}
			}
		} catch (Exception ex) {
			// As in the other checks, any failure locks the edit.
			isDisabled =  true;
			BUtilityClass.LOG.trace("Exception in BBacnetObjectManager:isPointConversionDisabledForNINS",ex);
		}
		return isDisabled;
	}

	public boolean isCategoryDisabled(BIOPointInterface point) {
		boolean isEditDisabled = false;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			if ((((BComponent)point).getParent()) instanceof BIMacro) {
				isEditDisabled = false;
			} else {
				isEditDisabled = false;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			isEditDisabled = isCategoryDisabledForNINS(point);
		}
		return isEditDisabled;
	}

	private final boolean isCategoryDisabledForNINS(BIOPointInterface point) {
		boolean hasFixedDropableAtTheEnd = false;

		try {
			BOrd ord;
			BValue value;
			INetworkObject netObject;

			BComponent parent = (BComponent)point;
			Class classOfBOrd = null;

			classOfBOrd = Class.forName("javax.baja.naming.BOrd");

			BOrd[] ords = (BOrd[])parent.getChildren(classOfBOrd);
			if (ords.length == 0) {
				return false;
			}
			for (int i = 0; i < ords.length; i++) {
				ord = ords[i];
				value = (BValue) ord.resolve(parent.getComponentSpace()).get();
				if (value instanceof INetworkObject) {
					netObject = (INetworkObject)value;
					// Same rule as point conversion: Fixed_Dropable is remembered while the loop
					// goes on, and a setpoint name or IUICalOffset returns at once.
					if ((netObject.getObjectCategory()).equalsIgnoreCase("Fixed_Dropable"))
						hasFixedDropableAtTheEnd =  true;
					else if( BacnetSpyderUtil.isNwObjNameForTempSetPt( ((BComponent)value).getName() ) == true ){
					   return true;
					}
					if(value instanceof IUICalOffset) {
							return true;
					}
				}
			}
		} catch (Exception ex) {
			BUtilityClass.LOG.trace("Exception in BBacnetObjectManager:isCategoryDisabledForNINS", ex);
			hasFixedDropableAtTheEnd = true;
		}
		return hasFixedDropableAtTheEnd;
	}

	public String[] getNIObjectTypeForSourceInBinding() {
		// Source and target type lists differ: inputs only ever appear as binding targets.
		return new String[] {"AO", "BO", "NO"};
	}

	public String[] getNIObjectTypeForTargetInBinding() {
		return new String[] {"AI", "BI", "AO", "BO", "NI"};
	}

	public String getNwObjectNameForBinding(INetworkObject netObject) {
		return ((BComponent)netObject).getName();
	}

	public String getNwObjectTypeForBinding(INetworkObject netObject) {
		return BBacnetObjectType.getShortTag(((IBACnetNwObject)netObject).getObjectType().getOrdinal());
	}

	public boolean isNetworkUnitSupported() {
		return false;
	}

	public boolean isConversionPossible() {
		return false;
	}

	public boolean isConstantOnNetworkSupported() {
		return true;
	}
	
	public String getStatusMessage(BIOPointInterface point) {
		return null;
	}

	public String isAllControlsDisabled(BIOPointInterface point) {
		String allControlsDisabled = null;

		BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();
		if (oldTypeOfObject == BXL10NextGenPointType.xl10_constant) {
			if ((((BComponent)point).getParent()) instanceof BIMacro) {
				allControlsDisabled = null;
			} else {
				allControlsDisabled = null;
			}
		} else if ((oldTypeOfObject == BXL10NextGenPointType.xl10_nci) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) || (oldTypeOfObject == BXL10NextGenPointType.xl10_nvo)) {
			allControlsDisabled = isAllControlsDisabledForNINS(point);
		}
		return allControlsDisabled;
	}

	private final String isAllControlsDisabledForNINS(BIOPointInterface point) {
		try {
			String retMessage = null;
			BOrd ord;
			BValue value=null;
			INetworkObject netObject;

			BXL10NextGenPointType oldTypeOfObject = point.getInternalTypeOfObject();

			// For nvi points every ord must resolve first; the first that fails returns the
			// invalid object message.
			if (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi) {
				BComponent parent = (BComponent)point;
				Class classOfBOrd = null;

				classOfBOrd = Class.forName("javax.baja.naming.BOrd");
				BOrd[] ords = (BOrd[])parent.getChildren(classOfBOrd);
				if (ords.length == 0) {
					retMessage = null;
				} else {
					for (int i = 0; i < ords.length; i++) {
						ord = ords[i];
						try {
							ord.resolve(parent.getComponentSpace()).get();
						} catch (Exception e) {
							retMessage = "Point belong to a invalid Object.";
							return retMessage;
						}
					}
				}
			}

			if (oldTypeOfObject == BXL10NextGenPointType.xl10_nvi ||
				oldTypeOfObject == BXL10NextGenPointType.xl10_nvo ||
				oldTypeOfObject == BXL10NextGenPointType.xl10_nci) {


				BComponent parent = (BComponent)point;
				Class classOfBOrd = null;

				classOfBOrd = Class.forName("javax.baja.naming.BOrd");

				BOrd[] ords = (BOrd[])parent.getChildren(classOfBOrd);
				if (ords.length == 0) {
					retMessage = null;
				} else {
					for (int i = 0; i < ords.length; i++) {
						ord = ords[i];
						try {
							value = (BValue) ord.resolve(parent.getComponentSpace()).get();
						} catch (Exception e) {
							retMessage = "Point belong to a invalid NV.";
							return retMessage;
						}
						// Each ord field of a network object must also resolve; the first that
						// fails names that object in the message.
						if(value instanceof INetworkObject)
						{
							netObject = (INetworkObject)value;
							Property netProperty[] = netObject.getFields();
							if(netProperty != null )
							{
								for(int property = 0 ; property < netProperty.length ; property++)
								{
									BValue netbValue =((BComponent) value).get(netProperty[property]);
									// Only fields holding a BOrd are checked; other field values
									// are skipped.
									if(netbValue.getType().is(BOrd.TYPE))
									{
										BOrd netOrd = (BOrd) netbValue;
										try {
											netOrd.resolve(parent.getComponentSpace()).get();
										} catch (Exception e) {
											String netObjectName = value.asComponent().getName();
											StringBuffer msg = new StringBuffer()
											.append("Point belong to Object: ")
											.append(netObjectName)
											.append(" which have invalid configuration. \nEdit the Object from Object Configuration view and try again.");

											retMessage = msg.toString();
											return retMessage;
										}
										
									}
								}
							}
						}
					}
				}
			}



		// Even with valid links, the enthalpy-delta and Mass Flow categories may only be edited
		// from Object Configuration view; this message replaces any earlier null.
		String engUnit = point.getUnitString();
		Category category = spyderUnits.getCategoryByUnitName(engUnit);
		if( (category!= null) && ( (category.getName()).equalsIgnoreCase("enthalpy-delta") || (category.getName()).equalsIgnoreCase("Mass Flow")) )
				retMessage = "Point configured with selected category can be edited only from Object Configuration view";
		return retMessage;
		}catch(Exception ex) {
			BUtilityClass.LOG.trace("Exception", ex);
			return null;
		}
	}

	public void generateFixedNetworkObjects(BIResourceManager resourceManager) {
		ModelInfo modelInfo = ((BIMacro)((BComponent)resourceManager).getParent()).getModelInfo();
		String mandatoryObjectXMLName = modelInfo.getMandatoryObjectXMLName();
		String fixedObjectXMLName = modelInfo.getFixedObjectXMLName();

		// Walk up to the outermost macro
		BComponent rootComp = (BComponent)resourceManager;
		// Fixed objects are generated against the outermost macro so that they sit at the top of
		// the tree, not inside a nested macro.
		while (rootComp.getParent() instanceof BIMacro) {
			rootComp = (BComponent)rootComp.getParent();
		}
		new BBACnetFixedObjectGenerator(mandatoryObjectXMLName, resourceManager, fixedObjectXMLName).generateFixedObject(rootComp);
	}

	/**
	Updates the "ObjectFacets" of all Temperature Setpoint Calculator blocks in the macro
	when they differ from the calculated ones.
	*/
	public boolean handleSpecialBlocks(BIMacro macro) {
		// The result is true on every path.
		boolean handled = true;
		BUtilityClass utility = new BUtilityClass();
		HashMap map = new HashMap<>();
		String[] typeNames = new String[1];
		typeNames[0] = BTemperatureSetpointCalculator.TYPE.getTypeName();
		Array[] childArrays = utility.initailiseArrayOfChildComponents(typeNames.length);
		BComponent[] blocks = (BComponent[])utility.getAllChildComponentOfType((BComponent)macro, typeNames, childArrays, map).get(typeNames[0]);
		// New facets are computed from the first block only and, when they differ from that
		// block's own, copied to every block; each block gets its own copy so that none share one
		// struct.
		if (blocks.length > 0) {
			BStruct oldFacets = (BStruct)blocks[0].get("ObjectFacets");
			BStruct newFacets = checkAdditionForTemperatureSetpointCalculator(blocks[0], macro);
			// If the first block has no ObjectFacets at all, no block is updated.
			if (oldFacets != null && !oldFacets.equivalent(newFacets)) {
				for (int i = 0; i < blocks.length; i++) {
					if (blocks[i].get("ObjectFacets") == null) {
						blocks[i].add("ObjectFacets", newFacets.newCopy());
					} else {
						blocks[i].set("ObjectFacets", newFacets.newCopy());
					}
				}
				return handled;
			}
		}
		return handled;
	}

}
