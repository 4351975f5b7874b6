/*
 * Reads and writes an object's network throttling interval as an integer.
 */
package com.honeywell.bacnetSLATE.networkInterface;

public interface INetworkThrottlingInterval 
{
	   public int getNetworkThrottlingInterval();
	   
	   public void setNetworkThrottlingInterval(int intValue);
}
