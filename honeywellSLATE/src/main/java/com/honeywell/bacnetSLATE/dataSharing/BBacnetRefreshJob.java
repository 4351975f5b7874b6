/*
 * Runs as a Niagara job that refreshes the state of BACnet data-sharing links across a network.
 * run sets progress to 10 and gathers a map of links keyed by device handle ord from the
 * net-management component. checkAndUpdateLinks then checks each bindable device in turn: online,
 * spyder type, brand and license, commissioning. Only after those checks does it read the
 * controller's push and poll tables and turn bound links that are missing there back into new
 * links. The resulting list goes to netMgmt.updateLinkTable, and isJobFailed, set along the way,
 * decides whether success() finishes the job as failed.
 */
package com.honeywell.bacnetSLATE.dataSharing;

import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.job.BJobState;
import javax.baja.job.JobCancelException;
import javax.baja.job.JobLogItem;
import javax.baja.naming.BOrd;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;

public class BBacnetRefreshJob extends BBacnetDataSharingJob
{
    //////////////////////////////////////////////////////////////////////////
    // Construction
    //////////////////////////////////////////////////////////////////////////

    public static final Lexicon lx = BBacnetSpyder.lx;
    /**
     * Supplies the parent network, the link map and the link table update. Only the one-argument
     * constructor sets it, so run relies on that constructor being used.
     */
    private BBacnetNetMgmt netMgmt;
    List links_list;

    boolean error;
    double percentFactor;
    int percentOffset;

    /**
     * Set whenever a device cannot be checked or throws. It does not stop the run or the table
     * update; only success() reads it.
     */
    boolean isJobFailed;
    /**
     * Progress points given to each device, worked out as 70 divided by the device count before
     * the link map is built.
     */
    int iProgressPercentage;

    private int completes;

    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(com.honeywell.bacnetSLATE.dataSharing.BBacnetRefreshJob.class);

    public BBacnetRefreshJob()
    {
        super();
        initFields();
        error = false;
        percentFactor      = 1.0;
        percentOffset      = 0;
        completes          = 0;
    }

    public BBacnetRefreshJob(BBacnetNetMgmt nm)
    {
        super();
        initFields();
        netMgmt = nm;
        error = false;
        percentFactor      = 1.0;
        percentOffset      = 0;
        completes          = 0;
    }

    private void initFields() {
        links_list             = null;
        isJobFailed            = false;
        iProgressPercentage    = 0;
    }

    /**
     * Moves progress from 10 to 90 around the link processing. Any Throwable, including the
     * JobCancelException thrown after a cancel, is caught here: it marks the job failed and leaves
     * the local list null, so the link table is not touched.
     */
    public void run(Context cx)
        throws Exception 
        {


            List links_list = null;
    
            try {        
                setProgress(10);
                links_list = processBindableLinks();
            } catch (Throwable e1) {
                BUtilityClass.LOG.trace("RefreshJob failed");
                isJobFailed = true;
                e1.printStackTrace();
            }
    
            //Set Progress To 90%
            setProgress(90);
            Thread.sleep(500);
    
            //If links_list is not null update link table
            if(links_list != null)
                this.netMgmt.updateLinkTable(links_list);
           
        }

    /**
     * This method processes all the bindable links and checks the Status of Devices
     * and updates the links list.
     * 
     * @return list of network management links to be updated in link table.
     */
    private final List processBindableLinks()
    {
        // Get ParentFolder of BACNetNetMgmt component i.e BBacnetNetwork component
        BBacnetNetwork parentNetwork = (BBacnetNetwork) this.netMgmt.getParent();
       
        //Lease all the folders of the network
        LinkUtil.leaseAllFolders(parentNetwork);
        
        // Calculate percentage each device will take based on the number of device in the Network
        iProgressPercentage = 70 / parentNetwork.getDeviceList().length;
        
        //Get the Map of all bindable links
        Map linksFromAllDevice = this.netMgmt.getBacnetLinksFromAllDevices((BBacnetNetwork) this.netMgmt.getParent());
        
        //Check and update the Status of devices
        return checkAndUpdateLinks(linksFromAllDevice);
    }
    
