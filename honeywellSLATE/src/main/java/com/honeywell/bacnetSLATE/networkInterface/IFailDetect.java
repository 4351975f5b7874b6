/*
 * Adds a fail-detect enabled flag and a fail-detect time to a BACnet network object.
 */
package com.honeywell.bacnetSLATE.networkInterface;

public interface IFailDetect
extends IBACnetNwObject
{

    public boolean getBFailDetect();
    
    public void setBFailDetect(boolean bFailDetectFlag);
  
    public int getFailDetectTime();
    public void setFailDetectTime(int bFailDetectTime);
}
