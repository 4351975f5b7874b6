/*
 * Fills a BACnet device's virtual object tree in one of two modes, chosen by the hidden read-only
 * flag blnOfflineDiscovery. In online mode the base virtual gateway loads the slots. In offline
 * mode the objects and their required properties are built from the network objects in the NI
 * folder of the device's "ControlProgram" application, with start values taken from the linked IO
 * points. loadVirtualSlots records the first component it is given, and the two actions later
 * empty and refill that component in the chosen mode. Neither action rebuilds anything until that
 * first load has run.
 */
package com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery;

import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueInput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueOutput;
import com.honeywell.bacnetSLATE.networkInterface.BMultiStateValueSetPoint;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkAnalogOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkBinaryOutput;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkObject;
import com.honeywell.bacnetSLATE.networkInterface.BNetworkPhysicalInput;
import com.honeywell.bacnetSLATE.networkInterface.IBACnetNwObject;
import com.honeywell.bacnetSLATE.networkInterface.ICovIncrement;
import com.honeywell.bacnetSLATE.networkInterface.IPriorityArray;
import com.honeywell.bacnetSLATE.networkInterface.nifolder.BBacnetNIFolder;
import com.honeywell.honeywellSLATE.logicContainers.BApplicationLogic;
import com.honeywell.honeywellSLATE.logicContainers.BIApplication;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.points.BInputPoint;
import com.honeywell.honeywellSLATE.points.BOutputPoint;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.BBacnetDevice;
import javax.baja.bacnet.BacnetConst;
import javax.baja.bacnet.datatypes.BBacnetArray;
import javax.baja.bacnet.datatypes.BBacnetBitString;
import javax.baja.bacnet.datatypes.BBacnetListOf;
import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.datatypes.BBacnetPriorityValue;
import javax.baja.bacnet.enums.BBacnetEventState;
import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.bacnet.util.PropertyInfo;
import javax.baja.bacnet.virtual.BBacnetVirtualGateway;
import javax.baja.bacnet.virtual.BBacnetVirtualObject;
import javax.baja.bacnet.virtual.BBacnetVirtualProperty;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;
import javax.baja.util.BTypeSpec;
import javax.baja.virtual.BVirtualComponent;

public class BBacnetSpyderVirtualGateway extends BBacnetVirtualGateway
{
	/**
	 * Root component captured by the first loadVirtualSlots call and never replaced afterwards;
	 * while it is null, both discovery actions only flip the flag.
	 */
	BVirtualComponent objParentVirtualComponent=null;
	
	public boolean getBlnOfflineDiscovery() {return getBoolean(blnOfflineDiscovery);}
	public void setBlnOfflineDiscovery(boolean v) {setBoolean(blnOfflineDiscovery, v, null);}
	/**
	* Slot for the <code>blnOfflineDiscovery</code> property.
	*@see com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderVirtualGateway#getBlnOfflineDiscovery
	*@see com.honeywell.bacnetSLATE.xl10Controller.offlinediscovery.BBacnetSpyderVirtualGateway#setBlnOfflineDiscovery
	*/
	public static final Property blnOfflineDiscovery = newProperty(Flags.READONLY | Flags.HIDDEN, false,null);	


/**
 * Invoking this action reaches doOnlineDiscovery by the framework's action naming, like
 * offlineDiscovery below.
 */
public static final Action onlineDiscovery = newAction(0,null);
	public void onlineDiscovery() {invoke(onlineDiscovery,null,null);}

public static final Action offlineDiscovery = newAction(0,null);
	public void offlineDiscovery() {invoke(offlineDiscovery,null,null);}

	public Type getType() {return TYPE;} 
	public static final Type TYPE = Sys.loadType(BBacnetSpyderVirtualGateway.class); 	  
	
