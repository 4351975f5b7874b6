/*
 * Holds a physical input's network settings, which BNetworkPhysicalInput reads when copying
 * settings and building facets. Unlike BNetworkOutputBean, its constructor sets no internal type.
 * A type must therefore be set before setObjectSpecificProperties is called, because that method
 * throws on a null type.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNetworkPhysicalInputBean extends BPointBean 
{
	public static final Property bGPURefresh = newProperty(0, true, null);

	public boolean getBGPURefresh() 
	{
		return getBoolean(bGPURefresh);
	}

	public void setBGPURefresh(boolean v) 
	{
		setBoolean(bGPURefresh, v, null);
	}

	public static final Property senDelta = newProperty(0, 0, null);

	public float getSenDelta() 
	{
		return getFloat(senDelta);
	}

	public void setSenDelta(float v) 
	{
		setFloat(senDelta, v, null);
	}

	/**
	 * Copied onto the object only while bGPURefresh is true.
	 */
	public static final Property gpuRefreshTime = newProperty(0, 0, null);

	public int getGpuRefreshTime() 
	{
		return getInt(gpuRefreshTime);
	}

	public void setGpuRefreshTime(int v) 
	{
		setInt(gpuRefreshTime, v, null);
	}

	public static final Type TYPE = Sys.loadType(BNetworkPhysicalInputBean.class);

	public BNetworkPhysicalInputBean() {
		
	}
	
	public Type getType() {
		return TYPE;
	}
}
