package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.restorer.BBACnetObjectRestorer;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.BINIFolder;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;
import com.honeywell.honeywellSLATE.util.BUtilityClass;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.sys.Flags;
import javax.baja.units.BUnit;

/**
 * Network interface representation for the UI calibration offset object.
 */
public class BUICalOffsetObject extends BNetworkSetPoint implements IUICalOffset
{
     ////////////////////////////////////////////////////////////////
    // Property "objectType"
    ////////////////////////////////////////////////////////////////
    public static final Property objectType = newProperty(0, BBacnetObjectType.analogValue, null);
    /**
     * This hides BPointBean-style int object types with a BBacnetObjectType, defaulting to
     * analogValue.
     */
    public BBacnetObjectType getObjectType() { return (BBacnetObjectType) get(objectType); }
    public void setObjectType(BBacnetObjectType v) { set(objectType, v, null); }
    
    
    ////////////////////////////////////////////////////////////////
    // Property "correspondingAINwObjectID"
    ////////////////////////////////////////////////////////////////
    public static final Property correspondingAINwObjectID = newProperty(0,-1,null);
    /**
     * -1 means no AI network object has been linked yet.
     */
    public int getCorrespondingAINwObjectID() { return getInt(correspondingAINwObjectID); }
    public void setCorrespondingAINwObjectID(int v) { setInt(correspondingAINwObjectID, v, null); }
	
    ////////////////////////////////////////////////////////////////
    // Property "correspondingAINwObjectName"
    ////////////////////////////////////////////////////////////////
    public static final Property correspondingAINwObjectName = newProperty(0, new String(), null);
	public String getCorrespondingAINwObjectName() { return getString(correspondingAINwObjectName); }
	public void setCorrespondingAINwObjectName(String v) { setString(correspondingAINwObjectName, v, null); }

	////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////
    
    public Type getType() { return TYPE; }

    public static final Type TYPE = Sys.loadType(BUICalOffsetObject.class);
    
	/**
	 * Restores the BACnet object properties when the component is started.
	 */
	public void started() throws Exception
	{
        super.started();
        
		try
		{
			// A failure while restoring is only traced, so startup goes on with whatever property
			// values are already there.
			BBACnetObjectRestorer restorer = new BBACnetObjectRestorer();
			restorer.restore(this);
			restorer = null;
		}
		catch(Exception ex)
		{
			BUtilityClass.LOG.trace("Exception restoring the BACnet object: '" + getName() + '\'', ex);					
		}
				
		BComplex parent = getParent();
		// The skip check comes after the restore, so the restore runs even when the macro asks to
		// skip started.
		if(parent != null && parent instanceof BIMacro)	
        {
        	if(((BIMacro) parent).getSkipStarted())
			{
				return;				
			}
        }

	}
	
	/**
	 * @return BIOPointInterface - returns the real modulatingInput which is used by this 
	 * BUICalOffsetObject.
	 */
	public BIOPointInterface getCorrespondingModulatingInput()
	{
		// Requires the parent to be a BINIFolder. The linked AI object must exist, or the cast to
		// BComponent fails with NullPointerException.
		BINIFolder top = (BINIFolder)this.getParent();
		INetworkObject aipoint = this.getCorrespondingAINetworkObject();
		BIOPointInterface correspondingMI = null ;
		
		// PresentValue may hold an ord to the point or the point itself. Any other value gives
		// null, which later callers here do not check for.
		BValue modulatingInput = (BValue) (((BComponent)aipoint).get("PresentValue"));
		if(modulatingInput instanceof BOrd)
		{
			// The ord is resolved in the folder's component space.
			correspondingMI = (BIOPointInterface)(((BOrd)modulatingInput).resolve(((BComponent)top).getComponentSpace())).get();
		}
		else if(modulatingInput instanceof BIOPointInterface)
		{
			correspondingMI = (BIOPointInterface) modulatingInput ;
		}			
		return correspondingMI;
	}
	
	/**
	 * @return INetworkObject - returns the corresponding AI network object which is used by this 
	 * BUICalOffsetObject.
	 */
	public INetworkObject getCorrespondingAINetworkObject()
	{
		BINIFolder top = (BINIFolder)this.getParent();
		// The lookup goes by name, not by correspondingAINwObjectID, so renaming the AI object
		// breaks the link until the name here is updated.
		return top.getObject(this.getCorrespondingAINwObjectName());
	}
	
	/**
	 * This is a generic method,to get the address used in MI selected  
	 * which is used by BUICalOffsetObject.
	 */
	public int getAddressAssignedInMI()
	{
		// The address is read from the MI's IOComp.Terminal1; a missing slot throws instead of
		// returning a default.
		BInteger miAddress = (BInteger) ((BComponent) ((BComponent)this.getCorrespondingModulatingInput()).get("IOComp")).get("Terminal1");
		return miAddress.getInt();
	}
	
	/**
	 * This is a generic method,to get the address tag assigned to MI selected  
	 * which is used by BUICalOffsetObject.
	 */
	private final String getAddressTagInMI()
	{
		BComponent miAddress = (BComponent) this.getCorrespondingModulatingInput();
		return miAddress.get("Pin1").toString();
	}	 
	
	/**
	 * Maps pins "UI 0" to "UI 6" onto ids 37376 to 37382; for example "UI 3" gives 37376 + 3 =
	 * 37379. Any other tag gives 0.
	 */
	public int getPVID()
	{
		String MIName = getAddressTagInMI();
		int networkObjectId = 0;
		if(MIName.compareTo("UI 0") == 0)
			networkObjectId = 37376;
		else if(MIName.compareTo("UI 1") == 0)
			networkObjectId = 37377;
		else if(MIName.compareTo("UI 2") == 0)
			networkObjectId = 37378;
		else if(MIName.compareTo("UI 3") == 0)
			networkObjectId = 37379;
		else if(MIName.compareTo("UI 4") == 0)
			networkObjectId = 37380;
		else if(MIName.compareTo("UI 5") == 0)
			networkObjectId = 37381;
		else if(MIName.compareTo("UI 6") == 0)
			networkObjectId = 37382;		
		return networkObjectId;

	}
	
	/**
	 * Returns the unit of the modulating Input.
	 * This method is used to get the unit of BUICalOffsetObject.
	 * This method will return null, if no units facet is available.
	 */
	public String getUnitOfCorrespondingMI()
	{
		// Throws if no corresponding MI is found. It returns null only when the MI has no units
		// facet.
		BUnit miUnit = (BUnit) (this.getCorrespondingModulatingInput()).getFacets().get("units");
		if(miUnit != null)
		{
			return miUnit.getUnitName();				
		}
		return null;
	}
	
	public BUICalOffsetObject()
	{		
	}
	
	/**
	 * Same as BUICalOffsetObject() except freshComp can be skipped if needed
	 */
	public BUICalOffsetObject(boolean withFreshComp)
	{
		if(withFreshComp)
		{
			// The check keeps a second construction path from adding freshComp twice; false skips
			// it entirely.
			if(get("freshComp")== null)
			{
				add("freshComp", new BComponent(), Flags.HIDDEN);
			}
		}
	}
}
