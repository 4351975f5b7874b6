package com.honeywell.bacnetSLATE.xl10Controller.device;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetLink;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.IBacnetBindable;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.dataSharing.ListAndString;
import com.honeywell.bacnetSLATE.points.BBacnetBOTerminal;
import com.honeywell.bacnetSLATE.points.BBacnetMOTerminal;
import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.bacnetSLATE.xl10Controller.download.BBacnetFileUtil;
import com.honeywell.honeywellSLATE.deviceModes.common.station.enums.BPiranhaModeEnum;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BTerminalDetails;
import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceModeActions;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.BSpyderDownloadUtility;
import com.honeywell.honeywellSLATE.xl10Controller.download.IDeviceFileWriter;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.ui.command.ObjectSubscriber;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import java.util.ArrayList;
import java.util.List;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.BacnetException;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetRecipient;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLink;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Context;
import javax.baja.sys.Knob;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.timezone.BTimeZone;
import javax.baja.units.BUnit;
import javax.baja.util.Lexicon;

public class BBacnetSpyder extends  BBacnetDevice
                                    implements IDeviceMode, ISpyderDevice, ISpyderDownload,
                                                            ISpyderLicense, ISpyderUpload, IOnlineNetworkInterfaceHandler,
                                                            ISpyderCompile, ISpyderBoac,ISpyderValidate
{
	public static final Action getNetworkObject = newAction(5, new BComponent(), null);
	public static final Action setNetworkObj = newAction(5, new BComponent(), null);
	public static final Action checkDeviceState = newAction(5, null);
	public static final Lexicon lx;
	
	private BComponent[] objAllComponentList;// To hold all the components in the tool(passed by Macro) 
	private BComponent[] objAllInputPointList;// To hold all the input points(passed by Macro) 
	private BString bsToolVersion;// Holds the version of the tool
	
	protected IDeviceFileWriter deviceFileWriter;
	

	/**
	 * Reads the push table and poll table from the controller and updates the links.
	 * @return status code of the operation, 0 on success
	 */
	private final int readLinks(final boolean refreshLinkTable)
	{
		BVector pushTable = null;
		BVector pollTable = null;
		List allLinks = new ArrayList();
		ListAndString result1 = null;
		ListAndString result2 = null;
		ObjectSubscriber obs = null;
		try
		{
			//Getting instance of the BacnetBindingUtil
			final IBacnetBindable lineUtil = (IBacnetBindable)this.get("BacnetBindingUtil");
			//If the instance is null return
			if(lineUtil == null)
				return 1;
			
			//Get the control program from the device
			BDeviceModeActions.loadControlProgram(this,false);
			final BApplicationLogic app = (BApplicationLogic)this.get("ControlProgram");
       
			obs = new ObjectSubscriber();
			// The subscription is released in the finally block, so it is undone on every early
			// return as well.
			obs.subscribe(app);
			
			// The state, model and license checks run only on a plain read, never on a table
			// refresh.
			if(!refreshLinkTable)
			{
				//If the controller is not commisioned below code will return
				if(!checkDeviceState().getBoolean())
				{
					return 3;
				}
				final BSpyderOnlineUtil onlineUtil = new BSpyderOnlineUtil(this);
				if(!onlineUtil.checkIfDeviceIsSpyder())
				{
					return 5;
				}
				try
				{
					final String controllerModel = readControllerModelFromDevice();
					// A failed model check is ignored here, so the license check still runs.
					try 
					{
						final BSpyderDownloadUtility  bsdu = new BSpyderDownloadUtility(this);
						bsdu.checkModel();
						
					}
					catch(Exception e) 
					{
						//if model is not existing it should not show exception.
					}

					//License check to understand whether the device is to be managed or not.
					doLicenseCheck(BString.make(controllerModel));
					
				}
				catch(Exception e) 
				{
					// Only these two license messages stop the read. Any other failure from the
					// model or license step falls through, and the tables are still read.
					if(e.getMessage().equalsIgnoreCase(lx.getText("BrandIDMismatch"))) 
					{
						return 6;
					}
					else if(e.getMessage().equalsIgnoreCase(lx.getText("FeatureNotLicensed"))) 
					{
						return 7;
					}
				}

			}
			if(2 == this.isDeviceCommissioned())
			{
				return 4;
			}
			//Get the push table from the controller
			pushTable = lineUtil.readPushTableFromController();
			//Get the poll table from the controller
			pollTable = lineUtil.readPollTableFromController();
			if(pushTable!=null)
			{
				result1 = addLinksForPushlistInfo(
						lineUtil.getBindingsFromTable(pushTable),this);
			}
			if(pollTable!=null)
			{
				result2 = addLinksForPolllistInfo(
						lineUtil.getBindingsFromTable(pollTable),this);
			}
			// The push result's own list becomes the combined list, because the poll links are
			// appended to it in place.
			if(result1 !=null)
				allLinks = result1.lLinks;
			if(result2 !=null)
				allLinks.addAll(result2.lLinks);

			// The obsolete-link cleanup gets the combined push and poll links.
			lineUtil.removeObsoleteLinksOnlyIfLinksAreAdded(this,allLinks);
			//set the status of the device.
			checkAndSetDeviceStatus();
			if(refreshLinkTable)
			{
				final BBacnetNetMgmt linkMgr = LinkUtil.getLinkManager(this);
				if(linkMgr != null)
					linkMgr.updateUIWithObsoleteLinkAlso((BBacnetNetwork)linkMgr.getParent());
				
			}
		}
		catch(RuntimeException e)
		{
			if(e!=null && e.getMessage()!=null && e.getMessage().equals("Device In Use"))
			{
				//management error
				return 2;
			}
		}
		finally
		{
			if(obs!=null)
				obs.unsubscribeAll();
		}
		
		// Link errors are checked after the try, so they are reported even when the tables were
		// read without an exception.
		if((result1 !=null && result1.sError!=null) || (result2 !=null && result2.sError!=null))
		{
			//errors while adding links
			return 8;
		}
		return 0;
	}

	/**
	 * Statuses 3 and 4 are never changed here. A device with no links and no knobs gets status 1.
	 * A down link (status 0) of bind type 1, or a down knob link of bind type 0, sets status 2 and
	 * ends the scan. A live link of the same type sets status 1, which a later down link can still
	 * override. Runtime failures leave the status as it was.
	 */
	public void checkAndSetDeviceStatus()
	{
		try
		{
			boolean droppedLinkFound = false;
			if(getDeviceStatus()==4 ||getDeviceStatus()==3)
			{
				return;
			}
			final BLink[] links = this.getLinks();
			final Knob[] knobs = this.getKnobs();
			if(links.length ==0 && knobs.length == 0)
			{
				this.setDeviceStatus(1);
				return;
			}
			// Only bind type 1 links among the device's own links count. Knobs are checked against
			// bind type 0.
			for(int i=0;i<links.length;i++)
			{
				if(links[i] instanceof BBacnetLink)
				{
					if(((BBacnetLink)links[i]).getLinkStatus() ==0)
					{
						if(((BBacnetLink)links[i]).getBindType() ==1)
						{
							this.setDeviceStatus(2);
							droppedLinkFound = true;
							break;
						}
					}
					else
					{
						if(((BBacnetLink)links[i]).getBindType() ==1)
						{
							this.setDeviceStatus(1);
						}
					}
				}
			}
			// Knobs are examined only when no dropped link was found among the links, so a status
			// of 2 set above is never overwritten.
			if(!droppedLinkFound)
			{
				final BBacnetNetMgmt linkMgr= LinkUtil.getLinkManager(this);
				for(int i=0;i<knobs.length;i++)
				{
					final BBacnetLink ll = LinkUtil.getLinkForKnob(knobs[i], linkMgr);
					if(ll!=null)
					{
						if(ll.getLinkStatus()==0)
						{
							if(ll.getBindType()==0)
							{
								this.setDeviceStatus(2);
								return;
							}
						}
						else
						{
							if(ll.getBindType()==0)
							{
								this.setDeviceStatus(1);
							}
						}
					}
				}

			}
		}
		catch(RuntimeException e)
		{
		}
	}

	public BBlob doReadFileData(BComponent objectMethod)
	{
		try
		{
			return BBlob.make(BBacnetFileUtil.readFileData(this, (BBacnetObjectIdentifier)
					(((BComponent) objectMethod).get("objectID")), ((BInteger) ((BComponent) objectMethod).get("fileSize")).getInt(),
							(((BInteger) ((BComponent) objectMethod).get("fileStartPosition")).getInt()), ((BInteger) ((BComponent) objectMethod).get
									("requestedOctetCount")).getInt()));

		}
		catch (BacnetException e)
		{
			e.printStackTrace();
			throw new LocalizableRuntimeException("honeywellSLATEtool","Cannot read file");
		}
	}

	public void setToolVersion(final BString tBuildVersion) 
	{
		this.bsToolVersion = tBuildVersion;
	}

	public String getUnitDataTypeNameOfPoint(final BInputPoint point, final  BPiranhaModeEnum blockMode) {
		String dataType = null;
		BObject obj = null;
		obj = point.getFacets().getFacet("units");
		dataType = null;
		if (obj != null) 
		{
			dataType = ((BUnit)obj).getUnitName();
			if(BXL10NextGenPointType.xl10_ai == point.getPointType())
			{
				dataType = BUtilityClass.lx.getText(dataType);
			}

		}
		else {
			dataType = point.getUnitLessName(blockMode);
		}
		return dataType;
	}

	public String getControllerID() 
	{
		return this.getAddress().getMacAddress().toString();
	}
	
	public boolean brandModelExists(ISpyderLicense spyder) 
	{
		return true;
	}
	
	public List getPossibleModels(ISpyderDevice spyder) 
	{
		return new ArrayList();
	}
	/**
	 * @return the deviceFileWriter
	 */
	public IDeviceFileWriter getDeviceFileWriter() {
		return deviceFileWriter;
	}

	/**
	 * @param deviceFileWriter the deviceFileWriter to set
	 */
	public void setDeviceFileWriter(IDeviceFileWriter deviceFileWriter) {
		this.deviceFileWriter = deviceFileWriter;
	}

	public void doTimeSync(final BBoolean isTimeSyncNeededOnController) throws LocalizableRuntimeException{
		
		BUtilityClass.LOG.trace("@ Timezone in DB device:: "+ getTimeZone());
		// With the default time zone nothing is written and no UTC sync is sent.
		if( BTimeZone.DEFAULT.equivalent( getTimeZone() ) ) {
			
			BUtilityClass.LOG.trace("@ - Time zone is NOT selected and hence time sync is NOT done.");
			return;
		}
		
		int bacnetUTCOffset = -1;
		
		if( isTimeSyncNeededOnController.getBoolean() ) {
			
			final int offset = getTimeZone().getUtcOffset();
			// The zone offset is in milliseconds. For example, UTC+5:30 is 19800000 ms, which is
			// 330 minutes, so -330 is written.
			final int offsetInMinutes = offset / ( 60 * 1000 );
			/*The offset written to the controller is in minutes with the sign reversed.*/
			
			bacnetUTCOffset = -1 * offsetInMinutes;
			
			final int deviceInstanceNum = getConfig().getDeviceObject().getObjectId().getId();
			
			final BInteger objectType = BInteger.make( 8 );
			final BInteger objectIdentifer = BInteger.make( deviceInstanceNum );
			final BInteger propertyIdentifer = BInteger.make( 119 );
			final BInteger dataType = BInteger.make( 7 );
			final BInteger propertyValue = BInteger.make( bacnetUTCOffset );
			
			final BComponent comp = new BComponent();
			comp.add( "objectType", objectType );
			comp.add( "objectIdentifier", objectIdentifer );
			comp.add( "propertyIdentifer" , propertyIdentifer );
			comp.add( "dataType", dataType );
			comp.add( "propertyValue", propertyValue );
			
			// The offset is written through the same network-object action used for other property
			// writes, addressed by the device's own instance number.
			setNetworkObj( comp );
			
			BUtilityClass.LOG.trace("@ UTC Offset set to the controller is : "+ bacnetUTCOffset);
		}
		
		try{
			
			// The UTC time sync is sent only when there is no DownloadUpload child. Otherwise only
			// the offset write above, if any, takes place.
			if( null == get( "DownloadUpload" ) ) {
				
				final BBacnetRecipient brp = new BBacnetRecipient( this.getAddress() );
				client().utcTimeSynch( brp );
				
				BUtilityClass.LOG.trace("@ UTC time sync is performed in device");
			}else {
				
				BUtilityClass.LOG.trace("@ UTC time sync is NOT done");
			}
		}
		catch( final BacnetException e) {
			
			final String msg = new StringBuffer()
	    	  .append("Not able to set the time to the device '")
	    	  .append(getName())
	    	  .append('\'')
	    	  .toString();
			throw new LocalizableRuntimeException("honeywellSLATEtool", msg, new String[]{"DeviceFaultError","bacnet.device.time.set.failed"});
		}
		
	}
	
	/**
     * Returns true only if the root macro item of the given macro lies directly
     * in a BBacnetSpyder device for which a network can be found; otherwise
     * false is returned.
     */
    public static boolean networkExists(final BIMacro sourceComp)
    {
        boolean b = false;

        try
        {
            final BComponent src = (BComponent)BUtilityClass.getRootMacroItem(sourceComp);
            final BComplex cParent = src.getParent();

            if((null != cParent)  && (cParent instanceof BBacnetSpyder))
            {
                if(null != LinkUtil.getNetworkForDevice((BBacnetDevice)cParent))
                {
                    b = true;
                }

            }
        } 
        catch(final Exception e)
        {
            e.printStackTrace();
        }

        return b;
    }
   
    /**
     * Returns true as soon as any modulating or binary output gives back a non-null value. Outputs
     * whose read throws are skipped. With the flag false, this always returns false.
     */
    public boolean isDeviceInManualMode( final boolean isActionOnManualOverrideViewUsed ) {
        
        /* The check is only done when the flag is set; otherwise the
         * device is not treated as being in manual mode. */
        
    	if( isActionOnManualOverrideViewUsed ) {
    		
    		final BTerminalDetails terminalDetails = getTerminalDetails();
    		
    		BUtilityClass.customLease( terminalDetails, 2 );
    		
	    	BStruct[] moTerminals = terminalDetails.getModulatingOutputs();
	    	BStruct[] boTerminals = null;
	    	
	    	BValue workStatus = null;
	    	
	    	// Modulating outputs are read with object type 1 and data type 5. Binary outputs below
	    	// use object type 4 and data type 4.
	    	for (int i = 0; i < moTerminals.length; i++)
	    	{
	    		try
	    		{
	    		workStatus = getNetworkObjectValue( moTerminals[i], 1, 5);
		    		if( null != workStatus){
		    			
		    			return true;
		    		}
	    		}
	    		catch(Exception e )
	    		{
	    			/*this may be thrown when the controller is not present.
	    			 */
	    			continue;
	    		}
	    	}
	    	
	    	boTerminals = terminalDetails.getBinaryOutputs();
	    	for (int i = 0; i < boTerminals.length; i++)
	    	{
	    		try
	    		{
		    		workStatus = getNetworkObjectValue( boTerminals[ i ], 4, 4);
		    		if( null != workStatus){
		    			
		    			return true;
		    		}
	    		}
	    		catch(Exception e )
	    		{
	    			/*this may be thrown when the controller is not present.
	    			 */
	    			continue;
	    		}
	    	}
    	}

    	return false;
    }
    
    /**
     * bObjectTypeBind must be 1 or 4. For any other type, the object instance stays 0.
     */
    private final BValue getNetworkObjectValue(final BStruct socketInfo, final int bObjectTypeBind, final  int bRootPropDateType ) {

    	final BComponent networkObj1 = new BComponent();

    	int objectInstance = 0;

    	switch(bObjectTypeBind){

    	case  1:

    		objectInstance = ((BBacnetMOTerminal)(Object)socketInfo).getObjectId();

    		break;

    	case  4:

    		objectInstance = ((BBacnetBOTerminal)(Object)socketInfo).getObjectId();

    		break;

    	}

    	BInteger objectTypeObj = BInteger.make(bObjectTypeBind);

    	BInteger objectIdentifierObj = BInteger.make(objectInstance);

    	BInteger propertyIdentifierObj = BInteger.make(87);

    	BInteger dataTypeObj = BInteger.make( bRootPropDateType );

    	BInteger unitsObj = BInteger.make( 8 );		

    	networkObj1.add("objectType", objectTypeObj);

    	networkObj1.add("objectIdentifier", objectIdentifierObj);

    	networkObj1.add("propertyIdentifer", propertyIdentifierObj);

    	networkObj1.add("dataType", dataTypeObj);

    	// The value 8 is stored under "propertyArrayIndex", although the local variable is named
    	// unitsObj.
    	networkObj1.add("propertyArrayIndex", unitsObj);

    	final BValue resultout = getNetworkObject(networkObj1);

    	return resultout;
    }
    
    /**
     * Adds one status numeric, holding the alarm ID, to the device's AlarmMap component, creating
     * that component if it is absent. Failures are only logged.
     */
    public static void createAlarmMap(final BVector vector, final ISpyderUpload spd, final String alarmName, final int alarmIndex) {
    	
    	/*The following code is for Alarm Map creation...*/
		
		try {
			int alarm = -1;
			// The vector is expected to be a BBacnetNvConfigurationDescriptor. Any other type ends
			// up in the catch below.
			alarm = (int)((BBacnetNvConfigurationDescriptor)vector).getAlarmID();

			
			// An alarm ID of 255 adds nothing to the map.
			if(255 == alarm) {
				return;
			}
			
			final String alarmMapStr = "AlarmMap";
			BComponent alarmMapTmp = (BComponent)((BComponent)spd).get(alarmMapStr);
			
			if(null == alarmMapTmp) {
				
				alarmMapTmp = new BComponent();
			}	

			final BStatusNumeric alarmObj = new BStatusNumeric(alarm , BStatus.DEFAULT );
			
			// For example, alarmName "HighTemp" with alarmIndex 2 gives the property
			// "HighTemp_Priority2".
			final StringBuffer propName = new StringBuffer();
			propName.append(alarmName);
			propName.append("_Priority");
			propName.append(alarmIndex);
			
			alarmMapTmp.add(propName.toString() , alarmObj );
			// A newly created map is added with flags 4. An existing map is set back in place.
			if(((BComponent)spd).get(alarmMapStr) == null) {
				((BComponent)spd).add(alarmMapStr, alarmMapTmp, 4, null );
			}
			else {
				((BComponent)spd).set( alarmMapStr, alarmMapTmp);
			}
		}
		catch(final Exception e) {
			
			BUtilityClass.LOG.trace("Exception occured while creating alarm map");
			e.printStackTrace();
		}
    }
    
    public String[] getFeatureToCheck() 
    {
    	final String[] featureForManagedVersion = {"spyderBacnetProgrammable"};
    	
    	return featureForManagedVersion;
    }
    
    public BComponent[] getListOfAllComponents() {
        return objAllComponentList;
    }

    public void setListOfAllComponents(final BComponent[] listOfAllComponents) 
    {
        this.objAllComponentList = listOfAllComponents;
        
    }

    public BComponent[] getListOfAllInputPoints() {
        return objAllInputPointList;
    }

    public void setListOfAllInputPoints(final BComponent[] listOfAllInputPoints) 
    {
        this.objAllInputPointList = listOfAllInputPoints;
        
    }
	
	
	public void initializeDevice()
	{
	}
	
	
	public void knobAdded(final Knob knob, final Context cx) {
    	super.knobAdded(knob, cx);
		// Link bookkeeping is skipped during station startup.
		if(!BDeviceUtil.isStationStartup())
		{
			final BBacnetNetMgmt linkMgr= LinkUtil.getLinkManager(this);
			try
			{				
				BUtilityClass.customLease(this, 0);	    		
				final BBacnetLink ll1 = LinkUtil.getLinkForKnob(knob, linkMgr);
				if(ll1!=null)
				{
					setObjRefFlag(ll1,true);
				}
				// Statuses 3 and 4 are left as they are. A down knob link of bind type 0 sets
				// status 2. A live one sets status 1 and then rescans, because other links may
				// still be down.
				if(getDeviceStatus()!=4 &&getDeviceStatus()!=3)
				{
					
					if(ll1!=null)
					{
						if(ll1.getLinkStatus()==0)
						{
							if(ll1.getBindType()==0)
							{
								setDeviceStatus(2);
							}
						}
						else if (ll1.getLinkStatus() == 1)
						{
							if(ll1.getBindType()==0)
							{
								setDeviceStatus(1);
								checkAndSetDeviceStatus();
							}
						}
					}
				}
				
			}
			catch(RuntimeException re)
			{
			}
		}
	}

	public void knobRemoved(final Knob knob, final Context cx) {
    	super.knobRemoved(knob, cx);		
		final BBacnetNetMgmt linkMgr= LinkUtil.getLinkManager(this);
		// The target slot name is read before any work, so it can be used for the third-party slot
		// removal at the end.
		final String sloatName = knob.getTargetSlotName();
		try{
			BUtilityClass.customLease(this, 0);
			
			final BComponent trgDetails = LinkUtil.getKnobsLinkRelatedInformation(knob,linkMgr);
			
			final BBacnetLink ll = LinkUtil.getLinkForKnob(knob,linkMgr);
			if(ll!=null)
			{
				setObjRefFlag (ll,false);
				// Removing a knob whose link is live and of bind type 0 puts the link on the
				// obsolete list and marks the device 2. Otherwise the status is recomputed from
				// what remains.
				if(ll.getLinkStatus()==1)
				{
					if(ll.getBindType()==0)
					{
						LinkUtil.addLinkToObsoleteLinkList(ll, this);
						if(this.getDeviceStatus()!=4 && this.getDeviceStatus()!=3)
						{
							setDeviceStatus(2);
						}
					}
				}
				else 
				{
					checkAndSetDeviceStatus();
				}
			
			// The third-party slot is resolved through the trg_device ORD and passed as the link
			// owner, so the link being removed itself is not counted.
			if (trgDetails != null) {
				removeThridPartyDeviceObjRef ((BBacnetDevice)((BOrd)trgDetails.get("trg_device")).resolve(this.getComponentSpace()).get(),sloatName,true);
			}
			}	
			
		}
		catch(RuntimeException re){
		}
	}
	

	/**
	 * This method is used to remove the Third party device object, before removing 
	 * confirm about the device instance and its slot name. The slot is removed
	 * from the device only if the device is not bindable and the slot has no
	 * further links or knobs.
	 * @param loc_InstanceMacro
	 * @param property
	 * @param isLost
	 */
	public void removeThridPartyDeviceObjRef(final BComponent loc_InstanceMacro, final String property, final boolean isLost)
	{
		// A null device or property does nothing. A slot on a bindable device is never removed,
		// and runtime failures leave the slot in place.
		if(loc_InstanceMacro == null || property == null)
			return;
			
		try
		{
			if (!LinkUtil.isBindableDevice(loc_InstanceMacro))
			{
				if (!isSlotHasMoreLinksOrKnobs((BBacnetDevice)loc_InstanceMacro, property, isLost))
				{
					loc_InstanceMacro.remove(property);
				}
			}
		}
		catch(RuntimeException re){
		}
	}

	/**
	 * Returns true if the slot is still in use. A missing slot, or any runtime failure, also
	 * returns true, which keeps callers from removing anything. With isLinkOwner, one link is
	 * tolerated because it belongs to the caller.
	 */
	public boolean isSlotHasMoreLinksOrKnobs(final BBacnetDevice device, final String slotName, final boolean isLinkOwner) {

		try
		{
			if(device==null || slotName==null){
				return false;
			}
			
			// The slots are loaded first so that getSlot can find slots that have not been loaded
			// yet.
			device.loadSlots();
			final Slot s = device.getSlot(slotName);

			if(s == null)
				return true;

			final BLink[] devLinks = device.getLinks(s);
			final Knob[] devKnobs = device.getKnobs(s);

			int linkLength = 0;
			if(isLinkOwner)
				linkLength = 1;

			if(devLinks.length > linkLength || devKnobs.length > 0)
				return true;

			return false;
		}
		catch(final RuntimeException e)
		{
			return true;
		}
	}

	
	/**
	 * Updates the device status when a BacnetLink property is added to the device.
	 * */
	public void added(final Property p, final Context context) {
		super.added(p, context);
		try
		{
			// Only properties whose type name matches "BacnetLink" (ignoring case) are handled.
			// The status rules mirror knobAdded, but they apply to bind type 1.
			if(p.getType().getTypeName().compareToIgnoreCase("BacnetLink")==0)
			{
				final BBacnetLink ll= (BBacnetLink)this.get(p);
				setObjRefFlag(ll,true);
				if(getDeviceStatus()!=4 && getDeviceStatus()!=3)
				{
					
					if(ll.getLinkStatus()==0)
					{
						if(ll.getBindType()==1)							
						{
							setDeviceStatus(2);
						}
					}
					else if(ll.getLinkStatus()==1)
					{
						if(ll.getBindType()==1)
						{
							setDeviceStatus(1);
							checkAndSetDeviceStatus();
						}
					}
				}
			}
		}
		catch(final Exception e){
		}
	}
}
