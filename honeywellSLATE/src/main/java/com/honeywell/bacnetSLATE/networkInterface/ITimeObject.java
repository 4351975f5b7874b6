/*
 * Empty marker interface for time objects, with no methods.
 */
package com.honeywell.bacnetSLATE.networkInterface;

public interface ITimeObject
{

}
