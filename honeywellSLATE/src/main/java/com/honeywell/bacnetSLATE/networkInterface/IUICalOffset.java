/*
 * Links a calibration offset to its points. The matching analog input network object is identified
 * both by ID and by name, and both can be set. The modulating input point, its unit, the address
 * assigned in it and a PVID can only be read through this interface. The inherited BACnet network
 * object type supplies the common network-object contract.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.honeywellSLATE.networkInterface.INetworkObject;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;

/**
 * Backend object holding the calibration offset of a universal input point,
 * tied to its corresponding modulating input and analog input network object.
 */
public interface IUICalOffset
extends IBACnetNwObject
{
    /**
     * Seven consecutive codes, 0x9200 through 0x9206, which are 37376 to 37382.
     */
    public static final int UICALOFFSET0 = 0x9200;
    public static final int UICALOFFSET1 = 0x9201;
    public static final int UICALOFFSET2 = 0x9202;
    public static final int UICALOFFSET3 = 0x9203;
    public static final int UICALOFFSET4 = 0x9204;
    public static final int UICALOFFSET5 = 0x9205;
    public static final int UICALOFFSET6 = 0x9206;
    
    public int getCorrespondingAINwObjectID();
    
    public String getCorrespondingAINwObjectName();
    
    public void setCorrespondingAINwObjectID(int intlastIndex);
    
    public void setCorrespondingAINwObjectName(String strlastName);
    
    public BIOPointInterface getCorrespondingModulatingInput();
    
    public INetworkObject getCorrespondingAINetworkObject();
    
    public int getAddressAssignedInMI();  
    
    public int getPVID();
    
    public String getUnitOfCorrespondingMI();

}
