package com.honeywell.bacnetSLATE.xl10Controller.device;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindingUtil;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLearnJob;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLink;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetObjReference;
import com.honeywell.bacnetSLATE.dataSharing.BindingInfo;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.dataSharing.ListAndString;
import com.honeywell.bacnetSLATE.networkInterface.IBacnetConstants;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.ModuleNotFoundException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.util.BTypeSpec;
import javax.baja.util.Lexicon;

/**
 *
 * Class BBacnetSpyder
 *
 * This class represents the Spyder-BACnet device within a BACnet network.
 *
 */
public class BBacnetSpyder extends BBacnetDevice implements IDeviceMode, ISpyderDevice, ISpyderDownload,
        ISpyderLicense, ISpyderUpload, IOnlineNetworkInterfaceHandler, ISpyderCompile, ISpyderBoac, ISpyderValidate {

    public static final Property controllerModel = newProperty(Flags.READONLY, "ModelBACnet1", null);

    public static final Action generateNetworkObjects = newAction(0, null);

    public static final Action isCommissioned = newAction(Flags.HIDDEN | Flags.READONLY, null);

    public static final Type TYPE;

    //for error messages
    public static final Lexicon lx;

    private boolean bModelChange;

    //Instance variables used for data sharing command
    private int iInstanceNumberForDataSharing;
    private String strMacAddressForDataSharing;
    private int iNWNumberForDataSharing;

    public void loadNewModel(BIApplication BbacnetNaviApp,
                             BIApplication spyderNavApp,
                             ObjectSubscriber objSubscriber) {
        try {
            //load a new model
            String strModelType = BbacnetNaviApp.getControllerModel();
            spyderNavApp.setControllerModel(strModelType);

            //load Control Program container
            if (!getQuickUploadFlag()) {
                add("ControlProgram", (BValue) spyderNavApp, Flags.TRANSIENT, null);
                BApplicationLogic controlProgramLogic = (BApplicationLogic) get("ControlProgram");
                if (objSubscriber != null && controlProgramLogic != null) {
                    objSubscriber.subscribe(controlProgramLogic);
                }

                // Read the tool version
                readToolVersion(strModelType);

                BUtilityClass.updateVersionNumber((BComponent) spyderNavApp, getToolVersion());

                //Backing up the bindings
                backupBindings();
            }
            spyderNavApp.getResourceManagerObject().getValidator().createFixedNetworkObjects(spyderNavApp, strModelType);
            ((BApplicationLogic) spyderNavApp).setCompileStatus(IBacnetConstants.NI_FOLDER_STR, 3);
        } catch (Exception e) {
            //Swallowing
        }
    }

    public void changed(Property property, Context context) {
        try {
            super.changed(property, context);
        } catch (Exception ex) {

        }
        BBacnetNetMgmt netMgr = null;
        BBacnetNetwork net = null;
        BLink[] links = null;
        Knob[] knobs = null;
        BComponent linkObj = null;

        int iDataSharingFlag = 0;

        // Each identity check runs only when its field is not the sentinel it is compared against
        // ("NULLMAC", 4194303, -1), so a field left at that sentinel never triggers data-sharing
        // rework. The MAC test compares by reference, so only the same String instance counts as
        // the sentinel.
        try {
            // Is the MAC address changed?
            if (strMacAddressForDataSharing != "NULLMAC") {
                if (!strMacAddressForDataSharing.equalsIgnoreCase(getAddress().getMacAddress().toString())) {
                    strMacAddressForDataSharing = getAddress().getMacAddress().toString();
                    iDataSharingFlag = 1;
                }
            }
            // Is the instance number changed?
            if (iInstanceNumberForDataSharing != 4194303) {
                if (iInstanceNumberForDataSharing != getConfig().getObjectId().getInstanceNumber()) {
                    iInstanceNumberForDataSharing = getConfig().getObjectId().getInstanceNumber();
                    iDataSharingFlag = 1;
                }
            }

            // Is the network number changed?
            if (iNWNumberForDataSharing != -1) {
                if (iNWNumberForDataSharing != getAddress().getNetworkNumber()) {
                    iNWNumberForDataSharing = getAddress().getNetworkNumber();
                    iDataSharingFlag = 1;
                }
            }
            // A pending MAC/instance change is cleared only by a "health" property change on a
            // device that is not down. The device status then becomes 1 and is rechecked if
            // isCommissioned reports 3, and becomes 4 otherwise.
            if (getMacInstanceChanged()) {
                if (property.getName().equals("health") && !isDown()) {
                    setMacInstanceChanged(false);
                    if (isCommissioned().getInt() == 3) {
                        setDeviceStatus(1);
                        checkAndSetDeviceStatus();
                    } else {
                        setDeviceStatus(4);
                    }
                }
            }

            // Everything below runs only when MAC, instance or network number actually changed.
            // Any other property change stops here.
            if (iDataSharingFlag == 0) {
                return;
            }

            // Set MAC and/or Instance Changed
            if (getName() != null && !isLoaded()) {
                setMacInstanceChanged(true);
                setDeviceStatus(4);

                if (isRunning() && !isLoaded()) {
                    net = LinkUtil.getNetworkForDevice(this);
                    if (net != null) {
                        netMgr = (BBacnetNetMgmt) net.get("BacnetNetMgmt");
                    }
                }

                // The lease is taken before the isRunning and netMgr early returns, so it happens
                // even when no links are touched.
                BUtilityClass.customLease(this, 0);

                if (!isRunning()) {
                    return;
                }
                if (netMgr == null) {
                    // there is no network object
                    return;
                }
                // check the links and knobs of this device
                links = getLinks();
                knobs = getKnobs();

                // Only bound push links held by this device are removed and then re-added through
                // the network manager. getLinkRelatedInformation runs before remove so the link's
                // data is captured while it still exists. Poll links stay in place.
                if (links != null) {
                    for (int j = 0; j < links.length; j++) {
                        if (links[j] instanceof BBacnetLink) {

                            // bound links only
                            if (((BBacnetLink) links[j]).getLinkStatus() == 1) {
                                // Just remove this link
                                if (((BBacnetLink) links[j]).getBindType() == 0) // Push
                                {
                                    linkObj = LinkUtil.getLinkRelatedInformation((BBacnetLink) links[j], netMgr, this);
                                    remove(links[j]);
                                    if (netMgr != null)
                                        netMgr.addNewLinks(linkObj);

                                } else if (((BBacnetLink) links[j]).getBindType() == 1) //Poll
                                {
                                    // poll links are left in place
                                }

                            }
                        }
                    }
                }

                // For knobs the rule is reversed: bound poll links are removed from the target
                // device and re-added, and push links stay. A knob with no BBacnetLink from
                // getLinkForKnob, or whose target ord does not resolve, throws RuntimeException,
                // which ends the loop.
                if (knobs != null) {

                    for (int k = 0; k < knobs.length; k++) {
                        linkObj = LinkUtil.getKnobsLinkRelatedInformation(knobs[k], netMgr);
                        BBacnetLink knoblinkerror = LinkUtil.getLinkForKnob(knobs[k], netMgr);
                        BBacnetDevice trgDev = (BBacnetDevice) knobs[k].getTargetOrd().resolve(netMgr.getComponentSpace()).get();

                        // For Knobs, bound poll links are removed
                        if (knoblinkerror.getLinkStatus() == 1) {
                            if (knoblinkerror.getBindType() == 0) {
                                // push links are left in place
                            }
                                else
                                if (knoblinkerror.getBindType() == 1) {
                                    trgDev.remove(knoblinkerror);
                                    if (netMgr!= null)
                                        netMgr.addNewLinks(linkObj);

                                }
                        }
                    }
                }
            } // If device not loaded
        } catch (RuntimeException ex) {
        }
    }

    public void doClearSlots() {
        try {

            BLink[] links = null;
            Knob[] knobs = null;

            // An object reference is removed only when its object type is not 2 and it has no
            // links and no knobs left. If a reference has no slot of its own, the link and knob
            // arrays from the previous reference are reused, and on the first pass they are null,
            // which raises an exception that is logged at trace level and ends the loop.
            BBacnetObjReference[] refs = (BBacnetObjReference[]) getChildren(BBacnetObjReference[].class);

            if (refs != null) {
                for (int i = 0; i < (refs.length); i++) {
                    Slot lSlot = getSlot(refs[i].getName());
                    if (lSlot != null) {
                        links = getLinks(lSlot);
                        knobs = getKnobs(lSlot);
                    }

                    if (refs[i].getObjType() != 2) {
                        if (links.length == 0 && knobs.length == 0) {
                            this.remove(refs[i]);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            BUtilityClass.LOG.trace("Exception during clearing slots : ", ex);
        }
    }// doClearSlots

    /**
     * Only links between two BBacnetObjReference properties become BACnet bindings. All other slot
     * pairs use the standard link.
     */
    public BLink makeLink(BComponent src, Slot sourceSlot, Slot targetSlot, Context cx) {

        Type sourceType = sourceSlot.asProperty().getType();
        Type targetType = targetSlot.asProperty().getType();

        if (sourceType.is(BBacnetObjReference.TYPE) && targetType.is(BBacnetObjReference.TYPE)) {
            return makeBacnetLink(src, sourceSlot, targetSlot, cx);

        } else {
            return super.makeLink(src, sourceSlot, targetSlot, cx);
        }
    }


    public BLink makeBacnetLink(BComponent src, Slot sourceSlot, Slot targetSlot, Context cx) {

        BOrd componentOrd = src.getHandleOrd();
        BBacnetLink link = new BBacnetLink(componentOrd,
                sourceSlot.getName(),
                targetSlot.getName(),
                true);

        // getting the object reference
        BBacnetObjReference targetReference = (BBacnetObjReference) get(targetSlot.getDefaultDisplayName(null));
        // The binding utility encodes failures in the bind type: 99 means the push/poll limit is
        // reached and -1 means both ends are third-party devices. In either case a dialog is shown
        // and null is returned, so no link is created.
        int bindType = ((BBacnetBindingUtil) get("BacnetBindingUtil")).getBindType(src, this);

        if (99 == bindType) {
            BDialog.error(null, "Error", lx.getText("DataSharing.MaxPushPollReached"));
            return null;
        } else if (-1 == bindType) {
            BDialog.error(null, "Error", lx.getText("DataSharing.BothThirdParty"));
            return null;
        }

        // warning: a binding on the priority array (87) must not use the priority level driven by the logic
        if (!isRunning() && (targetReference.getPropID() == 87)) {
            BDialog.error(null, "Warning", "The priority level used for binding must not be the same level at which the logic is driving the input");
        }

        // Any bind type other than 99 or -1 is stored on the link unchanged.
        link.setBindType(bindType);

        return link;
    }


    protected LinkCheck doCheckLink(BComponent src, Slot sourceSlot, Slot targetSlot, Context cx) {

        Type sourceType = null;
        Type targetType = null;

        BComponent sourceObj = null;
        BComponent targetObj = null;

        if (sourceSlot.isProperty()) {
            sourceType = sourceSlot.asProperty().getType();
        }

        if (targetSlot.isProperty()) {
            targetType = targetSlot.asProperty().getType();
        }

        //gets target and source
        targetObj = (BComponent) get(targetSlot.getDefaultDisplayName(null));
        sourceObj = (BComponent) src.get(sourceSlot.getDefaultDisplayName(null));

        //Link between two Spyder devices
        if (src instanceof BBacnetSpyder && sourceType != null && targetType != null) {
            if (sourceType.is(BBacnetObjReference.TYPE) && targetType.is(BBacnetObjReference.TYPE)) {

                // Devices are matched by handle ord, so a link from a device to itself is rejected
                // before any object is read.
                if (src.getHandleOrd().equals(this.getHandleOrd())) {
                    return LinkCheck.makeInvalid(lx.getText("DataSharing.LinkBetweenSameDevice"));
                }
                BUtilityClass.customLease(sourceObj, 0);
                BUtilityClass.customLease(targetObj, 0);

                if (1 == ((BBacnetObjReference) sourceObj).getObjType()) {
                    if (((BBacnetObjReference) targetObj).getObjType() == 0) {
                        if (isCompatibleLink(BBacnetObjectIdentifier.makeId(((BBacnetObjReference) sourceObj).getObjectID()),
                                (BBacnetObjectIdentifier.makeId(((BBacnetObjReference) targetObj).getObjectID())))) {
                            return LinkCheck.makeValid();

                        } else {
                            return LinkCheck.makeInvalid(lx.getText("DataSharing.IncompatibleLink"));
                        }
                    }
                    return LinkCheck.makeInvalid(lx.getText("DataSharing.InvalidTargetSlot"));
                } else {
                    return LinkCheck.makeInvalid(lx.getText("DataSharing.InvalidSourceSlot"));
                }
            } else {
                return LinkCheck.makeInvalid("Cannot be linked");
            }
        } else if (targetType != null && targetType.is(BBacnetObjReference.TYPE)) {
            // This check is for logical External Link

            BUtilityClass.customLease(targetObj, 0);

            if (((BBacnetObjReference) targetObj).getObjType() == 0) {
                return LinkCheck.makeValid();

            } else {
                return LinkCheck.makeInvalid(lx.getText("DataSharing.InvalidSourceSlot"));
            }
        }
        return LinkCheck.makeInvalid("Cannot be linked");
    }

    /**
     * isCompatibleLink
     *
     * This method is used to determine if the source slot is
     * compatible against a target slot based on the corresponding
     * object type
     *
     * @param sourceID refers to the source object identifier
     * @param targetID refers to the target object identifier
     * @return boolean true if compatible links, false otherwise
     */
    private final boolean isCompatibleLink(BBacnetObjectIdentifier sourceID, BBacnetObjectIdentifier targetID) {
        // Analog inputs, outputs and values (types 0, 1, 2) can feed only analog outputs or values
        // (types 1, 2). Binary types 3, 4, 5 can feed only 4 or 5, and multi-state value (19) can
        // feed only 19. An input type is never a valid target, so for example an AI to AI link
        // returns false.
        switch (sourceID.getObjectType()) {
            case 0: //AI
            case 1: //AO
            case 2: //AV
                if (
                        targetID.getObjectType() == 1 ||
                                targetID.getObjectType() == 2
                        ) {
                    return true;
                }
                break;

            case 3: //BI
            case 4: //BO
            case 5: //BV
                if (
                        targetID.getObjectType() == 4 ||
                                targetID.getObjectType() == 5
                        ) {
                    return true;
                }
                break;

            case 19: //MSV
                if (targetID.getObjectType() == 19) {
                    return true;
                }
                break;

        }
        return false;
    }//isCompatibleLink

    /**
     * Method to form the list of all BACnet objects of the device
     *
     * @return All_BACnet_Objects in sorted order (ArrayList)
     */
    public ArrayList formAllBacnetObjectsInSortedOrder() {
        BSpyderOnlineUtil spyderObjUtil = new BSpyderOnlineUtil(this);
        return (spyderObjUtil.formAllBacnetObjectsInSortedOrder(getModelInfo()));
    } //formAllBacnetObjectsInSortedOrder

    /**
     * Method to get the BacnetBindingUtil component.
     *
     * This method returns BacnetBindingUtil, which is a component of BBacnetDevice, if it exists. Otherwise returns null
     *
     */
    public BBacnetBindingUtil getBindingUtil() {
        BBacnetBindingUtil bindingUtilComp = null;
        if (get("BacnetBindingUtil") != null) {
            bindingUtilComp = (BBacnetBindingUtil) get("BacnetBindingUtil");
            return bindingUtilComp;
        } else {
            return null;
        }
    }

    /**
     * Implementation for adding links based on push info
     *
     * Form the BSpyderOnline util and pass on the SvIndex to ObjReference Map
     * get the object reference of Target object
     * get the object reference of source object
     * Set the Link params and create a new link for the BComponent
     */
    public ListAndString addLinksForPushlistInfo(BindingInfo[] bindingInfo, BBacnetDevice trgDev) {

        BComponent linkObj = null;
        BBacnetObjReference targetObjRef = null;
        BBacnetObjReference sourceObjRef = null;
        ArrayList addLinks = new ArrayList();
        BBacnetLink link = null;

        ListAndString ret_Object = new ListAndString();

        HashMap refMap = null;
        Map svIndexRefMap = null;

        // A null bindingInfo passes this check but then fails at the loop below with a
        // NullPointerException, which is not a RuntimeException caught only by accident: it is
        // caught and logged, and an empty result is returned. An empty array yields an empty list.
        if (bindingInfo != null && bindingInfo.length > 0) {
            refMap = new HashMap();
            BSpyderOnlineUtil spyderOnlineObj = new BSpyderOnlineUtil(this);
            svIndexRefMap = spyderOnlineObj.formSvIndexToObjRefMap(refMap);
        }

        try {
            // For push, the target object reference is on the device returned by getDevice. If
            // that reference is missing, a default one of kind 0 is created there before linking.
            for (int overall = 0; overall < bindingInfo.length; overall++) {

                if (isRunning()) {

                    BBacnetDevice srcDev = BBacnetLearnJob.getDevice(bindingInfo[overall], trgDev);

                    if (srcDev != null) {
                        //if the targetObjRef exists, return that
                        targetObjRef = BBacnetLearnJob.getObjectReferenceOnDevice(srcDev, bindingInfo[overall]);

                        // if targetObjRef is null
                        //addobjref
                        if (targetObjRef == null) {
                            targetObjRef =
                                    BBacnetLearnJob.getDefaultObjReference(bindingInfo[overall], 0);
                            // When the target reference is missing, a holder component is
                            // registered with that device's binding utility so the reference
                            // exists before the link is added.
                            linkObj = new BComponent();
                            linkObj.add("trg_object_ref", targetObjRef);
                            linkObj.add("trg_device", srcDev.getHandleOrd());
                            BBacnetBindingUtil bindingUtil = LinkUtil.getBacnetBindingUtil(srcDev);
                            if (bindingUtil != null) {
                                bindingUtil.addObjReference(linkObj);
                            }
                        }
                        sourceObjRef = LinkUtil.getObjectReferenceFromSVIndex(trgDev, bindingInfo[overall], true, svIndexRefMap, refMap);

                        if (targetObjRef != null && sourceObjRef != null) {
                            linkObj = new BComponent();
                            linkObj.add("trg_object_ref", targetObjRef.newCopy());
                            linkObj.add("src_object_ref", sourceObjRef.newCopy());
                            linkObj.add("src_device", trgDev.getHandleOrd());
                            linkObj.add("trg_device", srcDev.getHandleOrd());
                            linkObj.add("bacnet_link", BBacnetLearnJob.getNewBacnetLink(0));
                            // sError is overwritten on each iteration, so only the error string
                            // from the last added link is returned.
                            ret_Object.sError = BBacnetLearnJob.linkMgr.addNewLinks(linkObj).get("ErrorString").toString();
                            // For push, the created link is looked up on the source-side device.
                            // For poll it is looked up on trgDev, matching the direction given to
                            // getNewBacnetLink (0 for push, 1 for poll).
                            link = BBacnetLearnJob.getAddedLink(srcDev, targetObjRef.getObjName(), sourceObjRef.getObjName());

                            if (link != null) {
                                addLinks.add(link);
                            }
                        } //if reference not null
                    }//sourceDev not null
                }//isRunning
            }
        } catch (RuntimeException ex) {
            BUtilityClass.LOG.trace("Data Sharing : Exception in addLinksForPushlistInfo", ex);
        }
        ret_Object.lLinks = addLinks;
        return ret_Object;
    } //addLinksForPushlistInfo

    /**
     * Implementation for adding links based on poll info
     *
     * Form the BSpyderOnline util and pass on the SvIndex to ObjReference Map
     * get the object reference of source object
     * get the object reference of Target object
     * Set the Link params and create a new link for the BComponent
     */
    public ListAndString addLinksForPolllistInfo(BindingInfo[] bindingInfo, BBacnetDevice trgDev) {

        BBacnetObjReference targetObjRef = null;
        BBacnetObjReference sourceObjRef = null;

        ArrayList addLinks = new ArrayList();
        BComponent linkObj = null;
        BBacnetLink link = null;

        ListAndString returnObject = new ListAndString();

        HashMap refMap = null;
        Map svIndexRefMap = null;

        if (bindingInfo != null && bindingInfo.length > 0) {
            refMap = new HashMap();
            //form the BSpyderOnlineUtil and pass on the SvIndex to ObjReference Map
            BSpyderOnlineUtil spyderOnlineObj = new BSpyderOnlineUtil(this);
            svIndexRefMap = spyderOnlineObj.formSvIndexToObjRefMap(refMap);
        }

        try {
            for (int overall = 0; overall < bindingInfo.length; overall++) {

                // The poll version mirrors the push version with the roles reversed: the missing
                // reference created by default is the source one (kind 1), and the SV-index lookup
                // resolves the target side (flag false).
                if (isRunning()) {
                    BBacnetDevice sourceDev = BBacnetLearnJob.getDevice(bindingInfo[overall], trgDev);

                    if (sourceDev != null) {
                        //if the srcObjRef exists, return that or else create this and return that
                        sourceObjRef =
                                BBacnetLearnJob.getObjectReferenceOnDevice(sourceDev, bindingInfo[overall]);

                        // if sourceObjRef is null
                        //addobjref
                        if (sourceObjRef == null) {
                            sourceObjRef =
                                    BBacnetLearnJob.getDefaultObjReference(bindingInfo[overall], 1);
                            linkObj = new BComponent();
                            linkObj.add("src_object_ref", sourceObjRef.newCopy());
                            linkObj.add("src_device", sourceDev.getHandleOrd());
                            BBacnetBindingUtil bindingUtil = LinkUtil.getBacnetBindingUtil(sourceDev);
                            if (bindingUtil != null) {
                                bindingUtil.addObjReference(linkObj);
                            }
                        }
                        targetObjRef = LinkUtil.getObjectReferenceFromSVIndex(trgDev, bindingInfo[overall], false, svIndexRefMap, refMap);

                        if (targetObjRef != null && sourceObjRef != null) {
                            //Add a link directly
                            linkObj = new BComponent();
                            linkObj.add("trg_object_ref", targetObjRef.newCopy());
                            linkObj.add("src_object_ref", sourceObjRef.newCopy());
                            linkObj.add("src_device", sourceDev.getHandleOrd());
                            linkObj.add("trg_device", trgDev.getHandleOrd());
                            linkObj.add("bacnet_link", BBacnetLearnJob.getNewBacnetLink(1));
                            returnObject.sError = BBacnetLearnJob.linkMgr.addNewLinks(linkObj).get("ErrorString").toString();
                            link = BBacnetLearnJob.getAddedLink(trgDev, targetObjRef.getObjName(), sourceObjRef.getObjName());

                            if (link != null) {
                                addLinks.add(link);
                            }
                        }
                    }
                }//isRunning
            }
        } catch (RuntimeException ex) {
            BUtilityClass.LOG.trace("Data Sharing : Exception in addLinksForPolllistInfo", ex);
        }
        returnObject.lLinks = addLinks;
        return returnObject;
    } //addLinksForPolllistInfo

    /**
     * This method sets the Device Template for the different models which contains
     * the actions.
     * depending on the model and control type, the Actions component is taken
     * from wsStdBACNetDevTemplates.
     *
     * @param model code of the device
     * @param nControlType control type flags of the device
     */
    public void setDeviceTemplate(int model, int nControlType) {
        String propTemplate = "";
        try {
            // If the template module is not installed, no Actions component is added or replaced.
            Sys.getRegistry().getModule("wsStdBACNetDevTemplates");
        } catch (ModuleNotFoundException e) {
            return;
        }

        BComponent moduleComponent;
        switch (model) {
            case 2:
                // Model 2 takes the VAV single-duct actions only when bit 0x2 of the control type
                // is set, for example 3 & 2 = 2, which selects VAV, while 1 & 2 = 0 falls back to
                // the default actions.
                if ((nControlType & 2) != 0) {
                    propTemplate = "SpyderVAVSingleDuctActions";
                } else {
                    propTemplate = "SpyderDefaultActions";
                }
                moduleComponent = (BComponent) BTypeSpec
                        .make("wsStdBACNetDevTemplates", propTemplate)
                        .getInstance();
                break;

            default:
                propTemplate = "SpyderDefaultActions";
                moduleComponent = (BComponent) BTypeSpec
                        .make("wsStdBACNetDevTemplates", propTemplate)
                        .getInstance();
        }

        // add the action bar comp to Device
        if (get("Actions") == null) {
            add("Actions", moduleComponent, Flags.TRANSIENT | Flags.READONLY | Flags.HIDDEN);
        } else {
            set("Actions", moduleComponent);
        }
    }//end of method

    /**
     * This method generates the network objects of the device.
     *
     */
    public void loadNetworkObjects() {
        this.generateNetworkObjects();
    } //end of loadNetworkObjects

    /**
     * This method is used only for library device,
     * to reset its mac address and object ID.
     *
     */
    public void resetDeviceAddressForLibrary() {

        try {
            getAddress().setMacAddress(BBacnetOctetString.DEFAULT);//set to default mac
            getConfig().getDeviceObject().setObjectId(BBacnetObjectIdentifier.DEFAULT_DEVICE);
        } catch (Exception e) {
            // swallow
        }
    }//resetDeviceAddressForLibrary


    public void removeObsoleteLinksForLibrary() {
        BBacnetBindingUtil bindingUtilObj = null;
        try {
            bindingUtilObj = (BBacnetBindingUtil) get("BacnetBindingUtil");
            if (bindingUtilObj != null) {
                bindingUtilObj.removeObsoleteLinks(this);
            }
        } catch (Exception e) {
            //swallow
        }
    }//removeObsoleteLinksForLibrary

    /*
     * Polling is not switched here; the whole device is enabled or disabled
     * in enableDisablePollingOnNetworkobjs instead.
     */
    public void enableDisablePolling(boolean enDis) {
    }

    /**
     * Enables or disables the device, unless its status is fault.
     *
     * @param enableDisable true to enable, false to disable
     */
    public void enableDisablePollingOnNetworkobjs(boolean enableDisable) {
        // A device whose status is fault keeps its current enabled state.
        if (!BStatus.fault.equals(getStatus())) {
            setEnabled(enableDisable);
        }
    }

    public BBoolean isDeviceOnline() {
        //send a ping to get updated status of the device.
        ping();

        if (isDown()) {
            return BBoolean.FALSE;
        } else {
            return BBoolean.TRUE;
        }
    }

    public int readToolBrand() {
        return 0;
    }

    public int getMaxDeviceNameLength() {
        return (30);
    }

    public boolean getModelChange() {
        return bModelChange;
    }
}
