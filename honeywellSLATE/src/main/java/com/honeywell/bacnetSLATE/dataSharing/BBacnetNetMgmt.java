/*
 * Turns link requests from the UI into BACnet link operations for the devices under its parent
 * network. It resolves every ord against this component's space, and it expects that parent to be
 * a BBacnetNetwork. Each public action goes through invoke to the matching do method. Those
 * methods add links between BACnet object references on two devices, remove links chosen from
 * table rows, or submit refresh, bind, learn and clear jobs. The table path gathers the
 * BBacnetLink objects stored on every device, turns them into BSpyderLinkEntry rows and fires them
 * on linksUpdated. Bind type 0 means the link belongs to the source device, and bind type 1 means
 * it belongs to the target device.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.bacnetSLATE.dataSharing.datatypes.BSpyderLinkEntry;
import com.honeywell.bacnetSLATE.dataSharing.datatypes.BSpyderLinkEntryTable;
import com.honeywell.bacnetSLATE.dataSharing.datatypes.LinkStatusInUI;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.naming.BOrd;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Knob;
import javax.baja.sys.LinkCheck;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

/**
 * This class is used for carrying out BACnet binding operations (adding,
 * removing, refreshing, binding, learning and clearing links) for the devices
 * of its parent BACnet network.
 */
public class BBacnetNetMgmt extends BComponent {
    /*-
      @ingroup methodGroup BBacnetLinksExt
      This action is used to add a new link between a source object and a target object
     */
    public static final Action addNewLinks = newAction(Flags.HIDDEN, new BComponent(), null);

    /*-
      @ingroup methodGroup BBacnetLinksExt
      This function is used to remove a single BACnet Link

      @param bstring is a concatenation either of ordinal for source object followed by "," and then, ordinal for target object.
     */
    public static final Action removeLink = newAction(Flags.HIDDEN, BString.make(""), null);

    /*-
      @ingroup BBacnetLinksExt
     */
    public static final Action clearAllBindings = newAction(Flags.HIDDEN, BString.DEFAULT, null);

    /*-
      @ingroup actionGroup BBacnetNetMgmt
     */
    public static final Action getValueForDoLoadValue = newAction(Flags.HIDDEN, null, null);

    /*-
      @ingroup BBacnetLinksExt
     */
    public static final Topic linksUpdated = newTopic(0, null);

    /*-
      @ingroup BBacnetLinksExt
     */
    public static final Action refreshLinkEntry = newAction(Flags.HIDDEN, BString.DEFAULT, null);

    /*-
        @ingroup BBacnetLinksExt
     */
    public static final Action bindLinkEntry = newAction(Flags.HIDDEN, BString.DEFAULT, null);

    /*-
        @ingroup BBacnetLinksExt
     */
    public static final Action learnLinkEntry = newAction(Flags.HIDDEN, BString.DEFAULT, null);

    /**
     * Bind type reported when the maximum push/poll count is already reached
     */
    public static final int MAX_PUSH_POLL = 99;

    /**
     * Bind-type value meaning that neither device carries a BBacnetBindingUtil. doAddNewLinks also
     * starts with it as the default, and if the value is left there it leads to the "both third
     * party" error.
     */
    public static final int BOTH_3RD_PARTY_DEVICE = -1;

    public static final int INVALID_LINK = 18;

    /**
     
     *  Binding types 
     */
    public static final String POLL = "Poll";
    /**
     * The link table shows POLL for bind type 1 and PUSH for every other bind type.
     */
    public static final String PUSH = "Push";

    public BBacnetDevice objBacnetDevice;

    //////////////////////////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////////////////////////

    /**
     * Convenience method for invoking the {@link #addNewLinks addNewLinks} action.
     */
    public BComponent addNewLinks(BComponent link) {
        // Niagara dispatches the action to doAddNewLinks with the same argument, so the returned
        // component holds its ErrorString and WarningString results.
        return (BComponent) invoke(addNewLinks, link, null);
    }

    /**
     * Remove a incoming link
     */
    public void removeLink(BString linkStr) {
        // Dispatches to doRemoveLink, which expects rows of two ords joined by "," and separated
        // by ";".
        invoke(removeLink, linkStr, null);
    }

    /**
     * Get all the incoming links for links Table directly from slate to see if they are active in driver. Also checks device status 
     */
    public void getValueForDoLoadValue() {
        // The action takes no argument. Dispatch reaches doGetValueForDoLoadValue, which rebuilds
        // the links table and fires it.
        invoke(getValueForDoLoadValue, null, null);
    }

    /**
     * Convenience method for firing the {@link #linksUpdated linksUpdated} topic.
     */
    public void fireLinksUpdated(BSpyderLinkEntryTable newLinkTable) {
        // Subscribers to linksUpdated receive the whole rebuilt table as the event value.
        fire(linksUpdated, newLinkTable, null);
    }
    
