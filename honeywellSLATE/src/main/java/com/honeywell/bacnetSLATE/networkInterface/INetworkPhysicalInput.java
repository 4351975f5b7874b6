package com.honeywell.bacnetSLATE.networkInterface;

/*
 * Input Objects, include following objects or multi-valued counterpart : 
 * 1. AI
 * 2. BI
 * 3. MSI
 *
 * & common behaviour associated with it.
 */
public interface INetworkPhysicalInput 
extends IGpuRefresh, INetworkThrottlingInterval
{
    
}
