/*
 * Discovers the BACnet points of a Spyder device offline, from its loaded control program rather
 * than from the network. run loads the control program and subscribes to it. It takes the
 * fixed-list network objects from the first NI manager, followed by the objects of the BACnet NI
 * folder, and adds one discovery point per object. doDiscover expands a point into rows of
 * standard properties, and doDiscoverFacets finds the matching network object and reads facets
 * from the point it refers to. Failures set isJobFailed, which success() reads to choose the final
 * job state; device must be set by the slot constructor before run or doDiscoverFacets are used.
 */
package com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery;

import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.networkInterface.manager.BINIManager;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.tridium.bacnet.job.BBacnetDiscoverPointsJob;
import com.tridium.bacnet.job.BDiscoveryPoint;
import com.tridium.bacnet.job.BDiscoveryPointTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.util.PropertyInfo;
import javax.baja.job.BJob;
import javax.baja.job.BJobState;
import javax.baja.log.Log;
import javax.baja.naming.BOrd;
import javax.baja.sys.ActionInvokeException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Context;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.Array;
import javax.baja.util.Lexicon;

public class BBacnetSpyderOfflineDiscoverPointsJob extends BBacnetDiscoverPointsJob
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

          //region Type

          @Override
		    public Type getType() { return TYPE; }
		    public static final Type TYPE = Sys.loadType(BBacnetSpyderOfflineDiscoverPointsJob.class);

          //endregion Type
	
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
	boolean isJobFailed;
	protected static Lexicon blex = Lexicon.make("bacnet");
	/**
	 * Spyder device whose control program is read; assigned by the slot constructor and left null
	 * by the no-arg constructor.
	 */
	protected BBacnetSpyder device;
	/**
	 * Logger named "bacnetSLATE", assigned in initState.
	 */
	protected Log log;

    /**
     * Create discover points table
     */
	public BDiscoveryPointTable doDiscover(BDiscoveryPoint discoveryPoint)
	{
		// The parameter is already typed BDiscoveryPoint, so this is true only for null, which is
		// handed to the superclass.
		if (!(discoveryPoint instanceof BDiscoveryPoint))
			return super.doDiscover(discoveryPoint);
		// Empty default, so a failure or a point type other than 0 yields an empty table rather
		// than an error.
		BDiscoveryPoint[] properties = new BDiscoveryPoint[0];
		try
		{
			// Only points of type 0 are expanded into property rows; getProperties does not read
			// the map passed in.
			if (discoveryPoint.getPointType() == 0)
				properties = getProperties(discoveryPoint, new HashMap());
		}
		catch (Exception e)
		{
			// The empty table is still returned below, but success() will now complete the job as
			// failed.
			isJobFailed = true;
			log().failed(" ERROR: Unable to generate Bacnet properties of " + discoveryPoint.getObjectId() + ": " + e);
			log.error("Unable to generate Bacnet properties of " + discoveryPoint.getObjectId() + ": " + e, e);
		}
		return makeDiscoveryPointTable(properties);
	}
	
	/**
	 * Overridden to return the facets of the point behind the matching
	 * network object instead of reading bacnet properties. Multi-state
	 * objects return their range, all others their units.
	 */
	public BFacets doDiscoverFacets(BBacnetObjectIdentifier id)
    {
		BUnit units = BUnit.DEFAULT;
		BOrd applicationLogicOrd = null; 
		try 
		{
			// When an ord is returned it is resolved further down to a load job that is waited on.
			applicationLogicOrd = device.loadControlProgram();
		}catch (ActionInvokeException ae) {
			// Only a LocalizableRuntimeException cause aborts the job; any other cause is ignored
			// and discovery continues with a null ord.
			Throwable cause = ae.getCause();
			if (cause instanceof LocalizableRuntimeException) {
				String msg = ((LocalizableRuntimeException) cause).getLocalizedMessage();
				isJobFailed = true;
				log().failed(msg);
				complete(BJobState.failed);
				return BFacets.NULL;
			}
		}			

		try
		{
			// A null station means the code runs in Workbench, where the device's component space
			// is synced so its children are current; sync errors are ignored.
			final boolean isRuntime = Sys.getStation() != null;
			if(!isRuntime) // console side. we are in Workbench.
			{
				device.getComponentSpace().sync();        	
			}
		}
		catch(Exception e) // Station might be down, so unable to sync componentspace
		{
		}
		
		//If a load of the control program was requested, wait until the load job 
		//has completed.
		BApplicationLogic appLogic;
		BComponent[] nwObjectsInFolder;

		Array nwObjects;
		if(applicationLogicOrd != null){
			// Blocks until the load job ends so that ControlProgram read below reflects the loaded
			// program.
			BUtilityClass.waitUntilJobCompletion((BJob) applicationLogicOrd.get(device));
		}
		appLogic = (BApplicationLogic)device.get("ControlProgram");
		ObjectSubscriber objSub = new ObjectSubscriber();
		// Kept subscribed while its network objects and their points are read, and released by
		// unsubscribeAll after the field loop.
		objSub.subscribe(appLogic, 0);
		nwObjectsInFolder = ((BIApplication)appLogic).getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
		//Search the fixed list and the NI folder objects for the one matching the identifier.
		IBACnetNwObject foundObject = null;
		// Fixed-list objects are searched before NI folder objects, and the first match wins.
		nwObjects = getFixedMandatoryFieldList();
		nwObjects.addAll(nwObjectsInFolder);
		for(int i=0; i<nwObjects.size(); i++)
		{
			// Both type and instance must match; for example, an identifier of object type
			// analog-value and instance 3 matches only a network object of that type whose object
			// id is 3.
			if (
					(BBacnetObjectType.make(id.getObjectType()) == ((BNetworkObject)nwObjects.get(i)).getObjectType()) &&
					((BNetworkObject)nwObjects.get(i)).getObjectId() == id.getInstanceNumber())
				{
				foundObject = (IBACnetNwObject)nwObjects.get(i);
				break;
			}
		}
		// Each field holds either an ord to a point, resolved in the object's component space, or
		// the point itself; the loop overwrites ipoint, so the point of the last field is the one
		// whose facets are used.
		Property[] props=  foundObject.getFields();
		BIOPointInterface ipoint = null;
		for(int i=0;i<props.length;i++)
		{
			BValue val =((BComponent)foundObject).get(props[i]);
			if(val instanceof BOrd)
			{
				ipoint = (BIOPointInterface)((BOrd)val).resolve(((BComponent)foundObject).getComponentSpace()).get();
			}
			else
			{
				ipoint = (BIOPointInterface)val;
			}
		}
		objSub.unsubscribeAll();
		
		BFacets facets = ipoint.getFacets();
		
		// Multi-state objects report their enum range; all others report units, and null or
		// default units give BFacets.NULL.
		if (foundObject instanceof BMultiStateValueInput ||
				foundObject instanceof BMultiStateValueOutput ||
				foundObject instanceof BMultiStateValueSetPoint)
		{
			return BFacets.make("range", (BEnumRange)facets.get(BFacets.RANGE));
		}
		else{
			units = (BUnit) facets.get(BFacets.UNITS);
			if (units == null || units == BUnit.DEFAULT)
				return BFacets.NULL;
			return BFacets.make("units", units);
		}
    }
	
	/**
	 * Run the job.
	 */
	public void run(Context cx) throws Exception
    {
		
		//Load the control program and wait until the application 
		//logic is available.

		BApplicationLogic appLogic;
		BComponent[] nwObjectsInFolder;

		Array nwObjects;

		try
		{
			// A LocalizableRuntimeException from loading fails the job with its localized message
			// and ends run without adding points.
			BDeviceModeActions.loadControlProgram(device, false);
		}
		catch (LocalizableRuntimeException lre)
		{
			String msg = lre.getLocalizedMessage();
			isJobFailed = true;
			log().failed(msg);
			complete(BJobState.failed);
			return;
		}
		appLogic = (BApplicationLogic)device.get("ControlProgram");
		ObjectSubscriber subscriber = new ObjectSubscriber();
		subscriber.subscribe(appLogic, 0);
		// After a cancel the job is no longer alive, and throwing stops run before any points are
		// added.
		if(!(isAlive()))
		{
			log().message(blex.getText("discover.cancel"));
   		  throw new BajaRuntimeException(blex.getText("discover.cancel"));
		}
		
		//The appLogic points to the actual application logic object in component space.
		//get the NIFolder 
		nwObjectsInFolder = ((BIApplication)appLogic).getNIFolder(BBacnetNIFolder.TYPE.getTypeName()).getListOfNetworkObjects();
		//Add a discovery point for each object of the fixed list and the NI folder.
        nwObjects = getFixedMandatoryFieldList();
        nwObjects.addAll(nwObjectsInFolder);
        IBACnetNwObject anObject = null;
        for(int i=0; i<nwObjects.size(); i++)
        {
       	 anObject = (IBACnetNwObject)nwObjects.get(i);
       	 // A null PropertyInfo means the device has no presentValue entry for this object type.
       	 PropertyInfo info = device().getPropertyInfo(anObject.getObjectType().getOrdinal(), BBacnetPropertyIdentifier.presentValue.getOrdinal());
       	 //Check if bacnet object has a present value property. If it does not 
       	 // we'll use object id to discover facets.
       	 String propertId = "";
       	 BValue objectId = null;
       	 // With presentValue the row shows "n/a" as its value; otherwise it uses the
       	 // objectIdentifier property with the object's id as the value.
       	 if(info!=null)
       	 {
       		 propertId = BBacnetPropertyIdentifier.presentValue.getTag();
       		 objectId = BString.make("n/a"); 
       	 }
       	 else 
       	 {
       		 propertId = BBacnetPropertyIdentifier.objectIdentifier.getTag();
       		  objectId = (BBacnetObjectIdentifier.makeId(anObject.getObjectId()));
       	 }
       	 
       	 // The point's identifier is built from the object type ordinal and the object's instance
       	 // number, so it can later be matched again by doDiscoverFacets.
       	 add(null ,
       			 new BDiscoveryPoint(
       					 anObject.getObjectName(),
       					 BBacnetObjectIdentifier.make( anObject.getObjectType().getOrdinal(), anObject.getObjectId()),
       					 propertId,
       					 objectId, null,  true ));
        }//for(int i..)
		subscriber.unsubscribeAll();
    }
	
	/**
	 * Builds a new Array on each call, which lets callers append the NI folder objects to it.
	 */
	private final Array getFixedMandatoryFieldList() {
		Array nwObToCompare = new Array();
		 Map fixedList = null;
		 BIApplication applicationInterface;
		 applicationInterface = (BApplicationLogic)device.get("ControlProgram");
		 BINIManager niMan = (applicationInterface.getApplicationManager()).getNIManagers(applicationInterface)[0];
		 fixedList = new HashMap();
		 //Get the network objects of the fixed list from the first NI manager.
		 niMan.getNetworkObjects(applicationInterface, new int[]{2, 0}, fixedList);
		 //to a temp Array 
		 addAllMapValueToArray(fixedList, nwObToCompare);
		 return nwObToCompare;
}
	
	/**
	 * Walks nested maps depth-first and adds every non-map value whose key is a String; values
	 * under other key types are skipped.
	 */
	private final  void addAllMapValueToArray(final Map map, Array ary)
	{
		Iterator itr = map.keySet().iterator();
		while (itr.hasNext()) {
			Object key = itr.next();
			Object val = map.get(key);
			if (val instanceof Map)
				addAllMapValueToArray((Map)val, ary);
			else
			if(key instanceof String) 
				{
				ary.add(val);
				}
			
		}
	}
	
	/** 
	 * Turns bacnetproperties into DiscoveryObjects to be added to the new table 
	 */
	private final BDiscoveryPoint[] getProperties(BDiscoveryPoint discoveryObject, HashMap remainingItemsList)
	{
		// One row per property from getBacnetProperties, in that order; each copies the given
		// point's name and id and shows "n/a", so the base list gives four rows.
		int[] bprops = getBacnetProperties();
		BDiscoveryPoint[] returnList = new BDiscoveryPoint[bprops.length];
		for (int i = 0; i < bprops.length; i++)
		{
			returnList[i] = 
							new BDiscoveryPoint(
									discoveryObject.getObjectName(), 
									discoveryObject.getObjectId(),
									BBacnetPropertyIdentifier.tag(bprops[i]), 
									BString.make(new StringBuffer().append("n/a").toString()), null, false);
		}
		return returnList;
	}

	/**
	 * Defines bacnet properties
	 */
	public final int[] getBacnetProperties()
	{
		// Integer list unboxed into an int array in insertion order.
		Array list = new Array(Integer.class);
		addBacnetProperties(list);
		int[] result = new int[list.size()];
		int count = 0;
		for (Iterator i = list.iterator(); i.hasNext();)
			result[count++] = ((Integer) i.next()).intValue();
		return result;
	}
	
	/**
	 * Add the available bacnet properties.  To be overridden by subclasses.
	 */
	void addBacnetProperties(Array list)
	{
		// Base list: objectIdentifier, objectName, objectType and description.
		list.add(new Integer(BBacnetPropertyIdentifier.objectIdentifier.getOrdinal()));
		list.add(new Integer(BBacnetPropertyIdentifier.objectName.getOrdinal()));
		list.add(new Integer(BBacnetPropertyIdentifier.objectType.getOrdinal()));
		list.add(new Integer(BBacnetPropertyIdentifier.description.getOrdinal()));
	}
	
	public void success()
  {
		// Canceling takes precedence over a recorded failure, and a failure over normal success.
		if (this.getJobState() == BJobState.canceling) {
			 log().failed("Job Canceled");
			 this.complete(BJobState.canceled);
		 }
		else if (isJobFailed)
			complete(BJobState.failed);
		else 
			super.success();
  }
	  
	  /**
	   * Called by both constructors so the flag and logger are ready before any job method runs.
	   */
	  private final void initState() {
		  isJobFailed = false;
		  log = Log.getLog("bacnetSLATE");
	  }

	  
	  /**
	   * No Args Constructor
	   */
	  public BBacnetSpyderOfflineDiscoverPointsJob()
	  {
		  super();
		  initState();
	  }

	  /**
	   * Slot Constructor
	   */
	  public BBacnetSpyderOfflineDiscoverPointsJob(BBacnetSpyderPointDeviceExt deviceExt)
	  {
		  super(deviceExt);
		  initState();
		  // The extension's device is cast to BBacnetSpyder, which the extension's isParentLegal
		  // requires as its parent.
		  device = (BBacnetSpyder) deviceExt.getDevice();
	  }
}
