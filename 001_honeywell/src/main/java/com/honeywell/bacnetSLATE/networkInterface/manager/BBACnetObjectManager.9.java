package com.honeywell.bacnetSLATE.networkInterface.manager;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetLink;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.factory.BACnetAdvancedUIFactory;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.BUICalOffsetObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.bacnetSLATE.networkInterface.IFailDetect;
import com.honeywell.bacnetSLATE.networkInterface.IGpuRefresh;
import com.honeywell.bacnetSLATE.networkInterface.IUICalOffset;
import com.honeywell.bacnetSLATE.util.BacnetSpyderUtil;
import com.honeywell.honeywellSLATE.factory.IAdvancedUIFactory;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOClassficationEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.enums.BIOTypesEnum;
import com.honeywell.honeywellSLATE.functionalBlocks.blocks.zoneControl.BTSPCalcFacetsConfigContainer;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.io.BModulatingInput;
import com.honeywell.honeywellSLATE.io.IIOInfoInterface;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BPointManager;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.Property;

public class BBACnetObjectManager extends BObject implements BINIManager {

    /**
     * Returns true as soon as any network object is involved in a binding on the device; a runtime
     * failure also gives false.
     */
    public boolean isBindingAffects(BComponent[] nwObjs, BComponent device) {
        try {
            for (int i = 0; i < nwObjs.length; i++)
                if (checkNwObjForBindings(((IBACnetNwObject) nwObjs[i]).getObjectName(),
                        ((IBACnetNwObject) nwObjs[i]).getObjectType().getTag(), (BBacnetDevice) device,
                        -1, -1))
                    return true;
            return false;
        } catch (RuntimeException run) {
            return false;
        }
    }

    /**
     * True only when the slot exists on the device and some device link targets it, compared
     * case-insensitively.
     */
    public boolean isAOBOPrioritySlotInvolvedInBinding(String slotName, BBacnetDevice device) {
        if (device == null || slotName == null)
            return false;
        BComponent component = device;
        String targetSlotName = null;
        if (component.get(slotName) != null) {
            try {
                BLink[] links = device.getLinks();
                if (links != null) {
                    for (int i = 0; i < links.length; i++) {
                        targetSlotName = links[i].getTargetSlotName();
                        if (targetSlotName != null && targetSlotName.equalsIgnoreCase(slotName))
                            return true;
                    }
                    return false;
                } else
                    return false;
            } catch (RuntimeException run) {
                return false;
            }
        } else
            return false;
    }

    /**
     * Only the first object reference whose name matches the old name is corrected; runtime
     * failures are swallowed.
     */
    public void editObjectNameOfObjReferenceOnDevice(String oldObjName, IBACnetNwObject nwObject,
            BBacnetDevice device) {
        if (null == device || null == oldObjName || null == nwObject)
            return;
        BBacnetObjReference[] objRefList = (BBacnetObjReference[]) device.getChildren(BBacnetObjReference[].class);
        try {
            String objName;
            for (int i = 0; i < objRefList.length; i++) {
                objName = objRefList[i].getObjName();
                if (objName != null && objName.equalsIgnoreCase(oldObjName)) {
                    LinkUtil.correctObjectReferences(objRefList[i], nwObject, device);
                    break;
                }
            }
        } catch (RuntimeException u) {
        }
    }

    public void editObjectIDOfObjReferenceOnDevice(IBACnetNwObject nwObject, int newId, BBacnetDevice device) {

        // An id of -1 is treated as no id and leaves references unchanged.
        if (null != device && null != nwObject && -1 != newId) {
            try {
                BBacnetObjReference[] objRefList = (BBacnetObjReference[]) device
                        .getChildren(BBacnetObjReference[].class);
                String oldObjName;
                // Unlike the name edit, every matching reference is updated, not just the first.
                for (int i = 0; i < objRefList.length; i++) {
                    oldObjName = LinkUtil.getNwObjectNameFromObjectRef(objRefList[i].getName());
                    if (oldObjName != null && oldObjName.equalsIgnoreCase(nwObject.getObjectName())) {
                        objRefList[i].setObjectID(nwObject.getObjectType(), newId);
                    }
                }
            } catch (RuntimeException u) {
                u.printStackTrace();
            }
        }
    }