 //Discovery
	public void doOnlineDiscovery(){
		// The flag is cleared before reloading so that later loadVirtualSlots calls for child
		// objects take the online path too.
		setBlnOfflineDiscovery(false);
		if(objParentVirtualComponent!=null)
		{
		// Emptying first drops children built in the other mode, because both loaders skip or keep
		// slots that already exist.
		objParentVirtualComponent.removeAll();
		loadVirtualSlots(objParentVirtualComponent);
		}
	
	}
	public void doOfflineDiscovery(){
		// Set before loading so that child objects expanded later also go through
		// loadOfflineVirtualSlots.
		setBlnOfflineDiscovery(true);
		if(objParentVirtualComponent!=null)
		{
		objParentVirtualComponent.removeAll();
		loadOfflineVirtualSlots(objParentVirtualComponent);
		}
	}
	private final BBacnetDevice getDevice()
	{
		// Assumes the gateway sits directly under a BBacnetDevice; any other parent type makes
		// this cast throw.
		return (BBacnetDevice)getParent();
	}
	/*************************************************
	 * overriding the method to check the discovery mode while loading slot.
	 */
	
	@Override
	public void loadVirtualSlots(BVirtualComponent vc)
	{
		// Only the first component seen is kept as the root, so later calls for child objects do
		// not move the target of the discovery actions.
		if(objParentVirtualComponent==null)
		{
			objParentVirtualComponent=vc;	
		}
		// Offline loading applies only to virtual objects and offline-built properties; for any
		// other component the else branch leaves offline mode.
		if(getBlnOfflineDiscovery() && (vc instanceof BBacnetVirtualObject || vc instanceof BBacnetSpyderVirtualProperty))
		{
			loadOfflineVirtualSlots(vc);
		}
		else
		{
			if(getBlnOfflineDiscovery())
			{
				// Clears the recorded root while the flag is still set, so no offline-built
				// objects remain beside the online ones the base class adds.
				objParentVirtualComponent.removeAll();
			}
			setBlnOfflineDiscovery(false);
			super.loadVirtualSlots(vc);
		}
	}
	/*************************************************
	 * Load the slot while offline discovery is active
	 */
	
	public void loadOfflineVirtualSlots(BVirtualComponent vc)
	{
		// Properties have no children to load, and this check also covers
		// BBacnetSpyderVirtualProperty because it extends BBacnetVirtualProperty.
		if(vc instanceof BBacnetVirtualProperty){
			return;
		}
		if(vc instanceof BBacnetVirtualObject){
			loadOfflineProperties((BBacnetVirtualObject)vc);
		}
		else{
			loadOfflineObjects(vc);
		}
	}
	/**************************************************
	 * This method gets list of network Objects in Application and load the slot
	 */
	public void loadOfflineObjects(BVirtualComponent vc)
	{
		BApplicationLogic cp=null;
		BBacnetNIFolder bNetNIFolder=null;
		BBacnetObjectIdentifier bBacnetObjectId=null;
		int objType;
		int objInstance;
		String objName="";
		if(getDevice()!=null)
		{
			// The application is looked up as the device's child slot named "ControlProgram";
			// without a device or that slot nothing is added.
			cp=(BApplicationLogic)getDevice().get("ControlProgram");
		}
		try
		{
			if(cp != null)
			{
				// Marks the application as in use for the scan; the finally block always releases
				// it, even after an exception.
				cp.componentInUse();
				bNetNIFolder=(BBacnetNIFolder)((BIApplication)cp).getNIFolder(BBacnetNIFolder.TYPE.getTypeName());
				BComponent components[]=bNetNIFolder.getListOfNetworkObjects();
				if(components!=null)
				{
					for(int i=0; i< components.length; i++)
					{
						IBACnetNwObject nwobj = (IBACnetNwObject)components[i];
						// Network objects whose type ordinal is 8 get no virtual object.
						if(nwobj.getObjectType().getOrdinal()!=8) {
							objType = nwobj.getObjectType().getOrdinal();
							objInstance = nwobj.getObjectId();
							bBacnetObjectId = BBacnetObjectIdentifier.make(objType,objInstance);
							objName =bBacnetObjectId.toString(BacnetConst.nameContext);
							// The identifier text is escaped so it is a legal slot name; the
							// unescaped text is what makeBacnetVirtualObject receives.
							String slotName = SlotPath.escape(objName);
							// Skipping existing slots lets a repeated load add only the missing
							// objects instead of failing on duplicate names.
							if(vc.getProperty( slotName)== null) {
								// Transient, so the discovered objects are not saved with the
								// station.
								vc.add(slotName, makeBacnetVirtualObject(objName), Flags.TRANSIENT);
							}
						}
					}
				}
			}
		}catch(Exception e)
		{
		}
		finally
		{
			if(cp != null)
			{
				cp.componentNotInUse();
			}
		}	
	}
	
