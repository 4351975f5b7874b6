/*
 * Abstract network object for physical inputs, with the same GPU refresh and throttling properties
 * as outputs but defaults of 60 and 1. Its fields are input points or ords, and its facet default
 * is the input bean's senDelta. Bean settings are copied without checking the internal type, and
 * compilation flags the descriptor as a host output after the shared settings.
 */
package com.honeywell.bacnetSLATE.networkInterface;

import com.honeywell.bacnetSLATE.xl10Controller.datatypes.BBacnetNvConfigurationDescriptor;
import com.honeywell.honeywellSLATE.logicContainers.BIMacro;
import com.honeywell.honeywellSLATE.points.BIOPointInterface;

import javax.baja.sys.BComplex;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BNetworkPhysicalInput extends BNetworkObject implements INetworkPhysicalInput  {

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
	 * With this default and IGpuRefresh, the compiled timeout is 60 / 5 = 12 unless IFailDetect
	 * overrides it.
	 */
	public static final Property gpuRefreshTime = newProperty(0, 60, null);

	public int getGpuRefreshTime() 
	{
		return getInt(gpuRefreshTime);
	}

	public void setGpuRefreshTime(int v) 
	{
		setInt(gpuRefreshTime, v, null);
	}

	public static final Property networkThrottlingInterval = newProperty(0, 1, null);

	public int getNetworkThrottlingInterval() 
	{
		return getInt(networkThrottlingInterval);
	}

	public void setNetworkThrottlingInterval(int v) 
	{
		setInt(networkThrottlingInterval, v, null);
	}

	public static final Type TYPE = Sys.loadType(BNetworkPhysicalInput.class);

	public BNetworkPhysicalInput() {}

	public Type getType() {
		return TYPE;
	}
	
	public Property[] getFields() { return super.getFields("InputPoint"); }
	
	protected String getValue( BIOPointInterface point )
	{
		// The point must be a BNetworkPhysicalInputBean, otherwise the cast throws.
		BNetworkPhysicalInputBean nwPoint = (BNetworkPhysicalInputBean) point;
		return String.valueOf(nwPoint.getSenDelta() );
	}
	
	public void setObjectSpecificProperties( BIOPointInterface point )
	{
		super.setObjectSpecificProperties(point);
		
		BNetworkPhysicalInputBean nwPoint = (BNetworkPhysicalInputBean) point;
		
		boolean gpuRefresh = nwPoint.getBGPURefresh(); 
		setBGPURefresh(gpuRefresh);
		
		// The refresh time is copied only when refresh is enabled, so a disabled bean keeps the
		// previous time.
		if( gpuRefresh )
			setGpuRefreshTime(nwPoint.getGpuRefreshTime());
		
		if( this instanceof ICovIncrement )
		{
		    ((ICovIncrement)this).setSenDelta( nwPoint.getSenDelta() );
		}
	}

    public void fillNvConfigStructureForCompilation(BBacnetNvConfigurationDescriptor nvConfig) {
        super.fillNvConfigStructureForCompilation(nvConfig);
        //Init to invalid. Essentially the opposite of init to valid
        nvConfig.setInitToInvalid(0.0f);
        
        //Output
        nvConfig.setIsHostOutput(1.0f);
    }
        
    public void started() throws Exception {
        super.started();
        
        BComplex parent = this.getParent();
        if (parent != null && parent instanceof BIMacro && ((BIMacro)parent).getSkipStarted()) {
            return;
        }
    }
    
}
