package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import javax.baja.bacnet.enums.BBacnetObjectType;
import javax.baja.util.Array;

/**
 * This class is the interface to be exposed for all the points of BACnet network interface
 */
public interface IBACnetNwObject extends INetworkObject
{
     //	---------------------- Getter setter for object properties
    public int getObjectId();
    /**
     * Objects of this kind use a BBacnetObjectType for the object type, not the int used by
     * BPointBean.
     */
    public void setObjectId(int v);
    
    public BBacnetObjectType getObjectType();
    public void setObjectType(BBacnetObjectType v);
    
    public String getObjectName();
    public void setObjectName(String v);
	
    /**
     * @param macro
     * @param netwkObjectsList - network object list to be mapped to real object
     * @param mappedPoints - output
     * @return - map to wired point interface
     */
    public String mapObjectToPoint(BIMacro macro, BIOPointInterface[] netwkObjectsList, BIOPointInterface[] mappedPoints, Array replacedProperties);
    
    /**
     * Method to set properties specific to each object
     */
    public void setObjectSpecificProperties(BIOPointInterface realBaseInterface);
    /**
     * Method to update the corresponding reference pointInterface
     */
    public void updateProperties(BIOPointInterface newBaseInterface, BIOPointInterface oldBaseInterface);
    
    /**
     * method to check If the BBACnetObject can be exposed in macro
     */
    public boolean canObjectBeExposed();
	
    /**
     * method to check If the BBACnetObject can be edited
     */
    public boolean canObjectBeEdited();
    
    /**
     * checks if the object can be removed.
     */
    public boolean canObjectBeRemoved();
    
    /**
       This method updates the object's nvConfigDescription for
       compilation.
     */

    public void fillNvConfigStructureForCompilation(BBacnetNvConfigurationDescriptor descriptor);    
    
}