    /**
     * This method is used to create links and binding information for the links fromUI in the other components.
     *
     * @param links
     *            Input Linkponents
     * @return component holding the "ErrorString" and "WarningString" results
     */
    public BComponent doAddNewLinks(BComponent links) throws Exception {

        // errStr stays empty when the link is created, so an empty ErrorString in the result means
        // success.
        String errStr = "";
        //to store the result of bind action either successful binds count or failure message
        BComponent result = new BComponent();

        // Reads keys "src_object_ref", "trg_object_ref", "src_device", "trg_device" and the
        // optional "bacnet_link" from the argument. A value of the wrong type fails here with a
        // ClassCastException.
        BBacnetObjReference srcRef =
            (BBacnetObjReference) (links.get("src_object_ref"));
        BBacnetObjReference targetRef =
            (BBacnetObjReference) (links.get("trg_object_ref"));
        BOrd srcDeviceOrd = (BOrd) (links.get("src_device"));
        BOrd targetDeviceOrd = (BOrd) (links.get("trg_device"));
        
        // When an imported BBacnetLink is supplied, its bind type and link status are reused
        // instead of being computed again.
        BBacnetLink impLinkObj = (BBacnetLink) (links.get("bacnet_link"));
        BComponent srcDevice = null;
        BComponent trgDevice = null;
        if (srcDeviceOrd != null) {
            // Resolution uses this component's space, so the ords must belong to the same station
            // as this manager.
            srcDevice = (BComponent) srcDeviceOrd.resolve(this.getComponentSpace()).getComponent();
        }
        if (targetDeviceOrd != null) {
            trgDevice = (BComponent) targetDeviceOrd.resolve(this.getComponentSpace()).getComponent();
        }
        // source device or target device could be deleted
        if (srcDevice != null && trgDevice != null && srcDeviceOrd != null && targetDeviceOrd != null) {
            BBacnetBindingUtil bacnetBindingUtil = null;
           
            // The binding util is taken from the source device first and from the target device
            // second. If neither device has one, both are third-party devices and an ErrorString
            // is returned at once, with no WarningString.
            bacnetBindingUtil = LinkUtil.getBacnetBindingUtil(srcDevice);
            if (bacnetBindingUtil == null) {
                bacnetBindingUtil = LinkUtil.getBacnetBindingUtil(trgDevice);
                if (null == bacnetBindingUtil) {
                    errStr = lx.getText("DataSharing.BothThirdParty");

                    result.add("ErrorString", BString.make(errStr));
                    return result;
                }
            }
            

            // The default stays at BOTH_3RD_PARTY_DEVICE only if neither branch below assigns a
            // value.
            int src_trg = BBacnetNetMgmt.BOTH_3RD_PARTY_DEVICE;
            BComponent source = null;
            if (impLinkObj != null) {
                src_trg = impLinkObj.getBindType();
            } else {
               
                // The util decides which device owns the link. A return of MAX_PUSH_POLL or
                // another value that is neither 0 nor 1 ends the request below.
                src_trg =
                    bacnetBindingUtil.getBindType(srcDevice, trgDevice);
            }
            // bind type 0: the link is made on the source device, 1: on the target device
            if (0 == src_trg) {
                source = srcDevice;
            } else if (1 == src_trg) {
                source = trgDevice;
            } else {

                // The max push/poll message is used only for a computed bind type. An imported
                // link that carries 99 (or any other unknown value) returns with an empty
                // ErrorString.
                if ((impLinkObj == null) && (BBacnetNetMgmt.MAX_PUSH_POLL == src_trg)) {

                    //Max push poll count is alredy reached return.
                    errStr = lx.getText("DataSharing.MaxPushPollReached");
                } else if (BBacnetNetMgmt.BOTH_3RD_PARTY_DEVICE == src_trg) {

                    errStr = lx.getText("DataSharing.BothThirdParty");
                }
                result.add("ErrorString", BString.make(errStr));
                return result;
            }
            // The object names double as slot names on each device, and they are used to look up
            // or create the reference slots.
            String srcObjName = srcRef.getObjName();
            String targetObjName = targetRef.getObjName();

           
            // If the source device has no slot for the object yet, the util adds the reference,
            // given only the source keys.
            if (srcDevice.getSlot(srcObjName) == null) {
                
                BComponent srcObj = new BComponent();
                srcObj.add("src_device", srcDevice.getHandleOrd());
                srcObj.add("src_object_ref", srcRef.newCopy());
                bacnetBindingUtil.addObjReference(srcObj);
            }
           
            // The same is done for the target device, using the trg_ keys.
            if (trgDevice.getSlot(targetObjName) == null) {
              
                BComponent targetObj = new BComponent();
                targetObj.add("trg_device", trgDevice.getHandleOrd());
                targetObj.add("trg_object_ref", targetRef.newCopy());
                bacnetBindingUtil.addObjReference(targetObj);
            }

            Context context = new BasicContext();
           
            // checkLink is called before anything is created. When it is invalid, its reason
            // becomes the ErrorString and no link is added.
            LinkCheck links_chk =
                trgDevice.checkLink(
                    srcDevice,
                    srcDevice.getSlot(srcObjName),
                    trgDevice.getSlot(targetObjName),
                    context);
            if (links_chk.isValid()) {
                BLink link = null;

                if (impLinkObj != null) {
                    // An imported link is rebuilt from the source device's handle ord and the two
                    // slot names, rather than through makeLink.
                    BOrd srcOrd = srcDevice.getHandleOrd();
                    link =
                        new BBacnetLink(
                            srcOrd,
                            srcDevice.getSlot(srcObjName).getName(),
                            trgDevice.getSlot(targetObjName).getName(),
                            true);
                } else {
                    // Otherwise the owning device chosen by the bind type (source for 0, target
                    // for 1) builds the link.
                    link =
                        ((BBacnetDevice) source).makeLink(
                            srcDevice,
                            srcDevice.getSlot(srcObjName),
                            trgDevice.getSlot(targetObjName),
                            null);

                }
                if (link != null) {
                    
                    // Passes all four keys together so the util registers the pair of references
                    // for this link.
                    BComponent objToAdd = new BComponent();
                    objToAdd.add("src_device", srcDevice.getHandleOrd());
                    objToAdd.add("src_object_ref", srcRef.newCopy());
                    objToAdd.add("trg_device", trgDevice.getHandleOrd());
                    objToAdd.add("trg_object_ref", targetRef.newCopy());

                    bacnetBindingUtil.addObjReference(objToAdd);

                    // Keeps the imported link's status on the newly built link, so a standby or
                    // invalid state survives the import.
                    if (link instanceof BBacnetLink && impLinkObj != null) {
                        ((BBacnetLink) link).setLinkStatus(impLinkObj.getLinkStatus());
                    }
                    // The link is added through the util with the bind type, and the util receives
                    // the target device.
                    bacnetBindingUtil.addLinkAndActivate(trgDevice, link, src_trg);
                }

            } else {
                errStr = links_chk.getInvalidReason();
            }
        }
        // Every path that reaches here adds ErrorString. errStr is then cleared so the warning is
        // worked out on its own.
        result.add("ErrorString", BString.make(errStr));
        errStr = "";
        // 87 is the BACnet priority-array property
        if(LinkUtil.isBindableDevice(trgDevice) && targetRef.getPropID() == 87)
        {
            // A bindable target bound on its priority array gets a warning rather than an error,
            // and the link made above is kept.
            errStr = lx.getText("Correction.AOBOSamePriorityUsedInLogicAndBinding");
        }
        result.add("WarningString", BString.make(errStr));
        
        return result;
    }

