/*
 * Marks setpoint objects, which carry only the inherited network throttling interval.
 */
package com.honeywell.bacnetSLATE.networkInterface;

public interface INetworkSetPoint extends INetworkThrottlingInterval
{
}
