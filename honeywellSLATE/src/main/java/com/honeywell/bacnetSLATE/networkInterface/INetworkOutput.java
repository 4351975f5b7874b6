package com.honeywell.bacnetSLATE.networkInterface;

/**
 * Output Objects, include following objects or multi-valued counterpart : 
 * 1. AO
 * 2. BO
 * 3. MSO
 *
 * & common behaviour associated with it.
 */
public interface INetworkOutput extends INetworkThrottlingInterval, IGpuRefresh
{
    
}
