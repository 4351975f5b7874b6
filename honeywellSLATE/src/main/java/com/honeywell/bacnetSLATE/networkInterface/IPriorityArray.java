/*
 * Adds priority-array settings to a BACnet network object: a float relinquish value, a logic
 * command priority, and a flag recording whether the relinquish value changed.
 */
package com.honeywell.bacnetSLATE.networkInterface;

public interface IPriorityArray
extends IBACnetNwObject
{
    public float getRelinquishValue();
    public void setRelinquishValue(float fRelinquishVal);
    
    public int getLogicCommandPriority();
    
    public void setLogicCommandPriority(int fLogicCmdPriority);
    
    
    public boolean getRelinquishValueChangedFlag();
    public void setRelinquishValueChangedFlag(boolean bflag);
    
}
