/*
 * Runs a background job that learns BACnet links on a set of selected devices, and provides static
 * helpers that build or look up link-related objects. run() asks the shared static linkMgr for the
 * device list and resolves each entry as an ord. For each bindable device it calls learnLinks() on
 * the device's BacnetBindingUtil child, logs one message per result code and advances progress,
 * then refreshes the manager's UI. Result codes 2 through 7 set isJobFailed, which success() later
 * reads to pick the final job state. linkMgr is static, so every job and helper call shares it:
 * the constructor overwrites it, and getDevice() fills it only while it is still null.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import java.util.ArrayList;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BBacnetLearnJob
  extends BBacnetDataSharingJob
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBacnetLearnJob.class);
  
  /**
   * Set by run() for result codes 2 to 7 and read by success(); codes 0, 8 and any unlisted code
   * leave it unchanged.
   */
  boolean isJobFailed;
  /**
   * Static, so all instances and the static helpers share one manager, and the most recently
   * constructed job replaces it for all of them.
   */
  public static BBacnetNetMgmt linkMgr = null;
  /**
   * Raw selection passed to linkMgr.getSelectedDeviceList() to obtain the ords of the devices to
   * process.
   */
  private BString bsDeviceList;
  public static final String DEFAULT_OBJECTREF_NAME = "defaultobjectref";
  public static final Lexicon lx = BBacnetSpyder.lx;
  
  private final void initFields()
  {
    isJobFailed = false;
  }
  
  public BBacnetLearnJob(BBacnetNetMgmt linkmgr, BString deviceList) {
    initFields();
    linkMgr = linkmgr;
    bsDeviceList = deviceList;
  }
  
  /**
   * Leaves bsDeviceList null and the shared linkMgr unchanged.
   */
  public BBacnetLearnJob() { initFields(); }
  
  public void run(Context cx) throws Exception {
    Object obj = null;
    try {
      int percent = 0;
      int percentIncrement = 0;
      Object learnObject = null;
      BInteger result = BInteger.DEFAULT;
      // Progress starts at 10, the per-device steps stay below 80, and 90 is set after the loop.
      setProgress(10);
      
      ArrayList deviceList = linkMgr.getSelectedDeviceList(bsDeviceList);
      
      // A null or empty selection ends the job here, so progress never reaches 90 and the UI is
      // not refreshed.
      if ((deviceList == null) || (deviceList.isEmpty()))
      {
        return;
      }
      
      int deviceCount = deviceList.size();
      // Integer share of the 80-point range. The list is non-empty here, so there is no division
      // by zero. With more than 80 devices the step is 0 and progress stays at 10 until the loop
      // ends.
      percentIncrement = 80 / deviceCount;
      
      for (int i = 0; i < deviceCount; i++)
      {
        // The cast fails with a ClassCastException if the ord resolves to another component type,
        // and the catch below then ends the whole loop.
        BOrd ord = BOrd.make(deviceList.get(i).toString());
        BBacnetDevice device = (BBacnetDevice)ord.resolve(linkMgr.getComponentSpace()).get();
        if (device != null)
        {
          BUtilityClass.LOG.trace("Learning links on device:" + device.getName());
          if (LinkUtil.isBindableDevice(device))
          {
            // Only devices that pass isBindableDevice and carry a BacnetBindingUtil child are
            // learned; the others are skipped with no log entry and no progress step.
            IBacnetBindable bindableDevice = (IBacnetBindable)device.get("BacnetBindingUtil");
            
            if (bindableDevice != null)
            {
              // a cancelled job skips the remaining devices but still refreshes the UI
              if (isCanceling()) {
                continue;
              }
              // The returned code selects one log message below; a code outside the listed cases
              // logs nothing and leaves isJobFailed unchanged.
              result = bindableDevice.learnLinks();
              String deviceName = LinkUtil.getDeviceName(device);
              switch (result.getInt())
              {
              case 0:
                log().add(new JobLogItem(3, deviceName + ' ' + lx.getText("DataSharing.learnjob.success")));
                break;
              
              case 8:
                log().add(new JobLogItem(4, deviceName + ' ' + lx.getText("DataSharing.learnjob.invalidlink")));
                break;
              
              case 2:  log().add(new JobLogItem(4, deviceName + ' ' + lx.getText("DataSharing.learnjob.inuse")));
                isJobFailed = true;
                break;
              
              case 3:  log().add(new JobLogItem(4, deviceName + ' ' + lx.getText("DataSharing.learnjob.offline")));
                isJobFailed = true;
                break;
              
              case 4:  log().add(new JobLogItem(4, deviceName + ' ' + lx.getText("DataSharing.learnjob.notinsync")));
                isJobFailed = true;
                break;
              
              case 5:  log().add(new JobLogItem(4, deviceName + ' ' + lx.getText("DataSharing.learnjob.nonspyder")));
                isJobFailed = true;
                break;
              
              case 6:  log().add(new JobLogItem(4, deviceName + ' ' + lx.getText("DataSharing.learnjob.brandcheck")));
                isJobFailed = true;
                break;
              
              case 7:  log().add(new JobLogItem(4, deviceName + ' ' + lx.getText("DataSharing.learnjob.featurecheck")));
                isJobFailed = true;
                break;
              }
              
              // The step is applied only while it keeps progress under 80. Example with 3 devices:
              // the step is 26 and progress goes 10, 36, 62; then 62+26=88 is not below 80, so it
              // stays at 62 until it jumps to 90.
              if (80 > getProgress() + percentIncrement)
              {
                setProgress(getProgress() + percentIncrement);
              }
            }
          }
        }
      }
      
      setProgress(90);
      
      Thread.sleep(500L);
      
      // The manager's parent is cast to BBacnetNetwork and passed in for the refresh.
      linkMgr.updateUIWithObsoleteLinkAlso((BBacnetNetwork)linkMgr.getParent());
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Scans the links on the named target slot and returns the first BBacnetLink whose source slot
   * name matches, ignoring case. Returns null if the slot is absent, no link matches, or a
   * RuntimeException occurs.
   */
  public static BBacnetLink getAddedLink(BBacnetDevice device, String targetSlotName, String sourceSlotName)
  {
    int noOfLinks = 0;
    try
    {
      Slot targetSlot = device.getSlot(targetSlotName);
      if (targetSlot != null)
      {
        BLink[] link = device.getLinks(targetSlot);
        noOfLinks = link.length;
        
        for (int index = 0; index < noOfLinks; index++)
        {
          if ((link[index] instanceof BBacnetLink))
          {

            if (link[index].getSourceSlotName().equalsIgnoreCase(sourceSlotName))
            {
              return (BBacnetLink)link[index];
            }
          }
        }
      }
    }
    catch (RuntimeException e)
    {
      return null;
    }
    
    return null;
  }
  
  /**
   * Builds a new reference that copies the object ID, priority index and property ID, and names it
   * by object type. Example: objType 1 with objectID 5 gives defaultobjectref_presentValue5.
   * objType 0 with priorityIndex 3 and propID 87 gives defaultobjectref_priority35. Any other
   * combination leaves the prefix empty and gives defaultobjectref_5. Returns null for null info
   * or on a RuntimeException.
   */
  public static BBacnetObjReference getDefaultObjReference(BindingInfo binfInfo, int objType)
  {
    String propPrefix = "";
    try
    {
      if (binfInfo == null)
      {
        return null;
      }
      BBacnetObjReference objRef = new BBacnetObjReference();
      objRef.setObjectID(binfInfo.objectID);
      objRef.setPriorityIndex(binfInfo.priorityIndex);
      objRef.setPropID(binfInfo.propID);
      objRef.setObjType(objType);
      
      if (objType == 1)
      {
        propPrefix = "presentValue";
      }
      
      if (objType == 0)
      {
        // For objType 0, a priorityIndex of -1 is checked before the property ID.
        if (binfInfo.priorityIndex == -1)
        {
          propPrefix = "presentValue";
        }
        // property 87 is the priority array
        else if (binfInfo.propID == 87)
        {
          propPrefix = "priority" + binfInfo.priorityIndex;
        }
      }
      // The literal equals DEFAULT_OBJECTREF_NAME.
      String objName = "defaultobjectref" + "_" + propPrefix + binfInfo.objectID;
      objRef.setObjName(objName);
      return objRef;
    }
    
    catch (RuntimeException e)
    {
      BUtilityClass.LOG.trace(" Exception when trying to get the default ObjectReference");
    }
    
    return null;
  }
  
  /**
   * Sets link status 1, whereas the BBacnetLink constructors set 0; the source and target are left
   * for the caller to fill in.
   */
  public static BBacnetLink getNewBacnetLink(int type)
  {
    BBacnetLink link = new BBacnetLink();
    link.setLinkStatus(1);
    link.setBindType(type);
    return link;
  }
  
  /**
   * Returns the first child whose object ID, property ID and priority index all match; the object
   * type is not compared.
   */
  public static BBacnetObjReference getObjectReferenceOnDevice(BBacnetDevice device, BindingInfo binfInfo)
  {
    BBacnetObjReference[] objRef = (BBacnetObjReference[])device.getChildren(BBacnetObjReference.class);
    
    if (objRef != null)
    {
      for (int i = 0; i < objRef.length; i++)
      {
        if ((objRef[i].getObjectID() == binfInfo.objectID) && (objRef[i].getPropID() == binfInfo.propID) && (objRef[i].getPriorityIndex() == binfInfo.priorityIndex)) {
          return objRef[i];
        }
      }
      
      return null;
    }
    
    return null;
  }
  
  /**
   * Scans every device on linkMgr's parent network and returns the first list entry for which
   * getDeviceFromBindingInfo yields non-null; the entry itself is returned, not that call's
   * result. It fills the shared linkMgr from targetDevice if that is unset. Returns null on no
   * match or on a RuntimeException.
   */
  public static BBacnetDevice getDevice(BindingInfo info, BBacnetDevice targetDevice)
  {
    try
    {
      if (linkMgr == null)
      {
        linkMgr = LinkUtil.getLinkManager(targetDevice);
      }
      
      BBacnetNetwork network = (BBacnetNetwork)linkMgr.getParent();
      
      BBacnetDevice[] deviceList = network.getDeviceList();
      
      for (int i = 0; i < deviceList.length; i++)
      {
        BBacnetDevice sourceDevice = BBacnetBindingUtil.getDeviceFromBindingInfo(info, deviceList[i], targetDevice);
        if (sourceDevice != null)
        {
          BUtilityClass.LOG.trace("Device Match with MAC Address : " + deviceList[i].getName());
          return deviceList[i];
        }
      }
      
      return null;
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
    }
    
    return null;
  }
  
  /**
   * Cancellation is checked first, so a cancelled job that also has failed devices ends as
   * canceled; the base success path runs only when neither condition holds.
   */
  public void success()
  {
    if (isCanceling())
    {
      log().failed("Job Canceled");
      complete(BJobState.canceled);
    }
    else if (isJobFailed)
    {
      log().failed("Job Failed");
      complete(BJobState.failed);
    }
    else super.success();
  }
}