    /**
     * This method will check & update the Status of devices on
     * the network and updates this info to all the
     * relative bindable links
     * 
     * @param linksFromAllDevice Map containing all links info on the network based on 
     * objDevices as keys.
     *  
     * @return list of Refreshed Network Mangement Links 
     */
    private  final List checkAndUpdateLinks(Map linksFromAllDevice)
    {
        // Devices missing from the map get an entry with an empty list, but only when their
        // binding helper reports obsolete links. This sends them through the main loop so those
        // links are resolved even though the device has no current links.
        BBacnetDevice[] deviceList = ((BBacnetNetwork)this.netMgmt.getParent()).getDeviceList() ;
        
        BBacnetDevice objDevice = null;
        if( deviceList!=null )
		{
          for(int p=0;p<deviceList.length;p++)
		   {
			objDevice = deviceList[p];
			if(linksFromAllDevice.containsKey(objDevice.getHandleOrd()) == false)
			  {
				  IBacnetBindable bac = (IBacnetBindable)objDevice.get("BacnetBindingUtil");
				  if(bac == null)
					  continue;
				  List obsoleteBacnetLinks = new ArrayList();
				  obsoleteBacnetLinks = ((ArrayList)bac.resolveObsoleteLinks(objDevice, (ArrayList) obsoleteBacnetLinks));
				 
				  if(obsoleteBacnetLinks != null && obsoleteBacnetLinks.size() > 0)
					 linksFromAllDevice.put(objDevice.getHandleOrd(), new ArrayList());
			   }
		 
		   }
		}
   	   // With no device keys at all, null is returned and run skips the link table update.
   	   if(linksFromAllDevice.isEmpty() )
           return null;

        IBacnetBindable bacnetBindableObject = null;

        //Declare local variable to be used in method
        BBacnetLink objLink= null;
         
        //Flag to check if brandName Matches
        boolean isBrandNameOK = false;

        List returnBacnetLinks = new ArrayList();
        /*
         * Arraylist containing Bacnet links under a particular device.
         */
        ArrayList deviceLinks = null;
        
        // Each key's text form is turned back into a BOrd and resolved in the net-management
        // component space to get the device.
        for(Iterator linksFromDeviceKeyIterator = linksFromAllDevice.keySet().iterator();linksFromDeviceKeyIterator.hasNext();)
        {
            try
            {
                // Stays true only if every link of the device could be checked in the controller
                boolean isAllLinksChecked = true;
                // Reset for every device so that the catch block below only restores the current
                // device's links.
                deviceLinks = null;
                String deviceOrd = linksFromDeviceKeyIterator.next().toString();
                BOrd bOrdObjDev = BOrd.make(deviceOrd);
                objDevice = (BBacnetDevice)bOrdObjDev.resolve(this.netMgmt.getComponentSpace()).getComponent();
                // Devices that fail this test, or that lack a BacnetBindingUtil slot, add none of
                // their links to the returned list.
                if(LinkUtil.isBindableDevice(objDevice))
                {
                bacnetBindableObject = (IBacnetBindable)objDevice.get("BacnetBindingUtil");
                if(bacnetBindableObject == null)
                    continue;

                // For keys added by the first loop, this is the empty list, so no tables are read
                // for them later.
                deviceLinks = (ArrayList)linksFromAllDevice.get(objDevice.getHandleOrd());
                BUtilityClass.LOG.trace("objDevice ="+objDevice+"   "+"no. of bindableLinks ="+deviceLinks.size());
                boolean bLinkExistInController=false;
               
                // After a cancel request, the remaining devices' links are copied unchanged
                // without contacting the device.
                if(isCanceling())
                {
                    for(int count = 0; count < deviceLinks.size(); count++)
                    {
                        returnBacnetLinks.add((BBacnetLink)deviceLinks.get(count));
                    }
                }
                else
                {
                    /*
                     * Check if the device is online, then if it is a spyder,
                     * then its brand and license, then if it is commissioned,
                     * and only then check the links in the controller
                     */
                    BApplicationLogic ap = (BApplicationLogic)objDevice.get("ControlProgram") ;
                    try
                    {
                        if(ap != null) 
                        {
                            // Marks the control program in use while the device is queried. The
                            // finally block below releases it even when a check throws.
                            ap.componentInUse();
                        }
                        // checkDeviceState returning false means the device is treated as offline,
                        // and all its links are kept with their current status.
                        boolean isLinkDead = !bacnetBindableObject.checkDeviceState().getBoolean();
                        
                        String name = LinkUtil.getDeviceName(objDevice) ;
                        if( isLinkDead == true )
                        {
                            for(int count = 0; count < deviceLinks.size(); count++)
                            {
                                returnBacnetLinks.add((BBacnetLink)deviceLinks.get(count));
                            }
                            log().add(new JobLogItem(4, name+' '+lx.getText("DataSharing.refreshjob.offline")));
                            isJobFailed = true;
                        }
                        else if(bacnetBindableObject.checkIfDeviceIsSpyder() == false)
                        {
                            for(int count = 0; count < deviceLinks.size(); count++)
                            {
                                returnBacnetLinks.add((BBacnetLink)deviceLinks.get(count));
                            }
                            log().add(new JobLogItem(4, name+' '+lx.getText("DataSharing.refreshjob.nonspyder")));
                            isJobFailed = true;
                        }
                        else
                        {
                            /*
                             *  Check if the brand name is ok on that device and if the feature is licensed or not
                            */                                    
                            try {
                                // Casting to the online interface fails for other device classes.
                                // That error lands in the outer catch, which marks the job failed
                                // and keeps the links.
                                IOnlineNetworkInterfaceHandler nwIface = (IOnlineNetworkInterfaceHandler)objDevice;                    
                                String brandName = nwIface.readControllerModelFromDevice();
                                try
                                {
                                    BSpyderDownloadUtility utility = new BSpyderDownloadUtility((ISpyderDevice)objDevice);
                                    utility.checkModel();
                                }
                                catch(Exception ex)
                                {
                                    // a failed model check does not stop the refresh
                                }
                                ((ISpyderLicense)objDevice).doLicenseCheck(BString.make(brandName));
                                isBrandNameOK = true;
                            }
                            catch(LocalizableRuntimeException lre)
                            {
                                // The message is compared, ignoring case, to lexicon texts to tell
                                // a brand mismatch from a missing license. Other exception types
                                // propagate to the outer catch.
                                if(lre.getMessage().equalsIgnoreCase(lx.getText("BrandIDMismatch")))
                                {
                                    //flag this device as BrandID Mismatch
                                    isBrandNameOK = false;
                                    isJobFailed = true;                                    
                                    log().add(new JobLogItem(4, name+' '+lx.getText("DataSharing.refreshjob.brandcheck")));                                                                                   
                                }
                                else if(lre.getMessage().equalsIgnoreCase(lx.getText("FeatureNotLicensed")))
                                {
                                    //flag this device as NotLicensed
                                    isBrandNameOK = false;
                                    isJobFailed = true;
                                    log().add(new JobLogItem(4, name+' '+lx.getText("DataSharing.refreshjob.featurecheck")));
                                }                                                                                                                    
                            }
                            if(isBrandNameOK == false)
                            {
                                BUtilityClass.LOG.trace("BrandID mismatched!!!");
                                for(int count = 0; count < deviceLinks.size(); count++)
                                {
                                    returnBacnetLinks.add((BBacnetLink)deviceLinks.get(count));
                                }
                            }
                            /*
                             * Check if the device is commissioned at all or not
                            */
                            else if( bacnetBindableObject.isDeviceCommissioned() == 2 )
                            {
                                BUtilityClass.LOG.trace("objDevice  "+objDevice+" DEVICE_NOT_COMMISSIONED");
                                for(int count = 0; count < deviceLinks.size(); count++)
                                {
                                    returnBacnetLinks.add((BBacnetLink)deviceLinks.get(count));
                                }
                                log().add(new JobLogItem(4, name+' '+lx.getText("DataSharing.refreshjob.notinsync")));
                                isJobFailed = true;
                            }
                            else
                            {
                                boolean isCheckLinkExist = false;
                                // If no links present no need to check
                                if(deviceLinks.size() > 0)
                                {
                                    BVector pushtable=null, polltable=null;
                                    
                                    try
                                    {
                                        pushtable = bacnetBindableObject.readPushTableFromController();
                                        polltable = bacnetBindableObject.readPollTableFromController();                                                                                                                                                                                    
                                    }
                                    catch(RuntimeException rex)
                                    {
                                       // Only the "Device In Use" message is logged and fails the
                                       // job. Any other read error just leaves that table null, so
                                       // links checked against it keep their status.
                                       if(rex.getMessage() != null && rex.getMessage().equals("Device In Use"))
                                       {
                                            if(objDevice != null)
                                            {
                                                log().add(new JobLogItem(4, name+' '+lx.getText("DataSharing.refreshjob.inuse")));
                                                isJobFailed = true;
                                            }
                                       }
                                    }
                                    
                                    BindingInfo [] bindingsInfoToCompareForPush = null;
                                    if(pushtable != null)
                                    {
                                        bindingsInfoToCompareForPush = bacnetBindableObject.getBindingsFromTable(pushtable);
                                    }
                                    
                                    BindingInfo [] bindingsInfoToCompareForPoll = null;
                                    if(polltable != null)
                                    {
                                        bindingsInfoToCompareForPoll = bacnetBindableObject.getBindingsFromTable(polltable);
                                    }
                                    
                                    // Links with status 0 (new) are passed through. Links with
                                    // status 1 (bound) are checked against the push table for bind
                                    // type 0 and the poll table for bind type 1. Every link is
                                    // added to the result whatever its status.
                                    for(int count = 0; count < deviceLinks.size(); count++)
                                    {
                                         objLink = (BBacnetLink)deviceLinks.get(count);
                                         if(objLink.getLinkStatus() == 0)
                                         {
                                             //A new link is not checked again
                                             //Just add link in returnBacnetLinks
                                             isCheckLinkExist = true;
                                         }
                                         else if(objLink.getLinkStatus() == 1)
                                         {       
                                             //If the bLink type is push and it exists in PushList in controller,
                                             //set bLinkExistInController as 'true'
                                             if(objLink.getBindType() == 0)
                                             {
                                                 if(pushtable == null)
                                                     isCheckLinkExist  = false;
                                                 else
                                                     isCheckLinkExist  = true;                                                                                                
                                                 bLinkExistInController = doesLinkExistInController(objLink,bindingsInfoToCompareForPush);
                                                 BUtilityClass.LOG.trace("PUSH_TYPE , bLinkExistInController=" + bLinkExistInController);
                                             }
                                             else if(objLink.getBindType() == 1)
                                             {
                                                 if(polltable == null)
                                                     isCheckLinkExist  = false;
                                                 else
                                                     isCheckLinkExist  = true;                                                                                                
                                                 //If the bLink type is poll and it exists in PollList in controller,
                                                 //set bLinkExistInController as 'true'
                                                 bLinkExistInController = doesLinkExistInController(objLink,bindingsInfoToCompareForPoll);
                                                 BUtilityClass.LOG.trace("POLL_TYPE , bLinkExistInController=" + bLinkExistInController);
                                             }
                                             //If BacnetLink Doesn't exists in Controller, change it to New Link                                                                        
                                             if(bLinkExistInController == false)
                                             {
                                                 // A bound link is demoted to new only when its table
                                                 // was actually read. A missing table never demotes a
                                                 // link.
                                                 if(isCheckLinkExist == true)
                                                 {
                                                     objLink.setLinkStatus(0);
                                                     BUtilityClass.LOG.trace("link is not present in controller,Set status as NewLink ");
                                                 } 
                                             }
                                             else
                                             {
                                                 BUtilityClass.LOG.trace("link is present in controller,retain as BOUND ");
                                                 //Do Nothing,retain objLink with Bound state
                                             }
                                         }
                                         returnBacnetLinks.add(objLink);
                                         // A single link that could not be checked suppresses the
                                         // success entry for this device.
                                         isAllLinksChecked &= isCheckLinkExist;
                                    }
                                    if(isAllLinksChecked == true)
                                    {    
                                        log().add(new JobLogItem(3, name+' '+lx.getText("DataSharing.refreshjob.success")));
                                    }
                                }
                            }
                        }
                        // The whole list gathered so far, not only this device's links, is passed
                        // to the helper, and its result replaces the list.
                        returnBacnetLinks = bacnetBindableObject.resolveObsoleteLinks(objDevice, returnBacnetLinks);
                    }//end of try block
                    finally
                    {
                        if(ap != null)
                            ap.componentNotInUse();                        	
                    }
                }
                }
            }
            catch(Throwable th)
            {
                th.printStackTrace();
                // Uses contains to avoid duplicates, so only the links not yet added before the
                // failure are appended.
                isJobFailed = true;
                // Keeps the device's links that were not yet added to the list
                for(int count = 0; deviceLinks != null && count < deviceLinks.size(); count++)
                {
                    if(!returnBacnetLinks.contains(deviceLinks.get(count)))
                        returnBacnetLinks.add(deviceLinks.get(count));
                }
            }
            // Adds the per-device share but keeps progress below 70. For example, with 3 devices
            // the share is 23: starting from 10, progress goes to 33, then 56, and stays at 56
            // because 79 is not below 70.
            if(!isCanceling() && 70 > getProgress() + iProgressPercentage)
            {
                setProgress(getProgress() + iProgressPercentage);
            }  
        } // end of while loop
                
        if(isCanceling())
        {
        	// Thrown after the loop so the list is complete; run's catch turns it into a failed
        	// flag and skips the table update.
        	throw new JobCancelException();
        }
        
        return returnBacnetLinks;
    }
    