	/**************************************************
	 * This method finds the matching network Object in Application and loads its properties
	 */
	protected void loadOfflineProperties(BBacnetVirtualObject vo)
	{
		try{
			// The virtual object's identifier is matched to a network object by object type and
			// instance number.
			BBacnetObjectIdentifier objectId = vo.getObjectId();
			BNetworkObject fpanObj=null;
			BApplicationLogic cp=null;
			BBacnetNIFolder bNetNIFolder=null;
			BIOPointInterface opi = null;
			boolean unitFlag = true;
			String junitString = null;
			Property[] networkObjShownSlots = null;
			BTypeSpec spec = null;
			boolean facetControlled = false;
			if(getDevice()!=null)
			{
				cp=(BApplicationLogic)getDevice().get("ControlProgram");
			}
			if(cp != null)
			{
				try
				{
					cp.componentInUse();
					bNetNIFolder=(BBacnetNIFolder)((BIApplication)cp).getNIFolder(BBacnetNIFolder.TYPE.getTypeName());
					BComponent components[]=bNetNIFolder.getListOfNetworkObjects();
					if(components!=null)
					{
						for(int i=0; i< components.length; i++)
						{
							BNetworkObject nwobj = (BNetworkObject)components[i];
							if(BBacnetObjectType.make(objectId.getObjectType())==(nwobj.getObjectType())
										&& nwobj.getObjectId()==objectId.getInstanceNumber())
								{
									// The first network object matching both type and instance is
									// used, and the scan stops there.
									fpanObj = (BNetworkObject)components[i];																
									break;
								}						
						}
					}				
				}
				catch(Exception e)
				{
					
				}
				finally
				{
					cp.componentNotInUse();
				}	
			}
			// When no network object matches, the virtual object is left without properties.
			if((fpanObj!=null))			
	 		{
				BOrd bOrd;
				try
				{
					// Every shown field is resolved in turn, either as an ord resolved in the
					// object's component space or as the value itself, so opi ends up as the point
					// from the last field. A field that is not an IO point throws, and the catch
					// then leaves opi as set by the earlier fields.
					networkObjShownSlots = fpanObj.getFields();
					for(int i=0; i< networkObjShownSlots.length; i++)
					{
						BValue bval = ((BComponent)fpanObj).get(networkObjShownSlots[i]);						
						if (bval instanceof BOrd)
						{
							bOrd = (BOrd) bval;
							opi= (BIOPointInterface) bOrd.resolve(((BComponent)fpanObj).getComponentSpace()).get();
						}
						else
						{
							opi= (BIOPointInterface)bval;
						}
					}				
				}
				catch(RuntimeException e)
				{
					e.printStackTrace();
				}				
				// Binary inputs, binary outputs and analog outputs get no units value, and their
				// units slot is removed after it is added below.
				if((fpanObj.getObjectType()==BBacnetObjectType.binaryInput) || (fpanObj.getObjectType()==BBacnetObjectType.binaryOutput) || (fpanObj.getObjectType()==BBacnetObjectType.analogOutput))
					unitFlag = false;						
				BFacets opiFacet=(opi!=null) ? opi.getFacets() : null;
				
				if(opiFacet!=null)
				{
					// Multi-state objects copy the point's enum range as their facets; other
					// objects copy its units, but only when they differ from BUnit.DEFAULT.
					if((fpanObj instanceof BMultiStateValueInput)||(fpanObj instanceof BMultiStateValueOutput)||(fpanObj instanceof BMultiStateValueSetPoint))
					{
						vo.set("facets", BFacets.make("range",(BEnumRange)(opiFacet.get("range"))));
					}
					else
					{						
						BUnit unit=(BUnit) (opiFacet.get("units"));
						if(unit!=BUnit.DEFAULT)
						{
							vo.set("facets", BFacets.make("units", unit));
						}
					}
				}
				// Each property the device lists as required for this object type gets one
				// transient slot, unless a slot of that name already exists.
				int[] reqProp = getDevice().getRequiredProperties(vo.getObjectId());
				for(int i=0; i<reqProp.length;i++)
				{
					int id = reqProp[i];
					String tag = BBacnetPropertyIdentifier.tag(id);
					String slotName = SlotPath.escape(tag);
					if(vo.getProperty(slotName)==null) {
						// set its start value
						PropertyInfo info = getDevice().getPropertyInfo(vo.getObjectId().getObjectType(), id);
						BValue val_prop = null;
						try {
							if (info != null) {
								if (info.isArray()) {
									spec = BTypeSpec.make(info.getType());
									Type t = spec.getResolvedType();
									int size = info.getSize();
									if (size > 0) {
										val_prop = new BBacnetArray(t, size);
									} else {
										val_prop = new BBacnetArray(t);
									}
								} else if (info.isList()) {
									spec = BTypeSpec.make(info.getType());
									Type t = spec.getResolvedType();
									val_prop = new BBacnetListOf(t);
								} else {
									if (info.getType() != null) {
										spec = BTypeSpec.make(info.getType());
										val_prop = (BValue) spec.getInstance();
									} else {
										val_prop = (BValue) BString.make("--");
									}
								}
								// facetControlled is declared outside the loop, so once one
								// property's facet control is not "no", it stays true for every
								// later property and for covIncrement.
								if(!(info.getFacetControl().equals("no"))) {
									facetControlled = true;
								}
							} else {
								val_prop = BString.make("");
							}
						} catch (Exception ex) {
							val_prop = BString.make("Unknown Type:" + spec + " for " + BBacnetObjectType.tag(vo.getObjectId().getObjectType()) + ':'+tag);
						}
						// now update the start value with whatever it currently is.  we make this assumption
						// that we're getting values for the required props
						if (id == 75) { // object-identifier
							val_prop = objectId;
						}
						else if (id == 77) { // object-name
							val_prop = BString.make(fpanObj.getObjectName());
						}
						else if (id == 79) { // object-type
							BBacnetObjectType type = fpanObj.getObjectType();
							val_prop = type;
						}
						else if (id == 85) { // present-value
							// The present value is the numeric out value of the linked input or
							// output point; if reading it throws a RuntimeException, the status
							// text is used instead.
							if(opi!=null)
							{
								BStatusNumeric obsStatus = null;
								if(opi instanceof BInputPoint)
								{
									if(((BInputPoint)opi).getOut()!=null)
									obsStatus=(BStatusNumeric) ((BInputPoint)opi).getOut();
								}
								else if((opi instanceof BOutputPoint))
								{
									if(((BOutputPoint)opi).getOut()!=null)
									obsStatus = (BStatusNumeric)((BOutputPoint)opi).getOut();
								}

								if(obsStatus!=null){
									try{
									double numeric=obsStatus.getValue();
									val_prop = (BValue)BDouble.make(numeric);
									}catch(RuntimeException re){
									String newRequired=obsStatus.toString();
									val_prop=(BValue) BString.make(newRequired);
									}
								}
							}
						}
						else if (id == 117) { // units
							if ((unitFlag == true) && (opi != null)){
								// Physical inputs take the unit name from the point facets; other
								// objects use the point's own unit string, and a null in either
								// case keeps the start value.
								if(fpanObj instanceof BNetworkPhysicalInput)
								{
									String unit2 = ((BUnit) opiFacet.get("units")).getUnitName();
									if(unit2!=null){
										val_prop = BString.make(unit2);
									}
								}
								else if(opi.getUnitString()!=null){
									junitString=opi.getUnitString();
									val_prop = BString.make(junitString);
								}
							}
						}										
						if(id == 111) // status-flags
						{
							// All four status flags start cleared.
							BBacnetBitString bs = BBacnetBitString.make(new boolean[4]);
							val_prop = bs;
						}
						if(id == 36){ // event-state
							// Every offline object gets event state ordinal 1.
							BBacnetEventState bs = BBacnetEventState.make(1);
							val_prop = bs;
						}
						else if(id==81) { // out-of-service
							// Offline objects always report out-of-service as true.
							val_prop=BBoolean.make(true);
						}
						else if(id==87) // priority-array
						{
							if(fpanObj instanceof IPriorityArray)
							{
								// Priority-array holds a single priority value made from the
								// object's logic command priority, not a full array.
								val_prop = new BBacnetPriorityValue(BFloat.make(((IPriorityArray)fpanObj).getLogicCommandPriority()));
							}
						}
						else if(id==104) // relinquish-default
						{	
							if(fpanObj instanceof IPriorityArray)
							{
								// Analog outputs use their relinquish value; binary outputs always
								// report true; other priority-array objects keep the start value.
								if(fpanObj instanceof BNetworkAnalogOutput){
									val_prop = BFloat.make(((IPriorityArray)fpanObj).getRelinquishValue());
								}else if(fpanObj instanceof BNetworkBinaryOutput){
									val_prop = BBoolean.make(true);							
								}
							}
						}												
						// Every offline property is built with the status flag text "status down"
						// and the facetControlled value reached so far.
						vo.add(slotName,makeBacnetSpyderVirtualProperty(id,val_prop,"status down",facetControlled),Flags.TRANSIENT,null);
						// The units slot of binary inputs, binary outputs and analog outputs is
						// removed right after it is added, so those objects never keep one.
						if(((fpanObj.getObjectType()==BBacnetObjectType.binaryInput) || (fpanObj.getObjectType()==BBacnetObjectType.binaryOutput) || (fpanObj.getObjectType()==BBacnetObjectType.analogOutput))&&(slotName.equalsIgnoreCase("units")))
							vo.remove(slotName);
					}
				}
				if(fpanObj instanceof ICovIncrement){
						// 22 = cov-increment
						vo.add("covIncrement",makeBacnetSpyderVirtualProperty(22,BFloat.make(((ICovIncrement)fpanObj).getSenDelta()), "status down",facetControlled), Flags.TRANSIENT,null);
				}
	 		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	 /**
	  * Single place where offline properties are created, so a subclass can supply its own
	  * property type.
	  */
	 protected BBacnetSpyderVirtualProperty makeBacnetSpyderVirtualProperty(int id,BValue value,String statusFlag,boolean facetControlled)
     {
		 return new BBacnetSpyderVirtualProperty(id,value,statusFlag,facetControlled);
	 }
		public BIcon getIcon() 
		{
	   		BUtilityClass.customLease(this, 0);
	   		// The offline flag alone picks the offline icon; otherwise the base gateway's icon is
	   		// used.
	   		if(getBlnOfflineDiscovery())
	   			return BIcon.make("module://honeywellSLATEtool/icons/next_gen_controller_bacnet_offlineghost.png");
	   		return super.getIcon();
	   	}
}