    /**
     * Copies fail-detect and GPU refresh times only for the capabilities the network object
     * implements.
     */
    public void editFDGPUOfObjReferenceOnDevice(IBACnetNwObject nwObject, BBacnetDevice device) {
        try {
            BBacnetObjReference[] objRefList = (BBacnetObjReference[]) device.getChildren(BBacnetObjReference[].class);
            String oldObjName;
            for (int i = 0; i < objRefList.length; i++) {
                oldObjName = LinkUtil.getNwObjectNameFromObjectRef(objRefList[i].getName());
                if (oldObjName != null && oldObjName.equalsIgnoreCase(nwObject.getObjectName())) {
                    if (nwObject instanceof IFailDetect) {
                        objRefList[i].setFdInterval(((IFailDetect) nwObject).getFailDetectTime());
                    }
                    if (nwObject instanceof IGpuRefresh) {
                        objRefList[i].setGpuInterval(((IGpuRefresh) nwObject).getGpuRefreshTime());
                    }
                }
            }
        } catch (RuntimeException u) {
            u.printStackTrace();
        }
    }

    /**
     * Removes the device's BACnet links and knobs whose object reference names nwObjName, matched
     * case-insensitively. With reAddLinks set, each removed link's related component is passed
     * back to the link manager to be linked again.
     */
    public void deleteDeviceBacnetLinksForNwObj(String nwObjName, String nwObjType, BBacnetDevice device,
            boolean reAddLinks) {
        if (device == null || nwObjName == null || nwObjType == null) {
            return;
        }
        BBacnetNetMgmt linkManager = LinkUtil.getLinkManager(device);
        BComponent comp = null;
        BBacnetDevice commComp = null;
        BBacnetLink mBLink = null;
        String objectName = null;
        BLink[] linkArray = device.getLinks();
        Knob[] knobArray = device.getKnobs();
        if (linkArray != null) {
            for (int linkCount = 0; linkCount < linkArray.length; linkCount++) {
                if (linkArray[linkCount] instanceof BBacnetLink) {
                    objectName = LinkUtil.getNwObjectNameFromObjectRef(linkArray[linkCount].getTargetSlotName());
                    if (objectName.equalsIgnoreCase(nwObjName)) {
                        // The link information is read before the link is removed, because the
                        // removed link cannot be queried afterwards.
                        comp = LinkUtil.getLinkRelatedInformation((BBacnetLink) linkArray[linkCount], linkManager,
                                device);
                        device.remove(linkArray[linkCount]);
                        if (reAddLinks && null != linkManager) {
                            linkManager.addNewLinks(comp);
                        }
                    }
                }
            }
        }
        if (knobArray != null) {
            for (int linkCount = 0; linkCount < knobArray.length; linkCount++) {
                objectName = LinkUtil.getNwObjectNameFromObjectRef(knobArray[linkCount].getSourceSlotName());
                if (objectName.equalsIgnoreCase(nwObjName)) {
                    // retriveing the information from the created "Bknobs"
                    BComponent component = LinkUtil.getKnobsLinkRelatedInformation(knobArray[linkCount], linkManager);
                    // getting the corresponding link for the "Bknob"
                    mBLink = LinkUtil.getLinkForKnob(knobArray[linkCount], linkManager);
                    // The knob's target ORD is resolved in the link manager's space, so this part
                    // requires a non-null link manager.
                    commComp = (BBacnetDevice) (knobArray[linkCount].getTargetOrd().resolve(linkManager
                            .getComponentSpace()).get());
                    if (null != mBLink) {
                        // removing the corresponding link
                        commComp.remove(mBLink);
                    }
                    if (reAddLinks && null != linkManager) {
                        linkManager.addNewLinks(component);
                    }
                }
            }
        }
        return;
    }