    /**
     * This function changes link status of the driver from
     * active to standby.
     * @param device dcc device or driver
     * @param oldStation object name whose links are changed when fromStationChanged is false
     * @param fromStationChanged if true, all active links of the device are changed
     */
    public void changeLinkStatusOnDevice(
        BBacnetDevice device,
        String oldStation,
        boolean fromStationChanged) {
        // A null oldStation stops the call even when fromStationChanged is true, although that
        // branch never reads it.
        if (device == null || oldStation == null) {
            return;

        }
        // The device's link manager is needed to map each knob back to its BBacnetLink.
        BBacnetNetMgmt bacnetNetMgmt =
            LinkUtil.getLinkManager(device);

        BLink[] linksInDevice = null;
        Knob[] knobs = null;
        BBacnetLink link = null;
        try {
            // Called on the device before its links and knobs are read.
            BUtilityClass.customLease(device, 0);
            // Links are the ones stored on this device. Knobs are links stored elsewhere that take
            // this device as their source.
            linksInDevice = device.getLinks();
            knobs = device.getKnobs();
            // link status 1 is active, 0 is standby
            if (fromStationChanged) {
                // Every active link stored on the device or reached through its knobs goes to
                // standby. Links with any other status are left as they are.
                if (linksInDevice != null) {
                    for (int ii = 0; ii < linksInDevice.length; ii++) {
                        if (linksInDevice[ii] instanceof BBacnetLink) {
                            if (((BBacnetLink) linksInDevice[ii]).getLinkStatus() == 1) {
                                ((BBacnetLink) linksInDevice[ii]).setLinkStatus(0);
                            }
                        }
                    }
                }
                if (knobs != null) {
                    for (int bb = 0; bb < knobs.length; bb++) {
                        link = LinkUtil.getLinkForKnob(knobs[bb], bacnetNetMgmt);
                        if (link != null) {
                            if (link.getLinkStatus() == 1) {
                                link.setLinkStatus(0);
                            }
                        }
                    }
                }
            } else {
                if (linksInDevice != null) {
                    for (int ii = 0; ii < linksInDevice.length; ii++) {
                        if (linksInDevice[ii] instanceof BBacnetLink) {
                            // Target slot names take the form object_property, so the text before
                            // the last underscore is the object name: "AI_1_presentValue" gives
                            // "AI_1". A name with no underscore throws here, and the catch below
                            // ends the remaining updates.
                            String targetPropertyRef = linksInDevice[ii].getTargetSlotName();
                            String targetObjName =
                                targetPropertyRef.substring(
                                    0,
                                    targetPropertyRef.lastIndexOf("_"));
                            // The comparison here is case sensitive, while the knob branch below
                            // ignores case.
                            if (targetObjName.equals(oldStation)) {
                                if (((BBacnetLink) linksInDevice[ii]).getLinkStatus() == 1) {
                                    ((BBacnetLink) linksInDevice[ii]).setLinkStatus(0);
                                }
                            }
                        }
                    }
                }
                if (knobs != null) {
                    for (int ii = 0; ii < knobs.length; ii++) {
                        // The knob's source slot name is reduced to the object name through
                        // LinkUtil before it is compared.
                        String srcBodyName =
                            LinkUtil.getNwObjectNameFromObjectRef((knobs[ii])
                                .getSourceSlotName());
                        if (srcBodyName.equalsIgnoreCase(oldStation)) {
                            link = LinkUtil.getLinkForKnob(knobs[ii], bacnetNetMgmt);
                            // The instanceof test also skips a null link returned for an unmatched
                            // knob.
                            if (link instanceof BBacnetLink) {
                                if (link.getLinkStatus() == 1) {
                                    link.setLinkStatus(0);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException re) {
            // A runtime exception stops the remaining updates. Statuses already changed stay
            // changed.
            re.printStackTrace();
        }

    }

    public BOrd refreshLinkEntry(BString bacnetLink) {

        // The null checks only write trace logs, and the action is still invoked.
        if (null == refreshLinkEntry)
            BUtilityClass.LOG.trace("refreshLinkEntry is NULL");
        if (null == bacnetLink)
            BUtilityClass.LOG.trace("bstring is NULL");

        // Dispatches to doRefreshLinkEntry and returns the ord of the submitted job.
        return (BOrd) invoke(refreshLinkEntry, bacnetLink, null);
    }

    public BOrd learnLinkEntry(BString srcObjRef) {
        // Dispatches to doLearnLinkEntry and returns the ord of the learn job.
        return (BOrd) invoke(learnLinkEntry, srcObjRef, null);
    }

    public BOrd clearAllBindings(BString srcObjRef) {
        
        // Dispatches to doClearAllBindings and returns the ord of the clear job.
        return (BOrd) invoke(clearAllBindings, srcObjRef, null);
    }

    /**
     * Submits a job that refreshes the links table.
     * @param user_obj action argument, not used by the job
     */

    public BOrd doRefreshLinkEntry(BString user_obj) {
       
        // The argument is ignored. The job gets only this manager and runs apart from the caller,
        // which receives the job ord.
        return (BOrd) (new BBacnetRefreshJob(this).submit(null));
    }

    /**
     * Submits a job that binds the given link entries.
     */
    public BOrd doBindLinkEntry(BString user_obj) {
       
        // The bind job receives the raw argument string and parses the entries itself.
        return (BOrd) (new BBacnetBindJob(this, user_obj).submit(null));
    }

    		
    public BOrd bindLinkEntry(BString user_obj)
    {
        // Dispatches to doBindLinkEntry.
        return (BOrd)invoke(bindLinkEntry, user_obj, null);
    }   
    public BOrd doClearAllBindings(BString user_obj)
    {
         // Submits a job that clears bindings for the given argument. The caller gets the job ord
         // back without waiting for the work.
         return (BOrd) (new BClearAllBindingsJob(this, user_obj).submit(null));
    }
    public BOrd doLearnLinkEntry(BString user_obj)
    {
         // Submits a learn job for the given argument and returns its ord.
         return (BOrd) (new BBacnetLearnJob(this, user_obj).submit(null));
    }

    /**
     * This function sends incoming links to BSpyderLinkEntryTable
     * so as to populate links table.
     * @param incomingLinks
     */

    public void updateLinkTable(List incomingLinks) {

        // Builds every row first, then fires the table on linksUpdated in one event.
        BSpyderLinkEntryTable linkEntryTable = getLinksTableFromBacnetLinks(incomingLinks);
        //send to table
        fireLinksUpdated(linkEntryTable);
    }

    public void doRemoveLink(BString user_obj) {
        // Each row holds two ords joined by ",", and rows are separated by ";".
        if(user_obj == null) return;

        // The list can hold both BBacnetLink objects and plain ord strings. Strings come from rows
        // whose second ord is empty.
        ArrayList al = getBacnetLinkFromSelectedRow(user_obj.toString());

        BBacnetLink link = null;
        BBacnetBindingUtil bacnetBindingUtil = null;
       
        for( int ii = 0; ii < al.size();ii++)
        {
            if(al.get(ii) instanceof BBacnetLink)
            {
                link  = (BBacnetLink)al.get(ii);
            }
            
            // The binding util is resolved once, from the first link found. It is taken from the
            // link's target component, or from the resolved source if that fails, and then reused
            // for every later entry.
            if(bacnetBindingUtil == null && link != null)
            {
                bacnetBindingUtil = LinkUtil.getBacnetBindingUtil(link.getTargetComponent());
                if(bacnetBindingUtil == null)
                {
                    bacnetBindingUtil =
                          LinkUtil.getBacnetBindingUtil((BComponent)link.getSourceOrd().resolve(this.getComponentSpace()).get());
                }
            }
            if(bacnetBindingUtil != null)
            {
                bacnetBindingUtil.removeLink(link);
            }
        }
        // Reloads and fires the links table through the action, so the UI shows what is left after
        // removal.
        getValueForDoLoadValue();
    }

    public BSpyderLinkEntryTable getLinksTableFromBacnetLinks(List newLinks) {
        // Every element must be a BBacnetLink. A bad element fails the cast inside the per-link
        // try and only that row is skipped.
        int totalLinks = newLinks.size();
        // The parent's name marks where, in each device slot path, the part shown in the table
        // begins.
        String dccName = this.getParent().getName();

        BSpyderLinkEntryTable linkEntryTable = new BSpyderLinkEntryTable();
        BBacnetLink bacnetLink = null;
        BComponent srcPWComponent = null;
        BComponent targetPW = null;

        String sourcePWRef = null;
        String targetPWRef = null;
        String sourceObjName = null;
        String targetObjName = null;
       
        String referenceNotFound = "Referene not available";
        String deviceNotFound = "Device not available";
        // Skips the network name and the following slash. With dccName "BacnetNetwork" (length 13)
        // and body "/Drivers/BacnetNetwork/Dev1", lastIndexOf gives 9 and 9 + 14 = 23 leaves
        // "Dev1".
        int startNameIndex = dccName.length();
        startNameIndex += 1; //to leave /

        //General map to store the devices and their management status in the SLATE Hierarchy

        Map deviceManagementStatusMap = new HashMap();

        //Iterate over all the bacnet links
        for (int ii = 0; ii < totalLinks; ii++) {
            // Each link is handled in its own try, so one failing link costs only its own row.
            try {
                // Reset on every pass so values from the previous link cannot leak into this row.
                sourceObjName = "";
                targetObjName = "";
                sourcePWRef = null;
                targetPWRef = null;
                srcPWComponent = null;
                targetPW = null;

                BSpyderLinkEntry tableData = new BSpyderLinkEntry();

                bacnetLink = (BBacnetLink) newLinks.get(ii);

                tableData.setLinkStatus(bacnetLink.getLinkStatus());

                //Source Device
                srcPWComponent = getActualDevice(bacnetLink, true);
                String linkSrcOrdBody = null;
                String linkTargetOrdBody = null;
                if (srcPWComponent != null) {

                    linkSrcOrdBody = srcPWComponent.getSlotPath().getBody();
                    int dccLocation = linkSrcOrdBody.lastIndexOf(dccName);
                    sourcePWRef = linkSrcOrdBody.substring(dccLocation + startNameIndex);
                    tableData.setSourceDevice(sourcePWRef);
                } else {
                    tableData.setSourceDevice(deviceNotFound);
                }

                // Splits at the last underscore: "AV_3_presentValue" gives object "AV_3" and
                // property "presentValue".
                sourceObjName = bacnetLink.getSourceSlotName();
                String objectName =
                    sourceObjName.substring(0, sourceObjName.lastIndexOf("_"));

                tableData.setSourceObject(objectName);
                tableData.setSourceProperty(
                    sourceObjName.substring(sourceObjName.lastIndexOf("_") + 1));

                //Target device
                targetPW = getActualDevice(bacnetLink, false);
                if (targetPW != null) {
                    linkTargetOrdBody = targetPW.getSlotPath().getBody();
                    int dccLocation = linkTargetOrdBody.lastIndexOf(dccName);
                    targetPWRef = linkTargetOrdBody.substring(dccLocation + startNameIndex);
                    tableData.setTargetDevice(targetPWRef);
                } else {
                    tableData.setTargetDevice(deviceNotFound);
                }

                targetObjName = bacnetLink.getTargetSlotName();
                objectName = targetObjName.substring(0, targetObjName.lastIndexOf("_"));
            
                tableData.setTargetObject(objectName);

                tableData.setTargetProperty(
                    targetObjName.substring(targetObjName.lastIndexOf("_") + 1));

                // Bind type 1 is shown as Poll, and every other value, including 0, is shown as
                // Push.
                int result = bacnetLink.getBindType();
                if (1 == result) {
                    tableData.setPollPush(POLL);
                } else {
                    tableData.setPollPush(PUSH);
                }

                // link status 3 marks an invalid link
                if (3 != bacnetLink.getLinkStatus()) {
                    // For links that are not invalid, the reference slots are looked up on the
                    // devices. A missing device or slot replaces the parsed names with
                    // referenceNotFound, and a found slot supplies its handle ord. Invalid links
                    // keep the parsed names.
                    BBacnetObjReference obj = null;
                    //Get source object slot
                    obj = srcPWComponent == null ? null : (BBacnetObjReference) srcPWComponent.get(sourceObjName);
                    if (obj == null) {
                        tableData.setSourceObject(referenceNotFound);
                        tableData.setSourceProperty(referenceNotFound);
                    } else {
                        tableData.setSourceSlotOrd(obj.getHandleOrd());
                    }
                    BBacnetObjReference targetRef = null;
                    //Get target object slot
                    targetRef = targetPW == null ? null : (BBacnetObjReference) targetPW.get(targetObjName);
                    if (targetRef == null) {
                        tableData.setTargetObject(referenceNotFound);
                        tableData.setTargetProperty(referenceNotFound);
                    } else {
                        tableData.setTargetSlotOrd(targetRef.getHandleOrd());
                    }
                }
                //Find out status of master device
                String deviceStatusString = getDeviceStatus(bacnetLink, deviceManagementStatusMap);

                tableData.setDeviceStatus(deviceStatusString);

                // The row is stored with its index in the input list.
                linkEntryTable.addEntry(tableData, ii);
            } catch (RuntimeException re) {
                re.printStackTrace();
            }
        }

        return linkEntryTable;
    }

    /**
     * This function returns status of the device owning the link
     * @param link Incoming Link
     * @param deviceManagementStatusMap cache of device statuses by device ord
     * @return LinkStatusInUI which is master or not
     */

    private final String getDeviceStatus(
        BBacnetLink link,
        Map deviceManagementStatusMap) {
        // The status is cached under the owning device's handle ord. A link whose bind type is
        // neither 0 nor 1, or whose device cannot be found, is cached under a null key, which
        // HashMap accepts.
        if (link == null) return "unknown";

        String deviceStatusString = new String();
        BOrd orddd = null;
        BBacnetDevice masterPW = null;
        // Bind type 0 makes the source device the owner, and bind type 1 makes the target device
        // the owner.
        if (link.getBindType() == 0) {
            //Find out status of source device
            masterPW = (BBacnetDevice) getActualDevice(link, true);
            orddd = masterPW == null ? null : masterPW.getHandleOrd();
        } else if (1 == link.getBindType()) {
            //Find out status of target device
            masterPW = (BBacnetDevice) getActualDevice(link, false);
            orddd = masterPW == null ? null : masterPW.getHandleOrd();
        }

        // A hit reuses the stored string, so every link on the same device shows the same status.
        if (deviceManagementStatusMap.containsKey(orddd)) {
            deviceStatusString = deviceManagementStatusMap.get(orddd).toString();
        } else {
            // A miss computes the status once and stores it under the same key.
            deviceStatusString = getDeviceStatus(masterPW);
            deviceManagementStatusMap.put(orddd, deviceStatusString);
        }

        return deviceStatusString;
    }
    /**
     * This function returns status of the device
     * @param srcPW device
     * @return LinkStatusInUI which is master or not
     */
    private final String getDeviceStatus(BBacnetDevice srcPW) {
        if (srcPW == null) {
            return "unknown";
        }

        BBacnetBindingUtil bacnetBindingUtil = null;
        // Only bindable devices are asked. Any other device, or one without a util, reports
        // "unknown".
        if (LinkUtil.isBindableDevice(srcPW)) {
            bacnetBindingUtil = LinkUtil.getBacnetBindingUtil(srcPW);
        }
        if (null != bacnetBindingUtil) {
            // Offline is checked first, so an offline device is never reported as out of sync.
            if (!bacnetBindingUtil.isDeviceOnline().getBoolean()) {
                return LinkStatusInUI.DEVICE_OFFLINE;
            }
            // Device status 4 is reported as out of sync, and any other value as in sync.
            if (bacnetBindingUtil.getDeviceStatus() == 4) {
                return LinkStatusInUI.DEVICE_OUT_OF_SYNC;
            }
            return LinkStatusInUI.DEVICE_IN_SYNC;
        }
        return "unknown";
    }

    /**
     * This function returns device based on specified incoming parameter boolean
     * value true or false;
     * @param incomingLink link from which device is to be fetched
     * @param reverseFlag if true device is from source slot else target slot
     * @return The source/target device
     */
    private final BComponent getActualDevice(BBacnetLink incomingLink, boolean reverseFlag) {
        // For an invalid (status 3) push (bind type 0) link the two ends are swapped: asking for
        // the source returns the target-side device, and the other way round.
        if (3 == incomingLink.getLinkStatus() &&
            incomingLink.getBindType() == 0) {
            reverseFlag = !reverseFlag;
        }

        if (reverseFlag) {
            BOrd sourceOrd = null;
            sourceOrd = incomingLink.getSourceOrd();
            BComponent comp = null;
            try {
                // A source that can no longer be resolved gives null. Exceptions other than
                // UnresolvedException are passed on to the caller.
                comp = (BComponent) sourceOrd.resolve(this.getComponentSpace()).get();
            } catch (UnresolvedException ue) {
                //comp has been deleted, return null
                return null;
            }
            // Walks up from the linked component to the nearest BBacnetDevice ancestor, and gives
            // null if there is none.
            while (comp != null && !(comp instanceof BBacnetDevice)) {
                comp = (BComponent) comp.getParent();
            }

            return comp;
        }
        //Get target PW of respective link
        BComponent targetPW = null;
        // The target component may be an object slot inside the device, so the same upward walk
        // follows.
        targetPW = incomingLink.getTargetComponent();

        while (targetPW != null && !(targetPW instanceof BBacnetDevice)) {
            targetPW = (BComponent) targetPW.getParent();
        }
        return targetPW;
    }

    /**
     * Get bacnet link based on links available in SLATE database.
     * @return map from device ord to the links bound on that device
     */
    public Map getBacnetLinksFromAllDevices(BBacnetNetwork network) {
        // Keys are device handle ords. Because each update removes the entry and puts it back,
        // entries end up in the order of their last update.
        Map linkMap = new LinkedHashMap();
        ArrayList bindLinkList = null;
        int ii = 0;
        try {
            // Folders are leased before the device list is read.
            LinkUtil.leaseAllFolders(network);

            BBacnetDevice[] devices = network.getDeviceList();

            for (ii = 0; ii < devices.length; ii++) {
                BBacnetLink linkObj = null;
                ArrayList targetList = null;
                // loadSlots runs before getLinks so the links stored on the device are present.
                devices[ii].loadSlots();
                BLink[] links = devices[ii].getLinks();
                targetList = null;
                // An earlier device's push links may already have created an entry for this
                // device. That list is taken out and extended.
                if (linkMap.containsKey(devices[ii].getHandleOrd())) {
                    targetList = (ArrayList) linkMap.get(devices[ii].getHandleOrd());
                    linkMap.remove(devices[ii].getHandleOrd());
                } else {
                    targetList = new ArrayList();
                }
                for (int jj = 0; jj < links.length; jj++) {
                    if (!(links[jj] instanceof BBacnetLink)) continue;
                    linkObj = (BBacnetLink) links[jj];
                    // A poll link stays with the device that stores it. A push link is grouped
                    // under the component its source ord resolves to.
                    if (1 == linkObj.getBindType()) {
                        targetList.add(linkObj);

                    } else if (
                        0 == linkObj.getBindType()) {
                        //Get the source device of respective link.
                        BOrd srcOrd = linkObj.getSourceOrd();

                        // link belongs to source devices
                        BComponent srcDev = null;
                        try {
                            // A push link whose source cannot be resolved is skipped, and the rest
                            // of the device's links are still read.
                            srcDev = (BComponent) srcOrd.resolve(this.getComponentSpace()).get();
                        } catch (UnresolvedException ue) {
                            // source device has been deleted, skip this link
                            continue;
                        }
                        bindLinkList = null;
                        if (linkMap.containsKey(srcDev.getHandleOrd())) {
                            bindLinkList = (ArrayList)linkMap.get(srcDev.getHandleOrd());
                            linkMap.remove(srcDev.getHandleOrd());
                        }else {
                            bindLinkList = new ArrayList();
                        }
                        bindLinkList.add(linkObj);
                        if (bindLinkList != null && bindLinkList.size() > 0)
                        linkMap.put(srcDev.getHandleOrd(), bindLinkList);
                    }
                }
                // Only devices that end up with at least one link get an entry.
                if (targetList != null && targetList.size() > 0)
                    linkMap.put(devices[ii].getHandleOrd(), targetList);
            }
            return linkMap;
        } catch (Exception ex) {                        
           // On any exception the error is logged at trace level and the map built so far is still
           // returned.
           BUtilityClass.LOG.trace("Error: "+ex.getMessage());
        }
        return linkMap;
    }

    /**
     *  This function is used to get the bacnet links for the UI
     */
    public void doGetValueForDoLoadValue() {
        // The parent must be a BBacnetNetwork, or this cast throws.
        updateUIWithObsoleteLinkAlso((BBacnetNetwork) this.getParent());
    }
/**
* This function updates the UI with current
* links and those which are dropped from the ui.
**/
    public void updateUIWithObsoleteLinkAlso(BBacnetNetwork betMgmt) {
        try {
            // Collects the links per device, then the bindable devices below choose which of them
            // reach the table.
            Map linksmap = getBacnetLinksFromAllDevices(betMgmt);
            List linksList = new ArrayList();
            ArrayList arrLinks = null;
            BBacnetDevice[] devices = betMgmt.getDeviceList();
            // With no device list the method returns without firing any table.
            if (devices == null) return;
            for (BBacnetDevice aDevice : devices) {
                // Only bindable devices add links. Each device's util then checks the list
                // gathered so far, which includes earlier devices' links.
                if (LinkUtil.isBindableDevice(aDevice)) {
                    if (linksmap.containsKey(aDevice.getHandleOrd())) {
                        arrLinks = (ArrayList) linksmap.get(aDevice.getHandleOrd());
                        if (arrLinks != null && arrLinks.size() > 0) {
                            linksList.addAll(arrLinks);
                        }
                    }
                    // The util is read from the device's "BacnetBindingUtil" slot by name.
                    BBacnetBindingUtil linkUtilObj =
                        (BBacnetBindingUtil) aDevice.get("BacnetBindingUtil");
                    linkUtilObj.resolveObsoleteLinks(aDevice, linksList);
                }
            }
            // Fires the combined list as a new table. Any exception above leaves the previous
            // table in the UI.
            updateLinkTable(linksList);
        } catch (Exception e) {
            // the links table is left unchanged on failure
        }
    }
    public ArrayList getBacnetLinkFromSelectedRow(String selRow)
    {
        ArrayList bacnetLinkList = new ArrayList();
         // Rows are separated by ";", and each row is "firstOrd,secondOrd".
         StringTokenizer strTokenizer = new StringTokenizer(selRow,";");
         
         while( strTokenizer.hasMoreTokens())
         {
            try
            {
                BBacnetObjReference targetObjRef = null;
                BBacnetObjReference sourceObjRef = null;
                BBacnetLink bLink = null;
                BComponent targetDevice = null;
                String item = strTokenizer.nextToken(); 
                // A row with no comma throws here. The catch below logs it and moves to the next
                // row.
                String targetOrdString = item.substring(0,item.indexOf(","));
                String sourceOrdString = item.substring(item.indexOf(",")+1);
                
                // An empty second ord keeps the first ord as a plain string, which
                // getSortedLinksBasedOnDevice turns into a device ord.
                if(sourceOrdString.length()> 0 )
                {
                    targetObjRef = (BBacnetObjReference)(BOrd.make(targetOrdString)).resolve(this.getComponentSpace()).get();
                    sourceObjRef = (BBacnetObjReference)(BOrd.make(sourceOrdString)).resolve(this.getComponentSpace()).get();
                    targetDevice = (BComponent)sourceObjRef.getParent();
                    // The parent of the second ord's reference is searched for links into that
                    // reference's slot.
                    BLink[] linksList = targetDevice.getLinks(targetDevice.getSlot(sourceObjRef.getObjName()));
                    for( int ii = 0;ii < linksList.length;ii++)
                    {
                        if(linksList[ii] instanceof BBacnetLink)
                        {
                           
                            // A link matches when its source slot name equals the first
                            // reference's object name, ignoring case, and its source ord is the
                            // handle ord of that reference's parent.
                            if(linksList[ii].getSourceSlotName().equalsIgnoreCase(targetObjRef.getObjName()))
                            {
                                BComponent sourceDevice = (BComponent)targetObjRef.getParent();
                               
                                if(linksList[ii].getSourceOrd().equals(sourceDevice.getHandleOrd()))
                                {
                                    bLink = (BBacnetLink)linksList[ii];
                                    bacnetLinkList.add(bLink);
                                }
                            }
                        }
                    }
                }
                else
                {
                    bacnetLinkList.add(targetOrdString);
                }
            }
            catch(Exception ex)
            {
               ex.printStackTrace();
            }
         }
        return bacnetLinkList;
    }

public Map getSortedLinksBasedOnDevice(List linkOrdList)
{
     // A null or empty input gives null, not an empty map.
     if ((linkOrdList!= null) && (linkOrdList.size() > 0))
    {
        int linkCount = linkOrdList.size();
        Map linkOrdsMap = new HashMap();
        ArrayList linkOrds = null;
        BBacnetLink link = null;
        BOrd deviceOrd = null;
        for(int ii =0; ii < linkCount; ii++)
        {
            try
            {
                    // A fresh list is made for each element and is replaced by the existing list
                    // when the device already has an entry.
                    linkOrds = new ArrayList();
                    link = null;
                    deviceOrd = null;
                    if(linkOrdList.get(ii) instanceof BBacnetLink )
                    {
                       link = (BBacnetLink)linkOrdList.get(ii);
                    }
                    else
                    {
                        // A non-link element is read as an ord string naming the device.
                        deviceOrd = (BOrd)BOrd.make(linkOrdList.get(ii).toString());
                    }
                  if(link != null)
                  {
                    // Poll links are keyed by their target component's handle ord, and other links
                    // by the handle ord of their resolved source.
                    if( 1 == link.getBindType())
                    {
                        deviceOrd =(BOrd) link.getTargetComponent().getHandleOrd();
                    }
                    else
                    {
                        deviceOrd =(BOrd)((BComponent)link.getSourceOrd().resolve(this.getComponentSpace()).get()).getHandleOrd();
                    }
                  }
                    if(linkOrdsMap.containsKey(deviceOrd))
                    {
                        linkOrds = (ArrayList)linkOrdsMap.get(deviceOrd);
                        linkOrdsMap.remove(deviceOrd);
                    }
                  // An ord-only element still gets a map entry, possibly with an empty list, so
                  // the device is kept even without links.
                  if(link != null){linkOrds.add(link);}
                    // HashMap keeps no order, so callers cannot rely on the order of the devices.
                    linkOrdsMap.put(deviceOrd,linkOrds);
               }
               catch(Exception e)
               {
                   e.printStackTrace();
               }
            }
            return linkOrdsMap;
        }
  
       return null;
}
  

/**
 * This function splits incoming bstring to 
 * Array List
 * @param deviceList String containing list of 
 * devices.
 * @return List containing list of devices
 */

public ArrayList getSelectedDeviceList(BString deviceList)
    {
        ArrayList devices = null;
        // Both a null argument and an empty string give null rather than an empty list.
        if(deviceList == null) return devices;
        String selectedDevices = deviceList.getString();

        if(selectedDevices.length() > 0)
        {
            // Devices are comma separated, and StringTokenizer drops empty tokens: "a,,b" gives
            // ["a", "b"].
            StringTokenizer strTokenizer = new StringTokenizer(selectedDevices,",");
            devices = new ArrayList();
            while( strTokenizer.hasMoreTokens())
            {
                devices.add(strTokenizer.nextToken());
            }
        }
        return devices;
    }

    public void removeAllLinksAndKnobs(BBacnetDevice deviceComp)
    {
        if(deviceComp == null) return;

        BLink bLink = null;
        Knob[] actKnobs = null;
        BComponent comp = null;
        // Slots are loaded first so getLinks and getKnobs see the links stored on the device.
        deviceComp.loadSlots();
        BLink[] linksList = deviceComp.getLinks();
        actKnobs =deviceComp.getKnobs();

         if(linksList != null)
         {
             for( int ii =0; ii < linksList.length; ii++)
             {
                 if(linksList[ii] instanceof BBacnetLink)
                 {
                     bLink = (BBacnetLink)linksList[ii];
                     // Removes every BBacnetLink stored on the device, while other link types are
                     // left in place.
                     deviceComp.remove(bLink);
                 }
             }
         }

         if(actKnobs != null)
         {
             for( int jj = 0; jj < actKnobs.length; jj++)
             {
                 // For each knob, the link found through this manager is removed from the knob's
                 // target. That target must resolve and be a BBacnetDevice, or the cast or resolve
                 // throws with nothing to catch it here.
                 bLink = LinkUtil.getLinkForKnob( actKnobs[jj],this);
                 comp = (BBacnetDevice)((actKnobs[jj]).getTargetOrd().resolve(this.getComponentSpace()).get());
                 if(bLink != null && comp != null)
                     comp.remove(bLink);
            }
       }
    }
    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    public Type getType() {
        // Returns the type registered for this class below.
        return TYPE;
    }

    /**
     * Registers this class with the Niagara type system.
     */
    public static final Type TYPE; static { TYPE = Sys.loadType(BBacnetNetMgmt.class); }
    /**
     * Shares BBacnetSpyder's lexicon, which supplies the error and warning texts used in
     * doAddNewLinks.
     */
    public static final Lexicon lx = BBacnetSpyder.lx;
}
