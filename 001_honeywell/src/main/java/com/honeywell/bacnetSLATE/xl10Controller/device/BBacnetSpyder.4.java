package com.honeywell.bacnetSLATE.xl10Controller.device;

import com.honeywell.bacnetSLATE.dataSharing.BBacnetBindingUtil;
import com.honeywell.bacnetSLATE.dataSharing.BBacnetNetMgmt;
import com.honeywell.bacnetSLATE.dataSharing.BObsoleteLinksList;
import com.honeywell.bacnetSLATE.dataSharing.IBacnetBindable;
import com.honeywell.bacnetSLATE.dataSharing.LinkUtil;
import com.honeywell.bacnetSLATE.xl10Controller.manager.BacnetSpyderDataManager;
import com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderVirtualGateway;
import com.honeywell.bacnetSLATE.xl10Controller.onlineOperation.time.BacnetTimeSetUtility;
import com.honeywell.honeywellSLATE.functionalBlocks.ui.FunctionalBlockUIUtil;
import com.honeywell.honeywellSLATE.io.BITerminalAssignmentHandler;
import com.honeywell.honeywellSLATE.library.BILibItem;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.util.BUtilityClass;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ICompiler;
import com.honeywell.honeywellSLATE.xl10Controller.compilation.ISpyderCompile;
import com.honeywell.honeywellSLATE.xl10Controller.device.BDeviceUtil;
import com.honeywell.honeywellSLATE.xl10Controller.device.IDeviceMode;
import com.honeywell.honeywellSLATE.xl10Controller.device.IOnlineNetworkInterfaceHandler;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderBoac;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderDevice;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderLicense;
import com.honeywell.honeywellSLATE.xl10Controller.device.ISpyderUpload;
import com.honeywell.honeywellSLATE.xl10Controller.download.ISpyderDownload;
import com.honeywell.honeywellSLATE.xl10Controller.manager.ISpyderDataManager;
import com.honeywell.honeywellSLATE.xl10Controller.resourceManager.BIResourceManager;
import com.honeywell.honeywellSLATE.xl10Controller.validation.ISpyderValidate;
import com.honeywell.honeywellSLATE.xl10Controller.validation.IValidator;
import java.util.Map;
import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BBacnetNetwork;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetOctetString;
import javax.baja.bacnet.io.BBacnetComm;
import javax.baja.naming.BOrd;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BModule;
import javax.baja.sys.BValue;
import javax.baja.sys.LocalizableRuntimeException;
import javax.baja.sys.ModuleIncompatibleException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.timezone.BTimeZone;
import javax.baja.util.Array;
import javax.baja.util.BNameMap;
import javax.baja.util.BUuid;
import javax.baja.util.Lexicon;
import javax.baja.util.Version;