    /**
     * Finds the local BBacnetObjReference for the link and searches the controller's binding
     * entries for one with the same object ID, property ID and priority index. It returns false
     * when there is no table or no match.
     */
    boolean doesLinkExistInController(BBacnetLink objLink, BindingInfo [] pushOrpollListInController)
    {
        boolean bLinkExistInController = false;
        BBacnetObjReference objRef = null;
        int objectID=0,propID=0,priorityIndex=0;
        BBacnetDevice obj=null;
        Property prop=null;
        
        int link_type = objLink.getBindType();

        BUtilityClass.LOG.trace("doesLinkExistInController : objLink="+objLink+"  pushOrpollListInController="+pushOrpollListInController);
        //If controller does not have any push or poll list return false
        if(objLink == null || pushOrpollListInController == null)
            return bLinkExistInController;

        if(link_type == 0) // push binding
        {
                // A push binding is identified by its target device and slot, because the
                // controller's push table names the receiving point.
                obj = (BBacnetDevice)objLink.getTargetComponent();
                prop = objLink.getTargetSlot().asProperty();
        }
        else
        {
                //Get Source component for comparision in PollTable in Controller
                obj = (BBacnetDevice)objLink.getSourceOrd().resolve(getComponentSpace()).get();
                prop = objLink.getSourceSlot().asProperty();
        }
        //Get BacnetObjectRef for the extracted local source/target component-property
        objRef =  (BBacnetObjReference)obj.get(prop);

        // Traverse the push/Poll List in Controller, and compare the remote ObjectID/PropertyID 
        // with the newly extracted set of ObjID & PropID 
        for(int ii = 0; ii < pushOrpollListInController.length; ii++)
        {
            objectID = pushOrpollListInController[ii].objectID;
            propID = pushOrpollListInController[ii].propID;
            priorityIndex = pushOrpollListInController[ii].priorityIndex;
            // All three values must be equal. For example, an entry with objectID 8388613, propID
            // 85 and priority 8 matches only a reference holding exactly those three numbers, and
            // the first match ends the search.
            if(objRef.getObjectID() == objectID && 
                objRef.getPropID() == propID && 
                objRef.getPriorityIndex() == priorityIndex)                                                                                         
            {
                bLinkExistInController = true;
                BUtilityClass.LOG.trace(" TRUE ");
                break;
            }
        }
        return(bLinkExistInController);
    }

    /**                                                                                           
     * Called after success of run.  Marks the job as canceled or failed                          
     * when needed, otherwise as successful.                                                      
     */                                                                                           
    public void success()                                                                         
    {                                                                                             
        // Cancel is checked first. A cancelled run also sets isJobFailed in run's catch, so this
        // order keeps it reported as cancelled rather than failed.
        if( isCanceling() == true )                                                               
        {                                                                                                                                                                                                    
                log().failed("Job Canceled");                                                     
                complete( BJobState.canceled );                                                   
        }                                                                                         
        else if(isJobFailed == true)                                                              
        {                                                                                         
                log().failed("Job Failed");                                                       
                complete( BJobState.failed );                                                     
        }                                                                                         
        else                                                                                      
        {                                                                                         
                super.success();                                                                  
        }                                                                                         
    }

}
