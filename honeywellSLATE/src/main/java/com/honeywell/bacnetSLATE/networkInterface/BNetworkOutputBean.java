/*
 * Holds an output point's network settings, which BNetworkOutput reads when building facets and
 * copying settings. Its constructor sets the internal type to xl10_nvo, and
 * BNetworkOutput.setObjectSpecificProperties checks that type before copying GPU refresh and
 * senDelta.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.honeywellSLATE.points.BXL10NextGenPointType;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNetworkOutputBean extends BPointBean 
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

	/**
	 * BNetworkOutput.getValue returns this as text, and it serves as the facet default value.
	 */
	public static final Property senDelta = newProperty(0, 0, null);

	public float getSenDelta() 
	{
		return getFloat(senDelta);
	}

	public void setSenDelta(float v) 
	{
		setFloat(senDelta, v, null);
	}

	public static final Property gpuRefreshTime = newProperty(0, 0, null);

	public int getGpuRefreshTime() 
	{
		return getInt(gpuRefreshTime);
	}

	public void setGpuRefreshTime(int v) 
	{
		setInt(gpuRefreshTime, v, null);
	}

	public static final Type TYPE = Sys.loadType(BNetworkOutputBean.class);

	public BNetworkOutputBean() {
	    this.setInternalTypeOfObject(BXL10NextGenPointType.xl10_nvo);
	}

	public Type getType() {
		return TYPE;
	}
}