public class BBacnetSpyder extends BBacnetDevice 
						implements IDeviceMode, ISpyderDevice, ISpyderDownload, 
									ISpyderLicense, ISpyderUpload, IOnlineNetworkInterfaceHandler,
									ISpyderCompile, ISpyderBoac,
									ISpyderValidate
{
	
	private BApplicationLogic objApplicationLogic;
	private BIResourceManager objResourceManager;
	private ICompiler spyderCompiler;
	private IValidator objValidator;
	private BacnetSpyderDataManager objSpyderDataManager;
	private int iInstanceNumberForDataSharing;
	private String strMacAddressForDataSharing;
	private int iNWNumberForDataSharing;

	/**
	This flag is set when the controller is loaded. The value
	 for this property would be a boolean variable. 
	 In case if the controller is loaded, then the value will 
	 be true. In case the controller is not loaded, then the value 
	 will be false.
	 Default value of this property is false.
	 */

	public static final Property loaded = newProperty(5, false, null);

	//- Action(s) -----------------------------------------------------------

	public static final Action getStationTimeZone = newAction(5,null);

	public static final Action getNetworkObject = newAction(5, new BComponent(), null);

	public static final Action handleCut = newAction(4, null);

	//- Type ----------------------------------------------------------------

	public static final Type TYPE;

	//- Language exports -----------------------------------------------------

	public static final Lexicon lx;

	/**
	 * A configuration write is required on a full download, on a pending
	 * revision or when the write control NV RAM slot is present.
	 */
	private final boolean isWriteConfigRequired() throws Exception
	{
		// Any one of the three conditions requires the write; checked in this order.
		if(getFullDownloadFlag())
		{
			return true;
		}
		if(getRevisionFlag() != 0)
		{
			return true;
		}
		if(get("writeControlNvRAM") != null)
		{
			return true;
		}
		return false;
	}

	//////////////////////////////////////////////////////////////////
	// Loaded
	//////////////////////////////////////////////////////////////////

	public void setItemComponents(BComponent[] objComps) {} 

	public BComponent[] getItemComponents() 
	{ 
		BComponent[] lstSlots=null;
	    lstSlots=getChildComponents();
	    
	    return lstSlots;
	}

	/**
	 * Set the 'loaded' property.
	 * @see com.honeywell.bacnetSLATE.xl10Controller.device.BBacnetSpyder#loaded
	 */
	public void setLoadedAbs(boolean v) 
	{
		setBoolean(loaded, v, null); 
	}

	//////////////////////////////////////////////////////////////////
	// Component
	//////////////////////////////////////////////////////////////////

	/** 
	 *Overriding the component initialize method */

	public void initialize()
	{
		// If the uuid is not set then only set the new uuid for the device.
		// If the copy of the device is made then use the same uuid to represent
		// the device. If the copy of the program is made then set the new uuid.
		if (0 == getUUID().compareToIgnoreCase("")) //$NON-NLS-1$
		{
			setUUID(BUuid.make().toString());
		}
	}

	/**
	 * Releases the references held by this device.*/

	public void cleanUp()
	{
		// Drops references so the logic, resource manager, validator and compiler can be released;
		// the data manager is kept.
		objApplicationLogic=null;
		objResourceManager=null;
		objValidator=null;
		spyderCompiler=null;
	}

	/** 
	 * Sets the application logic instance which is to be passed to the 
	 * Device Util.
	 */

	public void initializeLogic(BApplicationLogic objAppLogic)
	{
		objApplicationLogic=objAppLogic;
	}

	/**
	 * Returns the device object name, or the component name if the
	 * device object has none.
	 */
	public String getItemName()
	{
		// An unloaded device's config is leased first so the device object name can be read.
		if(!isLoaded())
		{
			BUtilityClass.customLease(getConfig(), 2);
		}
		String strObjectName = getConfig().getDeviceObject().getObjectName();
		if(strObjectName == null)
		{
			strObjectName = getName();
		}
		return strObjectName;
	}

	public void setItemName(String strName)
	{
		String strObjectName = getConfig().getDeviceObject().getObjectName();
		FunctionalBlockUIUtil.LOG.trace("Device Object Name (Before Update): "+strObjectName);
		// A device object with no name is left unnamed; an equal name is not rewritten.
		if(strObjectName != null)
		{
			if(strObjectName.equals(strName))
			{
				return;
			}
			getConfig().getDeviceObject().setObjectName(strName);
			FunctionalBlockUIUtil.LOG.trace("Device Object Name(After Update): "+strName);
		}
	}

	public void updateItemName()
	{
		setItemName(getName());
	}

	public int getItemType()
	{
		return 2;
	}

	public void setItemType(int value) {}

	public String getVendor() 
	{ 
		return "Honeywell"; 
	}

	public void setVendor(String value) {}
	
	/**
	 * Copy from another device of the same type.
	 */
	public BILibItem copyFromLibItem(BILibItem source)
	{
    	BILibItem copiedLibItem=null;
    	try {
        	copiedLibItem=null;
    		// Runtime failures are printed and null is returned instead of a copy.
    		copiedLibItem=new BDeviceUtil( this ,objApplicationLogic).copyFromLibItem(source);
		} 
    	catch (RuntimeException e) {
			e.printStackTrace();
		}
    	
    	return copiedLibItem;
    }

	/** 
	 * Returns the attachments of this device.
	 */
	public BOrd[] getAttachments()
    {
    	BOrd[] listOfAttachments=null;
    	try {
        	listOfAttachments=null;
    		// Returns null when the device util fails.
    		listOfAttachments=new BDeviceUtil( this,objApplicationLogic).getAttachments();
		} 
    	catch (RuntimeException e) {
			e.printStackTrace();
		}		
    	return listOfAttachments;
    }
	
	/** 
	 * Set the final destination attachments.
	 */
	public void setAttachments(BOrd[] value)
    {
    	try {
        	new BDeviceUtil( this, objApplicationLogic).setAttachments( value );
		} 
    	catch (RuntimeException e) {
			e.printStackTrace();
		}		
    }
	
	public void itemStarted()
	{
		new BDeviceUtil( this, objApplicationLogic).itemStarted();
    }
	
	public boolean isLoaded()
	{
		return new BDeviceUtil( this, objApplicationLogic).isLoaded();
	}
	
	public boolean updateItemState()
	{
    	return new BDeviceUtil( this, objApplicationLogic).updateItemState();
    }
	
	public int getCustomAttr()
	{
		return 6;
	}
	
	public void setCustomAttr(int value)
	{
    	new BDeviceUtil( this, objApplicationLogic).setCustomAttr(value);
	}

	
	public void resetDeviceInUse()
	{
        setDeviceInUse(0.0f);
    }

	private final void bacnetModuleVersionValidator() 
	{
		//checks correct bacnet baja module version is used
		BModule bacnetModule = Sys.loadModule("bacnet");  //$NON-NLS-1$

		Version bajaVersion = (Sys.getBajaModule()).getVendorVersion();
		String bacnetVersion = null;
		Version minVersion = null;
		String maxVersion = null;

		// Accepts baja 3.3 and later; anything older, including every 2.x release, falls to the
		// unsupported branch.
		if ( (bajaVersion.major() >= 3) && ((bajaVersion.major() != 3) || (bajaVersion.minor() >= 3)) ) 
		{
			if (bajaVersion.major() == 3 && bajaVersion.minor() == 3) {
				bacnetVersion = "3.3.34.2";   		 //$NON-NLS-1$
				minVersion = new Version(bacnetVersion);
				maxVersion = "3.4"; 	 			 //$NON-NLS-1$
			}

			else if (bajaVersion.major() == 3 && bajaVersion.minor() == 4) {
				bacnetVersion = "3.4.57.2";   		 //$NON-NLS-1$
				minVersion = new Version(bacnetVersion);
				maxVersion = "3.5"; 				 //$NON-NLS-1$
			}

			// no upper bound from 3.5 on
			else if (bajaVersion.major() == 3 && bajaVersion.minor() >= 5) {
				bacnetVersion = "3.5.25.2";   		 //$NON-NLS-1$
				minVersion = new Version(bacnetVersion);
				bacnetModule.checkVendor("Tridium", minVersion);//$NON-NLS-1$
				return; 
			}

			else if ( bajaVersion.major() >= 4) {
				return; 
			}

			try
			{		
				bacnetModule.checkVendor("Tridium", minVersion);//$NON-NLS-1$

				// The bound is inclusive of the exact max version; for baja 3.3 a bacnet module
				// above 3.4, such as 3.4.1, is rejected.
				if ((bacnetModule.getVendorVersion()).compareTo(new Version(maxVersion)) > 0) 
				{
					throw new ModuleIncompatibleException("Incompatibible bacnet module being used");//$NON-NLS-1$
				}
			}
			catch(ModuleIncompatibleException e)
			{
				// The incompatibility is rethrown as a localized error carrying the found, minimum
				// and maximum versions for the message.
				throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"BacnetSpyder.bacnet.version.to.use", //$NON-NLS-1$
						new Object[]{bacnetModule.getVendorVersion() ,minVersion.toString(),maxVersion});
			}
		}
		else
		{
			throw new LocalizableRuntimeException(TYPE.getModule().getModuleName(),"BacnetSpyder.bajaversion.not.supported"); //$NON-NLS-1$
		}
	} 
	public boolean isParentLegal(BComponent parent)
	{		
		// Placing the device under any parent runs the version check, which throws instead of
		// returning false when the modules do not match.
		bacnetModuleVersionValidator();
		return true;
    }
	public void setPendingMove(boolean v)
    {
		super.setPendingMove(v);
        
        // A pending move is handled as a cut.
        if (v){
        	handleCut();
        }
    }
	
	/**
	 * This method does the actual work of handleCut.
	 */
	public void doHandleCut()
	{
		new BDeviceUtil( this, objApplicationLogic).doHandleCut();
		
	}
	
	
	/**
	 * Updating the timezone
	 */
	
	private final void updateTimeZone()
	{
		// During station startup the stored time zone is kept as saved.
		if(BDeviceUtil.isStationStartup())
		{
			return;
		}
		// Only a default time zone is replaced; a zone already set by the user is never
		// overwritten.
		if( getTimeZone().equivalent(BTimeZone.DEFAULT) )
		{
			// A loaded device takes the local zone, an unloaded one the station zone; an
			// unsupported zone leaves the default in place.
			if(isLoaded())
			{
				if(BacnetTimeSetUtility.isTimeZoneSupported(BTimeZone.getLocal()))
				{
					setTimeZone(BTimeZone.getLocal());
				}
				else 
				{
					return;
				}
			}
			else
			{
				if(BacnetTimeSetUtility.isTimeZoneSupported( getStationTimeZone() ))
				{
					setTimeZone( getStationTimeZone() );
				}
				else
				{
					return;
				}
				
			}
		}
	
		
	}

	
	/**
	 * Callback for started
	 */
	public void started()
	{
		setFlags(getSlot("alarms"), 4); //$NON-NLS-1$
		setFlags(getSlot("trendLogs"), 4); //$NON-NLS-1$
		new ScheduleSubscriber(this).subscribe(getSchedules());
		
		if (get("displayNames") == null)//$NON-NLS-1$
        {
            add("displayNames", BNameMap.make(BNameMap.DEFAULT, "spyderUpload", lx.getText("BacnetSpyder.spyderUpload")), 4);//$NON-NLS-1$//$NON-NLS-2$
        }
		try {
			String strDeviceName=getName();
			BDeviceUtil objDeviceUtil=null;
			objDeviceUtil=new BDeviceUtil( this , objApplicationLogic);
						
			// A unique name among the parent's slots is only generated outside station startup, so
			// names saved in the station are kept on restart.
			if(!BDeviceUtil.isStationStartup())
			{
				strDeviceName=objDeviceUtil.getUniqueDeviceName(strDeviceName,((BComponent)getParent()).getSlotsArray(),30);
			}
			
			// The time zone is settled before the device util is told the device started.
			updateTimeZone();
		
			objDeviceUtil.deviceStarted(strDeviceName);					
			
				IBacnetBindable objDataSharing=null;
				BBacnetNetwork objNetwork = null;
				
			
			// A missing Actions slot means the template has not been applied yet; an existing one
			// gets flag 2 added without losing its other flags.
			if (get("Actions") == null)
	        {
	            setDeviceTemplate(getAppLogicCategory(), getAppLogicFeatures());
	        }
			else	// Actions slot already exists: mark it transient.
	        {
	    		setFlags(getSlot("Actions"), getFlags(getSlot("Actions")) | 2);
	        }
			// Associate the application logic
			objApplicationLogic = (BApplicationLogic)get("ControlProgram");
			
			// New instance numbers are assigned only for unloaded devices and never during
			// startup, so saved identifiers survive a restart.
			if(!isLoaded() && !BDeviceUtil.isStationStartup() )
			{
				assignUniqueInstance();
			}
			try{
				// Data sharing prerequisites and the cached instance, MAC and network number are
				// only set up for a running, unloaded device.
				if(isRunning()&& !isLoaded())
				{
					objNetwork = LinkUtil.getNetworkForDevice(this);
					if ( objNetwork != null )
					{	
						if ( objNetwork.get("BacnetNetMgmt") == null ) {					
							objNetwork.add( "BacnetNetMgmt", new BBacnetNetMgmt(), 6);
						}
						else if(objNetwork.getFlags(objNetwork.getSlot("BacnetNetMgmt")) != 6) { 
							objNetwork.setFlags(objNetwork.getSlot("BacnetNetMgmt"), 6);
						}
					}
					if( get( "obsolete_link_list") == null){
						add( "obsolete_link_list", new BObsoleteLinksList(), 4);
					}
					iInstanceNumberForDataSharing = getConfig().getObjectId().getInstanceNumber();
					strMacAddressForDataSharing = this.getControllerID();
					iNWNumberForDataSharing = this.getAddress().getNetworkNumber();
					
				}
				objDataSharing = (IBacnetBindable)this.get("BacnetBindingUtil");
				
				
				// The binding util is created on demand so initialse always receives a non-null
				// component.
				if(get("BacnetBindingUtil") == null) {			
					add("BacnetBindingUtil", new BBacnetBindingUtil(), 4);					
					objDataSharing = (IBacnetBindable)this.get("BacnetBindingUtil");					
				}					
				objDataSharing.initialse(this);								
					
			} catch(RuntimeException e){ 
				BUtilityClass.LOG.trace ("Data Sharing : Exception when adding the data sharing PreRequisites to device", e);
			}
			
				
			// The base start runs only after the device's own slots and data sharing are prepared.
			super.started();			
			
			try {
				// An unloaded running device with a default MAC address or status 0 is put into
				// status 4; a loaded device is always reset to 0.
				if( isRunning() && !isLoaded() &&
						(this.getAddress().getMacAddress().toString().equals(BBacnetOctetString.DEFAULT)||
								(0==this.getDeviceStatus()))) {
				    
					setDeviceStatus(4);
					setMacInstanceChanged(false);
				}
				
				// Both checks are independent, so a loaded device ends with status 0 whatever the
				// first check did.
				if(this.isLoaded()){
				    
					setDeviceStatus(0);
					setMacInstanceChanged(false);
				}
			}catch (RuntimeException e) {				
			}
			
			try{
				if (this.getProperty("virtual")!=null){
					set(this.getProperty("virtual"), new BBacnetSpyderVirtualGateway());
				}	
			}catch(Exception e){
				
			}
			if(get("TerminalAssignmentHandler") == null)
			{
				// The handler comes from the model factory for this controller model when none is
				// stored yet.
				setTerminalAssignmentHandler(BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
			}
		
		} catch (Exception e) {	
				e.printStackTrace();
		}
	}	
	
	/** 
	 * Returns Terminal Assignment Handler, if TerminalAssignmentHandler 
	 * does not exist then it add and return the device specific instance from.
	 * ModelFactory.
	 * @return BITerminalAssignmentHandler
	 */
	public BITerminalAssignmentHandler getTerminalAssignmentHandler()
	{
		if(get("TerminalAssignmentHandler") != null)
		{
			BITerminalAssignmentHandler objTerminalAssignmentHandler= 
	        (BITerminalAssignmentHandler) get("TerminalAssignmentHandler");
	        // The container is set on every call so the handler always points back at this device.
	        objTerminalAssignmentHandler.setContainer(this);
			return objTerminalAssignmentHandler;
		}
		else
		{
			setTerminalAssignmentHandler(BUtilityClass.getModelFactoryReference(getControllerModel()).getTerminalAssignmentHandler());
			BITerminalAssignmentHandler objTerminalAssignmentHandler= 
		        (BITerminalAssignmentHandler) get("TerminalAssignmentHandler");
			objTerminalAssignmentHandler.setContainer(this);
			return objTerminalAssignmentHandler;
		}
	}
	
	/**
	 * This is a private function which is used to set the TerminalAssignmentHandler
	 * subscribed Property on Bacnet Spyder..
	 * @parm BITerminalAssignment
	 */
	private final void setTerminalAssignmentHandler(BITerminalAssignmentHandler objTerminalAssignment)
	{
		// Leases this device before the handler slot is written.
		BUtilityClass.customLease(this, 1);
		if(get("TerminalAssignmentHandler") != null)
		{
			set("TerminalAssignmentHandler", (BValue)objTerminalAssignment);
		}
		else
		{
			add("TerminalAssignmentHandler", (BValue)objTerminalAssignment,
					4);
		}
		return;
	}

	public void assignUniqueInstance()
	{ 
		// Collects messages from id generation; only the first one is logged.
		Array objArray = new Array(BInteger[].class);
		int DeviceInstance = getConfig().getObjectId().getInstanceNumber();
		Map mapObjectIds=null;
		mapObjectIds=getObjectIdsForDeviceType();
		// An instance of -1 means no id was assigned yet, so a fresh one is generated without a
		// preferred value.
		if(-1 ==DeviceInstance )
		{
			int iID=generateObjectId(null, objArray, mapObjectIds);
			// Object type 8 is used with the generated instance number.
			setObjectId(BBacnetObjectIdentifier.make(8,iID), null );
		}
		else if(!isInstanceNumberUnique(DeviceInstance, mapObjectIds) || 
			   (!checkRangeOfObjectIds(DeviceInstance)))
		{	 			
			int iID= generateObjectId(BInteger.make(DeviceInstance), objArray, mapObjectIds);			
			if(objArray.size() >0)
			{
			  	String str=objArray.get(0).toString();
				BUtilityClass.LOG.error(str); 				
			}
			setObjectId(BBacnetObjectIdentifier.make(8,iID), null );
			setDeviceStatus(4);
		}
	}
	
	public boolean isInstanceNumberUnique(int DeviceInstance, Map mapObjectIds)
	{
	  // With a null map the ids are fetched here, so callers may pass null.
	  if(null ==	mapObjectIds)
	  {
		  mapObjectIds=getObjectIdsForDeviceType();	  
	  }
		
	  // Unique means no other entry with this instance number exists in the map.
	  if ( !mapObjectIds.containsKey( new Integer( DeviceInstance ) ) )
	  {
		  return true;
	  }		
		return false;
	}
	
	
	private final BBacnetComm client()
	{
		return ((BBacnetNetwork)getNetwork()).getBacnetComm();	
	}
	
	/**
	 * Unsubscribe to events on descendants.
	 */
	public void descendantsStopped()
	{
		try {
		new BDeviceUtil( this, objApplicationLogic).deviceStopped();
		super.descendantsStopped();			
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Generates the GUID for the application through the spyder compile utility.
	 */
	
	public void generateGUID(BIApplication objApplication)
	{
		getSpyderCompileUtility().generateGUID(objApplication);
		
	}
	
	/**
	 * Implementation of ISpyderCompile::doGenerateNetworkObject.
	 * The default implementation does nothing.
	 */
	public void doGenerateNetworkObject()
    {
	}
	
	//////////////////////////////////////////////////////////////////
	// Device handling for supported controllers
	//////////////////////////////////////////////////////////////////
	
	/**
	 * Returns true if the device is programmable 
	 */
	public boolean isProgrammable(String strMac)
	{
		int iObjectIdentifier = 0;
		int iObjectType = 0;
		BComponent bComp = new BComponent();
		
		bComp.add("objectType", BInteger.make(2));
		bComp.add("objectIdentifier", BInteger.make(1));
		bComp.add("propertyIdentifer", BInteger.make(85));
		bComp.add("dataType",BInteger.make(5));
		
		// The vendor word is read as analog value 1, property 85 (present value), and truncated
		// from float to int before the bit tests below.
		int iVendorID = ((BFloat)getNetworkObject(bComp)).getInt();
		// The cast makes the sentinel 0xFFFF (65535); a device reporting it is treated as
		// unbranded and rejected before any bit is inspected.
		if((char)0xFFFF == iVendorID )
		{
			throw new LocalizableRuntimeException("honeywellSLATEtool", "Download/Upload operation cannot be performed on unbranded devices");
		}
		
		boolean blProgrammable = false;
		boolean blIsCannedDevice = false;
		
		// Bit 0x80 marks the device as programmable and bit 0x40 as canned; only programmable and
		// not canned counts, so 0xC0 returns false and 0x80 returns true.
		if( ( iVendorID & 0x80 ) != 0 )
		{
			blProgrammable = true;
		}
		
		if( ( iVendorID & 0x40 ) != 0 )
		{
			blIsCannedDevice = true;
		}
		
		BUtilityClass.LOG.trace("Device is programmable: "+blProgrammable);
		BUtilityClass.LOG.trace("Device is canned: "+blIsCannedDevice);
		
		if(blProgrammable && !blIsCannedDevice)
		{
			return true;
		}
		else
		{
			return false;
		}
		
    }

	/**
	 * Reads the configuration status objects 24, 25 and 26 from the device,
	 * retrying up to ten times, and reports whether they indicate a
	 * configuration error.
	 */
	public boolean hasConfigError()
	{
		try {
			BFloat bfStatus24 = null;
			BFloat bfStatus26 = null;
			BFloat bfStatus25 = null;
			// Up to ten attempts one second apart, so an unresponsive device holds the caller for
			// about ten seconds before the error is assumed.
			for (int iRetry = 0; iRetry < 10; iRetry++)
			{
				try {
					BComponent bComp24 = new BComponent();
					bComp24.add("objectType", BInteger.make(2));
					bComp24.add("objectIdentifier", BInteger.make(24));
					bComp24.add("propertyIdentifer", BInteger.make(85));
					bComp24.add("dataType", BInteger.make(5));
					// All three objects are re-read on every attempt; a failure on one read skips
					// the rest of that attempt through the catch below.
					bfStatus24 = (BFloat)getNetworkObject(bComp24);
					
					BComponent bComp25 = new BComponent();
					bComp25.add("objectType", BInteger.make(2));
					bComp25.add("objectIdentifier", BInteger.make(25));
					bComp25.add("propertyIdentifer", BInteger.make(85));
					bComp25.add("dataType", BInteger.make(5));
					bfStatus25 = (BFloat)getNetworkObject(bComp25);
					
					BComponent bComp26 = new BComponent();
					bComp26.add("objectType", BInteger.make(2));
					bComp26.add("objectIdentifier", BInteger.make(26));
					bComp26.add("propertyIdentifer", BInteger.make(85));
					bComp26.add("dataType", BInteger.make(5));
					bfStatus26 = (BFloat)getNetworkObject(bComp26);
					
					if(bfStatus24 != null && bfStatus25 != null && bfStatus26 != null)
					{
						break;
					}
				}
				catch (Exception e) {
					BUtilityClass.LOG.trace("Exception in hasConfigError", e);
				}
				// The sleep also runs after a failed attempt, but never after the successful one
				// because of the break above.
				Thread.sleep(1000L);
			}
			if(bfStatus24 != null && bfStatus25 != null && bfStatus26 != null)
			{
				int iStatus24 = bfStatus24.getInt();
				int iStatus25 = bfStatus25.getInt();
				int iStatus26 = bfStatus26.getInt();
				// Only the combination 255, 255, 0 means no error; any other value, or an object
				// that could not be read, is reported as a configuration error.
				if(255 == iStatus24 && 255 == iStatus25 && iStatus26 == 0)
				{
					BUtilityClass.LOG.trace("No Config error");
					return false;
				}
				BUtilityClass.LOG.trace("Config error: "+iStatus24+", "+iStatus25+", "+iStatus26);
				return true;
			}
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// An interrupted sleep or any other failure also ends as a configuration error, never as
		// success.
		return true;
	}
	
	public ISpyderDataManager getSpyderDataManager()
	{
		// Created lazily on first use and reused afterwards.
		if(objSpyderDataManager == null)
		{
			objSpyderDataManager = new BacnetSpyderDataManager(this);
		}
		return objSpyderDataManager;
	}
	
}