	/**
	 * Returns the MI address of the attached UICalOffset object, -2 when a reference cannot be
	 * resolved or lies under another application, and null when nothing is attached or an error
	 * occurs.
	 */
	public BInteger isAttachedToUICalOffset(BValue targetObject) {
        BComponent bComponent = (BComponent) targetObject;
        INetworkObject niObject = null;
        BOrd[] currentInterfaceOrds = BUtilityClass.getCurrentInterfaceOrds(bComponent,
                IBacnetConstants.NI_FOLDER_STR);
        boolean isReference = false;
        if (currentInterfaceOrds == null || currentInterfaceOrds.length == 0)
            return null;
        try {
            // Resolving the attached objects, to a network object.
            for (int i = 0; i < currentInterfaceOrds.length; i++) {
                try {
                    niObject = (INetworkObject) currentInterfaceOrds[i].resolve(bComponent.getComponentSpace()).get();
                } catch (UnresolvedException u) {
                    // An unresolved reference is reported as -2 straight away, even if a later
                    // reference would resolve.
                    return BInteger.make(-2);// Unresolved reference
                }
                if (!(niObject instanceof IUICalOffset))
                    continue;
                // To check if both the objects are under the same
                // application manager
                if (((BIApplication) bComponent.getParent()).getApplicationManager()
                        .isSourceAndTargetUnderSameApplication((BComponent) niObject, bComponent) == false)
                    return BInteger.make(-2); // Not under the same
                                              // applications
                isReference = true;
                break;
            }
            // niObject holds the matching object only when isReference was set; otherwise it is
            // the last one resolved and is not used.
            if (isReference) {
                return BInteger.make(((IUICalOffset) niObject).getAddressAssignedInMI());
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public IAdvancedUIFactory getAdvancedUIFactory() {
        return BACnetAdvancedUIFactory.getFactoryInstance();
    }

    /**
     * Binds NCI points from the buffer to UICalOffset objects: first to objects already present in
     * the NI folder, then by creating a modulating input for each remaining terminal. Handled
     * entries are removed from pBuffer.
     */
    public void handleUnprocessedNciPoints(BIApplication pApplication, BVector pBuffer) {
        BComponent[] componentsReceivedFromHMI = pApplication.getListOfNetworkObjects(null,
                1, IBacnetConstants.NI_FOLDER_STR);
        String terminalAddressStrOfOwner;
        BOrd pointAddress;
        BComponent targetPoint;
        for (int i = 0; componentsReceivedFromHMI != null && i < componentsReceivedFromHMI.length; i++) {
            if ((componentsReceivedFromHMI[i] instanceof BUICalOffsetObject) == false)
                continue;
            BUICalOffsetObject uiCalOffset = (BUICalOffsetObject) componentsReceivedFromHMI[i];
            // The buffer is keyed by "T" plus the address assigned in the MI, so an address of 5
            // looks up "T5".
            int slot = uiCalOffset.getAddressAssignedInMI();
            terminalAddressStrOfOwner = "T" + slot;
            pointAddress = (BOrd) pBuffer.get(terminalAddressStrOfOwner);
            if (pointAddress != null) {
                targetPoint = (BComponent) pointAddress.get(((BComponent) pApplication).getComponentSpace());
                BValue savedOrOursOffline = componentsReceivedFromHMI[i].get("PresentValue");
                // A PresentValue that is already an ORD means this offset object is bound
                // elsewhere, so the incoming point is marked invalid instead of being linked.
                if ((savedOrOursOffline instanceof BOrd) == true) {
                    ((BIOPointInterface) targetPoint).makePointInvalid();
                } else {
                    targetPoint.add(IBacnetConstants.ORD_BO + '0', uiCalOffset.getHandleOrd());
                    targetPoint.add("BacnetNwFacets",
                            getNetworkFacets((BIOPointInterface) savedOrOursOffline));
                    uiCalOffset.set("PresentValue", pointAddress);
                }
                // Entries matched here are removed so the second pass below only sees terminals
                // with no existing UICalOffset object.
                pBuffer.remove(terminalAddressStrOfOwner);
            }
        }
        Property[] buffer = pBuffer.getPropertiesArray();
        BITerminalAssignmentHandler taHandler = null;
        String[] ioMembers = null;
        IIOInfoInterface ioInfo = null;
        // The terminal handler and IO info are only fetched when unmatched entries remain; the
        // loop below relies on them being set whenever it runs.
        if (buffer != null && buffer.length > 0) {
            String controllerModel = pApplication.getControllerModel();
            taHandler = BUtilityClass.getTerminalAssignmentHandler(pApplication);
            ioInfo = (BUtilityClass.getModelFactoryReference(controllerModel)).getIoInfoObject();
        }
        for (int i = 0; buffer != null && i < buffer.length; i++) {
            // String entries in the buffer are not point addresses and are skipped; every other
            // entry is cast to BOrd below.
            if (pBuffer.get(buffer[i]).getType().is(BString.TYPE)) {
                continue;
            }
            BNetworkObject obj = null;
            pointAddress = (BOrd) pBuffer.get(buffer[i]);
            targetPoint = (BComponent) pointAddress.get(((BComponent) pApplication).getComponentSpace());
            BInputPoint tempPoint = new BInputPoint(true);
            tempPoint.setPointType(BXL10NextGenPointType.xl10_ai);
            BComponent targetMiParent = null;
            targetMiParent = (BComponent) targetPoint.getParent();
            Property miProperty = null;
            // The buffer property name is "T" followed by the terminal number, as built earlier
            // from "T" + slot; dropping the first character gives the number, so "T12" yields
            // terminal 12.
            int terminalNumber = Integer.parseInt(buffer[i].getName().substring(1));
            BModulatingInput mi = null;
            boolean isTerminalAssignable = true;
            try {
                int[] terms = new int[] { terminalNumber };
                int orderOfIO = taHandler.getOrderOfIO(BUtilityClass.getIOAddressDetails(terms));
                // A reserved terminal stays assignable only when a fixed modulating input owns it.
                if (ioInfo.isAddressReserved(ioInfo.getAITypeIdentifier(), orderOfIO) == true) {
                    isTerminalAssignable = false;
                    String inputAITag = BIOTypesEnum.ModulatingInput.getTag();
                    ioMembers = ioInfo.getSupportedIONames(inputAITag, 1);
                    if (ioMembers != null) {
                        for (int j = 0; j < ioMembers.length; j++) {
                            String[] termsRequired = ioInfo.getReservedIOAddresses(inputAITag, ioMembers[j]);
                            if (Integer.parseInt(termsRequired[0]) == terminalNumber) {
                                isTerminalAssignable = true;
                                mi = new BModulatingInput();
                                tempPoint.add("IOComp", mi);
                                tempPoint.add("Pin1", BString.make(""),
                                        Flags.decodeFromString("s1"));
                                mi.updateProperties(BIOTypesEnum.ModulatingInput, ioMembers[j],
                                        BIOClassficationEnum.Fixed);
                                break;
                            }
                        }
                    }
                }
                // The "?" suffix lets the parent pick a unique slot name; the created property is
                // read back below because the final name is not known in advance.
                miProperty = targetMiParent.add("ModulatingInput?", tempPoint);
            } catch (Exception e) {
                BUtilityClass.LOG.trace("Exception creating a new MI for the coming in NCI point attached to the UICalOffset", e);
            }
            // If adding the point failed above, miProperty stays null and this line throws; the
            // catch only covers creation of the input.
            tempPoint = (BInputPoint) targetPoint.getParent().get(miProperty.getName());
            mi = (BModulatingInput) tempPoint.get("IOComp");
            // An unassignable terminal is stored as -1 so the input exists without claiming a
            // reserved terminal.
            if (isTerminalAssignable == true)
                mi.setTerminal1(terminalNumber);
            else
                mi.setTerminal1(-1);
            BOrd orderNIO = (BOrd) tempPoint.get(IBacnetConstants.ORD_BO + '0');
            obj = (BNetworkObject) orderNIO.get(((BComponent) pApplication).getComponentSpace());
            // The MI's own UICalOffset object is looked up by the name "AV_UICalOffset" followed
            // by the network object's id, e.g. id 3 gives "AV_UICalOffset3".
            BNetworkObject uiColOffOnMI = (BNetworkObject) obj.getParent().get(
                    "AV_UICalOffset" + obj.getObjectId());
            targetPoint.add(IBacnetConstants.ORD_BO + '0', uiColOffOnMI.getHandleOrd());
            targetPoint.add("BacnetNwFacets",
                    getNetworkFacets((BIOPointInterface) uiColOffOnMI.get("PresentValue")));
            // Binding runs both ways: the point holds the object's handle ORD and the object's
            // PresentValue holds the point's handle ORD.
            uiColOffOnMI.set("PresentValue", targetPoint.getHandleOrd());
            pBuffer.remove((Property) buffer[i]);
        }
    }

    public String getTabTitleForAdvScreen() {
        return "Bacnet Object";
    }

    /**
     * Returns the field name of the device object that sources this point, or null when there is
     * none, it cannot be resolved, or it lies under another application.
     */
    public String isAttachedToTimeObject(BInputPoint biPoint) {
        BComponent bComponent = biPoint;
        INetworkObject niObject = null;
        BOrd[] refOrds = BUtilityClass.getCurrentInterfaceOrds(bComponent, IBacnetConstants.NI_FOLDER_STR);
        if (refOrds == null || refOrds.length == 0)
            return null;
        try {
            for (int i = 0; i < refOrds.length; i++) {
                try {
                    niObject = (INetworkObject) refOrds[i].resolve(bComponent.getComponentSpace()).get();
                } catch (UnresolvedException u) {
                    return null;
                }
                // Only the first reference named DEV_DeviceObject decides the result; later
                // references are not checked.
                if (niObject != null && ((BComplex) niObject).getName().equalsIgnoreCase("DEV_DeviceObject")) {
                    if (((BIApplication) biPoint.getParent()).getApplicationManager()
                            .isSourceAndTargetUnderSameApplication((BComponent) niObject, bComponent) == true) {
                        return BPointManager.getFieldForPoint(niObject, biPoint).getName();
                    }
                    return null;
                }
            }
            return null;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in isAttachedToTimeObject", e);
            return null;
        }
    }

    public String isAttachedToTempSetPointBlock(BInputPoint biPoint) {
        BComponent bComponent = biPoint;
        INetworkObject niObject = null;
        BOrd[] refOrds = BUtilityClass.getCurrentInterfaceOrds(bComponent, IBacnetConstants.NI_FOLDER_STR);
        if (refOrds == null || refOrds.length == 0) // Not sourced
        {
            return null;
        }
        try {
            String objName = null;
            for (int i = 0; i < refOrds.length; i++) {
                try {
                    niObject = (INetworkObject) refOrds[i].resolve(bComponent.getComponentSpace()).get();
                } catch (UnresolvedException u) {
                    return null;
                }
                // getName is called before the null check below, so a null resolution throws and
                // ends in the catch that returns null.
                objName = ((BComplex) niObject).getName();
                if (niObject != null && true == BacnetSpyderUtil.isNwObjNameForTempSetPt(objName)
                        && ((BIApplication) biPoint.getParent()).getApplicationManager()
                                .isSourceAndTargetUnderSameApplication((BComponent) niObject, bComponent) == true) // both
                                                                                                                 // are
                                                                                                                 // under
                                                                                                                 // same
                                                                                                                 // application
                                                                                                                 // manager.
                {
                    // slot name without the "AV_" prefix
                    return objName.substring(3);
                }
            }
            return null;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in isAttachedToTempSetPointBlock", e);
            return null;
        }
    }

    public boolean handleMappingOfTempSetPointObjects(BIOPointInterface biPoint, final BIMacro target) {
        try {
            // Only points whose internal object type has ordinal 2 take part in temperature
            // setpoint mapping.
            if (biPoint.getInternalTypeOfObject().getOrdinal() != 2)
                return false;
            boolean operationResult = false;
            BInputPoint inputPoint = (BInputPoint) biPoint;
            String slotBoundTo = inputPoint.isAttachedToTempSetPointBlock();
            if (slotBoundTo == null)
                return false;
            removeOtherInterfacesCompsIfRequired(target, biPoint);
            BIApplication application = (BIApplication) target;
            checkAdditionForTemperatureSetpointCalculator(null, application);
            // Adds back the prefix removed by isAttachedToTempSetPointBlock to find the network
            // object in the NI folder.
            final String nwObjectName = "AV_" + slotBoundTo;
            BINIFolder niFolder = application.getNIFolder(IBacnetConstants.NI_FOLDER_STR);
            final BComponent compToBind = (BComponent) niFolder.getNetworkObject(nwObjectName);
            mapPointToTSPObject(inputPoint, compToBind);
            operationResult = true;
            return operationResult;
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception in handleMappingOfTempSetPointObjects of BBACnetObjectManager: ", e);
            return false;
        }
    }

    private final void mapPointToTSPObject(BInputPoint biPoint, final BComponent targetObject) {
        try {
            // Only the first field returned is bound; any other fields are ignored.
            Property[] ords = BUtilityClass.getFields((INetworkObject) targetObject, 2);
            if (ords != null && ords.length != 0) {
                String name = ords[0].getName();
                BComponent nwObj = (BComponent) targetObject.get(name);
                if (nwObj instanceof BIOPointInterface) {
                    biPoint.setInternalFacets(((BIOPointInterface) nwObj).getFacets());
                    biPoint.setNetworkFacets("BacnetNwFacets",
                            getNetworkFacets((BIOPointInterface) nwObj));
                    final String nwObjOrdProperty = IBacnetConstants.NI_FOLDER_STR + '0';
                    // The ORD slot is added on the first binding and overwritten afterwards,
                    // because adding an existing slot name would fail.
                    if (biPoint.get(nwObjOrdProperty) == null)
                        biPoint.add(nwObjOrdProperty, targetObject.getHandleOrd());
                    else
                        biPoint.set(nwObjOrdProperty, targetObject.getHandleOrd());
                    targetObject.set(name, biPoint.getHandleOrd());
                }
            }
            // Runs even when no field was bound, so the point always ends up with network facets
            // unless it already has them.
            createNwFacetsForExistingPoint(biPoint);
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception while mapping incoming point to target TSP object: ", e);
        }
    }

    private final void createNwFacetsForExistingPoint(BIOPointInterface biPoint) {
        try {
            // To not create Facets in case They are already created.
            if (((BComponent) biPoint).get("BacnetNwFacets") != null)
                return;
            ((BComponent) biPoint).add("BacnetNwFacets", biPoint.getFacets().newCopy());
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception occured while creating facets for existing point. ", e);
        }
    }

    /**
	 * Gets the values of the Temperature setpoint block facets from
	 * the corresponding network objects.
	 * @return BStruct
	 */
    public BStruct getFacetsToRestoreForTempSetPtBlock(BIApplication pApplication) {
        // Facets are returned only when the occupied-cool object gives facets; the remaining five
        // results are not checked.
        boolean gotFacets = true;
        try {
            BINIFolder niFolder = (BINIFolder) ((BIApplication) BUtilityClass.getRootMacroItem(pApplication))
                    .getNIFolder(IBacnetConstants.NI_FOLDER_STR);
            BTSPCalcFacetsConfigContainer tspCalcFacetsConfig = new BTSPCalcFacetsConfigContainer();
            gotFacets = createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_occupiedCool");
            if (gotFacets == true) {
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_standbyCool");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_unoccupiedCool");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_occupiedHeat");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_standbyHeat");
                createFacetsStructFromObject(niFolder, tspCalcFacetsConfig, "AV_unoccupiedHeat");
                return tspCalcFacetsConfig;
            }
        } catch (Exception e) {
            BUtilityClass.LOG.trace("Exception occurred while getting the facets to restore: ", e);
        }
        return null;
    }

}
